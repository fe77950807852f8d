package com.syvitix.jyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Trading locks itself once the user has been away for the lock time; a gated item then
 * asks for the trade password (a wrong one is refused) and goes on once unlocked. The account management
 * lists the saved account, quits all trading logins and deletes the saved account. Logged in again, another
 * fund account picked in the top bar's account list stays named in the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeAccountsTest {
	@Test
	public void lockUnlockQuitAndDelete() throws Exception {
		// the trade tab's top bar with the account drop title (Tool JyDropList), as a build may ship it
		TdxAndroidActivity activity = ProgramStart.startTrading("沪股通买入",
				ProgramStart.replaceIn("syscfg/UIConfig.xml", "Template=\"MutexTabView\"", "Template=\"MutexTabView\" Tool=\"JyDropList\""));
		View screen = activity.getWindow().getDecorView();
		ProgramStart.back(activity);

		// back after 10 s, then after the lock time (5 minutes, tdxcore.ini): as the activity reports a return
		away(10);
		assertFalse(tdxProcessJy.getInstance().IsTradeLock());
		away(300);
		assertTrue(tdxProcessJy.getInstance().IsTradeLock());

		ProgramStart.tapText(activity, "沪股通买入");
		View box = ProgramStart.lastDialog();
		ProgramStart.find(box, EditText.class).setText("111111");
		ProgramStart.tap(ProgramStart.findText(box, "确定").get(0));
		assertEquals("输入的密码有误.", ProgramStart.lastToast());
		assertTrue(tdxProcessJy.getInstance().IsTradeLock());
		ProgramStart.find(box, EditText.class).setText("123456");
		ProgramStart.tap(ProgramStart.findText(box, "确定").get(0));
		assertFalse(tdxProcessJy.getInstance().IsTradeLock());
		assertEquals(1377239040, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "账号管理");
		assertEquals(1, ProgramStart.findText(screen, "示例机构1").size());
		assertEquals(1, shown(screen, "退出"));
		ProgramStart.tapText(activity, "退出所有登录交易账号");
		ProgramStart.confirmMessageBox();
		assertFalse(tdxAppFuncs.IsJyLogin(-1));
		assertEquals(0, shown(screen, "退出"));

		ProgramStart.swipeLeft(ProgramStart.find(screen, com.syvitix.javaList.ItemMenuView.class));
		ProgramStart.tapText(activity, "删除");
		ProgramStart.confirmMessageBox();
		assertTrue(ProgramStart.findText(screen, "示例机构1").isEmpty());
		tdxUserRecored saved = new tdxUserRecored();
		saved.LoadTdxUserRecored();
		assertNull(saved.GetUserRecoredListByHostType(-1, -1));

		// logged in again, the drop title names the account; another fund account picked in its list stays named there
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "沪股通买入");
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "10086001(10086001)\n普通交易账号");
		PopupWindow accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ProgramStart.tapText(accounts.getContentView(), "10086001(10086002)");
		assertFalse(accounts.isShowing());
		assertEquals(1, shown(screen, "10086001(10086002)\n普通交易账号"));
		assertEquals("10086002", tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mCurZjzhInfo.szZjzh);
	}

	private static long shown(View screen, String text) {
		return ProgramStart.findText(screen, text).stream().filter(t -> t.getText().toString().equals(text)).count();
	}

	/** What the activity does when it comes back after seconds away: adds them to the lock time and tells the root. */
	private static void away(int seconds) {
		tdxProcessJy.getInstance().AddLockJyTime(seconds);
		tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_JYBASE_ONTIMER, 0, 0, 0);
		ProgramStart.idle();
	}
}
