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
 * The other outside markets' order screens (V2JyOtherOutsideWtView, rows 其它境外买入/其它境外卖出):
 * the market chosen (日股 at first, then 新加坡股), a code of it typed in the search box brings its name and
 * price; an order without a quantity is stopped on the screen, one within the funds is numbered; a sell
 * lists that market's holdings only, and is numbered too.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideOrderTest {
	@Test
	public void outsideOrdersGoToTheChosenMarket() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("其它境外买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1379991552, ProgramStart.current().GetViewID());
		// The market has to be picked before the code, so the search box looks in Singapore.
		chooseSingapore(activity);

		// On this screen the code field is the second tdxZdyTextView.
		View box = codeBox(screen, 1);
		enter(box, "D05");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("新加坡股", "D05", "星展集团", "180000.00")));
		assertEquals("35.48", ProgramStart.editTexts(screen).get(0).getText().toString());

		// With the quantity empty no box opens, so order() gives null and the screen's toast is
		// checked next.
		assertEquals(null, order(screen, "35.48", ""));
		assertEquals("请输入委托数量", ProgramStart.lastToast());
		assertEquals("您的申请已提交，合同号是:1", order(screen, "35.50", "500"));
		// 180000 − 35.50 × 500 = 162250.
		assertTrue(texts(screen).contains("162250.00"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "其它境外卖出");
		assertEquals(1380057088, ProgramStart.current().GetViewID());
		// The sell screen shows 日股 again, so Singapore is chosen once more.
		chooseSingapore(activity);
		box = codeBox(screen, 1);
		// The sell list holds only the chosen market's holdings, and the Shanghai one must be
		// absent.
		assertEquals(0, ProgramStart.findText(box, "浦发银行").size());
		// Only a view whose text is exactly 卖出 is tapped. Longer texts holding 卖出 are passed over.
		ProgramStart.tap(ProgramStart.findText(box, "卖出").stream().filter(t -> t.getText().toString().equals("卖出")).findFirst().get());
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Z74", "新加坡电信", "3000 股")));
		// 1000 is within the 3000 held.
		assertEquals("您的申请已提交，合同号是:2", order(screen, "2.97", "1000"));
	}

	/** The market field tapped and 新加坡股 picked from its list. */
	private static void chooseSingapore(TdxAndroidActivity activity) {
		ProgramStart.tapText(activity, "日股");
		ProgramStart.tap(ProgramStart.findText(ProgramStart.lastDialog(), "新加坡股").get(0));
	}
}
