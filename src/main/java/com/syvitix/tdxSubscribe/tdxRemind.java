/*
 * Shows a pull-to-refresh list of stock price alerts read from the subscription database (category
 * "2"), turning each stored JSON record into a sentence with a clickable stock link. InitView
 * builds the list and loads the first page through GetRemindData(); pulling down reloads from the
 * start, and pulling up appends further pages at an offset worked out from mLoadTimes and
 * mListNum. mRemindRowList is shared by the loaders and the adapter, so every change to it is
 * followed by notifyDataSetChanged. onNotify handles the top bar buttons and the
 * clear-confirmation dialog, and tapping a row's link sends a stock-view message through
 * mOemListener.
 */
package com.syvitix.tdxSubscribe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxDyzxdatabase.tdxDyzxInfo;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTextViewUrlSpan;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Screen view for the alert list; the rows are rebuilt from database records whenever a load runs.
 */
public class tdxRemind extends UIViewBase {
	private LinearLayout mLayout;
	/**
	 * Pixel sizes set in InitView from the screen height and scale rates; mListViewHeight sizes
	 * the empty-list placeholder and mRowHeight sizes each row's text.
	 */
	private int mListViewHeight=0;
	private int mRowHeight=0;
	private int mMoreHeight=0;
	private int mDelColor=Color.rgb(0, 0, 0);
	private int mDelBkgColor=Color.rgb(255, 255, 255);
	private int mTitleColor=Color.rgb(254, 254, 255);
	private int mContentColor=Color.rgb(91, 100, 110);
	private LinearLayout.LayoutParams  mLP_list=null;
	private ArrayList<tdxRemindItemInfo> mRemindRowList=null;
	private tdxRemindListAdapter mRemindAdapter=null;
	private float mfTitleSize=50;
	private float mfZySize=40;
	/**
	 * Fractions of mRowHeight: index 0 gives nTitleHeight and index 1 gives the height of the
	 * alert text in each row.
	 */
	private float[] mfBlArr={0.48f,0.44f,0.2f};
	private static final int SEE_DETAILS=11;//详情
	private static final int BUY=12;//买入
	private static final int SELL=13;//卖出
	private static final int REMIND_DELETE_DATE=14;//清空提醒对话框
	private LinearLayout							mMoreLayout;//更多项布局
	private ListView 								mListView=null;
	private Drawable								mNormalDrawable;
	private Drawable								mPressedDrawable;
	private Context mContext=null;
	/**
	 * Maps the action ids SEE_DETAILS, BUY and SELL to their labels, in insertion order.
	 */
	private LinkedHashMap<Integer, String>					mToastList=null;
	private PullToRefreshListView mPullRefreshListView = null;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * 加载次数
	 */
	private int mLoadTimes = 0;
	/**
	 * Size of the list returned by query("2", 10, 0) at the last full reload; pull-up compares it
	 * with the current size to shift its offset, and the clear button checks it for zero.
	 */
	private int mListNum=0;
	/**
	 * Creates the row list at once so the adapter's getCount has a list to read before InitView
	 * loads any data.
	 */
	public tdxRemind(Context context) {
		super(context);
		this.mContext=context;
		mToastList=new  LinkedHashMap<Integer, String>();
		mToastList.put(BUY, "买入");
		mToastList.put(SELL, "卖出");
		mToastList.put(SEE_DETAILS, "详情");
		mRemindRowList = new ArrayList<tdxRemindItemInfo>();
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		// List height is the screen height minus the top bar and a 50-unit scaled margin; only the
		// empty-state placeholder uses it.
		mListViewHeight=(int)(tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - 50*tdxAppFuncs.getInstance().GetHRate());
		mRowHeight=(int) (120*tdxAppFuncs.getInstance().GetVRate());
		mMoreHeight=(int) (85*tdxAppFuncs.getInstance().GetVRate());
		// Mode.BOTH turns on both pull-down (reload) and pull-up (load more).
		mPullRefreshListView = new PullToRefreshListView(mContext, PullToRefreshBase.Mode.BOTH);
		int txtColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		ILoadingLayout layout = mPullRefreshListView.getLoadingLayoutProxy();
		// A zero colour from the pull-to-refresh set counts as unset, so the grid's code colour is
		// used for the loading text.
		if (txtColor == 0) {
			txtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		}
		layout.setTextColor(ColorStateList.valueOf( txtColor) );
		mPullRefreshListView.setShowIndicator(false);
		mPullRefreshListView.setPullToRefreshOverScrollEnabled(false);
		mListView = mPullRefreshListView.getRefreshableView();
		mRemindAdapter=new tdxRemindListAdapter();
		mListView.setAdapter(mRemindAdapter);
		mTitleColor=tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mContentColor=tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				
				// Stamps the pull-down header with the current time before the reload.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(setLastUpdateTime());
				if(null != tdxAppFuncs.getInstance().getTdxDyzxDBManager()){
		            List<tdxDyzxInfo> theDyzxList = tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", 11, 0);
		            // Resets the paging state: the first page is read again, mListNum is
		            // re-counted and mLoadTimes goes back to 0, so the next pull-up starts at
		            // offset 10 plus any new records.
		            mRemindRowList.clear();
		            mListNum=tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", 10, 0).size();
		            mLoadTimes = 0;
		            
		            // Replaces the list reference rather than filling the cleared one; the adapter
		            // reads the field on every call, so it sees the new list.
		            mRemindRowList=GetRemindList(theDyzxList);
		            mRemindAdapter.notifyDataSetChanged();
		            
				}
				// The refresh spinner is closed one second later on a new Handler, and also when
				// the database manager is missing.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mPullRefreshListView != null) {
							mPullRefreshListView.onRefreshComplete();
						}
					}
				}, 1000);
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The page counter is raised before the query so the offset points at the next
				// page; it is lowered again if that page turns out empty.
				mLoadTimes++;
				if(null != tdxAppFuncs.getInstance().getTdxDyzxDBManager()){
					int num=tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", 10, 0).size();
					// Records added since the last reload move the offset forward, e.g. mListNum
					// 25, now 27, mLoadTimes 1 gives dif 2 and offset 1*10+2 = 12.
					int dif=num-mListNum;
		            List<tdxDyzxInfo> theDyzxList = tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", 12, mLoadTimes*10+dif);
		            
		            // An empty (non-null) page means nothing is left: show a toast, undo the
		            // counter, close the spinner and return without touching the list.
		            if(null!=theDyzxList&&theDyzxList.size()<1){
		                Toast.makeText(mContext, "没有更多记录可供查找", Toast.LENGTH_SHORT).show();
		                mLoadTimes--;
			            new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mPullRefreshListView != null) {
									mPullRefreshListView.onRefreshComplete();
								}
							}
						}, 1000);
	                    return;
		            }
		            // New rows are appended after the existing ones, keeping the order returned by
		            // the query.
		            ArrayList<tdxRemindItemInfo> theRemindInfo=GetRemindList(theDyzxList);
		            for (int i = 0; i < theRemindInfo.size(); i++) {
		            	mRemindRowList.add(theRemindInfo.get(i));
					}
		            mRemindAdapter.notifyDataSetChanged();
		            
				}
				// Closes the spinner after a normal page load, the same way the pull-down path
				// does.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mPullRefreshListView != null) {
							mPullRefreshListView.onRefreshComplete();
						}
					}
				}, 1000);
			}
		});
		
		mMoreLayout=new LinearLayout(context);
		mMoreLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
		mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
		// One scaled pixel of divider colour between rows; the transparent selector and cache hint
		// stop the list drawing its own highlight.
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));
		mListView.setDividerHeight((int)(1 * tdxAppFuncs.getInstance().GetVRate()));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setFadingEdgeLength(0);
		
		
		LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mLayout = new LinearLayout(context);
		mLayout.setLayoutParams(LP_scroll);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

		mLP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		// The pull-to-refresh list fills the root layout; everything else sits inside its rows.
		mLayout.addView(mPullRefreshListView, mLP_list);
		// Colours for a row's normal and selected background; getView combines them into each
		// row's background drawable.
		mNormalDrawable= new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
		mPressedDrawable= new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel"));
		// First load happens after the adapter is set, so the notify inside GetRemindData reaches
		// it.
		GetRemindData();
		SetShowView(mLayout);
		return mLayout;
	}
	/**
	 * Label for the pull-down header, in the month-day hour:minute pattern of mDateFormat.
	 */
	private String setLastUpdateTime() {  
        return formatDateTime(System.currentTimeMillis());
	}
	private String formatDateTime(long time) {
        // A zero timestamp gives an empty label instead of a formatted date.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
	}
	/**
	 * Reloads the first page and resets paging; if the database manager is null nothing changes
	 * and the current rows stay. This no-argument version is separate from the two-argument
	 * GetRemindData that builds a row's HTML.
	 */
	private void GetRemindData(){
		if(null != tdxAppFuncs.getInstance().getTdxDyzxDBManager()){
            List<tdxDyzxInfo> theDyzxList = tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", 11, 0);
            mRemindRowList=GetRemindList(theDyzxList);
            mListNum=tdxAppFuncs.getInstance().getTdxDyzxDBManager().query("2", 10, 0).size();
            mLoadTimes = 0;
            if (mRemindAdapter!=null) {
				mRemindAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Turns database records into display rows by parsing each record's content as JSON; a record
	 * whose JSON fails to parse is logged and skipped. Each row's id is the record's index in the
	 * input list, so skipped records leave gaps in the ids.
	 */
	private ArrayList<tdxRemindItemInfo> GetRemindList(List<tdxDyzxInfo> theDyzxInfoList){
		ArrayList<tdxRemindItemInfo> theRemindInfo=new ArrayList<tdxRemindItemInfo>();
		String szRemindWarningPrice="";//预警价
		String szRemindNewPrice="";//最新价
		String szRemindWarningZf="";//预警涨幅
		String szRemindNewZf="";//最新涨幅
		String szRemindGpmc="";//股票名称
		String szRemindGpdm="";//股票代码
		String szRemindSetCode="";//setcode
		String szRemindType="";//预警类型
		String szRemindCont="";//预警内容
		String szRemindTime="";
		
		for (int i = 0; i < theDyzxInfoList.size(); i++) {
			tdxDyzxInfo mtdxImMsgs=theDyzxInfoList.get(i);
			mtdxImMsgs.getSzmColumn();
			mtdxImMsgs.getSzmTitle();
			mtdxImMsgs.getSzmAbstract();
			mtdxImMsgs.getSzmSource();
			mtdxImMsgs.getSzmSign();
			// Content carries the alert fields as JSON; local time is the time shown on the row.
			szRemindCont = mtdxImMsgs.getSzmContent();
			szRemindTime=mtdxImMsgs.getSzLocalTime();          //本地时间
			try {
				JSONObject theObj=new JSONObject(szRemindCont);
				theObj.optString("T","");
				// optString with a "" default means a missing key gives an empty string, which the
				// checks below treat as absent.
				szRemindGpmc=theObj.optString("NAME","");//股票名称
				szRemindSetCode=theObj.optString("SETCODE","");//setcode
				szRemindGpdm=theObj.optString("CODE","");//股票代码
				szRemindNewPrice=theObj.optString("NOWP","");//最新价
				szRemindWarningPrice=theObj.optString("SETP","");//预警价
				szRemindNewZf=theObj.optString("NOWR","");//最新涨幅
				szRemindWarningZf=theObj.optString("SETR","");//预警涨幅
				szRemindType=theObj.optString("FLAG","");//预警类型
              //格式化时间
				if(!tdxAppFuncs.getInstance().GetRootView().isToday(szRemindTime)){
					if(tdxAppFuncs.getInstance().GetRootView().isThisYera(szRemindTime)){
						szRemindTime=tdxAppFuncs.getInstance().GetRootView().getThisYearDate(szRemindTime);
					}
				}else{
					szRemindTime=tdxAppFuncs.getInstance().GetRootView().getTodayDate(szRemindTime);
				}
				// Flag 0 means a price alert and 1 a rate alert. The price pair wins when both are
				// present: NOWP "10.5" and SETP "10" give 0 whatever the rates hold, while empty
				// prices with NOWR "3" and SETR "" skip the record.
				int nRemindFlag=0;
				if(szRemindNewPrice!=null&&!szRemindNewPrice.isEmpty()&&szRemindWarningPrice!=null&&!szRemindWarningPrice.isEmpty()){
					nRemindFlag=0;
				}else if(szRemindNewZf!=null&&!szRemindNewZf.isEmpty()&&szRemindWarningZf!=null&&!szRemindWarningZf.isEmpty()){
					nRemindFlag=1;
				}else{
					continue;
				}
				// Title is "name(code)"; abstract and content are passed empty, since the row text
				// is rebuilt later from the price and rate fields.
				theRemindInfo.add(new tdxRemindItemInfo(""+i,szRemindType,szRemindTime,szRemindGpmc+"("+szRemindGpdm+")","","",szRemindNewPrice,szRemindWarningPrice,szRemindGpdm,szRemindGpmc,szRemindSetCode,szRemindNewZf,szRemindWarningZf,nRemindFlag));
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return theRemindInfo;
	}
	@Override
	public int onNotify(int messageID, tdxParam param, long dwParam) {
		switch (messageID) {
		case HandleMessage.TDXMSG_DIALGO_CLICK:{//消息框按钮点击
			if(param!=null){
				// Parameter 0 is the dialog id and parameter 1 the chosen action; only action 1 on
				// the clear dialog does anything here.
				int DialogId=Integer.valueOf(param.getParamByNo(0));
				int DoFlag=Integer.valueOf(param.getParamByNo(1));
				if(DoFlag==1){
					switch (DialogId) {
						case REMIND_DELETE_DATE:
						{
							// Deletes every category "2" record, then reloads so the list and
							// mListNum show the empty state.
							tdxAppFuncs.getInstance().getTdxDyzxDBManager().deleteDyzxInfo("2");
							GetRemindData();
						}
							break;
					}
				}
			}
		}break;
		// Button 1 opens the item configured under "WOREMIND" if one exists; button 2 asks before
		// clearing all alerts.
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK://顶栏按钮点击
		{
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			if (nDlgID == 1) {
				tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance()
						.FindTdxItemInfoByKey("WOREMIND");
				if (theItemInfo != null) {
					tdxZdyListViewClickProcess theViewClick = new tdxZdyListViewClickProcess(
							mContext);
					theViewClick.onClickZdyListItem(theItemInfo);
				}
			}else if(nDlgID == 2){
				// mListNum reflects the last reload, so records that arrived after it do not count
				// here; returning 0 skips the base class.
				if(mListNum==0){
					tdxAppFuncs.getInstance().ToastTs("暂无数据可以清空");
					return 0;
				}
				tdxMessageBox(REMIND_DELETE_DATE, "提示", "请确认清空提醒的所有数据?", "确定", "取消");
			}
			break;
		}
		default:
			break;
		}
		return super.onNotify(messageID, param, dwParam);
	}
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if (GetUITopBar() != null
				&& GetUITopBar() instanceof UIPhoneTopBarV2) {
			((UIPhoneTopBarV2) GetUITopBar()).SetDyzxClearBtn(0);
		}
	}
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		GetRemindData();
	}
	/**
	 * ListView的数据适配器
	 */
	public class tdxRemindListAdapter extends BaseAdapter {

		/**
		 * An empty list reports one row so getView can show the "no messages" placeholder; a null
		 * list reports none.
		 */
		@Override
		public int getCount() {
			if (mRemindRowList != null) {
				if (mRemindRowList.size() == 0) {
					return mRemindRowList.size() + 1;
				} else {
					
					return mRemindRowList.size();
				}
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// With no alerts, position 0 becomes the full-height placeholder.
			if (mRemindRowList != null && mRemindRowList.size() == 0) {
				
				convertView = noMoreRecordsView();
			} else {
				tdxRemindItemInfo aRowInfo = mRemindRowList.get(position);
				//每次都重新创建行视图
				if (true) 
				{
					ViewHolderRemindItemInfo remindItemInfo=new ViewHolderRemindItemInfo();
					// E.g. mRowHeight 120 gives nTitleHeight (int)57.6 = 57 and nZyHeight
					// (int)52.8 = 52; the alert text view takes nZyHeight, with a 10-unit scaled
					// top margin.
					int nTitleHeight=(int)(mfBlArr[0]*mRowHeight);
					int nZyHeight=(int)(mfBlArr[1]*mRowHeight);
					remindItemInfo.theLayout = new LinearLayout(mContext);
					remindItemInfo.theLayout.setGravity(Gravity.CENTER);
					remindItemInfo.theLayout.setOrientation(LinearLayout.VERTICAL);
					remindItemInfo.theLayout.setTag(position);
					remindItemInfo.theChildLayout=new LinearLayout(mContext);
					LinearLayout.LayoutParams LP_btmLeftLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nTitleHeight);
					LinearLayout.LayoutParams LP_zy=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nZyHeight);
					LP_zy.setMargins(0, (int)(10*tdxAppFuncs.getInstance().GetVRate()), 0, 0);
					LinearLayout.LayoutParams LP_time=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					LP_time.gravity = Gravity.CENTER_VERTICAL;
					LP_btmLeftLayout.weight=1;
					LP_time.weight=1;
					remindItemInfo.titleTxt=new tdxTextView(mContext,0);
					remindItemInfo.titleTxt.SetCommboxFlag(true);
					remindItemInfo.titleTxt.setTextColor(mContentColor);
					remindItemInfo.titleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
					remindItemInfo.titleTxt.setTextSize((float) (0.9*tdxAppFuncs.getInstance().GetNormalSize()));
					remindItemInfo.titleTxt.setTdxTextLines(2);
					// LinkMovementMethod is what lets the URL spans set in SetRemindTitleContent
					// receive taps.
					remindItemInfo.titleTxt.setMovementMethod(LinkMovementMethod.getInstance());
					//对组件的内容进行设置
					SetRemindTitleContent(aRowInfo,remindItemInfo.titleTxt);
					// Time sits right-aligned in a child layout below the alert text.
					remindItemInfo.tvDateTime= new tdxTextView(mContext,1);
					remindItemInfo.tvDateTime.SetCommboxFlag(true);
					remindItemInfo.tvDateTime.setTextColor(mContentColor);
					remindItemInfo.tvDateTime.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					remindItemInfo.tvDateTime.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
					remindItemInfo.tvDateTime.setText(aRowInfo.mRemindTime);
					remindItemInfo.theChildLayout.addView(remindItemInfo.tvDateTime, LP_time);
					remindItemInfo.theLayout.addView(remindItemInfo.titleTxt, LP_zy);
					remindItemInfo.theLayout.addView(remindItemInfo.theChildLayout);
					convertView=remindItemInfo.theLayout;
					// The holder is stored as the tag and read back just below to attach the
					// listeners.
					convertView.setTag(remindItemInfo);
					
				}else{
					ViewHolderRemindItemInfo remindItemInfo=(ViewHolderRemindItemInfo) convertView.getTag();
					remindItemInfo.tvDateTime.setText(aRowInfo.mRemindTime);
					SetRemindTitleContent(aRowInfo,remindItemInfo.titleTxt);
				}
				
				final ViewHolderRemindItemInfo remindItemInfoTemp=(ViewHolderRemindItemInfo) convertView	.getTag();
				// The click listener does nothing, and the long-click listener returns true so
				// long presses are consumed here.
				remindItemInfoTemp.theLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					}
				});
				remindItemInfoTemp.theLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {

						return true;
					}
				});
				remindItemInfoTemp.theLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mNormalDrawable, mPressedDrawable));
				
			}
			return convertView;
		}
		
	}
	/**
	 * Holds the views of one row so they can be reached from the row's tag.
	 */
	class ViewHolderRemindItemInfo{
		private LinearLayout theLayout;
		private LinearLayout theChildLayout;
		private tdxTextView newsType;
		private tdxTextView titleTxt;
		private tdxTextView zyTxt;
		private LinearLayout btmLeftLayout;
		private tdxTextView tvDateTime;
	}
	/**
	 * One parsed alert. mRemindType (from FLAG) picks the wording and the colour of the latest
	 * value; mRemindFlag picks price (0) or rate (1) fields.
	 */
	private class tdxRemindItemInfo{
		private String mSubscribeFlag="";
		private String mRemindId="";
		private String mRemindType="";
		private String mRemindTime="";
		private String mRemindTitle="";
		private String mRemindAbstract="";
		private String mRemindContent="";
		private String mRemindNewPrice="";
		private String mRemindWarningPrice="";
		private String mRemindNewR="";
		private String mRemindWarningR="";
		private String mRemindGpdm="";
		private String mRemindGpmc="";
		private String mRemindSetCode="";		
		private int mRemindFlag=0;
		public tdxRemindItemInfo(String szRemindId, String szRemindType,
				String szRemindTime, String szRemindTitle,
				String szRemindAbstract, String szRemindContent,
				String szRemindNewPrice, String szRemindWarningPrice,String szRemindGpdm, String szRemindGpmc,String szRemindSetCode,
				String szRemindNewR,String szRemindWarningR,int nRemindFlag) {
			super();
			this.mRemindId = szRemindId;
			this.mRemindType = szRemindType;
			this.mRemindTime = szRemindTime;
			this.mRemindTitle = szRemindTitle;
			this.mRemindAbstract = szRemindAbstract;
			this.mRemindContent = szRemindContent;
			this.mRemindNewPrice = szRemindNewPrice;
			this.mRemindWarningPrice = szRemindWarningPrice;
			this.mRemindGpdm=szRemindGpdm;
			this.mRemindGpmc=szRemindGpmc;
			this.mRemindSetCode=szRemindSetCode;
			this.mRemindNewR = szRemindNewR;
			this.mRemindWarningR = szRemindWarningR;
			this.mRemindFlag = nRemindFlag;
		}
	}
	/**
	 * 组件对应的内容
	 * @param aRowInfo
	 * @param theTextView
	 */
	private void SetRemindTitleContent(final tdxRemindItemInfo aRowInfo,tdxTextView theTextView){
		// Builds the row's HTML, parses it, and copies the text without spans; each parsed link is
		// then replaced by a tdxTextViewUrlSpan whose tap calls ClickBtn with SEE_DETAILS for this
		// row. Finally the latest value at the end is coloured green for type "0" and red
		// otherwise.
		String szRemindData=GetRemindData(aRowInfo,theTextView);
		CharSequence text = Html.fromHtml(szRemindData);
		if(text instanceof Spannable){  
	          int end= text.length();  
	          Spannable sp = (Spannable)text;  
	          URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);  
	          SpannableStringBuilder style=new SpannableStringBuilder(text);  
	          // clearSpans drops the copied URLSpans so only the custom link spans added next stay
	          // on the text.
	          style.clearSpans(); 
	          
	          
	          for(URLSpan url : urls){  
	        	  tdxTextViewUrlSpan tdxUrlSpan=new tdxTextViewUrlSpan(url.getURL(),new tdxTextViewUrlSpan.tdxTextViewUrlSpanClickListener() {
	  				
	  				@Override
	  				public void onClilck(String szClickTxt) {
	  					ClickBtn(SEE_DETAILS, aRowInfo);
	  				}
	  			},Color.rgb(124, 159, 203));
	              style.setSpan(tdxUrlSpan, sp.getSpanStart(url), sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	                  
	          }
	          ForegroundColorSpan NewPriceSpan;
	          if (aRowInfo.mRemindType.equals("0")) 
	          {
	        	  NewPriceSpan = new ForegroundColorSpan(Color.rgb(34, 159, 66));
			  }else
			  {
				  NewPriceSpan = new ForegroundColorSpan(Color.rgb(255,0,0));
			  }
	          
	          if (szRemindData!=null) 
	          {
				  // The HTML splits at its two colons, so data[2] is the text after "最新价:" or its
				  // equivalent, e.g. " 9.8"; colouring the last data[2].length() characters of the
				  // plain text covers that same value, because this part has no markup. With limit
				  // -1 an empty latest value still yields an empty last part.
				  String [] data = szRemindData.split(":", -1);
					 if (data != null && data.length >=2 )
					 {
						 style.setSpan(NewPriceSpan, style.length()-data[2].length(), style.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 }
			  }
	         
	          theTextView.setText(style); 
		}	
	}
	
	/**
	 * 响应点击按钮
	 * @param nViewId
	 * @param aRowInfo
	 */
	private void ClickBtn(int nViewId,tdxRemindItemInfo aRowInfo){
		switch (nViewId) {
		case SEE_DETAILS:
			try {
				tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
				JSONArray theJsonCodeInfo=new JSONArray();
				// With nZxgNum at 1 the loop adds exactly one stock to the array.
				int nZxgNum=1;
				for (int i = 0; i < nZxgNum; i++)
				{
					JSONObject theJson=new JSONObject();
					theJson.put("zqdm", aRowInfo.mRemindGpdm);
					theJson.put("ZQNAME", aRowInfo.mRemindGpmc);
					theJson.put("setcode", aRowInfo.mRemindSetCode);
					theJson.put("target", 0);
					theJson.put("BEFROM", "个股期权"); 
					theJsonCodeInfo.put(theJson);
				}
				theMsgCallBack.SetParam(theJsonCodeInfo);
				theMsgCallBack.SetParam(0);
				mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
			} catch (Exception e) {
			}
			break;
		case BUY:
			try {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CLICKIMGGINFO");
				JSONObject theJson=new JSONObject();
				theJson.put("setcode", aRowInfo.mRemindSetCode);
				theJson.put("zqdm", aRowInfo.mRemindGpdm);
				theJson.put("zqname", aRowInfo.mRemindGpmc);
				theJson.put("IMGGINFOCLICKTYPE", "JYWTBUY");
				theCallBackMsg.SetParam(theJson.toString());
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case SELL:
			try {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CLICKIMGGINFO");
				JSONObject theJson=new JSONObject();
				theJson.put("setcode", aRowInfo.mRemindSetCode);
				theJson.put("zqdm", aRowInfo.mRemindGpdm);
				theJson.put("zqname", aRowInfo.mRemindGpmc);
				theJson.put("IMGGINFOCLICKTYPE", "JYWTSELL");
				theCallBackMsg.SetParam(theJson.toString());
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			} catch (Exception e) {
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 获取提醒股票完整预警内容
	 * @param theRowInfo
	 * @return
	 */
	
	private String GetRemindData(tdxRemindItemInfo theRowInfo,tdxTextView theTextView){
		
		String szCurRemindCont="";                      //缓存内容
		String szRemindContHtml="";
	    String szRemindDeal="";                         //处理之后的内容
	    String szHtmlUrlSpan="";
		if(theRowInfo==null||theTextView==null){
			return szRemindContHtml;
		}
		szRemindDeal=theRowInfo.mRemindGpmc+"("+theRowInfo.mRemindGpdm+")";
		// Link target packs name, code and setcode with "|", e.g. name "Foo", code "123456",
		// setcode "1" give href "Foo|123456|1" around the text "Foo(123456)".
		szHtmlUrlSpan=theRowInfo.mRemindGpmc+"|"+theRowInfo.mRemindGpdm+"|"+theRowInfo.mRemindSetCode;
		int mRemindFlag=theRowInfo.mRemindFlag;
		if (theRowInfo.mRemindType.equals("0")) {
			if (mRemindFlag==0) {
				szCurRemindCont="您订阅的股票"+szRemindDeal+"， 下跌突破预警价: "+theRowInfo.mRemindWarningPrice+"，最新价: "+theRowInfo.mRemindNewPrice;	
			}else {
				szCurRemindCont="您订阅的股票"+szRemindDeal+"， 下跌突破预警跌幅: "+theRowInfo.mRemindWarningR+"，最新跌幅: "+theRowInfo.mRemindNewR;	
			}
			
			// replace wraps every occurrence of "name(code)" in the sentence in the anchor.
			szRemindContHtml=szCurRemindCont.toString().replace(szRemindDeal,"<a href=\""+szHtmlUrlSpan+"\">"+szRemindDeal+"</a>");
		}else if (theRowInfo.mRemindType.equals("1")) {
			if (mRemindFlag==0) {
				szCurRemindCont="您订阅的股票"+szRemindDeal+"， 上涨突破预警价: "+theRowInfo.mRemindWarningPrice+"，最新价: "+theRowInfo.mRemindNewPrice;	
			}else {
				szCurRemindCont="您订阅的股票"+szRemindDeal+"， 上涨突破预警涨幅: "+theRowInfo.mRemindWarningR+"，最新涨幅: "+theRowInfo.mRemindNewR;	
			}
			
			szRemindContHtml=szCurRemindCont.toString().replace(szRemindDeal,"<a href=\""+szHtmlUrlSpan+"\">"+szRemindDeal+"</a>");
		}else {
			if (mRemindFlag==0) {
				szCurRemindCont="您订阅的股票"+szRemindDeal+"， 已经突破预警价: "+theRowInfo.mRemindWarningPrice+"， 最新价: "+theRowInfo.mRemindNewPrice;
			}else {
				szCurRemindCont="您订阅的股票"+szRemindDeal+"， 已经突破预警涨跌幅: "+theRowInfo.mRemindWarningR+"， 最新涨跌幅: "+theRowInfo.mRemindNewR;
			}
			
			szRemindContHtml=szCurRemindCont.toString().replace(szRemindDeal,"<a href=\""+szHtmlUrlSpan+"\">"+szRemindDeal+"</a>");
		}
		return szRemindContHtml;
	}
	/**
	 * 无更多消息时显示页面
	 * 
	 * @return
	 */
	private View noMoreRecordsView() {
		LinearLayout layout = new LinearLayout(mContext);
		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				mListViewHeight);
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
				(int) (120 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (120 * tdxAppFuncs.getInstance().GetVRate()));
		// Icon sits 20% of the screen height from the top, centred, at a scaled 120 by 120.
		lp_img.topMargin = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.2);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The id is set so the text's BELOW rule can place it under the icon.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int) (15 * tdxAppFuncs.getInstance().GetVRate()),
				0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);
		layout.addView(childLayout, Lp);
		return layout;
	}
}
