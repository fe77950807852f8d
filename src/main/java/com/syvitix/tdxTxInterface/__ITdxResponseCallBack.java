package com.syvitix.tdxTxInterface;

/**
 * Base of the per-request reply callbacks that tdxSessionMgrProtocol hands a reply to; a failed
 * reply (non-zero error flag or return number) arrives in exception.
 */
public interface __ITdxResponseCallBack {
    /**
     * nErrCode is the error flag or return number that failed.
     */
    void exception(int nErrCode, String szErrMsg);
}
