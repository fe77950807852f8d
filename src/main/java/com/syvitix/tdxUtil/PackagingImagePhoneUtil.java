/*
 * Drives one image capture at a time. PackagingImagePhoto stores the target directory and offers
 * camera or gallery; the main Activity forwards its result to onActivityResult, which resolves the
 * image to a file in that directory, notifies the listener, compresses it to a "compress_" copy
 * and reports the outcome. The singleton's fields carry the directory, camera path, listener and
 * view ID between these steps, so a new request made before the previous result arrives overwrites
 * them. SetPackagingImageListener must be called before the result arrives for any callback to be
 * delivered.
 */
package com.syvitix.tdxUtil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**********************************************
 Description: 取手机图片(拍照或相册)放入指定目录并压缩, 结果回调给监听者;
 界面由主Activity以请求码9(拍照),10(相册),11(API19以下的文件选择)启动,
 其onActivityResult转回本类
 */

public class PackagingImagePhoneUtil {
	private static final int REQUEST_CAMERA = 9;
	private static final int REQUEST_PICK = 10;
	private static final int REQUEST_GETCONTENT = 11;

	private static PackagingImagePhoneUtil mInstance = null;
	private PackagingImagePhoneUtilListener mListener = null;
	private int mViewID = 0;
	private String mDirPath = "";
	/**
	 * Set when the camera intent is sent and read when its result returns; the camera app writes
	 * the photo to this path.
	 */
	private String mCameraPath = null;

	public interface PackagingImagePhoneUtilListener {
		/** 取得原图后, 压缩前 */
		void PackagingImageUtilRefreshView(String originalContentPath, int nViewID);

		/** result为tdxCompressFileTask.SUCCEE时newContentPath是压缩后的图片 */
		void PackagingImageUtilResult(int result, String originalContentPath, String newContentPath, int nViewID);
	}

	public static synchronized PackagingImagePhoneUtil getInstance() {
		if (mInstance == null)
			mInstance = new PackagingImagePhoneUtil();
		return mInstance;
	}

	public void SetPackagingImageListener(PackagingImagePhoneUtilListener l, int nViewID) {
		mListener = l;
		mViewID = nViewID;
	}

	/**
	 * 让用户选择拍照或从相册取图, 图片放入目录szDirPath
	 */
	public void PackagingImagePhoto(Context context, String szDirPath) {
		final Activity theActivity = tdxAppFuncs.getInstance().getMainActivity();
		if (theActivity == null)
			return;
		mDirPath = szDirPath;
		// The directory is created up front so that both the camera output file and copied gallery
		// images have somewhere to go.
		new File(mDirPath).mkdirs();
		new AlertDialog.Builder(theActivity).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is the camera; the gallery uses ACTION_GET_CONTENT below API 19 and
				// ACTION_PICK on the media store otherwise.
				if (which == 0)
					StartCamera(theActivity);
				else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
					theActivity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GETCONTENT);
				else
					theActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
			}
		}).show();
	}

	private void StartCamera(final Activity activity) {
		new tdxPerMissionFunction(activity).checkTdxPerMission(Manifest.permission.CAMERA, new tdxPermissionListener() {
			@Override
			public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
				if (!bApplyResult) {
					tdxAppFuncs.getInstance().ToastTs("相机权限申请失败.");
					return;
				}
				// A millisecond timestamp names the file, so each capture gets a new file in
				// mDirPath.
				File file = new File(mDirPath, "IMG_" + System.currentTimeMillis() + ".jpg");
				mCameraPath = file.getAbsolutePath();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// From API 24 the output location goes through FileProvider with read and write
				// grants, because the camera app writes into it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				} else {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				}
				activity.startActivityForResult(intent, REQUEST_CAMERA);
			}
		}, "相机");
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK)
			return;
		final String szOriginalPath;
		// For the camera, the path stored before launch is used; any other request code with a
		// data URI is copied into mDirPath.
		if (requestCode == REQUEST_CAMERA)
			szOriginalPath = mCameraPath;
		else if (data != null && data.getData() != null)
			szOriginalPath = CopyToDir(context, data.getData());
		else
			szOriginalPath = null;
		// A missing file ends here silently, without either listener callback.
		if (szOriginalPath == null || !new File(szOriginalPath).exists())
			return;
		if (mListener != null)
			mListener.PackagingImageUtilRefreshView(szOriginalPath, mViewID);
		// Example: original /d/IMG_5.jpg with mDirPath /d gives /d/compress_IMG_5.jpg.
		String szNewPath = new File(mDirPath, "compress_" + new File(szOriginalPath).getName()).getAbsolutePath();
		new tdxCompressFileTask(new tdxCompressFileTask.tdxCompressFileListener() {
			@Override
			public void onCompressFinish(int result, String srcPath, String dstPath) {
				if (mListener != null)
					mListener.PackagingImageUtilResult(result, srcPath, dstPath, mViewID);
			}
		}).execute(szOriginalPath, szNewPath);
	}

	/**
	 * 把相册返回的图片复制到目录中, 失败返回null
	 */
	private String CopyToDir(Context context, Uri uri) {
		File file = new File(mDirPath, "IMG_" + System.currentTimeMillis() + ".jpg");
		try (InputStream is = context.getContentResolver().openInputStream(uri);
			 OutputStream os = new FileOutputStream(file)) {
			// A null stream counts as failure; try-with-resources skips closing null resources and
			// still closes the output.
			if (is == null)
				return null;
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1)
				os.write(buffer, 0, len);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
