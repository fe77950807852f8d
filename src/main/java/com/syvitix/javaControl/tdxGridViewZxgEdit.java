/*
 * Builds an editable, drag-sortable list in which each row shows three grid cells under a header
 * row of three cells. Every tdxGridCell gets the native pointer plus its row and column, with the
 * header on row 0. SetGridRow fills a MatrixCursor with one entry per row and hands it to the
 * drag-sort adapter. GetCurNo reads back the adapter's current mapping from list positions to
 * original cursor positions. MAdapter builds each row's cells once, keeps them in a ViewHolder in
 * the tag of the row's "linearCont" container, and renumbers them when the view is reused.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class tdxGridViewZxgEdit implements tdxGridCell.tdxGridCellListener
{
	/**
	 * Cells per row and in the header; it must stay at or below MAX_COLNUM because it indexes
	 * mLP_Col.
	 */
	private static final int ZXGEDITCOLNUM = 3;
	private static final int MAX_COLNUM=5;
	protected Context mContext=null;
	private long mNativePtr=0;
	protected int mCellHeight=140;
	protected int mCellWidth=240;
	private LinearLayout mLayout=null;
	private LinearLayout mHead=null;
	private MatrixCursor mCursor=null;
	private DragSortListView mDslv=null;
	private SimpleDragSortCursorAdapter madapter;
	 private LinearLayout.LayoutParams[] mLP_Col;
	public tdxGridViewZxgEdit(Context context,long nNativePtr)
	{
		mContext=context;
		mNativePtr=nNativePtr;
		// Screen width less 200 scaled units, split in three; for example, width 1080 at rate 1.0
		// gives (1080-200)/3 = 293.
		mCellWidth=(int)((tdxAppFuncs.getInstance().GetWidth()-200*tdxAppFuncs.getInstance().GetHRate())/3);

		// One LayoutParams per column slot, each with weight 1 and a height of 63 scaled by the
		// vertical rate; header cells and every ViewHolder share these objects.
		mLP_Col=new LinearLayout.LayoutParams[MAX_COLNUM];
		for(int i=0;i<MAX_COLNUM;i++)
		{
			mLP_Col[i]=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)(63*tdxAppFuncs.getInstance().GetVRate()));
			mLP_Col[i].weight=1;
		}

		// The adapter maps the RowNo column onto linearCont and starts with a null cursor, so the
		// list stays empty until SetGridRow runs.
		String[] cols = { "RowNo" };
		int[] ids = { tdxResourceUtil.getId(mContext, "linearCont")};
		madapter = new MAdapter(mContext, tdxResourceUtil.getLayoutId(mContext, "list_item_click_remove"), null, cols, ids, 0);
		LayoutInflater flater = LayoutInflater.from(context);

		mLayout=(LinearLayout)flater.inflate(tdxResourceUtil.getLayoutId(mContext, "cursor_main"),null);
		mHead=(LinearLayout)mLayout.findViewById(tdxResourceUtil.getId(mContext, "linearCont"));

		LinearLayout HeadCont=(LinearLayout)mLayout.findViewById(tdxResourceUtil.getId(mContext,"head"));
		HeadCont.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("DivideColor"));

		// Header cells take row 0, which is why data cells are numbered from cursor position + 1.
		for (int i=0;i<ZXGEDITCOLNUM;i++)
		{
			tdxGridCell aGridCell = new tdxGridCell(mContext);
			aGridCell.SetCellInfo(0,i,mNativePtr,null);
			aGridCell.setLayoutParams(mLP_Col[i]);
			mHead.addView(aGridCell);
		}
		mDslv = (DragSortListView)mLayout.findViewById(android.R.id.list);
		mDslv.setAdapter(madapter);
		mDslv.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
		// Starts with an empty cursor so that the first SetGridRow has a cursor to close.
		mCursor=new MatrixCursor(new String[]{ "_id","RowNo" },12);
	}
	public void SetRelateNativePtr()
	{
		nativeRelateNativeCtrl(mNativePtr,this);
	}
	private native void nativeRelateNativeCtrl(long NativePtr, Object Obj);

	public View GetAddView()
	{
		return mLayout;
	}
	/**
	 * Closes the cursor and then adds nRow new rows (_id and RowNo both i) to a new MatrixCursor,
	 * so every call replaces the previous rows.
	 */
	public void SetGridRow(int nRow)
	{
		mCursor.close();//以前的必须关闭。
		mCursor=new MatrixCursor(new String[]{ "_id","RowNo" },12);
		for(int i=0;i<nRow;i++)
		{
			// CursorAdapter needs the "_id" column; for nRow = 3 the rows are (0,"0"), (1,"1") and
			// (2,"2").
			mCursor.newRow().add(i).add(""+i);
		}

		madapter.changeCursor(mCursor);
		mLayout.requestLayout();
	}
	/**
	 * Lists the original cursor position for each list position in display order; for example,
	 * after the last of three rows is dragged to the top, the result is {2,0,1}.
	 */
	public int[] GetCurNo()
	{
		ArrayList<Integer> list=madapter.getCursorPositions();
		int nCount=list.size();
		int[] buf=new int[nCount];
		for(int i=0;i<nCount;i++)
		{
			buf[i]=list.get(i);
		}
		return buf;
	}
	@Override
	public void onGridCellTouchDown(
			tdxGridView.ViewHolder theHold,
			int nRowNo, int nColNo) {
	}
