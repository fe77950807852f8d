/*
 * Starts the app without logging in, registers a new phone number and then resets that account's
 * password. The codes are read through YhtLoginTest.smsCode. After that the account logs in with
 * the new password and its profile shows the number. The register screen and the forgot-password
 * screen are checked for the same view ID, and every step reads its outcome from the last toast or
 * the current view.
 */
package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The profile asks a user who is not logged in to register; the SMS code sent to the
 * phone counts down, a wrong code is refused, the right one makes the account with its password.
 * A forgotten password is reset the same way, and the account logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class YhtRegisterTest {
	/**
	 * The number that registration creates and the reset reuses.
	 */
	private static final String PHONE = "13900139000";

	@Test
	public void registerThenResetPassword() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();

		// With no login, the profile entry leads to the registration screen, whose view ID is
		// checked next.
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "个人资料");
		assertEquals(1661206528, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		List<EditText> fields = ProgramStart.editTexts(screen);
		fields.get(0).setText(PHONE);
		ProgramStart.tapText(activity, "获取验证码");
		assertEquals("短信已发送，请注意查收", ProgramStart.lastToast());
		// Sleeping 1.5 s and then idling lets the countdown tick, so the button's text shows the
		// remaining time.
		Thread.sleep(1500);
		ProgramStart.idle();
		assertEquals(1, ProgramStart.findText(screen, "剩余").size());
		// This picks a code that surely differs from the one sent: if smsCode returns 000000 the
		// test types 000001, otherwise it types 000000.
		fields.get(1).setText(YhtLoginTest.smsCode(PHONE).equals("000000") ? "000001" : "000000");
		fields.get(2).setText("pw123456");
		fields.get(3).setText("pw123456");
		ProgramStart.tapText(activity, "注   册");
		assertEquals("验证码错误", ProgramStart.lastToast());
		fields.get(1).setText(YhtLoginTest.smsCode(PHONE));
		ProgramStart.tapText(activity, "注   册");
		assertEquals("注册成功", ProgramStart.lastToast());
		// Registration returns to the 我的 tab.
		assertEquals("我的", tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetBaseItemInfo().mstrTitle);

		ProgramStart.tapText(activity, "账号登录");
		ProgramStart.tapText(activity, "忘记密码");
		assertEquals(1661206528, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		fields = ProgramStart.editTexts(screen);
		fields.get(0).setText(PHONE);
		// The code is sent again for the reset; no toast is checked here.
		ProgramStart.tapText(activity, "获取验证码");
		fields.get(1).setText(YhtLoginTest.smsCode(PHONE));
		fields.get(2).setText("pw654321");
		fields.get(3).setText("pw654321");
		ProgramStart.tapText(activity, "确   定");
		assertEquals("重置密码成功", ProgramStart.lastToast());

		// After the reset the app moves to a different view, and its fields are collected afresh.
		assertEquals(1661140992, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		fields = ProgramStart.editTexts(screen);
		fields.get(0).setText(PHONE);
		fields.get(1).setText("pw654321");
		ProgramStart.tapText(activity, "登   录");
		assertTrue(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk());
		ProgramStart.tapText(activity, "个人资料");
		assertEquals(1, ProgramStart.findText(screen, PHONE).size());
	}
}
