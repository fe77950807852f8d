/*
 * Shows a web page inside a security detail panel and connects it to native quote requests.
 * setBundleData chooses the page, either the bundle's "webpage" value or the item's run tag.
 * InitView builds the tdxWebView and loads either a local webApp file or an http/https URL.
 * InitState reloads the page for the security last given to SetZqInfo. Script calls reach the code
 * through the web-call listener (height, touch, click) or through onNotify, which sends MPFILEREQ
 * or InfoTitleReq requests. SetViewInfo passes each reply back to the page's callback by loading a
 * javascript: URL.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/*
 *	行情UI单元:web视图
 * 
 */

public class UIGgWebview extends UIHqggChildViewBase {
	/**
	 * Passed as wantlen in ReqFile, so each file request asks for at most 30*1024 = 30720 bytes,
	 * starting at position 0.
	 */
	private static final int MAX_FILELEN		= 30*1024;

	/**
	 * Static counter shared by every instance: each InitView takes the current value as the web id
	 * and then increments it, so ids run 1, 2, 3 across instances.
	 */
	private static int mGGWebViewID = 1;//全局变量
	/*
	 *	内部变量
	 */
	public 	tdxWebView			mWebView		= null;	//内部显示VIEW
	/**
	 * Code, name and market are set by SetZqInfo, which replaces a null code or name with "".
	 */
	private String				mszCode			= "";	//证券代码
	private String				mszZqmc			= "";	//证券名称
	private int					mSetcode		= 0;	//市场代码
	/**
	 * Either a path relative to webApp/app/ under the user path, or a full http: or https: URL.
	 */
	private String				mstrUrl			= "";	/*页面展示	*/

	private static final int MSG_SHOWWEBVIEW            = 1;

