package com.syvitix.AndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.karics.library.zxing.android.CaptureActivity;
import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.View.UIZxingPcLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 我的 > 扫一扫 asks for the camera and starts the scanner (a stand-in that returns cancelled, which
 * changes nothing); 识别图中二维码 decodes the QR code in a picked picture and follows it: an indicator's page
 * (f=3), a cloud indicator installed (f=4; one that the server has not: no data), the desktop sign-on (f=1), which asks for a trading login first and then confirms the desktop's
 * login on its own page; a picture with no code says so.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
	/**
	 * The counter makes each picked picture's display name unique within the run.
	 */
	private static int pictures;

	/** 识别图中二维码, then a user picks a picture from the gallery: the QR code of text (none: a blank picture). */
	private static void pickPicture(TdxAndroidActivity activity, String text) throws Exception {
		ProgramStart.tapText(activity, "识别图中二维码");
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The result must come back under this request code, delivered with the chooser intent
		// below.
		assertEquals(34, chooser.requestCode);
		// The chooser wraps the gallery pick, which is read from EXTRA_INTENT.
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		int[] pixels = new int[300 * 300];
		// White everywhere: with no text the picture stays blank and holds no code.
		java.util.Arrays.fill(pixels, 0xFFFFFFFF);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					pixels[y * 300 + x] = code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
		}
		// the picture is saved to the phone's media store, where the gallery shows it
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "qr" + ++pictures + ".png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// The media store gives the picture its file path in the DATA column. The pixels are
		// written there afterwards, so the program reads them through the URI.
		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File picture;
		try (Cursor row = activity.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			row.moveToFirst();
			picture = new File(row.getString(0));
		}
		// The media folder may not exist yet.
		picture.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(picture)) {
			// PNG is lossless and ignores the quality value, so the modules survive exactly.
			Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Delivered as the gallery's answer, with the picked picture's URI.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
		ProgramStart.idle();
	}

	@Test
	public void scannedCodesAreFollowed() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "我的");
		UIViewBase mine = ProgramStart.current();

		ProgramStart.tapText(activity, "扫一扫");
		// The camera permission is granted before the scanner is started.
		ProgramStart.allowRequestedPermissions(activity);
		ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(17, scan.requestCode);
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		// The scanner finishes on setup; its result code and intent are passed back as they are.
		assertTrue(scanner.isFinishing());
		// Cleared so that the null below shows that the cancelled scan made no toast.
		ShadowToast.reset();
		shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		ProgramStart.idle();
		assertNull(ProgramStart.lastToast());
		assertEquals(mine, ProgramStart.current());

		pickPicture(activity, null);
		assertEquals("二维码解析失败", ProgramStart.lastToast());
		assertEquals(mine, ProgramStart.current());

		// f=3 opens the indicator's page in a web view, with the id in the loaded URL.
		pickPicture(activity, "https://zb.localhost/share?f=3&id=ZB1024");
		assertTrue(ProgramStart.current() instanceof UIJyWebview);
		WebView page = ProgramStart.find(ProgramStart.current().GetShowView(), WebView.class);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("webApp/app/zbshare/zb/detail.html?id=ZB1024"));
		ProgramStart.back(activity);

		pickPicture(activity, "https://zb.localhost/cloud?f=4&id=ZB2048");
		// Trimmed, since the text may carry whitespace around it.
		assertEquals("指标安装成功.", ProgramStart.lastToast().trim());
		// An id the server has no indicator for.
		pickPicture(activity, "https://zb.localhost/cloud?f=4&id=ZB9999");
		assertEquals("指标下载暂无数据", ProgramStart.lastToast());
		assertEquals(mine, ProgramStart.current());

		pickPicture(activity, "https://sso.localhost/login?f=1&id=PC7788");
		assertEquals("此功能需要先登录交易", ProgramStart.lastToast());
		// Without a trading login, f=1 says so and opens the trading screen instead.
		assertEquals("Trade.Stock", ProgramStart.current().GetBaseItemInfo().mstrID);
		ProgramStart.tapText(activity, "沪股通买入");
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		ProgramStart.back(activity);
		// 识别图中二维码 is reached from 我的, so the tab is opened again after the login.
		ProgramStart.tapText(activity, "我的");
		pickPicture(activity, "https://sso.localhost/login?f=1&id=PC7788");
		assertTrue(ProgramStart.current() instanceof UIZxingPcLogin);
		// The button label has three spaces in it.
		ProgramStart.tapText(activity, "登   录");
		assertEquals("扫描登陆成功.", ProgramStart.lastToast());
		assertEquals(mine, ProgramStart.current());
	}
}
