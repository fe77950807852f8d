package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.javaList.ItemMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Linked trade accounts: a trading login made while the account centre is logged in offers
 * to link the account to the user's phone and links it; the account management lists it under the
 * user's linked accounts until the user unlinks it, when it is a local account again.
 */
@RunWith(RobolectricTestRunner.class)
public class YhtLinkTest {
	@Test
	public void tradeLoginLinksTheAccount() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		// Logged in before the trading login, so the trading login is offered for linking. The
		// masked phone line below shows that offer.
		ProgramStart.loginAccountCentre(activity);

		ProgramStart.tapText(activity, "交易");
		ProgramStart.tapText(activity, "沪股通买入");
		// The offer shows the phone 13800138000 with its middle four digits hidden.
		assertEquals(1, ProgramStart.findText(screen, "关联手机号138****8000").size());
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "账号管理");
		assertEquals(1, ProgramStart.findText(screen, "13800138000").size());
		assertEquals(1, ProgramStart.findText(screen, "示例机构1").size());
		assertEquals(1, ProgramStart.findText(screen, "解除").size());

		// 解除 sits behind the row's swipe menu, so the row is swiped left before 解除 can be tapped.
		ProgramStart.swipeLeft(ProgramStart.find(screen, ItemMenuView.class));
		ProgramStart.tapText(activity, "解除");
		assertEquals(1, ProgramStart.findText(ProgramStart.lastDialog(), "是否解除关联:10086001").size());
		ProgramStart.confirmMessageBox();
		// Unlinked, the institution stays listed as a local account, offering 删除 where it offered
		// 解除.
		assertEquals(1, ProgramStart.findText(screen, "示例机构1").size());
		assertTrue(ProgramStart.findText(screen, "解除").isEmpty());
		assertEquals(1, ProgramStart.findText(screen, "删除").size());
	}
}
