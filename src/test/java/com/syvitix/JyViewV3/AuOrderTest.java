package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.answer;
import static com.syvitix.JyViewV3.OrderScreens.button;
import static com.syvitix.JyViewV3.OrderScreens.codeBox;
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
 * The Australian order screen (V2JyAUWtView, 澳股卖出) behind the trading login: the code field lists
 * the holdings of the Australian market (67) alone; a holding chosen brings its name, price and what can be
 * sold; more than that is refused by the server; a sale of all of it is
 * numbered, and the holding leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AuOrderTest {
	@Test
	public void australianSaleIsCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("澳股卖出");
		View screen = activity.getWindow().getDecorView();
		assertTrue(ProgramStart.current() instanceof V2JyAUWtView);

		View list = codeBox(screen);
		// Only the Australian holding is listed, CBA exactly once; 8306 and BARC belong to other
		// markets.
		assertEquals(List.of("CBA"), ProgramStart.findText(list, "CBA").stream().map(t -> t.getText().toString()).toList());
		assertTrue(ProgramStart.findText(list, "8306").isEmpty() && ProgramStart.findText(list, "BARC").isEmpty());
		// CBA's is the only row, so its 卖出 is the one tapped.
		ProgramStart.tapText(list, "卖出");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("CBA", "澳洲联邦银行", "300 股")));
		assertEquals("126.1", ProgramStart.editTexts(screen).get(0).getText().toString());

		// 400 is more than the 300 held. The screen passes it on after the confirmation, and the
		// server refuses it.
		ProgramStart.editTexts(screen).get(1).setText("400");
		ProgramStart.tap(button(screen, "卖出"));
		ProgramStart.confirmMessageBox();
		assertEquals("可卖数量不足,可卖300股", answer());

		// Both fields are set again for a sale of all 300.
		ProgramStart.editTexts(screen).get(0).setText("126.1");
		ProgramStart.editTexts(screen).get(1).setText("300");
		ProgramStart.tap(button(screen, "卖出"));
		ProgramStart.confirmMessageBox();
		assertEquals("您的申请已提交，合同号是:1", answer());
		TradeAccount.Order sold = TradeAccount.order(1);
		// Order 1 is stored as a sale on setcode 67, the Australian market.
		assertEquals(67, sold.setcode);
		assertEquals(TradeAccount.SELL, sold.side);
		// Sold out, CBA leaves the code field's list.
		assertTrue(ProgramStart.findText(codeBox(screen), "CBA").isEmpty());
	}
}
