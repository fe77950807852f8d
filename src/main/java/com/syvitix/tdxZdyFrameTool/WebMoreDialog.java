/*
 * Shows a bottom-anchored dialog holding a web page for one security, and answers the calls that
 * page makes back into the app. showDialog builds the dialog and its tdxWebView the first time and
 * again whenever the security changes. It loads a local page whose URL carries the name and a view
 * ID generated from the dialog. The page's tdxOpenSdjy call drives a trade toolbar created on
 * first use, and tdxOpenWebTool opens another configured item through ZdyToolUtil. A
 * tdxCloseDialog message, received because the constructor subscribes to it, closes the dialog
 * only when its ViewID matches this dialog's ID.
 */
package com.syvitix.tdxZdyFrameTool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class WebMoreDialog implements IRegWebInterface {
    private Dialog mWebMoreDialog;
    private tdxWebView mTdxWebView;
    /**
     * mstrShownCode and mShownSetcode record the security the current dialog was built for, and
     * showDialog compares against them to decide whether to rebuild; mstrUrl and mstrRunTag keep
     * the last page address built.
     */
    private String mstrUrl, mstrRunTag, mstrShownCode;
    private int mShownSetcode;
    /**
     * Created on the first tdxOpenSdjy call and then kept across rebuilt dialogs, so
     * GetGgJyToolBar returns null and CloseGgTrade does nothing until that call has happened.
     */
    private V3tdxGgJyToolbar mGgJyToolBar;
    private int mHeight;
    private final Context mContext;
    /**
     * Receives popup state notifications and is handed to ZdyToolUtil when the page opens another
     * item.
     */
    private tdxZdyFrameToolBase mOwnerTool;

    /**
     * TradeType values accepted from the page; the switch in onTdxWebCall maps them to toolbar
     * click types 0 to 3 in this order.
     */
    private final String ID_BUY = "ID_BUY";
    private final String ID_SELL = "ID_SELL";
    private final String ID_CD = "ID_CD";
    private final String ID_CC = "ID_CC";


    public WebMoreDialog(Context context, tdxZdyFrameToolBase theTool) {
        mContext = context;
        mOwnerTool = theTool;
        // Registering both names routes these messages to onSendOper, where only tdxCloseDialog
        // has a branch.
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxCloseDialog", "");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxOpenWebMore", "");
    }

    public void showDialog(tdxItemInfo mItemInfo, final String mstrCode, final int mSetcode, final String mName) {

        // The dialog and its web view are built once per security and reused on later calls for
        // it; a call for another code or set code builds them anew with that security.
        if (null != mWebMoreDialog && (mSetcode != mShownSetcode || !TextUtils.equals(mstrCode, mstrShownCode))) {
            mWebMoreDialog = null;
        }
        if (null == mWebMoreDialog) {
            mstrShownCode = mstrCode;
            mShownSetcode = mSetcode;
            mWebMoreDialog = new Dialog(mContext);
            mWebMoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // If the call passes a null item, the dialog is still created but has no content or
            // window settings. Later calls for the same security then show that same empty dialog.
            if (null != mItemInfo) {
                mstrRunTag = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() +
                        "webApp/app/" +
                        mItemInfo.mstrRunTag;
                // The height is the item's size-domain entry "Height" scaled by GetValueByVRate,
                // and is applied to the window further down.
                mHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(mItemInfo.mSizeDomain, "Height"));

                // Name and view ID are appended with &, so run tag p.html?a=1, name N and view ID
                // V end the URL in p.html?a=1&zqname=N&ViewID=V; onSendOper regenerates the same
                // ID from the dialog to match close requests.
                mstrUrl = String.format("%s&zqname=%s&ViewID=%s", mstrRunTag, mName, tdxStaticFuns.GenWebViewID(mWebMoreDialog));
                mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, tdxAppFuncs.getInstance().GetCurView(), 0, 0);
                // Gives the web view the same set code and code that were stored for the rebuild
                // check.
                mTdxWebView.SetCurGgxInfo(mSetcode, mstrCode);
                mTdxWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener() {
                    @Override
                    public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener listener) {
                        String strResult = "";
                        if (TextUtils.equals(tdxFuncName, "tdxOpenSdjy")) {
                            if (mGgJyToolBar == null) {
                                mGgJyToolBar = new V3tdxGgJyToolbar(mContext, null, tdxAppFuncs.getInstance().GetHandler());
                            }
                            try {
                                JSONObject jsonParam = new JSONObject(tdxFuncParam);
                                // optInt and optString give 0 and an empty string for absent keys,
                                // so a missing TradeType falls through the switch below.
                                int nHostType = jsonParam.optInt("Hosttype");
                                String strTradeType = jsonParam.optString("TradeType");
                                String strTradeTag = jsonParam.optString("TradeTag");

                                // The host type goes to ProcessZdyToolSwitch after a round trip
                                // through a string and GetParseInt, and is then set directly as
                                // the current host type.
                                mGgJyToolBar.ProcessZdyToolSwitch(tdxTransfersDataTypeUtil.GetParseInt("" + nHostType));
                                mGgJyToolBar.SetCurHostType(nHostType);
                                mGgJyToolBar.SetCurCode(mstrCode, mSetcode);
                                // The listener is replaced on every call and forwards each popup
                                // state to the owner tool under JyWtPoupuWinStateChanged.
                                mGgJyToolBar.SetJyWtPoupuWindowStateChangedListener(new V3tdxGgJyToolbar.JyWtPoupuWindowStateChangedListener() {
                                    @Override
                                    public void onPoupuWindowStateChanged(int nState) {
                                        mOwnerTool.SendToolBarListener("JyWtPoupuWinStateChanged", "" + nState);
                                    }
                                });

                                // Any TradeType other than the four IDs keeps 0, the same as
                                // ID_BUY; ID_CD, for example, gives 2.
                                int nType = 0;
                                switch (strTradeType) {
                                    case ID_BUY:
                                        nType = 0;
                                        break;
                                    case ID_SELL:
                                        nType = 1;
                                        break;
                                    case ID_CD:
                                        nType = 2;
                                        break;
                                    case ID_CC:
                                        nType = 3;
                                        break;
                                }
                                // Runs the toolbar action for the chosen type with no source view.
                                mGgJyToolBar.ProcessClick(null, nType, strTradeTag);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            strResult = "#ProcessED#";
                        } else if (TextUtils.equals(tdxFuncName, "tdxOpenWebTool")) {
                            try {


                                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                                // OpenID names a configured item; when no item matches, nothing
                                // opens but the call still reports #ProcessED#.
                                String mOpenID = theJsonParam.optString("OpenID");
                                tdxItemInfo tdxItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(mOpenID);

                                // optJSONObject returns null when OpenParam is absent. An empty
                                // object is used in that case, so the fields fall back to defaults.
                                JSONObject mOpenParam = theJsonParam.optJSONObject("OpenParam");
                                if (mOpenParam == null) {
                                    mOpenParam = new JSONObject();
                                }
                                String ZQCODE = mOpenParam.optString("ZQCODE");
                                int ZQSETCODE = mOpenParam.optInt("ZQSETCODE");
                                String ZQNAME = mOpenParam.optString("ZQNAME");

                                // Repackages the security under zqdm, setcode and zqname for
                                // processItemClick; absent values arrive as empty strings or 0.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("zqdm", ZQCODE);
                                jsonObject.put("setcode", ZQSETCODE);
                                jsonObject.put("zqname", ZQNAME);

                                if (tdxItemInfo != null) {
                                    ZdyToolUtil.processItemClick(mContext, tdxItemInfo, mOwnerTool, jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            strResult = "#ProcessED#";
                        }
                        return strResult;
                    }
                });
                mTdxWebView.loadUrl(mstrUrl);
                mWebMoreDialog.setContentView(mTdxWebView.GetShowView());
                // Touching outside cancels the dialog but keeps the instance, so the next
                // showDialog for the same security shows that same page again.
                mWebMoreDialog.setCanceledOnTouchOutside(true);
                mWebMoreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                Window dialogWindow = mWebMoreDialog.getWindow();
                /*隐藏状态栏*/
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

                // Spans the full width from GetWidth at the computed height, anchored to the
                // bottom edge.
                lp.width = tdxAppFuncs.getInstance().GetWidth();
                lp.height = mHeight;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
            }
        }

        // Reached for both new and reused dialogs; with a null item on the first call this shows a
        // dialog with no content.
        mWebMoreDialog.show();
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        // Null or empty operation types are ignored.
        if (null != strOperType && !strOperType.isEmpty()) {
            if (strOperType.equals("tdxCloseDialog")) {
                if (null != mWebMoreDialog && mWebMoreDialog.isShowing()) {
                    // The request applies only if its ViewID equals the ID generated for this
                    // dialog, the one embedded in its page URL; requests from other pages or from
                    // dialogs replaced earlier are ignored.
                    String theDialogViewID = tdxStaticFuns.GenWebViewID(mWebMoreDialog);
                    try {
                        JSONObject jsonObject = new JSONObject(strParam);
                        String strViewID = jsonObject.optString("ViewID");
                        if (null != strViewID && !strViewID.isEmpty() && theDialogViewID.equals(strViewID)) {
                            mWebMoreDialog.cancel();
                            // Dropping the reference makes the next showDialog build and load the
                            // page again, even for the same security.
                            mWebMoreDialog = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unlike the close message, this keeps the dialog instance, so the next showDialog for the same
     * security reshows the same page without reloading it.
     */
    public void dismissWebMoreDialog() {
        if (mWebMoreDialog != null) {
            mWebMoreDialog.dismiss();
        }
    }

    /**
     * Closes the trade toolbar's popup if tdxOpenSdjy has created the toolbar; the dialog itself
     * is left as it is.
     */
    public void CloseGgTrade() {
        if (null != mGgJyToolBar) {
            mGgJyToolBar.ClosePopWindow();
        }
    }

    public V3tdxGgJyToolbar GetGgJyToolBar() {
        return mGgJyToolBar;
    }
}
