package com.syvitix.tdxTxInterface;

/**
 * Reply of a request sent as bytes (protobuf requests), given back as the raw reply bytes.
 */
public interface ITdxArrayByteCallBack extends __ITdxResponseCallBack {
    /**
     * A failed reply is reported by the inherited exception instead.
     */
    void onCallBack(Object theRecObj, byte[] theResult);
}
