package com.syvitix.tdxJYCC;

import java.util.ArrayList;

/**
 * Gives the quote side the trading accounts and the stocks they hold; a trading module registers
 * its implementation with tdxProcessHq.RegJYCCStkInfoInterface.
 */
public interface ITdxGetJYCCStkInfoInterface {

    interface tdxGetStkInfoListener {
        void onGetStkInfo(ArrayList<tdxStkInfo> theStkInfoList);
    }

    boolean GetJyLoginState();

    ArrayList<tdxJYZHInfo> GetJyZhInfo();

    /**
     * The holdings arrive through the listener as a list of tdxStkInfo.
     */
    void GetStkInfoByJyzh(tdxJYZHInfo theJYZHInfo, tdxGetStkInfoListener l);

    boolean GetNetState();

    boolean GetZXGMrMC(int nSetcode, String szCode);

    /**
     * Sets the account that GetJYccInfo returns.
     */
    void SetJYccInfo(tdxJYZHInfo theJYZHInfo);

    tdxJYZHInfo GetJYccInfo();
}
