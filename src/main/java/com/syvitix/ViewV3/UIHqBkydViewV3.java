/*
 * Shows a scrollable screen with a mobileFst chart on top and a UIHqDpydListV3 list below it. The
 * chart is bound to code 999999 labeled 上证指数. When a date is chosen in the list, the chart gets
 * that date through SetPzxhDate and is refreshed, so the list drives what the chart shows.
 * InitView builds the whole tree and finishes by binding the chart. The other overrides forward to
 * the base class, except onHqRefresh, which does nothing.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFst;

import org.json.JSONObject;

public class UIHqBkydViewV3 extends UIViewBase
{
	
	private LinearLayout mLayout = null;
	private mobileFst mHqfst = null;
	
	private int mBackColor = 0;
	
	public UIHqBkydViewV3(Context context)
	{
		super(context);
		mNativeClass = "";
		mPhoneTobBarTxt = "板块异动";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = false;
		mBackColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("BackColor");
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		// The handler passed in is stored directly, in addition to what the base InitView does
		// with it.
		mHandler = ahandler;
		
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		ScrollView scrollView = null;
		LinearLayout areaLayout = new LinearLayout(context);
		areaLayout.setOrientation(LinearLayout.VERTICAL);
		// The chart gets a fixed height of 285 scaled units, and the list takes the rest of the
		// scrolling column.
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(285));
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		mHqfst = new mobileFst(context);
		mHqfst.InitControl(1, nNativeViewPtr, ahandler, context, this);
		mHqfst.SetPopMode();
		mHqfst.SetSupPzxh(2);//特殊处理
		//List
        UIHqDpydListV3 dpydList = new UIHqDpydListV3(context);
        dpydList.SetPzxhType(2);//设置板块异动特殊处理
        dpydList.InitControl(2,
        		nNativeViewPtr, ahandler, context, this);
        // The date choice reaches the chart only if it has been created; the chart is refreshed
        // right after the new date is set.
        dpydList.SetOnSetDateListener(new UIHqDpydListV3.OnSetDateListener()
		{
			@Override
			public void OnSetDate(int nChooseDate)
			{
				if ( mHqfst != null )
				{
					mHqfst.SetPzxhDate(nChooseDate);
					mHqfst.CtrlRefresh();
				}
			}
		});
        areaLayout.addView(mHqfst, LP_fst);
        areaLayout.addView(dpydList.GetAddView(), LP_list);
        
        // The chart and list are wrapped in one ScrollView so they scroll together.
        scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(mBackColor);
		scrollView.addView(areaLayout);
		mLayout.setBackgroundColor(mBackColor);
		mLayout.setLayoutParams(LP_view);
		mLayout.addView(scrollView, LP_view);
		
		//设置相关信息
		SetZqInfo();
		
		return mLayout;
	}
	
	/**
	 * Runs at the end of InitView, after the chart exists, to bind it to the index code and load
	 * it with CtrlRefresh.
	 */
	private void SetZqInfo() {
		if ( mHqfst != null )
		{
			mHqfst.SetHqCtrlStkInfoEx("999999", "上证指数", 1);
			mHqfst.CtrlRefresh();
		}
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
	/**
	 * Left empty and does not call super, so refresh notifications cause no work in this view.
	 */
	@Override
	public void onHqRefresh()
	{
	}
	
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		return super.onCallBackMsgNotify(jsonMsg);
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
