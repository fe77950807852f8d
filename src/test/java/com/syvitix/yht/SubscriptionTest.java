package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxSubscribe.tdxMakeDeal;
import com.syvitix.tdxSubscribe.tdxRemind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AlertServer;

/**
 * 订阅和提醒 > 资讯订阅 lists the enabled columns that one subscribes to by hand; a ticked column is
 * subscribed when the screen is left and shows ticked when it comes back. A price move that crosses an
 * alert arrives as a reminder, kept in the local store and listed by 提醒消息; one that crosses none adds
 * nothing. 成交提醒 opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
	@Test
	public void columnsAreSubscribedAndRemindersListed() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.loginAccountCentre(activity);

		ProgramStart.tapText(activity, "订阅和提醒");
		ProgramStart.tapText(activity, "资讯订阅");
		assertTrue(ProgramStart.current() instanceof UISetZxDyView);
		// Columns not subscribed by hand are not listed.
		for (String hidden : new String[] {"自选股新闻", "持仓股新闻", "研报精选"})
			assertTrue(hidden, ProgramStart.findText(screen, hidden).isEmpty());
		assertFalse(box(screen, "涨停揭秘").isChecked());
		// The tick is saved when the screen is left, so back comes before the check.
		ProgramStart.tap(box(screen, "早盘必读"));
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "资讯订阅");
		assertTrue(box(screen, "早盘必读").isChecked());
		// An untouched column stays unticked.
		assertFalse(box(screen, "涨停揭秘").isChecked());
		ProgramStart.back(activity);
		ProgramStart.back(activity);

		ProgramStart.tapText(activity, "首页");
		ProgramStart.pageCall(ProgramStart.current().GetShowView(), "TdxWebCall", "tdxOpenNativeModule",
				"{\"OpenID\":\"GGMORE_TJTX\",\"OpenParam\":\"{\\\"ZQCODE\\\":\\\"000001\\\",\\\"ZQSETCODE\\\":\\\"0\\\"}\"}", "cb", "sy");
		// Alert at 12.00 for 000001.
		ProgramStart.editTexts(screen).get(0).setText("12.00");
		ProgramStart.tapText(activity, "保存");
		// 11.80 stays under 12.00, so no reminder is added.
		AlertServer.move(0, "000001", 11.80);
		ProgramStart.idle();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "提醒消息");
		assertTrue(ProgramStart.current() instanceof tdxRemind);
		assertTrue(ProgramStart.findText(screen, "平安银行(000001)").isEmpty());
		// 12.10 crosses 12.00; the list is reopened to show the new reminder.
		AlertServer.move(0, "000001", 12.10);
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "提醒消息");
		// The reminder's full text, with the alert price and the latest price.
		assertEquals(1, ProgramStart.findText(screen, "您订阅的股票平安银行(000001)， 上涨突破预警价: 12.00，最新价: 12.10").size());

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "成交提醒");
		// 成交提醒 opens its own list view.
		assertTrue(ProgramStart.current() instanceof tdxMakeDeal);

		// logged out and in again, the same user's stored reminder is still listed
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "个人资料");
		// Logout, then the same user logs in again, so the stored reminder must be read back for
		// that user.
		ProgramStart.tapText(activity, "退出当前一户通账号");
		ProgramStart.confirmMessageBox();
		ProgramStart.loginAccountCentre(activity);
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "提醒消息");
		assertTrue(ProgramStart.current() instanceof tdxRemind);
		assertEquals(1, ProgramStart.findText(screen, "您订阅的股票平安银行(000001)， 上涨突破预警价: 12.00，最新价: 12.10").size());
	}

	/** The check box of the row that shows text. */
	private static CheckBox box(View screen, String text) {
		TextView row = ProgramStart.findText(screen, text).get(0);
		// Walks up from the text, searching each ancestor, so the nearest check box wins.
		for (View v = row; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
			CheckBox box = ProgramStart.find((ViewGroup) v.getParent(), CheckBox.class);
			if (box != null)
				return box;
		}
		// Reached only when no ancestor holds a check box.
		throw new AssertionError("no check box by " + text);
	}
}
