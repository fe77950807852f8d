// Stand-in for Apache Cordova's CordovaWebView (org.apache.cordova:framework, not served).
package org.apache.cordova;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface CordovaWebView {
    boolean isInitialized();

    void init(CordovaInterfaceImpl cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    View getView();

    String getUrl();

    void loadUrlIntoView(String url, boolean recreatePlugins);

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    PluginManager getPluginManager();

    void handleDestroy();
}
