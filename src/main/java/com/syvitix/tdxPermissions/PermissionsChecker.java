package com.syvitix.tdxPermissions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查: tells whether the app still lacks any of the given permissions.
 */
public class PermissionsChecker {
	private final Context mContext;

	public PermissionsChecker(Context context) {
		// The application context keeps no screen alive through this checker.
		mContext = context.getApplicationContext();
	}

	//缺少其中任一权限时返回true
	public boolean lacksPermissions(String... permissions) {
		// With no permissions given nothing is lacking, so the result is false.
		for (String permission : permissions) {
			if (mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED)
				return true;
		}
		return false;
	}
}
