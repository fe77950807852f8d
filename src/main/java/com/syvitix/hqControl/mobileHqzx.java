package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/**
 * Java host for the native news list (资讯表格) of UIHqZxView; the native part draws the list
 * and takes the view's notifies through OnCtrlNotify.
 */
public class mobileHqzx extends baseContrlView {

	public mobileHqzx(Context context) {
		super(context);
		mszNativeCtrlClass = "CUMobileHqZx";
	}
}
