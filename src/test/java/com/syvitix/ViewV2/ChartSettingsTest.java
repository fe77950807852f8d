/*
 * Drives the running program through 我的 > 图表设置 to set a custom analysis period and the K-line
 * sub-chart count, then checks what tdxProcessHq reports back. Leaving each settings screen with
 * back is the step that stores the values, so every assertion on stored values follows a back. The
 * stock chart opened at the end is checked for offering the stored period in its 更多T list and for
 * drawing it once tapped.
 */
package com.syvitix.ViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.mobileFxt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 我的 > 图表设置 > 分析周期: a period entered with its unit is stored (syscfg/zdyzq.ini) when the screen
 * is left, shown again when it is opened, and offered by a stock's chart among its periods, which draws it; a
 * period of 0 is not stored as one. The K-line's sub-chart count is stored only within its range.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartSettingsTest {
	@Test
	public void customPeriodIsStoredAndOfferedByTheChart() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "图表设置");
		ProgramStart.tapText(activity, "分析周期");
		List<EditText> periods = ProgramStart.editTexts(screen);
		periods.get(0).setText("5");
		// The unit is chosen after the first value, so action index 0 is expected to be the day
		// action.
		ProgramStart.tapText(activity, "日");
		// This zero period must not be stored, which is why the chart later offers only one custom
		// entry.
		periods.get(1).setText("0");
		ProgramStart.back(activity);
		assertEquals(5, tdxProcessHq.getInstance().GetFxtZdyZqValue(0));
		assertEquals("LAB_FXT_DAYN", tdxProcessHq.getInstance().GetFxtZdyZqAction(0));

		ProgramStart.tapText(activity, "分析周期");
		// The fields are fetched again from the reopened screen rather than from the earlier list.
		assertEquals("5", ProgramStart.editTexts(screen).get(0).getText().toString());
		ProgramStart.back(activity);

		ProgramStart.tapText(activity, "窗口数量");
		ProgramStart.editTexts(screen).get(0).setText("9");
		ProgramStart.back(activity);
		// Nine lies outside the allowed range and is not stored; the count reads 3.
		assertEquals(3, tdxProcessHq.getInstance().GetFxtCkNum());
		ProgramStart.tapText(activity, "窗口数量");
		ProgramStart.editTexts(screen).get(0).setText("4");
		ProgramStart.back(activity);
		// Four lies within range and is stored; the getter then reports 5.
		assertEquals(5, tdxProcessHq.getInstance().GetFxtCkNum());

		tdxProcessHq.getInstance().OpenHqGgView("600000", "浦发银行", 1, "");
		// Idling lets the queued opening of the stock view finish before 更多T is tapped.
		ProgramStart.idle();
		ProgramStart.tapText(activity, "更多T");
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		List<TextView> offered = ProgramStart.findText(popup.getContentView(), "");
		// Empty texts and the 取消 button are dropped, leaving only period names; 5日 is the stored
		// period 5 with unit 日.
		assertEquals("[年K, 1分, 5日]", offered.stream().map(t -> t.getText().toString()).filter(t -> !t.isEmpty()
				&& !t.equals("取消")).toList().toString());
		ProgramStart.tap(ProgramStart.findText(popup.getContentView(), "5日").get(0));
		assertNotNull(ProgramStart.find(screen, mobileFxt.class));
		// Exactly one 5日 label on screen shows the chart switched to the custom period.
		assertEquals(1, ProgramStart.findText(screen, "5日").size());
		assertTrue(ProgramStart.shownOnScreen(ProgramStart.find(screen, mobileFxt.class)));
	}
}
