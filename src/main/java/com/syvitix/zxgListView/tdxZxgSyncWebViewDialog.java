/*
 * Shows a bottom-anchored dialog that hosts a web view loading a local page, and closes it when
 * the page asks. The constructor subscribes to "tdxCloseDialog" messages. ShowDialog builds the
 * dialog and web view lazily and tags the page URL with a view ID derived from the dialog.
 * onSendOper closes the dialog only when a close request carries that same ID. A dismiss destroys
 * the web view and releases the dialog, so the next ShowDialog starts fresh.
 */
package com.syvitix.zxgListView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxZxgSyncWebViewDialog implements IRegWebInterface {

    private Context mContext;
    private Dialog mDialog;
    private tdxWebView mTdxWebView;
    private UIViewBase mViewOwner;

    private int nDialogHeight=400;

    public tdxZxgSyncWebViewDialog(Context context){
        mContext = context;
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxCloseDialog","");
        // Reads the configured height; a value of 0 falls back to half the screen height. For
        // example, a screen height of 1920 gives 960.
        nDialogHeight =(int)tdxSizeSetV2.getInstance().GetTdxEdge("ZXGrid", "WebHeight");
        if(nDialogHeight ==0) {
            nDialogHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*0.5);
        }
    }
    /**
     * Must be set before the first ShowDialog, because the web view is created with this owner.
     */
    public void SetViewOwner(UIViewBase theViewBase){
        mViewOwner = theViewBase;
    }

    /**
     * The dialog and its web view are built only once. After any dismiss or a close through
     * tdxCloseDialog, mDialog is nulled, so the next call builds a fresh one.
     */
    public void ShowDialog(int nHeight){
        if(mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mTdxWebView = tdxWebView.CreateTdxWebViewV2(tdxAppFuncs.getInstance().GetHandler(), mContext, mViewOwner, 0, 0);
            // If CreateTdxWebViewV2 returns null, the plain tdxWebView constructor is used with
            // the same arguments.
            if (mTdxWebView == null) {
                mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext,
                        mViewOwner, 0, 0);
            }

            // The ViewID query parameter is generated from this Dialog instance. onSendOper later
            // regenerates it from mDialog to confirm that a close request belongs to this dialog.
            String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() +
                    "webApp/app/" + String.format("homepage/optionalimport.html?ViewID=%s", tdxStaticFuns.GenWebViewID(mDialog));
            mTdxWebView.loadUrl(szLocalUrl);

            mDialog.setContentView(mTdxWebView.GetShowView());
            mDialog.setCanceledOnTouchOutside(true);
            // The web view is destroyed on dismiss and mDialog is released, so the next
            // ShowDialog builds a fresh dialog and web view.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(mTdxWebView!=null) {
                        mTdxWebView.destroy();
                    }
                    mTdxWebView = null;
                    // The identity check keeps a newer dialog, built after this one was closed,
                    // from being released when this listener runs late.
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
            //设置窗口属性
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.BOTTOM); //这里的含义是设置在哪个位置显示
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取窗口相关的布局参数属性
            // The width is the screen width minus the scaled value of 0. The height comes from the
            // nHeight argument, not from the height computed in the constructor.
            lp.width = tdxAppFuncs.getInstance().GetWidth()- tdxAppFuncs.getInstance().GetValueByVRate(0.0f) ;
            lp.height = tdxAppFuncs.getInstance().GetValueByVRate(nHeight);
            lp.alpha = 1f; // 设置弹出框的透明度
            dialogWindow.setAttributes(lp);
        }

        // tdxActivity() runs on every ShowDialog call, including when an already built dialog is
        // shown again.
        if(mTdxWebView!=null){
            String szJsFunc = "javascript:tdxActivity()";
            mTdxWebView.loadUrl(szJsFunc);
        }


        mDialog.show();
    }


    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (strOperType == null || strOperType.isEmpty())
            return;

        if (strOperType.equals("tdxCloseDialog")) {
            if (mDialog != null && mDialog.isShowing()) {
                String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);
                try {
                    JSONObject jd = new JSONObject(strParam);
                    String strViewID = jd.optString("ViewID");
                    // A request with an empty or missing ViewID, or one meant for another dialog,
                    // is ignored. Params that are not valid JSON only print the exception and
                    // leave the dialog open.
                    if (strViewID != null && !strViewID.isEmpty() && theDialogViewID.equals(strViewID)) {
                        //关闭窗口
                        mDialog.cancel();
                        mDialog =null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
