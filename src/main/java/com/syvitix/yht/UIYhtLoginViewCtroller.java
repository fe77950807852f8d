/*
 * Logs in to a separate trading session, named by SSGG_SSSESSION, either with an account and
 * password or with a token kept in private SharedPreferences. LoginYhtMode builds a JSON request,
 * registers this object for login results and sends the request through the session manager.
 * onTdxJyLoginResult then fills the shared user-info object, saves or clears the token, and tells
 * the root view which rights were granted. SetBaseViewInfo supplies the view and loading dialog;
 * when it has not been called, UI feedback is skipped. The constructor subscribes to the
 * "CHECKSSGGIPFAILED" operation, which onSendOper handles, and UnRegistListenJyLogin removes both
 * registrations.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;

import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;

public class UIYhtLoginViewCtroller extends tdxTxInterface implements tdxTxInterface.tdxJyLoginResultListener, tdxTxInterface.tdxTxOnConnListener,IRegWebInterface
{
	/**
	 * Every send, login and quit in this class uses this session name, and login results carrying
	 * any other session name are ignored.
	 */
	public static final String SSGG_SSSESSION = "absssession"; // 银航通交易会话名
	private UIYhtLoginView mYhtLoginView = null;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	private App myApp = null;
	private Context mContext = null;
	/**
	 * Set on each login attempt. When true, the loading dialog is neither shown nor dismissed, and
	 * a successful login unregisters the listener instead of saving the token.
	 */
	private boolean mbLoginByToken = false;
	private tdxLoadingDialog mTdxSsggLoginDialog = null;
	public UIYhtLoginViewCtroller(Context context)
	{
		this.mContext = context;
		mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		myApp = (App)context.getApplicationContext();
		// This subscription is removed again by UnRegistListenJyLogin.
		tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "CHECKSSGGIPFAILED","");
	}
	
	public void QuiteSSGG()
	{
		// Clears the flag and sends "0" to the root view, the value that the success paths replace
		// with "1" or "2".
		tdxAppFuncs.getInstance().SetSSGGFlag(false);
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, "0");
		tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINSSGG, theParam);
		if (mtdxSessionMgrProtocol != null)
			mtdxSessionMgrProtocol.QuiteSession(SSGG_SSSESSION);
		
		if(mbLoginByToken == false)
		{
			if(mTdxSsggLoginDialog != null && mTdxSsggLoginDialog.isShowing())
				mTdxSsggLoginDialog.dismiss();
		}
	}
	
	public void UnRegistListenJyLogin()
	{
		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
		tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this,"CHECKSSGGIPFAILED");
	}
	
	public void SetBaseViewInfo(UIYhtLoginView thYhtLoginView)
	{
		mYhtLoginView = thYhtLoginView;
		
		// Dereferences the argument at once, so a null view throws NullPointerException.
		mTdxSsggLoginDialog = mYhtLoginView.GetSsggLoadingDoalog();
	}
	
	@Override
	public void OnRecTqlData(String szSessionName,
			String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{

		// Matches the send mark that CheckPassword passes with its request.
		if (szSendMark.equals("CheckPassword"))
		{
			
		}
	}
	public int CheckPassword(int nAtype,String strAcc,String strPwd)
	{
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try
		{
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", nAtype);
			theJsonIXComm.Add("AID", strAcc);
			theJsonIXComm.Add("APASD", strPwd);

			// nRet is only logged: the method returns 1 whenever the request was built and 0 only
			// when building the JSON throws.
			int nRet = mtdxSessionMgrProtocol.SendTqlData(SSGG_SSSESSION, "PUL.check_password",
					theJsonIXComm.GetArrayString(), "CheckPassword", this );
			tdxLogOut.e("OnTdxTxConn", ""+nRet);
			return 1;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * 登陆银航通
	 * @param strPwd   密码
	 */
	public int LoginYht(String strAcc,String strPwd)
	{
		return LoginYhtMode(false, strAcc, strPwd);
	}

	public int LoginYhtByToken()
	{
		SharedPreferences thesp = mContext.getSharedPreferences("SHARED_YHT", Context.MODE_PRIVATE);
		String strSaveToken = thesp.getString("KEY_TOKEN", "");
		// Token login happens only when the "SSGG" config value is 1 and a non-empty token is
		// stored; otherwise it returns 0 without sending.
		if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("SSGG", 0) == 1 && strSaveToken.length() >= 1)
		{
			return LoginYhtMode(true, "", "");
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * 登陆银航通模式 
	 * @param bUseToken   免密登陆
	 * @param strAcc      账号
	 * @param strPwd      密码
	 */
	public int LoginYhtMode(boolean bUseToken,String strAcc,String strPwd)
	{
		mbLoginByToken = bUseToken;
		if(mbLoginByToken == false)
		{
			// Only password mode requires both fields; token mode is called with empty strings.
			if(strAcc.isEmpty() || strPwd.isEmpty())
			{
				if (mYhtLoginView != null)
					mYhtLoginView.tdxMessageBox("请输入用户名密码!");
				return -1;
			}
		}
		// While the view reports its login button locked, a repeated attempt returns -1 before
		// anything is shown or sent.
		if (mYhtLoginView != null && mYhtLoginView.getLockLoginBtn())
		{
			tdxAppFuncs.getInstance().ToastTs("请勿重复点击登陆.");
			return -1;
		}
		if(mbLoginByToken == false)
		{
			if(mTdxSsggLoginDialog != null && mTdxSsggLoginDialog.isShowing() == false)
				mTdxSsggLoginDialog.show();
			if (mYhtLoginView != null)
				mYhtLoginView.onLoginResult(true);
		}
		// Registered before LoginServer so the asynchronous result reaches onTdxJyLoginResult.
		tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		try
		{
			String strMachineInfo = "";
			// The account is passed as both arguments; in token mode it is the empty string.
			strMachineInfo = tdxAppFuncs.getInstance().genMachineInfo(strAcc, strAcc);
			if(mbLoginByToken)
			{
				SharedPreferences thesp = mContext.getSharedPreferences("SHARED_YHT", Context.MODE_PRIVATE);
				String strSaveToken = thesp.getString("KEY_TOKEN", "");
				aJosnIXComm.Add("Token", strSaveToken);
			}
			aJosnIXComm.Add("InputZH", strAcc);
			aJosnIXComm.Add("PWD", strPwd);
			aJosnIXComm.Add("InputZHLB", "290");
			aJosnIXComm.Add("SSOMode", "2");
			aJosnIXComm.Add("YWLX", "0");
			aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
			// Uses login type 200. A return of 1 means the request was sent; any other value is
			// shown as a send failure, and it is returned to the caller either way.
			int ret = mtdxSessionMgrProtocol.LoginServer(200, SSGG_SSSESSION, aJosnIXComm.GetString());
			if (ret == 1)
			{
				tdxLogOut.e("mTdxSessionMgrProtocol", "Conn Suc");
			}
			else
			{   
				
				if (mYhtLoginView != null)
				{
					mYhtLoginView.tdxMessageBox("登陆请求发送失败.");
					mYhtLoginView.onLoginResult(false);
				}
				tdxLogOut.e("mTdxSessionMgrProtocol", "Conn  Faile:"+ret);
				if(mbLoginByToken == false && mTdxSsggLoginDialog != null && mTdxSsggLoginDialog.isShowing())
					mTdxSsggLoginDialog.dismiss();
			}
			return ret;
		} catch (JSONException e)
		{
			e.printStackTrace();
			if (mYhtLoginView != null)
				mYhtLoginView.onLoginResult(false);
		}

		// Reached only when building the JSON request throws.
		return -1;
	}

	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,
			int nLoginType, String szSessionName, JIXCommon theJIXComm)
	{
		if (szSessionName == null || szSessionName.isEmpty())
			return;
		if (!szSessionName.equals(SSGG_SSSESSION))
			return;
		
		// Runs for every result of this session, undoing the onLoginResult(true) issued when a
		// password login started.
		if (mYhtLoginView != null)
			mYhtLoginView.onLoginResult(false);
		
		// With a null view, a nonzero nErrFlag does not return here, and the reply is still parsed
		// below.
		if (nErrFlag != 0 && mYhtLoginView != null)
		{// 登陆错误
			theJIXComm.GetErrmsg();
			mYhtLoginView.tdxMessageBox(szErrInfo);
			mYhtLoginView.onLoginFailed();
			if(mbLoginByToken == false)
			{
				if(mTdxSsggLoginDialog != null && mTdxSsggLoginDialog.isShowing())
					mTdxSsggLoginDialog.dismiss();
			}
			return;
		}
		int nReturnNo = theJIXComm.GetReturnNo();
		// A return number of 0 means success; any other value shows the reply's error message.
		if (nReturnNo == 0)
		{
			theJIXComm.MoveToFirst();
			tdxYhtUserInfo theYhtUserInfo = tdxYhtUserMan.GetYhtUserInfo();
			theYhtUserInfo.mstrTdxId = theJIXComm.GetItemValueFromKey("TDXID");
			theYhtUserInfo.mstrZh = theJIXComm.GetItemValueFromKey("ZH");
			theYhtUserInfo.mstrZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
			theYhtUserInfo.mstrQsid = theJIXComm.GetItemValueFromKey("QSID");
			theYhtUserInfo.mstrYyb = theJIXComm.GetItemValueFromKey("YYB");
			theYhtUserInfo.mstrGID = theJIXComm.GetItemValueFromKey("GID");
			theYhtUserInfo.mstrGName = theJIXComm.GetItemValueFromKey("GName");
			theYhtUserInfo.mRightEx = theJIXComm.GetItemValueFromKey("RightEx");
			theYhtUserInfo.mToken = theJIXComm.GetItemValueFromKey("Token");
			// A password login saves the returned token for later LoginYhtByToken calls; a token
			// login leaves the stored token unchanged.
			if(mbLoginByToken == false)
			{
				SharedPreferences sharedPreferences = mContext.getSharedPreferences("SHARED_YHT",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
				editor.putString("KEY_TOKEN", theYhtUserInfo.mToken);
				editor.commit();
			}
			else
			{
				// Posted to the handler, so the unregistering runs after this callback rather than
				// inside it.
				tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
					@Override
					public void run() {
						UnRegistListenJyLogin();
					}
				});
			}
			
			// Rights string: "G" sets the SSGG flag and notifies "1", or "2" when "O" is also
			// present; for example, "GO" sets both flags and sends "2". "O" alone sets only SSMG
			// and sends "2". With neither letter, the session is quit and the stored token is
			// cleared.
			if (theYhtUserInfo.mRightEx.contains("G") )
			{
				tdxAppFuncs.getInstance().SetSSGGFlag(true);
				// 通知主框权限状态
				tdxParam theParam = new tdxParam();
				String strOK = "1";
				if (theYhtUserInfo.mRightEx.contains("O"))
				{
					strOK = "2";
					tdxAppFuncs.getInstance().SetSSMGFlag(true);
				}
				theParam.setTdxParam(0, 0, strOK);
				tdxAppFuncs.getInstance().GetRootView()
						.OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINSSGG, theParam);
				if (mYhtLoginView != null)
					mYhtLoginView.onLoginSuc();
			}
			else if (theYhtUserInfo.mRightEx.contains("O") )
			{
				// 通知主框权限状态
				tdxParam theParam = new tdxParam();
				tdxAppFuncs.getInstance().SetSSMGFlag(true);
				theParam.setTdxParam(0, 0, "2");
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINSSGG, theParam);
				if (mYhtLoginView != null)
					mYhtLoginView.onLoginSuc();
			}
			else
			{
				QuiteSSGG();
				tdxAppFuncs.getInstance().ToastTs("登陆失败,账号权限有误！");
				SharedPreferences sharedPreferences = mContext.getSharedPreferences("SHARED_YHT",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
				editor.putString("KEY_TOKEN", "");
				editor.commit();
			}
		} else
		{
			if (mYhtLoginView != null)
			{
				String errmsg = theJIXComm.GetErrmsg();
				mYhtLoginView.tdxMessageBox(errmsg);
				mYhtLoginView.onLoginFailed();
				if(mbLoginByToken == false)
				{
					if(mTdxSsggLoginDialog != null && mTdxSsggLoginDialog.isShowing())
						mTdxSsggLoginDialog.dismiss();
				}
			}
		}
	}

	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag)
	{
	}
	
	@Override
	public int GetRegWebType()
	{
		// Always reports type 2.
		return 2;
	}
	
	@Override
	public void onSendOper(String strCallBack, String strOperType, String strParam)
	{
		// Reacts only to the CHECKSSGGIPFAILED operation that was subscribed in the constructor;
		// empty or other types are ignored.
		if(TextUtils.isEmpty(strOperType) || strOperType.equals("CHECKSSGGIPFAILED") == false)
			return;
		
		if(mYhtLoginView != null)
			mYhtLoginView.AddShowView();
	}

}
