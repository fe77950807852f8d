// Stand-in for the servers' side of the web bridge and the tools: the combined quote that
// pages ask for through the bridge (tdxGetCombHq, from the securities in Data), the scan sign-on
// of a desktop client (SSO:setmmssostatus, reached through the trading server's 5010 service) and the
// cloud indicator that a scanned code names (SHARE:queryclouddetail, from data/indicators.json).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class WebServer {
    private WebServer() {
    }

    static void register() {
        Servers.hq("tdxGetCombHq", (session, json) -> combHq(json));
        Servers.tql("SHARE:queryclouddetail", (session, json) -> cloudIndicator(Servers.request(json).optString("DataID")));
    }

    /**
     * SHARE:queryclouddetail: the cloud indicator of DataID, a row whose Content is {"Data": {id, data: the
     * indicator's data as text, StorageType}}, which the program hands to the core to install.
     */
    static String cloudIndicator(String id) {
        JSONArray all = Data.file("indicators").optJSONArray("indicators");
        String[] keys = {"DataID", "Content"};
        for (int i = 0; i < all.length(); i++) {
            JSONObject zb = all.optJSONObject(i);
            if (!zb.optString("id").equals(id))
                continue;
            JSONObject data = new JSONObject();
            Servers.put(data, "id", id);
            Servers.put(data, "data", zb.optJSONObject("data").toString());
            Servers.put(data, "StorageType", zb.optInt("StorageType", 1));
            JSONObject content = new JSONObject();
            Servers.put(content, "Data", data);
            return Servers.table(0, "", keys, java.util.Collections.singletonList(new Object[]{id, content.toString()}));
        }
        return Servers.table(-1, "指标不存在(" + id + ")", keys, new java.util.ArrayList<>());
    }

    /**
     * tdxGetCombHq: {"StkInfo":[[setcode,code],...],"ColID":[ids]} answers {"ColID":[ids],"StkInfo":[row...]}
     * with a row [setcode, code, name, one value a column] for each security the server knows: column 2
     * close, 6 last, 12 change, 14 change %; another column is empty.
     */
    static String combHq(String json) throws Servers.Refused {
        JSONObject request;
        try {
            request = new JSONObject(json);
        } catch (Exception e) {
            request = new JSONObject();
        }
        JSONArray stocks = request.optJSONArray("StkInfo"), columns = request.optJSONArray("ColID");
        if (stocks == null || stocks.length() == 0 || columns == null)
            throw new Servers.Refused(-1, "请求参数错误");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < stocks.length(); i++) {
            JSONArray stock = stocks.optJSONArray(i);
            JSONObject s = stock == null ? null : Data.security(stock.optInt(0), stock.optString(1));
            if (s == null)
                continue;
            String price = "%." + s.optInt("decimals", 2) + "f";
            JSONArray row = new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name"));
            for (int c = 0; c < columns.length(); c++) {
                switch (columns.optInt(c)) {
                case 2:
                    row.put(String.format(Locale.ROOT, price, s.optDouble("close")));
                    break;
                case 6:
                    row.put(String.format(Locale.ROOT, price, s.optDouble("now")));
                    break;
                case 12:
                    row.put(String.format(Locale.ROOT, "%+" + price.substring(1), HqListServer.change(s)));
                    break;
                case 14:
                    row.put(String.format(Locale.ROOT, "%+.2f%%", HqListServer.pct(s)));
                    break;
                default:
                    row.put("");
                }
            }
            rows.put(row);
        }
        try {
            return new JSONObject().put("ColID", columns).put("StkInfo", rows).toString();
        } catch (Exception e) {
            throw new Servers.Refused(-1, e.getMessage());
        }
    }

    /** The sign-on tokens that this account's phone has scanned and not yet confirmed. */
    private static final Set<String> sScanned = new HashSet<>();

    /**
     * SSO:setmmssostatus (5010, param [{Token, Status, Password, Reserve}]): Status 1, the phone has
     * scanned a desktop client's token: answers it back (1227 item 3, [token]); Status 2, the user
     * confirms the desktop login with the account's login info (Reserve): a token scanned before signs on.
     */
    static IXRecord sso(JSONObject param) {
        String token = param.optString("Token");
        IXRecord answer = IXRecord.create();
        if (param.optInt("Status") == 1 && !token.isEmpty()) {
            sScanned.add(token);
            return answer.set(1227, new JSONArray().put(new JSONArray().put(0).put("").toString())
                    .put(Data.account().optString("account")).put("").put(new JSONArray().put(token)).toString()).endRow();
        }
        if (param.optInt("Status") == 2 && !param.optString("Reserve").isEmpty() && sScanned.remove(token))
            return answer.set(1227, new JSONArray().put(new JSONArray().put(0).put("").toString()).toString()).endRow();
        return answer.setReturn(-1, "二维码已失效,请重新扫描");
    }
}
