/*
 * Shows a full-height dialog for signing an agreement. It has a top bar with a back button and a
 * title, a web page, a tick box with its caption, and a sign button. Call setBundleData before the
 * first showDialog: InitView reads the page address only once, when showDialog first builds the
 * content. A sign tap reaches the controller only when the box is ticked and the view is unlocked.
 * The controller unlocks the view again through setLock after a failed reply. Any dismissal of the
 * dialog ends in ExitView.
 */
package com.syvitix.jyViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

/**
 * 类名：交易签署协议独立Dialog view
 * 作用：处理交易签署协议独立Dialog view
 */
@SuppressWarnings("deprecation")
public class V2JyXgxyqsView extends V2JyBaseView
{
    /**
     * Created on the first showDialog call and reused afterwards; both the back button and
     * closeDialog dismiss it.
     */
    private Dialog mDialog;
    /**
     * Page address taken from the bundle key "webpage". It stays empty until setBundleData
     * supplies a value.
     */
    private String mszUrl = "";
    /**
     * Tick-box state, flipped by the box's click listener; while false the sign button only shows
     * a toast.
     */
    private boolean mbCheck=false;
    /**
     * True means a sign tap may send the request. The tap clears it so repeated taps do nothing
     * until the controller calls setLock(true) after a failed reply.
     */
    private boolean mbLock=true;
    /**
     * Set in InitView only when the base controller is of this type; while it is null, sign taps
     * send nothing.
     */
    private V2JyXgxyqsViewController mController;
    /**
     * These ids act as anchors for the BELOW, ABOVE and LEFT_OF rules in InitView, so each must be
     * distinct within the layout.
     */
    private static final int ID_BTN = 1; //签署按钮ID
    private static final int ID_WEB = 2; //网页ID
    private static final int ID_CHECK = 3; //勾选项ID
    private static final int ID_TSTEXT = 4; //提示ID
    private static final int ID_TOPBAR = 5;

    /**
     * Top-bar metrics scaled to the screen in LoadXtFontAndEdgeSet: heights use the vertical rate
     * and the icon width uses the horizontal rate.
     */
    private float mTitleFont = 0;
    private int mTitleBarHeight = 0;
    private int mTitleBarIconWidth = 0;
    private int mTitleBarIconHeight =0;

