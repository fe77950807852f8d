package com.syvitix.javaControl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose swiping can be switched off (setCanTouchScroll, setScanScroll: pages then
 * change only through setCurrentItem), and whose height can follow the page shown: with
 * setTabHUpdate(true) the heights recorded by addHeight are applied by resetHeight; with the
 * custom measure on, a wrap-content pager is as high as its tallest page.
 */
public class tdxViewPager extends ViewPager {
	private boolean mbCanTouchScroll = true;
	private boolean mbScanScroll = true;
	private boolean mbCustomMeasure = true;
	private boolean mbTabHUpdate = false;
	private int mCurHeight = 0;
	private final SparseIntArray mHeights = new SparseIntArray();

	public tdxViewPager(Context context) {
		super(context);
	}

	public tdxViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanTouchScroll(boolean bCan) {
		mbCanTouchScroll = bCan;
	}

	public void setScanScroll(boolean bCan) {
		mbScanScroll = bCan;
	}

	public void setCustomMeasure(boolean bCustom) {
		mbCustomMeasure = bCustom;
		requestLayout();
	}

	public void setTabHUpdate(boolean bUpdate) {
		mbTabHUpdate = bUpdate;
	}

	public void addHeight(int nPosition, int nHeight) {
		mHeights.put(nPosition, nHeight);
		// Only the page shown is applied at once; the others wait for resetHeight.
		if (mbTabHUpdate && nPosition == getCurrentItem())
			resetHeight(nPosition);
	}

	public void resetHeight(int nPosition) {
		// An unrecorded position gives 0, which turns the fixed height off in onMeasure.
		mCurHeight = mHeights.get(nPosition, 0);
		requestLayout();
	}

	private boolean CanSwipe() {
		// Both switches must allow it; with either off, touches go to the pages and swiping stops.
		return mbCanTouchScroll && mbScanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return CanSwipe() && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return CanSwipe() && super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A recorded height takes precedence over the custom measure.
		if (mbTabHUpdate && mCurHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mCurHeight, MeasureSpec.EXACTLY);
		} else if (mbCustomMeasure && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int nHeight = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// An unspecified height gives each page's natural height; only pages currently
				// held as children count.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				nHeight = Math.max(nHeight, child.getMeasuredHeight());
			}
			// With no children or zero heights, the parent's spec is kept.
			if (nHeight > 0)
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
