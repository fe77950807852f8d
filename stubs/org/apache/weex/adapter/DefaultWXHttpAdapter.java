// Stand-in for Apache Weex's default HTTP adapter (org.apache.weex:sdk, not served). The stand-in
// engine loads no page, so it never sends a request through it.
package org.apache.weex.adapter;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {
}
