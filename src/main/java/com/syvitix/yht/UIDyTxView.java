/*
 * Shows a settings screen that leads to information subscriptions and reminders, and keeps three
 * subscription check boxes in step with the server. CMSGetColumns2 and CMSGetSubColumns2 send
 * tagged requests. OnRecTqlData routes each reply by its tag to a resolver, which refills
 * mLmInfoArr or mDyInfoArr. The subscription-state resolver then calls SetCheckState, which stores
 * the server state as baseline booleans and checks the boxes to match. DoCheckBox and DoCheckBoxEx
 * compare each box with its baseline and send only the changed entries in one CMSSubscribe2
 * request, so InitView must have created the boxes before either runs.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIDyTxView extends UIViewBase {
	/**
	 * Fixed column ids that SetCheckState and DoCheckBoxEx compare against the col_id of
	 * subscription rows.
	 */
	public static final String COLID_ZXG = "TDXTDXCOL-SYSID-00000004-000"; //自选股新闻栏目
	public static final String COLID_CCG = "TDXTDXCOL-SYSID-00000005-000";//持仓股新闻栏目
	public static final String COLID_CJHB = "";//成交回报
	/**
	 * Sent as col_from in every DoCheckBoxEx entry; the same literal "101" is also passed to both
	 * fetch requests.
	 */
	public static final String COLFROM_ZXXT = "101";
	/**
	 * Matched against a column row's linkto field; ResolverCMSGetColumns2 drops rows carrying
	 * these values, and DoCheckBox looks them up.
	 */
	public static final String LINKTO_ZXG = "zxg";
	public static final String LINKTO_CC = "cc";
	public static final String LINKTO_CJHB = "cjhb";
	
	/**
	 * Send marks that tag each outgoing request; OnRecTqlData compares the reply's mark with them
	 * to choose a handler.
	 */
	public static final String SM_UISETGGTXVIEW_CMSGETCOLUMNS2 = "SM_UISETGGTXVIEW_CMSGETCOLUMNS2";
	public static final String SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2 = "SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2";
	public static final String SM_UISETGGTXVIEW_CMSSUBSCRIBE2 = "SM_UISETGGTXVIEW_CMSSUBSCRIBE2";
	
	private LinearLayout mLayout = null;

	/**
	 * The lists start empty rather than null, so the resolvers can clear and add without null
	 * checks.
	 */
	public UIDyTxView(Context context) {
		super(context);
		
		mDoToggle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt ="订阅提醒";
		mPhoneTopbarType = 23;	
		mLmInfoArr = new ArrayList<LmInfo>(0);
		mDyInfoArr = new ArrayList<DyInfo>(0);
	}
	
	private boolean mbLock = false;
	/**
	 * One row of the column-list reply; each field is copied from the reply key of the same name,
	 * while mStateFlag is never set by the constructor and stays 0.
	 */
	public static class LmInfo{
		int mStateFlag = 0;
		String id="";
        String col_name="";
        /**
         *  栏目id
         */
        String col_id="";
        String col_info="";
        String timestamp="";
        String subscribe_times="";
        String unsubscribe_times="";
        String enabled="";
        String linkto = "";
        String col_from = "";
        String col_type = "";
        
		public LmInfo(String szId,String szColName,String szColId,String szColInfo,
				String szTimestamp,String szSubscribeTimes,String szUnsubscribeTimes,String szEnabled,
				String szLinkto,String szColFrom,String szColType) {
			this.id = szId;
	        this.col_name = szColName;
	        this.col_id = szColId;
	        this.col_info = szColInfo;
	        this.timestamp = szTimestamp;
	        this.subscribe_times = szSubscribeTimes;
	        this.unsubscribe_times = szUnsubscribeTimes;
	        this.enabled = szEnabled;
	        this.linkto = szLinkto;
	        this.col_from = szColFrom;
	        this.col_type = szColType;
		}	
	}
	
	/**
	 * One row of the current-subscription reply; only col_id and enabled are read, in
	 * GetDyCheckStateByColID.
	 */
	public static class DyInfo {
		String seq = "";//排序顺序值
		String col_id = "";//栏目id
		String col_from = "";
		String category = "";
		String enabled = "";//是否开启
		String col_name = "";
		String col_info = "";
		
		public DyInfo(String szSeq,String szColId,String szColForm,String szCategory,String szEnabled,String szColName,
				String szColInfo ) {
			seq = szSeq;//排序顺序值
			col_id = szColId;// 栏目id
			col_from = szColForm;
			category = szCategory;
			enabled = szEnabled; //是否开启
			col_name = szColName;
			col_info = szColInfo;
		}	
	}
	
	private ArrayList<LmInfo> mLmInfoArr = null;
	private ArrayList<DyInfo> mDyInfoArr = null;
	/**
	 * Last known server state per box; only SetCheckState writes these, and DoCheckBox and
	 * DoCheckBoxEx treat them as the baseline for spotting changes.
	 */
	private boolean mbZxgCheck = false;
	private boolean mbCcCheck = false;
	private boolean mbCjhbCheck = false;
	/**
	 * Null until InitView runs, which is why SetCheckState tests each box before using it.
	 */
	private tdxCheckBox mZxgxwCheckBox = null;
	private tdxCheckBox mCcgxwCheckBox = null;
	private tdxCheckBox mCjhbCheckBox = null;
	
	/**
	 * 获取栏目信息
	 */
	public void CMSGetColumns2(){
		// Requests only when a send-data manager exists; the reply arrives later through
		// OnRecTqlData tagged with the mark, and any exception is printed and swallowed.
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null){
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetColumns2(SM_UISETGGTXVIEW_CMSGETCOLUMNS2, "0", "500", "2", "101", "0", GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取当前订阅状态
	 */
	public void CMSGetSubColumns2(){
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null){
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetSubColumns2(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2,"101",GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		// A zero error flag means the request itself went through, but each handler still checks
		// the reply's own return number.
		if(nErrFlag  == 0)
		{
			if(szSendMark.equals(SM_UISETGGTXVIEW_CMSGETCOLUMNS2))
			{
				ResolverCMSGetColumns2(theJIXComm);
				
			}
			else if(szSendMark.equals(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2)){
				ResolverCMSGetSubColumns2(theJIXComm);
			}
			else if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSUBSCRIBE2)){
				// On a failed subscribe reply the error is shown and the method returns before the
				// super call; a successful one falls through to super.
				int nReturnNo = theJIXComm.GetReturnNo();
				if(nReturnNo != 0){
					ToastTs(theJIXComm.GetErrmsg());
					return;
				}
			}
		}
		else
		{
			// On a transport error the raw result text is converted by ConvertJT2FT before it is
			// shown.
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	
	/**
	 * 解析栏目报文数据
	 */
	public void ResolverCMSGetColumns2(JIXCommon theJIXComm){
		try {
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo != 0){
				ToastTs(theJIXComm.GetErrmsg());
			}
			else{
				// Clearing first makes each reply replace the list rather than add to it.
				mLmInfoArr.clear();
				
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				String theId="";
		        String theColName="";
		        String theColId="";
		        String theColInfo="";
		        String theTimestamp="";
		        String theSubscribeTimes="";
		        String theUnsubscribeTimes="";
		        String theEnabled="";
		        String theLinkto = "";
		        String theColFrom = "";
		        String theColType = "";
				// Reply rows are numbered from 1 to nNum inclusive; when nNum is 0 the list stays
				// empty.
				for(int i=1; i <= nNum; i++)
				{
					theJIXComm.MoveToLine(i);
					theId = theJIXComm.GetItemValue("id");
					theColName = theJIXComm.GetItemValue("col_name");
					theColId = theJIXComm.GetItemValue("col_id");
					theColInfo = theJIXComm.GetItemValue("col_info");
					theTimestamp = theJIXComm.GetItemValue("timestamp");
					theSubscribeTimes = theJIXComm.GetItemValue("subscribe_times");
					theUnsubscribeTimes = theJIXComm.GetItemValue("unsubscribe_times");
					theEnabled = theJIXComm.GetItemValue("enabled");
					theLinkto = theJIXComm.GetItemValue("linkto");
			        theColFrom = theJIXComm.GetItemValue("col_from");
			        theColType = theJIXComm.GetItemValue("col_type");			       
			        // Rows that link to the three fixed check-box features are skipped, so they
			        // never enter mLmInfoArr.
			        if(theLinkto.equals(LINKTO_ZXG) || theLinkto.equals(LINKTO_CC) || theLinkto.equals(LINKTO_CJHB)){
			        	continue;
			        }
			        // This is a substring test: "1" or "11" pass, while "0" or an empty value are
			        // dropped.
			        if(theEnabled.contains("1")){
			        	mLmInfoArr.add(new LmInfo(theId,theColName,theColId,theColInfo,theTimestamp,
								theSubscribeTimes,theUnsubscribeTimes,theEnabled,theLinkto,theColFrom,theColType ));
					}			       
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析当前订阅的报文数据
	 */
	public void ResolverCMSGetSubColumns2(JIXCommon theJIXComm){
		try {
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo != 0){
				// On this error path the method returns before SetCheckState, so the boxes keep
				// their earlier state; an exception during parsing still reaches SetCheckState.
				tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
				return;
			}
			else{
				
				mDyInfoArr.clear();
				
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				String theSeq = "";//排序顺序值
				String theColId = "";//栏目id
				String theColFrom = ""; 
				String theCategory = "";
				String theEnabled = "";//是否开启
				String theColName = "";
				String theColInfo = "";
				// Every row is kept whatever its enabled value, because GetDyCheckStateByColID
				// applies the enabled test later.
				for(int i=1; i <= nNum; i++)
				{
					theJIXComm.MoveToLine(i);
					theSeq = theJIXComm.GetItemValue("seq");
					theColId = theJIXComm.GetItemValue("col_id");
					theColFrom = theJIXComm.GetItemValue("col_from");
					theCategory = theJIXComm.GetItemValue("category");
					theEnabled = theJIXComm.GetItemValue("enabled");
					theColName = theJIXComm.GetItemValue("col_name");
					theColInfo = theJIXComm.GetItemValue("col_info");			       
			       
					mDyInfoArr.add(new DyInfo(theSeq, theColId, theColFrom, theCategory, theEnabled, theColName, theColInfo ));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		SetCheckState();
	}
	
	/**
	 * 设置状态
	 */
	public void SetCheckState(){
		if(mZxgxwCheckBox != null){
			mbZxgCheck=GetDyCheckStateByColID(COLID_ZXG);
			mZxgxwCheckBox.SetChecked(mbZxgCheck);
		}
		if(mCcgxwCheckBox != null){
			mbCcCheck=GetDyCheckStateByColID(COLID_CCG);
			mCcgxwCheckBox.SetChecked(mbCcCheck);
		}
		if(mCjhbCheckBox != null){
			mbCjhbCheck=GetDyCheckStateByColID(COLID_CJHB);
			mCjhbCheckBox.SetChecked(mbCjhbCheck);
		}
	}
	
	/**
	 * Returns true as soon as any row matches the id and its enabled value contains "1", so
	 * duplicate rows count if any one is enabled; a null or empty list gives false.
	 */
	public boolean GetDyCheckStateByColID(String colid){
		if(mDyInfoArr == null || mDyInfoArr.size() < 1){
			return false;
		}
		
		for(int i = 0; i < mDyInfoArr.size(); i++){
			if(colid.equals(mDyInfoArr.get(i).col_id) && mDyInfoArr.get(i).enabled.contains("1")){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the first column whose linkto equals the argument, or null when none matches or the
	 * list is null.
	 */
	public LmInfo GetLmInfoByLinkto(String szlinkto){
		if(mLmInfoArr != null){
			for(int i=0; i < mLmInfoArr.size(); i++){
				if(szlinkto.equals(mLmInfoArr.get(i).linkto)){
					return mLmInfoArr.get(i);
				}
			}
			return null;
		}else{
			return null;
		}
	}
	
	/**
	 * 组件订阅列表
	 */
	public tdxJsonIXComm NewSubscribeJsIX(String colId,String colFrom, boolean bSubscribe){
		// Maps the flag to "1" or "0"; r_account, comment and seq are sent blank.
		String subscribe = "0";
		if(bSubscribe == true){
			subscribe = "1";
		}
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();

		try {
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("col_id", colId);
			theJsonIXComm.Add("col_from", colFrom);
			theJsonIXComm.Add("subscribe", subscribe);
			theJsonIXComm.Add("comment", "");
			theJsonIXComm.Add("seq", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return theJsonIXComm;
	}
	
	/**
	 * 按固定栏目id发送状态有变化的订阅消息
	 */
	public void DoCheckBoxEx(){

		JSONArray lmArr = new JSONArray();
		if(mbZxgCheck != mZxgxwCheckBox.IsChecked()){
			lmArr.put(NewSubscribeJsIX(COLID_ZXG, COLFROM_ZXXT, mZxgxwCheckBox.IsChecked()).GetJosnObj());
		}
		if(mbCcCheck != mCcgxwCheckBox.IsChecked()){
			lmArr.put(NewSubscribeJsIX(COLID_CCG, COLFROM_ZXXT, mCcgxwCheckBox.IsChecked()).GetJosnObj());
		}
		if(mbCjhbCheck != mCjhbCheckBox.IsChecked()){
			lmArr.put(NewSubscribeJsIX(COLID_CJHB, COLFROM_ZXXT, mCjhbCheckBox.IsChecked()).GetJosnObj());
		}
		// Nothing is sent when no box changed or no send-data manager exists.
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null && lmArr.length() > 0){
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSubscribe2(SM_UISETGGTXVIEW_CMSSUBSCRIBE2, lmArr.toString(), GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 按栏目信息发送状态有变化的订阅消息
	 */
	public void DoCheckBox(){
		// Works like DoCheckBoxEx but takes col_id and col_from from the column list by linkto; a
		// changed box with no matching column adds nothing and raises no error.
		JSONArray lmArr = new JSONArray();
		if(mbZxgCheck != mZxgxwCheckBox.IsChecked()){
			LmInfo lmInfo = GetLmInfoByLinkto(LINKTO_ZXG);
			if(lmInfo != null){
				lmArr.put(NewSubscribeJsIX(lmInfo.col_id, lmInfo.col_from, mZxgxwCheckBox.IsChecked()).GetJosnObj());
			}
		}
		if(mbCcCheck != mCcgxwCheckBox.IsChecked()){
			LmInfo lmInfo = GetLmInfoByLinkto(LINKTO_CC);
			if(lmInfo != null){
				lmArr.put(NewSubscribeJsIX(lmInfo.col_id, lmInfo.col_from, mCcgxwCheckBox.IsChecked()).GetJosnObj());
			}
		}
		if(mbCjhbCheck != mCjhbCheckBox.IsChecked()){
			LmInfo lmInfo = GetLmInfoByLinkto(LINKTO_CJHB);
			if(lmInfo != null){
				lmArr.put(NewSubscribeJsIX(lmInfo.col_id, lmInfo.col_from, mCjhbCheckBox.IsChecked()).GetJosnObj());
			}
			
		}
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null && lmArr.length() > 0){
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSubscribe2(SM_UISETGGTXVIEW_CMSSUBSCRIBE2, lmArr.toString(), GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		
		float fVRate = tdxAppFuncs.getInstance().GetVRate();

		tdxAppFuncs.getInstance().GetNormalSize();
		// The factor is 0, so the horizontal margin is always 0 whatever the rate.
		int nHMargin =  (int) ( 0 * tdxAppFuncs.getInstance().GetHRate());
		
		tdxColorSetV2.getInstance().GetMiscColor("BackColor");
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		// Both rows share these parameters: full width, the standard control height, and a top
		// margin of 20 scaled by the vertical rate.
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_Firstchildlayout.setMargins(nHMargin,(int)(20*fVRate), nHMargin, (int)(0* fVRate));
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));

		LP_childlayout.setMargins(nHMargin, (int)(1 * fVRate), nHMargin,(int)(1 * fVRate));
		
		//资讯订阅
		final tdxIndicate dyIndicate = new tdxIndicate(context, this);
		dyIndicate.SetText("资讯订阅");
		dyIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener(){
			@Override
			public void OnClick(View arg0) {
				// Asks the owning handler to open another view, passing "DYHTX" under the
				// tdxItemInfo bundle key.
				Message msg = new Message();
				msg.what = (HandleMessage.TDXMSG_OPENVIEW);
				msg.arg1 = (UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZXDY);
				msg.arg2 = 2;
				Bundle data = new Bundle();
				data.putString("tdxItemInfo", "DYHTX");
				msg.setData(data);
				mHandler.sendMessage(msg);
		}});
		mLayout.addView(dyIndicate.GetShowView(), LP_Firstchildlayout); 
	
		// 以下复选框只创建, 不加入布局
		mZxgxwCheckBox = new tdxCheckBox(context, this);
		mZxgxwCheckBox.SetText("自选股新闻订阅");
		// The listeners do nothing, so toggling a box has no immediate effect; its state is read
		// only when DoCheckBox or DoCheckBoxEx compares it with the baseline.
		mZxgxwCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener(){
			@Override
			public void OnCheckedChanged(View view) {
			}});
		
		mCcgxwCheckBox = new tdxCheckBox(context, this);
		mCcgxwCheckBox.SetText("持仓股新闻订阅");
		mCcgxwCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener(){
			@Override
			public void OnCheckedChanged(View view) {
			}});
		
		mCjhbCheckBox = new tdxCheckBox(context, this);
		mCjhbCheckBox.SetText("成交回报");
		mCjhbCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener(){
			@Override
			public void OnCheckedChanged(View view) {
			}});
		
		//我的提醒 
		final tdxIndicate ggtxIndicate = new tdxIndicate(context, this);
		ggtxIndicate.SetText("我的提醒");
		ggtxIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener(){
			@Override
			public void OnClick(View arg0) {
				// Opens the item configured under the WOREMIND key; if the frame config has no
				// such key, the click does nothing.
				tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("WOREMIND");
				if(theItemInfo != null)
				{
					new tdxZdyListViewClickProcess(mContext).onClickZdyListItem(theItemInfo);
				}			
		}});
		mLayout.addView(ggtxIndicate.GetShowView(), LP_Firstchildlayout);
		// The background uses the setting color set; the misc-color lookup above discards its
		// result.
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		return mLayout;
		
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
	}
}
