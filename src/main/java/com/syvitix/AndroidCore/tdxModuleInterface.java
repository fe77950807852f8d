package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * 模块接口: each module (Hq, Jy, Xxzx, framework...) registers one through
 * tdxAppFuncs.AddTDXMoudleInterface and is asked in turn; a module that does not handle a key
 * answers "#NoProcess#".
 */
public interface tdxModuleInterface {

	//模块初始化
	void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context);

	//模块退出
	void tdxModuleExit(Context context);

	//模块信息查询
	String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam);

	//模块操作
	String tdxSetModuleActions(Context context, String szKey, String szParam, Object objParam, tdxActionResultListener listener);

	//网页调用
	String tdxSetModuleWebCall(Context context, String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModeuleWebCallListener listener);

	//模块对外提供的接口对象(如ITdxHQIn)
	Object QueryModuleInterface();

	//模块操作结果回调
	interface tdxActionResultListener {
		/**
		 * ITdxUIFrameworkIn.tdxStartBDRecord also uses this listener to hand back its result.
		 */
		void actionResult(String szResult, String szParam1, String szParam2, Object objParam);
	}

	//网页调用结果回调
	interface tdxModeuleWebCallListener {
		void onCallBackListener(String tdxPageID, String tdxFuncName, String tdxCallBack, int nErrFlag, String tdxResult, String tdxResultKEY);
	}
}
