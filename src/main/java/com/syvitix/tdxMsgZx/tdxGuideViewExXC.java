/*
 * Builds a tab strip with a paging area below it, plus a button at the right edge of the strip.
 * The layout is inflated once, and a TabPageIndicator is bound to a tdxViewPager through the inner
 * tdxTabPageIndicatorAdapter. Tab titles come from two lists: the fixed titles first, then the
 * dynamic ones. Page views are supplied by a tdxGuideViewAdpterListener and kept in a SparseArray
 * keyed by position. Callers add titles and then call NotifyDataSetChanged, and must set the
 * listener before pages are built; otherwise each page is a placeholder TextView.
 */
package com.syvitix.tdxMsgZx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxViewPager;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.tdxDrawableIndicator;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Callers take the inflated root from GetShowView and attach it themselves; nothing here adds it
 * to a parent.
 */
public class tdxGuideViewExXC {

	/**
	 * Receives TDXMSG_MSGMORECLICK when the right-hand button is tapped; while it is null, taps do
	 * nothing.
	 */
	private UIViewBase mOwner = null;    
	private TextView 		 mTextView   	= null;
	private LayoutInflater   mInflater		= null;
	private LinearLayout 	 mLayout 		= null;
	private FrameLayout 	 mTopLayout 	= null;
	private TabPageIndicator mTabIndicator  = null;
	private tdxViewPager 	 mViewPager 	= null;
	private tdxTabPageIndicatorAdapter mTheAdapter			= null;
	private int 			 mDynPageNum			= 1;
	private Context 		 mContext				= null;
	private ArrayList<String> mGdTitleList			= null;
	private ArrayList<String> mGdTitleImageList		= null;
	private ArrayList<String> mDynTitleList			= null;
	private tdxGuideViewAdpterListener mtdxGuideViewAdpterListener = null;
	/**
	 * Maps page position to the view the listener built for it: filled in instantiateItem and
	 * removed in destroyItem, so it holds only pages the pager currently keeps.
	 */
	private SparseArray<View> mfragments = null;	
	private int mViewId = 0;
	/**
	 * Static, so it is shared by every instance: each constructor adds 0x10000, giving 65536 to
	 * the first instance and 131072 to the second.
	 */
	private static int mFragMentCount = 0;
	/**
	 * When false, page selection no longer updates mLastPos.
	 */
	private boolean mbAniEnabled    = true;
	private int mLastPos = 0;
	
	/**
	 * Decides whether the page-change listener toggles the button's visibility; SetMoreBtnText and
	 * SetMoreBtnFlag set it.
	 */
	private boolean bHasMoreBtn = false;
	
	public interface OnTabClickListener {
		void onTabClicked(int position);
	}
	
	private OnTabClickListener mOnTabClickListener = null;
	
	/**
	 * Divides by scaledDensity so that setTextSize, which treats the value as sp and multiplies it
	 * back, lands on the original pixel figure: 45 at scaledDensity 3.0 gives 15 sp, shown as 45
	 * px.
	 */
	public float GetTextSize(float size){
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
	      
	    return size/value*1.0f;
	}
	
	/**
	 * The layout is built before the static counter is bumped, so mViewId reflects this instance's
	 * increment.
	 */
	public tdxGuideViewExXC(Context context){
		CreateGuideViewEx(context);
		mFragMentCount += 0x10000;
		mViewId = mFragMentCount ;
	}
	
