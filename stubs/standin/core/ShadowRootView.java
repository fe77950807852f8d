// Stand-in for the native side of RootView (libTdxAndroidCore, not in the project): the skin's colours,
// sizes and fonts from the table in the user path (Core.SKIN_FILE), the local JSON configuration and
// files under the user path, and the root notifications that the Java side sends to the core.
package standin.core;

import com.syvitix.AndroidCore.RootView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RootView.class)
public class ShadowRootView extends ShadowUIViewBase {
	/** NotifyNdkRoot code: the skin (its directory name) that the core draws with. */
	static final int NDK_SETSKIN = 16898;

	@Implementation
	protected void nativeNotifyNdkRoot(int nCode, String strMsg, long nNativeViewPtr) {
		if (nCode == NDK_SETSKIN && strMsg != null && !strMsg.equals("NULL"))
			Core.skin = strMsg;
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
		return 0;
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
		String text = Core.read(Core.file(szFileName));
		return text == null ? "" : text;
	}

	@Implementation
	protected int nativeSetLocalFile(String szFileName, String szFileType, String szCont) {
		return Core.write(Core.file(szFileName), szCont) ? 1 : 0;
	}
}
