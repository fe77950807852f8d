package com.syvitix.tdxPermissions;

/**
 * 权限申请结果回调: szApplyResult is true when the permission was granted.
 */
public interface tdxPermissionListener {
	void OnPermissionListener(boolean szApplyResult, int requestCode, String[] permissions, int[] grantResults);
}
