package com.syvitix.AndroidCore;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色(Android 4.4): puts a coloured view the height of the status bar at the top of the
 * window's decor view, under a translucent status bar.
 */
public class SystemBarTintManager {
	private View mStatusBarTintView;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
		int nHeight = 0;
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Without the system dimen, the tint view is 0 px high and shows nothing.
		if (resId > 0)
			nHeight = activity.getResources().getDimensionPixelSize(resId);
		mStatusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, nHeight);
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		// Stays hidden until setStatusBarTintEnabled(true) is called.
		mStatusBarTintView.setVisibility(View.GONE);
		// Added as the last child of the decor view, so it draws above the content along the top
		// edge.
		decorViewGroup.addView(mStatusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintColor(int color) {
		mStatusBarTintView.setBackgroundColor(color);
	}
}
