/*
 * Runs the AG unity buy screen from the trading start, then its sell screen. OrderScreens' helpers
 * choose the code, fill price and quantity, tap the button and confirm, and the order button's
 * label names the channel the chosen code picked. Contract numbers count up across both screens.
 */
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

/**
 * The A-share unity order screens (V2JyAgUnityWtView, ggagtbuy/ggagtsell): the code chosen picks
 * the channel (a Shenzhen B share, bought with the Hong Kong dollar funds; a Shenzhen share through the
 * Connect, with the yuan funds), and the sell screen's holdings list gives the code to sell.
 */
@RunWith(RobolectricTestRunner.class)
public class AgUnityOrderTest {
	@Test
	public void theCodeChoosesTheChannelAndItsFunds() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("AG通买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1380122624, ProgramStart.current().GetViewID());
		// With no code chosen there is no channel yet, so 买入 only brings the initialisation error,
		// which is closed before the code box is used.
		ProgramStart.tap(button(screen, "买入"));
		assertEquals("业务类型初始化错误!", ProgramStart.lastMessage());
		ProgramStart.closeMessageBox();

		chooseCode(screen, "200999");
		List<String> shown = texts(screen);
		assertTrue(shown.toString(), shown.containsAll(List.of("样本B", "4.680", "5.720", "20000.00", "3800")));
		// 5000 at 5.230 needs 26150.00, more than the 20000.00 funds shown, so the server refuses
		// it; 1000 needs 5230.00 and is accepted.
		assertEquals("可用资金不足,需要26150.00元,可用20000.00元", order(screen, "B股买入", "5.230", "5000", true));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "B股买入", "5.230", "1000", true));

		// Choosing 000001 changes the button to 深股通买入 and the funds shown to 180000.00.
		chooseCode(screen, "000001");
		shown = texts(screen);
		assertTrue(shown.toString(), shown.containsAll(List.of("平安银行", "180000.00")));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "深股通买入", "11.61", "100", true));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "AG通卖出");
		View holdings = codeBox(screen);
		assertTrue(ProgramStart.findText(holdings, "900999").size() == 1 && ProgramStart.findText(holdings, "600000").size() == 1);
		// The row is found by its code text because the list also holds 900999 and 600000.
		android.view.ViewGroup row = (android.view.ViewGroup) ProgramStart.findText(holdings, "000001").get(0).getParent();
		// The row's last child is its sell control; tapping it fills in the name, the code and the
		// 1000 held.
		ProgramStart.tap(row.getChildAt(row.getChildCount() - 1));
		assertTrue(texts(screen).containsAll(List.of("平安银行", "000001", "1000")));
		assertEquals("您的申请已提交，合同号是:3", order(screen, "深股通卖出", "11.61", "500", true));
	}
}
