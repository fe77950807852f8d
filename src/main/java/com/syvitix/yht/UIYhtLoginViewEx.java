/*
 * Builds and drives a phone-number login screen that either loads a local web page or lays out
 * native fields for account, password and SMS code, with third-party login and agreement links.
 * Typed input goes to UIYhtLoginViewExCtroller. The controller reports progress back through a
 * message callback (1 logging in, 2 reset, 3 success) and reads the current mode through a
 * LoginTypeListener that returns LOGIN_TYPE. LOGIN_TYPE is shared state: the SMS toggle, onNotify
 * and the end of InitView all change it, and LoginClick reads it to choose password or code login.
 * The constructor must run before InitView, since it creates the controller and reads the config
 * values InitView branches on. ExitView stops the countdown and may open follow-up views recorded
 * by setBundleData.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.AndroidNew.wxapi.QQAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.javaControlV2.tdxLineTextTsView;
import com.syvitix.javaControlV2.tdxTopImageTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIYhtLoginViewEx extends UIViewBase {
	public static String APPID_QQ = "YOUR_QQ_APP_ID";
	public static String APPID_XLWB = "YOUR_WEIBO_APP_ID";
	public static String APPID_WX = "YOUR_WX_APP_ID";
	/**
	 * Bundle key set to true when the forgot-password link opens the UIVIEW_VIEW_YHTZC view; the
	 * top-bar DOWN path opens the same view without it, so the two openings differ only by this
	 * flag.
	 */
	public static final String KEY_WJMM = "KEY_WJMM";

	private LinearLayout mLayout;
	private tdxButton mBtnLogin = null;
	private boolean mbLock = false;
	private CallBackListener mCallBackListener = null;
	/**
	 * Sentinel meaning no view is to be opened on exit; setBundleData uses it as the default when
	 * key_openviewid is absent.
	 */
	public static final int NO_OPENVIE = -1;
	private int m_OpenViewID = NO_OPENVIE;

	private Context mContext = null;

	private tdxEditLabel mEditLabelYhm = null;
	private tdxEditLabel mEditLabelMm = null;
	private tdxEditLabel mEditLabelYzm = null;

	/**
	 * -1 means none; unlike m_OpenViewID it is opened in ExitView whether or not login succeeded,
	 * and with arg2 1 instead of 2.
	 */
	private int mOpenViewID2 = -1;

	private UIYhtLoginViewExCtroller mUIYhtLoginViewExCtroller = null;
	private SharedPreferences mLoginSharedPrefs = null;

	protected tdxLoadingDialog mTdxYhtLoginDialog = null;

	/**
	 * LoginClick reads it, and the controller reads it through LoginTypeListener. 1 comes from
	 * tapping the SMS toggle or from mLoginViewMode 1; 2 comes only from the TDXMSG_MM_SWITCH_YZM
	 * notification.
	 */
	private int LOGIN_TYPE = 0;// 0 密码登录 1、2 短信登录
	/**
	 * Holds the last arg1 the countdown handler received, i.e. the seconds left.
	 */
	private int mCount = 0;
	private int mLoginViewMode = 0; // 0登录界面正常显示 1短信验证登录
	/**
	 * Read from config key YHTJJB; any non-zero value hides the other-login divider and the QQ,
	 * Weibo and WeChat row.
	 */
	private int mYhtjjb = 0;

	private tdxTextView tsL = null;
	private tdxTextView tsR = null;

	private tdxTopImageTextView qqDl, wbDl, wxDl = null;

	private tdxWebView mTdxWebView;

	private tdxZdyListViewClickProcess theZdyListViewClickProcess = null;
	
	/**
	 * Assigned once in the constructor from config key YHTLOGINMODE; InitView branches on it to
	 * choose the web or native form.
	 */
	private final int mYHTLOGINMODE;

	/**
	 * A caller supplies this through SetCallBackListener(CallBackListener). On controller code 3
	 * it receives LoginCallBack(true); when none is set, the view exits by ExitByGoBack instead.
	 */
	public interface CallBackListener {
		void LoginCallBack(boolean bSucess);
	}

	// 构造函数
	public UIYhtLoginViewEx(Context context) {
		super(context);
		this.mbUseZdyTitle = true;
		// 设置zdy的自定义栏目顶栏
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mstrDefaultTitleType = "Deafult";
		mPhoneTobBarTxt = "账号登录";
		mPhoneTopbarType = 18;

		mContext = context;

		// 清空分页接口的doToggle
		mDoToggle = true;

		// 解绑户类型 0用户解绑
		UISfUnbindView.UNBIND_ATYPE = 0;

		// 初始化登录控制器
		mUIYhtLoginViewExCtroller = new UIYhtLoginViewExCtroller(context);
		// The WeChat instance is created before any view exists, using the config value for
		// APPIDWX with the given string as the default argument.
		mUIYhtLoginViewExCtroller.CreateWxInstance(tdxAppFuncs.getInstance()
				.GetQsCfgStringFrame("APPIDWX",
						"YOUR_WX_APP_ID"));
		// new Loading并设置tips
		mTdxYhtLoginDialog = new tdxLoadingDialog(context, "正在登录,请稍后...");

		// Must come after the controller is created, because SetCallBackListener does nothing
		// while mUIYhtLoginViewExCtroller is null.
		SetCallBackListener();

		// 保存的登录信息
		mLoginSharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO",
				Context.MODE_PRIVATE);
		// 0 shows the full page with the password field first. 1 starts in SMS code mode and
		// leaves out the toggle row, the third-party row and the trade link; the switch at the end
		// of InitView applies this.
		mLoginViewMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame(
				"LOGINVIEWMODE", 0);

		mYhtjjb = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTJJB", 0);
		mYHTLOGINMODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTLOGINMODE",0);

	}

	// 初始化view
	public View InitView(Handler handle, Context context) {
		super.InitView(handle, context);

		// Created before initBottomView runs, because the agreement links check this field for
		// null and do nothing without it.
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
		// 第一层布局
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		this.SetShowView(mLayout);

		// Mode 1 replaces the whole native form with a tdxWebView that fills the layout. No edit
		// labels, button or toggle texts are built in this mode, which is why onNotify and
		// tdxReActivity null-check them.
		if (mYHTLOGINMODE == 1) {
			mTdxWebView = new tdxWebView(mHandler,mContext, this, 0, 0);
			tdxItemInfo tdxItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("YHTLOGIN");
			String mstrRunTag = tdxItemInfo.mstrRunTag;
			String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/"+ mstrRunTag;
			mTdxWebView.loadUrl(szLocalUrl);
			LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			mLayout.addView(mTdxWebView.GetShowView(), LayoutParams);
		} else {
			// 横向margin
			int nHMargin = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(
					"Default", "Edge") * tdxAppFuncs.getInstance().GetHRate());
			// The first row gets a 50-unit top gap via GetValueByVRate. LP_childLayout has no
			// vertical margin, so the following rows stack flush. LP_BtnLayout adds a 25-unit gap
			// above the button.
			LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.00f));
			LP_FirstLayout
					.setMargins(
							nHMargin,
							tdxAppFuncs.getInstance().GetValueByVRate(50.0f),
							nHMargin,
							(int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

			LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.00f));
			LP_childLayout
					.setMargins(
							nHMargin,
							(int) (0.0f * tdxAppFuncs.getInstance().GetVRate()),
							nHMargin,
							(int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

			LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.00f));
			LP_BtnLayout
					.setMargins(
							nHMargin,
							tdxAppFuncs.getInstance().GetValueByVRate(25.0f),
							nHMargin, 0);
			// 设置手机号接口
			mEditLabelYhm = new tdxEditLabel(handle, context, this);
			mEditLabelYhm.SetImage("yht_icon_yhm");

			// 获取已保存的账号
			String shareZh = GetShareZh();

			mEditLabelYhm.SetEditText(shareZh);

			mEditLabelYhm.SetEditHint(tdxAppFuncs.getInstance()
					.ConvertJT2FT("请输入手机号"));

			mEditLabelYhm
					.SetEditTextColor(tdxColorSetV2.getInstance()
							.GetTradeLoginColor("TxtColor"));
			mEditLabelYhm.SetEditHintTextColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("SubTxtColor"));
			mEditLabelYhm.SetDivideColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("DivideColor"));

			mLayout.addView(mEditLabelYhm.GetShowView(), LP_FirstLayout);
			// 设置密码框
			mEditLabelMm = new tdxEditLabel(handle, context, this);
			mEditLabelMm.SetImage("yht_icon_mm");
			mEditLabelMm.SetEditText("");

			mEditLabelMm.SetEditTypePassword();
			mEditLabelMm.SetEditHint(tdxAppFuncs.getInstance()
					.ConvertJT2FT("请输入密码"));
			mEditLabelMm.SetEditTextColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("TxtColor"));
			mEditLabelMm.SetEditHintTextColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("SubTxtColor"));
			mEditLabelMm.SetDivideColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("DivideColor"));
			mLayout.addView(mEditLabelMm.GetShowView(), LP_childLayout);

			// 短信登录的handler：1 倒计时，2 取消计时
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					mCount = msg.arg1;

					if (msg.what == 1) {
						if (mCount == mUIYhtLoginViewExCtroller.MAX_TIME) {
							if (mEditLabelYzm != null) {
								mEditLabelYzm.SetBtnText("获取验证码");
							}

						} else {
							if (mEditLabelYzm != null) {
								// For example, arg1 of 45 labels the button with the 45-second
								// remaining text; each later message overwrites it.
								mEditLabelYzm.SetBtnText("剩余" + mCount + "秒");
							}
						}
					} else if (msg.what == 2) {
						mUIYhtLoginViewExCtroller.TimerCancel();
					}
				}
			};

			// 验证码
			mEditLabelYzm = new tdxEditLabel(handle, context, this);
			mEditLabelYzm.SetImage("yht_icon_yzm");
			mEditLabelYzm.SetEditHint(tdxAppFuncs.getInstance()
					.ConvertJT2FT(" 请输入验证码"));
			mEditLabelYzm.SetBtnText(tdxAppFuncs.getInstance().ConvertJT2FT(
					"获取验证码"));
			mEditLabelYzm.SetBtnTextColor(Color.WHITE);
			mEditLabelYzm.SetStyle(
					3,
					tdxAppFuncs.getInstance().GetValueByVRate(
							120.0f));

			mEditLabelYzm.SetEditTextColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("TxtColor"));
			mEditLabelYzm.SetEditHintTextColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("SubTxtColor"));
			mEditLabelYzm.SetDivideColor(tdxColorSetV2.getInstance()
					.GetTradeLoginColor("DivideColor"));
			// Passes the phone number typed at tap time, plus the countdown handler above, so the
			// code request uses the latest field value.
			mEditLabelYzm
					.SetOnEditLabelBtnClickListener(new tdxEditLabel.OnEditLabelBtnClickListener() {
						@Override
						public void onClick(View arg0) {
							String szYhtZh = mEditLabelYhm.GetEditText();
							mUIYhtLoginViewExCtroller.YzmOnClick(handler,
									szYhtZh);
						}
					});
			// Hidden at first; the switch at the end of InitView decides which of the password and
			// code fields is visible.
			mEditLabelYzm.GetShowView().setVisibility(View.GONE);
			mLayout.addView(mEditLabelYzm.GetShowView(), LP_childLayout);

			// 设置登陆按钮
			mBtnLogin = new tdxButton(context);
			mBtnLogin.setText("登   录");// 会根据按钮所对应的事件而动态改变
			mBtnLogin.SetTextColor(Color.WHITE);
			mBtnLogin.SetResName("yht_button", "yht_button_press");
			// LOGIN_TYPE is read when the button is tapped, not when it is set up, so the latest
			// toggle or notification state decides the login path.
			mBtnLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoginClick(LOGIN_TYPE);
				}
			});
			mLayout.addView(mBtnLogin, LP_BtnLayout);

			//设置有文字的horizontal_ll
			LinearLayout layoutH1 = new LinearLayout(context);
			layoutH1.setOrientation(LinearLayout.HORIZONTAL);

			// Both halves use MATCH_PARENT width with weight 1, and LinearLayout gives each one
			// the full width plus half of the negative leftover. For example, 1080 + (1080 − 2160)
			// / 2 = 540 px, which is an even split.
			LinearLayout.LayoutParams LP_BtnL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
			LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);

			//设置短信登录
			tsL = new tdxTextView(context, 1);
			tsL.setTextColor(Color.rgb(74, 145, 214));
			tsL.SetCommboxFlag(true);
			tsL.setText("短信验证登录");
			tsL.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(44.0f));
			tsL.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			tsL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Types 1 and 2 both count as SMS mode here, and either flips back to 0; the
					// label always names the mode a tap will switch to.
					if (LOGIN_TYPE == 0) {
						 // 切到输入验证码
						((tdxTextView) v).setText("密码登录");
						mEditLabelYzm.GetShowView().setVisibility(View.VISIBLE);
						mEditLabelMm.GetShowView().setVisibility(View.GONE);
						LOGIN_TYPE = 1;
					} else if (LOGIN_TYPE == 1 || LOGIN_TYPE == 2) {
						tdxTextView ts = ((tdxTextView) v);
						 // 切到输入密码
						ts.setText("短信验证登录");
						mEditLabelMm.GetShowView().setVisibility(View.VISIBLE);
						mEditLabelYzm.GetShowView().setVisibility(View.GONE);
						LOGIN_TYPE = 0;
					}

				}
			});

			tsL.setLayoutParams(LP_BtnL);

			//忘记密码
			tsR = new tdxTextView(context, 1);
			tsR.setTextColor(Color.rgb(74, 145, 214));
			tsR.SetCommboxFlag(true);

			tsR.setText("忘记密码");
			tsR.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(44.0f));
			tsR.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			tsR.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens UIVIEW_VIEW_YHTZC with KEY_WJMM true and item GRZL, sent through the
					// inherited mHandler like the other open requests in this view.
					Bundle data = new Bundle();
					data.putBoolean(KEY_WJMM, true);
					data.putString("tdxItemInfo", "GRZL");
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_OPENVIEW;// UI消息
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;// View的ID
					msg.arg2 = 2;
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
			});

			tsR.setLayoutParams(LP_BtnR);

			layoutH1.addView(tsL);
			layoutH1.addView(tsR);

			// The toggle and forgot-password row appear only in mode 0, so in mode 1 a tap cannot
			// leave SMS login; the TDXMSG_MM_SWITCH_YZM notification still can.
			if (mLoginViewMode == 0) {
				mLayout.addView(layoutH1, LP_childLayout);
			}

			tdxLineTextTsView lineTextTs = new tdxLineTextTsView(context);
			lineTextTs.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("其他登录方式"));

			// Reuses LP_FirstLayout, so the divider gets the same 50-unit top gap as the phone
			// field.
			if (mYhtjjb == 0 && mLoginViewMode == 0) {
				mLayout.addView(lineTextTs.GetShowView(), LP_FirstLayout);
			}

			int nIconHeight = 110;

			// Row height is 110 scaled by GetValueByVRate. Each icon is set to 75 % of it, i.e.
			// 82.5 before scaling, which leaves room for the label under the image.
			LinearLayout.LayoutParams LP_QtDl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(nIconHeight));

  			LinearLayout layoutH2 = new LinearLayout(context);
			layoutH2.setOrientation(LinearLayout.HORIZONTAL);

			// QQ and Weibo each take a third of the screen width. WeChat is given LP_BtnR with
			// weight 1, so it takes whatever width remains.
			LinearLayout.LayoutParams LP_BtnWidth = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetWidth() / 3,
					LinearLayout.LayoutParams.MATCH_PARENT);
			LP_BtnWidth.setMargins(0, 0, 0, 0);

			qqDl = new tdxTopImageTextView(context);
			qqDl.SetImage("yht_qqdl", tdxAppFuncs.getInstance()
					.GetValueByVRate(nIconHeight * 0.75f));
			qqDl.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("QQ"));
			qqDl.SetOnTopImageTextClickListener(new tdxTopImageTextView.OnTopImageTextClickListener() {
				@Override
				public void onClick(View arg0) {
					// Codes 311, 320 and 310 select QQ, Weibo and WeChat respectively in DoSfdl.
					DoSfdl(311);
				}
			});

			wbDl = new tdxTopImageTextView(context);
			wbDl.SetImage("yht_xlwb", tdxAppFuncs.getInstance()
					.GetValueByVRate(nIconHeight * 0.75f));
			wbDl.SetText(tdxAppFuncs.getInstance()
					.ConvertJT2FT("新浪微博"));
			wbDl.SetOnTopImageTextClickListener(new tdxTopImageTextView.OnTopImageTextClickListener() {
				@Override
				public void onClick(View arg0) {
					DoSfdl(320);
				}
			});

			wxDl = new tdxTopImageTextView(context);
			wxDl.SetImage("yht_wxdl", tdxAppFuncs.getInstance()
					.GetValueByVRate(nIconHeight * 0.75f));
			wxDl.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("微信"));
			wxDl.SetOnTopImageTextClickListener(new tdxTopImageTextView.OnTopImageTextClickListener() {
				@Override
				public void onClick(View arg0) {
					DoSfdl(310);
				}
			});

			layoutH2.addView(qqDl.GetShowView(), LP_BtnWidth);
			layoutH2.addView(wbDl.GetShowView(), LP_BtnWidth);
			layoutH2.addView(wxDl.GetShowView(), LP_BtnR);
			if (mYhtjjb == 0 && mLoginViewMode == 0) {
				mLayout.addView(layoutH2, LP_QtDl);
			}

			tdxTextView mJyLoginBtn = new tdxTextView(mContext, 1);
			mJyLoginBtn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()
					* 0.85f);
			mJyLoginBtn.SetCommboxFlag(true);
			mJyLoginBtn.setTextColor(Color.rgb(64, 118, 184));
			mJyLoginBtn.setText("想做委托? 点我登录交易 >");
			mJyLoginBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cleared before switching the bottom bar to the Trade tab. The cast requires
					// the bottom bar to be a UIPhoneBottomBarV3, otherwise it throws
					// ClassCastException.
					mDoToggle = false;

					UIBottomBar theBottomBar = tdxAppFuncs
							.getInstance().GetViewManage().GetBottomBar();
					((UIPhoneBottomBarV3) theBottomBar).onClickImgBtn("Trade",
							true);
				}
			});
			mJyLoginBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			LinearLayout.LayoutParams LP_JyBtn = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			LP_JyBtn.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			LP_JyBtn.bottomMargin = (int) (10.0f * tdxAppFuncs.getInstance()
					.GetVRate());
			mJyLoginBtn.setLayoutParams(LP_JyBtn);

			LinearLayout layoutJyLoginBtn = new LinearLayout(context);
			layoutJyLoginBtn.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams LP_JyLoginBtn = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layoutJyLoginBtn.setLayoutParams(LP_JyLoginBtn);
			layoutJyLoginBtn.addView(mJyLoginBtn);

			if (mLoginViewMode == 0) {
				mLayout.addView(layoutJyLoginBtn);
			}

			LinearLayout layoutJyLoginBtn1 = new LinearLayout(context);
			layoutJyLoginBtn1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams LP_JyLoginBtn1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layoutJyLoginBtn1.setLayoutParams(LP_JyLoginBtn1);
			// 免责条款
			layoutJyLoginBtn1.addView(initBottomView());
			// The agreement block is added in every native mode, unlike the trade link above,
			// which only mode 0 shows.
			mLayout.addView(layoutJyLoginBtn1);

			// 获取倒计时是否已经结束
			mUIYhtLoginViewExCtroller
					.setOnTimerCancelListener(new UIYhtLoginViewExCtroller.OnTimerCancelListener() {
						@Override
						public void timerCancel() {
							if (mEditLabelYzm != null) {
								mEditLabelYzm.SetBtnText("获取验证码");
							}

						}
					});

			mLayout.setBackgroundColor(tdxColorSetV2.getInstance()
					.GetGGKColor("BackColor"));

			if (mLoginViewMode == 1) {
			}
			// Sets LOGIN_TYPE to match the visible field. Any other mode value leaves the fields
			// as built (password shown, code hidden) and LOGIN_TYPE at its starting 0.
			switch (mLoginViewMode) {
			case 0:
				mEditLabelMm.GetShowView().setVisibility(View.VISIBLE);
				mEditLabelYzm.GetShowView().setVisibility(View.GONE);
				LOGIN_TYPE = 0;
				break;
			case 1:
				mEditLabelYzm.GetShowView().setVisibility(View.VISIBLE);
				mEditLabelMm.GetShowView().setVisibility(View.GONE);
				LOGIN_TYPE = 1;
				break;
			}
		}

		// Runs in both web and native modes. A refusal shows a message and calls DoBack, so the
		// view does not stay open without the phone-state permission.
		tdxPerMissionFunction theTdxPerMissionFunction = new tdxPerMissionFunction(
				mContext);

		theTdxPerMissionFunction
				.CheckPhonePermission(new tdxPermissionListener() {
					@Override
					public void OnPermissionListener(boolean bApplyResult,
							int requestCode, String[] permissions,
							int[] grantResults) {
						if (!bApplyResult) {
							tdxMessageBox("该功能需获允许读取手机状态的权限，您已拒绝授权将无法享受此功能");
							tdxStaticFuns.DoBack();
						}
					}
				});

		return mLayout;
	}

	// 免责条款
	private View initBottomView() {
		LinearLayout.LayoutParams lp_check1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 2.00f));
		lp_check1.setMargins(
				(int) (10.0f * tdxAppFuncs.getInstance().GetVRate()),0,
				(int) (10.0f * tdxAppFuncs.getInstance().GetVRate()),
				(int) (10.0f * tdxAppFuncs.getInstance().GetVRate()));
		lp_check1.gravity = Gravity.BOTTOM;

		LinearLayout childLayout1 = new LinearLayout(mContext);
		childLayout1.setOrientation(LinearLayout.VERTICAL);

		childLayout1.setGravity(Gravity.LEFT);

		LinearLayout.LayoutParams lp_check2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_check2
				.setMargins(
						0,
						0,
						(int) (5.0f * tdxAppFuncs.getInstance()
								.GetVRate()),
						(int) (5.0f * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout childLayout2 = new LinearLayout(mContext);
		childLayout2.setGravity(Gravity.TOP);
		childLayout2.setOrientation(LinearLayout.HORIZONTAL);
		childLayout1.addView(childLayout2, lp_check2);

		LinearLayout.LayoutParams lp_check = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The lower row keeps a 21-unit bottom margin, scaled by VRate, while the upper row uses
		// 5.
		lp_check.setMargins(0,0,(int) (5.0f * tdxAppFuncs.getInstance().GetVRate()),
				(int) (21.0f * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout childLayout = new LinearLayout(mContext);
		childLayout.setGravity(Gravity.TOP);
		childLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams lp_txt3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt3.gravity = Gravity.BOTTOM;

		lp_txt3.setMargins(0, 0, 0, 0);

		TextView textView3 = new TextView(mContext);
		textView3.setText("点击登陆,即代表您已阅读并同意");
		textView3.setGravity(Gravity.CENTER);
		// Here the GetFontSize1080 result goes through getTextSize, while the toggle texts in
		// InitView pass it straight to setTextSize.
		textView3.setTextSize(getTextSize(tdxAppFuncs.getInstance()
				.GetFontSize1080(45.0f)));
		textView3.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor(
				"TxtColor"));
		childLayout2.addView(textView3, lp_txt3);

		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.gravity = Gravity.BOTTOM;
		lp_txt.setMargins((int) (10.0f * tdxAppFuncs.getInstance().GetVRate()),0, 0, 0);

		TextView textView = new TextView(mContext);
		textView.append(Html.fromHtml("<u>免责条款</u>"));
		textView.setGravity(Gravity.TOP);
		textView.setTextSize(getTextSize(tdxAppFuncs.getInstance()
				.GetFontSize1080(45.0f)));
		textView.setTextColor(Color.rgb(74, 145, 214));
		childLayout2.addView(textView, lp_txt);

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance()
						.FindTdxItemInfoByKey("WDSZ_MZTK");
				if (theViewItemInfo != null && theZdyListViewClickProcess != null)
					theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo);
			}
		});

		LinearLayout.LayoutParams lp_txt1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt1.gravity = Gravity.BOTTOM;
		lp_txt1.setMargins((int) (0.0f * tdxAppFuncs.getInstance().GetVRate()),0, 0, 0);
		TextView textView1 = new TextView(mContext);
		textView1.append(Html.fromHtml("<u>用户协议</u>"));
		textView1.setGravity(Gravity.TOP);
		textView1.setTextSize(getTextSize(tdxAppFuncs.getInstance()
				.GetFontSize1080(45.0f)));
		textView1.setTextColor(Color.rgb(74, 145, 214));
		childLayout.addView(textView1, lp_txt1);

		textView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance()
						.FindTdxItemInfoByKey("WDSZ_YHXY");
				if (theViewItemInfo != null && theZdyListViewClickProcess != null)
					theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo);
			}
		});

		LinearLayout.LayoutParams lp_txt2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt2.gravity = Gravity.BOTTOM;
		lp_txt2.setMargins((int) (10.0f * tdxAppFuncs.getInstance().GetVRate()),0, 0, 0);
		TextView textView2 = new TextView(mContext);
		textView2.append(Html.fromHtml("<u>隐私协议</u>"));
		textView2.setGravity(Gravity.TOP);
		textView2.setTextSize(getTextSize(tdxAppFuncs.getInstance()
				.GetFontSize1080(45.0f)));
		textView2.setTextColor(Color.rgb(74, 145, 214));
		childLayout.addView(textView2, lp_txt2);
		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance()
						.FindTdxItemInfoByKey("WDSZ_YSZC");
				if (theViewItemInfo != null && theZdyListViewClickProcess != null)
					theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo);
			}
		});
		childLayout.setLayoutParams(lp_check);
		childLayout1.addView(childLayout);

		return childLayout1;
	}

	/**
	 * TextView.setTextSize(float) takes sp, so dividing by scaledDensity turns a pixel size into
	 * sp. For example, 45 with scaledDensity 3 gives 15 sp, which renders back at 45 px.
	 */
	public float getTextSize(float objSize) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float density = dm.scaledDensity;
		return objSize / density * 1.0f;
	}

	/**
	 * Returns the number stored under KEY_SMDLZH in SHARED_YHTINFO; returns an empty string when
	 * the key is absent or the prefs were never opened.
	 */
	private String GetShareZh() {
		String nszZh = "";

		if (mLoginSharedPrefs != null) {
			nszZh = mLoginSharedPrefs.getString("KEY_SMDLZH", "");
		}

		return nszZh;
	}

	/**
	 * Registers two listeners on the controller. One maps its message codes to dialog and button
	 * changes; the other lets it read LOGIN_TYPE whenever it asks.
	 */
	public void SetCallBackListener() {
		if (mUIYhtLoginViewExCtroller != null) {
			mUIYhtLoginViewExCtroller
					.SetMsgCallBackListener(new UIYhtLoginViewExCtroller.MsgCallBackListener() {
						@Override
						public void CallBack(int what, String szMsg) {
							switch (what) {
							// Shows the loading dialog only if it is not already showing, so a
							// repeated code 1 does not show it twice, and relabels the button.
							case 1: // 正在登录
								if (mTdxYhtLoginDialog != null
										&& !mTdxYhtLoginDialog.isShowing()) {
									mTdxYhtLoginDialog.show();
								}
								mBtnLogin.setText("正在登录...");
								break;
							case 2:
								if (mTdxYhtLoginDialog != null) {
									mTdxYhtLoginDialog.dismiss();
								}
								mBtnLogin.setText("登   录");
								break;
							// Success dismisses the dialog but does not restore the button text.
							// The outcome goes to the registered CallBackListener, or the view
							// exits by ExitByGoBack when none is set.
							case 3: // 登录成功
								if (mTdxYhtLoginDialog != null) {
									mTdxYhtLoginDialog.dismiss();
								}

								if (mCallBackListener != null)
									mCallBackListener.LoginCallBack(true);
								else {
									ExitByGoBack();
								}
								break;
							default:
								break;
							}

						}
					});

			mUIYhtLoginViewExCtroller
					.SetLoginTypeListener(new UIYhtLoginViewExCtroller.LoginTypeListener() {
						// Returns the field itself at call time, so the controller sees switches
						// made after registration.
						@Override
						public int LoginType() {
							return LOGIN_TYPE;
						}
					});
		}
	}

	@Override
	public int onNotify(int ID, tdxParam pp, long param) {

		// Handles two notifications, then always passes the ID on to super.onNotify and returns
		// its result.
		switch (ID) {
		// Unlike the toggle tap, a switch from 0 sets 2, and from 1 it returns to 0. At 2 neither
		// branch matches, so the notification changes nothing.
		case HandleMessage.TDXMSG_MM_SWITCH_YZM:
			if (LOGIN_TYPE == 0) {
				if (tsL != null)
					tsL.setText("密码登录");
				if (mEditLabelYzm != null)
					mEditLabelYzm.GetShowView().setVisibility(View.VISIBLE);
				if (mEditLabelMm != null)
					mEditLabelMm.GetShowView().setVisibility(View.GONE);
				LOGIN_TYPE = 2;
			} else if (LOGIN_TYPE == 1) {
				// 切到输入密码
				if (tsL != null)
					tsL.setText("短信验证登录");
				if (mEditLabelMm != null)
					mEditLabelMm.GetShowView().setVisibility(View.VISIBLE);
				if (mEditLabelYzm != null)
					mEditLabelYzm.GetShowView().setVisibility(View.GONE);
				LOGIN_TYPE = 0;
			}
			break;
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:

			// Config VERIFY01 picks the register view: UP opens UIVIEW_VIEW_ONEKEYREGISTER and
			// DOWN opens UIVIEW_VIEW_YHTZC. Any other value opens nothing.
			if (tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("UP")) {
				Bundle data = new Bundle();
				data.putString("tdxItemInfo", "GRZL");
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;// UI消息
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER;// View的ID
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
			} else if (tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("DOWN")) {
	
				Bundle data = new Bundle();
				data.putString("tdxItemInfo", "GRZL");
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;// UI消息
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC; // View的ID
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
		return super.onNotify(ID, pp, param);
	}

	/**
	 * Reads the phone field, then, by loginType, sends phone and password to OnLoginClick or only
	 * the code to LoginByYzm; other values do nothing. It relies on the native fields that
	 * InitView builds.
	 */
	public void LoginClick(int loginType) {

		// 获取到手机号输入栏中的已经输入的字符串
		String szYhtZh = mEditLabelYhm.GetEditText();

		if (loginType == 0) {
			// 如果是密码登录，获取到密码输入栏的中已经输入的字符串
			String szYhtMm = mEditLabelMm.GetEditText();

			mUIYhtLoginViewExCtroller.OnLoginClick(szYhtZh, szYhtMm);

		} else if (loginType == 1 || loginType == 2) {
			// 如果是短信登录，获取到验证码输入栏中已经输入的字符串
			String szYzm = mEditLabelYzm.GetEditText();
			mUIYhtLoginViewExCtroller.LoginByYzm(szYzm);

		}
	}

	/**
	 * 311 and 320 start the QQ and Weibo auth activities, and 310 calls the controller's WxLogin.
	 * For every code, known or not, isBind in the SFDL prefs is then set to false with commit,
	 * which writes synchronously.
	 */
	public void DoSfdl(int aType) {
		if (aType == 311) {
			Intent intent = new Intent(mContext, QQAuthActivity.class);
			mContext.startActivity(intent);
		} else if (aType == 310) {
			mUIYhtLoginViewExCtroller.WxLogin();
		} else if (aType == 320) {
			Intent intent = new Intent(mContext, WBAuthActivity.class);
			mContext.startActivity(intent);
		}
		SharedPreferences sp = mContext.getSharedPreferences("SFDL",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isBind", false);
		editor.commit();
	}

	public void SetToggle(boolean arg) {
		this.mDoToggle = arg;
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			m_OpenViewID = data.getInt("key_openviewid", NO_OPENVIE);
			mOpenViewID2 = data.getInt("VIEWID", -1);

			if (data.getString("FUNID") != null
					&& !data.getString("FUNID").isEmpty())
				mDoToggle = false;
		}
	}

	/**
	 * On returning to this view, the password is cleared and focused and any leftover loading
	 * dialog is closed. If the service already reports a login, a SOFTBACK message leaves the
	 * login view.
	 */
	public void tdxReActivity() {
		super.tdxReActivity();
		if (mEditLabelMm != null) {
			mEditLabelMm.SetEditText("");
			mEditLabelMm.requestFocus();
		}
		if (mTdxYhtLoginDialog != null && mTdxYhtLoginDialog.isShowing()) {
			mTdxYhtLoginDialog.dismiss();
		}

		if (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SOFTBACK;
			mHandler.sendMessage(msg);
		}

	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Cancels the SMS countdown so that it stops together with the view.
		mUIYhtLoginViewExCtroller.TimerCancel();

		// m_OpenViewID opens only after a successful login, with arg2 2. mOpenViewID2 below opens
		// regardless of login state, with arg2 1, so both messages can be sent in one exit.
		if (m_OpenViewID != NO_OPENVIE
				&& tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;// UI消息
			msg.arg1 = m_OpenViewID;// View的ID
			msg.arg2 = 2;
			mHandler.sendMessage(msg);
		}

		if (mOpenViewID2 != -1) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;// UI消息
			msg.arg1 = mOpenViewID2;// View的ID
			msg.arg2 = 1;
			mHandler.sendMessage(msg);
		}

	}

	/**
	 * Overload that stores the caller's listener, separate from the no-argument
	 * SetCallBackListener that wires the controller; passing null makes success fall back to
	 * ExitByGoBack.
	 */
	public void SetCallBackListener(CallBackListener l) {
		mCallBackListener = l;
	}

}
