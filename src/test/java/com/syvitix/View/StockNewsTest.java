package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.UMobileHqggZx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Below a stock's chart its news tabs (the core's news list, then a page given the stock), and among its
 * bottom tools the index (the first of hqcfg/zstoolbar.xml's, with its quote): a tap opens the index bar with their
 * quotes and the first one's panel, a tap on another index its panel.
 */
@RunWith(RobolectricTestRunner.class)
public class StockNewsTest {
	@Test
	public void newsTabsAndIndexBar() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		tdxProcessHq.getInstance().OpenHqGgView("600000", "浦发银行", 1, "");
		ProgramStart.idle();

		assertEquals(1, ProgramStart.findText(screen, "公告").size());
		// The first news tab is the core's list, and the 资金 tab is a page given the stock.
		assertNotNull(ProgramStart.find(screen, UMobileHqggZx.class));
		ProgramStart.tapText(activity, "资金");
		WebView page = ProgramStart.find(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), WebView.class);
		String url = shadowOf(page).getLastLoadedUrl();
		// The page gets the stock through its URL's code and setcode parameters.
		assertTrue(url, url.contains("/webApp/app/mainhtml/stock_zjlx.html?") && url.contains("&code=600000&setcode=1&"));

		// The index quote among the bottom tools is the first one from hqcfg/zstoolbar.xml.
		assertEquals(1, ProgramStart.findText(screen, "3268.47").size());
		assertEquals(1, ProgramStart.findText(screen, "0.56%").size());
		ProgramStart.tapText(activity, "上证");
		assertTrue(texts(screen).containsAll(List.of("3268.47", "10212.90", "上证指数", "3275.88")));
		// The tap goes by the bar entry's whole text, name and change together.
		ProgramStart.tapText(activity, "深成 0.32%");
		assertTrue(texts(screen).containsAll(List.of("深证成指", "10240.1", "10180.55")));
	}

	/**
	 * The text of every tdxZdyTextView under the screen, in view-tree order.
	 */
	private static List<String> texts(View screen) {
		List<String> texts = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			texts.add(text.getText());
		return texts;
	}
}
