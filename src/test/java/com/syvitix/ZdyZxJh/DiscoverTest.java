package com.syvitix.ZdyZxJh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.tdxWebView;
import com.syvitix.View.UIHqFindView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Discover opens on the discovery page (mainhtml/find/find.html) with a channel tab beside it; the
 * channels are those of the server's find/findcfg.xml, and a channel opens its function.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	@Test
	public void discoveryPageAndChannels() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "发现");
		View page = ProgramStart.find(screen, WebView.class);
		// Walks up from the first WebView to the view whose tag is the UIHqFindView; its mWebView
		// is reached only by reflection.
		while (!(page.getTag() instanceof UIHqFindView))
			page = (View) page.getParent();
		tdxWebView web = ReflectionHelpers.getField(page.getTag(), "mWebView");
		// Only the page path is checked, because the query after it varies; the full URL is the
		// failure message.
		assertTrue(web.GetCurSzUrl(), web.GetCurSzUrl().contains("/user/webApp/app/mainhtml/find/find.html?"));
		answersUnderPageId(ProgramStart.find(page, WebView.class));

		// One frame is drawn before the 频道 tab is tapped and one after, so the channel list exists
		// before it is searched.
		ProgramStart.drawFrame(activity);
		ProgramStart.tapText(activity, "频道");
		ProgramStart.drawFrame(activity);
		for (String channel : new String[] {"新股日历", "主力监控", "个股期权", "最近浏览", "板块"})
			assertEquals(channel, 1, ProgramStart.findText(screen, channel).size());
		ProgramStart.tapText(activity, "主力监控");
		assertEquals(792788992, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
	}

	/** The discovery page's requests for news titles and for a file come back under the page's own id and function. */
	private static void answersUnderPageId(WebView page) throws Exception {
		String titles = ProgramStart.pageSendsData(page, "titles", "mp_infotitle_req", "{\"type_id\":\"要闻\",\"from_order\":0,\"wantnum\":20}");
		// The titles answer is checked only up to its fixed prefix; the file's answer is compared
		// whole.
		assertTrue(titles, titles.startsWith("javascript:onZx(\"titles\",\"mp_infotitle_req\",0,"));
		assertEquals("javascript:onZx(\"text\",\"mp_file_req\",0,\"央行今日以利率招标方式开展逆回购操作，维护银行体系流动性合理充裕。\")",
				ProgramStart.pageSendsData(page, "text", "mp_file_req", "{\"filetype\":\"txt\",\"filename\":\"zx/10002.txt\"}"));
	}
}
