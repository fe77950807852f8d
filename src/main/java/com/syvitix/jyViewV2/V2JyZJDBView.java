/*
 * Builds a vertical form of labelled rows and passes what the user does to a V2JyZJDBController.
 * The rows, in order, are the outgoing account, the incoming account, an optional currency
 * selector, available funds, the transfer amount, an optional outgoing password and a confirm
 * button. The constructor reads scaling, config and colours, and InitView then builds every row,
 * binds the controller and asks it for initial data through ReqYhcx_922. The controller pushes
 * values back through setAccountInText, setAccountOutText, setTextKqzj and setBzByFlag, and reads
 * user input through GetCtrlStrById using the shared id constants. Clicks on the account rows go
 * to the controller's onViewClick, and the confirm button goes to onBtnOkClick unless setLockJy
 * has locked it.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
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

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyZJDBView extends V2JyBaseView {
	private V2JyZJDBController mJyZJDBController;
	private Context mContext;
	private float mFontSize;	
	private LinearLayout.LayoutParams lp_item;
	private LinearLayout mLayout;
	private tdxLabel mLabelZjye , mLabelZzje;
	private tdxTextView mTextViewKqzj , mEditZrzh , mEditZczh;
	private tdxEditText mEditZzje , mEditZcmm;
	/**
	 * The constructor fixes these pixel sizes from design units and LoadXtColorSet fixes the
	 * colours, so all of them are set before InitView copies them into rows.
	 */
	private int mItemHeight , mDividerHeight , mHintTextColor , mTextColor , mBackColor, mEditBackColor;
	private int mLabelColor = 0;
	/**
	 * While true, taps on the confirm button are dropped; setLockJy is the only setter.
	 */
	private boolean mbLockJy = false;
	/**
	 * Read once in the constructor; onHqRefresh compares it with "1176" to decide whether to send
	 * a request.
	 */
	private String mStrCfgKzzjcxFunc;
	/**
	 * Set only when addXZBZView runs, so it stays null when QSID is 28; setBzByFlag and
	 * GetCtrlStrById(INFO_BZ) both dereference it.
	 */
	private tdxJyChooseBzView mChooseBzView;
	private int nLeftMargin;
	/**
	 * These ids serve both as view ids and as keys for GetCtrlStrById; INFO_BZ and INFO_ZCMM are
	 * used only as keys and are never given to a view.
	 */
	private static final int XZBZ_LABLE = 16;
	private static final int XZBZ_CONTENT = 17;
	public static final int INFO_BZ = 18;
	static final int INFO_ZCMM = 19;
	static final int ACCOUNT_OUT_CONTENT = 4;
	static final int ACCOUNT_IN_CONTENT = 5;
	static final int TRANSFER_AMOUNT = 6;	
	private static final int CONFIRM = 7;

	public V2JyZJDBView(Context context) {
		super(context);
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyZJDBController");
		// Sizes multiply design units by the screen rate; for example, a vertical rate of 1.5
		// gives rows of (int)(66*1.5) = 99 px.
		mItemHeight = (int)(66 * tdxAppFuncs.getInstance().GetVRate());
		mDividerHeight = tdxAppFuncs.getInstance().GetValueByVRate(1); 
		nLeftMargin = (int)(45 * tdxAppFuncs.getInstance().GetHRate());
		// An absent key yields the empty default, which never equals "1176" in onHqRefresh.
		mStrCfgKzzjcxFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "DYHKZZJCX", "");
		// Colours must be loaded here, before InitView, because every row copies them when it is
		// built.
		LoadXtColorSet();
	}

	protected void LoadXtColorSet() {
		mHintTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("SubTxtColor");		
		mTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("TxtColor");
		mLabelColor = tdxColorSetV2.getInstance().GetTradeTransferColor("ListTxtColor");
		mBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor");
		mEditBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor2");
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		// Binds the typed controller that the listeners and InitView call directly.
		if (mV2JyViewCtroller instanceof V2JyZJDBController) {
			mJyZJDBController = (V2JyZJDBController) mV2JyViewCtroller;
		}
		mContext = context;
		mFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.9f;
		
		// Most rows share one params object, and its bottom margin of mDividerHeight leaves a thin
		// strip of mBackColor between rows.
		lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		lp_item.setMargins(0, 0, 0, mDividerHeight);	
		LinearLayout.LayoutParams lp_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_layout.setMargins(0, (int) (30 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setLayoutParams(lp_layout);	
		mLayout.setBackgroundColor(mBackColor);
		// Rows appear top to bottom in call order because mLayout is vertical, so reordering these
		// calls reorders the form.
		addAccountOutView();
        addAccountInView();
        // broker 28 gets no currency selector
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 28){
        	addXZBZView();
        }
        addKqzjView();
        addTransferAmountView();
        // The password row is built only when ZJDBZCMM is 1; otherwise mEditZcmm stays null and
        // GetCtrlStrById returns "" for INFO_ZCMM.
        if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJDBZCMM", 0) == 1){
        	addZcMMView();
        }        
        addConfirmBtn();
        // Sent only after every row exists, so the controller's replies have views to fill.
        mJyZJDBController.ReqYhcx_922();
		SetShowView(mLayout);
		return mLayout;
	}
	
	private void addXZBZView(){
		tdxLabel txtXzbz = new tdxLabel(mContext,this);
		txtXzbz.setId(XZBZ_LABLE);
		txtXzbz.SetLabelText("\u9009\u62e9\u5e01\u79cd");
		txtXzbz.setTextColor(mLabelColor);
		txtXzbz.SetLabelHeight(mItemHeight);
		txtXzbz.setTextSize(mFontSize);
		txtXzbz.setBackgroundColor(mEditBackColor);
		int bzType = 1;
		mChooseBzView = new tdxJyChooseBzView(mContext,bzType);
		// Attaching the selector to the label creates the RelativeLayout params read back below,
		// which is why the right margin can only be patched afterwards.
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);
		RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams)mChooseBzView.getShowView().getLayoutParams();
		lp_bz.rightMargin = (int) (30 * tdxAppFuncs.getInstance().GetHRate());
		mChooseBzView.getShowView().setLayoutParams(lp_bz);
		// On a currency change the controller recomputes the available funds, and both the funds
		// label and the amount label get the new unit suffix; the null checks cover rows not yet
		// built.
		mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener(){

			@Override
			public void OnBzChange() {
				mJyZJDBController.setCurKqzj();
				if(mLabelZjye != null){
					mLabelZjye.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
				}
				if (mLabelZzje != null) {
					mLabelZzje.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
				}
			}});
		
		mLayout.addView(txtXzbz.GetLabelView(), lp_item);
	}
	
	private void addAccountOutView() {
		tdxLabel mLabelZczh = new tdxLabel(mContext , this);
		mLabelZczh.SetLabelText("\u8f6c\u51fa\u8d26\u53f7");
		mLabelZczh.setTextColor(mLabelColor);
		mLabelZczh.setBackgroundColor(mEditBackColor);
		mLabelZczh.SetLabelHeight(mItemHeight);
		mLabelZczh.setTextSize(mFontSize);	
		mEditZczh = new tdxTextView(mContext , 1);
		mEditZczh.setId(ACCOUNT_OUT_CONTENT);
		mEditZczh.setTextSize(mFontSize);
		mLabelZczh.SetLabelView(mEditZczh);
		mEditZczh.SetPadding(0,0,0,0); 
		mEditZczh.setTextColor(mTextColor);
		// SetCommboxFlag, the arrow drawable and the id routed through ocl together make this row
		// act as a picker handled by the controller.
		mEditZczh.SetCommboxFlag(true);
		mEditZczh.setGravity(Gravity.LEFT|Gravity.CENTER);
		// The params exist only after SetLabelView has attached the view, so the margins are set
		// after that call.
		RelativeLayout.LayoutParams lp_zczh = (RelativeLayout.LayoutParams) mEditZczh.getLayoutParams();
		lp_zczh.setMargins(nLeftMargin, 0, (int)(20*tdxAppFuncs.getInstance().GetHRate()), 0);
		mEditZczh.setLayoutParams(lp_zczh);
		mLayout.addView(mLabelZczh.GetLabelView(), lp_item);
		Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
		int boundsWidth = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		// setCompoundDrawables draws nothing without explicit bounds, so the arrow is given a
		// square of 20 scaled units.
		rightDrawable.setBounds( 0, 0, boundsWidth, boundsWidth);
		mEditZczh.setCompoundDrawables( null, null, rightDrawable, null);
		mEditZczh.setOnClickListener(ocl);
	}

	private void addAccountInView() {
		tdxLabel mLabelZrzh = new tdxLabel(mContext , this);
		mLabelZrzh.SetLabelText("\u8f6c\u5165\u8d26\u53f7");
		mLabelZrzh.setTextColor(mLabelColor);
		mLabelZrzh.setBackgroundColor(mEditBackColor);
		mLabelZrzh.SetLabelHeight(mItemHeight);
		mLabelZrzh.setTextSize(mFontSize);
		
		mEditZrzh = new tdxTextView(mContext , 1);
		mEditZrzh.setId(ACCOUNT_IN_CONTENT);		
		mEditZrzh.setTextSize(mFontSize);
		mEditZrzh.SetCommboxFlag(true);
		mEditZrzh.SetPadding(0,0,0,0); 
		mEditZrzh.setTextColor(mTextColor);
		RelativeLayout.LayoutParams lp_zrzh;
		mEditZrzh.setGravity(Gravity.LEFT|Gravity.CENTER);
		mLabelZrzh.SetLabelLayoutParamsView(mEditZrzh, nLeftMargin);
		lp_zrzh = (RelativeLayout.LayoutParams) mEditZrzh.getLayoutParams();
		lp_zrzh.rightMargin = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		mEditZrzh.setLayoutParams(lp_zrzh);
		mLayout.addView(mLabelZrzh.GetLabelView(), lp_item);
		Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
		int boundsWidth = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		rightDrawable.setBounds( 0, 0, boundsWidth, boundsWidth);
		mEditZrzh.setCompoundDrawables( null, null, rightDrawable, null);
		mEditZrzh.setOnClickListener(ocl);
	}
	
	private void addKqzjView() {
		mLabelZjye = new tdxLabel(mContext , this);		
		mLabelZjye.SetLabelText(tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "ZJDBGJ_KQZJLABLE", "\u53ef\u7528\u8d44\u91d1"));
		mLabelZjye.setTextColor(mLabelColor);
		mLabelZjye.setTextSize(mFontSize);
		mLabelZjye.setBackgroundColor(mEditBackColor);
		mLabelZjye.SetLabelHeight(mItemHeight);
		mTextViewKqzj = new tdxTextView(mContext , 1);
		mTextViewKqzj.SetCommboxFlag(true);
		mTextViewKqzj.setOnClickListener(ocl);
		mTextViewKqzj.setTextColor(mTextColor);
		mTextViewKqzj.setTextSize(mFontSize);
		mTextViewKqzj.SetPadding(0, 0, 0, 0);
		mTextViewKqzj.setGravity(Gravity.LEFT|Gravity.CENTER);
		mLabelZjye.SetLabelLayoutParamsView(mTextViewKqzj, nLeftMargin);
		mLabelZjye.SetLabelStyle(2, "", (int)(100*tdxAppFuncs.getInstance().GetHRate()), mLabelColor, (int)mFontSize);
		mLayout.addView(mLabelZjye.GetLabelView(), lp_item);
	}
	
	private void addTransferAmountView() {
		LinearLayout.LayoutParams lp_Zzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		// The amount row uses its own params with a 30-unit top margin, which separates it from
		// the rows above.
		lp_Zzje.setMargins(0, (int) (30 * tdxAppFuncs.getInstance().GetVRate()), 0, mDividerHeight);
		mLabelZzje = new tdxLabel(mContext, this);
		mLabelZzje.SetLabelText("\u8f6c\u8d26\u91d1\u989d");
		mLabelZzje.setTextColor(mLabelColor);
		mLabelZzje.setTextSize(mFontSize);
		mLabelZzje.setBackgroundColor(mEditBackColor);
		mLabelZzje.SetLabelHeight(mItemHeight);
		mEditZzje = new tdxEditText(mContext, this, mHandler);
		mEditZzje.setId(TRANSFER_AMOUNT);
		mEditZzje.setHint("\u8bf7\u8f93\u5165\u8f6c\u8d26\u91d1\u989d");
		mEditZzje.setHintTextColor(mHintTextColor);
		mEditZzje.setTextColor(mTextColor);
		mEditZzje.setPadding(0, 0, 0, 0);
		mEditZzje.setBackgroundDrawable(null);
		// Clears the background again on every focus change, so the field stays without a drawable
		// whether or not it has focus.
		mEditZzje.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundDrawable(null);
			}});
		mEditZzje.setTextSize(mFontSize);
		mEditZzje.setGravity(Gravity.LEFT | Gravity.CENTER);		
		mLabelZzje.SetLabelLayoutParamsView(mEditZzje, nLeftMargin);
		mLabelZzje.SetLabelStyle(2, "", (int)(100*tdxAppFuncs.getInstance().GetHRate()), mLabelColor, (int)mFontSize);
		mLayout.addView(mLabelZzje.GetLabelView(), lp_Zzje);
	}

	private void addZcMMView() {
		tdxLabel mLabelYhmm = new tdxLabel(mContext, this);
		mLabelYhmm.SetLabelText("\u8f6c\u51fa\u5bc6\u7801");
		mLabelYhmm.setTextColor(mLabelColor);
		mLabelYhmm.SetLabelHeight(mItemHeight);
		mLabelYhmm.setTextSize(mFontSize);
		mLabelYhmm.setBackgroundColor(mEditBackColor);
		mEditZcmm = new tdxEditText(mContext, this, mHandler);
		mEditZcmm.setTextSize(mFontSize);
		mEditZcmm.setHint("\u8bf7\u8f93\u5165\u8f6c\u51fa\u5bc6\u7801");
		mEditZcmm.setHintTextColor(mHintTextColor);
		mEditZcmm.setTextColor(mTextColor);
		mEditZcmm.setPadding(0, 0, 0, 0);
		mEditZcmm.setBackgroundDrawable(null);
		mEditZcmm.setGravity(Gravity.LEFT | Gravity.CENTER);
		mEditZcmm.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundDrawable(null);
			}});
		// Masks the typed characters; the trimmed value is read back through
		// GetCtrlStrById(INFO_ZCMM).
		mEditZcmm.SetTypePassword();
		mLabelYhmm.SetLabelLayoutParamsView(mEditZcmm, nLeftMargin);
		LinearLayout.LayoutParams lp_zcmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		mLayout.addView(mLabelYhmm.GetLabelView(), lp_zcmm);
	}

	private void addConfirmBtn() {
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (60 * tdxAppFuncs.getInstance().GetVRate()));
		Button mButton = new tdxButton(mContext);
		mButton.setId(CONFIRM);
		mButton.setText("\u786e     \u5b9a");
		mButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mButton.setTextColor(Color.WHITE);
		mButton.setGravity(Gravity.CENTER);
		lp_btn.setMargins((int) (15 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (30 * tdxAppFuncs.getInstance().GetVRate()), (int) (15 * tdxAppFuncs.getInstance().GetHRate()),
				0);
		mButton.setLayoutParams(lp_btn);
		mLayout.addView(mButton);
		mButton.setOnClickListener(ocl);
	}

	/**
	 * Shows element position of the controller's array; if getString throws, the exception is
	 * printed and the old text stays.
	 */
	void setAccountInText(JSONArray jsonArray, int position) {
		try {
			mEditZrzh.setText(jsonArray.getString(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void setAccountOutText(JSONArray jsonArray, int position) {
		try {
			mEditZczh.setText(jsonArray.getString(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// shows the available funds, "0" when empty
	void setTextKqzj(String kqzj) {
		if(TextUtils.isEmpty(kqzj))
			kqzj = "0";
		// Skips quietly when addKqzjView has not built the view.
		if(mTextViewKqzj!=null) {			
			mTextViewKqzj.setText(kqzj);
		}
	}

	@Override
	public String GetCtrlStrById(int nCtrlId) {
		// Text fields are trimmed, so "  100 " reads as "100"; any id not listed here is answered
		// by the base class.
		String strText = "";
		switch (nCtrlId) {
		case ACCOUNT_OUT_CONTENT:
			strText = mEditZczh.getText().toString().trim();
			break;
		case ACCOUNT_IN_CONTENT:
			strText = mEditZrzh.getText().toString().trim();
			break;
		case TRANSFER_AMOUNT:
			strText = mEditZzje.getText().toString().trim();
			break;
		case INFO_BZ:
			strText = mChooseBzView.getBzStr();
			break;
		case INFO_ZCMM:
			strText = mEditZcmm == null?"":mEditZcmm.getText().toString().trim();
			break;
		default:
			strText = super.GetCtrlStrById(nCtrlId);
		}
		return strText;
	}

	/**
	 * Resets only the amount field and drops its focus, leaving the account and currency choices
	 * unchanged.
	 */
	void clearEditText() {
		mEditZzje.setText("");
		mEditZzje.clearFocus();
	}
	
	/**
	 * Flags map to selector items out of order: "0" picks item 1, "2" picks item 2 and "1" picks
	 * item 3, and any other value changes nothing. bzFlag must not be null, because equals is
	 * called on it.
	 */
	public void setBzByFlag(String bzFlag){
		if(bzFlag.equals("0")){
			mChooseBzView.processClick(1);
		}
		else if(bzFlag.equals("2")){
			mChooseBzView.processClick(2);
		}
		else if(bzFlag.equals("1")){
			mChooseBzView.processClick(3);
		}
	}

	// currency unit suffix for a currency flag
	private String getBzUnit(String szBz) {
		// Flags "0", "1" and "2" each map to their own unit suffix, each starting with a space;
		// any other flag gives "", so the labels show no unit.
		String szUnit = "";
		if (szBz.equals("0")) {
			szUnit = " \u5143";
		}
		if (szBz.equals("1")) {
			szUnit = " \u7f8e\u5143";
		}
		if (szBz.equals("2")) {
			szUnit = " \u6e2f\u5143";
		}
		return szUnit;
	}

	public void setLockJy(Boolean lock) {
		mbLockJy = lock;
	}

	private View.OnClickListener ocl = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// The account rows pass the clicked view to the controller's onViewClick. Confirm
			// reaches onBtnOkClick only while unlocked, so after setLockJy(true) taps do nothing
			// until setLockJy(false).
			switch (v.getId()) {
			case ACCOUNT_IN_CONTENT:
			case ACCOUNT_OUT_CONTENT:
			case XZBZ_CONTENT:
				mV2JyViewCtroller.onViewClick(v);
				break;
			case CONFIRM:
				if (!mbLockJy)
					mV2JyViewCtroller.onBtnOkClick();
				break;
			}
		}
	};
	@Override
	public void onHqRefresh(){
		// Only the value "1176" triggers a request on refresh; any other value, including the
		// empty default, does nothing.
		if(mStrCfgKzzjcxFunc.equals("1176")){
    		mJyZJDBController.ReqKzzjcx_1176();
    	}
	}
}
