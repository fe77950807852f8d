// Stand-in for Apache Weex's WXException (org.apache.weex:sdk, not served).
package org.apache.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
