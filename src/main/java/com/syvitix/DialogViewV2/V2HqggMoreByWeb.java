/*
 * Shows a web page in a full-screen drop-down popup for one security. SetZqInfo sets the current
 * setcode and code and clears cached data. SetHqggData and SetAHData accept JSON only when its
 * setcode and code match, cache it and push it to the page through a javascript: URL. The page can
 * ask for the cached data again, resize itself, or request to open another security; that request
 * goes to OnOpenModuleListener and the popup then closes. The popup and web view are built once,
 * on the first ShowPopWindow, and ExitView destroys the web view.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControlV2.tdxHpPopWindow;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2HqggMoreByWeb
{
	private Context mContext;
	private tdxHpPopWindow mPopupView;
	private LinearLayout mLayout;
	private LinearLayout mTopView;
	private LinearLayout mBottomView;

	private int mBackColor;

	/**
	 * This is either a path under the user webApp/app directory or a full URL starting with
	 * "http". It is read from config key MOREPZXXWEB.
	 */
	private String mszMoreWeb = "";

	private tdxWebView mTdxWebView = null;
	/**
	 * The skin web colour at the time of the last load; ResetSkinColor compares against it to
	 * decide whether to reload.
	 */
	private String mszSkinColor = "";

	private String mszCode = "";
	private int mSetcode = 0;
	/**
	 * These are the last accepted payloads, replayed when the page sends initPkData or initAHData.
	 */
	private String mszHqggData = "";
	private String mszAHData = "";

	public V2HqggMoreByWeb(Context context)
	{
		mContext = context;

		mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");
		mszMoreWeb = tdxAppFuncs.getInstance().GetQsCfgStringHQ("MOREPZXXWEB", "tdx_hqgg_more/ggpk.html");
	}

	/**
	 * Returns true only for valid JSON whose setcode and code equal the current ones. Missing keys
	 * default to 0 and "", so after ClearData a message without them also matches. Bad JSON or
	 * null returns false.
	 */
	public boolean IsForCurActivityZqInfo(String szData)
	{
		boolean result = false;

		if (szData != null)
		{
			try
			{
				JSONObject jsObj = new JSONObject(szData);
				int nSetcode = jsObj.optInt("setcode", 0);
				String szCode = jsObj.optString("code", "");

				if (nSetcode == mSetcode && szCode != null && szCode.contentEquals(mszCode))
				{
					result = true;
				}
			}
			catch (Exception e)
			{

			}
		}

		return result;
	}

	/**
	 * Same check as above, but it reads the CopperSetcode and CopperCode keys.
	 */
	public boolean IsAHDataForCurActivityZqInfo(String szData)
	{
		boolean result = false;

		if (szData != null)
		{
			try
			{
				JSONObject jsObj = new JSONObject(szData);
				int nSetcode = jsObj.optInt("CopperSetcode", 0);
				String szCode = jsObj.optString("CopperCode", "");

				if (nSetcode == mSetcode && szCode != null && szCode.contentEquals(mszCode))
				{
					result = true;
				}
			}
			catch (Exception e)
			{

			}
		}

		return result;
	}

	public void ClearData()
	{
		mSetcode = 0;
		mszCode = "";
		mszAHData = "";
		mszHqggData = "";

		// Empty strings are still sent, because SetWebJsAns skips only null content, so the page
		// is told to clear its panels.
		SetWebJsAns(mszAHData, "setAHPopData");
		SetWebJsAns(mszHqggData, "setHqggPopData");
	}

	public void SetHqggData(String szData)
	{
		if (IsForCurActivityZqInfo(szData))
		{
			if (szData != null)
			{
				try
				{
					JSONObject obj = new JSONObject(szData);
					if (obj != null)
					{
						// "data" holds a JSON array in string form. The string form of each
						// element is parsed into a JSONObject, so the page receives nested
						// objects. Any element that fails to parse aborts the update and leaves
						// the cache unchanged.
						String szBuf = obj.optString("data", "");
						if (szBuf != null && !szBuf.isEmpty())
						{
							JSONArray jsBuf = new JSONArray(szBuf);
							if (jsBuf != null)
							{
								JSONArray processJsArr = new JSONArray();
								for (int i = 0; i < jsBuf.length(); i++)
								{
									JSONObject objItem = new JSONObject(jsBuf.getString(i));
									if (objItem != null)
									{
										processJsArr.put(objItem);
									}
								}

								obj.put("data", processJsArr);

								SetWebJsAns(obj.toString(), "setHqggPopData");
								// The cache is written after the push so initPkData can replay it
								// later.
								mszHqggData = obj.toString();
							}
						}
					}
				}
				catch (Exception e)
				{

				}
			}
		}
	}

	public void SetAHData(String szData)
	{
		if (IsAHDataForCurActivityZqInfo(szData))
		{
			// AH data is cached and sent unchanged, without reparsing.
			mszAHData = szData;

			SetWebJsAns(szData, "setAHPopData");
		}
	}

	private void SetWebJsAns(String SzCont, String szCallback)
	{
		if (szCallback == null || szCallback.length() == 0 || SzCont == null)
		{
			return;
		}

		// 转义反斜杠和单引号，保证内容作为JS字符串原样传入
		String szEscaped = SzCont.replace("\\", "\\\\").replace("'", "\\'");
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again. For example, content it's becomes
		// javascript:setHqggPopData('it\'s').
		String szJsFunc = "javascript:" + szCallback + "(" + "'" + szEscaped + "')";
		// Before the web view exists the push is dropped; the cached fields let the page fetch the
		// data once it loads.
		if (mTdxWebView != null)
		{
			mTdxWebView.loadUrl(szJsFunc);
		}
	}

	public void ResetWebHeight(int nHeight)
	{
		if (mTdxWebView == null || mTdxWebView.GetShowView() == null || mTdxWebView.getLayoutParams() == null)
		{
			return;
		}

		// nHeight is in web pixels and is converted by GetHeightByWebPX; the show view is then
		// asked to lay out again.
		mTdxWebView.getLayoutParams().height = tdxAppFuncs.getInstance().GetHeightByWebPX(nHeight);

		mTdxWebView.GetShowView().requestLayout();
	}

	public View InitView(Context context)
	{
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		mBottomView = new LinearLayout(context);
		mBottomView.setBackgroundColor(Color.rgb(80, 80, 80));
		// The translucent grey area under the page dismisses the popup on touch. It returns false,
		// so the touch is not consumed.
		mBottomView.setAlpha((float) 0.45);
		mBottomView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				if (mPopupView != null)
				{
					mPopupView.dismiss();
				}
				return false;
			}
		});

		// The top view wraps the web view height and the grey area takes whatever remains.
		LinearLayout.LayoutParams lp_t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp_b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The return value is not used; InitCenterView sets mTopView itself.
		InitCenterView();
		mLayout.addView(mTopView, lp_t);
		mLayout.addView(mBottomView, lp_b);

		return mLayout;
	}

	private View InitCenterView()
	{
		mTopView = new LinearLayout(mContext);
		mTopView.setBackgroundColor(mBackColor);

		String szUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mszMoreWeb;
		if (mszMoreWeb != null && mszMoreWeb.startsWith("http"))
		{
			szUrl = mszMoreWeb;
		}

		mTdxWebView = tdxWebView.CreateTdxWebViewV2(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0, 0);
		// If creation fails, the top view stays empty and mTdxWebView stays null, so pushes and
		// resizes do nothing.
		if (mTdxWebView == null)
		{
			return mTopView;
		}

		// Both page callbacks pass only tdxFuncParam on; the function name, callback and page id
		// are ignored.
		mTdxWebView.GetTdxWebViewCtroller().SetOnOpenNativeModuleListener(
				new tdxWebViewCtroller.OnOpenNativeModuleListener()
				{
					@Override
					public void OnOpenNativeModule(String tdxFuncName, String tdxFuncParam, String tdxCallBack,
							String tdxPageID)
					{
						ProcessNativeModule(tdxFuncParam);
					}
				});

		mTdxWebView.GetTdxWebViewCtroller().SetOnSubModuleViewMsgListener(
				new tdxWebViewCtroller.OnSubModuleViewMsgListener()
				{
					@Override
					public void OnSubModuleViewMsg(String tdxFuncName, String tdxFuncParam, String tdxCallBack,
							String tdxPageID)
					{
						ProcessSubModuleViewMsg(tdxFuncParam);
					}
				});

		mTdxWebView.setId(1);
		// The cache is cleared before each load so the page is fetched fresh.
		mTdxWebView.clearCache(true);
		mTdxWebView.loadUrl(szUrl);

		mszSkinColor = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();

		// The starting height of 310 web pixels is the same default used when setWebHeight carries
		// no height.
		RelativeLayout.LayoutParams lp_b = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetHeightByWebPX(310));

		mTdxWebView.GetShowView().setLayoutParams(lp_b);

		mTopView.addView(mTdxWebView.GetShowView());

		return mTopView;
	}

	public void ResetSkinColor()
	{
		String szSkin = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();

		// The page reloads only when the skin's web colour has changed; null or equal values leave
		// it as is.
		if (mTdxWebView == null || szSkin == null || mszSkinColor == null || szSkin.contentEquals(mszSkinColor))
		{
			return;
		}

		mszSkinColor = szSkin;

		String szUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mszMoreWeb;
		if (mszMoreWeb != null && mszMoreWeb.startsWith("http"))
		{
			szUrl = mszMoreWeb;
		}

		mTdxWebView.clearCache(true);
		mTdxWebView.loadUrl(szUrl);
	}

	private void ProcessNativeModule(String tdxFuncParam)
	{
		// Without a listener, open requests are ignored and the popup stays open.
		if (tdxFuncParam == null || mOnOpenModuleListener == null)
		{
			return;
		}

		try
		{
			JSONObject jsObj = new JSONObject(tdxFuncParam);
			String theModuleId = jsObj.optString("OpenID");

			if (theModuleId == null || theModuleId.isEmpty())
			{
				return;
			}

			String theOpenParam = jsObj.optString("OpenParam");
			// OpenParam must itself be a JSON object string. ZQSETCODE defaults to 1, while ZQCODE
			// and ZQNAME default to empty.
			JSONObject theJsonParam = new JSONObject(theOpenParam);

			// 通知模块
			int nSetcode = theJsonParam.optInt("ZQSETCODE", 1);
			String szCode = theJsonParam.optString("ZQCODE", "");
			String szName = theJsonParam.optString("ZQNAME", "");

			mOnOpenModuleListener.OnOpenModule(nSetcode, szCode, szName);

			// The popup closes after the listener has run.
			ClosePopWindow();
		}
		catch (Exception e)
		{

		}
	}

	private void ProcessSubModuleViewMsg(String tdxFuncParam)
	{
		if (tdxFuncParam == null)
		{
			return;
		}

		try
		{
			JSONObject obj = new JSONObject(tdxFuncParam);
			String szType = obj.optString("msgType", "");
			// Dispatch on msgType: setWebHeight reads data.height (default 310), initPkData and
			// initAHData replay the caches, and any other type is ignored.
			if (szType != null && szType.contentEquals("setWebHeight"))
			{
				// 设置高度信息
				String szData = obj.optString("data", "");
				if (szData != null)
				{
					JSONObject objData = new JSONObject(szData);

					int nHeight = objData.optInt("height", 310);
					ResetWebHeight(nHeight);
				}
			}
			else if (szType != null && szType.contentEquals("initPkData"))
			{
				// 请求盘口数据
				SetWebJsAns(mszHqggData, "setHqggPopData");
			}
			else if (szType != null && szType.contentEquals("initAHData"))
			{
				// 请求AH溢价数据
				SetWebJsAns(mszAHData, "setAHPopData");
			}
		}
		catch (Exception e)
		{

		}
	}

	public void SetZqInfo(int setcode, String code, String name)
	{
		// Clearing first pushes empty data to the page and resets the match keys before the new
		// security is stored; a null code is stored as "".
		ClearData();

		mSetcode = setcode;
		mszCode = (code == null ? "" : code);
	}

	public void ShowPopWindow(View pView, boolean bDown)
	{
		if (pView != null)
		{
			// The popup, and so InitView and the web view, are built only once; later calls reuse
			// them.
			if (mPopupView == null)
			{
				mPopupView = new tdxHpPopWindow(mContext);
				mPopupView.setContentView(InitView(mContext));
				mPopupView.setOutsideTouchable(true);
				mPopupView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupView.setFocusable(true);
				mPopupView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						// Any dismissal fires this listener, whether from an outside touch, the
						// grey area, ClosePopWindow or a module open.
						if (mOnClosePopListener != null)
						{
							mOnClosePopListener.ClosePop();
						}
					}
				});
			}

			// Only the top view background is refreshed here; reloading the page for a new skin is
			// left to ResetSkinColor.
			ResetSkin();

			mPopupView.showAsDropDown(pView);
		}
	}

	public void ResetSkin()
	{
		mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");

		if (mTopView != null)
		{
			mTopView.setBackgroundColor(mBackColor);
		}
	}

	public void ClosePopWindow()
	{
		if (mPopupView != null)
		{
			mPopupView.dismiss();
		}
	}

	public void ExitView()
	{
		if (mTdxWebView != null)
		{
			// Only the web view is destroyed; the popup and cached data are left untouched.
			mTdxWebView.destroy();
		}
	}

	/** notify listener when Close Pop **/
	public interface OnClosePopListener
	{
		public void ClosePop();
	}

	public void SetOnClosePopListener(OnClosePopListener l)
	{
		mOnClosePopListener = l;
	}

	private OnClosePopListener mOnClosePopListener = null;

	/** notify listener when Open other modules **/
	public interface OnOpenModuleListener
	{
		public void OnOpenModule(int setcode, String code, String name);
	}

	public void SetOnOpenModuleListener(OnOpenModuleListener l)
	{
		mOnOpenModuleListener = l;
	}

	private OnOpenModuleListener mOnOpenModuleListener = null;
}
