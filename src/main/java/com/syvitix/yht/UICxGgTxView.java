/*
 * Shows the per-stock alert list as a pull-to-refresh list and opens the alert settings view for a
 * tapped stock. InitView builds the layout, creates the controller, registers a callback that
 * copies each delivered list into mGgInfoList and redraws, then starts the first query. Pulling
 * down or tdxReActivity repeats the query. tdxListAdapter reads mGgInfoList directly and shows one
 * placeholder row when it is empty. Tapping a row posts an open-view message to mHandler carrying
 * the stock's code, market, flag and name.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.ITdxXxzxIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControlV2.tdxTwoIndicate;
import com.syvitix.tdxMsgZx.GgInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 个股提醒
 */
public class UICxGgTxView extends UIViewBase {
	public static final String SM_UISETGGTXVIEW_CMSGETSSVR5102 = "SM_UISETGGTXVIEW_CMSGETSSVR5102"; // 获取个股提醒设置返回
	public static final String SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES = "SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES"; // 查询个股提醒设置列表
	/**
	 * Created in InitView and null before it runs, which is why tdxReActivity and onRefresh check
	 * it.
	 */
	private UICXGgTxViewController mUicxGgTxViewController;
	public static final int CHECKBOX_XW = 1;
	public static final int CHECKBOX_GG = 2;
	private LinearLayout mLayout = null;
	private ListView mListView = null;
	private tdxListAdapter mTheAdapter = null;
	/**
	 * View-owned copy refilled by the controller callback; the adapter reads only this list.
	 */
	private ArrayList<GgInfo> mGgInfoList = null; // 个股提醒列表
	private int mRowHeight = 0;
	private final String NOMORE_RECORDS = "NOMORE_RECORDS";
	/**
	 * Height of the empty-list placeholder, computed once in the constructor.
	 */
	private int mListViewHeight = 0;
	private PullToRefreshListView mPullRefreshListView = null;
	
	public UICxGgTxView(Context context) {
		super(context);

		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "个股提醒";
		mPhoneTopbarType = 42;
		
		// The visible frame's top is taken as the status bar height. The list height is screen
		// height plus state title height minus status bar and top bar; for example 1920 + 0 - (60
		// + 150) = 1710.
		Rect frame = new Rect();
		tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int top = statusBarHeight + tdxAppFuncs.getInstance().GetTopBarHeight();
		mListViewHeight = tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight() - top;

		mGgInfoList = new ArrayList<GgInfo>(0);
		// Scales the size setting "Height" by the vertical rate; for example 50 * 2.0 gives 100
		// px.
		mRowHeight = (int) (tdxSizeSetV2.getInstance().GetSetting2Edge("Height") * tdxAppFuncs.getInstance().GetVRate());
	}
	
	@Override
	public void setBundleData(Bundle data){
		super.setBundleData(data);
	}
	
	@Override
	public void tdxReActivity()
	{
		// Re-queries each time the view is reactivated; nothing is sent if InitView has not yet
		// created the controller.
		if (mUicxGgTxViewController != null) {
			mUicxGgTxViewController.CMSGetStockSubscribes();
		}
		
		super.tdxReActivity();
	}
	
