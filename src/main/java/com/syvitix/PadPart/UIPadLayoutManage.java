/*
 * Builds and switches a tablet screen made of a root view with a top bar, a content area, a band
 * (mPmdLayout) and a bottom bar stacked from top to bottom. The content area is split into a sub
 * view pane on the left and a main view pane on the right. Every mode change works the same way:
 * it edits the widths in the shared LP_SubView and LP_MainView objects and calls requestLayout on
 * the root. mLayoutStat records the chosen mode so SetRestoreLayout can reapply it, and
 * mOldSubViewwidth/mOldMainViewWidth hold the widths saved before a temporary full-width switch.
 */
package com.syvitix.PadPart;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.HandleMessage;

public class UIPadLayoutManage extends UILayoutManage {
	
	/**
	 * Mode codes kept in mLayoutStat and returned by GetLayoutStyle; SetRestoreLayout has widths
	 * only for the first three.
	 */
	public static final int LAYOUT_NORMAL		  = 1;	
	public static final int LAYOUT_FULLMAINVIEW   = 2; 
	public static final int LAYOUT_FULLSUBVIEW	  = 3;
	public static final int LAYOUT_LANDSCAPE	  = 4;
	
	private int mLayoutStat			    = LAYOUT_NORMAL;
	private int mOldLayoutStat	   	    = 0;
	/**
	 * Pane widths saved before the main view is forced to full width. SetLayoutOrient and
	 * ChgMainViewStat both write and read these two fields, so the later save replaces the earlier
	 * one.
	 */
	protected int mOldSubViewwidth      = 0;
	protected int mOldMainViewWidth     = 0;
	
	public UIPadLayoutManage(Context context) {
		super(context);
		initLayout(context);
		// LP_Page is the fill-parent params used when page views go into a pane, the content area
		// or the root; initLayout does not need it, so it can be created afterwards.
		if(LP_Page == null) {
			LP_Page = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		
	}

	@SuppressWarnings("deprecation")
	protected  void initLayout(Context context) {
		if(mMainlayout == null) {
			mMainlayout =new tdxRelativeLayoutOld(context);
			// These ids are the anchors named by the BELOW, ABOVE and LEFT_OF rules below, so each
			// must differ from the others inside the same parent.
			mMainlayout.setId(1);
		}
		if(mTopBarLayout == null) {
			mTopBarLayout = new RelativeLayout(context);
			mTopBarLayout.setId(2);
		}
		
		if(mViewLayout == null) {
			mViewLayout = new tdxRelativeLayoutOld(context);
			mViewLayout.setId(3);
		}
		if(mMainViewLayout == null) {
			mMainViewLayout =new tdxRelativeLayoutOld(context);
			mMainViewLayout.setId(4);
		}
		if(mSubViewLayout == null) {
			mSubViewLayout =new tdxRelativeLayoutOld(context);
			mSubViewLayout.setId(5);
		}
		
		if(mBottomBarLayout == null) {
			mBottomBarLayout = new RelativeLayout(context);
			mBottomBarLayout.setId(6);
		}
		if(mPmdLayout == null) {
			mPmdLayout = new RelativeLayout(context);
			mPmdLayout.setId(7);
			mPmdLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_defualt"));
		}
		
		
		if(LP_TopBar == null) {
			LP_TopBar = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight());
		}
		
		if(LP_View == null) {
			LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		if(LP_MainView == null) {
			LP_MainView = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetMainViewWidth(), LayoutParams.MATCH_PARENT);
		}
		if(LP_SubView == null) {
			LP_SubView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		
		if(LP_BottomBar == null) {
			LP_BottomBar = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetBottomBarHeight());
		}
		
		if(LP_Pmd == null) {
			// Zero height makes the band take no vertical space until its height is changed; the
			// content area still ends at its top edge.
			LP_Pmd = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		}
		
		// Vertical stack: top bar at the top, bottom bar at the bottom, the band just above the
		// bottom bar, and the content area filling the space between the top bar and the band.
		LP_TopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, mTopBarLayout.getId());
		LP_View.addRule(RelativeLayout.ABOVE, mPmdLayout.getId()); 
		
