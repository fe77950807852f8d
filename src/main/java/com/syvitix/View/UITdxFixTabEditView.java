/*
 * Lets the user reorder a configured tab item's child tabs by dragging them in a grid, and stores
 * that order in shared preferences. setBundleData has to run before InitView, because it resolves
 * mTabItemInfo, which InitView reads directly. InitView calls GetDefaultInfo to build
 * mListItemInfo: the saved order comes first, then any remaining configured children. SetItemView
 * then draws one thumbnail per non-hidden item. Dragging sets mbChanged, and SaveData (called from
 * ExitView and from the back-button notification) writes the grid's current child order as JSON
 * under the tab's ID, then asks a tdxZdyFixTabView callback to rebuild.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxRoundImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyFixTabView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UITdxFixTabEditView extends UIViewBase {

	private tdxSharedReferences mSharedReference = null;                 //SP
	/**
	 * Tab item looked up from the bundle key; its mChildList supplies the candidate items and its
	 * mstrID is the preference key for the saved order.
	 */
	private tdxItemInfo mTabItemInfo = null;
	private DraggableGridViewTop mSelItemView = null;

	//-----------------保存的数据------------------
	private ArrayList<tdxItemInfo> mListItemInfo;						   //保存的数据  数据本身

	//----------------------------------------
	private int mTitleBarColor = Color.rgb(29, 34, 40);
	private int mTitleBarTextColor = Color.rgb(29, 34, 40);
	private int mTopColor = Color.rgb(16, 20, 25);
	private int mBottomColor = Color.rgb(16, 20, 25);
	private int mFgxColor = Color.rgb(29, 34, 40);
	//---------------------
	private boolean mbChanged = false;
	/**
	 * Number of leading items drawn in the first text colour; stays -1 when ShowNum is missing or
	 * not numeric, and then every item (since each index is >= -1) gets ModuleTxtColor2.
	 */
	private int mShowNum = -1;

	public UITdxFixTabEditView(Context context
	) {
		super(context);

		// Colours are read before the view is built so every colour field holds the current colour
		// set rather than the fixed defaults.
		GetCfgValue();
		mSharedReference = new tdxSharedReferences(mContext);
		mListItemInfo = new ArrayList<tdxItemInfo>();
	}

	//处理消息
	@Override
	public int onNotify(int nMsgID, tdxParam pPhone, long nCtrlPtr) {
		switch (nMsgID) {
			// Back button on the top bar: the order is saved first, and the soft-back message then
			// closes the screen.
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK://--返回键
				//保存后关闭界面
				SaveData(false);
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);

				break;

			default:
				break;
		}
		return super.onNotify(nMsgID, pPhone, nCtrlPtr);//调用oNotify
	}

	@Override
	public View InitView(Handler mHandler, Context context) {
		super.InitView(mHandler, context);
		GetDefaultInfo();
		//---------------
		LinearLayout aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.VERTICAL);
		//----------------
		int nTopHeight = (int) (0.35 * tdxAppFuncs.getInstance().GetHeight());
		LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				nTopHeight);
		//-----------
		LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetHeight() - nTopHeight - 3.6 * tdxAppFuncs.getInstance().GetTopBarHeight()));
		//-----------
		LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (0.8 * tdxAppFuncs.getInstance().GetTopBarHeight()));
		LP_TXTTS.setMargins(0, (int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		//------------------
		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (1.5 * tdxAppFuncs.getInstance().GetHRate()));
		//------------------
		//已选项
		mSelItemView = new DraggableGridViewTop(context);
		mSelItemView.SetOnItemChangedListener(new DraggableGridViewTop.OnItemChangedListener() {
			@Override
			public void OnItemChanged() {
				mbChanged = true;
			}
		});
		mSelItemView.setBackgroundColor(mTopColor);

		// ShowNum comes from the tab item's run parameters; e.g. ShowNum 5 gives SetSelItemNum(4),
		// and a parse failure is swallowed, leaving mShowNum at -1.
		String szShowNum = mTabItemInfo.getRunParamValue("ShowNum");
		if(szShowNum != null && !szShowNum.isEmpty()) {
			try {
				mShowNum = Integer.parseInt(szShowNum);
				if(mShowNum > 0)mSelItemView.SetSelItemNum(mShowNum -1);
			}catch (Exception e){

			}
		}

		// Adding with LP_SelView gives the grid LinearLayout params, which SetGridViewHeight later
		// casts and edits.
		aLayout.addView(mSelItemView, LP_SelView);
		//提示
		tdxTextView txtTopTs = new tdxTextView(context, 0);
		txtTopTs.setId(View.generateViewId());
		txtTopTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("长按拖动,设置顺序"));
		txtTopTs.setTextSize((int) (0.75 * tdxAppFuncs.getInstance().GetNormalSize()));
		txtTopTs.setGravity(Gravity.CENTER);
		txtTopTs.setTextColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteTxtColor"));
		txtTopTs.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteBackColor"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setLayoutParams(LP_TXTTS);
		aLayout.addView(txtTopTs);

		//-----------------
		aLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor"));
		//------------
		SetShowView(aLayout);
		// Runs after the grid is added to aLayout, since SetItemView resizes it through its layout
		// params.
		SetItemView();
		setSelViewListeners();
		return aLayout;
	}

	@Override
	public void ExitView() {
		super.ExitView();
		SaveData(false);
	}

	public void GetCfgValue() {
		mTitleBarColor = tdxColorSetV2.getInstance().GetScEditHeadColor("BackColor");
		mTitleBarTextColor = tdxColorSetV2.getInstance().GetScEditHeadColor("TxtColor");
		mTopColor = tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor");
		mBottomColor = tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetScEditSelColor("DivideColor");
	}

	/**
	 * Rebuilds the grid from mListItemInfo, one rounded image per visible item; it does nothing
	 * when the list is empty, leaving any existing children in place.
	 */
	public void SetItemView() {
		int nNum = mListItemInfo.size();
		if (nNum == 0) return;
		if (mSelItemView != null) {
			mSelItemView.removeAllViews();
			for (int i = 0; i < nNum; i++) {
				tdxItemInfo theChildItem = mListItemInfo.get(i);

				//---------------
				float fFontSize = 0.78f * tdxAppFuncs.getInstance().GetNormalSize();

				// Longer titles get smaller text so they fit the thumbnail: 10+ characters 0.5,
				// 8–9 0.58, 5–7 0.68, otherwise 0.78 of the normal size.
				if (theChildItem.mstrTitle.length() > 9) {
					fFontSize = 0.5f * tdxAppFuncs.getInstance().GetNormalSize();
				} else if (theChildItem.mstrTitle.length() > 7) {
					fFontSize = 0.58f * tdxAppFuncs.getInstance().GetNormalSize();
				} else if (theChildItem.mstrTitle.length() > 4) {
					fFontSize = 0.68f * tdxAppFuncs.getInstance().GetNormalSize();
				}

				//------------
				if(theChildItem.IsHideItem())continue;
				tdxRoundImageView view = new tdxRoundImageView(mContext, 0, 0);
				int nColor = tdxColorSetV2.getInstance().GetNewsMoreColor("ModuleTxtColor1");
				// Items at or beyond the ShowNum position are drawn in the second colour to mark
				// them as outside the shown range.
				if(i >= mShowNum) nColor = tdxColorSetV2.getInstance().GetNewsMoreColor("ModuleTxtColor2");
				view.setImageBitmap(tdxStaticFuns.getThumb(mContext,
						tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle),
						nColor, fFontSize));
				// The item is kept in the tag so SaveData can recover it from the view order after
				// dragging.
				view.setTag(theChildItem);
				mSelItemView.addView(view);
			}
			// The grid's needed height replaces the fixed 35% height once the items are known.
			int nHeight = mSelItemView.GetDefaultNeedHeight();
			SetGridViewHeight(nHeight);
		}
	}

	private void setSelViewListeners() {
		mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				return false;
			}
		});

		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * Only the existing layout params object is modified; no requestLayout is issued here.
	 */
	private void SetGridViewHeight(int nHeight) {
		if (mSelItemView != null) {
			LinearLayout.LayoutParams lp_SelItemView = (LinearLayout.LayoutParams) mSelItemView.getLayoutParams();
			lp_SelItemView.height = nHeight;
		}
	}


	/**
	 * Builds the ordered list: IDs from the saved JSON come first in saved order, then configured
	 * children not yet present. E.g. saved [B,A] with children [A,B,C] gives [B,A,C]; saved IDs
	 * the config cannot find are dropped.
	 */
	protected void GetDefaultInfo() {
		//------------------------------
		if (mTabItemInfo == null || mTabItemInfo.mChildList == null || mTabItemInfo.mChildList.size() == 0) return;
		String theJsonInfo = mSharedReference.getStringValue(mTabItemInfo.mstrID);
		if (theJsonInfo != null && !theJsonInfo.isEmpty()) {
			try {
				JSONArray theJsonArray = new JSONArray(theJsonInfo);
				int nNum = theJsonArray.length();
				for (int i = 0; i < nNum; i++) {
					JSONObject theJson = theJsonArray.getJSONObject(i);
					if (theJson != null) {
						String szID = theJson.optString("ID");
						tdxItemInfo theChildItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
						// contains() keeps duplicates out when the saved JSON repeats an ID.
						if (theChildItem != null && !mListItemInfo.contains(theChildItem)) {
							mListItemInfo.add(theChildItem);
						}
					}
				}
			} catch (JSONException e) {
				// On malformed JSON, items parsed before the error are kept and the loop below
				// still appends the rest.
				e.printStackTrace();
			}
		}
		//---------------
		int nTotalNum = mTabItemInfo.mChildList.size();
		for (int i = 0; i < nTotalNum; i++) {
			tdxItemInfo theChildItem = mTabItemInfo.mChildList.get(i);
			if(!mListItemInfo.contains(theChildItem)) {
				mListItemInfo.add(theChildItem);
			}
		}
	}


	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			// The bundle carries the key of the tab item to edit, resolved through the frame
			// config.
			String szFixItemEditID = data.getString("FixTabEditID");
			mTabItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szFixItemEditID);
		}

	}

	/**
	 * Collects the tag of each grid child in current on-screen order and persists it as
	 * [{"ID":…,"HideFlag":…}] under the tab's ID.
	 */
	protected void SaveData(boolean bReset) {
		if (mSelItemView == null) return;
		if(!mbChanged) return;
		ArrayList<tdxItemInfo> mItemList = new ArrayList<tdxItemInfo>();
		int nSelViewNum = mSelItemView.getChildCount();
		for(int i = 0; i < nSelViewNum; i++){
			View aView = mSelItemView.getChildAt(i);
			if(aView == null) continue;
			tdxItemInfo theChildItemInfo = (tdxItemInfo)aView.getTag();
			// Every item still in the grid has its hide flag cleared before it is serialized.
			theChildItemInfo.SetHideFlag(0);
			if(!mItemList.contains(theChildItemInfo)){
				mItemList.add(theChildItemInfo);
			}
		}


		//------------------------------------------
		int nTotalNum = mItemList.size();
		JSONArray theJSONArray = new JSONArray();
		for (int i = 0; i < nTotalNum; i++) {
			tdxItemInfo theChildItemInfo = mItemList.get(i);
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("ID", theChildItemInfo.mstrID);
				if(theChildItemInfo.IsHideItem()){
					theJson.put("HideFlag", 1);
				}else{
					theJson.put("HideFlag",  0);
				}
				theJSONArray.put(theJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Stored under the tab item's own ID, the same key GetDefaultInfo reads back.
		mSharedReference.putValue(mTabItemInfo.mstrID, theJSONArray.toString());
		//如果通知
		if(mTabItemInfo != null && mTabItemInfo.mCallBackObject != null && mTabItemInfo.mCallBackObject instanceof tdxZdyFixTabView){
			((tdxZdyFixTabView)(mTabItemInfo.mCallBackObject)).initFixTabView(mTabItemInfo);
		}
	}
}
