/*
 * Lays out tdxMenuItem cells in a GridView. addMenuItem creates an item, applies the current text
 * color and registers both its inflated layout (for display) and the item itself (for clicks) with
 * the adapter. The two adapter lists are kept at matching indices, because a tapped grid position
 * is used to look up the item and call its OnGridViewClick. Callers display the grid returned by
 * GetPageView.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;

public class tdxMenuPage extends View{

	private GridView          mGridview = null;
	private UIViewBase        mOwnerView = null;
	private MenuAdapter       mMyAdapter = null;
	private int               mItemColor = Color.BLACK;
	private int               mPosition = -1; 
	
	public tdxMenuPage(Context context,UIViewBase ownerView) {
		super(context);
		mOwnerView = ownerView;
        mGridview = new GridView(context);
		// A column width of a quarter of the screen with AUTO_FIT gives four columns, and the
		// spare width is spread evenly between them.
		mGridview.setColumnWidth(tdxAppFuncs.getInstance().GetWidth()/4);
		mGridview.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		mGridview.setNumColumns(GridView.AUTO_FIT);
		mMyAdapter = new MenuAdapter(context);
		
		mGridview.setAdapter(mMyAdapter);
		// The selector drawable is looked up by name at runtime.
		int id = tdxResourceUtil.getDrawableId(context, "jymenuselector");
		mGridview.setSelector(id);	
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// A position beyond the item list yields null from GetItemView, so the tap is
				// ignored.
				mPosition = position;		
				tdxMenuItem aItemView = (tdxMenuItem) mMyAdapter.GetItemView(position);
				if (aItemView != null) {
					aItemView.OnGridViewClick();
					mGridview.setSelection(-1);
				}
			 }
	     });		
	}

	//添加菜单项
	public View addMenuItem(String szResFile,int nClickId,String menuName,int IsCatalog,int nFullScreen,int nUpdateFlag)
	{
		tdxMenuItem Item = new tdxMenuItem(getContext(),mOwnerView);
		// The color is applied only when an item is created, so SetItemTextColor affects only
		// items added afterwards.
		Item.SetTextColor(mItemColor);
		Item.SetMenuItemInfo(szResFile,nClickId,menuName,IsCatalog,nFullScreen,nUpdateFlag);
		// The layout list and the item list are appended in the same call, so both get the same
		// index.
		mMyAdapter.AddMenuItem(Item.GetItemView());
		mMyAdapter.AddItemView(Item);
		
		// The item View itself is never placed in the grid; taps reach it only through the grid's
		// listener.
		Item.setClickable(false);//不接受点击事件了
		return Item.GetItemView();
	}
	
	public void ResetItemImage()
	{
		for(int i=0;i<mMyAdapter.getCount();i++)
		{
			tdxMenuItem aItemView=(tdxMenuItem)mMyAdapter.GetItemView(i);
			if(aItemView!=null)
			{
				int nId = aItemView.GetClickId();
				// Only items whose click id the root view flags for update are reset.
				if(tdxAppFuncs.getInstance().GetRootView().IsJyMenuNeedUpdate(nId))
				{
					aItemView.ResetImage();
				}
			}
		}
	}
	
	public void SetItemTextColor(int nColor)
	{
	    mItemColor = nColor;
	}
	
	public int GetMenuItemNum()
	{
		return mMyAdapter.getCount();
	}
	
	public View GetPageView()
	{
	    return mGridview;	
	}	
	
	public void RemoveFirstRowSpace()
	{
		// With four columns the first four items form the first row; with fewer items, all of them
		// are changed.
		for(int i=0;i<mMyAdapter.getCount()&&i<4;i++)
		{
			((tdxMenuItem)mMyAdapter.GetItemView(i)).SetSapceTxtHeight(0);
		}
	}
	
	/**
	 * Serves prebuilt cell views instead of recycling them; getItem and getItemId both return the
	 * position.
	 */
	public class MenuAdapter extends BaseAdapter {
		private Context   mContext  = null;
		private ArrayList<View> mItemViewLayout = null;
		private ArrayList<View> mItemView       = null;
	    public MenuAdapter(Context context) {
	    	mContext = context;
	    	mItemViewLayout = new ArrayList<View>();
	    	mItemView       = new ArrayList<View>();
	    }
	 
	    public void AddMenuItem(View ItemView)
	    {
	     	mItemViewLayout.add(ItemView);
	    }
	    
	    @Override
		public int getCount() {
	    	return mItemViewLayout.size();
		}
	
		@Override
		public Object getItem(int position) {
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Ignores convertView and always returns the stored layout for that position.
			return mItemViewLayout.get(position);
		}
	
	    public void AddItemView(View view)
	    {
		   mItemView.add(view);
	    }
	    
	    public View GetItemView(int position)
	    {
	    	// Returns null for negative or too-large positions.
	    	if(0<=position&&mItemView.size()>position)
				return mItemView.get(position);
			else 
				return null;
	    }
	}
}
