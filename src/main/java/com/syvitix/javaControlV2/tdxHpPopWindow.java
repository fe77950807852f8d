package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for the landscape quote screen. From Android 7 a full-height window shown below an
 * anchor covers the anchor too, so a MATCH_PARENT height is cut to the space under the anchor.
 */
public class tdxHpPopWindow extends PopupWindow
{
	private int mSetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

	public tdxHpPopWindow(Context context)
	{
		super(context);
	}

	@Override
	public void setHeight(int height)
	{
		// Remembered because super.setHeight below replaces the window's height; mSetHeight stays
		// MATCH_PARENT, so every show measures again.
		mSetHeight = height;
		super.setHeight(height);
	}

	@Override
	public void showAsDropDown(View anchor)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mSetHeight == ViewGroup.LayoutParams.MATCH_PARENT)
		{
			Rect theRect = new Rect();
			anchor.getGlobalVisibleRect(theRect);
			// Space under the anchor: 1920 high with the anchor's bottom at 300 gives 1620. With
			// none left the height stays MATCH_PARENT.
			int nHeight = anchor.getResources().getDisplayMetrics().heightPixels - theRect.bottom;
			if (nHeight > 0)
				super.setHeight(nHeight);
		}
		super.showAsDropDown(anchor);
	}
}
