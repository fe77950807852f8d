/*
 * A stock buy or sell order screen that builds its controls, asks for each code's data in a chain,
 * and sends the order after a confirm box. The fields set by setBundleData are read by InitView to
 * pick the direction, the compact quick layout or the full one, and a code to load. SetCodeInfo
 * starts the chain with ReqGghq, and each answer comes back through SetViewInfo, which asks the
 * next request: code info, then price and funds, then the amount available. ClickEnter, or the
 * keyboard's enter key in quick mode, shows a confirm box, and its OK ends in OnWtjy. After an
 * order answer, the fields are cleared and the chain runs again.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * A股(沪深)买入、卖出界面: 1378222080 买入, 1378287616 卖出, 1342308352 按 mmflag (0 买入, 1 卖出;
 * 批量 10/11 同向). 代码选定后 102 取名称、市场和昨收(涨跌停), 1124 取价格和可用资金, 110 取可买/可卖,
 * 确认框(带证券所在市场的股东代码)确认后 202 委托; 请求和应答由基类的 Ctroller 处理. 闪电交易(sdjy)
 * 只有价格、数量两框, 由键盘的确定键下单.
 */
public class V2JyWtView2 extends V2JyWtBaseView2 {
	/**
	 * Used as the code field's hint while no code is chosen.
	 */
	private final String TOAST_GPDM = "请输入代码";
	/**
	 * The ids of the two edits; onNotify matches a text change to the price edit by comparing this
	 * id as a string.
	 */
	private final int ID_EDITWTJG = 10;//委托价格
	private final int V2JYVIEW_EDITWTSL = 11;//委托数量
	private final int ID_EDITWTDM = 14;//代码

	private int mbIsBuy = 0;//买卖方向 0-买入 1-卖出
	private String mstrZqdm = "";
	private String mstrZqmc = "";
	private int mSetCode = -1;//市场, 未知时为-1
	/**
	 * Limit-up and limit-down prices worked out from the last close in the code-info answer; while
	 * empty or zero, ClickEnter skips the limit check.
	 */
	private String mszZtjg = "";
	private String mszDtjg = "";
	private String strNowP = "";//1124 应答的价格
	private String mstrKyzj = "";//可用资金
	/**
	 * Held as text and reset to "0" when cleared, so the quick-fill keys and the confirm check
	 * always parse a number.
	 */
	private String mKmsl = "0";//可买/可卖数量
	private boolean mQuickJwFlag = false;//闪电交易
	/**
	 * Filled for each code when its code info arrives; it gives the account type, price decimals,
	 * trading unit and unit name used by later steps.
	 */
	private tdxScinfo2 mScInfo2;

	private tdxZdyTextView mEditGpdm = null;
	private tdxZdyTextView mTextGpmc = null;
	private tdxAdjustEdit mEditWtJg = null;
	private tdxAdjustEdit mEditAWtSl = null;
	private tdxJywtGgInfo2 mJyWtGgInfo2 = null;
	private tdxZdyTextView mLabelKm = null;
	private tdxZdyTextView mTxtKm = null;
	private tdxZdyTextView mTxtKy = null;

	public V2JyWtView2(Context context) {
		super(context);
		mScInfo2 = new tdxScinfo2();
		mbV2JyWtView2Flag = true;
	}

