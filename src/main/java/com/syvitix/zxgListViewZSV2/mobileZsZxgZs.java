/*
 * Builds a three-row vertical text block (name, price, change) for showing an index, with the
 * layout chosen by a style flag given at construction. The constructor first loads font sizes and
 * a bold setting from configuration, then builds either the default layout or a DZH-style layout
 * that puts a narrow colored bar to the left of the text. Callers then fill rows by index through
 * SetText and SetTextColor and attach the view returned by GetShowView.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

//通用组件用作指数显示
public class mobileZsZxgZs 
{
	public static final String KEY_ZSV2STYLE = "ZSSTYLE";      //指数V2风格
	public static final String KEY_DZHSTYTLE = "DZHSTYLE";     //大智慧风格
	
	/**
	 * Read from the "ZXGBOLD" setting with default 0; only the value 1 switches the price row to
	 * font face 10.
	 */
	private int mZXGBOLD;
	
	private String mStyleFlag = "";
	
	private LinearLayout mLayout;
	/**
	 * Created only in the DZH layout and stays null otherwise, which is why SetTextColor checks it
	 * before tinting.
	 */
	private LinearLayout mImgLayout;
	
	
	private Context mContext;
	
	private float mfSpace1;           //全局配置项
	
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZqmc;	//证券名称
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstXj;		//现价
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZdf;		//涨跌幅
	
	
	private tdxTextView mTxtRow1;
	private tdxTextView mTxtRow2;
	private tdxTextView mTxtRow3;
	
	/**
	 * Rows in index order 0 name, 1 price, 2 change; SetText and SetTextColor look rows up here by
	 * that index.
	 */
	private ArrayList<tdxTextView> mListTxt;
	
	
	public mobileZsZxgZs( Context context ,String szStyleFlag)
	{
		mContext = context;

		// Must run before either init method, because both read the font fields to size the text.
		LoadXtFontAndEdgeSet();
		
		mListTxt = new ArrayList<tdxTextView>();
		mStyleFlag = szStyleFlag;

		// Any flag other than the DZH key, including null or empty, takes the default layout.
		if ( !IsDZHStyle() )
		{
			initView( mContext );
		}
		else
		{
			initDZHView( mContext );
		}
		
	}
	
	private void initView( Context context )
	{
		mLayout = new LinearLayout( context ); 
		mLayout.setOrientation(LinearLayout.VERTICAL);
	
		//第一行
		LayoutParams LP_Row1 = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		// All three rows use MATCH_PARENT height, so these weights decide how the rows share the
		// column's height.
		LP_Row1.weight=0.98f;
		
		mTxtRow1 = new tdxTextView( context ,1);
		mTxtRow1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZstZqmc));
		mTxtRow1.setGravity( Gravity.CENTER_HORIZONTAL |Gravity.BOTTOM );
	
		//第二行
		LayoutParams LP_Row2 = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		LP_Row2.weight=1f;
		
		mTxtRow2 = new tdxTextView( context ,1);
		if(mZXGBOLD == 1)
		{
			mTxtRow2.setTypeface(tdxAppFuncs.getInstance().GetFontFace(10));	//加粗显示
		}
		mTxtRow2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstXj)); 
		// A negative top padding of one VRate unit pulls the price text slightly upward.
		mTxtRow2.setPadding(0, (int) (-1*tdxAppFuncs.getInstance().GetVRate()), 0, 0);
	
		//第三行
		LayoutParams LP_Row3 = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		LP_Row3.weight=0.95f;
		
		mTxtRow3 = new tdxTextView( context ,1);
		mTxtRow3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstZdf)); 
		mTxtRow3.setGravity( Gravity.CENTER_HORIZONTAL |Gravity.TOP );
		
		mLayout.addView( mTxtRow1, LP_Row1 );
		mLayout.addView( mTxtRow2, LP_Row2 );
		mLayout.addView( mTxtRow3, LP_Row3 );
		
		//设置控件;
		mListTxt.add( mTxtRow1 );
		mListTxt.add( mTxtRow2 );
		mListTxt.add( mTxtRow3 );
		
		//重定位控件
		if ( IsZsV2Style() )
		{
			// In ZsV2 style the name row is hidden and the price drops to the bottom of its cell;
			// the weight changes below still apply because the rows hold these same LayoutParams
			// objects.
			mTxtRow1.setVisibility(View.GONE);
			mTxtRow2.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM );
			
			// Moves height from the price row (1 to 0.9) to the change row (0.95 to 1.05).
			LP_Row2.weight=0.9f;
			LP_Row3.weight=1.05f;

		}
	}
	
	/**
	 * Builds the same three rows in an inner column with the name row hidden and the text
	 * left-aligned, then wraps that column in an outer row whose first child is the color bar.
	 */
	private void initDZHView( Context context )
	{
		
		LinearLayout theLayout = new LinearLayout( context ); 
		theLayout.setOrientation(LinearLayout.VERTICAL);
	
		//第一行
		LayoutParams LP_Row1 = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		LP_Row1.weight=0.98f;
		
		mTxtRow1 = new tdxTextView( context ,1);
		mTxtRow1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZstZqmc));
		mTxtRow1.setGravity( Gravity.CENTER_HORIZONTAL |Gravity.BOTTOM );
	
		//第二行
		LayoutParams LP_Row2 = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		LP_Row2.weight=1f;
		
		mTxtRow2 = new tdxTextView( context ,1);
		if(mZXGBOLD == 1)
		{
			mTxtRow2.setTypeface(tdxAppFuncs.getInstance().GetFontFace(10));	//加粗显示
		}
		mTxtRow2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstXj)); 
		
		//第三行
		LayoutParams LP_Row3 = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		LP_Row3.weight=0.95f;
		
		mTxtRow3 = new tdxTextView( context ,1);
		mTxtRow3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstZdf)); 
		mTxtRow3.setGravity( Gravity.TOP |Gravity.LEFT );
		
		theLayout.addView( mTxtRow1, LP_Row1 );
		theLayout.addView( mTxtRow2, LP_Row2 );
		theLayout.addView( mTxtRow3, LP_Row3 );
		
		//设置控件;
		mListTxt.add( mTxtRow1 );
		mListTxt.add( mTxtRow2 );
		mListTxt.add( mTxtRow3 );
		
		//重定位控件
		
			mTxtRow1.setVisibility(View.GONE);
			mTxtRow2.setGravity( Gravity.BOTTOM| Gravity.LEFT );
			
			LP_Row2.weight=0.9f;
			LP_Row3.weight=1.05f;
			
			// The outer layout keeps the default horizontal orientation, so the bar sits left of
			// the text column.
			mLayout = new LinearLayout(mContext);
			mLayout.setGravity(Gravity.NO_GRAVITY);
			mImgLayout = new LinearLayout(mContext);
			// The bar's width (5), vertical margins (27) and left margin (20) are all scaled
			// through GetValueByVRate.
			int width = tdxAppFuncs.getInstance().GetValueByVRate(5.0f);
			LayoutParams LP_ImgLayout = new LayoutParams(width, LayoutParams.MATCH_PARENT);
			LP_ImgLayout.topMargin = LP_ImgLayout.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(27.0f);
			LP_ImgLayout.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(20.0f);
			mLayout.addView(mImgLayout, LP_ImgLayout);
			LayoutParams LP_theLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mLayout.addView(theLayout, LP_theLayout);
		
		
		
	}
	
	public boolean IsZsV2Style()
	{
		// A null flag matches neither key, since both keys are non-null.
		return TextUtils.equals(mStyleFlag, KEY_ZSV2STYLE);
	}
	
	public boolean IsDZHStyle()
	{
		return TextUtils.equals(mStyleFlag, KEY_DZHSTYTLE);
	}
	
	protected void LoadXtFontAndEdgeSet()
	{	
		mFont_ZxgZstZqmc = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontName");
		mFont_ZxgZstXj = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontPrice");
		mFont_ZxgZstZdf = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontUpDown");
		
		mfSpace1 = tdxSizeSetV2.getInstance().GetZXZSEdge("Space1");
		
		mZXGBOLD = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGBOLD",0);
	}	
	
	
	public void SetTextColor( int nRowNo, int nColor )
	{
		// nRowNo must be 0 to 2; any other index makes ArrayList.get throw before the null check
		// is reached.
		tdxTextView theTextView = mListTxt.get(nRowNo);
		if ( theTextView != null )
		{
			theTextView.setTextColor(nColor);
			// Coloring the price row also paints the DZH bar, so the bar follows the price color;
			// in other styles mImgLayout is null and this is skipped.
			if(nRowNo == 1 && mImgLayout != null){
				mImgLayout.setBackgroundColor(nColor);
			}
		}
	}
	
	public void SetText( int nRowNo,String szTxt )
	{
		tdxTextView theTextView = mListTxt.get(nRowNo);
		if ( theTextView != null )
		{
			theTextView.setText(szTxt);
		}
	}
	
	public void SetText(int nRowNo,Spanned theTxt)
	{
		tdxTextView theTextView = mListTxt.get(nRowNo);
		if ( theTextView != null)
		{
			theTextView.setText(theTxt);
		}
	}
	

	/**
	 * In DZH style this is the outer wrapper holding both the bar and the text column.
	 */
	public View GetShowView()
	{
		return mLayout;
	}
}
