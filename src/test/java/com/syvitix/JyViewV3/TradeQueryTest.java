package com.syvitix.JyViewV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV3.LoopViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list under the Connect order screen switches between the queries that the broker's settings
 * name: an order placed shows among today's orders, reported; the cancel page (cd.html, asking through its
 * bridge as its script does) lists the open orders and cancels one, which leaves it cancelled in today's
 * orders and its funds available again; a second cancel of it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {
	@Test
	public void ordersAreListedAndCancelled() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("沪股通买入");
		View screen = activity.getWindow().getDecorView();
		// This buy is order 1, and 10.15 × 1000 = 10150 of funds is set aside.
		buy(screen, "10.15", "1000");
		ProgramStart.swipeRight(ProgramStart.find(screen, LoopViewPager.class));  // from the chart back to the list
		ProgramStart.tapText(activity, "持仓");
		// 持仓 opens the popup of queries, and 委托 switches the list to today's orders.
		PopupWindow queries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ProgramStart.tap(ProgramStart.findText(queries.getContentView(), "委托").get(0));
		View list = ProgramStart.find(screen, PullToRefreshListView.class);
		// Each value shows exactly once, so a duplicate row or a second order would fail.
		for (String shown : new String[] {"浦发银行", "10.15", "1000", "买入", "已报"})
			assertEquals(shown, 1, ProgramStart.findText(list, shown).size());

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "撤单");
		UIViewBase page = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(839254016, page.GetViewID());
		WebView web = ProgramStart.find(page.GetShowView(), WebView.class);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("webApp/app/jyhtml/works/stock/cd.html?"));
		assertEquals(2, ProgramStart.findAll(page.GetShowView(), tdxButton.class).size());
		// The page's open-orders query: order 1 is listed as 已报.
		String open = ProgramStart.pageSends(web, "FuncID:1100", "[]");
		assertTrue(open, open.contains("\"1\",\"600000\",\"浦发银行\"") && open.contains("\"已报\""));
		// F146 carries the order number 1 from the buy.
		String cancel = ProgramStart.pageSends(web, "FuncID:200", "[{\"F146\":\"1\"}]");
		assertTrue(cancel, cancel.contains("撤单成功,委托1已撤"));
		// After the cancel, the open-orders query no longer lists 600000.
		assertFalse(ProgramStart.pageSends(web, "FuncID:1100", "[]").contains("600000"));
		cancel = ProgramStart.pageSends(web, "FuncID:200", "[{\"F146\":\"1\"}]");
		// A second cancel of the same order is answered with -1.
		assertTrue(cancel, cancel.contains("\"-1\",\"委托1已撤销,不能再撤\""));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "沪股通买入");
		choose(screen);
		// The 10150 set aside is available again, bringing the funds back to 180000.00.
		assertTrue(ProgramStart.findAll(screen, tdxZdyTextView.class).stream().anyMatch(t -> t.getText().equals("180000.00")));
		ProgramStart.swipeRight(ProgramStart.find(screen, LoopViewPager.class));
		ProgramStart.tapText(activity, "持仓");
		queries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ProgramStart.tap(ProgramStart.findText(queries.getContentView(), "委托").get(0));
		// Today's orders still list the order, now as 已撤, exactly once.
		assertEquals(1, ProgramStart.findText(ProgramStart.find(screen, PullToRefreshListView.class), "已撤").size());
	}

	/** 600000 chosen in the order screen's search box. */
	private static void choose(View screen) {
		ProgramStart.tap(ProgramStart.findAll(screen, tdxZdyTextView.class).get(0));
		View box = ProgramStart.lastDialog();
		ProgramStart.findAll(box, EditText.class).get(0).setText("600000");
		ProgramStart.tap(ProgramStart.findText(box, "进入").get(0));
	}

	/** 600000 chosen, bought at price, confirmed. */
	private static void buy(View screen, String price, String quantity) {
		choose(screen);
		ProgramStart.findAll(screen, EditText.class).get(0).setText(price);
		ProgramStart.findAll(screen, EditText.class).get(1).setText(quantity);
		// Only the tdxButton among the views showing 买入 places the order.
		ProgramStart.tap(ProgramStart.findText(screen, "买入").stream().filter(b -> b instanceof tdxButton).findFirst().get());
		// The confirmation is accepted first, then the server's answer is closed.
		ProgramStart.confirmMessageBox();
		ProgramStart.closeMessageBox();
	}
}
