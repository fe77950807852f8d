/*
 * Wraps a native fixed-block quote control with a grid view, without any setters of its own.
 * InitControl does the base setup, then creates a tdxGridView from the native control pointer and
 * links it. GetAddView and ResetHqPos both use that grid view, so they need InitControl first.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.javaControl.tdxGridView;

public class mobileHqFixBlock extends baseContrlView
{
	public mobileHqFixBlock(Context context) {
		super(context);
		mType = 16672;
	    mszNativeCtrlClass = "UMobileHqFixBlock";
	}
	
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context,
			UIViewBase aViewBase) {
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		mGridView = new tdxGridView(context, nNativeCtlPtr);
		mGridView.SetRelateNativePtr();
		return nPtr;
	}
 
	/**
	 * Null until InitControl builds it.
	 */
	private tdxGridView mGridView = null;
	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}
 
	public void ResetHqPos() {
		mGridView.GridResetPos();
	}
}
