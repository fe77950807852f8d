/*
 * A vertical grid of check boxes for a single stock, three per row, one box per group entry in a
 * JSON array. A box starts checked when the root view reports that the stock already belongs to
 * that group. Toggling any box passes the new state, the name and the group to the area listener.
 * Callers insert the layout obtained from GetShowView.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

import org.json.JSONArray;

public class tdxItemAreaV2 extends View
{
	private Context mContext;
	private LinearLayout mLayout;
	
	private int mTitleHeight;
	private int mBackColor;
	private int mTitleBackColor;
	private int mTextColor;
	private int mNoteTextColor;
	
	private OnAreaListener mOnAreaListener;
	
	/**
	 * Identifies a stock by code and market set code. Both values are passed into the group
	 * membership query.
	 */
	public static class StkInfo
	{
		public String  mszCode = "";
		public int     mSetcode = 0;
		
		public StkInfo(String szCode,int nSetcode)
		{
			mszCode = szCode;
			mSetcode = nSetcode;
		}
	}

	public tdxItemAreaV2(Context context,StkInfo stkInfo,JSONArray jsArray)
	{
		super(context);
		mContext = context;
		LoadParam();
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		
		SetView(stkInfo, jsArray);
	}
	
	private void LoadParam()
	{
		mTitleHeight = (int) (0.85 * tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height")));
		mBackColor  = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
		mTextColor  = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
		mNoteTextColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
	}
	
	private void SetView(StkInfo stkInfo,JSONArray jsArray)
	{
		// A null or empty array leaves the layout with no rows.
		if( jsArray == null || jsArray.length() < 1 )
		{
			return;
		}
		
		LinearLayout.LayoutParams lyParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

		
		// Each cell is one third of 92 percent of the screen width and 62 vertical-rate units
		// tall.
		LinearLayout.LayoutParams rowLyParams =
				new LinearLayout.LayoutParams((int) (0.92 * tdxAppFuncs.getInstance().GetWidth())/3,tdxAppFuncs.getInstance().GetValueByVRate(62.0f));
		
		//每行3个
		int nRow = jsArray.length() / 3 +1;
		for( int i = 0; i < nRow; i++ )
		{
			LinearLayout rowLayout = new LinearLayout(mContext);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setBackgroundColor(mBackColor);
			for( int j = 0; j < 3; j++ )
			{
				int nConut = i*3+j;
				
				if( jsArray.length() <= nConut )
					break;
				
				tdxCheckBoxEx fzCtrl = new tdxCheckBoxEx(mContext, null);
				fzCtrl.SetTextColor(mTextColor);
				fzCtrl.setBackgroundColor(mBackColor);
				
				// Any exception while reading the entry or querying membership skips the rest of
				// this block. The box stays unchecked, but its listener and cell are still added.
				try
				{
					String szName = jsArray.getJSONObject(nConut).optString("Name", "");
					String szGroupId = jsArray.getJSONObject(nConut).optString("GroupName", "");
				    fzCtrl.SetText(szName, "",szGroupId );
				    
				    // Asks the root view whether this stock is in the group. Any reply containing
				    // "1" counts as membership.
				    tdxCallBackMsg theMsg = new tdxCallBackMsg("ExistZXG");
					theMsg.SetParam(szGroupId);
					theMsg.SetParam(stkInfo.mszCode);
					theMsg.SetParam(stkInfo.mSetcode);
					String inZxg = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
					if (inZxg != null && inZxg.contains("1"))
						fzCtrl.SetChecked(true);
				}
				catch(Exception e)
				{
				}
			
				// Each box reads the area listener only when it changes, so a listener set after
				// construction still receives events.
				fzCtrl.SetOnTdxCheckedChangedListener(new tdxCheckBoxEx.OnTdxCheckedChangedListener() {
					
					@Override
					public void OnCheckedChanged(boolean bChoose, String szName,String szGroupID) {
						if(mOnAreaListener != null)
							mOnAreaListener.OnClick(bChoose,szName,szGroupID);
					}

				});
				
				rowLayout.addView(fzCtrl.GetShowView(),rowLyParams);
			}
			
			mLayout.addView(rowLayout,lyParams);
			
		}
		
	}
	

	
	public View GetShowView()
	{
	    return (View)mLayout;
	}
	
    public void SetOnAreaListener(OnAreaListener l)
    {
    	mOnAreaListener = l;
    }
    
    //定义事件回调接口
    public interface OnAreaListener
    {
    	public void OnClick(boolean bChoose,String szName,String szGroupId);
    }
}
