// Stand-in for the trading server's books: the one account of Data.account() (account.json, as changed
// since the start) and the orders recorded on it. Every trade handler reads and changes the account
// through here, so that an order, a cancel and a query agree:
//   funds()                      {balance, available, frozen} in yuan
//   funds(currency)              the same in a currency (0 yuan, 1 US dollar, 2 HK dollar), or null
//   holding(setcode, code)       {setcode, code, qty, available, frozen, cost}, or null
//   shareholder(domain)          {setcode, domain, market, gddm} of an account type (domain(setcode, code)), or null
//   place(side, setcode, code, price, qty, gddm)   checks the order, records it with the next number and
//                                sets aside its funds (buy: price x qty) or shares (sell); Refused says why not
//   orders(), order(number)      the orders recorded, oldest first
//   cancel(number)               gives back what is still set aside; Refused when it is done or unknown
//   maxBuy(...), maxSell(...)    what the available funds or shares allow
//   loggedIn(session)            Refused unless the session's trading login took
// Orders are not filled: they stay reported ("已报") until cancelled ("已撤").
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.core.Market;

public final class TradeAccount {
    private TradeAccount() {
    }

    public static final int BUY = 0, SELL = 1;

    /** An order as recorded. */
    public static final class Order {
        public final int number;
        /** yyyyMMdd and HH:mm:ss of the order. */
        public final String date, time;
        public final int side;
        public final int setcode;
        public final String code, name, gddm;
        public final BigDecimal price;
        public final int qty;
        /** Shares cancelled (the whole order, once cancelled). */
        public int cancelled;
        /** What is still set aside for it: yuan for a buy, shares for a sell. */
        public BigDecimal reserved;

        Order(int number, int side, int setcode, String code, String name, String gddm, BigDecimal price, int qty,
              BigDecimal reserved) {
            Date now = new Date();
            this.number = number;
            this.date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            this.time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
            this.side = side;
            this.setcode = setcode;
            this.code = code;
            this.name = name;
            this.gddm = gddm;
            this.price = price;
            this.qty = qty;
            this.reserved = reserved;
        }

        public boolean open() {
            return cancelled == 0;
        }

        public String status() {
            return open() ? "已报" : "已撤";
        }
    }

    private static final List<Order> sOrders = new ArrayList<>();

    static Servers.Refused refused(String message) {
        return new Servers.Refused(-1, message);
    }

    /** A trade request is served only on a session whose trading login took. */
    public static void loggedIn(Servers.Session session) throws Servers.Refused {
        if (session.loginType == 0)
            throw refused("尚未登录交易或登录已失效,请重新登录");
    }

    public static JSONObject funds() {
        return Data.account().optJSONObject("funds");
    }

    /** The funds in a currency: the main fund account's, else the first further fund account's of that currency. */
    public static JSONObject funds(int currency) {
        if (funds().optInt("currency") == currency)
            return funds();
        JSONArray others = Data.account().optJSONArray("fundAccounts");
        for (int i = 0; others != null && i < others.length(); i++)
            if (others.optJSONObject(i).optInt("currency") == currency)
                return others.optJSONObject(i);
        return null;
    }

    /** The funds that trade a security, in its currency (SCINFO2's), or Refused. */
    static JSONObject fundsFor(int setcode, String code) throws Servers.Refused {
        JSONObject security = security(setcode, code);
        JSONObject funds = funds(tradeData(security)[2]);
        if (funds == null)
            throw refused("没有" + security.optString("name") + "交易币种的资金账号");
        return funds;
    }

