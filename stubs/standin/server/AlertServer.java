// Stand-in for the servers of the settings, alert and subscription screens, computed from the
// request and kept in Data's "alerts" file (data/alerts.json): the feedback box (NOTICE.1201 over
// the quote session's TQL proxy); a security's quote line (HQREQ_MPHQINFONREQ); the price alerts of
// the alert server (PDataSvc.5100 set, 5102 query, 5106 delete) and the stock and column
// subscriptions of the message centre (CMS:StockSubscribe, GetStockSubscribes, GetColumns2,
// GetSubColumns2, Subscribe2), each kept for the account-centre user logged in on the session
// (YhtServer). move() is the market moving: a security's new price, and a pushed reminder (type 2)
// for each alert that the price crosses.
package standin.server;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AlertServer {
    private AlertServer() {
    }

    static void register() {
        Servers.tql("NOTICE.1201", AlertServer::feedback);
        Servers.hq(tdxSessionMgrProtocol.HQREQ_MPHQINFONREQ, AlertServer::quoteLine);
        Servers.tqlIX("PDataSvc.5100", AlertServer::setAlert);
        Servers.tqlIX("PDataSvc.5102", AlertServer::alerts);
        Servers.tqlIX("PDataSvc.5106", AlertServer::deleteAlert);
        Servers.tql("CMS:StockSubscribe", AlertServer::subscribeStock);
        Servers.tql("CMS:GetStockSubscribes", AlertServer::stockSubscriptions);
        Servers.tql("CMS:GetColumns2", AlertServer::columns);
        Servers.tql("CMS:GetSubColumns2", AlertServer::subscribedColumns);
        Servers.tql("CMS:Subscribe2", AlertServer::subscribeColumns);
    }

    /** Data's alerts file: feedback received, the columns to subscribe, and each user's alerts and subscriptions. */
    private static JSONObject alerts() {
        return Data.file("alerts");
    }

    /**
     * A user's feedback [{TITLE, CONTENT, COMMWAY:"{Phone,QQ,Wexin}", TYPE, GRADE}]: kept with a
     * number when it has content and a phone number to answer; the answer is {ErrorCode, ErrorInfo}.
     */
    static String feedback(Servers.Session session, String json) throws Servers.Refused {
        JSONObject request = Servers.request(json);
        JSONObject way = Servers.parse(request.optString("COMMWAY"));
        try {
            if (request.optString("CONTENT").trim().isEmpty())
                return result(-1, "反馈内容为空");
            if (!way.optString("Phone").matches("1\\d{10}"))
                return result(-1, "手机号有误");
            JSONArray received = list(alerts(), "feedback");
            received.put(new JSONObject().put("id", received.length() + 1).put("phone", way.optString("Phone"))
                    .put("content", request.optString("CONTENT")).put("grade", request.optString("GRADE")));
            return result(0, "");
        } catch (JSONException e) {
            throw new Servers.Refused(Servers.ERR_UNHANDLED, e.getMessage());
        }
    }

    /** {setcode, code}: [setcode, code, name, now, close, open, high, decimals] from the securities. */
    static String quoteLine(Servers.Session session, String json) throws Servers.Refused {
        JSONObject request = Servers.parse(json);
        JSONObject s = Data.security(request.optInt("setcode"), request.optString("code"));
        if (s == null)
            throw new Servers.Refused(-1, "无此证券");
        try {
            return new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name"))
                    .put(s.optDouble("now")).put(s.optDouble("close")).put(s.optDouble("open")).put(s.optDouble("high"))
                    .put(s.optInt("decimals", 2)).toString();
        } catch (JSONException e) {
            throw new Servers.Refused(Servers.ERR_UNHANDLED, e.getMessage());
        }
    }

    // ---- price alerts: 1000 user, 1001 code, 1002 market, 1003 up to, 1004 down to, 1005 day rise %,
    // 1006 day fall % (-1: not set), 1010 the alert's number, 1011 name

    /** PDataSvc.5100: sets the user's alert on a security (one per security), or drops it when no condition is set. */
    static IXRecord setAlert(Servers.Session session, IXRecord request) throws Servers.Refused {
        IXRecord answer = IXRecord.create();
        JSONObject user = user(session);
        if (!user.optString("oid").equals(request.get(1000)))
            return answer.setReturn(-1, "用户与登录账号不符");
        int setcode = IXRecord.toInt(request.get(1002));
        JSONObject s = Data.security(setcode, request.get(1001));
        if (s == null)
            return answer.setReturn(-1, "无此证券");
        try {
            JSONArray all = list(user, "alerts");
            JSONObject alert = find(all, setcode, s.optString("code"));
            boolean any = false;
            double[] limits = new double[4];
            for (int i = 0; i < 4; i++) {
                limits[i] = number(request.get(1003 + i));
                any |= limits[i] >= 0;
            }
            if (!any) {
                if (alert != null)
                    remove(all, alert);
                return answer.set(1010, "").endRow();
            }
            if (alert == null) {
                int id = alerts().optInt("nextId", 1);
                alerts().put("nextId", id + 1);
                alert = new JSONObject().put("id", String.valueOf(id)).put("setcode", setcode)
                        .put("code", s.optString("code")).put("name", s.optString("name"));
                all.put(alert);
            }
            alert.put("up", limits[0]).put("down", limits[1]).put("rise", limits[2]).put("fall", limits[3]);
            return answer.set(1010, alert.optString("id")).endRow();
        } catch (JSONException e) {
            throw new Servers.Refused(Servers.ERR_UNHANDLED, e.getMessage());
        }
    }

    /** PDataSvc.5102: the user's alerts. */
    static IXRecord alerts(Servers.Session session, IXRecord request) throws Servers.Refused {
        JSONObject user = user(session);
        IXRecord answer = IXRecord.create();
        if (!user.optString("oid").equals(request.get(1000)))
            return answer.setReturn(-1, "用户与登录账号不符");
        JSONArray all = list(user, "alerts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.optJSONObject(i);
            answer.set(1001, a.optString("code")).set(1002, a.optInt("setcode")).set(1003, text(a.optDouble("up")))
                    .set(1004, text(a.optDouble("down"))).set(1005, text(a.optDouble("rise")))
                    .set(1006, text(a.optDouble("fall"))).set(1010, a.optString("id")).set(1011, a.optString("name"))
                    .endRow();
        }
        return answer;
    }

    /** PDataSvc.5106: deletes the user's alert by its number; 1009 is 1 when it was there. */
    static IXRecord deleteAlert(Servers.Session session, IXRecord request) throws Servers.Refused {
        JSONArray all = list(user(session), "alerts");
        boolean found = false;
        for (int i = 0; i < all.length(); i++)
            if (all.optJSONObject(i).optString("id").equals(request.get(1010))) {
                all.remove(i);
                found = true;
                break;
            }
        return IXRecord.create().set(1009, found ? "1" : "0").endRow();
    }

    // ---- a security's announcements (flag 1) and news (flag 2) subscribed to

    /** CMS:StockSubscribe [{stock_code, set_code, stock_name, sub_flag, unsub_flag}]: {ErrorCode, ErrorInfo}. */
    static String subscribeStock(Servers.Session session, String json) throws Servers.Refused {
        JSONObject request = Servers.request(json);
        int setcode = IXRecord.toInt(request.optString("set_code"));
        JSONObject s = Data.security(setcode, request.optString("stock_code"));
        if (s == null)
            return result(-1, "无此证券");
        try {
            JSONArray all = list(user(session), "stocks");
            JSONObject stock = find(all, setcode, s.optString("code"));
            int flag = (stock == null ? 0 : stock.optInt("flag")) | IXRecord.toInt(request.optString("sub_flag"));
            flag &= ~IXRecord.toInt(request.optString("unsub_flag"));
            if (stock == null && flag != 0) {
                int id = alerts().optInt("nextId", 1);
                alerts().put("nextId", id + 1);
                stock = new JSONObject().put("id", String.valueOf(id)).put("setcode", setcode)
                        .put("code", s.optString("code")).put("name", s.optString("name"));
                all.put(stock);
            }
            if (stock != null && flag == 0)
                remove(all, stock);
            else if (stock != null)
                stock.put("flag", flag);
            return result(0, "");
        } catch (JSONException e) {
            throw new Servers.Refused(Servers.ERR_UNHANDLED, e.getMessage());
        }
    }

    /** CMS:GetStockSubscribes [{flag}]: the user's subscribed securities (flag -1: all, else those with one of its bits). */
    static String stockSubscriptions(Servers.Session session, String json) throws Servers.Refused {
        int flag = IXRecord.toInt(Servers.request(json).optString("flag"));
        JSONArray all = list(user(session), "stocks");
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.optJSONObject(i);
            if (flag == -1 || (s.optInt("flag") & flag) != 0)
                rows.add(new Object[]{s.optString("id"), s.optString("code"), s.optInt("setcode"), s.optString("name"), s.optInt("flag")});
        }
        return Servers.table(0, "", new String[]{"id", "stock_code", "set_code", "stock_name", "flag"}, rows);
    }

    // ---- information columns subscribed to

    /** CMS:GetColumns2 [{begin_pos, page_size, col_from, ...}]: the columns of that source, with how many subscribe them. */
    static String columns(Servers.Session session, String json) throws Servers.Refused {
        JSONObject request = Servers.request(json);
        user(session);
        List<JSONObject> of = columnsFrom(request.optString("col_from"));
        int from = Math.max(0, IXRecord.toInt(request.optString("begin_pos")));
        int size = IXRecord.toInt(request.optString("page_size"));
        List<Object[]> rows = new ArrayList<>();
        for (int i = from; i < of.size() && (size <= 0 || i < from + size); i++) {
            JSONObject c = of.get(i);
            int[] times = subscribers(c.optString("col_id"));
            rows.add(new Object[]{c.optString("id"), c.optString("col_name"), c.optString("col_id"), c.optString("col_info"),
                    c.optString("timestamp"), times[0], times[1], c.optString("enabled"), c.optString("linkto"),
                    c.optString("col_from"), c.optString("col_type")});
        }
        return Servers.table(0, "", new String[]{"id", "col_name", "col_id", "col_info", "timestamp", "subscribe_times",
                "unsubscribe_times", "enabled", "linkto", "col_from", "col_type"}, rows);
    }

    /** CMS:GetSubColumns2 [{col_from}]: the user's subscriptions to columns of that source (enabled 1, or 0 once dropped). */
    static String subscribedColumns(Servers.Session session, String json) throws Servers.Refused {
        JSONObject mine = object(user(session), "columns");
        List<Object[]> rows = new ArrayList<>();
        for (JSONObject c : columnsFrom(Servers.request(json).optString("col_from")))
            if (mine.has(c.optString("col_id")))
                rows.add(new Object[]{rows.size() + 1, c.optString("col_id"), c.optString("col_from"), c.optString("col_type"),
                        mine.optString(c.optString("col_id")), c.optString("col_name"), c.optString("col_info")});
        return Servers.table(0, "", new String[]{"seq", "col_id", "col_from", "category", "enabled", "col_name", "col_info"}, rows);
    }

    /** CMS:Subscribe2 [{col_id, col_from, subscribe (1 or 0)}...]: all of them, or none when a column is unknown. */
    static String subscribeColumns(Servers.Session session, String json) throws Servers.Refused {
        JSONObject mine = object(user(session), "columns");
        try {
            JSONArray changes = new JSONArray(json);
            for (int i = 0; i < changes.length(); i++)
                if (column(changes.getJSONObject(i).optString("col_id")) == null)
                    return Servers.table(-1, "栏目不存在", new String[0], new ArrayList<>());
            for (int i = 0; i < changes.length(); i++) {
                JSONObject change = changes.getJSONObject(i);
                mine.put(change.optString("col_id"), change.optString("subscribe").equals("1") ? "1" : "0");
            }
        } catch (JSONException e) {
            return Servers.table(-1, "订阅参数错误", new String[0], new ArrayList<>());
        }
        return Servers.table(0, "", new String[0], new ArrayList<>());
    }

    private static List<JSONObject> columnsFrom(String from) {
        JSONArray all = list(alerts(), "columns");
        List<JSONObject> of = new ArrayList<>();
        for (int i = 0; i < all.length(); i++)
            if (from.isEmpty() || all.optJSONObject(i).optString("col_from").equals(from))
                of.add(all.optJSONObject(i));
        return of;
    }

    private static JSONObject column(String colId) {
        for (JSONObject c : columnsFrom(""))
            if (c.optString("col_id").equals(colId))
                return c;
        return null;
    }

    /** How many users subscribe to the column, and how many dropped it. */
    private static int[] subscribers(String colId) {
        int[] times = new int[2];
        JSONObject users = object(alerts(), "users");
        for (Iterator<String> it = users.keys(); it.hasNext(); ) {
            String state = object(users.optJSONObject(it.next()), "columns").optString(colId);
            if (state.equals("1"))
                times[0]++;
            else if (state.equals("0"))
                times[1]++;
        }
        return times;
    }

    // ---- the market moving

    /**
     * A security's price moves to now: each alert on it that the new price crosses (up to, down to,
     * day rise or fall beyond) is pushed to the account-centre sessions as a reminder (type 2) whose
     * content the reminder list reads: {T, NAME, SETCODE, CODE, NOWP, SETP, NOWR, SETR, FLAG: 1 up, 0 down}.
     */
    public static void move(int setcode, String code, double now) {
        JSONObject s = Data.security(setcode, code);
        try {
            s.put("now", now);
            double close = s.optDouble("close");
            double rate = close > 0 ? (now - close) / close * 100 : 0;
            JSONObject users = object(alerts(), "users");
            for (Iterator<String> it = users.keys(); it.hasNext(); ) {
                JSONObject a = find(list(users.optJSONObject(it.next()), "alerts"), setcode, code);
                if (a == null)
                    continue;
                if (a.optDouble("up") > 0 && now >= a.optDouble("up"))
                    remind(s, "1", text(now), text(a.optDouble("up")), "", "");
                if (a.optDouble("down") > 0 && now <= a.optDouble("down"))
                    remind(s, "0", text(now), text(a.optDouble("down")), "", "");
                if (a.optDouble("rise") >= 0 && rate >= a.optDouble("rise"))
                    remind(s, "1", "", "", text(rate), text(a.optDouble("rise")));
                if (a.optDouble("fall") >= 0 && -rate >= a.optDouble("fall"))
                    remind(s, "0", "", "", text(rate), text(a.optDouble("fall")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void remind(JSONObject s, String flag, String nowp, String setp, String nowr, String setr) throws JSONException {
        String name = s.optString("name") + "(" + s.optString("code") + ")";
        JSONObject content = new JSONObject().put("T", "DJTX").put("NAME", s.optString("name")).put("SETCODE", s.optString("setcode"))
                .put("CODE", s.optString("code")).put("NOWP", nowp).put("SETP", setp).put("NOWR", nowr).put("SETR", setr).put("FLAG", flag);
        JSONObject push = new JSONObject().put("title", "个股提醒").put("abstract", name + (flag.equals("1") ? "上涨" : "下跌") + "达到提醒条件")
                .put("content", content.toString()).put("column", "").put("type", "2").put("source", "提醒中心").put("other", "");
        Servers.push(tdxSessionMgrProtocol.TYPE_SERVER, 0, "CMS.PushMsg", push.toString());
    }

    // ---- helpers

    /** The store of the account-centre user logged in on the session. */
    private static JSONObject user(Servers.Session session) throws Servers.Refused {
        String oid = YhtServer.loggedIn(session).optString("oid");
        JSONObject users = object(alerts(), "users");
        JSONObject user = users.optJSONObject(oid);
        if (user == null) {
            try {
                user = new JSONObject().put("oid", oid);
                users.put(oid, user);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return user;
    }

    private static JSONObject find(JSONArray all, int setcode, String code) {
        for (int i = 0; i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (one.optInt("setcode") == setcode && one.optString("code").equals(code))
                return one;
        }
        return null;
    }

    private static void remove(JSONArray all, JSONObject one) {
        for (int i = 0; i < all.length(); i++)
            if (all.opt(i) == one)
                all.remove(i);
    }

    /** The array under key of parent, made when first asked for. */
    private static JSONArray list(JSONObject parent, String key) {
        JSONArray a = parent.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            try {
                parent.put(key, a);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return a;
    }

    /** The object under key of parent, made when first asked for. */
    private static JSONObject object(JSONObject parent, String key) {
        JSONObject o = parent.optJSONObject(key);
        if (o == null) {
            o = new JSONObject();
            try {
                parent.put(key, o);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    /** A limit as sent: a number, -1 when not set or not a number. */
    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static String text(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String result(int code, String info) {
        try {
            return new JSONObject().put("ErrorCode", String.valueOf(code)).put("ErrorInfo", info).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
