/*
 * Builds and updates a phone screen made of a root view that holds a top bar, one content area and
 * a bottom bar, and fits the window's system bars to the configured colors. AddMainView swaps the
 * page shown in the content area and sets the top and bottom bar heights through the shared
 * LP_TopBar and LP_BottomBar objects. It does this by running several checks in turn, and each
 * check overwrites the result of the one before. LoadDefaultLayout rebuilds the three children
 * after a startup view replaced them, then colors the status and navigation bars based on
 * configuration and API level. addGuideImage lays a full-screen image over the root. The listener
 * decides which image comes next, and mbIsOccupiedKeyDown stays true until the image is removed.
 */
package com.syvitix.PhonePart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.SystemBarTintManager;
import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.AndroidCore.UIViewManage;

public class UIPhoneLayoutManage extends UILayoutManage {
	
	private Context mContext = null;
	
	public UIPhoneLayoutManage(Context context) {
		super(context);
		mContext = context;
		initLayout(context);
		if(LP_Page == null) {
			LP_Page = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}

		if(LP_TopBarCont == null) {
			LP_TopBarCont = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// Created once, with a top margin equal to the bottom bar's divide height. The dip value
		// is converted to pixels and then truncated to int. For example, 1 dip at density 2 gives
		// 2 px, but 0.4 dip at density 2 gives 0.8, which becomes 0; any zero result falls back to
		// GetValueByVRate(1.0f).
		if(LP_BottomLayout == null) {
			LP_BottomLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			int tmp=(int)TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,tdxSizeSetV2.getInstance().GetBottomBarEdge("DivideHeight"),mContext.getResources().getDisplayMetrics());
			if(tmp==0){
				tmp = tdxAppFuncs.getInstance().GetValueByVRate(1.0f);
			}
			LP_BottomLayout.topMargin = tmp;
		}

	}
	
	@SuppressWarnings("deprecation")
	protected  void initLayout(Context context) {
		if(mMainlayout == null) {
			mMainlayout =new tdxRelativeLayoutOld(context);
			mMainlayout.setId(1);
		}
		if(mTopBarLayout == null) {
			mTopBarLayout = new RelativeLayout(context);
			mTopBarLayout.setId(2);
			mTopBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		}
		
		if(mViewLayout == null) {
			mViewLayout = new tdxRelativeLayoutOld(context);
			mViewLayout.SetMainViewFlag();
			mViewLayout.setId(3);
		}
		if(mBottomBarLayout == null) {
			mBottomBarLayout = new RelativeLayout(context);
			mBottomBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("DivideColor"));
			mBottomBarLayout.setId(6);
		}
		
