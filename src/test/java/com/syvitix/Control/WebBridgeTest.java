package com.syvitix.Control;

import static com.syvitix.Android.ProgramStart.webAnswer;
import static com.syvitix.Android.ProgramStart.webCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.View.UIVersionInfoView;
import com.syvitix.webzx.UINetZxWebViewV2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The home page calls the native bridge as its script does and gets each answer as a callback in
 * the page: the functions it offers, a combined quote, page notifications between two pages, a dialog whose
 * button calls the page back, a native screen, another web page and another tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
	/** The values row of a bridge answer: [[code, message...], [keys], [], [values]]. */
	private static JSONArray values(WebView web) throws Exception {
		return ((JSONArray) webAnswer(web)).getJSONArray(3);
	}

	@Test
	public void homePageCallsTheBridge() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		UIViewBase home = ProgramStart.current();
		WebView web = ProgramStart.webViewOf(home);

		webCall(web, "tdxEnumWebCallFuncs", "{}");
		JSONArray funcs = new JSONArray(values(web).getString(0));
		assertTrue(funcs.toString().contains("\"FuncID\":\"tdxGetCombHq\""));

		webCall(web, "tdxGetCombHq", "{\"StkInfo\":[[1,\"600000\"],[0,\"000002\"],[1,\"111111\"]],\"ColID\":[2,6,14]}");
		JSONArray rows = new JSONObject(values(web).getString(0)).getJSONArray("StkInfo");
		assertEquals(2, rows.length());
		assertEquals("[1,\"600000\",\"浦发银行\",\"10.02\",\"10.15\",\"+1.30%\"]", rows.getJSONArray(0).toString());
		assertEquals("[0,\"000002\",\"万科A\",\"8.36\",\"8.20\",\"-1.91%\"]", rows.getJSONArray(1).toString());
		webCall(web, "tdxGetCombHq", "{\"ColID\":[2]}");
		assertEquals("请求参数错误", ((JSONArray) webAnswer(web)).getJSONArray(0).getString(1));

		webCall(web, "tdxRegNotification", "{\"OperCallBack\":\"onQuote\"}");
		assertEquals("'注册失败'", webAnswer(web));
		webCall(web, "tdxRegNotification", "{\"NotificationName\":\"QuoteSel\",\"OperCallBack\":\"onQuote\"}");
		assertEquals("注册成功.", values(web).getString(0));

		// another page, from the web app's folder; its notification reaches the home page's callback
		webCall(web, "tdxOpenUrl", "{\"OpenName\":\"公告\",\"OpenUrl\":\"jyhtml/sy/home.html\",\"OpenParam\":\"{\\\"UrlType\\\":\\\"Absolute\\\"}\"}");
		UIViewBase page = ProgramStart.current();
		assertTrue(page instanceof UINetZxWebViewV2);
		File file = new File(tdxAppFuncs.getInstance().GetUserDataPath(), "webApp/app/jyhtml/sy/home.html");
		assertTrue(ProgramStart.pageOf(page).startsWith("file:///" + file.getPath()));
		WebView other = ProgramStart.webViewOf(page);
		webCall(other, "tdxPostNotificationName", "{\"NotificationName\":\"QuoteSel\",\"Code\":\"600000\"}");
		assertEquals("发送消息成功.", values(other).getString(0));
		String notified = shadowOf(web).getLastLoadedUrl();
		assertTrue(notified.startsWith("javascript:onQuote('"));
		assertEquals("{\"NotificationName\":\"QuoteSel\",\"Code\":\"600000\"}", new String(android.util.Base64.decode(
				notified.substring(20, notified.length() - 2).replace("\\n", ""), android.util.Base64.DEFAULT), "UTF-8"));
		ProgramStart.back(activity);
		assertEquals(home, ProgramStart.current());

		webCall(web, "tdxOpenDialog", "[{\"title\":\"风险提示\",\"content\":\"行情数据仅供参考\",\"buttons\":\"[{\\\"value\\\":\\\"知道了\\\",\\\"fun\\\":\\\"onRead\\\"}]\"}]");
		View box = ProgramStart.lastDialog();
		assertFalse(ProgramStart.findText(box, "行情数据仅供参考").isEmpty());
		ProgramStart.tapText(box, "知道了");
		assertTrue(ProgramStart.dialogs().isEmpty());
		assertEquals("javascript:onRead()", shadowOf(web).getLastLoadedUrl());
		// a text that mentions a link is shown as the text
		webCall(web, "tdxOpenDialog", "[{\"title\":\"风险提示\",\"content\":\"详见官网 https://www.example.com/\",\"buttons\":\"[{\\\"value\\\":\\\"知道了\\\",\\\"fun\\\":\\\"onRead\\\"}]\"}]");
		assertFalse(ProgramStart.findText(ProgramStart.lastDialog(), "详见官网 https://www.example.com/").isEmpty());
		ProgramStart.tapText(ProgramStart.lastDialog(), "知道了");

		webCall(web, "tdxOpenNativeModule", "{\"OpenID\":\"WO.VERSIONINFO\"}");
		assertTrue(ProgramStart.current() instanceof UIVersionInfoView);
		ProgramStart.back(activity);

		webCall(web, "tdxJumpPage", "{\"JumpPageID\":\"WO\"}");
		assertEquals("WO", ProgramStart.current().GetBaseItemInfo().mstrID);
		assertFalse(ProgramStart.findText(screen, "版本信息").isEmpty());

		// a page reads a file of the folder that pages live under, and no other file of the program
		File own = new File(tdxAppFuncs.getInstance().GetUserDataPath(), "webApp/app/note.txt");
		File outside = new File(new File(tdxAppFuncs.getInstance().GetUserDataPath()).getParentFile(), "note.txt");
		java.nio.file.Files.write(own.toPath(), "第一行\n'A'\\B".getBytes("UTF-8"));
		java.nio.file.Files.write(outside.toPath(), "应用文件".getBytes("UTF-8"));
		assertEquals("javascript:onZx(\"f\",\"LoadLocalFile\",0,\"第一行'A'\\\\B\")", ProgramStart.pageSendsData(web, "f", "LoadLocalFile", own.getPath()));
		assertEquals("javascript:onZx(\"f\",\"LoadLocalFile\",0,\"\")", ProgramStart.pageSendsData(web, "f", "LoadLocalFile", outside.getPath()));
		// a value that the page keeps comes back to it as kept, a quote in it too
		ProgramStart.pageSendsData(web, "s", "PUL:TdxLocalStorage", "[{\"LocalStorageType\":\"set\",\"key\":{\"0\":\"note\"},\"value\":{\"0\":\"It's \\\"A\\\"\"}}]");
		assertEquals("javascript:onZx(\"{\\\"note\\\":\\\"It's \\\\\\\"A\\\\\\\"\\\"}\")",
				ProgramStart.pageSendsData(web, "s", "PUL:TdxLocalStorage", "[{\"LocalStorageType\":\"get\",\"key\":{\"0\":\"note\"}}]"));
	}
}
