package com.syvitix.zxgListViewZS;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The pull-down-to-refresh list that holds the watch list rows.
 */
public class PullToRefreshZxgListView extends PullToRefreshListView {
	/**
	 * Only the Context constructor exists, so this view cannot be inflated from XML.
	 */
	public PullToRefreshZxgListView(Context context) {
		super(context);
	}
}
