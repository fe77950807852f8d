/*
 * A horizontal strip holding a label and a button whose content slides sideways under a Scroller.
 * ScrollerLinearLayout.computeScroll copies the scroller's X offset into the layout on each draw
 * pass while an animation runs. The constructor starts a slide right away. Clicking the button
 * slides the content one way or the other depending on which side of half the label width it is
 * on. SetScrollBarInitPos repeats that choice a second later based on the count set through
 * SetXgsl. Clicking the label calls the registered listener.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;

public class mobileXgxxScrollBar 
{
	private static final  int CLR_LABELTXT = Color.WHITE;     //视窗文本颜色
	private static final  int CLR_BTNTXT = Color.rgb(0x4a, 0x91, 0xd6);
	private int mXgsl = 0;
	
	private Context mContext;
	private LinearLayout.LayoutParams mLP_Btn;
	private Scroller mScroller;
	private ScrollerLinearLayout mScrollerLinearLayout;
	private tdxTextView mLabelXgsl;
	private tdxTextView mBtnXgsl;
	
	private boolean mbShow = true; //视窗状态，默认显示					
	
	public mobileXgxxScrollBar(Context context)
	{
		mContext = context;
		mScroller = new Scroller(mContext);
		initLayout();
	}
	
	public View GetShowView()
	{
		return mScrollerLinearLayout;
	}
	
	private tdxXgxxScrollerListener mTdxXgxxScrollerListener;
	
	
	/**
	 * Inner rather than static so it can read the outer mScroller while drawing.
	 */
	class ScrollerLinearLayout extends LinearLayout {
		
		public ScrollerLinearLayout(Context ctx) {
			super(ctx);
		}

		@Override
		public void computeScroll() {
			// computeScrollOffset stays true until the animation ends, and each pass invalidates
			// again to draw the next frame; only X is applied, so the -30 vertical delta used
			// below never moves the view.
			if ( mScroller.computeScrollOffset()) {
				scrollTo( mScroller.getCurrX(), 0);
				mScrollerLinearLayout.invalidate();
			}
		}
	}
	
	public interface tdxXgxxScrollerListener
	{
		void OnClickXgsg();
		
	}
	
	/**
	 * 功能：	初始化布局
	 */
	private void initLayout()
	{		
		mScrollerLinearLayout = new ScrollerLinearLayout(mContext);
		mScrollerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// The label width doubles as the slide distance; e.g. a horizontal rate of 1.5 gives 150
		// px.
		final int nTxtLen = (int) (100 * tdxAppFuncs.getInstance().GetHRate());   //文本长度
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(nTxtLen, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_Btn.setMargins((int)(0 * tdxAppFuncs.getInstance().GetHRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()),
				   (int)(0 * tdxAppFuncs.getInstance().GetHRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()));
		
		mLabelXgsl = new tdxTextView(mContext,1);
		String szXgrlMc = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGXGRLMC", "今日新股");
		mLabelXgsl.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szXgrlMc));
		mLabelXgsl.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(38));
		mLabelXgsl.setTextColor(CLR_LABELTXT);
		mLabelXgsl.SetCommboxFlag(true);
		mLabelXgsl.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(mTdxXgxxScrollerListener!=null)
				{
					mTdxXgxxScrollerListener.OnClickXgsg();
				}				
			}
		});
		
		mBtnXgsl = new tdxTextView(mContext,1);   
		mBtnXgsl.SetCommboxFlag(true);
		// Starts at once: the content slides from X = 0 to X = nTxtLen over 500 ms.
		mScroller.startScroll(0, 0, nTxtLen, -30, 500);
		mBtnXgsl.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				int nX = mScroller.getCurrX();
				// The threshold is half the scaled label width, so the state toggle follows the
				// actual slide distance at any rate.
				if(nX > nTxtLen / 2){
					mbShow = false;
					// Slides back by the full width from where it is now; e.g. from X = 150 it
					// ends at 0.
					mScroller.startScroll(nX, 0, -nTxtLen, -30, 500);
				}else{
					mbShow = true;
					mScroller.startScroll(0, 0, nTxtLen, -30, 500);
				}
				mScrollerLinearLayout.invalidate();
			}
		});
		
		mLabelXgsl.setLayoutParams(LP_Txt);
		mBtnXgsl.setLayoutParams(mLP_Btn);
		
		LinearLayout layoutCont = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutCont.addView(mLabelXgsl);
		layoutCont.addView(mBtnXgsl);
		layoutCont.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_xg"));
		mScrollerLinearLayout.addView(layoutCont,LP_Cont);
	}
	
	/**
	 * 功能：	初始化窗口
	 */
	public void SetScrollBarInitPos()
	{
		// Runs one second later on the app-wide handler, and computes nTxtLen the same way as
		// initLayout, so both agree while the rate is unchanged.
		tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
					int nTxtLen = (int) (100 * tdxAppFuncs.getInstance().GetHRate());  //文本长度
					int nX = mScroller.getCurrX();
					// With a zero count, a strip near X = 0 slides out to nTxtLen; with a non-zero
					// count, a strip past halfway slides back to 0. E.g. width 100, X = 100, count
					// 2 gives a slide back to 0, and mbShow becomes false.
					if(mXgsl==0){
						if(nX < nTxtLen / 2){
							mbShow = true;
							mScroller.startScroll(0, 0, nTxtLen, -30, 500);
						}
					}else {
						if(nX > nTxtLen / 2){
							mbShow = false;
							mScroller.startScroll(nX, 0, -nTxtLen, -30, 500);
						}
					}
					mScrollerLinearLayout.invalidate();
			}
		}, 1000);
	}
	
	public void SetXgsl(int nXgsl)
	{
		// Only stored; it takes effect if set before the delayed check in SetScrollBarInitPos
		// runs.
		this.mXgsl = nXgsl;
	}
	
	public void SetTdxXgxxScollerListener(
			tdxXgxxScrollerListener l) {
		this.mTdxXgxxScrollerListener=l;
	}
}
