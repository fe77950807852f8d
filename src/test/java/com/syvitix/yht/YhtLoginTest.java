package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxMsgZx.MsgServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import standin.server.YhtServer;

/**
 * The account-centre login from 我的. A wrong password and a wrong SMS code are refused; the
 * SMS code sent to the phone logs the user in, and the profile then shows the user's name and
 * phone, the Level-2 right being kept: Level-2 quotes are on, and 账号管理 shows the user's phone Level-2
 * account; logged out from the profile (Level-2 off), the password logs in again. A page logs out and opens the login through the bridge (tdxYhtQuit, tdxYhtLogin).
 */
@RunWith(RobolectricTestRunner.class)
public class YhtLoginTest {
	private static final String PHONE = "13800138000";

	@Test
	public void loginByPasswordOrSmsCode() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		MsgServiceManager service = tdxAppFuncs.getInstance().GetMsgServiceManager();

		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "账号登录");
		// This is the login page's view ID; tdxYhtLogin below must open this same view.
		assertEquals(1661140992, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		List<EditText> fields = ProgramStart.editTexts(screen);
		fields.get(0).setText(PHONE);
		// A wrong password for a real phone, refused without logging in.
		fields.get(1).setText("abc1234");
		ProgramStart.tapText(activity, "登   录");
		assertEquals("账号或密码错误", ProgramStart.lastToast());
		assertFalse(service.IsLoginOk());

		ProgramStart.tapText(activity, "短信验证登录");
		ProgramStart.tapText(activity, "获取验证码");
		assertEquals("短信已发送，请注意查收！", ProgramStart.lastToast());
		String code = smsCode(PHONE);
		EditText codeField = ProgramStart.editTexts(screen).get(1);
		// Any six digits but the sent code. Choosing between two values keeps the wrong code from
		// ever equalling the right one.
		codeField.setText(code.equals("000000") ? "000001" : "000000");
		ProgramStart.tapText(activity, "登   录");
		assertEquals("验证码错误", ProgramStart.lastToast());
		assertFalse(service.IsLoginOk());
		codeField.setText(code);
		ProgramStart.tapText(activity, "登   录");
		assertTrue(service.IsLoginOk());
		assertEquals("我的", tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetBaseItemInfo().mstrTitle);
		String stored = activity.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE).getString("YhtLoginInfoValue", "");
		// The login info is kept in SHARED_YHTINFO. Only the quoted "Z" must be in it, and the
		// stored text is the failure message.
		assertTrue(stored, stored.contains("\"Z\""));
		// the Level-2 right: quotes are Level-2, and 账号管理 shows the phone Level-2 account until its last day
		assertEquals(1, tdxAppFuncs.getInstance().IsLevel2Login());
		ProgramStart.tapText(activity, "交易");
		ProgramStart.tapText(activity, "账号管理");
		assertEquals(1, ProgramStart.findText(screen, "L2138000").size());
		// its second line, which the host's font metrics leave no height in the row
		List<String> rows = new ArrayList<>();
		// Every text view's text is gathered, so the second line counts even though it has no
		// height.
		for (android.widget.TextView text : ProgramStart.findAll(screen, android.widget.TextView.class))
			rows.add(text.getText().toString());
		assertTrue(rows.contains("手机level2  20991231到期"));
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "我的");

		ProgramStart.tapText(activity, "个人资料");
		assertEquals(1666187264, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "小明").size());
		assertEquals(1, ProgramStart.findText(screen, PHONE).size());
		ProgramStart.tapText(activity, "退出当前一户通账号");
		View box = ProgramStart.lastDialog();
		assertEquals(1, ProgramStart.findText(box, "是否退出账号?").size());
		ProgramStart.confirmMessageBox();
		assertFalse(service.IsLoginOk());
		// Logging out takes the Level-2 right away with the login.
		assertEquals(0, tdxAppFuncs.getInstance().IsLevel2Login());

		// This logs in with the password again.
		ProgramStart.loginAccountCentre(activity);
		assertTrue(service.IsLoginOk());

		// a page's calls into the bridge: tdxYhtQuit logs out, tdxYhtLogin opens the login
		List<String> answers = new ArrayList<>();
		// The bridge answers through the callback, so the answer is read only after idle has run
		// the posted work.
		tdxAppFuncs.getInstance().tdxFuncCall(activity, "", "tdxYhtQuit", "{}", (page, func, error, result) -> answers.add(result));
		ProgramStart.idle();
		assertFalse(service.IsLoginOk());
		assertTrue(answers.toString(), answers.get(0).contains("一户通已退出"));
		// There is no callback and no argument, since tdxYhtLogin only opens the page.
		tdxAppFuncs.getInstance().tdxFuncCall(activity, "", "tdxYhtLogin", "", null);
		ProgramStart.idle();
		assertEquals(1661140992, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// The reopened login page keeps the last phone filled in.
		assertEquals(PHONE, ProgramStart.editTexts(screen).get(0).getText().toString());
	}

	/** The code of the last SMS that the servers' stand-in sent to phone, as the phone shows it. */
	static String smsCode(String phone) {
		// Stays null when no SMS went to phone. A later message to the same phone overwrites an
		// earlier one, so the last code wins.
		String code = null;
		for (ShadowLog.LogItem sms : ShadowLog.getLogsForTag(YhtServer.SMS_LOG))
			if (sms.msg.startsWith(phone + ":"))
				code = sms.msg.substring(sms.msg.length() - 6);
		return code;
	}
}
