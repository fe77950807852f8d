/*
 * Child view for the analysis area with an empty SetZqInfo, so selecting a security has no effect
 * here.
 */
package com.syvitix.HqggV2;

import android.content.Context;

/**
 * 分析信息区
 */
public class UIFxtAreaViewLevel2V3 extends UIHqggChildViewBase {

	public UIFxtAreaViewLevel2V3( Context context) {
		super( context);
	}


	/**
	 * 设置当前选中的代码
	 */
	@Override
	protected void SetZqInfo( int setcode, String code, String name) {

	}

}