		if(LP_TopBar == null) {
			LP_TopBar = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight());
		}
		
		if(LP_View == null) {
			LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		
		if(LP_BottomBar == null) {
			LP_BottomBar = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetBottomBarHeight());
		}
		
		if(LP_Pmd == null) {
			LP_Pmd = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		}
		
		// The content area sits between the top bar and the bottom bar. Because the bottom bar
		// starts at height 0, the content reaches the bottom edge until AddMainView gives the bar
		// a height.
		LP_TopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, mTopBarLayout.getId());
		LP_View.addRule(RelativeLayout.ABOVE, mBottomBarLayout.getId());
		
		LP_BottomBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_BottomBar.height = 0;
		LP_Pmd.height = 0;
		mTopBarLayout.setLayoutParams(LP_TopBar);
		mViewLayout.setLayoutParams(LP_View);
		mBottomBarLayout.setLayoutParams(LP_BottomBar);
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mBottomBarLayout);
	}
	
	public void AddMainView(UIViewBase aViewBase) {
		super.AddMainView(aViewBase);
		if (aViewBase == null || aViewBase.GetShowView() == null) {
			return;
		}
		// A View can have only one parent, so the page is detached from its previous container
		// before being added. If the parent is not a ViewGroup, the method returns without showing
		// the page.
		ViewParent theParant = aViewBase.GetShowView().getParent();
		if (theParant!=null) {
			if (theParant instanceof ViewGroup) {
				((ViewGroup)theParant).removeView(aViewBase.GetShowView());
			}else {
				return;
			}
		}
		mViewLayout.removeAllViews();
		mViewLayout.addView(aViewBase.GetShowView(), LP_Page);
		// The bar heights below are decided in order, and each later check overwrites the earlier
		// result. For the top bar: orientation, then IsHaveTopBar, then the custom view's
		// HasTopBar. For the bottom bar: the HasBottomBar id table, then the item info's frame
		// flag, then the custom view's HasBottomBar.
		if(tdxAppFuncs.getInstance().IsPortrait()) {
			LP_TopBar.height = tdxAppFuncs.getInstance().GetTopBarHeight();
		}
		else {
			LP_TopBar.height = 0;
		}

		if(HasBottomBar(aViewBase.GetViewID()) > 0) {
			LP_BottomBar.height = tdxAppFuncs.getInstance().GetBottomBarHeight();
		}
		else {
			LP_BottomBar.height = 0;
		}

		tdxItemInfo theItemInfo = aViewBase.GetBaseItemInfo();
		// With item info present, only frame items keep a bottom bar, whatever the id table said.
		if (theItemInfo!=null) {
			if (!theItemInfo.IsFrameItem()) {
				LP_BottomBar.height = 0;
			}else {
				LP_BottomBar.height = tdxAppFuncs.getInstance().GetBottomBarHeight();
			}
		}

		if(aViewBase.IsHaveTopBar())
			LP_TopBar.height = tdxAppFuncs.getInstance().GetTopBarHeight();
		else
			LP_TopBar.height = 0;

		// For this view type, its own flags decide both bar heights last.
		if(aViewBase instanceof com.syvitix.View.UITdxZdyView) {
			com.syvitix.View.UITdxZdyView theTdxZdyListVIew = (com.syvitix.View.UITdxZdyView) aViewBase;
			if(theTdxZdyListVIew.HasBottomBar())
				LP_BottomBar.height = tdxAppFuncs.getInstance().GetBottomBarHeight();
			else
				LP_BottomBar.height = 0;
			if(theTdxZdyListVIew.HasTopBar())
				LP_TopBar.height = tdxAppFuncs.getInstance().GetTopBarHeight();
			else
				LP_TopBar.height = 0;
		}
	}
	
	public void AddInitView(View ainitview) {
		super.AddInitView(ainitview);
		if(ainitview != null) {
			// The startup view replaces all three children until LoadDefaultLayout adds them back.
			mMainlayout.removeAllViews();
			mMainlayout.addView(ainitview, LP_Page);
		}
		
	}
	@SuppressLint("InlinedApi")
	private void setTranslucentStatus(boolean on) {
        Window win = tdxAppFuncs.getInstance().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit; the other window flags are kept.
        // setAttributes is needed for the change to take effect.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; 
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP) 
	@SuppressLint("NewApi")
	public void LoadDefaultLayout() {
		// Clearing the root first keeps the three containers from being added twice or replacing
		// the startup view only in part.
		mMainlayout.removeAllViews();
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mBottomBarLayout);
		// Both settings default to 0. Value 0 uses the top bar back color, value 2 uses a
		// dedicated color, and any other value leaves that system bar unchanged.
		int naType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("NAVIGATIONBAR", 0);
		int StateTionType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("STATUSTIONBAR", 0);
		Window window =tdxAppFuncs.getInstance().getWindow();
		window.getDecorView().setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// In the translucent-status mode, only the navigation bar is colored directly, and
			// only on API 21 and later.
			if(tdxAppFuncs.getInstance().getIsTranslucentStatus()==1){
				TdxFunctionUtil.setStatusBarState(mContext, tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
					if (naType==0) {
						window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
					}else if (naType==2) {
						window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("NavigationBarColor"));
					}
				}
			}else {
				
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
					// Lets the content draw under the status bar while keeping insets stable, then
					// colors both system bars.
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					if (naType==0) {
						window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
					}else if (naType==2) {
						window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("NavigationBarColor"));
					}
					if (StateTionType==0) {
						window.setStatusBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
					}else if (StateTionType==2) {
						window.setStatusBarColor(tdxColorSetV2.getInstance().GetTopBarColor("StatusBarColor"));
					}
				}else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT
						&&Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP ) {
					// On API 19 and 20, there is no window status bar color, so a tint view is
					// used instead, and only for settings 0 and 2.
					if (StateTionType==0 || StateTionType==2) {
						SystemBarTintManager tintManager = new SystemBarTintManager(tdxAppFuncs.getInstance().getMainActivity());
						tintManager.setStatusBarTintEnabled(true);
						if (StateTionType==0) {
							tintManager.setStatusBarTintColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
						}else if (StateTionType==2) {
							tintManager.setStatusBarTintColor(tdxColorSetV2.getInstance().GetTopBarColor("StatusBarColor"));
						}
					}
				}
				// Runs on every API level in the non-translucent branch.
				StatusBarUtil.setColorForDrawerLayout(tdxAppFuncs.getInstance().getMainActivity(), tdxFWRootView.getInstance().GetSlidingMenu(), tdxColorSetV2.getInstance().GetTopBarColor("BackColor"), 0);
			}
	}
	
	
	@SuppressLint("DefaultLocale")
	protected int HasTopBar(int nViewId)
	{
		// Defaults to having a top bar. The listed ids turn it off, and the GGQQVIEW page turns it
		// off only when TXBJSETTING is 1.
		int nHasTopBar = 1;
		switch (nViewId)
		{
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL:
		case UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGSGSCROLL:
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZLJKZSZQ:
		case UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2:
		case UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN:
			nHasTopBar = 0;
			break;
		
		case UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEW:
			if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("TXBJSETTING", 0)==1) {
				nHasTopBar = 0;
			}else {
				nHasTopBar = 1;
			}	
			break;
		}		
		return nHasTopBar;
	}
	@SuppressLint("DefaultLocale")
	protected int HasBottomBar(int nViewId)
	{
		// Defaults to no bottom bar. The explicit cases are checked first, so an id listed there
		// ignores the ranges in default.
		int nHasBottomBar = 0;
		switch (nViewId)
		{	
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZX:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEPAGE:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_BKZS:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPM:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_AH:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_SETSYS:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSSUB:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HK:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_QH:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_SCWEBMENU:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_JJ:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQ:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_MG:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPMSCROLL:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQFIXBLOCK:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_JYZHGL:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG:
			nHasBottomBar = 1;
		break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_WO:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL:
			nHasBottomBar = 1;
			break;	
		case UIViewManage.UIViewDef.UIVIEW_VIEW_FIND:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY1:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY2:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY3:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY4:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY5:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGSGSCROLL:
			nHasBottomBar = 0;
			break;
		case UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN:
			nHasBottomBar = 0;
			break;
		case UIViewManage.UIViewDef.UIVIEW_JYVIEW_XQHQ:
			nHasBottomBar = 0;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_FRAMEWEB:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_WEBVIEW_WO:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGL:
			nHasBottomBar = 1;
			break;
		case UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW:
			nHasBottomBar =	0;
			break;
	    default:
	    	// && binds tighter than ||, so this is two inclusive id ranges joined by OR, and
	    	// either one gives a bottom bar. Ids from JYVIEW_LOGIN up to, but not including,
	    	// JYVIEW_MAX get none, and all other ids also keep 0.
	    	if(nViewId >=UIViewManage.UIViewDef.UIVIEW_VIEW_MSET && nViewId <=UIViewManage.UIViewDef.UIVIEW_VIEW_JFWEBPAGE || nViewId >=UIViewManage.UIViewDef.UIVIEW_VIEW_SKINS && nViewId <=UIViewManage.UIViewDef.UIVIEW_VIEW_INMODIFYCOMVIEW )
	    	{
	    		nHasBottomBar = 1;
	    	}else if(nViewId >= UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN && nViewId < UIViewManage.UIViewDef.UIVIEW_JYVIEW_MAX)
	    	{
	    		nHasBottomBar = 0;
	    	}
	    	break;
		}		
		return nHasBottomBar;
	}
	
	public void SetBackColor(int nColor) {
		super.SetBackColor(nColor);
		// Null checks are needed because mMainViewLayout is not created by this class's
		// initLayout.
		if(mViewLayout != null) {
			mViewLayout.setBackgroundColor(nColor);
		}
		
		if(mMainViewLayout != null) {
			mMainViewLayout.setBackgroundColor(nColor);
		}
	}
	
	public void ResetColor() {
		super.ResetColor();
		if(mBottomBarLayout != null) {
			mBottomBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("DivideColor"));
		}
		
		// Reapplies the default back color to the content containers after the bottom bar's divide
		// color.
		SetBackColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
	}

	/**
	 * True while a guide image is on screen; reported through IsOboccupiedKeyDown.
	 */
	private boolean mbIsOccupiedKeyDown = false;
	@Override
	public boolean IsOboccupiedKeyDown() {
		return mbIsOccupiedKeyDown;
	}

	@Override
	public void addGuideImage(String szGuideImageName,final int nTopMargin,final tdxGuideImageClickListener l) {
		// A null or empty name adds nothing and leaves the flag unchanged.
		if (szGuideImageName==null||szGuideImageName.isEmpty()) {
			return;
		}
		final ImageView guideImage = new ImageView(mContext);
		RelativeLayout.LayoutParams   params = new
	            RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);  
		guideImage.setLayoutParams(params); 
		guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
		guideImage.setPadding(0, nTopMargin, 0, 0);
		Bitmap cachePic= tdxAppFuncs.getInstance().GetCachePic(szGuideImageName);
		guideImage.setImageBitmap(cachePic);
		// The tag holds the current image name so the click handler can pass it to the listener.
		guideImage.setTag(szGuideImageName);
		guideImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener returns the next image name. A null or empty name removes the
				// overlay and releases the keys. Otherwise the same view shows the next image with
				// the padding from ResetTopMargin and stays on screen.
				if (l!=null) {
					String szOldName = (String)v.getTag();
					String szNewName = l.onGuideImageClick(szOldName);
					if (szNewName==null||szNewName.isEmpty()) {
						mbIsOccupiedKeyDown = false;
						mMainlayout.removeView(guideImage);
						return;
					}else {
						int nNewTopMargin = l.ResetTopMargin(szNewName);
						guideImage.setPadding(0, nNewTopMargin, 0, 0);
						Bitmap cachePic= tdxAppFuncs.getInstance().GetCachePic(szNewName);
						guideImage.setImageBitmap(cachePic);
						guideImage.setTag(szNewName);
						return;
					}
				}
				// With no listener, the first click removes the overlay.
				mbIsOccupiedKeyDown = false;
				mMainlayout.removeView(guideImage);
			}
		});
		// The flag is set before the view is added. The image is added last to the root, so it is
		// drawn above the bars and the content.
		mbIsOccupiedKeyDown = true;
		mMainlayout.addView(guideImage);
	}
}
