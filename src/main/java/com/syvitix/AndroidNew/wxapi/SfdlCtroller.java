/*
 * Turns a third-party sign-in answer into a 一户通 login in two asynchronous rounds. GetZhConnect
 * saves the id, type and nickname in fields and sends a linked-account query. OnRecTqlData takes
 * only the reply under the saved send mark, then either opens the bind screen or calls LoginYht,
 * which registers a login-result listener and then sends the login request. The fields set by
 * GetZhConnect must be in place before the reply arrives, because OnRecTqlData, OpenUnBindView and
 * LoginYht read them.
 */
package com.syvitix.AndroidNew.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 三方登录 (third-party sign-in) after QQ or WeChat has answered: asks the server which 一户通
 * account (ATYPE 340) is linked to the third-party id, then logs that account in with the id as its
 * key. An id with no linked account opens the bind screen (UISfUnbindView) and reports UnBindYht.
 */
public class SfdlCtroller extends tdxTxInterface {
	/**
	 * Receives the outcome: UnBindYht when the id has no 一户通 account and the bind screen has been
	 * requested, LoginCallBack(false) on a send or server error, and LoginCallBack(true) after the
	 * session and account data are stored.
	 */
	public interface CallBackListener {
		void UnBindYht();

		void LoginCallBack(boolean bOk);
	}

	/**
	 * The ATYPE value that marks the 一户通 row among the linked accounts the query returns.
	 */
	private static final String YHT_ATYPE = "340";
	private Context mContext;
	private CallBackListener mCallBackListener = null;
	/**
	 * Mark of the pending query. A newer GetZhConnect call overwrites it, so replies to older
	 * queries no longer match and are ignored.
	 */
	private String mszSendMark = "";
	/**
	 * Third-party id, reused for the login request and the machine info once the linked account is
	 * known.
	 */
	private String mszAID = "";
	private String mszATYPE = "";
	private String mszNickName = "";

	public SfdlCtroller(Context context) {
		mContext = context;
	}

	public void SetCallBackListener(CallBackListener l) {
		mCallBackListener = l;
	}

