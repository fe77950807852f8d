package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/**
 * Java host for the native system settings list of UISetSystemView; the native part draws the
 * options and takes the view's notifies through OnCtrlNotify.
 */
public class mobileSetSystem extends baseContrlView {

	public mobileSetSystem(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileSetSystem";
	}
}
