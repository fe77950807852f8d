// Stand-in for Apache Cordova's CordovaWebViewImpl (org.apache.cordova:framework, not served):
// loads pages into the engine's WebView; there is no Cordova bridge and no plugin runs.
package org.apache.cordova;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;
    private PluginManager pluginManager;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    public static CordovaWebViewEngine createEngine(Context context, CordovaPreferences preferences) {
        return new CordovaWebViewEngine(context);
    }

    @Override
    public boolean isInitialized() {
        return pluginManager != null;
    }

    @Override
    public void init(CordovaInterfaceImpl cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        pluginManager = new PluginManager(pluginEntries);
    }

    @Override
    public View getView() {
        return engine.webView;
    }

    @Override
    public String getUrl() {
        return engine.webView.getUrl();
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        engine.webView.loadUrl(url);
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        // openExternal and params are ignored, so the url always loads in this WebView, where
        // Cordova opens it in another app when openExternal is set.
        if (clearHistory)
            engine.webView.clearHistory();
        engine.webView.loadUrl(url);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public void handleDestroy() {
        engine.webView.destroy();
    }
}
