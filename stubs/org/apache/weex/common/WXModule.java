// Stand-in for Apache Weex's module base class (org.apache.weex:sdk, not served).
package org.apache.weex.common;

import org.apache.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
