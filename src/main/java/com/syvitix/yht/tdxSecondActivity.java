/*
 * Second-level activity that hosts one view chosen by id from the launching intent's extras, under
 * a fixed-height top bar with a back button. The view is created through the view manager,
 * initialized with the app handler, and exited when the activity is destroyed.
 */
package com.syvitix.yht;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;

public class tdxSecondActivity extends FragmentActivity{
	/**
	 * Extras keys: top bar text and the id of the view to create.
	 */
	public static final String KEY_TOBARTXT = "topbartxt";
	public static final String KEY_VIEWID = "viewid";
	private App myApp;
	private UIViewBase mTheViewBase;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myApp = (App)getApplication();
		Bundle bundle = this.getIntent().getExtras();

		LinearLayout mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout mTopBarLayout = new LinearLayout(this);
		LinearLayout mContLayout = new LinearLayout(this);
		LinearLayout.LayoutParams LP_TopBar = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetTopBarHeight());

		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mTopBarLayout,LP_TopBar);
		// The content area is full size but is laid out after the top bar, so it gets the
		// remaining height.
		mLayout.addView(mContLayout, LP_Cont);
		setContentView(mLayout);

		// With no extras, or when no view exists for the id, the screen stays as two empty areas
		// with no top bar. A missing view id reads as 0.
		if(bundle != null){
			String strTopbarTxt = bundle.getString(KEY_TOBARTXT);
			int  nViewId = bundle.getInt(KEY_VIEWID);
			mTheViewBase = UIViewManage.CreateViewBase( this, nViewId,null);
			if (mTheViewBase != null) {
				mTheViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(), this);
				mContLayout.addView(mTheViewBase.GetShowView(),LP_Child);
				tdxSecondTopBar theTopBar = new tdxSecondTopBar(this);
				theTopBar.SetTopbarTxt(strTopbarTxt);
				theTopBar.SetTopBarBtnCLickListener(
						new tdxSecondTopBar.tdxSecondTopbarBtnClickListener() {
							@Override
							public void onClickBack() {
								// Back only finishes the activity; the hosted view is cleaned up
								// in onDestroy.
								finish();
							}
						}
				);
				mTopBarLayout.addView(theTopBar.GetShowView(),LP_Child);
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when creation failed, so ExitView runs only for a view that was actually
		// initialized.
		if( mTheViewBase != null)
			mTheViewBase.ExitView();
	}
}
