/*
 * Shows an editable, drag-reorderable list of entries, each a set code, a security code and a
 * name, with a header row and a bottom bar for select-all, copy and delete. SetZxgInfo fills
 * mListZxg in input order, keys each entry in mMapZxginfo by set code plus code, and gives the
 * adapter a MatrixCursor whose rows carry only their index; SetZxgData then fills names by key.
 * Dragging reorders cursor positions, so each read maps display position through
 * getCursorPositions to an index in mListZxg, then to the map entry holding name and selection.
 * Deleting rebuilds both stores through those two setters, then notifies the reset listener.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.BaseColumns;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class mobileZsZxgEdit
{
	/**
	 * Called after a delete has rebuilt the list, so the owner can react to the new contents.
	 */
	private OnResetListener mOnResetListener 			= null ;
	/**
	 * Drag-and-drop list inside mLayout; its adapter is madapter, and moveItem on it performs the
	 * move-to-top action.
	 */
	private DragSortListView mDslv 						= null ;
	/**
	 * Holds the cursor of index rows; getCursorPositions gives, for each displayed row in order,
	 * the original index into mListZxg.
	 */
	private SimpleDragSortCursorAdapter madapter 		= null ;
	private RelativeLayout mLayout 						= null;
	/**
	 * Entries in the order they were last loaded; this order stays fixed while the user drags,
	 * since dragging only permutes cursor positions.
	 */
	private ArrayList<ZxgEditInfo> mListZxg 			= null;
	/**
	 * Keyed by GetHashKey, so entries with the same set code and code share one record; selection
	 * flags and names live here, not in mListZxg.
	 */
	private HashMap<String, ZxgEditInfo> mMapZxginfo	= null;
	
	//图片只显示删除
	private boolean mbShowRemove						= true;
	
	/**
	 * Base size for the name text in list rows, which GetSizeByLen scales down for longer names.
	 */
	private	float mfZqdmTxtSize							= 0 ;
	/**
	 * Base size for the code text in list rows.
	 */
	private float mFont_Zqdm							= 0;
	
	private LinearLayout mBottomLayout					= null;
	
	private tdxTextView mChooseAllText					= null ;
	private tdxTextView mSecondText						= null ;
	private tdxTextView mThirdText						= null ;
	
	/**
	 * View id given to the selection image added to each row, so it can be found again when the
	 * row view is reused.
	 */
	private final static int ID_CHOOSE 				= 0x101;
	/**
	 * mChooseAllText switches its own id between this value and ID_CANCELALL, and its click
	 * handler reads the id to know which action to take.
	 */
	private final static int ID_CHOOSEALL 				= 0x102;
	private final static int ID_CANCELALL 				= 0x103;
	
	private int mBottomBtnTxtColor = Color.WHITE ;	
	private int mBottomBackColor = Color.BLACK ;
	private int mBottomTxtColor = Color.WHITE ;
	
	private int mHeadTxtColor = Color.BLACK ;	
	private int mHeadBackColor = Color.WHITE ;
	
	private int mBkgColor = Color.WHITE ;
	private int mFgxColor = Color.rgb(241, 241, 241) ;
	private int mGpdmColor = Color.rgb(255, 113, 114) ;
	private int mGpmcColor = Color.BLACK ;
	
	private LinearLayout.LayoutParams mLp_headBtn;
	private LinearLayout.LayoutParams mLp_btn;
	private LinearLayout.LayoutParams mLp_image;
	private LinearLayout.LayoutParams mLp_zqmc ;
	
	private Context mContext;
	
	/**
	 * The call order matters: layout params and the show-remove flag come first because the head
	 * and row views use them; colors and fonts come before any view is styled. The adapter starts
	 * with no cursor, so the list stays empty until SetZxgInfo is called.
	 */
	public mobileZsZxgEdit(Context context) {
		mContext = context;
		InitConfig();
		/*加载页面风格*/
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		mListZxg=new ArrayList<ZxgEditInfo>();
		mMapZxginfo=new HashMap<String, ZxgEditInfo>();
		
		LayoutInflater flater = LayoutInflater.from(context);
		mLayout = (RelativeLayout) flater.inflate(tdxResourceUtil.getLayoutId(mContext, 
										"cursor_main2"), null);
		
		// The cursor column "RowNo" is bound to the row container view; the row content itself is
		// filled in getView.
		String[] cols = {"RowNo"};
		int[] ids = {tdxResourceUtil.getId(context, "linearCont")};
		 madapter =
	            new tdxZsZxgEditAdapter(mContext,tdxResourceUtil.getLayoutId(mContext, 
	            								"list_item_zszxgedit2"), null,
	              cols, ids, 0);
		
		 mDslv = (DragSortListView) mLayout.findViewById(android.R.id.list);
		 mDslv.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetGridColor("DivideColor")));
		 mDslv.setDividerHeight(1);
		 mDslv.setAdapter(madapter);
		 
		 mDslv.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
		 mDslv.setFadingEdgeLength(0);
		 InitHead();
		 InitBottomView();
		 
	}
	
	
	/**
	 * Reads the edit-view mode and sizes the columns from the screen width. With remove mode on,
	 * ten margins are taken off and three button columns share 0.18 each, plus 0.28 for the name
	 * and 0.11 for the image (0.93 in all); otherwise eight margins, two 0.25 buttons, 0.3 and
	 * 0.15 (0.95). For example, a width of 1080 and a margin of 20 give 880 usable pixels in
	 * remove mode: buttons 158, name 246 + 40 = 286, image 96.
	 */
	private void InitConfig() 
	{
		//要图片两个按钮则为false
		 mbShowRemove = (0 == tdxAppFuncs
				 .getInstance().GetQsCfgIntHQ("ZXGEDITVIEWMODE", 0 ) );
		 
		 mLp_image = new LinearLayout.LayoutParams(
	         		MarginLayoutParams.MATCH_PARENT,
	         		MarginLayoutParams.MATCH_PARENT);
		 
		 mLp_zqmc = new LinearLayout.LayoutParams(
	         		MarginLayoutParams.MATCH_PARENT,
	         		MarginLayoutParams.MATCH_PARENT);
		 
		 mLp_btn = new LinearLayout.LayoutParams(
	         		MarginLayoutParams.MATCH_PARENT,
	         		MarginLayoutParams.MATCH_PARENT);
		 
		 // Header cells use the same width as row buttons so the header labels line up over the
		 // row icons, but only horizontal margins so the header stays flat.
		 mLp_headBtn = new LinearLayout.LayoutParams(
	         		MarginLayoutParams.MATCH_PARENT,
	         		MarginLayoutParams.MATCH_PARENT);
		
		if(mbShowRemove)
		{
			int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(14);
			
			int nWidth = tdxAppFuncs.getInstance().GetWidth() - nMargins*10;
			
			mLp_headBtn.width = mLp_btn.width = (int)(0.18 * nWidth);
			mLp_zqmc.width = (int)(0.28 * nWidth) + nMargins*2;
			mLp_image.width = (int)(0.11 * nWidth);
			
			mLp_btn.setMargins(nMargins, nMargins
					, nMargins, nMargins);
		    
			mLp_headBtn.setMargins(nMargins, 0
					, nMargins, 0);
		    
		    mLp_zqmc.setMargins(0, 0, 
		    		tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
		    
		    mLp_image.setMargins(nMargins, nMargins
					, nMargins, nMargins);
		    
		}
		else
		{
			int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(14);
			
			int nWidth = tdxAppFuncs.getInstance().GetWidth() - nMargins*8;
			
			mLp_headBtn.width = mLp_btn.width = (int)(0.25 * nWidth);
			mLp_zqmc.width = (int)(0.3 * nWidth) + nMargins*2;
			mLp_image.width = (int)(0.15 * nWidth);
			
			mLp_btn.setMargins(nMargins, nMargins
					, nMargins, nMargins);
		    
			mLp_headBtn.setMargins(nMargins, 0
					, nMargins, 0);
		    
		    mLp_zqmc.setMargins(0, 0, 
		    		tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
		    
		    mLp_image.setMargins(nMargins, nMargins
					, nMargins, nMargins);
		}
	}


	/****
	 * 添加列表头部
	 */
	public void InitHead() {
		// The head views are looked up before removeAllViews so they can be re-added in the order
		// and widths set by InitConfig; the header is rebuilt each time this runs.
		LinearLayout Ly_Head = (LinearLayout) mLayout.findViewById(
				tdxResourceUtil.getId(mContext, "head"));
		
		Ly_Head.setBackgroundColor(mHeadBackColor);
		
		ImageView image = (ImageView) mLayout.findViewById(
				tdxResourceUtil.getId(mContext, "click_remove"));

		TextView nameText = (TextView) mLayout.findViewById(
				tdxResourceUtil.getId(mContext, "zqmc"));
		TextView zdText = (TextView) mLayout.findViewById(
				tdxResourceUtil.getId(mContext, "zd"));
		TextView pxText = (TextView) mLayout.findViewById(
				tdxResourceUtil.getId(mContext, "px"));
		
		Ly_Head.removeAllViews();
		
		TextView delText = new TextView(mContext);
		delText.setText("删除");
		delText.setGravity(Gravity.CENTER);
		
		// In remove mode the header gets an extra "删除" label between the name and the top column,
		// matching the extra delete image in each row.
		if(mbShowRemove)
		{
			Ly_Head.addView(image, mLp_image);
			
			
			Ly_Head.addView(nameText, mLp_zqmc);
			Ly_Head.addView(delText, mLp_headBtn);
			Ly_Head.addView(zdText, mLp_headBtn);
			Ly_Head.addView(pxText, mLp_headBtn);
			
		}
		else
		{
			Ly_Head.addView(image, mLp_image);
			Ly_Head.addView(nameText, mLp_zqmc);
			
			Ly_Head.addView(zdText, mLp_headBtn);
			Ly_Head.addView(pxText, mLp_headBtn);
			
		}
		
		image.setBackgroundColor(mHeadBackColor);
		nameText.setBackgroundColor(mHeadBackColor);
		delText.setBackgroundColor(mHeadBackColor);
		zdText.setBackgroundColor(mHeadBackColor);
		pxText.setBackgroundColor(mHeadBackColor);
		
		nameText.setTextColor(mHeadTxtColor);
		delText.setTextColor(mHeadTxtColor);
		zdText.setTextColor(mHeadTxtColor);
		pxText.setTextColor(mHeadTxtColor);
			
	}
	
	/*******
	 * 加载端设置所有的颜色设置信息
	 */
	protected void LoadXtColorSet()
	{
		// All colors come from the shared color set, replacing the field defaults; this must run
		// before InitHead and InitBottomView read them.
		mBottomBackColor = tdxColorSetV2.getInstance().GetZXGEditBottomColor("BackColor");
		mBottomBtnTxtColor = tdxColorSetV2.getInstance().GetZXGEditBottomColor("BtnTxtColor");
		mBottomTxtColor	= tdxColorSetV2.getInstance().GetZXGEditBottomColor("TxtColor");
		
		mHeadBackColor = tdxColorSetV2.getInstance().GetGridHeadColor("BackColor");
		mHeadTxtColor  = tdxColorSetV2.getInstance().GetGridHeadColor("TxtColor");
		
		mBkgColor = tdxColorSetV2.getInstance().GetGridColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetGridColor("DivideColor");
		mGpdmColor = tdxColorSetV2.getInstance().GetGridColor("CodeColor") ;
		mGpmcColor = tdxColorSetV2.getInstance().GetGridColor("NameColor") ;
	}

	/*******
	 * 加载端设置所有的字体和间距信息
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		// 字体名称大小
		mfZqdmTxtSize = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqmc");
		mFont_Zqdm = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqdm");
	}
	
	//改变底部标题栏结果数显示
	//无全选和取消状态变换
	private void ChangeBottomView()
	{	
		//显示命令按钮有效文字
		ArrayList<Integer> list = madapter.getCursorPositions();
		// Only rows still present in the cursor are counted, so a selected entry that is no longer
		// shown does not add to the count.
		int nReusltNum = list.size() ; 						//结果的数量
		
		int nCounter = 0;
		
		for(int i = 0; i < nReusltNum; i++)
		{	
			int nRealNo = list.get(i) ;
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nRealNo) ;
			
			// The record is fetched from the map, because the selection flag is kept on the keyed
			// record and not on the list entry.
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
			
			if(theZxgInfo.bChoose)
				nCounter ++;
			
		}	
			
		mSecondText.setText("复制");
		mThirdText.setText("删除");
		mSecondText.setTextColor(mBottomTxtColor);
		mThirdText.setTextColor(mBottomTxtColor);
		
		// With at least one selected row the copy and delete labels show the count, for example
		// "复制(3)", and switch to the active button color; with none they fall back to plain labels
		// in the normal text color.
		if(nCounter >0)
		{
			mSecondText.setText("复制(" + nCounter + ")");
			mThirdText.setText("删除(" + nCounter + ")");
			mSecondText.setTextColor(mBottomBtnTxtColor);
			mThirdText.setTextColor(mBottomBtnTxtColor);
		}
		
	}
	
	
	/**
	 * Sets the flag on every loaded entry through the map, then refreshes the bottom labels; the
	 * caller redraws the rows.
	 */
	private void ChooseAll(boolean bChoose)
	{
		for(int i = 0; i < mListZxg.size(); i++)
		{	
			
			ZxgEditInfo tmpZxgInfo = mListZxg.get(i);
			
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
			theZxgInfo.bChoose = bChoose;
			
		}
		ChangeBottomView();
	}
	
	/**
	 * Returns the selected records in current display order; it is never null, and empty when
	 * nothing visible is selected.
	 */
	private ArrayList<ZxgEditInfo> GetChooseArrList()
	{
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nReusltNum = list.size() ; 
		
		ArrayList<ZxgEditInfo> chooseList = 
				new ArrayList<mobileZsZxgEdit.ZxgEditInfo>(0);
		
		for (int i=0; i<nReusltNum; i++) 
		{
			int nRealNo = list.get(i);
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nRealNo);
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
			//只有列的股票被选择
			if(theZxgInfo.bChoose)
				chooseList.add(theZxgInfo);
		}
		return chooseList;
	}
	
	private void RemoveChoose()
	{
		// Deletion works on the serialized current order, so surviving entries keep the order the
		// user has dragged them into.
		ArrayList<ZxgEditInfo> chooseList = GetChooseArrList();
		
		if(chooseList == null || chooseList.size() <1)
			return;
		
		JSONArray jsResetZxg = new JSONArray();
		String szResult = GetResult();
		
		try {
			JSONArray jsResult = new JSONArray(szResult);
			for(int i = 0; i < jsResult.length(); i++)
			{
				boolean bRemove = false;
				JSONArray resultZxgInfoArray = jsResult.optJSONArray(i);
				
				ZxgEditInfo resultZxgInfo = new ZxgEditInfo() ;
				// GetResult writes the set code as a JSON string; optInt converts a numeric
				// string, so the comparison with the stored int still works.
				resultZxgInfo.nSetCode = resultZxgInfoArray.optInt(0, 0);
				resultZxgInfo.szZqdm = resultZxgInfoArray.optString(1, "");
				
				for(int j=0; j<chooseList.size(); j++)
				{
					ZxgEditInfo chooseZxgInfo = chooseList.get(j);
					if(resultZxgInfo.szZqdm.contentEquals(chooseZxgInfo.szZqdm)
							&& resultZxgInfo.nSetCode == chooseZxgInfo.nSetCode)
					{
						//找到要删除的自选，跳过
						bRemove = true;
						break;
					}
				}
				
				// Each survivor gets its name appended from the map, giving the three-field form
				// that SetZxgInfo and SetZxgData expect. If parsing throws, the entries collected
				// so far are used.
				if(bRemove == false)
				{
					ZxgEditInfo nameZxgInfo = mMapZxginfo.get(resultZxgInfo.GetHashKey());
					resultZxgInfoArray.put(nameZxgInfo.szZqmc);
					jsResetZxg.put(resultZxgInfoArray);
				}
			}
		} catch (Exception e) {
		}
		
		// Clearing the list first is needed when every entry was deleted, since SetZxgInfo ignores
		// an empty array while the list still holds entries.
		if(jsResetZxg.length() == 0)
			mListZxg.clear();
		// SetZxgInfo rebuilds the list, map and cursor, which also resets all selection flags;
		// SetZxgData then reapplies the names from the same array.
		SetZxgInfo(jsResetZxg);
		SetZxgData(jsResetZxg.toString());
		
		ChangeBottomView();
		
		if(mOnResetListener != null)
		{
			mOnResetListener.OnResetZxg();
		}
	}
	
	/**
	 * Copies only the set code and code of each selected entry, as numbers and strings, and hands
	 * them to the add-to-group dialog; nothing happens with no selection.
	 */
	private void CopyZxg()
	{
		ArrayList<ZxgEditInfo> chooseList = GetChooseArrList();
		
		if(chooseList == null || chooseList.size() <1)
			return;
		
		JSONArray jsZxgArr = new JSONArray();
		for(int i =0; i < chooseList.size(); i++)
		{
			ZxgEditInfo tempInfo = chooseList.get(i);
			if(tempInfo == null)
				break;
			
			JSONArray jsTemp = new JSONArray(); 
			try {
				
				jsTemp.put(tempInfo.nSetCode);
				jsTemp.put(tempInfo.szZqdm); 
				jsZxgArr.put(jsTemp);
				
			} catch (Exception e) {
			}
		}
		
		AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
		addToGroup.SetZxgJsArr(jsZxgArr);
		addToGroup.showDialog();
		
	}
	
	//初始化底部栏，和显示列表返回结果以及全选和取消状态
	private void InitBottomView()
	{
		// The bottom bar is built in code and pinned to the bottom of mLayout with a height scaled
		// from 60, as three equal-weight buttons.
		mBottomLayout = new LinearLayout(mContext);
		mBottomLayout.setBackgroundColor(mBottomBackColor);
		mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		mChooseAllText = new tdxTextView(mContext, 1);
		mChooseAllText.setId(ID_CHOOSEALL);
		mChooseAllText.setText("全选");
		mChooseAllText.setTextColor(mBottomBtnTxtColor);
		mChooseAllText.SetCommboxFlag(true);
		mChooseAllText.setGravity(Gravity.CENTER);
		mChooseAllText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				
				// The view id serves as the toggle state: the first click selects all and relabels
				// the button "取消", the next clears all and restores "全选".
				if(v.getId() ==  ID_CHOOSEALL)
				{
					mChooseAllText.setId(ID_CANCELALL);
					mChooseAllText.setText("取消");
					
					ChooseAll(true);
				}
				else
				{
					mChooseAllText.setId(ID_CHOOSEALL);
					mChooseAllText.setText("全选");
					
					ChooseAll(false);
				}
				// Redraws rows so each selection image follows the flags changed by ChooseAll.
				madapter.notifyDataSetChanged();
			}
		});
		
		
		mSecondText = new tdxTextView(mContext, 1);

		mSecondText.setText("复制");
		mSecondText.SetCommboxFlag(true);
		mSecondText.setGravity(Gravity.CENTER);
		mSecondText.setTextColor(mBottomTxtColor);
		mSecondText.setOnClickListener(new OnClickListener() {
							
			@Override
			public void onClick(View v) {
				CopyZxg();
			}
		});
		
		mThirdText = new tdxTextView(mContext, 1);

		mThirdText.setText("删除");
		mThirdText.SetCommboxFlag(true);
		mThirdText.setGravity(Gravity.CENTER);
		mThirdText.setTextColor(mBottomTxtColor);
		mThirdText.setOnClickListener(new OnClickListener() {
							
			@Override
			public void onClick(View v)        //删除选中的自选股
			{
				RemoveChoose();
			}
		});
		
		LinearLayout.LayoutParams lp_option = new LinearLayout.LayoutParams(
				MarginLayoutParams.MATCH_PARENT,
         		MarginLayoutParams.MATCH_PARENT);
		
		lp_option.weight = 1 ;
		
		mBottomLayout.addView(mChooseAllText, lp_option);
		mBottomLayout.addView(mSecondText, lp_option);
		mBottomLayout.addView(mThirdText, lp_option);
		
		LayoutParams lp_bottom = new LayoutParams(
				MarginLayoutParams.MATCH_PARENT, 
				tdxAppFuncs.getInstance().GetValueByVRate(60));
		
		lp_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) ;
		
		mLayout.addView(mBottomLayout, lp_bottom);
	}
	
	/*****
	 * 返回视图指针
	 * @return 返回列表视图
	 */
	public View GetShowView()
	{	
		// Root view holding the head, the drag list and the bottom bar; callers add this to their
		// own layout.
		return mLayout;
	}
	
	
	
	/**
	 * Styles each row and binds it to its entry by mapping the display position through the cursor
	 * positions.
	 */
	private class tdxZsZxgEditAdapter extends SimpleDragSortCursorAdapter 
	{
		 	private Context mContext;
		 		
	        public tdxZsZxgEditAdapter(Context context,
							int layout,
							Cursor c,
							String[] from,
							int[] to,
							int flags) 
	        {
	                super(context, layout, c, from, to, flags);
	                mContext = context;
	        }
	 
	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) 
	        {
	                View v = convertView;
	                
	                // A new row is inflated and gets its delete, drag and selection images set up
	                // once; a reused row already has the selection image at index 0, so adding it
	                // again would duplicate it.
	                if (v == null) 
	                {
	                        v = super.getView(position, convertView, parent);
	                        
	                        ImageView Img_remove = (ImageView) v.findViewById(
	                                        tdxResourceUtil.getId(mContext, "click_remove"));    
	                        Img_remove.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("delete_x"));
		                    Img_remove.setBackgroundColor(mBkgColor);
		                    Img_remove.setLayoutParams(mLp_btn);
		                    
		                    // Without remove mode the delete image is hidden with GONE so it takes
		                    // no space in the row.
		                    if(!mbShowRemove)
		                    {
		                    	Img_remove.setVisibility(View.GONE);
		                    }
	                        
	                        ImageView Img_drag = (ImageView) v.findViewById(
	                                        tdxResourceUtil.getId(mContext, "drag_handle"));                 
	                        Img_drag.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("drag"));
	                        Img_drag.setBackgroundColor(mBkgColor);
		                    Img_drag.setLayoutParams(mLp_btn);
		                    
	                        ImageView Img_choose = new ImageView(mContext);
	                        Img_choose.setId(ID_CHOOSE);
	                        Img_choose.setImageDrawable
	                        	(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
	                        Img_choose.setBackgroundColor(mBkgColor);
	                        
	                        ((LinearLayout)v).addView(Img_choose, 0, mLp_image);
	                }
	                
	                
	                
	                LinearLayout Ly_Zqmc = (LinearLayout) v.findViewById(
                            tdxResourceUtil.getId(mContext, "ZqmcLayout"));
	                
	                // Name and code are styled on every call because a reused row may have been
	                // bound to another entry.
	                Ly_Zqmc.setLayoutParams(mLp_zqmc);
	                
	                TextView txtZqmc = (TextView) v.findViewById(
                                tdxResourceUtil.getId(mContext, "zqmc"));                
	                TextView txtZqdm = (TextView) v.findViewById(
                                tdxResourceUtil.getId(mContext, "zqdm")); 
	                
	                txtZqmc.setBackgroundColor(mBkgColor);
	                txtZqmc.setTextColor(mGpmcColor);
	                txtZqmc.setGravity(Gravity.LEFT|Gravity.BOTTOM);
	                // This size is replaced below by GetSizeByLen once the name is known.
	                txtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mfZqdmTxtSize));
	                txtZqmc.setSingleLine();
	                txtZqdm.setBackgroundColor(mBkgColor);
	                txtZqdm.setTextColor(mGpdmColor);
	                txtZqdm.setGravity(Gravity.TOP|Gravity.LEFT);
	                txtZqdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mFont_Zqdm));
	                
	                //得到列表结果界面唯一position对应的原始数据结果位置
	                ArrayList<Integer> list = getCursorPositions();
	                
	                // position is where the row is shown now; nRealPos is the entry's index in
	                // mListZxg, for example position 0 mapping to 2 after the third entry was
	                // dragged to the top.
	                int nRealPos = list.get(position);
	                int nTmpRealPos = nRealPos ;
	                
	                //防止数组越界
	                if(nRealPos >= mListZxg.size())
	                {
	                	// An index past the end is pulled back to the last entry, as can happen
	                	// when the cursor and list sizes differ during a rebuild.
	                	nTmpRealPos = mListZxg.size()-1;
	                }
	                	
	                ZxgEditInfo tmpZxgInfo = mListZxg.get(nTmpRealPos);
	                final ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
	                txtZqmc.setTextSize(GetSizeByLen(theZxgInfo.szZqmc));
	                txtZqmc.setText(theZxgInfo.szZqmc);
	                txtZqdm.setText(theZxgInfo.szZqdm);
	                	                
	                ImageView Img_Zd = (ImageView) v.findViewById(
                                tdxResourceUtil.getId(mContext, "zd"));                    
	                Img_Zd.setBackgroundColor(mBkgColor);
	                Img_Zd.setLayoutParams(mLp_btn);
	                
	                // The row shown at the top gets the "zd_top" image, all others the plain one.
	                if(position == 0)
	                {
	                	Img_Zd.setImageResource
	                	(tdxResourceUtil.getDrawableId(mContext, "zd_top"));
	                }
	                else
	                {
	                	Img_Zd.setImageResource
	                	(tdxResourceUtil.getDrawableId(mContext, "zd"));
	                }
	                
	                
	                Img_Zd.setOnClickListener(new OnClickListener() {                		
	                        @Override
	                        public void onClick(View v)                 //置顶
	                        {      
	                                // position is captured when the row is bound, so the click
	                                // moves the row at that display position to the top.
	                                mDslv.moveItem(position, 0);
	                        }
	                });	   
	                
	                
	                ImageView Img_xz = (ImageView) v.findViewById(ID_CHOOSE);
	                
	                if(theZxgInfo.bChoose)
	                {
	                	Img_xz.setImageDrawable
	                	(tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));
	                }
	                else
	                {
	                	Img_xz.setImageDrawable
	                	(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
	                }
	                Img_xz.setOnClickListener(new OnClickListener() {
							
						@Override
						public void onClick(View v) 
						{
							//按照bChoose变量控制，而不是判断图标背景
							if(theZxgInfo.bChoose)
							{
								((ImageView)v).setImageDrawable
	                				(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
								
								theZxgInfo.bChoose  = false;
							}
							else
							{
								((ImageView)v).setImageDrawable
	                				(tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));
	                			theZxgInfo.bChoose  = true;
							}
							
							ChangeBottomView();
						}
					});
	                
               // The bottom labels are refreshed on every bind so the selection count stays
               // current after drags and data changes.
               ChangeBottomView();
	            
             v.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
	            
             return v;
         }
         
		
		
		
	}
		
	/**
	 * One entry; nNo is its load index, and bChoose is meaningful only on the record kept in
	 * mMapZxginfo.
	 */
	private class ZxgEditInfo
	{
		public int nNo			= 0 ;
		public int nSetCode 	= 0 ;
		public String szZqdm 	= "";
		public String szZqmc 	= "" ;
		
		public boolean bChoose 	= false ;
		
		public String GetHashKey()
		{
			// The key joins set code and code with no separator, so set code 1 with code "23" and
			// set code 12 with code "3" both give "123".
			return  ("" + nSetCode + szZqdm);
		}
	}

	/******
	 * 输入JSON 数组设置自选股列表
	 * theJsonArray	每组依次为：SetCode，Zqdm，Zqmc
	 */
	public void SetZxgInfo(JSONArray theJsonArray)
	{	
		// Replaces all data with the given array of [set code, code, name] entries and gives the
		// adapter a new cursor. An empty array is ignored while the list still has entries, which
		// keeps the current list. A row that is not an array throws JSONException, which is
		// printed and ends the load.
		try {
			int nZxgNum = theJsonArray.length() ;
			if(nZxgNum == 0
					&& mListZxg.size() != 0)
			{
				return ;
			}
			
			//添加数据前先清除原有所有的数据
			mListZxg.clear();
			mMapZxginfo.clear();
			
			if (null != theJsonArray)
			{
			        // Each cursor row holds only its index, as _ID and as the "RowNo" string; 12
			        // is an initial row capacity, and the cursor grows beyond it.
			        MatrixCursor mCursor = new MatrixCursor(new String[] { BaseColumns._ID, 
			        	                                               "RowNo"}, 12);//初始化一个虚拟Cursor
			        
			        for (int i = 0; i < nZxgNum; i++) 
			        {	
			        	JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				        
				        ZxgEditInfo aZxgInfo = new ZxgEditInfo();
				        aZxgInfo.nNo = i;
				        aZxgInfo.nSetCode = theZxgInfoArray.optInt(0, 0) ;
				        aZxgInfo.szZqdm = theZxgInfoArray.optString(1, "") ;
				        aZxgInfo.szZqmc = theZxgInfoArray.optString(2, "") ;
				        
				        mListZxg.add(aZxgInfo);
				        mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo) ;
				        
				        mCursor.newRow().add(i)
				        	.add(""+i)
				        	;
			        }
				
					// changeCursor swaps in the new cursor, which resets the drag order to the
					// load order.
					madapter.changeCursor(mCursor);
					madapter.notifyDataSetChanged();//刷新数据 
			}	     
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/*****
	 * 输入JSON 数组设置自选股名称
	 * szJson	每组依次为：SetCode，Zqdm，Zqmc
	 */
	public void SetZxgData(String szJson)
	{	
		// Only names are updated, matched by set code plus code; entries not loaded are skipped,
		// and the order of the input does not matter.
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length() ;
			
			for (int i = nZxgNum-1; i>=0 ; i--) 
			{	
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
		        
		        ZxgEditInfo tmpZxgInfo = new ZxgEditInfo();
		        tmpZxgInfo.nSetCode = theZxgInfoArray.optInt(0, 0) ;
		        tmpZxgInfo.szZqdm = theZxgInfoArray.optString(1, "") ;
		        
		        ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
		        
		        if (null != theZxgInfo)
		        {		        	
		        	theZxgInfo.szZqmc = theZxgInfoArray.optString(2, "") ;
		        }	  
			}
			madapter.notifyDataSetChanged();//刷新数据    
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//判断是自选股是否编辑过
	public boolean IsZxgEdited()
	{
		// Edited means the row count fell below the load count, or some displayed position maps to
		// a different original index. For example, positions [1, 0, 2] return true at position 0,
		// while [0, 1, 2] with three loaded entries return false.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nReusltNum = list.size() ; //结果的数量
		int nInitNum = mListZxg.size(); //初始数量
		
		if(nInitNum <= nReusltNum)
		{		
			for(int i = 0; i < nReusltNum; i++)
			{	
				int nRealNo = list.get(i);
				if(nRealNo != i)
				{
					return true;
				}
			}
		}
		else
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Serializes the current display order as an array of [set code, code] pairs with both written
	 * as strings, for example [["1","600000"],["0","000001"]]; with no rows it returns "[]". Codes
	 * are copied as they are, with no escaping.
	 */
	public String GetResult()
	{
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nResultNum = list.size() ; //结果的数量
		//如果数量为0则为空数组"[]"
		if(nResultNum == 0)
		{	
			return "[]";
		}
		else
		{
			String szReult = "[";
			
			for(int i = 0; i < nResultNum; i++)
			{	
				int nRealNo = list.get(i) ;
				ZxgEditInfo aZxgInfo = mListZxg.get(nRealNo) ;
				
				szReult += "[\"" + aZxgInfo.nSetCode + "\"," + "\"" + aZxgInfo.szZqdm + "\"" + "]";
				
				if(i < nResultNum-1)
				{
					szReult += ",";
				}
			}
			
			szReult += "]";
			
			return szReult;
		}
	}
	
	
	//根据证券名称长度计算名称显示的大小
	public float GetSizeByLen(String src)
	{
			// A null name gets the base size.
			if(src == null)
				return tdxAppFuncs.getInstance()
						.GetFontSize1080_JZ(mfZqdmTxtSize);
			
	        // Names of length 5, 6 and 7 from GetSpaceStringLen are scaled by 0.86, 0.73 and 0.63,
	        // longer ones by 0.53, and shorter ones keep the base size. The scaled size goes
	        // through GetTdxSize; the base size is returned as GetFontSize1080_JZ gives it.
	        if( 5 == tdxStaticFuns.GetSpaceStringLen(src) )
	        {
	        	float fTmpRateSize = 0.86f;
	        	
	        	float fShowSize = tdxAppFuncs.getInstance()
	            		.GetFontSize1080(mfZqdmTxtSize * fTmpRateSize);
	        	
	        	//输入px值，返回sp值
	        	return GetTdxSize(fShowSize);
	        	
	        }
	        else if( 6 == tdxStaticFuns.GetSpaceStringLen(src) )
	        {
	        	float fTmpRateSize = 0.73f;
	        	
	        	float fShowSize = tdxAppFuncs.getInstance()
	            		.GetFontSize1080(mfZqdmTxtSize * fTmpRateSize);
	        	return GetTdxSize(fShowSize);
	        }
	        else if( 7 == tdxStaticFuns.GetSpaceStringLen(src) )
	        {
	        	float fTmpRateSize = 0.63f;
	        	
	        	float fShowSize = tdxAppFuncs.getInstance()
	            		.GetFontSize1080(mfZqdmTxtSize * fTmpRateSize);
	        	return GetTdxSize(fShowSize);
	        }
	        else if( 7 < tdxStaticFuns.GetSpaceStringLen(src) )
	        {
	        	float fTmpRateSize = 0.53f;
	        	
	        	float fShowSize = tdxAppFuncs.getInstance()
	            		.GetFontSize1080(mfZqdmTxtSize * fTmpRateSize);
	        	return GetTdxSize(fShowSize);
	        }
	        else
	        {
	        	return tdxAppFuncs.getInstance()
	        			.GetFontSize1080_JZ(mfZqdmTxtSize);
	        }
			
	}
	
	//输入px值，返回sp值
	public float GetTdxSize(float size) {
		float value = 0;
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		value = dm.scaledDensity;
		return (1.0f * (size / value));
	}
	
	
	 
	/**
	 * reset event
	 */
	public interface OnResetListener 
	    {

	            void OnResetZxg() ;
	    }
	     
	/**
	 * Only one listener is kept; a later call replaces the earlier one, and null turns the
	 * callback off.
	 */
	public void SetOnResetListener(OnResetListener l)
	{
	        mOnResetListener = l;
	}
}
