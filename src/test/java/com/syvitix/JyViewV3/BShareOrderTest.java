package com.syvitix.JyViewV3;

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

/**
 * The B-share order screens (V2JwBgAndHgtWtView under TM_BGMR/TM_BGMC): a Shanghai B share is
 * bought with the account's US dollar funds, within its day's limits; the sell screen's code field lists
 * the B-share holdings, and the one picked is sold, no more than is held; the price and quantity fields
 * take their input from their own keyboards (the quantity's with its presets), whose confirm key sends.
 */
@RunWith(RobolectricTestRunner.class)
public class BShareOrderTest {
	@Test
	public void bSharesAreBoughtInTheirCurrencyAndSoldFromTheHoldings() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("B股买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1377239040, ProgramStart.current().GetViewID());

		chooseCode(screen, "900999");
		List<String> shown = texts(screen);
		// Limits 0.450–0.550 and US dollar funds 3000.00. 5800 is what these buy at 0.512 in
		// hundreds: 5800 × 0.512 = 2969.6, while 5900 would cost 3020.8.
		assertTrue(shown.toString(), shown.containsAll(List.of("示例B股", "0.450", "0.550", "3000.00", "5800")));
		assertEquals("0.512", ProgramStart.editTexts(screen).get(0).getText().toString());

		// 0.600 is above the 0.550 limit.
		assertEquals("委托价格超出涨跌停限制(0.450-0.550)", order(screen, "0.600", "1000"));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "0.512", "1000"));
		// 3000.00 − 1000 × 0.512 = 2488.00, which buys 4800 (4800 × 0.512 = 2457.6).
		assertTrue(texts(screen).containsAll(List.of("2488.00", "4800")));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "B股卖出");
		View holdings = codeBox(screen);
		assertEquals(1, ProgramStart.findText(holdings, "900999").size());
		// Only B-share holdings are listed, so 600000 is absent.
		assertTrue(ProgramStart.findText(holdings, "600000").isEmpty());
		ProgramStart.tapText(holdings, "卖出");
		shown = texts(screen);
		assertTrue(shown.toString(), shown.containsAll(List.of("示例B股", "900999", "5000")));
		// 6000 is more than the 5000 held.
		assertEquals("可卖数量不足,可卖5000股", order(screen, "0.510", "6000"));
		// the price typed on the price field's keyboard; half the shares from the quantity keyboard, sent with its key
		ProgramStart.tap(ProgramStart.editTexts(screen).get(0));
		View keys = keyboard(activity);
		// The price keyboard has no 半仓; that preset is the quantity keyboard's.
		assertTrue(ProgramStart.findText(keys, "半仓").isEmpty());
		// 清空 first clears the shown 0.512, and 0.505 is then typed.
		for (String key : new String[] {"清空", "0", ".", "5", "0", "5"})
			ProgramStart.tapText(keys, key);
		assertEquals("0.505", ProgramStart.editTexts(screen).get(0).getText().toString());
		ProgramStart.tap(ProgramStart.editTexts(screen).get(1));
		keys = keyboard(activity);
		ProgramStart.tapText(keys, "半仓");
		// 半仓 of the 5000 held gives 2500.
		assertEquals("2500", ProgramStart.editTexts(screen).get(1).getText().toString());
		ProgramStart.tapText(keys, "确定");
		// 确定 sends, and the confirmation names the code, the price and the quantity.
		assertTrue(ProgramStart.lastMessage(), ProgramStart.lastMessage().matches("(?s).*900999.*0\\.505.*2500股.*"));
		ProgramStart.confirmMessageBox();
		// The refused orders took no number, so this one is 2.
		assertEquals("您的申请已提交，合同号是:2", ProgramStart.lastMessage());
	}

	/** The keyboard that shows for the field tapped. */
	private static View keyboard(TdxAndroidActivity activity) {
		// The latest popup is the keyboard of the field tapped last.
		return org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
	}
}