	protected void CreateGuideViewEx(Context context){
		mContext = context;
		mGdTitleList = new ArrayList<>(0);
		mGdTitleImageList = new ArrayList<>();
		mDynTitleList = new ArrayList<>(0);
		// The field is declared further down, but its initializer runs before the constructor
		// body, so this value is the one kept.
		mSelectedTabTextSize = (tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font").m_fSize*1.2f);
		if (mInflater == null){
			mInflater = LayoutInflater.from(context);
		}
		
		if (mInflater != null){
			// Inflated with no parent; the views found below all live inside this root.
			mLayout = (LinearLayout) mInflater.inflate(tdxResourceUtil.getLayoutId(context, "tdxguideviewex3"), null);
			mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BackColor"));
			
			mTopLayout = (FrameLayout)mLayout.findViewById(tdxResourceUtil.getId(context, "toplayout"));
			mTabIndicator =  (TabPageIndicator)mLayout.findViewById(tdxResourceUtil.getId(context, "indicator"));
			
			mTabIndicator.setHorizontalFadingEdgeEnabled(false);
			mTabIndicator.SetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font")));
			// Leaves room for the button to the right of the tabs: a screen width of 1080,
			// MoreBtnWidth 120 and HRate 1.5 give 1080 - 180 = 900.
			mTabIndicator.getLayoutParams().width = tdxAppFuncs.getInstance().GetWidth()-(int)(tdxSizeSetV2.getInstance().GetScScrollEdge("MoreBtnWidth")*tdxAppFuncs.getInstance().GetHRate());
			mTabIndicator.getLayoutParams().height = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
			mTabIndicator.SetColorSkin(tdxAppFuncs.getInstance().GetSkinFlag());
			mTabIndicator.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
			mTabIndicator.SetZdyTabBtnMaxWidth(150);
			mTextView	  = (TextView) mLayout.findViewById(tdxResourceUtil.getId(context, "gdbtn"));
			mTextView.getLayoutParams().height =  (int)(40*tdxAppFuncs.getInstance().GetVRate());
			mTextView.getLayoutParams().width =  (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("MoreBtnWidth")*tdxAppFuncs.getInstance().GetHRate());
			mTextView.setText("更多");
			mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
			mTextView.setGravity(Gravity.CENTER);
			mTextView.setSingleLine(true);
			mTextView.setTextColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnTxtColor"));
			
			// Called by the indicator for each tab as it is built; the tab matching the pager's
			// current item gets the selected colour and underline drawable.
			mTabIndicator.SetTdxSetDrawableListener(new TabPageIndicator.tdxTabSetDrawableListener(){
				
				public void onSetTabDrawable(TextView textView,Drawable theDraw,int nIndex){
					
				}
				
				public void onSetTabTextStyle(TextView textView,int nIndex){
					
					// Runs on every tab styling, so white replaces the BtnbackColor set above once
					// any tab is styled.
					mTabIndicator.setBackgroundColor(Color.WHITE);
					
					int nCurrTabPos = GetViewPager().getCurrentItem();
					
					textView.setSingleLine();
					textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					
					int nTextColor  = tdxColorSetV2.getInstance().GetTdxColorSet("SCSCROLL", "BtnTxtColor");
					int nTextColorSel = tdxColorSetV2.getInstance().GetTdxColorSet("SCSCROLL", "BtnTxtColor_Sel");
					if(nIndex == nCurrTabPos)
					{
						textView.setTextColor(nTextColorSel);
						textView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgEdit_driver"));
					}
					else
					{
						textView.setTextColor(nTextColor);
						textView.setBackgroundDrawable(null);
					}

				}
			});
			
			// Passed through GetTextSize so the font value from the size set survives
			// setTextSize's sp scaling.
			mTextView.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080((int)tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_HQSCSCROLL_TopBarTxt"))));
				
			mTextView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					if (mOwner != null){
						mOwner.SendNotify(HandleMessage.TDXMSG_MSGMORECLICK, 0, 0, 0);
						
					}
				}});
			
			mViewPager = (tdxViewPager) mLayout.findViewById(tdxResourceUtil.getId(context, "pager"));
			// The adapter is set on the pager before setViewPager, because the indicator reads its
			// tab titles through the pager's adapter.
			mTheAdapter = new tdxTabPageIndicatorAdapter();
			mViewPager.setAdapter(mTheAdapter);
			mTabIndicator.setViewPager(mViewPager);
		}
		
		// Page changes are observed through the indicator, which forwards them from the pager.
		mTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				if (mtdxGuideViewAdpterListener != null){
					mtdxGuideViewAdpterListener.onScollChanged(arg0);
				}
				// Rebuilds the tabs so the newly selected one is restyled. Because getItemPosition
				// returns POSITION_NONE, this also makes the pager destroy and re-create its held
				// pages through the listener.
				NotifyDataSetChanged();
				
