package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * 手势识别: the app's gesture detector, used with tdxSimpleGesture and tdxSimpleGestureEx; it is
 * the platform detector (with its OnDoubleTapListener and SimpleOnGestureListener).
 */
public class GestureDetector extends android.view.GestureDetector {
	/**
	 * Adds nothing of its own; only the two-argument constructor is exposed.
	 */
	public GestureDetector(Context context, OnGestureListener listener) {
		super(context, listener);
	}
}
