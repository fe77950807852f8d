package com.syvitix.jyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV3.LoopViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Bank to broker and back (UIJyYzzzScrollView): an empty amount is refused on the screen,
 * more than the bank holds by the server; a confirmed transfer moves the money, so that the broker side
 * then offers more to take out; the history page (zzcx.html, through its bridge) lists the transfers;
 * the bank balance screen shows what the bank holds after them; a choice list (选择银行) opened without
 * button texts still offers its choices.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest {
	@Test
	public void transfersMoveTheMoney() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("银证转账");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1363148800, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		List<ScrollView> pages = ProgramStart.findAll(ProgramStart.find(screen, LoopViewPager.class), ScrollView.class);
		assertEquals(1, ProgramStart.findText(pages.get(0), "01工商银行").size());
		assertEquals(1, ProgramStart.findText(pages.get(1), "180000.00").size());

		ProgramStart.tap(ProgramStart.find(pages.get(0), tdxButton.class));
		assertEquals("请输入金额且不小于0元", ProgramStart.lastMessage());
		ProgramStart.closeMessageBox();
		assertEquals("银行余额不足", transfer(pages.get(0), "60000", "您确定要转入资金60000 元吗？"));
		assertEquals("银行转证券成功,金额50000.00元,流水号1", transfer(pages.get(0), "50000", "您确定要转入资金50000 元吗？"));

		ProgramStart.tapText(activity, "证券转银行");
		ProgramStart.drawFrame(activity);
		assertEquals(1, ProgramStart.findText(pages.get(1), "230000.00").size());
		assertEquals("证券转银行成功,金额20000.00元,流水号2", transfer(pages.get(1), "20000", "您确定要转出资金20000 元吗？"));
		assertEquals(1, ProgramStart.findText(pages.get(1), "210000.00").size());

		ProgramStart.tapText(activity, "转账查询");
		String history = ProgramStart.pageSends(ProgramStart.find(screen, WebView.class), "FuncID:902", "[]");
		assertTrue(history, history.contains("\"2\",\"1\",\"证券转银行\",\"20000.00\"")
				&& history.contains("\"1\",\"0\",\"银行转证券\",\"50000.00\""));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "银行余额");
		assertEquals(1342767104, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		ProgramStart.tapText(activity, "查询");
		assertEquals(1, ProgramStart.findText(screen, "20000.00").size());

		// a choice list opened without button texts shows its choices, and a tapped one is reported
		int[] chosen = {-1};
		ProgramStart.current().tdxListViewDialog(1, "选择银行", "[\"01工商银行\",\"02建设银行\"]", null, row -> chosen[0] = row);
		ProgramStart.idle();
		ProgramStart.tap(ProgramStart.findText(ProgramStart.lastDialog(), "02建设银行").get(0));
		assertEquals(1, chosen[0]);
	}

	/** amount typed on the transfer page and its button tapped; the confirm asked, confirmed: the server's answer. */
	private static String transfer(View page, String amount, String confirm) {
		ProgramStart.find(page, EditText.class).setText(amount);
		ProgramStart.tap(ProgramStart.find(page, tdxButton.class));
		assertEquals(confirm, ProgramStart.lastMessage());
		ProgramStart.confirmMessageBox();
		String answer = ProgramStart.lastMessage();
		ProgramStart.closeMessageBox();
		return answer;
	}
}
