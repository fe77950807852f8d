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
import com.syvitix.tdxDyzxdatabase.tdxDyzxDBManager;
import com.syvitix.tdxDyzxdatabase.tdxDyzxInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.MsgServer;

/**
 * A message that the message server pushes shows as a system notification (one for each
 * message); tapping one opens that message, which is then read in the message centre. With the
 * account-centre login, a pushed news flash is kept in the message store and a pushed message
 * has the unread messages counted again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
	@Test
	public void pushedMessageNotifiesAndOpensOnTap() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.loginAccountCentre(activity);
		// Two pushes must give two notifications, one per message, not merged.
		MsgServer.push("2", "0", "撤单提醒", "您的委托已撤单。");
		MsgServer.push("2", "0", "资金到账", "银证转账资金已到账。");
		// Runs the queued work, so the notifications are posted.
		ProgramStart.idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(2, shown.size());
		// The order of notifications is not relied on; the one wanted is picked by title.
		Notification second = shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).equals("资金到账") ? shown.get(0) : shown.get(1);
		assertEquals("银证转账资金已到账。", second.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// the tap: the system starts the notification's activity
		second.contentIntent.send();
		Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		tdxAuxiliaryActivity auxiliary = Robolectric.buildActivity(tdxAuxiliaryActivity.class, tapped).create().get();
		ProgramStart.idle();
		// The auxiliary activity finishes at once after handing the message to the main screen.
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
		// The opened message reads differently from the one never opened.
		assertNotEquals(ProgramStart.findText(screen, "撤单提醒").get(0).getCurrentTextColor(),
				ProgramStart.findText(screen, "资金到账").get(0).getCurrentTextColor());

		MsgServer.push("1", "2", "两市快讯", "沪指午后翻红。");
		ProgramStart.idle();
		List<tdxDyzxInfo> kept = tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", tdxDyzxDBManager.QUERY_ALL);
		// Only the news flash is in this store query; the earlier pushes added nothing to it.
		assertEquals(1, kept.size());
		assertEquals("两市快讯", kept.get(0).getSzmTitle());
		// unread now: 欢迎使用, 服务升级通知, 两市快讯 and the new one; 成交提醒, 撤单提醒
		MsgServer.push("1", "0", "系统公告", "今晚系统升级。");
		ProgramStart.idle();
		// The six unread listed above, counted again after this push.
		assertEquals(6, tdxAppFuncs.getInstance().GetYhtMsgNum());
	}
}
