// Stand-in for Apache Weex's WXEnvironment (org.apache.weex:sdk, not served).
package org.apache.weex;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class WXEnvironment {
    static Application sApplication;
    public static boolean sDynamicMode = false;
    public static String sDynamicUrl = "";
    public static boolean sRemoteDebugMode = false;
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sDebugServerConnectable = false;

    /** True when the application that initialised the engine is built debuggable. */
    public static boolean isApkDebugable() {
        if (sApplication == null)
            return false;
        return (sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
