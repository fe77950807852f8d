package com.syvitix.JyViewV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 27: the Taiwan order screens (V2JyTgWtView, rows 台股买入/台股卖出 = RunTag tgbuy/tgsell): a code
 * typed in the search box brings its name, price, change and funds; a quantity of none is stopped on the
 * screen; the server refuses part lots and more than the funds buy and numbers an order; the sell side
 * picks from the Taiwan holdings and is refused more than the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class TgOrderTest {
	@Test
	public void ordersAreCheckedAndNumbered() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("台股买入");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1378877440, ProgramStart.current().GetViewID());

		ProgramStart.tap(ProgramStart.findViews(screen, tdxZdyTextView.class).get(0));
		View box = ProgramStart.dialogs().get(ProgramStart.dialogs().size() - 1).getWindow().getDecorView();
		ProgramStart.findViews(box, EditText.class).get(0).setText("2317");
		ProgramStart.tapText(box, "进入");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("2317", "鸿海", "0.478%", "180000.00")));
		assertEquals("105.0", ProgramStart.editTexts(screen).get(0).getText().toString());

		assertEquals("输入的数量无效", order(activity, "105.00", "0"));
		assertEquals("买入数量必须是1000的整数倍", order(activity, "105.00", "1500"));
		assertEquals("可用资金不足,需要210000.00元,可用180000.00元", order(activity, "105.00", "2000"));
		assertEquals("您的申请已提交，合同号是:1", order(activity, "105.00", "1000"));
		assertTrue(texts(screen).toString(), texts(screen).contains("75000.00"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "台股卖出");
		ProgramStart.tap(ProgramStart.findViews(screen, tdxZdyTextView.class).get(0));
		box = ProgramStart.dialogs().get(ProgramStart.dialogs().size() - 1).getWindow().getDecorView();
		ProgramStart.tapText(box, "卖出");
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("鸿海", "2000 股")));
		assertEquals("可卖数量不足,可卖2000股", order(activity, "105.50", "2500"));
		assertEquals("您的申请已提交，合同号是:2", order(activity, "105.50", "2000"));
	}

	/** Price and quantity given, the order button tapped (and confirmed where it asks): the message shown. */
	private static String order(TdxAndroidActivity activity, String price, String quantity) {
		View screen = activity.getWindow().getDecorView();
		ProgramStart.editTexts(screen).get(0).setText(price);
		ProgramStart.editTexts(screen).get(1).setText(quantity);
		ProgramStart.tap(ProgramStart.findViews(screen, com.syvitix.javaControl.tdxButton.class).stream()
				.filter(b -> b.getText().toString().matches("买入|卖出")).findFirst().get());
		if (ProgramStart.lastMessage().startsWith("操作类别"))
			ProgramStart.confirmMessageBox();
		String answer = ProgramStart.lastMessage();
		ProgramStart.closeMessageBox();
		return answer;
	}

	private static List<String> texts(View screen) {
		List<String> all = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			all.add(text.getText());
		return all;
	}
}
