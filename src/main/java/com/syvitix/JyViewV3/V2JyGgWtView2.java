/*
 * Runs a buy-or-sell order-entry screen whose layout InitView picks: a compact two-editor strip
 * when the bundle sets sdjy, or a full form with code row, quote-mode selector, price and quantity
 * adjusters, funds and maximum figures and a submit button. Choosing a code starts a chain of
 * controller requests whose replies return through SetViewInfo: sccx_102 leads to zqxx_1124, which
 * for five-character codes asks jskms_110 on buy or gfcx_1114 on sell, and gpwt_202 reports a sent
 * order. onNotify handles dialog answers, price edits and fraction-of-maximum keys. mbLockJy
 * refuses further orders from sending until FLAG_RECEWT arrives.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Builds on V2JyWtBaseViewGg and uses its fields, such as mHandler, mBtnOkBig, mTdxJywtDialog,
 * mJywtHandler and mCommGddm, and its dialog helpers. onNotify and SetViewInfo end by delegating
 * to the base class except where a case returns early.
 */
public class V2JyGgWtView2 extends V2JyWtBaseViewGg {
    /**
     * Dialog id of the second, margin-warning confirmation raised from the 8194 case; when that
     * dialog returns with flag 1, onNotify sends the order at once through OnGgWtjy with an empty
     * password.
     */
    private static final int ENTER_BTN_OK_ED = 0x111;
    private static final int QUERY_HQ_GPDMINFO 			= 1;
    // 公共消息列表――――――――――――――――――――――――――――――――――――――
    public static final String FLAG_GG_GET_SYSTEMTIME = "GET_SYSTEMTIME";
    /**
     * Hint of the full-form code row while no code is set.
     */
    private final String TOAST_GPDM =	"请输入代码";
    /**
     * Compared with the id carried by edit-change and adjust-button notifications, so only the
     * price editor drives step and maximum recalculation; the quantity editor's id never matches
     * it.
     */
    private final int	ID_EDITWTJG 	= 0X0a;							//编辑委托价格ID
    /**
     * Id of the quantity editor in both layouts; onNotify has no branch for it, so quantity edits
     * only reach the base class.
     */
    private final int	V2JYVIEW_EDITWTSL 	= 0X0b;						//编辑委托数量ID
    /**
     * Id of the code row in the full form; the quick layout has no code row, so mEditGpdm stays
     * null there and every write to it is guarded.
     */
    private final int 	ID_EDITWTDM 	= 0X0e;							//编辑委托代码ID
    private V2JyGgWtView2Ctroller mJyGgWtView2Ctroller;
    /**
     * 0 means buy and most branches treat any other value as sell; set from the bundle's mmflag
     * and then overridden in InitView for the two known view types.
     */
    private int         mbIsBuy 		= 0;
    /**
     * Recomputed by ResetJyData from mbIsBuy and the code length and sent with every order and
     * maximum-quantity request; it stays 0 until ResetJyData first runs.
     */
    private int			mTdxMmbz		= 0;							//买卖标志
    /**
     * Current quote mode; when its mBjfsNo is 1 the price editor is disabled, the price is left
     * out of the confirmation text and the literal 1.00 is sent instead of the typed price.
     */
    private tdxBjfsMan.tdxBjfs 	mWtTdxBjfs		= null;							//委托报价方式

    private String      mstrZqdm		="";
    private String		mstrZqmc		="";

    /**
     * Set just before an order request goes out and cleared only when the FLAG_RECEWT reply
     * arrives; while it is true every submit path refuses to send and shows a toast instead.
     */
    private boolean		mbLockJy         = false;
    //委托数量最小值
    private int			mMrsl			=100;

    /**
     * Set code sent with the first quote request from InitView: -2 by default and -3 when
     * IsSSGGLogin reports true; SetCodeInfo passes its own set code instead.
     */
    private int			mSetCode		= -2;
    /**
     * Lot size text from the zqxx_1124 reply, defaulting to 100 when absent; it is both divisor
     * and multiplier in the fallback maximum-buy estimate of the jskms_110 branch.
     */
    private String		mstrMsgs		= "";

    //最大可卖的数量
    private String		mZdkmsl         ="";
    //证券现价
    private String      strNowP         = "";

    /**
     * Holds the root layout in the full form; the quick branch does not assign it.
     */
    private View 		mLayout			= null;

    //界面控件
    private tdxZdyTextView	mTextGpmc 		= null;					//股票名称
    private tdxZdyTextView mEditGpdm = null;	//股票代码输入框
    private tdxAdjustEdit mEditWtJg = null;							//委托价格
    private tdxAdjustEdit mEditAWtSl = null;							//委托数量

    private tdxZdyTextView	mCommBjfs 		= null;					//报价方式
    /**
     * These four fields hold the funds and maximum label and value pairs in both layouts; which
     * pair InitView builds depends on the branch, and the full form adds the funds pair only on
     * buy.
     */
    private tdxZdyTextView mTxtKy=null;
    private tdxZdyTextView mTxtKm=null;
    private tdxZdyTextView mLabelKm=null;
    private tdxZdyTextView mLabelKy=null;
    /**
     * Quote summary block of the full form; sccx_102 fills it, CleanCtrl clears it, and it stays
     * null in the quick layout.
     */
    private tdxJywtGgInfo2    mJyWtGgInfo2    = null;
    /**
     * Function flag, TM_GGMR for buy or TM_GGMC for sell, passed to the code picker and to
     * setFuncAndName; it stays empty for other view types.
     */
    private String         mQzQrFlag        = "";
    /**
     * Taken from the bundle's sdjy entry; true selects the compact layout, the quick confirmation
     * dialog on keyboard enter and the feedback dialog for results.
     */
    private boolean        mQuickJwFlag     = false;
    //委托数量单位
    private int         mXsdw            = 100;
    /**
     * Notified when the dismiss image of the quick layout is tapped; may be null.
     */
    private tdxGgQuickExitListener mtdxGgQuickExitListener = null;
    /**
     * Available-funds text, set from zqxx_1124 only on buy for five-character codes; the 8194 case
     * parses it, so an empty value there ends in the price-or-quantity toast.
     */
    private String mKyzj="";

    private int mIsOrderZjmm = 0; // 是否需要发送资金账户密码
    /**
     * Copied from each zqxx_1124 reply and used as the lower bound of the margin-warning range in
     * onNotify, empty meaning 0.
     */
    private String mKqzj = ""; // 可提取金额
    private tdxV2JyUserInfo theV2JyUserInfo = null;
    private int isNotUseZZED_HKJYMR = 0;  //港股是否不用资质额度买入 0-使用资质额度  1-不使用资质额度
    /**
     * Text placed in the price editor when the quote mode is 1.
     */
    private String SJWT ="";
    /**
     * GGWTXD_PROMPT text, appended on a new line to full-form order results when not empty.
     */
    private String mWtxdPrompt = "";
    /**
     * Read from AOBJFS in InitView and only exposed through GetAoBjfsFlag.
     */
    private int mAoBjfsFlag = 0;       //暗盘报价方式标志
    /**
     * When equal to TM_APGGWT the view uses GetDefTdxBjfs instead of the Gg default, locks the
     * quote-mode selector, relabels the actions and adds the 516 extra to orders; set from the
     * bundle or the Funid run parameter.
     */
    private String mViewFlag = "";     //界面标志
    private int mGgapjyYhqljXs = 0;    //港股暗盘交易用户申购暗盘IPO跳转链接标识(0-不显示  1-显示)
    /**
     * A #ZQCODE# placeholder in this address is replaced by the current code each time the extra
     * button is tapped.
     */
    private String mGgapjyYhqljDz = "";//港股暗盘交易用户申购暗盘IPO跳转链接地址
    private int mGgGetSystemTime = 0;  //港股是否能获取系统时间（0-不获取 1-获取）
    /**
     * True once a zqxx_1124 reply supplies a positive tick; it stops the price-edit handler from
     * replacing that tick with the step from CalcGgWtjg, and SetCodeInfo clears it for each new
     * code.
     */
    private boolean mLockZxbdjw = false;//是否锁定委托价格最小变动价位

