// Stand-in for the native core's broker table (libTdxAndroidCore, not in the project): the brokers that a
// trade login can choose, their trade kinds, login modes and branches, read from Brokers.FILE under the user
// path. Trade kinds are masks: 0x01 ordinary, 0x02 credit, 0x04 futures, 0x08 HK, 0x10 options. The answers
// carry the keys that tdxV2QsTradeInfo and tdxV2SelQsInfo read. The native branch list (CUIJyXzyybView) hands
// its page the broker's branches and records the one chosen ([Yyb] of the core's settings, by broker), which
// is then the broker's branch that a login starts from. The table holds each broker that the program serves;
// the list that a login offers (its count and its entries by index) is the program's current broker alone
// (qscfg.ini's QSID, or the one that 切换券商 chose and tdxAppFuncs.SetCurQsID handed on), as more than one
// there would make the login ask for a broker of its own.
package standin.core;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Brokers {
	private Brokers() {
	}

	static final String FILE = "syscfg/tdxqs.json";
	/** UIJyXzyybView's messages: the page asks for the branches (kind mask, broker), gets each one, records its choice (branch). */
	static final int JAMSG_GETYYBXX = 1, JAMSG_SETYYBXX = 2, JAMSG_RECORDYYB = 3;
	/** The broker whose branches each branch page asked for, by its handle. */
	private static final Map<Long, Integer> branchPages = new HashMap<>();

	private static List<JSONObject> all() {
		JSONArray list = Core.json(Core.file(FILE)).optJSONArray("brokers");
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; list != null && i < list.length(); i++)
			out.add(list.optJSONObject(i));
		return out;
	}

	/** The brokers that a login offers of the trade kinds of a mask (0: all kinds): the program's current broker. */
	private static List<JSONObject> byMask(int mask) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : all())
			if ((mask == 0 || (b.optInt("nHostMask") & mask) != 0) && b.optInt("nQsId") == tdxAppFuncs.getInstance().GetCurQsID())
				out.add(b);
		return out;
	}

	private static JSONObject byId(int qsid) {
		for (JSONObject b : all())
			if (b.optInt("nQsId", -1) == qsid)
				return b;
		return null;
	}

	/** The host type (0 ordinary ... 4 options) of a one-bit mask. */
	private static int hostType(int mask) {
		return Integer.numberOfTrailingZeros(Math.max(mask, 1));
	}

	static String count(int mask) {
		return "" + byMask(mask).size();
	}

	/** The broker's trade data: the broker entry without its lists. */
	static String tradeInfo(JSONObject b) throws JSONException {
		if (b == null)
			return ShadowUIViewBase.NO_INFO;
		JSONObject out = new JSONObject(b.toString());
		out.remove("loginmodes");
		out.remove("branches");
		return out.toString();
	}

	static String tradeInfoById(int qsid) throws JSONException {
		return tradeInfo(byId(qsid));
	}

	static String tradeInfoByIndex(int mask, int index) throws JSONException {
		List<JSONObject> list = byMask(mask);
		return tradeInfo(index >= 0 && index < list.size() ? list.get(index) : null);
	}

	/** The chosen broker for a trade kind: the broker, its first branch of that kind, and its count of branches. */
	static String selInfo(JSONObject b, int mask) throws JSONException {
		if (b == null || (b.optInt("nHostMask") & mask) == 0)
			return ShadowUIViewBase.NO_INFO;
		JSONArray branches = branches(b, mask);
		JSONObject first = branches.length() > 0 ? branches.getJSONObject(0) : new JSONObject();
		String chosen = Core.iniGet(Core.SETTINGS_FILE, "Yyb", b.optString("nQsId"), "");
		for (int i = 0; i < branches.length(); i++)
			if (branches.getJSONObject(i).optString("yybid").equals(chosen))
				first = branches.getJSONObject(i);
		return new JSONObject().put("nQsId", b.optInt("nQsId")).put("szQsmc", b.optString("szClassificationName"))
				.put("nYybId", first.optInt("yybid")).put("szYybmc", first.optString("yybmc"))
				.put("nHostType", hostType(mask)).put("nYybHostType", first.optInt("yybhosttype"))
				.put("nBranchNum", branches.length()).toString();
	}

	static String selInfoById(int mask, int qsid) throws JSONException {
		return selInfo(byId(qsid), mask);
	}

	static String selInfoByIndex(int mask, int index) throws JSONException {
		List<JSONObject> list = byMask(mask);
		return selInfo(index >= 0 && index < list.size() ? list.get(index) : null, mask);
	}

	/** The broker's branches of a trade kind: [{"yybid", "yybmc", "yybhosttype"}, ...]. */
	static JSONArray branches(JSONObject b, int mask) {
		JSONArray out = new JSONArray();
		JSONArray list = b == null ? null : b.optJSONArray("branches");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject y = list.optJSONObject(i);
			if (y != null && (y.optInt("yybhosttype") & mask) != 0)
				out.put(y);
		}
		return out;
	}

	static String branchesOf(int mask, int qsid) {
		return branches(byId(qsid), mask).toString();
	}

	/** The native branch page: its broker's branches of the kind asked for, each handed back in turn; the choice recorded. */
	static int branchPage(UIViewBase page, long handle, int msg, tdxParam param) {
		if (msg == JAMSG_GETYYBXX) {
			int qsid = param.getIntParamByNo(1, 0);
			branchPages.put(handle, qsid);
			JSONArray list = branches(byId(qsid), param.getIntParamByNo(0, 0));
			for (int i = 0; i < list.length(); i++) {
				JSONObject y = list.optJSONObject(i);
				tdxParam row = new tdxParam();
				row.setTdxParam(0, tdxParam.TDXPARAM_STR, y.optString("yybid"));
				row.setTdxParam(1, tdxParam.TDXPARAM_STR, y.optString("yybmc"));
				row.setTdxParam(2, tdxParam.TDXPARAM_STR, y.optString("yybhosttype"));
				page.onNotify(JAMSG_SETYYBXX, row, handle);
			}
			return 1;
		}
		if (msg == JAMSG_RECORDYYB && branchPages.containsKey(handle))
			return Core.iniSet(Core.SETTINGS_FILE, "Yyb", "" + branchPages.get(handle), param.getParamByNo(0)) ? 1 : 0;
		return 0;
	}

	/** The broker's login modes of a trade kind: [[type, name, mask], ...]. */
	static String loginModes(int qsid, int mask) {
		JSONObject b = byId(qsid);
		JSONArray out = new JSONArray();
		JSONArray list = b == null ? null : b.optJSONArray("loginmodes");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONArray m = list.optJSONArray(i);
			if (m != null && (m.optInt(2) & mask) != 0)
				out.put(m);
		}
		return out.toString();
	}

	/** The branch whose account prefix the account starts with; -1 if none. */
	static String branchOfAccount(String account, int qsid) {
		JSONObject b = byId(qsid);
		JSONArray list = b == null ? null : b.optJSONArray("branches");
		for (int i = 0; list != null && i < list.length() && account != null; i++) {
			JSONObject y = list.optJSONObject(i);
			String prefix = y == null ? "" : y.optString("prefix");
			if (!prefix.isEmpty() && account.startsWith(prefix))
				return "" + y.optInt("yybid");
		}
		return "-1";
	}

	/** A fund account typed short, filled with leading zeros to the broker's length. */
	static String fullAccount(int maxLen, String account) {
		StringBuilder full = new StringBuilder(account == null ? "" : account.trim());
		while (maxLen > 0 && full.length() < maxLen && full.toString().matches("\\d+"))
			full.insert(0, '0');
		return full.toString();
	}
}
