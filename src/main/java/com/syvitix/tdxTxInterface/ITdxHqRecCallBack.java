package com.syvitix.tdxTxInterface;

/**
 * Reply of a quote request (SendHqReq): onHqRec on success, exception when the error flag is set.
 */
public interface ITdxHqRecCallBack {
    /**
     * szFuncName and szSendMark tell which request this answers.
     */
    void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark);

    void exception(int nErrCode, String szErrMsg);
}
