package com.syvitix.tdxTxInterface;

import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * Reply of a TQL request as the IX record that the session returned.
 */
public interface ITdxIXCallback extends __ITdxResponseCallBack {
    /**
     * A failed reply is reported by the inherited exception instead of here.
     */
    void onCallBack(Object theRecObj, JIXCommon theIXCommon);
}
