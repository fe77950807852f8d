package com.syvitix.DialogView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.JyViewV3.OrderScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import softKeyboard.tdxKeyBoardView;

/**
 * The appearance rows of 我的 (skin, text size, up/down colours, language) open their choice
 * screens; the current option is ticked, a tap on another one applies it and stores it where the start
 * reads it (the "curskin" and "textsize" preferences, syscfg.json's GphoneCfg), and the row shows it; a
 * rise's price on the watch list takes the up or down colour as 涨跌颜色 says (as shipped: 涨绿跌红); on the
 * black skin the trading code keyboard's words read on its grey, and an order's confirm box and its answer
 * on their bodies. A tap on the option already chosen changes nothing; a new text size asks to restart and
 * restarts on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class AppearanceTest {
	@Test
	public void chosenOptionIsTickedStoredAndShown() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");

		ProgramStart.tapText(activity, "皮肤设置");
		// As shipped the skin is 白色, so its option is ticked and 黑色's is not.
		assertTrue(ticked(screen, "白色"));
		assertFalse(ticked(screen, "黑色"));
		ProgramStart.tapText(activity, "黑色");
		assertEquals("black", tdxAppFuncs.getInstance().GetSkinFlag());
		// Stored under "curskin", which AppearanceRestartTest shows the next start reading.
		assertEquals("black", prefs(activity).getString("curskin", ""));
		assertEquals(0xFF5AA0FF, ProgramStart.findText(bottomBar(), "我的").get(0).getCurrentTextColor());
		assertTrue(shows(screen, "黑色"));

		ProgramStart.tapText(activity, "文字大小");
		assertTrue(ticked(screen, "标准"));
		ProgramStart.tapText(activity, "大");
		// A new size asks for a restart. Closing the box without OK still stores the size (2 for
		// 大) but leaves the process running.
		assertEquals(1, ProgramStart.findText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "字体大小改变（大）").size());
		ProgramStart.closeMessageBox();
		assertEquals(2, prefs(activity).getInt("textsize", -1));
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		ProgramStart.back(activity);
		assertTrue(shows(screen, "大"));

		// As shipped the watch list shows a rise in green, 0xFF109040, per 涨绿跌红.
		assertEquals(0xFF109040, risingPriceColor(activity));
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "涨跌颜色");
		assertTrue(ticked(screen, "涨绿跌红"));
		ProgramStart.tapText(activity, "涨红跌绿");
		// 涨红跌绿 stores UseZLDH as "0", and the rise then turns red, 0xFFE02020.
		assertEquals("0", tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH"));
		assertTrue(shows(screen, "涨红跌绿"));
		assertEquals(0xFFE02020, risingPriceColor(activity));
		ProgramStart.tapText(activity, "交易");  // the code keyboard's words dark on its light grey, on the black skin too
		ProgramStart.tapText(activity, "买入");
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		View box = OrderScreens.codeBox(screen);
		View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Each key's words must be more than 0.3 darker in luminance than the keyboard's grey.
		for (String key : new String[] {"600", "ABC", "确定"})
			assertTrue(key, Color.luminance(ProgramStart.findText(keys, key).get(0).getCurrentTextColor()) < Color.luminance(tdxKeyBoardView.KEYBOARD_BKG) - 0.3f);
		OrderScreens.enter(box, "600000");
		OrderScreens.send(screen, OrderScreens.ORDER_BUTTON, "10.15", "100");  // the confirm box's words on its white, and the answer's
		assertTrue(reads(ProgramStart.findText(ProgramStart.lastDialog(), "操作类别").get(0)));
		// After 确认 the last dialog is the server's answer, which carries the 合同号.
		ProgramStart.tapText(ProgramStart.lastDialog(), "确认");
		assertTrue(reads(ProgramStart.findText(ProgramStart.lastDialog(), "合同号").get(0)));
		ProgramStart.closeMessageBox();
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "我的");

		ProgramStart.tapText(activity, "语言设置");
		// 繁体 stores UseFt as "1", and the rows switch to traditional characters: 皮肤设置 reads 皮膚設置.
		ProgramStart.tapText(activity, "繁体");
		assertEquals("1", tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseFt"));
		assertTrue(shows(screen, "皮膚設置"));

		ProgramStart.tapText(activity, "文字大小");
		assertTrue(ticked(screen, "大"));
		// A tap on the size already chosen opens no dialog and changes nothing.
		ProgramStart.tapText(activity, "大");
		assertTrue(ProgramStart.dialogs().isEmpty());
		ProgramStart.tapText(activity, "超大");
		// OK on the restart box stores 3 and kills the process, which ShadowProcess records.
		ProgramStart.confirmMessageBox();
		assertEquals(3, prefs(activity).getInt("textsize", -1));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * The private "tdxSharedData" file, where the start reads "curskin" and "textsize".
	 */
	private static android.content.SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("tdxSharedData", Context.MODE_PRIVATE);
	}

	/**
	 * The colour of a rise's price on the watch list: 上证指数's in its header (3268.47, up from 3250.12), which
	 * its change line (18.35 0.56%) has too.
	 */
	private static int risingPriceColor(Activity activity) {
		ProgramStart.tapText(activity, "自选");
		View list = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		// The header's price and its change line must share a colour, so one wrong line fails
		// here.
		int color = ProgramStart.findText(list, "3268.47").get(0).getCurrentTextColor();
		assertEquals(color, ProgramStart.findText(list, "18.35").get(0).getCurrentTextColor());
		return color;
	}

	/** Whether text's colour stands apart from the body that it is drawn on (the nearest background colour under it). */
	private static boolean reads(TextView text) {
		// Climbs the parents until one has a ColorDrawable background. One must exist above the
		// text.
		View body = (View) text.getParent();
		while (!(body.getBackground() instanceof ColorDrawable))
			body = (View) body.getParent();
		// Luminance runs from 0 to 1, so black on white differs by 1, and anything within 0.3
		// counts as unreadable.
		return Math.abs(Color.luminance(text.getCurrentTextColor()) - Color.luminance(((ColorDrawable) body.getBackground()).getColor())) > 0.3f;
	}

	private static View bottomBar() {
		return tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().GetShowView();
	}

	/** Whether a visible text shows exactly text. */
	private static boolean shows(View screen, String text) {
		// Only a text equal to text counts, so 大 is not satisfied by 超大.
		for (TextView found : ProgramStart.findText(screen, text))
			if (found.getText().toString().equals(text))
				return true;
		return false;
	}

	/** Whether the choice row that shows exactly text has its tick. */
	private static boolean ticked(View screen, String text) {
		// The tick is the ImageView in the option's row, with a null drawable meaning unticked. No
		// matching row throws, so a missing option fails instead of reading as unticked.
		for (TextView found : ProgramStart.findText(screen, text))
			if (found.getText().toString().equals(text))
				return ProgramStart.find((ViewGroup) found.getParent(), ImageView.class).getDrawable() != null;
		throw new AssertionError("no option " + text);
	}
}
