// Stand-in for the trading server: the handlers of the JIX functions by number (an IX record in,
// an IX record out) and of the trading login, answering from Data's account: an order checks the
// account and is recorded with a number, a query lists what is recorded. Each job issue adds the
// handlers for the functions its jobs send and read.
package standin.server;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONObject;

final class TradeServer {
    private TradeServer() {
    }

    static void register() {
        Servers.login(tdxSessionMgrProtocol.TYPE_JY, TradeServer::login);
    }

    /** The trading login: account (tdx_yhm) and password (tdx_yhmm) against Data's account. */
    static IXRecord login(Servers.Session session, JSONObject param) {
        JSONObject account = Data.account();
        IXRecord answer = IXRecord.create();
        if (!account.optString("account").equals(param.optString(tdxSessionMgrProtocol.TDXKEY_YHM))
                || !account.optString("password").equals(param.optString(tdxSessionMgrProtocol.TDXKEY_YHMM)))
            return answer.setReturn(-1, "账号或密码错误");
        return answer.set(121, account.optString("account")).endRow();
    }
}
