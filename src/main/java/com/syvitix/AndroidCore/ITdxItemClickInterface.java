package com.syvitix.AndroidCore;

import android.os.Bundle;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * 自定义列表项(tdxItemInfo)单击的处理接口; the app core hands the one set through
 * tdxAppFuncs.SetItemInfoClickProcess to the modules.
 */
public interface ITdxItemClickInterface {

	//OEM方式创建页面的回调
	interface OnOemCreateViewListener {
		/**
		 * Builds the page for nViewId from theData.
		 */
		UIViewBase onCreateView(int nViewId, Bundle theData);
	}

	//直接返回一个view的方式
	UIViewBase onOemClickZdyListItem(tdxItemInfo theItemInfo, Bundle theDefultData);

	/**
	 * Returns an int result; the overload below also takes a creator listener.
	 */
	int onClickZdyListItem(tdxItemInfo theItemInfo, Bundle theDefultData);

	int onClickZdyListItem(tdxItemInfo theItemInfo, Bundle theDefultData, ITdxUIViewBase.tdxCreatorListener theListener);

	/**
	 * Sets the listener used to create pages the OEM way.
	 */
	void SetOnOemCreateViewListener(OnOemCreateViewListener l);
}
