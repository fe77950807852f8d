/*
 * Shows a web page in a title-less dialog sized to the app's full width and height, with a
 * transparent window background so that only the web content is visible.
 */
package com.syvitix.Android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.tdxWebView;
import android.graphics.Color;

public class tdxPrivacyPolicyDialog {
    private final Context mContext;
    private Dialog mDialog;
    private tdxWebView mTdxWebView;

    public tdxPrivacyPolicyDialog(Context context) {
        mContext = context;
    }

    /**
     * Each call builds a fresh dialog and web view and replaces the stored ones. The page load
     * starts before the dialog is shown, and touching outside the content dismisses it.
     */
    public void ShowDialog(String loadUrl) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, null,
                0, 0);
        mTdxWebView.loadUrl(loadUrl);
        mDialog.setContentView(mTdxWebView.GetShowView());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.CENTER);
        // Width and height come from the app-wide size values, so the dialog covers that whole
        // area rather than wrapping its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = tdxAppFuncs.getInstance().GetWidth();
        lp.height =  tdxAppFuncs.getInstance().GetHeight();
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }
}
