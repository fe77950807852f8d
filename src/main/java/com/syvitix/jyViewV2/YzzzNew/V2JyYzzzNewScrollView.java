/*
 * Builds a two-tab screen with a horizontal tab strip above a pager that holds two child views:
 * one created from a numeric view type, and one web view showing a local transfer query page. Tab
 * clicks move the pager. Pager changes reach onNotify as TDXMSG_GUIDEVIEWCHG, and child
 * activations arrive through OnChildViewActive. All three update mSelectedNo, which the tab
 * adapter reads to style the selected tab. AddYzzzView reads mYhywFlag, so setBundleData must run
 * before the first InitView for the flag to take effect. ExitView shuts down the pager and then
 * each child.
 */
package com.syvitix.jyViewV2.YzzzNew;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyZqZYhView;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyYzzzNewScrollView extends UIViewBase {

	private LinearLayout mLayout;

	protected tdxGuideView mGuideView=null;
	protected ArrayList<UIViewBase> mListView=null;
	private HorizontialListView mJyTabList;
	private YzzzTabAdapter mjyTabAdapter;

	private UIViewBase mYzzzView;//银证转账界面
	private UIViewBase mZjGfView;//转账查询

	/**
	 * Selected tab index. Tab clicks, pager changes and child activation write it; the adapter and
	 * OnChildViewActive read it.
	 */
	private int mSelectedNo = 0;//当前选中的项
	
	/**
	 * Filled from the "webpage" bundle key. The value "TM_DYHYZZZ" changes the top bar text and
	 * the query page path, and the flag is passed to the first child as "DYHYZZZFLAG".
	 */
	private String mYhywFlag = "";

	private static final String[] szTabList = { "银证转账","转账查询"};
	/**
	 * Computed once at construction as an equal share per tab; for example, a width of 1080 gives
	 * cells of 540.
	 */
	private int mTabCellWidth = tdxAppFuncs.getInstance().GetWidth()
			/szTabList.length;//tabCell宽度

	public V2JyYzzzNewScrollView(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context content) {
		super.InitView(handler, content);
		mLayout = new LinearLayout(content);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		// The pager and children are built only on the first call; later calls reuse them and
		// attach them to a new layout.
		if (mGuideView == null) {
			mListView = new ArrayList<UIViewBase>(0);
			
			mJyTabList = new HorizontialListView(content, handler);
			mjyTabAdapter = new YzzzTabAdapter();
			mJyTabList.setAdapter(mjyTabAdapter);
			mJyTabList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							// Guards against positions beyond the two tabs before moving the
							// pager.
							if (position < szTabList.length){
								mGuideView.SetCurPageItem(position);
								mSelectedNo = position;
								mjyTabAdapter.notifyDataSetChanged();
							}
						}
					});

			mGuideView = new tdxGuideView(content);
			mGuideView.SetGuideViewLoopPagerFlag(false);
			mGuideView.SetOwner(this);
			mGuideView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
			mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(),
					content);

			// Must run after mListView and mGuideView exist, since it adds pages to both.
			AddYzzzView();
		}

		// The strip height scales with the vertical rate; for example, a rate of 2.0 gives 125 px.
		LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (62.5*tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// On a repeated InitView, the reused views still have their old parent, and addView throws
		// IllegalStateException for a child that already has one, so they are detached first.
		if (mJyTabList.getParent() instanceof ViewGroup) {
			((ViewGroup) mJyTabList.getParent()).removeView(mJyTabList);
		}
		View aGuideGroup = mGuideView.GetViewGroup();
		if (aGuideGroup.getParent() instanceof ViewGroup) {
			((ViewGroup) aGuideGroup.getParent()).removeView(aGuideGroup);
		}
		mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(aGuideGroup, LP_GuideView);
		SetShowView(mLayout);
		return mLayout;
	}
	
	/**
	 * Pages are added in a fixed order, so the pager index, the mListView index and the listener
	 * flag stay equal (0, then 1); onNotify and the tab highlight rely on this.
	 */
	private void AddYzzzView(){
		Bundle JyYzzzdata = new Bundle();
		JyYzzzdata.putString("DYHYZZZFLAG", mYhywFlag);
		mYzzzView = UIViewManage
				.CreateViewBase(mContext,
						1397293056,
						null);
		mYzzzView.mViewType= 1397293056;
		mYzzzView.setBundleData(JyYzzzdata);
		View aZ2YShowView = mYzzzView.InitView(mHandler, mContext);
		mYzzzView.SetPhoneTobBarTxt(szTabList[0]);
		mGuideView.AddView(aZ2YShowView);
		// The flag is set to the index this child is about to take in mListView, so the first
		// child gets 0.
		mYzzzView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(mYzzzView);
		mYzzzView.SetOnViewActiveListener(new UIViewBase.ViewActiveListener() {
			
			@Override
			public void onViewActivity(int nId) {
				OnChildViewActive(nId);
			}
		});
		
		//转账查询界面---webView
		mZjGfView = UIViewManage.CreateViewBase(
				mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, null);
		mZjGfView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
		mZjGfView.SetPhoneTobBarTxt(szTabList[1]);
		if(mZjGfView instanceof UIJyWebview)
		{
			UIJyWebview aZjgfJyWebView = (UIJyWebview)mZjGfView;
			aZjgfJyWebView.SetLoadUrlLaterFlag(true);
			// With the multi-bank flag, the page path comes from the trade config for the current
			// user's mQsid under "DYHZZCX", with the default relative path passed as the third
			// argument.
			if(mYhywFlag.equals("TM_DYHYZZZ"))
			{
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/works/"
						+ tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mQsid,
						"DYHZZCX","yzyw/zzcx.html"));
			}
			else
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath()
						+ "webApp/app/jyhtml/works/yzyw/zzcx.html");
				
		}
		View aZjgfShowView = mZjGfView.InitView(mHandler, mContext);
		mGuideView.AddView(aZjgfShowView);
		mZjGfView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(mZjGfView);
		mZjGfView.SetOnViewActiveListener(new UIViewBase.ViewActiveListener() {
			
			@Override
			public void onViewActivity(int nId) {
				OnChildViewActive(nId);
			}
		});
		
		// Refreshes the pager only after both pages are added.
		mGuideView.notifyDataSetChanged();
	}

	@Override
	public void setBundleData(Bundle value) {
		if (value != null) {
			// A missing key yields "", so the later equals checks never run on null.
			mYhywFlag = value.getString("webpage", "");
			if(mYhywFlag.equals("TM_DYHYZZZ"))
			{
				mPhoneTobBarTxt = "多银行_银证转账";
			}			
		}
		super.setBundleData(value);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr) {

		switch (nMsgID) {
			case HandleMessage.TDXMSG_GUIDEVIEWCHG: {
				// Only a two-parameter message whose first parameter has type 0 is handled, and
				// that parameter is parsed as the new page index.
				if (param.getParamNum() == 2
						&& param.getParamTypeByNo(0) == 0) {
					int nSel = Integer.parseInt(param.getParamByNo(0));
					// An index outside 0 to 1 is ignored, leaving the selection unchanged.
					if (nSel >= szTabList.length || nSel < 0)// 此项无效
						break;
					tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();

					mSelectedNo = nSel;
					// The keyboard is hidden, and then the newly shown child is notified with
					// tdxActivity(false).
					UIViewBase aHqGgView = mListView.get(nSel);
					if (aHqGgView != null)
						aHqGgView.tdxActivity(false);
				}
			}
			break;
			// The top bar's custom button asks the handler to open another view, passing
			// "TM_DYHYE" as its "webpage".
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:{
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("webpage", "TM_DYHYE");
				data.putString("tdxItemInfo", "Stock.dyhyw");
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = 1396834304;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
				break;
			}
		}
		// Both handled cases still fall through to the base class handling.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	private void OnChildViewActive(int nNo)
	{
		mSelectedNo = nNo;
		// The scroll runs 100 ms later and reads mSelectedNo at that moment; for example, index 1
		// with 540-wide cells scrolls to 540. new Handler() binds to the calling thread's Looper.
		new Handler().postDelayed(new Runnable(){
		     public void run() {
		         mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
		     }
		   }, 100);
		// When the second tab becomes active and the first child is a V2JyZqZYhView, that child is
		// asked to send its query.
		if(mSelectedNo == 1 && mYzzzView != null && mYzzzView instanceof V2JyZqZYhView)
		{
			((V2JyZqZYhView)mYzzzView).sendZJcxQry();
		}
		// Redraws the tabs so the highlight follows mSelectedNo.
		mjyTabAdapter.notifyDataSetChanged();
		if(mSelectedNo == 2)
		{
		}
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		if(mSelectedNo == 2 && mZjGfView!=null)
		{
			mZjGfView.onHqRefresh();
		}
	}

	/* 析构函数 */
	@Override
	public void ExitView() {
		super.ExitView();
		// The pager is exited first, then each child in list order, and then the list is emptied.
		if(mGuideView != null)
		{
			mGuideView.ExitView();
		}
		int nsize = mListView.size();
		for(int i=0;i<nsize;i++)
		{
			mListView.get(i).ExitView();
		}
		mListView.removeAll(mListView);
	}

	/**
	 * Builds a new cell for every position and ignores convertView. The selected tab uses the
	 * "Font2" size and "BtnTxtColor_Sel"; the other tab uses "Font" and "BtnTxtColor".
	 */
	private class YzzzTabAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return szTabList.length;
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
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext,1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(szTabList[position]);
			theTextView.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet(
					"HQ_NORMALCOLOR"));

			if (mSelectedNo == position) {
				theTextView.setTextSize(tdxAppFuncs.getInstance()
						.GetFontSize1080(
								tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font2")));
				theTextView.setTextColor(tdxColorSetV2.getInstance().GetTradeTransferColor(
										"BtnTxtColor_Sel"));
			} else {
				theTextView.setTextSize(tdxAppFuncs.getInstance()
						.GetFontSize1080(
								tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font")));
				theTextView.setTextColor(tdxColorSetV2.getInstance()
						.GetTradeTransferColor("BtnTxtColor"));
			}
			int nWidth =mTabCellWidth;
			theTextView.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			// The bottom margin of 2.5 times the vertical rate leaves a band of the layout's top
			// bar background below the text.
			LP_childlayout.setMargins(0, 0, 0, (int)(2.5*tdxAppFuncs.getInstance().GetVRate()));

			layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
			layout.addView(theTextView, LP_childlayout);

			return layout;
		}

	}

}
