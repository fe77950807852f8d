/*
 * Holds a trading account's host type and account string, with an equality check that matches two
 * accounts only when both fields agree; other parameters sit in an untyped map that starts out
 * null.
 */
package com.syvitix.tdxJYCC;

import android.text.TextUtils;

import java.util.HashMap;

public class tdxJYZHInfo
{
	public static  int V_PTJY		= 1;	 	// 默认的普通交易
	public static  int V_XYJY 	  	= 2; 		// 信用交易
	public static  int V_QQJY 		= 16;    	// 期权交易

	public int mHostType;							// 主机类型: V_PTJY(1)(默认), V_XYJY(2), V_QQJY(16)
	public String mstrZJZH;						// 资金账号
	public HashMap<String,Object> mOtherParamMao;	// 其他参数存储

	/**
	 * 构造函数
	 */
	public tdxJYZHInfo()
	{
		mHostType = V_PTJY;
		mstrZJZH = "";
		mOtherParamMao = null;
	}

	/**
	 * 构造函数
	 * @param nHostType : 主机类型
	 * @param theZJZH : 资金账号
	 */
	public tdxJYZHInfo(int nHostType, String theZJZH)
	{
		mHostType = nHostType;
		mstrZJZH = theZJZH;
	}

	/**
	 * 与另一个交易账户比较是否相同(主机类型与资金账号均相同)
	 */
	public boolean IsEquals(tdxJYZHInfo theOtherJYZHInfo)
	{
		if(theOtherJYZHInfo == null )
		{
			return false;
		}

		if(theOtherJYZHInfo.mHostType != mHostType)
		{
			return false;
		}

		// TextUtils.equals counts two null strings as equal, so accounts created with a null
		// account string still match each other.
		if(!TextUtils.equals(theOtherJYZHInfo.mstrZJZH,mstrZJZH))
		{
			return false;
		}

		return true;
	}
}
