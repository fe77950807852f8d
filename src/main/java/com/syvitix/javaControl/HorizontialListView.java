/*
 * Keeps a scroll offset, mNextX, that drags, flings and scrollTo change, and rebuilds the row in
 * every onLayout. Each pass asks the adapter for every item, measures each at the view's height,
 * clamps the offset to the content width and attaches only the items that intersect the view.
 * mFirstPosition records the adapter index of the first attached child, so taps and view reuse can
 * map child indexes back to positions. While a fling runs, each layout posts another layout
 * request until the Scroller finishes.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * One row of its adapter's items that scrolls sideways by drag and fling, and by scrollTo(x)
 * from the code; taps go to the OnItemClickListener.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
	protected ListAdapter mAdapter = null;
	protected Handler mHandler = null;
	private int mCurrentX = 0;
	private int mNextX = 0;
	private int mMaxX = 0;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	/**
	 * A data change just lays the row out again; invalidation also returns to the start.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mCurrentX = mNextX = 0;
			requestLayout();
		}
	};

	public HorizontialListView(Context context, Handler handler) {
		super(context);
		mHandler = handler;
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling, so the row holds still under the finger.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because a leftward fling has negative velocity but must
				// increase the offset. The Scroller keeps the result between 0 and mMaxX.
				mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Once a drag starts, the parent may no longer intercept the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is positive for a leftward drag, so the offset grows as the content
				// moves left.
				mNextX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Only x is compared, because every child is laid out over the full height.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int nPosition = PositionOf(i);
						if (getOnItemClickListener() != null)
							getOnItemClickListener().onItemClick(HorizontialListView.this, child, nPosition, mAdapter.getItemId(nPosition));
						break;
					}
				}
				return true;
			}
		});
	}

	private int mFirstPosition = 0;

	private int PositionOf(int nChild) {
		return mFirstPosition + nChild;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mDataObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mDataObserver);
		// A new adapter restarts at offset zero. The old children are removed and are not offered
		// for reuse.
		mCurrentX = mNextX = 0;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Scrolls the row so that x pixels of it lie left of the view. */
	public void scrollTo(int x) {
		mScroller.forceFinished(true);
		mNextX = x;
		requestLayout();
	}

	private void MeasureChild(View child, int nHeight) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// A positive width in the child's layout params is enforced; otherwise the child picks its
		// own width.
		int nWidthSpec = params != null && params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(nWidthSpec, MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null)
			return;
		// computeScrollOffset advances the fling, and its current position replaces the offset.
		if (mScroller.computeScrollOffset())
			mNextX = mScroller.getCurrX();
		int nHeight = bottom - top, nWidth = right - left;
		// Lay the items out from the start, keeping only those that show.
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++)
			old[i] = getChildAt(i);
		removeAllViewsInLayout();
		int nTotal = 0;
		int nCount = mAdapter.getCount();
		int[] widths = new int[nCount];
		View[] views = new View[nCount];
		for (int i = 0; i < nCount; i++) {
			int nOld = i - mFirstPosition;
			// Old children are offered as convert views by their former position, using
			// mFirstPosition from the previous pass. Every item is fetched and measured, so 100
			// items mean 100 getView calls per layout.
			views[i] = mAdapter.getView(i, nOld >= 0 && nOld < old.length ? old[nOld] : null, this);
			MeasureChild(views[i], nHeight);
			widths[i] = views[i].getMeasuredWidth();
			nTotal += widths[i];
		}
		// For ten items of 200 px in a 720 px view, the total is 2000 and mMaxX is 1280; offsets
		// outside 0..1280 are clamped.
		mMaxX = Math.max(nTotal - nWidth, 0);
		mNextX = Math.max(0, Math.min(mNextX, mMaxX));
		mCurrentX = mNextX;
		int x = -mCurrentX;
		mFirstPosition = -1;
		for (int i = 0; i < nCount; i++) {
			// An item is attached when any part of it lies between 0 and the view's width.
			if (x + widths[i] > 0 && x < nWidth) {
				if (mFirstPosition < 0)
					mFirstPosition = i;
				ViewGroup.LayoutParams params = views[i].getLayoutParams();
				addViewInLayout(views[i], -1, params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), true);
				views[i].layout(x, 0, x + widths[i], nHeight);
			}
			x += widths[i];
		}
		// When nothing shows, as with an empty adapter, the first position falls back to 0.
		if (mFirstPosition < 0)
			mFirstPosition = 0;
		// Posting the request, instead of calling requestLayout during layout, lets the next frame
		// advance the fling.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even when a child handled it; the two results are
		// combined.
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}
}
