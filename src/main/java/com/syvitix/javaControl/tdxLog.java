/*
 * Thin wrappers over android.util.Log that forward a message only when isFlag is true; nothing in
 * this class sets it, so every call here is dropped.
 */
package com.syvitix.javaControl;

import android.util.Log;

public class tdxLog {

    // 设置为false，即不开启log.
    private static boolean isFlag = false;
 
    public static void d(String tag, String msg) {
        if (isFlag) {
            Log.d(tag, msg);
        }
    }
 
    public static void e(String tag, String msg) {
        if (isFlag) {
            Log.e(tag, msg);
        }
    }
 
    public static void i(String tag, String msg) {
        if (isFlag) {
            Log.i(tag, msg);
        }
    }
 
    public static void v(String tag, String msg) {
        if (isFlag) {
            Log.v(tag, msg);
        }
    }
 
    public static void w(String tag, String msg) {
        if (isFlag) {
            Log.w(tag, msg);
        }
    }
}
