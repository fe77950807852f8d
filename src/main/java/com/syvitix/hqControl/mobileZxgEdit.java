/*
 * Pairs a native control with a tdxGridViewZxgEdit. InitControl builds the grid from the native
 * pointer, and the setters send max-state, read, refresh and page messages through OnCtrlNotify.
 * GetAddView and SaveCurZxgState read from the grid, so they need InitControl first.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxGridViewZxgEdit;
import com.syvitix.AndroidCore.HandleMessage;

public class mobileZxgEdit extends baseContrlView {

	private final static int JAMSG_SETMAXSTATE = 1;
	private final static int JAMSG_READDATA = 2;
	private tdxGridViewZxgEdit mGridView = null;

	public mobileZxgEdit(Context context) {
		super(context);
		mType = (16384 + 256 + 4);
		mszNativeCtrlClass = "UMobileHqZxgEdit";
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler,
				context, aViewBase);
		// Built only after the base InitControl, from the nNativeCtlPtr value that call leaves.
		mGridView = new tdxGridViewZxgEdit(context, super.nNativeCtlPtr);
		mGridView.SetRelateNativePtr();
		return nPtr;
	}

	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}

	public void SetHqMaxState(boolean bMaxState) {
		// The flag is encoded as the text "1" or "0" in param slot 0.
		int maxFlag = 0;
		if (bMaxState)
			maxFlag = 1;

		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0,
				String.valueOf(maxFlag));
		OnCtrlNotify(JAMSG_SETMAXSTATE, theParam);
	}

	public void SetReadData() {
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_READDATA, theParam);
	}

	public void SetRefresh() {
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARREFRESH, theParam);
	}

	public void SetSwtichPage(boolean bNext) {
		tdxParam theParam = new tdxParam();
		// True sends the next-page message and false the previous-page one.
		if (bNext) {
			OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARNEXT, theParam);
		} else {
			OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARPREV, theParam);
		}
	}

	public int[] SaveCurZxgState() {
		// Hands back the array from the grid's GetCurNo directly, without copying it.
		return mGridView.GetCurNo();
	}

}
