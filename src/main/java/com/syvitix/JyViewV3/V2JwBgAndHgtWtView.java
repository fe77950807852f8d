/*
 * Builds and drives an order screen that buys or sells under one of six business flags
 * (TM_BGMR/MC, TM_HGTMR/MC, TM_SGTMR/MC), in either a full layout or a compact quick layout chosen
 * by the bundle's sdjy key. Setting a code sends a quote request through
 * V2JwBgAndHgtWtViewCtroller. The sccx_102 reply in SetViewInfo loads market info and limit
 * prices, then chains a zqxx_1124 request, whose reply fills funds and price and asks for either
 * the buyable quantity (jskms_110) or the holdings list (gfcx_1114). Orders pass through
 * ClickEnter's confirmation box, onNotify's dialog handling and OnGgWtjy, which sets mbLockJy
 * until a FLAG_RECEWT reply clears it. ResetJyData must rerun whenever direction, code or price
 * mode changes so that mTdxMmbz and mWtTdxBjfs stay in step.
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
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 *	沪股通，深股通 买入、卖出界面
 */
public class V2JwBgAndHgtWtView extends V2JyWtBaseViewGg{
	
	private final String TOAST_GPDM = "请输入代码";	
	/**
	 * View IDs for the price and quantity editors; onNotify compares the ID reported with
	 * TDXMSG_EDITAFTERTEXTCHANGED against ID_EDITWTJG so it reacts only to price edits.
	 */
	private final int ID_EDITWTJG = 10;//委托价格
	private final int V2JYVIEW_EDITWTSL = 11;//委托数量Id
	private final int ID_EDITWTDM = 14;//代码
	/**
	 * Dialog ID of the second, funding-warning box; confirming it in onNotify sends the order with
	 * an empty fund password.
	 */
	private static final int ENTER_BTN_OK_ED = 0x111;
	/**
	 * Message code for the 5-second fallback posted after QueryHqGpdm; OnQueryHqGpdmResult removes
	 * it as soon as the lookup returns any element.
	 */
	private static final int QUERY_HQ_GPDMINFO = 1;
	
	/**
	 * First set from the bundle's mmflag, then overridden in InitView when mViewType is the buy or
	 * the sell view type.
	 */
	private int mbIsBuy =  0;//买卖方向 0-买入  1-卖出
	/**
	 * Direction code sent with every request and order; ResetJyData sets 0 for buy and 1 for sell,
	 * or 67 and 68 when the code has five characters.
	 */
	private int mTdxMmbz = 0;
	/**
	 * ResetJyData fills this with the manager's default whenever it is null, and SetTdxBjfs
	 * ignores a null argument.
	 */
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;// 委托方式对象
	
	private String mstrZqdm = "";//当前代码
	private String mstrZqmc = "";//当前名称
	/**
	 * Set when OnGgWtjy sends an order and cleared only by a FLAG_RECEWT reply; while set,
	 * OnGgWtjy and the button, keyboard and quick-confirm paths refuse to place another order.
	 */
	private boolean mbLockJy = false;
	/**
	 * Limit prices from GetTPPrice based on the previous close; shown in the info panel unless
	 * mAbgQueryFalg is 1.
	 */
	private String mszZtjg = "0.0";//最新涨停价格
	private String mszDtjg = "0.0";
	
	private Float mZxbdjg = (float) 0.01;
	
	private int mMrsl = 100;
	
	/**
	 * Market number from field 100 of the last sccx_102 reply; quick-mode InitView requests the
	 * quote directly when it is zero or more.
	 */
	private int mSetCode = 0;
	private String mSzYgje = "";
	private String mstrMsgs;
	/**
	 * Price from the last zqxx_1124 reply; a price edit whose text equals this exact string sends
	 * no SendReq110, so writing this value into the editor doesn't repeat the request that reply
	 * already made.
	 */
	private String strNowP = "0.000";
	
	private View mLayout = null;
	private tdxZdyTextView mTextGpmc = null;// 证券名称
	private tdxZdyTextView mEditGpdm = null;//选择的标的代码
	private tdxAdjustEdit mEditWtJg= null;// 委托价格
	private tdxAdjustEdit mEditAWtSl;// 委托数量
	private tdxZdyTextView mCommBjfs = null;
	private tdxZdyTextView mTxtKy = null;
	private tdxZdyTextView mTxtKm = null;
	private tdxZdyTextView mLabelKm = null;//可买/可卖Label
	private tdxZdyTextView mLabelKy = null;//可用Label
	private	tdxJywtGgInfo2 mJyWtGgInfo2 = null;//个股信息显示
	
	/**
	 * Holds one of the six TM_ flags, taken from ggsdjy in quick mode or from the Funid run
	 * parameter; it picks the market tag (BG, HGT or SGT) for requests and orders, and an empty
	 * value blocks the buy button.
	 */
	private String mGpWtjyLxFlag = "";
	/**
	 * Loaded from ORDERZJMM in InitView; 0 sends orders at once, any other value routes them
	 * through the fund-password check in OnGgWtjy.
	 */
	private int mIsOrderZjmm = 0;//下单是否需要输入资金密码
	private EditText mZjmmText = null;
	private Dialog mZjmmDialog = null;
	/**
	 * Captured at construction and used for shareholder info and the margin checks in ClickEnter
	 * and onNotify; ProcessKeyBoardEnter and OnGgWtjy fetch a fresh copy instead.
	 */
	private tdxV2JyUserInfo theV2JyUserInfo = null;
	/**
	 * Available funds from the zqxx_1124 reply; passed with every jskms_110 request and compared
	 * with the order amount in the margin check.
	 */
	private String mstrKyzj = null;//可用资金
	private String mKqzj = "";//可取资金
	
