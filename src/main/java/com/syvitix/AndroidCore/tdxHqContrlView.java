/*
 * Base quote control on baseContrlView whose call hook, item-info setter and refresh do nothing
 * here; the call hook only returns CALLFUNCS_FAILED.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import com.syvitix.FrameCfg.tdxItemInfo;

public class tdxHqContrlView extends baseContrlView{
	public static final String CALLFUNCS_FAILED = "#!!NOFUNCS";

	public  tdxHqContrlView(Context context)
	{
		super(context);
	}
	/**
	 * 行情控件，预留出来给实现的控件调用
	 * @param szFuncName
	 */
	public  String CallHqContrlFuncs(String szFuncName,Object theParam)
	{
		// Ignores both arguments.
		return CALLFUNCS_FAILED;
	}
	//更新槽数据
	public void SetTdxItemInfo(tdxItemInfo tdxItem){}
	//刷新
	public void CtrlRefresh(){};
}
