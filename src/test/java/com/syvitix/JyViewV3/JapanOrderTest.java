package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.button;
import static com.syvitix.JyViewV3.OrderScreens.chooseCode;
import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.order;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.TradeAccount;

/**
 * The Japanese order screen (V2JyJapanWtView, 日股买入) behind the trading login: a code typed in
 * the search box lists the security of the Tokyo market (60, "JP"), entered it brings its name, price and
 * buying power; an order without a quantity is stopped by the screen, one beyond the funds is refused by
 * the server, a good one is numbered and its funds set aside; 日股卖出 takes a typed code for the sale.
 */
@RunWith(RobolectricTestRunner.class)
public class JapanOrderTest {
	/**
	 * Every amount here follows from the price: 1512.5 × 200 = 302500 is refused against 180000.
	 * After 1512.5 × 100 = 151250 is set aside, 28750 is left.
	 */
	@Test
	public void japaneseOrdersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("日股买入");
		View screen = activity.getWindow().getDecorView();
		assertTrue(ProgramStart.current() instanceof V2JyJapanWtView);

		View box = codeBox(screen);
		// The search list fills only after idle(), so the JP row is counted after it.
		ProgramStart.editTexts(box).get(0).setText("8306");
		ProgramStart.idle();
		// Exactly one JP row: the code must match a single Tokyo security.
		assertEquals(1, ProgramStart.findText(box, "JP").size());
		ProgramStart.tap(ProgramStart.findText(box, "进入").get(0));
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("8306", "三菱日联", "180000.00")));
		// The price field is filled on entry and is shown as 1512.5, with no trailing zero.
		assertEquals("1512.5", ProgramStart.editTexts(screen).get(0).getText().toString());

		ProgramStart.tap(button(screen, "买入"));
		// With the quantity empty the screen stops the order with a toast, and no box opens.
		assertEquals("请输入委托数量", ProgramStart.lastToast());
		assertEquals("可用资金不足,需要302500.00元,可用180000.00元", order(screen, "买入", "1512.5", "200", true));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "买入", "1512.5", "100", true));
		// 180000 − 1512.5 × 100 = 28750 remains available.
		assertTrue(texts(screen).contains("28750.00"));
		TradeAccount.Order placed = TradeAccount.order(1);
		// 60 is the Tokyo market that the order is sent under.
		assertEquals(60, placed.setcode);
		assertEquals(TradeAccount.BUY, placed.side);

		// the sell list takes a typed code as it is (Japanese codes only)
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "日股卖出");
		chooseCode(screen, "8306");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("三菱日联", "500 股")));
		// The whole 500-share holding is sold. The number goes on to 2, so numbering runs across
		// the buy and sell screens.
		assertEquals("您的申请已提交，合同号是:2", order(screen, "卖出", "1520", "500", true));
		assertEquals(60, TradeAccount.order(2).setcode);
	}
}
