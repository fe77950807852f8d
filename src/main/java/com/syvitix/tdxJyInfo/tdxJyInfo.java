package com.syvitix.tdxJyInfo;

import android.content.Context;

/**
 * Holds the shared trading-account manager that the trading module creates at start
 * (initTdxJyInfoMan) and that the screens read through tdxJyInfo.mTdxJyInfoMan.
 */
public class tdxJyInfo {
    /**
     * Null until initTdxJyInfoMan runs, so readers must come after it or check.
     */
    public static tdxJyInfoMan mTdxJyInfoMan = null;//交易账户管理
    /**
     * Null until initTdxJyInfoMan runs.
     */
    public static tdxCTPInstrumentMan mTdxCTPIsnstrumentMan = null;//CTP合约信息

    public static void initTdxJyInfoMan(Context context) {
        // Repeated calls keep the first managers and the accounts they hold.
        if (mTdxJyInfoMan == null) {
            mTdxJyInfoMan = new tdxJyInfoMan(context);
        }
        if (mTdxCTPIsnstrumentMan == null) {
            mTdxCTPIsnstrumentMan = new tdxCTPInstrumentMan();
        }
    }
}
