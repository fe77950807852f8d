package com.syvitix.zxgListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 自选 tab shows the index header (each index's name, price and change whole) and the watch list's
 * securities, newest first, with their prices and a STAR share's (科创板) and a margin stock's (融) flags beside
 * its code, a tap on the change cell showing the next indicator, 总市值, whose title sorts by it; an empty list
 * offers to add; a row or an index opens its stock, whose top bar's back (in place of the list's 编辑) returns to
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // the letters' real heights
public class WatchListTest {
	@Test
	public void listShowsItsSecuritiesWithQuotesAndARowOpensIt() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "自选");
		// Kept to check that back returns to this same view.
		UIViewBase list = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(1, ProgramStart.findText(screen, "暂无自选,点击添加").size());
		assertEquals(1, ProgramStart.findText(screen, "上证指数").size());
		// The index's price and change are in one text.
		assertEquals(1, ProgramStart.findText(screen, "18.35 0.56%").size());
		// An empty text matches every text view in the index's cell.
		for (TextView line : ProgramStart.findText((View) ProgramStart.findText(screen, "上证指数").get(0).getParent(), ""))
			assertTrue(line.getText().toString(), line.getHeight() >= line.getTextSize());  // the index's three lines as high as their letters

		// added elsewhere (the stock screen's tool): the list has them when shown again
		tdxAppFuncs.getInstance().AddZxg("688999", 1);
		tdxAppFuncs.getInstance().AddZxg("600000", 1);
		tdxAppFuncs.getInstance().AddZxg("000001", 0);
		// Leaving the tab and coming back shows the list anew.
		ProgramStart.tapText(activity, "首页");
		ProgramStart.tapText(activity, "自选");
		assertEquals(0, ProgramStart.findText(screen, "暂无自选,点击添加").size());
		ListView rows = ProgramStart.find(list.GetShowView(), ListView.class);
		// Newest first, so 000001, added last, is row 0 and 688999 is row 2.
		assertEquals("平安银行 11.61 0.11 0.96%", row(rows, 0));
		assertEquals("浦发银行 10.15 0.13 1.30%", row(rows, 1));
		// 688999's code line as high as its letters, and its flag (zxg_flag_kcb) drawn from its picture, not the
		// white fallback
		tdxZdyTextView code = ProgramStart.findViews(rows.getChildAt(2), tdxZdyTextView.class).stream()
				.filter(one -> "688999".equals(one.getText())).findFirst().get();
		Paint letters = new Paint();
		// Ascent is negative, so descent minus ascent is the letters' full height at the code's
		// size.
		letters.setTextSize(code.GetTextSize());
		assertTrue("688999's code line cut", code.getHeight() >= letters.getFontMetrics().descent - letters.getFontMetrics().ascent);
		List<Bitmap> flags = pictures(code);
		// The fallback is compared by identity with each drawn picture.
		Bitmap white = tdxPicManage.getInstance().GetDefaultDrawable().getBitmap();
		assertTrue("688999's flag falls back to white", !flags.isEmpty() && flags.stream().noneMatch(flag -> flag == white));
		// a margin stock's flag (zxg_r, 000001 margin in securities.json) drawn from its picture
		List<Bitmap> margin = pictures(ProgramStart.find(rows.getChildAt(0), tdxZdyTextView.class));
		// Exactly one picture is drawn, and it is not the fallback.
		assertTrue("000001's margin flag falls back to white", margin.size() == 1 && margin.get(0) != white);
		// a tap on the change cell shows the next indicator, 总市值, on the plain box (bkg_zxgzdf_level): price x
		// total shares (securities.json), 11.61 x 19405918198 = 2253.03亿
		ProgramStart.tap(rows.getChildAt(0).findViewById(tdxResourceUtil.getId(activity, "zdfLayout")));
		// The title ends in a space.
		assertEquals(1, ProgramStart.findText(screen, "总市值 ").size());
		assertEquals("平安银行 11.61 0.11 2253.03亿", row(rows, 0));
		View box = rows.getChildAt(0).findViewById(tdxResourceUtil.getId(activity, "zdf"));
		assertTrue("the plain box falls back to white", ((BitmapDrawable) box.getBackground()).getBitmap() != white);
		// its title sorts the rows by it, largest first
		ProgramStart.tapText(activity, "总市值 ");
		// A frame is drawn so the sorted rows are laid out before they are read.
		ProgramStart.drawFrame(activity);
		assertEquals("浦发银行 10.15 0.13 2979.25亿", row(rows, 0));
		assertEquals("平安银行 11.61 0.11 2253.03亿", row(rows, 1));
		assertEquals("模型材料 29.18 3.58 46.69亿", row(rows, 2));

		ProgramStart.tapText(activity, "浦发银行");
		// A row opens the quote view of its security.
		assertEquals(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		// The title holds the name and the code, split by CR LF.
		assertEquals(1, ProgramStart.findText(screen, "浦发银行\r\n600000").size());
		View bar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetShowView();
		assertEquals(0, ProgramStart.findText(bar, "编辑").size());
		ProgramStart.tap(ProgramStart.topBarButton(0));
		// Back returns to the very view the tab showed.
		assertEquals(list, tdxAppFuncs.getInstance().GetViewManage().GetCurView());

		ProgramStart.tapText(activity, "深证成指");
		assertEquals(1, ProgramStart.findText(screen, "深证成指\r\n399001").size());
	}

	/** The pictures that a view draws. */
	private static List<Bitmap> pictures(View view) {
		List<Bitmap> drawn = new ArrayList<>();
		// Only the Rect overload of drawBitmap is recorded; pictures drawn through other overloads
		// are missed.
		view.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				drawn.add(bitmap);
			}
		});
		return drawn;
	}

	/** A row's name, price, change and change in percent. */
	private static String row(ListView rows, int no) {
		StringBuilder text = new StringBuilder();
		for (TextView one : ProgramStart.findText(rows.getChildAt(no), ""))
			if (one.getText().length() > 0)
				text.append(text.length() > 0 ? " " : "").append(one.getText());
		return text.toString();
	}
}
