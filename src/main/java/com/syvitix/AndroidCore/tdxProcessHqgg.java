/*
 * Keeps one shared instance, created by the first InitInstance call, and a static item-info slot.
 * getInstance returns null until InitInstance has run, and the constructor ignores its context.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import com.syvitix.FrameCfg.tdxItemInfo;

public class tdxProcessHqgg {
	private static tdxProcessHqgg singleInstance = null;

	public tdxProcessHqgg(Context context) {
	}

	public static void InitInstance(Context context) {
		if (singleInstance == null) {
			singleInstance = new tdxProcessHqgg(context);
		}
	}

	public static tdxProcessHqgg getInstance() {
		return singleInstance;
	}

	public static tdxItemInfo g_clickTdxItemInfoFixTab0 = null;
}
