// Stand-in for the message centre, notice and news servers (TQL CMS.*, NOTICE:QueryNotice; the
// quote server's InfoTitleReq, MPFILEREQ and HQREQ_QUERYNOTICE), answering from Data's info.json:
// message columns and messages (a message is marked read when it is read), notices and news. It
// also pushes a new message to the account-centre sessions, as the message server did (push()).
package standin.server;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MsgServer {
    private static final String[] MSG_KEYS = {"msg_id", "title", "abstract", "timestamp", "read_flag"};
    private static final String[] CONTENT_KEYS = {"msg_id", "title", "source", "abstract", "content", "img_list",
            "msg_sign", "keyboarder", "timestamp"};

    private MsgServer() {
    }

    static void register() {
        Servers.tql("CMS:GetColumns", (session, json) -> columns(Servers.request(json)));
        Servers.tql("CMS.1022", (session, json) -> messages(Servers.request(json)));
        Servers.tql("CMS.ClientPMContent", (session, json) -> content(Servers.request(json).optString("msg_id")));
        Servers.tql("CMS.SetReadFlag", (session, json) -> setRead(json));
        Servers.tql("CMS.1018", (session, json) -> setRead(json));
        Servers.tql("CMS.1019", (session, json) -> setColumnRead(Servers.request(json)));
        Servers.tql("CMS:QueryMsgCount", (session, json) -> counts(Servers.request(json)));
        Servers.tql("CMS:ClientDelMsg", (session, json) -> delete(json));
        Servers.tql("CMS.1036", (session, json) -> headlines(Servers.request(json)));
        Servers.tql("NOTICE:QueryNotice", (session, json) -> notices(Servers.request(json)));
        Servers.hq(tdxSessionMgrProtocol.HQREQ_QUERYNOTICE, (session, json) -> notices(Servers.request(json)));
        Servers.hq(tdxSessionMgrProtocol.HQREQ_INFOTITLEREQ, (session, json) -> titles(Servers.request(json)));
        // the news items' files; other files go to the handler registered before
        final Servers.JsonHandler files = Servers.hqHandler(tdxSessionMgrProtocol.HQREQ_FILEREQ);
        Servers.hq(tdxSessionMgrProtocol.HQREQ_FILEREQ, (session, json) -> {
            String answer = file(Servers.request(json));
            if (answer != null || files == null)
                return answer != null ? answer : unknownFile(Servers.request(json));
            return files.answer(session, json);
        });
    }

    /**
     * The message server's push of a new message of column (type "0": a message to open; "2" news
     * flash, "3" a fill notice), to the account-centre sessions; the message is kept, unread, so that
     * its content can be asked for. Returns its id.
     */
    public static String push(String column, String type, String title, String content) {
        JSONObject message = new JSONObject();
        String id;
        try {
            JSONArray all = Data.info().getJSONArray("messages");
            int last = 20000;
            for (int i = 0; i < all.length(); i++)
                last = Math.max(last, IXRecord.toInt(all.getJSONObject(i).optString("id")));
            id = String.valueOf(last + 1);
            message.put("id", id).put("column", column).put("title", title).put("source", "消息中心")
                    .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                            .format(new java.util.Date()))
                    .put("read", 0).put("abstract", content).put("content", content);
            all.put(message);
            JSONObject push = new JSONObject().put("title", title).put("abstract", content).put("content", id)
                    .put("column", column).put("type", type).put("source", "消息中心").put("other", "");
            Servers.push(tdxSessionMgrProtocol.TYPE_SERVER, 0, "CMS.PushMsg", push.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    private static List<JSONObject> list(String name) {
        JSONArray all = Data.info().optJSONArray(name);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; all != null && i < all.length(); i++)
            out.add(all.optJSONObject(i));
        return out;
    }

    /** Newest first, by time (yyyy-MM-dd HH:mm:ss sorts as text). */
    private static List<JSONObject> newestFirst(List<JSONObject> items) {
        Collections.sort(items, (a, b) -> b.optString("time").compareTo(a.optString("time")));
        return items;
    }

    private static JSONObject message(String id) {
        for (JSONObject m : list("messages"))
            if (m.optString("id").equals(id))
                return m;
        return null;
    }

    private static int from(JSONObject req, String key) {
        return Math.max(0, IXRecord.toInt(req.optString(key)));
    }

    private static int count(JSONObject req, String key, int def) {
        int n = IXRecord.toInt(req.optString(key));
        return n > 0 ? n : def;
    }

    // ---- message centre

    /** CMS:GetColumns: the columns from begin_pos, page_size of them. */
    private static String columns(JSONObject req) {
        List<JSONObject> all = list("columns");
        int from = from(req, "begin_pos");
        int to = Math.min(all.size(), from + count(req, "page_size", all.size()));
        List<Object[]> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JSONObject c = all.get(i);
            rows.add(new Object[]{String.valueOf(i + 1), c.optString("id"), c.optString("name"), c.optInt("type", 4), 1});
        }
        return Servers.table(0, "", new String[]{"id", "col_id", "col_name", "col_type", "enabled"}, rows);
    }

    /** CMS.1022: a column's messages, newest first, from pos, count of them; read "1" only the unread. */
    private static String messages(JSONObject req) {
        String column = req.optString("column");
        boolean unreadOnly = req.optString("read").equals("1");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : newestFirst(list("messages")))
            if (m.optString("column").equals(column) && !(unreadOnly && m.optInt("read") != 0))
                found.add(m);
        int from = from(req, "pos");
        int to = Math.min(found.size(), from + count(req, "count", 20));
        List<Object[]> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JSONObject m = found.get(i);
            rows.add(new Object[]{m.optString("id"), m.optString("title"), m.optString("abstract"), m.optString("time"), m.optInt("read")});
        }
        return Servers.table(0, "", MSG_KEYS, rows);
    }

    /** CMS.ClientPMContent: one message. */
    private static String content(String id) {
        JSONObject m = message(id);
        List<Object[]> rows = new ArrayList<>();
        if (m == null)
            return Servers.table(-1, "消息不存在或已删除", CONTENT_KEYS, rows);
        rows.add(new Object[]{id, m.optString("title"), m.optString("source"), m.optString("abstract"), m.optString("content"),
                "", m.optString("sign"), "", m.optString("time")});
        return Servers.table(0, "", CONTENT_KEYS, rows);
    }

    /** CMS.SetReadFlag and CMS.1018: [{msg_id, read_flag}, ...]. */
    private static String setRead(String json) throws Servers.Refused {
        JSONArray items;
        try {
            items = json.trim().startsWith("[") ? new JSONArray(json) : new JSONArray().put(new JSONObject(json));
        } catch (JSONException e) {
            throw new Servers.Refused(-1, "参数错误");
        }
        int n = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            JSONObject m = item == null ? null : message(item.optString("msg_id"));
            if (m == null)
                continue;
            Servers.put(m, "read", IXRecord.toInt(item.optString("read_flag", "1")));
            n++;
        }
        if (n == 0)
            return Servers.table(-1, "消息不存在或已删除", new String[0], new ArrayList<>());
        return Servers.table(0, "设置成功", new String[0], new ArrayList<>());
    }

    /** CMS.1019: every message of a column read (or unread). */
    private static String setColumnRead(JSONObject req) {
        int flag = IXRecord.toInt(req.optString("read_flag", "1"));
        for (JSONObject m : list("messages"))
            if (m.optString("column").equals(req.optString("column")))
                Servers.put(m, "read", flag);
        return Servers.table(0, "已全部标为已读", new String[0], new ArrayList<>());
    }

    /** CMS:QueryMsgCount: for each column asked for, its unread and total counts. */
    private static String counts(JSONObject req) {
        JSONArray columns = req.optJSONArray("columns");
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; columns != null && i < columns.length(); i++) {
            String column = columns.optString(i);
            int unread = 0, total = 0;
            for (JSONObject m : list("messages"))
                if (m.optString("column").equals(column)) {
                    total++;
                    if (m.optInt("read") == 0)
                        unread++;
                }
            rows.add(new Object[]{column, unread, total});
        }
        return Servers.table(0, "", new String[]{"col_id", "unread_count", "total_count"}, rows);
    }

    /** CMS:ClientDelMsg: the message id as it is, or a JSON list of them. */
    private static String delete(String json) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++)
                ids.add(array.optJSONObject(i) != null ? array.getJSONObject(i).optString("msg_id") : array.optString(i));
        } catch (JSONException e) {
            ids.add(json == null ? "" : json.trim());
        }
        JSONArray all = Data.info().optJSONArray("messages");
        int removed = 0;
        for (int i = all.length() - 1; i >= 0; i--)
            if (ids.contains(all.optJSONObject(i).optString("id"))) {
                all.remove(i);
                removed++;
            }
        if (removed == 0)
            return Servers.table(-1, "消息不存在或已删除", new String[0], new ArrayList<>());
        return Servers.table(0, "删除成功", new String[0], new ArrayList<>());
    }

    // ---- news

    /**
     * CMS.1036: the headlines, newest first, from POS, COUNT of them; each with its text as the abstract
     * and, as the content, its article's address on the quote host (the file that MPFILEREQ serves).
     */
    private static String headlines(JSONObject req) {
        List<JSONObject> news = newestFirst(list("news"));
        int from = from(req, "POS");
        int to = Math.min(news.size(), from + count(req, "COUNT", 20));
        List<Object[]> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JSONObject n = news.get(i);
            rows.add(new Object[]{n.optString("id"), n.optString("title"), n.optString("time"), n.optString("content"),
                    "/" + articleFile(n)});
        }
        return Servers.table(0, "", new String[]{"id", "title", "zxtime", "abstract", "content"}, rows);
    }

    /**
     * InfoTitleReq: news titles, newest first, of the column type_id (all when empty) or of the
     * security setcode/code, from from_order, wantnum of them; each with the file (info_url) that
     * MPFILEREQ gives. The request's tdx_attach comes back with the answer.
     */
    private static String titles(JSONObject req) throws Servers.Refused {
        String column = req.optString("type_id");
        String code = req.optString("code");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : newestFirst(list("news")))
            if ((column.isEmpty() || n.optString("column").equals(column))
                    && (code.isEmpty() || n.optString("code").equals(code) && n.optInt("setcode") == req.optInt("setcode")))
                found.add(n);
        int from = from(req, "from_order");
        int to = Math.min(found.size(), from + count(req, "wantnum", 20));
        try {
            JSONArray list = new JSONArray();
            for (int i = from; i < to; i++) {
                JSONObject n = found.get(i);
                String time = n.optString("time");
                list.put(new JSONObject().put("id", n.optString("id")).put("title", n.optString("title"))
                        .put("source", n.optString("source")).put("time", time)
                        .put("time_ymd", Integer.parseInt(time.substring(0, 10).replace("-", "")))
                        .put("time_hms", Integer.parseInt(time.substring(11).replace(":", "")))
                        .put("info_url", articleFile(n)));
            }
            return new JSONObject().put("total", found.size()).put("TitleList", list)
                    .put("tdx_attach", req.optString("tdx_attach")).toString();
        } catch (JSONException | RuntimeException e) {
            throw new Servers.Refused(-1, "资讯数据错误");
        }
    }

    /** The file of a news item's text: zx/<id>.txt. */
    private static String articleFile(JSONObject n) {
        return "zx/" + n.optString("id") + ".txt";
    }

    private static String unknownFile(JSONObject req) throws Servers.Refused {
        throw new Servers.Refused(-1, "文件不存在(" + req.optString("filename") + ")");
    }

    /** MPFILEREQ: a news item's text by its file name (zx/<id>.txt), from pos, wantlen characters of it; null for another file. */
    private static String file(JSONObject req) {
        String name = req.optString("filename");
        for (JSONObject n : list("news"))
            if (name.equals(articleFile(n))) {
                String text = n.optString("content");
                int pos = Math.min(text.length(), from(req, "pos"));
                int len = req.optInt("wantlen") > 0 ? Math.min(text.length() - pos, req.optInt("wantlen")) : text.length() - pos;
                try {
                    return new JSONObject().put("filename", name).put("filelen", text.length())
                            .put("buf", text.substring(pos, pos + len)).put("tdx_attach", req.optString("tdx_attach")).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        return null;
    }

    // ---- notices

    /**
     * NOTICE:QueryNotice and HQREQ_QUERYNOTICE: the notices, newest first, from @POS, @COUNT of them,
     * of status stat (all when empty); rows [id, source, title, content, time, status, deadline]; the
     * header's last field is the next position, -1 after the last.
     */
    private static String notices(JSONObject req) {
        String stat = req.optString("stat");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : newestFirst(list("notices")))
            if (stat.isEmpty() || n.optString("status").equals(stat))
                found.add(n);
        int from = from(req, "@POS");
        int to = Math.min(found.size(), from + count(req, "@COUNT", 20));
        List<Object[]> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JSONObject n = found.get(i);
            rows.add(new Object[]{n.optString("id"), n.optString("source"), n.optString("title"), n.optString("content"),
                    n.optString("time"), n.optString("status"), n.optString("deadline")});
        }
        try {
            JSONArray table = new JSONArray(Servers.table(0, "", new String[]{"id", "source", "title", "content", "time",
                    "status", "deadline"}, rows));
            table.getJSONArray(0).put(4, to < found.size() ? to : -1);
            return table.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
