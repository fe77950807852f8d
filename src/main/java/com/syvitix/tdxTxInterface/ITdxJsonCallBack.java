package com.syvitix.tdxTxInterface;

/**
 * Reply of a TQL request as the JSON text that the session returned.
 */
public interface ITdxJsonCallBack extends __ITdxResponseCallBack {
    /**
     * A failed reply is reported by the inherited exception instead.
     */
    void onCallBack(Object theRecObj, String theResultJson);
}
