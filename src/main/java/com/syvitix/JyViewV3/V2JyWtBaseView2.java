/*
 * Base view for trade-order entry screens that reads per-broker trade settings once in the
 * constructor and keeps them in fields that the dialogs and hooks below consult. A two-page guide
 * pager builds its pages lazily through createZdyView, caches them in mListView by page number,
 * and activates only the selected page, which TDXMSG_GUIDEVIEWCHG changes and mirrors in the dot
 * row. Bottom-sheet pickers (search for buys, holdings for sells) check the chosen code's length
 * against whichever market-mode boolean is set and pass accepted picks to the SetCodeInfo /
 * SetGCodeInfo hooks. Confirmation, quick-trade, market-choice and password dialogs are each built
 * on first use and then reused, and their confirm buttons call the OnWtjy, onQuickWtjyOK,
 * SetChooesGpdm and OnGgWtjy hooks, which are empty here. A loading dialog shown around order
 * submission dismisses itself through a delayed handler message after 30 seconds unless
 * DismissJywtDialog cancels it first.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxJsonJx;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.AndroidCore.tdxT2EEReuslt;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.View.UIXySearchGgView;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxCnUpperCaser;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/*
* 交易委托基类
* */
public class V2JyWtBaseView2 extends V2JyBaseView {
	/**
	 * Flag values for mCurFlag, which starts at Flag_PTJY.
	 */
	public static final String Flag_PTJY = "PTJY";
	public static final String Flag_GGT = "GGT";
	/**
	 * Pager built in InitGuideView; tdxActivity sets its page count once, and SetCurPange moves it
	 * to a given page.
	 */
	protected tdxGuideView mGuideBottomView = null;
	protected tdxGuideView.MyAdpterListener mGuideAdpter = null;
	/**
	 * Page number to page-view cache, filled by the guide adapter from each page view's tag. It is
	 * null until InitGuideView runs, and SendCallBackMsg and the guide-change branch of onNotify
	 * read it without a null check, so InitGuideView has to run before either is reached.
	 */
	protected SparseArray<UIViewBase> mListView = null;
	/**
	 * Host type copied from the current trade user in the constructor, with 99 folded to 0. A
	 * value of 1 enables the credit-specific buy dialog choice in ShowViewDialog, and 0 selects
	 * the plain holdings labels in setFuncAndName.
	 */
	protected int mHostType = 0;
	/**
	 * Index of the page that is currently active. It starts at 0, so the first page is activated
	 * as soon as the adapter instantiates it.
	 */
	private int mSelectedNo = 0;
	/**
	 * Dot indicator views in page order, so list index i matches page number i when onNotify
	 * recolours them.
	 */
	private ArrayList<View> mDotList = null;
	/**
	 * Dialog content views for buying and selling, each built once and reused on later openings of
	 * mDialog.
	 */
	protected View aJyShzqMrCxShowView = null;
	protected View aJyShzqMcCxShowView = null;
	protected JySearchGgBaseView mJyMrCxViewBase = null;
	protected V2JyMcCxView mJyMcCxViewBase = null;
	/**
	 * Bottom picker dialog. Its content is fixed by the arguments of the first ShowViewDialog
	 * call, and later calls only reset the query views inside it.
	 */
	protected Dialog mDialog = null;
	/**
	 * Quote panel from the "tdxHqModule" module. It stays null when that module or the core
	 * interface is missing, and every use below checks for that.
	 */
	protected tdxHqContrlView mViewXxpk = null;
	protected RelativeLayout mTheLayout = null;
	protected String mCurFlag = Flag_PTJY;
	/**
	 * Makes sure tdxActivity calls SetDynPageNum on the pager only the first time it runs.
	 */
	protected boolean mbSetGuideViewFlag = false;
	protected tdxTextView mTextView = null;
	/**
	 * Order confirmation dialog, built once by ShowViewEditDialog; its content views (mTextView,
	 * mLabelGddm, mCommGddm) are refreshed by SetCont.
	 */
	protected Dialog mGddmDialog = null;
	protected tdxTextView mCommGddm = null;
	protected tdxTextView mLabelGddm = null;
	/**
	 * Quick-trade confirm and result dialogs, built once each and reused; a second request while
	 * one is showing only raises a toast.
	 */
	protected Dialog mQuickJySureDialog = null;
	protected Dialog mQuickJySubmitFeekBackDialog = null;
	private tdxTextView mSureText = null;
	private tdxTextView mTxtGd = null;
	private tdxTextView mQuickJySubmitText = null;
	private ImageView mQuickJySubmitImageView = null;
	/**
	 * Web child view created by CreateJyWebView; onHqRefresh forwards quote refreshes to it.
	 */
	protected UIViewBase mZdyWebView = null;
	protected View mXyRzMrCxShowView = null;
	protected UIXySearchGgView mXyRzMrCxViewBase = null;
	/**
	 * Loading dialog shown while an order is sent. ShowJywtDialog shows it and DismissJywtDialog
	 * hides it.
	 */
	protected tdxLoadingDialog mTdxJywtDialog = null;
	protected Dialog mQueryHqGpdmDialog = null;
	protected EditText mZjmmText = null;
	protected Dialog mZjmmDialog = null;
	/**
	 * Order-type flag that createZdyView hands to the holdings list as its view type. Both
	 * setFuncAndName overloads may overwrite it.
	 */
	protected String mGpWtjyLxFlag = "";
	/**
	 * Setting "GGTWT". When 0, the buy and sell pickers refuse five-character codes in
	 * mbV2JyGgtWtViewFlag mode and show a "no permission" toast.
	 */
	protected int mGgtWtFlag = 0;
	/**
	 * Settings "XYDPBBUYSC" and "XYRQBUYSC". When one of them is 1 for host type 1, the matching
	 * TM_DBPMR or TM_RZMR buy opens the plain search view instead of the credit search view.
	 */
	protected int mDbpbuySC = 0;
	protected int mRzbuySC = 0;
	/**
	 * Settings "JYWTSLCVTSH" and "JYWTSLCVTSZ". getWtsl multiplies the quantity by 10 when the
	 * flag for the security's market is 1.
	 */
	protected int mJyWtSlSH = 0;
	protected int mJyWtSlSZ = 0;
	/**
	 * Price-warning marker. The constructor wraps it in parentheses, and SetCont colours that part
	 * of the confirmation text red.
	 */
	protected String szJgExpToast = "价格警示";
	/**
	 * Holder info for the picked security, taken from field 123 of a holdings row or from the sell
	 * picker, and set to empty when the row lacks it.
	 */
	protected String mCurDMGdInfo="";
	//委托交易成功是否需要清数据
	protected int mWtjyCleanData = 0;
	/**
	 * Holder record returned by getCurGdInfo and read for the holder text in the A-share modes;
	 * when it is null that text is left empty.
	 */
	protected tdxV2JyUserInfo.JyGdInfo mGdInfo = null;
	/**
	 * Parallel arrays for the position-fraction buttons: entry i gives the label and the message
	 * key that InitCwView sends when that button is tapped.
	 */
	protected String[] mListStr = new String[]{"全仓", "半仓", "1/3", "1/4"};
	protected int[] mListKey = new int[]{HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE, HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE, HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE, HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE};
	protected int mCwViewFlag = 0;
	/**
	 * 普通委托是否显示弹出列表，0不显示 1显示
	 */
	protected int mWtslPopupWindow = 0;
	/**确认弹出框样式(0:默认样式，1：新样式)*/
	private int mJyConfirmBoxStyle = 0;

	/**
	 * Market-mode switches. The picker listeners and ShowViewDialog test them in a fixed order,
	 * and the first branch that matches decides the routing.
	 */
	protected boolean mbV2JyGznhgViewFlag = false;
	protected boolean mbV2JyMgWtView2Flag = false;
	protected boolean mbV2JyWtView2Flag = false;
	protected boolean mbV2JyGgWtView2Flag = false;
	protected boolean mbV2JwBgAndHgtWtViewFlag = false;
	protected boolean mbV2JyGgtWtViewFlag = false;
	protected boolean mbV2JyGhgtWtViewFlag = false;
	protected boolean mbV2JyWtView2XyFlag = false;
	protected boolean mbV2JyTgWtView2Flag = false;
	protected boolean mbV2JyGgOnenessFlag = false;
	protected boolean mbV2JyJapanWtView2Flag = false;
	protected boolean mbV2JyAUWtView2Flag = false;
	protected boolean mbV2JyUKWtView2Flag = false;
	protected boolean mbV2JySGWtView2Flag = false;

	/**
	 * Settings "JYKYDW", "JYQRKSLCN" and "JYBTNTXT", read once in the constructor; all default to
	 * 0.
	 */
	public int mJyKyDw=0;

	public int mJyQrkSlCn=0;

	public int mJyBtnHintTxtFlag=0;

	protected boolean mbV2JwAgUnityWtView2Flag = false;
	protected boolean mbV2JyOtherOutSideWtView2Flag = false;
	/**
	 * Position-fraction buttons keyed by their message key. A tap disables the chosen button and
	 * re-enables all the others.
	 */
	private HashMap<Integer,View> mCwViewList = null;

	//普通卖出和担保品卖出页面的id
	protected String mSdjyPtmcPageId = "";
	protected String mSdjyDbpmcPageId = "";

	protected int mSdjyPopFlag = 0;

	/**
	 * Auto-hide delay in milliseconds. The setting is given in seconds and the constructor
	 * multiplies it by 1000, so 5 becomes 5000.
	 */
	protected int mYgjPopShowTime = 0;

	/**
	 * When false, SendCallBackMsg drops any security whose market value parses to a negative
	 * number or does not parse at all.
	 */
	protected boolean mbUseNegSetcodeFlag = true;
	@Override
	public tdxV2JyUserInfo.JyGdInfo getCurGdInfo() {
		return mGdInfo;
	}

	@Override
	public void setCurGdInfo(tdxV2JyUserInfo.JyGdInfo theGdInfo) {

	}

	/**
	 * View ids for the parts of the dialogs built here. RelativeLayout rules refer to them, so
	 * they only need to be unique within one dialog.
	 */
	private static final int MSGDIALOG_TOP = 4097;
	private static final int MSGDIALOG_VIEW = 4098;
	private static final int MSGDIALOG_BOTTOM = 4099;
	private static final int CANCEL_BUTTON = 10;
	private static final int ENTER_BUTTON = 11;
	private static final int ENTER_BTNLAYOUT = 12;
	private static final int POPUP_DIVIDER = 13;


