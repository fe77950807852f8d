// Stand-in for Apache Cordova's Config (org.apache.cordova:framework, not served): the parsed
// config.xml that the hybrid page uses.
package org.apache.cordova;

public class Config {
    public static ConfigXmlParser parser;
}
