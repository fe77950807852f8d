/*
 * Builds and drives an order-entry screen for buying or selling one security code, using either a
 * compact quick-order layout or a full layout, chosen by the bundle's "sdjy" flag. Setting a code
 * clears the controls and sends ReqZqxx1124 through the controller. SetViewInfo takes that reply
 * to fill the name, funds, price, price step and lot size, and in sell mode it follows with a
 * "gfcx_1114" query that supplies the sellable quantity. A normal submit runs ClickEnter, then
 * confirmation box 0x2002, then onNotify (with an optional margin prompt), then OnGgWtjy and
 * ReqGpwt202. The "gpwt_202" reply reports the result and refreshes the screen. mbLockJy stops
 * OnGgWtjy from sending again until a "FLAG_RECEWT" notice arrives.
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
 * Members such as mBtnOkBig, mTdxJywtDialog, mJywtHandler, mCommGddm, mViewType and the
 * JD_MARGIN_* values are not declared here and come from V2JyWtBaseView2. Several overrides below
 * do their own handling first and then also call the super version, so the base class sees the
 * same messages.
 */
public class V2JyAUWtView extends V2JyWtBaseView2
{
	/**
	 * Set in InitView only when the base controller is a V2JyAUWtViewCtroller; while it is null,
	 * the request paths that test it send nothing.
	 */
	private V2JyAUWtViewCtroller mJyAUWtView2Ctroller;
	
	private final String TOAST_GPDM = "请输入代码";
	
	
	/**
	 * These ids are set on the price, quantity and code views; onNotify's adjust-button case
	 * matches the price id to decide whether to change its step.
	 */
	private final int ID_EDITWTJG = 10;				//委托价格编辑框
	private final int V2JYVIEW_EDITWTSL = 11;		//委托数量编辑框
	private final int ID_EDITWTDM = 14;				//委托代码编辑框
	
	/**
	 * 0 selects the buy branches and 1 the sell branches. InitView sets it from the view type, and
	 * setBundleData sets it from "mmflag".
	 */
	private int mbIsBuy = 0;						//委托买卖类别
	/**
	 * Written only by ResetJyData (0 for buy, 1 for sell) and passed with every ReqZqxx1124,
	 * ReqJskms110 and ReqGpwt202 request.
	 */
	private int mTdxMmbz = 0;		 				//委托买卖标志
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs=null;				//委托的报价方式
	private String mstrZqdm = "";					//证券代码
	private String mstrZqmc = "";					//证券名称
		
	/**
	 * Set true by OnGgWtjy just before sending, and cleared only when SetViewInfo receives
	 * "FLAG_RECEWT"; while it is set, the OK button, keyboard enter and quick confirm show a
	 * warning instead of submitting.
	 */
	private boolean mbLockJy = false;  				//防止重复提交
	
	/**
	 * Used only as the adjust-button step of the quick layout's quantity box.
	 */
	private int mMrsl = 100;  //默认数量
	
	private int mSetCode = -2;
	
	/**
	 * Lot-size text from field 187 of the 1124 reply, defaulting to "100"; mXsdw is its integer
	 * value.
	 */
	private String mstrMsgs = "";   //数量调整单位

	/**
	 * Only the gfcx_1114 handler writes this, from the matching holding row; the full, half, third
	 * and quarter position keys read it and fall back to "0" when it is empty.
	 */
	private String mZdkmsl = "";    //最大可买卖数量
	
	private String strNowP="";		//现价

	private View mLayout = null;
	
	//委托控件
	private tdxZdyTextView mTextGpmc = null;//委托股票名称编辑框
	private tdxZdyTextView mEditGpdm = null;//委托股票代码编辑框
	private tdxAdjustEdit mEditWtJg = null;			//委托价格编辑框
	private tdxAdjustEdit mEditAWtSl = null;			//委托数量编辑框
	private tdxZdyTextView mCommBjfs = null;    //报价方式
	private tdxZdyTextView mTxtKy = null;           //可用
	private tdxZdyTextView mTxtKm = null;           //可买
	private tdxZdyTextView mLabelKm = null;           //可买
	private tdxZdyTextView mLabelKy = null;           //可用
	private tdxJywtGgInfo2 mJyWtGgInfo2 = null;		//盘口信息的刷新
	
	private String mQzQrFlag = "";					//功能标识

	//公用
	private boolean mQuickJwFlag = false;		//是否是当前的快捷委托
	/**
	 * Quantities produced by the position keys are multiples of this; it is replaced by the parsed
	 * lot size on each 1124 reply and keeps its old value if the parse fails.
	 */
	private int mXsdw = 100;				//数量单位
	private V2JyGgWtView2.tdxGgQuickExitListener mtdxGgQuickExitListener = null;

	/**
	 * Both fields are filled from the same funds value in the 1124 reply; the buy-side margin
	 * check parses them, and SetTdxBjfs passes mKyzj to ReqJskms110.
	 */
	private String mKyzj = "";	//可用资金
	private String mKqzj = "";  //可欠资金

	private tdxV2JyUserInfo theV2JyUserInfo = null;
	
	/**
	 * Read from trade config in InitView; the margin prompt before a buy runs only when this is 0
	 * and the user's mstrGgRzrqType is 1.
	 */
	private int isNotUseZZED_HKJYMR = 0; //0表示判断最大额度  1表示不判断
	
	private String SJWT="";//市价委托时的价格文本
	
	/**
	 * When not empty, this text is appended on a new line to the non-quick result box after each
	 * "gpwt_202" reply.
	 */
	private String mWtxdPrompt = "";	//委托下单配置，提示字段。若该字段有值，下单之后要显示配置的文本提示
	/**
	 * Price step; the 1124 reply sets it from field 226 for a buy or field 227 for a sell, with a
	 * fallback of 0.01 or 0.0001 when that value is below 0.0001.
	 */
	private float mZxbdjg = 0.001f;
	private boolean mLockZxbdjw = false;//是否使用最小变动价位
	
	private tdxScinfo2 mScInfo2 = null;
	
	private static final int QUERY_HQ_GPDMINFO = 1;	
	/**
	 * Id of the second confirmation box (the margin warning); confirming it goes straight to
	 * OnGgWtjy.
	 */
	private static final int ENTER_BTN_OK_ED = 0x111;
	
	/**
	 * Registers the controller name before InitView runs, so that super.InitView can create
	 * mV2JyViewCtroller. It also takes the current user for the margin check and starts with the
	 * default quote mode, which keeps mWtTdxBjfs non-null for InitView.
	 */
	public V2JyAUWtView(Context context)
	{
		super(context);
		SetJyViewV3Ctroller("V2JyAUWtViewCtroller");
		
		
		mScInfo2 = new tdxScinfo2();
		theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		
		if( mWtTdxBjfs == null )
		{
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}
		
		 mbV2JyAUWtView2Flag = true;
	}
	

