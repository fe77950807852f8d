package com.syvitix.Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.tdxWebView;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as the system and a user would: the launcher activity created and resumed, each
 * permission that it asks for granted as a user tapping Allow, and the loopers run until the first screen
 * is up; then taps and the back key as a user gives them. The tests and the start command (StartTest)
 * share it. The program keeps its state in statics, as one process does: it starts once in a JVM, and
 * the build runs each test class in a JVM of its own, so a test class starts it once.
 */
public final class ProgramStart {
	private ProgramStart() {
	}

	private static boolean started;

	/** The background threads of AsyncTask (the first copy of the configuration), run when idle() runs. */
	private static PausedExecutorService background;

	/** Changes the configuration of the first run once it is copied, before the program reads it (start(seed)). */
	private static java.util.function.Consumer<String> seed;

	public static TdxAndroidActivity start() {
		return start(null);
	}

	/**
	 * Starts as start() does, with the configuration that the first run copies to the user path changed by
	 * seed (given that path) once it is copied and before the program reads it: the settings of a build that
	 * ships them otherwise.
	 */
	public static TdxAndroidActivity start(java.util.function.Consumer<String> seed) {
		if (started)
			throw new IllegalStateException("the program has started in this JVM already: one start per test class");
		started = true;
		ProgramStart.seed = seed;
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<TdxAndroidActivity> controller = Robolectric.buildActivity(TdxAndroidActivity.class);
		TdxAndroidActivity activity = controller.create().start().resume().visible().get();
		allowRequestedPermissions(activity);
		idle();
		return activity;
	}

	/** A seed for start(seed): the text from replaced by to in a configuration file (a path under the user path). */
	public static java.util.function.Consumer<String> replaceIn(String file, String from, String to) {
		return path -> {
			try {
				java.nio.file.Path config = new File(path, file).toPath();
				java.nio.file.Files.writeString(config, java.nio.file.Files.readString(config).replace(from, to));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		};
	}

	/** The value of owner's own field name, private or not. */
	public static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Answers each permission request as a user tapping Allow, until none is left. */
	public static void allowRequestedPermissions(Activity activity) {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.PermissionsRequest answered = null;
		for (int i = 0; i < 10; i++) {
			idle();
			ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
			if (request == null || request == answered)
				return;
			answered = request;
			shadow.grantPermissions(request.requestedPermissions);
			int[] results = new int[request.requestedPermissions.length];
			java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
			// delivered as the system delivers it, which also ends the request (a request made while one is
			// open is refused at once: the phone permission after the storage one)
			Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
					.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
			try {
				java.lang.reflect.Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
				dispatch.setAccessible(true);
				dispatch.invoke(activity, request.requestCode, data);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs the background tasks and the main looper (and its delayed messages) until both are idle. */
	public static void idle() {
		for (int i = 0; i < 5 || background != null && background.hasQueuedTasks(); i++) {
			if (background != null)
				background.runAll();
			String path = com.syvitix.AndroidCore.tdxAppFuncs.getInstance().GetUserDataPath();
			if (seed != null && path != null && new File(path, "syscfg/UIConfig.xml").isFile()) {
				seed.accept(path);
				seed = null;
			}
			ShadowLooper.idleMainLooper();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		}
	}

	/**
	 * The screen drawn once, as the system draws a frame: the host draws none by itself, so a scroll that a
	 * view animates (a pager's page, a tab strip) goes on only when drawn. Then the loopers run.
	 */
	public static void drawFrame(Activity activity) {
		frame(activity.getWindow().getDecorView());
		idle();
	}

	/** A user's tap in the middle of view (scrolled to first, where it lies outside a scroll view's part shown): a touch down and up there, through the window. */
	public static void tap(View view) {
		View root = view.getRootView();
		frame(root);
		scrollToShow(view);
		if (view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true))
			idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** A user's swipe of each scrolling list that holds view, until view shows in it. */
	private static void scrollToShow(View view) {
		for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
			if (!(child.getParent() instanceof ScrollView))
				continue;
			ScrollView list = (ScrollView) child.getParent();
			int[] at = new int[2], in = new int[2];
			view.getLocationInWindow(at);
			list.getLocationInWindow(in);
			int top = at[1] - in[1], bottom = top + view.getHeight();
			if (bottom > list.getHeight())
				list.scrollBy(0, bottom - list.getHeight());
			else if (top < 0)
				list.scrollBy(0, top);
		}
	}

	/**
	 * A frame of the screen: a user taps what was drawn. The host draws no frames, and a scrolling view
	 * (a pager, a tab strip centring its tab) ends its scroll only when it is drawn. As the system does, a
	 * layout that a change asked for comes first (a list whose data changed draws its new rows).
	 */
	static void frame(View root) {
		if (root.isLayoutRequested()) {
			root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
			root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
		}
		root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888)));
	}

