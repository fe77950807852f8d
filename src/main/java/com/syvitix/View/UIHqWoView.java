/*
 * Shows a local web page, wo.html by default, in a tdxWebView inside a RelativeLayout, passing the
 * skin flag and app flags in the URL query. The web view object is kept across ExitView, which
 * only detaches it. A later InitView then loads it fresh, reloads it for a skin change, or pushes
 * new data through SetWoInfo, depending on flags from setBundleData.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

public class UIHqWoView extends UIViewBase {
	private final static int UIHOMEVIEW_WEBVIEW = 1;
	public static final String DEFAULT_WEB = "jyhtml/sdt/wo.html";
	private tdxWebView mWebView = null;
	private RelativeLayout mLayout=null;
	private String mstrUrl = DEFAULT_WEB;//默认我
	private boolean mbSetSkin = false;
	private boolean mbSetWoInfo = false;
	private String mSzData = "";
	private String mszUnreadCount = "0";
	public UIHqWoView(Context context) {
		super(context);
		mDoToggle = false;
		mTopBarClass ="com.syvitix.toolbar.UIPhoneTopBarV2";

		// The YHT frame config, defaulting to 1, selects top bar type 23 with the settings text;
		// any other value uses type 1 with the text 我.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) == 1){
			mPhoneTobBarTxt = "设   置";
			mPhoneTopbarType = 23;
		}
		else {
			mPhoneTobBarTxt = "我";
			mPhoneTopbarType = 1;
		}
	}
	
	/**
	 * 生成初始化参数
	 * bbxx 版本信息
	 * yysz 应用市场版本限制
	 * zdys 自定义栏目(zdy)
	 * @return
	 */
	public String GetInitData(){
		//版本信息
		String szBbxx = "&bbxx=v1.00";
		//应用市场版本限制
		String szYysz = "&yysz="+(tdxAppFuncs.getInstance().IsFtVersion() ? 1:0);
		//自定义顶栏
		String szZdys = "&zdys="+(tdxAppFuncs.getInstance().IsUseZLDHVersion() ? 1:0);//自定义我是否显示
		//是否调用交易
		String szSdjy = "&sdjy=1";//1调用 0 不调用
		//消息中心
		String szMsgZx = "&msgzx="+mszUnreadCount;
		// Example with both version checks false and the unread count at its initial 0:
		// &bbxx=v1.00&yysz=0&zdys=0&sdjy=1&msgzx=0.
		return szBbxx+szYysz+szZdys+szSdjy+szMsgZx;
		
	}
	
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new RelativeLayout(context); 
		SetShowView(mLayout);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        String szColor = "?color="+tdxAppFuncs.getInstance().GetSkinFlag();
        mSzData = GetInitData();
        String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/"+mstrUrl+szColor+mSzData;
        if(mWebView==null){
        	mWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, 0, 1);
        	
        	if(mWebView == null){
        		mWebView = new tdxWebView(ahandler, context, this, 0, 1);
        	}
            mWebView.loadUrl(szXwUrl);
        }else{
	        // A reused web view is reloaded with a cleared cache when setskin was set. When only
	        // setwoinfo was set, the page's SetWoInfo function receives the new data without a
	        // reload. With neither flag the page is left as it is.
	        if(mbSetSkin)
	        {
	        	mWebView.clearCache(true);
	        	mWebView.loadUrl(szXwUrl);
	        }
	        else if(mbSetWoInfo)
	        {
	        	String szResetInfo = "javascript:SetWoInfo('" + mSzData + "')";
	        	mWebView.loadUrl(szResetInfo);
	        }
        }
	 
		RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mWebView.GetShowView(), LP_SyMenu);
		return mLayout;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// An empty bundle is ignored like a null one, so the flags keep the values from the last
		// non-empty bundle.
		if(data != null && !data.isEmpty()){
			mPhoneTobBarTxt = data.getString("topbartxtV2","我");
			mstrUrl = data.getString("webpage",DEFAULT_WEB);
			mbSetSkin = data.getBoolean("setskin",false);
			mbSetWoInfo = data.getBoolean("setwoinfo",false);
		}
	}


	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();// 先执行父类
	}
	

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		return super.onNotify(nMsgID,param,nCtrlPtr);
	}

	@Override
	public void ExitView() {
		// mDoToggle is cleared here only when YHT is not 1; otherwise it keeps its value.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) != 1){
			mDoToggle = false;
		}
		// Detaching the retained web view lets the next InitView add it to a new layout, since
		// Android will not add a view that still has a parent.
		mLayout.removeAllViews();
		super.ExitView();

	}


}
