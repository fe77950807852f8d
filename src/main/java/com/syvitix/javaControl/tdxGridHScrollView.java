package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

/**
 * Horizontal scroll of one row (or of the header) of a tdxGridView. The row touched last leads:
 * its scrolling becomes the grid's position (mCurPosL) and is handed through the grid's
 * ScrollViewObserver to every other row, which follows; on release the grid snaps the leader
 * to a column edge.
 */
public class tdxGridHScrollView extends HorizontalScrollView {
	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);

		void StopScrolling();
	}

	/** The rows that follow a leading row's scrolling. */
	public static class ScrollViewObserver {
		private final ArrayList<OnScrollChangedListener> mList = new ArrayList<OnScrollChangedListener>();

		public void AddOnScrollChangedListener(OnScrollChangedListener l) {
			mList.add(l);
		}

		public void RemoveOnScrollChangedListener(OnScrollChangedListener l) {
			mList.remove(l);
		}

		public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {
			// Rows are told in the order they were added.
			for (int i = 0; i < mList.size(); i++)
				mList.get(i).onScrollChanged(l, t, oldl, oldt);
		}
	}

	private tdxGridView mGridView = null;
	private tdxGridHScrollView mHeadScroll = null;
	private boolean mbHead = false;
	private boolean mbTouchDown = false;
	private int mRowNum = -1;
	private int mL = 0;
	private int mT = 0;

	public tdxGridHScrollView(Context context) {
		super(context);
	}

	public tdxGridHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetGridView(tdxGridView gridView) {
		mGridView = gridView;
	}

	public void SetHeadFlag() {
		mbHead = true;
	}

	public void SetHeadScroll(tdxGridHScrollView headScroll) {
		mHeadScroll = headScroll;
	}

	public void SetRowNum(int nRow) {
		mRowNum = nRow;
	}

	/** A cell of this row was touched: the row takes the lead. */
	public void SetTouchDownFlag() {
		mbTouchDown = true;
		// The grid records this row as the one leading the scroll.
		if (mGridView != null)
			mGridView.SetBeginningScrollView(this);
	}

	public void ResetScrollFlag() {
		mbTouchDown = false;
	}

	public int Getl() {
		return mL;
	}

	public int Gett() {
		return mT;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A row shown anew starts where the header stands.
		if (!mbHead && mHeadScroll != null)
			scrollTo(mHeadScroll.getScrollX(), 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Set before super so the scrolling from this touch is handed on; the flag stays until
		// ResetScrollFlag.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && !mbTouchDown)
			SetTouchDownFlag();
		boolean bRet = super.onTouchEvent(ev);
		if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && mGridView != null)
			mGridView.onScrollToAlignSpace(this);
		return bRet;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Kept for every scroll, including rows that only follow.
		mL = l;
		mT = t;
		// Only a row with its touch flag set writes the position and notifies, so rows moved by
		// the observer do not send it on again.
		if (mGridView != null && mbTouchDown) {
			mGridView.mCurPosL = l;
			mGridView.NotifyOnScrollChanged(l, t, oldl, oldt);
		}
	}
}
