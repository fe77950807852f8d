package com.syvitix.AndroidCore;

import com.syvitix.tdxMsgZx.GgInfo;

import java.util.ArrayList;

/**
 * 资讯模块对外接口: what the news module (tdxXxzxMoudleInterface) returns from
 * QueryModuleInterface.
 */
public interface ITdxXxzxIn {

	//个股提醒查询结果
	interface QueryGGTXCallBackListener {
		/**
		 * Called with the subscribed stock alerts that CMSGetStockSubscribes queried.
		 */
		void setQueryResultData(ArrayList<GgInfo> ggInfoList);
	}

	//查询个股提醒，结果经l返回
	void CMSGetStockSubscribes(QueryGGTXCallBackListener l);
}
