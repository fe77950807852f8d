package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a horizontal scroll: once a drag inside it is mostly sideways, the views around it (the
 * list, a pull-to-refresh) may no longer take the touch away from it.
 */
public class tdxInterceptScrollContainer extends LinearLayout {
	private final int mTouchSlop;
	private float mDownX, mDownY;

	public tdxInterceptScrollContainer(Context context) {
		this(context, null);
	}

	public tdxInterceptScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
			// Past the slop and more sideways than vertical, ancestors stop intercepting until the
			// next ACTION_DOWN resets the request.
			if (dx > mTouchSlop && dx > dy && getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			break;
		}
		// This view never intercepts, so its child keeps the touch.
		return super.onInterceptTouchEvent(ev);
	}
}
