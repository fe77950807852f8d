package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: a tap on another bottom tab swaps its screen in place of the first one, the bar staying with the
 * tapped tab marked; a page opened from the tab is left with back, which returns to the tab's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchTabsTest {
	@Test
	public void tabSwapsItsScreenInPlaceAndBackReturns() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		View screen = activity.getWindow().getDecorView();
		UIViewBase home = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		View bottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().GetShowView();
		assertNotEquals(color(bottomBar, "首页"), color(bottomBar, "我的"));
		int selected = color(bottomBar, "首页");

		ProgramStart.tapText(activity, "我的");
		UIViewBase mine = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals("WO", mine.GetBaseItemInfo().mstrID);
		assertTrue(ProgramStart.shownOnScreen(mine.GetShowView()));
		assertFalse(ProgramStart.shownOnScreen(home.GetShowView()));
		assertEquals(1, ProgramStart.findText(screen, "系统设置").size());
		assertEquals(selected, color(bottomBar, "我的"));
		assertNotEquals(selected, color(bottomBar, "首页"));
		for (String tab : StartTest.TABS)
			assertEquals(tab, 1, ProgramStart.findText(bottomBar, tab).size());

		ProgramStart.tapText(activity, "版本信息");
		assertEquals(268697600, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertFalse(ProgramStart.findText(screen, "发布时间").isEmpty());
		assertTrue(ProgramStart.findText(screen, "系统设置").isEmpty());

		ProgramStart.back(activity);
		assertEquals(mine, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
		assertTrue(ProgramStart.shownOnScreen(mine.GetShowView()));
		assertEquals(1, ProgramStart.findText(screen, "系统设置").size());
		assertTrue(ProgramStart.findText(screen, "发布时间").isEmpty());
	}

	private static int color(View bar, String tab) {
		TextView text = ProgramStart.findText(bar, tab).get(0);
		return text.getCurrentTextColor();
	}
}
