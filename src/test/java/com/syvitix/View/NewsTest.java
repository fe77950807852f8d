package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.HqggV2.UIGgWebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.Data;

/**
 * The 资讯 tab's news page asks for a column's titles and an item's text through the bridge
 * and gets them back in its callback (an unknown item gets the error); 我的 → 快讯 lists the headlines, and a
 * headline opens its article, whose page's file request is answered under the page's own id. Quotes in an answer
 * reach a page as they are, and so do a line break and a backslash in the news page's.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	@Test
	public void newsPageAndHeadlines() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "资讯");
		UIViewBase news = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(839057408, news.GetViewID());
		WebView page = ProgramStart.find(news.GetShowView(), WebView.class);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("/webApp/app/oldzx/mainhtml/zxinfo/zxinfo.html"));

		String titles = ProgramStart.pageSendsData(page, "titles", "mp_infotitle_req", "{\"type_id\":\"要闻\",\"from_order\":0,\"wantnum\":20}");
		assertTrue(titles, titles.startsWith("javascript:onZx(\"titles\",\"mp_infotitle_req\",0,"));
		int newer = titles.indexOf("央行开展公开市场操作"), older = titles.indexOf("沪深两市成交额连续三日放大");
		assertTrue(titles, newer > 0 && older > newer && !titles.contains("浦发银行"));
		assertEquals("javascript:onZx(\"text\",\"mp_file_req\",0,\"央行今日以利率招标方式开展逆回购操作，维护银行体系流动性合理充裕。\")",
				ProgramStart.pageSendsData(page, "text", "mp_file_req", "{\"filename\":\"zx/10002.txt\"}"));
		String missing = ProgramStart.pageSendsData(page, "text", "mp_file_req", "{\"filename\":\"zx/99999.txt\"}");
		assertTrue(missing, missing.startsWith("javascript:onZx(\"text\",\"mp_file_req\",-1,\"文件不存在"));

		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "快讯");
		assertEquals(1896218624, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		View screen = activity.getWindow().getDecorView();
		List<TextView> first = ProgramStart.findText(screen, "央行开展公开市场操作");
		List<TextView> last = ProgramStart.findText(screen, "浦发银行发布年度分红方案");
		assertEquals(1, first.size());
		assertEquals(1, last.size());
		assertTrue(top(first.get(0)) < top(last.get(0)));

		// a headline opens its article, the item's text on the quote host, with its share fields
		ProgramStart.tapText(activity, "央行开展公开市场操作");
		UIViewBase article = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(838991872, article.GetViewID());
		assertTrue(ProgramStart.pageOf(article).startsWith("https://quote-host.example:7625/zx/10002.txt?font=0&"));
		assertEquals(1, ProgramStart.findText(screen, "分享").size());
		// the article's page asks for a file and gets its text back under its own id
		assertEquals("javascript:onZx(\"art\",\"mp_file_req\",0,\"央行今日以利率招标方式开展逆回购操作，维护银行体系流动性合理充裕。\")",
				ProgramStart.pageSendsData(ProgramStart.webViewOf(article), "art", "mp_file_req", "{\"filetype\":\"txt\",\"filename\":\"zx/10002.txt\"}"));

		// an item whose title and text have quotes and whose text has a line break reaches the news page as the
		// server gave it
		Data.info().getJSONArray("news").put(new JSONObject().put("id", "10009").put("column", "公司").put("title", "Moody's维持评级")
				.put("source", "本地资讯").put("time", "2024-05-21 08:00:00").put("content", "Moody's表示，\"前景稳定\"。\n第二段"));
		String quoted = ProgramStart.pageSendsData(page, "titles", "mp_infotitle_req", "{\"type_id\":\"公司\",\"from_order\":0,\"wantnum\":20}");
		assertEquals("Moody's维持评级", new JSONObject(argument(quoted, 3)).getJSONArray("TitleList").getJSONObject(0).getString("title"));
		assertEquals("javascript:onZx(\"text\",\"mp_file_req\",0,\"Moody's表示，\\\"前景稳定\\\"。\\n第二段\")",
				ProgramStart.pageSendsData(page, "text", "mp_file_req", "{\"filename\":\"zx/10009.txt\"}"));
		// a local file with a line break and a backslash reaches the news page whole
		Files.write(new File(tdxAppFuncs.getInstance().GetUserDataPath(), "zxnote.txt").toPath(), "第一行\n第二行 a\\b".getBytes("UTF-8"));
		assertEquals("javascript:onZx(\"f\",\"GetLocalFile\",0,\"第一行\\n第二行 a\\\\b\")",
				ProgramStart.pageSendsData(page, "f", "GetLocalFile", "{\"filename\":\"zxnote.txt\",\"filetype\":\"txt\"}"));
		// and a stock's web zone (UIGgWebview, as a GGURL tab makes it) with its quotes; it drops line breaks, as before
		Bundle data = new Bundle();
		data.putString("webpage", "mainhtml/ggzx.html");
		UIGgWebview zone = (UIGgWebview) UIViewManage.CreateViewBase(activity, UIViewManage.UIViewDef.UIVIEW_VIEW_GGWEBVIEW, data);
		zone.setBundleData(data);
		zone.InitView(tdxAppFuncs.getInstance().GetHandler(), activity);
		WebView zonePage = zone.mWebView.GetWebView();
		String zoneTitles = ProgramStart.pageSendsData(zonePage, "titles", "mp_infotitle_req", "{\"type_id\":\"公司\",\"from_order\":0,\"wantnum\":20}");
		assertEquals("Moody's维持评级", new JSONObject(argument(zoneTitles, 3)).getJSONArray("TitleList").getJSONObject(0).getString("title"));
		assertEquals("javascript:onZx(\"art\",\"mp_file_req\",0,\"Moody's表示，\\\"前景稳定\\\"。第二段\")",
				ProgramStart.pageSendsData(zonePage, "art", "mp_file_req", "{\"filetype\":\"txt\",\"filename\":\"zx/10009.txt\"}"));
	}

	/** The argument no of the callback that a script runs in the page, as the page's script gets it. */
	private static String argument(String script, int no) throws Exception {
		return new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.length() - 1) + "]").getString(no);
	}

	private static int top(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at[1];
	}
}
