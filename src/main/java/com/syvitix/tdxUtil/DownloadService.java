/*
 * Downloads an APK over HTTP on a background thread into a directory under external storage, shows
 * progress in a custom notification, and launches the package installer when the file is complete.
 * Clients bind to the service and drive it through DownloadBinder; onCreate must have run first,
 * because it creates the binder and the notification manager. Progress and completion move from
 * the download thread to mHandler as messages, so the notification updates and listener callbacks
 * all run on the handler's thread. The mDownloadComplete field is shared by both threads and
 * records whether a download may start, is running, or has finished. start(true) only shows the
 * notification and expects progress from outside through SetProgress and DownloadResult;
 * start(false) runs this service's own download.
 */
package com.syvitix.tdxUtil;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * The lint suppression covers the hard-coded /sdcard default of savePath; onCreate replaces that
 * value before any download runs.
 */
@SuppressLint("SdCardPath")
public class DownloadService extends Service {
    /**
     * Optional; onDownLoading fires for posted rates below 100, and onComplete only on
     * MSG_DOWNLOAD_COMPLETE, which only the internal download thread sends.
     */
    private DownLoadListener mDownLoadListener;

    public interface DownLoadListener {
        void onComplete();
        void onDownLoading(int progress);
    }
    /**
     * Every notify and cancel uses this one id, so each update replaces the same notification.
     */
    private static final int NOTIFY_ID = 0;
    public static final int MSG_DOWNLOAD_COMPLETE = 0;
    public static final int MSG_UPDATEPROGRESS = 1;
    public static final int MSG_CANCELNOTIFY = 2;
    /**
     * STARTDOWNLOAD, DOWNLOADUPLOADING and DOWNLOADCOMPLETE are values of mDownloadComplete;
     * DOWNLOADSUC and DOWNLOADFAILURE are result codes passed to DownloadResult.
     */
    public static final int STARTDOWNLOAD = 0;
    public static final int DOWNLOADUPLOADING = 1;
    public static final int DOWNLOADSUC = 1;
    public static final int DOWNLOADFAILURE = 0;
    public static final int DOWNLOADCOMPLETE = 2;
    private NotificationManager mNotificationManager = null;
    /**
     * Loop flag of the download thread; cancel() sets it, and the thread sets it as well when the
     * stream ends.
     */
    private boolean canceled = false;
    /**
     * Percentage of Content-Length read so far, as computed on the download thread.
     */
    private int progress = 0;
    private String apkUrl = "";
    private String savePath = "/sdcard/updateApkDemo/";
    /**
     * Default target file; once connected, the download thread replaces it with the last path
     * segment of the final URL.
     */
    private String saveFileName = savePath
            + "tdx_V2.07_android_GPhone_20160507_beta.apk";
    private DownloadBinder binder = null;
    private boolean serviceIsDestroy = false;
    private Notification mNotification = null;
    /**
     * Starts as the service itself; onCreate swaps it for the Application context.
     */
    private Context mContext = this;
    private int mDownloadComplete = 0;
    /**
     * Last percentage posted to the handler; a new message is sent only once progress has risen at
     * least one point above it.
     */
    private int lastRate = 0;
    /**
     * Set when SetProgress receives 100 with a path, after which further external progress is
     * dropped; start(true) clears it.
     */
    private boolean mIsDownLoadCom = false;
    private Thread downLoadThread = null;
    /**
     * Kept so that the completion branch of the handler can rebuild the notification with the same
     * builder.
     */
    private Notification.Builder builder = null;
    private boolean mDisableClick;
    /**
     * Gets a timestamp appended in setUpNotification, so on Android O and later each call
     * registers a new channel id.
     */
    private String mChannel = "0";
    /**
     * Control surface returned from onBind. Its methods read and write the service's fields
     * directly, from whatever thread the client calls on.
     */
    public class DownloadBinder extends Binder {

