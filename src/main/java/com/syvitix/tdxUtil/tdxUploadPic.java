/*
 * Uploads one picture in the background. The caller sets the listener, then calls execute with the
 * URL as its first argument. doInBackground returns either the server body or an error text and
 * sets mErrNo, and onPostExecute hands both to the listener on the UI thread.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**********************************************
 Description: 后台把图片以multipart表单(字段"file", 文件名为服务器端名称)POST到execute给出的地址;
 结果回调: nErrNo为0时szErrMsg是服务器的应答内容, 否则为错误信息
 */

public class tdxUploadPic extends AsyncTask<String, Void, String> {
	private final File mFile;
	private final String mServerName;
	private tdxUploadPicResultListener mListener = null;
	/**
	 * Stays -1 unless the POST gets a successful HTTP status, so the listener sees 0 only together
	 * with a server body.
	 */
	private int mErrNo = -1;

	public interface tdxUploadPicResultListener {
		void onUpLoadPicResutlListener(int nErrNo, String szErrMsg);
	}

	public tdxUploadPic(File file, String szServerName, Context context) {
		mFile = file;
		mServerName = szServerName;
	}

	public void SetUpLoadPicResultListener(tdxUploadPicResultListener l) {
		mListener = l;
	}

	@Override
	protected String doInBackground(String... params) {
		// A missing URL or a file that does not exist fails at once without a network call,
		// leaving mErrNo at -1.
		if (params == null || params.length == 0 || mFile == null || !mFile.exists())
			return "上传文件或地址无效";
		try {
			OkHttpClient client = new OkHttpClient();
			client.setConnectTimeout(30, TimeUnit.SECONDS);
			client.setWriteTimeout(60, TimeUnit.SECONDS);
			RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
					.addFormDataPart("file", mServerName, RequestBody.create(MediaType.parse("image/jpeg"), mFile))
					.build();
			Response response = client.newCall(new Request.Builder().url(params[0]).post(body).build()).execute();
			// The body is read before the status check; on a failing status only the code is
			// returned, e.g. "HTTP 500".
			String szBody = response.body().string();
			if (!response.isSuccessful())
				return "HTTP " + response.code();
			mErrNo = 0;
			return szBody;
		} catch (Exception e) {
			e.printStackTrace();
			return "上传失败:" + e.getLocalizedMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Without a listener the result is dropped, so the listener must be set before the task
		// finishes.
		if (mListener != null)
			mListener.onUpLoadPicResutlListener(mErrNo, result);
	}
}
