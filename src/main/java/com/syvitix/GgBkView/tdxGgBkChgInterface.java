package com.syvitix.GgBkView;

import com.syvitix.View.UIHqGgView;

/**
 * 个股/板块切换界面的子界面接口: UIGgBkChgView hands its stock-click and scroll-flag listeners
 * to a child screen (UIHqGgView, UIHqggViewV2) through it.
 */
public interface tdxGgBkChgInterface {

	//设置点击板块个股的监听
	void SetClickBkggStkInfo(UIHqGgView.ClickBkggStkInfoListener l);

	//设置界面滚动标志的监听
	void SetOnViewScrollFlagListener(UIHqGgView.OnViewScrollFlagListener l);
}
