/*
 * Builds and drives a US-stock (美股) order-entry view: the user picks a code, enters a price and a
 * quantity, and submits a buy or a sell, either in a full-screen layout or in a compact quick
 * layout chosen by the bundle flag "sdjy". setBundleData, InitView and SetCodeInfo set the side
 * and the code, and each new code sends ReqZqxx1124 through the controller. Its "zqxx_1124" reply
 * in SetViewInfo fills the name, price, price step and lot size, then chains a second query that
 * fills the maximum quantity: jskms_110 on the buy side, gfcx_1114 on the sell side. Submitting
 * runs ClickEnter, then confirmation box 8194, then onNotify, then OnGgWtjy, then ReqMgwt202, and
 * mbLockJy stays set from that send until a "FLAG_RECEWT" reply clears it. mbIsBuy, mQuickJwFlag,
 * mMrsl, mZdkmsl and szCurNew are state shared by the layout code, the reply handlers and the
 * keyboard shortcuts.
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
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Specialises the base order view for US stocks and gets its controller by name from the
 * constructor. onNotify and SetViewInfo handle their own message types, then pass every call on to
 * the superclass so the shared handling still runs.
 */
public class V2JyMgWtView2 extends V2JyWtBaseViewGg {
    private final String TOAST_GPDM = "请输入代码";
    /**
     * Id given to the price edit; onNotify compares the id in a text-changed message with it, so
     * only price edits change the step or send the quantity query.
     */
    private final int ID_EDITWTJG = 10;
    private final int V2JYVIEW_EDITWTSL = 11;
    private final int ID_EDITWTDM = 14;

    /**
     * 0 selects the buy side and 1 the sell side, as the hints in InitCtrlInfo and the view-type
     * checks in InitView show; it is sent as mmflag with each 1124 request.
     */
    private int mbIsBuy = 0;
    /**
     * Side flag sent with order and quantity requests; ResetJyData sets it to 0 when mbIsBuy is 0
     * and to 1 otherwise.
     */
    private int mTdxMmbz = 0;
    /**
     * Quote-type entry whose mBjfsNo goes into the order request and whose mstrBjfsDes is shown in
     * mCommBjfs and in the confirmation text; by default it is the first entry of the bjfs
     * manager's Mg list.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;
    private String mstrZqdm = "";
    private String mstrZqmc = "";
    /**
     * Set when an order is sent and cleared only by a "FLAG_RECEWT" reply; while it is set, every
     * submit path shows a toast instead of sending.
     */
    private boolean mbLockJy = false;
    private String mszZtjg = "0.0";
    private String mszDtjg = "0.0";
    private float mZxbdjg = 0.01f;
    /**
     * Lot size: the step of the quantity edit and the rounding unit for the position shortcuts; it
     * starts at 100 and is replaced by item 187 of a 1124 reply unless that item is empty or "0".
     */
    private int mMrsl = 100;
    /**
     * Latest maximum-quantity string, taken from the gfcx_1114 or jskms_110 reply; the position
     * shortcuts in onNotify treat an empty value as 0.
     */
    private String mZdkmsl = "";

    private V2JyMgWtView2Ctroller mV2JyV2JyMgWtViewCtroller;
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

    /**
     * Function id and send mark for the sell-side follow-up query; the mark is the same string
     * SetViewInfo matches to read the reply.
     */
    private int mCxFuncId = 1114;
    private String mstrSendMark = "gfcx_1114";
    /**
     * Set in InitView to "TM_MGMR" on the buy view or "TM_MGMC" on the sell view, then passed to
     * ShowViewDialog and setFuncAndName.
     */
    private String mQzQrFlag = "";
    private int mSupportMgXxpk=0; //是否支持美股XXPK视图(MGJYXXPK)
    private int mIsOrderZjmm = 0; //是否支持委托需要资金密码

    /**
     * Value passed as the third field of SendCallBackMsg; SetCodeInfo sets it to 74 whenever the
     * caller passes -1.
     */
    private int mSetCode = 74;

    /**
     * Price taken from the last 1124 reply; onNotify skips the quantity query when the edited
     * price text equals it, and the jskms_110 fallback divides by it.
     */
    private String szCurNew="0.0000";
    /**
     * Value from the last buy-side 1124 reply (item 350, or item 301 when 350 is empty or below
     * 0.0001), sent again with each quantity query the price edit triggers.
     */
    private String mKyzj="0";

    private static final int QUERY_HQ_GPDMINFO = 1;
    private String mChooseBjfs = "0";

    /**
     * Read from the bundle key "sdjy"; when set, InitView builds the compact quick layout and the
     * keyboard enter and submit feedback go through the quick dialogs.
     */
    private boolean mQuickJwFlag = false;
    /**
     * True while the 1124 reply supplied a price step of at least 0.0001; while it holds, typing a
     * price does not change the step, and SetCodeInfo clears it for the next code.
     */
    private boolean mLockZxbdjw = false;
    private tdxScinfo2 mScInfo2;
    private JSONObject mJsonJycxExtra;

    /**
     * The controller name set here decides the object that super.InitView places in
     * mV2JyViewCtroller; InitView keeps it only when it is a V2JyMgWtView2Ctroller.
     */
    public V2JyMgWtView2(Context context) {
        super(context);
        SetJyViewV3Ctroller("V2JyMgWtView2Ctroller");
        mScInfo2 = new tdxScinfo2();
        mJsonJycxExtra = new JSONObject();
        mbV2JyMgWtView2Flag = true;
    }

