/*
 * Builds a confirmation dialog whose body is a local web page shown in a tdxWebView, with an
 * optional native row of cancel and OK buttons beneath it. Callers set the cancel text, page URL
 * with permission, hide flag and height, then call ShowViewDialog. That call builds the layout and
 * Dialog once and sizes the window. The code here calls show only when the page finishes loading.
 * Presses from the native buttons or from the page, through the tdxClickPermissionMsgBoxBtn web
 * call, reach the listener as a button type number.
 */
package com.syvitix.tdxPermissions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxframework.R;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

//权限提示对话框，中心内容为网页
public class tdxPermissionsHintDialog
{
    /**
     * These values are passed to the listener, and are the BtnType values from the page that can
     * close the dialog in hide mode.
     */
    public static final int BTN_OK =1; //确定按钮
    public static final int BTN_CANCEL =2; //取消按钮

    private Context mContext = null;
    private LinearLayout mLayout = null;

    /**
     * Zero or less means unset, and InitView then fills it in. The same value becomes the dialog
     * window height.
     */
    private int mHeight = 0;

    private tdxWebView mWebView = null;
    private Dialog mDialog = null;

    /**
     * This is replaced on every portrait ShowViewDialog call, even after the dialog already
     * exists.
     */
    private tdxVersionUpdateMsgBoxListener mTdxVersionUpdateMsgBoxListener;

    private String mstrCancelTxt = "";  //取消按钮文本
    /**
     * The path is relative to the webApp/app/ folder under the user path, and gets query
     * parameters appended in InitView.
     */
    private String mstrOpenUrl = "tdx-update-tips/index.html";

    /**
     * When true, the native buttons are left out, the page fills the whole height, and the page's
     * button and close calls cancel the dialog.
     */
    private boolean mbHideFlag = false;

    private String mPermission = "";


    public interface tdxVersionUpdateMsgBoxListener
    {
        void onClickBtn(int nBtnType);
    }

    /**
     * Only the context is stored here. The views and the Dialog are built later by ShowViewDialog.
     */
    public tdxPermissionsHintDialog(Context context)
    {
        super();
        mContext = context;
    }

    /**
     @Description : 设置取消按钮文本
     @Params :
     @Return :
     */
    public void SetCancelBtnTxt(String szTxt)
    {
        mstrCancelTxt = szTxt;
    }

    /**
     @Description : 设置中心内容使用的网站
     @Params :
     @Return :
     */
    public void SetOpenUrl(String strUrl, String permission)
    {
        // This takes effect only before the first ShowViewDialog, because the load URL is composed
        // once in InitView.
        mstrOpenUrl = strUrl;
        mPermission = permission;
    }

    public void SetHideBtnFlag(boolean bHideFlag)
    {
        // InitView reads this once for the layout, but the web call listener reads it each time
        // the page calls in.
        mbHideFlag = bHideFlag;
    }

    /**
     * Builds mLayout and mWebView and returns mLayout. The page is loaded later, on a posted task,
     * not during this call.
     */
    protected View InitView(Context context)
    {
        final LinearLayout.LayoutParams params_viewlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setLayoutParams(params_viewlayout);

        //对话框高度
        if (mHeight <= 0)
        {
            // The height comes from the size set, scaled by the vertical rate. If that is missing,
            // it falls back to 45% of the screen height, so a 2000 screen gives 900.
            mHeight = (int) (tdxSizeSetV2.getInstance().GetTdxEdge("PERMISSIONHINTDIALOG", "Height") * tdxAppFuncs.getInstance().GetVRate());
        }
        if (mHeight <= 0)
        {
            mHeight = (int)(tdxAppFuncs.getInstance().GetHeight() * 0.45);
        }
        //按钮高度
        int nCtrlHeight = (int)(tdxSizeSetV2.getInstance().GetTdxEdge("PERMISSIONHINTDIALOG", "CtrlHeight") * tdxAppFuncs.getInstance().GetVRate());
        if (nCtrlHeight <= 0)
        {
            // Without a configured value, the button row is 50 units scaled by the vertical rate.
            nCtrlHeight = tdxAppFuncs.getInstance().GetValueByVRate(50.0f);
        }
        // This is a one-unit-wide vertical divider between the two buttons.
        LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams((int)(1.0f * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        // The web area gets the dialog height minus the button row. For example, 900 minus 100
        // leaves 800.
        LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight - nCtrlHeight * 1);
        LinearLayout.LayoutParams LP_topLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()));

