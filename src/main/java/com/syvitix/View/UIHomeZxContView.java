/*
 * Shows a news item: title, subtitle and body text arrive as notify messages and are shown in a
 * web view, while styling messages go to a separate native content control. Messages can arrive
 * before the page has loaded, so each text value is kept in a field. The page-finished callback
 * then applies whatever has arrived, or a placeholder body if nothing has. InitView must run
 * before onNotify can reach the web view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.UMobileHomeZxCont;
import com.syvitix.javaControl.tdxZxWebView;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHomeZxContView extends UIViewBase{
	private static final int UIHOMEZXCONTVIEW_ZXCONT = 0x1;
	private UMobileHomeZxCont mHomeZxCont = null;
	private RelativeLayout mlayoutCont = null;
	protected tdxZxWebView webView = null;
	/**
	 * Set only by the page-finished callback. Until then, the text handlers in onNotify store
	 * values without pushing them to the page.
	 */
	private boolean mBLoadfinished = false;
	private String mszTitle = null;
	private String mszSubTitle = null;
	private String mszCont = null;
	
	public UIHomeZxContView(Context contextNow) {
		super(contextNow);
		mNativeClass = "CUIHomeZxContView";
		mPhoneTobBarTxt = "资讯信息";
		mPhoneTopbarType = 12;
	}

	@Override
	public View InitView(Handler handler, Context contextNow) {
		super.InitView(handler, contextNow);
		mHandler = handler;
		mlayoutCont = new RelativeLayout(contextNow);
		SetShowView(mlayoutCont);
        RelativeLayout.LayoutParams LP_ZxCont=
        	new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mHomeZxCont = 
        	new UMobileHomeZxCont(contextNow);
    	mHomeZxCont.InitControl(mViewType+1, nNativeViewPtr, handler, contextNow, this);
    	mHomeZxCont.setId(UIHOMEZXCONTVIEW_ZXCONT);
    	mHomeZxCont.setLayoutParams(LP_ZxCont);
    	
    	webView = new tdxZxWebView(contextNow);
    	// The callback runs once the page loads and replays the title, subtitle and body stored by
    	// onNotify. Text that arrives later is pushed directly by onNotify.
    	webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// apply any content that arrived before the page finished loading
				mBLoadfinished = true;
				if(mszTitle!=null)
				{
					webView.SetZxTitle(mszTitle);
				}
				if(mszSubTitle!=null)
				{
					webView.SetZxSubTitle(mszSubTitle);
				}
				if(mszCont!=null)
				{
					webView.SetZxCont(mszCont);
				}
				else
				{
					// Used when the page finishes before any content message has arrived; a later
					// content message replaces it.
					String zxtext="正在请求数据...<br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br />";
					webView.SetZxCont(zxtext);
				}
			}
    	});
    	webView.setLayoutParams(LP_ZxCont);
    	mlayoutCont.addView(webView, LP_ZxCont);
		return mlayoutCont;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam InParam, long nCtrlPtr) {
		switch(nMsgID)
		{
		// content
		case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETCONT:
			// Body text is read from parameter 1 and must have type 3, while title and subtitle
			// use parameter 0. A message with any other shape returns 0 and skips the base
			// handler.
			if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(1)==3)
			{
				mszCont = InParam.getParamByNo(1);
				if(mBLoadfinished)
				webView.SetZxCont(mszCont);
			}
			else return 0;
			break;
		// title
		case HandleMessage.TDXMSG_HQZX_SETTITLE:
			{
				if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==3)
				{
					mszTitle = InParam.getParamByNo(0);
					if(mBLoadfinished)
					webView.SetZxTitle(mszTitle);
				}
				else return 0;
			}
			break;
		// subtitle
		case HandleMessage.TDXMSG_HQZX_SETSUBTITLE:
			{
				if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==3)
				{
					mszSubTitle = InParam.getParamByNo(0);
					if(mBLoadfinished)
					webView.SetZxSubTitle(mszSubTitle);
				}
				else return 0;
			}
			break;
		// text background color
		case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETBKGCOLOR:
			// The colour, font and bold cases all expect a numeric string in parameter 0 with type
			// 0, parsed as decimal. For example, "16711680" gives 16711680. Text that is not a
			// number makes Integer.parseInt throw NumberFormatException.
			if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==0)
			{
				String strTextBkgColr = InParam.getParamByNo(0);
				int nTextBkgColr = Integer.parseInt(strTextBkgColr);
				if(mHomeZxCont!=null)
				mHomeZxCont.SetTextBkgColor(nTextBkgColr);
			}
			else return 0;
			break;
		// text color
		case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETTEXTCOLOR:
			if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==0)
			{
				String strTextColr = InParam.getParamByNo(0);
				int nTextColr = Integer.parseInt(strTextColr);
				if(mHomeZxCont!=null)
				mHomeZxCont.SetTextColor(nTextColr);
			}
			else return 0;
		break;
		// text size
		case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETFONT:
			if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==0)
			{
				String strTextFont = InParam.getParamByNo(0);
				int nTextFont = Integer.parseInt(strTextFont);
				if(mHomeZxCont!=null)
				mHomeZxCont.SetTextSize(nTextFont);
			}
			else return 0;
			break;
		// bold text
		case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETBOLD:
			if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==0)
			{
				String strTextBold = InParam.getParamByNo(0);
				int nTextBold = Integer.parseInt(strTextBold);
				if(mHomeZxCont!=null)
				{
					// Zero turns bold off; any other number, including negatives, turns it on.
					if(nTextBold == 0)
						mHomeZxCont.SetTextBold(false);
					else
						mHomeZxCont.SetTextBold(true);
				}
			}
			else return 0;
			break;
		// text padding
		case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETUNDERLINE:
			if(InParam.getParamNum()==2&&InParam.getParamTypeByNo(0)==0)
			{
				String strTextPading = InParam.getParamByNo(0);
				int nTextPading = Integer.parseInt(strTextPading);
				if(mHomeZxCont!=null)
				{
				}
			}
			else return 0;
			break;
		
		default:
			break;
			
		}
	// Handled messages and unknown IDs both end here. Only messages with the wrong parameter shape
	// return 0 earlier.
	return super.onNotify(nMsgID, InParam, nCtrlPtr);
	}
}
