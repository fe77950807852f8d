// Stand-in for the information servers (TQL: CMS, PUL, NOTICE, ...) and the account centre, and for
// the Taapi services: the handlers of the TQL requests by "MOD.func" (JSON, bytes or IX record),
// of the Taapi services by name and of the account-centre login, answering from Data's news,
// messages, notices and user. Each job issue adds the handlers for the requests its jobs send and read.
package standin.server;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONException;
import org.json.JSONObject;

final class InfoServer {
    private InfoServer() {
    }

    static void register() {
        Servers.login(tdxSessionMgrProtocol.TYPE_SERVER, InfoServer::login);
    }

    /**
     * The account-centre login; its LoginType is in the parameters or in their tdx_attach. 99 is
     * anonymous (the device, InputZH, is the user); 1 is the phone (InputZH) with its password
     * (PWD, or Token as the message-centre login sends it).
     */
    static IXRecord login(Servers.Session session, JSONObject param) throws Servers.Refused {
        JSONObject attach;
        try {
            attach = new JSONObject(param.optString(tdxSessionMgrProtocol.TDXKEY_ATTACH, "{}"));
        } catch (JSONException e) {
            attach = new JSONObject();
        }
        String type = param.optString(tdxSessionMgrProtocol.TDXKEY_LOGINTYPE, attach.optString(tdxSessionMgrProtocol.TDXKEY_LOGINTYPE));
        String zh = param.optString(tdxSessionMgrProtocol.TDXKEY_INPPUTZH, attach.optString(tdxSessionMgrProtocol.TDXKEY_INPPUTZH));
        IXRecord answer = IXRecord.create();
        if (type.equals("99"))
            return answer.set("OID", zh).endRow();
        String password = param.optString(tdxSessionMgrProtocol.TDXKEY_PWD, param.optString(tdxSessionMgrProtocol.TDXKEY_TOKEN));
        if (!type.equals("1") && !param.has(tdxSessionMgrProtocol.TDXKEY_PWD))
            throw Servers.unhandled("account-centre login type " + type);
        JSONObject user = Data.user();
        if (!user.optString("phone").equals(zh) || !user.optString("password").equals(password))
            return answer.setReturn(-1, "账号或密码错误");
        return answer.set("OID", user.optString("oid")).set("ZH", zh).endRow();
    }
}
