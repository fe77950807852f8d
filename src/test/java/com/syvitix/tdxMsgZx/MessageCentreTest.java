package com.syvitix.tdxMsgZx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Data;

/**
 * 我的 → 消息中心 shows the message server's columns as tabs and each column's messages; an
 * account-centre login then asks their unread counts, a dot on each tab with unread messages; a tapped
 * message opens with its text and is marked read; 编辑 > 全部已读 marks a column's messages read; the column
 * editor (显示设置) keeps at least three columns, and 完成 shows the strip in the columns and order chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
	@Test
	public void columnsMessagesAndReadingOne() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "消息中心");
		assertEquals(1657798656, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// logged in after a visit: the unread counts of the columns seen, and a dot on each tab with unread ones
		ProgramStart.back(activity);
		ProgramStart.loginAccountCentre(activity);
		assertEquals(3, tdxAppFuncs.getInstance().GetYhtMsgNum());
		ProgramStart.tapText(activity, "消息中心");
		UIViewBase centre = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertTrue(dotted(ProgramStart.findText(screen, "交易提醒").get(0)));
		// the first column's messages, newest first
		int[] newer = new int[2], older = new int[2];
		ProgramStart.findText(screen, "服务升级通知").get(0).getLocationInWindow(newer);
		ProgramStart.findText(screen, "欢迎使用").get(0).getLocationInWindow(older);
		assertTrue(newer[1] < older[1]);

		ProgramStart.tapText(activity, "交易提醒");
		TextView title = ProgramStart.findText(screen, "成交提醒").get(0);
		assertEquals(1, ProgramStart.findText(screen, "浦发银行(600000)已成交").size());
		int unread = title.getCurrentTextColor();
		ProgramStart.tap(title);
		UIViewBase content = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(1670381568, content.GetViewID());
		String page = shadowOf(ProgramStart.find(content.GetShowView(), WebView.class)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<h3>成交提醒</h3>") && page.contains("您委托买入的浦发银行(600000)已成交。"));

		ProgramStart.back(activity);
		assertEquals(centre, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
		int read = ProgramStart.findText(screen, "成交提醒").get(0).getCurrentTextColor();
		assertNotEquals(unread, read);

		// 编辑 in the top bar, then 全部已读: the column shown has all its messages read
		ProgramStart.tapText(activity, "系统消息");
		assertEquals(unread, ProgramStart.findText(screen, "欢迎使用").get(0).getCurrentTextColor());
		ProgramStart.tapText(activity, "编辑");
		PopupWindow edit = shadowOf(activity.getApplication()).getLatestPopupWindow();
		ProgramStart.tapText(edit.getContentView(), "全部已读");
		assertEquals("已全部标为已读", ProgramStart.lastToast());
		assertFalse(edit.isShowing());
		for (String message : new String[] {"欢迎使用", "服务升级通知"})
			assertEquals(message, read, ProgramStart.findText(screen, message).get(0).getCurrentTextColor());

		// the column editor (显示设置 in the top bar): three columns taken away, none more; one put back, last;
		// 完成 shows the strip in that order, and so does the centre opened again
		View more = ((android.view.ViewGroup) ProgramStart.find(screen, com.viewpagerindicator.TabPageIndicator.class)
				.getParent()).getChildAt(1);
		ProgramStart.tap(more);
		assertEquals(791085056, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetShowView(), "显示设置").size());
		com.syvitix.javaControl.DraggableGridViewTop shown = ProgramStart.find(screen, com.syvitix.javaControl.DraggableGridViewTop.class);
		android.view.ViewGroup hidden = (android.view.ViewGroup) ((android.view.ViewGroup) shown.getParent()).getChildAt(3);
		for (int i = 0; i < 4; i++)
			ProgramStart.tap(shown.getChildAt(0));
		assertEquals("可显示栏目过少！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, shown.getChildCount());
		ProgramStart.tap(hidden.getChildAt(1));
		ProgramStart.tapText(activity, "完成");
		assertEquals(centre, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
		assertEquals("公告提醒,活动通知,服务通知,交易提醒,", strip(screen));
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "消息中心");
		assertEquals("公告提醒,活动通知,服务通知,交易提醒,", strip(screen));

		// the column that needs the message login, on a centre opened while logged in: the login lost since,
		// the column shows the login form
		Data.info().getJSONArray("columns").put(new JSONObject().put("id", MsgZxContentScrollView.SX_COLID).put("name", "私信"));
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "消息中心");
		tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(false, "");
		ProgramStart.tapText(activity, "私信");
		assertEquals(1, ProgramStart.findText(screen, "登   录").size());
	}

	/** The strip's column names, in order. */
	private static String strip(View screen) {
		StringBuilder names = new StringBuilder();
		for (TextView tab : ProgramStart.findText(ProgramStart.find(screen, com.viewpagerindicator.TabPageIndicator.class), ""))
			names.append(tab.getText()).append(',');
		return names.toString();
	}

	/** Whether a tab draws the unread dot. */
	private static boolean dotted(View tab) {
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100,
				android.graphics.Bitmap.Config.ARGB_8888));
		tab.draw(canvas);
		return shadowOf(canvas).hasDrawnCircle();
	}
}
