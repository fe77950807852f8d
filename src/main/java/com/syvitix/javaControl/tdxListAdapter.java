/*
 * Feeds a list from mListStr, one row per string. By default each row is a LinearLayout holding
 * one tdxTextView styled from the public fields. A registered OnTdxListViewGetViewListener can
 * supply a row instead; if it returns null, the default row is built. Taps on default rows report
 * their position through the OnTdxListViewListener. Style fields are read each time getView runs,
 * so setters only affect rows built after the change.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.util.ArrayList;

public class tdxListAdapter extends BaseAdapter {

	private Context mContext;  //上下文
	public ArrayList<String> mListStr;  //内容
    public UIDialogBase.OnTdxListViewListener mTdxListViewListener;
    public OnTdxListViewGetViewListener mTdxGetViewLisener;
	
    public int mTextColor = 0;  //文字颜色
    public int mBackColor = 0;  //背景色
    public float mTextSize = 0;   //文字大小
    public int mGravity = 0;		//排列方式
    public int mCellHeight = 0;    //row 高度
    public int mPadding = 0;       //左间距
    
 	public tdxListAdapter(Context context)
	{
	    mContext = context;   //上下文
	    mListStr = new ArrayList<String>();
	    
	    InitTextParam();
	}
 	
 /**
  * Theme defaults; the cell height is 65 scaled by the vertical rate.
  */
 public void InitTextParam()
 {
	    mTextColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");  //文字颜色
	    mBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");  //背景色
	    mTextSize = tdxAppFuncs.getInstance().GetNormalSize();   //文字大小
	    mGravity = Gravity.CENTER;
	    mCellHeight = tdxAppFuncs.getInstance().GetValueByVRate((float)65);
	    mPadding = tdxAppFuncs.getInstance().GetMarginLeft();
 }
 
 public void SetTextColor(int nColor)
 {
	 mTextColor = nColor ;
 }
 
 public void SetBackColor(int nColor)
 {
	 mBackColor = nColor ;
 }
 
 public void SetTextSize(float nSize)
 {
	 mTextSize = nSize ;
 }
 
 public void SetTextGravity(int nGravity)
 {
	 mGravity = nGravity ;
 }
 
 public void SetCellHeight(int nCellHeight)
 {
	 mCellHeight = nCellHeight ;
 }
 
 public void SetPadding(int nPadding)
 {
	 mPadding = nPadding ;
 }
 
	@Override
	public int getCount() {
		  return (mListStr == null) ? 0 : mListStr.size();  //返回几个
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * convertView is passed only to the listener; the default path builds a new row on each call.
	 */
	@Override
	  public View getView(int position, View convertView, ViewGroup parent) 
	{
		if(mTdxGetViewLisener != null)
		{
			View theView = mTdxGetViewLisener.GetView(position, convertView, parent);
			if(theView != null)
			{
				return theView;
			}
		}
	    
	    LinearLayout layout = new LinearLayout(mContext);
	    tdxTextView theTextView = new tdxTextView(mContext, 1);
	    theTextView.SetCommboxFlag(true);
	    theTextView.setGravity(mGravity);  //排列方式
	    /*
	     * 这样子就可以区分出每一个列队值
	     * */
	    theTextView.setTag(position); //索引就是 Position
	    theTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int nPos = (Integer)v.getTag();  //索引就是点击这个 索引
				// With no listener set, taps are ignored.
				if(mTdxListViewListener != null)
				{
					mTdxListViewListener.OnListViewClick(nPos);
				}
			}
		});
	    // position must be below mListStr.size(), which getCount reports to the list.
	    theTextView.setText(mListStr.get(position));  //取出字串
	    theTextView.setTextSize(mTextSize); 	//文字大小
		theTextView.SetPadding(mPadding, 0, 0, 0);  //左缩进 这样就不会贴到左边
		theTextView.setTextColor(mTextColor);	//文字颜色
		theTextView.setBackgroundColor(mBackColor); 	//背景色
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				mCellHeight); //cell高度
		theTextView.setLayoutParams(LP_childlayout);   //指定文字布局
		
	    layout.addView(theTextView);
	    return layout;
	    
	  }

	
	public void SetTdxListViewListener(UIDialogBase.OnTdxListViewListener l)
	{
		mTdxListViewListener = l;
	}
	
	/**
	 * Return null to fall back to the default text row.
	 */
	public interface OnTdxListViewGetViewListener
	{
		View GetView(int position, View convertView, ViewGroup parent);
	}
	
	public void SetTdxListViewGetViewListener(OnTdxListViewGetViewListener l)
	{
		mTdxGetViewLisener = l;
	}
}
