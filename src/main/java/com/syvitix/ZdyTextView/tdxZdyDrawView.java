package com.syvitix.ZdyTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view whose content the caller draws through its OnDrawListener; it remembers where the last
 * touch went down, so a click can be placed.
 */
public class tdxZdyDrawView extends View {
	public interface OnDrawListener {
		void OnDraw(Canvas canvas);
	}

	private OnDrawListener mOnDrawListener = null;
	private int mDownX = 0;
	private int mDownY = 0;

	public tdxZdyDrawView(Context context) {
		super(context);
	}

	public void SetOnDrawListener(OnDrawListener listener) {
		mOnDrawListener = listener;
		invalidate();
	}

	public int GetDownX() {
		return mDownX;
	}

	public int GetDownY() {
		return mDownY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = (int) event.getX();
			mDownY = (int) event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mOnDrawListener != null)
			mOnDrawListener.OnDraw(canvas);
	}
}
