package com.syvitix.tdxUtil;

/**********************************************
 Description: T2EE应答结果, 即com.syvitix.AndroidCore.tdxT2EEReuslt, 供本包的tdxJsonJx返回
 */

public class tdxT2EEReuslt extends com.syvitix.AndroidCore.tdxT2EEReuslt {
}
