/*
 * Named integer constants for Android API levels, each equal to its own number, so version checks
 * can use names instead of bare numbers; the class holds no state.
 */
package com.syvitix.tdxUtil;

public class tdxAndroidSdkVersionUtil
{
	public static final int SDK_VERSION_29 = 29;
	public static final int SDK_VERSION_24 = 24;
	public static final int SDK_VERSION_23 = 23;
	public static final int SDK_VERSION_21 = 21;
	public static final int SDK_VERSION_19 = 19;
	public static final int SDK_VERSION_17 = 17;
	public static final int SDK_VERSION_16 = 16;
	public static final int SDK_VERSION_15 = 15;
	public static final int SDK_VERSION_14 = 14;
	public static final int SDK_VERSION_11 = 11;//Android 3.0
	public static final int SDK_VERSION_10 = 10;//Android 2.3.3
	public tdxAndroidSdkVersionUtil() {

	}
}
