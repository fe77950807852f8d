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
import com.syvitix.javaControl.tdxGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Data;
import standin.server.HqListServer;

final class HqViews {
	private HqViews() {
	}

	/** HandleMessage.TDXMSG_CALLBACKMSG: a callback message (JSON) to the root view. */
	static final int TDXMSG_CALLBACKMSG = 268496899;
	/** View ids of the sector list's stocks (UIHqBkzsSubView). */
	static final int VIEW_BKZSSUB = 543162368;

	/** The native class of each view and control handle, and each control's view. */
	private static final Map<Long, String> classes = new HashMap<>();
	private static final Map<Long, Long> parents = new HashMap<>();
	/** Each control's zone (its JSON), grid, list of securities and sort (column, descending). */
	private static final Map<Long, JSONObject> zones = new HashMap<>();
	private static final Map<Long, tdxGridView> grids = new HashMap<>();
	private static final Map<Long, List<JSONObject>> lists = new HashMap<>();
	private static final Map<Long, int[]> sorts = new HashMap<>();

	static void created(long handle, String nativeClass, long parent) {
		classes.put(handle, nativeClass == null ? "" : nativeClass);
		parents.put(handle, parent);
	}

	static void later(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	static tdxParam param(String... values) {
		tdxParam p = new tdxParam();
		for (int i = 0; i < values.length; i++)
			p.setTdxParam(i, i == 0 && values[i].matches("-?\\d+") ? tdxParam.TDXPARAM_INT : tdxParam.TDXPARAM_STR, values[i]);
		return p;
	}

	private static UIViewBase viewOf(long ctrl) {
		Object v = Core.objects.get(parents.get(ctrl));
		return v instanceof UIViewBase ? (UIViewBase) v : null;
	}

	// ---- views

	static int onViewNotify(UIViewBase view, int msg, tdxParam p, long handle) {
		switch (classes.getOrDefault(handle, "")) {
		case "CUIHqxgrlView":
			if (msg == 1)
				later(() -> view.onNotify(2, param("" + HqListServer.day(0), xgrl(p.getParamByNo(0))), handle));
			return 1;
		default:
			return 0;
		}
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
		switch (classes.getOrDefault(handle, "")) {
		case "CUMobileHqZone":
			return zone(handle, msg, p);
		case "UMobileZdjsBarV3":
			if (msg == 1)
				later(() -> {
					int[] n = HqListServer.upDown();
					ctrl.onNotify(2, param("0", "{\"N\":" + n[0] + ",\"A\":" + n[1] + "}"), handle);
				});
			return 1;
		case "UMobileHq":
			// 268488739: the list of a screen (537395200 the A shares by change); 268488741: a domain,
			// name, target, column type, sort type (1 descending) and sort column
			if (msg == 268488739)
				return fill(handle, HqListServer.domain(6), HqListServer.COL_PCT, true);
			if (msg == 268488741)
				return fill(handle, HqListServer.domain(p.getIntParamByNo(0, -1)), p.getIntParamByNo(5, HqListServer.COL_PCT),
						"1".equals(p.getParamByNo(4)));
			return 0;
		case "UMobileHqBlock":
			if (msg == 268488741)
				return fill(handle, HqListServer.domain(p.getIntParamByNo(0, -1)), p.getIntParamByNo(5, HqListServer.COL_PCT),
						"1".equals(p.getParamByNo(4)));
			return 0;
		case "UMobileSubHq":
			// 268488764: a sector's code, name, sort type, column name
			if (msg == 268488764)
				return fill(handle, HqListServer.members(p.getParamByNo(0)), HqListServer.COL_PCT, !"-1".equals(p.getParamByNo(2)));
			return 0;
		default:
			return 0;
		}
	}

	/** A zone: its info (5: JSON, number) gives the view its title; "more" (3) opens its list. */
	private static int zone(long handle, int msg, tdxParam p) {
		UIViewBase view = viewOf(handle);
		try {
			if (msg == 5) {
				JSONObject zone = new JSONObject(p.getParamByNo(0));
				zone.put("no", p.getParamByNo(1));
				zones.put(handle, zone);
				if (view != null)
					view.onNotify(268488751, param(zone.optString("no"), zone.optString("szName")), handle);
				return 1;
			}
			JSONObject zone = zones.get(handle);
			if (msg != 3 || zone == null || view == null)
				return 0;
			if (zone.optString("szType").equals("xgrl"))
				view.onNotify(268488775, param(zone.optString("nDomain", "0"), zone.optString("szFlphColType"),
						zone.optString("MoreUIID")), handle);
			else
				view.onNotify(268488753, param(zone.optString("szName"), zone.optString("nDomain") + "|"
						+ zone.optString("nHostType") + "|" + zone.optString("nSortColID") + "|" + zone.optString("nSortType")
						+ "|" + zone.optString("szFlphColType") + "|" + zone.optString("szSubCode")), handle);
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	// ---- grids: the rows of a list, each a security; row 0 is the header

	static void relate(long ctrl, tdxGridView grid) {
		grids.put(ctrl, grid);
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

	static JSONObject security(int setcode, String code) {
		return Data.security(setcode, code);
	}
}
