/*
 * Builds and runs the trade login screen, either as a full-screen page or as a centred dialog,
 * chosen from JYLOGINMODE or the constructor flag. InitView builds the rows (broker, account type,
 * verify mode, branch, account, password, optional comms password, local captcha, extras) and
 * passes row clicks to the V2JyLoginViewCtroller set in the constructor. The controller reads
 * field values back through GetCtrlStrById and drives state through onNotify and SetViewInfo. On
 * success LoginSuc runs once. Dismissal ends in ExitView and ProcessCallBack, which report the
 * outcome. setBundleData is expected before showDialog, because the layout reads the preset
 * account, host type and login action it stores.
 */
package com.syvitix.DialogViewV2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxIntentProcess;
import com.syvitix.AndroidCore.tdxJsonJx;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.AndroidCore.tdxT2EEReuslt;
import com.syvitix.Control.tdxWebView;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.TextCheckBox;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.javaControlV2.tdxTextLabel;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaControlV3.BubbleLayout;
import com.syvitix.javaControlV3.JyLx;
import com.syvitix.javaControlV3.V3JylxAdapter;
import com.syvitix.javaControlV3.V3tdxEditLabelBySys;
import com.syvitix.jyView.UIJyChooseAccountView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyLoginViewCtroller;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIPhoneTopBarV2;
import com.syvitix.webviewV2.tdxWebViewV2;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyLoginDialog extends V2JyBaseView {
	/**
	 * Class-wide flag read by IsJyLoginOpened. Each constructor sets it true and ExitView sets it
	 * false, so it reflects the most recent instance rather than a count of open dialogs.
	 */
	private   static  boolean mJyDialogOpenFlag =   false;
	/**
	 * Callback that LoginSuc tells "log_suc"; it is set through SetOnJyListener.
	 */
	public static interface  OnJyListener {
		void OnProcessJy(String szProcessType);
	}

	/**
	 * Called from the dialog's dismiss listener after ExitView has run; it is set through
	 * SetOnJyDialogDismiss.
	 */
	public static interface  OnJyDialogDismissListener {
		void OnJyDialogDismiss();
	}

	/**
	 * Loading overlay shown while a login request is pending. SetViewInfo shows it with a
	 * 35-second limit and cancels it on error, success or dismissal. Its overtime listener, set in
	 * InitView, turns a timeout into the log_err state.
	 */
	private tdxLoadingDialog   mTdxSsggLoginDialog = null;
	/**
	 * Set once in LoginSuc. It makes LoginSuc do its work only the first time, makes
	 * vitualExitView skip the base cleanup, and decides which callback ProcessCallBack sends.
	 */
	private boolean	           mbLoginSuc = false;
	private int  		       mTitleColor = 0;
	private	 int			   mBackColor = 0;
	private  int 			   mBackColor2 = 0;
	private  int 			   mConfirmTxtColor = 0;
	private  int			   mContentColor = 0;
	private  int			   mDivideColor = 0;
	private int    		       mHintColor = 0;
	private int                mClickTxtColor = 0;
	private float			   mTitleSize = 0;
	private float			   mBottomTxtSize = 0;
	private float	   		   mContentSize = 0;
	private  int		  	   mCtrlHeight = 0;
	private	 int			   mLREdge = 0;
	private int				   mTitleHeight;
	private int 			   mBottomHeight;
	private OnJyListener	   mOnJyListener = null;
	private OnJyDialogDismissListener mJyDialogDismissListener = null;
	private Bundle             mParamData;
	/**
	 * Chooses the whole layout family: a full-screen page with image labels and the TradeLogin2
	 * colour set, or a centred dialog with text labels and message-box colours. It must be settled
	 * before LoadXtFontAndEdgeSet and LoadXtColorSet run in the constructor, since both branch on
	 * it.
	 */
	private boolean            mbFullScreenMode = true;
	/**
	 * SharedPreferences file holding the date of the last change-password reminder. The date is
	 * stored under JYLOGIN_PWSALERT_TIME as yyyy-MM-dd text, or as an empty string when unset.
	 */
	private final static String JYLOGIN_PWSALERT = "JYLOGIN_PWSALERT";
	public static  final String JYLOGIN_PWSALERT_TIME = "JYLOGIN_PWSALERT_TIME";
	/**
	 * Both constructors make this equal to mbFullScreenMode. When true, each row shows an icon
	 * instead of a text caption and sizes its label from the IconX/IconY edges.
	 */
	private boolean            mbUseImageLabel = false;
	private String		       mstrLoginedAction = "";
	private String		       mstrLoginedParam = "";
	/**
	 * A value of 1 makes getJyLxListView show only the current host type in a horizontal list; any
	 * other value shows one entry per configured trade type. InitView replaces the bundle's
	 * JyLoginSwitchFlag with the HIDETRADELOGINSEGMENT setting.
	 */
	private int    			   mSwitchFlag = -1;
	private int                mCfgTopViewMode;
	/**
	 * True when the bundle's NeedCallBack is 1. It lets ProcessCallBack forward the post-login
	 * action even when the logged-in host type differs from the one this dialog opened with.
	 */
	private boolean		       mNeedCallBack;
	private int				   mJyLoginMmType = 0;
	/**
	 * Written by two widgets: the phone-binding toggle from InitJyzhBdView and the
	 * remember-account checkbox from initAccountProtection; CheckJyzhBd returns it. AddView sets
	 * it false when no bound phone is shown. initAccountProtection runs afterwards and resets it
	 * to true whenever the remember checkbox is configured.
	 */
	private boolean            mbAgree = true;
	/**
	 * USETXMM setting; a value above 0 makes AddView add the comms-password row.
	 */
	private int				   mUseTxmmFlag = 0;
	/**
	 * Current state of the comms-password switch (0 off, 1 on). Each switch change flips it, and
	 * the new value is mirrored to the controller with SetUseTxmmFlag.
	 */
	private int                mSelUseTxmmFlag = 0;
	private V3tdxEditLabelBySys mEditLabelTxMm = null;
	/**
	 * QQLOGIN_CHECK_PC string. Each character is a value of the account-data flag for which
	 * GotoQqSdxCheck does not show the evaluation prompt.
	 */
	private String              mCfgQQCheckPc = "";
	private int				    mCheckIDCard = 0;
	private int                 mCurSelNo = 0;
	/**
	 * VERIFYMODE setting. A value of 1 or more adds the verify-mode row. Any value of 1 or more
	 * except 2 also makes CheckYzm skip the local captcha.
	 */
	private int                 mQsCfgVerifyMode = 0;
	private int 				mYzmTransformation= 0;
	/**
	 * Broker label at the top of the multi-broker full-screen layout. It stays null unless
	 * initDqsTopView ran, and onNotify 12291 checks for that before updating it.
	 */
	private tdxTextView         mszQsPicName = null;
	private boolean             mbAutoShowKeyBoard;
	private int                 mQsID = 999;
	private int				    mLoginMmPasswordTrans = 0;
	private SharedPreferences   mPwsalertTimeSharedPrefs = null;
	/**
	 * Dialog ids that come back in TDXMSG_DIALGO_CLICK: 2 triggers the trade-password unlock call
	 * and 1 opens the QQSDXCHECK page.
	 */
	public  static final int    DIALOG_TYPE_DFXG_TRADE_PWD = 2;
	private static   final int  DIALOG_TYPE_QQ_PC_DIALOG = 1;

	/**
	 * True only for a dialog-mode login with a preset account from the bundle; AddView then leaves
	 * out the account-type and branch rows. The null test comes first because Bundle.getString
	 * returns null for an absent key.
	 */
	public boolean IsDlzhUseful() {
		return mstrDLZH != null && mstrDLZH.length() != 0 && !mstrDLZH.isEmpty() && !mbFullScreenMode;
	}

	/**
	 * Login action 0 is the bundle default.
	 */
	public boolean IsNormalLogin() {return mLoginAction == 0;}

	/**
	 * Login action 16 in dialog mode: the title shows the fixed trade type, and the account field
	 * becomes read-only with a trade-type badge.
	 */
	public boolean IsQuickLogin() {
		return !mbFullScreenMode && mLoginAction == 16;
	}

	/**
	 * Reads JYLOGINMODE (0 gives the full-screen page) and the other login settings from the
	 * broker configuration. Size and colour loading follow the mode choice because both depend on
	 * it.
	 */
	public V2JyLoginDialog(Context context) {
		super(context);
		SetJyViewCtroller("V2JyLoginViewCtroller");
		mTdxSsggLoginDialog = new tdxLoadingDialog(context);
		mTdxSsggLoginDialog.SetCheckKeyBoard(false);
		int  nLoginFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE", 0);
		mCfgStrLabel = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYLOGINLABELSTR","交易");
		mQsCfgVerifyMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("VERIFYMODE", 0);
		if (nLoginFlag == 0) {
			mbFullScreenMode = true;
		} else {
			mbFullScreenMode = false;
		}

		if (mbFullScreenMode) {
			mbUseImageLabel = true;
		} else
			mbUseImageLabel = false;

		mJyDialogOpenFlag  = true ;
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
		mUseTxmmFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USETXMM", 0);
		mCfgQQCheckPc = tdxAppFuncs.getInstance().GetQsCfgStringFrame("QQLOGIN_CHECK_PC", "0");
		mCheckIDCard = tdxAppFuncs.getInstance().GetQsCfgIntFrame("CHECK_ID_CARD",0);
        mYzmTransformation = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINYZMTRANS",0);
        //交易密码明文/密文切换配置
		mLoginMmPasswordTrans = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYMMTSFORMATION", 0);
	}
	
	/**
	 * Takes the mode from the caller instead of JYLOGINMODE and reads only the label text.
	 * USETXMM, QQLOGIN_CHECK_PC, CHECK_ID_CARD, VERIFYMODE, JYLOGINYZMTRANS and JYMMTSFORMATION
	 * are not read here, so those fields keep their declared defaults of 0 or the empty string.
	 */
	public  V2JyLoginDialog(Context context, boolean bFullMode)
	{
		super(context);
		mCfgStrLabel = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYLOGINLABELSTR","交易");
		mbFullScreenMode = bFullMode;

		SetJyViewCtroller("V2JyLoginViewCtroller");
		if (mbFullScreenMode) {
			mbUseImageLabel = true;
		} else
			mbUseImageLabel = false;

		mJyDialogOpenFlag  = true ;
		mTdxSsggLoginDialog = new tdxLoadingDialog(context);
		mTdxSsggLoginDialog.SetCheckKeyBoard(false);
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
	}

	/**
	 * Trade-type adapter. Each getJyLxListView call replaces it, so initFullScreenTopView
	 * configures it only after initJySwitchView has built the list.
	 */
	private V3JylxAdapter      mJyAdapter;

	public static boolean IsJyLoginOpened() {
		return  mJyDialogOpenFlag;
	}

	/**
	 * Asks the controller, through a gettradenum JSON message, how many broker trade entries
	 * exist. Any reply that does not parse as an integer, null included, yields 0. AddView treats
	 * a count above 1 as multi-broker mode.
	 */
	public int GetTolTradeNum() {
		tdxCallBackMsg theMsg = new tdxCallBackMsg("gettradenum");
		String szNum = GetJsonInfo(theMsg.GetMsgString());
		int nTradeNum = 0;

		try {
			nTradeNum = Integer.parseInt(szNum);
		} catch (Exception e) {
			nTradeNum = 0;
		}

		return nTradeNum;
	}

	/**
	 * Same query as GetTolTradeNum but filtered by host type. The host type is first converted to
	 * the controller's mask form and sent as the message parameter; an unparsable reply gives 0.
	 */
	public int GetTradeNumByHostType(int nHostType) {
		int mHostTypeMark = V2JyLoginViewCtroller.ConverHosttypeMask(nHostType);
		tdxCallBackMsg theMsg = new tdxCallBackMsg("gettradenumbyhosttype");
		theMsg.SetParam(mHostTypeMark);
		String szNum = GetJsonInfo(theMsg.GetMsgString());
		int nTradeNum = 0;

		try {
			nTradeNum = Integer.parseInt(szNum);
		} catch (Exception e) {
			nTradeNum = 0;
		}

		return nTradeNum;
	}

	/**
	 * Loads sizes for the current mode. The title height is the TitleHeight edge × 0.67 × the
	 * vertical rate, truncated: 100 × 0.67 × 1.5 = 100.5 gives 100. Full screen uses the Space2
	 * edge for both row and button height and one font for content and button. Dialog mode uses
	 * the message-box button height and 90% of the app control height.
	 */
	private void LoadXtFontAndEdgeSet() {
		mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
		mTitleHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*0.67*tdxAppFuncs.getInstance().GetVRate());
		if (mbFullScreenMode)
		{
			mBottomHeight = mCtrlHeight = tdxAppFuncs.getInstance().GetValueByVRate(
					tdxSizeSetV2.getInstance().GetJYLoginEdge("Space2"));
			mBottomTxtSize = mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(
					tdxSizeSetV2.getInstance().GetJYLoginEdge("Font"));
			mLREdge = tdxAppFuncs.getInstance().GetValueByVRate(
					tdxSizeSetV2.getInstance().GetJYLoginEdge("Edge"));
		} else {
			mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(
					tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
			mBottomHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight")*tdxAppFuncs.getInstance().GetVRate());
			mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(
					tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
			mCtrlHeight = (int)(0.9f*tdxAppFuncs.getInstance().GetCtrlHeight());
		}
	}
	/**
	 * In full-screen mode mBackColor is the input-row colour and mBackColor2 the page colour; in
	 * dialog mode both take the message-box background. mClickTxtColor is set only in full-screen
	 * mode, the only mode that builds the extension links that use it.
	 */
	private void LoadXtColorSet() {
		mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");

		if (mbFullScreenMode) {
			mBackColor2 = tdxColorSetV2.getInstance().GetTradeLogin2Color("BackColor");
			mBackColor = tdxColorSetV2.getInstance().GetTradeLogin2Color("InputBackColor");
			mDivideColor = tdxColorSetV2.getInstance().GetTradeLogin2Color("DivideColor");
			mContentColor = tdxColorSetV2.getInstance().GetTradeLogin2Color("TxtColor");
			mHintColor = tdxColorSetV2.getInstance().GetTradeLogin2Color("SubTxtColor");
			mConfirmTxtColor = tdxColorSetV2.getInstance().GetTradeLogin2Color("BtnLoginTxt");
			mClickTxtColor = tdxColorSetV2.getInstance().GetTradeLogin2Color("CtrlTxtColor");
		} else {
			mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
			mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
			mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
			mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
			mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
			mBackColor2 = mBackColor;
		}
	}

	/**
	 * Divider one scaled unit high, in the divide colour.
	 */
	public View GetBorderView() {
		RelativeLayout layout = new RelativeLayout(mContext);

		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(1));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		layout.addView(border,lp_border);
		return  layout;
	}


	/**
	 * Empty band nSpace units high, scaled by the vertical rate. Top bands take the top-bar colour
	 * in full screen or the dialog background otherwise, so they match the header. Other bands use
	 * the divide colour.
	 */
	public  View GetSpaceView(int nSpace, boolean bTop) {
		RelativeLayout  layout = new RelativeLayout(mContext);
		LinearLayout.LayoutParams   lp_space = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(nSpace));
		layout.setLayoutParams(lp_space);
		if (bTop) {
			if (mbFullScreenMode) {
				layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
			} else
				layout.setBackgroundColor(mBackColor);
		} else
			layout.setBackgroundColor(mDivideColor);

		return  layout;	
	}
	
	/**
	 * Quick-login title: the trade-type name for mHostType followed by the word for login, in the
	 * title size and colour.
	 */
	private  View    QuickTopView() {
		tdxZdyTextView       textView = new tdxZdyTextView(mContext);
		textView.setTextAlign(4352);
		textView.SetCommboxFlag(true);
		textView.setText(V2JyLoginViewCtroller.GetJyLxSmByJylx(mHostType)+"登录");
		textView.setTextSize(mTitleSize);
		textView.setTextColor(mTitleColor);
		textView.setBackgroundColor(mBackColor);
		return textView;
	}

	private int                mDialogHeight = 0;

	/**
	 * Dialog-mode header. A 200-unit centred title holds fixed text for quick login and the
	 * trade-type switcher otherwise. A square close area, mTitleHeight on each side, sits on the
	 * right and calls CloseDialog.
	 */
	private  View InitTopView() {
        int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);
		RelativeLayout  topLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				nWidth, mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
           
		if(IsQuickLogin()) {
			topLayout.addView(   QuickTopView() , lp_title);
		} else {
			topLayout.addView(   getJyLxListView(nWidth) , lp_title);
		}

		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);
		lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		ImageView   closeBtn = new ImageView(mContext);
		closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"close_dialog"));
		RelativeLayout layoutClose = new RelativeLayout(mContext);

		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		layoutClose.addView(closeBtn, lp_close);

		layoutClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CloseDialog();		
			}
		});

        topLayout.addView(layoutClose , lpView) ;

		if (mbFullScreenMode)
		{
			topLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		}
        
		return topLayout;
	}

	/**
	 * Full-screen header. With SEGMENTSHOWTABLE 0 the trade-type switcher sits in the bar, and the
	 * adapter that initJySwitchView just created is switched to full-screen styling; otherwise a
	 * fixed title is shown. The left cancel area first hands a back key to the intent processor,
	 * if one exists, then closes.
	 */
	private View initFullScreenTopView() {
		int nWidth = tdxAppFuncs.getInstance().GetValueByVRate((float) 150);
		RelativeLayout  topLayout = new RelativeLayout(mContext);

		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				nWidth, mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

		tdxTextView  mTitleText = new tdxTextView(mContext, 1);
		mTitleText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("交易登录"));
		mTitleText.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mTitleText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font")));

		if (mCfgTopViewMode == 0) {
			lp_title.width = tdxAppFuncs.getInstance().GetValueByVRate(200);
			topLayout.addView(initJySwitchView(), lp_title);
			mJyAdapter.SetFullScreenMode();
			mJyAdapter.SetUnSwitchableTxtColor(tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor"));
		} else {
			topLayout.addView(mTitleText, lp_title);
		}

		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);

		tdxTextView cancelText = new tdxTextView(mContext,1);
		lp_close.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);

		cancelText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		cancelText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		cancelText.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("CtrlTxtColor"));
		cancelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetTopBarFontInfo("FontEdit")));

		RelativeLayout layoutClose = new RelativeLayout(mContext);

		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(100), mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		layoutClose.addView(cancelText, lp_close);

		layoutClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if ( tdxIntentProcess.getTdxIntentProcess(null)!=null){
					tdxIntentProcess.getTdxIntentProcess(null).processKeyBack();
				}
				CloseDialog();
			}
		});

		topLayout.addView(layoutClose, lpView);
		if (mbFullScreenMode) {
			topLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		}
		return topLayout;
	}

	/**
	 * Wraps the trade-type list in a centred box 200 units wide. With HIDETRADETYPE 1 the box
	 * stays but the list is hidden.
	 */
	private View initJySwitchView() {
		int nWidth = tdxAppFuncs.getInstance().GetValueByVRate((float) 200);
		RelativeLayout  topLayout = new RelativeLayout(mContext);

		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				nWidth, mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

		View view = getJyLxListView(nWidth);

		int  hideTradeTypeFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDETRADETYPE",0);
		if (hideTradeTypeFlag == 1) {
			view.setVisibility(View.GONE);
		}

		topLayout.addView(view , lp_title);
		return topLayout;
	}

	/**
	 * Creates a new adapter on each call. With mSwitchFlag 1 the list holds a single entry for the
	 * current host type and selects it. Otherwise it lays out one adapter view per entry of the
	 * root view's current trade-type list, each width wide, and selects the entry matching
	 * mHostType.
	 */
	private View getJyLxListView(int width) {
		View view =  null;

		mJyAdapter = new V3JylxAdapter(mHandler, mContext, this);
		if (mSwitchFlag == 1) {
			tdxHorizontalListViewV2 listview = new tdxHorizontalListViewV2(mContext, mHandler);
			ArrayList<JyLx> jylxArr = new ArrayList<>();
			JyLx jyLx = new JyLx(tdxV2QsTradeInfo.GetHosttypeJylxStr(mHostType),mHostType);
			jylxArr.add(jyLx);
			mJyAdapter.setJylxArr(jylxArr);
			mJyAdapter.SetTxtColor(tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor_Sel"),
					tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor"));
			mJyAdapter.SetTxtSize(mTitleSize);
			listview.setAdapter(mJyAdapter);
			view = listview;
			mJyAdapter.SetSelectedNoByJylx(mHostType);
			mJyAdapter.SetTxtColor(tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor_Sel"),
								   tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor"));
			mJyAdapter.SetTxtSize(mTitleSize);
		} else {
			LinearLayout mLayout = new LinearLayout(mContext);
			mLayout.setGravity(Gravity.NO_GRAVITY);
			mJyAdapter.SetWidth(width);
			mJyAdapter.SetTxtColor(tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor_Sel"),
								   tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor"));
			mJyAdapter.SetTxtSize(mTitleSize);
			mJyAdapter.SetFullScreenMode();
			// A lone trade type sits on the top bar's colour: its text takes the bar's button text, as in the title.
			mJyAdapter.SetUnSwitchableTxtColor(tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor"));
			for (int i = 0; i < tdxFWRootView.getInstance().GetCurJyLxInfo().size(); i ++) {
				mLayout.addView(mJyAdapter.getAdapterView(i));
			}
			view = mLayout;
			mJyAdapter.SetSelectedNoByJylx1(mHostType);
		}
		return view;
	}

	
	/**
	 * Login button row. Full screen uses the button drawable with white text and 10-unit side
	 * margins; dialog mode uses the confirm colour on the dialog background. Taps are ignored
	 * while mbLockLog is set, so a second request cannot start while one is pending.
	 */
	private View InitBottomView()
	{
		RelativeLayout  bottomLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, mBottomHeight);
        lp_btn.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(2), 0, 0);
        lp_btn.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        mOkBtn = new tdxZdyTextView(mContext);
        mOkBtn.setTextAlign(4352);
        mOkBtn.SetCommboxFlag(true);
        mOkBtn.setText("交易登录");
        mOkBtn.setTextSize(mBottomTxtSize);
        if (mbFullScreenMode)
        {
        	mOkBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("jy_login_btn"));
        	int nHMagin = tdxAppFuncs.getInstance().GetValueByVRate(10);
        	lp_btn.setMargins(nHMagin, tdxAppFuncs.getInstance().GetValueByVRate(2), nHMagin, 0);
        	mOkBtn.setTextColor(Color.WHITE);
        }	
        else
        {
        	mOkBtn.setTextColor(mConfirmTxtColor);
    	    mOkBtn.setBackgroundColor(mBackColor);
        }
        mOkBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {

				if (!mbLockLog) {
					ProcessBtnOk();											
				}
			}		
		 });
        bottomLayout.addView(mOkBtn, lp_btn); 
        
        return bottomLayout;
	}


	/**
	 * Badge for the quick-login account field. Host types 1 and 4 have their own images; every
	 * other value uses the default. Bounds are 50 × 25 scaled units.
	 */
	private Drawable GetJylxDrawable() {
		Drawable jylxDrawable;
		jylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_pt");
		if (mHostType == 1) {
			jylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_xy");
		}else if (mHostType == 4) {
			jylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_qq");
		}
		jylxDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(50), tdxAppFuncs.getInstance().GetValueByVRate((float) 25));
		return jylxDrawable;
	}

	/**
	 * The row widgets below get fixed ids in InitView. GetCtrlStrById, GetCtrlStrByView and the
	 * controller's onViewClick use those ids to tell the rows apart.
	 */
	private tdxTextLabel         mTextLabelXzqs = null;
	private tdxTextLabel   		mTextLabelYyb = null;
	private tdxTextLabel   		mTextLabelZhlx = null;
	private tdxTextLabel   		mTextLabelVerifyMode = null; // 登录输入验证方式
	private V3tdxEditLabelBySys       mEditLabelYhm = null;
	private V3tdxEditLabelBySys       mEditLabelMm = null;
	private V3tdxEditLabelBySys 	  mEditLabelYzfs = null;
	/**
	 * Window that hosts the view when it is opened through showDialog. It stays null when the view
	 * is shown another way, which changes how CloseDialog closes.
	 */
	private Dialog 				  mDialog = null;
	private tdxZdyTextView        mOkBtn = null;
	/**
	 * Layout params of the captcha row, kept so its height can be tested and changed later. A
	 * height of 0 hides the row, and CheckYzm compares codes only when the height is above 0.
	 */
	private LinearLayout.LayoutParams    mYzfslayout = null;
	/**
	 * Preset login account from the bundle key yhxxdlzh; it may be null. Tapping the account
	 * field's clear button resets it to empty.
	 */
	private String  mstrDLZH = ""; //账号
	/**
	 * Current four-digit captcha. It is drawn on the captcha button and compared by CheckYzm.
	 */
	private String  mStrYzm = null; //验证码


	/**
	 * Reads the settings that only the layout needs, builds every row widget, then lets AddView
	 * stack them. It depends on setBundleData having run, because the account text, host type,
	 * IsDlzhUseful and IsQuickLogin come from the bundle. After the layout exists, the controller
	 * gets onViewCreated and a multi-account bundle may open a chooser. The preset account is then
	 * written into the field again.
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		mJyLoginMmType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMTYPE", 0);
		mCfgTopViewMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SEGMENTSHOWTABLE", 1);
		mbAutoShowKeyBoard = (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINHIDEKEYBOARD",0)==0);
		mSwitchFlag = (tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDETRADELOGINSEGMENT",0));
		// Text captions are 85 scaled units wide; image labels use the IconX edge instead.
		int  nLabelWidth = tdxAppFuncs.getInstance().GetValueByVRate((float)85);
		if (mbUseImageLabel) {
			nLabelWidth = tdxAppFuncs.getInstance().GetValueByVRate(
					tdxSizeSetV2.getInstance().GetJYLoginEdge("IconX"));
		}
		
		int  nLabelHeight = tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetJYLoginEdge("IconY"));
					
		// The base view supplies the root layout and mJyMainView; mBackColor2 becomes the page
		// background.
		RelativeLayout   layout = (RelativeLayout)super.InitView(ahandler, context);
        layout.setBackgroundColor(mBackColor2);
        
		mTextLabelXzqs = new tdxTextLabel(ahandler, context);
		mTextLabelXzqs.setId(8198);
		mTextLabelXzqs.SetStyle(3,
					tdxAppFuncs.getInstance().GetValueByVRate((float) 25));	
		if (mbUseImageLabel) {
			mTextLabelXzqs.SetImage("img_label_yyb");
			mTextLabelXzqs.SetLabelHeight(nLabelHeight);
 		} else {
			mTextLabelXzqs.SetLabelTxt("选择券商");
			mTextLabelXzqs.SetLabelTxtColor(mHintColor);
 		}
		mTextLabelXzqs.SetLabelWidth(nLabelWidth);
		mTextLabelXzqs.SetTextHintColor(mHintColor);
		mTextLabelXzqs.SetBtnImage("img_zk");
		mTextLabelXzqs.SetText("");
		mTextLabelXzqs.SetDivideColor(mBackColor);
		mTextLabelXzqs.SetTextColor(mContentColor);	
		mTextLabelXzqs.SetLayoutBackgroundColor(mBackColor);
		mTextLabelXzqs.SetTextHint(tdxAppFuncs.getInstance().ConvertJT2FT("请选择券商"));		
		// Row button taps go to the controller, which identifies the row by view id.
		mTextLabelXzqs.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mV2JyViewCtroller != null) {
					mV2JyViewCtroller.onViewClick(arg0);
				}
			}
		});
		
		mTextLabelYyb = new tdxTextLabel(ahandler, context);
		mTextLabelYyb.setId(8193);
		mTextLabelYyb.SetStyle(3,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 25));
		if (mbUseImageLabel) {
			mTextLabelYyb.SetImage("img_label_yyb");
			mTextLabelYyb.SetLabelHeight(nLabelHeight);
 		} else {
 			mTextLabelYyb.SetLabelTxt("营  业  部");
 			mTextLabelYyb.SetLabelTxtColor(mHintColor);
 		}
		mTextLabelYyb.SetLabelWidth(nLabelWidth);
 		mTextLabelYyb.SetTextHintColor(mHintColor);
		mTextLabelYyb.SetBtnImage("img_zk");
		mTextLabelYyb.SetText("");
		mTextLabelYyb.SetDivideColor(mBackColor);
		mTextLabelYyb.SetTextColor(mContentColor);
		mTextLabelYyb.SetLayoutBackgroundColor(mBackColor);
		mTextLabelYyb.SetTextHint(tdxAppFuncs.getInstance().ConvertJT2FT("请选择营业部"));		
		mTextLabelYyb.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mV2JyViewCtroller != null) {
					mV2JyViewCtroller.onViewClick(arg0);
				}
			}
		});

		// With DLXZYYB at 0, its default, the branch row's view is hidden, though AddView may
		// still add it.
		if ( tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXZYYB", 0) == 0)
			mTextLabelYyb.GetShowView().setVisibility(View.GONE);

		mTextLabelZhlx = new tdxTextLabel(ahandler, context);
		mTextLabelZhlx.setId(8196);
		mTextLabelZhlx.SetStyle(3,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 25));

		if (mbUseImageLabel) {
			mTextLabelZhlx.SetImage("img_label_zhlx");
			mTextLabelZhlx.SetLabelHeight(nLabelHeight);
 		} else {
			mTextLabelZhlx.SetLabelTxt("账号类型");
 			mTextLabelZhlx.SetLabelTxtColor(mHintColor);
 		}

		mTextLabelZhlx.SetLabelWidth(nLabelWidth);
		mTextLabelZhlx.SetTextHintColor(mHintColor);
		mTextLabelZhlx.SetBtnImage("img_zk");
		mTextLabelZhlx.SetText("");
		mTextLabelZhlx.SetTextHint(tdxAppFuncs.getInstance().ConvertJT2FT("请选择账号类型"));
		mTextLabelZhlx.SetDivideColor(mBackColor);
		mTextLabelZhlx.SetTextColor(mContentColor);
		mTextLabelZhlx.SetLayoutBackgroundColor(mBackColor);
		mTextLabelZhlx.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (mV2JyViewCtroller != null) {
							mV2JyViewCtroller.onViewClick(arg0);
						}
					}
				});

		// 登录输入验证方式
		mTextLabelVerifyMode = new tdxTextLabel(ahandler, context);
		mTextLabelVerifyMode.setId(8200);
		mTextLabelVerifyMode.SetStyle(3,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 25));

		if (mbUseImageLabel) {
			mTextLabelVerifyMode.SetImage("login_yzfs");
			mTextLabelVerifyMode.SetLabelHeight(nLabelHeight);
		} else {
			mTextLabelVerifyMode.SetLabelTxt("校验类型");
			mTextLabelVerifyMode.SetLabelTxtColor(mHintColor);
		}

		mTextLabelVerifyMode.SetLabelWidth(nLabelWidth);
		mTextLabelVerifyMode.SetTextHintColor(mHintColor);
		mTextLabelVerifyMode.SetBtnImage("img_zk");
		mTextLabelVerifyMode.SetText("");
		mTextLabelVerifyMode.SetTextHint(tdxAppFuncs.getInstance().ConvertJT2FT("请选择校验类型"));
		mTextLabelVerifyMode.SetDivideColor(mBackColor);
		mTextLabelVerifyMode.SetTextColor(mContentColor);
		mTextLabelVerifyMode.SetLayoutBackgroundColor(mBackColor);
		mTextLabelVerifyMode.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mV2JyViewCtroller != null) {
					mV2JyViewCtroller.onViewClick(arg0);
				}
			}
		});
		
		mEditLabelYhm = new V3tdxEditLabelBySys(ahandler, context,this, mbFullScreenMode);
		mEditLabelYhm.setId(8194);
		mEditLabelYhm.SetStyle(3,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 25));

		// 清空账号时同时清除传入的登录账号
		mEditLabelYhm.SetOnDelImgBtnClickListener(new V3tdxEditLabelBySys.OnDelImgBtnClickListener() {
			@Override
			public void onDelImgClick(View arg0) {
				mstrDLZH = "";
			}
		});

		if (mbUseImageLabel) {

			mEditLabelYhm.SetImage("img_label_yhm");

			mEditLabelYhm.SetLabelHeight(nLabelHeight);

			mEditLabelYhm.setHasDelImg(true);

 		} else {
	 			mEditLabelYhm.SetLabelTxt("登录账号");
	 			mEditLabelYhm.SetLabelTxtColor(mHintColor);
	 		}
		
		mEditLabelYhm.SetLabelWidth(nLabelWidth);

		mEditLabelYhm.SetEditText(mstrDLZH);

		View theYhmEditText = mEditLabelYhm.GetEditTextView();
		// When USESYMBOLKEYBOARD is 1, the custom keyboard type is changed, but only if the field
		// is a tdxEditText.
		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USESYMBOLKEYBOARD", 0) == 1) {
			if (theYhmEditText instanceof tdxEditText) {
				 ((tdxEditText)theYhmEditText).SetKeyBoardType(10);
			}
		}

		if (tdxAppFuncs.getInstance().IsABMode()) {
			mEditLabelYhm.SetInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
 		// Either AB mode or INPUTZHONLYNUM 1 restricts the account to digits.
 		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("INPUTZHONLYNUM", 0) == 1) 
 		{
 			mEditLabelYhm.SetInputType(InputType.TYPE_CLASS_NUMBER);
 		}

		mEditLabelYhm.SetTdxType(4);
		mEditLabelYhm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT("请输入"+ mCfgStrLabel + "账号"));
		mEditLabelYhm.SetEditTextColor(mContentColor);
		mEditLabelYhm.SetEditHintTextColor(mHintColor);
		mEditLabelYhm.SetDivideColor(mBackColor);
		mEditLabelYhm.SetLayoutBackgroundColor(mBackColor);

		// Paste helper. It accepts only a clip whose description label is "account" and takes that
		// clip's first item. The field is filled only in AB mode and only with all-digit text; any
		// other clip leaves the field as it was.
		mEditLabelYhm.setOnCopyFromClipBoardListener(new V3tdxEditLabelBySys.OnCopyFromClipBoardListener() {
			@Override
			public void setDataFromClipBoard() {
				ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);   //获取ClipboardManager
				if (clipboardManager != null) {
					ClipData data = clipboardManager.getPrimaryClip();      //获取数据
					if (data != null && data.getItemCount() != 0 ) {
						CharSequence szLable = data.getDescription().getLabel();
						if (! TextUtils.isEmpty(szLable) && szLable.equals("account")) {// 判断是否是账号信息
							ClipData.Item item = data.getItemAt(0);     //获取第一项的文本
							String clipText = item.getText().toString();
							if (! TextUtils.isEmpty(clipText)) {
								if (tdxAppFuncs.getInstance().IsABMode()) {
									if (TextUtils.isDigitsOnly(clipText)) {// 只接受纯数字
										mEditLabelYhm.SetEditText(clipText);
									}
								}
							}
						}
					}
				}
			}
		});


		// DLXZZHLX 0 hides the account-type row, so the account row gets a generic caption that
		// onNotify 12290 may later change.
		if ( tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXZZHLX", 1) == 0)
		{
			mTextLabelZhlx.GetShowView().setVisibility(View.GONE);
			mEditLabelYhm.SetLabelTxt("登录账号");
		}
		
		// Quick login fixes the account: no dropdown button, a trade-type badge on the right, and
		// no editing. Otherwise the dropdown button passes its tap to the controller.
		if (IsQuickLogin()) {
			mEditLabelYhm.SetBtnImage(null);
			mEditLabelYhm.SetEditTextDrawable(GetJylxDrawable(), Gravity.RIGHT);
			mEditLabelYhm.SetEditReadOnly(true);
		} else {
			mEditLabelYhm.SetBtnImage("img_zk");
			mEditLabelYhm.SetOnEditLabelBtnClickListener(new V3tdxEditLabelBySys.OnEditLabelBtnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (mV2JyViewCtroller != null) {
						mV2JyViewCtroller.onViewClick(arg0);
					}
				}
			});
		}

		mEditLabelYhm.SetTdxLen(30);
		//登录密码输入
		mEditLabelMm = new V3tdxEditLabelBySys(ahandler, context,this, mbFullScreenMode);
		mEditLabelMm.setId(8195);
		mEditLabelMm.SetTdxType(4); //密码编辑框
		mEditLabelMm.SetEditTypePassword();
		mEditLabelMm.SetStyle(1,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 33));

		if (mbUseImageLabel) {
			mEditLabelMm.SetImage("img_label_jymm");
			mEditLabelMm.SetLabelHeight(nLabelHeight);
			mEditLabelMm.setHasDelImg(true);
 		} else {
 			mEditLabelMm.SetLabelTxt(mCfgStrLabel + "密码");
 		}
		
		mEditLabelMm.SetLabelWidth(nLabelWidth);
 		mEditLabelMm.SetLabelTxtColor(mHintColor);

		View editText = null;
		editText = mEditLabelMm.GetEditTextView();
		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USESYMBOLKEYBOARD", 0) == 1) {
			if (editText instanceof tdxEditText) {
				((tdxEditText)editText).SetKeyBoardType(10);
			}
		}

		// In AB mode with JYLOGINMMTYPE 0 the password accepts digits only.
		if (tdxAppFuncs.getInstance().IsABMode() &&  mJyLoginMmType == 0) {
			mEditLabelMm.SetInputType(InputType.TYPE_CLASS_NUMBER);
		}


		mEditLabelMm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT("请输入" + mCfgStrLabel + "密码"));
		mEditLabelMm.SetEditHintTextColor(mHintColor);
		mEditLabelMm.SetEditTextColor(mContentColor);
		mEditLabelMm.SetDivideColor(mBackColor);
		mEditLabelMm.SetLayoutBackgroundColor(mBackColor);

		// JYMMTSFORMATION 1 adds a show/hide button. The toggle tests the current transformation:
		// a PasswordTransformationMethod means the text is hidden, so it switches to plain text;
		// otherwise it masks again. It then moves the cursor to the end of the text.
		if (mLoginMmPasswordTrans == 1) {
			mEditLabelMm.SetStyle(3,
					tdxAppFuncs.getInstance().GetValueByVRate((float) 30));
			mEditLabelMm.SetBtnImage("img_login_input_hidePwd");
			mEditLabelMm.SetOnEditLabelBtnClickListener(new V3tdxEditLabelBySys.OnEditLabelBtnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (mEditLabelMm != null && mEditLabelMm.GetEditTextView() instanceof EditText) {
						if (((EditText)mEditLabelMm.GetEditTextView()).getTransformationMethod() instanceof PasswordTransformationMethod) {
							//显示密码
							mEditLabelMm.SetBtnImage("img_login_input_showPwd");
							((EditText)mEditLabelMm.GetEditTextView()).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						} else {
							//隐藏密码
							mEditLabelMm.SetBtnImage("img_login_input_hidePwd");
							mEditLabelMm.SetEditTypePassword();
						}
						Editable theEditable = (((EditText)mEditLabelMm.GetEditTextView()).getText());
						if (theEditable != null) {
							String szCont = theEditable.toString();
							((EditText)mEditLabelMm.GetEditTextView()).setSelection(szCont.length());
						}
					}
				}
			});
		}

		mEditLabelMm.SetTdxLen(30);


		// The code is generated before the row is built so the button can draw it straight away.
		mStrYzm = GetYzm();
		mEditLabelYzfs = new V3tdxEditLabelBySys(ahandler, context,this, mbFullScreenMode);
		mEditLabelYzfs.setId(8197);
		mEditLabelYzfs.SetStyle(3,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 90));
		if (mbUseImageLabel) {
			mEditLabelYzfs.SetImage("img_label_yzm");
			mEditLabelYzfs.SetLabelHeight(nLabelHeight);
 		} else {
 			mEditLabelYzfs.SetLabelTxt("验 证 码");
 		}
		
		mEditLabelYzfs.SetLabelWidth(nLabelWidth);
 		mEditLabelYzfs.SetLabelTxtColor(mHintColor);
 		
 		// Captcha input is numeric and limited to 4 characters, matching the four-digit code from
 		// GetYzm. Tapping the code button draws a new code and clears the input.
 		mEditLabelYzfs.SetInputType(InputType.TYPE_CLASS_NUMBER);
		mEditLabelYzfs.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT("请输入验证码"));
		mEditLabelYzfs.SetEditHintTextColor(mHintColor);
		mEditLabelYzfs.SetEditTextColor(mContentColor);
		mEditLabelYzfs.SetBtnTextDrawable(mStrYzm);

        // JYLOGINYZMTRANS 1 masks the typed captcha.
        if (mYzmTransformation == 1){
			mEditLabelYzfs.SetEditTypePassword();
		}
		
		mEditLabelYzfs.SetBtnTextColor(mContentColor);
		mEditLabelYzfs.SetTdxLen(4);
		mEditLabelYzfs.SetDivideColor(mBackColor);
		mEditLabelYzfs.SetLayoutBackgroundColor(mBackColor);

		mEditLabelYzfs.SetOnEditLabelBtnClickListener(new V3tdxEditLabelBySys.OnEditLabelBtnClickListener() {
			@Override
			public void onClick(View arg0) {
				InitYzm();								
			}
		});
		
		// Full screen stretches the main view to the window; the dialog wraps its content.
		if (mbFullScreenMode)
		{
			mJyMainView.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
		}
		else
			mJyMainView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					 	
		mJyMainView.addView(AddView());
		
	    // The base bottom bar is removed; this view supplies its own login button row.
	    layout.removeView(mLayoutBottom);


		if (mV2JyViewCtroller != null) {
			mV2JyViewCtroller.onViewCreated();
		}
		openChooseAccountDlg();

		if (mEditLabelYhm != null && ! TextUtils.isEmpty(mstrDLZH)) {
			mEditLabelYhm.SetEditText(mstrDLZH);
		}

		// On loading timeout, switches to the error state, drops the controller's session and
		// shows a timeout message.
		if (mTdxSsggLoginDialog != null) {
			mTdxSsggLoginDialog.setTdxLoadingDialogOvertimeLintener(new tdxLoadingDialog.tdxLoadingDialogOvertimeLintener() {
				@Override
				public void tdxOnOvertimeLintener() {
					SetViewInfo("log_err",null);
					if (mV2JyViewCtroller != null) {
						((V2JyLoginViewCtroller)mV2JyViewCtroller).RemoveSession();
					}
					tdxMessageBox("连接超时.");
				}
			});
		}
		return  layout;
	}

	/**
	 * Reads FundAccount from the bundle and splits it on '|'. A single value goes straight into
	 * the account field; several open a chooser, and the pick fills the field. Example: "111|222"
	 * lists two accounts. A missing or empty value, or no bundle at all, does nothing.
	 */
	private void openChooseAccountDlg() {
		if (mParamData != null) {
			String szZjzh = mParamData.getString("FundAccount");
			if (! TextUtils.isEmpty(szZjzh)) {
				String splitSymbol = "\\|";
				String[] zjzhArr = szZjzh.split(splitSymbol);
				if (zjzhArr.length != 0 ) {
					if (zjzhArr.length == 1) {
						mEditLabelYhm.SetEditText(zjzhArr[0]);
					} else {
						ArrayList<String> zjzhList = new ArrayList<>();
						for (String zjzh : zjzhArr) {
							zjzhList.add(zjzh);
						}
						UIJyChooseAccountView<String> chooseAccountDialog = new UIJyChooseAccountView<>(mContext);
						chooseAccountDialog.SetUserRecoredList(zjzhList);
						chooseAccountDialog.showDialog();
						chooseAccountDialog.SetOnChooseDlzhListener(new UIJyChooseAccountView.OnChooseDlzhListener() {
							@Override
							public void OnChoose(Object userInfo) {
								mEditLabelYhm.SetEditText((String)userInfo);
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Builds the optional comms-password row. The left area shows either a prompt text or the
	 * password field, and a switch sits on the right. The initial contents follow mSelUseTxmmFlag,
	 * and the controller is told that state at build time.
	 */
	private View CreateTxmmItem() {  // 输入通讯密码

		int nLabelWidth = tdxAppFuncs.getInstance().GetValueByVRate((float)85);
		if (mbUseImageLabel) {
			nLabelWidth = tdxAppFuncs.getInstance().GetValueByVRate(
					tdxSizeSetV2.getInstance().GetJYLoginEdge("IconX"));
		} 
		
		int  nLabelHeight = tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetJYLoginEdge("IconY"));	
		
		int nHMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetJYLoginEdge("Edge")-6);

		RelativeLayout theLayout = new RelativeLayout(mContext);
        theLayout.setBackgroundColor(mBackColor);

		RelativeLayout.LayoutParams LP_Cont = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Cont.rightMargin = 0;
		LP_Cont.leftMargin = 0;
		
        RelativeLayout.LayoutParams LP_CheckBox = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(74),
        		tdxAppFuncs.getInstance().GetValueByVRate(50));


		final LinearLayout theContLayout = new LinearLayout(mContext);
		theContLayout.setGravity(Gravity.LEFT);

		CheckBox theCheckBox  = new CheckBox(mContext);
		theCheckBox.setId(12545);

		LP_Cont.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Cont.addRule(RelativeLayout.LEFT_OF, theCheckBox.getId());
		LP_CheckBox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_CheckBox.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		theLayout.addView(theContLayout,LP_Cont);
		theLayout.addView(theCheckBox, LP_CheckBox);

		mEditLabelTxMm = new V3tdxEditLabelBySys(mHandler, mContext, this,mbFullScreenMode);
		mEditLabelTxMm.setId(8195);
		mEditLabelTxMm.SetTdxType(4); //密码编辑框
		mEditLabelTxMm.SetEditTypePassword();
		mEditLabelTxMm.SetStyle(1,
				tdxAppFuncs.getInstance().GetValueByVRate((float) 33));
		if (mbUseImageLabel) {
			mEditLabelTxMm.SetImage("img_label_jymm");
			mEditLabelTxMm.SetLabelHeight(nLabelHeight);
			mEditLabelTxMm.setHasDelImg(true);
 		} else {
 			mEditLabelTxMm.SetLabelTxt(tdxAppFuncs.getInstance().ConvertJT2FT("通讯密码"));
 		}
		
		mEditLabelTxMm.SetLabelWidth(nLabelWidth);
 		mEditLabelTxMm.SetLabelTxtColor(mHintColor);

		if (tdxAppFuncs.getInstance().IsABMode() &&  mJyLoginMmType == 0) {
			mEditLabelTxMm.SetInputType(InputType.TYPE_CLASS_NUMBER);
		}

		mEditLabelTxMm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT("请输入通讯密码"));
		mEditLabelTxMm.SetEditHintTextColor(mHintColor);
		mEditLabelTxMm.SetEditTextColor(mContentColor);
		mEditLabelTxMm.SetDivideColor(mBackColor);
		mEditLabelTxMm.SetLayoutBackgroundColor(mBackColor);
		
		final tdxTextView theTextView = new tdxTextView(mContext,1);
		theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("是否输入通讯密码"));
		theTextView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
 		theTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f);
 		theTextView.setTextColor(mHintColor);
 		theTextView.setPadding(tdxAppFuncs.getInstance().GetValueByVRate((float) 5), 0, 0, 0);
 		
 		LinearLayout.LayoutParams LP_child = new LinearLayout.LayoutParams(
 				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
 		if (!mbFullScreenMode) {
 			LP_child.setMargins(tdxAppFuncs.getInstance().GetValueByVRate((float) -5), 0,
 					tdxAppFuncs.getInstance().GetValueByVRate((float) -10), 0);			
 		} else {
 			LP_child.setMargins(nHMargin, 0, nHMargin, 0);
		}

		theTextView.setLayoutParams(LP_child);
		mEditLabelTxMm.GetShowView().setLayoutParams(LP_child);
		if ( mSelUseTxmmFlag == 0 ) {
			theContLayout.addView(theTextView);
			theCheckBox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
		} else{
			theContLayout.addView(mEditLabelTxMm.GetShowView());
			theCheckBox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
		}
		theCheckBox.setPadding(tdxAppFuncs.getInstance().GetValueByVRate((float) 5),tdxAppFuncs.getInstance().GetValueByVRate((float) 40), 
				0,tdxAppFuncs.getInstance().GetValueByVRate((float) 40));
		if (mV2JyViewCtroller != null) {
			mV2JyViewCtroller.SetUseTxmmFlag(mSelUseTxmmFlag);
		}
		theCheckBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Each change flips mSelUseTxmmFlag instead of reading the checked state, and the switch
		// drawable follows the flag. The left area is emptied first so that only one of the prompt
		// or the password field is present.
		theCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				theContLayout.removeAllViews();
				if (mSelUseTxmmFlag == 0) {
					mSelUseTxmmFlag = 1;
				} else {
					mSelUseTxmmFlag = 0;
				}

				if (mSelUseTxmmFlag == 0) {
					theContLayout.addView(theTextView);
					theCheckBox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
				} else {
					theContLayout.addView(mEditLabelTxMm.GetShowView());
					theCheckBox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
				}

				if (mV2JyViewCtroller != null){
					mV2JyViewCtroller.SetUseTxmmFlag(mSelUseTxmmFlag);
				}
			}
		});
		return theLayout;
	}

	/**
	 * Stacks the rows top to bottom in a vertical layout and adds their heights to mDialogHeight.
	 * The broker chooser appears only with no preset account and more than one broker. Account
	 * type and branch appear unless IsDlzhUseful; verify mode appears when VERIFYMODE is 1 or
	 * more; comms password appears when USETXMM is above 0. The captcha row is added in every case
	 * but has height 0 when DLXSYZM is 0.
	 */
	private View  AddView() {

		int nTradeNum = GetTolTradeNum();
		// Publishes whether more than one broker is configured.
		tdxAppFuncs.getInstance().setJyMushQsVersionFlag(nTradeNum > 1);

		mDialogHeight = 0;

		LinearLayout.LayoutParams    LP_childlayout = null;

        int  nHMargin = tdxAppFuncs.getInstance().GetValueByVRate(
        		tdxSizeSetV2.getInstance().GetJYLoginEdge("Edge"));
        
		mYzfslayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mCtrlHeight);

		// A hidden captcha keeps its slot at zero height, so ResetEditLabelYzfs can reveal it
		// after a failed login without adding it again.
		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXSYZM", 0) == 0)
		{
			mYzfslayout.height = 0;
		}
		
	 	LP_childlayout = new LinearLayout.LayoutParams(
	 			LinearLayout.LayoutParams.MATCH_PARENT, mCtrlHeight);

		// Dialog rows get side margins from the Edge size; full-screen rows run edge to edge with
		// a one-unit gap below each.
		if (! mbFullScreenMode) {
			LP_childlayout.setMargins(nHMargin, (int)(0 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int)(0 * tdxAppFuncs.getInstance().GetVRate()));
			mYzfslayout.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(0), nHMargin,
					tdxAppFuncs.getInstance().GetValueByVRate(0));
		} else {
			LP_childlayout.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(1);
			mYzfslayout.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(1);
		}
	
		LinearLayout  layoutScroll = new LinearLayout(mContext);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        
		RelativeLayout.LayoutParams  LP_Layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
	    layoutScroll.setLayoutParams(LP_Layout);
	    //增加上部高度

		if (mbFullScreenMode)
        {  		
       		layoutScroll.addView(GetSpaceView(12, true));
        }
        else
        {
       		layoutScroll.addView(GetSpaceView(3, true));
        }
		mDialogHeight += tdxAppFuncs.getInstance().GetValueByVRate((float)3);
		
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (mbFullScreenMode) {
			layoutScroll.addView(initFullScreenTopView(), LP_Top);
		} else {
			layoutScroll.addView(InitTopView(), LP_Top);
		}
		mDialogHeight += mTitleHeight;

		
        int nSpaceTop = 10;
		layoutScroll.addView(GetSpaceView(nSpaceTop, true));
		mDialogHeight += tdxAppFuncs.getInstance().GetValueByVRate((float) nSpaceTop);
											
		layoutScroll.addView(GetBorderView());
		mDialogHeight += tdxAppFuncs.getInstance().GetValueByVRate(1);


		// In full screen with the switcher in the header (mode 0), only a spacer is added.
		// Otherwise a band of Space height shows the broker label when there are several brokers,
		// or the trade-type switcher when there is one.
		if (mbFullScreenMode) {
			if (mCfgTopViewMode == 0) {
				layoutScroll.addView(GetSpaceView((int)tdxSizeSetV2.getInstance().GetJYLoginEdge("Space"), false));
				mDialogHeight += tdxAppFuncs.getInstance().GetValueByVRate(30);
			} else {
				int  nSwitchTop = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetJYLoginEdge("Space"));
				LinearLayout.LayoutParams lp_switchLayout = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, nSwitchTop);
				if (nTradeNum > 1) {
					layoutScroll.addView(initDqsTopView(), lp_switchLayout);
				} else {
					layoutScroll.addView(initJySwitchView(), lp_switchLayout);
				}
			}
		}

		if (TextUtils.isEmpty(mstrDLZH) && 1 < nTradeNum) {
			layoutScroll.addView(mTextLabelXzqs.GetShowView(), LP_childlayout);
			mTextLabelXzqs.setLRMargin(mLREdge, mLREdge);

			mDialogHeight += LP_childlayout.height;
		}
		
		if (!IsDlzhUseful()) {
			layoutScroll.addView(mTextLabelZhlx.GetShowView(), LP_childlayout);
			mTextLabelZhlx.setLRMargin(mLREdge, mLREdge);

			mDialogHeight += LP_childlayout.height;
		}

		if (mQsCfgVerifyMode >= 1) {
			layoutScroll.addView(mTextLabelVerifyMode.GetShowView(), LP_childlayout);
			mTextLabelVerifyMode.setLRMargin(mLREdge, mLREdge);

			mDialogHeight += LP_childlayout.height;
		}

		if (!IsDlzhUseful()) {
			layoutScroll.addView(mTextLabelYyb.GetShowView(), LP_childlayout);
			mTextLabelYyb.setLRMargin(mLREdge, mLREdge);
	
			mDialogHeight += LP_childlayout.height;
		}

		layoutScroll.addView(mEditLabelYhm.GetShowView(), LP_childlayout);
		mEditLabelYhm.setLRMargin(mLREdge, mLREdge);

		mDialogHeight += LP_childlayout.height;

		layoutScroll.addView(mEditLabelMm.GetShowView(), LP_childlayout);
		mEditLabelMm.setLRMargin(mLREdge, mLREdge);

		mDialogHeight += LP_childlayout.height;

		if (mUseTxmmFlag > 0) {
			layoutScroll.addView(CreateTxmmItem(),LP_childlayout);
		}
		
		layoutScroll.addView(mEditLabelYzfs.GetShowView(), mYzfslayout);
		mEditLabelYzfs.setLRMargin(mLREdge, mLREdge);

		mDialogHeight += mYzfslayout.height;
		
	    //底部布局
		LinearLayout.LayoutParams LP_Bottom = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		if(mbFullScreenMode)
		{
			LP_Bottom.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(
					tdxSizeSetV2.getInstance().GetJYLoginEdge("Space3"));
		}

		// The bound-phone row appears only when YHT is 1, the message service exists with a
		// sender, is logged in, and returns a non-empty phone, and JYZHBDPHONE is 0. In every
		// other case mbAgree is set false; the remember checkbox added next may set it back to
		// true. A shown row also removes the button row's top margin.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT",1)==1 && tdxAppFuncs.getInstance().GetMsgServiceManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() && tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYZHBDPHONE",0)==0){
			//消息服务已登录时，显示交易账号关联手机号
			String theBindPhone  = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone;//绑定手机号
			if(theBindPhone!=null&& !theBindPhone.isEmpty()) {
				 layoutScroll.addView(InitJyzhBdView(theBindPhone), LP_childlayout);
				 mDialogHeight += LP_childlayout.height;
				 LP_Bottom.topMargin = 0;
			}else{
				mbAgree = false;
			}
		}else{
			mbAgree = false;
		}
		layoutScroll.addView(initAccountProtection(nHMargin));
		if (!mbFullScreenMode) {
			layoutScroll.addView(GetBorderView());
			mDialogHeight += tdxAppFuncs.getInstance().GetValueByVRate(1);
		}
		layoutScroll.addView(InitBottomView(), LP_Bottom);
		mDialogHeight += mBottomHeight;

	// Full screen only: optional extension links below the button, then an optional web page
	// filling the remaining space.
	if (mbFullScreenMode) {
        	View theExtViewInfo = initExBtn();  // 登录按钮下方的扩展按钮
			if (theExtViewInfo != null) {
				LinearLayout.LayoutParams LP_Ext = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LP_Ext.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(
						tdxSizeSetV2.getInstance().GetJYLoginEdge("Space4"));
				LP_Ext.rightMargin = nHMargin;
				LP_Ext.leftMargin  = nHMargin;

				layoutScroll.addView(theExtViewInfo, LP_Ext);
			}

      	    View theWebView = initOemWebView();
      	    if (theWebView != null) {
      	    	LinearLayout.LayoutParams LP_WebView = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
      	    	LP_WebView.gravity = Gravity.CENTER_HORIZONTAL;
      	    	layoutScroll.addView(theWebView,LP_WebView);
      	    }
      	}

		return layoutScroll;
	}
	/**
	 * Header for multi-broker full screen: a 300-unit broker label with an add icon, whose tap
	 * goes to the controller. It then sends TDXMSG_JYBASE_SETHOSTTYPE through onNotify with the
	 * host type as text. This class has no case for that id, so the message passes to the base
	 * handler.
	 */
	private  View   initDqsTopView() {
		int nWidth = tdxAppFuncs.getInstance().GetValueByVRate((float) 300);
		RelativeLayout  topLayout = new RelativeLayout(mContext);

		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				nWidth, mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        mszQsPicName = new tdxTextView(mContext, 1);
        mszQsPicName.setGravity(Gravity.CENTER);
		mszQsPicName.SetCommboxFlag(true);
		Drawable leftDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_switchacc_add");
		leftDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(30),
										   tdxAppFuncs.getInstance().GetValueByVRate(30));
		mszQsPicName.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(35),0,tdxAppFuncs.getInstance().GetValueByVRate(35),0);
		mszQsPicName.setCompoundDrawables(leftDrawable, null, null, null);
		mszQsPicName.setText("选择券商");
		mszQsPicName.setTextColor(mContentColor);
		mszQsPicName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
		mszQsPicName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mV2JyViewCtroller != null) {
					mV2JyViewCtroller.onViewClick(v);
				}
			}
		});
		topLayout.addView(mszQsPicName, lp_title);
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, ""+mHostType);
		onNotify(HandleMessage.TDXMSG_JYBASE_SETHOSTTYPE,Param,0L);
		return topLayout;
	}

	/**
	 * JYLOGINEXBTN holds comma-separated entries of the form id|text; an empty setting returns
	 * null. Otherwise three equal-width slots are created, and the first and last get their own
	 * alignment codes. Only a slot with a matching entry of at least two parts gets text and a
	 * click: "a|One,b|Two" fills two slots and leaves the third blank. A tap shows the id as a
	 * toast and opens the frame item with that key, if one is found.
	 */
	private View initExBtn() {

        String szExBtnInfo = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYLOGINEXBTN", "");
        LinearLayout theLayout = null;

        if (szExBtnInfo != null && ! szExBtnInfo.isEmpty()) {
           theLayout = new LinearLayout(mContext);

            String[] theInfo = szExBtnInfo.split(",");

            LinearLayout.LayoutParams  LP_Txt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate((float) 40));
            LP_Txt.weight = 1;

            for (int i = 0; i < 3; i ++) {
                tdxZdyTextView  theTextView  = new tdxZdyTextView(mContext);
                theTextView.SetCommboxFlag(true);
                theLayout.addView(theTextView, LP_Txt);

                if (i == 0) {
                    theTextView.setTextAlign(257);
				}else if (i == 2) {
                    theTextView.setTextAlign(272);
				}

                if (i < theInfo.length) {
                    String[] theViewInfo = theInfo[i].split("\\|");
                    if (theViewInfo.length >= 2) {
                        theTextView.setTag(theViewInfo[0]);
                        theTextView.setText(theViewInfo[1]);
                        theTextView.setTextColor(mClickTxtColor);
                        theTextView.setTextSize(mBottomTxtSize);

                        theTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String  szItemID = (String)view.getTag();
                                if (szItemID != null) {
                                    tdxAppFuncs.getInstance().ToastTs(szItemID);
                                    tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemID);
                                    if (theItemInfo != null) {
                                        if (mTdxZdyListViewClickProcess == null) {
                                            mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                                        }
                                        mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo, null);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
        return  theLayout;
    }

    private View   initOemWebView() {

        String szJyLoginUrl = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYLOGINURL", "");
        View view = null;			

        if (szJyLoginUrl != null && ! szJyLoginUrl.isEmpty()) {
            if (! szJyLoginUrl.startsWith("http")) {
                szJyLoginUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + szJyLoginUrl;
            }

			tdxWebView theWebView = new tdxWebViewV2(mHandler, mContext, this,0L,1);
            theWebView.GetWebView().setBackgroundColor(mBackColor2);
            theWebView.loadUrl(szJyLoginUrl);
			view = theWebView.GetShowView();
		}
        return  view;
    }
       
    /**
     * Row under the password fields with up to two optional parts. The left part is a
     * remember-account checkbox (JYACCOUNTREMAIND 1); the right part is an account-masking
     * checkbox (JYACCOUNTPROTECTION 1). With neither part, the row keeps zero height.
     */
    private View initAccountProtection(int nHMargin) {	
		LinearLayout.LayoutParams lpAccount =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mCtrlHeight);

        lpAccount.leftMargin = nHMargin;
        lpAccount.rightMargin = nHMargin;
		RelativeLayout layout = new RelativeLayout(mContext);

        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCOUNTREMAIND", 0) == 1) {

			RelativeLayout.LayoutParams lpRememberZh =  new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, mCtrlHeight);
			lpRememberZh.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			TextCheckBox rememberWidget = new TextCheckBox(mContext);
			rememberWidget.setCheckDrawable(tdxAppFuncs.getInstance().GetResDrawable("jylogin_checkbox_choosed"),
					tdxAppFuncs.getInstance().GetResDrawable("jylogin_checkbox_unchoosed"));
			rememberWidget.setTextProperty(tdxAppFuncs.getInstance().GetTextSize(
					tdxAppFuncs.getInstance().GetFontSize1080(40)), mContentColor,
					tdxAppFuncs.getInstance().GetValueByVRate(10));
			rememberWidget.setImageSize(tdxAppFuncs.getInstance().GetValueByVRate(25));
			rememberWidget.setClickCheckListener(new TextCheckBox.ClickCheckListener() {
				@Override
				public void click(View v, boolean checked) {
					mbAgree = checked;
				}
			});
			// Starts checked, matching the true passed to getShowView. This overrides any false
			// that the bound-phone logic in AddView set.
			mbAgree = true;
			View view = rememberWidget.getShowView("记住账号",true);
			// A fixed id lets the tip icon be placed to the right of this checkbox.
			view.setId(0x0010);
			layout.addView(view,lpRememberZh);

			// A non-empty JYLOGINTIPINFO adds an icon that shows the text in a popup bubble when
			// tapped.
			String szTipText = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYLOGINTIPINFO","");
			if (!szTipText.isEmpty()) {
				RelativeLayout.LayoutParams lp_tip = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(25),
						   	tdxAppFuncs.getInstance().GetValueByVRate(25));
				lp_tip.addRule(RelativeLayout.RIGHT_OF,view.getId());
				lp_tip.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(8);
                lp_tip.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageView image = new ImageView(mContext);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						processTipClick(v,szTipText);
					}
				});
                image.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("jylogin_rememberzh_tip"));
				layout.addView(image,lp_tip);
			}

		}

        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCOUNTPROTECTION",0) == 1) {

            RelativeLayout.LayoutParams lpProtectZh =  new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, mCtrlHeight);
            lpProtectZh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			// The masking choice is saved under AccountProtection. It is applied to the account
			// field now and again on every change.
			boolean needProtection = new tdxSharedReferences(mContext).getBooleanValue("AccountProtection",false);

            TextCheckBox protectWidget = new TextCheckBox(mContext);
            protectWidget.setCheckDrawable(tdxAppFuncs.getInstance().GetResDrawable("jylogin_checkbox_choosed"),
                    tdxAppFuncs.getInstance().GetResDrawable("jylogin_checkbox_unchoosed"));
            protectWidget.setTextProperty(tdxAppFuncs.getInstance().GetTextSize(
                    tdxAppFuncs.getInstance().GetFontSize1080(40)), mContentColor,
                    tdxAppFuncs.getInstance().GetValueByVRate(10));
            protectWidget.setImageSize(tdxAppFuncs.getInstance().GetValueByVRate(25));
            protectWidget.setClickCheckListener(new TextCheckBox.ClickCheckListener() {
                @Override
                public void click(View v, boolean checked) {
                	if (checked)
                	{
						mEditLabelYhm.SetEditTypePassword();
					} else {
						((EditText)mEditLabelYhm.GetEditTextView()).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                   	}
                   	new tdxSharedReferences(mContext).putValue("AccountProtection",checked);
                }
            });
			if (needProtection) {
				mEditLabelYhm.SetEditTypePassword();
			} else {
				((EditText)mEditLabelYhm.GetEditTextView()).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			layout.addView(protectWidget.getShowView("保护账号",needProtection),lpProtectZh);
		}

        if (layout.getChildCount() == 0) { // 左右都不存在时隐藏
        	lpAccount.height = 0;
		}

		layout.setLayoutParams(lpAccount);
		return layout;
    }

	/**
	 * Shows szText in a bubble 205 × 85 scaled units, nMargin from the screen's left edge. Its top
	 * sits at the icon's screen y minus the bubble height. The text's bottom margin equals the
	 * pointer size, so the text ends above the pointer.
	 */
	private void processTipClick(View view,String szText) {	
		BubbleLayout layout = new BubbleLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		layout.setFillColor(tdxColorSetV2.getInstance().GetTradeLogin2Color("TipBackColor"));
		int nHeight = tdxAppFuncs.getInstance().GetValueByVRate(85);
		int angle = tdxAppFuncs.getInstance().GetValueByVRate(15);
		int nMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		
		layout.setAnglePositionRate(1.6f, 0.5f);
		layout.setAngleWidth(angle);		
		layout.setRoundCorner(tdxAppFuncs.getInstance().GetValueByVRate(8));
		
		TextView textView = new TextView(mContext);
		textView.setTextColor(tdxColorSetV2.getInstance().GetTradeLogin2Color("TipTxtColor"));
		textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		textView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetJYLoginFontInfo("TipFont").m_fSize)));
		textView.setText(szText);
		textView.setPadding(nMargin, 0, nMargin/2, 0);
		LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lpText.bottomMargin = angle;
		layout.addView(textView, lpText);
		
		PopupWindow popupWindow = new PopupWindow(mContext);
		popupWindow.setContentView(layout);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置为透明色，目的是为了显示自定义框
		popupWindow.setHeight(nHeight);
		popupWindow.setWidth(tdxAppFuncs.getInstance().GetValueByVRate(205));
		popupWindow.showAtLocation(view,Gravity.LEFT|Gravity.TOP,nMargin,loc[1]-nHeight);
	}    
	
	/**
	 * Lets the controller read a field by id: 8194 gives the account text, 8195 the password, and
	 * 8197 "TRUE" or "FALSE" from CheckYzm. 8199 gives the comms password, or "" when that row was
	 * never built. A failed CheckYzm draws a new code, clears the input and shows a toast, so
	 * reading 8197 changes state.
	 */
	@Override
	public  String     GetCtrlStrById(int nId)
	{
		String strInfo = "";
		switch (nId)
    	{	 
			case 8194:
				strInfo = mEditLabelYhm.GetEditText();
				break;
			case 8195:
				strInfo = mEditLabelMm.GetEditText();
				break;
			case 8197:
				strInfo = CheckYzm() ? "TRUE" : "FALSE";
				break;	
			case 8199: //输入通讯密码
				if (mEditLabelTxMm == null) {
	        		strInfo = "";
 				} else {
					strInfo = mEditLabelTxMm.GetEditText();
				}
				break;
			default:
				strInfo = super.GetCtrlStrById(nId);
				break;
		}
		
		return strInfo;
	}
	
	/**
	 * Uses the same ids as GetCtrlStrById but returns the edit view itself. The result is null
	 * when that row does not exist; other ids go to the base class.
	 */
	@Override
	protected View GetCtrlStrByView(int nId) {
 		
		View theTxtView = null;
		
		switch (nId) {
			case 8194: {
				if (mEditLabelYhm != null) {
					theTxtView = mEditLabelYhm.GetEditTextView();
				}
				break;
			}
			case 8195: {
				if (mEditLabelMm != null) {
					theTxtView = mEditLabelMm.GetEditTextView();
				}
				break;
			}
			case 8197: {
				if (mEditLabelYzfs != null) {
					theTxtView = mEditLabelYzfs.GetEditTextView();
				}
				break;
			}
			case 8199: { // 输入通讯密码
				if (mEditLabelTxMm != null) {
					theTxtView = mEditLabelTxMm.GetEditTextView();
				}
				break;
			}
			default: {
				theTxtView =  super.GetCtrlStrByView(nId);
			}
		}
		
		return theTxtView;
	}
	
	/**
	 * An edit of the account field clears the password and captcha, so a changed account starts
	 * with both empty.
	 */
	@Override
	protected void ProcessTdxEditChange(int nEditId, String szData) {
		if (mEditLabelYhm != null && mEditLabelYhm.getId() == nEditId) {
			if (mEditLabelMm != null) {
				mEditLabelMm.SetEditText("");
			}
			
			if (mEditLabelYzfs != null) {
				mEditLabelYzfs.SetEditText("");
			}	
		}
	}
		
	@Override
	public int  onNotify(int nMsgID, tdxParam param , long nCtrlPtr) {

		switch (nMsgID) {
			// Account supplied by the controller in param 0. An empty account focuses the account
			// field; a non-empty one focuses the password field. Either way, the keyboard is
			// raised on the app handler after 300 ms. Plain edits get the system input method; a
			// tdxEditText gets the custom keyboard only when JYLOGINHIDEKEYBOARD is 0. Password
			// and captcha are cleared.
			case 12289:  {
				if (param != null) {		
					String szDlzh = param.getParamByNo(0);
					if (mEditLabelYhm != null && szDlzh != null) {
						mEditLabelYhm.SetEditText(szDlzh);

						// The edit type is tested now and captured as final for the delayed task.
						final boolean bInstance = mEditLabelYhm.GetEditTextView() instanceof tdxEditText;
						if (!(szDlzh.length() > 0)) {

							mEditLabelYhm.GetEditTextView().requestFocus();
							tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									// 选中获取焦点弹出键盘
									if (! bInstance) {
										InputMethodManager inputManager =
												(InputMethodManager)mEditLabelYhm.GetEditTextView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
										inputManager.showSoftInput(mEditLabelYhm.GetEditTextView(),0);
									} else {
										if (mbAutoShowKeyBoard) {
											((tdxEditText) mEditLabelYhm.GetEditTextView()).ShowKeyBoard(true);
										}
									}
								}
							},300);
						}
					}

					if (mEditLabelMm != null) {
						mEditLabelMm.SetEditText("");
						final  boolean bInstance = mEditLabelMm.GetEditTextView() instanceof tdxEditText;
						if (mEditLabelYhm != null && szDlzh != null && szDlzh.length() > 0) {
							tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									// The custom keyboard is bound to the password field and this
									// view before any keyboard is shown.
									mEditLabelMm.GetEditTextView().requestFocus();
									// 设置键盘与键盘可操作的edit
									tdxAppFuncs.getInstance().GetTdxKeyBoard().SetKeyBoardEdit(
											(EditText) mEditLabelMm.GetEditTextView(), GetShowView());

									if (! bInstance) {
										// 选中获取焦点弹出键盘
										InputMethodManager inputManager =
												(InputMethodManager)mEditLabelMm.GetEditTextView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
										inputManager.showSoftInput(mEditLabelMm.GetEditTextView(),0);
									} else {
										if (mbAutoShowKeyBoard) {
											((tdxEditText) mEditLabelMm.GetEditTextView()).ShowKeyBoard(true);
										}
									}
								}
							},300);
						}
					}
					
					if (mEditLabelYzfs != null) {
						mEditLabelYzfs.SetEditText("");
					}
					
				}
	
				break;
			}
			
			// Account type: param 0 is the display name. When the type row is hidden (DLXZZHLX 0),
			// param 1 picks the account caption. Values 8, 9 and 50 have their own captions, -1
			// leaves the caption unchanged, and any other value gives the generic one. Full screen
			// then blanks the caption, because image labels are used there.
			case 12290: {
				if (param != null) {		
					String szZhlx = param.getParamByNo(0);
					if (mTextLabelZhlx != null && szZhlx != null) {
						mTextLabelZhlx.SetText(""+ szZhlx);
					}
				
					if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXZZHLX", 1) == 0) {
						if (mEditLabelYhm != null) {
							int nZhlx = Integer.parseInt(param.getParamByNo(1));

							if (nZhlx == 8) {
								mEditLabelYhm.SetLabelTxt("资金帐户");
							} else if (nZhlx == 9) {
								mEditLabelYhm.SetLabelTxt("客  户  号");
							}else if (nZhlx == 50) {
								mEditLabelYhm.SetLabelTxt("手  机  号");
							} else if (nZhlx != -1) {
								mEditLabelYhm.SetLabelTxt("登录账号");
							}

							if (mbFullScreenMode) {
								mEditLabelYhm.SetLabelTxt("");
							}
						}
					}
				}
				
				break;
			}	
			
			// Broker chosen: param 0 is the name, 1 the branch name, 3 the broker id. In the
			// multi-broker header the name is shown with the trade type in brackets. An id above 0
			// swaps in the TDX_ID_<id> logo and removes the header's click handler.
			case 12291: {
				if (param != null) {
					String szQsmc = param.getParamByNo(0);
					String szQsid = param.getParamByNo(3);
					if (mTextLabelXzqs != null && szQsmc != null) {
						mTextLabelXzqs.SetText(szQsmc);
						if (mszQsPicName != null) {
							mszQsPicName.setText(szQsmc + "( " +
												 tdxV2QsTradeInfo.GetHosttypeJylxStr(mHostType) + ")");
							if (! TextUtils.isEmpty(szQsid)) {
								int nQsId = tdxTransfersDataTypeUtil.GetParseInt(szQsid);
								if (nQsId > 0) {
									Drawable leftDrawable = tdxAppFuncs.getInstance().GetResDrawable("TDX_ID_"+szQsid);
									leftDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(30),
													   	   tdxAppFuncs.getInstance().GetValueByVRate(30));
                                    mszQsPicName.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(35),0,
											tdxAppFuncs.getInstance().GetValueByVRate(35),0);
									mszQsPicName.setCompoundDrawables(leftDrawable, null, null, null);
									mszQsPicName.setOnClickListener(null);
								}
							}
						}
					}
					
					String szYybmc = param.getParamByNo(1);
					if (mTextLabelYyb != null && szYybmc != null) {
						mTextLabelYyb.SetText(szYybmc);
						String yybType = param.getParamByNo(2);
						if (yybType != null && yybType.equals("XZYYB")) {
						}
					}
				}
				break;
			}
			
			case 12292: {
				if (param != null) {		
					String strYybmc = param.getParamByNo(0);
					if (mTextLabelYyb != null && strYybmc != null) {
						mTextLabelYyb.SetText(strYybmc);
					}
				}
				break;
			}

			// While locked, returns 1 at once without calling the base handler; otherwise
			// execution continues into the verify-mode case below.
			case HandleMessage.TDXMSG_UPDATELOGININFO: {
				if (mbLockLog) {
					return 1;
				}
				// 未锁定时继续按校验方式处理
			}

			//设置校验方式
			case 12293: {
				// Verify mode: param 0 is the flag, param 1 the display name. With a name present,
				// flag 1 turns the captcha row into a passphrase row without the code button. Any
				// other flag restores the captcha caption, hint and button.
				if (param != null) {
					int nFlag = tdxTransfersDataTypeUtil.GetParseInt(param.getParamByNo(0));
					String szVerifymc = param.getParamByNo(1);
					if (mTextLabelVerifyMode != null && ! TextUtils.isEmpty(szVerifymc)) {
						mTextLabelVerifyMode.SetText(szVerifymc);
					}

					if (! TextUtils.isEmpty(szVerifymc) && mEditLabelYzfs != null) {
						if (nFlag == 1) {
							mEditLabelYzfs.SetLabelTxt("校验口令");
							mEditLabelYzfs.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT("请输入口令"));
							mEditLabelYzfs.SetTxtBtnVisi(View.GONE);
						} else {
							mEditLabelYzfs.SetLabelTxt("验 证 码");
							mEditLabelYzfs.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT("请输入验证码"));
							mEditLabelYzfs.SetTxtBtnVisi(View.VISIBLE);
						}
					}
				}
				break;
			}

			// Reply from a prompt dialog: param 0 is the dialog id, param 1 the action flag, and
			// only flag 1 acts. Dialog 1 opens the QQSDXCHECK page; if that page is not
			// configured, it toasts and returns 0. Dialog 2 calls DFTdxTradePwd with type unlock
			// and the typed account, and ignores the reply.
			case HandleMessage.TDXMSG_DIALGO_CLICK: {
				if (param != null) {
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag   = Integer.valueOf(param.getParamByNo(1));
					if (DoFlag == 1) {
						switch (DialogId) {
							case DIALOG_TYPE_QQ_PC_DIALOG:
								tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey
										("QQSDXCHECK");
								if (theViewItemInfo == null) {
									tdxAppFuncs.getInstance()
											   .ToastTs("期权适当性检查跳转错误,原因:页面未配置或id错误");
									return 0;
								}

								new tdxZdyListViewClickProcess(mContext).onClickZdyListItem(theViewItemInfo);
								break;
							case DIALOG_TYPE_DFXG_TRADE_PWD:
								JSONObject object = new JSONObject();
								try {
									object.put("type","unlock");
									if (mEditLabelYhm != null) {
										object.put("tradeId", mEditLabelYhm.GetEditText());
									}
								}catch (JSONException e) {
									e.printStackTrace();
								}

								tdxAppFuncs.getInstance().tdxFuncCall("DFTdxTradePwd", "DFTdxTradePwd", object.toString(), new tdxWebViewCtroller.tdxWebCallListener() {
									@Override
									public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
									}
								});
								break;
							default:
								break;
						}
					}
				}
				break;
			}
			default:
				break;
		}
		
		// Every case reaches the base handler except those that returned early.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	
	/**
	 * Called on a login error. Draws a new code and, if the captcha row was hidden, gives it the
	 * control height. From then on CheckYzm compares codes, unless a verify mode bypasses it.
	 */
	public void ResetEditLabelYzfs() {
        InitYzm();   // 生成新的验证码
		
		if (mYzfslayout.height <=0 ) {
			mYzfslayout.height = mCtrlHeight;
			if (mEditLabelYzfs != null) {
				mEditLabelYzfs.GetShowView().setLayoutParams(mYzfslayout);
				SetDialogHeight(mCtrlHeight);
			}
		}	
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {

		return SetViewInfo(strType, "", theJIXComm);
	}
	
        /**
         * States from the controller. log_ing locks the button and shows the loader for at most 35
         * × 1000 = 35 000 ms. log_err and log_errEx cancel it, reset the captcha, unlock the
         * button and report TradeLoginErr with szErrFlag. log_suc cancels it, runs LoginSuc and
         * reports TradeLoginClick with the current account. dismissdlg hides the keyboard and
         * closes the dialog. Each state is also passed to the base handler, without szErrFlag.
         */
        @Override
	public int SetViewInfo(String strType, String szErrFlag, JIXCommon theJIXComm) {
		if (strType == null) return 0;
		if ( strType.equals("log_err") || strType.equals("log_errEx")){ //登录错误
			mTdxSsggLoginDialog.cancel();

			ResetEditLabelYzfs();	
			mbLockLog = false;
			mOkBtn.setText("交易登录");
			tdxAppFuncs.getInstance().SetModuleActions("TradeLoginErr",szErrFlag,this);
		} else if (strType.equals("log_ing")) {
			mbLockLog = true;
			mTdxSsggLoginDialog.showTime(35 * 1000);
			mOkBtn.setText("正在登录 ,请稍候 ...");
		} else if (strType.equals("log_suc")) {
			mTdxSsggLoginDialog.cancel();
			LoginSuc();
			tdxV2JyUserInfo  jyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (jyUserInfo != null) {
				tdxAppFuncs.getInstance().SetModuleActions("TradeLoginClick",jyUserInfo.mstrDlzh,this);
			}
		} else if (strType.equals("dismissdlg")) {
			mTdxSsggLoginDialog.cancel();
			if (mDialog != null) {
				// 关闭弹起的键盘
				tdxAppFuncs.getInstance().HideSystemKeyboard(null);
				mDialog.dismiss();
			}		
		}
		
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * The captcha check runs first. A failed check stops the request, and CheckYzm draws a new
	 * code.
	 */
	protected void ProcessBtnOk() {
		if (CheckYzm() && mV2JyViewCtroller != null) {
			mV2JyViewCtroller.onBtnOkClick();
		}
	}
	
	/**
	 * Returns true without comparing when VERIFYMODE is 1 or more but not 2, or when the
	 * controller's current verify mode has a non-zero flag. Otherwise it compares only while the
	 * captcha row is visible. A mismatch draws a new code, clears the input, shows a toast and
	 * returns false.
	 */
	public  boolean CheckYzm() {
		// 使用其他校验方式时不校验本地验证码
		if ((mQsCfgVerifyMode >= 1 && mQsCfgVerifyMode != 2) ||
			(mV2JyViewCtroller instanceof V2JyLoginViewCtroller &&
				((V2JyLoginViewCtroller) mV2JyViewCtroller).GetVerifyMode() != null
				&& ((V2JyLoginViewCtroller) mV2JyViewCtroller).GetVerifyMode().mVerifyFlag != 0)) {

				return true;
		}
		
		String szYzm = mEditLabelYzfs.GetEditText();

		if (mYzfslayout.height > 0 && (szYzm.compareTo(mStrYzm) != 0)) {
			InitYzm();									
			tdxAppFuncs.getInstance().ToastTsInTop("验证码不正确");
			return false;
		} 
		return true;
	}
	
	/**
	 * Random number from 0 to 9999, padded to four digits: 42 becomes "0042".
	 */
	public    String  GetYzm() {
		int randomInt   = new Random().nextInt(10000);
		DecimalFormat df = new DecimalFormat("0000");
	    return df.format( randomInt);
	}
	
	/**
	 * Replaces the stored code, clears the typed text and redraws the button.
	 */
	public    void    InitYzm() {
		mStrYzm = GetYzm();
        if (mEditLabelYzfs != null) {
			mEditLabelYzfs.SetEditText("");
			mEditLabelYzfs.SetBtnTextDrawable(mStrYzm);
		}
	}


	/**
	 * Runs its work once per instance. mbLoginSuc is set before CloseDialog, so ProcessCallBack,
	 * reached through dismissal, reports success. It then updates the top-bar title when the Trade
	 * item uses the FrameSec2 template. Then it runs the optional checks: the LOGINSDX web check
	 * for host types 0 and 1, the evaluation check for host type 4, the ID-card request, and the
	 * change-password reminder, delayed 500 ms in SDK mode 3.
	 */
	public void LoginSuc() {

		if ( ! mbLoginSuc) {
			mbLoginSuc = true;
			if (mOnJyListener != null) {
				mOnJyListener.OnProcessJy("log_suc");
			}
			tdxProcessHq.getInstance().GetHqggJyData().LoadBsDataByWeb(true);
			CloseDialog();

			tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

			if (!TextUtils.isEmpty(tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("Trade").mstrTemplate) &&
					tdxFrameCfgV3.getInstance()
					.FindTdxItemInfoByKey("Trade").mstrTemplate.equals("FrameSec2")) {
				setTopBarDropTitle(v2JyUserInfo);
			}

			if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINSDX", 0) == 1) {
				if (v2JyUserInfo != null &&
						(v2JyUserInfo.mHostType == 0 || v2JyUserInfo.mHostType == 1)) {
					// Comma-separated check list sent as the parameter of tdxLoginSdxCheckUp on
					// the LOGINPAGEID page. The page defaults to Mobile.Page.Login, which is also
					// used when the setting is empty.
					String theJsonParam = "SDX.CHECK_RISK_ACCOUNT,,SDX.CHECK_EFT_CERT," +
							",SDX.CHECK_RISK_PRODUCTCODE,,SDX.CHECK_AUTO_EVALUATION,";
					String szLoginPageID = tdxAppFuncs.getInstance().
							GetQsCfgStringFrame("LOGINPAGEID", "Mobile.Page.Login");
					if (szLoginPageID == null || szLoginPageID.isEmpty()) {
						szLoginPageID = "Mobile.Page.Login";
					}
					tdxAppFuncs.getInstance().tdxFuncCall(szLoginPageID, "tdxLoginSdxCheckUp", theJsonParam.toString(), new tdxWebViewCtroller.tdxWebCallListener() {
						@Override
						public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
							// A LoginSdxExit reply shows nothing. Any other reply is parsed, and a
							// non-zero error code with error text is shown as a toast.
							if (tdxResult == null || !tdxResult.equals("LoginSdxExit")) {
								tdxT2EEReuslt theResult = tdxJsonJx.ProecessT2EEResult(tdxResult);
								if (theResult != null && theResult.mErrorCode != 0) {
									if (theResult.mErrorInfo != null && !theResult.mErrorInfo.isEmpty()) {
										tdxAppFuncs.getInstance().ToastTs(theResult.mErrorInfo);
									}
								}
							}
						}
					});
				}
			}

			if (v2JyUserInfo != null && v2JyUserInfo.mHostType == 4) {
		        GotoQqSdxCheck(v2JyUserInfo); // QQSDXCHECK
			}

			// CHECK_ID_CARD of 1 or more asks the login controller to send its ID-card check
			// request.
			if (mCheckIDCard >= 1 && mV2JyViewCtroller != null &&
				mV2JyViewCtroller instanceof V2JyLoginViewCtroller) {
                ((V2JyLoginViewCtroller)mV2JyViewCtroller).ReqLoginCheckIdCard322();
			}
           	// SDK模式为3时延时500毫秒再检查是否需提示修改密码
			if (tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkIsChangeJyMm(v2JyUserInfo);
                    }
                },500);
            }else {
                checkIsChangeJyMm(v2JyUserInfo);
            }
		}
	}

	// 登录成功后按密码标志提示修改密码
	private void checkIsChangeJyMm(final tdxV2JyUserInfo thetdxV2JyUserInfo) {
		if (thetdxV2JyUserInfo == null || TextUtils.isEmpty(thetdxV2JyUserInfo.mPasswordFlag)) {
			return;
		}
		if ("1".equals(thetdxV2JyUserInfo.mPasswordFlag)) {
			String szXgmmTs = thetdxV2JyUserInfo.mstrPasswordTS;
			tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0, "提示", szXgmmTs, "确定", null, new UIDialogBase.tdxDialogClickListener() {
				@Override
				public void OnClickBtn(int nBtnId) {
					Bundle data = new Bundle();
					data.putInt("FromQzxgmm", 1);
					tdxItemInfo theItemInfo1 = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("GG.xgmm");
					tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo1, data);
				}
			});
		}else if("2".equals(thetdxV2JyUserInfo.mPasswordFlag))
        {
            boolean isShowXgmmTsFlag = false;
            int pwsalert = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PWSALERT",0);
            if(pwsalert ==0)
            {
                isShowXgmmTsFlag = true;
            }else
            if(isEqualDateDays(pwsalert))
            {
                isShowXgmmTsFlag = true;
            }else{
                String date = getJyLoginPwSalertTime();
                if(TextUtils.isEmpty(date)) {
                    SetPassWordFlag(true);
                }
                isShowXgmmTsFlag = false;
            }
            if(isShowXgmmTsFlag) {
                String szXgmmTs = thetdxV2JyUserInfo.mstrPasswordTS;
				SetPassWordFlag(true);
                tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0, "提示", szXgmmTs, "取消", "确定", new UIDialogBase.tdxDialogClickListener() {
                    @Override
                    public void OnClickBtn(int nBtnId) {
                        // Button id 1 resets the reminder flag through ResetCURJYPWDDIALOGFLAG;
                        // any other id opens the change-password item.
                        if (nBtnId == 1) {
                            tdxAppFuncs.getInstance().SetModuleActions("ResetCURJYPWDDIALOGFLAG", "", null);
                        } else {
                            Bundle data = new Bundle();
                            data.putInt("FromQzxgmm", 1);
                            tdxItemInfo theItemInfo1 = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("GG.xgmm");
                            tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo1, data);
                        }
                    }
                });
            }
        }
	}

	/**
	 * Opens the frame item keyed by mstrLoginedParam, passing a bundle with the action, its
	 * parameter and a JSON summary of the logged-in user. When setBundleData stored a bundle, that
	 * same bundle is modified.
	 */
	private void GotoQqJyLoginEdAction(tdxV2JyUserInfo  theJyUserInfo) {
		tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(mstrLoginedParam);
		if (theItemInfo != null) {
			tdxZdyListViewClickProcess theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
			Bundle data = mParamData;
			if (data == null)
				data = new Bundle();

			data.putString("jyloginedaction", mstrLoginedAction);
			data.putString("jyloginedparam", mstrLoginedParam);
			JSONObject  theJsonAns = new JSONObject();

			try {
				theJsonAns.put("KHH", theJyUserInfo.mstrTdxId);
				theJsonAns.put("Name", theJyUserInfo.mstrKhmc);
				theJsonAns.put("HostType", theJyUserInfo.mHostType);
				theJsonAns.put("SessionID", theJyUserInfo.mstrSessionName);
				theJsonAns.put("ZJZH", theJyUserInfo.GetZjzhInfo());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			data.putString("jyLoginAns", theJsonAns.toString());
			theZdyListViewClickProcess.onClickZdyListItem(theItemInfo, data);
		}
	}


	/**
	 * Posts TDXMSG_JYLOGINEDACTION on mHandler with the action, its parameter and a JSON summary:
	 * customer id, name, host type, session, fund account and broker id. It reuses the
	 * setBundleData bundle when there is one, so those keys are written into it.
	 */
	private void  jyLoginedaction(tdxV2JyUserInfo  theJyUserInfo) {
		Message theMsg = new Message();
		theMsg.what = HandleMessage.TDXMSG_JYLOGINEDACTION;
		Bundle  data = mParamData;

		if (data == null)
			data = new Bundle();
		data.putString("jyloginedaction", mstrLoginedAction);
		data.putString("jyloginedparam", mstrLoginedParam);

		JSONObject  theJsonAns = new JSONObject();

		try {
			theJsonAns.put("KHH", theJyUserInfo.mstrTdxId);
			theJsonAns.put("Name", theJyUserInfo.mstrKhmc);
			theJsonAns.put("HostType", theJyUserInfo.mHostType);
			theJsonAns.put("SessionID", theJyUserInfo.mstrSessionName);
			theJsonAns.put("ZJZH", theJyUserInfo.GetZjzhInfo());
			theJsonAns.put("QSID", "" + theJyUserInfo.GetQSID());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		data.putString("jyLoginAns", theJsonAns.toString());
		theMsg.setData(data);
		mHandler.sendMessage(theMsg);
	}

	// QQSDXCHECK
	private void  GotoQqSdxCheck(tdxV2JyUserInfo  theJyUserInfo) {
		// Account data shorter than 3 characters, or with '0' at index 2, goes straight to the
		// post-login action. Otherwise that character is looked up in QQLOGIN_CHECK_PC. With no
		// match the evaluation prompt (dialog id 1) is shown; with a match nothing more happens
		// here. Example: data "ab2" with setting "0" has '2' unlisted, so the prompt appears.
		String   szAccountData =  theJyUserInfo.mAccountData;
		if ( szAccountData == null ||szAccountData.length() < 3) {
			jyLoginedaction(theJyUserInfo);
			return;
		}

		// 检查账号数据下标为2的字符
		String szTwoChar = String.valueOf(szAccountData.charAt(2));
		if (szTwoChar == null ||szTwoChar.isEmpty() || szTwoChar.equals("0")) {
			jyLoginedaction(theJyUserInfo);
			return;
		}

		// 判断配置文件需要跳PC评测页面
		boolean isToPcView = true;
		for (int k = 0; k < mCfgQQCheckPc.length(); k++) {
			String szPcConfig =  String.valueOf(mCfgQQCheckPc.charAt(k));
			if (szPcConfig != null && szPcConfig.equals(szTwoChar)) {
				isToPcView = false;
				break;
			}
		}

		// 需要评测时提示
		if (isToPcView) {
			tdxMessageBox(DIALOG_TYPE_QQ_PC_DIALOG, "测评提示",
						  theJyUserInfo.mQqLoginMessage,"立即评测","取消");
		}
	}

    /**
     * Records the trade-type name for the new host type, then refreshes the top bar's drop-down
     * title from query_curjydroptitle.
     */
    private  void setTopBarDropTitle(tdxV2JyUserInfo szV2JyUserInfo) {

		if (szV2JyUserInfo != null) {
			tdxJyInfo.mTdxJyInfoMan.setCurJylxStr(
			tdxV2QsTradeInfo.GetHosttypeJylxStr(szV2JyUserInfo.mHostType));

			((UIPhoneTopBarV2)tdxAppFuncs.getInstance().GetViewManage().GetTopBar())
				.SetDropTileText(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjydroptitle", ""));
		}
	}


	/**
	 * Sets the window size. Full screen takes the full width and the app height; dialog mode takes
	 * 85% of the app width with wrapped height, so a 1080-pixel width gives 918. Alpha is set
	 * fully opaque.
	 */
	public void SetDialogHeight(int nAddHeight) {
		if (mDialog != null) {	
			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams  lp = dialogWindow.getAttributes();
			
			if (mbFullScreenMode) {
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = tdxAppFuncs.getInstance().GetHeight();
			} else {
				lp.width = (int)(0.85* tdxAppFuncs.getInstance().GetWidth());
				lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
			}

			lp.alpha = 1f; 
			dialogWindow.setAttributes(lp);
		}
	}

	/**
	 * Creates a Dialog on the main activity, styled dialog_jylogin in full screen or dialog_notice
	 * otherwise. The content comes from InitView, and the window is sized before show. Dialog mode
	 * ignores touches outside. Dismissal runs ExitView, then the dismiss listener.
	 */
	public void  showDialog () {
    	String strDialogType = "dialog_notice";
    	if (mbFullScreenMode) {
			strDialogType = "dialog_jylogin";
		}		
			
		mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(),
				             tdxResourceUtil.getStyleId(mContext,strDialogType));
		mDialog.setContentView(InitView(mHandler, tdxAppFuncs.getInstance().getMainActivity()));
		if (!mbFullScreenMode) {
			mDialog.setCanceledOnTouchOutside(false);
		}

		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ExitView();

				if (mJyDialogDismissListener != null) {
                    mJyDialogDismissListener.OnJyDialogDismiss();
				}
			}	
		});
		
		SetDialogHeight(0);
		mDialog.show();
	}

	public void SetOnJyListener(OnJyListener l) {
	    mOnJyListener = l;	
	}

	/**
	 * With a Dialog, hides the keyboard and dismisses it, which leads to ExitView through the
	 * dismiss listener. Without one, it posts TDXMSG_SOFTBACK to the view's handler after 50 ms.
	 */
	public void  CloseDialog() {
		if (mDialog != null) {
			// 关闭弹起的键盘
			tdxAppFuncs.getInstance().HideSystemKeyboard(null);
			mDialog.dismiss();
		} else {
			mHandler.sendEmptyMessageDelayed(HandleMessage.TDXMSG_SOFTBACK, 50);
		}
	}

	/**
	 * Reports the outcome to the creator. Success needs a non-empty post-login action, a current
	 * user and a matching host type or NeedCallBack. It then posts TDXMSG_JYLOGINEDACTION after 50
	 * ms, except for host type 4, which GotoQqSdxCheck handles during LoginSuc. It also sends
	 * OnTdxTradeLoginOK with the user JSON, plus XYJYFLAG in XG mode. Without success it sends
	 * OnTdxTradeLoginQuit with code -1.
	 */
	protected void  ProcessCallBack() {

		tdxV2JyUserInfo  thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (mbLoginSuc && mstrLoginedAction != null && ! mstrLoginedAction.isEmpty() &&
				thetdxV2JyUserInfo != null &&
			(thetdxV2JyUserInfo.mHostType == mHostType|| mNeedCallBack )) {

			JSONObject  theJsonAns = new JSONObject();

			try {
				theJsonAns.put("KHH", thetdxV2JyUserInfo.mstrTdxId);
				theJsonAns.put("Name", thetdxV2JyUserInfo.mstrKhmc);
				theJsonAns.put("HostType", thetdxV2JyUserInfo.mHostType);
				theJsonAns.put("SessionID", thetdxV2JyUserInfo.mstrSessionName);
				theJsonAns.put("ZJZH",thetdxV2JyUserInfo.GetZjzhInfo());
				theJsonAns.put("QSID",""+ thetdxV2JyUserInfo.GetQSID());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (thetdxV2JyUserInfo.mHostType != 4) {
				Message theMsg = new Message();
				theMsg.what = HandleMessage.TDXMSG_JYLOGINEDACTION;
				Bundle data = mParamData;
				if (data == null) data = new Bundle();

				data.putString("jyloginedaction", mstrLoginedAction);
				data.putString("jyloginedparam", mstrLoginedParam);
				data.putString("jyLoginAns", theJsonAns.toString());
				theMsg.setData(data);
				mHandler.sendMessageDelayed(theMsg, 50);
			}

            if (mCreatorListener != null) {
            	if (tdxAppFuncs.getInstance().IsXGMode() &&
						thetdxV2JyUserInfo.mCurZjzhInfo != null) {
					try {
						theJsonAns.put("XYJYFLAG", thetdxV2JyUserInfo.mCurZjzhInfo.cXyJyFlag);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				mCreatorListener.OnNotifyCreator
				("LoginCallBack",
				 TdxFunctionUtil.getCallBackInfo(0, theJsonAns.toString(), "OnTdxTradeLoginOK"));
			}
		}

		if (! mbLoginSuc && mCreatorListener != null) {
            mCreatorListener.OnNotifyCreator
					("LoginCallBack",
					 TdxFunctionUtil.getCallBackInfo(-1, "", "OnTdxTradeLoginQuit"));
		}
	}

	/**
	 * Stores the launch bundle and reads the preset account, host type (default 0), login action,
	 * post-login action and parameter. It also reads the switch flag, the callback request and the
	 * broker id (default 999). Missing string keys become null. A null bundle leaves those fields
	 * unchanged but still sets mParamData to null.
	 */
	@Override
	public void setBundleData(Bundle data) {
		
		super.setBundleData(data);

		if (data != null) {
			mstrDLZH = data.getString("yhxxdlzh");
			mHostType = data.getInt("yhxxdlfs", 0);
			mLoginAction = data.getInt("loginaction",0);
			mstrLoginedAction = data.getString("jyloginedaction");
			mstrLoginedParam = data.getString("jyloginedparam");
			mSwitchFlag = data.getInt("JyLoginSwitchFlag", 0);
			mNeedCallBack = (data.getInt("NeedCallBack") == 1); //需要回调
			mQsID = data.getInt("yhxxqsid",999);
		}

		mParamData = data;						
	}
	
	/**
	 * Clears the class-wide open flag, then reports to the creator through ProcessCallBack.
	 */
	@Override
	public void ExitView() {
		super.ExitView();
		mJyDialogOpenFlag  = false ;
		ProcessCallBack();
	}

	/**
	 * After a successful login the base virtual exit is skipped.
	 */
	@Override
	public void vitualExitView() {
		
		if ( ! mbLoginSuc) {
		   super.vitualExitView();
		}
	}

	public  void  SetOnJyDialogDismiss(OnJyDialogDismissListener   l) {	
		mJyDialogDismissListener = l;
	}

	/**
	 * Row showing the bound phone with its middle digits masked, and an agree toggle that starts
	 * checked. The pattern replaces each digit with three digits before it and four after it, so
	 * "12345678901" becomes "123****8901". Turning the toggle back on also shows an explanatory
	 * message.
	 */
	private View InitJyzhBdView(String theBindPhone) {
		// 手机号中间位以*号隐藏
		String s = theBindPhone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
		LinearLayout childLayout = new LinearLayout(mContext);
		childLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams((int) (tdxAppFuncs.getInstance().GetHRate() * 25.0f),
				(int) (tdxAppFuncs.getInstance().GetHRate() * 25.0f));
		lp_img.gravity = Gravity.CENTER_VERTICAL;
		lp_img.setMargins(mLREdge, 0, mLREdge, 0);
		ImageView img_check = new ImageView(mContext);
		img_check.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_agree"));
		childLayout.addView(img_check, lp_img);
		img_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mbAgree) {
					((ImageView) v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_disagree"));
					mbAgree = false;
				} else {
					((ImageView) v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_agree"));
					mbAgree = true;
					tdxMessageBox("关联后,可享受同步自选股、统一接收推送和通知消息,更快更便捷接收实时资讯!");
				}
			}
		});
		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.gravity = Gravity.CENTER_VERTICAL;
		lp_txt.setMargins(0, 0, 0, 0);
		TextView textView = new TextView(mContext);
		textView.setText("关联手机号" + s);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f));
		textView.setTextColor(tdxColorSetV2.getInstance().GetTradeLogin2Color("CtrlTxtColor"));
		childLayout.addView(textView, lp_txt);
		return childLayout;
	}

	/**
	 * Trade host type from the bundle key yhxxdlfs, or from setDqsHostType. It drives the
	 * trade-type switcher, the quick-login title and badge, and the host-type match in
	 * ProcessCallBack.
	 */
	private int				   mHostType = 0;
	private int                mLoginAction = 0;
	/**
	 * True from log_ing until log_err. It blocks the login button and makes TDXMSG_UPDATELOGININFO
	 * return early.
	 */
	private boolean            mbLockLog = false;
	private  tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;
	private  String            mCfgStrLabel;

	// 判断距上次提示是否已满指定天数
	private boolean isEqualDateDays(int pwsalert) {
		// An empty saved date returns false. Both dates are parsed as midnights; the day count is
		// their millisecond difference plus 1 000 000, divided by 86 400 000. Two calendar days
		// apart gives (172 800 000 + 1 000 000) / 86 400 000 = 2. A parse failure leaves 0, which
		// is false for any positive pwsalert.
		int num = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// 获取上次保存的提示时间
		String date1 = getJyLoginPwSalertTime();
		if(TextUtils.isEmpty(date1))
			return false;

		//获取当前时间
		Date date = new Date();
		String date2 = sdf.format(date);

		try {
			Date d1 = sdf.parse(date1);
			Date d2 = sdf.parse(date2);
			long daysBetween = (d2.getTime() - d1.getTime() + 1000000) / (60 * 60 * 24 * 1000);
			num = (int) daysBetween;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return num >= pwsalert;
	}
	/**
	 * Opens the preferences file on each call and returns "" when no date is stored.
	 */
	private String getJyLoginPwSalertTime() {
		mPwsalertTimeSharedPrefs = mContext.getSharedPreferences(JYLOGIN_PWSALERT, Context.MODE_PRIVATE);
		return mPwsalertTimeSharedPrefs.getString(JYLOGIN_PWSALERT_TIME, "");
	}
	/**
	 * true stores today's date as yyyy-MM-dd; false stores the empty string, which the reminder
	 * logic treats as no date. commit writes before returning.
	 */
	public void SetPassWordFlag(boolean bTs) {
		Date date = new Date();
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
		String szTime = sdFormat.format(date);
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(JYLOGIN_PWSALERT,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		if (bTs) {
			editor.putString(JYLOGIN_PWSALERT_TIME,szTime);
		} else {
			editor.putString(JYLOGIN_PWSALERT_TIME,"");
		}
		editor.commit();
	}

	/**
	 * Returns mbAgree, as last set by the bind-phone toggle, the remember checkbox or AddView.
	 */
	public boolean CheckJyzhBd() {
		return mbAgree;
	}

	public String getMstrDLZH() {
		return mstrDLZH;
	}

    /**
     * Replaces the bundle's host type; layouts built afterwards use the new value.
     */
    public void setDqsHostType(int strHosttype) {
		mHostType = strHosttype;
    }
}
