package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.syvitix.Control.CTRLButton;
import com.syvitix.tdxUtil.tdxSharedReferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.Data;

/**
 * The version check at start: with a newer version on the update service the start offers it, with 今日不再提醒 in
 * place of cancel; choosing that keeps today's date, so that the start checks do not offer it again today.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateReminderTest {
	@Test
	public void startOffersTheUpdateOnceADay() throws Exception {
		// Set before the start, so the start check already sees a newer version.
		Data.file("version").put("version", "1.23");
		TdxAndroidActivity activity = ProgramStart.start();
		View offer = null;
		// The offer is found by its text, since the start message box is also up.
		for (Dialog dialog : ProgramStart.dialogs())
			if (!ProgramStart.findText(dialog.getWindow().getDecorView(), "检测到新版本").isEmpty())
				offer = dialog.getWindow().getDecorView();
		// its buttons: 今日不再提醒, 确定
		ProgramStart.tap(ProgramStart.findAll(offer, CTRLButton.class).get(0));
		for (Dialog dialog : ProgramStart.dialogs())
			assertTrue(ProgramStart.findText(dialog.getWindow().getDecorView(), "检测到新版本").isEmpty());
		// Kept as yyyyMMdd under UpdateNotice, which is the same form the test builds from today.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
				new tdxSharedReferences(activity).getStringValue("UpdateNotice"));
	}
}
