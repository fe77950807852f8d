/*
 * Builds and drives a form that queries and shows a bank balance: a bank-selector row, a currency
 * chooser, a balance display row, two password rows that start hidden, and a "查询" button, all
 * stacked in a vertical layout inside the base view's main area. InitView builds the form and then
 * sends a first request through the controller; the request chosen depends on mYhywFlag, which
 * setBundleData or the view type sets. Replies come back through SetViewInfo and onNotify, which
 * fill the balance text, resize the password rows and clear mbLockJy. While mbLockJy is set,
 * button presses are ignored. The password rows are shown by changing their LayoutParams heights
 * and visibility and then calling requestLayout.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyYhyeView extends V2JyBaseView
{
	private tdxTextView  mCommXzyh = null;
	private tdxTextView  mCommXzbz = null;
	private tdxTextView mTxtYhye = null;
	private tdxEditText mEditZjmm = null;
	private tdxEditText mEditYhmm = null;
	private tdxLabel mLabelYhmm = null;
	private tdxLabel mLabelZjmm = null;
	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;
	private LinearLayout.LayoutParams LP_Yhye = null;
	private LinearLayout mLayoutScroll = null;
	private V2JyYhyeCtroller mV2JyYhyeCtroller = null;
	private tdxJyChooseBzView mChooseBzView;
	/**
	 * Sets the native class name, the top-bar title and the bar type, and registers the controller
	 * by name. It then loads the colors so that they are ready before InitView reads them.
	 */
	public V2JyYhyeView(Context context) 
	{
		super(context);
		mNativeClass = "CUIJyYhyeView";
		mPhoneTobBarTxt = "银行余额";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyYhyeCtroller");
		LoadXtColorSet();
	}

	private tdxLabel txtYhye;
	private static final String FLAG_YHYE = "yhye";
	private static final String FLAG_YHYEBUTTON = "yhyebutton";
	/**
	 * Message IDs handled in onNotify.
	 */
	public static final int JAMSG_RESETZZYH = 8196;
	public static final int JAMSG_SETYHYE = 8197;
	public static final int JAMSG_SETBZ = 8198;
	
	/**
	 * Keys passed to GetViewInfo and GetViewStringInfo to read the bank text, the password
	 * requirement and the currency text.
	 */
	public static final int GET_STR_ZZYH = 4097;
	public static final int GET_INT_MMTYPE = 4098;
	public static final int GET_STR_XZBZ = 4099;
	public static final int INFO_BZ = 18;//  上层币种
	private static final int UIJYHYYEVIEW_XZYH = 1;
	/**
	 * Keys for GetJavaViewInfo, which return the trimmed text of the two password fields.
	 */
	public static final int INFORTYPE_ZJMM = 1;
	public static final int INFORTYPE_YHMM = 2;
	private static final int UIJYHYYEVIEW_XZBZ = 2;
	/**
	 * IDs given to the labels and value views built in InitView.
	 */
	private static final int UIJYYHYEVIEW_COMMXZYH = 2;
	private static final int UIJYYHYEVIEW_TXTXZYH = 1;
	private static final int UIJYYHYEVIEW_TXTXYHYE = 3;
	private static final int UIJYYHYEVIEW_EDITYHYE = 4;
	private static final int UIJYYHYEVIEW_TXTXZJMM = 5;
	private static final int UIJYYHYEVIEW_EDITZJMM = 6;
	private static final int UIJYYHYEVIEW_TXTXYHMM = 7;
	private static final int UIJYYHYEVIEW_EDITYHMM = 8;
	private static final int UIJYYHYEVIEW_TXTXZBZ = 9;
	private static final int UIJYYHYEVIEW_COMMXZBZ = 10;
	/**
	 * Password-requirement codes. 0 hides both password rows, 1 shows only the 资金密码 row, 2 shows
	 * only the 银行密码 row, and 3 shows both.
	 */
	private static final int YZZZ_NONEEDMM = 0;
	private static final int YZZZ_NEEDZJMM = 1;
	private static final int YZZZ_NEEDYHMM = 2;
	private static final int YZZZ_NEEDALLMM = 3;
	private int mPdZqZYhSrCw = 0;
	/**
	 * When true, the query button does nothing. setLockJy sets it, and replies or dialog clicks
	 * clear it.
	 */
	private boolean mbLockJy = false;
	/**
	 * Decides which request setCxyhXy sends. It is empty unless the view type or the bundle sets
	 * it.
	 */
	private String mYhywFlag = "";
	private int mHintTextColor = 0;  //提示文字颜色
	private int mLabelColor = 0;     //表示label字体颜色
	private int mTextColor = 0;      //表示文字颜色
	private int mBackColor = 0;      //表示背景颜色
	private int mEditBackColor = 0;  //edit背景颜色
	private int mTxTColor_sel = 0;
	/**
	 * Reads each color from the shared color set by key. InitView applies them to the backgrounds,
	 * labels, text and hints.
	 */
	protected void LoadXtColorSet()
	{
		mHintTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("SubTxtColor");
		mTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("TxtColor");
		mLabelColor = tdxColorSetV2.getInstance().GetTradeTransferColor("ListTxtColor");
		mBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor");
		mEditBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor2");
	}
	@Override
	public View InitView(Handler hander, Context context) 
	{
		// Sizes are scaled by the screen rate. For example, with a VRate of 1.5 each row is 66 ×
		// 1.5 = 99 px high.
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.9f;
		int nItemHeight = (int)(66 * tdxAppFuncs.getInstance().GetVRate());
		int dividerHeight = tdxAppFuncs.getInstance().GetValueByVRate(1);
		int nTMargin = (int)(30 * tdxAppFuncs.getInstance().GetVRate());
		int nLeftMargin = (int)(45 * tdxAppFuncs.getInstance().GetHRate());
		RelativeLayout Layout = (RelativeLayout)super.InitView(hander, context);
		Layout.setBackgroundColor(mBackColor);
		// Setting the flag here, before setCxyhXy runs at the end of InitView, makes that call
		// send the multi-bank request.
		if(mViewType == 0x53420000)
			mYhywFlag = "TM_DYHYE";
		// The listeners and setCxyhXy all go through mV2JyYhyeCtroller, so the rest of InitView
		// relies on the controller being of this type.
		if(mV2JyViewCtroller instanceof V2JyYhyeCtroller)
		{
			mV2JyYhyeCtroller = (V2JyYhyeCtroller)mV2JyViewCtroller;
		}
		
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mLayoutScroll = layoutScroll;
		
        // The first row gets a top margin of JD_MARGIN_T. The currency row uses LP_childlayout,
        // whose bottom margin nTMargin leaves a gap before the balance row.
        LinearLayout.LayoutParams LP_topChildLayout = new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.MATCH_PARENT, 
	        		nItemHeight);
        LP_topChildLayout.setMargins(0, JD_MARGIN_T, 0, 0);
        LP_topChildLayout.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		nItemHeight);
        LP_childlayout.setMargins(0, dividerHeight, 0, nTMargin);
        LP_childlayout.gravity = Gravity.CENTER_VERTICAL;
        // These three params are kept in fields so that later password-type changes can resize the
        // rows in place. Their bottom margin of one divider height lets the background show as a
        // thin line between rows.
        LP_Yhmm = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		nItemHeight);
        LP_Yhmm.setMargins(0, 0, 0, dividerHeight);
        LP_Zjmm = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		nItemHeight);
        LP_Zjmm.setMargins(0, 0, 0, dividerHeight);
        LP_Yhye = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		nItemHeight);
        LP_Yhye.setMargins(0, 0, 0, dividerHeight);
        
        tdxLabel txtXzyh = new tdxLabel(context, this);
	    txtXzyh.setId(UIJYYHYEVIEW_TXTXZYH);
	    txtXzyh.setBackgroundColor(mEditBackColor);
	    txtXzyh.setTextColor(mLabelColor);
	    txtXzyh.setTextSize(nTxtSize);
	    txtXzyh.SetLabelText("选择银行");
	    txtXzyh.SetLabelHeight(nItemHeight);

	    mCommXzyh = new tdxTextView(context, 1);
	    mCommXzyh.setId(UIJYYHYEVIEW_COMMXZYH);
	    mCommXzyh.setTextSize(nTxtSize);
	    mCommXzyh.SetCommboxFlag(true);
	    mCommXzyh.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	    mCommXzyh.setTextColor(mTextColor);
	    mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
	    mCommXzyh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// The click is passed with its view to the controller's onViewClick.
				mV2JyYhyeCtroller.onViewClick(arg0);
			}
		});
	    mCommXzyh.SetPadding(0, 0, 0, 0);

	    txtXzyh.SetLabelLayoutParamsView(mCommXzyh, nLeftMargin);
	    //箭头缩放
	    RelativeLayout.LayoutParams lp_xzyh = (RelativeLayout.LayoutParams)mCommXzyh.getLayoutParams();
	    lp_xzyh.rightMargin = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
	    mCommXzyh.setLayoutParams(lp_xzyh);
	    // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
	    // first. Here they make a square of 20 × HRate.
	    Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
	    int boundsWidth = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
	    rightDrawable.setBounds(0,0,boundsWidth,boundsWidth);
	    mCommXzyh.setCompoundDrawables(null, null, rightDrawable, null);

	    layoutScroll.addView(txtXzyh.GetLabelView(), LP_topChildLayout);
		
		tdxLabel txtXzbz = new tdxLabel(context, this);
	    txtXzbz.setId(UIJYYHYEVIEW_TXTXZBZ);
	    txtXzbz.setBackgroundColor(mEditBackColor);
	    txtXzbz.setTextSize(nTxtSize);
	    txtXzbz.setTextColor(mLabelColor);
	    txtXzbz.SetLabelText("选择币种:");
	    txtXzbz.SetLabelHeight(nItemHeight);

		// The chooser type comes from the trade config key "DYHXZBZ", with 3 as the default.
		int bzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "DYHXZBZ", 3);
		mChooseBzView = new tdxJyChooseBzView(mContext, bzType);
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);
	    RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams)mChooseBzView.getShowView().getLayoutParams();
	    lp_bz.rightMargin = (int)(30 * tdxAppFuncs.getInstance().GetHRate());
	    mChooseBzView.getShowView().setLayoutParams(lp_bz);
	    mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {
			@Override
			public void OnBzChange() {
				// Updates the unit suffix for the new currency. The cached balance is shown only
				// when the chosen currency matches the one it was fetched under. For example, if
				// it was fetched under "0", switching away blanks the row and switching back shows
				// it again.
				txtYhye.SetSuffixText(mV2JyYhyeCtroller.getBzUnit(mChooseBzView.getBzStr()));
				if(mszCurBz.equals(mChooseBzView.getBzStr()))
					mTxtYhye.setText(mszYhye);
				else
					mTxtYhye.setText("");
			}
		});
	    
	    layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);

        txtYhye = new tdxLabel(context, this);
	    txtYhye.setId(UIJYYHYEVIEW_TXTXYHYE);
	    txtYhye.setBackgroundColor(mEditBackColor);
	    txtYhye.setTextColor(mLabelColor);
	    txtYhye.SetLabelText("银行余额");
		txtYhye.setTextSize(nTxtSize);
		txtYhye.SetLabelHeight(nItemHeight);

		mTxtYhye = new tdxTextView(context, 1);
		mTxtYhye.setId(UIJYYHYEVIEW_EDITYHYE);
		mTxtYhye.setTextSize(nTxtSize);
		mTxtYhye.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtYhye.SetPadding(0, 0, 0, 0);
		mTxtYhye.SetCommboxFlag(true);
	    txtYhye.SetLabelLayoutParamsView(mTxtYhye, nLeftMargin);

	    txtYhye.SetLabelStyle(2, "", (int)(100 * tdxAppFuncs.getInstance().GetHRate()), mLabelColor, (int)nTxtSize);
		
		// The balance row joins the layout only when the config value "YHYEYC" is 0, which is also
		// the default. Otherwise mTxtYhye still receives text but is never shown.
		if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "YHYEYC", 0) == 0)
			layoutScroll.addView(txtYhye.GetLabelView(), LP_Yhye);
        
    	mLabelZjmm = new tdxLabel(context, this);
	    mLabelZjmm.setId(UIJYYHYEVIEW_TXTXZJMM);
	    mLabelZjmm.setBackgroundColor(mEditBackColor);
	    mLabelZjmm.setTextColor(mLabelColor);
	    mLabelZjmm.SetLabelText("资金密码");
	    mLabelZjmm.setTextSize(nTxtSize);
	    mLabelZjmm.SetLabelHeight(nItemHeight);

	    mEditZjmm = new tdxEditText(context, this, mHandler);
	    mEditZjmm.setId(UIJYYHYEVIEW_EDITZJMM);
	    mEditZjmm.setTextSize(nTxtSize);
	    mEditZjmm.setPadding(0, 0, 0, 0);
	    mEditZjmm.setHintTextColor(mHintTextColor);
	    mEditZjmm.setTextColor(mTextColor);
	    mEditZjmm.setHint("请输入资金密码");
	    mEditZjmm.SetTypePassword();
	    // The edit box has no background drawable. The focus listener clears it again on each
	    // focus change, in both directions.
	    mEditZjmm.setBackgroundDrawable(null);
	    mEditZjmm.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View arg0, boolean arg1) 
			{
				arg0.setBackgroundDrawable(null); 
			}
		});

	    mLabelZjmm.SetLabelLayoutParamsView(mEditZjmm, nLeftMargin);
	    // Both password rows start as GONE, and only the YhyeViewListener below makes them
	    // VISIBLE.
	    mLabelZjmm.GetLabelView().setVisibility(View.GONE);
	    layoutScroll.addView(mLabelZjmm.GetLabelView(), LP_Zjmm);

	    mLabelYhmm = new tdxLabel(context, this);
	    mLabelYhmm.setId(UIJYYHYEVIEW_TXTXYHMM);
	    mLabelYhmm.setBackgroundColor(mEditBackColor);
	    mLabelYhmm.setTextColor(mLabelColor);
	    mLabelYhmm.setTextSize(nTxtSize);
	    mLabelYhmm.SetLabelText("银行密码");
	    mLabelYhmm.SetLabelHeight(nItemHeight);

	    mEditYhmm = new tdxEditText(context, this, mHandler);
	    mEditYhmm.setId(UIJYYHYEVIEW_EDITYHMM);
	    mEditYhmm.setTextSize(nTxtSize);
	    mEditYhmm.SetTypePassword();
	    mEditYhmm.setPadding(0, 0, 0, 0);
	    mEditYhmm.setHintTextColor(mHintTextColor);
	    mEditYhmm.setTextColor(mTextColor);
	    mEditYhmm.setHint("请输入银行密码");
	    mEditYhmm.setBackgroundDrawable(null);
	    mEditYhmm.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View arg0, boolean arg1) 
			{
				arg0.setBackgroundDrawable(null); 
			}
		});
	    mLabelYhmm.SetLabelLayoutParamsView(mEditYhmm, nLeftMargin);
	    mLabelYhmm.GetLabelView().setVisibility(View.GONE);
	    layoutScroll.addView(mLabelYhmm.GetLabelView(), LP_Yhmm);

        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		tdxAppFuncs.getInstance().GetCtrlHeight());
        LP_btn.setMargins(JD_MARGIN_L, nTMargin, JD_MARGIN_R, 0);
        
        tdxButton mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				// Presses are dropped while a request is locked, which stops repeated queries
				// until a reply or a dialog clears the lock.
				if(mbLockJy == false)
				{
					mV2JyYhyeCtroller.onBtnOkClick();
				}
			}
        });
        mBtnOkBig.setText("查询");
        mBtnOkBig.setTextColor(0xFFFFFFFF);
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        layoutScroll.addView(mBtnOkBig, LP_btn);
        mJyMainView.addView(layoutScroll);
        
    	// In phone style the base view's bottom area is removed from the outer layout.
    	if(tdxAppFuncs.getInstance().IsPhoneStyle())
    	{
    		Layout.removeView(mLayoutBottom);
    	}
        
