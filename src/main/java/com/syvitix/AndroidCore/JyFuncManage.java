package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;

import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;

/**
 * 交易功能管理: the entry for trade actions (TM_LOGIN, TM_MRWT...) from menus, pages and modules;
 * it hands them to the trade protocol (V2JyFuncProtocol).
 */
public class JyFuncManage {
	/**
	 * Always a V2JyFuncProtocol. Each JyFuncManage builds its own, so every new manager is a new
	 * protocol view.
	 */
	private JyFuncProtocol mJyFuncProtocol = null;

	public JyFuncManage(Context context) {
		mJyFuncProtocol = new V2JyFuncProtocol(context);
	}

	public void ProcessJyAction(String szActionId, String szWebpage, Bundle dataParam) {
		mJyFuncProtocol.ProcessJyAction(szActionId, szWebpage, dataParam);
	}

	public void ProcessJyActionEx(String szActionId, Bundle dataParam, ITdxUIViewBase.tdxCreatorListener listener) {
		mJyFuncProtocol.ProcessJyActionEx(szActionId, dataParam, listener);
	}

	//交易页面以对话框方式(平板)显示
	public static boolean GetJyDialogType() {
		return tdxAppFuncs.getInstance().IsPadStyle();
	}

	//可以打开交易页面(当前没有打开的交易页面或对话框)
	public static boolean GetOpenJyFlag() {
		// This flag is static in JyFuncProtocol, so all managers and protocols share it.
		return JyFuncProtocol.mCanOpenJYDialog;
	}

	//交易页面关闭后，允许再次打开
	public static void ResetOpenJyFlag() {
		JyFuncProtocol.mCanOpenJYDialog = true;
	}

	//按交易功能标识取功能号，没有时返回null
	public static Integer GetFuncIdByName(String szName) {
		if (szName == null)
			return null;
		// Fills the static map before the lookup, so this works before any JyFuncManage has been
		// built.
		V2JyFuncProtocol.InitJyFuncMap();
		return JyFuncProtocol.mJyFuncMap.get(szName);
	}
}
