package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.enter;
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

/**
 * The Singapore order screens (V2JySGWtView, rows 新加坡买入/新加坡卖出): a code typed in the search box
 * brings its name, price and buying power; an order without a price is stopped on the screen, one beyond the
 * funds is refused by the server, one within them (the market sets no daily limits) is numbered and its funds
 * set aside; a sell picks the holding from the list of what can be sold, and more than it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SgOrderTest {
	@Test
	public void singaporeOrdersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("新加坡买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1379467264, ProgramStart.current().GetViewID());

		View box = codeBox(screen, 0);
		enter(box, "D05");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("D05", "星展集团", "180000.00")));
		assertEquals("35.48", ProgramStart.editTexts(screen).get(0).getText().toString());

		// With the price empty no box opens: null comes back, and the toast asks for a price.
		assertEquals(null, order(screen, "", "100"));
		assertEquals("请输入委托价格", ProgramStart.lastToast());
		// 35.48 × 10000 = 354800, over the 180000 available.
		assertEquals("可用资金不足,需要354800.00元,可用180000.00元", order(screen, "35.48", "10000"));
		// 39.00 lies above the shown 35.48 and is still taken, since no daily limit applies. 39 ×
		// 1000 = 39000 is set aside.
		assertEquals("您的申请已提交，合同号是:1", order(screen, "39.00", "1000"));
		// 180000 − 39000 = 141000.
		assertTrue(texts(screen).contains("141000.00"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "新加坡卖出");
		assertEquals(1379926016, ProgramStart.current().GetViewID());
		box = codeBox(screen, 0);
		// The exact 卖出 text is the row's sell button, not a longer label containing it.
		ProgramStart.tap(ProgramStart.findText(box, "卖出").stream().filter(t -> t.getText().toString().equals("卖出")).findFirst().get());
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Z74", "新加坡电信", "3000 股")));
		// 4000 exceeds the 3000 held. Selling exactly 3000 is then accepted.
		assertEquals("可卖数量不足,可卖3000股", order(screen, "2.97", "4000"));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "2.97", "3000"));
	}
}
