package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Shows one news article: it loads a small page with a title, a subtitle and the content, which
 * SetZxTitle, SetZxSubTitle and SetZxCont fill once the page has finished loading; the page's
 * setFontSize(n) picks the text size (0 small to 3 largest).
 */
public class tdxZxWebView extends WebView {
	/**
	 * setFontSize maps 0..3 to 14, 16, 18 and 20 px; any other index falls back to 16 px.
	 */
	private static final String PAGE = "<html><head><meta charset=\"utf-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
			+ "<style>body{margin:12px;color:#C8C8C8;background:transparent;}"
			+ "#zxtitle{font-size:1.25em;font-weight:bold;}#zxsubtitle{font-size:0.8em;color:#888;margin:6px 0 12px 0;}</style>"
			+ "<script>function setText(id,t){document.getElementById(id).innerHTML=t;}"
			+ "function setFontSize(n){var s=[14,16,18,20];document.body.style.fontSize=(s[n]||16)+'px';}</script>"
			+ "</head><body><div id=\"zxtitle\"></div><div id=\"zxsubtitle\"></div><div id=\"zxcont\"></div></body></html>";

	@SuppressLint("SetJavaScriptEnabled")
	public tdxZxWebView(Context context) {
		super(context);
		// JavaScript is needed both for the page's functions and for the javascript: URLs that
		// SetText loads.
		getSettings().setJavaScriptEnabled(true);
		loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
	}

	private void SetText(String szId, String szText) {
		// JSONObject.quote turns the text into a quoted string literal, escaping quotes,
		// backslashes and line breaks so the call stays well formed; null becomes empty text. The
		// text is set as innerHTML, so markup in it is rendered.
		loadUrl("javascript:setText('" + szId + "'," + JSONObject.quote(szText == null ? "" : szText) + ")");
	}

	public void SetZxTitle(String szTitle) {
		SetText("zxtitle", szTitle);
	}

	public void SetZxSubTitle(String szSubTitle) {
		SetText("zxsubtitle", szSubTitle);
	}

	public void SetZxCont(String szCont) {
		SetText("zxcont", szCont);
	}
}
