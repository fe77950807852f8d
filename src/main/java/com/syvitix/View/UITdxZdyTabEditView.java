/*
 * Lets the user choose which child items of a tab appear and in what order, using two draggable
 * grids: shown items on top, hidden items below. GetDefaultInfo builds mListItemInfo from the
 * saved layout in tdxSharedReferences plus any configured children not yet saved. SetItemView
 * turns that list into thumbnail views, each tagged with its tdxItemInfo. Taps move views between
 * grids and set mbChanged. SaveData reads the tags back out of both grids and writes them as JSON
 * under mstrTabItemID, the same key GetDefaultInfo reads, then notifies the parent view and
 * subscribers.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxRoundImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UITdxZdyTabEditView extends UIViewBase{
	/**
	 * Holds the shown items, in display order; the child order here becomes the saved order, with
	 * each entry getting HideFlag 0.
	 */
	private DraggableGridViewTop mSelItemView = null;
	/**
	 * Holds the hidden items; SaveData stores every child here with HideFlag 1, after all shown
	 * items.
	 */
	private DraggableGridViewBottom mUnSelItemView = null;

	private tdxItemInfo mTabItemInfo;

	private int	 	mTitleBarColor = Color.rgb(29, 34, 40);
	private int	 	mTitleBarTextColor = Color.rgb(29, 34, 40);
	private int	 	mTopColor  = Color.rgb(16, 20, 25);
	private int	 	mBottomColor  = Color.rgb(16, 20, 25);
	private int	 	mFgxColor  = Color.rgb(29, 34, 40);
	/**
	 * Shared-preferences key for this tab's saved layout, set by GetDefaultInfo and used by
	 * SaveData for writing.
	 */
	private String	mstrTabItemID = "";

	/**
	 * Set by any move or reorder and cleared by cancel; SaveData writes nothing while it is false.
	 */
	private boolean mbChanged = false;
	
	/**
	 * Items in saved order first, then defaults not yet saved; SetItemView splits it between the
	 * grids by each item's hide flag.
	 */
	private ArrayList<tdxItemInfo> mListItemInfo;

	public UITdxZdyTabEditView(Context context) {
		super(context);
		
		// Replaces the field default colours with theme colours before any view is built.
		GetCfgValue();
		// Must exist before InitView, because GetDefaultInfo reads the saved layout through it.
		mSharedReference = new tdxSharedReferences(mContext);
		
		mListItemInfo = new ArrayList<tdxItemInfo>();
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		// Saves only if something changed, then asks the handler to go back; every message, this
		// one included, still reaches the base class.
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK: //保存当前屏幕
			SaveData(false);
			mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
			break;
		default:
			break; 
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	//画面初始化
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		// Fills mListItemInfo before the grids exist; SetItemView later uses that list to populate
		// them.
		GetDefaultInfo();
		
		LinearLayout aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.VERTICAL);

		// Initial top-grid height is 35% of the screen, e.g. 1000 px gives 350; SetItemView
		// replaces it with the height the grid reports.
		int nTopHeight = (int)(0.35*tdxAppFuncs.getInstance().GetHeight());
			
		android.widget.LinearLayout.LayoutParams LP_SelView = 
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						nTopHeight
						);
		
		// Bottom grid gets the rest: with height 1000, top 350 and top bar 50, it is 1000 - 350 -
		// 180 = 470 px.
		android.widget.LinearLayout.LayoutParams LP_UnSelView = 
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						(int)(tdxAppFuncs.getInstance().GetHeight()-nTopHeight-3.6*tdxAppFuncs.getInstance().GetTopBarHeight())
						);
		
		
		
		android.widget.LinearLayout.LayoutParams LP_TXTTS = 
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						(int)(0.8*tdxAppFuncs.getInstance().GetTopBarHeight())
						);
		LP_TXTTS.setMargins(0,(int) (1 * tdxAppFuncs.getInstance().GetVRate()),0,(int)(1 * tdxAppFuncs.getInstance().GetVRate()));
		
		android.widget.LinearLayout.LayoutParams LP_FGX = 
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						(int)(1.5*tdxAppFuncs.getInstance().GetHRate())
						);
		

		mSelItemView = new DraggableGridViewTop(context);
		// Fires when the top grid reports a change, so a drag reorder alone is enough to make
		// SaveData write.
		mSelItemView.SetOnItemChangedListener(new DraggableGridViewTop.OnItemChangedListener (){

			@Override
			public void OnItemChanged() {
				//变动发生了
				mbChanged=true;
			}
		});
		mSelItemView.setBackgroundColor(mTopColor);
		
		
		mUnSelItemView = new DraggableGridViewBottom(context);
		mUnSelItemView.setBackgroundColor(mBottomColor);
		
		tdxTextView txtTopTs = new tdxTextView(context,0);
		txtTopTs.setId(0xb000);
		txtTopTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("单击移除/长按拖动排序 "));
		txtTopTs.setTextSize((int)(0.75*tdxAppFuncs.getInstance().GetNormalSize()));
		txtTopTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		txtTopTs.setTextColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteTxtColor"));
		txtTopTs.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteBackColor"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setLayoutParams(LP_TXTTS);

		tdxTextView txtFgx = new tdxTextView(context,0);
		txtFgx.setId(0xb001);
		txtFgx.SetCommboxFlag(true);
		txtFgx.setBackgroundColor(mFgxColor);
		txtFgx.setLayoutParams(LP_FGX);
		
		tdxTextView txtBottomTs = new tdxTextView(context,0);
		txtBottomTs.setId(0xb002);
		txtBottomTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("点击添加更多栏目"));
		txtBottomTs.setTextSize((int)(0.75*tdxAppFuncs.getInstance().GetNormalSize()));
		txtBottomTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		txtBottomTs.setTextColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteTxtColor"));
		txtBottomTs.SetCommboxFlag(true);
		txtBottomTs.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteBackColor"));
		txtBottomTs.setLayoutParams(LP_TXTTS);
		
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		android.widget.LinearLayout.LayoutParams LP_btnOK  = 
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		
		android.widget.LinearLayout.LayoutParams LP_btnTxt  = 
				new android.widget.LinearLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetWidth()/2,
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		
		android.widget.LinearLayout.LayoutParams LP_btnHY  = 
				new android.widget.LinearLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetWidth()/4,
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		
		android.widget.LinearLayout.LayoutParams LP_title  = 
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						(int)(52*tdxAppFuncs.getInstance().GetHRate())
						);
		LP_title.setMargins(0, 1, 0, 0);
		
		tdxTextView txtOK = new tdxTextView(context,0);
		txtOK.setId(0xa000);
		txtOK.setText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
		txtOK.setTextSize((int)(0.8*tdxAppFuncs.getInstance().GetNormalSize()));
		txtOK.setGravity(Gravity.CENTER);
		txtOK.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("CtrlTxtColor"));
		txtOK.SetCommboxFlag(true);
		txtOK.setBackgroundColor(mTitleBarColor);
		txtOK.setLayoutParams(LP_btnOK);
		// Saves only if mbChanged is set, then closes the page through the handler.
		txtOK.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				//保存配置
				SaveData(false);
				
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
				//关闭当前页面
			}
		});
		
		tdxTextView txtHY = new tdxTextView(context,0);
		txtHY.setId(0xa001);
		txtHY.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		txtHY.setTextSize((int)(0.8*tdxAppFuncs.getInstance().GetNormalSize()));
		txtHY.setGravity(Gravity.CENTER);
		txtHY.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("CtrlTxtColor"));
		txtHY.SetCommboxFlag(true);
		txtHY.setBackgroundColor(mTitleBarColor);
		txtHY.setLayoutParams(LP_btnOK);
		txtHY.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Cancel closes without saving here. The change flag is cleared, so the SaveData
				// call in ExitView stores nothing either.
				mbChanged=false;
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
				//关闭当前页面
			}
		});
		
		tdxTextView txtTs = new tdxTextView(context,0);
		txtTs.setId(0xa001);
		txtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("显示设置"));
		txtTs.setTextSize((int)(0.9*tdxAppFuncs.getInstance().GetNormalSize()));
		txtTs.setGravity(Gravity.CENTER);
		txtTs.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		txtTs.SetCommboxFlag(true);
		txtTs.setBackgroundColor(mTitleBarColor);

		btnLayout.addView(txtHY,LP_btnHY);
		btnLayout.addView(txtTs,LP_btnTxt);
		btnLayout.addView(txtOK,LP_btnOK);
		
		// Stacking order is hint, shown grid, hint, hidden grid; both hints share LP_TXTTS.
		aLayout.addView(txtTopTs,LP_TXTTS);
		aLayout.addView(mSelItemView,LP_SelView);
		aLayout.addView(txtBottomTs,LP_TXTTS);
		aLayout.addView(mUnSelItemView,LP_UnSelView);

		aLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor"));
		
		this.SetShowView(aLayout);

		// Runs after the grids are added with LinearLayout params, since SetGridViewHeight casts
		// their getLayoutParams to that type.
		SetItemView();
		setSelViewListeners();
		setUnselViewListeners();
		return aLayout;
	}

	@Override
	public void ExitView() {
		super.ExitView();
		
		// Runs before SaveData so that mstrTabItemID is resolved; SaveData itself only writes when
		// mbChanged is still set.
		GetDefaultInfo();
		SaveData(false);
	}

	/**
	 * Top and bottom grids both take the same background colour, the NewsMore BackColor.
	 */
	public void GetCfgValue(){
		mTitleBarColor = tdxColorSetV2.getInstance().GetScEditHeadColor("BackColor");
		mTitleBarTextColor = tdxColorSetV2.getInstance().GetScEditHeadColor("TxtColor");
		mTopColor = tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor");
		mBottomColor = tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetScEditSelColor("DivideColor");
	}
	
	//设置栏目条目
	public void SetItemView(){
		//取栏目信息
		int nNum = mListItemInfo.size();
		// With an empty list, e.g. a tab that has no children, both grids stay empty and keep
		// their InitView heights.
		if (nNum ==0 || mSelItemView == null || mUnSelItemView == null)
			return;
		
		// Only the top grid is cleared before it is refilled.
		mSelItemView.removeAllViews();
		for(int i=0;i<nNum;i++){
			tdxItemInfo theChildItem = mListItemInfo.get(i);
			// Shown items use ModuleTxtColor1 and hidden ones ModuleTxtColor2, and the click
			// handlers keep that colour rule when moving views.
			if(!theChildItem.IsHideItem()){
				tdxRoundImageView view = new tdxRoundImageView(mContext,0,0);
				view.setImageBitmap(tdxStaticFuns.getThumb(mContext,tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle),
								tdxColorSetV2.getInstance().GetNewsMoreColor("ModuleTxtColor1")));
				// The tag is how SaveData and the click handlers recover the item from a view, so
				// every thumbnail must carry one.
				view.setTag(theChildItem);
				mSelItemView.addView(view);
			}else{
				tdxRoundImageView view = new tdxRoundImageView(mContext,0,0);
				view.setImageBitmap(tdxStaticFuns.getThumb(mContext,tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle),
								tdxColorSetV2.getInstance().GetNewsMoreColor("ModuleTxtColor2")));
				view.setTag(theChildItem);
				mUnSelItemView.addView(view);
			}
		}
		SetGridViewHeight(mSelItemView.GetDefaultNeedHeight());
	}
		
	private void setSelViewListeners() {
		// Returning false leaves the long click unconsumed.
		mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				return false;
			}
		});
		
		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Removal needs at least five shown items: with 5 one can go, leaving 4; with 4
				// the toast is shown and nothing moves.
				if (mSelItemView.getChildCount()<=4){
					Toast.makeText(mContext, "可显示栏目过少！", Toast.LENGTH_SHORT).show();
				}else
				{			
					mbChanged=true;
					// The same view object moves to the hidden grid, so its tag goes with it and
					// SaveData sees the item there.
					mSelItemView.removeViewAt(arg2);
					mUnSelItemView.addView(arg1);
					tdxItemInfo theChildItem = (tdxItemInfo)arg1.getTag();
					((tdxRoundImageView)arg1).setImageBitmap(tdxStaticFuns.getThumb(mContext,tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle),
							  tdxColorSetV2.getInstance().GetNewsMoreColor("ModuleTxtColor2")));
					// Uses the current needed height rather than the default one used at start.
					SetGridViewHeight(mSelItemView.GetNeedHeight());
				}
			}
			
		});
	}

	private void setUnselViewListeners() {
		mUnSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// No count limit applies here; any hidden item can be added to the shown grid.
				mUnSelItemView.removeViewAt(arg2);
				mSelItemView.addView(arg1);
				mbChanged=true;
				
				tdxItemInfo theChildItem=(tdxItemInfo)arg1.getTag();
				((tdxRoundImageView)arg1).setImageBitmap(tdxStaticFuns.getThumb(
						mContext,tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle),
						tdxColorSetV2.getInstance().GetNewsMoreColor("ModuleTxtColor1")));
				// The shown grid may grow to a new row, so both heights are recomputed.
				SetGridViewHeight(mSelItemView.GetNeedHeight());
			}
		});
	}
	
	/**
	 * Sets the top grid to nHeight and gives the bottom grid the remaining height by the same
	 * formula as InitView; it edits the existing layout params in place.
	 */
	private void SetGridViewHeight(int nHeight){
		if (mSelItemView != null){
			android.widget.LinearLayout.LayoutParams lp_SelItemView = (android.widget.LinearLayout.LayoutParams) mSelItemView.getLayoutParams();
			lp_SelItemView.height = nHeight;
		}
		
		if (mUnSelItemView != null){
			android.widget.LinearLayout.LayoutParams lp_UnSelItemView = (android.widget.LinearLayout.LayoutParams) mUnSelItemView.getLayoutParams();
			lp_UnSelItemView.height = (int)(tdxAppFuncs.getInstance().GetHeight()-nHeight-3.6*tdxAppFuncs.getInstance().GetTopBarHeight());
		}
	}

	tdxSharedReferences mSharedReference;

	/**
	 * Picks the tab being edited and fills mListItemInfo. With a base item, the parent item is
	 * used if present; otherwise the EditItem run parameter names it, and the key comes from
	 * GetTabEditID. Without a base item, the FGN_HQPZ item is used, keyed by its mstrID.
	 */
	protected void GetDefaultInfo(){
		//获取当前tab的栏ID， 根据此ID从本地配置文件获取配置信息
	
		if(mTdxBaseItemInfo != null){
			if (mTdxBaseItemInfo.mParantItemInfo != null){
				mTabItemInfo = mTdxBaseItemInfo.mParantItemInfo;
			}else{
				String editItem = mTdxBaseItemInfo.getRunParamValue("EditItem");
				if (!TextUtils.isEmpty(editItem))
					mTabItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(editItem);
			}

			if (mTabItemInfo != null)
				mstrTabItemID = mTabItemInfo.GetTabEditID();

		}else{
			mTabItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("FGN_HQPZ");
		
			if(mTabItemInfo!=null){
				String editItem = mTdxBaseItemInfo != null ? mTdxBaseItemInfo.getRunParamValue("EditItem") : null;
				if (!TextUtils.isEmpty(editItem))
					mTabItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(editItem);

				mstrTabItemID = mTabItemInfo.mstrID;
			}
		}
		
		// On return here mListItemInfo is left as it was, so on the first call SetItemView finds
		// it empty.
		if (mTabItemInfo == null || mTabItemInfo.mChildList == null ||
			mTabItemInfo.mChildList.size()==0)//如果是叶子节点，则返回
			return;
		
		// Example stored value: [{"ID":"A","HideFlag":0},{"ID":"B","HideFlag":1}] yields A shown,
		// then B hidden, in that order.
		String theJsonInfo = mSharedReference.getStringValue(mstrTabItemID);
		if (theJsonInfo != null && !theJsonInfo.isEmpty()){
			JSONArray theJsonArray;
			try {
				theJsonArray = new JSONArray(theJsonInfo);
				int nNum = theJsonArray.length();
				for(int i=0;i<nNum;i++){
					JSONObject theJson = theJsonArray.getJSONObject(i);
					if (theJson != null){
						String szID = theJson.optString("ID");
						// An entry without HideFlag reads as 0, so that item is shown.
						int nHideFlag = theJson.optInt("HideFlag");
						tdxItemInfo theChildItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);			
						// IDs that no longer resolve to a configured item are skipped.
						if (theChildItem != null){
							theChildItem.SetHideFlag(nHideFlag);
							mListItemInfo.add(theChildItem);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Adds configured children that are missing from the saved layout, after the saved ones,
		// so items added to the configuration later still show up.
		int nTotalNum = mTabItemInfo.mChildList.size();
		for(int i=0; i<nTotalNum; i++){
			//查找默认配置是否存在
			tdxItemInfo theChildItem= mTabItemInfo.mChildList.get(i);
			// Children whose HoldPlace is 1 or -1 are never offered, and contains() stops saved
			// items from being added twice.
			if (theChildItem.getRunParamValue("HoldPlace").equals("1") == false
					&& theChildItem.getRunParamValue("HoldPlace").equals("-1") == false
					&& !mListItemInfo.contains(theChildItem))
				mListItemInfo.add(theChildItem);
		}
		
		//特殊处理 点击显示更多的 需要删除
		String szMoreBtnID = mTabItemInfo.getRunParamValue("MoreID");
		// The item named by the tab's MoreID run parameter is dropped from the list, so it never
		// gets a thumbnail.
		tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreBtnID);
		if(theItemInfo!=null)
			mListItemInfo.remove(theItemInfo);
	}
	
	protected void SaveData(boolean bReset){
		//保存当前配置，通知刷新tab栏目
		if (mSelItemView == null || mUnSelItemView == null ||
			mbChanged == false)
			return;
		
		// Shown grid first, then hidden grid, so the stored array keeps the on-screen order
		// GetDefaultInfo reads back.
		ArrayList<tdxItemInfo> mItemList = new ArrayList<tdxItemInfo>();
		//遍历子视图
		int nSelViewNum = mSelItemView.getChildCount();
		for(int i=0;i<nSelViewNum;i++){
			View aView = mSelItemView.getChildAt(i);
			if (aView!=null){
				tdxItemInfo theChildItemInfo = (tdxItemInfo) aView.getTag();
				// The flag is set on the shared item object, so IsHideItem below matches the grid
				// the view sits in.
				theChildItemInfo.SetHideFlag(0);
				mItemList.add(theChildItemInfo);
			}
		}
		
		int nUnSelViewNum = mUnSelItemView.getChildCount();
		for(int i=0;i<nUnSelViewNum;i++){
			View aView = mUnSelItemView.getChildAt(i);
			if (aView != null){
				tdxItemInfo theChildItemInfo = (tdxItemInfo) aView.getTag();
				theChildItemInfo.SetHideFlag(1);
				mItemList.add(theChildItemInfo);
			}
		}
		
		int nTotalNum = mItemList.size();
		JSONArray theJSONArray = new JSONArray();
		for(int i=0;i<nTotalNum;i++){
			tdxItemInfo theChildItemInfo = mItemList.get(i);
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("ID", theChildItemInfo.mstrID);
				if (theChildItemInfo.IsHideItem()){
					theJson.put("HideFlag",1);
				}else{
					theJson.put("HideFlag",0);
				}
				theJSONArray.put(theJson);				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Overwrites the previous layout for this tab in one value.
		mSharedReference.putValue(mstrTabItemID, theJSONArray.toString());

		//配置修改
		//发送通知至上级节点，需要刷新
		if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mParantItemInfo!=null){
			UIViewBase theParentViewBase = mTdxBaseItemInfo.mParantItemInfo.mRelativeViewBase;
			if(theParentViewBase!=null)
				theParentViewBase.SendNotify(HandleMessage.TDXMSG_TDXGUIDEVIEWCHG, 0, 0L, 1L);
		}
		
		// Also publishes the edited tab ID to subscribers of ZDYTABEDIT.
		tdxAppFuncs.getInstance().SendSubscribeNotification("ZDYTABEDIT",mstrTabItemID);
	}
}
