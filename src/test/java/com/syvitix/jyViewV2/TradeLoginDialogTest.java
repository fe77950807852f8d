package com.syvitix.jyViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.JyViewV3.V2JyWtView2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trading login as a dialog ([Frame] JYLOGINMODE=1, as a build may ship it): a trade item
 * behind the login gate opens the login dialog, and once logged in the item's screen opens once, so back
 * returns to the trade menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginDialogTest {
	@Test
	public void loginDialogOpensTheItemOnce() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start(ProgramStart.replaceIn("syscfg/qscfg.ini", "[Frame]\n", "[Frame]\nJYLOGINMODE=1\n"));
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "交易");
		UIViewBase menu = ProgramStart.current();
		ProgramStart.tapText(activity, "买入");
		View box = ProgramStart.lastDialog();
		List<EditText> edits = ProgramStart.findViews(box, EditText.class);
		edits.get(0).setText("10086001");
		edits.get(1).setText("123456");
		ProgramStart.tapText(box, "交易登录");
		assertTrue(tdxAppFuncs.IsJyLogin(-1));
		assertTrue(ProgramStart.current() instanceof V2JyWtView2);
		ProgramStart.back(activity);
		assertEquals(menu, ProgramStart.current());
	}
}
