/*
 * Shows a web page in a full-size relative layout and reports a single pass or fail result to the
 * creator listener. setBundleData has to run before InitView, because InitView builds the page
 * address from the three bundle strings. The web-call listener parses the page's calls, posts the
 * result to the handler and then asks for a soft back. NotifyResult and ExitView share the
 * mbNotified flag, so the first report wins and every later one is dropped.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.Control.tdxWebView;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * MFA认证 (view 1398079488): opened by V2JyLoginViewCtroller with "username", "mfaurl" and
 * "mfadecodekey"; shows the MFA page (mfaurl, given username and decodekey) and tells the creator
 * "ZTMFAYZSUC" or "ZTMFAYZFAILED". The page calls "tdxZTMFAYZinform" with {"flag":1} on success
 * (any other flag fails) and "tdxMFASavePic" with {"url":...} to keep a picture in the album.
 * Leaving the view without a result counts as a failure.
 */
public class tdxZTMFAYZView extends UIViewBase {
    private static final int UIZTMFAYZ_VIEW = 0xA002;
    private tdxWebView mWebView = null;
    private String mstrUserName = "";
    private String mstrMFAUrl = "";
    private String mstrDecodeKey = "";
    /**
     * Set once the creator has been told a result; it guards NotifyResult so that a success
     * followed by ExitView's failure report sends only the success.
     */
    private boolean mbNotified = false;

    public tdxZTMFAYZView(Context context) {
        super(context);
        mPhoneTobBarTxt = "MFA认证";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 8;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            // Missing keys fall back to empty strings, so without mfaurl InitView loads no page at
            // all.
            mstrUserName = data.getString("username", "");
            mstrMFAUrl = data.getString("mfaurl", "");
            mstrDecodeKey = data.getString("mfadecodekey", "");
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        RelativeLayout layout = new RelativeLayout(context);
        SetShowView(layout);
        // The factory can give null, and the plain constructor with the same arguments is then
        // used instead.
        mWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, 0L, UIZTMFAYZ_VIEW);
        if (mWebView == null) mWebView = new tdxWebView(ahandler, context, this, 0L, UIZTMFAYZ_VIEW);
        mWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener() {
            @Override
            public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l) {
                try {
                    if (TextUtils.equals(tdxFuncName, "tdxZTMFAYZinform")) {
                        // Only a flag of exactly 1 is a success; a missing flag defaults to 0 and
                        // fails, and a parameter that does not parse goes to the catch and answers
                        // #NoProcess#.
                        final boolean bSuc = new JSONObject(tdxFuncParam).optInt("flag", 0) == 1;
                        // Both steps are posted to the handler rather than run inside the web
                        // call. The result is sent before the soft back, so the creator hears the
                        // page's result first and ExitView's own failure report is then dropped by
                        // mbNotified.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                NotifyResult(bSuc);
                                mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
                            }
                        });
                        return "#ProcessED#";
                    } else if (TextUtils.equals(tdxFuncName, "tdxMFASavePic")) {
                        // Without a url key optString gives an empty string, which is still handed
                        // to the upload task.
                        new tdxMFAPicUpload().execute(new JSONObject(tdxFuncParam).optString("url"));
                        return "#ProcessED#";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached for any other function name and after a parse failure in either branch.
                return "#NoProcess#";
            }
        });
        if (!TextUtils.isEmpty(mstrMFAUrl)) {
            // Example: mfaurl "x?a=1" with username u1 and key k becomes
            // "x?a=1&username=u1&decodekey=k"; appendQueryParameter encodes the values and keeps
            // the query that is already there.
            mWebView.loadUrl(Uri.parse(mstrMFAUrl).buildUpon().appendQueryParameter("username", mstrUserName)
                    .appendQueryParameter("decodekey", mstrDecodeKey).build().toString());
        }
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        layout.addView(mWebView.GetShowView(), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private void NotifyResult(boolean bSuc) {
        // With no creator listener nothing is sent and mbNotified stays false.
        if (mbNotified || mCreatorListener == null)
            return;
        mbNotified = true;
        mCreatorListener.OnNotifyCreator(bSuc ? "ZTMFAYZSUC" : "ZTMFAYZFAILED", mstrUserName);
    }

    @Override
    public void ExitView() {
        // Reports failure before the view is torn down; this is a no-op once a result has been
        // sent.
        NotifyResult(false);
        super.ExitView();
    }
}
