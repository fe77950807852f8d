package com.syvitix.tdxUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tdx.com.tdxbdrecord.ui.BaiduASRDigitalDialog;

/**
 * The home page asks for voice input (tdxStartRecording; [Frame] AUDIOMODE 1, the voice module):
 * without its window the page is answered that the microphone is refused, or, once allowed, that the
 * recogniser (a stand-in) cannot recognise; with its window the voice dialog opens, is cancelled and the
 * page gets no text.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
	@Test
	public void voiceInputAnswersThePage() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		WebView web = ProgramStart.webViewOf(tdxAppFuncs.getInstance().GetViewManage().GetCurView());

		// the user refuses the microphone (once: the system would ask again)
		ProgramStart.webCall(web, "tdxStartRecording", "{\"StartWithNoView\":\"1\"}");
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
		// Rationale true means the refusal is not permanent, so the next call asks again.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
		activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		ProgramStart.idle();
		// The answer's first element is [code, message]: -1 and the refusal text.
		JSONArray refused = ((JSONArray) ProgramStart.webAnswer(web)).getJSONArray(0);
		assertEquals(-1, refused.getInt(0));
		assertEquals("请开启麦克风权限", refused.getString(1));

		ProgramStart.webCall(web, "tdxStartRecording", "{\"StartWithNoView\":\"1\"}");
		// With the permission granted, the call goes on to the recogniser, which reports it cannot
		// run.
		ProgramStart.allowRequestedPermissions(activity);
		JSONArray unavailable = ((JSONArray) ProgramStart.webAnswer(web)).getJSONArray(0);
		assertEquals(-1, unavailable.getInt(0));
		assertEquals("speech recognition is not available", unavailable.getString(1));

		// The cancelled dialog must load nothing into the page.
		String before = shadowOf(web).getLastLoadedUrl();
		ProgramStart.webCall(web, "tdxStartRecording", "{}");
		ShadowActivity.IntentForResult voice = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 15 routes the result back to this call.
		assertEquals(15, voice.requestCode);
		assertEquals(BaiduASRDigitalDialog.class.getName(), voice.intent.getComponent().getClassName());
		// setup runs the dialog's lifecycle; it finishes by itself.
		Activity dialog = Robolectric.buildActivity(BaiduASRDigitalDialog.class, voice.intent).setup().get();
		assertTrue(dialog.isFinishing());
		// The dialog's result is handed back by hand, as the system would.
		shadowOf(activity).receiveResult(voice.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		ProgramStart.idle();
		assertEquals(before, shadowOf(web).getLastLoadedUrl());
	}
}
