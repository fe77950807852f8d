/*
 * Starts the app under Robolectric, logs into the account centre and opens the password screen
 * from the profile. It then submits the same three fields several times and reads each outcome
 * from the last toast. The MsgServiceManager fetched at the start is queried after the change and
 * again after the second login, so its login flag carries the result across the steps.
 */
package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxMsgZx.MsgServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The account-centre password changed from the profile. A wrong old password and a
 * confirmation that differs are refused; a change logs the user out to the first tab, and only
 * the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class YhtPasswordTest {
	@Test
	public void changePassword() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		MsgServiceManager service = tdxAppFuncs.getInstance().GetMsgServiceManager();
		// The profile entries tapped next need a logged-in account, so the login comes first.
		ProgramStart.loginAccountCentre(activity);

		ProgramStart.tapText(activity, "个人资料");
		ProgramStart.tapText(activity, "修改密码");
		assertEquals(1661337600, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// The fields are used by their order on screen: 0 is the old password, 1 the new one, 2
		// the confirmation.
		List<EditText> fields = ProgramStart.editTexts(screen);
		// abc12345 is the old password that later succeeds, so abc00000 must be refused.
		fields.get(0).setText("abc00000");
		fields.get(1).setText("new12345");
		fields.get(2).setText("new12345");
		ProgramStart.tapText(activity, "确   定");
		assertEquals("原密码错误", ProgramStart.lastToast());
		fields.get(0).setText("abc12345");
		// Field 1 still holds new12345, so only the confirmation differs.
		fields.get(2).setText("new54321");
		ProgramStart.tapText(activity, "确   定");
		assertEquals("确认密码和新密码不一致！", ProgramStart.lastToast());
		fields.get(2).setText("new12345");
		ProgramStart.tapText(activity, "确   定");
		assertEquals("修改密码成功！", ProgramStart.lastToast());
		// A successful change clears the login flag.
		assertFalse(service.IsLoginOk());
		assertEquals("首页", tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetBaseItemInfo().mstrTitle);

		// The helper's own login now fails because the password changed.
		ProgramStart.loginAccountCentre(activity);
		assertEquals("账号或密码错误", ProgramStart.lastToast());
		// The password-screen fields are gone, so the login screen's fields are collected again.
		fields = ProgramStart.editTexts(screen);
		// Only the second field is set, so this relies on the first still holding the account the
		// helper typed.
		fields.get(1).setText("new12345");
		ProgramStart.tapText(activity, "登   录");
		assertTrue(service.IsLoginOk());
	}
}
