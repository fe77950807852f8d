/*
 * Draws the bitmap given through setImageBitmap as a centred circle whose diameter is the view's
 * smaller side, scaling the bitmap so that its shorter side just fills that diameter. Any image
 * set as a drawable or a resource clears the stored bitmap, and the view then draws like a plain
 * ImageView.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image view that shows its bitmap cropped to the largest circle that fits, scaled to fill it.
 * It draws no border; the border-overlay flag is kept for the callers that set it.
 */
public class tdxCircleImageView extends ImageView {
	private Bitmap mBitmap = null;
	private boolean mbBorderOverlay = false;
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mMatrix = new Matrix();

	public tdxCircleImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Assigned after the super call, because the platform's setImageBitmap passes through the
		// overridden setImageDrawable, which clears mBitmap.
		mBitmap = bm;
		invalidate();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		mBitmap = null;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		mBitmap = null;
	}

	public void setBorderOverlay(boolean bOverlay) {
		mbBorderOverlay = bOverlay;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null) {
			super.onDraw(canvas);
			return;
		}
		// Example: a 200x100 view and a 400x300 bitmap give radius 50 and scale 100/300 = 0.333,
		// so the bitmap is drawn 133.3x100.
		float fRadius = Math.min(getWidth(), getHeight()) / 2f;
		float fImageRadius = fRadius;
		float fScale = 2 * fImageRadius / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		mMatrix.setScale(fScale, fScale);
		// Centres the scaled bitmap: in the example, x = 100 - 66.7 = 33.3 and y = 50 - 50 = 0, so
		// only the bitmap's left and right edges fall outside the circle.
		mMatrix.postTranslate(getWidth() / 2f - mBitmap.getWidth() * fScale / 2, getHeight() / 2f - mBitmap.getHeight() * fScale / 2);
		// CLAMP repeats the edge pixels rather than tiling, so no copy of the bitmap can show
		// inside the circle.
		BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(mMatrix);
		mBitmapPaint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fImageRadius, mBitmapPaint);
	}
}
