package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV3.OrderScreens.codeBox;
import static com.syvitix.JyViewV3.OrderScreens.order;
import static com.syvitix.JyViewV3.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The US order screens (V2JyMgWtView2, rows 美股买入/美股卖出 = RunTag mgbuy/mgsell): an order
 * without a code is stopped on the screen; a code picked from the search list brings its name, price,
 * US dollar funds and what they buy; the server refuses more than the funds buy and numbers an order; the sell
 * side picks from the holdings and is refused more than the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class UsOrderTest {
	@Test
	public void ordersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("美股买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1377370112, ProgramStart.current().GetViewID());

		// Ordering before any code opens a message box, not a toast. It is closed so later dialog
		// counts start clean.
		ProgramStart.tapText(activity, "买入");
		assertEquals("请挑选股票后再进行交易操作.", ProgramStart.lastMessage());
		ProgramStart.closeMessageBox();

		View box = codeBox(screen);
		ProgramStart.findViews(box, EditText.class).get(0).setText("AAPL");
		ProgramStart.idle();
		// The row's parent is tapped so that the whole search row is chosen.
		ProgramStart.tap((View) row(box, "AAPL").getParent());
		// 15 is what 3000.00 buys at 191.2: 3000 / 191.2 = 15.69, rounded down.
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("AAPL", "苹果", "15", "3000.00")));
		assertEquals("191.2", ProgramStart.editTexts(screen).get(0).getText().toString());

		// 191.2 × 20 = 3824, over 3000. 10 shares cost 1912, which leaves 1088.
		assertEquals("可用资金不足,需要3824.00元,可用3000.00元", order(screen, "191.20", "20"));
		assertEquals("您的申请已提交，合同号是:1", order(screen, "191.20", "10"));
		assertTrue(texts(screen).toString(), texts(screen).contains("1088.00"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "美股卖出");
		box = codeBox(screen);
		ProgramStart.tapText(box, "卖出");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("苹果", "30")));
		// 40 exceeds the 30 held.
		assertEquals("可卖数量不足,可卖30股", order(screen, "191.20", "40"));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "192.00", "30"));
	}

	/** The search list's row text (not the typed input) that shows text. */
	private static TextView row(View box, String text) {
		// The typed AAPL in the search field also matches, so EditTexts are skipped.
		return ProgramStart.findText(box, text).stream().filter(t -> !(t instanceof EditText)).findFirst().get();
	}
}
