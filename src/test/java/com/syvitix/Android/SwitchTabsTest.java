package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.SlidingMenu.SlidingMenu;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A tap on another bottom tab swaps its screen in place of the first one, the bar staying with the
 * tapped tab marked; a page opened from the tab is left with back, which returns to the tab's screen; the
 * side menu (LeftSide) and the tab editor; the option T-quote screen (TXBJSETTING=1) left with back.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchTabsTest {
	@Test
	public void tabSwapsItsScreenInPlaceAndBackReturns() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start(ProgramStart.replaceIn("syscfg/qscfg.ini", "[HQ]\n", "[HQ]\nTXBJSETTING=1\n"));
		ProgramStart.closeMessageBox();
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

		optionsScreen(activity);
		sideMenu(activity, screen);
		tabEditor(activity, screen);
	}

	/** 行情 > 个股期权 left with back: its 3-second refresh timer is cancelled, not left running. */
	private static void optionsScreen(TdxAndroidActivity activity) throws Exception {
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "个股期权");
		UIViewBase options = ProgramStart.current();
		assertEquals(791150592, options.GetViewID());
		ProgramStart.back(activity);
		assertNotEquals(options, ProgramStart.current());
		Timer timer = (Timer) ProgramStart.field(ProgramStart.field(options, "mTheGgqqView"), "timer");
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 60000));
	}

	/**
	 * The home page's personal centre button opens the side menu with the LeftSide rows; a row opens its
	 * screen over the closed menu, and the menu is back when that screen is left; back closes it. The account
	 * line logs in first, and shows the account once logged in.
	 */
	private static void sideMenu(TdxAndroidActivity activity, View screen) {
		ProgramStart.tapText(activity, "首页");
		SlidingMenu menu = tdxFWRootView.getInstance().GetSlidingMenu();
		View grzx = ProgramStart.topBarButton(0);
		ProgramStart.tap(grzx);
		ProgramStart.drawFrame(activity);
		assertTrue(menu.isMenuShowing());
		for (String row : new String[] {"登录/注册", "我的收藏", "消息中心", "快讯", "系统设置", "版本信息"})
			assertEquals(row, 1, ProgramStart.findText(menu.getMenu(), row).size());

		ProgramStart.tapText(menu.getMenu(), "消息中心");
		ProgramStart.drawFrame(activity);
		assertEquals(1657798656, ProgramStart.current().GetViewID());
		assertFalse(menu.isMenuShowing());
		ProgramStart.back(activity);
		ProgramStart.drawFrame(activity);
		assertTrue(menu.isMenuShowing());
		ProgramStart.back(activity);
		ProgramStart.drawFrame(activity);
		assertFalse(menu.isMenuShowing());
		assertEquals("SY", ProgramStart.current().GetBaseItemInfo().mstrID);

		ProgramStart.tap(grzx);
		ProgramStart.drawFrame(activity);
		ProgramStart.tapText(menu.getMenu(), "登录/注册");
		ProgramStart.drawFrame(activity);
		assertFalse(menu.isMenuShowing());
		assertEquals(1661206528, ProgramStart.current().GetViewID());
		ProgramStart.back(activity);
		ProgramStart.loginAccountCentre(activity);
		ProgramStart.tapText(activity, "首页");
		ProgramStart.tap(grzx);
		ProgramStart.drawFrame(activity);
		assertEquals(1, ProgramStart.findText(menu.getMenu(), "小明").size());
		ProgramStart.back(activity);
		ProgramStart.drawFrame(activity);
	}

	/**
	 * 行情 > 发现: the tab strip's more button opens the tab editor; a shown tab tapped there is hidden, and
	 * another no longer while four or fewer are left; a hidden tab tapped there is shown; 完成 keeps both,
	 * and they are kept when the tabs are opened again.
	 */
	private static void tabEditor(TdxAndroidActivity activity, View screen) {
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "发现");
		ProgramStart.drawFrame(activity);
		UIViewBase tabs = ProgramStart.current();
		assertTrue(ProgramStart.findText(screen, "快讯").isEmpty());
		ProgramStart.tap(((ViewGroup) ProgramStart.find(screen, TabPageIndicator.class).getParent()).getChildAt(1));
		assertEquals(791674880, ProgramStart.current().GetViewID());
		List<DraggableGridViewBottom> grids = ProgramStart.findViews(screen, DraggableGridViewBottom.class);
		DraggableGridViewBottom shown = grids.get(0), hidden = grids.get(1);
		assertEquals(5, shown.getChildCount());
		ProgramStart.tap(shown.getChildAt(4));
		assertEquals(4, shown.getChildCount());
		ProgramStart.tap(shown.getChildAt(0));
		assertEquals("可显示栏目过少！", ProgramStart.lastToast());
		assertEquals(4, shown.getChildCount());
		ProgramStart.tap(hidden.getChildAt(0));
		assertEquals(5, shown.getChildCount());
		ProgramStart.tapText(activity, "完成");
		ProgramStart.drawFrame(activity);
		assertEquals(tabs, ProgramStart.current());
		keptTabs(screen);

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "发现");
		ProgramStart.drawFrame(activity);
		keptTabs(screen);
	}

	/** 发现's strip after the edit: 快讯 shown, 消息通知 hidden. */
	private static void keptTabs(View screen) {
		View strip = ProgramStart.find(screen, TabPageIndicator.class);
		assertEquals(1, ProgramStart.findText(strip, "快讯").size());
		assertTrue(ProgramStart.findText(strip, "消息通知").isEmpty());
	}

	private static int color(View bar, String tab) {
		TextView text = ProgramStart.findText(bar, tab).get(0);
		return text.getCurrentTextColor();
	}
}
