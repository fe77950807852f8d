/*
 * A UI view that hosts an Apache Cordova web view inside the app's view framework. The constructor
 * reads Cordova's config.xml and creates the Cordova interface. setBundleData then builds the
 * index URL from bundle values and item run parameters. InitView creates the controller and layout
 * and calls loadUrl, which creates and initializes the Cordova web view on first use, attaches the
 * "tdx_java" JavaScript bridge and loads the page. Activity results and permission results go to
 * the Cordova interface, exit destroys the web view, and load errors show either the configured
 * errorUrl page or a dialog.
 */
package com.syvitix.tdxCordovaLibModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.ITdxWebViewInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.javaControlV2.tdxProgressWebview;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;


public class tdxCordovaWebview extends UIViewBase implements ITdxWebViewInterface {
    private RelativeLayout 		mLayout = null;
    private Activity            mActivity = null;
    private String              mszIndexUrl = "";
    protected tdxWebViewCtroller mTdxWebViewCtroller = null;
    private String 				mstrPageID = "";
    private String 				mstrFuncName = "";
    private String 				mstrCallBack = "";
    private String              mstrOriPageId = "";
    private String              mstrSdxRemark = "";
    private String              mstrSdxParam= "";
    private String              mIsRefresh = "0";
    private String              mBackFunc = "";
    private String              mstrParam = "";
    /**
     * Values of 1 or more make init add a progress bar above the page. Set from the bundle key or
     * from the "ProgressWebView" run parameter.
     */
    private int                 mProgressWebView = 0;
    /**
     * Replaced by the color set's "ProgressWebViewColor". Falls back to red when that lookup
     * returns 0.
     */
    private int                 mProgressWebViewColor = Color.RED;
    private tdxProgressWebview  mProgressView = null;

    protected CordovaPreferences preferences;
    protected String launchUrl;
    protected ArrayList<PluginEntry> pluginEntries;


    protected CordovaWebView appView;
    protected CordovaInterfaceImpl cordovaInterface;

