package com.syvitix.tdxPermissions;

/**
 * 权限申请结果回调: bApplyResult is true when the permission was granted.
 */
public interface tdxPermissionListener {
	/**
	 * requestCode, permissions and grantResults are passed on from the request's result.
	 */
	void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults);
}
