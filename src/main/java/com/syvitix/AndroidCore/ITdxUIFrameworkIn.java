package com.syvitix.AndroidCore;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * 框架模块对外接口: what the framework module (tdxFrameworkInterface) returns from
 * QueryModuleInterface.
 */
public interface ITdxUIFrameworkIn {

	//按标识查找功能项
	tdxItemInfo FindItemInfo(String strKey);

	//启动语音识别，结果经l返回
	void tdxStartBDRecord(ITdxUIViewBase theUIViewBase, tdxModuleInterface.tdxActionResultListener l);
}
