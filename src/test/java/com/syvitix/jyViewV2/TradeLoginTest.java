package com.syvitix.jyViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A trade item behind the login gate opens the trading login; an empty password is refused on
 * the screen, a wrong one by the server (its message shown), the right one logs in: the session with the
 * client, its fund account and shareholder accounts, and the account saved for the next login. The form's
 * trade-type row shows its text, and the top bar its 取消.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {
	@Test
	public void loginChecksThePasswordAndKeepsTheSession() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "交易");
		ProgramStart.tapText(activity, "买入");
		// Without a session, 买入 shows this view; the same ID is checked again after the wrong
		// password.
		assertEquals(1342242816, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "资金账号").size());
		// the trade-type row (股票交易) at the top: high enough for its text, which shows on the row's colour
		ProgramStart.drawFrame(activity);
		TextView type = ProgramStart.findText(screen, "股票交易").get(0);
		// The row must be at least 1.5 times the text size, e.g. 16px text needs at least 24px.
		assertTrue(type.getHeight() >= 1.5f * type.getTextSize());
		// The row's background must be a ColorDrawable or the cast throws; equal colours would
		// hide the text.
		assertNotEquals(((ColorDrawable) ((View) type.getParent()).getBackground()).getColor(), type.getCurrentTextColor());
		TextView cancel = ProgramStart.findText(screen, "取消").get(0);  // light on the top bar
		// The grandparent of 取消 is the bar.
		int bar = ((ColorDrawable) ((View) cancel.getParent().getParent()).getBackground()).getColor();
		// Luminance runs from 0 to 1, so the text must be brighter than the bar by more than 0.3.
		assertTrue(Color.luminance(cancel.getCurrentTextColor()) > Color.luminance(bar) + 0.3f);

		// An empty password is caught on the screen with a toast, and no server dialog opens.
		ProgramStart.tradeLogin(activity, "10086001", "");
		assertEquals("请输入交易密码.", ProgramStart.lastToast());
		ProgramStart.tradeLogin(activity, "10086001", "654321");
		// The server's refusal arrives as a dialog, not a toast.
		assertEquals(1, ProgramStart.findText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "账号或密码错误").size());
		ProgramStart.closeMessageBox();
		assertFalse(tdxAppFuncs.IsJyLogin(-1));
		assertEquals(1342242816, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());

		ProgramStart.tradeLogin(activity, "10086001", "123456");
		assertTrue(tdxAppFuncs.IsJyLogin(-1));
		// The 资金账号 field is gone, so the login form has closed.
		assertTrue(ProgramStart.findText(screen, "资金账号").isEmpty());
		tdxV2JyUserInfo user = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		assertEquals("王小明", user.mstrKhmc);
		assertEquals("10086001", user.mCurZjzhInfo.szZjzh);
		// The count follows the server data's shareholders array, so adding one there still
		// passes.
		assertEquals(standin.server.Data.account().optJSONArray("shareholders").length(), user.GetGdInfoNum());
		assertEquals("0100860001", user.GetGdInfoByZhlb(0).mstrGddm);
		assertEquals("A100860001", user.GetGdInfoByZhlb(1).mstrGddm);

		// A new record object loads the saved accounts, so the check does not rest on the login's
		// own instance.
		tdxUserRecored saved = new tdxUserRecored();
		saved.LoadTdxUserRecored();
		tdxUserRecored.UserInfo account = saved.GetUserRecoredListByHostType(1, 0).get(0);
		assertEquals("10086001", account.szDlzh);
		assertEquals(8, account.nDllx);
	}
}
