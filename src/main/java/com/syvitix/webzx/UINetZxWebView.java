/*
 * Shows one web page inside a tdxWebView and keeps the page's font size and active state in step
 * with the app. For InitView to load anything, setBundleData must already have stored the page
 * address from the bundle. When share parameters are given, setBundleData also writes the title,
 * summary, image and time into the SHARE_CONTENT preferences. InitView loads the address with a
 * font query parameter appended, and each finished load or font notification runs a changeFontSize
 * script in the page. Activation changes and reconnect notifications run the page's tdxActivity or
 * tdxUnActivity scripts, and the two GetCientOpera methods derive identifiers from the current
 * page address.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UINetZxWebView extends UIViewBase {
    /**
     * Created in InitView and null until then, which is why the notification, activation and exit
     * handlers check it before use.
     */
    private tdxWebView mTdxWebView = null;
    /**
     * Page address from the bundle's webpage entry; empty until setBundleData runs, and null if
     * the bundle has no such key.
     */
    private String mLoadUrl = "";
    //一键分享的变量
    private String mTitle="";
    private String mDescription="";
    private String mImageUrl="";
    private String mTime="";
    /**
     * Opened once in the constructor; setBundleData writes the share values here with commit, so
     * they are stored before it returns.
     */
    private SharedPreferences sp;
    public UINetZxWebView(Context context) {
        super(context);
        mPhoneTobBarTxt = "详细内容";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 41;
        sp=mContext.getSharedPreferences("SHARE_CONTENT",Context.MODE_PRIVATE);

        if (tdxFrameCfgV3.getInstance() != null) {
            // Item config looked up by key ZXNR; InitView reads its UseWebTitle run parameter.
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZXNR");
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        // The factory-created view is preferred, and direct construction is the fallback when the
        // factory returns null.
        mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler,context,this,nNativeViewPtr,0);
        if( mTdxWebView == null ) {
            mTdxWebView = new tdxWebView(ahandler,context,this,nNativeViewPtr,0);
        }
        mTdxWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener() {

            @Override
            public void onResetSize(int nWebId, float nHeight) {


            }

            @Override
            public void onProgressChanged(int nWebId, int newProgress) {


            }

            @Override
            public void beginLoadUrl(int nWebId) {

            }

            @Override
            public void LoadFinished(int nWebId) {
                // After every load the page gets the current font type from root view state 9, so
                // a page opened at any time matches the app setting.
                int nZxFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
                SetNetZxFont(nZxFontType);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);
        if( mTdxBaseItemInfo != null ) {
            String szUseWebTitle = mTdxBaseItemInfo.getRunParamValue("UseWebTitle");
            // Only the exact value 1 turns this on; any other value or a missing parameter keeps
            // the view's default.
            if( szUseWebTitle != null && szUseWebTitle.equals("1")) {
                mTdxWebView.SetUseWebTitleFlag(true);
            }
        }
        mTdxWebView.loadUrl(AddUrlParameter(mLoadUrl));

        LinearLayout.LayoutParams LP_WEB=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(mTdxWebView.GetShowView(), LP_WEB);
        return layout;
    }

    /**
     * Appends the font type as a query parameter, choosing ? or & by whether the address already
     * has a query. For example, with state 2, page.html becomes page.html?font=2 and page.html?a=1
     * becomes page.html?a=1&font=2. Script addresses and addresses already holding font= come back
     * unchanged, and null or empty input yields an empty string.
     */
    public String AddUrlParameter(String szUrl) {
        if( szUrl != null && szUrl.length() >= 1) {
            int nZxFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
            if (!szUrl.contains("javascript:") && !szUrl.contains("font=")) {
                if (!szUrl.contains("?"))
                    szUrl += "?font=" + nZxFontType;
                else
                    szUrl += "&font=" + nZxFontType;
            }
        }
        else
            szUrl = "";
        return szUrl;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mLoadUrl = data.getString("webpage");
            String szUrl="http://www.zxshare.example/";
            //获取网页的Url地址，去掉webColor
            if (null!=mLoadUrl){
                // The share address is the page address with the &color= parameter for the current
                // skin's web color removed; if webpage is missing, the preset default address is
                // kept.
                szUrl=mLoadUrl.replace("&color="+tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor(),"");
            }
            //获取分享相关的参数
            String param1;
            param1=data.getString("param1");
            // FLAG true means the JSON values are stored as given; false, the default, URL-decodes
            // each one as UTF-8.
            boolean flag=data.getBoolean("FLAG",false);
            if (null!=param1){
                SharedPreferences.Editor editor=sp.edit();
                final JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(param1);
                    // The keys are not in field order: the title comes from param1, the image from
                    // param2, the description from param3 and the time from param4.
                    mTitle=jsonObject.getString("param1");
                    mDescription=jsonObject.getString("param3");
                    mImageUrl=jsonObject.getString("param2");
                    mTime=jsonObject.getString("param4");
                    if (!flag) {
                        try {
                        mTitle = URLDecoder.decode(mTitle, "utf-8");
                        mDescription = URLDecoder.decode(mDescription, "utf-8");
                        mImageUrl = URLDecoder.decode(mImageUrl, "utf-8");
                        mTime = URLDecoder.decode(mTime, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    }
                    //参数写入到共享到工作组件的文件中去
                    editor.putString("share_url",szUrl);
                    editor.putString("title",mTitle);
                    editor.putString("summary",mDescription);
                    editor.putString("imageurl",mImageUrl);
                    editor.putString("time",mTime);
                    editor.putBoolean("share_type",false);
                    editor.commit();
                } catch (JSONException e) {
                    //参数写入到共享到工作组件的文件中去
                    editor.putString("share_url","http://www.zxshare.example/");
                    editor.putString("title","");
                    editor.putString("summary","");
                    editor.putString("imageurl","");
                    editor.putString("time","");
                    editor.putBoolean("share_type",false);
                    editor.commit();
                    e.printStackTrace();
                }
                // A title of GGZX_MORE switches the top bar to the 资讯 caption and type 23.
                if (mTitle.equals("GGZX_MORE")){
                    mPhoneTobBarTxt="资  讯";
                    mPhoneTopbarType = 23;
                }

            }
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_SETZXFONTTYPE://字体修改
                // Type 1 is passed through, and every other value, including 0, maps to 2.
                int nFontType = Integer.parseInt(param.getParamByNo(0));
                if(nFontType == 1) {
                    SetNetZxFont(1);
                } else {
                    SetNetZxFont(2);
                }
                break;
            // On reconnect the page's tdxActivity script runs again, the same call made on
            // activation.
            case HandleMessage.TDXMSG_ROOTVIEW_HQRECONN:
                if(mTdxWebView != null) {
                    String szJsFunc="javascript:tdxActivity()";
                    mTdxWebView.loadUrl(szJsFunc);
                }
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Runs the page's changeFontSize script with the given type, so InitView must already have
     * created mTdxWebView.
     */
    protected void SetNetZxFont(int nFont) {
        String strSetFont = "javascript:changeFontSize(" + nFont + ")";
        mTdxWebView.loadUrl(strSetFont);
    }

    @Override
    public void ExitView() {
        if (mTdxWebView != null) {
            // The web view is destroyed before the base class exits the view.
            mTdxWebView.destroy();
        }
        super.ExitView();
    }

    @Override
    public void tdxActivity() {
        // The no-argument form also sets the top bar.
        tdxActivity(true);
    }

    @Override
    public void tdxActivity(boolean bSetTopBar) {
        super.tdxActivity(bSetTopBar);
        if(mTdxWebView != null) {
            String szJsFunc="javascript:tdxActivity()";
            mTdxWebView.loadUrl(szJsFunc);
        }
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        if(mTdxWebView != null) {
            String szJsFunc="javascript:tdxUnActivity()";
            mTdxWebView.loadUrl(szJsFunc);
        }
    }
    @Override
    protected String GetCientOperaInfoParam() {
        String strVal;

        if(mTdxWebView != null) {
            String szUrl = mTdxWebView.getUrl();
            // Before the first load the web view may report no address, so the stored page address
            // is used instead.
            if( szUrl == null ) {
                szUrl = mLoadUrl;
            }
            if( szUrl == null ) {
                szUrl = "";
            }
            strVal = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl,"clickindex");
            if( strVal == null || strVal.isEmpty()) {
                strVal = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl,"id");
            }
            if( strVal == null || strVal.isEmpty() ) {
                // This keeps the text before the first ?, and an empty address yields an empty
                // path that the next check skips.
                String szPath = szUrl.split("\\?")[0];
                if( szPath != null && !szPath.isEmpty() ) {
                    if( szPath.startsWith("http") ) {
                        return szPath;
                    }
                    String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
                    String szRealUrl = szPath.replace(szFixUrl, "");
                    if (szRealUrl.startsWith("file://")) {
                        strVal = szRealUrl.replaceFirst("file://", "");
                    }
                }
            }
        } else {
            strVal = super.GetCientOperaInfoParam();
        }
        return strVal;
    }

    @Override
    protected String GetCientOperaInfoOtherParam() {
        String strVal;

        if(mTdxWebView != null) {
            String szUrl = mTdxWebView.getUrl();
            if( szUrl == null ) {
                szUrl = mLoadUrl;
            }
            if( szUrl == null ) {
                szUrl = "";
            }
            String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
            szUrl = szUrl.replace(szFixUrl, "");
            if (szUrl.startsWith("file://")) {
                szUrl = szUrl.replaceFirst("file://", "");
            }
            JSONObject theJson = new JSONObject();
            try {
                theJson.put("file", szUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            strVal = theJson.toString();
        } else {
            strVal = super.GetCientOperaInfoOtherParam();
        }
        return strVal;
    }
}
