package com.syvitix.tdxMsgZx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxAuxiliaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.MsgServer;

/**
 * Job 50: a message that the message server pushes shows as a system notification (one for each
 * message); tapping one opens that message, which is then read in the message centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
	@Test
	public void pushedMessageNotifiesAndOpensOnTap() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		MsgServer.push("2", "0", "撤单提醒", "您的委托已撤单。");
		MsgServer.push("2", "0", "资金到账", "银证转账资金已到账。");
		ProgramStart.idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(2, shown.size());
		Notification second = shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).equals("资金到账") ? shown.get(0) : shown.get(1);
		assertEquals("银证转账资金已到账。", second.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// the tap: the system starts the notification's activity
		second.contentIntent.send();
		Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		tdxAuxiliaryActivity auxiliary = Robolectric.buildActivity(tdxAuxiliaryActivity.class, tapped).create().get();
		ProgramStart.idle();
		assertTrue(auxiliary.isFinishing());
		UIViewBase content = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(1670381568, content.GetViewID());
		String page = shadowOf(ProgramStart.find(content.GetShowView(), WebView.class)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<h3>资金到账</h3>") && page.contains("银证转账资金已到账。"));

		ProgramStart.back(activity);
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "消息中心");
		ProgramStart.tapText(activity, "交易提醒");
		assertNotEquals(ProgramStart.findText(screen, "撤单提醒").get(0).getCurrentTextColor(),
				ProgramStart.findText(screen, "资金到账").get(0).getCurrentTextColor());
	}
}
