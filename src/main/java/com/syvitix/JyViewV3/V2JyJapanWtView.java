/*
 * Provides an order-entry screen that sends buy or sell orders tagged with market "JP", in either
 * a full layout or a compact quick-order layout. setBundleData stores the direction, security code
 * and quick flag, and InitView reads them to build the controls; when a code is known, InitView
 * then asks the controller for quote data. SetViewInfo receives the server replies: the quote
 * reply fills the name, buying power, price, tick step and lot size, and for sells it also
 * requests holdings to fill the sellable quantity. An order goes through ClickEnter (or the quick
 * confirm dialog), then the dialog handling in onNotify, then OnGgWtjy, which sends it with
 * ReqGpwt202. OnGgWtjy sets mbLockJy, and only the "FLAG_RECEWT" reply clears it, so no second
 * order can be sent while one is pending.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 日股委托交易视图，支持买入、卖出两个方向，以及普通布局和快捷委托布局
 */
public class V2JyJapanWtView extends V2JyWtBaseView2 {
    //查询行情股票信息
    private static final int  QUERY_HQ_GPDMINFO 					= 1;
    //委托输入
    private final String TOAST_GPDM 		= "\u8bf7\u8f93\u5165\u4ee3\u7801";

    //委托ID
    private final int ID_EDITWTJG 			= 10;
    /**
     * View id of the quantity edit in both layouts; the step-change message in onNotify acts only
     * on ID_EDITWTJG, so a step message carrying this id leaves the quantity edit unchanged.
     */
    private final int V2JYVIEW_EDITWTSL     = 11;

    /**
     * View id of the security-code text, which exists only in the full layout.
     */
    private final int    ID_EDITWTDM 	 = 14;
    /**
     * Dialog id of the second, funds-related confirmation; confirming it in onNotify sends the
     * order directly through OnGgWtjy. It is distinct from 8194, the id of the first confirmation
     * opened by ClickEnter.
     */
    private static final int  ENTER_BTN_OK_ED = 273;

    //买卖方向
    private int mbIsBuy = 0; //0-buy 1-sell
    // 委托买卖标志
    private int mTdxMmbz = 0;
    //委托报价方式
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;

    /**
     * Current security code, set by setBundleData or SetCodeInfo and reset by CleanViewData; every
     * ReqZqxx1124 call first checks it is non-empty, and the holdings reply compares each row's
     * code against it.
     */
    private String  mstrZqdm = "";
    /**
     * Security name taken from field 141 of the quote reply; the quick confirm dialog shows it.
     */
    private String  mstrZqmc = "";

    /**
     * Order-in-flight lock: OnGgWtjy sets it before sending, and only the "FLAG_RECEWT" branch of
     * SetViewInfo clears it; while it is true, every submit path shows a toast or does nothing
     * instead of sending.
     */
    private boolean mbLockJy = false;

    private int	  mMrsl        = 100;
    private int   mSetCode     = -2;

    /**
     * Lot size text from field 187 of the quote reply, defaulting to "100"; it is parsed into
     * mXsdw.
     */
    private String mstrMsgs    = "";//每手数量
    /**
     * Sellable or holding quantity from the matching holdings row; the quick quantity shortcuts in
     * onNotify treat it as 0 when it is empty or does not parse.
     */
    private String mZdkmsl 	   = "";//最大可买
    /**
     * Last price after normalisation: "0.0000" when the reply field is missing, not numeric or
     * below 0.0001. ResetJyData puts it back into the price edit for limit orders.
     */
    private String strNowP     = ""; //最新价
    /**
     * Assigned only at the end of the full-layout branch of InitView, so it stays null in quick
     * mode.
     */
    private View mLayout       = null;

    /**
     * The name and code views are created only in the full layout; they stay null in quick mode,
     * which is why every use checks for null.
     */
    private tdxZdyTextView mTextGpmc = null;
    private tdxZdyTextView mEditGpdm = null;
    private tdxAdjustEdit   mEditWtJg = null;    //委托价格edit
    private tdxAdjustEdit   mEditAWtSl = null;   //委托数量edit

    //报价方式
    private tdxZdyTextView    mCommBjfs = null;
    //可用，可卖标签
    private tdxZdyTextView    mTxtKy = null;
    /**
     * Shows the holding quantity; ClickEnter reads its text as the maximum quantity when it builds
     * the over-limit warning.
     */
    private tdxZdyTextView    mTxtKm = null;

    /**
     * mLabelKm switches label text with the direction in InitCtrlInfo; in the full layout, the row
     * holding mLabelKy is added only for buys.
     */
    private tdxZdyTextView    mLabelKm = null;
    private tdxZdyTextView    mLabelKy = null;

    // 个股信息显示控件
    private tdxJywtGgInfo2      mJyWtGgInfo2 = null;
    //功能标识(TM_JPMR/TM_JPMC)
    private String              mQzQrFlag	  = "";
    /**
     * Quick-order flag from the bundle key "sdjy". It selects the layout in InitView, the
     * enter-key path, and the style of the result dialog, so it must be set before InitView runs.
     */
    private boolean             mQuickJwFlag = false; //快捷委托

    /**
     * Lot size as an integer, taken from the integer part of the parsed lot text ("100.0" gives
     * 100); it is both the quantity step and the divisor in the fraction shortcuts.
     */
    private int mXsdw     = 100;    //委托数量单位
    // 快捷委托退出接口
    private V2JyGgWtView2.tdxGgQuickExitListener mtdxGgQuickExitListener = null;
    private String  mKyzj  = "";//可用资金
    /**
     * Buying power as shown in mTxtKy (field 350, or 301 as a fallback); the buy funds check in
     * onNotify uses it as the lower bound of the amount range.
     */
    private String  mKqzj = "";
    /**
     * Trading user captured once in the constructor; its mstrGgRzrqType decides whether a buy goes
     * through the funds check in onNotify.
     */
    private tdxV2JyUserInfo theV2JyUserInfo = null;

    /**
     * Read in InitView with a default of 0, so when the setting is absent, buys on a type-1
     * account do go through the funds check.
     */
    private int  isNotUseZZED_HKJYMR = 0;  //配置项ZZED_HKJYMR，为0时买入需做资金不足确认

    private String             SJWT = "";//不限价委托时价格框显示内容

    /**
     * Extra text from the GGWTXD_PROMPT setting; it is appended below the result in full-layout
     * result boxes only.
     */
    private String mWtxdPrompt = ""; //委托下单提示信息

