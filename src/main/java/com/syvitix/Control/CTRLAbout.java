package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/**
 * Control whose content, the about-the-program text, the native core draws (native class CTRLAbout).
 */
public class CTRLAbout extends baseContrlView {
	public CTRLAbout(Context context) {
		super(context);
		// This class name tells the native core which control to build and draw.
		mszNativeCtrlClass = "CTRLAbout";
	}
}
