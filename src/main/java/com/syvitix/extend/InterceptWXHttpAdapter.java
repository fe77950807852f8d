package com.syvitix.extend;

import org.apache.weex.adapter.DefaultWXHttpAdapter;

/**
 * The HTTP adapter that tdxWeexModule hands to the Weex engine; requests go through the engine's
 * default HTTP adapter.
 */
public class InterceptWXHttpAdapter extends DefaultWXHttpAdapter {
}
