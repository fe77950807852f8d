/*
 * Lists push messages read once in the constructor through tdxPushMsgDBManager with send type 0.
 * Each row shows the title and a time label. Tapping a row marks the message read in both the
 * database and memory, then opens the message-content view with its title, a formatted time and
 * its content. Today's date, taken from GetXtState(17), decides whether a row shows a month-day or
 * an hour:minute label. ExitView closes the database.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.sqlite.tdxPushMsgDBManager;

import java.util.ArrayList;
import com.syvitix.AndroidCore.UIViewManage;

/**    
 * @Title: UITdxPushMsgListView.java  
 * @Package com.syvitix.View  
 * @Description: 推送消息列表
 */
public class UITdxPushMsgListView extends UIViewBase {
	
	private tdxPushMsgDBManager mPushMsgDBManager;			//数据库
	private ArrayList<tdxPushMsgDBManager.PushMsgInfo> mpushMsgList;			//消息列表
	private ListView mPushMsgListView;						//消息列表
	private int mYear = 0, mMon = 0, mDay = 0;
	

	public UITdxPushMsgListView(Context con)
	{
		super(con);
		
		mPushMsgDBManager = new tdxPushMsgDBManager(con);
		
		// Read only here, so messages stored later don't appear in this instance.
		mpushMsgList = mPushMsgDBManager.QureyPushMsgBySendType(0);
		mPushMsgListView = new ListView(con);
		mPushMsgListView.setAdapter(new PushMsgListAdapter());
		
		// Split by decimal places: 1112233 gives mYear 11 (111 % 100), mMon 22 (2233 / 100) and
		// mDay 33.
		int nDate = tdxAppFuncs.getInstance().GetRootView().GetXtState(17);
		mYear = nDate/10000%100;
		mMon = nDate%10000/100;
		mDay = nDate%100;
	}

	@Override
	public View InitView(Handler handler, Context con)
	{
		super.InitView(handler, con);
		mHandler = handler;
		
		LinearLayout mainLayout= new LinearLayout(con);
		
	    SetShowView(mainLayout);
	    
		LinearLayout.LayoutParams LP_listView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mainLayout.addView(mPushMsgListView, LP_listView);
		
		return mainLayout;
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
		mPushMsgDBManager.closeDB();
	}
	
	protected class PushMsgListAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return mpushMsgList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getView reads mpushMsgList directly, so getItem and getItemId are not relied on.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			// A new row is built on every call, because the recycled view is ignored.
			tdxPushMsgDBManager.PushMsgInfo aPushMsg = mpushMsgList.get(arg0);
			RelativeLayout layout = new RelativeLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 0);
			theTextView.SetCommboxFlag(true);
			// Read messages show in dark grey and unread ones in white.
			if(aPushMsg.mReadFlag > 0)
				theTextView.setTextColor(Color.DKGRAY);
			else
				theTextView.setTextColor(Color.WHITE);
			// The position is kept in the tag so the click listener can find its message.
			theTextView.setTag(arg0);
			theTextView.setPadding(tdxAppFuncs.getInstance().GetMarginLeft(), (int)(5*tdxAppFuncs.getInstance().GetVRate()), tdxAppFuncs.getInstance().GetMarginLeft(), 0);
			theTextView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int nPos = (Integer)v.getTag();
					tdxPushMsgDBManager.PushMsgInfo aPushMsg = mpushMsgList.get(nPos);
					if(aPushMsg != null)
					{
						// Only an unread message touches the database, and the in-memory flag is
						// updated too, so its colour changes when the row is next drawn.
						if(aPushMsg.mReadFlag == 0)
						{
							mPushMsgDBManager.UpdatePushMsgReadFlag(aPushMsg.mMsgId);
							aPushMsg.mReadFlag = 1;
						}
						Bundle data = new Bundle();
						data.putString("msgtitle", aPushMsg.mMsgTitle);
						// Fields are joined without zero padding, so hour 9 and minute 5 become
						// "9:5".
						data.putString("msgsubtitle", aPushMsg.mYear+"-"+aPushMsg.mMon+"-"+aPushMsg.mDay+" "+aPushMsg.mHour+":"+aPushMsg.mMin);
						data.putString("msgcont", aPushMsg.mMsgCont);
						tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_PHMSGCONT, 2, data);
					}
				}
			});
			theTextView.setText(aPushMsg.mMsgTitle);
			
			tdxTextView theTimeTxt = new tdxTextView(mContext, 1);
			theTimeTxt.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
			theTimeTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.8f);
			
			RelativeLayout.LayoutParams LP_childlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(62.5*tdxAppFuncs.getInstance().GetVRate()));
			theTextView.setLayoutParams(LP_childlayout);
			
			RelativeLayout.LayoutParams LP_time = new RelativeLayout.LayoutParams((int)(75*tdxAppFuncs.getInstance().GetHRate()), (int)(30*tdxAppFuncs.getInstance().GetVRate()));
			LP_time.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			LP_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			theTimeTxt.setLayoutParams(LP_time);
			
			// Each date is folded into one number. A message from another day shows month-day in
			// blue, and one from today shows hour:minute in red.
			if((mYear*10000+mMon*100+mDay) != (aPushMsg.mYear*10000+aPushMsg.mMon*100+aPushMsg.mDay))
			{
				theTimeTxt.setTextColor(Color.BLUE);
				theTimeTxt.setText(aPushMsg.mMon+"-"+aPushMsg.mDay);
			}
			else
			{
				theTimeTxt.setTextColor(Color.RED);
				theTimeTxt.setText(aPushMsg.mHour+":"+aPushMsg.mMin);
			}
			
			layout.addView(theTextView);
			layout.addView(theTimeTxt);
			return layout;
		}
		
	}
}
