package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * Server list of the network settings; the native core draws the list (native class CTRLSetNet)
 * and takes the selection through OnCtrlNotify.
 */
public class CTRLSetNet extends baseContrlView {
	public CTRLSetNet(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLSetNet";
	}

	/**
	 * The background takes the quote-screen colour HQ_BACKCOLOR, not the dialog colours.
	 */
	public void SetHqBackColor() {
		setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
	}
}
