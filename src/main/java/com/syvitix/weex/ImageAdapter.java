package com.syvitix.weex;

import org.apache.weex.adapter.IWXImgLoaderAdapter;

/**
 * The image loader adapter that tdxWeexModule hands to the Weex engine at start-up. The engine
 * stand-in (stubs/) asks no adapter for an image, so it has no members of its own yet.
 */
public class ImageAdapter implements IWXImgLoaderAdapter {
}
