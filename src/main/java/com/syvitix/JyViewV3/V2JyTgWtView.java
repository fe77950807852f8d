/*
 * Builds and drives an order-entry screen for one stock, on the buy or the sell side, in either a
 * full layout or a compact quick layout. InitView builds the layout according to mQuickJwFlag and
 * the buy/sell flag. Setting a code triggers a chain of requests through the controller, whose
 * replies arrive in SetViewInfo and fill in the name, price, price step, lot size, available funds
 * and sellable quantity. Submitting validates the input in ClickEnter, asks for confirmation
 * through numbered dialogs answered in onNotify, and then OnGgWtjy sends the order. While an order
 * is outstanding, mbLockJy blocks further orders until the reply flag clears it.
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

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 台股委托下单界面(普通与闪电两种模式)
 */
public class V2JyTgWtView extends V2JyWtBaseView2
{
	/**
	 * Dialog id for the margin-overdraft prompt shown by onNotify; confirming that prompt sends
	 * the order through OnGgWtjy.
	 */
	private static final int ENTER_BTN_OK_ED = 0x00000111;// 确认后直接下单的对话框
	private static final int QUERY_HQ_GPDMINFO = 0x00000001;
	private final String TOAST_GPDM = "请输入代码"; // 提示代码
	/**
	 * These ids are set on the price, quantity and code widgets. onNotify parses the id string
	 * that an edit sends back and compares it with them.
	 */
	private final int ID_EDITWTJG = 10; // 委托价格
	private final int V2JYVIEW_EDITWTSL = 11; // 委托数量
	private final int ID_EDITWTDM = 14;// 代码名称

	// 买卖方向
	private int mbIsBuy = 0; // 0:买入 1:卖出
	// 默认申报方式
	private int mTdxMmbz = 0;
	/**
	 * Current quote method. When its mBjfsNo is 1, the price box is disabled and a fixed "1.00" is
	 * sent in place of a typed price.
	 */
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;// 当前所选的申报方式
	private String mstrZqdm = ""; // 证券代码
	private String mstrZqmc = ""; // 证券名称
	/**
	 * Set just before each order is sent and cleared only when SetViewInfo receives "FLAG_RECEWT".
	 * While it is set, every entry point refuses to send another order.
	 */
	private boolean mbLockJy = false;// 是否锁定交易(防止连续交易的)
	private int mMrsl = 100;
	/**
	 * Market code passed with quote requests: -2 by default, -3 when InitView finds an SSGG login.
	 */
	private int mSetCode = -2; // 市场代码
	private String mstrMsgs = "";
	/**
	 * Maximum quantity. On the buy side it is computed from funds and price in onNotify; on the
	 * sell side it is taken from the holdings reply. The full, half, third and quarter position
	 * keys read it.
	 */
	private String mZdkmsl = ""; // 最大可买数量
	/**
	 * Last price from the zqxx_1124 reply, normalised to "0.0000" when missing or not positive.
	 * ResetJyData restores it into the price box.
	 */
	private String strNowP = ""; // 当前价格

	// 控件区
	private View mLayout = null;
	private tdxZdyTextView mTextGpmc = null; // 股票名称
	private tdxZdyTextView mEditGpdm; // 股票代码
	private tdxAdjustEdit mEditWtJg = null; // 委托价格
	private tdxAdjustEdit mEditAWtSl = null; // 委托数量

	private tdxZdyTextView mCommBjfs = null; // 报价方式
	private tdxZdyTextView mTxtKy = null; // 可用资金
	private tdxZdyTextView mTxtKm = null; // 可买/可卖数量

	private tdxZdyTextView mLabelKm = null;
	private tdxZdyTextView mLabelKy = null;
	private tdxJywtGgInfo2 mJyWtGgInfo2 = null; // 买卖盘信息, 以三列方式显示
	private V2JyTgWtViewCtroller mJyTgWtView2Ctroller;
	private String mQzQrFlag = ""; // 权证确认标志
	private boolean mQuickJwFlag = false;  //是否是闪电交易

	/**
	 * Lot size taken from the zqxx_1124 reply (default 100). The position keys round quantities
	 * down to a multiple of it.
	 */
	private int mXsdw = 100; //最小交易单位

	private V2JyGgWtView2.tdxGgQuickExitListener mtdxGgQuickExitListener = null; // 闪电委托离开时清理

	/**
	 * zqxx_1124 sets both this field and mKqzj to the same funds string. The buy-side quantity
	 * estimate divides by mKqzj, and the margin check compares against both.
	 */
	private String mKyzj = "";    //可用资金
	private String mKqzj = "";    //可取资金
	private tdxV2JyUserInfo theV2JyUserInfo = null;

	/**
	 * Read from the ZZED_HKJYMR trade setting. When it is 0, buys on a margin-type account get an
	 * extra warning and a possible overdraft prompt.
	 */
	private int isNotUseZZED_HKJYMR  = 0;//为0时信用账户买入需提示孖展额度
	private String SJWT = "";// 报价方式为1时委托价格框显示的值
	private String mWtxdPrompt = "";// 委托下单时候的提示语
	private int mAoBjfsFlag = 0; //是否启用AOBJFS功能

	private tdxScinfo2 mScInfo2; //静态数据，主要用来保存此时此刻的静态数据

	/**
	 * The constructor picks the default quote method only when none is set yet, so mWtTdxBjfs is
	 * non-null before InitView and ResetJyData read its fields.
	 */
	public V2JyTgWtView(Context context)
	{
		super(context);
		SetJyViewV3Ctroller("V2JyTgWtViewCtroller");
		mScInfo2 = new tdxScinfo2();
		theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

		if(mWtTdxBjfs==null)
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		mbV2JyTgWtView2Flag = true;
	}

	@Override
	public View InitView(Handler theHandler, Context context)
	{
		// Side margins are zeroed before super.InitView builds the base layout; the left panel's
		// layout params reuse these same values further down.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		//融资融券额度
		isNotUseZZED_HKJYMR = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZZED_HKJYMR", 0);
		mWtxdPrompt = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGWTXD_PROMPT", "");

		mAoBjfsFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "AOBJFS", 0);

		//根据登录类型设置市场代码
        if(tdxAppFuncs.getInstance().IsSSGGLogin())
			mSetCode = -3;

