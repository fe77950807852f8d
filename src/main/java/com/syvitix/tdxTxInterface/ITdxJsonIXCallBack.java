package com.syvitix.tdxTxInterface;

/**
 * Reply of a TQL request whose IX record is turned into JSON text (tdxResultInfoUtil.getResultJsonFromIX).
 */
public interface ITdxJsonIXCallBack extends __ITdxResponseCallBack {
    /**
     * A failed reply is reported by the inherited exception instead.
     */
    void onCallBack(Object theRecObj, String theResultJsonIX);
}