//ViewHolder
 private class ViewHolder
   {
       public List<tdxGridCell> mScrollList;
       private int mColNum=0;
       /**
        * Creates ColNum cells for one row and makes them non-clickable; ColNum must not exceed
        * MAX_COLNUM, since each cell takes mLP_Col[i].
        */
       public ViewHolder(Context context,int nRowNo, int ColNum)
       {
     	  mColNum=ColNum;
     	  mScrollList = new ArrayList<tdxGridCell>(ColNum);
         for (int i=0;i<ColNum;i++)
         {
        	 tdxGridCell aGridCell = new tdxGridCell(mContext);
        	 aGridCell.SetCellInfo(nRowNo,i,mNativePtr,null);
        	 aGridCell.setLayoutParams(mLP_Col[i]);
        	 aGridCell.setClickable(false);
          mScrollList.add(aGridCell);
         }
       }
       public int GetColNum()
       {
     	  return mColNum;
       }
      /**
       * Rebinds the existing cells to another row when a row view is reused, instead of building
       * new cells.
       */
      public void SetTdxGridCellRowNo(int nRowNo)
       {
       	for(int i=0;i<mColNum;i++)
       	{
       		mScrollList.get(i).SetRowNo(nRowNo);
       	}
       }
   }
 //MAdapter
 private class MAdapter extends SimpleDragSortCursorAdapter
	{
	private Context mContext;
	    public MAdapter(Context ctxt, int rmid, Cursor c, String[] from, int[] to, int flags) 
	    {
	        super(ctxt, rmid, c, from, to, flags);
	        mContext=ctxt;
	    }
	
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	        // The superclass binds the cursor and handles the reuse of convertView.
	        View v = super.getView(position, convertView, parent);
			v.setClickable(false);
	        View tv = v.findViewById(tdxResourceUtil.getId(mContext, "linearCont"));
			v.findViewById(tdxResourceUtil.getId(mContext, "ListItem"));
			// The drag-handle and remove icons are restyled on every bind, whether the view is new
			// or reused.
			View Img1=v.findViewById(tdxResourceUtil.getId(mContext, "drag_handle"));
			if(Img1!=null)
			{
				Img1.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
				if(Img1 instanceof ImageView)
				{
					((ImageView) Img1).setPadding(0, 0, 0, 0);
					((ImageView) Img1).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgtd"));
				}
			}
			View Img11=v.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));
			if(Img11!=null)
			{
				Img11.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
				if(Img11 instanceof ImageView)
				{
					((ImageView) Img11).setPadding(0, 0, 0, 0);
					((ImageView) Img11).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgsc"));
				}
			}

			// A null tag means the view is new, so the holder and its cells are built once here; a
			// reused view only has its cells renumbered below.
			Object tag = tv.getTag();
	       if (tag == null)
	       {
	    	   if(tv instanceof  LinearLayout)
	    	   {
			   		// Cell row numbers are the mapped cursor position plus 1 because row 0 is the header.
			   		tdxGridViewZxgEdit.ViewHolder holder=new tdxGridViewZxgEdit.ViewHolder(mContext,getCursorPosition(position)+1,ZXGEDITCOLNUM);
			   		v.setId(position+1);
			   		tv.setTag(holder);
	    		   	LinearLayout aLayout = (LinearLayout)tv;
	    		   	LinearLayout.LayoutParams LP_Layout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(62.5*tdxAppFuncs.getInstance().GetVRate()));
					// Margins are fixed when the view is first built: the first position also gets
					// a 1-unit top margin, and every row gets a 1-unit bottom margin.
					if(position==0)
					{
						LP_Layout.setMargins(0,(int)(1*tdxAppFuncs.getInstance().GetVRate()),0,(int)(1*tdxAppFuncs.getInstance().GetVRate()));
					}
					else
					{
						LP_Layout.setMargins(0,(int)(0*tdxAppFuncs.getInstance().GetVRate()),0,(int)(1*tdxAppFuncs.getInstance().GetVRate()));
					}

	    		   	LP_Layout.weight=1;

	    		   	for (int i=0;i<holder.GetColNum();i++)
	    		   	{
	    		   		aLayout.addView(holder.mScrollList.get(i), LP_Layout);
						holder.mScrollList.get(i).setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
	    		   	}
	    	   }
	       }
	       else
	       {
	       	// getCursorPosition maps the displayed position through the drag order; if original
	       	// row 2 has been moved to position 0, position 0 yields 2 and the cells get row 3.
	       	int nIndex=getCursorPosition(position);
	       	if(tag instanceof  tdxGridViewZxgEdit.ViewHolder)
			{
	       		((tdxGridViewZxgEdit.ViewHolder) tag).SetTdxGridCellRowNo(nIndex+1);
	       		v.setId(position+1);
			}
	       }
	        return v;
	     }
	}


}
