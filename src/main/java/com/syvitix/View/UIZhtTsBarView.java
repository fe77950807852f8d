/*
 * Shows a bar with a fixed notice and a login button, and hides it whenever tdxProcessHq reports
 * that the restricted quote information may be shown. The constructor subscribes to three account
 * login and logout messages, and ExitView removes the same three. InitView first settles the style
 * key, then builds the bar through getShowView, which loads its sizes and colors with
 * getSystemSet. onSendOper handles those messages by re-checking visibility and then refreshing
 * either the attached list object's owner or the current view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.zxgListViewZSV2.mobileZsZxgV2;
import com.syvitix.AndroidCore.HandleMessage;

public class UIZhtTsBarView extends UIViewBase implements IRegWebInterface {

    private static final String DESTXT = "根据港交所要求，中华通行情仅对交易客户展示，请您先进行登录。";
    /**
     * Style key used for every size, font and color lookup; InitView may replace it, and it must
     * be settled before getShowView runs.
     */
    private String ZHTTSBAR = "ZHTTSBAR";
    private RelativeLayout mlayout;

    private int mBarHeight;
    private int mBtnWidth;
    private int mBtnHeight;
    private int mBtnMarginRight;
    private int mTextColor;
    private float mTextSize;
    private int mBtnTextColor;
    private float mBtnTextSize;
    private int mTextWidth;
    private int mTextHight;
    private int mTextMarginLeft;
    /**
     * Optional list object; when it is set, the bar only reappears if the list holds matching
     * stocks, and any login change clears its cache.
     */
    private mobileZsZxgV2 mZsZxg=null;
    public UIZhtTsBarView(Context context) {
        super(context);
        SetNotSetPhoneTopBarTxtFlag();
        mbViewNeedSendClientOperaInfo=false;
        //订阅资金账号登录/登出消息
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxExitAllZJZH", "");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxLoginZJZH", "");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxExitZJZH", "");
    }

    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);
        // 如果有值表示是自定义自选V2
        if (mZsZxg==null&&mTdxBaseItemInfo != null&&!mTdxBaseItemInfo.mColorDomain.equals("Setting")) {
            ZHTTSBAR=mTdxBaseItemInfo.mColorDomain;
        }
        // Must come after the key override, because getSystemSet reads ZHTTSBAR.
        View theShowView = getShowView(context, 0);
        SetShowView(theShowView);
        // The bar is built visible and is hidden at once if the display is already allowed.
        if (tdxProcessHq.getInstance().isCanShowZHTInfo()) {
            mlayout.setVisibility(View.GONE);
        }
        return theShowView;
    }

    private View getShowView(Context mContext, int nType) {
        getSystemSet();
        mlayout = new RelativeLayout(mContext);
        tdxButton button = new tdxButton(mContext);
        button.setTextColor(mBtnTextColor);
        button.setTextSize(mBtnTextSize);
        button.setText("立即登录");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the configured "LOGINZHT" item if one exists; otherwise it falls back to
                // jumping to the Trade page.
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("LOGINZHT");
                if (theItemInfo != null) {
                    tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
                } else {
                    tdxAppFuncs.getInstance().tdxFuncCall("Demo", "tdxJumpPage", "{\"JumpPageID\":\"Trade\"}", null);
                }
            }
        });
        button.SetResName("zht_btn", "zht_btn");
        // The button is vertically centred and pinned to the right edge, while the text is pinned
        // to the left edge; Edge2 and Edge1 supply their respective margins.
        RelativeLayout.LayoutParams lp_button = new RelativeLayout.LayoutParams(mBtnWidth, mBtnHeight);
        lp_button.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp_button.rightMargin = mBtnMarginRight;

        tdxTextView textView = new tdxTextView(mContext, nType);
        textView.setTextColor(mTextColor);
        textView.setTextSize(mTextSize);
        textView.setText(DESTXT);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp_text = new RelativeLayout.LayoutParams(mTextWidth, mTextHight);
        lp_text.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp_text.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp_text.leftMargin = mTextMarginLeft;

        // The background comes from the same style key, so a custom key also changes the bar
        // color.
        mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(ZHTTSBAR, "BackColor"));
        mlayout.addView(textView, lp_text);
        mlayout.addView(button, lp_button);

        return mlayout;
    }
    public void setZxgObj(mobileZsZxgV2 theZxg){
        mZsZxg=theZxg;
    }
    /**
     * Each dimension from the style table is scaled with GetValueByVRate, and each font size is
     * converted with GetFontSize1080; the bar height uses the fixed value 80 rather than a table
     * entry.
     */
    private void getSystemSet() {
        mBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(80f);
        mBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(ZHTTSBAR, "BtnWidth"));
        mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(ZHTTSBAR, "BtnHeight"));
        mBtnMarginRight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(ZHTTSBAR, "Edge2"));
        mBtnTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTdxFontInfo(ZHTTSBAR, "Font2"));
        mBtnTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(ZHTTSBAR, "BtnTxtColor");

        mTextWidth = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(ZHTTSBAR, "TxtWidth"));
        mTextHight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(ZHTTSBAR, "TxtHeight"));
        mTextMarginLeft = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(ZHTTSBAR, "Edge1"));
        mTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(ZHTTSBAR, "TxtColor");
        mTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTdxFontInfo(ZHTTSBAR, "Font1"));
    }

    @Override
    public void ExitView() {
        super.ExitView();
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxExitAllZJZH");
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxLoginZJZH");
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxExitZJZH");
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        // Null or empty types are ignored, and types outside the three subscribed names have no
        // effect.
        if (TextUtils.isEmpty(strOperType)) return;
        switch (strOperType) {
            case "TdxExitAllZJZH":
            case "TdxLoginZJZH":
            case "TdxExitZJZH":
                if (tdxProcessHq.getInstance().isCanShowZHTInfo()) {
                    mlayout.setVisibility(View.GONE);
                } else {
                    // When display is not allowed, the bar is shown if there is no list object, or
                    // if the list has matching stocks; otherwise its visibility is left as it was
                    // rather than forced to hidden.
                    if (mZsZxg==null || mZsZxg.checkHasZhtStk()) {
                        mlayout.setVisibility(View.VISIBLE);
                    }
                }
                // With a list object, its cache is cleared before the owner is told to reload list
                // info and refresh quotes, and the owner is checked for null before each call.
                if(mZsZxg!=null){
                    mZsZxg.clearCacheData();
                    if (GetOwnerViewBase() != null)
                        GetOwnerViewBase().onNotify(HandleMessage.TDXMSG_HQBASE_LOADZXGINFO, null, 0L);

                    if (GetOwnerViewBase() != null)
                        GetOwnerViewBase().onHqRefresh();
                }else {
                    //刷新当前页面
                    if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null) {
                        tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
                    }
                }
                break;
        }
    }


}
