/*
 * Provides the abstract base for views that pair a Java object with a native view object: InitView
 * creates the native counterpart once and keeps its handle in nNativeViewPtr, and ExitView
 * destroys it and sets the handle back to 0. Views form a tree through RegistChildView. Lifecycle
 * calls such as tdxActivity, tdxUnActivity, tdxReActivity, OnWindowChanged and ExitView act on the
 * view itself and then walk its managed children. OnViewNotify and the GetViewInfo/GetJsonInfo
 * family call into native code with the stored handle, while the SendNotify overloads feed
 * onNotify. SendParentNotify climbs to the top view, whose OnParentNotify offers the message to
 * registered children until one returns 1. Bundle data read in setBundleData decides the item
 * info, title, toolbar units and exit behaviour that later activation applies to the top bar.
 */
package com.syvitix.AndroidCore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxToast;
import com.syvitix.toolbar.UITopBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *View的基类 
 */
public abstract class UIViewBase extends tdxTxInterface implements ITdxUIViewBase
{

	public static final int INVALID_VIEWINFO_DATA			= 0xf0f0f0f0;
	/**
	 * Marker string that native string queries return when there is no value. GetViewStringInfo
	 * maps it to an empty string, GetJsonInfo maps it to "{}", and GetJavaViewInfo returns it by
	 * default.
	 */
	public static final String INVALID_VIEWINFO_SRING		= "#!!";
	/**
	 * Direction codes for fling gestures. onNotify parses the direction from the message and
	 * passes it to OnFlingGesture, which subclasses override.
	 */
	public static final int FLINGGESTURE_LEFT	= 0x01;
	public static final int FLINGGESTURE_RIGHT	= 0x02;
	
	protected tdxSimpleGesture MySimleGesturelistener;
	protected GestureDetector myDetector;	
	/**
	 * Controls keyed by a Long that the caller supplies to AddControlMap. A null control is never
	 * stored, and a repeated key replaces the earlier control.
	 */
	protected HashMap<Long,baseContrlView> mControlMap = new HashMap<Long,baseContrlView>();
	/**
	 * Controls added through AddBaseControlView, kept in insertion order. RemoveControl drops a
	 * control from this list and asks native code to release it.
	 */
	protected ArrayList<baseContrlView> mControlList;

	protected ITdxAppCoreInterface mAppCoreInterface;
	protected ITdxUIViewBase.tdxCreatorListener mCreatorListener;
	/**
	 * Handle to the native view. 0 means not yet created or already destroyed; IsInitialized
	 * reports this, and InitView and ExitView test it before creating or destroying the native
	 * object.
	 */
	protected long nNativeViewPtr = 0;
	/**
	 * Static, so shared by all views. The first InitView in the process that creates a native view
	 * calls nativeFirstCreateView and clears this flag, and later views skip that call.
	 */
	protected static boolean mFirstRun = true;
	private boolean mDisableTouch = false;
	/**
	 * Cleared by the first activation so SetClientOperaInfo runs once per view.
	 * ResetFirstActivityFlag sets it again on this view and on every managed child.
	 */
	protected boolean mbFirstActivity = true;
	/**
	 * Toolbar unit names split from the comma-separated ZdyTool bundle string. When non-empty,
	 * they take priority over the item info when tdxActivity sets the top bar type.
	 */
	public String[] mToolBarUnit;
	public View mViewGroup = null;
	protected Handler mHandler=null;
	public int mViewType=0;
	protected Context mContext=null;
	protected int mPhoneTopbarType=0;
	protected String mPhoneTobBarTxt="";
	protected tdxViewOemListener mOemListener = null;

	/**
	 * Top bar owned by this view alone. GetUITopBar uses it only in SDK mode 3; in other modes the
	 * static shared bar is used.
	 */
	private UITopBar mOwnerTopBar = null;
	/**
	 * Shared top bar for SDK modes other than 3. SetUITopBar ignores null, so once set this bar
	 * cannot be cleared through that method.
	 */
	private static UITopBar mUITopBar = null;
	protected String mNativeClass = "";
	/**
	 * The constructor replaces this with the V3 bottom bar class when frame V3 is in use.
	 */
	protected String mBottomBarClass = "com.syvitix.toolbar.UIPhoneBottomBarV2";
	protected String mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
	protected String mstrDefaultTitleType = "HQDeafult";
	private int mTdxId = 0;
	protected String mstrBeFrom="";
	/**
	 * Set by setBundleData only when MoveTaskToActivity is exactly "1". It is read through
	 * proxyActivity.
	 */
	private boolean mProxyActivity = false;
	
	/**
	 * Ignores a null bar, so the previously set shared bar stays in place.
	 */
	public static void SetUITopBar(UITopBar aTopBar)
	{
		if (aTopBar != null)
			mUITopBar = aTopBar;
	}

	@Deprecated
	public void setId(int nId)
	{
		mTdxId = nId;
	}
	@Deprecated
	public int getId()
	{
		return mTdxId;
	}
	
	/**
	 * Listener called at the end of tdxActivity and tdxReActivity. It receives
	 * mViewActiveListenerFlag exactly as set by SetViewActiveListenerFlag.
	 */
	protected ViewActiveListener mViewActiveListener = null;
	protected int mViewActiveListenerFlag = 0;
	public interface ViewActiveListener{
		public void onViewActivity(int flag);
	}
	
	
	protected boolean mViewActivityFlag = false;
	/**
	 * Configuration item found from the tdxItemInfo bundle key. setBundleData links the item back
	 * to this view through mRelativeViewBase, and ExitView clears that link only if it still
	 * points here.
	 */
	protected tdxItemInfo mTdxBaseItemInfo = null;
	/**
	 * Read from the SlidingMenuToggle bundle key. When true, ExitView asks the app to toggle the
	 * sliding menu.
	 */
	protected boolean mDoToggle = false;
	
	//子View列表（也同时处理Oem消息）
	protected ArrayList<UIViewBase> mChildViewList = null;
	/**
	 * Children that receive OnParentNotify messages. RegistChildView always adds a child here, but
	 * adds it to mChildViewList only when mbManageChildViewAuto is true.
	 */
	private ArrayList<UIViewBase> mMsgChildViewList = null;
	protected UIViewBase mParantViewBase = null;
	protected boolean mbChildViewFlag = false;
	/**
	 * When false, newly registered children only receive parent messages. They are not driven by
	 * lifecycle calls, listener propagation or activation notices from this view.
	 */
	protected boolean mbManageChildViewAuto = true;
	protected tdxHqggZdyViewListener mHqggZdyViewListener = null;
	protected boolean mbUseZdyTitle = false;
	
	/**
	 * Taken from the FromOther bundle flag. When set, vitualExitView sends IntentProcessBack on
	 * exit.
	 */
	protected boolean mbCallFromTdx = false;
	//互斥标记
	protected String mstrMutexFlag = "";
	protected String mstrReLoadFlag = "";
	
