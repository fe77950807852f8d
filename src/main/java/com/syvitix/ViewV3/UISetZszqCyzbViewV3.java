/*
 * Shows the indicator settings screen: a list of the common indicators for the "FXT" type above a
 * fixed bottom bar that opens the full indicator view. The JSON array is loaded in the constructor
 * and reloaded whenever the view becomes active or a common indicator is clicked. Each reload
 * notifies the adapter, whose single row rebuilds a V3ZbListElement from the current array. The
 * bottom bar opens the full view through the OEM listener in OEM mode and through OpenMainView
 * otherwise.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3AllZbCtrl;
import com.syvitix.javaControlV3.V3ZbListElement;

import org.json.JSONArray;
import com.syvitix.AndroidCore.UIViewManage;

public class UISetZszqCyzbViewV3  extends UIViewBase{
 
	//指标设置界面(UISetZszqCyzbViewV3)
	
    //常用指标JSON数据
	private JSONArray mCyZbJSArr = null;
	
    private ListView mListView = null;
	
	private ChoiceListAdapter mChoiceListAdapter = null;
	
	private int mBackColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor("BackColor");
	
	private int mDivideColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor("DivideColor");
	
	private int mNoteTxtColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor("NoteTxtColor");
	
	private int mNoteBackColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor("NoteBackColor");
	
	public UISetZszqCyzbViewV3(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "指标设置";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		mCyZbJSArr = V3AllZbCtrl.GetFtCyzbByType("FXT");
	}
	
	//重置添加过自选后的常用指标列表
	private void ResetCyzbView()
	{
		// The adapter is null until CreateListView runs, so a reset before InitView only replaces
		// the array.
		mCyZbJSArr = V3AllZbCtrl.GetFtCyzbByType("FXT");
		if((mChoiceListAdapter != null))
			mChoiceListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
    	
    	//常用指标列表
    	CreateListView();
    	
    	RelativeLayout layout = new RelativeLayout(context);
    	
    	layout.setBackgroundColor(mBackColor);
    	SetShowView(layout);
    	
    	RelativeLayout.LayoutParams lp_t = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lp_b = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(60.0F));
		// The list's bottom margin equals the bottom bar's height (60 scaled), so the last row is
		// not hidden under the bar pinned to the parent bottom.
		lp_t.setMargins(0, 0,0, tdxAppFuncs.getInstance().GetValueByVRate(60.0F));
		lp_t.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp_b.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

       	layout.addView(mListView, lp_t);
    	layout.addView(GetBottomBtn(), lp_b);
    	return layout;

    }
	
	private void CreateListView()
	{
		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(mContext);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(mBackColor);
	}
	
	//创建底部查看更多指标
    public View GetBottomBtn()
    {
    	
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
				
		// The icon is a 23-scaled square with a 25-scaled left margin; the text beside it is 100
		// scaled wide and fills the bar's height.
		int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(23.0F);
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(nBtnWidth, nBtnWidth);
		LP_btn.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(25.0F), 0, 0, 0);
		LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(100.0F), LinearLayout.LayoutParams.MATCH_PARENT);
		
		TextView leftText = new TextView(mContext);
		leftText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_set_more"));
		tdxZdyTextView zdyTextView = new tdxZdyTextView(mContext);
		zdyTextView.SetCommboxFlag(true);
		zdyTextView.setBackgroundColor(mNoteBackColor);
		zdyTextView.setTextAlign(257);
		zdyTextView.setTextColor(mNoteTxtColor);
		zdyTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35.0F));
		zdyTextView.setText("添加指标");
		
		layout.addView(leftText, LP_btn);
		layout.addView(zdyTextView, LP_text);
		
		// The whole bar, not just the text, takes the click.
		layout.setOnClickListener(new View.OnClickListener()
    	{
		@Override
		public void onClick(View v) {
      
				OpenAllZbView();
			
		        }
		});
		layout.setBackgroundColor(mNoteBackColor);
		return layout;
    }
	
	//打开查看更多指标
	private void OpenAllZbView()
	{
		// In OEM mode the request goes out only as an "ALLZBZSZQVIEW" message; with no OEM
		// listener set, the click does nothing.
		if(tdxAppFuncs.getInstance().IsOemMode())
    	{
	    	tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("ALLZBZSZQVIEW");
			if(mOemListener != null)
				mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
    	}
    	else
    	{    		
    		Bundle aData = new Bundle();
    		// Otherwise the full indicator view is opened directly with an empty bundle.
    		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_ALLZBZSZQ, 2, aData);
    	}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data)
    {
    	super.setBundleData(data);
    }
	
	@Override
	public void tdxActivity()
    {
    	super.tdxActivity();
    	//重置常用指标列表
    	ResetCyzbView();
    }
	
	@Override
	public void ExitView()
	{
		super.ExitView();
	}
	
    private class ChoiceListAdapter extends BaseAdapter
    {
       	public ChoiceListAdapter()
    	{
    		super();
    	}
    	
    	@Override
		public int getCount() 
		{
			// One row only: the whole common-indicator block is a single item built in getView.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			// No item objects are exposed; getItem returns null.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		 @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
			LinearLayout.LayoutParams LP_element;
			LinearLayout layout = null;
			if(convertView == null)
			{
				layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setBackgroundColor(mBackColor);
			}
			else
			{
				layout = (LinearLayout)convertView;
			}
	    	// A new V3ZbListElement is built on each call, so the row always shows the current
	    	// mCyZbJSArr.
	    	V3ZbListElement.ElementTitle aTitle = new V3ZbListElement.ElementTitle("常用指标", true);
	    	
	    	V3ZbListElement eList = new V3ZbListElement(mContext, aTitle, mCyZbJSArr);
	    	eList.SetViewOemListener(mOemListener);
	    	eList.SetOnCyZbAreaListener(new V3ZbListElement.OnCyZbAreaListener()
			{
	    		@Override
	    		public void OnCyZbClick(String szAcCode)
				{
					// Clicking a common indicator reloads the array and notifies the adapter, so
					// the list asks getView again and the row is rebuilt with the new data.
					ResetCyzbView();
				}
			});
	    	LP_element = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	
			// With a count of 1, position is always 0 here.
			layout.setId(position);
			// Clears the element from an earlier call so a recycled row never holds two.
			layout.removeAllViews();
			layout.addView(eList.GetShowView(), LP_element);
	    	
	    	return layout;
		 }
		
    }
    
}
