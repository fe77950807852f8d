package com.syvitix.JyViewV4;

import static com.syvitix.JyViewV3.OrderScreens.ORDER_BUTTON;
import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.enter;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.JyViewV3.OrderScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The one-screen Hong Kong order entry (V4JyGgOnenessWtView, rows 港股同买/港股同卖) behind the
 * trading login: a five-digit code chosen in the search box is found in its market and brings its name,
 * price, what the funds (in HK dollars) buy and the buying power; an empty price is caught, the server refuses more than
 * the funds buy and numbers an order, whose funds are set aside; the sell screen lists the holdings, and
 * the Hong Kong one picked is sold up to what is held.
 */
@RunWith(RobolectricTestRunner.class)
public class HkOnenessOrderTest {
	@Test
	public void hongKongOrdersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("港股同买");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1378353152, ProgramStart.current().GetViewID());

		View box = codeBox(screen);
		enter(box, "00005");
		// 300 is what 20000 buys at 62.85 (about 318), rounded down to a hundred.
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("汇丰控股", "300", "20000.00")));
		assertEquals("62.85", ProgramStart.editTexts(screen).get(0).getText().toString());

		// An empty price is caught before any confirmation.
		assertEquals("请输入委托价格", order(screen, "", "100", false));
		// 62.85 × 1000 = 62850, over 20000.
		assertEquals("可用资金不足,需要62850.00元,可用20000.00元", order(screen, "62.85", "1000", true));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "62.85", "100", true));
		// 6285 is set aside: 20000 − 6285 = 13715, and 13715 / 62.85 (about 218) rounds down to
		// 200.
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("200", "13715.00")));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "港股同卖");
		assertEquals(1378418688, ProgramStart.current().GetViewID());
		box = codeBox(screen);
		// The row is the parent of the 00700 text, so 500 and 卖出 are looked for in that holding's
		// row alone.
		View row = (View) ProgramStart.findText(box, "00700").get(0).getParent();
		assertEquals(1, ProgramStart.findText(row, "500").size());
		ProgramStart.tapText(row, "卖出");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("腾讯控股", "可卖", "500")));
		// 600 exceeds the 500 held.
		assertEquals("可卖数量不足,可卖500股", order(screen, "386.00", "600", true));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "386.00", "500", true));
	}

	/** Price and quantity given and the order button tapped (and the confirmation, with the code, confirmed): the answer shown. */
	private static String order(View screen, String price, String quantity, boolean confirmed) {
		// Unconfirmed orders go through the shared helper, which returns the screen's message or
		// toast.
		if (!confirmed)
			return OrderScreens.order(screen, ORDER_BUTTON, price, quantity, false);
		OrderScreens.send(screen, ORDER_BUTTON, price, quantity);
		View confirm = ProgramStart.lastDialog();
		// The confirmation must carry the code: 证券代码: appears inside the 证券名称 text.
		assertTrue(ProgramStart.findText(confirm, "证券名称").get(0).getText().toString().contains("证券代码:"));
		// This box is confirmed through its 确认 text.
		ProgramStart.tapText(confirm, "确认");
		return OrderScreens.answer();
	}
}