	@Override
	public View InitView(Handler MianHandler, Context context) {
		super.InitView(MianHandler, context);

		tdxAppFuncs.getInstance().GetNormalSize();
		int nNormalHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight();
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		// The container is screen height minus top bar tall, with top and bottom margins of 2
		// times VRate.
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nNormalHeight);
		LP_layout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0.0F), (int) (tdxAppFuncs.getInstance().GetVRate() * 2), tdxAppFuncs.getInstance().GetValueByVRate(0.0F), (int) (tdxAppFuncs.getInstance().GetVRate() * 2));

		mPullRefreshListView = new PullToRefreshListView(mContext);

		int txtColor=tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		ILoadingLayout loadingLayoutProxy =  mPullRefreshListView.getLoadingLayoutProxy();
		// A pull-to-refresh text color of 0 falls back to the grid's code color.
		if(txtColor == 0 ){
			txtColor  = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		}
		loadingLayoutProxy.setTextColor(ColorStateList.valueOf(txtColor));

		mListView = mPullRefreshListView.getRefreshableView();
		mTheAdapter = new tdxListAdapter();
		
		mListView.setAdapter(mTheAdapter);
		
		// Formatted once when InitView runs, so every refresh shows this same last-updated time.
		SimpleDateFormat sDateFormat  =new  SimpleDateFormat ("HH:mm:ss");   
		final String time = sDateFormat.format(new Date());  

		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setFadingEdgeLength(0);
		// A refresh only sends the query. onRefreshComplete is called from the result callback, so
		// if the controller sends nothing, the indicator stays shown.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);

				if (mUicxGgTxViewController != null) {
					mUicxGgTxViewController.CMSGetStockSubscribes();
				}
			}
		});
		mLayout.addView(mPullRefreshListView, LP_layout);
		mUicxGgTxViewController = new UICXGgTxViewController(context);
		//接口回调
		mUicxGgTxViewController.setQueryGGTXCallBackListener(new ITdxXxzxIn.QueryGGTXCallBackListener() {
			@Override
			public void setQueryResultData(ArrayList<GgInfo> ggInfoList) {
				mGgInfoList.clear();
				for (int i=0;i<ggInfoList.size();i++) {
					mGgInfoList.add(ggInfoList.get(i));
				}
				NotifyDataChanged(0);
				if (mPullRefreshListView != null) {
					mPullRefreshListView.onRefreshComplete();
				}
			}		
		});
		// Initial load; the result arrives later through the callback above.
		mUicxGgTxViewController.CMSGetStockSubscribes();
		
		return mLayout;
	}
	
	/**
	 * nSelection is ignored; the method only tells the adapter the data changed.
	 */
	public void NotifyDataChanged(int nSelection) {
		if (mTheAdapter != null)
			mTheAdapter.notifyDataSetChanged();
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

	public class tdxListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// An empty list reports one row so the placeholder can show: 0 items gives 1, and 3
			// items gives 3.
			return (mGgInfoList.size() == 0) ? (mGgInfoList.size() + 1) : (mGgInfoList.size());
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
			// With no data, the single row is the placeholder.
			if (mGgInfoList.size() == 0) {
				return noMoreRecordsView();
			}

			ViewHolderCxGgTxInfo theCxggItemInfo = null;
			
			GgInfo aGgInfo = mGgInfoList.get(position);

			// 每次都新建行视图
			if (true) {
				theCxggItemInfo = new ViewHolderCxGgTxInfo();

				theCxggItemInfo.theLayout = new LinearLayout(mContext);
				theCxggItemInfo.theLayout.setGravity(Gravity.CENTER);
				theCxggItemInfo.theLayout.setOrientation(LinearLayout.VERTICAL);

				theCxggItemInfo.theLayout.setTag(position);

				LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight);

				// Shows the name as the main text, the code as the explanation, and the same
				// "已设置提醒" label on every row, whatever the value of mbSetTX.
				theCxggItemInfo.ggTxIndicate = new tdxTwoIndicate(mContext,	UICxGgTxView.this);
				theCxggItemInfo.ggTxIndicate.setTag(position);
				theCxggItemInfo.ggTxIndicate.GetShowView().setTag(position);
				theCxggItemInfo.ggTxIndicate.SetText(aGgInfo.mName);
				theCxggItemInfo.ggTxIndicate.SetExplainText(aGgInfo.mCode);
				theCxggItemInfo.ggTxIndicate.SetTextSm("已设置提醒");
				theCxggItemInfo.ggTxIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The position is captured when the row is built, and a refresh may
							// shrink the list before the click, so it is checked against the
							// current size.
							if (position > mGgInfoList.size() - 1) {
								ToastTs("个股提醒数据异常");
							} else {
								GgInfo ggInfo = mGgInfoList.get(position);
								
								Bundle data = new Bundle();
								data.putString("zqdm", ggInfo.mCode); // 证券代码		
								data.putInt("domain", ggInfo.mSetCode); // 市场
								data.putInt("ggdyflag", ggInfo.mFlag); // 订阅标志
								data.putString("name", ggInfo.mName); // 证券名称
								data.putString("tdxItemInfo", "DYHTX_SET");
								data.putBoolean("DJDLFORM", true);
								
								// arg1 selects the alert settings view, arg2 is passed as 2, and
								// the bundle keys are read by that view.
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_OPENVIEW;
								msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTSZGGTX;
								msg.arg2 = 2;
								msg.setData(data);
								mHandler.sendMessage(msg);
							}
						}
				});

				theCxggItemInfo.theLayout.addView(theCxggItemInfo.ggTxIndicate.GetShowView(), LP_Layout);

				theCxggItemInfo.theLayout.setBackgroundColor(tdxColorSetV2.getInstance()
						.GetSettingColor("BackColor"));
				convertView = theCxggItemInfo.theLayout;
				convertView.setTag(theCxggItemInfo);
			} else {
				theCxggItemInfo = (ViewHolderCxGgTxInfo) convertView.getTag();
				theCxggItemInfo.ggTxIndicate.SetText(aGgInfo.mName);
				theCxggItemInfo.ggTxIndicate.SetExplainText(aGgInfo.mCode);
			}
			
			return convertView;
		}
	}
	

	/**
	 * Holds a row's container and its indicator; getView stores it as the row's tag.
	 */
	class ViewHolderCxGgTxInfo {
		private LinearLayout theLayout;
		private tdxTwoIndicate ggTxIndicate;
	}
	
	/**
	 * The placeholder is mListViewHeight tall, so it fills the list area. The image is 120 by 120
	 * scaled by HRate and VRate, with a top margin of a quarter of the screen height; for example
	 * 1920 gives 480 px.
	 */
	private View noMoreRecordsView() {
		LinearLayout layout = new LinearLayout(mContext);

		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);

		//图片
		android.widget.RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int) (120 * tdxAppFuncs.getInstance().GetHRate()), (int) (120 * tdxAppFuncs.getInstance().GetVRate()));
		lp_img.topMargin = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.25);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Id 1 lets the text be placed BELOW the image in the RelativeLayout.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		//文字
		android.widget.RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int) (15 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("还未设置个股提醒");
		childLayout.addView(textView, lp_txt);

		layout.addView(childLayout, Lp);
		// The tag marks this view as the placeholder rather than a data row.
		layout.setTag(NOMORE_RECORDS);

		//禁用点击
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		return layout;
	}
}
