/*
 * Builds a trading tab strip for one security, set through SetCurCode, whose buy, sell,
 * cancel-order, position and optional switch tabs open trading screens. InitData fills two tab
 * lists, and mCurHostType chooses which one the adapter draws: 0 and 99 use the ordinary list, 1
 * the credit list. A tab click goes through ProcessClick to the buy, sell or query handlers. These
 * check login with IsJyOnline, then put a trade view into the shared static PopupWindow, open a
 * web page, jump to the trade tab, or pass the order to a Weex module. SetHeight must be called
 * before the strip is laid out, because tab and icon sizes come from mHeight.
 */
package com.syvitix.javaControlV3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.ITdxSdjyShowStateListener;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

@SuppressLint("NewApi")
public class V3tdxGgJyToolbar {
	/**
	 * Tab ids stored in TabInfo.mId; ProcessClick switches on them, and getView uses them to pick
	 * labels, colours and layout. ID_CX is not placed in either tab list.
	 */
	private static final int ID_BUY = 0;
	private static final int ID_SELL = 1;
	private static final int ID_CC = 2;
	private static final int ID_CD = 3;
	private static final int ID_CX = 4;
	private static final int ID_SWITCH = 5;

	/**
	 * Static, so every toolbar instance shares one popup. It is created lazily in ShowPopView and
	 * stays null until the first trade or web view is shown.
	 */
	private static PopupWindow mPopupWindow = null;
	private static WebView mHttpWebView = null;
	/**
	 * Receives 1 when the trade popup or Weex panel appears and 0 when it goes away; it may stay
	 * null.
	 */
	private JyWtPoupuWindowStateChangedListener mPoupuWindowStateChangedListener;

	/**
	 * Root view returned by GetShowView. It holds the tab strip and is also the anchor for showing
	 * the popup and the credit menus.
	 */
	private RelativeLayout mlayout = null;
	/**
	 * Vertical container reused for every popup's content. It is emptied before each fill and in
	 * ClosePopWindow, so only one trade or web view sits in it at a time.
	 */
	private LinearLayout mViewlayout = null;
	private UIViewBase mOwnerView = null;
	private Context mContext = null;
	private Handler mHandler = null;
	/**
	 * Security code and market set through SetCurCode and copied into every trade bundle and jump
	 * payload; the empty default stays until a code is set.
	 */
	private String mszCode = "";
	private int mSetcode = 0;
	/**
	 * Index of the last clicked tab, or -1 when none has been clicked. GetTextColor uses it to
	 * draw that tab with the selected text colour.
	 */
	private int mSelectedNo = -1;						// 当前选中
	private ArrayList<TabInfo> mPtTabInfoList = null;	// 普通交易
	private ArrayList<TabInfo> mXyTabInfoList = null;	// 信用交易
	private tdxHorizontalListViewV2 mToolbarLab = null;
	private ToolbarTabAdapter mToolbarTabAdapter = null;
	/**
	 * Trade views currently hosted in the popup. The popup's dismiss listener calls ExitView on
	 * them and clears them, and SetJyWtPrice forwards prices only to those still set.
	 */
	private UIViewBase mJyBuyViewBase = null;
	private UIViewBase mJySellViewBase = null;
	/**
	 * Height of the tab strip in pixels, set through SetHeight. Tab cells, the switch button and
	 * the divider are all sized from it, so a value of 0 collapses them.
	 */
	private int mHeight = 0;
	/**
	 * Layout for a web view inside the popup, with side margins of 3 and vertical margins of 2.5
	 * scaled by the vertical rate; with a rate of 2 that gives 6 and 5 pixels.
	 */
	private LinearLayout.LayoutParams mLP_View = null;

	/**
	 * Selects the tab list, the login account and the buy and sell flow. ProcessSwitch toggles it
	 * between 0 and 1, and SetCurHostType or ProcessZdyToolSwitch set it directly.
	 */
	private int mCurHostType = 0;
	/**
	 * Popup height for the buy and sell views, computed in InitData.
	 */
	private int mPupHeight = 0;

	//是否跳转到QSTRADE的4个功能里
	private boolean mbJumpToQSTrade = false;

	/**
	 * Read from the HQSDJYMODE config. At 1 or more the tabs use the hqsd* resource names and draw
	 * icon-plus-title cells; 2 and 3 change the icon layout; -1 gives each plain tab its own
	 * colours.
	 */
	private int mHqSdjyFlag = 0;
	/**
	 * True when the frame config has a tdxWeexSdjyView item. Buy and sell orders, price updates
	 * and closing then go to the Weex module instead of the native popup.
	 */
	private boolean mbUseWeexSdjy = false;
	protected UIViewBase mWeexTradeView = null;

	//点击View
	private View mClickView = null;

	/**
	 * Trade kernel version from the trade config; the value "v4", matched without case, selects
	 * the V4 variants of the native buy and sell views.
	 */
	private String mJyKerNelVersion = "";

	//信用的融资买入和融券卖出标记
	private static final String TM_RZMR 	= "TM_RZMR";
	private static final String TM_RQMC 	= "TM_RQMC";
	private static final String TM_DBPMR 	= "TM_DBPMR";     //信用的担保品买入
	private static final String TM_DBPMC 	= "TM_DBPMC";     //信用的担保品卖出
	private static final String TM_CC 	    = "TM_CC";        //持仓
	private static final String TM_CD 	    = "TM_CD";        //撤单
	private static final String TM_MRWT 	= "TM_MRWT";        //买入委托
	private static final String TM_MCWT 	= "TM_MCWT";        //卖出委托

	/**
	 * Callback for owners that need to know when the trade panel opens (1) or closes (0). It fires
	 * for both the native popup and the Weex panel.
	 */
	public interface JyWtPoupuWindowStateChangedListener {
		void onPoupuWindowStateChanged(int nState); //0标示关闭界面，1标示出现
	}

	/**
	 * Reads the quick-trade config before InitData runs. mGgSdjyToViewFlag is declared with an
	 * initializer further down, but field initializers run before this body, so the value assigned
	 * here is the one kept.
	 */
	public V3tdxGgJyToolbar(Context context,UIViewBase OwnerView, Handler ahandler) {
		this.mContext = context;
		this.mHandler = ahandler;
		this.mOwnerView = OwnerView;

	    mHqSdjyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQSDJYMODE",0);
		mJyKerNelVersion = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(
				tdxAppFuncs.getInstance().GetCurQsID(), "JYKERNELVR", "");

		tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("tdxWeexSdjyView");
		if (theItemInfo != null) {
			mbUseWeexSdjy = true;
		}
		
		// SDJYTOVIEW decides how buy, sell and query actions open: 0 shows them in the popup or
		// web page here, and any other value goes to the trade tab through jyToolBarToJyView.
		mGgSdjyToViewFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxAppFuncs.getInstance().GetCurQsID(), "SDJYTOVIEW", 0);
		
