// Stand-in for the native side of the quote screens' views and controls (libTdxAndroidCore, not in the
// project): the market zones, the rise/fall bar, the ranking and sector grids, the new-issue calendar,
// the recently viewed list, the main-force monitor and the option T quote. The core drew their lists;
// what it handed back to the Java side (zone titles, a grid's rows, the stock that a row opens, the
// lists that Java views draw) is worked out here from the quote server's data (standin.server), and a
// tap on a row opens the stock as the core did: a GGVIEW callback message to the root view.
package standin.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ViewV3.UIZljkEditViewV3;
import com.syvitix.javaControl.tdxGridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.Data;
import standin.server.HqListServer;
import com.syvitix.AndroidCore.HandleMessage;

final class HqViews {
	private HqViews() {
	}

	/** HandleMessage.TDXMSG_CALLBACKMSG: a callback message (JSON) to the root view. */
	static final int TDXMSG_CALLBACKMSG = 268496899;
	/** View ids of the sector list's stocks (UIHqBkzsSubView). */
	static final int VIEW_BKZSSUB = 543162368;

	/** Each control's zone (its JSON), grid, list of securities and sort (column, descending). */
	private static final Map<Long, JSONObject> zones = new HashMap<>();
	private static final Map<Long, tdxGridView> grids = new HashMap<>();
	private static final Map<Long, List<JSONObject>> lists = new HashMap<>();
	private static final Map<Long, int[]> sorts = new HashMap<>();

	static void later(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	static tdxParam param(String... values) {
		tdxParam p = new tdxParam();
		for (int i = 0; i < values.length; i++)
			p.setTdxParam(i, i == 0 && values[i].matches("-?\\d+") ? tdxParam.TDXPARAM_INT : tdxParam.TDXPARAM_STR, values[i]);
		return p;
	}

	/** The native class that a view or control was made as (mNativeClass, mszNativeCtrlClass). */
	private static String nativeClass(Object viewOrCtrl, String field) {
		Object name = ReflectionHelpers.getField(viewOrCtrl, field);
		return name == null ? "" : name.toString();
	}

	// ---- views

	static int onViewNotify(UIViewBase view, int msg, tdxParam p, long handle) {
		switch (nativeClass(view, "mNativeClass")) {
		case "CUIHqxgrlView":
			if (msg == 1)
				later(() -> view.onNotify(2, param("" + HqListServer.day(0), xgrl(p.getParamByNo(0))), handle));
			return 1;
		case "UMobileZjllV2":
			return zjll(view, msg, handle);
		case "CUIHqQqView":
			return options(view, msg, p, handle);
		default:
			return 0;
		}
	}

	/** The underlying ("setcode:code") of each option T quote view. */
	private static final Map<Long, String> underlyings = new HashMap<>();

	/**
	 * The option T quote (CUIHqQqView): 4 the expiry months of an underlying ([setcode, code]; with no code,
	 * which the view sends as "null", the first that has options) as [[long month], ...] (1); 3 a month's strikes (2) and then the quotes (5):
	 * a call and a put row for each strike, the underlying's row last.
	 */
	private static int options(UIViewBase view, int msg, tdxParam p, long handle) {
		if (msg == 4) {
			String code = p.getParamByNo(1);
			String u = code == null || code.isEmpty() || code.equals("null") ? "" : p.getParamByNo(0) + ":" + code;
			List<JSONObject> all = HqListServer.options(u);
			underlyings.put(handle, all.isEmpty() ? u : all.get(0).optJSONObject("option").optString("underlying"));
			JSONArray months = new JSONArray();
			for (int m = 0; m < 12; m++)
				for (JSONObject o : all)
					if (o.optJSONObject("option").optInt("month") == m) {
						months.put(new JSONArray().put(HqListServer.longMonth(m)));
						break;
					}
			later(() -> view.onNotify(1, param("0", months.toString()), handle));
			return 1;
		}
		if (msg != 3)
			return 0;
		int month = p.getIntParamByNo(0, 0);
		JSONArray strikes = new JSONArray(), rows = new JSONArray();
		String u = underlyings.getOrDefault(handle, "");
		try {
			for (JSONObject o : HqListServer.options(u)) {
				JSONObject opt = o.optJSONObject("option");
				if (HqListServer.longMonth(opt.optInt("month")) != month)
					continue;
				String k = String.format(Locale.ROOT, "%.3f", opt.optDouble("strike"));
				if (strikes.length() == 0 || !strikes.getJSONArray(strikes.length() - 1).getString(0).equals(k))
					strikes.put(new JSONArray().put(k));
				rows.put(qqRow(o));
			}
			String[] us = u.split(":");
			JSONObject under = us.length == 2 ? Data.security(Integer.parseInt(us[0]), us[1]) : null;
			if (under != null)
				rows.put(qqRow(under));
		} catch (Exception e) {
			return 0;
		}
		later(() -> {
			view.onNotify(2, param("0", strikes.toString()), handle);
			view.onNotify(5, param("0", rows.toString()), handle);
		});
		return 1;
	}

	/** A T quote row: [setcode, code, name, price, change, change %, amount, volume, ...]. */
	private static JSONArray qqRow(JSONObject s) {
		String f = "%." + s.optInt("decimals", 2) + "f";
		return new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name"))
				.put(String.format(Locale.ROOT, f, s.optDouble("now"))).put(String.format(Locale.ROOT, f, HqListServer.change(s)))
				.put(String.format(Locale.ROOT, "%.2f", HqListServer.pct(s))).put(String.format(Locale.ROOT, "%.0f", s.optDouble("amount")))
				.put("" + s.optLong("volume")).put("-").put("-").put(String.format(Locale.ROOT, f, s.optDouble("close")));
	}

	/** The recently viewed stocks (the "hqggzjll" group, newest first) as [[setcode, code, name], ...]. */
	private static JSONArray viewed() throws Exception {
		JSONArray all = new JSONArray(ZxgStore.all("hqggzjll")), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = Data.security(all.getJSONArray(i).optInt(0), all.getJSONArray(i).optString(1));
			if (s != null)
				out.put(new JSONArray().put(s.optInt("setcode")).put(s.optString("code")).put(s.optString("name")));
		}
		return out;
	}

