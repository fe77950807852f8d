/*
 * Builds a full-width popup that lists entries from a list of maps above a fixed cancel row, and
 * reports the picked entry's name and id to a listener. The constructor reads the row colors and
 * one display setting. CreateSelectZdPopupWindow then stores the data and caller id, builds the
 * layout, wires the touch handlers and sets the content, so it must run before the popup is shown.
 * Tapping a row calls the listener with the stored id; tapping cancel, or the area above the list,
 * dismisses the popup.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.Map;

public class SelectZdPopupWindow extends PopupWindow
{

	private static final int CANCEL_BUTTON = 10;
	private static final int POPUP_DIVIDER = 11;
	private static final int POPUP_LISTVIEW = 12;
	private Context mContext = null;
	/**
	 * Each map supplies "name" and "id" as strings, and also "addr" whenever the address format is
	 * in use; the adapter and the click handler read these keys without checks.
	 */
	private ArrayList<Map<String, Object>> mData = null; // 数据
	
	private tdxV2LJSZView.OnSeleZZSZListener mLintener = null; // 事件监听器
	/**
	 * Caller-chosen value, passed back unchanged as the first argument of every selection
	 * callback.
	 */
	private int mId = 0; // id
	private int mBackColor;
	private int mBackColor_sel;
	/**
	 * Read once in the constructor; any nonzero value shows names alone.
	 */
	private int mZzszItemFormat = 0;

	private class tdxSeleZdPopupWindowAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{
			// The row count is the data size; mData is set by CreateSelectZdPopupWindow before the
			// adapter is attached.
			return mData.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView,	ViewGroup parent) 
		{
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			
			LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
					(int)(70* tdxAppFuncs.getInstance().GetVRate())); 
			tdxTextView textview = new tdxTextView(mContext, 1); 
			textview.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.9f);
			
			// Names appear alone when the ZZSZNOIP setting is 1, when mZzszItemFormat is nonzero,
			// or when the address is empty; otherwise name "A" with address "B" shows as "A(B)".
			if((tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZZSZNOIP", 0) == 1) ||
					(mZzszItemFormat != 0))
			{
				textview.setText(mData.get(position).get("name").toString());
				textview.setTextColor(tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor"));
			}
			else
			{
				if(mData.get(position).get("addr").equals(""))
				{
					textview.setText(mData.get(position).get("name").toString());
					textview.setTextColor(tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor"));
				}
				else
				{
					textview.setText(mData.get(position).get("name") + "(" + mData.get(position).get("addr") + ")");
					textview.setTextColor(tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor"));
				}
			}
			
			textview.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mBackColor, mBackColor_sel));
			mLinearLayout.addView(textview, layout_lp);
			return mLinearLayout;
		}
	}
	
	public SelectZdPopupWindow(Context context) 
	{
		mContext = context;
		mBackColor = tdxColorSetV2.getInstance().GetZhglColor("BackColor1");
		mBackColor_sel = tdxColorSetV2.getInstance().GetZhglColor("BackColor1_sel");
		mZzszItemFormat = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZZSZITEMFORMAT", 0);
	}

	public void CreateSelectZdPopupWindow(ArrayList<Map<String, Object>> mdata, int id)
	{
		mData = mdata;
		mId = id;
		
		RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				                                                                      ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutScroll.setLayoutParams(Lp_scrolllayout);

		//取消按钮
		RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				(int)(70* tdxAppFuncs.getInstance().GetVRate())); 

		// Pinned to the bottom and given CANCEL_BUTTON as its id before the list container refers
		// to that id with ABOVE, so the list sits directly over the cancel row.
		LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		final tdxTextView mCancelText = new tdxTextView(mContext, 1); 
		mCancelText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.9f);
		mCancelText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		mCancelText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
		mCancelText.SetCommboxFlag(true);
		mCancelText.setId(CANCEL_BUTTON);
		mCancelText.setTextColor(tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor"));
		mCancelText.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mBackColor, mBackColor_sel));
		layoutScroll.addView(mCancelText, LP_titlelayout);
		
		
		final LinearLayout layoutList = new LinearLayout(mContext); 
		layoutList.setOrientation(LinearLayout.VERTICAL);
		layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT); 
		Lp_listlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
		LinearLayout.LayoutParams listlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT); 
		// Leaves a 10-unit gap between the list and the cancel row, scaled by the vertical rate
		// like the 70-unit row height.
		listlayout.setMargins(0, 0, 0, (int)(10* tdxAppFuncs.getInstance().GetVRate()));
		listlayout.gravity = Gravity.CENTER_HORIZONTAL;

		final ListView mListView = new ListView(mContext); 
		mListView.setDividerHeight(1); 
		mListView.setId(POPUP_LISTVIEW);
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZhglColor("DivideColor")));
		// This scaled height replaces the 1 set just above.
		mListView.setDividerHeight((int)(1 * tdxAppFuncs.getInstance().GetVRate())); 
		layoutList.addView(mListView, listlayout);
		layoutScroll.addView(layoutList, Lp_listlayout);
		
		//通过适配器将我们存储数据的集合注入到ListView中
		final tdxSeleZdPopupWindowAdapter adapter = new tdxSeleZdPopupWindowAdapter();
		mListView.setAdapter(adapter); 
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
           @Override 
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
           {
        	   // The listener must be set with setOnSeleZZSZListener before the first tap, and the
        	   // values under "name" and "id" are cast to String; the popup stays open after a
        	   // pick.
        	   mLintener.setOnSeleZZSZListener(mId, (String)mData.get(position).get("name"), (String) mData.get(position).get("id"));
           } 
        });
		mCancelText.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				dismiss();
			}
			
		});

		// 添加到布局
		setContentView(layoutScroll);
		// 使其聚集
		setFocusable(true);
		// 设置弹出窗体的宽和高,设置窗口的大小
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Full width, and only as tall as the list plus the cancel row need.
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// 为了避免弹出窗口管理页面消失，需要设置它的背景，不一定是图片，可以为一个空的ColorDrawable，这里是半透明黑色的
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);
		layoutScroll.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// The top of the list container, in the root's coordinates, marks the edge of the
				// dimmed area: a release above it dismisses, e.g. top 400 and a release at y 250.
				// The handler returns true for every event, so the root consumes all touches that
				// reach it.
				int height = layoutList.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					if (y < height) 
					{
						dismiss();
					}
				}
				return true;
			}
		});

	}
	
	/**
	 * Registers the receiver of row selections; a later call replaces the earlier one.
	 */
	public void setOnSeleZZSZListener(tdxV2LJSZView.OnSeleZZSZListener listener)  
	{  
		this.mLintener = listener;  
	}

}
