// Stand-in for Apache Weex's WXSDKEngine (org.apache.weex:sdk, not served). There is no script
// engine to start: initialize keeps the application, and modules and components that are
// registered are never looked up, since no page is ever rendered.
package org.apache.weex;

import android.app.Application;

import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;

public class WXSDKEngine {
    public static void addCustomOptions(String key, String value) {
    }

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
    }

    /** Reloads every rendered page: the stand-in renders none. */
    public static void reload() {
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        return moduleName != null && moduleClass != null;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        return type != null && clazz != null;
    }
}
