package com.syvitix.Android;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * A fix of the host: Robolectric lists an asset folder with every file under it ("syscfg/UIConfig.xml"),
 * where Android lists its direct children ("syscfg"), as the program's copy of its assets expects
 * (tdxAndroidCore.CopyAssets). Registered in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class HostAssetManager extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		// The stock listing; a null for a missing folder is passed on unchanged.
		String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
		if (all == null)
			return null;
		// Keeps first-seen order and drops repeats, so "syscfg/UIConfig.xml" and "syscfg/a.xml"
		// give one "syscfg".
		LinkedHashSet<String> names = new LinkedHashSet<>();
		for (String name : all)
			names.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
		return names.toArray(new String[0]);
	}
}
