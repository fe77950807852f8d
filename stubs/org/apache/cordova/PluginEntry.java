// Stand-in for Apache Cordova's PluginEntry (org.apache.cordova:framework, not served). The
// stand-in loads no plugins, so no entry is ever made.
package org.apache.cordova;

public class PluginEntry {
}
