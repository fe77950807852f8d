/*
 * Wraps a native detail control and talks to it only through numbered notifications. Refresh,
 * SetHLNum and SetBaseInfo each fill a tdxParam and call OnCtrlNotify with their own message id.
 * SetZqInfo instead passes the security to the base class's SetHqCtrlStkInfoEx.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileQdmx extends baseContrlView 
{
	public static final int JAMSG_REFRESH = 1;
	public static final int JAMSG_SETHLNUM = 2;
	public static final int JAMSG_SETBASEINFO = 3;


	public mobileQdmx(Context context) {
		super(context);
		mType = 16901;
		mszNativeCtrlClass = "CMobileQdmx";
	}
	
	/**
	 * @方法说明:刷新
	 */
	public void Refresh()
	{
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_REFRESH, theParam);
	}

	/**
	 * @方法说明:设置最大值最小值 
	 * @param nH 最大值
	 * @param nL 最小值
	 */
	public void SetHLNum(int nH, int nL){
		tdxParam param = new tdxParam();
		// The high value goes in slot 0 and the low value in slot 1, both as decimal strings.
		param.setTdxParam(0, 0, ""+nH);
		param.setTdxParam(1, 0, ""+nL);
		OnCtrlNotify(JAMSG_SETHLNUM, param);
	}
	
	/**
	 * @方法说明:设置基本信息
	 * @param szJsObjInfo 基本信息
	 */
	public void SetBaseInfo(String szJsObjInfo)
	{
		tdxParam param = new tdxParam();
		// The info string goes in slot 0 with 3 as the second argument, while the other setters
		// pass 0 there.
		param.setTdxParam(0, 3, szJsObjInfo);
		OnCtrlNotify(JAMSG_SETBASEINFO, param);
	}

	/**
	 * 通知控件切换个股 
	 * @param szGGData 要切换的个股代码
	 */
	public void SetZqInfo(int nSetCode, String szGGData, String szKeyInfo)
	{ 
		// A null security string returns without notifying the control; szKeyInfo may still be
		// null.
		if(szGGData == null)
			return;
 
		// The base method takes its arguments in a different order: data, key info, then set code.
		SetHqCtrlStkInfoEx(szGGData, szKeyInfo, nSetCode);
	}
}
