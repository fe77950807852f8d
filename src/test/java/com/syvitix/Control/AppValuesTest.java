/*
 * One test drives the settings, cache and feedback paths in a single started program, so each step
 * relies on the screen the step before left shown. The call helper sends a bridge call from the
 * page on screen and reads the answer from the last URL loaded into it. The assertions match
 * fragments of that text, including the escaped quotes of a JSON string nested in the answer. The
 * feedback fields are taken by position: content first, then phone number.
 */
package com.syvitix.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The settings page (我的 > 系统设置) reads and changes app-wide values through tdxGetXTSet and
 * tdxSetXTSet, with their limits and errors; 清除缓存 clears the cache after a confirmation; 用户反馈
 * checks its fields and sends the feedback, then thanks the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppValuesTest {
	@Test
	public void valuesCacheAndFeedback() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "系统设置");

		// The option list sits in the answer as an escaped JSON string, hence the backslashes
		// before the quotes of CurNo.
		assertTrue(call(screen, "tdxGetXTSet", "{\"SetType\":\"#GetColor#\"}").contains("\\\"CurNo\\\":1"));
		assertTrue(call(screen, "tdxSetXTSet", "{\"SetType\":\"#GetColor#\",\"CurNo\":0}").contains("设置成功"));
		// The colour choice is checked where it is kept as well: GphoneCfg's UseZLDH in
		// syscfg.json reads back as 0.
		assertEquals("0", tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH"));
		assertTrue(call(screen, "tdxGetXTSet", "{\"SetType\":\"#GetColor#\"}").contains("\\\"CurNo\\\":0"));
		call(screen, "tdxSetXTSet", "{\"SetType\":\"HqRefreshTime\",\"SetValue\":\"1\"}");
		// A refresh time under 2 seconds is refused with a toast, and the next read shows the
		// value still at 2.
		assertEquals("行情刷新时间最少2秒！", ProgramStart.lastToast());
		assertTrue(call(screen, "tdxGetXTSet", "{\"SetType\":\"HqRefreshTime\"}").endsWith("[\"value\"],[],[\"2\"]])"));
		// A value that is not a number is answered with code -1 in the answer's first row.
		assertTrue(call(screen, "tdxSetXTSet", "{\"SetType\":\"HqRefreshTime\",\"SetValue\":\"x\"}").contains("[[-1,"));
		assertTrue(call(screen, "tdxGetXTSet", "{\"SetType\":\"#NoSuch#\"}").contains("[[-1,\"(#NoSuch#)不支持\""));
		// 屏幕常亮 (options 开, 关): the choice made is the one shown again
		call(screen, "tdxSetXTSet", "{\"SetType\":\"#GetScreenMode#\",\"CurNo\":1}");
		assertTrue(call(screen, "tdxGetXTSet", "{\"SetType\":\"#GetScreenMode#\"}").contains("\\\"CurNo\\\":1"));
		call(screen, "tdxSetXTSet", "{\"SetType\":\"#GetScreenMode#\",\"CurNo\":0}");
		assertTrue(call(screen, "tdxGetXTSet", "{\"SetType\":\"#GetScreenMode#\"}").contains("\\\"CurNo\\\":0"));

		ProgramStart.back(activity);
		// An empty file in the cache folder shows whether the clear ran: cancelling keeps it,
		// confirming deletes it.
		File cached = new File(activity.getCacheDir(), "page.tmp");
		assertTrue(cached.createNewFile());
		ProgramStart.tapText(activity, "清除缓存");
		assertEquals(1, ProgramStart.findText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "确定清除缓存数据?").size());
		ProgramStart.closeMessageBox();
		assertTrue(cached.exists());
		ProgramStart.tapText(activity, "清除缓存");
		ProgramStart.confirmMessageBox();
		assertFalse(cached.exists());
		assertEquals("缓存内容已经清空！", ProgramStart.lastToast());

		ProgramStart.tapText(activity, "用户反馈");
		ProgramStart.tapText(activity, "提交");
		assertEquals("请输入反馈内容", ProgramStart.lastToast());
		List<EditText> fields = ProgramStart.editTexts(screen);
		fields.get(0).setText("行情刷新太慢");
		// Ten digits fail the phone check; the eleven-digit number below passes it.
		fields.get(1).setText("1380013800");
		ProgramStart.tapText(activity, "提交");
		assertEquals("请输入正确的手机号", ProgramStart.lastToast());
		fields.get(1).setText("13800138000");
		ProgramStart.tapText(activity, "提交");
		View box = ProgramStart.lastDialog();
		assertEquals(1, ProgramStart.findText(box, "我们会尽快评估您的意见").size());
		// A sent feedback empties the content field.
		assertEquals("", fields.get(0).getText().toString());
	}

	/** The page's call of a web function and the answer handed back to its script. */
	private static String call(View screen, String func, String param) throws Exception {
		ProgramStart.pageCall(screen, "TdxWebCall", func, param, "answer", "wo");
		return ProgramStart.lastLoaded(screen);
	}
}
