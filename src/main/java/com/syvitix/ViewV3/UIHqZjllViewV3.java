/*
 * Hosts a UIHqZjllV3 list inside a full-size LinearLayout and drives it through numbered messages
 * exchanged with the native side. On activation it sends JAMSG_LOADZJLLINFO. The code list that
 * comes back as JAMSG_SETZJLLINFO is handed to the list and followed by a JAMSG_REQZJLLDATA
 * request, and that request's answer, JAMSG_ANSZJLLDATA, is handed to the list as JSON text.
 * Column info arrives as a separate message, and item clicks from the list are forwarded as JSON
 * to mOemListener when one is set.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqZjllViewV3 extends UIViewBase{


	/**
	 * Unscaled row height; LoadXtFontAndEdgeSet replaces it from the size settings and InitView
	 * multiplies it by the vertical rate.
	 */
	private float mEdgeRowHeight = 76;
	private UIHqZjllV3 mZjllV3;
	private static final int JAMSG_LOADZJLLINFO = 1;		//读取资金流向列表信息
	private static final int JAMSG_SETZJLLINFO = 2;		//设置资金流向列表信息
	private static final int JAMSG_REQZJLLDATA = 3;		//请求资金流向数据
	private static final int JAMSG_ANSZJLLDATA = 4;		//应答资金流向数据
	private static final int JAMSG_DELZJLLGG = 5;			//删除资金流向中的股票
	private static final int JAMSG_SETV2MODE = 6;			//设置界面为V2模式。
	private static final int JAMSG_SETCOLINFO = 7;          //设置列表的列信息
	private LinearLayout mLayout;

	public UIHqZjllViewV3(Context context) {
		super(context);
		LoadXtFontAndEdgeSet();   
		mNativeClass = "UMobileZjllV2";
		mPhoneTobBarTxt = "最近浏览";
		mPhoneTopbarType = 23;						//设置Topbar的模式
		// The item info is looked up only when the V3 frame config exists and is enabled.
		if(tdxFrameCfgV3.getInstance()!=null&&tdxAppFuncs.getInstance().IsUseFrameV3())
			mTdxBaseItemInfo=tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQ_ZJLLV2");

		//设置使用 ZDY TITLE
		mbUseZdyTitle = true;
	}
	
	protected void LoadXtFontAndEdgeSet(){	
		mEdgeRowHeight=tdxSizeSetV2.getInstance().GetZXGridEdge("Height");	//行高
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mZjllV3 = new UIHqZjllV3(context);
		// Tells the native side to use V2 mode as soon as the list object exists, before its row
		// height and view are set up.
		OnViewNotify(JAMSG_SETV2MODE, null);
		// Example: a row height of 76 with a vertical rate of 1.5 gives 114 pixels.
		mZjllV3.SetCellHeight((int)(mEdgeRowHeight * tdxAppFuncs.getInstance().GetVRate()));	//资金流向行高
		mZjllV3.CreateView();
		// Clicks in the list are passed on unchanged as JSON; with no mOemListener they are
		// dropped.
		mZjllV3.SetOnZjllItemListener(new UIHqZjllV3.OnZjllItemListener() {
			@Override
			public void onClickNotify(JSONObject jsonMSg) {
				if(mOemListener != null){
					mOemListener.onOemNotify(jsonMSg);
				}
			}
		});
		mLayout.addView(mZjllV3.GetShowView(), LP_Child);
		return mLayout;
	}
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		if(mZjllV3 != null){
			// Scrolls the list back to its item when the view becomes active again; skipped before
			// InitView has created the list.
			mZjllV3.ScrollToItem();
		}		
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID)
		{

			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:{	//自定义点击事件
				ZdyBtnClick(param);
				break;
			}

			case JAMSG_SETZJLLINFO:{					//设置资金流向股票列表
				SetZjllCodeList(param);
				break;
			}
			case JAMSG_ANSZJLLDATA:{				//资金流向数据应答
				AnsZjllData(param);
				break;
			}
			case JAMSG_SETCOLINFO:{                //设置资金流向的列信息
				SetColInfo(param);
				break;
			}
		}
		// Every message, handled or not, also goes to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	/**
	 * Expects slot 1 to hold a JSON array of codes. If it does not parse, the method returns
	 * without touching the list or requesting data.
	 */
	private void SetZjllCodeList(tdxParam param){
		if(param==null)
			return;
		if(param != null){
			Integer.parseInt(param.getParamByNo(0));
			String szJsonStr = param.getParamByNo(1);
			JSONArray zjllJsonArray = null;
			try {
				zjllJsonArray = new JSONArray(szJsonStr);
			}catch (Exception e) {
				return ;
			}
			mZjllV3.SetBaseCodeInfo(zjllJsonArray);
			ReqZjllData(true);		//请求资金流向数据
		}
	}
	private void AnsZjllData(tdxParam param){
		if(param==null)
			return;
		if(param != null){
			Integer.parseInt(param.getParamByNo(0));
			String szJsonStr = param.getParamByNo(1);
			// The answer text from slot 1 is passed on as-is, and the list does the parsing.
			mZjllV3.SetAnsData(szJsonStr);
		}
	}
	private void SetColInfo(tdxParam param)
	{
		if(param==null)
			return;
		if(param!=null)
		{
			String szColInfo=param.getParamByNo(1);
			mZjllV3.SetColInfo(szColInfo);
		}
	}
	private void ZdyBtnClick(tdxParam param){
		// Acts only on exactly two params whose first is typed 0; that first value is read as the
		// button id.
		if(param!=null&&param.getParamNum()==2&&param.getParamTypeByNo(0)==0)
		{
			int nClickId=Integer.parseInt(param.getParamByNo(0));			
			switch(nClickId)
			{

				default:
					break;
			}
		}
	}
	private void LoadZjllFile(){
		tdxParam theParam=new tdxParam();
		theParam.setTdxParam(0, 0, "1");
		OnViewNotify(JAMSG_LOADZJLLINFO, theParam);
	}
	private void ReqZjllData(boolean bNow){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, bNow?"1":"0");
		OnViewNotify(JAMSG_REQZJLLDATA, aParam);
	}
	
	private void DelZjllHqgg(int nSetCote,String szCode){
		tdxParam param=new tdxParam();
		// Slot 0 (type 0) carries the set code as text and slot 1 (type 3) the stock code.
		param.setTdxParam(0, 0, nSetCote+"");
		param.setTdxParam(1, 3, szCode);
		OnViewNotify(JAMSG_DELZJLLGG, param);
	}

	@Override
	public void onHqRefresh()
	{
		mZjllV3.ResetListPos();
	}
	
	
	
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		return super.onCallBackMsgNotify(jsonMsg);
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		// Each activation reloads the list info, which starts the load, code list and data request
		// chain again.
		LoadZjllFile();
	}
	@Override
	public void tdxUnActivity()
	{
		super.tdxUnActivity();
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
	}	
	
	
}
