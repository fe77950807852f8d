/*
 * Logs into the account centre and edits the profile through its dialogs and popups. Dialogs are
 * reached by taking the newest one from ProgramStart.dialogs(). Popups come from Robolectric's
 * shadow of the application, which returns the latest PopupWindow. Each edit step is checked by a
 * toast or a confirmation dialog, and the screen's text is checked after the dialog is closed.
 */
package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The profile of the logged-in user shows the name and phone; an empty nickname is refused
 * and a new one shown; a system avatar is picked from the pictures under user/headphotos; the
 * favourites list the user's items, and a selected one is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class YhtProfileTest {
	@Test
	public void profileAvatarAndFavourites() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		// The name and phone asserted below belong to the account this helper logs in with.
		ProgramStart.loginAccountCentre(activity);

		ProgramStart.tapText(activity, "个人资料");
		assertEquals(1, ProgramStart.findText(screen, "小明").size());
		assertEquals(1, ProgramStart.findText(screen, "13800138000").size());
		ProgramStart.tapText(activity, "昵称");
		// The nickname editor opens as a dialog, so its box and button are searched in that dialog
		// rather than in the screen.
		View box = lastDialog();
		// The box is still empty at this tap, which is why the empty-nickname toast is expected.
		ProgramStart.tap(ProgramStart.findText(box, "确定").get(0));
		assertEquals("昵称不能为空,请重新输入", ProgramStart.lastToast());
		ProgramStart.editTexts(box).get(0).setText("大明");
		ProgramStart.tap(ProgramStart.findText(box, "确定").get(0));
		assertEquals(1, ProgramStart.findText(lastDialog(), "昵称修改成功").size());
		// The success dialog has to be closed before the new name can be looked for on the screen
		// underneath.
		ProgramStart.closeMessageBox();
		assertEquals(1, ProgramStart.findText(screen, "大明").size());

		ProgramStart.tapText(activity, "头像");
		// The avatar menu is a PopupWindow, not a dialog, so it is found through the application's
		// shadow.
		PopupWindow menu = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
		ProgramStart.tap(ProgramStart.findText(menu.getContentView(), "系统头像").get(0));
		GridView avatars = ProgramStart.find(screen, GridView.class);
		// Four pictures are expected in the grid; the third one is chosen.
		assertEquals(4, avatars.getChildCount());
		ProgramStart.tap(avatars.getChildAt(2));
		assertEquals(1, ProgramStart.findText(lastDialog(), "头像设置成功").size());
		ProgramStart.closeMessageBox();
		assertEquals(1666187264, tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetViewID());

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "我的收藏");
		assertEquals(1, ProgramStart.findText(screen, "祝您投资顺利").size());
		assertEquals(1, ProgramStart.findText(screen, "已成交").size());
		View row = ProgramStart.findText(screen, "祝您投资顺利").get(0);
		// This climbs from the matched text up to the view whose parent is the ListView, so the
		// long click and the later tap go to the whole row.
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		row.performLongClick();
		// Idling lets the long click's popup appear before it is fetched.
		ProgramStart.idle();
		PopupWindow edit = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
		ProgramStart.tap(ProgramStart.findText(edit.getContentView(), "删除").get(0));
		// Delete with no row selected is refused; the tap on the row then selects it, and the same
		// popup is used again.
		assertEquals("请选择删除项", ProgramStart.lastToast());
		ProgramStart.tap(row);
		ProgramStart.tap(ProgramStart.findText(edit.getContentView(), "删除").get(0));
		assertTrue(ProgramStart.findText(screen, "祝您投资顺利").isEmpty());
		// Only the selected favourite goes; the other one stays.
		assertEquals(1, ProgramStart.findText(screen, "已成交").size());
	}

	/**
	 * This takes the last element of dialogs(), so it fails with an index of -1 when no dialog is
	 * open.
	 */
	private static View lastDialog() {
		Dialog dialog = ProgramStart.dialogs().get(ProgramStart.dialogs().size() - 1);
		return dialog.getWindow().getDecorView();
	}
}