		LP_Pmd.addRule(RelativeLayout.ABOVE, mBottomBarLayout.getId());
		LP_BottomBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		mTopBarLayout.setLayoutParams(LP_TopBar);
		mViewLayout.setLayoutParams(LP_View);
		mBottomBarLayout.setLayoutParams(LP_BottomBar);
		mPmdLayout.setLayoutParams(LP_Pmd);
		
		// The main pane sits at the right with a fixed width; the sub pane is pinned to the left
		// and to the main pane's left edge, so it gets the remaining width.
		LP_MainView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_SubView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SubView.addRule(RelativeLayout.LEFT_OF,mMainViewLayout.getId());
		
		mMainViewLayout.setLayoutParams(LP_MainView);
		mSubViewLayout.setLayoutParams(LP_SubView);
		
		mSubViewLayout.setBackgroundColor(Color.BLUE);
		
		
		// The same four containers are added again in this order by LoadDefaultLayout, which
		// restores the screen after AddInitView or AddFullView replaced it.
		mViewLayout.addView(mMainViewLayout);
	    mViewLayout.addView(mSubViewLayout);
	    
	    mMainlayout.addView(mTopBarLayout);
	    mMainlayout.addView(mViewLayout);
	    mMainlayout.addView(mPmdLayout);
	    mMainlayout.addView(mBottomBarLayout);
	}
	
	public void AddMainView(UIViewBase aViewBase) {
		super.AddMainView(aViewBase);
		if(aViewBase == null || aViewBase.GetShowView() == null) {
			return;
		}
		mMainViewLayout.removeAllViews();
		// Only one page is shown in the main pane at a time; the base class is told about every
		// call, even with a null view.
		mMainViewLayout.addView(aViewBase.GetShowView(), LP_Page);
	}
	
	public void AddSubView(View aView) {
		super.AddSubView(aView);
		if( aView == null) {
			return;
		}
		mSubViewLayout.removeAllViews();
	    // A copy of LP_Page is passed so the sub view gets its own params object.
	    mSubViewLayout.addView(aView,new RelativeLayout.LayoutParams(LP_Page));	
	}
	
	public void AddFullView(View aView) {
		if( aView == null) {
			return;
		}
		// Both panes are removed from the content area here; LoadDefaultLayout puts them back.
		mViewLayout.removeAllViews();
	    mViewLayout.addView(aView,LP_Page);	
	}
	
	public void AddInitView(View ainitview) {
		super.AddInitView(ainitview);
		if(ainitview != null) {
			// The startup view replaces all four bars and the content area until LoadDefaultLayout
			// runs.
			mMainlayout.removeAllViews();
			mMainlayout.addView(ainitview, LP_Page);
		}
	}
	
	public void LoadDefaultLayout() {
		mMainlayout.removeAllViews();
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mPmdLayout);
		mMainlayout.addView(mBottomBarLayout);
		// Clearing the content area first also drops any view added by AddFullView before the
		// panes are added again.
		mViewLayout.removeAllViews();
		mViewLayout.addView(mMainViewLayout);
		mViewLayout.addView(mSubViewLayout);
	}
	
	public int GetLayoutStyle() {
		return mLayoutStat;
	}
	
	public void SetFullMainView() {
		super.SetFullMainView();
		mLayoutStat = LAYOUT_FULLMAINVIEW;
		// Zeroing the sub pane and making the main pane match its parent gives the main pane the
		// whole content width.
		LP_SubView.width = 0;
		LP_MainView.width = LayoutParams.MATCH_PARENT;
		mMainlayout.requestLayout();		
	}
	public void SetFullSubView() {
		super.SetFullSubView();
		mLayoutStat = LAYOUT_FULLSUBVIEW;
		LP_SubView.width = LayoutParams.MATCH_PARENT;
		LP_MainView.width = 0;
		mMainlayout.requestLayout();
	}
	
	public void SetRestoreView() {
		super.SetRestoreView();
		mLayoutStat = LAYOUT_NORMAL;
		LP_SubView.width = LayoutParams.MATCH_PARENT;
		LP_MainView.width = tdxAppFuncs.getInstance().GetMainViewWidth();
		mMainlayout.requestLayout();
	}
	
	public int ChgSubViewStat() {
		super.ChgSubViewStat();
		// Returns 1 when the layout is normal and asks the handler to maximise the sub view,
		// otherwise returns 2 and asks it to restore. mLayoutStat is not changed here; the message
		// handler makes the change.
		int nStat = 1;
		Message msg = new Message();
		if (mLayoutStat == LAYOUT_NORMAL) {
			msg.what = HandleMessage.TDXMSG_MAXSUBVIEW;
			mHandler.sendMessage(msg);
		} else {
			nStat = 2;
			msg.what = HandleMessage.TDXMSG_RESTORELAYOUT;
			mHandler.sendMessage(msg);		
		}
		return nStat;
	}
	
	public void SetTmpFullMainView() {
		super.SetTmpFullMainView();
		// Same widths as SetFullMainView, but mLayoutStat keeps its value, so a later
		// SetRestoreLayout goes back to the recorded mode.
		LP_SubView.width = 0;
		LP_MainView.width = LayoutParams.MATCH_PARENT;
		mMainlayout.requestLayout();		
	}
	public void SetLayoutOrient(int nOrient) {
		super.SetLayoutOrient(nOrient);
		// When nOrient is 11, the widths saved by the else branch are put back. Any other value
		// saves the current widths first and then gives the main pane the full width.
		if(nOrient == 11 ) {
			LP_SubView.width = mOldSubViewwidth;
			LP_MainView.width = mOldMainViewWidth;		
			mMainlayout.requestLayout();		
		} else {
			mOldSubViewwidth = LP_SubView.width;
			mOldMainViewWidth = LP_MainView.width;
			LP_SubView.width = 0;
			LP_MainView.width = LayoutParams.MATCH_PARENT;
			mMainlayout.requestLayout();
		}
	}	
	
	public int ChgMainViewStat(boolean bFull){
		super.ChgMainViewStat(bFull);
		// true saves the mode and both widths and switches to full main view; false restores the
		// saved mode and widths. For example, normal mode with main width W saves (MATCH_PARENT,
		// W) and restores the same pair. The result is always 1.
		if (bFull) {
			mOldLayoutStat = mLayoutStat;
			mOldSubViewwidth = LP_SubView.width;
			mOldMainViewWidth = LP_MainView.width;
			mLayoutStat = LAYOUT_FULLMAINVIEW;
			LP_SubView.width =  0;
			LP_MainView.width = LayoutParams.MATCH_PARENT;	
		}else {
			mLayoutStat = mOldLayoutStat;
			LP_SubView.width = mOldSubViewwidth;
			LP_MainView.width = mOldMainViewWidth;
			mMainlayout.requestLayout();
		}
		return 1;
	}
	
	public void SetRestoreLayout()
	{
		super.SetRestoreLayout();
		// Rebuilds the widths from the recorded mode alone. Any other mode value leaves the widths
		// as they are, but a layout pass is still requested.
		switch (mLayoutStat)
		{
			case LAYOUT_NORMAL:
				LP_SubView.width = LayoutParams.MATCH_PARENT;
				LP_MainView.width = tdxAppFuncs.getInstance().GetMainViewWidth();	
				break;
			case LAYOUT_FULLMAINVIEW:
				LP_SubView.width = 0;
				LP_MainView.width = LayoutParams.MATCH_PARENT;	
				break;
			case LAYOUT_FULLSUBVIEW:
				LP_SubView.width =  LayoutParams.MATCH_PARENT;
				LP_MainView.width = 0;		
				break;
		}	
		mMainlayout.requestLayout();		
	}

}
