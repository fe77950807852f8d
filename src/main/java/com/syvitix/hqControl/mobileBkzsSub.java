/*
 * Shows a sub-list grid tied to the native control and tells the control which list to show.
 * InitControl must run first, because it creates the grid that GetAddView and ResetHqPos use.
 * SetSubHqInfo packs six strings into one message.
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

public class mobileBkzsSub extends baseContrlView {

	private tdxGridView mGridView = null;

	public mobileBkzsSub(Context context) {
		super(context);
		mType = 16528;
		mszNativeCtrlClass = "UMobileSubHq";
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler,
						   Context context, UIViewBase aViewBase) {
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler,
				context, aViewBase);
		mGridView = new tdxGridView(context, nNativeCtlPtr);
		// The row height here scales 62 by the horizontal rate, so a rate of 1.5 gives 93.
		mGridView.SetGridRowHeight((int)(62 * tdxAppFuncs.getInstance().GetHRate()));
		mGridView.SetRelateNativePtr();
		return nPtr;
	}

	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}

	public void SetSubHqInfo(String szCode, String szName, String szColName, String szSortType,
							 String szBkSetCode, String szTarget) {

		// The entry order differs from the argument order: the sort type goes to entry 2 and the
		// column name to entry 3.
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 3, szCode);
		theParam.setTdxParam(1, 3, szName);

		// An absent sort type is sent as "0", so entry 2 always holds a value.
		if (szSortType == null || szSortType.isEmpty()) {
			theParam.setTdxParam(2, 3, "0");
		} else {
			theParam.setTdxParam(2, 3, szSortType);
		}

		theParam.setTdxParam(3, 3, szColName);
		theParam.setTdxParam(4, 3, szBkSetCode);
		theParam.setTdxParam(5, 3, szTarget);

		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETSUBHQINFO, theParam);
	}

	public void ResetHqPos() {
		mGridView.GridResetPos();
	}
}
