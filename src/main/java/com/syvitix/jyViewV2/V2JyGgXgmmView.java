/*
 * Builds and runs the change-password screen. A scrolling form holds two sections of three
 * password rows each (one for the login password, one for the trade password) and a button that
 * enables or disables the trade password. Every button click goes to the controller's
 * onBtnOkClick. Field values are read through GetJavaViewInfo by info-type code, and results come
 * back through SetViewInfo, keyed by XGGGMM or QTJYMM. mFromQzxgmmDlg, set by setBundleData, is
 * read while InitView builds the layout, so it only shapes the form if it is set before InitView
 * runs.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyGgXgmmView extends V2JyBaseView{
	
	/**
	 * Used only in SetViewInfo, to start the "TM_LOGIN" action after a successful password change.
	 */
	protected JyFuncManage mJyManage = null;
	private static final String JYNOTICE_STRING = "注：修改交易密码时需要同时更改登录密码,即六项必须都有输入";
	private static final String NOTICE_STRING = "注：可以单独修改登录密码,即不需要输入交易密码内容.";
	private static final String QYJYNOTICE_STRING = "注：启用交易密码后,下单时需要输入交易密码,若不启用,则不需要输入交易密码";
	/**
	 * View ids given to each label row and its edit box; they run 1–9 and then jump to 16–18, so
	 * they do not collide with the button ids 19–21.
	 */
	private static final int UIJYXGMMVIEW_LABELYSMM = 1;		//显示原登录密码提示信息
	private static final int UIJYXGMMVIEW_EDITYSMM = 2;			//原登录密码输入框
	private static final int UIJYXGMMVIEW_LABELXMM = 3;		//显示新登录密码提示信息
	private static final int UIJYXGMMVIEW_EDITXMM = 4;			//新登录密码输入框
	private static final int UIJYXGMMVIEW_LABELQRMM = 5;		//显示确认密码提示信息
	private static final int UIJYXGMMVIEW_EDITQRMM = 6;		//确认登录密码输入框
	private static final int UIJYXGMMVIEW_LABELJYMM = 7;		//显示原交易密码显示信息
	private static final int UIJYXGMMVIEW_EDITJYMM = 8;		//原交易密码输入框
	private static final int UIJYXGMMVIEW_LABEXJYMM = 9;		//显示新交易密码提示信息
	private static final int UIJYXGMMVIEW_EDITXJYMM = 16;		//新交易密码输入框
	private static final int UIJYXGMMVIEW_LABELZJYMM = 17;	//显示再次输入密码提示信息
	private static final int UIJYXGMMVIEW_EDITZJYMM = 18;		//再次输入密码输入框
	
	private static final int DIALOG_XGMMOK  = 1;
	/**
	 * Info-type codes accepted by GetJavaViewInfo; any code not listed there is passed to the base
	 * class.
	 */
	private static final int INFOTYPE_YSMM  = 1;				//旧登录密码
	private static final int INFOTYPE_XMM  = 2;					//新登录密码
	private static final int INFOTYPE_QRMM  = 3;				//第二次登录密码
	private static final int INFOTYPE_JJYMM  = 4;				//旧交易密码
	private static final int INFOTYPE_XJYMM  = 5;				//新交易密码
	private static final int INFOTYPE_QRXJJYMM  = 6;			//再次输入交易密码
	private static final int DLMMBUTTON_ID = 19;				//确定改密码按钮
	private static final int JYMMBUTTON_ID = 20;				//确定改交易密码按钮
	/**
	 * Also used as an info type in GetJavaViewInfo, where it returns the button's current text
	 * instead of a field value; it must stay distinct from the INFOTYPE_ codes 1–6.
	 */
	private static final int QYJYMMBUTTON_ID = 21;				//启用/停用交易密码按钮
	/**
	 * Result keys compared against strType in SetViewInfo.
	 */
	private static final String XGGGMM = "xgggmm_106";			//修改密码结果
	private static final String QTJYMM = "qtjymm_2122";			//启用/停用交易密码结果
	/**
	 * LP_BtnOK is a single instance shared by both "确定修改" buttons, so changing its bottomMargin
	 * changes both.
	 */
	private LinearLayout.LayoutParams LP_BtnOK;
	private LinearLayout.LayoutParams LP_childlayout;
	private LinearLayout.LayoutParams LP_txtDlText;
	private LinearLayout.LayoutParams LP_txtsm;
	private LinearLayout mLayoutScroll;
	private ScrollView mScrollView;
	private int mTitleColor;
	private tdxV2JyUserInfo mV2JyUserInfo;
	private int marginsLeft;
	private int marginsTop;
	private int nCtrlButtonHeight;
	private int nCtrlColor;
	private int nCtrlHeight;
	private float nTxtSize;
	private tdxEditText mEditYsmm = null,mEditXmm = null,mEditQrmm = null,mEditJymm = null,
			               mEditXJymm = null,mEditZxjymm = null;	//旧登录密码,新登录密码,二次登录密码,旧交易密码,新交易密码,再次输入交易密码
	private V2JyGgXgmmViewCtroller mV2JyGgXgmmViewCtroller = null;
	private tdxTextView mTxtNotice = null,mTxtJyNotice = null;
	protected tdxButton mQyJyBtnOkBig = null;
	private tdxTextView txtQyJy = null;
	/**
	 * Stays 0 in this class, so each label row gets width 0 from both setLabelWidth calls.
	 */
	private int nLabelWidth = 0;
	
    /**
     * Registers the controller by class name, then sets the top bar title and bar type used by the
     * base view.
     */
    public V2JyGgXgmmView(Context context) {
		super(context);
		SetJyViewCtroller("V2JyGgXgmmViewCtroller");	
		mJyManage = new JyFuncManage(context);
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 8;
	}

	@Override
	public View InitView(Handler pCallHandle,Context context){
		// Sizes are scaled from design values through the app's rate helpers; for example
		// marginsTop is (int)(20 × VRate), which gives 30 px at a rate of 1.5.
		nTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(49.0F);
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		marginsTop   = (int)(20.0f * tdxAppFuncs.getInstance().GetVRate());
		marginsLeft  = (int)(27.083333333333336 * tdxAppFuncs.getInstance().GetHRate());
		nCtrlHeight = (int)(56.25*tdxAppFuncs.getInstance().GetVRate());
		nCtrlButtonHeight = (int)(62.5*tdxAppFuncs.getInstance().GetVRate());
		mTitleColor = tdxColorSetV2.getInstance().GetChangePwdColor("TxtColor");
		nCtrlColor = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor2");
		mV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(marginsLeft, 0, marginsLeft, (int)(18.75*tdxAppFuncs.getInstance().GetVRate()));
		LP_txtsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_txtsm.setMargins(marginsLeft, marginsTop, 0,(int)(20.416666666666668*tdxAppFuncs.getInstance().GetVRate()));
		LP_txtDlText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_txtDlText.setMargins(marginsLeft, 0, 0,(int)(20.416666666666668*tdxAppFuncs.getInstance().GetVRate()));
		LP_BtnOK	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlButtonHeight);
		LP_BtnOK.setMargins(marginsLeft, 0, marginsLeft,0);
		// The base layout must be built first, because mJyMainView and mLayoutBottom used below
		// come from it.
		RelativeLayout theView2 = (RelativeLayout) super.InitView(pCallHandle,context);
		// Assigned before the init methods run, because every tdxEditText they create is given
		// mHandler.
		mHandler = pCallHandle;
		// If the registered controller is not a V2JyGgXgmmViewCtroller, the field stays null and
		// all three button listeners do nothing.
		if(this.mV2JyViewCtroller instanceof V2JyGgXgmmViewCtroller){
			mV2JyGgXgmmViewCtroller = (V2JyGgXgmmViewCtroller)mV2JyViewCtroller;
		}
		mScrollView = new ScrollView(this.mContext);
		mScrollView.setVerticalFadingEdgeEnabled(false);//滚动条渐变效果
		mScrollView.setVerticalScrollBarEnabled(false);//滚动条
		mLayoutScroll = new LinearLayout(context);
		mLayoutScroll.setOrientation(LinearLayout.VERTICAL);
		mScrollView.addView(mLayoutScroll);
		// Call order sets the vertical order of the form: the login-password section sits above
		// the trade-password section.
		initDlmmView(context);
		initJymmView(context);
		mLayoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));	
		mJyMainView.addView(mScrollView);
		// The base bottom bar is removed because this form supplies its own buttons inside the
		// scroll view.
		theView2.removeView(mLayoutBottom);
		return theView2;
	}
	/**
	 * Adds the login-password title, its notice, the three rows (old, new, confirm) and the
	 * confirm button to mLayoutScroll.
	 */
	private void initDlmmView(Context context){
		tdxTextView txtSm = new tdxTextView(context, 0);
		txtSm.setText("修改登录密码");
		txtSm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50.0f));
		txtSm.setTextColor(mTitleColor);
		mLayoutScroll.addView(txtSm,LP_txtsm);
		tdxTextView txtDlText = new tdxTextView(context, 0);
		txtDlText.setText(NOTICE_STRING);
		txtDlText.setTextColor(0xFF5B646E);
		txtDlText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(39.0F));
		// When the screen is opened with a nonzero FromQzxgmm value, this notice is left out.
		if(mFromQzxgmmDlg == 0){
			mLayoutScroll.addView(txtDlText,LP_txtDlText);
		}
		tdxLabel LabelYsmm = new tdxLabel(context, this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
		LabelYsmm.setLabelWidth(0);
		LabelYsmm.SetLabelText("旧 登 录密码:");
		LabelYsmm.setLabelWidth(nLabelWidth);
		LabelYsmm.setBackgroundColor(nCtrlColor);
		mEditYsmm = new tdxEditText(context, this,mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditYsmm.SetTdxType(4);
		mEditYsmm.SetTypePassword();
		mEditYsmm.setHint("旧登录密码");
		mEditYsmm.setBackgroundDrawable(null);
		LabelYsmm.SetLabelView(mEditYsmm);
		mLayoutScroll.addView(LabelYsmm.GetLabelView(),LP_childlayout);
		
		tdxLabel LabelXmm = new tdxLabel(context, this);
		LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
		LabelXmm.setLabelWidth(0);
		LabelXmm.SetLabelText("新 登 录 密 码:");
		LabelXmm.setLabelWidth(nLabelWidth);
		LabelXmm.setBackgroundColor(nCtrlColor);
		mEditXmm = new tdxEditText(context, this,mHandler);
		mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
		mEditXmm.setTextSize(nTxtSize);
		mEditXmm.SetTdxType(4);
		mEditXmm.SetTypePassword();
		mEditXmm.setHint("新登录密码");
		mEditXmm.setBackgroundDrawable(null);
		LabelXmm.SetLabelView(mEditXmm);
		mLayoutScroll.addView(LabelXmm.GetLabelView(),LP_childlayout);
		
		tdxLabel LabelQrmm = new tdxLabel(context, this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
		LabelQrmm.setLabelWidth(0);
		LabelQrmm.SetLabelText("再 输 入一次:");
		LabelQrmm.setLabelWidth(nLabelWidth);
		LabelQrmm.setBackgroundColor(nCtrlColor);
		mEditQrmm = new tdxEditText(context, this,mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		mEditQrmm.SetTdxType(4);
		mEditQrmm.SetTypePassword();
		mEditQrmm.setHint("再次输入");
		mEditQrmm.setBackgroundDrawable(null);
		LabelQrmm.SetLabelView(mEditQrmm);
		mLayoutScroll.addView(LabelQrmm.GetLabelView(),LP_childlayout);
		// Created and wired even in forced mode; in that mode it is never added to the layout, so
		// only mJyBtnOkBig can submit.
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mV2JyGgXgmmViewCtroller != null){
					mV2JyGgXgmmViewCtroller.onBtnOkClick(v);
				}
			}
		});	
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setId(DLMMBUTTON_ID);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(58.0f));
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("确定修改");
		if(mFromQzxgmmDlg == 0){
			mLayoutScroll.addView(mBtnOkBig);
		}
	}
	/**
	 * Adds the trade-password section and, in normal mode only, the enable/disable section; the
	 * three trade-password rows are the only ones that scroll into view on touch.
	 */
	private void initJymmView(Context context){
		tdxTextView txtJy = new tdxTextView(context, 0);
		txtJy.setText("修改交易密码");
		txtJy.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50.0f));
		txtJy.setTextColor(mTitleColor);
		mLayoutScroll.addView(txtJy,LP_txtsm);
		tdxTextView txtJyText = new tdxTextView(context, 0);
		txtJyText.setText(JYNOTICE_STRING);
		txtJyText.setTextColor(0xFF5B646E);
		txtJyText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(39.0F));
		if(mFromQzxgmmDlg == 0){
			mLayoutScroll.addView(txtJyText,LP_txtDlText);
		}
		tdxLabel LabelJjymm = new tdxLabel(context, this);
		LabelJjymm.setId(UIJYXGMMVIEW_LABELJYMM);
		LabelJjymm.setLabelWidth(0);
		LabelJjymm.SetLabelText("旧 交 易密 码:");
		LabelJjymm.setLabelWidth(nLabelWidth);
		LabelJjymm.setBackgroundColor(nCtrlColor);
		mEditJymm = new tdxEditText(context, this,mHandler);
		mEditJymm.setId(UIJYXGMMVIEW_EDITJYMM);
		mEditJymm.setTextSize(nTxtSize);
		mEditJymm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditJymm.SetTdxType(4);
		mEditJymm.SetTypePassword();
		mEditJymm.setHint("旧交易密码");
		mEditJymm.setBackgroundDrawable(null);
		LabelJjymm.SetLabelView(mEditJymm);
		// On ACTION_UP it calls scrollLayout; returning false lets the edit box still handle the
		// touch itself.
		mEditJymm.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					break;
		        case MotionEvent.ACTION_UP:
		        	scrollLayout(v);
		            break;
				case MotionEvent.ACTION_CANCEL: 
					break;	
				}
				return false;
			}
		});	
		mLayoutScroll.addView(LabelJjymm.GetLabelView(),LP_childlayout);
		
		tdxLabel LabelXJymm = new tdxLabel(context, this);
		LabelXJymm.setId(UIJYXGMMVIEW_LABEXJYMM);
		LabelXJymm.setLabelWidth(0);
		LabelXJymm.SetLabelText("新 交 易 密 码:");
		LabelXJymm.setLabelWidth(nLabelWidth);
		LabelXJymm.setBackgroundColor(nCtrlColor);
		mEditXJymm = new tdxEditText(context, this,mHandler);
		mEditXJymm.setId(UIJYXGMMVIEW_EDITXJYMM);
		mEditXJymm.setTextSize(nTxtSize);
		mEditXJymm.SetTdxType(4);
		mEditXJymm.SetTypePassword();
		mEditXJymm.setHint("新交易密码");
		mEditXJymm.setBackgroundDrawable(null);
		mEditXJymm.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					break;
		        case MotionEvent.ACTION_UP:
		        	scrollLayout(v);
		            break;
				case MotionEvent.ACTION_CANCEL: 
					break;	
				}
				return false;
			}
		});		
		LabelXJymm.SetLabelView(mEditXJymm);
		mLayoutScroll.addView(LabelXJymm.GetLabelView(),LP_childlayout);
		
		tdxLabel LabelZJymm = new tdxLabel(context, this);
		LabelZJymm.setId(UIJYXGMMVIEW_LABELZJYMM);
		LabelZJymm.setLabelWidth(0);
		LabelZJymm.SetLabelText("再 输 入一次:");
		LabelZJymm.setLabelWidth(nLabelWidth);
		LabelZJymm.setBackgroundColor(nCtrlColor);
		mEditZxjymm = new tdxEditText(context, this,mHandler);
		mEditZxjymm.setId(UIJYXGMMVIEW_EDITZJYMM);
		mEditZxjymm.setTextSize(nTxtSize);
		mEditZxjymm.SetTdxType(4);
		mEditZxjymm.SetTypePassword();
		mEditZxjymm.setHint("再次输入");
		mEditZxjymm.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					break;
		        case MotionEvent.ACTION_UP:
		        	scrollLayout(v);
		            break;
				case MotionEvent.ACTION_CANCEL: 
					break;	
				}
				return false;
			}
		});		
		mEditZxjymm.setBackgroundDrawable(null);
		LabelZJymm.SetLabelView(mEditZxjymm);
		mLayoutScroll.addView(LabelZJymm.GetLabelView(),LP_childlayout);
		
		mJyBtnOkBig = new tdxButton(mContext);
		mJyBtnOkBig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mV2JyGgXgmmViewCtroller != null){
					mV2JyGgXgmmViewCtroller.onBtnOkClick(v);
				}
			}
		});	
		mJyBtnOkBig.setTextColor(Color.WHITE);
		mJyBtnOkBig.setId(JYMMBUTTON_ID);
		mJyBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(58.0f));
		// This check is for exactly 1, while the other checks use 0, so any other value gets
		// neither branch. With 1, the keyboard height is added as bottom space so this last
		// visible button can scroll clear of the keyboard.
		if(mFromQzxgmmDlg == 1){
			LP_BtnOK.bottomMargin = tdxAppFuncs.getInstance().GetKeyboardHeight();
		}
		mJyBtnOkBig.setLayoutParams(LP_BtnOK);
		mJyBtnOkBig.setText("确定修改");
		mLayoutScroll.addView(mJyBtnOkBig);
		txtQyJy = new tdxTextView(context, 0);
		txtQyJy.setText("是否启用交易密码");
		txtQyJy.setTextColor(mTitleColor);
		txtQyJy.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50.0f));
		tdxTextView txtQyJyText = new tdxTextView(context, 0);
		txtQyJyText.setText(QYJYNOTICE_STRING);
		txtQyJyText.setTextColor(0xFF5B646E);
		txtQyJyText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(39.0F));
		// A bottom margin equal to the keyboard height leaves room under the last button when the
		// keyboard is up.
		LinearLayout.LayoutParams lp_qymm =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlButtonHeight);
		lp_qymm.setMargins(marginsLeft, 0, marginsLeft, tdxAppFuncs.getInstance().GetKeyboardHeight());
		mQyJyBtnOkBig = new tdxButton(mContext);
		mQyJyBtnOkBig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mV2JyGgXgmmViewCtroller != null){
					mV2JyGgXgmmViewCtroller.onBtnOkClick(v);
				}
			}
		});	
		mQyJyBtnOkBig.setTextColor(0xFFFFFFFF);
		mQyJyBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(58.0f));
		mQyJyBtnOkBig.setLayoutParams(lp_qymm);
		// The starting text follows mNeedYzzmmFlag: 0 shows the disable text and any other value
		// the enable text; with no user info the enable text is shown.
		if(mV2JyUserInfo != null){
			setQyTyJymmText(mV2JyUserInfo.mNeedYzzmmFlag);
		}else{
			mQyJyBtnOkBig.setText("启用交易密码");
		}
	    mQyJyBtnOkBig.setId(QYJYMMBUTTON_ID);
	    // The enable/disable section is added only in normal mode.
	    if(mFromQzxgmmDlg == 0){
	    	mLayoutScroll.addView(txtQyJy,LP_txtsm);
	    	mLayoutScroll.addView(txtQyJyText,LP_txtDlText);
	    	mLayoutScroll.addView(mQyJyBtnOkBig);
	    }
	}
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		int nCode = 0;
		// After a password change: shows a toast, quits the current session, then posts a
		// soft-back message and a TDXMSG_TCJY message with arg1 0, and finally starts TM_LOGIN.
		if(strType.equals(XGGGMM)){
			this.ToastTs("密码修改成功，请重新登录");
			tdxV2JyUserInfo theV2JyUserInfo = null;
			theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			
			// With no current user this returns 0 at once, skipping the base SetViewInfo call.
			if(theV2JyUserInfo == null)
				return nCode;
		
			tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);

            mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);

            Message msgCode = new Message();
            msgCode.what = HandleMessage.TDXMSG_TCJY;
            msgCode.arg1 = 0;
            mHandler.sendMessage(msgCode);
			mJyManage.ProcessJyAction("TM_LOGIN", null, null);
		}
		// The action is read from the current button text, not from the flag. After enabling, the
		// flag becomes 0 and the text becomes the disable text; after disabling, the reverse. This
		// matches setQyTyJymmText's mapping.
		if(strType.equals(QTJYMM)){
			String curText = mQyJyBtnOkBig.getText().toString().trim();
			if(curText.equals("启用交易密码")){
				this.ToastTs("交易密码启用已经提交");
				mQyJyBtnOkBig.setText("停用交易密码");
				if(mV2JyUserInfo != null){
					mV2JyUserInfo.mNeedYzzmmFlag = 0;
				}
			}else{
				this.ToastTs("交易密码停用已经提交");
				mQyJyBtnOkBig.setText("启用交易密码");
				if(mV2JyUserInfo != null){
					mV2JyUserInfo.mNeedYzzmmFlag = 1;
				}
			}
		}
		nCode = super.SetViewInfo(strType, theJIXComm);
		return nCode;
	}
	
	/**
	 * 输入框获取输入内容
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String StrRet = "";
		switch(nInfoType){
		case INFOTYPE_YSMM:
			StrRet = mEditYsmm.getText().toString().trim();
			break;
		case INFOTYPE_XMM:
			StrRet = mEditXmm.getText().toString().trim();
			break;
		case INFOTYPE_QRMM:
			StrRet = mEditQrmm.getText().toString().trim();
			break;
		case INFOTYPE_JJYMM:
			StrRet = mEditJymm.getText().toString().trim();
			break;
		case INFOTYPE_XJYMM:
			StrRet = mEditXJymm.getText().toString().trim();
			break;
		case INFOTYPE_QRXJJYMM:
			StrRet = mEditZxjymm.getText().toString().trim();
			break;
		case QYJYMMBUTTON_ID:
			StrRet = mQyJyBtnOkBig.getText().toString().trim();
			break;
		default:
			StrRet = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return StrRet;
	}
	/**
	 * Clears only the six password boxes; the button text and scroll position stay as they are.
	 */
	public void cleanAllView(){
		mEditYsmm.setText("");
		mEditXmm.setText("");
		mEditQrmm.setText("");
		mEditJymm.setText("");
		mEditXJymm.setText("");
		mEditZxjymm.setText("");
	}
	
	/**
	 * Shows the app keyboard if it is hidden, gives the box the focus background, then scrolls
	 * when the box's midpoint falls below the keyboard top.
	 */
	private void scrollLayout(View view){
		if(!tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
			tdxAppFuncs.getInstance().GetTdxKeyBoard().ShowKeyBoard((tdxEditText) view, this.GetShowView());
		}
		view.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_focus"));
		int location[] = new int[2];   
		view.getLocationInWindow(location);//获取在当前窗口内的相对坐标  
		int viewLocation = location[1];//获取y坐标  
		int viewHeight = view.getHeight();
		// Example: height 1920 and keyboard 700 give keyBoardTop 1220. A box at y 1300 with height
		// 100 gives 1300 + 50 − 1220 = 130 > 0, so it scrolls by 1300 − 1220 + 100 = 180, which
		// puts the box's bottom at the keyboard top.
		int keyBoardTop = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetKeyboardHeight();
		if(viewLocation + viewHeight/2 - keyBoardTop > 0)
		{
			mScrollView.smoothScrollBy(0,viewLocation - keyBoardTop + viewHeight);
		}
	}
	/**
	 * 设置启用/停用交易密码按钮的文字
	 * @param type   0:显示停用   其他:显示启用
	 */
	public void setQyTyJymmText(int type){
		// Needs mQyJyBtnOkBig to exist, so it only works after initJymmView has run.
		if(type == 0){
			this.mQyJyBtnOkBig.setText("停用交易密码");
		}else{
			this.mQyJyBtnOkBig.setText("启用交易密码");
		}
	}
	
	/***************启动bundle参数*************/
	private int mFromQzxgmmDlg;  //是否是从弹出强制密码进来的
	@Override
	public void setBundleData(Bundle bundle) {
		super.setBundleData(bundle);
		// A null bundle leaves the current value unchanged; a missing key sets it to 0.
		if(bundle != null){
			mFromQzxgmmDlg = bundle.getInt("FromQzxgmm", 0);
		}
	}
}
