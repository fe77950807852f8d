/*
 * Reads a whole file from the file system into a string, with no asset fallback.
 */
package com.syvitix.weex.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.weex.utils.WXLogUtils;

public class FileUtil {
    /**
     * Returns null for a null or empty name and "" when the file cannot be opened or read, so
     * callers must handle both. A missing file throws FileNotFoundException, which is an
     * IOException and lands in the same catch. Otherwise it returns the file's text.
     */
    public static String loadWeexFile(String strFileName){
        String result = null;
        if (!TextUtils.isEmpty(strFileName)) {
            StringBuilder sb = null;
            BufferedReader r = null;
            InputStream in = null;
            try {
                in = new FileInputStream(new File(strFileName));
                sb = new StringBuilder(in.available() + 10);
                r = new BufferedReader(new InputStreamReader(in));
                char[] buf = new char[4096];
                int len;
                while ((len = r.read(buf)) > 0) {
                    sb.append(buf, 0, len);
                }

                return sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
                WXLogUtils.e("", e);
            } finally {
                // Close errors are only logged, so they never replace the value already returned
                // from the try block.
                if (r != null) {
                    try {
                        r.close();
                    } catch (IOException e) {
                        WXLogUtils.e("WeexFileUtil loadAsset: ", e);
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        WXLogUtils.e("WeexFileUtil loadAsset: ", e);
                    }
                }
            }
            return "";
        }

        return result;
    }
}
