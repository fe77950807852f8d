package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/**
 * Control whose content, a menu bar, the native core draws (native class CTRLMenuBar).
 */
public class CTRLMenuBar extends baseContrlView {
	public CTRLMenuBar(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLMenuBar";
	}
}
