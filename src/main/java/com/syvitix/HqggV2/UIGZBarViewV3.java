/*
 * Shows a mobileGzBar tip bar as this child view and keeps it supplied with the current security.
 * SetZqInfo stores the market code, code and name, turning null strings into empty ones, and
 * passes the market and code to the bar. PZXXINFO answer messages from the parent are handed to
 * the bar, and every message then goes on to the base class.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileGzBar;
import com.syvitix.AndroidCore.HandleMessage;

public class UIGZBarViewV3 extends UIHqggChildViewBase {

	private mobileGzBar mGZTipBar = null;
	private String mszCode = "";// 商品代码
	private String mszZqmc = "";// 商品名称
	private int mSetcode = 0;// 市场代码

	public UIGZBarViewV3(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mGZTipBar = new mobileGzBar(context);
		mGZTipBar.InitView();
		SetShowView(mGZTipBar.GetShowView());
		return mGZTipBar.GetShowView();
	}
	
	@Override
	protected void SetZqInfo(int setcode, String code, String name) //切换行情信息
	{
		mSetcode = setcode;
		mszCode  = code==null?"":code;
		mszZqmc  = name==null?"":name;
		if(mGZTipBar != null)
		{
			// The name is stored here but is not sent to the bar.
			mGZTipBar.SetStkInfo(mSetcode, mszCode, true);
		}
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public int OnParentNotify(Message msg) {
		switch (msg.what) {
			case HandleMessage.TDXMSG_ANSWERRAW_PZXXINFO:
				if(mGZTipBar != null)
				{
					mGZTipBar.ProcessPzxxInfo(msg);
				}
				break;
			default:
				break;
		}
		return super.OnParentNotify(msg);
	}

	@Override
	protected void onInvalidate() // 界面自动刷新处理
	{
		super.onInvalidate();
	}
}
