// Stand-in for Apache Weex's file helper (org.apache.weex:sdk, not served).
package org.apache.weex.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WXFileUtils {
    /** The text of the asset at path, or "" when it is missing or unreadable. */
    public static String loadAsset(String path, Context context) {
        if (context == null || TextUtils.isEmpty(path))
            return "";
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
            return out.toString("UTF-8");
        } catch (IOException e) {
            WXLogUtils.e("WXFileUtils loadAsset: ", e);
            return "";
        }
    }
}
