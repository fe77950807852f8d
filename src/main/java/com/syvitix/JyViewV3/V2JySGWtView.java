/*
 * Runs a new-share subscription order screen in buy or sell direction, built either as a compact
 * quick-entry panel (bundle flag "sdjy") or as a full form with code row, quote method, price,
 * quantity, funds figures and side panels. setBundleData has to run before InitView, because
 * InitView reads the mode flag to pick the layout and, if a code is already known, asks the
 * controller for security info. SetViewInfo takes the replies: "zqxx_1124" fills name, funds,
 * price, tick and lot and, when selling, triggers the "gfcx_1114" holdings query. Confirming runs
 * ClickEnter, then dialog 8194 in onNotify, then OnGgWtjy, which sets mbLockJy and sends the
 * order; "gpwt_202" reports the result and "FLAG_RECEWT" releases the lock.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
 * 新股申购
 *
 */
public class V2JySGWtView extends V2JyWtBaseView2 {

    /**
     * Used only as the hint of the code cell in the full layout, so it shows while no code has
     * been set.
     */
    private final String TOAST_GPDM = "请输入代码";// 股票代码为空时提示

    /**
     * Compared in onNotify with the control id carried by an adjust-button message, so a new step
     * value is applied to the price box and never to the quantity box.
     */
    private final int ID_EDITWTJG = 10;// 委托价格控件ID
    private final int V2JYVIEW_EDITWTSL = 11;// 委托数量控件ID
    private final int ID_EDITWTDM = 14;//委托代码控件ID
    /**
     * Info type for which GetJavaViewInfo answers with the current code itself instead of asking
     * the base class.
     */
    private static final int QUERY_HQ_GPDMINFO = 1; // 请求行情股票信息
    /**
     * Assigned in InitView only when the base controller really is a V2JySGWtViewCtroller; while
     * it is null, the requests wrapped in null checks are skipped.
     */
    private V2JySGWtViewCtroller mJySGWtView2Ctroller;//申购数据管理器
    /**
     * Dialog id of the cash-balance warning raised from the 8194 branch; confirming it in onNotify
     * submits the order with no further checks.
     */
    private static final int ENTER_BTN_OK_ED = 0x111;//二次确认可用资金不足框

    /**
     * Set from the bundle key "mmflag" and then overwritten in InitView from the view type; it
     * picks hints, images, labels, the tick field (226 or 227) and whether a holdings query
     * follows each security-info reply.
     */
    private int mbIsBuy = 0; // 买入卖出标识 0为买入，1为卖出
    /**
     * Kept equal to mbIsBuy by ResetJyData and passed as the direction argument to every
     * controller request.
     */
    private int mTdxMmbz = 0; // 委托方向标识
    /**
     * Quote method; when its mBjfsNo is 1 the price box is disabled, the price line is left out of
     * the confirm text, and "1.00" is sent as the price.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;  //委托默认报价方式
    private String mstrZqdm = ""; //证券代码
    private String mstrZqmc = ""; //证券名称
    /**
     * Set in OnGgWtjy when an order goes out and cleared only on "FLAG_RECEWT"; while it is set,
     * every confirm path shows a toast and sends nothing.
     */
    private boolean mbLockJy = false; // 禁止交易
    private int mMrsl = 100; // 买入股数
    private int mSetCode = -2; // 证券市场
    /**
     * mZdkmsl is written only when a holdings row matches the current code, and it is the base for
     * the full, 1/2, 1/3 and 1/4 quantity shortcuts; an empty value counts as 0.
     */
    private String mstrMsgs = "", mZdkmsl = "";//mstrMsgs:数量单位, mZdkmsl:最大可委托数量
    /**
     * Holds the latest price, normalized to "0.0000" when it is missing, unparsable or below
     * 0.0001; ResetJyData writes it into the price box when the quote method is not 1.
     */
    private String strNowP = "";/*查询返回的最新价格*/

    private View mLayout = null;
    private tdxZdyTextView mTextGpmc = null; //证券名称

    private tdxZdyTextView mEditGpdm = null;/*证券代码*/
    private tdxAdjustEdit mEditWtJg = null;/*委托价格*/
    private tdxAdjustEdit mEditAWtSl = null;/*委托数量*/
    private tdxZdyTextView mCommBjfs = null; /*报价方式*/
    private tdxZdyTextView mTxtKy = null;/*可用资金*/
    private tdxZdyTextView mTxtKm = null;/*可买*/

    private tdxZdyTextView mLabelKm = null;/*可买标题*/
    private tdxZdyTextView mLabelKy = null;/*可用标题*/
    private tdxJywtGgInfo2 mJyWtGgInfo2 = null; // 委托信息2
    /**
     * "TM_SGMR" or "TM_SGMC" from the view type, and "" if the type matches neither; passed to
     * ShowViewDialog and setFuncAndName.
     */
    private String mQzQrFlag = "";//功能标识
    /**
     * Read from bundle key "sdjy"; it selects the compact layout, changes what the keyboard enter
     * key does, and sends submit feedback to the quick feedback dialog instead of a message box.
     */
    private boolean mQuickJwFlag = false; // 委托快速截委模式

    /**
     * Lot size taken from field 187 (default 100); the quantity shortcuts round to multiples of it
     * and it becomes the quantity box step.
     */
    private int mXsdw = 100;// 申购单位
    private V2JyGgWtView2.tdxGgQuickExitListener mtdxGgQuickExitListener = null;// 委托快速截委界面的退出
    /**
     * Both are parsed as floats in the margin check of dialog 8194; mKyzj is also sent to
     * ReqJskms110 by SetTdxBjfs.
     */
    private String mKyzj = "";//可用资金
    private String mKqzj = "";//可取资金
    private tdxV2JyUserInfo theV2JyUserInfo = null;
    /**
     * The margin check also needs the captured user's mstrGgRzrqType to be 1 and the order to be a
     * buy.
     */
    private int isNotUseZZED_HKJYMR = 0; // 为0时，融资融券账户买入前校验资金
    private String SJWT = "";//市价报价时价格框显示内容
    /**
     * Loaded from config "GGWTXD_PROMPT" and appended after a line break to the order result, but
     * only in the full layout's message box.
     */
    private String mWtxdPrompt = ""; //委托提交后提示
    /**
     * Taken from field 226 when buying or 227 when selling; below 0.0001 it falls back to 0.01, or
     * to 0.0001 for prices under 1.
     */
    private float mZxbdjg = 0.001f; // 最小变动价格
    /**
     * True only while the tick came from the server reply; SetCodeInfo and the defaulting path set
     * it back to false.
     */
    private boolean mLockZxbdjw = false;

