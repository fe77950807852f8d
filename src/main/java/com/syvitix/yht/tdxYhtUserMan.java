package com.syvitix.yht;

/**
 * Keeps the one SSGG (银航通) account of the app, which UIYhtLoginViewCtroller fills on login.
 */
public class tdxYhtUserMan {
	private static tdxYhtUserInfo mYhtUserInfo = null;

	/**
	 * Created on first use and never null after that. Every caller shares and edits the same
	 * object.
	 */
	public static tdxYhtUserInfo GetYhtUserInfo() {
		if (mYhtUserInfo == null)
			mYhtUserInfo = new tdxYhtUserInfo();
		return mYhtUserInfo;
	}
}
