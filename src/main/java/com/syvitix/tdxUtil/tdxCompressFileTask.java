/*
 * Downsamples an image file in the background, writes it as JPEG at quality 80, then reports
 * SUCCEE or FAILED with both paths to the listener on the main thread.
 */
package com.syvitix.tdxUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**********************************************
 Description: 后台压缩图片: execute(原文件, 新文件), 长边缩到MAX_SIDE以内, 存为JPEG
 */

public class tdxCompressFileTask extends AsyncTask<String, Void, Integer> {
	public static final int SUCCEE = 0;
	public static final int FAILED = -1;
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	private final tdxCompressFileListener mListener;
	private String mSrcPath = "";
	private String mDstPath = "";

	public interface tdxCompressFileListener {
		void onCompressFinish(int result, String srcPath, String dstPath);
	}

	public tdxCompressFileTask(tdxCompressFileListener l) {
		mListener = l;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// The paths are kept in fields so onPostExecute can pass them to the listener.
		mSrcPath = params[0];
		mDstPath = params[1];
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mSrcPath, options);
		// This is a bounds-only decode; a file that is not a decodable image leaves the sizes at 0
		// or below and fails here.
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return FAILED;
		int nSample = 1;
		// Doubles the sample size until the long side fits: 4000x3000 gives 4000, 2000, then 1000
		// ≤ 1280, so nSample is 4.
		while (Math.max(options.outWidth, options.outHeight) / nSample > MAX_SIDE)
			nSample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = nSample;
		Bitmap bitmap = BitmapFactory.decodeFile(mSrcPath, options);
		if (bitmap == null)
			return FAILED;
		try (FileOutputStream fos = new FileOutputStream(mDstPath)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos) ? SUCCEE : FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return FAILED;
		} finally {
			bitmap.recycle();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (mListener != null)
			mListener.onCompressFinish(result, mSrcPath, mDstPath);
	}
}
