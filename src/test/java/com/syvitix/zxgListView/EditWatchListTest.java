package com.syvitix.zxgListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch list's 编辑 opens its editor; 置顶 moves a row to the top, a chosen row is deleted, its top
 * bar's magnifier adds a security; back keeps the edited list, which the watch list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWatchListTest {
	@Test
	public void editorReordersAndDeletesAndTheListKeepsIt() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		// Added in this order, the editor lists them newest first.
		tdxAppFuncs.getInstance().AddZxg("600000", 1);
		tdxAppFuncs.getInstance().AddZxg("600519", 1);
		tdxAppFuncs.getInstance().AddZxg("000001", 0);
		ProgramStart.tapText(activity, "自选");
		ProgramStart.tapText(activity, "编辑");
		assertEquals("[平安银行, 贵州茅台, 浦发银行]", names(screen).toString());

		View moved = row(screen, "浦发银行");
		// The row's zd button moves it to the top.
		ProgramStart.tap(moved.findViewById(tdxResourceUtil.getId(activity, "zd")));
		assertEquals("[浦发银行, 平安银行, 贵州茅台]", names(screen).toString());
		// The row's first child chooses it, and one chosen row makes the button read 删除(1).
		ProgramStart.tap(((ViewGroup) row(screen, "贵州茅台")).getChildAt(0));
		ProgramStart.tapText(activity, "删除(1)");
		assertEquals("[浦发银行, 平安银行]", names(screen).toString());

		// the top bar's magnifier (FindFzStk) adds a security to the list that the editor shows
		ProgramStart.tap(ProgramStart.topBarButton(-1));
		ProgramStart.find(ProgramStart.lastDialog(), EditText.class).setText("000002");
		ProgramStart.idle();
		// The new security goes to the top of the edited list.
		ProgramStart.tapText(ProgramStart.lastDialog(), "万科A  000002");
		assertEquals("添加成功", ProgramStart.lastToast());
		ProgramStart.tapText(ProgramStart.lastDialog(), "取消");
		assertEquals("[万科A, 浦发银行, 平安银行]", names(screen).toString());

		// Back keeps the edit: the deleted security is off the list too.
		ProgramStart.back(activity);
		assertFalse(tdxAppFuncs.getInstance().IsInZxg("600519", 1));
		assertEquals("[万科A, 浦发银行, 平安银行]", names(screen).toString());
	}

	/** The names of the rows of the shown list, in order. */
	private static List<String> names(View screen) {
		List<String> names = new ArrayList<>();
		// Only rows laid out as children of the first list are read.
		ListView list = ProgramStart.findViews(screen, ListView.class).get(0);
		for (int i = 0; i < list.getChildCount(); i++)
			for (TextView text : ProgramStart.findText(list.getChildAt(i), ""))
				if (text.getText().toString().matches("浦发银行|贵州茅台|平安银行|万科A"))
					names.add(text.getText().toString());
		return names;
	}

	/** The editor's row of a security: the row that holds its name. */
	private static View row(View screen, String name) {
		// The name sits two levels below its row.
		return (View) ProgramStart.findText(screen, name).get(0).getParent().getParent();
	}
}
