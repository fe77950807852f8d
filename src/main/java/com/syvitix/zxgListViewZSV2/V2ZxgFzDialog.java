/*
 * Shows a group-editing web page inside an Android Dialog, and closes that dialog when the web
 * layer sends a close request carrying the dialog's own view ID. The constructor reads sizes and
 * config values and subscribes to "tdxCloseDialog", which later reaches onSendOper. ShowDialog
 * creates the dialog and its web view together and loads a URL that embeds the dialog's ViewID.
 * SetDialogPos and onExitView adjust or tear down that same dialog. ShowPopView can only show the
 * web view in a PopupWindow after ShowDialog has created it. GetFixedFz, GetZdyFz and
 * GetDialogHeight turn the built-in tables and the root view's group list into JSON arrays and a
 * height estimate.
 */
package com.syvitix.zxgListViewZSV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.zxgListView.V2ZxgFzArea;
import com.syvitix.zxgListView.V2ZxgFzListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2ZxgFzDialog implements IRegWebInterface {
    /**
     * Set through SetOnXzZbClickListener.
     */
    private OnXzFzClickListener mOnXzFzClickListener;

    private ArrayList<V2ZxgFzArea.IdDes> mLabList;
    private int mLabID;

    private V2ZxgFzListAdapter mListAdapter;

    private Dialog mDialog;
    private ScrollView mScrolLayout;
    private RelativeLayout mTopLayout;
    private LinearLayout mContenLayout;
    private RelativeLayout mBottomLayout;
    private PopupWindow mPopupWindow;
    private tdxWebView mTdxWebView = null;

    private Context mContext;
    private UIViewBase mViewOwner;
    private Handler mHandler;

    private int mBackColor;
    private int mTabBackColor;
    private int mBtnTxtColor;
    private int mBtnTxtColor_Sel;
    private int mTitleBackColor;

    private int mTitleHeight;
    private int mCloseWide;
    /**
     * Read once in the constructor. A value of 1 anchors the dialog at the bottom with the height
     * passed to ShowDialog. Any other value anchors it at the top using mDialogY and
     * mDialogHeight.
     */
    private final int mHQZXGXCFZMODE;
    private int mTopMagin;

    /**
     * Used only outside mode 1. It keeps its default of 0 (and the height keeps 400) until
     * SetDialogPos stores new values.
     */
    private int mDialogY = 0;
    private int mDialogHeight = 400;
    /**
     * Either a path under the local web app folder or, when it starts with "http", a full URL that
     * ShowDialog uses as is.
     */
    private String mszFzWeb = "";

    public V2ZxgFzDialog(Context context, Handler Handler,UIViewBase theOwerView) {
        mViewOwner = theOwerView;
        mHandler = Handler;
        mContext = context;
        mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));
        mCloseWide = tdxAppFuncs.getInstance().GetValueByVRate(65);
        // Config value kept unscaled here. ShowDialog scales it through GetValueByVRate before
        // putting it in the URL as top_margin.
        mTopMagin = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZxgFzDialogTopMargin", 20);
        // These layouts are created only outside OEM mode, so in OEM mode they stay null.
        if (!tdxAppFuncs.getInstance().IsOemMode()) {
            mScrolLayout = new ScrollView(context);
            mTopLayout = new RelativeLayout(mContext);
            mContenLayout = new LinearLayout(mContext);
            mBottomLayout = new RelativeLayout(mContext);
        }

        // Subscribing here is what lets onSendOper receive the web page's close request.
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,
                "tdxCloseDialog", "");

        mHQZXGXCFZMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGXCFZMODE", 0);
        mszFzWeb = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGFZWEBURL", "dist/index.html");
    }

    /**
     * The colour fields keep their default 0 until this runs. mBackColor is used as the window
     * background in ShowDialog, ShowPopView and SetDialogPos.
     */
    private void LoadXtColorSet() {
        mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        mTabBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TabBackColor");
        mBtnTxtColor = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor");
        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor_Sel");
        mTitleBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TitleBackColor");
    }

    // Built-in groups
    public JSONArray GetFixedFz() {
        // Pairs NAMEARR[i] with GROUPID[i] by index, so GROUPID needs at least as many entries as
        // NAMEARR. If a put fails, that entry is dropped silently.
        JSONArray arrayFz = new JSONArray();
        for (int i = 0; i < tdxProcessHq.NAMEARR.length; i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("Name", tdxProcessHq.NAMEARR[i]);
                obj.put("GroupName", tdxProcessHq.GROUPID[i]);
                arrayFz.put(obj);
            } catch (Exception e) {
            }
        }
        return arrayFz;
    }

    // User-defined groups
    public JSONArray GetZdyFz() {
        // Asks the root view for every group with a "GetAllGroup" message and parses the JSON
        // reply below.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
        String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

        JSONArray arrayFz = new JSONArray();
        try {
            // Returns an empty array when the root view reply is not a JSON array.
            arrayFz = new JSONArray(szJs);
        } catch (Exception e) {
        }
        return arrayFz;
    }
    public void setBundleData(Bundle data) {
    }

    // Three groups per row plus title area
    public int GetDialogHeight() {
        // Each part adds length/3 + 1 rows, so a full last row still adds one more. Example: 7
        // fixed groups give 3 rows and 0 custom groups give 1, so the result is 4 × scaled 62 plus
        // 3 title heights. Each call rebuilds both arrays, which queries the root view again.
        int nRow = 0;
        nRow += GetFixedFz().length() / 3 + 1;

        nRow += GetZdyFz().length() / 3 + 1;
        return tdxAppFuncs.getInstance().GetValueByVRate(62) * nRow + mTitleHeight * 3;
    }

    public void ShowPopView(View parent) {
        if (parent != null && mTdxWebView != null) {
            int nBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));
            int nRcTopHeight = (int)((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - nBarHeight) *0.27);
            int i = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - nBarHeight - nRcTopHeight - tdxAppFuncs.getInstance().GetValueByVRate(3);
            // The popup is created once and reused on later calls, with full screen width.
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }

            ColorDrawable dw = new ColorDrawable(mBackColor);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // mTdxWebView is created only in ShowDialog, so nothing is shown before ShowDialog has
            // run.
            View theShowView = mTdxWebView.GetShowView();
            // A view can have only one parent, so the web view is detached from the dialog or
            // earlier popup before setContentView; Android throws otherwise.
            if (theShowView.getParent() instanceof ViewGroup) {
                ((ViewGroup) theShowView.getParent()).removeView(theShowView);
            }
            mPopupWindow.setContentView(theShowView);
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Dismisses without clearing either field, so ShowPopView can reuse the same popup later.
     */
    public void CloseDialog() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Each call creates a new Dialog and a new web view and replaces both fields. The ViewID in
     * the URL is therefore tied to this particular dialog.
     */
    public void ShowDialog(int nHeight) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mTdxWebView = new tdxWebView(mHandler, mContext, mViewOwner,0,0);

        String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mszFzWeb;
        if(mszFzWeb != null && mszFzWeb.startsWith("http")){
            szLocalUrl = mszFzWeb;
        }
        // Loads the addGroup hash route. The ViewID comes from the same GenWebViewID(mDialog) call
        // that onSendOper compares against when a close request arrives.
        String szUrl = String.format("%s#/addGroup?ViewID=%s&top_margin=%d",
                szLocalUrl,
                tdxStaticFuns.GenWebViewID(mDialog), tdxAppFuncs.getInstance().GetValueByVRate(mTopMagin));
        mTdxWebView.loadUrl(szUrl);
        mDialog.setContentView(mTdxWebView.GetShowView());

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width minus GetValueByVRate(0), with the caller's height as the first
        // choice.
        lp.width = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(0);
        lp.height = nHeight;
        lp.alpha = 1.0f;


        // Outside mode 1, the nHeight argument is replaced by mDialogHeight, and the window is
        // placed mDialogY from the top.
        if (mHQZXGXCFZMODE == 1) {
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp.gravity = Gravity.TOP;
            lp.y = mDialogY;
            lp.height = mDialogHeight;
        }
        dialogWindow.setAttributes(lp);

        // Outside mode 1, also calls the page's tdxActivity() through a javascript: URL right
        // after the page load request.
        if (mHQZXGXCFZMODE != 1 && mTdxWebView != null) {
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
        // An empty or null operation is ignored before any string comparison.
        if (strOperType == null || strOperType.isEmpty())
            return;

        if (strOperType.equals("tdxCloseDialog")) {
            if (mDialog != null && mDialog.isShowing())
            {
                // Only close when the request targets this dialog's web view
                String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);
                try {
                    // strParam must be a JSON object with a ViewID. Malformed JSON is caught and
                    // only printed.
                    JSONObject theJs = new JSONObject(strParam);
                    String strViewID = theJs.optString("ViewID");
                    if (strViewID == null || strViewID.isEmpty())
                        return;

                    // A different ViewID means the request belongs to another web dialog, so this
                    // one stays open.
                    if (!theDialogViewID.equals(strViewID))
                        return;

                    // The field is cleared so that later calls treat the dialog as gone. The web
                    // view is kept until onExitView.
                    mDialog.cancel();
                    mDialog = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface OnXzFzClickListener {
        void OnXzFzClick(boolean bFixedName, String strName, String strGroup);
    }

    public void SetOnXzZbClickListener(OnXzFzClickListener l){
        mOnXzFzClickListener = l;
    }

    /**
     * After this, ShowPopView does nothing until ShowDialog has created a new web view.
     */
    public void onExitView() {
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }

        if (mTdxWebView != null) {
            mTdxWebView.destroy();
            mTdxWebView = null;
        }
    }

    /**
     * Stores the position for the next ShowDialog. If a dialog exists, it also moves it now.
     */
    public void SetDialogPos(int nPos, int nHeight) {
        mDialogY = nPos;
        mDialogHeight = nHeight;

        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));

            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(0);
            lp.height = nHeight;
            lp.alpha = 1.0f;

            // The final gravity is TOP in every mode, overriding the BOTTOM gravity set above, so
            // y is measured from the top of the screen.
            lp.gravity = Gravity.TOP;
            lp.y = mDialogY;
            lp.height = mDialogHeight;

            dialogWindow.setAttributes(lp);
        }
    }
}