    private tdxScinfo2 mScInfo2;

    /**
     * 构造函数
     * @param context
     */
    public V2JyGgWtView2(Context context) {
        // Selects the controller by class name; InitView later casts mV2JyViewCtroller to
        // V2JyGgWtView2Ctroller, and the user info fetched here is what the margin checks use for
        // the life of the view.
        super(context);
        SetJyViewV3Ctroller("V2JyGgWtView2Ctroller");
        mScInfo2 = new tdxScinfo2();
        theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        mbV2JyGgWtView2Flag = true;
    }


    /**
     * 初始化控件
     * @param ahandler：消息发送对象
     * @return ：显示组件
     */
    @Override
    public View InitView(Handler ahandler, Context context) {

        // Side margins are zeroed before super.InitView runs; the configuration values below are
        // keyed by GetCurJyQsID() and must be loaded before the layout code tests mGgapjyYhqljXs.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        mIsOrderZjmm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ORDERZJMM", 0);
        isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);
        mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGWTXD_PROMPT", "");
        mAoBjfsFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "AOBJFS", 0);
        mGgapjyYhqljXs = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGAPJYHQLJXS", 0);
        mGgapjyYhqljDz = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGAPJYHQLJDZ", "http://www.broker.example/zh-hk/ipo-info/");
        mGgGetSystemTime = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGSYSTEMTIME", 0);
        // A quote mode already set earlier is kept; otherwise the default depends on mViewFlag,
        // which setBundleData must have filled before this call for the TM_APGGWT default to be
        // chosen.
        if (mWtTdxBjfs == null){
            if(!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
            }else{
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
            }
        }
        // The first quote request uses set code -3 after IsSSGGLogin; the same test later decides
        // whether the delayed-quote notice is shown.
        if (tdxAppFuncs.getInstance().IsSSGGLogin()){
            mSetCode = -3;
        }
        //获取当前分类买入卖出类型
        if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR) {
            mbIsBuy = 0;
            mQzQrFlag = "TM_GGMR";
        } else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC) {
            mbIsBuy = 1;
            mQzQrFlag = "TM_GGMC";
        }
        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
        // After the base layout is built the controller is narrowed; if it is another class
        // mJyGgWtView2Ctroller stays null and the guarded requests here and in SetCodeInfo are
        // skipped.
        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
        if (mV2JyViewCtroller instanceof V2JyGgWtView2Ctroller) {
            mJyGgWtView2Ctroller = (V2JyGgWtView2Ctroller)mV2JyViewCtroller;
        }
        mHandler = ahandler;
        float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);
        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setWeightSum(8);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutLeft;
        int WtViewHeight = GetLayoutheight();
        int nTopMargin = (int) (JD_MARGIN_B * 0.75);
        // Six rows share half the view height after seven gaps and the top margin, or seven rows
        // after eight gaps when mCwViewFlag is 1. Example: height 1600, JD_MARGIN_B 40 (gap 30)
        // and JD_MARGIN_T 20 give (800 - 210 - 20) / 6 = 95, or (800 - 240 - 20) / 7 = 77.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
        if (mCwViewFlag == 1) {
            nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
        }
        int nHMargin = (int) (tdxAppFuncs.getInstance()
                .GetMarginLeft() * 0.8);
        // Quick branch: price and quantity adjusters sit side by side, each half the screen width
        // less two margins; a 1080-wide screen with nHMargin 32 gives 476 each, at a height of 45
        // scaled by GetVRate.
        if (mQuickJwFlag) {
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin
                    * 2;
            int CtrlHeight = (int) (45.0F * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mEditWtJg = new tdxAdjustEdit(context, this, mHandler,
                    4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize((float) (tdxAppFuncs.getInstance()
                    .GetNormalSize() * 0.8));
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy",
                        "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy",
                        "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy",
                        "adjusteditbox_quick_buy");

                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance()
                        .ConvertJT2FT("港股\n买入"));
            } else {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell",
                        "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell",
                        "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell",
                        "adjusteditbox_quick_sell");
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance()
                        .ConvertJT2FT("港股\n卖出"));
            }
            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(false);
            // The 0.001 step is a starting value; setZxbdjw replaces it once the zqxx_1124 reply
            // arrives.
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler,
                    4);
            mEditAWtSl.setTextSize((float) (tdxAppFuncs.getInstance()
                    .GetNormalSize() * 0.8));
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);
            mEditAWtSl.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            mEditAWtSl.setHint("数量");
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy",
                        "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy",
                        "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy",
                        "adjusteditbox_quick_buy");
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance()
                        .ConvertJT2FT("港股\n买入"));
            } else {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell",
                        "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell",
                        "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell",
                        "adjusteditbox_quick_sell");
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance()
                        .ConvertJT2FT("港股\n卖出"));
            }
            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            // Quantity step starts at 100 and is replaced by the lot size from zqxx_1124.
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            // Total height is two control rows plus the top padding and the 20-unit dismiss strip;
            // with CtrlHeight 90 and GetVRate 2 that is 180 + 16 + 40 = 236.
            int topLayoutBottom = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
            int nQuickJyViewHeight = CtrlHeight * 2 + topLayoutBottom
                    + (int) (20 * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    nQuickJyViewHeight);
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
            layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CtrlHeight + topLayoutBottom);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            LinearLayout layoutWtBottom = new LinearLayout(context);
            layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0, 0, 0, 0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() / 2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
                    (int) (40 * tdxAppFuncs.getInstance().GetHRate()),
                    LinearLayout.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("可用");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63F);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams LP_TxtKy = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin =(int) (3 * tdxAppFuncs.getInstance().GetVRate());
            LP_TxtKy.bottomMargin =(int) (2 * tdxAppFuncs.getInstance().GetVRate());
            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setTextAlign(257);
            mTxtKy.setLayoutParams(LP_TxtKy);
            mTxtKy.setText("");
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
            mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);
            layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout);

            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63F);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);
            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextAlign(257);
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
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
            layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout);
            // Tapping the dismiss image notifies the exit listener and, separately, the OEM
            // listener with QuickWtClose; either may be absent.
            RelativeLayout lucencyLayout = new RelativeLayout(mContext);
            lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mtdxGgQuickExitListener != null){
                        mtdxGgQuickExitListener.onQuickExit();
                    }
                    if (mOemListener != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
                                "QuickWtClose");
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
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (20 * tdxAppFuncs.getInstance().GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);
            // Children stack top to bottom as dismiss strip, funds and maximum row, then the two
            // editors, and layoutAll is bottom-aligned on a transparent background.
            layoutAll.addView(layoutWtDismiss);
            layoutAll.addView(layoutWtBottom);
            layoutAll.addView(layoutWtTop);
            layoutAll.setBackgroundColor(Color.TRANSPARENT);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(layoutAll);
            // Hints and quote-mode state are applied only after the editors exist, because both
            // methods skip controls that are still null.
            InitCtrlInfo();
            ResetJyData();
            //获取股票信息
            if (mJyGgWtView2Ctroller != null) {
                if (mstrZqdm != null && mstrZqdm.length() > 0) {
                    mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm,"" + mSetCode);
                }
            }

        } else {
            // Full form: a column two thirds of the screen wide holds code row, quote-mode row,
            // price, quote summary, quantity, figures and buttons, with the level board to its
            // right.
            LinearLayout layoutH = new LinearLayout(context);
            layoutH.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance()
                    .GetHRate()), 0, 0, 0);
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            // 顶部输入代码
            LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            //股票代码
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

            // Tapping anywhere on the code row opens the picker with the direction and function
            // flag.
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
            // In the TM_APGGWT mode the quote-mode text gets no click handler, so the mode chosen
            // in InitView or SetCodeInfo cannot be changed from here.
            if(TextUtils.isEmpty(mViewFlag) || !mViewFlag.equals("TM_APGGWT")){
                mCommBjfs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mJyGgWtView2Ctroller != null) {
                            mJyGgWtView2Ctroller.onViewClick(v);
                        }
                    }
                });
            }
            mCommBjfs.setTextAlign(4352);
            layoutH.addView(mCommBjfs, LP_BtnR);
            layoutH.setBackgroundColor(nBackColor);

            // 编辑框
            int nTextWidth = (int) (tdxAppFuncs.getInstance()
                    .GetLabelWidth() * 0.0F);
            mEditWtJg = new tdxAdjustEdit(context, this, mHandler,
                    4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(nTxtSize);
            mEditWtJg.SetTdxType(3);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.SetCurShowKeyBoardType(4);
            mEditWtJg.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditWtJg.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(true);
            //设置委托价格调节值
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy",
                        "btn_spin_down_buy_p");
                mEditWtJg.ResetEditPic("adjusteditbox_buy",
                        "adjusteditbox_buy");
            } else {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell",
                        "btn_spin_down_sell_p");
                mEditWtJg.ResetEditPic("adjusteditbox_sell",
                        "adjusteditbox_sell");
            }
            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

            // Built with 3 and false; SetViewInfo calls SetZf and SetHl on it for each full-form
            // quote reply.
            mJyWtGgInfo2 = new tdxJywtGgInfo2(context,
                    this, 3,
                    false);
            LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
                    nCtrlHeight/2);
            LP_GpInfo2.setMargins(nHMargin, 0, nHMargin,nTopMargin);
            layoutLeft.addView(mJyWtGgInfo2.GetShowView(),LP_GpInfo2);

            // 委托数量
            tdxLabel mLabelAWtsl = new tdxLabel(context, this);
            mLabelAWtsl.setLabelWidth(nTextWidth);
            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler,
                    4);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditAWtSl.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditAWtSl.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.SetAdjustButtonData("100");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_spin_up_buy",
                        "btn_spin_up_buy_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_buy",
                        "btn_spin_down_buy_p");
                mEditAWtSl.ResetEditPic("adjusteditbox_buy",
                        "adjusteditbox_buy");
            } else {
                mEditAWtSl.ResetUpPic("btn_spin_up_sell",
                        "btn_spin_up_sell_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_sell",
                        "btn_spin_down_sell_p");
                mEditAWtSl.ResetEditPic("adjusteditbox_sell",
                        "adjusteditbox_sell");
            }
            layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            //下拉框
            tdxButton btnComm = new tdxButton(context);
            btnComm.SetResName("btn_commbox", "btn_commbox");
            btnComm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            RelativeLayout layoutSl = new RelativeLayout(context);
            int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());
            int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() -90 * tdxAppFuncs.getInstance().GetHRate())/2;
            RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(
                    nWtslWidth, nCtrlHeight);

            RelativeLayout.LayoutParams LP_SL_M = new RelativeLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() - nWtslWidth
                            - nBtnWidth
                            - tdxAppFuncs.getInstance().GetMarginLeft() * 2,
                    nCtrlHeight);
            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(
                    nBtnWidth, nCtrlHeight);
            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);

            //委托操作按键
            mBtnOkBig = new tdxButton(mContext);
            // Checks run in order: a pending order refuses with a toast, an empty code shows a
            // message box, and only then does ClickEnter validate input and ask for confirmation.
            mBtnOkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mbLockJy) {
                        if(mstrZqdm != null && !mstrZqdm.isEmpty()) {
                            ClickEnter();
                        } else {
                            tdxMessageBox("请挑选股票后再进行交易操作.");
                        }
                    }else{
                        ToastTs("上次下单出现未知错误(或操作未完成)," +	"请退出交易稍后再次!");
                    }
                }
            });
            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
            // Sell uses the textbutton_p resource and buy the plain one; the extra button below
            // follows the same pairing.
            if (mbIsBuy == 1) {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            } else {
                mBtnOkBig.SetResName("textbutton", "textbutton");
            }
            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
                    (int) (55 * tdxAppFuncs.getInstance().GetHRate()),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("购买力");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63F);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);
            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setLayoutParams(LP_Txt);
            mTxtKy.setTextColor(Color.rgb(0x40, 0x76, 0xb8));
            mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
            mTxtKy.setPadding(0,0,0,0);
            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(nLabelTxtColor);
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63F);
            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);
            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextColor(Color.rgb(0x40, 0x76, 0xb8));
            mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
            mTxtKm.setPadding(0,0,0,0);
            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);
            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0,(int) (JD_MARGIN_B * 0.4));
            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);

            // The funds pair is added only on buy, so on sell the row shows just the maximum
            // figure.
            if (mbIsBuy == 0) {
                LayoutSec.addView(LayoutKy);
            }
            layoutLeft.addView(LayoutSec);
            if (mCwViewFlag == 1) {
                layoutLeft.addView(InitCwView((int)(nCtrlHeight * 1.1),mbIsBuy));
            }
            // With the link flag at 1 in the TM_APGGWT mode, the extra button and the submit
            // button each take about a third of the screen width in one row; otherwise submit
            // spans the column.
            if(mGgapjyYhqljXs == 1 && !TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                LinearLayout btnLayout = new LinearLayout(mContext);
                btnLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams LP_btnLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
                btnLayout.setLayoutParams(LP_btnLayout);

                LinearLayout.LayoutParams LP_btnLeft = new LinearLayout.LayoutParams(
                        (tdxAppFuncs.getInstance().GetWidth() * 1 / 3) - nHMargin ,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                tdxButton mBtnR = new tdxButton(mContext);
                mBtnR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty code stops with a toast; otherwise the address, with #ZQCODE#
                        // replaced when present, goes to the app handler as a TDXMSG_OPENVIEW for
                        // the web view, titled with name and code.
                        if (TextUtils.isEmpty(mstrZqdm)){
                            ToastTs("请先选择股票.");
                        } else{
                            // 链接模板保持不变，每次按当前代码替换
                            String szWebPage = mGgapjyYhqljDz;
                            if (!TextUtils.isEmpty(szWebPage) && szWebPage.contains("#ZQCODE#")){
                                szWebPage = szWebPage.replace("#ZQCODE#",mstrZqdm);
                            }
                            Message msg = new Message();
                            Bundle data = new Bundle();
                            data.putString("webpage", szWebPage);
                            data.putString("name",mstrZqmc + "(" + mstrZqdm + ")");
                            msg.what = HandleMessage.TDXMSG_OPENVIEW;
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
                            msg.arg2 = 2;
                            msg.setData(data);
                            tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                        }
                    }
                });
                mBtnR.setTextColor(Color.WHITE);
                mBtnR.setText("暗盘行情");
                mBtnR.SetFakeBoldText(true);
                mBtnR.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
                if (mbIsBuy == 1) {
                    mBtnR.SetResName("textbutton_p", "textbutton_p");
                } else {
                    mBtnR.SetResName("textbutton", "textbutton");
                }
                LinearLayout.LayoutParams LP_btnR = new LinearLayout.LayoutParams(
                        (tdxAppFuncs.getInstance().GetWidth() * 1 / 3) - nHMargin,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LP_btnR.setMargins(nHMargin, 0, nHMargin, 0);
                btnLayout.addView(mBtnR,LP_btnR);
                btnLayout.addView(mBtnOkBig,LP_btnLeft);
                layoutLeft.addView(btnLayout);
            }else{
                layoutLeft.addView(mBtnOkBig, LP_btn);
            }
            // The left column is fixed at two thirds of the screen width, and the level board from
            // InitXxpkView fills the rest of the top half.
            LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
            layoutLeft.setLayoutParams(LP_Left);
            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (WtViewHeight * 0.5));
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(layoutLeft);

            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
            layoutWtTop.addView(InitXxpkView(),LP_xxpk);
            layoutAll.addView(layoutWtTop);
            LinearLayout.LayoutParams LP_HqToastItem = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(nCtrlHeight * 0.7));
            tdxZdyTextView mEditOutimeHq = new tdxZdyTextView(mContext);
            mEditOutimeHq.setText("延时行情不提供报价,登录实时账号(有权限)可查看");
            mEditOutimeHq.setTextAlign(4352);
            mEditOutimeHq.SetCommboxFlag(true);
            mEditOutimeHq.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.7));
            mEditOutimeHq.setTextColor(Color.RED);
            // The delayed-quote notice appears only when IsSSGGLogin is false, the same case in
            // which the first quote request uses set code -2.
            if(!tdxAppFuncs.getInstance().IsSSGGLogin()) {
                layoutAll.addView(mEditOutimeHq,LP_HqToastItem);
            }
            RelativeLayout layoutWtBottom = new RelativeLayout(context);

            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            //设置功能号
            setFuncAndName(mQzQrFlag);
            View theView = InitGuideView();
            if (theView != null) {
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView,LP_GuideView);
            }
            layoutAll.addView(layoutWtBottom);

            // Whatever the base InitView placed in the root is discarded so layoutAll is its only
            // child.
            layout.removeAllViews();
            layout.addView(layoutAll);

            layout.removeView(mLayoutBottom);
            // As in the quick branch, hints and price-editor state are set only after all controls
            // exist.
            InitCtrlInfo();
            ResetJyData();
            mLayout = layout;
            // 获取股票信息
            if (mJyGgWtView2Ctroller != null) {
                if (mstrZqdm != null && mstrZqdm.length() > 0) {
                    mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm,"" + mSetCode);
                }
            }
        }
        return layout;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // Each activation asks for server time when GGSYSTEMTIME is 1; the reply, matched by
        // FLAG_GG_GET_SYSTEMTIME in SetViewInfo, may switch the default quote mode.
        if (mJyGgWtView2Ctroller != null && mGgGetSystemTime == 1){
            mJyGgWtView2Ctroller.ReqGgGetSystemTime140("2",FLAG_GG_GET_SYSTEMTIME);
        }
    }

    /**
     * Handles UI notifications for this view, then passes the message to the base class except
     * where a case returns early: the summary-click case in the full form and the 8194 case when
     * an editor is missing.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                //对话框按钮返回
                if (param != null) {
                    // Parameter 0 is the dialog id and parameter 1 the button flag; only flag 1
                    // acts, and a non-numeric value throws out of this method.
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));

                    if (DoFlag == 1) {
                        switch (DialogId){
                            case ENTER_BTN_OK_ED:
                                OnGgWtjy("");
                                break;
                            // Answer to the confirmation from ClickEnter. For margin accounts
                            // (mstrGgRzrqType 1, ZZED_HKJYMR 0) on buy, an order value strictly
                            // between mKqzj and mKyzj raises the warning dialog; any other value
                            // sends at once. Example: price 2.5 and quantity 2000 give 5000; with
                            // mKyzj 8000 and mKqzj 3000 the warning appears, while mKyzj 4000
                            // sends directly.
                            case 8194:
                                //委托金额介于可取金额和可用资金之间时进行弹框
                                if (theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1  && (isNotUseZZED_HKJYMR == 0) ) {
                                    if (mbIsBuy == 0) {
                                        try {
                                            if (mEditWtJg != null && mEditAWtSl != null) {
                                                String wtjg = mEditWtJg.getText().toString().trim();
                                                String wtsl = mEditAWtSl.getText().toString().trim();
                                                // In quote mode 1 the order value is estimated at a
                                                // price of 1.00, matching what OnGgWtjy sends.
                                                if (mWtTdxBjfs.mBjfsNo == 1){
                                                    wtjg = "1.00";
                                                }
                                                double jg = Double.parseDouble(wtjg);
                                                Float sl = Float.parseFloat(wtsl);
                                                // A parse failure of the price, the quantity or
                                                // mKyzj lands in the catch below, so no order is
                                                // sent and a toast appears instead.
                                                Float kyzj = Float.parseFloat(mKyzj);
                                                //可取金额
                                                Float kqzj = 0.0f;

                                                if (mKqzj != null && mKqzj.length() > 0) {
                                                    kqzj = Float.parseFloat(mKqzj);
                                                }

                                                if (((sl * jg) < kyzj) && ((sl * jg) > kqzj)) {
                                                        tdxMessageBox(ENTER_BTN_OK_ED, "提示", "现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息,是否继续", "确认", "取消");
                                                } else {
                                                    OnGgWtjy("");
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
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            // Used only by the quick layout: parameter 0 becomes the price; in the full form the
            // method returns 0 without reaching the base class.
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK:
                if (!mQuickJwFlag) {
                    return 0;
                }
                String szQuickZtJg = param.getParamByNo(0);
                if (mEditWtJg != null) {
                    mEditWtJg.setText(szQuickZtJg);
                }
                break;
            case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED:
                // Ignored while mLockZxbdjw is set. Parameters are the editor id and its new text;
                // a parse failure leaves nID at -1 and the price at 0, so both branches below are
                // skipped.
                if (param != null && mJyGgWtView2Ctroller != null && !mLockZxbdjw) {
                    String szID = param.getParamByNo(0);
                    String szWtJg = param.getParamByNo(1);
                    if ((szID != null) && (szWtJg != null)
                            && (szID.length() != 0) && (szWtJg.length() != 0)) {
                        int nID = -1;
                        float fWtJg = 0;
                        try {
                            nID = Integer.valueOf(szID).intValue();
                            fWtJg = Float.parseFloat(szWtJg);
                        } catch (Exception exx) {

                        }
                        ;
                        // For a set code and a price above 0.01, CalcGgWtjg supplies the step for
                        // that price and it becomes the adjust value; an empty or unparsable
                        // result leaves the previous step.
                        if ((nID == ID_EDITWTJG) && (mstrZqdm != null)
                                && (mstrZqdm.length() > 0) && (0.01f < fWtJg)) {
                            if (mEditWtJg != null) {
                                String wtjg = CalcGgWtjg(szWtJg);
                                if(wtjg!=null && !wtjg.isEmpty()){
                                    try{
                                        mEditWtJg.SetAdjustButtonData("" + Float.parseFloat(wtjg) );
                                    } catch (Exception exx) {

                                    }
                                }
                            }
                        }

                        // On buy, a typed price different from strNowP asks for a new maximum
                        // through the four-argument ReqJskms110; the maximum at strNowP is already
                        // requested from the zqxx_1124 branch.
                        if ((mbIsBuy == 0) && (nID == ID_EDITWTJG)
                                && (0.01f < fWtJg) && (strNowP != null)) {
                            if (!strNowP.equals(szWtJg)) {
                                mJyGgWtView2Ctroller.ReqJskms110(mstrZqdm, mKyzj, "" + fWtJg,
                                        mTdxMmbz);
                            }
                        }
                    }
                }
                break;
            // Adjust-button notice: parameter 1 becomes the price editor's adjust value when
            // parameter 0 is the price id and a code is set; a non-numeric id skips straight to
            // the base class.
            case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK:
                if (param != null) {
                    String szID = param.getParamByNo(0);
                    String DialogId = param.getParamByNo(1);
                    int nID = -1;
                    try {
                        nID = Integer.valueOf(szID);
                    } catch (Exception ex3) {
                        break;
                    }
                    ;

                    if ((nID == ID_EDITWTJG) && (mstrZqdm != null)
                            && (mstrZqdm.length() > 0)) {
                        if (mEditWtJg != null) {
                            mEditWtJg.SetAdjustButtonData("" + DialogId);
                        }
                    }
                }
                break;

            // Fills the maximum rounded down to whole lots. Example: mZdkmsl 2350 and mXsdw 100
            // give 23 lots, so 2300; an empty or unparsable maximum gives 0.
            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:
                // 1/1
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl = mZdkmsl;
                }
                double nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl);
                } catch (Exception ee) {
                }
                // 取整
                int nKmslUnits = (int) (nKmsl / mXsdw) ;
                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + (mXsdw * nKmslUnits));
                }
                break;
            // Half the maximum in lots, rounded up unless that exceeds the maximum. Example: 2350
            // with lot 100 gives 11.75, so 1200; a maximum of 50 gives ceil 100, which is too
            // large, so floor 0 is used.
            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE:
                // 1/2
                String kmsl2 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl2 = mZdkmsl;
                }

                try {
                    double nKmsl2 = Double.valueOf(kmsl2);
                    if (mEditAWtSl != null) {
                        int topKmsl = (int) (Math.ceil(nKmsl2 / mXsdw / 2)  * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl2 / mXsdw / 2) * mXsdw);
                        if (topKmsl <= nKmsl2){
                            mEditAWtSl.setText(""+topKmsl);
                        } else {
                            mEditAWtSl.setText(""+bottomKmsl);
                        }
                    }
                } catch (Exception ee) {
                }
                break;
            // Same rule for a third: 2350 / 100 / 3 = 7.83 rounds up to 800, which fits within
            // 2350; a non-numeric maximum leaves the quantity unchanged.
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE:
                // 1/3
                String kmsl3 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl3 = mZdkmsl;
                }

                try {
                    double nKmsl3 = Double.valueOf(kmsl3);
                    if (mEditAWtSl != null) {

                        int topKmsl = (int) (Math.ceil(nKmsl3 / mXsdw / 3)  * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl3 / mXsdw / 3) * mXsdw);
                        if (topKmsl <= nKmsl3){
                            mEditAWtSl.setText(""+topKmsl);
                        } else {
                            mEditAWtSl.setText(""+bottomKmsl);
                        }
                    }
                } catch (Exception ee) {
                }
                break;
            // Same rule for a quarter: 2350 / 100 / 4 = 5.875 rounds up to 600.
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE:
                // 1/4
                String kmsl4 = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0) {
                    kmsl4 = mZdkmsl;
                }

                try {
                    double nKmsl4 = Double.valueOf(kmsl4);
                    if (mEditAWtSl != null) {

                        int topKmsl = (int) (Math.ceil(nKmsl4 / mXsdw / 4)  * mXsdw);
                        int bottomKmsl = (int) (Math.floor(nKmsl4 / mXsdw / 4) * mXsdw);
                        if (topKmsl <= nKmsl4){
                            mEditAWtSl.setText(""+topKmsl);
                        } else {
                            mEditAWtSl.setText(""+bottomKmsl);
                        }
                    }
                } catch (Exception ee) {
                }
                break;
            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Keyboard-enter path of the full form; unlike the submit button it does not check for an
     * empty code before ClickEnter.
     */
    private void OnKeyInput() {
        if (!mbLockJy){
            ClickEnter();
        }else{
            ToastTs("上次下单出现未知错误(或操作未完成)," +	"请退出交易稍后再次!");
        }
    }

    //响应虚拟键盘回车事件
    @Override
    protected void ProcessKeyBoardEnter(int nEditId){
        // In the full form, enter runs the same path as the submit button and hides the keyboard.
        // In the quick layout only emptiness of price and quantity is checked before
        // showQuickJySureDialog, with the user info fetched afresh here rather than taken from the
        // field.
        if (!mQuickJwFlag) {
            OnKeyInput();
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        } else {
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }
            String szWtjg = mEditWtJg.getText().toString().trim();
            String szWtsl = mEditAWtSl.getText().toString().trim();
            if (szWtjg.length() == 0) {
                ToastTs("请输入委托价格");
            } else if (szWtsl.length() == 0) {
                ToastTs("请输入委托数量");
            } else {
                int btnTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");
                int btnColor;
                String btnText;
                if (mbIsBuy == 0) {
                    btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");
                    btnText = "港股买入";
                } else {
                    btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");
                    btnText = "港股卖出";
                }
                showQuickJySureDialog(szGdxx, mstrZqmc, szWtjg, mstrZqdm, szWtsl,
                        btnText, btnColor);
            }
        }
    }
    /**
     * 响应快速交易弹窗确定委托按钮
     */
    @Override
    public void onQuickWtjyOK(boolean showFxtsToast){
        // Sends straight through OnGgWtjy with an empty password when no order is pending, without
        // the numeric checks of ClickEnter or the margin warning; the base class is called in both
        // cases.
        if(!mbLockJy) {
            OnGgWtjy("");
        }else{
            ToastTs("上次下单出现未知错误(或操作未完成)," + "请退出交易稍后再次!");
        }
        super.onQuickWtjyOK(showFxtsToast);
    }
    /***
     * 设置bundle数据
     * @param data
     */
    @Override
    public void setBundleData(Bundle data){
        // Bundle values: mmflag gives 0, buy, when absent; zqdm falls back to ZQCODE; sdjy
        // defaults to false. A Funid run parameter equal to TM_APGGWT overrides ggviewflag. All of
        // these must be set before InitView reads them.
        super.setBundleData(data);
        if (data != null){
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            if (mstrZqdm == null || mstrZqdm.isEmpty()){
                mstrZqdm = data.getString("ZQCODE");
            }
            mQuickJwFlag =  data.getBoolean("sdjy", false);
            mViewFlag = data.getString("ggviewflag");
        }
        //取配置信息中的值
        if (mTdxBaseItemInfo != null){
            String szFunid = mTdxBaseItemInfo.getRunParamValue("Funid");
            if (szFunid != null && !szFunid.isEmpty() && szFunid.equals("TM_APGGWT")){
                mViewFlag = szFunid;
            }

        }
    }

    @Override
    public String GetJavaViewInfo(int nInfoType){
        // Type 1 answers with the current code, possibly empty; every other type goes to the base
        // class.
        String szReturn = "";

        switch (nInfoType)
        {
            case 1:				//当前选中证券代码
                szReturn = mstrZqdm;
                break;
            default:
                szReturn = super.GetJavaViewInfo(nInfoType);
                break;
        }

        return szReturn;
    }
    @Override
    protected void SetFromXxpkPrice(String price) {
        // A price picked from the level board fills the editor unless the quote mode is 1, where
        // the price is fixed; the base class is told either way.
        if (mEditWtJg != null && price != null && price.length() > 0 && mWtTdxBjfs != null && mWtTdxBjfs.mBjfsNo != 1){
            mEditWtJg.setText(price);
        }
        super.SetFromXxpkPrice(price);
    }

    /**
     * 设置最小变动价位
     */
    private void setZxbdjw(final JIXCommon theJIXComm) {
        // Chooses the price step from the reply's buy or sell tick. A tick below 0.0001 unlocks
        // and picks by price: 0.85 gives 4 decimals and step 0.0001, 12.3 gives 2 decimals and
        // 0.01. A tick such as 0.005 locks, takes its decimals from calcXsNum and uses 0.005 as
        // both float step and adjust value.
        if (mEditWtJg != null) {
            String buyBdjg = theJIXComm.GetItemValueFromID(226);
            String sellBdjg = theJIXComm.GetItemValueFromID(227);
            String strWtjg = theJIXComm.GetItemValueFromID(145);
            // 委托价格为空时按0处理
            if (TextUtils.isEmpty(strWtjg)){
                strWtjg = "0.0000";
            }
            float mZxbdjg;
            // 买入最小变动价位
            if (mbIsBuy == 0) {
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
            } else {
                // 卖出最小变动价位
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);
            }
            // Only the positive-tick branch calls SetFloatStep, so the other branches change
            // decimals and adjust value but leave any earlier float step in place.
            if (mZxbdjg < 0.0001f) {
                mLockZxbdjw = false;
                // 当委托价格小于1时，最小变动价位固定为0.0001
                if (tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1) {
                    mEditWtJg.SetFloatWs(4);
                    mZxbdjg = 0.0001f;
                    mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));
                }else{
                    // 否则最小变动价位固定为0.01
                    mEditWtJg.SetFloatWs(2);
                    mZxbdjg = 0.01f;
                    mEditWtJg.SetAdjustButtonData(""+String.format("%.2f", mZxbdjg));
                }
            } else {
                mLockZxbdjw = true;
                mEditWtJg.SetFloatWs(calcXsNum(""+mZxbdjg));
                // 最小变动价位有值时，以最小变动价位作为步长
                mEditWtJg.SetFloatStep(mZxbdjg);
                mEditWtJg.SetAdjustButtonData(""+mZxbdjg);
            }
        }
    }

    /***
     * 设置界面数据
     * @param strType：协议类型号
     * @param theJIXComm：返回的协议数据
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm)
    {
        // Dispatches replies by strType and then hands each one to the base class, except for
        // early returns in zqxx_1124 when the quote mode is missing and in jskms_110 when the
        // price is near zero.
        int nNum = 0;
        // Quote reply: shows name and code, tells the controller the code, and in the full form
        // sends the code callback with -3 or -2 and fills the summary. It then requests zqxx_1124,
        // continuing the chain.
        if (strType.equals("sccx_102")) {//证券行情
            theJIXComm.MoveToFirst();
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            long lLink = theJIXComm.GetItemLongValueFromID(100);
            String strNow = theJIXComm.GetItemValueFromID(949);
            String strClose = theJIXComm.GetItemValueFromID(946);

            //设置名称
            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }
            //设置代码
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            mJyGgWtView2Ctroller.SetListCurGGBjfs(mstrZqdm);
            if (!mQuickJwFlag) {
                if (tdxAppFuncs.getInstance().IsSSGGLogin()) {
                    SendCallBackMsg(mstrZqdm, mstrZqmc, "-3");
                } else {
                    SendCallBackMsg(mstrZqdm, mstrZqmc, "-2");
                }
                SetCurPange(1);
                mJyWtGgInfo2.SetZf(strNow, strClose,3);
                mJyWtGgInfo2.SetHl("");
            }

            mJyGgWtView2Ctroller.ReqZqxx1124(mstrZqdm,0,0,mTdxMmbz,"");
        } else if (strType.equals("zqxx_1124")) {//股票信息
            theJIXComm.MoveToFirst();
            // Funds come from field 350, falling back to field 301 when 350 is empty or below
            // 0.0001; field 302 goes to mKqzj unchanged.
            String strKyzj = theJIXComm.GetItemValueFromID(350);
            if (strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f){
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            String kqzj = theJIXComm.GetItemValueFromID(302);
            mKqzj = kqzj;
            String strWtjg = theJIXComm.GetItemValueFromID(145);
            if (strWtjg == null || strWtjg.length() == 0) {
                strWtjg = "0.0000";
            }
            // The price is clamped: missing, unparsable or below 0.0001 all become 0.0000.
            try {
                if (Float.parseFloat(strWtjg) < 0.0001f){
                    strWtjg = "0.0000";
                }
                strNowP = strWtjg;
            } catch (Exception ex) {
                strNowP = "0.0000";
            }

            // 暗盘交易时价格为0则使用0.001
            if(!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                strNowP = (Float.parseFloat(strNowP)< 0.0001f)? "0.001":strNowP;
            }

            // The price editor is filled only when the quote mode is not 1; the step is then
            // chosen from the same reply.
            if (mWtTdxBjfs != null && mWtTdxBjfs.mBjfsNo != 1){
                mEditWtJg.setText(strNowP);
            }
            setZxbdjw(theJIXComm);

            // Lot size defaults to 100. mXsdw is parsed first, so a decimal value such as 100.0
            // sets mXsdw but makes Integer.valueOf throw, leaving mMrsl unchanged.
            String msgs = theJIXComm.GetItemValueFromID(187);
            if (msgs == null || msgs.isEmpty()){
                msgs = "100";
            }
            mEditAWtSl.SetAdjustButtonData(msgs);
            mstrMsgs = msgs;
            try {
                mXsdw = (int) Float.parseFloat(mstrMsgs);
                this.mMrsl = Integer.valueOf(msgs);
            } catch (Exception exx) {

            }
            ;

            // Everything below runs only for codes exactly five characters long; other codes get
            // no funds figure, no maximum request and no integer quantity step.
            if (mstrZqdm.length() == 5) {

                if (mEditAWtSl != null) {
                    mEditAWtSl.SetIntStep(this.mMrsl);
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
                // 最大可买数量
                if (mbIsBuy == 0) {
                    // In quote mode 1 the maximum is requested at 1.00; a missing quote mode shows
                    // a toast and returns 0 without reaching the base class.
                    if (mWtTdxBjfs != null){
                        if (mWtTdxBjfs.mBjfsNo == 1){
                            szNow = "1.00";
                        }
                    }else{
                        tdxAppFuncs.getInstance().ToastTs("报价方式初始化错误.");
                        return 0;
                    }
                    mJyGgWtView2Ctroller.ReqJskms110(mstrZqdm, strKyzj, szNow, mTdxMmbz,mWtTdxBjfs.mBjfsNo,0);

                } else {
                    // 最大可卖数量
                    mJyGgWtView2Ctroller.ReqJsCx(1114, "gfcx_1114",null);
                }

            }
        } else if (strType.equals("gfcx_1114")) {
            // Scans rows 1 to the returned count for the current code and stops at the first
            // match; the quantity field read depends on GetCurQsID(), an empty quantity shows 0,
            // and no match leaves the previous maximum in place.
            nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();

            // 查找当前证券的可卖数量
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                String szSl;
                if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65){
                    szSl = theJIXComm.GetItemValueFromID(5547);
                }else{
                    szSl = theJIXComm.GetItemValueFromID(201);
                }
                if (mstrZqdm.equals(szDm)) {
                    if(szSl == null || szSl.length() == 0) {
                        mZdkmsl = "";
                        mTxtKm.setText("0");
                    } else {
                        mZdkmsl = szSl;
                        mTxtKm.setText("" + szSl);
                    }
                    break;
                }
            }

        } else if (strType.equals("jskms_110")) {
            theJIXComm.MoveToFirst();
            // Uses the returned quantity when it is at least 1; on buy a missing or smaller value
            // is replaced by a funds-based estimate. Example: mKyzj 10000, strNowP 3.25 and lot
            // 500 give 3076.9 shares, 6.15 lots, floored to 6, so 3000.0 is stored and 3000 shown.
            // A price below 0.0001 shows 0 and returns 1 without the base class.
            String strKmsl = theJIXComm.GetItemValueFromID(201);
            try {
                if ((strKmsl == null || strKmsl.length() == 0 || Float.parseFloat(strKmsl) < 1) && mbIsBuy == 0) {
                    // 未返回可买数量时按可用资金自行计算
                    try {
                        if (Double.parseDouble(strNowP) < 0.0001) {
                            mZdkmsl = "0";
                            mTxtKm.setText("0");
                            return 1;
                        }

                        Double nKmgs = Double.valueOf(mKyzj) / Double.valueOf(strNowP);
                        Double nZdkm = nKmgs / Double.valueOf(mstrMsgs);
                        Double nZdkms = Math.floor(nZdkm) * Double.valueOf(mstrMsgs);
                        mZdkmsl = "" + nZdkms;
                        mTxtKm.setText("" + nZdkms.longValue());
                    } catch (Exception ex2) {
                        mZdkmsl = "0";
                        mTxtKm.setText("0");
                    }
                } else {
                    mZdkmsl = strKmsl;
                    mTxtKm.setText("" + strKmsl);
                }
            } catch (Exception ex) {
                mZdkmsl = "0";
                mTxtKm.setText("0");
            }
        } else if (strType.equals("gpwt_202")) {
            theJIXComm.MoveToFirst();
            // Empty field 149 means accepted and field 146 is shown after the contract-number
            // text; otherwise the text in 149 is shown. Full-form messages get mWtxdPrompt
            // appended. The order lock is not released in this branch.
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh,true);
                } else {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()){
                        tdxMessageBox("您的申请已提交，合同号是:" + strWtbh + "\r\n" + mWtxdPrompt);
                    }else{
                        tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
                    }
                }
            } else {
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(strRetInfo,true);
                } else {
                    if (mWtxdPrompt != null && !mWtxdPrompt.isEmpty()) {
                        tdxMessageBox(strRetInfo + "\r\n" + mWtxdPrompt);
                    }else{
                        tdxMessageBox(strRetInfo);
                    }
                }
            }
            // With GPWTCLEANDATA at 1 the code is cleared first, so the quote request in AfterWtJy
            // is skipped and the form stays empty.
            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                CleanViewData();
            }
            AfterWtJy();
        } else if (strType.equals("FLAG_RECEWT")) {
            // Releases the order lock and closes the in-progress dialog opened by ShowJyWtDialog.
            mbLockJy = false;
            DismissJywtDialog();
        }else if (FLAG_GG_GET_SYSTEMTIME.equals(strType)){
            // Field 149 holds the server time as HHmmss. Inside 09:00:00-09:14:59 or
            // 16:00:00-16:07:59, as judged by isEffectiveDate, mode 2 becomes the default;
            // outside, the user's mWtfs or the initial mode is used. The TM_APGGWT mode is left
            // alone, and only the label changes, so mTdxMmbz and the price editor keep their state
            // until ResetJyData next runs.
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            String format = "HHmmss";
            try {
                Date nowTime = new SimpleDateFormat(format).parse(strRetInfo);
                Date startTime1 = new SimpleDateFormat(format).parse("090000");
                Date endTime1 = new SimpleDateFormat(format).parse("091459");
                Date startTime2 = new SimpleDateFormat(format).parse("160000");
                Date endTime2 = new SimpleDateFormat(format).parse("160759");
                if (tdxAppFuncs.getInstance().isEffectiveDate(nowTime, startTime1, endTime1) || tdxAppFuncs.getInstance().isEffectiveDate(nowTime, startTime2, endTime2)){
                    if(mViewFlag == null || TextUtils.isEmpty(mViewFlag) || !mViewFlag.equals("TM_APGGWT")){
                        tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetGgDefaulBjfs(2);//竞价时段使用报价方式2
                        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
                        if (mCommBjfs != null) {
                            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);//更新界面的报价方式输入框的内容
                        }
                    }
                }else if(mViewFlag == null || TextUtils.isEmpty(mViewFlag) || !mViewFlag.equals("TM_APGGWT")){
                    //根据端系统管理配置的报价方式更新界面
                    if(theV2JyUserInfo != null) {
                        tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetGgDefaulBjfs(theV2JyUserInfo.mWtfs);//设置端系统管理中的报价方式
                        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
                        if (mCommBjfs != null) {
                            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);//更新界面的报价方式输入框的内容为当前港股用户启用的报价方式
                        }
                    }else{
                        tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetGgDefaulBjfs(tdxBjfsMan.mGgVerInitBjfs);//设置初始化报价方式
                        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
                        if (mCommBjfs != null) {
                            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);//更新界面的报价方式输入框的内容为当前港股用户启用的报价方式
                        }
                    }
                }
            } catch (ParseException e) {
                // An unparsable time leaves the quote mode unchanged.
                e.printStackTrace();
            }
        }

        return super.SetViewInfo(strType,theJIXComm);

    }
    /***
     * 界面点击下单按钮返回处理
     * @param szSendMark：发送消息协议号
     * @param szResult：发送消息协议返回结果数据
     */
    @Override
    public void BtnWtSubmitBack(String szSendMark, String szResult){
        // Shows the submit result text in the quick feedback dialog or in a message box, then lets
        // the base class handle it.
        if (mQuickJwFlag) {
            showQuickJySubmitFeekBackDialog(szResult,false);
        } else {
            tdxMessageBox(szResult);
        }
        super.BtnWtSubmitBack(szSendMark, szResult);
    }
    public void AfterWtJy() {
        // Runs after each order reply: clears the controls but keeps mstrZqdm, then re-requests
        // the quote without a set code so the chain refreshes funds and maximum.
        CleanCtrl();
        //获取股票信息
        if (mJyGgWtView2Ctroller != null) {
            if (mstrZqdm != null && mstrZqdm.length() > 0) {
                mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm);
            }
        }

    }

    /**
     * 清空界面数据
     */
    @Override
    public void CleanViewData(){
        //清空价格
        if (mEditWtJg != null) {
            mEditWtJg.setText("");
        }
        //清空数量
        if (mEditAWtSl != null) {
            mEditAWtSl.setText("");
        }
        //清空代码
        if (mEditGpdm != null) {
            mEditGpdm.setText("");
        }
        //清空名称
        if (mTextGpmc != null) {
            mTextGpmc.setText("");
        }
        //清空可买数量
        if (mTxtKm != null){
            mTxtKm.setText("");
        }
        //清空可用余额
        if (mTxtKy != null){
            mTxtKy.setText("");
        }
        //清空界面右侧数据
        if (mJyWtGgInfo2 != null){
            mJyWtGgInfo2.CleanCont();
        }
        mstrZqdm ="";
        mstrZqmc="";
        strNowP ="";
        mstrMsgs ="";
        mZdkmsl ="";
        super.CleanViewData();
    }
    /**
     * 按买卖方向设置控件提示文字
     */
    public void InitCtrlInfo(){
        // Labels and hints follow mbIsBuy, with TM_APGGWT variants for the button text; every
        // write is null-guarded so it runs in either layout.
        if (mbIsBuy == 0) {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("买入价");
            }
            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("买入量");
            }
            if (mBtnOkBig != null) {
                if(!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")) {
                    mBtnOkBig.setText("暗盘买入");
                }else{
                    mBtnOkBig.setText("买入");
                }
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
                if(!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")) {
                    mBtnOkBig.setText("暗盘卖出");
                }else{
                    mBtnOkBig.setText("卖出");
                }
            }
            if (mLabelKm != null) {
                mLabelKm.setText("可卖");
            }
        }
    }
    /**
     * 下单输入密码之后发送下单信息
     * @param zjmm
     */
    @Override
    public void OnGgWtjy(String zjmm) {
        // Reads price and quantity, substitutes 1.00 in quote mode 1, and sends gpwt_202 unless an
        // order is pending. With ORDERZJMM at 0 it sends at once; otherwise an empty zjmm with
        // mNeedYzzmmFlag 0 opens the password dialog instead, and any other case sends with zjmm.
        // The TM_APGGWT mode adds a JSON extra mapping 516 to APJY;.
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();

        if(!mbLockJy){
            if (mWtTdxBjfs.mBjfsNo == 1){
                szWtjg = "1.00";
            }
            if (mIsOrderZjmm == 0){
                //弹出交易中弹窗
                ShowJyWtDialog();
                // The lock goes on before the request, so a second tap while sending is refused;
                // only FLAG_RECEWT clears it.
                mbLockJy = true;
                if (!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                    //带上暗盘下单标志516
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("516", "APJY;");
                        mJyGgWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,mWtTdxBjfs.mBjfsNo,"", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    mJyGgWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
                }
            }else{
                //需要先弹出输入资金密码窗,判断资金密码输入框是否需要输入
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                // A null zjmm skips the password dialog and sends directly.
                if (zjmm != null && zjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0){
                    //显示资金密码输入框
                    ShowViewZjmmDialog();
                }else {
                    //弹出交易中弹窗
                    ShowJyWtDialog();
                    mbLockJy = true;
                    if (!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                        //带上暗盘下单标志516
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("516", "APJY;");
                            mJyGgWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,mWtTdxBjfs.mBjfsNo,zjmm, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        mJyGgWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo,zjmm);
                    }
                }
            }
        }
    };
    private void ShowJyWtDialog() {
        // Shows the in-progress dialog if it is not already up and schedules message 16 on
        // mJywtHandler 30 seconds later, even when the dialog was already showing.
        if (mTdxJywtDialog != null && !mTdxJywtDialog.isShowing()) {
            mTdxJywtDialog.show();
        }
        mJywtHandler.sendEmptyMessageDelayed(16, 30000L);
    }
    /**
     * 点击键盘回车
     */
    private void ClickEnter()
    {
        // Validation order: price present unless quote mode 1, quantity present, price at least
        // 0.0001, quantity a positive integer, so 100.5 is rejected. Warnings are then added and
        // the 8194 confirmation opens for onNotify to act on.
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        // The maximum is read from the shown text with empty counting as 0, so when no maximum has
        // arrived any positive quantity adds the over-maximum warning.
        String szZdkm = mTxtKm.getText().toString().trim();
        if (szZdkm == null || szZdkm.length() == 0 ){
            szZdkm = "0";
        }
        if (szWtjg.length() == 0 && mWtTdxBjfs.mBjfsNo != 1)
        {
            ToastTs("请输入委托价格");
        }
        else if (szWtsl.length() == 0)
        {
            ToastTs("请输入委托数量");
        }
        else
        {
            try
            {
                if (mWtTdxBjfs.mBjfsNo != 1&& Double.parseDouble(szWtjg) < 0.0001){
                    tdxMessageBox("输入的交易价格无效");
                    return;
                }
            }
            catch (Exception ex)
            {
                tdxMessageBox("输入的交易价格无效");
                ex.printStackTrace();
                return;
            }
            String szQrTs = "";
            try {
                if(Integer.parseInt(szWtsl) <= 0) {
                    tdxMessageBox("输入的数量无效");
                    return;
                }
            }
            catch (Exception ex)
            {
                tdxMessageBox("输入的数量无效");
                ex.printStackTrace();
                return;
            }
            try{
                if(mbIsBuy == 0){
                    if(Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)){
                        szQrTs = "买入数量大于最大可买，交易可能不成功.\r\n";
                    }
                }else {
                    if(Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)){
                        szQrTs = "卖出数量大于最大可卖，交易可能不成功.\r\n";
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //如果类型是买入弹窗提示用户信息
            if(mbIsBuy == 0 && theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1 && (isNotUseZZED_HKJYMR == 0)){
                szQrTs = szQrTs + "你所进行的交易有可能使用贵账户的孖展额度,并影响你的购买力,是否继续?";
            }
            String szCont,szMmfx;
            if(mbIsBuy == 0) {
                szMmfx = "买入";
                if (!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                    szMmfx = "暗盘买入";
                }
            } else {
                szMmfx = "卖出";
                if (!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")){
                    szMmfx = "暗盘卖出";
                }
            }
            String szJldw = "股";
            //报价方式为1时委托信息不含委托价格
            if (mWtTdxBjfs.mBjfsNo == 1){
                szCont = "操作类别:\r\r" + szMmfx + "\r\n\r\n证券代码:\r\r" + mstrZqdm +"\r\n\r\n证券名称:\r\r" +
                        mstrZqmc + "\r\n\r\n委托数量:" +
                        "\r\r" + szWtsl+szJldw + "\r\n\r\n" +
                        "盘  别:\r\r" + mWtTdxBjfs.mstrBjfsDes +"\r\n\r\n" +  szQrTs;
            }else {
                szCont = "操作类别:\r\r" + szMmfx + "\r\n\r\n证券代码:\r\r" + mstrZqdm +"\r\n\r\n证券名称:\r\r" +
                        mstrZqmc + "\r\n\r\n委托价格:\r\r" + szWtjg +
                        "\r\n\r\n委托数量:" +
                        "\r\r" + szWtsl+szJldw + "\r\n\r\n" +
                        "盘  别:\r\r" + mWtTdxBjfs.mstrBjfsDes +"\r\n\r\n" +  szQrTs;
            }
            // Id 8194 routes the answer to the matching case in onNotify.
            tdxMessageBox(8194, "请确认以下信息", szCont, "确认","取消");
        }
    }
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        SetCodeInfo(szCode, nSetCode);
        super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
    }

    /***
     * 设置股票代码信息
     * @param szCode：股票代码
     * @param nSetCode：股票市场代码
     */
    public void SetCodeInfo(String szCode, int nSetCode){
        // A null code is ignored. Otherwise controls clear, the tick lock is released and the
        // quote mode returns to the default for mViewFlag, discarding any earlier choice. An empty
        // code stops after the reset; -1 requests the quote without a set code.
        if (szCode != null) {
            CleanCtrl();
            mLockZxbdjw = false;
            mstrZqdm = szCode;
            // 设置代码
            if(mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            if(!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")) {
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
            }else{
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
            }
            ResetJyData();
            // 获取股票信息
            if (mJyGgWtView2Ctroller != null) {
                if (mstrZqdm != null && !mstrZqdm.isEmpty()) {
                    if (nSetCode == -1){
                        mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm);
                    }else{
                        mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm,nSetCode+"");
                    }
                }
            }
        }
    }

    /***
     * 重置界面ctrl
     */
    public void ResetJyData(){
        // Restores the quote-mode label, mTdxMmbz and price-editor state. mTdxMmbz is 0 for buy
        // and 1 for sell, or 67 and 68 for five-character codes: buying 12345 gives 67, selling
        // 123456 gives 1.
        if (mWtTdxBjfs == null) {
            if (!TextUtils.isEmpty(mViewFlag) && mViewFlag.equals("TM_APGGWT")) {
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
            } else {
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
            }
        }
        if (mCommBjfs != null){
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }
        // 报价方式为1时委托价格不可编辑
        if (mWtTdxBjfs.mBjfsNo == 1){
            if(mbIsBuy == 0){
                mTdxMmbz = 0;
                if (mstrZqdm != null && mstrZqdm.length() == 5){
                    mTdxMmbz = 67;
                }
            }else{
                mTdxMmbz = 1;
                if(mstrZqdm != null && mstrZqdm.length() == 5)
                {
                    mTdxMmbz = 68;
                }
            }

            if (mEditWtJg != null) {
                mEditWtJg.setText(SJWT);
                mEditWtJg.setHint("");

                //若键盘显示先隐藏键盘，防止键盘接管委托价格输入框，输入框变化委托价格变化
                if(tdxAppFuncs.getInstance().GetTdxKeyBoard()!=null&&tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                }
                // Quote mode 1 disables the adjusters and editing; the other branch refills
                // strNowP and re-enables both.
                mEditWtJg.SetEnableCtrl(false);
                mEditWtJg.SetProhibitEdit(false);
                if (!mQuickJwFlag) {
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }
        }else{
            if(mbIsBuy == 0){
                mTdxMmbz = 0;
                if (mstrZqdm != null && mstrZqdm.length() == 5) {
                    mTdxMmbz = 67;
                }
            }else{
                mTdxMmbz = 1;
                if(mstrZqdm != null && mstrZqdm.length() == 5)
                {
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
                if (!mQuickJwFlag) {
                    mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
                }
            }
        }
    }

    /***
     * 设置当前报价方式
     * @param tdxBjfs1
     */
    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs1){
        // A null argument keeps the current mode but still resets the controls. On buy with a
        // code, the maximum is re-requested at the typed price, or at 1.00 in mode 1; an empty or
        // zero price stops without a request, and sell requests nothing.
        if (tdxBjfs1 != null){
            mWtTdxBjfs = tdxBjfs1;
        }
        ResetJyData();
        if(mstrZqdm != null && !mstrZqdm.isEmpty()) {
            //设置可买数量
            String szNow = "";
            if(mJyGgWtView2Ctroller != null && mEditWtJg != null && (mbIsBuy == 0)) {
                szNow = mEditWtJg.getText().toString().trim();

                if (mWtTdxBjfs.mBjfsNo == 1){
                    szNow = "1.00";
                }else{
                    if (szNow == null || szNow.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szNow) < 0.0001){
                        return;
                    }
                }
                mJyGgWtView2Ctroller.ReqJskms110(mstrZqdm, mKyzj, szNow, mTdxMmbz,mWtTdxBjfs.mBjfsNo,0);
            }
        }
    }

    /**
     * Exposes the AOBJFS value, which is 0 until InitView reads it.
     */
    protected  int GetAoBjfsFlag(){
        return mAoBjfsFlag;
    }

    /**
     * Exposes the direction, 0 for buy.
     */
    protected int GetMmFlag(){
        return mbIsBuy;
    }

    protected void CleanCtrl(){
        // Clears only displayed values; mstrZqdm, strNowP and mZdkmsl survive, so the fraction
        // keys still use the old maximum until a new reply replaces it.
        if (mEditWtJg != null){
            mEditWtJg.setText("");
        }
        if (mEditAWtSl != null){
            mEditAWtSl.setText("");
        }
        if (mJyWtGgInfo2 != null){
            mJyWtGgInfo2.CleanCont();
        }
        if (mCommGddm != null){
            mCommGddm.setText("");
        }
        if (mTxtKm != null){
            mTxtKm.setText("");
        }
        if (mTxtKy != null){
            mTxtKy.setText("");
        }
        if (mTextGpmc != null){
            mTextGpmc.setText("");
        }
    }
    /**
     * Single-method callback fired when the dismiss image of the quick layout is tapped.
     */
    public interface tdxGgQuickExitListener{
        public void onQuickExit();
    }
    //设置快速交易退出监听
    public void SettdxGgQuickExitListener(tdxGgQuickExitListener listener){
        // Keeps one listener, replacing any earlier one; null turns the callback off.
        this.mtdxGgQuickExitListener = listener;
    }
}
