package com.syvitix.JyViewV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 27: the Singapore order screens (V2JySGWtView, rows 新加坡买入/新加坡卖出): a code typed in the search box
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
		ProgramStart.findViews(box, EditText.class).get(0).setText("D05");
		ProgramStart.tap(ProgramStart.findText(box, "进入").get(0));
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("D05", "星展集团", "180000.00")));
		assertEquals("35.48", ProgramStart.editTexts(screen).get(0).getText().toString());

		assertEquals(null, order(activity, "", "100"));
		assertEquals("请输入委托价格", ProgramStart.lastToast());
		assertEquals("可用资金不足,需要354800.00元,可用180000.00元", order(activity, "35.48", "10000"));
		assertEquals("您的申请已提交，合同号是:1", order(activity, "39.00", "1000"));
		assertTrue(texts(screen).contains("141000.00"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "新加坡卖出");
		assertEquals(1379926016, ProgramStart.current().GetViewID());
		box = codeBox(screen, 0);
		ProgramStart.tap(ProgramStart.findText(box, "卖出").stream().filter(t -> t.getText().toString().equals("卖出")).findFirst().get());
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Z74", "新加坡电信", "3000 股")));
		assertEquals("可卖数量不足,可卖3000股", order(activity, "2.97", "4000"));
		assertEquals("您的申请已提交，合同号是:2", order(activity, "2.97", "3000"));
	}

	/** The code field (the screen's index-th text) tapped: the code box that it opens. */
	static View codeBox(View screen, int index) {
		ProgramStart.tap(ProgramStart.findViews(screen, tdxZdyTextView.class).get(index));
		return ProgramStart.dialogs().get(ProgramStart.dialogs().size() - 1).getWindow().getDecorView();
	}

	/** Price and quantity given, the order button tapped and confirmed: the server's answer, or null with no confirm. */
	static String order(TdxAndroidActivity activity, String price, String quantity) {
		View screen = activity.getWindow().getDecorView();
		int before = ProgramStart.dialogs().size();
		ProgramStart.editTexts(screen).get(0).setText(price);
		ProgramStart.editTexts(screen).get(1).setText(quantity);
		ProgramStart.tap(ProgramStart.findViews(screen, tdxButton.class).stream()
				.filter(b -> b.getText().toString().matches("买入|卖出")).findFirst().get());
		if (ProgramStart.dialogs().size() == before)
			return null;
		ProgramStart.confirmMessageBox();
		String answer = ProgramStart.lastMessage();
		ProgramStart.closeMessageBox();
		return answer;
	}

	static List<String> texts(View screen) {
		List<String> all = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			all.add(text.getText());
		return all;
	}
}
