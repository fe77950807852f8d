/*
 * Shows content text in a tdxZxWebView and forwards it to a mobileHqzxCont control. Title,
 * subtitle and body arrive as messages that may come before the page has loaded. Each is stored in
 * a field, and once onPageFinished sets mBLoadfinished the stored values are written into the
 * page; later values go straight to the web view. Other messages change the layout background or
 * the control's text style. Font size is applied by running a JavaScript setFontSize call, both on
 * load and on request. SetScrollInfo must run before InitView for the item position to reach the
 * control.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.hqControl.mobileHqzxCont;
import com.syvitix.javaControl.tdxZxWebView;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqZxContView extends UIViewBase{
	
	private mobileHqzxCont mMobileHqzxCont=null;
	private RelativeLayout mLayout=null;
	/**
	 * Created in InitView; SetZxFontType and the loaded-page cases use it without a null check.
	 */
	protected tdxZxWebView webView = null;
	/**
	 * Stays false until the first onPageFinished. While it is false, text messages are only cached
	 * in the fields below.
	 */
	private boolean mBLoadfinished=false;
	private String mszTitle=null;
	private String mszSubTitle=null;
	private String mszCont=null;
	/**
	 * Both this and mSelNo stay 0 unless SetScrollInfo runs before InitView.
	 */
	private long mParentPtr=0;
	private int mSelNo=0;
	/**
	 * Starts at 1 and is replaced in InitView by the root view's state, then later by
	 * TDXMSG_SETZXFONTTYPE.
	 */
	private int mFontType=1;
	
	private final static int UIHQZXCONT_HQZXCONT=1;		
	public UIHqZxContView(Context context) {
		super(context);
		mNativeClass = "CUITest4View";
		mPhoneTobBarTxt="资讯信息";
		mPhoneTopbarType=12;
		// The item info is looked up by the key ZXNR only when the base class has not already set
		// one.
		if(mTdxBaseItemInfo==null){
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZXNR");
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
        SetShowView(mLayout);
        RelativeLayout.LayoutParams LP_FF = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LP_FF.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);   
        LP_FF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        
        mMobileHqzxCont = new mobileHqzxCont(context);
        mMobileHqzxCont.InitControl(mViewType+UIHQZXCONT_HQZXCONT, nNativeViewPtr, ahandler, context, this);
        // Message 0x01 sends the parent pointer and selection number to the control as text
        // parameters 0 and 1.
        tdxParam nParam=new tdxParam();
        nParam.setTdxParam(0, 0, mParentPtr+"");
        nParam.setTdxParam(1, 0, mSelNo+"");
        mMobileHqzxCont.OnCtrlNotify(0x01, nParam);//设置初始化资讯的数据
        mFontType=tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
        webView=new tdxZxWebView(context);
        webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Order matters: the font is applied and the flag set before the cached text is
				// written, so messages arriving after this point skip the cache.
				SetZxFontType(mFontType);
				mBLoadfinished=true;
				if(mszTitle!=null){
					webView.SetZxTitle(mszTitle);
				}
				if(mszSubTitle!=null){
					webView.SetZxSubTitle(mszSubTitle);
				}
				// With no body yet, placeholder text padded with line breaks fills the page until
				// TDXMSG_HQZXCONT_SETCONT arrives.
				if(mszCont!=null){
					webView.SetZxCont(mszCont);
				}else {
					webView.SetZxCont("正在请求数据...<br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br />");
				}
			}
		});
        webView.setLayoutParams(LP_FF);
        mLayout.addView(webView,LP_FF);//显示资讯的框
        webView.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        return mLayout;
        
	}
	@Override
	public int onNotify(int nMsgID, tdxParam nParam, long nCtrlPtr) {
		switch (nMsgID) {
		//设置标题 zxtitle
		case HandleMessage.TDXMSG_HQZX_SETTITLE:
			// Text messages need exactly two parameters, the first of type 3. Any other shape
			// returns 0 at once and skips the base handler.
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==3){
				mszTitle=nParam.getParamByNo(0);
				if(mBLoadfinished){
					webView.SetZxTitle(mszTitle);
				}
			}else{
				return 0;
			}
			break;
		//设置内容信息
		case HandleMessage.TDXMSG_HQZXCONT_SETCONT:
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==3){
				// The body is stored and also handed to the control, so the control gets it even
				// before the page loads.
				mszCont=nParam.getParamByNo(0);
				if(mMobileHqzxCont!=null){
					mMobileHqzxCont.SetTextCont(mszCont);
				}
				if(mBLoadfinished){
					webView.SetZxCont(mszCont);
				}
			}else{
				return 0;
			}
			break;
		//设置副标题zxSubTitle
		case HandleMessage.TDXMSG_HQZX_SETSUBTITLE:
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==3){
				mszSubTitle=nParam.getParamByNo(0);
				if(mBLoadfinished){
					webView.SetZxSubTitle(mszSubTitle);
				}
			}else{
				return 0;
			}
			break;
		//设置背景色信息
		case HandleMessage.TDXMSG_HQZX_SETBKGCOLOR:
			// Colour, size and bold messages need a type 0 first parameter, parsed as an int. Bold
			// treats 0 as false and any other value as true.
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0){
				int nTextBkgColr =Integer.parseInt(nParam.getParamByNo(0));
				if(mLayout!=null){
					mLayout.setBackgroundColor(nTextBkgColr);
				}
			}else{
				return 0;
			}
			break;
		//设置内容显示文字颜色
		case HandleMessage.TDXMSG_HQZX_SETTEXTCOLOR:
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0){
				int nTextColr =Integer.parseInt(nParam.getParamByNo(0));
				if(mMobileHqzxCont!=null){
					mMobileHqzxCont.SetTextColor(nTextColr);
				}
			}else{
				return 0;
			}
			break;
		//设置字号大小
		case HandleMessage.TDXMSG_HQZX_SETFONT:
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0){
				int nTextFont=Integer.parseInt(nParam.getParamByNo(0));
				if(mMobileHqzxCont!=null){
					mMobileHqzxCont.SetTextSize(nTextFont);
				}
			}else{
				return 0;
			}
			break;
		//设置文字是否加粗
		case HandleMessage.TDXMSG_HQZX_SETBOLD:
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0){
				int nTextBold=Integer.parseInt(nParam.getParamByNo(0));
				if(mMobileHqzxCont!=null){
					if(nTextBold==0){
						mMobileHqzxCont.SetTextBold(false);
					}else{
						mMobileHqzxCont.SetTextBold(true);
					}
				}
			}else{
				return 0;
			}
			break;
		//右边是否显示阴影
		case HandleMessage.TDXMSG_HQZX_SETUNDERLINE:
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0){
				int nRightShow=Integer.parseInt(nParam.getParamByNo(0));
				if(mMobileHqzxCont!=null){
					
				}
			}else{
				return 0;
			}
			break;
			// 设置字体框大小--》大，中，小
 		case HandleMessage.TDXMSG_SETZXFONTTYPE:
 			// Kept in mFontType so that a later page load applies the same size again.
 			mFontType=Integer.parseInt(nParam.getParamByNo(0));
 			SetZxFontType(mFontType);
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, nParam, nCtrlPtr);
	}
	
	 @Override
	public void SetScrollInfo(long nInfoPtr,int nNo){
		 super.SetScrollInfo(nInfoPtr, nNo);
		 // The base class is updated first, then the pointer and index are kept for InitView.
		 mParentPtr=nInfoPtr;
		 mSelNo=nNo;
	 }

	 /**
	  * 设置资讯字体大小
	  * @param nType
	  */
	public void SetZxFontType(int nType){
		// The type is appended as the call's argument, so nType 2 gives javascript:setFontSize(2).
		// The phonetopbaranim animation plays on the web view on every call.
		String szJsString="javascript:setFontSize";
		szJsString+="("+nType+")";
		webView.loadUrl(szJsString);
		Animation animation= AnimationUtils.loadAnimation(mContext, 
				tdxResourceUtil.getAnimId(mContext, "phonetopbaranim"));
		webView.startAnimation(animation);
	}
}
