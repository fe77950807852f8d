// Stand-in for Apache Cordova's ConfigXmlParser (org.apache.cordova:framework, not served). It
// reads the app's res/xml/config.xml when there is one: <preference name value> entries and
// <content src>. Plugins are not loaded by the stand-in, so <feature> entries are skipped.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ConfigXmlParser {
    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
    private String launchUrl = "file:///android_asset/www/index.html";

    public void parse(Context context) {
        if (context == null)
            return;
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0)
            return;
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                if ("preference".equals(xml.getName())) {
                    prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                } else if ("content".equals(xml.getName())) {
                    String src = xml.getAttributeValue(null, "src");
                    // A src that starts with "/" keeps it here and gives a double slash, where
                    // Cordova drops it. Any ":" counts as a scheme here, where Cordova looks for
                    // one ending in "://".
                    if (src != null)
                        launchUrl = src.contains(":") ? src : "file:///android_asset/www/" + src;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            xml.close();
        }
    }

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }
}
