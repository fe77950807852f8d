/*
 * Clips the view's drawing to a rounded rectangle that covers the whole view before the ImageView
 * draws, so the image's corners follow the radii given.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Image view whose corners are rounded with the radii given (0, 0: square corners).
 */
public class tdxRoundImageView extends ImageView {
	private final float mRadiusX;
	private final float mRadiusY;
	private final Path mClipPath = new Path();
	private final RectF mRect = new RectF();

	public tdxRoundImageView(Context context, int nRadiusX, int nRadiusY) {
		super(context);
		mRadiusX = nRadiusX;
		mRadiusY = nRadiusY;
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With both radii at 0 or below, the drawing is not clipped.
		if (mRadiusX > 0 || mRadiusY > 0) {
			mRect.set(0, 0, getWidth(), getHeight());
			mClipPath.reset();
			mClipPath.addRoundRect(mRect, mRadiusX, mRadiusY, Path.Direction.CW);
			canvas.clipPath(mClipPath);
		}
		// The clip is set before super draws, so it applies to the image.
		super.onDraw(canvas);
	}
}