        /**
         * With upgradeVersionWay true, only progress and the completion flag are reset and the
         * notification is shown; the bytes are fetched elsewhere. With false, the state decides:
         * STARTDOWNLOAD begins a download, while running or finished downloads only produce a
         * toast.
         */
        public void start(boolean upgradeVersionWay) {
            if(upgradeVersionWay){
                mIsDownLoadCom = false;
                progress = 0;
               setUpNotification();
            }else {
                if (mDownloadComplete == STARTDOWNLOAD) {
                    progress = 0;
                    setUpNotification();
                    // startDownload starts downLoadThread itself, so this outer thread finishes
                    // almost at once.
                    new Thread() {
                        @Override
                        public void run() {
                            DownloadService.this.startDownload();
                        }
                    }.start();
                } else if (mDownloadComplete == DOWNLOADUPLOADING) {
                    Toast.makeText(mContext, "正在下载,请稍后...", Toast.LENGTH_SHORT).show();
                } else if (mDownloadComplete == DOWNLOADCOMPLETE) {
                    Toast.makeText(mContext, "已下载完成!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Without this reset, start(false) after a completed download shows only the "already
         * finished" toast.
         */
        public void resetDownLoadFlag(){
            mDownloadComplete = STARTDOWNLOAD;
        }

        /**
         * Must be called before start(false); the URL is read only when the download thread opens
         * its connection.
         */
        public void SetUrl(String APKUrl){
              apkUrl = APKUrl;
        }

        public  void setDisableClick(boolean disableClick){
            mDisableClick = disableClick;
        }

        /**
         * The download loop checks the flag after each chunk of up to 1024 bytes. Because finished
         * stays false, the state returns to STARTDOWNLOAD, and the partly written file is left on
         * disk.
         */
        public void cancel() {
            canceled = true;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public boolean serviceIsDestroy() {
            return serviceIsDestroy;
        }

        /**
         * Sent through mHandler, so the cancel runs after any progress updates already queued.
         */
        public void cancelNotification() {
            mHandler.sendEmptyMessage(MSG_CANCELNOTIFY);
        }

        public int DownloadState() {
            return mDownloadComplete;
        }

        public void SetDownloadState(int nDownloadComplete) {
            mDownloadComplete = nDownloadComplete;
        }

        public void SetinstallApk() {
            installApk();
        }

        /**
         * Entry point for progress from an outside downloader. Example: SetProgress(42, "") posts
         * 42 to the handler; SetProgress(100, "/x/a.apk") removes the notification and installs
         * that file. SetProgress(100, "") instead takes the else branch, where the handler's rate
         * of 100 or more shows the completion notification and stops the service. The savePath
         * parameter hides the field of the same name.
         */
        public void SetProgress(int nProgress, String savePath) {
            if (nProgress == 100 && !savePath.isEmpty()) {
                mIsDownLoadCom = true;
                mNotificationManager.cancel(NOTIFY_ID);
                installApk(savePath);
                lastRate = 0;
                progress = 0;
            } else {
                if (!mIsDownLoadCom) {
                    // Goes through mHandler because callers may be on any thread, while
                    // RemoteViews and listener updates run on the handler's thread.
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_UPDATEPROGRESS;
                    msg.arg1 = nProgress;
                    mHandler.sendMessage(msg);
                }
            }
        }

        /**
         * Only DOWNLOADFAILURE is acted on; other codes are ignored. It shows a Toast, so it must
         * run on a thread with a Looper, which is why onDownloadFailed posts it through mHandler.
         */
        public void DownloadResult(int nResult) {
            switch (nResult) {
                case DOWNLOADFAILURE:
                    Toast.makeText(mContext, "下载失败!", Toast.LENGTH_SHORT).show();
                    mNotificationManager.cancel(NOTIFY_ID);
                    lastRate = 0;
                    progress = 0;
                    stopSelf();
                    break;
            }
        }

        public void setDownLoadListener(DownLoadListener l) {
            mDownLoadListener = l;
        }

    }

    /**
     * Created in a field initializer with the no-argument constructor, so it is bound to the
     * Looper of the thread that constructs the service.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Installs saveFileName, which may already hold the name taken from the URL, then
                // marks the download complete and resets the counters. stopSelf ends the service
                // only once no clients remain bound.
                case MSG_DOWNLOAD_COMPLETE:
                    mNotificationManager.cancel(NOTIFY_ID);
                    installApk();
                    mDownloadComplete = DOWNLOADCOMPLETE;
                    lastRate = 0;
                    progress = 0;
                    stopSelf();
                    if(mDownLoadListener != null)
                        mDownLoadListener.onComplete();
                    break;
                case MSG_UPDATEPROGRESS:
                    // mNotification is null until setUpNotification has run; progress that arrives
                    // before then is dropped.
                    if (mNotification != null) {
                        int rate = msg.arg1;
                        // Below 100 the existing RemoteViews is updated in place, with view ids
                        // looked up by name at run time.
                        if (rate < 100) {
                            RemoteViews contentview = mNotification.contentView;
                            contentview.setTextViewText(tdxResourceUtil.getId(mContext,
                                    "tv_progress"), rate + "%");
                            contentview.setProgressBar(tdxResourceUtil.getId(mContext, "progressbar"),
                                    100, rate, false);
                            if(mDownLoadListener != null)
                                mDownLoadListener.onDownLoading(rate);
                        } else {
                            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                            mNotification.contentView = null;
                            Class<?> c = null;
                            try {
                                // The activity class is looked up by name at run time rather than
                                // referenced directly.
                                c = Class
                                        .forName("com.syvitix.Android.TdxAndroidActivity");
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(mContext, c);
                            intent.putExtra("completed", "yes");
                            PendingIntent contentIntent = PendingIntent
                                    .getActivity(mContext, 0, intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            if (builder != null) {
                                mNotification = builder
                                        .setContentTitle("下载完成")
                                        .setContentText("文件已下载完毕")
                                        .setAutoCancel(true)
                                        .setContentIntent(contentIntent).build();
                            }
                            // Lets clients polling serviceIsDestroy() see that the download has
                            // finished.
                            serviceIsDestroy = true;
                            stopSelf();
                        }
                        mNotificationManager.notify(NOTIFY_ID, mNotification);
                    }
                    break;
                case MSG_CANCELNOTIFY:
                    mNotificationManager.cancel(NOTIFY_ID);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Sets up the state every binder call relies on: the Application context, a save directory of
     * /Android/<package>/tmp/ under external storage, the binder itself, and the notification
     * manager.
     */
    public void onCreate() {
        super.onCreate();
        mContext = getApplication();
        savePath = Environment.getExternalStorageDirectory() + "/Android/"
                + getPackageName() + "/tmp/";
        saveFileName = savePath+ "tdx_V2.07_android_GPhone_20160507_beta.apk";
        binder = new DownloadBinder();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private void startDownload() {
        canceled = false;
        downloadApk();
    }

    private void setUpNotification() {
        // The channel id has the current time appended, so two calls never reuse a channel.
        mChannel = mContext.getPackageName() + System.currentTimeMillis();
        int icon = tdxResourceUtil.getDrawableId(mContext, "icon");
        CharSequence tickerText = "开始下载";
        long when = System.currentTimeMillis();
        // Pre-O builder; on O and later it is replaced below by one tied to the new channel.
        builder = new Notification.Builder(this);
        // Low importance with vibration off, and setOnlyAlertOnce, so the repeated notify calls
        // for progress do not alert the user again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan1 = new NotificationChannel(mChannel,
                    "通达信", NotificationManager.IMPORTANCE_LOW);
            chan1.enableLights(true);
            chan1.setLightColor(Color.GREEN);
            chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            chan1.setBypassDnd(true);
            chan1.enableVibration(false);
            chan1.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(chan1);
            builder = new Notification.Builder(mContext).setChannelId(mChannel);
            builder.setOnlyAlertOnce(true);
        }
        mNotification = builder.setSmallIcon(icon).setContentText(tickerText)
                .setWhen(when).build();
        // Ongoing flag, so the user cannot swipe the notification away while the download runs.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;

        View view = LayoutInflater.from(mContext).inflate(
				tdxResourceUtil.getLayoutId(mContext, "download_notification_layout"), null);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(tdxResourceUtil.getId(mContext, "content"));
        LinearLayout notificationtLayout = (LinearLayout) contentLayout
                .findViewById(tdxResourceUtil.getId(mContext, "notification_image"));
        LinearLayout.LayoutParams mnotificationtLayoutParams = (LinearLayout.LayoutParams) notificationtLayout
                .getLayoutParams();
        mnotificationtLayoutParams.width = tdxAppFuncs.getInstance().GetValueByVRate(40.0f);
        mnotificationtLayoutParams.height = tdxAppFuncs.getInstance().GetValueByVRate(40.0f);
        notificationtLayout.setLayoutParams(mnotificationtLayoutParams);

        ImageView imageview = (ImageView) notificationtLayout
                .findViewById(tdxResourceUtil.getId(mContext, "image"));
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) imageview
                .getLayoutParams();
        mLayoutParams.width = tdxAppFuncs.getInstance().GetValueByVRate(30.0f);
        mLayoutParams.height = tdxAppFuncs.getInstance().GetValueByVRate(30.0f);
        imageview.setLayoutParams(mLayoutParams);

        TextView nameview = (TextView) view.findViewById(tdxResourceUtil.getId(mContext, "name"));
        nameview.setTextColor(Color.BLACK);
        TextView tv_progressview = (TextView) view
                .findViewById(tdxResourceUtil.getId(mContext, "tv_progress"));
        tv_progressview.setTextColor(Color.BLACK);

        // This RemoteViews is what the notification displays and what MSG_UPDATEPROGRESS later
        // edits; its name line reads "<app_name> 正在下载...".
        RemoteViews contentView = new RemoteViews(this.getPackageName(),
				tdxResourceUtil.getLayoutId(mContext, "download_notification_layout"));
		contentView.setTextViewText(tdxResourceUtil.getId(mContext, "name"),
                mContext.getResources().getText(tdxResourceUtil.getStringId(mContext, "app_name")) + " 正在下载...");
        mNotification.contentView = contentView;
        Class<?> c = null;
        try {
            c = Class.forName("com.syvitix.Android.TdxAndroidActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, c);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // mDisableClick defaults to false, so tapping opens the main activity unless a client
        // turned this off beforehand.
        if(!mDisableClick)
            mNotification.contentIntent = contentIntent;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    /**
     * Body of downLoadThread: connect, choose the file name, then copy the stream in 1024-byte
     * chunks while posting progress, until end of stream or cancel.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Content-Length serves as the denominator of every progress percentage.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                int ret = conn.getResponseCode();
                // Uses the connection's final URL, which reflects any redirect that was followed,
                // URL-decoded. Example: ".../files/app%20v3.apk" gives "app v3.apk" under
                // savePath.
                String fn = URLDecoder.decode(conn.getURL().toString(), "UTF-8");
                tdxLogOut.d("XXF","=====+ret+fn====="+ret+fn);

                tdxLogOut.d("XXF","=====+ret+fn.substringfn.lastIndexOf+1)====="+ret+fn.substring(fn.lastIndexOf("/") + 1));
                if(fn.contains("/") && fn.length() > 0){
                    saveFileName = savePath+ fn.substring(fn.lastIndexOf("/") + 1);
                }

				// Creates the tmp directory tree on first use.
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				String apkFile = saveFileName;
				File ApkFile = new File(apkFile);
				// FileOutputStream truncates any file already present under that name.
				FileOutputStream fos = new FileOutputStream(ApkFile);
				int count = 0;
				boolean finished = false;
				byte[] buf = new byte[1024];
				// Example: with length 2048000, after 20480 bytes progress is 1; that is at least
				// lastRate + 1, so 1 is posted and lastRate becomes 1. Chunks that leave the
				// percentage unchanged post nothing.
				do {
					int numread = is.read(buf);
					count += numread;
					progress = (int) (((float) count / length) * 100);
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_UPDATEPROGRESS;
                    msg.arg1 = progress;
                    // Set on every pass, so a start(false) during the transfer only shows a toast
                    // rather than starting a second download.
                    mDownloadComplete = DOWNLOADUPLOADING;
                    if (progress >= lastRate + 1) {
                        mHandler.sendMessage(msg);
                        lastRate = progress;
                    }
                    // read returns -1 at end of stream. The break comes before write, and setting
                    // canceled keeps the flag consistent with a finished loop.
                    if (numread <= 0) {
                        finished = true;
                        mHandler.sendEmptyMessage(MSG_DOWNLOAD_COMPLETE);
                        canceled = true;
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!canceled);
                fos.close();
                is.close();
                // Reached with finished false only when cancel() stopped the loop; resetting the
                // state lets start(false) begin again.
                if (!finished) {
                    mDownloadComplete = STARTDOWNLOAD;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                onDownloadFailed();
            } catch (IOException e) {
                e.printStackTrace();
                onDownloadFailed();
            }
        }
    };

    /**
     * Runs on the download thread. It resets the state right away and moves DownloadResult, which
     * shows a Toast, onto mHandler's thread.
     */
    private void onDownloadFailed() {
        mDownloadComplete = STARTDOWNLOAD;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                binder.DownloadResult(DOWNLOADFAILURE);
            }
        });
    }

    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private void installApk() {
        installApk(saveFileName);
    }

    /**
     * ACTION_VIEW with the APK MIME type opens the package installer. FLAG_ACTIVITY_NEW_TASK is
     * needed because mContext is the Application context, not an Activity. FileProvider8 sets the
     * file's data URI and type on the intent.
     */
    private void installApk(String szSavePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider8.setIntentDataAndType(mContext, intent, "application/vnd.android.package-archive", new File(szSavePath), false);
        mContext.startActivity(intent);
    }

    /**
     * Builds a layout tree in code: a centered RelativeLayout holds a horizontal row with the icon
     * and a vertical column, whose top row holds a name label, a progress label and a horizontal
     * 0–100 progress bar.
     */
    private void InitView() {
        RelativeLayout DownLoadNotificationLayout = new RelativeLayout(mContext);
        DownLoadNotificationLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams Lp_DownLoadNotification = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DownLoadNotificationLayout.setLayoutParams(Lp_DownLoadNotification);

        LinearLayout NotificationLayout = new LinearLayout(mContext);
        NotificationLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams Lp_NotificationLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and sizes are base values multiplied by the horizontal or vertical rate from
        // tdxAppFuncs, so they scale with the screen.
        int nMargins = (int) (3 * tdxAppFuncs.getInstance().GetHRate());
        Lp_NotificationLayout.setMargins(nMargins, 0, nMargins, 0);
        Lp_NotificationLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        DownLoadNotificationLayout.addView(NotificationLayout, Lp_NotificationLayout);

        ImageView iconView = new ImageView(mContext);
        LinearLayout.LayoutParams Lp_icon = new LinearLayout.LayoutParams(
                (int) (30 * tdxAppFuncs.getInstance().GetHRate()),
                (int) (30 * tdxAppFuncs.getInstance().GetVRate()));
        int icon = tdxResourceUtil.getDrawableId(mContext, "icon");
        iconView.setImageResource(icon);
        NotificationLayout.addView(iconView, Lp_icon);

        LinearLayout ContentLayout = new LinearLayout(mContext);
        ContentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams Lp_ContentLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Lp_ContentLayout.setMargins(nMargins, 0, nMargins, 0);
        NotificationLayout.addView(ContentLayout, Lp_ContentLayout);

        LinearLayout ContentTopLayout = new LinearLayout(mContext);
        ContentTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams Lp_ContentTopLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Lp_ContentTopLayout.setMargins(0, (int) (3 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        ContentLayout.addView(ContentTopLayout, Lp_ContentTopLayout);

        tdxTextView nameView = new tdxTextView(mContext, 1);
        nameView.setTextColor(Color.WHITE);
        nameView.SetCommboxFlag(true);
        nameView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
        nameView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams Lp_Name = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Lp_Name.gravity = Gravity.CENTER_VERTICAL;
        ContentTopLayout.addView(nameView, Lp_Name);

        tdxTextView tv_progressView = new tdxTextView(mContext, 1);
        tv_progressView.setTextColor(Color.WHITE);
        tv_progressView.SetCommboxFlag(true);
        tv_progressView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
        tv_progressView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams Lp_tv_progress = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Lp_tv_progress.gravity = Gravity.CENTER_VERTICAL;
        ContentTopLayout.addView(tv_progressView, Lp_tv_progress);

        ProgressBar theProgressBar = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleHorizontal);
        theProgressBar.setMax(100);
        theProgressBar.setProgress(0);
        LinearLayout.LayoutParams Lp_ProgressBar = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Lp_ProgressBar.rightMargin = (int) (4 * tdxAppFuncs.getInstance().GetHRate());
        Lp_ProgressBar.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
        Lp_ProgressBar.gravity = Gravity.CENTER_VERTICAL;
        ContentTopLayout.addView(theProgressBar, Lp_ProgressBar);
    }
}
