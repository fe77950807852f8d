// Stand-in for the information servers (TQL: CMS, PUL, NOTICE, ...) and the account centre, and for
// the Taapi services: the handlers of the TQL requests by "MOD.func" (JSON, bytes or IX record),
// of the Taapi services by name and of the account-centre login, answering from Data's news,
// messages, notices and user. The other handlers are in files of their own (MsgServer, YhtServer, ...).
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
     * anonymous (the device, InputZH, is the user); a user's login (by password, SMS code or
     * token) is YhtServer's.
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
        return YhtServer.login(session, type, zh, param);
    }
}