    /**
     * Config values are read before super.InitView so they are ready for the sizing below. The
     * bundle fields mbIsBuy, mstrZqdm and mQuickJwFlag affect the layout only if setBundleData ran
     * first. The normal layout stacks rows of about nCtrlHeight; for example, WtViewHeight 1000,
     * nTopMargin 15 and JD_MARGIN_T 10 give (600 - 105 - 10) / 6 = 80 pixels. With MGJYXXPK the
     * rows share half the height instead of six tenths, and a seventh row is made room for when
     * mCwViewFlag is 1.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
        mSupportMgXxpk = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "MGJYXXPK", 0);
        mIsOrderZjmm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ORDERZJMM", 0);
        mChooseBjfs = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "MGCHOOSEBJFS", "0");
        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
        if(mV2JyViewCtroller instanceof V2JyMgWtView2Ctroller)
        {
            mV2JyV2JyMgWtViewCtroller = (V2JyMgWtView2Ctroller)mV2JyViewCtroller;
        }

        // The chosen quote-type setting is pushed into the shared bjfs manager before the
        // controller rebuilds its list, so ResetJyData and SetCodeInfo later pick from the
        // filtered list.
        if (mChooseBjfs != null) {
            tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetMgBjfs(mChooseBjfs);
            if (mV2JyV2JyMgWtViewCtroller != null){
                mV2JyV2JyMgWtViewCtroller.InitListCurMgBjfs();
            }
        }
        mHandler = ahandler;
        float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);
        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setWeightSum(8); // 按行均分
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutLeft;
        int WtViewHeight = GetLayoutheight();
        int nTopMargin = (int) (JD_MARGIN_B * 0.75);
        int nHeight = (int) ((WtViewHeight * 0.6 - nTopMargin * 7 - JD_MARGIN_T) / 6);

        int nCtrlHeight = 0 ;
        if(mSupportMgXxpk==1)
        {
            nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
            if (mCwViewFlag == 1)
                nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
        }
        else
        {
            nCtrlHeight = (int) ((WtViewHeight * 0.6 - nTopMargin * 7 - JD_MARGIN_T) / 6);
            if (mCwViewFlag == 1)
                nCtrlHeight = (int) ((WtViewHeight * 0.6 - nTopMargin * 8 - JD_MARGIN_T) / 7);
        }

        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
        // Quick layout: a transparent panel pinned to the bottom, made of a close strip, a row
        // with the buying-power and max-quantity labels, and a row with the price and quantity
        // edits side by side, each half the screen width minus two margins.
        if (mQuickJwFlag) {
            //1. 横屏 设价格和数量的宽度为屏幕的宽度的一半
            int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2;
            int CtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            //横屏委托价格控件
            mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER);
            // The buy or sell skin and the enter-key caption are chosen from mbIsBuy, which here
            // can only come from setBundleData, since the view-type check is made in the other
            // branch.
            if(mbIsBuy == 0)
            {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("美股\n买入"));
            }else
            {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
                mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("美股\n卖出"));
            }

            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.SetUseGgMode(false);
            mEditWtJg.SetAdjustButtonData("0.01");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
            //横屏委托商品数量控件
            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setHint("数量");
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);

            if(mbIsBuy == 0)
            {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("美股\n买入"));
            }else
            {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
                mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("美股\n卖出"));
            }

            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.SetAdjustButtonData("1");
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
            //横屏委托视图区域
            int topLayoutBottom = (int)(8 * tdxAppFuncs.getInstance().GetVRate());
            // The panel is two control rows plus the padding below the top row plus the 20-unit
            // close strip, so its three children fit exactly.
            int nQuickJyViewHeight = CtrlHeight*2 + topLayoutBottom + (int)(20 * tdxAppFuncs.getInstance().GetVRate());

            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nQuickJyViewHeight);
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
            layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight + topLayoutBottom);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);
            //横屏底部按钮区域
            LinearLayout layoutWtBottom = new LinearLayout(context);
            layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0, 0, 0, 0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;//纵向居中
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            //横屏底部按钮区域的 Layout_params
            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(
                    nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);

            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs.getInstance().GetHRate()),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            //横屏购买力
            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("购买力");
            mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
            LP_TxtKy.bottomMargin = (int) (2 * tdxAppFuncs.getInstance().GetVRate());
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
            //横屏可买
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

            // Tapping the close strip first notifies the local quick-exit listener, then sends
            // "QuickWtClose" to the OEM listener; either one may be absent.
            RelativeLayout lucencyLayout = new RelativeLayout(mContext);
            lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if(mtdxMgQuickExitListener != null)
                        mtdxMgQuickExitListener.onQuickExit();

                    if(mOemListener != null) {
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
            layoutWtDismiss.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(20 * tdxAppFuncs.getInstance().GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);

            // Children are added top to bottom: close strip, info row, then the price and quantity
            // row.
            layoutAll.addView(layoutWtDismiss);
            layoutAll.addView(layoutWtBottom);
            layoutAll.addView(layoutWtTop);
            layoutAll.setBackgroundColor(Color.TRANSPARENT);

            layout.setBackgroundColor(Color.TRANSPARENT);

            layout.addView(layoutAll);
            // Hints and labels depend on mbIsBuy and the edits must already exist, so InitCtrlInfo
            // runs only after they are built.
            InitCtrlInfo();
            ResetJyData();//加载报价方式
            // The quote for a code passed in the bundle is fetched here, because this branch does
            // not call SetCodeInfo.
            if(mV2JyV2JyMgWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
            {
                JSONObject object = new JSONObject();
                try {
                    object.put("1223", "USA");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mV2JyV2JyMgWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0,mbIsBuy,"USA",0,object.toString());
            }
        } else {
            // Normal layout: layoutLeft holds, in order, the code row, the quote-type row, the
            // price edit, the half-height info view, the quantity edit, the max-quantity row, an
            // optional extra view and the submit button.
            LinearLayout layoutH = new LinearLayout(context);
            layoutH.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);
            // The view type fixes both the side and the flag later used by ShowViewDialog and the
            // guide view; any other type leaves both values unchanged.
            if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTBUY)
            {
                mbIsBuy = 0;
                mQzQrFlag = "TM_MGMR";
            }else if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTSELL)
            {
                mbIsBuy = 1;
                mQzQrFlag = "TM_MGMC";
            }
            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
            mEditGpdm = new tdxZdyTextView(mContext);
            mEditGpdm.setText(mstrZqdm);
            mEditGpdm.setTextAlign(4352);
            mEditGpdm.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mEditGpdm.setId(ID_EDITWTDM);
            mEditGpdm.SetCommboxFlag(true);
            mEditGpdm.setTextSize(nTxtSize);
            mEditGpdm.setHint("请输入代码");
            mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
            mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));
            mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

            mTextGpmc = new tdxZdyTextView(mContext);
            mTextGpmc.setTextAlign(4352);
            mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
            mTextGpmc.setTextSize(nTxtSize);

            mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
            mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);
            // Tapping the code row opens the code chooser with the current side and flag, instead
            // of typing into a field.
            mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowViewDialog(mbIsBuy,mQzQrFlag);
                }
            });
            mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
            if(mbIsBuy==0)
            {
                mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_buy"));
            }else
            {
                mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"));
            }
            layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);

            layoutLeft.addView(layoutH, LP_childlayout); // 加入左scrollview
            // LabelBjfs is configured here but never added to a layout in this method.
            tdxLabel LabelBjfs = new tdxLabel(context, this);
            LabelBjfs.SetLabelText("报价方式:");
            LabelBjfs.setLabelWidth(0);
            LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);
            mCommBjfs = new tdxZdyTextView(context);
            mCommBjfs.setId(2);
            mCommBjfs.setTextSize(nTxtSize);
            mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
            // The description is read from mWtTdxBjfs, so the ResetJyData in setBundleData, or a
            // non-empty Mg bjfs list, must have set it before this line.
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
            if (mbIsBuy == 0) {
                mCommBjfs.SetCommBoxBkg("commbox_buy", "commbox_buy");
            } else {
                mCommBjfs.SetCommBoxBkg("commbox_sell", "commbox_sell");
            }
            // Clicks on the quote-type box go to the controller, which shows the list and later
            // calls SetTdxBjfs with the choice.
            mCommBjfs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mV2JyV2JyMgWtViewCtroller != null)
                        mV2JyV2JyMgWtViewCtroller.onViewClick(v);
                }
            });
            mCommBjfs.setTextAlign(4352);
            layoutH.addView(mCommBjfs, LP_BtnR); // 加入左侧layoutH
            layoutH.setBackgroundColor(nBackColor);

            int nTextWidth = (int) (tdxAppFuncs.getInstance().GetLabelWidth() * 0.00f);
            mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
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
            mEditWtJg.SetAdjustButtonData("0.01");
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
                mEditWtJg.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
            } else {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
                mEditWtJg.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");
            }
            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            //委托股票信息2的LinearLayout
            mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, 2,false);
            // The info view is screen-wide and half a control row tall.
            LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetWidth(), nCtrlHeight / 2);
            LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
            //委托数量
            tdxLabel mLabelAWtsl = new tdxLabel(context, this);
            // nTextWidth is GetLabelWidth() multiplied by 0.00, so this label width is always 0.
            mLabelAWtsl.setLabelWidth(nTextWidth);
            mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
            mEditAWtSl.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.SetAdjustButtonData("1");
            mEditAWtSl.SetIntStep(1);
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
            int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate())
                    / 2;

            RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);

            RelativeLayout.LayoutParams LP_SL_M = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()
                    - nWtslWidth - nBtnWidth - tdxAppFuncs.getInstance().GetMarginLeft() * 2, nCtrlHeight);

            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);

            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));
            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
            mBtnOkBig = new tdxButton(mContext);
            // The submit button checks the order lock first and then that a code is set; only then
            // does ClickEnter validate the fields and ask for confirmation.
            mBtnOkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mbLockJy) {
                        if (mstrZqdm == null || mstrZqdm.isEmpty())
                            tdxMessageBox("请挑选股票后再进行交易操作.");
                        else
                            ClickEnter();
                    } else {
                        ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
                    }
                }
            });
            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));

            // A value of 1 gives the sell skin; every other value gives the buy skin.
            if (mbIsBuy == 1) {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            } else {
                mBtnOkBig.SetResName("textbutton", "textbutton");

            }

            //可买可卖的layout
            int i1 = tdxAppFuncs.getInstance().GetWidth() / 2;
            int mKmLineLayouWidtht = 0;
            // With the side panel the left column is two thirds of the screen, so each column of
            // the max-quantity row gets one third: on a 1080-pixel screen, 360 pixels instead of
            // 540.
            if(mSupportMgXxpk==1)
                mKmLineLayouWidtht = tdxAppFuncs.getInstance().GetWidth()*2/3/2;
            else
                mKmLineLayouWidtht = tdxAppFuncs.getInstance().GetWidth()/ 2;

            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
                    mKmLineLayouWidtht, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (55 * tdxAppFuncs.getInstance().GetHRate()),
                    LinearLayout.LayoutParams.MATCH_PARENT);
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
            // The max-quantity row is half a control row tall.
            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));
            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);

            // The buying-power column is added only on the buy side; on the sell side the row
            // shows just the max-quantity column.
            if (mbIsBuy == 0) {
                LayoutSec.addView(LayoutKy);
            }
            layoutLeft.addView(LayoutSec);
            if (mCwViewFlag == 1)
                layoutLeft.addView(InitCwView(nCtrlHeight));
            layoutLeft.addView(mBtnOkBig, LP_btn);

            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);

            // With the side panel, layoutLeft takes two thirds of the width and half the height,
            // and InitXxpkView fills the rest of the top row; otherwise layoutLeft gets the full
            // width and the full height.
            if(mSupportMgXxpk==1)
            {
                //layoutLeft视图宽度
                LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams( tdxAppFuncs.getInstance().GetWidth()*2/3,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
                layoutLeft.setLayoutParams(LP_Left);

                LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,(int)(WtViewHeight *0.5));
                layoutWtTop.setLayoutParams(LP_layoutWtTop);
                layoutWtTop.addView(layoutLeft);
                LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
                layoutWtTop.addView(InitXxpkView(),LP_xxpk);
            }
            else
            {
                LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams( tdxAppFuncs.getInstance().GetWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
                layoutLeft.setLayoutParams(LP_Left);
                LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
                layoutWtTop.setLayoutParams(LP_layoutWtTop);
                layoutWtTop.addView(layoutLeft);
            }
            layoutAll.addView(layoutWtTop);

            LinearLayout.LayoutParams LP_HqToastItem = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight * 0.7));
            tdxZdyTextView mEditOutimeHq = new tdxZdyTextView(mContext);
            mEditOutimeHq.setText("延时行情不提供报价,登录实时账号(有权限)可查看");
            mEditOutimeHq.setTextAlign(4352);
            mEditOutimeHq.SetCommboxFlag(true);
            mEditOutimeHq.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.7));
            mEditOutimeHq.setTextColor(Color.RED);
            // The red notice about delayed quotes is added only when IsSSMGLogin() is false.
            if (!tdxAppFuncs.getInstance().IsSSMGLogin())
                layoutAll.addView(mEditOutimeHq, LP_HqToastItem);

            RelativeLayout layoutWtBottom = new RelativeLayout(context);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
            //获取美股指南
            setFuncAndName(mQzQrFlag);
            // setFuncAndName must run first, because the guide view is built for the flag set in
            // the view-type check above; a null guide view leaves the bottom area empty.
            View theView = InitGuideView();
            if (theView != null) {
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView, LP_GuideView);
            }
            tdxLogOut.d("XXF", "买入界面装载完成GuideView" + this);
            layoutAll.addView(layoutWtBottom);

            // Whatever the base layout held is dropped and replaced by this panel; mLayoutBottom
            // is then removed by reference as well.
            layout.removeAllViews();
            layout.addView(layoutAll);
            layout.removeView(mLayoutBottom);
            InitCtrlInfo();
            ResetJyData(); //加载报价方式
            // With a code from the bundle this clears the controls and sends the 1124 request;
            // with an empty code it only picks the quote type again.
            SetCodeInfo(mstrZqdm,-1);
            mLayout = layout;
        }
        return layout;
    }

    /**
     * Handles the confirmation result, price edits and the position shortcut keys, then always
     * passes the message on to super.onNotify.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK: {
                if (param != null) {
                    // Integer.valueOf throws on a non-numeric parameter, and nothing in this case
                    // catches it.
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    // Only a positive answer (1) to box 8194, which ClickEnter opens, sends the
                    // order; OnGgWtjy is given an empty fund password.
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case 8194:
                                OnGgWtjy("");
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED: {
                if (param != null && mV2JyV2JyMgWtViewCtroller != null) {
                    String szID = param.getParamByNo(0);
                    String szWtJg = param.getParamByNo(1);
                    // Empty or missing parameters, an unset code or an unparsable price skip all
                    // of this handling.
                    if (szID != null && szWtJg != null && szID.length() != 0 && szWtJg.length() != 0) {
                        if(mstrZqdm == null || mstrZqdm.isEmpty()) break;
                        int nID = 0;
                        float fWtJg = 0.0f;
                        try {
                            nID = Integer.valueOf(szID);
                            fWtJg = tdxTransfersDataTypeUtil.GetParseFloat(szWtJg);
                        } catch (Exception e) {
                            break;
                        }
                        // When the reply set no step, the step follows the typed price: 0.85 gives
                        // 4 decimals and a step shown as "0.0001", while 12.5 gives 2 decimals and
                        // "0.01"; a price below 0.0001 leaves the step as it is.
                        if (fWtJg >= 0.0001f && nID == ID_EDITWTJG && !mLockZxbdjw) {
                            if (fWtJg < 1) {
                                mEditWtJg.SetFloatWs(4);
                                mZxbdjg = 0.0001f;
                                if (mEditWtJg != null)
                                    mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));

                            } else {
                                mEditWtJg.SetFloatWs(2);
                                mZxbdjg = 0.01f;
                                if (mEditWtJg != null)
                                    mEditWtJg.SetAdjustButtonData(String.format("%.2f", mZxbdjg));
                            }
                        }
                        
                        // Buy side only: a typed price above 0.01 asks the controller to recompute
                        // the maximum quantity from mKyzj at that price. When the text equals
                        // szCurNew, which SetViewInfo stores just before writing the same price
                        // into the edit, no request is sent, so the query SetViewInfo already made
                        // is not repeated.
                        if(mbIsBuy == 0 && nID == ID_EDITWTJG && 0.01f < fWtJg)
                        {
                            if(szCurNew != null && !szCurNew.equals(szWtJg))
                            {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("1223", "USA");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mV2JyV2JyMgWtViewCtroller.ReqJskms110(mstrZqdm, mKyzj, "" + fWtJg, mTdxMmbz, -1, 0,object.toString());
                            }
                        }
                    }
                }
                break;
            }
            // Full-position key: the largest whole number of lots within the maximum. For mZdkmsl
            // "1050" and mMrsl 100, 1050 / 100 = 10.5 truncates to 10, giving 1000; an unparsable
            // value counts as 0.
            case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:
                String kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0)
                    kmsl = mZdkmsl;
                double nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl);
                } catch (Exception e) {
                }
                int nKmslUnits = (int) (nKmsl / mMrsl);
                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + mMrsl * nKmslUnits);
                }
                break;
            // Half-position key: rounds half the lots up, falling back to rounding down if that
            // would exceed the maximum. For 1050 and 100, 5.25 rounds up to 6, giving 600; for 50,
            // rounding up gives 100, which exceeds 50, so 0 is shown.
            case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE: {
                kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0)
                    kmsl = mZdkmsl;
                try {
                    nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null) {
                        int topKmsl = (int) (Math.ceil(nKmsl / mMrsl / 2) * mMrsl);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mMrsl / 2) * mMrsl);
                        if (topKmsl <= nKmsl)
                            mEditAWtSl.setText("" + topKmsl);
                        else
                            mEditAWtSl.setText("" + bottomKmsl);
                    }
                } catch (Exception e) {
                    break;
                }
            }
            break;
            // One-third key, the same rule with 3: for 1050 and lot 100, 3.5 rounds up to 4,
            // giving 400.
            case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE: {
                kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0)
                    kmsl = mZdkmsl;
                try {
                    nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null) {
                        int topKmsl = (int) (Math.ceil(nKmsl / mMrsl / 3) * mMrsl);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mMrsl / 3) * mMrsl);
                        if (topKmsl <= nKmsl)
                            mEditAWtSl.setText("" + topKmsl);
                        else
                            mEditAWtSl.setText("" + bottomKmsl);
                    }
                } catch (Exception e) {
                    break;
                }
            }
            break;
            // One-quarter key, the same rule with 4: for 1050 and lot 100, 2.625 rounds up to 3,
            // giving 300.
            case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: {
                kmsl = "0";
                if (mZdkmsl != null && mZdkmsl.length() > 0)
                    kmsl = mZdkmsl;
                try {
                    nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null) {
                        int topKmsl = (int) (Math.ceil(nKmsl / mMrsl / 4) * mMrsl);
                        int bottomKmsl = (int) (Math.floor(nKmsl / mMrsl / 4) * mMrsl);
                        if (topKmsl <= nKmsl)
                            mEditAWtSl.setText("" + topKmsl);
                        else
                            mEditAWtSl.setText("" + bottomKmsl);
                    }
                } catch (Exception e) {
                    break;
                }
                break;
            }
            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Keyboard-enter path of the normal layout: unlike the submit button, it does not check that a
     * code is set before validating.
     */
    private void OnKeyInput() {
        if (!mbLockJy)
            ClickEnter();
        else
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
    }

