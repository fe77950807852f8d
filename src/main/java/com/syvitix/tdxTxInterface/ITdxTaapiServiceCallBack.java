package com.syvitix.tdxTxInterface;

/**
 * Answer of a request sent to a TAAPI service (SendTaapiServiceReq).
 */
public interface ITdxTaapiServiceCallBack {
    /**
     * There is no exception method, so a non-zero nErrFlag marks a failed answer.
     */
    void OnTaapiServiceAns(Object theRecObj, int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont);
}
