package com.syvitix.Control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * List box whose rows the native core fills and draws (native class CTRLListbox); a chosen row
 * comes back to the page as TDXMSG_DIALOGNDK_SELROW. The Java side paints the background brush
 * and, with the border style, a frame in the pen colour.
 */
public class CTRLListbox extends baseContrlView {
	/**
	 * This style bit makes onDraw frame the list in the pen colour.
	 */
	public static final int LBS_BORDER = 0x00800000;

	private int mStyle = 0;
	private int mExStyle = 0;
	private int mPenColor;
	private final Paint mPaint = new Paint();

	public CTRLListbox(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLListbox";
		mPenColor = tdxAppFuncs.getInstance().GetXtColorSet("CTRL_DlgTextColor");
		mPaint.setStyle(Paint.Style.STROKE);
	}

	public void AddStyle(int nStyle) {
		mStyle |= nStyle;
		invalidate();
	}

	public void AddExStyle(int nExStyle) {
		mExStyle |= nExStyle;
	}


	public void SetPenColor(int nColor) {
		mPenColor = nColor;
		invalidate();
	}

	/** A brush other than 0 paints the list with the dialog content colour. */
	public void SetBackBrush(int nBrush) {
		// Only zero against non-zero matters here; zero removes the background entirely.
		if (nBrush != 0)
			setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("CTRL_DlgContBackColor"));
		else
			setBackgroundDrawable(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ((mStyle & LBS_BORDER) != 0) {
			mPaint.setColor(mPenColor);
			// The -1 keeps the right and bottom lines inside the view; at getWidth() and
			// getHeight() they would be clipped.
			canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, mPaint);
		}
	}
}
