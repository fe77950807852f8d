/*
 * Runs a Tencent QQ login in an otherwise empty activity and sends the result either to a web
 * caller or to the account-login controller. onCreate reads an optional JSON extra that names a
 * cached web callback and its page, function and callback ids. It then clears the shared login
 * info, wires SfdlCtroller, logs out any valid session and starts a login with BaseUiListener.
 * onActivityResult passes the SDK result to that listener. On success the listener stores the
 * token, requests the nickname, and then either sends the login JSON to the web listener or hands
 * openid and nickname to SfdlCtroller. onDestroy navigates back only if SfdlCtroller reported
 * success before it ran.
 */
package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.tdxUtil.tdxConvertEmojiWithStr;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthActivity extends Activity {
		private App myApp = null;

		private Tencent mTencent = null;
		private IUiListener mQQListener = null;
		/**
		 * Read from configuration key APPIDQQ, with a fallback value; it is also added as app_id
		 * to the JSON sent to a web caller.
		 */
		private String mApp_id = null;

		private SfdlCtroller mSfdlCtroller = null;
		/**
		 * Set only by a successful LoginCallBack and read in onDestroy.
		 */
		private boolean		 mbTokenLoginOk = false;

		/**
		 * Static, so the values outlive this activity. mQQuserInfo is cleared on each onCreate and
		 * set when login completes; mPersonalInfo is set only on the standalone path.
		 */
		public static QQuserInfo mQQuserInfo = null;
		public static PersonalInfo mPersonalInfo = null;

		/**
		 * Non-null only when the extra names a cached object of this listener type. Its presence
		 * selects web mode over standalone mode in every result callback.
		 */
		private tdxModuleInterface.tdxModeuleWebCallListener mWebCallListener;
		private String mTdxFuncName;
		private String mTdxPageID;
		private String mTdxCallBack;

		@Override
		public void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
				LinearLayout layout = new LinearLayout(this);
				setContentView(layout);

				// A JSON string such as
				// {"szCallBackKey":"k","tdxFuncName":"f","tdxPageID":"p","tdxCallBack":"c"};
				// missing keys become "".
				String szKey = getIntent().getStringExtra("SFDLCallBackKey");

				if(!TextUtils.isEmpty(szKey)){
						try {
								JSONObject jsonObject = new JSONObject(szKey);
								String szCallBackKey = jsonObject.optString("szCallBackKey", "");
								mTdxFuncName = jsonObject.optString("tdxFuncName","");
								mTdxPageID = jsonObject.optString("tdxPageID","");
								mTdxCallBack = jsonObject.optString("tdxCallBack","");

								// A missing object or one of another type leaves mWebCallListener
								// null, and the activity then runs standalone.
								Object theCallBackObj = tdxAppFuncs.getInstance().GetWeakRefCache(szCallBackKey);
								if(theCallBackObj != null  && theCallBackObj instanceof tdxModuleInterface.tdxModeuleWebCallListener)
										mWebCallListener = (tdxModuleInterface.tdxModeuleWebCallListener) theCallBackObj;
						} catch (JSONException e) {
								e.printStackTrace();
						}
				}

				// Clears a previous run's data, because the field is static and shared.
				QQAuthActivity.mQQuserInfo = null;
				myApp = (App)QQAuthActivity.this.getApplicationContext();

				mSfdlCtroller = new SfdlCtroller(QQAuthActivity.this);
				// Both callbacks close the activity; only LoginCallBack(true) sets the flag that
				// onDestroy checks before navigating back.
				mSfdlCtroller.SetCallBackListener(new SfdlCtroller.CallBackListener()
				{
						@Override
						public void UnBindYht()
						{
								QQAuthActivity.this.finish();
						}
						@Override
						public void LoginCallBack(boolean bOk)
						{
								if(bOk)
								{
										// After a successful account login the flag is set,
										// so onDestroy navigates back once.
										mbTokenLoginOk = true;
								}

								QQAuthActivity.this.finish();
						}
				});

				mApp_id = tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDQQ","YOUR_QQ_APP_ID");
				mTencent = Tencent.createInstance(mApp_id, QQAuthActivity.this.getApplicationContext());

				// Logging out a valid session first makes the check below start a new login rather
				// than reuse the old session.
				if (mTencent.isSessionValid())
						mTencent.logout(QQAuthActivity.this);


				if(!mTencent.isSessionValid())
				{
						mQQListener = new BaseUiListener();
						mTencent.login(this, SCOPE, mQQListener);
				}
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data){
				super.onActivityResult(requestCode, resultCode, data);

				// The SDK returns its login result through the activity result, and this call
				// passes it to mQQListener.
				if(mTencent != null)
						Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
		}

		@Override
		protected void onDestroy(){
				super.onDestroy();
				if (this.mbTokenLoginOk)
				{
						tdxStaticFuns.DoBack();
				}
		}

		public static final String SCOPE = "get_simple_userinfo";
		/**
		 * Copies the login response fields as strings. Missing fields become "", and a null
		 * response leaves every field "".
		 */
		public static class QQuserInfo {
				public  String ret 		= "";
				String pay_token 		= "";
				public			 String pf 				= "";
				String query_authority_cost= "";
				String authority_cost 	  = "";
				public 			String openid 			= "";
				String expires_in		  = "";
				String pfkey			  =  "";
				public 			String msg 				= "";
				String access_token		  = "";
				String login_cost 		  = "";

				QQuserInfo(JSONObject values)
				{
						if(values != null)
						{
								ret   			 	  	= values.optString("ret", "");
								pay_token				= values.optString("pay_token", "");
								pf 						= values.optString("pf", "");
								query_authority_cost	= values.optString("query_authority_cost", "");
								authority_cost 			= values.optString("authority_cost", "");
								openid					= values.optString("openid", "");
								expires_in				= values.optString("expires_in", "");
								pfkey					= values.optString("pfkey", "");
								msg						= values.optString("msg", "");
								access_token			= values.optString("access_token", "");
								login_cost				= values.optString("login_cost", "");
						}
				}
		}

		public static  class PersonalInfo {
				public String nickname;

				PersonalInfo(String nickname)
				{
						this.nickname = nickname;
				}
		}

		/**
		 * Handles the login step. On success it chains a nickname request, and that request's
		 * listener chooses the web or standalone result.
		 */
		private class BaseUiListener implements IUiListener
		{
				private JSONObject jsonObject;

				@Override
				public void onComplete(Object response){

						// Stored first so that the token setup and the standalone path read openid
						// and token from this shared object.
						QQAuthActivity.mQQuserInfo = new QQuserInfo((JSONObject)response);

						try
						{
								// A copy of the raw response plus app_id; it is sent whole to the
								// web caller once the nickname arrives.
								jsonObject = new JSONObject(response.toString());
								jsonObject.put("app_id", mApp_id);
						}catch(JSONException e)
						{
								e.printStackTrace();
						}

						// 设置登陆状态
						mTencent.setOpenId(QQAuthActivity.mQQuserInfo.openid);
						// Setting openid and token here lets getQQToken below carry them into the
						// UserInfo request.
						mTencent.setAccessToken(QQAuthActivity.mQQuserInfo.access_token , QQAuthActivity.mQQuserInfo.expires_in);

						UserInfo userInfo = new UserInfo(QQAuthActivity.this, mTencent.getQQToken());
						userInfo.getUserInfo(new IUiListener()
						{
								@Override
								public void onError(UiError arg0) {
										// 登陆QQ昵称获取失败.
										if (mWebCallListener != null)
												mWebCallListener.onCallBackListener(mTdxPageID,mTdxFuncName,mTdxCallBack,-1
														,arg0.errorCode+arg0.errorDetail+arg0.errorMessage
														,"RESULT");
										QQAuthActivity.this.finish();

								}

								@Override
								public void onComplete(Object jsonObj) {

										String nickName = "";
										try {
												// If the nickname is absent, nickName stays "" and
												// the flow continues.
												nickName = ((JSONObject) jsonObj).getString("nickname");
										} catch (JSONException e) {
												e.printStackTrace();
										}
										tdxLogOut.e("QQAUTH", "QQAUTH===" + mWebCallListener + "   mTdxCallBack=" + mTdxCallBack + "   mTdxFuncName=" + mTdxFuncName);

										if (mWebCallListener == null) {
											//独立调用.
											// 保存个人信息
											QQAuthActivity.mPersonalInfo = new PersonalInfo(nickName);
											// The standalone path needs a non-empty openid;
											// without one nothing goes to SfdlCtroller and the
											// activity just closes.
											if ((QQAuthActivity.mQQuserInfo != null) && (QQAuthActivity.mQQuserInfo.openid != null) && (QQAuthActivity.mQQuserInfo.openid.length() > 0)) {
												QQAuthActivity.this.mSfdlCtroller.GetZhConnect("SM_SFDLCTROLLER_GETZHCONNECT_QQ",
														QQAuthActivity.mQQuserInfo.openid, "311", "", tdxConvertEmojiWithStr.getEmojiStr(nickName)); //qq获取id并登陆

											}
										}else {
											//网页调用,直接通过mTdxCallBack返回
											mWebCallListener.onCallBackListener(mTdxPageID, mTdxFuncName, mTdxCallBack, 0
													, jsonObject.toString()
													, "RESULT");
										}

										// Runs on both paths, so in standalone mode the activity
										// is closed right after GetZhConnect is called.
										QQAuthActivity.this.finish();

								}

								@Override
								public void onCancel() {
										// 登陆QQ昵称获取失败-取消...
										if (mWebCallListener != null)
										{
												mWebCallListener.onCallBackListener(mTdxPageID,mTdxFuncName,mTdxCallBack,-1,"onCancel","RESULT");
										}
										QQAuthActivity.this.finish();
								}
						});
				}

				@Override
				public void onError(UiError e) {

						// Shows a toast, answers the web callback if any, and closes the activity.
						tdxAppFuncs.getInstance().ToastTs("登陆错误.");
						if (mWebCallListener != null)
								mWebCallListener.onCallBackListener(mTdxPageID,mTdxFuncName,mTdxCallBack,-1
										,e.errorCode+e.errorDetail+e.errorMessage
										,"RESULT");
						QQAuthActivity.this.finish();
				}

				/**
				 * A cancelled login closes the activity without calling the web listener, whereas
				 * a cancelled nickname request does notify it.
				 */
				@Override
				public void onCancel() {

						QQAuthActivity.this.finish();
				}
		}
}
