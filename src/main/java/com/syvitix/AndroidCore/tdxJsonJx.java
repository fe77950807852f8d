package com.syvitix.AndroidCore;

/**
 * T2EE应答解析: the same parser as com.syvitix.tdxUtil.tdxJsonJx (ProecessT2EEResult), under the
 * name that the trade pages use.
 */
public class tdxJsonJx extends com.syvitix.tdxUtil.tdxJsonJx {
}
