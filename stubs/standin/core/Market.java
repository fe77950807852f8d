// Stand-in for what the native core (libTdxAndroidCore, not in the project) worked out about a security
// from its market and code, by the exchanges' rules: its trade data (SCINFO2) and its price limits
// (TPPRICE), the breed type that names its screen's tabs (GETBREEDTYPESTR), whether it has Level-2 data
// (GETHQGGL2FLAG). Markets (setcode): 0 Shenzhen,
// 1 Shanghai, 2 Beijing, 4 Taiwan, 63 Singapore, 74 US, and Hong Kong's (tdxStaticFuns.IsHKStockDomain: HK
// dollars, no daily limits). The trading server's stand-in checks orders by the same rules.
package standin.core;

import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Market {
	private Market() {
	}

	public enum Kind {STOCK, B_SHARE, FUND, BOND, INDEX}

	/**
	 * The US (no daily price limits, one share a unit, in US dollars), Taiwan (1000 shares a unit) and Singapore
	 * (as the trade screens name it; no daily limits) markets.
	 */
	public static final int US = 74, TAIWAN = 4, SINGAPORE = 63;

	public static Kind kind(String code, int setcode) {
		String c = code == null ? "" : code;
		if (setcode == 1) {
			if (c.startsWith("000") || c.startsWith("999"))
				return Kind.INDEX;
			if (c.startsWith("900"))
				return Kind.B_SHARE;
			if (c.startsWith("5"))
				return Kind.FUND;
			if (c.startsWith("0") || c.startsWith("1") || c.startsWith("2"))
				return Kind.BOND;
		} else if (setcode == 0) {
			if (c.startsWith("399"))
				return Kind.INDEX;
			if (c.startsWith("200"))
				return Kind.B_SHARE;
			if (c.startsWith("15") || c.startsWith("16") || c.startsWith("18"))
				return Kind.FUND;
			if (c.startsWith("10") || c.startsWith("11") || c.startsWith("12"))
				return Kind.BOND;
		}
		return Kind.STOCK;
	}

	/**
	 * The trade data of a security, as tdxScinfo2 reads it: [market, account type (0 Shenzhen A, 1 Shanghai A,
	 * 2 Shenzhen B, 3 Shanghai B, -1 other), price decimals, 0 when counted in bonds' 张 else -1, currency
	 * (0 yuan, 1 US dollar, 2 HK dollar), order unit, unit name]; "[]" without a code.
	 */
	public static String scinfo2(String code, int setcode, String name) {
		if (code == null || code.isEmpty())
			return "[]";
		Kind kind = kind(code, setcode);
		int account = setcode == 0 ? 0 : setcode == 1 ? 1 : -1;
		if (kind == Kind.B_SHARE && account >= 0)
			account += 2;
		int decimals = kind == Kind.STOCK || kind == Kind.INDEX ? 2 : 3;
		int currency = kind == Kind.B_SHARE ? (setcode == 1 ? 1 : 2) : setcode == US ? 1 : tdxStaticFuns.IsHKStockDomain(setcode) ? 2 : 0;
		int unit = setcode == US ? 1 : setcode == TAIWAN ? 1000 : kind == Kind.BOND ? 10 : code.startsWith("688") || code.startsWith("689") ? 200 : 100;
		String unitName = kind == Kind.BOND ? "张" : kind == Kind.FUND ? "份" : "股";
		return new JSONArray().put(setcode).put(account).put(decimals).put(kind == Kind.BOND ? 0 : -1)
				.put(currency).put(unit).put(unitName).toString();
	}

	/** Whether the exchange gives a security's Level-2 data (GETHQGGL2FLAG): Shanghai's and Shenzhen's shares. */
	static boolean level2(String code, int setcode) {
		return (setcode == 0 || setcode == 1) && kind(code, setcode) == Kind.STOCK;
	}

	/** The breed type (hqcfg/breedlable_<type>.xml): ZS an index, KCB a STAR share, AGG the others. */
	static String breedType(String code, int setcode) {
		if (kind(code, setcode) == Kind.INDEX)
			return "ZS";
		return code != null && (code.startsWith("688") || code.startsWith("689")) ? "KCB" : "AGG";
	}

	/**
	 * The limit-up (up 1) or limit-down price from the last close, with the given decimals: 5% for ST names,
	 * 20% on ChiNext and STAR, 30% in Beijing, else 10%; "" for indexes, bonds, Hong Kong, the US and Singapore, which have none.
	 */
	public static String limitPrice(String name, String code, int setcode, String close, int up, int decimals) {
		Kind kind = kind(code, setcode);
		BigDecimal last;
		try {
			last = new BigDecimal(close.trim());
		} catch (RuntimeException e) {
			return "";
		}
		if (kind == Kind.INDEX || kind == Kind.BOND || setcode == US || setcode == SINGAPORE || last.signum() <= 0
				|| tdxStaticFuns.IsHKStockDomain(setcode))
			return "";
		String c = code == null ? "" : code;
		int percent = name != null && name.toUpperCase().contains("ST") ? 5
				: c.startsWith("300") || c.startsWith("301") || c.startsWith("688") || c.startsWith("689") ? 20
				: setcode == 2 ? 30 : 10;
		BigDecimal rate = BigDecimal.valueOf(up == 1 ? 100 + percent : 100 - percent).movePointLeft(2);
		return last.multiply(rate).setScale(decimals > 0 ? decimals : 2, RoundingMode.HALF_UP).toPlainString();
	}
}
