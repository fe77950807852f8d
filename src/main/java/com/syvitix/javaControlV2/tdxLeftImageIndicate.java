/*
 * Builds a one-row RelativeLayout with a left icon, main text, red flag text, right-aligned small
 * text and a right arrow image, all sized by multiples of VRate. The View subclass only holds this
 * layout; callers display the result of GetShowView. A tap on the row is passed to the registered
 * listener, and the setters update single child views.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class tdxLeftImageIndicate extends View {
	private Context mContext = null;
	private UIViewBase mOwnerView = null;
	private RelativeLayout mLayout = null;
	private TextView mTextView = null;
	private TextView mTextFlagView = null;
	private TextView mTextSmView = null;
	private ImageButton mBntIndicate = null;
	private ImageButton mLeftImage = null;
	private OntdxLeftImageIndicateListener mOntdxLeftImageIndicateListener = null;
	/**
	 * 布局: 左侧图片, 文本, 标志文本, 右侧小号文本, 右边指示按钮
	 */
	public tdxLeftImageIndicate(Context context, UIViewBase aView) {
		super(context);
		
		mContext = context;
		mOwnerView = aView;

		// The layout is not added to this View, so it must be placed through GetShowView.
		mLayout = new RelativeLayout(mContext);
		

		// 33*VRate square for the icon, with 15*VRate left margin; margin factors are multiplied
		// and truncated to int.
		RelativeLayout.LayoutParams LP_leftImagelayout = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(33),
				tdxAppFuncs.getInstance().GetValueByVRate(33));
		LP_leftImagelayout.setMargins((int) (15*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (3*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()));
		
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins((int) (3*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()));
		
		RelativeLayout.LayoutParams LP_flaglayout = new RelativeLayout.LayoutParams(
				(int) (30 * tdxAppFuncs.getInstance().GetVRate()),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_flaglayout.setMargins((int) (15*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (3*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()));
		
		RelativeLayout.LayoutParams LP_Smlayout = new RelativeLayout.LayoutParams(
				(int) (120 * tdxAppFuncs.getInstance().GetVRate()),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Smlayout.setMargins((int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (3*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()));
		
		RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(
				(int) (12 * tdxAppFuncs.getInstance().GetVRate()),
				(int) (18 * tdxAppFuncs.getInstance().GetVRate()));
		LP_Bntlayout.setMargins((int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()), (int) (15*tdxAppFuncs.getInstance().GetVRate()), (int) (0*tdxAppFuncs.getInstance().GetVRate()));
		
		// Ids 1 to 5 are referenced by the RIGHT_OF and LEFT_OF rules below, so they must stay
		// distinct inside mLayout.
		mLeftImage = new ImageButton( mContext );
		mLeftImage.setId(1);
		mLeftImage.setLayoutParams(LP_leftImagelayout);
		
		mTextView = new TextView( context );
		mTextView.setId( 2 );
		mTextView.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
		mTextView.setTextColor( tdxColorSetV2.getInstance().GetDefaultColor(
				"TxtColor" ) );
		// setTextSize takes sp, so the pixel size is divided by scaledDensity. For example, a
		// normal size of 40px gives 38px, which at scaledDensity 2.5 becomes 15.2sp and renders
		// back at 38px.
		mTextView.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.95f));
		mTextView.setText( "" );
		mTextView.setLayoutParams( LP_textlayout );

		mTextFlagView = new TextView( context );
		mTextFlagView.setId(3);
		mTextFlagView.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
		mTextFlagView.setTextColor( Color.RED );
		mTextFlagView.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f));
		mTextFlagView.setText( "" );
		mTextFlagView.setLayoutParams( LP_flaglayout );
		
		mTextSmView = new TextView( context );
		mTextSmView.setId( 4 );
		mTextSmView.setGravity( Gravity.RIGHT|Gravity.CENTER_VERTICAL );
		mTextSmView.setTextColor( tdxColorSetV2.getInstance().GetDefaultColor(
				"TxtColor" ) );
		mTextSmView.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.95f));
		mTextSmView.setText( "" );
		mTextSmView.setLayoutParams( LP_Smlayout );

		mBntIndicate = new ImageButton( mContext );
		mBntIndicate.setId( 5 );
		mBntIndicate.setBackgroundDrawable( tdxAppFuncs.getInstance()
				.GetResDrawable( "img_right" ) );
		// This handler takes taps on the arrow, so those taps do not reach the row listener set
		// below.
		mBntIndicate.setOnClickListener( new android.view.View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
			}
			

		} );
		mBntIndicate.setLayoutParams( LP_Bntlayout );

		// Icon pinned left, arrow pinned right, main text right of the icon, flag text between
		// main and small text, small text left of the arrow.
		LP_leftImagelayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_leftImagelayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_textlayout.addRule(RelativeLayout.RIGHT_OF, mLeftImage.getId());
		LP_flaglayout.addRule(RelativeLayout.RIGHT_OF, mTextView.getId());
		LP_flaglayout.addRule(RelativeLayout.LEFT_OF, mTextSmView.getId());
		LP_Smlayout.addRule(RelativeLayout.LEFT_OF, mBntIndicate.getId());

		mLayout.addView(mLeftImage );
		mLayout.addView(mTextView );
		mLayout.addView(mTextFlagView );
		mLayout.addView(mBntIndicate );
		mLayout.addView(mTextSmView );
		// The view passed to onIndicateClick is mLayout.
		mLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
		 	public void onClick(View view) {
		 		if( mOntdxLeftImageIndicateListener != null ){
		 			mOntdxLeftImageIndicateListener.onIndicateClick( view );
		 		}
		 	}
		 	});
		mLayout.setBackgroundColor( tdxColorSetV2.getInstance()
				.GetDefaultColor( "BtnbackColor" ) );
	}
	
	/**
	 * Gives the same id to both this View and mLayout, so either one can be matched by id.
	 */
	public void SetId( int nId ){
		setId( nId );
		mLayout.setId( nId );
	}
	
	public void SetBackgroundColor(int nColor){
		if( mLayout != null ){
			mLayout.setBackgroundColor( nColor );
		}
	}
	
	public float GetTextSize( float size ){
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return ( size/value)*1.0f;
	}

	public void SetText(String szTxt){
		if( mTextView != null ){
			mTextView.setText( szTxt );
		}
	}
	
	public void SetTextColor(int nColor){
		if( mTextView != null ){
			mTextView.setTextColor( nColor );
		}
	}
	
	public void SetTextSm(String szTxt){
		if( mTextSmView != null ){
			mTextSmView.setText( szTxt );
		}
	}
	
	/**
	 * The string is a drawable resource key, applied as the icon's background.
	 */
	public void SetLeftImage(String szImgage){
		if( mLeftImage != null ){
			mLeftImage.setBackgroundDrawable( tdxAppFuncs.getInstance().GetResDrawable( szImgage ));
		}
	}
	
	public void SetFlagText(String szTxt){
		if( mTextFlagView != null ){
			mTextFlagView.setText( szTxt );
		}
	}
	
	public View GetShowView() {
		return mLayout;
	}

	public static interface OntdxLeftImageIndicateListener {
		public void onIndicateClick( View view );
	}
	
	public void SetOntdxLeftImageIndicateListener(
			OntdxLeftImageIndicateListener l )
	{
		mOntdxLeftImageIndicateListener = l;
	}
}
