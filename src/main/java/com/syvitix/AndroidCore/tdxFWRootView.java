/*
 * Keeps one app-wide instance that sends the QR-scan login check request and handles its reply,
 * builds the list of trading types, and holds the sliding menu. ReqSsoSetmmssoStatus sends request
 * 5010 with this object as the callback, so the reply is expected in OnRecTqlData, matched by the
 * caller's send mark. A reply for COMMON_5010_REQ_SETMMSSOSTATUS_ONE opens the PC-login page with
 * a token taken from the reply. A reply for COMMON_5010_REQ_SETMMSSOSTATUS_TWO is handed on
 * unchanged to the root view. InitInstance must run before getInstance, which returns null until
 * then.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.SlidingMenu.SlidingMenu;
import com.syvitix.javaControlV3.JyLx;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyTcReq.tdxCommonJyTCFullReq;
import com.syvitix.tdxJyTcReq.tdxCommonV2ReqParam;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxFWRootView extends tdxTxInterface
{

	/**
	 * Set once by InitInstance; later calls keep the first instance and ignore their context.
	 */
	private static tdxFWRootView singleInstance = null;
	private Context mContext;
	
	/**
	 * Null until SetSlidingMenu is called; GetSlidingMenu returns whatever was last set.
	 */
	private SlidingMenu mSlidingMenu = null;
	/**
	 * 初始化单例
	 * @param theContext
	 */
	public static void InitInstance(Context theContext)
	{
		if(singleInstance == null)
		{
			singleInstance = new tdxFWRootView(theContext);
		}
	}
	
	public static tdxFWRootView getInstance() 
	{
		return singleInstance;
	}
	
	public tdxFWRootView(Context theContext)
	{
		mContext = theContext;
	}
	
	/*
	 * 刷新策略(验证二维码扫描后的模块信息）.
	 */
	public int ReqSsoSetmmssoStatus(String szFuncno,String szParam,String szSendMark)
	{
		int nRet = -1;
		// Login info is one '|'-separated string whose first three fields are the session name,
		// the device id and szJymm.
		String szCurUserInfo = tdxAppFuncs.getInstance().QueryModuleInfo("CurLogin_UserInfo","");
		if((szCurUserInfo == null) || szCurUserInfo.isEmpty())
		{
			tdxAppFuncs.getInstance().ToastTs("当前登陆信息获取失败.");
			return nRet;
		}
		
		String szCurSessionName = "";//当前连接名称
		String mstrTdxId 		= "";//手机唯一标识.
		String szJymm			= "";//加密缓存交易密码.
		
		// With limit -1, "S|D|" splits into three items, the last one empty; any empty or missing
		// field leaves a blank value, and the check below then returns -1.
		String szUserData[] = szCurUserInfo.split("\\|", -1); 
		if(szUserData != null && szUserData.length >= 3)
		{
			szCurSessionName = szUserData[0];
			mstrTdxId = szUserData[1];
			szJymm = szUserData[2];
		}
		
		if(szCurSessionName.isEmpty() || mstrTdxId.isEmpty() || szJymm.isEmpty())
		{
			tdxAppFuncs.getInstance().ToastTs("当前登陆信息获取失败.");
			return nRet;
		}
		
		tdxCommonV2ReqParam aV2ReqParam = new tdxCommonV2ReqParam();
		
		aV2ReqParam.SetParam(120, mstrTdxId);
		aV2ReqParam.SetParam(134, szJymm);
		aV2ReqParam.SetParam(1202, szFuncno);// 功能号
		aV2ReqParam.SetParam(1228, "2");//网站操作类型：0----解绑，1----刷新验证，2----校验账号+刷新
		aV2ReqParam.SetParam(1227, szParam.toString());//校验账号+刷新
		
		// Returns SendReq's result; the reply itself arrives later through OnRecTqlData, matched
		// by szSendMark.
		nRet = tdxCommonJyTCFullReq.SendReq(this,szCurSessionName, 5010, szSendMark, aV2ReqParam);
		
		return nRet;
	}
	/**
	 * 交易返回.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,int nErrFlag, String szResult, 
            				 String szSendMark, JIXCommon theJIXComm)
	{
		// The desktop login's confirmation (UIZxingPcLogin) is answered by the root view, which tells the page.
		if(RootView.COMMON_5010_REQ_SETMMSSOSTATUS_TWO.equals(szSendMark))
		{
			tdxAppFuncs.getInstance().GetRootView().OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
			return;
		}
		// With nErrFlag 0 the server's own return number still decides the outcome: non-zero shows
		// its error message, and zero reads the token.
		if(nErrFlag == 0)
		{
			if(szSendMark.equals("COMMON_5010_REQ_SETMMSSOSTATUS_ONE"))//账户+刷新
			{
				int nReturnNo = theJIXComm.GetReturnNo();
				if(nReturnNo != 0)
				{
				
					tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
				}
				else
				{
					theJIXComm.MoveToFirst();
					// Field 1227 of the first row holds JSON array text; if parsing fails, only a
					// stack trace is printed and no page opens.
					String pararm = theJIXComm.GetItemValueFromID(1227);											
					try 
					{
						JSONArray paraJson = new JSONArray(pararm);
						//通过Json解析第四个数组,取其首项作为登录令牌
						JSONArray userInfoArray = paraJson.getJSONArray(3);
						String uid = userInfoArray.getString(0);
						
						Bundle data = new Bundle();
						data.putString("Pc_Login_Token",uid);
						Message msg = new Message();
						msg.setData(data);
						// Asks the app handler to open the PC-login page, passing the token in the
						// bundle under Pc_Login_Token and 2 in arg2.
						msg.what = HandleMessage.TDXMSG_OPENVIEW;
						msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXINGPCLOGIN;
						msg.arg2 = 2;
						tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			// Errors for any other send mark are dropped without a message.
			if(szSendMark.equals("COMMON_5010_REQ_SETMMSSOSTATUS_ONE"))
			{
				tdxAppFuncs.getInstance().ToastTs("扫描登陆可能失败,原因:"+szResult);
			}
		}
		return;
	}
	/*
	 * 交易
	 */
	public ArrayList<JyLx> GetCurJyLxInfo()
	{
		ArrayList<JyLx> theJyLxArr = new ArrayList<JyLx>();
		String szTitle;
		//0,股票交易;1,信用交易;2,期货交易;3,港股交易;4,期权交易;"
		String szJyLx = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYDLLX","0");// 1,2,3,4
		if(szJyLx.contains("0"))
		{
			szTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("GPJYDLTITLE", "股票交易");
			// Titles come from the broker config with the shown defaults and pass through
			// ConvertJT2FT before display.
			theJyLxArr.add(new JyLx(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle), 0));//默认
		}
		if(szJyLx.contains("1"))
		{
			szTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("XYJYDLTITLE", "信用交易");
			theJyLxArr.add(new JyLx(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle),1));
		}
		if(szJyLx.contains("2"))
		{
			szTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("QHJYDLTITLE", "期货交易");
			theJyLxArr.add(new JyLx(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle),2));
		}
		if(szJyLx.contains("3"))
		{
			szTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("GGJYDLTITLE", "港股交易");
			theJyLxArr.add(new JyLx(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle),3));
		}
		if(szJyLx.contains("4"))
		{
			szTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("QQJYDLTITLE", "期权交易");
			theJyLxArr.add(new JyLx(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle),4));
		}
		return theJyLxArr;
	}
	/**
	 * 设置SlidingMenu
	 * @param theSlidingMenu
	 */
	public void SetSlidingMenu(SlidingMenu theSlidingMenu)
	{
		mSlidingMenu = theSlidingMenu;
	}
	public SlidingMenu GetSlidingMenu()
	{
		return mSlidingMenu;		
	}
	
}
