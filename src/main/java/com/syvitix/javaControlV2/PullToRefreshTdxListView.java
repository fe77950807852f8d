/*
 * Gives the library's pull-to-refresh base a vertically scrolled CustomListView as the view it
 * refreshes.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView;

/**
 * Pull-to-refresh wrapper around tdxZdyHVScrollView's CustomListView.
 */
public class PullToRefreshTdxListView extends PullToRefreshAdapterViewBase<CustomListView>
{
	public PullToRefreshTdxListView(Context context, Mode mode)
	{
		super(context, mode);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection()
	{
		return Orientation.VERTICAL;
	}

	@Override
	protected CustomListView createRefreshableView(Context context, AttributeSet attrs)
	{
		CustomListView theListView = new CustomListView(context);
		// With the standard list id, code that looks the list up by android.R.id.list finds this
		// view.
		theListView.setId(android.R.id.list);
		return theListView;
	}
}
