/*
 * Lays children out left to right with the first one at the full row width, so the menu is
 * whatever lies past the right edge. A scroll X between 0 and mMenuWidth reveals it. Horizontal
 * moves past the touch slop are taken from the children and drag the scroll, and release snaps
 * through showMenu or hideMenu. Those two start a Scroller animation that computeScroll plays out,
 * and mbOpen changes as the animation starts.
 */
package com.syvitix.javaList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row whose first child fills the row's width and whose other children (the menu buttons)
 * lie to its right, off screen. Swiping the row left slides the menu in; a short swipe or
 * hideMenu slides it back out. It is the root of the rows' layout, so it has the inflating
 * constructor.
 */
public class ItemMenuView extends LinearLayout
{
	private Scroller mScroller;
	private int mTouchSlop;
	/**
	 * Recomputed on every layout; it is 0 when the children fit in the row.
	 */
	private int mMenuWidth = 0;
	private float mDownX = 0;
	private float mDownY = 0;
	/**
	 * The X of the previous move, so each move scrolls by only its own change.
	 */
	private float mLastX = 0;
	private boolean mbDragging = false;
	private boolean mbOpen = false;

	public ItemMenuView(Context context)
	{
		this(context, null);
	}

	public ItemMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int nWidth = MeasureSpec.getSize(widthMeasureSpec);
		int nHeight = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int nChildWidthSpec = (i == 0) ? MeasureSpec.makeMeasureSpec(nWidth, MeasureSpec.EXACTLY)
					: getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
			child.measure(nChildWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
			nHeight = Math.max(nHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(nWidth, resolveSize(nHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int nLeft = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;
			child.layout(nLeft, 0, nLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
			nLeft += child.getMeasuredWidth();
		}
		// For example, a 1080 px row with two 200 px buttons gives nLeft 1480 and a menu width of
		// 400.
		mMenuWidth = Math.max(nLeft - (r - l), 0);
	}

	public boolean getOpenStat()
	{
		return mbOpen;
	}

	public void showMenu()
	{
		SmoothScrollTo(mMenuWidth);
		mbOpen = true;
	}

	public void hideMenu()
	{
		SmoothScrollTo(0);
		mbOpen = false;
	}

	private void SmoothScrollTo(int x)
	{
		// Animates over 250 ms from the current scroll; computeScroll applies each step.
		mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
		invalidate();
	}

	@Override
	public void computeScroll()
	{
		if (mScroller.computeScrollOffset())
		{
			scrollTo(mScroller.getCurrX(), 0);
			// Keeps redrawing until the Scroller reports it has finished.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mbDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			// Only moves past the slop that are more horizontal than vertical are taken from the
			// children, which leaves vertical moves to the list.
			if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY))
			{
				mbDragging = true;
				// Stops the list from taking over the gesture while the row is being dragged.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		default:
			break;
		}
		return mbDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			// Returning true on down means the later move and up events come here when no child
			// consumes them.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mbDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop)
			{
				mbDragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mbDragging)
			{
				// A finger moving left raises the scroll, clamped to 0..mMenuWidth. For example,
				// scroll 100 with the finger moving from 300 to 260 gives 140.
				int x = (int) (getScrollX() + mLastX - ev.getX());
				scrollTo(Math.max(0, Math.min(x, mMenuWidth)), 0);
			}
			mLastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mbDragging)
			{
				// Past half the menu's width the menu opens, else it closes.
				if (getScrollX() > mMenuWidth / 2)
					showMenu();
				else
					hideMenu();
			}
			// Clears the drag, so the next gesture must pass the slop again.
			mbDragging = false;
			return true;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
