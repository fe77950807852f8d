/*
 * Validates a password-change form and sends function 106 (trade password) or 108 (fund password)
 * over the current trading session. Unlike a plain form check, onBtnOkClick compares the typed old
 * password with the one stored for the current user before checking the new one. It then sends
 * only 106 through ReqXgmm_106. sendRequest lets callers send 106, 108, or 108 followed by 106
 * after a short delay. Both request builders share one sendReqXgmm path, where the USETCAPI
 * setting read in the constructor changes how field 136 is written. Replies go through
 * OnRecTqlData, which shows errors and clears whichever of the two known view types is attached.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//修改交易密码, 资金密码, 通讯密码, 验证密码视图控制器类
public class V2JyXgmmViewCtroller extends V2JyBaseViewCtroller {

    /**
     * Send mark for trade-password requests, also used by the onBtnOkClick path.
     */
    public static final String XGMM = "xgmm_106";					// 修改交易密码
    /**
     * Send mark for fund-password requests sent by sendRequest.
     */
    public static final String XGMM_108 = "xgmm_108";					// 修改资金密码
    public static final int INFOTYPE_YSMM = 1;						// 旧密码
    public static final int INFOTYPE_XMM = 2;						// 新密码
    public static final int INFOTYPE_QRMM = 3;						// 确认密码
    /**
     * Written into field 110 of 108 requests.
     */
    private static final int JYTYPE = 7;							// 修改资金密码

    /**
     * Inserted into prompts by String.format, defaulting to "交易", e.g. "请输入新交易密码".
     */
    private String mStrCfgPwdType;			// 密码类型(交易密码/资金密码)
    /**
     * Only the value 1 switches field 136 to the three-argument SetItemValue.
     */
    private int mUseTCAPI = 0;//交易配置项 USETCAPI，为1时新交易密码字段使用另一种写入方式

    public V2JyXgmmViewCtroller(Context context) {
        super(context);
        // Both settings are read once here using the current QsID, while the length limits later
        // use the view's GetCurJyQsID.
        mStrCfgPwdType = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "XGJYMMTEXT", "交易");
        mUseTCAPI = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "USETCAPI", 0);
    }

    /**
     * Clears input only for the two known view types; any other view is left as is.
     */
    private void cleanViewData() {
        if (mV2JyView instanceof V2JyXgmmView) {
            ((V2JyXgmmView) mV2JyView).cleanAllView();
        } else if (mV2JyView instanceof V2JyDfxgmmView) {
            ((V2JyDfxgmmView) mV2JyView).cleanAllView();
        }
    }

    //点击确定
    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
        int mmLength = 0;
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).length() == 0) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请输入原始密码", "确定", null);
        } else if (!mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).equals(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().GetJymm(mContext))) {
            mV2JyView.tdxMessageBox(0x2000, "提示", String.format("当前%s密码不正确,请重新输入！", mStrCfgPwdType), "确定", null);
            cleanViewData();
        } else if (mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length() == 0) {
            mV2JyView.tdxMessageBox(0x2000, "提示", String.format("请输入新%s密码", mStrCfgPwdType), "确定", null);
        } else if (mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM).length() == 0) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请输入确认新密码", "确定", null);
        } else if (!mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM))) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "两次密码输入不一致,请重新输入", "确定", null);
            cleanViewData();
        } else if (mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM))) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "新密码不要和原密码相同", "确定", null);
            cleanViewData();
        } else {
            mmLength = mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length();
            int maxLength = 0;
            int minLength = 0;
            // Same bounds as the fund form: both default to 6, so by default only length 6 passes,
            // e.g. 5 and 7 are both rejected.
            maxLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMMAXNUM", 6);
            minLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMMINNUM", 6);
            int htType = 0;
            try {
                // Parse failure leaves htType at 0, giving the default message.
                htType = Integer.valueOf(mV2JyView.GetJavaViewInfo(7));
            }catch (Exception e) {

            }
            if (maxLength < mmLength || minLength > mmLength) {
                String tsStr = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
                if (htType == 3) {
                    tsStr = "密码长度必须为6位";
                }
                //配置了 XGMMTS 时使用配置的密码提示
                if (tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMTS", "").length() > 0) {
                    tsStr = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMTS", "");
                }
                mV2JyView.tdxMessageBox(0x2000, "提示", tsStr, "确定", null);
                cleanViewData();
            } else {
                // Only the new password is sent; 106 takes no old-password field, relying on the
                // local check above.
                ReqXgmm_106(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), XGMM, CreateFixInfoReqParam(), mV2JyView.GetJavaViewInfo(INFOTYPE_XMM));
            }
        }
    }

    //退出视图控制器
    @Override
    public void onExitView() {
        super.onExitView();
    }

    /**
     * Nonzero nErrFlag shows szResult; a nonzero server return number shows its error message;
     * both clear the form.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        if (nErrFlag != 0) {
            mV2JyView.tdxMessageBox(szResult);
            cleanViewData();
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {//返回错误
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
                cleanViewData();
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }
    /*
     *  方法名:   sendRequest
     * 	函数功能: 发送交易密码和资金密码修改请求
     *	输入参数:
     *
     *	type                     1:修改资金密码, 0修改交易密码
     *  check                    是否需要先验证密码
     *	输出参数:
     *	none
     *	返回:
     */
    public void sendRequest(final int type, boolean check) {
        // Unlike onBtnOkClick, every request here names mV2JyView rather than this controller as
        // the receiver.
        final String szSessionName = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
        // 创建证券交易请求参数对象
        final tdxV2ReqParam theFixReqParam = CreateFixInfoReqParam();
        // With check set, 108 is sent at once and 106 follows after a fixed 100 ms on the handler,
        // without waiting for the 108 reply. The same theFixReqParam object, already given fields
        // 135, 137 and 110, is reused for it.
        if (check) {
            ReqXgmm_108(mV2JyView, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), XGMM_108, theFixReqParam, mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM), mV2JyView.GetJavaViewInfo(INFOTYPE_XMM));
            tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //type 为1时，需要传入原来的密码
                    if (type == INFOTYPE_YSMM) {
                        theFixReqParam.SetParam(134, mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM));
                    }
                    ReqXgmm_106(mV2JyView, szSessionName, XGMM, theFixReqParam, mV2JyView.GetJavaViewInfo(INFOTYPE_XMM));
                }
            }, 100);
        } else {
            // Type 0 sends 106, type 1 sends 108, and any other type sends nothing.
            if (type == 0) {
                // 修改交易密码
                ReqXgmm_106(mV2JyView, szSessionName, XGMM, theFixReqParam, mV2JyView.GetJavaViewInfo(INFOTYPE_XMM));
            } else if (type == INFOTYPE_YSMM) {
                //修改资金密码
                ReqXgmm_108(mV2JyView, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), XGMM_108, theFixReqParam, mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM), mV2JyView.GetJavaViewInfo(INFOTYPE_XMM));
            }
        }
    }

    /*
     *  方法名:   ReqXgmm_106
     * 	函数功能: 修改交易密码
     *	输入参数:
     *	szSessionName	连接id
     *	szSendMark		标示
     *	theFixReqParam	固定输入参数
     *	xjymm			新交易密码
     *	输出参数:
     *	none
     *	返回:
     *	发送结果, -1表示失败
     */
    int ReqXgmm_106(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, String xjymm) {
        // Returns -1 without sending when no base parameters exist.
        if (theFixReqParam == null) {
            return -1;
        }
        // Field 136 carries the new trade password.
        theFixReqParam.SetParam(136, xjymm);
        return sendReqXgmm(objRec, szSessionName, 106, strSendMark, theFixReqParam);
    }

    /**
     * zjmm is the old password (field 135) and xzjmm the new one (field 137).
     */
    int ReqXgmm_108(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, String zjmm, String xzjmm) {
        if (theFixReqParam == null) {
            return -1;
        }
        theFixReqParam.SetParam(135, zjmm);
        theFixReqParam.SetParam(137, xzjmm);
        theFixReqParam.SetParam(110, JYTYPE);
        return sendReqXgmm(objRec, szSessionName, 108, strSendMark, theFixReqParam);
    }


    /**
     * Builds the envelope of session, function id, send mark and parameters; a JSONException is
     * printed and -1 returned.
     */
    private int sendReqXgmm(Object objRec, String szSessionName, int nFuncId, String szSendMark, tdxV2ReqParam reqParam){
        int nReturn = -1;
        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());
            nReturn =  sendReqXgmm(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  nReturn;
    }

    private int sendReqXgmm(Object objRec,tdxJSONObject theJson){
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson  = theJson.getJSONObject("sendparam");
        // No parameter object means -1 and no packet.
        if (theSendJson == null) {
            return -1;
        }
        // 创建通讯包
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol  theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        long nIxcachePtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        // The session cache must be attached before CreateStructToNodeWrite, whose failure returns
        // -1.
        theJIXCommon.SetCache(nIxcachePtr);

        if (!theJIXCommon.CreateStructToNodeWrite(nFuncId)) {
            return  -1;
        }
        // 初始化访问Buffer
        theJIXCommon.InitBuffer();

        // Keys are decimal field ids; a bad key or value aborts the send with -1.
        Iterator<?> it = theSendJson.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value;
            try {
                value = theSendJson.getString(key);
                int nKey = Integer.parseInt(key);
                // With USETCAPI set to 1, only field 136 is written with the extra true flag;
                // every other field, and every field when the setting is not 1, uses the
                // two-argument form.
                if (mUseTCAPI == 1 && nKey == 136) {
                    theJIXCommon.SetItemValue(nKey, value, true);
                } else {
                    theJIXCommon.SetItemValue(nKey, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        // Ends the row and record; the packet is then sent as "ts_newonex." plus the id, e.g.
        // "ts_newonex.106", and the send result is returned.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        // 发送数据
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,  "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);
    }
}