    /**
     * Price tick: field 226 for buys or 227 for sells; when neither value is usable, it falls back
     * to 0.01, or to 0.0001 when the price is below 1.
     */
    private float mZxbdjg = 0.001f; //最小变动价位
    /**
     * True when the tick came from the server rather than from the fallback; SetCodeInfo resets it
     * for each new code.
     */
    private boolean mLockZxbdjw = false;
    //行情基本面数据信息
    private tdxScinfo2 mScInfo2 = null;
    /**
     * The controller name is registered here; InitView later casts mV2JyViewCtroller to
     * V2JyJapanWtViewCtroller, and if it is another type, every quote request guarded by a null
     * check is skipped.
     */
    public V2JyJapanWtView(Context context) {
        super(context);

        SetJyViewV3Ctroller("V2JyJapanWtViewCtroller");

        mScInfo2 = new tdxScinfo2();

        theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

        // The field starts out null, so construction always loads the default quote method; this
        // guarantees that mWtTdxBjfs.mstrBjfsDes in InitView has an object to read.
        if (mWtTdxBjfs == null)
        {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }

        //设置视图类型标识
        mbV2JyJapanWtView2Flag = true;
    }
    /**
     * Null until InitView finds a matching controller; the request calls in InitView, AfterWtJy,
     * SetCodeInfo and SetTdxBjfs check it first.
     */
    private V2JyJapanWtViewCtroller mJyJapanWtView2Ctroller = null;
    /**
     * Reads the trading settings, fixes the direction from mViewType, and then builds either the
     * quick or the full layout on the base class's RelativeLayout. Both branches end the same way:
     * InitCtrlInfo sets the hints, ResetJyData applies the quote method, and a quote request goes
     * out if a code is already known. The direction and code from setBundleData must therefore be
     * present before this call.
     */
    @Override
    public View InitView(Handler hand, Context context)
    {
        // Both side margins are zeroed here; LP_Left later applies them to the left column of the
        // full layout.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;

        /*
         * 配置项ZZED_HKJYMR
         */
        isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);

        // An empty default means result boxes show no extra line.
        mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGWTXD_PROMPT", "");

        if (tdxAppFuncs.getInstance().IsSSGGLogin()) {
            mSetCode = -3;
        }

