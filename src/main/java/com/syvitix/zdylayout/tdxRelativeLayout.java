package com.syvitix.zdylayout;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells listeners after each layout pass and lets them draw on its canvas
 * (behind the children), for views whose content the native core paints.
 */
public class tdxRelativeLayout extends RelativeLayout
{
	public interface tdxRelativeLayoutOnLayoutListener {
		void onRelativeLayoutOnLayout(boolean changed, int l, int t, int r, int b);
	}

	public interface tdxRelativeLayoutOnDrawListener {
		void onRelativeLayoutOnDraw(Canvas canvas);
	}

	private tdxRelativeLayoutOnLayoutListener mOnLayoutListener = null;
	private tdxRelativeLayoutOnDrawListener mOnDrawListener = null;

	public tdxRelativeLayout(Context context)
	{
		super(context);
		// ViewGroups skip onDraw by default; without this the draw listener would never be called.
		setWillNotDraw(false);
	}

	public void SetRelativeLayoutOnLayoutListener(tdxRelativeLayoutOnLayoutListener l)
	{
		mOnLayoutListener = l;
	}

	public void SetOnDrawListener(tdxRelativeLayoutOnDrawListener l)
	{
		mOnDrawListener = l;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// The listener runs after super, so the children already have their new positions.
		super.onLayout(changed, l, t, r, b);
		if (mOnLayoutListener != null)
			mOnLayoutListener.onRelativeLayoutOnLayout(changed, l, t, r, b);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// This runs before the children are drawn, so what the listener paints lies under them.
		super.onDraw(canvas);
		if (mOnDrawListener != null)
			mOnDrawListener.onRelativeLayoutOnDraw(canvas);
	}
}
