// Stand-in for Apache Weex's render strategy (org.apache.weex:sdk, not served).
package org.apache.weex.common;

public enum WXRenderStrategy {
    /**
     * Weex's enum also has APPEND_ONCE; this stub holds only APPEND_ASYNC.
     */
    APPEND_ASYNC
}
