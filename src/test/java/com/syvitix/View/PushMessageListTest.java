package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControlV3.LoopViewPager;
import com.syvitix.sqlite.tdxPushMsgDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The push-message screen (opened by its id, as nothing in the program names it) shows its four
 * tabs; each tab's list lists the messages kept in the local push-message store, newest first, with today's
 * time or another day's date; a tab moves the pages; tapping a message opens its content, and it is kept read.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageListTest {
	@Test
	public void tabsListAndContent() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		// the messages that pushes left in the store; nothing in the tree writes it, so they go in through its AddPushMsg
		tdxPushMsgDBManager store = new tdxPushMsgDBManager(activity);
		long now = System.currentTimeMillis();
		// 86400000 ms is one day. Three days back, the message shows a date instead of a time.
		add(store, "成交回报", "您的委托已成交。", now - 3 * 86400000L);
		add(store, "撤单提醒", "您的委托已撤单。", now);
		store.closeDB();

		tdxAppFuncs.getInstance().OpenMainView(790298624, 2, null);
		ProgramStart.idle();
		View screen = activity.getWindow().getDecorView();
		assertEquals(790298624, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		String shown = ProgramStart.describe(screen);
		// Tab labels are matched with their quotes so the same words elsewhere in the text cannot
		// match.
		int tabs = shown.indexOf("\"重要消息\"");
		assertTrue(shown, tabs > 0 && tabs < shown.indexOf("\"营销消息\"") && shown.indexOf("\"通知公告\"") < shown.indexOf("\"私信\""));
		// "H:m" has no zero padding, so 09:05 reads 9:5, and "M-d" likewise. The list must use
		// these forms.
		String today = new java.text.SimpleDateFormat("H:m").format(new java.util.Date(now));
		String before = new java.text.SimpleDateFormat("M-d").format(new java.util.Date(now - 3 * 86400000L));
		// Only the text from the ListView onward, so tab labels before it cannot match.
		String page = shown.substring(shown.indexOf("android.widget.ListView"));
		assertTrue(shown, page.indexOf("\"撤单提醒\"") < page.indexOf("\"" + today + "\"")
				&& page.indexOf("\"" + today + "\"") < page.indexOf("\"成交回报\"") && page.indexOf("\"成交回报\"") < page.indexOf("\"" + before + "\""));

		ProgramStart.tapText(activity, "私信");
		// 私信 is the fourth tab, at page index 3.
		assertEquals(3, ProgramStart.find(screen, LoopViewPager.class).getCurrentItem());
		ProgramStart.tapText(activity, "撤单提醒");
		UIViewBase content = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(790364160, content.GetViewID());
		WebView web = ProgramStart.find(content.GetShowView(), WebView.class);
		// The content is set only when the page finishes loading, which the test reports by hand.
		shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		assertEquals("javascript:setText('zxcont',\"您的委托已撤单。\")", shadowOf(web).getLastLoadedUrl());

		store = new tdxPushMsgDBManager(activity);
		// Newest first: the opened message is at index 0 and now read, while the older one stays
		// unread.
		List<tdxPushMsgDBManager.PushMsgInfo> kept = store.QureyPushMsgBySendType(0);
		assertEquals("撤单提醒", kept.get(0).mMsgTitle);
		assertEquals(1, kept.get(0).mReadFlag);
		assertEquals(0, kept.get(1).mReadFlag);
	}

	private static void add(tdxPushMsgDBManager store, String title, String text, long time) {
		// PushMsgInfo is an inner class, so it is created through the store instance. mSendTime is
		// stored as milliseconds in text.
		tdxPushMsgDBManager.PushMsgInfo msg = store.new PushMsgInfo();
		msg.mMsgTitle = title;
		msg.mMsgCont = text;
		msg.mSendTime = String.valueOf(time);
		store.AddPushMsg(msg);
	}
}
