/*
 * Account login screen with two states, chosen in AddShowView from tdxAppFuncs.IsSSGGLogin(). When
 * logged out, it shows username and password fields and a login button. When logged in, it shows
 * an "already logged in" label with the stored username and a logout button. InitView creates the
 * controller, builds every widget once, then calls AddShowView. AddShowView runs again after a
 * login success and after logout, clearing and re-adding the same widget instances. The controller
 * reports back through onLoginResult, onLoginSuc and onLoginFailed. The username is kept in the
 * SHARED_YHT preferences, and ExitView unregisters the controller's listener, so InitView must
 * have run first.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class UIYhtLoginView extends UIViewBase {
	public static final String SHARED_YHT = "SHARED_YHT" ;
	public static final String KEY_YHM = "KEY_YHM" ;
	/**
	 * Within this class the token key is only written, set to an empty string on logout.
	 */
	public static final String KEY_TOKEN = "KEY_TOKEN" ;
	private LinearLayout mLayout = null ;
	private tdxEditLabel mLabelYhm = null ;
	private tdxEditLabel mLabelMm = null ;
	private TextView mTxtDG = null ;
	private TextView mTxtTs = null ;
	private tdxButton mBtnDL = null ;
	private tdxButton mBtnTc = null ;
	private tdxTextView mTextViewTs = null ;
	private UIYhtLoginViewCtroller mYhtLoginViewCtroller = null ;
	private int mBackColor	= 0 ;		// 背景颜色
	private int mBackColor1 = 0 ;       // 背景1颜色
	private int mTxtColor   = 0 ;       // 字体1颜色
	private int mCtrlTxtColor = 0 ;		// 控件字体颜色
	private int mNoteTxtColor = 0 ;		// 字体颜色

	private float mCtrlTxtSize = 0 ;
	private float mNoteTxtSize = 0 ;


	private int nHMargin = 0;

	private String mStrIsSSGGLogin="IS_SSGG_LOGIN";
	/**
	 * Taken from IsXGMode at construction. It only decides which promotional text mTxtTs shows.
	 */
	private boolean mbIsSSGGLogin = false;

	private tdxLoadingDialog mTdxSsggLoginDialog=null;

	/**
	 * Mirrors the last value passed to onLoginResult and is exposed through getLockLoginBtn.
	 */
	private boolean mLockLoginBtn = false;
	//登录锁定超时后关闭登录提示框
	public static final int LOGIN_LOCK_TIMEOUT = 0x111;
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread constructing the
	 * view. Its one handled message dismisses the loading dialog when the lock times out.
	 */
	private Handler mLoginLockHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch(msg.what)
			{
				case LOGIN_LOCK_TIMEOUT:
					if (mTdxSsggLoginDialog!=null)
						mTdxSsggLoginDialog.dismiss();
					break;
			}
			super.handleMessage(msg);
		}

	};

	public UIYhtLoginView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "实时港股账号" ;
		mPhoneTopbarType = 18;

		// Created once here and handed out through GetSsggLoadingDoalog. It is dismissed on login
		// success or when the 15-second timeout message arrives.
		mTdxSsggLoginDialog=new tdxLoadingDialog(context, "正在登录,请稍后...");

		// Sizes and colours are loaded in the constructor because InitView and AddShowView read
		// nHMargin, mBackColor and the other fields.
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();

		mbIsSSGGLogin =tdxAppFuncs.getInstance().IsXGMode();
	}

	protected void LoadXtFontAndEdgeSet(){
		nHMargin = (int)(tdxSizeSetV2.getInstance().GetTdxEdge("Default","Edge") * tdxAppFuncs.getInstance().GetHRate());

		mCtrlTxtSize = tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc").m_fSize;
		// The configured size is converted through GetFontSize1080. Before use it is divided again
		// by scaledDensity in GetTextSize.
		mCtrlTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(mCtrlTxtSize);

		mNoteTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(40.0f);
	}

	protected  void LoadXtColorSet(){
		mBackColor = tdxColorSetV2.getInstance().GetZhglColor("BackColor");
		mBackColor1 = tdxColorSetV2.getInstance().GetZhglColor("BackColor1");
		mTxtColor = tdxColorSetV2.getInstance().GetZhglColor("TxtColor");
		mCtrlTxtColor = tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor");
		mNoteTxtColor = tdxColorSetV2.getInstance().GetZhglColor("NoteTxtColor3");
	}

	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		// The controller must exist before the button listeners fire, because they call it without
		// a null check. SetBaseViewInfo hands this view to the controller.
		CreateJyViewCtroller() ;
		if (mYhtLoginViewCtroller != null) {
			mYhtLoginViewCtroller.SetBaseViewInfo(this);
		}

		tdxAppFuncs.getInstance().GetNormalSize();
		int nTopHeight = (int) (80 * tdxAppFuncs.getInstance().GetHRate());

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		mLabelYhm = new tdxEditLabel(ahandler, context, this);
		mLabelYhm.SetImage("yht_icon_yhm");
		mLabelYhm.SetEditText("");
		mLabelYhm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入账号"));
		mLabelYhm.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeLoginColor("TxtColor"));
		mLabelYhm.SetEditHintTextColor(tdxColorSetV2.getInstance().GetTradeLoginColor("SubTxtColor"));
		mLabelYhm.SetDivideColor(tdxColorSetV2.getInstance().GetTradeLoginColor("DivideColor"));

		mLabelMm = new tdxEditLabel(ahandler, context, this);
		mLabelMm.SetImage("yht_icon_mm");
		mLabelMm.SetEditText("");
		mLabelMm.SetEditTypePassword();
		mLabelMm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入密码"));
		mLabelMm.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeLoginColor("TxtColor"));
		mLabelMm.SetEditHintTextColor(tdxColorSetV2.getInstance().GetTradeLoginColor("SubTxtColor"));
		mLabelMm.SetDivideColor(tdxColorSetV2.getInstance().GetTradeLoginColor("DivideColor"));


		mBtnDL = new tdxButton(context);
		mBtnDL.setText(tdxAppFuncs.getInstance().ConvertJT2FT("登   录"));
		mBtnDL.SetResName("yht_button", "yht_button_press");
		mBtnDL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no empty-field check here: both strings go to the controller as typed.
				mYhtLoginViewCtroller.LoginYht(mLabelYhm.GetEditText(),mLabelMm.GetEditText());
			}
		});

		mTxtDG = new TextView(context);
		mTxtDG.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mBackColor1, tdxColorSetV2.getInstance().GetZhglColor("BackColor1_sel")));
		mTxtDG.setText("没有账号？立即订购");
		mTxtDG.setGravity(Gravity.CENTER);

		mTxtDG.setTextColor(mCtrlTxtColor);
		mTxtDG.setTextSize(GetTextSize(mCtrlTxtSize));
		mTxtDG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		mTxtTs = new TextView(context);
		// The mode read in the constructor picks between the two promotional texts.
		if(mbIsSSGGLogin)
			mTxtTs.setText("购买港股账号后，您将享受以下功能: 高速稳定的实时港股行情， 丰富的港股分类和板块， 历史分时图和成交明细等。");
		else
			mTxtTs.setText("购买L2账号后，您将享受L2高级功能: 沪深十档行情， 速度更快， 整合交易闪电下单，主力轨迹图， 主力风向标等。");
		mTxtTs.setTextColor(mNoteTxtColor);
		mTxtTs.setTextSize(GetTextSize(mNoteTxtSize));

		mTextViewTs = new tdxTextView(context, 1);
        mTextViewTs.setTextColor(0xff000000);
		mTextViewTs.SetCommboxFlag(true);
		mTextViewTs.setText("");
		mTextViewTs.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(48.0f));
		mTextViewTs.setGravity(Gravity.CENTER);

		mBtnTc = new tdxButton(context);
		mBtnTc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("退   出"));
		mBtnTc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//退出登录 - 清除token并刷新页面
				mYhtLoginViewCtroller.QuiteSSGG();

				SharedPreferences sharePrefs1 = mContext.getSharedPreferences(SHARED_YHT, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharePrefs1.edit();
				editor.putString(KEY_TOKEN,"");
				// commit writes synchronously before AddShowView runs. Its boolean result is not
				// checked.
				editor.commit();

				AddShowView();
			}
		});

		mLayout.setBackgroundColor(mBackColor);
		AddShowView();

		return mLayout;
	}

	/**
	 * Can be called any number of times. It prefills the username from preferences, so after a
	 * login success the saved name appears, then rebuilds the layout for the current login state.
	 * The top margins, scaled through GetValueByVRate, are 50 for the username, 0 for the password
	 * and 25 for the button.
	 */
	public void AddShowView(){
		String szYhm = "";
		SharedPreferences sharePrefs = mContext.getSharedPreferences(SHARED_YHT, Context.MODE_PRIVATE);
		szYhm = sharePrefs.getString(KEY_YHM,"");
		if (mLabelYhm!=null){
			mLabelYhm.SetEditText(szYhm);
		}

		LinearLayout.LayoutParams lp_yhm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
		lp_yhm.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(50), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout.LayoutParams lp_mm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
		lp_mm.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(0), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
		lp_btn.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(25), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout.LayoutParams lp_dgtxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
		lp_dgtxt.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(200), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout.LayoutParams lp_txtTs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txtTs.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(20), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		// The widgets are reused across calls. Without clearing first, addView would throw
		// IllegalStateException because each child already has this layout as its parent.
		mLayout.removeAllViews();
		if(!tdxAppFuncs.getInstance().IsSSGGLogin()){
			mLayout.addView(mLabelYhm.GetShowView(), lp_yhm);
			mLabelYhm.SetLayoutBackgroundColor(mBackColor);
			mLabelYhm.SetEditTextColor(mTxtColor);

			mLayout.addView(mLabelMm.GetShowView(), lp_mm);
			mLabelMm.SetLayoutBackgroundColor(mBackColor);
			mLabelMm.SetEditTextColor(mTxtColor);

			mLayout.addView(mBtnDL, lp_btn);
		}
		else{
			int nLRMargin = (int)(10.0f*tdxAppFuncs.getInstance().GetHRate());
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
			LP_childlayout.setMargins(nLRMargin, (int) (5.0f *  tdxAppFuncs.getInstance().GetVRate()), nLRMargin, (int) (5.0f * tdxAppFuncs.getInstance().GetVRate()));

			// The converted label is followed by the stored username. If no name is stored, only
			// the label shows.
			mTextViewTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("已经登录:")+szYhm);
			mLayout.addView(mTextViewTs,LP_childlayout);
			mLayout.addView(mBtnTc,LP_childlayout);
		}
	}

	private void CreateJyViewCtroller() {
		if (mYhtLoginViewCtroller == null) {
			mYhtLoginViewCtroller = new UIYhtLoginViewCtroller(mContext);
		}
	}

	/**
	 * true arms a message that dismisses the loading dialog after 15000 ms. false removes every
	 * pending timeout message. For example, true at time 0 dismisses the dialog at 15 s unless
	 * onLoginSuc dismisses it sooner. Each further true queues another message.
	 */
	public void onLoginResult(boolean isSuc) {
		mLockLoginBtn = isSuc;
		//15s后解锁回调
		if (isSuc) {
			if (mLoginLockHandler != null) {
				mLoginLockHandler.sendEmptyMessageDelayed(LOGIN_LOCK_TIMEOUT, 15000);
			}
		}else {
			if (mLoginLockHandler != null) {
				mLoginLockHandler.removeMessages(LOGIN_LOCK_TIMEOUT);
			}
		}

	}

	public boolean getLockLoginBtn() {
		return mLockLoginBtn;
	}

	/**
	 * The username saved here is whatever the field holds now, not a value returned by the login.
	 */
	public void onLoginSuc() {

		SharedPreferences sharePrefs = mContext.getSharedPreferences(SHARED_YHT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefs.edit();
		editor.putString(KEY_YHM,mLabelYhm.GetEditText());//存储一户通用户名
		editor.commit();

		if(mTdxSsggLoginDialog!=null&&mTdxSsggLoginDialog.isShowing()){
			mTdxSsggLoginDialog.dismiss();
		}

		AddShowView();
	}

	public void onLoginFailed() {
		// Only the password is cleared, so the user can retry with the same username.
		mLabelMm.SetEditText("");
	}

	@Override
	public void ExitView() {
		super.ExitView();

		// mYhtLoginViewCtroller is created in InitView and is used here without a null check.
		mYhtLoginViewCtroller.UnRegistListenJyLogin();
	}

	/**
	 * Divides by scaledDensity so that setTextSize, which takes sp, draws the given number of
	 * pixels. For example, size 40 with a scaledDensity of 3.0 gives 13.33 sp, which renders as 40
	 * px.
	 */
	public float GetTextSize( float size )
	{
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return 1.0f*size/(value);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}

	/**
	 * Lets callers show the same dialog instance that the timeout and onLoginSuc dismiss.
	 */
	public tdxLoadingDialog GetSsggLoadingDoalog(){
		return  mTdxSsggLoginDialog;
	}

}
