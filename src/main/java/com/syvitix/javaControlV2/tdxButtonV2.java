package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxButton;

/**
 * tdxButton that can also draw an icon over its background, inset from the button's edges by the
 * given margins (the keyboards' delete, hide and clear keys).
 */
public class tdxButtonV2 extends tdxButton
{
	private Drawable mImage = null;
	private int mImageLeft = 0;
	private int mImageTop = 0;
	private int mImageRight = 0;
	private int mImageBottom = 0;

	public tdxButtonV2(Context context)
	{
		super(context);
	}

	/**
	 * Sets the two background names as tdxButton does, and the icon drawn inside the rectangle
	 * left after taking the four margins off the button's size.
	 */
	public void SetResName(String szNormalRes, String szPressRes, String szImageRes, int nLeft, int nTop, int nRight, int nBottom)
	{
		SetResName(szNormalRes, szPressRes);
		// If the drawable comes back null, onDraw draws only the background.
		mImage = tdxAppFuncs.getInstance().GetResDrawable(szImageRes);
		mImageLeft = nLeft;
		mImageTop = nTop;
		mImageRight = nRight;
		mImageBottom = nBottom;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (mImage == null)
			return;
		int nRight = getWidth() - mImageRight;
		int nBottom = getHeight() - mImageBottom;
		// Drawn only when the margins leave a non-empty rectangle; width 100 with left 30 and
		// right 80 leaves a right edge of 20, so nothing is drawn.
		if (nRight > mImageLeft && nBottom > mImageTop)
		{
			// The canvas comes translated by the scroll: a single-line centred button scrolls its
			// wide text layout to the middle, so the icon is placed at the scrolled position.
			int nX = getScrollX(), nY = getScrollY();
			mImage.setBounds(nX + mImageLeft, nY + mImageTop, nX + nRight, nY + nBottom);
			mImage.draw(canvas);
		}
	}
}
