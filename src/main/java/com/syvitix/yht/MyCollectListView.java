/*
 * Shows a list of saved collection entries in a pull-to-refresh XListView, with a "load more" row
 * after the data and a selectable check button on each row. The owner sets the data with
 * setCollectionList, then calls NotifyDataChanged to rebuild the rows. The owner also registers an
 * OnDataChangeListener, which receives refresh, click, long-click and load-more events. Selection
 * state lives in each entry's mbIsSelected flag, and mImageButtons keeps the check buttons of the
 * rows built so far. Together these let showCheck, setAllChecked and getDeleteCollect switch the
 * list into multi-select mode, select every entry and read back the selected entries.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxLogOut;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCollectListView 
{
	private Context   					mContext;		
	private XListView				  	mListView;      		//变化表
	private tdxScrollListAdapter 		mTheAdapter;		//基本数据
	private OnDataChangeListener        mDataChangeListtener;   //数据改变监听
	
	/**
	 * Screen height minus the top bar minus 50 scaled units, so the list fills the space left
	 * below the bar.
	 */
	private int 						mListViewHeight = 0;	//表高度
	private int                         mRowHeight = 0;         //每行高度
	private int                         mMoreHeight = 0;		//更多的高度
	private PopupWindow					mPopupWindow = null;	//弹出画面
	private App							myApp = null;
	private boolean                     mbLock = false;			//是否锁住
	private String                      mszMoreTs = "加载更多";	//更多提示
	
	private LinearLayout.LayoutParams	mLP_list = null;

	private LinearLayout				mLayout;				//主布局
	private LinearLayout 			    mMoreLayout;			//加载更多
	
	private int        mDelColor = Color.rgb(0,0,0);	        //删除字体颜色
	private int 	   mDelBkgColor = Color.rgb(255, 255, 255);	//删除背景颜色
	
	private int 	   mTitleColor = Color.rgb(0xfe,0xfe,0xff);	//标题颜色
	private int		   mContentColor = Color.rgb(91, 100, 110); //内容颜色
	private float      mfTitleSize = 50f;                       //标题字体
	private float      mfZySize = 40f;          		       	//摘要字体

	/**
	 * Points to the check button of the row most recently built by getView, not to every row's
	 * button.
	 */
	private ImageButton mImg_check = null;
	/******************各itemID******************/
	private static final int TITLE_ID = 0x01;
	private static final int TIME_ID = 0x02;
	private static final int ABSTRACT_ID = 0x03;
	
	/**
	 * Intended split of the row height into parts; getView computes heights from the first two
	 * parts but does not use them.
	 */
	private float[]     mfBlArr = {0.36f,0.44f,0.20f};          //各部分比例
	private tdxTextView mTitleTxt;
	private tdxTextView mZyTxt;//摘要
	private tdxTextView mTimeTxt;//时间
	/**
	 * Held by reference from setCollectionList; adapter positions index into it directly.
	 */
	private ArrayList<UIYhtWdscView.MyCollectInfo> mCollectInfoList = null;
	private ArrayList<UIYhtWdscView.MyCollectInfo> mDeleteCollectList = null;
	/**
	 * Filled as getView builds new data rows and cleared in NotifyDataChanged, so it only holds
	 * buttons of rows built since the last rebuild.
	 */
	private ArrayList<ImageButton> mImageButtons = null;

	public MyCollectListView(Context context)
	{
		mContext = context;
		myApp = ((App)context.getApplicationContext());
		
		// For example, a height of 1920, a top bar of 120 and a rate of 1.0 give 1920 - 120 - 50 =
		// 1750 pixels for the list.
		mListViewHeight = (int) (tdxAppFuncs.getInstance().GetHeight() -  tdxAppFuncs.getInstance().GetTopBarHeight() - (50)*tdxAppFuncs.getInstance().GetHRate() );
		mRowHeight = (int)(100*tdxAppFuncs.getInstance().GetVRate());
		mMoreHeight = (int) (85*tdxAppFuncs.getInstance().GetVRate());

		mListView = new XListView(context);
		mTheAdapter = new tdxScrollListAdapter();
		mListView.setAdapter(mTheAdapter);

		mDeleteCollectList = new ArrayList<>();
		mImageButtons = new ArrayList<>();

		SimpleDateFormat   sDateFormat=new SimpleDateFormat("HH:mm:ss");
		String   date=sDateFormat.format(new   java.util.Date());
		// Stamps the refresh header with the current wall-clock time as HH:mm:ss.
		mListView.setRefreshTime(date);

		mListView.setPullRefreshEnable(true); //开启下拉刷新
		mListView.setPullLoadEnable(false);   //不加载更多
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (mDataChangeListtener != null) {
					mDataChangeListtener.onRefresh();
				}
			}

			@Override
			public void onLoadMore() {
			}
		});

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showCheck(View.VISIBLE);
				mDataChangeListtener.onListLongClick(position,mCollectInfoList.get(position-1).mId);
				return true;
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When the row's check button is showing, a click toggles that entry's selection;
				// otherwise the click is passed to the listener with the entry's mCollect value.
				if (mDataChangeListtener != null)
				{
					// Child 0 of every data row is its check button, as built in getView.
					ImageButton imgBtn = (ImageButton)((LinearLayout)view).getChildAt(0);
					if(imgBtn.isShown()){
						if(mCollectInfoList.get(position - 1).mbIsSelected){
							imgBtn.setBackgroundDrawable(
									tdxAppFuncs.getInstance().
											GetResDrawable("radiobtn_uncheck"));
							mCollectInfoList.get(position - 1).mbIsSelected = false;
						}else{
							imgBtn.setBackgroundDrawable(
									tdxAppFuncs.getInstance().
											GetResDrawable("radiobtn_check"));
							mCollectInfoList.get(position - 1).mbIsSelected = true;
						}
					}else{
						mDataChangeListtener.onListClick(position,mCollectInfoList.get(position - 1).mCollect);
					}

			}

			}
		});

		/////////////////加载更多/////////////////////////////
		mMoreLayout = new LinearLayout(context);
		mMoreLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		
		mListView.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		
		LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout = new LinearLayout(context);
		mLayout.setLayoutParams(LP_scroll);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		
        
        /////////////////////主内容界面///////////////////////////
	    mLP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);
	    // Only the list is added to the main layout; mMoreLayout is created and coloured but never
	    // attached.
	    mLayout.addView(mListView, mLP_list);
	}
	
	//设置加载更多提示
	public void SetMoreTs(String szMoreTs)
	{
		// Read each time the load-more row is built, so a change shows after the next rebuild of
		// that row.
		mszMoreTs = szMoreTs;
	}
	
	//获取显示视图
	public View GetShowView()
	{
		return mLayout;
	}
	
	//数据改变了
	public void NotifyDataChanged(int nSelection)
	{
		// Ends any pending pull refresh, then swaps in a new adapter so every row is rebuilt from
		// scratch and mImageButtons is refilled with the new rows' buttons.
		mListView.stopRefresh();
		mListView.removeAllViewsInLayout();
		mImageButtons.clear();
		mTheAdapter = new tdxScrollListAdapter();
		mListView.setAdapter(mTheAdapter);
		mTheAdapter.notifyDataSetChanged();
		// Scrolls so that the given list position is shown.
		mListView.setSelection(nSelection);
	}
	
	//设置数据改变监听
	public void SetDataChangeListener(OnDataChangeListener DataChangeListtener)
	{
		mLayout.requestLayout();
		mDataChangeListtener = DataChangeListtener;
	}
	
	/////////////////////////////////界面变量////////////////////////////////////
	//基本单位
	public class tdxScrollListAdapter extends BaseAdapter
	{
		public tdxScrollListAdapter() { 
			super(); 
		}

		@Override
		public int getCount() {
			// One extra row is reported for "load more" when there is data; an empty or unset list
			// gives 0 rows. For example, 5 entries give 6 rows, and row 5 is the load-more row.
			if(mCollectInfoList != null){
				return mCollectInfoList.size()>0?mCollectInfoList.size() + 1:mCollectInfoList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// The position equal to the entry count is the load-more row, which is created fresh
			// every time and never recycled.
			if(mCollectInfoList.size() == position)
			{
				RelativeLayout.LayoutParams LP_More = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mMoreHeight);
				RelativeLayout ll_more = new RelativeLayout(mContext);

				tdxTextView tv = new tdxTextView(mContext,1);
				tv.SetCommboxFlag(true);
				tv.setTag(position);
				tv.setTextColor(mTitleColor);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
				tv.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszMoreTs));
				ll_more.addView(tv, LP_More);
				ll_more.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
				ll_more.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						if (mDataChangeListtener != null) 
						{
							// The lock lets only one load-more request through in each 3-second
							// window; further taps in that window only show a toast.
							if(mbLock == false)
							{
								mbLock = true;
								// Passes the current entry count, so the listener can use it as
								// the offset for the next page.
								mDataChangeListtener.onGetMore(mCollectInfoList.size());
								
								//3秒后解锁
								new Handler().postDelayed(new Runnable(){
					                public void run() {
					                	mbLock = false;
					                }
					             }, 3000);
							}
							else
							{
								tdxAppFuncs.getInstance().ToastTs("正在请求数据,请稍后...");
							}
						}
					}
				});
				
				convertView = ll_more;
			}
			else
			{
			    LinearLayout ll_data = null;
				// A recycled RelativeLayout is the load-more row and cannot hold data, so a new
				// data row is built in that case as well as when convertView is null.
				if (convertView == null || convertView instanceof RelativeLayout) 
				{
					int nPartHeight1 = (int) (mfBlArr[0] * mRowHeight);
					int nPartHeight2 = (int) (mfBlArr[1] * mRowHeight);

					ll_data = new LinearLayout(mContext);
					ll_data.setOrientation(LinearLayout.HORIZONTAL);
					// Keeps the child buttons from taking focus, so taps on the row still reach
					// the list's item click listener.
					ll_data.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

					RelativeLayout ll_all = new RelativeLayout(mContext);

					LinearLayout.LayoutParams lp_radiobtn = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp_radiobtn.gravity = Gravity.CENTER_VERTICAL;
					lp_radiobtn.setMargins(10,0,10,0);
					mImg_check = new ImageButton(mContext);
					mImg_check.setBackgroundDrawable(
							tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
					// New check buttons start hidden; showCheck changes only buttons already
					// stored in mImageButtons.
					mImg_check.setVisibility(View.GONE);
					mImg_check.setId(0);
					mImg_check.setTag(position);
					mImg_check.setFocusable(false);
					mImg_check.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tdxLogOut.e("",(Integer) v.getTag() + "");
							// The tag holds the adapter position, which is the entry index itself
							// with no offset, unlike the list-click handlers.
							if(mCollectInfoList.get((Integer) v.getTag()).mbIsSelected){
								v.setBackgroundDrawable(tdxAppFuncs.getInstance().
											GetResDrawable("radiobtn_uncheck"));
								mCollectInfoList.get((Integer) v.getTag()).mbIsSelected = false;
							}else{
								v.setBackgroundDrawable(tdxAppFuncs.getInstance().
										GetResDrawable("radiobtn_check"));
								mCollectInfoList.get((Integer) v.getTag()).mbIsSelected = true;
							}
						}
					});
					ll_data.addView(mImg_check,lp_radiobtn);

					RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((int)
							(300* tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_title.setMargins(mImg_check.getWidth() + 10, (int)(10 * tdxAppFuncs.getInstance().GetHRate()),0,0);
					mTitleTxt = new tdxTextView(mContext,1);
					mTitleTxt.SetCommboxFlag(true);
					mTitleTxt.setTag(position);
					// The fixed ids let findViewById find these text views again when the row is
					// reused.
					mTitleTxt.setId(TITLE_ID);
					mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
					mTitleTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTitleSize));
					ll_all.addView(mTitleTxt,lp_title);

					tdxLogOut.e("future", mCollectInfoList.get(position).mCollecttitle);

					//时间
					RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_time.addRule(RelativeLayout.RIGHT_OF, mTitleTxt.getId());
					lp_time.setMargins(0,(int)(10 * tdxAppFuncs.getInstance().GetHRate()),0,0);
					mTimeTxt = new tdxTextView(mContext,1);
					mTimeTxt.SetCommboxFlag(true);
					mTimeTxt.setTag(position);
					mTimeTxt.setId(TIME_ID);
					mTimeTxt.setTextColor(mContentColor);
					mTimeTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					mTimeTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
					ll_all.addView(mTimeTxt,lp_time);

					//摘要
					RelativeLayout.LayoutParams lp_abstract = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp_abstract.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
					lp_abstract.addRule(RelativeLayout.RIGHT_OF, mImg_check.getId());
					mZyTxt = new tdxTextView(mContext,0);
					mZyTxt.SetCommboxFlag(true);
					mZyTxt.setTag(position);
					mZyTxt.setId(ABSTRACT_ID);
					mZyTxt.setTextColor(mContentColor);
					mZyTxt.setGravity(Gravity.LEFT);
					mZyTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
					mZyTxt.setTdxTextLines(2);
					ll_all.addView(mZyTxt,lp_abstract);
					ll_data.addView(ll_all);

					convertView = ll_data;
					// Records the button so showCheck and setAllChecked can reach this row later.
					mImageButtons.add((ImageButton)ll_data.getChildAt(0));
				}
				
				ImageButton img_check = (ImageButton)((LinearLayout)convertView).getChildAt(0);
				// Recycled rows are rebound to the new position: the tag, the check image taken
				// from mbIsSelected, and the three texts.
				img_check.setTag(position);
				img_check.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
						mCollectInfoList.get(position).mbIsSelected ? "radiobtn_check" : "radiobtn_uncheck"));

				// mTitleTxt may belong to another row, but its id is the constant TITLE_ID, so the
				// lookup finds this row's title view; the same holds for time and abstract.
				tdxTextView txt_title = (tdxTextView)((LinearLayout)convertView).findViewById(mTitleTxt.getId());
				txt_title.setText(mCollectInfoList.get(position).mCollecttitle);
				
				tdxTextView txt_time = (tdxTextView)((LinearLayout)convertView).findViewById(mTimeTxt.getId());
				txt_time.setText(mCollectInfoList.get(position).mCollecttime);
				tdxTextView txt_zy = (tdxTextView)((LinearLayout)convertView).findViewById(mZyTxt.getId());
				txt_zy.setText(mCollectInfoList.get(position).mAbstract);
			}
		   
			return convertView;
		}
	}
	
	/////////////////////////////数据部分/////////////////////////////////
	//设置数据源
	public void setCollectionList(ArrayList<UIYhtWdscView.MyCollectInfo> CollectList){
		// Only stores the list; NotifyDataChanged must follow for the rows to show it.
		mCollectInfoList = CollectList;
	}

	public ArrayList<UIYhtWdscView.MyCollectInfo> getDeleteCollect(){
		// The same list object is reused, so a list returned earlier is emptied and refilled on
		// the next call.
		mDeleteCollectList.clear();
		for(int i = 0; i < mCollectInfoList.size(); i ++){
			if(mCollectInfoList.get(i).mbIsSelected){
				mDeleteCollectList.add(mCollectInfoList.get(i));
			}
		}
		return mDeleteCollectList;
	}

	//显示checkbox
	public void showCheck(int iShowType){
		// Used with View.VISIBLE on long click to enter select mode.
		for(ImageButton imageButton : mImageButtons){
			imageButton.setVisibility(iShowType);
		}
	}

	public void setAllChecked(){
		for(int i = 0; i < mImageButtons.size(); i ++){
			mImageButtons.get(i).setBackgroundDrawable(
					tdxAppFuncs.getInstance().
							GetResDrawable("radiobtn_check"));

		}
		// Rows not built yet pick up the selection from mbIsSelected when getView binds them.
		for(UIYhtWdscView.MyCollectInfo myCollectInfo : mCollectInfoList){
			myCollectInfo.mbIsSelected = true;
		}
	}

	/////////////////////////////////工具////////////////////////////////////
	public void stopRefresh(){
		mListView.stopRefresh();
	}
	public interface OnDataChangeListener
	{
	    /**
	     * nPos is the number of entries already loaded.
	     */
	    public void onGetMore(int nPos);  //请求更多
		public void onListClick(int nPosition ,String szCollect);   //点击
		public void onRefresh();
		/**
		 * nPosition is the list position, one greater than the entry index; szCollectId is that
		 * entry's mId.
		 */
		public void onListLongClick(int nPosition,String szCollectId);

    }
}
