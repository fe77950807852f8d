/*
 * Builds a Level-2 quote area as a horizontal pair of columns. The left column stacks a mobileFst
 * chart, a tab label of indicator names, and a holder that swaps between mobileBSQueue and
 * mobileZbLevel2. The right column has a tab row for 十档/明细/逐笔 above the pk view, then either a
 * 查看千档 button or mobileGgxxV2, then the tick and 逐笔 views. The constructor reads config and the
 * Bundle (height, security, style) before InitControl creates and fits both columns, so those
 * values shape the first layout. SetZqInfo pushes the security to every child and decides whether
 * the right column is shown. SetShowStyle switches between the compact and expanded layouts and
 * refits them.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.UIZhuBiView;
import com.syvitix.View.mobileFst;
import com.syvitix.View.mobileZbLevel2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.mobileBSQueue;
import com.syvitix.hqControl.mobileGgxxV2;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIFstAreaViewLevel2 extends baseContrlView {
	/**
	 * Left column width in pixels; stays -1 until SetHeight runs, and RequestLayoutRightLeft uses
	 * it as the fixed left width when the right column is shown.
	 */
	private int mFstWidth = -1;
	/**
	 * Total height of the area, clamped to at least 0 in SetHeight; the chart, pk and info heights
	 * are fractions of it.
	 */
	private int mFstAreaHeight = 0;
	/**
	 * Config HQGGZBBTN; at 0 or below the 逐笔 tab gets weight 0 and collapses, and above 0 it
	 * forces mHideSwitchBtn to 0.
	 */
	private int mZhuBiFlag = 1;
	/**
	 * At 1 the tab row can shrink to height 0 (non-HP), and taps on the pk and tick views toggle
	 * between 十档 and 明细 instead.
	 */
	private int mHideSwitchBtn = 0;
	private boolean mbViewHP = false;
	/**
	 * Expanded style: pk, tick and info views are shown together and the tab row is hidden, so
	 * ShowViewByBtnID does nothing.
	 */
	private boolean mbLevel2GgfxStyleZK = false;

	private LinearLayout mlayout = null;

	private LinearLayout mLeftLayout = null;
	private LinearLayout mRightLayout = null;

	private LinearLayout mBtnLayout = null;
	private LinearLayout mSubViewLayout = null;
	/**
	 * Holder under the label bar; it holds exactly one of mBSQueue or mZbLevel2 at a time, chosen
	 * by ProcessLabClick.
	 */
	private LinearLayout mSubL2ZbLayout = null;

	private mobileFst mHqfst = null;
	// 行情类
	private String mszCode = "";
	private String mszZqmc = "";
	private int mSetcode = 0;

	private UIXxpkView mDwView = null;
	private UITickView mTickView = null;
	// 逐笔视图
	private UIZhuBiView mZhuBiView = null;
	private mobileBSQueue mBSQueue = null;

	// 十档
	private tdxZdyTextView mBtnDw = null;
	// 明细
	private tdxZdyTextView mBtnMx = null;
	// 逐笔
	private tdxZdyTextView mBtnZhuBi = null;
	// 查看千档
	private tdxZdyTextView mBtnCkqd = null;
	private tdxLabTextView mLevel2ZbLab = null;

	private OnPriceListener mOnPriceListener = null;
	private OnNotifyListener mOnNotifyListener = null;
	private long mNativeParentViewPtr = 0;
	private UIViewBase mOwnerView = null;

	/*
	 * 按钮ID定义: 0 - 十档 1 - 明细 2 - 逐笔
	 */
	private static final int BTNID_DW = 0;
	private static final int BTNID_MX = 1;
	private static final int BTNID_ZHUBI = 2;

	/**
	 * Tab row height; SetHeight resets it on each call, and FitRightView subtracts it from the
	 * area height to size the pk view.
	 */
	private int mBtnHeight = 0;

	private mobileGgxxV2 mGgxxView = null;

	// level2指标窗口
	private mobileZbLevel2 mZbLevel2 = null;
	/**
	 * Ordered label entries; the label bar shows names in this order, and an entry with an empty
	 * id stands for the queue view.
	 */
	private ArrayList<L2ZbInfo> mL2ZbInfoList = null;
	/**
	 * Mirrors the last layout chosen by RequestLayoutRightLeft, whether it came from SetZqInfo or
	 * HideRightView.
	 */
	private boolean mbHideRight = false;
	/**
	 * Kept for the mobileZbLevel2 constructor, which runs later in CreateLeftSubView.
	 */
	private Bundle mBundleData = null;

	public UIFstAreaViewLevel2(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase,
			Bundle data) {
		super(context);

		// Both config values are read before setBundleData and InitControl, because SetHeight and
		// CreateRightSubView depend on mHideSwitchBtn.
		mZhuBiFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGZBBTN", 1);
		mHideSwitchBtn = tdxAppFuncs.getInstance().GetQsCfgIntHQ(
				"HQPKHIDESWITCHBTN", 0);
		// 增加了逐笔切换按钮 就不需要隐藏切换按钮
		if (mZhuBiFlag > 0) {
			mHideSwitchBtn = 0;
		}

		// 先初始化指标名称列表
		InitListName(data);
		// Sets the height, width, security and style before the views are built, because creation
		// reads mFstAreaHeight, mFstWidth and the style flag.
		setBundleData(data);
		InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,
				aViewBase);
	}

	/**
	 * The first entry, 队列, always has an empty id and so maps to the queue view. The other five
	 * entries depend on IsUseQsL2: one set starts with 博弈 and includes BBD, the other starts with
	 * 驱动力. Both sets end with DDX, DDY and DDZ.
	 */
	private void InitListName(Bundle data) {
		mBundleData = data;
		mL2ZbInfoList = new ArrayList<L2ZbInfo>();
		mL2ZbInfoList.add(new L2ZbInfo("队列", ""));

		if (tdxProcessHq.getInstance().IsUseQsL2(data)) {
			mL2ZbInfoList.add(new L2ZbInfo("博弈", "BY"));
			mL2ZbInfoList.add(new L2ZbInfo("BBD", "BBD"));
			mL2ZbInfoList.add(new L2ZbInfo("DDX", "DDX"));
			mL2ZbInfoList.add(new L2ZbInfo("DDY", "DDY"));
			mL2ZbInfoList.add(new L2ZbInfo("DDZ", "DDZ"));
		} else {
			mL2ZbInfoList.add(new L2ZbInfo("驱动力", "QDL"));
			mL2ZbInfoList.add(new L2ZbInfo("博弈", "BY"));
			mL2ZbInfoList.add(new L2ZbInfo("DDX", "DDX"));
			mL2ZbInfoList.add(new L2ZbInfo("DDY", "DDY"));
			mL2ZbInfoList.add(new L2ZbInfo("DDZ", "DDZ"));
		}
	}

	/**
	 * Returns the names in list order, so the label index matches the list index; with a null list
	 * it returns an empty list.
	 */
	private ArrayList<String> GetNameList() {

		ArrayList<String> nameList = new ArrayList<String>();

		if (mL2ZbInfoList != null) {

			for (int i = 0; i < mL2ZbInfoList.size(); i++) {
				nameList.add(mL2ZbInfoList.get(i).mZbName);
			}
		}

		return nameList;
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr,
				ahandler, context, aViewBase);
		// The owner and native pointer are stored before InitView because every child's
		// InitControl receives them.
		mOwnerView = aViewBase;

		mNativeParentViewPtr = aNativeParentViewPtr;
		InitView(ahandler, context);

		return nInitControl;
	}

	@Override
	public View GetAddView() {
		return mlayout;
	}

	/**
	 * Runs only once; later calls return the same layout. Both columns are created before fitting,
	 * and the Fit methods return null if their column is missing. The left column starts at
	 * MATCH_PARENT width; SetZqInfo later switches it to mFstWidth through RequestLayoutRightLeft.
	 */
	private View InitView(Handler ahandler, Context context) {
		if (mlayout != null)
			return mlayout;

		CreateLeftSubView(ahandler, context);
		CreateRightSubView(ahandler, context);

		mHandler = ahandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor(
				"BackColor"));

		LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LP_right.setMargins(0, 0, tdxAppFuncs.getInstance()
				.GetValueByVRate(8.0f), 0);

		mlayout.addView(FitLeftView(ahandler, context), LP_left);
		mlayout.addView(FitRightView(ahandler, context), LP_right);

		return mlayout;
	}

	/**
	 * Sets only the chart height, at 62.5% of the area in expanded style and 70% otherwise. For an
	 * area of 800 px that gives 500 or 560. The chart's layout params exist because
	 * CreateLeftSubView added it with LP_fst.
	 */
	private View FitLeftView(Handler ahandler, Context context) {
		if (mLeftLayout == null)
			return null;

		if (mbLevel2GgfxStyleZK)
			mHqfst.getLayoutParams().height = (int) (mFstAreaHeight * 0.625);
		else

			mHqfst.getLayoutParams().height = (int) (mFstAreaHeight * 0.7);

		return mLeftLayout;
	}

	/**
	 * Also creates the queue and indicator views. Only the queue is attached at first, matching
	 * the first label 队列.
	 */
	private View CreateLeftSubView(Handler ahandler, Context context) {

		if (mLeftLayout != null)
			return mLeftLayout;

		mLeftLayout = new LinearLayout(context);
		mLeftLayout.setOrientation(LinearLayout.VERTICAL);
		mLeftLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKColor("BackColor"));

		mSubL2ZbLayout = new LinearLayout(context);
		mSubL2ZbLayout.setOrientation(LinearLayout.VERTICAL);
		mSubL2ZbLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKColor("BackColor"));

		mHqfst = new mobileFst(context);
		mHqfst.InitControl(1, mNativeParentViewPtr, ahandler, context,
				mOwnerView);
		// The compact settings (two rows, style 0) are applied first and are replaced just below
		// when expanded style is already set from the bundle.
		mHqfst.SetSupL2UI();
		mHqfst.SetShowRcNum(2);
		mHqfst.SetL2UIStyle(0);// 初始化为非展开风格
		if (mbLevel2GgfxStyleZK) {
			mHqfst.SetShowRcNum(3);
			mHqfst.SetL2UIStyle(1);
		}

		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (mFstAreaHeight * 0.7));

		LinearLayout.LayoutParams LP_lab = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(26.0f));

		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		mLevel2ZbLab = new tdxLabTextView(context, null);

		mLevel2ZbLab.SetBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKColor("BackColor"));

		mLevel2ZbLab.SetLbTxtColor(tdxColorSetV2.getInstance().GetLevel2Bar(
				"BtnTxtColor_Sel"), tdxColorSetV2.getInstance().GetLevel2Bar(
				"BtnTxtColor"));

		mLevel2ZbLab.SetLbImg("lt_lab_unsel", "lt_lab_sel", "lt_lab_unsel",
				"lt_lab_unsel");
		// The label bar width follows mFstWidth, which is -1 if SetHeight has not run.
		mLevel2ZbLab.SetLbWidth(mFstWidth
				- tdxAppFuncs.getInstance().GetValueByVRate(0.0f));

		mLevel2ZbLab.SetFontSize(tdxAppFuncs.getInstance().GetFontSize1080(
				30.0f));
		mLevel2ZbLab.SetMenuNameList(GetNameList());

		mLevel2ZbLab.InitView(mHandler, context);

		mLevel2ZbLab
				.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {

					@Override
					public View onCreateSecMenu(int nNo, String szNodeName,
							String szMenuName, View theCacheView) {
						return null;
					}

					@Override
					public void onLabTextClick(int nNo, String szNodeName,
							String mMenuName, boolean bInit) {
						// Only the menu name is used; ProcessLabClick maps it back to an indicator
						// id.
						ProcessLabClick(mMenuName);
					}

					@Override
					public void onPopMenuClick() {
					}
				});

		mBSQueue = new mobileBSQueue(context);
		mBSQueue.InitControl(1, mNativeParentViewPtr, ahandler, context,
				mOwnerView);

		// Built with the stored bundle but not attached until a label with a non-empty id is
		// clicked.
		mZbLevel2 = new mobileZbLevel2(context, mBundleData);
		mZbLevel2.InitControl(2, mNativeParentViewPtr, ahandler, context,
				mOwnerView);

		mSubL2ZbLayout.addView(mBSQueue);

		mLeftLayout.addView(mHqfst, LP_fst);
		mLeftLayout.addView(mLevel2ZbLab.GetShowView(), LP_lab);
		mLeftLayout.addView(mSubL2ZbLayout, LP_view);

		return mLeftLayout;
	}

	/**
	 * Returns 0 both when the name is not found and when the list is null, so 0 also means the 队列
	 * entry.
	 */
	private int GetIndexNoByName(String szName) {

		if (mL2ZbInfoList != null) {
			for (int i = 0; i < mL2ZbInfoList.size(); i++) {
				if (mL2ZbInfoList.get(i).mZbName.contentEquals(szName)) {
					return i;
				}
			}
		} else {
			return 0;
		}

		return 0;
	}

	/**
	 * Exact match on the name; any unknown name gives "", which ProcessLabClick treats as the
	 * queue.
	 */
	private String GetZbJcIDByName(String szName) {

		if (mL2ZbInfoList != null) {
			for (int i = 0; i < mL2ZbInfoList.size(); i++) {
				if (mL2ZbInfoList.get(i).mZbName.contentEquals(szName)) {
					return mL2ZbInfoList.get(i).mZbJcID;
				}
			}
		} else {
			return "";
		}

		return "";
	}

	/**
	 * The holder is emptied before re-adding so a view is never added while it still has a parent.
	 * SetL2Zb is called even with "" when the queue is chosen.
	 */
	private void ProcessLabClick(String mMenuName) {

		if (mSubL2ZbLayout != null) {

			String szZbJc = GetZbJcIDByName(mMenuName);

			mSubL2ZbLayout.removeAllViews();

			if (szZbJc.length() == 0 || szZbJc.isEmpty())
				mSubL2ZbLayout.addView(mBSQueue);
			else
				mSubL2ZbLayout.addView(mZbLevel2);

			mZbLevel2.SetL2Zb(szZbJc);
		}
	}

	/**
	 * Rebuilds the right column from scratch. Every container is emptied first, because re-adding
	 * views that still sit in a parent would fail.
	 */
	private View FitRightView(Handler ahandler, Context context) {
		if (mRightLayout == null)
			return null;

		// 需要先移除子控件防止重叠
		mRightLayout.removeAllViews();

		mBtnLayout.removeAllViews();
		mSubViewLayout.removeAllViews();
		// The 查看千档 row height is dropped to 0 when a code is set and setcode is 1, the case where
		// that button only shows a toast.
		int nCkqdHeight = tdxAppFuncs.getInstance().GetValueByVRate(25.0f);
		if (mszCode != null && !mszCode.isEmpty() && mSetcode == 1)
		{
			nCkqdHeight = 0;
		}
		// The pk view gets what remains after the tab row and the 千档 row; for example, 800 - 60 -
		// 50 = 690 when those two rows are 60 and 50.
		int nPkHeight = mFstAreaHeight - mBtnHeight - nCkqdHeight;
		int nRightWidth = tdxAppFuncs.getInstance().GetWidth() - mFstWidth
				       			  - tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mBtnHeight);
		LinearLayout.LayoutParams LP_pk = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nPkHeight);
		LinearLayout.LayoutParams LP_tick = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_zhubi = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Width 0 with weight 1 splits the tab row equally; weight 0 on the 逐笔 tab leaves it zero
		// width.
		LinearLayout.LayoutParams LP_tap = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams LP_tapZb = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams LP_ckqd = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The stock info view takes 12.5% of the area, 100 px for 800, and is used only in
		// expanded style.
		LinearLayout.LayoutParams LP_ggxx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (mFstAreaHeight * 0.125));

		// Expanded style hides the tab row, gives the pk view 58% of the area, and shows nine
		// ticks below it with the 逐笔 view hidden.
		if (mbLevel2GgfxStyleZK) {
			LP_btn.height = 0;
			LP_pk.height = (int) (mFstAreaHeight * 0.58);
			mTickView.SetShowTickNum(9);
			mTickView.setVisibility(View.VISIBLE);
			mDwView.setVisibility(View.VISIBLE);
			mZhuBiView.setVisibility(View.GONE);
		} else// 默认显示成这个样子
		{
			mTickView.SetShowTickNum(20);
		}

		LP_tap.weight = 1;

		LP_tapZb.weight = 1;
		if (mZhuBiFlag <= 0) {
			LP_tapZb.weight = 0;
		}

		mBtnLayout.addView(mBtnDw, LP_tap);
		mBtnLayout.addView(mBtnMx, LP_tap);
		mBtnLayout.addView(mBtnZhuBi, LP_tapZb);

		mSubViewLayout.addView(mDwView, LP_pk);

		if (mbLevel2GgfxStyleZK) {
			mSubViewLayout.addView(mGgxxView, LP_ggxx);
		} else {
			mSubViewLayout.addView(mBtnCkqd, LP_ckqd);
		}

		// Tick and 逐笔 both ask for MATCH_PARENT; visibility decides which one actually takes the
		// space.
		mSubViewLayout.addView(mTickView.GetAddView(), LP_tick);
		mSubViewLayout.addView(mZhuBiView.GetAddView(), LP_zhubi);

		mRightLayout.addView(mBtnLayout, LP_btn);
		mRightLayout.addView(mSubViewLayout, LP_view);
		return mRightLayout;
	}

	/**
	 * Runs once; it builds every right-column view but adds none of them to a layout, which
	 * FitRightView does.
	 */
	private void CreateRightSubView(Handler ahandler, Context context) {

		if (mRightLayout != null)
			return;

		mRightLayout = new LinearLayout(context);
		mRightLayout.setOrientation(LinearLayout.VERTICAL);
		mRightLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKColor("BackColor"));

		mBtnLayout = new LinearLayout(context);
		mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
		mBtnLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKColor("BackColor"));// 背景色

		mSubViewLayout = new LinearLayout(context);
		mSubViewLayout.setOrientation(LinearLayout.VERTICAL);
		mSubViewLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKColor("BackColor"));// 背景色

		mDwView = new UIXxpkView(context, 10);
		mDwView.InitControl(1, mNativeParentViewPtr, ahandler, context,
				mOwnerView);
		// A price listener takes the click if one is set; otherwise, when mHideSwitchBtn is 1, the
		// click switches to the 明细 view.
		mDwView.SetOnPkClickListener(new ITdxHQIn.OnPkClickListener() {

			@Override
			public void OnClick(String szPrice, String szZQDIR) {
				if (mOnPriceListener != null)
					mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
				else {
					if (mHideSwitchBtn == 1) {
						// 点击十档跳转到明细
						ShowViewByBtnID(BTNID_MX);
					}
				}
			}
		});

		mTickView = new UITickView(context);
		// Tick starts hidden in compact style, so 十档 is the initial tab, matching mBtnDw being
		// styled as selected below.
		mTickView.setVisibility(View.GONE);

		if (mbLevel2GgfxStyleZK) {
			mTickView.setVisibility(View.VISIBLE);
		}

		mTickView.SetFullTick(false);// 禁止放大.
		mTickView.SetViewHP(mbViewHP);// 密度区分.
		mTickView.SetHasTickTitle(false);// 不显示标题.
		if (mHideSwitchBtn == 1 && !mbViewHP)
			mTickView.SetHasMoreBtn(1);
		// Mirror of the pk click: with mHideSwitchBtn at 1, tapping the tick list goes back to 十档.
		mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {

			@Override
			public void OnClick(int nItem) {
				if (mHideSwitchBtn == 1)
					ShowViewByBtnID(BTNID_DW);
			}
		});
		mTickView.InitControl(2, mNativeParentViewPtr, ahandler, context,
				mOwnerView);

		mZhuBiView = new UIZhuBiView(context);
		mZhuBiView.setVisibility(View.GONE);
		mZhuBiView.InitControl(3, mNativeParentViewPtr, ahandler, context,
				mOwnerView);

		mBtnDw = new tdxZdyTextView(mContext);
		mBtnDw.setTextAlign(4352);
		mBtnDw.SetCommboxFlag(true);
		mBtnDw.setText(tdxAppFuncs.getInstance().ConvertJT2FT("十档"));
		mBtnDw.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
		mBtnDw.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
				"BtnTxtColor_Sel"));
		mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"gg_pk_sel"));
		mBtnDw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowViewByBtnID(BTNID_DW);
			}
		});

		mBtnMx = new tdxZdyTextView(mContext);
		mBtnMx.setTextAlign(4352);
		mBtnMx.SetCommboxFlag(true);
		mBtnMx.setText(tdxAppFuncs.getInstance().ConvertJT2FT("明细"));
		mBtnMx.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
		mBtnMx.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
				"BtnTxtColor"));
		mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"gg_pk_unsel"));
		mBtnMx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowViewByBtnID(BTNID_MX);
			}
		});
		mBtnZhuBi = new tdxZdyTextView(mContext);
		mBtnZhuBi.setTextAlign(4352);
		mBtnZhuBi.SetCommboxFlag(true);
		mBtnZhuBi.setText(tdxAppFuncs.getInstance().ConvertJT2FT("逐笔"));
		mBtnZhuBi.setTextSize(tdxAppFuncs.getInstance()
				.GetFontSize1080_ASCII(29));
		mBtnZhuBi.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
				"BtnTxtColor"));
		mBtnZhuBi.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("gg_pk_unsel"));
		mBtnZhuBi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowViewByBtnID(BTNID_ZHUBI);
			}
		});
		mBtnCkqd = new tdxZdyTextView(mContext);
		mBtnCkqd.setTextAlign(4352);
		mBtnCkqd.SetCommboxFlag(true);
		String szCkqd = tdxAppFuncs.getInstance().ConvertJT2FT("查看千档");

		mBtnCkqd.setText(szCkqd);
		mBtnCkqd.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(
				30));
		mBtnCkqd.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
				"BtnTxtColor"));
		mBtnCkqd.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("gg_pk_unsel"));
		mBtnCkqd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Setcode 1 shows a toast instead of opening the 千档 view, the same case in which
				// FitRightView gives this button zero height.
				if (mSetcode == 1)// 沪股没有千档
				{
					tdxAppFuncs.getInstance().ToastTs("沪股无千档盘口.");
					return;
				}

				OpenQdLevel2();
			}
		});

		mGgxxView = new mobileGgxxV2(mContext);
		mGgxxView.InitControl(3, mNativeParentViewPtr, ahandler, context,
				mOwnerView);
	}

	/**
	 * Serializes the current security with the keys ZQCODE, ZQNAME and ZQSETCODE, which differ
	 * from the keys AnalyZqInfo reads.
	 */
	private String GetJsZqInfoStr() {
		JSONObject jsZqInfo = new JSONObject();
		try {
			jsZqInfo.put("ZQCODE", mszCode);
			jsZqInfo.put("ZQNAME", mszZqmc);
			jsZqInfo.put("ZQSETCODE", mSetcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsZqInfo.toString();
	}

	/**
	 * Tries three routes in order. It opens the tab item when QDPKINTAB is set; otherwise, in OEM
	 * mode with an owner view, it posts a QDLEVLE2VIEW notify; otherwise it opens the main view
	 * with a zqinfo bundle.
	 */
	public void OpenQdLevel2() {

		if (!OpenQdpkInTab()) {
			if (tdxAppFuncs.getInstance().IsOemMode() && mOwnerView != null) {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
						"QDLEVLE2VIEW");
				theCallBackMsg.SetParam(GetJsZqInfoStr());
				mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
			} else {
				Bundle aData = new Bundle();
				aData.putString("zqinfo", GetJsZqInfoStr());

				tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_QDLEVEL2, 2, aData);
			}
		}
	}

	/**
	 * Returns true when config QDPKINTAB is non-zero, after opening item HQ_L2_PKXX with the
	 * security JSON under key zqinfo.
	 */
	private boolean OpenQdpkInTab() {
		boolean bOpened = false;
		int nQdpkInTab = tdxAppFuncs.getInstance().GetQsCfgIntHQ("QDPKINTAB", 0);
		if (nQdpkInTab != 0) {
			Bundle aData = new Bundle();
			aData.putString("zqinfo", GetJsZqInfoStr());

			tdxProcessHq.getInstance().OpenUIItemByID("HQ_L2_PKXX", aData);
			bOpened = true;
		}

		return bOpened;
	}

	/**
	 * The four Get*Update methods each pass the data-maintain notify to a single child, and do
	 * nothing if that child is missing.
	 */
	public void GetZSTUpdate() {
		if (mHqfst != null)
			mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
	}

	// 主动刷新tick图
	public void GetTickUpdate() {

		if (mTickView != null) {
			mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}

	public void GetXxpkUpdate() {
		if (mDwView != null) {
			mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}

	public void GetBSUpdate() {
		if (mBSQueue != null)
			mBSQueue.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
	}

	/**
	 * Sends the maintain flag to the chart, tick, pk and queue views; the 逐笔, info and indicator
	 * views do not get it.
	 */
	public void SetHQDataMaintainFlag() {
		if (mHqfst != null)
			mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);
		if (mTickView != null)
			mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);
		if (mDwView != null)
			mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);
		if (mBSQueue != null)
			mBSQueue.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);
	}

	/*
	 * 参数： nID : 0 - 十档 1 - 明细 2 - 逐笔
	 */
	private void ShowViewByBtnID(int nID) {
		// In compact style, every valid id first hides all three views and unselects all three
		// tabs, then shows only the chosen one. Ids outside 0–2 do nothing. In expanded style
		// nothing changes.
		if (!mbLevel2GgfxStyleZK) {

			if (nID == BTNID_DW || nID == BTNID_MX || nID == BTNID_ZHUBI) {
				mBtnCkqd.setVisibility(View.GONE);
				mDwView.setVisibility(View.GONE);
				mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("gg_pk_unsel"));
				mBtnDw.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
						"BtnTxtColor"));

				mTickView.setVisibility(View.GONE);
				mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("gg_pk_unsel"));
				mBtnMx.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
						"BtnTxtColor"));

				mZhuBiView.setVisibility(View.GONE);
				mBtnZhuBi.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("gg_pk_unsel"));
				mBtnZhuBi.setTextColor(tdxColorSetV2.getInstance()
						.GetGgTabColor("BtnTxtColor"));
			}

			if (nID == BTNID_DW) {
				mBtnCkqd.setVisibility(View.VISIBLE);
				mDwView.setVisibility(View.VISIBLE);
				mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("gg_pk_sel"));
				mBtnDw.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
						"BtnTxtColor_Sel"));// 修改成选定的颜色
				mlayout.requestLayout();

			} else if (nID == BTNID_MX) {
				mTickView.setVisibility(View.VISIBLE);
				mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("gg_pk_sel"));
				mBtnMx.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
						"BtnTxtColor_Sel"));
				mlayout.requestLayout();
			} else if (nID == BTNID_ZHUBI) {
				mZhuBiView.setVisibility(View.VISIBLE);
				mBtnZhuBi.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("gg_pk_sel"));
				mBtnZhuBi.setTextColor(tdxColorSetV2.getInstance()
						.GetGgTabColor("BtnTxtColor_Sel"));
				mlayout.requestLayout();
				// The 逐笔 view requests data only when its tab is opened.
				mZhuBiView.ReqData();
			}
		}
	}

	/**
	 * Negative heights become 0. HP mode uses 75% of the screen width and a 45-unit tab row.
	 * Otherwise it uses 65% and a 30-unit row, or a 0 row when mHideSwitchBtn is 1. For a 1080 px
	 * width that gives 810 or 702.
	 */
	public void SetHeight(boolean bViewHp, int height) {
		mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(30.0f);

		mFstAreaHeight = 0 > height ? 0 : height;

		if (bViewHp) {
			mFstWidth = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.75);
			mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(45.0f);
		} else {
			mFstWidth = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.65);
			if (mHideSwitchBtn == 1)
				mBtnHeight = 0;
		}
	}

	// 调用内部自定义Fst的invalidateEx
	@Override
	public void invalidateEx(int nIntervarl) {
		if (mHqfst != null)
			mHqfst.invalidateEx(nIntervarl);
	}

	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		// Returns -1 when there is no chart; otherwise it returns the chart's own result.
		return mHqfst == null ? -1 : mHqfst.OnCtrlNotify(nMsgId, param);
	}

	@Override
	public void RefreshCtrl() {
		if (mHqfst != null)
			mHqfst.RefreshCtrl();
		// Tick and pk data are requested only while those views are on screen.
		if (mTickView != null && mTickView.isShown()) {
			mTickView.ReqTick();
		}
		if (mDwView != null && mDwView.isShown()) {
			mDwView.ReqXxpk();
			mDwView.Refresh();
		}
	}

	@Override
	public void ResetRefreshTimer() {
		// Resets the base timer first, then the chart, tick and pk timers; the 逐笔 and queue views
		// are not reset here.
		super.ResetRefreshTimer();

		if (mHqfst != null)
			mHqfst.ResetRefreshTimer();

		if (mTickView != null)
			mTickView.ResetRefreshTimer();
		if (mDwView != null)
			mDwView.ResetRefreshTimer();
	}

	/**
	 * A null code or name becomes "". mbHideRight follows the current security, so a later
	 * security that IsHideRight does not hide shows the right side again.
	 */
	public void SetZqInfo(int setcode, String code, String name) {
		mSetcode = setcode;
		mszCode = null == code ? "" : code;
		mszZqmc = null == name ? "" : name;

		// Each child gets the normalized strings. The chart, queue, info and indicator views take
		// (code, name, setcode), while the pk, tick and 逐笔 views take (setcode, code, name).
		if (mHqfst != null)
			mHqfst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);// 同时传名称
		if (mDwView != null)
			mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		if (mTickView != null)
			mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		if (mZhuBiView != null)
			mZhuBiView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		if (mBSQueue != null)
			mBSQueue.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);

		if (mGgxxView != null)
			mGgxxView.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);

		if (mZbLevel2 != null)
			mZbLevel2.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);

		if (IsHideRight(mszCode, mSetcode))
			mbHideRight = true;
		else
			mbHideRight = false;

		// 支持隐藏右侧
		RequestLayoutRightLeft(mbHideRight);
	}

	// 统一重新布局左右控件
	private void RequestLayoutRightLeft(boolean bHideRight) {
		// Does nothing before InitView has built the layout and right column.
		if (mlayout == null || mRightLayout == null)
			return;

		mbHideRight = bHideRight;

		// Hidden: the left column fills the whole width. Shown: the left column is fixed at
		// mFstWidth and the right column fills the rest, with an 8-unit right margin. Both
		// branches empty mlayout first so its columns can be added again.
		if (bHideRight) {
			LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			mlayout.removeAllViews();
			mlayout.addView(mLeftLayout, LP_fst);
			mlayout.requestLayout();

		} else {

			LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
					mFstWidth, LinearLayout.LayoutParams.MATCH_PARENT);

			LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			LP_right.setMargins(0, 0, tdxAppFuncs.getInstance()
					.GetValueByVRate(8.0f), 0);

			mlayout.removeAllViews();
			mlayout.addView(mLeftLayout, LP_fst);// 左边面板
			mlayout.addView(mRightLayout, LP_right);// 右侧面板
			mlayout.requestLayout();
		}
	}

	/**
	 * Decides from the fields mszCode and mSetcode, so SetZqInfo must set them first. It also
	 * passes flag 0, 2 or 1 to the chart. The right column is shown only in the second branch; the
	 * first and third branches hide it.
	 */
	private boolean IsHideRight(String code, int setcode) {

		boolean bResult = true;

		if (UIFstAreaViewV2.IsZsNoXxpk(mszCode, mSetcode))
		{
			if (mHqfst != null)
				mHqfst.SetHsXxpkFlag(0);
		}
		else if ((tdxAppFuncs.getInstance().IsOemMode() ||
		 tdxAppFuncs.getInstance().IsXGMode() ||
		 !tdxStaticFuns.IsHKStockDomain(mSetcode) ||
		 tdxAppFuncs.getInstance().IsSSGGLogin()))
		{
			if (mHqfst != null)
				mHqfst.SetHsXxpkFlag(2);

			bResult = false;// 右边默认显示
		}
		else
		{
			// 是港股
			if (mHqfst != null)
				mHqfst.SetHsXxpkFlag(1);
		}
		return bResult;
	}

	/**
	 * Overrides the layout until the next SetZqInfo recomputes mbHideRight.
	 */
	public void HideRightView(boolean bHide) {

		RequestLayoutRightLeft(bHide);
	}

	// 通知回调
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		// Returns 1 whether or not a listener is set.
		if (mOnNotifyListener != null)
			mOnNotifyListener.OnNotify(nMsgID, param, nCtrlPtr);
		return 1;
	}

	// 接口传的BundleData
	private void setBundleData(Bundle data) {
		// A null or empty bundle skips all of this, leaving HP off, height 0, width -1 and compact
		// style.
		if (data == null || data.isEmpty())
			return;

		mbViewHP = data.getBoolean("viewhp", false);

		// 获取传来的高度,因为行数多少不一样,在内部布局有点不好,还是规定高度恒定
		int nAreaHeight = data.getInt("viewheight", 0);

		SetHeight(mbViewHP, nAreaHeight); // 全屏、非全屏 按钮的高度

		String szJson = data.getString("zqinfo");

		AnalyZqInfo(szJson);

		// This only turns expanded style on; it never clears it.
		if (tdxProcessHq.getInstance().GetHqggLevel2FxStyle() == 1)
			mbLevel2GgfxStyleZK = true;// 展开风格
	}

	/**
	 * Updates only the fields, without pushing to the children as SetZqInfo does. Missing keys
	 * give "" or 0. If parsing fails, the earlier values stay.
	 */
	public void AnalyZqInfo(String szJson) {
		if (szJson == null || szJson.isEmpty())
			return;
		JSONObject jsObj = null;
		try {
			jsObj = new JSONObject(szJson);
			mszCode = jsObj.optString("zqdm", "");
			mszZqmc = jsObj.optString("zqname", "");
			mSetcode = jsObj.optInt("domain", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onHqRefresh() {
		if (mHqfst != null)
			mHqfst.CtrlRefresh();

		if (mTickView != null && mTickView.isShown()) {
			mTickView.ReqTick();
		}
		if (mDwView != null && mDwView.isShown()) {
			mDwView.ReqXxpk();
			mDwView.Refresh();
		}

	}

	public void XzZbClick(int nZbAssit, String szAcCode)// 指标点击的字段
	{
		if (mHqfst != null) {

			mHqfst.SetZbAcCode(nZbAssit, szAcCode);
		}
	}

	public void CheckDjZq() {
		if (mHqfst != null)
			mHqfst.CheckDjZq();
	}

	public void CheckUserSet() {
		if (mHqfst != null)
			mHqfst.CheckUserSet();
	}

	public void CheckUserSetByKey(String szKey, String szValue) {
	}

	public void SetJyCccbx(String szCbxInfo) {
		if (mHqfst != null)
			mHqfst.SetJyCccbx(szCbxInfo);
	}

	public void SetJyBSTData(String szBSTData) {
		if (mHqfst != null)
			mHqfst.SetJyBSTData(szBSTData);
	}

	public void FixZbDifference() {
		if (mHqfst != null) {
			mHqfst.FixZbDifference();
		}
	}

	/**
	 * 在重新calc指标之前判断 当前指标是否有改变
	 */
	public void SetCheckZb() {
		if (mHqfst != null) {
			mHqfst.SetCheckZb();
		}
	}

	/**
	 * 显示指标的时候使用
	 */
	public void ReCalcZb(int nAssit) {
		if (mHqfst != null) {
			mHqfst.ReCalcZb(nAssit);
		}
	}

	// nFlag > 0 时关闭盘口只显示一个的标记
	public void SetXxpkShowOnlyOneFlag(int nFlag) {
		if (mDwView != null) {

			// A positive flag turns off the only-one mode; 0 or a negative value turns it on.
			if (nFlag > 0)
				mDwView.SetShowOnlyOneFlag(false);
			else
				mDwView.SetShowOnlyOneFlag(true);
		}
	}

	@Override
	public void SetSupNdkDoubleTouch(boolean bSet) {
		if (mHqfst != null) {
			mHqfst.SetSupNdkDoubleTouch(bSet);
		}
	}

	// 设置显示风格
	public void SetShowStyle(int nStyle) {
		// Any non-zero style counts as expanded: the queue gets 10 and 5 as SetHLNum arguments
		// instead of 5 and 5, and the chart shows three rows instead of two.
		mbLevel2GgfxStyleZK = nStyle != 0;

		// 设置队列的行数
		if (mBSQueue != null) {
			if (mbLevel2GgfxStyleZK) {
				mBSQueue.SetHLNum(10, 5);
			} else {
				mBSQueue.SetHLNum(5, 5);
			}
		}

		// 设置是否展开风格
		if (mHqfst != null) {
			mHqfst.SetL2UIStyle(nStyle);
			if (mbLevel2GgfxStyleZK) {
				mHqfst.SetShowRcNum(3);
			} else {
				mHqfst.SetShowRcNum(2);
			}
		}

		// Returning to compact style reselects 十档, which hides the tick view that expanded style
		// had made visible.
		if (!mbLevel2GgfxStyleZK) {
			ShowViewByBtnID(0);
		}
		RequestLayoutTopBottom();
	}

	/**
	 * Refits the chart height and rebuilds the right column for the current style; which columns
	 * sit in mlayout is not changed here.
	 */
	public void RequestLayoutTopBottom() {

		if (mlayout != null) {

			FitLeftView(mHandler, mContext);
			FitRightView(mHandler, mContext);
			mlayout.requestLayout();
		}
	}

	/**
	 * Receives clicks from the pk view; when it is set, the mHideSwitchBtn switch to 明细 is
	 * skipped.
	 */
	public interface OnPriceListener {
		public void OnPriceClick(String szPrice, String szZQDIR);
	}

	public void SetOnPriceListener(OnPriceListener l) {
		mOnPriceListener = l;
	}

	/**
	 * Receives every onNotify call with its arguments unchanged.
	 */
	public interface OnNotifyListener {
		void OnNotify(int nMsgId, tdxParam param, long nCtrlPtr);
	}

	public void SetOnNotifyListener(OnNotifyListener l) {
		mOnNotifyListener = l;
	}

	/**
	 * Pairs a label name with the id that ProcessLabClick passes to SetL2Zb; an empty id selects
	 * the queue view.
	 */
	public class L2ZbInfo {
		public String mZbName = "";
		public String mZbJcID = "";

		public L2ZbInfo(String szName, String szZbjcID) {
			mZbName = szName;
			mZbJcID = szZbjcID;
		}
	}
}
