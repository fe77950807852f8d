// Stand-in for the native side of UIViewBase (libTdxAndroidCore, not in the project): each page gets a
// handle of a native view that drew nothing; the JSON requests that the Java side reads back (INI files,
// the watch list) are answered from the files under the user path; the notifications that the Java side
// waits on get their answer.
package standin.core;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UIWebZxMenuView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Implements(UIViewBase.class)
public class ShadowUIViewBase {
	/** JAMSG_INITFINISH: the activity has set up the init view. */
	static final int JAMSG_INITFINISH = 1;
	/** HandleMessage.TDXMSG_LOADFIRSTVIEW: the core tells the Java side to show the main layout and first page. */
	static final int TDXMSG_LOADFIRSTVIEW = 0x50000005;
	/** RootView.MSG_DELZXG: delete a security (param 0 code, param 1 setcode) from the watch list. */
	static final int MSG_DELZXG = 0x2101;
	/** The current watch-list group (param 0, its file group id), as tdxProcessHq sets it. */
	static final int MSG_SETZXGGROUP = 8266;
	/**
	 * RootView.MSG_SETYHTLOGINSTAT: the account centre's login state (param 0, 1 logged in), the user's rights
	 * (param 1) and the Level-2 choice of the settings (param 6, 1 Level-2).
	 */
	static final int MSG_SETYHTLOGINSTAT = 0x2034;
	/** RootView.MSG_TCL2: leave Level-2 quotes (the settings' 是否退出Level2行情!). */
	static final int MSG_TCL2 = 0x2025;
	/** The right to Level-2 quotes on the phone. */
	static final String RIGHT_LEVEL2 = "Z";
	/** The core's answer for "no such info" (UIViewBase.INVALID_VIEWINFO_SRING). */
	static final String NO_INFO = UIViewBase.INVALID_VIEWINFO_SRING;

	@Implementation
	protected long nativeInitView(int nType, UIViewBase theView) {
		return Core.newHandle(theView);
	}

	@Implementation
	protected long nativeInitViewByName(String ViewClassName, UIViewBase theView) {
		return Core.newHandle(theView);
	}

	@Implementation
	protected void nativeFirstCreateView() {
	}

	@Implementation
	protected void nativeDestroyView(long nNativeViewPtr) {
		Core.objects.remove(nNativeViewPtr);
	}

