/*
 * Manages page navigation: CreateUIView builds a page or reuses a cached one, then places it by
 * open type, either as a sub view outside the stack, on top of a stack of pages, in place of the
 * top page, or after emptying the stack. mCurView normally refers to the stack's top, and
 * GetBackUIView pops back to the page beneath it. Pages the frame configuration caches or treats
 * as resident get vitualExitView instead of ExitView when they leave. The class also owns the top
 * and bottom bars, routes dialog clicks to their owning page, chooses the first page, and passes
 * color and layout changes to every stacked page.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.DialogView.MsgDialog;
import com.syvitix.DialogView.tdxListChoiceDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UIAdvancedOptions;
import com.syvitix.View.UIInitView;
import com.syvitix.View.UIIntroView;
import com.syvitix.View.UIResetQsIDView;
import com.syvitix.View.UITdxFixTabEditView;
import com.syvitix.View.UITdxFrameSecView;
import com.syvitix.View.UITdxZdyGuideView;
import com.syvitix.View.UITdxZdyGuideView_SCPM;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.View.UITdxZdyTabEditView;
import com.syvitix.View.UIUploadLogView;
import com.syvitix.View.UIVersionInfoView;
import com.syvitix.View.UIZdyWebView;
import com.syvitix.View.UIZxingPcLogin;
import com.syvitix.View.UIZxingWarnIng;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxSubscribe.tdxMakeDeal;
import com.syvitix.tdxSubscribe.tdxNews;
import com.syvitix.tdxSubscribe.tdxRemind;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPadTopBar;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.toolbar.UITopBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class UIViewManageReal extends UIViewManage {
	/**
	 * Static, so all instances share it; Exit calls SetUnStatic and ExitView on each non-null
	 * entry and then empties it.
	 */
	protected static HashMap<String, UIJyWebview> mWebViewMap = new HashMap<String, UIJyWebview>();
	/**
	 * Main-flow pages, bottom first; the open type 5 page is held only in mSubView and never
	 * pushed.
	 */
	protected Stack<UIViewBase> 	mViewStack = new Stack<UIViewBase>();
	public UIViewBase mCurView = null;//当前页面
	public UIViewBase mSubView = null;//非堆栈页面
	/**
	 * Only a starting value: GetFirstViewId recomputes it on each call unless SetFirstViewId has
	 * set mbSetFirstViewId.
	 */
	private int mFirstViewId	= UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL; //默认首页页面
	private boolean mbSetFirstViewId = false;
	private UITopBar mTopBar = null;
	private UIBottomBar mBottomBar = null;
	private AnimationController mAnimationController = null;
	public UIViewManageReal(Context context){
		mAnimationController = new AnimationController();
		if(tdxAppFuncs.getInstance().IsPadStyle()){
			mFirstViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_PADPMMAX; //pad默认首页页面
		}
	}
	public UIViewBase GetCurView(){
		return mCurView;
	}
	
	/**
	 * Changes only the reference; nothing is pushed, so GetViewByType finds this page only if it
	 * is already stacked.
	 */
	public void __SetCurView(UIViewBase theView){
		mCurView = theView;
	}
	
	public UIViewBase GetSubView(){
		return mSubView;
	}
    
	/**
	 * Drops the reference without calling tdxUnActivity or ExitView, unlike the open type 5 path
	 * of CreateUIView.
	 */
	public void InitSubView(){
		mSubView = null;
	}

	@Override
	public void Exit() {
		Iterator<Map.Entry<String, UIJyWebview>> iter = mWebViewMap.entrySet().iterator();
		
		
		while(iter.hasNext()){
			
			Map.Entry<String, UIJyWebview> entry = iter.next();
			String szKey = entry.getKey();
			UIJyWebview aView = entry.getValue();
			
			if(aView != null){
				aView.SetUnStatic();
				aView.ExitView();
			}
		}
		mWebViewMap.clear();
		
		if(tdxFrameCfgV3.getInstance() != null)
			tdxFrameCfgV3.getInstance().ReleaseCacheView();

		//Oem模式时 禁止缓存页面被释放
		if(!tdxAppFuncs.getInstance().IsOemMode())
			ExitCacheView();
		
	}
	
	/**
	 * Returns null on a reload of the current page, on a second login page over the login page, or
	 * when creation fails. Open types: 5 = sub view, 4 = empty the stack first, 1 = replace the
	 * top, any other = replace on matching MutexFlag, else push.
	 */
	public UIViewBase CreateUIView(Context context, int nViewType, int nOpenType, Bundle data)
	{
		UIViewBase ViewBase = null;
		// With ReloadFlag true and the requested type equal to the current page's ID, the current
		// page just takes the new Bundle; nothing is created, pushed or exited, and null is
		// returned.
		if(mCurView != null && data != null) {
            Boolean bReLoadFlag = data.getBoolean("ReloadFlag",false);
            if(bReLoadFlag && mCurView.GetViewID() == nViewType){
                mCurView.ReLoadBundeData(data);
                return ViewBase;
            }
        }
		
		// Opening the login page while it is current is ignored, so this route never stacks one
		// login page on another.
		if(mCurView != null && mCurView.GetViewID() == UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN && nViewType == UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN){
			return ViewBase;
		}

		// A Bundle without tdxItemInfo leaves szKey null rather than empty, and the cache calls
		// below receive that value.
		String szKey="";
		if(data != null)
			szKey=data.getString("tdxItemInfo");
		if( tdxFrameCfgV3.getInstance() != null && tdxFrameCfgV3.getInstance().IsCanCacheView(szKey)){
			ViewBase = tdxFrameCfgV3.getInstance().GetCacheView(szKey);
			if(ViewBase != null)
				ViewBase.ResetFirstActivityFlag();

		}
		if(ViewBase == null){
			ViewBase = CreateViewBase(context, nViewType, data);
		}
		if(ViewBase == null){
			return null;
		}
		// The page, new or reused, is stored under szKey whether or not IsCanCacheView accepted
		// that key.
		if(tdxFrameCfgV3.getInstance() != null)
			tdxFrameCfgV3.getInstance().SetCacheView(szKey, ViewBase);
		
		// Set for every page; GetViewByType, the INIT check below and GetBackUIView compare
		// against this field.
		ViewBase.mViewType = nViewType;
		if(mBottomBar != null)
			mBottomBar.SetFoucsBtn(nViewType);
		
		// The old sub view is deactivated and fully exited; mCurView and the stack stay unchanged.
		if(nOpenType == 5){			
            if(mSubView != null){
                mSubView.tdxUnActivity();
            }
            
			if(mSubView != null){
				mSubView.ExitView();
			}
			
			mSubView = ViewBase;
		}else if(mCurView == null){
			mViewStack.push(ViewBase);
			
			if(mCurView != null){
				mCurView.tdxUnActivity();
			}
		
			mCurView = ViewBase;			
		}else if(mCurView.mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_INIT
			){
		

			mViewStack.pop();
			mCurView.tdxUnActivity();
			mCurView.ExitView();
			mViewStack.push(ViewBase);
			mCurView = ViewBase;	
		}else if(nOpenType == 4)//打开方式类似于WINDOW
		{
			// The top entry is popped first, then each page is exited as mCurView walks down;
			// IsCanExitView tests mCurView, so each page is judged by its own status. Example:
			// stack [A,B,C], C current, exits C, B, A in that order and leaves [new].
			if (tdxAppFuncs.getInstance().IsPhoneStyle()){
				  if(!mViewStack.empty())
					  mViewStack.pop();
				  while(!mViewStack.empty()){
					  mCurView.tdxUnActivity();
					  
							//缓存或常驻页面只做虚拟退出，不释放
							if(IsCanExitView())
								mCurView.ExitView();
							else
								mCurView.vitualExitView();

				
					  
					  mCurView = mViewStack.pop();
				  }
				  
				  if(mCurView != null){
					    mCurView.tdxUnActivity();
						if(IsCanExitView())
							mCurView.ExitView();
						else
							mCurView.vitualExitView();
				  }
				  
				  mViewStack.push(ViewBase);
				  mCurView = ViewBase;
				  
			}else{
			     // Same steps, except the new page is pushed before the last old page is exited;
			     // the final stack and current page match the phone branch.
			     if(!mViewStack.isEmpty())
			    	 mViewStack.pop();
			     while(!mViewStack.isEmpty()){
			    	 mCurView.tdxUnActivity();
			     	if(IsCanExitView())
			     		mCurView.ExitView();
			     	else
			     		mCurView.vitualExitView();
					mCurView = mViewStack.pop();
				}
			  
			   mViewStack.push(ViewBase);
			   if(mCurView != null){
				   mCurView.tdxUnActivity();
				   if(IsCanExitView())
					   mCurView.ExitView();
				   else
					   mCurView.vitualExitView();
			   }
			   mCurView = ViewBase;  
			}
		
		}else if(nOpenType == 1)
		{
			// A resident or cached old page is only deactivated and removed from the stack, with
			// neither ExitView nor vitualExitView.
			mViewStack.pop();
			mCurView.tdxUnActivity();
			if(IsCanExitView())
				mCurView.ExitView();
			
			mViewStack.push(ViewBase);
			mCurView = ViewBase;
			
		}else//互斥标记相同时替换当前页面，否则压栈打开
		{	
			// Replacement needs both flags non-empty and equal; a missing flag on either side
			// means push. Example: current "quote", new "quote" replaces; new flag absent pushes.
			boolean bIsMuteView =  false;
			String szCurMutexFlag = mCurView.GetMutexFlag();//获取当前页面互斥标记
			
			if(szCurMutexFlag != null && !szCurMutexFlag.isEmpty()){
				String szMutextFlag = data != null ? data.getString("MutexFlag") : null;//打开页面的互斥标记
				if(szMutextFlag != null && !szMutextFlag.isEmpty()){
					if(szMutextFlag.equals(szCurMutexFlag)){
						bIsMuteView = true;
					}
				}
			}
			
			if(bIsMuteView)
			{
				mViewStack.pop();
				mCurView.tdxUnActivity();
				if(IsCanExitView()){
					mCurView.ExitView();
				}
				mViewStack.push(ViewBase);
				mCurView = ViewBase;
			}else
			{
				// The covered page stays stacked after tdxUnActivity, so GetBackUIView can return
				// to it.
				mViewStack.push(ViewBase);
				if(mCurView != null){
					mCurView.tdxUnActivity();
				}
			
				mCurView = ViewBase;
			}

		}
		return ViewBase;
	}

	/**
	 * Judges mCurView, not an argument, so it must be called while mCurView still refers to the
	 * page being closed.
	 */
	private boolean IsCanExitView()
	{
		boolean bRet = true;
		//框架的缓存页面不执行退出处理
		if(IsResidentView(mCurView))//常驻页面不执行退出处理
			bRet = false;

		if(bRet)
		{
			if(tdxFrameCfgV3.getInstance() != null && tdxFrameCfgV3.getInstance().IsCacheView(mCurView))
			{
				bRet = false;
			}
		}

		return bRet;
	}
	
	/**
	 * Returns 3 when a page was popped and another is now current, else 2. Example: stack [A,B], B
	 * current: pops and exits B, makes A current with its first-activity flag reset, returns 3;
	 * with [A] and A current, returns 2 and changes nothing.
	 */
	public int GetBackUIView()
	{
		int nRet = 2;
		if(mCurView != null && 
				mCurView.mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_INIT){
			
		    //第一个元素不允许退出 
		    if(mViewStack.isEmpty() || mViewStack.indexOf(mCurView) == 0){
		        return nRet;
		    }
            
			// IsCanExitView sees the page still current here, since mCurView is reassigned only
			// below.
			UIViewBase tmpView = mViewStack.pop();
			if(tmpView != null)
			{
				tmpView.tdxUnActivity();
				//缓存或常驻页面只做虚拟退出，不释放
				if(IsCanExitView())
					tmpView.ExitView();
				else
					tmpView.vitualExitView();
			}
			// If the pop emptied the stack, mCurView keeps its old reference and 2 is returned.
			if(!mViewStack.isEmpty()){
				mCurView = mViewStack.lastElement();
				mCurView.ResetFirstActivityFlag();
				nRet = 3;
			}
		}
		return nRet;
	}
	
	/**
	 * Same checks as GetBackUIView but pops and exits nothing: 3 whenever the stack is non-empty
	 * and the current page is not at index 0.
	 */
	public int TestGetBackUIView()
	{
		int nRet = 2;
		if(mCurView != null && 
				mCurView.mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_INIT){
			
            if(!mViewStack.isEmpty()){
			    //第一个元素不允许退出 
			    if(mViewStack.indexOf(mCurView) == 0){
			        return nRet;
			    }
            }
			if(!mViewStack.isEmpty()){
				nRet = 3;
			}
		}
		return nRet;
	}
	
	/**
	 * Pairs view IDs with classes through the base class's RegisterClass; JYWEBVIEW and WEBVIEW_WO
	 * share UIJyWebview.
	 */
	public static void RegisterClass()
	{
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_MESSAGE, MsgDialog.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_LISTVIEW, tdxListChoiceDialog.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_INIT, UIInitView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, UIJyWebview.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_FRAMEWEB, UIZdyWebView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_WEBVIEW_WO, UIJyWebview.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW, UITdxZdyListView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW, UITdxZdyGuideView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW_SCPM, UITdxZdyGuideView_SCPM.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYFRAMESECVIEW, UITdxFrameSecView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABEDITVIEW, UITdxZdyTabEditView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_FIXEDITVIEW, UITdxFixTabEditView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_RESETQSIDVIEW, UIResetQsIDView.class);//更改券商代码
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DYNEWS, tdxNews.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DYREMIND, tdxRemind.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DYMAKEDEAL, tdxMakeDeal.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_INTROVIEW, UIIntroView.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXINGWARNING, UIZxingWarnIng.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXINGPCLOGIN, UIZxingPcLogin.class);
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_VERSIONINFO, UIVersionInfoView.class);

		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GJXX, UIAdvancedOptions.class);//高级选项view
		RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_FKWS, UIUploadLogView.class);//上传日志页面
	}
	
	/**
	 * A key with a configured item goes through tdxZdyListViewClickProcess, whose listener creates
	 * views by ID via the base int overload; otherwise the key is parsed as a view ID, and a
	 * non-numeric key yields null because the parse exception is swallowed. Example: "1024" with
	 * no item opens view ID 1024.
	 */
	public static UIViewBase OemCreateViewBase(Context context, String szItemID, Bundle data)
	{
		UIViewBase Ret = null;
		if(szItemID == null)
			return Ret;

		tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemID);
		if(theItemInfo == null){
			try{
				int nId = Integer.parseInt(szItemID);
				Ret = OemCreateViewBase(context,nId, data);
			}catch (Exception e){

			}
		}else{
			tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(context);
			theProcess.SetOnOemCreateViewListener(new ITdxItemClickInterface.OnOemCreateViewListener() {

				public UIViewBase onCreateView(int nViewId, Bundle theData) {

					return UIViewManage.OemCreateViewBase(context, nViewId, theData);
				}
			});
			Ret = theProcess.onOemClickZdyListItem(theItemInfo, data);
		}
		return Ret;
	}
	/**
	 * Pad and phone get different bar classes and view types; the View from InitView is what the
	 * caller places.
	 */
	public View CreateTopBar(Context context, Handler userhanler){
		if(tdxAppFuncs.getInstance().IsPadStyle()){
			mTopBar = new UIPadTopBar(context, userhanler);
			//页面类型在内部设置，保证与相关页面的消息通讯
			mTopBar.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_PADTOBBAR;

		}else{
			mTopBar = new UIPhoneTopBar(context, userhanler);
			mTopBar.mViewType = UIViewManage.UIViewDef.UIVIEW_TOPBAR;

		}
		return mTopBar.InitView(userhanler, context);
	}
	/**
	 * The old bar is exited only when a different instance replaces it; passing null exits it and
	 * leaves none.
	 */
	public void SetTopBar(UITopBar aTopBar){
		if((mTopBar != null) && (mTopBar != aTopBar)){
			mTopBar.ExitView();
		}
		
		mTopBar = aTopBar;
	}
	
	public UITopBar GetTopBar(){
		return mTopBar;
	}
	
	/**
	 * CreateUIView moves this bar's focus to each opened page type.
	 */
	public void SetBottomBar(UIBottomBar aBottomBar){
		if((mBottomBar != null) && (mBottomBar != aBottomBar)){
			mBottomBar.ExitView();
		}
		
		mBottomBar = aBottomBar;
	}
	
	public UIBottomBar GetBottomBar(){
		return mBottomBar;
	}



	@Override
	public int OnViewNotify(Message msg) {
		if(msg == null) return 0;
		switch(msg.what){
		case HandleMessage.TDXMSG_DIALGO_CLICK:
			// The high 16 bits of a dialog ID hold the owning page ID; dividing then multiplying
			// by 0x10000 clears the low bits. Example: 0x00230005 gives page 0x00230000 and, after
			// the subtraction, dialog 5.
			int nDialogId = msg.arg1;
			//对话框ID的高16位为所属页面ID
			int nViewId = (nDialogId/0x10000)*0x10000;
			
			// Only stacked pages are searched, so a click for the sub view or an unstacked page is
			// dropped.
			UIViewBase aUIViewBase = GetViewByType(nViewId);
			
			if(aUIViewBase != null){
				nDialogId -= nViewId;
				aUIViewBase.SendNotify(HandleMessage.TDXMSG_DIALGO_CLICK, nDialogId, msg.arg2, 0L);
			}
			
			break;
		default:
			break;
		}
		return 0;
	}



	@Override
	public UIViewBase GetViewByType(int ViewId) {
		UIViewBase aUIViewBase = null;
		
		int nViewNum = mViewStack.size();
		
		for(int i = 0; i < nViewNum; i++){
			aUIViewBase = mViewStack.elementAt(i);
			
			if(aUIViewBase.mViewType == ViewId){
				break;
			}
			
			aUIViewBase = null;
		}
		
		return aUIViewBase;
	}
	/**
	 * Order: a value fixed by SetFirstViewId, the first tdxFrameCfgV3 item, the main bar's first
	 * button, then the ZXGSCSCROLL default. The main bar route also writes the button URL into
	 * data under "webpage", and its ID applies only when mMapMainBarFuncId holds the button's
	 * function URI.
	 */
	public int GetFirstViewId(Bundle data){
		if(mbSetFirstViewId){
			return mFirstViewId;
		}
		if (tdxFrameCfgV3.getInstance() != null) {
			tdxItemInfo theFirstItemInfo = tdxFrameCfgV3.getInstance().GetFisrtItem();
			if (theFirstItemInfo != null) {
				mFirstViewId =  theFirstItemInfo.GetCreateViewID(data);
				return mFirstViewId;
			}
		}

		mFirstViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL;//默认首页页面
		if(tdxFrameCfg.mTdxMainBarInfo != null){
			tdxFrameCfg.tdxMainBarButton btnInfo = tdxFrameCfg.mTdxMainBarInfo.FindBtnById(tdxFrameCfg.mTdxMainBarInfo.mFirstId);

			if(data != null){
				data.putString("webpage", btnInfo.mstrUrl);
			}
			Integer thefirstId = tdxFrameCfg.mMapMainBarFuncId.get(btnInfo.mstrFuncURI);
			
			if(thefirstId != null){
				mFirstViewId = thefirstId;				
			}
		}
		return mFirstViewId;
	}
	/**
	 * Nothing shown here clears the flag, so the value holds from now on.
	 */
	public void SetFirstViewId(int id){
		mbSetFirstViewId = true;
		mFirstViewId = id;
	}
	public void ResetFrameCacheView(){
		tdxFrameCfgV3.getInstance().ReleaseCacheView(mViewStack);
	}
	/**
	 * Does nothing in SDK mode 3; otherwise releases cached frame views, recolors each stacked
	 * page, then recolors the system bars when USECJMODE is above 0 (default 1).
	 */
	public void ResetColoSet(){
		//SDK模式不为3时，释放缓存的所有页面，并调用所有页面ResetColorSet重设页面颜色
		if(tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() != 3){
			ResetFrameCacheView();
			for(int i = 0; i < mViewStack.size(); i++){
				UIViewBase theOldViewBase = mViewStack.elementAt(i);
				if(theOldViewBase != null){
					theOldViewBase.ResetColorSet();
				}
			}
			int nUseCJMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USECJMODE", 1);
			int naType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("NAVIGATIONBAR", 0);//0为主题 1为无效 2为自定义
			int StateTionType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("STATUSTIONBAR", 0);//0为主题 1为无效 2为自定义
			if(nUseCJMode > 0)
			{
				// setNavigationBarColor and setStatusBarColor exist only from API 21; the
				// drawer-layout call below runs on any version.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					Window window = tdxAppFuncs.getInstance().getWindow();
					if(window != null){
						// For both settings, 0 takes the theme BackColor, 2 a dedicated color, and
						// any other value leaves the bar unchanged.
						if(naType == 0)
						{
							window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
						}
						if(naType == 2)
						{
							window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("NavigationBarColor"));
						}

						if(StateTionType == 0)
						{
							window.setStatusBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
						}
						if(StateTionType == 2)
						{
							window.setStatusBarColor(tdxColorSetV2.getInstance().GetTopBarColor("StatusBarColor"));
						}
					}
				}
				StatusBarUtil.setColorForDrawerLayout(tdxAppFuncs.getInstance().getMainActivity(), tdxFWRootView.getInstance().GetSlidingMenu(), tdxColorSetV2.getInstance().
						GetTopBarColor("BackColor"), 0);
			}
		}
	}
	/**
	 * Notifies each stacked page bottom first, then tdxFrameCfgV3 with the stack; mSubView is not
	 * notified.
	 */
	public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv){
		//切换横竖屏时 通知所有页面 横竖屏改变
		if(mViewStack != null){
			for(int i = 0; i < mViewStack.size(); i++){
				UIViewBase theOldViewBase = mViewStack.elementAt(i);
				if(theOldViewBase != null){
					theOldViewBase.onTdxLayout(changed, h, v, oldh, oldv);
				}
			}
			//框架配置的固定页面通知
			tdxFrameCfgV3.getInstance().onTdxLayout(changed, h, v, oldh, oldv,mViewStack);
		}
	}
}