	/** A tap on the visible text that shows exactly text (a TextView's or a program's own text view's), on the screen where one is. */
	public static void tapText(Activity activity, String text) {
		View root = activity.getWindow().getDecorView();
		frame(root);
		List<View> found = new ArrayList<>();
		for (TextView each : findText(root, text))
			if (each.getText().toString().equals(text))
				found.add(each);
		for (tdxZdyTextView each : findViews(root, tdxZdyTextView.class))
			if (text.equals(each.getText()))
				found.add(each);
		if (found.isEmpty())
			throw new AssertionError("no \"" + text + "\" on the screen:\n" + describe(root));
		for (View each : found) {
			// a long list scrolled to it first, as a user does (where tap's request to be shown is not taken)
			for (View v = each; v.getParent() instanceof View; v = (View) v.getParent())
				if (v.getParent() instanceof android.widget.ScrollView) {
					android.widget.ScrollView list = (android.widget.ScrollView) v.getParent();
					android.graphics.Rect at = new android.graphics.Rect(0, 0, each.getWidth(), each.getHeight());
					list.offsetDescendantRectToMyCoords(each, at);
					if (at.bottom > list.getScrollY() + list.getHeight())
						list.scrollTo(0, at.bottom - list.getHeight());
					else if (at.top < list.getScrollY())
						list.scrollTo(0, at.top);
				}
			int[] at = new int[2];
			each.getLocationInWindow(at);
			int x = at[0] + each.getWidth() / 2, y = at[1] + each.getHeight() / 2;
			if (x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight()) {
				tap(each);
				return;
			}
		}
		tap(found.get(0));
	}

	/** A tap on the text that shows exactly text under root: a dialog's or a pop-up's view. */
	public static void tapText(View root, String text) {
		for (TextView found : findText(root, text))
			if (found.getText().toString().equals(text)) {
				tap(found);
				return;
			}
		for (tdxZdyTextView found : findViews(root, tdxZdyTextView.class))
			if (text.equals(found.getText())) {
				tap(found);
				return;
			}
		throw new AssertionError("no \"" + text + "\" in:\n" + describe(root));
	}

