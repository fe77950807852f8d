/*
 * Lists every login account with its fund accounts as rows, and switches the active trading
 * session when a row is tapped. setBundleData looks up a config item whose mstrPreIf chooses which
 * login list InitView fetches. CreateDlzhxxInfo flattens that list into display rows held in
 * mJydlzhxxList, which the inner adapter reads. A tap sets the current session and fund account in
 * the shared tdxJyInfo manager and closes the top bar popup.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

public class UIJyDlzhglViewEx extends UIViewBase {

	protected tdxItemInfo mCurViewTdxBaseItemInfo = null;
	/**
	 * Holds one display row: a login's host type, its trade info mstrQsTag, its session name and
	 * one fund account. The fund account is null when the login has none.
	 */
	protected  class tdxJyDlzhxx
	{
		public int mHosttype = 0;
		public String mstrQsName = "";
		public String mstrZhxx = "";
		public String mstrSessionName = "";
		public tdxV2JyUserInfo.JyZjzhInfo mJyZjzhInfo = null;
	}
	protected int mHeight_Cell = 0;
	protected float mfTxtSize = 40;
	protected int mSelTextColor = 0;
	protected int mUnSelTextColor = 0;
	protected ArrayList<tdxV2JyUserInfo> mCurDlzhList;
	protected ArrayList<tdxJyDlzhxx> mJydlzhxxList = new ArrayList<tdxJyDlzhxx>();

	protected tdxJyDlzhglAdapter mJyDlzhglAdapter;
	protected ListView mListView;

	public UIJyDlzhglViewEx(Context context) {
		super(context);
		mHeight_Cell = tdxAppFuncs.getInstance().GetValueByVRate(50);
		mfTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(40);
		// Opaque black marks the current session's row; the other rows use the same black at alpha
		// 128.
		mSelTextColor = Color.argb(255, 0, 0,0);
		mUnSelTextColor = Color.argb(128, 0, 0,0);

	}


	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);	
		// The item comes from setBundleData, so that call must run before InitView for this filter
		// to apply. With no item, or an empty mstrPreIf, the -1 list is used.
		if(mCurViewTdxBaseItemInfo!= null&&mCurViewTdxBaseItemInfo.mstrPreIf!= null&&mCurViewTdxBaseItemInfo.mstrPreIf.isEmpty()==false)
		{
			// "#IFPtJyLogin#" fetches list 0, "#IFXyJyLogin#" fetches list 1, and any other string
			// falls back to -1.
			if(mCurViewTdxBaseItemInfo.mstrPreIf.equals("#IFPtJyLogin#"))
			{
				mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(0);
			}else if (mCurViewTdxBaseItemInfo.mstrPreIf.equals("#IFXyJyLogin#"))
			{
				mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(1);
			}else
			{
				mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(-1);
			}
		}else
		{
			mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(-1);
		}
		


	    // The rows are rebuilt on each InitView call, and a new adapter is attached to a new
	    // ListView.
	    CreateDlzhxxInfo(mCurDlzhList);
		mListView = new ListView(context);
		mJyDlzhglAdapter = new tdxJyDlzhglAdapter();
		SetShowView(mListView);
		mListView.setAdapter(mJyDlzhglAdapter);
		return mListView;
	}

	protected void CreateDlzhxxInfo(ArrayList<tdxV2JyUserInfo>  theDlzhList)
	{
		// The row list is emptied first, so a rebuild never keeps rows from an earlier call, even
		// when the new list is null or empty.
		mJydlzhxxList.removeAll(mJydlzhxxList);
		if(theDlzhList == null||theDlzhList.size() == 0)
			return;
		for(int i = 0;i < theDlzhList.size();i++)
		{
			tdxV2JyUserInfo theV2JyUserInfo = theDlzhList.get(i);
			AddJyDlzhxxByJyUserInfo(theV2JyUserInfo);
		}

	}

	protected void AddJyDlzhxxByJyUserInfo(tdxV2JyUserInfo theV2JyUserInfo)
	{
		if(theV2JyUserInfo == null)
			return;
		// Each fund account gets its own row. For example, mstrTdxId "A" with fund accounts "1"
		// and "2" gives rows "A(1)" and "A(2)", which share the same session name.
		if (theV2JyUserInfo.mListZjzhInfo != null && theV2JyUserInfo.mListZjzhInfo.size() > 0)
		{
			for (int i = 0; i < theV2JyUserInfo.mListZjzhInfo.size(); i++)
			{
				tdxJyDlzhxx theJydlzhxx = new tdxJyDlzhxx();
				theJydlzhxx.mstrSessionName = theV2JyUserInfo.mstrSessionName;
				theJydlzhxx.mHosttype = theV2JyUserInfo.mHostType;
				theJydlzhxx.mstrQsName = theV2JyUserInfo.mCurQsTradeInfo.mstrQsTag;
				theJydlzhxx.mJyZjzhInfo = theV2JyUserInfo.mListZjzhInfo.get(i);
				theJydlzhxx.mstrZhxx = String.format("%s(%s)", theV2JyUserInfo.mstrTdxId,
																	theV2JyUserInfo.mListZjzhInfo.get(i).szZjzh);
				mJydlzhxxList.add(theJydlzhxx);
			}
		}else
		{
			// A login with no fund accounts still gets one row, shown as "A()" for id "A", with
			// mJyZjzhInfo set to null.
			tdxJyDlzhxx theJydlzhxx = new tdxJyDlzhxx();
			theJydlzhxx.mHosttype = theV2JyUserInfo.mHostType;
			theJydlzhxx.mstrSessionName = theV2JyUserInfo.mstrSessionName;
			theJydlzhxx.mstrQsName = theV2JyUserInfo.mCurQsTradeInfo.mstrQsTag;
			theJydlzhxx.mstrZhxx = String.format("%s()", theV2JyUserInfo.mstrTdxId);
			theJydlzhxx.mJyZjzhInfo = null;
			mJydlzhxxList.add(theJydlzhxx);
		}
	}


	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data!= null)
		{
			// A missing or empty key leaves mCurViewTdxBaseItemInfo unchanged.
			String strKey = data.getString("logintypetdxItemInfo");
			if(strKey!= null&&strKey.isEmpty()==false)
				mCurViewTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(strKey);
		}
	}
	
	protected class tdxJyDlzhglAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mJydlzhxxList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is built on every call; convertView is not reused.
			LinearLayout theLayout = new LinearLayout(mContext);
			theLayout.setOrientation(LinearLayout.HORIZONTAL);
			tdxZdyTextView theLxText = new tdxZdyTextView(mContext);
			theLxText.setTextColor(mUnSelTextColor);
			theLxText.setTextSize(mfTxtSize);
			tdxZdyTextView theQsNameText = new tdxZdyTextView(mContext);
			theQsNameText.setTextColor(mUnSelTextColor);
			theQsNameText.setTextSize(mfTxtSize);
			tdxZdyTextView theYhxxText = new tdxZdyTextView(mContext);
			theYhxxText.setTextColor(mUnSelTextColor);
			theYhxxText.setTextSize(mfTxtSize);
			// The first two columns have fixed widths of 80 and 100 units, scaled by the
			// horizontal rate; the account text takes the rest of the row.
			LinearLayout.LayoutParams LP_Lx = new LinearLayout.LayoutParams((int)(80*tdxAppFuncs.getInstance().GetHRate()), mHeight_Cell);
			LinearLayout.LayoutParams LP_QsName = new LinearLayout.LayoutParams((int)(100*tdxAppFuncs.getInstance().GetHRate()), mHeight_Cell);
			LinearLayout.LayoutParams LP_Yhxx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight_Cell);
			theLayout.addView(theLxText, LP_Lx);
			theLayout.addView(theQsNameText, LP_QsName);
			theLayout.addView(theYhxxText, LP_Yhxx);

			tdxJyDlzhxx theDlzhxx = mJydlzhxxList.get(position);
			// GetHosttypeJylxStr turns the host type into the label shown in the first column.
			theLxText.setText(tdxV2QsTradeInfo.GetHosttypeJylxStr(theDlzhxx.mHosttype));
			theQsNameText.setText(theDlzhxx.mstrQsName);
			theYhxxText.setText(theDlzhxx.mstrZhxx);

			//这是当前登录的
			if(theDlzhxx.mstrSessionName.equals(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName()))
			{
				theLxText.setTextColor(mSelTextColor);
				theYhxxText.setTextColor(mSelTextColor);
				theQsNameText.setTextColor(mSelTextColor);
			}

			theLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					tdxJyDlzhxx theJyDlzhxx = mJydlzhxxList.get(position);
					// The session is set before GetCurJyUserInfo is called, so the fund account
					// goes to whatever user info that call returns after the switch. A login with
					// no fund accounts passes null.
					tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(theJyDlzhxx.mstrSessionName);
					tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().SetCurZjzhInfo(theJyDlzhxx.mJyZjzhInfo);
					// Without a top bar there is no popup to dismiss, but the selection still
					// takes effect.
					if(GetUITopBar()!= null)
						GetUITopBar().DismissPopupWindow();
				}
			});
			return theLayout;
		}

	}
}