	/**
	 * Queries the accounts linked to szAID (unionid or openid) of type szATYPE (310 WeChat, 311 QQ,
	 * 320 Weibo); the reply comes back to OnRecTqlData under szSendMark.
	 */
	public void GetZhConnect(String szSendMark, String szAID, String szATYPE, String szQSID, String szNickName) {
		mszSendMark = szSendMark;
		mszAID = szAID;
		mszATYPE = szATYPE;
		mszNickName = szNickName;
		MsgServiceManager theMsgMan = tdxAppFuncs.getInstance().GetMsgServiceManager();
		// Without a message service or its sender the query cannot go out, so the user is told and
		// the listener gets a failure at once.
		if (theMsgMan == null || theMsgMan.GetSendDataManager() == null) {
			tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("服务器初始化，请稍后再试。"));
			LoginCallBack(false);
			return;
		}
		// The request carries an id that GenReqObjID makes from this object. A negative return
		// counts as a send failure.
		if (theMsgMan.PULcgetZhConnect(szSendMark, szAID, szATYPE, szQSID, theMsgMan.GenReqObjID(this)) < 0)
			LoginCallBack(false);
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		// Only the reply under the mark saved by GetZhConnect is handled. Any other reply returns
		// without a callback.
		if (szSendMark == null || !szSendMark.equals(mszSendMark))
			return;
		// A transport error, a missing result or a non-zero return number all fail. The server's
		// own message is shown only when a result came back without a transport error; otherwise
		// the fixed text is shown.
		if (nErrFlag != 0 || theJIXComm == null || theJIXComm.GetReturnNo() != 0) {
			tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
					theJIXComm != null && nErrFlag == 0 ? theJIXComm.GetErrmsg() : "返回数据错误。"));
			LoginCallBack(false);
			return;
		}
		// Rows are scanned from the first, and the first row with ATYPE 340 gives the account. For
		// example, rows (311, X) and (340, A1) yield A1; with no 340 row szYhtZh stays empty.
		String szYhtZh = "";
		int nNum = theJIXComm.GetTotalReturn();
		theJIXComm.MoveToFirst();
		for (int i = 0; i < nNum; i++) {
			if (YHT_ATYPE.equals(theJIXComm.GetItemValueFromKey("ATYPE"))) {
				szYhtZh = theJIXComm.GetItemValueFromKey("AID");
				break;
			}
			theJIXComm.MoveNext();
		}
		// A null or empty AID in the matching row is treated like having no linked account.
		if (szYhtZh == null || szYhtZh.isEmpty())
			OpenUnBindView();
		else
			LoginYht(szYhtZh);
	}

	// 未绑定一户通: 打开绑定页面
	private void OpenUnBindView() {
		Bundle data = new Bundle();
		// A non-numeric type puts atype 0 into the bundle instead of stopping the bind screen.
		int nAType = 0;
		try {
			nAType = Integer.parseInt(mszATYPE);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		data.putInt("atype", nAType);
		data.putString("nickname", mszNickName);
		// The bind view opens through a message to the app handler, so the listener hears
		// UnBindYht before that message is handled.
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTSFUNBIND;
		msg.arg2 = 2;
		msg.setData(data);
		tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
		if (mCallBackListener != null)
			mCallBackListener.UnBindYht();
	}

	private void LoginYht(final String szYhtZh) {
		final MsgServiceManager theMsgMan = tdxAppFuncs.getInstance().GetMsgServiceManager();
		// Registered before the login request is sent. On success it marks the session logged in,
		// builds the account record from the reply's TDXID, Token, ZHMC, RightEx and Remark
		// fields, and stores it.
		theMsgMan.RegisterLoginReusltListener(new MsgServiceManager.LoginReusltListener() {
			@Override
			public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
				if (nErrFlag != 0 || theJIXComm == null || theJIXComm.GetReturnNo() != 0) {
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
							nErrFlag != 0 || theJIXComm == null ? szErrInfo : theJIXComm.GetErrmsg()));
					LoginCallBack(false);
					return;
				}
				theMsgMan.SetLoginFlag(true, szSessionName);
				MsgServiceManager.YhtZhInfo theYhtZhInfo = theMsgMan.GenYhtZhInfo(szYhtZh, "");
				theYhtZhInfo.mszTdxId = theJIXComm.GetItemValueFromKey("TDXID");
				theYhtZhInfo.mszToken = theJIXComm.GetItemValueFromKey("Token");
				theYhtZhInfo.mszZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
				theYhtZhInfo.mszSessionName = szSessionName;
				theYhtZhInfo.mszRightEx = theJIXComm.GetItemValueFromKey("RightEx");
				theYhtZhInfo.SetZHAtype(theJIXComm.GetItemValueFromKey("Remark"));
				theMsgMan.SetYhtZhInfo(theYhtZhInfo);
				// The TDX id and account are saved to SHARED_YHTINFO. The token is saved only when
				// it is non-empty, so an empty token leaves any earlier saved token in place.
				SharedPreferences.Editor editor = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE).edit();
				editor.putString("KEY_SMTDXID", theYhtZhInfo.mszTdxId);
				editor.putString("KEY_SMDLZH", szYhtZh);
				if (theYhtZhInfo.mszToken != null && theYhtZhInfo.mszToken.length() > 0)
					editor.putString("KEY_SMTOKEN", theYhtZhInfo.mszToken);
				editor.commit();
				LoginCallBack(true);
			}
		});
		// rc stays -1 if building the machine-info JSON or sending throws, so an exception is
		// reported as a send failure.
		int rc = -1;
		try {
			JSONObject theJson = new JSONObject();
			theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(szYhtZh, mszAID));
			rc = theMsgMan.LoginMsgZxSfdl(szYhtZh, mszAID, theJson.toString(),
					tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rc < 0) {
			tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("登陆请求发送失败。"));
			LoginCallBack(false);
		}
	}

	/**
	 * Every outcome goes through here, so a missing listener is tolerated.
	 */
	private void LoginCallBack(boolean bOk) {
		if (mCallBackListener != null)
			mCallBackListener.LoginCallBack(bOk);
	}
}
