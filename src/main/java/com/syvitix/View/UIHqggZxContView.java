/*
 * Displays one content item in a web view that fills a relative layout, and creates a
 * UMobileHqggZxCont control whose request info is set up before the page exists. That request
 * comes from either a parent pointer plus selection number, set by SetScrollInfo(long,int) or
 * setBundleData, or a tdxHqzxUtil parsed by SetScrollInfo(String), so one of these must run before
 * InitView. Title, subtitle and body text arrive later through onNotify and are cached in fields.
 * They go straight into the web view only after onPageFinished has set mBLoadfinished, and
 * onPageFinished replays whatever was cached before then.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqzxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.UMobileHqggZxCont;
import com.syvitix.javaControl.tdxZxWebView;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqggZxContView extends UIViewBase
{
	//
	private final static int UIZXCONTVIEW_ZXCONT = 1;
	//
	private UMobileHqggZxCont mHqggZxCont = null;	//资讯内容
	private RelativeLayout mlayoutCont = null;
	//
	protected tdxZxWebView webView = null;
	/**
	 * Stays false until onPageFinished runs, so until then onNotify only caches strings and leaves
	 * the web view untouched.
	 */
	private boolean mBLoadfinished = false;
	private String mszTitle = null;			//资讯标题
	private String mszSubTitle = null;		//小标题
	/**
	 * Each of these stays null until its notify message arrives; a null body makes onPageFinished
	 * show a placeholder instead.
	 */
	private String mszCont = null;			//网页内容
	//
	private long mParentPtr = 0;			//资讯父界面
	private int mSelNo = 0;					//当前选中条目
	private int mFontType = 1;				//字体大小
	//
	private static final int JAMSG_SETREQINFO = 1;
	private static final int JAMSG_SETZXTITLEINFO = 2;
	/**
	 * Set only by SetScrollInfo(String), and read only when mParentPtr is 0.
	 */
	private tdxHqzxUtil mTdxHqzx;
	//
	public static final String KEY_PARENTPTR="parantPtr";
	public static final String KEY_SELNO="selno";//

	public UIHqggZxContView(Context context)
	{
		super(context);
		mNativeClass = "CUIHqggZxContView";
		mPhoneTobBarTxt = "资讯信息";
		mPhoneTopbarType = 12;
	}

	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		//
		mHandler = ahandler;
		mlayoutCont = new RelativeLayout(context);
		this.SetShowView(mlayoutCont);
		//
		//
		RelativeLayout.LayoutParams LP_ZxCont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);		
		//
		mHqggZxCont = new UMobileHqggZxCont(context);
		// The control is given view type mViewType+1 and the native view pointer so it can report
		// back through this view.
		mHqggZxCont.InitControl(mViewType+1,nNativeViewPtr,ahandler,context, this);
		mHqggZxCont.setId(UIZXCONTVIEW_ZXCONT);
		mHqggZxCont.setLayoutParams(LP_ZxCont);;
		//设置资讯信息
		if(mParentPtr!=0)
		{
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, ""+mParentPtr);
			param.setTdxParam(1, 0, ""+mSelNo);
			mHqggZxCont.OnCtrlNotify(JAMSG_SETREQINFO, param);
		}
		else
		{
			// With neither a parent pointer nor parsed scroll info, no request info is sent at
			// all.
			if (mTdxHqzx != null)
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 3, mTdxHqzx.mszTitle);
				param.setTdxParam(1, 3, mTdxHqzx.mszInfourl);
				param.setTdxParam(2, 0, "" + mTdxHqzx.mTimeYmd);
				// The Ymd value goes in slot 2 and the Hms value in slot 3.
				param.setTdxParam(3, 0, "" + mTdxHqzx.mTimeHms);
				mHqggZxCont.OnCtrlNotify(JAMSG_SETZXTITLEINFO, param);
			}
		}
		
		//获取当前字体设置
		mFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
		//
		
		webView = new tdxZxWebView(context);
		webView.setBackgroundColor(0xFF000000);
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// SetZxFontType loads a javascript: URL, so it is applied here once the page has
				// loaded rather than at construction.
				SetZxFontType(mFontType);
				mBLoadfinished = true;
				// Replays values cached by onNotify before loading finished; any that arrive later
				// are pushed by onNotify itself.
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
				}else{
					webView.SetZxCont("正在请求数据...<br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br />");
				}
			}
		});
		webView.setLayoutParams(LP_ZxCont);
		mlayoutCont.addView(webView, LP_ZxCont);
		//
		return mlayoutCont;
	}

	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch (nMsgID)
		{
			case HandleMessage.TDXMSG_HQZX_SETTITLE: //标题
				// Only a two-slot param whose slot 0 has type 3 is accepted; anything else returns
				// 0 without reaching the base class.
				if(param.getParamNum()==2)
				{
					if(param.getParamTypeByNo(0)==3)
					{
						mszTitle = param.getParamByNo(0);
						if(mBLoadfinished==true)
						{
							webView.SetZxTitle(mszTitle);
						}
					}else{
						return 0;
					}
				}else{
					return 0;
				}
				break;
			case HandleMessage.TDXMSG_HQZX_SETSUBTITLE: //小标题
				if(param.getParamNum()==2)
				{
					if(param.getParamTypeByNo(0)==3)
					{
						mszSubTitle = param.getParamByNo(0);
						if(mBLoadfinished==true)
						{
							webView.SetZxSubTitle(mszSubTitle);
						}
					}else{
						return 0;
					}
				}else{
					return 0;
				}
				break;
			case HandleMessage.TDXMSG_HOMEZXCONTBASE_SETCONT: //更新资讯正文
				if(param.getParamNum()==2)
				{
					// Unlike title and subtitle, the body text is read from slot 1 and
					// type-checked there.
					if(param.getParamTypeByNo(1)==3)
					{
						mszCont = param.getParamByNo(1);
						if(mBLoadfinished==true)
						{
							webView.SetZxCont(mszCont);
						}
					}else{
						return 0;
					}
				}else{
					return 0;
				}
				break;
			case HandleMessage.TDXMSG_SETZXFONTTYPE: //设置字体大小
				//
				mFontType = Integer.parseInt(param.getParamByNo(0));
				SetZxFontType(mFontType);
				break;
			default:
				break;
		}
		// Accepted and unhandled messages both fall through to the base class's result.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//设置资讯点选数据
	public void SetScrollInfo(long nInfoPtr,int nNo)
	{
		super.SetScrollInfo(nInfoPtr, nNo);
		//
		mParentPtr = nInfoPtr;
		mSelNo = nNo;
	}
	
	public void SetScrollInfo(String szScrollDataInfo)
	{
		super.SetScrollInfo(szScrollDataInfo);
		//
		mTdxHqzx = new tdxHqzxUtil(szScrollDataInfo);		
	}
	
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if(data==null)
		{
			return;
		}
		// getInt returns 0 for a missing key, which sends InitView down the mTdxHqzx path.
		mParentPtr=data.getInt("parantPtr");
		mSelNo=data.getInt("selno");
	}
	//设置字体大小
	public void SetZxFontType(int nType)
	{
		// Builds a script URL from the number, for example 2 gives "javascript:setFontSize(2)". It
		// needs InitView to have run first, because webView is created there.
		String szJsString = "javascript:setFontSize";
		szJsString += "("+nType+")";
		webView.loadUrl(szJsString);
	}
}
