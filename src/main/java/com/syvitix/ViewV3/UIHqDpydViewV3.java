/*
 * Hosts one V3DpydCtrlArea control as a full page. The constructor sets the top-bar text and type
 * and reads the background color once. InitView builds a LinearLayout holding a ScrollView that
 * wraps the control's view. Every lifecycle and notify override hands straight to UIViewBase, and
 * onHqRefresh does nothing.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControlV3.V3DpydCtrlArea;

import org.json.JSONObject;

public class UIHqDpydViewV3 extends UIViewBase
{
	private LinearLayout mLayout;
	private int mBackColor;
	
	public UIHqDpydViewV3(Context context) 
	{
		super(context);

		mNativeClass = "";
		mPhoneTobBarTxt = "大盘异动";
		mPhoneTopbarType = 23;
		mbUseZdyTitle    = false;
		
		// Read only here, so the color stays fixed for the view's life; InitView applies it to the
		// scroll view.
		mBackColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("BackColor");
	}

	@Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		mHandler = handler;
		mLayout = new LinearLayout(context);
		// Registered as the shown view before any child is added, so the base class holds the same
		// layout that InitView fills and returns.
		SetShowView(mLayout);
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		Bundle data = new Bundle();
		V3DpydCtrlArea area = new V3DpydCtrlArea(0, nNativeViewPtr, 
				mHandler, mContext, this, data);
		// The control is created with ID 0 and an empty Bundle, and SetZqInfo is called on it
		// before its view is taken for the scroll view.
		area.SetZqInfo();
		
		ScrollView scrollView = new ScrollView(context);
		scrollView.setBackgroundColor(mBackColor);
		
		scrollView.addView(area.GetAddView());
		
		mLayout.setBackgroundColor(mBackColor);
		mLayout.setBackgroundColor(0xFF00FF00);
		mLayout.setLayoutParams(LP_view);
		mLayout.addView(scrollView,LP_view);
		
		return mLayout;
	}
	@Override
	public void tdxReActivity() 
	{
		super.tdxReActivity();
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void onHqRefresh() 
	{
	}
	@Override
	protected int onCallBackMsgNotify(JSONObject jOb) 
	{
		return super.onCallBackMsgNotify(jOb);
	}

	@Override
	public void tdxActivity() 
	{
		super.tdxActivity();
	}

	@Override
	public void tdxUnActivity() 
	{
		super.tdxUnActivity();
	}

	@Override
	public void ExitView() 
	{
		super.ExitView();
	}

}
