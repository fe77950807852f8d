// Stand-in for the trading server's queries and money functions: today's orders, the
// orders that can be cancelled and the cancel, funds, banks and bank balance, bank<->broker transfers
// and their history, transfers between fund accounts, and the trade and fund password changes, by
// JIX function number. Answers come from the account's books (TradeAccount, Data's account.json:
// orders, funds, fund accounts, banks, passwords) and change them: a cancel gives back what the order
// set aside, a transfer moves the money, a password change is what the next login or request checks.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class TradeQueryServer {
    private TradeQueryServer() {
    }

    /** Transfers made (bank<->broker), the history that 902 lists; their serial numbers count up. */
    private static final JSONArray sTransfers = new JSONArray();
    private static int sLastSerial = 0;

    static void register() {
        Servers.trade(1102, TradeQueryServer::orders);
        Servers.trade(1100, TradeQueryServer::orders);
        Servers.trade(200, TradeQueryServer::cancel);
        Servers.trade(104, TradeQueryServer::funds);
        Servers.trade(908, TradeQueryServer::banks);
        Servers.trade(922, TradeQueryServer::banks);
        Servers.trade(904, TradeQueryServer::bankBalance);
        Servers.trade(900, TradeQueryServer::transfer);
        Servers.trade(902, TradeQueryServer::transfers);
        Servers.trade(134, TradeQueryServer::moveFunds);
        Servers.trade(132, TradeQueryServer::collectFunds);
        Servers.trade(106, TradeQueryServer::tradePassword);
        Servers.trade(108, TradeQueryServer::fundPassword);
    }

    // ---- the account's fund accounts and banks

    /** The main fund account first, then the others: each {account, funds}. */
    private static JSONArray fundAccounts() {
        JSONObject account = Data.account();
        JSONArray all = new JSONArray();
        try {
            all.put(new JSONObject().put("account", account.optString("account")).put("funds", account.optJSONObject("funds")));
            JSONArray others = account.optJSONArray("fundAccounts");
            for (int i = 0; others != null && i < others.length(); i++)
                all.put(new JSONObject().put("account", others.getJSONObject(i).optString("account"))
                        .put("funds", others.getJSONObject(i)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return all;
    }

    /** The funds (currency, balance, available) of a fund account; empty names the main one. */
    private static JSONObject funds(String fundAccount) throws Servers.Refused {
        JSONArray all = fundAccounts();
        for (int i = 0; i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (fundAccount.isEmpty() ? i == 0 : one.optString("account").equals(fundAccount))
                return one.optJSONObject("funds");
        }
        throw TradeAccount.refused("资金账号" + fundAccount + "不存在");
    }

    /** The bank of a code (and account, when given), or the first bank of the fund account. */
    private static JSONObject bank(String code, String bankAccount, String fundAccount) throws Servers.Refused {
        JSONArray banks = Data.account().optJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.optJSONObject(i);
            if (code.isEmpty() ? bank.optString("fundAccount").equals(fundAccount)
                    : bank.optString("code").equals(code) && (bankAccount.isEmpty() || bank.optString("account").equals(bankAccount)))
                return bank;
        }
        throw TradeAccount.refused("没有该存管银行(" + code + ")");
    }

    private static String mainAccount() {
        return Data.account().optString("account");
    }

    /** The request's fund account (121), the main one when it names none. */
    private static String fundAccountOf(IXRecord request) {
        String account = request.get(121);
        return account.isEmpty() ? mainAccount() : account;
    }

    private static double amount(String value) throws Servers.Refused {
        try {
            double amount = Double.parseDouble(value.trim());
            if (amount > 0)
                return amount;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw TradeAccount.refused("转账金额错误(" + value + ")");
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** object's key plus amount, in whole fen. */
    private static void plus(JSONObject object, String key, double amount) throws JSONException {
        object.put(key, BigDecimal.valueOf(object.optDouble(key)).add(BigDecimal.valueOf(amount))
                .setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    private static void add(JSONObject funds, double amount) throws JSONException {
        plus(funds, "balance", amount);
        plus(funds, "available", amount);
    }

    private static void checkCurrency(JSONObject funds, String currency) throws Servers.Refused {
        if (!currency.isEmpty() && !currency.equals(funds.optString("currency", "0")))
            throw TradeAccount.refused("该资金账号没有此币种(" + currency + ")的资金");
    }

    /** The passwords that rule (0 none, 1 fund, 2 bank, 3 both) asks for, against the request's 135 and 1104. */
    private static void checkPasswords(int rule, IXRecord request, JSONObject bank) throws Servers.Refused {
        if ((rule & 1) != 0 && !request.get(135).equals(Data.account().optString("fundPassword")))
            throw TradeAccount.refused("资金密码错误");
        if ((rule & 2) != 0 && !request.get(1104).equals(bank.optString("password")))
            throw TradeAccount.refused("银行密码错误");
    }

    // ---- orders

    /** 1102: today's orders, latest first; 1100: those still open (that a cancel takes). */
    static IXRecord orders(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        boolean open = request.funcId() == 1100;
        List<TradeAccount.Order> orders = TradeAccount.orders();
        IXRecord answer = IXRecord.create();
        for (int i = orders.size() - 1; i >= 0; i--) {
            TradeAccount.Order o = orders.get(i);
            if (open && !o.open())
                continue;
            answer.set(142, o.date).set(143, o.time).set(146, o.number).set(140, o.code).set(141, o.name)
                    .set(100, o.setcode).set(123, o.gddm).set(130, o.side).set(131, o.side == TradeAccount.BUY ? "买入" : "卖出")
                    .set(145, o.price.toPlainString()).set(144, o.qty).set(152, 0).set(162, o.cancelled)
                    .set(147, o.status()).set(167, o.open() ? 1 : 0).endRow();
        }
        return answer;
    }

    /** 200: cancels order 146 (of shareholder account 123, when given): what it set aside is available again. */
    static IXRecord cancel(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        int number = IXRecord.toInt(request.get(146));
        TradeAccount.Order order = TradeAccount.order(number);
        if (order != null && !request.get(123).isEmpty() && !request.get(123).equals(order.gddm))
            throw TradeAccount.refused("委托" + number + "不属于股东账号" + request.get(123));
        order = TradeAccount.cancel(number);
        return IXRecord.create().set(146, order.number).set(149, "撤单成功,委托" + order.number + "已撤").endRow();
    }

    // ---- funds and banks

    /** 104: the funds of the request's fund account (121) in its currency. */
    static IXRecord funds(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        String account = fundAccountOf(request);
        JSONObject funds = funds(account);
        checkCurrency(funds, request.get(132));
        return IXRecord.create().set(121, account).set(132, funds.optString("currency", "0"))
                .set(300, money(funds.optDouble("balance"))).set(301, money(funds.optDouble("available")))
                .set(302, money(funds.optDouble("available"))).set(161, money(funds.optDouble("frozen"))).endRow();
    }

    /** 908: the banks of the request's fund account; 922: every fund account with its bank. */
    static IXRecord banks(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        boolean all = request.funcId() == 922;
        String account = fundAccountOf(request);
        IXRecord answer = IXRecord.create();
        JSONArray banks = Data.account().optJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.optJSONObject(i);
            String owner = bank.optString("fundAccount", mainAccount());
            if (!all && !owner.equals(account))
                continue;
            JSONObject funds = funds(owner);
            answer.set(121, owner).set(246, owner.equals(mainAccount()) ? 1 : 0).set(1101, bank.optString("code"))
                    .set(1102, bank.optString("name")).set(1103, bank.optString("account"))
                    .set(132, funds.optString("currency", "0")).set(300, money(funds.optDouble("balance")))
                    .set(301, money(funds.optDouble("available"))).set(302, money(funds.optDouble("available")))
                    .set(1120, bank.optInt("inPassword")).set(1121, bank.optInt("outPassword"))
                    .set(1123, bank.optInt("balancePassword")).endRow();
        }
        return answer;
    }

    /** 904: a bank's balance (1109), after the passwords its balance query needs; with it the fund balance (300). */
    static IXRecord bankBalance(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        String account = fundAccountOf(request);
        JSONObject funds = funds(account);
        checkCurrency(funds, request.get(132));
        IXRecord answer = IXRecord.create().set(121, account).set(132, funds.optString("currency", "0"))
                .set(300, money(funds.optDouble("available"))).set(113, 0);
        if (request.get(1101).isEmpty() && request.fieldCol(1104) < 0)
            return answer.endRow();
        JSONObject bank = bank(request.get(1101), request.get(1103), account);
        checkPasswords(bank.optInt("balancePassword"), request, bank);
        return answer.set(1101, bank.optString("code")).set(1102, bank.optString("name"))
                .set(1109, money(bank.optDouble("balance"))).set(1106, ++sLastSerial).endRow();
    }

    // ---- transfers

    /** 900: bank to broker (1108 = 0) or broker to bank (1) of 1107 yuan, with the passwords that the bank's rule asks for. */
    static IXRecord transfer(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        boolean in = IXRecord.toInt(request.get(1108)) == 0;
        String account = fundAccountOf(request);
        JSONObject funds = funds(account);
        checkCurrency(funds, request.get(132));
        JSONObject bank = bank(request.get(1101), request.get(1103), account);
        if (!bank.optString("fundAccount", mainAccount()).equals(account))
            throw TradeAccount.refused("资金账号" + account + "与" + bank.optString("name") + "没有存管关系");
        double amount = amount(request.get(1107));
        checkPasswords(in ? bank.optInt("inPassword") : bank.optInt("outPassword"), request, bank);
        try {
            if (in) {
                if (bank.optDouble("balance") < amount)
                    throw TradeAccount.refused("银行余额不足");
                plus(bank, "balance", -amount);
                add(funds, amount);
            } else {
                if (funds.optDouble("available") < amount)
                    throw TradeAccount.refused("可取资金不足");
                add(funds, -amount);
                plus(bank, "balance", amount);
            }
            int serial = ++sLastSerial;
            Date now = new Date();
            sTransfers.put(new JSONObject().put("serial", serial).put("in", in).put("amount", amount)
                    .put("account", account).put("bank", bank.optString("code")).put("bankName", bank.optString("name"))
                    .put("currency", funds.optString("currency", "0"))
                    .put("date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(now))
                    .put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now)));
            String what = in ? "银行转证券" : "证券转银行";
            return IXRecord.create().set(1106, serial).set(149, what + "成功,金额" + money(amount) + "元,流水号" + serial).endRow();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 902: the transfers made, latest first. */
    static IXRecord transfers(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        IXRecord answer = IXRecord.create();
        String account = request.get(121);
        for (int i = sTransfers.length() - 1; i >= 0; i--) {
            JSONObject one = sTransfers.optJSONObject(i);
            if (!account.isEmpty() && !account.equals(one.optString("account")))
                continue;
            boolean in = one.optBoolean("in");
            answer.set(1110, one.optString("date")).set(1111, one.optString("time")).set(1106, one.optInt("serial"))
                    .set(1108, in ? 0 : 1).set(1112, in ? "银行转证券" : "证券转银行").set(1107, money(one.optDouble("amount")))
                    .set(121, one.optString("account")).set(1101, one.optString("bank")).set(1102, one.optString("bankName"))
                    .set(132, one.optString("currency")).set(147, "成功").endRow();
        }
        return answer;
    }

    /** 134: 1107 yuan from fund account 228 to 229 (one currency), with the fund password when it is given. */
    static IXRecord moveFunds(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        String from = request.get(228), to = request.get(229);
        if (from.equals(to))
            throw TradeAccount.refused("转出账号与转入账号相同");
        JSONObject out = funds(from), in = funds(to);
        checkCurrency(out, request.get(132));
        checkCurrency(in, request.get(132));
        double amount = amount(request.get(1107));
        if (request.fieldCol(135) >= 0 && !request.get(135).equals(Data.account().optString("fundPassword")))
            throw TradeAccount.refused("资金密码错误");
        if (out.optDouble("available") < amount)
            throw TradeAccount.refused("转出账号可用资金不足");
        try {
            add(out, -amount);
            add(in, amount);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return IXRecord.create().set(149, "资金调拨成功,从" + from + "转到" + to + "金额" + money(amount) + "元").endRow();
    }

    /** 132: every other fund account's available funds (one currency) into fund account 229. */
    static IXRecord collectFunds(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        String to = request.get(229);
        JSONObject target = funds(to);
        checkCurrency(target, request.get(132));
        if (!request.get(135).equals(Data.account().optString("fundPassword")))
            throw TradeAccount.refused("资金密码错误");
        JSONArray all = fundAccounts();
        double total = 0;
        try {
            for (int i = 0; i < all.length(); i++) {
                JSONObject one = all.getJSONObject(i);
                JSONObject funds = one.getJSONObject("funds");
                if (funds == target || !funds.optString("currency", "0").equals(target.optString("currency", "0")))
                    continue;
                double amount = funds.optDouble("available");
                add(funds, -amount);
                add(target, amount);
                total += amount;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return IXRecord.create().set(149, "资金归集完成,共" + money(total) + "元转入" + to).endRow();
    }

    // ---- passwords

    /** 106: the trade (login) password 136 replaces the current one, which 134 must give. */
    static IXRecord tradePassword(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject account = Data.account();
        if (!request.get(134).equals(account.optString("password")))
            throw TradeAccount.refused("原交易密码错误");
        String password = request.get(136);
        if (password.isEmpty())
            throw TradeAccount.refused("新交易密码不能为空");
        try {
            account.put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return IXRecord.create().set(149, "交易密码修改成功").endRow();
    }

    /** 108: the fund password 137 replaces the current one, which 135 must give. */
    static IXRecord fundPassword(Servers.Session session, IXRecord request) throws Servers.Refused {
        TradeAccount.loggedIn(session);
        JSONObject account = Data.account();
        if (!request.get(135).equals(account.optString("fundPassword")))
            throw TradeAccount.refused("原资金密码错误");
        String password = request.get(137);
        if (password.isEmpty())
            throw TradeAccount.refused("新资金密码不能为空");
        try {
            account.put("fundPassword", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return IXRecord.create().set(149, "资金密码修改成功").endRow();
    }
}
