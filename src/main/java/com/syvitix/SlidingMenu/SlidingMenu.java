/*
 * Wraps DrawerLayout as a two-pane menu. The constructor builds a vertical content container and a
 * start-edge menu container. Callers fill them through setMenu and addContent, and toggle and
 * isMenuShowing drive and query the start drawer. The layout and both panes are set to fit system
 * windows.
 */
package com.syvitix.SlidingMenu;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends DrawerLayout {

	private Context mContext;
	private RelativeLayout mMenu;
	private LinearLayout 	mContent;
	private View		  mMenuContent;
	
	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.mContext = context;
		ViewCompat.setFitsSystemWindows(this, true);
		
		initViewFrame();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViewFrame() {
		mMenu = new RelativeLayout(mContext);
		mContent = new LinearLayout(mContext);
		mContent.setOrientation(LinearLayout.VERTICAL);
		
		// The START gravity makes the drawer layout treat mMenu as the sliding drawer; lp_con has
		// no gravity, so mContent is the main content.
		LayoutParams lp_menu = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_menu.gravity = Gravity.START;
		LayoutParams lp_con = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 
		ViewCompat.setFitsSystemWindows(mMenu, true);
		ViewCompat.setFitsSystemWindows(mContent, true);
		
		this.addView(mContent, lp_con);
		// The menu is added after the content so that it is drawn above it.
		this.addView(mMenu, lp_menu);
	}
	
	/**
	 * 添加侧滑View
	 * */
	public void setMenu(View view)
	{
		// Each call appends another child to mMenu, and getMenu returns only the latest one.
		this.mMenuContent = view;
		
		mMenu.addView(view);
	}
	
    /**
     * 添加内容
     * */
    public void addContent(View view)
    {
    	LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	
    	mContent.addView(view, lp_con);
    }
	
	public View getMenu()
	{
		return this.mMenuContent;
	}
	
	public View getContent() {
		// Returns the vertical container, not any view that was passed to addContent.
		return this.mContent;
	}
	
	public void toggle()
	{
		if (this.isDrawerOpen(Gravity.START)) {
			this.closeDrawer(Gravity.START);
		}
		else {
			this.openDrawer(Gravity.START);
		}
	}
	
	public boolean isMenuShowing() {

        return this.isDrawerOpen(Gravity.START);
    }
}
