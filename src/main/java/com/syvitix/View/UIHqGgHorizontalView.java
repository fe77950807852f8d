/*
 * Builds a landscape quote screen for one security. The screen has a top strip holding the quote
 * summary and a close button, a middle area and a bottom bar. The middle area is split into an
 * optional watchlist column and a content area that shows one of three charts: intraday, multi-day
 * intraday or K-line. The bottom bar holds period labels and watchlist buttons. InitView builds
 * the layouts once, and initControl and CreateSubView create the chart controls. The security
 * arrives as a "gghpxx" JSON message, is stored in msetcode/mstrCode/mstrName by InitCtrlZqInfo
 * and is pushed to every chart. Period-label clicks and native callbacks (onNotify,
 * onCallBackMsgNotify) then funnel into onProcessLBClick or into dialogs, and several paths branch
 * on OEM mode.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.HisFstDialog;
import com.syvitix.DialogViewV2.V2FxtQjtjPop;
import com.syvitix.DialogViewV2.V2SetFxtZbDialog;
import com.syvitix.ViewV2.UICallQxbdViewV2;
import com.syvitix.ViewV2.UICmfbHelpWebV2;
import com.syvitix.ViewV2.UIFstAreaViewV2;
import com.syvitix.ViewV2.UISetDrFstDayViewV2;
import com.syvitix.ViewV2.UISetFxtFqViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;
import com.syvitix.ViewV3.UISetZszqZbViewV3;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.mobileHpZxgAdapter;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.hqControl.mobileZbAdapter;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.tdxJYCC.ITdxGetJYBSInfoInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

//横屏个股...
public class UIHqGgHorizontalView extends UIViewBase
{
	//分析图节点名
	private final static String FX_NODES = "FxNodes";
	
	/**
	 * Static, so every instance shares it: CheckZxgListFlag can only force it to true, while
	 * HideShowZxgList sets it either way. ViewRcZone reads it at construction to decide whether
	 * the watchlist column starts visible.
	 */
	private static boolean g_bHideRcMidLeft = tdxAppFuncs.HP_HIDE_ZXGLIST; //是否隐藏自选股列表
	
	protected RelativeLayout mShowLayout = null;
	protected LinearLayout mScrolayout = null;
	protected LinearLayout mlayout = null;
	/**
	 * Sized to UIHQGG_RCNUM (one) in the constructor; initLayout fills index 0, and the rest of
	 * the class always addresses index 0 directly.
	 */
	protected LinearLayout[] mRcLayoutArray = null; //第一级容器集合
	protected ViewRcZone[] mRcZoneArray = null; //二级容器集合（指定区域的子布局及控件等）

	protected LinearLayout mHqGgLayout = null;
	protected RelativeLayout mFstLayout = null;
	protected RelativeLayout mDrFstLayout = null; //多日分时线布局
	protected RelativeLayout mFxtLayout = null;
	
	private tdxZdyTextView mFGXtextZqL = null;
	private tdxZdyTextView mFGXtextZqR = null;
	private tdxTextView mAddDelZxg = null; //自选股添加删除图标
	private tdxTextView mUpZxgBtn = null; //前一个
	private tdxTextView mNextZxgBtn = null; //下一个
	private tdxLabTextView mFxtLab = null; //周期切换
	
	private mobileDrFst mHqDrFst = null; //多日分时线控件
	private mobileHqGg mHqGg = null;
	private UIFstAreaViewV2 mHqfstArea = null;
	private mobileFxt mhqfxt = null;
	private tdxImageButton mbCloseBtn = null; //关闭按钮
	
	/**
	 * Period labels that do not fit on the bottom bar; GetAdapterInitZqArr refills it, and a
	 * non-empty list makes the last bar label act as the popup trigger.
	 */
	private ArrayList<String> mPopZqArr= null; //弹出菜单的周期数组
	/**
	 * Period labels shown directly on the bar, filled by GetAdapterInitZqArr only when the
	 * configured list is long enough to be split.
	 */
	private ArrayList<String> mAdapterZqArr = null; //适配器周期数组
	
	/**
	 * Pixel sizes derived from the screen rate in the constructor; they must be set before
	 * ViewRcZone is built because its layout params read them.
	 */
	private int HQGG_HEIGHT = 0; //顶部行情个股信息区域高度
	private int BOTTOM_HEIGHT = 0;
	private int MIDLEFT_WIDTH = 0;
	
	/**
	 * Indicator names offered by the old-style horizontal indicator list; the list position maps
	 * directly to an index in this array.
	 */
	private String[] m_ZB={
			"VOL",
			"MACD",
			"DMA",
			"KDJ",
			"MA",				
			"BIAS",
			"BIAS36",
			"TRIX",
			"BRAR",
			"CR",
			"VR",
			"OBV",
			"EMV",
			"RSI",
			"WR",
			"CCI",
			"ROC",
			"MTM",
			"BOLL",
			"PSY",
			"CHO",
			"DPO",
	};
	/**
	 * Label configuration for the current breed type; starts as "AGG" in InitView and is replaced
	 * by SetBreedType when a security arrives, falling back to "AGG" if the breed has none.
	 */
	private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg = null; //品种标签配置
	private tdxBreedLabelUtil mBreedLabelUtil = null;
	
	private tdxZdyTextView mZQtextView = null;
	private tdxZdyTextView mZBtextView = null;

	private mobileZbAdapter mChoiceListAdapterZB = null;
	private tdxHorizontalListViewV2 mZBHorizontialList = null;
	
	private mobileHpZxgAdapter mHpZxgAdapter = null; //自选股列表适配器
	private ListView mHpZxgList = null;
	
	private PopupWindow mHisFstPopWindow = null;
	private HisFstDialog mHistoryFst = null;
	
	private V2FxtQjtjPop mFxtQjtjPop = null; //区间统计
	private RelativeLayout.LayoutParams mLP_FxtQjtjBar;
	
	/**
	 * Width of one period label in pixels, recomputed by GetBtnWidth whenever the label list is
	 * rebuilt; the label strip width is this times the label count.
	 */
	private int mBtnWidth = 0; //周期标签宽度
	
	/**
	 * Raw "GGHPXX" JSON from setBundleData; CreateSubView parses it in non-OEM mode, so
	 * setBundleData has to run before InitView.
	 */
	private String mstrJsonHpxx = "";
	
	private int msetcode = 0;
	private String mstrName = "";
	private String mstrCode = ""; //当前股票代码

	/**
	 * Action of the period label last processed by onProcessLBClick; ResetHqFxtZqInfo reads it to
	 * decide whether the K-line chart gets the linked security ("LAB_QQ_BD").
	 */
	private String mCurFxNodeAction = ""; //当前的分析图标签节点

	private boolean mbOldCtrlMode = false;
	/**
	 * Level-2 login state from tdxAppFuncs; IsLevel2Style treats 1 as level-2 for any supported
	 * security and 2 as level-2 only for market 0.
	 */
	private int mbLevel2Login = 0;
	
	private static final int UIHQGG_RCNUM = 1; //布局层级数量
	
	private static final int UIHQVIEW_HQXXPK = 0x1001;
	private static final int UIHQVIEW_HQZST = 0x1002;
	private static final int UIHQVIEW_HQFXT = 0x1003;
	private static final int UIHQVIEW_FXTLAB = 0x1005;
	/**
	 * Works out to 0x1004, so HQGG is 0x1005, FD 0x1006, SX 0x1007, CLOSE 0x1008 and DRZST 0x1010.
	 */
	private static final int UIHQVIEW_MAIN = UIHQVIEW_FXTLAB - 1;
	private static final int UIHQVIEW_HQGG = UIHQVIEW_MAIN + 1;
	private static final int UIHQVIEW_FD = UIHQVIEW_MAIN + 2;
	private static final int UIHQVIEW_SX = UIHQVIEW_MAIN + 3;
	private static final int UIHQVIEW_CLOSE = UIHQVIEW_MAIN + 4;
	private static final int UIHQVIEW_DRZST = UIHQVIEW_MAIN + 12;
	
	/**
	 * Ids for the RelativeLayouts created in initControl; they only need to be distinct within
	 * their own parent.
	 */
	private static final int UIHQVIEW_FSTLAYOUT = 0x01;
	private static final int UIHQVIEW_FXTLAYOUT = 0x02;
	private static final int UIHQVIEW_XXPKLAYOUT = 0x03;
	private static final int UIHQVIEW_HQGGLAYOUT = 0x04;
	private static final int UIHQVIEW_DRFSTLAYOUT = 0x05; //多日分时线布局
	
	private static final int SHOW_ZST = 1;
	private static final int SHOW_FXT = 2;

	/**
	 * Holds the three-band layout: a top band of height HQGG_HEIGHT pinned to the top and a bottom
	 * band of height BOTTOM_HEIGHT pinned to the bottom. The middle band sits between them and
	 * holds the watchlist column (width MIDLEFT_WIDTH) on the left, with the content area placed
	 * to its right.
	 */
	protected class ViewRcZone
	{
		/**
		 * Ids that the RelativeLayout rules below refer to; views must have ids for BELOW, ABOVE
		 * and RIGHT_OF to resolve.
		 */
		private static final int VIEWRCLAYOUT_TOP = 1;
		private static final int VIEWRCLAYOUT_CONT = 2;
		private static final int VIEWRCLAYOUT_BOTTOM = 3;
		private static final int VIEWRCLAYOUT_MIDDLE = 4;
		private static final int VIEWRCLAYOUT_MIDLEFT = 5;
		
		public RelativeLayout mRcTop = null;
		public RelativeLayout mRcMiddle = null;
		public RelativeLayout mRcMidLeft = null; //自选股列表
		public RelativeLayout mRcCont = null;
		public RelativeLayout mRcBottom = null;
		
		public RelativeLayout mLayout = null;
		
		public ViewRcZone(Context context)
		{
			mRcTop = new RelativeLayout(context);
			mRcTop.setId(VIEWRCLAYOUT_TOP);
			mRcCont = new RelativeLayout(context);
			mRcCont.setId(VIEWRCLAYOUT_CONT);
			mRcBottom = new RelativeLayout(context);
			mRcBottom.setId(VIEWRCLAYOUT_BOTTOM);
			mRcMiddle = new RelativeLayout(context);
			mRcMiddle.setId(VIEWRCLAYOUT_MIDDLE);
			mRcMidLeft = new RelativeLayout(context);
			mRcMidLeft.setId(VIEWRCLAYOUT_MIDLEFT);
			
			mLayout = new RelativeLayout(context);
			// Initial visibility of the watchlist column follows the shared static flag;
			// HideShowZxgList changes it later at run time.
			if (g_bHideRcMidLeft)
			{
				mRcMidLeft.setVisibility(View.GONE);
			}
			else
			{
				mRcMidLeft.setVisibility(View.VISIBLE);
			}
			
			RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HQGG_HEIGHT); //顶部区域，与行情个股信息区等高
			RelativeLayout.LayoutParams LP_Cont = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BOTTOM_HEIGHT); //个股、周期切换区域整体高度（底部区域）
			RelativeLayout.LayoutParams LP_Middle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams LP_MidLeft = new RelativeLayout.LayoutParams(MIDLEFT_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT); //自选股列表区域
			
			LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); 
			
			// The middle band is bounded by both the top and bottom bands, so it takes whatever
			// height remains after the two fixed-height bands.
			LP_Middle.addRule(RelativeLayout.BELOW, mRcTop.getId()); 
			LP_Middle.addRule(RelativeLayout.ABOVE, mRcBottom.getId()); 
			
			LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE); 
			
			LP_MidLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); 
			
			LP_Cont.addRule(RelativeLayout.RIGHT_OF, mRcMidLeft.getId()); 
			
			mRcMidLeft.setLayoutParams(LP_MidLeft);
			mRcCont.setLayoutParams(LP_Cont);
			mRcMiddle.addView(mRcMidLeft);
			mRcMiddle.addView(mRcCont);
			
			mRcTop.setLayoutParams(LP_Top);
			mRcMiddle.setLayoutParams(LP_Middle);
			mRcBottom.setLayoutParams(LP_Bottom);
			
			mLayout.addView(mRcTop);
			mLayout.addView(mRcMiddle);
			mLayout.addView(mRcBottom);
		}
		
		public View GetShowView()
		{
			return mLayout;
		}
	}
	
	/**
	 * Computes the fixed band sizes from the screen rates before anything is laid out. For
	 * example, with a vertical rate of 2, HQGG_HEIGHT is (int)(53.33 * 2) = 106 pixels.
	 */
	public UIHqGgHorizontalView(Context context)
	{
		super(context);
		
		// Runs first so that the shared flag is already settled when ViewRcZone and mobileHqGg
		// read it during initLayout.
		CheckZxgListFlag();
		
		HQGG_HEIGHT = (int) (53.33 * (tdxAppFuncs.getInstance().GetVRate()));
		BOTTOM_HEIGHT = (int) (59 * (tdxAppFuncs.getInstance().GetHRate()));
		MIDLEFT_WIDTH = tdxAppFuncs.getInstance().GetValueByVRate(90); //自选列表区域宽度，num * vRate
		
		mRcLayoutArray = new LinearLayout[UIHQGG_RCNUM];
		mRcZoneArray = new ViewRcZone[UIHQGG_RCNUM];
		mBreedLabelUtil = tdxBreedLabelUtil.getInstance();
		
		mPopZqArr = new ArrayList<String>(0);
		mAdapterZqArr = new ArrayList<String>(0);
		
		mbLevel2Login = tdxAppFuncs.getInstance().IsLevel2Login();
		
		// In OEM mode the view registers with the root view for overlay-setting callbacks;
		// ExitView unregisters it the same way.
		if (tdxAppFuncs.getInstance().IsOemMode())
		{
			tdxAppFuncs.getInstance().GetRootView().RegiestSetDjInfoCallBackListener(this);
		}
	}
	
	/**
	 * Hides the watchlist column when there is no scroll list or it has only one entry, because
	 * there is nothing to switch between; it never turns the column back on.
	 */
	private void CheckZxgListFlag()
	{
		JSONArray jsDataArray = tdxProcessHq.getInstance().GetGgScrollJsonDataArray();
		if (jsDataArray == null || jsDataArray.length() <= 1)
		{
			g_bHideRcMidLeft = true;
		}
	}
	
	//判断level2
	public boolean IsLevel2Style(int setcode, String code, String name)
	{
		boolean bl2Stlye = false;
		
		if (code != null)
		{
			boolean bSupL2 = tdxProcessHq.getInstance().GetHqggSupL2Flag(name, code, setcode);

			if (mbLevel2Login == 1 && bSupL2)
			{
				bl2Stlye = true;
			}
			else if (mbLevel2Login == 2 && bSupL2 && setcode == 0)
			{
				bl2Stlye = true;
			}
		}
			
		return bl2Stlye;
	}
	
	/**
	 * Builds the view tree only once: later calls reload the "AGG" label config and return early.
	 * The root mShowLayout wraps mScrolayout, which wraps the vertical mlayout, and initLayout
	 * fills that layout with the zone and its controls.
	 */
	@Override
	public View InitView(android.os.Handler handler, Context context)
	{
		super.InitView(handler, context);
		mHandler = handler;
		
		// Loaded before the early return so every call resets the label config; SetBreedType
		// replaces it once a security arrives.
		mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("AGG"); //初始加载AGG
		
		if (mScrolayout != null)
		{
			return mScrolayout;
		}
		
		mScrolayout = new LinearLayout(context);
		
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout.LayoutParams LP_main = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		mlayout.setId(UIHQVIEW_MAIN);
		mlayout.setLayoutParams(LP_main);
	
		mShowLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Scroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
		mShowLayout.addView(mScrolayout, LP_Scroll);
		
		SetShowView(mShowLayout);
		
		mScrolayout.addView(mlayout);

		initLayout(context);
		
		mScrolayout.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BackColor"));
		
		return mShowLayout;
	}
	
	/**
	 * Order matters: the dialog, watchlist, old indicator controls and buttons are created before
	 * initControl, because initControl adds mbCloseBtn, mHpZxgList, mAddDelZxg and the indicator
	 * list into the layouts and uses mChoiceListAdapterZB.
	 */
	private void initLayout(Context context)
	{
		int i = 0;
		for (i=0; i<UIHQGG_RCNUM; i++)
		{
			mRcLayoutArray[i] = new LinearLayout(context);
			mRcZoneArray[i] = new ViewRcZone(context);
			RelativeLayout.LayoutParams LP_RcZone = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
			mRcLayoutArray[i].addView(mRcZoneArray[i].GetShowView(), LP_RcZone);
			
			mlayout.addView(mRcLayoutArray[i]);
		}
		
		InitHisFstView(); //初始化历史分时视图
		InitZxgList();//初始化自选股列表
		InitOldZbCtrl(); //老版本指标控件
		InitBtnCtrl(); //初始化按钮
			
		initControl(context);
	}
	
	/**
	 * Sizes each watchlist row so eight rows fill the middle band. For example, a 1080-pixel-high
	 * screen with bands of 106 and 118 gives (1080 - 118 - 106) / 8 = 107 pixels per row.
	 */
	private void InitZxgList() //自选股列表初始化
	{
		int nRowHeight = (tdxAppFuncs.getInstance().GetHeight() - BOTTOM_HEIGHT - HQGG_HEIGHT)/8;
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		mHpZxgAdapter = new mobileHpZxgAdapter(mContext);
		mHpZxgAdapter.SetHeight(nRowHeight);
		mHpZxgAdapter.SetOnItemClickListener(new mobileHpZxgAdapter.OnItemClickListener()
		{
			
			@Override
			public void OnItemClick(String strName, String strCode, int nSetCode)
			{
				DoZxgItemClick(strName, strCode, nSetCode);
			}
		});
		
		mHpZxgList = new ListView(mContext);
		mHpZxgList.setVerticalScrollBarEnabled(false);
		mHpZxgList.setFadingEdgeLength(0);
		mHpZxgList.setAdapter(mHpZxgAdapter);
		mHpZxgList.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetHpZxgListColor("DivideColor")));
		mHpZxgList.setDividerHeight(tdxAppFuncs.getInstance().GetValueByVRate(1)); //分割线高度
		mHpZxgList.setBackgroundColor(tdxColorSetV2.getInstance().GetHpZxgListColor("BackColor"));
				
		mHpZxgList.setLayoutParams(LP_list);
	}
	
	/**
	 * Switches to a tapped watchlist entry and re-applies the currently selected period label, so
	 * the same kind of chart is shown for the new security; it does nothing if the label config,
	 * the label strip or the code is missing.
	 */
	private void DoZxgItemClick(String strName, String strCode, int nSetCode)
	{
		if (mBreedLabelCfg == null || mFxtLab == null)
		{
			return;
		}
		
		tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(FX_NODES, mFxtLab.GetCurMenuName());
		
		if (theLbMenu == null || strCode == null)
		{
			return;
		}
		
		InitCtrlZqInfo(strName, strCode, nSetCode);
		onProcessLBClick(FX_NODES, theLbMenu);
	}
	
	/**
	 * Moves the watchlist highlight to the given security; InitCtrlZqInfo calls it so the list
	 * follows every security change.
	 */
	private void SetAdapterCurZxg(String szCode, int nSetcode)
	{
		if (mHpZxgAdapter == null)
		{
			return;
		}
		
		mHpZxgAdapter.SetCurPos(szCode, nSetcode);
	}
	
	/**
	 * Creates the close button and the three watchlist buttons shown on the bottom bar:
	 * add/remove, previous and next. initControl places them later.
	 */
	public void InitBtnCtrl()
	{
		mbCloseBtn = new tdxImageButton(mContext);
		
		mbCloseBtn.setImgPadding(0, 0, 0, 0);
		
		mbCloseBtn.getBackground().setAlpha(0);
		
		mbCloseBtn.SetResName("hp_close", "hp_close");
		
		mbCloseBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// mhqfxt is created later in CreateSubView, which runs within InitView before the
				// button can be clicked; the K-line chart handles the close request.
				mhqfxt.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_FXTCLOSEHP, null);
			}
		});
		
		mAddDelZxg = new tdxTextView(mContext, tdxTextView.NO_PADDING);
		
		mAddDelZxg.setText("");
		
		mAddDelZxg.setTextSize(0);
		
		mAddDelZxg.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
		
		mAddDelZxg.SetCommboxFlag(true);
		
		mAddDelZxg.setGravity(Gravity.CENTER);
		
		mAddDelZxg.setTextColor(Color.TRANSPARENT);
		
		mAddDelZxg.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_zxg_add"));
		
		mAddDelZxg.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// Toggles membership first, then refreshes the icon, because SetAddDelIcon reads
				// the updated watchlist state.
				ClickAddDelZxg(mstrCode, msetcode);
				SetAddDelIcon(mstrCode, msetcode); //添加删除Icon状态改变
			}
		});
		
		mUpZxgBtn = new tdxTextView(mContext, tdxTextView.NO_PADDING);
		
		mUpZxgBtn.setText("");
		
		mUpZxgBtn.setTextSize(0);
		
		mUpZxgBtn.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
		
		mUpZxgBtn.SetCommboxFlag(true);
		
		mUpZxgBtn.setGravity(Gravity.CENTER);
		
		mUpZxgBtn.setTextColor(Color.TRANSPARENT);
		
		mUpZxgBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_zxg_up"));
		
		mUpZxgBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				ProcessChangeGg(false);
			}
		});
		
		mNextZxgBtn = new tdxTextView(mContext, tdxTextView.NO_PADDING);
		
		mNextZxgBtn.setText("");
		
		mNextZxgBtn.setTextSize(0);
		
		mNextZxgBtn.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
		
		mNextZxgBtn.SetCommboxFlag(true);
		
		mNextZxgBtn.setGravity(Gravity.CENTER);
		
		mNextZxgBtn.setTextColor(Color.TRANSPARENT);
		
		mNextZxgBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_zxg_down"));
		
		mNextZxgBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				ProcessChangeGg(true);
			}
		});
	}
	
	/**
	 * Controls for the old-control layout: a period button, an indicator button and a horizontal
	 * indicator list that share the bottom bar with the period label strip, with only one of the
	 * strip or the list visible at a time.
	 */
	private void InitOldZbCtrl()
	{
		//周期
		mZQtextView = new tdxZdyTextView(mContext);
		mZQtextView.setTextAlign(0x1100);
		mZQtextView.SetCommboxFlag(true);//有下拉箭头
		mZQtextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("周期"));
		mZQtextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));
		mZQtextView.setTextColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnTxtColor_Sel"));
		mZQtextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_lab_fix")); //同周期标签背景图
		mZQtextView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				ClickZQ();
			}
		});

		//指标
		mZBtextView = new tdxZdyTextView(mContext);
		mZBtextView.setVisibility(View.GONE);
		mZBtextView.setTextAlign(0x1100);
		mZBtextView.SetCommboxFlag(true); //有下拉箭头
		mZBtextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("指标"));
		mZBtextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));
		mZBtextView.setTextColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnTxtColor_Sel"));
		mZBtextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_lab_fix")); //同周期标签背景图
		mZBtextView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				ClickZB();
			}
		});

		mChoiceListAdapterZB = new mobileZbAdapter(mContext, m_ZB);
		mChoiceListAdapterZB.SetWidth(0);

		mZBHorizontialList = new tdxHorizontalListViewV2(mContext, mHandler);
		mZBHorizontialList.setVisibility(View.GONE);
		mZBHorizontialList.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BackColor"));
		mZBHorizontialList.setAdapter(mChoiceListAdapterZB);
		// Tapping an indicator replaces the chart's indicator slot 1 with m_ZB[position] and moves
		// the highlight; positions outside the array are ignored for the chart but still passed to
		// the adapter.
		mZBHorizontialList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				if (mhqfxt != null)
				{
					if (-1 < arg2 && arg2 < m_ZB.length)
					{
						mhqfxt.ResetZb(1, m_ZB[arg2]);
					}
				}
				if (mChoiceListAdapterZB != null)
				{
					mChoiceListAdapterZB.SetCurPosByIndex(arg2);
				}
			}
		});
	}
	
	/**
	 * Shows the delete icon when the security is already in the watchlist and the add icon
	 * otherwise; a null code leaves the icon unchanged.
	 */
	private void SetAddDelIcon(String szCode, int nSetCode)
	{
		if (mAddDelZxg == null || szCode == null)
		{
			return;
		}
		
		if (tdxAppFuncs.getInstance().IsInZxg(szCode, nSetCode))
		{
			mAddDelZxg.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_zxg_del"));
		}	
		else
		{
			mAddDelZxg.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_zxg_add"));
		}
	}
	
	/**
	 * Adds or removes the security depending on current membership and reports the result with a
	 * toast; an empty or null code does nothing.
	 */
	private void ClickAddDelZxg(String szCode, int nSetCode)
	{
		if (szCode == null || szCode.isEmpty())
		{
			return;
		}
		
		if (tdxAppFuncs.getInstance().IsInZxg(szCode, nSetCode))
		{
			tdxAppFuncs.getInstance().DelZxg(szCode, nSetCode);
			Toast.makeText(mContext, "自选股删除成功.", Toast.LENGTH_SHORT).show();
		}
		else 
		{
			tdxAppFuncs.getInstance().AddZxg(szCode, nSetCode);
			Toast.makeText(mContext, "自选股添加成功.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Period button in the old layout. When the indicator button is hidden (a non-K-line chart is
	 * shown) it always restores the label strip; otherwise it swaps between the label strip and
	 * the indicator list.
	 */
	private void ClickZQ()
	{
		InitAdapterZbCurPos();
		if (!mZBtextView.isShown())
		{
			mZBHorizontialList.setVisibility(View.GONE);
			mFxtLab.GetShowView().setVisibility(View.VISIBLE);
		}
		else
		{
			if (mFxtLab.GetShowView().isShown())
			{
				mZBHorizontialList.setVisibility(View.VISIBLE);
				mFxtLab.GetShowView().setVisibility(View.GONE);
			}
			else
			{
				mZBHorizontialList.setVisibility(View.GONE);
				mFxtLab.GetShowView().setVisibility(View.VISIBLE);
			}
		} 
		mRcZoneArray[0].mLayout.requestLayout();
	} 
	
	/**
	 * Swaps the bottom bar between the indicator list and the period label strip, whichever is
	 * currently not shown.
	 */
	private void ClickZB() //指标
	{
		InitAdapterZbCurPos(); //初始化指标列表位置

		if (mZBHorizontialList.isShown())
		{
			mFxtLab.GetShowView().setVisibility(View.VISIBLE);
			mZBHorizontialList.setVisibility(View.GONE);
		}
		else
		{
			mFxtLab.GetShowView().setVisibility(View.GONE);
			mZBHorizontialList.setVisibility(View.VISIBLE);
		}
		mRcZoneArray[0].mLayout.requestLayout();
	} 

	private void InitAdapterZbCurPos()
	{
		if (mhqfxt != null)
		{
			mhqfxt.GetCurRcZb();
		}
	}
	
	/**
	 * Steps to the next or previous security in the scroll list, wrapping at both ends. With 5
	 * entries and the current one at index 4, next gives 0; at index 0, previous gives 4. If the
	 * current security is not in the list, nIndex stays 0 and the first entry is opened. The new
	 * security keeps the current period label, range statistics are closed first, and the change
	 * is recorded in tdxProcessHq; any exception abandons the switch without notice.
	 */
	private void ProcessChangeGg(boolean bNext)
	{
		JSONArray scrollJsonDataArray = tdxProcessHq.getInstance().GetGgScrollJsonDataArray();
		if (scrollJsonDataArray == null ||scrollJsonDataArray.length() <= 1)
		{
			Toast.makeText(mContext, "无列表可切换", Toast.LENGTH_SHORT).show();
			return;
		}

		try
		{			
			int nIndex = 0;
			int jsLength = scrollJsonDataArray.length();
			for (int i=0; i<jsLength; i++)
			{
				tdxGgxxUtil tdxGgxx = new tdxGgxxUtil(scrollJsonDataArray.optString(i, ""));
				
				// Matches on both market and code, because the same code can appear in different
				// markets.
				if (tdxGgxx.mSetCode != msetcode || !tdxGgxx.mszZqdm.contentEquals(mstrCode))
				{
					continue;
				}
				
				if (bNext)
				{
					if (i == (jsLength - 1))
					{
						nIndex = 0;
					}
					else
					{
						nIndex = i + 1;
					}
				}
				else
				{
					if (i == 0)
					{
						nIndex = jsLength - 1;
					}
					else
					{
						nIndex = i - 1;
					}
				}

				break;
			}
			
			tdxGgxxUtil goToGgxx = new tdxGgxxUtil(scrollJsonDataArray.optString(nIndex, ""));
			
			tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(FX_NODES, mFxtLab.GetCurMenuName());
			
			if (theLbMenu == null || goToGgxx.mszZqdm == null)
			{
				return;
			}
			
			CloseFxtQjtj();
			
			InitCtrlZqInfo(goToGgxx.mszZqmc, goToGgxx.mszZqdm, goToGgxx.mSetCode);
			onProcessLBClick(FX_NODES, theLbMenu);
			
			tdxProcessHq.getInstance().SetTdxGgxxUtilHpChg(goToGgxx);
		}
		catch (Exception e)
		{
			
		}
	}
	
	/**
	 * 构建周期选择标签数组
	 */
	private ArrayList<String> GetAdapterInitZqArr()
	{
		mPopZqArr.clear();
		mAdapterZqArr.clear();
		ArrayList<String> theListMenuName=null;
	    
		if (mBreedLabelCfg == null || mBreedLabelCfg.mListNode == null)
		{
			theListMenuName = mAdapterZqArr;
			return theListMenuName;
		}
		
		// Reads only the first node of the label config; a config with an empty node list would
		// fail here.
		theListMenuName=mBreedLabelCfg.mListNode.get(0).GetItemMenuNameList(2); //获取分析图节点标签配置
		if(theListMenuName == null)
	    {
			theListMenuName = mAdapterZqArr;
	    }
	    else if (theListMenuName.size() > 8 && !mbOldCtrlMode)
	    {
	    	boolean bHadAddDivide = false;
			for (int i=0; i<theListMenuName.size(); i++)
			{
				String name = theListMenuName.get(i);
				String action = mBreedLabelCfg.mListNode.get(0).GetLbMenuActionByName(name);
				if (action.contentEquals("LAB_POPMENU"))
				{
					continue;
				}
				
				boolean bFxtMX = false;
				if (action.contentEquals("LAB_FXT_1") || action.contentEquals("LAB_FXT_MINN_120"))
				{
					bFxtMX = true;
				}
				
				if (!bHadAddDivide && !bFxtMX)
				{
					mAdapterZqArr.add(name);
				}
				else
				{
					mPopZqArr.add(name);
				}
				
				if (action.contentEquals("LAB_FXT_Y"))
				{
					bHadAddDivide = true;
				}
			}
			
			mAdapterZqArr.add("周期");
			theListMenuName = mAdapterZqArr;
	    }
	    
		return theListMenuName;
	}
	
	/**
	 * 计算显示的周期标签宽度，设定显示范围
	 */
	private int GetBtnWidth(ArrayList<String> zqArr)
	{
		int nMaxBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(100);
		
		if (zqArr != null && zqArr.size() > 0)
		{
			int nLabWidth = (int) (0.75 * tdxAppFuncs.getInstance().GetLongSide()) - tdxAppFuncs.getInstance().GetValueByVRate(5);
			int nBtnWidth = nLabWidth / zqArr.size();
			if (mbOldCtrlMode)
			{
				nBtnWidth = tdxAppFuncs.getInstance().GetLongSide() / (zqArr.size() + 2);
			}
			
			if (zqArr.size() <= 4)
			{
				nBtnWidth = nMaxBtnWidth;
			}
			
			nMaxBtnWidth = nBtnWidth;
		}

		return nMaxBtnWidth;
	}
	
	/**
	 * Shows the overflow period labels in a popup above the bottom bar, centred horizontally and
	 * offset by a quarter of the long side. Each row's height is the smaller of (n * 44 - 3) / n
	 * units and 55 units. For example, 3 items at rate 2 give min((264 - 6) / 3, 110) = 86 pixels.
	 * Picking an item processes that label and marks it on the strip's popup entry.
	 */
	private void OnZqPopMenuClick()
	{
		ArrayList<String> theListMenuName = mPopZqArr;
		if (theListMenuName == null || theListMenuName.size() == 0)
		{
			tdxAppFuncs.getInstance().ToastTs("暂无更多周期.");
			return;
		}
		int nItemWidth = tdxAppFuncs.getInstance().GetValueByVRate(110);
		int nPopHeight = theListMenuName.size() * tdxAppFuncs.getInstance().GetValueByVRate(44);
		int nItemHeight = MIN((nPopHeight - tdxAppFuncs.getInstance().GetValueByVRate(3))/theListMenuName.size(), 
				tdxAppFuncs.getInstance().GetValueByVRate(55));
		
		tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, nItemHeight, false);
		popupWindow.SetMenuNameList(theListMenuName);
		popupWindow.SetNodeName(FX_NODES);
		popupWindow.setWidth(nItemWidth);
		popupWindow.setHeight(theListMenuName.size() * nItemHeight + tdxAppFuncs.getInstance().GetValueByVRate(5));
		popupWindow.showAtLocation(mFxtLab.GetShowView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, (int)(tdxAppFuncs.getInstance().GetLongSide() * 0.25) - nItemWidth/2, BOTTOM_HEIGHT);
		
		popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				
			}
			
			@Override
			public void onLabTextClick( int nNo, String szNodeName, String szMenuName)
			{
				
				tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
				if (theLbMenu != null)
				{
					onProcessLBClick(FX_NODES, theLbMenu);
					mFxtLab.SetPopMenuFlagName(theLbMenu.mstrMenuName);
				}
			}
		});
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
			} 
		});
	}
	
	/**
	 * Builds the history intraday dialog once and hosts it in a focusable full-height popup. Its
	 * close callback dismisses the popup, and its cross movement is forwarded to the K-line chart
	 * so both point at the same bar.
	 */
	private void InitHisFstView()
	{
		mHistoryFst = new HisFstDialog(mContext);
		mHistoryFst.InitView(mHandler, mContext);
		mHistoryFst.SetOnCloseListener(new HisFstDialog.OnCloseListener()
		{
			
			@Override
			public void OnClose()
			{
				mHisFstPopWindow.dismiss();
			}
		});
		
		mHistoryFst.SetOnProcessListener(new HisFstDialog.OnProcessListener()
		{
			
			@Override
			public void MoveCross(int nGoTo)
			{
				if (mhqfxt != null)
				{
					mhqfxt.MoveCross(nGoTo);
				}
			}
		});
		
		mHisFstPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetHeight());
		mHisFstPopWindow.setFocusable(true);
		mHisFstPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
			}
		});

		mHisFstPopWindow.setHeight(tdxAppFuncs.getInstance().GetHeight());
		mHisFstPopWindow.setContentView(mHistoryFst.GetShowView());
	}
	
	/**
	 * Applies the security from PARAM0 (ZQNAME, ZQCODE, ZQSETCODE) if it parses, then refreshes
	 * and shows the popup at the bottom of mlayout. A parse failure still shows the popup with
	 * whatever security it already had.
	 */
	private void ShowHisFstPop(JSONObject theJsonObj)
	{
		if (theJsonObj != null)
		{
			try
			{
				String theParam=theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				String szName = theJsonParam.optString("ZQNAME", "");
				String szZqdm = theJsonParam.optString("ZQCODE", "");
				int nSetCode = theJsonParam.optInt("ZQSETCODE", 0);
				
				if (mHistoryFst != null)
				{
					mHistoryFst.SetZqInfo(nSetCode, szZqdm, szName);
				}
			}
			catch (Exception e){}
		}
		
		if (mHistoryFst != null)
		{
			mHistoryFst.CtrlRefresh();
		}

		mHisFstPopWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Lays out the top strip (quote control at 92% of the long side, the close button in the
	 * rest), creates the three chart containers in the content area, builds the bottom bar and
	 * then calls CreateSubView. All three chart containers are added and stay stacked;
	 * onProcessLBClick keeps only one visible.
	 */
	protected void initControl(Context context)
	{
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetLongSide() *0.92), ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Close = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_Close.setMargins((int) (15 * (tdxAppFuncs.getInstance().GetHRate())), tdxAppFuncs.getInstance().GetValueByVRate(3), 0, 0);
		
		mHqGgLayout = new LinearLayout(context);
		mHqGgLayout.setId(UIHQVIEW_HQGGLAYOUT);
		LinearLayout layoutGg = new LinearLayout(context);
		layoutGg.setOrientation(LinearLayout.HORIZONTAL);
		layoutGg.addView(mHqGgLayout, LP_GG);
		layoutGg.addView(mbCloseBtn, LP_Close);
		
		mFstLayout = new RelativeLayout(context); //分时线布局
		mFstLayout.setId(UIHQVIEW_FSTLAYOUT);
		mDrFstLayout = new RelativeLayout(context); //多日分时线布局
		mDrFstLayout.setId(UIHQVIEW_DRFSTLAYOUT);
		mFxtLayout = new RelativeLayout(context); //K线布局
		mFxtLayout.setId(UIHQVIEW_FXTLAYOUT);

		//周期标签
		ArrayList<String> initZQarr = GetAdapterInitZqArr();		
		mBtnWidth = GetBtnWidth(initZQarr); //由屏幕比率计算得到的初始周期标签宽度
		mChoiceListAdapterZB.SetWidth(mBtnWidth);

		int nMarginsTop = tdxAppFuncs.getInstance().GetValueByVRate(10);
		int nMarginsBottom = tdxAppFuncs.getInstance().GetValueByVRate(5);
		int nLabWidthZQ = mBtnWidth * (initZQarr.size());

		LinearLayout Lab_Layout = new LinearLayout(context);

		int nAddDelWidth = 	tdxAppFuncs.getInstance().GetValueByVRate(40);
		int nZxgBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(60);

		// Left spacing shared by the add/remove and previous/next buttons: a quarter of the long
		// side, minus their widths, split four ways. For example, with a long side of 2340 and
		// rate 2: (585 - 80 - 240) / 4 + 2 = 68 pixels.
		int nLeftSpace = (int) ((tdxAppFuncs.getInstance().GetLongSide() * 0.25 - nAddDelWidth - nZxgBtnWidth * 2))/4 + tdxAppFuncs.getInstance().GetValueByVRate(1); //自选股按钮的左边距

		if (mbOldCtrlMode)
		{
			nZxgBtnWidth = mBtnWidth;
			nLeftSpace = 0;
		}

		LinearLayout.LayoutParams LP_AddDel = new LinearLayout.LayoutParams(nAddDelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_AddDel.setMargins(nLeftSpace, tdxAppFuncs.getInstance().GetValueByVRate(1) + nMarginsTop, (int)(0 * (tdxAppFuncs.getInstance().GetHRate())), tdxAppFuncs.getInstance().GetValueByVRate(1) + nMarginsBottom);
		
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(nZxgBtnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_Btn.setMargins(nLeftSpace, tdxAppFuncs.getInstance().GetValueByVRate(1) + nMarginsTop, (int)(0 * (tdxAppFuncs.getInstance().GetHRate())), tdxAppFuncs.getInstance().GetValueByVRate(1) + nMarginsBottom);
		
		LinearLayout.LayoutParams LP_ZQLab = new LinearLayout.LayoutParams(nLabWidthZQ, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_FGXLab = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(1), ViewGroup.LayoutParams.MATCH_PARENT);

		LP_ZQLab.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), nMarginsTop, (int)(0 * (tdxAppFuncs.getInstance().GetHRate())), nMarginsBottom);
		LP_FGXLab.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), nMarginsTop, (int)(0 * (tdxAppFuncs.getInstance().GetHRate())), 
				tdxAppFuncs.getInstance().GetValueByVRate(0) + nMarginsBottom);
		LP.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), nMarginsTop, (int)(0 * (tdxAppFuncs.getInstance().GetHRate())), nMarginsBottom);

		mFxtLab = new tdxLabTextView(context, this);
		mFxtLab.SetBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BackColor"));
		mFxtLab.SetLbTxtColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnTxtColor_Sel"), tdxColorSetV2.getInstance().GetHPGGKColor("BtnTxtColor"));
		mFxtLab.SetLbImg("hp_lab_unsel", "hp_lab_sel", "hp_lab_unsel", "hp_lab_unsel");
		mFxtLab.SetMenuNameList(initZQarr);
		// -1 means the strip has no popup entry; when overflow labels exist, the last label (the
		// added "周期") becomes the popup trigger.
		mFxtLab.SetPopMenuFlagNo(-1); //菜单位置
		if (mPopZqArr != null && mPopZqArr.size() > 0)
		{
			mFxtLab.SetPopMenuFlagNo(initZQarr.size() - 1); //菜单位置
		}
		mFxtLab.InitView(mHandler, context);
		mFxtLab.SetNodeName(FX_NODES);
		mFxtLab.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener()
		{

			@Override
			public void onPopMenuClick() //按钮点击后弹出列表
			{ 
				OnZqPopMenuClick();
			}

			@Override
			public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView)
			{
				return null;
			}

			@Override
			public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit)
			{
				// A click on a bar label looks up its menu in the current breed config and routes
				// it through onProcessLBClick; names the config does not know are ignored.
				tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
				if (theLbMenu != null)
				{
					onProcessLBClick(FX_NODES, theLbMenu);
				}
			}
		});
		
		mFGXtextZqL = new tdxZdyTextView(mContext);
		mFGXtextZqL.SetCommboxFlag(true);
		mFGXtextZqL.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnFgxColor"));
		mFGXtextZqR = new tdxZdyTextView(mContext);
		mFGXtextZqR.SetCommboxFlag(true);
		mFGXtextZqR.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnFgxColor"));
		
		// The new layout shows dividers around the label strip followed by the watchlist buttons;
		// the old layout shows period and indicator buttons around the strip plus the hidden
		// indicator list in place of the watchlist buttons.
		if (!mbOldCtrlMode)
		{
			Lab_Layout.addView(mFGXtextZqL, LP_FGXLab);
			Lab_Layout.addView(mFxtLab.GetShowView(), LP_ZQLab);
			Lab_Layout.addView(mFGXtextZqR, LP_FGXLab);
			Lab_Layout.addView(mAddDelZxg, LP_AddDel);
			Lab_Layout.addView(mUpZxgBtn, LP_Btn);
			Lab_Layout.addView(mNextZxgBtn, LP_Btn);
		}
		else
		{
			Lab_Layout.addView(mFGXtextZqL, LP_FGXLab);
			Lab_Layout.addView(mZQtextView,LP_Btn);
			Lab_Layout.addView(mFxtLab.GetShowView(), LP_ZQLab);
			Lab_Layout.addView(mFGXtextZqR, LP_FGXLab);
			Lab_Layout.addView(mZBtextView, LP_Btn);
			Lab_Layout.addView(mZBHorizontialList, LP);
		}
		
		mRcZoneArray[0].mRcTop.addView(layoutGg);
		mRcZoneArray[0].mRcMidLeft.addView(mHpZxgList);
		mRcZoneArray[0].mRcCont.addView(mFstLayout);
		mRcZoneArray[0].mRcCont.addView(mDrFstLayout);
		mRcZoneArray[0].mRcCont.addView(mFxtLayout);

		mRcZoneArray[0].mRcBottom.addView(Lab_Layout);
		CreateSubView(); //初始化子控件
	}
	
	/**
	 * Creates the chart controls and puts them into their containers: the intraday area with order
	 * book, the multi-day intraday chart, the K-line chart and the top quote control. Each control
	 * is told it is in landscape through TDXMSG_HQBASE_HP. The intraday area is given the height
	 * left between the two fixed bands.
	 */
	private void CreateSubView()
	{
		LinearLayout layoutFXT = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_FXT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_FXT.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);
		
		Bundle data = new Bundle();
		data.putBoolean("viewhp", true);
		data.putInt("viewheight", tdxAppFuncs.getInstance().GetHeight() - HQGG_HEIGHT - BOTTOM_HEIGHT);
		mHqfstArea = new UIFstAreaViewV2(0, nNativeViewPtr, mHandler, mContext, this, data);
		mHqfstArea.setId(UIHQVIEW_HQZST);
		mHqfstArea.SetFstAreaHP();
		mHqfstArea.SetOnNotifyListener(new UIFstAreaViewV2.OnNotifyListener()
		{
			
			@Override
			public void OnNotify(int nMsgID, tdxParam param, long nCtrlPtr)
			{
				onNotify(nMsgID, param, nNativeViewPtr);
			}
		});
		if (tdxAppFuncs.getInstance().IsOemMode())
		{
			// In OEM mode a price tap sends a "GGWTJY" message to the OEM listener, carrying the
			// current security, the tapped price, the direction and HPJY 1; it does nothing
			// without a listener.
			mHqfstArea.SetOnPriceListener(new UIFstAreaViewV2.OnPriceListener()
			{

				@Override
				public void OnPriceClick(String szPrice, String szZQDIR)
				{
					if (mOemListener != null)
					{
						JSONObject theJsonInfo = new JSONObject();
						try
						{
							theJsonInfo.put("ZQCODE", mstrCode);
							theJsonInfo.put("ZQNAME", mstrName);
							theJsonInfo.put("ZQSETCODE", msetcode);
							theJsonInfo.put("ZQPRICE", szPrice);
							theJsonInfo.put("ZQDIR", szZQDIR);
							theJsonInfo.put("HPJY", 1);

							tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("GGWTJY");
							theCallBackMsg.SetParam(theJsonInfo.toString());

							mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}
		mFstLayout.addView(mHqfstArea.GetAddView(), LP);
		
		mHqDrFst = new mobileDrFst(mContext); //添加多日分时线控件至多日分时线布局
		mHqDrFst.InitControl(mViewType + UIHQVIEW_DRZST, nNativeViewPtr, mHandler, mContext, this);
		mHqDrFst.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HP, null); //激活图形
		mHqDrFst.setId(UIHQVIEW_DRZST);
		mDrFstLayout.addView(mHqDrFst, LP);
		
		mhqfxt = new mobileFxt(mContext); //添加分析图控件至分析图布局
		mhqfxt.InitControl(mViewType + UIHQVIEW_HQFXT, nNativeViewPtr, mHandler, mContext, this);
		mhqfxt.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HP, null); //激活图形
		mhqfxt.SetCanAutoRefresh(); //设置自动刷新
		mhqfxt.setId(UIHQVIEW_HQFXT);
		layoutFXT.addView(mhqfxt, LP_FXT);
		mFxtLayout.addView(layoutFXT, LP_FXT);

		boolean bNoIcon = false;
		JSONArray jsDataArray = tdxProcessHq.getInstance().GetGgScrollJsonDataArray();
		if (jsDataArray == null || jsDataArray.length() <= 1)
		{
			bNoIcon = true;
		}
		
		mHqGg = new mobileHqGg(mContext); //添加个股控件至个股布局
		mHqGg.InitControl(mViewType + UIHQVIEW_HQFXT, nNativeViewPtr, mHandler, mContext, this);
		mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HP, null); //激活图形
		// The quote control learns whether the watchlist column is hidden and whether the scroll
		// list is too short to offer switching icons.
		mHqGg.SetZxgListHideState(g_bHideRcMidLeft, bNoIcon);
		mHqGg.setId(UIHQVIEW_HQGG);
		mHqGgLayout.addView(mHqGg, LP);
		
		// In non-OEM mode the bundle JSON from setBundleData is fed through onCallBackMsgNotify
		// here, which is how the first security gets applied; in OEM mode it has to arrive as a
		// later callback message.
		if (!tdxAppFuncs.getInstance().IsOemMode()) //非oem版回调数据处理
		{
			try
			{
				JSONObject theJsonObj = new JSONObject(mstrJsonHpxx);
				onCallBackMsgNotify(theJsonObj);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}	
		}
	}
	
	//按动作重置周期标签显示位置
	public void ResetFxtLabByAction(String szAction)
	{
		if (mFxtLab == null || mBreedLabelCfg == null)
		{
			return;
		}
		
		if (szAction == null)
		{
			mFxtLab.initStat();
			return;
		}
		
		tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenuByAction(FX_NODES, szAction);
		if (theLbMenu != null)
		{
			//判断弹窗
			if (ResetFxtLabFromPop(theLbMenu))
			{
				return;
			}
			
			if (mFxtLab.IsInNameList(theLbMenu.mstrMenuName))
			{
				if (!mFxtLab.SetCurMenuNameAndCallBack(theLbMenu.mstrMenuName))
				{
					onProcessLBClick(FX_NODES, theLbMenu);
				}
			}
			else
			{
				mFxtLab.initStat();
			}
		}
		else
		{
			mFxtLab.initStat();
		}
	}
	
	/**
	 * Returns true when the menu is one of the popup labels, so the caller stops there. The chart
	 * is switched only when the popup entry was not already marked with that name, which avoids
	 * reloading the same period.
	 */
	private boolean ResetFxtLabFromPop(tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu)
	{
		
		if (theLbMenu == null || mPopZqArr == null)
		{
			return false;
		}
		
		boolean bFromPop = false;
		for (int i=0; i<mPopZqArr.size(); i++)
		{
			if (theLbMenu.mstrMenuName.contentEquals(mPopZqArr.get(i)))
			{
				bFromPop = true;
				break;
			}
		}
		
		if (bFromPop)
		{
			String szFlagName = mFxtLab.GetPopMenuFlagName();
			if (!szFlagName.equals(theLbMenu.mstrMenuName))
			{
				mFxtLab.SetPopMenuFlagName(theLbMenu.mstrMenuName);
				onProcessLBClick(FX_NODES, theLbMenu);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Re-applies theme colours and the close icon; it acts only in OEM mode, and each control is
	 * checked for null because this also runs from tdxActivity.
	 */
	public void RetSkin()   //更换皮肤
	{
		if (tdxAppFuncs.getInstance().IsOemMode())
		{
			if (mHqfstArea!=null)
			{
				mHqfstArea.RetSkin();
			}
			if(mFGXtextZqL!=null)
			{
				mFGXtextZqL.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnFgxColor"));
			}
			if(mFGXtextZqR!=null)
			{
				mFGXtextZqR.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnFgxColor"));
			}	
			if (mScrolayout != null)
			{
				mScrolayout.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BackColor"));
			}
			if (mbCloseBtn != null)
			{
				mbCloseBtn.SetResName("hp_close", "hp_close");
			}
		}
	}
	
	// 是否显示分析图筹码分布
	private void SetShowFxtCmfb(boolean bShow)
	{
		if (mhqfxt != null)
		{
			mhqfxt.SetShowCmfb(bShow);
		}
	}
	
	
	/**
	 * Resets the landscape K-line count in the quote layer first, then has the K-line chart
	 * re-read its user setting for the initial bar count.
	 */
	private void InitFxtDrawNum()
	{
		//初始化HP计算用K线数
		tdxProcessHq.getInstance().InitHpKInitNum();
		//初始化分析图绘制数目
		if (mhqfxt != null)
		{
			mhqfxt.CheckUserSetByKey("setfxtinitdrawnum", "1");
		}
	}
	
	
	/**
	 * Handles "gghpxx", the message that loads a security, and returns 1. It refreshes skin and
	 * settings, then applies the security before rebuilding labels with SetBreedType;
	 * ResetFxtLabByAction runs last so it selects from the rebuilt label list. Other types get
	 * local handling where listed and then go to the base class. A JSON error returns 0.
	 */
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		try
		{
			String szMsgType = jsonMsg.getString("MSGTYPE");

			if (szMsgType.equalsIgnoreCase("gghpxx"))
			{
				String strHpxx = jsonMsg.optString("PARAM0");

				JSONObject jsonHpxx = new JSONObject(strHpxx);
				int nShowCmfb = jsonHpxx.optInt("SHOWCMFB", 0);
				String strCode = jsonHpxx.optString("ZQCODE", "");
				String strName = jsonHpxx.optString("ZQNAME", "");
				int nSetCode = jsonHpxx.optInt("ZQSETCODE", 0);
				String szDefaultLab = jsonHpxx.optString("LABELPOS");

				String strBreedType = tdxProcessHq.getInstance().GetBreedTypeStr(strName, strCode, nSetCode);
				
				RetSkin();
				InitFxtDrawNum(); 
				CheckDjZqInfo();
				CheckFxtQkSL();
				CheckFxtStyle();
				// Only market 71 triggers the OEM query for the simulated five-level order book;
				// every other market returns at once inside the call.
				SetOemListenerGgT5PK(nSetCode); //oem版判断并调整是否显示5档

				InitCtrlZqInfo(strName, strCode, nSetCode); //刷新个股控件股票信息，是否在自选股
				SetShowFxtCmfb(nShowCmfb > 0);
				SetBreedType(strBreedType);
				ResetFxtLabByAction(szDefaultLab);
				return 1;
			}
			else
			{
				if (szMsgType.equals("ZbUpDate"))
				{
					if (mhqfxt != null)
					{
						mhqfxt.ReCalcZb(0);
					}
				}
				else if (szMsgType.equalsIgnoreCase("SETZDYFSTDJ"))
				{
					if (mHqfstArea != null)
					{
						mHqfstArea.CheckDjZq();
					}
				}
				else if (szMsgType.equalsIgnoreCase("SETZDYFXTDJ"))
				{
					if (mhqfxt != null)
					{
						mhqfxt.CheckDjZq();
					}
				}
				
				return super.onCallBackMsgNotify(jsonMsg);
			}
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Loads the label config for the breed type, falling back to "AGG", then rebuilds the bar and
	 * popup lists, the label width and the strip's layout params. The margins here repeat
	 * initControl's 10 and 5 units so the strip does not move. An empty breed string keeps the
	 * current config and labels.
	 */
	private void SetBreedType(String strBreedType)
	{
		if (strBreedType == null || strBreedType.length() == 0)
		{
			return;
		}
		
		mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
		
		if (mBreedLabelCfg == null)
		{
			mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("AGG"); //AGG
		}
		
		ArrayList<String> initZQarr = GetAdapterInitZqArr();
		mBtnWidth = GetBtnWidth(initZQarr); //由屏幕比率计算得到的初始周期标签宽度
		mChoiceListAdapterZB.SetWidth(mBtnWidth);

		LinearLayout.LayoutParams LP_ZQLab = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_ZQLab.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 
				tdxAppFuncs.getInstance().GetValueByVRate(10), 
				tdxAppFuncs.getInstance().GetValueByVRate(0), 
				tdxAppFuncs.getInstance().GetValueByVRate(5));
		
		if (initZQarr != null)
		{
			LP_ZQLab.width = mBtnWidth * initZQarr.size();
		}
		
		mFxtLab.SetPopMenuFlagNo(-1); //菜单位置
		if (mPopZqArr != null && mPopZqArr.size() > 0)
		{
			mFxtLab.SetPopMenuFlagNo(initZQarr.size() - 1); //菜单位置
		}
		
		mFxtLab.SetMenuNameList(initZQarr);
		mFxtLab.SetNodeName(FX_NODES);
		mFxtLab.InitView(mHandler, mContext);
		mFxtLab.GetShowView().setLayoutParams(LP_ZQLab);
	}
	
	/**
	 * 初始化控件控制状态
	 * @param strName 股票名称
	 * @param strCode 股票代码
	 * @param nSetCode 市场代码
	 */
	private void InitCtrlZqInfo(String strName, String strCode, int nSetCode)
	{	
		int nMsgId = HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX;
		
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, "" + strCode);
		param.setTdxParam(1, 3, "" + strName);
		param.setTdxParam(2, 0, "" + nSetCode);
		
		msetcode = nSetCode;
		mstrCode = strCode;
		mstrName = strName;
		
		ResetHqFxtZqInfo();
		
		mHqfstArea.SetZqInfo(nSetCode, strCode, strName);
		mHqGg.OnCtrlNotify(nMsgId, param);
		mHqDrFst.OnCtrlNotify(nMsgId, param);
		
		boolean bL2Style = IsLevel2Style(nSetCode, strCode, strName);
		
		if (bL2Style)
		{
			mHqfstArea.SetBspNum(10);
		}
		else
		{
			mHqfstArea.SetBspNum(5);
		}
		
		mHqfstArea.XxpkInvalidate();
		
		SetAddDelIcon(strCode, nSetCode);
		SetAdapterCurZxg(strCode, nSetCode);
	}
	
	/**
	 * Sends the K-line chart the security it should load. Normally this is the current security.
	 * When the current label is "LAB_QQ_BD" it sends the linked security from tdxProcessHq
	 * instead, or an empty code with market 0 when there is none. Only the K-line chart receives
	 * this, so the other charts keep the main security.
	 */
	private void ResetHqFxtZqInfo() //处理分析图数据取码机制
	{
		int setcode = msetcode;
		String szCode = mstrCode;
		String szName = mstrName;
		
		if (mCurFxNodeAction != null && mCurFxNodeAction.contentEquals("LAB_QQ_BD"))
		{
			tdxGgxxUtil bdGgxx = tdxProcessHq.getInstance().GetQqBdZqxx(mstrCode, msetcode);
			if (bdGgxx != null)
			{
				setcode = bdGgxx.mSetCode;
				szCode = bdGgxx.mszZqdm;
				szName = bdGgxx.mszZqmc;
			}
			else
			{
				setcode = 0;
				szCode = "";
				szName = "";
			}
		}
		
		int nMsgId = HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, "" + szCode);
		param.setTdxParam(1, 3, "" + szName);
		param.setTdxParam(2, 0, "" + setcode);
		
		if (mhqfxt != null)
		{
			mhqfxt.OnCtrlNotify(nMsgId, param);
		}
	}
	
	//设置个股交易标示
	private void SetJyBSData(JSONObject theJsonObj)
	{
		if (tdxAppFuncs.getInstance().IsOemMode()) //oem版跳转
		{
			SetOemJyBST(theJsonObj);
			return;
		}
		
		if (mstrCode == null || mstrCode.isEmpty())
		{
			return;
		}
		
		int nDate = 0;
		boolean bSetZst = false;
		boolean bSetFxt = false;
		
		if (theJsonObj != null)
		{
			try
			{
				String theParam=theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				String szFrom = theJsonParam.optString("FROM", "");
				nDate = theJsonParam.optInt("DATE", 0);
				
				if (szFrom != null && szFrom.contentEquals("ZST"))
				{
					bSetZst = true;
				}
				
				if (szFrom != null && szFrom.contentEquals("FXT"))
				{
					bSetFxt = true;
				}
			}
			catch (Exception e){}
		}
		else //全设置
		{
			bSetZst = true;
			bSetFxt = true;
		}
		
		if (bSetFxt && mhqfxt != null)
		{
			mhqfxt.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(mstrCode, msetcode));
			mhqfxt.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData().GetFxtJyBSTData(mstrCode, msetcode));
		}
		
		if (nDate <= 0)
		{
			nDate = 0;
		}
		
		if (bSetZst && mHqfstArea != null)
		{
			mHqfstArea.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(mstrCode, msetcode));
			mHqfstArea.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(mstrCode, msetcode, nDate));
		}
	}
	
	// oem版主动查询交易数据
	private void SetOemJyBST(JSONObject theJsonObj)
	{
		if (theJsonObj == null)
		{
			return;
		}

		String szCode = "";
		int nSetcode = 0;
		String szFCtrl = "";
		int nDate = 0;
		int nFxtLevle = 0;
		int nSupCccbx = 0;
		int nSupJyBST = 0;
		
		try
		{
			String theParam=theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			String szFrom = theJsonParam.optString("FROM", "");
			szFCtrl = szFrom;
			nDate = theJsonParam.optInt("DATE", 0);
			nSetcode = theJsonParam.optInt("ZQSETCODE", 0);
			szCode = theJsonParam.optString("ZQCODE", "");
			nFxtLevle = theJsonParam.optInt("LEVEL", 0);
			nSupCccbx = theJsonParam.optInt("CCCBX", 0);
			nSupJyBST = theJsonParam.optInt("JYBST", 0);
		}
		catch (Exception e){}

		// Copied into a local assigned once, so the anonymous listeners below can capture it.
		String szFrom = szFCtrl;

        if (TextUtils.isEmpty(szFrom))
        {
			return;
        }
        
        if (!szFrom.contentEquals("FXT") && !szFrom.contentEquals("ZST"))
        {
			return;
        }

		ITdxGetJYBSInfoInterface jyBSInfoInterface = tdxProcessHq.getInstance().GetJYBSInfoINterface();
		if (jyBSInfoInterface != null)
		{
			try
			{
				JSONObject objStk = new JSONObject();
				objStk.put("code", szCode);
				objStk.put("setcode", nSetcode);
				objStk.put("level", nFxtLevle);
				objStk.put("date", nDate);

				if (nSupCccbx > 0)
				{
					jyBSInfoInterface.GetCccbxByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetCccbxListener()
					{

						@Override
						public void onGetCccbxData(JSONObject theData)
						{
							if (TextUtils.equals(szFrom, "FXT") && mhqfxt != null)
							{
								mhqfxt.SetJyCccbx(theData.toString());
							}
							else if (TextUtils.equals(szFrom, "ZST") && mHqfstArea != null)
							{
								mHqfstArea.SetJyCccbx(theData.toString());
							}
						}
					});
				}

				if (nSupJyBST > 0)
				{
					if (szFrom.contentEquals("FXT"))
					{
						jyBSInfoInterface.GetFxtBSDataByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetFxtBSDataListener()
						{

							@Override
							public void onGetFxtBSData(JSONObject theData)
							{
								if (mhqfxt != null)
								{
									mhqfxt.SetJyBSTData(theData.toString());
								}
							}
						});
					}
					else if (szFrom.contentEquals("ZST"))
					{
						jyBSInfoInterface.GetZstBSDataByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetZstBSDataListener()
						{

							@Override
							public void onGetZstBSData(JSONObject theData)
							{
								if (mHqfstArea != null)
								{
									mHqfstArea.SetJyBSTData(theData.toString());
								}
							}
						});
					}
				}
			}
			catch (Exception e){}
		}
	}
	
	/**
	 * Forwards a tap on a trade mark to the OEM listener unchanged; outside OEM mode, or without a
	 * listener, the tap is dropped.
	 */
	private void ProcessTapBSInfo(JSONObject theJsonObj)
	{
		if (theJsonObj == null)
		{
			return;
		}
		
		if (tdxAppFuncs.getInstance().IsOemMode() && mOemListener != null)
		{
			mOemListener.onOemNotify(theJsonObj);
		}
	}
	
	/**
	 * Asks the OEM listener whether to show the simulated five-level order book and passes 1 or 0
	 * to the intraday area. Any reply other than "1", including one that does not parse, means
	 * hide. A null reply or no listener sends nothing.
	 */
	private void SetOemListenerGgT5PK(int nSetCode)
	{
		if (nSetCode != 71)
		{
			return;
		}
		
		if (mOemListener != null)
		{
			tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("showggt5pk"); //调用接口，判断是否显示模拟5档盘口
			String strResult = mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			if (strResult != null)
			{
				int nReuslt = 0;
				try
				{
					nReuslt = Integer.parseInt(strResult);
				}
				catch (Exception e){}
				
				tdxParam theparam = new tdxParam();
				if (nReuslt == 1)
				{
					theparam.setTdxParam(0, 0, "1"); //设置显示
				}
				else
				{
					theparam.setTdxParam(0, 0, "0"); //设置不显示
				}
				
				mHqfstArea.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_GGT5PKFLAG, theparam);
			}
		}
	}
	
	/**
	 * Keeps the "GGHPXX" string, with null replaced by an empty string; CreateSubView reads it
	 * during InitView.
	 */
	@Override
	public void setBundleData(Bundle data)
	{
		if (data != null)
		{
			mstrJsonHpxx = data.getString("GGHPXX");
			if (mstrJsonHpxx == null)
			{
				mstrJsonHpxx = "";
			}
		}
	}
	
	/**
	 * Routes native notifications. Cross show and close go to the top quote control, indicator
	 * taps sync the indicator list, and watchlist toggling is handled here. Callback messages
	 * carry JSON in parameter slot 1 and are dispatched by MSGTYPE to dialogs and chart setters.
	 * Every message, handled or not, is then also passed to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		String szJsonParam = "";
		switch (nMsgID)
		{
			case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:
				if (param != null && mHqGg != null)
				{
					mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SHOWCROSS, param);
				}
				break;
			case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:
				if (mHqGg != null)
				{
					mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_CLOSECROSS, null);
				}
				break;
			case HandleMessage.TDXMSG_HQBASE_SETFXTCURZB:
				//点击分析图指标
				SetFxtZbInfo(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_HIDESHOWHPZXGLIST: //显示或隐藏自选股列表
				HideShowZxgList(param);
				break;
            case HandleMessage.TDXMSG_CALLBACKMSG:
            {
				szJsonParam =param.getParamByNo(1);
				try
				{
					JSONObject theJsonObj = new JSONObject(szJsonParam);
					String szMsgType = theJsonObj.getString("MSGTYPE");
					if (szMsgType.equals("FXTSETZB"))
					{
						SetGgfxZb(theJsonObj);
					}
					else if (szMsgType.equals("ZSTSETZB"))
					{
						SetGgfxZb(theJsonObj);
					}
					else if (szMsgType.equals("HISZST"))
					{
						ShowHisFstPop(theJsonObj);
					}
					else if (szMsgType.equals("REFRESHHISZST")) //刷新历史分时线
					{
						// Refreshes the history intraday chart only while its popup is open.
						if (mHistoryFst != null && mHisFstPopWindow.isShowing())
						{
							mHistoryFst.CtrlRefresh();
						}
					}
					else if (szMsgType.equals("CMFBHELP"))
					{
						CallCmfbHelp();
					}
					else if (szMsgType.equals("SETDJZQXX"))
					{
						SetDjZqInfo(theJsonObj);
					}
					else if (szMsgType.equals("SETFXTFQ"))
					{
						SetFxtFq(theJsonObj); //设置复权方式
					}
					else if (szMsgType.equals("FXTQXBD"))
					{
						CallQxbd(theJsonObj);
					}
					else if (szMsgType.equals("XZDRFSTDAY"))
					{
						SetXzDrFstDay(theJsonObj);
					}
					else if (szMsgType.equals("HQGGJYBSDATA"))
					{
						SetJyBSData(theJsonObj);
					}
					else if (szMsgType.contentEquals("HQFXTQJTJDATA"))
					{
						// Unlike the other types, this one unwraps PARAM0 here, because
						// SetFxtQjtjData expects the inner object.
						String theParam=theJsonObj.optString("PARAM0");
						JSONObject theJsonParam = new JSONObject(theParam);

						SetFxtQjtjData(theJsonParam);
					}
					else if (szMsgType.equals("HQGGTAPBSINFO"))
					{
						ProcessTapBSInfo(theJsonObj);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				break;
            }
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Opens the dialog for choosing how many days the multi-day intraday chart covers; once it
	 * closes, the chart re-reads its day count through FixDayNum.
	 */
	public void SetXzDrFstDay(JSONObject theJsonObj) //改变多日分时显示天数
	{
		if (theJsonObj != null)
		{
			try
			{
				String theParam = theJsonObj.optString("PARAM0");
				new JSONObject(theParam).optString("TYPE", "");
				
				UISetDrFstDayViewV2 setDrDay = new UISetDrFstDayViewV2(mContext, true);
				setDrDay.ShowDialog(mContext);
				setDrDay.SetOnDialogCloseListener(new UISetDrFstDayViewV2.OnDialogCloseListener()
				{
					
					@Override
					public void OnDialogClose()
					{
						if (mHqDrFst != null)
						{
							mHqDrFst.FixDayNum();
						}
					}
				});
				
			}
			catch (Exception e){}
		}
	}
	
	/**
	 * Moves the old indicator list's highlight to the indicator named in AC1 of the JSON in
	 * parameter slot 1, so a tap on the chart's indicator keeps the list in step.
	 */
	private void SetFxtZbInfo(tdxParam param)
	{
		if (param == null)
		{
			return;
		}
		
		String szZbInfo = param.getParamByNo(1);
		
		if (szZbInfo == null)
		{
			return;
		}
		
		try
		{
			JSONObject jsObjZbAc = new JSONObject(szZbInfo);
			jsObjZbAc.optString("AC0", "");
			String szAc1 = jsObjZbAc.optString("AC1", "");
			jsObjZbAc.optString("AC2", "");
			
			if (mChoiceListAdapterZB!=null)
			{
				mChoiceListAdapterZB.SetCurPosByName(szAc1);
			}
		}
		catch (Exception e){}
	}
	
	/**
	 * Shows the watchlist column if the flag string contains "1" anywhere, and hides it otherwise.
	 * It also updates the shared static flag, so views created later start in the same state.
	 */
	private void HideShowZxgList(tdxParam param) //显示或隐藏自选股列表
	{
		if (param == null)
		{
			return;
		}
		
		String szFlag = param.getParamByNo(0);
		
		if (szFlag == null)
		{
			return;
		}

		if (szFlag.contains("1"))
		{
			if (mRcZoneArray[0] != null)
			{
				g_bHideRcMidLeft = false;
				mRcZoneArray[0].mRcMidLeft.setVisibility(View.VISIBLE);
				mRcZoneArray[0].mLayout.requestLayout();
			}
		}
		else
		{
			if (mRcZoneArray[0] != null)
			{
				g_bHideRcMidLeft = true;
				mRcZoneArray[0].mRcMidLeft.setVisibility(View.GONE);
				mRcZoneArray[0].mLayout.requestLayout();
			}
		}
	}
	
	/**
	 * Opens the indicator picker for the chart named in TYPE, preset from PARAM0's ASSIT (default
	 * 1) and AC0 to AC2 keyed "0" to "2". OEM mode uses a different dialog, and any parse error
	 * skips the dialog.
	 */
	public void SetGgfxZb(JSONObject theJsonObj)
	{
		if (tdxAppFuncs.getInstance().IsOemMode())
		{
			SetZszqGgfxZb(theJsonObj);
			return;
		}
		
		if (theJsonObj == null)
		{
			return;
		}
		
		try
		{
			String theParam=theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			int nZbAssit = theJsonParam.optInt("ASSIT", 1);
			String szType = theJsonParam.optString("TYPE", "");
			String szAc0 = theJsonParam.optString("AC0", "");
			String szAc1 = theJsonParam.optString("AC1", "");
			String szAc2 = theJsonParam.optString("AC2", "");
			
			JSONObject jsObjAc = new JSONObject();
			jsObjAc.put("0", szAc0);
			jsObjAc.put("1", szAc1);
			jsObjAc.put("2", szAc2);
			
			V2SetFxtZbDialog setFxtZbDialog = new V2SetFxtZbDialog(mContext);
			setFxtZbDialog.SetZbAssit(szType, nZbAssit, jsObjAc); 
			setFxtZbDialog.SetHpMode(true); //设置横屏模式
			setFxtZbDialog.ShowDialog();
			setFxtZbDialog.SetOnXzZbClickListener(new V2SetFxtZbDialog.OnXzZbClickListener()
			{
				
				@Override
				public void OnXzZbClick(String szType, int nZbAssit, String szAcCode)
				{
					ProcessXzZbClick(szType, nZbAssit, szAcCode);
				}
			});
		}
		catch (Exception e){}
	}
	
	/**
	 * OEM variant of the indicator picker: ASSIT defaults to 2 and six preset slots AC0 to AC5 are
	 * passed; the OEM listener is handed to the dialog.
	 */
	private void SetZszqGgfxZb(JSONObject theJsonObj)
	{
		if (theJsonObj == null)
		{
			return;
		}
		
		try
		{
			String theParam=theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			int nZbAssit = theJsonParam.optInt("ASSIT", 2);
			String szType = theJsonParam.optString("TYPE", "");
			
			JSONObject jsObjAc = new JSONObject();
			
			for (int i=0; i<6; i++)
			{
				String szAc = theJsonParam.optString("AC" + i, "");
				jsObjAc.put("" + i, szAc);
			}
			
			UISetZszqZbViewV3 setFxzb = new UISetZszqZbViewV3(mContext, szType, nZbAssit, jsObjAc, true);
			setFxzb.SetOemListener(mOemListener);
			setFxzb.ShowDialog(mContext);
			setFxzb.SetOnXzZbClickListener(new UISetZszqZbViewV3.OnXzZbClickListener()
			{
				
				@Override
				public void OnXzZbClick(String szType, int nZbAssit, String szAcCode)
				{
					ProcessXzZbClick(szType, nZbAssit, szAcCode);
				}
			});
		}
		catch (Exception e){}
	}
	
	/**
	 * 指标类型选择,更新对应指标
	 * @param szType 分析图、分时线类型
	 * @param nZbAssit 辅助线类型
	 * @param szAcCode 指标名称
	 */
	private void ProcessXzZbClick(String szType, int nZbAssit, String szAcCode)
	{
		if (szType == null)
		{
			return;
		}
		
		if (szType.contentEquals("FXT"))
		{
			if (mhqfxt != null)
			{
				mhqfxt.ResetZb(nZbAssit, szAcCode);
			}
		}
		else if (szType.contentEquals("FST"))
		{
			if (mHqfstArea != null)
			{
				mHqfstArea.XzZbClick(nZbAssit, szAcCode);
			}
		}
		else if (szType.contentEquals("DRZST")) //多日分时线
		{
			if (mHqDrFst != null)
			{
				mHqDrFst.SetZbAcCode(nZbAssit, szAcCode);
			}
		}
	}
	
	/**
	 * Opens the chip-distribution help page outside OEM mode only.
	 */
	private void CallCmfbHelp()
	{
		if (tdxAppFuncs.getInstance().IsOemMode())
		{
			return;
		}
		
		UICmfbHelpWebV2 cmfbWebV2 = new UICmfbHelpWebV2(mContext);
		cmfbWebV2.ShowDialog();
	}
	
	private void CallQxbd(JSONObject theJsonObj)
	{
		if (theJsonObj != null)
		{
			UICallQxbdViewV2 qxdbV2 = new UICallQxbdViewV2(mContext, theJsonObj);
			qxdbV2.SetHpStyle();
			qxdbV2.ShowDialog();
		}
	}
	
	/**
	 * Opens the overlay settings dialog for the chart type in PARAM0; when it closes, only the
	 * chart whose type it reports re-checks its overlays.
	 */
	public void SetDjZqInfo(JSONObject theJsonObj)
	{
		if (theJsonObj != null)
		{
			try
			{
				String theParam = theJsonObj.optString("PARAM0");
				String szType = new JSONObject(theParam).optString("TYPE", "");
				
				UISetPzDjViewV2 setPzDj = new UISetPzDjViewV2(mContext, szType, true);
				setPzDj.ShowDialog(mContext);
				setPzDj.SetOnDialogCloseListener(new UISetPzDjViewV2.OnDialogCloseListener()
				{

					@Override
					public void OnDialogClose(String szType)
					{
						if (mhqfxt != null && szType != null && szType.contentEquals("FXT"))
						{
							mhqfxt.CheckDjZq();
						}
						
						if (mHqfstArea != null && szType != null && szType.contentEquals("FST"))
						{
							mHqfstArea.CheckDjZq();
						}
					}
				});
			}
			catch (Exception e){}
		}
	}
	
	/**
	 * Opens the price-adjustment dialog preset with PARAM0's FqMark (default 0) and applies the
	 * chosen mode to the K-line chart when the dialog closes.
	 */
	private void SetFxtFq(JSONObject theJsonObj)
	{
		if (theJsonObj != null)
		{
			try
			{
				String theParam = theJsonObj.optString("PARAM0");
				int nFqMark = new JSONObject(theParam).optInt("FqMark", 0);
				
				UISetFxtFqViewV2 setFq = new UISetFxtFqViewV2(mContext, nFqMark, true);
				setFq.ShowDialog(mContext);
				setFq.SetOnDialogCloseListener(new UISetFxtFqViewV2.OnDialogCloseListener()
				{
					
					@Override
					public void OnDialogClose(int fqMark)
					{
						if (mhqfxt != null)
						{
							mhqfxt.ResetFq(fqMark);
						}
					}
				});
			}
			catch (Exception e){}
		}
	}
	
	/**
	 * Makes both charts re-check their overlay settings; it acts only in OEM mode and runs on each
	 * security load and on reactivation.
	 */
	private void CheckDjZqInfo()
	{
		if (!tdxAppFuncs.getInstance().IsOemMode())
		{
			return;
		}
		
		if (mhqfxt != null)
		{
			mhqfxt.CheckDjZq();
		}
		
		if (mHqfstArea != null)
		{
			mHqfstArea.CheckDjZq();
		}
	}
	
	/**
	 *  周期切换后关闭区间统计
	 * @param szAction 周期标签动作
	 * */
	private void ProcessFxtQjtjShowState(String szAction)
	{
		if (mCurFxNodeAction == null || szAction == null)
		{
			return;
		}
		
		if (!mCurFxNodeAction.contentEquals(szAction))
		{
			if (mhqfxt != null)
			{
				mhqfxt.SetShowQjtj(false);
			}
		}
	}
	
	/**
	 * 关闭区间统计
	 * */
	private void CloseFxtQjtj()
	{
		if (mhqfxt != null)
		{
			mhqfxt.SetShowQjtj(false);
		}
	}
	
	/**
	 * 分析图区间统计处理
	 * @param theJsonObj json对象
	 * */
	private void SetFxtQjtjData(JSONObject theJsonObj)
	{
		if (theJsonObj == null)
		{
			return;
		}
		
		int nHeight = HQGG_HEIGHT + tdxAppFuncs.getInstance().GetValueByVRate(5);
		int nCloseFlag = theJsonObj.optInt("hide", 0);
		
		if (mFxtQjtjPop == null)
		{
			mLP_FxtQjtjBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
			mLP_FxtQjtjBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			mFxtQjtjPop = new V2FxtQjtjPop(mContext);
			mFxtQjtjPop.SetHpMode();
			mShowLayout.addView(mFxtQjtjPop.InitView(mContext), mLP_FxtQjtjBar);
		}
		
		if (mFxtQjtjPop != null)
		{
			mFxtQjtjPop.SetData(theJsonObj); //设置区间统计数据
			
			if (nCloseFlag > 0 && mLP_FxtQjtjBar.height > 0)
			{
				mLP_FxtQjtjBar.height = 0;
				mShowLayout.requestLayout();
			}
			
			if (nCloseFlag <= 0 && mLP_FxtQjtjBar.height <= 0)
			{
				mLP_FxtQjtjBar.height = nHeight;
				mShowLayout.requestLayout();
			}
		}
	}
	
	@Override
	public void SetScrollInfo(long nInfoPtr, int nNo)
	{
		super.SetScrollInfo(nInfoPtr, nNo);
	}
	
	/**
	 * 当点击标签时，切换相应标签的个股、分时、分析图及刷新值
	 * @param szNodeName 节点名称
	 * @param theLbMenu 周期标签
	 * */
	private void onProcessLBClick(String szNodeName, tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu)
	{
		int nShow = SHOW_ZST; //默认显示分时图
		String szAction = theLbMenu.mstrAction;
		
		if (szNodeName.equals(FX_NODES))
		{
			ProcessFxtQjtjShowState(szAction); //关闭区间统计
			mCurFxNodeAction = szAction; //记录当前的周期动作
			
			if (mHqGg != null)
			{
				if (mobileFxt.IsShowFxt(szAction) || szAction.contentEquals("LAB_QQ_BD"))
				{
					nShow  = SHOW_FXT;
				}
				
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "" + nShow);
				mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HPSHOWFLAG, param);
				mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_CLOSECROSS, param);				
				mHqGg.OnCtrlNotify(1, null);
			}
			
			if (szAction.equals("LAB_ZST"))//分时详细
			{
				mFstLayout.setVisibility(View.VISIBLE); //分时线+个股五档盘口
				mDrFstLayout.setVisibility(View.GONE);
				mFxtLayout.setVisibility(View.GONE);
				
				mZBtextView.setVisibility(View.GONE);
				mZBHorizontialList.setVisibility(View.GONE);
				mFxtLab.GetShowView().setVisibility(View.VISIBLE);

				if (mHqfstArea != null)
				{
					mHqfstArea.OnCtrlNotify(2, null);
					mHqfstArea.RefreshCtrl();
				}
			}
			else if (szAction.equals("LAB_ZST_DR"))
			{
				mDrFstLayout.setVisibility(View.VISIBLE); //多日分时线
				mFstLayout.setVisibility(View.GONE);
				mFxtLayout.setVisibility(View.GONE);
				
				mZBtextView.setVisibility(View.GONE);
				mZBHorizontialList.setVisibility(View.GONE);
				mFxtLab.GetShowView().setVisibility(View.VISIBLE);
				
				if (mHqDrFst != null)
				{
					mHqDrFst.OnCtrlNotify(2, null);
				}
			}
			else if (mobileFxt.IsShowFxt(szAction) || szAction.contentEquals("LAB_QQ_BD")) //分析图
			{
				mFxtLayout.setVisibility(View.VISIBLE);
				mFstLayout.setVisibility(View.GONE);
				mDrFstLayout.setVisibility(View.GONE);
				
				mZBtextView.setVisibility(View.VISIBLE);

				if (mhqfxt != null)
				{
					//根据szAction切换周期
					ResetHqFxtZqInfo();
					// The linked-security action has no period of its own, so it loads the chart
					// with the "LAB_FXT" period after ResetHqFxtZqInfo has switched to the linked
					// security.
					if (szAction.contentEquals("LAB_QQ_BD"))
					{
						mhqfxt.ResetZq("LAB_FXT");
					}
					else
					{
						mhqfxt.ResetZq(szAction);
					}
				}
			}
			
			mRcZoneArray[0].mRcCont.requestLayout();
		}
	}
	
	@Override
	protected String GetOriUIID()
	{
		return "HQ_GGHP";
	}
	
	/** 获取当前股票代码和市场代码
	 * @return string 市场代码#股票代码 */
	@Override
	protected String GetCientOperaInfoParam()
	{
		return (msetcode + "#" + mstrCode);
	}
	
	/**
	 * Makes the K-line chart recalculate its indicators on reactivation in OEM mode.
	 */
	private void RefOemFxtZb()
	{
		if (!tdxAppFuncs.getInstance().IsOemMode() || mhqfxt == null)
		{
			return;
		}
		
		mhqfxt.ReCalcZb(0);
	}
	
	/**
	 * In OEM mode only, has the K-line chart re-read its gap display setting; CheckFxtStyle does
	 * the same for its K-line style setting.
	 */
	private void CheckFxtQkSL()
	{
		if (!tdxAppFuncs.getInstance().IsOemMode() || mhqfxt == null)
		{
			return;
		}

		mhqfxt.CheckUserSetByKey("setklineqksl", "");
	}
	
	private void CheckFxtStyle()
	{
		if (!tdxAppFuncs.getInstance().IsOemMode() || mhqfxt == null)
		{
			return;
		}
		
		mhqfxt.CheckUserSetByKey("setklinestyle", "");
	}
	
	/**
	 * On reactivation, re-applies skin, indicators, overlays and chart settings that may have
	 * changed while another screen was in front, then redraws and passes the event to the history
	 * dialog.
	 */
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();

		RetSkin();
		RefOemFxtZb();
		CheckDjZqInfo();
		CheckFxtQkSL();
		CheckFxtStyle();
		
		if (mShowLayout != null)
		{
			mShowLayout.invalidate();
		}
		
		if (mHistoryFst != null)
		{
			mHistoryFst.tdxActivity();
		}
	}
	
	/**
	 * Outside OEM mode it asks the handler to change screen orientation with argument 10. It
	 * closes down the history dialog, and in OEM mode it removes the callback registration made in
	 * the constructor.
	 */
	@Override
	public void ExitView()
	{
		super.ExitView();
		
		if (!tdxAppFuncs.getInstance().IsOemMode())
		{
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SETORIENTATION;
			msg.arg1 = 10;
			mHandler.sendMessage(msg);
		}
		if (mHistoryFst != null)
		{
			mHistoryFst.ExitView();
		}
		if (tdxAppFuncs.getInstance().IsOemMode())
		{
			tdxAppFuncs.getInstance().GetRootView().UnRegiestSetDjInfoCallBackListener(this);
		}
	}
}
