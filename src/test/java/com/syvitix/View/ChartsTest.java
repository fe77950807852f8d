package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.ViewV2.UIZbEditWebViewV2;
import com.syvitix.javaControlV3.LoopViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stock's chart shows the time-share with its order book; a period tab shows the K-line, and the
 * chosen period stays as the user pages on to the next stock of the list; the time-share tab brings it back.
 * The indicator formula editor pastes a copied formula into its page as it was copied.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
	@Test
	public void periodTabsSwitchTheChartAndFollowTheNextStock() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		tdxCallBackMsg msg = new tdxCallBackMsg("GGVIEW");
		JSONArray list = new JSONArray();
		for (String code : new String[] {"600000", "600519"})
			list.put(new JSONObject().put("zqdm", code).put("ZQNAME", "").put("setcode", 1).put("target", 0));
		msg.SetParam(list);
		msg.SetParam(0);
		tdxAppFuncs.getInstance().GetRootView().SendNotify(268496899, 0, msg.GetMsgString(), 0L);
		ProgramStart.idle();
		assertFalse(ProgramStart.findViews(screen, mobileFst.class).isEmpty());
		assertTrue(ProgramStart.findViews(screen, mobileFxt.class).isEmpty());

		ProgramStart.tapText(activity, "周K");
		assertFalse(ProgramStart.findViews(screen, mobileFxt.class).isEmpty());
		LoopViewPager pager = ProgramStart.find(screen, LoopViewPager.class);
		pager.setCurrentItem(pager.getCurrentItem() + 1, true);
		ProgramStart.idle();
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台\r\n600519").size());
		assertTrue(ProgramStart.findViews(screen, mobileFst.class).isEmpty());
		assertFalse(ProgramStart.findViews(screen, mobileFxt.class).isEmpty());

		ProgramStart.tapText(activity, "分时");
		assertFalse(ProgramStart.findViews(screen, mobileFst.class).isEmpty());
		assertFalse(ProgramStart.findViews(screen, UIXxpkView.class).isEmpty());

		// the indicator formula editor, as the chart's indicator settings open it, pastes a formula that the user
		// copied, a quote in it, into its page as it was copied
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText("DRAWTEXT(CLOSE>OPEN,HIGH,'阳线');");
		UIZbEditWebViewV2 editor = new UIZbEditWebViewV2(activity);
		editor.SetModeStyle(UIZbEditWebViewV2.ZB_GSEDIT, "");
		editor.ShowDialog();
		View box = ProgramStart.lastDialog();
		ProgramStart.pageCall(box, "TdxWebCall", "tdxBjzb", "{\"zbFunc\":\"stickupZb\"}", "onZb", "gsedit");
		assertEquals("javascript:onZb(\"gsedit\",\"tdxBjzb\",0,\"DRAWTEXT(CLOSE>OPEN,HIGH,'阳线');\")", ProgramStart.lastLoaded(box));
	}
}
