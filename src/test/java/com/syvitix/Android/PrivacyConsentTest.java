package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.HqModule.tdxHqModuleInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

/**
 * The privacy policy with a build whose syscfg/qscfg.ini asks for consent ([Frame] PrivacyPolicy=1, set in the
 * copied configuration before the program reads it): the start waits behind the policy page, which Back
 * does not close; the page's 同意 (tdxPrivacyAgree) stores the consent, loads the modules once and lets the
 * start go on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
	/** The setting of a build that asks for consent. */
	static final Consumer<String> POLICY_ON = path -> {
		try {
			File ini = new File(path, "syscfg/qscfg.ini");
			Files.writeString(ini.toPath(), Files.readString(ini.toPath()).replace("PrivacyPolicy=0", "PrivacyPolicy=1"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	};

	@Test
	public void agreeingGoesOnToTheMainScreen() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start(POLICY_ON);
		WebView page = policyPage();
		assertEquals(1, ProgramStart.dialogs().size());
		assertNull(tdxAppFuncs.getInstance().GetViewManage().GetBottomBar());
		ProgramStart.back(activity);
		assertEquals(1, ProgramStart.dialogs().size());

		tapOnPage(page, "tdxPrivacyAgree");
		ProgramStart.allowRequestedPermissions(activity);
		assertTrue(tdxAppFuncs.getInstance().IsAgreePrivacyPolicy());
		View bottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().GetShowView();
		for (String tab : StartTest.TABS)
			assertEquals(tab, 1, ProgramStart.findText(bottomBar, tab).size());
		// over it now the signature check's notice, as after any start
		assertEquals(1, ProgramStart.dialogs().size());
		assertFalse(ProgramStart.findText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "程序已被破坏").isEmpty());
		Field modules = tdxAppFuncs.class.getDeclaredField("mListModuleInterFace");
		modules.setAccessible(true);
		assertEquals(1, ((List<?>) modules.get(tdxAppFuncs.getInstance())).stream()
				.filter(m -> m instanceof tdxHqModuleInterface).count());
	}

	/**
	 * The policy dialog's page, once it has loaded: the dialog shows when its page has loaded, and the
	 * engine that reports it is the test here (WebViewClient.onPageFinished).
	 */
	static WebView policyPage() throws Exception {
		Object framework = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxFrameworkModule");
		Object controller = ProgramStart.field(framework, "mtdxPrivacyPolicyController");
		WebView page = ((tdxVersionUpdateMsgBox) ProgramStart.field(controller, "mPrivacyPolicyMsgBox")).getmWebView().GetWebView();
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.startsWith("file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/ysmb/index.html"));
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		ProgramStart.idle();
		return page;
	}

	/**
	 * A button of the policy page tapped: the page that the program copied names its call into the bridge,
	 * and the call is made as the page's script makes it (a WebView runs no script here).
	 */
	static void tapOnPage(WebView page, String func) throws Exception {
		File file = new File(tdxAppFuncs.getInstance().GetUserDataPath(), "webApp/app/ysmb/index.html");
		assertTrue(func, Files.readString(file.toPath()).contains("tdx_java.TdxWebCall('" + func + "'"));
		ProgramStart.pageCalls(page, func, "");
	}
}
