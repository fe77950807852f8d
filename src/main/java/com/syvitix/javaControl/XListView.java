/*
 * Adds to a ListView a header whose height follows the finger and an optional footer that loads
 * more. onTouchEvent grows the header while the list is at row 0. On release it either starts a
 * refresh, when the height passes mHeaderContentHeight, or collapses the header. mbRefreshing,
 * mbExRefreshing and mbLoading stop each action from starting twice until stopRefresh,
 * stopExRefresh or stopLoadMore clears them. The list is its own scroll listener and forwards
 * every scroll callback to the caller's listener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * List that refreshes when pulled down at its top (header, row 0) and loads more when its end is
 * reached or the footer is tapped; the listener is told through IXListViewListener and the list
 * waits for stopRefresh / stopLoadMore. onMsgFresh shows the refreshing header from the code.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface IXMsgListViewListener {
		void onCreateRefresh();
	}

	/** A scroll listener that is also told while the header or footer is being pulled. */
	public interface OnXScrollListener extends AbsListView.OnScrollListener {
		void onXScrolling(View view);
	}

	/**
	 * Finger movement is divided by this, so a 180 px drag grows the header by 100 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListener = null;
	private IXMsgListViewListener mMsgListener = null;
	private AbsListView.OnScrollListener mScrollListener = null;
	private final LinearLayout mHeader;
	private final TextView mHeaderHint;
	private final TextView mHeaderTime;
	private final TextView mFooter;
	/**
	 * The header's height while refreshing, and the height a pull must exceed to start a refresh.
	 */
	private final int mHeaderContentHeight;
	private float mLastY = -1;
	private boolean mbPullRefresh = true;
	private boolean mbPullLoad = false;
	private boolean mbRefreshing = false;
	private boolean mbExRefreshing = false;
	private boolean mbLoading = false;
	private boolean mbTouching = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderContentHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);
		mHeader = new LinearLayout(context);
		mHeader.setOrientation(LinearLayout.VERTICAL);
		mHeader.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setGravity(Gravity.CENTER);
		mHeaderTime = new TextView(context);
		mHeaderTime.setGravity(Gravity.CENTER);
		mHeader.addView(mHeaderHint);
		mHeader.addView(mHeaderTime);
		// The header starts at height zero. SetHeaderHeight casts its params to
		// AbsListView.LayoutParams, so they must stay that type.
		mHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so taps on the header are not reported as item clicks.
		addHeaderView(mHeader, null, false);
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, mHeaderContentHeight / 4, 0, mHeaderContentHeight / 4);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StartLoadMore();
			}
		});
		// super is called because this class's setOnScrollListener only stores the caller's
		// listener; this keeps the list's own callbacks in place.
		super.setOnScrollListener(this);
		SetHeaderHeight(0);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void setMsgXListViewListener(IXMsgListViewListener l) {
		mMsgListener = l;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		mScrollListener = l;
	}

	public void setPullRefreshEnable(boolean bEnable) {
		mbPullRefresh = bEnable;
		// While a refresh is showing, the header stays; stopRefresh or stopExRefresh collapses it
		// later.
		if (!bEnable && !mbRefreshing && !mbExRefreshing)
			SetHeaderHeight(0);
	}

	public void setPullLoadEnable(boolean bEnable) {
		mbPullLoad = bEnable;
		// The footer count guards against adding the footer twice or removing one that is absent.
		if (bEnable && getFooterViewsCount() == 0) {
			mFooter.setText("查看更多");
			addFooterView(mFooter);
		} else if (!bEnable && getFooterViewsCount() > 0) {
			removeFooterView(mFooter);
		}
	}

	public void setRefreshTime(String szTime) {
		mHeaderTime.setText(tdxAppFuncs.getInstance().ConvertJT2FT("最近更新:") + (szTime == null ? "" : szTime));
	}

	public void stopRefresh() {
		if (mbRefreshing) {
			mbRefreshing = false;
			SetHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mbLoading) {
			mbLoading = false;
			mFooter.setText("查看更多");
		}
	}

	/** Shows the refreshing header without a pull; stopExRefresh takes it away. */
	public void onMsgFresh() {
		mbExRefreshing = true;
		mHeaderHint.setText(tdxAppFuncs.getInstance().ConvertJT2FT("正在加载..."));
		SetHeaderHeight(mHeaderContentHeight);
		if (mMsgListener != null)
			mMsgListener.onCreateRefresh();
	}

	public void stopExRefresh() {
		if (mbExRefreshing) {
			mbExRefreshing = false;
			if (!mbRefreshing)
				SetHeaderHeight(0);
		}
	}

	private void SetHeaderHeight(int nHeight) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
		// An upward drag can ask for a negative height; it is clamped to zero, and zero also hides
		// the header.
		lp.height = Math.max(nHeight, 0);
		mHeader.setLayoutParams(lp);
		mHeader.setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
	}

	private void StartLoadMore() {
		// Returns early when loading is off or a load is running, so the footer tap and the scroll
		// trigger cannot start two loads.
		if (!mbPullLoad || mbLoading)
			return;
		mbLoading = true;
		mFooter.setText(tdxAppFuncs.getInstance().ConvertJT2FT("正在加载..."));
		if (mListener != null)
			mListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen y is used, so the delta is not skewed as the growing header moves the
			// list.
			mLastY = ev.getRawY();
			mbTouching = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float fDeltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int nHeight = mHeader.getLayoutParams().height;
			// Pulling works at row 0 when the finger moves down, or when the header is already
			// open. Moving up then shrinks it: a 50 px header with a 36 px upward move becomes 50
			// - 20 = 30.
			if (mbPullRefresh && !mbRefreshing && getFirstVisiblePosition() == 0 && (nHeight > 0 || fDeltaY > 0)) {
				SetHeaderHeight(nHeight + (int) (fDeltaY / OFFSET_RADIO));
				mHeaderHint.setText(tdxAppFuncs.getInstance().ConvertJT2FT(
						mHeader.getLayoutParams().height > mHeaderContentHeight ? "松开刷新数据" : "下拉刷新"));
				if (mScrollListener instanceof OnXScrollListener)
					((OnXScrollListener) mScrollListener).onXScrolling(this);
				// Keeps row 0 pinned while the header resizes. The event is consumed so the list
				// itself does not scroll.
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			mbTouching = false;
			if (!mbRefreshing && getFirstVisiblePosition() == 0 && mHeader.getLayoutParams().height > 0) {
				// A release with the header taller than mHeaderContentHeight starts a refresh and
				// snaps the header to that height. mbRefreshing keeps later releases from calling
				// onRefresh again.
				if (mbPullRefresh && mHeader.getLayoutParams().height > mHeaderContentHeight) {
					mbRefreshing = true;
					mHeaderHint.setText(tdxAppFuncs.getInstance().ConvertJT2FT("正在加载..."));
					SetHeaderHeight(mHeaderContentHeight);
					if (mListener != null)
						mListener.onRefresh();
				} else if (!mbExRefreshing) {
					// A pull that was too short collapses, unless onMsgFresh's refresh is keeping
					// the header open.
					SetHeaderHeight(0);
				}
			}
			break;
		}
		// super still receives DOWN, UP and any MOVE not taken by the pull, so ordinary scrolling
		// and item clicks work.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null)
			mScrollListener.onScrollStateChanged(view, scrollState);
	}

	/**
	 * The load check needs more items than are visible, so a list that fits on screen loads more
	 * only through a footer tap.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Scrolling the footer into view by hand loads the next page.
		if (mbTouching && mbPullLoad && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& getFooterViewsCount() > 0 && totalItemCount > visibleItemCount)
			StartLoadMore();
		// The caller's listener gets each callback after the load check.
		if (mScrollListener != null)
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
