/*
 * Loads the user's per-stock alert list in two server round trips and hands the merged result to
 * one registered listener. CMSGetStockSubscribes sends the subscription query. OnRecTqlData routes
 * its reply by send mark to ResolverCMSGetStockSubscribes, which rebuilds the shared list and then
 * sends request 5102. The 5102 reply marks entries that have alerts set and appends stocks not yet
 * listed. Error paths in the reply handlers and the final 5102 step pass the same list instance to
 * the listener, which should copy it because later replies clear and refill it.
 */
package com.syvitix.yht;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.ITdxXxzxIn;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.GgInfo;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.ArrayList;

/**
 * 个股提醒列表
 */
public class UICXGgTxViewController extends tdxTxInterface {
	/**
	 * These values are the send marks that OnRecTqlData compares to tell the 5102 reply apart from
	 * the subscription-list reply.
	 */
	public static final String SM_UISETGGTXVIEW_CMSGETSSVR5102 = "SM_UISETGGTXVIEW_CMSGETSSVR5102"; // 获取个股提醒设置返回
	public static final String SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES = "SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES"; // 查询个股提醒设置列表
	
	private App myApp = null;
	/**
	 * Rebuilt by the subscription reply, then updated in place by the 5102 reply; this same
	 * instance is what the listener receives.
	 */
	private ArrayList<GgInfo> mGgInfoList = null; // 个股提醒列表
	/**
	 * Holds only one listener; while it is null, results are still built but not delivered.
	 */
	private ITdxXxzxIn.QueryGGTXCallBackListener mQueryGGTXCallBackListener;
	
	public UICXGgTxViewController(Context context) {
		myApp = (App) (context.getApplicationContext());

		mGgInfoList = new ArrayList<GgInfo>(0);
	}
	
