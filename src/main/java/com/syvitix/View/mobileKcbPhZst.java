/*
 * Thin wrapper over the native control class named in the constructor. ResetCurStk and CtrlRefresh
 * each send one parameterless message, and all incoming notifications go straight to the base
 * class.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.tdxParam;

public class mobileKcbPhZst extends tdxNativeHqContrlBase {
//kcb偏好走势控件
	private static final int JAMSG_RESETSTK = 1;
	public static final int JAMSG_REFRESH = JAMSG_RESETSTK + 1;
	public mobileKcbPhZst(Context context) {
		super(context);
		mType = 16902;
		mszNativeCtrlClass = "CUMobileKcbPhZstV4Wrap";
	}
	public void ResetCurStk()
	{
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_RESETSTK, param);
	}
	
	@Override
	public void CtrlRefresh() {
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_REFRESH, param);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID)
		{
		default:
			return super.onNotify(nMsgID, param, nCtrlPtr);
		}
		
	}
}
