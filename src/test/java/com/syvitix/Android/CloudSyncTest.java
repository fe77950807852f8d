package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.yht.UIYhtZcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch list's 同步 asks for the account-centre login first; logged in, it uploads the list
 * to the account's cloud copy, downloads that copy in place of the list (refused while the cloud has
 * none) and merges the two into both; the list shows the last sync time.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
	@Test
	public void listIsUploadedDownloadedAndMergedForTheAccount() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "自选");
		ProgramStart.tapText(activity, "点击同步自选股");
		// Before login, 同步 opens the account-centre login view instead of the pop-up.
		assertTrue(ProgramStart.current() instanceof UIYhtZcView);
		ProgramStart.back(activity);

		ProgramStart.loginAccountCentre(activity);
		tdxAppFuncs.getInstance().AddZxg("600519", 1);
		ProgramStart.tapText(activity, "自选");
		// The cloud has no copy yet, so a download is refused.
		sync(activity, "从云端下载（不保留本地自选股）", "云端下载失败");
		sync(activity, "上传到云端", "上传云端成功");

		tdxAppFuncs.getInstance().AddZxg("600000", 1);
		// Added after the upload, this stock is dropped because the download replaces the list.
		sync(activity, "从云端下载（不保留本地自选股）", "云端下载成功");
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台").size());
		assertEquals(0, ProgramStart.findText(screen, "浦发银行").size());
		// A prefix match, so any time in a year starting with 20 passes.
		assertEquals(1, ProgramStart.findText(screen, "上次同步时间  20").size());

		tdxAppFuncs.getInstance().AddZxg("000001", 0);
		sync(activity, "合并手机和云端的自选股", "云端合并成功");
		// Removed locally after the merge; its return on download proves the merge also wrote the
		// cloud copy.
		tdxAppFuncs.getInstance().DelZxg("000001", 0);
		sync(activity, "从云端下载（不保留本地自选股）", "云端下载成功");
		assertEquals(1, ProgramStart.findText(screen, "平安银行").size());
		assertEquals(1, ProgramStart.findText(screen, "贵州茅台").size());
	}

	/** The list's 同步 row, then the operation in its pop-up; the toast that answers. */
	private static void sync(TdxAndroidActivity activity, String operation, String answer) {
		ProgramStart.tapText(activity, "同步");
		// The operations sit in a pop-up window, outside the activity's views.
		ProgramStart.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), operation);
		assertEquals(answer, ProgramStart.lastToast());
	}
}
