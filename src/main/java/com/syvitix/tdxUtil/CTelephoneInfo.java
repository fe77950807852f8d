/*
 * Caches, for SIM slots 0 and 1, whether a card is ready and what its operator code is, read
 * through subscription-specific TelephonyManager instances. setCTelephoneInfo refreshes both slots
 * and must run before the getters, which otherwise report not ready and null. A static helper
 * separately reads the subscriber ID for a given subscription.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**********************************************
 Description: 双卡信息: 卡槽1/2是否就绪及其运营商编号(MCC+MNC, 即IMSI前缀, 如46000)
 */

public class CTelephoneInfo {
	private static CTelephoneInfo mInstance = null;
	private final Context mContext;
	private String mINumeric1 = null;
	private String mINumeric2 = null;
	private boolean mbSIM1Ready = false;
	private boolean mbSIM2Ready = false;

	private CTelephoneInfo(Context context) {
		// Keeps the application context, so the process-wide singleton holds no Activity.
		mContext = context.getApplicationContext();
	}

	public static synchronized CTelephoneInfo getInstance(Context context) {
		if (mInstance == null)
			mInstance = new CTelephoneInfo(context);
		return mInstance;
	}

	/**
	 * 重新读取两个卡槽的状态和运营商编号; 无读取电话状态权限时视为未就绪
	 */
	public void setCTelephoneInfo() {
		mINumeric1 = GetSlotNumeric(0);
		mINumeric2 = GetSlotNumeric(1);
		// Readiness comes from the numeric lookup, so any failure in GetSlotNumeric leaves that
		// slot not ready.
		mbSIM1Ready = mINumeric1 != null;
		mbSIM2Ready = mINumeric2 != null;
	}

	public boolean isSIM1Ready() {
		return mbSIM1Ready;
	}

	public boolean isSIM2Ready() {
		return mbSIM2Ready;
	}

	public String getINumeric1() {
		return mINumeric1;
	}

	public String getINumeric2() {
		return mINumeric2;
	}

	private String GetSlotNumeric(int nSlot) {
		// createForSubscriptionId is unavailable below API 24, so both slots report not ready
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
			return null;
		try {
			SubscriptionInfo theInfo = SubscriptionManager.from(mContext).getActiveSubscriptionInfoForSimSlotIndex(nSlot);
			if (theInfo == null)
				return null;
			TelephonyManager tm = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
					.createForSubscriptionId(theInfo.getSubscriptionId());
			// A card that is present but not in the READY state yields null rather than an
			// operator code.
			if (tm.getSimState() != TelephonyManager.SIM_STATE_READY)
				return null;
			return tm.getSimOperator();
		} catch (SecurityException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 取订阅号nSubId对应卡的IMSI; 系统不允许读取IMSI时返回其运营商编号(IMSI前缀)
	 */
	public static String getSubscriberId(int nSubId, Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			return null;
		// Before API 24 the default TelephonyManager is queried, and nSubId has no effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			tm = tm.createForSubscriptionId(nSubId);
		try {
			return tm.getSubscriberId();
		} catch (SecurityException e) {
			return tm.getSimOperator();
		}
	}
}
