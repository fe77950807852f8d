/*
 * Starts a single download through Android's DownloadManager and reports its progress, failure and
 * success to a listener. sendQuery checks that the system downloads provider is enabled, registers
 * a ContentObserver on the downloads content URI and enqueues the request. Each change under that
 * URI makes the observer query the row for the stored download ID and post a message to a static
 * Handler, which calls the listener. Because that Handler is static, a listener set through any
 * instance serves every instance, and the observer stays registered until unRegisterObserver or
 * cancel.
 */
package com.syvitix.tdxUtil;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Description: 下载文件工具类
 */
public class tdxDownloadManager {

	private DownloadManager mManager;
	private DownloadObserver mObserver;
	/**
	 * Created when the class is initialized, so it runs messages on that thread's Looper; the
	 * observer also delivers onChange through it.
	 */
	private static DownloadHandler mHandler = new DownloadHandler();
	private static final int MSG_SUC = 1;
	private static final int MSG_FAIL = 2;
	private static final int MSG_DOLADING = 3;
	private Context mContext;
	/**
	 * Only the most recent enqueue is kept, so onChange and cancel act on that download alone.
	 */
	private long mDownloadID;
	/**
	 * Set on the first success report and never cleared, so each instance reports success at most
	 * once.
	 */
	private boolean mbSuc = false;
	
	public tdxDownloadManager(Context context) {
		mContext = context;
		mManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		mObserver = new DownloadObserver(mHandler);
	}

	/**
	 * 开始下载
	 */
	public long sendQuery(String url, String fileName, String fileType) {
		// Stays -1 when the provider is disabled or when building or enqueuing the request throws.
		long id = -1;
		try {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			// 设置文件存放的路径(路径+文件名称)
			request.setDestinationInExternalPublicDir(fileType, fileName);
			// 通知栏可见，下载完成后仍显示
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			if(!canDownloadState()) {
				Toast.makeText(mContext, "请先打开下载权限！！", Toast.LENGTH_SHORT).show();
				String packageName = "com.android.providers.downloads";
				Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.parse("package:" + packageName));
				mContext.startActivity(intent);
				return id;
			}
			// Registered before enqueue so changes made by the enqueue itself already reach the
			// observer; the true flag also covers URIs below this one.
			mContext.getContentResolver().registerContentObserver(
					Uri.parse("content://downloads/my_downloads"), true, mObserver);
			mDownloadID = mManager.enqueue(request);
			id = mDownloadID;
		} catch (Exception e) {

		}
		return id;
	}

	/**
	 * 检查下载模式状态
	 * 返回true：可以下载文件 否则不可以
	 * @return
	 */
	private boolean canDownloadState() {
		boolean bRet = false;
		try {
			int state = mContext.getPackageManager()
					.getApplicationEnabledSetting(
							"com.android.providers.downloads");
			// Any state other than these three, including the default state, allows downloading; a
			// lookup failure, such as a missing package, counts as not allowed.
			if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
				bRet = false;
			} else {
				bRet = true;
			}

		} catch (Exception e) {
			bRet = false;
			e.printStackTrace();
		}
		return bRet;
	}

	/**
	 * 设置下载监听
	 * @param listener
	 */
	public void setDownloadListener(DownloadListener listener){
		mHandler.setListsner(listener);
	}
	
	/**
	 * 解注observer
	 */
	public void unRegisterObserver(){
		mContext.getContentResolver().unregisterContentObserver(mObserver);
	}
	
	/**
	 * 对应一个下载任务的状态监控器
	 */
	private class DownloadObserver extends ContentObserver {

		DownloadObserver(Handler handler) {
			super(handler);
		}

		/**
		 * 只要所监听的Uri下数据改变就会执行此回调
		 */
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			int[] bytesAndStatus = getBytesAndStatus();
			// A download waiting for network is reported as failed even though its status may
			// later return to running, so a listener can see onFailed followed by progress.
			if(bytesAndStatus[3] == DownloadManager.PAUSED_WAITING_FOR_NETWORK) {//任务失败类型
				Message msg = mHandler.obtainMessage(MSG_FAIL);
				msg.sendToTarget();
			}
			switch (bytesAndStatus[2]) {
			case DownloadManager.STATUS_RUNNING:
				Message msg4 = mHandler.obtainMessage(MSG_DOLADING);
				// arg1 carries the raw byte count so far, not a percentage, and that is what
				// downloading receives.
				msg4.arg1 = bytesAndStatus[0];
				msg4.sendToTarget();
				break;
			case DownloadManager.STATUS_FAILED:
				Message msg5 = mHandler.obtainMessage(MSG_FAIL);
				msg5.sendToTarget();
				break;
			}
			// Success is judged by bytes: e.g. 5000 of 5000 bytes sends MSG_SUC with the download
			// ID, while a missing row leaves both at -1 and the total check blocks it.
			if ((bytesAndStatus[0] == bytesAndStatus[1]) && (bytesAndStatus[1] != -1) && !mbSuc) {
				Message msg2 = mHandler.obtainMessage(MSG_SUC);
				msg2.arg1 = bytesAndStatus[4];
				mbSuc = true;
				msg2.sendToTarget();
			}
		}
	}

	/**
	 * 查询下载情况
	 * @return
	 */
	private int[] getBytesAndStatus() {
		// Defaults to -1 bytes, -1 total, status and reason 0 and ID -1 when the row no longer
		// exists, for example after cancel removes it.
		int[] bytesAndStatus = new int[] { -1, -1, 0, 0, -1 };
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadID);
		Cursor c = null;
		try {
			c = mManager.query(query);
			if (c != null && c.moveToFirst()) {
				bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				bytesAndStatus[3] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
				bytesAndStatus[4] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_ID));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bytesAndStatus;
	}

	/**
	 * 停止下载任务
	 */
	public void cancel(){
		mManager.remove(mDownloadID);
		unRegisterObserver();
	}
	
	/**
	 * Handler 处理下载状态
	 */
	private static class DownloadHandler extends Handler {

		private DownloadListener mListener;
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FAIL:
				if(mListener != null){
					mListener.onFailed();
				}
				break;
			case MSG_SUC:
				if(mListener != null){
					mListener.onSuc(msg.arg1);
				}
				break;
			case MSG_DOLADING:
				if(mListener != null){
					mListener.downloading(msg.arg1);
				}
				break;
			}
		}
		
		void setListsner(DownloadListener listener){
			mListener = listener;
		}
	}

	public interface DownloadListener{
		/**
		 * 下载失败
		 */
		void onFailed();
		/**
		 * 下载成功
		 * @param id
		 */
		void onSuc(long id);
		/**
		 * 下载进度
		 * @param pro 进度
		 */
		void downloading(int pro);
	}
}