	public static final int VID_GGDM = 1;
	public static final int VID_BJFS = 2;
	public static final int VID_RZRQ = 3;
	public static final int VID_ZKQ = 4;
	/**
	 * Message id used by ShowJywtDialog to schedule the loading dialog's timeout and by
	 * DismissJywtDialog to cancel it.
	 */
	public static final int CHEAR_LOCK_WTJYDIALOG = 16;
	/**
	 * Closes the loading dialog when the delayed CHEAR_LOCK_WTJYDIALOG message arrives, so a
	 * submission that never reports back does not leave the screen locked.
	 */
	public Handler mJywtHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case CHEAR_LOCK_WTJYDIALOG:
					if (mTdxJywtDialog != null && mTdxJywtDialog.isShowing()){
						mTdxJywtDialog.dismiss();
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds the shared state: it picks the current trade user's first holder record, copies the
	 * host type, creates the lists and the loading dialog, and reads every trade setting for the
	 * current broker id. Each setting has a default, 0 or a fixed string, so a missing setting
	 * never leaves a field null except where the lookup itself returns null.
	 */
	public V2JyWtBaseView2(Context context) {
		super(context);
		// Without a current user, mHostType stays 0 and no holder record is selected.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			theV2JyUserInfo.SetCurGdInfo(theV2JyUserInfo.GetGddmInfoByNo(0));
			mHostType = theV2JyUserInfo.mHostType;
		}
		//主机类型为99时按0处理
		if(mHostType == 99){
			mHostType = 0;
		}
		mDotList = new ArrayList<View>();
		mCwViewList = new HashMap<>();
		// Starts empty so a list tap before any data arrives returns through the size check in the
		// click handler.
		mDataMapList = new ArrayList<ArrayMap<Integer, String>>();
		mTdxJywtDialog = new tdxLoadingDialog(context,"正在委托中,请稍后...");
		// Turns off the keyboard check on the loading dialog.
		mTdxJywtDialog.SetCheckKeyBoard(false);
		// Each read uses the current broker id and falls back to the given default when the key is
		// missing.
		mGgtWtFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"GGTWT",0);
		mDbpbuySC = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XYDPBBUYSC",0);
		mRzbuySC = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XYRQBUYSC",0);
		mJyWtSlSH = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"JYWTSLCVTSH",0);
		mJyWtSlSZ = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"JYWTSLCVTSZ",0);
		szJgExpToast = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"AGWTJGYCJSXX","价格警示");
		mWtjyCleanData = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"GPWTCLEANDATA",0);
		mCwViewFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"GGWTCWVIEW",0);
		mWtslPopupWindow = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"WTSL_POPUP",0);
		mJyConfirmBoxStyle = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"ConfirmBoxStyle",0);
		mJyKyDw = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYKYDW", 0);
		mJyQrkSlCn = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYQRKSLCN", 0);
		mJyBtnHintTxtFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYBTNTXT", 0);
		mSdjyPtmcPageId = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "SDPTMCPAGEID",
				"Mobile.Stock.sell");
		mSdjyDbpmcPageId = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),
				"SDDBPMCPAGEID", "Mobile.DBP.Credit.sell");
		mSdjyPopFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "SDJYWTSLPOP", 0);
		mYgjPopShowTime = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),
			"QUICKTRADE_AUTOHIDEMONEY_SECOND",0);
		// Seconds to milliseconds.
		mYgjPopShowTime = mYgjPopShowTime * 1000;
		// With the default text the result is "(价格警示)", six characters, which is the form SetCont
		// searches for.
		if(szJgExpToast!=null){
			szJgExpToast = "(" + szJgExpToast + ")";
		}
	}

	/**
	 * Keeps the base layout as mTheLayout; the cast throws ClassCastException if the base view
	 * returns anything other than a RelativeLayout. ShowViewDialog sizes its dialog only when this
	 * field is set.
	 */
	public View InitView(Handler ahandler, Context context) {
		mTheLayout =  (RelativeLayout) super.InitView(ahandler, context);
		return mTheLayout ;
	}

	@Override
	public int SetViewInfo(String strType,JIXCommon theJIXComm) {
		return super.SetViewInfo(strType,theJIXComm);
	}

	/**
	 * Same as InitGuideView("").
	 */
	protected View InitGuideView() {
		return InitGuideView("");
	}
	/**
	 * Builds a frame holding the pager and a row of two dots. The adapter creates each page on
	 * first request through createZdyView with szQzQrFlag and caches it in mListView, so each page
	 * is built once per guide view.
	 */
	protected View InitGuideView(final String szQzQrFlag) {
		mListView = new SparseArray<UIViewBase>();

		// Two pages, so two dots; tdxActivity later sets the pager to 1 page in
		// mbV2JyGznhgViewFlag mode.
		int nNum = 2;
		FrameLayout theLayout = new FrameLayout(mContext);

		LinearLayout theDotLayout = new LinearLayout(mContext);
		// The dot row is 10 design units tall, scaled by the vertical rate, and sits at the bottom
		// centre of the frame.
		FrameLayout.LayoutParams LP_DotLayout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				(int) (10 * tdxAppFuncs.getInstance().GetVRate()));
		LP_DotLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		theDotLayout.setLayoutParams(LP_DotLayout);
		LinearLayout.LayoutParams LP_img = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < nNum; i++) {
			tdxImageView dot_image = new tdxImageView(mContext);
			dot_image.setLayoutParams(LP_img);
			dot_image.setPadding(10, 0, 10, 0);
			// Page 0 starts selected, so its dot starts bright and the others dark.
			if (i == 0) {
				dot_image.SetResName("dot_bright", "dot_bright");
			} else
				dot_image.SetResName("dot_dark", "dot_dark");
			mDotList.add(dot_image);
			theDotLayout.addView(dot_image);
		}

		mGuideBottomView = new tdxGuideView(mContext);
		// Turns off looping, so swiping stops at the first and last page.
		mGuideBottomView.SetGuideViewLoopPagerFlag(false);
		mGuideAdpter = new tdxGuideView.MyAdpterListener() {

			// Nothing is released here; pages stay in mListView until ExitView.
			public void onDestroyItem(View arg0, Object obj) {
			}

			// Returns 0 for every object, whatever the adapter is given.
			public int onGetItemPosition(Object obj) {
				if (obj != null && obj instanceof UIViewBase) {
					((UIViewBase) obj).getId();
				}
				return 0;

			}

			// Reuses the cached page's view when one exists. Otherwise it builds the page, caches
			// the UIViewBase stored in the view's tag, and activates it at once if it is the
			// selected page. A view without such a tag, like the error text from createZdyView, is
			// not cached and is rebuilt on each request.
			public View onInstantiateItem(View arg0, int nNo/*position*/) {
				UIViewBase theCacheViewBase = mListView.get(nNo/*position*/);
				View theView = null;
				if (theCacheViewBase != null) {
					theView = theCacheViewBase.GetShowView();
				}
				if(theView==null){
					theView = createZdyView(nNo,szQzQrFlag);
					// 保存UIViewBase数据对象
					Object theViewBase = theView.getTag();
					if (theViewBase != null && theViewBase instanceof UIViewBase) {
						mListView.put(nNo/*position*/, (UIViewBase) theViewBase);
						// 当前选中页面激活
						if (mSelectedNo == nNo/*position*/) {
							((UIViewBase) theViewBase).tdxActivity(false);
						}
					}
				}
				return theView;
			}
		};

		mGuideBottomView.SetOwner(this);
		mGuideBottomView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
		// The pager gets the app-wide handler rather than this view's mHandler.
		mGuideBottomView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		mGuideBottomView.SetMyAdpterListener(mGuideAdpter);
		FrameLayout.LayoutParams LP_GuideViewLayout = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		theLayout.addView(mGuideBottomView.GetShowView(), LP_GuideViewLayout);
		// The dot row is left out in mbV2JyGznhgViewFlag mode, which runs with one page.
		if(!mbV2JyGznhgViewFlag){
			theLayout.addView(theDotLayout);
		}
		return theLayout;
	}

	/**
	 * Uses a third of the screen width and half the height from GetLayoutheight; for example, a
	 * 1080-pixel-wide screen gives a 360-pixel-wide panel.
	 */
	protected View InitXxpkView() {
		return InitXxpkView(tdxAppFuncs.getInstance().GetWidth()/3, GetLayoutheight()/2);
	}

	protected View InitXxpkView(int width,int height) {
		return InitXxpkView(width,height,null,null);
	}

	/**
	 * Returns the quote panel's view from the hq module, or an empty LinearLayout when the core
	 * interface or module is missing, in which case mViewXxpk stays null. Price taps and refresh
	 * requests from the panel are passed to SetFromXxpkPrice and refreshZdtData.
	 */
	protected View InitXxpkView(int width,int height,String []szBuyArr,String []szSellArr) {
		View view;
		if (mAppCoreInterface != null) {
			tdxModuleInterface theModuleIn = mAppCoreInterface.FindModuleInterfaceByName("tdxHqModule");
			if (theModuleIn == null) {
				view = new LinearLayout(mContext);
			} else {
				ITdxHQIn theHQIn = (ITdxHQIn) theModuleIn.QueryModuleInterface();
				ITdxHQIn.OnPkClickListener thePKClickListener = new ITdxHQIn.OnPkClickListener() {
					@Override
					public void OnClick(String szPrice, String szDir) {
						// A null, empty or zero price (0.0001 or below) is ignored, so a tap on an
						// empty quote row does not clear the price field.
						if(szPrice!=null && !szPrice.isEmpty()&&
								tdxTransfersDataTypeUtil.GetParseFloat(szPrice)>0.0001f){
							SetFromXxpkPrice(szPrice);
						}
					}
				};

				ITdxHQIn.OnRefreshXxpkListener theRefreshXxpkListener = new ITdxHQIn.OnRefreshXxpkListener(){
					@Override
					public void onRefreshXxpk() {
						refreshZdtData();
					}
				};

				// nNativeViewPtr, from the base class, ties the panel to this view's native side.
				mViewXxpk = theHQIn.CreateHqXXPKForJyWt(mContext,szBuyArr,szSellArr,nNativeViewPtr,thePKClickListener,theRefreshXxpkListener);
				mViewXxpk.SetOwnerView(this);
				view = mViewXxpk.GetAddView();
			}
		} else {
			view = new LinearLayout(mContext);
		}
		return view;

	}

	/**
	 * Empty hooks: the panel's refresh request and price taps do nothing in this class.
	 */
	protected void refreshZdtData(){}

	protected void SetFromXxpkPrice(String price) {
	}

	/**
	 * Activates the base view and every cached page. On the first call only, it sets the pager's
	 * dynamic page count to 1 in mbV2JyGznhgViewFlag mode and to 2 otherwise.
	 */
	public void tdxActivity() {
		super.tdxActivity();
		if(mViewXxpk!=null){

		}
		if (mListView != null) {
			// Iterates by index and key because SparseArray keys are page numbers, not positions.
			for (int i = 0; i < mListView.size(); i++) {
				int key = mListView.keyAt(i);
				UIViewBase theViewBase = mListView.get(key);
				theViewBase.tdxActivity();
			}
		}
		if(mGuideBottomView!=null&&mbSetGuideViewFlag==false){
			mbSetGuideViewFlag = true;
			if(mbV2JyGznhgViewFlag){
				mGuideBottomView.SetDynPageNum(1);
			}
			else{
				mGuideBottomView.SetDynPageNum(2);
			}
		}

	}

	/**
	 * Deactivates the base view and every cached page, mirroring tdxActivity.
	 */
	public void tdxUnActivity() {
		super.tdxUnActivity();
		if (mListView != null) {
			for (int i = 0; i < mListView.size(); i++) {
				int key = mListView.keyAt(i);
				UIViewBase theViewBase = mListView.get(key);
				theViewBase.tdxUnActivity();
			}
		}
	}

	/**
	 * Moves the pager to page nNo; it does nothing before InitGuideView runs.
	 */
	protected void SetCurPange(int nNo) {
		if (mGuideBottomView != null){
			mGuideBottomView.SetCurPageItem(nNo);
		}
	}

	/**
	 * Forwards quote refreshes to the web child and the holdings list when they exist.
	 */
	public void onHqRefresh() {
		super.onHqRefresh();
		if(mZdyWebView!=null){
			mZdyWebView.onHqRefresh();
		}
		if(mJyListView!=null){
			mJyListView.onHqRefresh();
		}
	}

	/**
	 * Rows last delivered by the holdings list; the click handler reads the tapped row from it.
	 */
	private List<ArrayMap<Integer, String>> mDataMapList;
	/**
	 * Header labels, query function and name, and field mapping for the holdings list, filled by
	 * setFuncAndName. They are read when createZdyView builds page 0, so setFuncAndName must run
	 * before the guide pager first creates that page.
	 */
	private String[] mHeadLabelStr;
	private String mStrFuncAndName;
	private String[] mHeadLabelFuncStr;
	private UITdxXyJyListView mJyListView;
	protected View CreateJyWebView() {
		mZdyWebView = UIViewManage.CreateViewBase(mContext,
				UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, null);
		mZdyWebView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
		if(mZdyWebView instanceof  UIJyWebview){
			((UIJyWebview)mZdyWebView).SetLoadUrlLaterFlag(true);
			if(mTdxBaseItemInfo!=null){
				String szUrl = mTdxBaseItemInfo.getRunParamValue("WebUrl");
				if(szUrl!=null&&!szUrl.isEmpty()){
					((UIJyWebview)mZdyWebView).SetUrl("file:///"+ tdxAndroidCore.GetUserPath()+"webApp/app/"+szUrl);
				}
			}
		}

		RegistChildView(mZdyWebView);
		View theView = mZdyWebView.InitView(mHandler, mContext);
		theView.setTag(mZdyWebView);
		mZdyWebView.tdxActivity(false);
		return theView;
	}

	/**
	 * Builds one pager page. Page 0 is a JYMOBILEFST view in mbV2JyGznhgViewFlag mode and the
	 * holdings list otherwise, page 1 is always a JYMOBILEFST view, and any other number gets an
	 * error text view. Each real page carries its UIViewBase in the view tag, which the adapter
	 * relies on for caching.
	 */
	protected View createZdyView(int nNo,String szRzRqFlag){
		//这里设置页码对应
		if(nNo == 0 ){
			if(mbV2JyGznhgViewFlag){
				UIViewBase theZdyVIew = UIViewManage.CreateViewBase(mContext,UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST, null);
				theZdyVIew.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST;
				RegistChildView(theZdyVIew);
				View view = theZdyVIew.InitView(mHandler, mContext);
				view.setTag(theZdyVIew);
				return view;
			}
			else{
				mJyListView = new UITdxXyJyListView(mContext);
				// Each delivery replaces the whole row list, so positions in later taps refer to
				// the latest query.
				mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
					@Override
					public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc) {
						mDataMapList = dataMapList;
					}
				});

				// The list is configured before InitView so the first query uses these labels and
				// function.
				mJyListView.setLabelFuncAndNameArr(mHeadLabelStr,mHeadLabelFuncStr);
				mJyListView.setFuncStrAndNames(mStrFuncAndName);
				mJyListView.setViewType(mGpWtjyLxFlag);
				// The list page id comes from the item info only when one is present.
				if(GetBaseItemInfo() != null){
					mJyListView.setXyJyListPage(GetBaseItemInfo().GetSDXPageID());
				}

				RegistChildView(mJyListView);
				View   theView = mJyListView.InitView(mHandler,mContext);
				theView.setTag(mJyListView);
				mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
					@Override
					public void onListItemClick(int queryFunc, int position) {
						// Reads the tapped row: key 140 gives the code, 100 the market, 125 the
						// account class and 123 the holder info. The index is the list position as
						// given, so the row list and the list view must hold the same rows.
						if(mDataMapList.size()==0){
							return;
						}
						String szCode = mDataMapList.get(position).get(140);
						String setCode = mDataMapList.get(position).get(100);
						String szZhlb = mDataMapList.get(position).get(125);
						mCurDMGdInfo = mDataMapList.get(position).get(123);
						if(mCurDMGdInfo==null){  //可能没有股东信息
							mCurDMGdInfo = "";
						}
						// The market stays -1 when the field is missing, empty or not a number;
						// the exception is swallowed.
						int nSetCode = -1;
						if(setCode!=null){ //有些界面可能没有此字段
							try{
								if(!setCode.isEmpty())
									nSetCode = Integer.parseInt(setCode);
							}
							catch (Exception e){

							}
						}
						// Hong Kong modes accept only five-character codes and A-share modes only
						// six-character codes; on a mismatch the search history is reset and the
						// tap is dropped. A null code passes both checks.
						if((mbV2JyGgtWtViewFlag||mbV2JyGhgtWtViewFlag)&&(szCode!=null&&szCode.length()!=5)){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务针对港股交易)"));
							if(mJyMrCxViewBase!=null){
								mJyMrCxViewBase.ResetLscxInfo();
							}
							return;
						} else if((mbV2JyWtView2Flag || mbV2JyWtView2XyFlag)&&(szCode!=null&&szCode.length()!=6)){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务针对沪深市场)"));
							if(mJyMrCxViewBase!=null){
								mJyMrCxViewBase.ResetLscxInfo();
							}
							return;
						}
						// GHGT and other overseas modes use the account class; the rest use the
						// market, with the "oneness" variant taking precedence.
						if(mbV2JyGhgtWtViewFlag||mbV2JyOtherOutSideWtView2Flag){
							int nZhlb = tdxTransfersDataTypeUtil.GetParseInt(szZhlb);
							SetGCodeInfo(szCode,nZhlb);
						}else{
							if(mbV2JyGgOnenessFlag){
								SetCodeInfoOneness(szCode,-1,nSetCode);
							}
							else{
								SetCodeInfo(szCode,-1,nSetCode);
							}
						}
					}
				});
				return theView;
			}
		}
		else if(nNo == 1){
			UIViewBase theZdyVIew = UIViewManage.CreateViewBase(mContext,UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST, null);
			theZdyVIew.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST;
			RegistChildView(theZdyVIew);
			View view = theZdyVIew.InitView(mHandler, mContext);
			view.setTag(theZdyVIew);
			return view;
		}else{
			tdxTextView theTxtView = new tdxTextView(mContext,1);
			theTxtView.setText("解析错误！");
			return theTxtView;
		}
	}

	/**
	 * Handles two messages before always passing the message on to the base class. A guide change
	 * with two parameters, the first of type 0, deactivates the old page, parses the new index
	 * with Integer.parseInt (a non-numeric value throws), activates the new page and recolours the
	 * dots.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case HandleMessage.TDXMSG_GUIDEVIEWCHG:
				if (param.getParamNum() == 2
						&& param.getParamTypeByNo(0) == 0) {
					UIViewBase theViewBase = mListView.get(mSelectedNo);
					if (theViewBase != null) {
						theViewBase.tdxUnActivity();
					}
					mSelectedNo = Integer.parseInt(param.getParamByNo(0));
					theViewBase = mListView.get(mSelectedNo);
					if (theViewBase != null) {
						theViewBase.tdxActivity(false);
					}
					for (int i = 0; i < mDotList.size(); i++) {
						if (i == mSelectedNo) {
							((tdxImageView) mDotList.get(i)).SetResName("dot_bright", "dot_bright");
						}
						else
							((tdxImageView) mDotList.get(i)).SetResName("dot_dark", "dot_dark");
					}
				}
				break;
			// A price pushed in by message gets the same filter as a quote-panel tap: non-empty
			// and above 0.0001.
			case HandleMessage.TDXMSG_SETWTJG:
				String strPrice = param.getParamByNo(0);
				if(strPrice!=null&&!strPrice.isEmpty()&&tdxTransfersDataTypeUtil.GetParseFloat(strPrice)>0.0001f){
					SetFromXxpkPrice(strPrice);
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * This class only clears the quote panel here; nRzrqFlag and nSetCode are not used.
	 */
	protected void SetCodeInfo(String szCode,int nRzrqFlag,int nSetCode) {
		if(mViewXxpk!=null) {
			mViewXxpk.CallHqContrlFuncs("ClearXxpk","");
		}
	}

	// 买对话框
	protected View InitBuyDialogView(final String szViewFalg) {
		if (aJyShzqMrCxShowView == null) {
			Bundle data = new Bundle();
			data.putString("RZRQFLAG", szViewFalg);
			UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(mContext,
					UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG, null);
			mJyMrCxViewBase = (JySearchGgBaseView) (aJyMrCxView);
			mJyMrCxViewBase.setBundleData(data);
			aJyMrCxView.SetViewActiveListenerFlag(1);
			aJyMrCxView.mViewType = UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG;
			aJyShzqMrCxShowView = aJyMrCxView.InitView(mHandler,mContext);
		}
	    mJyMrCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener() {
		    @Override
		    public boolean onSelGg(final int nSetCode, final String szCode, final String szName) {
				// US, TG and other overseas modes skip the index and length checks entirely.
				if (mbV2JyMgWtView2Flag || mbV2JyTgWtView2Flag){
					SetCodeInfo(szCode, -1, nSetCode);
				} else if (mbV2JyJapanWtView2Flag || mbV2JyAUWtView2Flag ||
								mbV2JyUKWtView2Flag || mbV2JySGWtView2Flag || mbV2JyOtherOutSideWtView2Flag) {
					SetCodeInfo(szCode,-1 , nSetCode);
				} else {
					// The index check runs only when the market is known (0 or more).
					if(nSetCode>=0){
						if(tdxStaticFuns.IsZs(szCode,nSetCode)){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
							return false;
						}
					}
					// A code that is neither five nor six characters long, or is null, reaches no
					// SetCodeInfo call but still closes the dialog and returns true.
					if (szCode!=null&&szCode.length()==6){     //沪深委托
						if(mbV2JyWtView2Flag){
							SetCodeInfo(szCode,-1,nSetCode);
						} else if(mbV2JyGgWtView2Flag){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务针对港股交易)"));
							mJyMrCxViewBase.ResetLscxInfo();
							return false;
						}else if(mbV2JwBgAndHgtWtViewFlag){
							SetCodeInfo(szCode,-1,nSetCode);
						}
						else{
							// In the general branch only the GGT flag blocks a six-character code.
							if(mbV2JyGgtWtViewFlag){
								ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
								mJyMrCxViewBase.ResetLscxInfo();
								return false;
							}
							SetCodeInfo(szCode,-1,nSetCode);
						}
					}else if(szCode!=null&&szCode.length()==5) { //港股委托
						if(mbV2JyWtView2Flag){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
							mJyMrCxViewBase.ResetLscxInfo();
							return false;
						}
						else if(mbV2JyGgtWtViewFlag){
							// GGT permission comes from the "GGTWT" setting read in the
							// constructor.
							if(mGgtWtFlag == 0){
								ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("港股通业务尚未开通权限."));
								mJyMrCxViewBase.ResetLscxInfo();
								return false;
							}
							SetCodeInfo(szCode,-1,nSetCode);
						}

						else if(mbV2JwBgAndHgtWtViewFlag){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误"));
							mJyMrCxViewBase.ResetLscxInfo();
							return false;
						}
						else{
							SetCodeInfo(szCode,-1,nSetCode);
						}
					}
				}
			    if (mDialog != null) {
				    mDialog.dismiss();
			    }
			    return true;
		    }

		    @Override
		    public boolean onBackBtn() {
			    if (mDialog != null) {
				    mDialog.dismiss();
			    }
			    return false;
		    }
	    });
	    return aJyShzqMrCxShowView;
    }

    // 融资买入查询对话框
    protected View InitXySearchBuyDialogView(final String szRzRqFalg) {
		if (mXyRzMrCxShowView == null) {
			Bundle data = new Bundle();
			data.putString("RZRQFLAG", szRzRqFalg);
			UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(mContext,
					1396965376, null);
			mXyRzMrCxViewBase = (UIXySearchGgView) (aJyMrCxView);
			mXyRzMrCxViewBase.setBundleData(data);
			mXyRzMrCxViewBase.SetViewActiveListenerFlag(1);
			mXyRzMrCxViewBase.mViewType = 1396965376;
			mXyRzMrCxShowView = mXyRzMrCxViewBase.InitView(mHandler,mContext);
		}
		mXyRzMrCxViewBase.SetSelRzBuyGgListener(new UIXySearchGgView.SelRzBuyGgListener() {
			@Override
			public boolean onSelRzBuyGg(int nSetCode , String szCode) {
			// US and the other overseas modes skip the index and length checks.
			if(mbV2JyMgWtView2Flag){
					SetCodeInfo(szCode,nSetCode,nSetCode);
				} else if(mbV2JyJapanWtView2Flag ||mbV2JyAUWtView2Flag ||
						mbV2JyUKWtView2Flag ||mbV2JySGWtView2Flag ||mbV2JyOtherOutSideWtView2Flag) {
					SetCodeInfo(szCode,nSetCode,nSetCode);
				}else {
				if(nSetCode>=0){
					if(tdxStaticFuns.IsZs(szCode,nSetCode)){
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
						return false;
					}
				}
				if (szCode!=null&&szCode.length()==6){     //沪深委托
					if(mbV2JyWtView2Flag){
						SetCodeInfo(szCode,-1,nSetCode);
					}
					else{
						if(mbV2JyGgtWtViewFlag){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
							mXyRzMrCxViewBase.ResetRzBuyInfo();
							return false;
						}
						SetCodeInfo(szCode,-1,nSetCode);
					}
				}else if(szCode!=null&&szCode.length()==5) { //港股委托
					if(mbV2JyWtView2Flag){
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
						mXyRzMrCxViewBase.ResetRzBuyInfo();
						return false;
					}
					else if(mbV2JyGgtWtViewFlag){
						if(mGgtWtFlag == 0){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("港股通业务尚未开通权限."));
							mXyRzMrCxViewBase.ResetRzBuyInfo();
							return false;
						}
						SetCodeInfo(szCode,nSetCode,-1);
					}
					else{
						SetCodeInfo(szCode,-1,nSetCode);
					}
				}
			}

			if (mDialog != null) {
				mDialog.dismiss();
			}
			return true;
			}
		});
		return mXyRzMrCxShowView;
	}

	/**
	 * Returns this view.
	 */
	private V2JyWtBaseView2 RelView() {
		return this;
	}

	// 卖对话框
	protected View InitSellDialogView(final String szQzQrFlag) {
		if (aJyShzqMcCxShowView == null) {
			UIViewBase aJyMcCxView = UIViewManage.CreateViewBase(mContext,
					UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX, null);
			mJyMcCxViewBase = (V2JyMcCxView)aJyMcCxView;
			aJyMcCxView.SetViewActiveListenerFlag(1);
			Bundle data = new Bundle();
			data.putString("xyqzqrtype", szQzQrFlag);
			aJyMcCxView.setBundleData(data);
			aJyMcCxView.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX;
			aJyShzqMcCxShowView = aJyMcCxView.InitView(mHandler,mContext);
		}
		mJyMcCxViewBase.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
			@Override
			public void onSetCode(String szCode, boolean bRqMc,String szGdInfo) {
				// The holder info from the picked row is kept before any check, so it is updated
				// even when the pick is rejected.
				mCurDMGdInfo = szGdInfo;
				if(mbV2JyMgWtView2Flag || mbV2JyTgWtView2Flag){
					SetCodeInfo(szCode, 1,-1);
				} else if (mbV2JyJapanWtView2Flag ||mbV2JyAUWtView2Flag ||
						mbV2JyUKWtView2Flag ||mbV2JySGWtView2Flag ||mbV2JyOtherOutSideWtView2Flag) {
					SetCodeInfo(szCode, 1,-1);
				} else {
					// A rejected pick returns before the dismissal, leaving the picker open.
					if (szCode != null && szCode.length() == 6) { //沪深委托
						if (mbV2JyWtView2Flag) {
							if (bRqMc)
								SetCodeInfo(szCode, 1,-1);
							else
								SetCodeInfo(szCode, 0,-1);
						} else if (mbV2JyGgtWtViewFlag) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
							return;
						} else {
							SetCodeInfo(szCode, -1,-1);
						}
					} else if (szCode != null && szCode.length() == 5) { //港股委托
						if (mbV2JyWtView2Flag) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
							return;
						} else if (mbV2JyGgtWtViewFlag) {
							if (mGgtWtFlag == 0) {
								ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("港股通业务尚未开通权限."));
								return;
							}
							SetCodeInfo(szCode, -1,-1);
						} else {
							SetCodeInfo(szCode, -1,-1);
						}
					}
				}
				if (mDialog != null)
					mDialog.dismiss();
			}

			@Override
			public void onGhgtSetCode(String szCode, int bZhlb,String szGdInfo) {
				if(mbV2JyGhgtWtViewFlag){
					if(szCode==null||szCode.length()!=5){
						tdxAppFuncs.getInstance().ToastTs("代码错误.");
						return;
					}
					mCurDMGdInfo = szGdInfo;
					SetGCodeInfo(szCode,bZhlb);
				}
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});
		return aJyShzqMcCxShowView;
	}

	/**
	 * Empty hook: the code and account class are dropped in this class.
	 */
	public void SetGCodeInfo(String szCode,int bZhlb){

	}

	/**
	 * Same as ShowViewDialog(nType, "").
	 */
	public void ShowViewDialog(int nType) {
	    ShowViewDialog(nType, "");
    }

	/**
	 * Opens the bottom picker: nType 0 means buy and any other value means sell. szQzQrFlag must
	 * not be null, since its equals method is called for host type 1. The first call chooses and
	 * builds the content; later calls only reset the function id of the query view that already
	 * exists, then the dialog is shown and some buy modes reset the search and raise the keyboard.
	 */
	public void ShowViewDialog(int nType, String szQzQrFlag) {
		// The app keyboard is hidden first so it does not cover the bottom dialog.
		if(tdxAppFuncs.getInstance().GetTdxKeyBoard()!=null){
			if(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
				tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
			}
		}
		if (mDialog == null) {
			mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
			// Only the A-share mode with host type 1 distinguishes buy kinds; every other mode
			// just picks the buy or sell view by nType.
			if (mbV2JyWtView2Flag) {
				if (nType == 0) {
					// 买
					if(mHostType == 1) {
						// For example, TM_RZMR with mRzbuySC == 1 uses the plain search view,
						// while TM_RZMR with mRzbuySC == 0 falls to the credit search view.
						if (szQzQrFlag.equals("TM_DBPMR") && mDbpbuySC == 1) {
							mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
						} else if (szQzQrFlag.equals("TM_RZMR") && mRzbuySC == 1) {
							mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
						}else if(szQzQrFlag.equals("TM_ZXRZMR")){
							mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
						} else {
							mDialog.setContentView(InitXySearchBuyDialogView(szQzQrFlag));
						}
					} else {
						mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
					}
				} else {
					// 卖
					mDialog.setContentView(InitSellDialogView(szQzQrFlag));
				}
			}
			else if(mbV2JyGgtWtViewFlag||mbV2JyGhgtWtViewFlag){
				if (nType == 0) {
					// 买
					mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
				}
				else{
					// 卖
					mDialog.setContentView(InitSellDialogView(szQzQrFlag));
				}
			}
			else if(mbV2JyGgWtView2Flag){
				if (nType == 0) {
					// 买
					mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
				}
				else{
					// 卖
					mDialog.setContentView(InitSellDialogView(szQzQrFlag));
				}
			}
			else if(mbV2JwBgAndHgtWtViewFlag) {
				if (nType == 0) {
					// 买
					mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
				}
				else{
					// 卖
					mDialog.setContentView(InitSellDialogView(szQzQrFlag));
				}
			}
			else if(mbV2JyMgWtView2Flag) {
				if (nType == 0) {
					// 买
					mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
				}
				else{
					// 卖
					mDialog.setContentView(InitSellDialogView(szQzQrFlag));
				}
			}
			else{
				if (nType == 0)
					// 买
					mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
				else
					// 卖
					mDialog.setContentView(InitSellDialogView(szQzQrFlag));
			}

			// Touching outside closes the dialog; the cancel listener does nothing.
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			Window dialogWindow = mDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 设置对话框宽度为整个屏幕
			lp.width = tdxAppFuncs.getInstance().GetWidth();
			if (mTheLayout != null) {
				lp.height = GetLayoutheight() - (int) (12 * tdxAppFuncs.getInstance().GetHRate());
			}
			lp.alpha = 1.0f; // 设置对话框的透明度
			dialogWindow.setAttributes(lp);
		} else {
			// Reuse path: a sell request resets and reactivates the holdings view, and a buy
			// request resets the search view, each only if that view was built.
			if(nType!=0&&mJyMcCxViewBase!=null){
				mJyMcCxViewBase.ResetFuncId(szQzQrFlag);
                mJyMcCxViewBase.tdxReActivity();
			}
			else if(nType==0&&mJyMrCxViewBase!=null){
				mJyMrCxViewBase.ResetFuncId(szQzQrFlag);
			}
		}
		mDialog.show();
		// After showing, the buy search is cleared and its keyboard shown for the listed modes;
		// sell requests and other modes show the dialog as is.
		if (mbV2JyWtView2Flag) {
			if (nType == 0) {
				// 买
				if(mHostType == 1) {
					if (szQzQrFlag.equals("TM_DBPMR") && mDbpbuySC == 1) {
						if(mJyMrCxViewBase!=null) {
							mJyMrCxViewBase.ResetLscxInfo();
							mJyMrCxViewBase.ShowEditKeyBoard();
						}
					} else if (szQzQrFlag.equals("TM_RZMR") && mRzbuySC == 1) {
						if(mJyMrCxViewBase!=null) {
							mJyMrCxViewBase.ResetLscxInfo();
							mJyMrCxViewBase.ShowEditKeyBoard();
						}
					} else if(szQzQrFlag.equals("TM_ZXRZMR")){
						if(mJyMrCxViewBase!=null) {
							mJyMrCxViewBase.ResetLscxInfo();
							mJyMrCxViewBase.ShowEditKeyBoard();
						}
					} else {
						// The credit search view resets its query instead of raising the keyboard.
						if(mXyRzMrCxViewBase!=null) {
							mXyRzMrCxViewBase.ResetCxInfo();
						}
					}
				} else {
					if(mJyMrCxViewBase!=null) {
						mJyMrCxViewBase.ResetLscxInfo();
						mJyMrCxViewBase.ShowEditKeyBoard();
					}
				}
			}
		}
		else if(mbV2JyGgtWtViewFlag){
			if (nType == 0) {
				// 买
				if(mJyMrCxViewBase!=null) {
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else if(mbV2JyGgWtView2Flag){
			if (nType == 0) {
				// 买
				if(mJyMrCxViewBase!=null){
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else if(mbV2JwBgAndHgtWtViewFlag){
			if (nType == 0) {
				// 买
				if(mJyMrCxViewBase!=null) {
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else if(mbV2JyMgWtView2Flag){
			if (nType == 0) {
				// 买
				if(mJyMrCxViewBase!=null) {
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
	}

	/**
	 * Returns the screen height plus the status title height, minus the top bar, status bar and
	 * scroll-edge indicator. For example, 1920 + 0 − (120 + 60) − 40 = 1700 for a 60-pixel status
	 * bar, a 120-pixel top bar and a 40-pixel indicator at a rate of 1.
	 */
	protected int GetLayoutheight() {
		Rect frame = new Rect();
		tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is the status bar's height.
		int statusBarHeight = frame.top;
		int top = tdxAppFuncs.getInstance().GetTopBarHeight() + statusBarHeight;
		int Indicator = (int) (tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
		return tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight() - top - Indicator;
	}


	/**
	 * Exits the pager, every cached page and the holdings list after the base view.
	 */
	public void ExitView() {
		super.ExitView();
		if(mGuideBottomView!=null)
			mGuideBottomView.ExitView();
		if(mListView!=null){
			for (int i = 0; i < mListView.size(); i++) {
				int key = mListView.keyAt(i);
				UIViewBase theViewBase = mListView.get(key);
				if(theViewBase!=null){
					theViewBase.ExitView();
				}
			}
		}
		if(mJyListView!=null){
			mJyListView.ExitView();
		}
	}

	/**
	 * Broadcasts a picked security: it builds a "refreshview" JSON message, tells the quote panel
	 * to load and refresh that security, and passes the same JSON to every cached page. szScinfo
	 * is sent as a string under "domain".
	 */
	protected void SendCallBackMsg(String szZqdm, String szZqmc, String szScinfo) {
		// 选定证券回调
		if(!mbUseNegSetcodeFlag&&tdxTransfersDataTypeUtil.GetParseInt(szScinfo, -1)<0) {
			return;
		}

		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("MSGTYPE", "refreshview");
			jsObj.put("zqdm", szZqdm);
			jsObj.put("zqname", szZqmc);
			jsObj.put("domain", szScinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mViewXxpk != null) {
			// optInt turns the stored string back into a number, so "1" gives 1 and a non-numeric
			// value gives -1.
			int nDomain = jsObj.optInt("domain", -1);
			JSONObject theJsonParam = new JSONObject();
			try {
				theJsonParam.put("setcode", nDomain);
				theJsonParam.put("code", szZqdm);
				theJsonParam.put("name", szZqmc);
				mViewXxpk.CallHqContrlFuncs("SetZqInfo", theJsonParam);
				mViewXxpk.CallHqContrlFuncs("Refresh", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// mListView is dereferenced here, so InitGuideView must already have run.
		for (int i = 0; i < mListView.size(); i++) {
			int key = mListView.keyAt(i);
			UIViewBase theViewBase = mListView.get(key);
			if (theViewBase != null) {
				theViewBase.SendCallBackMsg(jsObj);
			}
		}

	}

	/*
	* isGddmDisplay = 1 显示
	* isGddmDisplay = 0 不显示
	* */
	private View tdxGddmView(final String mszTitle, final String mszCont,
							 final String mszNegativeBtn, final String mszPositiveBtn, final int nWidth, int isGddmDisplay) {
		final int  mClrContBackGroud = Color.WHITE;
		final int  mClrTitle = Color.WHITE;
		final int  mPositiveBtnTxtColor = Color.rgb(255, 0, 0);
		final int  mNegativeBtnTxtColor = Color.rgb(0, 0, 0);
		// Offset added to mViewType to give the title control its id.
		int UIDIALOG_DLGTITLE = 3;
		RelativeLayout layout2 = new RelativeLayout(mContext);
		RelativeLayout layoutTop = new RelativeLayout(mContext);
		RelativeLayout layoutView = new RelativeLayout(mContext);
		RelativeLayout layoutBottom = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetDlgBottomHeight());
		layoutTop.setId(MSGDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(MSGDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(MSGDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		// Top bar pinned to the top and button bar to the bottom, with the body between them, so
		// the body height is whatever the dialog height leaves.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_View.setMargins(tdxAppFuncs.getInstance().GetMarginLeft(),
				tdxAppFuncs.getInstance().GetMarginTop(), tdxAppFuncs
						.getInstance().GetMarginRight(), tdxAppFuncs
						.getInstance().GetMarginButtom());

		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		layout2.addView(layoutBottom);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams cont_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout layoutBtn = new LinearLayout(mContext);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		mTextView = new tdxTextView(mContext, 0);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
		// Auto-linking is turned on when a URL appears anywhere, the start included.
		int nIndex = mszCont.indexOf("http://");
		int nIndexHttps = mszCont.indexOf("https://");
		if (nIndex >= 0 || nIndexHttps >= 0) {
			mTextView.setAutoLinkMask(Linkify.WEB_URLS);
		}
		mTextView.setVerticalScrollBarEnabled(true);
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTextView.setLayoutParams(cont_lp);
		if (mszTitle != null) {
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(mContext);
			// Ok and the title share this view's native pointer and handler.
			ctrlDlgTitle.InitControl(mViewType + UIDIALOG_DLGTITLE, nNativeViewPtr, mHandler, mContext, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}
		int nSpace = (int) (0 * tdxAppFuncs.getInstance().GetVRate());
		int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
		// Each button takes half of the width it is given; at 864 pixels each button is 432.
		int nBtnWidth = nWidth / 2;
		if (mszNegativeBtn != null) {
			tdxButton CancelButton = new tdxButton(mContext);
			CancelButton.setText(mszNegativeBtn);
			CancelButton.setGravity(Gravity.CENTER);
			CancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(mGddmDialog!=null){
						mGddmDialog.dismiss();
					}
				}
			});
			CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
			CancelButton.SetTextColor(mNegativeBtnTxtColor);
			CancelButton.setTextSize( tdxAppFuncs.getInstance().GetNormalSize());
			LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
					nBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
			LP_Btn.setMargins(0, (int) (0 * tdxAppFuncs.getInstance().GetVRate()), nSpace, 0);
			CancelButton.setLayoutParams(LP_Btn);
			layoutBtn.addView(CancelButton);
		}

		if (mszPositiveBtn != null) {
			tdxButton OkButton = new tdxButton(mContext);
			OkButton.setText(mszPositiveBtn);
			OkButton.setGravity(Gravity.CENTER);
			OkButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					OnWtjy();
					if(mGddmDialog!=null){
						mGddmDialog.dismiss();
					}
				}
			});
			OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
			OkButton.SetTextColor(mPositiveBtnTxtColor);
			OkButton.setTextSize( tdxAppFuncs.getInstance().GetNormalSize());
			LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
					nBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
			layoutBtn.addView(OkButton, LP_Btn);
		}

		ScrollView theScrollView = new ScrollView(mContext);
		LinearLayout  contLayout = new LinearLayout(mContext);
		contLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_bottomView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		contLayout.setLayoutParams(LP_bottomView);
		contLayout.addView(mTextView);
		theScrollView.addView(contLayout);

		/*股东代码*/
		LinearLayout GddmLayout = new LinearLayout(mContext);
		GddmLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_LabelGddmParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		mLabelGddm = new tdxTextView(mContext,0);
		mLabelGddm.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
		mLabelGddm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f);
		mLabelGddm.setText("股东代码:");
		mLabelGddm.SetCommboxFlag(true);
		mLabelGddm.setLayoutParams(LP_LabelGddmParams);
		GddmLayout.addView(mLabelGddm);
		LinearLayout.LayoutParams LP_TextGddmParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		mCommGddm = new tdxTextView(mContext,0);
		mCommGddm.setId(1);
		mCommGddm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f);
		mCommGddm.SetCommboxFlag(true);
		mCommGddm.getPaint().setFakeBoldText(true);
		mCommGddm.setTextColor(Color.rgb(64,118,184));
		// A-share modes show mGdInfo; other modes show the current user's holder record. Either
		// one gives empty text when missing.
		if(mbV2JyWtView2Flag||mbV2JyWtView2XyFlag){
			if(mGdInfo!=null){
				mCommGddm.setText(mGdInfo.GetGdxx());
			}
			else{
				mCommGddm.setText("");
			}
		}
		else {
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo.mGdInfo != null) {
				mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
			}
			else {
				mCommGddm.setText("");
			}
		}

		// Tapping the holder code calls onViewClick, which does nothing in this class.
		mCommGddm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onViewClick(v);
			}
		});
		mCommGddm.setLayoutParams(LP_TextGddmParams);
		GddmLayout.addView(mCommGddm);

		// The holder row is 0.7 control heights tall with 0.8 of the left margin on each side.
		int nCtrlHeight = (int) (tdxAppFuncs.getInstance().GetCtrlHeight()*0.7);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				nCtrlHeight
		);
		LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B * 0.75));
		// The holder row is added only when isGddmDisplay is exactly 1.
		if(isGddmDisplay == 1){
			contLayout.addView(GddmLayout, LP_childlayout);
		}


		layoutView.addView(theScrollView);
		layoutBottom.addView(layoutBtn);
		layout2.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		return layout2;
	}


	/**
	 * Shows the loading dialog and schedules its automatic dismissal after 30 × 1000 = 30000 ms.
	 */
	public void ShowJywtDialog() {
		if(mTdxJywtDialog != null) {
			mTdxJywtDialog.show();
			mJywtHandler.sendEmptyMessageDelayed(CHEAR_LOCK_WTJYDIALOG, 30*1000);
		}
	}

	/**
	 * Empty order-submit hooks. The confirmation OK buttons call the no-argument form, and
	 * JyCheckUpSdx calls the two-argument form after a passed check.
	 */
	public void OnWtjy() {
	}

	public void OnWtjy(int nIsCheckUpSdx) {
	}

	public void OnWtjy(int nIsCheckUpSdx,tdxT2EEReuslt szSdxT2EEReuslt) {}

	/**
	 * Same as the five-argument form with the holder row shown.
	 */
	public void ShowViewEditDialog(String mszTitle, String mszCont,
								   String mszNegativeBtn, String mszPositiveBtn){
		ShowViewEditDialog(mszTitle, mszCont, mszNegativeBtn, mszPositiveBtn,1);
	}

	/**
	 * Shows the order confirmation. If it is already showing, it only toasts. The first call fixes
	 * the style, buttons and size from that call's text length, and every later call reuses that
	 * layout and only replaces the text through SetCont.
	 */
	public void ShowViewEditDialog(String mszTitle, String mszCont, String mszNegativeBtn, String mszPositiveBtn,
								   int isGddmDisplay) {
		if (mGddmDialog != null && mGddmDialog.isShowing()) {
			ToastTs("弹框异常");
		} else {
			if (mGddmDialog == null) {
				// Width starts at 80% of the screen. Text under 20 characters adds 2 control
				// heights, under 60 adds 2.5, and under 140 adds 5.5. Under 200 the height becomes
				// 65% of the screen, and anything longer uses the full screen width and height.
				// For example, with a top bar of 100, a bottom bar of 120 and a control height of
				// 80, a 15-character text gives 380, and the final height is 380 + 56 = 436.
				int nWidth = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.8);
				int nHeight = tdxAppFuncs.getInstance().GetTopBarHeight()
						+ tdxAppFuncs.getInstance().GetDlgBottomHeight();
				if(mszCont.length() < 20)
					nHeight += 2* tdxAppFuncs.getInstance().GetCtrlHeight();
				else if(mszCont.length() < 60)
					nHeight += 2.5* tdxAppFuncs.getInstance().GetCtrlHeight();
				else if(mszCont.length() < 140)
					nHeight += 5.5* tdxAppFuncs.getInstance().GetCtrlHeight();
				else if(mszCont.length() < 200)
					nHeight = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.65);
				else{
					nWidth = tdxAppFuncs.getInstance().GetWidth();
					nHeight = tdxAppFuncs.getInstance().GetHeight();
				}

				mGddmDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));
				// Setting "ConfirmBoxStyle" 1 selects tdxGddmViewV2; any other value uses
				// tdxGddmView.
				if(mJyConfirmBoxStyle==1) {   //新样式
					mGddmDialog.setContentView(tdxGddmViewV2(mszTitle, mszCont,
							mszNegativeBtn, mszPositiveBtn, nWidth, isGddmDisplay));
				}else{ //默认样式
					mGddmDialog.setContentView(tdxGddmView(mszTitle, mszCont,
							mszNegativeBtn, mszPositiveBtn, nWidth, isGddmDisplay));
				}

				// Outside touches do not close it, so only the buttons end it.
				mGddmDialog.setCanceledOnTouchOutside(false);
				mGddmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
				Window dialogWindow = mGddmDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = nWidth;
				lp.height = (int) (tdxAppFuncs.getInstance().GetCtrlHeight()*0.7) + nHeight;
				lp.alpha = 1.0f; // 设置对话框的透明度
				dialogWindow.setAttributes(lp);
			}
			mGddmDialog.show();
			// The text is set after show, on the views the builder stored.
			SetCont(mszCont);
		}
	}

	/**
	 * Shows the quick-trade confirmation at the bottom, 250 design units tall and built once. Each
	 * call fills the fields through SetQuickJyEnterInfo before showing; if it is already open, it
	 * only toasts.
	 */
	public void showQuickJySureDialog(String gddm, String gpmc, String jg, String gpdm, String wtsl,String btnText,int btnColor) {
		if (mQuickJySureDialog != null && mQuickJySureDialog.isShowing()) {
			ToastTs("弹框异常");
		} else {
			if (mQuickJySureDialog == null) {
				mQuickJySureDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
				mQuickJySureDialog.setContentView(QuickJySureInitView());
				mQuickJySureDialog.setCanceledOnTouchOutside(false);
				mQuickJySureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
				mQuickJySureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
				Window dialogWindow = mQuickJySureDialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = tdxAppFuncs.getInstance().GetWidth();
				lp.height = (int) (250 * tdxAppFuncs.getInstance().GetVRate());
				lp.alpha = 1.0f; // 设置对话框的透明度
				dialogWindow.setAttributes(lp);
			}
			SetQuickJyEnterInfo(gddm, gpmc, jg, gpdm, wtsl,btnText,btnColor);
			mQuickJySureDialog.show();
		}
	}

	/**
	 * Shows the quick-trade result sheet, built once, with the result image and the order number
	 * text refreshed on each call.
	 */
	public void showQuickJySubmitFeekBackDialog(String szHth,boolean bResult) {
		if (mQuickJySubmitFeekBackDialog != null && mQuickJySubmitFeekBackDialog.isShowing()) {
			ToastTs("弹框异常");
		} else {
			if (mQuickJySubmitFeekBackDialog == null) {
				mQuickJySubmitFeekBackDialog= new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
				mQuickJySubmitFeekBackDialog.setContentView(QuickJySubmitFeekBackInitView());
				mQuickJySubmitFeekBackDialog.setCanceledOnTouchOutside(false);
				mQuickJySubmitFeekBackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
				mQuickJySubmitFeekBackDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
				Window dialogWindow = mQuickJySubmitFeekBackDialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = tdxAppFuncs.getInstance().GetWidth();
				lp.height = (int) (250 * tdxAppFuncs.getInstance().GetVRate());
				lp.alpha = 1.0f; // 设置对话框的透明度
				dialogWindow.setAttributes(lp);
			}
			SetQuickJySubmitFeekBackResult(szHth,bResult);
			mQuickJySubmitFeekBackDialog.show();
		}
	}


	/**
	 * A success flag picks the "quickjy_wtok" image and a failure picks "quickjy_wtfailure"; the
	 * text shows szHth as given.
	 */
	private void SetQuickJySubmitFeekBackResult(String szHth,boolean bResult){
		if(mQuickJySubmitImageView != null) {
			if(bResult){
				mQuickJySubmitImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("quickjy_wtok"));
			}else{
				mQuickJySubmitImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("quickjy_wtfailure"));
			}
		}

		if(mQuickJySubmitText != null) {
			mQuickJySubmitText.setText(szHth);
		}
	}

	/**
	 * Builds the result sheet from the bottom up: the confirm bar is pinned to the bottom, a
	 * one-unit divider sits above it, and the content of configured height sits above the divider.
	 * The image is centred, with the message text below it.
	 */
	private View QuickJySubmitFeekBackInitView(){
		int nTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtColor");
		RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		layoutScroll.setLayoutParams(Lp_scrolllayout);

		RelativeLayout btnLayout = new RelativeLayout(mContext);
		btnLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("BackColor"));
		// The divider's ABOVE rule refers to this id.
		btnLayout.setId(100);
		RelativeLayout.LayoutParams LP_Btnlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxSizeSetV2.getInstance().GetGGFlaTrdMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate())
		);
		LP_Btnlayout.setMargins(0, 0 , 0,0);
		LP_Btnlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

		RelativeLayout.LayoutParams LP_BtnSurelayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);

		// This confirm text only closes the result dialog.
		tdxTextView mSureText = new tdxTextView(mContext,1);
		mSureText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.9f);
		mSureText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确认"));
		mSureText.setGravity(Gravity.CENTER);
		mSureText.setTypeface(Typeface.DEFAULT);
		mSureText.SetCommboxFlag(true);
		mSureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(mQuickJySubmitFeekBackDialog!=null){
					mQuickJySubmitFeekBackDialog.dismiss();
				}
			}
		});
		mSureText.setId(ENTER_BUTTON);
		mSureText.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtOkColor"));
		btnLayout.addView(mSureText,LP_BtnSurelayout);
		layoutScroll.addView(btnLayout,LP_Btnlayout);

		RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (1 * tdxAppFuncs.getInstance().GetVRate())
		);
		LP_dividerlayout.addRule(RelativeLayout.ABOVE, btnLayout.getId());
		tdxTextView mZzfgxView = new tdxTextView(mContext, 0);
		mZzfgxView.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("DivideColor"));
		mZzfgxView.setId(POPUP_DIVIDER);
		layoutScroll.addView(mZzfgxView,LP_dividerlayout);

		LinearLayout contentLayout = new LinearLayout(mContext);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams LP_Contentlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxSizeSetV2.getInstance().GetGGFlaTrdMsgBoxEdge("Height") * tdxAppFuncs.getInstance().GetVRate())
		);
		LP_Contentlayout.addRule(RelativeLayout.ABOVE, mZzfgxView.getId());
		contentLayout.setLayoutParams(LP_Contentlayout);


		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams lp_img  = new RelativeLayout.LayoutParams(
				(int) (240 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (100 * tdxAppFuncs.getInstance().GetVRate())
		);

		mQuickJySubmitImageView = new ImageView(mContext);
		lp_img .addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Id 1 lets the message text be placed below the image.
		mQuickJySubmitImageView.setId(1);
		childLayout.addView(mQuickJySubmitImageView,lp_img);

		RelativeLayout.LayoutParams lp_txt  = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW,mQuickJySubmitImageView.getId());
		lp_txt.setMargins(0,(int)(15* tdxAppFuncs.getInstance().GetVRate()),0,0);

		mQuickJySubmitText  = new tdxTextView(mContext, 0);
		mQuickJySubmitText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
		mQuickJySubmitText.setGravity(Gravity.CENTER);
		mQuickJySubmitText.setTypeface(Typeface.DEFAULT);
		mQuickJySubmitText.setTextColor(nTxtColor);
		mQuickJySubmitText.SetCommboxFlag(true);
		// The message wraps over up to five lines and scrolls beyond that.
		mQuickJySubmitText.setSingleLine(false);
		mQuickJySubmitText.setMovementMethod(new ScrollingMovementMethod());
		mQuickJySubmitText.setMaxLines(5);
		childLayout.addView(mQuickJySubmitText,lp_txt);
		contentLayout.addView(childLayout,Lp);
		layoutScroll.addView(contentLayout);

		layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("BackColor"));
		return layoutScroll;
	}

	/**
	 * Empty hook called with true by the quick-trade confirm button before the dialog closes.
	 */
	public void onQuickWtjyOK(boolean showFxtsToast){

	}

	/**
	 * Builds the quick-trade confirmation: a bottom bar with cancel on the left and confirm on the
	 * right, each half the screen width, a divider above it, and three two-column rows above that.
	 * Confirm calls onQuickWtjyOK(true) and then closes; cancel only closes.
	 */
	private View QuickJySureInitView(){
		RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		layoutScroll.setLayoutParams(Lp_scrolllayout);

		RelativeLayout btnLayout = new RelativeLayout(mContext);
		btnLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("BackColor"));
		btnLayout.setId(ENTER_BTNLAYOUT);
		RelativeLayout.LayoutParams LP_Btnlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxSizeSetV2.getInstance().GetGGFlaTrdMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate())
		);
		LP_Btnlayout.setMargins(0, 0 , 0,0);
		LP_Btnlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

		tdxTextView mCancelText  = new tdxTextView(mContext, 1);
		mCancelText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.9f);
		mCancelText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		mCancelText.setGravity(Gravity.CENTER);
		mCancelText.setTypeface(Typeface.DEFAULT);
		mCancelText.SetCommboxFlag(true);
		mCancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(mQuickJySureDialog!=null){
					mQuickJySureDialog.dismiss();
				}
			}
		});
		mCancelText.setId(CANCEL_BUTTON);
		mCancelText.setTextColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtCancelColor"));

		// Stored in the field so SetQuickJyEnterInfo can recolour and relabel it.
		mSureText = new tdxTextView(mContext,1);
		mSureText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.9f);
		mSureText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确认"));
		mSureText.setGravity(Gravity.CENTER);
		mSureText.setTypeface(Typeface.DEFAULT);
		mSureText.SetCommboxFlag(true);
		mSureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onQuickWtjyOK(true);
				if(mQuickJySureDialog!=null){
					mQuickJySureDialog.dismiss();
				}
			}
		});
		mSureText.setId(ENTER_BUTTON);

		RelativeLayout.LayoutParams LP_BtnCancellayout = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth()/2,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		RelativeLayout.LayoutParams LP_BtnSurelayout = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth()/2,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);

		// Confirm is placed right of the view with id CANCEL_BUTTON, which is the cancel text.
		LP_BtnSurelayout.addRule(RelativeLayout.RIGHT_OF, CANCEL_BUTTON);

		btnLayout.addView(mCancelText,LP_BtnCancellayout);
		btnLayout.addView(mSureText,LP_BtnSurelayout);
		layoutScroll.addView(btnLayout,LP_Btnlayout);

		RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (1 * tdxAppFuncs.getInstance().GetVRate())
		);
		LP_dividerlayout.addRule(RelativeLayout.ABOVE, btnLayout.getId());

		tdxTextView mZzfgxView = new tdxTextView(mContext, 0);
		mZzfgxView.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("DivideColor"));
		mZzfgxView.setId(POPUP_DIVIDER);
		layoutScroll.addView(mZzfgxView,LP_dividerlayout);

		LinearLayout contentLayout = new LinearLayout(mContext);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams LP_Contentlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxSizeSetV2.getInstance().GetGGFlaTrdMsgBoxEdge("Height") * tdxAppFuncs.getInstance().GetVRate())
		);
		LP_Contentlayout.addRule(RelativeLayout.ABOVE, mZzfgxView.getId());
		contentLayout.setLayoutParams(LP_Contentlayout);

		LinearLayout contentchildLayout = new LinearLayout(mContext);
		contentchildLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_ContentChildlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		LP_ContentChildlayout.leftMargin = (int) (25 * tdxAppFuncs.getInstance().GetVRate());
		LP_ContentChildlayout.rightMargin = (int) (25 * tdxAppFuncs.getInstance().GetVRate());
		contentchildLayout.setLayoutParams(LP_ContentChildlayout);
		contentLayout.addView(contentchildLayout);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs.getInstance().GetHRate()),
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Txt.leftMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LP_Layout.topMargin = (int) (5 * tdxAppFuncs.getInstance().GetVRate());
		// Row order: security and price, then code and quantity, then holder and account.
		contentchildLayout.addView(QuickJyScondLineView());
		contentchildLayout.addView(QuickJyThirdLineView());
		contentchildLayout.addView(QuickJyOneLineView());
		layoutScroll.addView(contentLayout);

		layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("BackColor"));
		return layoutScroll;
	}

	/**
	 * Builds the holder and fund-account row, each cell half the screen wide. The holder text
	 * starts from mGdInfo in A-share modes, or from the current user's holder record otherwise. It
	 * is underlined, and tapping it calls onViewClick.
	 */
	private View QuickJyOneLineView(){
		int nLabelTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("SubTxtColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtColor");
		int nLabelWidth = (int) (80 * tdxAppFuncs.getInstance().GetHRate());
		int nLabelWidthGd = (int) (40 * tdxAppFuncs.getInstance().GetHRate());
		float nTxtTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		float nLabelTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Label.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams LP_LabelGd = new LinearLayout.LayoutParams(nLabelWidthGd,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Txt.leftMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());

		LinearLayout.LayoutParams LP_TxtGd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_TxtGd.leftMargin = (int) (13 * tdxAppFuncs.getInstance().GetVRate());

		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LP_RowLayout.topMargin = (int) (5 * tdxAppFuncs.getInstance().GetVRate());

		tdxZdyTextView LabelGddm = new tdxZdyTextView(mContext);
		LabelGddm.setText("股东");
		LabelGddm.setTextColor(nLabelTxtColor);
		LabelGddm.setTextSize(nLabelTxtSize);
		LabelGddm.setLayoutParams(LP_LabelGd);
		LabelGddm.SetCommboxFlag(true);
		LabelGddm.setPadding(0, 0, 0, 0);

		mTxtGd = new tdxTextView(mContext, 0);
		mTxtGd.SetCommboxFlag(true);
		mTxtGd.setGravity(Gravity.CENTER_VERTICAL);
		mTxtGd.setTextSize(nTxtTextSize);
		mTxtGd.setTextColor(nTxtColor);
		mTxtGd.setId(1);

		if(mbV2JyWtView2Flag||mbV2JyWtView2XyFlag){
			if(mGdInfo!=null){
				mTxtGd.setText(mGdInfo.GetSdjyGdxx());
			}
			else{
				mTxtGd.setText("");
			}
		} else {
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo != null && theV2JyUserInfo.mGdInfo != null){
				// This branch reads the holder info of the current account.
				mTxtGd.setText(theV2JyUserInfo.mGdInfo.GetSdjyGdxx());
			}else{
				mTxtGd.setText("");
			}
		}
		mTxtGd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onViewClick(v);
			}
		});

		mTxtGd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTxtGd.setPadding(0, 0, 0, 0);
		mTxtGd.setLayoutParams(LP_TxtGd);

		tdxZdyTextView mLabelJg = new tdxZdyTextView(mContext);
		mLabelJg.setTextColor(nLabelTxtColor);
		mLabelJg.setTextSize(nLabelTxtSize);
		mLabelJg.setText("资金账号");
		mLabelJg.setTextAlign(257);
		mLabelJg.setLayoutParams(LP_Label);
		mLabelJg.SetCommboxFlag(true);
		mLabelJg.SetPadding((int)(2 * tdxAppFuncs.getInstance().GetHRate()), 0);

		// The account text starts empty; SetQuickJyEnterInfo fills it.
		mTxtZjzh = new tdxZdyTextView(mContext);
		mTxtZjzh.setTextAlign(257);
		mTxtZjzh.setLayoutParams(LP_Txt);
		mTxtZjzh.setTextSize(nTxtTextSize);
		mTxtZjzh.setText("");
		mTxtZjzh.setTextColor(nTxtColor);
		mTxtZjzh.SetCommboxFlag(true);
		mTxtZjzh.setPadding(0, 0, 0, 0);


		LinearLayout LayoutSec = new LinearLayout(mContext);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);

		LinearLayout LayoutGd = new LinearLayout(mContext);
		LayoutGd.setLayoutParams(LP_Layout);
		LayoutGd.addView(LabelGddm);
		LayoutGd.addView(mTxtGd);

		LinearLayout LayoutJg = new LinearLayout(mContext);
		LayoutJg.setLayoutParams(LP_Layout);
		LayoutJg.addView(mLabelJg);
		LayoutJg.addView(mTxtZjzh);

		LayoutSec.addView(LayoutGd);
		LayoutSec.addView(LayoutJg);
		return LayoutSec;
	}

	/**
	 * Overwrites all row texts with the given values, including the holder text. The account shows
	 * the current fund account when it is non-empty and the user id otherwise. The confirm button
	 * is recoloured and relabelled only when btnText is non-empty, and btnText must not be null.
	 */
	private void SetQuickJyEnterInfo(String gddm, String gpmc, String jg, String gpdm, String wtsl,String btnText,int btnColor){
		if(mTxtGd != null) {
			mTxtGd.setText(gddm);
		}
		if(mTxtZq != null) {
			mTxtZq.setText(gpmc);
		}

		if(mTxtJg != null) {
			mTxtJg.setText(jg);
		}

		if(mTxtZqdm != null) {
			mTxtZqdm.setText(gpdm);
		}

		if(mTxtWtsl != null) {
			mTxtWtsl.setText(wtsl);
		}

		if (mTxtZjzh != null) {
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo.mCurZjzhInfo != null && theV2JyUserInfo.mCurZjzhInfo.szZjzh != null
					&& theV2JyUserInfo.mCurZjzhInfo.szZjzh.length() > 0) {
				mTxtZjzh.setText(theV2JyUserInfo.mCurZjzhInfo.szZjzh);
			} else {
				mTxtZjzh.setText(theV2JyUserInfo.mstrTdxId);
			}
		}
		if(mSureText != null && btnText.length()>0){
			mSureText.setTextColor(btnColor);
			mSureText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(btnText));
		}
	}

	/**
	 * Row texts created by the row builders; they stay null until QuickJySureInitView runs, which
	 * is why SetQuickJyEnterInfo checks each one.
	 */
	private tdxZdyTextView mTxtZq;
	private tdxZdyTextView mTxtJg;
	private tdxZdyTextView mTxtZqdm;
	private tdxZdyTextView mTxtWtsl;
	private tdxZdyTextView mTxtZjzh;


	/**
	 * Builds the security name and price row, two half-width cells with labels 40 design units
	 * wide.
	 */
	private View QuickJyScondLineView(){
		int nLabelTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("SubTxtColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtColor");
		int nLabelWidth = (int) (40 * tdxAppFuncs.getInstance().GetHRate());
		float nTxtTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		float nLabelTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Txt.leftMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LP_RowLayout.topMargin = (int) (5 * tdxAppFuncs.getInstance().GetVRate());

		tdxZdyTextView mLabelZq = new tdxZdyTextView(mContext);
		mLabelZq.setTextColor(nLabelTxtColor);
		mLabelZq.setText("证券");
		mLabelZq.setTextSize(nLabelTxtSize);
		mLabelZq.setLayoutParams(LP_Label);
		mLabelZq.SetCommboxFlag(true);
		mLabelZq.setPadding(0, 0, 0, 0);

		mTxtZq = new tdxZdyTextView(mContext);
		mTxtZq.setTextAlign(257);
		mTxtZq.setLayoutParams(LP_Txt);
		mTxtZq.setTextSize(nTxtTextSize);
		mTxtZq.setTextColor(nTxtColor);
		mTxtZq.setText("");
		mTxtZq.SetCommboxFlag(true);
		mTxtZq.setPadding(0, 0, 0, 0);

		tdxZdyTextView mLabelJg = new tdxZdyTextView(mContext);
		mLabelJg.setTextColor(nLabelTxtColor);
		mLabelJg.setTextSize(nLabelTxtSize);
		mLabelJg.setText("价格");
		mLabelJg.setLayoutParams(LP_Label);
		mLabelJg.SetCommboxFlag(true);
		mLabelJg.setPadding(0, 0, 0, 0);

		mTxtJg = new tdxZdyTextView(mContext);
		mTxtJg.setTextAlign(257);
		mTxtJg.setLayoutParams(LP_Txt);
		mTxtJg.setTextSize(nTxtTextSize);
		mTxtJg.setText("");
		mTxtJg.setTextColor(nTxtColor);
		mTxtJg.SetCommboxFlag(true);
		mTxtJg.setPadding(0, 0, 0, 0);


		LinearLayout LayoutSec = new LinearLayout(mContext);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);

		LinearLayout LayoutZq = new LinearLayout(mContext);
		LayoutZq.setLayoutParams(LP_Layout);
		LayoutZq.addView(mLabelZq);
		LayoutZq.addView(mTxtZq);

		LinearLayout LayoutJg = new LinearLayout(mContext);
		LayoutJg.setLayoutParams(LP_Layout);
		LayoutJg.addView(mLabelJg);
		LayoutJg.addView(mTxtJg);

		LayoutSec.addView(LayoutZq);
		LayoutSec.addView(LayoutJg);
		return LayoutSec;
	}

	/**
	 * Builds the code and quantity row with the same layout as the name and price row.
	 */
	private View QuickJyThirdLineView(){
		int nLabelTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("SubTxtColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdMsgBoxColor("TxtColor");
		int nLabelWidth = (int) (40 * tdxAppFuncs.getInstance().GetHRate());
		float nTxtTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		float nLabelTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Txt.leftMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());

		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (40 * tdxAppFuncs.getInstance().GetVRate()));
		LP_RowLayout.topMargin = (int) (5 * tdxAppFuncs.getInstance().GetVRate());

		tdxZdyTextView mLabelZqdm = new tdxZdyTextView(mContext);
		mLabelZqdm.setTextColor(nLabelTxtColor);
		mLabelZqdm.setText("代码");
		mLabelZqdm.setTextSize(nLabelTxtSize);
		mLabelZqdm.setLayoutParams(LP_Label);
		mLabelZqdm.SetCommboxFlag(true);
		mLabelZqdm.setPadding(0, 0,0 , 0);

		mTxtZqdm = new tdxZdyTextView(mContext);
		mTxtZqdm.setTextAlign(257);
		mTxtZqdm.setLayoutParams(LP_Txt);
		mTxtZqdm.setText("");
		mTxtZqdm.setTextColor(nTxtColor);
		mTxtZqdm.setTextSize(nTxtTextSize);
		mTxtZqdm.SetCommboxFlag(true);
		mTxtZqdm.setPadding( 0, 0,0 , 0);

		tdxZdyTextView mLabelWtsl = new tdxZdyTextView(mContext);
		mLabelWtsl.setTextColor(nLabelTxtColor);
		mLabelWtsl.setTextSize(nLabelTxtSize);
		mLabelWtsl.setText("数量");
		mLabelWtsl.setLayoutParams(LP_Label);
		mLabelWtsl.SetCommboxFlag(true);
		mLabelWtsl.setPadding(0, 0, 0, 0);

		mTxtWtsl = new tdxZdyTextView(mContext);
		mTxtWtsl.setTextAlign(257);
		mTxtWtsl.setLayoutParams(LP_Txt);
		mTxtWtsl.setTextSize(nTxtTextSize);
		mTxtWtsl.setTextColor(nTxtColor);
		mTxtWtsl.setText("");
		mTxtWtsl.SetCommboxFlag(true);
		mTxtWtsl.setPadding( 0, 0,0 , 0);

		LinearLayout LayoutThird = new LinearLayout(mContext);
		LayoutThird.setOrientation(LinearLayout.HORIZONTAL);
		LayoutThird.setLayoutParams(LP_RowLayout);
		LinearLayout LayoutZqdm = new LinearLayout(mContext);
		LayoutZqdm.setLayoutParams(LP_Layout);
		LayoutZqdm.addView(mLabelZqdm);
		LayoutZqdm.addView(mTxtZqdm);

		LinearLayout LayoutWtsl = new LinearLayout(mContext);
		LayoutWtsl.setLayoutParams(LP_Layout);
		LayoutWtsl.addView(mLabelWtsl);
		LayoutWtsl.addView(mTxtWtsl);

		LayoutThird.addView(LayoutZqdm);
		LayoutThird.addView(LayoutWtsl);
		return LayoutThird;
	}


	/**
	 * Puts the message into the confirmation views built by tdxGddmView or tdxGddmViewV2, so
	 * mLabelGddm and mCommGddm must exist whenever mTextView does. In the default style it scales
	 * text by length: under 10 characters it uses 0.9 × normal + 2 (16 becomes 16.4), under 300 it
	 * uses 0.85 × normal, and otherwise 0.8 × normal.
	 */
	public void SetCont(String szCont) {
		if (szCont != null && mTextView != null) {
			if(mJyConfirmBoxStyle<=0){
				if (szCont.length() <10){
					float txtSize = (float)( tdxAppFuncs.getInstance().GetNormalSize()*0.9 + 2);
					mTextView.setTextSize(txtSize);
					mLabelGddm.setTextSize(txtSize);
					mCommGddm.setTextSize(txtSize);
				} else if (szCont.length() < 300){
					float txtSize = (float)( tdxAppFuncs.getInstance().GetNormalSize() * 0.85);
					mTextView.setTextSize(txtSize);
					mLabelGddm.setTextSize(txtSize);
					mCommGddm.setTextSize(txtSize);
				} else {
					float txtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.8f;
					mTextView.setTextSize(txtSize);
					mLabelGddm.setTextSize(txtSize);
					mCommGddm.setTextSize(txtSize);
				}
			}
			// The holder text is refreshed here so a reused dialog shows the current holder.
			if(mbV2JyWtView2Flag||mbV2JyWtView2XyFlag){
				if(mGdInfo!=null){
					mCommGddm.setText(mGdInfo.GetGdxx());
				}
				else{
					mCommGddm.setText("");
				}
			}else {
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				if(theV2JyUserInfo!=null && theV2JyUserInfo.mGdInfo!=null){
					mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
				}
				else{
					mCommGddm.setText("");
				}
			}

			if(szCont!=null){
				// When the text contains the wrapped warning, the six characters starting at the
				// first "(" are coloured red. For "AB(价格警示)C", the part before "(" has 2
				// characters and 2 + 6 = 8 < 9, so indices 2 to 7 turn red. Text beginning with
				// "(" gets no colour. This branch sets the text without ConvertJT2FT.
				if(szJgExpToast != null && !szJgExpToast.isEmpty() && szCont.contains(szJgExpToast)){
					SpannableStringBuilder builder = new SpannableStringBuilder(szCont);
					ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
					String [] szData = szCont.split("\\(",-1);
					int leg = 0;
					String foreString;
					if(szData!=null&&szData.length>0){
						foreString = szData[0];
						if(foreString!=null){
							leg = foreString.length();
						}
					}

					if(leg>0&&(leg+6)<szCont.length()){
						builder.setSpan(redSpan, leg, leg+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					mTextView.setText(builder);
				}
				else{
					mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szCont));
				}
			}

			// Multi-line text (with CRLF) is left-aligned and single-line text is centred.
			if (szCont!=null&&szCont.contains("\r\n")){
				mTextView.setGravity(Gravity.LEFT);
			}
			else{
				mTextView.setGravity(Gravity.CENTER);
			}
		}
	}

	/** 点击查询股东代码 */
	protected void onViewClick(View v) {
	}

	/**
	 * A web stock tap with a non-empty "gpdm" becomes a TDXMSG_SETWTINFO notify with market "-1"
	 * and returns 1; the inner break leaves the switch.
	 */
	public int OnParentNotify(Message msg) {
		int nUnReturn = 0;
		switch (msg.what) {
			case HandleMessage.TDXMSG_WEBGGCLICK: {
				Bundle theData = msg.getData();
				if (theData != null) {
					String szCode = theData.getString("gpdm", "");
					if (szCode != null && !szCode.isEmpty()) {
						SendNotify(HandleMessage.TDXMSG_SETWTINFO, szCode, "-1",0);
						nUnReturn = 1;
						break;
					}
				}
			}
			// 未取到代码时交由父类处理

			default:
				nUnReturn = super.OnParentNotify(msg);
				break;
		}
		return nUnReturn ;
	}

	/**
	 * Loads the GGT holdings header, query and field settings, then replaces them with the SHGT
	 * settings for the four HGT/SGT buy and sell flags, and stores the flag for createZdyView.
	 */
	protected  void  setFuncAndName(String szGpWtjyLxFlag){
		mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"GGTCCHEADER","名称/代码,盈亏(￥),持仓/可卖,最新价/成本价");
		mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"GGTCCQUERY","1458,持仓");
		mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"GGTCCFUNC","141:140,5847,521:201,5844:5843");

		//沪股通/深股通持仓查询
		if(!TextUtils.isEmpty(szGpWtjyLxFlag)&&(szGpWtjyLxFlag.equals("TM_HGTMR")||szGpWtjyLxFlag.equals("TM_HGTMC")||szGpWtjyLxFlag.equals("TM_SGTMR")
				||szGpWtjyLxFlag.equals("TM_SGTMC"))){
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"SHGTCCHEADER","名称/代码,盈亏/比例,持仓/可卖,现价/成本");
			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"SHGTCCQUERY","1114,持仓");
			mHeadLabelFuncStr =tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"SHGTCCFUNC","141:140,204:230,200:201,949:202");
		}
		mGpWtjyLxFlag = szGpWtjyLxFlag;
	}

	/**
	 * Chooses holdings or target-list settings. The two ZX flags win first; then host type 0 uses
	 * the plain holdings settings; then credit accounts use isBuy and initFuncNo. A combination
	 * not listed leaves the previous values, and mGpWtjyLxFlag changes only for the initFuncNo 0
	 * cases.
	 */
	protected  void  setFuncAndName (int isBuy, int initFuncNo, String mszQzQrFlag){
		if(mszQzQrFlag!=null&&mszQzQrFlag.equals("TM_ZXRZMR")){
			//融资买入
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXRZMRLABLE","名称/代码,保证金比例,融资状态");
			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYZXRZMRQUERY","TM_RZMR,融资标的");
			mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXRZMRFIELD","141:140,546,5550");
		}else if (mszQzQrFlag!=null&&mszQzQrFlag.equals("TM_ZXRQMC")){
			//融券卖出
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXRQMCHLABLE","名称/代码,可融券数量,保证金比例,融券状态");
			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYZXRQMCQUERY","3232,融券标的");
			mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXRQMCFIELD","141:140,201,546,5549");
		}
		else {
			if(mHostType == 0) {
				mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"PTMRHEADER","名称/代码,盈亏/比例,持仓/可卖,现价/成本");
				mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"PTMRQUERY","1114,持仓");
				mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"PTMRFUNC","141:140,204:230,200:201,949:202");
			}else if (isBuy == 0){
				if(initFuncNo==0){
					mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYRZMRHEADER", "名称/代码,保证金比例,融资状态");
					mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYRZMRQUERY","TM_RZMR,融资标的");
					mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYRZMRFUNC","141:140,546,5550");
					mGpWtjyLxFlag = "TM_RZMR";
				}else if(initFuncNo == 1){
					mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYDBPMRHEADER", "名称/代码,股票折算率,交易所");
					mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYDBPMRQUERY","TM_DBPMR,担保品查询");
					mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYDBPMRFUNC","141:140,1187,101");
				}
			}else if(isBuy == 1){
				if(initFuncNo==0){
					//融券卖出
					mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYRQMCHEADER","名称/代码,可融券数量,保证金比例,融券状态");
					mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYRQMCQUERY","3232,融券标的");
					mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYRQMCFUNC","141:140,201,546,5549");
					mGpWtjyLxFlag = "TM_RQMC";
				}else if(initFuncNo == 1){
					mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYDBPMCHEADER", "名称/代码,盈亏/比例,持仓/可卖,市值/当前价");
					mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYDBPMCQUERY","1114,担保品持仓");
					mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYDBPMCFUNC","141:140,204:230,200:201,205:949");
				}
			}
		}

	}

	/**
	 * Multiplies the quantity by 10 when the security is valid with mGzbz not -1 and the setting
	 * for its market (mSc 1 with mJyWtSlSH, mSc 0 with mJyWtSlSZ) is 1. For example, "5" becomes
	 * "50". A value that does not parse as an integer raises a toast and is returned unchanged.
	 */
	protected String getWtsl(tdxScinfo2 scinfo2,String szWtsl){
		if (scinfo2.isValidate() && scinfo2.mGzbz != -1){
			if (scinfo2.mSc == 1) {
				if (mJyWtSlSH == 1){
					int wtsl;
					try {
						wtsl = Integer.parseInt(szWtsl);
						szWtsl = ""+wtsl * 10;
					} catch (Exception ex){
						ToastTs("委托数量异常,重新输入");
					}
				}
			} else if (scinfo2.mSc == 0 ) {
				if(mJyWtSlSZ == 1){
					int wtsl;
					try {
						wtsl = Integer.parseInt(szWtsl);
						szWtsl = ""+wtsl * 10;
					} catch (Exception ex){
						ToastTs("委托数量异常,重新输入");
					}
				}
			}
		}
		return  szWtsl;
	}

	/**
	 * 重置界面显示数据
	 */
	public void CleanViewData(){
		SendCallBackMsg("000000", "", "0");
		SetCurPange(0);
	}


	/**
	 * Returns the price step for a price as a three-decimal string, using a table in thousandths.
	 * 12.5 becomes 12500, which gives a step of 20 and returns "0.020"; 0.3 becomes 300, a step of
	 * 5, returning "0.005". The cast truncates, so 0.2499 counts as 249. A price that does not
	 * parse returns "".
	 */
	protected String CalcGgWtjg(final String szWtjz) {
		String s = "";
		try{
			double dWtjg = Double.parseDouble(szWtjz);
			int nWtjg = (int)(dWtjg * 1000);
			int nStep;
			if (nWtjg < 250 ) {
				nStep = 1;
			} else if (nWtjg >= 250 && nWtjg < 500) {
				nStep = 5;
			} else if (nWtjg >= 500 && nWtjg < 10000) {
				nStep = 10;
			} else if (nWtjg >= 10000 && nWtjg < 20000) {
				nStep = 20;
			} else if (nWtjg >= 20000 && nWtjg < 100000) {
				nStep = 50;
			} else if (nWtjg >= 100000 && nWtjg < 200000) {
				nStep = 100;
			} else if (nWtjg >= 200000 && nWtjg < 500000) {
				nStep = 200;
			} else if (nWtjg >= 500000 && nWtjg < 1000000) {
				nStep = 500;
			} else if (nWtjg >= 1000000 && nWtjg < 2000000) {
				nStep = 1000;
			} else if (nWtjg >= 2000000 && nWtjg < 5000000) {
				nStep = 2000;
			} else {
				nStep = 5000;
			}
			DecimalFormat df = new DecimalFormat("0.000");
			s = df.format((double) nStep / 1000.0);
		} catch (Exception error){

		}
		return s;
	}

	/**
	 * Hides the loading dialog and cancels its pending timeout message, so an older timeout cannot
	 * close a later dialog.
	 */
	public void DismissJywtDialog(){
		if(mTdxJywtDialog != null && mTdxJywtDialog.isShowing()){
			mTdxJywtDialog.dismiss();
		}
		if(mJywtHandler!=null){
			mJywtHandler.removeMessages(CHEAR_LOCK_WTJYDIALOG);
		}
	}

	/**
	 * Same as ShowViewQueryHqGpdmDialog(0).
	 */
	public void ShowViewQueryHqGpdmDialog() {
		ShowViewQueryHqGpdmDialog(0);
	}
	//nViewFlag为0,通用查询行情代码,nViewFlag为1,深港通/沪港通选择界面
	public void ShowViewQueryHqGpdmDialog(int nViewFlag) {
		if (mQueryHqGpdmDialog == null) {
			// Built once. The first nViewFlag fixes the content for good, and an unknown flag
			// returns before the dialog is configured or shown.
			mQueryHqGpdmDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));
			if(nViewFlag == 0){
				mQueryHqGpdmDialog.setContentView(InitViewQueryHqGpdmDialog(mContext));
			}
			else if(nViewFlag == 1){
				mQueryHqGpdmDialog.setContentView(InitViewGhgtDialog(mContext));
			}
			else{
				tdxAppFuncs.getInstance().ToastTs("对话框,界面初始化id错误");
				return;
			}
			// Neither outside touches nor the back key close it; only a market button does.
			mQueryHqGpdmDialog.setCanceledOnTouchOutside(false);
			mQueryHqGpdmDialog.setCancelable(false);
			mQueryHqGpdmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {

				}
			});

			Window dialogWindow = mQueryHqGpdmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 85% of the screen width and 30% of its height, the same 30% that the content
			// builders divide up.
			lp.width = (int) (0.85 * tdxAppFuncs.getInstance().GetWidth());
			lp.height = (int) (0.3 * tdxAppFuncs.getInstance().GetHeight());
			lp.alpha = 1.0f; // 设置对话框的透明度
			dialogWindow.setAttributes(lp);

		}
		mQueryHqGpdmDialog.show();
	}

	/**
	 * Builds the two-button market choice with the title, text and buttons scaled from 30% of the
	 * screen height: title height/3.5, text height/2.5 and buttons height/4. On a 1920-pixel
	 * screen that is 576, split into 164, 230 and 144. Each button closes the dialog before
	 * calling SetChooesGpdm with its fixed value.
	 */
	public View InitViewGhgtDialog(Context context){
		LinearLayout  mChooseLayout = new LinearLayout(context);
		mChooseLayout.setOrientation(LinearLayout.VERTICAL);

		int nTxtColor = Color.BLACK;
		int nHeight = (int) (0.3 * tdxAppFuncs.getInstance().GetHeight());

		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (nHeight / 3.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (nHeight / 2.5));
		LinearLayout.LayoutParams LP_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				nHeight / 4, 1);

		tdxTextView mTitle = new tdxTextView(context,0);
		mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("请选择"));
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(nTxtColor);
		mChooseLayout.addView(mTitle, LP_title);
		//分隔线
		tdxTextView mFgxNc = new tdxTextView(context,0);
		mFgxNc.setBackgroundColor(Color.GRAY);
		mChooseLayout.addView(mFgxNc, LP_Fgx);
		//文字
		tdxTextView mTxtCont = new tdxTextView(context,0);
		mTxtCont.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mTxtCont.setText("请选择该股票所属市场:");
		mTxtCont.setTextColor(nTxtColor);
		mTxtCont.setBackgroundColor(Color.WHITE);
		mChooseLayout.addView(mTxtCont, LP_cont);
		//底部按钮
		LinearLayout theButLayout = new LinearLayout(context);
		theButLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LP_Btn.gravity = Gravity.CENTER_VERTICAL;

		tdxButton CancelButton = new tdxButton(context);
		CancelButton.setText("深港通");
		CancelButton.setGravity(Gravity.CENTER);
		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(mQueryHqGpdmDialog!=null){
					mQueryHqGpdmDialog.dismiss();
					SetChooesGpdm(41);
				}
			}
		});
		CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
		CancelButton.SetTextColor(nTxtColor);
		CancelButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theButLayout.addView(CancelButton, LP_Btn);

		tdxButton OkButton = new tdxButton(context);
		OkButton.setText("沪港通");
		OkButton.setGravity(Gravity.CENTER);
		OkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(mQueryHqGpdmDialog!=null){
					mQueryHqGpdmDialog.dismiss();
					SetChooesGpdm(40);
				}
			}
		});
		OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
		OkButton.SetTextColor(nTxtColor);
		OkButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theButLayout.addView(OkButton, LP_Btn);

		mChooseLayout.addView(theButLayout, LP_OK);

		mChooseLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		return mChooseLayout;
	}

	/**
	 * Same layout as InitViewGhgtDialog; the left button passes 0 to SetChooesGpdm and the right
	 * one passes 1.
	 */
	public View InitViewQueryHqGpdmDialog(Context context){
		LinearLayout  mChooseLayout = new LinearLayout(context);
		mChooseLayout.setOrientation(LinearLayout.VERTICAL);

		int nTxtColor = Color.BLACK;
		int nHeight = (int) (0.3 * tdxAppFuncs.getInstance().GetHeight());

		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (nHeight / 3.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (nHeight / 2.5));
		LinearLayout.LayoutParams LP_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				nHeight / 4, 1);

		tdxTextView mTitle = new tdxTextView(context,0);
		mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("请选择"));
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(nTxtColor);
		mChooseLayout.addView(mTitle, LP_title);
		//分隔线
		tdxTextView mFgxNc = new tdxTextView(context,0);
		mFgxNc.setBackgroundColor(Color.GRAY);
		mChooseLayout.addView(mFgxNc, LP_Fgx);
		//文字
		tdxTextView mTxtCont = new tdxTextView(context,0);
		mTxtCont.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mTxtCont.setText("请选择该股票所属市场:");
		mTxtCont.setTextColor(nTxtColor);
		mTxtCont.setBackgroundColor(Color.WHITE);
		mChooseLayout.addView(mTxtCont, LP_cont);
		//底部按钮
		LinearLayout theButLayout = new LinearLayout(context);
		theButLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LP_Btn.gravity = Gravity.CENTER_VERTICAL;

		tdxButton CancelButton = new tdxButton(context);
		CancelButton.setText("深圳股票");
		CancelButton.setGravity(Gravity.CENTER);
		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(mQueryHqGpdmDialog!=null){
					mQueryHqGpdmDialog.dismiss();
					SetChooesGpdm(0);
				}
			}
		});
		CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
		CancelButton.SetTextColor(nTxtColor);
		CancelButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theButLayout.addView(CancelButton, LP_Btn);

		tdxButton OkButton = new tdxButton(context);
		OkButton.setText("上海股票");
		OkButton.setGravity(Gravity.CENTER);
		OkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(mQueryHqGpdmDialog!=null){
					mQueryHqGpdmDialog.dismiss();
					SetChooesGpdm(1);
				}
			}
		});
		OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
		OkButton.SetTextColor(nTxtColor);
		OkButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theButLayout.addView(OkButton, LP_Btn);

		mChooseLayout.addView(theButLayout, LP_OK);

		mChooseLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		return mChooseLayout;
	}


	/**
	 * Empty hook that receives the market chosen in the market dialog.
	 */
	public void SetChooesGpdm(int nSetCode){

	}


	/**
	 * Shows the trade-password dialog, built once at 75% of the screen width and 30% of its
	 * height; outside touches do not close it.
	 */
	public void ShowViewZjmmDialog() {
		if (mZjmmDialog == null) {
			mZjmmDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));
			mZjmmDialog.setContentView(InitZjmmViewDialog(mContext));
			mZjmmDialog.setCanceledOnTouchOutside(false);
			mZjmmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {

				}
			});
			Window dialogWindow = mZjmmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) (0.75 * tdxAppFuncs.getInstance().GetWidth());
			lp.height = (int) (0.3 * tdxAppFuncs.getInstance().GetHeight());
			lp.alpha = 1.0f; // 设置对话框的透明度
			dialogWindow.setAttributes(lp);

		}
		mZjmmDialog.show();
	}

	/**
	 * Builds the password prompt. A fifth of 30% of the screen height is the unit: the title takes
	 * 1.5 units, the field 1.6 and the buttons 1.7, so 576 gives 115 and then 172, 184 and 195.
	 * Cancel clears the field and closes. OK refuses empty input; otherwise it clears the field,
	 * passes the typed text to OnGgWtjy and closes.
	 */
	public View InitZjmmViewDialog(Context context) {
		LinearLayout  mNcLayout = new LinearLayout(context);
		mNcLayout.setOrientation(LinearLayout.VERTICAL);
		int nTxtColor = Color.BLACK;

		int mHeight = (int) (0.3 * tdxAppFuncs.getInstance().GetHeight());
		int mEachHeight = mHeight / 5;

		int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

		LinearLayout LPtitleLayout = new LinearLayout(mContext);
		LPtitleLayout.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (mEachHeight * 1.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (mEachHeight * 1.6));
		LP_cont.setMargins((int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.6), nHMargin,
				(int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.6), nHMargin);
		LinearLayout.LayoutParams LP_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (mEachHeight * 1.7), 1);

		LinearLayout titleLayout = new LinearLayout(mContext);
		titleLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_titleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_titleLayout.gravity = Gravity.CENTER;
		titleLayout.setLayoutParams(LP_titleLayout);

		LinearLayout.LayoutParams LP_title1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_title1.gravity = Gravity.CENTER_HORIZONTAL;
		tdxTextView mTitle1 = new tdxTextView(context,0);
		mTitle1.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.9));
		mTitle1.setText(tdxAppFuncs.getInstance().ConvertJT2FT("交易密码验证"));
		mTitle1.setGravity(Gravity.CENTER);
		mTitle1.setTextColor(nTxtColor);
		tdxTextView mTitle2 = new tdxTextView(context,0);
		mTitle2.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
		mTitle2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("为了确保您的资金和股票安全"));
		mTitle2.setGravity(Gravity.CENTER);
		mTitle2.setTextColor(Color.rgb(152, 154, 161));
		titleLayout.addView(mTitle1, LP_title1);
		titleLayout.addView(mTitle2, LP_title1);
		LPtitleLayout.addView(titleLayout);

		mNcLayout.addView(LPtitleLayout, LP_title);

		mZjmmText = new EditText(context);
		mZjmmText.setTextSize((float) (0.35 * tdxAppFuncs.getInstance().GetNormalSize()));
		mZjmmText.setText("");
		mZjmmText.setTextColor(Color.rgb(201, 201, 201));
		// Input is masked as typed.
		mZjmmText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mZjmmText.setHint("请输入当前账号交易密码");
		mZjmmText.setBackgroundColor(Color.WHITE);

		mZjmmText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("jymm_check"));
		mNcLayout.addView(mZjmmText, LP_cont);
		//分隔线
		tdxTextView mFgx = new tdxTextView(context,0);
		mFgx.setBackgroundColor(Color.GRAY);
		mNcLayout.addView(mFgx, LP_Fgx);
		//底部按钮
		LinearLayout theButLayout = new LinearLayout(context);
		theButLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LP_Btn.gravity = Gravity.CENTER_VERTICAL;


		tdxButton CancelButton = new tdxButton(context);
		CancelButton.setText("取消");
		CancelButton.setGravity(Gravity.CENTER);
		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(mZjmmDialog!=null){
					mZjmmText.setText("");
					mZjmmDialog.dismiss();
				}
			}
		});
		CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
		CancelButton.SetTextColor(nTxtColor);
		CancelButton.setTextSize((int) (0.85 * tdxAppFuncs.getInstance().GetNormalSize()));
		theButLayout.addView(CancelButton, LP_Btn);

		tdxButton OkButton = new tdxButton(context);
		OkButton.setText("确定");
		OkButton.setGravity(Gravity.CENTER);
		OkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(mZjmmDialog!=null){
					// The text is read into a local before the field is cleared, so OnGgWtjy still
					// receives it.
					String inputName = mZjmmText.getText().toString();
					if (inputName.length() < 1) {
						ToastTs("请输入当前账号交易密码");
					} else {
						mZjmmText.setText("");
						OnGgWtjy(inputName);
						mZjmmDialog.dismiss();
					}
				}
			}
		});
		OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
		OkButton.SetTextColor(nTxtColor);
		OkButton.setTextSize((int) (0.85 * tdxAppFuncs.getInstance().GetNormalSize()));
		theButLayout.addView(OkButton, LP_Btn);

		mNcLayout.addView(theButLayout, LP_OK);

		mNcLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		return mNcLayout;
	}


	/**
	 * Same as InitCwView with the buy colours.
	 */
	protected View InitCwView(int nCtrlHeight){
		return InitCwView(nCtrlHeight , 0);
	}

	/**
	 * Builds a row of four square position buttons from mListStr. Each button is tagged with its
	 * key from mListKey, and a tap highlights it, resets the others and sends SendNotify with that
	 * key. isBuy 0 uses the buy colours and images; any other value uses the sell ones. Each call
	 * stores its buttons in mCwViewList under the same keys, so the map holds the row built last.
	 */
	protected View InitCwView(int nCtrlHeight , int isBuy){
		LinearLayout CwLeftLayout = new LinearLayout(mContext);
		CwLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_CwLeftView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				nCtrlHeight);
		LP_CwLeftView.setMargins(0,0,0, (int) (JD_MARGIN_B * 0.4));
		CwLeftLayout.setLayoutParams(LP_CwLeftView);

		for (int i = 0; i < mListStr.length; i++) {
			tdxButton theButton = new tdxButton(mContext);
			theButton.setGravity(Gravity.CENTER);
			if(isBuy == 0){
				theButton.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TabDotColor1"));
			}else{
				theButton.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TabDotColor2"));
			}
			theButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.55f);
			theButton.setGravity(Gravity.CENTER);
			theButton.setTag(mListKey[i]);
			theButton.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mListStr[i]));
			theButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Integer pos = (Integer)v.getTag();
					Iterator iter = mCwViewList.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						Integer key = (Integer) entry.getKey();
						tdxButton view = (tdxButton) entry.getValue();
						if (key.intValue() == pos.intValue()) {
							view.SetDisableState(true);
							if(isBuy == 0){
								view.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TabDotPressColor1"));
							}else{
								view.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TabDotPressColor2"));
							}
						} else {
							view.SetDisableState(false);
							if(isBuy == 0){
								view.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TabDotColor1"));
							}else{
								view.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TabDotColor2"));
							}
						}
					}
					SendNotify(pos, 0,0, 0);
				}
			});
			if(isBuy == 0){
				theButton.SetResName("gg_ggwt_cw", "gg_ggwt_cw_p");
			}else{
				theButton.SetResName("gg_ggwt_cw_sell", "gg_ggwt_cw_sell_p");
			}
			LinearLayout.LayoutParams LP_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT , 1.0f);
			LinearLayout itemLayout = new LinearLayout(mContext);
			itemLayout.setGravity(Gravity.CENTER);
			itemLayout.setOrientation(LinearLayout.HORIZONTAL);

			// Each button is a square, the control height less 10 design units.
			int nHw = nCtrlHeight - (int) (10 * tdxAppFuncs.getInstance().GetHRate());
			LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(nHw, nHw);
			txtParams.gravity = Gravity.CENTER;
			itemLayout.addView(theButton, txtParams);

			int nLR = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
			int nTB = (int) (5 * tdxAppFuncs.getInstance().GetVRate());
			LP_Item.setMargins(nLR,nTB, nLR, nTB);
			CwLeftLayout.addView(itemLayout,LP_Item);
			mCwViewList.put(mListKey[i], theButton);
		}
		return CwLeftLayout;
	}



	/**
	 * Empty hook that receives the password from the password dialog's OK button.
	 */
	public void  OnGgWtjy(String zjmm){
		//子类重写，参数为交易密码
	}

	/**
	 * Formats with exactly two decimals: 3.14159 gives "3.14" and 2 gives "2.00".
	 */
	protected String TransfersNumberFormat(double d){
		DecimalFormat  format = new DecimalFormat ( "0.00"); //小数不足2位时以0补足
		return format.format(d);
	}
	/**
	 * Builds the new-style confirmation from configured sizes. A setting below 1 falls back to a
	 * fixed design value: text left padding 40, button side margin 48, button bottom 25, text top
	 * 10, button width 120 and button height 52. Each value is scaled by the horizontal or
	 * vertical rate, so a missing left padding with a horizontal rate of 1.5 gives 60 pixels. Like
	 * tdxGddmView, it assigns the views SetCont updates, and OK calls OnWtjy before closing.
	 */
	private View tdxGddmViewV2(final String mszTitle, final String mszCont,
							   final String mszNegativeBtn, final String mszPositiveBtn, final int nWidth, int isGddmDisplay){

		final int  mClrContBackGroud =  Color.WHITE;

		float leftP = tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmTxtLeft");
		if(leftP < 1){
			leftP = 40.0f;
		}
		final int leftPadding = (int)(tdxAppFuncs.getInstance().GetHRate()*leftP);

		float btnleftP = tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmBtnLR");
		if(btnleftP < 1){
			btnleftP = 48.0f;
		}

		final int btnLeftPadding = (int)(tdxAppFuncs.getInstance().GetHRate()*btnleftP);

		float btnBtmP =  tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmBtnBom");
		if(btnBtmP < 1){
			btnBtmP = 25.0f;
		}
		final int btnBtmPadding = (int)(tdxAppFuncs.getInstance().GetVRate()*btnBtmP);

		float topP = tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmTxtTop");
		if(topP < 1){
			topP = 10.0f;
		}
		final int topTxtPadding = (int)(tdxAppFuncs.getInstance().GetVRate()*topP);

		float btnW = tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmBtnW");
		if(btnW < 1){
			btnW = 120.0f;
		}
		final int btnWidth = (int)(tdxAppFuncs.getInstance().GetHRate()*btnW);

		float btnH =  tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmBtnH");
		if(btnH < 1){
			btnH = 52.0f;
		}
		final int btnHeight = (int)(tdxAppFuncs.getInstance().GetVRate()*btnH);

		float Top_H =  tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmTitleH");
		// Title and button bar heights fall back to the app's dialog bar heights when the scaled
		// setting is under 1 pixel.
		int LP_Top_H = (int)(tdxAppFuncs.getInstance().GetVRate()*Top_H);
		if(LP_Top_H < 1){
			LP_Top_H = tdxAppFuncs.getInstance().GetDlgTopHeight();
		}

		float Bottom_H =  tdxSizeSetV2.getInstance().GetJyConfirmBox("JyConfirmBtnLayoutH");
		int LP_Bottom_H = (int)(tdxAppFuncs.getInstance().GetVRate()*Bottom_H);
		if(LP_Bottom_H < 1){
			LP_Bottom_H = tdxAppFuncs.getInstance().GetDlgBottomHeight();
		}

		// Font sizes are converted with GetFontSize1080 from the configured values and have no
		// fallback.
		float titleSize =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetJyConfirmBox("FontTitle"));

		float txtSize =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetJyConfirmBox("FontTxt"));

		float btnSize =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetJyConfirmBox("FontBtn"));

		RelativeLayout layout2 = new RelativeLayout(mContext);
		RelativeLayout layoutTop = new RelativeLayout(mContext);
		RelativeLayout layoutView = new RelativeLayout(mContext);
		RelativeLayout layoutBottom = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				LP_Top_H);
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				LP_Bottom_H);
		// A one-pixel light divider inset by the text padding on both sides.
		RelativeLayout.LayoutParams LP_ctrlDlgLine = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,1);
		LP_ctrlDlgLine.setMargins(leftPadding,0,leftPadding,0);
		tdxZdyTextView  ctrlDlgLine = new tdxZdyTextView(mContext);
		ctrlDlgLine.SetCommboxFlag(true);
		ctrlDlgLine.setLayoutParams(LP_ctrlDlgLine);
		ctrlDlgLine.setBackgroundColor(Color.rgb(235,235,235));

		layoutTop.setId(MSGDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(MSGDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(MSGDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_View.setMargins(tdxAppFuncs.getInstance().GetMarginLeft(),
				0, tdxAppFuncs
						.getInstance().GetMarginRight(), tdxAppFuncs
						.getInstance().GetMarginButtom());

		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		layout2.addView(layoutBottom);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams cont_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);


		LinearLayout layoutBtn = new LinearLayout(mContext);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		mTextView = new tdxTextView(mContext, 0);
		mTextView.setPadding(leftPadding, topTxtPadding, leftPadding, 0);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetJyConfirmBoxColor("JyConfirmTxtColor"));
		int nIndex = mszCont.indexOf("http://");
		int nIndexHttps = mszCont.indexOf("https://");
		if (nIndex >= 0 || nIndexHttps >= 0) {
			mTextView.setAutoLinkMask(Linkify.WEB_URLS);
		}
		mTextView.setVerticalScrollBarEnabled(true);
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTextView.setTextSize(txtSize);
		mTextView.setLayoutParams(cont_lp);

		if (mszTitle != null) {
			tdxZdyTextView  ctrlDlgTitle = new tdxZdyTextView(mContext);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.setTextAlign(4352);
			ctrlDlgTitle.SetCommboxFlag(true);
			ctrlDlgTitle.setTextSize(titleSize);
			ctrlDlgTitle.setTextColor(tdxColorSetV2.getInstance().GetJyConfirmBoxColor("JyConfirmTitleColor"));
			ctrlDlgTitle.SetBold(true);
			layoutTop.addView(ctrlDlgTitle);
		}

		int nBtnWidth = nWidth / 2;
		if (mszNegativeBtn != null) { //取消
			tdxButton CancelButton = new tdxButton(mContext);
			CancelButton.setText(mszNegativeBtn);
			CancelButton.setGravity(Gravity.CENTER);
			CancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0){
					if(mGddmDialog!=null){
						mGddmDialog.dismiss();
					}
				}
			});
			CancelButton.SetResName("jy_sure_cancel", "jy_sure_cancel");
			CancelButton.SetTextColor(tdxColorSetV2.getInstance().GetJyConfirmBoxColor("JyConfirmCancelBtnColor"));
			CancelButton.setTextSize(btnSize);
			LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
					btnWidth, btnHeight);
			// Cancel keeps its left margin in a half-width container; OK keeps its right margin in
			// a right-aligned half-width container, so the two sit at opposite edges.
			LP_Btn.setMargins(btnLeftPadding,0,0, btnBtmPadding);
			CancelButton.setLayoutParams(LP_Btn);
			LinearLayout CancelBtnLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams LP_CancelBtnParams = new LinearLayout.LayoutParams(
					nBtnWidth,LinearLayout.LayoutParams.MATCH_PARENT);
			CancelBtnLayout.setLayoutParams(LP_CancelBtnParams);
			CancelBtnLayout.addView(CancelButton);
			layoutBtn.addView(CancelBtnLayout);
		}
         //确定
		if (mszPositiveBtn != null) {
			tdxButton OkButton = new tdxButton(mContext);
			OkButton.setText(mszPositiveBtn);
			OkButton.setGravity(Gravity.CENTER);
			OkButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					OnWtjy();
					if(mGddmDialog!=null){
						mGddmDialog.dismiss();
					}

				}
			});
			OkButton.SetResName("jy_sure_ok", "jy_sure_ok");
			OkButton.SetTextColor(tdxColorSetV2.getInstance().GetJyConfirmBoxColor("JyConfirmOkBtnColor"));
			OkButton.setTextSize(btnSize);
			LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
					btnWidth, btnHeight);
			LP_Btn.setMargins(0,0,btnLeftPadding, btnBtmPadding);
			OkButton.setLayoutParams(LP_Btn);
			LinearLayout OkBtnLayout = new LinearLayout(mContext);
			OkBtnLayout.setGravity(Gravity.RIGHT);
			LinearLayout.LayoutParams LP_OkBtnParams = new LinearLayout.LayoutParams(
					nBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			OkBtnLayout.setLayoutParams(LP_OkBtnParams);
			OkBtnLayout.addView(OkButton);
			layoutBtn.addView(OkBtnLayout);
		}

		ScrollView theScrollView = new ScrollView(mContext);
		LinearLayout  contLayout = new LinearLayout(mContext);
		contLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_bottomView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		contLayout.setLayoutParams(LP_bottomView);
		contLayout.addView(mTextView);
		theScrollView.addView(contLayout);

		/*股东代码*/
		LinearLayout GddmLayout = new LinearLayout(mContext);
		GddmLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_LabelGddmParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		mLabelGddm = new tdxTextView(mContext,0);
		mLabelGddm.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
		// The label carries two trailing carriage returns after the colon.
		mLabelGddm.setText("股东代码：\r\r");
		mLabelGddm.setPadding(leftPadding,0,0,0);
		mLabelGddm.SetCommboxFlag(true);
		mLabelGddm.setGravity(Gravity.LEFT);
		mLabelGddm.setTextSize(txtSize);
		mLabelGddm.setLayoutParams(LP_LabelGddmParams);
		GddmLayout.addView(mLabelGddm);
		LinearLayout.LayoutParams LP_TextGddmParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		mCommGddm = new tdxTextView(mContext,0);
		mCommGddm.setGravity(Gravity.LEFT);
		mCommGddm.setId(1);
		mCommGddm.setTextSize(txtSize);
		mCommGddm.SetCommboxFlag(true);
		mCommGddm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mCommGddm.setPadding(0,0,leftPadding,0);
		mCommGddm.getPaint().setFakeBoldText(true);
		mCommGddm.setTextColor(Color.rgb(64, 118, 184));
		// Here mGdInfo is used in A-share and mbV2JyGznhgViewFlag modes; other modes read the
		// current user's holder record.
		if (mbV2JyWtView2Flag || mbV2JyGznhgViewFlag) {
			if (mGdInfo != null) {
				mCommGddm.setText(mGdInfo.GetGdxx());
			} else {
				mCommGddm.setText("");
			}
		} else {
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo.mGdInfo != null) {
				mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
			} else {
				mCommGddm.setText("");
			}
		}

		mCommGddm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onViewClick(v);
			}
		});
		mCommGddm.setLayoutParams(LP_TextGddmParams);
		GddmLayout.addView(mCommGddm);

		int i = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);
		int nCtrlHeight = (int) (tdxAppFuncs.getInstance().GetCtrlHeight()*0.7);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				nCtrlHeight
		);
		// Unlike the default style, the holder row has no side margins because its texts carry the
		// padding themselves.
		LP_childlayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.75));
		if(isGddmDisplay == 1){
			contLayout.addView(GddmLayout, LP_childlayout);
		}

		layoutView.addView(ctrlDlgLine);
		layoutView.addView(theScrollView);
		layoutBottom.addView(layoutBtn);
		layout2.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		return layout2;
	}

	/**
	 * Runs the "tdxSdxCheckUp" function for page szPageId with the given JSON text. When it
	 * returns: a result that cannot be parsed raises an error toast, error code 0 continues the
	 * order through OnWtjy(1, result), and any other code shows its message if the message is
	 * non-empty. theJsonParam must not be null.
	 */
	protected void JyCheckUpSdx(final String szPageId,String theJsonParam){
		tdxAppFuncs.getInstance().tdxFuncCall( szPageId, "tdxSdxCheckUp", theJsonParam.toString(),new tdxWebViewCtroller.tdxWebCallListener() {
			@Override
			public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
				tdxT2EEReuslt theResult = tdxJsonJx.ProecessT2EEResult(tdxResult);
				if(theResult == null){
					//错误
					tdxAppFuncs.getInstance().ToastTs("适当性检测错误");
				} else {
					if(theResult.mErrorCode == 0 ){
						//适当性检测成功
						OnWtjy(1,theResult);
					} else {
						if(theResult.mErrorInfo!=null && !theResult.mErrorInfo.isEmpty()){
							tdxAppFuncs.getInstance().ToastTs(theResult.mErrorInfo);
						}
					}
				}
			}
		});
	}

	/**
	 * 计算有效的小数位
	 */
	public int calcXsNum(String txt){
		// Counts the digits after the first dot, with 3 as the default. "12.345" gives 3 and "1.5"
		// gives 1. Empty text, text without a dot, and "12." all give 3, because split drops the
		// trailing empty part and leaves one element.
		int i = 3;
		if(TextUtils.isEmpty(txt)){
			return i;
		}
		if(txt.contains(".")){
			String [] txtData = txt.split("\\.");
			if(txtData != null && txtData.length >=2){
				return txtData[1].length();
			}
		}
		return i;
	}
	/**
	 * 金额转换大写
	 */
	public String cnUpperCaser(String original){
		// The parsed amount is cast to int, dropping the fraction, so "123.9" is converted as 123.
		return tdxCnUpperCaser.getInstance().numberToChinese((int) tdxTransfersDataTypeUtil.GetParseDouble(original));
	}

	/**
	 * Empty hook used for list taps in mbV2JyGgOnenessFlag mode.
	 */
	public void SetCodeInfoOneness(String szCode,int nRzrqFlag,int nSetCode){

	}
	@Override
	public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
		return super.OnQueryHqGpdmResult(szFuncName, szResult);
	}


	/**
	 * Holder for a quote-code lookup result: code, market, name, categories, currency, lot and
	 * quantity limits. Strings default to "", most numbers to -1 and the market to 0. As a
	 * non-static inner class, it needs an instance of this view to be created.
	 */
	public class QueryHqGpdmInfo {
		public String mHqGpdm = "";
		public int mHqSc = 0; // 市场
		public String mHqGpdmmc = "";
		public int mZqlb = -1;
		public int mZhlb = -1; // 账户类别
		public int mBz = -1; // 币种
		public int mMode = -1;
		public int mGzbz = -1; // 股份挂账标志
		public String mWtfs = "";
		public String mWtfssm = "";
		public int mZxjygs = -1; // 最小交易股数
		public String mZxmrbddw = "";
		public String mZxmcbddw = "";
		public String mMsmrgs = "";
		public String mMsmcgs = "";
		public String mMaxSl="";
		public String mMinSl="";
		public String mParam = "" ;
	}
}
