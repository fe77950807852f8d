// Stand-in for the quote server's symbol finder (HQREQ_MPFINDSYMBOL: the securities whose code or pinyin
// initials begin with the typed text, or whose name holds it) over Data's securities, and for the watch
// list's cloud copy (the session option setzxgsync): kept with the account-centre user logged in on the
// session, uploaded from, downloaded to or merged with the core's list (standin.core.ZxgStore); the
// answer reaches the program's session listener later, as OnTaapiServiceAns.
package standin.server;

import android.os.Handler;
import android.os.Looper;

import com.syvitix.tdxTx.tdxTx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import standin.core.ZxgStore;

final class ZxgServer {
    private ZxgServer() {
    }

    static void register() {
        Servers.hq("HQREQ_MPFINDSYMBOL", ZxgServer::find);
        Servers.option("setzxgsync", ZxgServer::sync);
    }

    /** {m_szCode, m_nOffset, m_cWantCount} -> ["[setcode, code, name]", ...]: each match an array's text, as the callers cast it. */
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
                found.put(new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name")).toString());
        }
        return found.toString();
    }

    /** {UserID, opflag}: 0 uploads the list, 1 downloads the cloud's in its place, 2 merges the two into both. */
    static String sync(Servers.Session session, String value) {
        int code = 0;
        String answer = "";
        try {
            JSONObject req = new JSONObject(value), user = YhtServer.loggedIn(session);
            if (!req.optString("UserID").equals(user.optString("oid")) && !req.optString("UserID").equals(user.optString("phone")))
                throw new Servers.Refused(-1, "同步账号与登录账号不符");
            String op = req.optString("opflag"), cloud = user.optString("zxgcloud");
            if (!op.matches("[012]"))
                throw new Servers.Refused(-1, "同步操作不支持");
            if (op.equals("1") && cloud.isEmpty())
                throw new Servers.Refused(-1, "云端没有自选股");
            if (!op.equals("0") && !cloud.isEmpty())
                ZxgStore.restore(cloud, op.equals("2"));
            if (!op.equals("1"))
                user.put("zxgcloud", ZxgStore.snapshot());
            ZxgStore.synced();
        } catch (Servers.Refused e) {
            code = e.code;
            answer = e.getMessage();
        } catch (JSONException e) {
            code = -1;
            answer = "请求参数错误";
        }
        final int flag = code;
        final String result = answer;
        new Handler(Looper.getMainLooper()).post(() ->
                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().OnTaapiServiceAns(flag, "setzxgsync", value, result, null, null));
        return "1";
    }
}
