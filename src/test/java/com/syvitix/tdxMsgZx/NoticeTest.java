/*
 * Starts the app, dismisses its opening message box and walks 我的 → 消息通知, checking the notice list
 * and then one notice's page. Order is judged by the titles' vertical positions in the window, the
 * newer notice sitting higher. Tapping a title makes a new current view, whose WebView is given
 * the notice as HTML.
 */
package com.syvitix.tdxMsgZx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 → 消息通知 lists the notices, newest first, and says when all are loaded; a tapped
 * notice opens with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	@Test
	public void noticesListAndOpen() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "消息通知");
		assertEquals(1896153088, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// getLocationInWindow fills [x, y], so index 1 is the top edge: a smaller value means
		// nearer the top of the screen.
		int[] newer = new int[2], older = new int[2];
		ProgramStart.findText(screen, "系统维护公告").get(0).getLocationInWindow(newer);
		ProgramStart.findText(screen, "端午节休市安排").get(0).getLocationInWindow(older);
		assertTrue(newer[1] < older[1]);
		assertEquals("通告数据已全部加载完成!", ShadowToast.getTextOfLatestToast());

		ProgramStart.tapText(activity, "端午节休市安排");
		UIViewBase content = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(1670381568, content.GetViewID());
		// The Robolectric shadow records the last loadDataWithBaseURL call, so the notice's HTML
		// can be read without rendering the WebView.
		String page = shadowOf(ProgramStart.find(content.GetShowView(), WebView.class)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<h3>端午节休市安排</h3>") && page.contains("端午节期间休市，6月11日起照常开市。"));
	}
}
