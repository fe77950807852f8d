/*
 * Empties three cache directories on a background thread, then reports 0 or -1 with a message to
 * the listener on the main thread.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.os.AsyncTask;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.io.File;

/**********************************************
 Description: 后台清空缓存目录(应用缓存,外部缓存,SD卡临时目录)的内容, 完成后回调
 resultCode: 0成功, -1有文件未能删除
 */

public class tdxClearCacheDir extends AsyncTask<Void, Void, Integer> {
	private final Context mContext;
	private final tdxClearCacheCallBackListener mListener;

	public interface tdxClearCacheCallBackListener {
		void ontdxClearCacheCallBack(int resultCode, String errorInfo);
	}

	public tdxClearCacheDir(Context context, tdxClearCacheCallBackListener l) {
		mContext = context;
		mListener = l;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		boolean bOk = ClearDir(mContext.getCacheDir());
		// &= keeps evaluating every directory after a failure, so one undeletable file does not
		// stop the rest.
		bOk &= ClearDir(mContext.getExternalCacheDir());
		bOk &= ClearDir(new File(tdxAppFuncs.getInstance().GetSdcardTmpPath()));
		return bOk ? 0 : -1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (mListener != null)
			mListener.ontdxClearCacheCallBack(result, result == 0 ? "缓存已清空" : "部分缓存文件未能删除");
	}

	/**
	 * 删除目录下的内容, 目录本身保留
	 */
	private static boolean ClearDir(File dir) {
		// A null or absent directory counts as success, as does one whose listing fails.
		if (dir == null || !dir.isDirectory())
			return true;
		boolean bOk = true;
		File[] files = dir.listFiles();
		if (files == null)
			return true;
		for (File file : files) {
			// Subdirectories are emptied before their own delete, since File.delete refuses a
			// non-empty directory.
			if (file.isDirectory())
				bOk &= ClearDir(file);
			bOk &= file.delete();
		}
		return bOk;
	}
}
