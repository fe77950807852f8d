/*
 * Builds and runs a screen for changing a trading password, with rows for the original, new and
 * confirm passwords and a confirm button. The constructor reads colours and trade settings, and
 * InitView must then run before anything reads or clears the edits. When XGMMQD is nonzero, the
 * new-password row also carries a three-box strength meter, and onNotify recolours it as the user
 * types. The paired V2JyXgmmViewCtroller reads the inputs through GetJavaViewInfo. A reply of type
 * XGMM opens a dialog, and pressing its OK button ends the session and sends a fresh TM_LOGIN.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyXgmmView extends V2JyBaseView
{
	/**
	 * Reply type that SetViewInfo compares against to detect a successful change and show the
	 * success dialog.
	 */
	private static final String XGMM = "xgmm_106";
	/**
	 * Info type for which GetJavaViewInfo returns the host type. It shares a switch with the
	 * INFOTYPE values, so it must stay distinct from 1 to 3.
	 */
	private static final int JYTYPE = 7;
	
	/**
	 * The INFOTYPE values choose which edit GetJavaViewInfo reads: 1 original, 2 new, 3 confirm.
	 */
	private static final int INFOTYPE_YSMM = 1;//原始密码
	private static final int INFOTYPE_XMM = 2;//新密码
	private static final int INFOTYPE_QRMM = 3;//确认新密码
	
	/**
	 * View ids for the labels and edits. onNotify compares the id carried by a text-change notice
	 * with UIJYXGMMVIEW_EDITXMM to decide whether to rate strength.
	 */
	private static final int UIJYXGMMVIEW_LABELYSMM = 1;//原始密码标题
	private static final int UIJYXGMMVIEW_EDITYSMM = 2;//原始密码输入框
	private static final int UIJYXGMMVIEW_LABELXMM = 3;//新密码标题
	private static final int UIJYXGMMVIEW_EDITXMM = 4;//新密码输入框
	private static final int UIJYXGMMVIEW_LABELQRMM = 5;//确认密码标题
	private static final int UIJYXGMMVIEW_EDITQRMM = 6;//确认密码输入框
	
	/**
	 * Dialog id passed to tdxMessageBox in SetViewInfo and matched again in onNotify when OK is
	 * pressed.
	 */
	private static final int DIALOG_XGMMOK = 1;//提示
	
	/**
	 * Set in InitView only when the base controller has this type. Otherwise it stays null, and
	 * ProcessBtnOk and ExitView then do nothing with it.
	 */
	private V2JyXgmmViewCtroller mJyXgmmViewCtroller;
	private JyFuncManage mJyManage = null;
	
	/**
	 * The edits stay null until InitView. GetJavaViewInfo, cleanView and cleanAllView use them
	 * without null checks, so they need InitView to have run.
	 */
	private tdxEditText mEditYsmm = null;
	private tdxEditText mEditXmm = null;
	private tdxEditText mEditQrmm = null;
	
	/**
	 * Stays 0 when no current trading user exists at construction. GetJavaViewInfo returns it as
	 * text for JYTYPE.
	 */
	private int mHostType = 0;

    private int mBackColor = 0;
    private int mBackColor2 = 0;
    private int mHintColor = 0;
    private int mTitleColor = 0;
    private int mTxtColor = 0;
	
	/**
	 * The three meter boxes are created only in InitMmStrength, so they are null when XGMMQD is 0;
	 * every recolouring is null-guarded for that reason.
	 */
	private tdxTextView mMmStrengthWeak = null;//密码强度弱
	private tdxTextView mMmStrengthIn = null;//密码强度中
	private tdxTextView mMmStrengthStrong = null;//密码强度强
	/**
	 * Read from XGMMMAXNUM. A value of 0 falls back to 6 when applied to the new and confirm
	 * edits.
	 */
	private int mmLenght = 6;//密码最大长度
	/**
	 * Read from XGMMMINNUM. Shorter new passwords leave all three boxes grey instead of being
	 * rated.
	 */
	private int cfgMinLength=6;//强度的最小长度
	/**
	 * From XGMMQD: 0 builds a plain new-password row, any other value builds the meter row. Only a
	 * positive value makes onNotify rate the text.
	 */
	private int mMmQdCheck = 0;//密码强度验证
	/**
	 * When 0, InitView switches all three edits to SetTdxType(1).
	 */
	private int 		mCfgKeyType;			//登录密码键盘类型
	private String 	mStrCfgPwdType;			//密码类型文字
	/**
	 * When 1, InitView overrides the key-type choice with type 0, keyboard 10 and plain text
	 * input.
	 */
	private int 		mCfgSymbolType;			//1符号键盘
	
	public V2JyXgmmView(Context context) {
		super(context);

		// The controller is named here but only cast and kept in InitView, after super.InitView
		// has run.
		SetJyViewCtroller("V2JyXgmmViewCtroller");

		mJyManage = new JyFuncManage(context);
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 8;
		// Host type comes from the current user at construction time. Tcjy looks the user up again
		// when it re-sends the login.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo != null) {
			mHostType = theV2JyUserInfo.mHostType;
		}
		//颜色初始化
		LoadXtColorSet();
		
		// All configuration is read once here, so InitView and onNotify see values fixed for the
		// life of the view.
		mCfgKeyType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMTYPE", 0);
		// mStrCfgPwdType is inserted into the labels and hints. With the default value the format
		// "新%s密码" yields "新交易密码".
		mStrCfgPwdType = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XGJYMMTEXT", "交易");
		mCfgSymbolType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USESYMBOLKEYBOARD", 0);
		//密码强度验证
		mmLenght = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMMAXNUM", 6);
		cfgMinLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XGMMMINNUM", 6);
		mMmQdCheck = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMQD", 0);
	}
    /**
     * Must run before InitView, because every widget there takes its background, text and hint
     * colours from these fields.
     */
    protected void LoadXtColorSet() {
    	mBackColor = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor");
    	mBackColor2 = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor2");
    	mHintColor  = tdxColorSetV2.getInstance().GetChangePwdColor("SubTxtColor");
    	mTxtColor = tdxColorSetV2.getInstance().GetChangePwdColor("TxtColor");
    	mTitleColor = tdxColorSetV2.getInstance().GetChangePwdColor("TitleColor");
    }
	
	/**
	 * Builds the rows top to bottom inside a vertical LinearLayout placed in mJyMainView, then
	 * applies keyboard settings to all three edits. It returns the outer layout built by the base
	 * class, with its bottom menu removed.
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {

		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize();
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;
        // Row height scales with the vertical rate. For example, a rate of 2.0 gives (int)(62.5 *
        // 2.0) = 125 pixels.
        int nCtrlHeight = (int) (62.5 * tdxAppFuncs.getInstance().GetVRate());
		// The original password has its own length key, XGMMYSMM. A value of 0 falls back to 6
		// when applied below.
		int mYsmmLenght= tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMYSMM", 6);
        
		// The base InitView creates the outer layout, mJyMainView, mLayoutBottom and the
		// controller, so it must come before the cast and the addView calls below.
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		
		if (mV2JyViewCtroller instanceof V2JyXgmmViewCtroller) {
			mJyXgmmViewCtroller = (V2JyXgmmViewCtroller) mV2JyViewCtroller;
		}

		int nLabelWidth=0;
		
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		//修改原始密码
		LinearLayout.LayoutParams LP_xgysmmlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_xgysmmlayout.setMargins(0, (int)(30*tdxAppFuncs.getInstance().GetVRate()), 0, JD_MARGIN_B);
		//提示
		LinearLayout.LayoutParams LP_txtsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_txtsm.setMargins(0, (int)(30.0f*tdxAppFuncs.getInstance().GetVRate()), 0, 0);				
		tdxTextView txtSm = new tdxTextView(context, 1);
		String strSm = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XGMMTS", "");
		// A null or empty XGMMTS setting falls back to the built-in notice text.
		if(strSm == null || strSm.isEmpty())	strSm = "您最多可以设置6位新密码，只允许设置0-9";
		txtSm.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strSm));
		txtSm.setTextColor(mTitleColor);
		txtSm.setSingleLine(false);
		txtSm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * (float) 0.8);
		txtSm.setBackgroundColor(mBackColor2);
		// The notice row is left out when the QSID setting equals 111. All other rows are added in
		// either case.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 111){
			layoutScroll.addView(txtSm, LP_txtsm);
		}
		
		//原始密码
		tdxLabel LabelYsmm = new tdxLabel(context, this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
		LabelYsmm.setLabelWidth(0);
		LabelYsmm.SetLabelText(String.format("原始%s密码", mStrCfgPwdType));
		LabelYsmm.setLabelWidth(nLabelWidth);
		LabelYsmm.setBackgroundColor(mBackColor2);
		
		mEditYsmm = new  tdxEditText(context, this, mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		mEditYsmm.SetTdxType(4);
		mEditYsmm.SetTypePassword();
 		// setLetterSpacing exists only from API 21, hence the version guard here and on the other
 		// edits.
 		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
 			mEditYsmm.setLetterSpacing(0.02f);
		}
 		mEditYsmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("原始%s密码", mStrCfgPwdType)));
		// The listener ignores hasFocus and paints mBackColor2 both on gaining and on losing
		// focus, so focus never changes the edit's background.
		mEditYsmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                view.setBackgroundColor(mBackColor2);
            }
        });
		mEditYsmm.setTextColor(mTxtColor);
		mEditYsmm.setHintTextColor(mHintColor);
		mEditYsmm.setBackgroundDrawable(null);
		mEditYsmm.SetTdxLen(mYsmmLenght!=0 ? mYsmmLenght : 6);
		
		LabelYsmm.SetLabelView(mEditYsmm);
		//添加控件到布局中
		layoutScroll.addView(LabelYsmm.GetLabelView(), LP_xgysmmlayout);
		
		// Plain row when strength checking is off. Both branches assign mEditXmm, which the
		// keyboard settings at the end dereference.
		if(mMmQdCheck == 0){
			//新密码
			tdxLabel LabelXmm = new tdxLabel(context, this);
			LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
			LabelXmm.setLabelWidth(0);
			LabelXmm.SetLabelText(String.format("新%s密码", mStrCfgPwdType));
			LabelXmm.setLabelWidth(nLabelWidth);
			LabelXmm.setBackgroundColor(mBackColor2);
			
			mEditXmm = new tdxEditText(mContext, this, mHandler);
			mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
			mEditXmm.setTextSize(nTxtSize);
			mEditXmm.SetTdxType(4);
			mEditXmm.SetTypePassword();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mEditXmm.setLetterSpacing(0.02f);
			}
			mEditXmm.setTextColor(mTxtColor);
			mEditXmm.setHintTextColor(mHintColor);
			mEditXmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("新%s密码", mStrCfgPwdType)));
			mEditXmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					view.setBackgroundColor(mBackColor2);
				}
			});
			//输入框最大长度
			mEditXmm.SetTdxLen(mmLenght!=0 ? mmLenght : 6);
			mEditXmm.setBackgroundDrawable(null);
			LabelXmm.SetLabelView(mEditXmm);
			//添加控件到布局中
			layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);
		}else {
			// InitMmStrength creates mEditXmm itself, with the same id, so onNotify still
			// recognises its text changes.
			layoutScroll.addView(InitMmStrength(mmLenght), LP_childlayout);
		}
			
		//确认新密码
		tdxLabel LabelQrmm = new tdxLabel(context, this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
		LabelQrmm.setLabelWidth(0);
		LabelQrmm.SetLabelText("确 认 新 密 码:");
		LabelQrmm.setLabelWidth(nLabelWidth);
		LabelQrmm.setBackgroundColor(mBackColor2);
		
		mEditQrmm = new tdxEditText(context, this, mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		mEditQrmm.SetTdxType(4);
		mEditQrmm.SetTypePassword();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mEditQrmm.setLetterSpacing(0.02f);
		}
		mEditQrmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT("确认新密码"));
		mEditQrmm.setTextColor(mTxtColor);
		mEditQrmm.setHintTextColor(mHintColor);
		mEditQrmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                view.setBackgroundColor(mBackColor2);
            }
        });
		mEditQrmm.setBackgroundDrawable(null);
		//输入框最大长度
		mEditQrmm.SetTdxLen(mmLenght!=0 ? mmLenght : 6);
				
		LabelQrmm.SetLabelView(mEditQrmm);
		//添加控件到布局中
		layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);
		
		//确定
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProcessBtnOk();
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());

		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		// Side margins scale by the horizontal rate and the top margin by the vertical rate, e.g.
		// an HRate of 2.0 gives 30-pixel side margins.
		LP_BtnOK.setMargins((int) (15*tdxAppFuncs.getInstance().GetHRate()), (int)(30*tdxAppFuncs.getInstance().GetVRate()),(int)(15*tdxAppFuncs.getInstance().GetHRate()), 0);
        mBtnOkBig.setLayoutParams(LP_BtnOK);
        
		mBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("修改"));
		layoutScroll.addView(mBtnOkBig);
		
		layoutScroll.setBackgroundColor(mBackColor);
		// The finished column is placed in the base class's main view. The bottom menu is removed
		// below because this screen has its own button.
		mJyMainView.addView(layoutScroll);
		//移除底部菜单
		layout.removeView(mLayoutBottom);
        
		// The two settings are applied in order, so USESYMBOLKEYBOARD wins: with key type 0 and
		// symbol type 1, the edits end with SetTdxType(0) and keyboard 10.
		if(mCfgKeyType==0){
			mEditYsmm.SetTdxType(1);
			mEditXmm.SetTdxType(1);
			mEditQrmm.SetTdxType(1);
		}
		
		if(mCfgSymbolType == 1){
			mEditYsmm.SetTdxType(0);
			mEditXmm.SetTdxType(0);
			mEditQrmm.SetTdxType(0);
			mEditYsmm.SetKeyBoardType(10);
			mEditXmm.SetKeyBoardType(10);
			mEditQrmm.SetKeyBoardType(10);
			mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
			mEditXmm.setInputType(InputType.TYPE_CLASS_TEXT);
			mEditQrmm.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		
		return layout;
	}
	//密码强度控件
				private View InitMmStrength(int nLenght){
					// Lays out one row: the new-password edit on the left and the weak, medium and
					// strong boxes on the right, all grey until CheckMmStrength colours them.
					int nCtrlHeight = (int) (62.5 * tdxAppFuncs.getInstance().GetVRate());
					LinearLayout		MmLayout;//新密码
					//密码强度整体布局
					MmLayout = new LinearLayout(mContext);
					MmLayout.setGravity(Gravity.NO_GRAVITY);
					LinearLayout.LayoutParams MmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , nCtrlHeight);
					MmLayout.setLayoutParams(MmParams);

					float nTxtSize =(float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8);
					float ntitleSize = tdxAppFuncs.getInstance().GetNormalSize();
					
					mEditXmm = new tdxEditText(mContext, this, mHandler);
					mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
					mEditXmm.setTextSize(ntitleSize);
					mEditXmm.SetTdxType(4);
 					mEditXmm.SetTypePassword();
 					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
 						mEditXmm.setLetterSpacing(0.02f);
					}
 					mEditXmm.setTextColor(mTxtColor);
					mEditXmm.setHintTextColor(mHintColor);
 					mEditXmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("新%s密码", mStrCfgPwdType)));
 					mEditXmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			               @Override
			               public void onFocusChange(View view, boolean hasFocus) {
			                   view.setBackgroundColor(mBackColor2);
			               }
			           });
 					mEditXmm.SetTdxLen(nLenght!=0 ? nLenght : 6);
  					mEditXmm.setBackgroundDrawable(null);
  					
  					// The edit takes two thirds of the screen width, e.g. 1080 * 2 / 3 = 720. The
  					// box group gets the rest through its weight of 1.
  					LinearLayout.LayoutParams EditXmmParams = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()*2/3 , LinearLayout.LayoutParams.MATCH_PARENT);
  					MmLayout.addView(mEditXmm,EditXmmParams);
  					//密码强度相关
  					LinearLayout MmStrengthLayout = new LinearLayout(mContext);
  					MmStrengthLayout.setGravity(Gravity.CENTER);
  					MmStrengthLayout.setGravity(Gravity.NO_GRAVITY);
  					LinearLayout.LayoutParams MmStrengthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT , 1f);
  					MmStrengthParams.gravity = Gravity.CENTER;
  					// One LayoutParams object is shared by all three boxes, so changing its
  					// margins changes every box.
  					LinearLayout.LayoutParams ChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.MATCH_PARENT);

  					ChildParams.setMargins((int)(1*tdxAppFuncs.getInstance().GetHRate()), (int)(5* tdxAppFuncs.getInstance().GetVRate()), 0, (int)(5* tdxAppFuncs.getInstance().GetVRate()));


  					//密码强度弱
  					mMmStrengthWeak = new tdxTextView(mContext,0);
  					mMmStrengthWeak.setGravity(Gravity.CENTER);
 					mMmStrengthWeak.setText("弱");
  					mMmStrengthWeak.SetCommboxFlag(true);
  					mMmStrengthWeak.setTextSize(nTxtSize);
  					mMmStrengthWeak.setTextColor(Color.WHITE);

  					// Grey (222,222,222) marks an unlit box. CheckMmStrength and onNotify reset
  					// the boxes to this same colour.
  					mMmStrengthWeak.setBackgroundColor(Color.rgb(222, 222, 222));
  					mMmStrengthWeak.setLayoutParams(ChildParams);
  					MmStrengthLayout.addView(mMmStrengthWeak);


  					//密码强度中
  					mMmStrengthIn = new tdxTextView(mContext,0);
  					mMmStrengthIn.setText("中");
  					mMmStrengthIn.setGravity(Gravity.CENTER);
  					mMmStrengthIn.SetCommboxFlag(true);
  					mMmStrengthIn.setTextSize(nTxtSize);
  					mMmStrengthIn.setTextColor(Color.WHITE);

  					mMmStrengthIn.setBackgroundColor(Color.rgb(222, 222, 222));
  					mMmStrengthIn.setLayoutParams(ChildParams);
  					MmStrengthLayout.addView(mMmStrengthIn);


  					//密码强度强
  					mMmStrengthStrong = new tdxTextView(mContext,0);
  					mMmStrengthStrong.setText("强");
  					mMmStrengthStrong.setGravity(Gravity.CENTER);
  					mMmStrengthStrong.SetCommboxFlag(true);

  					mMmStrengthStrong.setTextSize(nTxtSize);
  					mMmStrengthStrong.setTextColor(Color.WHITE);
  					mMmStrengthStrong.setBackgroundColor(Color.rgb(222, 222, 222));
  					mMmStrengthStrong.setLayoutParams(ChildParams);
  					MmStrengthLayout.addView(mMmStrengthStrong);
  					
  					MmLayout.addView(MmStrengthLayout, MmStrengthParams);
  					return MmLayout;
				}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		if(strType.equals(XGMM)) {
			tdxMessageBox(DIALOG_XGMMOK, "提示", "密码修改成功，请重新登录", "确定", null);
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	/**
	 * Sets the boxes to red only, red and orange, or all three lit, based on digit runs and
	 * repeated characters in szMm. The caller only passes text at least cfgMinLength long.
	 */
	private void CheckMmStrength(String szMm)
	{
		// Finds at least four consecutive ascending or descending digits. Each digit must be
		// followed by the next one up or down, three or more times, and then one more digit.
		// "901234" is matched by "0123". 9 followed by 0 does not count as ascending.
		String pattern ="(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){3,}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){3,})\\d";
		Pattern pattern1 = Pattern.compile(pattern);
		Matcher matcher1 = pattern1.matcher(szMm);
		// All boxes go grey first, so each branch below only needs to light its own boxes.
		if(mMmStrengthWeak!=null)
			mMmStrengthWeak.setBackgroundColor(Color.rgb(222, 222, 222));
		if(mMmStrengthIn!=null)
			mMmStrengthIn.setBackgroundColor(Color.rgb(222, 222, 222));
		if(mMmStrengthStrong!=null)
			mMmStrengthStrong.setBackgroundColor(Color.rgb(222, 222, 222));
		// A run of four or more lights only the weak box.
		if(matcher1.find()) 
		{
			//密码强度弱
			if(mMmStrengthWeak!=null)
				mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99)); 
		}
		else
		{
			// Matches any character followed by three or more copies of itself, e.g. "7777" in
			// "a7777b". This is also a weak-only result.
			String patternQc = "^.*(.)\\1{3,}+.*$";
			Pattern pattern2 = Pattern.compile(patternQc);
			Matcher matcher2 = pattern2.matcher(szMm);
			if(matcher2.matches()) 
			{
				if(mMmStrengthWeak!=null)
					mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99)); 
			}else {
				// The same digit-run test with exactly two steps, so it finds three consecutive
				// digits such as "123" or "987". These light weak and medium.
				String pattern3 = "(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){2}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){2})\\d";
				Pattern pattern4 = Pattern.compile(pattern3);
				Matcher matcher3 = pattern4.matcher(szMm);
				if(matcher3.find()) 
				{
					if(mMmStrengthWeak!=null)
						mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99)); 
					if(mMmStrengthIn!=null)
						mMmStrengthIn.setBackgroundColor(Color.rgb(238,180,34)); 
				}else {
					// A character followed by two copies of itself, e.g. "aaa", also lights weak
					// and medium.
					String patternQc2 = "^.*(.)\\1{2}+.*$";
					Pattern pattern5 = Pattern.compile(patternQc2);
					Matcher matcher4 = pattern5.matcher(szMm);
					if(matcher4.matches()) 
					{
						if(mMmStrengthWeak!=null)
							mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99)); 
						if(mMmStrengthIn!=null)
							mMmStrengthIn.setBackgroundColor(Color.rgb(238,180,34)); 
					}else {
						// Only a password with no run of three ascending or descending digits and
						// no triple repeat lights all three boxes. Boxes are reset to grey at the
						// start of this method; below the minimum length the caller resets them
						// to grey.
						if(mMmStrengthWeak!=null)
							mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99)); 
						if(mMmStrengthIn!=null)
							mMmStrengthIn.setBackgroundColor(Color.rgb(238,180,34));
						if(mMmStrengthStrong!=null)
							mMmStrengthStrong.setBackgroundColor(Color.rgb(100,255,0));
					}
					
				}
			}
		}

	}
		
	
	/**
	 * Handles the dialog's OK press and live text changes in the new-password edit, then passes
	 * every message to the base class, except when a text notice arrives with a missing value or
	 * an empty id.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		int nResult = 0;
		switch (nMsgID) {
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:// 对话框命令
			// A dialog OK press is acted on only when it has two parameters and the first has type
			// 0. That first parameter is parsed as the dialog id.
			if (2 == param.getParamNum()) {
				if (0 == param.getParamTypeByNo(0)) {
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch (nDialogId) {
					case DIALOG_XGMMOK:// 修改成功重新登录
						Tcjy();						
						break;
					default:
						break;
					}
				}
			}
			break;
		case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED:// 输入框内容通知
			// For text-change notices, parameter 0 is the edit's id as a decimal string and
			// parameter 1 is the current text.
			if(param!=null){
				String szID = param.getParamByNo(0);
				String szMm = param.getParamByNo(1);
				
				// These early returns skip super.onNotify for a notice with a missing value or an
				// empty id.
				if(szID==null || szMm==null)	return nResult;
				if(szID.length()==0)	return nResult;
				int nID = -1;
				
				try{
					// A non-numeric id becomes -1, which matches no edit, so the notice is just
					// passed to the base class.
					nID = Integer.valueOf(szID).intValue();
				}catch(Exception e){
					nID = -1;
				}
				if(nID ==UIJYXGMMVIEW_EDITXMM && mMmQdCheck>0){
					
					// With cfgMinLength 6, "12345" resets all boxes to grey. "123456" is rated,
					// and the run "1234" makes it weak.
					if(szMm.length()>=cfgMinLength){
						CheckMmStrength(szMm);
					}else{
						if(mMmStrengthWeak!=null)
							mMmStrengthWeak.setBackgroundColor(Color.rgb(222, 222, 222)); 
						if(mMmStrengthIn!=null)
							mMmStrengthIn.setBackgroundColor(Color.rgb(222, 222, 222));
						if(mMmStrengthStrong!=null)
							mMmStrengthStrong.setBackgroundColor(Color.rgb(222, 222, 222));
					}
				}
			}
			
			break;
		default:
			break;	 
		}
		nResult = super.onNotify(nMsgID, param, nCtrlPtr);
		return nResult;
	}
	
	/**
	 * Does nothing when there is no current user. Otherwise it ends that user's session by name,
	 * then asks JyFuncManage to run TM_LOGIN with the same host type and a JudgeLoginStat of 1.
	 */
	private void Tcjy() {
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo != null){
			tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);
			//重新发送tm_login
			Bundle data = new Bundle();
			data.putInt("yhxxdlfs", theV2JyUserInfo.mHostType);
			data.putInt("JudgeLoginStat", 1);
			
			// The soft-back message goes to the handler before the login action is started.
			mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
			mJyManage.ProcessJyAction("TM_LOGIN", null, data);
		}
	}	

	/**
	 * Answers the controller's queries. Types 1 to 3 return the trimmed text of an edit, so
	 * surrounding spaces are dropped. JYTYPE returns the host type in decimal. Any other type goes
	 * to the base class.
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strRet = null;
		switch (nInfoType) {
		// 原始密码
		case INFOTYPE_YSMM:
			strRet = mEditYsmm.getText().toString().trim();
			break;
		// 新密码
		case INFOTYPE_XMM:
			strRet = mEditXmm.getText().toString().trim();
			break;
		// 确认新密码
		case INFOTYPE_QRMM:
			strRet = mEditQrmm.getText().toString().trim();
			break;
		// 获取交易类型
		case JYTYPE:
			strRet = "" + mHostType;
			break;
		default:
			strRet = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strRet;
	}

	//确定按钮点击
	private void ProcessBtnOk() {
		// The button does nothing when the controller was not a V2JyXgmmViewCtroller.
		if (mJyXgmmViewCtroller != null) {
			mJyXgmmViewCtroller.onBtnOkClick();
		}
	}

	@Override
	public void ExitView() {
		// The base class exits first, then the controller is told through onExitView.
		super.ExitView();
		if (mJyXgmmViewCtroller != null)
			mJyXgmmViewCtroller.onExitView();
	}

	/**
	 * Clears only the new and confirm edits and keeps the original password. These methods are
	 * package-private, so code in the same package can call them.
	 */
	void cleanView() {
		mEditXmm.setText("");
		mEditQrmm.setText("");
	}
	
	/**
	 * Clears the original password as well, then reuses cleanView for the other two edits.
	 */
	void cleanAllView() {
		mEditYsmm.setText("");
		cleanView();
		
	}
	
}
