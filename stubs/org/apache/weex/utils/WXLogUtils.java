// Stand-in for Apache Weex's log helper (org.apache.weex:sdk, not served): writes to android.util.Log.
package org.apache.weex.utils;

import android.util.Log;

public class WXLogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, "", e);
    }
}
