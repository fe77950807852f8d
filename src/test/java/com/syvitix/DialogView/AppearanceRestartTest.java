package com.syvitix.DialogView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The appearance after a restart: the skin and text size that the user chose before (the "curskin" and
 * "textsize" preferences that AppearanceTest sees stored) are what the next start uses: the black skin's
 * colours, bold text for a large size, and the rows that show both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppearanceRestartTest {
	@Test
	public void startUsesTheStoredSkinAndTextSize() throws Exception {
		// commit writes synchronously, so both values are in the file before the start reads them;
		// text size 3 is the size whose row reads 超大.
		RuntimeEnvironment.getApplication().getSharedPreferences("tdxSharedData", Context.MODE_PRIVATE).edit()
				.putString("curskin", "black").putInt("textsize", 3).commit();
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "我的");

		assertEquals("black", tdxAppFuncs.getInstance().GetSkinFlag());
		TextView tab = ProgramStart.findText(tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().GetShowView(), "我的").get(0);
		// 0xFF5AA0FF is the colour the black skin gives the bottom bar's 我的 tab, as AppearanceTest
		// sees once 黑色 is chosen.
		assertEquals(0xFF5AA0FF, tab.getCurrentTextColor());
		TextView size = ProgramStart.findText(activity.getWindow().getDecorView(), "超大").get(0);
		// Size 3 (超大) is drawn with fake bold text.
		assertTrue(size.getPaint().isFakeBoldText());
		// The skin row shows the stored 黑色 exactly once.
		assertEquals(1, ProgramStart.findText(activity.getWindow().getDecorView(), "黑色").size());
	}
}
