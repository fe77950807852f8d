package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/**
 * Control whose content, the network state of the connections, the native core draws (native class CTRLNetStat).
 */
public class CTRLNetStat extends baseContrlView {
	public CTRLNetStat(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLNetStat";
	}
}
