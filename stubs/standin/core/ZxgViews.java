// Stand-in for the native watch-list views of libTdxAndroidCore (not in the project): CUIZsHqZxgView
// gave its Java page the current group's securities, then their quotes and the index header's, and
// deleted a security or switched the group when the page asked; CUIZsHqZxgEditView gave the editor the
// list and kept the edited one. The list is ZxgStore's, the quotes those of the servers' securities table.
package standin.core;

import android.os.Handler;
import android.os.Looper;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.server.Data;

final class ZxgViews {
	private ZxgViews() {
	}

	/** The pages' messages (UIZsHqZxgView's JAMSG_*); the editor's 3 is JAMSG_RECORDZXG. */
	static final int LOADZXGINFO = 1, SETZXGINFO = 2, REQZXGDATA = 3, ANSZXGDATA = 4, SETZSINFO = 5,
			DELETZXG = 6, SETZSSTKINFO = 10, SETGROUPNAME = 12, RECORDZXG = 3;
	/** UIViewBase's notice that the page is shown again (tdxActivity): the list may have changed meanwhile. */
	static final int VIEWACTIVITY = 268496897;

	/** The index header's securities of each page, by slot: [setcode, code]. */
	private static final Map<Long, Map<Integer, JSONArray>> indexes = new HashMap<>();

	/** Answers a watch-list page's notification; false when the view is not one. */
	static boolean notify(UIViewBase view, int msg, tdxParam p, long handle) throws Exception {
		String nativeClass = ReflectionHelpers.getField(view, "mNativeClass");
		if ("CUIZsHqZxgEditView".equals(nativeClass)) {
			if (msg == LOADZXGINFO)
				later(view, SETZXGINFO, list(Core.zxgGroup));
			else if (msg == RECORDZXG)
				ZxgStore.setAll(Core.zxgGroup, p.getParamByNo(0));
			return true;
		}
		if (!"CUIZsHqZxgView".equals(nativeClass))
			return false;
		switch (msg) {
		case SETGROUPNAME:
			Core.zxgGroup = ZxgStore.groupOf(p.getParamByNo(0));
			later(view, SETZXGINFO, list(Core.zxgGroup));
			break;
		case DELETZXG:
			ZxgStore.delete(Core.zxgGroup, p.getParamByNo(1), p.getIntParamByNo(0, 0));
			// fall through: the list again
		case LOADZXGINFO:
		case VIEWACTIVITY:
			later(view, SETZXGINFO, list(Core.zxgGroup));
			break;
		case SETZSSTKINFO:
			indexes.computeIfAbsent(handle, h -> new HashMap<>()).put(p.getIntParamByNo(0, 0),
					new JSONArray().put(p.getIntParamByNo(1, 0)).put(p.getParamByNo(2)));
			break;
		case REQZXGDATA: {
			JSONArray rows = new JSONArray(), all = new JSONArray(ZxgStore.all(Core.zxgGroup));
			for (int i = 0; i < all.length(); i++) {
				JSONObject s = Data.security(all.getJSONArray(i).optInt(0), all.getJSONArray(i).optString(1));
				if (s != null)
					rows.put(row(s));
			}
			later(view, ANSZXGDATA, rows.toString());
			Map<Integer, JSONArray> slots = indexes.get(handle);
			for (int slot = 0; slots != null && slot < 3; slot++) {
				JSONArray one = slots.get(slot);
				JSONObject s = one == null ? null : Data.security(one.optInt(0), one.optString(1));
				if (s != null) {
					JSONArray r = row(s);
					later(view, SETZSINFO, slot, new JSONArray().put(r.get(0)).put(r.get(1)).put(r.get(2)).put(r.get(3))
							.put(r.get(4)).put(r.get(5)).put(r.get(8)).toString());
				}
			}
			break;
		}
		default:
			return false;
		}
		return true;
	}

