package com.syvitix.AndroidCore;

import com.google.protobuf.GeneratedMessageV3;
import com.syvitix.tdxTxInterface.ITdxProtobufCallBack;
import com.syvitix.tdxTxL2.tdxTxEngine;

import java.util.HashMap;

/**
 * 深交所L2通道模块(tdxSJSL2MODULE)对外接口: sends L2 quote requests over its own channel and
 * takes the quote push listener. A request that it leaves to the TDX session returns -9999.
 */
public interface ITdxSJSL2In {

	/**
	 * -9999 means the request is not sent on this channel and goes through the TDX session
	 * instead.
	 */
	int SendSJSL2Req(String szTqlName, GeneratedMessageV3 theSendData, HashMap<String, Object> theSendOption, ITdxProtobufCallBack theCallBack);

	/**
	 * Same request with the body given as bytes instead of a message.
	 */
	int SendSJSL2Req(String szTqlName, byte[] theSendData, HashMap<String, Object> theSendOption, ITdxProtobufCallBack theCallBack);

	void SetSJSL2PushListener(tdxTxEngine.tdxProtocolBuffPushDataListener l);
}