	/**
	 * Fallback that shows the web view if LoadFinished has not done so first; it acts only while
	 * the view is still INVISIBLE.
	 */
	private Handler mLocalHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SHOWWEBVIEW:
			{
				if ( mWebView != null && mWebView.GetWebView() != null && mWebView.GetWebView().getVisibility() == View.INVISIBLE )
				{
					mWebView.GetWebView().setVisibility(View.VISIBLE);
				}
			}
				break;
			}
		}
	};

	public UIGgWebview(Context context) 
	{
		super(context);
		mNativeClass = "CUIHqWebView";
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);

		String Url = "file:///" + com.syvitix.AndroidCore.tdxAndroidCore.GetUserPath()+"webApp/app/"+mstrUrl;
		mWebView = new tdxWebView(mHandler, mContext, this, nNativeViewPtr, mGGWebViewID++, true);
		SetShowView(mWebView.GetShowView());

		//设置证券信息
		mWebView.SetCurGgxInfo(mSetcode, mszCode);
		//设置事件监听
		mWebView.SetTdxViewOemListener(mOemListener);

		// Only the http: and https: prefixes count as remote; any other value is treated as a
		// local path.
		if ((!TextUtils.isEmpty(mstrUrl))
				&& (mstrUrl.startsWith("http:") || (mstrUrl.startsWith("https:")))) {
			Url = mstrUrl;
		}

		mWebView.loadUrl(Url);

		mWebView.ForceCreateWebView();

        //webview height adjust.
        mWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener(){
            @Override
            public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener pListener )
            {
                String szResult = "";
                // The page reports its content height here.
                if( TextUtils.equals(tdxFuncName, "tdxSetWebviewSize") )
                {
                    // When the run parameter IgnoreSetHeight is "1", the call is acknowledged and
                    // the height is left unchanged.
                    if (mTdxBaseItemInfo != null
                            && TextUtils.equals(mTdxBaseItemInfo.getRunParamValue("IgnoreSetHeight"), "1")) {
                        return "#ProcessED#";
                    }

                    try {
                        JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                        int nHeight = theJsonParam.getInt("Height");
                        // Minimum of 300 web pixels: a reported Height of 120 becomes 300 before
                        // GetHeightByWebPX converts it to view pixels.
                        nHeight = Math.max(nHeight, 300);

                        int nCurHeight = mWebView.GetShowView().getLayoutParams().height;
                        // A view that fills its parent keeps that size; only fixed or wrap-content
                        // heights are replaced.
                        if( nCurHeight != ViewGroup.LayoutParams.MATCH_PARENT )
                        {
                            mWebView.GetShowView().getLayoutParams().height = com.syvitix.AndroidCore.tdxAppFuncs.getInstance().GetHeightByWebPX(nHeight);
                            mWebView.GetShowView().requestLayout();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // "#ProcessED#" is returned even when the JSON fails to parse. Names that no
                    // branch handles return the empty string at the end.
                    return "#ProcessED#";

                }
                else if( TextUtils.equals(tdxFuncName, "tdxWebTouch") )
                {
                    try {
                        JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                        //{"location":[248,2608],"Event":"DOWN"}
                        com.syvitix.tdxUtil.tdxLogOut.e("zzytest", tdxFuncParam );
                        // A touch report with no Event is acknowledged without notifying the
                        // parent.
                        String szEvent = theJsonParam.optString("Event");
                        if( TextUtils.isEmpty(szEvent) )
                            return "#ProcessED#";


                        {
                            Message theMsg = new Message();
                            theMsg.what = HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG;
                            tdxParam theParam = new tdxParam();
                            // The parent gets STOP for DOWN or MOVE_X and START for any other
                            // event, such as UP, in a TDXMSG_HQBASE_HQGGSCROLLFLAG message.
                            if( TextUtils.equals(szEvent, "DOWN") || TextUtils.equals(szEvent, "MOVE_X") )
                            {
                                theParam.setTdxParam(0, 3,  "STOP");
                            }
                            else
                            {
                                theParam.setTdxParam(0, 3, "START");
                            }
                            theMsg.obj  = theParam;
                            SendParentNotify(theMsg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return "#ProcessED#";
                }
                else if( TextUtils.equals(tdxFuncName, "tdxHqggWebViewClick") )
                {
                    ProcessTdxHqggWebViewClick(tdxFuncParam);
                    return "#ProcessED#";
                }

                return szResult;
            }
        });

		mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener(){
			@Override
			public void beginLoadUrl(int nWebId) {

			}

			@Override
			public void LoadFinished(int nWebId) {
				// A finished load cancels the pending fallback and shows the view at once.
				mLocalHandler.removeMessages(MSG_SHOWWEBVIEW);
				mWebView.GetWebView().setVisibility(View.VISIBLE);
			}

			@Override
			public void onProgressChanged(int nWebId, int newProgress) {

			}

			@Override
			public void onResetSize(int nWebId, float nHeight ) {
				ViewGroup.LayoutParams theLPWebView = mWebView.GetShowView().getLayoutParams();
				// Unlike tdxSetWebviewSize, this resize only applies to a wrap-content height and
				// sets no 300 minimum.
				if(theLPWebView != null && theLPWebView.height==ViewGroup.LayoutParams.WRAP_CONTENT )
				{

					theLPWebView.height = com.syvitix.AndroidCore.tdxAppFuncs.getInstance().GetHeightByWebPX((int)nHeight);
					mWebView.GetShowView().requestLayout();
				}
			}
		});

		if( mWebView.GetShowView() != null )
		{
			mWebView.GetShowView().setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		}
		return mWebView.GetShowView();
	}

	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		if (data != null) {
			// The bundle's "webpage" value takes precedence; the run tag is used only when that
			// value is empty or null.
			mstrUrl = data.getString("webpage");
		}
		if( TextUtils.isEmpty(mstrUrl) && mTdxBaseItemInfo != null )
		{
			mstrUrl = mTdxBaseItemInfo.mstrRunTag;
		}
	}

	/**
	 * Opens the UI item named by "openid" and passes the current security as "zqinfo". An empty
	 * parameter or an empty openid does nothing, and any exception is swallowed.
	 */
	private void ProcessTdxHqggWebViewClick(String tdxFuncParam)
	{
		if( TextUtils.isEmpty(tdxFuncParam))
			return ;
		try {
			//{"form":"cyb","setcode":1,"code":"300443","price":8.87,"bsflag":"B","openid":"O_fsd"}
			JSONObject obj = new JSONObject(tdxFuncParam);
			obj.optString("form","");
			obj.optInt("setcode",0);
			obj.optString("code","");
			obj.optString("price","");
			obj.optString("bsflag","");
			String szOpenid =obj.optString("openid","") ;
			if( !TextUtils.isEmpty(szOpenid) )
			{
				Bundle aData = new Bundle();
				aData.putString("zqinfo",GetJsZqInfoStr());
				tdxProcessHq.getInstance().OpenUIItemByID(szOpenid, aData);
			}
		}
		catch (Exception e)
		{

		}
	}

	private String GetJsZqInfoStr()
	{
		// The same values go under two key sets: ZQCODE/ZQNAME/ZQSETCODE and zqdm/zqname/domain.
		JSONObject jsZqInfo = new JSONObject();
		try
		{
			jsZqInfo.put("ZQCODE", mszCode);
			jsZqInfo.put("ZQNAME",mszZqmc);
			jsZqInfo.put("ZQSETCODE", mSetcode);
			jsZqInfo.put("zqdm",mszCode);
			jsZqInfo.put("zqname",mszZqmc);
			jsZqInfo.put("domain",mSetcode);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return jsZqInfo.toString();
	}
	@Override
	public void InitState() {
		super.InitState();
		if (mWebView != null) {
			String Url = "file:///" + com.syvitix.AndroidCore.tdxAndroidCore.GetUserPath()+"webApp/app/"+mstrUrl;

			// Removes a pending show left from an earlier load, so it cannot reveal the new page
			// early.
			mLocalHandler.removeMessages(MSG_SHOWWEBVIEW);

			int nPosY = mWebView.GetWebView().getScrollY();
			if( nPosY > 0 )
				mWebView.GetWebView().scrollTo(0, 0 );
			mWebView.SetCurGgxInfo(mSetcode, mszCode);
			if ((!TextUtils.isEmpty(mstrUrl)) && (mstrUrl.startsWith("http:")|| (mstrUrl.startsWith("https:")))) {
				Url = mstrUrl;
			}
			// Hides the view and schedules the fallback show 1500 ms later; LoadFinished shows it
			// sooner if loading completes first.
			mWebView.GetWebView().setVisibility(View.INVISIBLE);
			mLocalHandler.sendEmptyMessageDelayed(MSG_SHOWWEBVIEW, 1500);
			mWebView.loadUrl(Url);
			mWebView.SetTdxViewOemListener(mOemListener);
		}
	}


	@Override
	public void SetZqInfo(int setcode, String code, String name) {
		mSetcode = setcode;
		mszCode = (code==null)?"":code;
		mszZqmc = (name==null)?"":name;
	}

	@Override
	public View GetScrollView() {
		return mWebView.GetWebView();
	}

	@Override
	public void ExitView() {
		super.ExitView();

		if( mWebView != null )
			mWebView.destroy();
	}

    /*
    *	@brief 行情返回数据
    *	@param strType		数据类型
    *	@param szJsonResult	返回结果
    */
	public int SetViewInfo( String strType ,String szJsonResult )
	{
		// The reply's "tdx_attach" is the array built in onNotify: [id, funcName, fileName,
		// callback]. That is why the callback is read from index 3.
		if( strType.equals("MPFILEREQ") )
		{
			String  szCont = "";
			String 	tdxAttach = "";
			try
			{
				JSONObject theResult = new JSONObject(szJsonResult);
				szCont = theResult.optString("buf");
				tdxAttach = theResult.optString("tdx_attach");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			if( szCont != null )
			{
				String szFuncName = "" ;
				String szCallBack = "";
				String szID = "";
				// Literal backslash-r-backslash-n text is stripped before lone backslash-n, so no
				// stray backslash-r is left behind. Real CR/LF line breaks are removed as well.
				szCont = szCont.replace("\\r\\n", "");
				szCont = szCont.replace("\r\n", "");
				szCont = szCont.replace("\\n", "");
				szCont = szCont.replace("\n", "");
				try
				{
					JSONArray jsArr = new JSONArray(tdxAttach);
					 szFuncName = jsArr.getString(1);
					 szID = jsArr.getString(0);
					 szCallBack = jsArr.getString(3);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					// On a bad attachment array, id, callback and function name are all reset to
					// "" and a parse error toast is shown.
					ToastTs("解析返回数据出错.");
					szID = "";
					szCallBack = "";
					szFuncName = "";
				}


				// Builds callback("id","func",0,"content") with each string escaped by
				// JSONObject.quote. For example, callback cb with id 7, function getfile and
				// content abc gives javascript:cb("7","getfile",0,"abc").
				String szJsFunc = "javascript:" + szCallBack + "(" + JSONObject.quote(szID)
						+ "," + JSONObject.quote(szFuncName) + "," + 0+ ","+ JSONObject.quote(szCont) + ")";

				mWebView.loadUrl(szJsFunc);
			}
		}
		else if( strType.equals("InfoTitleReq") )
		{
			try
			{
				JSONObject theResult = new JSONObject(szJsonResult);
				String tdxAttach = theResult.optString("tdx_attach");
				theResult.remove("tdx_attach");
				JSONArray jsArr = new JSONArray(tdxAttach);
				String szFuncName = jsArr.getString(1);
				String szID = jsArr.getString(0);
				String szCallBack = jsArr.getString(2);

				String szJsFunc = "javascript:" + szCallBack + "(" + JSONObject.quote(szID)
						+ "," + JSONObject.quote(szFuncName) + "," + 0+ ","+ JSONObject.quote(theResult.toString()) + ")";

				mWebView.loadUrl(szJsFunc);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return 0;
	}



	/**
	* @brief	消息响应
	* 
	* @param nMsgID		消息ID
	* @param param		消息参数	
	* @param nSessionID	控件指针
	* 
	* @return int 父类处理结果
	*/
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nSessionID) 
	{
		switch (nMsgID)
		{
			// Parameter slots 0 to 3 hold id, function name, request data and callback.
			case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL:
			{
				String szID = param.getParamByNo(0);
				String szFuncName = param.getParamByNo(1);
				String szData= param.getParamByNo(2);
				String szCallBack = param.getParamByNo(3);
				// Title requests carry their attachment inside the request JSON. Any other
				// function name is treated as a file request.
				if (szFuncName.equals("mp_infotitle_req")) {
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szID);
					theJsonArray.put(szFuncName);
					theJsonArray.put(szCallBack);
					String tdxAttach = theJsonArray.toString();

					{
						try {
							JSONObject theReqJson = new JSONObject(szData);
							theReqJson.put("tdx_attach", tdxAttach);
							ReqInfoTitle(theReqJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);
					String szFileName = "";
					try {
						tmpJsonObj.GetString("filetype");
						szFileName = tmpJsonObj.GetString("filename");

					} catch (JSONException e) {
						e.printStackTrace();
						ToastTs("解析文件名出错.");
						// A missing filename shows a toast and returns 0 here, skipping
						// super.onNotify; every other path reaches it.
						return 0;
					}

					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szID);
					theJsonArray.put(szFuncName);
					theJsonArray.put(szFileName);
					theJsonArray.put(szCallBack);
					String tdxAttach = theJsonArray.toString();

					ReqFile(szFileName, 0, 0, MAX_FILELEN, tdxAttach);
				}
			}
			break;
			// Forwards an "HQSCEDIT" callback message to the OEM listener, if one is set.
			case HandleMessage.TDXMSG_HQPZ:
			{
				if( mOemListener != null )
				{
					tdxCallBackMsg theCallBack = new tdxCallBackMsg("HQSCEDIT");
					mOemListener.onOemNotify(theCallBack.GetMsgObj());
				}
			}
			break;
			default:break;
		}
		return super.onNotify(nMsgID, param, nSessionID);
	}

	/**
	 * Sends the file request. The reply goes to SetViewInfo as "MPFILEREQ", and the error callback
	 * does nothing.
	 */
	public void ReqFile( String fileName,long flag,long pos,long wantlen,String tdxAttach )
	{
		JSONObject theJson = new JSONObject();
		try
		{
			theJson.put("filename",fileName);
			theJson.put("flag",flag);
			theJson.put("pos",pos);
			theJson.put("wantlen",wantlen);
			theJson.put("tdx_attach",tdxAttach);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return ;
		}

		com.syvitix.tdxTx.tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("MPFILEREQ",
				theJson.toString(),
				new ITdxHqRecCallBack(){
					@Override
					public void onHqRec(Object obj, int nActionID,
							String strType, String strMsg, String sendMark) {
						SetViewInfo("MPFILEREQ", strMsg);
					}

					@Override
					public void exception(int nErrCode, String sErrMsg) {

					}
				});
	}

	/**
	 * Sends the title request unchanged. The reply goes to SetViewInfo as "InfoTitleReq", and
	 * errors are ignored.
	 */
	public void ReqInfoTitle( String szReqCont )
	{
		com.syvitix.tdxTx.tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("InfoTitleReq",
				szReqCont,
				new ITdxHqRecCallBack(){
					@Override
					public void onHqRec(Object obj, int nActionID,
                                        String strType, String strMsg, String sendMark) {
						SetViewInfo("InfoTitleReq", strMsg);
					}

					@Override
					public void exception(int nErrCode, String sErrMsg) {

					}
				});
	}


	@Override
	public int JsTpAns(int tdxWebId, String id, int tp, String szName, String SzCont,
			String szCallback) {
		// Returns 0 without calling the page when the callback is empty or the content is null.
		if( szCallback == null  || szCallback.length() == 0 || SzCont ==null )
			return 0;
		
		// CRLF pairs in the content become "<br />" before quoting, and tp is passed to the
		// callback as a bare number.
		String szJsFunc = "javascript:" + szCallback + "(" + JSONObject.quote(id) + "," + JSONObject.quote(szName)
                + "," + tp + "," + JSONObject.quote(SzCont.replace("\r\n", "<br />")) + ")";

        mWebView.loadUrl(szJsFunc);
        
		return 0;
	}
	
	
}
