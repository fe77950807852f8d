/*
 * Holds one string with its color, size, alignment bits and padding, and draws it onto a canvas
 * the caller passes in, within a stored rectangle. The setters only store values, and onDraw reads
 * them when it draws. setRect must be called before the first draw; otherwise the rectangle is
 * still 0,0,0,0 and the text is placed at the origin.
 */
package com.syvitix.ZdyTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One piece of text that a view draws itself (onDraw(canvas) from the view's own onDraw) inside
 * the rectangle set by setRect, aligned as tdxZdyTextView aligns (TEXT_ALIGN_* bits).
 */
public class tdxZdyDrawText {
	private final Context mContext;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect mRect = new Rect();
	private String mText = "";
	private int mTextColor = 0xFFFFFFFF;
	private int mTextAlign = tdxZdyTextView.TEXT_CENTER;
	private int mPaddingH = 0;
	private int mPaddingV = 0;

	public tdxZdyDrawText(Context context) {
		mContext = context;
	}

	/**
	 * A null rect keeps the previous one. The rectangle is copied, so later changes to the
	 * caller's Rect do not move the text.
	 */
	public void setRect(Rect rect) {
		if (rect != null)
			mRect.set(rect);
	}

	public void setText(String text) {
		mText = text == null ? "" : text;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}

	/** The size in pixels, shown as tdxZdyTextView.setTextSize shows it. */
	public void setTextSize(float size) {
		float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
		// The pixel size is divided by scaledDensity to get sp, then passed with the app's
		// DisplayParams fontScale to DisplayUtil.sp2px.
		mPaint.setTextSize(DisplayUtil.sp2px(size / scaledDensity, DisplayParams.getInstance(mContext).fontScale));
	}

	public void setTextAlign(int textAlign) {
		mTextAlign = textAlign;
	}

	public void SetPadding(int nHorizontal, int nVertical) {
		mPaddingH = nHorizontal;
		mPaddingV = nVertical;
	}

	public void onDraw(Canvas canvas) {
		if (canvas == null || mText.isEmpty())
			return;
		mPaint.setColor(mTextColor);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float x;
		// Left wins over right when both bits are set; with neither, the text is centered. Paint's
		// alignment makes x the left edge, the right edge or the middle of the glyphs.
		if ((mTextAlign & tdxZdyTextView.TEXT_ALIGN_LEFT) != 0) {
			mPaint.setTextAlign(Paint.Align.LEFT);
			x = mRect.left + mPaddingH;
		} else if ((mTextAlign & tdxZdyTextView.TEXT_ALIGN_RIGHT) != 0) {
			mPaint.setTextAlign(Paint.Align.RIGHT);
			x = mRect.right - mPaddingH;
		} else {
			mPaint.setTextAlign(Paint.Align.CENTER);
			x = mRect.exactCenterX();
		}
		float y;
		// y is the baseline. Ascent is negative, so top minus ascent puts the glyph tops at the
		// padded top, and bottom minus descent puts the descenders at the padded bottom. When
		// centered, with ascent -30 and descent 8, the baseline sits 11 below the center.
		if ((mTextAlign & tdxZdyTextView.TEXT_ALIGN_TOP) != 0)
			y = mRect.top + mPaddingV - fm.ascent;
		else if ((mTextAlign & tdxZdyTextView.TEXT_ALIGN_BOTTOM) != 0)
			y = mRect.bottom - mPaddingV - fm.descent;
		else
			y = mRect.exactCenterY() - (fm.ascent + fm.descent) / 2;
		canvas.drawText(mText, x, y, mPaint);
	}
}
