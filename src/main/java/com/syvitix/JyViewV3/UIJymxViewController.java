/*
 * Builds JSON query requests for the current account over a date range and sends them on the
 * current session, then routes each reply to mV2JyView. Req_UserBalGet and Req_UserProfit differ
 * only in the op_flag they pass to getUserBal. The send mark given with a request is what
 * OnRecTqlData passes to SetViewInfo with the reply. A transport error or a non-zero return number
 * is shown in a message box instead.
 */
package com.syvitix.JyViewV3;

import android.content.Context;

import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONException;

public class UIJymxViewController extends V2JyBaseViewCtroller 
{
	public static final String FUNCNAME_JOURGET = "AAS.UserJourGet"; 			///< 用户流水查询接口名
	public static final String FUNCNAME_PROFITGET = "AAS.UserProfitGet";		///< 收益结转明细查询接口名
	public static final String FUNCNAME_BALGET = "AAS.UserBalGet";				///< 资金变动明细查询接口名
	public static final String REQ_JOURGET = "req_jour";	  	   	    		///< 用户流水
	public static final String REQ_PROFITGET= "req_profitget"; 					///< 收益结转明细
	public static final String REQ_USERBAL = "req_userbal";   	    			///< 资金变动明细
	
	public UIJymxViewController(Context context)
	{
		super(context);
	}
	
	public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,JIXCommon theJIXComm)
	{
		// On a transport error szResult itself is shown as the message; after a successful
		// transport the server return number still has to be checked.
		if(nErrFlag != 0)
		{
			mV2JyView.tdxMessageBox(szResult);
		}
		else 
		{
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo != 0)
			{
				String szErr = theJIXComm.GetErrmsg();
				mV2JyView.tdxMessageBox(szErr);
			}
			else 
			{
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}
	
	/**
	 * 查询客户资金变动明细
	 */
	public int Req_UserBalGet(String szStartDate, String szEndDate, String szCondJson, String szFuncName, String szSendMark)
	{
		// The op_flag "2" is the only difference from Req_UserProfit, which passes "29".
		return getUserBal(szFuncName, CreateFixInfoReqParam(), szStartDate, szEndDate, szCondJson, "2", szSendMark);
	}
	
	/**
	 * 查询客户收益结转明细
	 * @param szStartDate
	 * @param szEndDate
	 * @param szCondJson
	 * @param szFuncName
	 * @param szSendMark
	 * @return
	 */
	public int Req_UserProfit(String szStartDate, String szEndDate, String szCondJson, String szFuncName, String szSendMark) 
	{
		return getUserBal(szFuncName, CreateFixInfoReqParam(), szStartDate, szEndDate, szCondJson, "29", szSendMark);
	}
	
	private int getUserBal(String szFuncName, tdxV2ReqParam theV2ReqParam, String szStartDate, String szEndDate, String szCondJson, String szOpflag, String szSendMark)
	{
		// Stays -1 when CreateFixInfoReqParam yields null, and then nothing is sent.
		int nRet = -1;
		
		if (theV2ReqParam != null)
		{
			tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			// With no current user the account stays empty, and the request is still sent with
			// empty op_id and fund_acc_id.
			String szZjzh = "";
			if (v2JyUserInfo != null)
			{
				tdxV2JyUserInfo.JyZjzhInfo zjzhInfo =  v2JyUserInfo.mCurZjzhInfo;
				szZjzh = zjzhInfo.szZjzh;
			}
			
			// The function name goes under key 1202, and the JSON body built below goes under key
			// 1227.
			theV2ReqParam.SetParam(1202, szFuncName);
			theV2ReqParam.SetParam(1228, "2");
			
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try{
				theJsonIXComm.Add("op_id", szZjzh);
				theJsonIXComm.Add("op_flag", szOpflag);
				theJsonIXComm.Add("fund_acc_id", szZjzh);
				theJsonIXComm.Add("date_start", szStartDate);
				theJsonIXComm.Add("date_end", szEndDate);
				theJsonIXComm.Add("order_field", "");
				theJsonIXComm.Add("order_flag", 0);
				theJsonIXComm.Add("cond_json", szCondJson);
				theJsonIXComm.Add("@POS", 0);
				theJsonIXComm.Add("@COUNT", -1);  							//查询全部数据
				theV2ReqParam.SetParam(1227, theJsonIXComm.GetArrayString());
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			String szSessionName = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
			// Passes this controller as the receiver and returns sendReq's result, and szSendMark
			// is the mark OnRecTqlData later hands to SetViewInfo.
			nRet = tdxJySendJSON.sendReq(this, szSessionName, 5010, szSendMark, theV2ReqParam);
		}
		return nRet;
	}
}
