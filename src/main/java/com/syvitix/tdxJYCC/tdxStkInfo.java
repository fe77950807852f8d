/*
 * Plain holder for a held stock: market number, code and name, which every constructor sets, using
 * an empty string where none is given.
 */
package com.syvitix.tdxJYCC;

/**
 * 交易持仓股票信息
 */
public class tdxStkInfo
{
	public int mSetcode;				// 市场
	public String mstrCode;				// 股票代码
	public String mstrName;				// 股票名称

	public tdxStkInfo(){
		mSetcode = 0;
		mstrCode = "";
		mstrName = "";
	}

	public tdxStkInfo(int nSetcode,String theCode){
		mSetcode = nSetcode;
		mstrCode = theCode;
		mstrName = "";
	}

	public tdxStkInfo(int nSetcode,String theCode,String theName){
		mSetcode = nSetcode;
		mstrCode = theCode;
		mstrName = theName;
	}
}
