/*
 * Renders a code string into a new ARGB bitmap through one shared instance, whose single Random
 * drives every text colour, baseline and line end. Two calls with the same code therefore give
 * different pictures.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a verification code as a picture: the characters spread over the width at slightly
 * varied heights, crossed by a few lines.
 */
public class tdxYzmCodeBitmap {
	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still get one
	 * instance.
	 */
	private static tdxYzmCodeBitmap mInstance = null;
	private final Random mRandom = new Random();

	public static synchronized tdxYzmCodeBitmap getInstance() {
		if (mInstance == null)
			mInstance = new tdxYzmCodeBitmap();
		return mInstance;
	}

	public Bitmap cratebitmap(Context context, int nWidth, int nHeight, String szCode) {
		// Sizes below 1 are raised to 1, because createBitmap rejects zero or negative sizes and
		// nextInt needs a positive bound for the line ends.
		nWidth = Math.max(nWidth, 1);
		nHeight = Math.max(nHeight, 1);
		Bitmap bmp = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(nHeight * 0.6f);
		paint.setFakeBoldText(true);
		String szText = szCode == null ? "" : szCode;
		// The cell count is at least 1, so a null or empty code divides by 1, draws no characters
		// and still gets its lines. For example, width 120 with "4821" gives 30 px cells, and each
		// character starts 6 px into its cell.
		int nLen = Math.max(szText.length(), 1);
		float fCell = (float) nWidth / nLen;
		for (int i = 0; i < szText.length(); i++) {
			// Channels stay below 120, which keeps the text dark on the light grey; the lines
			// allow up to 200, so they can be paler.
			paint.setColor(Color.rgb(mRandom.nextInt(120), mRandom.nextInt(120), mRandom.nextInt(120)));
			// The baseline lies between 0.55 and 0.75 of the height; for height 50 that is 27.5 to
			// 37.5 px.
			float y = nHeight * (0.65f + (mRandom.nextFloat() - 0.5f) * 0.2f);
			canvas.drawText(szText.substring(i, i + 1), fCell * i + fCell * 0.2f, y, paint);
		}
		paint.setStrokeWidth(1.5f);
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(mRandom.nextInt(200), mRandom.nextInt(200), mRandom.nextInt(200)));
			canvas.drawLine(mRandom.nextInt(nWidth), mRandom.nextInt(nHeight), mRandom.nextInt(nWidth), mRandom.nextInt(nHeight), paint);
		}
		return bmp;
	}
}
