/*
 * Hosts a mobileZsZxg list inside a full-size LinearLayout and relays messages between that list
 * and the surrounding framework. InitView builds the list and wires its callbacks: a delete goes
 * out through OnViewNotify, and the "more", click and add callbacks go to mOemListener. Half a
 * second later it posts a load request and pushes the configured index entries. onNotify feeds
 * reply messages back into mZsZxg. Settings replies trigger a data request, and refresh requests
 * carry a visibility flag. Several overrides use mZsZxg without a null check, so InitView must run
 * before onNotify, onHqRefresh, tdxActivity or ExitView.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIZsHqZxgView extends UIViewBase {
	private static final int JAMSG_LOADZXGINFO = 1;	   //加载自选股设置
	private static final int JAMSG_SETZXGINFO  = 2;	   //设置自选股设置
	private static final int JAMSG_REQZXGDATA  = 3;	   //请求自选股数据
	private static final int JAMSG_ANSZXGDATA  = 4;	   //应答自选股数据
	private static final int JAMSG_SETZSINFO   = 5;    //设置指数信息，即一次请求一个指数的信息
	private static final int JAMSG_DELETZXG    = 6;    //删除指定的自选股
	private static final int JAMSG_REFRESHDATA = 7;    //刷新数据    
	private static final int JAMSG_SETZXGINFO_SX= 8;   //设置自选股设置，不再请求数据
	private static final int JAMSG_SETXGXXDATA = 9;    //设置新股信息数据
	private static final int JAMSG_SETZSSTKINFO = 10;  //设置指数列表股票信息
	
	private mobileZsZxg mZsZxg = null;
	private LinearLayout mLayout = null;
	/**
	 * Static, so every instance shares it, and each constructor overwrites it through
	 * LoadXtFontAndEdgeSet; 76 holds only until the first load.
	 */
	private static float mEdge_ZxgRowHeight = 76;
	
	private PopupWindow popupWindow = null;
	public UIZsHqZxgView(Context context) {
		super(context);
		// Runs in the constructor so the row height is already loaded when InitView scales it into
		// the cell height.
		LoadXtFontAndEdgeSet();
		mNativeClass = "CUIZsHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;
		
		// The item info is looked up only when the V3 frame config exists and the app reports it
		// is in use; otherwise mTdxBaseItemInfo keeps whatever the base class gave it.
		if(tdxFrameCfgV3.getInstance()!=null&&tdxAppFuncs.getInstance().IsUseFrameV3())
		{			
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXG");
		}
		mbUseZdyTitle = true;
	}

	protected void LoadXtFontAndEdgeSet()
	{
		mEdge_ZxgRowHeight = tdxSizeSetV2.getInstance().GetZXGridEdge("Height");		
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;
		
		mLayout = new LinearLayout(context);
			
		SetShowView(mLayout);
		
		//自选列表
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mZsZxg = new mobileZsZxg(context);
		
		mZsZxg.SetZsZxgPullToRefreshListener(new mobileZsZxg.tdxZsZxgPullToRefreshListener() {
			
			@Override
			public void onPullToRefresh() {
				onHqRefresh();
			}
		});
		// Sizes are scaled design units truncated to int; e.g. a horizontal rate of 1.5 gives a
		// 114 px button, and a row height of 76 with a vertical rate of 1.25 gives 95 px cells.
		mZsZxg.SetBtnWidth((int)(76* tdxAppFuncs.getInstance().GetHRate()));
		mZsZxg.SetCellHeight((int)(mEdge_ZxgRowHeight* tdxAppFuncs.getInstance().GetVRate()));
		mZsZxg.SetTdxMobileZsZxgListener(new tdxMobileZsZxgListener()
		{

			@Override
			public void OnDeleteZxg(int nSetCote, String szCode) {
				tdxParam param=new tdxParam();
				// The market number goes as text in slot 0 and the code in slot 1, so the receiver
				// of JAMSG_DELETZXG can parse both back.
				param.setTdxParam(0, 0,nSetCote+ "");
				param.setTdxParam(1, 3,szCode);			
				OnViewNotify(JAMSG_DELETZXG, param);
			}

			@Override
			public void OnClickMore(int nSetCote, String szCode, String szZqmc) {
				tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGCLICKMORE");
				theMsg.SetParam(nSetCote);
				theMsg.SetParam(szCode);
				theMsg.SetParam(szZqmc);
				if(mOemListener!=null)
				{
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}		
			}

			@Override
			public void onClickNotify(JSONObject jsonMSg) {
				if(mOemListener!=null)
				{
					mOemListener.onOemNotify(jsonMSg);
				}		
			}

			@Override
			public void onClickAddZxg() {
				if(mOemListener!=null)				{					
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					theMsg.SetParam("FindFzStk");
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}					
			}	
		});
		
		mLayout.addView(mZsZxg.GetShowView(), LP_Child);
		
		// Delayed by 500 ms on the handler passed to InitView, so the load request and the index
		// entries go out after this method has returned the layout.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 系统设置加载自选信息
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 0,"1");
				OnViewNotify(JAMSG_LOADZXGINFO, theParam);
				
				SetZsStkInfo();
			}
		}, 500);
		
		return mLayout;
	}	
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();		
		if(mZsZxg!=null)
		{
			// On re-activation the list scrolls back to its item; the null check covers a
			// re-activation before InitView has built the list.
			mZsZxg.ScrollToItem();
		}
	}
	
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		switch(nMsgID)
		{
			case JAMSG_SETZXGINFO_SX:	//设置自选股设置			
			case JAMSG_SETZXGINFO:
				
				// Slot 0 must be a decimal integer: a non-numeric value throws
				// NumberFormatException, and nothing here catches it.
				int nZxgNum = Integer.parseInt(param.getParamByNo(0));
				String szJsonStr = param.getParamByNo(1);
				mZsZxg.SetZxgInfo(nZxgNum, szJsonStr);
				//请求自选股数据
				if(nMsgID==JAMSG_SETZXGINFO){
					tdxParam aParam = new tdxParam();
					aParam.setTdxParam(0, 0,"1");
					OnViewNotify(JAMSG_REQZXGDATA, aParam);
				}
				break;
			case JAMSG_ANSZXGDATA:		//应答自选股数据
				nZxgNum = Integer.parseInt(param.getParamByNo(0));
				szJsonStr = param.getParamByNo(1);
				mZsZxg.SetZxgData(nZxgNum, szJsonStr);
				SimpleDateFormat sDateFormat = new SimpleDateFormat("dd hh:mm:ss");
				sDateFormat.format(new java.util.Date());
				break; 		
			case JAMSG_SETZSINFO:
				int nZxgNo = Integer.parseInt(param.getParamByNo(0)); //自选指数编号
				szJsonStr = param.getParamByNo(1); //指数数据
				mZsZxg.SetZsInfoByNo(nZxgNo, szJsonStr);
				break;	
			case JAMSG_REFRESHDATA:	//刷新数据，视图可见时才请求
			{
				tdxParam aParam = new tdxParam();
				// isShown is true only when the layout and all its ancestors are visible, so a
				// hidden view still sends the request, but with "0" in place of "1".
				if(mLayout.isShown())
				{
					aParam.setTdxParam(0, 0,"1");
				}
				else
				{
					aParam.setTdxParam(0, 0,"0");
				}
				OnViewNotify(JAMSG_REQZXGDATA, aParam);
			}
				break;
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
				// Handled only when there are exactly two params and the first has type 0; ID 11
				// opens the edit view with arg2 = 2, and ID 12 notifies the top bar if one exists.
				if(param.getParamNum()==2  //这种参数类型确定此消息是点击dlg某个消息后的消息
				            &&param.getParamTypeByNo(0)==0)		
				{
					int nClickId=Integer.parseInt(param.getParamByNo(0));
				    switch (nClickId)
				    {
				        case 11:
				        	Message msg = new Message();
				        	msg.what = HandleMessage.TDXMSG_OPENVIEW;
				        	msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT;
				        	msg.arg2 = 2;
				        	mHandler.sendMessage(msg);
				            break;  
				        case 12:
				        {	  
				        	if(this.GetUITopBar()!=null)
			                {
			                    this.GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR,1,0L,0L);
			                }
				           
				        }		        	
				        break;
				    }
				}
				break;
			
			case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO:		
				
				// Sent with a null param, unlike the startup load in InitView, which passes "1".
				OnViewNotify(JAMSG_LOADZXGINFO, null);//设置自选信息，设置后，请求  自选请求数据
			
				break;
			case JAMSG_SETXGXXDATA: 
				// Param 1 must be a JSON array of at least three ints; index 1 goes to nZqgs and
				// index 2 to nXggs, so "[3,1,2]" calls SetXgxx(3, 2, 1). Bad JSON is only logged.
				szJsonStr = param.getParamByNo(1);
				try {
					JSONArray theJsonArray = new JSONArray(szJsonStr);
					int nSggs= theJsonArray.getInt(0);
					int nZqgs= theJsonArray.getInt(1);
					int nXggs= theJsonArray.getInt(2);
					mZsZxg.SetXgxx(nSggs, nXggs, nZqgs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;				
			default:
				break;
		}
		
		// Every message, handled above or not, is also passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	
	/**
	 * Sends one JAMSG_SETZSSTKINFO per entry of the "zxg_zs_zst" zone, in list order, with the
	 * position, market, code and name; it sends nothing when that zone or its list is missing or
	 * empty.
	 */
	protected void SetZsStkInfo()
	{
		  tdxHqZoneInfoUtil theZoneInfoUtil = new tdxHqZoneInfoUtil();
		  tdxHqZoneInfoUtil.tdxHqZoneInfo theHqZoneInfo = tdxHqZoneInfoUtil.mMapHqZontInfo.get("zxg_zs_zst");
		  if(theHqZoneInfo==null||theHqZoneInfo.mStkInfoList==null||theHqZoneInfo.mStkInfoList.size()==0)
		  {
			  return ;
		  }
		  for(int i=0;i<theHqZoneInfo.mStkInfoList.size();i++)
		  {
			  tdxHqZoneInfoUtil.tdxHqZoneStkInfo theStkInfo = theHqZoneInfo.mStkInfoList.get(i);
			  tdxParam aParam = new tdxParam();
			  aParam.setTdxParam(0, 0,""+i);
			  aParam.setTdxParam(1, 0,theStkInfo.mstrSetCode);
			  aParam.setTdxParam(2, 3,theStkInfo.mstrCode);
			  aParam.setTdxParam(3, 3,theStkInfo.mstrName);			  
			  OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
		  }
	}
	@Override
	public void onHqRefresh() 
	{
		// The list position is reset before the request so the new data is shown from the start.
		mZsZxg.ResetZxgListPos();
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0,"1");
		OnViewNotify(JAMSG_REQZXGDATA, aParam);
	}
	
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		int nRet = 0;
		try {
			String szMsgType = jsonMsg.getString("MSGTYPE");
			// Message types are matched case-insensitively; any other type goes straight to the
			// base class.
			if (szMsgType.equalsIgnoreCase("reqzxgdata")) 
			{    
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0,"1");
				OnViewNotify(JAMSG_REQZXGDATA, aParam);
			}
			else if(szMsgType.equalsIgnoreCase("setzxgzsinfo"))
			{
				String strJsonParam = jsonMsg.getString("PARAM0");
				JSONArray theZsStkInfo = new JSONArray(strJsonParam);
				// PARAM0 is an array of [market, code] arrays, and only the first three are
				// forwarded; e.g. five entries send positions 0 to 2, with no name slot, unlike
				// SetZsStkInfo.
				int nNum = theZsStkInfo.length();
				if(nNum>3)
				{
					nNum = 3;
				}
				for(int i=0;i<nNum;i++)
				{
					 JSONArray theStkInfo = theZsStkInfo.getJSONArray(i);
					 tdxParam aParam = new tdxParam();
					 aParam.setTdxParam(0, 0,""+i);
					 aParam.setTdxParam(1, 0,theStkInfo.getString(0));
					 aParam.setTdxParam(2, 3,theStkInfo.getString(1));			  
					 OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
				}
			}
			// If parsing throws, the base class is skipped and 0 is returned.
			nRet = super.onCallBackMsgNotify(jsonMsg);
		} catch (JSONException e) {
		}
		return nRet;
	}
	@Override
	public void tdxActivity() 
	{
		super.tdxActivity();
		mZsZxg.onViewActivity();
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		// The base class exits first, then the list releases its own state.
		mZsZxg.Exit();
	}
	
	@Override
	public void ResetColorSet()
	{
		super.ResetColorSet();
		if(mZsZxg!=null)
		{
			mZsZxg.ResetColorSet();
		}
	}
}