	/** A group's securities as [[setcode, code, name], ...], names from the securities table. */
	static String list(String group) throws Exception {
		JSONArray all = new JSONArray(ZxgStore.all(group)), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			int setcode = all.getJSONArray(i).optInt(0);
			String code = all.getJSONArray(i).optString(1);
			JSONObject s = Data.security(setcode, code);
			out.put(new JSONArray().put(setcode).put(code).put(s == null ? "" : s.optString("name")));
		}
		return out.toString();
	}

	/**
	 * A quote row as the list reads it: [setcode, code, name, close, change %, price, volume, volume as a
	 * number, change, market value, PE, turnover, market value as a number, speed, flag, volume ratio].
	 * Market value is price x total shares, in 亿 (as a number too), in 万亿 from 10000亿 on; PE price / earnings
	 * per share; turnover the volume in % of the float shares; the volume ratio today's volume / the past five
	 * days' average (the plain ratio: the quote has no time of day, and its trades end at the close, where the
	 * per-minute ratio is the same); the flag's bit 2 margin trading. A security without the figures (an index,
	 * a new issue) has "" and 0.
	 */
	static JSONArray row(JSONObject s) throws Exception {
		String f = "%." + s.optInt("decimals", 2) + "f";
		double close = s.optDouble("close", 0), now = s.optDouble("now", 0), lots = s.optLong("volume");
		double yi = now * s.optDouble("shares", 0) / 1e8, eps = s.optDouble("eps", 0), floats = s.optDouble("floatshares", 0),
				vol5 = s.optDouble("vol5", 0);
		String pct = close > 0 ? String.format(Locale.ROOT, "%.2f%%", (now - close) * 100 / close) : "";
		String zsz = yi <= 0 ? "" : yi >= 10000 ? String.format(Locale.ROOT, "%.2f万亿", yi / 10000)
				: String.format(Locale.ROOT, "%.2f亿", yi);
		return new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name"))
				.put(String.format(Locale.ROOT, f, close)).put(pct).put(String.format(Locale.ROOT, f, now))
				.put("" + s.optLong("volume")).put(s.optLong("volume")).put(String.format(Locale.ROOT, f, now - close))
				.put(zsz).put(eps != 0 ? String.format(Locale.ROOT, "%.2f", now / eps) : "")
				.put(floats > 0 ? String.format(Locale.ROOT, "%.2f%%", lots * 100 * 100 / floats) : "").put(yi)
				.put(speed(s, close)).put(s.optBoolean("margin") ? 2 : 0)
				.put(vol5 > 0 ? String.format(Locale.ROOT, "%.2f", lots / vol5) : "");
	}

	/**
	 * 涨速: the change in % of the last trade's price from that of the last trade at or before five minutes
	 * earlier (the close when there is none), "" without trades (ticks.json).
	 */
	private static String speed(JSONObject s, double close) throws Exception {
		JSONArray ticks = Data.ticks(s.optInt("setcode"), s.optString("code"));
		if (ticks.length() == 0)
			return "";
		JSONArray last = ticks.getJSONArray(ticks.length() - 1);
		double before = close;
		for (int i = 0; i < ticks.length() && seconds(ticks.getJSONArray(i).getInt(0)) <= seconds(last.getInt(0)) - 300; i++)
			before = ticks.getJSONArray(i).getDouble(1);
		return String.format(Locale.ROOT, "%.2f%%", (last.getDouble(1) - before) * 100 / before);
	}

	/** A time HHMMSS in seconds of the day. */
	private static int seconds(int hhmmss) {
		return hhmmss / 10000 * 3600 + hhmmss / 100 % 100 * 60 + hhmmss % 100;
	}

	private static void later(UIViewBase view, int msg, String json) {
		later(view, msg, 0, json);
	}

	/** The page's answer, later on the main looper, as the core sent it: [number, JSON]. */
	private static void later(UIViewBase view, int msg, int no, String json) {
		new Handler(Looper.getMainLooper()).post(() -> view.SendNotify(msg, no, json, 0));
	}
}
