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
 * Job 16: below a stock's chart its news tabs (the core's news list, then a page given the stock), and above
 * its tools the index bar (hqcfg/zstoolbar.xml's indexes with their quotes); a tap on an index opens its panel.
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
		assertNotNull(ProgramStart.find(screen, UMobileHqggZx.class));
		ProgramStart.tapText(activity, "资金");
		WebView page = ProgramStart.find(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), WebView.class);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.contains("/webApp/app/mainhtml/stock_zjlx.html?") && url.contains("&code=600000&setcode=1&"));

		assertTrue(texts(screen).containsAll(List.of("上证", "3268.47", "0.56%", "深成", "10212.90")));
		ProgramStart.tapText(activity, "深成");
		assertTrue(texts(screen).containsAll(List.of("深证成指", "10240.1", "10180.55")));
	}

	private static List<String> texts(View screen) {
		List<String> texts = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			texts.add(text.getText());
		return texts;
	}
}
