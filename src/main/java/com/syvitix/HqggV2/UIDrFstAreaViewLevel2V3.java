/*
 * Child view with no display control of its own. SetZqInfo is empty, so a newly selected security
 * changes nothing here.
 */
package com.syvitix.HqggV2;

import android.content.Context;

/**
 * 图表信息区 ( 多日分时图 分类分时图 日线图 K线图)
 */
public class UIDrFstAreaViewLevel2V3 extends UIHqggChildViewBase {

	public UIDrFstAreaViewLevel2V3( Context context) {
		super( context);

	}

	/**
	 * 设置当前选中的代码
	 */
	@Override
	protected void SetZqInfo( int setcode, String code, String name) {

	}
}
