/*
 * Adapter that feeds an ExpandableListView a two-level menu. Group data sits in four parallel
 * lists indexed by group position: text, folder flag, menu id and expand flag. Child text and
 * child ids sit in two maps keyed by the group's menu id rather than its position, so every child
 * lookup first turns a position into a menu id through mGroupId. Callers fill it with AddGroupData
 * and AddChildData, and CleanListData empties all six collections together. Row views are built
 * fresh on every call, sized from values scaled once in the constructor.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class tdxExpandableList extends BaseExpandableListAdapter {
	private Context mContext = null; 
	private ExpandableListView mListView = null;
	private App MyApp = null;
	private List<String> mGroupData;
	/**
	 * A value above zero makes the group row show an open/close icon; any other value indents the
	 * text by one icon width instead.
	 */
	private List<Integer> mGroupFloderFlag;
	private Map<Integer,List<String>> mMapChildStr;
	/**
	 * Keyed by group menu id; each list runs parallel to the matching list in mMapChildStr,
	 * because AddChildData appends to both.
	 */
	private Map<Integer,List<Integer>> mMapChildId;
	private List<Integer> mGroupId;
	/**
	 * Base sizes before scaling; the constructor multiplies them by the horizontal and vertical
	 * screen rates.
	 */
	private int mImageWidth = 30;
	private int mRowHeigth = 40;
	private List<Integer> mGroupExpandFlag;
	
	public tdxExpandableList(Context context){
		mContext = context;
		MyApp = (App)(context.getApplicationContext());
		
		mImageWidth = (int)(mImageWidth * tdxAppFuncs.getInstance().GetHRate());
		mRowHeigth = (int)(mRowHeigth * tdxAppFuncs.getInstance().GetVRate());
		mGroupData = new ArrayList<String>();
		mGroupFloderFlag = new ArrayList<Integer>();
		mGroupId = new ArrayList<Integer>();
		mGroupExpandFlag = new ArrayList<Integer>();
		mMapChildStr = new HashMap<Integer,List<String>>();
		mMapChildId = new HashMap<Integer,List<Integer>>();
	}
	
	public void CleanListData(){
		mGroupData.clear();
		mGroupFloderFlag.clear();
		mGroupId.clear();
		mMapChildStr.clear();
		mMapChildId.clear();
		mGroupExpandFlag.clear();
	}

	/**
	 * A position outside mGroupId makes get throw IndexOutOfBoundsException.
	 */
	public int GetGroupIdByPosition(int GroupPosition){
		if(mGroupId != null){
			return mGroupId.get(GroupPosition);
		}else{
			return 0;
		}
	}
	
	/**
	 * GroupId is a group's menu id, not its position; a group with no children yields 0.
	 */
	public int GetChildIdByPosition(int GroupId,int childPosition){
		List<Integer> ListChildId = mMapChildId.get(GroupId);
		if(ListChildId != null){
			return ListChildId.get(childPosition);
		}else{
			return 0;
		}
	}
	
	public boolean MenuInfList(int nMenuId){
		boolean bExist = false;
		for(int i=0; i<mGroupId.size(); i++){
			// The Integer from the list is unboxed, so ids are compared by value.
			if(mGroupId.get(i) == nMenuId){
				bExist = true;
				break;
			}
		}
		return bExist;
	}
	
	public int GetExpandFlag(int groupPosition){
		return mGroupExpandFlag.get(groupPosition);
	}
	
	/**
	 * Children live in a separate map keyed by menu id, so they may be added before or after their
	 * group. Two groups added with the same id share one child list.
	 */
	public int AddGroupData(int nMenuId,String szCont,int nFlag,int nExpandFlag){
		mGroupData.add(szCont);
		mGroupFloderFlag.add(nFlag);
		mGroupId.add(nMenuId);
		mGroupExpandFlag.add(nExpandFlag);
		return 0;
	}
	
	/**
	 * Creates the group's string and id lists on first use, then appends to both, keeping them the
	 * same length.
	 */
	public int AddChildData(int nGroupId,String szCont,int nMenuId){
		List<String> ListChildStr = mMapChildStr.get(nGroupId);
		if(ListChildStr == null) {	//该分组尚无子项列表
			ListChildStr = new ArrayList<String>();
			mMapChildStr.put(nGroupId, ListChildStr);
		}
		ListChildStr.add(szCont);
		
		List<Integer> ListChildId = mMapChildId.get(nGroupId);
		if(ListChildId == null){
			ListChildId = new ArrayList<Integer>();
			mMapChildId.put(nGroupId, ListChildId);
		}
		ListChildId.add(nMenuId);
		return 1;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<String> ListChildStr =mMapChildStr.get(mGroupId.get(groupPosition));
		if(ListChildStr != null){
			return ListChildStr.get(childPosition);
		}else{
			return null;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child reports id 0, and hasStableIds returns false, so the list cannot rely on ids
		// to track rows.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new layout is built for each child row on every call.
		LinearLayout LayoutChildView = new LinearLayout(mContext);
		LayoutChildView.setOrientation(LinearLayout.HORIZONTAL);
		
		tdxTextView aTxtView = new tdxTextView(mContext,1);
		List<String> ListChildStr =mMapChildStr.get(mGroupId.get(groupPosition));
		if(ListChildStr != null){
			aTxtView.setText(ListChildStr.get(childPosition));
		}
		LinearLayout.LayoutParams LP =  new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.FILL_PARENT, mRowHeigth);
		aTxtView.setLayoutParams(LP);
		aTxtView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		ImageView aImageView = new ImageView(mContext);
    	aImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_submenu"));
    	LinearLayout.LayoutParams LP_Image =  new LinearLayout.LayoutParams
    			(mImageWidth, mRowHeigth);
    	aImageView.setLayoutParams(LP_Image);
    	// The margin is set after setLayoutParams, but it changes the same params object the view
    	// already holds, so it still applies at layout.
    	LP_Image.leftMargin = mImageWidth/2;
    	LayoutChildView.addView(aImageView);		
		LayoutChildView.addView(aTxtView);
		return LayoutChildView;
	}

	@Override //返回groupPosition对应的children的个数
	public int getChildrenCount(int groupPosition) {
		List<String> ListChildStr =mMapChildStr.get(mGroupId.get(groupPosition));
		if(ListChildStr != null){
			return ListChildStr.size();
		}else{
			return 0;
		}
	}

	@Override //返回指定组的数据，groupPosition对应组号
	public Object getGroup(int groupPosition) {
		return mGroupData.get(groupPosition);
	}

	@Override //返回组的个数，有多少个一级模块，就会有多少个组，每个组包含一个一级模块名、以及其下所有子模块名
	public int getGroupCount() {
		return mGroupData.size();
	}

	@Override //返回组的id
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LinearLayout LayoutGroupView = new LinearLayout(mContext);
		LayoutGroupView.setOrientation(LinearLayout.HORIZONTAL);
		
		tdxTextView aTxtView = new tdxTextView(mContext,1);
		aTxtView.setText(mGroupData.get(groupPosition));
		LinearLayout.LayoutParams LP =  new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.FILL_PARENT, mRowHeigth);
		aTxtView.setLayoutParams(LP);
		aTxtView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		// Groups with children get an icon that switches between open and closed as isExpanded
		// changes.
		if(mGroupFloderFlag.get(groupPosition) > 0){			
			ImageView aImageView = new ImageView(mContext);
	        if(isExpanded){
	        	aImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_menu_open"));
	        }else{
	        	aImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_menu_close"));
	        }
	        
	        LinearLayout.LayoutParams LP_Image =  new LinearLayout.LayoutParams
	        		(mImageWidth, mRowHeigth);
	        aImageView.setLayoutParams(LP_Image);
	        LayoutGroupView.addView(aImageView);
		}else{//没有子项
			// The icon width as left margin lines the text up with groups that show an icon.
			LP.leftMargin = mImageWidth;
		}

		LayoutGroupView.addView(aTxtView);
		LayoutGroupView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_zx_menu"));
		return LayoutGroupView;
	}

	@Override //indicate whether the child and group ids are stable across changes to the underlying data
	public boolean hasStableIds() {
	    return false;
	}

	@Override //在getChildView返回非NULL的情况下，child是否可选
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