        // For these two view types the direction from the bundle is overwritten; any other view
        // type keeps the bundle's mmflag and leaves mQzQrFlag empty, and that empty value is what
        // setFuncAndName and ShowViewDialog then receive.
        if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_JPBUY)//日股买入
        {
            mbIsBuy = 0;
            mQzQrFlag = "TM_JPMR";
        }
        else if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_JPSELL)//日股卖出
        {
            mbIsBuy = 1;
            mQzQrFlag = "TM_JPMC";
        }

        int nLabelTxtColor = Color.rgb(80,80,80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");

        // The base layout becomes the root: the quick branch adds to it, while the full branch
        // first clears it with removeAllViews.
        RelativeLayout layout = (RelativeLayout) super.InitView(hand,context);

        if( mV2JyViewCtroller instanceof V2JyJapanWtViewCtroller )
        {
            mJyJapanWtView2Ctroller = (V2JyJapanWtViewCtroller)mV2JyViewCtroller;
        }

        mHandler = hand;
        // Text size used by the full layout only; the quick edits use the normal size.
        final float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);
        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setWeightSum(8);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutLeft;
        int WtViewHeight = GetLayoutheight();
        // Example: JD_MARGIN_B 20 gives 15 (20 × 0.75, truncated); this same gap is left below
        // most full-layout rows.
        int nTopMargin = (int) (JD_MARGIN_B * 0.75);

        // The top half of the view is shared by five full-height rows and two half-height rows,
        // which makes six row heights plus seven gaps. Example: height 1000, gap 15, JD_MARGIN_T
        // 10 gives (500 − 105 − 10) / 6 = 64.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
        if(mCwViewFlag == 1)//综资布局需要多减去一个高度
        {
            // The extra disclosure row adds one more share and one more gap; with the same
            // numbers, (500 − 120 − 10) / 7 = 52.
            nCtrlHeight = (int)((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
        }
        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

        if(mQuickJwFlag)
        {
            // Each edit gets half the screen width minus both margins. Example: width 1080 and
            // margin 16 give 508, so the margins plus the edit fill exactly 540 and two edits fit
            // side by side.
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth()/2 - nHMargin * 2;
            int CtrlHeight = (int)(45 * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            // In quick mode the price edit uses keyboard type 2 and opens the keyboard at once, so
            // the user can type as soon as the panel appears.
            mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("\u4ef7\u683c");
            mEditWtJg.SetCurShowKeyBoardType(2);

            mEditWtJg.ShowKeyBoard(true);

            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER);

            // Arrow and box images, and the enter-key caption, follow the direction so that the
            // buy and sell panels look different.
            if (mbIsBuy == 0)
            {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy","adjusteditbox_quick_buy"); //输入框背景图片
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("\u65e5\u80a1\n\u4e70\u5165")); //小键盘确认键文字
            }
            else
            {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell","adjusteditbox_quick_sell"); //输入框背景图片
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("\u65e5\u80a1\n\u5356\u51fa")); //小键盘确认键文字
            }

            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));//字体颜色
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100)); //输入框光标改为灰色

            // 0.001 is only the starting step; the quote reply replaces it with the server tick or
            // with the price-based fallback.
            mEditWtJg.SetUseGgMode(false); //设置为不是港股或权证
            mEditWtJg.SetAdjustButtonData("0.001");//设置加减价最小变动
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            // The quantity edit starts with a step of 100, which the lot size from the quote reply
            // later replaces.
            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);
            mEditAWtSl.setGravity(Gravity.CENTER);

            mEditAWtSl.setHint("\u6570\u91cf");
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);

            if (mbIsBuy == 0)//跟随方向改变颜色，红色代表买
            {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy","adjusteditbox_quick_buy"); //输入框背景图片
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("\u65e5\u80a1\n\u4e70\u5165")); //小键盘确认键文字
            }
            else
            {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell","adjusteditbox_quick_sell"); //输入框背景图片
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("\u65e5\u80a1\n\u5356\u51fa")); //小键盘确认键文字
            }

            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));//字体颜色
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100)); //输入框光标改为灰色

            mEditAWtSl.SetAdjustButtonData("100");//默认数量从100开始
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            // Bottom padding of the edit row, scaled by the vertical rate.
            int topLayoutBottom = (int)(8 * tdxAppFuncs.getInstance().GetVRate());
            // Height of the whole panel: two control rows plus the padding plus the 20-unit
            // dismiss row. Example: CtrlHeight 90, padding 16 and a scaled 20 of 40 give 90·2 + 16
            // + 40 = 236.
            int nQuickJyViewHeight = CtrlHeight * 2 + topLayoutBottom + (int)(20 * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nQuickJyViewHeight);
            // Pins the panel to the bottom of its parent so that the transparent area above it
            // stays clear.
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);

            //价格和数量输入行
            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
            layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            // The row is made taller by the padding, so the padding does not shrink the edits
            // inside it.
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight + topLayoutBottom);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            //可用、可买信息行
            LinearLayout layoutWtBottom = new LinearLayout(context);
            layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0, 0, 0, 0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);

            // Each info cell takes half the screen width, in line with the two edits above it.
            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int)(40* tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("\u53ef\u7528");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0,0,0,0);

            LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin = (int)(3 * tdxAppFuncs.getInstance().GetVRate());
            LP_TxtKy.bottomMargin = (int)(2 * tdxAppFuncs.getInstance().GetVRate());

            mTxtKy = new tdxZdyTextView(context);
            // mTxtKy is filled from the buying-power field of the quote reply.
            mTxtKy.setTextAlign(257);
            mTxtKy.setLayoutParams(LP_TxtKy);
            mTxtKy.setText("");
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);
            // Available-funds cell on the left, below the price edit.
            layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout);    //把可用加到layout下面

            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKm.setText("\u53ef\u4e70");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0,0,0,0);

            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextAlign(257);
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
            mTxtKm.setText("");
            mTxtKm.setPadding(0,0,0,0);

            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.addView(LayoutKm);
            // The right cell holds only the sellable/buyable quantity.
            layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout);

            //完成
            RelativeLayout lucencyLayout = new RelativeLayout(mContext);
            // Tapping this small area closes quick mode: it tells the exit listener and then the
            // OEM listener, and each is called only if it has been set.
            lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if (mtdxGgQuickExitListener != null)
                    {
                        mtdxGgQuickExitListener.onQuickExit();
                    }

                    if(mOemListener != null)
                    {
                        // The OEM side is told by the message name "QuickWtClose".
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }
            });
            lucencyLayout.setGravity(Gravity.RIGHT);
            // Fixed size of 45 × 20 scaled units, anchored to the bottom-right corner with a right
            // margin of 10 scaled units.
            RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams((int)(45*tdxAppFuncs.getInstance().GetHRate()),(int)(20*tdxAppFuncs.getInstance().GetVRate()));
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            Lp_lucencyLayout.rightMargin = (int)(10 * tdxAppFuncs.getInstance().GetHRate());

            RelativeLayout layoutWtDismiss = new RelativeLayout(context);
            layoutWtDismiss.setPadding(0,0,0,0);
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)(20* tdxAppFuncs.getInstance().GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout,Lp_lucencyLayout);

            // Children stack from top to bottom: dismiss row, info row, edit row, so the edits sit
            // at the very bottom.
            layoutAll.addView(layoutWtDismiss); //完成按钮
            layoutAll.addView(layoutWtBottom);
            layoutAll.addView(layoutWtTop);
            layoutAll.setBackgroundColor(Color.TRANSPARENT);
            // Both the root and the panel are transparent, so whatever is behind the view shows
            // through above the panel.
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(layoutAll);

            // InitCtrlInfo sets the direction hints first; ResetJyData then writes the price text
            // and hint for the current quote method on top of them.
            InitCtrlInfo();

            ResetJyData();

            // The quote reply (zqxx_1124) is what fills price, step and lot size, so nothing is
            // filled until this request returns.
            if(mJyJapanWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() >0    )
                mJyJapanWtView2Ctroller.ReqZqxx1124( mstrZqdm, 0, 0, mTdxMmbz, "JP");
        }
        else
        {
            //###################################代码和名称#######################################
            LinearLayout layoutH = new LinearLayout(context);
            layoutH.setOrientation(LinearLayout.HORIZONTAL);
            // Tiny left offset used for the quote-method text.
            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            // Top row of the full layout: code on the left and name on the right, each given
            // weight 1.
            LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);

            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

            mEditGpdm = new tdxZdyTextView(mContext);
            // Shows the code from the bundle, if any, right away.
            mEditGpdm.setText(mstrZqdm);
            mEditGpdm.setTextAlign(257);
            mEditGpdm.SetPadding((int)(15* tdxAppFuncs.getInstance().GetHRate()),0);
            mEditGpdm.setId(ID_EDITWTDM);
            mEditGpdm.SetCommboxFlag(true);
            mEditGpdm.setTextSize(nTxtSize);
            mEditGpdm.setHint(TOAST_GPDM);
            mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
            mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));
            mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

            mTextGpmc = new tdxZdyTextView(mContext);
            mTextGpmc.setTextAlign(272);
            mTextGpmc.SetPadding((int)(15* tdxAppFuncs.getInstance().GetHRate()),0);
            mTextGpmc.setTextSize(nTxtSize);
            mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
            mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);

            // Tapping the code row opens the base view's dialog with the direction and the
            // function flag.
            mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    ShowViewDialog(mbIsBuy, mQzQrFlag);
                }
            });
            mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
            mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
            layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
            layoutLeft.addView(layoutH, LP_childlayout);

            //###################################报价方式#######################################
            //报价方式
            tdxLabel LabelBjfs = new tdxLabel(context, this);
            LabelBjfs.SetLabelText("\u62a5\u4ef7\u65b9\u5f0f:");
            LabelBjfs.setLabelWidth(0);
            LabelBjfs.SetLabelStyle(1, "\u4e0b\u5355", -1, -1, -1);

            // Shows the description of the current quote method; ResetJyData refreshes it whenever
            // the method changes.
            mCommBjfs = new tdxZdyTextView(context);
            mCommBjfs.setId(1);
            mCommBjfs.setTextSize(nTxtSize);
            mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
            mCommBjfs.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_normal"));
            mCommBjfs.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            mCommBjfs.setTextAlign(4352);
            layoutH.addView(mCommBjfs, LP_BtnR);
            layoutH.setBackgroundColor(nBackColor);

            int nTextWidth = tdxAppFuncs.getInstance().GetLabelWidth() * 0;

            //委托价格
            mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(nTxtSize);
            mEditWtJg.SetTdxType(3);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.SetCurShowKeyBoardType(4);
            mEditWtJg.setGravity(Gravity.CENTER);
            mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditWtJg.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditWtJg.setHighlightColor(Color.rgb(100,100,100));

            mEditWtJg.SetUseGgMode(false);
            mEditWtJg.SetAdjustButtonData("0.001"); //设置加减价最小变动
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            if (mbIsBuy == 0)//跟随方向改变颜色，红色代表买
            {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            }
            else
            {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }
            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

            // Stock-info strip at two thirds of the screen width and half a row tall, placed under
            // the price edit.
            mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this,3,false);
            LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, nCtrlHeight /2 );
            LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

            //###################################委托数量#####################################
            tdxLabel mLabelAWtsl = new tdxLabel(context, this);
            mLabelAWtsl.setLabelWidth(nTextWidth);

            // Full-layout quantity edit on keyboard type 5, starting with a step of 100.
            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditAWtSl.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100,100,100));
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            if (mbIsBuy == 0)//跟随方向改变颜色，红色代表买
            {
                mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            }
            else
            {
                mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }
            layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            //###################################数量选择按钮###################################
            tdxButton btnComm = new tdxButton(context);
            btnComm.SetResName("btn_commbox", "btn_commbox");
            btnComm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });

            RelativeLayout layoutSl = new RelativeLayout(context);
            int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());
            int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate()) / 2;

            RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);

            RelativeLayout.LayoutParams LP_SL_C = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()
                    - nWtslWidth - nBtnWidth - tdxAppFuncs.getInstance().GetMarginLeft() * 2, nCtrlHeight);

            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

            // ###################################确认按钮#####################################
            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
            // Main submit button: unless an order is pending, a tap runs ClickEnter's checks and
            // opens the confirmation dialog.
            mBtnOkBig = new tdxButton(mContext);
            mBtnOkBig.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mbLockJy == false)
                    {
                        ClickEnter();
                    }
                    else
                    {
                        ToastTs("\u4e0a\u6b21\u4e0b\u5355\u51fa\u73b0\u672a\u77e5\u9519\u8bef(\u6216\u64cd\u4f5c\u672a\u5b8c\u6210),\u8bf7\u9000\u51fa\u4ea4\u6613\u7a0d\u540e\u518d\u6b21!");
                    }
                }
            });
            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
            // The button image follows the direction: sell uses "textbutton_p", buy uses
            // "textbutton".
            if(mbIsBuy == 1)
            {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            }
            else
            {
                mBtnOkBig.SetResName("textbutton", "textbutton");
            }

            // Each info cell is half of the left column. Example: width 1080 gives a 720 column,
            // so each cell is 360.
            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (55 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

            // Buying-power label and value; this cell is added only for buys, further down.
            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("\u8d2d\u4e70\u529b");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0,0,0,0);

            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setLayoutParams(LP_Txt);
            mTxtKy.setTextColor(Color.rgb(64,118,184));
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setPadding(0,0,0,0);

            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);


            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(nLabelTxtColor);
            mLabelKm.setText("\u53ef\u4e70");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0,0,0,0);


            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextColor(Color.rgb(64,118,184));
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setPadding(0,0,0,0);

            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            // The info row is half a control tall, with a small gap below it.
            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));

            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);
            // Sells show only the quantity cell; buys also show buying power.
            if (mbIsBuy == 0) {
                LayoutSec.addView(LayoutKy);
            }
            layoutLeft.addView(LayoutSec);

            //综资布局增加信息披露按钮
            if (mCwViewFlag == 1) {
                layoutLeft.addView(InitCwView( nCtrlHeight));
            }

            layoutLeft.addView(mBtnOkBig, LP_btn);

            // The left column takes two thirds of the width; the quote panel added below fills the
            // rest.
            LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3
                    , LinearLayout.LayoutParams.MATCH_PARENT);
            LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
            layoutLeft.setLayoutParams(LP_Left);

            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            // Inputs and quote panel share the top half; the guide view fills the bottom.
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(WtViewHeight * 0.5));
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(layoutLeft);

            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
            //行情盘口
            layoutWtTop.addView(InitXxpkView(),LP_xxpk);

            layoutAll.addView(layoutWtTop);

            RelativeLayout layoutWtBottom = new RelativeLayout(context);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            // The function flag is passed on before InitGuideView builds the bottom area.
            setFuncAndName(mQzQrFlag);
            View theView = InitGuideView();
            if( theView != null )
            {
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView, LP_GuideView);
            }

            layoutAll.addView(layoutWtBottom);

            // Discards whatever the base InitView put into the root, so only layoutAll remains.
            layout.removeAllViews();
            layout.addView(layoutAll);
            layout.removeView(mLayoutBottom);
            InitCtrlInfo();
            ResetJyData();
            mLayout = layout;

            // As in quick mode, the fields stay empty until the quote reply arrives.
            if(mJyJapanWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() >0    )
                mJyJapanWtView2Ctroller.ReqZqxx1124( mstrZqdm, 0, 0, mTdxMmbz, "JP");
        }

        return layout;
    }
    /**
     * Handles the quick price tap, confirmation dialogs, step changes and quick quantity
     * shortcuts; every other message goes on to super.onNotify. The quick-price case returns 0
     * outside quick mode, and the dialog case returns 0 when an edit is missing, so in those cases
     * the base class does not see the message.
     */
    @Override
    public int onNotify(int msgId, tdxParam param, long lData)
    {
        switch( msgId )
        {
            //快捷委托设置委托价格
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK:
            {
                // In the full layout this tap is ignored and is not passed to the base class.
                if (!mQuickJwFlag) {
                    return 0;
                }

                // The first parameter is the price that was tapped in the info strip.
                String szQuickZtJg = param.getParamByNo(0);
                if(mEditWtJg != null)
                {
                    mEditWtJg.setText(szQuickZtJg);
                }
            }
            break;
            //对话框按钮返回
            case HandleMessage.TDXMSG_DIALGO_CLICK:
            {
                // Parameter 0 is the dialog id and parameter 1 is the button result; only a result
                // of 1 is acted on, and any other value sends nothing.
                if( param != null )
                {
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if( DoFlag == 1 )
                    {
                        switch( DialogId )
                        {
                            // The funds confirmation was accepted, so the order is sent without
                            // further checks.
                            case ENTER_BTN_OK_ED:
                            {
                                OnGgWtjy("");
                            }
                            break;
                            // First confirmation from ClickEnter. Buys on a type-1 account with
                            // the setting at 0 go through the funds check; sells, and all other
                            // accounts, send the order at once.
                            case 8194:
                            {
                                if(theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1 && isNotUseZZED_HKJYMR == 0)
                                {
                                    if (mbIsBuy == 0) {
                                        try
                                        {
                                            if (mEditWtJg == null || mEditAWtSl == null)
                                            {
                                                tdxAppFuncs.getInstance().ToastTs("\u754c\u9762\u5143\u7d20\u5f02\u5e38!");
                                                return 0;
                                            }

                                            String wtjg = mEditWtJg.getText().toString().trim();
                                            String wtsl = mEditAWtSl.getText().toString().trim();

                                            // A market order has no typed price, so "1.00" stands
                                            // in for the price when the amount is computed.
                                            if (mWtTdxBjfs.mBjfsNo == 1) {
                                                wtjg = "1.00";
                                            }

                                            // A non-numeric price or quantity throws here and ends
                                            // in the catch toast below, and no order is sent.
                                            double jg = Double.parseDouble(wtjg);
                                            Float sl = Float.parseFloat(wtsl);

                                            // mKyzj is never assigned anything other than "" in
                                            // this class. An empty value counts as 0, so the
                                            // extra prompt does not appear and the order is sent.
                                            Float kyzj = 0.0f;
                                            if (mKyzj != null && mKyzj.length() > 0) {
                                                kyzj = Float.parseFloat(mKyzj);
                                            }
                                            Float kqzj = 0.0f;
                                            if (mKqzj != null && mKqzj.length() > 0) {
                                                kqzj = Float.parseFloat(mKqzj);
                                            }

                                            // The extra prompt appears only when the amount lies
                                            // strictly between the two values. Example: kqzj 5000,
                                            // kyzj 8000, 100 × 60 = 6000, so the prompt is shown.
                                            if (sl * jg < kyzj && sl * jg > kqzj) {
                                                tdxMessageBox(ENTER_BTN_OK_ED, "\u63d0\u793a", "\u73b0\u91d1\u4f59\u989d\u4e0d\u8db3,\u5982\u60f3\u7ee7\u7eed\u4ea4\u6613,\u53ef\u80fd\u4f7f\u7528\u5b56\u5c55\u900f\u652f\u670d\u52a1,\u5e76\u53ef\u80fd\u4f1a\u56e0\u6b64\u800c\u4ea7\u751f\u6b20\u6b3e\u53ca\u76f8\u5173\u5229\u606f,\u662f\u5426\u7ee7\u7eed", "\u786e\u8ba4", "\u53d6\u6d88");
                                                // This break leaves the inner switch without
                                                // sending; the order goes out only if the user
                                                // confirms the ENTER_BTN_OK_ED dialog.
                                                break;
                                            }
                                            OnGgWtjy("");
                                        }
                                        catch (Exception er)
                                        {
                                            tdxAppFuncs.getInstance().ToastTs("\u4ef7\u683c\u6216\u6570\u91cf\u5f02\u5e38!");
                                        }
                                    }else{ //卖出直接下单
                                        OnGgWtjy("");
                                    }
                                }else{//不限制
                                    OnGgWtjy("");
                                }
                            }
                            break;
                        }
                    }
                }
            }
            break;

            //设置委托价格加减步长
            case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK:
            {
                // Parameter 0 is the id of the edit that sent the message, and parameter 1 is the
                // new step text.
                if (param != null)
                {
                    String szID = param.getParamByNo(0);
                    String szStep = param.getParamByNo(1);
                    int nID;
                    try {
                        // A non-numeric id skips the step change but still falls through to
                        // super.onNotify.
                        nID = Integer.valueOf(szID);
                    } catch (Exception e) {
                        break;
                    }
                    // Only the price edit takes the new step, and only once a code is set.
                    if (nID == ID_EDITWTJG && mstrZqdm != null && mstrZqdm.length() > 0 && mEditWtJg != null)
                    {
                        mEditWtJg.SetAdjustButtonData("" + szStep);
                    }
                }
            }
            break;

            //快捷委托，委托数量取全部可买
            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:
            {
                // Sets the quantity to whole lots of the full sellable/buyable amount. Example:
                // mZdkmsl "1250" with lot 100 gives 12 lots, so "1200".
                String kmsl = "0";
                if(mZdkmsl != null && mZdkmsl.length() >0)
                    kmsl = mZdkmsl;

                // A value that does not parse stays 0, so the quantity becomes "0".
                double nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl);
                }catch (Exception e){
                    // 可买数量无法解析时按0处理
                }
                int nKmslUnits = 0;
                nKmslUnits = (int)(nKmsl/mXsdw); //按委托数量单位取整

                if (mEditAWtSl != null)
                {
                    mEditAWtSl.setText(""+nKmslUnits*mXsdw);
                }
            }
            break;

            //快捷委托，委托数量取1/2可买
            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE:
            {
                String kmsl = "0";
                if(mZdkmsl != null && mZdkmsl.length() >0)
                    kmsl = mZdkmsl;

                try {
                    double nKmsl = Double.valueOf(kmsl);

                    if (mEditAWtSl != null) {
                        // Half of the amount, rounded up to a whole lot unless that would exceed
                        // the total, in which case it rounds down. Example: 1250 / 100 / 2 = 6.25,
                        // ceil 7, so 700 ≤ 1250 and 700 is used; with 50 held, ceil gives 100 >
                        // 50, so floor gives 0.
                        int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 2) * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 2) * mXsdw);
                        if (topKmsl <= nKmsl) {
                            mEditAWtSl.setText("" + topKmsl);
                        }
                        else {
                            mEditAWtSl.setText("" + bottomKmsl);
                        }
                    }
                }catch (Exception e){

                }
            }
            break;

            //快捷委托，委托数量取1/3可买
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE:
            {
                String kmsl = "0";
                if(mZdkmsl != null && mZdkmsl.length() >0)
                    kmsl = mZdkmsl;

                try {

                    double nKmsl = Double.valueOf(kmsl);

                    if (mEditAWtSl != null) {
                        // Same rule for a third. Example: 1250 / 100 / 3 = 4.17, ceil 5, so 500.
                        int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 3) * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 3) * mXsdw);
                        if (topKmsl <= nKmsl) {
                            mEditAWtSl.setText("" + topKmsl);
                        }
                        else {
                            mEditAWtSl.setText("" + bottomKmsl);
                        }
                    }

                }catch (Exception e){
                    // 可买数量无法解析时不处理
                }
            }
            break;

            //快捷委托，委托数量取1/4可买
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE:
            {
                String kmsl = "0";
                if(mZdkmsl != null && mZdkmsl.length() >0)
                    kmsl = mZdkmsl;

                try {

                    double nKmsl = Double.valueOf(kmsl);

                    if (mEditAWtSl != null) {
                        // Same rule for a quarter. Example: 1250 / 100 / 4 = 3.125, ceil 4, so
                        // 400.
                        int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 4) * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 4) * mXsdw);
                        if (topKmsl <= nKmsl) {
                            mEditAWtSl.setText("" + topKmsl);
                        }
                        else {
                            mEditAWtSl.setText("" + bottomKmsl);
                        }
                    }
                }catch (Exception e){
                    // 可买数量无法解析时不处理
                }
            }
            break;

            default:
                break;
        }

        // Every handled case except the two early returns ends here, so the base class also sees
        // these messages.
        return super.onNotify(msgId, param, lData);
    }

    /**
     * Keyboard-enter path of the full layout; it applies the same lock check as the submit button.
     */
    private void OnKeyInput() {
        if (mbLockJy == false)
        {
            ClickEnter();
        }
        else
        {
            ToastTs("\u4e0a\u6b21\u4e0b\u5355\u51fa\u73b0\u672a\u77e5\u9519\u8bef(\u6216\u64cd\u4f5c\u672a\u5b8c\u6210),\u8bf7\u9000\u51fa\u4ea4\u6613\u7a0d\u540e\u518d\u6b21!");
        }
    }
    /**
     * ##################################################################################################
     * 快捷委托相关信息如下
     * ##################################################################################################
     */
    @Override
    protected void ProcessKeyBoardEnter(int nEditId){
        // In the full layout, enter behaves like the submit button and hides the keyboard. Quick
        // mode checks only that both fields are non-empty, then opens the quick confirm dialog
        // without ClickEnter's numeric checks.
        if(!mQuickJwFlag)
        {
            OnKeyInput();
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }
        else
        {
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo;
            // The user is fetched again here rather than read from the field, to get the current
            // account text for the dialog.
            theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }
            // Both edits always exist in quick mode, because the quick branch of InitView creates
            // them.
            String szWtjg = mEditWtJg.getText().toString().trim();
            String szWtsl = mEditAWtSl.getText().toString().trim();
            if (szWtjg.length() == 0) {
                ToastTs("\u8bf7\u8f93\u5165\u59d4\u6258\u4ef7\u683c");
            } else if (szWtsl.length() == 0) {
                ToastTs("\u8bf7\u8f93\u5165\u59d4\u6258\u6570\u91cf");
            } else {
                tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");
                int btnColor;
                String btnText;
                // The dialog button colour and caption follow the direction.
                if (mbIsBuy == 0) {
                    //red, 买入
                    btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");
                    btnText = "\u65e5\u80a1\u4e70\u5165";

                } else {
                    //green, 卖出
                    btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");
                    btnText = "\u65e5\u80a1\u5356\u51fa";
                }
                showQuickJySureDialog(szGdxx, mstrZqmc, szWtjg, mstrZqdm, szWtsl, btnText, btnColor);
            }
        }
    }

    /**
     * Sends the order unless one is already pending; the base handler runs in both cases.
     */
    @Override
    public void onQuickWtjyOK(boolean showFxtsToast) {
        if (mbLockJy == false) {
            OnGgWtjy("");
        }
        else
        {
            ToastTs("\u4e0a\u6b21\u4e0b\u5355\u51fa\u73b0\u672a\u77e5\u9519\u8bef(\u6216\u64cd\u4f5c\u672a\u5b8c\u6210),\u8bf7\u9000\u51fa\u4ea4\u6613\u7a0d\u540e\u518d\u6b21!");
        }
        super.onQuickWtjyOK(showFxtsToast);
    }

    /**
     * Bundle keys: "mmflag" (0 buy, 1 sell; 0 when missing), "zqdm" with "ZQCODE" as the fallback
     * when it is missing or empty, and "sdjy" for quick mode. Call this before InitView, which
     * reads these fields.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if(data != null) {
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            if(mstrZqdm == null || mstrZqdm.isEmpty())
            {
                mstrZqdm = data.getString("ZQCODE");
            }
            mQuickJwFlag = data.getBoolean("sdjy", false);
        }
    }

    /**
     * Info code 1 returns the current security code; every other code is answered by the base
     * class.
     */
    @Override
    public String GetJavaViewInfo(int nInfo){
        String strRet = "";
        switch(nInfo){
            case 1:
                strRet = mstrZqdm;
                break;
            default:
                strRet = super.GetJavaViewInfo(nInfo);
                break;
        }
        return strRet;
    }


    /**
     * A market order keeps its price field fixed, so a tapped quote-panel price is not copied into
     * it; the base handler still runs.
     */
    @Override
    protected void SetFromXxpkPrice(String szPrice){
        // 不限价委托时不带入盘口价格
        if(mEditWtJg != null && szPrice != null && szPrice.length() > 0 && mWtTdxBjfs != null && mWtTdxBjfs.mBjfsNo != 1)
        {
            mEditWtJg.setText(szPrice);
        }
        super.SetFromXxpkPrice(szPrice);
    }

    /**
     * Sorts server replies by type: quote info, holdings, order result and the receipt flag.
     * "FLAG_RECEWT" is tested separately rather than as part of the else-if chain, and every reply
     * also reaches super.SetViewInfo.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType.equals("zqxx_1124"))//个股行情信息返回
        {
            // The quote reply is read from its first row.
            theJIXComm.MoveToFirst();

            mstrZqmc = theJIXComm.GetItemValueFromID(141);//证券名称
            if(mTextGpmc != null )
                mTextGpmc.setText(mstrZqmc);

            // If field 350 is missing, or parses below 0.0001, field 301 is used instead.
            String strKyzj = theJIXComm.GetItemValueFromID( 350 );//购买力
            if( strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f ){
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            mKqzj = strKyzj;
            if(mTxtKy != null)
            {
                mTxtKy.setText(strKyzj);
            }

            String strWtjg = theJIXComm.GetItemValueFromID(145);//最新价
            if (strWtjg == null || strWtjg.length() == 0)
            {
                strWtjg = "0.0000";
            }

            // A bad or near-zero price is shown as "0.0000" rather than left empty.
            try {
                if(Float.parseFloat(strWtjg) < 0.0001f)
                {
                    strNowP = "0.0000";
                }
                else
                {
                    strNowP = strWtjg;
                }
            }
            catch (Exception e)
            {
                strNowP = "0.0000";
            }

            // This overwrites any price the user typed with the latest price.
            if(mEditWtJg != null)
            {
                mEditWtJg.setText(strNowP);
            }

            // Ticks come from separate buy-side and sell-side fields; the current direction picks
            // one.
            String buyBdjg=theJIXComm.GetItemValueFromID(226);
            String sellBdjg=theJIXComm.GetItemValueFromID(227);

            if (mbIsBuy == 0) {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
            }
            else
            {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);
            }

            // No server tick, so the step follows the price. Example: "0.85" gives 4 decimals and
            // a step of 0.0001; "1520" gives 2 decimals and a step of 0.01.
            if (mZxbdjg < 0.0001f) {
                //没有最小变动价位时按价格大小设定步长
                mLockZxbdjw = false;
                mZxbdjg = 0.01f;
                if(tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1)
                {
                    mEditWtJg.SetFloatWs(4);
                    mZxbdjg = 0.0001f;
                    if(mEditWtJg != null)
                    {
                        mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));//委托价格设定步长
                    }
                }
                else
                {
                    mEditWtJg.SetFloatWs(2);
                    if(mEditWtJg != null)
                    {
                        mEditWtJg.SetAdjustButtonData(""+String.format("%.2f", mZxbdjg));//委托价格设定步长
                    }
                }
            }
            else
            {
                // A server tick is used as given; its decimal count comes from calcXsNum applied
                // to the tick's text.
                mLockZxbdjw = true;
                mEditWtJg.SetFloatWs(calcXsNum(""+mZxbdjg));
                mEditWtJg.SetFloatStep(mZxbdjg);
                if(mEditWtJg != null)
                {
                    mEditWtJg.SetAdjustButtonData(""+mZxbdjg);
                }
            }

            // Falls back to 100 shares per lot when field 187 is empty.
            String msgs = theJIXComm.GetItemValueFromID(187); //每手数量
            if (msgs == null || msgs.isEmpty())
            {
                msgs = "100";
            }
            mEditAWtSl.SetAdjustButtonData(msgs); //设置委托数量步长
            mstrMsgs = msgs;

            // If the lot text does not parse, mXsdw keeps its previous value, although the edit's
            // adjust step was already set from the text above.
            try
            {
                mXsdw = (int)Float.parseFloat(mstrMsgs);
                if(mEditAWtSl != null)
                {
                    mEditAWtSl.SetIntStep(mXsdw);        //设置委托数量输入的步长
                }
            }
            catch (Exception e)
            {

            }

            // Only sells need holdings, to show the sellable quantity; the reply arrives as
            // "gfcx_1114".
            if (mbIsBuy == 1)
            {
                mJyJapanWtView2Ctroller.ReqJsCx(1114, "gfcx_1114", null, 1);
            }
        }
        else if(strType.contains("gfcx_1114") )//股份持仓查询
        {
            // Rows are walked from 1 to the total count with MoveToLine.
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();

            for(int i = 1 ; i <= nNum; i++)
            {
                theJIXComm.MoveToLine(i);
                //证券代码
                String szDm    = theJIXComm.GetItemValueFromID(140);
                //持仓数量
                String szSl   = theJIXComm.GetItemValueFromID(201);

                theJIXComm.GetItemValueFromID(123);
                //账户类别
                int nZhlb  = theJIXComm.GetItemLongValueFromID(125);

                // Only rows whose account category (field 125) equals 60 are considered.
                if (nZhlb == 60)
                {
                    // The first matching code fills the quantity, keeps it in mZdkmsl and ends the
                    // loop; an empty quantity counts as 0.
                    if (mstrZqdm.equals(szDm))//对应代码有持仓
                    {
                        if (szSl == null || szSl.length() == 0)//数量为空时按0处理
                        {
                            szSl = "0";
                        }
                        mTxtKm.setText(szSl +" \u80a1");
                        mZdkmsl = szSl;
                        break;
                    }
                    else//非对应代码
                    {
                        // For sells, each non-matching row resets the display to 0 until a match
                        // overwrites it; for buys, non-matching rows leave the text unchanged.
                        if (mbIsBuy == 1)
                        {
                            mTxtKm.setText(0 + " \u80a1");
                        }
                    }
                }
            }
        }
        else if (strType.equals("gpwt_202"))// 委托反馈
        {
            // An empty field 149 means the order was accepted, and field 146 then holds the
            // contract number.
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);//错误返回信息

            //判断是否委托成功
            if (strRetInfo.length() == 0)
            {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag)
                {
                    // Quick mode reports through its own feedback dialog; the full layout uses a
                    // message box, with mWtxdPrompt appended when it is set.
                    showQuickJySubmitFeekBackDialog("\u60a8\u7684\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u5408\u540c\u53f7\u662f:"+strWtbh,true);
                }
                else
                {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()) {
                        tdxMessageBox("\u60a8\u7684\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u5408\u540c\u53f7\u662f:" + strWtbh + "\r\n" + mWtxdPrompt);
                    }
                    else
                    {
                        tdxMessageBox("\u60a8\u7684\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u5408\u540c\u53f7\u662f:" + strWtbh);
                    }
                }
            }
            else
            {
                //委托失败
                if (mQuickJwFlag)
                {
                    showQuickJySubmitFeekBackDialog(strRetInfo,true);
                }
                else
                {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()) {
                        tdxMessageBox(strRetInfo + "\r\n" + mWtxdPrompt);
                    }
                    else
                    {
                        tdxMessageBox( strRetInfo );
                    }
                }

            }

            //清空面板
            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                    GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                // With GPWTCLEANDATA set to 1 the code is cleared too, so the quote refresh in
                // AfterWtJy is skipped until a new code is chosen.
                CleanViewData();
            }
            // 下单后清空控件并刷新行情
            AfterWtJy();
        }
        if(strType.equals("FLAG_RECEWT"))
        {
            // The receipt flag is the only place that releases the order lock; it also closes the
            // progress dialog opened by ShowJyWtDialog.
            mbLockJy = false;
            DismissJywtDialog();
        }
        return super.SetViewInfo(strType, theJIXComm);
    }
    /**
     * Shows the submit result in the dialog style of the current layout before the base handler
     * runs.
     */
    @Override
    public void BtnWtSubmitBack(String szSendMark, String szResult) {
        if(mQuickJwFlag)
        {
            showQuickJySubmitFeekBackDialog(szResult,false);
        }
        else
        {
            tdxMessageBox(szResult);
        }
        super.BtnWtSubmitBack(szSendMark, szResult);
    }

    /**
     * 进行下单操作之后，相关业务处理公共接口
     */
    public void AfterWtJy()
    {
        // Clears the inputs but keeps the code, then asks for fresh quote data, which refills
        // price, step and lot size.
        CleanCtrl();
        if(mJyJapanWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() >0    )
            mJyJapanWtView2Ctroller.ReqZqxx1124( mstrZqdm, 0, 0, mTdxMmbz, "JP");
    }

    /**
     * 清空页面上的数据内容
     */
    @Override
    public void CleanViewData()
    {
        // Unlike CleanCtrl, this also resets the code and every cached quote string, so later
        // quote requests are skipped until a new code arrives.
        if (mEditWtJg != null) {
            mEditWtJg.setText("");
        }
        if (mEditAWtSl != null) {
            mEditAWtSl.setText("");
        }

        if (mEditGpdm != null)
        {
            mEditGpdm.setText( "" );
        }
        if( mTextGpmc != null )
        {
            mTextGpmc.setText( "" );
        }
        if(mTxtKm != null)
        {
            mTxtKm.setText("");
        }
        if(mTxtKy != null)
        {
            mTxtKy.setText("");
        }

        if (mJyWtGgInfo2 != null) {
            mJyWtGgInfo2.CleanCont();
        }

        mstrZqdm = "";
        mstrZqmc = "";
        strNowP = "";
        mstrMsgs = "";
        mZdkmsl = "";
        super.CleanViewData();
    }

    /**
     * 按买卖方向设置控件提示文字
     */
    public void InitCtrlInfo()
    {
        // Hints, the button caption and the quantity label all follow mbIsBuy; controls that do
        // not exist in the current layout are skipped.
        if (mbIsBuy == 0)//买入
        {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("\u4e70\u5165\u4ef7");
            }

            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("\u4e70\u5165\u91cf");
            }

            if (mBtnOkBig != null)
                mBtnOkBig.setText("\u4e70\u5165");

            if (mLabelKm != null)
                mLabelKm.setText("\u53ef\u4e70");
        }
        else//卖出
        {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("\u5356\u51fa\u4ef7");
            }

            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("\u5356\u51fa\u91cf");
            }

            if (mBtnOkBig != null)
                mBtnOkBig.setText("\u5356\u51fa");

            if(mLabelKm != null)
                mLabelKm.setText("\u53ef\u5356");
        }
    }


    /**
     * 处理日股下单操作
     */
    @Override
    public void OnGgWtjy(String szAnswerId) {
        // Both edits are read before the lock check; while an order is pending, the call returns
        // silently without a toast.
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();

        if (mbLockJy == false) {
            // Market orders send "1.00" in place of a typed price.
            if (mWtTdxBjfs.mBjfsNo == 1) {
                szWtjg = "1.00";
            }

            // The progress dialog and its timeout are started before the lock is set and the
            // request is sent.
            ShowJyWtDialog();
            mbLockJy = true;
            JSONObject jsonObject = new JSONObject();
            try {
                // The extra JSON sent with the order carries key "100" with the market tag "JP".
                jsonObject.put("100", "JP");
                mJyJapanWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void ShowJyWtDialog()
    {
        // Each call queues another delayed message 16, even when the dialog is already showing.
        if (mTdxJywtDialog != null && !mTdxJywtDialog.isShowing()) {
            mTdxJywtDialog.show();
        }
        // 30秒后发送委托超时消息
        mJywtHandler.sendEmptyMessageDelayed(16, 30000);
    }

    /**
     * 点击确认委托操作
     */
    private void ClickEnter()
    {
        // Checks run in this order: price present (unless market), quantity present, price at
        // least 0.0001 (unless market), quantity a positive integer. Each failure stops with a
        // message, and only if all pass is the confirmation built.
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        String szZdkm = mTxtKm.getText().toString().trim();
        // An empty quantity display counts as "0". Example: with nothing shown, any positive
        // quantity adds the over-limit warning line.
        if( szZdkm == null || szZdkm.length() == 0 )
        {
            szZdkm = "0";
        }


        if (szWtjg.length() == 0 && mWtTdxBjfs.mBjfsNo != 1)
        {
            ToastTs("\u8bf7\u8f93\u5165\u59d4\u6258\u4ef7\u683c");
            return;
        }
        if (szWtsl.length() == 0)
        {
            ToastTs("\u8bf7\u8f93\u5165\u59d4\u6258\u6570\u91cf");
            return;
        }

        if (mWtTdxBjfs.mBjfsNo != 1)
        {
            try
            {
                double wtjg = Double.parseDouble(szWtjg);
                if (wtjg < 0.0001)
                {
                    tdxMessageBox( "\u8f93\u5165\u7684\u4ea4\u6613\u4ef7\u683c\u65e0\u6548" );
                    return;
                }
            }
            catch (Exception e)
            {
                tdxMessageBox( "\u8f93\u5165\u7684\u4ea4\u6613\u4ef7\u683c\u65e0\u6548" );
                e.printStackTrace();
                return;
            }
        }

        try
        {
            // Integer.parseInt rejects fractions, so "100.5" counts as an invalid quantity.
            int wtsl = Integer.parseInt(szWtsl);
            if (wtsl <= 0)
            {
                tdxMessageBox( "\u8f93\u5165\u7684\u6570\u91cf\u65e0\u6548" );
                return;
            }
        }
        catch (Exception e)
        {
            tdxMessageBox( "\u8f93\u5165\u7684\u6570\u91cf\u65e0\u6548" );
            e.printStackTrace();
            return;
        }

        String szQrTs = "";
        try
        {
            // The over-limit warning is only added as an extra line to the confirmation text; it
            // does not stop the order.
            if (mbIsBuy == 0)
            {
                if(Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl))
                {
                    szQrTs = "\u4e70\u5165\u6570\u91cf\u5927\u4e8e\u6700\u5927\u53ef\u4e70\uff0c\u4ea4\u6613\u53ef\u80fd\u4e0d\u6210\u529f.\r\n";
                }

            }
            else
            {
                if(Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl))
                {
                    szQrTs = "\u5356\u51fa\u6570\u91cf\u5927\u4e8e\u6700\u5927\u53ef\u5356\uff0c\u4ea4\u6613\u53ef\u80fd\u4e0d\u6210\u529f.\r\n";
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        String szMmfx;
        if (mbIsBuy == 0)
        {
            szMmfx = "\u4e70\u5165";
        }
        else
        {
            szMmfx = "\u5356\u51fa";
        }

        String szCont = "";
        String szJldw = "\u80a1";
        // The market-order text leaves out the price line, because no price is typed.
        if (mWtTdxBjfs.mBjfsNo == 1) {
            szCont = "\u64cd\u4f5c\u7c7b\u522b:\r\r" + szMmfx + "\r\n\r\n\u8bc1\u5238\u4ee3\u7801:\r\r" + mstrZqdm
                    + "\r\n\r\n\u59d4\u6258\u6570\u91cf:\r\r" + szWtsl + szJldw
                    + "\r\n\r\n\u76d8  \u522b:\r\r" + mWtTdxBjfs.mstrBjfsDes
                    + "\r\n\r\n" + szQrTs;
        } else {
            szCont = "\u64cd\u4f5c\u7c7b\u522b:\r\r" + szMmfx + "\r\n\r\n\u8bc1\u5238\u4ee3\u7801:\r\r" + mstrZqdm
                    + "\r\n\r\n\u59d4\u6258\u4ef7\u683c:\r\r" + szWtjg + "\r\n\r\n\u59d4\u6258\u6570\u91cf:\r\r" + szWtsl + szJldw
                    + "\r\n\r\n\u76d8  \u522b:\r\r" + mWtTdxBjfs.mstrBjfsDes
                    + "\r\n\r\n" + szQrTs;
        }

        // The answer comes back to onNotify as dialog 8194, where the funds check or the send
        // happens.
        tdxMessageBox(8194, "\u8bf7\u786e\u8ba4\u4ee5\u4e0b\u4fe1\u606f", szCont, "\u786e\u8ba4", "\u53d6\u6d88");
    }

    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode)
    {
        // The two-argument overload runs first, so the view is reset and a quote requested before
        // the base class handles the code.
        SetCodeInfo(szCode, nSetCode);
        super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
    }
    /**
     * 设置代码信息
     *  @param szCode 证券代码
     */
    public void SetCodeInfo( String szCode, int nSetCode)
    {
        // A null code changes nothing; an empty code still clears the view but requests no quotes.
        if( szCode != null )
        {
            CleanCtrl();        //清空面板

            mLockZxbdjw = false;
            mstrZqdm = szCode;

            if ( mEditGpdm != null ) {
                mEditGpdm.setText( mstrZqdm );
            }
            // Every new code also resets the quote method to the default.
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
            ResetJyData();

            if(mJyJapanWtView2Ctroller != null && mstrZqdm != null && !mstrZqdm.isEmpty())
                mJyJapanWtView2Ctroller.ReqZqxx1124( mstrZqdm, 0, 0, mTdxMmbz, "JP");
        }

    }

    /**
     * Makes sure a quote method is set, shows its description, and sets mTdxMmbz from the
     * direction (0 buy, 1 sell, the same in both branches). A market order empties and locks the
     * price edit; a limit order restores the last price and unlocks it.
     */
    public void ResetJyData()
    {
        if (mWtTdxBjfs == null)//报价方式为空时取默认
        {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }

        if (mCommBjfs != null)
        {
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }

        if (mWtTdxBjfs.mBjfsNo == 1) //不限价委托
        {
            if (mbIsBuy == 0) {
                //买入
                mTdxMmbz = 0;
            } else {
                //卖出
                mTdxMmbz = 1;
            }

            if (mEditWtJg != null) {
                mEditWtJg.setText( SJWT);
                mEditWtJg.setHint("");//清空提示文字
                //隐藏键盘
                if(tdxAppFuncs.getInstance().GetTdxKeyBoard() != null && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                }
                mEditWtJg.SetEnableCtrl(false);
                mEditWtJg.SetProhibitEdit(false);

                if(!mQuickJwFlag) {
                    //设置字体颜色
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }
        } else {
            //限价委托

            if (mbIsBuy == 0) {
                //买入
                mTdxMmbz = 0;
            } else {
                //卖出
                mTdxMmbz = 1;
            }

            if(mEditWtJg != null) {
                // The last price is put back, which is empty until a quote reply has arrived.
                mEditWtJg.setText(strNowP);
                if (mbIsBuy == 0) {
                    mEditWtJg.setHint("\u4e70\u5165\u4ef7");
                } else {
                    mEditWtJg.setHint("\u5356\u51fa\u4ef7");
                }

                //设置默认背景
                mEditWtJg.SetEditDefaultBackground();
                mEditWtJg.SetEnableCtrl(true);
                mEditWtJg.SetProhibitEdit(true);

                if(!mQuickJwFlag) {
                    //设置字体颜色
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }
        }
    }
    /**
     * 设置委托报价方式
     *
     * @param tdxBjfs1 委托报价方式
     */
    @Override
    public void SetTdxBjfs( tdxBjfsMan.tdxBjfs tdxBjfs1 )
    {
        // A null argument keeps the current method but still reapplies it.
        if(tdxBjfs1 != null)
            mWtTdxBjfs = tdxBjfs1;

        ResetJyData();

        if(mstrZqdm != null && !mstrZqdm.isEmpty() && mJyJapanWtView2Ctroller != null && mEditWtJg != null)
        {

            String szNow = mEditWtJg.getText().toString().trim();
            // Only buys query the buyable quantity; sells return here.
            if (mbIsBuy != 0)//卖出不查询
            {
                return;
            }

            // Market orders query with "1.00"; limit orders with an empty or near-zero price skip
            // the query.
            if (mWtTdxBjfs.mBjfsNo == 1) {
                szNow = "1.00";
            } else if (szNow == null
                    || szNow.isEmpty()
                    || tdxTransfersDataTypeUtil.GetParseFloat(szNow) < 0.0001) {
                return;
            }
            mJyJapanWtView2Ctroller.ReqJskms110(mstrZqdm, mKyzj, szNow, mTdxMmbz, mWtTdxBjfs.mBjfsNo, 0);
        }
    }

    /**
     * Clears the inputs and the displayed texts but keeps the code and the cached strings, so
     * AfterWtJy can request the same code again.
     */
    protected void CleanCtrl()
    {
        if (mEditWtJg != null)
        {
            mEditWtJg.setText("");
        }
        if (mEditAWtSl != null)
        {
            mEditAWtSl.setText("");
        }
        if (mJyWtGgInfo2 != null)
        {
            mJyWtGgInfo2.CleanCont();
        }

        if ( mCommGddm != null) mCommGddm.setText( "" );
        if(mTxtKm != null) mTxtKm.setText("");
        if(mTxtKy != null) mTxtKy.setText("");
        if( mTextGpmc != null)
        {
            mTextGpmc.setText("");
        }
    }

}
