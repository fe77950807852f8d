package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import standin.server.Data;

/**
 * The version check at start and from 我的 → 版本信息 → 版本更新 against the update service's
 * newest version (stubs/standin/server/data/version.json, which the test raises as a new release does):
 * up to date, nothing is offered; a newer version is offered, and on the phone's mobile network a
 * confirmed update asks again and then downloads the package, or says that it failed when the package is
 * gone; a version older than the oldest one allowed must update, its download counts to 100% and hands the
 * saved package to the installer, and cancelling closes the program.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	@Test
	public void updateOfferedDownloadedOrForced() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		// Exactly one box is up at start, the message box closed next. While the service's version
		// is not newer, the check adds none.
		assertEquals(1, ProgramStart.dialogs().size());
		ProgramStart.closeMessageBox();
		// the phone's system binds the program to its download service
		DownloadService downloads = Robolectric.buildService(DownloadService.class).create().get();
		// Registered before any update is confirmed, so the bind made when a download starts
		// reaches this service.
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(activity, DownloadService.class), downloads.onBind(null));
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "版本信息");
		ProgramStart.tapText(activity, "版本更新");
		// Up to date: 版本更新 offers nothing.
		assertTrue(ProgramStart.dialogs().isEmpty());

		// the package that the check named is gone from the server when the download asks for it
		Data.file("version").put("version", "1.23");
		ProgramStart.tapText(activity, "版本更新");
		// The package is renamed only after the check has offered the update. The download then
		// asks for the name the check saw, which the server no longer has.
		Data.file("version").put("package", "syvitix_android_1.23.apk");
		// Two confirmations: the offer, then the mobile network warning.
		ProgramStart.confirmMessageBox();
		ProgramStart.confirmMessageBox();
		assertEquals("下载失败!", ProgramStart.lastToast());
		String folder = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(RootView.SYS_STR_GETDOWNDIR);
		// A failed download leaves no package file in the download folder.
		assertFalse(new File(folder, "syvitix_android.apk").exists());

		ProgramStart.tapText(activity, "版本更新");
		assertEquals(1, ProgramStart.findText(box(), "检测到新版本").size());
		ProgramStart.confirmMessageBox();
		assertEquals(1, ProgramStart.findText(box(), "您目前处于移动网络状态下").size());
		ProgramStart.confirmMessageBox();
		assertTrue(ProgramStart.dialogs().isEmpty());
		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		// The saved file takes the package name now in the version file.
		assertTrue(new File(folder, "syvitix_android_1.23.apk").isFile());

		// Cleared so that the next started activity read below is the installer and not an earlier
		// one.
		shadowOf(activity.getApplication()).clearNextStartedActivities();
		// a version that must update downloads with its progress shown, to the end, and hands the package to the installer
		Data.file("version").put("oldest", "1.23");
		ProgramStart.tapText(activity, "版本更新");
		assertEquals(1, ProgramStart.findText(box(), "您的版本必须更新").size());
		ProgramStart.confirmMessageBox();
		ProgramStart.confirmMessageBox();
		// The progress box is the last dialog shown.
		ProgressDialog progress = (ProgressDialog) ProgramStart.dialogs().get(ProgramStart.dialogs().size() - 1);
		assertEquals(100, progress.getProgress());
		assertEquals(1, ProgramStart.findText(box(), "100%").size());
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Exactly these two flags: a new task, and read permission on the content URI for the
		// installer.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
		// The package is read back through the content resolver, so it must be reachable by its
		// URI, not only on disk.
		try (InputStream saved = activity.getContentResolver().openInputStream(install.getData())) {
			assertEquals("package of version 1.23", new String(saved.readAllBytes(), "UTF-8"));
		}
		assertFalse(activity.isFinishing());
		// On a forced update, the negative button finishes the activity.
		ProgramStart.tap(progress.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(activity.isFinishing());
	}

	/** The message box on top. */
	static View box() {
		List<Dialog> shown = ProgramStart.dialogs();
		return shown.get(shown.size() - 1).getWindow().getDecorView();
	}
}
