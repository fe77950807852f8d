/*
 * Shows a grid bound to the native control. InitControl must run before GetAddView or ResetHqPos,
 * because the grid is created only there.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxGridView;

public class mobileBkzs extends baseContrlView {

	private tdxGridView mGridView = null;

	public mobileBkzs(Context context) {
		super(context);
		mType = 16397;
		mszNativeCtrlClass = "UMobileHqBlock";
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler,
						   Context context, UIViewBase aViewBase) {
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler,
				context, aViewBase);
		// nNativeCtlPtr is read after super.InitControl, so the grid receives the value it holds
		// once the base setup has finished.
		mGridView = new tdxGridView(context, nNativeCtlPtr);
		// The row height is 62 scaled by the vertical rate, so a rate of 1.5 gives 93.
		mGridView.SetGridRowHeight((int)(62* tdxAppFuncs.getInstance().GetVRate()));
		mGridView.SetRelateNativePtr();
		return nPtr;
	}

	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}

	public void ResetHqPos() {
		mGridView.GridResetPos();
	}
}
