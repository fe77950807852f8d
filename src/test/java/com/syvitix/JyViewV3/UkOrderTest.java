package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.button;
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
 * The UK order screens (V2JyUKWtView2, 英股买入/英股卖出), a copy of the Australian one for the
 * UK market (62, "UK"): a security found in the search list and tapped is bought, a price of 0 is stopped
 * by the screen; the sell list holds the UK holding alone, and what can be sold drops by what is ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class UkOrderTest {
	@Test
	public void ukOrdersGoToTheUkMarket() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("英股买入");
		View screen = activity.getWindow().getDecorView();
		assertTrue(ProgramStart.current() instanceof V2JyUKWtView2);

		View box = codeBox(screen);
		// The search list fills only after idle(), so the name is tapped after it.
		ProgramStart.editTexts(box).get(0).setText("BARC");
		ProgramStart.idle();
		ProgramStart.tapText(box, "巴克莱银行");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("BARC", "巴克莱银行", "180000.00")));
		assertEquals("2.08", ProgramStart.editTexts(screen).get(0).getText().toString());

		// A price of 0 is stopped by the screen, so it is left unconfirmed to read its message.
		assertEquals("输入的交易价格无效", order(screen, "买入", "0", "1000", false));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "买入", "2.08", "1000", true));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "英股卖出");
		View list = codeBox(screen);
		// Holdings of other markets, CBA and 8306, must not be in the UK sell list.
		assertTrue(ProgramStart.findText(list, "CBA").isEmpty() && ProgramStart.findText(list, "8306").isEmpty());
		ProgramStart.tapText(list, "卖出");
		assertTrue(texts(screen).containsAll(List.of("BARC", "2000 股")));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "卖出", "2.10", "500", true));
		// Sellable shares drop by what was ordered: 2000 − 500 = 1500.
		assertTrue(texts(screen).toString(), texts(screen).contains("1500 股"));
		// Both the buy and the sell carry the UK market, 62.
		assertEquals(62, TradeAccount.order(1).setcode);
		assertEquals(62, TradeAccount.order(2).setcode);
	}
}
