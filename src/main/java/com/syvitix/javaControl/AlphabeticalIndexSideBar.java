/*
 * Splits its height into one equal cell per entry of LETTERS, maps each touch's y to a cell and
 * reports it to the listener. The cell under the finger is drawn highlighted until the finger
 * lifts. Touch handling and drawing share mCurIndex, which is -1 while no letter is held.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * Column of the letters A to Z and #: touching a letter selects it, moving over the column changes
 * it and lifting the finger releases it, each told to the LetterSelectListener.
 */
public class AlphabeticalIndexSideBar extends View {
	public interface LetterSelectListener {
		void onLetterSelected(String letter);

		void onLetterChanged(String letter);

		void onLetterReleased(String letter);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private LetterSelectListener mListener = null;
	private int mCurIndex = -1;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AlphabeticalIndexSideBar(Context context) {
		super(context);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(tdxAppFuncs.getInstance().GetValueByVRate(14));
	}

	public void setOnLetterSelectListen(LetterSelectListener l) {
		mListener = l;
	}

	private int IndexAt(float y) {
		// Scales y to the 27 cells and clamps the result to 0..26, so a finger dragged past either
		// end still maps to "A" or "#". For example, height 540 and y 100 give 100/540*27 = 5,
		// which is "F".
		int nIndex = (int) (y / getHeight() * LETTERS.length);
		return Math.max(0, Math.min(LETTERS.length - 1, nIndex));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before layout the height is 0, and the division in IndexAt would be meaningless, so the
		// event is consumed and nothing is reported.
		if (getHeight() <= 0)
			return true;
		int nIndex = IndexAt(event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mCurIndex = nIndex;
			if (mListener != null)
				mListener.onLetterSelected(LETTERS[nIndex]);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves within the same cell are not reported; only a change of cell calls
			// onLetterChanged.
			if (nIndex != mCurIndex) {
				mCurIndex = nIndex;
				if (mListener != null)
					mListener.onLetterChanged(LETTERS[nIndex]);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release reports the held letter. The letter under the finger is used only when
			// mCurIndex is -1, as when UP arrives without a DOWN.
			if (mListener != null)
				mListener.onLetterReleased(mCurIndex >= 0 ? LETTERS[mCurIndex] : LETTERS[nIndex]);
			mCurIndex = -1;
			break;
		}
		invalidate();
		// Returning true for every action keeps the gesture's later MOVE and UP events coming to
		// this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float fCell = (float) getHeight() / LETTERS.length;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mCurIndex ? Color.rgb(0x33, 0x99, 0xFF) : Color.GRAY);
			// Each baseline is shifted by half of ascent plus descent, so every glyph is
			// vertically centered in its cell.
			canvas.drawText(LETTERS[i], getWidth() / 2f, fCell * i + fCell / 2 - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}
}
