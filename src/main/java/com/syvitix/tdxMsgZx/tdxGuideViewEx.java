/*
 * Builds a tabbed paging view: a row of tab indicators with an extra button at its right, placed
 * above a pager whose pages come from a tdxGuideViewAdpterListener. Callers add titles with
 * AddGdTitle and AddDynTitle, then call NotifyDataSetChanged. The inner adapter counts pages as
 * the two lists joined, Gd titles first, and asks the listener for each page view, which it keeps
 * in mfragments by position. Page selections go from the indicator's change listener to the
 * caller's onScollChanged and then into the tab recoloring code. Colors and sizes come from the
 * "SCSCROLL" domains unless SetUseColorDomain swaps them.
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.text.Spanned;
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

public class tdxGuideViewEx
{
	/**
	 * Receives the notify sent when the extra button is clicked; while it is null a click does
	 * nothing.
	 */
	private UIViewBase mOwner = null; 
	private TextView mTextView = null;
	/**
	 * Set by SetFixBtnText; when true, NotifyDataSetChanged resizes the button to a share of the
	 * screen width.
	 */
	private boolean mbFixBtnFlag = false;
	private FrameLayout mTopLayout;
	private LinearLayout mLayout = null;
	private TabPageIndicator mTabIndicator = null;
	private tdxTabPageIndicatorAdapter mTheAdapter;
	private tdxViewPager mViewPager;
	private int mDynPageNum = 1;
	private Context mContext = null;
	
	private ArrayList<String> mGdTitleList = null;
	private ArrayList<String> mGdTitleImageList = null;
	private ArrayList<String> mDynTitleList = null;

	/**
	 * Page views keyed by pager position, filled in instantiateItem and removed in destroyItem;
	 * GetViewBase, CleanFragment and GetViewBaseNum read from it.
	 */
	private SparseArray<View> mfragments;
	private tdxGuideViewAdpterListener mtdxGuideViewAdpterListener;

	/**
	 * The inflater is built from the context passed in and is released right after the layout
	 * is inflated, so each instance inflates its layout with its own context.
	 */
	private static LayoutInflater mInflater = null;
	/**
	 * Shared by all instances; each constructor raises it by 0x00010000 and stores the new value
	 * as mViewId, so the first instance gets 65536 and the second 131072.
	 */
	private static int mFragMentCount = 0;
	private int mViewId = 0;
	private boolean mbAniEnabled = true;
	/**
	 * Set to 1.2 times the scroll font size, so 15 becomes 18; used for the selected one of the
	 * first two tabs when mGMGflag is set.
	 */
	private float mSelectedTabTextSize = 0;
	private int mLastPos = 0;
	/**
	 * When true, onPageSelected no longer shows or hides the button; SetMoreBtnFlag and
	 * SetMoreBtnText set it.
	 */
	private boolean bHasMoreBtn = false;
	private OnTabClickListener mOnTabClickListener = null;
	
	/**
	 * Read from the "USEZDYTABSTYLE" config; any value above zero turns on the sel/unsel tab
	 * colors and backgrounds applied by ResetSelectedTab.
	 */
	private int mUseZdyTabStyle = 0;
	private int mTabTxtColor = Color.BLACK;
	private int mTabTxtColor_sel = Color.BLACK;
	private boolean mbUseColorDomain = false;
	private String mdefualtColorDomain = "SCSCROLL";
	/**
	 * Field initializers run before the constructor body, so CreateGuideViewEx sizes and colors
	 * with these defaults; a later SetUseColorDomain only affects styling done after it.
	 */
	private String mdefualtSizeDomain = "SCSCROLL";
	private boolean mGMGflag = false;
	
	public static interface tdxGuideViewAdpterListener
	{
		/**
		 * Returns the view for page nPos; the adapter attaches it to the pager and reads its tag
		 * as a UIViewBase.
		 */
		public View onInstantiateItem(int nPos);
		public int onGetItemPosition(Object theItem);
		public void onDestroyItem(Object theItem);
		public void onStart(View theView);
		public void onPause(View theView);
		/**
		 * Called with the new position on each page selection the indicator reports.
		 */
		public void onScollChanged(int nPos);
		
	}
	
	public static interface OnTabClickListener
	{
		public void onTabClicked(int nIndex);
	}
	
	public tdxGuideViewEx(Context context)
	{
		CreateGuideViewEx(context);
		
		mFragMentCount += 0x00010000;
		mViewId = mFragMentCount;
	}
	
	protected void CreateGuideViewEx(Context context)
	{
		mContext = context;
		
		mGdTitleList = new ArrayList<String>(0);
		mDynTitleList = new ArrayList<String>(0);
		mGdTitleImageList = new ArrayList<String>();
		
		// Base size for the enlarged selected-tab text used in the GMG branch of onPageSelected.
		mSelectedTabTextSize = tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font").m_fSize * 1.2f;
		
		mUseZdyTabStyle = tdxAppFuncs.getInstance().GetQsCfgIntHQ("USEZDYTABSTYLE",0);
		if (mUseZdyTabStyle > 0){
			mTabTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet("SCSCROLL", "BtnTxtColor");
			mTabTxtColor_sel = tdxColorSetV2.getInstance().GetTdxColorSet("SCSCROLL", "BtnTxtColor_Sel");
		}
		
		if(mInflater == null)
			mInflater = LayoutInflater.from(context);
		if (mInflater != null)
		{
			mLayout = (LinearLayout) mInflater.inflate(tdxResourceUtil.getLayoutId(context, "tdxguideviewex2"),null);
			mInflater = null;
			mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BackColor"));
		
			mTopLayout = (FrameLayout) mLayout.findViewById(tdxResourceUtil.getId(context, "toplayout"));
			mTabIndicator = (TabPageIndicator) mLayout.findViewById(tdxResourceUtil.getId(context, "indicator"));
			// First tab styling listener: it places each tab icon Space*HRate from the left, sized
			// IconX*HRate by IconY*VRate, and only after SetUseColorDomain colors the tabs from
			// the chosen domain.
			mTabIndicator.SetTdxSetDrawableListener(new TabPageIndicator.tdxTabSetDrawableListener() {
				@Override
				public void onSetTabDrawable(TextView theText, Drawable theDrawable, int nIndex) {
					int nLeft = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain, "Space") * tdxAppFuncs.getInstance().GetHRate());
					float nWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain, "IconX");
					float nHeight = tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain, "IconY");
					theDrawable.setBounds(nLeft, 0, (int) (tdxAppFuncs.getInstance().GetHRate() * nWidth) + nLeft, (int) (tdxAppFuncs.getInstance().GetVRate() * nHeight));
				}
				@Override
				public void onSetTabTextStyle(TextView theText,int nIndex) {
					if(mbUseColorDomain) {
						mTabIndicator.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "DivideColor"));
						theText.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnbackColor"));
						int nTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor");    
						int nTextColorSel = tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor_Sel");
						
					    // Tab 0 starts with the selected text color, matching the pager's initial
					    // item 0.
					    if(nIndex == 0)
						   theText.setTextColor(nTextColorSel);
					     else
						    theText.setTextColor(nTextColor);
					    
					    LinearLayout.LayoutParams LP_text = (LinearLayout.LayoutParams)theText.getLayoutParams();
						// Every tab but the last gets a right margin of 1 scaled unit, so the
						// indicator's DivideColor background shows between tabs; with 3 titles,
						// tabs 0 and 1 get it. The count checked here is mGdTitleList alone.
						if( mGdTitleList.size() != (nIndex+1) )
						   LP_text.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(1.0f);
					}
				}
			});
			
			mTabIndicator.setHorizontalFadingEdgeEnabled(false);
			mTabIndicator.SetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().GetTdxFontInfo(mdefualtSizeDomain,"Font")));
			mTabIndicator.SetTabBtnMinWidth((int)(tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain,"BtnWidth") * tdxAppFuncs.getInstance().GetHRate()));
			// The tabs take the screen width less the button width; with GetWidth 1080 and
			// MoreBtnWidth*HRate 120, the tabs get 960.
			mTabIndicator.getLayoutParams().width = tdxAppFuncs.getInstance().GetWidth() - (int)(tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain,"MoreBtnWidth") * tdxAppFuncs.getInstance().GetHRate());
			mTabIndicator.getLayoutParams().height = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain,"Height") * tdxAppFuncs.getInstance().GetVRate());
			mTabIndicator.SetColorSkin(tdxAppFuncs.getInstance().GetSkinFlag());
			mTabIndicator.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnbackColor"));

			mTextView = (TextView) mLayout.findViewById(tdxResourceUtil.getId(context, "gdbtn"));
			mTextView.getLayoutParams().height = (int)(40.f * tdxAppFuncs.getInstance().GetVRate());
			mTextView.getLayoutParams().width = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain,"MoreBtnWidth") * tdxAppFuncs.getInstance().GetHRate());
			mTextView.setText("更多");
			mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnbackColor"));
			mTextView.setGravity(Gravity.CENTER);
			mTextView.setSingleLine(true);
			mTextView.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor"));
			// GetTextSize converts the pixel size to sp, since setTextSize takes sp by default.
			mTextView.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080((int) tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_HQSCSCROLL_TopBarTxt"))));
			
			if(mUseZdyTabStyle>0){
				// With the ZDY style on, a second listener is registered after the first; it drops
				// the icon sizing and styles each tab by comparing its index with the pager's
				// current item.
				mTabIndicator.SetTdxSetDrawableListener(new TabPageIndicator.tdxTabSetDrawableListener() {
					@Override
					public void onSetTabDrawable(TextView textView, Drawable drawable,int nIndex) {
					}
					@Override
					public void onSetTabTextStyle(TextView textView, int nIndex) {
						int curItem = GetViewPager().getCurrentItem();
						textView.setSingleLine();
						textView.setGravity(Gravity.CENTER);
						// Long titles stay on one line and end with an ellipsis.
						textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
						
						if(nIndex == curItem){
							textView.setTextColor(mTabTxtColor_sel);
							textView.setBackground(tdxAppFuncs.getInstance().GetResDrawable("bkg_tab_sel"));
						}else{
							textView.setTextColor(mTabTxtColor);
							textView.setBackground(tdxAppFuncs.getInstance().GetResDrawable("bkg_tab_unsel"));
						}
					}
				});
			}

			mTextView.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View view) {
					if(mOwner != null)
						mOwner.SendNotify(HandleMessage.TDXMSG_MSGMORECLICK, 0, 0, 0);
				}
			});
			
			mViewPager = (tdxViewPager) mLayout.findViewById(tdxResourceUtil.getId(context, "pager"));
			mTheAdapter = new tdxTabPageIndicatorAdapter();
			mViewPager.setAdapter(mTheAdapter);
			// The adapter is set on the pager before the indicator is bound, because the indicator
			// reads the count and titles through the pager's adapter.
			mTabIndicator.setViewPager(mViewPager);
		}
		
		// On each selection this runs the caller's onScollChanged first, then the optional GMG
		// restyle, then the button visibility rule, then ResetSelectedTab, in that order.
		mTabIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int nPosition) {
				if (mtdxGuideViewAdpterListener != null)
					mtdxGuideViewAdpterListener.onScollChanged(nPosition);
				
				if (mGMGflag) {
					mLastPos = nPosition;
					// Casts the indicator's first child to the tab row and that row's first two
					// children to TextViews, so this branch needs at least two tabs; positions
					// past 1 leave both tabs unchanged.
					LinearLayout theLayout = (LinearLayout) mTabIndicator.getChildAt(0);
					TextView theTextViewtap0 = (TextView) theLayout.getChildAt(0);
					TextView theTextViewtap1 = (TextView) theLayout.getChildAt(1);
					switch (mLastPos) {
						case 0:
							// theTextViewtap0 获取第一个选项卡
							theTextViewtap0.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mSelectedTabTextSize));
							theTextViewtap0.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor_Sel"));
							theTextViewtap1.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor"));
							theTextViewtap1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font")));
							break;
						case 1:
							theTextViewtap1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mSelectedTabTextSize));
							theTextViewtap1.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor_Sel"));
							theTextViewtap0.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor"));
							theTextViewtap0.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font")));
							break;
						default:
							break;
					}
				}

				// Without a fixed button, the button hides on the last page and shows on any
				// other; with 4 titles, position 3 hides it.
				if (bHasMoreBtn == false)
				{
					int nCount = mGdTitleList.size() + mDynTitleList.size();
					if (nPosition != nCount - 1)
						mTextView.setVisibility(View.VISIBLE);
					else
						mTextView.setVisibility(View.INVISIBLE);
				}
				
				//修改选中的颜色和背景
				ResetSelectedTab(nPosition);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
		});
		
		mfragments = new SparseArray<View>();
	}
	
	/**
	 * Does nothing unless the ZDY style is on; otherwise the tab at nIndex gets the selected color
	 * and background and every other TextView tab gets the unselected ones, while children that
	 * are not TextViews are skipped.
	 */
	protected void ResetSelectedTab(int nIndex){
		if(mUseZdyTabStyle == 0)
			return;
		
		LinearLayout theTabLayout = mTabIndicator.GetTabLayout();
		int tabCount = theTabLayout.getChildCount();
		for(int i = 0; i < tabCount; i++){
			View child = theTabLayout.getChildAt(i);
			if(child == null || !(child instanceof TextView))
				continue;
			TextView textView = (TextView)child;
			if(i == nIndex){
				textView.setTextColor(mTabTxtColor_sel);
				textView.setBackground(tdxAppFuncs.getInstance().GetResDrawable("bkg_tab_sel"));
			}else{
				textView.setTextColor(mTabTxtColor);
				textView.setBackground(tdxAppFuncs.getInstance().GetResDrawable("bkg_tab_unsel"));
			}
		}
	}

	
	public void SetMoreBtnFlag(boolean bFlag)
	{
		bHasMoreBtn = bFlag;
	}
	
	//选中标签字体大小不可修改，此处不做处理
	public void setSelectedTabTextSize(float size)
	{
	}
	
	/**
	 * Reapplies the layout and button colors and the skin flag, then calls NotifyDataSetChanged so
	 * pages and tabs are refreshed with the current domain.
	 */
	public void ResetColorSet()
	{
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BackColor"));
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnbackColor"));
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mdefualtColorDomain, "BtnTxtColor"));
		
		mTabIndicator.SetColorSkin(tdxAppFuncs.getInstance().GetSkinFlag());

		NotifyDataSetChanged();
	}
	
	//设置背景图片
	public void SetImageMore(String szImage)
	{
		// Turns the button into a half-width image at the right centre and widens the tabs by that
		// half; with MoreBtnWidth*HRate 120, the button is 60 wide and the tabs get GetWidth()
		// minus 60.
		FrameLayout.LayoutParams lp_txt = (FrameLayout.LayoutParams)mTextView.getLayoutParams();
		//重置更多
		mTextView.setText("");
		lp_txt.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		lp_txt.width  = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(mdefualtSizeDomain, "MoreBtnWidth") * tdxAppFuncs.getInstance().GetHRate()) / 2;
		lp_txt.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		//设置位置区域
		mTabIndicator.getLayoutParams().width = tdxAppFuncs.getInstance().GetWidth() - (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("MoreBtnWidth") * tdxAppFuncs.getInstance().GetHRate())/2;
		mTabIndicator.getLayoutParams().height = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
		//重置更多按钮的背景
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
		// The drawable is set last, so it covers the background color set on the line before.
		mTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImage));
	}
	
	public void SetNoMoreBtn()
	{
		// A width of zero collapses the button, and the tabs take the full width.
		mTextView.getLayoutParams().width = 0;
		mTabIndicator.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
	} 
	
	public void SetMoreBtnText(String strText)
	{
		if (strText != null)
			mTextView.setText("");		
		
		Bitmap b = tdxAppFuncs.getInstance().GetCachePic("img_scbar_more");
        // One ImageSpan covers all four characters of "icon", so the cached bitmap is drawn
        // instead of any text.
        ImageSpan imgSpan = new ImageSpan(mContext,b);
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spanString);
        
		FrameLayout.LayoutParams lp_txt = (FrameLayout.LayoutParams)mTextView.getLayoutParams();
		
		lp_txt.height = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
		lp_txt.topMargin = 0;
		lp_txt.bottomMargin = (int)(tdxSizeSetV2.getInstance().GetScScrollEdge("Height1") * tdxAppFuncs.getInstance().GetVRate());
		// Marks the button as permanent, so page selection no longer hides it on the last page.
		bHasMoreBtn = true;
		
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("UnderlineColor2"));
	}

	public void SetFixBtnText(String strText)
	{
		if (strText != null)
			mTextView.setText(strText);
		mbFixBtnFlag = true;
	}
	
	public void SetFixBtnType()
	{
		mTabIndicator.getLayoutParams().width =LinearLayout.LayoutParams.MATCH_PARENT;
	}
	
	public void SetCurrentItem(int nNo)
	{
		mViewPager.setCurrentItem(nNo);
	}
	
	/**
	 * Divides a pixel size by the display's scaledDensity to get sp; 42 px at a scaledDensity of
	 * 3.0 gives 14.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size / value * 1.0f);
	}
	
	public void SetOwner(UIViewBase owner)
	{
		mOwner = owner;
	}
	
	public void AddGdTitle(String szTitie)
	{
		if (mGdTitleList != null) 
			mGdTitleList.add(szTitie);
	}
	
	public void CleanGdTitleList()
	{
		if (mGdTitleList != null) 
			mGdTitleList.clear();
	}
	
	public void AddGdTitleImage(String strImageName)
	{
		if (mGdTitleImageList != null)
			mGdTitleImageList.add(strImageName);
	}
	
	public void AddDynTitle(String szTitie)
	{
		if (mDynTitleList != null) 
			mDynTitleList.add(szTitie);
	}
	
	public void CleanDynTitleList()
	{
		if (mDynTitleList != null) 
			mDynTitleList.clear();
	}
	
	/**
	 * Maps a pager position to its title: positions below the Gd count index mGdTitleList, and the
	 * next ones index mDynTitleList. With 3 Gd and 2 Dyn titles, 4 gives Dyn title 1, while 5 or
	 * any negative number gives "".
	 */
	public String GetTitleStringByNo(int nNo)
	{
		String s = "";
		if ( nNo<0 ) 
			return s;
		
		int nGdNum = mGdTitleList.size();
		int nCurNo = nNo-nGdNum;
		
		if ( nCurNo<0 )
			s = mGdTitleList.get(nNo);
		else if ( nCurNo<mDynTitleList.size() )
			s = mDynTitleList.get(nCurNo);
		
		return s;
	}
	
	public void SetDynPageNum(int nDynPageNum)
	{
		mDynPageNum = nDynPageNum;
	}

	public void SetTdxGuideViewAdpterListener(tdxGuideViewAdpterListener l)
	{
		mtdxGuideViewAdpterListener = l;
	}
	
	public View GetShowView()
	{
		return mLayout;
	}
	
	/**
	 * Refreshes the adapter before the indicator, so the indicator reads the new count. With the
	 * fixed button flag set, the button width is the screen width divided by the title count
	 * capped at 6: 8 titles on a 1080 width give 180, and with no titles the width is left as it
	 * is.
	 */
	public void NotifyDataSetChanged()
	{
		mTheAdapter.notifyDataSetChanged();
		mTabIndicator.notifyDataSetChanged();
		if (mbFixBtnFlag == true)
		{
			int nNum = mGdTitleList.size() + mDynTitleList.size();
			nNum = Math.min(nNum, 6);
			if (nNum != 0)
				mTextView.getLayoutParams().width = tdxAppFuncs.getInstance().GetWidth() / nNum;
		}
	}
	
	public void NotifyTitleVisibility(ArrayList<Integer> arg)
	{
		mTabIndicator.setTabViewVisibility(arg);
	}
	
	public void NotifyTitleGone(ArrayList<Integer> arg)
	{
		mTabIndicator.setTabViewGone(arg);
	}
		
	/**
	 * Fragment wrapper that forwards the lifecycle of its page view to the listener, sending
	 * onStart on both start and resume. It expects an argument bundle that holds an int "Pos".
	 */
	@SuppressLint("ValidFragment")
	public class ItemFragment extends Fragment
	{	
		private View theView;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			Bundle args = getArguments();
			int nPos = args.getInt("Pos");
			View theShowView;
			if (mtdxGuideViewAdpterListener != null)
			{
				theView = mtdxGuideViewAdpterListener.onInstantiateItem(nPos);
				theShowView = theView;
			}
			else
			{
				// Without a listener, a placeholder TextView showing the position is displayed;
				// theView stays null, so the lifecycle hooks skip the listener.
				TextView theInfo = new TextView(mContext);
				theInfo.setText("没有创建" + nPos);
				theShowView = theInfo;
			}
			
			return theShowView;
		}
		
		public View GetShowView()
		{
			return theView;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
		}
		
		@Override
		public void onStart()
		{
			super.onStart();
			if (mtdxGuideViewAdpterListener != null && theView != null)
				mtdxGuideViewAdpterListener.onStart(theView);
		}
		
		@Override
		public void onResume() 
		{
			super.onResume();
			if (mtdxGuideViewAdpterListener != null && theView != null)
				mtdxGuideViewAdpterListener.onStart(theView); 
		}
		
		@Override
		public void onPause() 
		{
			super.onPause(); 
			if (mtdxGuideViewAdpterListener != null && theView != null)
				mtdxGuideViewAdpterListener.onPause(theView);
		}
		
		@Override
		public void onDestroyView()
		{
			super.onDestroyView();
			if (mtdxGuideViewAdpterListener != null && theView != null)
				mtdxGuideViewAdpterListener.onDestroyItem(theView);
		}
	}
	
	public View GetCurView()
	{
		return null;
	}
	
	public UIViewBase GetCurViewBase()
	{	
		// The current page is the object last passed to setPrimaryItem, and its tag is cast to
		// UIViewBase.
		return (mTheAdapter.mCurrentView != null) ? (UIViewBase)mTheAdapter.mCurrentView.getTag() : null;	
	}
	
	public UIViewBase GetViewBase(int nNo)
	{
		// Returns null when no page is held at that position, for example after it was destroyed
		// or when it was built without a listener.
		View theView = mfragments.get(nNo);
		return ( theView != null ) ? (UIViewBase)(theView.getTag()) : null;
	}
	
	/**
	 * For each held page whose tag is a UIViewBase, resident views get vitualExitView and all
	 * others ExitView; the entries stay in mfragments.
	 */
	public void CleanFragment()
	{
		//= All Exit..
		for ( int i = 0; i < mfragments.size(); i++ ) 
		{
			View theView = mfragments.valueAt(i);
			Object theViewBase = theView.getTag();
			if (theViewBase != null && theViewBase instanceof UIViewBase )
			{
				if (tdxAppFuncs.getInstance().GetViewManage().IsResidentView((UIViewBase)theViewBase))
					((UIViewBase)theViewBase).vitualExitView();
				else
					((UIViewBase)theViewBase).ExitView();
			}
		}
	}
	
	public int GetViewBaseNum()
	{
		return mfragments.size();
	}

	public ViewPager GetViewPager()
	{
		return mViewPager;
	}
	
	public TabPageIndicator GetTabPageIndicator()
	{
		return mTabIndicator;
	}
	
	
	/**
	 * Adapter whose page objects are the listener's views themselves, so isViewFromObject compares
	 * them by identity.
	 */
	public class tdxTabPageIndicatorAdapter extends PagerAdapter implements tdxDrawableIndicator
	{
		public View mCurrentView;
		
		@Override
		public int getCount() 
		{
			// The page count is the sum of the two title lists, so titles must be in place before
			// NotifyDataSetChanged.
			return mGdTitleList.size()+ mDynTitleList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes the pager destroy and re-create every page on each data change,
			// so the listener is asked for each view again.
			return POSITION_NONE;
		}
		
		//要加载的新的view
		@Override
		public Object instantiateItem(View container, int position)
		{
			View theView = null;
			
			if (mtdxGuideViewAdpterListener != null)
			{
				//获取要加载的view
				theView = mtdxGuideViewAdpterListener.onInstantiateItem(position);
				// The listener may return a view that is still attached elsewhere; it is detached
				// first, because adding a view that already has a parent throws
				// IllegalStateException.
				ViewGroup vp = (ViewGroup) theView.getParent();
				if (vp != null)
					vp.removeView(theView);
				((ViewPager) container).addView(theView);
				mfragments.put(position, theView);
			}
			else
			{
	            // Placeholder pages are not stored in mfragments, so GetViewBase returns null for
	            // them.
	            TextView theInfo = new TextView(mContext);
		        theInfo.setText("没有创建" + position);
		        ((ViewPager) container).addView(theInfo);
		        theView = theInfo;
			}
	        
			return theView;
		}
	    
	    @Override
	    public CharSequence getPageTitle(int position)
	    {
		    // Positions below the Gd count use Gd titles, and later ones use Dyn titles offset by
		    // that count; both go through ConvertJT2FT, and when the Dyn list is empty, later
		    // positions give "".
		    if (mGdTitleList != null && mGdTitleList.size() > 0 && position < mGdTitleList.size())
			    return tdxAppFuncs.getInstance().ConvertJT2FT(mGdTitleList.get(position));
		    else if (mDynTitleList != null && mDynTitleList.size() > 0 && mGdTitleList.size() <= position)
		    {
		    	return tdxAppFuncs.getInstance().ConvertJT2FT(mDynTitleList.get(position - mGdTitleList.size()));
		    }
		    return "";
		}
	    
	    @Override
		public void destroyItem(View container, int position, Object object)//销毁position位置的界面
	    {	
	    	// Removes the page view; only when a listener is set is the listener told and the
	    	// entry dropped from mfragments by position.
	    	if ( object != null && object instanceof View )
	    	{
	    		((ViewPager) container).removeView((View) object);
	    		UIViewBase tag = (UIViewBase)((View)object).getTag();    	

	    		if (mtdxGuideViewAdpterListener != null)
				{
				    mtdxGuideViewAdpterListener.onDestroyItem(object);
				    mfragments.remove(position);
				}
	 	    }
	    }
	    
	    @Override
	    public void setPrimaryItem(View container, int position, Object object) 
	    {
	    	// When the primary page changes, the previous page's UIViewBase gets tdxUnActivity
	    	// before mCurrentView is replaced, because GetCurViewBase reads mCurrentView.
	    	if (mCurrentView != null && !mCurrentView.equals(object)) 
	    	{
	    	     UIViewBase theViewBase = GetCurViewBase();
	    	     if ( theViewBase != null )
	    		     theViewBase.tdxUnActivity();
	        }
		    	
	    	mCurrentView = (View) object;
	    	super.setPrimaryItem(container, position, object);
	    }
	    	    
		@Override
		public Drawable getIconDrawable(int index) 
		{
		   // Icons follow tab indices: an empty name gives no icon, and a found drawable is
		   // bounded to a square of 100*HRate per side.
		   if (mGdTitleImageList != null && index < mGdTitleImageList.size() )
	       {
		       String strImageName = mGdTitleImageList.get(index);
		       if ( !strImageName.isEmpty() )
		       {
			       Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable(strImageName);
			       drawable.setBounds(0, 0, (int) (tdxAppFuncs.getInstance().GetHRate() * 100),(int) (tdxAppFuncs.getInstance().GetHRate() * 100));
				   return drawable;
		       }
	       }
		   return null;
		}
	}
	
	public void setAnimationEnable(boolean aniEnabled)
	{
		mbAniEnabled = aniEnabled;
	}
	
	public void selectPage()
	{
		// Passes position 0 to the indicator's page-selected handler without moving the pager.
		mTabIndicator.onPageSelected(0);
	}
	
	public void setOnTabClickListener(OnTabClickListener listener)
	{
		mOnTabClickListener = listener;
	}

	/**
	 * 是否可以手指滑动页面
	 */
	public void setCanTouchScroll(boolean bFlag)
	{
		if(mViewPager != null)
		    mViewPager.setCanTouchScroll(bFlag);
	}
	
	/**
	 * @方法描述： 设置页面使用单独的颜色和大小
	 * 
	 * @param strColorDomain：颜色名称
	 * @param strSizeDomain: 大小名称
	 * 
	 */
	public void SetUseColorDomain(String strColorDomain,String strSizeDomain)
	{
		// Null or empty names keep the current domains, and the flag turns on the color branch of
		// the first tab listener; layout colors applied at construction change only after
		// ResetColorSet.
		mbUseColorDomain = true;
		if(strColorDomain != null && !strColorDomain.isEmpty())
		    mdefualtColorDomain = strColorDomain;
		if(strSizeDomain != null && !strSizeDomain.isEmpty())
		    mdefualtSizeDomain = strSizeDomain;
	}
	/**
	 * Turns on the first-two-tab enlarge and recolor branch in onPageSelected.
	 */
	public void setGMGFlag(boolean Flag){ mGMGflag = Flag; }
}
