/*
 * Builds a one-screen buy or sell order form whose behavior switches on mViewIdFlag (ONE_GGJY,
 * ONE_MGJY, ONE_BGJY, ONE_HGTJY or ONE_SGTJY), with a compact two-row layout when the bundle sets
 * "sdjy". Loading a code starts a request chain through V4JyGgOnenessWtViewCtroller. ReqGghq102
 * comes first, except on ONE_MGJY, which starts at ReqZqxx1124. The 1124 reply leads to
 * ReqJskms110 for buys or the 1114 query for sells, and each reply comes back through SetViewInfo
 * to fill name, price, steps and the maximum quantity. The OK button validates the input and shows
 * a confirmation. The order request then sets mbLockJy until a FLAG_RECEWT reply arrives, and a
 * 202 reply shows the result.
 */
package com.syvitix.JyViewV4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.JyViewV3.V2JyGgWtView2;
import com.syvitix.JyViewV3.V2JyWtBaseView2;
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
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class V4JyGgOnenessWtView extends V4JyWtBaseViewGgOneness {
    private final String TOAST_GPDM = "请输入代码";
    /**
     * View ids for the price edit, the quantity edit and the code box. Edit events carry the id as
     * text, and onNotify compares it with ID_EDITWTJG, so these values must stay distinct.
     */
    private final int ID_EDITWTJG = 10;
    private final int V2JYVIEW_EDITWTSL = 11;
    private final int ID_EDITWTDM = 14;
    /**
     * Dialog id given to the margin confirmation box raised in case 8194. When that box is
     * confirmed, TDXMSG_DIALGO_CLICK receives this id and calls OnGgWtjy.
     */
    private final static int ENTER_BTN_OK_ED = 273;
    /**
     * The what-code of the delayed message that SetCodeInfo posts to mQueryHqGpdmHandler and that
     * OnQueryHqGpdmResult removes.
     */
    private final static int QUERY_HQ_GPDMINFO = 1;
    private V4JyGgOnenessWtViewCtroller mJyGgWtView4Ctroller;
    /**
     * 0 means buy and 1 means sell. It is first set from the bundle's "mmflag" and then overridden
     * by InitView when the view type matches one of the two types it checks. It selects hints,
     * images and which query follows a 1124 reply, and it decides whether ClickEnter adds the
     * margin warning.
     */
    private int mbIsBuy = 0;
    /**
     * Direction code sent with quantity and order requests. It is 0 or 1 for buy or sell, and 67
     * or 68 when the code has five characters. ResetJyData, ResetMgJyData and ResetBgAndHgtJyData
     * each recompute it.
     */
    private int mTdxMmbz = 0;
    /**
     * Current quote mode (报价方式). When mBjfsNo is 1, orders and estimates use the fixed price
     * "1.00", ClickEnter skips the price checks and ResetJyData turns off the price edit.
     * SetTdxBjfs and the Reset methods replace it.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;
    private String mstrZqdm = "";
    private String mstrZqmc = "";
    /**
     * Set just before an order request and cleared when a FLAG_RECEWT reply arrives. While it is
     * set, OnGgWtjy returns at once, and the OK button and the quick confirm only show a toast.
     */
    private boolean mbLockJy = false;
    /**
     * Integer step for the quantity edit, taken from reply item 187. It stays 100 when that item
     * is missing, "0" or unparsable.
     */
    private int mMrsl = 100;
    /**
     * Set code for the current code. It is -2 until setBundleData stores "ZQSETCODE" (default -1).
     * On the ONE_BGJY, ONE_HGTJY and ONE_SGTJY paths, only a value of 0 or more lets SetCodeInfo
     * skip the QueryHqGpdm lookup.
     */
    private int mSetCode = -2;
    /**
     * Raw item 187 text from the last generic 1124 reply. The local estimate in the jskms_110
     * branch divides by it and multiplies by it.
     */
    private String mstrMsgs = "";
    /**
     * Last maximum quantity as text, either copied from a reply or estimated locally, for example
     * "4000.0". The four warehouse-key cases in onNotify parse it with Double.valueOf and treat an
     * empty value as 0.
     */
    private String mZdkmsl = "";
    /**
     * Price from the latest 1124 reply. It is stored before the price edit is filled, so the
     * edit-change handler sees equal text and does not send a second 110 request. The local
     * estimate divides by it.
     */
    private String strNowP = "";
    /**
     * Quantity unit used by the warehouse keys to round to multiples. Only the generic 1124 path
     * updates it, from item 187, so the other modes keep 100.
     */
    private int mXsdw = 100;
    private View mLayout = null;

    private tdxZdyTextView mTextGpmc = null;
    private tdxZdyTextView mEditGpdm = null;
    private tdxAdjustEdit mEditWtJg = null;
    private tdxAdjustEdit mEditAWtSl = null;
    private tdxZdyTextView mCommBjfs = null;
    private tdxZdyTextView mTxtKy = null;
    private tdxZdyTextView mTxtKm = null;
    private tdxZdyTextView mLabelKm = null;
    private tdxZdyTextView mLabelKy = null;

    private tdxJywtGgInfo2 mJyWtGgInfo2 = null;
    private String mQzQrFlag = "";

    /**
     * True when the bundle's "sdjy" is set. InitView then builds the compact two-row form, and 202
     * results go to showQuickJySubmitFeekBackDialog instead of message boxes. setBundleData must
     * run before InitView for this flag to change the layout.
     */
    private boolean mQuickJwFlag = false;

    private V2JyGgWtView2.tdxGgQuickExitListener mtdxGgQuickExitListener = null;

    /**
     * Text from item 350, or from item 301 when 350 is unusable, on the ONE_GGJY and ONE_MGJY
     * paths. Those paths pass it to ReqJskms110 and divide it by the price in their local
     * estimates. The 8194 check falls back to mstrKyzj when this is empty.
     */
    private String mKyzj = "";
    /**
     * Trade config "ORDERZJMM". With 0, OnGgWtjy sends orders straight away. With any other value,
     * an empty zjmm opens ShowViewZjmmDialog first when the user info has mNeedYzzmmFlag 0.
     */
    private int mIsOrderZjmm = 0;
    /**
     * Item 302 of the last 1124 reply. The 8194 check uses it as the lower bound, so a missing
     * value counts as 0.
     */
    private String mKqzj = "";

    private tdxV2JyUserInfo theV2JyUserInfo = null;
    /**
     * 为0时孖展账户买入需做额度提示
     */
    private int isNotUseZZED_HKJYMR = 0;
    private String SJWT = "";

    /**
     * Trade config "GGWTXD_PROMPT". Only the generic path appends it, after a CRLF, to 202 result
     * messages, and only outside quick mode.
     */
    private String mWtxdPrompt = "";

    /**
     * Trade config "AOBJFS", read in InitView and returned by GetAoBjfsFlag.
     */
    private int mAoBjfsFlag = 0;

    /**
     * Set when a ONE_MGJY 1124 reply carries a price step of at least 0.0001 in item 226 (buy) or
     * 227 (sell). While it is set, typing a price no longer switches the step between 0.0001 and
     * 0.01. SetCodeInfo clears it for each new ONE_MGJY code.
     */
    private boolean mLockZxbdjw = false;
    /**
     * Current ONE_MGJY price step. It is 0.0001 below price 1, 0.01 from 1 up, or the step
     * supplied by the server.
     */
    private float mZxbdjg = 0.01f;

    /**
     * Results of GetTPPrice with flag 1 and flag 0, computed in the sccx_102 branch of
     * SetBgAndHgtViewInfo. They are passed to mJyWtGgInfo2.SetZt and SetDt.
     */
    private String mszZtjg = "0.0";
    private String mszDtjg = "0.0";

    private String mstrKyzj = "";

    /**
     * Holder for the mJyWtGgInfo2 strip; it exists only in the full layout. SetCodeInfo empties it
     * on each code change and inserts a new tdxJywtGgInfo2: with argument 3 for ONE_GGJY, 2 for
     * ONE_MGJY, and the no-number constructor otherwise.
     */
    private LinearLayout mJyWtGgInfoLayout = null;
    /**
     * Settings for the current code on the ONE_BGJY, ONE_HGTJY and ONE_SGTJY paths: mXs decimals,
     * mXsdw quantity step and unit text. They are loaded from GetScinfo2 JSON, or built from the
     * 102 reply when that JSON is empty.
     */
    private tdxScinfo2 mScInfo2;

    /**
     * Red notice row. InitView adds it to the layout only when IsSSGGLogin is false. SetCodeInfo
     * then shows or hides it by mode and login state.
     */
    private tdxZdyTextView mEditOutimeHq = null;

    /**
     * Fallback for the code lookup. SetCodeInfo posts QUERY_HQ_GPDMINFO with a 5000 ms delay after
     * calling QueryHqGpdm. A non-empty lookup result removes the message; otherwise it fires and
     * sends ReqGghq102 with the code alone.
     */
    @SuppressLint("HandlerLeak")
    private Handler mQueryHqGpdmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_HQ_GPDMINFO:
                    if (mJyGgWtView4Ctroller != null) {
                        mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sets the base flags, names the controller class to create, and takes the current user info
     * and the default GG quote mode. The code, side and quick flag arrive later through
     * setBundleData and InitView.
     */
    public V4JyGgOnenessWtView(Context context) {
        super(context);
        mbUseNegSetcodeFlag = false;
        SetJyViewV4Ctroller("V4JyGgOnenessWtViewCtroller");
        mScInfo2 = new tdxScinfo2();
        theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
        }
        mbV2JyGgOnenessFlag = true;

    }

    /**
     * Reads trade config and fixes mbIsBuy from the view type, then lets the base build its
     * RelativeLayout. It then builds either the quick form or the full form inside that layout and
     * returns it. The controller cast reads mV2JyViewCtroller right after super.InitView. Both
     * branches end with InitCtrlInfo and ResetJyData, and both load a code that came from the
     * bundle: quick mode through SetCodeInfo, full mode through SetCodeInfoOneness.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View InitView(Handler ahandler, Context context) {
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        mIsOrderZjmm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ORDERZJMM", 0);
        isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);

        mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGWTXD_PROMPT", "");
        mAoBjfsFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "AOBJFS", 0);

        // Any other view type leaves mbIsBuy as setBundleData stored it.
        if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_GGJYONENESS_BUY) // 买入
        {
            mbIsBuy = 0;

        } else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_GGJYONENESS_SELL) // 卖出
        {
            mbIsBuy = 1;

        }
        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");

        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
        // Only a V4JyGgOnenessWtViewCtroller is kept. With any other controller the field stays
        // null, and every request call guarded by a null check is skipped.
        if (mV2JyViewCtroller instanceof V4JyGgOnenessWtViewCtroller) {
            mJyGgWtView4Ctroller = (V4JyGgOnenessWtViewCtroller) mV2JyViewCtroller;
        }

        mHandler = ahandler;

        float nTxtSize = (float)(tdxAppFuncs.getInstance().GetNormalSize() * 0.6);

        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setWeightSum(8);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);

        mJyScrollView = layoutLeft;

        int WtViewHeight = GetLayoutheight();

        int nTopMargin = (int) (JD_MARGIN_B * 0.75);
        // Six control rows and seven gaps share the top half of the view. Example: WtViewHeight
        // 1200, JD_MARGIN_B 40 (so nTopMargin 30) and JD_MARGIN_T 20 give (600 - 210 - 20) / 6 =
        // 61. With mCwViewFlag 1 there is one more row: (600 - 240 - 20) / 7 = 48.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
        if (mCwViewFlag == 1)
            nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);

        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

        if (mQuickJwFlag) {
            // Each of the two side-by-side edits gets half the width minus its two side margins,
            // so edits plus margins fill the row exactly. Example: width 1080 and margin-left 40
            // give nHMargin 32 and edits 476 wide; 476 + 64 = 540 per half.
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2;

            int CtrlHeight = (int)(45 * tdxAppFuncs.getInstance().GetVRate());
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            // Quick-mode price edit. Buy and sell differ only in images and in the label on the
            // keyboard's enter key.
            mEditWtJg = new tdxAdjustEdit(context, this,mHandler,4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy","adjusteditbox_quick_buy");
                mEditWtJg.SetCurShowKeyBoardEnterChar("港股\n买入");
            } else {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell","adjusteditbox_quick_sell");
                mEditWtJg.SetCurShowKeyBoardEnterChar("港股\n卖出");
            }
            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(true);
            // Starting adjust step. In ONE_GGJY, typing a price above 0.01 replaces it with the
            // value from CalcGgWtjg.
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            mEditAWtSl = new tdxAdjustEdit(context, this,mHandler,4);

            mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);

            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setHint("数量");

            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy","adjusteditbox_quick_buy");
                mEditAWtSl.SetCurShowKeyBoardEnterChar("港股\n买入");
            } else {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell","adjusteditbox_quick_sell");
                mEditAWtSl.SetCurShowKeyBoardEnterChar("港股\n卖出");
            }
            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);


            int topLayoutBottom = (int)(8*tdxAppFuncs.getInstance().GetVRate());
            // The height covers the dismiss strip, the info row, the edit row and the edit row's
            // bottom padding. Example: VRate 2 and CtrlHeight 90 give 2 * 90 + 16 + 40 = 236.
            int nQuickJyViewHeight = 2 * CtrlHeight + topLayoutBottom + (int)(20*tdxAppFuncs.getInstance().GetVRate());
            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, nQuickJyViewHeight);
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);
            LinearLayout layoutWtTop = new LinearLayout(context);

            layoutWtTop.setPadding(0,0,0,topLayoutBottom);
            layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, CtrlHeight + topLayoutBottom);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);


            LinearLayout layoutWtBottom = new LinearLayout(context);
            layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0,0,0,0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("可用");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);


            LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin = (int)(3 * tdxAppFuncs.getInstance().GetVRate());
            LP_TxtKy.bottomMargin = (int)(2 * tdxAppFuncs.getInstance().GetVRate());

            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setTextAlign(257);
            mTxtKy.setLayoutParams(LP_TxtKy);
            mTxtKy.setText("");
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));

            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout);

            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextAlign(257);
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
            mTxtKm.setText("");
            mTxtKm.setPadding(0, 0, 0, 0);
            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);

            LayoutSec.addView(LayoutKm);
            layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout);

            // Tap target at the right end of the top strip. It calls the quick-exit listener and
            // the OEM listener with a "QuickWtClose" message; either call is skipped when that
            // listener is null.
            RelativeLayout lucencyLayout = new RelativeLayout(mContext);
            lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(mtdxGgQuickExitListener != null){
                        mtdxGgQuickExitListener.onQuickExit();
                    }
                    if (mOemListener != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }
            });
            lucencyLayout.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams(
                    (int)(45 * tdxAppFuncs.getInstance().GetHRate()), (int)(20 * tdxAppFuncs.getInstance().GetVRate()));
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            Lp_lucencyLayout.rightMargin = (int)(10 * tdxAppFuncs.getInstance().GetHRate());
            RelativeLayout layoutWtDismiss = new RelativeLayout(context);
            layoutWtDismiss.setPadding(0,0,0,0);
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, (int)(20* tdxAppFuncs.getInstance().GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);
            // Rows are stacked top to bottom: the dismiss strip, the 可用/可买 row, then the price and
            // quantity edits.
            layoutAll.addView(layoutWtDismiss);
            layoutAll.addView(layoutWtBottom);
            layoutAll.addView(layoutWtTop);
            layoutAll.setBackgroundColor(Color.TRANSPARENT);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(layoutAll);
            InitCtrlInfo();
            ResetJyData();

            // Quick mode loads a preset code only when the controller exists. DistinguishGpLx runs
            // first, then the three-argument SetCodeInfo with rzrq flag -1.
            if (mJyGgWtView4Ctroller != null && !TextUtils.isEmpty(mstrZqdm)) {
                DistinguishGpLx(mstrZqdm);
                SetCodeInfo(mstrZqdm, -1, mSetCode);
            }

        } else {

            LinearLayout layoutH = new LinearLayout(context);
            layoutH.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            // Row with the code and name. A tap anywhere on it calls ShowViewDialog with mbIsBuy
            // and mQzQrFlag.
            LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    nCtrlHeight);
            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            mEditGpdm = new tdxZdyTextView(mContext);
            mEditGpdm.setText(mstrZqdm);
            mEditGpdm.setTextAlign(257);
            mEditGpdm.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mEditGpdm.setId(ID_EDITWTDM);
            mEditGpdm.SetCommboxFlag(true);
            mEditGpdm.setTextSize(nTxtSize);
            mEditGpdm.setHint(TOAST_GPDM);
            mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
            mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));
            mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

            mTextGpmc = new tdxZdyTextView(mContext);
            mTextGpmc.setTextAlign(272);
            mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mTextGpmc.setTextSize(nTxtSize);
            mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
            mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);
            mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    ShowViewDialog(mbIsBuy, mQzQrFlag);

                }
            });
            mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_buy"));
            } else {
                mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"));
            }
            layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);

            layoutLeft.addView(layoutH, LP_childlayout);

            tdxLabel LabelBjfs = new tdxLabel(context, this);
            LabelBjfs.SetLabelText("报价方式:");
            LabelBjfs.setLabelWidth(0);
            LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

            mCommBjfs = new tdxZdyTextView(context);
            mCommBjfs.setId(1);
            mCommBjfs.setTextSize(nTxtSize);
            mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);

            if (mbIsBuy == 0) {
                mCommBjfs.SetCommBoxBkg("commbox_buy", "commbox_buy");

            } else {
                mCommBjfs.SetCommBoxBkg("commbox_sell", "commbox_sell");
            }

            // Clicks on the quote-mode box go to the controller's onViewClick; nothing happens if
            // the controller is null.
            mCommBjfs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mJyGgWtView4Ctroller != null) {
                        mJyGgWtView4Ctroller.onViewClick(v);
                    }
                }
            });
            mCommBjfs.setTextAlign(4352);
            layoutH.addView(mCommBjfs, LP_BtnR);
            layoutH.setBackgroundColor(nBackColor);

            int nTextWidth = (int) (tdxAppFuncs.getInstance().GetLabelWidth() * 0.0f);

            mEditWtJg = new tdxAdjustEdit(context,this,mHandler,4);

            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(nTxtSize);
            mEditWtJg.SetTdxType(3);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.SetCurShowKeyBoardType(4);
            mEditWtJg.setGravity(Gravity.CENTER);
            mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(true);
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
                mEditWtJg.ResetEditPic("adjusteditbox_buy","adjusteditbox_buy");
            } else {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
                mEditWtJg.ResetEditPic("adjusteditbox_sell","adjusteditbox_sell");
            }

            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

            // Strip at half control height, between the price and quantity edits. SetCodeInfo
            // replaces its content for each mode.
            mJyWtGgInfoLayout = new LinearLayout(context);
            LinearLayout.LayoutParams Lp_JyWtGgInfo = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3, nCtrlHeight / 2);
            Lp_JyWtGgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            mJyWtGgInfoLayout.setLayoutParams(Lp_JyWtGgInfo);

            mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, 3, false);
            LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
                    .GetWidth()
                    * 2/3, nCtrlHeight/2);
            mJyWtGgInfoLayout.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
            layoutLeft.addView(mJyWtGgInfoLayout);

            tdxLabel mLabelAWtsl = new tdxLabel(context, this);
            mLabelAWtsl.setLabelWidth(nTextWidth);

            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
                mEditAWtSl.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
            } else {
                mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
                mEditAWtSl.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");
            }

            layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            tdxButton btnComm = new tdxButton(context);
            btnComm.SetResName("btn_commbox", "btn_commbox");
            btnComm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            RelativeLayout layoutSl = new RelativeLayout(context);
            int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());
            int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate()) / 2;
            new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
            new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - nWtslWidth - nBtnWidth
                    - tdxAppFuncs.getInstance().GetMarginLeft() * 2, nCtrlHeight);
            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);

            // Gate in front of submission. A locked form shows a toast and an empty code shows a
            // message box. Otherwise ClickEnter validates the input and opens the confirmation.
            mBtnOkBig = new tdxButton(mContext);
            mBtnOkBig.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!mbLockJy) {
                        if (mstrZqdm != null && !mstrZqdm.isEmpty()) {
                            ClickEnter();
                        } else {
                            tdxMessageBox("请挑选股票后再进行交易操作.");
                        }
                    } else {
                        ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
                    }
                }
            });
            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
            if (mbIsBuy == 1) {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            } else {
                mBtnOkBig.SetResName("textbutton", "textbutton");
            }

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (55 * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("购买力");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setLayoutParams(LP_Txt);
            mTxtKy.setTextColor(Color.rgb(64, 118, 184));
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(nLabelTxtColor);
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextColor(Color.rgb(64, 118, 184));
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            // Half-height row with the 可买 pair; buys also get the 购买力 pair, so sells show only the
            // first.
            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));
            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);
            if (mbIsBuy == 0) {
                LayoutSec.addView(LayoutKy);
            }
            layoutLeft.addView(LayoutSec);

            if (mCwViewFlag == 1) {
                layoutLeft.addView(InitCwView((int) (nCtrlHeight * 1.1), mbIsBuy));
            }

            layoutLeft.addView(mBtnOkBig, LP_btn);

            LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT);

            LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
            layoutLeft.setLayoutParams(LP_Left);

            // The form's top half holds the 2/3-width left column and the InitXxpkView panel.
            // Below it come the notice row, when it was added, and the guide view.
            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, (int) (WtViewHeight * 0.5));
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(layoutLeft);

            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
            layoutWtTop.addView(InitXxpkView(), LP_xxpk);

            layoutAll.addView(layoutWtTop);

            LinearLayout.LayoutParams Lp_HqToastItem = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight * 0.7));
            mEditOutimeHq = new tdxZdyTextView(mContext);
            mEditOutimeHq.setText("延时行情不提供报价,登录实时账号(有权限)可查看");
            mEditOutimeHq.setTextAlign(4352);
            mEditOutimeHq.SetCommboxFlag(true);
            mEditOutimeHq.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize() * 0.7));
            mEditOutimeHq.setTextColor(Color.RED);
            if (!tdxAppFuncs.getInstance().IsSSGGLogin()) {
                layoutAll.addView(mEditOutimeHq, Lp_HqToastItem);
            }

            RelativeLayout layoutWtBottom = new RelativeLayout(context);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            setFuncAndName(mQzQrFlag);

            View theView = InitGuideView();
            if (theView != null) {
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView, LP_GuideView);

            }
            layoutAll.addView(layoutWtBottom);
            // Discards whatever the base put into the layout and keeps only this form.
            layout.removeAllViews();
            layout.addView(layoutAll);
            layout.removeView(mLayoutBottom);

            InitCtrlInfo();
            ResetJyData();

            mLayout = layout;

            // A code delivered by the bundle is loaded at once with SetCodeInfoOneness, passing
            // rzrq flag -1 and mSetCode.
            if (!TextUtils.isEmpty(mstrZqdm)) {
                SetCodeInfoOneness(mstrZqdm, -1, mSetCode);
            }
        }

        return layout;
    }

    /**
     * Handles control events. A click on the info strip fills the price in quick mode. Price edits
     * adjust the step and re-request the maximum quantity. Dialog confirmations submit the order.
     * The four warehouse keys fill the quantity with all, 1/2, 1/3 or 1/4 of mZdkmsl in steps of
     * mXsdw. Messages reach the base onNotify except on two early returns of 0.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK: {
                // Outside quick mode this event is consumed and returns 0 without reaching the
                // base.
                if (!mQuickJwFlag) {
                    return 0;
                }

                String szQuickZtJg = param.getParamByNo(0);

                if (mEditWtJg != null) {
                    mEditWtJg.setText(szQuickZtJg);
                }

                break;
            }
            case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED: {
                if (param == null)
                    break;
                if (mJyGgWtView4Ctroller == null) {
                    break;
                }
                String szID = param.getParamByNo(0);
                String szWtJg = param.getParamByNo(1);

                // A parse failure leaves nID at -1 or fWtJg at 0. Either value fails every price
                // test below, so an unparsable price does nothing even when its id was read.
                if (szID != null && szWtJg != null && szID.length() != 0 && szWtJg.length() != 0) {
                    int nID = -1;
                    float fWtJg = 0.0f;
                    try {
                        nID = Integer.valueOf(szID);
                        fWtJg = Float.parseFloat(szWtJg);
                    } catch (Exception e1) {
                    }

                    if (nID == ID_EDITWTJG) {
                        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
                            if (mstrZqdm != null && mstrZqdm.length() > 0) {
                                if (0.01f < fWtJg) {
                                    if (mEditWtJg != null) {
                                        // The string CalcGgWtjg returns for the typed price
                                        // becomes the adjust step. Re-parsing it normalizes the
                                        // text, so "0.010" becomes "0.01". A null, empty or
                                        // unparsable result leaves the step unchanged.
                                        String wtjg = CalcGgWtjg(szWtJg);
                                        if (wtjg != null && !wtjg.isEmpty()) {
                                            try {
                                                float fNum = Float.parseFloat(wtjg);
                                                mEditWtJg.SetAdjustButtonData("" + fNum);
                                            } catch (Exception e) {
                                            }
                                        }

                                    }
                                }
                            }
                        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
                            // Without a server step, the ONE_MGJY step follows the typed price.
                            // Example: 0.5 gives 4 decimals and step "0.0001"; 12.3 gives 2
                            // decimals and step "0.01".
                            if (fWtJg >= 0.0001f && !mLockZxbdjw) {
                                if (fWtJg < 1f) {
                                    mEditWtJg.SetFloatWs(4);
                                    mZxbdjg = 0.0001f;
                                    if (mEditWtJg != null) {
                                        mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));
                                    }
                                } else {
                                    mEditWtJg.SetFloatWs(2);
                                    mZxbdjg = 0.01f;
                                    if (mEditWtJg != null) {
                                        mEditWtJg.SetAdjustButtonData(String.format("%.2f", mZxbdjg));
                                    }
                                }
                            }
                        }
                    }

                    // Only a buy recomputes the maximum quantity after a price change.
                    if (mbIsBuy == 0 && nID == ID_EDITWTJG && 0.01f < fWtJg) {
                        // Text equal to strNowP was written by a 1124 reply, which already sent
                        // its own quantity request, so a second one is skipped. A null strNowP
                        // also stops here.
                        if (strNowP == null || strNowP.equals(szWtJg)) {
                            break;
                        }
                        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
                            mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, mKyzj, "" + fWtJg, mTdxMmbz);
                        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("1223", "USA");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // ONE_MGJY adds JSON {"1223":"USA"} together with explicit -1 and 0
                            // arguments.
                            mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, mKyzj, "" + fWtJg, mTdxMmbz, -1, 0, object.toString());
                        }
                    }
                }

                break;
            }
            case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK: {
                if (param == null)
                    break;

                String szID = param.getParamByNo(0);
                String DialogId = param.getParamByNo(1);
                int nID;
                try {
                    nID = Integer.valueOf(szID);
                } catch (Exception e) {
                    break;
                }
                // The adjust-button event carries the new step text as its second parameter. It is
                // applied only while a code is loaded; an unparsable id ends handling early.
                if (nID == ID_EDITWTJG) {
                    if (mstrZqdm != null && mstrZqdm.length() > 0) {
                        if (mEditWtJg != null) {
                            mEditWtJg.SetAdjustButtonData("" + DialogId);
                        }
                    }
                }

                break;
            }
            case HandleMessage.TDXMSG_DIALGO_CLICK: {
                if (param == null)
                    break;

                // Both parameters must be integer text. Only DoFlag 1 acts; other values fall
                // through to the base.
                int DialogId1 = Integer.valueOf(param.getParamByNo(0));
                int DoFlag1 = Integer.valueOf(param.getParamByNo(1));
                if (DoFlag1 == 1) {
                    switch (DialogId1) {
                        // Confirmation of the box raised in case 8194 sends the order with an
                        // empty zjmm.
                        case ENTER_BTN_OK_ED:
                            OnGgWtjy("");
                            break;
                        case 8194:
                            // 孖展账户且需做额度提示时,买入前先判定资金
                            if (theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1 && (isNotUseZZED_HKJYMR == 0)) {
                                if (mbIsBuy == 0) {
                                    try {
                                        if (null != mEditWtJg && null != mEditAWtSl) {
                                            String wtjg = mEditWtJg.getText().toString().trim();// 委托价格
                                            String wtsl = mEditAWtSl.getText().toString().trim();// 委托数量
                                            if (mWtTdxBjfs.mBjfsNo == 1) {
                                                wtjg = "1.00";
                                            }
                                            // Quote mode 1 checks with price 1.00, the price the
                                            // order would carry. Example: 4000 * 2.5 = 10000, with
                                            // kyzj 15000 and kqzj 8000, lies between the two, so
                                            // the box opens and submission waits for
                                            // ENTER_BTN_OK_ED. An amount of 16000 or 7000 falls
                                            // through to OnGgWtjy.
                                            double jg = Double.parseDouble(wtjg);
                                            Float sl = Float.parseFloat(wtsl);
                                            // An empty mKyzj falls back to mstrKyzj. If the chosen
                                            // text, the price or the quantity does not parse, the
                                            // catch shows a toast and nothing is submitted.
                                            Float kyzj = Float.parseFloat(!TextUtils.isEmpty(mKyzj) ? mKyzj : mstrKyzj);
                                            Float kqzj = 0f;
                                            if (null != mKqzj && mKqzj.length() > 0)
                                                kqzj = Float.parseFloat(mKqzj);

                                            // 委托金额超出现金但在可用范围内时,先弹询问框,用户确认后才提交下单
                                            if ((sl * jg < kyzj) && (sl * jg > kqzj)) {
                                                tdxMessageBox(ENTER_BTN_OK_ED, "提示",
                                                        "现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息,是否继续",
                                                        "确认", "取消");
                                                // This break leaves the dialog switch, so no order
                                                // is sent until the box is confirmed.
                                                break;
                                            }
                                        } else {
                                            tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
                                            // Missing edits end handling with 0, without calling
                                            // the base.
                                            return 0;
                                        }
                                    } catch (Exception e) {// 委托价格或数量无法转换
                                        tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
                                        break;
                                    }
                                } else {
                                    OnGgWtjy("");
                                    break;
                                }
                            }
                            // Reached for non-margin accounts, when isNotUseZZED_HKJYMR is not 0,
                            // and when a margin buy amount lies outside the prompt range.
                            OnGgWtjy("");
                            break;
                        default:
                            break;
                    }
                }

                break;
            }

            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE: {
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;
                }
                double nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl);
                } catch (Exception e1) {
                }
                // Fills the whole of mZdkmsl, rounded down to a multiple of mXsdw. Example: "2350"
                // with mXsdw 100 gives 23 units, so 2300.
                int nKmslUnits = (int)(nKmsl / mXsdw);
                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + mXsdw * nKmslUnits);
                }
                break;
            }

            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE: {
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;
                }
                try {
                    double nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null) {
                        // Half of the limit in multiples of mXsdw, rounded up unless that exceeds
                        // the limit. Example: 2350 gives ceil(11.75) = 12, so 1200. A limit of 150
                        // gives 100. A limit of 50 rounds up to 100, which exceeds it, so floor
                        // gives 0.
                        int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 2) * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 2) * mXsdw);
                        if (topKmsl <= nKmsl) {
                            mEditAWtSl.setText("" + topKmsl);
                        } else {
                            mEditAWtSl.setText("" + bottomKmsl);
                        }

                    }
                } catch (Exception e) {
                }

                break;
            }
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE: {

                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;

                }
                try {

                    double nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null) {

                        // Same rule with a third. Example: 2350 gives ceil(7.83) = 8, so 800.
                        // Parse failures leave the quantity unchanged.
                        int topKmsl = (int) (Math.ceil( nKmsl / mXsdw / 3) * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 3) * mXsdw);
                        if (topKmsl <= nKmsl) {
                            mEditAWtSl.setText("" +  topKmsl);
                        } else {
                            mEditAWtSl.setText("" + bottomKmsl);
                        }

                    }
                } catch (Exception e) {
                }

                break;
            }
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: {
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;
                }
                try {

                    double nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null) {

                        // Same rule with a quarter. Example: 2350 gives ceil(5.875) = 6, so 600. A
                        // limit of 80 rounds up to 100, which exceeds it, so 0 is filled.
                        int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 4) * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 4) * mXsdw);
                        if (topKmsl <= nKmsl) {
                            mEditAWtSl.setText("" +  topKmsl);
                        } else {
                            mEditAWtSl.setText("" +  bottomKmsl);
                        }

                    }
                } catch (Exception e) {
                }
                break;
            }

            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    private void OnKeyInput() {
        if (!mbLockJy) {
            ClickEnter();
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
    }

    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
    }

    /**
     * Submits directly through OnGgWtjy with an empty zjmm, or only toasts while mbLockJy is set.
     * The base is called afterwards in both cases.
     */
    @Override
    public void onQuickWtjyOK(boolean showFxtsToast) {
        if (!mbLockJy) {
            OnGgWtjy("");
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
        super.onQuickWtjyOK(showFxtsToast);
    }

    /**
     * Reads the side, code, set code and name. "ZQCODE" is used when "zqdm" is missing or empty,
     * and a missing "mmflag" reads as 0 (buy). This must run before InitView, which builds its
     * layout from "sdjy" and loads the code stored here.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            mSetCode = data.getInt("ZQSETCODE", -1);
            mstrZqmc = data.getString("ZQNAME");
            if (mstrZqdm == null || mstrZqdm.isEmpty()){
                mstrZqdm = data.getString("ZQCODE");
            }
            mQuickJwFlag = data.getBoolean("sdjy", false);
        }
    }

    /**
     * Info type 1 returns the current code; other types are answered by the base.
     */
    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String mstrZqdm;
        switch (nInfoType) {
            case 1:
                mstrZqdm = this.mstrZqdm;
                break;
            default:
                mstrZqdm = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return mstrZqdm;
    }

    /**
     * A non-empty price picked in the side panel replaces the price edit text, except in quote
     * mode 1. The base receives the price either way.
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        if (this.mEditWtJg != null) {
            if (price != null && price.length() > 0) {
                if (mWtTdxBjfs != null && mWtTdxBjfs.mBjfsNo != 1) {
                    this.mEditWtJg.setText(price);
                }
            }
        }
        super.SetFromXxpkPrice(price);
    }

    /**
     * Handles ONE_MGJY replies. zqxx_1124 fills the name, mKyzj, quantity step, price step and
     * price, then sends ReqJskms110 with "USA" JSON for buys or the 1114 query for sells.
     * gfcx_1114 and jskms_110 fill mTxtKm. mgwt_202 reports the order. FLAG_RECEWT unlocks the
     * form. It returns 0, except for the early 1 in jskms_110, and never calls the base
     * SetViewInfo.
     */
    private int SetMgViewInfo(String strType, JIXCommon theJIXComm) {
        if ((strType.equals("zqxx_1124"))) {
            theJIXComm.MoveToFirst();

            // Item 350 is used unless it is empty or below 0.0001; in that case item 301 is used.
            String strKyzj = theJIXComm.GetItemValueFromID(350);
            if (strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }

            String strName = theJIXComm.GetItemValueFromID(141);
            String strWtjg = theJIXComm.GetItemValueFromID(145);

            mstrZqmc = strName;
            if (mTextGpmc != null) {
                mTextGpmc.setText(strName);
            }

            // Quick mode skips both the callback message and the page switch. Outside quick mode,
            // the callback is sent only when IsSSMGLogin is true.
            if (!mQuickJwFlag) {
                if (tdxAppFuncs.getInstance().IsSSMGLogin()) {
                    SendCallBackMsg(mstrZqdm, mstrZqmc, mSetCode + "");
                }
                SetCurPange(1);
            }

            if (strWtjg == null || strWtjg.isEmpty()) {
                strWtjg = "0.0000";
            }

            String msgs = theJIXComm.GetItemValueFromID(187);

            // A non-zero item 187 becomes the quantity adjust step and mMrsl, and switches the
            // price edit out of GG mode. "0" or an empty value leaves mMrsl unchanged.
            if (msgs != null && msgs.length() != 0) {
                if (!msgs.equals("0")) {
                    mEditWtJg.SetUseGgMode(false);
                    mEditAWtSl.SetAdjustButtonData(msgs);
                    mMrsl = Integer.valueOf(msgs);
                }
            }

            if (mEditAWtSl != null) {
                mEditAWtSl.SetIntStep(mMrsl);
            }

            if (mbIsBuy == 0) {

                if (strKyzj == null || strKyzj.length() == 0) {
                    strKyzj = "0";
                }
                mKyzj = strKyzj;
                if (mTxtKy != null) {
                    mTxtKy.setText(strKyzj);
                }
            }

            String buyBdjg = theJIXComm.GetItemValueFromID(226);
            String sellBdjg = theJIXComm.GetItemValueFromID(227);
            if (mbIsBuy == 0) {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
            } else {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);
            }
            // Without a server step, decimals and step follow the reply price. Below 1 gives 4
            // decimals and 0.0001; otherwise 2 decimals and 0.01. mLockZxbdjw stays false, so
            // later typing can still switch them.
            if (mZxbdjg < 0.0001f) {
                mLockZxbdjw = false;
                mZxbdjg = 0.01f;
                if (tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1f) {
                    mEditWtJg.SetFloatWs(4);// 设置有效位数
                    mZxbdjg = 0.0001f;
                    if (mEditWtJg != null) {
                        mEditWtJg.SetAdjustButtonTxtSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.4));
                        mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));
                    }
                } else {
                    mEditWtJg.SetFloatWs(2);// 设置有效位数
                    if (mEditWtJg != null) {
                        mEditWtJg.SetAdjustButtonTxtSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.5));
                        mEditWtJg.SetAdjustButtonData("" + String.format("%.2f", mZxbdjg));
                    }
                }
            } else {
                // A server step fixes the step and takes the decimals from its printed text.
                // Example: 0.005f prints as "0.005", which gives 3 decimals.
                mLockZxbdjw = true;

                String mBdjw=  mZxbdjg + "";
                if(mBdjw != null ){
                    String[] splitArray = mBdjw.split("\\.");
                    if(splitArray.length > 1 ){
                        String dotValue = splitArray[1];
                        if(dotValue != null){
                            mEditWtJg.SetFloatWs(dotValue.length());// 设置有效位数
                        }
                    }
                }

                mEditWtJg.SetFloatStep(mZxbdjg);
                if (mEditWtJg != null) {
                    mEditWtJg.SetAdjustButtonData(mZxbdjg + "");
                }
            }

            // strNowP is stored before the edit text is set, so the change event sees equal text
            // and skips its own 110 request. The request below then runs explicitly.
            strNowP = strWtjg;
            if (mEditWtJg != null) {
                mEditWtJg.setText(strWtjg);
            }

            if (mbIsBuy == 0) {
                JSONObject object = new JSONObject();
                try {
                    object.put("1223", "USA");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, strKyzj, strWtjg, mTdxMmbz, -1, 0, object.toString());
            } else {
                mJyGgWtView4Ctroller.ReqJsCx(1114, "gfcx_1114", new JSONObject());
            }
        }

        // Scans rows 1..nNum for the current code and shows its item 201, an empty value as "0".
        // With no matching row, mTxtKm and mZdkmsl keep their values.
        if ((strType.equals("gfcx_1114"))) {
            int i = 0;
            String szSl;
            int nNum = theJIXComm.GetTotalReturn();

            theJIXComm.MoveToFirst();
            for (i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                szSl = theJIXComm.GetItemValueFromID(201);

                if (mstrZqdm.equals(szDm)) {
                    if (szSl == null || szSl.length() == 0) {
                        mTxtKm.setText("0");
                        break;
                    }
                    mTxtKm.setText(szSl);
                    mZdkmsl = szSl;
                    break;
                }
            }
        }

        if ((strType.equals("jskms_110"))) {
            theJIXComm.MoveToFirst();
            String strKmsl = theJIXComm.GetItemValueFromID(201);

            try {
                // A server quantity of at least 1 is used as given; otherwise the locally computed
                // number is shown.
                if (strKmsl != null && strKmsl.length() != 0 && tdxTransfersDataTypeUtil.GetParseInt(strKmsl) >= 1) {
                    mZdkmsl = strKmsl;
                    mTxtKm.setText(strKmsl + "");
                } else if (strNowP == null && strNowP.length() <= 0) {
                    mTxtKm.setText("0");
                } else {
                    try {
                        if (tdxTransfersDataTypeUtil.GetParseDouble(strNowP) < 0.0001) {
                            mTxtKm.setText("0");
                            return 1;
                        }
                        // Local estimate: the integer division of GetParseInt(mKyzj) by
                        // GetParseInt(strNowP), with no rounding to mXsdw. Any exception shows 0.
                        int nKmgs =  tdxTransfersDataTypeUtil.GetParseInt(mKyzj) / tdxTransfersDataTypeUtil.GetParseInt(strNowP);
                        mZdkmsl = nKmgs + "";
                        mTxtKm.setText(nKmgs + "");
                    } catch (Exception e2) {
                        mTxtKm.setText("0");
                    }
                }
            } catch (Exception e) {
                mTxtKm.setText("0");
            }

        }

        // An empty item 149 produces the submitted message quoting item 146. Otherwise item 149 is
        // shown as it is.
        if ((strType.equals("mgwt_202"))) {
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh, true);
                } else {
                    tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
                }
            } else {
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(strRetInfo, true);
                } else {
                    tdxMessageBox(strRetInfo);
                }
            }

            // With config GPWTCLEANDATA set to 1, CleanViewData also empties mstrZqdm, so
            // AfterWtJy then finds no code and sends no request.
            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                CleanViewData();
            }

            AfterWtJy();
        }

        // FLAG_RECEWT ends the order cycle: mbLockJy is cleared and the waiting dialog is
        // dismissed.
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;

            DismissJywtDialog();
        }

        return 0;
    }

    /**
     * Handles replies for ONE_BGJY, ONE_HGTJY and ONE_SGTJY. sccx_102 loads the name and mScInfo2,
     * sets decimals, steps and the two GetTPPrice values, and sends the mode's 1124 request.
     * zqxx_1124 fills mstrKyzj and the price, then calls SendReq110 for buys or the 1114 query for
     * sells. gfcx_1114 and jskms_110 fill mTxtKm, and gpwt_202 reports the result. sccx_102
     * returns 1, every other branch returns 0, and the base is never called.
     */
    private int SetBgAndHgtViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType.equals("sccx_102")) {
            theJIXComm.MoveToFirst();
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            int nScflag = theJIXComm.GetItemLongValueFromID(100);
            String strNow = theJIXComm.GetItemValueFromID(949);
            String strClose = theJIXComm.GetItemValueFromID(946);
            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }

            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            mJyGgWtView4Ctroller.SetListCurGGBjfs(mstrZqdm);

            if (!mQuickJwFlag) {
                SendCallBackMsg(mstrZqdm, mstrZqmc, mSetCode + "");
                SetCurPange(1);
            }

            String szJsonParam = mJyGgWtView4Ctroller.GetScinfo2(mstrZqmc, mstrZqdm, nScflag);

            // Without GetScinfo2 JSON, the settings come from the 102 reply. Decimals are the
            // digits after the dot in item 226, so "0.001" gives 3, and a value with no dot gives
            // 2. The unit text is "张" when item 958 is 0 or more, otherwise "股".
            if (szJsonParam == null || szJsonParam != null && szJsonParam.length() <= 0) {
                ToastTs("股票信息查询异常,谨慎交易!");
                mScInfo2.mZhlb = theJIXComm.GetItemLongValueFromID(125);
                String szBuyZxbdJw = theJIXComm.GetItemValueFromID(226);
                szBuyZxbdJw = theJIXComm.GetItemValueFromID(226);
                int nXsw = 2;
                if (szBuyZxbdJw.contains(".")) {
                    nXsw = szBuyZxbdJw.split("\\.", -1)[1].length();
                }
                mScInfo2.mXs = nXsw;
                mScInfo2.mGzbz = theJIXComm.GetItemLongValueFromID(958);
                mScInfo2.mBz = theJIXComm.GetItemLongValueFromID(132);
                mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);

                if (mScInfo2 != null && mScInfo2.mGzbz >= 0) {
                    mScInfo2.mstrJldw = "张";
                } else {
                    mScInfo2.mstrJldw = "股";
                }
                mScInfo2.SetIsValidate(true);
            } else {

                mScInfo2.LoadScInfo2(szJsonParam);
                // The quantity step comes from item 187 even when the JSON supplied everything
                // else.
                mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
            }
            // Only valid settings set the steps, send the 1124 request and fill the strip. The
            // price step is "0.001" for 3 decimals and "0.01" otherwise.
            if (mScInfo2.isValidate()) {
                mszZtjg = mJyGgWtView4Ctroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, mScInfo2.mXs);
                mszDtjg = mJyGgWtView4Ctroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, mScInfo2.mXs);
                if (mEditAWtSl != null) {
                    mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
                    mEditWtJg.SetUseGgMode(false);
                    mEditWtJg.SetFloatWs(mScInfo2.mXs);
                    String mFloatWs = "0.01";
                    if (mScInfo2.mXs == 3) {
                        mFloatWs = "0.001";
                    }
                    mEditWtJg.SetAdjustButtonTxtSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.5));
                    mEditWtJg.SetAdjustButtonData(mFloatWs);
                    mEditAWtSl.SetAdjustButtonData(mScInfo2.mXsdw + "");

                    // ONE_BGJY sends no extra JSON. ONE_HGTJY and ONE_SGTJY add "1223" with "HGT"
                    // or "SGT" and pass the same text as a separate argument.
                    if (mViewIdFlag != null && mViewIdFlag.equals("ONE_BGJY")) {
                        mJyGgWtView4Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "", 0);
                    } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_HGTJY")) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("1223", "HGT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJyGgWtView4Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "HGT", 0, object.toString());
                    } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_SGTJY")) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("1223", "SGT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJyGgWtView4Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "SGT", 0, object.toString());
                    }
                    mJyWtGgInfo2.SetDt(mszDtjg);
                    mJyWtGgInfo2.SetZt(mszZtjg);
                    mJyWtGgInfo2.SetZf(strNow, strClose, mScInfo2.mXs);
                }
            }

            mEditWtJg.SetFloatWs(mScInfo2.mXs);
            return 1;
        } else if (strType.equals("zqxx_1124")) {
            theJIXComm.MoveToFirst();

            String strKyzj = theJIXComm.GetItemValueFromID(350);
            // Item 350 is used unless it is empty or below 0.0001; in that case item 301 is used.
            if (strKyzj == null || strKyzj.isEmpty() || Double.parseDouble(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }

            String kqzj = theJIXComm.GetItemValueFromID(302);
            mKqzj = kqzj;

            String strWtjg = theJIXComm.GetItemValueFromID(145);

            if (mTxtKy != null) {
                mTxtKy.setText(strKyzj);
            }

            mstrKyzj = strKyzj;
            if (strWtjg == null || strWtjg.length() == 0) {
                strWtjg = "0.0000";
            }
            // A price below 0.0001, or one that does not parse, becomes "0.0000" before it goes
            // into strNowP and the edit.
            try {
                if (Float.parseFloat(strWtjg) < 0.0001f) {
                    strWtjg = "0.0000";
                }
                strNowP = strWtjg;
            } catch (Exception e) {
                strNowP = "0.0000";
            }
            mEditWtJg.setText(strNowP);

            String msgs = theJIXComm.GetItemValueFromID(187);
            mstrMsgs = msgs;
            // Buys request the maximum quantity through SendReq110 at strNowP. Sells send the 1114
            // query with null JSON.
            if (mbIsBuy == 0) {
                SendReq110(strNowP);
            } else {
                mJyGgWtView4Ctroller.ReqJsCx(1114, "gfcx_1114", null);
            }
        } else if (strType.equals("gfcx_1114")) {
            int i = 0;
            String szSl;
            int nNum = theJIXComm.GetTotalReturn();

            theJIXComm.MoveToFirst();
            for (i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                // When GetCurQsID() returns 65 the quantity comes from item 5547; otherwise it
                // comes from item 201.
                if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65) {
                    szSl = theJIXComm.GetItemValueFromID(5547);
                } else {
                    szSl = theJIXComm.GetItemValueFromID(201);
                }

                if (mstrZqdm.equals(szDm)) {
                    if (szSl.length() == 0) {
                        mTxtKm.setText("0");
                        mZdkmsl = "0";
                        break;
                    }
                    mTxtKm.setText(szSl);
                    mZdkmsl = szSl;
                    break;

                }
            }

        } else if (strType.equals("jskms_110")) {
            theJIXComm.MoveToFirst();
            String strKmsl = theJIXComm.GetItemValueFromID(201);

            // On this path the reply value is used as it is; an empty value shows as "0" and no
            // local estimate is made.
            if (strKmsl == null || strKmsl.length() == 0) {
                strKmsl = "0";
            }

            mTxtKm.setText(strKmsl);
            mZdkmsl = strKmsl;
        } else if ((strType.equals("gpwt_202"))) {
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh, true);
                } else {
                    tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
                }
            } else {
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(strRetInfo, true);
                } else {
                    tdxMessageBox(strRetInfo);
                }
            }

            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                CleanViewData();
            }

            AfterWtJy();
        }

        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;

            DismissJywtDialog();
        }

        return 0;
    }

    /**
     * Routes replies by mode. ONE_MGJY and the three ONE_BGJY-style modes go to their own
     * handlers, which return without calling the base. ONE_GGJY, or an unset flag, runs the code
     * below, which usually ends in the base SetViewInfo.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
            return SetMgViewInfo(strType, theJIXComm);
        } else if (mViewIdFlag != null
                && (mViewIdFlag.equals("ONE_BGJY") || mViewIdFlag.equals("ONE_HGTJY") || mViewIdFlag.equals("ONE_SGTJY"))) {
            return SetBgAndHgtViewInfo(strType, theJIXComm);
        }

        // sccx_102 shows the name and code, passes the code to SetListCurGGBjfs, fills the strip
        // outside quick mode, and requests 1124 with an empty extra string.
        if (strType.equals("sccx_102")) {
            theJIXComm.MoveToFirst();
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            theJIXComm.GetItemLongValueFromID(100);
            String strNow = theJIXComm.GetItemValueFromID(949);
            String strClose = theJIXComm.GetItemValueFromID(946);
            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }

            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            mJyGgWtView4Ctroller.SetListCurGGBjfs(mstrZqdm);

            // Outside quick mode the page is switched and the strip gets strNow and strClose with
            // 3 decimals. The callback message is sent only when IsSSGGLogin is true.
            if (!mQuickJwFlag) {
                if (tdxAppFuncs.getInstance().IsSSGGLogin()) {
                    SendCallBackMsg(mstrZqdm, mstrZqmc, mSetCode + "");
                }
                SetCurPange(1);
                mJyWtGgInfo2.SetZf(strNow, strClose, 3);
                mJyWtGgInfo2.SetHl("");
            }

            mJyGgWtView4Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "");
        }

        if ((strType.equals("zqxx_1124"))) {
            theJIXComm.MoveToFirst();

            String strKyzj = theJIXComm.GetItemValueFromID(350);
            if (strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            String kqzj = theJIXComm.GetItemValueFromID(302);
            mKqzj = kqzj;
            String strWtjg = theJIXComm.GetItemValueFromID(145);

            if (strWtjg == null || strWtjg.length() == 0) {
                strWtjg = "0.0000";
            }
            try {
                strNowP = Float.parseFloat(strWtjg) < 0.0001f ? "0.0000" : strWtjg;
            } catch (Exception e) {
                strNowP = "0.0000";
            }
            // In quote mode 1 the price edit keeps what ResetJyData put there. Every other mode
            // shows strNowP.
            if (mWtTdxBjfs != null && mWtTdxBjfs.mBjfsNo != 1) {
                mEditWtJg.setText(strNowP);
            }
            if (mEditWtJg != null) {
                // A CalcGgWtjg step above 0.01 replaces the adjust step; a smaller result keeps
                // the current step.
                if (Float.parseFloat(CalcGgWtjg(strWtjg)) > 0.01) {
                    mEditWtJg.SetAdjustButtonTxtSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.5));
                    mEditWtJg.SetAdjustButtonData(Float.parseFloat(CalcGgWtjg(strWtjg)) + "");
                }
            }

            String msgs = theJIXComm.GetItemValueFromID(187);
            // An empty item 187 defaults to "100". mXsdw takes its float value and mMrsl its
            // integer value, and a parse failure leaves the field being parsed, and any after it,
            // unchanged.
            if (msgs == null || msgs.isEmpty()) {
                msgs = "100";
            }
            mEditWtJg.SetUseGgMode(true);

            mEditAWtSl.SetAdjustButtonData(msgs);

            mstrMsgs = msgs;

            try {
                Float btszsl = Float.parseFloat(mstrMsgs);
                mXsdw = (int) btszsl.floatValue();
                mMrsl = Integer.valueOf(msgs);
            } catch (Exception e) {
            }

            // Only five-character codes go on to set the quantity step and mKyzj and to request
            // the maximum quantity.
            if (mstrZqdm.length() == 5) {
                if (mEditAWtSl != null) {
                    mEditAWtSl.SetIntStep(mMrsl);
                }
                if (mbIsBuy == 0) {
                    if (strKyzj == null || strKyzj.length() < 1) {
                        strKyzj = "0";
                    }
                    if (mTxtKy != null) {
                        mTxtKy.setText(strKyzj);
                    }

                    mKyzj = strKyzj;
                }
                String szNow = mEditWtJg.getText().toString().trim();

                if (mbIsBuy == 0) {
                    if (mWtTdxBjfs == null) {
                        tdxAppFuncs.getInstance().ToastTs("报价方式初始化错误.");
                        return 0;
                    }
                    // Quote mode 1 estimates at 1.00. The mode number and 0 are sent with the
                    // request.
                    if (mWtTdxBjfs.mBjfsNo == 1) {
                        szNow = "1.00";
                    }
                    mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, strKyzj, szNow, mTdxMmbz, mWtTdxBjfs.mBjfsNo, 0);
                } else {
                    mJyGgWtView4Ctroller.ReqJsCx(1114, "gfcx_1114", null);
                }
            }
        }

        if (strType.equals("gfcx_1114")) {
            int i = 0;
            String szSl;
            int nNum = theJIXComm.GetTotalReturn();

            theJIXComm.MoveToFirst();
            for (i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                // When GetCurQsID() returns 65 the quantity comes from item 5547; otherwise it
                // comes from item 201.
                if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65) {
                    szSl = theJIXComm.GetItemValueFromID(5547);
                } else {
                    szSl = theJIXComm.GetItemValueFromID(201);
                }
                if (mstrZqdm.equals(szDm)) {
                    // An empty quantity clears mZdkmsl, so a warehouse key then fills 0.
                    if (szSl == null || szSl.length() == 0) {
                        mZdkmsl = "";
                        mTxtKm.setText("0");
                        break;
                    }
                    mZdkmsl = szSl;
                    mTxtKm.setText("" + szSl);
                    break;

                }
            }
        }

        if ((strType.equals("jskms_110"))) {
            theJIXComm.MoveToFirst();
            String strKmsl = theJIXComm.GetItemValueFromID(201);

            try {
                // With no server quantity for a buy, it is estimated as
                // floor(funds/price/lot)*lot. Example: 10000/2.5 = 4000 with lot 500 gives 8 lots,
                // 4000. Otherwise the server value is used.
                if ((strKmsl == null || strKmsl.length() == 0 || Float.parseFloat(strKmsl) < 1) && mbIsBuy == 0) {
                    try {
                        if (Double.parseDouble(strNowP) < 0.0001) {
                            mZdkmsl = "0";
                            mTxtKm.setText("0");
                            return 1;
                        }
                        Double nKmgs = Double.valueOf(mKyzj) / Double.valueOf(strNowP);
                        Double nZdkm = nKmgs / Double.valueOf(mstrMsgs);

                        Double nZdkms = Math.floor(nZdkm) * Double.valueOf(mstrMsgs);
                        // mZdkmsl keeps the double text, for example "4000.0", while the field
                        // shows 4000. The warehouse keys parse either form.
                        mZdkmsl = nZdkms + "";
                        mTxtKm.setText(String.valueOf(nZdkms.longValue()));
                    } catch (Exception e2) {
                        mZdkmsl = "0";
                        mTxtKm.setText("0");
                    }
                } else {
                    mZdkmsl = strKmsl;
                    mTxtKm.setText(strKmsl + "");
                }
            } catch (Exception e) {
                mZdkmsl = "0";
                mTxtKm.setText("0");
            }

        }

        // Reports like the other paths, but outside quick mode a non-empty mWtxdPrompt follows the
        // message after a CRLF.
        if ((strType.equals("gpwt_202"))) {
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh, true);
                } else if(mWtxdPrompt!=null&&!mWtxdPrompt.isEmpty()){
                    tdxMessageBox("您的申请已提交，合同号是:" + strWtbh + "\r\n" + mWtxdPrompt);
                } else {
                    tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
                }
            } else {
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(strRetInfo, true);
                } else if(mWtxdPrompt!=null&&!mWtxdPrompt.isEmpty()){
                    tdxMessageBox(strRetInfo + "\r\n" + mWtxdPrompt);
                } else {
                    tdxMessageBox(strRetInfo);
                }
            }

            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                CleanViewData();
            }

            AfterWtJy();
        }

        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;

            DismissJywtDialog();
        }

        return super.SetViewInfo(strType, theJIXComm);

    }

    /**
     * Shows the submission result in the feedback dialog (with false) in quick mode, or in a
     * message box otherwise. The base receives the result afterwards.
     */
    @Override
    public void BtnWtSubmitBack(String szSendMark, String szResult) {
        if (mQuickJwFlag) {
            showQuickJySubmitFeekBackDialog(szResult, false);
        } else {
            tdxMessageBox(szResult);
        }
        super.BtnWtSubmitBack(szSendMark, szResult);
    }

    /**
     * Clears the inputs and sends ReqGghq102 again for the same code, so the 102 reply refreshes
     * the price and the limits. Nothing is sent when the code is empty or the controller is null.
     */
    public void AfterWtJy() {
        CleanCtrl();

        if (mJyGgWtView4Ctroller != null) {
            if (mstrZqdm != null && mstrZqdm.length() > 0) {
                mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm);
            }
        }
    }

    /**
     * Empties every input and label, then resets the code, name, strNowP, mstrMsgs and mZdkmsl
     * before letting the base clear its own state. Unlike CleanCtrl, it forgets the code.
     */
    @Override
    public void CleanViewData() {
        if (mEditWtJg != null) {
            mEditWtJg.setText("");
        }

        if (mEditAWtSl != null) {
            mEditAWtSl.setText("");
        }
        if (mEditGpdm != null) {
            mEditGpdm.setText("");
        }

        if (mTextGpmc != null) {
            mTextGpmc.setText("");
        }
        if (mTxtKm != null) {
            mTxtKm.setText("");
        }
        if (mTxtKy != null) {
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
     * Sets hints, the button text and the 可买/可卖 label for the side in mbIsBuy. Controls that were
     * not built are skipped.
     */
    public void InitCtrlInfo() {
        if (mbIsBuy == 0) {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("买入价");
            }
            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("买入量");
            }
            if (mBtnOkBig != null) {
                mBtnOkBig.setText("买入");
            }
            if (mLabelKm != null) {
                mLabelKm.setText("可买");
            }
        } else {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("卖出价");
            }
            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("卖出量");
            }
            if (mBtnOkBig != null) {
                mBtnOkBig.setText("卖出");
            }
            if (mLabelKm != null) {
                mLabelKm.setText("可卖");
            }
        }
    }

    /**
     * Submits with an empty zjmm, then calls the base.
     */
    @Override
    public void OnWtjy() {
        OnGgWtjy("");
        super.OnWtjy();
    }

    /**
     * Sends the order for the current mode. With ORDERZJMM 0 it shows the waiting dialog, sets
     * mbLockJy and sends. Otherwise, an empty zjmm with mNeedYzzmmFlag 0 opens the password dialog
     * and returns, and every other case sends zjmm along. The lock is set before the request, so a
     * repeated call returns at the top. A flag outside the five modes sends nothing.
     */
    @Override
    public void OnGgWtjy(String zjmm) {
        String szWtjg = mEditWtJg.getText().toString().trim();// 委托价格
        String szWtsl = mEditAWtSl.getText().toString().trim();// 委托数量

        String szEszjmm = zjmm;

        if (mbLockJy) {
            return;
        }

        tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
            // Only ONE_GGJY replaces the price with "1.00" in quote mode 1.
            if (mWtTdxBjfs.mBjfsNo == 1) {
                szWtjg = "1.00";
            }
            if (mIsOrderZjmm == 0) {
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
            } else {
                if (szEszjmm != null && szEszjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0) {
                    // 弹资金密码
                    ShowViewZjmmDialog();
                    return;
                }
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, szEszjmm);
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_BGJY")) {
            if (mIsOrderZjmm == 0) {
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "BG");
            } else {
                if (szEszjmm != null && szEszjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0) {
                    // 弹资金密码
                    ShowViewZjmmDialog();
                    return;
                }
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "BG", szEszjmm);
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_HGTJY")) {
            if (mIsOrderZjmm == 0) {
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "HGT");
            } else {
                if (szEszjmm != null && szEszjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0) {
                    // 弹资金密码
                    ShowViewZjmmDialog();
                    return;
                }
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "HGT", szEszjmm);
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_SGTJY")) {
            if (mIsOrderZjmm == 0) {
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "SGT");
            } else {
                if (szEszjmm != null && szEszjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0) {
                    // 弹资金密码
                    ShowViewZjmmDialog();
                    return;
                }
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "SGT", szEszjmm);
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
            if (mIsOrderZjmm == 0) {
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqMgwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
            } else {
                if (szEszjmm != null && szEszjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0) {
                    // 弹资金密码
                    ShowViewZjmmDialog();
                    return;
                }
                ShowJyWtDialog();
                mbLockJy = true;
                mJyGgWtView4Ctroller.ReqMgwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, szEszjmm);
            }
        }

    }

    /**
     * Shows the waiting dialog if it exists and is hidden. It always posts message 16 to
     * mJywtHandler 30 000 ms later.
     */
    private void ShowJyWtDialog() {
        if (mTdxJywtDialog != null) {
            if (mTdxJywtDialog.isShowing() == false) {
                mTdxJywtDialog.show();
            }
        }

        mJywtHandler.sendEmptyMessageDelayed(16, 30 * 1000);
    }

    private void ClickEnter() {
        ClickEnter(true);
    }

    /**
     * Validates the price and quantity and builds the text that ShowViewEditDialog shows with 取消
     * and 确认. The order itself is sent later, from the dialog result. Price checks are skipped in
     * quote mode 1. The quantity must parse as a positive int, so "100.5" and "0" are rejected.
     * showDialog false runs the checks only.
     */
    private void ClickEnter(boolean showDialog) {
        String szWtjg = mEditWtJg.getText().toString().trim();// 委托价格
        String szWtsl = mEditAWtSl.getText().toString().trim();// 委托数量
        String szZdkm = mTxtKm.getText().toString().trim();// 最大可买(卖)

        String szMmfx = "";
        String szCont = "";
        String szJldw = "股";
        String szQrTs = "";

        // An empty limit counts as 0, so any valid quantity then adds the over-limit warning.
        if (szZdkm == null || szZdkm.length() == 0) {
            szZdkm = "0";
        }

        if ((szWtjg == null || szWtjg.isEmpty()) && mWtTdxBjfs.mBjfsNo != 1) {
            ToastTs("请输入委托价格");
            return;
        }

        if (szWtsl == null || szWtsl.isEmpty()) {
            ToastTs("请输入委托数量");
            return;
        }

        try {
            if (mWtTdxBjfs.mBjfsNo != 1 && Double.parseDouble(szWtjg) < 0.0001) {
                tdxMessageBox("输入的交易价格无效");
                return;
            }
        } catch (Exception e) {
            tdxMessageBox("输入的交易价格无效");
            e.printStackTrace();
            return;
        }

        try {
            if (Integer.parseInt(szWtsl) <= 0) {
                tdxMessageBox("输入的数量无效");
                return;
            }
        } catch (Exception e) {
            tdxMessageBox("输入的数量无效");
            e.printStackTrace();
            return;
        }

        // Example: limit "2000" with quantity "3000" adds the warning line. A limit that is not a
        // number throws, the exception is caught, and no warning is added.
        try {

            if (mbIsBuy == 0) {
                if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
                    szQrTs = "买入数量大于最大可买，交易可能不成功." + "\r\n";
                }
            } else {
                if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
                    szQrTs = "卖出数量大于最大可卖，交易可能不成功." + "\r\n";
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //mbIsBuy 0:买入 1:卖出
        // 孖展账户买入时追加额度提示
        if (mbIsBuy == 0 && theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1 && (isNotUseZZED_HKJYMR == 0)) {
            szQrTs = szQrTs + "你所进行的交易有可能使用贵账户的孖展额度,并影响你的购买力,是否继续?";
        }

        if (mbIsBuy == 0) {
            szMmfx = "买入";
        } else {
            szMmfx = "卖出";
        }

        // Each row is label, "\r\r", value, then a blank line. ONE_GGJY in quote mode 1 leaves out
        // the price row and labels the mode row "盘  别". A flag outside the five modes leaves
        // szCont empty.
        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {

            if (mWtTdxBjfs.mBjfsNo == 1) {
                szCont = "操作类别:" + "\r\r" + szMmfx + "\r\n\r\n" + "证券代码:" +
                        "\r\r" + mstrZqdm + "\r\n\r\n" + "证券名称:" + "\r\r" + mstrZqmc + "\r\n\r\n" + "委托数量:" + "\r\r" + szWtsl + szJldw + "\r\n\r\n" + "盘  别:" + "\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
            } else {
                szCont = "操作类别:" + "\r\r" + szMmfx + "\r\n\r\n" + "证券代码:" +
                        "\r\r" + mstrZqdm + "\r\n\r\n" + "证券名称:" + "\r\r" + mstrZqmc + "\r\n\r\n" + "委托价格:" + "\r\r" + szWtjg + "\r\n\r\n" + "委托数量:" + "\r\r" + szWtsl + szJldw + "\r\n\r\n" + "盘  别:" + "\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {

            szCont = "操作类别:" + "\r\r" + szMmfx + "\r\n\r\n" + "证券代码:" +
                    "\r\r" + mstrZqdm + "\r\n\r\n" + "证券名称:" + "\r\r" + mstrZqmc + "\r\n\r\n" + "委托价格:" + "\r\r" + szWtjg + "\r\n\r\n" + "委托数量:" + "\r\r" + szWtsl + szJldw + "\r\n\r\n" + "报价方式:" + "\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;

        } else if (mViewIdFlag != null
                && (mViewIdFlag.equals("ONE_BGJY") || mViewIdFlag.equals("ONE_HGTJY") || mViewIdFlag.equals("ONE_SGTJY"))) {

            szCont = "操作类别:" + "\r\r" + szMmfx + "\r\n\r\n" + "证券代码:" +
                    "\r\r" + mstrZqdm + "\r\n\r\n" + "证券名称:" + "\r\r" + mstrZqmc + "\r\n\r\n" + "委托价格:" + "\r\r" + szWtjg + "\r\n\r\n" + "委托数量:" + "\r\r" + szWtsl + szJldw + "\r\n\r\n" + "报价方式:" + "\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;

        }
        if (showDialog) {
            ShowViewEditDialog("请确认以下信息", szCont, "取消", "确认", 0);
        }
    }

    /**
     * For the price edit id this returns the mode flag string; other ids are answered by the base.
     */
    @Override
    public String GetCtrlStrById(int nId) {
        String mViewIdFlag;
        switch (nId) {
            case ID_EDITWTJG:
                mViewIdFlag = this.mViewIdFlag;
                break;
            default:
                mViewIdFlag = super.GetCtrlStrById(nId);
                break;
        }
        return mViewIdFlag;
    }

    private void initCtrlBtn() {
        if (mBtnOkBig != null) {
            if (mbIsBuy == 0) {
                if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
                    mBtnOkBig.setText("港股买入");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_BGJY")) {
                    mBtnOkBig.setText("B股买入");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_HGTJY")) {
                    mBtnOkBig.setText("沪股通买入");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_SGTJY")) {
                    mBtnOkBig.setText("深股通买入");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
                    mBtnOkBig.setText("美股买入");
                }
            } else {
                if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
                    mBtnOkBig.setText("港股卖出");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_BGJY")) {
                    mBtnOkBig.setText("B股卖出");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_HGTJY")) {
                    mBtnOkBig.setText("沪股通卖出");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_SGTJY")) {
                    mBtnOkBig.setText("深股通卖出");
                } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
                    mBtnOkBig.setText("美股卖出");
                }
            }
        }
    }

    /**
     * Requires a mode flag. With one, it loads the code through the two-argument overload and then
     * the base. Without one, it shows an error box and resets the button text to plain 买入 or 卖出.
     */
    @Override
    public void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        if (mViewIdFlag != null && !mViewIdFlag.isEmpty()) {
            SetCodeInfo(szCode, nSetCode);
            super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
        } else {
            tdxMessageBox("类型错误,无法判定交易类型");
            if (mBtnOkBig != null) {
                if (mbIsBuy == 0) {
                    mBtnOkBig.setText("买入");

                } else {
                    mBtnOkBig.setText("卖出");
                }
            }

        }

    }

    /**
     * Clears the form, stores the code and set code, and starts the mode's request chain. ONE_GGJY
     * sends ReqGghq102, ONE_MGJY sends ReqZqxx1124 with "USA" JSON, and the other three send
     * ReqGghq102 or look the code up first. The strip is rebuilt and a Reset method picks the
     * quote mode and mTdxMmbz. A null code is ignored.
     */
    public void SetCodeInfo(String szCode, int nSetCode) {
        if (szCode == null)
            return;

        CleanViewData();
        CleanCtrl();

        mstrZqdm = szCode;
        mSetCode = nSetCode;

        if (mEditGpdm != null) {
            mEditGpdm.setText(mstrZqdm);
        }

        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
        }

        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
            if (mJyGgWtView4Ctroller != null) {
                if (mstrZqdm != null && !mstrZqdm.isEmpty()) {
                    // A set code of -1 sends the request with the code alone.
                    if (nSetCode != -1) {
                        mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm, "" + nSetCode);
                    } else {
                        mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm);
                    }
                }
            }

            if (mJyWtGgInfoLayout != null) {
                mJyWtGgInfoLayout.removeAllViews();
                mJyWtGgInfo2 = new tdxJywtGgInfo2(mContext, this, 3, false);
                LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mJyWtGgInfoLayout.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
            }

            ResetJyData();

            if (mEditOutimeHq != null && !tdxAppFuncs.getInstance().IsSSGGLogin()) {
                mEditOutimeHq.setVisibility(View.VISIBLE);
            } else if (mEditOutimeHq != null) {
                mEditOutimeHq.setVisibility(View.GONE);
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
            mLockZxbdjw = false;
            JSONObject object = new JSONObject();
            try {
                object.put("1223", "USA");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJyGgWtView4Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mbIsBuy, "USA", 0, object.toString());

            if (mJyWtGgInfoLayout != null) {
                mJyWtGgInfoLayout.removeAllViews();
                mJyWtGgInfo2 = new tdxJywtGgInfo2(mContext, this, 2, false);
                LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mJyWtGgInfoLayout.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
            }

            ResetMgJyData();

            // The notice is hidden first and shown again only when IsSSMGLogin is false.
            if (mEditOutimeHq != null)
                mEditOutimeHq.setVisibility(View.GONE);

            // 美股实时登录用户不显示延时提示
            if (mEditOutimeHq != null && !tdxAppFuncs.getInstance().IsSSMGLogin()) {
                mEditOutimeHq.setVisibility(View.VISIBLE);
            }else if (mEditOutimeHq != null) {
                mEditOutimeHq.setVisibility(View.GONE);
            }
        } else if (mViewIdFlag != null && (mViewIdFlag.equals("ONE_BGJY") || mViewIdFlag.equals("ONE_HGTJY") || mViewIdFlag.equals("ONE_SGTJY"))) {
            // Without a set code of 0 or more, QueryHqGpdm looks the code up. The 5000 ms message
            // requests it by code alone unless a non-empty lookup result removes that message
            // first.
            if (mSetCode >= 0) {
                mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm, "" + nSetCode);
            } else {
                mJyGgWtView4Ctroller.QueryHqGpdm(mstrZqdm);
                mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
            }

            if (mJyWtGgInfoLayout != null) {
                mJyWtGgInfoLayout.removeAllViews();
                mJyWtGgInfo2 = new tdxJywtGgInfo2(mContext, this, false);
                LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mJyWtGgInfoLayout.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
            }

            ResetBgAndHgtJyData();

            if (mEditOutimeHq != null)
                mEditOutimeHq.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the general default quote mode rather than the GG one. It sets mTdxMmbz to 0 or 1 for
     * buy or sell, or 67 or 68 for a five-character code.
     */
    public void ResetBgAndHgtJyData() {
        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        if (mCommBjfs != null) {
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }

        if (mbIsBuy == 0) {
            mTdxMmbz = 0;
            if (mstrZqdm != null && mstrZqdm.length() == 5) {
                mTdxMmbz = 67;

            }
        } else {
            mTdxMmbz = 1;
            if (mstrZqdm != null && mstrZqdm.length() == 5) {
                mTdxMmbz = 68;
            }
        }
    }

    /**
     * Takes the first GetMgBjfs entry when the list has at least one; otherwise the current mode
     * is kept. mTdxMmbz follows the same buy, sell and five-character rule.
     */
    public void ResetMgJyData() {
        if (tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs() != null && tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs().size() >= 1) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs().get(0);
        }

        if (mbIsBuy == 0) {
            mTdxMmbz = 0;
            if (mstrZqdm != null && mstrZqdm.length() == 5) {
                mTdxMmbz = 67;

            }
        } else {
            mTdxMmbz = 1;
            if (mstrZqdm != null && mstrZqdm.length() == 5) {
                mTdxMmbz = 68;
            }
        }
        if (mCommBjfs != null) {
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }
    }

    /**
     * Fills in the default GG quote mode when none is set, sets mTdxMmbz, and prepares the price
     * edit. Quote mode 1 puts SJWT in it, clears the hint, hides an open tdx keyboard and calls
     * SetEnableCtrl(false). Other modes restore strNowP, the side's hint and the default
     * background and call SetEnableCtrl(true). Quick mode keeps its own text color.
     */
    public void ResetJyData() {

        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
        }

        if (mCommBjfs != null) {
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }

        if (mWtTdxBjfs.mBjfsNo == 1) {
            if (mbIsBuy == 0) {
                mTdxMmbz = 0;
                if (mstrZqdm != null && mstrZqdm.length() == 5) {
                    mTdxMmbz = 67;

                }
            } else {
                mTdxMmbz = 1;
                if (mstrZqdm != null && mstrZqdm.length() == 5) {
                    mTdxMmbz = 68;
                }
            }

            if (mEditWtJg != null) {
                mEditWtJg.setText(SJWT);
                mEditWtJg.setHint("");
                if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null
                        && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                }
                mEditWtJg.SetEnableCtrl(false);
                mEditWtJg.SetProhibitEdit(false);

                if (!mQuickJwFlag)
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            }
        } else {

            if (mbIsBuy == 0) {
                mTdxMmbz = 0;
                if (mstrZqdm != null && mstrZqdm.length() == 5) {
                    mTdxMmbz = 67;

                }
            } else {
                mTdxMmbz = 1;
                if (mstrZqdm != null && mstrZqdm.length() == 5) {
                    mTdxMmbz = 68;
                }
            }

            if (mEditWtJg != null) {
                mEditWtJg.setText(strNowP);
                if (mbIsBuy == 0) {

                    mEditWtJg.setHint("买入价");

                } else {

                    mEditWtJg.setHint("卖出价");

                }
                mEditWtJg.SetEditDefaultBackground();
                mEditWtJg.SetEnableCtrl(true);
                mEditWtJg.SetProhibitEdit(true);

                if (!mQuickJwFlag)
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            }
        }

    }

    /**
     * A null mode keeps the current one. ONE_GGJY reruns ResetJyData and, for a buy with a loaded
     * code, requests a new maximum quantity at 1.00 in mode 1 or at the edit price. An empty price
     * or one below 0.0001 stops there. The other modes just rerun their Reset method.
     */
    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs1) {
        if (tdxBjfs1 != null) {
            mWtTdxBjfs = tdxBjfs1;
        }

        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_GGJY")) {
            ResetJyData();
            if (mstrZqdm != null && !mstrZqdm.isEmpty() && mJyGgWtView4Ctroller != null && mEditWtJg != null && mbIsBuy == 0) {
                String szNow = mEditWtJg.getText().toString().trim();
                if (mWtTdxBjfs.mBjfsNo == 1) {
                    szNow = "1.00";
                } else if (szNow == null || szNow.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szNow) < 0.0001) {
                    return;
                }
                mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, mKyzj, szNow, mTdxMmbz, mWtTdxBjfs.mBjfsNo, 0);
            }
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_MGJY")) {
            ResetMgJyData();
        } else if (mViewIdFlag != null && (mViewIdFlag.equals("ONE_BGJY") || mViewIdFlag.equals("ONE_HGTJY") || mViewIdFlag.equals("ONE_SGTJY"))) {
            ResetBgAndHgtJyData();
        }
    }

    /**
     * Parses the lookup reply as a JSON array whose items are JSON-array strings of set code, code
     * and name, and drops items that IsZs marks. One hit sends ReqGghq102 with its set code. Two
     * hits open the choice dialog on ONE_BGJY, pick 1 on ONE_HGTJY and pick 0 on ONE_SGTJY. Zero
     * hits or more than two do nothing. A non-empty reply removes the fallback message even if
     * every item was dropped.
     */
    @Override
    public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
        if (szFuncName.equals("HQREQ_MPFINDSYMBOL")) {
            try {
                JSONArray jsonResult = new JSONArray(szResult);
                if (jsonResult.length() > 0) {
                    mQueryHqGpdmHandler.removeMessages(QUERY_HQ_GPDMINFO);
                }
                ArrayList<V2JyWtBaseView2.QueryHqGpdmInfo> theHqGpdmInfo = new ArrayList<V2JyWtBaseView2.QueryHqGpdmInfo>();
                for (int i = 0; i < jsonResult.length(); i++) {
                    String itemArray = (String) jsonResult.get(i);
                    JSONArray itemResult = new JSONArray(itemArray);

                    // 跳过指数
                    if (tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0))) {
                        continue;
                    }

                    V2JyWtBaseView2.QueryHqGpdmInfo info = new V2JyWtBaseView2.QueryHqGpdmInfo();
                    info.mHqSc = itemResult.getInt(0);
                    info.mHqGpdm = itemResult.getString(1);
                    info.mHqGpdmmc = itemResult.getString(2);
                    theHqGpdmInfo.add(info);
                }

                switch (theHqGpdmInfo.size()) {
                    case 0:
                        break;
                    case 1:
                        mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm, "" + theHqGpdmInfo.get(0).mHqSc);
                        break;
                    case 2:
                        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_BGJY")) {
                            ShowViewQueryHqGpdmDialog();
                        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_HGTJY")) {
                            SetChooesGpdm(1);
                        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_SGTJY")) {
                            SetChooesGpdm(0);
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.OnQueryHqGpdmResult(szFuncName, szResult);
    }

    /**
     * A set code of 0 or more sends ReqGghq102 for the current code. The base always receives the
     * choice.
     */
    @Override
    public void SetChooesGpdm(int nSetCode) {
        if (mJyGgWtView4Ctroller != null) {
            if (nSetCode >= 0) {
                mJyGgWtView4Ctroller.ReqGghq102(mstrZqdm, "" + nSetCode);
            }
        }
        super.SetChooesGpdm(nSetCode);
    }

    /**
     * Returns the AOBJFS config read in InitView; it is 0 before InitView runs.
     */
    protected int GetAoBjfsFlag() {
        return mAoBjfsFlag;
    }

    /**
     * Returns 0 for buy and 1 for sell.
     */
    protected int GetMmFlag() {
        return mbIsBuy;
    }

    /**
     * Clears the inputs, the strip, mCommGddm and the labels, but keeps mstrZqdm, strNowP and
     * mZdkmsl, so AfterWtJy can request the same code again.
     */
    protected void CleanCtrl() {
        if (mEditWtJg != null) {
            mEditWtJg.setText("");
        }

        if (mEditAWtSl != null) {
            mEditAWtSl.setText("");
        }

        if (mJyWtGgInfo2 != null) {
            mJyWtGgInfo2.CleanCont();
        }

        if (mCommGddm != null) {
            mCommGddm.setText("");
        }

        if (mTxtKm != null) {
            mTxtKm.setText("");
        }

        if (mTxtKy != null) {
            mTxtKy.setText("");
        }

        if (mTextGpmc != null) {
            mTextGpmc.setText("");
        }
    }

    /**
     * Requests the maximum buy on the ONE_BGJY-style paths using mstrKyzj and the given price.
     * ONE_HGTJY and ONE_SGTJY add "1223" JSON; any other flag sends null.
     */
    private void SendReq110(String szWtjg) {

        if (mViewIdFlag != null && mViewIdFlag.equals("ONE_HGTJY")) {

            JSONObject object = new JSONObject();
            try {
                object.put("1223", "HGT");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1, 0, object.toString());
        } else if (mViewIdFlag != null && mViewIdFlag.equals("ONE_SGTJY")) {
            JSONObject object = new JSONObject();
            try {
                object.put("1223", "SGT");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1, 0, object.toString());
        } else {
            mJyGgWtView4Ctroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1, 0, null);
        }
    }

    /**
     * Stores the listener that the quick-mode dismiss area calls. With null, that tap only
     * notifies the OEM listener.
     */
    public void SettdxGgQuickExitListener(V2JyGgWtView2.tdxGgQuickExitListener listener) {
        mtdxGgQuickExitListener = listener;
    }

    public interface tdxGgQuickExitListener {
        void onQuickExit();
    }

}