		this.InitData();
	}

	/**
	 * Builds both tab lists and the strip and works out the popup height. The GGJYYCQHAN config is
	 * read once for each list; when it is 0 a fifth switch tab is added, so each list holds four
	 * or five tabs.
	 */
	private void InitData() {
		mlayout = new RelativeLayout(mContext);
		mViewlayout = new LinearLayout(mContext);
		mViewlayout.setOrientation(LinearLayout.VERTICAL);
		mLP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_View.setMargins((int)(3*tdxAppFuncs.getInstance().GetVRate()), (int)(2.5*tdxAppFuncs.getInstance().GetVRate()),
				(int)(3*tdxAppFuncs.getInstance().GetVRate()), (int)(2.5*tdxAppFuncs.getInstance().GetVRate()));
		mCurHostType = tdxAppFuncs.getInstance().GetCurHostType();
		mPtTabInfoList = new ArrayList<TabInfo>();
		if(mHqSdjyFlag >= 1) {
			mPtTabInfoList.add(new TabInfo("hqsdmr",ID_BUY));
			mPtTabInfoList.add(new TabInfo("hqsdmc",ID_SELL));
			mPtTabInfoList.add(new TabInfo("hqsdcd",ID_CD));
			mPtTabInfoList.add(new TabInfo("hqsdcc",ID_CC));
		} else {
			mPtTabInfoList.add(new TabInfo("买入",ID_BUY));
			mPtTabInfoList.add(new TabInfo("卖出",ID_SELL));
			mPtTabInfoList.add(new TabInfo("撤单",ID_CD));
			mPtTabInfoList.add(new TabInfo("持仓",ID_CC));
		}
		if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGJYYCQHAN",0) == 0)
			mPtTabInfoList.add(new TabInfo("切换",ID_SWITCH));

		mXyTabInfoList = new ArrayList<TabInfo>();
		if(mHqSdjyFlag >= 1) {
			mXyTabInfoList.add(new TabInfo("hqsdmr",ID_BUY));
			mXyTabInfoList.add(new TabInfo("hqsdmc",ID_SELL));
			mXyTabInfoList.add(new TabInfo("hqsdcd",ID_CD));
			mXyTabInfoList.add(new TabInfo("hqsdcc",ID_CC));
		} else {
			mXyTabInfoList.add(new TabInfo("融买",ID_BUY));
			mXyTabInfoList.add(new TabInfo("融卖",ID_SELL));
			mXyTabInfoList.add(new TabInfo("撤单",ID_CD));
			mXyTabInfoList.add(new TabInfo("持仓",ID_CC));
		}
		if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGJYYCQHAN",0) == 0)
			mXyTabInfoList.add(new TabInfo("切换",ID_SWITCH));
		
		mToolbarLab = new tdxHorizontalListViewV2(mContext, mHandler);
		mToolbarLab.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		mToolbarTabAdapter = new ToolbarTabAdapter();
		mToolbarLab.setAdapter(mToolbarTabAdapter);
		// A tab click first dismisses any open popup, so the new action starts from an empty
		// container and the old trade views get ExitView through the dismiss listener.
		mToolbarLab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ClosePopWindow();
				ProcessClick(arg1,arg2);
            }});

		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("BackColor"));
		mlayout.addView(mToolbarLab);

		// Popup height is two 45-unit rows plus 8 and 25 units, each scaled and truncated on its
		// own: with a vertical rate of 2 that is 90*2+16+50 = 246 pixels.
		mPupHeight = (int)(45*tdxAppFuncs.getInstance().GetVRate() ) * 2 + (int)(8*tdxAppFuncs.getInstance().GetVRate()) + (int)(25*tdxAppFuncs.getInstance().GetVRate());

		//快速交易跳转设置
		if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("JUMPTOQSTRADE",0) != 0) {
			mbJumpToQSTrade = true;
		}
	}

	@SuppressLint("NewApi")
	private class ToolbarTabAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Must agree with GetTabInfoList: any host type other than 0, 99 or 1 gives an empty
			// strip, and getView is then never asked for a position.
			if(mCurHostType == 0 || mCurHostType == 99)
				return mPtTabInfoList.size();
			else if(mCurHostType == 1)
				return mXyTabInfoList.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Background for the switch tab; host type 1 shows the credit image and every other value
		 * shows the ordinary one.
		 */
		public Drawable GetFlagDrawable() {
			if (mCurHostType == 0 || mCurHostType == 99)
				return tdxAppFuncs.getInstance().GetResDrawable("gg_jy_pt");
			else if (mCurHostType == 1)
				return tdxAppFuncs.getInstance().GetResDrawable("gg_jy_xy");
			else
				return tdxAppFuncs.getInstance().GetResDrawable("gg_jy_pt");
		}

		public int GetTextColor(int position) {
			if (mSelectedNo == position) {
				return tdxColorSetV2.getInstance().GetGGBtnBarColor("TextColor_Sel");
			} else {
				return tdxColorSetV2.getInstance().GetGGBtnBarColor("TxtColor");
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ArrayList<TabInfo> tabInfoList = GetTabInfoList();
			LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetWidth() / mPtTabInfoList.size(), mHeight);
			LinearLayout layout = new LinearLayout(mContext);
			layout.setGravity(Gravity.CENTER);
			layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("BackColor"));

			tdxTextView textView = new tdxTextView(mContext, 1);
			textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetGGBtnBarFontInfo("Font")));

			//行情闪电交易模式下显示买卖的框和底色
			if (mHqSdjyFlag >= 1) {
				textView.SetCommboxFlag(true);
			} else
				textView.SetCommboxFlag(false);

			textView.setGravity(Gravity.CENTER);
			if (tabInfoList != null) {
				// The switch tab is a button 1.49 times as wide as it is tall, 0.92 of the strip
				// height; with mHeight 120 that is 164 by 110 pixels. Touching it runs
				// ProcessSwitch and returns false, so the touch is not consumed.
				if (tabInfoList.get(position).mId == ID_SWITCH) {
					textView.setBackgroundDrawable(GetFlagDrawable());
					LinearLayout lySwitch = new LinearLayout(mContext);
					LinearLayout.LayoutParams LP_Switch = new LinearLayout.LayoutParams(
							(int)(0.92*mHeight*1.49), (int)(0.92*mHeight));
					lySwitch.setGravity(Gravity.CENTER);
					lySwitch.addView(textView, LP_Switch);
					lySwitch.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View arg0, MotionEvent arg1) {
							ProcessSwitch();
							return false;
						}
					});
					layout.removeAllViews();
					layout.addView(lySwitch, LP_layout);
				} else {
					// In this mode the tab names are keys such as hqsdmr, passed to SetCommBoxBkg
					// for the icon, and the visible title text is set separately below from the
					// tab id.
					if(mHqSdjyFlag >= 1) {
						textView.SetCommBoxBkg(tabInfoList.get(position).mszName, tabInfoList.get(position).mszName);
						LinearLayout.LayoutParams LP_Childlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight);
						LinearLayout childLayout = new LinearLayout(mContext);
						childLayout.setGravity(Gravity.CENTER);
						childLayout.setLayoutParams(LP_Childlayout);

						tdxTextView textViewTitle = new tdxTextView(mContext, 1);
						textViewTitle.setTextColor(GetTextColor(position));
						LinearLayout.LayoutParams LP_titlelayout = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

						// Buy and sell icons use the Icon1 sizes, with the title to their right
						// spaced by Space1; they stack vertically only when mHqSdjyFlag is 3. The
						// other tabs use Icon2 and put the title Space2 below, unless the flag is
						// 2.
						if(tabInfoList.get(position).mId ==ID_BUY || tabInfoList.get(position).mId ==ID_SELL)	{
							LinearLayout.LayoutParams LP_Childlayout1 = new LinearLayout.LayoutParams(
									(int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Icon1X") * tdxAppFuncs.getInstance().GetHRate()),
									(int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Icon1Y") * tdxAppFuncs.getInstance().GetVRate()));

							if(mHqSdjyFlag == 3) 
								childLayout.setOrientation(LinearLayout.VERTICAL);
							else
								childLayout.setOrientation(LinearLayout.HORIZONTAL);
							childLayout.addView(textView, LP_Childlayout1);
							textViewTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetGGBtnBarFontInfo("Font1")));
							LP_titlelayout.leftMargin = (int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Space1") * tdxAppFuncs.getInstance().GetHRate());
						}  else {
							LinearLayout.LayoutParams LP_Childlayout1 = new LinearLayout.LayoutParams(
									(int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Icon2X") * tdxAppFuncs.getInstance().GetHRate()),
									(int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Icon2Y") * tdxAppFuncs.getInstance().GetVRate()));

							if(mHqSdjyFlag == 2)
								childLayout.setOrientation(LinearLayout.HORIZONTAL);
							else 
								childLayout.setOrientation(LinearLayout.VERTICAL);
							childLayout.addView(textView, LP_Childlayout1);
							textViewTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetGGBtnBarFontInfo("Font2")));
							LP_titlelayout.topMargin = (int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Space2") * tdxAppFuncs.getInstance().GetVRate());
						}

						textViewTitle.SetCommboxFlag(false);
						if (tabInfoList.get(position).mId == ID_BUY) {
							textViewTitle.setText("买入");
							// On a credit host the buy and sell titles switch to the credit
							// labels, matching the credit tab list.
							if (mCurHostType == 1) {
								textViewTitle.setText("融买");
							}
							layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("BuyBackColor"));
						} else if (tabInfoList.get(position).mId == ID_SELL) {
							textViewTitle.setText("卖出");
							if (mCurHostType == 1) {
								textViewTitle.setText("融卖");
							}
							layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("SellBackColor"));
						} else if (tabInfoList.get(position).mId == ID_CC) {
							textViewTitle.setText("持仓");
							layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("CcBackColor"));
						} else if (tabInfoList.get(position).mId == ID_CD) {
							textViewTitle.setText("撤单");
							layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("CdBackColor"));
						}

						if(tabInfoList.get(position).mId == ID_BUY || tabInfoList.get(position).mId == ID_SELL)
							textViewTitle.setGravity(Gravity.LEFT);
						else
							textViewTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						childLayout.addView(textViewTitle, LP_titlelayout);

						layout.removeAllViews();
						layout.addView(childLayout, LP_layout);
						
						// Adds a thin divider, half the strip height, after the position tab, and
						// after the cancel tab only when mHqSdjyFlag is exactly 1.
						if(tabInfoList.get(position).mId == ID_CC || 
								(tabInfoList.get(position).mId == ID_CD && mHqSdjyFlag == 1)) {
							LinearLayout.LayoutParams LP_textView1=new LinearLayout.LayoutParams(
									(int)(tdxSizeSetV2.getInstance().GetGGBtnBarEdge("Icon3X")*tdxAppFuncs.getInstance().GetHRate()),
									mHeight/2);
							LP_textView1.gravity = Gravity.CENTER_VERTICAL;
							TextView textView1 = new TextView(mContext);
							textView1.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("LineBackColor"));
							layout.addView(textView1, LP_textView1);
						}
					} else {
						textView.setText(tabInfoList.get(position).mszName);
						textView.setTextColor(GetTextColor(position));
						// With mHqSdjyFlag -1 each plain tab takes its own text and background
						// colours, which replace the selected or normal text colour set just
						// above.
						if(mHqSdjyFlag == -1) {
							if(tabInfoList.get(position).mId == ID_BUY) {
								textView.setTextColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("BuyTxtColor"));
								layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("BuyBackColor"));
							} else if(tabInfoList.get(position).mId == ID_SELL) {
								textView.setTextColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("SellTxtColor"));
								layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("SellBackColor"));
							} else if(tabInfoList.get(position).mId == ID_CC) {
								textView.setTextColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("CcTxtColor"));
								layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("CcBackColor"));
							} else if(tabInfoList.get(position).mId == ID_CD) {
								textView.setTextColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("CdTxtColor"));
								layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBtnBarColor("CdBackColor"));
							}
						}
						layout.removeAllViews();
						layout.addView(textView, LP_layout);
					}
				}
			} else {
				layout.removeAllViews();
				layout.addView(textView, LP_layout);
			}
			return layout;
		}
	}

	/**
	 * Returns the list that getCount and getView use, or null for host types other than 0, 99 and
	 * 1. Callers check for null before indexing.
	 */
	public ArrayList<TabInfo> GetTabInfoList() {
		if (mCurHostType == 0 || mCurHostType == 99)
			return mPtTabInfoList;
		else if (mCurHostType == 1)
			return mXyTabInfoList;
		else {
			return null;
		}
	}

	private boolean IsJyOnline(String szCzParam) {
		return IsJyOnline(szCzParam, mCurHostType);
	}

	/**
	 * Returns true only when the account for the given host type is logged in and trading is not
	 * locked. When not logged in it starts a login carrying the action "sdjy" and szCzParam as the
	 * post-login parameter, and when locked it shows the lock screen; both cases return false, so
	 * the caller stops.
	 */
	private boolean IsJyOnline(String szCzParam, int nCurHostType) {
		boolean bJyOnline = false;
		if (tdxAppFuncs.getInstance().IsJyLogin(nCurHostType) == false) {
			Bundle bundle = new Bundle();
			if(mCurHostType == 1)
				bundle.putInt("yhxxdlfs", 1);
			bundle.putString("jyloginedaction", "sdjy");
			bundle.putString("jyloginedparam", szCzParam);
			tdxAppFuncs.getInstance().LoginJy(bundle);
		} else {
			if (tdxProcessJy.getInstance().IsTradeLock())
				tdxAppFuncs.getInstance().LockJy();
			else
				bJyOnline = true;
		}
		return bJyOnline;
	}

	/**
	 * Toggles between host types 0 and 1; any other value, 99 included, goes to 0. The adapter is
	 * refreshed so the other tab list is drawn, the current trade account is switched, and the
	 * switch is logged with the new HostType as JSON.
	 */
	public void ProcessSwitch() {
		if (mCurHostType == 0)
			mCurHostType = 1;
		else if (mCurHostType == 1)
			mCurHostType = 0;
		else
			mCurHostType = 0;
		mToolbarTabAdapter.notifyDataSetChanged();
		SwitchCurJyzh();
		
		JSONObject theJsonParam = new JSONObject();
		try {
			theJsonParam.put("HostType",mCurHostType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGJYQH", "个股交易切换", "",
				tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
	}
	
	/**
	 * Sets the host type directly and refreshes tabs and account without logging an operation,
	 * unlike ProcessSwitch.
	 */
	public void ProcessZdyToolSwitch(int nCurHostType) {
		mCurHostType = nCurHostType;
		mToolbarTabAdapter.notifyDataSetChanged();
		SwitchCurJyzh();
	}

	/**
	 * Passes the host type as a string together with this toolbar to the set_curjyzhinfo module
	 * action, so the current trade account follows the tab list shown.
	 */
	public void SwitchCurJyzh() {
		tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", mCurHostType + "", this);
	}

	public void NotifyAdapterDataSetChanged() {
		if (mToolbarTabAdapter != null)
			mToolbarTabAdapter.notifyDataSetChanged();
	}

	/**
	 * The container is emptied before dismiss so the old trade view is detached, and dismiss runs
	 * the listener set in ShowPopView. The Weex close is sent whenever Weex is in use, even when
	 * no native popup exists.
	 */
	public void ClosePopWindow() {
		if (mPopupWindow != null) {
			mViewlayout.removeAllViews();
			mPopupWindow.dismiss();
		}
		
		if(mbUseWeexSdjy) {
			tdxAppFuncs.getInstance().SetModuleActions(mContext, "tdxWeexMODULE", "tdxCloseWeexSdjy", "", null, null);
		}
	}

	//OEM 可能回调过来的事件
	public String ProcessOemNotify(JSONObject jsonMsg) {
		String szMsgType = jsonMsg.optString("MSGTYPE");
		if ((szMsgType != null) && !szMsgType.isEmpty()
				&& szMsgType.equalsIgnoreCase("QuickWtClose")) {
			ClosePopWindow();
		}
		return "";
	}

	public void ProcessClick(View arg1, int arg2) {
		ProcessClick(arg1,arg2,null);
	}
	
	/**
	 * szRunTag picks a specific order type and is passed on to the buy and sell handlers. An index
	 * at or beyond the list size does nothing, which also covers a null list.
	 */
	public void ProcessClick(View arg1, int arg2,String szRunTag) {
		ArrayList<TabInfo> tabInfoList = GetTabInfoList();
		if ((tabInfoList != null) && (tabInfoList.size() > arg2)) {
			// Stored before any action so the credit menus can anchor to the clicked tab and the
			// adapter can redraw it as selected.
			mClickView  = arg1;
			mSelectedNo = arg2;
			mToolbarTabAdapter.notifyDataSetChanged();

	        // With QUICKJYTOJYSY set to 1, when query_jylogin answers "0" and no trade jump is
	        // configured, the click only opens the bottom bar's trade tab and no toolbar action
	        // runs.
	        if((tdxAppFuncs.getInstance().GetQsCfgIntFrame("QUICKJYTOJYSY",0) == 1 )) {
				//判断是不是QSTRADE登录过
				if(tdxAppFuncs.getInstance().QueryModuleInfo("query_jylogin","99").equals("0") && !mbJumpToQSTrade) {
					tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().onClickImgBtn("Trade", true);
					return;
				}
			}

			int nFunID = tabInfoList.get(arg2).mId;
			switch (nFunID) {
				case ID_BUY:
					// The Weex path gets the run tag when one is given, otherwise the plain buy
					// order type TM_MRWT; the sell case below falls back to TM_MCWT the same way.
					if(mbUseWeexSdjy) {
						tdxOpenWeexSdjy(TextUtils.isEmpty(szRunTag) ? TM_MRWT : szRunTag);
					} else {
						ProcessBuy(szRunTag);
					}
					tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGJYMR", "个股交易买入", "",
							tdxKEY.KEY_XWTJ_CMD, "", "");
					break;
				case ID_SELL:
					if(mbUseWeexSdjy) {
						tdxOpenWeexSdjy(TextUtils.isEmpty(szRunTag) ? TM_MCWT : szRunTag);
					} else {
						ProcessSell(szRunTag);
					}
					tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGJYMC", "个股交易买出", "",
							tdxKEY.KEY_XWTJ_CMD, "", "");
					break;
				case ID_CC:
					tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGJYCC", "个股交易持仓", "",
							tdxKEY.KEY_XWTJ_CMD, "", "");
					ProcessCccx();
					break;
				case ID_CD:
					tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGJYCD", "个股交易撤单", "",
							tdxKEY.KEY_XWTJ_CMD, "", "");
					ProcessCdcx();
					break;
				default:
				break;
			}
		}
	}
	
	private int mGgSdjyToViewFlag = 0;
	//跳转到交易界面
	private void jyToolBarToJyView(String szID,Bundle bundle)
	{
		UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
		((UIPhoneBottomBarV3)theBottomBar).onClickImgBtn("Trade", true);
		
		tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szID);
		tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo,bundle);
	}

	/**
	 * Expects a UIJyWebview, since it is cast to one. Puts an 18-unit strip above the page, fills
	 * the container and shows it at half the screen height with no bottom offset.
	 */
	public void ShowWebView(UIViewBase webViewBase) {
		if (webViewBase != null) {
			View showWebView = webViewBase.InitView(mHandler, mContext);
			((UIJyWebview)webViewBase).tdxActivity();
			LinearLayout.LayoutParams LP_close = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(18));
			
			LinearLayout layoutClose = new LinearLayout(mContext);
			layoutClose.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					// Only a touch on the strip's right end closes the popup: with width 1080 and
					// GetValueByVRate(40) returning 80, x must be above 1000. It returns false, so
					// the touch is not consumed.
					if( tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(40)  <  arg1.getX())
						ClosePopWindow() ;
					return false;
				}
			}) ;
			mViewlayout.removeAllViews();
			mViewlayout.addView(layoutClose,LP_close);
			mViewlayout.addView(showWebView, mLP_View);
			
			mViewlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("quickjy_backgroud.9"));
			ShowPopView(mViewlayout, tdxAppFuncs.getInstance().GetHeight() / 2, 0);
		}
	}

	/**
	 * Does not show the page itself: it stores the URL and posts TDXMSG_OPENVIEW to the handler
	 * with the page name and URL, and the receiver opens the trade web view.
	 */
	public void OpenWebView(String szUrl, String szFunName) {
		tdxAppFuncs.getInstance().SetWebPage(szUrl);
		Bundle data = new Bundle();
		data.putString("name", szFunName);
		data.putString("webpage", szUrl);
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
		msg.arg2 = 2;
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	// 持仓查询
	public void ProcessCccx() {
		// With the trade jump on, position queries go out only for non-credit hosts; on host type
		// 1 the call does nothing.
		if (mbJumpToQSTrade) {
			if (mCurHostType != 1) // 信用账号不跳转
			{
				tdxJumpToQsTrade("Stock.ch","");
			}
		} else {
			// A false result means login or the lock screen was started with TM_CC as the
			// post-login parameter, so nothing more happens here.
			if(IsJyOnline(TM_CC) == false) return ;
			// 持仓查询
			String szFileUrl;
			// The page path comes from HQGGCC_XY or HQGGCC_PT, and both fall back to the same
			// default path.
			if (mCurHostType == 1) {
				szFileUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGCC_XY", "jyhtml/works/stock/ggcc.html");
			} else {
				szFileUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGCC_PT", "jyhtml/works/stock/ggcc.html");
			}

			if(mGgSdjyToViewFlag == 0)
				OpenWebView(szFileUrl, "持仓查询");
			else
				jyToolBarToJyView("Stock.ch.tool",GetWebJyBundle());
		}
	}

	// 撤单查询
	public void ProcessCdcx() {
		if (mbJumpToQSTrade) {
			if (mCurHostType != 1) // 信用账号不跳转
			{
				tdxJumpToQsTrade("Stock.cd","");
			}
		} else {
			// Same flow as ProcessCccx, but for cancel orders: login is checked with TM_CD, and
			// the credit and ordinary default pages differ.
			if(IsJyOnline(TM_CD) == false) return ;
			// 撤单查询
			String szFileUrl;
			if (mCurHostType == 1) {
				szFileUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGCD_XY", "jyhtml/works/xy_query/cd.html");
			} else {
				szFileUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGCD_PT", "jyhtml/works/stock/cd.html");
			}
			//两种模式切换
			if(mGgSdjyToViewFlag == 0)
				OpenWebView(szFileUrl, "撤单查询");
			else
				jyToolBarToJyView("Stock.cancel.tool",GetWebJyBundle());
		}
	}

	/**
	 * nMmflag is 0 for buy and 1 for sell in every caller. The sdjy flag is set unless
	 * mGgSdjyToViewFlag is exactly 1, so a flag of 2 sends a bundle marked sdjy to the trade tab.
	 */
	public Bundle GetJyBundle(int nMmflag) {
		Bundle bundle = new Bundle();
		bundle.putInt("mmflag", nMmflag);
		if(mGgSdjyToViewFlag != 1)
			bundle.putBoolean("sdjy", true);
		bundle.putString("zqdm", mszCode);
		bundle.putInt("setcode", mSetcode);
		return bundle;
	}

	/**
	 * Carries only the code and market, for position and cancel screens opened through the trade
	 * tab.
	 */
	public Bundle GetWebJyBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("zqdm", mszCode);
		bundle.putInt("setcode", mSetcode);
		return bundle;
	}
	/**
	 * Same content as GetJyBundle plus rzrqflag, used for margin buy and short sell orders.
	 */
	public Bundle GetRzrqJyBundle(int nMmflag) {
		Bundle bundle = new Bundle();
		bundle.putInt("mmflag", nMmflag);
		if(mGgSdjyToViewFlag != 1)
			bundle.putBoolean("sdjy", true);
		bundle.putString("zqdm", mszCode);
		bundle.putBoolean("rzrqflag", true);
		bundle.putInt("setcode", mSetcode);
		return bundle;
	}

	/**
	 * Ordinary hosts (0 and 99) switch the trade account and then jump, open the popup or go to
	 * the trade tab. Credit host 1 shows the buy menu when no tag is given, or opens the tagged
	 * order directly. Any other tag, or any other host type, does nothing.
	 */
	public void ProcessBuy(String szRunTag) {
		if (mCurHostType == 0 || mCurHostType == 99) {
			SwitchCurJyzh();
			if (mbJumpToQSTrade) {
				//点击买入时不跳转证券选择，直接进入交易界面
				JSONObject theJsonInfo = new JSONObject();
				try {
					theJsonInfo.put("zqdm", mszCode);
					theJsonInfo.put("setcode", mSetcode);
					theJsonInfo.put("mmflag", 0);
					tdxJumpToQsTrade("Stock.buy",theJsonInfo.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else {
				if(mGgSdjyToViewFlag == 0)
					ProcessSdjyBuy(GetJyBundle(0),TM_MRWT);
				else
					jyToolBarToJyView("Stock.buy.tool",GetJyBundle(0));
			}
		} else if (mCurHostType == 1) {
			SwitchCurJyzh();

			if(TextUtils.isEmpty(szRunTag)) {
				ProcessXyMenuBuy();
			} else {
				if (szRunTag.equals(TM_DBPMR))
				{
					ProcessSdjyBuy(GetJyBundle(0), szRunTag);
				} else if (szRunTag.equals(TM_RZMR))
				{
					ProcessSdjyBuy(GetRzrqJyBundle(0), szRunTag);
				}
			}
		}
	}
	
	/**
	 * Chooses the buy view type, creates it with jyData and shows it in the popup at mPupHeight.
	 * The type starts from the host type and kernel version and is replaced in XG mode by a
	 * code-based choice, which can also add a ggsdjy tag to jyData or stop with a toast.
	 */
	private void ProcessSdjyBuy(Bundle jyData,String szWtType) {
		if (!IsJyOnline(szWtType))
			return;

		//普通
		int nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY;
		// V4 is chosen only for a non-empty version equal to "v4" in any case; on host type 1 the
		// credit type below replaces this choice.
		if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
			nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY_V4;
		}
		if (mCurHostType == 1) {
			//融资
			nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTBUY;

			if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
				nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_XYJYWTBUY_V4;
			}
		}

		//是否需要切换到xg
		if(tdxAppFuncs.getInstance().IsXGMode())
		{
			// In XG mode a numeric code is sorted by length and first digit: 5 digits gives
			// GGWTMR; 6 digits starting with 6 is tagged TM_HGTMR, with 2 or 9 TM_BGMR, and
			// otherwise TM_SGTMR. Any other length shows a toast and returns. A null or
			// non-numeric code picks MGWTBUY. For example "600000" is tagged TM_HGTMR.
			if(mszCode !=null && tdxStaticFuns.CheckTextIsNum(mszCode))
			{
				if(mszCode.length() == 5)
				{
					nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR;
				}
				else if(mszCode.length() == 6)
				{
					if(mszCode.charAt(0) =='6')//沪股通
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY;
						if(jyData!=null)
							jyData.putString("ggsdjy", "TM_HGTMR");
					}
					else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9')//B股
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY;
						if(jyData!=null)
							jyData.putString("ggsdjy", "TM_BGMR");
					}
					else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9' || mszCode.charAt(0) =='6')
					{
						tdxAppFuncs.getInstance().ToastTs("不支持此类型闪电交易");
						return;
					}
					else//默认给深港通
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY;
						if(jyData!=null)
							jyData.putString("ggsdjy", "TM_SGTMR");
					}
				}
				else
				{
					tdxAppFuncs.getInstance().ToastTs("不支持此类型闪电交易");
					return;
				}
			}
			else
			{
				nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTBUY;
			}
		}

		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// A null view from CreateViewBase shows nothing. The OEM listener lets the trade view
		// close the popup by sending QuickWtClose.
		mJyBuyViewBase = UIViewManage.CreateViewBase(mContext,nViewType,jyData);
		if(mJyBuyViewBase != null)
		{
			mJyBuyViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() { 

				@Override 
				public String onOemNotify(JSONObject jsonMsg) 
				{
					return ProcessOemNotify(jsonMsg);
				}
			});
			
			mJyBuyViewBase.setBundleData(jyData);
			//是否需要切换到xg
			if(tdxAppFuncs.getInstance().IsXGMode())
			{
				if(mszCode !=null && tdxStaticFuns.CheckTextIsNum(mszCode))
				{
					if(mszCode.length() == 5)
					{
						mJyBuyViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR;
					}
					else if(mszCode.length() == 6)
					{
						if(mszCode.charAt(0) =='6')//沪股通
						{
							mJyBuyViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY;
						}
						else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9')//B股
						{
							mJyBuyViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY;
						}
						else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9' || mszCode.charAt(0) =='6')
						{
							tdxAppFuncs.getInstance().ToastTs("不支持此类型闪电交易");
							return;
						}
						else//默认给深港通
						{
							mJyBuyViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY;
						}
					}
				}
				else
				{
					mJyBuyViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTBUY;
				}
			}
			else
			{
			if(mCurHostType == 0 || mCurHostType == 99)
			{
				mJyBuyViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY;

				if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
					mJyBuyViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY_V4;
				}
			}
			else if(mCurHostType == 1)
			{
				mJyBuyViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTBUY;

				if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
					mJyBuyViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_XYJYWTBUY_V4;
				}
			}
			}
			mViewlayout.removeAllViews();
			// The view is built with InitView just before it is put into the emptied container,
			// and ShowJyView places the popup above the quick-trade keyboard.
			mViewlayout.addView(mJyBuyViewBase.InitView(mHandler,mContext), LP_View);
			ShowJyView(mViewlayout, mPupHeight);
		}
	}
	//信用账号买入菜单
	private void ProcessXyMenuBuy() {
		// Builds a two-entry popup menu for credit buying. Each entry's action tag decides which
		// order opens when it is clicked.
		int nItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);

		ArrayList<TabInfo> menuTabInfoList = new ArrayList<TabInfo>(0);
		menuTabInfoList.add(new TabInfo("买担保品", TM_MRWT));
		menuTabInfoList.add(new TabInfo("融资买入", TM_RZMR));

		ArrayList<String> theListMenuName = new ArrayList<String>(0);
		for(int i = 0;i<menuTabInfoList.size();i++)
		{
			theListMenuName.add(menuTabInfoList.get(i).mszName);
		}
		
		tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, nItemHeight,false);
		popupWindow.SetMenuNameList(theListMenuName);
		popupWindow.SetNodeName("XY");
		
		int nWidth = (int)(tdxAppFuncs.getInstance().GetWidth() * 0.25);
		
		// Menu height is one 60-unit row per entry plus 3 units; with GetValueByVRate returning
		// 120 and 6 that is 2*120+6 = 246 pixels.
		int height = theListMenuName.size() * nItemHeight  + tdxAppFuncs.getInstance().GetValueByVRate(3);

		popupWindow.setWidth(nWidth);
		popupWindow.setHeight(height);

		// Centres the menu on the clicked tab and puts its bottom at the tab's top: a tab at x
		// 216, 216 wide, with a 270-pixel menu gives x = 216+108-135 = 189.
		if (mClickView != null) {
			//在点击位置上方显示
			int []location = new int[2];
			mClickView.getLocationOnScreen(location);
			popupWindow.showAtLocation(mClickView, Gravity.NO_GRAVITY, location[0] + mClickView.getWidth()/2 - nWidth/2, location[1] - height);
		}
		else
			popupWindow.showAtLocation(mlayout, Gravity.LEFT | Gravity.BOTTOM, 0, mHeight);
		
		popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() { 

			@Override 
			public void onClick(View arg0) {
				// The tag is the clicked row's index; it is checked against the list size before
				// use.
				Integer i = (Integer) arg0.getTag();
				if(i.intValue() < menuTabInfoList.size() ) {
					// The margin entry opens a margin buy with the rzrq bundle. The collateral
					// entry, tagged TM_MRWT, opens a buy with the plain bundle and the TM_DBPMR
					// order type. A non-zero mGgSdjyToViewFlag routes both to the trade tab.
					if (menuTabInfoList.get(i).mszAction.equals(TM_RZMR))
					{
						if(mGgSdjyToViewFlag == 0)
							ProcessSdjyBuy(GetRzrqJyBundle(0),TM_RZMR);
						else
							jyToolBarToJyView("Credit.rzmr",GetRzrqJyBundle(0));
					} else if (menuTabInfoList.get(i).mszAction.equals(TM_MRWT))
					{
						if(mGgSdjyToViewFlag == 0)
							ProcessSdjyBuy(GetJyBundle(0), TM_DBPMR);
						else
							jyToolBarToJyView("DBP.Credit.buy",GetJyBundle(0));
					} 
				} 
			}

			@Override 
			public void onLabTextClick(int nNo,String szNodeName,String szMenuName)
			{
			} 
		});
	}

	/**
	 * Mirrors ProcessBuy with mmflag 1 and the sell order types, but does not call SwitchCurJyzh
	 * first.
	 */
	private void ProcessSell(String szRunTag) {
		if (mCurHostType == 0 || mCurHostType == 99) {
			if (mbJumpToQSTrade) {
				JSONObject theJsonInfo = new JSONObject();
				try {
					theJsonInfo.put("zqdm", mszCode);
					theJsonInfo.put("setcode", mSetcode);
					theJsonInfo.put("mmflag", 1);
					tdxJumpToQsTrade("Stock.sell",theJsonInfo.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				if(mGgSdjyToViewFlag == 0)
					ProcessSdjySell(GetJyBundle(1), TM_MCWT);
				else
					jyToolBarToJyView("Stock.sell.tool",GetJyBundle(1));
			}
		} else if (mCurHostType == 1) {
			//信用账号卖出菜单
			if(TextUtils.isEmpty(szRunTag)) {
				ProcessXyMenuSell();
			} else {
				if (szRunTag.equals(TM_DBPMC))
				{
					ProcessSdjySell(GetJyBundle(1), szRunTag);
				} else if (szRunTag.equals(TM_RQMC))
				{
					ProcessSdjySell(GetRzrqJyBundle(1), szRunTag);
				}
			}
		}
	}
	
	/**
	 * Chooses the sell view type the same way ProcessSdjyBuy chooses the buy type, with the sell
	 * views and the TM_HGTMC, TM_BGMC and TM_SGTMC tags, then shows the view in the popup.
	 */
	private void ProcessSdjySell(Bundle jyData,String szWtType) {
		if (!IsJyOnline(szWtType))
			return;

		//默认
		int nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL;
		if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
			nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL_V4;
		}
		if (mCurHostType == 1) {
			nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTSELL;

			if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
				nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_XYJYWTSELL_V4;
			}
		}

		//是否需要切换到港股通
		if(tdxAppFuncs.getInstance().IsXGMode())
		{
			if(mszCode !=null && tdxStaticFuns.CheckTextIsNum(mszCode))
			{
				if(mszCode.length() == 5)//港股通
				{
					nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC;
				}
				else if(mszCode.length() == 6)
				{
					if(mszCode.charAt(0) =='6')//沪股通
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL;
						if(jyData!=null)
							jyData.putString("ggsdjy", "TM_HGTMC");
					}
					else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9')//B股
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL;
						if(jyData!=null)
							jyData.putString("ggsdjy", "TM_BGMC");
					}
					else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9' || mszCode.charAt(0) =='6')///不支持
					{
						tdxAppFuncs.getInstance().ToastTs("不支持此类型闪电交易");
						return;
					}
					else//默认给深港通
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL;
						if(jyData!=null)
							jyData.putString("ggsdjy", "TM_SGTMC");
					}
				}
				else
				{
					tdxAppFuncs.getInstance().ToastTs("不支持此类型闪电交易");
					return;
				}
			}
			else
			{
				nViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTSELL;
			}
		}

		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// A null view leaves the popup unchanged; the OEM listener routes QuickWtClose to
		// ClosePopWindow.
		mJySellViewBase = UIViewManage.CreateViewBase(mContext,nViewType,jyData);
		if(mJySellViewBase != null) {
			mJySellViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() { 

				@Override 
				public String onOemNotify(JSONObject jsonMsg) {
						
					return ProcessOemNotify(jsonMsg);
				}
			});
			
			mJySellViewBase.setBundleData(jyData);
			//是否需要切换到港股通
			if(tdxAppFuncs.getInstance().IsXGMode())
			{
				if(mszCode !=null && tdxStaticFuns.CheckTextIsNum(mszCode))
				{
					if(mszCode.length() == 5)//港股通
					{
						mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC;
					}
					else if(mszCode.length() == 6)
					{
						if(mszCode.charAt(0) =='6')//沪股通
						{
							mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL;
						}
						else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9')//B股
						{
							mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL;
						}
						else if(mszCode.charAt(0) =='2' || mszCode.charAt(0) =='9' || mszCode.charAt(0) =='6')///不支持
						{
							tdxAppFuncs.getInstance().ToastTs("不支持此类型闪电交易");
							return;
						}
						else//默认给深港通
						{
							mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL;
						}
					}
				}
				else
				{
					mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTSELL;
				}
			}
			else
			{	
				if(mCurHostType == 0 || mCurHostType == 99)
				{
					mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL;

					if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
						mJySellViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL_V4;
					}
				}
				else if(mCurHostType == 1)
				{
					mJySellViewBase.mViewType =  UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTSELL;
					if (!TextUtils.isEmpty(mJyKerNelVersion) && mJyKerNelVersion.equalsIgnoreCase("v4")) {
						mJySellViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_XYJYWTSELL_V4;
					}
				}
			}
			
			mViewlayout.removeAllViews();
			mViewlayout.addView(mJySellViewBase.InitView(mHandler, mContext), LP_View);
			ShowJyView(mViewlayout, mPupHeight);
		}
	}
	
	/**
	 * Credit sell menu, built like ProcessXyMenuBuy. When no tab was clicked it is placed from the
	 * bottom left at 1.5 tab widths minus half the menu width: 1.5*1080/5-135 = 189 for a
	 * 1080-pixel screen and five tabs.
	 */
	private void ProcessXyMenuSell() {
		int nItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);
		int nWidth = (int)(tdxAppFuncs.getInstance().GetWidth() * 0.25);
		ArrayList<TabInfo> menuTabInfoList = new ArrayList<TabInfo>(0);
		menuTabInfoList.add(new TabInfo("卖担保品", TM_MCWT));
		menuTabInfoList.add(new TabInfo("融券卖出", TM_RQMC));

		ArrayList<String> theListMenuName = new ArrayList<String>(0);
		for(int i = 0;i<menuTabInfoList.size();i++)
		{
			theListMenuName.add(menuTabInfoList.get(i).mszName);
		}
		
		tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, nItemHeight,false);
		popupWindow.SetMenuNameList(theListMenuName);
		popupWindow.SetNodeName("XY");
		
		int height = theListMenuName.size() * nItemHeight  + tdxAppFuncs.getInstance().GetValueByVRate(3);
		popupWindow.setWidth(nWidth);
		popupWindow.setHeight(height);
		
		if(mClickView != null)
		{
			//显示位置
			int []location = new int[2];
			mClickView.getLocationOnScreen(location);
			popupWindow.showAtLocation(mClickView, Gravity.NO_GRAVITY, location[0] + mClickView.getWidth()/2 - nWidth/2, location[1] - height);
		}
		else
			popupWindow.showAtLocation(mlayout, Gravity.LEFT | Gravity.BOTTOM, (int)(1.5*tdxAppFuncs.getInstance().GetWidth()/mXyTabInfoList.size()-nWidth/2), mHeight);
		
		popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() { 

			@Override 
			public void onClick(View arg0) {
				Integer i = (Integer) arg0.getTag();
				if(i.intValue() < menuTabInfoList.size() ) {
					// The short-sell entry uses the rzrq bundle with TM_RQMC; the collateral
					// entry, tagged TM_MCWT, sells with the plain bundle and TM_DBPMC.
					if (menuTabInfoList.get(i).mszAction.equals(TM_RQMC))
					{
						if(mGgSdjyToViewFlag == 0)
							ProcessSdjySell(GetRzrqJyBundle(1),TM_RQMC);
						else
							jyToolBarToJyView("Credit.rqmc",GetRzrqJyBundle(1));
					}
					else if (menuTabInfoList.get(i).mszAction.equals(TM_MCWT))
					{
						if(mGgSdjyToViewFlag == 0)
							ProcessSdjySell(GetJyBundle(1), TM_DBPMC);
						else
							jyToolBarToJyView("DBP.Credit.sell",GetJyBundle(1));
					}
				} 
			}

			@Override 
			public void onLabTextClick(int nNo,String szNodeName,String szMenuName) {
			} 
		});
	}

	/**
	 * Shows showView at the bottom of the window, raised by nOffsetHeight, and sends the show
	 * notification. Width is fixed to the screen width when the popup is first created, but height
	 * is set on every call, because web views use half the screen and trade views use mPupHeight.
	 */
	private void ShowPopView(View showView, int nPopHeight, int nOffsetHeight) {
		if (showView != null) {
			// The PopupWindow is static, so every toolbar instance shares it. The dismiss listener
			// is attached on every show, so it acts on the buy and sell views of the instance that
			// showed the window last.
			if (mPopupWindow == null) {
				mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), nPopHeight);
				mPopupWindow.setFocusable(false);
			}
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						NotifyHideWtView();
						if(mJyBuyViewBase != null) {
							mJyBuyViewBase.ExitView();
							mJyBuyViewBase = null;
						}
						
						if(mJySellViewBase != null) {
							mJySellViewBase.ExitView();
							mJySellViewBase = null;
						}
					}
				});
			mPopupWindow.setHeight(nPopHeight);
			mPopupWindow.setContentView(showView);
			// The anchor view only supplies the window token; with BOTTOM gravity the y offset
			// lifts the popup from the bottom edge.
			mPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0, nOffsetHeight);
			NotifyShowWtView();
		}
	}

	/**
	 * Lifts the popup by the quick-trade keyboard height, plus an extra height from
	 * GetNotConsistentHeight on API levels above KITKAT.
	 */
	public void ShowJyView(View showView, int nHeight) {
		int nOffsetHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			nOffsetHeight += tdxAppFuncs.getInstance().GetNotConsistentHeight();
		}
		ShowPopView(showView, nHeight, nOffsetHeight);
	}

	/**
	 * A null code keeps the previous code while the market number is still replaced. The values
	 * are read when a bundle or payload is built, so they must be set before a tab is clicked.
	 */
	public void SetCurCode(String szCode, int nSetcode) {
		if (szCode != null)
			mszCode = szCode;
		mSetcode = nSetcode;
	}

	/**
	 * Does not redraw the strip; tab sizes pick up the new value the next time getView runs.
	 */
	public void SetHeight(int nHeight) {
		mHeight = nHeight;
	}

	public View GetShowView() {
		return mlayout;
	}

	/**
	 * Entry in a tab list or menu list. Toolbar tabs use the name and id constructor and leave
	 * mszAction null; menu entries use the name and action constructor and leave mId at 0.
	 */
	public class TabInfo {
		public String mszName;
		public int mId;
		public String mszAction;

		public TabInfo(String szName, int nId) {
			mszName = szName;
			mId = nId;
		}

		public TabInfo(String szName, String szAction) {
			mszName = szName;
			mszAction = szAction;
		}
	}
	
	/**
	 * Sends TDXMSG_SHOWSDJY to the owner view and state 1 to the listener; either may be null.
	 * Used for both the native popup and the Weex panel.
	 */
	protected void NotifyShowWtView(){
		if (mOwnerView != null)
		{
			mOwnerView.SendNotify(HandleMessage.TDXMSG_SHOWSDJY, 0, 0L, 0L);
		}
		if (mPoupuWindowStateChangedListener != null)
		{
			mPoupuWindowStateChangedListener.onPoupuWindowStateChanged(1);
		}
	}

	/**
	 * Counterpart of NotifyShowWtView, sending TDXMSG_HIDESDJY and state 0. It runs from the
	 * popup's dismiss listener and from the Weex state callback.
	 */
	protected void NotifyHideWtView(){
		if (mOwnerView != null)
		{
			mOwnerView.SendNotify(HandleMessage.TDXMSG_HIDESDJY, 0, 0L, 0L);
		}
		if (mPoupuWindowStateChangedListener != null)
		{
			mPoupuWindowStateChangedListener.onPoupuWindowStateChanged(0);
		}
	}

	/**
	 * A null price is ignored. With Weex the price is sent as {"WTJG": price}; otherwise it goes
	 * as TDXMSG_SETWTJG to whichever buy and sell views are still open.
	 */
	public void SetJyWtPrice(String strPrice) {
		if (strPrice != null)
		{
			if (mbUseWeexSdjy)
			{
				JSONObject theJsonParam = new JSONObject();
				try {
					theJsonParam.put("WTJG", strPrice);
					tdxAppFuncs.getInstance().SetModuleActions(mContext, "tdxWeexMODULE", "tdxSetWeexSdjyWtPrice", theJsonParam.toString(), null, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				if(mJyBuyViewBase != null) {
					mJyBuyViewBase.SendNotify(HandleMessage.TDXMSG_SETWTJG, strPrice, "", 0L);
				}
				if(mJySellViewBase != null) {
					mJySellViewBase.SendNotify(HandleMessage.TDXMSG_SETWTJG, strPrice, "", 0L);
				}
			}
		}
	}
	
	/**
	 * Opens an order screen from a type tag. Position and cancel are checked first, so they keep
	 * their query screens even with Weex on. When Weex is on, every other tag goes to it
	 * unchanged. Unknown tags, null and empty do nothing.
	 */
	public void SetWtActions(String szWtType) {
               if (szWtType != null && (!szWtType.isEmpty()))
               {
                       if (szWtType.equals(TM_CC))
                       {
                               ProcessCccx();
                       } else if (szWtType.equals(TM_CD))
                       {
                               ProcessCdcx();
                       } else if (mbUseWeexSdjy)
                       {
                               tdxOpenWeexSdjy(szWtType);
                       } else if (szWtType.equals(TM_MRWT))
                       {
                               ProcessSdjyBuy(GetJyBundle(0),TM_MRWT);
                       } else if (szWtType.equals(TM_MCWT))
                       {
                               ProcessSdjySell(GetJyBundle(1),TM_MCWT);
                       } else if (szWtType.equals(TM_RZMR))
                       {
                               ProcessSdjyBuy(GetRzrqJyBundle(0),TM_RZMR);
                       } else if (szWtType.equals(TM_DBPMR))
                       {
                               ProcessSdjyBuy(GetJyBundle(0),TM_DBPMR);
                       } else if (szWtType.equals(TM_RQMC))
                       {
                               ProcessSdjySell(GetRzrqJyBundle(1),TM_RQMC);
                       } else if (szWtType.equals(TM_DBPMC))
                       {
                               ProcessSdjySell(GetJyBundle(1),TM_DBPMC);
                       }
               }
	}

	/**
	 * Only runs after IsJyOnline passes. Sends {"WeexOtherParam":{ZQSETCODE, ZQCODE, ZQNAME "",
	 * WTTYPE}} to the Weex module, and its state callback maps 0 to the hide notification and any
	 * other value to the show notification.
	 */
	protected void tdxOpenWeexSdjy(String szWtType) {
		if (IsJyOnline(szWtType)) {
			JSONObject theOtherWeexParam = new JSONObject();
			try {
				theOtherWeexParam.put("ZQSETCODE", mSetcode);
				theOtherWeexParam.put("ZQCODE", mszCode);
				theOtherWeexParam.put("ZQNAME", "");
				theOtherWeexParam.put("WTTYPE", szWtType);
                JSONObject theParam = new JSONObject();
                theParam.put("WeexOtherParam", theOtherWeexParam);
				tdxAppFuncs.getInstance().SetModuleActions(mContext, "tdxWeexMODULE", "tdxOpenWeexSdjy", 
						theParam.toString(), new ITdxSdjyShowStateListener() 
						{ 
							@Override
							public void onSdjyShowStateChg(int nState) 
							{
								if (nState == 0)
									NotifyHideWtView();
								else
									NotifyShowWtView();
							} 
						}, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * An empty or null UI id does nothing and null trade info becomes an empty string. Both are
	 * wrapped as tdxUIID and tdxTradeInfo and passed to tdxJumpQsTrade through tdxFuncCall, with
	 * the UI id also as the call's first argument.
	 */
	protected void tdxJumpToQsTrade(String szUIID,String szTradeInfo) {
		if(szUIID == null || szUIID.isEmpty()) 
			return ;
		
		if(szTradeInfo == null)
			szTradeInfo = "";
		
		JSONObject theJsonInfo = new JSONObject();
		try {
			theJsonInfo.put("tdxUIID", szUIID);
			theJsonInfo.put("tdxTradeInfo", szTradeInfo);
			tdxAppFuncs.getInstance().tdxFuncCall(szUIID,"tdxJumpQsTrade", theJsonInfo.toString(), null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	public void SetJyWtPoupuWindowStateChangedListener(JyWtPoupuWindowStateChangedListener l) 
	{
		mPoupuWindowStateChangedListener = l;
	}
	/**
	 * Only stores the value; the tabs are not redrawn until NotifyAdapterDataSetChanged or another
	 * refresh runs.
	 */
	public void SetCurHostType(int nHostType)
	{
		mCurHostType = nHostType;
	}
}
