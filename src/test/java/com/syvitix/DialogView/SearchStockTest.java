package com.syvitix.DialogView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The watch list's magnifier opens the stock search; typed code digits or pinyin initials list
 * the matching securities, text that matches none lists nothing; a pick opens the stock and joins the
 * history, which the empty search shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStockTest {
	@Test
	public void typedTextListsMatchesAndAPickOpensTheStock() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "自选");
		View search = openSearch();
		// No pick yet, so the empty search lists no history.
		assertEquals(0, rows(search));

		type(search, "600");
		// "600" matches code digits: 600000 and 600519.
		assertEquals(2, rows(search));
		assertEquals(1, ProgramStart.findText(search, "浦发银行  600000").size());
		assertEquals(1, ProgramStart.findText(search, "贵州茅台  600519").size());
		// "pay" matches the pinyin initials of 平安银行 alone.
		type(search, "pay");
		assertEquals(1, rows(search));
		assertEquals(1, ProgramStart.findText(search, "平安银行  000001").size());
		type(search, "XYZ");
		assertEquals(0, rows(search));

		type(search, "gzmt");
		ProgramStart.tapText(search, "贵州茅台  600519");
		// A pick closes the dialog and opens the stock's UIVIEW_VIEW_HQSCROLL screen, whose title
		// puts name and code on two lines.
		assertTrue(ProgramStart.dialogs().isEmpty());
		assertEquals(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台\r\n600519").size());

		ProgramStart.back(activity);
		search = openSearch();
		// Reopened empty, the search lists the history, which holds the one pick.
		assertEquals(1, rows(search));
		ProgramStart.tapText(search, "贵州茅台  600519");
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台\r\n600519").size());
	}

	/** The top bar's magnifier; the search dialog's view. */
	private static View openSearch() {
		// The watch list's first top-bar button is the magnifier; the dialog it opens is the last
		// one.
		ProgramStart.tap(ProgramStart.topBarButton(0));
		return ProgramStart.lastDialog();
	}

	private static void type(View search, String text) {
		ProgramStart.find(search, EditText.class).setText(text);
		// idle runs the pending work, so the list matches the typed text before rows are counted.
		ProgramStart.idle();
	}

	private static int rows(View search) {
		return ProgramStart.find(search, ListView.class).getChildCount();
	}
}
