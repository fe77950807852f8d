// Stand-in for the quote server's symbol finder (HQREQ_MPFINDSYMBOL: the securities whose code or pinyin
// initials begin with the typed text, or whose name holds it) over Data's securities.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

final class ZxgServer {
    private ZxgServer() {
    }

    static void register() {
        Servers.hq("HQREQ_MPFINDSYMBOL", ZxgServer::find);
    }

    /** {m_szCode, m_nOffset, m_cWantCount} -> [[setcode, code, name], ...] */
    static String find(Servers.Session session, String json) throws Servers.Refused {
        JSONObject req;
        try {
            req = new JSONObject(json);
        } catch (JSONException e) {
            throw new Servers.Refused(-1, "请求参数错误");
        }
        String text = req.optString("m_szCode").trim().toUpperCase(Locale.ROOT);
        int skip = req.optInt("m_nOffset", 0), want = req.optInt("m_cWantCount", 30);
        JSONArray all = Data.securities(), found = new JSONArray();
        for (int i = 0; !text.isEmpty() && i < all.length() && found.length() < want; i++) {
            JSONObject s = all.optJSONObject(i);
            if ((s.optString("code").startsWith(text) || s.optString("pinyin").toUpperCase(Locale.ROOT).startsWith(text)
                    || s.optString("name").contains(text)) && skip-- <= 0)
                found.put(new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name")));
        }
        return found.toString();
    }
}
