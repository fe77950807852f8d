package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Image view that shows its bitmap cropped to the largest circle that fits, scaled to fill it;
 * with the border overlay set the border lies over the picture instead of around it.
 */
public class tdxCircleImageView extends ImageView {
	private Bitmap mBitmap = null;
	private boolean mbBorderOverlay = false;
	private int mBorderWidth = 0;
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mMatrix = new Matrix();

	public tdxCircleImageView(Context context) {
		super(context);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(0xFFFFFFFF);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		mBitmap = bm;
		invalidate();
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
		float fRadius = Math.min(getWidth(), getHeight()) / 2f;
		float fImageRadius = mbBorderOverlay ? fRadius : fRadius - mBorderWidth;
		float fScale = 2 * fImageRadius / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		mMatrix.setScale(fScale, fScale);
		mMatrix.postTranslate(getWidth() / 2f - mBitmap.getWidth() * fScale / 2, getHeight() / 2f - mBitmap.getHeight() * fScale / 2);
		BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(mMatrix);
		mBitmapPaint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fImageRadius, mBitmapPaint);
		if (mBorderWidth > 0) {
			mBorderPaint.setStrokeWidth(mBorderWidth);
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fRadius - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
