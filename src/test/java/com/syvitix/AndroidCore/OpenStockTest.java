package com.syvitix.AndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.HqggV2.UIHqggViewV2Mode2;
import com.syvitix.JyViewV3.OrderScreens;
import com.syvitix.javaControlV3.LoopViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A stock opened from a list or a search ("GGVIEW" to the root view, as tdxProcessHq.OpenHqGgView and
 * the lists send it) shows its screen: the quote's name and code on top, the chart's period tabs, no version
 * warning; a list opens at the tapped row and a swipe shows its next stock (from the last round to the first,
 * the name on top following), a stock tapped on a stock's screen (GGVIEWEx) replaces it in place; no code
 * or a row outside the list opens nothing. The bottom tools (hqgg.ini [BottomTool]) include
 * the watch list, buy, sell, share; buy asks for the trading login first; once logged
 * in, it opens the flash-trade order strip (the A-share order screen) with the stock's limits and what can be bought.
 * In the second screen style (UIHqggViewV2Mode2) a list whose first row has no code opens empty, and the top
 * bar's switch down shows the next stock.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenStockTest {
	@Test
	public void ggviewOpensTheStockScreenAtTheRow() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		UIViewManage views = tdxAppFuncs.getInstance().GetViewManage();
		UIViewBase home = views.GetCurView();

		tdxProcessHq.getInstance().OpenHqGgView("", "浦发银行", 1, "");
		sendGgView(3, "600000", "600519");
		assertSame(home, views.GetCurView());

		tdxProcessHq.getInstance().OpenHqGgView("600000", "浦发银行", 1, "");
		ProgramStart.idle();
		assertEquals(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, views.GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "浦发银行\r\n600000").size());
		assertEquals(1, ProgramStart.findText(screen, "日K").size());
		assertNotEquals("个股版本过低,请尽快升级.", ProgramStart.lastToast());

		sendGgView(1, "600000", "600519");
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台\r\n600519").size());
		assertTrue(ProgramStart.findText(screen, "浦发银行").isEmpty());
		ProgramStart.swipeLeft(ProgramStart.find(screen, LoopViewPager.class));
		ProgramStart.drawFrame(activity);  // the swipe settles, from the first row's copy round to the first row
		ProgramStart.drawFrame(activity);
		assertEquals(0, ProgramStart.find(screen, LoopViewPager.class).getCurrentItem());
		assertEquals(1, ProgramStart.findText(screen, "浦发银行\r\n600000").size());

		UIViewBase stock = views.GetCurView();
		tdxCallBackMsg inPlace = new tdxCallBackMsg("GGVIEWEx");
		inPlace.SetParam(new JSONArray().put(new JSONObject().put("zqdm", "000001").put("setcode", 0)));
		inPlace.SetParam(0);
		inPlace.SetParam("");
		inPlace.SetParam(tdxAppFuncs.getInstance().GetGGJumpMode());
		tdxAppFuncs.getInstance().GetRootView().SendNotify(268496899, 0, inPlace.GetMsgString(), 0L);
		ProgramStart.idle();
		assertSame(stock, views.GetCurView());
		assertEquals(1, ProgramStart.findText(screen, "平安银行\r\n000001").size());
		TextView title = ProgramStart.findText(screen, "平安银行\r\n000001").get(0);  // the code light on the top bar
		int code = ((Spanned) title.getText()).getSpans(6, 12, ForegroundColorSpan.class)[0].getForegroundColor();
		assertTrue(Color.luminance(code) > Color.luminance(((ColorDrawable) ((View) title.getParent()).getBackground()).getColor()) + 0.3f);

		for (String tool : new String[] {"加自选", "买入", "卖出", "分享"})
			assertFalse(tool, ProgramStart.findText(screen, tool).isEmpty());
		ProgramStart.tapText(activity, "买入");
		assertTrue(views.GetCurView() instanceof V2JyLoginDialog);
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		assertSame(stock, views.GetCurView());
		ProgramStart.tapText(activity, "买入");
		assertSame(stock, views.GetCurView());
		View flashTrade = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(OrderScreens.texts(flashTrade).containsAll(List.of("涨停", "12.65", "可买", "15500")));  // 000001's limit up, what the funds buy
		ProgramStart.back(activity);
		ProgramStart.back(activity);
		assertSame(home, views.GetCurView());
		assertFalse(ProgramStart.findText(screen, "首页").isEmpty());

		// in the second screen style a list whose first row has no code opens empty; the switch down shows the next stock
		tdxBreedLabelUtil.getInstance().SetGGStyle(2);
		Bundle rows = new Bundle();
		rows.putInt("currow", 0);
		rows.putString("scrolldata", new JSONArray().put(new JSONObject().put("ZQCODE", "").put("ZQSETCODE", 1))
				.put(new JSONObject().put("ZQCODE", "600000").put("ZQNAME", "浦发银行").put("ZQSETCODE", 1)).toString());
		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, 2, rows);
		ProgramStart.idle();
		assertTrue(views.GetCurView() instanceof UIHqggViewV2Mode2);
		assertTrue(ProgramStart.findText(screen, "日K").isEmpty());
		views.GetCurView().SendNotify(HandleMessage.TDXMSG_HQGGLRSWITCH, 1, 0, 0);  // the top bar's down arrow
		ProgramStart.drawFrame(activity);
		assertEquals(1, ProgramStart.findText(screen, "日K").size());
	}

	/** The watch list's form: all its Shanghai rows, the tapped one by its number. */
	private static void sendGgView(int row, String... codes) throws Exception {
		tdxCallBackMsg msg = new tdxCallBackMsg("GGVIEW");
		JSONArray list = new JSONArray();
		for (String code : codes)
			list.put(new JSONObject().put("zqdm", code).put("ZQNAME", "").put("setcode", 1).put("target", 0));
		msg.SetParam(list);
		msg.SetParam(row);
		tdxAppFuncs.getInstance().GetRootView().SendNotify(268496899, 0, msg.GetMsgString(), 0L);
		ProgramStart.idle();
	}
}
