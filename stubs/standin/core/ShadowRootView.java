// Stand-in for the native side of RootView (libTdxAndroidCore, not in the project): the skin's colours,
// sizes and fonts from the table in the user path (Core.SKIN_FILE; up and down by the 涨跌颜色 choice), the
// local JSON configuration and files under the user path, and the root notifications that the Java side
// sends to the core.
package standin.core;

import com.syvitix.AndroidCore.RootView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Implements(RootView.class)
public class ShadowRootView extends ShadowUIViewBase {
	/** NotifyNdkRoot code: the skin (its directory name) that the core draws with. */
	static final int NDK_SETSKIN = 16898;
	/** NotifyNdkRoot code: the 涨跌颜色 choice (syscfg.json GphoneCfg UseZLDH) has changed. */
	static final int NDK_SETZLDH = 16899;

	/** RootView's system states that the core keeps: SYS_CURZXGNUM, SYS_GETCURDATE/TIME, SYS_HQREFRESHTIME... */
	static final int SYS_CURZXGNUM = 8, SYS_LEVEL2 = 10, SYS_GETCURDATE = 17, SYS_GETCURTIME = 18, SYS_HQREFRESHTIME = 19,
			SYS_PHREFRESHTIME = 20, SYS_AUTORFFLAG = 21;

	@Implementation
	protected void nativeNotifyNdkRoot(int nCode, String strMsg, long nNativeViewPtr) {
		if (strMsg == null || strMsg.equals("NULL"))
			return;
		if (nCode == NDK_SETSKIN)
			Core.skin = strMsg;
		else if (nCode == NDK_SETZLDH)
			Core.zldh = null;
		else if (Core.SETTINGS.containsKey(nCode))
			Core.iniSet(Core.SETTINGS_FILE, "Set", Core.SETTINGS.get(nCode), strMsg.trim());
	}

	@Implementation
	protected int nativeGetColorByName(String szName) {
		return Core.color(szName);
	}

	@Implementation
	protected int nativeGetColorByNameV2(String szName) {
		return Core.color(szName);
	}

	@Implementation
	protected float nativeGetFontAndEdgeByName(String szName) {
		return Core.size(szName);
	}

	@Implementation
	protected float nativeGetSizeSet(String strKey) {
		return Core.size(strKey);
	}

	@Implementation
	protected int nativeGetBoldFlag(String strKey) {
		return Core.iniGet(Core.SKIN_FILE, "Bold", strKey, "0").equals("1") ? 1 : 0;
	}

	@Implementation
	protected int nativeGetXtState(int nNoType) {
		switch (nNoType) {
		case SYS_CURZXGNUM:
			try {
				return Integer.parseInt(ZxgStore.count("zxg", null));
			} catch (Exception e) {
				return 0;
			}
		case SYS_LEVEL2:
			return Core.level2 ? 1 : 0;
		case SYS_GETCURDATE:
			return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
		case SYS_GETCURTIME:
			return Integer.parseInt(new SimpleDateFormat("HHmmss", Locale.ROOT).format(new Date()));
		case SYS_HQREFRESHTIME:
			return Core.settingInt(16593);
		case SYS_PHREFRESHTIME:
			return Core.settingInt(16594);
		case SYS_AUTORFFLAG:
			return Core.settingInt(16897);
		default:
			return 0;
		}
	}

	/** The watch-list editor's new order: the rows kept, each by its old row number. */
	@Implementation
	protected int nativeZxgEditOver(int[] CurNo, int nCurNum) {
		try {
			return ZxgStore.reorder(Core.zxgGroup, CurNo, nCurNum);
		} catch (Exception e) {
			return 0;
		}
	}

	@Implementation
	protected int nativeIsJyMenuNeedUpdate(int nTp) {
		return 0;
	}

	@Implementation
	protected String nativeGetLocalCfg(String szFileName, String szFileType, String szPath, String szKey, int nIndex) {
		return Core.jsonGet(szFileName, szPath, szKey);
	}

	@Implementation
	protected int nativeSetLocalCfg(String szFileName, String szFileType, String szPath, String szKey, String szValue,
			int nValueType, int nIndex) {
		return Core.jsonSet(szFileName, szPath, szKey, szValue, nValueType);
	}

	@Implementation
	protected String nativeGetLocalFile(String szFileName, String szFileType, int nUTF8Flag) {
		String text = Core.read(localFile(szFileName));
		return text == null ? "" : text;
	}

	@Implementation
	protected int nativeSetLocalFile(String szFileName, String szFileType, String szCont) {
		return Core.write(localFile(szFileName), szCont) ? 1 : 0;
	}

	/** A local file by name: the core keeps its own configuration (taapi.xml, the hosts) in syscfg/. */
	private static java.io.File localFile(String name) {
		java.io.File inSyscfg = Core.file("syscfg/" + name);
		return name.indexOf('/') < 0 && inSyscfg.isFile() ? inSyscfg : Core.file(name);
	}
}