//        设置按那类账户密码
        int nMmType = GetViewInfo(GET_INT_MMTYPE);
    	if(nMmType == YZZZ_NONEEDMM)
    	{
    		LP_Yhmm.height = 0;
    		LP_Zjmm.height = 0;
    	}
    	else if(nMmType == YZZZ_NEEDZJMM)
    	{
    		LP_Yhmm.height = 0;
    	}
    	else if(nMmType == YZZZ_NEEDYHMM)
    	{
    		LP_Zjmm.height = 0;
    	}
        // Sends the first balance request as soon as the form exists.
        setCxyhXy(tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0));

        // 按所需密码类型显示资金密码、银行密码输入行
        mV2JyYhyeCtroller.setYhyeListener(new YhyeViewListener()
        {
			@Override
			public void onYhyeViewListener(int visible)
			{
				// The controller is told the code first. The rows are then resized to 66 × VRate
				// and shown or hidden. An unknown code leaves them as they were. requestLayout is
				// needed because the LayoutParams were changed in place.
				mV2JyYhyeCtroller.isType(visible);
				int nRowHeight = (int)(66 * tdxAppFuncs.getInstance().GetVRate());
				switch (visible)
				{
				case YZZZ_NONEEDMM:
					mLabelZjmm.GetLabelView().setVisibility(View.GONE);
					mLabelYhmm.GetLabelView().setVisibility(View.GONE);
					break;
				case YZZZ_NEEDZJMM:
					LP_Zjmm.height = nRowHeight;
					mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
					mLabelYhmm.GetLabelView().setVisibility(View.GONE);
					break;
				case YZZZ_NEEDYHMM:
					mLabelZjmm.GetLabelView().setVisibility(View.GONE);
					LP_Yhmm.height = nRowHeight;
					mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
					break;
				case YZZZ_NEEDALLMM:
					LP_Zjmm.height = nRowHeight;
					LP_Yhmm.height = nRowHeight;
					mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
					mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				mLayoutScroll.requestLayout();
			}
        });
        
		return Layout;
	}
	
	/**
	 * Clears both passwords and unlocks when the button flag arrives. For the balance flag, it
	 * records the current currency, reads item 1109 from the reply and caches it. Both flags are
	 * then passed on to the base class.
	 */
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		if(strType.equals(FLAG_YHYEBUTTON))
		{
			mbLockJy = false;
			if(mEditZjmm != null)
				mEditZjmm.setText("");
			if(mEditYhmm != null)
				mEditYhmm.setText("");
		}
		
		if(strType.equals(FLAG_YHYE))
		{
			mbLockJy = false;
			// The currency-change listener compares against this value to decide whether the
			// cached balance still applies.
			mszCurBz = mChooseBzView.getBzStr();
			String szYhye = theJIXComm.GetItemValueFromID(1109);
			mszYhye = szYhye;
			if (szYhye.length() != 0) 
			{
				mTxtYhye.setText(mszYhye);
			}
			else
				mTxtYhye.setText("");
		}
		
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	/**
	 * Handles these messages and then always passes every message on to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch(nMsgID)
		{
		
		case JAMSG_RESETZZYH:
			// Acts only when there are exactly two parameters and the first has type 0.
			// Integer.parseInt throws on a non-numeric first parameter. Heights here use
			// GetCtrlHeight and visibility is not touched, so a GONE row stays hidden.
			if(param.getParamNum() == 2)
			{
	    		if(param.getParamTypeByNo(0) == 0)
				{
	    			if(mCommXzyh != null)
					{
						mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
					}
	    			int nMmType = Integer.parseInt(param.getParamByNo(0));
	    	    	if(nMmType == YZZZ_NONEEDMM)
	    	    	{
	    	    		LP_Yhmm.height = 0;
	    	    		LP_Zjmm.height = 0;
	    	    	}
	    	    	else if(nMmType == YZZZ_NEEDZJMM)
	    	    	{
		    	        LP_Yhmm.height = 0;
		    	        LP_Zjmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
	    	    	}
	    	    	else if(nMmType == YZZZ_NEEDYHMM)
	    	    	{
		    	        LP_Yhmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
		    	        LP_Zjmm.height = 0;
	    	    	}
	    	    	else if(nMmType == YZZZ_NEEDALLMM)
	    	    	{
		    	        LP_Yhmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
		    	        LP_Zjmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
	    	    	}
	    			mLayoutScroll.requestLayout();
				}
			}
			break;
		case JAMSG_SETYHYE:
			// Needs two parameters, the first of type 3. Its text replaces the balance shown, and
			// a null value is ignored.
			if(param.getParamNum() == 2)
			{
	    		if(param.getParamTypeByNo(0) == 3)
				{
	    			String strCont = param.getParamByNo(0);
	    			if(strCont != null)
	    				mTxtYhye.setText(strCont);
				}
			}
			break;
		case JAMSG_SETBZ:
			if(mCommXzbz != null)
			{
				mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
			}
			break;
		// Parameter 0 is the dialog ID and parameter 1 is the action; Integer.valueOf throws if
		// either is not numeric. Action 1 unlocks only for dialog 8192, while action 2 unlocks for
		// any dialog.
		case HandleMessage.TDXMSG_DIALGO_CLICK:
        	if(param == null)
	            break;
	        int DialogId = Integer.valueOf(param.getParamByNo(0));
	        int DoFlag = Integer.valueOf(param.getParamByNo(1));
	        if(DoFlag == 1)
	        {
	        	switch (DialogId) 
	        	{
	        		case 8192:
	        			mbLockJy = false;
	        			break;
				default:
					break;
				}
	        }else if(DoFlag == 2){
	        	mbLockJy = false;
	        }
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		if(data != null)
		{
			mYhywFlag = data.getString("webpage", "");
			if(mYhywFlag.equals("TM_DYHYE"))
				mPhoneTobBarTxt = "多银行余额";
			if(data.getString("tdxItemInfo", "").equals("Stock.dyhyw"))
			{
				mbUseZdyTitle = true;
				mPhoneTobBarTxt = "银行余额";
			}
		}
		super.setBundleData(data);
	}
	
	/**
	 * Password values are trimmed, and INFO_BZ returns the chooser's currency string; any other
	 * key goes to the base class. The fields are built in InitView, so it must run first.
	 */
	public String GetJavaViewInfo(int nInfoType)
	{
		String szInfo = "";
		switch (nInfoType) {
		case INFORTYPE_ZJMM:
			szInfo = mEditZjmm.getText().toString().trim();
			break;
		case INFORTYPE_YHMM:
			szInfo = mEditYhmm.getText().toString().trim();
			break;
		case INFO_BZ:
			szInfo = mChooseBzView.getBzStr();
			break;
		default:
			szInfo = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return szInfo;
	}
	/**
	 * Clears the balance first so that the old bank's figure is not shown for the new bank. A null
	 * name keeps the previous bank text.
	 */
	public void setYhmc(String yhmc)
	{
		mTxtYhye.setText("");
		if (yhmc != null)
		{
			mCommXzyh.setText(yhmc);
		}
	}
	
	public void setYhBZ(String bz)
	{
		mTxtYhye.setText("");
		if ((bz != null) && (mCommXzbz != null))
		{
			mCommXzbz.setText(bz);
		}
	}
	
	
	/**
	 * Both "TM_YHYE" and an empty flag send ReqYhyeCx_908, and "TM_DYHYE" sends ReqYhye_922. Any
	 * other non-empty flag sends no request.
	 */
	private void setCxyhXy(int flag)
	{
		if(!mYhywFlag.equals("TM_YHYE"))				
		{
			if(mYhywFlag.length() < 1)
			{
				mV2JyYhyeCtroller.ReqYhyeCx_908();
			}
			else if(mYhywFlag.equals("TM_DYHYE"))
			{
				mV2JyYhyeCtroller.ReqYhye_922();
			}	
		}
		else
		{
			mV2JyYhyeCtroller.ReqYhyeCx_908();
		}
	}
	
	/**
	 * The int given to onYhyeViewListener is one of the YZZZ_ codes.
	 */
	public interface YhyeViewListener
	{
	  void onYhyeViewListener(int ex);
	}
	
	/**
	 * Maps "0" to chooser item 1, "2" to item 2 and "1" to item 3. Other strings change nothing,
	 * and a null string throws.
	 */
	public void setBzByFlag(String bzFlag)
	{
		if(bzFlag.equals("0"))
			mChooseBzView.processClick(1);
		else if (bzFlag.equals("2"))
			mChooseBzView.processClick(2);
		else if (bzFlag.equals("1"))
			mChooseBzView.processClick(3);
	}
	
	/**
	 * The Boolean is unboxed, so passing null throws.
	 */
	public void setLockJy(Boolean lock)
	{
		mbLockJy = lock;
	}


	/**
	 * The balance text from the last reply, shown again when the chosen currency matches mszCurBz.
	 */
	private String mszYhye = "";
	/**
	 * The currency that was chosen when the last balance reply arrived. It starts as "0".
	 */
	private String mszCurBz = "0";

}