	//#########################################################################
	//############ 外部函数
	//#########################################################################
	@Override
	public View InitView(Handler hander,Context context)
	{
		// Builds either the quick or the full layout, then labels the controls, applies the quote
		// mode and requests 1124 data for any code already set. setBundleData has to run before
		// this, because mQuickJwFlag picks the layout here and the bundle code decides whether the
		// first request is sent.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);//0表示判断最大额度  1表示不判断
		mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGWTXD_PROMPT", "");
		if(tdxAppFuncs.getInstance().IsSSGGLogin()){
			mSetCode = -3;
		}
		// For the two known view types, the view type overrides any "mmflag" from the bundle; for
		// any other type, mbIsBuy and mQzQrFlag keep their earlier values.
		if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_AUBUY)	//奥股买入
		{
			mbIsBuy = 0;
			mQzQrFlag = "TM_AUMR";
		}
		else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_AUSELL)	//奥股卖出
		{
			mbIsBuy = 1;
			mQzQrFlag = "TM_AUMC";
		}
		
		int nLabelTxtColor = Color.rgb(80, 80, 80);
		int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
		
		// The base InitView must run first: it returns the root RelativeLayout and creates
		// mV2JyViewCtroller, which the cast below depends on.
		RelativeLayout layout = (RelativeLayout) super.InitView(hander,context);

		
		if( mV2JyViewCtroller instanceof V2JyAUWtViewCtroller )
		{
			mJyAUWtView2Ctroller = (V2JyAUWtViewCtroller) mV2JyViewCtroller;
		}
		
		mHandler = hander;
		float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);

		
		
		LinearLayout layoutLeft = new LinearLayout(context);
		layoutLeft.setWeightSum(8);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutLeft;

		int nCtrlHeight;
		int WtViewHeight = GetLayoutheight();
		int nTopMargin = (int) (JD_MARGIN_B * 0.75);

		// Splits half the view height among six rows after margins; with mCwViewFlag 1 there is
		// one more row. Example: a height of 1200, JD_MARGIN_B 16 (nTopMargin 12) and JD_MARGIN_T
		// 10 give (600 - 84 - 10) / 6 = 84, or (600 - 96 - 10) / 7 = 70.
		nCtrlHeight = (int) ((WtViewHeight*0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);
		if (mCwViewFlag == 1)
		{
			nCtrlHeight = (int) ((WtViewHeight*0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
		}

		int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

		//快捷交易布局
		if (mQuickJwFlag)    
		{
			// Each quick editor takes half the screen width less its two side margins, so two fit
			// in a row. Example: width 1080 and nHMargin 16 give 508 + 32 = 540 per editor.
			int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2;
			int CtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
			LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			// The quick price editor uses buy or sell artwork and an enter-key caption that
			// matches mbIsBuy; its 0.001 step is only a start and is replaced by the 1124 reply.
			mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
			mEditWtJg.setId(ID_EDITWTJG); //委托价格编辑框
			mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mEditWtJg.SetTdxType(3);
			mEditWtJg.setHint("价格");
			mEditWtJg.SetCurShowKeyBoardType(2);
			mEditWtJg.ShowKeyBoard(true);
			mEditWtJg.SetAdjustType(2);
			mEditWtJg.setGravity(Gravity.CENTER);
			if (mbIsBuy == 0)
			{
				mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
				mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
				mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
				mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("奥股\n买入"));
			}
			else
			{
				mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
				mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
				mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
				mEditWtJg.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("奥股\n卖出"));
			}
			mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
			mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
			mEditWtJg.SetUseGgMode(false);
			mEditWtJg.SetAdjustButtonData("" + 0.001);
			mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

			mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
			mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mEditAWtSl.SetTdxType(3);
			mEditAWtSl.SetAdjustType(1);
			mEditAWtSl.SetCurShowKeyBoardType(3);
			mEditAWtSl.setGravity(Gravity.CENTER);
			mEditAWtSl.setHint("数量");
			mEditAWtSl.setId(V2JYVIEW_EDITWTSL); //数量
			if (mbIsBuy == 0)
			{
				mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
				mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
				mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
				mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("奥股\n买入"));
			}
			else
			{
				mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
				mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
				mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
				mEditAWtSl.SetCurShowKeyBoardEnterChar(tdxAppFuncs.getInstance().ConvertJT2FT("奥股\n卖出"));
			}
			mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
			mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
			mEditAWtSl.SetAdjustButtonData(mMrsl+"");
			mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

			int topLayoutBottom = (int)(8 * tdxAppFuncs.getInstance().GetVRate());
			// The panel height is the sum of its three rows. Example: with a VRate of 1 it is 45 *
			// 2 + 8 + 20 = 118, which is the 20 dismiss strip, the 45 info row and the 45 editor
			// row plus 8 padding.
			int nQuickJyViewHeight = CtrlHeight*2 + topLayoutBottom + (int)(20 * tdxAppFuncs.getInstance().GetVRate());
			
			//委托布局
			LinearLayout layoutAll = new LinearLayout(context);
			layoutAll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nQuickJyViewHeight);
			LP_layoutWtAll.gravity = Gravity.BOTTOM;
			layoutAll.setLayoutParams(LP_layoutWtAll);
			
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
			
			LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
			LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);
			LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs.getInstance().GetHRate()),LayoutParams.MATCH_PARENT);
			mLabelKy = new tdxZdyTextView(context);
			mLabelKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
			mLabelKy.setTextColor(nLabelTxtColor);
			mLabelKy.setText("可用");
			mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKy.setLayoutParams(LP_Label);
			mLabelKy.setPadding(0, 0, 0, 0);

			LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LP_TxtKy.topMargin = (int)(3 * tdxAppFuncs.getInstance().GetVRate());
			LP_TxtKy.bottomMargin = (int)(2 * tdxAppFuncs.getInstance().GetVRate());
			mTxtKy = new tdxZdyTextView(context);
			mTxtKy.setTextAlign(257);
			mTxtKy.setLayoutParams(LP_TxtKy);
			mTxtKy.setText("");
			mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.60F);
			mTxtKy.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
			
			LinearLayout LayoutKy = new LinearLayout(context);
			LayoutKy.setLayoutParams(LP_Layout);
			LayoutKy.addView(mLabelKy);
			LayoutKy.addView(mTxtKy);
			layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout);

			mLabelKm = new tdxZdyTextView(context);
			mLabelKm.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
			mLabelKm.setText("可买");
			mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKm.setLayoutParams(LP_Label);
			mLabelKm.setPadding(0,0,0,0);
			
			mTxtKm = new tdxZdyTextView(context);
			mTxtKm.setLayoutParams(LP_Txt);
			mTxtKm.setTextAlign(257);
			mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.60F);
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
			
			//取消按钮
			RelativeLayout lucencyLayout=new RelativeLayout(mContext);
			lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
			// Tapping the strip notifies the quick-exit listener and, when an OEM listener is set,
			// sends it a "QuickWtClose" message; either call is skipped if its listener is null.
			lucencyLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0){
					if(mtdxGgQuickExitListener!=null)
					{
						mtdxGgQuickExitListener.onQuickExit();
					}
					if(mOemListener!=null){
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());

					}
				}
			});
			
			lucencyLayout.setGravity(Gravity.RIGHT);
			RelativeLayout.LayoutParams Lp_lucencyLayout=new RelativeLayout.LayoutParams((int)(45 * tdxAppFuncs.getInstance().GetHRate()),(int)( 20 * tdxAppFuncs.getInstance().GetVRate()));
			Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			Lp_lucencyLayout.rightMargin = (int)(10 * tdxAppFuncs.getInstance().GetHRate());
			RelativeLayout layoutWtDismiss = new RelativeLayout(context);
			layoutWtDismiss.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)( 20 * tdxAppFuncs.getInstance().GetVRate()));
			layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
			layoutWtDismiss.addView(lucencyLayout,Lp_lucencyLayout);
			
			// Children are stacked top to bottom in this order, so the editors end up lowest; the
			// panel and root are transparent so the screen behind stays visible.
			layoutAll.addView(layoutWtDismiss);
			layoutAll.addView(layoutWtBottom);
			layoutAll.addView(layoutWtTop);
			layoutAll.setBackgroundColor(0x00000000);
			
			layout.setBackgroundColor(0x00000000);
			layout.addView(layoutAll);
			
			// InitCtrlInfo sets the direction texts and ResetJyData applies the quote mode before
			// the first 1124 request, so the reply's price lands in an editor that is already set
			// up.
			InitCtrlInfo();
			ResetJyData();
			
			//发送委托代码
			if (mJyAUWtView2Ctroller != null)
			{
				if ( (mstrZqdm != null) && (mstrZqdm.length() > 0) )
				{
					//发送1124
					mJyAUWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0,mTdxMmbz,"AU");
				}
			}
			
		}
		else
		{   //非快捷交易布局
			// The full layout puts a left column, two thirds of the width, beside the InitXxpkView
			// panel in the top half, and the guide view in the bottom half.
			LinearLayout layoutH = new LinearLayout(context);
			layoutH.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			
			//股票代码和名称
			LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
			mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

			LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
			mEditGpdm= new tdxZdyTextView(mContext);
			mEditGpdm.setText(mstrZqdm);

			mEditGpdm.setTextAlign(257);
			mEditGpdm.SetPadding((int)(15 * tdxAppFuncs.getInstance().GetHRate()),0);
			mEditGpdm.setId(ID_EDITWTDM);
			mEditGpdm.SetCommboxFlag(true);
			mEditGpdm.setTextSize(nTxtSize);

			mEditGpdm.setHint(TOAST_GPDM);
			mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
			mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));

			mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

			mTextGpmc = new tdxZdyTextView(mContext);
			mTextGpmc.setTextAlign(272);
			mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()),0);
			mTextGpmc.setTextSize(nTxtSize);
			mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
			mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);
			
			// Tapping the code and name row opens ShowViewDialog with the direction and the
			// mQzQrFlag function tag.
			mJyWtGpInfoLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					ShowViewDialog(mbIsBuy, mQzQrFlag);
				}
			});
			mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
			mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
			layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
			
			layoutLeft.addView(layoutH, LP_childlayout);

			//报价方式 Label显示
			tdxLabel LabelBjfs = new tdxLabel(context, this);
			LabelBjfs.SetLabelText("报价方式:");
			LabelBjfs.setLabelWidth(0);
			LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

			//报价方式
			mCommBjfs = new tdxZdyTextView(context);
			mCommBjfs.setId(1);
			mCommBjfs.setTextSize(nTxtSize);
			mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
			// mWtTdxBjfs is non-null here because the constructor set the default quote mode.
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
			
			mCommBjfs.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_normal"));
			mCommBjfs.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				}
			});
			mCommBjfs.setTextAlign(4352);

			layoutH.addView(mCommBjfs, LP_BtnR);
			layoutH.setBackgroundColor(nBackColor);

			int nTextWidth = (int) (tdxAppFuncs.getInstance().GetLabelWidth() * 0.0f);

			//委托价格编辑框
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
			mEditWtJg.SetAdjustButtonData("" + 0.001);
			mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
			if (mbIsBuy == 0)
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
			
			//盘面信息
			mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, 3, false);

			LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
					nCtrlHeight / 2 );
			LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

			
			//委托数量编辑框
			tdxLabel mLabelAWtsl = new tdxLabel(context, this);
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
			mEditAWtSl.setHighlightColor(Color.rgb(100,100,100));
			// The starting step of 100 is replaced by the lot size from field 187 once the 1124
			// reply arrives.
			mEditAWtSl.SetAdjustButtonData("100");
			mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
			if (mbIsBuy == 0)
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

			tdxButton btnComm = new tdxButton(context);

			btnComm.SetResName("btn_commbox", "btn_commbox");
			btnComm.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				}
			});

			RelativeLayout layoutSl = new RelativeLayout(context);

			int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());
			int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90 * tdxAppFuncs.getInstance().GetHRate()) / 2;

			RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(
					 nWtslWidth, nCtrlHeight);
			RelativeLayout.LayoutParams LP_SL_M = new RelativeLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetWidth() - nWtslWidth - nBtnWidth - tdxAppFuncs.getInstance().GetMarginLeft() * 2,
					nCtrlHeight);
					RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth,
					nCtrlHeight);
					layoutSl.addView(btnComm, LP_SL_R);
					layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));
			
			//OK按钮
			
			LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
			mBtnOkBig = new tdxButton(mContext);
			// The OK button checks mbLockJy itself, so a tap while a submission is pending shows
			// the warning instead of opening the confirmation box.
			mBtnOkBig.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (!mbLockJy)
					{
						ClickEnter();
					}
					else
					{
						ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
					}
				}
			});
			mBtnOkBig.setTextColor(Color.WHITE);
			mBtnOkBig.SetFakeBoldText(true);
			mBtnOkBig.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
			if (mbIsBuy == 1)
			{
				mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
			}
			else
			{
				mBtnOkBig.SetResName("textbutton", "textbutton");
			}
			//添加可买/可用
			LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3/ 2,LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (55 * tdxAppFuncs.getInstance().GetHRate()),LayoutParams.MATCH_PARENT);
			mLabelKy = new tdxZdyTextView(context);
			mLabelKy.setTextColor(nLabelTxtColor);
			mLabelKy.setText("购买力");
			mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKy.setLayoutParams(LP_Label);
			mLabelKy.setPadding(0, 0, 0, 0);
			
			mTxtKy = new tdxZdyTextView(context);
			mTxtKy.setLayoutParams(LP_Txt);
			mTxtKy.setTextColor(Color.rgb(64, 118, 184));
			mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.6F);
			mTxtKy.setPadding(0, 0, 0, 0);
			
			LinearLayout LayoutKy = new LinearLayout(context);
			LayoutKy.setLayoutParams(LP_Layout);
			LayoutKy.addView(mLabelKy);
			LayoutKy.addView(mTxtKy);
			
			mLabelKm = new tdxZdyTextView(context);
			mLabelKm.setTextColor(nLabelTxtColor);
			mLabelKm.setText("可买");
			mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.63f);
			mLabelKm.setLayoutParams(LP_Label);
			mLabelKm.setPadding(0,0,0,0);
			
			mTxtKm = new tdxZdyTextView(context);
			mTxtKm.setLayoutParams(LP_Txt);
			mTxtKm.setTextColor(Color.rgb(64, 118, 184));
			mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.6F);
			mTxtKm.setPadding(0, 0, 0, 0);
			
			LinearLayout LayoutKm = new LinearLayout(context);
			LayoutKm.setLayoutParams(LP_Layout);
			LayoutKm.addView(mLabelKm);
			LayoutKm.addView(mTxtKm);
			
			LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight/2 );
			LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4) );
			
			LinearLayout LayoutSec = new LinearLayout(context);
			LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
			LayoutSec.setLayoutParams(LP_RowLayout);
			LayoutSec.addView(LayoutKm);
			// The purchasing-power cell is added only for a buy; for a sell, mTxtKy is still
			// created but never placed in the layout.
			if (mbIsBuy == 0)
				LayoutSec.addView(LayoutKy);
			
			layoutLeft.addView(LayoutSec);
			// The extra row comes from InitCwView and uses the same nCtrlHeight that was computed
			// for seven rows.
			if (mCwViewFlag == 1)
			{
				layoutLeft.addView(InitCwView(nCtrlHeight));
			}

			layoutLeft.addView(mBtnOkBig, LP_btn);

			LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetWidth() * 2 / 3, LayoutParams.FILL_PARENT);
			LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);

			layoutLeft.setLayoutParams(LP_Left);
			
			//委托布局
			LinearLayout layoutAll = new LinearLayout(context);
			layoutAll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, WtViewHeight);
			layoutAll.setLayoutParams(LP_layoutWtAll);
			
			LinearLayout layoutWtTop = new LinearLayout(context);
			layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
			// The top half holds the form column and the InitXxpkView panel, whose prices reach
			// the form through SetFromXxpkPrice.
			LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(WtViewHeight*0.5));
			layoutWtTop.setLayoutParams(LP_layoutWtTop);
			layoutWtTop.addView(layoutLeft);

			LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LP_xxpk.rightMargin = (int)(10 * tdxAppFuncs.getInstance().GetHRate());
			layoutWtTop.addView(InitXxpkView(), LP_xxpk);
			layoutAll.addView(layoutWtTop);
				
			
			RelativeLayout layoutWtBottom = new RelativeLayout(context);
			LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
			
			//下面添加指引界面
			setFuncAndName(mQzQrFlag);
			View theView = InitGuideView();
			
			if (theView != null)
			{
				LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						(LayoutParams.MATCH_PARENT));
				layoutWtBottom.addView(theView,LP_GuideView);
			}
			layoutAll.addView(layoutWtBottom);
			// The root built by super.InitView is emptied and replaced with this layout, and the
			// root is kept in mLayout.
			layout.removeAllViews();
			layout.addView(layoutAll);
			layout.removeView(mLayoutBottom);
			
			InitCtrlInfo();
			ResetJyData();
			mLayout = layout;
			//发送委托代码
			if (mJyAUWtView2Ctroller != null)
			{
				if ( (mstrZqdm != null) && (mstrZqdm.length() > 0) )
				{
					//发送1124
					mJyAUWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0,mTdxMmbz,"AU");
				}
			}
		}

		return layout;
	}

	/**
	 * Handles dialog results, taps on depth prices, step changes and the position-size keys; the
	 * other cases then pass the message to the base class. Two paths return 0 early and skip the
	 * base: a depth-price tap outside quick mode, and missing editors during the margin check.
	 */
	@Override
	public int onNotify( int nMsgID, tdxParam param,long nCtrlPtr)
	{
		switch( nMsgID )
		{
			case HandleMessage.TDXMSG_DIALGO_CLICK:    //消息框统一处理
			{
				if ( param != null )
				{
					// Parameter 0 is the dialog id and parameter 1 is the flag; only flag 1
					// continues to the order paths.
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					if (DoFlag == 1)
					{
						switch( DialogId )
						{
							// The user confirmed the margin warning, so the order is sent with no
							// further checks.
							case ENTER_BTN_OK_ED:
								OnGgWtjy("");
								break;
							// This is the first confirmation built by ClickEnter. A buy with the
							// margin check enabled compares the order amount with the funds
							// bounds, and every other case submits straight away.
							case 0x00002002:                   //对话框处理
							{
								//判断最大买入额度
								if (theV2JyUserInfo != null && theV2JyUserInfo.mstrGgRzrqType == 1 && isNotUseZZED_HKJYMR == 0)
								{
									if(mbIsBuy == 0){
										try{
											if (mEditWtJg != null && mEditAWtSl != null)
											{
												String wtjg = mEditWtJg.getText().toString().trim();
												String wtsl = mEditAWtSl.getText().toString().trim();
												// In market mode the price box is ignored and 1.00
												// is used, which matches what OnGgWtjy sends.
												if( mWtTdxBjfs.mBjfsNo == 1)
												{
													wtjg = "1.00";
												}
												double jg = Double.parseDouble(wtjg);
												Float sl = Float.parseFloat(wtsl);
												// mKyzj is filled from the 1124 reply. If it is still
												// empty, the parse throws and the catch below shows the
												// price/quantity error toast.
												Float kyzj = Float.parseFloat(mKyzj);
												Float kqzj = 0f;
												if(mKqzj != null && mKqzj.length()>0)
													kqzj = Float.parseFloat(mKqzj);
												// Example: a price of 0.50 and 1000 shares give
												// 500.0. When that value lies strictly between kqzj
												// and kyzj, the warning box with ENTER_BTN_OK_ED is
												// shown and the break leaves the dialog switch
												// without submitting.
												if(sl*jg<kyzj && sl*jg>kqzj)
												{
													tdxMessageBox(ENTER_BTN_OK_ED,"提示",
															"现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息," +
																	"是否继续","确认","取消");
													break;
												}
												else
												{
													OnGgWtjy("");
												}
											}
											else
											{
												tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
												return 0;
											}
										}catch(Exception e){
											tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
										}
									}else{
										OnGgWtjy("");
									}
								}
								else
								{
									OnGgWtjy("");
								}								
								break;
							}
							default:
								break;
						}
					}
				}
				break;
			}
			case HandleMessage.TDXMSG_JYWTGGINFOCLICK:   //快捷委托轻触价格指定
			{
				// Copying a tapped depth price into the price box applies only in quick mode;
				// elsewhere the message is consumed without reaching the base class.
				if (!mQuickJwFlag)
				{
					return 0;
				}
				String szQuickZtJg = param.getParamByNo(0);

				if (mEditWtJg != null)
				{
					mEditWtJg.setText(szQuickZtJg);

				}
				break;
			}
			case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK:
			{
				if (param == null)
				{
					break;
				}
				// Parameter 0 is the editor id and parameter 1 the new step text; a non-numeric id
				// ends the case, and only the price editor is changed, and only once a code is
				// set.
				String szID = param.getParamByNo(0);
				String DialogId = param.getParamByNo(1);
				int nID = 0;
				try
				{
					nID = Integer.valueOf(szID);
				}
				catch (Exception e)
				{
					break;
				}
				
				switch(nID)
				{
					case ID_EDITWTJG:
					{
						if ( (mstrZqdm != null) && (mstrZqdm.length() > 0) && (mEditWtJg != null) )
						{
							mEditWtJg.SetAdjustButtonData("" + DialogId);
						}
						break;
					}

				}
				break;
			}
			case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:   //全仓
			{
				String kmsl = "0";

				if ( (mZdkmsl != null) && (mZdkmsl.length() > 0) )
				{
					kmsl = mZdkmsl;
				}

				double nKmsl = 0;
				try
				{
					nKmsl = Double.valueOf(kmsl);
				}
				catch (Exception e)
				{

				}
				// Rounds the maximum quantity down to whole lots. Example: mZdkmsl "1250" with
				// mXsdw 100 gives 12 lots, so 1200. A lot size of 0 gives 0.
				int nKmslUnits = (int) (nKmsl / mXsdw);
				if (mEditAWtSl != null)
				{
					mEditAWtSl.setText("" + (mXsdw * nKmslUnits));
				}

				break;
			}
			case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE:  //半仓
			{
				String kmsl = "0";

				if ( (mZdkmsl != null) && (mZdkmsl.length() > 0) )
				{
					kmsl = mZdkmsl;
				}
				double nKmsl = 0;

				try
				{
					nKmsl = Double.valueOf(kmsl);

					if (mEditAWtSl != null)
					{
						// Half the lots are rounded up, and if that exceeds the maximum the
						// rounded-down value is used. Example: 1250 gives ceil(6.25) = 7 lots, so
						// 700. A maximum of 50 gives 100, which is more than 50, so 0 is used.
						int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 2) * mXsdw);
						int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 2) * mXsdw);
						if (topKmsl <= nKmsl)
						{
							mEditAWtSl.setText("" +topKmsl);
						}
						else
						{
							mEditAWtSl.setText("" +bottomKmsl);
						}
					}

				}
				catch (Exception e)
				{

				}

				break;
			}
			case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE:  //三分仓
			{
				String kmsl = "0";

				if ( (mZdkmsl != null) && (mZdkmsl.length() > 0) )
				{
					kmsl = mZdkmsl;
				}
				double nKmsl = 0;
				try
				{
					nKmsl = Double.valueOf(kmsl);
					if (mEditAWtSl != null)
					{
						// Same rule with a third. Example: 1000 with lots of 100 gives ceil(3.33)
						// = 4 lots, so 400.
						int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 3) * mXsdw);
						int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 3) * mXsdw);
						if (topKmsl <= nKmsl)
						{
							mEditAWtSl.setText("" +topKmsl);
						}
						else
						{
							mEditAWtSl.setText("" + bottomKmsl);
						}
					}
				}
					catch (Exception e)
				{

				}

				break;
			}
			case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE:  //四分仓
			{
				String kmsl = "0";
				if ( (mZdkmsl != null) && (mZdkmsl.length() > 0) )
				{
					kmsl = mZdkmsl;
				}
				double nKmsl = 0;
				try
				{
					nKmsl = Double.valueOf(kmsl);
					if (mEditAWtSl != null)
					{
						// Same rule with a quarter. Example: 1000 with lots of 100 gives ceil(2.5)
						// = 3 lots, so 300.
						int topKmsl = (int) (Math.ceil(nKmsl / mXsdw / 4) * mXsdw);
						int bottomKmsl = (int) (Math.floor(nKmsl / mXsdw / 4) * mXsdw);
						if (topKmsl <= nKmsl)
						{
							mEditAWtSl.setText("" + topKmsl);
						}
						else
						{
							mEditAWtSl.setText("" + bottomKmsl);
						}
					}

				}
				catch (Exception e)
				{

				}

				break;
			}
		}
		return super.onNotify(nMsgID, param,nCtrlPtr);
	}
	
	/// 键盘回车进行下单提交

	private void OnKeyInput()
	{
		if (!mbLockJy)
		{
			ClickEnter();

		}
		else
		{
			ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
		}
	}
	/**
	 * Outside quick mode, the enter key follows the same lock check and confirmation path as the
	 * OK button and then hides the keyboard.
	 */
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		if( !mQuickJwFlag )
		{
			OnKeyInput();
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		}
		else
		{
			// Quick mode checks only that price and quantity are not empty, then opens the quick
			// confirmation with the shareholder text, name, code and a buy- or sell-coloured
			// button.
			String szGdxx = "";
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if( theV2JyUserInfo != null )
			{
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
			}
			String szWtjg = mEditWtJg.getText().toString().trim();  //委托价格
			String szWtsl = mEditAWtSl.getText().toString().trim();//委托数量
			if( szWtjg.length() == 0 )
			{
				ToastTs("请输入委托价格");
				return;
			}
			if( szWtsl.length() == 0 )
			{
				ToastTs("请输入委托数量");
				return;
			}
			
			String szBtnContent = "";
			int nBtnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor");
			if( mbIsBuy == 0 )
			{
				nBtnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Buy");
				szBtnContent = "奥股买入";
			}
			else
			{
				nBtnColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("Sell");
				szBtnContent = "奥股卖出";
			}
			showQuickJySureDialog(szGdxx, mstrZqmc,szWtjg, mstrZqdm, szWtsl,szBtnContent, nBtnColor);
		}
	}
	
	/**
	 * The quick confirmation calls OnGgWtjy directly, which skips the ClickEnter validation and
	 * the margin prompt that the full layout uses.
	 */
	@Override
	public void onQuickWtjyOK(boolean showFxtsToast)
	{
		if(!mbLockJy)
		{
			OnGgWtjy("");
		}
		else
		{
			ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
		}
		super.onQuickWtjyOK(showFxtsToast);
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		// Reads the direction, the code (from "zqdm", or "ZQCODE" when that is missing or empty)
		// and the quick-mode flag, which defaults to false.
		super.setBundleData(data);
		if( data != null )
		{
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");
			if( mstrZqdm == null || mstrZqdm.isEmpty() )
			{
				mstrZqdm = data.getString("ZQCODE");
			}
			mQuickJwFlag = data.getBoolean("sdjy",false);
		}
	}
	
	/**
	 * Info type 1 returns the current code; every other type is answered by the base class.
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		switch( nInfoType )
		{
			case 1:
			{
				return mstrZqdm;
			}
			default:
			{
				return super.GetJavaViewInfo(nInfoType);
			}
		}
	}
	
	/**
	 * Prices from the quote panel fill the price box only in limit mode, so a market order keeps
	 * its fixed price text.
	 */
	@Override
	protected void SetFromXxpkPrice(String price)
	{
		// 行情里返回的
		if( mEditWtJg != null && price != null && (price.length() > 0) )
		{
			if( mWtTdxBjfs != null && (mWtTdxBjfs.mBjfsNo != 1) )
			{
				mEditWtJg.setText(price);
			}
		}

		super.SetFromXxpkPrice(price);
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)//所有的返回回调消息处理中转站
	{
		// 处理1124消息返回的信息：证券名称、可用资金和价格信息
		if (strType.equals("zqxx_1124"))
		{
			// Only the first row of the 1124 reply is read; field 141 is the name shown in
			// mTextGpmc.
			theJIXComm.MoveToFirst();
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			if (mTextGpmc != null)
			{
				mTextGpmc.setText(mstrZqmc);
			}

			//可用资金
			String strKyzj = theJIXComm.GetItemValueFromID(350);
			// If field 350 is empty or parses below 0.0001, the funds come from field 301 instead.
			if (strKyzj == null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj) < 0.0001f)
			{
				strKyzj = theJIXComm.GetItemValueFromID(301);
			}
			// The funds value is stored in mKqzj and mKyzj, the lower and upper bounds in
			// the margin check above.
			mKqzj = strKyzj;
			mKyzj = strKyzj;
			if (mTxtKy != null)
			{
				mTxtKy.setText(strKyzj);
			}

			String strWtjg = theJIXComm.GetItemValueFromID(145);
			if ((strWtjg == null) || (strWtjg.length() == 0))
			{
				strWtjg = "0.0000";
			}
			try
			{
				// The current price defaults to "0.0000" when field 145 is empty, non-numeric or
				// below 0.0001; the same value is written to the price box and kept in strNowP for
				// ResetJyData.
				strNowP = Float.parseFloat(strWtjg) < 0.0001f ? "0.0000" : strWtjg;
			}
			catch (Exception e)
			{
				strNowP = "0.0000";
			}

			if (mEditWtJg != null)
			{
				mEditWtJg.setText(strNowP);
			}

			String buyBdjg = theJIXComm.GetItemValueFromID(226);
			String sellBdjg = theJIXComm.GetItemValueFromID(227);

			if( mbIsBuy == 0 )
			{
				mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(buyBdjg);
			}
			else
			{
				mZxbdjg = tdxTransfersDataTypeUtil.GetParseFloat(sellBdjg);
			}

			// With no usable step from the reply, the step is chosen from the price. Example: a
			// price of 0.85 gives 4 decimals and a step of 0.0001, while 12.30 gives 2 decimals
			// and 0.01.
			if( mZxbdjg < 0.0001f )	//表示最小变动价位没有取到对应的值或者是0
			{
				mLockZxbdjw = false;
				mZxbdjg = 0.01f;
				if( tdxTransfersDataTypeUtil.GetParseFloat(strWtjg) < 1f )
				{
					mEditWtJg.SetFloatWs(4);
					mZxbdjg = 0.0001f;
					if( mEditWtJg != null )
					{
						mEditWtJg.SetAdjustButtonData(String.format("%.4f", mZxbdjg));
					}
				}
				else
				{
					mEditWtJg.SetFloatWs(2);
					if( mEditWtJg != null )
					{
						mEditWtJg.SetAdjustButtonData("" + String.format("%.2f", mZxbdjg));
					}
				}
			}
			else//使用获取的最小变动价格
			{
				// A step taken from the reply sets the editor's decimal count through calcXsNum
				// and its step size. Example: 0.005 becomes the step text "0.005".
				mLockZxbdjw = true;
				mEditWtJg.SetFloatWs(calcXsNum("" + mZxbdjg));
				mEditWtJg.SetFloatStep(mZxbdjg);
				if( mEditWtJg != null )
				{
					mEditWtJg.SetAdjustButtonData("" + mZxbdjg);
				}
			}

			// The lot size from field 187, defaulting to "100", becomes the quantity step and
			// mXsdw.
			String msgs = theJIXComm.GetItemValueFromID(187);
			if ((msgs == null) || (msgs.isEmpty()))
			{
				msgs = "100";
			}
			mEditAWtSl.SetAdjustButtonData(msgs);
			mstrMsgs = msgs;
			try
			{
				mXsdw = (int) Float.parseFloat(mstrMsgs);
				if (mEditAWtSl != null)
				{
					mEditAWtSl.SetIntStep(mXsdw);
				}
			}
			catch (Exception e)
			{
			}

			// Only a sell asks for holdings, so in buy mode the buyable text is not filled by this
			// handler.
			if (mbIsBuy == 1)  //卖出时请求1114股份查询
			{
				mJyAUWtView2Ctroller.ReqJsCx(1114,"gfcx_1114",null,1);
			}
		}
		else if (strType.contains("gfcx_1114"))
		{
			//处理卖出情况下的可卖数量
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();

			// Rows are numbered from 1 to GetTotalReturn. Only rows whose field 125 equals 67 are
			// checked, and the first row whose field 140 matches mstrZqdm supplies the quantity
			// from field 201 and ends the loop.
			for(int i=1;i<=nNum;++i)
			{
				theJIXComm.MoveToLine(i);
				String szDm = theJIXComm.GetItemValueFromID(140);
				String szSl = theJIXComm.GetItemValueFromID(201);
				theJIXComm.GetItemValueFromID(123);
				int nZhlb = theJIXComm.GetItemLongValueFromID(125);
				if(nZhlb == 67)
				{
					if (mstrZqdm.equals(szDm))
					{
						if ((szSl == null) || szSl.length() == 0)
						{
							szSl = "0";
						}
						mTxtKm.setText(szSl + " 股");
						mZdkmsl = szSl;
						break;
					}
					else
					{
						// A non-matching row shows "0 股" in sell mode; a later matching row
						// overwrites it, but mZdkmsl is written only on a match.
						if(mbIsBuy == 1)	//卖出的情况下填0
						{
							mTxtKm.setText("0 股");
						}
					}
				}
			}
		}	
		else if (strType.equals("gpwt_202"))
		{
			theJIXComm.MoveToFirst();
			String strRetInfo = theJIXComm.GetItemValueFromID(149); // 返回信息
			// An empty field 149 is treated as success and reports the number in field 146;
			// otherwise field 149's text is shown as is.
			if(strRetInfo.length() == 0)
			{
				String strWtbh = theJIXComm.GetItemValueFromID(146); // 委托合同

				if(mQuickJwFlag)
				{
					showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh,true);
				}
				else
				{
					if( mWtxdPrompt != null && !mWtxdPrompt.isEmpty() )
						tdxMessageBox("您的申请已提交，合同号是:" + strWtbh + "\r\n" + mWtxdPrompt);
					else
						tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
				}
			}
			else
			{
				if(mQuickJwFlag)
				{
					showQuickJySubmitFeekBackDialog(strRetInfo,true);
				}
				else
				{
					if( mWtxdPrompt != null && !mWtxdPrompt.isEmpty() )
						tdxMessageBox(strRetInfo + "\r\n" + mWtxdPrompt);
					else
						tdxMessageBox(strRetInfo);
				}
			}

			// When GPWTCLEANDATA is 1, CleanViewData also clears mstrZqdm, so the following
			// AfterWtJy sends no new 1124 request.
			if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA",0) == 1)
			{
				CleanViewData();
			}
			
			AfterWtJy();
			
		}
		// This check runs after the other branches, for any message type, and it is the only place
		// that releases the lock and closes the progress dialog.
		if (strType.equals("FLAG_RECEWT")) //解除防止重复提交机制
		{
			mbLockJy = false;
			DismissJywtDialog();
		}

		return super.SetViewInfo(strType, theJIXComm);
	}
	
	/**
	 * Shows the submit result text in the quick feedback dialog or in a plain message box,
	 * depending on mode, before the base class handles it.
	 */
	@Override
	public void BtnWtSubmitBack(String szSendMark,String szResult)
	{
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
	
	//#########################################################################
	//############ 内部函数
	//#########################################################################
	public void AfterWtJy()
	{
		// Clears the controls but keeps mstrZqdm, so the 1124 request refreshes name, funds, price
		// and step for the same code after an order.
		CleanCtrl();

		if (mJyAUWtView2Ctroller != null)
		{
			if ( (mstrZqdm != null) && (mstrZqdm.length() > 0) )
			{
				//发送1124
				mJyAUWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0,mTdxMmbz,"AU");
			}
		}
	}
	/**
	 * Unlike CleanCtrl, this also empties the code view and resets the code, name, price, lot text
	 * and sellable quantity, so the screen holds no current code afterwards.
	 */
	@Override
	public void CleanViewData()
	{
		if (mEditWtJg != null)
		{
			mEditWtJg.setText("");
		}
		if (mEditAWtSl != null)
		{
			mEditAWtSl.setText("");
		}
		if (mEditGpdm != null)
		{
			mEditGpdm.setText("");
		}
		if(mTextGpmc != null){
			mTextGpmc.setText("");
		}
		if(mTxtKm != null){
			mTxtKm.setText("");
		}
		if(mTxtKy != null){
			mTxtKy.setText("");
		}
		if( mJyWtGgInfo2 != null )
		{
			mJyWtGgInfo2.CleanCont();
		}
		mstrZqdm = "";
		mstrZqmc = "";
		strNowP = "";
		mstrMsgs = "";
		mZdkmsl = "";
		
		super.CleanViewData();
	}
	
	public void InitCtrlInfo()
	{
		// Sets the hints, the OK caption and the available-quantity label for the direction;
		// controls that do not exist in the quick layout are skipped.
		if (mbIsBuy == 0)
		{
			if (mEditWtJg != null)
			{
				mEditWtJg.setHint("买入价");
			}
			if (mEditAWtSl != null)
			{
				mEditAWtSl.setHint("买入量");
			}
			if (mBtnOkBig != null)
			{
				mBtnOkBig.setText("买入");
			}
			if (mLabelKm != null)
			{
				mLabelKm.setText("可买");
			}
			
		}
		else
		{
			if (mEditWtJg != null)
			{
				mEditWtJg.setHint("卖出价");
			}
			if (mEditAWtSl != null)
			{
				mEditAWtSl.setHint("卖出量");
			}
			if (mBtnOkBig != null)
			{
				mBtnOkBig.setText("卖出");
			}
			if (mLabelKm != null)
			{
				mLabelKm.setText("可卖");
			}
		}
	}
	/**
	 * Sends the order only when unlocked; if locked it does nothing. Market mode replaces the
	 * price with "1.00". The lock is set before the request, so a second call cannot send again
	 * until "FLAG_RECEWT" arrives.
	 */
	@Override
	public void OnGgWtjy(String zjmm)
	{		
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
	
		if (!mbLockJy)
		{
			if (mWtTdxBjfs.mBjfsNo == 1)//市价委托时价格填1.00
			{
				szWtjg = "1.00";
			}
			
			//显示委托动画
			ShowJyWtDialog();
			mbLockJy = true;
			JSONObject jsonObject = new JSONObject();
			try
			{
				// Key "100" with value "AU" is passed as the extra JSON argument of ReqGpwt202; a
				// JSONException leaves the lock set with no request sent.
				jsonObject.put("100", "AU");//标识该界面
				mJyAUWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo,"",jsonObject.toString());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

		}	
	}
	
	
	/**
	 * Shows the progress dialog if it is not already visible, and always posts message 16 to
	 * mJywtHandler 30 seconds later.
	 */
	private void ShowJyWtDialog()
	{
		if (mTdxJywtDialog != null && !mTdxJywtDialog.isShowing())
		{
			mTdxJywtDialog.show();
		}
		// 防止卡死
		mJywtHandler.sendEmptyMessageDelayed(16, 30000);
	}
	
	/**
	 * Checks the form and builds the first confirmation box; nothing is sent here. A price is
	 * needed unless the quote mode is 1, it must parse to at least 0.0001, and the quantity must
	 * parse as a positive int.
	 */
	private void ClickEnter()
	{
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		// The comparison limit is the text of the available-quantity view, treated as "0" when
		// empty.
		String szZdkm = mTxtKm.getText().toString().trim();
		if ((szZdkm == null) || (szZdkm.length() == 0))
		{
			szZdkm = "0";
		}
		
		if( szWtjg.length() == 0 && mWtTdxBjfs.mBjfsNo != 1 )
		{
			ToastTs("请输入委托价格");
			return;
		}
		if( szWtsl.length() == 0 )
		{
			ToastTs("请输入委托数量");
			return;
		}
		
		//检测下单价格
		try
		{
			if(mWtTdxBjfs.mBjfsNo != 1)
			{
				if( Double.parseDouble(szWtjg) < 0.0001 )
				{
					tdxMessageBox("输入的交易价格无效");
					return;
				}
			}
		} catch (Exception e)
		{
			tdxMessageBox("输入的交易价格无效");
			e.printStackTrace();
			return;
		}
		
		//检测下单数量
		try
		{
			// Integer.parseInt rejects decimals, so "100.5" gives the invalid-quantity box, and so
			// does 0.
			if( Integer.parseInt(szWtsl) <= 0)
			{
				tdxMessageBox("输入的数量无效");
				return;
			}
		} catch (Exception e)
		{
			tdxMessageBox("输入的数量无效");
			e.printStackTrace();
			return;
		}
		String szQrTs = "";
		try {
			// A quantity above the shown maximum does not block the order; it only adds a warning
			// line. A NumberFormatException leaves the warning empty.
			if (mbIsBuy == 0)
			{
				if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl))
				{
					szQrTs = "买入数量大于最大可买，交易可能不成功" + ".\r\n";	
				}
			}
			else
			{
				if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl))
				{
					szQrTs = "卖出数量大于最大可卖，交易可能不成功" + ".\r\n";
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		String szMmfx = "";
		if( mbIsBuy == 0 )
		{
			szMmfx = "买入";
		}
		else
		{
			szMmfx = "卖出";
		}

		String szJldw = "股";
		
		String szCont = "";
		
		//市价
		if( mWtTdxBjfs.mBjfsNo == 1 )
		{
			// Market mode leaves out the price line because the fixed 1.00 is sent instead.
			szCont = "操作类别:" + "\r" + "\r" + szMmfx + "\r\n\r\n证券代码:" + "\r" + "\r" + mstrZqdm
					+ "\r\n\r\n委托数量:" + "\r" + "\r" + szWtsl + szJldw 
					+ "\r\n\r\n盘  别:" + "\r" + "\r" + mWtTdxBjfs.mstrBjfsDes  + "\r\n\r\n" + szQrTs;
		}
		else
		{
			szCont = "操作类别:" + "\r" + "\r" + szMmfx + "\r\n\r\n证券代码:" + "\r" + "\r" + mstrZqdm
					+ "\r\n\r\n委托价格:" + "\r" + "\r" + szWtjg + "\r\n\r\n委托数量:" + "\r" + "\r" + szWtsl + szJldw 
					+ "\r\n\r\n盘  别:" + "\r" + "\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
		}
		// Dialog id 0x2002 connects this box to onNotify, which submits when the user confirms it.
		tdxMessageBox(0x00002002, "请确认以下信息", szCont, "确认", "取消");	
	}
	
	/**
	 * Applies the new code here first and then lets the base class handle the same call with its
	 * margin flag.
	 */
	@Override
	protected void SetCodeInfo( String szCode,int nRzrqFlag,int nSetCode )
	{
		SetCodeInfo(szCode,nSetCode);
		
		super.SetCodeInfo(szCode,nRzrqFlag,nSetCode);
	}
	
	/**
	 * A null code is ignored. Otherwise the controls are cleared, the code is stored and shown,
	 * the quote mode returns to the default, the price editor is reconfigured and a new 1124
	 * request is sent.
	 */
	public void SetCodeInfo( String szCode,int nSetCode )
	{
		if( szCode != null )
		{
			CleanCtrl();
			
			mLockZxbdjw = false;	//切换代码之后，重置变动价位锁，让其重新获取
			
			mstrZqdm = szCode;
						
			if( mEditGpdm != null )
			{
				mEditGpdm.setText(mstrZqdm);
			}	
			
			//每次代码切换以后报价方式重置为默认报价方式
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

			ResetJyData();
			
			//发送请求
			if (mJyAUWtView2Ctroller != null)
			{
				if ( (mstrZqdm != null) && !mstrZqdm.isEmpty() )
				{
					//发送1124
					mJyAUWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0,mTdxMmbz,"AU");
				}
			}
		}
	}

	public void ResetJyData()
	{
		if( mWtTdxBjfs == null )
		{
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}
		
		if( mCommBjfs != null )
		{
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		}
		

		// 根据报价方式重置委托参数
		if( mWtTdxBjfs.mBjfsNo == 1 )
		{
			//市价交易
			if( mbIsBuy == 0 )
			{
				mTdxMmbz = 0;
			}
			else
			{
				mTdxMmbz = 1;
			}
			
			// In market mode the price box shows SJWT with no hint, hides the tdx keyboard if it
			// is open and is passed false for both enable and prohibit-edit.
			if( mEditWtJg != null )
			{
				mEditWtJg.setText(SJWT);
				mEditWtJg.setHint("");
				
				if( tdxAppFuncs.getInstance().GetTdxKeyBoard() != null )
				{
					if( tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow() )
					{
						tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
					}
				}
				
				mEditWtJg.SetEnableCtrl(false);
				mEditWtJg.SetProhibitEdit(false);
				if( !mQuickJwFlag )
				{
					mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
				}
			}
		}
		else //限价交易
		{
			if( mbIsBuy == 0 )
			{
				mTdxMmbz = 0;
			}
			else
			{
				mTdxMmbz = 1;
			}
			
			if( mEditWtJg != null )
			{
				// In limit mode the price box shows the last price from the 1124 reply (strNowP),
				// gets a direction hint and is passed true for both enable and prohibit-edit.
				mEditWtJg.setText(strNowP);
				if (mbIsBuy == 0)
					mEditWtJg.setHint("买入价");
				else
					mEditWtJg.setHint("卖出价");
				
				mEditWtJg.SetEditDefaultBackground();
				mEditWtJg.SetEnableCtrl(true);
				mEditWtJg.SetProhibitEdit(true);
				if( !mQuickJwFlag )
				{
					mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
				}
			}
		}
	}

	/**
	 * A null mode keeps the current one. After the reset, a buy with a code, a controller and a
	 * price editor also asks ReqJskms110 for the buyable amount; a sell stops after the reset.
	 */
	@Override
	public void SetTdxBjfs( tdxBjfsMan.tdxBjfs tdxBjfs1 )
	{
		if( tdxBjfs1 != null )
		{
			mWtTdxBjfs = tdxBjfs1;
		}
		
		ResetJyData();
		
		//切换市价到限价的时候，要带上当前的价格
		if ((mstrZqdm == null) || (mstrZqdm.isEmpty()))
		{
			return;
		}
		if( mJyAUWtView2Ctroller == null )
		{
			return;
		}
		if( mEditWtJg == null )
		{
			return;
		}
		if( mbIsBuy == 0 )
		{
			String szNow = mEditWtJg.getText().toString().trim();
			// The price is "1.00" in market mode; in limit mode an empty price, or one below
			// 0.0001, ends the method without a request.
			if( mWtTdxBjfs.mBjfsNo == 1 )
			{
				//市价交易不需要输入价格的方式
				szNow = "1.00";
			}
			else
			{
				if(  szNow == null || szNow.isEmpty() )
				{
					return;
				}
				if( tdxTransfersDataTypeUtil.GetParseFloat(szNow) < 0.0001  )
				{	
					return;
				}
			}
			
			mJyAUWtView2Ctroller.ReqJskms110(mstrZqdm, mKyzj, szNow, mTdxMmbz, mWtTdxBjfs.mBjfsNo,0);
		}
	}
	
	/**
	 * Clears the editors, the depth info, the shareholder box and the shown texts, but leaves the
	 * stored code and cached values, so the caller can send a new request for the same code.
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
		if (mCommGddm != null)
		{
			mCommGddm.setText("");
		}
		if(mTxtKm != null){
			mTxtKm.setText("");
		}
		if(mTxtKy != null){
			mTxtKy.setText("");
		}
		if (mTextGpmc != null)
		{
			mTextGpmc.setText("");
		}

		return;
	}
	
}
