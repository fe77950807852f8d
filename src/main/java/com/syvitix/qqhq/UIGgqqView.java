/*
 * Shows an option quote list for one underlying security and keeps it synced with a month list and
 * a per-month code list. Requests go out through OnViewNotify with IDs 3 and 4. The answers come
 * back through onNotify with IDs 1, 2 and 5. A months answer fills mQqMonthInfoList, picks the
 * entry at mMonthNo and requests that month's codes. A codes answer feeds the inner view's SetXqj,
 * and a data answer feeds SetHqData. setBundleData and onCallBackMsgNotify change the security and
 * month, and events from the inner view are forwarded to mOemListener as named callback messages.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIGgqqView extends UIViewBase
{
	private tdxQgView2 mTheGgqqView;
	/**
	 * Set only by setBundleData with a non-null bundle; it decides which request InitView sends
	 * first.
	 */
	private boolean mbHasData = false;
	/**
	 * When true, a months answer still rebuilds the list and notifies the listener but sends no
	 * codes request.
	 */
	private boolean mbNotReqFlag = false;
	private LinearLayout mLayout;
	private int mSetCode = 0;
	private String mstrCode = "";
	private String mstrName = "";
	/**
	 * Packed month code: ten-thousands holds the adjustment index, the next two digits the year
	 * minus 2000, and the last two digits the month; 0 means no month is known yet.
	 */
	private int mLongMonth = 0;
	/**
	 * Index into mQqMonthInfoList of the selected month; the months answer resets it to 0 when it
	 * is out of range.
	 */
	private int mMonthNo = 0;
	//用于网页交易页面显示期权个股行情等交易功能
    private boolean mbJyWeexQQMode = false;
    private int mGgqqBkgColor = Color.rgb(255,255,255);
    /**
     * JSON array of arrays whose element 0 is a packed month code, taken from the bundle key
     * qqmonthinfo.
     */
    private String mstrMonthInfo = "";
    private boolean mbCreateForTrade = false;
    private ArrayList<Integer> mQqMonthInfoList;

	/**
	 * IDs 1, 2 and 5 are answers handled in onNotify; IDs 3 and 4 are requests sent through
	 * OnViewNotify.
	 */
	public static final int JAMSG_QQMONTHSANS = 1;
	public static final int JAMSG_QQTXCODEANS = 2;
	public static final int JAMSG_QQTXCODEREQ = 3;
	public static final int JAMSG_QQMONTHSREQ = 4;
	public static final int JAMSG_QQDATAANS = 5;
	
	public UIGgqqView(Context context)
	{
		super(context);
		// Called before InitView so mGgqqBkgColor already holds the themed background when the
		// layout is built.
		LoadXtColorSet();
		mNativeClass = "CUIHqQqView";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mbUseZdyTitle = true;
		mPhoneTobBarTxt = tdxAppFuncs.getInstance().ConvertJT2FT("个股期权");
		mPhoneTopbarType = 39;
		mQqMonthInfoList = new ArrayList<Integer>();
		if(tdxFrameCfgV3.getInstance()!=null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
	}

	@Override
	public View InitView(Handler MsgHandle, Context context) 
	{		
		super.InitView(MsgHandle, context);
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);		
		mTheGgqqView = new tdxQgView2(context);
		mLayout.addView(mTheGgqqView.GetShowView(),LP_Child);
		
		// Without bundle data, months are requested with no parameters; with a security but no
		// month, months are requested for it; with a month, codes are requested directly and the
		// month list comes from mstrMonthInfo.
		if(!mbHasData)
			OnViewNotify(JAMSG_QQMONTHSREQ,null);
		else if(mLongMonth==0)
		{
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam(0,0,""+mSetCode);
			theParam.setTdxParam(1,3,""+mstrCode);
			OnViewNotify(JAMSG_QQMONTHSREQ, theParam);
		}
		else
		{
			//跳转到个股期权已经预先知道月份信息直接通过月份信息找到对应的代码信息
			mstrBeFrom = "市场";
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam(0,0,""+mLongMonth);
			theParam.setTdxParam(1,0,""+mSetCode);
			theParam.setTdxParam(2,3,""+mstrCode);
			OnViewNotify(JAMSG_QQTXCODEREQ,theParam);			
			// Rebuilds the month list from the bundle and points mMonthNo at mLongMonth; if the
			// month is not in the list, mMonthNo keeps its earlier value, and if parsing fails the
			// list is left unchanged.
			try 
			{
				JSONArray theJsonArray = new JSONArray(mstrMonthInfo);
				mQqMonthInfoList.clear();
				int nNum = theJsonArray.length();
				for (int i = 0; i < nNum; ++i)
				{
					int nLongMonth = theJsonArray.optJSONArray(i).optInt(0);
					mQqMonthInfoList.add(nLongMonth);
					if(nLongMonth == mLongMonth)
						mMonthNo = i;
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}

		mTheGgqqView.SetTdxQqClickListener(new tdxQgView2.tdxQqClickListener(){
			@Override
			public void onClickQqStock(int setcode,String strCode,String strName)
			{
			 	if (mOemListener!=null)
			 	{
			 		// Normal mode sends a GGVIEW jump message carrying a one-element code array;
			 		// trade and web-trade modes instead send ClickQQInfo with the three raw
			 		// values.
			 		if(!mbJyWeexQQMode && !mbCreateForTrade)
					{
			 			tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
			 			JSONObject theJson;
						JSONArray theJsonCodeInfo = new JSONArray();
						int nZxgNum = 1;
						for(int i=0;i<nZxgNum;++i)
						{
							theJson = new JSONObject();
							try {
								theJson.put("zqdm",strCode);
								theJson.put("ZQNAME",strName);
								theJson.put("setcode",setcode);
								theJson.put("target",0);
								theJson.put("BEFROM", "个股期权");
								theJsonCodeInfo.put(theJson);
							} catch (JSONException e) {
								e.printStackTrace();
								return ;
							}
						}

						theMsgCallBack.SetParam(theJsonCodeInfo);
						theMsgCallBack.SetParam(0);//如果为appid跳转就是1 如果是0就是原生
						mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
			 		}
			 		else
					{
						tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("ClickQQInfo");
						theMsgCallBack.SetParam(setcode);
						theMsgCallBack.SetParam(strCode);
						theMsgCallBack.SetParam(strName);
						mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
					}

			 	}
			}

			@Override
			public void onRecQqHqData(tdxQgView2.tdxQqStkInfo theQqStkInfo)
			{
				// A null quote is dropped, so the listener is never given an empty ggviewhq
				// message.
				if(theQqStkInfo == null)
					return;

				if (mOemListener!=null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewhq");
					theCallBackMsg.SetParam(theQqStkInfo.nSetCode);
					theCallBackMsg.SetParam(theQqStkInfo.strCode);
					theCallBackMsg.SetParam(theQqStkInfo.strName);
					theCallBackMsg.SetParam(theQqStkInfo.strNow);
					theCallBackMsg.SetParam(theQqStkInfo.strZdf);
					theCallBackMsg.SetParam(theQqStkInfo.strZd);
					if (mOemListener!=null)
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
			}

			@Override
			public void onLongClickQqStock(int setcode, String strCode, String strName)
			{
				if(mOemListener!=null)
				{
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGQQLONGCLICK");
					theMsgCallBack.SetParam(setcode);
					theMsgCallBack.SetParam(strCode);
					theMsgCallBack.SetParam(strName);
					mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
				}
			}
		});
		
		mLayout.setBackgroundColor(mGgqqBkgColor);
		
		return mLayout;		
	}
	//////////////////////////////////////////////////////////////////////////////
	// JNI---C++ --- UI 回转UI消息对话框等消息处理	
	///////////////////////////////////////////////////////////////////////////////
    protected void LoadXtColorSet()
    {
    	mGgqqBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("BackColor");
    }
	//原子层消息处理 参见 ApiHandleViewMessage
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr)
	{
		switch (nMsgID) 
		{
			case JAMSG_QQMONTHSANS:
			{
				// Parameter 1 carries the months answer as JSON text.
				String szAnsCont = param.getParamByNo(1);	
				tdxLogOut.e("GGQQ",szAnsCont);		
				try 
				{
					JSONArray theJsonArray = new JSONArray(szAnsCont);
					int nNum = theJsonArray.length();
					mQqMonthInfoList.clear();
					for (int i = 0; i < nNum; ++i)
					{
						int nLongMonth = theJsonArray.optJSONArray(i).optInt(0);
						mQqMonthInfoList.add(nLongMonth);
					}
					
					// Keeps a stale index valid, e.g. mMonthNo 5 with 3 months becomes 0 and
					// selects the first month.
					if(mMonthNo>=nNum)
						mMonthNo = 0;
					
					if(!mbNotReqFlag && nNum>0)
					{
						int nMonth = theJsonArray.getJSONArray(mMonthNo).getInt(0);
						mLongMonth = nMonth;
						if(GetUITopBar()!=null)
							GetUITopBar().SetZdyBtnText(mLongMonth % 100+"月");
						tdxParam theParam = new tdxParam();
						theParam.setTdxParam(0, 0,""+nMonth);
						OnViewNotify(JAMSG_QQTXCODEREQ,theParam);
					}
					// The listener gets the raw months JSON and the chosen index even when
					// mbNotReqFlag suppresses the codes request.
					if (mOemListener!=null)
					{
					 	tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("qqmonthsinfo");
					 	theCallBackMsg.SetParam(szAnsCont);
					 	theCallBackMsg.SetParam(mMonthNo);
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}
					break;
				} 
				catch (JSONException e1) 
				{
					e1.printStackTrace();
				}
				break;
			}
			
			case JAMSG_QQTXCODEANS:
			{
				//应答返回的内容为一个二级数组 目前只有代码
				String szAnsCont = param.getParamByNo(1);
				try 
				{
					// Keeps only element 0 of each row, so [["x",...],["y",...]] becomes ["x","y"]
					// before it is handed to the inner view.
					JSONArray theJsonArray = new JSONArray(szAnsCont);
					JSONArray theXqjArray = new JSONArray();
					int nNum = theJsonArray.length();
					for(int i = 0;i<nNum;++i)
					{
						theXqjArray.put(theJsonArray.getJSONArray(i).optString(0));
					}
					
					mTheGgqqView.SetXqj(theXqjArray.toString());
					
				} 
				catch (JSONException e1) 
				{
					e1.printStackTrace();
				}				
				break;
			}
			
			case JAMSG_QQDATAANS:
			{
				String szAnsCont = param.getParamByNo(1);				
				mTheGgqqView.SetHqData(szAnsCont);	
				break;
			}

			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
			{
				// Only a two-parameter click whose first parameter has type 0 is inspected, and
				// only button value 11 opens the month picker.
				if(param.getParamNum()==2 && param.getParamTypeByNo(0)==0)
				{
					switch(Integer.parseInt(param.getParamByNo(0)))
					{
						case 11:
						{
							//弹出期权月份列表供选择
							JSONArray theJson = new JSONArray();
							int nNum = mQqMonthInfoList.size();
							for(int i=0;i<nNum;++i)
							{
								int nLongMonth = mQqMonthInfoList.get(i);
								// Worked example: 12306 gives nAdjust 1, year 23+2000=2023 and
								// month 6, so the label is "2023年06月-A"; 2306 has nAdjust 0 and
								// gives "2023年06月".
								int nAdjust = nLongMonth/10000;
								int nYear = nLongMonth%10000/100+2000;
								int nMonth = nLongMonth%100;
								if(nAdjust==0)
									theJson.put(String.format("%d年%02d月",nYear,nMonth));
								else	//调整合约 月份后加上字母标识
									theJson.put(String.format("%d年%02d月-%c",nYear,nMonth,nAdjust-1+'A'));
							}
							tdxListViewDialog(1,"选择期权月份",theJson.toString(),"取消",new UIDialogBase.OnTdxListViewListener()
							{
								@Override
								public void OnListViewClick(int position)
								{
									// Dialog positions match mQqMonthInfoList indices because the
									// labels were built in list order.
									mLongMonth = mQqMonthInfoList.get(position);
									mMonthNo = position;
									tdxParam theParam = new tdxParam();
									theParam.setTdxParam(0,0,""+mLongMonth);
									theParam.setTdxParam(1,0,""+mSetCode);
									theParam.setTdxParam(2,3,""+mstrCode);
									OnViewNotify(JAMSG_QQTXCODEREQ,theParam);
									// Clears the old code list right away so it is not shown under
									// the new month while the new codes are requested.
									mTheGgqqView.SetXqj("");
									int nCurMonth = mLongMonth % 100;
									if(GetUITopBar()!=null)
										GetUITopBar().SetZdyBtnText(nCurMonth+"月");
								}
							});
							break;
						}
						default:
							break;
					}
				}
				break;
			}
			default:
				break;
		}
		// Every message, handled or not, is also passed to the base class.
		return super.onNotify(nMsgID,param,nCtrlPtr);
	}
	////////////////////////////////////////////////////////////////
	// JAVA---UI--- 系统数据发生改变 数据变化带动UI更新等消息处理	
	////////////////////////////////////////////////////////////////
	public void setBundleData(Bundle data)
	{
		// A null bundle leaves all fields unchanged, so InitView still sends a months request with
		// no parameters.
		super.setBundleData(data);
		if(data!=null)
		{
			mbHasData = true;
			mbNotReqFlag = data.getBoolean("qqnotreqFlag", false);
			String szSetCode = data.getString("domain");
			mstrCode = data.getString("zqdm");
			mstrName = data.getString("name");
			String szLongMonth = data.getString("longmonth");			 
			mstrMonthInfo = data.getString("qqmonthinfo", "");
			try
			{
				// mSetCode is parsed first; if the month is missing or not numeric, mLongMonth
				// falls back to 0 and the title is not changed, but a valid set code is kept.
				mSetCode = Integer.parseInt(szSetCode);
				mLongMonth = Integer.parseInt(szLongMonth);		//取当前月份信息 然后再获取月份信息
				mPhoneTobBarTxt = mstrName+"\r\n"+mstrCode;
			}
			catch(Exception e)
			{
				mLongMonth = 0;
			}
			mbCreateForTrade = data.getBoolean("CreateForTrade", false);
		}
	}
	/*
	 *  用于用在标签栏 激活后的消息响应
	*/
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		// Reapplies the month label when the tab is activated, because the top bar may not have
		// existed when the month was chosen.
		int nCurMonth = mLongMonth % 100;
		if(GetUITopBar()!=null)
			GetUITopBar().SetZdyBtnText(nCurMonth+"月");
	}
	@Override
	public void SetTdxViewOemListener(UIViewBase.tdxViewOemListener OemListener)
	{
		// In web-trade mode the first listener set is kept and later calls cannot replace it.
		if(mbJyWeexQQMode)
		{
			//给其他功能使用的时死活都不能让你改
			if(mOemListener == null)
				mOemListener = OemListener;
		}
		else
			super.SetTdxViewOemListener(OemListener);
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		int nRet = 0;
		try
		{
			String szMsgType = jsonMsg.getString("MSGTYPE");
			// PARAM0 is a packed month code; codes are requested with it at once, and mMonthNo
			// moves only if the parsed value is in the list (0 on parse failure).
			if(szMsgType.equalsIgnoreCase("setqqmonth"))
			{
				String szMonth = jsonMsg.getString("PARAM0");
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 0,""+szMonth);
				OnViewNotify(JAMSG_QQTXCODEREQ,theParam);

				int nMonth = 0;
				try
				{
					nMonth = Integer.parseInt(szMonth);
				}
				catch(Exception e)
				{

				}

				if(mQqMonthInfoList!=null)
				{
					int nNum = mQqMonthInfoList.size();
					for(int i=0;i<nNum;++i)
					{
						if(mQqMonthInfoList.get(i)== nMonth)
						{
							mMonthNo = i;
							break;
						}
					}
				}
			}
			else if(szMsgType.equalsIgnoreCase("setqqsktinfo"))
			{
				//需支持更改上面个股相关的所有信息
				String strSetCode = jsonMsg.optString("PARAM0");
				String strCode = jsonMsg.optString("PARAM1");

				// PARAM2 is an index into the month list, not a month code; the months answer that
				// follows clamps it if it is too large.
				String strMonthNo = jsonMsg.optString("PARAM2");

				if(strMonthNo!=null&& strMonthNo.isEmpty() == false)
				{
					try
					{
						mMonthNo = Integer.parseInt(strMonthNo);
					}
					catch(Exception e)
					{
						mMonthNo = 0;
					}
				}

				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 0,""+strSetCode);
				theParam.setTdxParam(1, 3,""+strCode);
				// Requests the month list rather than codes, so the new security's months are
				// reloaded and the codes request follows from the answer.
				OnViewNotify(JAMSG_QQMONTHSREQ,theParam);

			}
			else if(szMsgType.equalsIgnoreCase("setqqstkinfoex"))
			{
				mSetCode = tdxTransfersDataTypeUtil.GetParseInt(jsonMsg.optString("PARAM0"),0);
				mstrCode = jsonMsg.optString("PARAM1");
				String strMonth = jsonMsg.optString("PARAM2");
				// The current mLongMonth is passed as the second argument of GetParseInt.
				mLongMonth = tdxTransfersDataTypeUtil.GetParseInt(strMonth,mLongMonth);

				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 0,""+mLongMonth);
				theParam.setTdxParam(1, 0,""+mSetCode);
				theParam.setTdxParam(2, 3,""+mstrCode);
				OnViewNotify(JAMSG_QQTXCODEREQ,theParam);

			}
			else if(szMsgType.equalsIgnoreCase("SetJYQQMode"))
			{
				// Once set, this flag is never cleared in this class; it switches click messages
				// to ClickQQInfo and locks the listener.
				mbJyWeexQQMode = true;
			}
			// Each message type, recognised or not, also reaches the base handler, and any
			// exception here makes the method return 0.
			nRet = super.onCallBackMsgNotify(jsonMsg);
		}
		catch(Exception e)
		{

		}
	 	return nRet;
	}
}
