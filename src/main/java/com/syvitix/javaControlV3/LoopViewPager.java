package com.syvitix.javaControlV3;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that pages round from the last page to the first and back, through the boundary
 * copies of LoopPagerAdapterWrapper. Positions given to and reported by it are real positions;
 * onPageSelectedEx also gives the inner one. When a swipe lands on a boundary copy the pager jumps
 * to the real page and tells the OnLoopWorkedListener its inner position, which the pages were created at.
 */
public class LoopViewPager extends ViewPager
{
	public interface OnPageChangeListenerEx extends ViewPager.OnPageChangeListener {
		void onPageSelectedEx(int realposition, int position);
	}

	public interface OnLoopWorkedListener {
		void onLoopWorked(int nrealpos);
	}

	private LoopPagerAdapterWrapper mAdapterWrapper = null;
	private OnPageChangeListenerEx mOuterPageChangeListener = null;
	private OnLoopWorkedListener mLoopWorkedListener = null;
	private LoopPagerAdapterWrapper.OnUseCacheViewListener mUseCacheViewListener = null;
	private boolean mbLoop = true;
	private boolean mbScanScroll = true;
	/**
	 * -1 means nothing reported yet, so the next selection is always reported.
	 */
	private int mPreviousRealPos = -1;

	private OnPageChangeListener mInnerListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if (mAdapterWrapper == null)
				return;
			int nReal = mAdapterWrapper.toRealPosition(position);
			// A boundary copy and its real page share a real position, so the jump after a loop is
			// not reported a second time.
			if (nReal != mPreviousRealPos) {
				mPreviousRealPos = nReal;
				if (mOuterPageChangeListener != null) {
					mOuterPageChangeListener.onPageSelected(nReal);
					mOuterPageChangeListener.onPageSelectedEx(nReal, position);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mOuterPageChangeListener != null && mAdapterWrapper != null)
				mOuterPageChangeListener.onPageScrolled(mAdapterWrapper.toRealPosition(position), positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// The jump waits until the pager is idle, after the swipe's scroll has ended.
			if (state == SCROLL_STATE_IDLE && mAdapterWrapper != null && mAdapterWrapper.IsLooping()) {
				int nInner = LoopViewPager.super.getCurrentItem();
				// With 3 real pages, inner 0 jumps to inner 3 and inner 4 to inner 1.
				if (nInner == 0 || nInner == mAdapterWrapper.getCount() - 1) {
					int nReal = mAdapterWrapper.toRealPosition(nInner);
					// Without smooth scrolling, since the copy and the real page show the same
					// content.
					LoopViewPager.super.setCurrentItem(mAdapterWrapper.toInnerPosition(nReal), false);
					if (mLoopWorkedListener != null)
						mLoopWorkedListener.onLoopWorked(mAdapterWrapper.toInnerPosition(nReal));
				}
			}
			if (mOuterPageChangeListener != null)
				mOuterPageChangeListener.onPageScrollStateChanged(state);
		}
	};

	public LoopViewPager(Context context)
	{
		super(context);
		// The inner listener is registered on the base class; outside listeners come in through
		// setOnPageChangeListenerEx.
		super.addOnPageChangeListener(mInnerListener);
	}

	public LoopViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		super.addOnPageChangeListener(mInnerListener);
	}

	@Override
	public void setAdapter(PagerAdapter adapter)
	{
		if (adapter == null) {
			mAdapterWrapper = null;
			super.setAdapter(null);
			return;
		}
		mAdapterWrapper = new LoopPagerAdapterWrapper(adapter);
		mAdapterWrapper.SetLoopFlag(mbLoop);
		mAdapterWrapper.SetUseCacheViewListener(mUseCacheViewListener);
		// Reset so the first page of the new adapter is reported.
		mPreviousRealPos = -1;
		super.setAdapter(mAdapterWrapper);
		// Starts on real page 0, which is inner 1 when looping.
		super.setCurrentItem(mAdapterWrapper.toInnerPosition(0), false);
	}

	/** The adapter that was set, not the wrapper. */
	@Override
	public PagerAdapter getAdapter()
	{
		return mAdapterWrapper != null ? mAdapterWrapper.getRealAdapter() : null;
	}

	@Override
	public int getCurrentItem()
	{
		return mAdapterWrapper != null ? mAdapterWrapper.toRealPosition(super.getCurrentItem()) : 0;
	}

	@Override
	public void setCurrentItem(int item)
	{
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		if (mAdapterWrapper != null)
			super.setCurrentItem(mAdapterWrapper.toInnerPosition(item), smoothScroll);
	}

	/**
	 * Goes to the real page without scrolling; with bForce the page is reported as selected even
	 * when it already is the current one.
	 */
	public void setCurrentItemEx(int nNo, boolean bForce)
	{
		if (mAdapterWrapper == null)
			return;
		if (bForce)
			mPreviousRealPos = -1;
		int nInner = mAdapterWrapper.toInnerPosition(nNo);
		// ViewPager does not select the page it is already on, so the selection is passed on
		// directly; it is reported only if bForce cleared mPreviousRealPos.
		if (super.getCurrentItem() == nInner)
			mInnerListener.onPageSelected(nInner);
		else
			super.setCurrentItem(nInner, false);
	}

	public void setOnPageChangeListenerEx(OnPageChangeListenerEx l)
	{
		mOuterPageChangeListener = l;
	}

	public void SetLoopWorkedListener(OnLoopWorkedListener l)
	{
		mLoopWorkedListener = l;
	}

	public void SetUseCacheViewListener(LoopPagerAdapterWrapper.OnUseCacheViewListener l)
	{
		mUseCacheViewListener = l;
		if (mAdapterWrapper != null)
			mAdapterWrapper.SetUseCacheViewListener(l);
	}

	/** Turns the round paging on or off, keeping the current real page. */
	public void SetLoopPagerFlag(boolean bLoop)
	{
		mbLoop = bLoop;
		if (mAdapterWrapper != null) {
			// Read before the flag changes, because the flag changes how inner positions map to
			// real ones.
			int nReal = getCurrentItem();
			mAdapterWrapper.SetLoopFlag(bLoop);
			// The count changes by two, so pages and cache are rebuilt before the page is set
			// again.
			mAdapterWrapper.notifyDataSetChanged();
			super.setCurrentItem(mAdapterWrapper.toInnerPosition(nReal), false);
		}
	}

	/** Whether a swipe may turn the page. */
	public void setScanScroll(boolean bFlag)
	{
		mbScanScroll = bFlag;
	}

	public void notifyDataSetChanged()
	{
		if (mAdapterWrapper != null)
			mAdapterWrapper.notifyDataSetChanged();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// With the flag off the pager neither intercepts nor handles touches, so swipes never turn
		// the page.
		return mbScanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return mbScanScroll && super.onTouchEvent(ev);
	}
}
