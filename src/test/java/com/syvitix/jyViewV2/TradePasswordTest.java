package com.syvitix.jyViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The trade password (V2JyXgmmView): a wrong current one is refused; once changed, the session
 * ends and the next login needs the new one, the old one is refused. The fund password
 * (V2JyXgZjmmView): a wrong current one is refused by the server; once changed, the old one no longer
 * counts as the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {
	@Test
	public void passwordsChangeForTheNextUse() throws Exception {
		TdxAndroidActivity activity = ProgramStart.startTrading("修改密码");
		View screen = activity.getWindow().getDecorView();
		assertEquals(1343815680, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// A wrong current password is refused, and nothing changes.
		assertEquals("当前交易密码不正确,请重新输入！", change(screen, "111111", "135790"));
		ProgramStart.closeMessageBox();
		assertEquals("密码修改成功，请重新登录", change(screen, "123456", "135790"));
		ProgramStart.closeMessageBox();
		// A successful change ends the session.
		assertFalse(tdxAppFuncs.IsJyLogin(-1));
		// The app goes back to the login screen's view.
		assertEquals(1342242816, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		// The old password no longer logs in.
		assertTrue(ProgramStart.lastMessage().startsWith("账号或密码错误"));
		ProgramStart.closeMessageBox();
		ProgramStart.tradeLogin(activity, "10086001", "135790");
		assertTrue(tdxAppFuncs.IsJyLogin(-1));

		ProgramStart.tapText(activity, "修改资金密码");
		assertEquals(1362100224, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertEquals("原资金密码错误", change(screen, "111111", "246802"));
		ProgramStart.closeMessageBox();
		// Success is told by a toast, so the returned message is not used.
		change(screen, "654321", "246802");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// 654321 was the fund password until just now; it must now be refused as the current one.
		assertEquals("原资金密码错误", change(screen, "654321", "135791"));
	}

	/** The current password and the new one twice, the change asked for: the message that answers. */
	private static String change(View screen, String current, String wanted) {
		// The fields in order are the current password, the new one and its confirmation; the new
		// value goes in both.
		List<EditText> edits = ProgramStart.findAll(screen, EditText.class);
		edits.get(0).setText(current);
		edits.get(1).setText(wanted);
		edits.get(2).setText(wanted);
		ProgramStart.tap(ProgramStart.findAll(screen, tdxButton.class).stream()
				.filter(b -> b.getText().toString().equals("修改")).findFirst().get());
		// Null when no dialog is open, e.g. when the answer came as a toast.
		return ProgramStart.dialogs().isEmpty() ? null : ProgramStart.lastMessage();
	}
}