    public tdxCordovaWebview(Context context) {
        super(context);
        mbUseZdyTitle = true;

        mPhoneTobBarTxt = "详细内容";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 41;

        // Must be set before loadConfig and makeCordovaInterface, because both use the activity.
        mActivity = tdxAppFuncs.getInstance().getMainActivity();

        loadConfig();
        cordovaInterface = makeCordovaInterface();
        
        mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");
        if(mProgressWebViewColor == 0){
        	mProgressWebViewColor = Color.RED;
        }
    }

    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(mActivity);
        preferences = parser.getPreferences();
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        // The parser goes into Cordova's shared Config, so the most recently constructed view's
        // parser is the one seen there.
        Config.parser = parser;
    }

    /**
     * Works only after loadUrl has created appView.
     */
    public String getUrl(){
        return appView.getUrl();
    }

    @Override
    public void loadUrl(String url) {
        if(appView == null)
            init();

        if(null != appView.getView() && appView.getView() instanceof WebView){

            ((WebView) appView.getView()).addJavascriptInterface(new tdxSystemExJsApi(mTdxWebViewCtroller, (WebView) appView.getView()), "tdx_java");
            WebSettings webSettings = ((WebView) appView.getView()).getSettings();
            if (null != webSettings) {
                webSettings.setUserAgentString(webSettings.getUserAgentString() + "tdxAndroid/1.00" );
            }
        }

        // The URL first passes through AddUrlParameter. The true argument asks Cordova to recreate
        // plugins for this load.
        appView.loadUrlIntoView(AddUrlParameter(url), true);
    }



    @Override
    public View InitView(Handler aHandler, Context aContext)
    {

        // Later calls return the same layout, so the controller and web view are built only once.
        if (mLayout != null)
            return mLayout;
        // Created before loadUrl, because the JavaScript bridge attached there receives this
        // controller.
        mTdxWebViewCtroller = new tdxWebViewCtroller(aContext, aHandler, this);
        SetPhoneTobBarTxtEx(mPhoneTobBarTxt);
        mHandler = aHandler;
        mLayout = new RelativeLayout(aContext);
        SetShowView(mLayout);

        // mszIndexUrl is set only by setBundleData, so it must run first. Without it the URL is
        // "", and AddUrlParameter returns "" for that.
        loadUrl(mszIndexUrl);

        RelativeLayout.LayoutParams LP_WEB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // appView exists here because loadUrl called init.
        mLayout.addView(appView.getView(), LP_WEB);
        if (mProgressView != null) {
            // The progress bar was added during init, before the web view. Bringing it to the
            // front keeps it drawn above the page.
            mProgressView.bringToFront();
        }
        
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));

        return mLayout;
    }
    
    /**
     * Null or empty input gives "". Otherwise mstrParam is appended, except to javascript: URLs.
     * Example: with mstrParam "a=1", "index.html" becomes "index.html?a=1" and "index.html?x=2"
     * becomes "index.html?x=2&a=1".
     */
    public String AddUrlParameter(String aUrl)
    {
        if ((aUrl == null) || (aUrl.isEmpty())) {
            return "";
        }
        else {
            if (aUrl.contains("#STATUSHEIGHT#"))
            {
                // The #STATUSHEIGHT# placeholder becomes the number returned by
                // GetStateTitleHeight.
                aUrl = aUrl.replace("#STATUSHEIGHT#", tdxAppFuncs.getInstance().GetStateTitleHeight() + "");
            }
        }
        if ((mstrParam != null) && (!mstrParam.isEmpty())) {
            if (!aUrl.contains("javascript:")) {
                if (!aUrl.contains("?")) {
                    aUrl = (aUrl + "?" + mstrParam);
                }
                else
                {
                    aUrl = (aUrl + "&" + mstrParam);
                }
            }
        }

        return aUrl;
    }

    @Override
    public int onNotify(int awParamNo,tdxParam apParam,long avParamValue){
        switch(awParamNo){
        case HandleMessage.TDXMSG_WEBVIEWLOADED :
        	if (!TextUtils.isEmpty(apParam.getParamByNo(0))) {
        		int newProgress = Integer.parseInt(apParam.getParamByNo(0));
        		if (mProgressView!=null) {
        			if (newProgress==100) {
        				mProgressView.setVisibility(View.GONE);
        			}else {
        				mProgressView.setProgress(newProgress);
        			}
        		}
        	}
        	break;
        }
    	return super.onNotify(awParamNo,apParam,avParamValue);
    }
    
    @Override
    public void OnRefreshComplete() {

    }

    @Override
    public void OnSendJyData(String strFuncName, String strFuncData, String strOptParam, String strCallBack, String tdxPageID, String share) {

    }

    @Override
    public UIViewBase GetOwnerView() {
        return this;
    }

    @Override
    public void setOntdxWebViewClientListener(OntdxWebViewClientListener ontdxWebViewClientListener) {

    }

    @Override
    public String SetWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener tdxWebResultListener) {
        return "#NoProcess#";
    }



    /**
     * Runs once, from the first loadUrl. Cordova init is skipped if the web view is already
     * initialized. onCordovaInit then receives the plugin manager, so plugins are set up before
     * the first page load.
     */
    protected void init() {
        appView = makeWebView();
        if((mProgressWebView >= 1) && (appView != null)){
        	addProgressWebview(mProgressWebViewColor, 3);
        }
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());

        String volumePref = preferences.getString("DefaultVolumeStream", "");
        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale.
        // "media" makes the volume keys control the music stream.
        if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
            tdxAppFuncs.getInstance().getMainActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(makeWebViewEngine());
    }

    protected CordovaWebViewEngine makeWebViewEngine() {
        // Cordova chooses the engine from the parsed preferences.
        return CordovaWebViewImpl.createEngine(mActivity, preferences);
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        // This override returns null and does not pass messages on to the view's own onMessage.
        return new CordovaInterfaceImpl(mActivity) {
            @Override
            public Object onMessage(String id, Object data) {
                return null;
            }

        };
    }


    /**
     * Calls the page's global tdxActivity() function through a javascript: URL, but only once
     * appView exists.
     */
    public void tdxActivity()
    {
        super.tdxActivity();
        if (appView != null) {
            String szJsFunc = "javascript:tdxActivity()";
            appView.loadUrlIntoView(szJsFunc, true);
        }

    }

    /**
     * The Cordova web view is destroyed after the base class exit, and only if it was created.
     */
    public void ExitView()
    {
        super.ExitView();
        if(appView != null)
            appView.handleDestroy();
    }

    /**
     * For "onReceivedError", the data is a JSONObject with errorCode, description and url, and is
     * passed to onReceivedError. "exit" finishes the host activity. The result is always null.
     */
    public Object onMessage(String id, Object data)
    {
        if ("onReceivedError".equals(id))
        {
            JSONObject d = (JSONObject) data;
            try
            {
                this.onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if ("exit".equals(id)) {
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        return null;
    }

    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        String szCont = tdxAppFuncs.getInstance().GetWebPage();

        if (data != null) {
        	szCont = data.getString("webpage","");
            mPhoneTobBarTxt = data.getString("name");
        	
            mstrPageID = data.getString("tdxPageID","");
			mstrFuncName = data.getString("tdxFuncName","");
			mstrCallBack = data.getString("tdxCallBack","");
			mstrOriPageId = data.getString("OriPageID","");
			mstrSdxRemark = data.getString("SdxReMark","");
			mstrSdxParam = data.getString("SdxParam","");
			mIsRefresh = data.getString("IsRefresh","0");
			mProgressWebView = data.getInt("ProgressWebView", 0);
		}
		
		// If neither the bundle nor the default supplies a title, the item's title is used.
		if (((mPhoneTobBarTxt == null) || (mPhoneTobBarTxt.isEmpty())) && (mTdxBaseItemInfo != null)) {
			mPhoneTobBarTxt = mTdxBaseItemInfo.mstrTitle;
		}
		
		if (!szCont.contains("file://")) {
			if (szCont.contains("http")) {
				mszIndexUrl = szCont;
			} else {
				mszIndexUrl = "file://" + tdxAndroidCore.GetUserPath() + "webApp/app/" + szCont;
			}
		} else {
			mszIndexUrl = szCont;
		}
		
		if (mTdxBaseItemInfo != null) {
			String szParam = mTdxBaseItemInfo.getRunParamValue("URLParam");
			mBackFunc = mTdxBaseItemInfo.getRunParamValue("BackFunc");
			
			String szProgressWebView = mTdxBaseItemInfo.getRunParamValue("ProgressWebView");
			// A run parameter of "1" turns the bar on even if the bundle left ProgressWebView at
			// 0.
			if((szProgressWebView != null) && szProgressWebView.equals("1")){
				mProgressWebView = 1;
			}
			
			// The item's URLParam is joined with "?" or "&", depending on whether a query string
			// is already present.
			if ((szParam != null) && (!szParam.isEmpty())) {
				if (!mszIndexUrl.contains("?")) {
					mszIndexUrl = (mszIndexUrl + "?" + szParam);
				} else {
					mszIndexUrl = (mszIndexUrl + "&" + szParam);
				}
			}
		}

        // OriPageID from the bundle, "" if absent, fills the #PAGEID# placeholder.
        if (mszIndexUrl.contains("#PAGEID#")) {
			mszIndexUrl = mszIndexUrl.replace("#PAGEID#", mstrOriPageId);
		}
        if (data != null) {
            // Read last and kept apart from mszIndexUrl. AddUrlParameter appends it at load time.
            // It is null when the bundle has no "URLPARAM".
            mstrParam = data.getString("URLPARAM");
        }
    }

    @Override
    public int onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.cordovaInterface != null) {
            this.cordovaInterface.onActivityResult(requestCode, resultCode, data);
        }

        return 0;
    }

    @Override
    public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.cordovaInterface != null) {
            try {
                this.cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
            }catch (JSONException e){
                e.printStackTrace();
                return 1;
            }
        }

        return  0;
    }





    /**
     * When errorUrl is configured and the failed URL is not errorUrl itself, errorUrl is shown, so
     * an error on that page does not reload it. Otherwise, any code except ERROR_HOST_LOOKUP hides
     * the web view and shows a dialog that finishes the activity. Host lookup failures do nothing.
     */
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        final Activity me = mActivity;
        if ((me != null) && (appView != null)) {
            final String errorUrl = preferences.getString("errorUrl", null);

            if ((errorUrl != null) && (!failingUrl.equals(errorUrl)) && (appView != null)) {
                me.runOnUiThread(new Runnable() {
                    public void run() {
                        appView.showWebPage(errorUrl, false, true, null);
                    }
                });
            }
            else {
                final boolean exit = errorCode != WebViewClient.ERROR_HOST_LOOKUP;
                me.runOnUiThread(new Runnable() {
                    public void run() {
                        if (exit) {
                            appView.getView().setVisibility(View.GONE);
                            displayError("Application Error", description + " (" + failingUrl + ")", "OK", exit);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, on the UI thread. Its button dismisses it and
     * finishes the activity when exit is true. If building or showing the dialog throws, the
     * activity is finished.
     */
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        final Activity me = mActivity;
        if (me == null) {
            return;
        }
        me.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(me);
                    dlg.setMessage(message);
                    dlg.setTitle(title);
                    dlg.setCancelable(false);
                    dlg.setPositiveButton(button,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (exit) {
                                        me.finish();
                                    }
                                }
                            });
                    dlg.create();
                    dlg.show();
                } catch (Exception e) {
                    me.finish();
                }
            }
        });
    }
    
    /**
     * The height is in dp; 0 or less falls back to 3. A color of 0 falls back to red. The bar
     * starts at 0 and is added to mLayout, which InitView creates before it calls loadUrl.
     */
    private void addProgressWebview(int color, int progressH){
    	if((mContext != null) && (appView != null)){
            mProgressView = new tdxProgressWebview(mContext);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().dp2px(mContext, progressH <= 0 ? 3 : progressH));
            mProgressView.setLayoutParams(param);
            mProgressView.setColor(color == 0 ? Color.RED : color);
            mProgressView.setProgress(0);
            mLayout.addView(mProgressView);
    	}
    }
}
