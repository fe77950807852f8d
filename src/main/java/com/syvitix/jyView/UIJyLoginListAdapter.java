/*
 * Builds list rows with a tappable account text on the left and a clear icon on the right, and
 * reports taps on either part by row position. A custom view from mTdxGetViewLisener takes
 * priority. Otherwise the row is built from the base adapter's strings, sizes and colours. Text
 * taps go to the base list listener, and icon taps go to the delete listener set with
 * SetTdxListDelListener.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxTextView;

public class UIJyLoginListAdapter extends tdxListAdapter{
	private Drawable mDrawable = null;	
	private OnTdxListDelListener mOnTdxListDelListener = null;  
	private Context mContext;
	
	public UIJyLoginListAdapter(Context context) {
		super(context);
		mContext = context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{		
		View view;
		// A non-null view from the custom listener is returned unchanged; null falls through to
		// the default row.
		if (mTdxGetViewLisener!= null)
		{
			view = mTdxGetViewLisener.GetView(position, convertView, parent);
			if(view != null)
				return view;
		}
		
		  //线性整体布局
		LinearLayout layout = new LinearLayout(mContext); 
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Each default row is mCellHeight tall and spans the full list width.
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
		layout.setLayoutParams(LP_layout);

		 //文字线性整体布局
		LinearLayout layoutTxt = new LinearLayout(mContext);
		layoutTxt.setOrientation(LinearLayout.HORIZONTAL);
		layoutTxt.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams LP_layoutTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutTxt.setLayoutParams(LP_layoutTxt);
		// The params object is already attached above, so setting the weight here still applies.
		// Both halves are MATCH_PARENT with weights 1 and 4, so LinearLayout gives the text 4/5 of
		// the width and the icon 1/5: for a 1000-pixel row that is 800 and 200.
		LP_layoutTxt.weight =1;
		
		//文字按钮
		tdxTextView theTextView = new tdxTextView(mContext, 1);
		theTextView.SetCommboxFlag(true);
		theTextView.setGravity(mGravity);
		// The position is stored in the tag, so the click handler reports the row this view was
		// built for.
		theTextView.setTag(position);
		theTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int nPos = (Integer) v.getTag();
			       if (mTdxListViewListener!= null)
			       {
			    	   mTdxListViewListener.OnListViewClick(nPos);
			       }
			}
		});
		// mListStr must hold at least position+1 entries, because it supplies the text for this
		// row.
		theTextView.setText(mListStr.get(position));
		theTextView.setTextSize(mTextSize);
		
		theTextView.SetPadding(mPadding, 0, 0, 0);
		theTextView.setTextColor(mTextColor);
		theTextView.setBackgroundColor(mBackColor);
		
		//文字添加按钮
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutTxt.addView(theTextView, LP_childlayout);
		
		layout.addView(layoutTxt);
		
		//图片线性整体布局
		LinearLayout layoutImg = new LinearLayout(mContext);
		layoutImg.setOrientation(LinearLayout.HORIZONTAL);
		layoutImg.setBackgroundColor(mBackColor);
		layoutImg.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams LP_layoutImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutImg.setLayoutParams(LP_layoutImg);
		LP_layoutImg.weight =4;
		
		//图片
		LinearLayout.LayoutParams LP_layoutImgview = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView imageView =  new ImageView(mContext);
		//清除图标
		mDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_clear");
		imageView.setImageDrawable(mDrawable);
		imageView.setTag(position);
		//给图片添加按钮
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int nPos = (Integer) v.getTag();
			    // With no delete listener the tap does nothing; the adapter removes no item
			    // itself.
			    if (mOnTdxListDelListener != null)
			    {
			    	mOnTdxListDelListener.DelItem(nPos); 
			    }
			}
		});
		layoutImg.addView(imageView, LP_layoutImgview);
		layout.addView(layoutImg);
			
		return layout;
	}
	
	public void SetTdxListDelListener(OnTdxListDelListener l) {
		mOnTdxListDelListener = l;
	}

	public interface  OnTdxListDelListener
	{
		void DelItem(int index);
	}
}
