/*
 * Finds resource ids by name through Resources.getIdentifier. The lookup uses ZDYPACKAGENAME when
 * it is set and the context's package otherwise. Each public getter fixes the resource type.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * 资源工具: finds a resource id by its name at run time, in the app's package or, when set, in
 * ZDYPACKAGENAME.
 */
public class tdxResourceUtil {
	//自定义资源包名，非空时取代应用的包名
	public static String ZDYPACKAGENAME = "";

	private static int getResId(Context context, String szName, String szType) {
		String szPackage = (ZDYPACKAGENAME != null && !ZDYPACKAGENAME.isEmpty()) ? ZDYPACKAGENAME : context.getPackageName();
		// getIdentifier returns 0 when no such resource exists, so callers get 0 rather than an
		// exception. For example, getLayoutId(context, "main") looks up layout/main in the chosen
		// package.
		return context.getResources().getIdentifier(szName, szType, szPackage);
	}

	public static int getId(Context context, String szName) {
		return getResId(context, szName, "id");
	}

	public static int getLayoutId(Context context, String szName) {
		return getResId(context, szName, "layout");
	}

	public static int getDrawableId(Context context, String szName) {
		return getResId(context, szName, "drawable");
	}

	public static int getStyleId(Context context, String szName) {
		return getResId(context, szName, "style");
	}

	public static int getStringId(Context context, String szName) {
		return getResId(context, szName, "string");
	}

	public static int getAnimId(Context context, String szName) {
		return getResId(context, szName, "anim");
	}
}
