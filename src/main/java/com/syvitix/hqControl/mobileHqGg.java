/*
 * Drives a native single-security quote control by sending numbered messages and shows toast text
 * that the control sends back. Each method packs its values as strings into a tdxParam and calls
 * OnCtrlNotify with its message id. onNotify catches the hint message to show a toast and then
 * hands every message to the base class.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.HandleMessage;

public class mobileHqGg extends baseContrlView
{

	/**
	 * Message ids for the native control; JAMSG_SHOWTS is both sent by CanShowMoreFlag and handled
	 * in onNotify.
	 */
	public static final int JAMSG_REFRESH = 1;
	public static final int JAMSG_HPSTYLE = 2;
	public static final int JAMSG_SHOWTS = 4;
    public static final int JAMSG_ZXGLISTFLAG = 5;
	public static final int JAMSG_SHOWREMINDFLAG = 6;
	public static final int JAMSG_SETAUTOREFRESHTIME = 7;
	public static final int JAMSG_SETFORCAUTOREFRESH = 3;

	/**
	 * Lets the caller choose the native control class; the other constructor uses the default
	 * class name.
	 */
	public mobileHqGg(Context context, String szScCtrlName) {
		super(context);
		mType = 16658;
		mszNativeCtrlClass = szScCtrlName;
	}

	public mobileHqGg(Context context) {
		super(context);
		mType = 16658;
		mszNativeCtrlClass = "CMobilePzxx";
	}

	/**
	 * @方法说明:通知Ctrl刷新 @参数:
	 */
	public void CtrlRefresh() {
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_REFRESH, theParam);
	}

	/**
	 * 以提示框的方式,提示是否还有更多
	 * */
	public void CanShowMoreFlag()
	{
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_SHOWTS, theParam);
	}

    /**
     * 设置横屏模式
     * */
    public void SetHpMode()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HP, theParam);
    }

	/**
	 * 设置横屏样式:无名称
	 * */
	public void SetHpNoName()
	{
		tdxParam theParam = new tdxParam();
		// Style 2 selects the no-name layout and style 3 the simple one, both under JAMSG_HPSTYLE.
		theParam.setTdxParam(0, 0, String.valueOf(2));
		OnCtrlNotify(JAMSG_HPSTYLE, theParam);
	}

	/**
	 * 设置横屏样式:简洁
	 * */
	public void SetHpSimple()
	{
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, String.valueOf(3));
		OnCtrlNotify(JAMSG_HPSTYLE, theParam);
	}

	/**
	 * 设置自动刷新时间
	 * */
	public void SetAutoRefreshTime(int second)
	{
		// Only 2 to 30 seconds inclusive are sent; e.g. 1 or 31 is dropped without any notice.
		if(second>=2 && 30>=second)
		{
			tdxParam param=new tdxParam();
			param.setTdxParam(0,0,""+second);
			OnCtrlNotify(JAMSG_SETAUTOREFRESHTIME,param);
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam pParam, long nFromCtrlPtr) {
		switch (nMsgID) {
			case JAMSG_SHOWTS:
			{
				if(pParam == null)
					break;
				// The hint text is read from slot 1 of the incoming param.
				String szTS = pParam.getParamByNo(1);
				tdxAppFuncs.getInstance().ToastTs(szTS);
			}
			break;
			default:
				break;
		}
		// Every message, including the hint message, still goes on to the base handler.
		return super.onNotify(nMsgID, pParam, nFromCtrlPtr);
	}

    /**
     * 隐藏自选股列表标志，和传送标志
     * @param bHide 是否隐藏
     * @param bHideIcon 是否隐藏传送标志
     * */
    public void SetZxgListHideState(boolean bHide, boolean bHideIcon)
    {
        int nHide = 0, nHideIcon = 0;
        if(bHide)
            nHide = 1;
        if(bHideIcon)
        	nHideIcon = 1;

        tdxParam theParam = new tdxParam();
        // Slot 0 carries the list mark flag and slot 1 the icon flag, each as "1" or "0".
        theParam.setTdxParam(0, 0, "" + nHide); //自选小标志控制
        theParam.setTdxParam(1, 0, "" + nHideIcon);  //传送标志控制
        OnCtrlNotify(JAMSG_ZXGLISTFLAG, theParam);
    }

	/**
	 * 强制设置是否需要自动刷新
	 * @param nFlag 0不自动刷新,其他自动刷新
	 */
	public void SetForceAutoRefreshFlag(int nFlag)
	{
		int nAutoFalg = 0;
		// Only a positive value turns auto refresh on; zero and negative values both send "0".
		if(nFlag > 0) nAutoFalg = 1;

		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, "" + nAutoFalg);
		OnCtrlNotify(JAMSG_SETFORCAUTOREFRESH, theParam);
	}
}
