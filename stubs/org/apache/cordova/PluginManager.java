// Stand-in for Apache Cordova's PluginManager (org.apache.cordova:framework, not served): keeps
// the plugin entries that the web view was given; the stand-in runs none of them.
package org.apache.cordova;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private final List<PluginEntry> entries;

    PluginManager(List<PluginEntry> entries) {
        this.entries = entries == null ? new ArrayList<PluginEntry>() : entries;
    }
}
