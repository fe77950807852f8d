// Stand-in for Apache Weex's image loader adapter type (org.apache.weex:sdk, not served). The
// stand-in engine renders nothing, so it never asks an adapter for an image.
package org.apache.weex.adapter;

public interface IWXImgLoaderAdapter {
}
