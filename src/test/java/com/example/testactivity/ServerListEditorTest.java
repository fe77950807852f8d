/*
 * Drives the server list editor end to end under Robolectric. The test starts the program, opens
 * the editor from the search dialog, and builds each screen by hand from the intent its parent
 * started. The host form, the log screen and the editor are worked in turn. The editor's result is
 * then passed back to the main activity, and the test checks the written file and the stored log
 * level, both read through the program's singleton.
 */
package com.example.testactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The code 02787788668 typed in the stock search opens the server list editor with the hosts of
 * taapi.xml; a host's address or port is changed there (unchanged, it says so); the log switch sets the log
 * level at once; on Back the edited list is saved to taapi.xml and the log level follows its log setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListEditorTest {
	/**
	 * Creates, starts and resumes the activity from a captured intent, then drains queued
	 * main-looper work so the screen has settled before any assertion.
	 */
	private static <T extends Activity> ActivityController<T> run(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		ProgramStart.idle();
		return screen;
	}

	/**
	 * Reads the stored LogLevel as text; both the log switch and the return from the editor change
	 * this value.
	 */
	private static String logLevel() {
		return tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "Public", "LogLevel");
	}

	@Test
	public void editedHostsAreSavedOnReturn() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "自选");
		ProgramStart.tap(ProgramStart.topBarButton(0));
		View search = ProgramStart.lastDialog();
		ProgramStart.find(search, EditText.class).setText("02787788668");
		ProgramStart.allowRequestedPermissions(activity);
		ShadowActivity.IntentForResult started;
		do // past the system's permission requests
			started = shadowOf(activity).getNextStartedActivityForResult();
		while (started.intent.getComponent() == null);
		// The same intent is handed back to receiveResult below, so it must be the one started for
		// result.
		assertEquals(138, started.requestCode);

		ActivityController<TaapiMainActivity> editor = run(TaapiMainActivity.class, started.intent);
		View list = editor.get().getWindow().getDecorView();
		assertEquals(7, ProgramStart.find(list, ListView.class).getAdapter().getCount());
		ProgramStart.tapText(list, "行情主站二");
		// The host form is opened with a plain start rather than for a result, so it is taken from
		// getNextStartedActivity.
		ActivityController<SenondActivity> host = run(SenondActivity.class, shadowOf(editor.get()).getNextStartedActivity());
		View form = host.get().getWindow().getDecorView();
		ProgramStart.tapText(form, "修改");
		// A submit with no change is refused and the form stays open.
		assertEquals("没有修改不能提交！请做出修改后提交修改", ProgramStart.lastToast());
		// The second field holds the port; 7712 is then expected as Port in the saved file.
		ProgramStart.editTexts(form).get(1).setText("7712");
		ProgramStart.tapText(form, "修改");
		assertEquals("修改成功！", ProgramStart.lastToast());
		assertTrue(host.get().isFinishing());
		// Running onPause and onResume stands in for returning to the editor after the form has
		// finished.
		editor.pause().resume();

		ProgramStart.tapText(list, "日志设置");
		ActivityController<LogSetActivity> log = run(LogSetActivity.class, shadowOf(editor.get()).getNextStartedActivity());
		CheckBox on = ProgramStart.find(log.get().getWindow().getDecorView(), CheckBox.class);
		ProgramStart.tap(on);
		assertTrue(on.isChecked());
		// The level is already "4" before Back.
		assertEquals("4", logLevel());
		log.pause().stop().destroy();

		ProgramStart.back(editor.get());
		assertTrue(editor.get().isFinishing());
		// Robolectric delivers no result itself, so the finished editor's code and data are given
		// to the main activity here, and its handling runs before the file is read.
		shadowOf(activity).receiveResult(started.intent, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
		ProgramStart.idle();
		String saved = new String(Files.readAllBytes(new File(tdxAppFuncs.getInstance().GetUserDataPath(), "syscfg/taapi.xml").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(saved.contains("encoding=\"GB2312\""));
		// The edited host keeps its ID and Name, and this attribute order is expected.
		assertTrue(saved.contains("ID=\"2\" Name=\"行情主站二\" Port=\"7712\""));
		// After the return, the switch's "4" no longer holds: the level follows the saved list's
		// setting.
		assertEquals("1", logLevel());
	}
}
