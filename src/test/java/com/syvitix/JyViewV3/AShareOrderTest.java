package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.ORDER_BUTTON;
import static com.syvitix.JyViewV3.OrderScreens.chooseCode;
import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.enter;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControlV3.LoopViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The A-share order screen (V2JyWtView2) from the trade tab's 买入 and 卖出: 600000 chosen brings its
 * name, the day's limits, the price, the funds and what they buy (the holdings under it headed by titles that
 * read on their band); the confirm box names the Shanghai shareholder account and marks a price outside the
 * limits, which the server refuses; the sell screen's code field lists the holdings (a Hong Kong one is
 * refused), part of the holding is sold and more than is left is refused; the list under the screen shows the
 * orders, and a cancel gives back the funds set aside. A holding's price shows in its security's decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class AShareOrderTest {
	@Test
	public void aSharesAreOrderedOnTheirShareholderAccount() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1378222080, ProgramStart.current().GetViewID());
		TextView header = ProgramStart.findText(screen, "盈亏/比例").get(0);  // the holdings list's titles apart from their band
		assertTrue(Math.abs(Color.luminance(header.getCurrentTextColor()) - Color.luminance(((ColorDrawable) ((View) header.getParent()).getBackground()).getColor())) > 0.3f);
		View bShare = (View) ProgramStart.findText(screen, "示例B股").get(0).getParent().getParent().getParent();  // its price in its own 3 decimals
		assertEquals(1, ProgramStart.findText(bShare, "0.512").size());
		assertEquals(1, ProgramStart.findText(bShare, "160.00").size());

		View box = codeBox(screen);  // the code box: its title band other than its title, its back button shown
		TextView title = ProgramStart.findText(box, "股票查询").get(0);
		// The title's colour must differ from its band's colour.
		assertNotEquals(((ColorDrawable) ((View) title.getParent()).getBackground()).getColor(), title.getCurrentTextColor());
		assertTrue(ProgramStart.shownOnScreen(ProgramStart.find(box, tdxImageButton.class)));
		enter(box, "600000");
		List<String> shown = texts(screen);
		// 17700 is what 180000.00 buys at 10.15 in hundreds: 17700 × 10.15 = 179655, while 17800
		// would cost 180670.
		assertTrue(shown.toString(), shown.containsAll(List.of("浦发银行", "9.02", "11.02", "17700", "180000.00")));
		assertEquals("10.15", ProgramStart.editTexts(screen).get(0).getText().toString());
		// An empty quantity is caught before any confirm box.
		assertEquals("请输入委托数量", OrderScreens.order(screen, ORDER_BUTTON, "10.15", "", false));
		// 11.50 is above the 11.02 limit. The box warns and names the Shanghai account A100860001,
		// and the server refuses with the limits.
		assertEquals("委托价格超出涨跌停限制(9.02-11.02)", order(screen, "11.50", "1000", "买入(价格警示)", "A100860001"));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "10.15", "1000", "A100860001"));
		// 180000.00 − 1000 × 10.15 = 169850.00, which buys 16700 (16700 × 10.15 = 169505).
		assertTrue(texts(screen).containsAll(List.of("16700", "169850.00")));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "卖出");
		View holdings = codeBox(screen);
		// 00700 is a Hong Kong holding, which this screen refuses with a toast.
		sell(holdings, "00700");
		assertEquals("业务类型错误(此业务不包括港股通)", ProgramStart.lastToast());
		sell(holdings, "600000");
		assertTrue(texts(screen).containsAll(List.of("浦发银行", "2000")));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "10.20", "500"));
		// Selling 500 of the 2000 leaves 1500, so 2000 is refused and the box warns first.
		assertEquals("可卖数量不足,可卖1500股", order(screen, "10.20", "2000", "卖出数量大于最大可卖"));

		ProgramStart.swipeRight(ProgramStart.find(screen, LoopViewPager.class));  // from the chart back to the list
		ProgramStart.tapText(activity, "持仓");
		// 持仓 opens a popup of queries, and its 委托 lists the day's orders.
		PopupWindow queries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ProgramStart.tap(ProgramStart.findText(queries.getContentView(), "委托").get(0));
		View list = ProgramStart.find(screen, PullToRefreshListView.class);
		// Only the two accepted orders (contracts 1 and 2) are listed, and one of them is a 买入.
		assertEquals(2, ProgramStart.findText(list, "已报").size());
		assertEquals(1, ProgramStart.findText(list, "买入").size());

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "撤单");
		WebView page = ProgramStart.find(ProgramStart.current().GetShowView(), WebView.class);
		// F146 "1" is contract 1, the buy, and the cancel hands its funds back.
		assertTrue(ProgramStart.pageSends(page, "FuncID:200", "[{\"F146\":\"1\"}]").contains("撤单成功,委托1已撤"));
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "买入");
		chooseCode(screen, "600000");
		// The cancelled buy's funds are back: 180000.00 again.
		assertTrue(texts(screen).contains("180000.00"));
		chooseCode(screen, "688999");  // a STAR share at its shown price, in the day's limits; any number from 200
		// The price field's own shown price is sent, with 250 shares.
		assertEquals("您的申请已提交，合同号是:3", order(screen, ProgramStart.editTexts(screen).get(0).getText().toString(), "250"));
	}

	/**
	 * Price and quantity given and the order button tapped: the confirm box shows each of inBox; 确认 tapped,
	 * the server's answer.
	 */
	private static String order(View screen, String price, String quantity, String... inBox) {
		// Each inBox string must show exactly once in the confirm box; the answer is read after
		// 确认.
		OrderScreens.send(screen, ORDER_BUTTON, price, quantity);
		View box = ProgramStart.lastDialog();
		for (String shown : inBox)
			assertEquals(shown, 1, ProgramStart.findText(box, shown).size());
		ProgramStart.tapText(box, "确认");
		return OrderScreens.answer();
	}

	/** The 卖出 of the holding's row in the sell screen's holdings list. */
	private static void sell(View holdings, String code) {
		// The 卖出 is searched only in the code's own row, so another holding's 卖出 is never tapped.
		ProgramStart.tapText((View) ProgramStart.findText(holdings, code).get(0).getParent(), "卖出");
	}
}
