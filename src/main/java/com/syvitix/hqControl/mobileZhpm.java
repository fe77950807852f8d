package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

/**
 * Java host for the native comprehensive ranking (综合排名) of UIZhPmView.
 */
public class mobileZhpm extends baseContrlView {
	public static final int JAMSG_SETCURPAGENO = 1;

	public mobileZhpm(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileZhpm";
	}

	/**
	 * 设置当前页
	 * @param nPageNo 页号
	 */
	public void SetCurPageNo(int nPageNo) {
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" + nPageNo);
		OnCtrlNotify(JAMSG_SETCURPAGENO, param);
	}
}
