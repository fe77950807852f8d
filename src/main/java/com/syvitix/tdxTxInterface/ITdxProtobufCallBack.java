package com.syvitix.tdxTxInterface;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Reply of a level-2 module request as the protobuf message it returned.
 */
public interface ITdxProtobufCallBack extends __ITdxResponseCallBack {
    /**
     * A failed reply is reported by the inherited exception instead.
     */
    void onCallBack(Object theRecObj, GeneratedMessageV3 theResult);
}
