/*
 * Fits a tdxScollView into the pull-to-refresh library: it creates the scroll view and tells the
 * library when a pull may begin at the top or the bottom.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh around a tdxScollView, pulled from the top or the bottom like the library's
 * PullToRefreshScrollView.
 */
public class PullToRefreshZdyScrollView extends PullToRefreshBase<tdxScollView> {

	public PullToRefreshZdyScrollView(Context context) {
		super(context);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected tdxScollView createRefreshableView(Context context, AttributeSet attrs) {
		return new tdxScollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull from the top is allowed only at scroll position 0.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = getRefreshableView().getChildAt(0);
		// The bottom counts as reached once scrollY covers the first child's height minus this
		// view's height. With no child, there is no pull from the bottom.
		return child != null && getRefreshableView().getScrollY() >= (child.getHeight() - getHeight());
	}
}
