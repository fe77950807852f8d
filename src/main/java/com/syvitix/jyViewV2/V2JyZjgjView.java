/*
 * Builds the fund-consolidation (资金归集) trade screen as a vertical stack of label rows and passes
 * user actions to a V2JyZjgjController. The constructor sets the title, the scaled sizes and the
 * colors. InitView must then run: it creates the layout, calls the controller's ReqYhcx_922, and
 * adds rows in this order: account, currency, optional balance, optional password, the confirm
 * button, and a note at the bottom. setTextGjzh, setTextKqzj, setBzByFlag and clearEditText update
 * the rows from outside, and GetCtrlStrById exposes the password and the currency. The mbLockJy
 * flag, set through setLockJy, gates the confirm button.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class V2JyZjgjView  extends  V2JyBaseView{
	private LinearLayout mLayout;
	private LinearLayout.LayoutParams lp_item;
	private tdxTextView mTextViewGjzh = null;
	private tdxTextView mTextViewKqzj = null;
	private tdxEditText mEditZcmm= null;
	private tdxLabel mLabelZjye = null;
	private Context mContext;
	private V2JyZjgjController mV2JyZjgjController;
	private tdxJyChooseBzView mChooseBzView;
	private float mFontsize;
	private int mItemHeight;
	private int mDividerHeight;
	/**
	 * Indent of each row's value view from its label, computed as 45 times the horizontal rate.
	 */
	private int nLeftMargin;
	private int mTextColor = 0;
	private int mHintTextColor;
	private int mLabelColor = 0;
	private int mBackColor;
	private int mEditBackColor;
	/**
	 * While true, clicks on the confirm button are dropped; it changes only through setLockJy.
	 */
	private  boolean mbLockJy = false;
	/**
	 * Ids 1 to 7 are given to the labels and inputs with setId, and the click listener switches on
	 * them, so each must stay distinct.
	 */
	private static final int GJZH_LABLE = 1;
	static final int GJZH_TEXT = 2;
	private static final int XZBZ_LABLE = 3;
	private static final int XZBZ_TEXT = 4;
	private static final int BTN_CONFIRM = 5;
	private static final int ZCMM_LABLE = 6;
	static final int ZCMM_TEXT = 7;
	/**
	 * Control id that GetCtrlStrById answers with the chosen currency string; it is public so
	 * callers outside this view can ask for it.
	 */
	public static final int INFO_BZ = 18;

	public V2JyZjgjView(Context context){
		super(context);
		mPhoneTobBarTxt = "资金归集";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyZjgjController");
		// Row height scales with the vertical rate, so a rate of 1.5 gives 99 px per row; the
		// 1-unit divider becomes each row's bottom margin.
		mItemHeight = (int)(tdxAppFuncs.getInstance().GetVRate() * 66);
		mDividerHeight = tdxAppFuncs.getInstance().GetValueByVRate(1);
		nLeftMargin = (int)(45 * tdxAppFuncs.getInstance().GetHRate());
		// Colors are loaded here so they are set before InitView paints any row.
		LoadXtColorSet();
	}

	//加载系统颜色表
	protected void LoadXtColorSet() {
		mHintTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("SubTxtColor");
		mTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("TxtColor");
		mLabelColor = tdxColorSetV2.getInstance().GetTradeTransferColor("ListTxtColor");
		mBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor");
		mEditBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor2");
	}

	@Override
	public View InitView(Handler handler,Context context){
		// The base InitView runs first; the cast below assumes the controller it holds is the
		// V2JyZjgjController named in the constructor.
		super.InitView(handler,context);
		mContext = context;
		mFontsize = tdxAppFuncs.getInstance().GetNormalSize()*0.9f;
		//用于分割的 Item
		lp_item = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,mItemHeight);
		// One LayoutParams object is shared by the account, currency and balance rows, so editing
		// it changes all three; its bottom margin leaves a divider-high gap under each row.
		lp_item.setMargins(0,0,0,mDividerHeight);
		//用于控制归集账号的显示逻辑
		mV2JyZjgjController = (V2JyZjgjController) mV2JyViewCtroller;
		mV2JyZjgjController.ReqYhcx_922();
		//整个窗体的布局
		mLayout = new LinearLayout(context);
		// mLayout must exist before the add calls below, because each of them appends its row to
		// it.
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		addGjzhView();
		addXzbzView();
		// The balance row is added only when the setting ZJGJKYZJ for the current id is 0, which
		// is the default. Otherwise mLabelZjye and mTextViewKqzj stay null, and setTextKqzj and
		// the currency listener check for that.
		if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"ZJGJKYZJ",0) == 0)
		    addZjyeView();
		// The same rule applies to the password row with ZJGJMMYC; when the row is hidden,
		// mEditZcmm stays null and clearEditText skips it.
		if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"ZJGJMMYC",0) == 0)
		    addZcmmEditText();
		addZjgjBtn();
		// The note is added after the button, so it sits at the bottom of the stack.
		InitToastView();
		SetShowView(mLayout);
		return mLayout;
	}

	private void InitToastView(){
		int ToastH = tdxAppFuncs.getInstance().GetCtrlHeight();
		LinearLayout.LayoutParams LP_ToastLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,ToastH);
		// The note is one control height tall, with an 8×HRate left gap and a 20×VRate top gap,
		// and its text may wrap across lines.
		LP_ToastLayout.setMargins((int)(8*tdxAppFuncs.getInstance().GetHRate()),
				(int)(20*tdxAppFuncs.getInstance().GetVRate()),0,0);
		tdxTextView txtToast = new tdxTextView(mContext,1);
		txtToast.setText("资金归集可将所有辅资金账号中的资金归集到主资金账号中。");
		txtToast.setTextColor(mTextColor);
		txtToast.setGravity(Gravity.LEFT);
		txtToast.setSingleLine(false);
		txtToast.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		txtToast.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
		mLayout.addView(txtToast,LP_ToastLayout);
	}
	//添加归集账号
	private void addGjzhView() {
		tdxLabel txtGjzh = new tdxLabel(mContext,this);
		txtGjzh.setId(GJZH_LABLE);
		txtGjzh.SetLabelText("归集账号");
		txtGjzh.setTextColor(mLabelColor);
		txtGjzh.SetLabelHeight(mItemHeight);
		txtGjzh.setTextSize(mFontsize);
		txtGjzh.setBackgroundColor(mEditBackColor);
		mTextViewGjzh = new tdxTextView(mContext,1);
		mTextViewGjzh.setId(GJZH_TEXT);
		mTextViewGjzh.SetCommboxFlag(true);
		mTextViewGjzh.setTextSize(mFontsize);
		mTextViewGjzh.setTextColor(mTextColor);
		mTextViewGjzh.setOnClickListener(ocl);
		mTextViewGjzh.SetPadding(0,0,0,0);
		txtGjzh.SetLabelLayoutParamsView(mTextViewGjzh,nLeftMargin);
		mTextViewGjzh.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		// The cast relies on SetLabelLayoutParamsView having given the text view RelativeLayout
		// parameters.
		RelativeLayout.LayoutParams lp_gjzh = (RelativeLayout.LayoutParams) mTextViewGjzh.getLayoutParams();
		lp_gjzh.rightMargin = (int) (tdxAppFuncs.getInstance().GetHRate() * 20);
		mTextViewGjzh.setLayoutParams(lp_gjzh);
		Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
		int boundsWidth = (int) (tdxAppFuncs.getInstance().GetHRate() * 20);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first
		// to a square of 20×HRate, which is 30 px at a rate of 1.5.
		rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
		mTextViewGjzh.setCompoundDrawables(null, null, rightDrawable, null);
		mLayout.addView(txtGjzh.GetLabelView(),lp_item);
	}

	//添加币种
	private void addXzbzView(){
		tdxLabel txtXzbz = new tdxLabel(mContext,this);
		txtXzbz.setId(XZBZ_LABLE);
		txtXzbz.SetLabelText("选择币种");
		txtXzbz.setTextColor(mLabelColor);
		txtXzbz.SetLabelHeight(mItemHeight);
		txtXzbz.setTextSize(mFontsize);
		txtXzbz.setBackgroundColor(mEditBackColor);
		int bzType = 1;
		mChooseBzView = new tdxJyChooseBzView(mContext,bzType);
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(),nLeftMargin);
		RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams) mChooseBzView.getShowView().getLayoutParams();
		lp_bz.rightMargin = (int) (30 * tdxAppFuncs.getInstance().GetHRate());
		mChooseBzView.getShowView().setLayoutParams(lp_bz);
		mLayout.addView(txtXzbz.GetLabelView(),lp_item);
		// On a currency change, the controller recomputes the available amount through setCurKqzj,
		// and the balance suffix switches to the unit from getBzUnit; for example, "0" gives " 元".
		mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {
			@Override
			public void OnBzChange() {
				mV2JyZjgjController.setCurKqzj();
				if (mLabelZjye != null&&mV2JyZjgjController != null){
					mLabelZjye.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
				}
			}
		});
	}

	//添加资金余额
	private void addZjyeView(){
		mLabelZjye = new tdxLabel(mContext,this);
		// The label text comes from the ZJDBGJ_KQZJLABLE setting and falls back to "可用资金".
		mLabelZjye.SetLabelText(tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "ZJDBGJ_KQZJLABLE", "可用资金"));
		mLabelZjye.setTextColor(mLabelColor);
		mLabelZjye.SetLabelHeight(mItemHeight);
		mLabelZjye.setTextSize(mFontsize);
		mLabelZjye.setBackgroundColor(mEditBackColor);
		mTextViewKqzj = new tdxTextView(mContext,1);
		mTextViewKqzj.SetCommboxFlag(true);
		mTextViewKqzj.SetPadding(0,0,0,0);
		mTextViewKqzj.setTextColor(mTextColor);
		mTextViewKqzj.setTextSize(mFontsize);
		mTextViewKqzj.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTextViewKqzj.setOnClickListener(ocl);
		mLabelZjye.SetLabelLayoutParamsView(mTextViewKqzj,nLeftMargin);
		mLabelZjye.SetLabelStyle(2,"",(int)(100 * tdxAppFuncs.getInstance().GetHRate()),mLabelColor,(int)mFontsize);
		mLayout.addView(mLabelZjye.GetLabelView(),lp_item);
	}


	//添加转出密码
	private void addZcmmEditText(){
		tdxLabel mLabelYhmm = new tdxLabel(mContext,this);
		mLabelYhmm.setId(ZCMM_LABLE);
		mLabelYhmm.SetLabelText("转出密码");
		mLabelYhmm.setTextColor(mLabelColor);
		mLabelYhmm.SetLabelHeight(mItemHeight);
		mLabelYhmm.setTextSize(mFontsize);
		mLabelYhmm.setBackgroundColor(mEditBackColor);
		mEditZcmm = new tdxEditText(mContext,this,mHandler);
		mEditZcmm.setId(ZCMM_TEXT);
		mEditZcmm.setTextSize(mFontsize);
		mEditZcmm.setHint("请输入转出密码");
		mEditZcmm.setHintTextColor(mHintTextColor);
		mEditZcmm.setTextColor(mTextColor);
		mEditZcmm.setPadding(0,0,0,0);
		mEditZcmm.setBackgroundDrawable(null);
		mEditZcmm.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		// Clears the background on every focus change, both when focus is gained and when it is
		// lost.
		mEditZcmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				view.setBackgroundDrawable(null);
			}
		});
		mEditZcmm.SetTypePassword();
		mLabelYhmm.SetLabelLayoutParamsView(mEditZcmm,nLeftMargin);
		LinearLayout.LayoutParams lp_zcmm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,mItemHeight);
		// Unlike the other rows, the password row has its own params: a 30×VRate top gap and no
		// bottom divider.
		lp_zcmm.setMargins(0,(int) (30 * tdxAppFuncs.getInstance().GetVRate()),0,0);
		mLayout.addView(mLabelYhmm.GetLabelView(),lp_zcmm);
	}



	//添加资金归集按钮
	private void addZjgjBtn(){
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetVRate()*60));
		Button mButton = new tdxButton(mContext);
		mButton.setId(BTN_CONFIRM);
		mButton.setText("资金归集");
		mButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mButton.setTextColor(Color.WHITE);
		mButton.setGravity(Gravity.CENTER);
		lp_btn.setMargins((int)(tdxAppFuncs.getInstance().GetHRate()*15),
				(int)(tdxAppFuncs.getInstance().GetVRate()*30),(int)(tdxAppFuncs.getInstance().GetHRate()*15),0);
		mButton.setLayoutParams(lp_btn);
		mLayout.addView(mButton);
		mButton.setOnClickListener(ocl);
	}
	
	void setTextGjzh(String Gjzh){
		// A null leaves the previous text in place; an empty string clears it.
		if (Gjzh != null)
			mTextViewGjzh.setText(Gjzh);		
	}
	
	void setTextKqzj(String kqzj){
		// A null or empty amount is ignored and the last amount stays shown; the call also does
		// nothing when the balance row is hidden.
		if(kqzj != null && !kqzj.isEmpty() ) {
			if (mTextViewKqzj != null)
			    mTextViewKqzj.setText(kqzj);
		}
	}

	void clearEditText(){
		if (mEditZcmm != null){	
			mEditZcmm.setText(""); 
			mEditZcmm.clearFocus();		 
		}		
	}

	private String getBzUnit(String szBz){
		// Maps a currency code to a unit suffix: "0" gives " 元", "1" gives " 美元", "2" gives " 港元",
		// and any other code gives an empty suffix. The leading space separates the unit from the
		// amount.
		String szUnit = "";
		if(szBz.equals("0"))
			szUnit = " 元";
		if(szBz.equals("1"))
			szUnit = " 美元";
		if(szBz.equals("2"))
			szUnit = " 港元";
		return szUnit;
	}

	public void setBzByFlag(String bzFlag) {
		// Maps the flag to a chooser position: "0" gives 1, "2" gives 2 and "1" gives 3, so the
		// positions do not follow the flag order; any other flag leaves the selection unchanged.
		if(bzFlag.equals("0"))
		    mChooseBzView.processClick(1);
		else if(bzFlag.equals("2"))
			mChooseBzView.processClick(2);
		else if(bzFlag.equals("1"))
		    mChooseBzView.processClick(3);
	}

	//获取控件参数
	@Override
	public String GetCtrlStrById(int nId){
		// The password is returned trimmed of surrounding whitespace; ids other than these two
		// fall back to the base view.
		if (nId == ZCMM_TEXT){
			return mEditZcmm.getText().toString().trim();
		}else if (nId == INFO_BZ) {
			return mChooseBzView.getBzStr();
		}else{
			return super.GetCtrlStrById(nId);
		}

	}

	//设置是否锁定交易，锁定时确认按钮不响应
	public void setLockJy(Boolean lock){
		mbLockJy = lock;
	}


	/**
	 * Field initializers run before the constructor body, so ocl is already set when InitView
	 * hands it to the views.
	 */
	private View.OnClickListener ocl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				//资金归集
				case BTN_CONFIRM:
					// While locked, the tap does nothing at all; otherwise the controller handles
					// the request.
					if(!mbLockJy) {
						mV2JyZjgjController.onBtnOkClick();
					}
					break;
				case GJZH_TEXT:
				case XZBZ_TEXT:
					// The clicked view is passed along so the controller can tell which row was
					// tapped.
					mV2JyZjgjController.onViewClick(v);
					break;
			}
		}
	};

	@Override
	public void onHqRefresh() {
		// Only when the setting DYHKZZJCX is exactly "1176" does a refresh call ReqKzzjcx_1176;
		// with the default empty string, refreshes do nothing here.
		if (mV2JyZjgjController != null && tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "DYHKZZJCX", "").equals("1176")){
			mV2JyZjgjController.ReqKzzjcx_1176();
		}
	}
}