    public static JSONObject holding(int setcode, String code) {
        JSONArray all = Data.account().optJSONArray("holdings");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (one.optInt("setcode") == setcode && one.optString("code").equals(code))
                return one;
        }
        return null;
    }

    /** The account type of a security (0 Shenzhen A, 1 Shanghai A, 2 Shenzhen B, 3 Shanghai B); the setcode elsewhere. */
    public static int domain(int setcode, String code) {
        return Market.kind(code, setcode) == Market.Kind.B_SHARE ? setcode + 2 : setcode;
    }

    public static JSONObject shareholder(int domain) {
        JSONArray all = Data.account().optJSONArray("shareholders");
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.optJSONObject(i).optInt("domain", all.optJSONObject(i).optInt("setcode")) == domain)
                return all.optJSONObject(i);
        }
        return null;
    }

    /** Whether gddm is one of the account's shareholder accounts. */
    static boolean ownShareholder(String gddm) {
        JSONArray all = Data.account().optJSONArray("shareholders");
        for (int i = 0; all != null && i < all.length(); i++)
            if (all.optJSONObject(i).optString("gddm").equals(gddm))
                return true;
        return false;
    }

    public static synchronized List<Order> orders() {
        return Collections.unmodifiableList(new ArrayList<>(sOrders));
    }

    public static synchronized Order order(int number) {
        for (Order o : sOrders)
            if (o.number == number)
                return o;
        return null;
    }

    /** The security of the quote server's table, or Refused. */
    static JSONObject security(int setcode, String code) throws Servers.Refused {
        JSONObject security = Data.security(setcode, code);
        if (security == null)
            throw refused("证券代码" + code + "不存在");
        return security;
    }

    /** [decimals, order unit, currency] by the exchanges' rules. */
    static int[] tradeData(JSONObject security) {
        JSONArray info;
        try {
            info = new JSONArray(Market.scinfo2(security.optString("code"), security.optInt("setcode"), security.optString("name")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new int[] {info.optInt(2, 2), info.optInt(5, 100), info.optInt(4, 0)};
    }

    /** The day's lowest and highest order price ("" where the market sets none). */
    static String[] limits(JSONObject security) {
        int decimals = tradeData(security)[0];
        String close = security.optString("close"), name = security.optString("name"), code = security.optString("code");
        int setcode = security.optInt("setcode");
        return new String[] {Market.limitPrice(name, code, setcode, close, 0, decimals),
                Market.limitPrice(name, code, setcode, close, 1, decimals)};
    }

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static void add(JSONObject object, String key, BigDecimal amount) throws JSONException {
        object.put(key, BigDecimal.valueOf(object.optDouble(key)).add(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    /** The most shares that the available funds buy at price, in whole order units. */
    public static int maxBuy(int setcode, String code, String price) throws Servers.Refused {
        JSONObject security = security(setcode, code);
        int unit = tradeData(security)[1];
        BigDecimal p;
        try {
            p = new BigDecimal(price.trim());
        } catch (RuntimeException e) {
            p = BigDecimal.ZERO;
        }
        if (p.signum() <= 0)
            return 0;
        int shares = money(fundsFor(setcode, code).optDouble("available")).divide(p, 0, RoundingMode.DOWN).intValue();
        return shares / unit * unit;
    }

    public static int maxSell(int setcode, String code) {
        JSONObject holding = holding(setcode, code);
        return holding == null ? 0 : holding.optInt("available");
    }

    /** Checks an order against the market's rules and the account, records it and sets aside what it needs. */
    public static synchronized Order place(int side, int setcode, String code, String price, String qty, String gddm)
            throws Servers.Refused {
        if (side != BUY && side != SELL)
            throw refused("买卖方向错误");
        JSONObject security = security(setcode, code);
        if (Market.kind(code, setcode) == Market.Kind.INDEX)
            throw refused(security.optString("name") + "是指数,不能委托");
        int[] data = tradeData(security);
        int shares;
        BigDecimal p;
        try {
            shares = Integer.parseInt(qty.trim());
            p = new BigDecimal(price.trim());
        } catch (RuntimeException e) {
            throw refused("委托价格或数量错误");
        }
        if (shares <= 0)
            throw refused("委托数量必须大于0");
        if (p.signum() <= 0 || p.stripTrailingZeros().scale() > data[0])
            throw refused("委托价格错误(" + price + ")");
        if (side == BUY && (code.startsWith("688") ? shares < data[1] : shares % data[1] != 0))
            throw refused("买入数量必须是" + data[1] + "的整数倍");
        String[] limits = limits(security);
        if (!limits[0].isEmpty() && p.compareTo(new BigDecimal(limits[0])) < 0
                || !limits[1].isEmpty() && p.compareTo(new BigDecimal(limits[1])) > 0)
            throw refused("委托价格超出涨跌停限制(" + limits[0] + "-" + limits[1] + ")");
        JSONObject holder = shareholder(domain(setcode, code));
        if (holder == null)
            throw refused("没有该市场的股东账号");
        // The order goes on the account of the security's market, whichever of the account's own the client names.
        if (gddm != null && !gddm.isEmpty() && !ownShareholder(gddm))
            throw refused("股东代码" + gddm + "错误");
        BigDecimal reserved;
        try {
            if (side == BUY) {
                reserved = p.multiply(BigDecimal.valueOf(shares)).setScale(2, RoundingMode.HALF_UP);
                JSONObject funds = fundsFor(setcode, code);
                if (money(funds.optDouble("available")).compareTo(reserved) < 0)
                    throw refused("可用资金不足,需要" + reserved.toPlainString() + "元,可用"
                            + money(funds.optDouble("available")).toPlainString() + "元");
                add(funds, "available", reserved.negate());
                add(funds, "frozen", reserved);
            } else {
                JSONObject holding = holding(setcode, code);
                int available = holding == null ? 0 : holding.optInt("available");
                if (available < shares)
                    throw refused("可卖数量不足,可卖" + available + "股");
                holding.put("available", available - shares);
                holding.put("frozen", holding.optInt("frozen") + shares);
                reserved = BigDecimal.valueOf(shares);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Order order = new Order(sOrders.size() + 1, side, setcode, code, security.optString("name"),
                holder.optString("gddm"), p, shares, reserved);
        sOrders.add(order);
        return order;
    }

    /** Cancels an open order: its funds or shares become available again. */
    public static synchronized Order cancel(int number) throws Servers.Refused {
        Order order = order(number);
        if (order == null)
            throw refused("委托" + number + "不存在");
        if (!order.open())
            throw refused("委托" + number + "已撤销,不能再撤");
        try {
            if (order.side == BUY) {
                JSONObject funds = fundsFor(order.setcode, order.code);
                add(funds, "available", order.reserved);
                add(funds, "frozen", order.reserved.negate());
            } else {
                JSONObject holding = holding(order.setcode, order.code);
                holding.put("available", holding.optInt("available") + order.reserved.intValue());
                holding.put("frozen", holding.optInt("frozen") - order.reserved.intValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        order.reserved = BigDecimal.ZERO;
        order.cancelled = order.qty;
        return order;
    }
}
