/*
 * Child view whose show view is a fixed-text tdxTextView, and which ignores stock info updates.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.javaControl.tdxTextView;

public class UIInvisibleAreaViewV3 extends UIHqggChildViewBase
{
	public UIInvisibleAreaViewV3(Context context) 
	{
		super(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		tdxTextView theTxtView = new tdxTextView(context,1);
		theTxtView.setText("不可见,高度0.");
		SetShowView(theTxtView);
		return theTxtView;
	}

	/**
	 * Left empty, so stock changes do not affect this view.
	 */
	@Override
	protected void SetZqInfo(int setcode, String code, String name)
	{
	
	}
}
