/*
 * Builds a row of buttons from the children of a tdxItemInfo, putting each child into a numbered
 * cell and giving items of type More a popup list of their own children. The constructor calls
 * initView, which creates every view at once. Click, long-click and touch events go to the three
 * listener interfaces. More items instead open the one shared PopupWindow, filled by
 * CreateMoreView, or by the horizontal RecyclerView of CreateMoreViewGG2 when tdxBreedLabelUtil
 * reports style 2. Text buttons are cached in mButtonMap by item ID and gathered into groups by
 * their tdxGroupId run parameter, so ProcessGroupBtnClick can mark one selected button per group
 * and copy a chosen popup entry's title onto its More button. Run tags starting with ToolMore go
 * to a ZdyToolMore built on first use, which also receives the security set through SetZqInfo.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxZdyFrameTool.ZdyToolMore;
import com.syvitix.tdxZdyFrameTool.tdxZdyFrameToolBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxZdyButtonBar {
    /**
     * Returns the vertical root holding the bar row, plus a thin image strip under it in style 2.
     * When the item has no children, initView returns early and this root is empty.
     */
    protected View GetShowView()
    {
        return mLayout;
    }
	
	/**
	 * Bar views keyed by 1-based button order. A More item is stored here as its More layout, not
	 * as its text view.
	 */
	private HashMap<Integer, View> mToolMap;
	/**
	 * Cell containers keyed by 0-based cell index, from 0 to mBtnNum - 1.
	 */
	private HashMap<Integer, View> mLayoutMap;
	protected LinearLayout mLayout;
	private LinearLayout mBarLayout;
	/**
	 * The most recently built More layout. A new one is made for each More item once the previous
	 * one already holds views.
	 */
	private LinearLayout mMoreLayout;
	protected tdxZdyButtonBarClickListener mListener = null;
	protected tdxZdyButtonBarLongClickListener mLongListener = null;
    protected tdxZdyButtonBarOnTouchListener mTouchListener = null;

	protected Context mContext;
	protected tdxItemInfo mItemInfo;
	
	private String mSizeDomain;
	private String mColorDomain;
	
	protected int mClrText = Color.BLACK;
	protected int mClrTextSel = Color.RED;
	
	protected int mTextSize = 29;
	private int mIconX = 40;
	private int mIconY = 40;
	
	private int mBackColor;
	private int mNullBackColor;
	private int mPopwindowBgColor;
	private int mPopwindowTxtColor;
    private int mPopwindowSelTxtColor;
	
	
	/**
	 * Cell width in pixels once initView has run. CreateMoreView also uses it as the popup width
	 * when PopWidth is -1.
	 */
	private float mWidth;
	/**
	 * Popup cell sizes, reassigned by each CreateMoreView call on an item with children.
	 * mPopHeight is also the height given to a style-2 popup window when it is first created, so
	 * it is only meaningful after such a call.
	 */
	private float mPopWidth;
	private float mPopHeight;
	
	/**
	 * Security info from SetZqInfo, passed on to the ToolMore proxy. An empty code means nothing
	 * is sent.
	 */
	private String mstrCode = "";
	private String mstrName = "";
	private int mSetcode = 0;
	
	/**
	 * Maps a group id, taken from the tdxGroupId run parameter, to the text buttons in that group.
	 * AddBtnToGroup fills it and skips duplicates.
	 */
	protected HashMap<String, ArrayList<Object>> mGroupButtonMap = new HashMap<String,ArrayList<Object>>();
	
	/**
	 * Maps an item ID to its tdxZdyTextView, for both bar buttons and popup entries, so a view
	 * built once is reused instead of rebuilt. Items sharing an ID share one view.
	 */
	protected HashMap<String, Object> mButtonMap = new HashMap<String, Object>();
	
	/**
	 * Cached style-2 popup content. A plain bar-button click in style 2 sets it back to null, so
	 * the next More popup builds a fresh list.
	 */
	private RecyclerView mRecyclerView;
	/**
	 * One popup window shared by every More button. The first More click creates it and later
	 * clicks reuse it, so the size and focus set at creation stay in effect.
	 */
	protected PopupWindow mPopupWindow = null;
	
	/**
	 * Cell count: the btnNum run parameter when it is set, else the number of children.
	 */
	private int mBtnNum;
	private int mBtnOrder;

    /**
     * Vertical offset for style-2 popups: screen height minus the scaled bar height and 12 more
     * scaled units.
     */
    private int mPopWindowShowHeight;
	
	
	/**
	 * Builds the whole view tree immediately. Listeners may be set afterwards, because each
	 * handler reads the listener fields only when an event arrives.
	 */
	public tdxZdyButtonBar(Context mContext, tdxItemInfo theItemInfo)
	{
		this.mContext = mContext;
		this.mItemInfo = theItemInfo;
		
		initView();
	}
	
	protected void initView()
	{
		mLayout = new LinearLayout(mContext);
		mBarLayout = new LinearLayout(mContext);
		mBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		mToolMap = new HashMap<Integer, View>();
		mLayoutMap = new HashMap<Integer, View>();
		
		// With no children, sizes and colors keep their defaults and no bar is built.
		if((mItemInfo == null) || (mItemInfo.mChildList == null) || (mItemInfo.mChildList.size() == 0))
			return;
		
		mSizeDomain = mItemInfo.mSizeDomain;
		mColorDomain = mItemInfo.mColorDomain;
		int barHeight = (int)tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "BarHeight");
		mWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "Width");
        mPopWindowShowHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetValueByVRate(barHeight) - tdxAppFuncs.getInstance().GetValueByVRate(12.0F);
		
		
		String mStrbtnNum = mItemInfo.getRunParamValue("btnNum");
		// An empty btnNum gives one cell per child, and the order loop below then falls back to
		// position plus one.
		if (mStrbtnNum.isEmpty()) {
			mBtnNum = mItemInfo.mChildList.size();
		}else{
			mBtnNum = Integer.parseInt(mStrbtnNum);
		}

        // A configured width of -1 shares the screen width: for example, GetWidth 1080 with 4
        // cells gives 270 per cell. Any other value is in design units and is scaled by
        // GetValueByVRate.
        if (mWidth == -1) {
            mWidth = tdxAppFuncs.getInstance().GetWidth() / mBtnNum;
        }else{
            mWidth = tdxAppFuncs.getInstance().GetValueByVRate(mWidth);
        }
		
		mTextSize = (int)tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "Font");
		
		mClrText = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "TxtColor");
		mClrTextSel = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "TxtColor_Sel");
		
		mPopwindowBgColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowBgColor");
		mPopwindowTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowTxtColor");
		mNullBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "NullBackColor");
		mPopwindowSelTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowSelTxtColor");
		
		mIconX = (int)tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "IconX");
		mIconY = (int)tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "IconY");
		
		LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams((int)mWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.setBackgroundColor(mNullBackColor);

        // Style 2 gives each cell a fixed height of the bar height minus 10 units, instead of
        // wrapping its content.
        if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
            LP_Cell = new LinearLayout.LayoutParams((int)mWidth,tdxAppFuncs.getInstance().GetValueByVRate(barHeight - 10));
        }
		
		LP_Cell.gravity =  Gravity.CENTER;
		// Text buttons are 30 scaled units tall at cell width. Image buttons are IconX by IconY.
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams((int)mWidth,tdxAppFuncs.getInstance().GetValueByVRate(30.0F));
		LinearLayout.LayoutParams LP_ChildImg = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mIconX),tdxAppFuncs.getInstance().GetValueByVRate(mIconY));
		LP_ChildImg.gravity =  Gravity.CENTER;
		
		for(int i=0;i<mItemInfo.mChildList.size();i++){
			tdxItemInfo theChildItem = mItemInfo.mChildList.get(i);
			String mstrImage = theChildItem.mstrImage;
			String mStrbtnOrder = theChildItem.getRunParamValue("btnOrder");
			
			// btnOrder is used only when btnNum is also configured. Otherwise the child at index i
			// gets order i + 1, so the third child gets order 3 and lands in cell 2.
			if (!mStrbtnNum.isEmpty() && !mStrbtnOrder.isEmpty()) {
				mBtnOrder = Integer.parseInt(mStrbtnOrder);//顺序
			}else{
				mBtnOrder = i + 1;//第一个Order起始值为缺省值1
			}

			String mstrTitle = theChildItem.mstrTitle;
			
			// A child with an image but no title becomes a plain ImageView. Every other child
			// becomes a text button.
			if(mstrTitle.isEmpty() && !mstrImage.isEmpty())
			{
			    ImageView imageView = (ImageView)mToolMap.get(mBtnOrder);
			    if(imageView == null)
                {
                    imageView = new ImageView(mContext);
                    mToolMap.put(mBtnOrder, imageView);
                }
                imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
                // The item is kept in the tag so each handler reads it from the view that fired,
                // not from the loop variable.
                imageView.setTag(theChildItem);
                imageView.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					tdxItemInfo theTagItemInfo = (tdxItemInfo)v.getTag();
    					// A click goes to mListener unless the item is of type More and has
    					// children; in that case the popup opens instead.
    					if((theTagItemInfo.mChildList == null) || (theTagItemInfo.mChildList.size() == 0) || !TextUtils.equals(theTagItemInfo.mstrType, TYPE_MORE))
    					{
							if (mListener != null)
							{
								// In style 2 the listener also receives the shared popup window,
								// which is still null if no More popup has been opened yet.
								if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
                                    mListener.onClick(theTagItemInfo,mPopupWindow);
                                }else{
                                    mListener.onClick(theTagItemInfo);
                                }

							}
						}
						else
						{
                            if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
                                if(mPopupWindow == null)
                                {
                                    // The style-2 popup spans the full width. Its initial content
                                    // view is replaced by setContentView before it is shown.
                                    mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight));
                                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));

                                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }

                                View theLayout =  CreateMoreViewGG2(theTagItemInfo);
                                mPopupWindow.setContentView(theLayout);
                                // Shown at the fixed offset mPopWindowShowHeight from the window
                                // top, not beneath the button.
                                mPopupWindow.showAtLocation(mLayout, Gravity.NO_GRAVITY,0, mPopWindowShowHeight);
                            }else{
                                if(mPopupWindow == null)
                                {
                                    mPopupWindow = new PopupWindow(mContext);
                                    mPopupWindow.setFocusable(true);
                                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));
									mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
										@Override
										public void onDismiss() {
											
										}
									});
                                }
                                View theLayout =  CreateMoreView(theTagItemInfo);
                                mPopupWindow.setContentView(theLayout);
                                mPopupWindow.showAsDropDown(v, 0, 0);
							}
						}
					}
				});
                imageView.setOnLongClickListener(new View.OnLongClickListener(){
    				public boolean onLongClick(View v){
						tdxItemInfo theTagItemInfo = (tdxItemInfo)v.getTag();
						// Long clicks reach mLongListener only for items without children.
						// Returning true consumes every long press, so no click follows it.
						if(theTagItemInfo != null && (theTagItemInfo.mChildList == null || theTagItemInfo.mChildList.size() == 0))
						{
							if((mLongListener != null))
							{
								mLongListener.onLongClick(theTagItemInfo);
							}
						}
						return true;
    				}});
                
                imageView.setOnTouchListener(new View.OnTouchListener(){
    				public boolean onTouch(View v, MotionEvent event) {
    					int action = event.getAction();
    					// Only down, up and cancel are passed on. Returning false lets normal
    					// click and long-click detection continue.
    					if (action == MotionEvent.ACTION_DOWN 
                                || action == MotionEvent.ACTION_CANCEL
                                || action == MotionEvent.ACTION_UP)
                        {
    						if(mTouchListener != null)
    						{
    			        		mTouchListener.onBarTouch(action);
    						}
    					}
    					return false;
    				}});
			}
			else
			{
			    // A view already built for this ID, for example by an earlier CreateMoreView call,
			    // is reused. Only newly built views are registered in a group and in mButtonMap.
			    tdxZdyTextView theZdyView = (tdxZdyTextView)mButtonMap.get(theChildItem.mstrID);
			    if(theZdyView == null)
			    {
    				theZdyView = new tdxZdyTextView(mContext);
					AddBtnToGroup(theChildItem,theZdyView);
					mButtonMap.put(theChildItem.mstrID, theZdyView);
                }
			    theZdyView.SetCommboxFlag(true);
				if(mstrImage.isEmpty())
				{
					// mBackColor set here is also used below as the More layout background for
					// this same item.
					mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "BackColor");
					theZdyView.setBackgroundColor(mBackColor);
				}
				else
				{
					theZdyView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
				}
    			theZdyView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mTextSize));
    		    theZdyView.setTextAlign(4352);
    		    theZdyView.setText(theChildItem.mstrTitle);
    		    theZdyView.setTag(theChildItem);
    		    theZdyView.setTextColor(mClrText);
    		    
    		    theZdyView.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					tdxItemInfo theTagItemInfo = (tdxItemInfo)v.getTag();
    					if((theTagItemInfo.mChildList == null) || (theTagItemInfo.mChildList.size() == 0) || !TextUtils.equals(theTagItemInfo.mstrType, TYPE_MORE))
    					{
							if (mListener != null)
							{
								if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
                                    mListener.onClick(theTagItemInfo,mPopupWindow);
									// Clearing the cached RecyclerView makes the next style-2 More
									// popup rebuild its list from the More item then clicked.
									mRecyclerView = null;
                                }else{
                                    mListener.onClick(theTagItemInfo);
                                }
								// Group highlighting runs after the listener, and only when
								// mListener is set.
								ProcessGroupBtnClick((tdxZdyTextView)v,theTagItemInfo);
							}
							
						}
						else
						{
                            if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2) {
                                if (mPopupWindow == null) {
                                    mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight));
                                    mPopupWindow.setFocusable(true);
                                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));
                                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }

                                View theLayout = CreateMoreViewGG2(theTagItemInfo);
                                mPopupWindow.setContentView(theLayout);
                                mPopupWindow.showAtLocation(mLayout, Gravity.NO_GRAVITY, 0, mPopWindowShowHeight);
                            }else {
                                if(mPopupWindow == null)
                                {
                                    mPopupWindow = new PopupWindow(mContext);
                                    mPopupWindow.setFocusable(true);
                                    mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));
                                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }
                                View theLayout =  CreateMoreView(theTagItemInfo);
                                mPopupWindow.setContentView(theLayout);
								// Long lists of more than 7 entries, or a missing item or child
								// list, are shown centred at the bottom of the window rather than
								// dropped below the More button.
								// The anchor is this button's own More layout, its parent.
								View theMoreLayout = (View)v.getParent();
								if(theTagItemInfo == null || theTagItemInfo.mChildList == null || theTagItemInfo.mChildList.size() > 7){
									mPopupWindow.showAtLocation(theMoreLayout,Gravity.BOTTOM,(theMoreLayout.getRight()-theMoreLayout.getLeft())/2,0);
								}else{
									mPopupWindow.showAsDropDown(theMoreLayout, 0, 0);
								}
							}
						}
					}
				});
    		    
    		    theZdyView.setOnLongClickListener(new View.OnLongClickListener(){
    				public boolean onLongClick(View v){
						tdxItemInfo theTagItemInfo = (tdxItemInfo)v.getTag();
						if(theTagItemInfo != null && (theTagItemInfo.mChildList == null || theTagItemInfo.mChildList.size() == 0))
						{
							if((mLongListener != null))
							{
								mLongListener.onLongClick(theTagItemInfo);
							}
						}
						return true;
    				}});
    		    
    		    theZdyView.setOnTouchListener(new View.OnTouchListener(){
    				public boolean onTouch(View v, MotionEvent event) {
    					int action = event.getAction();
    					if (action == MotionEvent.ACTION_DOWN
                                || action == MotionEvent.ACTION_CANCEL
                                || action == MotionEvent.ACTION_UP)
                        {
    						if(mTouchListener != null)
    						{
    			        		mTouchListener.onBarTouch(action);
    						}
    					}
    					return false;
    				}});
    		    
    		    // Building the popup list now registers every sub-button in mButtonMap and in its
    		    // group before any popup opens. That lets SetSelGroupBtn and the More title update
    		    // in ProcessGroupBtnClick find them. It also sets mPopWidth and mPopHeight. The
    		    // returned layout is discarded.
    		    if((theChildItem.mChildList != null) && (theChildItem.mChildList.size() > 0))
    		    {
    		    	CreateMoreView(theChildItem);
    		    }
    		    if(TextUtils.equals(theChildItem.mstrType, TYPE_MORE))
    		    {
                    // Each More item gets its own More layout, since one view can fill only one
                    // cell. mMoreLayout refers to the most recently built one.
                    if(mMoreLayout == null || mMoreLayout.getChildCount() > 0)
                    {
                        mMoreLayout = new LinearLayout(mContext);
                        mMoreLayout.setTag(theChildItem);
                    }
    		    	// The More layout puts the text at MoreWidth next to a square arrow image of
    		    	// MoreImageWidth, with a 2-unit gap on the left.
    		    	mMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
    		    	float mMoreWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "MoreWidth");
    		    	int MoreImageWidth = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "MoreImageWidth"));
    		    	LinearLayout.LayoutParams LP_MoreTv = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mMoreWidth),LinearLayout.LayoutParams.MATCH_PARENT);
    		    	LinearLayout.LayoutParams LP_MoreIm = new LinearLayout.LayoutParams(MoreImageWidth,MoreImageWidth);
    		    	LP_MoreIm.gravity = Gravity.CENTER;
    		    	LP_MoreIm.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(2.0F), 0, 0, 0);
    		    	
    			    mMoreLayout.setGravity(Gravity.CENTER);
    			    
    			    ImageView imageView = new ImageView(mContext);
    			    // The text view's own background is cleared so the layout background runs
    			    // under both the text and the arrow.
    			    theZdyView.setBackgroundColor(Color.TRANSPARENT);
    			    theZdyView.setBackgroundDrawable(null);
    			    imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("HqggTypeMoreBar"));
    			    if(mstrImage.isEmpty())
    			    	mMoreLayout.setBackgroundColor(mBackColor);
    			    else
    			    	mMoreLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
    			    mMoreLayout.addView(theZdyView,LP_MoreTv);
    			    mMoreLayout.addView(imageView,LP_MoreIm);
    			    
    			    // Captured at build time so a click on this layout opens this More item's
    			    // list. A click on the text itself is handled by the text view's own listener
    			    // above.
    			    final tdxItemInfo mMoreTag = (tdxItemInfo)theZdyView.getTag();
    			    mMoreLayout.setOnClickListener(new View.OnClickListener() {
        				public void onClick(View v) {
                            if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2) {
                                if (mPopupWindow == null) {
                                    mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight));

                                    mPopupWindow.setFocusable(true);
                                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));

                                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }

                                View theLayout =  CreateMoreViewGG2(mMoreTag);
                                mPopupWindow.setContentView(theLayout);
                                // Here the anchor v is the More layout itself.
                                mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, mPopWindowShowHeight);
                                if (mPopupWindow.isShowing()){
                                }
                            }else{
                                if(mPopupWindow == null)
                                {
                                    mPopupWindow = new PopupWindow(mContext);
                                    mPopupWindow.setFocusable(true);
                                    mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));
                                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }
                                View theLayout =  CreateMoreView(mMoreTag);
                                mPopupWindow.setContentView(theLayout);
                                mPopupWindow.showAsDropDown(v,0,0);
                            }
        				}});
    			    // The More layout, not the bare text view, fills this order's cell.
    			    mToolMap.put(mBtnOrder, mMoreLayout);
    		    }
    		    else
    		    {
    		    	mToolMap.put(mBtnOrder, theZdyView);
    		    }
			}
		}
		
		// Cell i shows the view for order i + 1. An order with no child leaves a blank cell, and
		// orders above mBtnNum are never shown. For example, btnNum 5 with four children in orders
		// 1 to 4 leaves cell 4 empty.
		for(int i=0; i < mBtnNum;i++)
		{
			LinearLayout mTapLayout = (LinearLayout)mLayoutMap.get(i);
			if(mTapLayout == null)
			{
				mTapLayout = new LinearLayout(mContext);
				mTapLayout.setOrientation(LinearLayout.HORIZONTAL);
				mTapLayout.setGravity(Gravity.CENTER);
				mTapLayout.setBackgroundColor(mNullBackColor);
				mLayoutMap.put(i, mTapLayout);
			}
			
			final View theToolView = mToolMap.get(i + 1);
			if(theToolView != null)
			{
				// The tag's title picks the sizing: an empty title gets icon size. For a More
				// layout the tag is the More item, set when the layout was created.
				tdxItemInfo mChildInfo = (tdxItemInfo)theToolView.getTag();
				String mstrTitle = mChildInfo.mstrTitle;
				
				if(mstrTitle.isEmpty())
					mTapLayout.addView(theToolView, LP_ChildImg);
				else
					mTapLayout.addView(theToolView, LP_Child);
			}

			// In style 2 only the first cell gets the BarBtLeftMargin left margin. Its size
			// matches LP_Cell.
			if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2  && i == 0){
				LinearLayout.LayoutParams LP_CellGGStyle2 = new LinearLayout.LayoutParams((int)mWidth,tdxAppFuncs.getInstance().GetValueByVRate(barHeight - 10));
				float barBtLeftMargin = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain,"BarBtLeftMargin");

				LP_CellGGStyle2.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(barBtLeftMargin), 0, 0, 0);
				mBarLayout.addView(mTapLayout, LP_CellGGStyle2);
			}else{
				mBarLayout.addView(mTapLayout, LP_Cell);
			}
		}
		
		mBarLayout.setBackgroundColor(mNullBackColor);
		mLayout.addView(mBarLayout);

        // Style 2 adds a strip 10 scaled units tall under the bar, with a centred image.
        if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
            LinearLayout mImageLayout = new LinearLayout(mContext);
            mImageLayout.setOrientation(LinearLayout.HORIZONTAL);
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams LP_Imagelayuot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(10.0F));
            LinearLayout.LayoutParams LP_Image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tdxAppFuncs.getInstance().GetValueByVRate(10.0F));
            imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_thsbarRihgt"));
            mImageLayout.addView(imageView, LP_Image);
            mImageLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER);
            mImageLayout.setBackgroundColor(mNullBackColor);
            mLayout.addView(mImageLayout,LP_Imagelayuot);
        }
	}

    /**
     * Builds the style-2 popup list on first use and caches it. Later calls return the same
     * RecyclerView whatever item is passed, until a plain bar-button click in style 2 clears
     * mRecyclerView.
     */
    protected View CreateMoreViewGG2(tdxItemInfo theItemInfo) {
		if (mRecyclerView == null) {
			mRecyclerView = new RecyclerView(mContext);
			LinearLayoutManager ms = new LinearLayoutManager(mContext);
			ms.setOrientation(LinearLayoutManager.HORIZONTAL);//水平布局
			mRecyclerView.setLayoutManager(ms);
			HomeAdapter mHomeAdapter = new HomeAdapter(mContext, theItemInfo);
			mHomeAdapter.setOnItemClickLitener(new HomeAdapter.OnItemClickLitener() {

				@Override
				public void onItemClick(View view, int position, HashMap<Integer,tdxZdyTextView> hashMap) {
					// The one-argument onClick is used here even in style 2. The cells are then
					// restyled to show a single selection.
					tdxItemInfo theTagItemInfo = (tdxItemInfo) view.getTag();
					if (mListener != null) {
						mListener.onClick(theTagItemInfo);
					}

					// Walks keys 0 to size - 1 of the position-to-view map. For example, with
					// cells 0, 1 and 2 bound and cell 1 clicked, cells 0 and 2 get the plain
					// background and text color, and cell 1 gets the selected text color and,
					// next, the gg_fxt_sel background.
					for (int i = 0; i < hashMap.size(); i++) {
						if(i != position){
							hashMap.get(i).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_fxt"));
							hashMap.get(i).setTextColor(mPopwindowTxtColor);
						}else{
							hashMap.get(i).setTextColor(mPopwindowSelTxtColor);
						}
					}
					view.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_fxt_sel"));
					// Group and More-title updates follow, the same as for a bar button.
					ProcessGroupBtnClick((tdxZdyTextView) view, theTagItemInfo);
				}

				@Override
				public void onItemLongClick(View view, int position, HashMap<Integer,tdxZdyTextView> hashMap) {
				}
			});
			mRecyclerView.setAdapter(mHomeAdapter);
		}

		return mRecyclerView;
    }
	
	/**
	 * Adapter with one tdxZdyTextView cell per child of the given item. It reads its own sizes and
	 * colors from that item's domains, separate from the outer fields.
	 */
	static class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
		private Context mContext;
		private String mSizeDomain;
		private String mColorDomain;

		private float mPopWidth;
		private float mPopHeight;

		private int mPopwindowBgColor;
		private int mPopwindowTxtColor;
        private int mPopwindowSelTxtColor;
		
		private int mTextSize;
		private HashMap<Integer,tdxZdyTextView> mViewMap;
		private tdxItemInfo mtheItemInfo;
		private int mBtnNum;

		public HomeAdapter(Context context,tdxItemInfo theItemInfo) {
			this.mtheItemInfo = theItemInfo;
			this.mContext = context;
			mSizeDomain = theItemInfo.mSizeDomain;
			mColorDomain = theItemInfo.mColorDomain;
			mPopWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "PopWidth");
			// A PopWidth of -1 fits seven cells across the screen: for example, 1080 / 7 is about
			// 154 pixels.
			if (mPopWidth == -1) {
				mPopWidth = tdxAppFuncs.getInstance().GetWidth() / 7;
			}else{
				mPopWidth = tdxAppFuncs.getInstance().GetValueByVRate(mPopWidth);
			}

			mPopHeight = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "PopHeight");
			mPopwindowBgColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowBgColor");
			mPopwindowTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowTxtColor");
			mPopwindowSelTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowSelTxtColor");

			mTextSize = (int) tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "Font");
			
			if(mViewMap == null){
				mViewMap = new HashMap<>();
			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// Cells start in the plain look. The selected look is applied only by the item-click
			// handler.
			tdxZdyTextView theZdyView = new tdxZdyTextView(mContext);
			theZdyView.SetCommboxFlag(true);
			theZdyView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mTextSize));
			theZdyView.setTextAlign(4352);
			theZdyView.setTextColor(mPopwindowTxtColor);
			
			theZdyView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_fxt"));
			
			LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams((int)mPopWidth,tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight));
			theZdyView.setLayoutParams(LP_Cell);

			return new MyViewHolder(theZdyView);
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, int position) {
 
			holder.tv.setText(mtheItemInfo.mChildList.get(position).mstrTitle);
			holder.tv.setTag(mtheItemInfo.mChildList.get(position));

			// Records the latest view bound to each position. The click handler uses this map to
			// restyle all cells.
			mViewMap.put(position,holder.tv);
			
			// Handlers are attached only if a listener exists at bind time. CreateMoreViewGG2 sets
			// it before setAdapter, so every cell gets one.
			if (mOnItemClickLitener != null) {
				holder.tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time so a recycled holder reports where it
						// is now.
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(v, pos, mViewMap);
					}
				});
				holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemLongClick(v, pos, mViewMap);
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			// Requires mChildList to be non-null, because size() is called on it directly.
			return mtheItemInfo.mChildList.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			tdxZdyTextView tv;
			public MyViewHolder(View view) {
				super(view);
				tv = (tdxZdyTextView) view;
			}
		}

		private OnItemClickLitener mOnItemClickLitener;

		public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
			this.mOnItemClickLitener = OnItemClickLitener;
		}

		public interface OnItemClickLitener {
			void onItemClick(View view, int position, HashMap<Integer,tdxZdyTextView> hashMap);

			void onItemLongClick(View view, int position, HashMap<Integer,tdxZdyTextView> hashMap);
		}
	}
	
	/**
	 * Builds a vertical popup list of the item's children, returning an empty layout for a null
	 * item or one without children. Entry views come from mButtonMap when they exist. Each call
	 * also resets mPopWidth and mPopHeight from the item's size domain.
	 */
	protected View CreateMoreView(tdxItemInfo theItemInfo)
    {
        LinearLayout theLayout = new LinearLayout(mContext);
        if((theItemInfo == null) || (theItemInfo.mChildList == null) || (theItemInfo.mChildList.size() == 0))
        	return theLayout;

		String mSizeDomain = theItemInfo.mSizeDomain;
		mPopWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain,"PopWidth");
		mPopHeight = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain,"PopHeight");
		// A PopWidth of -1 reuses the bar cell width, so the popup column lines up with a cell.
		if (mPopWidth == -1) {
			mPopWidth = mWidth;
		}else{
			mPopWidth = tdxAppFuncs.getInstance().GetValueByVRate(mPopWidth);
		}

		theLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams((int)mPopWidth,tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight));
        for(int i=0;i<theItemInfo.mChildList.size();i++)
        {
        	tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
        	Object theObj = mButtonMap.get(theChildItem.mstrID);
        	tdxZdyTextView theZdyView = null;
        	if (theObj != null)
        	{
        		theZdyView = (tdxZdyTextView)theObj;
        	}
        	if(theZdyView == null)
        	{
            	theZdyView = new tdxZdyTextView(mContext);
				AddBtnToGroup(theChildItem,theZdyView);
				mButtonMap.put(theChildItem.mstrID, theZdyView);
				theZdyView.SetCommboxFlag(true);
				// Popup entries are styled only when first built. Reused entries keep their
				// current look, including any selection color set by ProcessGroupBtnClick.
				theZdyView.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));
				theZdyView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mTextSize));
			    theZdyView.setTextAlign(4352);
			    theZdyView.setText(theChildItem.mstrTitle);
			    theZdyView.setTag(theChildItem);
			    theZdyView.setTextColor(mPopwindowTxtColor);
			    theZdyView.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					tdxItemInfo theTagItemInfo = (tdxItemInfo)v.getTag();
						if(mListener != null)
						{
							mListener.onClick(theTagItemInfo);
						}
						// These lists are shown only inside the shared popup, so mPopupWindow
						// exists by the time an entry can be clicked.
						mPopupWindow.dismiss();
						ProcessGroupBtnClick((tdxZdyTextView)v, theTagItemInfo);

						// theLayout here is the list built when this entry was first created.
						// Emptying it frees the entries to be added to a later list, because a
						// view can have only one parent.
						theLayout.removeAllViews();
					}
				});
        	}
			else
			{
				// A reused entry still attached to an earlier list is freed by emptying that list,
				// which detaches its siblings as well.
				if(theZdyView != null && theZdyView.getParent() != null && theZdyView.getParent() instanceof ViewGroup)
					((ViewGroup) theZdyView.getParent()).removeAllViews();
			}
			theLayout.addView(theZdyView,LP_Cell);
        }
        
        return theLayout;
    }
	
	public void SetOnClickListener(tdxZdyButtonBarClickListener l)
	{
		// Read at event time by every bar and popup handler. Null means clicks are not reported
		// and group highlighting on bar buttons is skipped.
		mListener = l;
	}
	
	public void SetOnLongClickListener(tdxZdyButtonBarLongClickListener l)
	{
		// Null means long presses are consumed without being reported.
		mLongListener = l;
	}
	
	public void SetBarOnTouchListener(tdxZdyButtonBarOnTouchListener l)
	{
		// Null means touch actions are not reported.
		mTouchListener = l;
	}
	
	public interface tdxZdyButtonBarOnTouchListener
	{
		/**
		 * nActionID is the MotionEvent action: down, up or cancel.
		 */
		public void onBarTouch(int nActionID);
	}
	
	public interface tdxZdyButtonBarClickListener
    {
        /**
         * Used for popup entries, and for bar buttons outside style 2.
         */
        public void onClick(tdxItemInfo theItemInfo);

        /**
         * Used for bar buttons in style 2. The window is null until a More popup has been created.
         */
        public void onClick(tdxItemInfo theItemInfo, PopupWindow thePopupWindow);
    }
	public interface tdxZdyButtonBarLongClickListener
	{
        public void onLongClick(tdxItemInfo theItemInfo);
    }
	
	/**
	 * Adds the view to the group named by the item's tdxGroupId run parameter, creating the group
	 * list on first use. Items without a group id are left out, and a view already in the list is
	 * not added again.
	 */
	protected void AddBtnToGroup(tdxItemInfo theItemInfo,tdxZdyTextView theZdyView)
	{
		if ((theItemInfo == null) || (theZdyView == null))
			return;
		String szGroupId = theItemInfo.getRunParamValue("tdxGroupId");
		if (TextUtils.isEmpty(szGroupId))
			return;
		
		ArrayList<Object> theGroupList = mGroupButtonMap.get(szGroupId);
		if (theGroupList == null)
		{
			theGroupList = new ArrayList<Object>();
			mGroupButtonMap.put(szGroupId, theGroupList);
		}
		
		if(!theGroupList.contains(theZdyView))
			theGroupList.add(theZdyView);
	}
	/**
	 * Selects a button from code: each grouped button whose item run tag equals strRunTag is
	 * processed as if clicked, across all groups. No listener is notified.
	 */
	protected void SetSelGroupBtn(String strRunTag)
	{
		if ((mGroupButtonMap == null) || TextUtils.isEmpty(strRunTag))
			return;
		for (Map.Entry<String, ArrayList<Object>> entry : mGroupButtonMap.entrySet()) { 
            String key = entry.getKey(); 
            ArrayList<Object> theBtnList = entry.getValue();
            for(int i=0;i<theBtnList.size();i++)
            {
				tdxZdyTextView theZdyTextView = (tdxZdyTextView)theBtnList.get(i);
            	tdxItemInfo theItemInfo = (tdxItemInfo)theZdyTextView.getTag();
            	if(theItemInfo != null)
            	{
	            	if(TextUtils.equals(strRunTag, theItemInfo.mstrRunTag))
	            	{
	            		ProcessGroupBtnClick(theZdyTextView,theItemInfo);
	            	}
            	}
            }
        }
	}

	/**
	 * Stores the security, turning a null code or name into an empty string, then passes it
	 * straight on to the ToolMore proxy if one exists.
	 */
	public void SetZqInfo(int setcode,String code,String name)
	{
		mstrName = "";
		mstrCode = "";
		mSetcode = setcode;
		if(code != null)
			mstrCode = code;
		if(name != null)
			mstrName = name;
		
		SetToolMoreZqInfo();
	}
	/**
	 * Sends a SetStkInfo message whose JSON holds zqdm, zqname and setcode. It is skipped until
	 * the proxy exists or while the code is empty.
	 */
	private void SetToolMoreZqInfo()
	{
		if((mToolMoreProxy != null) && !TextUtils.isEmpty(mstrCode))
		{
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("zqdm", mstrCode);
				theJson.put("zqname", mstrName);
				theJson.put("setcode", mSetcode);
				mToolMoreProxy.OnToolBarMsgCallBack("SetStkInfo", theJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Created on the first ToolMore click. Until then SetZqInfo passes nothing on.
	 */
	private ZdyToolMore mToolMoreProxy;
	/**
	 * Applies a button click to its group's look and to the related More button. A ToolMore run
	 * tag instead opens the floating tool and skips all group handling.
	 */
	protected void ProcessGroupBtnClick(tdxZdyTextView theClickedView,tdxItemInfo theClickedItem)
	{
		if ((theClickedItem == null) || (theClickedView == null))
			return;
		//RunTag以ToolMore开头时交给浮窗工具条处理
		if(!TextUtils.isEmpty(theClickedItem.mstrRunTag) && theClickedItem.mstrRunTag.startsWith("ToolMore"))
		{
			// Finds the tool's own configuration by the run tag.
			tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(theClickedItem.mstrRunTag);
			if(mToolMoreProxy == null)
			{
				mToolMoreProxy = new ZdyToolMore(mContext);
				mToolMoreProxy.SetToolBacCallBackListener(new tdxZdyFrameToolBase.tdxToolBarCallBackListener() {
					@Override
					public String onToolBarCallBack(tdxZdyFrameToolBase theTool, String szMsgType, String szParam) {
						// Maps the two known message types to web operations and ignores any
						// other. It always returns an empty string.
						if((szMsgType != null) && szMsgType.contentEquals("FXTCMFB"))
						{
							tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "openfxtcmfb", "");
						}
						else if((szMsgType != null) && szMsgType.contentEquals("FXTQJTJ"))
						{
							tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "openfxtqjtj", "");
						}
						return "";
					}
				});
			}
			// The current security is sent before InitFrameTool and OnBtnClicked so the tool
			// starts with it.
			SetToolMoreZqInfo();
			
			mToolMoreProxy.InitFrameTool(theItemInfo);
			mToolMoreProxy.OnBtnClicked();
			return;
		}
		// Buttons without a group get no highlighting.
		String szGroupId = theClickedItem.getRunParamValue("tdxGroupId");
		if ((szGroupId == null) || TextUtils.isEmpty(szGroupId))
			return;
		ArrayList<Object> theGroupList = mGroupButtonMap.get(szGroupId);
		if (theGroupList == null)
			return;
		
		tdxZdyTextView theTextView = null;
		tdxItemInfo theOpperItemInfo = null;
		tdxItemInfo theMoreItemInfo = null;
		tdxZdyTextView theMoreTextView = null;
		String MoreChild = "";
		String mstrImage = "";
		for(int i=0;i<theGroupList.size();i++)
		{
			theTextView = (tdxZdyTextView)theGroupList.get(i);
			// Tags are read only until a member with a More parent is found. After that, MoreChild
			// and mstrImage keep that member's values for the rest of the loop.
			if(theMoreItemInfo == null)
			{
				theOpperItemInfo = (tdxItemInfo)theTextView.getTag();
				MoreChild = theOpperItemInfo.getRunParamValue("MoreChild");
				mstrImage = theOpperItemInfo.mstrImage;
				if((theOpperItemInfo.mParantItemInfo != null) && TextUtils.equals(theOpperItemInfo.mParantItemInfo.mstrType, TYPE_MORE))
				{
					theMoreItemInfo = theOpperItemInfo.mParantItemInfo;
				}
			}
			// A non-empty MoreChild run parameter skips restyling for the rest of the group.
			if(MoreChild.isEmpty())
			{
				if(theTextView.equals(theClickedView))
				{
					theTextView.setTextColor(mClrTextSel);
					if(mstrImage.isEmpty())
					{
						mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "BackColor");
						theTextView.setBackgroundColor(mBackColor);
					}
					else
					{
						// For example, an image named btnA gives the clicked button btnA_sel and
						// the others btnA.
						theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage+"_sel"));
					}
				}
				else
				{
					theTextView.setTextColor(mClrText);
					if(mstrImage.isEmpty())
					{
						mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "BackColor");
						theTextView.setBackgroundColor(mBackColor);
					}
					else
					{
						theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
					}
				}
			}
		}
		
		// When the clicked item is an entry of a More popup, its More button shows the entry's
		// title in the selected color; choosing an entry titled X makes the More button read X.
		// Otherwise, if the group has a More entry, that More button goes back to its own title
		// and normal color.
		tdxItemInfo theParentInfo = theClickedItem.mParantItemInfo;
		if((theParentInfo != null) && TextUtils.equals(theParentInfo.mstrType, TYPE_MORE))
		{
			theMoreTextView = (tdxZdyTextView)mButtonMap.get(theParentInfo.mstrID);
			if(theMoreTextView != null)
			{
				theMoreTextView.setTextColor(mClrTextSel);
				theMoreTextView.setText(theClickedItem.mstrTitle);
			}
		}
		else if(theMoreItemInfo != null)
		{
			theMoreTextView = (tdxZdyTextView)mButtonMap.get(theMoreItemInfo.mstrID);
			if(theMoreTextView != null)
			{
				theMoreTextView.setTextColor(mClrText);
				theMoreTextView.setText(theMoreItemInfo.mstrTitle);
			}
		}
	}
	
	/**
	 * Compared with mstrType to pick out items that open a popup of their children.
	 */
	public static final String TYPE_MORE = "More";
}
