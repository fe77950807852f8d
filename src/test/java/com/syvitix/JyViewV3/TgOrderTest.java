package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.ORDER_BUTTON;
import static com.syvitix.JyViewV3.OrderScreens.chooseCode;
import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.order;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Taiwan order screens (V2JyTgWtView, rows 台股买入/台股卖出 = RunTag tgbuy/tgsell): a code
 * typed in the search box brings its name, price, change and funds; a quantity of none is stopped on the
 * screen; the server refuses part lots and more than the funds buy and numbers an order; the sell side
 * picks from the Taiwan holdings, whose quantity the keyboard's 全仓 fills in, and is refused more than
 * the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class TgOrderTest {
	@Test
	public void ordersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("台股买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1378877440, ProgramStart.current().GetViewID());

		chooseCode(screen, "2317");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("2317", "鸿海", "0.478%", "180000.00")));
		assertEquals("105.0", ProgramStart.editTexts(screen).get(0).getText().toString());

		// A quantity of 0 is stopped on the screen before any confirmation, so it is left
		// unconfirmed to read the message.
		assertEquals("输入的数量无效", order(screen, ORDER_BUTTON, "105.00", "0", false));
		// Only whole lots of 1000 are taken: 1500 passes the screen and is refused by the server.
		assertEquals("买入数量必须是1000的整数倍", order(screen, ORDER_BUTTON, "105.00", "1500", true));
		// 105 × 2000 = 210000, over 180000. 1000 shares cost 105000, which leaves 75000.
		assertEquals("可用资金不足,需要210000.00元,可用180000.00元", order(screen, ORDER_BUTTON, "105.00", "2000", true));
		assertEquals("您的申请已提交，合同号是:1", order(screen, ORDER_BUTTON, "105.00", "1000", true));
		assertTrue(texts(screen).toString(), texts(screen).contains("75000.00"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "台股卖出");
		// The code box of the sell screen lists the holdings, and its 卖出 picks 鸿海.
		ProgramStart.tapText(codeBox(screen), "卖出");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("鸿海", "2000 股")));
		// 2500 exceeds the 2000 held.
		assertEquals("可卖数量不足,可卖2000股", order(screen, ORDER_BUTTON, "105.50", "2500", true));
		// the quantity keyboard's 全仓 fills in the whole holding
		ProgramStart.tap(ProgramStart.editTexts(screen).get(1));
		// The quantity keyboard opens as a popup, found as the application's latest one.
		ProgramStart.tapText(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), "全仓");
		assertEquals("2000", ProgramStart.editTexts(screen).get(1).getText().toString());
		// The quantity is given again, but it is the same 2000 that 全仓 filled in.
		assertEquals("您的申请已提交，合同号是:2", order(screen, ORDER_BUTTON, "105.50", "2000", true));
	}
}
