// Stand-in for the native core's watch-list store (libTdxAndroidCore, not in the project): the groups
// and their securities ([setcode, code] pairs, newest first), kept in one JSON file under the user path.
// The fixed groups ("zxg", the holdings "JY_WDCC", the recently viewed "hqggzjll") always exist; the
// groups that the user creates get an id of their own and are listed by GetAllGroup. The cloud sync
// (the servers' stand-in) takes the whole list and gives one back; the file keeps the last sync's time.
package standin.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ZxgStore {
	private ZxgStore() {
	}

	static final String FILE = "user/user_guest/zxgstore.json";
	private static final String[] FIXED = {"zxg", "JY_WDCC", "hqggzjll"};

	private static File file() {
		return Core.file(FILE);
	}

	private static JSONObject load() {
		JSONObject root = Core.json(file());
		try {
			if (root.optJSONArray("groups") == null)
				root.put("groups", new JSONArray());
			if (root.optJSONObject("items") == null)
				root.put("items", new JSONObject());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return root;
	}

	private static void save(JSONObject root) {
		Core.write(file(), root.toString());
	}

	/** The file group of an id: "" and the "ZXG_..." views of the whole list are "zxg". */
	static String groupOf(String id) {
		return id == null || id.isEmpty() || id.contains("ZXG_") ? "zxg" : id;
	}

	private static boolean isFixed(String group) {
		for (String f : FIXED)
			if (f.equals(group))
				return true;
		return false;
	}

	private static JSONArray items(JSONObject root, String group) throws JSONException {
		JSONArray list = root.getJSONObject("items").optJSONArray(group);
		if (list == null) {
			list = new JSONArray();
			root.getJSONObject("items").put(group, list);
		}
		return list;
	}

	private static int indexOf(JSONArray list, String code, int setcode) {
		for (int i = 0; i < list.length(); i++) {
			JSONArray one = list.optJSONArray(i);
			if (one != null && one.optInt(0) == setcode && code.equals(one.optString(1)))
				return i;
		}
		return -1;
	}

	private static boolean groupExists(JSONObject root, String group) {
		return isFixed(group) || findGroup(root, group) >= 0;
	}

	private static int findGroup(JSONObject root, String group) {
		JSONArray groups = root.optJSONArray("groups");
		for (int i = 0; i < groups.length(); i++)
			if (group.equals(groups.optJSONObject(i).optString("GroupName")))
				return i;
		return -1;
	}

	/** Adds a security at the top of a group; "1" if added, "0" if it was there or the group is unknown. */
	static String add(String groupId, String code, int setcode) throws JSONException {
		JSONObject root = load();
		String group = groupOf(groupId);
		if (code == null || code.isEmpty() || !groupExists(root, group))
			return "0";
		JSONArray list = items(root, group);
		if (indexOf(list, code, setcode) >= 0)
			return "0";
		JSONArray now = new JSONArray().put(new JSONArray().put(setcode).put(code));
		for (int i = 0; i < list.length(); i++)
			now.put(list.get(i));
		root.getJSONObject("items").put(group, now);
		save(root);
		return "1";
	}

	/** Adds each [setcode, code] (or {setcode, code}) of a JSON array to a group. */
	static String addAll(String groupId, String array) throws JSONException {
		JSONArray in = new JSONArray(array);
		int added = 0;
		for (int i = in.length() - 1; i >= 0; i--) {
			Object one = in.get(i);
			if (one instanceof JSONArray)
				added += add(groupId, ((JSONArray) one).optString(1), ((JSONArray) one).optInt(0)).equals("1") ? 1 : 0;
			else if (one instanceof JSONObject)
				added += add(groupId, codeOf((JSONObject) one), setcodeOf((JSONObject) one)).equals("1") ? 1 : 0;
		}
		return "" + added;
	}

	private static String codeOf(JSONObject o) {
		return o.has("zqdm") ? o.optString("zqdm") : o.optString("code", o.optString("Code"));
	}

	private static int setcodeOf(JSONObject o) {
		return o.has("setcode") ? o.optInt("setcode") : o.optInt("SetCode", o.optInt("Setcode"));
	}

	static String exists(String groupId, String code, int setcode) throws JSONException {
		JSONObject root = load();
		return indexOf(items(root, groupOf(groupId)), code == null ? "" : code, setcode) >= 0 ? "1" : "0";
	}

	static String delete(String groupId, String code, int setcode) throws JSONException {
		JSONObject root = load();
		JSONArray list = items(root, groupOf(groupId));
		int at = indexOf(list, code == null ? "" : code, setcode);
		if (at < 0)
			return "0";
		list.remove(at);
		save(root);
		return "1";
	}

	/** The securities of a group as [[setcode, code], ...]. */
	static String all(String groupId) throws JSONException {
		return items(load(), groupOf(groupId)).toString();
	}

	/** Replaces a group's securities with the given array. */
	static String setAll(String groupId, String array) throws JSONException {
		JSONObject root = load();
		String group = groupOf(groupId);
		if (!groupExists(root, group))
			return "-1";
		JSONArray in = new JSONArray(array), list = new JSONArray();
		for (int i = 0; i < in.length(); i++) {
			Object one = in.get(i);
			String code = one instanceof JSONArray ? ((JSONArray) one).optString(1) : codeOf((JSONObject) one);
			int setcode = one instanceof JSONArray ? ((JSONArray) one).optInt(0) : setcodeOf((JSONObject) one);
			if (!code.isEmpty() && indexOf(list, code, setcode) < 0)
				list.put(new JSONArray().put(setcode).put(code));
		}
		root.getJSONObject("items").put(group, list);
		save(root);
		return "0";
	}

	/** Keeps the first count rows of order, each the old row of that number, in that order; 1 if done. */
	static int reorder(String groupId, int[] order, int count) throws JSONException {
		JSONObject root = load();
		JSONArray list = items(root, groupOf(groupId)), now = new JSONArray();
		for (int i = 0; i < count && i < order.length; i++)
			if (order[i] >= 0 && order[i] < list.length())
				now.put(list.get(order[i]));
		root.getJSONObject("items").put(groupOf(groupId), now);
		save(root);
		return 1;
	}

	static String clear(String groupId) throws JSONException {
		JSONObject root = load();
		root.getJSONObject("items").put(groupOf(groupId), new JSONArray());
		save(root);
		return "0";
	}

	/** How many securities a group holds, counting only the given markets when a list of setcodes is given. */
	static String count(String groupId, JSONArray markets) throws JSONException {
		JSONArray list = items(load(), groupOf(groupId));
		int n = 0;
		for (int i = 0; i < list.length(); i++) {
			int setcode = list.getJSONArray(i).optInt(0);
			boolean in = markets == null || markets.length() == 0;
			for (int k = 0; !in && k < markets.length(); k++)
				in = markets.optInt(k, -1) == setcode;
			if (in)
				n++;
		}
		return "" + n;
	}

	/** The user's groups as [{"GroupName": id, "Name": name}, ...]. */
	static String groups() {
		return load().optJSONArray("groups").toString();
	}

	/** Creates a group by name: "0", or "1" when a group has that name already. */
	static String createGroup(String name) throws JSONException {
		JSONObject root = load();
		JSONArray groups = root.getJSONArray("groups");
		if (name == null || name.trim().isEmpty())
			return "1";
		int next = 1;
		for (int i = 0; i < groups.length(); i++) {
			JSONObject g = groups.getJSONObject(i);
			if (name.equals(g.optString("Name")))
				return "1";
			String id = g.optString("GroupName");
			if (id.startsWith("FZ"))
				next = Math.max(next, 1 + Integer.parseInt(id.substring(2)));
		}
		groups.put(new JSONObject().put("GroupName", "FZ" + next).put("Name", name));
		save(root);
		return "0";
	}

	static String deleteGroup(String groupId) throws JSONException {
		JSONObject root = load();
		int at = findGroup(root, groupId);
		if (at < 0)
			return "-1";
		root.getJSONArray("groups").remove(at);
		root.getJSONObject("items").remove(groupId);
		save(root);
		return "0";
	}

	/** Renames the group that has the old name (or id); "0" if done. */
	static String renameGroup(String oldName, String newName) throws JSONException {
		JSONObject root = load();
		JSONArray groups = root.getJSONArray("groups");
		if (newName == null || newName.trim().isEmpty())
			return "-1";
		for (int i = 0; i < groups.length(); i++)
			if (newName.equals(groups.getJSONObject(i).optString("Name")))
				return "-1";
		for (int i = 0; i < groups.length(); i++) {
			JSONObject g = groups.getJSONObject(i);
			if (oldName.equals(g.optString("Name")) || oldName.equals(g.optString("GroupName"))) {
				g.put("Name", newName);
				save(root);
				return "0";
			}
		}
		return "-1";
	}

	/** Sets the user's groups from [{"GroupName", "Name"}, ...]; the securities of groups left out go. */
	static String setGroups(String array) throws JSONException {
		JSONObject root = load();
		JSONArray in = new JSONArray(array), groups = new JSONArray();
		for (int i = 0; i < in.length(); i++) {
			JSONObject g = in.getJSONObject(i);
			String id = g.optString("GroupName");
			if (!id.isEmpty() && !isFixed(groupOf(id)))
				groups.put(new JSONObject().put("GroupName", id).put("Name", g.optString("Name", id)));
		}
		JSONObject items = root.getJSONObject("items");
		for (int i = 0; i < root.getJSONArray("groups").length(); i++) {
			String id = root.getJSONArray("groups").getJSONObject(i).optString("GroupName");
			boolean kept = false;
			for (int k = 0; k < groups.length(); k++)
				kept |= id.equals(groups.getJSONObject(k).optString("GroupName"));
			if (!kept)
				items.remove(id);
		}
		root.put("groups", groups);
		save(root);
		return "0";
	}

	/** The list as the cloud keeps it: the user's groups and each group's securities. */
	public static String snapshot() {
		JSONObject root = load();
		root.remove("lastsync");
		return root.toString();
	}

	/** Takes the cloud's list in place of this one, or merged into it (its groups and securities added after these). */
	public static void restore(String cloud, boolean merge) throws JSONException {
		JSONObject from = new JSONObject(cloud), root = load();
		if (!merge) {
			root.put("groups", from.optJSONArray("groups"));
			root.put("items", from.optJSONObject("items"));
		} else {
			JSONArray groups = from.optJSONArray("groups");
			for (int i = 0; groups != null && i < groups.length(); i++)
				if (findGroup(root, groups.getJSONObject(i).optString("GroupName")) < 0)
					root.getJSONArray("groups").put(groups.getJSONObject(i));
			JSONObject items = from.optJSONObject("items");
			for (java.util.Iterator<String> it = items == null ? null : items.keys(); it != null && it.hasNext(); ) {
				String group = it.next();
				JSONArray list = items(root, group), add = items.getJSONArray(group);
				for (int k = 0; k < add.length(); k++)
					if (indexOf(list, add.getJSONArray(k).optString(1), add.getJSONArray(k).optInt(0)) < 0)
						list.put(add.get(k));
			}
		}
		save(root);
	}

	/** Records that the list was synced now. */
	public static void synced() throws JSONException {
		JSONObject root = load();
		root.put("lastsync", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
		save(root);
	}

	/** The time of the last sync, "" before the first. */
	static String lastSync() {
		return load().optString("lastsync");
	}
}
