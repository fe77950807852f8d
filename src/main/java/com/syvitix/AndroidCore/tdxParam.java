/*
 * Keeps an ordered list of parameters as strings, each with a type code, in two parallel vectors
 * plus a count. Typed getters check the index and type, and return the caller's default on a
 * mismatch.
 */
package com.syvitix.AndroidCore;

import android.os.Build;
import android.text.TextUtils;

import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.Vector;

public class tdxParam {

	public static final int TDXPARAM_INT = 0;
	public static final int TDXPARAM_FLOAT = 1;
	public static final int TDXPARAM_DOUBLE = 2;
	public static final int TDXPARAM_STR = 3;
	public static final int TDXPARAM_UNKOWN = 4;

	private Vector<String> vTdxParams = new Vector<String>();
	private Vector<Integer> vTdxParamType = new Vector<Integer>();

	private int mCurParamNum;

	public tdxParam() {
		mCurParamNum = 0;
		initParam();
	}

	/**
	 * Inserts at nNo and shifts later entries up; nNo equal to the count appends. For example,
	 * with count 2 and nNo 1, the new entry takes index 1 and the old one moves to 2. A negative
	 * nNo makes Vector throw ArrayIndexOutOfBoundsException. TDXPARAM_UNKOWN and other codes are
	 * rejected.
	 */
	public boolean setTdxParam(int nNo, int paramType, String strParam) {
		if (nNo > mCurParamNum)
			return false;

		switch (paramType) {
		case TDXPARAM_INT:
		case TDXPARAM_FLOAT:
		case TDXPARAM_DOUBLE:
		case TDXPARAM_STR:
			vTdxParams.insertElementAt(strParam, nNo);
			vTdxParamType.insertElementAt(paramType, nNo);
			mCurParamNum++;
			return true;
		default:
			return false;
		}
	}

	public int getParamNum() {
		return mCurParamNum;
	}

	public void initParam() {
		vTdxParams.clear();
		vTdxParamType.clear();
		mCurParamNum = 0;
	}

	/**
	 * A negative index passes the check and makes Vector.get throw.
	 */
	public String getParamByNo(int nNo) {
		if (nNo >= mCurParamNum) {
			return null;
		} else {
			return vTdxParams.get(nNo);
		}
	}

	/**
	 * Returns the default when the index is out of range, the type is not INT, or the value is
	 * empty. Otherwise the value is passed to GetParseInt along with the default.
	 */
	public int getIntParamByNo(int nNo, int defualt) {
		if (nNo >= mCurParamNum) {
			return defualt;
		} else {
			if (TDXPARAM_INT != getParamTypeByNo(nNo)) {
				return defualt;
			}
		}

		String strValue = vTdxParams.get(nNo);
		if (!TextUtils.isEmpty(strValue)) {
			defualt = tdxTransfersDataTypeUtil.GetParseInt(strValue, defualt);
		}

		return defualt;
	}

	/**
	 * Both FLOAT and DOUBLE entries are accepted.
	 */
	public double getFloatParamByNo(int nNo, double defualt) {
		if (nNo >= mCurParamNum) {
			return defualt;
		} else {
			int nType = getParamTypeByNo(nNo);
			if (TDXPARAM_DOUBLE != nType && TDXPARAM_FLOAT != nType) {
				return defualt;
			}
		}

		String strValue = vTdxParams.get(nNo);
		if (!TextUtils.isEmpty(strValue)) {
			defualt = tdxTransfersDataTypeUtil.GetParseDouble(strValue, defualt);
		}

		return defualt;
	}

	/**
	 * On API level 19 (KITKAT) and later, string entries get a trailing NUL character, so "abc"
	 * becomes a four-character "abc\0". Other types come back unchanged.
	 */
	public String getParamByNoToC(int nNo) {
		if (nNo >= mCurParamNum) {
			return null;
		} else {
			int type = vTdxParamType.get(nNo);
			if ((TDXPARAM_STR == type)
					&& (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT)) {
				return vTdxParams.get(nNo) + "\0";
			}
			return vTdxParams.get(nNo);
		}
	}

	public int getParamTypeByNo(int nNo) {
		if (nNo >= mCurParamNum) {
			return TDXPARAM_UNKOWN;
		} else {
			return vTdxParamType.get(nNo).intValue();
		}
	}

}
