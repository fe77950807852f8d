/*
 * Validates a fund-password change form and, when every check passes, sends function 108 over the
 * current trading session. onBtnOkClick reads view fields 1 to 3 (old, new, confirm) and field 7,
 * and shows the first failing check as a message box. A valid input goes through ReqXgmm_108,
 * which adds fields 135, 137 and 110 to the base request parameters. The two sendReqXgmm overloads
 * then wrap them in a JSON envelope and copy them into a JIXCommon packet. OnRecTqlData receives
 * the reply, showing an error and clearing all fields, or handing the packet to the view.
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

//修改资金密码弹窗控制器类
public class V2JyXgZjmmViewController extends V2JyBaseViewCtroller {

    /**
     * Send mark for the 108 request.
     */
    private static final String XGMM = "xgmm_108";					// 修改资金密码
    private static final int INFOTYPE_YSMM = 1;						// 原始密码
    private static final int INFOTYPE_XMM = 2;						// 新密码
    private static final int INFOTYPE_QRMM = 3;						// 确认密码
    /**
     * Written into request field 110 by ReqXgmm_108.
     */
    private static final int JYTYPE = 7;							// 修改资金密码

    public V2JyXgZjmmViewController(Context context) {
        super(context);
    }

    //点击确定
    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
        int mmLength = 0;
        // Checks run in order and only the first failure is shown; the three empty-field prompts
        // keep the input, while the mismatch, same-as-old and length failures clear it.
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).length() == 0) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请输入原始密码", "确定", null);
        } else if (mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length() == 0) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请输入新资金密码", "确定", null);
        } else if (mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM).length() == 0) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请输入确认新密码", "确定", null);
        } else if (!mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM))) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "两次密码输入不一致,请重新输入", "确定", null);
            ((V2JyXgZjmmView) mV2JyView).cleanView();
        } else if (mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM))) {
            mV2JyView.tdxMessageBox(0x2000, "提示", "新密码不要和原密码相同", "确定", null);
            ((V2JyXgZjmmView) mV2JyView).cleanView();
        } else {
            mmLength = mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length();
            int maxLength = 0;
            int minLength = 0;
            // Both bounds default to 6, so without configuration only a 6-character password
            // passes: length 5 fails minLength > mmLength and length 7 fails maxLength < mmLength.
            // Only length is checked here, whatever the message says.
            maxLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMMAXNUM", 6);
            minLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMMINNUM", 6);
            int htType = 0;
            try {
                // An empty or non-numeric field 7 throws in Integer.valueOf and is swallowed,
                // leaving htType at 0 and the default message.
                htType = Integer.valueOf(mV2JyView.GetJavaViewInfo(7));
            }catch (Exception e){

            }
            if (maxLength < mmLength || minLength > mmLength) {
                String tsStr = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
                // Type 3 gets the shorter message without the digits-only wording.
                if (htType == 3) {
                    tsStr = "密码长度必须为6位";
                }

                //配置了 XGMMTS 时使用配置的密码提示
                if (tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMTS", "").length() > 0) {
                    tsStr = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),  "XGMMTS", "");
                }

                mV2JyView.tdxMessageBox(0x2000, "提示", tsStr, "确定", null);
                ((V2JyXgZjmmView) mV2JyView).cleanView();
            } else {
                // The controller itself is passed as the reply receiver.
                ReqXgmm_108(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), XGMM, CreateFixInfoReqParam(), mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM), mV2JyView.GetJavaViewInfo(INFOTYPE_XMM));
            }
        }
    }


    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // A transport-level error shows szResult; otherwise the server's return number decides
        // between its error message and a success display.
        if (nErrFlag != 0) {
            mV2JyView.tdxMessageBox(szResult);
            ((V2JyXgZjmmView) mV2JyView).cleanAllView();
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {//返回错误
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
                ((V2JyXgZjmmView) mV2JyView).cleanAllView();
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    /*
     *  方法名:   ReqXgmm_108
     * 	函数功能: 修改资金密码
     *	输入参数:
     *	szSessionName	连接id
     *	szSendMark		标示
     *	theFixReqParam	固定输入参数
     *	jymm			原密码
     * 	zjmm			新资金密码
     *	输出参数:
     *	none
     *	返回:
     *	发送结果, -1表示失败
     */
    private int ReqXgmm_108(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, String jymm, String zjmm) {
        // Without base parameters nothing is sent and -1 is returned.
        if (theFixReqParam == null) {
            return -1;
        }
        // Field 135 takes the old password, 137 the new one and 110 the JYTYPE value 7.
        theFixReqParam.SetParam(135, jymm);
        theFixReqParam.SetParam(137, zjmm);
        theFixReqParam.SetParam(110, JYTYPE);

        return sendReqXgmm(objRec, szSessionName, 108, strSendMark, theFixReqParam);
    }


    private int sendReqXgmm(Object objRec, String szSessionName, int nFuncId, String szSendMark, tdxV2ReqParam reqParam){
        int nReturn = -1;
        try {
            // Packs session, function id, send mark and parameters into one envelope; a
            // JSONException is printed and -1 returned.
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
        // A missing parameter object aborts with -1 before any packet is built.
        if (theSendJson == null) {
            return -1;
        }
        // 创建通讯包
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol  theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        // The session's cache instance must be attached before the write structure is created for
        // the function id.
        long nIxcachePtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nIxcachePtr);

        if (!theJIXCommon.CreateStructToNodeWrite(nFuncId)) {
            return -1;
        }
        // 初始化访问Buffer
        theJIXCommon.InitBuffer();
        // Each key must be a decimal field id; a non-numeric key or unreadable value aborts the
        // whole send with -1, so no partial packet goes out. Values are read as strings, so JYTYPE
        // is written as "7".
        Iterator<?> it = theSendJson.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value;
            try {
                value = theSendJson.getString(key);
                int nKey = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        // Ends the row and the record before the packet pointer is sent.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        // The service name is built from the function id, e.g. 108 gives "ts_newonex.108"; the
        // send call's result is returned unchanged.
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,  "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);
    }
}
