/*
 * Builds and drives a phone-number verification form that, depending on the bundle flags,
 * registers an account, resets a password, binds a phone, or verifies a phone as part of login.
 * YzmOnClick reads the number, starts a one-second countdown on a Timer and sends a code request;
 * ProcessZc validates the inputs, shows a loading dialog with a 30-second timeout and submits the
 * code. Requests go either through the message service manager, whose replies arrive in
 * OnRecTqlData, or through the session protocol's HQREQ_WEBTQLPROXY call, whose replies arrive in
 * OnHqRec; both route by send mark to the Resolver methods. The fields mbLock, mbLockYzm and
 * mCount and the loading dialog are shared by all these paths, and TimerCancel resets them on
 * errors and on exit. setBundleData has to run before InitView, because InitView picks fields,
 * titles and button text from mbWjmm, mStrPhoneBind and mFromToLoginType.
 */
package com.syvitix.yht;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTextViewUrlSpan;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIYhtZcView extends UIViewBase implements tdxTxInterface.tdxJyLoginResultListener, tdxTxInterface.tdxTxOnConnListener {
	/**
	 * Send marks tag each outgoing request so its reply can be routed. OnRecTqlData compares
	 * szSendMark against these strings, and OnHqRec compares the returned JSCALLBACK value against
	 * them, so each one has to stay distinct from the others.
	 */
	private String SM_UIYHTZCVIEW_SENDYZM = "SM_UIYHTZCVIEW_SENDYZM";
	private String SM_UIYHTZCVIEW_CHECKYZM = "SM_UIYHTZCVIEW_CHECKYZM";
	private String SM_UIYHTZCVIEW_REGACCOUNT = "SM_UIYHTZCVIEW_REGACCOUNT";
	private String SM_UIYHTZCVIEW_WJMM = "SM_UIYHTZCVIEW_WJMM";
	private String SM_UIYHTZCVIEW_JYYZ = "SM_UIYHTZCVIEW_JYYZ";
	/**
	 * Mark for the avatar request sent by GetSmGrzlTx. In OnRecTqlData its reply is decoded from
	 * Base64 and written to disk.
	 */
	private static final String SM_ZCTX = "SM_ZCTX";//注册获取头像
	/**
	 * Mark for the PULResetPassword call in ProcessZc. On success its reply binds the phone and
	 * closes the screen.
	 */
	private String SM_UIYHTRESRTMM = "SM_UIYHTRESRTMM";//手机号码绑定验证时重置密码
	/**
	 * Session name passed to LoginServer in ResolverRegister. onTdxJyLoginResult ignores results
	 * for any other session, and QuiteZcSession closes this one on exit.
	 */
	private String ZC_SSSESSION = "zcsssession";//手机号码一键登录验证
	private LinearLayout mLayout;
	/**
	 * Countdown length in seconds, read from the DXZCSJ setting in the constructor. When mCount
	 * equals MAX_TIME the form is idle, and only then may a new code be requested.
	 */
	private int MAX_TIME = 0; // s
	/**
	 * Message codes that the countdown TimerTask posts to handler: HANDLER_TIMER on each tick, and
	 * HANDLER_OVER once mCount reaches zero.
	 */
	private final int HANDLER_TIMER = 1;
	private final int HANDLER_OVER = 2;

	/**
	 * Message code for mYzmOutTimeHandler. ProcessZc posts it with a 30-second delay when the
	 * loading dialog opens, and the reply handlers remove it once an answer arrives, so it fires
	 * only when no reply comes back in time.
	 */
	private static final int YZM_OUT_TIME = 10;

	/**
	 * State of the agreement icon. It starts true to match the one_key_reg_agree image shown at
	 * first. The submit button refuses to submit while it is false, but only in plain register
	 * mode, where the icon is shown.
	 */
	private boolean mbAgree = true;

	/**
	 * Seconds left in the countdown. The TimerTask decrements it from MAX_TIME once per second on
	 * the timer thread, and TimerCancel puts it back to MAX_TIME.
	 */
	private int mCount = 0;
	private Timer mTimer = null;

	/**
	 * Number the current request is about. YzmOnClick and ProcessZc copy it from the first input,
	 * and the reply handlers and login callbacks use it when binding the phone and in toasts.
	 */
	private String mszPhoneNo = "";

	/**
	 * Guards the submit button against a second tap while a request is pending. ProcessZc sets it;
	 * reply handlers, login callbacks and TimerCancel clear it.
	 */
	private boolean mbLock = false;
	/**
	 * Set from the KEY_WJMM bundle value. When true the screen runs the reset flow, with the title
	 * 找回密码 and the reset function ids instead of the register ones.
	 */
	private boolean mbWjmm = false;
	private tdxEditLabel mEditLabelYhm = null;
	private tdxEditLabel mEditLabelYzm = null;
	private tdxEditLabel mEditLabelMm = null;
	private tdxEditLabel mEditLabelQrMm = null;
	/**
	 * Read from the YHT setting, default 1. With 1, code and submit requests go through the
	 * message service manager; with any other value they are built as HQREQ_WEBTQLPROXY requests
	 * on the session protocol.
	 */
	private int mYhtFlag = 0;
	private String mStrPhoneBind = "";//PHONEBIND 手机号码绑定
	private boolean mbLockYzm = false;//获取短信成功后锁定 倒计时结束后解锁

	private int mFromToLoginType = 0; //0 注册  1 融合登录
	private String mTwoVerifyFlag = "";
	/**
	 * Loading dialog shown by ProcessZc while a submit is pending. It is created in InitView with
	 * mRegisterDialogMessage, so it stays null until then, and every use checks for null.
	 */
	private tdxLoadingDialog mTdxRegisterDialog = null;
	private String mRegisterDialogMessage = "手动注册中,请稍候...";

	private Dialog mDialog;
	private LinearLayout mDialogLayout;
	private TextView mLeftTxt;
	private TextView mRightTxt;
	private tdxTextView mTitleTxt;
	private tdxTextView mContentTxt;
	private final String DIALOG_BTN = "dialog_btn";

	/**
	 * Kind of code last requested: 0 from the text-code button, 1 from the voice button.
	 * ResolverSendYzm picks its success toast from it, and YzmOnClick adds the yyyzm type for 1.
	 */
	private int mYzmType = 0;
	private int mSzIsYyyzm = 0 ;// 1 显示语音验证码 0 不显示 默认0


	/**
	 * Countdown handler created in InitView on the calling thread. YzmOnClick receives it and the
	 * TimerTask posts to it, so label updates happen on that thread rather than the timer thread.
	 */
	private Handler handler = null;

	private  RelativeLayout mYyyzmLayout = null;//语音验证模块
	private tdxTextView szYyyzmTitle = null;
	private TextView mYyTxtBtn = null;//语音验证按钮

	/**
	 * Raw PHONECHECKPOLICY setting. When non-empty, InitAdditionalContentView turns its title:link
	 * entries into clickable policy links below the login-mode prompt.
	 */
	private String mYzmAdditionalContent = "";
	private int mJyyzChannelFlag = 0;// 0 老通道(funcid + 手机号) 1新通道(funcid)
	/**
	 * Opens a configured item from its tdxItemInfo; the three agreement links use it with the keys
	 * WDSZ_MZTK, WDSZ_YHXY and WDSZ_YSZC.
	 */
	private tdxZdyListViewClickProcess theZdyListViewClickProcess = null;
	private int mHostType;
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;

	/**
	 * Sets the top bar class and default title, then reads settings used later: YHT, DXZCSJ,
	 * VERIFY02, YYYZMTYPE, PHONECHECKPOLICY and JYYZ_CHAGNNEL. Bundle flags are not known yet at
	 * this point, so mode-dependent titles are set later in setBundleData and InitView.
	 */
	public UIYhtZcView(Context context) {
		super(context);
		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "一户通注册";
		mPhoneTopbarType = 23;
		mYhtFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);
		mTdxSessionMgrProtocol =  tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

		MAX_TIME = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZCSJ", 120);
		// Values below 1 fall back to 120, so the countdown has at least one tick. For example,
		// DXZCSJ=0 gives 120 and DXZCSJ=60 gives 60.
		if(MAX_TIME<1)
			MAX_TIME=120;
		// Starting mCount at MAX_TIME puts the view in the idle state that YzmOnClick requires
		// before it sends a code.
		mCount=  MAX_TIME;
		mTwoVerifyFlag = tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY02","");
		mSzIsYyyzm =  tdxAppFuncs.getInstance().GetQsCfgIntFrame("YYYZMTYPE", 0);

		mYzmAdditionalContent = tdxAppFuncs.getInstance().GetQsCfgStringFrame("PHONECHECKPOLICY","");
		mJyyzChannelFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYYZ_CHAGNNEL", 0);
	}

	/**
	 * Fires when a submit has waited 30 seconds without a reply. It tells the user to request a
	 * new code and calls TimerCancel, which dismisses the loading dialog, clears both locks and
	 * resets the countdown.
	 */
	private Handler mYzmOutTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case  YZM_OUT_TIME:
					tdxAppFuncs.getInstance().ToastTs("当前操作可能因为网络原因已失效,请重新请求验证码");
					TimerCancel();
					break;

				default:
					break;
			}
			super.handleMessage(msg);
		}

	};


	/**
	 * Receives replies sent through the message service manager and routes them by szSendMark. For
	 * the code-send and register marks, a non-zero nErrFlag is handled here before any parsing;
	 * the other marks leave success or failure to the error number inside szResult. The base class
	 * is called for every mark at the end.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
							 JIXCommon theJIXComm) {
		if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM)) {
			if (nErrFlag != 0) {
				TimerCancel();
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szResult + ",请求验证码失败,请检查网络状态和主站连接状态"));
			} else {
				ResolverSendYzm(szResult);
			}
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_CHECKYZM)) {
			// The lock is released before parsing, so even a malformed reply lets the user submit
			// again; ResolverCheckYzm then decides the outcome from the head error number.
			mbLock = false;
			ResolverCheckYzm(szResult);
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT)) {
			if (nErrFlag != 0) {
				// On a transport error both the dialog and its pending timeout are cleared, so the
				// timeout toast does not appear later on top of this error.
				if (mTdxRegisterDialog != null) {
					mTdxRegisterDialog.dismiss();
				}
				if (mYzmOutTimeHandler != null) {
					mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
				}
				mbLock = false;
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szResult));
			} else {
				ResolverRegister(szResult);
			}

		} else if (szSendMark.equals(SM_UIYHTZCVIEW_WJMM)) {
			// The change-password call in ResolverCheckYzm uses this mark. The reply's session
			// name is passed on so ResolverWjmm can hand it to QuiteSmYht.
			ResolverWjmm(szSessionName,szResult);
		}else if (szSendMark.equals(SM_ZCTX)) {
			// The avatar reply is a JSON array whose element 3 is itself a JSON array string, and
			// that array's first element holds the Base64 image. An empty string skips saving, and
			// any parse, decode or file error only dismisses the dialog.
			try{
				JSONArray jsonArray = new JSONArray(szResult);

				String imageJson = jsonArray.getString(3);
				JSONArray imgjsonArray = new JSONArray(imageJson);
				String szImageInfo = imgjsonArray.getString(0);
				if (szImageInfo.length() > 0) {
					Bitmap bitmap = StringToBitmap(szImageInfo);
					// The file is named after the current TdxId, the same name
					// SetLoginReusltListener checks before asking for the avatar. Once an image is
					// saved, later logins do not request it again.
					saveBitmap(bitmap, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg"); // 存储此人的头像
				}
			}catch (Exception e){
				e.printStackTrace();
				if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
				{
					mTdxRegisterDialog.dismiss();
				}
			}

		}
		else if(szSendMark.equals(SM_UIYHTRESRTMM))//重置密码 "SM_UIYHTRESRTMM"
		{
			// Same reply layout as the resolvers: element 0 is a head array [errNo, errInfo] and
			// element 3 carries the TdxId. For example, [[0,""],a,b,"123"] gives nErrNo 0 and
			// szTdxId "123". A missing head number defaults to -1 and counts as a failure.
			try{
				JSONArray jsArray = new JSONArray(szResult);
				String szHeadInfo = jsArray.optString(0,"");
				JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
				int nErrNo = jsHeadInfo.optInt(0, -1);
				String szErrInfo = jsHeadInfo.optString(1, "");

				mbLock = false;
				if(nErrNo != 0)
				{
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
					if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
					{
						mTdxRegisterDialog.dismiss();
					}
					return;
				}

				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("重置密码成功"));

				String szTdxId = jsArray.optString(3,"");
				// An empty TdxId leaves the bind info untouched; the success toast and the back
				// navigation still happen.
				if(szTdxId.length() > 0)  {
					tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), szTdxId);
				}

				if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
				{
					mTdxRegisterDialog.dismiss();
				}

				// TDXMSG_SOFTBACK on mHandler leaves this screen. It is sent after the dialog has
				// been dismissed.
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_SOFTBACK;
				mHandler.sendMessage(msg);
			} catch (JSONException e){
				// A reply that is not JSON is shown to the user as it is.
				ToastTs(szResult);
				if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
				{
					mTdxRegisterDialog.dismiss();
				}
				e.printStackTrace();
			}
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * 用户头像信息的Base64编码转化为Bitmap
	 * @param szInfo 图片的Base64编码
	 * @return 解码得到的Bitmap
	 */
	private Bitmap StringToBitmap(String szInfo)
	{
		// Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
		// returns null when the bytes are not an image. The SM_ZCTX caller catches both outcomes
		// in its generic Exception handler, the null one when saveBitmap uses the bitmap.
		byte[] dataArr = Base64.decode(szInfo, Base64.DEFAULT);

		return BitmapFactory.decodeByteArray(dataArr, 0, dataArr.length);
	}
	/**
	 * 以文件的形式存储产生Bitmap的头像
	 */
	private void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
		// Images go to GetNewImFile() + "yhtimage/", the folder SetLoginReusltListener checks. The
		// folder is created on first use.
		String szUserImagePath = tdxAppFuncs.getInstance().GetNewImFile() + "yhtimage/";
		File dirFile = new File(szUserImagePath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(szUserImagePath + fileName);

		// An existing file is never overwritten, so the first avatar saved for a TdxId is kept.
		// compress writes JPEG at quality 100.
		if (!myCaptureFile.exists()) {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		}

	}

	/**
	 * Parses a code-send reply. A non-zero head error cancels the countdown so the user can ask
	 * again at once. Success only shows a toast chosen by mYzmType and leaves the countdown
	 * running. Replies that cannot be parsed are shown raw.
	 */
	public void ResolverSendYzm(String szResult) {
		try {
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0) {
				TimerCancel();
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
			} else {
				if(mYzmType == 1)
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("语音验证码请求成功,请注意来电"));
				else
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("短信已发送，请注意查收"));
			}

		} catch (JSONException e) {
			ToastTs(szResult);
			e.printStackTrace();
		}
	}

	/**
	 * Handles the reply to PUL:check_yzm. On failure the dialog and timeout are cleared, but the
	 * countdown keeps running. On success in PHONEBIND mode it sends PUL.ConfirmBindJSON with the
	 * phone and device MAC, answered under SM_UIYHTZCVIEW_JYYZ in OnHqRec. Otherwise it submits a
	 * register or password change, chosen by mYhtFlag and mbWjmm.
	 */
	public void ResolverCheckYzm(String szResult) {
		try {
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
				if (mTdxRegisterDialog != null) {
					mTdxRegisterDialog.dismiss();
				}
				if (mYzmOutTimeHandler != null) {
					mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
				}
			} else {
				if (mStrPhoneBind.equals("PHONEBIND")) {
					tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
					theJsonIXComm.Add("PhoneID", mszPhoneNo);
					theJsonIXComm.Add("MachineID", tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac());
					// SendHqReq returns 1 when the request went out. Any other value only shows a
					// toast, and the dialog stays open until the timeout.
					if (mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
							tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.ConfirmBindJSON",
									theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_JYYZ, ""), this) != 1) {
						tdxAppFuncs.getInstance().ToastTs("发送数据失败");
					}
				} else {
					if (mYhtFlag == 1) {
						// The password edit is read here, so this branch relies on the password
						// fields that InitView creates when mYhtFlag is 1, the mode is not
						// PHONEBIND and mFromToLoginType is 0.
						String szMm = mEditLabelMm.GetEditText();
						String szYzm = mEditLabelYzm.GetEditText();
						if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
							try {
								// The WJMM mark routes the change-password reply to ResolverWjmm;
								// the register mark routes to ResolverRegister.
								if (mbWjmm)
									tdxAppFuncs.getInstance().GetMsgServiceManager().PULchangePassword(SM_UIYHTZCVIEW_WJMM, mszPhoneNo, szMm, szYzm, "1", szYzm, mszPhoneNo, GenServiceSendID());
								else
									tdxAppFuncs.getInstance().GetMsgServiceManager()
											.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, szMm, szYzm,
													GenServiceSendID(), mFromToLoginType, "");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// Register request with an empty APASD. BTYPE 300 and ATYPE 340 are the
						// same values ProcessZc sends in its register requests.
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						theJsonIXComm.Add("BTYPE", 300);
						theJsonIXComm.Add("ATYPE", 340);
						theJsonIXComm.Add("AID", mszPhoneNo);
						theJsonIXComm.Add("APASD", "");

						if (mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
								tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account",
										theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_REGACCOUNT, ""), this) != 1) {
							tdxAppFuncs.getInstance().ToastTs("发送数据失败");
						}

					}
				}
			}

		} catch (JSONException e) {
			ToastTs(szResult);
			if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()) {
				mTdxRegisterDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Handles a password change reply. Both outcomes cancel the countdown. On success it shows a
	 * message box, passes the reply's session name to QuiteSmYht, clears the login flag and leaves
	 * the screen.
	 */
	public void ResolverWjmm(String szSessionName, String szResult) {
		try {
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0) {
				TimerCancel();
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
			} else {
				TimerCancel();
				tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT(mszPhoneNo + "密码重置成功"));
				tdxAppFuncs.getInstance().GetMsgServiceManager().QuiteSmYht(szSessionName);
				tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(false, "");
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_SOFTBACK;
				mHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a register reply from either request path. On failure it clears the dialog and
	 * timeout and shows either a fixed wrong-code text or the server text. On success the outcome
	 * depends on mYhtFlag and mFromToLoginType: plain registration binds the phone and leaves,
	 * while login-mode verification either reuses an existing login or starts one, whose result
	 * arrives later in a login callback.
	 */
	public void ResolverRegister(String szResult) {
		try {
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			mbLock = false;
			if (nErrNo != 0) {
				if (mTdxRegisterDialog != null) {
					mTdxRegisterDialog.dismiss();
				}
				if (mYzmOutTimeHandler != null) {
					mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
				}
				// With YANZHERRORRESULT=1 in login mode, the server text is replaced by a fixed
				// wrong-code message; in every other case szErrInfo is shown.
				if ((tdxAppFuncs.getInstance().GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1)
						&& mFromToLoginType == 1) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
				} else
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
			} else {
				if (mYhtFlag == 1)
				{
					if (mFromToLoginType == 1)// 走登录成功后的流程
					{
						// If the message service is already logged in with a non-empty phone, no
						// new login is started: the phone is bound to the existing TdxId and the
						// screen closes.
						if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null
								&& tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()
								&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null
								&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone != null
								&& !tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone.isEmpty()) {
							tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo,
									tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(),
									tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);

							Message msg = new Message();
							msg.what = HandleMessage.TDXMSG_SOFTBACK;
							mHandler.sendMessage(msg);
						} else {
							// The listener is registered before LoginMsgZxByYzm so that the login
							// result reaches the callback built in SetLoginReusltListener.
							SetLoginReusltListener();
							try {
								JSONObject theJson = new JSONObject();
								// The login code is element 3 of the head array, not of the outer
								// reply; a missing element gives an empty string.
								String yzm = jsHeadInfo.optString(3, "");
								theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo));
								tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByYzm(mszPhoneNo, yzm,
										theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
							} catch (Exception e) {
								e.printStackTrace();
								if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()) {
									mTdxRegisterDialog.dismiss();
								}
							}
						}
					} else {
						// Plain registration binds the phone with an empty TdxId and turns on auto
						// back before posting the back message.
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("注册成功"));
						tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo,
								tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), "");
						tdxAppFuncs.getInstance().SetBackKeyOrAutoBack(true);
						Message msg = new Message();
						msg.what = HandleMessage.TDXMSG_SOFTBACK;
						mHandler.sendMessage(msg);

						if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()) {
							mTdxRegisterDialog.dismiss();
						}
					}
				} else {
					try {
						if (mFromToLoginType == 1)// 走登录成功后的流程
						{
							if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null
									&& tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()
									&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null
									&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone != null
									&& !tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone.isEmpty()) {
								tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo,
										tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(),
										tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);

								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_SOFTBACK;
								mHandler.sendMessage(msg);
							} else {
								// Registering first lets onTdxJyLoginResult receive the result of
								// the LoginServer call below; ExitView unregisters it.
								tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
								String yzm = jsHeadInfo.optString(3, "");
								tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
								String strMachineInfo = tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo);

								// The OID comes from SHARED_YHTINFO, where the login listener
								// stores KEY_OID after a successful login; before any such login
								// it is empty.
								SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
								String strOid = sharedPrefs.getString("KEY_OID", "");

								tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
								AttachIXComm.Add("PTYPE", "3");
								AttachIXComm.Add("OID", strOid);
								AttachIXComm.Add("PTOKEN", "-1");
								AttachIXComm.Add("CHANNEL", "2");
								AttachIXComm.Add("LoginType", "3");

								aJosnIXComm.Add("Token", yzm);
								aJosnIXComm.Add("SSOMode", "2");
								aJosnIXComm.Add("InputZH", mszPhoneNo);
								aJosnIXComm.Add("InputZHLB", "340");
								aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
								// tdx_attach carries the attach object as a JSON string nested
								// inside the outer parameters, not as a nested object.
								aJosnIXComm.Add("tdx_attach", AttachIXComm.GetJosnObj().toString());

								// LoginServer opens the ZC_SSSESSION session. A return other than
								// 1 is only logged, so the loading dialog stays open until the
								// 30-second timeout.
								int rc = mTdxSessionMgrProtocol.LoginServer(200,
										ZC_SSSESSION, aJosnIXComm.GetString());
								if (rc == 1)
									tdxLogOut.e("mTdxSessionMgrProtocol", "Conn Suc");
								else
									tdxLogOut.e("mTdxSessionMgrProtocol", "Conn  Faile:" + rc);

							}
						}
					} catch (Exception e) {
						if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
							mTdxRegisterDialog.dismiss();
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers a login-result listener on the message service manager; ResolverRegister calls it
	 * before LoginMsgZxByYzm. Nothing is registered when there is no send data manager, yet the
	 * method returns true in both cases. ExitView clears the listener by registering null.
	 */
	public boolean SetLoginReusltListener() {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {

			MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener() {
				@Override
				public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName,
										  JIXCommon theJIXComm) {
					// Every result unlocks submit and resets the countdown before the outcome is
					// examined, so the user can retry after any failure.
					mbLock = false;
					TimerCancel();
					if (nErrFlag == 0) {
						JIXCommon theJIXCommon = theJIXComm;
						// Transport success (nErrFlag 0) is not enough on its own; the reply's
						// return number must also be 0.
						int nErrNo = theJIXCommon.GetReturnNo();
						if (nErrNo == 0) {
							tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);
							// A new account record is built from the phone, filled from the reply
							// keys and stored as the current one. GetYhtZhInfo then returns this
							// record, which is why the avatar file name below uses its TdxId.
							MsgServiceManager.YhtZhInfo info = tdxAppFuncs.getInstance().GetMsgServiceManager()
									.GenYhtZhInfo(mszPhoneNo, "");
							String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");// GetTdxID
							String szZh = theJIXCommon.GetItemValueFromKey("ZH");
							String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
							String szToken = theJIXCommon.GetItemValueFromKey("Token");
							String szOid = theJIXCommon.GetItemValueFromKey("OID");
							int nHavePwd = theJIXCommon.GetItemFlagValueFromKey("HavePWD");

							String szRightEx = theJIXCommon.GetItemValueFromKey("RightEx");
							info.mszTdxId = szTdxId;
							info.mszToken = szToken;
							info.mszZhmc = szZhmc;
							info.mszSessionName = szSessionName;
							info.mHavePwd = nHavePwd;
							info.mszRightEx = szRightEx;

							info.SetZHAtype(theJIXCommon.GetItemValueFromKey("Remark"));
							tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(info);

							String szUserImagePath = tdxAppFuncs.getInstance().GetNewImFile()
									+ "yhtimage/";
							String szZHImageName = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg";
							// The avatar is requested only when no file exists at the same path
							// saveBitmap writes to.
							if(!tdxStaticFuns.isExist(szUserImagePath + szZHImageName))
								GetSmGrzlTx();

							// These keys persist the login. KEY_OID is read back by
							// ResolverRegister for the next session login.
							SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPrefs.edit();
							editor.putString("KEY_SMTDXID", szTdxId);
							editor.putString("KEY_SMDLZH", szZh);
							editor.putString("KEY_OID", szOid);
							editor.putInt("KEY_SMHAVEPWD", nHavePwd);

							// The token is saved only when non-empty, so a previously stored token
							// survives a reply without one.
							if (null != szToken) {
								if (szToken.length() > 0) {
									editor.putString("KEY_SMTOKEN", szToken);
								}
							}
							editor.commit();

							tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo,
									tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), szTdxId);
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
									mszPhoneNo + "手动验证成功,请前往登录交易"));

							// Here this refers to the anonymous listener, not the view, because
							// the call sits inside the listener's method.
							tdxAppFuncs.getInstance().SetModuleActions("TradePhoneCheck", mszPhoneNo, this);

							// GOTOLOGINAFTERZC=0, the default, just leaves the screen. Any other
							// value opens the TM_LOGINJY action, passing mHostType from the bundle
							// and a replace flag of 1.
							if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("GOTOLOGINAFTERZC", 0) == 0) {
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_SOFTBACK;
								mHandler.sendMessage(msg);
							} else {
								JyFuncManage jyManage = new JyFuncManage(mContext);
								Bundle data = new Bundle();
								data.putInt("yhxxdlfs", mHostType);
								data.putInt("ReplaceViewFlag", 1);
								jyManage.ProcessJyActionEx("TM_LOGINJY", data, null);
							}

						} else {
							// Same wrong-code rule as ResolverRegister: in login mode with
							// YANZHERRORRESULT=1, the fixed text replaces the server message.
							if ((tdxAppFuncs.getInstance().GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1)
									&& mFromToLoginType == 1) {
								ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
							} else {
								String szErr = theJIXCommon.GetErrmsg();
								tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
							}
						}
					} else {
						if ((tdxAppFuncs.getInstance().GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1)
								&& mFromToLoginType == 1) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
						} else
							tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
					}
				}

			};
			tdxAppFuncs.getInstance().GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
		}
		return true;
	}



	/**
	 * Requests the avatar with an empty parameter array; the reply comes back under SM_ZCTX in
	 * OnRecTqlData. Without a send data manager nothing is sent.
	 */
	private void GetSmGrzlTx()
	{

		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null)
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:get_user_image", theJsonIXComm.GetArrayString(),
						SM_ZCTX, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the form to its idle state. It stops the timer, clears mbLockYzm and mbLock,
	 * dismisses the loading dialog, drops any pending timeout and restores the button labels. Each
	 * step checks for null, so it can run before InitView and more than once.
	 */
	public void TimerCancel() {
		// The timer is cancelled but the reference is kept. YzmOnClick cancels it again before
		// creating a new one, and Timer.cancel has no effect on a timer that is already cancelled.
		if (mTimer != null)
			mTimer.cancel();
		mbLockYzm = false;
		if (mTdxRegisterDialog != null) {
			mTdxRegisterDialog.dismiss();
		}
		if (mYzmOutTimeHandler != null) {
			mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
		}
		// YzmOnClick tests for mCount == MAX_TIME before allowing a new request. The handler tests
		// the same value to restore the labels when a tick was already queued.
		mCount = MAX_TIME;
		if(mEditLabelYzm != null)
			mEditLabelYzm.SetBtnText("获取验证码");
		if (mYyTxtBtn != null && mYyTxtBtn.getVisibility() == View.VISIBLE) {
			mYyTxtBtn.setText("发送语音验证");
		}
		mbLock = false;
	}

	/**
	 * Builds the form top to bottom: phone and code inputs, optional password inputs, an agreement
	 * row in register mode, an optional voice-code row, the submit button, login-mode prompts, an
	 * optional web view and a one-key link. Which parts appear depends on the flags set by
	 * setBundleData and on the settings read in the constructor.
	 */
	@Override
	public View InitView(Handler aHandler, Context aContext) {
		super.InitView(aHandler, aContext);

		// Dialog text: reset mode uses its own message, and login mode overrides either one
		// because it is checked last.
		if(mbWjmm)
			mRegisterDialogMessage = "重置密码中,请稍候...";

		if(mFromToLoginType == 1)
			mRegisterDialogMessage = "验证中,请稍候...";

		mTdxRegisterDialog = new tdxLoadingDialog(aContext, mRegisterDialogMessage);

		// Side margin scaled by the horizontal rate; for a rate of 2.0 this gives 30 px.
		int nHMargin = (int)(15.0f * tdxAppFuncs.getInstance().GetHRate());
		mLayout =  new LinearLayout(aContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mLayout);

		//第一个输入框
        LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
        LP_FirstLayout.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(30), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));
		//第二个及以下的输入框
		LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight()*1.0f));
		LP_childLayout.setMargins(nHMargin, (int)(0.0f * tdxAppFuncs.getInstance().GetVRate()),nHMargin, (int)(0.0f * tdxAppFuncs.getInstance().GetVRate()));

		// In register mode the agreement row sits between the inputs and the button, so the button
		// gets no top margin; the other modes use a scaled 25.
		int btnMarginTop = tdxAppFuncs.getInstance().GetValueByVRate(25);
		if(!mbWjmm && mFromToLoginType != 1)
			btnMarginTop = 0;

		//注册按钮layout
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(aContext);
		LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_BtnLayout.setMargins(nHMargin, btnMarginTop, nHMargin, 0);

		mEditLabelYhm = new tdxEditLabel(aHandler, aContext, this);
		mLayout.addView(mEditLabelYhm.GetShowView(),LP_FirstLayout);
        mEditLabelYhm.SetImage("yht_icon_sjh");
        mEditLabelYhm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入手机号码"));
        mEditLabelYhm.SetDivideColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
        mEditLabelYhm.SetLineColor(tdxColorSetV2.getInstance().PhoneVerificationColor("LinePhone"));
        // The phone field is set up with 11, the same digit count YzmOnClick checks before
        // sending.
        mEditLabelYhm.SetEditPriceTypeXsNum(11);
        mEditLabelYhm.SetEditDigitalTdxType(true);

		mEditLabelYhm.SetEditTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
		mEditLabelYhm.SetEditHintTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("SubTxtColor"));
		mEditLabelYhm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));

		// Created here so it runs on the thread that builds the view. On each tick it shows the
		// seconds left. If mCount is already back at MAX_TIME because TimerCancel ran after the
		// tick was posted, it restores the idle labels instead. With MAX_TIME 120 the first tick
		// shows 119, and the 120th tick posts HANDLER_OVER.
		handler = new Handler()  {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == HANDLER_TIMER) {
					if(mCount == MAX_TIME)
					{
						if(mEditLabelYzm != null)
							mEditLabelYzm.SetBtnText("获取验证码");
						if (mYyTxtBtn != null && mYyTxtBtn.getVisibility() == View.VISIBLE) {
							mYyTxtBtn.setText("发送语音验证");
						}
						mbLockYzm =  false;
					}
					else
					{
						if(mEditLabelYzm != null)
							mEditLabelYzm.SetBtnText("剩余"+mCount+"秒");
						if (mYyTxtBtn != null && mYyTxtBtn.getVisibility() == View.VISIBLE) {
							mYyTxtBtn.setText("剩余" + mCount + "秒");
						}
					}
				}
				else if(msg.what == HANDLER_OVER) {
					// When the countdown ends, the form is reset. If the voice row exists, its
					// title changes and the voice button appears, so the voice button becomes
					// visible only after a countdown has run out.
					TimerCancel(); //释放锁
					if (mYyyzmLayout != null && szYyyzmTitle != null && mYyTxtBtn != null) {
						mYyyzmLayout.setVisibility(View.VISIBLE);
						szYyyzmTitle.setText("文字短信收不到? 试试语音验证吧.");
						mYyTxtBtn.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		mEditLabelYzm = new tdxEditLabel(aHandler, aContext, this);
		mEditLabelYzm.SetBtnText(tdxAppFuncs.getInstance().ConvertJT2FT("获取验证码"));
        mEditLabelYzm.SetImage("yht_icon_yzm");
        mEditLabelYzm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入验证码"));
        mEditLabelYzm.SetBtnTextColor(Color.WHITE);
		mEditLabelYzm.SetStyle(3, tdxAppFuncs.getInstance().GetValueByVRate(110));
        mEditLabelYzm.SetEditPriceTypeXsNum(6);
        mEditLabelYzm.SetEditDigitalTdxType(true);
		mLayout.addView(mEditLabelYzm.GetShowView(), LP_childLayout);
        mEditLabelYzm.SetDivideColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
        mEditLabelYzm.SetLineColor(tdxColorSetV2.getInstance().PhoneVerificationColor("LinePhone"));
		mEditLabelYzm.SetEditTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
		mEditLabelYzm.SetEditHintTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("SubTxtColor"));
		mEditLabelYzm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));
		// A tap while mbLockYzm is set only shows a wait toast; otherwise it requests a text code
		// (type 0).
		mEditLabelYzm.SetOnEditLabelBtnClickListener(new tdxEditLabel.OnEditLabelBtnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!mbLockYzm) {
					mYzmType = 0;
					YzmOnClick(handler, mYzmType);
				}
				else
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待!"));
			}
		});

		// 密码 重复密码
		if(mYhtFlag == 1&&!mStrPhoneBind.equals("PHONEBIND") && mFromToLoginType == 0) {

			// Password fields are built only for service-manager registration outside PHONEBIND
			// and login mode. In the other modes only the title changes, and mEditLabelMm and
			// mEditLabelQrMm stay null.
			mEditLabelMm = new tdxEditLabel(aHandler, aContext, this);
            mEditLabelMm.SetImage("yht_icon_mm");
            mEditLabelMm.SetEditTypePassword();
            mEditLabelMm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入新密码"));
			mLayout.addView(mEditLabelMm.GetShowView(), LP_childLayout);
            mEditLabelMm.SetDivideColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
            mEditLabelMm.SetLineColor(tdxColorSetV2.getInstance().PhoneVerificationColor("LinePhone"));
            mEditLabelMm.SetEditTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
            mEditLabelMm.SetEditHintTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("SubTxtColor"));
            mEditLabelMm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));

			mEditLabelQrMm = new tdxEditLabel(aHandler, aContext, this);
            mEditLabelQrMm.SetImage("yht_icon_mm");
            mEditLabelQrMm.SetEditTypePassword();
            mEditLabelQrMm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请再次输入密码"));
            mLayout.addView(mEditLabelQrMm.GetShowView(), LP_childLayout);
        	mEditLabelQrMm.SetDivideColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
        	mEditLabelQrMm.SetLineColor(tdxColorSetV2.getInstance().PhoneVerificationColor("LinePhone"));
        	mEditLabelQrMm.SetEditTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
        	mEditLabelQrMm.SetEditHintTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("SubTxtColor"));
        	mEditLabelQrMm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));
		} else if(mStrPhoneBind.equals("PHONEBIND")) {
			mPhoneTobBarTxt = "手机号码验证";
		} else if(mFromToLoginType != 1) {
			mPhoneTobBarTxt = "注 册";
		}else {
			String phoneTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("PHONECHECKTITLE","");
			// An empty or missing PHONECHECKTITLE falls back to 手动验证.
			if (phoneTitle == null || (phoneTitle != null && phoneTitle.isEmpty()))
				mPhoneTobBarTxt = "手动验证";
			else
				mPhoneTobBarTxt = phoneTitle;
		}

		// The agreement row is built only in plain register mode, the same condition under which
		// the submit button checks mbAgree.
		if(!mbWjmm && mFromToLoginType != 1) {
			LinearLayout.LayoutParams lp_check = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
			lp_check.setMargins(nHMargin,0,0,0);
			lp_check.gravity = Gravity.CENTER_VERTICAL;

			LinearLayout childLayout = new LinearLayout(mContext);
			childLayout.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams((int) (25 * tdxAppFuncs.getInstance().GetHRate()), (int) (25 * tdxAppFuncs.getInstance().GetHRate()));
			lp_img.gravity = Gravity.CENTER_VERTICAL;
			lp_img.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(18),0,0,0);
			ImageView img_check = new ImageView(mContext);
			img_check.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_agree"));
			childLayout.addView(img_check,lp_img);
			// Each tap flips mbAgree and swaps the icon between the agree and disagree drawables.
			img_check.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {	
					if (mbAgree) {
						((ImageView)v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_disagree"));
						mbAgree = false;
					} else {
						((ImageView)v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_agree"));
						mbAgree = true;
					}
				}
			});

			LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp_txt.gravity = Gravity.BOTTOM;
			lp_txt.setMargins((int) (10 * tdxAppFuncs.getInstance().GetVRate()),0,0,(int) (10 * tdxAppFuncs.getInstance().GetVRate()));
			TextView textView = new TextView(mContext);
			textView.append("同意");
			textView.append(Html.fromHtml("<u>免责条款</u>"));
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(getTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45)));
			textView.setTextColor(Color.rgb(74, 145, 214));
			// These links carry no tag, so mOnTouchListener darkens their text color while pressed
			// instead of changing the background.
			textView.setOnTouchListener(mOnTouchListener);
			childLayout.addView(textView, lp_txt);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the configured disclaimer item. If the key WDSZ_MZTK is not
					// configured, the tap does nothing.
					tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("WDSZ_MZTK");
					if(theViewItemInfo != null &&theZdyListViewClickProcess != null)
						theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo);

				}
			});

			LinearLayout.LayoutParams lp_txt1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp_txt1.gravity = Gravity.BOTTOM;
			lp_txt1.setMargins((int) (10 * tdxAppFuncs.getInstance().GetVRate()),0,0,(int) (10 * tdxAppFuncs.getInstance().GetVRate()));
			TextView textView1 = new TextView(mContext);
			textView1.append(Html.fromHtml("<u>用户协议</u>"));
			textView1.setGravity(Gravity.CENTER);
			textView1.setTextSize(getTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45)));
			textView1.setTextColor(Color.rgb(74, 145, 214));
			textView1.setOnTouchListener(mOnTouchListener);
			childLayout.addView(textView1, lp_txt1);
			textView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("WDSZ_YHXY");
					if(theViewItemInfo != null &&theZdyListViewClickProcess != null)
						theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo);

				}
			});

			LinearLayout.LayoutParams lp_txt2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp_txt2.gravity = Gravity.BOTTOM;
			lp_txt2.setMargins((int) (10 * tdxAppFuncs.getInstance().GetVRate()),0,0,(int) (10 * tdxAppFuncs.getInstance().GetVRate()));
			TextView textView2 = new TextView(mContext);
			textView2.append(Html.fromHtml("<u>隐私协议</u>"));
			textView2.setGravity(Gravity.CENTER);
			textView2.setTextSize(getTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45)));
			textView2.setTextColor(Color.rgb(74, 145, 214));
			textView2.setOnTouchListener(mOnTouchListener);
			childLayout.addView(textView2, lp_txt2);
			textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tdxItemInfo theViewItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("WDSZ_YSZC");
					if(theViewItemInfo != null &&theZdyListViewClickProcess != null)
						theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo);

				}
			});

			mLayout.addView(childLayout,lp_check);
		}

		//语音验证码
		LinearLayout.LayoutParams LP_YyyzmLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_YyyzmLayout.setMargins(nHMargin, (int) (25 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		// The voice row is added only when YYYZMTYPE is 1. Otherwise mYyyzmLayout and mYyTxtBtn
		// stay null, and each voice step elsewhere is skipped by its null check.
		if(mSzIsYyyzm == 1)
			mLayout.addView(InitYyyzmView(), LP_YyyzmLayout);
		
		tdxButton theBtnDL = new tdxButton(aContext);
		theBtnDL.SetTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BtnTxtPhone"));
        theBtnDL.SetResName("yht_button", "yht_button_press");
        // Button text by mode, in order of precedence: reset or PHONEBIND, then register, then
        // login verification.
        if(mbWjmm || mStrPhoneBind.equals("PHONEBIND"))
			theBtnDL.setText("确   定");
		else if(mFromToLoginType != 1)
        	theBtnDL.setText("注   册");
        else
        	theBtnDL.setText("验   证");
		theBtnDL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In register mode the agreement must be accepted first. In every mode, mbLock
				// blocks a second submit while one is pending.
				if(!mbWjmm && mFromToLoginType != 1)
				{
					if(!mbAgree) {
						tdxAppFuncs.getInstance().ToastTs("请先同意免责条款(用户协议和隐私协议)");
					} else if (!mbLock){
						ProcessZc();
					} else {
						tdxAppFuncs.getInstance().ToastTs("正在处理中，请稍候");
					}
				} else if (!mbLock){
					ProcessZc();
				} else {
					tdxAppFuncs.getInstance().ToastTs("正在处理中，请稍候");
				}
			}
		});
		mLayout.addView(theBtnDL,LP_BtnLayout);

		// Login mode adds the prompt from CHECKPHONETOAST. When policy content is present, the
		// prompt is shorter (0.85 of a control height), left aligned and followed by the links.
		if (mFromToLoginType == 1) {

			int ToastH = tdxAppFuncs.getInstance().GetCtrlHeight();
			if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty())
				ToastH = (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 0.85f);

			LinearLayout.LayoutParams LP_ToastLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastH);
			if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty())
				LP_ToastLayout.setMargins(0, (int)(20 * tdxAppFuncs.getInstance().GetVRate()),0 ,0);


			//手机号验证提示
			tdxTextView txtToast = new tdxTextView(aContext, 1);
			txtToast.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetQsCfgStringFrame("CHECKPHONETOAST", "根据监管要求,首次登录需要进行手机号验证")));
			txtToast.setTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
			txtToast.setSingleLine(false);
			if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty()) {
				txtToast.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				txtToast.setPadding(nHMargin, 0, 0, 0);
			}
			txtToast.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.763f);
			mLayout.addView(txtToast, LP_ToastLayout);

			if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty()) {
				LinearLayout.LayoutParams LP_ContLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LP_ContLayout.setMargins(nHMargin, 0, nHMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));
				mLayout.addView(InitAdditionalContentView(), LP_ContLayout);
			}
		}

		// A non-empty PHONECHECKWEBVIEW adds a web view that fills the remaining height.
		String szJyLoginUrl = tdxAppFuncs.getInstance().GetQsCfgStringFrame("PHONECHECKWEBVIEW","");
		if(!TextUtils.isEmpty(szJyLoginUrl)) {
			LinearLayout.LayoutParams LP_ContLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLayout.addView(initYhtzcOemWebView(szJyLoginUrl), LP_ContLayout);
		}

		if(!mbWjmm) {
			LinearLayout.LayoutParams lp_Txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp_Txt.setMargins(0,(int)(20 * tdxAppFuncs.getInstance().GetVRate()),0,0);
			lp_Txt.gravity = Gravity.CENTER_HORIZONTAL;
			TextView theTextView = new TextView(mContext);
			theTextView.setText("验证不成功？尝试一键验证>");
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setTextSize(getTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45)));
			theTextView.setTextColor(Color.rgb(74, 145, 214));
			theTextView.setOnTouchListener(mOnTouchListener);
			// The one-key link is added only when VERIFY02 is UP, though its click handler is set
			// either way. A tap opens the one-key register view and passes mFromToLoginType on.
			if(mTwoVerifyFlag.equals("UP")) {
				mLayout.addView(theTextView, lp_Txt);
			}
			theTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle data = new Bundle();
					data.putString("tdxItemInfo", "GRZL");
					data.putInt("fromtoyhtlogin", mFromToLoginType);
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_OPENVIEW;
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER;
					msg.arg2 = 2;
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
			});
		}
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));

		//检测读取手机状态的权限
		tdxPerMissionFunction thePerMission = new tdxPerMissionFunction(mContext);
		// Asks for the phone-state permission. If it is refused, the user sees a message and the
		// screen backs out.
		thePerMission.CheckPhonePermission(new tdxPermissionListener() {
			@Override
			public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions,
											 int[] grantResults) {

				if (!bApplyResult) {
					tdxMessageBox("该功能需获允许读取手机状态的权限，您已拒绝授权将无法享受此功能");
					tdxStaticFuns.DoBack();
				}
			}
		});
		return mLayout;
	}
	private View initYhtzcOemWebView(String szJyLoginUrl) {

		View view = null;
		if(szJyLoginUrl != null && !szJyLoginUrl.isEmpty()) {
			String szUrl = szJyLoginUrl;
			if(!szJyLoginUrl.startsWith("http"))
				szUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + szJyLoginUrl;
			tdxWebView theWebView = new tdxWebView(mHandler, mContext, this, 0, 1);
			theWebView.GetWebView().setBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));
			theWebView.loadUrl(szUrl);
			view = theWebView.GetShowView();
		}
		return view;
	}
	//协议条款链接
	private View InitAdditionalContentView() {
		// Builds the policy text from mYzmAdditionalContent. Entries are separated by | and each
		// one is title:link. For "《A》:a.html|《B》:b.html" the HTML becomes the lead text, a link to
		// a.html titled 《A》, then 、, a link to b.html titled 《B》 and 。. A single entry without |
		// gets no closing mark.
		String cont = "点击“验证”，即表示您已阅读并接受";
		String[] tabinfo = new String[]{};
		if(mYzmAdditionalContent.contains("|")){
			tabinfo = mYzmAdditionalContent.split("\\|", -1);// | 对|做了转义
			for(int i = 0 ; i < tabinfo.length ; i++){
				String item = tabinfo[i];
				// Entries without a colon are skipped. Only the first two pieces of the split are
				// used, so an entry needs exactly one colon for its whole link to be kept.
				if(item != null && item.contains(":")){
					String[] itemChild = item.split(":", -1);
					if(itemChild == null || itemChild.length < 2)
						continue;

					String Reorgan = "<a href=\"" +itemChild[1]+ "\">" +itemChild[0]+ "</a>";
					if(i != (tabinfo.length - 1))
						cont = cont + Reorgan + "、";
					else
						cont = cont + Reorgan + "。";
				}else
					continue;
			}
		}else if(mYzmAdditionalContent.contains(":")) {
			String[] itemChild = mYzmAdditionalContent.split(":", -1);
			if(itemChild == null || itemChild.length < 2){
			}else{
				String Reorgan = "<a href=\"" +itemChild[1]+ "\">" +itemChild[0]+ "</a>";
				cont = cont + Reorgan;
			}
		}

		TextView txtCont = new TextView(mContext);
		txtCont.setTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
		txtCont.setLineSpacing((float)((int)(11 * tdxAppFuncs.getInstance().GetVRate())), 1.0f);
		txtCont.setSingleLine(false);
		txtCont.setGravity(Gravity.LEFT | Gravity.TOP);
		txtCont.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40)));// 设置字体大小
		txtCont.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text =  Html.fromHtml(cont);

		// Html.fromHtml produces plain URLSpans. The text is copied, its spans are cleared, and
		// each URLSpan is replaced over the same range by a tdxTextViewUrlSpan in LinkColor, so
		// taps go to onUrlSpanClick instead of the default link handling. If the result is not
		// Spannable, no text is set.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) text;
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			final String[] fintabinfo1;
			// Without | there is no split array, so the whole setting is searched as a single
			// entry when a link is tapped.
			if(tabinfo == null || tabinfo.length <= 0)
				fintabinfo1 = new String[]{mYzmAdditionalContent};
			else
				fintabinfo1 = tabinfo;
			final String[] fintabinfo = fintabinfo1;
			for (URLSpan url : urls) {
				tdxTextViewUrlSpan tdxUrlSpan = new tdxTextViewUrlSpan(url.getURL(), new tdxTextViewUrlSpan.tdxTextViewUrlSpanClickListener() {
					@Override
					public void onClilck(String szClickTxt) {
						if(fintabinfo == null || fintabinfo.length <= 0)
							return;
						// The tapped text is matched with contains against each entry; the first
						// entry that also holds a colon supplies the title.
						for(int k = 0; k < fintabinfo.length ; k++) {
							String info = fintabinfo[k];
							if(info != null && info.contains(szClickTxt)) {
								if(info.contains(":")) {
									String[] itemChild = info.split(":", -1);
									onUrlSpanClick(szClickTxt ,itemChild[0]);
									break;
								}
							}
						}
					}
				}, tdxColorSetV2.getInstance().PhoneVerificationColor("LinkColor"), true);

				style.setSpan(tdxUrlSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			txtCont.setText(style);
		}

		return txtCont;
	}

	/**
	 * Opens the tapped page in the web view screen. szText is the page path under the user data
	 * webApp/app folder, and the title loses its 《 and 》 marks, so 《用户协议》 becomes 用户协议. An empty
	 * path does nothing.
	 */
	private void onUrlSpanClick(String szText, String title) {

		if(szText == null || szText.isEmpty())
			return;

		if (title != null) {
			Bundle aData = new Bundle();
			aData.putString("webpage", "file:///" + mAppCoreInterface.GetUserDataPath() + "webApp/app/" +szText);
			aData.putString("tdxItemInfo", "Deafult");
			String replace2 = title.replace("《", "");
			replace2 = replace2.replace("》", "");
			aData.putString("name", replace2);
			Message msg = new Message();
			msg.setData(aData);
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
			msg.arg2 = 2;
			mHandler.sendMessage(msg);
		}
	}
		//语音验证
	private View InitYyyzmView(){

		// Builds the hidden voice-code row: a hint naming MAX_TIME seconds and a voice button that
		// stays hidden until HANDLER_OVER shows it. YzmOnClick makes the row visible when a text
		// code is requested.
		mYyyzmLayout = new RelativeLayout(mContext);

		szYyyzmTitle = new tdxTextView(mContext, 0);
		szYyyzmTitle.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("BtnTxtColor"));
		szYyyzmTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		szYyyzmTitle.setSingleLine(false);
		szYyyzmTitle.setEllipsize(TextUtils.TruncateAt.END);
		szYyyzmTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);
		szYyyzmTitle.setText("如果您未获得短信验证码," + MAX_TIME + "秒后会提示采用电话语音方法获取");
		RelativeLayout.LayoutParams LP_yzmTitlelayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_yzmTitlelayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mYyyzmLayout.addView(szYyyzmTitle, LP_yzmTitlelayout);

		// 语音发送按钮
		mYyTxtBtn = new TextView(mContext);
		RelativeLayout.LayoutParams LP_yzmBtnlayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(110), ViewGroup.LayoutParams.MATCH_PARENT);
		LP_yzmBtnlayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(3);
		LP_yzmBtnlayout.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(3);
		LP_yzmBtnlayout.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
		LP_yzmBtnlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mYyTxtBtn.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mYyTxtBtn.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("BtnTxtColor"));
		mYyTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_icon_getyzm"));
		mYyTxtBtn.setGravity(Gravity.CENTER);
		mYyTxtBtn.setSingleLine(true);
		mYyTxtBtn.setEllipsize(TextUtils.TruncateAt.END);
		mYyTxtBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65f));
		mYyTxtBtn.setLayoutParams(LP_yzmBtnlayout);
		mYyTxtBtn.setText("发送语音验证");
		mYyTxtBtn.setVisibility(View.GONE);

		mYyTxtBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The voice button shares mbLockYzm and the countdown with the text button, so
				// only one code request can run at a time.
				if (!mbLockYzm) {
					mYzmType = 1;
					YzmOnClick(handler, mYzmType);
				}
				else
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待"));
			}
		});
		
		mYyyzmLayout.addView(mYyTxtBtn);


		mYyyzmLayout.setVisibility(View.GONE);

		return mYyyzmLayout;
	}

	/**
	 * Divides a pixel size by scaledDensity to get the sp value that TextView.setTextSize expects
	 * by default; 45 px at a scaledDensity of 3.0 becomes 15.
	 */
	public float getTextSize (float size){
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size / value)* 1.0f;
	}

	/**
	 * Requests a code only from the idle state (mCount == MAX_TIME); otherwise it asks the user to
	 * wait. The number must be 11 characters that pass CheckTextIsNum. It locks the buttons,
	 * starts the countdown and sends the request; a send that returns anything other than 1 calls
	 * TimerCancel so the user can retry. The handler parameter is the countdown handler from
	 * InitView.
	 */
	public void YzmOnClick(Handler handler, int yzmType) {
		if (mCount == MAX_TIME) {
			mszPhoneNo = mEditLabelYhm.GetEditText();
			if (mszPhoneNo.length() == 11 && tdxStaticFuns.CheckTextIsNum(mszPhoneNo)) {
				mbLockYzm = true;
				if(mEditLabelYzm != null)
					mEditLabelYzm.SetEditRequest();

				// The task runs on the Timer's own thread, so it only posts messages, and handler
				// performs the view updates.
				TimerTask task = new TimerTask() {
					public void run() {
						mCount--;
						tdxStaticFuns.Log("", "==MSGT==" + mCount);

						if (mCount <= 0) {
							Message message = new Message();
							message.what = HANDLER_OVER;
							handler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = HANDLER_TIMER;
							handler.sendMessage(message);
						}
					}
				};
				if (mTimer != null)
					mTimer.cancel();
				mTimer = new Timer();
				// The first tick comes after one second and then every second. With MAX_TIME 120,
				// mCount reaches 0 on the 120th tick and HANDLER_OVER is posted.
				mTimer.schedule(task, 1000, 1000);

				// A text-code request reveals the voice row with its hint; a voice request leaves
				// it as it is.
				if(mYyyzmLayout != null && yzmType == 0) {
					mYyyzmLayout.setVisibility(View.VISIBLE);
				}

				// Service-manager path. Register and reset use SMSSendYZM with the function ids
				// PUL.register_account.0 and PUL.reset_password. Login mode uses
				// PUL.register_account.1, either through SMSSendYZM on the new channel or as a
				// PUL.new_yzm proxy request on the old one. Replies come back under
				// SM_UIYHTZCVIEW_SENDYZM.
				if(mYhtFlag == 1&&!mStrPhoneBind.equals("PHONEBIND")) {
					if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null)
					{
						try {
							if(mFromToLoginType == 0)
							{
								if(!mbWjmm) {
									int rc = tdxAppFuncs.getInstance().GetMsgServiceManager()
											.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo, GenServiceSendID(), "PUL.register_account.0");
									if (rc != 1) {
										tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
										TimerCancel();
									}
								}else {
									int rc = tdxAppFuncs.getInstance().GetMsgServiceManager()
											.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo, GenServiceSendID(), "PUL.reset_password");
									if (rc != 1) {
										tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
										TimerCancel();
									}
								}
							}
							else {
								if(mJyyzChannelFlag == 1)//新通道
								{
									// On the new channel a voice request passes yyyzm as the type;
									// a text request passes an empty type.
									String type = "";
									if(yzmType == 1)
										type = "yyyzm";
									int rc = tdxAppFuncs.getInstance().GetMsgServiceManager()
											.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo, GenServiceSendID(), "PUL.register_account.1", type);
									if (rc != 1) {
										tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
										TimerCancel();
									}
								}
								else//老通道
								{
									tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
									try {
										theJsonIXComm.Add("PHONE", mszPhoneNo);
										theJsonIXComm.Add("FUNCID","PUL.register_account.1");
										if(yzmType == 1)
											theJsonIXComm.Add("TYPE", "yyyzm");
									} catch (JSONException e) {
										e.printStackTrace();
									}

									int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
											tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.new_yzm", theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_SENDYZM, ""), this);
									if (rc != 1) {
										tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
										TimerCancel();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				else
				{
					// Proxy path. PUL.new_yzm carries the phone and a FUNCID chosen the same way
					// as above, plus TYPE yyyzm for a voice request in login mode.
					if(!mStrPhoneBind.equals("PHONEBIND")) {
						try {
							tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
							if(mFromToLoginType == 0)
							{
								if(!mbWjmm) {
									theJsonIXComm.Add("PHONE", mszPhoneNo);
									theJsonIXComm.Add("FUNCID","PUL.register_account.0");
								}
								else {
									theJsonIXComm.Add("PHONE", mszPhoneNo);
									theJsonIXComm.Add("FUNCID","PUL.reset_password");
								}
							}else {
								theJsonIXComm.Add("PHONE", mszPhoneNo);
								theJsonIXComm.Add("FUNCID","PUL.register_account.1");
								if(yzmType == 1)
									theJsonIXComm.Add("TYPE", "yyyzm");
							}

							int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
									tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.new_yzm", theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_SENDYZM, ""), this);
							if (rc != 1) {
								tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
								TimerCancel();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					else {
						// PHONEBIND sends SMS:SendYZM directly with a code length of 6, matching
						// the six-character minimum that ProcessZc checks.
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						try {
							theJsonIXComm.Add("type", "def");
							theJsonIXComm.Add("phoneid", mszPhoneNo);
							theJsonIXComm.Add("yzm_len", "6");
							theJsonIXComm.Add("yzm_content", "%s");
							theJsonIXComm.Add("remark", "tdx");
							int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
									tdxSessionMgrProtocol.CreateHqTqlJsonParam("SMS:SendYZM", theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_SENDYZM, ""), this);
							if (rc != 1) {
								tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
								TimerCancel();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码"));
			}

		} else {
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待"));
		}
	}




	/**
	 * Validates the form and submits the code. It requires at least 11 characters in the phone
	 * field, a password that matches its confirmation when the password fields apply, and at least
	 * 6 characters of code. It then locks, shows the loading dialog and sends a register, reset,
	 * login-verify or check request, chosen by mYhtFlag, PHONEBIND, mFromToLoginType, mbWjmm and
	 * mJyyzChannelFlag.
	 */
	public void ProcessZc() {
		String szYzm = mEditLabelYzm.GetEditText();
		String szPhoneNo = mEditLabelYhm.GetEditText();

		String szMm = "";
		String szQrMm = "";
		// In modes without password fields both values stay empty.
		if(mEditLabelMm != null && mEditLabelQrMm != null) {
			szMm = mEditLabelMm.GetEditText();
			szQrMm = mEditLabelQrMm.GetEditText();
		}

		// Only the length is checked here, not whether the characters are digits.
		if (szPhoneNo.length() < 11) {
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码"));
		}else {

			if(mYhtFlag == 1&&!mStrPhoneBind.equals("PHONEBIND") && mFromToLoginType != 1)
			{
				if(szMm.length() <1)
				{
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入密码"));
					return;
				}

				// For example, "abc" and "abd" stop here with 密码不一致; an empty password was already
				// rejected above.
				if(!szQrMm.equals(szMm)) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("密码不一致"));
					return;
				}
			}

			if (szYzm.length() < 6) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的验证码"));
			} else {
				// The phone number is read from the form again here, so the replies use the number
				// as it was at submit time.
				mszPhoneNo = szPhoneNo;
				mbLock = true;

				// The 30-second timeout is posted only when the dialog opens, so a dialog that is
				// already showing does not get a second timeout.
				if (mTdxRegisterDialog != null && !mTdxRegisterDialog.isShowing()) {
					mYzmOutTimeHandler.sendEmptyMessageDelayed(YZM_OUT_TIME, 30*1000);
					mTdxRegisterDialog.show();
		}

		// Service-manager path. Login mode submits PULregisterAccount with the device id on the
		// new channel, or a PUL.register_account proxy request with AUTOLOGIN 1 on the old one;
		// the other modes make the reset or register call. The answers arrive under the register
		// or reset marks.
		if (mYhtFlag == 1&&!mStrPhoneBind.equals("PHONEBIND")) { //手动界面的一户通验证
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			try {
				if(mFromToLoginType == 1) {
					if (mJyyzChannelFlag == 1)//新通道
					{
						tdxAppFuncs.getInstance().GetMsgServiceManager()
								.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, szMm, szYzm,
										GenServiceSendID(), mFromToLoginType, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					}
					else //老通道
					{
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						theJsonIXComm.Add("BTYPE", 300);
						theJsonIXComm.Add("ATYPE", 340);
						theJsonIXComm.Add("AID", mszPhoneNo);
						theJsonIXComm.Add("YZM", szYzm);
						theJsonIXComm.Add("AUTOLOGIN", 1);
						theJsonIXComm.Add("MACHINEID", tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());

						mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
								tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account", theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_REGACCOUNT, ""), this);
					}
				}
				else
				{
					if(mbWjmm) //重置密码
						tdxAppFuncs.getInstance().GetMsgServiceManager().PULResetPassword(SM_UIYHTRESRTMM, mszPhoneNo, szMm, szYzm, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId(),  GenServiceSendID());
					else  //注册
						tdxAppFuncs.getInstance().GetMsgServiceManager()
								.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, szMm, szYzm,
										GenServiceSendID(), mFromToLoginType,tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
				}
			} catch (Exception e) {
				// If a send throws, the lock is released and the dialog closed so the form can be
				// used again.
				mbLock = false;
				if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
				{
					mTdxRegisterDialog.dismiss();
				}
				e.printStackTrace();
			}
		}
		}
		else {
		try {
		// Proxy path. Login mode sends the code with AUTOLOGIN 1 and the device id; register mode
		// sends the password instead of a code.
		if(!mStrPhoneBind.equals("PHONEBIND")) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			if(mFromToLoginType == 1)
			{
				theJsonIXComm.Add("BTYPE", 300);
				theJsonIXComm.Add("ATYPE", 340);
				theJsonIXComm.Add("AID", mszPhoneNo);
				theJsonIXComm.Add("YZM", szYzm);
				theJsonIXComm.Add("AUTOLOGIN", 1);
				theJsonIXComm.Add("MACHINEID", tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
			}
			else
			{
				String yhmm = "";
				if(mEditLabelMm != null)
					yhmm = mEditLabelMm.GetEditText();
				theJsonIXComm.Add("BTYPE", 300);
				theJsonIXComm.Add("ATYPE", 340);
				theJsonIXComm.Add("AID", mszPhoneNo);
				theJsonIXComm.Add("APASD", yhmm);
			}

			mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
					tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account", theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_REGACCOUNT, ""), this);
		}
		else {
			// PHONEBIND only checks the code here; a successful PUL:check_yzm reply leads
			// ResolverCheckYzm to confirm the binding.
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("ATYPE", "340");
			theJsonIXComm.Add("AID", mszPhoneNo);
			theJsonIXComm.Add("YZM", szYzm);
			theJsonIXComm.Add("BFLAG", "1");//表示不需要注册 1 绑定手机查询验证码是否正确
			if(mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
					tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL:check_yzm", theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_CHECKYZM, ""), this) != 1)
			{
				tdxAppFuncs.getInstance().ToastTs("发送数据失败");
			}
		}
	} catch (Exception e){
		mbLock = false;
		if (mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
		{
			mTdxRegisterDialog.dismiss();
		}
		e.printStackTrace();
		}
		}
		}
		}
	}
	/**
	 * Receives session protocol replies and releases the lock for each one. For HQREQ_WEBTQLPROXY
	 * replies, JSCALLBACK is matched against the send marks to pick the handler, which receives
	 * the tqldata text. A null function name resets the form and skips the base class call.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String sendMark, Object objRec) {
		mbLock = false;
		if(szFuncName == null) {
			TimerCancel();
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误"));
		}
		else {
			if (szFuncName.equals("HQREQ_WEBTQLPROXY")) {
				try {
					JSONObject theJsonReuslt = new JSONObject(szJsonResult);
					String szTqlName = theJsonReuslt.optString("tqlname");
					String szTqlData = theJsonReuslt.optString("tqldata");
					String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
					String szWebID = theJsonReuslt.optString("WEBID");

					// On a transport error the check reply is not parsed: the dialog and timeout
					// are cleared and the raw data is shown.
					if(szJsCallBack.equals(SM_UIYHTZCVIEW_CHECKYZM)) {
						mbLock = false;
						if (nErrFlag != 0) {
							if (mTdxRegisterDialog != null) {
								mTdxRegisterDialog.dismiss();
							}
							if (mYzmOutTimeHandler != null) {
								mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
							}
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szTqlData));
						} else {
							ResolverCheckYzm(szTqlData);
						}
					}else  if(szJsCallBack.equals(SM_UIYHTZCVIEW_SENDYZM)) {
						// A failed code send resets the countdown so both code buttons unlock at
						// once.
						if (nErrFlag != 0) {
							TimerCancel();
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szTqlData + ",请求验证码失败,请检查网络状态和主站连接状态"));
						} else {
							ResolverSendYzm(szTqlData);
						}
					}else if(szJsCallBack.equals(SM_UIYHTZCVIEW_REGACCOUNT)) {
						if (nErrFlag != 0) {
							if (mTdxRegisterDialog != null) {
								mTdxRegisterDialog.dismiss();
							}
							if (mYzmOutTimeHandler != null) {
								mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
							}
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误:" + szTqlData));
						} else {
							ResolverRegister(szTqlData);
						}
					} else if(szJsCallBack.equals(SM_UIYHTZCVIEW_JYYZ)) {
						if (nErrFlag != 0) {
							ToastTs(szTqlData);
							TimerCancel();
						} else {
							ToastTs("验证成功,请前往登录");
							tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), "");
							ExitByGoBack();
						}
					}
				}catch (JSONException e){
					e.printStackTrace();
			}

			}
			super.OnHqRec(nErrFlag, szFuncName, szJsonResult, sendMark, objRec);
		}
	}


	/**
	 * Reads the mode from the bundle: KEY_WJMM, tdxItemInfo (PHONEBIND for binding, with null
	 * treated as empty), fromtoyhtlogin (0 register, 1 login) and yhxxdlfs. Bundle.getInt returns
	 * 0 when yhxxdlfs is missing. InitView reads these fields, so they must be set before it runs.
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		if (data != null) {
			mbWjmm = data.getBoolean("KEY_WJMM", false);
			mStrPhoneBind = data.getString("tdxItemInfo");//PHONEBIND 手机号码绑定
			if(mStrPhoneBind == null)
				mStrPhoneBind = "";

			if(mbWjmm)
				mPhoneTobBarTxt = "找回密码";

			mFromToLoginType = data.getInt("fromtoyhtlogin", 0);//0 注册  1 融合登录
			mHostType = data.getInt("yhxxdlfs");
		}

	}

	/**
	 * On return to the screen it leaves at once if GetPhoneBindFlag returns 1 in login mode, or if
	 * the message service reports a completed login.
	 */
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();

		if(tdxProcessJy.getInstance().GetPhoneBindFlag() == 1 && mFromToLoginType == 1) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SOFTBACK;
			mHandler.sendMessage(msg);
		} else if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null
				&& tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SOFTBACK;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Cleans up in a fixed order: the countdown and dialog, the ZC_SSSESSION session, the trade
	 * login listener and the message login listener, then a report to the creator. With bind flag
	 * 0 the callback is OnTdxTradeSignInQuit with code -1; with flag 1 it is OnTdxTradeSignInOK
	 * with code 0, the flag minus one.
	 */
	@Override
	public void ExitView() {
		super.ExitView();
		TimerCancel();
		QuiteZcSession();
		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
		tdxAppFuncs.getInstance().GetMsgServiceManager().RegisterLoginReusltListener(null);

		if (mCreatorListener != null)
		{
			String szFunc;
			if(tdxProcessJy.getInstance().GetPhoneBindFlag() == 0)
				szFunc = "OnTdxTradeSignInQuit";
			else
				szFunc = "OnTdxTradeSignInOK";
			mCreatorListener.OnNotifyCreator("RegCallBack"
					, TdxFunctionUtil.getCallBackInfo(tdxProcessJy.getInstance().GetPhoneBindFlag() - 1,"",szFunc));
		}
	}

	/**
	 * Closes ZC_SSSESSION, the session ResolverRegister opens for login-mode verification on the
	 * proxy path.
	 */
	public void QuiteZcSession()
	{
		if(mTdxSessionMgrProtocol != null)
			mTdxSessionMgrProtocol.QuiteSession(ZC_SSSESSION);
	}
	/**
	 * Required by tdxTxOnConnListener; connection events need no handling on this screen.
	 */
	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) {
	}

	/**
	 * Result of the LoginServer call in ResolverRegister. Each call unlocks and resets the
	 * countdown first, even for other sessions; only ZC_SSSESSION results are handled after that.
	 * Success binds the phone to the returned TDXID and leaves. Failure shows the fixed wrong-code
	 * text or the server message under the same YANZHERRORRESULT rule used elsewhere.
	 */
	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,int nLoginType, String szSessionName, JIXCommon theJIXComm)
	{
		mbLock = false;
		TimerCancel();
		if(szSessionName != null && !szSessionName.isEmpty()
				&& szSessionName.equals(ZC_SSSESSION))   // 只处理注册会话的回调
		{
			if(nErrFlag == 0) {
				JIXCommon theJIXCommon = theJIXComm;
				int nErrNo = theJIXCommon.GetReturnNo();
				if(nErrNo == 0) {
					String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");//GetTdxID
					tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), szTdxId);
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(mszPhoneNo + "一键验证成功,请前往登录交易！"));

					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_SOFTBACK;
					mHandler.sendMessage(msg);
				}
				else
				{
					if((tdxAppFuncs.getInstance().GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1)
							&& mFromToLoginType == 1)
					{
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
					}
					else
					{
						String szErr = theJIXCommon.GetErrmsg();
						tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
					}
				}
			}
			else{
				if((tdxAppFuncs.getInstance().GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1)
						&& mFromToLoginType == 1)
				{
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
				}
				else
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
			}
		}
	}

	/**
	 * Builds and shows a disclaimer dialog with the text of user/mztk.txt, using sizes and colors
	 * from the message box settings scaled by the screen rates. The text area is 0.6 of the screen
	 * height, inside a window of title plus buttons plus 0.65, which leaves room for the two
	 * borders. With a 2000 px screen that means a 1200 px scroll area in a 1300 px body. Both
	 * buttons only dismiss the dialog.
	 */
	private void showDialog() {
		int nTitleHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
		int nBtnHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
		int nLR_Edge = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
		int nConLR_Edge = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("Edge2") * tdxAppFuncs.getInstance().GetHRate());

		float nTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
		float nBtnTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
		float nConTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));

		int nTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
		int nConColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		int nCancelColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtCancelColor");
		int nOKColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");

		// An unreadable file gives an empty string, so the dialog then shows no text.
		String mztk = ResolveTxtFile(tdxAppFuncs.getInstance().GetUserDataPath() + "user/mztk.txt");

		mDialogLayout = new LinearLayout(mContext);
		mDialogLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor"));
		mDialogLayout.setOrientation(LinearLayout.VERTICAL);

		// 1.标题
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nTitleHeight);
		lp_title.gravity = Gravity.CENTER_HORIZONTAL;
		mTitleTxt = new tdxTextView(mContext, 1);
		mTitleTxt.setTextColor(nTitleColor);
		mTitleTxt.setTextSize(nTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("免责条款");
		mDialogLayout.addView(mTitleTxt, lp_title);
		// 2.分割线
		addBorder();

		// 3.内容
		LinearLayout.LayoutParams lp_scroll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetHeight() * 0.6));
		ScrollView scrollView = new ScrollView(mContext);
		scrollView.setVerticalScrollBarEnabled(false);
		FrameLayout.LayoutParams lp_content = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mContentTxt = new tdxTextView(mContext, 1);
		mContentTxt.setTextColor(nConColor);
		mContentTxt.setTextSize(nConTxtSize);
		mContentTxt.setGravity(Gravity.LEFT);
		mContentTxt.setText(mztk);
		mContentTxt.SetPadding(nConLR_Edge, 0, nConLR_Edge, 0);
		mContentTxt.setSingleLine(false);
		scrollView.addView(mContentTxt, lp_content);
		mDialogLayout.addView(scrollView, lp_scroll);
		// 4.分割线
		addBorder();

		// 5.底部按钮
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nBtnHeight);
		LinearLayout bottomLayout = new LinearLayout(mContext);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3"));
		LinearLayout.LayoutParams lp_leftRight = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_leftRight.weight = 1;
		lp_leftRight.gravity = Gravity.CENTER_VERTICAL;

		mLeftTxt = new TextView(mContext);	
		mLeftTxt.setTextSize(getTextSize(nBtnTxtSize));
		mLeftTxt.setTextColor(nCancelColor);
		mLeftTxt.setGravity(Gravity.CENTER);
		mLeftTxt.setText("取消");
		// The DIALOG_BTN tag makes mOnTouchListener change the background on press instead of the
		// text color.
		mLeftTxt.setTag(DIALOG_BTN);
		mLeftTxt.setOnTouchListener(mOnTouchListener);
		bottomLayout.addView(mLeftTxt, lp_leftRight);
		mLeftTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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
		mDialogLayout.addView(bottomLayout, lp_btn);

		mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		// Touching outside the dialog does not close it.
		mDialog.setCanceledOnTouchOutside(false);
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window width is the screen width minus the edge on both sides.
		lp.width = tdxAppFuncs.getInstance().GetWidth() - nLR_Edge * 2;
		lp.height = nTitleHeight + nBtnHeight + (int) (tdxAppFuncs.getInstance().GetHeight() * 0.65); // 高度
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		mDialog.setContentView(mDialogLayout);
		mDialog.show();
	}

	/**
	 * Appends a one-unit divider to mDialogLayout, so it must run after showDialog has created
	 * that layout.
	 */
	private void addBorder() {
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(1.0f * tdxAppFuncs.getInstance().GetHRate()));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor"));
		mDialogLayout.addView(border, lp_border);
	}

	/**
	 * Reads a GBK text file and joins its lines with CRLF, so a file holding a, newline, b comes
	 * back as a CRLF b CRLF. A missing file or a read error returns an empty string.
	 */
	private String ResolveTxtFile(String txtPath) {
		InputStreamReader inputStreamReader;
		try {
			File f = new File(txtPath);
			InputStream is = new FileInputStream(f);
			inputStreamReader = new InputStreamReader(is, "GBK");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\r\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return sb.toString();
	}




	/**
	 * Shared pressed-state feedback. Tagged views (the dialog buttons) switch between
	 * BackColor3_sel and BackColor3; untagged views must be TextViews and switch their text
	 * between a darker and the normal blue. It returns false, so the views' click listeners still
	 * fire.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (v.getTag() != null) {
						v.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3_sel"));
					} else {
						((TextView)v).setTextColor(Color.rgb(40, 110, 178));
					}
					break;
				case MotionEvent.ACTION_UP:
					if (v.getTag() != null) {
						v.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3"));
					} else {
						((TextView)v).setTextColor(Color.rgb(74, 145, 214));
					}
					break;
			}
			return false;
		}
	};


}
