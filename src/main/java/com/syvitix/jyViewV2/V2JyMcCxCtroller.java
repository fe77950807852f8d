/*
 * Controller for a sell-side query view that sends holding queries and routes each reply to its
 * view by the send mark the request was tagged with. The two request methods fetch the current
 * trade user, build a parameter set, and send it through tdxJyTCFullReq under FLAG_GGTCCINFO or
 * FLAG_GHGTCCINFO. OnRecTqlData receives the reply and passes it on. Most other overrides only
 * delegate to the base controller.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyMcCxCtroller extends V2JyBaseViewCtroller {
    /**
     * These tags double as send marks, so the one a request was sent with is the szTag the view
     * later receives in SetViewInfo.
     */
    public static final String FLAG_GGTCCINFO = "ggt_ccinfo";//沪港通持仓信息
    public static final String FLAG_GHGTCCINFO = "ghgt_ccinfo";//港股通持仓信息
    public static final String FLAG_MCCX_DIALOG = "FLAG_MCCX_DIALOG";//卖出撤销公共视图
    public static final String FLAG_GPXXYC = "gpxxyc";//股票信息异常

    public V2JyMcCxCtroller(Context context) {
        super(context);
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        view.getId();
    }

    // [API] 通用消息订阅回调
    @Override
    public int onNotify(int nMsgID, tdxParam param) {
        return super.onNotify(nMsgID, param);
    }

    // [API] 传递透传参数
    @Override
    public void OnSetBundle(Bundle bundle) {
        super.OnSetBundle(bundle);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "=卖出查询=szSendMark===" + szSendMark);
        tdxLog.d("TAG", "=卖出查询=szResult===" + szResult);
        // A reply marked gfcx_1114 is also handed to the view under the stock-info-abnormal tag,
        // before any error checks.
        if (szSendMark.equals("gfcx_1114")) {
            mV2JyView.SetViewInfo(FLAG_GPXXYC, theJIXComm);
        }
        // Each reply, successful or not, is also given to the shared sell/cancel dialog view.
        if (mV2JyView != null) {
            mV2JyView.SetViewInfo(FLAG_MCCX_DIALOG, theJIXComm);
        }
        // A transport error (nErrFlag not 0) shows szResult. A nonzero service return number shows
        // its error message. Only a zero return forwards the data under its own mark; for example,
        // a reply sent as FLAG_GGTCCINFO reaches SetViewInfo("ggt_ccinfo").
        if (0 != nErrFlag) {
            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }


    /**
     * 沪港通持仓请求
     */
    public int ReqGgtCccx() {
        // Returns -1 when there is no current trade user; otherwise returns whatever SendReq
        // returns.
        int nResult = -1;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (null == theV2JyUserInfo) {
            return nResult;
        }
        // Starts from the base class's fixed-info parameter set, unlike ReqGhgtCccx, which fills
        // in the user fields by hand.
        tdxV2ReqParam theV2ReqParam = CreateFixInfoReqParam();
        if (theV2ReqParam != null) {
            theV2ReqParam.SetParam(1207, "P");
            nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 1458, FLAG_GGTCCINFO, theV2ReqParam);
        }
        return nResult;
    }

    /**
     * 港股通持仓请求
     */
    public int ReqGhgtCccx() {
        int nResult = -1;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (null == theV2JyUserInfo) {
            return nResult;
        }
        // Built from scratch from the current user's id, trading password and fund account.
        tdxV2ReqParam theV2ReqParam = new tdxV2ReqParam();
        theV2ReqParam.SetParam(120, theV2JyUserInfo.mstrTdxId);
        theV2ReqParam.SetParam(134, theV2JyUserInfo.GetJymm(mContext));
        // Falls back to the user's id when the current fund account is missing or empty.
        if (theV2JyUserInfo.mCurZjzhInfo != null && theV2JyUserInfo.mCurZjzhInfo.szZjzh != null
                && theV2JyUserInfo.mCurZjzhInfo.szZjzh.length() > 0) {
            theV2ReqParam.SetParam(121, theV2JyUserInfo.mCurZjzhInfo.szZjzh);
        } else {
            theV2ReqParam.SetParam(121, theV2JyUserInfo.mstrTdxId);
        }
        theV2ReqParam.SetParam(110, "7");//操作对象
        theV2ReqParam.SetParam(1207, "P");//持仓类型  P.普通持仓 赎回可得持仓 空.全部持仓

        if (theV2ReqParam != null) {
            if (theV2ReqParam != null) {
                theV2ReqParam.SetParam(1207, "P");
                nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 1458, FLAG_GHGTCCINFO, theV2ReqParam);
            }
        }
        return nResult;
    }
}
