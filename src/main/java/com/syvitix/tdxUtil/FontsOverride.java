/*
 * Loads typefaces from assets through a static cache keyed by asset path, synchronized so
 * concurrent callers share one map.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**********************************************
 Description: 从assets载入字体, 同一路径只载入一次
 */

public class FontsOverride {
	private static final HashMap<String, Typeface> mTypefaceCache = new HashMap<String, Typeface>();

	/**
	 * 载入失败时返回null
	 */
	public static synchronized Typeface getTypeface(Context context, String szAssetPath) {
		Typeface theTypeface = mTypefaceCache.get(szAssetPath);
		if (theTypeface == null) {
			try {
				theTypeface = Typeface.createFromAsset(context.getAssets(), szAssetPath);
				// Only successful loads are cached, so a path that failed is tried again on the
				// next call.
				mTypefaceCache.put(szAssetPath, theTypeface);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return theTypeface;
	}
}
