package com.syvitix.tdxTxInterface;

import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * The communication handler that the app core hands out (GetTxHandler); tdxSessionMgrProtocol
 * implements it.
 */
public interface tdxTxInterfaceV2 {

    /**
     * Asked for the machine info when a login's MobileMachineInfo is missing or incomplete.
     */
    interface tdxGetMachineInfoListener {
        /**
         * Returns the machine info text used to complete the login.
         */
        String onGetMachineInfo();
    }

    /**
     * Login result, with the result record as JSON text.
     */
    interface tdxLoginListener {
        void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, String theResultJsonIX);
    }

    /**
     * Login result, with the result record as the IX object itself.
     */
    interface tdxLoginIXListener extends tdxLoginListener {
        /**
         * This extends tdxLoginListener, so an implementation must also provide the JSON overload.
         */
        void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theIXResult);
    }

    /**
     * The login result arrives through theLoginListener, not through the returned int.
     */
    int LoginJy(int nSiteId, String szSessionName, String szRouteStr, String szJsonParam, tdxGetMachineInfoListener theGetMachineInfoListener, tdxLoginListener theLoginListener);

    int SendHqReq(String szFuncName, String szJsonParam, String szSendMark, Object objRec);

    /**
     * The reply goes to theResponseCallback, and its subtype decides the form: JSON text, IX
     * record or JSON made from IX.
     */
    int SendTqlData(String szSessionName, String szTqlName, String szJsonParam, __ITdxResponseCallBack theResponseCallback);

    /**
     * Same as above, with a byte payload in place of JSON parameters.
     */
    int SendTqlData(String szSessionName, String szTqlName, byte[] theArraySendData, __ITdxResponseCallBack theResponseCallBack);
}
