/*
 * Holds one Level2 account as string fields, each set through its own setter; getters exist only
 * for the number, date, limits and expiry fields.
 */
package com.syvitix.tdxUtil;

/**********************************************
 Description: 一户通关联的Level2账号信息
 */

public class tdxLevel2UserInfoUtil {
	/**
	 * Every field starts as an empty string, so a getter called before its setter returns ""
	 * rather than null.
	 */
	private String mL2Uid = "";
	private String mL2Uno = "";
	private String mL2Name = "";
	private String mL2Date = "";
	private String mL2limits = "";
	private String mL2MixDate = "";
	private String mL2Expire = "";

	public void setmL2Uid(String szUid) {
		mL2Uid = szUid;
	}

	public String getmL2Uno() {
		return mL2Uno;
	}

	public void setmL2Uno(String szUno) {
		mL2Uno = szUno;
	}

	public void setmL2Name(String szName) {
		mL2Name = szName;
	}

	public String getmL2Date() {
		return mL2Date;
	}

	public void setmL2Date(String szDate) {
		mL2Date = szDate;
	}

	public String getmL2limits() {
		return mL2limits;
	}

	public void setmL2limits(String szLimits) {
		mL2limits = szLimits;
	}

	public void setmL2MixDate(String szMixDate) {
		mL2MixDate = szMixDate;
	}

	public String getmL2Expire() {
		return mL2Expire;
	}

	public void setmL2Expire(String szExpire) {
		mL2Expire = szExpire;
	}
}
