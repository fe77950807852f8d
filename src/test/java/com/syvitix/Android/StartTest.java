package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README) and the start's test: starts the program, prints its first screen as
 * text, saves it as a PNG, and checks the main screen: the bottom tabs of UIConfig.xml's frame and the first
 * tab's screen (the home page) above them. Over it the program's check of its own signature
 * (tdxAndroidCore.CheckApkSafe) shows its notice, as it does on any build that the maker did not sign.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/**
	 * Each tab must show exactly once; because findText matches by containment, no tab's text may
	 * appear inside another text in the bar.
	 */
	static final String[] TABS = {"首页", "行情", "自选", "交易", "资讯", "我的"};

	@Test
	public void startShowsTheMainScreen() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		View screen = activity.getWindow().getDecorView();
		System.out.println(ProgramStart.describe(screen));
		for (Dialog dialog : ProgramStart.dialogs())
			System.out.println("over it, a dialog:\n" + ProgramStart.describe(dialog.getWindow().getDecorView()));
		// The path is relative to the working directory of the test run.
		ProgramStart.savePng(activity, new File("target/start.png"));

		View bottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().GetShowView();
		for (String tab : TABS)
			assertEquals(tab, 1, ProgramStart.findText(bottomBar, tab).size());
		UIViewBase first = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		// SY is the item ID of the first tab's screen.
		assertEquals("SY", first.GetBaseItemInfo().mstrID);
		assertTrue(ProgramStart.shownOnScreen(first.GetShowView()));
		assertTrue(ProgramStart.pageOf(first).startsWith(
				"file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/jyhtml/sy/home.html"));
		// The one dialog is the signature check's notice.
		assertEquals(1, ProgramStart.dialogs().size());
		assertEquals(1, ProgramStart.findText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "程序已被破坏").size());
	}
}
