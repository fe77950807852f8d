package com.syvitix.AndroidCore;

import android.view.MotionEvent;

/**
 * Gesture listener for Java-side controls: hands the touch-down and the single tap (on finger-up)
 * to the listeners set on it.
 */
public class tdxSimpleGestureEx extends GestureDetector.SimpleOnGestureListener {
	private OnSingleTapListener mOnSingleTapListener = null;
	private OnDownListener mOnDownListener = null;

	public interface OnSingleTapListener {
		void OnSingleTap(MotionEvent e);
	}

	public interface OnDownListener {
		void OnDown(MotionEvent e);
	}

	public void SetOnSingleTapListener(OnSingleTapListener l) {
		mOnSingleTapListener = l;
	}

	public void SetOnDownListener(OnDownListener l) {
		mOnDownListener = l;
	}

	/**
	 * Returning true here lets GestureDetector go on to report the rest of the gesture, including
	 * the tap; false would drop it after the down.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		if (mOnDownListener != null)
			mOnDownListener.OnDown(e);
		return true;
	}

	/**
	 * This runs on finger-up of a tap without waiting to rule out a double tap.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (mOnSingleTapListener != null)
			mOnSingleTapListener.OnSingleTap(e);
		return true;
	}
}
