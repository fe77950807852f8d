/*
 * Shows a pull-to-refresh list of information columns, each with a checkbox for subscribing, and
 * sends the user's changes when the view closes. Loading is chained: InitView, or a pull, asks for
 * the subscribed columns. When that reply arrives it fills mDyInfoArr and only then requests all
 * columns, whose reply fills mLmInfoArr. ResolverLm then moves subscribed columns to the front and
 * seeds mStateMap from them. Checkbox taps only edit mStateMap. ExitView calls DoCheckBox, which
 * compares mStateMap against each column's loaded mStateFlag and batches the differences into one
 * subscribe request.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.yht.UIDyTxView.DyInfo;
import com.syvitix.yht.UIDyTxView.LmInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class UISetZxDyView extends UIViewBase{
	/**
	 * The three send marks tag outgoing requests so that OnRecTqlData can tell the replies apart.
	 */
	public static final String SM_UISETGGTXVIEW_CMSGETCOLUMNS2 = "SM_UISETGGTXVIEW_CMSGETCOLUMNS2";
	public static final String SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2 = "SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2";
	public static final String SM_UISETGGTXVIEW_CMSSUBSCRIBE2 = "SM_UISETGGTXVIEW_CMSSUBSCRIBE2";
	private ArrayList<LmInfo> mLmInfoArr = null;
	private ArrayList<DyInfo> mDyInfoArr = null;
	private LinearLayout mLayout = null;
	private ListView mListView = null;
	private tdxListAdapter mTheAdapter = null;
	private int mRowHeight = 0;
	/**
	 * Maps each col_id to "1" (checked) or "0" (unchecked). ResolverLm seeds it, checkbox
	 * listeners edit it, and DoCheckBox reads it.
	 */
	private HashMap<String,String> mStateMap = null;
	private PullToRefreshListView mPullRefreshListView = null;
	public UISetZxDyView(Context context) {
		super(context);
		
		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "资讯订阅";
		mPhoneTopbarType = 23;
		// The row height is 75 units scaled by the vertical rate and is applied to every list row.
		mRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(75);
		// The lists and the map start out empty rather than null, so getCount and the resolvers
		// work before any reply has arrived.
		mLmInfoArr = new ArrayList<LmInfo>(0);
		mDyInfoArr = new ArrayList<DyInfo>(0);
		mStateMap = new HashMap<String,String>(0);
	}
	public void CMSGetColumns2()   //获取所有栏目
	{
		// Nothing is sent when there is no send-data manager. Exceptions from the send are printed
		// and swallowed.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null)
		{
			try
			{
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetColumns2(SM_UISETGGTXVIEW_CMSGETCOLUMNS2, "0", "500", "2", "101", "0", GenServiceSendID());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	public void CMSGetSubColumns2()  //获取已订阅栏目
	{
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null)
		{
			try
			{
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetSubColumns2(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2, "101", GenServiceSendID());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * A reply is routed by its send mark only when nErrFlag is 0; any other flag is treated as a
	 * transport error.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		if (nErrFlag==0)
		{
			if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETCOLUMNS2))   //获取所有栏目
			{
				ResolverCMSGetColumns2(theJIXComm);
			}
			else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2))  //获取已订阅栏目
			{
				ResolverCMSGetSubColumns2(theJIXComm);
				// The request for all columns is made only after the subscribed list has been
				// parsed, because ResolverLm reads mDyInfoArr while ordering the full list.
				CMSGetColumns2();
			}
			else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSSUBSCRIBE2))     //订阅和取消订阅共用这个请求
			{
				// Subscribe and unsubscribe share this reply. A nonzero return shows the server
				// message and returns early, which also skips the super call at the end.
				int nReturnNo = theJIXComm.GetReturnNo();
				if (nReturnNo!=0)
				{
					String szErrMsg = theJIXComm.GetErrmsg();
					ToastTs(szErrMsg);
					return;
				}
			}
		}
		else 
		{
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
			if (mPullRefreshListView != null)
			{
				// The refresh indicator is stopped so that a failed pull does not leave the list
				// stuck in its refreshing state.
				mPullRefreshListView.onRefreshComplete();
			}
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	public void ResolverCMSGetColumns2(JIXCommon theJIXComm)
	{
		try
		{
			int nReturnNo = theJIXComm.GetReturnNo();
			// On a server error the existing column list is left untouched; only a message is
			// shown and the indicator is stopped.
			if (nReturnNo!=0)
			{
				String szErrMsg = theJIXComm.GetErrmsg();
				ToastTs(szErrMsg);
				if (mPullRefreshListView != null)
				{
					mPullRefreshListView.onRefreshComplete();
				}
				return;
			}
			// The list is cleared before the rows are read, so a refresh replaces the columns
			// instead of appending to them.
			mLmInfoArr.clear();	
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			String theId ;
			String theColName ;
			String theColId ;
			String theColInfo;
			String theTimestamp;
			String theSubscribeTimes ;
			String theUnsubscribeTimes ;
			String theEnabled ;
			String theLinkto ;
			String theColFrom ;
			String theColType ;
			// Rows are 1-based and the range is inclusive. A total of 0 leaves the list empty but
			// still goes on to ResolverLm and the redraw.
			for (int i=1; i<=nNum; i++)
			{
				theJIXComm.MoveToLine(i);
				theId = theJIXComm.GetItemValue("id");
				theColName = theJIXComm.GetItemValue("col_name");
				theColId = theJIXComm.GetItemValue("col_id");
				theColInfo = theJIXComm.GetItemValue("col_info");
				theTimestamp = theJIXComm.GetItemValue("timestamp");
				theSubscribeTimes= theJIXComm.GetItemValue("subscribe_times");
				theUnsubscribeTimes = theJIXComm.GetItemValue("unsubscribe_times");
				theEnabled = theJIXComm.GetItemValue("enabled");
				theLinkto = theJIXComm.GetItemValue("linkto");
				theColFrom = theJIXComm.GetItemValue("col_from");
				theColType = theJIXComm.GetItemValue("col_type");
				if (theLinkto.equals("zxg")||theLinkto.equals("cc")||theLinkto.equals("cjhb"))//跳过这几类栏目
				{
					continue;
				}
				// The check uses contains, so any enabled value with a "1" in it is kept.
				if (!theEnabled.contains("1")) {//只保留启用的栏目
					continue;
				}
				mLmInfoArr.add(new LmInfo(theId, theColName, theColId, theColInfo, theTimestamp, theSubscribeTimes, theUnsubscribeTimes, theEnabled, theLinkto, theColFrom, theColType));
			}
		}
		catch (Exception e)
		{
			// An exception stops the parse partway, but the rows read so far are kept, and
			// ResolverLm and NotifyDataChanged still run.
			e.printStackTrace();
		}
		ResolverLm();
		NotifyDataChanged(0);
	}
	public void ResolverCMSGetSubColumns2(JIXCommon theJIXComm)
	{
		try{
			int nReturnNo = theJIXComm.GetReturnNo();
		    // On a server error mDyInfoArr keeps its previous contents, and the caller still goes
		    // on to request all columns.
		    if (nReturnNo!=0)
		    {
			   String szErrMsg = theJIXComm.GetErrmsg();
			   tdxAppFuncs.getInstance().ToastTs(szErrMsg);
			   return;
		    }
		    mDyInfoArr.clear();	
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
            String theSeq ;
            String theColId ;
            String theColFrom ;
            String theCategory ;
            String theEnabled ;
            String theColName ;
            String theColInfo ;
            for (int i = 1; i <= nNum; i++)
            {
                theJIXComm.MoveToLine(i);
                theSeq = theJIXComm.GetItemValue("seq");
                theColId = theJIXComm.GetItemValue("col_id");
                theColFrom = theJIXComm.GetItemValue("col_from");
                theCategory = theJIXComm.GetItemValue("category");
                theEnabled = theJIXComm.GetItemValue("enabled");
                theColName = theJIXComm.GetItemValue("col_name");
                theColInfo = theJIXComm.GetItemValue("col_info");
                mDyInfoArr.add(new DyInfo(theSeq,theColId,theColFrom,theCategory,theEnabled,theColName,theColInfo));
            }
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * This is a stable partition. For columns A, B, C with only B subscribed, the first pass sets
	 * B's flag to 1 and takes it, and the second pass adds A and C, giving B, A, C. Because
	 * flagged items are skipped in the second pass, each column appears only once.
	 */
	public void ResolverLm()      //将自己订阅的栏目排在前面
	{
		if (mLmInfoArr != null &&mLmInfoArr.size() >=1) {
			ArrayList<LmInfo> tempLmInfoArr = new ArrayList<LmInfo>(0);
			for (int i=0; i<mLmInfoArr.size(); i++)
		    {
			    if (GetDyCheckStateByColID(mLmInfoArr.get(i).col_id))
			    {
				   mLmInfoArr.get(i).mStateFlag = 1;  //是否订阅
				   tempLmInfoArr.add(mLmInfoArr.get(i));
				}
			}
			for (int i=0; i<mLmInfoArr.size(); i++)
		    {
				if (mLmInfoArr.get(i).mStateFlag == 1)
				{
					continue; 
				}
				tempLmInfoArr.add(mLmInfoArr.get(i));
			}
			mLmInfoArr.clear();
			// The reordered list replaces mLmInfoArr; the adapter reads the field, so it sees the
			// new list.
			mLmInfoArr = tempLmInfoArr;
			// The map is rebuilt from the flags, so any checkbox changes not yet sent are replaced
			// by the state from the server.
			mStateMap.clear();
			for (int i=0; i<mLmInfoArr.size(); i++)
		    {
				mStateMap.put(mLmInfoArr.get(i).col_id, mLmInfoArr.get(i).mStateFlag+"");
			}
		}
		
	}
	/**
	 * Scans the list linearly and returns true on the first subscription with a matching col_id
	 * whose enabled value contains "1". It returns false when the list is empty or nothing
	 * matches.
	 */
	public boolean GetDyCheckStateByColID(String colid)
	{
		if (mDyInfoArr != null && mDyInfoArr.size() >= 1)
		{
			for (int i=0; i<mDyInfoArr.size(); i++)
			{
				if (colid.equals(mDyInfoArr.get(i).col_id) &&(mDyInfoArr.get(i).enabled.contains("1")))  //已启用的订阅
				{
					return true;
				}
			}
		}
		else
		{
			return false;
		}
		return false;
	}
	/**
	 * Builds one subscribe entry in which subscribe carries the checkbox state, "1" or "0", and
	 * the remaining fields are empty strings. On a JSONException the partly filled object is still
	 * returned.
	 */
	public tdxJsonIXComm NewSubscribeJsIX(String colId,String colFrom,String subscribe)
	{
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try
		{
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("col_id", colId);
			theJsonIXComm.Add("col_from", colFrom);
			theJsonIXComm.Add("subscribe", subscribe);
			theJsonIXComm.Add("comment", "");
			theJsonIXComm.Add("seq", "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return theJsonIXComm;
	}
	/**
	 * Only columns whose map state differs from their loaded mStateFlag are sent. A column loaded
	 * with flag 0 and then checked becomes an entry with subscribe "1"; one loaded with flag 1 and
	 * then unchecked becomes "0". Unchanged columns, and those with a null or empty state, are
	 * skipped.
	 */
	public void DoCheckBox(){
		JSONArray lmArr = new JSONArray();
		for (int i=0; i<mLmInfoArr.size(); i++)
	    {
		    LmInfo theLmInfo = mLmInfoArr.get(i);
		    if (theLmInfo == null) {
				continue;
			}
		    String theState = mStateMap.get(theLmInfo.col_id);
		    if (theState == null || theState.isEmpty() || theState.equals(String.valueOf(theLmInfo.mStateFlag))) {
		    	continue;
		    }
		    lmArr.put(NewSubscribeJsIX(theLmInfo.col_id, theLmInfo.col_from, theState).GetJosnObj());
		}
		// No request is made when nothing changed or when there is no send-data manager.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null && lmArr.length()>0)
		{
			try
			{
				// All changes go in one request, as the string form of the JSON array.
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSubscribe2(SM_UISETGGTXVIEW_CMSSUBSCRIBE2, lmArr.toString(), GenServiceSendID());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		tdxAppFuncs.getInstance().GetNormalSize();
		// The list height is the screen height minus the top bar minus 5 horizontal-rate units.
		// For example, 1920 - 150 - 1.0*5 gives 1765.
		int nListViewHeight = (int)(tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - tdxAppFuncs.getInstance().GetHRate()*5);
		//mLayout
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, nListViewHeight);
		LP_layout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), (int)(2*tdxAppFuncs.getInstance().GetVRate()), tdxAppFuncs.getInstance().GetValueByVRate(0), (int)(2*tdxAppFuncs.getInstance().GetVRate()));
		mPullRefreshListView = new PullToRefreshListView(mContext);
		int txtColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		ILoadingLayout loadingLayoutProxy = mPullRefreshListView.getLoadingLayoutProxy();
		// When the pull-to-refresh text color is 0, the grid code color is used instead.
		if (txtColor==0) {
			txtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		}
		loadingLayoutProxy.setTextColor(ColorStateList.valueOf(txtColor));
		mListView = mPullRefreshListView.getRefreshableView();
		
		mTheAdapter = new tdxListAdapter();
		mListView.setAdapter(mTheAdapter);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
		// The time is formatted once, when the view is built, and the refresh listener shows this
		// same value on every pull.
		final String time = sDateFormat.format(new Date());
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));
		mListView.setDividerHeight((int)(1 * tdxAppFuncs.getInstance().GetVRate()));
		mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		// A transparent selector and cache hint mean a tapped row shows no highlight and scrolling
		// shows no tint.
		mListView.setSelector(android.R.color.transparent ); 
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setFadingEdgeLength(0);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
				// A pull restarts the chain of requests: subscribed columns first, then all
				// columns.
				CMSGetSubColumns2();
			}
		});
		
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layout.addView(mPullRefreshListView, LP_layout);
		mLayout.addView(layout,LP_Scroll);
		// The first load is started here, once the list and the adapter exist.
		CMSGetSubColumns2();
		return mLayout;
	}
	/**
	 * Stops the refresh indicator, scrolls to nSelection (0 from the column resolver, which means
	 * the top) and redraws the rows. The null checks make this a no-op before InitView has run.
	 */
	public void NotifyDataChanged(int nSelection)
	{
		if(mListView != null)
		{
		   mPullRefreshListView.onRefreshComplete();
		   mListView.setSelection(nSelection);
		}
		if(mTheAdapter != null)
		{
		   mTheAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void ExitView() {

		super.ExitView();
		// Pending subscription changes are sent only now, after the base exit, so toggling a
		// checkbox by itself never reaches the server.
		DoCheckBox();
	}
	
	public class tdxListAdapter extends BaseAdapter {

		@Override
		public int getCount()
		{
			// The row count follows mLmInfoArr, so it is 0 until the column reply has been
			// resolved.
			return mLmInfoArr.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// convertView is never reused; every call builds a fresh row and checkbox from the
			// current state in mStateMap.
			LinearLayout layout = (LinearLayout)convertView;
			final LmInfo aLmInfo = mLmInfoArr.get(position);
			LinearLayout theLayout = new LinearLayout(mContext);
			theLayout.setGravity(Gravity.CENTER);
			theLayout.setOrientation(LinearLayout.VERTICAL);
			theLayout.setTag(position);
			final tdxCheckBox zxCheckBox = new tdxCheckBox(mContext,UISetZxDyView.this);
			zxCheckBox.setTag(position);
			zxCheckBox.SetText(aLmInfo.col_name);
			zxCheckBox.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
			// The box is checked only when the map holds "1" for this column; a missing key leaves
			// it unchecked.
			if ("1".equals(mStateMap.get(aLmInfo.col_id))) {
				zxCheckBox.SetChecked(true);
			}
			// The listener only records the new state under the col_id captured for this row; the
			// network call waits for DoCheckBox.
			zxCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
				@Override
				public void OnCheckedChanged(View checkView) {
					CheckBox checkBox = (CheckBox)checkView;
					int theViewPosition = (Integer)checkBox.getTag();
					if(checkBox.isChecked()){
						mStateMap.put(aLmInfo.col_id, 1+"");
					}else {
						mStateMap.put(aLmInfo.col_id, 0+"");
					}
				}
			});
			// Every row gets the fixed mRowHeight computed in the constructor.
			LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, mRowHeight);
			theLayout.addView(zxCheckBox.GetShowView(), LP_Layout);
			theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
			return theLayout;
		}
		
	}
	
}
