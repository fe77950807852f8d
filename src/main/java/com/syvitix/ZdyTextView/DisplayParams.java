package com.syvitix.ZdyTextView;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's scale for text: fontScale is the density without the user's system font size
 * setting, so text drawn with it keeps its size whatever that setting is.
 */
public class DisplayParams {
	/**
	 * Built from the first context passed; later contexts and density changes are ignored.
	 */
	private static DisplayParams mInstance = null;

	public float fontScale;

	private DisplayParams(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// density, not scaledDensity, which includes the user's font size setting.
		fontScale = dm.density;
	}

	public static synchronized DisplayParams getInstance(Context context) {
		if (mInstance == null)
			mInstance = new DisplayParams(context);
		return mInstance;
	}
}
