// Stand-in for Apache Weex's script callback (org.apache.weex:sdk, not served).
package org.apache.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