				if(mbAniEnabled)
				{
					mLastPos = arg0;
				}
				// Without a more button, the button hides on the last page only: with 5 titles,
				// position 4 hides it and positions 0 to 3 show it.
				if(!bHasMoreBtn)
				{
					int nCount = mGdTitleList.size()+mDynTitleList.size();
					if(arg0!=nCount-1) mTextView.setVisibility(View.VISIBLE);
					else
					{
						mTextView.setVisibility(View.INVISIBLE);
					}
				}
			}});
		
		mfragments = new SparseArray<>();
	}
	
	/**
	 * Only affects the visibility toggling in onPageSelected; the button's size is unchanged.
	 */
	public void SetMoreBtnFlag(boolean bFlag){
		bHasMoreBtn = bFlag;
	}
	
	/**
	 * Reapplies skin colours to the root, the button and the indicator, then rebuilds the tabs so
	 * their text colours refresh.
	 */
	public void ResetColorSet(){
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BackColor"));
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnTxtColor"));
		mTabIndicator.SetColorSkin(tdxAppFuncs.getInstance().GetSkinFlag());
		NotifyDataSetChanged();
	}
	
	/**
	 * Shows an image in place of the button text at half the usual width, and widens the indicator
	 * by the same amount: 180 px becomes 90, and the indicator grows from 900 to 990. The cast
	 * assumes the button sits in a FrameLayout.
	 */
	public void SetImageMore(String szImage){
		mTextView.setText("");
		FrameLayout.LayoutParams lp_txt = (android.widget.FrameLayout.LayoutParams) mTextView.getLayoutParams();
		lp_txt.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		
		lp_txt.width = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("MoreBtnWidth")*tdxAppFuncs.getInstance().GetHRate())/2;
		lp_txt.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		
		mTabIndicator.getLayoutParams().width = tdxAppFuncs.getInstance().GetWidth()-(int)(tdxSizeSetV2.getInstance().GetScScrollEdge("MoreBtnWidth")*tdxAppFuncs.getInstance().GetHRate())/2;
		mTabIndicator.getLayoutParams().height = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
		mTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImage));
	}
	
	/**
	 * Collapses the button to zero width and lets the tabs take the full row.
	 */
	public void SetNoMoreBtn(){
		mTextView.getLayoutParams().width = 0;
		
		mTabIndicator.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	/**
	 * The strText content is never displayed: the button always ends up showing the cached
	 * img_scbar_more bitmap.
	 */
	public void SetMoreBtnText(String strText){
		if (strText != null){
			mTextView.setText("");
		}
		Bitmap b = tdxAppFuncs.getInstance().GetCachePic("img_scbar_more");
		
		ImageSpan imgSpan = new ImageSpan(mContext,b);
		
		SpannableString spanString = new SpannableString("icon");
	    // The span covers all four characters of "icon", so only the image is drawn.
	    spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  
	    mTextView.setText(spanString);
	    
		FrameLayout.LayoutParams lp_txt = (android.widget.FrameLayout.LayoutParams) mTextView.getLayoutParams();
		lp_txt.height = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		lp_txt.topMargin = 0;
		
		lp_txt.bottomMargin = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height1")*tdxAppFuncs.getInstance().GetVRate());		
		// Keeps the button visible on the last page.
		bHasMoreBtn = true;
		
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
		// The root background switches to the underline colour, and it shows wherever the
		// indicator and button leave space.
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("UnderlineColor2"));
	}
	
	public TabPageIndicator GetTabPageIndicator(){
		return mTabIndicator;
	}
	
	/**
	 * A null text leaves the current label in place.
	 */
	public void SetFixBtnText(String strText){
		if (strText != null){
			mTextView.setText(strText);
		}
		
	}
	
	public void SetFixBtnType(){
		mTabIndicator.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	/**
	 * Moving to a different position fires the onPageSelected handler set up in CreateGuideViewEx.
	 */
	public void SetCurrentItem(int nNo){
		mViewPager.setCurrentItem(nNo);
	}
	
	public void setSelectedTabTextSize(float size) {
	}
	
	public void setAnimationEnable(boolean aniEnabled) {
		mbAniEnabled = aniEnabled;
	}
	
	/**
	 * Calls the indicator's page-selected handler for position 0 directly, rather than through the
	 * pager.
	 */
	public void selectPage()
	{
		mTabIndicator.onPageSelected(0);
	}
	
	public void setOnTabClickListener(OnTabClickListener listener) {
		mOnTabClickListener = listener;
	}
	
	public void SetOwner(UIViewBase owner){
		mOwner = owner;
	}
	
	/**
	 * Tabs do not change until NotifyDataSetChanged is called.
	 */
	public void AddGdTitle(String szTitie){
		if (mGdTitleList != null){
			mGdTitleList.add(szTitie);
		}
	}
	
	/**
	 * Images are matched to tabs by overall index, so image i decorates tab i whether that tab is
	 * fixed or dynamic.
	 */
	public void AddGdTitleImage(String strImageName){
		if (mGdTitleImageList != null){
			mGdTitleImageList.add(strImageName);
		}
	}
	
	
	
	public void CleanGdTitleList(){
		if (mGdTitleList != null){
			mGdTitleList.clear();
		}
	}
	
	public void AddDynTitle(String szTitie){
		if (mDynTitleList != null){
			mDynTitleList.add(szTitie);
		}
	}
	
	public void CleanDynTitleList(){
		if (mDynTitleList != null){
			mDynTitleList.clear();
		}
	}
	
	/**
	 * Indexes the fixed titles first, then the dynamic ones. With 3 fixed and 2 dynamic titles, 1
	 * gives fixed[1], 4 gives dynamic[1] and 6 gives "". The text is returned without the
	 * conversion applied in getPageTitle.
	 */
	public String GetTitleStringByNo(int nNo){
		if (nNo < 0){
			return "";
		}else{
			int nGdNum = mGdTitleList.size();
			int nCurNo = nNo - nGdNum;
			if (nCurNo < 0){//说明要通过 静态 获取。
				return mGdTitleList.get(nNo);
			}else{
				if (nCurNo < mDynTitleList.size()){
					return mDynTitleList.get(nCurNo);
				}else{
					return "";
				}
			}
			
		}
	}
	
	
	public void SetDynPageNum(int nDynPageNum){
		mDynPageNum = nDynPageNum;
	}
	
	public void SetTdxGuideViewAdpterListener(tdxGuideViewAdpterListener l){
		mtdxGuideViewAdpterListener  = l;
	}
	
	public View GetShowView(){
		return mLayout;
	}
	
	public void NotifyDataSetChanged(){
		mTheAdapter.notifyDataSetChanged();
		mTabIndicator.notifyDataSetChanged();
	}
	
	public void NotifyTitleVisibility(ArrayList<Integer> arg){
		mTabIndicator.setTabViewVisibility(arg);
	}
	
	public void NotifyTitleGone(ArrayList<Integer> arg){
		mTabIndicator.setTabViewGone(arg);
	}
	
	
	/**
	 * Calls ExitView on every held page whose tag is a UIViewBase; the map itself is not cleared.
	 */
	public void CleanFragment(){
		for (int i = 0; i< mfragments.size(); i++){
			View theView = mfragments.valueAt(i);
			Object theViewBase = theView.getTag();
			if (theViewBase != null && (theViewBase instanceof UIViewBase)){
				((UIViewBase)theViewBase).ExitView();
			}
		}
	}
	
	
	/**
	 * Returns the tag of the view last passed to setPrimaryItem.
	 */
	public UIViewBase GetCurViewBase(){
		if (mTheAdapter.mCurrentView != null){
			return (UIViewBase) mTheAdapter.mCurrentView.getTag();
		}else{
			return null;
		}
		
	}
	
	public View GetCurView(){
		return null;
	}
	
	/**
	 * Looks up by page position, so only pages the pager currently holds are found.
	 */
	public UIViewBase GetViewBase(int nNo){
		View theView = mfragments.get(nNo);
		if (theView != null){
			return (UIViewBase) theView.getTag();
		}else{
			return null;
		}
	}
	
	public int GetViewBaseNum(){
		return mfragments.size();
	}
	
	/**
	 * Reads its page position from the "Pos" argument, so it must be given a Bundle holding it.
	 * The listener's onStart is forwarded from both onStart and onResume.
	 */
	@SuppressLint("ValidFragment")
	public class ItemFragment extends Fragment{
		
		private View mTheView;
		
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
			int nPos = getArguments().getInt("Pos");
			if (mtdxGuideViewAdpterListener != null){
				mTheView = mtdxGuideViewAdpterListener.onInstantiateItem(nPos);
				return mTheView;
			}else{
				TextView theText = new TextView(mContext);
				theText.setText("没有创建"+nPos);
				return theText;
			}
		}
		
		public View GetShowView(){
			
			return mTheView;
		}
		
		public void onActivityCreated(Bundle savedInstanceState){
			super.onActivityCreated(savedInstanceState);
		}
		
		public void onStart(){
			super.onStart();
			if (mtdxGuideViewAdpterListener != null && mTheView != null){
				mtdxGuideViewAdpterListener.onStart(mTheView);
			}
		}
		
		public void onResume(){
			super.onResume();
			if (mtdxGuideViewAdpterListener != null && mTheView != null){
				mtdxGuideViewAdpterListener.onStart(mTheView);
			}
		}
		
		public void onPause(){
			super.onPause();
			if (mtdxGuideViewAdpterListener != null && mTheView != null){
				mtdxGuideViewAdpterListener.onPause(mTheView);
			}
		}
		
		public void onDestroyView(){
			super.onDestroyView();
			if (mtdxGuideViewAdpterListener != null && mTheView != null){
				mtdxGuideViewAdpterListener.onDestroyItem(mTheView);
				
			}
		}
	}
	
	private float mSelectedTabTextSize	 = 0.0f;
	public class tdxTabPageIndicatorAdapter extends PagerAdapter implements tdxDrawableIndicator{ 

		/**
		 * The page most recently made primary; setPrimaryItem updates it.
		 */
		public View mCurrentView;
		@Override
		public Drawable getIconDrawable(int index) {
			if(mGdTitleImageList!=null && index<mGdTitleImageList.size()){
				String strImageName = mGdTitleImageList.get(index);
				if(!strImageName.isEmpty()){
					Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable(strImageName);
					drawable.setBounds(0, 0, (int)(tdxAppFuncs.getInstance().GetHRate()*100),(int)(tdxAppFuncs.getInstance().GetHRate()*100));  
					return drawable;
				}
			}
			return null;
		}

		@Override
		public int getCount() {
			return mGdTitleList.size()+mDynTitleList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public int getItemPosition(Object object){
			return POSITION_NONE;
		}
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			if (arg2 != null && arg2 instanceof View){
				((ViewPager) arg0).removeView((View)arg2);
				UIViewBase tag = (UIViewBase) ((View)arg2).getTag();
				if (mtdxGuideViewAdpterListener != null){
					mtdxGuideViewAdpterListener.onDestroyItem(arg2);
					mfragments.remove(arg1);
				}
			}
		}
		
		
		@Override
		public Object instantiateItem(View container, int position) {
			
			if (mtdxGuideViewAdpterListener != null){
				View theView = mtdxGuideViewAdpterListener.onInstantiateItem(position);
				((ViewPager) container).addView(theView);
				mfragments.put(position, theView);
				return theView;
			}else{
				TextView theText = new TextView(mContext);
				theText.setText("没有创建"+position);
				((ViewPager) container).addView(theText);
				return theText;
			}
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			if (mGdTitleList != null && mGdTitleList.size() > 0 && position < mGdTitleList.size()){
				return tdxAppFuncs.getInstance().ConvertJT2FT(mGdTitleList.get(position));
			}else if (mDynTitleList != null && mDynTitleList.size() > 0 && mGdTitleList.size() <= position){
				return tdxAppFuncs.getInstance().ConvertJT2FT(mDynTitleList.get(position-mGdTitleList.size()));
			}
			
			return "";
		}
		
	
		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			if (mCurrentView != null) {
				if (!mCurrentView.equals(object)) {
					// mCurrentView still holds the outgoing page here, so GetCurViewBase returns
					// that page's UIViewBase.
					UIViewBase theViewBase = GetCurViewBase();
					if (theViewBase != null){
						theViewBase.tdxUnActivity();
					}

				}
			}
			mCurrentView = (View)object;
			super.setPrimaryItem(container, position, object);
		}
	}
	
	/**
	 * Supplies page views and receives their lifecycle events; onInstantiateItem's result becomes
	 * the page and is kept in mfragments.
	 */
	public interface tdxGuideViewAdpterListener{
		View onInstantiateItem(int nPos);
		void onDestroyItem(Object theView);
		void onScollChanged(int nPos);
		void onStart(View theView);
		void onPause(View theView);
		int onGetItemPosition(Object theView);
	}	
	
	public ViewPager GetViewPager(){
		return mViewPager;
	}
	/**
	 * Ignored while the pager is null.
	 */
	public void setCanTouchScroll(boolean bFlag){
		if(mViewPager != null)
		{
			mViewPager.setCanTouchScroll(bFlag);
		}
	}
	
	
}
