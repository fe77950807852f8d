/*
 * Handles the callbacks the WeChat SDK delivers to this activity. Incoming requests are forwarded
 * to the main activity, share results go to tdxSfShare's listener, and SendAuth login responses
 * start a two-step HTTP exchange. The auth code is traded for an access token, and the token plus
 * openid then fetch the user profile. The profile goes either to a web-call listener found through
 * the auth state JSON or to SfdlCtroller.GetZhConnect for account binding. Fields carry state
 * between these asynchronous steps: the listener and routing ids, mJsObj and the static mUserInfo.
 */
package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.javaControlV2.tdxSfShare;
import com.syvitix.tdxUtil.tdxConvertEmojiWithStr;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {
	
	private String mSzAppid_WX;
	private IWXAPI mWxApi = null;
	private String mTdxFuncName;
	private String mTdxPageID;
	private String mTdxCallBack;
	private tdxModuleInterface.tdxModeuleWebCallListener mWebCallListener;
	private SfdlCtroller mSfdlCtroller = null;
	private boolean mbTokenLoginOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both controller callbacks close the activity. Only LoginCallBack(true) also sets
		// mbTokenLoginOk, which makes onDestroy call tdxStaticFuns.DoBack.
		mSfdlCtroller = new SfdlCtroller(WXEntryActivity.this);
		mSfdlCtroller.SetCallBackListener(new SfdlCtroller.CallBackListener() {
			@Override
			public void UnBindYht() {
				finish();
			}

			@Override
			public void LoginCallBack(boolean bOk) {
				if (bOk) {
					mbTokenLoginOk = true;
				}
				finish();
			}
		});
		
		
		// mUserInfo is static and shared by every instance, so it is cleared here. A profile from
		// an earlier login therefore stays hidden until this flow stores a new one.
		mUserInfo = null;
		
		mSzAppid_WX = tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APP_ID");
		
		mWxApi = WXAPIFactory.createWXAPI(this, mSzAppid_WX, false);
		
		// Passes the launching intent to the SDK, which calls back into onReq or onResp through
		// this handler.
		mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	 protected void onNewIntent(Intent intent) {
	  super.onNewIntent(intent);
	  setIntent(intent);
	  mWxApi.handleIntent(intent, this);
	  // Unlike onCreate, this path finishes right after dispatch, whichever handler ran.
	  finish();
	 }
	@Override
	public void onReq(BaseReq arg0) {
		Toast.makeText(this, arg0.getType()+"", Toast.LENGTH_SHORT).show();
		
		switch (arg0.getType()) 
		{
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			goToGetMsg();		
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			goToShowMsg((ShowMessageFromWX.Req) arg0);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the main activity by class name and carries over the extras of the current intent. If
	 * the class cannot be loaded, it only prints the stack trace and this activity stays open.
	 */
	private void goToShowMsg(ShowMessageFromWX.Req arg0) {
		try {
			Class<?> Mainclass = Class.forName("com.syvitix.Android.TdxAndroidActivity");
			
			Intent intent = new Intent(this, Mainclass);
			intent.putExtras(getIntent());
			startActivity(intent);
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void goToGetMsg() {
		try {
			Class<?> Mainclass = Class.forName("com.syvitix.Android.TdxAndroidActivity");
			
			Intent intent = new Intent(this, Mainclass);
			intent.putExtras(getIntent());
			startActivity(intent);
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp instanceof SendAuth.Resp) 
		{
			SendAuth.Resp mRespBack = (SendAuth.Resp)resp;
			// Any code of one character or more starts the token exchange. A null or empty code
			// counts as a failed login.
			if(mRespBack.code!=null&&mRespBack.code.length()>=1)
			{
				HttpGetToken(mRespBack);
			}else
			{
				ErrFinish();
			}
		}		
		else
		{
			// Error codes other than the three listed leave nErrCode at 0 and show no toast. For
			// example, ERR_AUTH_DENIED reaches the listener as 0.
			int nErrCode = 0;
			switch (resp.errCode) 
			{
				case BaseResp.ErrCode.ERR_OK:	
					nErrCode = 0;					
					Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					nErrCode = -1;
					Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					nErrCode = -2;
					Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
					break;
			}
			if(tdxSfShare.mResultLister!=null)
			{
				tdxSfShare.mResultLister.shareResult(3,nErrCode, resp.errStr);
			}
			finish();
		}
	}	
	
	/**
	 * Reads the routing data from respBack.state, which must be a JSON object. If parsing fails,
	 * the routing fields keep their earlier values and the token request is still sent.
	 */
	public void HttpGetToken(SendAuth.Resp respBack)
	{
		if(respBack!=null)
		{
			GetTokenUrl(respBack.code);
			String state = respBack.state;				
			try
			{
				JSONObject jsonObject = new JSONObject(state);
				String szCallBackKey = jsonObject.optString("szCallBackKey", "");
				mTdxFuncName = jsonObject.optString("tdxFuncName", "");
				mTdxPageID = jsonObject.optString("tdxPageID", "");
				mTdxCallBack = jsonObject.optString("tdxCallBack", "");

				// The listener is looked up in a weak-reference cache by szCallBackKey. It is used
				// only if it is still present and has the expected listener type.
				Object theCallBackObj = tdxAppFuncs.getInstance().GetWeakRefCache(szCallBackKey);
				if (theCallBackObj != null && theCallBackObj instanceof tdxModuleInterface.tdxModeuleWebCallListener)
					mWebCallListener = (tdxModuleInterface.tdxModeuleWebCallListener) theCallBackObj;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// GET request that trades the auth code for an access token. It sends the configured
			// app id, the app secret from config key SECRETWX, the code and grant_type.
			OkHttpUtils
				    .get()   
					.url("https://api.weixin.qq.com/sns/oauth2/access_token")
					.addParams("appid", mSzAppid_WX)
					.addParams("secret", tdxAppFuncs.getInstance().GetQsCfgStringFrame("SECRETWX", "YOUR_WX_APP_SECRET"))
					.addParams("code", respBack.code)
					.addParams("grant_type", "authorization_code")
				    .build()  
				    .execute(new StringCallback() 
				    {  
				        public void onError(Request request, Exception e) 
				        {  
				        	ErrFinish();  
				        }  
				  
				        @Override  
				        public void onResponse(String response)  
				        { 
				        	String access_token = "";
							String openid = "";
				        	try {
				        			// Keeps the whole token response so UserInfoResult can forward
				        			// it to the web-call listener.
				        			mJsObj = new JSONObject(response);
				                	JSONObject JsObj = new JSONObject(response);
				                	access_token = JsObj.optString("access_token","");
									openid = JsObj.optString("openid","");
							} catch (Exception e) {
								e.printStackTrace();
							}
							// A body that is not JSON, or has no access_token, leaves access_token
							// empty and ends the login as failed.
							if((access_token==null)||(access_token.length()<1))
							{
								ErrFinish();							
							}
							else
							{
								HttpGetUserInfo( access_token,  openid);
							}   	      
				        }  
				    });
		}
	}
	HttpResponse response;
	private JSONObject mJsObj;
	/**
	 * Same token handling as the OkHttp callback, but for an Apache HttpResponse. Only the first
	 * line of the body is parsed as JSON.
	 */
	private void TokenResult(HttpResponse response)
	{
		String access_token = "";
		String openid = "";
		
		if(response!=null)
		{
			HttpEntity httpEntity = response.getEntity();
			try
			{
				InputStream inputStream  = httpEntity.getContent();
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));  
				String result = in.readLine();
				mJsObj = new JSONObject(result);
	        	JSONObject JsObj = new JSONObject(result);
				access_token = JsObj.optString("access_token","");
				openid = JsObj.optString("openid","");				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if((access_token==null)||(access_token.length()<1))
			{
				ErrFinish();							
			}
			else
			{
				HttpGetUserInfo( access_token,  openid);
			}
		}
	}
	/**
	 * Holds the profile fields of the last successful login. Fields without public can be read
	 * only from this package.
	 */
	static public class UserInfo
	{
		public String openid = "";
		public String nickname = "";
		String sex = "";
		public String language = "";
		String city = "";
		String province = "";
		String country = "";
		String headimgurl = "";
		String privilege = "";
		public String unionid = "";

		UserInfo() {}
	}
	/**
	 * Static so the profile can still be read after the activity finishes. It is set only when the
	 * userinfo response carries a non-empty unionid.
	 */
	static public  UserInfo mUserInfo = null;
	public void HttpGetUserInfo(String accessToken, String openId)
	{
		OkHttpUtils
		    .get()   
			.url("https://api.weixin.qq.com/sns/userinfo")
			.addParams("access_token", accessToken)
			.addParams("openid", openId)
		    .build()  
		    .execute(new StringCallback() 
		    {  
		        public void onError(Request request, Exception e) 
		        {  
		        	ErrFinish();  
		        }  
		  
		        @Override  
		        public void onResponse(String response)  
		        { 
		        	UserInfoResult(response);
		        }  
		    });
	}
	/**
	 * Every field defaults to "". A body that cannot be parsed therefore leaves unionid empty and
	 * goes to ErrFinish.
	 */
	private void UserInfoResult(String result)
	{
		String  openid = "",nickname = "",sex = "",language = "",city = "",province = "",country = "",headimgurl = "",privilege = "",unionid = "";
		try {
			JSONObject JsObj = new JSONObject(result);
			openid = JsObj.optString("openid","");
			nickname = JsObj.optString("nickname","");
			sex = JsObj.optString("sex","");
			language = JsObj.optString("language","");
			city = JsObj.optString("city","");
			province = JsObj.optString("province","");
			country = JsObj.optString("country","");
			headimgurl = JsObj.optString("headimgurl","");
			privilege = JsObj.optString("privilege","");
			unionid = JsObj.optString("unionid","");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(unionid!=null&&unionid.length()>0) {
			mUserInfo = new UserInfo();
			mUserInfo.openid = openid;
			mUserInfo.nickname = nickname;
			mUserInfo.sex = sex;
			mUserInfo.language = language;
			mUserInfo.city = city;
			mUserInfo.province = province;
			mUserInfo.country = country;
			mUserInfo.headimgurl = headimgurl;
			mUserInfo.privilege = privilege;
			mUserInfo.unionid = unionid;

			// Without a web listener, account binding is left to SfdlCtroller, and the activity
			// closes when the controller calls back.
			if (mWebCallListener == null) {
				if (unionid != null && unionid.length() > 0) {
					mSfdlCtroller.GetZhConnect("SM_SFDLCTROLLER_GETZHCONNECT_WX", unionid, "310", "",
							tdxConvertEmojiWithStr.getEmojiStr(nickname));
				}
			} else {
				// Sends the token response kept in mJsObj, not the profile, with result code 0.
				// mJsObj is set on both token paths before HttpGetUserInfo runs.
				mWebCallListener.onCallBackListener(mTdxPageID, mTdxFuncName, mTdxCallBack, 0, mJsObj.toString(), "RESULT");
				finish();
			}
		} else {
			ErrFinish();
		}
	}
	private String GetUserInfoUrl(String accessToken, String openId)
	{
		// Replaces the tokens without URL encoding. For example, accessToken "abc" and openId "o1"
		// give ...userinfo?access_token=abc&openid=o1.
		return USER_BASE.replace("ACCESS_TOKEN", accessToken).replace("OPEN_ID", openId);
	}
	private String GetTokenUrl(String code)
	{
		return TOKEN_BASE.replace("APP_ID", mSzAppid_WX).replace("APP_SECRET", tdxAppFuncs.getInstance().GetQsCfgStringFrame("SECRETWX", "YOUR_WX_APP_SECRET")).replace("APP_CODE",code);
	}
	
	/**
	 * URL templates whose upper-case tokens are swapped by String.replace in GetTokenUrl and
	 * GetUserInfoUrl.
	 */
	public static String TOKEN_BASE = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
			 "appid="+"APP_ID"
			 + "&secret="+"APP_SECRET"
			 + "&code=" + "APP_CODE"
			 + "&grant_type=authorization_code";
	   public static String USER_BASE = "https://api.weixin.qq.com/sns/userinfo?" +
              "access_token="+"ACCESS_TOKEN"
              + "&openid="+"OPEN_ID";

	/**
	 * Common failure exit for the login flow: it shows the failure toast through tdxAppFuncs, then
	 * closes.
	 */
	public void ErrFinish()
	{
		tdxAppFuncs.getInstance().ToastTs("登录失败!");
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Goes back only after the controller reported a successful login.
		if (mbTokenLoginOk)
			tdxStaticFuns.DoBack();
	}
}
