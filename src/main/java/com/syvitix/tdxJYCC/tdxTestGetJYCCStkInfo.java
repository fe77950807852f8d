/*
 * Answers account and holdings queries with fixed data: it holds a list of accounts and a login
 * flag, and hands out accounts only while the flag is set. Holdings come back through the listener
 * after a one-second delay on the app handler, filled into one shared list that each request
 * clears first. Network state, the per-stock check and the holding-info getter return constants,
 * and the setter keeps nothing.
 */
package com.syvitix.tdxJYCC;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.ArrayList;

public class tdxTestGetJYCCStkInfo implements ITdxGetJYCCStkInfoInterface {

    ArrayList<tdxJYZHInfo> mlist = new ArrayList<>();
    ArrayList<tdxStkInfo> mlist1 = new ArrayList<>();
    boolean mbLoginStat = false;

    public tdxTestGetJYCCStkInfo() {
        mlist.add(new tdxJYZHInfo(tdxJYZHInfo.V_PTJY, "02508080"));
        mlist.add(new tdxJYZHInfo(tdxJYZHInfo.V_PTJY, "02508081"));
    }

    /**
     * Each call appends another credit account, so calling it twice yields two equal entries.
     */
    public void AddXyZh() {
        mlist.add(new tdxJYZHInfo(tdxJYZHInfo.V_XYJY, "10010001"));
    }

    public void SetLoginStat(boolean bFlag) {
        mbLoginStat = bFlag;
    }

    @Override
    public boolean GetJyLoginState() {
        return mbLoginStat;
    }

    @Override
    public ArrayList<tdxJYZHInfo> GetJyZhInfo() {
        // When logged out this returns a new empty list; when logged in it returns the stored list
        // itself, so changes made by the caller reach this object.
        if (!mbLoginStat) return new ArrayList<>();
        return mlist;
    }

    @Override
    public void GetStkInfoByJyzh(final tdxJYZHInfo theJYZHInfo, final tdxGetStkInfoListener l) {
        if (theJYZHInfo == null) return;
        // The list is emptied right away but refilled only when the delayed task runs, and this
        // same list object is what the listener receives.
        mlist1.clear();

        // 模拟异步返回持仓股票
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(theJYZHInfo.mstrZJZH, "02508081")) {
                    l.onGetStkInfo(mlist1);
                } else if (TextUtils.equals(theJYZHInfo.mstrZJZH, "10010001")) {
                    mlist1.add(new tdxStkInfo(1, "600600"));
                    l.onGetStkInfo(mlist1);
                } else {
                    mlist1.add(new tdxStkInfo(1, "600600"));
                    mlist1.add(new tdxStkInfo(1, "600208"));
                    mlist1.add(new tdxStkInfo(1, "600035"));
                    mlist1.add(new tdxStkInfo(1, "600012"));
                    mlist1.add(new tdxStkInfo(1, "600036"));
                    mlist1.add(new tdxStkInfo(1, "600015"));
                    mlist1.add(new tdxStkInfo(0, "000001"));
                    mlist1.add(new tdxStkInfo(0, "000002"));
                    mlist1.add(new tdxStkInfo(0, "000003"));
                    mlist1.add(new tdxStkInfo(0, "000004"));
                    mlist1.add(new tdxStkInfo(0, "000005"));
                    mlist1.add(new tdxStkInfo(0, "000006"));
                    mlist1.add(new tdxStkInfo(0, "000007"));
                    mlist1.add(new tdxStkInfo(0, "000008"));
                    mlist1.add(new tdxStkInfo(0, "000009"));
                    mlist1.add(new tdxStkInfo(0, "000010"));
                    mlist1.add(new tdxStkInfo(0, "000011"));
                    l.onGetStkInfo(mlist1);
                }
            }
        }, 1000);
    }

    @Override
    public boolean GetNetState() {
        return false;
    }

    @Override
    public boolean GetZXGMrMC(int nSetcode, String szCode) {
        return false;
    }

    @Override
    public void SetJYccInfo(tdxJYZHInfo theJYZHInfo) {

    }

    @Override
    public tdxJYZHInfo GetJYccInfo() {
        return null;
    }
}
