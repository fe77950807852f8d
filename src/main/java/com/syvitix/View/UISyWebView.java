/*
 * Shows one JavaScript-enabled WebView filling a vertical LinearLayout and offers forward, back
 * and reload on it. The constructor builds the WebView through initWebview. InitView attaches it
 * and loads the URL from GetViewStringInfo(4100). ExitView may post a bottom-bar focus message on
 * pad style before the base exit runs.
 */
package com.syvitix.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.HandleMessage;

public class UISyWebView extends UIViewBase
{
	protected WebView webView = null;
	protected LinearLayout mlayout = null;
	private String mszCurUrl;
	public UISyWebView(Context context) 
	{
		super(context);
		// InitView adds webView to the layout, so it must already exist when InitView runs.
		this.initWebview(context);
	}
	@Override
	public View InitView(Handler ahandler, Context view)
	{
		super.InitView(ahandler, view);
		// ExitView posts its message through this handler.
		mHandler = ahandler;
		ReqFullShow();
		mlayout = new LinearLayout(view);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		this.SetShowView(mlayout);
		//创建WebView
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_FF.setMargins(0, 0, 0, 0);
		mlayout.addView(webView,LP_FF);
		mszCurUrl = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4100);//获取公司网站
		// Only null gets the fixed default; an empty string is loaded as it is.
		if(mszCurUrl == null)
		{
			mszCurUrl = "http://www.company.example/";
		}
		webView.loadUrl(mszCurUrl);	
		
		return mlayout;
	}
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebview(Context context)
	{
		// Repeated calls keep the existing WebView together with its clients and settings.
		if(webView == null)
		{
			webView = new WebView(context);
			WebSettings webSettings = webView.getSettings();
			webSettings.setUserAgentString(webSettings.getUserAgentString() +"tdxAndroid/1.00");
			webSettings.setJavaScriptEnabled(true);		
			webSettings.setSavePassword(false);
			//去掉滚动条相关的
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			
			class MyWebViewClient extends WebViewClient
			{
				/**
				 * Each link is loaded into this same view and true is returned, marking the
				 * navigation as handled here.
				 */
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					view.loadUrl(url);//利用本身WebView加载地址
					return true;
				}
			}		
			webView.setWebViewClient(new MyWebViewClient());
			
			class MyWebChromeClient extends WebChromeClient
			{
				@Override
				public void onProgressChanged(WebView view, int newProgress)
				{
					super.onProgressChanged(view, newProgress);
					view.requestFocus();//请求焦点
				}

				//重写了js的警告提示框标题
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						JsResult result)
				{
					// The url argument is replaced with a fixed text before the default alert
					// handling runs.
					return super.onJsAlert(view, "示范软件提示", message, result);
				}
			}
			webView.setWebChromeClient(new MyWebChromeClient());
		}	
	}
	
	//设置网页操作:
	public void OpWebView(int opType)
	{
		if(webView != null)
		{
			switch (opType)
			{
				case 1://前进
				{
					if(webView.canGoForward())
					{
						webView.goForward();
					}						
				}
				break;
				case 2://后退
				{
					if(webView.canGoBack())
					{
						webView.goBack();//返回前一个页面
					}						
				}
				break;
				case 3://刷新
				{
					webView.reload();						
				}
				break;
			}
	   }
	}
	private void ReqFullShow()
	{
		
	}
	private void RestoreLayout()
	{
		
	}
	@Override
	public void ExitView()
	{
		if(tdxAppFuncs.getInstance().IsPadStyle())
		{
			// mszCurUrl is set only in InitView, so this tests the first URL loaded, not pages
			// reached by later navigation.
			if(mszCurUrl != null && mszCurUrl.contains("http://www.broker.example/articles/articlereport/xgzx.jsp?zqdm"))
			{
				Message msg = new Message();
				msg.what=HandleMessage.TDXMSG_SETBOTTOMBARLASTFOCUSBTN;
				mHandler.sendMessage(msg);
			}	
		}
		
		this.RestoreLayout();
		super.ExitView();	
	}
	
}
