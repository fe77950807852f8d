// Stand-in for the native side of a stock's screen (libTdxAndroidCore, not in the project): the controls
// that the core fed with the quote server's data for the Java side to show: the quote header (CMobilePzxx:
// its page gets the name, price and change and the breed type, again each time it is shown), the order book
// (UMobileXxpkV2: its bid and ask levels, five or, with Level-2 data, ten), the Level-2 thousand-level book
// (UIQdpkView: all the levels that the data has), the tick list (UMobileTickV2: the trades, newest last) and the
// index bar or the bottom tool's index panel (UMobileZsCtrlV2, CUIZsToolV3: the indexes of hqcfg/zstoolbar.xml
// for A shares, with their quotes). Their data is the servers' stand-in's
// (standin.server.Data: securities.json and ticks.json); answers come later on the main looper.
package standin.core;


import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UIQdpkView;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.UIZsToolView;
import com.syvitix.ViewV3.UIZsToolV3;
import com.syvitix.hqControl.mobileHqGg;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.server.Data;

final class GgViews {
	private GgViews() {
	}

	/** UIHqGgView's notifications of the quote header's data and of the security's kind ({"BreedType"}). */
	static final int PZXX_HQDATA = 268488773, PZXX_INFO = 268488788;

	/** The security of each control ([setcode, code]), as the Java side set it. */
	private static final Map<Long, Object[]> stocks = new HashMap<>();

	/** UIViewBase's notification that a view is shown. */
	static final int VIEW_ACTIVITY = 268496897;

	static int onViewNotify(UIViewBase view, int msg, tdxParam p, long handle) {
		// the index bar shown, or the bottom tool's index panel (UIZsToolV3) opened or asked to refresh
		if (view instanceof UIZsToolView && msg == VIEW_ACTIVITY
				|| view instanceof UIZsToolV3 && (msg == VIEW_ACTIVITY || msg == UIZsToolV3.JAMSG_REFRESH)) {
			String indexes = indexes();
			HqViews.later(() -> view.onNotify(UIZsToolView.JAMSG_SETZSINFO, param("0", indexes), handle));
			return 1;
		}
		// a stock's page shown (opened or swiped to): the core asks for its quote again, which the header shows
		if (view instanceof UIHqGgView && msg == VIEW_ACTIVITY) {
			tdxGgxxUtil stock = ReflectionHelpers.getField(view, "mTdxGgxx");
			if (stock != null)
				sendHeader(view, stock.mSetCode, stock.mszZqdm);
			return 1;
		}
		return 0;
	}

	/** A page's quote header (PZXX_HQDATA) and its breed type (PZXX_INFO: the bottom tool's indexes), later. */
	private static void sendHeader(UIViewBase page, int setcode, String code) {
		String quote = header(setcode, code);
		if (quote == null)
			return;
		String info = "{\"BreedType\":\"" + Market.breedType(code, setcode) + "\"}";
		HqViews.later(() -> {
			page.SendNotify(PZXX_HQDATA, 0, quote, 0);
			page.SendNotify(PZXX_INFO, 0, info, 0);
		});
	}