	private String mstrCloseCallBack;
	protected boolean mbViewExitFlag = false;
	private UIViewBase mOwnerViewBase = null;
	private boolean mbNotSetPhoneTopBarTextFalg = false;
	/**
	 * When true, SendParentNotify stops climbing at this view and dispatches to this view's own
	 * children, even if it has a parent.
	 */
	protected boolean mbTopViewFlag = false;
	//屏幕禁截屏
	private boolean mbScureFlag = false;
	private static boolean mbStaticScureFlag = false;
	protected tdxLoginSilenceResultListener mLoginSilenceResultListener;
	private ITdxUIViewBase.tdxUIViewBaseActivityResultListener mActivityResultListener = null;
	
	//发送界面操作数据
	protected boolean mbViewNeedSendClientOperaInfo = true;

	/**
	 * Keeps the context and takes the shared handler. The three lists are created here so
	 * lifecycle loops and child registration work before InitView runs. The back label comes from
	 * ConvertJT2FT.
	 */
	public UIViewBase(Context context)
	{
		//初始化
		mContext = context;
		if(tdxAppFuncs.getInstance().IsUseFrameV3()){
			mBottomBarClass = "com.syvitix.toolbar.UIPhoneBottomBarV3";
		}
		mHandler = tdxAppFuncs.getInstance().GetHandler();
		mChildViewList = new ArrayList<UIViewBase>();
		mMsgChildViewList = new ArrayList<UIViewBase>();
		mControlList = new ArrayList<baseContrlView>();
		mstrBeFrom = tdxAppFuncs.getInstance().ConvertJT2FT("返回");
	}

	/**
	 * Native bridge. Every method that takes nNativeViewPtr is passed the stored handle, which is
	 * 0 after ExitView.
	 */
	private native long nativeInitView(int nType, UIViewBase theView);
	protected native long nativeInitViewByName(String ViewClassName, UIViewBase theView);
	private native void nativeFirstCreateView();
	private native void nativeDestroyView(long nNativeViewPtr);
	private native int nativeOnViewNotify(int nMsgId, tdxParam messageParam, long nNativeViewPtr);
	private native int nativeGetViewInfo(int nInfoType, long nNativeViewPtr);
	private native String nativeGetViewStringInfo(int nStringInfoType, long nNativeViewPtr);
	private native String nativeGetJsonInfo(String szJsonParam, long nNativeViewPtr);

	/**
	 * Interface entry point. It applies the bundle before anything else, so item info and flags
	 * are in place when the native view is created. The parent is kept only when it is a
	 * UIViewBase.
	 */
	@Override
	public View InitView(Context context, ITdxAppCoreInterface AppCore, ITdxUIViewBase pParentView, Object theViewManager, Bundle theData, ITdxUIViewBase.tdxCreatorListener l)
	{
		setBundleData(theData);
		mAppCoreInterface = AppCore;
		if(pParentView instanceof UIViewBase )
		{
			mParantViewBase = (UIViewBase)pParentView;
		}
		mCreatorListener = l;
		return InitView(tdxAppFuncs.getInstance().GetHandler(), context);
	}

