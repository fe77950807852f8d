package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.chooseCode;
import static com.syvitix.JyViewV3.OrderScreens.order;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Shanghai Connect order screens (V2JwBgAndHgtWtView) behind the trading login: a code
 * chosen in the search box brings its name, the day's limits, the price and what the funds buy; an order
 * is confirmed and the server answers with its number, its funds set aside; the server refuses a price
 * outside the limits, more than the funds buy and more than the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderTest {
	@Test
	public void ordersAreCheckedNumberedAndSetAside() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("沪股通买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1377239040, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());

		chooseCode(screen, "600000");
		List<String> shown = texts(screen);
		// 9.02 and 11.02 are the day's limits. 17700 is 180000 / 10.15 rounded down to a hundred.
		assertTrue(shown.toString(), shown.containsAll(List.of("浦发银行", "9.02", "11.02", "180000.00", "17700")));
		assertEquals("10.15", ProgramStart.editTexts(screen).get(0).getText().toString());

		// 11.50 is above the upper limit 11.02, so the server refuses it.
		assertEquals("委托价格超出涨跌停限制(9.02-11.02)", order(screen, "11.50", "1000"));
		// 10.15 × 20000 = 203000, over 180000.
		assertEquals("可用资金不足,需要203000.00元,可用180000.00元", order(screen, "10.15", "20000"));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "10.15", "1000"));
		// 180000 − 10150 = 169850. 169850 / 10.15 rounded down to a hundred gives 16700.
		assertTrue(texts(screen).containsAll(List.of("169850.00", "16700")));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "沪股通卖出");
		chooseCode(screen, "600000");
		assertTrue(texts(screen).contains("2000"));
		// 2500 exceeds the 2000 held. Selling all 2000 is then accepted.
		assertEquals("可卖数量不足,可卖2000股", order(screen, "10.15", "2500"));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "10.20", "2000"));
	}
}