	/** The index bar's indexes (at most three) with their quotes: {setcode, code, name, jc, now, close, zd, zdf, max, min, open,
	 * cjje: the amount}. */
	static String indexes() {
		JSONArray bar = tdxProcessHq.getInstance().GetTdxZsBarCfg().GetZsJsArrByTypeID("AGG"), out = new JSONArray();
		for (int i = 0; i < bar.length() && out.length() < 3; i++) {
			JSONObject item = bar.optJSONObject(i), s = item == null ? null : Data.security(item.optInt("setcode"), item.optString("code"));
			if (s == null)
				continue;
			try {
				out.put(new JSONObject().put("setcode", s.optInt("setcode")).put("code", s.optString("code"))
						.put("name", s.optString("name")).put("jc", item.optString("jc")).put("now", price(s, s.optDouble("now")))
						.put("close", price(s, s.optDouble("close"))).put("zd", price(s, s.optDouble("now") - s.optDouble("close")))
						.put("zdf", percent(s)).put("max", s.optDouble("high")).put("min", s.optDouble("low"))
						.put("open", s.optDouble("open")).put("cjje", String.format(Locale.ROOT, "%.2f亿", s.optDouble("amount") / 1e8)));
			} catch (org.json.JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return out.toString();
	}

	static int onCtrlNotify(baseContrlView ctrl, int msg, tdxParam p, long handle) {
		if (msg == HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX) {
			stocks.put(handle, new Object[] {p.getIntParamByNo(2, -1), p.getParamByNo(0)});
			return 0;
		}
		if (ctrl instanceof mobileHqGg && msg == mobileHqGg.JAMSG_REFRESH && p.getParamNum() >= 2) {
			UIViewBase page = ReflectionHelpers.getField(ctrl, "mOwnerView");
			if (page != null)
				sendHeader(page, p.getIntParamByNo(0, -1), p.getParamByNo(1));
			return 1;
		}
		if (ctrl instanceof UIXxpkView && msg == UIXxpkView.JAMSG_GETXXPK) {
			stocks.put(handle, new Object[] {p.getIntParamByNo(0, -1), p.getParamByNo(1)});
			JSONObject s = security(handle);
			if (s != null)
				HqViews.later(() -> ctrl.onNotify(UIXxpkView.JAMSG_SETXXPK, param(price(s, s.optDouble("close")), book(s)), handle));
			return 1;
		}
		if (ctrl instanceof UIQdpkView && msg == UIQdpkView.JAMSG_GETDATA) {
			JSONObject s = security(handle);
			if (s != null)
				HqViews.later(() -> thousandLevels(ctrl, s, handle));
			return 1;
		}
		if (ctrl instanceof UITickView && msg == UITickView.JAMSG_GETTICK) {
			JSONObject s = security(handle);
			if (s != null)
				HqViews.later(() -> ctrl.onNotify(UITickView.JAMSG_SETTICK, param("0", ticks(s, p.getIntParamByNo(0, 0))), handle));
			return 1;
		}
		return 0;
	}

	private static tdxParam param(String p0, String p1) {
		tdxParam p = new tdxParam();
		p.setTdxParam(0, 3, p0);
		p.setTdxParam(1, 3, p1);
		return p;
	}

	private static JSONObject security(long handle) {
		Object[] stock = stocks.get(handle);
		return stock == null ? null : Data.security((Integer) stock[0], (String) stock[1]);
	}

	/** A price with the security's decimals. */
	static String price(JSONObject s, double p) {
		return String.format(Locale.ROOT, "%." + s.optInt("decimals", 2) + "f", p);
	}

	/** The change from the last close in percent, as "1.30%". */
	static String percent(JSONObject s) {
		double close = s.optDouble("close");
		return close > 0 ? String.format(Locale.ROOT, "%.2f%%", (s.optDouble("now") - close) * 100 / close) : "";
	}

	/**
	 * The quote header's data: [setcode, code, name, price, change %, last close, flag, industry, special
	 * type, date, time, icon, volume]; null for a security not in the table.
	 */
	static String header(int setcode, String code) {
		JSONObject s = Data.security(setcode, code);
		if (s == null)
			return null;
		return new JSONArray().put(setcode).put(code).put(s.optString("name")).put(price(s, s.optDouble("now")))
				.put(percent(s)).put(price(s, s.optDouble("close"))).put(0).put(0).put(0).put(0).put(0).put(0)
				.put(s.optLong("volume")).toString();
	}

	/** The order book: one {Sellp, Sellv, Buyp, Buyv} a level, best first; none for a security without one. */
	static String book(JSONObject s) {
		JSONArray levels = new JSONArray();
		JSONArray sp = s.optJSONArray("sellp"), sv = s.optJSONArray("sellv"), bp = s.optJSONArray("buyp"), bv = s.optJSONArray("buyv");
		for (int i = 0; sp != null && bp != null && i < Math.min(sp.length(), bp.length()); i++)
			levels.put(new JSONObject(Map.of("Sellp", price(s, sp.optDouble(i)), "Sellv", "" + sv.optLong(i),
					"Buyp", price(s, bp.optDouble(i)), "Buyv", "" + bv.optLong(i))));
		return levels.toString();
	}

	/**
	 * The thousand-level book (Level-2): each side's levels, best first, as {P price, V volume}; then each
	 * side's total volume (SV, BV) and its average price (SP, BP), with the last close (C).
	 */
	private static void thousandLevels(baseContrlView book, JSONObject s, long handle) {
		JSONObject info = new JSONObject();
		String[][] sides = {{"sell", "S"}, {"buy", "B"}};
		int[][] msgs = {{UIQdpkView.JAMSG_CLEARSELL, UIQdpkView.JAMSG_SETSELLDATA}, {UIQdpkView.JAMSG_CLEARBUY, UIQdpkView.JAMSG_SETBUYDATA}};
		try {
			for (int side = 0; side < 2; side++) {
				JSONArray prices = s.optJSONArray(sides[side][0] + "p"), volumes = s.optJSONArray(sides[side][0] + "v"), levels = new JSONArray();
				double amount = 0;
				long total = 0;
				for (int i = 0; prices != null && i < prices.length(); i++) {
					levels.put(new JSONObject().put("P", price(s, prices.optDouble(i))).put("V", "" + volumes.optLong(i)).toString());
					amount += prices.optDouble(i) * volumes.optLong(i);
					total += volumes.optLong(i);
				}
				book.onNotify(msgs[side][0], param("0", ""), handle);
				book.onNotify(msgs[side][1], param("0", levels.toString()), handle);
				info.put(sides[side][1] + "V", "" + total).put(sides[side][1] + "P", total > 0 ? price(s, amount / total) : "");
			}
			book.onNotify(UIQdpkView.JAMSG_SETHQINFO, param("0", info.put("C", price(s, s.optDouble("close"))).toString()), handle);
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		book.onNotify(UIQdpkView.JAMSG_SETDATAOVER, param("0", ""), handle);
	}

	/**
	 * The last n trades (all for n <= 0), oldest first: {0 time, 1 price, 2 volume, 3 B or S, C the price's
	 * colour against the last close}.
	 */
	static String ticks(JSONObject s, int n) {
		JSONArray all = Data.ticks(s.optInt("setcode"), s.optString("code")), rows = new JSONArray();
		double close = s.optDouble("close");
		tdxColorSetV2 colors = tdxColorSetV2.getInstance();
		for (int i = n > 0 ? Math.max(0, all.length() - n) : 0; i < all.length(); i++) {
			JSONArray t = all.optJSONArray(i);
			int time = t.optInt(0);
			double price = t.optDouble(1);
			String color = price > close ? "Up" : price < close ? "Down" : "Level";
			rows.put(new JSONObject(Map.of("0", String.format(Locale.ROOT, "%02d:%02d", time / 10000, time / 100 % 100),
					"1", price(s, price), "2", "" + t.optLong(2), "3", t.optInt(3) == 0 ? "B" : "S",
					"C", colors.GetGGKPanKouColor(color))).toString());
		}
		return rows.toString();
	}
}
