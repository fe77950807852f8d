// Stand-in for the trading server: the trading login and the functions that the login screens and the
// order screens send (by JIX function number, an IX record in, an IX record out), answering from the
// account's books (TradeAccount, on Data's account.json): an order checks the account and is recorded
// with a number, a query lists what is recorded. Further queries and the money functions are in a file of
// their own (TradeQueryServer).
package standin.server;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class TradeServer {
    private TradeServer() {
    }

    static void register() {
        Servers.login(tdxSessionMgrProtocol.TYPE_JY, TradeServer::login);
        Servers.trade(1122, TradeServer::shareholders);
        Servers.trade(140, TradeServer::accountState);
        Servers.trade(122, TradeServer::statement);
        Servers.trade(170, TradeServer::signed);
        Servers.trade(1154, TradeServer::signed);
        Servers.trade(3254, TradeServer::creditVouchers);
        Servers.trade(322, TradeServer::idCard);
        Servers.trade(5010, TradeServer::service);
        Servers.trade(102, TradeServer::quote);
        Servers.trade(1124, TradeServer::securityInfo);
        Servers.trade(110, TradeServer::maxQuantity);
        Servers.trade(1114, TradeServer::holdings);
        Servers.trade(1458, TradeServer::holdings);
        Servers.trade(202, TradeServer::order);
    }

    private static String today() {
        return dateIn(0);
    }

    /** The date (yyyyMMdd) days from today. */
    private static String dateIn(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date.getTime());
    }

    /** The fund accounts: the main one, then any further ones of the data (fundAccounts). */
    private static JSONArray fundAccounts() {
        JSONObject account = Data.account();
        JSONArray all = new JSONArray().put(account.optString("account"));
        JSONArray others = account.optJSONArray("fundAccounts");
        for (int i = 0; others != null && i < others.length(); i++)
            all.put(others.optJSONObject(i).optString("account"));
        return all;
    }

    // ---- the login

    /**
     * The trading login: account (tdx_yhm) and password (tdx_yhmm) against Data's account, in the branch
     * (tdx_yybid) that holds it. Row 1: the client (120 client number, 121 fund account, 122 name, 125
     * account type, 1212 branch); then one row per fund account (125 = 8).
     */
    static IXRecord login(Servers.Session session, JSONObject param) {
        JSONObject account = Data.account();
        IXRecord answer = IXRecord.create();
        if (!account.optString("account").equals(param.optString(tdxSessionMgrProtocol.TDXKEY_YHM))
                || !account.optString("password").equals(param.optString(tdxSessionMgrProtocol.TDXKEY_YHMM)))
            return answer.setReturn(-1, "账号或密码错误");
        if (!account.optString("branch").equals(param.optString(tdxSessionMgrProtocol.TDXKEY_YYBID)))
            return answer.setReturn(-1, "该账号不属于所选营业部");
        String main = account.optString("account");
        answer.set(120, main).set(121, main).set(122, account.optString("name")).set(125, 8)
                .set(1212, account.optString("branch")).endRow();
        JSONArray funds = fundAccounts();
        for (int i = 0; i < funds.length(); i++)
            answer.set(120, funds.optString(i)).set(122, account.optString("name")).set(125, 8).set(1224, 0).endRow();
        return answer;
    }

    /** 1122: the shareholder accounts, one row each: 123 code, 124 name, 125 account type (0 Shenzhen A, 1 Shanghai A, 2 Shenzhen B, 3 Shanghai B), 121 fund account. */
    static IXRecord shareholders(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject account = Data.account();
        JSONArray holders = account.optJSONArray("shareholders");
        IXRecord answer = IXRecord.create();
        for (int i = 0; holders != null && i < holders.length(); i++) {
            JSONObject one = holders.optJSONObject(i);
            answer.set(123, one.optString("gddm")).set(124, account.optString("name")).set(125, one.optInt("domain", one.optInt("setcode")))
                    .set(121, account.optString("account")).set(246, 1).set(1213, "主股东").endRow();
        }
        return answer;
    }

    /**
     * 140: the account's state (1223) of the kind asked (234): "0" the risk assessment (0 none, 1 valid,
     * 2 ending within 30 days, 3 ended, from its date), "11" the agreement (1 signed, else 0 with 1227 the
     * notice and 251 its page); without 234 (113 set), the server's date and time.
     */
    static IXRecord accountState(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject account = Data.account();
        IXRecord answer = IXRecord.create();
        String kind = request.get(234);
        if (kind.isEmpty()) {
            Date now = new Date();
            return answer.set(126, today()).set(127, new SimpleDateFormat("HHmmss", Locale.US).format(now)).endRow();
        }
        if (kind.equals("11")) {
            boolean signed = account.optJSONObject("signed") != null && account.optJSONObject("signed").optBoolean("agreement");
            answer.set(1223, signed ? 1 : 0);
            if (!signed)
                answer.set(1227, "您尚未签署相关协议,请先签署").set(251, "jyhtml/xys/xgxy.html");
            return answer.endRow();
        }
        String expires = account.optString("riskExpires");
        int state;
        if (expires.isEmpty())
            state = 0;
        else if (expires.compareTo(today()) < 0)
            state = 3;
        else
            state = expires.compareTo(dateIn(30)) <= 0 ? 2 : 1;
        return answer.set(1223, state).set(149, account.optString("riskLevel")).endRow();
    }

    /** 122: the day's statement, one line (149) a row: funds, holdings, orders. */
    static IXRecord statement(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject account = Data.account();
        JSONObject funds = TradeAccount.funds();
        IXRecord answer = IXRecord.create();
        answer.set(149, "对账单 " + today() + " 资金账号" + account.optString("account")).endRow();
        answer.set(149, String.format(Locale.US, "资金余额%.2f 可用%.2f 冻结%.2f", funds.optDouble("balance"),
                funds.optDouble("available"), funds.optDouble("frozen"))).endRow();
        JSONArray holdings = account.optJSONArray("holdings");
        for (int i = 0; holdings != null && i < holdings.length(); i++) {
            JSONObject one = holdings.optJSONObject(i);
            answer.set(149, String.format(Locale.US, "持仓 %s %d股 可卖%d 成本%.3f", one.optString("code"),
                    one.optInt("qty"), one.optInt("available"), one.optDouble("cost"))).endRow();
        }
        for (TradeAccount.Order o : TradeAccount.orders())
            answer.set(149, String.format(Locale.US, "委托%d %s %s %s %d股@%s %s", o.number, o.time,
                    o.side == TradeAccount.BUY ? "买入" : "卖出", o.code, o.qty, o.price.toPlainString(), o.status())).endRow();
        return answer;
    }

    /** 170 (mobile orders opened) and 1154 (electronic agreement signed): 149 is 1 when the account has it, else 0. */
    static IXRecord signed(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject signed = Data.account().optJSONObject("signed");
        String what = request.funcId() == 170 ? "mobileOrders" : "eAgreement";
        return IXRecord.create().set(149, signed != null && signed.optBoolean(what) ? 1 : 0).endRow();
    }

    /** 3254: the credit account's discount vouchers; the account has no credit account, so none. */
    static IXRecord creditVouchers(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        return IXRecord.create();
    }

    /** 322: the identity card's check: a notice (1284 title, 149 text) once it ends within 30 days or has ended. */
    static IXRecord idCard(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        String expires = Data.account().optString("idCardExpires");
        IXRecord answer = IXRecord.create();
        if (!expires.isEmpty() && expires.compareTo(dateIn(30)) <= 0)
            answer.set(1284, "证件到期提醒").set(149, expires.compareTo(today()) < 0 ? "您的身份证件已过期,请及时更新"
                    : "您的身份证件将于" + expires + "到期,请及时更新");
        return answer.endRow();
    }

    /**
     * 5010: a service by name (1202) with JSON parameters (1227, an array); the answer's 1227 is an array
     * whose first item is [error number, message]. "SSO:applysso": a sign-on token for the client (item 3,
     * an array of the token); "ACL.checkuser": the authentication key (AuthInfo) against the account's.
     */
    static IXRecord service(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        String name = request.get(1202);
        JSONObject account = Data.account();
        JSONArray param;
        try {
            param = new JSONArray(request.get(1227));
        } catch (Exception e) {
            param = new JSONArray();
        }
        JSONObject first = param.optJSONObject(0) == null ? new JSONObject() : param.optJSONObject(0);
        if (name.equals("SSO:setmmssostatus"))
            return WebServer.sso(first);
        JSONArray result = new JSONArray();
        if (name.equals("SSO:applysso")) {
            if (!first.optString("TDXID").equals(account.optString("account")))
                result.put(new JSONArray().put(-1).put("客户号不符").toString());
            else
                result.put(new JSONArray().put(0).put("").toString()).put(first.optString("TDXID")).put(today())
                        .put(new JSONArray().put(Integer.toHexString((account.optString("account") + session.name).hashCode())).toString());
        } else if (name.equals("ACL.checkuser")) {
            boolean ok = first.optString("AuthInfo").equals(account.optString("authKey"));
            result.put(new JSONArray().put(ok ? 0 : -1).put(ok ? "" : "认证口令错误").toString());
        } else
            throw Servers.unhandled("5010 " + name);
        return IXRecord.create().set(1227, result.toString()).endRow();
    }

    // ---- order entry

    /** The outside markets that their order screens name in 100 (JP, AU, UK), by setcode. */
    private static final Map<String, Integer> OUTSIDE = Map.of("JP", 60, "AU", 67, "UK", 62);

    /**
     * The security that a request names: code 140 in market 100 (a setcode, "HGT" Shanghai or "SGT"
     * Shenzhen Connect, an OUTSIDE market), else the security of that code that is not an index.
     */
    static JSONObject securityOf(IXRecord request) throws Servers.Refused {
        String code = request.get(140), market = request.get(100);
        if (market.matches("\\d+"))
            return TradeAccount.security(Integer.parseInt(market), code);
        if (OUTSIDE.containsKey(market))
            return TradeAccount.security(OUTSIDE.get(market), code);
        if (market.equals("HGT") || market.equals("SGT"))
            return TradeAccount.security(market.equals("HGT") ? 1 : 0, code);
        JSONArray all = Data.securities();
        JSONObject found = null;
        for (int i = 0; i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (one.optString("code").equals(code) && (found == null || !one.optString("type").equals("index")))
                found = one;
        }
        if (found == null)
            throw TradeAccount.refused("证券代码" + code + "不存在");
        return found;
    }

    private static int domain(JSONObject security) {
        int domain = TradeAccount.domain(security.optInt("setcode"), security.optString("code"));
        return TradeAccount.shareholder(domain) == null ? -1 : domain;
    }

    /** 102: the security's quote: 141 name, 100 market, 949 last, 946 close, 187 order unit, 125 share account type, 226 tick. */
    static IXRecord quote(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject security = securityOf(request);
        int[] data = TradeAccount.tradeData(security);
        return IXRecord.create().set(140, security.optString("code")).set(141, security.optString("name"))
                .set(100, security.optInt("setcode")).set(949, security.optString("now")).set(946, security.optString("close"))
                .set(187, data[1]).set(125, domain(security)).set(226, java.math.BigDecimal.ONE.movePointLeft(data[0]).toPlainString())
                .set(958, -1).set(132, 0).endRow();
    }

    /** 1124: the security for an order: 141 name, 145 the price to offer (last), 187 unit, 226 tick, 301/350 available and 302 withdrawable funds (in its currency). */
    static IXRecord securityInfo(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject security = securityOf(request);
        String available = String.format(Locale.US, "%.2f",
                TradeAccount.fundsFor(security.optInt("setcode"), security.optString("code")).optDouble("available"));
        int[] tradeData = TradeAccount.tradeData(security);
        return IXRecord.create().set(140, security.optString("code")).set(141, security.optString("name"))
                .set(145, security.optString("now")).set(187, tradeData[1])
                .set(226, BigDecimal.ONE.movePointLeft(tradeData[0]).toPlainString())
                .set(301, available).set(350, available).set(302, available).endRow();
    }

    /** 110: the most that can be bought at price 949 (130 = 0; 301 is the buyer's funds) or sold (130 = 1): 201. */
    static IXRecord maxQuantity(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject security = securityOf(request);
        int setcode = security.optInt("setcode");
        int most = side(request) == TradeAccount.SELL ? TradeAccount.maxSell(setcode, security.optString("code"))
                : TradeAccount.maxBuy(setcode, security.optString("code"), request.get(949));
        return IXRecord.create().set(140, security.optString("code")).set(201, most).endRow();
    }

    /**
     * 1114: the holdings, one row each: 140 code, 141 name, 100 market, 123 shareholder, 200 shares, 201
     * available, 202 cost, 949 last (in the security's decimals), 205 value, 204 gain, 230 gain %. 1458: those
     * outside Shanghai, Shenzhen and Beijing (Hong Kong and the other markets), 521 shares.
     */
    static IXRecord holdings(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONArray all = Data.account().optJSONArray("holdings");
        IXRecord answer = IXRecord.create();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (request.funcId() == 1458 && one.optInt("setcode") <= 2)
                continue;
            JSONObject security = Data.security(one.optInt("setcode"), one.optString("code"));
            int domain = TradeAccount.domain(one.optInt("setcode"), one.optString("code"));
            JSONObject holder = TradeAccount.shareholder(domain);
            double last = security == null ? one.optDouble("cost") : security.optDouble("now");
            double value = last * one.optInt("qty"), cost = one.optDouble("cost") * one.optInt("qty");
            answer.set(140, one.optString("code")).set(141, security == null ? "" : security.optString("name"))
                    .set(100, one.optInt("setcode")).set(125, domain).set(123, holder == null ? "" : holder.optString("gddm"))
                    .set(200, one.optInt("qty")).set(521, one.optInt("qty")).set(201, one.optInt("available"))
                    .set(202, String.format(Locale.US, "%.3f", one.optDouble("cost"))).set(949, String.format(Locale.US, "%." + (security == null ? 2 : security.optInt("decimals", 2)) + "f", last))
                    .set(205, String.format(Locale.US, "%.2f", value)).set(204, String.format(Locale.US, "%.2f", value - cost))
                    .set(230, String.format(Locale.US, "%.2f", cost == 0 ? 0 : (value - cost) * 100 / cost)).endRow();
        }
        return answer;
    }

    /** The side of an order (130): 0 buy, 1 sell; the Hong Kong order screens send 67 and 68 for them. */
    static int side(IXRecord request) {
        int side = IXRecord.toInt(request.get(130));
        return side == 67 ? TradeAccount.BUY : side == 68 ? TradeAccount.SELL : side;
    }

    /** 202: an order (130 side, 140 code, 145 price, 144 shares, 123 shareholder): recorded with its number (146), or refused. */
    static IXRecord order(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject security = securityOf(request);
        TradeAccount.Order order = TradeAccount.place(side(request), security.optInt("setcode"),
                security.optString("code"), request.get(145), request.get(144), request.get(123));
        return IXRecord.create().set(146, order.number).set(140, order.code).set(141, order.name).endRow();
    }
}
