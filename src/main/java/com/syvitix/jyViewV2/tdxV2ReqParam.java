package com.syvitix.jyViewV2;

import com.syvitix.tdxJyTcReq.tdxCommonV2ReqParam;

/**
 * 交易请求参数: the field-id to value map of one trade request, sent by tdxJyTCFullReq and
 * tdxJySendJSON through GetParamObj. The same thing as tdxCommonV2ReqParam, which holds the
 * SetParam, RemoveParam and GetParamObj members; this name is the one the trading screens use.
 */
public class tdxV2ReqParam extends tdxCommonV2ReqParam {
}
