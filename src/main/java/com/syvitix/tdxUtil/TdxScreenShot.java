/*
 * Renders the Activity's decor view into a bitmap, crops off the rows above the visible display
 * frame, and writes bitmaps out as PNG files.
 */
package com.syvitix.tdxUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**********************************************
 Description: 截取当前界面(不含状态栏)并保存为PNG
 */

public class TdxScreenShot {

	/**
	 * 界面尚未布局(宽高为0)时返回null
	 */
	public static Bitmap takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() <= 0 || view.getHeight() <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Rect frame = new Rect();
		view.getWindowVisibleDisplayFrame(frame);
		// frame.top is clamped to 0..height-1 so the crop keeps at least one row; for example, a
		// top of 72 on a 2000-row bitmap leaves 1928 rows.
		int nStatusBarHeight = Math.max(0, Math.min(frame.top, bitmap.getHeight() - 1));
		if (nStatusBarHeight == 0)
			return bitmap;
		Bitmap theShot = Bitmap.createBitmap(bitmap, 0, nStatusBarHeight, bitmap.getWidth(), bitmap.getHeight() - nStatusBarHeight);
		// The full-size bitmap is recycled because only the cropped copy is returned.
		bitmap.recycle();
		return theShot;
	}

	public static void savePic(Bitmap bitmap, String strFileName) {
		if (bitmap == null || strFileName == null)
			return;
		File file = new File(strFileName);
		// Parent directories are created first, and a write failure is only logged, so the caller
		// is not told.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
