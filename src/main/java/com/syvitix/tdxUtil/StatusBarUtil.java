/*
 * Reads the status bar height and, from API 21, either colors the status bar directly or through a
 * DrawerLayout, or lays content under a translucent bar. calculateStatusColor darkens a color by a
 * black overlay alpha.
 */
package com.syvitix.tdxUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**********************************************
 Description: 状态栏高度与颜色(透明状态栏)设置
 */

public class StatusBarUtil {

	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform defines no status_bar_height dimension.
		return (resourceId > 0) ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * 以侧滑布局为根时设置状态栏颜色; statusBarAlpha(0-255)为叠加的黑色透明度
	 */
	public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int statusBarAlpha) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return;
		int nColor = calculateStatusColor(color, statusBarAlpha);
		Window window = activity.getWindow();
		// setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags are adjusted first.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (drawerLayout != null) {
			// The drawer draws the status bar area itself when it fits system windows.
			window.setStatusBarColor(Color.TRANSPARENT);
			drawerLayout.setStatusBarBackgroundColor(nColor);
		} else {
			window.setStatusBarColor(nColor);
		}
	}

	/**
	 * 界面内容延伸到透明状态栏下, needOffsetView重新按系统窗口区域计算留白
	 */
	public static void setTranslucentForScrollView(Activity activity, int statusBarAlpha, View needOffsetView) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return;
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// LAYOUT_FULLSCREEN extends content under the status bar; LAYOUT_STABLE keeps the insets
		// constant as bars show or hide.
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
		if (needOffsetView != null)
			needOffsetView.requestApplyInsets();
	}

	private static int calculateStatusColor(int color, int alpha) {
		if (alpha == 0)
			return color;
		// Blends with black: alpha 51 gives a = 0.8, so a red channel of 200 becomes (int)(160 +
		// 0.5) = 160. Alpha 255 yields black, and the source alpha is kept.
		float a = 1 - alpha / 255f;
		int red = (int) (Color.red(color) * a + 0.5);
		int green = (int) (Color.green(color) * a + 0.5);
		int blue = (int) (Color.blue(color) * a + 0.5);
		return Color.argb(Color.alpha(color), red, green, blue);
	}
}
