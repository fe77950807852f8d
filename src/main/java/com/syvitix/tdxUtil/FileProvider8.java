/*
 * Attaches a file to an Intent as data with a MIME type, turning the File into the URI form the
 * running Android version accepts. From API 24 it also grants the receiver read access, and write
 * access when asked.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**********************************************
 Description: 给Intent设置文件数据; Android 7.0起文件经FileProvider
 (授权名: 包名+".fileprovider")以content://形式给出并授予读(写)权限
 */

public class FileProvider8 {

	public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
		intent.setDataAndType(getUriForFile(context, file), type);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (writeAble)
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
	}

	private static Uri getUriForFile(Context context, File file) {
		// Callers also pass "content://..." and "file://..." strings wrapped in a File.
		String szPath = file.getPath();
		if (szPath.startsWith("content:"))
			return Uri.parse(szPath.replaceFirst("^content:/*", "content://"));
		// A file: path becomes a plain absolute path, so "file:/sdcard/x" turns into "/sdcard/x".
		if (szPath.startsWith("file:"))
			file = new File(szPath.replaceFirst("^file:/*", "/"));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		return Uri.fromFile(file);
	}
}
