/*
 * Adds one security before showing the watch list and then manages groups through stacked dialogs.
 * Each helper and step acts on ProgramStart.lastDialog(), so the order of opening and closing
 * dialogs decides which one is meant. Group names in the dialogs carry their security count in
 * parentheses, and the asserts follow those counts as securities are added.
 */
package com.syvitix.zxgListView;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch list groups: the list's group title opens 分组管理; a group is created (an empty or taken name is
 * refused), chosen (the list shows its own securities, added to it through the search), kept while in
 * use and deleted after a confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListGroupTest {
	@Test
	public void groupIsCreatedFilledChosenAndDeleted() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		// 600519 goes into the default group only, so it must vanish while 银行股 is chosen and come
		// back with 全部(1).
		tdxAppFuncs.getInstance().AddZxg("600519", 1);
		ProgramStart.tapText(activity, "自选");

		ProgramStart.tapText(groups(screen), "管理分组");
		create("银行股");
		// Tapping a group inside 管理分组 asks to delete it; 取消 keeps it, so the next create meets a
		// taken name.
		ProgramStart.tapText(ProgramStart.lastDialog(), "银行股(0)"); // in 管理分组: asks to delete it
		ProgramStart.tapText(ProgramStart.lastDialog(), "取消");
		create("银行股");
		assertEquals("存在相同的分组名称,请重新输入.", ProgramStart.lastToast());
		// A name of a single space is refused as well, with a different message.
		ProgramStart.find(ProgramStart.lastDialog(), EditText.class).setText(" ");
		ProgramStart.tapText(ProgramStart.lastDialog(), "确定");
		assertEquals("分组名错误.", ProgramStart.lastToast());
		ProgramStart.tap(ProgramStart.findViews(ProgramStart.lastDialog(), ImageView.class).get(0));

		ProgramStart.tapText(ProgramStart.lastDialog(), "选择分组");
		// (0) is the new group's count before anything is added to it.
		ProgramStart.tapText(ProgramStart.lastDialog(), "银行股(0)");
		assertEquals(1, ProgramStart.findText(screen, "银行股").size());
		View empty = ProgramStart.findText(screen, "暂无自选,点击添加").get(0);
		// The add button is the first child of the parent of the empty-list text.
		ProgramStart.tap(((ViewGroup) empty.getParent()).getChildAt(0));
		ProgramStart.find(ProgramStart.lastDialog(), EditText.class).setText("600000");
		ProgramStart.idle();
		// Search rows read as the name, two spaces, then the code.
		ProgramStart.tapText(ProgramStart.lastDialog(), "浦发银行  600000");
		ProgramStart.tapText(ProgramStart.lastDialog(), "取消");
		assertEquals(1, ProgramStart.findText(screen, "浦发银行").size());
		assertEquals(0, ProgramStart.findText(screen, "贵州茅台").size());

		ProgramStart.tapText(groups(screen), "管理分组");
		ProgramStart.tapText(ProgramStart.lastDialog(), "银行股(1)");
		// The group now holds 600000, shown as (1), and it is the group in use, so deletion is
		// refused.
		assertEquals("不能删除正在使用中的分组.", ProgramStart.lastToast());
		ProgramStart.tapText(ProgramStart.lastDialog(), "选择分组");
		// 全部 counts 1 because 600000 was added to 银行股 only.
		ProgramStart.tapText(ProgramStart.lastDialog(), "全部(1)");
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台").size());
		assertEquals(0, ProgramStart.findText(screen, "浦发银行").size());

		ProgramStart.tapText(groups(screen), "管理分组");
		// With 全部 in use the same tap now asks for confirmation.
		ProgramStart.tapText(ProgramStart.lastDialog(), "银行股(1)");
		assertEquals(1, ProgramStart.findText(ProgramStart.lastDialog(), "确定删除分组 银行股 ?").size());
		ProgramStart.tapText(ProgramStart.lastDialog(), "确定");
		// After deletion, no text view in the dialog begins with the group's name.
		assertEquals(0, ProgramStart.findViews(ProgramStart.lastDialog(), tdxZdyTextView.class).stream()
				.filter(v -> String.valueOf(v.getText()).startsWith("银行股")).count());
	}

	/** The list's title (the group's name) opens 分组管理. */
	private static View groups(View screen) {
		// The list's title is the current group's name, so 银行股's title is tapped when no 全部 text
		// is found.
		ProgramStart.tap(ProgramStart.findText(screen, "全部").isEmpty() ? ProgramStart.findText(screen, "银行股").get(0)
				: ProgramStart.findText(screen, "全部").get(0));
		return ProgramStart.lastDialog();
	}

	/** 新建分组 with a name, then 确定. */
	private static void create(String name) {
		// This works on the newest dialog, so 管理分组 must already be open.
		ProgramStart.tapText(ProgramStart.lastDialog(), "新建分组");
		ProgramStart.find(ProgramStart.lastDialog(), EditText.class).setText(name);
		ProgramStart.tapText(ProgramStart.lastDialog(), "确定");
	}
}
