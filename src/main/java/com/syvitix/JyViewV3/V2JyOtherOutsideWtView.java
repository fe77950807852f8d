/*
 * Builds and runs an order-entry screen for buying or selling one security in a selectable outside
 * market, either as a compact quick strip or as a full layout with a quote panel. InitView builds
 * the controls and, when a code is already known, asks V2JyOtherOutsideWtViewCtroller for
 * zqxx_1124. SetViewInfo takes that reply to fill the name, price, tick, lot step and funds, and
 * on the sell side then requests gfcx_1114 to fill mZdkmsl. Each submit goes through ClickEnter's
 * checks, confirmation box 8194, an optional funds warning box, and OnGgWtjy, which locks with
 * mbLockJy until a FLAG_RECEWT reply arrives. Code and market changes go through SetCodeInfo and
 * SetOtherOutsideMode, which both clear the inputs before a new query.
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

public class V2JyOtherOutsideWtView extends V2JyWtBaseView2 {
    /**
     * Shown as the hint of the code field in the full layout when no code has been entered yet.
     */
    private final String TOAST_GPDM = "请输入代码";
    /**
     * View id of the price edit; onNotify matches it so that step changes sent with
     * TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK reach only the price field.
     */
    private final int ID_EDITWTJG = 10;
    private final int V2JYVIEW_EDITWTSL = 11;
    private final static int QUERY_HQ_GPDMINFO = 0x01;
    private final int ID_EDITWTDM = 14;
    /**
     * Set from the bundle key "mmflag" and then overridden in InitView for the OUTSIDEBUY and
     * OUTSIDESELL view types. It picks hints, button skins, the value of mTdxMmbz, and whether
     * item 226 or item 227 supplies the tick.
     */
    private int mbIsBuy = 0; // 0买 1 卖
    /**
     * ResetJyData copies the side into this (0 when mbIsBuy is 0, otherwise 1), and the value is
     * sent with both ReqZqxx1124 and ReqGpwt202.
     */
    private int mTdxMmbz = 0; // 委托买卖标志
    /**
     * When mBjfsNo is 1, ResetJyData takes the 市价 branch: the price field is locked, "1.00" is
     * sent as the price, and the confirmation text leaves the price out. SetCodeInfo puts the
     * default back for every new code.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null; // 委托报价方式
    private String mstrZqdm = ""; // 证券代码
    private String mstrZqmc = ""; // 证券名称
    /**
     * Set to true by OnGgWtjy before the order request is sent, and cleared only when SetViewInfo
     * sees FLAG_RECEWT. While it is true, every submit path only shows a toast, so one order
     * cannot be sent twice.
     */
    private boolean mbLockJy = false; // 是否锁定交易
    private int mMrsl = 100; // 数量
    private int mSetCode = -2;
    /**
     * Holds item 187 from zqxx_1124, or "100" when that item is empty. It is parsed into mXsdw and
     * also becomes the step of the quantity edit.
     */
    private String mstrMsgs = ""; // 最小买入数量
    /**
     * Filled from the gfcx_1114 row whose code matches mstrZqdm. The quick-quantity messages in
     * onNotify divide it into whole lots, and an empty value counts as "0".
     */
    private String mZdkmsl = ""; // 最大卖出数量
    /**
     * Quote price kept as text. SetViewInfo forces it to "0.0000" when the value is missing,
     * unparsable or below 0.0001. ResetJyData writes it into the price field in the limit branch.
     */
    private String strNowP = ""; // 当前价格
    /**
     * Id of the second confirmation box, the funds warning opened from the 8194 handler.
     * Confirming it leads straight to OnGgWtjy.
     */
    private final static int ENTER_BTN_OK_ED = 273;
    private View mLayout = null;
    private tdxZdyTextView mTextGpmc = null;
    private tdxZdyTextView mEditGpdm = null;
    private tdxAdjustEdit mEditWtJg = null;
    private tdxAdjustEdit mEditAWtSl = null;
    private tdxZdyTextView mOtherOutsideWtModeView = null;
    private tdxZdyTextView mTxtKy = null;//可用资金
    private tdxZdyTextView mTxtKm = null;//可卖数量
    private tdxZdyTextView mLabelKm = null;//可使用数量标签
    private tdxZdyTextView mLabelKy = null;//可使用数量标签

    private tdxJywtGgInfo2 mJyWtGgInfo2 = null; //公共信息显示
    /**
     * Function flag chosen by view type in InitView. It is passed to setFuncAndName for the guide
     * view, and to ShowViewDialog when no outside mode is set.
     */
    private String mQzQrFlag = "";
    private V2JyOtherOutsideWtViewCtroller mV2JyOtherOutsideWtViewCtroller;
    /**
     * Read from the bundle key "sdjy". InitView builds the compact two-field strip when it is true
     * and the full layout otherwise, so the layout depends on setBundleData having run first. It
     * also switches the keyboard-enter, reply and feedback dialogs.
     */
    private boolean mQuickJwFlag = false;
    /**
     * Lot step used for rounding quantities. It starts at 100, becomes the integer part of
     * mstrMsgs after each zqxx_1124 reply, and stays unchanged if that parse fails.
     */
    private int mXsdw = 100;
    private V2JyGgWtView2.tdxGgQuickExitListener mtdxGgQuickExitListener = null;
    /**
     * mKyzj and mKqzj both receive the same funds text in SetViewInfo. The 8194 handler compares
     * the order amount against both of them.
     */
    private String mKyzj = "";
    private String mKqzj = "";
    private tdxV2JyUserInfo theV2JyUserInfo = null;
    /**
     * Read from config key ZZED_HKJYMR in InitView. At 0, buy orders by margin users
     * (mstrGgRzrqType 1) go through the funds comparison before they are submitted.
     */
    private int isNotUseZZED_HKJYMR = 0; // 是否不使用证券额度 港股通买入只用资金控制
    /**
     * Text placed in the price field in the market-price branch of ResetJyData. Within this class
     * it is only ever "", so that branch leaves the field empty.
     */
    private String SJWT = "";//实际交易用的当前价
    /**
     * Read from config key GGWTXD_PROMPT. When it is not empty, it is added on a new line to the
     * full-layout result box after each gpwt_202 reply.
     */
    private String mWtxdPrompt = "";//委托下单提示
    /**
     * Tick used for the price step. SetViewInfo replaces the 0.001 start value with the tick item
     * of the quote, or with 0.01 or 0.0001 when that item is missing.
     */
    private float mZxbdjg = 0.001f;//最小报价单位
    protected V2JyOtherOutsideWtViewCtroller.OtherOutsideWtModeInfo mOtherOutsideWtMode = null;
    /**
     * True only after a zqxx_1124 reply supplied its own tick. SetCodeInfo clears it for each new
     * code.
     */
    private boolean mLockZxbdjw = false;
    private tdxScinfo2 mScInfo2;//适挡信息

    /**
     * Before any layout exists, the constructor names the controller class for the base view,
     * takes the current user info, and takes the default quote mode when none is set yet.
     */
    public V2JyOtherOutsideWtView(Context context) {
        super(context);
        SetJyViewV3Ctroller("V2JyOtherOutsideWtViewCtroller");
        mScInfo2 = new tdxScinfo2();
        theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }
        mbV2JyOtherOutSideWtView2Flag = true;
    }

    /**
     * Builds the view in two steps: first the side, mode and controller from config and mViewType,
     * then one of two layouts picked by mQuickJwFlag. Each layout ends with the same three steps:
     * InitCtrlInfo sets the side-specific hints, ResetJyData applies the quote mode to the price
     * field, and zqxx_1124 is requested when a code came in with the bundle. The returned
     * RelativeLayout is the one super.InitView created.
     */
    @Override
    public View InitView(Handler oemHandler, Context oemContext) {

        // Zero side margins, so the controls span the full width in both layouts.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        // 获取是否使用证券额度 港股通买入只用资金控制
        isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);
        // Loaded here rather than in the constructor, because GetCurJyQsID is only used at this
        // point of the build.
        mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGWTXD_PROMPT", "");
        if (tdxAppFuncs.getInstance().IsSSGGLogin()) {
            mSetCode = -3;
        }
        // The view type overrides whatever mbIsBuy came in with the bundle. Any other view type
        // keeps the bundle value and leaves mQzQrFlag empty.
        if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_OUTSIDEBUY) {
            mbIsBuy = 0;
            mQzQrFlag = "TM_OTHER_WTMR";
        } else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_OUTSIDESELL) {
            mbIsBuy = 1;
            mQzQrFlag = "TM_OTHER_WTMC";
        }
        // Both layouts below use this grey for the label texts "可用", "购买力" and the others.
        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
        // The base view has to be built first, because it creates the controller that is cast
        // below and the root layout that both branches fill or replace.
        RelativeLayout layout = (RelativeLayout) super.InitView(oemHandler, oemContext);

        if (mV2JyViewCtroller instanceof V2JyOtherOutsideWtViewCtroller) {
            mV2JyOtherOutsideWtViewCtroller = (V2JyOtherOutsideWtViewCtroller) mV2JyViewCtroller;
        }
        // initOtherOutsideMode must run before GetOtherOutsideWtMode. The mode it returns supplies
        // the scname sent with every query and order, and the zhlb used to filter gfcx_1114 rows.
        mV2JyOtherOutsideWtViewCtroller.initOtherOutsideMode(mbIsBuy);
        mOtherOutsideWtMode = mV2JyOtherOutsideWtViewCtroller.GetOtherOutsideWtMode();
        mHandler = oemHandler;
        // 60% of the normal text size; the full layout uses it for the code, name, mode, price and
        // quantity fields.
        float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);

        LinearLayout layoutLeft = new LinearLayout(oemContext);
        layoutLeft.setWeightSum(8.0f);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        // The left column is registered as the base view's scroll target in both branches, even
        // though only the full layout adds it to the view tree.
        mJyScrollView = layoutLeft;

        int WtViewHeight = GetLayoutheight();
        int nTopMargin = (int) (JD_MARGIN_B * 0.75);
        // Half the view height holds six control rows plus seven gaps. For example, WtViewHeight
        // 1200, JD_MARGIN_B 40 (gap 30) and JD_MARGIN_T 20 give (600 - 210 - 20) / 6 = 61 pixels
        // per row.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
        if (mCwViewFlag == 1)//添加财务数据后细节调整
        {
            // With the extra financial row there are seven rows and eight gaps: (600 - 240 - 20) /
            // 7 = 48 for the same numbers.
            nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
        }
        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
        // The quick strip puts the price and quantity edits side by side, each half the screen
        // width minus its own left and right margins, on a fixed 45-unit height scaled by
        // GetVRate.
        if (mQuickJwFlag) {
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2;
            int CtrlHeight = (int) (45f * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            // In quick mode the keyboard enter key is labelled with the order side, and
            // ProcessKeyBoardEnter then opens the quick confirmation instead of ClickEnter.
            mEditWtJg = new tdxAdjustEdit(oemContext, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditWtJg.SetTdxType(3);// 设置为港股交易类型
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("新股\n买入"));
            } else {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("新股\n卖出"));
            }

            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100)); // 设置编辑框背景颜色
            mEditWtJg.SetUseGgMode(false);
            // Start step for the price; SetViewInfo replaces it with the tick from the quote.
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            mEditAWtSl = new tdxAdjustEdit(oemContext, this, mHandler, 4);
            mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditAWtSl.SetTdxType(3);// 设置为港股交易类型
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setHint("数量");
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("新股\n买入"));
            } else {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("新股\n卖出"));
            }
            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            // Start step for the quantity; SetViewInfo replaces it with mstrMsgs.
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            //底部显示信息
            int nGap = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
            // Height of the strip: two rows, one gap and a 20-unit dismiss bar. With GetVRate 2
            // this gives 90 * 2 + 16 + 40 = 236.
            int nQuickJyViewHeight = CtrlHeight * 2 + nGap + (int) (20 * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout layoutAll = new LinearLayout(oemContext);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    nQuickJyViewHeight);
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(oemContext);
            layoutWtTop.setPadding(0, 0, 0, nGap);
            layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CtrlHeight + nGap);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            // Both edits share LP_childlayout, so they get equal width and margins in the same
            // row.
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            LinearLayout layoutWtBottom = new LinearLayout(oemContext);
            layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0, 0, 0, 0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() / 2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
                    (int) ((40 * tdxAppFuncs.getInstance().GetHRate())),
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // The quick strip reuses the same fields as the full layout. mTxtKy and mTxtKm are
            // filled by SetViewInfo in both modes.
            mLabelKy = new tdxZdyTextView(oemContext);//可用资金
            mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("可用");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
            LP_TxtKy.bottomMargin = (int) (2 * tdxAppFuncs.getInstance().GetVRate());
            mTxtKy = new tdxZdyTextView(oemContext);//可用资金
            mTxtKy.setTextAlign(257);
            mTxtKy.setLayoutParams(LP_TxtKy);
            mTxtKy.setText("");
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));

            LinearLayout LayoutKy = new LinearLayout(oemContext);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout);

            mLabelKm = new tdxZdyTextView(oemContext);//可卖数量
            mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(oemContext);//可卖数量
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextAlign(257);
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
            mTxtKm.setText("");
            mTxtKm.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKm = new LinearLayout(oemContext);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);
            LinearLayout LayoutSec = new LinearLayout(oemContext);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.addView(LayoutKm);
            layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout);

            // Small dismiss tab pinned bottom-right of the top bar. A tap tells the quick-exit
            // listener and posts a "QuickWtClose" callback to the host, if either one is set.
            RelativeLayout lucencyLayout = new RelativeLayout(mContext);
            lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mtdxGgQuickExitListener != null) {
                        mtdxGgQuickExitListener.onQuickExit();
                    }
                    if (mOemListener != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }
            });
            lucencyLayout.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams((int) (45 * tdxAppFuncs.getInstance().GetHRate()),
                    (int) (20 * tdxAppFuncs.getInstance().GetVRate()));
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            Lp_lucencyLayout.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());

            RelativeLayout layoutWtDismiss = new RelativeLayout(oemContext);
            layoutWtDismiss.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (20 * tdxAppFuncs.getInstance().GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);

            // Children are added top to bottom as dismiss bar, info row, then edit row. The edits
            // therefore sit at the bottom of the strip, which is gravity-aligned to the bottom.
            layoutAll.addView(layoutWtDismiss);
            layoutAll.addView(layoutWtBottom);
            layoutAll.addView(layoutWtTop);
            layoutAll.setBackgroundColor(Color.TRANSPARENT);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(layoutAll);

            // Hints and the price-mode state need the edits created above, so these calls come
            // after the build. The query then fills the strip once its reply reaches SetViewInfo.
            InitCtrlInfo();
            ResetJyData();
            // 查询证券代码信息
            if (mV2JyOtherOutsideWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
                mV2JyOtherOutsideWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, mOtherOutsideWtMode.getOtherOutsideWtModeScname());
            }
        } else {
            // The full layout is a left column two-thirds of the screen wide, with the mode row,
            // code and name row, price, the info strip, quantity, the amounts row, the optional
            // financial row and the OK button. The quote panel sits to its right, and a guide view
            // is below.
            LinearLayout layoutH = new LinearLayout(oemContext);
            layoutH.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    nCtrlHeight);
            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f);
            mEditGpdm = new tdxZdyTextView(mContext);
            mEditGpdm.setText(mstrZqdm);
            mEditGpdm.setTextAlign(257);
            mEditGpdm.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mEditGpdm.setId(ID_EDITWTDM);
            mEditGpdm.SetCommboxFlag(true);
            mEditGpdm.setTextSize(nTxtSize);
            mEditGpdm.setHint(TOAST_GPDM);
            mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));//设置提示文本颜色
            mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));
            mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

            mTextGpmc = new tdxZdyTextView(mContext);
            mTextGpmc.setTextAlign(272);
            mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mTextGpmc.setTextSize(nTxtSize);
            mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
            mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);
            // A tap on the code and name row opens the code picker keyed by the current mode's
            // fucid, or by mQzQrFlag when there is no mode.
            mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOtherOutsideWtMode != null) {
                        ShowViewDialog(mbIsBuy, mOtherOutsideWtMode.getOtherOutsideWtModeFucid());
                    } else {
                        ShowViewDialog(mbIsBuy, mQzQrFlag);
                    }
                }
            });
            mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
            mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
            layoutLeft.addView(layoutH, LP_childlayout);
            layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);

            // 选择市场
            tdxLabel LabelBjfs = new tdxLabel(oemContext, this);
            LabelBjfs.SetLabelText("选择市场:");
            LabelBjfs.setLabelWidth(0);
            LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

            mOtherOutsideWtModeView = new tdxZdyTextView(oemContext);
            mOtherOutsideWtModeView.setId(1);
            mOtherOutsideWtModeView.setTextSize(nTxtSize);
            mOtherOutsideWtModeView.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
            mOtherOutsideWtModeView.setText(mOtherOutsideWtMode.getOtherOutsideWtModeName());
            mOtherOutsideWtModeView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_normal"));
            // A tap on the market label is left to the controller. The controller's choice comes
            // back through SetOtherOutsideMode or SetGCodeInfo.
            mOtherOutsideWtModeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mV2JyOtherOutsideWtViewCtroller != null) {
                        mV2JyOtherOutsideWtViewCtroller.onViewClick(v);
                    }
                }
            });
            mOtherOutsideWtModeView.setTextAlign(4352);
            layoutH.addView(mOtherOutsideWtModeView, LP_BtnR);

            layoutH.setBackgroundColor(nBackColor);
            int nTextWidth = tdxAppFuncs.getInstance().GetLabelWidth() * 0;//四周已经有空出
            mEditWtJg = new tdxAdjustEdit(oemContext, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(nTxtSize);
            mEditWtJg.SetTdxType(3);// 设置为港股交易类型
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.SetCurShowKeyBoardType(4);
            mEditWtJg.setGravity(Gravity.CENTER);
            mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditWtJg.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));

            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100)); // 设置编辑框背景颜色
            mEditWtJg.SetUseGgMode(false);
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            } else {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }
            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

            //公共信息显示
            mJyWtGgInfo2 = new tdxJywtGgInfo2(oemContext, this, 3, false);
            LinearLayout.LayoutParams LP_GpInfo2 =
                    new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
                            nCtrlHeight / 2);
            LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

            tdxLabel mLabelAWtsl = new tdxLabel(oemContext, this);
            mLabelAWtsl.setLabelWidth(nTextWidth);

            mEditAWtSl = new tdxAdjustEdit(oemContext, this, mHandler, 4);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);// 设置为港股交易类型
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditAWtSl.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));

            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100)); // 设置编辑框背景颜色
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            } else {
                mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }
            layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            //委托数量选择图标
            tdxButton btnComm = new tdxButton(oemContext);
            btnComm.SetResName("btn_commbox", "btn_commbox");
            btnComm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            RelativeLayout layoutSl = new RelativeLayout(oemContext);
            int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());
            // Half of the width left after a 90-unit reserve; for example (1080 - 180) / 2 = 450
            // with GetHRate 2.
            int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate())
                    / 2;
            RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
            RelativeLayout.LayoutParams LP_SL_Y = new RelativeLayout.LayoutParams(
                    (tdxAppFuncs.getInstance().GetWidth() - nWtslWidth - nBtnWidth -
                            tdxAppFuncs.getInstance().GetMarginLeft() * 2), nCtrlHeight);
            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);

            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
            mBtnOkBig = new tdxButton(mContext);
            // The OK button follows the same path as the keyboard enter key: ClickEnter while
            // unlocked, otherwise the "last order pending" toast.
            mBtnOkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mbLockJy) {
                        ClickEnter();
                    } else {
                        ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
                    }
                }
            });
            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() *
                    0.8));

            // The button skin depends on the side: textbutton_p for a sell and textbutton for a
            // buy.
            if (mbIsBuy == 1) {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            } else {
                mBtnOkBig.SetResName("textbutton", "textbutton");
            }

            //显示可用资金和可卖数量
            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
                    (int) ((55 * tdxAppFuncs.getInstance().GetHRate())),
                    LinearLayout.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(oemContext);//可用资金
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("购买力");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            mTxtKy = new tdxZdyTextView(oemContext);//可用资金
            mTxtKy.setLayoutParams(LP_Txt);
            mTxtKy.setTextColor(Color.rgb(64, 118, 184));
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setPadding(0, 0, 0, 0);


            LinearLayout LayoutKy = new LinearLayout(oemContext);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            mLabelKm = new tdxZdyTextView(oemContext);//可卖数量
            mLabelKm.setTextColor(nLabelTxtColor);
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(oemContext);//可卖数量
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextColor(Color.rgb(64, 118, 184));
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setPadding(0, 0, 0, 0);


            LinearLayout LayoutKm = new LinearLayout(oemContext);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));

            LinearLayout LayoutSec = new LinearLayout(oemContext);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);
            // The buying-power field is only added on the buy side. On the sell side this row
            // holds only the "可卖" amount.
            if (mbIsBuy == 0) //买入并显示可用资金
                LayoutSec.addView(LayoutKy);
            layoutLeft.addView(LayoutSec);

            //添加财务信息
            if (mCwViewFlag == 1) {
                layoutLeft.addView(InitCwView(nCtrlHeight));
            }
            layoutLeft.addView(mBtnOkBig, LP_btn);

            LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
            layoutLeft.setLayoutParams(LP_Left);

            LinearLayout layoutAll = new LinearLayout(oemContext);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(oemContext);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (WtViewHeight * 0.5));
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(layoutLeft);

            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
            layoutWtTop.addView(InitXxpkView(), LP_xxpk);

            layoutAll.addView(layoutWtTop);

            RelativeLayout layoutWtBottom = new RelativeLayout(oemContext);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            //判断是否有状态图
            setFuncAndName(mQzQrFlag);
            View theView = InitGuideView();
            if (theView != null) {
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView, LP_GuideView);
            }
            layoutAll.addView(layoutWtBottom);
            // Removes whatever super.InitView put into the root, including mLayoutBottom, so that
            // only this layout remains.
            layout.removeAllViews();
            layout.addView(layoutAll);
            layout.removeView(mLayoutBottom);

            InitCtrlInfo();
            ResetJyData();
            mLayout = layout;
            // 查询证券代码信息
            if (mV2JyOtherOutsideWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
                mV2JyOtherOutsideWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, mOtherOutsideWtMode.getOtherOutsideWtModeScname());
            }
        }
        return layout;
    }

    /**
     * Handles dialog confirmations, quote-panel price clicks, step changes, and the all, half,
     * third and quarter quantity buttons. Every case except two early returns falls through to
     * super.onNotify.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if (param != null) {
                    // Parameter 0 is the dialog id and parameter 1 the chosen button. Only DoFlag
                    // 1, the confirm button, acts; a cancel does nothing here.
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case ENTER_BTN_OK_ED:
                                OnGgWtjy(""); // 直接交易下单
                                break;

                            // Box 8194 is the order confirmation from ClickEnter. A buy by a
                            // margin user, with ZZED_HKJYMR at 0, goes through the funds
                            // comparison; every other case submits at once.
                            case 8194:
                                if (theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1
                                        && isNotUseZZED_HKJYMR == 0) {
                                    //  判断买入时
                                    if (mbIsBuy == 0) {
                                        try {
                                            if (mEditWtJg != null && mEditAWtSl != null) {
                                                String wtjg = mEditWtJg.getText().toString().trim();
                                                String wtsl = mEditAWtSl.getText().toString().trim();
                                                // In the market mode the amount is priced at "1.00",
                                                // the same as the price OnGgWtjy sends.
                                                if (mWtTdxBjfs.mBjfsNo == 1) {
                                                    wtjg = "1.00";
                                                }
                                                double jg = Double.parseDouble(wtjg);
                                                Float sl = Float.parseFloat(wtsl);
                                                Float kyzj = Float.parseFloat(mKyzj);
                                                Float kqzj = 0.f;
                                                if (mKqzj != null && mKqzj.length() > 0) {
                                                    kqzj = Float.parseFloat(mKqzj);
                                                }

                                                // A warning box appears only when price times
                                                // quantity lies strictly between kqzj and kyzj. For
                                                // example, 10.5 × 200 = 2100 with kqzj 1000 and kyzj
                                                // 5000 opens box 273, and confirming it submits. An
                                                // amount outside that range submits at once.
                                                if (sl * jg < kyzj && sl * jg > kqzj) {
                                                    tdxMessageBox(ENTER_BTN_OK_ED, "提示", "现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息,是否继续", "确认", "取消");
                                                } else {
                                                    OnGgWtjy("");
                                                }
                                            } else {
                                                tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
                                                // Returns without calling super when either edit is
                                                // missing.
                                                return 0;
                                            }
                                        } catch (Exception e) {
                                            tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
                                            // A bad price, quantity or mKyzj only shows a toast;
                                            // no order is sent and the message still reaches
                                            // super.
                                            break;
                                        }
                                    }else{
                                        OnGgWtjy("");
                                    }
                                } else {
                                    OnGgWtjy("");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK:
                // Price clicks from the info strip are used only in quick mode. The full layout
                // returns 0 without passing them on.
                if (!mQuickJwFlag) {
                    return 0;
                }
                String szQuickZtJg = param.getParamByNo(0);
                if (mEditWtJg != null) {
                    mEditWtJg.setText(szQuickZtJg);
                }
                break;
            // Parameter 0 is a view id and parameter 1 the new step text. Only the price edit
            // reacts, and only once a code is set.
            case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK:
                if (param != null) {
                    String szID = param.getParamByNo(0);
                    String DialogId = param.getParamByNo(1);
                    int nID;
                    try {
                        nID = Integer.valueOf(szID);
                    } catch (Exception e) {
                        break;
                    }
                    switch (nID) {
                        case ID_EDITWTJG:
                            if (mstrZqdm != null && mstrZqdm.length() > 0 && mEditWtJg != null)
                                mEditWtJg.SetAdjustButtonData(DialogId + "");
                            break;
                    }
                }
                break;
            // Fills the quantity with as many whole lots of mZdkmsl as fit. For example, 1550 with
            // mXsdw 100 gives (int) 15.5 = 15, so "1500". An unparsable value counts as 0.
            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;
                }
                double nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl);
                } catch (Exception ee) {
                }
                // A zero mXsdw would divide by zero here; it comes from the integer part of
                // mstrMsgs.
                int nKmslUnits = (int) ((nKmsl / mXsdw));
                if (mEditAWtSl != null)
                    mEditAWtSl.setText(mXsdw * nKmslUnits + "");
                break;
            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE:
                String zkmsl2 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    zkmsl2 = mZdkmsl;
                }
                try {
                    double nKmsl2 = Double.valueOf(zkmsl2);
                    if (mEditAWtSl != null) {
                        // Half of the lots, rounded up, unless that would exceed the amount. With
                        // 1500: 15 / 2 = 7.5, rounded up to 8, gives 800. With 50: 0.5 / 2 rounded
                        // up is 1, and 100 > 50, so the rounded-down 0 is used.
                        int topKmsl = (int) ((Math.ceil((nKmsl2 / mXsdw) / 2)) * mXsdw);
                        int bottomKmsl = (int) ((Math.floor((nKmsl2 / mXsdw) / 2)) * mXsdw);
                        if (topKmsl <= nKmsl2) {
                            mEditAWtSl.setText(topKmsl + "");
                        } else {
                            mEditAWtSl.setText(bottomKmsl + "");
                        }
                    }
                } catch (Exception ee) {
                }
                break;
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE:
                String zkmsl3 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    zkmsl3 = mZdkmsl;
                }
                try {
                    double nKmsl3 = Double.valueOf(zkmsl3);
                    if (mEditAWtSl != null) {
                        // The same rule with a third: 1000 gives 10 / 3 = 3.33, rounded up to 4,
                        // so 400.
                        int topKmsl = (int) ((Math.ceil((nKmsl3 / mXsdw) / 3)) * mXsdw);
                        int bottomKmsl = (int) ((Math.floor((nKmsl3 / mXsdw) / 3)) * mXsdw);
                        if (topKmsl <= nKmsl3) {
                            mEditAWtSl.setText(topKmsl + "");
                        } else {
                            mEditAWtSl.setText(bottomKmsl + "");
                        }
                    }
                } catch (Exception ee) {
                }
                break;
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE:
                String zkmsl4 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    zkmsl4 = mZdkmsl;
                }
                try {
                    double nKmsl4 = Double.valueOf(zkmsl4);
                    if (mEditAWtSl != null) {
                        // The same rule with a quarter: 1000 gives 10 / 4 = 2.5, rounded up to 3,
                        // so 300.
                        int topKmsl = (int) ((Math.ceil((nKmsl4 / mXsdw) / 4)) * mXsdw);
                        int bottomKmsl = (int) ((Math.floor((nKmsl4 / mXsdw) / 4)) * mXsdw);
                        if (topKmsl <= nKmsl4) {
                            mEditAWtSl.setText(topKmsl + "");
                        } else {
                            mEditAWtSl.setText(bottomKmsl + "");
                        }
                    }
                } catch (Exception ee) {
                }
                break;
            default:
                break;
        }
        // The base view sees every message after the cases above, including the dialog clicks
        // already handled.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * 交易下单 将交易过程提出来
     **/
    private void OnKeyInput() {
        // Shared submit guard: unless an order is pending, the checks and confirmation in
        // ClickEnter run.
        if (!mbLockJy) {
            ClickEnter();
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
    }

    /**
     * 键盘确认键处理
     **/
    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
        // Outside quick mode this takes the normal submit path and hides the custom keyboard. In
        // quick mode it checks that both fields are filled and opens the quick confirmation with
        // the account text, name, price, code, quantity and a side-coloured button.
        if (!mQuickJwFlag) {
            OnKeyInput();
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        } else {//快速交易
            // User info is read again here, so the account shown is the one current at the moment
            // of entry.
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }
            String szWtjg = mEditWtJg.getText().toString().trim();
            String szWtsl = mEditAWtSl.getText().toString().trim();
            if (szWtjg.length() == 0) {
                ToastTs("请输入委托价格");
                return;
            }
            if (szWtsl.length() == 0) {
                ToastTs("请输入委托数量");
                return;
            }
            int btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");
            String btnText = "";
            if (mbIsBuy == 0) {
                btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");
                btnText = "新股买入";
            } else {
                btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");
                btnText = "新股卖出";
            }
            // The quick dialog is built from the raw text of both fields, without the range and
            // amount checks that ClickEnter makes.
            showQuickJySureDialog(szGdxx, mstrZqmc, szWtjg, mstrZqdm, szWtsl, btnText, btnColor);
        }
    }

    /**
     * Quick confirmation: submits straight through OnGgWtjy, skipping ClickEnter and box 8194,
     * then passes showFxtsToast on to the base view.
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
     * Reads the side, the code and the quick flag. InitView later uses mQuickJwFlag to choose the
     * layout, and the view type can override the side.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mbIsBuy = data.getInt("mmflag");
            // 单个证券代码
            mstrZqdm = data.getString("zqdm");
            // "ZQCODE" is used as a fallback key only when "zqdm" is absent or empty.
            if (mstrZqdm == null || mstrZqdm.isEmpty()) {
                mstrZqdm = data.getString("ZQCODE");
            }
            mQuickJwFlag = data.getBoolean("sdjy", false);
        }
    }

    /**
     * JAVA自定义节点
     */
    @Override
    public String GetJavaViewInfo(int nInfoType) {
        // Info type 1 reports the current code to the caller; all other types go to the base view.
        switch (nInfoType) {
            case 1:
                return mstrZqdm;
            default:
                return super.GetJavaViewInfo(nInfoType);
        }
    }

    /**
     * A price picked on the quote panel fills the price field only when a price is present and the
     * mode is not the market mode (mBjfsNo 1), whose field stays locked.
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        if (mEditWtJg != null && price != null && price.length() > 0 && mWtTdxBjfs != null
                && mWtTdxBjfs.mBjfsNo != 1) {
            mEditWtJg.setText(price);
        }
        super.SetFromXxpkPrice(price);
    }

    /**
     * Reply handler. zqxx_1124 fills the quote fields, gfcx_1114 fills the sellable amount, and
     * gpwt_202 shows the order result and refreshes the screen. FLAG_RECEWT is checked separately,
     * so it releases mbLockJy whatever type arrives with it. All replies then go to super.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType.equals("zqxx_1124")) {///刷新报价相关内容
            //更新当前价格
            theJIXComm.MoveToFirst();
            // Item 141 of the first row becomes mstrZqmc, which is shown in mTextGpmc and later in
            // the quick confirmation.
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            if (mTextGpmc != null)
                mTextGpmc.setText(mstrZqmc);
            // Item 301 is used when item 350 is empty or below 0.0001. Whichever is used is stored
            // in both funds fields and shown in mTxtKy.
            String strKyzj = theJIXComm.GetItemValueFromID(350);
            if (strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            mKqzj = strKyzj;
            mKyzj = strKyzj;
            if (mTxtKy != null)
                mTxtKy.setText(strKyzj);
            // Item 145 seeds the price field. A missing, unparsable or tiny value shows as
            // "0.0000", and the raw text is still used below to choose decimals.
            String strWtjg = theJIXComm.GetItemValueFromID(145);
            if (strWtjg == null || strWtjg.length() == 0) {
                strWtjg = "0.0000";
            }
            try {
                strNowP = Float.parseFloat(strWtjg) < 0.0001f ? "0.0000" : strWtjg;
            } catch (Exception e) {
                strNowP = "0.0000";
            }
            if (mEditWtJg != null) {
                mEditWtJg.setText(strNowP);
            }
            //获取报价单位
            String buyBdjg = theJIXComm.GetItemValueFromID(226);
            String sellBdjg = theJIXComm.GetItemValueFromID(227);
            if (mbIsBuy == 0) {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
            } else {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);
            }
            //根据证券接口刷新报价单位
            if (mZxbdjg < 0.0001f) {
                mLockZxbdjw = false;
                mZxbdjg = 0.01f;
                if (tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1f) {
                    mEditWtJg.SetFloatWs(4);
                    mZxbdjg = 0.0001f;
                    if (mEditWtJg != null) {
                        mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));
                    }
                } else {
                    mEditWtJg.SetFloatWs(2);
                    if (mEditWtJg != null) {
                        mEditWtJg.SetAdjustButtonData("" + String.format("%.2f", mZxbdjg));
                    }
                }
            } else {
                // With a tick from the quote, the decimal count comes from calcXsNum on its text,
                // and the same tick becomes the adjust step.
                mLockZxbdjw = true;
                mEditWtJg.SetFloatWs(calcXsNum(mZxbdjg + ""));
                mEditWtJg.SetFloatStep(mZxbdjg);
                if (mEditWtJg != null) {
                    mEditWtJg.SetAdjustButtonData(mZxbdjg + "");
                }
            }

            // Item 187 sets the quantity step and mXsdw; for example "500" makes both buttons and
            // the lot fills move in 500s.
            String msgs = theJIXComm.GetItemValueFromID(187);
            if (msgs == null || msgs.isEmpty()) {
                msgs = "100";
            }
            mEditAWtSl.SetAdjustButtonData(msgs);
            mstrMsgs = msgs;
            //更新加减的增幅
            try {
                mXsdw = (int) Float.parseFloat(mstrMsgs);
                if (mEditAWtSl != null) {
                    mEditAWtSl.SetIntStep(mXsdw);
                }
            } catch (Exception e) {
            }
            // gfcx_1114 is requested only on the sell side, so a buy leaves mZdkmsl as it was.
            if (mbIsBuy == 1) {
                mV2JyOtherOutsideWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null, 1);
            }
        } else if (strType.contains("gfcx_1114")) {
            // Rows are read from 1 to nNum. Only rows whose item 125 equals the zhlb of the
            // current mode count.
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                String szSl = theJIXComm.GetItemValueFromID(201);
                String szJqzh = theJIXComm.GetItemValueFromID(123);
                int nZhlb = theJIXComm.GetItemLongValueFromID(125);
                // A row matching mstrZqdm sets the amount and stops the scan. On the sell side
                // each non-matching row first resets it to "0", so a code with no row of its own
                // ends at "0 股".
                if (nZhlb == mOtherOutsideWtMode.getOtherOutsideWtModeZhlb()) {
                    if (mstrZqdm.equals(szDm)) {
                        if (szSl == null || szSl.length() == 0) {
                            szSl = "0";
                        }
                        mZdkmsl = szSl;
                        mTxtKm.setText(szSl + " 股");
                        break;
                    } else if (mbIsBuy == 1) {
                        mZdkmsl = "0";
                        mTxtKm.setText("0 股");
                    }
                }
            }
        } else if (strType.equals("gpwt_202")) {
            theJIXComm.MoveToFirst();
            // An empty item 149 means success, and the reply then gives the order number in item
            // 146. Otherwise item 149 is shown as the message.
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh, true);
                } else {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()) {
                        tdxMessageBox("您的申请已提交，合同号是:" + strWtbh + "\r\n" + mWtxdPrompt);
                    } else {
                        tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
                    }
                }
            } else {
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(strRetInfo, true);
                } else {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()) {
                        tdxMessageBox(strRetInfo + "\r\n" + mWtxdPrompt);
                    } else {
                        tdxMessageBox(strRetInfo);
                    }
                }
            }
            // With GPWTCLEANDATA at 1 the code is emptied first. AfterWtJy then finds no code and
            // skips the new zqxx_1124 query.
            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                CleanViewData();
            }
            AfterWtJy();
        }
        // Releases the order lock and closes the waiting dialog opened by ShowJyWtDialog.
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }
        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * Shows the submit result in the quick feedback dialog or in a plain message box, then passes
     * it to the base view.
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
     * 委托下单后，刷新界面
     */
    public void AfterWtJy() {
        // Clears the inputs and asks for a fresh zqxx_1124 for the same code, so the price,
        // amounts and tick reload after an order.
        CleanCtrl();
        if (mV2JyOtherOutsideWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
            mV2JyOtherOutsideWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, mOtherOutsideWtMode.getOtherOutsideWtModeScname());
        }
    }

    /**
     * 清空页面信息
     **/
    @Override
    public void CleanViewData() {
        // Unlike CleanCtrl, this also empties the code, name, price, lot and amount strings, so
        // later queries skip until a new code is set.
        if (mEditWtJg != null)
            mEditWtJg.setText("");
        if (mEditAWtSl != null)
            mEditAWtSl.setText("");
        if (mEditGpdm != null)
            mEditGpdm.setText("");
        if (mTextGpmc != null)
            mTextGpmc.setText("");
        if (mTxtKm != null)
            mTxtKm.setText("");
        if (mTxtKy != null)
            mTxtKy.setText("");
        if (mJyWtGgInfo2 != null)
            mJyWtGgInfo2.CleanCont();
        mstrZqdm = "";
        mstrZqmc = "";
        strNowP = "";
        mstrMsgs = "";
        mZdkmsl = "";
        super.CleanViewData();
    }

    /**
     * 控件相关配置更新
     **/
    public void InitCtrlInfo() {
        // Sets the side-specific hints, button text and amount label. In the full layout this also
        // replaces the "可买" label with "可卖" on the sell side.
        if (mbIsBuy == 0) {
            if (mEditWtJg != null)
                mEditWtJg.setHint("买入价");
            if (mEditAWtSl != null)
                mEditAWtSl.setHint("买入量");
            if (mBtnOkBig != null) {
                mBtnOkBig.setText("买入");
            }
            if (mLabelKm != null)
                mLabelKm.setText("可买");
        } else {
            if (mEditWtJg != null)
                mEditWtJg.setHint("卖出价");
            if (mEditAWtSl != null)
                mEditAWtSl.setHint("卖出量");
            if (mBtnOkBig != null) {
                mBtnOkBig.setText("卖出");
            }
            if (mLabelKm != null)
                mLabelKm.setText("可卖");
        }
    }

    /**
     * Sends the order when it is not locked; while locked it does nothing, not even a toast. The
     * mode's scname is sent in a JSON object under key "100" along with code, price, quantity,
     * mTdxMmbz and mBjfsNo.
     */
    @Override
    public void OnGgWtjy(String zjmm) {
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        if (!mbLockJy) {
            if (mWtTdxBjfs.mBjfsNo == 1) {
                szWtjg = "1.00";
            }
            ShowJyWtDialog();//交易中对话框
            // The lock is set before the request, so a second tap or confirm is ignored until
            // FLAG_RECEWT arrives.
            mbLockJy = true;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("100", mOtherOutsideWtMode.getOtherOutsideWtModeScname());
                mV2JyOtherOutsideWtViewCtroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
                        mWtTdxBjfs.mBjfsNo, "", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出交易等待对话框
     **/
    private void ShowJyWtDialog() {
        // Shows the waiting dialog if it is not already up, and schedules message 16 on
        // mJywtHandler for 30 seconds later.
        if (mTdxJywtDialog != null && !mTdxJywtDialog.isShowing())
            mTdxJywtDialog.show();
        mJywtHandler.sendEmptyMessageDelayed(16, 30000L);
    }

    /**
     * 单击委托下单
     */
    private void ClickEnter() {
        // Checks the input, then builds the confirmation text and opens box 8194. The order itself
        // is sent only from that box's handler in onNotify.
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        String szZdkm = mTxtKm.getText().toString().trim();
        if (szZdkm == null || szZdkm.length() == 0) {
            szZdkm = "0";
        }
        // A price is required except in the market mode, where the field is locked.
        if (szWtjg.length() == 0 && mWtTdxBjfs.mBjfsNo != 1) {
            ToastTs("请输入委托价格");
        } else if (szWtsl.length() == 0) {
            ToastTs("请输入委托数量");
        } else {
            try {
                // Prices below 0.0001 and unparsable prices are rejected with a message box.
                if (mWtTdxBjfs.mBjfsNo != 1
                        && Double.parseDouble(szWtjg) < 0.0001) {
                    tdxMessageBox("输入的交易价格无效");
                    return;
                }
            } catch (Exception e) {
                tdxMessageBox("输入的交易价格无效");
                e.printStackTrace();
                return;
            }

            try {
                // The quantity must parse as an int above 0; "0", "-5" and "100.5" are all
                // rejected.
                if (Integer.parseInt(szWtsl) <= 0) {
                    tdxMessageBox("输入的数量无效");
                    return;
                }
            } catch (Exception e) {
                tdxMessageBox("输入的数量无效");
                e.printStackTrace();
                return;
            }

            String szQrTs = "";
            try {
                // A quantity above the amount shown only adds a warning line to the confirmation;
                // it does not block the order. On the buy side the check is skipped while mTxtKm
                // is empty.
                if (mbIsBuy == 0) {
                    if (mTxtKm.getText().toString().trim().length() > 0
                            && Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
                        szQrTs = "买入数量大于最大可买，交易可能不成功.\r\n";
                    }
                } else {
                    if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
                        szQrTs = "卖出数量大于最大可卖，交易可能不成功.\r\n";
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String szMmfx = "买入";
            if (mbIsBuy == 0) {
                szMmfx = "买入";
            } else {// 卖出
                szMmfx = "卖出";
            }
            String szCont = "";
            String szJldw = "股";
            // 市价交易类型
            if (mWtTdxBjfs.mBjfsNo == 1) {
                szCont =
                        "操作类别:\r\r" + szMmfx + "\r\n\r\n" + "证券代码:\r\r" + mstrZqdm + "\r\n\r\n" +
                                "委托数量:\r\r" + szWtsl + "" + szJldw + "\r\n\r\n" +
                                "盘  别:\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
            } else {
                szCont =
                        "操作类别:\r\r" + szMmfx + "\r\n\r\n" + "证券代码:\r\r" + mstrZqdm + "\r\n\r\n" +
                                "委托价格:\r\r" + szWtjg + "\r\n\r\n" + "委托数量:\r\r" + szWtsl + "" + szJldw + "\r\n\r\n" +
                                "盘  别:\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
            }
            tdxMessageBox(8194, "请确认以下信息", szCont, "确认", "取消");
        }
    }

    /**
     * 输入代码后调用
     *
     * @param szCode 代码
     */
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetcode) {
        // Applies the code here first, then lets the base view react to the same code.
        SetCodeInfo(szCode, nSetcode);
        super.SetCodeInfo(szCode, nRzrqFlag, nSetcode);
    }

    /**
     * 键盘精灵抬起 (new)
     *
     * @param ncode 代码
     * @param zhlb 账号类别
     */
    @Override
    public void SetGCodeInfo(String ncode, int zhlb) {
        // A zhlb with no matching mode is ignored completely. Otherwise the mode is switched
        // first, because SetOtherOutsideMode clears the code, and SetCodeInfo then sets the new
        // one.
        V2JyOtherOutsideWtViewCtroller.OtherOutsideWtModeInfo mode = mV2JyOtherOutsideWtViewCtroller.GetOtherOutsideWtModeForZhlb(zhlb);
        if (mode != null) {
            SetOtherOutsideMode(mode);
            SetCodeInfo(ncode, 0);
            super.SetGCodeInfo(ncode, zhlb);
        }
    }

    /**
     * 输入代码后调用
     *
     * @param szCode 代码
     */
    public void SetCodeInfo(String szCode, int nSetcode) {
        // A null code changes nothing. An empty code still clears the inputs, but sends no query.
        if (szCode != null) {
            CleanCtrl();
            mLockZxbdjw = false;//锁定最小变动价位
            mstrZqdm = szCode;
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            // Every new code starts again in the default quote mode.
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
            ResetJyData();

            // 查询证券代码信息
            if (mV2JyOtherOutsideWtViewCtroller != null && mstrZqdm != null && !mstrZqdm.isEmpty()) {
                mV2JyOtherOutsideWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, mOtherOutsideWtMode.getOtherOutsideWtModeScname());
            }
        }
    }

    /**
     * 重置交易信息
     **/
    public void ResetJyData() {
        // Applies the quote mode to the price field. The market mode fills it with SJWT, clears
        // the hint, hides the keyboard and disables the field. The limit mode fills it with
        // strNowP, restores the side-specific hint and enables it.
        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }
        // Both branches set mTdxMmbz the same way, from mbIsBuy.
        if (mWtTdxBjfs.mBjfsNo == 1) { // 市价
            if (mbIsBuy == 0) {
                mTdxMmbz = 0;
            } else {
                mTdxMmbz = 1;
            }
            if (mEditWtJg != null) {
                mEditWtJg.setText(SJWT);
                mEditWtJg.setHint("");
                // 隐藏键盘精灵
                if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null
                        && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                }
                // SetEnableCtrl and SetProhibitEdit get opposite values in the two branches;
                // together they lock or unlock the price field.
                mEditWtJg.SetEnableCtrl(false);//使文本不可编辑
                mEditWtJg.SetProhibitEdit(false);
                if (!mQuickJwFlag) {
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }
        } else { // 限价
            if (mbIsBuy == 0) {
                mTdxMmbz = 0;
            } else {
                mTdxMmbz = 1;
            }
            if (mEditWtJg != null) {
                mEditWtJg.setText(strNowP);
                if (mbIsBuy == 0) {
                    mEditWtJg.setHint("买入价");
                } else {
                    mEditWtJg.setHint("卖出价");
                }
                mEditWtJg.SetEditDefaultBackground();
                mEditWtJg.SetEnableCtrl(true);//使文本可编辑
                mEditWtJg.SetProhibitEdit(true);
                if (!mQuickJwFlag) {
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }
        }
    }

    /**
     * A null mode keeps the current mode, but still updates the label and clears the code and
     * price. This uses mOtherOutsideWtModeView, which only the full layout creates.
     */
    public void SetOtherOutsideMode(V2JyOtherOutsideWtViewCtroller.OtherOutsideWtModeInfo mode) {
        if (mode != null) {
            mOtherOutsideWtMode = mode;
        }
        mOtherOutsideWtModeView.setText(mOtherOutsideWtMode.getOtherOutsideWtModeName());
        mstrZqdm = "";
        strNowP = "";
        if (mEditGpdm != null) {
            mEditGpdm.setText(mstrZqdm);
        }
        CleanCtrl();
        ResetJyData();
    }

    /**
     * 清空控件
     **/
    protected void CleanCtrl() {
        // Clears only the widgets. mstrZqdm, mstrZqmc, mZdkmsl and the other strings are kept, so
        // AfterWtJy can still query the same code.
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
        if (mTxtKm != null)
            mTxtKm.setText("");
        if (mTxtKy != null)
            mTxtKy.setText("");
        if (mTextGpmc != null) {
            mTextGpmc.setText("");
        }
    }

}
