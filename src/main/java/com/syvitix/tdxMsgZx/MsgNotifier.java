/*
 * Turns a message Bundle into a system notification whose tap opens an auxiliary activity carrying
 * the message fields. notify reads the title and abstract, takes the next id from a counter, and
 * copies the message extras into an Intent. It wraps that Intent in a PendingIntent and passes it
 * through notifyNormal to setCompatBuilder. On API 26 and above, setCompatBuilder first registers
 * a new notification channel on every call, then sets content and defaults and posts the
 * notification. The latest builder and notification stay in fields and are overwritten by each
 * call.
 */
package com.syvitix.tdxMsgZx;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class MsgNotifier {

    private Context mContext = null;
	private  NotificationManager mNotificationManager = null;
	private  AtomicInteger atomicInteger = new AtomicInteger();
	/**
	 * Sent as the "tdxmsg_checkTradeLogin" extra. Nothing here changes it from 0, and the receiver
	 * runs its trade-login check only when the value is 1.
	 */
	private int mNotifyCheckTradeLoginFlag = 0;//强推通知是否校验交易登录状态
    /**
     * Used only on API 26 and above, where each notification replaces it with the package name
     * followed by the current milliseconds.
     */
    private String mChannel = "0";
    private Notification cNote;
    private Notification.Builder cBuilder;

    public MsgNotifier(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

	public  void notify(Bundle bundle) {
        String szTitle = bundle.getString("tdxmsg_msgtitle");
        String szContent = bundle.getString("tdxmsg_msgAbstract");

        // The same id is used as the PendingIntent request code and as the notification id.
        // Distinct ids keep the notifications separate, and stop FLAG_UPDATE_CURRENT from
        // overwriting an earlier notification's extras. The first call yields 1 and the next
        // yields 2.
        int id =0; 

        if (atomicInteger != null)
        {
            id = atomicInteger.incrementAndGet();//递增的number  
        }
        else
        {
            id =(int)(System.currentTimeMillis() / 1000);//以当前时间为number ,同一秒内可能会存在冲突
        }
        Class mClass = null;
        try {
            // The tap target is found by name at runtime.
            mClass = Class.forName("com.syvitix.AndroidCore.tdxAuxiliaryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext,mClass);
        intent.putExtra("tdxmsg_msgID",bundle.getString("tdxmsg_msgID"));
        intent.putExtra("tdxmsg_msgtype",bundle.getString("tdxmsg_msgtype"));
        intent.putExtra("tdxmsg_msgtitle",szTitle);
        intent.putExtra("tdxmsg_msgAbstract",szContent);
        intent.putExtra("tdxmsg_msgOtherID",bundle.getString("tdxmsg_msgOtherID"));
        intent.putExtra("tdxmsg_msgOtherType",bundle.getString("tdxmsg_msgOtherType"));
        intent.putExtra("tdxmsg_msgOpen",bundle.getString("tdxmsg_msgOpen"));
        intent.putExtra("tdxmsg_checkTradeLogin", mNotifyCheckTradeLoginFlag);//补充参数 默认为0
        intent.putExtra("tdxmsg_rawdata",bundle.getString("tdxmsg_rawdata"));
        // FLAG_UPDATE_CURRENT replaces the extras of any existing pending intent that has the same
        // request code and an equal Intent.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, id,
                intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // Asks for sound and vibration but not lights, with a fixed ticker text.
        notifyNormal(contentIntent,tdxResourceUtil.getDrawableId(mContext,"icon"),"您有一条新通知",
                szTitle,szContent,true,
                true,false,
                id);
	}

	public void notifyNormal(PendingIntent pendingIntent, int smallIcon, String tickertext,
							 String title, String msg, boolean sound,
							 boolean vibrate, boolean lights, int iNotifyId)
	{
        setCompatBuilder(pendingIntent,smallIcon,tickertext,
                title,msg,sound,vibrate,lights,iNotifyId);
	}

	private void setCompatBuilder(PendingIntent pendingIntent, int smallIcon, String tickertext,
								  String title, String msg, boolean sound, boolean vibrate,
								  boolean lights,int iNotifyId)
	{
        cBuilder = new Notification.Builder(mContext);
        // On API 26 and above, channel settings control the alert. This channel has low importance
        // and vibration turned off, so the sound and vibrate defaults set below have no effect on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = mContext.getPackageName() + System.currentTimeMillis();
            NotificationChannel chan1 = new NotificationChannel(mChannel, "示例通知", NotificationManager.IMPORTANCE_LOW);
            chan1.enableLights(true);
            chan1.setLightColor(Color.GREEN);
            chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            chan1.setBypassDnd(true);
            chan1.enableVibration(false);
            chan1.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(chan1);
            // Builds a second builder bound to the channel, which takes the place of the one made
            // just above.
            cBuilder = new Notification.Builder(mContext).setChannelId(mChannel);
            cBuilder.setOnlyAlertOnce(true);
        }

        cBuilder.setContentIntent(pendingIntent);

        cBuilder.setSmallIcon(smallIcon);
        cBuilder.setTicker(tickertext);
        cBuilder.setWhen(System.currentTimeMillis());
        cBuilder.setAutoCancel(true);
        cBuilder.setPriority(Notification.PRIORITY_MAX);

        // ORs the requested flags together. For example, sound=true, vibrate=true and lights=false
        // gives DEFAULT_SOUND | DEFAULT_VIBRATE.
        int defaults = 0;
        if (sound)
        {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate)
        {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (lights)
        {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        cBuilder.setDefaults(defaults);

        // The title is skipped when it is null or empty, but the content text is always set.
        if (!TextUtils.isEmpty(title)) {
            cBuilder.setContentTitle(title);
        }

        cBuilder.setContentText(msg);

        // This later call overrides the earlier PRIORITY_MAX, so the notification is built with
        // high priority.
        cBuilder.setPriority(Notification.PRIORITY_HIGH);

        cNote = cBuilder.build();

        // Posting with an id that is already shown replaces that notification.
        mNotificationManager.notify(iNotifyId, cNote);
    }
}
