package com.syvitix.ViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main-force monitor lists the day's moves of both markets, the latest first; its settings turn a
 * kind of move off (stored in syscfg/zljksz.ini), and back on the monitor those moves are gone; a move opens
 * its stock.
 */
@RunWith(RobolectricTestRunner.class)
public class MainForceMonitorTest {
	@Test
	public void movesBySettingsOpenTheirStock() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "主力监控");
		// describe gives the screen's texts top to bottom, so a smaller index means higher on the
		// screen.
		String moves = ProgramStart.describe(screen);
		// 10:12 above 09:35 is the latest-first order; the whole screen is the failure message.
		assertTrue(moves, moves.indexOf("10:12   浦发银行") < moves.indexOf("09:35   浦发银行"));
		// 主力买入 after the 09:35 move ties that move to the kind switched off below.
		assertTrue(moves.indexOf("09:35   浦发银行") < moves.indexOf("主力买入"));

		ProgramStart.tapText(activity, "设置");
		assertEquals(829685760, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// The first check box is 主力买入, and it starts checked.
		CheckBox mainBuying = ProgramStart.findViews(screen, CheckBox.class).get(0);
		assertTrue(mainBuying.isChecked());
		ProgramStart.tap(mainBuying);
		// The setting is already stored as off right after the tap, before the settings are left.
		assertFalse(tdxProcessHq.getInstance().GetZljkSetState(6));
		ProgramStart.back(activity);
		moves = ProgramStart.describe(screen);
		assertTrue(moves, moves.indexOf("09:35   浦发银行") < 0 && moves.indexOf("主力买入") < 0);
		// The 10:12 move is of another kind and stays listed.
		assertTrue(moves.indexOf("10:12   浦发银行") > 0);

		ProgramStart.tapText(activity, "10:30   万科A");
		assertEquals(1, ProgramStart.findText(screen, "万科A\r\n000002").size());
	}
}
