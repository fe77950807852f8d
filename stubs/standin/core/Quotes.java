// Stand-in for the quotes that the native core (libTdxAndroidCore, not in the project) fetched from the
// quote server for its controls and handed to the Java side: read from the servers' stand-in's securities
// table (standin.server.Data), in the forms that the Java callers parse.
package standin.core;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.server.Data;

final class Quotes {
	private Quotes() {
	}

	/** A price with the security's decimals. */
	static String price(JSONObject s, double p) {
		return String.format(java.util.Locale.ROOT, "%." + s.optInt("decimals", 2) + "f", p);
	}

	/** The change from the last close in percent, as "1.30%". */
	static String percent(JSONObject s) {
		double close = s.optDouble("close");
		return close > 0 ? String.format(java.util.Locale.ROOT, "%.2f%%", (s.optDouble("now") - close) * 100 / close) : "";
	}

	/**
	 * The quote header's data (CMobilePzxx, UIHqGgView's 268488773): [setcode, code, name, price, change %,
	 * last close, flag, industry, special type, date, time, icon, volume]; null for a security not in the table.
	 */
	static String header(int setcode, String code) {
		JSONObject s = Data.security(setcode, code);
		if (s == null)
			return null;
		return new JSONArray().put(setcode).put(code).put(s.optString("name")).put(price(s, s.optDouble("now")))
				.put(percent(s)).put(price(s, s.optDouble("close"))).put(0).put(0).put(0).put(0).put(0).put(0)
				.put(s.optLong("volume")).toString();
	}
}
