package com.syvitix.zxgListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The empty watch list's add button opens the search in add mode: a pick is added to the list,
 * a security already there is refused with "已添加"; the list shows them when the search closes. A stock's
 * bottom tool removes it (删自选) or adds it (加自选, a stock that its screen's search opens) to the non-empty list,
 * which shows so once back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToWatchListTest {
	@Test
	public void pickedSecuritiesAreAddedOnceAndRemoved() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "自选");
		View empty = ProgramStart.findText(screen, "暂无自选,点击添加").get(0);
		// The add button is the first child of the empty label's parent.
		ProgramStart.tap(((ViewGroup) empty.getParent()).getChildAt(0));
		// The search opens as the only dialog.
		View search = ProgramStart.dialogs().get(0).getWindow().getDecorView();

		pick(search, "600000", "浦发银行  600000");
		assertEquals("添加成功", ProgramStart.lastToast());
		// The same security picked again is refused.
		pick(search, "600000", "浦发银行  600000");
		assertEquals("已添加", ProgramStart.lastToast());
		// The pinyin initials find 平安银行.
		pick(search, "payh", "平安银行  000001");
		assertEquals("添加成功", ProgramStart.lastToast());
		assertTrue(tdxAppFuncs.getInstance().IsInZxg("600000", 1));
		// A security never picked is not on the list.
		assertFalse(tdxAppFuncs.getInstance().IsInZxg("600519", 1));

		ProgramStart.tapText(search, "取消");
		// 取消 closes the search. The list then shows the picks in place of the empty label.
		assertTrue(ProgramStart.dialogs().isEmpty());
		assertEquals(0, ProgramStart.findText(screen, "暂无自选,点击添加").size());
		assertEquals(1, ProgramStart.findText(screen, "浦发银行").size());
		assertEquals(1, ProgramStart.findText(screen, "平安银行").size());

		// a stock's tools: 删自选 on one of the list, 加自选 on one that its screen's search opens; back to the list
		ProgramStart.tapText(activity, "浦发银行");
		ProgramStart.tapText(activity, "删自选");
		assertEquals("已删除自选", ProgramStart.lastToast());
		assertFalse(tdxAppFuncs.getInstance().IsInZxg("600000", 1));
		// The stock screen's search, from the top bar, opens 贵州茅台, which is not on the list.
		ProgramStart.tap(ProgramStart.topBarButton(-1));
		pick(ProgramStart.lastDialog(), "gzmt", "贵州茅台  600519");
		ProgramStart.tapText(activity, "加自选");
		assertEquals("已添加自选", ProgramStart.lastToast());
		assertTrue(tdxAppFuncs.getInstance().IsInZxg("600519", 1));
		// Back twice: from 贵州茅台 to 浦发银行, the stock it was searched from, then to the list.
		ProgramStart.tap(ProgramStart.topBarButton(0));
		ProgramStart.tap(ProgramStart.topBarButton(0));
		assertEquals(0, ProgramStart.findText(screen, "浦发银行").size());
		assertEquals(1, ProgramStart.findText(screen, "平安银行").size());
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台").size());
	}

	private static void pick(View search, String text, String row) {
		// The results come after idle. A row reads name, two spaces, code.
		ProgramStart.find(search, EditText.class).setText(text);
		ProgramStart.idle();
		ProgramStart.tapText(search, row);
	}
}