	/** Recently viewed (UMobileZjllV2): 1 load the list (2, with the columns 7), 3 its quotes (4). */
	private static int zjll(UIViewBase view, int msg, long handle) {
		try {
			if (msg == 1) {
				JSONArray list = viewed();
				later(() -> {
					view.onNotify(7, param("0", "[{\"Name\":\"最新\",\"ColId\":6,\"Width\":0},"
							+ "{\"Name\":\"涨幅%\",\"ColId\":14,\"Width\":0}]"), handle);
					view.onNotify(2, param("0", list.toString()), handle);
				});
			} else if (msg == 3) {
				JSONArray list = viewed(), rows = new JSONArray();
				for (int i = 0; i < list.length(); i++)
					rows.put(hqggInfo(Data.security(list.getJSONArray(i).getInt(0), list.getJSONArray(i).getString(1))).toString());
				later(() -> view.onNotify(4, param("0", rows.toString()), handle));
			} else
				return 0;
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	/** A security's quote as the Java lists read it (tdxHQGGInfo): names, prices, change %, with the rise and fall colours. */
	static JSONObject hqggInfo(JSONObject s) throws Exception {
		String f = "%." + s.optInt("decimals", 2) + "f";
		double c = HqListServer.change(s);
		int color = Core.color(c > 0 ? "Up" : c < 0 ? "Down" : "Level");
		return new JSONObject().put("setcode", s.optInt("setcode")).put("Code", s.optString("code"))
				.put("Name", s.optString("name")).put("Close", String.format(Locale.ROOT, f, s.optDouble("close")))
				.put("Now", String.format(Locale.ROOT, f, s.optDouble("now"))).put("CLR_Now", color)
				.put("ZAF", String.format(Locale.ROOT, "%.2f%%", HqListServer.pct(s))).put("CLR_ZAF", color)
				.put("Amount", String.format(Locale.ROOT, "%.0f", s.optDouble("amount")));
	}

	/** The new-issue calendar: each issue as a JSON string; the HK calendar has none. */
	private static String xgrl(String type) {
		JSONArray list = new JSONArray();
		if (!"HKXG".equals(type))
			for (JSONObject s : HqListServer.newIssues())
				list.put(s.toString());
		return list.toString();
	}

	// ---- controls

	static int onCtrlNotify(baseContrlView ctrl, int msg, tdxParam p, long handle) {
		switch (nativeClass(ctrl, "mszNativeCtrlClass")) {
		case "CUMobileHqZone":
			return zone(ReflectionHelpers.getField(ctrl, "mOwnerView"), handle, msg, p);
		case "UMobileZdjsBarV3":
			if (msg == 1)
				later(() -> {
					int[] n = HqListServer.upDown();
					ctrl.onNotify(2, param("0", "{\"N\":" + n[0] + ",\"A\":" + n[1] + "}"), handle);
				});
			return 1;
		case "UMobileZljkV2":
			// 1 the moves (cleared and set by market: 2/3 Shanghai, 4/5 Shenzhen, 6 done); 7 settings changed
			if (msg == 1 || msg == 7)
				later(() -> moves(ctrl, handle));
			return 1;
		case "UMobileXxpkV2":
			// the rise/fall counts (880005) to the monitor's page: {N up, A down, M all}
			if (msg == 1 && "880005".equals(p.getParamByNo(1))) {
				UIViewBase page = ReflectionHelpers.getField(ctrl, "mOwnerView");
				later(() -> {
					int[] n = HqListServer.upDown();
					page.onNotify(HandleMessage.TDXMSG_HQBASE_REFRESHVIEW, param("0", "{\"N\":" + n[0] + ",\"A\":" + n[1] + ",\"M\":" + (n[0] + n[1] + n[2]) + "}"), handle);
				});
				return 1;
			}
			return 0;
		case "UMobileHq":
			// 268488739: the list of a screen (537395200 the A shares by change); 268488741: a domain,
			// name, target, column type, sort type and sort column
			if (msg == HandleMessage.TDXMSG_HQBASE_SETSCLX)
				return fill(handle, HqListServer.domain(6), HqListServer.COL_PCT, true);
			// fall through
		case "UMobileHqBlock":
			if (msg == HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE)
				return fill(handle, HqListServer.domain(p.getIntParamByNo(0, -1)), p.getIntParamByNo(5, HqListServer.COL_PCT),
						descending(p.getParamByNo(4)));
			return 0;
		case "UMobileSubHq":
			// 268488764: a sector's code, name, sort type, column name
			if (msg == HandleMessage.TDXMSG_HQBASE_SETSUBHQINFO)
				return fill(handle, HqListServer.members(p.getParamByNo(0)), HqListServer.COL_PCT, descending(p.getParamByNo(2)));
			return 0;
		default:
			return 0;
		}
	}

	/**
	 * The day's main-force moves of each market, newest first, of the kinds that the monitor's settings
	 * (syscfg/zljksz.ini [ZLJK] TYPEn, 1 unless set to 0) keep: {T time, N name, W move, S colour, D setcode, C code}.
	 */
	private static void moves(baseContrlView ctrl, long handle) {
		for (int market : new int[] {1, 0}) {
			List<JSONObject> list = new ArrayList<>();
			JSONArray all = Data.securities();
			try {
				for (int i = 0; i < all.length(); i++) {
					JSONObject s = all.getJSONObject(i);
					JSONArray moves = s.optJSONArray("moves");
					for (int j = 0; s.optInt("setcode") == market && moves != null && j < moves.length(); j++) {
						JSONObject m = moves.getJSONObject(j);
						int type = m.optInt("type");
						if (Core.iniGet("syscfg/zljksz.ini", "ZLJK", "TYPE" + type, "1").equals("0"))
							continue;
						double c = HqListServer.change(s);
						list.add(new JSONObject().put("T", m.optString("time")).put("N", s.optString("name"))
								.put("W", UIZljkEditViewV3.g_DeepWarnMoreTypeStr[type]).put("S", Core.color(c > 0 ? "Up" : c < 0 ? "Down" : "Level"))
								.put("D", market).put("C", s.optString("code")));
					}
				}
			} catch (Exception e) {
				return;
			}
			list.sort((a, b) -> b.optString("T").compareTo(a.optString("T")));
			JSONArray rows = new JSONArray();
			for (JSONObject m : list)
				rows.put(m.toString());
			ctrl.onNotify(market == 1 ? 2 : 4, param("0"), handle);
			ctrl.onNotify(market == 1 ? 3 : 5, param("0", rows.toString()), handle);
		}
		ctrl.onNotify(6, param("0"), handle);
	}

	/** A zone: its info (5: JSON, number) gives the view its title; "more" (3) opens its list. */
	private static int zone(UIViewBase view, long handle, int msg, tdxParam p) {
		try {
			if (msg == 5) {
				JSONObject zone = new JSONObject(p.getParamByNo(0));
				zone.put("no", p.getParamByNo(1));
				zones.put(handle, zone);
				if (view != null)
					view.onNotify(HandleMessage.TDXMSG_HQBASE_SETHQSCZONETITLE, param(zone.optString("no"), zone.optString("szName")), handle);
				return 1;
			}
			JSONObject zone = zones.get(handle);
			if (msg != 3 || zone == null || view == null)
				return 0;
			if (zone.optString("szType").equals("xgrl"))
				view.onNotify(HandleMessage.TDXMSG_HQBASE_XGRLCLICK, param(zone.optString("nDomain", "0"), zone.optString("szFlphColType"),
						zone.optString("MoreUIID")), handle);
			else
				view.onNotify(HandleMessage.TDXMSG_HQBASE_OPENFLPH, param(zone.optString("szName"), zone.optString("nDomain") + "|"
						+ zone.optString("nHostType") + "|" + zone.optString("nSortColID") + "|" + zone.optString("nSortType")
						+ "|" + zone.optString("szFlphColType") + "|" + zone.optString("szSubCode")), handle);
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	/** A list's sort type: 0 and 2 ascending, 1 descending, none (-1) the list's own order, largest first. */
	private static boolean descending(String sortType) {
		return !"0".equals(sortType) && !"2".equals(sortType);
	}

	// ---- grids: the rows of a list, each a security; row 0 is the header

	/** A grid joins its control; the sector list shows all sectors (10000) until it is asked for a kind. */
	static void relate(long ctrl, tdxGridView grid) {
		grids.put(ctrl, grid);
		Object c = Core.objects.get(ctrl);
		if (c != null && nativeClass(c, "mszNativeCtrlClass").equals("UMobileHqBlock"))
			fill(ctrl, HqListServer.domain(10000), HqListServer.COL_PCT, true);
	}

	private static int fill(long ctrl, List<JSONObject> list, int col, boolean descending) {
		if (list == null)
			list = new ArrayList<>();
		lists.put(ctrl, new ArrayList<>(list));
		sorts.put(ctrl, new int[] {col, descending ? 1 : 0});
		show(ctrl);
		return 1;
	}

	private static void show(long ctrl) {
		List<JSONObject> list = lists.get(ctrl);
		int[] sort = sorts.get(ctrl);
		HqListServer.sort(list, sort[0], sort[1] == 1);
		tdxGridView grid = grids.get(ctrl);
		if (grid == null)
			return;
		grid.SetGridColNum(HqListServer.COLUMNS.length, 1);
		grid.SetGridColWidth(tdxAppFuncs.getInstance().GetWidth() / HqListServer.COLUMNS.length);
		grid.SetGridRow(list.size() + 1);
		grid.onDataReced();
	}

	/** A header tap sorts by its column, the same column again the other way. */
	static void clickHeader(long ctrl, int col) {
		int[] sort = sorts.get(ctrl);
		if (sort == null || col < 1)
			return;
		sort[1] = sort[0] == col ? 1 - sort[1] : 1;
		sort[0] = col;
		show(ctrl);
	}

	/** A row tap: a sector opens its stocks, a stock its quote screen (with the list to page through). */
	static void clickRow(long ctrl, int row) {
		List<JSONObject> list = lists.get(ctrl);
		if (list == null || row < 1 || row > list.size())
			return;
		JSONObject s = list.get(row - 1);
		if (s.optString("type").equals("block")) {
			Bundle data = new Bundle();
			data.putString("domain", s.optString("code"));
			data.putString("name", s.optString("name"));
			data.putString("setcode", s.optString("setcode"));
			tdxAppFuncs.getInstance().OpenMainView(VIEW_BKZSSUB, 2, data);
			return;
		}
		JSONArray refs = new JSONArray();
		for (JSONObject one : list)
			refs.put(HqListServer.stockRef(one));
		openStock(refs, row - 1);
	}

	/** GGVIEW: the stocks to page through and the one to show, as the core sent it to the root view. */
	static void openStock(JSONArray refs, int index) {
		tdxCallBackMsg msg = new tdxCallBackMsg(tdxCallBackMsg.MT_GGVIEW);
		msg.SetParam(refs);
		msg.SetParam(index);
		tdxAppFuncs.getInstance().GetRootView().SendNotify(TDXMSG_CALLBACKMSG, 0, msg.GetMsgString(), 0L);
	}
}
