/*
 * Drives a native indicator control for one stock. The constructor picks one of two native classes
 * from the launch data, SetHqCtrlStkInfoEx records the code and market, and SetL2Zb sends the
 * indicator type and then requests its data. Data is fetched only when CMobileZbQsL2 is in use,
 * through a module found by name. The result goes back to the native control through mHandler.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * L2指标类
 */
public class mobileZbLevel2 extends baseContrlView{
	
	/************************************************************************/
	/* 定义jni消息ID														*/
	/************************************************************************/
	public static final int JAMSG_REFRESH	= 1;		 	// 指标控件更新
	public static final int JAMSG_SHOWTS = JAMSG_REFRESH+1;                     // 显示条件指标
	public static final int JAMSG_SETL2ZB = JAMSG_SHOWTS+1;                     // 设置分时页L2指标类型
	public static final int JAMSG_SETL2ZBDATA = JAMSG_SETL2ZB+1;               // 给分时页L2指标设置数据


	protected int mSetcode = 0;
	protected String mszCode = "";
	protected String mszZBType = ""; // 指标类型

	public mobileZbLevel2(Context context, Bundle data) {
		super(context);

		mType = 16386;
		// The Bundle decides which native class backs the control. GetZbData later checks this
		// name, so the choice also decides whether data is fetched.
		if(tdxProcessHq.getInstance().IsUseQsL2(data)){
			mszNativeCtrlClass = "CMobileZbQsL2";
		}else {
			mszNativeCtrlClass = "CMobileZbLevel2";
		}
	}
	/************************************************************************/
	/* 调用指标更新														*/
	/************************************************************************/
	public void CtrlRefresh() {
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_REFRESH, param);
	}

	/**
	 * 设置L2指标类型
	 * @param szL2Zb
	 */
	public void SetL2Zb(String szL2Zb)
	{
		// Stored before fetching, because GetZbData returns early while the type is empty.
		mszZBType = szL2Zb;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szL2Zb);
		OnCtrlNotify(JAMSG_SETL2ZB,param);
		GetZbData();
	}
	// 指标类型是否为空

	public boolean IsZBTypeEmpty()
	{
		return TextUtils.isEmpty(mszZBType);
	}
	/**
	 * 设置代码和市场
	 * @param szCode
	 * @param szZqmc
	 * @param nSetcode
	 */
	@Override
	public void SetHqCtrlStkInfoEx(String szCode, String szZqmc, int nSetcode) {
		super.SetHqCtrlStkInfoEx(szCode,szZqmc,nSetcode);
		mszCode = szCode;
		mSetcode = nSetcode;

	}
	/**
	 * 获取指标数据
	 */
	protected void GetZbData()
	{
		// Returns without fetching unless the QsL2 class is in use and both a code and a type are
		// set. Calling SetL2Zb before the stock is set therefore fetches nothing.
		if(TextUtils.isEmpty(mszNativeCtrlClass)|| !mszNativeCtrlClass.equals("CMobileZbQsL2")|| TextUtils.isEmpty(mszCode)||TextUtils.isEmpty(mszZBType))
		{
			return;
		}
		JSONObject theJsonParam = new JSONObject();
		try {
			theJsonParam.put("setcode",mSetcode);
			theJsonParam.put("code",mszCode);
			theJsonParam.put("subtype",mszZBType);

			tdxModuleInterface theSljModule = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");
			// If no module with this name is found, no request is made and nothing is sent.
			if(theSljModule!=null)
			{
				theSljModule.tdxSetModuleActions(mContext, "tdxGetFstZbData", theJsonParam.toString(), null,
						new tdxModuleInterface.tdxActionResultListener() {
							@Override
							public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
								// Only a result of exactly "0" counts as success, and the data
								// arrives in szParam1.
								if(!TextUtils.isEmpty(szResult) && szResult.equals("0"))
								{
									final String strData = szParam1;
									// Posted to mHandler so that OnCtrlNotify runs on that
									// handler's thread, not in the module callback.
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											tdxParam param = new tdxParam();
											param.setTdxParam(0,3,strData);
											OnCtrlNotify(JAMSG_SETL2ZBDATA,param);
										}
									});

								}

							}
						});
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