		// The view type, when it is one of the two stock views, overrides any side flag from
		// setBundleData. It also picks the flag string that is later passed to ShowViewDialog and
		// setFuncAndName.
		if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_TGBUY) // 台股买入
		{
			mbIsBuy = 0;
			mQzQrFlag = "TM_TGMR";
		}
		else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_TGSELL) // 台股卖出
		{
			mbIsBuy = 1;
			mQzQrFlag = "TM_TGMC";
		}

		int nLabelTxtColor = Color.rgb(80, 80, 80);
		int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
		RelativeLayout layout = (RelativeLayout) super.InitView(theHandler, context);

		// The cast only happens when the base controller has this type. SetViewInfo and OnGgWtjy
		// then call the field without a null check, so they rely on this cast having succeeded.
		if (mV2JyViewCtroller instanceof V2JyTgWtViewCtroller)
			mJyTgWtView2Ctroller = (V2JyTgWtViewCtroller) mV2JyViewCtroller;
        mHandler = theHandler;

		float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);

		{
			LinearLayout layoutLeft = new LinearLayout(context);
			layoutLeft.setWeightSum(8);
			layoutLeft.setOrientation(LinearLayout.VERTICAL);

			// The left column is handed to the base class as its scroll view. It is given 8 weight
			// units but holds fixed-height children.
			mJyScrollView = layoutLeft;

			int WtViewHeight = GetLayoutheight();
			int nTopMargin = (int) (JD_MARGIN_B * 0.75);
			// Half the view height, minus seven row gaps and the top margin, is shared among six
			// rows. For example, height 1000, gap 10 and top margin 20 give (500-70-20)/6 = 68.
			int nCtrlHeight = (int)((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6);

			if (mCwViewFlag == 1)
			{
				// The extra row added by InitCwView changes the formula to eight gaps and seven
				// rows: with the same numbers, (500-80-20)/7 = 57.
				nCtrlHeight = (int)((WtViewHeight * 0.5 - nTopMargin * 8 - JD_MARGIN_T) / 7);
			}

			int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

			//闪电下单
			if (mQuickJwFlag)
			{
				// In quick mode each of the two side-by-side boxes is half the screen width minus
				// two margins. With a margin on both sides of each box, the pair spans exactly the
				// full width.
				int nCtrlWeiht = tdxAppFuncs.getInstance().GetWidth()/2-nHMargin*2;
				//每个格子的高度
				int CtrlHeight = (int)(45 * tdxAppFuncs.getInstance().GetVRate());
				LinearLayout.LayoutParams LP_childlayout = new
						LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
				LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
                mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
                mEditWtJg.setId(ID_EDITWTJG);
				mEditWtJg.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
                mEditWtJg.SetTdxType(3);
                mEditWtJg.setHint("价格");
				mEditWtJg.SetCurShowKeyBoardType(2);
				// Only the quick-mode price box opens its keyboard at once. The enter key is
				// labelled with the buy or sell text run through ConvertJT2FT, so pressing it
				// reaches ProcessKeyBoardEnter.
				mEditWtJg.ShowKeyBoard(true);
                mEditWtJg.SetAdjustType(2);
                mEditWtJg.setGravity(Gravity.CENTER);
				if (mbIsBuy==0) {
					mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
					mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
					mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
					mEditWtJg.SetCurShowKeyBoardEnterChar(
							tdxAppFuncs.getInstance().ConvertJT2FT("台股\n买入"));
				}else{
					mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
					mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
					mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
					mEditWtJg.SetCurShowKeyBoardEnterChar(
							tdxAppFuncs.getInstance().ConvertJT2FT("台股\n卖出"));
				}
                mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
                mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
                mEditWtJg.SetUseGgMode(false);
                // A price step of 0.001 and a quantity step of 100 are placeholders. SetViewInfo
                // replaces both with the tick size and lot size from the zqxx_1124 reply.
                mEditWtJg.SetAdjustButtonData("0.001");
				mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

				mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
				mEditAWtSl.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
                mEditAWtSl.SetTdxType(3);
                mEditAWtSl.SetAdjustType(1);
                mEditAWtSl.SetCurShowKeyBoardType(3);
                mEditAWtSl.setGravity(Gravity.CENTER);
                mEditAWtSl.setHint("数量");
                mEditAWtSl.setId(V2JYVIEW_EDITWTSL);

				if (mbIsBuy==0) {
					mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
					mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
					mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
					mEditAWtSl.SetCurShowKeyBoardEnterChar(
							tdxAppFuncs.getInstance().ConvertJT2FT("台股\n买入"));
				}else{
					mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
					mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
					mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
					mEditAWtSl.SetCurShowKeyBoardEnterChar(
							tdxAppFuncs.getInstance().ConvertJT2FT("台股\n卖出"));
				}
				mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
				mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
                mEditAWtSl.SetAdjustButtonData("100");
				mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

				int topLayoutBottom = (int) (8*tdxAppFuncs.getInstance().GetVRate()); //顶部的下方距离

				// The quick panel is two control rows, plus the top row's bottom padding, plus the
				// 20-unit strip that holds the close button.
				int nQuickJyViewHeight = CtrlHeight*2+topLayoutBottom+
						(int)(20*tdxAppFuncs.getInstance().GetVRate());

				LinearLayout layoutAll = new LinearLayout(context);
				layoutAll.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams LP_layoutWtAll = new
						LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nQuickJyViewHeight);
				LP_layoutWtAll.gravity = Gravity.BOTTOM;
				layoutAll.setLayoutParams(LP_layoutWtAll);
				//顶部下单部分
				LinearLayout layoutWtTop = new LinearLayout(context);
				layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
				// The price and quantity boxes share one LayoutParams instance, so both get the
				// same width, height and margins.
				layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
				layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight+topLayoutBottom);
				layoutWtTop.setLayoutParams(LP_layoutWtTop);
                layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
                layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);


				//底部下单文字信息
				LinearLayout layoutWtBottom = new LinearLayout(context);
				layoutWtBottom.setBackgroundColor(
						tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
				layoutWtBottom.setPadding(0, 0, 0, 0);
				layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, CtrlHeight);
				LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
				layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
				LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht,
						CtrlHeight);
				LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);

				LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);

				// 显示标签的控件设置
				LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs
						.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

				//***************可用与可买
				mLabelKy = new tdxZdyTextView(context);
				// Two colours are set on this label in a row; the later call, the fixed grey, is
				// the one that remains.
				mLabelKy.setTextColor(
						tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
				mLabelKy.setTextColor(nLabelTxtColor);
				mLabelKy.setText("可用");
				mLabelKy.setTextSize(tdxAppFuncs
						.getInstance().GetNormalSize() * 0.63F);
				mLabelKy.setLayoutParams(LP_Label);
				mLabelKy.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				LP_TxtKy.topMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
				LP_TxtKy.bottomMargin = (int) (2 * tdxAppFuncs.getInstance().GetVRate());

				mTxtKy = new tdxZdyTextView(context);
				mTxtKy.setTextAlign(257);
				mTxtKy.setLayoutParams(LP_TxtKy);
				mTxtKy.setText("");
				mTxtKy.setTextSize(tdxAppFuncs
						.getInstance().GetNormalSize() * 0.6F);
				mTxtKy.setTextColor(
						tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));

				LinearLayout LayoutKy = new LinearLayout(context);
				LayoutKy.setLayoutParams(LP_Layout);
				LayoutKy.addView(mLabelKy);
				LayoutKy.addView(mTxtKy);

				layoutWtBottom.addView(LayoutKy, LP_childGgInfolayout);



				// ***************可买与可卖
				mLabelKm = new tdxZdyTextView(context);
				mLabelKm.setTextColor(
						tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"));
				mLabelKm.setText("可买");
				mLabelKm.setTextSize(tdxAppFuncs.getInstance().
						GetNormalSize() * 0.63F);
				mLabelKm.setLayoutParams(LP_Label);
				mLabelKm.setPadding(0, 0, 0, 0);

				mTxtKm = new tdxZdyTextView(context);
				mTxtKm.setLayoutParams(LP_Txt);
				mTxtKm.setTextAlign(257);
				mTxtKm.setTextSize(tdxAppFuncs.getInstance().
						GetNormalSize() * 0.6F);

				mTxtKm.setTextColor(
						tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor"));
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

				// 退出按钮
				RelativeLayout lucencyLayout = new RelativeLayout(mContext);
				lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().
						GetResDrawable("quick_jy_dismiss"));
				// Closing the quick panel only notifies outside parties: first the registered exit
				// listener, then the OEM listener with a "QuickWtClose" message. This class itself
				// does not remove any view here.
				lucencyLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mtdxGgQuickExitListener != null)
							mtdxGgQuickExitListener.onQuickExit();

						if (mOemListener != null)
						{
							tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
							mOemListener
									.onOemNotify(theCallBackMsg.GetMsgObj());
						}
					}
				});
				lucencyLayout.setGravity(Gravity.RIGHT);
				RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams(
						(int) (45 * tdxAppFuncs.getInstance().GetHRate()),
						(int) (20 * tdxAppFuncs.getInstance().GetVRate()));
				Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Lp_lucencyLayout.rightMargin =
						(int) (10 * tdxAppFuncs.getInstance().GetHRate());

				RelativeLayout layoutWtDismiss = new RelativeLayout(context);
				layoutWtDismiss.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (20 * tdxAppFuncs.getInstance().
						GetVRate()));
				layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
				layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);

				// The children are added top to bottom: close strip, funds/quantity row, then the
				// edit row, so the inputs sit at the bottom of the bottom-aligned panel.
				layoutAll.addView(layoutWtDismiss);
				layoutAll.addView(layoutWtBottom);
				layoutAll.addView(layoutWtTop);


				layoutAll.setBackgroundColor(Color.TRANSPARENT);
				layout.setBackgroundColor(Color.TRANSPARENT);
				layout.addView(layoutAll);

				// InitCtrlInfo and ResetJyData null-check every widget, so they must run after the
				// widgets exist. Otherwise the hints, button text and price-box state would be
				// skipped.
				InitCtrlInfo();
				ResetJyData();
				// The first quote request is sent only when a code is already known, for example
				// from setBundleData. Its reply starts the SetViewInfo chain.
				if (mJyTgWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
					mJyTgWtView2Ctroller.ReqGghq102(mstrZqdm, "" + mSetCode);
			}
			else
			{
				// 每行
				LinearLayout layoutH = new LinearLayout(context);
				layoutH.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
				LP_BtnR.setMargins((int)(1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

				LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
				LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

				// 股票代码与名称区
				LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext); // Title：代码名称
				LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
				LP_GgInfo.setMargins(nHMargin, 0, nHMargin,	nTopMargin);
				mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
				mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

				LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.
						LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,
						1);
				// In the full layout the code is a display text rather than an input box. Tapping
				// the row opens ShowViewDialog for the current side to pick a stock.
				mEditGpdm = new tdxZdyTextView(mContext);
				mEditGpdm.setText(mstrZqdm);
				mEditGpdm.setTextAlign(257);
				mEditGpdm.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
				mEditGpdm.setId(ID_EDITWTDM);
				mEditGpdm.SetCommboxFlag(true);
				mEditGpdm.setTextSize(nTxtSize);
                mEditGpdm.setHint(TOAST_GPDM);
				mEditGpdm.setHintTextColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
				mEditGpdm.setTextColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));

				mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

				mTextGpmc = new tdxZdyTextView(mContext);
				mTextGpmc.setTextAlign(272);
				mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
				mTextGpmc.setTextSize(nTxtSize);
				mTextGpmc.setTextColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
				mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);

				mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ShowViewDialog(mbIsBuy,mQzQrFlag);

					}
				});
				mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
				mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().
						GetResDrawable("adjusteditbox"));
				layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);

				layoutLeft.addView(layoutH, LP_childlayout);

				// Title：报价方式
				tdxLabel LabelBjfs = new tdxLabel(context, this);
				LabelBjfs.SetLabelText("报价方式:");
				LabelBjfs.setLabelWidth(0);
				LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

				mCommBjfs = new tdxZdyTextView(context);
				mCommBjfs.setId(1);
				mCommBjfs.setTextSize(nTxtSize);
				mCommBjfs.setTextColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
				// The quote-method text relies on the constructor having set mWtTdxBjfs, since
				// this line reads its field without a null check.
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

				// Multiplying by zero makes this width 0, which the quantity label receives below.
				int nTextWidth = tdxAppFuncs.getInstance().GetLabelWidth() * 0;

				layoutH.addView(mCommBjfs, LP_BtnR);

				layoutH.setBackgroundColor(nBackColor);

				// Title：委托价格
				mEditWtJg = new tdxAdjustEdit(context, this, mHandler, 4);
                mEditWtJg.setId(ID_EDITWTJG);
				mEditWtJg.setTextSize(nTxtSize);
                mEditWtJg.SetTdxType(3);
                mEditWtJg.SetAdjustType(2);
				mEditWtJg.SetCurShowKeyBoardType(4);
                mEditWtJg.setGravity(Gravity.CENTER);
                mEditWtJg.SetEditTextColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
				mEditWtJg.SetAdjustButtonTxtColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
				mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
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


				// 买卖盘信息
				mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, 3, false);
				LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
						(tdxAppFuncs.getInstance().GetWidth() * 2) / 3,
						nCtrlHeight / 2);
				LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
				layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

				// Title：委托数量
				tdxLabel mLabelAWtsl = new tdxLabel(context, this);
				mLabelAWtsl.setLabelWidth(nTextWidth);

				mEditAWtSl = new tdxAdjustEdit(context, this, mHandler, 4);
				mEditAWtSl.setTextSize(nTxtSize);
                mEditAWtSl.SetTdxType(3);
                mEditAWtSl.SetAdjustType(1);
                mEditAWtSl.SetCurShowKeyBoardType(5);
                mEditAWtSl.SetEditTextColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
				mEditAWtSl.SetAdjustButtonTxtColor(
						tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
                mEditAWtSl.setGravity(Gravity.CENTER);
                mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
				mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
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


				tdxButton btnComm = new tdxButton(context);
				btnComm.SetResName("btn_commbox", "btn_commbox");
				btnComm.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
					}
				});
				RelativeLayout layoutSl = new RelativeLayout(context);
				int nBtnWidth = (int) (60 * tdxAppFuncs.getInstance().GetHRate());

				int nWtslWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - 90.0F * tdxAppFuncs
						.getInstance().GetHRate()) / 2;

				RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);

				RelativeLayout.LayoutParams LP_SL_C = new RelativeLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetWidth() - nWtslWidth - nBtnWidth
								- tdxAppFuncs.getInstance().GetMarginLeft() * 2, nCtrlHeight);
				RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);

				layoutSl.addView(btnComm, LP_SL_R);
				layoutSl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_shwtsl"));

				LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
				LP_btn.setMargins(nHMargin, 0, nHMargin, 0);

				mBtnOkBig = new tdxButton(mContext);
				// The big button applies the same lock check as the keyboard enter key before
				// starting validation in ClickEnter.
				mBtnOkBig.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (!mbLockJy)
						{
							ClickEnter();
						}
						else
							ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
					}
				});
				mBtnOkBig.setTextColor(Color.WHITE);
				mBtnOkBig.SetFakeBoldText(true);
				mBtnOkBig.setTextSize((float) (tdxAppFuncs.
						getInstance().GetNormalSize() * 0.8));
				// The sell side gets the pressed-style resource as its normal state, so the two
				// sides look different.
				if (mbIsBuy == 1)
					mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
				else
					mBtnOkBig.SetResName("textbutton", "textbutton");

				LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
						(tdxAppFuncs.getInstance().GetWidth() * 2) / 3 / 2, LinearLayout.LayoutParams.MATCH_PARENT);

				// 显示标签的控件设置
				LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (55 * tdxAppFuncs
						.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

				// ***************可用与可买
				mLabelKy = new tdxZdyTextView(context);
				mLabelKy.setTextColor(
						nLabelTxtColor);
				mLabelKy.setText("购买力");
				mLabelKy.setTextSize(
						tdxAppFuncs.getInstance().GetNormalSize() * 0.63F);
				mLabelKy.setLayoutParams(LP_Label);
				mLabelKy.setPadding(0, 0, 0, 0);

				mTxtKy = new tdxZdyTextView(context);
				mTxtKy.setLayoutParams(LP_Txt);
				mTxtKy.setTextColor(Color.rgb(64, 118, 184));
				mTxtKy.setTextSize(
						tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
				mTxtKy.setPadding(0, 0, 0, 0);

				LinearLayout LayoutKy = new LinearLayout(context);
				LayoutKy.setLayoutParams(LP_Layout);
				LayoutKy.addView(mLabelKy);
				LayoutKy.addView(mTxtKy);

				// ***************可买与可卖
				mLabelKm = new tdxZdyTextView(context);
				mLabelKm.setTextColor(
						nLabelTxtColor);
				mLabelKm.setText("可买");
				mLabelKm.setTextSize(
						tdxAppFuncs.getInstance().GetNormalSize() * 0.63F);
				mLabelKm.setLayoutParams(LP_Label);
				mLabelKm.setPadding(0, 0, 0, 0);

				mTxtKm = new tdxZdyTextView(context);
				mTxtKm.setLayoutParams(LP_Txt);
				mTxtKm.setTextColor(Color.rgb(64, 118, 184));
				mTxtKm.setTextSize(
						tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
				mTxtKm.setPadding(0, 0, 0, 0);

				LinearLayout LayoutKm = new LinearLayout(context);
				LayoutKm.setLayoutParams(LP_Layout);
				LayoutKm.addView(mLabelKm);
				LayoutKm.addView(mTxtKm);

				LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
				LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));
				LinearLayout LayoutSec = new LinearLayout(context);
				LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
				LayoutSec.setLayoutParams(LP_RowLayout);
				// The funds cell is added only on the buy side; when selling, only the sellable
				// quantity is shown.
				LayoutSec.addView(LayoutKm);
				if (mbIsBuy==0)
					LayoutSec.addView(LayoutKy);

				layoutLeft.addView(LayoutSec);

				// This row is the seventh control row that the alternate nCtrlHeight formula
				// reserved space for.
				if (mCwViewFlag == 1){
					layoutLeft.addView(InitCwView(nCtrlHeight));
				}

				layoutLeft.addView(mBtnOkBig, LP_btn);

				// The left column takes two thirds of the screen, and the order-book view from
				// InitXxpkView fills the rest of the top half.
				LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(
						(tdxAppFuncs.getInstance().GetWidth() * 2) / 3, LinearLayout.LayoutParams.MATCH_PARENT);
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
						LinearLayout.LayoutParams.MATCH_PARENT, (int)(WtViewHeight * 0.5));
				layoutWtTop.setLayoutParams(LP_layoutWtTop);
				layoutWtTop.addView(layoutLeft);//左边部分
				// 右边五档
				LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				LP_xxpk.rightMargin = (int)(10*tdxAppFuncs.getInstance().GetHRate()); //表格右方空出一格
				layoutWtTop.addView(InitXxpkView(), LP_xxpk);

				layoutAll.addView(layoutWtTop);

				//底部区域
				RelativeLayout layoutWtBottom = new RelativeLayout(context);
				LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

				// The function name must be set from the side flag before InitGuideView, which may
				// return null and then leaves the bottom half empty.
				setFuncAndName(mQzQrFlag);
				View theView = InitGuideView();
				if (theView != null)
				{
					LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					layoutWtBottom.addView(theView, LP_GuideView);
				}
					layoutAll.addView(layoutWtBottom);
				// Everything super.InitView placed in the root is discarded, and the root then
				// holds only this layout.
				layout.removeAllViews();
				layout.addView(layoutAll);
				layout.removeView(mLayoutBottom);

				InitCtrlInfo();
				ResetJyData();
				// mLayout is assigned only in the full layout; in quick mode it stays null.
				mLayout = layout;
				if (mJyTgWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
					mJyTgWtView2Ctroller.ReqGghq102(mstrZqdm, mSetCode + "");
			}
		}


		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam theParam, long nCtrlPtr)
	{
		switch (nMsgID)
		{
		// Param 0 is the dialog id and param 1 is the action; only 1 (confirm) acts.
		// Integer.valueOf throws on a non-numeric param, and that exception is not caught here.
		case HandleMessage.TDXMSG_DIALGO_CLICK: //系统对话框返回
			if(theParam!=null)
			{
				String szKeyResult = theParam.getParamByNo(0);
				int DialogId = Integer.valueOf(szKeyResult);
				int DoFlag = Integer.valueOf(theParam.getParamByNo(1));
				if(DoFlag==1)
				{
					switch (DialogId) {
						case ENTER_BTN_OK_ED:
							OnGgWtjy("");
							break;

						case 8194: // 委托确认框
							// The extra margin check applies only to buys on accounts whose
							// mstrGgRzrqType is 1 with the ZZED_HKJYMR setting at 0. Every other
							// confirmation sends the order at once.
							if(theV2JyUserInfo!=null&&theV2JyUserInfo.mstrGgRzrqType==1&&isNotUseZZED_HKJYMR == 0){
								//信用账号
								if(mbIsBuy==0) {
									try {
										//孖展额度提示
										if (mEditWtJg != null && mEditAWtSl != null) {
											String wtjg = mEditWtJg.getText().toString().trim();
											String wtsl = mEditAWtSl.getText().toString().trim();

											// With quote method 1 the price is taken as 1.00, so
											// the amount is just the quantity.
											if (mWtTdxBjfs.mBjfsNo == 1) {
												wtjg = "1.00";
											}

											// Example: price 10 and quantity 1000 give 10000. If
											// mKyzj is "12000" and mKqzj is empty (so 0), then 0 <
											// 10000 < 12000 and the overdraft prompt is shown
											// instead of sending.
											double jg = Double.parseDouble(wtjg);
											Float sl = Float.parseFloat(wtsl);
											// An empty or non-numeric funds string makes
											// parseFloat throw, which leads to the "price or
											// quantity abnormal" toast and no order.
											Float kyzj = Float.parseFloat(mKyzj);
											Float kqzj = 0f;
											if (mKqzj != null && mKqzj.length() > 0)
												kqzj = Float.parseFloat(mKqzj);
											if (sl * jg < kyzj && sl * jg > kqzj) {
												tdxMessageBox(ENTER_BTN_OK_ED,"提示", "现金余额不足,如想继续交易,可能使用孖展透支服务,并可能会因此而产生欠款及相关利息,是否继续", "确认", "取消");
												// This break leaves only the inner switch. The order
												// waits for the ENTER_BTN_OK_ED prompt to be
												// confirmed, which then calls OnGgWtjy.
												break;
											}
											OnGgWtjy("");
										} else {
											tdxAppFuncs.getInstance().ToastTs("界面元素异常!");
											// Returning here skips the base class's handling of
											// this dialog click.
											return 0;
										}
									} catch (Exception e) {
										tdxAppFuncs.getInstance().ToastTs("价格或数量异常!");
										break;
									}
								}else{
									OnGgWtjy("");
								}
							}else{
								OnGgWtjy("");
							}
							break;
						default:
							break;
                    }
				}
			}
			break;
        case HandleMessage.TDXMSG_JYWTGGINFOCLICK: //点击买卖盘
        {
            // In the full layout a click on the bid/ask info is ignored; only quick mode copies
            // the clicked price into the price box.
            if (mQuickJwFlag == false) {
                return 0;
            }
            String szQuickZtJg = theParam.getParamByNo(0);
            if (mEditWtJg != null) {
                mEditWtJg.setText(szQuickZtJg);
            }
        }
        break;
		case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED: //加减框数值变化
			if (theParam != null && mJyTgWtView2Ctroller != null) {
				String szID = theParam.getParamByNo(0);//控件id
				String szWtJg = theParam.getParamByNo(1);//价格
				// A missing id or an emptied box resets the shown maximum to "0" but leaves
				// mZdkmsl unchanged.
				if (szID == null || szWtJg == null || szID.length() == 0 || szWtJg.length() == 0) {
					if (mTxtKm != null)
						mTxtKm.setText("0");
					break;
				}
				int nID = -1;
				float fWtJg = 0;//加减完后的参数
				// A parse failure keeps nID at -1 and the price at 0, so the buy-side
				// recalculation below is skipped.
				try {
					nID = Integer.valueOf(szID);
					fWtJg = Float.parseFloat(szWtJg);
				} catch (Exception e) {
				}
				if (mbIsBuy == 0 && nID == ID_EDITWTJG && strNowP != null && mTxtKm != null) {
					if (0.0001f > fWtJg) {
						mTxtKm.setText("0");
						return super.onNotify(nMsgID, theParam, nCtrlPtr);
					}
					DecimalFormat decimalFormat = new DecimalFormat("#");//只保留整数部分
					// Maximum buy is funds divided by the typed price, truncated to an integer
					// with no lot rounding. For example, funds "10000" at price "3.3" give 3030.3,
					// shown as "3030".
					Double double1 = tdxTransfersDataTypeUtil.GetParseDouble(mKqzj) / tdxTransfersDataTypeUtil.GetParseDouble(szWtJg);
					mTxtKm.setText(decimalFormat.format(double1.intValue()));
					mZdkmsl = decimalFormat.format(double1.intValue());
				}
			}
			break;
		case HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK: //加减按钮步长数据
			if (theParam != null) {
				String szID = theParam.getParamByNo(0);//控件id
				String DialogId = theParam.getParamByNo(1);//数据

				int nID = -1;
				try {
					nID = Integer.valueOf(szID);
				} catch (Exception e) {
					break;
				}

				// The step reported by the adjust button is applied to the price box only once a
				// code has been chosen.
				if (nID == ID_EDITWTJG && (mstrZqdm != null && mstrZqdm.length() > 0) && mEditWtJg != null)
					mEditWtJg.SetAdjustButtonData(DialogId + "");

				break;
			}
			break;

		// Full position rounds the maximum down to whole lots. For example, 1550 with a lot size
		// of 100 gives 15 lots, so 1500. An empty or bad value counts as 0.
		case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE: //最大数量 满仓
		{
			String kmsl = "0";
			if (mZdkmsl != null && mZdkmsl.length() > 0)
				kmsl = mZdkmsl;
			double nKmsl = 0;
			try {
				nKmsl = Double.valueOf(kmsl);
			} catch (Exception e) {
			}

			int nKmslUnits = (int)(nKmsl/mXsdw);
			if (mEditAWtSl != null)
				mEditAWtSl.setText("" + (mXsdw*nKmslUnits));
		}
		break;
		case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE: //最大50%
		{
			String kmsl = "0";
			if (mZdkmsl != null && mZdkmsl.length() > 0)
				kmsl = mZdkmsl;

			try {
				double nKmsl = Double.valueOf(kmsl);
				if (mEditAWtSl != null){
					//需要对半分
					int topKmsl = (int)(Math.ceil(nKmsl/mXsdw/2)*mXsdw); // 看能否整除
					int bottomKmsl = (int)(Math.floor(nKmsl/mXsdw/2)*mXsdw); // 看能否整除
					if (topKmsl <= nKmsl)
						mEditAWtSl.setText(""+topKmsl);
					else
						mEditAWtSl.setText(""+bottomKmsl);
				}
			} catch (Exception e) {
				return super.onNotify(nMsgID, theParam, nCtrlPtr);
			}
		}
		break;
		case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE: //最大33.3%
		{
			String kmsl = "0";
			if (mZdkmsl != null && mZdkmsl.length() > 0)
				kmsl = mZdkmsl;

			try {
				double nKmsl = Double.valueOf(kmsl);
				if (mEditAWtSl != null){
					//需要分3份
					int topKmsl = (int)(Math.ceil(nKmsl/mXsdw/3)*mXsdw); // 看能否整除
					int bottomKmsl = (int)(Math.floor(nKmsl/mXsdw/3)*mXsdw); // 看能否整除
					if (topKmsl <= nKmsl)
						mEditAWtSl.setText(""+topKmsl);
					else
						mEditAWtSl.setText(""+bottomKmsl);
				}
			} catch (Exception e) {
				return super.onNotify(nMsgID, theParam, nCtrlPtr);
			}
		}
		break;
		case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: //最大25%
		{
			String kmsl = "0";
			if (mZdkmsl != null && mZdkmsl.length() > 0)
				kmsl = mZdkmsl;

			try {
				double nKmsl = Double.valueOf(kmsl);
				if (mEditAWtSl != null){
					//需要分4份
					int topKmsl = (int)(Math.ceil(nKmsl/mXsdw/4)*mXsdw); // 看能否整除
					int bottomKmsl = (int)(Math.floor(nKmsl/mXsdw/4)*mXsdw); // 看能否整除
					if (topKmsl <= nKmsl)
						mEditAWtSl.setText(""+topKmsl);
					else
						mEditAWtSl.setText(""+bottomKmsl);
				}
			} catch (Exception e) {
				return super.onNotify(nMsgID, theParam, nCtrlPtr);
			}
		}
		break;
		default:
			break;
		}
		// All cases that do not return early also pass the message on to the base class.
		return super.onNotify(nMsgID, theParam, nCtrlPtr);
	}

	/**
	 * This is the full-layout submit path; it goes through ClickEnter's validation and
	 * confirmation, and is blocked while an order is outstanding.
	 */
	private void OnKeyInput()
	{
		if (!mbLockJy)
		{
			ClickEnter();
		}
		else
			ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
	}

	/**
	 * 软键盘回车键响应, 普通模式直接提交, 闪电模式弹出确认框
	 */
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
        // Full layout: validate and confirm, then hide the keyboard. Quick layout: check only that
        // price and quantity are non-empty, then show the quick confirmation dialog with the
        // shareholder info and the side's colour.
        if (mQuickJwFlag == false)
        {
            OnKeyInput();
            // 隐藏键盘
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }
        else
        {
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo!=null)
            {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }

            String szWtjg = mEditWtJg.getText().toString().trim();
            String szWtsl = mEditAWtSl.getText().toString().trim();
            int nColor = 0;
            String szBtnDesc = "";
            if (szWtjg.length() == 0)
            {
                ToastTs("请输入委托价格");
            }
            else if (szWtsl.length() == 0)
            {
                ToastTs("请输入委托数量");
            }
            else
            {
                int nTxtColor = tdxColorSetV2.getInstance ().GetGGFlaTrdMsgBoxColor("TxtOkColor");

                if (mbIsBuy==0)
                {
                    nColor = tdxColorSetV2.getInstance ().GetGGFlaTrdMsgBoxColor("Buy");// 买入相关颜色
                    szBtnDesc = "台股买入";
                }
                else
                {
                    nColor = tdxColorSetV2.getInstance ().GetGGFlaTrdMsgBoxColor("Sell");// 卖出相关颜色
                    szBtnDesc = "台股卖出";
                }
                showQuickJySureDialog(szGdxx, mstrZqmc, szWtjg, mstrZqdm,
                        szWtsl, szBtnDesc, nColor);
            }
        }
	}

	@Override
	public void onQuickWtjyOK(boolean showFxtsToast)
	{
		// Confirming the quick dialog sends the order directly. Apart from the non-empty checks
		// made in ProcessKeyBoardEnter, it skips ClickEnter's validation and the 8194
		// confirmation.
		if (!mbLockJy)
		{
			OnGgWtjy("");
		}
		else
			ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");

		super.onQuickWtjyOK(showFxtsToast);
	}

	@Override
	public void setBundleData(Bundle theBundle)
	{
		super.setBundleData(theBundle);
		if (theBundle != null)
		{
			// The side, code and quick flag come from the bundle; an absent "mmflag" reads as 0
			// (buy). This must run before InitView, because InitView builds the layout according
			// to mQuickJwFlag.
			mbIsBuy = theBundle.getInt("mmflag");// 更新买卖标志
			mstrZqdm = theBundle.getString("zqdm"); // 重置证券代码
            if(mstrZqdm==null || mstrZqdm.isEmpty())
                mstrZqdm = theBundle.getString("ZQCODE"); // 重置证券代码
			mQuickJwFlag = theBundle.getBoolean("sdjy", false);

		}
	}

	/**
	 * 获取界面信息, 类型1为当前证券代码
	 * 
	 * @param nInfoType
	 * @return
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String strInfo = null;
		switch (nInfoType)
		{
		// Type 1 returns the current code, which may be "" after CleanViewData; every other type
		// is answered by the base class.
		case 1: // 获取当前证券代码
			strInfo = mstrZqdm;
			break;
		default:
			strInfo = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strInfo;
	}

    /**
     * 用买卖盘点击的价格设置委托价格
     */
    @Override
    protected void SetFromXxpkPrice(String price)
    {
        // A clicked quote price is ignored under quote method 1, so the fixed price-box state is
        // kept.
        if(mEditWtJg!=null && price!=null && price.length()>0 && mWtTdxBjfs!=null && mWtTdxBjfs.mBjfsNo != 1)
            mEditWtJg.setText(price);

        super.SetFromXxpkPrice(price);
    }

	@Override
	public int SetViewInfo(String strType, JIXCommon mCommHqMatch)
	{
		// The 102 quote reply fills in the name and then asks for security info with request 1124.
		// The reply to that arrives in the "zqxx_1124" branch, which completes setting up the
		// screen.
		if (strType.equals("sccx_102"))
		{

			mCommHqMatch.MoveToFirst();
			mstrZqmc = mCommHqMatch.GetItemValueFromID(141); //更新名称
			mCommHqMatch.GetItemLongValueFromID(100);
			String strNow = mCommHqMatch.GetItemValueFromID(949);
			String strClose = mCommHqMatch.GetItemValueFromID(946);

			if (mTextGpmc != null)
				mTextGpmc.setText(mstrZqmc);

			if (mEditGpdm != null)
				mEditGpdm.setText(mstrZqdm);

			// The controller is asked for the code's quote methods here.
			mJyTgWtView2Ctroller.SetListCurGGBjfs(mstrZqdm);
			if (!mQuickJwFlag)
			{
				// Only on SSGG logins is the chosen code and name reported back with market "-3".
				if(tdxAppFuncs.getInstance().IsSSGGLogin())
					SendCallBackMsg(mstrZqdm, mstrZqmc, "-3");

				SetCurPange(1);
				mJyWtGgInfo2.SetZf(strNow, strClose, 3);
				mJyWtGgInfo2.SetHl("");
			}
			mJyTgWtView2Ctroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "TW");
		}
		else if (strType.equals("zqxx_1124"))
		{
			mCommHqMatch.MoveToFirst();
			mstrZqmc = mCommHqMatch.GetItemValueFromID(141); //更新名称
			if(mTextGpmc!=null)  //设置显示的股票名
				mTextGpmc.setText(mstrZqmc);

			// Funds are read from item 350, falling back to item 301 when 350 is empty or below
			// 0.0001.
			String strKyzj = mCommHqMatch.GetItemValueFromID(350);
			if(strKyzj==null || strKyzj.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(strKyzj)<0.0001f)
				strKyzj = mCommHqMatch.GetItemValueFromID(301);
			mKqzj = strKyzj;
			mKyzj = strKyzj;
			if (mTxtKy != null) //更新可用
				mTxtKy.setText(strKyzj);

			// The last price becomes the default price unless quote method 1 is active. A missing,
			// non-positive or unparsable value becomes "0.0000".
			String strWtjg = mCommHqMatch.GetItemValueFromID(145); //返回当前价格 参数
			if(strWtjg==null || strWtjg.length()==0)
				strWtjg = "0.0000";
			try {
				if(Float.parseFloat(strWtjg) < 0.0001f)
					strWtjg = "0.0000";
				strNowP = strWtjg;
			}catch (Exception e){
				strNowP = "0.0000";
			}
			//设置委托价格
			if(mWtTdxBjfs!=null && mWtTdxBjfs.mBjfsNo != 1)
				mEditWtJg.setText(strNowP);

			// The reply's price step becomes both the float step and the adjust button's value.
			String zxBuyJw = mCommHqMatch.GetItemValueFromID(226); //价格步长
			mEditWtJg.SetFloatStep(tdxTransfersDataTypeUtil.GetParseFloat(zxBuyJw)); //设置加减按钮的值
			mEditWtJg.SetAdjustButtonData(zxBuyJw);

			// The lot size defaults to "100". A value like "1000.0" parses to 1000; on a parse
			// failure mXsdw keeps its previous value.
			String msgs = mCommHqMatch.GetItemValueFromID(187); //获取最小交易单位
			if(msgs==null || msgs.isEmpty())  //默认100
				msgs = "100";
			mEditAWtSl.SetAdjustButtonData(msgs);
			mstrMsgs = msgs;

			try
			{
				mXsdw = (int)Float.parseFloat(mstrMsgs);
				if (mEditAWtSl!=null)
					mEditAWtSl.SetIntStep(mXsdw);
			}catch (Exception e)
			{

			}

			// Only the sell side asks for holdings (request 1114), whose reply sets the sellable
			// quantity.
			if(mbIsBuy==1)
			{
				mJyTgWtView2Ctroller.ReqJsCx(1114, "gfcx_1114",null,1);
			}
		}
		else if(strType.contains("gfcx_1114"))
		{
			// Rows are visited from 1 to the row count. If no row matches the code, each
			// non-matching row sets the sell side's quantity to "0 股". An empty reply changes
			// nothing.
			int nNum = mCommHqMatch.GetTotalReturn();

			mCommHqMatch.MoveToFirst();
			for(int i = 1;i <= nNum;i++)
			{
				mCommHqMatch.MoveToLine(i);
				String szDm = mCommHqMatch.GetItemValueFromID(140); //获取代码
				String szSl = mCommHqMatch.GetItemValueFromID(201); //获取数量
				String szJg = mCommHqMatch.GetItemValueFromID(123); //获取价格
				// On the first row whose code equals the current code, its quantity (or "0" if
				// empty) becomes both the shown value and mZdkmsl, and the scan stops.
				if (mstrZqdm.equals(szDm))
				{
					if (szSl == null || szSl.length() == 0)
						szSl = "0";
					mTxtKm.setText(szSl + " 股");
					mZdkmsl = szSl;
					break;
				}
				else
				{
					if (mbIsBuy == 1) {
						mTxtKm.setText("0 股");
						mZdkmsl = "0";
					}
				}
			}
		}
		else if (strType.equals("gpwt_202"))
		{
			// 获取返回信息
			mCommHqMatch.MoveToFirst();
			// An empty message in item 149 means the order was accepted, and item 146 is shown as
			// the contract number. Otherwise the message itself is shown. The configured prompt is
			// appended only in the full layout.
			String strRetInfo = mCommHqMatch.GetItemValueFromID(149);
			if (strRetInfo.length() == 0)
			{
				String strWtbh = mCommHqMatch
						.GetItemValueFromID(146);
				if (mQuickJwFlag) // 闪电交易提示框
				{
					String szMsg = "您的申请已提交，合同号是:" + strWtbh;
					showQuickJySubmitFeekBackDialog(szMsg, true);
				}
				else
				{
					if (mWtxdPrompt != null && ! mWtxdPrompt.isEmpty())
						tdxMessageBox("您的申请已提交，合同号是:" + strWtbh + "\r\n"+mWtxdPrompt);
					else
						tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
				}
			}
			else
			{
				if (mQuickJwFlag)// 闪电交易提示框
				{
					showQuickJySubmitFeekBackDialog(strRetInfo, true);
				}
				else
				{
					if (mWtxdPrompt != null && ! mWtxdPrompt.isEmpty())
						tdxMessageBox(strRetInfo + "\r\n"+mWtxdPrompt);
					else
						tdxMessageBox(strRetInfo);
				}

			}

			// When GPWTCLEANDATA is 1, the code is also cleared. AfterWtJy then finds no code and
			// sends no new quote request.
			if(tdxAppFuncs.getInstance().
					GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0)==1) {
				CleanViewData();
			}

			AfterWtJy();
		}

		// This check is separate from the chain above, so the lock is released and the waiting
		// dialog dismissed whenever "FLAG_RECEWT" arrives, whatever happened before.
		if (strType.equals("FLAG_RECEWT"))
		{
			mbLockJy = false;
			DismissJywtDialog();
		}

		return super.SetViewInfo(strType, mCommHqMatch);
	}

	/**
	 * 委托提交结果回调
	 */
	@Override
	public void BtnWtSubmitBack(String szSendMark, String szResult)
	{
		// Submission results are shown in the quick feedback dialog or a plain message box,
		// following the layout mode.
		if(mQuickJwFlag)
		{
			showQuickJySubmitFeekBackDialog(szResult, false);
		}
		else
		{
			tdxMessageBox(szResult);
		}

		super.BtnWtSubmitBack(szSendMark, szResult);
	}
	
	public void AfterWtJy()
	{
		// After an order, the inputs are cleared but the code is kept, so the quote chain re-runs
		// for the same stock and refreshes price and quantities.
		CleanCtrl();

		if (mJyTgWtView2Ctroller != null && mstrZqdm != null && mstrZqdm.length() > 0)
			mJyTgWtView2Ctroller.ReqGghq102(mstrZqdm);

	}
	
	@Override
	public void CleanViewData()
	{
		if(mEditWtJg!=null)
			mEditWtJg.setText("");
		if(mEditAWtSl!=null)
			mEditAWtSl.setText("");
		if(mEditGpdm!=null)
			mEditGpdm.setText("");
		if(mTextGpmc!=null)
			mTextGpmc.setText("");
		if(mTxtKm!=null)
			mTxtKm.setText("");
		if(mTxtKy!=null)
			mTxtKy.setText("");
		if(mJyWtGgInfo2!=null)
			mJyWtGgInfo2.CleanCont();
		// Unlike CleanCtrl, this also resets the code and the cached price, lot and maximum
		// strings, so later requests that need a code are skipped.
		mstrZqdm = "";
		mstrZqmc = "";
		strNowP = "";
		mstrMsgs = "";
		mZdkmsl = "";

		super.CleanViewData();
	}

	public void InitCtrlInfo()
	{
		// Hints, button text and the quantity label follow mbIsBuy. This must be called again if
		// the side changes after the widgets are built.
		if(mbIsBuy==0)
		{
			if(mEditWtJg!=null)
				mEditWtJg.setHint("买入价");
			if(mEditAWtSl!=null)
				mEditAWtSl.setHint("买入量");
			if(mBtnOkBig!=null)
				mBtnOkBig.setText("买入");
			if(mLabelKm!=null)
			{
				mLabelKm.setText("可买");
			}
		}
		else
		{
			if(mEditWtJg!=null)
				mEditWtJg.setHint("卖出价");
			if(mEditAWtSl!=null)
				mEditAWtSl.setHint("卖出量");
			if(mBtnOkBig!=null)
				mBtnOkBig.setText("卖出");
			if(mLabelKm!=null)
			{
				mLabelKm.setText("可卖");
			}
		}
	}
	/**
	 * 发送交易委托请求
	 */
	@Override
	public void OnGgWtjy(String zjmm)
	{
		// Both texts are read before the lock check, so these two edits must exist even when the
		// call does nothing.
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();

		if (!mbLockJy)
		{
			if(mWtTdxBjfs.mBjfsNo==1)
				szWtjg = "1.00"; //不需要价格时传入任意值

			// The waiting dialog and the lock are set before the request goes out; only a later
			// "FLAG_RECEWT" reply releases them.
			ShowJyWtDialog();

			mbLockJy = true;
            JSONObject jsonObject = new JSONObject();
            try
            {
				// Extra request fields are sent as JSON, and key "100" always carries "TW".
				jsonObject.put("100", "TW");
				mJyTgWtView2Ctroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
                        mWtTdxBjfs.mBjfsNo, "",jsonObject.toString()); //添加100

            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
	}

	private void ShowJyWtDialog()
	{
		if (mTdxJywtDialog != null && ! mTdxJywtDialog.isShowing())
		{
			mTdxJywtDialog.show();
		}
		// Message 16 is posted to mJywtHandler 30 seconds later. It is posted on every call, even
		// when the dialog was already showing.
		mJywtHandler.sendEmptyMessageDelayed(16, 1000*30);
	}

	/**
	 * 回车交易 进行提交交易
	 */
	private void ClickEnter()
	{
		// The maximum comes from the shown quantity text, with an empty text counting as "0".
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		String szZdkm = mTxtKm.getText().toString().trim(); // 可买
		if(szZdkm==null || szZdkm.length()==0)
			szZdkm = "0";

		// Price checks are skipped under quote method 1. Otherwise an empty price, a value below
		// 0.0001 or an unparsable one stops here.
		if (szWtjg.length() == 0 && mWtTdxBjfs.mBjfsNo != 1)
		{
			ToastTs("请输入委托价格");
			return;
		}
		if (szWtsl.length() == 0)
		{
			ToastTs("请输入委托数量");
			return;
		}

		try {
			if(mWtTdxBjfs.mBjfsNo != 1 && Double.parseDouble(szWtjg) < 0.0001) {
				tdxMessageBox("输入的交易价格无效");
				return;
			}
		}catch (Exception e) {
			tdxMessageBox("输入的交易价格无效");
			e.printStackTrace();
			return;
		}

		String szQrTs = "";

		try
		{
			// The quantity must parse as a positive integer. For example, "1.5" fails parseInt and
			// is reported as invalid.
			if(Integer.parseInt(szWtsl)<=0)
			{
				tdxMessageBox("输入的数量无效");
				return;
			}
		}catch (Exception e)
		{
			tdxMessageBox("输入的数量无效");
			e.printStackTrace();
			return;
		}

		try
		{
			// A quantity above the maximum only adds a warning line; it does not block the order.
			// If either text does not parse as a number, the exception is swallowed and no warning
			// is added.
			if (mbIsBuy == 0)
			{
				if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
					szQrTs += "买入数量大于最大可买，交易可能不成功.\r\n";
				}
			}
			else
			{
				if (Float.parseFloat(szZdkm) < Float.parseFloat(szWtsl)) {
					szQrTs += "卖出数量大于最大可卖，交易可能不成功.\r\n";
				}
			}
		}catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		if (mbIsBuy==0 && theV2JyUserInfo!=null && theV2JyUserInfo.mstrGgRzrqType==1 && isNotUseZZED_HKJYMR == 0)
			szQrTs += "你所进行的交易有可能使用贵账户的孖展额度,并影响你的购买力,是否继续?";

		String szMmfx = "";
		String szJldw = "";
		if(mbIsBuy==0)
			szMmfx = "买入";
		else
			szMmfx = "卖出";

        szJldw = "股";

        String szCont = "";
		// Under quote method 1 the confirmation text leaves out the price line. Confirming this
		// dialog (id 8194) continues in onNotify.
		if(mWtTdxBjfs.mBjfsNo==1) //报价方式为1时不显示委托价格
        {
            szCont = "操作类别:\r\r" + szMmfx + "\r\n\r\n证券代码:\r\r"
                    +"" + mstrZqdm+"\r\n\r\n委托数量:\r\r"+szWtsl+szJldw+"\r\n\r\n盘  别:\r\r"
                    + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
        }
		else
        {
            szCont = "操作类别:\r\r" + szMmfx + "\r\n\r\n证券代码:\r\r"
                    +"" + mstrZqdm+"\r\n\r\n委托价格:\r\r"+szWtjg+"\r\n\r\n委托数量:\r\r"+szWtsl+szJldw
                    +"\r\n\r\n盘  别:\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n" + szQrTs;
        }

        tdxMessageBox(8194, "请确认以下信息", szCont,
                "确认", "取消");
	}

	@Override
	protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode)
	{
		// The two-argument overload runs first, clearing the widgets and starting the quote
		// request, before the base class handles the same code.
		this.SetCodeInfo(szCode,nSetCode);
		super.SetCodeInfo(szCode, nRzrqFlag,nSetCode);
	}


	/**
	 * A null code is ignored. Otherwise the widgets are cleared, the quote method is reset to the
	 * default, the trade state is recomputed, and a quote is requested. A market code of -1 sends
	 * the request without a market.
	 */
	public void SetCodeInfo(String szCode,int nSetCode)
	{
		if (szCode != null)
		{
			//初始化前需要先清空数据
			CleanCtrl();

			mstrZqdm = szCode;
			if (mEditGpdm != null)
				mEditGpdm.setText(mstrZqdm);

			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

			//重新初始化交易数据
			ResetJyData();

			if (mJyTgWtView2Ctroller != null && mstrZqdm!=null && !mstrZqdm.isEmpty())
			{
				if(nSetCode!=-1)
					mJyTgWtView2Ctroller.ReqGghq102(mstrZqdm, nSetCode+"");
				else
					mJyTgWtView2Ctroller.ReqGghq102(mstrZqdm);
			}
		}
	}

	/**
	 * 重新设置交易中的一些数值
	 */
	public void ResetJyData()
	{
        if(mWtTdxBjfs==null)
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

		if(mCommBjfs!=null)
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);

		//报价方式为1时价格框不可编辑
		if(mWtTdxBjfs.mBjfsNo==1)
		{
			// The side code is 0 for buy and 1 for sell, switching to 67 or 68 when the code is
			// exactly five characters long. Both branches compute it the same way.
			if (mbIsBuy==0){ //买入
				mTdxMmbz = 0;
				if (mstrZqdm != null && mstrZqdm.length() == 5)
					mTdxMmbz = 67;
			}else{ //卖出
				mTdxMmbz = 1;
				if (mstrZqdm != null && mstrZqdm.length() == 5)
					mTdxMmbz = 68;
			}
			// Under quote method 1 the price box shows SJWT, loses its hint, hides any open
			// keyboard and is disabled. Otherwise it gets the last price and a side hint, and is
			// re-enabled.
			if (mEditWtJg != null) {
				mEditWtJg.setText(SJWT);
				mEditWtJg.setHint("");
				if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null)
				{
					if(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
						tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
				}
				mEditWtJg.SetEnableCtrl(false);
				mEditWtJg.SetProhibitEdit(false);
				if (!mQuickJwFlag)
					mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
			}
		}else {
			if (mbIsBuy==0){ //买入
				mTdxMmbz = 0;
				if (mstrZqdm != null && mstrZqdm.length() == 5)
					mTdxMmbz = 67;
			}else{ //卖出
				mTdxMmbz = 1;
				if (mstrZqdm != null && mstrZqdm.length() == 5)
					mTdxMmbz = 68;
			}
			if (mEditWtJg != null) {
				mEditWtJg.setText(strNowP);
				if(mbIsBuy==0)
					mEditWtJg.setHint("买入价");
				else
					mEditWtJg.setHint("卖出价");
				mEditWtJg.SetEditDefaultBackground();
				mEditWtJg.SetEnableCtrl(true);
				mEditWtJg.SetProhibitEdit(true);
				//不是闪电交易
				if (!mQuickJwFlag)
					mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
			}
		}
	}

	@Override
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs)
	{
		// A null argument keeps the current method but still recomputes the trade state.
		if(tdxBjfs!=null)
			mWtTdxBjfs = tdxBjfs;

        ResetJyData();

        // Only the buy side with a code re-queries the buyable amount. Under method 1 the price
        // sent is "1.00"; an empty or near-zero typed price skips the query.
        if (mstrZqdm != null && !mstrZqdm.isEmpty() && mJyTgWtView2Ctroller != null && mEditWtJg != null && mbIsBuy == 0)
        {
            String szNow = mEditWtJg.getText().toString().trim();
            if (mWtTdxBjfs.mBjfsNo == 1)
                szNow = "1.00"; //不需要价格时传入任意值
            else if (szNow == null || szNow.isEmpty()
                    || tdxTransfersDataTypeUtil.GetParseFloat(szNow).floatValue() < 0.0001)
                return; //没有有效价格就不查询
            mJyTgWtView2Ctroller.ReqJskms110(mstrZqdm, mKyzj, szNow, mTdxMmbz, mWtTdxBjfs.mBjfsNo, 0);
        }
	}

	/**
	 * Clears the inputs and displays but keeps mstrZqdm and the cached strings, so the same code
	 * can be requested again afterwards.
	 */
	protected void CleanCtrl()
	{
		if (mEditWtJg != null)
			mEditWtJg.setText("");

		if (mEditAWtSl != null) {
			mEditAWtSl.setText("");
		}

		if (mJyWtGgInfo2 != null)
			mJyWtGgInfo2.CleanCont();

		if (mCommGddm != null)
			mCommGddm.setText("");
		if(mTxtKm!=null)
			mTxtKm.setText("");
		if(mTxtKy!=null)
			mTxtKy.setText("");

		if (mTextGpmc != null)
			mTextGpmc.setText("");
	}

	public void SettdxGgQuickExitListener(V2JyGgWtView2.tdxGgQuickExitListener theListener)
	{
		// The listener is called when the quick panel's close area is tapped, before the OEM
		// notification.
		mtdxGgQuickExitListener = theListener;
	}

	public interface tdxGgQuickExitListener
	{
		/**
		 * 退出闪电界面时候调用
		 */
		public void onQuickExit();
	}
}