	/**
	 * ZZED_HKJYMR config value; only 0 enables the margin notice and the funding warning for
	 * TM_BGMR.
	 */
	private int isNotUseZZED_HKJYMR = 0;
	/**
	 * Quick-layout flag from the bundle's sdjy key; it must be set before InitView, which chooses
	 * the layout from it.
	 */
	private boolean mQuickJwFlag = false;
	/**
	 * Last buyable or sellable quantity from jskms_110 or gfcx_1114; the fraction shortcuts in
	 * onNotify divide it.
	 */
	private String mKmsl = "0";//可买/可卖数量
	/**
	 * GGHSPK config; a non-zero value stops sccx_102 handling from sending the code callback and
	 * switching the page.
	 */
	private int mHsmarketPk = 0;
	/**
	 * ABGWTFLAG config; 1 sends a placeholder code in the callback and shows dashes instead of
	 * limit prices.
	 */
	private int mAbgQueryFalg = 0;
	//代码查询超时后直接请求行情
	private Handler mQueryHqGpdmHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_HQ_GPDMINFO:
				if(mV2JwBgAndHgtWtViewCtroller != null && !TextUtils.isEmpty(mstrZqdm)){
					mV2JwBgAndHgtWtViewCtroller.ReqGghq102(mstrZqdm);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Market info for the current code: price decimal places (mXs), quantity step (mXsdw) and unit
	 * text, filled from GetScinfo2 or, failing that, from the quote reply.
	 */
	private tdxScinfo2 mScInfo2;
	/**
	 * The same object as mV2JyViewCtroller, cast in InitView; it stays null if the base created
	 * another type, and the null-guarded requests then do nothing.
	 */
	private V2JwBgAndHgtWtViewCtroller mV2JwBgAndHgtWtViewCtroller;
	
	public V2JwBgAndHgtWtView(Context context) {
		super(context);
		// The controller is registered by class name before InitView creates it; ResetJyData then
		// loads the default price mode and sets direction code 0, because the direction is buy and
		// no code is set yet.
		SetJyViewV3Ctroller("V2JwBgAndHgtWtViewCtroller");
		mScInfo2 = new tdxScinfo2();
		ResetJyData();
		theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		mbV2JwBgAndHgtWtViewFlag = true;
	}

	/**
	 * 初始化界面
	 */
	@Override
	public View InitView(Handler hand, Context context) {
		// Side margins are zeroed because LP_Left applies them to the left column.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		int nLabelTxtColor = Color.rgb(80, 80, 80);
		int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
		// Per-broker config flags read before any layout or reply handling; each defaults to 0
		// when absent.
		mIsOrderZjmm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), 
				"ORDERZJMM", 0);
		isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), 
				"ZZED_HKJYMR", 0);
		mHsmarketPk = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),
				"GGHSPK", 0);
		mAbgQueryFalg = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),
				"ABGWTFLAG", 0);
		RelativeLayout layout = (RelativeLayout) super.InitView(hand, context);
		if(mV2JyViewCtroller instanceof V2JwBgAndHgtWtViewCtroller){
			mV2JwBgAndHgtWtViewCtroller = (V2JwBgAndHgtWtViewCtroller)mV2JyViewCtroller;
		}
		mHandler = hand;//赋值给传过来的界面Handle
		
		float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);
		// The view type overrides the bundle's mmflag; any other view type keeps the bundle value.
		if(mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY){
			mbIsBuy = 0;
		}else if((mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL)){
			mbIsBuy = 1;
		}
		
		LinearLayout layoutLeft = new LinearLayout(context);
		layoutLeft.setWeightSum(8f);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutLeft;
		
		
		int WtViewHeight = GetLayoutheight();
		//底部距离
		int nTopMargin = (int) (JD_MARGIN_B*0.75);
		
		// Six rows and seven gaps share the top half: e.g. WtViewHeight 1000, JD_MARGIN_B 20 (gap
		// 15) and JD_MARGIN_T 10 give (500-105-10)/6 = 64 px per row; with mCwViewFlag 1 the extra
		// row makes it (500-120-10)/7 = 52.
		int nCtrlHeight = (int) ((WtViewHeight*0.5-nTopMargin*7-JD_MARGIN_T)/6.0);
		if(mCwViewFlag == 1){
			nCtrlHeight = (int) ((WtViewHeight*0.5-nTopMargin*8-JD_MARGIN_T)/7.0);
		}
		
		
		int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
		
		// Quick layout: a compact bar with the price and quantity editors, an info row and a
		// dismiss strip, built only when setBundleData set mQuickJwFlag.
		if(mQuickJwFlag)
		{
			// Two controls share each row, so each gets half the screen width minus both side
			// margins.
			int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth()/2-nHMargin*2;
			int CtrlHeight = (int) (45*tdxAppFuncs.getInstance().GetVRate());
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
			LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			
			//委托价格
			mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
			mEditWtJg.setId(ID_EDITWTJG);
			mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mEditWtJg.SetTdxType(3);
			mEditWtJg.setHint("价格");
			mEditWtJg.SetCurShowKeyBoardType(2);
			mEditWtJg.ShowKeyBoard(true);
			mEditWtJg.SetAdjustType(2);
			mEditWtJg.setGravity(Gravity.CENTER);
			if(mbIsBuy == 0)
			{
				mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
				mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
				mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
				// The keyboard's enter key is labelled with the market and direction; a flag that
				// doesn't match the direction shows a warning toast instead.
				if(mGpWtjyLxFlag.equals("TM_HGTMR"))
				{
					mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("沪股通\n买入"));
				}else if(mGpWtjyLxFlag.equals("TM_BGMR")){
					mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("B股\n买入"));
				}else if(mGpWtjyLxFlag.equals("TM_SGTMR"))
				{
					mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("深股通\n买入"));
				}else{
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("交易信息不全,无法完成交易,建议退出重试"));
				}
			}else{
				mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
				mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
				mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
				if(mGpWtjyLxFlag.equals("TM_HGTMC"))
				{
					mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("沪股通\n卖出"));
				}else if(mGpWtjyLxFlag.equals("TM_BGMC")){
					mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("B股\n卖出"));
				}else if(mGpWtjyLxFlag.equals("TM_SGTMC"))
				{
					mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("深股通\n卖出"));
				}else{
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("交易信息不全,无法完成交易,建议退出重试"));
				}
			}
			
			mEditWtJg.SetEditTextColor(Color.rgb(0x64, 0x64, 0x64));
			mEditWtJg.setHighlightColor(Color.rgb(0x64, 0x64, 0x64));
			mEditWtJg.SetUseGgMode(false);
			mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
			
			//委托数量
			mEditAWtSl = new tdxAdjustEdit(context, this, mHandler);
			mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mEditAWtSl.SetTdxType(3);
			mEditAWtSl.SetAdjustType(1);
			mEditAWtSl.SetCurShowKeyBoardType(3);
			mEditAWtSl.setGravity(Gravity.CENTER);
			mEditAWtSl.setHint("数量");
			mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
			
			if(mbIsBuy == 0){
				mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
				mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
				mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
				// The quantity editor gets the same labels without the traditional-Chinese
				// conversion, and an unmatched flag shows no toast here.
				if(mGpWtjyLxFlag.equals("TM_HGTMR"))
				{
					mEditAWtSl.SetCurShowKeyBoardEnterChar("沪股通\n买入");
				}else if(mGpWtjyLxFlag.equals("TM_BGMR")){
					mEditAWtSl.SetCurShowKeyBoardEnterChar("B股\n买入");
				}else if(mGpWtjyLxFlag.equals("TM_SGTMR"))
				{
					mEditAWtSl.SetCurShowKeyBoardEnterChar("深股通\n买入");
				}
			}else{
				mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
				mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
				mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
				if(mGpWtjyLxFlag.equals("TM_HGTMC"))
				{
					mEditAWtSl.SetCurShowKeyBoardEnterChar("沪股通\n卖出");
				}else if(mGpWtjyLxFlag.equals("TM_BGMC")){
					mEditAWtSl.SetCurShowKeyBoardEnterChar("B股\n卖出");
				}else if(mGpWtjyLxFlag.equals("TM_SGTMC"))
				{
					mEditAWtSl.SetCurShowKeyBoardEnterChar("深股通\n卖出");
				}
			}
			mEditAWtSl.SetEditTextColor(Color.rgb(0x64, 0x64, 0x64));
			mEditAWtSl.setHighlightColor(Color.rgb(0x64, 0x64, 0x64));
			mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

			
			int topLayoutBottom = (int) (8*tdxAppFuncs.getInstance().GetVRate());
			// Height covers two rows, the top row's bottom padding and the 20-unit dismiss strip;
			// with GetVRate 2 this is 90*2 + 16 + 40 = 236.
			int nQuickJyViewHeight = CtrlHeight*2+topLayoutBottom+(int) (20*tdxAppFuncs.getInstance().GetVRate());
			LinearLayout layoutAll = new LinearLayout(context);
			layoutAll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					nQuickJyViewHeight);
			LP_layoutWtAll.gravity = Gravity.BOTTOM;
			layoutAll.setLayoutParams(LP_layoutWtAll);
			
			LinearLayout layoutWtTop = new LinearLayout(context);
			layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
			layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
			layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams LP_layoutWtTop =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					CtrlHeight +topLayoutBottom );
			layoutWtTop.setLayoutParams(LP_layoutWtTop);
			layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
			layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);
			
			LinearLayout layoutWtBottom = new LinearLayout(context);
			layoutWtBottom.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
			layoutWtBottom.setPadding(0, 0, 0, 0);
			layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					CtrlHeight);
			LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
			layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
			
			LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
			LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);
			mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this,mQuickJwFlag);
			layoutWtBottom.addView(mJyWtGgInfo2.GetShowView(), LP_childGgInfolayout);
			
			LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2, 
					LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40*tdxAppFuncs.getInstance().GetHRate()), 
					LayoutParams.MATCH_PARENT);
			
			//ky
			mLabelKy = new tdxZdyTextView(context);
			mLabelKy.setTextColor(nLabelTxtColor);
			mLabelKy.setText("可用");
			mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKy.setLayoutParams(LP_Label);
			mLabelKy.setPadding(0, 0, 0, 0);
			
			LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			LP_TxtKy.topMargin = (int) (3*tdxAppFuncs.getInstance().GetVRate());
			LP_TxtKy.bottomMargin = (int) (2*tdxAppFuncs.getInstance().GetVRate());
			mTxtKy = new tdxZdyTextView(context);
			mTxtKy.setTextAlign(4352);
			mTxtKy.setLayoutParams(LP_TxtKy);
			mTxtKy.setText("");
			if(mbIsBuy == 0){
				mTxtKy.SetCommBoxBkg("quick_buykyzj_buy", "quick_buykyzj_buy");
			}else{
				mTxtKy.SetCommBoxBkg("quick_buykyzj_sell", "quick_buykyzj_sell");
			}
			mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.6f);
			mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
			
			
			LinearLayout LayoutKy = new LinearLayout(context);
			LayoutKy.setLayoutParams(LP_Layout);
			LayoutKy.addView(mTxtKy);
			
			//km
			mLabelKm = new tdxZdyTextView(context);
			mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
			mLabelKm.setText("可买");
			mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKm.setLayoutParams(LP_Label);
			mLabelKm.setPadding(0, 0, 0, 0);
			
			mTxtKm = new tdxZdyTextView(context);
			mTxtKm.setLayoutParams(LP_Txt);
			mTxtKm.setTextAlign(257);
			mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.6f);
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
			layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout );
			
			RelativeLayout lucencyLayout = new RelativeLayout(mContext);
			lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
			// Tapping the strip sends a QuickWtClose message to the host through mOemListener, if
			// one is set.
			lucencyLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//隐藏窗口
					if(mOemListener != null){
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}
				}
			});
			lucencyLayout.setGravity(Gravity.RIGHT);
			RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams((int) (45.0f*tdxAppFuncs.getInstance().GetHRate()),
					(int) (20*tdxAppFuncs.getInstance().GetVRate()));
			Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			Lp_lucencyLayout.rightMargin = (int) (10.0f*tdxAppFuncs.getInstance().GetHRate());
			
			RelativeLayout layoutWtDismiss = new RelativeLayout(context);
			layoutWtDismiss.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					(int)(20*tdxAppFuncs.getInstance().GetVRate()));
			layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
			layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);
			
			
			// Children are stacked top to bottom as dismiss strip, info row, then editors, so the
			// editors sit at the bottom edge.
			layoutAll.addView(layoutWtDismiss);
			layoutAll.addView(layoutWtBottom);
			layoutAll.addView(layoutWtTop);
			// Both layers get fully transparent backgrounds (alpha 0).
			layoutAll.setBackgroundColor(0x00000000);
			layout.setBackgroundColor(0x00000000);
			layout.addView(layoutAll);
			
			// Hints and the button text depend on mbIsBuy, so they are set only after every
			// control exists.
			InitCtrlInfo();
			ResetJyData();
			// A market number of zero or more, which includes the initial 0, requests the quote
			// directly; a negative one starts a code lookup with the 5-second fallback armed.
			if(mV2JwBgAndHgtWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() >0){
				if(mSetCode >= 0)
					mV2JwBgAndHgtWtViewCtroller.ReqGghq102(mstrZqdm, mSetCode+"");
				else
				{
					mV2JwBgAndHgtWtViewCtroller.QueryHqGpdm(mstrZqdm);
					mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5*1000);
				}
			}
		}
		else
		{
			// Full layout: a left column of code row, price mode, price, info panel, quantity,
			// limits row and button, beside the order-book panel, above the guide view.
			LinearLayout layoutH = new LinearLayout(context);
			layoutH.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_BtnR.setMargins(
					(int) (1.5*tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					nCtrlHeight);
			LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			
			int nTextWidth = tdxAppFuncs.getInstance().GetLabelWidth()*0;
			
			// 代码名称栏
			LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					nCtrlHeight);
			LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
			mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);
			LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT, 1);
			// 代码
			mEditGpdm = new tdxZdyTextView(mContext);
			mEditGpdm.setText(mstrZqdm);
			mEditGpdm.setTextAlign(257);
			mEditGpdm.SetPadding((int) (15* tdxAppFuncs.getInstance().GetHRate()), 0);
			mEditGpdm.setId(ID_EDITWTDM);
			mEditGpdm.SetCommboxFlag(true);
			mEditGpdm.setTextSize(nTxtSize);
			mEditGpdm.setHint(TOAST_GPDM);
			mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
			mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));
			mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);
			
			
			mTextGpmc = new tdxZdyTextView(mContext);
			mTextGpmc.SetPadding((int) (15* tdxAppFuncs.getInstance().GetHRate()), 0);
			mTextGpmc.setTextAlign(272);
			mTextGpmc.setTextSize(nTxtSize);
			mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
			mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);
			
			// Tapping the code and name row opens ShowViewDialog with the current direction and
			// flag.
			mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ShowViewDialog(mbIsBuy, mGpWtjyLxFlag);

				}
			});
			mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
			if(mbIsBuy == 0)
				mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_buy"));
			else
				mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"));
			
			layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
			layoutLeft.addView(layoutH, LP_childlayout);
			
			// 报价方式
	 		tdxLabel LabelBjfs = new tdxLabel(context, this);	
			LabelBjfs.SetLabelText("报价方式:");
			LabelBjfs.setLabelWidth(0);
			LabelBjfs.SetLabelStyle(1,"下单",-1,-1,-1);
			
			
			mCommBjfs = new tdxZdyTextView(context);
			mCommBjfs.setId(1);
			mCommBjfs.setTextSize(nTxtSize);
			mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
			// Relies on mWtTdxBjfs having been loaded by the constructor's ResetJyData.
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
			if(mbIsBuy == 0)
				mCommBjfs.SetCommBoxBkg("commbox_buy", "commbox_buy");
			else
				mCommBjfs.SetCommBoxBkg("commbox_sell", "commbox_sell");
			// Price-mode taps go to the controller's onViewClick; the null check covers a
			// controller of another type.
			mCommBjfs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mV2JwBgAndHgtWtViewCtroller != null)
						mV2JwBgAndHgtWtViewCtroller.onViewClick(v);
				}
			});
			mCommBjfs.setTextAlign(4352);
			layoutH.addView(mCommBjfs, LP_BtnR);
			layoutH.setBackgroundColor(nBackColor);
			
			
			// 委托价格
			mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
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
			if(mbIsBuy == 0){
				mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
				mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
				mEditWtJg.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
			}else{
				mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
				mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
				mEditWtJg.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");
			}
			layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

			//添加证券信息  其中包含最新价格 涨跌幅等信息
			mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this,false);
			// Info panel for the latest price and limits, two-thirds of the screen wide and half a
			// row high; SetViewInfo fills it.
			LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()*2/3, nCtrlHeight/2);
			LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
			
			
			
			
			
			// 委托数量
			tdxLabel mLabelAWtsl = new tdxLabel(context, this);	
			mLabelAWtsl.setLabelWidth(nTextWidth);
			
			mEditAWtSl = new tdxAdjustEdit(context, this, mHandler);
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
			if(mbIsBuy == 0){
				mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
				mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
				mEditAWtSl.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
			}else{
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
			int nBtnWidth = (int) (tdxAppFuncs.getInstance().GetHRate()*60);
			int nWtslWidth = (int) ((tdxAppFuncs.getInstance().GetWidth()-tdxAppFuncs.getInstance().GetHRate()*90)/2);
			@SuppressWarnings("unused")
			RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
			@SuppressWarnings("unused")
			RelativeLayout.LayoutParams LP_SL_C = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()-nWtslWidth-nBtnWidth - tdxAppFuncs.getInstance().GetMarginLeft()*2, nCtrlHeight);
			RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
			layoutSl.addView(btnComm, LP_SL_R);
			layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));
			
			
			
			// 确定按钮
			LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
			mBtnOkBig = new tdxButton(mContext);
			// Checks run in order: flag present, no order pending, code chosen; only then does
			// ClickEnter validate the inputs.
			mBtnOkBig.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mGpWtjyLxFlag != null && !mGpWtjyLxFlag.isEmpty()){
						if(!mbLockJy){
							if(mstrZqdm != null && !mstrZqdm.isEmpty()){
								ClickEnter();
							}else{
								tdxMessageBox("请挑选股票后再进行交易操作.");
							}
						}else
							ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
					}else{
						tdxMessageBox("业务类型初始化错误!");
					}
				}
			});
			mBtnOkBig.setTextColor(Color.WHITE);
			mBtnOkBig.SetFakeBoldText(true);
			mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize()*0.8));
			// Sell (1) uses the textbutton_p resource, buy the textbutton one.
			if(mbIsBuy == 1)
				mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
			else
				mBtnOkBig.SetResName("textbutton", "textbutton");
			
			//添加可买(可卖)和购买力
			LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()*2/3/2, 
					LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (45*tdxAppFuncs.getInstance().GetHRate()), 
					LayoutParams.MATCH_PARENT);
			//ky
			mLabelKy = new tdxZdyTextView(context);
			mLabelKy.setTextColor(nLabelTxtColor);
			mLabelKy.setText("购买力");
			mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKy.setLayoutParams(LP_Label);
			mLabelKy.setPadding(0, 0, 0, 0);
			
			mTxtKy = new tdxZdyTextView(context);
			mTxtKy.setLayoutParams(LP_Txt);
			mTxtKy.setTextColor(Color.rgb(64, 118, 184));
			mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.6f);
			mTxtKy.setPadding(0, 0, 0, 0);
			
			LinearLayout LayoutKy = new LinearLayout(context);
			LayoutKy.setLayoutParams(LP_Layout);
			LayoutKy.addView(mLabelKy);
			LayoutKy.addView(mTxtKy);
			//km
			mLabelKm = new tdxZdyTextView(context);
			mLabelKm.setTextColor(nLabelTxtColor);
			mLabelKm.setText("可买");
			mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKm.setLayoutParams(LP_Label);
			mLabelKm.setPadding(0, 0, 0, 0);
			
			mTxtKm = new tdxZdyTextView(context);
			mTxtKm.setLayoutParams(LP_Txt);
			mTxtKm.setTextColor(Color.rgb(64, 118, 184));
			mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.6f);
			mTxtKm.setPadding(0, 0, 0, 0);
			
			LinearLayout LayoutKm = new LinearLayout(context);
			LayoutKm.setLayoutParams(LP_Layout);
			LayoutKm.addView(mLabelKm);
			LayoutKm.addView(mTxtKm);
			
			LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					nCtrlHeight/2);
			LP_RowLayout.setMargins(0, 0, 0,(int) (JD_MARGIN_B*0.4));
			LinearLayout LayoutSec = new LinearLayout(context);
			LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
			LayoutSec.setLayoutParams(LP_RowLayout);
			LayoutSec.addView(LayoutKm);
			// The purchasing-power pair is added only on the buy screen.
			if(mbIsBuy == 0)
				LayoutSec.addView(LayoutKy);
			layoutLeft.addView(LayoutSec);
			// mCwViewFlag 1 adds the extra row already counted in nCtrlHeight.
			if(mCwViewFlag == 1)
			{
				View theView = InitCwView(nCtrlHeight);
				layoutLeft.addView(theView);
			}
			// 确定按钮
			layoutLeft.addView(mBtnOkBig, LP_btn);
			
			
			LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().
					GetWidth()*2/3, LayoutParams.MATCH_PARENT);
			LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
			layoutLeft.setLayoutParams(LP_Left);
			
			LinearLayout layoutAll = new LinearLayout(context);
			layoutAll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					WtViewHeight);
			layoutAll.setLayoutParams(LP_layoutWtAll);
			
			LinearLayout layoutWtTop = new LinearLayout(context);
			layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (WtViewHeight*0.5));
			// Top half: the left column at two-thirds width beside the order-book panel, which
			// fills the rest.
			layoutWtTop.setLayoutParams(LP_layoutWtTop);
			layoutWtTop.addView(layoutLeft);
			
			View xxpkView = InitXxpkView();
			LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LP_xxpk.rightMargin = (int) (10*tdxAppFuncs.getInstance().GetHRate());
			layoutWtTop.addView(xxpkView, LP_xxpk);
			layoutAll.addView(layoutWtTop);
			
			RelativeLayout layoutWtBottom = new RelativeLayout(context);
			LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
			
			setFuncAndName(mGpWtjyLxFlag);
			View theView = InitGuideView();
			if(theView != null)
			{
				LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				layoutWtBottom.addView(theView, LP_GuideView);
			}
			tdxLogOut.d("XXF","买入界面装载完成GuideView" + this);
			layoutAll.addView(layoutWtBottom);
			// Clears the children super.InitView added so this tree is the only content, then
			// detaches mLayoutBottom.
			layout.removeAllViews();
			layout.addView(layoutAll);
			layout.removeView(mLayoutBottom);
			
			InitCtrlInfo();
			ResetJyData();
			mLayout = layout;
			// Unlike the quick layout, the full layout always starts with a code lookup and
			// ignores mSetCode.
			if(mV2JwBgAndHgtWtViewCtroller != null && !TextUtils.isEmpty(mstrZqdm)){
				mV2JwBgAndHgtWtViewCtroller.QueryHqGpdm(mstrZqdm);
				mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5*1000);
			}
		}
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) { 
		
		switch (nMsgID) {

		// Dialog result: parameter 0 is the dialog ID and parameter 1 is 1 on confirm; any other
		// value is ignored.
		case HandleMessage.TDXMSG_DIALGO_CLICK:{
			if(param != null){
				int DialogId = Integer.valueOf(param.getParamByNo(0));
				//1:确认
				int DoFlag = Integer.valueOf(param.getParamByNo(1));
				if(DoFlag == 1){
					switch (DialogId) {
					case ENTER_BTN_OK_ED:{
		    			OnGgWtjy("");
					}
					break;
					// 8194 is the order-summary box opened by ClickEnter.
					case 8194:{
						// For margin type 1 with ZZED_HKJYMR 0 under TM_BGMR, an amount between
						// withdrawable and available funds raises the second box; e.g. price 2.5
						// and quantity 1000 give 2500, so with 3000 available and 2000
						// withdrawable the ENTER_BTN_OK_ED box appears, while an amount of 1500 or
						// 3500 sends at once.
						if(theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1 && isNotUseZZED_HKJYMR == 0){
							if(mGpWtjyLxFlag.equals("TM_BGMR")){
								//判断资金够不够
								try{
									if(mEditWtJg != null && mEditAWtSl != null){
										String wtjg = mEditWtJg.getText().toString().trim();
										String wtsl = mEditAWtSl.getText().toString().trim();
										double jg = Double.parseDouble(wtjg);
										int sl = Integer.parseInt(wtsl);
										// Any parse failure here, including a null mstrKyzj, lands
										// in the catch and only shows a toast.
										Float kyzj = Float.parseFloat(mstrKyzj);
										Float kqzj = (float) 0;
										if(mKqzj != null && mKqzj.length()>0){
											kqzj = Float.parseFloat(mKqzj);
										}
										if(sl*jg < kyzj && sl * jg > kqzj){
											tdxMessageBox(ENTER_BTN_OK_ED,"提示","现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息,是否继续",
													"确认","取消");
										}else{
											OnGgWtjy("");
										}
									}else{
										tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
										// Returns 0 without passing the message on to
										// super.onNotify.
										return 0;
									}
								}catch(Exception e){
									tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
								}
							}else{
								//其余情况直接进行交易
								OnGgWtjy("");
							}
						}else{
							//没开通信用功能直接进行交易
							OnGgWtjy("");
						}
					}break;
					default:
						break;
					}
				}
			}
		}break;
		// A price tapped in the info panel is copied into the price editor when it parses above
		// 0.01.
		case HandleMessage.TDXMSG_JYWTGGINFOCLICK:
			{
				String szQuickZtJg = param.getParamByNo(0);
				if(mEditWtJg != null && tdxTransfersDataTypeUtil.GetParseFloat(szQuickZtJg) > 0.01f){
					mEditWtJg.setText(szQuickZtJg);
				}
			}
			break;
		// Only a buy-side price edit re-queries the buyable quantity, and only when its text
		// differs from strNowP; e.g. typing 3.2 sends SendReq110("3.2"). A parse failure leaves
		// nID at -1, so nothing is sent.
		case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED:{
    		if(param != null &&  mV2JwBgAndHgtWtViewCtroller != null)
    		{
    			String szID = param.getParamByNo(0);
    			String szWtJg = param.getParamByNo(1);
    			if(szID != null && szWtJg != null && szID.length() != 0 && szWtJg.length() != 0)
    			{
    				int nID = -1;
    				float fWtJg = 0.0f;
    				try{
    					nID = Integer.valueOf(szID);
    					fWtJg = Float.parseFloat(szWtJg);
    				}catch(Exception ex){}
        			
    				if(mbIsBuy == 0 && nID == ID_EDITWTJG && fWtJg > 0.01f && strNowP != null && !strNowP.equals(szWtJg))
    				{
    					SendReq110(fWtJg+"");
    				}
    			}
    		}
    		}break; 
		// Fills in the whole buyable or sellable quantity, truncated: mKmsl "1250.0" gives 1250.
		// Text that doesn't parse leaves the editor unchanged.
		case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:{
				String kmsl = "0";
				if(mKmsl != null &&mKmsl.length() >0 ) kmsl = mKmsl;
				try
				{
					double nKmsl = Double.parseDouble(kmsl);
					if(mEditAWtSl != null){
  						mEditAWtSl.setText(""+(int)nKmsl);
					}
				} 
				catch (Exception e) 
				{
				}
			}break;
		// Half the quantity in whole steps of mXsdw: mKmsl 1250 with step 100 is 12 steps, halved
		// to 6, so 600. Text that doesn't parse counts as 0.
		case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE:{
				String kmsl = "0";
				if(mKmsl != null &&mKmsl.length() >0 ) kmsl = mKmsl;
				double nKmsl = 0;
				try	{	
					nKmsl = Double.parseDouble(kmsl);
				} 
				catch (Exception e) 
				{
				}
				int nKmslUnits = (int) (nKmsl/mScInfo2.mXsdw);
				if(mEditAWtSl != null){
					int nKms = nKmslUnits/2; 
					if(nKms < 1 && nKms > 0) nKms = 1;
  					mEditAWtSl.setText(""+mScInfo2.mXsdw*nKms);
				}
			}break;
		// A third in whole steps: 1250 with step 100 is 12 steps, 12/3 = 4, so 400.
		case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE:{
			String kmsl = "0";
			if(mKmsl != null &&mKmsl.length() >0 ) kmsl = mKmsl;
			double nKmsl = 0;
			try	{	
				nKmsl = Double.parseDouble(kmsl);
			} 
			catch (Exception e) 
			{
			}
			int nKmslUnits = (int) (nKmsl/mScInfo2.mXsdw);
			if(mEditAWtSl != null){
				int nKms = nKmslUnits/3;
				if(nKms < 1 && nKms > 0) nKms = 1;
  				mEditAWtSl.setText(""+mScInfo2.mXsdw*nKms);
			}
		}break;	
		// A quarter in whole steps: 1250 with step 100 is 12 steps, 12/4 = 3, so 300.
		case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE:{
			String kmsl = "0";
			if(mKmsl != null &&mKmsl.length() >0 ) kmsl = mKmsl;
			double nKmsl = 0;
			try	{	
				nKmsl = Double.parseDouble(kmsl);
			} 
			catch (Exception e) 
			{
			}
			int nKmslUnits = (int) (nKmsl/mScInfo2.mXsdw);
			if(mEditAWtSl != null){
				int nKms = nKmslUnits/4;
				if(nKms < 1 && nKms > 0) nKms = 1;
  				mEditAWtSl.setText(""+mScInfo2.mXsdw*nKms);
			}
		}break;	
		}
		// Every message is also passed to the base class, except after the early return above.
		return  super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * 用户输入
	 */
	private void OnKeyInput() 
	{		
		// Keyboard enter on the full layout applies the same lock check as the buy button, but not
		// its flag and code checks.
		if(!mbLockJy)
			ClickEnter();
		else
			ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
	}
	
	/**
	 * Requests the buyable quantity at the given price; HGT and SGT flags add a JSON extra that
	 * maps key "1223" to the market tag, while other flags send null. The reply arrives as
	 * jskms_110.
	 */
	private void SendReq110(String szWtjg){
		//请求可取资金和可买
		if(mGpWtjyLxFlag.equals("TM_HGTMR") ||mGpWtjyLxFlag.equals("TM_HGTMC") )
		{
			JSONObject object = new JSONObject();
			try {
				object.put(1223+"", "HGT");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mV2JwBgAndHgtWtViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1,0,object.toString());
		}
		else if (mGpWtjyLxFlag.equals("TM_SGTMR") ||mGpWtjyLxFlag.equals("TM_SGTMC"))
		{
			JSONObject object = new JSONObject();
			try {
				object.put(1223+"", "SGT");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mV2JwBgAndHgtWtViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1,0,object.toString());
		}
		else
			mV2JwBgAndHgtWtViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mTdxMmbz, -1,0,null);
	}
	
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		// Full layout: acts like the buy button, then hides the keyboard.
		if(!mQuickJwFlag)
		{
			OnKeyInput();
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		}
		else
		{
			// Quick layout: checks only that both fields are non-empty, then shows
			// showQuickJySureDialog; a confirm there returns through onQuickWtjyOK, which skips
			// ClickEnter's checks and the 8194 margin step.
			String szGdxx = "";
			if(mGpWtjyLxFlag != null && !mGpWtjyLxFlag.isEmpty()){
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				if(theV2JyUserInfo != null){
					szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
				}
				
				String szWtjg = mEditWtJg.getText().toString().trim();
				String szWtsl = mEditAWtSl.getText().toString().trim();
				if(szWtjg.length() == 0)
					ToastTs("请输入委托价格");
				else if(szWtsl.length() == 0)
					ToastTs("请输入委托数量");
				else
				{
					int nMsgBoxTitleColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");
					String btnText = "";//选择的快捷按钮
					int nContentColor;
					if(mbIsBuy == 0){
						nContentColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");
						if(mGpWtjyLxFlag.equals("TM_HGTMR")){
							btnText = "沪股通买入";
						}else if (mGpWtjyLxFlag.equals("TM_BGMR")) {
							btnText = "B股买入";
						}else if (mGpWtjyLxFlag.equals("TM_SGTMR")) {
							btnText = "深股通买入";
						}
					}
					else{
						nContentColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");
						// Sell starts from the 沪股通 label, so an unmatched flag still gets a
						// dialog; on buy, an unmatched flag leaves the label empty and shows the
						// toast below.
						btnText = "沪股通卖出";
						if(mGpWtjyLxFlag.equals("TM_HGTMC")){
							btnText = "沪股通卖出";
						}else if (mGpWtjyLxFlag.equals("TM_BGMC")) {
							btnText = "B股卖出";
						}else if (mGpWtjyLxFlag.equals("TM_SGTMC")) {
							btnText = "深股通卖出";
						}
					}
					if(btnText != null && !btnText.isEmpty()){
						showQuickJySureDialog(szGdxx,mstrZqmc,szWtjg,mstrZqdm,szWtsl,btnText,nContentColor);
					}else{
						tdxAppFuncs.getInstance().ToastTs("交易信息不全,无法完成交易,尝试退出重试");
					}
				}
			}else{
				tdxAppFuncs.getInstance().ToastTs("交易信息不全,无法完成交易,尝试退出重试");
			}
		}
	}
	/**
	 * Sends the order with an empty fund password unless one is already pending, then lets the
	 * base class finish.
	 */
	@Override
	public void onQuickWtjyOK(boolean showFxtsToast) {
		//确定委托
		if(!mbLockJy)
			OnGgWtjy("");
		else
			ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
		super.onQuickWtjyOK(showFxtsToast);
	}

	@Override
	public void setBundleData(Bundle data) {
		// Reads the direction, the code (zqdm, falling back to ZQCODE) and the quick flag; ggsdjy
		// supplies the business flag only in quick mode, and a recognised Funid run parameter then
		// overrides it, while an unrecognised one leaves it unchanged.
		super.setBundleData(data);
		if(data != null) 
		{
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");
			if(mstrZqdm == null || mstrZqdm.isEmpty())
				mstrZqdm = data.getString("ZQCODE");//股票代码
			mQuickJwFlag = data.getBoolean("sdjy", false);
			if(mQuickJwFlag)
				mGpWtjyLxFlag = data.getString("ggsdjy");
		}
		if(mTdxBaseItemInfo != null){
			String szFunid = mTdxBaseItemInfo.getRunParamValue("Funid");
			if(szFunid != null && !szFunid.isEmpty()){
				if(szFunid.equals("TM_BGMR")){
					mGpWtjyLxFlag = "TM_BGMR";
				}else if(szFunid.equals("TM_BGMC")){
					mGpWtjyLxFlag = "TM_BGMC";
				}else if(szFunid.equals("TM_HGTMR")){
					mGpWtjyLxFlag = "TM_HGTMR";
				}else if(szFunid.equals("TM_HGTMC")){
					mGpWtjyLxFlag = "TM_HGTMC";
				}else if(szFunid.equals("TM_SGTMR")){
					mGpWtjyLxFlag = "TM_SGTMR";
				}else if(szFunid.equals("TM_SGTMC")){
					mGpWtjyLxFlag = "TM_SGTMC";
				}
			}
		}
		// Recomputes mTdxMmbz for the new direction and code.
		ResetJyData();
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String szStockCode = null;
		switch(nInfoType)
		{
		// Info type 1 returns the current code; every other type goes to the base.
		case 1:
			szStockCode = mstrZqdm;
			break;
			default:
				return super.GetJavaViewInfo(nInfoType);
		}
		return szStockCode;
	}
	
	//初始化输入框的提示信息
	public void InitCtrlInfo(){
		// Each control is null-checked, so this can run before the controls exist.
		if(mbIsBuy == 0)//买入
		{
			if( mEditWtJg != null)
				mEditWtJg.setHint("买入价");
			if(mEditAWtSl != null)
				mEditAWtSl.setHint("买入量");
			if(mBtnOkBig != null)
				mBtnOkBig.setText("买入");
			if(mLabelKm != null)
				mLabelKm.setText("可买");
		}
		else//卖出
		{
			if( mEditWtJg != null)
				mEditWtJg.setHint("卖出价");
			if(mEditAWtSl != null)
				mEditAWtSl.setHint("卖出量");
			if(mBtnOkBig != null)
				mBtnOkBig.setText("卖出");
			if(mLabelKm != null)
				mLabelKm.setText("可卖");
		}
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		int i = 1;
		// Quote reply: field 141 is the name, 100 the market number, and 949 and 946 the two
		// prices passed to SetZf; 946 also feeds GetTPPrice.
		if (strType.equals("sccx_102"))
		{
			theJIXComm.MoveToFirst();
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			int nScflag = theJIXComm.GetItemLongValueFromID(100);
			String strNow = theJIXComm.GetItemValueFromID(949);
			String strClose = theJIXComm.GetItemValueFromID(946);
			if(mTextGpmc != null)
				mTextGpmc.setText(mstrZqmc);
			if(mEditGpdm != null)
				mEditGpdm.setText(mstrZqdm);
			
			mSetCode = nScflag;
			
			mV2JwBgAndHgtWtViewCtroller.SetListCurGGBjfs(mstrZqdm);
			// The code callback and page switch happen only on the full layout with GGHSPK 0;
			// ABGWTFLAG 1 sends a placeholder code instead.
			if(!mQuickJwFlag && mHsmarketPk == 0)
			{
				if(mAbgQueryFalg == 1){
					SendCallBackMsg("000000", "", "0");
				}else SendCallBackMsg(mstrZqdm, mstrZqmc, nScflag+"");
				SetCurPange(1);
			}
			// 获取市场信息
			String szJsonParam = mV2JwBgAndHgtWtViewCtroller.GetScinfo2(mstrZqmc,mstrZqdm, mSetCode);
			// When GetScinfo2 returns JSON it supplies the market info, and the quantity step
			// still comes from field 187 of this reply.
			if(szJsonParam != null && szJsonParam.length() > 0){
				mScInfo2.LoadScInfo2(szJsonParam);
				mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
			}else//取不到市场信息时从行情应答中取值
			{
				// Without market info this reply is used directly: decimal places are counted from
				// the text of field 226, e.g. "0.001" gives 3 and a value without a dot keeps 2;
				// the unit is 张 when mGzbz is 0 or more, else 股.
				ToastTs("股票信息查询异常,谨慎交易!");
				mScInfo2.mZhlb = theJIXComm.GetItemLongValueFromID(125);
				String szBuyZxbdJw = theJIXComm.GetItemValueFromID(226);
				theJIXComm.GetItemValueFromID(226);
				int nXsw = 2;
				if(szBuyZxbdJw.contains(".")) nXsw = szBuyZxbdJw.split("\\.",-1)[1].length();
				mScInfo2.mXs = nXsw;
				mScInfo2.mGzbz = theJIXComm.GetItemLongValueFromID(958);
				mScInfo2.mBz = theJIXComm.GetItemLongValueFromID(132);
				mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
				if(mScInfo2 != null && mScInfo2.mGzbz >= 0) mScInfo2.mstrJldw = "张";
				else mScInfo2.mstrJldw = "股";
				mScInfo2.SetIsValidate(true);
			}
			
			// Only valid market info leads to limit prices, the quantity step and the zqxx_1124
			// request; GetTPPrice's fifth argument is 1 for the upper limit and 0 for the lower.
			if(mScInfo2.isValidate())
			{
				// 按昨收计算涨停和跌停价格
				
				mszZtjg = mV2JwBgAndHgtWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose,1, mScInfo2.mXs);
				mszDtjg = mV2JwBgAndHgtWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose,0, mScInfo2.mXs);//获得跌停价格
				// These steps also require the quantity editor to exist.
				if(mEditAWtSl != null)
				{
					mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
					// BG flags send no JSON extra; HGT and SGT flags send their tag both as an
					// argument and under key "1223" in the extra.
					if(mGpWtjyLxFlag.equals("TM_BGMR") ||mGpWtjyLxFlag.equals("TM_BGMC") )
					{
						mV2JwBgAndHgtWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz,"",0);
					}
					else if(mGpWtjyLxFlag.equals("TM_HGTMR") ||mGpWtjyLxFlag.equals("TM_HGTMC") )
					{
						JSONObject object = new JSONObject();
						try {
							object.put(1223+"", "HGT");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mV2JwBgAndHgtWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz,"HGT",0,object.toString());
					}
					else if (mGpWtjyLxFlag.equals("TM_SGTMR") ||mGpWtjyLxFlag.equals("TM_SGTMC"))
					{
						JSONObject object = new JSONObject();
						try {
							object.put(1223+"", "SGT");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mV2JwBgAndHgtWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz,"SGT",0,object.toString());
					}
					
					if(mAbgQueryFalg == 1){
						mJyWtGgInfo2.SetDt("--");
						mJyWtGgInfo2.SetZt("--");
						mJyWtGgInfo2.SetZf("0.0000", "0.0000", mScInfo2.mXs);
					}else{
						mJyWtGgInfo2.SetDt(mszDtjg);
						mJyWtGgInfo2.SetZt(mszZtjg);
						mJyWtGgInfo2.SetZf(strNow, strClose, mScInfo2.mXs);
					}
				}
			}
			// The price editor's decimal places follow mXs, so this runs even when the market info
			// is invalid.
			mEditWtJg.SetFloatWs(mScInfo2.mXs);
			// Returns 1 here without calling super.SetViewInfo, unlike every other reply type.
			return i;
		}
		else if (strType.equals("zqxx_1124")) //查询证券信息
		{
			// Funds reply: field 350 is shown as available funds, replaced by 301 when empty or
			// below 0.0001; 302 is kept as withdrawable funds and 145 as the price.
			theJIXComm.MoveToFirst();
			String strKyzj = theJIXComm.GetItemValueFromID(350);
			if(strKyzj == null || strKyzj.isEmpty() || Double.parseDouble(strKyzj)<0.0001f) strKyzj = theJIXComm.GetItemValueFromID(301);
			String kqzj = theJIXComm.GetItemValueFromID(302);
			mKqzj = kqzj;
			String strWtjg = theJIXComm.GetItemValueFromID(145);
			
			if(mTxtKy != null)
				mTxtKy.setText(strKyzj);
			
			mstrKyzj = strKyzj;
			
			//委托价格为空时置0
			if(strWtjg == null || strWtjg.length() == 0 ) strWtjg = "0.0000";
			// An empty, non-positive or unparsable price becomes "0.0000" before it is written to
			// the editor.
			try{
				if(Float.parseFloat(strWtjg) < 0.0001f) strWtjg = "0.0000";
				strNowP = strWtjg;
			}catch(Exception ex){
				strNowP = "0.0000";
			}
			mEditWtJg.setText(strNowP);
			
			String msgs = theJIXComm.GetItemValueFromID(187);
			mstrMsgs = msgs;
			
			//买入请求可买数量，卖出查询股份
			if(mbIsBuy == 0)
			{
				// The request chosen here decides whether the next reply is jskms_110 or
				// gfcx_1114.
				SendReq110(strNowP);
			}
			else
			{
				mV2JwBgAndHgtWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
			}
		}
		// Holdings reply: rows are scanned from 1 until one matches mstrZqdm; broker 65 reads the
		// quantity from field 5547, others from 201. With no match the sellable quantity keeps its
		// old value.
		if(strType.equals("gfcx_1114")){
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for(int i1=1;i1<=nNum;i1++){
				theJIXComm.MoveToLine(i1);
				String szDm = theJIXComm.GetItemValueFromID(140);
				String szSl;
				if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65)
					szSl = theJIXComm.GetItemValueFromID(5547);
				else
					szSl = theJIXComm.GetItemValueFromID(201);
				if(mstrZqdm.equals(szDm)){
					if(szSl.length() == 0)
					{
						mTxtKm.setText("0");
						mKmsl = "0";
					}
					else
					{
						mTxtKm.setText(szSl);
						mKmsl = szSl;
					}
					break;
				}
			}
		}
		//处理来自可取和可买的查询
		if (strType.equals("jskms_110")){
			// Buyable quantity comes from field 201; an empty value becomes "0".
			theJIXComm.MoveToFirst();
			String strKmsl = theJIXComm.GetItemValueFromID(201);
			if(strKmsl == null ||strKmsl.length() == 0)
				strKmsl = "0";
			mTxtKm.setText(strKmsl);
			mKmsl = strKmsl;
		}

		// Order reply: an empty field 149 means success, and field 146 is shown as the order
		// number; otherwise the 149 text is shown. Quick mode uses its own feedback dialog.
		if (strType.equals("gpwt_202"))
		{
			theJIXComm.MoveToFirst();
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			if(strRetInfo.length() == 0)
			{
				String strWtbh = theJIXComm.GetItemValueFromID(146);
				if(mQuickJwFlag)
					showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh,true);
				else
					tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
			}
			else
			{
				if(mQuickJwFlag)
					showQuickJySubmitFeekBackDialog(strRetInfo, true);
				else
					tdxMessageBox(strRetInfo);
			}
			// With GPWTCLEANDATA 1 the code is cleared as well, so AfterWtJy then skips its quote
			// request.
			if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
					GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1)
			{
				//清空页面内容
				CleanViewData();
			}
			AfterWtJy();
		}
		
		// End of the order round trip: unlocks ordering and closes the waiting dialog.
		if(strType.equals("FLAG_RECEWT"))
		{
			mbLockJy = false;
			DismissJywtDialog();
		}
		i = super.SetViewInfo(strType, theJIXComm);
		return i;
	}
	/**
	 * Clears the inputs but keeps mstrZqdm, then re-requests its quote, which restarts the
	 * sccx_102 chain and refreshes funds and quantities.
	 */
	public void AfterWtJy(){
		//委托后清空控件并重新请求行情
		CleanCtrl();
		if(mV2JwBgAndHgtWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() >0){
			mV2JwBgAndHgtWtViewCtroller.ReqGghq102(mstrZqdm);
		}
	}
	
	
	@Override
	public void BtnWtSubmitBack(String szSendMark, String szResult){
		// The result text goes to the quick feedback dialog or to a message box before the base
		// class handles it.
		if(mQuickJwFlag)
			showQuickJySubmitFeekBackDialog(szResult, false);
		else
			tdxMessageBox(szResult);
		super.BtnWtSubmitBack(szSendMark, szResult);
	}

	/**
	 * 清空界面数据
	 */
	@Override
	public void CleanViewData()
	{
		// Unlike CleanCtrl, this also empties the code field and forgets mstrZqdm and mstrZqmc, so
		// later re-requests are skipped until a new code is set.
		if(mEditWtJg != null)
			mEditWtJg.setText("");
		if(mEditAWtSl != null)
			mEditAWtSl.setText("");
		if(mEditGpdm != null)
			mEditGpdm.setText("");
		if(mTextGpmc != null)
			mTextGpmc.setText("");
		if(mTxtKm!= null)
			mTxtKm.setText("");
		if(mTxtKy != null)
			mTxtKy.setText("");
		if(mJyWtGgInfo2 != null)
			mJyWtGgInfo2.CleanCont();
		
		mstrZqdm = "";
		mstrZqmc = "";
		super.CleanViewData(); 
	}
	
	@Override
	public void OnGgWtjy(String zjmm) {
		// Sends the order with the flag's market tag (BG, HGT or SGT), using the editor texts as
		// they stand; nothing happens while mbLockJy is set or when the flag matches none of the
		// six values.
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		
		tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		
		if(mGpWtjyLxFlag.equals("TM_BGMR") ||mGpWtjyLxFlag.equals("TM_BGMC") )
		{
			if(!mbLockJy){
				
				// With ORDERZJMM 0 the order goes out at once: the waiting dialog shows, the lock
				// is set, then ReqHgTwt202 sends the order.
				if(mIsOrderZjmm == 0){
					ShowJyWtDialog();
					mbLockJy = true;
					mV2JwBgAndHgtWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl,
							mTdxMmbz,mWtTdxBjfs.mBjfsNo,"BG");
				}else{
					// When a fund password is required, an empty zjmm with a user whose
					// mNeedYzzmmFlag is 0 opens ShowViewZjmmDialog instead; a non-empty zjmm, a
					// missing user or another flag value sends the order with zjmm.
					if(zjmm != null && zjmm.isEmpty() && 
							(v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0)){
						ShowViewZjmmDialog();
					}else{
						ShowJyWtDialog();
						mbLockJy = true;
						mV2JwBgAndHgtWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl,
								mTdxMmbz,mWtTdxBjfs.mBjfsNo,"BG",zjmm);
					}
				}
			}
		}
		else if(mGpWtjyLxFlag.equals("TM_HGTMR") ||mGpWtjyLxFlag.equals("TM_HGTMC") )
		{
			if(!mbLockJy){
				
				if(mIsOrderZjmm == 0){
					ShowJyWtDialog();
					mbLockJy = true;
					mV2JwBgAndHgtWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl,
							mTdxMmbz,mWtTdxBjfs.mBjfsNo,"HGT");
				}else{
					if(zjmm != null && zjmm.isEmpty() && 
							(v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0)){
						ShowViewZjmmDialog();
					}else{
						ShowJyWtDialog();
						mbLockJy = true;
						mV2JwBgAndHgtWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl,
								mTdxMmbz,mWtTdxBjfs.mBjfsNo,"HGT",zjmm);
					}
				}
			}
		}
		else if(mGpWtjyLxFlag.equals("TM_SGTMR") ||mGpWtjyLxFlag.equals("TM_SGTMC") )
		{
			if(!mbLockJy){
				
				if(mIsOrderZjmm == 0){
					ShowJyWtDialog();
					mbLockJy = true;
					mV2JwBgAndHgtWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl,
							mTdxMmbz,mWtTdxBjfs.mBjfsNo,"SGT");
				}else{
					if(zjmm != null && zjmm.isEmpty() && 
							(v2JyUserInfo != null && v2JyUserInfo.mNeedYzzmmFlag == 0)){
						ShowViewZjmmDialog();
					}else{
						ShowJyWtDialog();
						mbLockJy = true;
						mV2JwBgAndHgtWtViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl,
								mTdxMmbz,mWtTdxBjfs.mBjfsNo,"SGT",zjmm);
					}
				}
			}
		}
	}

	/**
	 * Shows the waiting dialog if it is not already showing, and posts message 16 to mJywtHandler
	 * 30 s later.
	 */
	private void ShowJyWtDialog(){
		if(mTdxJywtDialog != null && !mTdxJywtDialog.isShowing())
				mTdxJywtDialog.show();
		
		mJywtHandler.sendEmptyMessageDelayed(16, 30*1000);
	}
	
	/**
	 * 确定下单
	 */
	private void ClickEnter() 
	{
		// Validates price and quantity, builds the summary text and opens confirmation box 8194;
		// nothing is sent here, because onNotify sends on confirm.
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		
		// An empty buyable or sellable display counts as 0, so any quantity then draws the
		// over-limit warning.
		String szZdkm = mTxtKm.getText().toString();
		if(szZdkm == null || szZdkm.length() == 0)
			szZdkm = "0";
		
		if(szWtjg.length() == 0)
		{
			ToastTs("请输入委托价格");
			return ;
		}
		else if(szWtsl.length() == 0)
		{
			ToastTs("请输入委托数量");
			return;
		}
		else
		{
			try
			{
				// The price must parse and be at least 0.0001; the quantity must parse as a
				// positive integer, so "100.5" or "0" is rejected.
				if(Double.parseDouble(szWtjg) < 0.0001)
				{
					tdxMessageBox("输入的交易价格无效");
					return;
				}
			}
			catch (Exception e) 
			{
				tdxMessageBox("输入的交易价格无效");
				e.printStackTrace();
				return;
			}
			try
			{
				if(Integer.parseInt(szWtsl) <= 0)
				{
					tdxMessageBox("输入的数量无效");
					return ;
				}
			}
			catch (Exception e) 
			{
				tdxMessageBox("输入的数量无效");
				e.printStackTrace();
				return;
			}
		}
		
		String szQrTs = "";
		try
		{
			// The warning is added to the text but doesn't block: a maximum of 500 with quantity
			// 600 puts the over-limit line in front of the summary.
			if(mbIsBuy == 0)
			{
				if (Float.parseFloat(szZdkm)< Float.parseFloat(szWtsl))
					szQrTs = "买入数量大于最大可买，交易可能不成功.\r\n\r\n";
			}
			else
			{
				if(Float.parseFloat(szZdkm)< Float.parseFloat(szWtsl))
					szQrTs = "卖出数量大于最大可卖，交易可能不成功.\r\n\r\n";
			}
		} 
		catch (NumberFormatException e) 
		{
			e.printStackTrace();
		}
		
		// TM_BGMR margin accounts (type 1, ZZED_HKJYMR 0) get an extra question about using
		// margin.
		if(mGpWtjyLxFlag.equals("TM_BGMR")){
			if(theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1
					&& isNotUseZZED_HKJYMR == 0){
				szQrTs +=  "你所进行的交易有可能使用贵账户的孖展额度,并影响你的购买力,是否继续?";
			}
		}
		final String szMmfx;
		if(mbIsBuy == 0)
			szMmfx = "买入";
		else
			szMmfx = "卖出";
		
		String szGdxx ="";
		if(theV2JyUserInfo != null){
			szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();// 股东账号
		}
		
		// The summary always shows 股 as the unit, whatever mstrJldw holds.
		String szJldw = "股";
		String szCont = "操作类别:" 
				+ "\r\r"
				+ szMmfx 
				+ "\r\n\r\n证券代码:" 
				+ "\r\r"
				+ mstrZqdm 
				+ "\r\n\r\n证券名称:"
				+ "\r\r" 
				+ mstrZqmc 
				+ "\r\n\r\n委托价格:" 
				+ "\r\r"
				+ szWtjg 
				+ "\r\n\r\n委托数量:"
				+ "\r\r" 
				+ szWtsl 
				+ szJldw
				+ "\r\n\r\n报价方式:"
				+ "\r\r" 
				+ mWtTdxBjfs.mstrBjfsDes 
				+ "\r\n\r\n" 
				+ szQrTs;
		tdxMessageBox(8194, "请确认以下信息",szCont,"确认","取消");

	}
	
	@Override
	protected void SetCodeInfo(String szCode,int nRzrqFlag, int nSetCode) 
	{
		// Updates this screen first, then lets the base class handle the same code.
		SetCodeInfo(szCode,nSetCode);
		super.SetCodeInfo(szCode, nRzrqFlag,nSetCode);
	}
	
	/**
	 * A non-null code clears the inputs and requests a new quote. The choice between a direct
	 * quote and a lookup is based on the given nSetCode. The price mode is
	 * always reset to the default.
	 */
	public void SetCodeInfo(String szCode, int nSetCode){
		if(szCode != null)
		{
			CleanCtrl();
			
			mstrZqdm = szCode;
			if(mEditGpdm != null)
				mEditGpdm.setText(mstrZqdm);
			if(mV2JwBgAndHgtWtViewCtroller != null && !TextUtils.isEmpty(mstrZqdm)){
				if(nSetCode >= 0)
					mV2JwBgAndHgtWtViewCtroller.ReqGghq102(mstrZqdm, nSetCode+"");
				else
				{
					mV2JwBgAndHgtWtViewCtroller.QueryHqGpdm(mstrZqdm);
					mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5*1000);
				}
				
			}
		}
		mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		ResetJyData();
	}
	
	@Override
	public void SetChooesGpdm(int nSetCode){
		// A negative market number requests nothing here; the base still receives the number.
		if(mV2JwBgAndHgtWtViewCtroller != null && !TextUtils.isEmpty(mstrZqdm) 
				&& nSetCode >= 0){
			mV2JwBgAndHgtWtViewCtroller.ReqGghq102(mstrZqdm, nSetCode+"");
		}
		super.SetChooesGpdm(nSetCode);
	}
	@Override
	public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
		// Each element of the lookup result is a JSON-array string of market, code and name;
		// elements for which tdxStaticFuns.IsZs is true are dropped.
		if(szFuncName.equals("HQREQ_MPFINDSYMBOL")){
			try {
				JSONArray jsonResult = new JSONArray(szResult);
				// Any non-empty raw result cancels the 5-second fallback, even if every element is
				// later filtered out.
				if(jsonResult.length() > 0)
					mQueryHqGpdmHandler.removeMessages(QUERY_HQ_GPDMINFO);
				ArrayList<V2JyWtBaseView2.QueryHqGpdmInfo> theHqGpdmInfo = new ArrayList<V2JyWtBaseView2.QueryHqGpdmInfo>();
				for (int i = 0; i < jsonResult.length(); i++) {
					String itemArray = (String) jsonResult.get(i);
					JSONArray itemResult = new JSONArray(itemArray);
					if(tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0)))
						continue;
					V2JyWtBaseView2.QueryHqGpdmInfo info = new V2JyWtBaseView2.QueryHqGpdmInfo();
					info.mHqSc = itemResult.getInt(0);
					info.mHqGpdm = itemResult.getString(1);
					info.mHqGpdmmc = itemResult.getString(2);
					theHqGpdmInfo.add(info);
				}
				// One match requests its quote. With two matches, BG flags let the user pick in a
				// dialog, HGT flags choose market 1 and SGT flags market 0 through SetChooesGpdm.
				// Zero, or three or more, matches request nothing.
				switch (theHqGpdmInfo.size()) {
				case 1:
					mV2JwBgAndHgtWtViewCtroller.ReqGghq102(mstrZqdm, 
							theHqGpdmInfo.get(0).mHqSc+"");
					break;
				case 2:
					if(mGpWtjyLxFlag.equals("TM_BGMR") ||mGpWtjyLxFlag.equals("TM_BGMC") )
					{
						ShowViewQueryHqGpdmDialog();
					}
					else if(mGpWtjyLxFlag.equals("TM_HGTMR") ||mGpWtjyLxFlag.equals("TM_HGTMC") )
					{
						SetChooesGpdm(1);
					}
					else if (mGpWtjyLxFlag.equals("TM_SGTMR") ||mGpWtjyLxFlag.equals("TM_SGTMC"))
					{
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
	 * Fills a missing price mode with the default and recomputes mTdxMmbz: buying "00700" (five
	 * characters) gives 67 and buying "600000" gives 0, while selling them gives 68 and 1.
	 */
	public void ResetJyData(){
		if(mWtTdxBjfs == null)
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		if(mCommBjfs != null)
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		
		if(mbIsBuy == 0){//买入
			mTdxMmbz = 0;
			if(mstrZqdm != null && mstrZqdm.length() == 5){//港股
	    		mTdxMmbz = 67;
			}
	    	
		}
		else{
			mTdxMmbz = 1;
			if(mstrZqdm != null && mstrZqdm.length() == 5){//港股
	    		mTdxMmbz = 68;
			}
		}
	}

	@Override
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) {
		// A null argument keeps the current mode but still refreshes the label and the direction
		// code.
		if(tdxBjfs != null)
			mWtTdxBjfs = tdxBjfs;
		ResetJyData();
	}
	
	/**
	 *清空个控件的数据
	 */
	protected void CleanCtrl(){
		// Clears displayed values only; mstrZqdm, mKmsl and mstrKyzj keep their values.
		if(mEditWtJg != null)
			mEditWtJg.setText("");
		if(mEditAWtSl != null)
			mEditAWtSl.setText("");
		if(mJyWtGgInfo2 != null)
			mJyWtGgInfo2.CleanCont();
		if(mCommGddm != null)
			mCommGddm.setText("");
		if(mTxtKm!= null)
			mTxtKm.setText("");
		if(mTxtKy != null)
			mTxtKy.setText("");
		if(mTextGpmc != null)
			mTextGpmc.setText("");
	}
	
	@Override
	protected void SetFromXxpkPrice(String price) {
		if(mEditWtJg != null)
		{
			// An order-book tap fills the price only while price-mode number 0 is selected.
			if(mWtTdxBjfs.mBjfsNo == 0 && price != null && price.length() > 0){
				mEditWtJg.setText(price);
			}
		}
		super.SetFromXxpkPrice(price);
	}
}
