/*
 * Sends block-index sub-list requests to the native control and tracks a view height for layout.
 * The constructor computes a default height from the header height, row height and row count.
 * SetViewHeight can override that value, and GetViewHeight reports whatever is current.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class mobileGgBkzsSub extends baseContrlView {

    public mobileGgBkzsSub(Context context) {
        super(context);
        // Field initializers have already run when these lines execute, so the scaled values
        // replace the zeros. The header height stays 0 at any rate.
        mHeadHeight = (int) (0 * tdxAppFuncs.getInstance().GetHRate());
        mRowHeight = (int) (57 * tdxAppFuncs.getInstance().GetHRate());
        mszNativeCtrlClass = "CUMobileGgBkzsSub";
        // At a rate of 1.0 each row is 57 high, giving a height of 20 × 57 + 0 = 1140.
        mViewHeight = mRowNum * mRowHeight + mHeadHeight; // 表格高度
    }

    private int mHeadHeight = 0;   // 表头高度

    private int mRowHeight = 0;   // 表格默认行高

    private int mRowNum = 20;       // 表格默认显示行数

    private int mViewHeight = 0;   // 表格高度 = 表头高度 + 默认行高 × 显示行数

    private static final int JAMSG_SETBKGGFLAG = 2;

    public int GetViewHeight() {
        return mViewHeight;
    }

    public void SetViewHeight(int nHeight) {
        mViewHeight = nHeight;
    }

    private static final int JAMSG_SETSUBSCINFO = 1;

    public void SetBkggFlag() {
        // Sends the flag message with no parameters.
        OnCtrlNotify(JAMSG_SETBKGGFLAG, null);
    }

    public void SetBkZsInfo(String strCode, int nSetCode, String strName, int nReqNum, int nSortType, int nColType, String strPhbName, int nZoneNo) {

        int nHqSetCode = nSetCode;
        if (nHqSetCode == 37) // 市场37下以899开头的代码改用市场44请求
        {

            // For example, code "899050" in market 37 is requested under market 44. Codes in other
            // markets pass through unchanged.
            if (tdxStaticFuns.strcmp(tdxStaticFuns.GetLeft(strCode, 3), "899") == 0) {
                nHqSetCode = 44;
            }
        }

        tdxParam theParam = new tdxParam();

        // Entry 0 carries the market after this remapping, not nSetCode as passed in.
        theParam.setTdxParam(0, 0, "" + nHqSetCode);
        theParam.setTdxParam(1, 3, strCode);
        theParam.setTdxParam(2, 3, strName);
        theParam.setTdxParam(3, 0, "" + nReqNum);
        theParam.setTdxParam(4, 0, "" + nSortType);
        theParam.setTdxParam(5, 0, "" + nColType);
        theParam.setTdxParam(6, 3, "" + strPhbName);
        theParam.setTdxParam(7, 0, "" + nZoneNo);
        OnCtrlNotify(JAMSG_SETSUBSCINFO, theParam);
    }
}
