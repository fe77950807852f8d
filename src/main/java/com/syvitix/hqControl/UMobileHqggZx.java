package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

/**
 * Java host for the native news list of a stock's detail page (个股资讯: 资金流向, 公司资料,
 * 新闻, 研究报告 ...); the label's type id chooses what it lists.
 */
public class UMobileHqggZx extends baseContrlView {
	public static final int JAMSG_SETTYPEID = 1;

	public UMobileHqggZx(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileHqggZx";
	}

	/**
	 * 设置资讯类别
	 * @param nTypeId 类别ID
	 */
	public void SetTypeId(int nTypeId) {
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" + nTypeId);
		OnCtrlNotify(JAMSG_SETTYPEID, param);
	}
}
