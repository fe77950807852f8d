package com.syvitix.JyHqViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.ProgramStart;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.View.UIWeexView;
import com.syvitix.View.mobileFst;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.TdxHqCtrlComponent;
import com.syvitix.weex.MainPresenter;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A Weex page's "tdxZdyView" of type JYFST is the trade-side time-share (JyMobileFst): a stock's info
 * strip over its time-share chart, both set on the stock that the page's script sends. The script can't run
 * here, so the test plays the engine: it builds the component for the page's instance, sets its type, hands
 * its view to the page, and makes the script's call. The strip (CMobilePzxx) and the chart (CUMobileZstV4Wrap)
 * are the native core's drawing, which stays undrawn: the core's record of each control's stock is what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTimeShareTest {
	@Test
	public void weexPageShowsTheStocksInfoStripOverItsTimeShare() throws Exception {
		ProgramStart.start();
		ProgramStart.closeMessageBox();
		// The page is opened the way its script would do it, by TdxWebCall's tdxOpenUrl with a
		// Weex type. The current view then becomes a UIWeexView.
		ProgramStart.pageCall(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), "TdxWebCall",
				"tdxOpenUrl", "{\"OpenName\":\"交易\",\"OpenUrl\":\"weex/jy.js\",\"OpenParam\":\"{\\\"WebViewType\\\":\\\"Weex\\\"}\"}",
				"cb", "page");
		UIWeexView page = (UIWeexView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		// The presenter is private, so it is read by reflection. The component must be built on
		// this presenter's instance for the page to take its view.
		MainPresenter presenter = ReflectionHelpers.getField(page, "mMainPresenter");
		WXSDKInstance instance = presenter.GetWXSDKInstance();

		// Ref "2" under "_root", with type "tdxZdyView", as the engine passes for the page's
		// element.
		TdxHqCtrlComponent component = new TdxHqCtrlComponent(instance, null, new BasicComponentData("2", "tdxZdyView", "_root"));
		component.createView();
		component.SetTdxHqCtrlType(TdxHqCtrlComponent.KEY_JYFST);
		// Handing the host view to the page registers the JyMobileFst among the page's child
		// views, as checked below.
		presenter.onViewCreated(instance, component.getHostView());
		// Setcode "1" with code 600519, which each control records as [1, 600519].
		component.SendTdxMsg("tdxSetStkInfo", "{\"Code\":\"600519\",\"Name\":\"贵州茅台\",\"Setcode\":\"1\"}");
		ProgramStart.idle();

		// The host view's first child is the JyMobileFst's layout, tagged with the JyMobileFst
		// itself.
		LinearLayout fst = (LinearLayout) ((LinearLayout) component.getHostView()).getChildAt(0);
		assertTrue(fst.getTag() instanceof JyMobileFst);
		List<UIViewBase> children = ReflectionHelpers.getField(page, "mChildViewList");
		assertTrue(children.contains(fst.getTag()));
		View strip = ProgramStart.find(fst.getChildAt(0), mobileHqGg.class), chart = ProgramStart.find(fst.getChildAt(1), mobileFst.class);
		assertTrue(ProgramStart.shownOnScreen(strip) && ProgramStart.shownOnScreen(chart));
		// The strip is 65 scaled by GetValueByVRate, and the chart below it must be taller.
		assertEquals(tdxAppFuncs.getInstance().GetValueByVRate(65), strip.getHeight());
		assertTrue(chart.getHeight() > strip.getHeight());

		// each native control's stock ([setcode, code]) as the core's stand-in keeps it
		Map<Long, Object[]> stocks = ReflectionHelpers.getStaticField(Class.forName("standin.core.GgViews"), "stocks");
		for (View control : new View[] {strip, chart})
			assertEquals("[1, 600519]", Arrays.toString(stocks.get(ReflectionHelpers.<Long>getField(control, "nNativeCtlPtr"))));
	}
}
