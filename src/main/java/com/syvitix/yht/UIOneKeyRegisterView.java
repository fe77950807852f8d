/*
 * Builds a one-key phone registration or phone-verification screen and hands the actual request to
 * a UIOneKeyRegisterViewController. The mode value stored by setBundleData picks the title, image,
 * button and link texts when InitView builds a blue top area (image, action button, optional
 * notice) over a bottom area (manual fallback link and agreement toggle). Pressing the action
 * button while the agreement is accepted asks for SMS permission and, once granted, starts the
 * controller's request. The controller calls back through two listeners, one for the current mode
 * and one for a dual-SIM choice whose answer returns through onNotify. The agreement text is read
 * from a GBK file and shown in a custom dialog.
 */
package com.syvitix.yht;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIOneKeyRegisterView extends UIViewBase {
	private ScrollView mScrollView ;
	private LinearLayout mLayout;
	private LinearLayout mLayoutBottom;
	private LinearLayout mLayoutTop;
	private TextView mTextView;
	private tdxButton mBtnRegister;
	private tdxTextView mTitleTxt;
	private tdxTextView mContentTxt;
	private TextView mLeftTxt;
	private TextView mRightTxt;
	private Dialog mDialog;
	private LinearLayout mDialogLayout;
	/**
	 * Agreement state shared by the checkbox image, the action button and the manual link; it
	 * starts accepted, and while false both actions only show a toast.
	 */
	private boolean mbAgree = true;
	/**
	 * Left and right margin of the action button and notice text, 30 units scaled by the
	 * horizontal rate.
	 */
	private int nHMargin;
	/**
	 * Tag put on the two dialog buttons so mOnTouchListener changes their background instead of
	 * their text color.
	 */
	private final String DIALOG_BTN = "dialog_btn";
	//弹窗类型状态
	private static final int DIALOG_MZTK = 1;
	//选择卡类型交易弹窗类型状态
	private static final int DIALOG_TYPE_CHOOSE_SIM = 1;
	/**
	 * Mode flag: 1 selects the verification texts and images; 0 selects the registration button
	 * text.
	 */
	private int mFromToLoginType = 0;
	/**
	 * Filled from the VERIFY02 config in the constructor; only the value "DOWN" adds the manual
	 * fallback link, and the empty default hides it.
	 */
	private String mTwoVerifyFlag="";

	private UIOneKeyRegisterViewController mOneKeyRegisterViewController;

	public UIOneKeyRegisterView(Context context) {
		super(context);
		// The controller exists from construction on, so the listeners and permission callback can
		// reach it before and after InitView.
		mOneKeyRegisterViewController = new UIOneKeyRegisterViewController(context);

		nHMargin = (int) (30 * tdxAppFuncs.getInstance().GetHRate());
		mbUseZdyTitle = true;

		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "注册";
		mPhoneTopbarType = 0x17;

		mTwoVerifyFlag = tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY02",
				"");
	}

	/**
	 * mFromToLoginType is read here and in initTopView and initBottomView, so setBundleData has to
	 * run before this for the verification mode to change any text or image.
	 */
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		if (mFromToLoginType == 1) {
			mPhoneTobBarTxt = "手机号验证";
		}

		mScrollView = new ScrollView(this.mContext);

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams lp_layout = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// setFillViewport lets the MATCH_PARENT content stretch to the full screen height even
		// when it is shorter than the viewport, so the bottom area fills the remaining space.
		mScrollView.addView(mLayout,lp_layout);
		mScrollView.setFillViewport(true);
		mScrollView.setBackgroundColor(0xffffffff);
		
		SetShowView(mScrollView);
		
		LinearLayout.LayoutParams lp_top = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp_bottom = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayoutTop = new LinearLayout(context);
		mLayoutTop.setOrientation(LinearLayout.VERTICAL);
		mLayoutTop.setBackgroundColor(Color.rgb(74, 145, 214));
		mLayoutBottom = new LinearLayout(context);
		mLayoutBottom.setOrientation(LinearLayout.VERTICAL);
		
		// Both halves are built before being attached, and both build steps read mFromToLoginType
		// and mbAgree at this moment.
		initTopView();
		initBottomView();
		mLayout.addView(mLayoutTop,lp_top);
		mLayout.addView(mLayoutBottom,lp_bottom);

		// Listeners are registered after the views exist, so a dual-SIM callback can already show
		// a message box over this screen.
		SetOneKeyRegisterTypeListener();
		SetOnDoubleSimListener();
		return mScrollView;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			// message box button pressed
			case HandleMessage.TDXMSG_DIALGO_CLICK:
				if(param!=null) {
					// Integer.valueOf throws NumberFormatException if either parameter is not a
					// number.
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					// Choice 1 binds the request to card one and choice 2 to card two; any other
					// choice or dialog id does nothing here.
					if (DoFlag == 1 && DialogId == 1) {
						if(mOneKeyRegisterViewController != null){
							mOneKeyRegisterViewController.ensureImsi(1);
						}
						tdxAppFuncs.getInstance().ToastTs("卡一");
					} else if (DoFlag == 2 && DialogId == 1) {
						if(mOneKeyRegisterViewController != null){
							mOneKeyRegisterViewController.ensureImsi(2);
						}
						tdxAppFuncs.getInstance().ToastTs("卡二");
					}
				}
				break;
		}
		// Every message, handled or not, still goes on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void SetOneKeyRegisterTypeListener(){
		if(mOneKeyRegisterViewController != null) {
			// The callback returns the field at call time, so the controller always sees the mode
			// set most recently, not the one at registration.
			mOneKeyRegisterViewController.SetOneKeyRegisterTypeListener(new UIOneKeyRegisterViewController.OneKeyRegisterTypeListener(){
				@Override
				public int OneKeyRegisterType(){
					return mFromToLoginType;
				}
			});
		}
	}

	public void SetOnDoubleSimListener(){
		if(mOneKeyRegisterViewController != null) {
			mOneKeyRegisterViewController.SetOnDoubleSimListener(new UIOneKeyRegisterViewController.OnDoubleSimListener(){
				@Override
				public void DoubleSim() {
					// Uses dialog id DIALOG_TYPE_CHOOSE_SIM, equal to 1, which is the id onNotify
					// matches for the card choice.
					tdxMessageBox(DIALOG_TYPE_CHOOSE_SIM, "提示", "选择验证号码(极低概率失败后,请重新选择其他卡)", "卡一", "卡二");
				}

			});
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		
		if(data != null){
			// A bundle without the key keeps mode 0; a null bundle leaves the previous value
			// untouched.
			mFromToLoginType = data.getInt("fromtoyhtlogin",0);
		}
	}

	private void initTopView(){
		// The image is 60% of screen width by 40% of screen height, e.g. 648 by 768 pixels on a
		// 1080 by 1920 screen.
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(
				(int)(tdxAppFuncs.getInstance().GetWidth() * 0.6),(int)(tdxAppFuncs.getInstance().GetHeight() * 0.4));
		lp_img.gravity = Gravity.CENTER_HORIZONTAL;
		
		ImageView imageView = new ImageView(mContext);
		if(mFromToLoginType == 1){
			imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_check"));
		}else{
			imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg"));
		}
		
		mLayoutTop.addView(imageView,lp_img);

		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetCtrlHeight());
		lp_btn.setMargins(nHMargin, (int)(tdxAppFuncs.getInstance().GetVRate() * 0),
				nHMargin,(int)(tdxAppFuncs.getInstance().GetVRate() * 20));
		mBtnRegister = new tdxButton(mContext);
		// Only mode 0 shows the register text, so any other value, such as 2, gets the verify text
		// while the image above, tested against 1, still shows the register picture.
		if(mFromToLoginType == 0){
			mBtnRegister.setText( tdxAppFuncs.getInstance().ConvertJT2FT("一键注册"));
		}else{
			mBtnRegister.setText( tdxAppFuncs.getInstance().ConvertJT2FT("一键验证"));
		}

		mBtnRegister.SetTextColor(Color.rgb(74, 145, 214));
		mBtnRegister.SetResName("one_key_reg_btn.9", "one_key_reg_btn_p.9");
		mBtnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The permission request is skipped entirely while the agreement is declined.
				if(!mbAgree){
					tdxAppFuncs.getInstance().ToastTs("请先同意免责条款");
				}else{
					CheckSmsPermission();
				}
			}
		});
		
		mLayoutTop.addView(mBtnRegister,lp_btn);
		
		// Verification mode adds a white notice under the button; its text comes from the
		// CHECKPHONETOAST config, with the built-in sentence as default.
		if(mFromToLoginType == 1){
			LinearLayout.LayoutParams LP_ToastLayout = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LP_ToastLayout.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(0),
					nHMargin, (int)(tdxAppFuncs.getInstance().GetVRate() * 20));

			tdxTextView txtToast = new tdxTextView(this.mContext, 1);
			txtToast.setText( tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetQsCfgStringFrame(
					"CHECKPHONETOAST","根据监管要求,首次登录需要进行手机号验证")));
			txtToast.setTextColor(0xffffffff);
			txtToast.setSingleLine(false);
			txtToast.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.8f);
			
			mLayoutTop.addView(txtToast, LP_ToastLayout);
		}
	}

	/**
	 * Returns the immediate check result from tdxPerMissionFunction; the registration itself
	 * starts only inside the listener once the result says granted.
	 */
	private boolean CheckSmsPermission(){
		String szPermission = Manifest.permission.SEND_SMS;
		String shouldShowToast = "短信";
		tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(this.mContext);
		boolean mszPermission=mtdxPerMissionFunction.checkTdxPerMission( szPermission , new tdxPermissionListener() {
			@Override
			public void OnPermissionListener(boolean bApplyResult, int requestCode,String[] permissions , int[] grantResults) {

				if (bApplyResult){
					// The bind-check flag is reset before each new request so the controller
					// starts from the same state on every press.
					mOneKeyRegisterViewController.SetTryBindCheck(false);
					mOneKeyRegisterViewController.PULapplySN();
				}else {
					tdxAppFuncs.getInstance().ToastTs("短信权限缺失.");
					return;
				}
			}
		} ,shouldShowToast);
		return mszPermission;
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		// When returning to this screen after a successful phone bind in verification mode, a
		// soft-back message closes it.
		if (tdxProcessJy.getInstance().GetPhoneBindFlag() == 1 && mFromToLoginType==1) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SOFTBACK;

			// In other modes the close also needs the message service manager to exist and the
			// back-or-auto-back flag to be set; the flag is cleared first so a later resume does
			// not send a second back.
			mHandler.sendMessage(msg);
		} else if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null&&tdxProcessJy.getInstance().GetPhoneBindFlag()==1&&tdxAppFuncs.getInstance().GetBackKeyOrAutoBack())   {
			//手机绑定成功返回登录页面.
			tdxAppFuncs.getInstance().SetBackKeyOrAutoBack(false);
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SOFTBACK;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		if(mOneKeyRegisterViewController != null){
			// Lets the controller drop its pending messages when the screen exits.
			mOneKeyRegisterViewController.remeveMessage();
		}
	}

	private void initBottomView(){
		LinearLayout.LayoutParams lp_Txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		lp_Txt.setMargins(0, (int)(10 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		lp_Txt.gravity = Gravity.CENTER_HORIZONTAL;
		
		mTextView = new TextView(mContext);
		if(mFromToLoginType == 1){
			mTextView.setText("验证不成功？尝试手动验证>");
		}else{
			mTextView.setText("注册不成功？尝试手动注册>");
		}
		mTextView.setGravity(Gravity.CENTER);
		// getTextSize divides by the scaled density because TextView.setTextSize with one argument
		// takes sp units.
		mTextView.setTextSize(getTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45)));
		mTextView.setTextColor(Color.rgb(74, 145, 214));
		mTextView.setOnTouchListener(mOnTouchListener);
		// The link is only placed on screen for the "DOWN" config, though its listeners are
		// attached either way.
		if(mTwoVerifyFlag.equals("DOWN")) {
			mLayoutBottom.addView(mTextView, lp_Txt);
		}
		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the manual registration view, passing the current mode along so that view
				// gets the same register or verify context.
				if(mbAgree){
					Bundle data = new Bundle();
					data.putString("tdxItemInfo", "GRZL");
					data.putInt("fromtoyhtlogin", mFromToLoginType);
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_OPENVIEW;
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
					msg.arg2 = 2;
					msg.setData(data);
					mHandler.sendMessage(msg);
					
				}else{
					tdxAppFuncs.getInstance().ToastTs("请先同意免责条款");
				}
			}
		});

		
		LinearLayout.LayoutParams lp_check = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_check.gravity = Gravity.CENTER_HORIZONTAL;
		
		LinearLayout childLayout = new LinearLayout(mContext);
		childLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams((int)(25*tdxAppFuncs.getInstance().GetHRate()),
				(int)(25*tdxAppFuncs.getInstance().GetHRate()));
		lp_img.gravity = Gravity.BOTTOM;
		// The checkbox is pushed in by 35% of screen width, e.g. 378 pixels on a 1080-pixel-wide
		// screen, to sit roughly centered with its label.
		lp_img.setMargins((int)(0.35*tdxAppFuncs.getInstance().GetWidth()),0,0,(int)(20*tdxAppFuncs.getInstance().GetVRate()));
		
		ImageView img_check = new ImageView(mContext);
		img_check.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_agree"));
		childLayout.addView(img_check,lp_img);
		img_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips mbAgree and swaps the image to match, so the picture always shows
				// the current agreement state.
				if(mbAgree){
					((ImageView)(v)).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_disagree"));
					mbAgree = false;
				}else{
					((ImageView)(v)).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_agree"));
					mbAgree = true;
				}
			}
		});

		
		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.gravity = Gravity.BOTTOM;
		lp_txt.setMargins((int)(10*tdxAppFuncs.getInstance().GetVRate()),0,0,(int)(10*tdxAppFuncs.getInstance().GetVRate()));
		TextView textView = new TextView(mContext);
		textView.append("同意");
		// Only the words for the terms are underlined, marking them as the tappable part that
		// opens the dialog.
		textView.append(Html.fromHtml("<u>"+"免责条款"+"</u>"));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(getTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45)));
		textView.setTextColor(Color.rgb(74, 145, 214));
		textView.setOnTouchListener(mOnTouchListener);
		

		childLayout.addView(textView,lp_txt);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});

		
		mLayoutBottom.addView(childLayout,lp_check);
	}
	
	/**
	 * Shared press feedback: views with no tag are link texts and change text color; tagged views
	 * are the dialog buttons and change background.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(v.getTag() == null)
					{
						((TextView)(v)).setTextColor(Color.rgb(40, 110, 178));
					}
					else
					{
						v.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3_sel"));
					}
					break;
				case MotionEvent.ACTION_UP:
					if(v.getTag() == null)
					{
						((TextView)(v)).setTextColor(Color.rgb(74, 145, 214));
					}
					else
					{
						v.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3"));
					}
					break;

				default:
					break;
			}
			// Returning false leaves the event unconsumed, so the click listeners on the same
			// views still fire.
			return false;
		}
	};

	/**
	 * Converts a pixel size to the sp value setTextSize expects, e.g. 30 with a scaled density of
	 * 3.0 gives 10, which renders again as 30 pixels.
	 */
	public float getTextSize(float size){
		DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (float)(size / value * 1.0);
	}

	/**
	 * Reads the whole file as GBK text, appending "\r\n" after every line including the last one;
	 * a file that cannot be opened, or a read error, yields an empty string.
	 */
	public String ResolveTxtFile(String txtPath){
		String result = "";
		InputStreamReader inputStreamReader;
		try{
			InputStream is = new FileInputStream(new File(txtPath));
			inputStreamReader = new InputStreamReader(is, "GBK");
		}
		catch (Exception e){
			e.printStackTrace();
			return result;
		}

		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\r\n");
			}
			result = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}

		return result;
	}
	/**
	 * Rebuilds the dialog and all its views on every call, replacing mDialog and mDialogLayout, so
	 * the disclaimer file is read again each time.
	 */
	public void showDialog(){
		int nTitleHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*tdxAppFuncs.getInstance().GetVRate());
		int nBtnHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight")*tdxAppFuncs.getInstance().GetVRate());
		int nLR_Edge = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
		int nConLR_Edge = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("Edge2")*tdxAppFuncs.getInstance().GetHRate());
		float nTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
		float nBtnTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
		float nConTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
		int nTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
		int nConColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		int nCancelColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtCancelColor");
		int nOKColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
		// An empty result from ResolveTxtFile still opens the dialog, just with a blank body.
		String mztk = ResolveTxtFile(tdxAppFuncs.getInstance().GetUserDataPath()+"user/mztk.txt");
		
		mDialogLayout = new LinearLayout(mContext);
		mDialogLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor"));
		mDialogLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nTitleHeight);
		lp_title.gravity = Gravity.CENTER_HORIZONTAL;
		
		mTitleTxt = new tdxTextView(mContext, 1);
		mTitleTxt.setTextColor(nTitleColor);
		mTitleTxt.setTextSize(nTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("免责条款");
		
		mDialogLayout.addView(mTitleTxt,lp_title);

		// addBorder appends to mDialogLayout, so it works only after that layout is created and
		// adds a divider at the current position.
		addBorder();

		LinearLayout.LayoutParams lp_scroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetHeight()*0.6));
		ScrollView scrollView=new ScrollView(mContext);
		scrollView.setVerticalScrollBarEnabled(false);
		FrameLayout.LayoutParams lp_content = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		mContentTxt = new tdxTextView(mContext, 1);
		mContentTxt.setTextColor(nConColor);
		mContentTxt.setTextSize(nConTxtSize);
		mContentTxt.setGravity(Gravity.LEFT);
		mContentTxt.setText(mztk);
		mContentTxt.SetPadding(nConLR_Edge, 0, nConLR_Edge, 0);
		mContentTxt.setSingleLine(false);
		scrollView.addView(mContentTxt, lp_content);
		mDialogLayout.addView(scrollView,lp_scroll);

		addBorder();

		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nBtnHeight);
		
		LinearLayout bottomLayout = new LinearLayout(mContext);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3"));
		
		LinearLayout.LayoutParams lp_leftRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Both buttons use the same params with weight 1, so they split the row in half.
		lp_leftRight.weight = 1;
		lp_leftRight.gravity = Gravity.CENTER_VERTICAL;
		
		mLeftTxt = new TextView(mContext);
		mLeftTxt.setTextSize(getTextSize(nBtnTxtSize));
		mLeftTxt.setTextColor(nCancelColor);
		mLeftTxt.setGravity(Gravity.CENTER);
		mLeftTxt.setText("取消");
		mLeftTxt.setTag(DIALOG_BTN);
		mLeftTxt.setOnTouchListener(mOnTouchListener);
		
		bottomLayout.addView(mLeftTxt, lp_leftRight);
		
		mLeftTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both buttons just dismiss; neither changes mbAgree, which only the checkbox
				// controls.
				mDialog.dismiss();
			}
		});

		mRightTxt = new TextView(mContext);
		mRightTxt.setTextSize(getTextSize(nBtnTxtSize));
		mRightTxt.setTextColor(nOKColor);
		mRightTxt.setGravity(Gravity.CENTER);
		mRightTxt.setText("我知道了");
		mRightTxt.setTag(DIALOG_BTN);
		mRightTxt.setOnTouchListener(mOnTouchListener);
		
		bottomLayout.addView(mRightTxt, lp_leftRight);

		mRightTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
			}
		});
		
		mDialogLayout.addView(bottomLayout,lp_btn);
		
		mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		// Closing needs one of the two buttons, since touches outside the dialog are ignored.
		mDialog.setCanceledOnTouchOutside(false);
		//获取对话框当前的参数值
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = tdxAppFuncs.getInstance().GetWidth() - nLR_Edge * 2;
		// Window height is title plus button row plus the 60% body, e.g. 100 + 120 + 1152 = 1372
		// pixels on a 1920-pixel-tall screen.
		lp.height = nTitleHeight + nBtnHeight +(int)(tdxAppFuncs.getInstance().GetHeight() * 0.6);
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		mDialog.setContentView(mDialogLayout);
		mDialog.show();
	}

	/**
	 * Adds a divider one unit high, scaled by the horizontal rate, to the end of the current
	 * dialog layout.
	 */
	private void addBorder(){
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,(int)(1*tdxAppFuncs.getInstance().GetHRate()));

		TextView border = new TextView(mContext);
		border.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor"));
		mDialogLayout.addView(border,lp_border);
	}
}
