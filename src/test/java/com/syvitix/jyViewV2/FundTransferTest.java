package com.syvitix.jyViewV2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Transfers between the account's fund accounts. A transfer (V2JyZJDBView) to the account it comes from is
 * refused on the screen; to the auxiliary account, confirmed, it moves the money; collecting
 * (V2JyZjgjView) with a wrong fund password is refused by the server, with the right one it brings the
 * auxiliary account's funds back to the main one.
 */
@RunWith(RobolectricTestRunner.class)
public class FundTransferTest {
	@Test
	public void fundsMoveBetweenFundAccounts() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("资金调拨");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1343881216, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// Both the from and the to account start as the main account, which is why the first
		// transfer is refused.
		assertEquals(2, ProgramStart.findText(screen, "主-10086001工商银行").size());
		assertEquals(1, ProgramStart.findText(screen, "180000.00").size());
		ProgramStart.find(screen, EditText.class).setText("10000");
		// null: the refusal comes on the screen, before any confirm.
		assertEquals("转入账号不要与转出账号相同", send(screen, "确     定", null));

		// The second match is the to-account selector.
		ProgramStart.tap(ProgramStart.findText(screen, "主-10086001工商银行").get(1));
		View accounts = ProgramStart.lastDialog();
		ProgramStart.tap(ProgramStart.findText(accounts, "辅-10086002建设银行").get(0));
		assertEquals("资金调拨成功,从10086001转到10086002金额10000.00元",
				send(screen, "确     定", "您确定将10086001的资金10000元转移到10086002吗?"));
		// 180000 − 10000 = 170000.
		assertEquals(1, ProgramStart.findText(screen, "170000.00").size());

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "资金归集");
		assertEquals(1, ProgramStart.findText(screen, "(主)10086001工商银行").size());
		// Collecting moves every fund account's money to 10086001.
		String confirm = "您确定将所有资金账号上的资金转移到账号10086001吗?";
		ProgramStart.find(screen, EditText.class).setText("111111");
		// A wrong fund password passes the screen and the confirm, and the server refuses it.
		assertEquals("资金密码错误", send(screen, "资金归集", confirm));
		ProgramStart.find(screen, EditText.class).setText("654321");
		assertEquals("资金归集完成,共40000.00元转入10086001", send(screen, "资金归集", confirm));
		// 170000 + 40000 = 210000; the 40000 includes the 10000 moved above.
		assertEquals(1, ProgramStart.findText(screen, "210000.00").size());
	}

	/** The button tapped, the confirm (when asked) confirmed: the message that answers, closed. */
	private static String send(View screen, String button, String confirm) {
		// Buttons are matched on their exact text, with the spaces of 确     定; get fails when none
		// matches.
		ProgramStart.tap(ProgramStart.findAll(screen, tdxButton.class).stream()
				.filter(b -> b.getText().toString().equals(button)).findFirst().get());
		// No confirm is asked when the screen itself refuses.
		if (confirm != null) {
			assertEquals(confirm, ProgramStart.lastMessage());
			ProgramStart.confirmMessageBox();
		}
		String answer = ProgramStart.lastMessage();
		ProgramStart.closeMessageBox();
		return answer;
	}
}
