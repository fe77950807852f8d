/*
 * A Weex component that reuses TdxHqCtrlComponent, differing only in setting the control type to
 * "QQTXBJ".
 */
package com.syvitix.javaControl;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXVContainer;

public class tdxQqTxBjComponent extends TdxHqCtrlComponent {
    public tdxQqTxBjComponent(final WXSDKInstance instance, WXVContainer parent, final BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        mHqCtrlType = "QQTXBJ";
    }
}
