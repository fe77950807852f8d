package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The quote tab's calendar entry tells today's new issues (the XGSLREQ counts: two to subscribe, one
 * listing); the calendar lists each issue under today's subscriptions, today's listings or those to come, and
 * says so where a day's list is empty (no lottery results today). Its zone on the overview opens it too.
 */
@RunWith(RobolectricTestRunner.class)
public class IpoCalendarTest {
	@Test
	public void calendarTipAndLists() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "2申购1新股");
		// This calendar view id is checked again after opening from the overview, so both routes
		// must reach the same screen.
		assertEquals(790560768, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		String calendar = ProgramStart.describe(screen);
		int subscribe = calendar.indexOf("今日申购"), lottery = calendar.indexOf("今日公布中签"),
				listing = calendar.indexOf("今日新股"), coming = calendar.indexOf("即将发行");
		// Each issue must fall after its section heading and before the next one in the described
		// text. The whole description goes into the message so a failure shows the screen.
		assertTrue(calendar, subscribe < calendar.indexOf("732999") && calendar.indexOf("301999") < lottery);
		assertTrue(calendar.indexOf("今日无新股中签") > lottery && calendar.indexOf("今日无新股中签") < listing);
		assertTrue(calendar.indexOf("模型材料") > listing && calendar.indexOf("模型材料") < coming);
		assertTrue(calendar.indexOf("范例股份") > coming);
		// Today's subscription list has entries, so its empty-list notice must not be shown.
		assertTrue(ProgramStart.findText(screen, "今日无新股申购").isEmpty());

		ProgramStart.back(activity);
		MarketOverviewTest.more(screen, "新股日历");
		assertEquals(790560768, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "示例科技").size());
	}
}
