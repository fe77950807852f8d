/*
 * A segmented strip of up to three tdxTextView tabs in a horizontal row. GetView hands out the
 * containing layout, since this View draws nothing itself. Each button's id is its index plus one,
 * and ProcessClick turns that id back into the selected index. ProcessClick then repaints the
 * buttons and sends TDXMSG_TABSELECTED with the index to the owner view. SetTabBkg picks head,
 * middle or tail images from position and selection, so nTabNum and nSelectedNo must be current
 * before it runs.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxDycyTab extends View {

	private static final int TDXTAB_BUTTONIDSTART = 1; 
	private static final int TAB_MAXNUM = 3; 
	
	private int	nTabNum = TAB_MAXNUM;
	private int nSelectedNo = 0;
	
	/**
	 * Always sized TAB_MAXNUM. Buttons beyond nTabNum stay built but are not attached to
	 * mInLayout.
	 */
	private tdxTextView[] mTdxButtons = null;  

	private LinearLayout mLayout = null;
	private LinearLayout mInLayout = null;
	
	protected UIViewBase mOwnerView = null;
	
	public tdxDycyTab( Context context, UIViewBase OwnerView )
	{
		super( context );
		
		mOwnerView = OwnerView;
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_defualt"));

		mInLayout = new LinearLayout(context);
		mInLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams Lp_InLayout = new LinearLayout.LayoutParams(
				                                                               LinearLayout.LayoutParams.FILL_PARENT, 
				                                                               LinearLayout.LayoutParams.FILL_PARENT
				                                                             );          
		// The inner row is inset 20 units left and right and 8 top and bottom, scaled by the app's
		// horizontal and vertical rates.
		Lp_InLayout.setMargins( (int)(20*tdxAppFuncs.getInstance().GetHRate()),(int)(8*tdxAppFuncs.getInstance().GetVRate()),(int)(20*tdxAppFuncs.getInstance().GetHRate()),(int)(8*tdxAppFuncs.getInstance().GetVRate()) );
		mInLayout.setLayoutParams( Lp_InLayout );
		
		LinearLayout.LayoutParams Lp_Button = null;
		// One params object is shared by every button. Equal weight splits the row evenly between
		// the attached buttons.
		Lp_Button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		Lp_Button.setMargins( 0, 0, 0, 0 );
		Lp_Button.weight = 1;
		
		mTdxButtons = new tdxTextView[TAB_MAXNUM];

		for ( int i = 0; i < nTabNum; ++i )
		{
			mTdxButtons[i] = new tdxTextView(context,1);
			
			mTdxButtons[i].setId( i + TDXTAB_BUTTONIDSTART );
			mTdxButtons[i].setLayoutParams(Lp_Button);
			mTdxButtons[i].SetCommboxFlag( true );
			// Painted while nSelectedNo is still 0, so the first tab starts selected.
			SetTabBkg( i );
			
			mTdxButtons[i].setOnClickListener( new OnClickListener() 
			                                   {
				                                  @Override
				                                  public void onClick(View v) 
				                                  {
					                                 ProcessClick( v );
				                                  }
			                                   } 
			                                 );
			mInLayout.addView( mTdxButtons[i] );
		}
		
		mLayout.addView( mInLayout );
	}
		
	public View GetView()
	{
		return mLayout;
	}
	
	public void SetTabText( String szCont, int nIndex )
	{
		// Out-of-range indexes and null text are ignored. A hidden button can take text, which
		// shows once SetTabNum attaches it again.
		if ( (nIndex >= 0) && ( nIndex < TAB_MAXNUM ) && (szCont != null) )
		{
			mTdxButtons[nIndex].setText( szCont );
		}
	}

	public void SetTabNum( int nNum)
	{
		// Values outside 1..3 leave the strip unchanged.
		if ( (nNum > 0) && (nNum <= TAB_MAXNUM) )
		{
			nTabNum = nNum;
			
			mInLayout.removeAllViews();
		
			// Re-attaches only the first nNum buttons, then repaints them so the new last one gets
			// the tail image.
			for( int i = 0; i < nNum; ++i )
			{
				mInLayout.addView( mTdxButtons[i] );
			}
			
			for ( int i = 0; i < nTabNum; ++i )
				SetTabBkg( i );
		}
	}
	
	@Override
	public void setId(int id)
	{
		super.setId( id );
		// The id is copied onto the returned layout, which is what callers place on screen.
		mLayout.setId( id );
	}
	
	protected void ProcessClick( View v )
	{
		int nId = v.getId();
		int nNo = nId - TDXTAB_BUTTONIDSTART;
		
		if ( (nNo >= 0) && ( nNo < TAB_MAXNUM ) )
		{
			nSelectedNo = nNo;
			for ( int i = 0; i < TAB_MAXNUM; ++i )
				SetTabBkg( i );
			
			if ( mOwnerView != null )
				mOwnerView.SendNotify(HandleMessage.TDXMSG_TABSELECTED, nSelectedNo, 0L, 0L);
		}
		
	}
	
	/**
	 * A single tab always gets the plain unselected image and keeps its text color. Otherwise,
	 * with three tabs and index 1 selected, 0 gets head_unsel, 1 gets sel and 2 gets tail_unsel.
	 * With two tabs, index 1 takes the tail images.
	 */
	protected void SetTabBkg( int nCurNo )
	{
		if ( nTabNum ==  1 )
		{
			mTdxButtons[nCurNo].setBackgroundDrawable( tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel") );
		}
		else
		{
			if ( nCurNo == 0 )
			{
				if ( nSelectedNo == nCurNo )
				{
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_head_sel"));
				}
				else
				{
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_head_unsel"));
				}
			}
			else if ( nCurNo == ( nTabNum - 1 ) )
			{
				if ( nSelectedNo == nCurNo )
				{
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_tail_sel"));
				}
				else
				{
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_tail_unsel"));
				}
			}
			else
			{
				if ( nSelectedNo ==  nCurNo )
				{
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_sel"));
				}
				else
				{
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));
				}
			}
			mTdxButtons[nCurNo].setTextColor( Color.WHITE );
		}
	}
}
