/*
 * Builds and runs an order-entry screen for buying or selling B-shares and Shanghai/Shenzhen
 * Connect (沪股通/深股通) stocks, either as a full layout or as a compact quick-order strip. A stock
 * code arrives through setBundleData or SetCodeInfo, which set the trade-type flag mGpWtjyLxFlag
 * and ask the controller for a quote (sccx_102), either directly with a market code or after a
 * symbol lookup backed by a 5-second fallback. Each reply comes back through SetViewInfo, which
 * chains the next request: the quote triggers the single-security query (zqxx_1124), and its price
 * and funds then trigger a buyable-quantity calculation (jskms_110) for buys or a holdings query
 * (gfcx_1114) for sells. An order passes through ClickEnter, the confirmation-dialog callback in
 * onNotify and then OnGgWtjy, which holds mbLockJy set until FLAG_RECEWT arrives.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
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
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class V2JyAgUnityWtView extends V2JyWtBaseViewGg {

    /**
     * Hint text shown in the code field while no code is set.
     */
    private final String TOAST_GPDM = "请输入代码";

    /**
     * View IDs given to the price, quantity and code controls; onNotify compares the ID carried by
     * a text-change event with ID_EDITWTJG so that only price edits trigger a new buyable-quantity
     * request.
     */
    private final int ID_EDITWTJG = 10;
    private final int V2JYVIEW_EDITWTSL = 11;
    private final int ID_EDITWTDM = 14;
    /**
     * Dialog ID of the second, margin-overdraft prompt raised from the 8194 confirmation handler
     * in onNotify; when that prompt is confirmed, the same handler places the order through
     * OnGgWtjy.
     */
    private static final int ENTER_BTN_OK_ED = 273;

    /**
     * Typed view of the base controller, assigned in InitView only when the controller is of this
     * class; every quote, query and order request goes through it.
     */
    private V2JyAgUnityWtViewCtroller mV2JyAgUnityWtViewCtroller;

    private String mstrMsgs;

    /**
     * Set from the bundle's "mmflag" and overridden in InitView by the view type; it chooses the
     * button images and hints, the value of mTdxMmbz, and whether a quote leads to a quantity
     * calculation or a holdings query.
     */
    private int mbIsBuy = 0; // 0:买入 1:卖出
    private int mTdxMmbz = 0;
    /**
     * Current quote method: its description fills mCommBjfs and the confirmation text, and its
     * mBjfsNo is sent with every order; ResetJyData and SetCodeInfo put the manager's default back
     * whenever it is null or the code changes.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;
    private String mstrZqdm = "";
    private String mstrZqmc = "";

    /**
     * Besides the comment above: OnGgWtjy sets it just before each order request, and only a
     * FLAG_RECEWT reply in SetViewInfo clears it; while it is set, the OK button, keyboard enter
     * and quick confirm all refuse to send another order.
     */
    private boolean mbLockJy = false;//下单之后到返回必须加锁

    /**
     * Limit-up and limit-down prices computed by the controller's GetTPPrice when a valid quote
     * arrives and handed to mJyWtGgInfo2; they stay "0.0" until then.
     */
    private String mszZtjg = "0.0";
    private String mszDtjg = "0.0";
    private Float mZxbdjg = 0.01f; //最小变动价位
    private int mMrsl = 100;
    /**
     * Market code read from the last quote reply; it starts at 0 and only the sccx_102 handler
     * changes it, so the quick-mode start in InitView sends a market-qualified quote request with
     * "0" unless an earlier quote replaced it.
     */
    private int mSetCode = 0;


    private String mSzYgje = "";

    /**
     * Price from the last zqxx_1124 reply, normalized to "0.0000" when it is missing or below
     * 0.0001; the text-change handler compares the typed price with it, so writing the reply's
     * price into the field does not send a second quantity calculation.
     */
    private String strNowP = "0.000";
    private View mLayout = null;
    private tdxZdyTextView mTextGpmc = null;
    private tdxZdyTextView mEditGpdm = null;
    private tdxAdjustEdit mEditWtJg = null;
    private tdxAdjustEdit mEditAWtSl = null;
    private tdxZdyTextView mCommBjfs = null; //报价方式

    private tdxZdyTextView mTxtKy = null;
    private tdxZdyTextView mTxtKm = null;
    private tdxZdyTextView mLabelKm = null;
    private tdxZdyTextView mLabelKy = null;
    private tdxJywtGgInfo2 mJyWtGgInfo2 = null;

    /**
     * Besides the comment above, it holds one of TM_BGMR, TM_BGMC, TM_HGTMR, TM_HGTMC, TM_SGTMR or
     * TM_SGTMC; it picks the market tag ("", "HGT", "SGT") on queries and orders, and while empty
     * the OK button shows an error instead of trading.
     */
    private String mGpWtjyLxFlag = ""; //委托的交易类型,项目中以TMXX表示

    /**
     * Read from the ORDERZJMM trade setting in InitView; while it is 0, OnGgWtjy never asks for a
     * fund password.
     */
    private int mIsOrderZjmm = 0;//是否需要资金密码 0:不需要;1:需要
    private EditText mZjmmText = null;

    private Dialog mZjmmDialog = null;

    /**
     * Captured once at construction; ClickEnter and the 8194 confirmation handler read its
     * margin-account type mstrGgRzrqType from here, while OnGgWtjy and ProcessKeyBoardEnter fetch
     * the current user again.
     */
    private tdxV2JyUserInfo theV2JyUserInfo = null;

    /**
     * Available funds from the last zqxx_1124 reply; they are passed into every jskms_110 request
     * and compared in the margin check, and stay null until the first reply arrives.
     */
    private String mstrKyzj = null;
    private String mKqzj = "";//可取资金
    /**
     * Read from the ZZED_HKJYMR trade setting; only while it is 0 do B-share buys from margin
     * accounts get the overdraft warnings in ClickEnter and onNotify.
     */
    private int isNotUseZZED_HKJYMR = 0; // 0:B股买入时提示可能使用孖展额度

    /**
     * Only setBundleData sets this (bundle key "sdjy"), so the bundle must be applied before
     * InitView for the quick layout to be built.
     */
    private boolean mQuickJwFlag = false; //快捷委托标志
    /**
     * Latest maximum quantity from a jskms_110 reply (buy) or a gfcx_1114 reply (sell); the all,
     * 1/2, 1/3 and 1/4 quantity keys in onNotify divide this value.
     */
    private String mKmsl = "0";

    /**
     * Read from the GGHSPK trade setting; while it is 0 and the view is not in quick mode, each
     * quote reply tells the page about the new code and switches to page 1.
     */
    private int mHsmarketPk = 0;


    /**
     * "XG_AGUNITY_MR" or "XG_AGUNITY_MC", set in InitView from the view type and passed to the
     * code picker and to setFuncAndName for the guide view.
     */
    private String mWtViewFlag = "";

    /**
     * Security details used for price decimals (mXs) and lot size (mXsdw); the sccx_102 handler
     * refills them from controller JSON or, failing that, from the reply's own fields.
     */
    private tdxScinfo2 mScInfo2;

    public V2JyAgUnityWtView(Context context) {
        super(context);

        // Binds the controller by class-name string; InitView later casts the bound controller to
        // this screen's controller type.
        SetJyViewV3Ctroller("V2JyAgUnityWtViewCtroller");
        mScInfo2 = new tdxScinfo2();
        // Runs before any bundle data, so mWtTdxBjfs already holds the default quote method and
        // mTdxMmbz the buy value; no control exists yet, so only fields change.
        ResetJyData();

        theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

        mbV2JwAgUnityWtView2Flag = true;
    }

    /**
     * Builds the quick-order strip or the full order form into the base layout, keeps references
     * to the price, quantity and available/buyable controls used by all later handlers, then
     * starts the first quote request. Both branches run InitCtrlInfo and ResetJyData after
     * building, because the controls whose hints and button text depend on the side exist only
     * from that point.
     */
    @Override
    public View InitView(final Handler handler, Context context) {
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
        // Per-broker settings keyed by the current broker ID, each defaulting to 0; they are read
        // before the base layout is built.
        mIsOrderZjmm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ORDERZJMM", 0);
        isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);
        mHsmarketPk = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGHSPK", 0);
        RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);

        // If the controller is of another type, the field stays null; the click and text-change
        // paths check it for null, but the reply handlers call it directly.
        if (this.mV2JyViewCtroller instanceof V2JyAgUnityWtViewCtroller) {
            mV2JyAgUnityWtViewCtroller = (V2JyAgUnityWtViewCtroller) this.mV2JyViewCtroller;
        }

        mHandler = handler;
        final float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.60);

        // Only these two view types override the side from the bundle; any other view type keeps
        // the bundle's mmflag and leaves mWtViewFlag empty.
        if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_XG_AG_UNITY_BUY) {
            mbIsBuy = 0;
            mWtViewFlag = "XG_AGUNITY_MR";
        } else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_XG_AG_UNITY_SELL) {
            mbIsBuy = 1;
            mWtViewFlag = "XG_AGUNITY_MC";
        }

        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setWeightSum(8);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        // Stored as the base class's scroll container.
        mJyScrollView = layoutLeft;

        final int WtViewHeight = GetLayoutheight();

        int nTopMargin = (int) (JD_MARGIN_B * 0.75);
        // Six rows share half the view height after seven row gaps and the top margin; e.g. height
        // 1200, JD_MARGIN_B 20 and JD_MARGIN_T 10 give nTopMargin 15 and (600 - 105 - 10) / 6 = 80
        // px per row.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6.0);
        if(mCwViewFlag == 1)
        {
            // The extra row built by InitCwView needs one more row and one more gap: with the same
            // numbers, (600 - 120 - 10) / 7 gives 67 px.
            nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7.0);
        }

        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

        if (mQuickJwFlag) //快捷委托
        {
            // Price and quantity sit side by side in quick mode, so each gets half the screen
            // width minus its margins on both sides.
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2;
            int CtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            // In quick mode the price keyboard opens at once so the user can type right after the
            // strip appears.
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER);
            if (mbIsBuy == 0) //买入
            {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");

                // The keyboard's enter key is labelled with the trade type; the flag comes from
                // bundle "ggsdjy" or the Funid run parameter, and a flag that doesn't fit this
                // side only raises a toast, while the strip is still built.
                if (mGpWtjyLxFlag.equals("TM_HGTMR")) {
                    mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("沪股通\n买入"));
                } else if (mGpWtjyLxFlag.equals("TM_BGMR")) {
                    mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("B股\n买入"));
                } else if (mGpWtjyLxFlag.equals("TM_SGTMR")) {
                    mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("深股通\n买入"));
                } else {
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("交易信息不全,无法完成交易,建议退出重试"));
                }
            } else //卖出
            {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");

                if (mGpWtjyLxFlag.equals("TM_HGTMC")) {
                    mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("沪股通\n卖出"));
                } else if (mGpWtjyLxFlag.equals("TM_BGMC")) {
                    mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("B股\n卖出"));
                } else if (mGpWtjyLxFlag.equals("TM_SGTMC")) {
                    mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("深股通\n卖出"));
                } else {
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("交易信息不全,无法完成交易,建议退出重试"));
                }
            }
            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(false);
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler);
            mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setHint("数量");
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            if (mbIsBuy == 0) { //买入
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");

                // The quantity keyboard gets the same labels, but without the traditional-Chinese
                // conversion and without the toast for an unknown flag.
                if (mGpWtjyLxFlag.equals("TM_HGTMR")) {
                    mEditAWtSl.SetCurShowKeyBoardEnterChar("沪股通\n买入");
                } else if (mGpWtjyLxFlag.equals("TM_BGMR")) {
                    mEditAWtSl.SetCurShowKeyBoardEnterChar("B股\n买入");
                } else if (mGpWtjyLxFlag.equals("TM_SGTMR")) {
                    mEditAWtSl.SetCurShowKeyBoardEnterChar("深股通\n买入");
                }
            } else //卖出
            {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");

                if (mGpWtjyLxFlag.equals("TM_HGTMC")) {
                    mEditAWtSl.SetCurShowKeyBoardEnterChar("沪股通\n卖出");
                } else if (mGpWtjyLxFlag.equals("TM_BGMC")) {
                    mEditAWtSl.SetCurShowKeyBoardEnterChar("B股\n卖出");
                } else if (mGpWtjyLxFlag.equals("TM_SGTMC")) {
                    mEditAWtSl.SetCurShowKeyBoardEnterChar("深股通\n卖出");
                }
            }

            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            int topLayoutBottom = (int) (8 * tdxAppFuncs.getInstance().GetVRate());

            // Strip height is two control rows plus the top row's bottom padding plus the 20-unit
            // dismiss strip; at a vertical rate of 2 that is 180 + 16 + 40 = 236 px.
            int nQuickJyViewHeight = CtrlHeight * 2;

            nQuickJyViewHeight += topLayoutBottom;
            nQuickJyViewHeight += (int) (20 * tdxAppFuncs.getInstance().GetVRate());

            // Children are added dismiss strip first, then the info row, then the price/quantity
            // row, so the edit fields end up at the very bottom, with the whole block pinned to
            // the bottom by gravity.
            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nQuickJyViewHeight);
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);
            {
                LinearLayout layoutWtTop = new LinearLayout(context);
                layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);

                layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
                layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CtrlHeight + topLayoutBottom);
                layoutWtTop.setLayoutParams(LP_layoutWtTop);
                layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
                layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);


                LinearLayout layoutWtBottom = new LinearLayout(context);
                layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
                layoutWtBottom.setPadding(0, 0, 0, 0);
                layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CtrlHeight);
                LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
                layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
                {
                    //快捷交易底部布局

                    //gg 委托信息 控件
                    LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
                    LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);
                    // The info widget gets the quick flag here; the full form creates it with
                    // false.
                    mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, mQuickJwFlag);
                    layoutWtBottom.addView(mJyWtGgInfo2.GetShowView(), LP_childGgInfolayout);

                    LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 2, LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs.getInstance().GetHRate()), LayoutParams.MATCH_PARENT);

                    mLabelKy = new tdxZdyTextView(context);
                    mLabelKy.setTextColor(nLabelTxtColor);
                    mLabelKy.setText("可用");
                    mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
                    mLabelKy.setLayoutParams(LP_Label);
                    mLabelKy.setPadding(0, 0, 0, 0);

                    LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                    LP_TxtKy.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
                    LP_TxtKy.bottomMargin = (int) (2 * tdxAppFuncs.getInstance().GetVRate());

                    mTxtKy = new tdxZdyTextView(context);
                    mTxtKy.setTextAlign(4352);
                    mTxtKy.setLayoutParams(LP_TxtKy);
                    mTxtKy.setText("");

                    if (mbIsBuy == 0) {
                        mTxtKy.SetCommBoxBkg("quick_buykyzj_buy", "quick_buykyzj_buy");
                    } else {
                        mTxtKy.SetCommBoxBkg("quick_buykyzj_sell", "quick_buykyzj_sell");
                    }

                    mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.60f);
                    mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));

                    LinearLayout LayoutKy = new LinearLayout(context);
                    LayoutKy.setLayoutParams(LP_Layout);

                    LayoutKy.addView(mTxtKy);


                    mLabelKm = new tdxZdyTextView(context);

                    mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));

                    mLabelKm.setText("可买");
                    mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
                    mLabelKm.setLayoutParams(LP_Label);
                    mLabelKm.setPadding(0, 0, 0, 0);

                    mTxtKm = new tdxZdyTextView(context);
                    mTxtKm.setLayoutParams(LP_Txt);
                    mTxtKm.setTextAlign(257);
                    mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.60f);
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

                }

                //快捷交易关闭点击界面区域
                RelativeLayout lucencyLayout = new RelativeLayout(mContext);
                // The dismiss area closes nothing itself: it only sends a "QuickWtClose" message
                // to mOemListener, and does nothing when no listener is set.
                lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
                lucencyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (mOemListener != null) {
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                        }
                    }
                });
                lucencyLayout.setGravity(Gravity.RIGHT);
                RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams(
                        (int) (45 * tdxAppFuncs.getInstance().GetHRate()),
                        (int) (20 * tdxAppFuncs.getInstance().GetVRate()));
                Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                Lp_lucencyLayout.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());

                RelativeLayout layoutWtDismiss = new RelativeLayout(context);
                layoutWtDismiss.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * tdxAppFuncs.getInstance().GetVRate()));
                layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
                layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);

                layoutAll.addView(layoutWtDismiss);
                layoutAll.addView(layoutWtBottom);
                layoutAll.addView(layoutWtTop);

                layoutAll.setBackgroundColor(Color.TRANSPARENT);

                // The base layout is made transparent so the screen behind stays visible above the
                // bottom strip.
                layout.setBackgroundColor(Color.TRANSPARENT);
                layout.addView(layoutAll);

                //初始化界面
                InitCtrlInfo();

                // Recomputed here because the code from the bundle now decides whether mTdxMmbz
                // takes the five-character-code value.
                ResetJyData();

                // A code from the bundle is quoted at once; a non-negative mSetCode requests it
                // with that market, a negative one looks the symbol up first.
                if (mV2JyAgUnityWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
                    if(mSetCode >= 0)
                    {
                        mV2JyAgUnityWtViewCtroller.ReqGghq102(mstrZqdm, "" + mSetCode);
                    }
                    else
                    {
                        mV2JyAgUnityWtViewCtroller.QueryHqGpdm(mstrZqdm);
                        // If no lookup result has cancelled it within 5 seconds,
                        // mQueryHqGpdmHandler requests the quote without a market code.
                        mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5 * 1000);
                    }
                }
            }

        } else //普通委托
        {
            {
                //代码 名字  报价方式

                LinearLayout layoutH = new LinearLayout(context);
                layoutH.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
                LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

                // Every full-form row uses this height and leaves nTopMargin below it, matching
                // the row count assumed in nCtrlHeight.
                LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
                LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

                //////////////////////////////////////////////////////代码名称/////////////////////////////////////////////////////////////
                LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);

                LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
                LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);

                mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
                mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);
                {
                    LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT, 1.0f);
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
                    mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);

                    mTextGpmc.setTextAlign(272);
                    mTextGpmc.setTextSize(nTxtSize);
                    mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
                    mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);

                }
                // Tapping the code/name row opens the code picker with the current side and view
                // flag; a chosen code comes back through SetCodeInfo.
                mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ShowViewDialog(mbIsBuy,mWtViewFlag); //证券代码点击
                    }
                });

                mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
                mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
                layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
                //////////////////////////////////////////////////////////////代码名称/////////////////////////////////////////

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
                mCommBjfs.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_normal"));
                // The quote-method choice is delegated to the controller; a choice that comes back
                // through SetTdxBjfs updates mWtTdxBjfs and this text.
                mCommBjfs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mV2JyAgUnityWtViewCtroller != null) {
                            mV2JyAgUnityWtViewCtroller.onViewClick(view);
                        }
                    }
                });


                mCommBjfs.setTextAlign(4352);

                layoutH.addView(mCommBjfs, LP_BtnR);

                layoutH.setBackgroundColor(nBackColor);

                int nTextWidth = (int) (tdxAppFuncs.getInstance().GetLabelWidth() * 0.000);

                mEditWtJg = new tdxAdjustEdit(context, this, mHandler);//委托界面价格输入可调栏位
                mEditWtJg.setId(ID_EDITWTJG);
                mEditWtJg.setTextSize(nTxtSize);
                mEditWtJg.SetTdxType(3);

                mEditWtJg.SetAdjustType(2);
                mEditWtJg.SetCurShowKeyBoardType(4);
                mEditWtJg.setGravity(Gravity.CENTER);
                mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                mEditWtJg.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
                mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
                mEditWtJg.SetUseGgMode(false);
                mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
                // Buy and sell use different spinner images so the side is visible on the adjust
                // buttons.
                if (mbIsBuy == 0) //买入
                {
                    mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                    mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
                } else //卖出
                {
                    mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                    mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
                }
                layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

                // 个股委托信息(涨停/跌停/涨幅)
                mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, false);
                LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, nCtrlHeight / 2);
                LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);

                layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

                /////////////////////////////////////////////////////////////委托数量///////////////////////////////////////////
                tdxLabel mLabelAWtsl = new tdxLabel(context, this);
                mLabelAWtsl.setLabelWidth(nTextWidth);

                mEditAWtSl = new tdxAdjustEdit(context, this, mHandler);//委托数量

                mEditAWtSl.setTextSize(nTxtSize);
                mEditAWtSl.SetTdxType(3);
                mEditAWtSl.SetAdjustType(1);
                mEditAWtSl.SetCurShowKeyBoardType(5);
                mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                mEditAWtSl.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
                mEditAWtSl.setGravity(Gravity.CENTER);
                mEditAWtSl.setId(V2JYVIEW_EDITWTSL);

                mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));

                mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
                if (mbIsBuy == 0) { //买入
                    mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                    mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
                } else //卖出
                {
                    mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                    mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
                }

                layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);
                /////////////////////////////////////////////////////////////委托数量///////////////////////////////////////////

                /////////////////////////////////////////////////////////////选择按钮//////////////////////////////////////////////
                tdxButton btnComm = new tdxButton(context);
                btnComm.SetResName("btn_commbox", "btn_commbox");
                btnComm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });

                int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());

                int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate()) / 2;

                RelativeLayout.LayoutParams LP_Sl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);

                RelativeLayout.LayoutParams LP_Wtsl = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - nWtslWidth - nBtnWidth - tdxAppFuncs.getInstance().GetMarginLeft() * 2, nCtrlHeight);

                RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);

                RelativeLayout layoutSl = new RelativeLayout(context);
                layoutSl.addView(btnComm, LP_SL_R);
                layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

                LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
                LP_btn.setMargins(nHMargin, 0, nHMargin, 0);

                mBtnOkBig = new tdxButton(mContext);
                // Checks run in order: trade type set, no order still pending, code chosen; only
                // then does ClickEnter validate the inputs and show the confirmation.
                mBtnOkBig.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mGpWtjyLxFlag == null || mGpWtjyLxFlag.isEmpty()) {
                            tdxMessageBox("业务类型初始化错误!");
                        } else if (!mbLockJy) {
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
                mBtnOkBig.setTextColor(0xffffffff);
                mBtnOkBig.SetFakeBoldText(true);
                mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));

                // Sell uses the "textbutton_p" resource and buy uses "textbutton".
                if (mbIsBuy == 1) {
                    mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
                } else {
                    mBtnOkBig.SetResName("textbutton", "textbutton");
                }

                // Each cell of the buyable / buying-power row is half of the two-thirds left
                // column, i.e. one third of the screen width.
                LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2, LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (45 * tdxAppFuncs.getInstance().GetHRate()), LayoutParams.MATCH_PARENT);

                mLabelKy = new tdxZdyTextView(context);
                mLabelKy.setTextColor(nLabelTxtColor);
                mLabelKy.setText("购买力");
                mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
                mLabelKy.setLayoutParams(LP_Label);
                mLabelKy.setPadding(0, 0, 0, 0);

                mTxtKy = new tdxZdyTextView(context);
                mTxtKy.setLayoutParams(LP_Txt);
                mTxtKy.setTextColor(Color.rgb(64, 118, 184));
                mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.60f);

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
                mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.60f);

                mTxtKm.setPadding(0, 0, 0, 0);

                LinearLayout LayoutKm = new LinearLayout(context);
                LayoutKm.setLayoutParams(LP_Layout);

                LayoutKm.addView(mLabelKm);
                LayoutKm.addView(mTxtKm);

                LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
                LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));

                LinearLayout LayoutSec = new LinearLayout(context);
                LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
                LayoutSec.setLayoutParams(LP_RowLayout);


                LayoutSec.addView(LayoutKm);
                // Buying power is shown only on the buy side; a sell shows only the sellable
                // quantity.
                if (mbIsBuy == 0) {
                    LayoutSec.addView(LayoutKy);
                }

                layoutLeft.addView(LayoutSec);

                // The optional extra block goes just above the OK button and is the reason
                // nCtrlHeight is split seven ways instead of six.
                if(mCwViewFlag == 1) {
                    layoutLeft.addView(InitCwView(nCtrlHeight));
                }



                layoutLeft.addView(mBtnOkBig, LP_btn);


                // The form column takes two thirds of the width; InitXxpkView's view fills the
                // rest of the top half.
                LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, LayoutParams.MATCH_PARENT);
                LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);

                layoutLeft.setLayoutParams(LP_Left);
                {
                    LinearLayout layoutAll = new LinearLayout(context);
                    layoutAll.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, WtViewHeight);
                    layoutAll.setLayoutParams(LP_layoutWtAll);
                    {

                        LinearLayout layoutWtTop = new LinearLayout(context);
                        layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
                        // The top half holds the form and the side view; the bottom RelativeLayout
                        // below gets whatever InitGuideView returns, or stays empty when it
                        // returns null.
                        LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (WtViewHeight * 0.5));
                        layoutWtTop.setLayoutParams(LP_layoutWtTop);
                        {
                            layoutWtTop.addView(layoutLeft);

                            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
                            layoutWtTop.addView(InitXxpkView(), LP_xxpk);
                        }

                        layoutAll.addView(layoutWtTop);

                        RelativeLayout layoutWtBottom = new RelativeLayout(context);
                        LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
                        {
                            // setFuncAndName gets the view flag before InitGuideView builds the
                            // guide view.
                            setFuncAndName(mWtViewFlag);
                            View theView = InitGuideView();
                            if(theView != null)
                            {
                                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                layoutWtBottom.addView(theView, LP_GuideView);
                            }
                        }

                        layoutAll.addView(layoutWtBottom);
                        // Everything the base InitView placed in the layout is dropped and
                        // replaced by layoutAll; mLayoutBottom is removed explicitly as well.
                        layout.removeAllViews();
                        layout.addView(layoutAll);

                        layout.removeView(mLayoutBottom);

                        InitCtrlInfo();
                        ResetJyData();
                        mLayout = layout;
                        // The full form always starts with a symbol lookup plus the 5-second
                        // fallback, even for an empty code; the fallback skips the request while
                        // the code is empty.
                        if (mV2JyAgUnityWtViewCtroller != null) {
                            mV2JyAgUnityWtViewCtroller.QueryHqGpdm(mstrZqdm);
                            mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5 * 1000);
                        }
                    }

                }
            }

        }

        // The same RelativeLayout the base class created is returned in both modes, only with
        // different children.
        return layout;
    }

    /**
     * 查询股票代码信息
     */
    private static final int QUERY_HQ_GPDMINFO = 1;
    /**
     * Fallback run 5 seconds after a code lookup. It requests the quote without a market code and
     * is cancelled when the lookup returns any match; with no code (yet), nothing is requested.
     */
    private Handler mQueryHqGpdmHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_HQ_GPDMINFO:
                    if (mV2JyAgUnityWtViewCtroller != null && !TextUtils.isEmpty(mstrZqdm)) {
                        // The fallback uses the one-argument quote request, without a market,
                        // unlike the direct path, which passes a market code.
                        mV2JyAgUnityWtViewCtroller.ReqGghq102(mstrZqdm);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Handles the keyboard and dialog events this screen reacts to: dialog confirmations, a price
     * tapped in the info widget, text changes in the price field, and the all, 1/2, 1/3 and 1/4
     * quantity keys. Every message, handled or not, is then passed to the base class.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK: // 对话框回调
                if (param != null) {
                    // Parameter 0 is the dialog ID and parameter 1 the button result; only a
                    // result of 1 (the confirm button) acts, so cancelling either dialog sends
                    // nothing.
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case ENTER_BTN_OK_ED: {
                                // Reached after the overdraft prompt is confirmed; the empty
                                // password tells OnGgWtjy to ask for one if the broker needs it.
                                OnGgWtjy("");
                                break;
                            }
                            case 8194: // 委托确认框
                                // 融资账户B股买入时确认孖展额度
                                if (theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1) {
                                    if (isNotUseZZED_HKJYMR == 0) {
                                        if (mGpWtjyLxFlag.equals("TM_BGMR")) {
                                            try {
                                                if (mEditWtJg != null && mEditAWtSl != null) {
                                                    String wtjg = mEditWtJg.getText().toString().trim();
                                                    String wtsl = mEditAWtSl.getText().toString().trim();
                                                    double jg = Double.parseDouble(wtjg);
                                                    int sl = Integer.parseInt(wtsl);
                                                    Float kyzj = Float.parseFloat(mstrKyzj);
                                                    Float kqzj = 0.0f;
                                                    if (mKqzj != null && mKqzj.length() > 0) {
                                                        kqzj = Float.parseFloat(mKqzj);
                                                    }
                                                    // 请求确认
                                                    if (sl * jg < kyzj && sl * jg > kqzj) {
                                                        tdxMessageBox(ENTER_BTN_OK_ED, "提示",
                                                                "现金余额不足,如想继续交易,可能使用孖展透支服务," + "并可能会因此而产生欠款及相关利息,是否继续", "确认", "取消");
                                                    } else {
                                                        OnGgWtjy("");// 直接下单
                                                    }
                                                } else {
                                                    tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
                                                    return 0;
                                                }
                                            } catch (Exception e) {
                                                tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
                                            }
                                        } else {
                                            OnGgWtjy("");
                                        }
                                    } else {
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
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK: //快捷委托界面设置委托价格
            {
                // A tapped price of 0.01 or less is ignored, so a limit price still at its "0.0"
                // start value never overwrites the field.
                String szQuickZtJg = param.getParamByNo(0);
                if (mEditWtJg != null) {
                    if (tdxTransfersDataTypeUtil.GetParseFloat(szQuickZtJg) > 0.01f) {
                        mEditWtJg.setText(szQuickZtJg);
                    }
                }
            }
            break;
            case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED: { // 输入值变化
                if (param != null) {
                    if (mV2JyAgUnityWtViewCtroller == null) {
                        break;
                    }

                    String szID = param.getParamByNo(0);
                    String szWtJg = param.getParamByNo(1);
                    // Both the control ID and the new text must be present; a cleared field sends
                    // nothing.
                    if (szID == null || szWtJg == null || szID.length() == 0 || szWtJg.length() == 0) {
                        break;
                    }

                    int nID = -1;
                    float fWtJg = 0;
                    // If either value fails to parse, nID stays -1 and fWtJg 0, so the checks
                    // below send nothing.
                    try {
                        nID = Integer.valueOf(szID);
                        fWtJg = Float.parseFloat(szWtJg);
                    } catch (Exception e) {

                    }
                    if (mbIsBuy == 0) { // 买入价格变化后重新计算可买数量
                        if (nID == ID_EDITWTJG && 0.01f < fWtJg) {
                            // Only a price that differs from the last server price recalculates;
                            // e.g. strNowP "3.250" and a typed "3.26" send a request with "3.26",
                            // while the zqxx_1124 handler writing "3.250" into the field sends
                            // none here.
                            if (strNowP != null && !strNowP.equals(szWtJg)) {
                                SendReq110("" + fWtJg);
                            }
                        }
                    }
                }
                break;
            }
            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE: // 委托数量设为全部可买可卖数量
            {
                // Sets the full quantity: an empty mKmsl counts as "0", and "1050" gives 1050; a
                // value that doesn't parse leaves the field unchanged.
                String kmsl = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }
                try {
                    double nKmsl = Double.parseDouble(kmsl);
                    if (mEditAWtSl != null) {
                        mEditAWtSl.setText("" + (int) nKmsl);
                    }
                } catch (Exception e) {

                }
            }
            break;
            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE: // 委托数量设为可买可卖数量的1/2
            {
                String kmsl = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                double nKmsl = 0;
                try {
                    nKmsl = Double.parseDouble(kmsl);
                } catch (Exception e) {

                }

                // Works in whole lots: with mKmsl 1050 and a lot of 100, there are 10 lots, half
                // is 5, and the field shows 500; with a single lot, integer halving gives 0 and
                // the field shows 0.
                int nKmslUnits = (int) (nKmsl / mScInfo2.mXsdw);
                if (mEditAWtSl != null) {
                    int nKms = nKmslUnits / 2;
                    if (nKms < 1 && nKms > 0) {
                        nKms = 1;
                    }
                    mEditAWtSl.setText("" + (mScInfo2.mXsdw * nKms));
                }
            }
            break;
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE: // 委托数量设为可买可卖数量的1/3
            {
                String kmsl = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                double nKmsl = 0;
                try {
                    nKmsl = Double.parseDouble(kmsl);
                } catch (Exception e) {

                }

                // Same lot arithmetic with a third: 1050 shares in lots of 100 give 10 / 3 = 3
                // lots, so the field shows 300.
                int nKmslUnits = (int) (nKmsl / mScInfo2.mXsdw);
                if (mEditAWtSl != null) {
                    int nKms = nKmslUnits / 3;
                    if (nKms < 1 && nKms > 0) {
                        nKms = 1;
                    }

                    mEditAWtSl.setText("" + (mScInfo2.mXsdw * nKms));
                }
            }
            break;
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: // 委托数量设为可买可卖数量的1/4
            {
                String kmsl = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                double nKmsl = 0;
                try {
                    nKmsl = Double.parseDouble(kmsl);
                } catch (Exception e) {

                }

                // A quarter of 10 whole lots is 2 by integer division, so 1050 shares in lots of
                // 100 set the quantity to 200.
                int nKmslUnits = (int) (nKmsl / mScInfo2.mXsdw);
                if (mEditAWtSl != null) {
                    int nKms = nKmslUnits / 4;
                    if (nKms < 1 && nKms > 0) {
                        nKms = 1;
                    }
                    mEditAWtSl.setText("" + (mScInfo2.mXsdw * nKms));
                }
            }
            break;

            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    /**
     * Keyboard enter in full mode lands here; unlike the OK button it doesn't check for an empty
     * trade type or code before ClickEnter.
     */
    private void OnKeyInput() {
        if (!mbLockJy) {
            ClickEnter();
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
    }

    //发送计算可买数量请求
    private void SendReq110(String szWtjg) {
        // Connect trades add a JSON extra with key "1223" set to "HGT" or "SGT"; B-shares pass
        // null. The available funds may still be null if zqxx_1124 has not replied yet.
        if (mGpWtjyLxFlag.equals("TM_HGTMR") || mGpWtjyLxFlag.equals("TM_HGTMC")) {
            JSONObject object = new JSONObject();
            try {
                object.put("1223", "HGT"); //htp110 额外参数
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mV2JyAgUnityWtViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1, 0, object.toString());
        } else if (mGpWtjyLxFlag.equals("TM_SGTMR") || mGpWtjyLxFlag.equals("TM_SGTMC")) {
            JSONObject object = new JSONObject();
            try {
                object.put("1223", "SGT"); //htp110 额外参数
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mV2JyAgUnityWtViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1, 0, object.toString());

        } else //其他委托
        {
            mV2JyAgUnityWtViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1, 0, null);
        }
    }

    /**
     * In full mode keyboard enter starts the normal confirmation and hides the keyboard; in quick
     * mode it checks that price and quantity are not empty and shows the quick confirmation dialog
     * instead.
     */
    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
        if (!mQuickJwFlag) {
            OnKeyInput();
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        } else {
            String szGdxx = "";

            if (mGpWtjyLxFlag == null || mGpWtjyLxFlag.isEmpty()) {
                tdxAppFuncs.getInstance().ToastTs("交易信息不全,无法完成交易,尝试退出重试");
                return;
            }

            // Fetches the current user again rather than using the field captured at construction,
            // to fill in the shareholder account info.
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }

            // Quick mode only checks for empty text here; the numeric and maximum-quantity checks
            // that ClickEnter makes are not run on this path.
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

            String szBtnText = "";
            int btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");

            if (mbIsBuy == 0) {
                btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");

                szBtnText = "";

                if (mGpWtjyLxFlag.equals("TM_HGTMR")) {
                    szBtnText = "沪股通买入";
                } else if (mGpWtjyLxFlag.equals("TM_BGMR")) {
                    szBtnText = "B股买入";
                } else if (mGpWtjyLxFlag.equals("TM_SGTMR")) {
                    szBtnText = "深股通买入";
                }
            } else {
                btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");

                // On the sell side the label starts as the Shanghai Connect sell, so the
                // empty-label check below can only stop an unknown flag on the buy side.
                szBtnText = "沪股通卖出";

                if (mGpWtjyLxFlag.equals("TM_HGTMC")) {
                    szBtnText = "沪股通卖出";
                } else if (mGpWtjyLxFlag.equals("TM_BGMC")) {
                    szBtnText = "B股卖出";
                } else if (mGpWtjyLxFlag.equals("TM_SGTMC")) {
                    szBtnText = "深股通卖出";
                }

            }

            if (szBtnText == null || szBtnText.isEmpty()) {
                tdxAppFuncs.getInstance().ToastTs("交易信息不全,无法完成交易,尝试退出重试");
                return;
            }
            // This only shows the dialog with account info, name, price, code, quantity, label and
            // side color; no order is sent from this method.
            showQuickJySureDialog(szGdxx, mstrZqmc, szWtjg, mstrZqdm, szWtsl, szBtnText, btnColor);
        }
    }

    /**
     * Places the quick order through OnGgWtjy with an empty password unless an earlier order is
     * still pending, then lets the base class run its own confirm handling.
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
     * Reads the side and code from the bundle, using "ZQCODE" when "zqdm" is missing or empty, and
     * in quick mode the trade type from "ggsdjy". A Funid run parameter matching one of the six
     * trade types then overrides that trade type; other Funid values leave it unchanged.
     * ResetJyData runs last so mTdxMmbz matches the new side and code.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            if (mstrZqdm == null || mstrZqdm.isEmpty()) {
                mstrZqdm = data.getString("ZQCODE");
            }
            mQuickJwFlag = data.getBoolean("sdjy", false);
            if (mQuickJwFlag) {
                mGpWtjyLxFlag = data.getString("ggsdjy");
            }
        }
        if (mTdxBaseItemInfo != null) {
            String szFunid = mTdxBaseItemInfo.getRunParamValue("Funid");
            if (szFunid != null && !szFunid.isEmpty()) {
                if (szFunid.equals("TM_BGMR")) {
                    mGpWtjyLxFlag = "TM_BGMR";
                } else if (szFunid.equals("TM_BGMC")) {
                    mGpWtjyLxFlag = "TM_BGMC";
                } else if (szFunid.equals("TM_HGTMR")) {
                    mGpWtjyLxFlag = "TM_HGTMR";
                } else if (szFunid.equals("TM_HGTMC")) {
                    mGpWtjyLxFlag = "TM_HGTMC";
                } else if (szFunid.equals("TM_SGTMR")) {
                    mGpWtjyLxFlag = "TM_SGTMR";
                } else if (szFunid.equals("TM_SGTMC")) {
                    mGpWtjyLxFlag = "TM_SGTMC";
                }
            }
        }

        ResetJyData();
    }

    /**
     * Type 1 returns the current code; every other type is answered by the base class.
     */
    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String strRet = "";
        switch (nInfoType) {
            case 1: // 证券代码
                strRet = mstrZqdm;
                break;
            default:
                strRet = super.GetJavaViewInfo(nInfoType);
                break;
        }

        return strRet;
    }

    /**
     * Receives every server reply by type and chains the next request: a quote leads to the
     * single-security query, and that query's price leads to either a buyable-quantity calculation
     * or a holdings query. Order results and the FLAG_RECEWT release are handled here too. A quote
     * reply returns 1 at once and is not passed to the base class; all other types fall through to
     * it.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType.equals("sccx_102")) // 个股行情
        {
            theJIXComm.MoveToFirst();
            mstrZqmc = theJIXComm.GetItemValueFromID(141); // 证券名称
            int nScflag = theJIXComm.GetItemLongValueFromID(100); // 证券市场代码

            String strNow = theJIXComm.GetItemValueFromID(949);
            String strClose = theJIXComm.GetItemValueFromID(946);

            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            mSetCode = nScflag;
            // Tells the controller the current code so it can fit the quote-method list to it.
            mV2JyAgUnityWtViewCtroller.SetListCurGGBjfs(mstrZqdm);

            // Only the full form with GGHSPK at 0 tells the page about the new code and switches
            // to page 1.
            if (!mQuickJwFlag && mHsmarketPk == 0) {
                SendCallBackMsg(mstrZqdm, mstrZqmc, "" + nScflag);
                SetCurPange(1);
            }

            // Details from the controller take priority; only when it returns null or an empty
            // string are they rebuilt from this reply with a warning toast.
            String szJsonParam = mV2JyAgUnityWtViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, mSetCode);

            if (szJsonParam != null && (szJsonParam == null || szJsonParam.length() > 0)) {
                mScInfo2.LoadScInfo2(szJsonParam);
                mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
            } else {
                ToastTs("股票信息查询异常,谨慎交易!");

                mScInfo2.mZhlb = theJIXComm.GetItemLongValueFromID(125);

                String szBuyZxbdJw = theJIXComm.GetItemValueFromID(226);
                theJIXComm.GetItemValueFromID(226);

                // Decimals come from the tick string: "0.001" splits into "0" and "001", so mXs
                // becomes 3; a tick with no dot keeps the default 2.
                int nXsw = 2;
                if (szBuyZxbdJw.contains(".")) {
                    String strBztmp[] = szBuyZxbdJw.split("\\.", -1);
                    nXsw = strBztmp[1].length();
                }
                mScInfo2.mXs = nXsw;
                mScInfo2.mGzbz = theJIXComm.GetItemLongValueFromID(958);
                mScInfo2.mBz = theJIXComm.GetItemLongValueFromID(132);
                mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
                // A non-negative value read into mGzbz makes the unit "张", otherwise "股".
                if (mScInfo2 != null && mScInfo2.mGzbz >= 0) {
                    mScInfo2.mstrJldw = "张";
                } else {
                    mScInfo2.mstrJldw = "股";
                }

                mScInfo2.SetIsValidate(true);
            }

            // Limit prices and the follow-up query run only for valid details; flag 1 asks
            // GetTPPrice for the upper limit and 0 for the lower, both from the previous close at
            // mXs decimals.
            if (mScInfo2.isValidate()) {
                // 涨停价和跌停价通过策略得到
                mszZtjg = mV2JyAgUnityWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, mScInfo2.mXs);
                mszDtjg = mV2JyAgUnityWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, mScInfo2.mXs);


                if (mEditAWtSl != null) {
                    // The quantity spinner steps by one lot.
                    mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
                    // B-shares request zqxx_1124 without a market tag or JSON extra; the Connect
                    // flags add "HGT" or "SGT" both as a tag and in the "1223" extra.
                    if (mGpWtjyLxFlag.equals("TM_BGMR") || mGpWtjyLxFlag.equals("TM_BGMC")) {
                        mV2JyAgUnityWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "", 0);
                    } else if (mGpWtjyLxFlag.equals("TM_HGTMR") || mGpWtjyLxFlag.equals("TM_HGTMC")) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("1223", "HGT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mV2JyAgUnityWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "HGT", 0, object.toString());
                    } else if (mGpWtjyLxFlag.equals("TM_SGTMR") || mGpWtjyLxFlag.equals("TM_SGTMC")) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("1223", "SGT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mV2JyAgUnityWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "SGT", 0, object.toString());
                    }
                    mJyWtGgInfo2.SetDt(mszDtjg);
                    mJyWtGgInfo2.SetZt(mszZtjg);

                    mJyWtGgInfo2.SetZf(strNow, strClose, mScInfo2.mXs);
                }
            }
            // The price field takes the decimals from mScInfo2 even when the details were not
            // valid.
            mEditWtJg.SetFloatWs(mScInfo2.mXs);
            return 1;
        } else if (strType.equals("zqxx_1124")) { // HSTP1124-单支证券信息
            // 获取个股可用资金和委托价格
            theJIXComm.MoveToFirst();
            String strKyzj = theJIXComm
                    .GetItemValueFromID(350);
            // Falls back to item 301 when item 350 is empty or below 0.0001; a non-empty value
            // that doesn't parse would throw here.
            if (strKyzj == null || strKyzj.isEmpty() || Double.parseDouble(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            String kqzj = theJIXComm.GetItemValueFromID(302);
            mKqzj = kqzj;

            String strWtjg = theJIXComm
                    .GetItemValueFromID(145);
            if (mTxtKy != null) {
                mTxtKy.setText(strKyzj);
            }

            mstrKyzj = strKyzj;

            if (strWtjg == null || strWtjg.length() == 0) {
                strWtjg = "0.0000";
            }
            try {
                // A price below 0.0001 is treated as none; a price that doesn't parse also becomes
                // "0.0000".
                if (Float.parseFloat(strWtjg) < 0.0001f) {
                    strWtjg = "0.0000";
                }
                strNowP = strWtjg;
            } catch (Exception e) {
                strNowP = "0.0000";
            }

            // Writing the price fires the text-change path, which sees it equals strNowP and skips
            // the quantity calculation the buy branch below sends anyway.
            mEditWtJg.setText(strNowP);

            // Item 187 is kept in mstrMsgs; the quote handler reads the same item ID as the lot
            // size.
            String msgs = theJIXComm.GetItemValueFromID(187);
            mstrMsgs = msgs;

            // A buy asks the controller for the buyable quantity at this price; a sell asks for
            // holdings so the sellable quantity can be found.
            if (mbIsBuy == 0) { // 买入计算可买数量
                SendReq110(strNowP);
            } else { // 卖出查询可卖数量
                mV2JyAgUnityWtViewCtroller.ReqJsCx(1114,
                        "gfcx_1114", null);
            }

        }
        if (strType.equals("gfcx_1114")) // 股份查询
        {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            // Rows are 1-based; the first row whose code matches stops the loop, and with no match
            // the sellable field and mKmsl keep their earlier values.
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm
                        .GetItemValueFromID(140);
                String szSl = null;
                // For broker ID 65 the quantity is read from item 5547 instead of item 201.
                if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65) {
                    szSl = theJIXComm.GetItemValueFromID(5547); // 可卖数量
                } else {
                    szSl = theJIXComm.GetItemValueFromID(201); // 可卖数量
                }
                if (mstrZqdm.equals(szDm)) {
                    if (szSl.length() != 0) {
                        mTxtKm.setText(szSl);
                        mKmsl = szSl;
                    } else {
                        mTxtKm.setText("0");
                        mKmsl = "0";
                    }
                    break;
                }
            }
        }

        if (strType.equals("jskms_110")) // 计算可买数量
        {
            theJIXComm.MoveToFirst();
            String strKmsl = theJIXComm
                    .GetItemValueFromID(201);
            // An empty result shows and stores "0" so the fraction keys and the maximum-quantity
            // check get a number.
            if (strKmsl == null || strKmsl.length() == 0) {
                strKmsl = "0";
            }
            mTxtKm.setText(strKmsl);
            mKmsl = strKmsl;
        }
        if (strType.equals("gpwt_202")) //个股委托
        {
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            // An empty item 149 means success and shows the contract number from item 146;
            // otherwise item 149's text is shown as the result.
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
            // With GPWTCLEANDATA set to 1 the code is cleared too, so AfterWtJy below finds no
            // code and requests no new quote.
            if (tdxAppFuncs
                    .getInstance()
                    .GetTradeCfgIntTradeBase(GetCurJyQsID(),
                            "GPWTCLEANDATA",
                            0) == 1) {
                CleanViewData();
            }
            AfterWtJy();
        }

        // The only place the order lock is released; the waiting dialog is dismissed together with
        // it.
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }

        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * Clears the order inputs but keeps the code, then requests a fresh quote without a market
     * code, which refills price, funds and quantity through the reply chain.
     */
    public void AfterWtJy() {
        CleanCtrl();
        if (mV2JyAgUnityWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
            mV2JyAgUnityWtViewCtroller.ReqGghq102(mstrZqdm);
        }
    }

    /**
     * Shows the submit result in the quick feedback dialog or a message box, then lets the base
     * class handle it too.
     */
    @Override
    public void BtnWtSubmitBack(String szSendMark, String szResult) {//设置委托结果

        if (mQuickJwFlag) {
            showQuickJySubmitFeekBackDialog(szResult, false);
        } else {
            tdxMessageBox(szResult);
        }

        super.BtnWtSubmitBack(szSendMark, szResult);
    }

    /**
     * Unlike CleanCtrl this also forgets the code and name, so later handlers see no stock chosen;
     * it leaves mCommGddm untouched.
     */
    @Override
    public void CleanViewData() {//所有控件初始化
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
        if (mJyWtGgInfo2 != null) {
            mJyWtGgInfo2.CleanCont();
        }
        mstrZqdm = "";
        mstrZqmc = "";
        super.CleanViewData();
    }

    /**
     * Sets the side's hints, button text and buyable/sellable label; resetGpWtjyLxFlag later
     * replaces the button text with the market-specific one.
     */
    public void InitCtrlInfo() //初始化界面按钮，文字等
    {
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
     * Sends the order for the three trade-type families with market tags "", "HGT" and "SGT"; any
     * other flag, or a pending order, does nothing. Without the fund-password setting the order
     * goes out at once. With it, an empty password shows the password dialog when the user's
     * mNeedYzzmmFlag is 0; otherwise the order goes out with whatever password was passed. The
     * waiting dialog is shown and the lock set before each request.
     */
    @Override
    public void OnGgWtjy(String zjmm) {
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (mGpWtjyLxFlag.equals("TM_BGMR") || mGpWtjyLxFlag.equals("TM_BGMC")) { //B股下单
            if (!mbLockJy) {
                if (mIsOrderZjmm == 0) {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyAgUnityWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "");
                } else if (zjmm != null && zjmm.isEmpty()
                        && (theV2JyUserInfo != null && theV2JyUserInfo.mNeedYzzmmFlag == 0)) // 需要资金密码,则弹出框 输入
                {
                    ShowViewZjmmDialog();
                } else {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyAgUnityWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "", zjmm);
                }
            }
        } else if (mGpWtjyLxFlag.equals("TM_HGTMR") || mGpWtjyLxFlag.equals("TM_HGTMC")) { //沪股通下单
            if (!mbLockJy) {
                if (mIsOrderZjmm == 0) {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyAgUnityWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
                            mWtTdxBjfs.mBjfsNo, "HGT");
                } else if (zjmm != null && zjmm.isEmpty()
                        && (theV2JyUserInfo != null && theV2JyUserInfo.mNeedYzzmmFlag == 0)) // 需要资金密码,则弹出框 输入
                {
                    ShowViewZjmmDialog();
                } else {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyAgUnityWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
                            mWtTdxBjfs.mBjfsNo, "HGT", zjmm);
                }
            }
        } else if (mGpWtjyLxFlag.equals("TM_SGTMR") || mGpWtjyLxFlag.equals("TM_SGTMC")) { //深股通下单
            if (!mbLockJy) {
                if (mIsOrderZjmm == 0) {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyAgUnityWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
                            mWtTdxBjfs.mBjfsNo, "SGT");
                } else if (zjmm != null && zjmm.isEmpty()
                        && (theV2JyUserInfo != null && theV2JyUserInfo.mNeedYzzmmFlag == 0)) // 需要资金密码,则弹出框 输入
                {
                    ShowViewZjmmDialog();
                } else {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyAgUnityWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
                            mWtTdxBjfs.mBjfsNo, "SGT", zjmm);
                }
            }
        }

    }

    /**
     * Shows the waiting dialog if it exists and is hidden, and always posts message 16 to
     * mJywtHandler 30 seconds later, even when there is no dialog.
     */
    private void ShowJyWtDialog() {
        if (mTdxJywtDialog != null) {
            if (!mTdxJywtDialog.isShowing()) {
                mTdxJywtDialog.show();
            }
        }
        mJywtHandler.sendEmptyMessageDelayed(16, 30 * 1000);
    }

    /**
     * Checks the full-form inputs, builds the confirmation text and shows it as dialog 8194; the
     * order itself is sent only after onNotify sees that dialog confirmed.
     */
    private void ClickEnter() {
        {
            String szWtjg = mEditWtJg.getText().toString().trim();
            String szWtsl = mEditAWtSl.getText().toString().trim();
            {
                // 可买可卖数量
                String szZdkm = mTxtKm.getText().toString();
                // An empty buyable/sellable display counts as 0, so any quantity above it adds the
                // warning line below.
                if (szZdkm == null || szZdkm.length() == 0) {
                    szZdkm = "0";
                }

                if (szWtjg.length() == 0) {
                    ToastTs("请输入委托价格");
                } else if (szWtsl.length() == 0) {
                    ToastTs("请输入委托数量");
                } else {
                    try {
                        // The price must parse and be at least 0.0001, and the quantity must be a
                        // positive whole number; text like "100.5" fails the integer parse and is
                        // rejected.
                        if (Double.parseDouble(szWtjg) < 0.0001) {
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

                    // 最大可买可卖
                    String szQrTs = "";
                    try {
                        if (mbIsBuy == 0) {
                            // Exceeding the maximum only adds a warning at the top of the
                            // confirmation; the order can still be confirmed.
                            if (Float.parseFloat(szZdkm) < Float
                                    .parseFloat(szWtsl)) {
                                szQrTs = "买入数量大于最大可买，交易可能不成功.\r\n\r\n";
                            }
                        } else {
                            if (Float.parseFloat(szZdkm) < Float
                                    .parseFloat(szWtsl)) {
                                szQrTs = "卖出数量大于最大可卖，交易可能不成功.\r\n\r\n";
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // B-share buys from margin accounts with ZZED_HKJYMR at 0 also get the
                    // overdraft warning; the funds check itself runs after confirmation in
                    // onNotify.
                    if (mGpWtjyLxFlag.equals("TM_BGMR") ) {
                        if (theV2JyUserInfo != null) {
                            if (theV2JyUserInfo.mstrGgRzrqType == 1) {
                                if (isNotUseZZED_HKJYMR == 0) {
                                    szQrTs += "你所进行的交易有可能使用贵账户的孖展额度,并影响你的购买力,是否继续?";
                                }
                            }
                        }

                    }

                    String szMmfx = "";
                    if (mbIsBuy == 0) {
                        szMmfx = "买入";
                    } else {
                        szMmfx = "卖出";
                    }

                    String szGdxx = "";
                    if (theV2JyUserInfo != null) {
                        szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
                    }

                    String szCont = "";
                    String szJldw = "股";

                    // Each line is a label and value separated by two carriage returns, with a
                    // blank line between entries; any warnings come last.
                    szCont = "操作类别:" + "\r\r" + szMmfx + "\r\n\r\n" + "证券代码:"
                            + "\r\r" + mstrZqdm + "\r\n\r\n" + "证券名称:" + "\r\r"
                            + mstrZqmc + "\r\n\r\n" + "委托价格:" + "\r\r" + szWtjg
                            + "\r\n\r\n" + "委托数量:" + "\r\r" + szWtsl + szJldw
                            + "\r\n\r\n" + "报价方式:" + "\r\r"
                            + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;

                    // 8194: 委托确认框
                    tdxMessageBox(8194,
                            "请确认以下信息", szCont, "确认", "取消");
                }

            }


        }

    }

    /**
     * Picks the trade type from the new code first, so the quote request in SetCodeInfo and the
     * following replies see the right market flag.
     */
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        resetGpWtjyLxFlag(szCode);
        SetCodeInfo(szCode, nSetCode);
        super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
    }

    /**
     * Picks the trade type from the first character of the code: '9' or '2' gives B-shares, '6'
     * gives Shanghai Connect, and anything else Shenzhen Connect; e.g. a buy of a code starting
     * with '6' becomes TM_HGTMR with button text "沪股通买入". An empty code only shows a message and
     * keeps the old flag.
     */
    private void resetGpWtjyLxFlag(String szCode) {
        if (TextUtils.isEmpty(szCode)) {
            tdxMessageBox("请选择代码后再进行相关操作");
        } else {
            if (szCode.charAt(0) == '9' || szCode.charAt(0) == '2') {
                if (mbIsBuy == 0) {
                    mGpWtjyLxFlag = "TM_BGMR";
                    if (mBtnOkBig != null) {
                        mBtnOkBig.setText("B股买入");
                    }
                } else {
                    mGpWtjyLxFlag = "TM_BGMC";
                    if (mBtnOkBig != null) {
                        mBtnOkBig.setText("B股卖出");
                    }
                }
            } else if (szCode.charAt(0) == '6') {
                if (mbIsBuy == 0) {
                    mGpWtjyLxFlag = "TM_HGTMR";
                    if (mBtnOkBig != null) {
                        mBtnOkBig.setText("沪股通买入");
                    }
                } else {
                    mGpWtjyLxFlag = "TM_HGTMC";
                    if (mBtnOkBig != null) {
                        mBtnOkBig.setText("沪股通卖出");
                    }
                }
            } else {
                if (mbIsBuy == 0) {
                    mGpWtjyLxFlag = "TM_SGTMR";
                    if (mBtnOkBig != null) {
                        mBtnOkBig.setText("深股通买入");
                    }
                } else {
                    mGpWtjyLxFlag = "TM_SGTMC";
                    if (mBtnOkBig != null) {
                        mBtnOkBig.setText("深股通卖出");
                    }
                }
            }
        }
    }

    /**
     * Switches to a new code: clears the inputs, shows the code and starts the quote request. A
     * null code skips all of that, but the quote method is still reset to the manager's default
     * and ResetJyData still runs, so a method chosen earlier is always dropped.
     */
    public void SetCodeInfo(String szCode, int nSetCode) {
        if (szCode != null) {
            CleanCtrl();

            mstrZqdm = szCode;
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }

            if (mV2JyAgUnityWtViewCtroller != null) {
                // This tests the nSetCode argument to decide whether to request the quote directly
                // or look the code up first.
                if(nSetCode >= 0)
                {
                    mV2JyAgUnityWtViewCtroller.ReqGghq102(mstrZqdm, "" + nSetCode);
                }
                else
                {
                    mV2JyAgUnityWtViewCtroller.QueryHqGpdm(mstrZqdm);
                    mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5 * 1000);
                }
            }
        }
        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        ResetJyData();
    }

    /**
     * A market picked after a lookup re-requests the quote with that market; a negative market
     * requests nothing here but still goes to the base class.
     */
    @Override
    public void SetChooesGpdm(int nSetCode) {
        if (mV2JyAgUnityWtViewCtroller != null && nSetCode >= 0) {
            mV2JyAgUnityWtViewCtroller.ReqGghq102(mstrZqdm, "" + nSetCode);
        }
        super.SetChooesGpdm(nSetCode);
    }

    /**
     * Handles the symbol-lookup reply: an array whose items are JSON-array strings of market, code
     * and name. Any non-empty reply cancels the 5-second fallback even if every entry is later
     * filtered out as an index. One stock match is quoted with its market; two are resolved by the
     * trade type; none or more than two request nothing here.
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
                for (int i = 0; i < jsonResult.length(); ++i) {
                    String itemArray = (String) jsonResult.get(i);
                    JSONArray itemResult = new JSONArray(itemArray);
                    if (tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0))) {
                        // 过滤指数

                    } else {
                        V2JyWtBaseView2.QueryHqGpdmInfo info = new V2JyWtBaseView2.QueryHqGpdmInfo();

                        info.mHqSc = itemResult.getInt(0);
                        info.mHqGpdm = itemResult.getString(1);
                        info.mHqGpdmmc = itemResult.getString(2);
                        theHqGpdmInfo.add(info);
                    }
                }

                // With two matches, B-shares let the user pick, Shanghai Connect takes market 1
                // and Shenzhen Connect market 0 through SetChooesGpdm.
                switch (theHqGpdmInfo.size()) {
                    case 1: // 只有一个市场
                        mV2JyAgUnityWtViewCtroller.ReqGghq102(mstrZqdm, "" + theHqGpdmInfo.get(0).mHqSc);
                        break;
                    case 2: // 两个市场
                        if (mGpWtjyLxFlag.equals("TM_BGMR") || mGpWtjyLxFlag.equals("TM_BGMC")) {
                            ShowViewQueryHqGpdmDialog();
                        } else if (mGpWtjyLxFlag.equals("TM_HGTMR") || mGpWtjyLxFlag.equals("TM_HGTMC")) {
                            SetChooesGpdm(1);
                        } else if (mGpWtjyLxFlag.equals("TM_SGTMR") || mGpWtjyLxFlag.equals("TM_SGTMC")) {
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
     * Makes sure a quote method is set and shown, then derives mTdxMmbz: 0 for buy and 1 for sell,
     * or 67 and 68 when the code is exactly five characters long. It must run again whenever the
     * side or code changes, which is why setBundleData, SetCodeInfo and InitView all call it.
     */
    public void ResetJyData() {

        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }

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
     * A null method keeps the current one; the display text and mTdxMmbz are refreshed either way.
     */
    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) // 设置报价方式
    {
        if (tdxBjfs != null) {
            mWtTdxBjfs = tdxBjfs;
        }

        ResetJyData();
    }

    /**
     * Clears price, quantity, the info widget, the shareholder field, available and buyable
     * displays and the name, but keeps the code field and mstrZqdm, so a fresh quote request can
     * still be made.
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
     * A price picked from the side view fills the price field only while the quote method's number
     * is 0 and the price text is not empty; the base class gets the price either way.
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        if (mEditWtJg != null && mWtTdxBjfs.mBjfsNo == 0 && price != null && price.length() > 0) {
            mEditWtJg.setText(price);
        }
        super.SetFromXxpkPrice(price);
    }

}
