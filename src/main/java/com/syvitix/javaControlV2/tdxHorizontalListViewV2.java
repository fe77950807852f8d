/*
 * Keeps as children only the adapter items that overlap the visible width. mLeftViewIndex and
 * mRightViewIndex bracket those children, and mDisplayOffset is the left edge of the first one.
 * The gesture detector turns drags and flings into a target mNextX and requests layout. Each
 * onLayout clamps that target to 0..mMaxX, drops children that would leave the view, adds the ones
 * that would enter using recycled views, and shifts all children by the difference. A fling keeps
 * moving by reposting requestLayout until the Scroller finishes.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * List that lays its adapter's items out in one horizontal row, scrolls them by drag and fling,
 * recycles the items that leave the view and reports taps through the OnItemClickListener.
 */
public class tdxHorizontalListViewV2 extends AdapterView<ListAdapter>
{
	protected ListAdapter mAdapter = null;
	protected Handler mHandler = null;
	private int mLeftViewIndex = -1;	// adapter position left of the first child
	private int mRightViewIndex = 0;	// adapter position right of the last child
	/**
	 * mCurrentX is the scroll position at the last layout, and mNextX is the position the next
	 * layout moves to.
	 */
	private int mCurrentX = 0;
	private int mNextX = 0;
	/**
	 * Unbounded until the last adapter item has been added once, because the total width is
	 * unknown before then.
	 */
	private int mMaxX = Integer.MAX_VALUE;
	/**
	 * The left edge of the first child relative to this view, zero or negative while items are
	 * scrolled off to the left.
	 */
	private int mDisplayOffset = 0;
	private boolean mDataChanged = false;
	private Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Views removed at either end wait here and are passed as convertView to the next getView.
	 */
	private LinkedList<View> mRemovedViewQueue = new LinkedList<View>();

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Keeps the scroll position: onLayout rebuilds the children but carries mCurrentX over
			// into mNextX.
			mDataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Drops both the scroll position and the children.
			Reset();
			invalidate();
			requestLayout();
		}
	};

	public tdxHorizontalListViewV2(Context context, Handler handler)
	{
		super(context);
		mHandler = handler;
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch-down stops a running fling at once.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because a leftward fling has negative velocityX but must
				// increase the scroll X; the fling's range is 0..mMaxX.
				mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is old minus new X, so dragging left gives a positive value and moves
				// toward later items.
				mNextX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						// Child i is adapter position mLeftViewIndex + 1 + i; for example,
						// mLeftViewIndex 4 and the third child (i 2) give position 7.
						int nPos = mLeftViewIndex + 1 + i;
						performItemClick(child, nPos, mAdapter.getItemId(nPos));
						break;
					}
				}
				return true;
			}
		});
	}

	private synchronized void Reset()
	{
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller.forceFinished(true);
		// The removed children are not queued for reuse, and the in-layout variant avoids
		// requesting another layout.
		removeAllViewsInLayout();
	}

	@Override
	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mDataObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mDataObserver);
		// Recycled views were made by the old adapter, so they must not reach the new one.
		mRemovedViewQueue.clear();
		Reset();
		requestLayout();
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	public void setSelection(int position)
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Without an exact height the row is as high as its first item.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			// A view is borrowed from the recycle queue for measuring and returned afterwards, so
			// repeated measure passes do not create views.
			View child = mAdapter.getView(0, mRemovedViewQueue.poll(), this);
			MeasureChild(child);
			mRemovedViewQueue.offer(child);
			int nHeight = resolveSize(child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
			setMeasuredDimension(getMeasuredWidth(), nHeight);
		}
	}

	private void MeasureChild(View child)
	{
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The height inside the padding, taken from the size super.onMeasure has just set. A fixed
		// child height wins; MATCH_PARENT uses this height when it is positive; otherwise the
		// child picks its own height.
		int nHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int nHeightSpec = (params.height > 0) ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: (nHeight > 0 && params.height == ViewGroup.LayoutParams.MATCH_PARENT) ? MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int nWidthSpec = (params.width > 0) ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(nWidthSpec, nHeightSpec);
	}

	private void AddAndMeasureChild(View child, int viewPos)
	{
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// preventRequestLayout is true because this runs inside onLayout; viewPos -1 appends a
		// child and 0 prepends one.
		addViewInLayout(child, viewPos, params, true);
		MeasureChild(child);
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null)
			return;

		if (mDataChanged) {
			// Reset clears mCurrentX and the children. Putting the old position into mNextX makes
			// the refill start at adapter position 0 and shift left by that position, so the same
			// items stay in view.
			int nOldX = mCurrentX;
			Reset();
			mNextX = nOldX;
			mDataChanged = false;
		}

		if (mScroller.computeScrollOffset())
			mNextX = mScroller.getCurrX();
		// Reaching either end also stops any fling, so it does not push past the limit.
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}

		// Negative when moving toward later items. For example, current 100 and next 130 give dx
		// -30, which moves every child 30 px left.
		int dx = mCurrentX - mNextX;
		// Removing comes first so that the freed views can be reused by the fill; positioning then
		// applies dx to every child.
		RemoveNonVisibleItems(dx);
		FillList(dx);
		PositionItems(dx);
		mCurrentX = mNextX;

		// The Scroller only advances when a layout reads it, so another layout is posted while it
		// runs.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private void FillList(int dx)
	{
		int edge = 0;
		// With no children, getChildAt returns null and both edges stay 0.
		View child = getChildAt(getChildCount() - 1);
		if (child != null)
			edge = child.getRight();
		FillListRight(edge, dx);

		edge = 0;
		child = getChildAt(0);
		if (child != null)
			edge = child.getLeft();
		FillListLeft(edge, dx);
	}

	private void FillListRight(int rightEdge, int dx)
	{
		// The tests add dx because the children have not been shifted yet.
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			AddAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (mRightViewIndex == mAdapter.getCount() - 1)
				mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
			mRightViewIndex++;
		}
	}

	private void FillListLeft(int leftEdge, int dx)
	{
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			AddAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			// A prepended child pushes the first child's left edge further left by its width.
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void RemoveNonVisibleItems(int dx)
	{
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// Adding the removed width keeps mDisplayOffset at the left edge of the new first
			// child.
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}

		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			// Stepping the right index back makes the item be fetched again when it scrolls back
			// into view.
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void PositionItems(int dx)
	{
		if (getChildCount() > 0) {
			// dx is applied once to the offset, and the children are then laid out end to end from
			// it, all at the top padding.
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				int childTop = getPaddingTop();
				child.layout(left, childTop, left + childWidth, childTop + child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Children get the event first, and the gesture detector always sees it too, so drags and
		// taps work over clickable items.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}
}
