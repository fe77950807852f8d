package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.ORDER_BUTTON;
import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.enter;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Hong Kong order screens (V2JyGgWtView2, rows 港股买入/港股卖出) behind the trading login: a
 * Shanghai code is refused, a Hong Kong code chosen in the search box brings its name, price, what the
 * funds (in HK dollars) buy and the buying power; an empty price is caught, the server refuses more than the funds buy
 * and numbers an order, whose funds are set aside; the sell screen lists the Hong Kong holding, refuses
 * more than it and numbers the sale; a price of a lone decimal point stepped down stays as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class HkOrderTest {
	@Test
	public void hongKongOrdersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("港股买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1377107968, ProgramStart.current().GetViewID());

		View box = codeBox(screen);
		enter(box, "600000");
		// 600000 is a Shanghai code, refused with a toast.
		assertEquals("业务类型错误(此业务针对港股交易)", ProgramStart.lastToast());
		enter(box, "00005");
		// 300 is what 20000.00 buys at 62.85: 300 × 62.85 = 18855, while 400 would cost 25140.
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("汇丰控股", "300", "20000.00")));
		assertEquals("62.85", ProgramStart.editTexts(screen).get(0).getText().toString());

		// An empty price is caught before any confirmation.
		assertEquals("请输入委托价格", order(screen, "", "100", false));
		// 1000 × 62.85 = 62850.00 exceeds 20000.00.
		assertEquals("可用资金不足,需要62850.00元,可用20000.00元", order(screen, "62.85", "1000", true));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "62.85", "100", true));
		// 20000.00 − 100 × 62.85 = 13715.00, which buys 200 (200 × 62.85 = 12570).
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("200", "13715.00")));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "港股卖出");
		assertEquals(1377173504, ProgramStart.current().GetViewID());
		box = codeBox(screen);
		// The list's heading and 00700's 500 shares.
		assertTrue(ProgramStart.findText(box, "以下为可卖出的股份信息").size() == 1 && ProgramStart.findText(box, "500").size() == 1);
		ProgramStart.tapText((View) ProgramStart.findText(box, "00700").get(0).getParent(), "卖出");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("腾讯控股", "可卖", "500")));
		// 600 is more than the 500 held.
		assertEquals("可卖数量不足,可卖500股", order(screen, "386.00", "600", true));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "386.00", "500", true));

		// a lone decimal point in the price and the price's down step tapped: the price stays as typed
		EditText price = ProgramStart.editTexts(screen).get(0);
		price.setText(".");
		ProgramStart.tap(((View) price.getParent()).findViewById(1));
		assertEquals(".", price.getText().toString());
	}

	/** Price and quantity given and the order button tapped (and the confirmation, with the code, confirmed): the answer shown. */
	private static String order(View screen, String price, String quantity, boolean confirmed) {
		// An order the screen catches shows no confirmation, so its message is returned as is.
		// Otherwise the confirmation must name the code before it is confirmed.
		if (!confirmed)
			return OrderScreens.order(screen, ORDER_BUTTON, price, quantity, false);
		OrderScreens.send(screen, ORDER_BUTTON, price, quantity);
		assertTrue(ProgramStart.lastMessage(), ProgramStart.lastMessage().contains("证券代码:"));
		ProgramStart.confirmMessageBox();
		return OrderScreens.answer();
	}
}