    public V2JyXgxyqsView(Context context) {
        super(context);
        // Registers the controller by its simple class name; InitView later casts the base
        // controller back to this type.
        SetJyViewCtroller(V2JyXgxyqsViewController.class.getSimpleName());
        LoadXtFontAndEdgeSet();
    }
    /**
     * 功能：加载标题高度字体大小
     */
    protected void LoadXtFontAndEdgeSet() {
        // Converts the configured top-bar font value through GetFontSize1080.
        mTitleFont = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font"));
        mTitleBarHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        mTitleBarIconWidth = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
        mTitleBarIconHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("IconY") * tdxAppFuncs.getInstance().GetVRate());
    }
    /**
     * 初始化显示View
     */
    @Override
    public View InitView(Handler hMainHandler, Context mainContext) {
        super.InitView(hMainHandler, mainContext);
        if(mV2JyViewCtroller instanceof V2JyXgxyqsViewController){
            mController=(V2JyXgxyqsViewController)mV2JyViewCtroller;
        }
        // Margins are 10 and 120 units scaled by the vertical rate; the larger one narrows the
        // sign button from both sides.
        int nTopMargin  = tdxAppFuncs.getInstance().GetValueByVRate(10);
        int nLeftMargin = tdxAppFuncs.getInstance().GetValueByVRate(120);
        RelativeLayout layout = new RelativeLayout(mainContext);
        // The root is as tall as the screen, which matches the window height showDialog sets.
        RelativeLayout.LayoutParams  lp_layout = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetHeight());
        layout.setLayoutParams(lp_layout);
        SetShowView(layout);

        LinearLayout topBarLayout = new LinearLayout(mainContext);
        topBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        topBarLayout.setId(ID_TOPBAR);
        LinearLayout.LayoutParams LP_Back = new LinearLayout.LayoutParams(mTitleBarIconWidth, mTitleBarIconHeight);
        LP_Back.gravity = Gravity.CENTER_VERTICAL;
        //左边返回按钮
        tdxImageButton imgBack = new tdxImageButton(mContext);
        imgBack.SetResName("img_back", "img_back");
        // Padding of 0 on the left and 20 on the other three sides, each scaled by the horizontal
        // rate.
        imgBack.setImgPadding((int) (0 * tdxAppFuncs.getInstance().GetHRate()), (int) (20 * tdxAppFuncs.getInstance().GetHRate()),
                (int) (20 * tdxAppFuncs.getInstance().GetHRate()), (int) (20 * tdxAppFuncs.getInstance().GetHRate()));
        topBarLayout.addView(imgBack, LP_Back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // mDialog is set when this view is built through showDialog. Dismissing it fires
               // the dismiss listener, which calls ExitView.
               mDialog.dismiss();
            }
        });
        //中间标题
        LinearLayout.LayoutParams LP_DM = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()- (int) (100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
        tdxTextView title = new tdxTextView(mainContext, 1);
        title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("协议签署"));
        title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
        title.setLayoutParams(LP_DM);
        title.setTextSize(mTitleFont);
        topBarLayout.addView(title, LP_DM);

        //创建WebView
        tdxWebView webView = new tdxWebView(hMainHandler, mainContext, this, nNativeViewPtr, 0);
        // The page loads at build time, so a later change to mszUrl does not reach this web view.
        webView.loadUrl(mszUrl);
        webView.setId(ID_WEB);
        //创建勾选项
        RelativeLayout checkLayout=new RelativeLayout(mainContext);
        checkLayout.setId(ID_CHECK);
        tdxTextView checkBox=new tdxTextView(mainContext, 1);
        // A text view stands in for the tick box; its look comes only from the drawable that the
        // listener swaps.
        checkBox.SetCommboxFlag(true);
        checkBox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the drawable and mbCheck in step, so the sign button sees the state the
                // user sees.
                if(mbCheck){
                    v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
                    mbCheck=false;
                }else{
                    v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
                    mbCheck=true;
                }
            }
        });
        tdxTextView tsText = new tdxTextView(mainContext, 1);
        tsText.setId(ID_TSTEXT);
        tsText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("已阅读并同意上述内容"));
        RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lp_txt.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams lp_checkbtn = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(30),tdxAppFuncs.getInstance().GetValueByVRate(30));
        // The 30x30 box sits just left of the centred caption, so the pair stays near the middle
        // of the row.
        lp_checkbtn.addRule(RelativeLayout.LEFT_OF,tsText.getId());
        lp_checkbtn.addRule(RelativeLayout.CENTER_VERTICAL);
        checkLayout.addView(tsText,lp_txt);
        checkLayout.addView(checkBox,lp_checkbtn);
        //创建签署按钮
        tdxButton qsBtn = new tdxButton(mainContext);
        qsBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("签  署"));
        qsBtn.setId(ID_BTN);
        qsBtn.setTextColor(Color.WHITE);
        qsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: tick, then lock, then controller. For example, with the box
                // ticked the first tap sets mbLock to false and sends; a second tap before the
                // reply returns early.
                if(mbCheck){
                    if(!mbLock)
                        return;
                    if(null!=mController){
                        mbLock=false;
                        mController.onBtnOkClick();
                    }
                }else{
                    ToastTs("请先同意上述内容");
                }
            }
        });

        //添加布局
        RelativeLayout.LayoutParams lp_topbar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTitleBarHeight);
        lp_topbar.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams lp_web = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_web.addRule(RelativeLayout.BELOW,topBarLayout.getId());
        lp_web.addRule(RelativeLayout.ABOVE,checkLayout.getId());
        RelativeLayout.LayoutParams lp_check = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(50));
        lp_check.addRule(RelativeLayout.ABOVE,qsBtn.getId());
        lp_check.topMargin=nTopMargin;
        RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(60));
        lp_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, nTopMargin);
        lp_btn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_btn.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layout.addView(topBarLayout, lp_topbar);
        layout.addView(qsBtn, lp_btn);
        layout.addView(checkLayout, lp_check);
        layout.addView(webView.GetShowView(), lp_web);
        return layout;
    }
    public void showDialog() {
        // Builds the content and window settings only once; later calls just show the existing
        // dialog again.
        if (mDialog == null) {
            String strDialogType="dialog_jylogin";
            // Looks up the theme by the style name "dialog_jylogin".
            mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(), tdxResourceUtil.getStyleId(mContext, strDialogType));
            mDialog.setContentView(InitView(tdxAppFuncs.getInstance().GetHandler(), tdxAppFuncs.getInstance().getMainActivity()));
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal path, including the back button and closeDialog, ends in
                    // ExitView.
                    ExitView();
                }
            });
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
            // Sizes the window to full width and screen height, matching the root layout.
            lp.height=tdxAppFuncs.getInstance().GetHeight();
            lp.alpha = 1.0f;//设置透明度为1
            dialogWindow.setAttributes(lp);
        }
        // Skips show when the dialog is already visible.
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }
    public void closeDialog(){
        if(mDialog!=null)
        mDialog.dismiss();
    }
    /**
     * 设置是否锁定
     */
    public void setLock(boolean lock){
        this.mbLock=lock;
    }
    @Override
    public void setBundleData(Bundle aData) {
        // The base class handles the bundle first; this view only reads the page address.
        super.setBundleData(aData);
        if (aData != null) {
            // When the key is missing the address becomes empty.
            mszUrl = aData.getString("webpage","");
        }
    }

}