	/* 
	 * 消息处理返回结果
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		// A nonzero nErrFlag toasts the converted text and still delivers the unchanged list, so
		// the receiver can stop waiting.
		if (nErrFlag != 0) { // TQL执行错误
			tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
			if (mQueryGGTXCallBackListener != null) {
				mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
			}
		} else { // TQL执行无错
			if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES)) { // 个股提醒设置查询返回
				ResolverCMSGetStockSubscribes(theJIXComm);
			} else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETSSVR5102)) { // 个股提醒设置查询结果返回
				// This early return is the only path that skips the base handler at the end.
				int nReturnNo = theJIXComm.GetReturnNo();
				if (0 != nReturnNo) {
					tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
					if (mQueryGGTXCallBackListener != null) {
						mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
					}
					return;
				}

				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();

				for (int i = 1; i <= nNum; i++) {
					boolean bFlag = true;
					theJIXComm.MoveToLine(i);
					String szGpdm = theJIXComm.GetItemValueFromID(1001); //证券代码
					int nGpsc = theJIXComm.GetItemFlagValueFromID(1002);	//市场
					// An empty or non-numeric field is read as 0, which counts as no threshold.
					float fSc = parseThreshold(theJIXComm.GetItemValueFromID(1003)); //上穿
					float fXc = parseThreshold(theJIXComm.GetItemValueFromID(1004)); //下穿
					float fZf = parseThreshold(theJIXComm.GetItemValueFromID(1005)); //涨幅
					float fDf = parseThreshold(theJIXComm.GetItemValueFromID(1006)); //跌幅
					
					// A match needs both the code and the market, so the same code in another
					// market counts as a separate stock; a match clears bFlag so the row is not
					// appended.
					for (int j=0;j<mGgInfoList.size();j++) {
						if ((szGpdm.equals(mGgInfoList.get(j).mCode)) && (nGpsc==mGgInfoList.get(j).mSetCode)) {
							bFlag = false;
							if (mGgInfoList.get(j).mFlag != 0) // flag有值则是已设置提醒
								mGgInfoList.get(j).mbSetTX = true;
							else {
								// Any positive threshold marks the alert as set; for fields "",
								// "", "5", "" fZf is 5, so mbSetTX becomes true, while zero or
								// negative values do not count. Nothing here resets mbSetTX to
								// false.
								if (fSc > 0 || fXc > 0 || fZf > 0 || fDf > 0) {
									mGgInfoList.get(j).mbSetTX = true;
								}
							}

							break;
						}
					}
					
					// A stock in the 5102 reply but not in the subscription list is appended with
					// an empty id and flag 0, so only its thresholds decide mbSetTX.
					if (bFlag) {
						GgInfo info = new GgInfo();
						
						info.mCode = szGpdm; // 证券代码
						info.mSetCode = nGpsc; // 市场
						info.mId = "";
						info.mName = theJIXComm.GetItemValueFromID(1011); // 名称 
						info.mFlag = 0;
						
						if (info.mFlag != 0) { 
							info.mbSetTX = true;
						}
						else {
							if (fSc > 0 || fXc > 0 || fZf > 0 || fDf > 0) {
								info.mbSetTX = true;
							}
						}
						
						mGgInfoList.add(info); // 列表
					}
				}
				
				if (mQueryGGTXCallBackListener != null) {
					mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
				}
			}
		}

		// The base handler runs after processing on every path except the 5102 error return.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult,
				szSendMark, theJIXComm);
	}
	
	/**
	 * 个股提醒设置列表查询返回
	 */
	public void ResolverCMSGetStockSubscribes(JIXCommon theJIXComm) {
		// The whole parse-and-send sequence is wrapped so that an exception from JIXCommon or from
		// sending still delivers the current list.
		try {
			int nReturnNo = theJIXComm.GetReturnNo();
			theJIXComm.GetNextPageId();
			if (0 != nReturnNo) {
				tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
				if (mQueryGGTXCallBackListener != null) {
					mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
				}
				return;
			}
			
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			// An empty reply delivers the list before it is cleared, then carries on: the list is
			// still cleared and request 5102 is still sent.
			if (nNum == 0) { // 未设置个股提醒
				if (mQueryGGTXCallBackListener != null) {
					mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
				}
			} 
			
			// Clearing drops entries from earlier queries, so each refresh starts from the
			// server's current subscriptions.
			mGgInfoList.clear(); //列表

			
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i);
				String theId = theJIXComm.GetItemValue("id"); // id
				String theCode = theJIXComm.GetItemValue("stock_code"); // 代码
				int theSetCode = theJIXComm.GetItemLongValueFromKey("set_code"); // 市场
				String theName = theJIXComm.GetItemValue("stock_name"); // 证券名称
				int theFlag = theJIXComm.GetItemLongValueFromKey("flag"); // 标志

				mGgInfoList.add(new GgInfo(theId, theCode, theSetCode, theName, theFlag));//列表
			}
			
			// The second request is record 5102 with field 1000 set to the account's id; its reply
			// comes back to OnRecTqlData under the 5102 send mark.
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite(5102);
			JIXComm.SetItemValue(1000, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			tdxAppFuncs.getInstance().GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon
				("PDataSvc.5102", JIXComm, SM_UISETGGTXVIEW_CMSGETSSVR5102,
					tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
		} catch (Exception e) {
			e.printStackTrace();
			if (mQueryGGTXCallBackListener != null) {
				mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
			}
		}
	}
	
	/**
	 * 查询个股提醒列表
	 */
	public void CMSGetStockSubscribes() {
		// With no send manager nothing is sent and the listener is never called.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			String szFlag = "-1"; // 订阅类型
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetStockSubscribes(SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES, szFlag,
						tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	public void setQueryGGTXCallBackListener(ITdxXxzxIn.QueryGGTXCallBackListener l) {
		mQueryGGTXCallBackListener = l;
	}
	
	/**
	 * Catches any exception from Float.parseFloat, null input included; "2.5" gives 2.5f and "abc"
	 * gives 0.
	 */
	private static float parseThreshold(String szValue) {
		try {
			return Float.parseFloat(szValue);
		} catch (Exception e) {
			return 0;
		}
	}
	
}
