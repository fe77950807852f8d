/*
 * Drives the app under Robolectric from its first screen, first by taps through the options and
 * feedback screens and then by bridge calls on the home page's WebView. Each bridge answer is read
 * back through value. The log level is shared state: the switch sets it for the bridge to read,
 * and the bridge sets it for the switch to show. Storage answers depend on shadowed storage state,
 * which the test changes halfway through.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * 我的 > 高级选项 switches the run log (syscfg.json Public/LogLevel 4 or 0) and leads to the
 * feedback page, whose upload finds no log here; pages read and set the log level (tdxLogGet, tdxLogSet),
 * which the switch follows, and read the system's version and model (tdxSystemInfo) and its storage
 * (tdxMemorySize), which a phone without mounted storage does not have.
 */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {
	/** The value of a bridge answer: [[code, message...], [keys], [], [value]]. */
	private static String value(WebView web) throws Exception {
		// Takes the fourth array's first entry as a string; callers parse it as JSON where the
		// answer is an object and compare it directly where it is plain text.
		return ((JSONArray) ProgramStart.webAnswer(web)).getJSONArray(3).getString(0);
	}

	@Test
	public void logLevelAndDiagnostics() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		// This home-page WebView is captured before navigating away and is reused for every bridge
		// call after returning to 首页.
		WebView web = ProgramStart.webViewOf(ProgramStart.current());

		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "高级选项");
		UIViewBase options = ProgramStart.current();
		assertTrue(options instanceof UIAdvancedOptions);
		CheckBox log = ProgramStart.find(options.GetShowView(), CheckBox.class);
		// The switch starts off, and the feedback entry appears only once it is on.
		assertFalse(log.isChecked());
		assertTrue(ProgramStart.findText(options.GetShowView(), "反馈完善信息").isEmpty());
		ProgramStart.tapText(activity, "上传系统运行记录");
		assertTrue(log.isChecked());
		ProgramStart.tapText(activity, "反馈完善信息");
		UIViewBase feedback = ProgramStart.current();
		assertTrue(feedback instanceof UIUploadLogView);
		WebView page = ProgramStart.find(feedback.GetShowView(), WebView.class);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/user/webApp/app/fkws/index.html"));
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "提交");
		ProgramStart.confirmMessageBox();
		// The test environment holds no log file, so the upload stops at this toast.
		assertEquals("没有日志文件", ProgramStart.lastToast());
		ProgramStart.back(activity);
		ProgramStart.back(activity);

		ProgramStart.tapText(activity, "首页");
		ProgramStart.webCall(web, "tdxLogGet", "{}");
		// The switch turned on earlier reads back through the bridge as level 4.
		assertEquals("4", new JSONObject(value(web)).getString("LogLevel"));
		ProgramStart.webCall(web, "tdxLogSet", "{\"LogSetFlag\":\"0\"}");
		ProgramStart.webCall(web, "tdxLogGet", "{}");
		assertEquals("0", new JSONObject(value(web)).getString("LogLevel"));
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "高级选项");
		// After tdxLogSet writes level 0, a reopened options screen shows the switch off.
		assertFalse(ProgramStart.find(ProgramStart.current().GetShowView(), CheckBox.class).isChecked());

		ProgramStart.webCall(web, "tdxSystemInfo", "{\"From\":\"sy\"}");
		JSONObject system = new JSONObject(value(web));
		assertEquals("sy", system.getString("From"));
		assertEquals(android.os.Build.VERSION.RELEASE, system.getString("SystemVersion"));
		assertEquals(android.os.Build.MODEL, system.getString("SystemModel"));
		ProgramStart.webCall(web, "tdxMemorySize", "{\"MemoryFlag\":1}");
		// External storage is unmounted by default under Robolectric, so the answer is this error
		// text rather than a number.
		assertEquals("sdcard不存在或未挂载", value(web));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Arguments are path, total blocks, free blocks and available blocks; flag 1 answers
		// available space (300 × BLOCK_SIZE) and flag 0 answers the total (1000 × BLOCK_SIZE).
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 300);
		ProgramStart.webCall(web, "tdxMemorySize", "{\"MemoryFlag\":1}");
		assertEquals(String.valueOf(300L * ShadowStatFs.BLOCK_SIZE), value(web));
		ProgramStart.webCall(web, "tdxMemorySize", "{\"MemoryFlag\":0}");
		assertEquals(String.valueOf(1000L * ShadowStatFs.BLOCK_SIZE), value(web));
	}
}