        String szFh = "?";
        // The separator keeps the query well formed: "a.html" becomes "a.html?color=…", while
        // "a.html?x=1" becomes "a.html?x=1&color=…".
        if (mstrOpenUrl.contains("?")) { szFh = "&"; }
        final String szLoadUrl = tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrOpenUrl + szFh
                + "color="+ tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor()
                + "&permission="+mPermission;
        mWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0L, 0);

        mWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener() {
            @Override
            public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener listener) {
                // A missing BtnType reads as 0 through optInt, so it still reaches the listener
                // but never closes the dialog. Returning "#ProcessED#" marks the call as handled,
                // even when the JSON fails to parse.
                if (TextUtils.equals(tdxFuncName, "tdxClickPermissionMsgBoxBtn")) {
                    try {
                        JSONObject jsonObject = new JSONObject(tdxFuncParam);
                        int nBtnType = jsonObject.optInt("BtnType");
                        if (mTdxVersionUpdateMsgBoxListener != null) {
                            mTdxVersionUpdateMsgBoxListener.onClickBtn(nBtnType);
                        }
                        if (mbHideFlag && (nBtnType == tdxPermissionsHintDialog.BTN_OK || nBtnType == tdxPermissionsHintDialog.BTN_CANCEL)) {
                            mDialog.cancel();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return "#ProcessED#";
                }
                // The page can close the dialog only in hide mode. Like any other unhandled call,
                // this branch returns null.
                if (TextUtils.equals(tdxFuncName, "tdxCloseDialog")) {
                    if (mbHideFlag) {
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                    }
                }
                return null;
            }
        });

        mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener(){
            @Override
            public void onProgressChanged(int nWebId, int newProgress) {}

            @Override
            public void beginLoadUrl(int nWebId) {}

            @Override
            public void LoadFinished(int nWebId) {
                // Posting loadUrl defers the load until the current call returns. By then
                // ShowViewDialog has created mDialog, so it is shown with the page already drawn.
                if (mDialog != null) {
                    mDialog.show();
                }
            }
            @Override
            public void onResetSize(int nWebId, float nHeight) {}
        });

        //延时加载webview
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("file:///" + szLoadUrl);
            }
        });
        if (mWebView.GetWebView() != null) {
            // A transparent web view lets the layout's dialog drawable show through.
            mWebView.GetWebView().setBackgroundColor(Color.TRANSPARENT); //背景色 透明
        }
        mLayout.addView(mWebView.GetShowView(), LP_cont);

        if (mbHideFlag) {
            // LP_cont is the same object the web view was just added with. Raising it to the full
            // height applies because no button row follows.
            LP_cont.height = mHeight;
            mLayout.setBackgroundResource(R.drawable.bg_dialog_transparent);
            return mLayout;
        }

        //----------------------------- 横向-水平分割线 begin-----------------------------------------------
        tdxTextView mcontentLine = new tdxTextView(context, 0);
        mcontentLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
        mLayout.addView(mcontentLine, LP_topLayout);

        //----------------------------- Btm 按钮 Begin -----------------------------------------------//

        LinearLayout mBtmLayout = new LinearLayout(context);
        mBtmLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_btm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        mBtmLayout.setLayoutParams(LP_btm);

        //----------------------------- 取消按钮 Begin -----------------------------------------------//
        LinearLayout.LayoutParams LP_BtmLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // This one-pixel right margin separates the cancel button from the divider.
        LP_BtmLeft.setMargins(0,0,1,0);

        LinearLayout.LayoutParams LP_BtmRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        tdxTextView btmLeftTextView = new tdxTextView(context, 0);
        btmLeftTextView.setTextSize((int) (tdxAppFuncs.getInstance().GetNormalSize() * 0.9));
        String btmText = "<u>取消</u>";  //取消按钮的文本
        // Custom text is underlined like the default. A null or empty value keeps "取消".
        if (mstrCancelTxt != null && !mstrCancelTxt.isEmpty()) {
            btmText = String.format("<u>%s</u>", mstrCancelTxt);
        }
        btmLeftTextView.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT(btmText)));
        btmLeftTextView.setGravity(Gravity.CENTER);
        btmLeftTextView.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
        btmLeftTextView.SetCommboxFlag(true);
        btmLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dialog is cancelled before the listener runs, so the listener sees it
                // already closed.
                if (mDialog != null) { mDialog.cancel(); }

                if (mTdxVersionUpdateMsgBoxListener != null) {
                    mTdxVersionUpdateMsgBoxListener.onClickBtn(BTN_CANCEL);
                }
            }
        });
        //----------------------------- 取消按钮 End -----------------------------------------------//

        //----------------------------- 分割线 Begin -----------------------------------------------//
        tdxTextView mBtmLine = new tdxTextView(context, 0);
        mBtmLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
        //----------------------------- 分割线 End -----------------------------------------------//

        //----------------------------- 确定按钮 Begin -----------------------------------------------//

        tdxTextView okBtn = new tdxTextView(context, 0);
        okBtn.setTextSize((int) (tdxAppFuncs.getInstance().GetNormalSize() * 0.9));
        okBtn.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT("<u>确定</u>")));  //确定按钮的文本
        okBtn.setGravity(Gravity.CENTER);
        okBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));
        okBtn.SetCommboxFlag(true);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The OK button works the same way as cancel, but reports BTN_OK.
                if (mDialog != null) { mDialog.cancel(); }

                if (mTdxVersionUpdateMsgBoxListener != null) {
                    mTdxVersionUpdateMsgBoxListener.onClickBtn(BTN_OK);
                }
            }
        });
        //----------------------------- 确定按钮 End -----------------------------------------------//

        mBtmLayout.addView(btmLeftTextView, LP_BtmLeft);  //  取消
        // Cancel sits on the left and OK on the right, each with weight 1, so they share the width
        // around the divider.
        mBtmLayout.addView(mBtmLine, LP_Fgx); //分割线
        mBtmLayout.addView(okBtn, LP_BtmRight); //确定

        mLayout.addView(mBtmLayout);

        mLayout.setBackgroundResource(R.drawable.bg_dialog);
        //----------------------------- Btm 按钮 End -----------------------------------------------//
        return mLayout;
    }

    /**
     @Description : 用来显示Dialog
     @Params :
     @Return :
     */
    public void ShowViewDialog(tdxVersionUpdateMsgBoxListener l)
    {
        // In landscape, nothing is stored or built, and the listener is not kept.
        if (!tdxAppFuncs.getInstance().IsPortrait())
        {
            return;
        }

        mTdxVersionUpdateMsgBoxListener = l;
        // The dialog is built only once. Later calls just swap the listener; they neither reload
        // the page nor call show.
        if (mDialog == null)
        {
            InitView(mContext);
            // The Dialog belongs to the main activity rather than mContext, and its style is
            // looked up by the name "dialog_web".
            mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(),  tdxResourceUtil.getStyleId(mContext, "dialog_web"));
            mDialog.setContentView(mLayout);
            // Back and outside touches do not close it. Only the buttons, the page calls or
            // CanceDialog do.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                }
            });

            mDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    if (mWebView != null)
                    {
                    }
                }
            });

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // The window is 85% of the screen width, so a 1080 width gives 918, and its height is
            // mHeight.
            lp.width = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.85);
            lp.height = mHeight;
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
            // A transparent window background leaves the layout's drawable to give the dialog its
            // look.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     @Description : 取消dialog显示
     @Params :
     @Return :
     */
    public void CanceDialog()
    {
        // Before the dialog exists, this does nothing.
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     @Description : 加载Javascript url
     @Params :
     @Return :
     */
    public void LoadUrl(String strJsUrl)
    {
        // This does nothing before InitView has run or for empty input. Otherwise the string is
        // passed to the web view unchanged.
        if (mWebView == null || TextUtils.isEmpty(strJsUrl)) { return; }

        mWebView.loadUrl(strJsUrl);
    }

    /**
     @Description : 设置对话框高度
     @Params :
     @Return :
     */
    public void SetHeight(int nHeight)
    {
        // The given height is scaled by the vertical rate and, when positive, is kept by InitView
        // instead of the size set value.
        mHeight = tdxAppFuncs.getInstance().GetValueByVRate(nHeight);
    }

    /**
     * This is null until the first ShowViewDialog call in portrait.
     */
    public Dialog getDialog() {
        return mDialog;
    }
}