    private tdxScinfo2 mScInfo2;


    /**
     * 新股申购初始化
     *
     * @param ctx
     */
    public V2JySGWtView(Context ctx) {
        super(ctx);
        // The name chooses the controller that InitView later casts to V2JySGWtViewCtroller;
        // without a match, mJySGWtView2Ctroller stays null.
        SetJyViewV3Ctroller("V2JySGWtViewCtroller");
        mScInfo2 = new tdxScinfo2();
        // Captured once here; the 8194 margin check reads this copy, while ProcessKeyBoardEnter
        // fetches the current user again.
        theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        // Gives ResetJyData and the quote-method text a value before any code is set.
        if (mWtTdxBjfs == null)
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan()
                    .GetDefTdxBjfs();
        mbV2JySGWtView2Flag = true;
    }

    /**
     * Builds one of two layouts into the root that the base class returns, chosen by mQuickJwFlag,
     * then applies direction text and quote method and asks for security info if a code is already
     * known.
     */
    @Override
    public View InitView(Handler ahandler, Context ctx) {

        // Zeroed so the LP_Left margins applied near the end of the full layout have no side
        // margins.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;

        // Per-broker config read with default 0, so the 8194 margin check is on unless
        // "ZZED_HKJYMR" is set.
        isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "ZZED_HKJYMR", 0);
        mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(
                GetCurJyQsID(), "GGWTXD_PROMPT", "");//委托提交后提示
        if (tdxAppFuncs.getInstance().IsSSGGLogin()) {
            mSetCode = -3;
        }

