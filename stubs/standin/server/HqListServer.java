// Stand-in for the quote server's lists, which the quote screens show: rankings of a domain
// (a list of securities by type, data "domains") by a column, sectors and their members, the new-issue
// calendar and its counts (XGSLREQ), stock options by expiry month and strike. The handlers of the
// quote requests that those screens send are registered here; the native core's stand-in, which drew
// its lists from this server's answers, asks the same methods.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class HqListServer {
    private HqListServer() {
    }

    static void register() {
        Servers.hq("XGSLREQ", (session, json) -> xgsl().toString());
        final Servers.JsonHandler files = Servers.hqHandler("MPFILEREQ");
        Servers.hq("MPFILEREQ", (session, json) -> {
            String answer = file(json);
            if (answer != null)
                return answer;
            if (files == null)
                throw new Servers.Refused(-1, "文件不存在");
            return files.answer(session, json);
        });
    }

    /**
     * MPFILEREQ of one of the server's files (data/ beside this class, such as find/findcfg.xml, the
     * discover channels): {filename, filelen, buf from pos, at most wantlen characters, tdx_attach}; null
     * for a file that the server has not here.
     */
    static String file(String json) {
        try {
            JSONObject req = new JSONObject(json);
            String name = req.optString("filename");
            if (name.isEmpty() || name.contains(".."))
                return null;
            String text;
            try (java.io.InputStream in = HqListServer.class.getClassLoader().getResourceAsStream("standin/server/data/" + name)) {
                if (in == null)
                    return null;
                text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            int pos = Math.max(0, Math.min(text.length(), req.optInt("pos")));
            int len = req.optInt("wantlen") > 0 ? Math.min(text.length() - pos, req.optInt("wantlen")) : text.length() - pos;
            return new JSONObject().put("filename", name).put("filelen", text.length()).put("buf", text.substring(pos, pos + len))
                    .put("tdx_attach", req.optString("tdx_attach")).toString();
        } catch (JSONException | java.io.IOException e) {
            return null;
        }
    }

    /** The columns of a ranking: name, price, change %, change, amount; a sort column is one of these numbers. */
    public static final String[] COLUMNS = {"名称", "现价", "涨幅%", "涨跌", "金额"};
    public static final int COL_PCT = 2;

    /** The date (yyyyMMdd) so many days from today. */
    public static int day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime()));
    }

    /** A new issue that is not listed yet has no quote and is in no list. */
    public static boolean listed(JSONObject s) {
        JSONObject ipo = s.optJSONObject("ipo");
        return ipo == null || ipo.optInt("public") <= 0;
    }

    public static double change(JSONObject s) {
        return s.optDouble("close") > 0 ? s.optDouble("now") - s.optDouble("close") : 0;
    }

    public static double pct(JSONObject s) {
        return s.optDouble("close") > 0 ? change(s) * 100 / s.optDouble("close") : 0;
    }

    private static double value(JSONObject s, int col) {
        switch (col) {
        case 1:
            return s.optDouble("now");
        case 3:
            return change(s);
        case 4:
            return s.optDouble("amount");
        default:
            return pct(s);
        }
    }

    /** The securities of a domain (data "domains": a type, a sector kind if any), listed ones only; null for a domain the server has not. */
    public static List<JSONObject> domain(int domain) {
        JSONObject def = Data.file("securities").optJSONObject("domains").optJSONObject(String.valueOf(domain));
        if (def == null)
            return null;
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = Data.securities();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.optJSONObject(i);
            if (s.optString("type").equals(def.optString("type")) && listed(s)
                    && (!def.has("blocktype") || s.optString("blocktype").equals(def.optString("blocktype"))))
                list.add(s);
        }
        return list;
    }

    /** The members of a sector by its code, or null for no such sector. */
    public static List<JSONObject> members(String block) {
        JSONObject found = null;
        JSONArray all = Data.securities();
        for (int i = 0; i < all.length() && found == null; i++)
            if (all.optJSONObject(i).optString("type").equals("block") && all.optJSONObject(i).optString("code").equals(block))
                found = all.optJSONObject(i);
        if (found == null)
            return null;
        List<JSONObject> list = new ArrayList<>();
        JSONArray members = found.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            String[] m = members.optString(i).split(":");
            JSONObject s = Data.security(Integer.parseInt(m[0]), m[1]);
            if (s != null)
                list.add(s);
        }
        return list;
    }

    /** Sorts by a column (COLUMNS), largest first when descending. */
    public static void sort(List<JSONObject> list, final int col, boolean descending) {
        Comparator<JSONObject> by = Comparator.comparingDouble(s -> value(s, col));
        Collections.sort(list, descending ? by.reversed() : by);
    }

    /** The numbers of A-share stocks that are up, down, and level today. */
    public static int[] upDown() {
        int[] n = new int[3];
        for (JSONObject s : domain(6)) {
            double c = change(s);
            n[c > 0 ? 0 : c < 0 ? 1 : 2]++;
        }
        return n;
    }

    /** A security as a row of the lists that open a stock: {zqdm, ZQNAME, setcode, target}. */
    public static JSONObject stockRef(JSONObject s) {
        try {
            return new JSONObject().put("zqdm", s.optString("code")).put("ZQNAME", s.optString("name"))
                    .put("setcode", s.optInt("setcode")).put("target", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The new issues, each with its calendar (dates yyyyMMdd, price, PE, maximum) as the calendar screen reads it. */
    public static List<JSONObject> newIssues() {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = Data.securities();
        try {
            for (int i = 0; i < all.length(); i++) {
                JSONObject s = all.optJSONObject(i), ipo = s.optJSONObject("ipo");
                if (ipo == null)
                    continue;
                list.add(new JSONObject().put("setcode", s.optInt("setcode")).put("code", s.optString("code"))
                        .put("name", s.optString("name")).put("SGCode", ipo.optString("sgcode"))
                        .put("SGDate", day(ipo.optInt("sg"))).put("SuccessDate", day(ipo.optInt("success")))
                        .put("PublicDate", day(ipo.optInt("public"))).put("SGPrice", ipo.optDouble("price"))
                        .put("PE_Issue", ipo.optDouble("pe")).put("MaxSG", ipo.optDouble("maxsg")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** An expiry month, so many months from now, as the T quote packs it: (year - 2000) * 100 + month. */
    public static int longMonth(int fromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, fromNow);
        return (c.get(Calendar.YEAR) - 2000) * 100 + c.get(Calendar.MONTH) + 1;
    }

    /** The options on an underlying ("setcode:code"; "" the first that has options), by strike, calls before puts. */
    public static List<JSONObject> options(String underlying) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = Data.securities();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.optJSONObject(i).optJSONObject("option");
            if (o != null && (underlying.isEmpty() || o.optString("underlying").equals(underlying))) {
                underlying = o.optString("underlying");
                list.add(all.optJSONObject(i));
            }
        }
        list.sort(Comparator.comparingDouble((JSONObject s) -> s.optJSONObject("option").optDouble("strike"))
                .thenComparing(s -> s.optJSONObject("option").optString("cp")));
        return list;
    }

    /** XGSLREQ: today's subscriptions (SGSL), lottery results (ZQSL) and new listings (XGSL). */
    static JSONObject xgsl() {
        int today = day(0), sg = 0, zq = 0, xg = 0;
        for (JSONObject s : newIssues()) {
            sg += s.optInt("SGDate") == today ? 1 : 0;
            zq += s.optInt("SuccessDate") == today ? 1 : 0;
            xg += s.optInt("PublicDate") == today ? 1 : 0;
        }
        try {
            return new JSONObject().put("SGSL", sg).put("ZQSL", zq).put("XGSL", xg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
