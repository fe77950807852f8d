/*
 * Supplies a row of tab-like label buttons, one per string, to an adapter view and tracks which
 * one is selected. Each label gets a fixed width: the available width divided by the label count,
 * with at most five labels sharing the full width. Buttons are painted either from left, middle,
 * right and selected images or from two background colors, and SetLbColor and SetLbImg switch
 * between the two modes. A tap forwarded through DealListTap moves the selection, rebuilds the
 * views and then tells the registered listener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.util.ArrayList;

public class LbAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Labels shown, in order; getCount reads its size, so SetStringContent must run before the
	 * adapter is attached.
	 */
	private ArrayList<String> strlable;
	private int mSelectedNo = 0;
	private int mWidth = 0;
	private int mBackgroundColor = 0;
	
	private boolean mbImgMode = true;
	private int mColLbSel = 0;
	private int mColLbUnSel = 0;
	private int mTxtColLbSel = 0;
	private int mTxtColLbUnSel = 0;
	
	private String mImgLbSel = "labtxt_sel";
	private String mImgLbUnSel = "labtxt_unsel";
	private String mImgLbLeft = "labtxt_left";
	private String mImgLbRight = "labtxt_right";
	
	public LbAdapter(Context c) 
	{   
       mContext = c;  
       mTxtColLbSel = tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor");
	   mTxtColLbUnSel = tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor_Sel");
   } 
	
	public interface tdxLbAdapterClickListener
	{	
		void onLbAdapterClick(int nID);
	}
	private tdxLbAdapterClickListener mtdxLbAdapterListener;
	
	/**
	 * The selection changes first, so the views are already being rebuilt when the listener hears
	 * of the tap; the listener is optional.
	 */
	public void DealListTap(int nId) //供外部项内事件点击时主动调用进行项内事件转发
    {
		SetSelectedNo(nId);
		if(mtdxLbAdapterListener != null)
        {
			mtdxLbAdapterListener.onLbAdapterClick(nId);
        }
    } 
	
	public void SetStringContent(ArrayList<String> ls) //给普通Lb赋初值
	{
		strlable=ls;
		// Up to five labels share the full width, e.g. a width of 1080 and 3 labels gives 360
		// each; an empty list or more than five labels gives width/6, 180 here, so extra labels
		// run past the width.
		if(getCount() > 0 && getCount()<=5)
		{
			mWidth = tdxAppFuncs.getInstance().GetWidth()/getCount();
		}
		else 
		{
			mWidth = tdxAppFuncs.getInstance().GetWidth()/6;
		}
	}
	
	public void SetBackgroundColor(int nColor)
	{
	    mBackgroundColor = nColor;
	}
	
	public void SetLbWidth(int nWidth)
	{
		// Widths under 3 are ignored; otherwise the same split applies without the five-label cap,
		// e.g. 300 over 4 labels gives 75, and 6 is the divisor while no labels are set.
		if(nWidth < 3)
			return;
		if(strlable != null && getCount() > 0)
			mWidth = nWidth/getCount();
		else
			mWidth = nWidth/6;
	}
	
	public void SetSelectedNo(int nNo)
	{
		mSelectedNo = nNo;
		this.notifyDataSetChanged();
	}
	
	public void SetLbColor(int colSel, int colUnSel)//设置色块模式的标签和色值
	{
		// Only switches modes and stores colors; the new look appears the next time views are
		// rebuilt, such as after SetSelectedNo.
		mbImgMode = false;
		mColLbSel = colSel;
		mColLbUnSel = colUnSel;
	}

	public void SetLbTxtColor(int txtColSel, int txtColUnSel)//设置标签字色
	{
		mTxtColLbSel = txtColSel;
		mTxtColLbUnSel = txtColUnSel;
	}
	
	public void SetLbImg(String imgLbLeft, String imgLbSel, String imgLbUnSel, String imgLbRight) //设置图片模式的各标签图片（包括左中右三种显示图）
	{
		mbImgMode = true;
		mImgLbSel = imgLbSel;
		mImgLbUnSel = imgLbUnSel;
		mImgLbLeft = imgLbLeft;
		mImgLbRight = imgLbRight;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() 
	{
	   return strlable.size();
	}

	@Override
	public Object getItem(int position) 
	{
	   // Returns the boxed position, not the label text.
	   return position;
	}

	@Override
	public long getItemId(int position) 
	{
	   return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent_content)  
	{ 
	   //定义布局，每个子项里是一个标签按钮
	   LinearLayout layout = new LinearLayout(mContext);
	   tdxButton buttonSc = new tdxButton(mContext);
	    	        
	   //为buttonSc添加唯一标识
	   buttonSc.setId(position);
	   buttonSc.setText(strlable.get(position));
	   buttonSc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));//...标签字号
	   
		// Every label first gets its edge or middle unselected image, then the selected image
		// overrides it; with a single label, position 0 takes the left image.
		if(mbImgMode )
		{
			//标签背景 未选中
			if(position == 0)//最左边
			{
				buttonSc.setTextColor(mTxtColLbUnSel);//...字体
				buttonSc.SetResName(mImgLbLeft, mImgLbLeft);
			}
			else if(strlable!= null && position == strlable.size() - 1)//最右边
			{
				buttonSc.setTextColor(mTxtColLbUnSel);//...字体
				buttonSc.SetResName(mImgLbRight, mImgLbRight);
			}
			else
			{
				buttonSc.setTextColor(mTxtColLbUnSel);//...字体
				buttonSc.SetResName(mImgLbUnSel, mImgLbUnSel);
			}
			//标签背景 选中
			if(mSelectedNo == position)
			{
				buttonSc.setTextColor(mTxtColLbSel);//...字体
				buttonSc.SetResName(mImgLbSel, mImgLbSel);
			}
		}
		else
		{
			if(mSelectedNo == position)
			{
				buttonSc.setTextColor(mTxtColLbSel);//...字体
				buttonSc.setBackgroundColor(mColLbSel);
			}
			else
			{
				buttonSc.setTextColor(mTxtColLbUnSel);//...字体
				buttonSc.setBackgroundColor(mColLbUnSel);
			}
		}
		
		buttonSc.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight()); 
	    // Each button is mWidth wide, so the width of the row follows from SetStringContent or
	    // SetLbWidth.
	    ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		buttonSc.setLayoutParams(LP_childlayout);
		
	    layout.addView(buttonSc);
	    layout.setId(position);
	    layout.setClickable(true);// 重要
		return layout;
 	}
	
	public void onMyTouchEvent(MotionEvent e,View view)
	{
		// Hands an event straight to the given view's own touch handling; a null view is ignored.
		if(view != null)
			view.onTouchEvent(e);
	}

	  //设置点击监听器
	  public void SetTdxLbAdapterClickListener(tdxLbAdapterClickListener tdxLbAdapterClickListener) 
	  {
	    mtdxLbAdapterListener = tdxLbAdapterClickListener;
	  }
}
