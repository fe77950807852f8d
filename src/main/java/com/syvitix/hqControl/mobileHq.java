/*
 * Wraps a native quote-list control for the home page and drives it through numbered
 * notifications. The constructor sets the control type and native class name; InitControl runs the
 * base setup, then builds a tdxGridView linked to the native control pointer. Each setter packs
 * its argument as a string into a tdxParam and passes it to OnCtrlNotify with its message id.
 * GetAddView and ResetHqPos use the grid view, so both need InitControl to have run first.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxGridView;
import com.syvitix.AndroidCore.HandleMessage;

public class mobileHq extends baseContrlView
{
	/**
	 * Message ids the native control reads for the max state, cached-data read and domain
	 * requests.
	 */
	private static final int JAMSG_SETMAXSTATE = 1;
	private static final int JAMSG_READDATA = 2;
	private static final int JAMSG_SETDOMAIN = 3;



	public mobileHq(Context context) {
		super(context);
		mType = 16384;
		mszNativeCtrlClass = "UMobileHq";		
	}
	
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context,
			UIViewBase aViewBase) {
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		mGridView = new tdxGridView(context, nNativeCtlPtr);
		// Row height is 62 scaled by the screen height rate, e.g. a rate of 1.5 gives 93 pixels.
		mGridView.SetGridRowHeight((int)(62 * tdxAppFuncs.getInstance().GetHRate()));
		mGridView.SetRelateNativePtr();
		return nPtr;
	}

	/**
	 * 最大化行情
	 * @param bMaxState 是否最大化
	 */
	public void SetHqMaxState(boolean bMaxState)
	{
		// The flag goes over as "1" for maximised and "0" for normal.
		int ndata=0;
		if(bMaxState)
			ndata = 1;
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, String.valueOf(ndata));
		OnCtrlNotify(JAMSG_SETMAXSTATE, theParam);
	}

	/**
	 * 通知ctrl读缓存
	 */
	public void SetReadData()
	{
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_READDATA, theParam);
	}

	/**
	 * 设置首页展示的版块
	 */
	public void SetDomain(int nDomainType)
	{
		tdxParam theParam = new tdxParam();
		// The domain type is passed as a decimal string in slot (0, 0).
		theParam.setTdxParam(0, 0, String.valueOf(nDomainType));
		OnCtrlNotify(JAMSG_SETDOMAIN, theParam);
	}

	/**
	 * 通知ctrl,请求刷新数据
	 */
	public void SetRefresh()
	{
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARREFRESH, theParam);
	}

	/**
	 * Stays null until InitControl runs.
	 */
	private tdxGridView mGridView = null;
	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}

	/**
	 * 通知ctrl,上移和下移
	 */
	public void SetSwtichPage(boolean bUp)
	{
		tdxParam theParam = new tdxParam();
		// true sends the next-page message and false sends the previous-page message.
		if(bUp)
			OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARNEXT, theParam);
		else
			OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARPREV, theParam);
	}

	/**
	 * @方法说明:复位滚动位置
	 */
	public void ResetHqPos() {
		mGridView.GridResetPos();
	}
}
