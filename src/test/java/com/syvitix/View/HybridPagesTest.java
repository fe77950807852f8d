/*
 * Opens a Weex screen and a Cordova screen through the home page's tdxOpenUrl bridge call, reading
 * each screen's private fields by reflection to check the path and parameters it got. On the Weex
 * side, a bridge module bound to that screen's SDK instance is called and its callback map is
 * captured. On the Cordova side, the call goes into the page's own WebView and the answer is read
 * from it. Each step ends with back, which must return to the same home view before the next open.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxCordovaLibModule.tdxCordovaWebview;
import com.syvitix.weex.MainPresenter;
import com.syvitix.weex.module.TdxWebCallModule;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The home page opens a Weex page and a Cordova page (tdxOpenUrl, WebViewType); each screen gets
 * its page and its run parameters, and each page's call into the bridge gets its answer: the Weex page's
 * through its script callback, the Cordova page's in its WebView. The engines are stand-ins that render
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPagesTest {
	/**
	 * getDeclaredField looks only at the given class, not its superclasses, so type must be the
	 * class that declares name, or NoSuchFieldException is thrown.
	 */
	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void homePageOpensWeexAndCordovaPages() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		UIViewBase home = ProgramStart.current();
		WebView web = ProgramStart.webViewOf(home);

		ProgramStart.webCall(web, "tdxOpenUrl", "{\"OpenName\":\"自选股\",\"OpenUrl\":\"weex/zxg.js\","
				+ "\"OpenParam\":\"{\\\"WebViewType\\\":\\\"Weex\\\",\\\"WeexRunParam\\\":\\\"Code:600000\\\"}\"}");
		UIWeexView weex = (UIWeexView) ProgramStart.current();
		assertEquals("weex/zxg.js", field(weex, UIWeexView.class, "mWeexPath"));
		assertEquals("Code:600000", field(weex, UIWeexView.class, "mWeexParam"));
		// the page's script calls the bridge through its module, which the engine gives the page's instance
		MainPresenter presenter = (MainPresenter) field(weex, UIWeexView.class, "mMainPresenter");
		// The screen's SDK instance id, looked up in the manager, must resolve back to this very
		// screen, since the module below holds nothing but that instance.
		assertEquals(weex, UIWeexViewManager.getInstance().GetUIWeexViewByInstancId(presenter.GetWXSDKInstance().getInstanceId()));
		TdxWebCallModule module = new TdxWebCallModule();
		module.mWXSDKInstance = presenter.GetWXSDKInstance();
		// A one-element array lets the lambda, which may capture only effectively final locals,
		// hand the callback's map out of it.
		final Map<?, ?>[] answer = new Map<?, ?>[1];
		module.TdxWebCall("tdxGetCombHq", "{\"StkInfo\":[[1,\"600519\"]],\"ColID\":[6]}", "onQuote", "zxg",
				data -> answer[0] = (Map<?, ?>) data);
		// answer[0] is read only after idle; until then the callback may not have run and
		// answer[0] would still be null.
		ProgramStart.idle();
		assertEquals("zxg", answer[0].get("formid"));
		assertEquals("0", answer[0].get("strErrNo"));
		// strResultCont is JSON text; element 3's first string carries the quoted row for 600519
		// with its name and price.
		JSONArray table = new JSONArray((String) answer[0].get("strResultCont"));
		assertTrue(table.getJSONArray(3).getString(0).contains("[1,\"600519\",\"贵州茅台\",\"1675.30\"]"));
		ProgramStart.back(activity);
		assertEquals(home, ProgramStart.current());

		ProgramStart.webCall(web, "tdxOpenUrl", "{\"OpenName\":\"行情\",\"OpenUrl\":\"cordova/index.html\","
				+ "\"OpenParam\":\"{\\\"WebViewType\\\":\\\"Cordova\\\"}\"}");
		tdxCordovaWebview cordova = (tdxCordovaWebview) ProgramStart.current();
		WebView page = (WebView) ((CordovaWebView) field(cordova, tdxCordovaWebview.class, "appView")).getView();
		File file = new File(tdxAppFuncs.getInstance().GetUserDataPath(), "webApp/app/cordova/index.html");
		// startsWith rather than equals, since the index URL may carry more after the file path.
		assertTrue(((String) field(cordova, tdxCordovaWebview.class, "mszIndexUrl")).startsWith("file://" + file.getPath()));
		ProgramStart.webCall(page, "tdxSystemInfo", "{\"Page\":\"hq\"}");
		JSONArray info = (JSONArray) ProgramStart.webAnswer(page);
		assertTrue(info.getJSONArray(3).getString(0).contains("\"Page\":\"hq\""));
		ProgramStart.back(activity);
		assertEquals(home, ProgramStart.current());
	}
}
