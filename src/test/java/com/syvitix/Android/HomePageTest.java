/*
 * Checks the home tab. The test starts the program, closes the notice, opens 我的 and then taps 首页,
 * so the home screen is reached by a tab tap and not only by the start. It then checks the current
 * view's ID and that it is visible, that 我的's content is gone, and that the page shown is the
 * copied home.html under the user data path.
 */
package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The home tab shows the home web page, which the first run copied to the user path. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	@Test
	public void homeTabShowsTheHomePage() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "我的");
		// Seeing 版本信息 proves that 我的 replaced the home screen before the switch back.
		assertFalse(ProgramStart.findText(activity.getWindow().getDecorView(), "版本信息").isEmpty());

		ProgramStart.tapText(activity, "首页");
		UIViewBase home = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals("SY", home.GetBaseItemInfo().mstrID);
		assertTrue(ProgramStart.shownOnScreen(home.GetShowView()));
		// Its absence shows that 我的's screen was swapped out, not left beneath the home one.
		assertTrue(ProgramStart.findText(activity.getWindow().getDecorView(), "版本信息").isEmpty());
		File page = new File(tdxAppFuncs.getInstance().GetUserDataPath(), "webApp/app/jyhtml/sy/home.html");
		// A prefix match allows anything after the file path in the loaded URL.
		assertTrue(ProgramStart.pageOf(home).startsWith("file:///" + page.getPath()));
		assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("<title>首页</title>"));
	}
}
