/*
 * Draws a dialog title as one centred line in a colour from the colour set. The text is converted
 * with ConvertJT2FT, a null text counts as empty, and each setter repaints.
 */
package com.syvitix.Control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * Title bar of a dialog: one line of text, centred.
 */
public class CTRLDlgTitle extends baseContrlView {
	private String mszText = "";
	private int mTextColor;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CTRLDlgTitle(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLDlgTitle";
		mTextColor = tdxAppFuncs.getInstance().GetXtColorSet("CTRL_DlgTitleTxtColor");
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
	}

	public void setText(String szText) {
		mszText = szText == null ? "" : tdxAppFuncs.getInstance().ConvertJT2FT(szText);
		invalidate();
	}

	public void SetTextColor(int nColor) {
		mTextColor = nColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setColor(mTextColor);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Since ascent is negative, a baseline at (height - descent - ascent) / 2 centres the
		// glyph box vertically.
		canvas.drawText(mszText, getWidth() / 2f, (getHeight() - fm.descent - fm.ascent) / 2, mPaint);
	}
}