	/**
	 * Creates the native view only while the handle is 0. A repeat call with a nonzero handle just
	 * replaces the handler. It always returns null; the displayed view is stored separately
	 * through SetShowView.
	 */
	public View InitView(Handler ahandler, Context context)
	{
		// Falls back to the app-wide core interface when this overload is called directly rather
		// than through the interface overload.
		if (mAppCoreInterface == null)
			mAppCoreInterface = tdxAppFuncs.getAppCoreInInstance();

		mHandler = ahandler;
		
		

		if(nNativeViewPtr==0)
		{
			// Creates the native object by the class name in mNativeClass, then binds the gesture
			// listener to the returned handle.
			nNativeViewPtr = nativeInitViewByName(mNativeClass, this);
			MySimleGesturelistener = new tdxSimpleGesture(nNativeViewPtr);
			// With neither the argument nor mContext available, no detector is built and
			// myDetector stays null.
			if (context == null)
				context = mContext;
			if (context != null)
			{
				myDetector = new GestureDetector(context, MySimleGesturelistener);
				// Single-tap confirmation and double-tap callbacks go to the same gesture listener
				// that handles the other gestures.
				myDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener(){
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return MySimleGesturelistener.onSingleTapConfirmed(e);
					}

					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						return MySimleGesturelistener.onDoubleTapEvent(e);
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						return MySimleGesturelistener.onDoubleTap(e);
					}
				});
			}

			if(mFirstRun)
			{
				mFirstRun = false;
				nativeFirstCreateView();
			}
		}
		return null;
	}

	/**
	 * The base class only forwards to managed children; subclasses add their own state reset.
	 */
	public void InitState()
	{
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).InitState();
		}
	}

	public boolean IsInitialized()
	{
		return (nNativeViewPtr != 0);
	}

	public long GetNativeViewPtr()
	{
		return nNativeViewPtr;
	}

	/**
	 * Posts a soft-back message to the handler instead of exiting directly. Nothing is sent when
	 * no handler is set.
	 */
	@Deprecated
	public void ExitByGoBack()
	{
		
		Message msg=new Message();
		msg.what=HandleMessage.TDXMSG_SOFTBACK;
		if(mHandler!=null)
		{
			mHandler.sendMessage(msg);
		}
	}

	public void SetPhoneTobBarTxt(String szTxt)
	{
		mPhoneTobBarTxt = szTxt;
	}
	
	/**
	 * Ignored when the text is null or no top bar is found. Otherwise it marks the title as
	 * custom, so a later tdxActivity shows this text instead of the item title.
	 */
	public void SetPhoneTobBarTxtEx(String szTxt)
	{
		if (szTxt == null)
			return;
		if (GetUITopBar() == null)
			return;

		mbUseZdyTitle = true;
		mPhoneTobBarTxt = szTxt;
		GetUITopBar().SetToolBarText(mPhoneTobBarTxt);
	}
	
	/**
	 * In SDK mode 3, each view may own a bar, and a view without one borrows the nearest
	 * ancestor's by recursing through mParantViewBase. In other modes every view gets the static
	 * shared bar. The result can be null.
	 */
	protected UITopBar GetUITopBar()
	{
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3)
		{
			if ((mOwnerTopBar == null) && (mParantViewBase != null))
				return mParantViewBase.GetUITopBar();
			return mOwnerTopBar;
		}
		else
			return mUITopBar;
	}
	public void SetOwnerUITopBar(UITopBar theTopBar)
	{
		mOwnerTopBar = theTopBar;
	}
	
	/**
	 * Once set, tdxActivity leaves the top bar type and text untouched for this view.
	 */
	public void SetNotSetPhoneTopBarTxtFlag()
	{
		mbNotSetPhoneTopBarTextFalg = true;
	}

	protected void SetViewActivityFlag(boolean bflag)
	{
		mViewActivityFlag = bflag;
	}
	
	public boolean GetViewActivityFlag()
	{
		return mViewActivityFlag;
	}
	@Deprecated
	public void SetTopBarType(int nType)
	{
		mPhoneTopbarType=nType;
	}
	@Deprecated
	public int GetTopBarType()
	{
		return mPhoneTopbarType;
	}
	
	public void SetTopBarClassName(String szClassName)
	{
		mTopBarClass = szClassName;
	}
	
	public String GetTopBarClassName()
	{
		return mTopBarClass;
	}
	
	public String getBottomBarClassName() {
		return mBottomBarClass;
	}
	
	public void SetBeFromeStr(String strBeFrom)
	{
		mstrBeFrom = strBeFrom;
	}
	
	public void SetViewActiveListenerFlag(int nFlag)
	{
		mViewActiveListenerFlag = nFlag;
	}
	
	public void SetOnViewActiveListener(ViewActiveListener l)
	{
		mViewActiveListener = l;
	}
	
	

	public int GetViewID()
	{
		return mViewType;
	}

	public void SetExtraSubView(View aView, int nSide, String szHtml, int nSetJavaCode)
	{
	}

	//把布局变化转发给子界面
	public void onTdxLayout(boolean changed, int l, int t, int r, int b)
	{
		// Forwards the same bounds unchanged to every managed child, which forwards to its own
		// children in turn.
		for(int index=0; index<mChildViewList.size(); index++)
		{
			UIViewBase pViewBase=mChildViewList.get(index);
			pViewBase.onTdxLayout(changed, l, t, r, b);

		}
	}
	
	public void SetShowView(View aView)
	{
		if (aView != null)
			mViewGroup = aView;
	}

	@Override
	public View GetShowView()
	{
		return mViewGroup;
	}

	/**
	 * Tears the view down in this order. First it clears FLAG_SECURE if this view set it. Then it
	 * exits children before destroying this view's native object, and zeroes the handle so later
	 * native calls receive 0. After that it drops message service entries, runs vitualExitView and
	 * fires the close callback.
	 */
	@Override
	public void ExitView()
	{
		mbViewExitFlag = true;
		if(mbScureFlag && mbStaticScureFlag)
		{
			mbScureFlag = false;
			mbStaticScureFlag = false;
			if(tdxAppFuncs.getInstance().getMainActivity()!=null)
				tdxAppFuncs.getInstance().getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).ExitView();
		}
		mChildViewList.remove(mChildViewList);
	
		// The guard ensures repeated ExitView calls destroy the native object only once.
		if (nNativeViewPtr != 0)
		{
			nativeDestroyView(nNativeViewPtr);
			nNativeViewPtr = 0;
		}
		
		//View消毁后，如果View还有消息队列，则移除
		if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null)
		{
			tdxAppFuncs.getInstance().GetMsgServiceManager().RemoveKeyByObject(this);
		}
		if (mDoToggle)
			tdxAppFuncs.getInstance().SetModuleActions("ExitViewToggleSLidingMenu","", null);

		vitualExitView();
		// Sends the close callback key to the web controller as param0 and then removes its
		// listener, so the callback fires once. A JSON failure is only printed.
		if(mstrCloseCallBack!=null && mstrCloseCallBack.startsWith("__@@tdxOemSend@@")){
			JSONObject jsobj = new JSONObject();
			try {
				jsobj.put("param0", mstrCloseCallBack);
				tdxAppFuncs.getInstance().getWebController().OnWebCallBack(1, jsobj.toString(), getCallBackCont());
				tdxAppFuncs.getInstance().getWebController().RemoveCallBackListenerByKey(mstrCloseCallBack);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Clears the item's back link only when it still refers to this view, so a newer view
		// bound to the same item keeps its link.
		if(mTdxBaseItemInfo!=null && mTdxBaseItemInfo.mRelativeViewBase==this)
			mTdxBaseItemInfo.mRelativeViewBase=null;
	}
	
	protected String getCallBackCont(){
		return "";
	}

	//如果是从tdx调起的View,退出时自动回到调起方
	@Override
	public void vitualExitView()
	{
		
		if(mbCallFromTdx)
			tdxAppFuncs.getInstance().SetModuleActions("IntentProcessBack","", null);
	}

	@Override
	public boolean OnWindowChanged()
	{
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).OnWindowChanged();
		}
		return false;
	}
	
	/**
	 * Runs the activation sequence. It warns when the network is down, reports the page on first
	 * activation, sets the trade account for trade items and notifies native code. It then updates
	 * the top bar, marks this view and each managed child active, and calls the listener last.
	 */
	public void tdxActivity(boolean bSetTopBar)
	{
		// A network flag of 0 or below counts as disconnected. The toast appears only when login
		// alerts are enabled and the user has agreed to the privacy policy.
		if(tdxAppFuncs.getInstance().GetNetworkFlag()<=0 && !tdxAppFuncs.getInstance().IsDisableLoginAlert()){
			boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext);
			if( IsUserAgree )
				tdxAppFuncs.getInstance().ToastHq("网络已断开,请检查你的网络.", 17, 1);
		}
		
		if (mbFirstActivity){
			mbFirstActivity = false;		
			SetClientOperaInfo();
		}
		// For trade items, the first matching ID substring picks the account type code:
		// Trade.Stock gives "0", Trade.Credit "1" and Trade.QQ "4". Trade items with none of these
		// set no type but still pass the current session to the root view.
		if( (mTdxBaseItemInfo != null) && mTdxBaseItemInfo.IsJyType()){
			if (mTdxBaseItemInfo.mstrID.contains("Trade.Stock")) {
				tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "0", this);
			}else if(mTdxBaseItemInfo.mstrID.contains("Trade.Credit")){
				tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "1", this);
			}else if(mTdxBaseItemInfo.mstrID.contains("Trade.QQ")){
				tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "4", this);
			}
			
			// Slot 0 carries the integer -1 and slot 1 the session string. The middle argument
			// follows the same type tags used by the SendNotify overloads.
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "-1");
			param.setTdxParam(1, 3, tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession", ""));
			tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETJYZH, param);
		}
		OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWACTIVITY, null);
		// The top bar is updated only in phone style, only when a bar exists, only when the caller
		// asks, and only when the view has not opted out through SetNotSetPhoneTopBarTxtFlag.
		if (tdxAppFuncs.getInstance().IsPhoneStyle() && (GetUITopBar() != null) && bSetTopBar && !mbNotSetPhoneTopBarTextFalg){

			if (mTdxBaseItemInfo != null)
			{
				if (mTdxBaseItemInfo != null)
				{
					if ((GetUITopBar() != null) && (GetUITopBar() instanceof UITopBar))
					{
						 // 如果单独设置了TopBar的类型，则设置多功能按钮
						if (mToolBarUnit != null && mToolBarUnit.length!=0)
			        	{
							GetUITopBar().SetTopBarTypeByString(mToolBarUnit);
			        	}
						else
						{
							GetUITopBar().SetTopBarTypeByTdxItemInfo(mTdxBaseItemInfo);
						}
					 
						// Hidden items and custom titles show mPhoneTobBarTxt; otherwise the item
						// title is shown. For example, a bundle with a Title value sets
						// mbUseZdyTitle, so that value is shown even when the item has a title of
						// its own.
						if ((mTdxBaseItemInfo.IsHideItem() == true) || mbUseZdyTitle)
							GetUITopBar().SetToolBarText(mPhoneTobBarTxt);
						else
							GetUITopBar().SetToolBarText(mTdxBaseItemInfo.mstrTitle);
						
						GetUITopBar().SetBeFrom(mstrBeFrom);
					}
				}
				else if(!mbChildViewFlag && tdxAppFuncs.getInstance().IsUseFrameV3()){
					//手机版，且不是子界面，自动显示默认标题栏
					tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(mstrDefaultTitleType);
		        	if( theItemInfo != null){
		        		// 如果单独设置了TopBar的类型，则设置多功能按钮
			        	 if (mToolBarUnit != null && mToolBarUnit.length!=0)
			        	 {
			        		 GetUITopBar().SetTopBarTypeByString(mToolBarUnit);
			        	 }
			        	 else
			        	 {
			        		 GetUITopBar().SetTopBarTypeByTdxItemInfo(mTdxBaseItemInfo);
			        	 }
			        	 
			        	 GetUITopBar().SetToolBarText(mPhoneTobBarTxt);
			        	 GetUITopBar().SetBeFrom(mstrBeFrom);
		        	}
				}
				
				// A top bar type of 37, set through SetTopBarType, adds a cancel button to the
				// bar.
				if(mPhoneTopbarType == 37)
					GetUITopBar().ShowCancelBtn();
			}
		
			//没有ItemInfo的View，显示设置的标题文字
			if (mTdxBaseItemInfo == null){
				GetUITopBar().SetToolBarText(mPhoneTobBarTxt);
		
			}
		}
		
		// The active flag is set after the view's own native notification. It is then copied to
		// each managed child before that child is notified, so a child sees itself as active while
		// handling the notice.
		mViewActivityFlag = true;
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).SetViewActivityFlag(mViewActivityFlag);
			mChildViewList.get(i).OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWACTIVITY, null);
		}
		
		if(mViewActiveListener!=null){
			mViewActiveListener.onViewActivity(mViewActiveListenerFlag);
		}
	}

	/**
	 * Does the first-activation report here and clears mbFirstActivity, so the overload it calls
	 * does not report a second time.
	 */
	@Override
	public void tdxActivity()
	{
		if(mbFirstActivity){
			mbFirstActivity = false;		
			SetClientOperaInfo();
		}
		tdxActivity(true); //默认设置
	}
	
	/**
	 * Lets the next activation report the page again. Applies recursively to every managed child.
	 */
	public void ResetFirstActivityFlag(){
		mbFirstActivity = true;
		if(mChildViewList!=null){
			int nViewNum = mChildViewList.size();
			for (int i=0; i<nViewNum; ++i)
			{
				mChildViewList.get(i).ResetFirstActivityFlag();
			}
		}
	}

	/**
	 * Lighter reactivation: it sets the active flag on this view and its managed children and
	 * calls the listener. It sends no native notifications and makes no top bar changes.
	 */
	@Override
	public void tdxReActivity()
	{
		mViewActivityFlag = true;
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).SetViewActivityFlag(mViewActivityFlag);
		}
		
		if(mViewActiveListener!=null){
			mViewActiveListener.onViewActivity(mViewActiveListenerFlag);
		}
	}

	/**
	 * Notifies native code before clearing the flag, so the view is still marked active during its
	 * own deactivation notice. Children are marked inactive before they are notified.
	 */
	@Override
	public void tdxUnActivity()
	{
		OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWUNACTIVITY, null);
		mViewActivityFlag = false;
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).SetViewActivityFlag(mViewActivityFlag);
			mChildViewList.get(i).OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWUNACTIVITY, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}
	
	public void OnMaxState()
	{

	}
	
	public void OnNormalState()
	{
	
	}
	
	public void OnMinState()
	{
	
	}
	
	/**
	 * Returns false until a show view is set. After that it defers to View.isShown, which also
	 * requires every ancestor to be visible.
	 */
	public boolean IsInShow()
	{
		if(mViewGroup!=null)
			return mViewGroup.isShown();
		return false;
	}
	
	public void setTouchState(boolean bDisable)
	{
		mDisableTouch = bDisable;
	}
	
	/**
	 * Reads launch options from the bundle; a null bundle leaves every field unchanged. Because
	 * Bundle.getString returns null for a missing key, an absent MutexFlag, ReloadFlag or
	 * CloseCallBack key leaves that field null rather than empty.
	 */
	public void setBundleData(Bundle theData)
	{
		if (theData != null)
		{
			String strKey = theData.getString("tdxItemInfo");
			// An absent or empty key leaves mTdxBaseItemInfo as it was.
			if (strKey != null && ! strKey.isEmpty())
			{
				mTdxBaseItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(strKey);
				if (mTdxBaseItemInfo != null)
				{
					mTdxBaseItemInfo.mRelativeViewBase = this;
				}
			}
			
			mDoToggle = theData.getBoolean("SlidingMenuToggle", false);
			
			String strZdyTool = theData.getString("ZdyTool");
    		if( strZdyTool != null && ! strZdyTool.isEmpty() )
    		{
    			// For example, "a,b,c" gives three units. "a,b," gives two, because String.split
    			// drops trailing empty strings.
    			mToolBarUnit = strZdyTool.split(",");
    		}
    		
    		// containsKey is used rather than a value check, so a Title key holding null still
    		// switches to custom-title mode with null text.
    		if(theData.containsKey("Title")){
    			String szTitle = theData.getString("Title");
    			mPhoneTobBarTxt=szTitle;
    			mbUseZdyTitle = true;
    		}
    		
    		mbCallFromTdx = theData.getBoolean("FromOther", false);
    		mstrMutexFlag = theData.getString("MutexFlag");
    		mstrReLoadFlag = theData.getString("ReloadFlag");
			mstrCloseCallBack =  theData.getString("CloseCallBack");
			// TextUtils.equals treats a missing value as not equal to "1", so mProxyActivity
			// becomes false.
			mProxyActivity = TextUtils.equals(theData.getString("MoveTaskToActivity"),"1");
			
			//设置了NoSetTitle时, 标题文字置空
			if( mTdxBaseItemInfo != null )
			{
				// A NoSetTitle run parameter of "1" on the item overrides any Title from the
				// bundle. The text becomes null while custom-title mode stays on.
				String strNoSetTitleFlag = mTdxBaseItemInfo.getRunParamValue("NoSetTitle");
				if( strNoSetTitleFlag != null && strNoSetTitleFlag.equals("1")  )
				{
					mPhoneTobBarTxt=null;
	    			mbUseZdyTitle = true;
				}
			}
		}
	}

	public void ReLoadBundeData(Bundle theData) {}

	public String GetMutexFlag()
	{
		return mstrMutexFlag;
	}
	
	public String GetReLoadFlag()
	{
		return mstrReLoadFlag;
	}
	
	public tdxItemInfo GetBaseItemInfo()
	{
		return mTdxBaseItemInfo;
	}
	
	@Deprecated
	public void SetWtData(Bundle data)
	{
	}

	@Deprecated
	public void SetXychData(Bundle data)
	{
	}
	
	/**
	 * Returns 1 when the control is stored and 0 for a null control.
	 */
	public int AddControlMap(Long integer, baseContrlView ctrlObject)
	{
		if (ctrlObject == null)
			return 0;

		mControlMap.put(integer, ctrlObject);
		
		return 1;
	}
	
	@Deprecated
	public baseContrlView GetControlByHashCode(Long nHashCode)
	{
		return mControlMap.get(nHashCode);
	}
	
	public void AddBaseControlView(baseContrlView theContrl)
	{
		if(theContrl!=null)
		{
			mControlList.add(theContrl);
		}
	}
	
	/**
	 * Delegates to the registered listener and returns its result. Without a listener it returns
	 * 1.
	 */
	public int onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(mActivityResultListener!=null){
			return mActivityResultListener.onActivityResult(requestCode, resultCode, data);
		}
		return 1;
	}

	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		return 1;
	}	

	@Override
	public void SetTdxUIViewBaseActivityResultListener(ITdxUIViewBase.tdxUIViewBaseActivityResultListener l){
		mActivityResultListener = l;
	}
	
	/**
	 * Base handling for messages sent through the SendNotify overloads. Every path returns 1,
	 * including unknown message IDs.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr){
		switch (nMsgID) {
		case HandleMessage.TDXMSG_HQBASE_LOCKSCREEN :
			startProgressDialog();
			break;

		case HandleMessage.TDXMSG_HQBASE_UNLOCKSCREEN :
			stopProgressDialog();
			break;

		case HandleMessage.TDXMSG_HQBASE_FLINGGESTURE :
			// Acts only when the message carries exactly two parameters and the first has type tag
			// 0. The first parameter is parsed as the direction; for example, "2" gives
			// FLINGGESTURE_RIGHT.
			if ((param.getParamNum() == 2) && (param.getParamTypeByNo(0) == 0))
			{
				int nDirect = Integer.parseInt(param.getParamByNo(0));
				OnFlingGesture(nDirect);
			}
			break;
			
		case HandleMessage.TDXMSG_HQBASE_DATAREFRESHTIME:
			if (mViewActivityFlag) {
			}
		case HandleMessage.TDXMSG_CALLBACKMSG:
		{
			//延迟5ms把Oem消息交给监听者处理
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
				public void run() {
					// Parameter 1 must hold JSON text; a parse failure is only printed.
					// mOemListener is read when the runnable runs, not when it is posted.
					String szJsonParam = param.getParamByNo(1);
					try {
						JSONObject theJsonObj = new JSONObject(szJsonParam);
						if(mOemListener != null)
							mOemListener.onOemNotify(theJsonObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
		    }, 5);
		}
			break;
		// A positive flag turns FLAG_SECURE on only if no view has it on yet, and records that
		// this view did so. Any other value turns it off only when the static flag says it is on.
		// With no main activity, nothing changes.
		case HandleMessage.TDXMSG_SetActivitySECURE:{
			int nFlag = param.getIntParamByNo(0, 0);
			if(tdxAppFuncs.getInstance().getMainActivity()!=null)
			{
				if(nFlag>0){
					if(!mbStaticScureFlag){
						mbStaticScureFlag = true;
						mbScureFlag = true;
						tdxAppFuncs.getInstance().getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
					}
					return 1;
				}
				
				if(mbStaticScureFlag){
					mbStaticScureFlag = false;
					mbScureFlag = false;
					tdxAppFuncs.getInstance().getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
					return 1;
				}
			}
		}
			break;
		default:
			break;
		}
		return 1;
	}

	protected void OnFlingGesture(int nDirect) {
	}
	
	public View GetScrollView()
	{
		return null;
	}

	@Deprecated
	public void SetScrollInfo(long nInfoPtr, int nNo)
	{
	}

	@Deprecated
	public void SetScrollInfo(String szScrollDataInfo)
	{
	}

	@Override
	public int SendCallBackMsg(JSONObject jsonMsg)
	{
		return onCallBackMsgNotify(jsonMsg);
	}

	/**
	 * The message type is matched ignoring case. A missing MSGTYPE gives an empty string from
	 * optString and reaches the final return of 0. Handled types return 1.
	 */
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		String szMsgType = jsonMsg.optString("MSGTYPE");
		if (szMsgType.equalsIgnoreCase("refreshview"))
		{
			onHqRefresh();
			return 1;
		}
		else if (szMsgType.equalsIgnoreCase("HQDataNotify"))
		{
			String szID = jsonMsg.optString("PARAM0");
			int nSetCode;
			try
			{
				// PARAM0 must parse as an integer set code, or the message is rejected with 0. For
				// example, PARAM0 "1" gives set code 1, and PARAM1 and PARAM2 are passed on as the
				// ID and operation strings.
				nSetCode = Integer.parseInt(szID);
			}
			catch (Exception e)
			{
				return 0;
			}
			szID = jsonMsg.optString("PARAM1");
			String szOperType = jsonMsg.optString("PARAM2");
			SendNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, nSetCode, szID, szOperType, 0);
			return 1;
		}
		else if (szMsgType.equalsIgnoreCase("HQDataForceRefresh"))	//强制重新请求数据
		{
			// Uses the int/long overload, so both parameter slots hold "0".
			SendNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataForceRefresh, 0, 0, 0);
			return 1;
		}
		return 0;
	}

	public void onHqRefresh()
	{
	}
	
	@Override
	public void ResetColorSet()
	{
	}
	
	public int SetTopbarText()
	{
		return 0;
	}
	
	/**
	 * Replaces a null parameter with an empty one, so onNotify implementations can read it without
	 * a null check.
	 */
	public int SendNotify(int nMsgID, tdxParam Param, long nCtrlPtr){
		int nResult;
		if (Param != null)
			nResult = onNotify(nMsgID, Param, nCtrlPtr);
		else
		{
			tdxParam nullParam = new tdxParam();
			nResult = onNotify(nMsgID, nullParam, nCtrlPtr);
		}
		return nResult;
	}
	
	/**
	 * Each typed overload builds a fresh tdxParam, tags each slot through the middle setTdxParam
	 * argument (0 for integers, 1 for floats, 3 for strings) and calls onNotify directly.
	 */
	public int SendNotify(int nMsgID, int param1, long param2, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 0, String.valueOf(param2));
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, int param1, String param2, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 3, param2);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, int param1, String param2, String param3, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 3, param2);
		Param.setTdxParam(2, 3, param3);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, String param1, String param2, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 3, param1);
		Param.setTdxParam(1, 3, param2);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, String param1, String param2, String param3, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 3, param1);
		Param.setTdxParam(1, 3, param2);
		Param.setTdxParam(2, 3, param3);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, float param1, float param2, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 1, String.valueOf(param1));
		Param.setTdxParam(1, 1, String.valueOf(param2));
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, float param1, String param2, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 1, String.valueOf(param1));
		Param.setTdxParam(1, 3, param2);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, int param1, float param2, long nCtrlPtr) {
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 1, String.valueOf(param2));
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	@Override
	public void UpdateContext(Context context)
	{
		mContext=context;
	}
	
	// -----------对话框封装函数--------
	public void tdxMessageBox(String szCont){
		// The dialog helpers pass mContext and this view to the shared message box utility. Where
		// an overload omits nSpacingAdd, 0 is passed.
		tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, this, szCont);
	}
	
	public void tdxMessageBox(String szCont, int nSpacingAdd){
		tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, this, szCont, nSpacingAdd);
	}
	
	public void tdxMessageBox(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn){
		tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn,0);
	}
	
	public void tdxMessageBox(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, int nSpacingAdd){
		tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, null, nSpacingAdd);
	}
	
	public void tdxMessageBox(String szCont, UIDialogBase.tdxDialogClickListener l){
		// Opens dialog id 8192 with the fixed prompt title, a single confirm button and no
		// negative button.
		tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, this, 8192, "提示", szCont, "确定", null, l);
	}
	
	public void tdxMessageBox(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, UIDialogBase.tdxDialogClickListener l){
		tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l, 0);
	}
	
	public void tdxMessageBox(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, UIDialogBase.tdxDialogClickListener l, int nSpacingAdd){
		tdxViewMsgBoxUtil.getInstance().OpenDialog(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l, nSpacingAdd);
	}
	
	protected void OpenDialog(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn){
		tdxViewMsgBoxUtil.getInstance().OpenDialog(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, null);
	}
	
	protected void OpenDialog(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, UIDialogBase.tdxDialogClickListener l){
		tdxViewMsgBoxUtil.getInstance().OpenDialog(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l, 0);
	}
	
	protected void OpenDialog(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, UIDialogBase.tdxDialogClickListener l, int nSpacingAdd){
		tdxViewMsgBoxUtil.getInstance().OpenDialog(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l, nSpacingAdd);
	}
	
	protected UIDialogBase OpenDialogEx(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, int titleColor, int contColor, int xPos, int yPos, int nWidth, int height, float ftmd, UIDialogBase.tdxDialogClickListener l){
		return tdxViewMsgBoxUtil.getInstance().OpenDialogEx(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, titleColor, contColor, xPos, yPos, nWidth, height, ftmd, l, 0);
	}
	
	protected UIDialogBase OpenDialogEx(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, int titleColor, int contColor, int xPos, int yPos, int nWidth, int height, float ftmd, UIDialogBase.tdxDialogClickListener l, int nSpacingAdd){
		return tdxViewMsgBoxUtil.getInstance().OpenDialogEx(mContext, this, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, titleColor, contColor, xPos, yPos, nWidth, height, ftmd, l, nSpacingAdd);
	}
	
	public Dialog tdxListViewDialog(int nDialogId, String szTitle, String szJsonListCont, String szNegativeBtn, UIDialogBase.OnTdxListViewListener l){
		return tdxViewMsgBoxUtil.getInstance().tdxListViewDialog(mContext, this, nDialogId, szTitle, szJsonListCont, szNegativeBtn, l);
	}
	
	protected Dialog OpenJyDialog(int nReqViewPtr, int nDialogId, String szTitle, int nJyViewId, Bundle paramData){
		return tdxViewMsgBoxUtil.getInstance().OpenJyDialog(mContext, this, nDialogId, szTitle, nJyViewId, paramData);
	}
	
	protected Dialog OpenJyDialog(int nReqViewPtr, int nDialogId, String szTitle, int nJyViewId, int xPos, int yPos, int nWidth, int height, float ftmd, Bundle paramData){
		return tdxViewMsgBoxUtil.getInstance().OpenJyDialog(mContext, this, nDialogId, szTitle, nJyViewId, xPos, yPos, nWidth, height, ftmd, paramData);
	}
	
	public Dialog OpenWebViewDialog(int nDialogId, String szTitle, String szHtml){
		return tdxViewMsgBoxUtil.getInstance().OpenWebViewDialog(mContext, this, nDialogId, szTitle, szHtml);
	}
	
	protected void OpenJyWtQrDialog(int nDialogId,int nQxktFlag,String szTitle, String szCont,int nBtnStyle, int titleColor, int contColor, int xPos, int yPos, int width, int height, float ftmd){
		tdxViewMsgBoxUtil.getInstance().OpenJyWtQrDialog(mContext, this, nDialogId,nQxktFlag,szTitle, szCont,nBtnStyle, titleColor, contColor, xPos, yPos, width, height, ftmd);
	}
	
	protected void OpenDialog(int nDialogId, String szTitle, String szCont,int nBtnStyle, int titleColor, int contColor, int xPos, int yPos, int width, int height, float ftmd){
		tdxViewMsgBoxUtil.getInstance().OpenDialog(mContext, this, nDialogId, szTitle, szCont, nBtnStyle, titleColor, contColor, xPos, yPos, width, height, ftmd);
	}
	
	// -----------对话框封装函数--------
	
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		// Synchronous call into the native view using the stored handle. A null parameter is
		// replaced with an empty one.
		return nativeOnViewNotify(nMsgId, param==null?new tdxParam():param, nNativeViewPtr);
	}

	public void OnViewNotifyAsync(final int nMsgId, final tdxParam param)
	{
		// Posts the native call to mHandler, so it runs later on that handler's thread. The handle
		// is read when the runnable runs, so a view exited in between passes 0.
		mHandler.post(new Runnable(){
			public void run(){
				tdxParam theParam = param;
				if (theParam == null) {
					theParam = new tdxParam();
				}
				nativeOnViewNotify(nMsgId, theParam, nNativeViewPtr);
			}
		});
	}
	
	public void TdxWebCall( String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID )
	{
		return;
	}

	@Deprecated
	public int JsTpAns( String id, int nResult, String szName, String szCont, String szCallback )
	{
		return 0;
	}

	@Deprecated
	public int JsTpAns( int nWebId, String id, int nResult, String szName, String szCont, String szCallback )
	{
		return 0;
	}

	@Deprecated
	public int JsJyAns(String id, int funcId, int type, byte[] buff, String szCallback)
	{
		return 0;
	}

    public int GetViewInfo(int nInfoType)
    {
    	// Returns the native integer as is; unlike the string queries, no marker is mapped here.
    	return nativeGetViewInfo(nInfoType, nNativeViewPtr);
    }

    public String GetViewStringInfo(int nStringInfoType)
    {
    	// Maps a null result or the marker string to an empty string.
    	String strRet = nativeGetViewStringInfo(nStringInfoType, nNativeViewPtr);
    	if (strRet == null || strRet.compareTo(INVALID_VIEWINFO_SRING) == 0)
    		strRet = "";
    	return strRet;
    }

    public String GetJsonInfo(String szJsonParam)
    {
    	String strRet = nativeGetJsonInfo(szJsonParam, nNativeViewPtr);
    	// Maps a null result or the marker string to "{}", so callers always get JSON object text.
    	if (strRet == null || strRet.compareTo(INVALID_VIEWINFO_SRING) == 0)
    		strRet = "{}";
    	return strRet;
    }
    
    public String GetJsonInfoByParam(String szMsgType)
    {
    	// A null or empty type returns "{}" without a native call. Otherwise the overloads build a
    	// callback message, add each parameter in argument order and pass the message text to
    	// GetJsonInfo.
    	if (szMsgType == null || szMsgType.isEmpty())
    		return "{}";
    	tdxCallBackMsg theMsg = new tdxCallBackMsg(szMsgType);
    	return GetJsonInfo(theMsg.GetMsgString());
    }

    public String GetJsonInfoByParam(String szMsgType, String szParam1)
    {
    	if (szMsgType == null || szMsgType.isEmpty())
    		return "{}";
    	tdxCallBackMsg theMsg = new tdxCallBackMsg(szMsgType);
    	theMsg.SetParam(szParam1);
    	return GetJsonInfo(theMsg.GetMsgString());
    }

    public String GetJsonInfoByParam(String szMsgType, String szParam1, String szParam2)
    {
    	if (szMsgType == null || szMsgType.isEmpty())
    		return "{}";
    	tdxCallBackMsg theMsg = new tdxCallBackMsg(szMsgType);
    	theMsg.SetParam(szParam1);
    	theMsg.SetParam(szParam2);
    	return GetJsonInfo(theMsg.GetMsgString());
    }

    public String GetJsonInfoByParam(String szMsgType, String szParam1, String szParam2, String szParam3)
    {
    	if (szMsgType == null || szMsgType.isEmpty())
    		return "{}";
    	tdxCallBackMsg theMsg = new tdxCallBackMsg(szMsgType);
    	theMsg.SetParam(szParam1);
    	theMsg.SetParam(szParam2);
    	theMsg.SetParam(szParam3);
    	return GetJsonInfo(theMsg.GetMsgString());
    }

    public String GetCachePageID()
    {
    	// Uses the item ID when item info exists, otherwise the runtime class name. Views of the
    	// same class without item info therefore share one cache key.
    	return (mTdxBaseItemInfo != null ? mTdxBaseItemInfo.mstrID : getClass().getName());
    }
    
	public String GetJavaViewInfo(int nInfoType)
	{
		// Default for subclasses that have no Java-side info of this type; it returns the same
		// marker native code uses.
		return INVALID_VIEWINFO_SRING;
	}
    
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec)
	{
	}

	@Override
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo)
	{
	}
	
	protected void startProgressDialog()
	{
		
	}

	protected void stopProgressDialog()
	{
		
	}
	
	public void SetParantViewBase(UIViewBase theParant)
	{
		mParantViewBase = theParant;
	}
	
	public UIViewBase GetOwnerViewBase()
	{
		return mOwnerViewBase;
	}
	
	public void SetOwnerViewBase(UIViewBase theOwner)
	{
		mOwnerViewBase = theOwner;
	}

	/*********
	 * 注册子界面
	 * @param theChildView
	 */
	public void RegistChildView(UIViewBase theChildView)
	{
		// Links a child to this view. The child inherits the OEM listener, is marked as a child,
		// gets this view as parent and always joins the message list. With automatic management it
		// also joins the lifecycle list and inherits the custom view listener. It is then told
		// this view's current activity state at once, so a child added after activation is still
		// activated.
		if ( theChildView == null )
			return;

		if (mOemListener != null)
			theChildView.SetTdxViewOemListener(mOemListener);
		
		theChildView.mbChildViewFlag = true;
		theChildView.SetParantViewBase(this);
		mMsgChildViewList.add(theChildView);
		
		if (mbManageChildViewAuto)
		{
			mChildViewList.add(theChildView);
			if (mHqggZdyViewListener != null)
				theChildView.SetTdxHqggZdyViewListener(mHqggZdyViewListener);
	
			theChildView.SetViewActivityFlag(mViewActivityFlag);
			if (mViewActivityFlag)
				theChildView.OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWACTIVITY, null);
			else
				theChildView.OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWUNACTIVITY, null);
			
		}
	}

	/***
	 * Cancel registe Child view
	 * @param theChildView
	 */
	protected void RemoveChildView(UIViewBase theChildView)
	{
		// Removes the first occurrence from each list. The child's parent link is left in place.
		mChildViewList.remove(theChildView);
		mMsgChildViewList.remove(theChildView);
	}
	
	/**
	 * 发消息到父界面
	 * @param nMsgId  Message.what
	 */
	public void SendParentNotify(int nMsgId)
	{
		// Each convenience overload fills only the Message fields it takes and routes through
		// SendParentNotify(Message); fields it does not set keep Message defaults.
		Message theMsg = new Message();
		theMsg.what = nMsgId;
		
		SendParentNotify(theMsg);
	}
	
	/**
	 * 发消息到父界面
	 * @param nMsgId  Message.what
	 * @param arg1  Message.arg1
	 */
	public void SendParentNotify(int nMsgId, int arg1)
	{
		Message theMsg = new Message();
		theMsg.what = nMsgId;
		theMsg.arg1 = arg1;
		
		SendParentNotify(theMsg);
	}
	
	/**
	 * 发消息到父界面
	 * @param nMsgId  Message.what
	 */
	public void SendParentNotify(int nMsgId, int arg1, int arg2)
	{
		Message theMsg = new Message();
		theMsg.what = nMsgId;
		theMsg.arg1 = arg1;
		theMsg.arg2 = arg2;
		
		SendParentNotify(theMsg);
	}
	
	/**
	 * 发消息到父界面
	 * @param nMsgId  Message.what
	 * @param theObj  Message.obj
	 */
	public void SendParentNotify(int nMsgId, int arg1, int arg2, Object theObj)
	{
		Message theMsg = new Message();
		theMsg.what = nMsgId;
		theMsg.arg1 = arg1;
		theMsg.arg2 = arg2;
		theMsg.obj = theObj;
		
		SendParentNotify(theMsg);
	}

	/**
	 * 发消息到父界面
	 * @param msg  Message
	 */
	@Override
	public void SendParentNotify(Message msg)
	{
		// Climbs parent links until it reaches a view with no parent or with mbTopViewFlag set,
		// and that view delivers the message down through OnParentNotify. For example, if child C
		// is under B and B is under top view A, C forwards to B, B forwards to A, and A dispatches
		// to its children.
		if ((mParantViewBase != null) && !mbTopViewFlag)
			mParantViewBase.SendParentNotify(msg);
		else
			OnParentNotify(msg);
	}

	/**
	 * Offers the message to each message child in registration order, and each child passes it on
	 * to its own children first. The first child that returns 1 stops the search and 1 is
	 * returned; otherwise the result is 0.
	 */
	@Override
	public int OnParentNotify(Message msg)
	{
		if (mChildViewList == null)
			return 0;

		int nSize = mMsgChildViewList.size();
		for (int i = 0; i < nSize; i++)
		{
			UIViewBase theViewBase = mMsgChildViewList.get(i);
			if (theViewBase == null)
				continue;
			if (theViewBase.OnParentNotify(msg) == 1)
				return 1;
		}
		return 0;
	}

	
	
	/**
	 * Passes the listener only to managed children. Children registered without automatic
	 * management keep the listener they received at registration.
	 */
	@Override
	public void SetTdxViewOemListener(tdxViewOemListener l)
	{
		mOemListener = l;
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).SetTdxViewOemListener(l);
		}
	}
	
	public tdxViewOemListener GetOemListner()
	{
		return mOemListener;
	}

	@Override
	public void onPostOemNotify(final JSONObject jsonMsg)
	{
		// Delivered after a 5 ms delay on the shared handler. The listener field is read when the
		// runnable runs.
		tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
			public void run() {
				if (mOemListener != null)
					mOemListener.onOemNotify(jsonMsg);
			}}, 5);
	}
	
	/**
	 * Synchronous variant that returns 1 when a listener received the message and 0 otherwise.
	 */
	@Override
	public int SendOemNotify(JSONObject jsonMsg)
	{
		if (mOemListener != null)
		{
			mOemListener.onOemNotify(jsonMsg);
			return 1;
		}
		return 0;
	}

	public void RemoveFromParent() {
		if(mParantViewBase !=null){
			mParantViewBase.RemoveChildView(this);
		}
	}

	public void RemoveControl(baseContrlView theContrl) {
		if(theContrl!=null){
			if(mControlMap != null)mControlMap.remove(theContrl);
			if(mControlList != null)mControlList.remove(theContrl);
			
			tdxParam theParam=new tdxParam();
			// The control's native pointer is passed in slot 0 as a decimal string with integer
			// tag 0, so native code can locate and release it.
			theParam.setTdxParam(0, 0, ""+theContrl.GetNativeCtrlPtr());
			OnViewNotify(HandleMessage.TDXMSG_RELEASECONTRL, theParam);
		}
		
	}

	public int MAX(int a,int b){
		return a > b ? a : b;
	}
	
	public int MIN(int a,int b){
		return a > b ? b : a;
	}
	
	public void ToastTs(String szTs) {
		ToastTs(szTs,0);
	}
	
	public void ToastTs(String szTs,int nMarginTop) {
		// The nMarginTop argument is not used; the vertical offset is always 100 scaled by
		// GetHRate, placed above center.
		Toast toast = Toast.makeText(mContext.getApplicationContext(),szTs, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, -(int)(100f*tdxAppFuncs.getInstance().GetHRate()));  
		toast.show(); 
	}
	
	public void ToastStatus(String szTs, long time)
	{
		tdxToast.makeText(mContext, szTs, time).show();
	}

	public String GetZdyTipInfo(String szTips)
	{
		return null;
	}
	
	/*
	 * 生成一个请求ID，用于绑定service处理结果
	 */
	public int GenServiceSendID()
	{
		// Returns -1 when there is no message service manager. Otherwise it returns an ID tied to
		// this view, whose entries ExitView later removes through RemoveKeyByObject.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
			return -1;

		return tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this);
	}

	public void SetTdxHqggZdyViewListener(tdxHqggZdyViewListener l)
	{
		mHqggZdyViewListener = l;
		int nViewNum = mChildViewList.size();
		for (int i=0; i<nViewNum; ++i)
		{
			mChildViewList.get(i).SetTdxHqggZdyViewListener(l);
		}
	}

	public void SettdxLoginSilenceResultListener(tdxLoginSilenceResultListener l)
	{
		mLoginSilenceResultListener = l;
	}
	
	@Override
	public void SetTdxCreatorListener(ITdxUIViewBase.tdxCreatorListener l)
	{
		mCreatorListener = l;
	}
	
	
	public void tdxReStartActivity()
	{

	}
	
	public interface tdxLoginSilenceResultListener
	{
		public void OnLoginResult(int nResult, String szResult);
	}

	public interface tdxHqggZdyViewListener
	{
		public void tdxDesHqggNodeView(View theView, JSONObject jsonParam);

		public View tdxGetHqggNodesView(View theView, JSONObject jsonParam, Object theObj);
	}

	public interface tdxViewOemListener
	{
		public String onOemNotify(JSONObject jsonMsg);
	}

    /**
     * Hooks that let subclasses add detail to the page change report. By default the two
     * parameters are empty and the UI ID is toString().
     */
    protected String GetCientOperaInfoParam(){
    	return "";
    }
    protected String GetCientOperaInfoOtherParam(){
    	return "";
    }
    protected String GetOriUIID(){
    	return toString();
    }    
	private void SetClientOperaInfo(){
		// Tells subscribers whether to show the service view: only an item whose ShowSCServiceSus
		// run parameter is "1" sends IsShowServiceView:1, and every other case sends 0. The page
		// change report then uses the item ID and title, or the view's own ID and title text when
		// there is no item.
		if(mTdxBaseItemInfo!=null){
			//是否显示服务号
    		if(TextUtils.equals(mTdxBaseItemInfo.getRunParamValue("ShowSCServiceSus"),"1"))
    			tdxAppFuncs.getInstance().SendSubscribeNotification("ServiceSusViewControl", "IsShowServiceView:1");
    		else
    			tdxAppFuncs.getInstance().SendSubscribeNotification("ServiceSusViewControl","IsShowServiceView:0");
		}else{
			tdxAppFuncs.getInstance().SendSubscribeNotification("ServiceSusViewControl","IsShowServiceView:0");
		}
		if(mbViewNeedSendClientOperaInfo){
			if(mTdxBaseItemInfo!=null)
				tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo(mTdxBaseItemInfo.mstrID, mTdxBaseItemInfo.mstrTitle, "", tdxKEY.KEY_XWTJ_PAGECHANGE, GetCientOperaInfoParam(), GetCientOperaInfoOtherParam());
			else
				tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo(GetOriUIID(), mPhoneTobBarTxt, "", tdxKEY.KEY_XWTJ_PAGECHANGE, GetCientOperaInfoParam(), GetCientOperaInfoOtherParam());

		}
	}
	
	public boolean proxyActivity() {
		return mProxyActivity;
	}
	
	public boolean IsHaveTopBar()
	{
		boolean flag = false;
		// Item info decides when present. Without it, only the GGQQ view type can report a top
		// bar, and only when the TXBJSETTING config value is not 1; every other view type gives
		// false.
		if( mTdxBaseItemInfo != null ) 
		{
			flag = mTdxBaseItemInfo.HasTopBar();
		}else{
			int nViewID = GetViewID();
			switch(nViewID){
			case UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEW: {
				if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("TXBJSETTING", 0) != 1)
					flag = true;
			}
			default:
				break;
			}
		}
		return flag;
	}
}
