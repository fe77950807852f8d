package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.yht.UIYhtLoginViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的 > 系统设置 shows the settings page, whose system settings entry (its script's HOME_XTSZ menu
 * call) opens the settings list; its rows open the network status screen, dial the hotline after a
 * confirmation and open the company's website, both as the core gives them; the Level-2 row opens the Level-2
 * (account centre's) login, after which it shows the login and offers to leave Level-2.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {
	@Test
	public void settingsListRowsOpenTheirScreens() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "系统设置");
		// Only the file and the start of its query are fixed; the parameters after "?" vary.
		assertTrue(ProgramStart.lastLoaded(ProgramStart.current().GetShowView()).contains("webApp/app/jyhtml/sdt/wo.html?"));

		// Calls the page's menu function as its script would. HOME_XTSZ selects the settings list,
		// and the other arguments are empty.
		ProgramStart.pageCall(ProgramStart.current().GetShowView(), "Android_WebMenu", "0", "系统设置", "HOME_XTSZ", "", "", "", "");
		UIViewBase list = ProgramStart.current();
		assertTrue(list instanceof UISysSetView);
		// Each row's title and its value must appear exactly once.
		for (String row : new String[] {"网络状态", "登陆Level2账号，查看实时行情", "公司网站", "https://www.example.com/", "公司电话", "95500"})
			assertEquals(row, 1, ProgramStart.findText(screen, row).size());

		ProgramStart.tapText(activity, "网络状态");
		assertEquals(810549248, ProgramStart.current().GetViewID());
		ProgramStart.back(activity);
		// Back must return to the same list instance, not a new one.
		assertEquals(list, ProgramStart.current());

		// not on Level-2 yet: its row opens the account centre's login; logged in (the Level-2 right), the row
		// shows it and offers to leave Level-2, which turns Level-2 quotes off
		ProgramStart.tapText(activity, "登陆Level2账号，查看实时行情");
		assertTrue(ProgramStart.current() instanceof UIYhtLoginViewEx);
		ProgramStart.accountLogin(activity);
		// After login the program returns to the list, whose Level-2 row then shows the login.
		assertEquals(list, ProgramStart.current());
		assertEquals(1, ProgramStart.findText(screen, "欢迎使用Level2行情").size());
		assertEquals(1, tdxAppFuncs.getInstance().IsLevel2Login());
		ProgramStart.tapText(activity, "已登录Level2账号");
		assertEquals(1, ProgramStart.findText(ProgramStart.lastDialog(), "是否退出Level2行情!").size());
		ProgramStart.confirmMessageBox();
		// Idle lets the list row refresh after leaving Level-2.
		ProgramStart.idle();
		assertEquals(1, ProgramStart.findText(screen, "登陆Level2账号，查看实时行情").size());
		assertEquals(0, tdxAppFuncs.getInstance().IsLevel2Login());

		// cancelled, then confirmed: only the confirmed one dials
		ProgramStart.tapText(activity, "公司电话");
		View box = ProgramStart.lastDialog();
		assertEquals(1, ProgramStart.findText(box, "确定拨打客服电话:95500").size());
		ProgramStart.closeMessageBox();
		// dialled() consumes the started intents, so the next check sees only those started after
		// this one.
		assertNull(dialled(activity));
		ProgramStart.tapText(activity, "公司电话");
		ProgramStart.confirmMessageBox();
		assertEquals("tel:95500", dialled(activity));

		ProgramStart.tapText(activity, "公司网站");
		assertTrue(ProgramStart.current() instanceof UISyWebView);
		// The website row loads the address exactly as the list shows it.
		assertEquals("https://www.example.com/", ProgramStart.lastLoaded(ProgramStart.current().GetShowView()));
	}

	/** The number of the call that the program started, if any. */
	private static String dialled(TdxAndroidActivity activity) {
		// getNextStartedActivity removes each intent it returns. Intents that are not calls are
		// skipped and gone.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
			if (Intent.ACTION_CALL.equals(intent.getAction()))
				return intent.getDataString();
		return null;
	}
}
