package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxGridCell;
import com.syvitix.javaControl.tdxImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The quote tab shows the market overview (its zones by title, the day's rising and falling A
 * shares); a zone's "more" opens its list: the ranking of the A shares by change, largest first, which a
 * header tap turns round and whose row opens that stock; the sectors of a kind, whose row opens the sector's
 * stocks. The quote tab's sector entry lists all sectors.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOverviewTest {
	@Test
	public void overviewZonesOpenRankingsAndSectors() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		UIViewManage views = tdxAppFuncs.getInstance().GetViewManage();
		ProgramStart.tapText(activity, "行情");
		for (String zone : new String[] {"大盘指数", "涨幅榜", "行业板块", "新股日历"})
			assertEquals(zone, 1, ProgramStart.findText(screen, zone).size());
		assertEquals(1, ProgramStart.findText(screen, "涨 3 家").size());
		assertEquals(1, ProgramStart.findText(screen, "跌 2 家").size());

		more(screen, "涨幅榜");
		assertEquals(537395200, views.GetCurView().GetViewID());
		List<tdxGridCell> cells = ProgramStart.findViews(screen, tdxGridCell.class);
		// 5 × 6 grid cells, in view-tree order. The tap at index 5 opens a stock: first the
		// largest change.
		assertEquals(5 * 6, cells.size());
		ProgramStart.tap(cells.get(5));
		assertEquals(1, ProgramStart.findText(screen, "模型材料\r\n688999").size());
		ProgramStart.back(activity);
		// The cells are looked up anew after each step. After the tap at index 2 turns the sort
		// round, index 5 opens the other end of the ranking.
		ProgramStart.tap(ProgramStart.findViews(screen, tdxGridCell.class).get(2));
		ProgramStart.tap(ProgramStart.findViews(screen, tdxGridCell.class).get(5));
		assertEquals(1, ProgramStart.findText(screen, "万科A\r\n000002").size());
		ProgramStart.back(activity);
		ProgramStart.back(activity);

		more(screen, "行业板块");
		assertEquals(789184512, views.GetCurView().GetViewID());
		assertEquals(5 * 4, ProgramStart.findViews(screen, tdxGridCell.class).size());
		ProgramStart.tap(ProgramStart.findViews(screen, tdxGridCell.class).get(5));
		// A sector row opens the screen of that sector's stocks.
		assertEquals(543162368, views.GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "银行").size());
		ProgramStart.tap(ProgramStart.findViews(screen, tdxGridCell.class).get(10));
		assertEquals(1, ProgramStart.findText(screen, "平安银行\r\n000001").size());
		assertTrue(ProgramStart.findText(screen, "浦发银行").isEmpty());

		// Backs out of the stock, the sector's stocks and the sector list, back to the overview.
		for (int i = 0; i < 3; i++)
			ProgramStart.back(activity);
		ProgramStart.tapText(activity, "板块");
		assertEquals(538968064, views.GetCurView().GetViewID());
		assertEquals(5 * 5, ProgramStart.findViews(screen, tdxGridCell.class).size());
	}

	/** A tap on the "more" button beside a zone's title. */
	static void more(View screen, String zone) {
		// The title's parent is the zone's title bar. The first ImageView there that is not a
		// tdxImageButton is taken as the "more" button.
		ViewGroup bar = (ViewGroup) ProgramStart.findText(screen, zone).get(0).getParent();
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof ImageView && !(bar.getChildAt(i) instanceof tdxImageButton)) {
				ProgramStart.tap(bar.getChildAt(i));
				return;
			}
		// Fails the test instead of tapping nothing when the bar has no such button.
		throw new AssertionError("no more button beside " + zone);
	}
}
