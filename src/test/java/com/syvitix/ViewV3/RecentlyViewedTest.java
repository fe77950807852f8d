package com.syvitix.ViewV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.javaControl.tdxGridCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recently viewed list is empty until stocks are opened; then it lists them, the latest first,
 * with their price and change, and a stock opened again moves to the top.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyViewedTest {
	@Test
	public void openedStocksAreListedLatestFirst() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "最近浏览");
		// The 名称 header shows even while the list is empty.
		assertEquals(1, ProgramStart.findText(screen, "名称").size());
		assertTrue(ProgramStart.describe(screen).indexOf("600000") < 0);
		ProgramStart.back(activity);

		ProgramStart.tapText(activity, "沪深排行");
		// Row 1 is opened twice, last after row 2, so its stock has to end up on top.
		for (int row : new int[] {1, 2, 1}) {
			// With five cells to a row, index 5 * row is the first cell of that row.
			ProgramStart.tap(ProgramStart.findViews(screen, tdxGridCell.class).get(5 * row));
			ProgramStart.back(activity);
		}
		// The extra back leaves 沪深排行 so that 最近浏览 can be tapped.
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "最近浏览");
		String list = ProgramStart.describe(screen);
		// Row 1's stock, opened last, is above row 2's.
		assertTrue(list, list.indexOf("模型材料") < list.indexOf("浦发银行"));
		// Price, then change, follow the name on its line.
		assertTrue(list.indexOf("浦发银行") < list.indexOf("10.15") && list.indexOf("10.15") < list.indexOf("1.30%"));
		assertTrue(list.indexOf("13.98%") > list.indexOf("模型材料"));
	}
}