	@Override
	public View InitView(Handler hand, Context context) {
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		// The view type picks the direction over the bundle's mmflag.
		if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY) {
			mbIsBuy = 0;
		} else if (mViewType == UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL) {
			mbIsBuy = 1;
		}
		// mHandler is stored before any edit is built because NewEdit passes it to each
		// tdxAdjustEdit.
		RelativeLayout layout = (RelativeLayout) super.InitView(hand, context);
		mHandler = hand;
		int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
		int nLabelTxtColor = Color.rgb(80, 80, 80);
		float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.6);
		int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
		int nTopMargin = (int) (JD_MARGIN_B * 0.75);
		int WtViewHeight = GetLayoutheight();
		// Half the view holds the code, price, quantity and button rows and the two half rows.
		int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 6 - JD_MARGIN_T) / 5.0);
		// With the extra view, six rows share the half with seven margins: with the same numbers,
		// (500 - 70 - 20) / 6 = 68.
		if (mCwViewFlag == 1) {
			nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6.0);
		}
		String szPic = mbIsBuy == 0 ? "buy" : "sell";

		if (mQuickJwFlag) {
			// 闪电交易: 价格、数量并排, 其上为个股信息和可买/可卖, 顶部为关闭条
			int CtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
			// Each child gets half the screen width less a margin on both sides, so two of them
			// sit side by side in a row.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin * 2, CtrlHeight);
			LP_childlayout.setMargins(nHMargin, 0, nHMargin, 0);
			String szEnter = tdxAppFuncs.getInstance().ConvertJT2FT(mbIsBuy == 0 ? "买入" : "卖出");
			mEditWtJg = NewEdit(context, ID_EDITWTJG, 2, 2, "btn_quick_spin_up_" + szPic,
					"btn_quick_spin_down_" + szPic, "adjusteditbox_quick_" + szPic);
			mEditAWtSl = NewEdit(context, V2JYVIEW_EDITWTSL, 1, 3, "btn_quick_spin_up_" + szPic,
					"btn_quick_spin_down_" + szPic, "adjusteditbox_quick_" + szPic);
			mEditWtJg.SetCurShowKeyBoardEnterChar(szEnter);
			mEditAWtSl.SetCurShowKeyBoardEnterChar(szEnter);
			// The price keyboard opens at once so a quick order can be typed without a tap.
			mEditWtJg.ShowKeyBoard(true);

			int topLayoutBottom = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
			int nDismissHeight = (int) (20 * tdxAppFuncs.getInstance().GetVRate());
			LinearLayout layoutAll = new LinearLayout(context);
			layoutAll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					CtrlHeight * 2 + topLayoutBottom + nDismissHeight);
			LP_layoutWtAll.gravity = Gravity.BOTTOM;
			layoutAll.setLayoutParams(LP_layoutWtAll);

			RelativeLayout layoutWtDismiss = new RelativeLayout(context);
			View lucencyLayout = new View(context);
			lucencyLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quick_jy_dismiss"));
			lucencyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The host (the stock screen's toolbar) closes the strip.
					if (mOemListener != null) {
						mOemListener.onOemNotify(new tdxCallBackMsg("QuickWtClose").GetMsgObj());
					}
				}
			});
			RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams(
					(int) (45 * tdxAppFuncs.getInstance().GetHRate()), nDismissHeight);
			Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			Lp_lucencyLayout.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
			layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);
			layoutAll.addView(layoutWtDismiss, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nDismissHeight));

			LinearLayout layoutWtInfo = new LinearLayout(context);
			layoutWtInfo.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
			mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, true);
			layoutWtInfo.addView(mJyWtGgInfo2.GetShowView(), LP_childlayout);
			layoutWtInfo.addView(NewKmLayout(context, tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor"),
					tdxColorSetV2.getInstance().GetGGFlaTrdColor("TxtColor")), LP_childlayout);
			layoutAll.addView(layoutWtInfo, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CtrlHeight));

			LinearLayout layoutWtTop = new LinearLayout(context);
			layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
			layoutWtTop.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdColor("BackColor"));
			layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
			layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);
			layoutAll.addView(layoutWtTop, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					CtrlHeight + topLayoutBottom));
			// Both containers are fully transparent, so only the rows that set their own colour
			// are painted.
			layoutAll.setBackgroundColor(0x00000000);
			layout.setBackgroundColor(0x00000000);
			layout.addView(layoutAll);
		} else {
			LinearLayout layoutLeft = new LinearLayout(context);
			layoutLeft.setOrientation(LinearLayout.VERTICAL);
			// The left column is kept in mJyScrollView for the base class.
			mJyScrollView = layoutLeft;
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

			// 代码名称栏, 点击选择代码(买入: 查询; 卖出: 持仓)
			LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1);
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
			mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ShowViewDialog(mbIsBuy, "");
				}
			});
			mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_" + szPic));
			layoutLeft.addView(mJyWtGpInfoLayout, LP_childlayout);

			// 委托价格, 其下为涨幅、跌停、涨停
			mEditWtJg = NewEdit(context, ID_EDITWTJG, 2, 4, "btn_spin_up_" + szPic,
					"btn_spin_down_" + szPic, "adjusteditbox_" + szPic);
			layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
			mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, false);
			// The change and limit strip is two thirds of the screen wide and half a row high,
			// matching the left column width.
			LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
					nCtrlHeight / 2);
			LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
			layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

			// 委托数量, 其下为可买(可卖)和可用资金(买入)
			mEditAWtSl = NewEdit(context, V2JYVIEW_EDITWTSL, 1, 5, "btn_spin_up_" + szPic,
					"btn_spin_down_" + szPic, "adjusteditbox_" + szPic);
			layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);
			LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
			LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));
			// Both branches call NewKmLayout, which creates mLabelKm and the value views; the
			// label and hint code after the branches depends on them.
			layoutLeft.addView(NewKmLayout(context, nLabelTxtColor, Color.rgb(64, 118, 184)), LP_RowLayout);
			if (mCwViewFlag == 1) {
				layoutLeft.addView(InitCwView(nCtrlHeight, mbIsBuy));
			}

			LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
			LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
			mBtnOkBig = new tdxButton(mContext);
			mBtnOkBig.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickEnter();
				}
			});
			mBtnOkBig.setTextColor(Color.WHITE);
			mBtnOkBig.SetFakeBoldText(true);
			mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
			mBtnOkBig.setText(mbIsBuy == 0 ? "买入" : "卖出");
			if (mbIsBuy == 1)
				mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
			else
				mBtnOkBig.SetResName("textbutton", "textbutton");
			layoutLeft.addView(mBtnOkBig, LP_btn);

			// The order column takes two thirds of the width, and the order book beside it fills
			// the rest less a right margin.
			LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
					LayoutParams.MATCH_PARENT);
			LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
			layoutLeft.setLayoutParams(LP_Left);

			// 上半为委托栏和五档盘口, 下半为持仓/分时两页
			LinearLayout layoutAll = new LinearLayout(context);
			layoutAll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout layoutWtTop = new LinearLayout(context);
			layoutWtTop.addView(layoutLeft);
			LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
			layoutWtTop.addView(InitXxpkView(), LP_xxpk);
			layoutAll.addView(layoutWtTop, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (WtViewHeight * 0.5)));
			setFuncAndName(mbIsBuy, 0, "");
			layoutAll.addView(InitGuideView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// Only the full layout replaces what super.InitView placed in the container; the quick
			// layout is added on top of it.
			layout.removeAllViews();
			layout.addView(layoutAll, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, WtViewHeight));
		}
		mEditWtJg.setHint(mbIsBuy == 0 ? "买入价" : "卖出价");
		mEditAWtSl.setHint(mbIsBuy == 0 ? "买入量" : "卖出量");
		mLabelKm.setText(mbIsBuy == 0 ? "可买" : "可卖");
		// A code from the bundle is loaded only now that the views exist, with -1 as the flag and
		// the market from the bundle.
		if (!TextUtils.isEmpty(mstrZqdm)) {
			SetCodeInfo(mstrZqdm, -1, mSetCode);
		}
		return layout;
	}

	/** A price (adjusted by the tick) or quantity (by the unit) field with its keyboard and pictures. */
	private tdxAdjustEdit NewEdit(Context context, int nId, int nAdjustType, int nKeyBoardType,
			String szUpPic, String szDownPic, String szEditPic) {
		// Quick mode uses full normal-size text, and the full layout uses 0.6 of it. Callers pass
		// 2 as the adjust type for price and 1 for quantity.
		tdxAdjustEdit theEdit = new tdxAdjustEdit(context, this, mHandler);
		theEdit.setId(nId);
		theEdit.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * (mQuickJwFlag ? 1 : 0.6)));
		theEdit.SetTdxType(3);
		theEdit.SetAdjustType(nAdjustType);
		theEdit.SetCurShowKeyBoardType(nKeyBoardType);
		theEdit.setGravity(Gravity.CENTER);
		theEdit.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
		theEdit.SetAdjustButtonTxtColor(tdxColorSetV2.getInstance().GetTradeBarColor("AdjBtnTxtColor"));
		theEdit.setHighlightColor(Color.rgb(100, 100, 100));
		theEdit.SetUseGgMode(false);
		theEdit.ResetUpPic(szUpPic, szUpPic);
		theEdit.ResetDownPic(szDownPic, szDownPic);
		theEdit.ResetEditPic(szEditPic, szEditPic);
		theEdit.GetLayoutView().setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		return theEdit;
	}

	/** 可买(可卖) and, for a buy, 可用 (the funds). */
	private View NewKmLayout(Context context, int nLabelColor, int nTxtColor) {
		// Each label and value pair is a third of the screen wide, and every label is a fixed 45
		// scaled units.
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 3,
				LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (45 * tdxAppFuncs.getInstance().GetHRate()),
				LayoutParams.MATCH_PARENT);
		LinearLayout LayoutSec = new LinearLayout(context);
		tdxZdyTextView LabelKy = new tdxZdyTextView(context);
		mLabelKm = new tdxZdyTextView(context);
		mTxtKm = new tdxZdyTextView(context);
		mTxtKy = new tdxZdyTextView(context);
		// Views are taken in label and value pairs. For a buy the loop runs at 0 and 2, building
		// both pairs; for a sell it runs only at 0, so the funds pair is created but never added.
		tdxZdyTextView[] theViews = {mLabelKm, mTxtKm, LabelKy, mTxtKy};
		for (int i = 0; i < (mbIsBuy == 0 ? 4 : 2); i += 2) {
			theViews[i].setTextColor(nLabelColor);
			theViews[i].setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
			theViews[i].setPadding(0, 0, 0, 0);
			theViews[i + 1].setTextColor(nTxtColor);
			theViews[i + 1].setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
			theViews[i + 1].setPadding(0, 0, 0, 0);
			LinearLayout theLayout = new LinearLayout(context);
			theLayout.addView(theViews[i], LP_Label);
			theLayout.addView(theViews[i + 1], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			LayoutSec.addView(theLayout, LP_Layout);
		}
		LabelKy.setText("可用");
		return LayoutSec;
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			// Only the last digit sets the direction: 10 gives 0 (buy), and 11 or 1 gives 1
			// (sell).
			mbIsBuy = data.getInt("mmflag") % 10;
			mstrZqdm = data.getString("zqdm");
			// Falls back to ZQCODE when zqdm is missing or empty, and then to an empty string.
			if (mstrZqdm == null || mstrZqdm.isEmpty())
				mstrZqdm = data.getString("ZQCODE", "");
			// The market is -1 when absent, which ReqGghq sends as an empty market.
			mSetCode = data.getInt("setcode", -1);
			mQuickJwFlag = data.getBoolean("sdjy", false);
		}
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Info type 1 reports the current code, and every other type is left to the base class.
		if (nInfoType == 1)
			return mstrZqdm;
		return super.GetJavaViewInfo(nInfoType);
	}

	@Override
	protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
		// A null code skips the clearing and the request but is still passed to the base class.
		if (szCode != null) {
			// Cleared before the new code is stored, so the old code's name, price and amounts
			// don't show against it.
			CleanCtrl();
			mstrZqdm = szCode;
			mSetCode = nSetCode;
			if (mEditGpdm != null)
				mEditGpdm.setText(mstrZqdm);
			ReqGghq();
		}
		super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
	}

	/** 102 for the code (in its market where known): its name, market and last close. */
	private void ReqGghq() {
		// The market is sent only when known, so market 1 is sent as "1" and -1 as an empty
		// string. Nothing is asked while the code is empty.
		if (mV2JyViewCtroller != null && !TextUtils.isEmpty(mstrZqdm))
			mV2JyViewCtroller.ReqGghq102(mstrZqdm, mSetCode >= 0 ? mSetCode + "" : "");
	}

	/** 110: what the funds buy at the price, or what can be sold. */
	private void ReqKmsl(String szWtjg) {
		// The funds come from the last price-and-funds answer and stay empty until it arrives.
		if (mV2JyViewCtroller != null && !TextUtils.isEmpty(mstrZqdm))
			mV2JyViewCtroller.ReqJskms110(mstrZqdm, mstrKyzj, szWtjg, mbIsBuy);
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// The first record is read in every branch.
		theJIXComm.MoveToFirst();
		if (strType.equals(V2JyBaseViewCtroller.FLAG_SCCX)) {
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			mSetCode = theJIXComm.GetItemLongValueFromID(100);
			String strClose = theJIXComm.GetItemValueFromID(946);
			if (mTextGpmc != null)
				mTextGpmc.setText(mstrZqmc);
			// Quick mode neither reports the chosen code to the host nor switches the lower page.
			if (!mQuickJwFlag) {
				SendCallBackMsg(mstrZqdm, mstrZqmc, mSetCode + "");
				SetCurPange(1);
			}
			mScInfo2.LoadScInfo2(mV2JyViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, mSetCode));
			// The order goes to the shareholder account of the security's market.
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			// If no shareholder account matches the account type, the earlier mGdInfo stays in
			// use.
			if (theV2JyUserInfo != null && theV2JyUserInfo.GetGdInfoByZhlb(mScInfo2.mZhlb) != null) {
				mGdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mScInfo2.mZhlb);
				mV2JyViewCtroller.SetGdInfo(mGdInfo);
			}
			// The final 1 asks for the upper limit and 0 for the lower, both rounded to the code's
			// price decimals.
			mszZtjg = mV2JyViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, mScInfo2.mXs);
			mszDtjg = mV2JyViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, mScInfo2.mXs);
			mJyWtGgInfo2.SetZt(mszZtjg);
			mJyWtGgInfo2.SetDt(mszDtjg);
			mJyWtGgInfo2.SetZf(theJIXComm.GetItemValueFromID(949), strClose, mScInfo2.mXs);
			// Price decimals and the quantity step are set before the price request below, so its
			// answer is shown at the right precision.
			mEditWtJg.SetFloatWs(mScInfo2.mXs);
			mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
			mV2JyViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mbIsBuy, "");
		} else if (strType.equals(V2JyBaseViewCtroller.FLAG_ZQXX)) {
			mstrKyzj = theJIXComm.GetItemValueFromID(350);
			// When field 350 parses below 0.0001, field 301 is used for the funds instead.
			if (tdxTransfersDataTypeUtil.GetParseFloat(mstrKyzj) < 0.0001f)
				mstrKyzj = theJIXComm.GetItemValueFromID(301);
			if (mTxtKy != null)
				mTxtKy.setText(mstrKyzj);
			// strNowP is set before the edit text, so if the edit reports this change, onNotify
			// sees the same price and does not ask for the amount again.
			strNowP = theJIXComm.GetItemValueFromID(145);
			mEditWtJg.setText(strNowP);
			ReqKmsl(strNowP);
		} else if (strType.equals(V2JyBaseViewCtroller.FLAG_JSKMS)) {
			// An empty answer becomes "0".
			mKmsl = theJIXComm.GetItemValueFromID(201);
			if (TextUtils.isEmpty(mKmsl))
				mKmsl = "0";
			mTxtKm.setText(mKmsl);
		} else if (strType.equals(V2JyBaseViewCtroller.FLAG_GPWT)) {
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			// With no message in the answer, a default line with the contract number is shown.
			if (strRetInfo.isEmpty())
				strRetInfo = "您的申请已提交，合同号是:" + theJIXComm.GetItemValueFromID(146);
			if (mQuickJwFlag)
				showQuickJySubmitFeekBackDialog(strRetInfo, true);
			else
				tdxMessageBox(strRetInfo);
			// With this setting on, the code is cleared too, so the ReqGghq below sends nothing
			// because its code is empty.
			if (mWtjyCleanData == 1)
				CleanViewData();
			// Cleared and asked again: the funds and what they buy after the order.
			CleanCtrl();
			ReqGghq();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case HandleMessage.TDXMSG_JYWTGGINFOCLICK: // 涨停/跌停价点入价格
				// Only a price that parses above 0.0001 is copied into the price edit.
				if (param != null && mEditWtJg != null
						&& tdxTransfersDataTypeUtil.GetParseFloat(param.getParamByNo(0)) > 0.0001f)
					mEditWtJg.setText(param.getParamByNo(0));
				break;
			case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED: // 买入价改变, 可买随之重算
				// Only a buy reacts, and only to the price edit, because the amount a sell can use
				// does not depend on price.
				if (param != null && mbIsBuy == 0 && (ID_EDITWTJG + "").equals(param.getParamByNo(0))) {
					String szWtjg = param.getParamByNo(1);
					// A zero price, or the price just filled from the price-and-funds answer, is
					// not asked for again.
					if (tdxTransfersDataTypeUtil.GetParseFloat(szWtjg) > 0.0001f && !szWtjg.equals(strNowP))
						ReqKmsl(szWtjg);
				}
				break;
			case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE: // 全部
			case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE: // 1/2
			case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE: // 1/3
			case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: // 1/4
				if (mEditAWtSl != null) {
					int nKmsl = (int) tdxTransfersDataTypeUtil.GetParseDouble(mKmsl);
					// The message id less a fixed base gives the divisor. At 1 or below, the full
					// amount is used unrounded.
					int nPart = nMsgID - 1342177432;
					if (nPart > 1)
						nKmsl = nKmsl / mScInfo2.mXsdw / nPart * mScInfo2.mXsdw;
					mEditAWtSl.setText(nKmsl + "");
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	protected void ProcessKeyBoardEnter(int nEditId) {
		// The keyboard is hidden first. Outside quick mode the enter key acts as the order button.
		tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		if (!mQuickJwFlag) {
			ClickEnter();
			return;
		}
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		// Quick mode checks only that the code, price and quantity are non-empty before its
		// confirm box; the account text is empty when no shareholder account was found.
		if (TextUtils.isEmpty(mstrZqdm) || szWtjg.isEmpty() || szWtsl.isEmpty()) {
			ToastTs("请输入委托价格和数量");
			return;
		}
		showQuickJySureDialog(mGdInfo == null ? "" : mGdInfo.GetGdxx(), mstrZqmc, szWtjg, mstrZqdm, szWtsl,
				mbIsBuy == 0 ? "买入" : "卖出",
				tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor(mbIsBuy == 0 ? "Buy" : "Sell"));
	}

	@Override
	public void onQuickWtjyOK(boolean showFxtsToast) {
		// The order is sent before the base class's OK handling runs.
		OnWtjy();
		super.onQuickWtjyOK(showFxtsToast);
	}

	/** The order checked and shown in the confirm box with the shareholder account; 确认 sends it (OnWtjy). */
	private void ClickEnter() {
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		// Checks run in order and stop at the first failure: the code, then an empty price, an
		// empty quantity, a price below 0.0001, and a quantity that is not above zero.
		if (TextUtils.isEmpty(mstrZqdm)) {
			tdxMessageBox("请挑选股票后再进行交易操作.");
			return;
		}
		if (szWtjg.isEmpty()) {
			ToastTs("请输入委托价格");
			return;
		}
		if (szWtsl.isEmpty()) {
			ToastTs("请输入委托数量");
			return;
		}
		double fWtjg = tdxTransfersDataTypeUtil.GetParseDouble(szWtjg);
		if (fWtjg < 0.0001) {
			tdxMessageBox("输入的交易价格无效");
			return;
		}
		int nWtsl = 0;
		try {
			// Text that is not a whole number, such as "1.5", leaves nWtsl at 0, so it is reported
			// as an invalid quantity.
			nWtsl = Integer.parseInt(szWtsl);
		} catch (NumberFormatException e) {
		}
		if (nWtsl <= 0) {
			tdxMessageBox("输入的数量无效");
			return;
		}
		String szMmfx = mbIsBuy == 0 ? "买入" : "卖出";
		// A price outside the day's limits is marked in the box (the base colours szJgExpToast).
		String szJgTs = "";
		// Each side is checked only when its limit is known: with a limit-up price of 10.99, a
		// price of 11.00 is marked.
		if (tdxTransfersDataTypeUtil.GetParseDouble(mszZtjg) > 0.0001 && fWtjg > tdxTransfersDataTypeUtil.GetParseDouble(mszZtjg)
				|| tdxTransfersDataTypeUtil.GetParseDouble(mszDtjg) > 0.0001 && fWtjg < tdxTransfersDataTypeUtil.GetParseDouble(mszDtjg))
			szJgTs = szJgExpToast;
		String szQrTs = "";
		// With an available amount of "500", an order of 600 adds a warning line, but the box is
		// still shown.
		if (tdxTransfersDataTypeUtil.GetParseDouble(mKmsl) < nWtsl)
			szQrTs = szMmfx + "数量大于最大可" + (mbIsBuy == 0 ? "买" : "卖") + "，交易可能不成功.";
		// Each label is followed by two \r before its value, and rows end with \r\n; the quantity
		// carries the code's unit name.
		String szCont = "操作类别:\r\r" + szMmfx + szJgTs
				+ "\r\n证券代码:\r\r" + mstrZqdm
				+ "\r\n证券名称:\r\r" + mstrZqmc
				+ "\r\n委托价格:\r\r" + szWtjg
				+ "\r\n委托数量:\r\r" + szWtsl + mScInfo2.mstrJldw
				+ "\r\n" + szQrTs;
		ShowViewEditDialog("请确认以下信息", szCont, "取消", "确认");
	}

	/** 确认: the order (202, limit price) on the shareholder account of its market. */
	@Override
	public void OnWtjy() {
		if (mV2JyViewCtroller != null) {
			// The price and quantity are read from the edits at sending time, so edits made while
			// the confirm box is open are what get sent.
			mV2JyViewCtroller.ReqGpwt202(mstrZqdm, mEditWtJg.getText().toString().trim(),
					mEditAWtSl.getText().toString().trim(), mbIsBuy, 0);
		}
	}

	@Override
	protected void SetFromXxpkPrice(String price) {
		// A price picked in the order book fills the price edit before the base class handles it.
		if (mEditWtJg != null)
			mEditWtJg.setText(price);
		super.SetFromXxpkPrice(price);
	}

	/** The order's fields and what was asked for the code, cleared. */
	protected void CleanCtrl() {
		// The code text and mstrZqmc are kept, while the name view and both amount views are
		// blanked.
		tdxZdyTextView[] theTexts = {mTextGpmc, mTxtKm, mTxtKy};
		for (tdxZdyTextView theText : theTexts)
			if (theText != null)
				theText.setText("");
		if (mEditWtJg != null)
			mEditWtJg.setText("");
		if (mEditAWtSl != null)
			mEditAWtSl.setText("");
		if (mJyWtGgInfo2 != null)
			mJyWtGgInfo2.CleanCont();
		// The available amount goes back to "0" and strNowP is emptied, so a later price-and-funds
		// answer is treated as new.
		mKmsl = "0";
		strNowP = "";
	}

	@Override
	public void CleanViewData() {
		CleanCtrl();
		// Unlike CleanCtrl, this also drops the code and name; mSetCode keeps its value.
		if (mEditGpdm != null)
			mEditGpdm.setText("");
		mstrZqdm = "";
		mstrZqmc = "";
		super.CleanViewData();
	}
}
