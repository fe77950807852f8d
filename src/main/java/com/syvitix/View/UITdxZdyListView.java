/*
 * Shows a configured list page built by tdxZdyListViewV2 and, when the item's run parameter
 * LeftMenu is "1", wraps it in a RelativeLayout with a left menu of section titles and a toggle
 * button. During InitView the creation callback records each built child view with its title, and
 * the adapter turns those records into menu rows. Scroll callbacks from the list move the menu
 * highlight to the section under the scroll offset. Tapping a row scrolls the list to that
 * section, and mbClickLeftMenu keeps that scroll from moving the highlight back. Messages this
 * page handles itself are acted on here; the rest go to the list view, and every message then
 * reaches the superclass.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ViewV2.tdxZdyListViewV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UITdxZdyListView extends UITdxZdyView {

	/**
	 * Colours and sizes are loaded here, before InitView, so the menu's defaults below are already
	 * replaced by configured values when the layout is built.
	 */
	public UITdxZdyListView(Context context) {
		super(context);
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		
		LoadXtColorSet();
		
		LoadXtFontAndEdgeSet();
	}
	
	/**
	 * Called once for each child view the list builds from configuration, with the item it came
	 * from.
	 */
	public static interface tdxZdyListCreateViewListener{
		void onCreatedView( tdxItemInfo theItem,View theCreatedView);
	}

	@Override
	public View InitView(Handler hwnd, Context context) {
		super.InitView(hwnd, context);
		
		mTdxZdyListView = new tdxZdyListViewV2(mContext,mAppCoreInterface,this);
		mTdxZdyListView.setFixtabUseWrapLP();
		
		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		SetShowView(mLayout);
		//加载当前tdxItem
		if(mTdxBaseItemInfo!=null)
		{
			// The title is passed through ConvertJT2FT before it becomes the top bar text.
			mPhoneTobBarTxt = tdxAppFuncs.getInstance().ConvertJT2FT(mTdxBaseItemInfo.mstrTitle);//标题
			mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mTdxBaseItemInfo.mViewLayoutParam.mCLR_ViewBkg));

			if(TextUtils.equals(mTdxBaseItemInfo.getRunParamValue("LeftMenu"), "1"))
				mbShowLeftMenu=true;
		}
		
		// mbShowLeftMenu is already set at this point, so the callback knows whether to collect
		// entries. Entries are added in creation order, which is the order the adapter lists them.
		mTdxZdyListView.initViewByTdxItemInfo(mTdxBaseItemInfo, null,new tdxZdyListCreateViewListener() {
			@Override
			public void onCreatedView(tdxItemInfo theItem,View theCreatedView) {
				if(mbShowLeftMenu){
					if(mLeftMenuInfoList==null)
						mLeftMenuInfoList=new ArrayList<UITdxZdyListView.tdxZdyLeftMenu>();
					
					tdxZdyLeftMenu theLeftMenu=new tdxZdyLeftMenu(theItem.mstrTitle, theCreatedView);
					mLeftMenuInfoList.add(theLeftMenu);
				}
			}
		});

		LinearLayout.LayoutParams LP_ZdyList=new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.addView(mTdxZdyListView.GetShowView(), LP_ZdyList);
		
		ViewGroup theViewGroup;
		//设置左侧菜单信息
		if(mbShowLeftMenu){
			// While a menu tap is scrolling the list, mbClickLeftMenu blocks highlight updates.
			// The flag is cleared when scrolling stops, or on the next touch, which also resyncs
			// the highlight at once.
			mTdxZdyListView.SetTdxZdyListViewScrollListener(new tdxZdyListViewV2.tdxZdyListViewScrollListener() {
				@Override
				public void OnScrollListener(int nScrollY) {
					if(mLeftMenuInfoList!=null&&!mbClickLeftMenu)
						ResetLeftMenuBtn(nScrollY);
				}
				
				@Override
				public void onScrollStoped() {
					mbClickLeftMenu=false;
				}

				@Override
				public void onSCrollViewTouchDown(int nScrollY) {
					if(mbClickLeftMenu)
					{
						mbClickLeftMenu=false;
						ResetLeftMenuBtn(nScrollY);
					}
				}
			});
			
			mLeftMenuListView = new ListView(mContext);
			// Both views get generated ids so the RIGHT_OF rule below can place the content to the
			// right of the menu.
			mLayout.setId(View.generateViewId());
			mLeftMenuListView.setId(View.generateViewId());
			mLeftMenuListView.setVerticalScrollBarEnabled(false);
			mLeftMenuListView.setDivider(new ColorDrawable(mClrMenuDivider));
			mLeftMenuListView.setDividerHeight(tdxAppFuncs.getInstance().GetValueByVRate(0.7f));

			mMenuAdpter=new LeftMenuAdpter();
			mLeftMenuListView.setAdapter(mMenuAdpter);
			
			RelativeLayout layout = new RelativeLayout(mContext);
			layout.setBackgroundColor(mClrMenuBKG);
			
			// The menu takes a fixed width and the content fills the rest of the width.
			RelativeLayout.LayoutParams LP_List=new RelativeLayout.LayoutParams(mLeftMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT );
			RelativeLayout.LayoutParams LP_Layout=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
			LP_List.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);	
			LP_Layout.addRule(RelativeLayout.RIGHT_OF, mLeftMenuListView.getId());	
			LP_Layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);	
			layout.addView(mLeftMenuListView, LP_List);
			layout.addView(mLayout, LP_Layout);
			
			ImageView theImg = new ImageView(mContext);
			theImg.setId(View.generateViewId());
			theImg.setImageDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuclose"));
			
			theImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hiding the menu moves the button to the left edge; showing it puts the
					// button back against the menu's right edge.
					if (mbLeftMenuOpenFlag) {
						mbLeftMenuOpenFlag = false;
						mLeftMenuListView.setVisibility(View.GONE);
						mLP_Button.leftMargin=0;
						((ImageView)v).setImageDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuopen"));
					} else {
						mbLeftMenuOpenFlag = true;
						mLeftMenuListView.setVisibility(View.VISIBLE);
						mLP_Button.leftMargin=mLeftMenuWidth-mMenuBtnWidth;
						((ImageView)v).setImageDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuclose"));
					}
				}
			});

			mLP_Button=new RelativeLayout.LayoutParams(
					mMenuBtnWidth, mMenuBtnHeight);
			
			mLP_Button.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			mLP_Button.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
			mLP_Button.bottomMargin=mMenuBtnSpace;
			// The button ends flush with the menu's right edge: with a width of 100 and a button
			// of 30 the margin is 70.
			mLP_Button.leftMargin=mLeftMenuWidth-mMenuBtnWidth;
			layout.addView(theImg, mLP_Button);
			
			// The wrapper replaces mLayout as the shown view, so mLayout becomes its child.
			SetShowView(layout);
			theViewGroup=layout;
		}else
			theViewGroup=mLayout;

		return theViewGroup;
	}

	/**
	 * Highlights the entry whose view spans nScrollY, with top inclusive and bottom exclusive: a
	 * view from 200 to 500 matches a scroll of 300 but not one of 500. Entries whose view has been
	 * collected are skipped, and the adapter is refreshed only when the index changes.
	 */
	protected void ResetLeftMenuBtn(int nScrollY) {
		int nNum=mLeftMenuInfoList.size();
		for (int i = 0; i < nNum; i++) {
			tdxZdyLeftMenu theZdyLeftMenu=mLeftMenuInfoList.get(i);
			if(theZdyLeftMenu==null)
				continue;
			
			View theShowView=theZdyLeftMenu.mCorresView.get();
			if(theShowView==null)
				continue;
			
			int nTop=theShowView.getTop();
			int nBottom=theShowView.getBottom();
			if(nTop<=nScrollY&&nBottom>nScrollY&& this.mCurSelNo!=i){
				this.mCurSelNo=i;
				mMenuAdpter.notifyDataSetChanged();
			}
		}
	}
	
	//刷新配色:模板色变化时执行-继承后根据需求决定是否需要重写
	public void ResetColorSet()
	{
		// The superclass colours are refreshed first; then this page's background and the list's
		// children are refreshed.
		super.ResetColorSet();
		//设置背景色
		if(mLayout!=null)
			mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		//通知子视图刷新配色
		if(mTdxZdyListView!=null&&mTdxBaseItemInfo!=null)
			mTdxZdyListView.ResetColorSet(mTdxBaseItemInfo);
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam tdxNParam,long lParam)
	{	
		switch (nMsgID) {
			// If parameter 2 names a configured item, that item is opened through the click
			// process and the break skips the message below. Otherwise an open-view message is
			// posted with parameter 1 under "xgrl".
			case HandleMessage.TDXMSG_HQBASE_XGRLCLICK: {
				String flphcolType = tdxNParam.getParamByNo(1);
				String szMoreUIID = tdxNParam.getParamByNo(2);
				if(szMoreUIID!=null&&!szMoreUIID.isEmpty()){
					tdxItemInfo theItemInfo=tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreUIID);
					if(theItemInfo!=null)
					{
						tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(mContext);
						theProcess.onClickZdyListItem(theItemInfo);
						break;
					}
				}
				// The message goes through mHandler, so the view opens later on that handler's
				// thread, not during this call.
				Bundle data = new Bundle();// 向子界面传递数据
				data.putString("xgrl", flphcolType);
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_XGRL; // 主功能号
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
			break;
			case HandleMessage.TDXMSG_HQBASE_LZBKXX:
			case HandleMessage.TDXMSG_HQBASE_LZBKXXZHANGSU:
			{
				// Parameter 0 must be an integer string, or parseInt throws.
				int type = Integer.parseInt( tdxNParam.getParamByNo(0));//块信息类型
				String blockname = tdxNParam.getParamByNo(1);
				String StockCode = tdxNParam.getParamByNo(2);

				if(mOemListener!=null){
					tdxCallBackMsg OEMMsg=new tdxCallBackMsg("LZBKXXVIEW");
					OEMMsg.SetParam(type);
					OEMMsg.SetParam(blockname);
					OEMMsg.SetParam(StockCode);
					// The last parameter tells the listener which of the two message ids arrived:
					// 0 or 1.
					if(nMsgID==HandleMessage.TDXMSG_HQBASE_LZBKXX){
						OEMMsg.SetParam(0);
					}else{
						OEMMsg.SetParam(1);
					}
					mOemListener.onOemNotify(OEMMsg.GetMsgObj());
				}
			}
			break;
			case HandleMessage.TDXMSG_HQBASE_OPENFLPH:{
				String paramValue = tdxNParam.getParamByNo(1);
				// Parameter 1 must hold at least five pipe-separated fields, the first three
				// integers: "1|3|7|0|x" gives domain 1, target 3, sort column 7, sort type "0" and
				// column type "x". The pipe is escaped because split takes a regex.
				String[] szParam = paramValue.split("\\|");
				int domain = Integer.parseInt(szParam[0]);//所在市场
				int targetUI = Integer.parseInt(szParam[1]);
				int sortColID = Integer.parseInt(szParam[2]);
				String sortType = szParam[3];//排序方式
				String coltype = szParam[4];
				String tagCode=tdxNParam.getParamByNo(0);

				// With no listener the view is opened directly; with one, a callback carries the
				// same values, and IsUseFlhq(domain) picks between the two views or message types
				// in both cases.
				if(mOemListener==null){
					Bundle data = new Bundle();// 向子界面传递数据
					data.putInt("domain", domain);
					data.putString("name",tagCode);
					data.putInt("target",targetUI);
					data.putString("sorttype",sortType);
					data.putString("coltype",coltype);
					data.putInt("sortcolid",sortColID);

					if(tdxProcessHq.getInstance().IsUseFlhq(domain)){
						tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM,2,data);
					}else{
						tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB,2,data);
					}
				}
				else
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();
					if(tdxProcessHq.getInstance().IsUseFlhq(domain))
						theCallBackMsg.SetMsgType("SHPMVIEW");
					else
						theCallBackMsg.SetMsgType("BKPMVIEW");

					theCallBackMsg.SetParam(tagCode);
					theCallBackMsg.SetParam(domain);	//市场
					theCallBackMsg.SetParam(sortColID);
					theCallBackMsg.SetParam(sortType);	//排序方式
					theCallBackMsg.SetParam(targetUI);	//排名目标
					theCallBackMsg.SetParam(coltype);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
			}
			break;
			case HandleMessage.TDMMSG_KEYBOARDENTER://回车  ESC键隐藏键盘
			{
				// The keyboard is hidden, with a toast, only when it exists and is showing.
				if(tdxAppFuncs.getInstance().GetTdxKeyBoard()!=null&&tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
				{
					this.ToastTs("操作完成!");
					tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
				}
			}
			break;
			default:{
				// Messages not handled above go to the list view before the superclass also sees
				// them.
				mTdxZdyListView.onNotify(nMsgID, tdxNParam,lParam);
			}break;
		}
		return super.onNotify(nMsgID, tdxNParam, lParam);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// Lifecycle and quote refresh calls reach the superclass first, then the list view.
		mTdxZdyListView.ViewActivity();
	}

	@Override
	public void ExitView() {
		super.ExitView();
		mTdxZdyListView.ExitView();
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		mTdxZdyListView.onHqRefresh();
	}

	//配置左侧菜单栏参数信息
	protected LinearLayout mLayout;
	protected tdxZdyListViewV2 mTdxZdyListView;
	protected ListView mLeftMenuListView;
	/**
	 * Filled only by the creation callback when the left menu is enabled; otherwise it stays null.
	 */
	protected ArrayList<tdxZdyLeftMenu> mLeftMenuInfoList;
	
	protected LeftMenuAdpter mMenuAdpter;
	
	protected boolean mbShowLeftMenu=false;
	/**
	 * Index of the highlighted menu row; changed by taps and by scroll syncing.
	 */
	protected int mCurSelNo = 0;
	protected boolean mbLeftMenuOpenFlag = true;//记录左侧菜单栏目打开状态
	protected boolean mbClickLeftMenu=false;
	
	/**
	 * These pixel defaults are replaced in the constructor by LoadXtFontAndEdgeSet.
	 */
	protected int mLeftMenuWidth=100;
	protected int mMenuItemHeight=50;
	protected int mMenuItemSelDividerWidth=10;
	
	protected int mMenuBtnWidth=30;
	protected int mMenuBtnHeight=100;
	protected int mMenuBtnSpace=30;
	
	protected RelativeLayout.LayoutParams mLP_Button;
	
	private float mFont_MenuTextSize=30f;
	
	protected int mClrMenuSelText=Color.rgb(0, 0, 0),
			mClrMenuText = Color.rgb(0, 0, 0),
			mClrMenuDivider = Color.rgb(0, 0, 0),
			mClrMenuBKG=Color.rgb(0, 0, 0),
			mClrMenuItemBKG=Color.rgb(0, 0, 0),
			mClrMenuItemSelBKG=Color.rgb(0, 0, 0),
			mClrMenuItemSelDivider = Color.rgb(0, 0, 0);
	
	/**
	 * Links a menu title to the child view it scrolls to. The reference is weak, so the menu never
	 * keeps a child view alive, and users skip entries whose view is gone.
	 */
	public static class tdxZdyLeftMenu{
		public String mstrMenuName= "";
		public WeakReference<View> mCorresView;
		
		public tdxZdyLeftMenu(){
		}
		
		public tdxZdyLeftMenu(String szMenuName,View theView){
			mCorresView=null;
			
			if(!TextUtils.isEmpty(szMenuName))
				mstrMenuName=szMenuName;
			
			if(theView!=null)
				mCorresView=new WeakReference<View>(theView);
		}
	}
	
	/**
	 * Builds one row per recorded entry. The row layout holds a text view inset by
	 * mMenuItemSelDividerWidth, and the row's own background fills that strip.
	 */
	protected class LeftMenuAdpter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return mLeftMenuInfoList==null? 0: mLeftMenuInfoList.size();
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
		public View getView(int position, View convertView,ViewGroup parent) {
			View theView;
			// A new row is built only when there is no view to reuse. The text view is stored as
			// the tag so reused rows skip the building.
			tdxZdyLeftMenu theLeftMenu=mLeftMenuInfoList.get(position);
			if(convertView==null){
				LinearLayout layout=new LinearLayout(mContext);
				theView=layout;
				
				if(mLeftMenuInfoList==null||position>=mLeftMenuInfoList.size())
					return theView;
				
				theLeftMenu=mLeftMenuInfoList.get(position);
				if(theLeftMenu==null)
					return theView;
				
				tdxTextView theTextView=new tdxTextView(mContext,0);
				theTextView.setTextSize(mFont_MenuTextSize);
				theTextView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams LP_Text=new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, mMenuItemHeight);
				layout.addView(theTextView, LP_Text);
				LP_Text.leftMargin=mMenuItemSelDividerWidth;
				convertView=layout;
				convertView.setTag(theTextView);
			}
			
			tdxTextView theTextView=(tdxTextView) convertView.getTag();
			
			// The listener is set on each bind because a reused row can show a different position.
			// It scrolls the list to the section's top and sets mbClickLeftMenu, so the scroll
			// callbacks leave the highlight alone.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mLeftMenuInfoList!=null&&position<mLeftMenuInfoList.size()&&mCurSelNo!=position){ 		
						mCurSelNo=position;
						mMenuAdpter.notifyDataSetChanged();
						
						tdxZdyLeftMenu theLeftMenu=mLeftMenuInfoList.get(position);
						if(theLeftMenu!=null&&theLeftMenu.mCorresView!=null)
						{	
							View theShowview=theLeftMenu.mCorresView.get();
							if(theShowview!=null){
								int nTop=theShowview.getTop();
								if(mTdxZdyListView!=null){
									mbClickLeftMenu=true;
									mTdxZdyListView.ScrollToY(nTop);
								}
							}
						}			
					}
				}
			});
			
			// For the selected row the uncovered strip shows mClrMenuItemSelDivider. Other rows
			// paint the strip in the item colour, so no strip is seen.
			if(position==mCurSelNo)
			{
				theTextView.setBackgroundColor(mClrMenuItemSelBKG);
				theTextView.setTextColor(mClrMenuSelText);
				convertView.setBackgroundColor(mClrMenuItemSelDivider);
			}else{
				theTextView.setBackgroundColor(mClrMenuItemBKG);
				theTextView.setTextColor(mClrMenuText);
				convertView.setBackgroundColor(mClrMenuItemBKG);
			}
			if(theLeftMenu!=null)
				theTextView.setText(theLeftMenu.mstrMenuName);
			
			theView=convertView;
			return theView;
		}	
	}
	
	/**
	 * Colours come from the colour set by key; each one replaces a black default.
	 */
	protected void LoadXtColorSet(){	
		mClrMenuBKG=tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor");
		mClrMenuText=tdxColorSetV2.getInstance().GetDGLeftMenu("TxtColor");
		mClrMenuSelText=tdxColorSetV2.getInstance().GetDGLeftMenu("TextColor_Sel");
		mClrMenuItemBKG=tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor1");
		mClrMenuItemSelBKG=tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor1_Sel");
		mClrMenuDivider=tdxColorSetV2.getInstance().GetDGLeftMenu("DivideColor");
		mClrMenuItemSelDivider=tdxColorSetV2.getInstance().GetDGLeftMenu("DivideColor1");
	}
	
	/**
	 * Each configured size goes through GetValueByVRate and the font through GetFontSize1080_ASCII
	 * before the menu uses it.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mLeftMenuWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("Width"));
		mMenuItemHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("ItemHeight"));
		mMenuItemSelDividerWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("Edge"));
		
		mMenuBtnWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("BtnWidth"));
		mMenuBtnHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("BtnHeight"));
		mMenuBtnSpace=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetDGLeftMenuEdge("Space"));
		
		mFont_MenuTextSize =tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetDGLeftMenuFontInfo("Font"));
	}
}
