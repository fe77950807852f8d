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

import standin.server.TradeAccount;

/**
 * Job 27: the UK order screens (V2JyUKWtView2, 英股买入/英股卖出), a copy of the Australian one for the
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

		ProgramStart.tap(ProgramStart.findViews(screen, tdxZdyTextView.class).get(0));
		View box = lastBox();
		ProgramStart.findViews(box, EditText.class).get(0).setText("BARC");
		ProgramStart.idle();
		ProgramStart.tapText(box, "巴克莱银行");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("BARC", "巴克莱银行", "180000.00")));
		assertEquals("2.08", edits(screen).get(0).getText().toString());

		edits(screen).get(0).setText("0");
		edits(screen).get(1).setText("1000");
		ProgramStart.tap(button(screen, "买入"));
		assertEquals("输入的交易价格无效", answer());
		assertEquals("您的申请已提交，合同号是:1", order(screen, "买入", "2.08", "1000"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "英股卖出");
		ProgramStart.tap(ProgramStart.findViews(screen, tdxZdyTextView.class).get(0));
		View list = lastBox();
		assertTrue(ProgramStart.findText(list, "CBA").isEmpty() && ProgramStart.findText(list, "8306").isEmpty());
		ProgramStart.tapText(list, "卖出");
		assertTrue(texts(screen).containsAll(List.of("BARC", "2000 股")));
		assertEquals("您的申请已提交，合同号是:2", order(screen, "卖出", "2.10", "500"));
		assertTrue(texts(screen).toString(), texts(screen).contains("1500 股"));
		assertEquals(62, TradeAccount.order(1).setcode);
		assertEquals(62, TradeAccount.order(2).setcode);
	}

	private static View lastBox() {
		return ProgramStart.dialogs().get(ProgramStart.dialogs().size() - 1).getWindow().getDecorView();
	}

	private static String answer() {
		String answer = ProgramStart.lastMessage();
		ProgramStart.closeMessageBox();
		return answer;
	}

	/** Price and quantity given, the order button tapped and confirmed: the server's answer that is shown. */
	private static String order(View screen, String side, String price, String quantity) {
		edits(screen).get(0).setText(price);
		edits(screen).get(1).setText(quantity);
		ProgramStart.tap(button(screen, side));
		ProgramStart.confirmMessageBox();
		return answer();
	}

	private static tdxButton button(View screen, String text) {
		return ProgramStart.findViews(screen, tdxButton.class).stream()
				.filter(b -> text.equals(b.getText().toString())).findFirst().get();
	}

	private static List<EditText> edits(View screen) {
		return ProgramStart.findViews(screen, EditText.class);
	}

	private static List<String> texts(View screen) {
		List<String> all = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			all.add(text.getText());
		return all;
	}
}
