/*
 * Shows stock info through a native control. Refresh sends a query to the native side, and
 * onNotify handles two messages sent back: one shows a toast and one opens the QdLevel2 view. The
 * two constructors differ only in the native class name; both set the same control type.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Bundle;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 股票信息V2
 */

public class mobileGgxxV2 extends baseContrlView {

    public mobileGgxxV2(Context context, String szNativeClass) {
        super(context);
        mType = 16658;
        mszNativeCtrlClass = szNativeClass;
    }

    public mobileGgxxV2(Context context) {
        super(context);
        mType = 16658;
        mszNativeCtrlClass = "CMobileGgxxV2";
    }

    public static final int JAMSG_REFRESH = 1;// 发起查询
    public static final int JAMSG_SHOWTS = 2;// 显示提示信息，参数1：提示信息内容
    public static final int JAMSG_CKQDPK = 3;// 打开QdLevel2界面，参数1：信息串

    public void Refresh() {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_REFRESH, theParam);
    }

    /**
     * Both handled messages read their text from entry 1. Every message, handled or not, is then
     * passed to the base onNotify, and its return value is returned.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_SHOWTS:
                if (param != null) {
                    String szTs = param.getParamByNo(1);
                    tdxAppFuncs.getInstance().ToastTs(szTs);
                }
                break;
            case JAMSG_CKQDPK:
                if (param != null) {
                    String szInfo = param.getParamByNo(1);
                    OpenQdLevel2(szInfo);
                }
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public void OpenQdLevel2(String szInfo) {
        // Null or empty info opens nothing.
        if ((szInfo == null) || szInfo.isEmpty()) {
            return;
        }
        // In OEM mode with an owner view, the request is posted to the host as a QDLEVLE2VIEW
        // callback. Otherwise, including OEM mode without an owner, the built-in view is opened
        // with the info stored under "zqinfo".
        if (tdxAppFuncs.getInstance().IsOemMode() && (mOwnerView != null)) {
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QDLEVLE2VIEW");
            theCallBackMsg.SetParam(szInfo);
            mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
        } else {
            Bundle aData = new Bundle();
            aData.putString("zqinfo", szInfo);
            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_QDLEVEL2, 2, aData);
        }
    }
}
