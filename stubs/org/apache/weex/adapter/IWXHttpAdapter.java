// Stand-in for Apache Weex's HTTP adapter type (org.apache.weex:sdk, not served). The stand-in
// engine loads no page, so it never sends a request through an adapter.
package org.apache.weex.adapter;

public interface IWXHttpAdapter {
}
