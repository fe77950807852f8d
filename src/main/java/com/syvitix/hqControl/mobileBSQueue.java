/*
 * Sends query, row-count and style commands to the native queue control, each as a numbered
 * message with a fresh tdxParam.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileBSQueue extends baseContrlView {

	public mobileBSQueue(Context context) {
		super(context);
		mType = 16901;
		mszNativeCtrlClass = "CMobileBSQueue";
	}

	public static final int JAMSG_REFRESH = 1;// 发起查询
	public static final int JAMSG_SETHLNUM = 2;// 修改显示个数（参数0：nH，参数1：nL）
	public static final int JAMSG_SETSTYLE = 3;// 修改显示风格， 参数0： 0－经典风格，1－大字体风格

	public void Refresh() {
		tdxParam theParam = new tdxParam();
		// The refresh carries an empty parameter set.
		OnCtrlNotify(JAMSG_REFRESH, theParam);
	}

	public void SetHLNum(int nH, int nL) {
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" + nH);
		param.setTdxParam(1, 0, "" + nL);
		OnCtrlNotify(JAMSG_SETHLNUM, param);
	}

	public void SetBigStyle() {
		tdxParam param = new tdxParam();
		// Sends style 1, the large-font style. No method here sends style 0.
		param.setTdxParam(0, 0, "1");
		OnCtrlNotify(JAMSG_SETSTYLE, param);
	}
}
