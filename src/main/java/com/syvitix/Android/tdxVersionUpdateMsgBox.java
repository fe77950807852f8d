/*
 * Shows a version-update notice as a web page inside a custom dialog, optionally with native
 * cancel and OK buttons beneath it. ShowViewDialog builds the layout through InitView once and
 * configures the dialog. The dialog appears when the page finishes loading. On each show, the page
 * gets an afterLoad call and then the update text in Base64. Presses from the native buttons or
 * from the page reach the caller through one listener as a button type. The page path, cancel
 * text, height and button layout are read only while that first view is built.
 */
package com.syvitix.Android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxframework.R;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class tdxVersionUpdateMsgBox {

    /**
     * Receives button presses. Native buttons pass BTN_OK or BTN_CANCEL, while a page call passes
     * whatever BtnType it sends, or 0 if the key is missing.
     */
    public interface tdxVersionUpdateMsgBoxListener {
        void onClickBtn(int nBtnType) ;
    }
    private Context mContext = null ;
    private LinearLayout mLayout = null ;
    /**
     * Dialog and content height in pixels. Zero means not yet set, so InitView derives it from the
     * configured NOTICEHEIGHT fraction of the app height.
     */
    private int mHeight = 0 ;
    private tdxWebView mWebView = null ;
    private Dialog mDialog = null ;
    /**
     * Kept for the show listener, which encodes it and hands it to the page every time the dialog
     * is shown.
     */
    private String mstrUpdateInfo = "";
    public static final int BTN_OK = 1 ;
    public static final int BTN_CANCEL = 2 ;
    private tdxVersionUpdateMsgBoxListener mTdxVersionUpdateMsgBoxListener ;
    private String mstrCancelTxt = "" ;
    /**
     * Path under webApp/app in the user directory. It may already carry a query string, which
     * InitView accounts for when appending parameters.
     */
    private String mstrOpenUrl =  "tdx-update-tips/index.html";
    /**
     * Script prefix that onShow completes with a quoted argument. For the text "Hi" it runs
     * javascript:tdxSetUpdateInfo('SGk=').
     */
    private String mstrLoadJs = "javascript:tdxSetUpdateInfo" ;
    /**
     * When true, the native buttons are left out and the web view takes the whole height. A page
     * button call of type 1 or 2 then closes the dialog.
     */
    private boolean mbHideFlag = false ;
    /**
     * Lets the dialog be built even when the app is not in portrait.
     */
    private boolean mbShowInHPFlag = false ;
    /**
     * Read only in InitView. Null or empty keeps the default cancel label.
     */
    public void SetCancelBtnTxt(String szTxt){
        mstrCancelTxt = szTxt ;
    }
    public tdxVersionUpdateMsgBox(Context context) {
        mContext = context ;
    }
    public void SetOpenUrl(String strUrl){
        mstrOpenUrl = strUrl ;
    }

    public void SetLoadJs(String strLoadJs){
        mstrLoadJs = strLoadJs ;
    }
    /**
     * Affects the layout only before the first ShowViewDialog, but the page-call handler reads it
     * on every call.
     */
    public void SetHideBtnFlag(boolean bHideFlag){
        mbHideFlag = bHideFlag ;
    }
    public void SetShowInHPFlag(boolean bShowInHPFlag){
        mbShowInHPFlag = bShowInHPFlag ;
    }
    /**
     * Builds a vertical layout with the web view on top and, unless hidden, a divider line and a
     * bar of two equal buttons separated by a vertical line. Stores mLayout and mWebView, which
     * ShowViewDialog, LoadUrl and the getters use.
     */
    protected View InitView(final Context context){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setLayoutParams(params);
        // Example: app height 2000 with NOTICEHEIGHT 0.7 gives mHeight 1400. A configured fraction
        // below 0.01 falls back to 0.7.
        if(mHeight == 0) {
            double theHeight = tdxTransfersDataTypeUtil.GetParseDouble(tdxAppFuncs.getInstance().GetQsCfgStringFrame("NOTICEHEIGHT", "0.7"));
            if (theHeight < 0.01) {
                theHeight = 0.7;
            }
            mHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*theHeight);
        }
        // Height of the button bar: 50 scaled by the vertical rate.
        int nCtrlHeight = tdxAppFuncs.getInstance().GetValueByVRate(50);
        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setLayoutParams(LP_top);
        // Width of the vertical divider between the two buttons.
        LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(
                (int)(1*tdxAppFuncs.getInstance().GetHRate()),LinearLayout.LayoutParams.MATCH_PARENT);
        // The web area gets whatever the bar leaves. With mHeight 1400 and a 100-pixel bar, that
        // is 1300.
        LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mHeight-nCtrlHeight*1);
        // Thickness of the horizontal divider above the button bar.
        LinearLayout.LayoutParams LP_topLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(1*tdxAppFuncs.getInstance().GetVRate()));

        // Picks the separator so that color and ViewID join any existing query. "index.html"
        // becomes "index.html?color=…", and "index.html?a=1" becomes "index.html?a=1&color=…".
        String szFh = "?";
        if (mstrOpenUrl.contains("?")) {
            szFh = "&";
        }
        String szLoadUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/"+mstrOpenUrl+szFh+ "color="
                + tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor() + "&ViewID="
                + tdxStaticFuns.GenWebViewID(mDialog);

        mWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0, 0);
        // Only tdxClickVersionMsgBoxBtn is consumed here, returning "#ProcessED#". Any other
        // function name returns null.
        mWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener() {
            @Override
            public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener listener) {
                String strRet = null ;
                if (TextUtils.equals(tdxFuncName, "tdxClickVersionMsgBoxBtn")) {
                    try {
                        // The parameter is JSON such as {"BtnType":1}. The listener is told first,
                        // and the dialog is cancelled afterwards only in hide mode and only for
                        // type 1 or 2. Malformed JSON is printed but the call is still reported as
                        // processed.
                        JSONObject jsonObject = new JSONObject(tdxFuncParam);
                        int nBtnType = jsonObject.optInt("BtnType");
                        if (mTdxVersionUpdateMsgBoxListener != null) {
                            mTdxVersionUpdateMsgBoxListener.onClickBtn(nBtnType);
                        }
                        if (mbHideFlag && (nBtnType == BTN_OK || nBtnType == BTN_CANCEL)) {
                            mDialog.cancel();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    strRet = "#ProcessED#";
                }
                return  strRet ;
            }
        });
        mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener() {
            @Override
            public void onProgressChanged(int nWebId, int newProgress) {

            }

            @Override
            public void beginLoadUrl(int nWebId) {

            }

            @Override
            public void LoadFinished(int nWebId) {
                // The dialog is shown here, after the page loads, rather than in ShowViewDialog.
                // The null check covers a load that finishes before ShowViewDialog has assigned
                // the dialog.
                if(mDialog!=null){
                    mDialog.show();
                }
            }

            @Override
            public void onResetSize(int nWebId, float nHeight) {

            }
        });
        mWebView.loadUrl(szLoadUrl);
        // A transparent web view lets the layout's dialog background show through.
        if (mWebView.GetWebView() != null) {
            mWebView.GetWebView().setBackgroundColor(Color.TRANSPARENT);
        }
        mLayout.addView(mWebView.GetShowView(), LP_cont);

        if(mbHideFlag == false) {
            tdxTextView mcontentLine = new tdxTextView(context, 0);
            mcontentLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
            mLayout.addView(mcontentLine, LP_topLayout);

            LinearLayout mBtmLayout = new LinearLayout(context);
            mBtmLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_btm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            mBtmLayout.setLayoutParams(LP_btm);
            // Both buttons have weight 1, so they split the bar equally. The left one keeps a
            // 1-pixel right margin.
            LinearLayout.LayoutParams LP_BtmLeft = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            LP_BtmLeft.setMargins(0, 0, 1, 0);
            LinearLayout.LayoutParams LP_BtmRight = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            tdxTextView btmLeftTextView = new tdxTextView(context, 0);
            btmLeftTextView.setTextSize((int) (tdxAppFuncs.getInstance().GetNormalSize() * 0.9));
            // The default label and any custom text are wrapped in the same underline tags, then
            // passed through ConvertJT2FT and parsed as HTML.
            String btmText = "<u>取消</u>";
            if (mstrCancelTxt != null && mstrCancelTxt.isEmpty() == false) {
                btmText = String.format("<u>%s</u>", mstrCancelTxt);
            }
            btmLeftTextView.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT(btmText)));
            btmLeftTextView.setGravity(Gravity.CENTER);
            btmLeftTextView.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
            btmLeftTextView.SetCommboxFlag(true);
            // The native cancel closes the dialog before notifying the listener, the reverse of
            // the page-driven order.
            btmLeftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null) {
                        mDialog.cancel();
                    }
                    if (mTdxVersionUpdateMsgBoxListener != null) {
                        mTdxVersionUpdateMsgBoxListener.onClickBtn(tdxVersionUpdateMsgBox.BTN_CANCEL);
                    }
                }
            });
            tdxTextView mBtmLine = new tdxTextView(context, 0);
            mBtmLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));

            tdxTextView okBtn = new tdxTextView(context, 0);
            okBtn.setTextSize((int) (tdxAppFuncs.getInstance().GetNormalSize() * 0.9));
            okBtn.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT("<u>确定</u>")));
            okBtn.setGravity(Gravity.CENTER);
            okBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));
            okBtn.SetCommboxFlag(true);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null) {
                        mDialog.cancel();
                    }
                    if (mTdxVersionUpdateMsgBoxListener != null) {
                        mTdxVersionUpdateMsgBoxListener.onClickBtn(BTN_OK);
                    }
                }
            });
            mBtmLayout.addView(btmLeftTextView, LP_BtmLeft);
            mBtmLayout.addView(mBtmLine, LP_Fgx);
            mBtmLayout.addView(okBtn, LP_BtmRight);
            mLayout.addView(mBtmLayout);

            mLayout.setBackgroundResource(R.drawable.bg_dialog);
        }else{
            // LP_cont is already attached to the web view, so changing its height in place gives
            // the web view the full mHeight with no bar below.
            LP_cont.height = mHeight;
            mLayout.setBackgroundResource(R.drawable.bg_dialog_transparent);
        }
        return mLayout;
    }
    /**
     * Acts only in portrait or when mbShowInHPFlag is set. Without a main activity it returns
     * before storing the listener or text. The first call builds the view and dialog, and later
     * calls only replace the listener and text. Showing happens in LoadFinished, not here.
     */
    public void ShowViewDialog(String strUpdateInfo,tdxVersionUpdateMsgBoxListener listener){
        if(tdxAppFuncs.getInstance().IsPortrait() == true ||mbShowInHPFlag) {
            if (tdxAppFuncs.getInstance().getMainActivity() == null) {
                return;
            }
            mTdxVersionUpdateMsgBoxListener = listener ;
            mstrUpdateInfo = strUpdateInfo ;
            if (mDialog == null) {
                InitView(mContext);
                // The dialog is bound to the main activity, while its views were built with
                // mContext.
                mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(), tdxResourceUtil.getStyleId(mContext,"dialog_web"));//创建Dialog并设置样式主题
                mDialog.setContentView(mLayout);
                // Outside taps do not close it. Only a button, a page call or CanceDialog does.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Runs afterLoad first and then passes the text. NO_WRAP keeps the Base64
                        // on one line, and the Base64 alphabet has no quote marks, so the text
                        // fits inside the single-quoted script argument.
                        if(mWebView != null){
                            String strAfterLoad = "javascript:afterLoad()" ;
                            mWebView.loadUrl(strAfterLoad);
                            if(mstrUpdateInfo != null && mstrUpdateInfo.isEmpty() == false) {
                                String strBaseCont = Base64.encodeToString(mstrUpdateInfo.getBytes(), Base64.NO_WRAP);
                                String strSetUpdaeInfo = mstrLoadJs + "('" + strBaseCont + "')";
                                mWebView.loadUrl(strSetUpdaeInfo) ;
                            }
                        }
                    }
                });
                Window dialogWindow = mDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Example: a width of 1080 gives 918. The height matches mHeight, the value the
                // layout was sized with.
                lp.width = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.85);
                lp.height = mHeight;
                lp.alpha = 1f;
                dialogWindow.setAttributes(lp);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Does nothing before the first ShowViewDialog has created the dialog.
     */
    public void CanceDialog(){
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Runs a URL or script in the existing web view. It is ignored before the view is built and
     * for null or empty input.
     */
    public void LoadUrl(String strJsUrl) {
        if (mWebView != null && !TextUtils.isEmpty(strJsUrl)) {
            mWebView.loadUrl(strJsUrl);
        }
    }

    /**
     * Scales nHeight by the vertical rate. It changes the size only if called before the first
     * ShowViewDialog, because InitView derives a height only when none is set and the layout and
     * window are sized once.
     */
    public void SetHeight(int nHeight) {
        mHeight = tdxAppFuncs.getInstance().GetValueByVRate(nHeight);
    }

    /**
     * Null until the first successful ShowViewDialog.
     */
    public Dialog getDialog(){
        return  mDialog ;
    }
    public tdxWebView getmWebView() {
        return mWebView;
    }
}
