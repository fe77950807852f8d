// Stand-in for the state of the native core libTdxAndroidCore (not in the project): the user path and
// its first run, the handles of the native views and controls, INI and JSON/XML files under the user
// path, the skin's colour and size table (with the up and down colours by the user's choice), and the
// messages that the core posted back to Java.
package standin.core;

import android.os.Handler;
import android.os.Message;

import com.syvitix.AndroidCore.tdxAndroidCore;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class Core {
	private Core() {
	}

	/** Where the core's table of colours and sizes lives, under the user path. */
	static final String SKIN_FILE = "syscfg/tdxskin.ini";
	/** The core's own settings, under the user path: [Set] by the names of SETTINGS. */
	static final String SETTINGS_FILE = "syscfg/tdxcore.ini";
	/** The NotifyNdkRoot codes (the same numbers are the string infos that read them back) and their keys. */
	static final Map<Integer, String> SETTINGS = new HashMap<>();
	static {
		SETTINGS.put(16593, "HqRefreshTime");
		SETTINGS.put(16594, "PhRefreshTime");
		SETTINGS.put(16595, "JyLockTime");
		SETTINGS.put(16897, "AutoRefresh");
	}

	static tdxAndroidCore androidCore;
	static Handler handler;
	static String userPath = "";
	static String sdPath = "";
	static String skin = "";
	/** The watch-list group that the Java side has made current (root notification 8266). */
	static String zxgGroup = "zxg";
	/** Whether the core's quotes are Level-2 (RootView.GetXtState(10)), as the account centre's state or 退出Level2 left them. */
	static boolean level2;
	/** The program's version, as tdxAndroidCore gave it (nativeSetOemVersionInfo). */
	static String version = "";
	/**
	 * Whether the user chose 涨绿跌红 (syscfg.json GphoneCfg UseZLDH above 0), under which the core answers the
	 * Up and Down colours swapped; null until read: at the first colour asked, and again after NotifyNdkRoot
	 * 16899, which the Java side sends once it has stored a new choice.
	 */
	static Boolean zldh;
	/** The words Up and Down of a colour name (Up, ZdfBkgUp, UpBackColor; not Upline, nor the pair UpDown). */
	private static final Pattern UP_DOWN = Pattern.compile("(Up(?!Down)|(?<!Up)Down)(?![a-z])");
	private static long lastHandle;
	static final Map<Long, Object> objects = new HashMap<>();

	static void reset() {
		androidCore = null;
		handler = null;
		userPath = "";
		sdPath = "";
		skin = "";
		zxgGroup = "zxg";
		level2 = false;
		version = "";
		zldh = null;
		lastHandle = 0;
		objects.clear();
	}

	/** When this stand-in was built (its class file's time), the core's build time. */
	static long built() {
		try {
			return Core.class.getResource("Core.class").openConnection().getLastModified();
		} catch (IOException e) {
			return 0;
		}
	}

	/** A new handle for a native view, control or dialog, remembered with its Java object. */
	static long newHandle(Object owner) {
		long handle = 0x10000 + ++lastHandle;
		objects.put(handle, owner);
		return handle;
	}

	/** Posts a message from the core to the Java side, as the core did through the handler it was given. */
	static void post(int what, int arg1, int arg2, Object obj) {
		if (handler != null)
			handler.sendMessage(Message.obtain(handler, what, arg1, arg2, obj));
	}

	/** A file named by the Java side: absolute, or under the user path. */
	static File file(String name) {
		if (name.startsWith("/"))
			return new File(name);
		return new File(userPath, name);
	}

	static String read(File f) {
		if (!f.isFile())
			return null;
		try (FileInputStream in = new FileInputStream(f)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	static boolean write(File f, String text) {
		File dir = f.getParentFile();
		if (dir != null)
			dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	static String setting(int code) {
		return iniGet(SETTINGS_FILE, "Set", SETTINGS.get(code), "");
	}

	static int settingInt(int code) {
		try {
			return Integer.parseInt(setting(code).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- INI files: [section] and key=value lines; names match without regard to case ----

	static String iniGet(String fileName, String section, String key, String def) {
		String text = read(file(fileName));
		if (text == null)
			return def;
		boolean in = false;
		for (String line : text.split("\r?\n")) {
			String t = line.trim();
			if (t.startsWith("[") && t.endsWith("]"))
				in = t.substring(1, t.length() - 1).trim().equalsIgnoreCase(section);
			else if (in && !t.startsWith(";") && !t.startsWith("#")) {
				int eq = t.indexOf('=');
				if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key))
					return t.substring(eq + 1).trim();
			}
		}
		return def;
	}

	static boolean iniSet(String fileName, String section, String key, String value) {
		File f = file(fileName);
		String text = read(f);
		List<String> lines = new ArrayList<>();
		if (text != null && !text.isEmpty())
			for (String line : text.split("\r?\n", -1))
				lines.add(line);
		while (!lines.isEmpty() && lines.get(lines.size() - 1).isEmpty())
			lines.remove(lines.size() - 1);
		int sectionAt = -1, end = lines.size();
		for (int i = 0; i < lines.size(); i++) {
			String t = lines.get(i).trim();
			if (t.startsWith("[") && t.endsWith("]")) {
				if (sectionAt >= 0) {
					end = i;
					break;
				}
				if (t.substring(1, t.length() - 1).trim().equalsIgnoreCase(section))
					sectionAt = i;
			} else if (sectionAt >= 0) {
				int eq = t.indexOf('=');
				if (eq > 0 && !t.startsWith(";") && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
					lines.set(i, t.substring(0, eq).trim() + "=" + value);
					return write(f, String.join("\n", lines) + "\n");
				}
			}
		}
		if (sectionAt < 0) {
			lines.add("[" + section + "]");
			end = lines.size();
		}
		while (end > sectionAt + 1 && lines.get(end - 1).trim().isEmpty())
			end--;
		lines.add(end, key + "=" + value);
		return write(f, String.join("\n", lines) + "\n");
	}

	// ---- JSON configuration files: a path of object names, then a key ----

	static JSONObject json(File f) {
		String text = read(f);
		try {
			return text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	static String jsonGet(String fileName, String path, String key) {
		JSONObject node = json(file(fileName));
		for (String part : path.split("[/.]")) {
			if (part.isEmpty())
				continue;
			node = node.optJSONObject(part);
			if (node == null)
				return "";
		}
		return node.has(key) ? node.opt(key).toString() : "";
	}

	static int jsonSet(String fileName, String path, String key, String value, int valueType) {
		File f = file(fileName);
		JSONObject root = json(f), node = root;
		try {
			for (String part : path.split("[/.]")) {
				if (part.isEmpty())
					continue;
				JSONObject next = node.optJSONObject(part);
				if (next == null) {
					next = new JSONObject();
					node.put(part, next);
				}
				node = next;
			}
			// value types: 0 int, 1 float, 2 string
			if (valueType == 0)
				node.put(key, Long.parseLong(value.trim()));
			else if (valueType == 1)
				node.put(key, Double.parseDouble(value.trim()));
			else
				node.put(key, value);
			return write(f, root.toString(1)) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/** The indicators installed from a share, by their code (acCode), under the user path. */
	static final String ZB_FILE = "sharezb.json";

	/**
	 * AddShareZb: a shared indicator's data (acCode, name, formula...) kept in ZB_FILE under its code with
	 * where it goes (storage type 1 installed, 2 not); {"result": 1} once kept, else 0 and why.
	 */
	static String addIndicator(String data, int storageType) {
		try {
			JSONObject zb = new JSONObject(data), all = json(file(ZB_FILE));
			if (zb.optString("acCode").isEmpty() || zb.optString("formula").isEmpty())
				return new JSONObject().put("result", 0).put("msg", "指标数据不全").toString();
			all.put(zb.optString("acCode"), zb.put("StorageType", storageType));
			return new JSONObject().put("result", write(file(ZB_FILE), all.toString(1)) ? 1 : 0).put("msg", "").toString();
		} catch (Exception e) {
			return "{\"result\":0,\"msg\":\"指标数据错误\"}";
		}
	}

	// ---- the skin's table of colours and sizes (SKIN_FILE) ----

	/**
	 * A colour by name such as "TOPBAR_BackColor": the full name in the current skin's section, else the
	 * name without its domain ("BackColor"), else the first word of the skin's [skin.Word] section that the
	 * name holds; each section of the current skin before the same of the first skin ([Color]). Under
	 * 涨绿跌红 a name's words Up and Down are looked up swapped ("ZXGrid_Up" as "ZXGrid_Down").
	 */
	static int color(String name) {
		if (zldh == null) {
			try {
				zldh = Integer.parseInt(jsonGet("syscfg.json", "GphoneCfg", "UseZLDH").trim()) > 0;
			} catch (NumberFormatException e) {
				zldh = false;
			}
		}
		if (zldh)
			name = UP_DOWN.matcher(name).replaceAll(m -> m.group(1).equals("Up") ? "Down" : "Up");
		String value = skinValue("", name);
		if (value == null)
			return 0xFF333333;
		try {
			long rgb = Long.parseLong(value.replace("#", ""), 16);
			return (int) (value.replace("#", "").length() <= 6 ? 0xFF000000L | rgb : rgb);
		} catch (NumberFormatException e) {
			return 0xFF333333;
		}
	}

	/** A size by name (a bar's height, a font size) from the skin table's [Size] sections, as for colours. */
	static float size(String name) {
		String value = skinValue("Size", name);
		try {
			return value == null ? 1f : Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return 1f;
		}
	}

	private static String skinValue(String kind, String name) {
		String[] sections = kind.isEmpty()
				? new String[] {"Color." + skin, "Color"}
				: new String[] {kind};
		String key = name.contains("_") ? name.substring(name.indexOf('_') + 1) : name;
		for (String look : new String[] {name, key}) {
			for (String section : sections) {
				String v = iniGet(SKIN_FILE, section, look, null);
				if (v != null)
					return v;
			}
		}
		String lower = name.toLowerCase(Locale.ROOT);
		for (String section : sections) {
			String text = read(file(SKIN_FILE));
			if (text == null)
				return null;
			boolean in = false;
			for (String line : text.split("\r?\n")) {
				String t = line.trim();
				if (t.startsWith("["))
					in = t.equalsIgnoreCase("[" + section + ".Word]");
				else if (in && t.indexOf('=') > 0
						&& lower.contains(t.substring(0, t.indexOf('=')).trim().toLowerCase(Locale.ROOT)))
					return t.substring(t.indexOf('=') + 1).trim();
			}
		}
		return null;
	}
}