	@Implementation
	protected int nativeOnViewNotify(int nMsgId, tdxParam messageParam, long nNativeViewPtr) {
		Object view = Core.objects.get(nNativeViewPtr);
		// the init view's end of initialisation: the core had the Java side load the first page
		if (nMsgId == JAMSG_INITFINISH && view != null && view.getClass().getSimpleName().equals("UIInitView")) {
			Core.post(TDXMSG_LOADFIRSTVIEW, 0, 0, null);
			return 1;
		}
		if (nMsgId == WebZx.JAMSG_REQINFO && view instanceof UIWebZxMenuView)
			return WebZx.request((UIViewBase) view, messageParam);
		if (nMsgId == MSG_SETYHTLOGINSTAT && view instanceof RootView)
			return level2(messageParam.getIntParamByNo(0, 0) == 1 && messageParam.getParamByNo(1).contains(RIGHT_LEVEL2)
					&& messageParam.getIntParamByNo(6, 1) == 1);
		if (nMsgId == MSG_TCL2 && view instanceof RootView)
			return level2(false);
		if (nMsgId == MSG_SETZXGGROUP && view instanceof RootView) {
			Core.zxgGroup = ZxgStore.groupOf(messageParam.getParamByNo(0));
			return 1;
		}
		if (nMsgId == JyUsers.MSG_JYLOGINSUC)
			return JyUsers.saved(messageParam);
		if (nMsgId == JyUsers.MSG_DELJYZH && view != null && view.getClass().getSimpleName().equals("UIJyzhglViewEx"))
			return JyUsers.deleted(messageParam.getParamByNo(0));
		if (nMsgId == MSG_DELZXG && view instanceof RootView) {
			try {
				ZxgStore.delete("zxg", messageParam.getParamByNo(0), messageParam.getIntParamByNo(1, 0));
			} catch (Exception e) {
				return 0;
			}
			return 1;
		}
		if (!(view instanceof UIViewBase))
			return 0;
		if (view.getClass().getSimpleName().equals("UIJyXzyybView"))
			return Brokers.branchPage((UIViewBase) view, nNativeViewPtr, nMsgId, messageParam);
		int done = GgViews.onViewNotify((UIViewBase) view, nMsgId, messageParam, nNativeViewPtr);
		if (done == 0)
			done = HqViews.onViewNotify((UIViewBase) view, nMsgId, messageParam, nNativeViewPtr);
		if (done != 0)
			return done;
		try {
			return ZxgViews.notify((UIViewBase) view, nMsgId, messageParam, nNativeViewPtr) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The account centre's state: with the Level-2 right and Level-2 chosen the core's quotes are Level-2, and
	 * it tells the Java side so (SetLevel2Flag), as it did once it was on the Level-2 quote server; else not,
	 * as after 退出Level2.
	 */
	private static int level2(boolean on) {
		Core.level2 = on;
		HqViews.later(() -> tdxAppFuncs.getInstance().SetLevel2Flag(on ? 1 : 0));
		return 1;
	}

	@Implementation
	protected int nativeGetViewInfo(int nInfoType, long nNativeViewPtr) {
		return 0;
	}

	/** RootView.SYS_STR_GETDOWNDIR, SYS_STR_VERSIONID, SYS_STR_PUBLISHTIME. */
	static final int SYS_STR_GETDOWNDIR = 0x101A, SYS_STR_VERSIONID = 0x1020, SYS_STR_PUBLISHTIME = 0x1021;
	/** RootView.SYS_STR_SYWEB, SYS_STR_KFDH: the broker's website and hotline, [Qs] Site and Hotline of Core.SETTINGS_FILE. */
	static final int SYS_STR_SYWEB = 0x1004, SYS_STR_KFDH = 0x100C;

	@Implementation
	protected String nativeGetViewStringInfo(int nStringInfoType, long nNativeViewPtr) {
		if (!(Core.objects.get(nNativeViewPtr) instanceof RootView))
			return NO_INFO;
		if (Core.SETTINGS.containsKey(nStringInfoType))
			return Core.setting(nStringInfoType);
		switch (nStringInfoType) {
		case SYS_STR_GETDOWNDIR:
			return Core.userPath + "download/";
		case SYS_STR_VERSIONID:
			return Core.version;
		case SYS_STR_PUBLISHTIME:
			return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(Core.built()));
		case SYS_STR_SYWEB:
			return Core.iniGet(Core.SETTINGS_FILE, "Qs", "Site", "");
		case SYS_STR_KFDH:
			return Core.iniGet(Core.SETTINGS_FILE, "Qs", "Hotline", "");
		default:
			return NO_INFO;
		}
	}

	@Implementation
	protected String nativeGetJsonInfo(String szJsonParam, long nNativeViewPtr) {
		try {
			return answer(new JSONObject(szJsonParam));
		} catch (Exception e) {
			return NO_INFO;
		}
	}

	/** The answer to a JSON request {"MSGTYPE": ..., "PARAM0": ...}; NO_INFO where the core had none to give. */
	static String answer(JSONObject msg) throws Exception {
		String type = msg.optString("MSGTYPE");
		String p0 = msg.optString("PARAM0"), p1 = msg.optString("PARAM1"), p2 = msg.optString("PARAM2");
		String p3 = msg.optString("PARAM3");
		switch (type) {
		case "GetPrivateProfileInt": {
			String v = Core.iniGet(p3, p0, p1, null);
			try {
				return "" + Integer.parseInt(v.trim());
			} catch (Exception e) {
				return p2;
			}
		}
		case "GetPrivateProfileString":
			return Core.iniGet(p3, p0, p1, p2);
		case "WritePrivateProfileString":
		case "WritePrivateProfileInt":
			return Core.iniSet(p3, p0, p1, p2) ? "1" : "0";
		case "AddZXG":
			return ZxgStore.add(p0, p1, msg.optInt("PARAM2"));
		case "AddZxgArr":
			return ZxgStore.addAll(p0, p1);
		case "ExistZXG":
			return ZxgStore.exists(p0, p1, msg.optInt("PARAM2"));
		case "DelZXG":
			return ZxgStore.delete(p0, p1, msg.optInt("PARAM2"));
		case "GetAllZXG":
			return ZxgStore.all(p0);
		case "SetAllZXG":
			return ZxgStore.setAll(p0, p1);
		case "ClearZxgInGroup":
			return ZxgStore.clear(p0);
		case "GetGroupItemNum": {
			JSONArray markets = msg.optJSONArray("PARAM1");
			return ZxgStore.count(p0, markets);
		}
		case "GetLastSyncTime":
			return ZxgStore.lastSync();
		case "GetAllGroup":
			return ZxgStore.groups();
		case "SetAllGroup":
			return ZxgStore.setGroups(p0);
		case "CreateGroup":
			return ZxgStore.createGroup(p0);
		case "DelGroup":
			return ZxgStore.deleteGroup(p0);
		case "RenameZxgGroupName":
			return ZxgStore.renameGroup(p0, p1);
		case "gettradenum":
			return Brokers.count(0);
		case "gettradenumbyhosttype":
			return Brokers.count(msg.optInt("PARAM0"));
		case "gettradeinfobyqsid":
			return Brokers.tradeInfoById(msg.optInt("PARAM0"));
		case "gettradeinfobyindex":
			return Brokers.tradeInfoByIndex(msg.optInt("PARAM0"), msg.optInt("PARAM1"));
		case "gettdxqsinfobyqsid":
			return Brokers.selInfoById(msg.optInt("PARAM0"), msg.optInt("PARAM1"));
		case "gettdxqsinfobyindex":
			return Brokers.selInfoByIndex(msg.optInt("PARAM0"), msg.optInt("PARAM1"));
		case "getyybinfobyhostType":
			return Brokers.branchesOf(msg.optInt("PARAM0"), msg.optInt("PARAM1"));
		case "getloginmodebyqsid":
			return Brokers.loginModes(msg.optInt("PARAM0"), msg.optInt("PARAM1"));
		case "zhbymapfindyybid":
			return Brokers.branchOfAccount(p0, msg.optInt("PARAM1"));
		case "JYGETFULZJZH":
			return Brokers.fullAccount(msg.optInt("PARAM2"), msg.optString("PARAM4"));
		case "SetEncrptPwd":
			JyUsers.PASSWORDS.put(p0, p1);
			return "1";
		case "GetEncrptPwd":
			return JyUsers.PASSWORDS.containsKey(p0) ? JyUsers.PASSWORDS.get(p0) : "";
		case "AddShareZb":
			return Core.addIndicator(p0, msg.optInt("PARAM1"));
		case "GETHQGGL2FLAG":
			return Market.level2(p1, msg.optInt("PARAM2")) ? "1" : "0";
		case "SCINFO2":
			return Market.scinfo2(p0, msg.optInt("PARAM1"), p2);
		case "GETBREEDTYPESTR":
			return Market.breedType(p1, msg.optInt("PARAM2"));
		case "GETHQBOTTOMTOOL":
			return Core.iniGet("syscfg/hqgg.ini", "BottomTool", Market.breedType(p1, msg.optInt("PARAM2")), "");
		case "TPPRICE":
			return Market.limitPrice(p0, p1, msg.optInt("PARAM2"), p3, msg.optInt("PARAM4"), msg.optInt("PARAM5"));
		default:
			return NO_INFO;
		}
	}
}
