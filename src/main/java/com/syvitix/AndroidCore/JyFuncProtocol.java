package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

/**
 * 交易功能协议基类: turns trade action ids into trade views. The concrete protocol
 * (V2JyFuncProtocol) fills mJyFuncMap and handles the ids; JyFuncManage hands the actions on.
 */
public class JyFuncProtocol extends UIViewBase {
	//交易功能标识 -> 功能号
	protected static HashMap<String, Integer> mJyFuncMap = null;
	//可以打开交易页面或对话框；打开后关闭，交易页面退出时(JyFuncManage.ResetOpenJyFlag)重新打开
	protected static boolean mCanOpenJYDialog = true;
	//已接受基金开户协议
	protected boolean mAcceptJjkhxy = false;
	//当前查询类型(功能号)及其附带的功能号
	protected int mCxType = -1;
	/**
	 * Stays 0 when SetCxType is given only a type.
	 */
	protected int mCxFuncId = 0;

	public JyFuncProtocol(Context context) {
		super(context);
	}

	public void SetCxType(int nType) {
		SetCxType(nType, 0);
	}

	public void SetCxType(int nType, int nFuncId) {
		mCxType = nType;
		mCxFuncId = nFuncId;
	}

	//处理交易功能
	public void ProcessJyAction(String szActionId, String szWebpage, Bundle dataParam) {
	}

	//处理带回调的交易功能
	public void ProcessJyActionEx(String szActionId, Bundle dataParam, ITdxUIViewBase.tdxCreatorListener listener) {
	}

	//打开交易页面，szTitle 为页面标题(调用方未给name时)
	protected void OpenJyView(int nJyViewType, Bundle dataParam, String szTitle) {
		// The caller's Bundle is written to, not copied, so a name added here stays in dataParam.
		Bundle data = (dataParam == null) ? new Bundle() : dataParam;
		if (szTitle != null && !data.containsKey("name"))
			data.putString("name", szTitle);
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = nJyViewType;
		// Open mode 2 is the same mode tdxMsgProcess uses for the scrolling stock page. Mode 5
		// would add the page as a sub view instead.
		msg.arg2 = 2;
		msg.setData(data);
		// Without a page handler the message goes to the core handler, where tdxMsgProcess handles
		// TDXMSG_OPENVIEW.
		if (mHandler != null)
			mHandler.sendMessage(msg);
		else
			tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
	}
}
