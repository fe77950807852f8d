/*
 * Reads and writes refresh settings through the root view returned by tdxAppFuncs. Getters read
 * numeric slots with GetXtState, and setters send string values to the native side through
 * NotifyNdkRoot under fixed codes. Every call goes through the tdxAppFuncs singleton, so that root
 * view must exist before any method here is used.
 */
package com.syvitix.tdxcfg;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;

public class tdxHqCfgProcess {
    protected Context mContext;//上下文
    public tdxHqCfgProcess(Context context) {
        this.mContext = context;

    }
    /**
     * Any positive state value counts as enabled, while zero or a negative value reads as off.
     */
    public boolean GetAutoRefreshFlag(){
        int nFlag = tdxAppFuncs.getInstance().GetRootView().GetXtState(21);
        return  ((nFlag > 0) ? true:false);
    }
    public int GetHqRefreshTime(){
        return tdxAppFuncs.getInstance().GetRootView().GetXtState(19);
    }
    public int GetPhRefreshTime(){
        return tdxAppFuncs.getInstance().GetRootView().GetXtState(20);
    }
    /**
     * The flag travels as the string "1" or "0", not as a number.
     */
    public void SetAutoRefreshFlag(boolean bFlag){
        if (bFlag){
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16897,"1");
        }else{
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16897,"0");
        }
    }
    public void SetHqRefreshTime(int nTime){
        // Times below 1 are clamped, so passing 0 or -5 sends "1".
        if (nTime < 1) {
            nTime = 1;
        }
        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16593,""+nTime);
    }
    public void SetPhRefreshTime(int nTime){
        // Uses the same clamp as SetHqRefreshTime, under its own notify code.
        if (nTime < 1) {
            nTime = 1;
        }
        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16594,""+nTime);
    }

}
