/*
 * Declares the services the app core offers to modules and to an SDK host: SDK start-up and
 * shutdown, function calls and data sends routed by a mark and function name with web-controller
 * listeners, lookups of items, the current view, modules and resources, watch-list (Zxg) edits,
 * configuration reads, and subscription notifications. Results of the calls and sends arrive
 * through listeners rather than return values.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;

/**
 * 核心接口: what the app core (tdxAppFuncs) offers to the modules, which get it in
 * tdxModuleInterface.tdxModuleInit, and to an SDK host through tdxSdkManager.
 */
public interface ITdxAppCoreInterface {

	//SDK初始化完成回调
	interface tdxSdkInitOverListener {
		void onSdkInitOver();
	}

	/**
	 * The version is passed as main, minor and private numbers, and completion is reported through
	 * l.
	 */
	void InitTDXSdk(Context context, int nMainVer, int nMinVer, int nPriVer, int nSDKMode, boolean bTdxDebugMode, tdxSdkInitOverListener l);
	void ExitTDXSdk();
	boolean IsTDXSdkInited();
	tdxTxInterfaceV2 GetTxHandler();
	/**
	 * The two overloads differ only in the explicit Context.
	 */
	void tdxFuncCall(String tdxMark, String tdxFuncName, String tdxFuncParam, tdxWebViewCtroller.tdxWebCallListener l);
	void tdxFuncCall(Context context, String tdxMark, String tdxFuncName, String tdxFuncParam, tdxWebViewCtroller.tdxWebCallListener l);
	void tdxSendData(String tdxMark, String tdxFuncName, String tdxFuncData, String tdxOptParam, tdxWebViewCtroller.tdxSendCallBackListener l);
	tdxItemInfo FindTdxItemInfoByKey(String szID);
	UIViewBase GetCurView();
	tdxModuleInterface FindModuleInterfaceByName(String szName);
	Drawable GetResDrawable(String szPicName);
	Bitmap GetCachePic(String szPicName);
	int GetCurQsID();
	String GetUserDataPath();
	String GetUserTmpPath();
	/**
	 * A watch-list entry is identified by the code together with its set code.
	 */
	void AddZxg(String szCode, int nSetCode);
	void DelZxg(String szCode, int nSetCode);
	boolean IsInZxg(String szCode, int nSetCode);
	/**
	 * Configuration reads come in int and String pairs per section (IM, HQ, Frame), each taking a
	 * key and a default of the returned type. The trade-base pair is also keyed by nQsID.
	 */
	int GetQsCfgIntIM(String szKeyName, int nDefault);
	String GetQsCfgStringIM(String szKeyName, String szDefault);
	int GetQsCfgIntHQ(String szKeyName, int nDefault);
	String GetQsCfgStringHQ(String szKeyName, String szDefault);
	int GetQsCfgIntFrame(String szKeyName, int nDefault);
	String GetQsCfgStringFrame(String szKeyName, String szDefault);
	int GetTradeCfgIntTradeBase(int nQsID, String szKeyName, int nDefault);
	String GetTradeCfgStringTradeBase(int nQsID, String szKeyName, String szDefault);
	String GetSkinFlag();
	Activity getMainActivity();
	String genMachineInfo(String strYhm, String strPhoneNo);
	/**
	 * Subscriptions are keyed by web controller and notification name. The Send overloads differ
	 * by whether a source controller is given.
	 */
	void RegisterSubscribeObj(IRegWebInterface theWebCtroller, String strNotificationName, String strCallBack);
	void UnRegisterSubscribeObj(IRegWebInterface theWebCtroller, String strNotificationName);
	void SendSubscribeNotification(IRegWebInterface theWebCtroller, String szOperType, String szOperParam);
	void SendSubscribeNotification(String szOperType, String szOperParam);
	String GetSdcardTmpPath();
	ITdxItemClickInterface GetItemInfoClickProcess();
	void RegisterTdxPushMsgClass(Class<?> thePushMsgClass);
	Class<?> GetTdxPushMsgClass();
	tdxRecPushMsgBase CreateRecPushMsgObject(Context context);
	void SetWebViewPostMsgListener(tdxCreateWebviewPostMsgListener l);
}
