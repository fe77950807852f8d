package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/**
 * Control whose content, the traffic (flow) statistics, the native core draws (native class CTRLFlowInfo).
 */
public class CTRLFlowInfo extends baseContrlView {
	public CTRLFlowInfo(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLFlowInfo";
	}
}
