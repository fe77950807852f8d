package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyDrawText;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * A stock's screen shows its order book (five asks over five bids) and its latest trades, newest last;
 * a page asks the bridge for the trades (tdxMpTickData, the quote server's request 2056), and a request
 * without a security is refused. With the account centre's Level-2 right the book has ten levels, and a
 * Shenzhen stock's 查看千档 opens its thousand-level book (a Shanghai stock has none).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBookTest {
	@Test
	public void stockScreenShowsBookAndTradesAndThePageGetsTrades() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		// The third argument is the market code: 1 here with 600000, 0 below with 000001.
		tdxProcessHq.getInstance().OpenHqGgView("600000", "浦发银行", 1, "");
		ProgramStart.idle();

		List<String> book = drawn(ProgramStart.find(screen, UIXxpkView.class));
		assertTrue(book.containsAll(List.of("卖一", "10.15", "10.19", "买一", "10.14", "10.10")));

		List<String> trades = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			trades.add(text.getText());
		assertTrue(trades.containsAll(List.of("14:59", "10.15", "85", "09:35")));
		// The 09:30 trade lies beyond what the screen shows, while 09:35 and later appear.
		assertFalse(trades.contains("09:30"));

		List<String> answers = new ArrayList<>();
		// Answers are kept in arrival order, not call order. The second call, lacking setcode, is
		// refused first; the first call's answer comes only after idle.
		tdxAppFuncs.getInstance().SetModuleWebCall("tdxMpTickData", "{\"setcode\":1,\"code\":\"600000\",\"Wantnum\":3}",
				"cb", "page", (page, func, callback, err, result, key) -> answers.add(err + " " + result));
		tdxAppFuncs.getInstance().SetModuleWebCall("tdxMpTickData", "{\"code\":\"600000\"}", "cb", "page",
				(page, func, callback, err, result, key) -> answers.add(err + " " + result));
		ProgramStart.idle();
		assertEquals("-1 参数异常", answers.get(0));
		// substring(2) drops the "0 " prefix built from err and a space.
		JSONArray list = new JSONObject(answers.get(1).substring(2)).getJSONArray("list");
		assertEquals(3, list.length());
		// The third and newest of the three trades is at 145957, 14:59:57, matching the 14:59 row
		// on screen.
		assertEquals(145957, list.getJSONObject(2).getInt("time"));
		assertEquals(85, list.getJSONObject(2).getInt("volume"));

		// a user with the Level-2 right logged in: a stock's screen has the ten-level book, and a Shenzhen
		// stock's its thousand-level book (Shanghai gives none)
		ProgramStart.back(activity);
		// Logging in gives the Level-2 right that the ten-level book and 查看千档 need.
		ProgramStart.loginAccountCentre(activity);
		tdxProcessHq.getInstance().OpenHqGgView("600000", "浦发银行", 1, "");
		ProgramStart.idle();
		ProgramStart.tapText(activity, "查看千档");
		assertEquals("沪股无千档盘口.", ProgramStart.lastToast());
		ProgramStart.back(activity);
		tdxProcessHq.getInstance().OpenHqGgView("000001", "平安银行", 0, "");
		ProgramStart.idle();
		assertTrue(drawn(ProgramStart.find(screen, UIXxpkView.class)).containsAll(List.of("卖十", "11.70", "3650", "买十", "11.51", "4450")));
		ProgramStart.tapText(activity, "查看千档");
		assertEquals(792133632, ProgramStart.current().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "平安银行 (000001)").size());
		// A frame is drawn first, and the levels are read from the views after it.
		ProgramStart.drawFrame(activity);
		List<String> levels = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(ProgramStart.current().GetShowView(), tdxZdyTextView.class))
			levels.add(text.getText());
		assertTrue(levels.toString(), levels.containsAll(List.of("11.61", "1890", "11.70", "3650", "11.60", "2210", "11.51", "4450")));
	}

	/** The texts that the order book drew: level name, price and volume, asks then bids. */
	private static List<String> drawn(UIXxpkView book) {
		// The bitmap is at least 1×1, since createBitmap rejects a zero width or height. Drawing
		// fills the draw-text lists read below.
		book.draw(new Canvas(Bitmap.createBitmap(Math.max(1, book.getWidth()), Math.max(1, book.getHeight()), Bitmap.Config.ARGB_8888)));
		List<String> texts = new ArrayList<>();
		// These field names are read by reflection, so renaming them in UIXxpkView breaks this
		// test.
		for (String list : new String[] {"mSellListZdyDrawText", "mBuyListZdyDrawText"})
			for (tdxZdyDrawText text : ReflectionHelpers.<List<tdxZdyDrawText>>getField(book, list))
				texts.add(ReflectionHelpers.getField(text, "mText"));
		return texts;
	}
}