	/** The dialogs on the screen, the latest last. */
	public static List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing())
				shown.add(dialog);
		return shown;
	}

	/** The view of the latest dialog on the screen. */
	public static View lastDialog() {
		return dialogs().get(dialogs().size() - 1).getWindow().getDecorView();
	}

	/** A tap on the button of the latest message box (one button: a notice read and closed). */
	public static void closeMessageBox() {
		List<Dialog> shown = dialogs();
		if (shown.isEmpty())
			throw new AssertionError("no message box on the screen");
		View box = shown.get(shown.size() - 1).getWindow().getDecorView();
		CTRLButton button = find(box, CTRLButton.class);
		if (button == null)
			throw new AssertionError("no button in the message box:\n" + describe(box));
		tap(button);
	}

	/** A tap on the positive (right-hand, last) button of the latest message box: confirm. */
	public static void confirmMessageBox() {
		List<Dialog> shown = dialogs();
		if (shown.isEmpty())
			throw new AssertionError("no message box on the screen");
		View box = shown.get(shown.size() - 1).getWindow().getDecorView();
		List<CTRLButton> buttons = findViews(box, CTRLButton.class);
		if (buttons.isEmpty())
			throw new AssertionError("no button in the message box:\n" + describe(box));
		tap(buttons.get(buttons.size() - 1));
	}

	/** The first view of the given class under view. */
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The shown views of the given class under view, in screen order. */
	public static <T extends View> List<T> findViews(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (shown(view) && type.isInstance(view))
			found.add(type.cast(view));
		if (shown(view) && view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(findViews(((ViewGroup) view).getChildAt(i), type));
		return found;
	}

	/** The views of the given class under view, shown or not, in the order shown. */
	public static <T extends View> List<T> findAll(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
		return found;
	}

	/**
	 * Fills the trading login screen that is shown (account, password and, once asked for, the code that its
	 * picture shows) and taps its login button.
	 */
	public static void tradeLogin(Activity activity, String account, String password) throws Exception {
		View screen = activity.getWindow().getDecorView();
		List<EditText> edits = findViews(screen, EditText.class);
		edits.get(0).setText(account);
		edits.get(1).setText(password);
		UIViewBase login = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		java.lang.reflect.Field code = login.getClass().getDeclaredField("mStrYzm");
		code.setAccessible(true);
		if (edits.size() > 2)
			edits.get(2).setText((String) code.get(login));
		for (tdxZdyTextView button : findViews(screen, tdxZdyTextView.class))
			if ("交易登录".equals(button.getText()))
				tap(button);
	}

	/** Starts the program, closes its message box and opens a row of 交易 behind the trading login of the stand-in's account. */
	public static TdxAndroidActivity startTrading(String row) throws Exception {
		return startTrading(row, null);
	}

	/** As startTrading(row), with the configuration changed by seed as start(seed) does. */
	public static TdxAndroidActivity startTrading(String row, java.util.function.Consumer<String> seed) throws Exception {
		TdxAndroidActivity activity = start(seed);
		closeMessageBox();
		tapText(activity, "交易");
		tapText(activity, row);
		tradeLogin(activity, "10086001", "123456");
		return activity;
	}

	/** The text of the latest message box. */
	public static String lastMessage() {
		View box = lastDialog();
		return find(box, tdxTextView.class).getText().toString();
	}

	/** The screen on top of the program's view stack. */
	public static UIViewBase current() {
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView();
	}

	/** The back key pressed and released. */
	public static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Whether a user sees view: visible and of some size. */
	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
	}

	/** Whether view is on the screen: shown, as are all its parents up to the window. */
	public static boolean shownOnScreen(View view) {
		View v = view;
		while (shown(v)) {
			if (!(v.getParent() instanceof View))
				return v.isAttachedToWindow();
			v = (View) v.getParent();
		}
		return false;
	}

	/**
	 * A call of a page's script into the program (tdxWebView's script interface tdx_java, such as
	 * TdxWebCall or Android_WebMenu) from the web view under view, as the page makes it; then idle().
	 */
	public static Object pageCall(View view, String method, String... args) throws Exception {
		Object bridge = shadowOf(find(view, WebView.class)).getJavascriptInterface("tdx_java");
		for (Method m : bridge.getClass().getMethods())
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				Object result = m.invoke(bridge, (Object[]) args);
				idle();
				return result;
			}
		throw new AssertionError("no " + method + " in the page's bridge");
	}

	/** The last address or script (javascript:callback(...), an answer to the page) that the web view under view was given. */
	public static String lastLoaded(View view) {
		return shadowOf(find(view, WebView.class)).getLastLoadedUrl();
	}

	/** The address of the page that a web screen (UIZdyWebView) shows: the last page, not script, that it loaded. */
	public static String pageOf(UIViewBase webScreen) throws Exception {
		java.lang.reflect.Field field = webScreen.getClass().getDeclaredField("mTdxWebView");
		field.setAccessible(true);
		return ((tdxWebView) field.get(webScreen)).GetCurSzUrl();
	}

	/** The WebView that a web screen's page (its tdxWebView's) runs in. */
	public static android.webkit.WebView webViewOf(UIViewBase webScreen) throws Exception {
		java.lang.reflect.Field field = webScreen.getClass().getDeclaredField("mTdxWebView");
		field.setAccessible(true);
		java.lang.reflect.Field web = tdxWebView.class.getDeclaredField("mWebView");
		web.setAccessible(true);
		return (android.webkit.WebView) web.get(field.get(webScreen));
	}

	/**
	 * A page's call into the native bridge as its script makes it (a WebView runs no script here):
	 * tdx_java.TdxWebCall(name, param, callback "tdxCallBack", page id "page"); then the loopers run.
	 */
	public static void webCall(android.webkit.WebView web, String name, String param) throws Exception {
		Object bridge = shadowOf(web).getJavascriptInterface("tdx_java");
		java.lang.reflect.Method call = bridge.getClass().getMethod("TdxWebCall", String.class, String.class, String.class, String.class);
		call.setAccessible(true);
		call.invoke(bridge, name, param, "tdxCallBack", "page");
		idle();
	}

	/**
	 * The answer of the last bridge callback that the program ran in the page, tdxCallBack('page', name,
	 * flag, answer): the answer, as JSON where it is ([[code, message, rows...], [keys], [], [values]...]).
	 */
	public static Object webAnswer(android.webkit.WebView web) throws Exception {
		String script = shadowOf(web).getLastLoadedUrl();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("javascript:tdxCallBack\\('page','\\w+',-?\\d+,(.*)\\)", java.util.regex.Pattern.DOTALL).matcher(script == null ? "" : script);
		if (!m.matches())
			throw new AssertionError("no answer in the page: " + script);
		String answer = m.group(1);
		return answer.startsWith("[") ? new org.json.JSONArray(answer) : answer;
	}

	/**
	 * A page's script calling the native side as pages do (tdx_java.TdxWebCall(func, param, callback, pageId)):
	 * a WebView runs no script here, so the page's side of the bridge is called directly.
	 */
	public static void pageCalls(android.webkit.WebView page, String func, String param) throws Exception {
		Object bridge = shadowOf(page).getJavascriptInterface("tdx_java");
		java.lang.reflect.Method call = bridge.getClass().getMethod("TdxWebCall", String.class, String.class,
				String.class, String.class);
		call.setAccessible(true);
		call.invoke(bridge, func, param, "onAnswer", "page");
		idle();
	}

	/**
	 * A trade request that the page in page sends through the bridge, as its script does
	 * (tdx_java.TdxSendData(func, data, '{"SendSession":"JYSession"}', ...)): the script that the page gets
	 * back with the answer.
	 */
	public static String pageSends(android.webkit.WebView page, String func, String data) throws Exception {
		Object bridge = shadowOf(page).getJavascriptInterface("tdx_java");
		java.lang.reflect.Method send = bridge.getClass().getMethod("TdxSendData", String.class, String.class,
				String.class, String.class, String.class);
		send.setAccessible(true);
		send.invoke(bridge, func, data, "{\"SendSession\":\"JYSession\"}", "onAnswer", "page");
		idle();
		return shadowOf(page).getLastLoadedUrl();
	}

	/** The page's script calling tdx_java.Android_SendData(id, func, "Local", ...); the answer is the script that the page gets back. */
	public static String pageSendsData(WebView page, String id, String func, String data) throws Exception {
		Object bridge = shadowOf(page).getJavascriptInterface("tdx_java");
		java.lang.reflect.Method send = bridge.getClass().getMethod("Android_SendData", String.class, String.class, String.class, int.class,
				String.class, String.class);
		send.setAccessible(true);
		send.invoke(bridge, id, func, "Local", data.length(), data, "onZx");
		idle();
		return shadowOf(page).getLastLoadedUrl();
	}

	/** The screen as text: each visible view with its class, and its text where it has one. */
	public static String describe(View view) {
		StringBuilder out = new StringBuilder();
		describe(view, 0, out);
		return out.toString();
	}

	private static void describe(View view, int depth, StringBuilder out) {
		if (!shown(view))
			return;
		out.append("  ".repeat(depth)).append(view.getClass().getName());
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(" \"").append(((TextView) view).getText()).append('"');
		if (view instanceof tdxZdyTextView && ((tdxZdyTextView) view).getText() != null)
			out.append(" \"").append(((tdxZdyTextView) view).getText()).append('"');
		out.append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				describe(group.getChildAt(i), depth + 1, out);
		}
	}

	/** The visible TextViews under view whose text contains text. */
	public static List<TextView> findText(View view, String text) {
		List<TextView> found = new ArrayList<>();
		findText(view, text, found);
		return found;
	}

	private static void findText(View view, String text, List<TextView> found) {
		if (!shown(view))
			return;
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
			found.add((TextView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				findText(((ViewGroup) view).getChildAt(i), text, found);
	}

	/** A user's swipe to the left across view (a list row's menu shows), through the window. */
	public static void swipeLeft(View view) {
		swipe(view, 0.9f, 0.1f);
	}

	/** A user's swipe to the right across view (a pager shows its page before), through the window. */
	public static void swipeRight(View view) {
		swipe(view, 0.1f, 0.9f);
	}

	private static void swipe(View view, float fromPart, float toPart) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float y = at[1] + view.getHeight() / 2f, from = at[0] + view.getWidth() * fromPart, to = at[0] + view.getWidth() * toPart;
		View root = view.getRootView();
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 4; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
		frame(root);
		idle();
	}

	/** The text of the latest toast (its own, or that of the text in its view), or null. */
	public static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || ShadowToast.getTextOfLatestToast() != null)
			return ShadowToast.getTextOfLatestToast();
		TextView text = toast.getView() == null ? null : find(toast.getView(), TextView.class);
		return text == null ? null : text.getText().toString();
	}

	/** The visible input fields under view, in screen order; a user types into one with setText. */
	public static List<EditText> editTexts(View view) {
		List<EditText> found = new ArrayList<>();
		for (TextView text : findText(view, ""))
			if (text instanceof EditText)
				found.add((EditText) text);
		return found;
	}

	/** The top bar's picture button no (from the end where negative): back or the first tool first, the magnifier last. */
	public static tdxImageButton topBarButton(int no) {
		View bar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetShowView();
		List<tdxImageButton> buttons = findViews(bar, tdxImageButton.class);
		return buttons.get(no < 0 ? buttons.size() + no : no);
	}

	/**
	 * Logs in to the account centre as a user does: 我的, 账号登录, the phone and password of the
	 * servers' stand-in user (standin/server/data/user.json), 登录. Back on 我的 afterwards.
	 */
	public static void loginAccountCentre(Activity activity) {
		tapText(activity, "我的");
		tapText(activity, "账号登录");
		accountLogin(activity);
	}

	/** Fills the account centre's login screen that is shown with the stand-in's user and taps 登 录. */
	public static void accountLogin(Activity activity) {
		List<EditText> fields = editTexts(activity.getWindow().getDecorView());
		fields.get(0).setText("13800138000");
		fields.get(1).setText("abc12345");
		tapText(activity, "登   录");
	}

	/** Draws the screen into a PNG file: the activity's window and the dialogs over it, each where it shows. */
	public static void savePng(Activity activity, File file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		for (Dialog dialog : dialogs()) {
			View box = dialog.getWindow().getDecorView();
			int[] at = new int[2];
			box.getLocationOnScreen(at);
			if (at[0] == 0 && at[1] == 0) {
				at[0] = (screen.getWidth() - box.getWidth()) / 2;
				at[1] = (screen.getHeight() - box.getHeight()) / 2;
			}
			canvas.drawColor(0x80000000);
			canvas.save();
			canvas.translate(at[0], at[1]);
			box.draw(canvas);
			canvas.restore();
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}
}
