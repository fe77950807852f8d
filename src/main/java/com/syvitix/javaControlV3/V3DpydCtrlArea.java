/*
 * Stacks an intraday chart above a list in a vertical layout and links the two, so a date chosen
 * in the list is passed to the chart, which then refreshes. The layout is built once in the
 * constructor and handed out through GetAddView. The other public methods set the chart's
 * instrument or a draw flag, and do nothing if the chart does not exist.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.View.mobileFst;
import com.syvitix.ViewV3.UIHqDpydListV3;

public class V3DpydCtrlArea 
{
	private LinearLayout mlayout = null;
	private mobileFst mHqfst = null;
	private Context mContext;
	public V3DpydCtrlArea(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,Context context,UIViewBase aViewBase,Bundle data) 
	{
		mContext = context;
		InitView(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase);
	}
	
	public View GetAddView()
	{
		return this.mlayout;
	}
	
	private View InitView(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,Context context,UIViewBase aViewBase)
	{
		// Guards against building twice; a second call returns the existing layout unchanged.
		if(mlayout!=null)return mlayout;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetHqDpydJlColor("BackColor"));
		// The chart gets a fixed scaled height, and the list fills whatever height remains.
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(285));
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mHqfst = new mobileFst(context);
		mHqfst.InitControl(1, aNativeParentViewPtr, ahandler, context, aViewBase);
		mHqfst.SetPopMode();
		mHqfst.SetSupPzxh(1);
		UIHqDpydListV3 dpydList = new UIHqDpydListV3(context);
		dpydList.InitControl(2, aNativeParentViewPtr, ahandler, context, aViewBase);
		dpydList.SetOnSetDateListener(new UIHqDpydListV3.OnSetDateListener() {
			@Override
			public void OnSetDate(int nChooseDate) {
				if(mHqfst!=null)
				{
					mHqfst.SetPzxhDate(nChooseDate);
					mHqfst.CtrlRefresh();
				}
			}
		});
		mlayout.addView(mHqfst,LP_fst);
		mlayout.addView(dpydList.GetAddView(),LP_list);
		return mlayout;
	}
	
	public void SetZqInfo()
	{
		if(mHqfst!=null)
		{
			mHqfst.SetHqCtrlStkInfoEx("999999", "上证指数", 1);
			mHqfst.CtrlRefresh();
		}
	}
	
	public void SetZqInfoEx(String szCode,int nsetcode)
	{
		if(mHqfst!=null)
		{
			// A value of 1 selects the first code-and-name pair and any other value selects the
			// second; the chart is refreshed either way.
			if(nsetcode==1)
			{
				mHqfst.SetHqCtrlStkInfoEx("999999", "上证指数", 1);
			}else
			{
				mHqfst.SetHqCtrlStkInfoEx("399001", "深证成指", 0);
			}
			
			mHqfst.CtrlRefresh();
		}
	}
	
	public void SetDrawAllPosFlag(boolean bFlag)
	{
		if(mHqfst!=null)
		mHqfst.SetDrawAllPosFlag(bFlag);
	}

}
