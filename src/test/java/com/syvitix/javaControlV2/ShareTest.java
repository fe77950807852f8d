package com.syvitix.javaControlV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidNew.wxapi.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的 → 版本信息 → 推荐给好友 opens the share panel; without WeChat on the phone the WeChat SDK
 * says so, QQ's and Weibo's stand-ins report that they are unavailable. An article that a page opens with
 * its share fields is kept in the account-centre user's cloud favourites (after a login, which 收藏 asks
 * for first) and shows so when opened again; with WeChat installed its 分享 → 朋友圈 hands the article to
 * WeChat; a stock's 分享 tool hands moments a picture of the stock's screen; an article whose share address
 * is a local file outside the web pages' folder opens and shares that address as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	static final String ARTICLE = "{\"OpenUrl\":\"https://zxsite.example:7625/site/news/20003.html\",\"OpenParam\":{},"
			+ "\"ShareInfo\":{\"Title\":\"两市成交放量\",\"Abstract\":\"沪深两市成交额连续三日放大\","
			+ "\"ShareUrl\":\"https://zxsite.example:7625/site/news/20003.html\",\"MsgId\":\"20003\"}}";

	@Test
	public void sharePanelFavouritesAndWeChat() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "版本信息");
		ProgramStart.tapText(activity, "推荐给好友");
		for (String to : new String[]{"微信", "朋友圈", "QQ", "微博"})
			assertEquals(1, ProgramStart.findText(panel(activity), to).size());
		tapCell(activity, "微信");
		assertEquals("您还没安装微信或者版本太低不支持分享", ProgramStart.lastToast());
		ProgramStart.tapText(activity, "推荐给好友");
		tapCell(activity, "QQ");
		assertEquals("分享失败QQ share is not available", ProgramStart.lastToast());
		ProgramStart.tapText(activity, "推荐给好友");
		tapCell(activity, "微博");
		Intent weibo = lastStarted(activity);
		assertEquals("示例行情Android客户端", weibo.getStringExtra("Title"));
		Activity weiboScreen = Robolectric.buildActivity(WBShareActivity.class, weibo).create().get();
		assertEquals("微博分享不可用。", ProgramStart.lastToast());
		assertTrue(weiboScreen.isFinishing());

		ProgramStart.back(activity);
		openArticle(activity);
		ProgramStart.tapText(activity, "收藏");
		assertEquals(1, ProgramStart.findText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "您还没登录，请先登录").size());
		ProgramStart.closeMessageBox();
		ProgramStart.back(activity);
		ProgramStart.loginAccountCentre(activity);
		openArticle(activity);
		ProgramStart.tapText(activity, "收藏");
		assertEquals(1, ProgramStart.findText(activity.getWindow().getDecorView(), "取消收藏").size());
		ProgramStart.back(activity);
		openArticle(activity);
		assertEquals(1, ProgramStart.findText(activity.getWindow().getDecorView(), "取消收藏").size());

		installWeChat(activity);
		ProgramStart.tapText(activity, "分享");
		tapCell(activity, "朋友圈");
		Intent weChat = lastStarted(activity);
		assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
		assertEquals("两市成交放量", weChat.getStringExtra("_wxobject_title"));
		assertEquals("https://zxsite.example:7625/site/news/20003.html", weChat.getStringExtra("_wxwebpageobject_webpageUrl"));

		// a stock's share tool (GGMore) opens the panel for a picture of its screen, which moments gets
		tdxProcessHq.getInstance().OpenHqGgView("600000", "浦发银行", 1, "");
		ProgramStart.idle();
		ProgramStart.tapText(activity, "分享");
		tapCell(activity, "朋友圈");
		Intent picture = lastStarted(activity);
		assertEquals("com.tencent.mm", picture.getComponent().getPackageName());
		assertNotNull(picture.getByteArrayExtra("_wximageobject_imageData"));

		// an article whose title holds a bare percent sign opens as well
		ProgramStart.back(activity);
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "首页");
		View home = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		ProgramStart.pageCalls(ProgramStart.find(home, WebView.class), "tdxOpenUrl", ARTICLE.replace("两市成交放量", "两市涨幅超5%"));
		assertTrue(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof com.syvitix.webzx.UINetZxWebViewV2);

		// an article whose share address is a local file outside the web pages' folder opens and shares that address
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "首页");
		home = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		ProgramStart.pageCalls(ProgramStart.find(home, WebView.class), "tdxOpenUrl",
				ARTICLE.replace("\"ShareUrl\":\"https://zxsite.example:7625/site/news/20003.html", "\"ShareUrl\":\"file:///sdcard/news/20003.html"));
		assertTrue(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof com.syvitix.webzx.UINetZxWebViewV2);
		ProgramStart.tapText(activity, "分享");
		tapCell(activity, "朋友圈");
		assertEquals("file:///sdcard/news/20003.html", lastStarted(activity).getStringExtra("_wxwebpageobject_webpageUrl"));
	}

	/** The home page's script opening an article with its share fields (tdxOpenUrl). */
	private static void openArticle(Activity activity) throws Exception {
		ProgramStart.tapText(activity, "首页");
		View home = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		ProgramStart.pageCalls(ProgramStart.find(home, WebView.class), "tdxOpenUrl", ARTICLE);
	}

	private static View panel(Activity activity) {
		return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A tap on the panel's cell of that name. */
	private static void tapCell(Activity activity, String name) {
		GridView cells = ProgramStart.find(panel(activity), GridView.class);
		for (int i = 0; i < cells.getChildCount(); i++)
			if (!ProgramStart.findText(cells.getChildAt(i), name).isEmpty()) {
				ProgramStart.tap(cells.getChildAt(i));
				return;
			}
		throw new AssertionError("no " + name + " in the share panel");
	}

	/** The activity that the program started last (the ones before it are dropped). */
	private static Intent lastStarted(Activity activity) {
		Intent last = shadowOf(activity.getApplication()).getNextStartedActivity();
		while (shadowOf(activity.getApplication()).getNextStartedActivity() != null)
			continue;
		return last;
	}

	/** WeChat on the phone: its package with the SDK level that the WeChat SDK reads. */
	private static void installWeChat(Activity activity) {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = "com.tencent.mm";
		weChat.applicationInfo.metaData = new Bundle();
		weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
		shadowOf(activity.getPackageManager()).installPackage(weChat);
	}
}
