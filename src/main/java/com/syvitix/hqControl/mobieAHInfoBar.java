/*
 * Keeps a native bar in step with one linked stock and sends its changes through OnCtrlNotify.
 * SetCopperStkInfo records the stock code and market and sends a notice only when either one
 * changes. SetCopperStkData forwards price strings only for the stock recorded last, so the info
 * call must come first.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobieAHInfoBar extends baseContrlView {

    public mobieAHInfoBar(Context context) {
        super(context);
        mszNativeCtrlClass = "CUMobileAHInfoBar";
    }

    private final static int JAMSG_SETCOPPERSTKINFO = 1; // 设置关联股票信息
    private final static int JAMSG_SETCOPPERSTKDATA = 2; // 设置关联股票数据

    /**
     * This starts empty, and both methods reject empty codes, so no data is forwarded until
     * SetCopperStkInfo succeeds once.
     */
    private String mszCopperStkCode = "";
    private int mCopperStkSetCode = 0;

    /**
     * 设置关联股票信息，代码或市场变化时才通知
     * param szCopperStkCode 关联股票代码
     * param nSetCode 关联股票市场
     */
    public void SetCopperStkInfo(String szCopperStkCode, int nSetCode) {
        if ((szCopperStkCode == null) || szCopperStkCode.isEmpty()) {
            return;
        }

        // Repeating the same code and market does nothing: two calls with "600000" and 1 send one
        // notification.
        if (mszCopperStkCode.equals(szCopperStkCode) && (mCopperStkSetCode == nSetCode)) {
            return;
        }
        mszCopperStkCode = szCopperStkCode;
        mCopperStkSetCode = nSetCode;

        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, "" + mCopperStkSetCode);
        theParam.setTdxParam(1, 3, mszCopperStkCode);
        OnCtrlNotify(JAMSG_SETCOPPERSTKINFO, theParam);
    }

    /**
     * 设置 数据刷新
     */
    public void SetCopperStkData(String szCopperStkCode, int nSetCode, String szNow, String szClose) {
        if ((szCopperStkCode == null) || szCopperStkCode.isEmpty()) {
            return;
        }

        // Data for any other code or market is dropped, so updates meant for a previously linked
        // stock are never forwarded.
        if (!szCopperStkCode.equals(mszCopperStkCode) || (nSetCode != mCopperStkSetCode)) {
            return;
        }

        // Null prices are sent as empty strings, so entries 2 and 3 always carry a value.
        if (szNow == null) {
            szNow = "";
        }

        if (szClose == null) {
            szClose = "";
        }

        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, "" + mCopperStkSetCode);
        theParam.setTdxParam(1, 3, mszCopperStkCode);
        theParam.setTdxParam(2, 3, szNow);
        theParam.setTdxParam(3, 3, szClose);
        OnCtrlNotify(JAMSG_SETCOPPERSTKDATA, theParam);
    }

}
