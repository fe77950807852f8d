/*
 * Runs phone-based registration and login against the message-service manager, then turns a
 * successful login into stored account state. Each request method tags its request with a
 * send-mark string, and OnRecTqlData routes each reply by that mark to ResolverSendYzm or
 * ResolverRegister. A good registration reply starts a login, and the callback installed by
 * SetLoginReusltListener stores the returned account fields in the manager and in
 * SharedPreferences, notifies the root view and binds the device. mszPhoneNo, mPhoneNum, mToken
 * and mLoginType carry state from the sending side to the reply side, so a request method must set
 * them before its reply is handled. Results reach the caller through the one registered
 * OnTdxZcInterfaceUtilListener.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxZcInterfaceUtil extends tdxTxInterface {
	/**
	 * Send marks passed with each request and matched in OnRecTqlData to choose the reply handler,
	 * so the three values must stay distinct.
	 */
	private String SM_UIYHTZCVIEW_SENDYZM_INTERFACE = "SM_UIYHTZCVIEW_SENDYZM_INTERFACE";
	private String SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE = "SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE";
	private String SM_UIYHTZCVIEW_REGACCOUNT = "SM_UIYHTZCVIEW_REGACCOUNT";
	private Context mContext = null;
	/**
	 * Phone number of the current flow. getPhoneYzm, webToYhtLogin and ProcessYhtMmLogin clear it
	 * first. ResolverRegister and the login callback read it later to decide the login path and
	 * the device binding.
	 */
	private String mszPhoneNo = "";
	/**
	 * Set by the five-argument ProcessZc. When it is non-empty, ResolverRegister logs in through
	 * webToYhtLogin instead of LoginMsgZxByYzm.
	 */
	private String mPhoneNum;
	/**
	 * mToken and mLoginType are set in webToYhtLogin. When the login type is 1 or 4 outside XG
	 * mode, the login callback stores mToken as KEY_SMTOKEN in place of the server token. The
	 * initial -1 matches neither type.
	 */
	private String mToken;
	private int mLoginType;
	private OnTdxZcInterfaceUtilListener mOntdxZcInterfaceUtilListener = null;
	
	public static final String SM_SFDLCTROLLER_GETZHCONNECT_WX = "SM_SFDLCTROLLER_GETZHCONNECT_WX";
	public static final String SM_SFDLCTROLLER_GETZHCONNECT_QQ = "SM_SFDLCTROLLER_GETZHCONNECT_QQ";
	public static final String SM_SFDLCTROLLER_GETZHCONNECT_XLWB = "SM_SFDLCTROLLER_GETZHCONNECT_XLWB";

	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
	/**
	 * Needs tdxTx.mtdxTxEngine to exist already, because GetSessionMgrProtocol is called on it
	 * here. The context is kept for the SharedPreferences written after login.
	 */
	public tdxZcInterfaceUtil(Context context) {
		mPhoneNum = "";
		mToken = "";
		mLoginType = -1;
		mContext = context;
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine
				.GetSessionMgrProtocol();

	}

	/**
	 * A non-zero nErrFlag means the request itself failed. For the two interface marks the
	 * listener receives the error text, while for SM_UIYHTZCVIEW_REGACCOUNT a toast is shown
	 * instead. A mark matching none of the three is only passed on to super.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM_INTERFACE)) {// 请求验证码回调
			if (nErrFlag != 0) {
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrFlag, tdxAppFuncs.getInstance()
							.ConvertJT2FT("返回数据错误："+szResult+",请求验证码失败,请检查网络状态和主站连接状态"), null);
			} else {
				// A zero flag means szResult holds a reply body to parse.
				ResolverSendYzm(szResult);
			}
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE)) {// 注册回调
			if (nErrFlag != 0) {
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrFlag, tdxAppFuncs.getInstance()
							.ConvertJT2FT("返回数据错误："+szResult), null);
			} else {
				ResolverRegister(szResult);
			}
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT)) {
			if (nErrFlag != 0) {
				tdxAppFuncs.getInstance().ToastTs(
						tdxAppFuncs.getInstance().ConvertJT2FT(
								"返回数据错误："+szResult));
			} else {
				ResolverRegister(szResult);
			}
		}
		// Runs after the mark-specific handling for every reply, matched or not.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult,
				szSendMark, theJIXComm);
	}
	
	//分析注册返回数据并登陆
	public void ResolverRegister(String szResult)
	{
		// The reply is a JSON array whose element 0 is a JSON array string: error number, error
		// text, then at index 3 the code used for login. For example,
		// ["[0,\"ok\",\"\",\"123456\"]"] gives nErrNo 0 and yzm "123456".
		try {
			JSONArray theJson = new JSONArray(szResult);
			String szHeadInfo = theJson.optString(0,"");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// A missing error number defaults to -1, so a short or empty header counts as failure.
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1,"");
			// Any non-zero error is reported with the fixed incorrect-code text rather than
			// szErrInfo.
			if (nErrNo != 0)
			{
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo, tdxAppFuncs.getInstance()
							.ConvertJT2FT("验证码不正确，请重新输入"), null);
			}
			else
			{
				//已登录且手机号相同时，只绑定设备，不再重复校验
				if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() 
						&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null 
						&& !TextUtils.isEmpty(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone) 
						&& TextUtils.equals(mszPhoneNo, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone)) {
					// Binds the device with the TdxId of the account that is already logged in.
					// The listener then receives -1 together with the already-verified message,
					// and no new login is sent.
					tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo,
							tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(),
							tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId); // 绑定交易设备
					if (mOntdxZcInterfaceUtilListener != null)
						mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
								.ConvertJT2FT("首次验证已校验过,无需多次校验"), null);
				}else
				{
					try
					{
						JSONObject theJson1 = new JSONObject();
						String yzm = jsHeadInfo.optString(3,"");

						// An empty mPhoneNum means registration came through ProcessZc(String)
						// after getPhoneYzm, so the stored mszPhoneNo logs in by code. Otherwise
						// the five-argument ProcessZc path logs in through webToYhtLogin with type
						// 3.
						if (mPhoneNum.isEmpty()) {
							theJson1.put("MobileMachineInfo",
									tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo));
							tdxAppFuncs.getInstance().GetMsgServiceManager()
									.LoginMsgZxByYzm(mszPhoneNo, yzm, theJson1.toString(),
											tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
							SetLoginReusltListener();
						} else {
							// webToYhtLogin parses its second argument as a JSON object carrying
							// Token, and optionally LoginType and PhoneNo.
							webToYhtLogin(mPhoneNum, yzm, 3);
							SetLoginReusltListener();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new login-result callback and registers it with the manager on each call, but only
	 * when a send-data manager exists. It returns true either way.
	 */
	public boolean SetLoginReusltListener()
	{
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener() {
				@Override
				public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
				// Two error levels are checked: nErrFlag from the transport, then GetReturnNo from
				// the server reply. Each level reports to the listener with its own message.
				if (nErrFlag == 0) {
				JIXCommon theJIXCommon = theJIXComm;
				int nErrNo = theJIXCommon.GetReturnNo();
				if (nErrNo == 0) {

				if (szSessionName.contains("yht_session_sm")) {
				tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);

				} else {
				tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);
				}
				String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");
				String szZh = theJIXCommon.GetItemValueFromKey("ZH");//登录的账号
				String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");//账号的名称
				String szToken = theJIXCommon.GetItemValueFromKey("Token");
				String szOid = theJIXCommon.GetItemValueFromKey("OID");
				int nHavePwd = theJIXCommon.GetItemFlagValueFromKey("HavePWD");
				String szRightEx = theJIXCommon.GetItemValueFromKey("RightEx");
				// When no phone was given, for example on token login, the returned account ZH
				// stands in for it in the account info and device binding.
				if (TextUtils.isEmpty(mszPhoneNo)) {
				// 没有手机号时使用登录账号
				mszPhoneNo = szZh;
			}

				// Fills the account info from the reply fields and installs it in the manager, so
				// later IsLoginOk/GetYhtZhInfo checks, such as the one in ResolverRegister, can
				// see it.
				MsgServiceManager.YhtZhInfo info = tdxAppFuncs.getInstance().GetMsgServiceManager().GenYhtZhInfo(mszPhoneNo, "");
				info.mszTdxId = szTdxId;
				info.mszToken = szToken;
				info.mszZhmc = szZhmc;
				info.mszSessionName = szSessionName;
				info.mHavePwd = nHavePwd;
				info.mszRightEx = szRightEx;
				info.SetZHAtype(theJIXCommon.GetItemValueFromKey("Remark"));  //设置账号类型

				tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(info);

				SharedPreferences sharedPrefs = mContext.getSharedPreferences(
				"SHARED_YHTINFO", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("KEY_SMTDXID", szTdxId);
				editor.putString("KEY_SMDLZH", szZh);
				editor.putString("KEY_OID", szOid);
				editor.putInt("KEY_SMHAVEPWD", nHavePwd);

				//保存整个登陆结构
				JSONArray keyJsonArr = new JSONArray();
				JSONArray valueJsonArr = new JSONArray();
				// Saves the whole reply as two parallel JSON arrays, keys and values at matching
				// indexes, so a reader can rebuild each key/value pair by index.
				for (int i = 0; i < theJIXComm.GetFieldNum(); i++) {
				keyJsonArr.put(theJIXComm.GetFieldKeyAt(i));
				valueJsonArr.put(theJIXComm.GetItemValue(i));
			}
				editor.putString("YhtLoginInfoKey", keyJsonArr.toString());
				editor.putString("YhtLoginInfoValue", valueJsonArr.toString());

				// Token choice: outside XG mode, with mLoginType 4 and mToken "abc", KEY_SMTOKEN
				// becomes "abc". Otherwise the server Token is used if non-empty. If neither
				// applies, the previously stored value stays.
				if (!tdxAppFuncs.getInstance().IsXGMode()&&(mLoginType == 4 || mLoginType == 1)  && !TextUtils.isEmpty(mToken)) {
					editor.putString("KEY_SMTOKEN", mToken);
			} else if(szToken != null && szToken.length()>0)
			{
				editor.putString("KEY_SMTOKEN", szToken);
			}
				// commit writes synchronously, so the read of KEY_SMTOKEN just below sees the
				// value chosen above.
				editor.commit();

			if (tdxAppFuncs.getInstance().GetRootView() != null) {
				tdxAppFuncs.getInstance().GetRootView()
						.OnYhtStateChangeSimple(true, szSessionName);

				String theToken = sharedPrefs.getString("KEY_SMTOKEN", "");//消息中心用户信息
				if (theToken != null && !theToken.isEmpty()) {
					String strCurRegion = theJIXCommon.GetItemValueFromKey("CurRegion");

					// When CurRegion is set, is not UnKnown or CN, and the rights contain G but
					// not K, the user is warned and G is removed. K is then changed to G. With
					// region "US", "GO" becomes "O" and "KO" becomes "GO", with no warning for
					// "KO" since it contains K.
					if(!TextUtils.isEmpty(strCurRegion) && !TextUtils.equals(strCurRegion, "UnKnown")
						&& !TextUtils.equals(strCurRegion, "CN")
						&& !TextUtils.isEmpty(szRightEx) && szRightEx.contains("G") && !szRightEx.contains("K")) {
					tdxAppFuncs.getInstance().GetRootView().tdxMessageBox("您已离开中国大陆，该账号境外无法获取实时港股行情，将为您切换到延时行情！");
					szRightEx = szRightEx.replace("G", "");
				}

					szRightEx=szRightEx.replace("K", "G");
					tdxAppFuncs.getInstance().GetRootView()
							.OnYhtStateChange(true, szRightEx, theToken,"");
				}
			}

            // szRightEx may already have been changed by the block above. With G or K present the
            // value is "1", or "2" if O is also present, which also sets the SSMG flag. O alone
            // gives "2" with the SSGG flag false. For example, "GK" gives "1" and "GO" gives "2".
            if (tdxAppFuncs.getInstance().IsXGMode() ) {
				if (!TextUtils.isEmpty(szRightEx)&&(szRightEx.contains("G") || szRightEx.contains("K"))) { //G 实时行情
					tdxAppFuncs.getInstance().SetSSGGFlag(true);
					tdxParam param = new tdxParam();
					String szRightEx1 = "1";
					if (szRightEx.contains("O")) {
						szRightEx1="2";
						tdxAppFuncs.getInstance().SetSSMGFlag(true);
					}
					param.setTdxParam(0,0,szRightEx1);
					tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINSSGG,param);//设置实时行情权限
				}else if (!TextUtils.isEmpty(szRightEx)&&szRightEx.contains("O"))
				{
					tdxParam param = new tdxParam();
					tdxAppFuncs.getInstance().SetSSGGFlag(false);
					tdxAppFuncs.getInstance().SetSSMGFlag(true);
					param.setTdxParam(0,0,"2");
					tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINSSGG,param);//设置实时行情权限
				}
			}

			tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);
			{
				// Connected accounts are resolved only outside OEM mode and when config ZHGLGL
				// (default 1) is 1. XG mode passes "290".
				if (!tdxAppFuncs.getInstance().IsOemMode()) {
					if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZHGLGL", 1) == 1) {
						if (!tdxAppFuncs.getInstance().IsXGMode()) {
							tdxAppFuncs.getInstance().GetRootView().ResolverJyLoginConnectAccount();
						} else {
							tdxAppFuncs.getInstance().GetRootView().ResolverJyLoginConnectAccount("290");
						}
					}
				}
			}
			//获取二级产品账户
			if (info != null && info.mszPhoneL2ZH != null && info.mszPhoneL2ZH.length() > 0) {
				tdxAppFuncs.getInstance().GetRootView().ResolverLevel2GetUserProductBat(info.mszPhoneL2ZH);
			}

			// 绑定当前操作设备
			if (tdxStaticFuns.isPhone(mszPhoneNo)) {
				// Binding happens only when mszPhoneNo passes isPhone, so a fallback account ZH
				// that is not a phone number skips it.
				tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo,
						tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(),
						szTdxId); // 绑定交易设备
			}
				// Success reaches the listener as nErrNo 0 with the server's text from the
				// callback.
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo, szErrInfo, null);
			} else {
					// Server-level failure, reported with the reply's own error message.
					if (mOntdxZcInterfaceUtilListener != null)
						mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo, theJIXCommon.GetErrmsg(), null);
			}
			} else {
					// Transport-level failure, reported with the callback's error text.
					if (mOntdxZcInterfaceUtilListener != null)
						mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrFlag, szErrInfo, null);
				}
				}
			};
			tdxAppFuncs.getInstance().GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
		}
		return true;
	}
	
	//分析验证码请求返回数据
	public void ResolverSendYzm(String szResult)
	{
		// Parses the same header layout as ResolverRegister. On success the listener receives 0
		// and the whole raw reply, not just the text. On a parse failure the raw reply is toasted
		// and the listener is not called.
		try {
			JSONArray theJson = new JSONArray(szResult);
			String szHeadInfo = theJson.optString(0,"");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1,"");
			if (nErrNo != 0)
			{

					if (mOntdxZcInterfaceUtilListener != null)
						mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo, tdxAppFuncs.getInstance()
								.ConvertJT2FT(szErrInfo), null);


			}
			else
			{
				tdxAppFuncs.getInstance().ToastTs(
						tdxAppFuncs.getInstance().ConvertJT2FT("验证码请求成功，请注意查收"));
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(0, szResult, null);
			}

		} catch (JSONException e) {
			tdxAppFuncs.getInstance().ToastTs(szResult);
			e.printStackTrace();
		}
	}

	/**
	 * nYzmType 1 asks for the "yyyzm" code type; any other value sends an empty type. The phone
	 * number is kept only when it has 11 characters and passes CheckTextIsNum.
	 */
	public int getPhoneYzm(String szPhone, int nYzmType) {
		// Cleared first so a rejected number leaves no old phone for a later ProcessZc. For
		// example, a 10-character "1380013800" is rejected with -1.
		mszPhoneNo = "";
		if (szPhone.length() != 11 || !tdxStaticFuns.CheckTextIsNum(szPhone)) {
			if (mOntdxZcInterfaceUtilListener != null)
				mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
						.ConvertJT2FT("请输入正确的手机号码"), null);
			return -1;
		} else {
			mszPhoneNo = szPhone;
			String type = "";
			if (nYzmType == 1) {
				type = "yyyzm";
			}
			// rc 1 means the request was sent. Any other value is reported to the listener with
			// that code, and -1 is returned.
			int rc = tdxAppFuncs.getInstance().GetMsgServiceManager()
					.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM_INTERFACE, szPhone,tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this),
							"PUL.register_account.1",type); // 请求验证码
			if (rc != 1) {
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()

							.ConvertJT2FT("错误码：" + rc
									+ ",请求验证码失败,请检查网络状态和主站连接状态"), null);
				return -1;
			}
		}
		return 0;
	}

	/**
	 * Uses mszPhoneNo from an earlier successful getPhoneYzm. The reply comes back under the
	 * REGACCOUNT_INTERFACE mark and goes to ResolverRegister.
	 */
	public int ProcessZc(String szYzm) {
		if (TextUtils.isEmpty(szYzm)) {
			if (mOntdxZcInterfaceUtilListener != null)
				mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
						.ConvertJT2FT("错误原因:验证码无效或是空值"), null);
			return -1;
		} else {
			int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().PULregisterAccount(
					SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE, mszPhoneNo,
					"", szYzm, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this), 1,tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
			if (rc != 1) {
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
							.ConvertJT2FT("错误码：" + rc
									+ ",协议发送失败,请检查网络状态和主站连接状态"), null);
				return -1;
			}
		}
		return 0;
	}
	
	
	/**
	 * Sends under the SM_UIYHTZCVIEW_REGACCOUNT mark, so errors become toasts, and returns 0
	 * whatever the send result. szPhoneNum is stored even when no send-data manager exists, and it
	 * steers ResolverRegister to the webToYhtLogin branch.
	 */
	public int ProcessZc(String szYzm, String szPhoneNum, String szOpenID,
						 int nAtype, String szNickName)
	{
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null)
		{
			tdxAppFuncs.getInstance().GetMsgServiceManager().PULregisterAccount(
					SM_UIYHTZCVIEW_REGACCOUNT, szPhoneNum, "", szYzm, GenServiceSendID(), 1,tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
		}
		mPhoneNum = szPhoneNum;
		mYzm = szYzm;
		return 0;
	}
	
	
	private String  mYzm;

	/**
	 * param must be a JSON object with a non-empty Token. A non-zero LoginType overrides
	 * loginType, and a non-empty PhoneNo overrides the phone argument. For example,
	 * {"Token":"t","LoginType":4} with loginType 3 runs type 4 through LoginMsgZxSfdl.
	 */
	public int webToYhtLogin(String mszPhoneNo, String param, int loginType) {
		// The parameter shadows the field, so "this." writes the field. The machine info below
		// uses the parameter before any PhoneNo override is applied.
		this.mszPhoneNo = "";
		int rc = 0;
		int nLoginType = 1;

		JSONObject theJson = new JSONObject();
		String szPhoneNo = "";
		try {
			JSONObject jsonObject = new JSONObject(param);
			String szToken = jsonObject.optString("Token");
			if (TextUtils.isEmpty(szToken)) {
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
							.ConvertJT2FT("错误原因:Token无效或为空值"), null);
				return -1;
			}

			String szSsoMode = jsonObject.optString("SSOMode");
			theJson.put("MobileMachineInfo",
					tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo));

			theJson.put("InputQSID", tdxAppFuncs.getInstance().GetCurQsID());
			if (!TextUtils.isEmpty(szSsoMode)) {
				theJson.put("SSOMode", szSsoMode);
			}
			nLoginType = jsonObject.optInt("LoginType", 0);
			if (nLoginType != 0) {
				loginType = nLoginType;
			}
			szPhoneNo = jsonObject.optString("PhoneNo", "");
			if (!TextUtils.isEmpty(szPhoneNo)) {
				mszPhoneNo = szPhoneNo;
			}
			this.mszPhoneNo = mszPhoneNo;

			// The callback is registered before the login is sent, so it is in place for the
			// result.
			SetLoginReusltListener();
			mLoginType = loginType;
			switch (loginType) {
				case 1:
					mToken = szToken;
					//Token登陆
					rc = tdxAppFuncs.getInstance().GetMsgServiceManager()
							.LoginMsgZxByToken("", szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					break;
				case 2:
					//输入密码登陆
					rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZx(mszPhoneNo,szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					break;
				case 3:
					//输入短信校验码登陆
					rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByYzm(mszPhoneNo, szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					break;
				case 4:
					mToken = szToken;

					// 三方登陆
					rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxSfdl(mszPhoneNo, szToken, theJson.toString(),tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					break;
				case 5:
					// 单点登陆
					rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxBySso(mszPhoneNo, szToken, mszPhoneNo);
					break;
				// rc stays 0 here, so the check below also reports a send failure and returns -1.
				default:
					if (mOntdxZcInterfaceUtilListener != null)
						mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
								.ConvertJT2FT("登陆类型无法识别"), null);
					break;
			}
		} catch (JSONException e) {
			// A JSON parse failure leaves rc at 0, which leads to a -1 return below.
			e.printStackTrace();
		}
		// 1 is the manager's "sent" result for every login call in the switch.
		if (rc != 1) {
			if (mOntdxZcInterfaceUtilListener != null)
				mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
						.ConvertJT2FT("错误码：" + rc
								+ ",协议发送失败,请检查网络状态和主站连接状态"), null);
			return -1;
		}
		return 0;
	}

	/**
	 * Refuses with -1 if the manager already reports a login. An empty inputZhlb logs in through
	 * LoginMsgZx, and otherwise LoginMsgZxExGg receives the account category. The callback is
	 * registered before sending.
	 */
	public int ProcessYhtMmLogin(String szPhone, String szMm,String inputZhlb) {

		mszPhoneNo = "";
		if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null
				&& tdxAppFuncs.getInstance().GetMsgServiceManager()
						.IsLoginOk()) {
			if (mOntdxZcInterfaceUtilListener != null)
				mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance()
						.ConvertJT2FT("已登录状态,请勿多次调用."), null);
			return -1;
		}
		mszPhoneNo = szPhone;
		SetLoginReusltListener();
		try {
			JSONObject theJson = new JSONObject();
			theJson.put("MobileMachineInfo",
					tdxAppFuncs.getInstance().genMachineInfo("", szPhone));

			int rc = 0;
			if (TextUtils.isEmpty(inputZhlb))
			{
				// 登录
				rc = tdxAppFuncs.getInstance()
						.GetMsgServiceManager()
						.LoginMsgZx(szPhone, szMm,theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
			}
			else
			{
				// 按账号类别登陆
				rc = tdxAppFuncs.getInstance().GetMsgServiceManager()
						.LoginMsgZxExGg(szPhone, szMm,
								theJson.toString(),
								tdxAppFuncs.getInstance().GetTdxAndroidCore()
										.getDevId(), inputZhlb);
			}
			if (rc != 1) {
				if (mOntdxZcInterfaceUtilListener != null)
					mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs
							.getInstance().ConvertJT2FT(
									"错误码：" + rc
											+ ",协议发送失败,请检查网络状态和主站连接状态"),null);
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Returns -1 when there is no message-service manager, and otherwise the manager's request id
	 * for this object.
	 */
	public int GenServiceSendID() {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
			return -1;
		return tdxAppFuncs.getInstance().GetMsgServiceManager()
				.GenReqObjID(this);
	}
	
	public void SetTdxZcInterfaceUtilListener(OnTdxZcInterfaceUtilListener tdxListener)
	{
		// A null argument is ignored, so the current listener stays and cannot be cleared through
		// this method.
		if (tdxListener != null)
		{
			mOntdxZcInterfaceUtilListener = tdxListener;
		}
	}
	
	public interface OnTdxZcInterfaceUtilListener
	{
		/**
		 * nErrno is 0 on success. Every call in this class passes null for theData.
		 */
		void OnTdxZcInterfaceUtil(int nErrno, String szresult, Object theData);
	}
}