        // The view type overrides any bundle direction; for any other type mbIsBuy keeps the
        // bundle value and mQzQrFlag stays "".
        if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_SGBUY){// 新股买入
            mbIsBuy = 0;
            mQzQrFlag = "TM_SGMR";
        }else if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_SGSELL){// 新股卖出
            mbIsBuy = 1;
            mQzQrFlag = "TM_SGMC";
        }

        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor(
                "BackColor");
        // The base call creates the root layout and the controller, so it must come before the
        // cast below.
        RelativeLayout layout = (RelativeLayout)super.InitView(ahandler,ctx);


        if ( mV2JyViewCtroller instanceof V2JySGWtViewCtroller)
        {
            mJySGWtView2Ctroller = (V2JySGWtViewCtroller)mV2JyViewCtroller;
        }

        mHandler = ahandler;

        float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);

        LinearLayout layoutLeft = new LinearLayout(ctx);
        layoutLeft.setWeightSum(8);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView =layoutLeft;
        //get委托界面高度
        int WtViewHeight = GetLayoutheight();
        //计算控件高度
        int nTopMargin = (int) (JD_MARGIN_B * 0.75);
        // Rows share half the view height after gaps. Example: WtViewHeight 1000, JD_MARGIN_B 20
        // (nTopMargin 15), JD_MARGIN_T 10 gives (500 - 105 - 10) / 6 = 64; with the cash row
        // (mCwViewFlag 1) it is (500 - 120 - 10) / 7 = 52.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
        if (mCwViewFlag == 1) {
            nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
        }

        //控件左右间隔
        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
        //快速截委模式
        if (mQuickJwFlag) {

            // Two boxes sit side by side, so each one takes half the screen width minus margins on
            // both sides.
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2;
            int CtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);


            mEditWtJg = new tdxAdjustEdit(ctx, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            // Only the quick layout opens the keyboard right away; the full layout's price box
            // does not call this.
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2); // 按报价单位调整
            mEditWtJg.setGravity(Gravity.CENTER);
            // Buy and sell use different images, and the keyboard enter label is passed through
            // ConvertJT2FT.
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
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(false);

            // Starting step only; SetViewInfo replaces it once the tick from the security-info
            // reply is known.
            mEditWtJg.SetAdjustButtonData("0.001");//委托价格默认调整单位为0.001
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);


            mEditAWtSl = new tdxAdjustEdit(ctx, this, mHandler, 4);
            mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1); // 按指定单位调整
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
            // Starting step only; SetViewInfo replaces it with the lot text from field 187.
            mEditAWtSl.SetAdjustButtonData("100");//委托数量默认调整单位为100
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            //快速交易层layout合计
            int topLayoutBottom = (int) (8 * tdxAppFuncs.getInstance()
                    .GetVRate());
            // Panel height covers two control rows, the top row's bottom padding and the 20-unit
            // close strip.
            int nQuickJyViewHeight = CtrlHeight*2 + topLayoutBottom + (int) (20 * tdxAppFuncs.getInstance().GetVRate());
            LinearLayout layoutAll = new LinearLayout(ctx);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, nQuickJyViewHeight);
            // Keeps the compact panel at the bottom of the root.
            LP_layoutWtAll.gravity = Gravity.BOTTOM; //控件区域靠底
            layoutAll.setLayoutParams(LP_layoutWtAll);
            LinearLayout layoutWtTop = new LinearLayout(ctx);
            layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
            layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance()
                    .GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, CtrlHeight + topLayoutBottom);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);

            // Both boxes share LP_childlayout, so each gets width nCtrlWeiht with nHMargin on both
            // sides.
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            //可用、可买
            LinearLayout layoutWtBottom = new LinearLayout(ctx);
            layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance()
                    .GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0, 0, 0, 0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL; //控件区域居中显示
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);


            // Each funds cell is half the screen wide, holding a fixed-width label (LP_Label) and
            // a value that fills the rest.
            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() / 2,
                    LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
                    (int) (40 * tdxAppFuncs.getInstance().GetHRate()),
                    LayoutParams.MATCH_PARENT);


            mLabelKy = new tdxZdyTextView(ctx);
            mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor(
                    "SubTxtColor"));

            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("可用");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
            LP_TxtKy.bottomMargin = (int) (2 * tdxAppFuncs.getInstance().GetVRate());

            mTxtKy = new tdxZdyTextView(ctx);
            mTxtKy.setTextAlign(257);
            mTxtKy.setLayoutParams(LP_TxtKy);
            mTxtKy.setText("");
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor(
                    "TxtColor"));


            LinearLayout LayoutKy = new LinearLayout(ctx);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout); //可用

            mLabelKm = new tdxZdyTextView(ctx);
            mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor(
                    "SubTxtColor"));

            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(ctx);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextAlign(257);
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor(
                    "TxtColor"));

            mTxtKm.setText("");
            mTxtKm.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKm = new LinearLayout(ctx);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);
            LinearLayout LayoutSec = new LinearLayout(ctx);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.addView(LayoutKm);

            layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout); //可买

            //关闭layout
            RelativeLayout lucencyLayout = new RelativeLayout(mContext);
            // Tapping this strip closes the quick panel. The exit listener and the OEM listener
            // are each optional, and the OEM listener gets a "QuickWtClose" message.
            lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mtdxGgQuickExitListener != null) {
                        mtdxGgQuickExitListener.onQuickExit();
                    }

                    if (mOemListener != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
                                "QuickWtClose");
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    }


                }
            });
            lucencyLayout.setGravity(Gravity.RIGHT);//设置图片靠右
            RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams(
                    (int) (45 * tdxAppFuncs.getInstance().GetHRate()), (int) (20 * tdxAppFuncs.getInstance().GetVRate()));
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            Lp_lucencyLayout.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());

            //关闭图标layout
            RelativeLayout layoutWtDismiss = new RelativeLayout(ctx);
            layoutWtDismiss.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) (20 * tdxAppFuncs.getInstance()
                    .GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);


            //快速交易主框架
            layoutAll.addView(layoutWtDismiss);
            // From top to bottom the panel holds the close strip, the funds row and then the price
            // and quantity row.
            layoutAll.addView(layoutWtBottom);
            layoutAll.addView(layoutWtTop);
            // Both the panel and the root get alpha 0, so only the rows with their own colors are
            // drawn.
            layoutAll.setBackgroundColor(0x00000000);
            layout.setBackgroundColor(0x00000000);

            layout.addView(layoutAll);

            // InitCtrlInfo sets direction hints first and ResetJyData then applies the quote
            // method, so for method 1 its empty price hint wins.
            InitCtrlInfo();
            ResetJyData();

            // Runs only when a code came in through the bundle; otherwise the first request waits
            // for SetCodeInfo.
            if (mJySGWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
                mJySGWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "SG");

        } else {
            /**
             * 这里下面还是普通交易界面
             */

            LinearLayout layoutH = new LinearLayout(ctx);
            // Row that holds only the quote-method text.
            layoutH.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            //证券代码和名称
            LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);
            // Code and name both have weight 1, so they split the row.
            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

            mEditGpdm = new tdxZdyTextView(mContext);
            mEditGpdm.setText(mstrZqdm);
            mEditGpdm.setTextAlign(257);
            mEditGpdm.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mEditGpdm.setId(ID_EDITWTDM);
            mEditGpdm.SetCommboxFlag(true);
            mEditGpdm.setTextSize(nTxtSize);
            mEditGpdm.setHint(TOAST_GPDM);/* "请输入代码" */
            mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
            mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));

            mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

            mTextGpmc = new tdxZdyTextView(mContext);
            mTextGpmc.setTextAlign(272);
            mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mTextGpmc.setTextSize(nTxtSize);
            mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
            mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);


            // Tapping the code and name row opens ShowViewDialog with the direction and the
            // function flag.
            mJyWtGpInfoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    ShowViewDialog(mbIsBuy,mQzQrFlag);
                }
            });
            mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
            mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));

            layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
            layoutLeft.addView(layoutH, LP_childlayout);

            tdxLabel LabelBjfs = new tdxLabel(ctx, this);
            LabelBjfs.SetLabelText("报价方式:");
            LabelBjfs.setLabelWidth(0);
            LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

            mCommBjfs = new tdxZdyTextView(ctx);
            mCommBjfs.setId(1);
            mCommBjfs.setTextSize(nTxtSize);
            mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
            // Shows the current quote method; ResetJyData updates it whenever the method changes.
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
            mCommBjfs.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_normal"));

            mCommBjfs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mCommBjfs.setTextAlign(4352);

            layoutH.addView(mCommBjfs, LP_BtnR);
            layoutH.setBackgroundColor(nBackColor);

            int nTextWidth = (int) (tdxAppFuncs.getInstance().GetLabelWidth() * 0.0f);

            mEditWtJg = new tdxAdjustEdit(ctx, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(nTxtSize);
            mEditWtJg.SetTdxType(3);
            mEditWtJg.SetAdjustType(2); // 按报价单位调整
            mEditWtJg.SetCurShowKeyBoardType(4);
            mEditWtJg.setGravity(Gravity.CENTER);
            mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditWtJg.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(false);
            mEditWtJg.SetAdjustButtonData("0.001");//委托价格默认调整单位为0.001
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            } else {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }

            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

            /**
             * 委托信息2
             */
            mJyWtGgInfo2 = new tdxJywtGgInfo2(ctx, this, 3, Boolean.valueOf(false));
            // Info panel runs two thirds of the screen wide and half a row high, matching the left
            // column's width.
            LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, nCtrlHeight / 2);
            LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

            tdxLabel mLabelAWtsl = new tdxLabel(ctx, this);
            mLabelAWtsl.setLabelWidth(nTextWidth);

            // 委托数量
            mEditAWtSl = new tdxAdjustEdit(ctx, this, mHandler, 4);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1); // 按指定单位调整
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditAWtSl.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditAWtSl.setGravity(Gravity.CENTER);//水平居中
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.SetAdjustButtonData("100");//委托数量默认调整单位为100
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            } else {
                mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }
            layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);


            tdxButton btnComm = new tdxButton(ctx);
            btnComm.SetResName("btn_commbox", "btn_commbox");
            btnComm.setOnClickListener(new OnClickListener() {//点击委托数量选择框
                @Override
                public void onClick(View v) {
                }
            });

            RelativeLayout layoutSl = new RelativeLayout(ctx);
            int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());
            int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate()) / 2;
            RelativeLayout.LayoutParams LP_SL_C = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
            RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() - nWtslWidth - nBtnWidth - tdxAppFuncs.getInstance().GetMarginLeft() * 2,
                    nCtrlHeight);

            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
            /*确认按钮*/
            mBtnOkBig = new tdxButton(mContext);
            // Same guard as the keyboard path: while an order is in flight only a toast is shown.
            mBtnOkBig.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mbLockJy == false) {
                        ClickEnter();
                    } else {
                        ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
                    }
                }
            });
            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));

            // Sell uses the "_p" button image, buy the plain one.
            if (mbIsBuy == 1) {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            } else {
                mBtnOkBig.SetResName("textbutton", "textbutton");
            }

            /**新股申购模块 中间新股可用以及新股可买的模块*/

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2,
                    LayoutParams.MATCH_PARENT);

            // LP_Layout above makes each funds cell one third of the screen (2/3 / 2), so two
            // cells fill the left column.
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
                    (int) (55 * tdxAppFuncs.getInstance().GetHRate()),
                    LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(ctx);


            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("购买力");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            mTxtKy = new tdxZdyTextView(ctx);
            mTxtKy.setLayoutParams(LP_Txt);
            mTxtKy.setTextColor(Color.rgb(64, 118, 184));
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKy.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKy = new LinearLayout(ctx);
            LayoutKy.setLayoutParams(LP_Layout);

            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);


            mLabelKm = new tdxZdyTextView(ctx);


            mLabelKm.setTextColor(nLabelTxtColor);
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(ctx);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextColor(Color.rgb(64, 118, 184));
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
            mTxtKm.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKm = new LinearLayout(ctx);
            LayoutKm.setLayoutParams(LP_Layout);

            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));

            LinearLayout LayoutSec = new LinearLayout(ctx);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);
            // The purchasing-power cell is added only when buying; selling shows only the sellable
            // count.
            if (mbIsBuy == 0) {
                LayoutSec.addView(LayoutKy);
            }
            layoutLeft.addView(LayoutSec);



            // The extra cash row is what the seven-row height formula above allows for.
            if (mCwViewFlag == 1) {
                layoutLeft.addView(InitCwView(nCtrlHeight));
            }
            layoutLeft.addView(mBtnOkBig, LP_btn);


            // The left column takes two thirds of the width; the panel from InitXxpkView fills the
            // rest of the top half.
            LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, LayoutParams.MATCH_PARENT);

            LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
            layoutLeft.setLayoutParams(LP_Left);

            //以下为xxpkview部分
            LinearLayout layoutAll = new LinearLayout(ctx);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(ctx);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            // Form and side panel share the top half of the view height; the guide view fills the
            // rest below.
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (WtViewHeight * 0.5));
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(layoutLeft);

            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
            layoutWtTop.addView(InitXxpkView(), LP_xxpk);
            layoutAll.addView(layoutWtTop);

            //添加guideView
            RelativeLayout layoutWtBottom = new RelativeLayout(ctx);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            // The function flag is set just before InitGuideView; a null guide view leaves the
            // bottom area empty.
            setFuncAndName(mQzQrFlag);
            View theView = InitGuideView();
            if (theView != null) {
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView, LP_GuideView);
            }
            layoutAll.addView(layoutWtBottom);


            // Throws away whatever the base InitView put into the root and keeps only this layout.
            layout.removeAllViews();
            layout.addView(layoutAll);

            layout.removeView(mLayoutBottom);

            InitCtrlInfo();
            ResetJyData();
            mLayout = layout;

            if (mJySGWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
                mJySGWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "SG");
        }


        return layout;
    }


    /**
     * 工程消息处理
     *
     * @param nMsgID
     * @param param
     * @param nCtrlPtr
     * @return
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)

    {
        // Handles dialog confirms, quick price fill-in, price-step changes and quantity shortcuts;
        // unless a branch returns early, each message is then handed to the base class too.
        switch (nMsgID) {
            // Param 0 is the dialog id and param 1 the button; only button 1 does anything.
            case HandleMessage.TDXMSG_DIALGO_CLICK: // 对话框按钮回调

            {
                if (param == null)
                    break;
                String szID = param.getParamByNo(0); // 对话框ID
                String szButton = param.getParamByNo(1); // 被点击的按钮: 1=确认
                int DialogId = Integer.valueOf(szID);
                int DoFlag = Integer.valueOf(szButton);
                if (DoFlag == 1) {
                    switch (DialogId) {
                        // Reached after the cash-balance warning is confirmed; submits without
                        // re-checking.
                        case ENTER_BTN_OK_ED:
                            OnGgWtjy("");
                            break;
                        // Order confirmation from ClickEnter. The margin check runs only for user
                        // type 1, config 0 and a buy; every other case falls through to the plain
                        // submit below.
                        case 8194:
                            if (theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1//
                                    && isNotUseZZED_HKJYMR == 0) {
                                if (mbIsBuy == 0) {//买入模式
                                    try {
                                        if (mEditWtJg == null || mEditAWtSl == null) {

                                            tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
                                            return 0;

                                        }


                                        String wtjg = mEditWtJg.getText()
                                                .toString().trim();
                                        String wtsl = mEditAWtSl.getText()
                                                .toString().trim();
                                        // Quote method 1 sends "1.00", so the product below uses
                                        // that price.
                                        if (mWtTdxBjfs.mBjfsNo == 1) {
                                            wtjg = "1.00";
                                        }
                                        double jg = Double.parseDouble(wtjg);
                                        Float sl = Float.parseFloat(wtsl);
                                        Float kyzj = Float.parseFloat(mKyzj);
                                        Float kqzj = 0f;
                                        if (mKqzj != null && mKqzj.length() > 0) {
                                            kqzj = Float.parseFloat(mKqzj);
                                        }

                                        // Example: price 10.5 and quantity 1000 give 10500; the
                                        // warning appears only when 10500 lies below kyzj and
                                        // above kqzj, otherwise the order goes out at once.
                                        if (sl * jg < kyzj && sl * jg > kqzj) {
                                            tdxMessageBox(
                                                    ENTER_BTN_OK_ED,
                                                    "提示",
                                                    "现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息,是否继续",
                                                    "确认", "取消");
                                            // Stops here, so submission waits for the warning
                                            // dialog's confirm, handled as ENTER_BTN_OK_ED.
                                            break;
                                        }

                                        OnGgWtjy("");
                                        break;
                                    } catch (Exception e) {
                                        tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
                                        break;
                                    }
                                }

                            }

                            OnGgWtjy("");
                            break;
                    }
                }
            }

            break;

            // Only the quick panel takes this price; otherwise it returns 0 without calling the
            // base class.
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK: // 快速截委价格回填

                if (mQuickJwFlag == false)
                    return 0;

                String szQuickZtJg = param.getParamByNo(0);
                if (mEditWtJg != null) {
                    mEditWtJg.setText(szQuickZtJg);
                }
                break;
            // Param 1 becomes the price step text, and only while a code is set.
            case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK: // 设置价格调整单位
                if (param != null) {
                    String szID = param.getParamByNo(0); // 控件ID
                    String DialogId = param.getParamByNo(1);
                    int nID = -1;
                    try {
                        nID = Integer.valueOf(szID);
                    } catch (Exception e) {
                        break;
                    }

                    if (nID == ID_EDITWTJG) {
                        if (mstrZqdm != null && mstrZqdm.length() > 0) {
                            if (mEditWtJg != null) {
                                mEditWtJg.SetAdjustButtonData(DialogId + "");
                            }
                        }
                    }
                }
                break;
            // Rounds the maximum down to whole lots. Example: mZdkmsl "1250" with lot 100 gives 12
            // lots, so 1200; an empty or unparsable maximum gives 0.
            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE: // 全部可委托数量
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;
                }

                double nKmsl = 0;

                try {
                    nKmsl = Double.valueOf(kmsl);
                } catch (Exception e) {

                }

                int nKmslUnits = ((int) (nKmsl / mXsdw));
                if (mEditAWtSl != null) {
                    mEditAWtSl.setText(mXsdw * nKmslUnits + "");
                }
                break;
            // Uses the rounded-up half if it does not exceed the maximum, otherwise rounds down.
            // Example: 1250, lot 100 gives 6.25 lots, so 700; a maximum of 50 gives 100 > 50, so
            // 0.
            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE: // 1/2可委托数量

                String kmsl2 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl2 = mZdkmsl;
                }

                try {
                    double nKmsl2 = Double.valueOf(kmsl2);
                    if (mEditAWtSl != null) {
                        //上取整
                        int topKmsl = (int) (Math.ceil(nKmsl2 / mXsdw / 2) * mXsdw);
                        //下取整
                        int bottomKmsl = (int) (Math.floor(nKmsl2 / mXsdw / 2) * mXsdw);
                        if (topKmsl <= nKmsl2) {
                            mEditAWtSl.setText(topKmsl + "");
                        } else {
                            mEditAWtSl.setText(bottomKmsl + "");
                        }
                    }
                } catch (Exception e) {

                }
                break;

            // Same rule for a third. Example: 1250 / 100 / 3 is about 4.17 lots, rounded up to
            // 500, which is within 1250.
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE: // 1/3可委托数量
                String kmsl3 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl3 = mZdkmsl;
                }

                try {
                    double nKmsl3 = Double.valueOf(kmsl3);
                    if (mEditAWtSl != null) {
                        //上取整
                        int topKmsl = (int) (Math.ceil(nKmsl3 / mXsdw / 3) * mXsdw);
                        //下取整
                        int bottomKmsl = (int) (Math.floor(nKmsl3 / mXsdw / 3) * mXsdw);
                        if (topKmsl <= nKmsl3) {
                            mEditAWtSl.setText(topKmsl + "");
                        } else {
                            mEditAWtSl.setText(bottomKmsl + "");
                        }

                    }
                } catch (Exception e) {
                }
                break;

            // Same rule for a quarter. Example: 1250 / 100 / 4 = 3.125 lots, rounded up to 400.
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: // 1/4可委托数量
                String kmsl4 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl4 = mZdkmsl;
                }

                try {
                    double nKmsl4 = Double.valueOf(kmsl4);
                    if (mEditAWtSl != null) {
                        //上取整
                        int topKmsl = (int) (Math.ceil(nKmsl4 / mXsdw / 4) * mXsdw);
                        //下取整
                        int bottomKmsl = (int) (Math.floor(nKmsl4 / mXsdw / 4) * mXsdw);

                        if (topKmsl <= nKmsl4) {
                            mEditAWtSl.setText(topKmsl + "");
                        } else {
                            mEditAWtSl.setText(bottomKmsl + "");
                        }
                    }
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }

        /**
         * 处理完交给父类
         */
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Shared by the keyboard enter key in the full layout; it runs the same checks as the confirm
     * button.
     */
    private void OnKeyInput() {
        if (mbLockJy == false) {
            ClickEnter();
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
    }

    /**
     * 增加键盘确定的可复写函数用于适配快速交易
     * <p>
     */
    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
        // In the full layout enter runs the ClickEnter path and hides the keyboard. In quick mode
        // only empty fields are rejected, and the quick confirm dialog gets shareholder info,
        // name, price, code, quantity and a direction-colored button.
        if (mQuickJwFlag == false) {
            OnKeyInput();
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        } else {
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
                    .GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                // Stays empty when there is no current user.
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

            int btnColor = 0;
            String btnText = "";

            int txtCOlor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor(
                    "TxtOkColor");

            if (mbIsBuy == 0) {
                btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor(
                        "Buy");
                btnText = "新股买入";
            } else {
                btnColor = tdxColorSetV2.getInstance()
                        .GetGGFlaTrdMsgBoxColor("Sell");
                btnText = "新股卖出";
            }

            showQuickJySureDialog(szGdxx, mstrZqmc, szWtjg, mstrZqdm, szWtsl,
                    btnText, btnColor);

        }
    }

    /**
     * 增加快速截委二次确认框按钮后执行
     * <p>
     */
    @Override
    public void onQuickWtjyOK(boolean showFxtsToast) {

        // Submits straight through OnGgWtjy, without ClickEnter's numeric checks or dialog 8194,
        // then lets the base class finish.
        if (mbLockJy == false) {
            OnGgWtjy("");
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }

        super.onQuickWtjyOK(showFxtsToast);
    }

    /**
     * 设置数据包
     *
     * @param data
     */
    @Override
    public void setBundleData(Bundle data) {

        // Bundle.getInt gives 0 (buy) when "mmflag" is absent; "ZQCODE" is used when "zqdm" is
        // null or empty, and quick mode defaults to off.
        super.setBundleData(data);
        if (data != null) {
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            if (mstrZqdm == null || mstrZqdm.isEmpty()) {
                mstrZqdm = data.getString("ZQCODE");
            }
            mQuickJwFlag = data.getBoolean("sdjy", false);// 快速截委模式
        }

    }

    /**
     * 获取界面信息
     *
     * @param nInfoType
     * @return
     */

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        // Only the code query is answered here; all other types go to the base class.
        String strReturn;
        switch (nInfoType) {
            case QUERY_HQ_GPDMINFO:
                strReturn = mstrZqdm;
                break;
            default:
                strReturn = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return strReturn;
    }

    /**
     * 更新买一或卖一价格
     *
     * @param price
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        // Empty prices are ignored, and under quote method 1 the disabled price box keeps its
        // text; the base class still gets every price.
        if (mEditWtJg != null && price != null && price.length() > 0) {
            if (mWtTdxBjfs != null && mWtTdxBjfs.mBjfsNo != 1) {
                mEditWtJg.setText(price);
            }
        }
        super.SetFromXxpkPrice(price);
    }

    /**
     * Parses replies by type: security info sets name, funds, price, tick and lot; holdings set
     * the sellable count; an order result shows the outcome and reloads; "FLAG_RECEWT" unlocks.
     * Every type also goes to the base class.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {

        if (strType.equals("zqxx_1124")) {// 证券信息查询
            theJIXComm.MoveToFirst();
            // The controller's reply is read from its first row.
            mstrZqmc = theJIXComm.GetItemValueFromID(141); /* 证券名称 */

            /* 查询到证券名称 */
            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }

            String strKyzj = theJIXComm.GetItemValueFromID(350);
            // Field 350 is used unless it is empty or below 0.0001, in which case field 301 is
            // shown instead.
            if ((strKyzj == null) || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            // The shown fund value is stored as mKqzj and mKyzj, the lower and upper bounds in
            // the margin check of dialog 8194.
            mKqzj = strKyzj;
            mKyzj = strKyzj;

            if (mTxtKy != null) {
                mTxtKy.setText(strKyzj);
            }

            // A missing, unparsable or near-zero latest price becomes "0.0000", which then fills
            // the price box.
            String strWtjg = theJIXComm.GetItemValueFromID(145); /* 最新价 */
            if (strWtjg == null || strWtjg.length() == 0) {
                strWtjg = "0.0000";
            }

            try {
                if (Float.parseFloat(strWtjg) < 0.0001f) {
                    strNowP = "0.0000";
                } else {
                    strNowP = strWtjg;
                }
            } catch (Exception e) {
                strNowP = "0.0000";
            }

            if (mEditWtJg != null) {
                mEditWtJg.setText(strNowP);
            }

            // The tick is read from the field matching the direction.
            String buyBdjg = theJIXComm.GetItemValueFromID(226);
            String sellBdjg = theJIXComm.GetItemValueFromID(227);
            if (mbIsBuy == 0) {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
            } else {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);
            }
            // With no tick, prices below 1 get 4 decimals and step 0.0001, others 2 decimals and
            // step 0.01. Example: "0.85" gives "0.0001"; "12.30" gives "0.01"; the "0.0000"
            // default counts as below 1.
            if (mZxbdjg < 0.0001f) {
                mLockZxbdjw = false;
                mZxbdjg = 0.01f;
                if (tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1) {
                    mEditWtJg.SetFloatWs(4);
                    mZxbdjg = 0.0001f;
                    if (mEditWtJg != null) {
                        mEditWtJg.SetAdjustButtonData(String.format("%.4f",mZxbdjg));
                    }
                } else {
                    mEditWtJg.SetFloatWs(2);
                    if (mEditWtJg != null) {
                        mEditWtJg.SetAdjustButtonData("" + String.format("%.2f",mZxbdjg));
                    }
                }
            } else {
                // A server tick sets the decimal count from calcXsNum on its text and becomes the
                // float step.
                mLockZxbdjw = true;
                mEditWtJg.SetFloatWs(calcXsNum(mZxbdjg + ""));
                mEditWtJg.SetFloatStep(mZxbdjg);
                if (mEditWtJg != null) {
                    mEditWtJg.SetAdjustButtonData("" + mZxbdjg);
                }
            }

            // The lot text defaults to "100" and becomes the quantity step. It is parsed as a
            // float and truncated, so "100.00" gives 100; a parse failure keeps the earlier mXsdw.
            String msgs = theJIXComm.GetItemValueFromID(187);/* 单位 */
            if (msgs == null || msgs.isEmpty()) {
                msgs = "100";
            }
            mEditAWtSl.SetAdjustButtonData(msgs);
            mstrMsgs = msgs; // 数量单位
            try {
                mXsdw = (int) Float.parseFloat(mstrMsgs);
                if (mEditAWtSl != null) {
                    mEditAWtSl.SetIntStep(mXsdw);
                }

            } catch (Exception e) {
            }

            // When selling, each security-info reply is followed by a holdings query that fills
            // the sellable count.
            if (mbIsBuy == 1) {
                mJySGWtView2Ctroller.ReqJsCx(1114,
                        "gfcx_1114", null, 1);
            }

        } else if (strType.contains("gfcx_1114")) {
            // 持股（用于卖出查询）
            int nNum = theJIXComm.GetTotalReturn();

            // Rows are walked from 1 to the returned total, and only rows whose field 125 is 63
            // count; the first matching code sets the text and mZdkmsl and ends the loop.
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                String szSl = theJIXComm.GetItemValueFromID(201);
                String szMc = theJIXComm.GetItemValueFromID(123);
                int nZhlb = theJIXComm.GetItemLongValueFromID(125);

                if (nZhlb == 63) {

                    if (mstrZqdm.equals(szDm)) {// 和当前证券代码相同
                        if (szSl == null || szSl.length() == 0) {
                            szSl = "0";
                        }
                        mTxtKm.setText(szSl + " 股");
                        mZdkmsl = szSl;
                        break;
                    } else {
                        if (mbIsBuy == 1) {
                            mTxtKm.setText("0 股");
                        }
                    }
                }
            }

        } else if (strType.equals("gpwt_202")) {

            // An empty field 149 means success, and the contract number from field 146 is shown;
            // otherwise field 149's text is shown as is.
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(
                            "您的申请已提交，合同号是:" + strWtbh, true);
                } else {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()) {
                        tdxMessageBox("您的申请已提交，合同号是:" + strWtbh + "\r\n"
                                + mWtxdPrompt);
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

            // With "GPWTCLEANDATA" set to 1 the code is cleared as well, so the AfterWtJy call
            // below finds no code and sends no new query.
            int nIscleanData = tdxAppFuncs.getInstance()
                    .GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0);
            if (nIscleanData == 1) {
                CleanViewData();
            }
            AfterWtJy();

        }

        // 收到委托回报后解除交易锁并关闭等待框
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }
        return super.SetViewInfo(strType, theJIXComm);
    }


    /**
     * 申购提交完成回调函数
     */
    @Override
    public void BtnWtSubmitBack(String szSendMark, String szResult) {
        // Quick mode shows the result in the quick feedback dialog, the full layout in a message
        // box; the base class is told either way.
        if (mQuickJwFlag) { // 快速截委反馈弹出txt框
            showQuickJySubmitFeekBackDialog(szResult, false);
        } else {
            tdxMessageBox(szResult);
        }

        super.BtnWtSubmitBack(szSendMark, szResult);
    }

    /**
     * 交易完成后操作
     */
    public void AfterWtJy() {
        // Clears the inputs but keeps the code, so the new query reloads name, funds, price and,
        // when selling, holdings.
        CleanCtrl();
        if (mJySGWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
            mJySGWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "SG");
    }

    /**
     * 清除界面数据
     */
    @Override
    public void CleanViewData() {
        // Clears the controls and the cached code, name, price, lot text and maximum; mKyzj,
        // mKqzj, mXsdw and mZxbdjg keep their values.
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
        if (mTxtKy != null) {
            mTxtKy.setText("");
        }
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
     * 初始化控件参数
     */
    public void InitCtrlInfo() {
        // Sets direction-specific hints and captions; each control is checked for null because
        // only one layout creates mBtnOkBig, mTextGpmc and similar.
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
     * 委托提交
     *
     * @param zjmm
     */
    @Override
    public void OnGgWtjy(String zjmm) {
        // The texts are read first, but while locked nothing is sent and nothing is shown.
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        if (mbLockJy == false) {

            if (mWtTdxBjfs.mBjfsNo == 1) {
                szWtjg = "1.00";
            }

            // The wait dialog opens and the lock is set before the request, so a second tap during
            // the round trip is refused.
            ShowJyWtDialog();
            mbLockJy = true;

            JSONObject jsonObject = new JSONObject();
            try {
                // Field "100" set to "SG" is passed as the extra JSON of the order request.
                jsonObject.put("100", "SG");
                mJySGWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl,
                        mTdxMmbz, mWtTdxBjfs.mBjfsNo, "", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示委托等待框，超时后自动关闭
     */
    private void ShowJyWtDialog() {
        // Shows the dialog only if it is not already visible, but posts the delayed message 16 to
        // mJywtHandler on every call.
        if (mTdxJywtDialog != null) {
            if (mTdxJywtDialog.isShowing() == false) {
                mTdxJywtDialog.show();
            }
        }
        mJywtHandler.sendEmptyMessageDelayed(16,
                30000L);
    }

    /**
     * 点击确定的逻辑处理
     */
    private void ClickEnter() {
        // 确认买入
        String szWtjg = mEditWtJg.getText().toString().trim();
        // Checks price and quantity, warns when the quantity exceeds the shown maximum, then opens
        // confirm dialog 8194; nothing is sent from here.
        String szWtsl = mEditAWtSl.getText().toString().trim();
        String szZdkm = mTxtKm.getText().toString().trim();// 可买
        // An empty maximum counts as "0", so before any data is loaded every positive quantity
        // adds the warning line.
        if(szZdkm == null || szZdkm.length() ==0){
            szZdkm = "0";
        }
        // A price is required unless the quote method is 1.
        if (szWtjg.length() == 0 && mWtTdxBjfs.mBjfsNo != 1) {
            ToastTs("请输入委托价格");
            return;
        }

        if (szWtsl.length() == 0) {
            ToastTs("请输入委托数量");
            return;
        }

        double nWtjg = 0.0;
        int nWtsl = 0;

        if (mWtTdxBjfs.mBjfsNo != 1) {
            try {
                nWtjg = Double.parseDouble(szWtjg);
                // Prices below 0.0001, such as "0" or "0.00001", are rejected.
                if (nWtjg < 0.0001) {
                    tdxMessageBox("输入的交易价格无效");
                    return;
                }
            } catch (Exception e) {
                tdxMessageBox("输入的交易价格无效");
                e.printStackTrace();
                return;
            }
        }


        try {
            // The quantity must parse as a positive integer, so "100.5" or "0" is rejected.
            nWtsl = Integer.parseInt(szWtsl);
            if (nWtsl <= 0) {
                tdxMessageBox("输入的数量无效");
                return;
            }

        } catch (Exception e) {
            tdxMessageBox("输入的数量无效");
            e.printStackTrace();
            return;
        }

        String szQrTs = "";

        // The warning only adds a line to the confirm text; it does not block the order.
        try {
            if (mbIsBuy == 0) { // 买入
                if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
                    szQrTs = "买入数量大于最大可买，交易可能不成功.\r\n";
                }
            } else { // 卖出
                if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
                    szQrTs = "卖出数量大于最大可卖，交易可能不成功.\r\n";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String szMmfx = "";
        if (mbIsBuy == 0) {
            szMmfx = "买入";
        } else {
            szMmfx = "卖出";
        }

        String szJldw = "股";
        String szCont = "";
        // Quote method 1 leaves the price line out of the confirm text.
        if (mWtTdxBjfs.mBjfsNo == 1) {
            szCont = "操作类别:" + "\r" + "\r" + szMmfx + "\r\n" + "\r\n"
                    + "证券代码:" + "\r" + "\r" + mstrZqdm + "\r\n"
                    + "\r\n" + "委托数量:" + "\r" + "\r" + szWtsl + szJldw
                    + "\r\n" + "\r\n" + "盘  别:" + "\r" + "\r"
                    + mWtTdxBjfs.mstrBjfsDes + "\r\n" + "\r\n" + szQrTs;
        } else {
            szCont = "操作类别:" + "\r" + "\r" + szMmfx + "\r\n" + "\r\n"
                    + "证券代码:" + "\r" + "\r" + mstrZqdm + "\r\n"
                    + "\r\n" + "委托价格:" + "\r" + "\r" + szWtjg + "\r\n"
                    + "\r\n" + "委托数量:" + "\r" + "\r" + szWtsl + szJldw
                    + "\r\n" + "\r\n" + "盘  别:" + "\r" + "\r"
                    + mWtTdxBjfs.mstrBjfsDes + "\r\n" + "\r\n" + szQrTs;
        }

        // Dialog id 8194 is the one onNotify handles as the order confirm.
        tdxMessageBox(8194, "请确认以下信息", szCont,
                "确认", "取消");
    }

    /**
     * 设置代码信息
     */
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        // The margin flag is not used here; the code goes through the two-argument version and
        // then to the base class.
        SetCodeInfo(szCode, nSetCode);
        super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
    }

    /**
     * 设置代码信息并查询证券信息
     */
    public void SetCodeInfo(String szCode, int nSetCode) {
        // A null code is ignored. An empty code still clears the controls and resets the quote
        // method, but sends no query.
        if (szCode == null)
            return;

        // 控件初始化
        CleanCtrl();
        // The code change clears the old name, funds and inputs first, drops the server-tick flag,
        // and puts the quote method back to the default.
        mLockZxbdjw = false;

        mstrZqdm = szCode;
        // 将控件代码设置
        if (mEditGpdm != null)
            mEditGpdm.setText(mstrZqdm);

        // 获取默认报价方式，并加载
        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        // Runs after the default quote method is restored, so the price box matches it before the
        // new reply comes in.
        ResetJyData();
        if (mJySGWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.isEmpty() == false)
            mJySGWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "SG");
    }

    /**
     * 按报价方式重置委托方向和委托价格控件
     */
    public void ResetJyData() {
        // Both branches set mTdxMmbz from the direction. Method 1 fills the price box with SJWT,
        // clears its hint, hides an open keyboard and disables the control; other methods restore
        // the latest price, direction hint and editing.
        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }

        if (mCommBjfs != null) {
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }

        if (mWtTdxBjfs.mBjfsNo == 1) {
            if (mbIsBuy == 0) {
                mTdxMmbz = 0; // 买入
            } else {
                mTdxMmbz = 1; // 卖出
            }
            if (mEditWtJg != null) {
                mEditWtJg.setText(SJWT);
                mEditWtJg.setHint("");
                // 如果键盘弹出，退出键盘
                if ((tdxAppFuncs.getInstance().GetTdxKeyBoard() != null)
                        && (tdxAppFuncs.getInstance().GetTdxKeyBoard()
                        .IsKeyBoardShow()))
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();

                mEditWtJg.SetEnableCtrl(false);
                mEditWtJg.SetProhibitEdit(false);
                if (mQuickJwFlag == false) {
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }

        } else {
            if (mbIsBuy == 0) {
                mTdxMmbz = 0; // 买入
            } else {
                mTdxMmbz = 1; // 卖出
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
                if (mQuickJwFlag == false)
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            }
        }
    }

    /**
     * 设置委托报价方式，买入时重新请求可买数量
     *
     * @param tdxBjfs
     */
    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) {
        // A null method keeps the current one. Only buys then request the buyable quantity with
        // mKyzj and the price, and an empty or near-zero price sends nothing unless method 1
        // supplies "1.00".
        if (tdxBjfs != null)
            mWtTdxBjfs = tdxBjfs;

        ResetJyData();
        if (mstrZqdm != null && mstrZqdm.isEmpty() == false && mJySGWtView2Ctroller != null
                && mEditWtJg != null) {

            if (mbIsBuy == 0) {
                String szNow = mEditWtJg.getText().toString().trim();
                if (mWtTdxBjfs.mBjfsNo == 1) {
                    szNow = "1.00";
                } else {
                    if (szNow == null || szNow.isEmpty() == true || tdxTransfersDataTypeUtil.GetParseFloat(szNow) < 0.0001) {
                        return;
                    }
                }

                mJySGWtView2Ctroller
                        .ReqJskms110(mstrZqdm, mKyzj, szNow, mTdxMmbz, mWtTdxBjfs.mBjfsNo, 0);
            }

        }
    }

    /**
     * Clears the inputs and shown figures but keeps the cached code and values, which is why
     * AfterWtJy can re-query with mstrZqdm.
     */
    protected void CleanCtrl() {
        {
            // 清除原委托信息
            if (mEditWtJg != null) {
                mEditWtJg.setText("");//委托价
            }
            if (mEditAWtSl != null) {
                mEditAWtSl.setText("");//委托量
            }

            if (mJyWtGgInfo2 != null) {
                mJyWtGgInfo2.CleanCont();
            }

            if (mCommGddm != null) {
                mCommGddm.setText("");//股东代码
            }

            if (mTxtKm != null) {
                mTxtKm.setText("");//可买
            }
            if (mTxtKy != null) {
                mTxtKy.setText("");//可用
            }
            if (mTextGpmc != null) {
                mTextGpmc.setText("");//股票名称
            }
        }
    }


}