    /**
     * In the normal layout, enter submits and then hides the shared keyboard. In the quick layout,
     * it checks that price and quantity are filled and opens the quick confirmation with the
     * side's caption and color; that confirmation returns through onQuickWtjyOK.
     */
    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
        if(!mQuickJwFlag)
        {
            OnKeyInput();
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }else
        {
            // Stays empty when there is no current trade user.
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null)
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();

            String szWtjg  = mEditWtJg.getText().toString().trim();
            String szWtsl  = mEditAWtSl.getText().toString().trim();
            if (szWtjg.length() == 0)
                ToastTs("请输入委托价格");
            else if (szWtsl.length() == 0)
                ToastTs("请输入委托数量");
            else {
                int TxOkColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");
                int btnColor = 0;
                String btnText = "";
                if (mbIsBuy == 0) {
                    btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");
                    btnText = "美股买入";

                } else {
                    btnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");
                    btnText = "美股卖出";
                }

                showQuickJySureDialog(szGdxx,mstrZqmc,szWtjg,mstrZqdm,szWtsl,btnText,btnColor);
            }
        }
    }

    /**
     * A price picked in the side panel replaces the price edit only when it is non-empty; the
     * superclass is told in either case.
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        if(mEditWtJg!=null)
            if(price!=null&&price.length()>0)
                mEditWtJg.setText(price);
        super.SetFromXxpkPrice(price);
    }

    /**
     * Bundle keys: "mmflag" sets the side, "zqdm" sets the code with "ZQCODE" as fallback when it
     * is missing or empty, and "sdjy" chooses the quick layout. ResetJyData runs even without a
     * bundle, so mTdxMmbz and the default quote type are always set.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data!=null) {
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            if(mstrZqdm == null || mstrZqdm.isEmpty())
                mstrZqdm = data.getString("ZQCODE");
            mQuickJwFlag = data.getBoolean("sdjy",false);
        }
        ResetJyData();//加载报价方式
    }

    /**
     * Info type 1 returns the current code; every other type comes from the superclass.
     */
    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String szInfo = "";
        switch(nInfoType)
        {
            case 1:
                szInfo = mstrZqdm;
                break;
            default:
                szInfo = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return szInfo;
    }

    /**
     * Called when the quick confirmation is accepted; the order goes out with an empty fund
     * password unless the lock is set, and the superclass is always notified.
     */
    @Override
    public void onQuickWtjyOK(boolean showFxtsToast) {
        if (!mbLockJy)
            OnGgWtjy("");
        else
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        super.onQuickWtjyOK(showFxtsToast);
    }

    /**
     * Reply dispatcher keyed by send mark. The 1124 reply fills the quote and chains the quantity
     * query; the 1114 and 110 replies set the maximum quantity; the 202 reply reports the order;
     * "FLAG_RECEWT" releases the lock. Every path except one early return in the 110 branch ends
     * in super.SetViewInfo.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType.equals("zqxx_1124")) {
            theJIXComm.MoveToFirst();
            String strKyzj = theJIXComm.GetItemValueFromID(350);
            // Item 301 replaces item 350 when 350 is empty or parses below 0.0001.
            if(strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f) {
                strKyzj = theJIXComm.GetItemValueFromID(301);
            }
            String strName = theJIXComm.GetItemValueFromID(141);
            String strWtjg = theJIXComm.GetItemValueFromID(145);
            mstrZqmc = strName;
            if (mTextGpmc != null)
                mTextGpmc.setText(strName);
            // The callback message and page switch are skipped in the quick layout; the callback
            // needs IsSSMGLogin() to be true.
            if(!mQuickJwFlag)
            {
                if (tdxAppFuncs.getInstance().IsSSMGLogin()) {
                    SendCallBackMsg(mstrZqdm, mstrZqmc, "" + mSetCode);
                }
                SetCurPange(1);
            }

            if (strWtjg == null || strWtjg.isEmpty())
                strWtjg = "0.0000";

            // A lot size of "0" or an empty item keeps the previous mMrsl, so the step and the
            // shortcut rounding never use 0 from this reply.
            String msgs = theJIXComm.GetItemValueFromID(187);
            if(msgs != null && msgs.length() != 0 && !msgs.equals("0")) {
                mEditAWtSl.SetAdjustButtonData(msgs);
                mMrsl = Integer.valueOf(msgs);
            }
            if(mEditAWtSl != null) {
                mEditAWtSl.SetIntStep(mMrsl);
            }
            // Only the buy side keeps this value and shows it beside the 购买力 label; an empty value
            // becomes "0".
            if(mbIsBuy == 0)
            {
                if(strKyzj == null || strKyzj.length() == 0)
                    strKyzj = "0";
                mKyzj = strKyzj;
                if(mTxtKy != null)
                    mTxtKy.setText(strKyzj);
            }

            // Item 226 gives the step on the buy side and item 227 on the sell side.
            String buyBdjg = theJIXComm.GetItemValueFromID(226);
            String sellBdjg = theJIXComm.GetItemValueFromID(227);
            if(mbIsBuy == 0)
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
            else
                mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);

            // A step below 0.0001 counts as absent: the step is then chosen from the price as
            // onNotify does (below 1 gives 4 decimals and 0.0001, otherwise 2 decimals and 0.01),
            // and typing stays free to change it.
            if(mZxbdjg < 0.0001f)
            {
                mLockZxbdjw = false;
                mZxbdjg = 0.01f;
                if (tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1) {
                    mEditWtJg.SetFloatWs(4);
                    mZxbdjg = 0.0001f;
                    if (mEditWtJg != null)
                        mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));

                } else {
                    mEditWtJg.SetFloatWs(2);
                    if (mEditWtJg != null)
                        mEditWtJg.SetAdjustButtonData("" + String.format("%.2f", mZxbdjg));
                }
            }else
            {
                // A usable step is locked. Its decimal count comes from the float's text, so 0.05
                // gives "0.05", then "05", then 2 decimals.
                mLockZxbdjw = true;
                String mBdjw = "" + mZxbdjg;
                if(mBdjw != null)
                {
                    String[] splitArray = mBdjw.split("\\.");
                    if(splitArray.length > 1)
                    {
                        String dotValue = splitArray[1];
                        if(dotValue != null) {
                            mEditWtJg.SetFloatWs(dotValue.length());
                        }
                    }
                }
                mEditWtJg.SetFloatStep(mZxbdjg);
                if (mEditWtJg != null)
                    mEditWtJg.SetAdjustButtonData("" + mZxbdjg);
            }

            // szCurNew is stored before the edit text is set so that the text-changed handler sees
            // an equal price and sends no second quantity query.
            szCurNew = strWtjg;
            if (mEditWtJg != null)
                mEditWtJg.setText(strWtjg);

            // Buy side asks for the maximum quantity at the reply price; sell side queries with
            // the 1114 function id and the "gfcx_1114" mark, with an empty JSON extra.
            if(mbIsBuy == 0)
            {
                JSONObject object = new JSONObject();
                try {
                    object.put("1223", "USA");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mV2JyV2JyMgWtViewCtroller.ReqJskms110(mstrZqdm, strKyzj, szCurNew, mTdxMmbz, -1, 0,object.toString());
            } else {
                mV2JyV2JyMgWtViewCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
            }
        }
        // Scans the returned lines from 1 to the total for the first whose item 140 equals the
        // current code, and shows its item 201 as the sellable amount. An empty amount shows "0"
        // but keeps the earlier mZdkmsl; no match leaves the display unchanged.
        if (strType.equals("gfcx_1114")) {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                String szMcsl = theJIXComm.GetItemValueFromID(201);
                if (mstrZqdm.equals(szDm)) {
                    if (szMcsl != null && szMcsl.length() != 0) {
                        mTxtKm.setText(szMcsl);
                        mZdkmsl = szMcsl;
                    } else {
                        mTxtKm.setText("0");
                    }
                    break;
                }
            }
        }

        if (strType.equals("jskms_110")) {
            theJIXComm.MoveToFirst();
            String strKmsl = theJIXComm.GetItemValueFromID(201);
            try {
                // A server amount of at least 1 is taken as is; otherwise the amount is computed
                // locally from mKyzj and szCurNew.
                if (strKmsl != null && strKmsl.length() != 0 && tdxTransfersDataTypeUtil.GetParseInt(strKmsl) >= 1) {
                    mZdkmsl = strKmsl;
                    mTxtKm.setText("" + strKmsl);
                } else {
                    if(szCurNew == null || szCurNew.length() <= 0)
                    {
                        mTxtKm.setText("0");
                    }else
                    {
                        try {
                            // A price below 0.0001 shows "0" and returns 1 at once, so this call
                            // does not reach super.SetViewInfo.
                            if(tdxTransfersDataTypeUtil.GetParseDouble(szCurNew) < 0.0001)
                            {
                                mTxtKm.setText("0");
                                return 1;
                            }
                            // Integer division of the two parsed values: mKyzj "5000" and szCurNew
                            // "25" give 200; any parse failure shows "0".
                            int nKmgs = tdxTransfersDataTypeUtil.GetParseInt(mKyzj) / tdxTransfersDataTypeUtil.GetParseInt(szCurNew);
                            mZdkmsl = "" + nKmgs;
                            mTxtKm.setText("" + nKmgs);
                        }catch (Exception e)
                        {
                            mTxtKm.setText("0");
                        }

                    }
                }
            } catch (Exception e) {
                mTxtKm.setText("0");
            }
        }

        // An empty item 149 counts as success and shows item 146 in the confirmation text;
        // otherwise the item 149 text itself is shown, in the quick dialog or in a message box.
        if (strType.equals("mgwt_202")) {
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if(mQuickJwFlag)
                {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh,true);
                }
                else
                    tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
            } else {
                if(mQuickJwFlag)
                    showQuickJySubmitFeekBackDialog(strRetInfo,true);
                else
                    tdxMessageBox(strRetInfo);
            }

            // With GPWTCLEANDATA set to 1, CleanViewData empties mstrZqdm first, so the AfterWtJy
            // that follows clears the controls but sends no new 1124 request.
            if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"GPWTCLEANDATA",0) == 1)
                CleanViewData();
            AfterWtJy();
        }

        // The only place the order lock is released; the waiting dialog closes at the same time.
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }

        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * The submit result goes to the quick feedback dialog in the quick layout and to a message box
     * otherwise; the superclass also gets it.
     */
    @Override
    public void BtnWtSubmitBack(String szSendMark, String szResult) {
        if(mQuickJwFlag)
            showQuickJySubmitFeekBackDialog(szResult,false);
        else
            tdxMessageBox(szResult);
        super.BtnWtSubmitBack(szSendMark, szResult);
    }

    /**
     * Clears the price, quantity and info fields after an order and, when a code remains, fetches
     * its quote again so the maximum quantity is current.
     */
    public void AfterWtJy() {
        CleanCtrl();
        if(mV2JyV2JyMgWtViewCtroller != null && mstrZqdm != null && !mstrZqdm.isEmpty())
        {
            JSONObject object = new JSONObject();
            try {
                object.put("1223", "USA");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mV2JyV2JyMgWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0,mbIsBuy,"USA",0,object.toString());
        }
    }

    /**
     * Clears the same controls as CleanCtrl plus the code text, and forgets the current code and
     * name, so later requests that need a code are skipped until a new one is set.
     */
    @Override
    public void CleanViewData() {
        if(mEditWtJg != null)
            mEditWtJg.setText("");
        if(mEditAWtSl != null)
            mEditAWtSl.setText("");
        if(mEditGpdm != null)
            mEditGpdm.setText("");
        if(mTextGpmc != null)
            mTextGpmc.setText("");
        if(mTxtKm != null)
            mTxtKm.setText("");
        if(mTxtKy != null)
            mTxtKy.setText("");
        if(mJyWtGgInfo2 != null)
            mJyWtGgInfo2.CleanCont();
        mstrZqdm = "";
        mstrZqmc = "";
    }

    /**
     * Sets side-specific hints and captions; it needs mbIsBuy set first and skips any control not
     * yet built.
     */
    public void InitCtrlInfo() {
        if (mbIsBuy == 0) {
            if(mEditWtJg != null)
                mEditWtJg.setHint("买入价");
            if(mEditAWtSl != null)
                mEditAWtSl.setHint("买入量");
             if(mBtnOkBig != null)
                 mBtnOkBig.setText("买入");
            if(mLabelKm != null)
                mLabelKm.setText("可买");
        } else {
            if(mEditWtJg != null)
                mEditWtJg.setHint("卖出价");
            if(mEditAWtSl != null)
                mEditAWtSl.setHint("卖出量");
            if(mBtnOkBig != null)
                mBtnOkBig.setText("卖出");
            if(mLabelKm != null)
                mLabelKm.setText("可卖");
        }
    }

    /**
     * Sends the order from the current price and quantity text. Without ORDERZJMM it locks and
     * sends at once; with it, an empty password for a user whose mNeedYzzmmFlag is 0 opens the
     * password dialog instead, and any other case locks and sends with the password given. The
     * lock is released by the "FLAG_RECEWT" reply.
     */
    @Override
    public void OnGgWtjy(String zjmm) {
        String szWtjg  = mEditWtJg.getText().toString().trim();
        String szWtsl  = mEditAWtSl.getText().toString().trim();
        if (!mbLockJy) {
            if (mIsOrderZjmm == 0)
            {
                ShowJyWtDialog();
                mbLockJy = true;
                mV2JyV2JyMgWtViewCtroller.ReqMgwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
            }
            else
            {
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                // A null password does not open the dialog; it goes to the send branch below.
                if (zjmm != null && zjmm.isEmpty() && v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0)
                {
                    ShowViewZjmmDialog();
                }
                else {
                    ShowJyWtDialog();
                    mbLockJy = true;
                    mV2JyV2JyMgWtViewCtroller.ReqMgwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, zjmm);
                }
            }
        }
    }

    /**
     * Shows the waiting dialog if it is not already visible, and in every case posts message 16 to
     * mJywtHandler 30 seconds later.
     */
    private void ShowJyWtDialog(){
        if (mTdxJywtDialog != null && !mTdxJywtDialog.isShowing()) {
            mTdxJywtDialog.show();
        }
        mJywtHandler.sendEmptyMessageDelayed(16, 30000L);
    }

    /**
     * Validates the price and quantity, then opens confirmation box 8194 with a summary; the order
     * is sent only when onNotify receives a positive answer for that box.
     */
    private void ClickEnter(){
        String szWtjg  = mEditWtJg.getText().toString().trim();
        String szWtsl  = mEditAWtSl.getText().toString().trim();
        // The maximum shown on screen, not mZdkmsl, is compared with the quantity; an empty
        // display counts as 0.
        String szZdkm = mTxtKm.getText().toString().trim();
        String szQrTs = "";
        if (szZdkm == null || szZdkm.length() == 0)
            szZdkm = "0";
        if (szWtjg.length() == 0)
            ToastTs("请输入委托价格");
        else if (szWtsl.length() == 0)
            ToastTs("请输入委托数量");
        else {
            // A price below 0.0001 or one that fails to parse stops here with a message and no
            // confirmation box.
            try {
                if(tdxTransfersDataTypeUtil.GetParseDouble(szWtjg) < 0.0001)
                {
                    tdxMessageBox("输入的交易价格无效");
                    return;
                }
            }catch (Exception e)
            {
                tdxMessageBox("输入的交易价格无效");
                e.printStackTrace();
                return;
            }

            // Entering more than the shown maximum does not block the order; it only adds a
            // warning line to the summary.
            try {
                if (mbIsBuy == 0) {
                    if (tdxTransfersDataTypeUtil.GetParseFloat(szZdkm) < tdxTransfersDataTypeUtil.GetParseFloat(szWtsl))
                        szQrTs = "买入数量大于最大可买，交易可能不成功.";
                } else {
                    if (tdxTransfersDataTypeUtil.GetParseFloat(szZdkm) < tdxTransfersDataTypeUtil.GetParseFloat(szWtsl))
                        szQrTs = "卖出数量大于最大可卖，交易可能不成功.";
                }
            }catch (NumberFormatException e)
            {
                e.printStackTrace();
            }

            String szMmfx = "";
            if (mbIsBuy == 0)
                szMmfx = "买入";
            else
                szMmfx = "卖出";
            String szGdxx = "";
            String szJldw = "股";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null)
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();

            // Fields are separated by two carriage returns and rows by two CRLF pairs; the warning
            // line, if any, comes last.
            String szCont = "操作类别:" + "\r" + "\r" + szMmfx + "\r\n" + "\r\n" + "证券代码:" + "\r"
                    + "\r" + mstrZqdm + "\r\n" + "\r\n" + "证券名称:" + "\r" + "\r" + mstrZqmc + "\r\n"
                    + "\r\n" + "委托价格:" + "\r" + "\r" + szWtjg + "\r\n" + "\r\n" + "委托数量:"
                    + "\r" + "\r" + szWtsl + szJldw + "\r\n" + "\r\n" + "报价方式:" + "\r" + "\r"
                    + mWtTdxBjfs.mstrBjfsDes + "\r\n" + "\r\n" + szQrTs;
            tdxMessageBox(8194, "请确认以下信息", szCont, "确认", "取消");
        }
    }


    /**
     * Stores mSetCode (74 when -1 is passed), updates this view's code and quote, then lets the
     * superclass handle the same code.
     */
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        if(nSetCode != -1)
            mSetCode = nSetCode;
        else mSetCode = 74;//默认74
        SetCodeInfo(szCode,nSetCode);
        super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
    }

    /**
     * A non-empty code clears the controls, unlocks the price step and requests the 1124 quote.
     * Whether or not the code is empty, the quote type is reset to the first Mg entry whenever
     * that list is non-empty, dropping any earlier choice.
     */
    public void SetCodeInfo(String szCode, int nSetCode) {
        if (szCode != null && !szCode.isEmpty())
        {
            CleanCtrl();
            mLockZxbdjw = false;
            mstrZqdm = szCode;
            if(mEditGpdm != null)
                mEditGpdm.setText(szCode);
            if (mEditWtJg != null)
                mEditWtJg.SetUseGgMode(false);
            if (mV2JyV2JyMgWtViewCtroller != null)
            {
                JSONObject object = new JSONObject();
                try {
                    object.put("1223", "USA");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mV2JyV2JyMgWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0,mbIsBuy,"USA",0,object.toString());
            }
        }
        if(tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs() != null && tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs().size() >= 1)
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs().get(0);
        ResetJyData();
    }

    //加载报价方式
    public void ResetJyData() {
        // Falls back to the first Mg quote type only when none is chosen, sets mTdxMmbz from the
        // side, and shows the description if the box exists.
        if(mWtTdxBjfs==null)
        {
            if(tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs() != null && tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs().size() >= 1)
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs().get(0);
        }
        if (mbIsBuy == 0) {
            mTdxMmbz = 0;
        } else {
            mTdxMmbz = 1;
        }
        if(mCommBjfs != null)
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
    }

    /**
     * A null choice keeps the current quote type; the side flag and the box text are refreshed
     * either way.
     */
    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs getCurTdxBjfs) {
        if(getCurTdxBjfs != null) {
            mWtTdxBjfs = getCurTdxBjfs;
        }
        ResetJyData();
    }

    /**
     * Clears the entry and result fields but keeps mstrZqdm and mstrZqmc, so a request for the
     * same code can follow.
     */
    protected void CleanCtrl() {
        if(mEditWtJg != null)
            mEditWtJg.setText("");
        if(mEditAWtSl != null)
            mEditAWtSl.setText("");
        if( mJyWtGgInfo2 != null)
            mJyWtGgInfo2.CleanCont();
        if( mCommGddm != null)
            mCommGddm.setText("");
        if(mTxtKm != null)
            mTxtKm.setText("");
        if(mTxtKy != null)
            mTxtKy.setText("");
        if(mTextGpmc != null)
            mTextGpmc.setText("");
    }

    private tdxMgQuickExitListener mtdxMgQuickExitListener = null;
    /**
     * Callback run when the close strip of the quick layout is tapped, before the OEM listener is
     * notified.
     */
    public interface tdxMgQuickExitListener{
        void onQuickExit();
    }
    public void SettdxGgQuickExitListener(tdxMgQuickExitListener listener) {
        mtdxMgQuickExitListener = listener;
    }

}
