/*
 * Shows a pop-up index panel: a top bar of four index tiles, a middle area with a mobileFst chart
 * (plus a UIZsInfoV3 side panel outside OEM mode), and a bottom strip comparing rising and falling
 * stock counts. Quote data arrives through onNotify, where JAMSG_SETZSINFO fills the tiles in
 * order and JAMSG_SETHQDATA sets the counts. A custom index list arrives as a "ZDYZSBAR" message
 * through onCallBackMsgNotify, which picks the current index and sends the list on with
 * JAMSG_ZDYZSARR. mCurZbIndex is shared state: it picks the highlighted tile and the tile whose
 * data drives the chart, the side panel and the listeners. InitView must run before a custom list
 * is applied, because the tile layout params are created there.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.GestureDetector;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSimpleGestureEx;
import com.syvitix.View.mobileFst;
import com.syvitix.javaControlV3.V3ZsSubCtrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIZsToolV3 extends UIViewBase{

	/**
	 * Message ids exchanged with the native side: SETZSINFO, SETHQDATA and ONTIMER are received in
	 * onNotify, while REFRESH and ZDYZSARR are sent through OnViewNotify.
	 */
	public static final int JAMSG_SETZSINFO       = 1 ;
	public static final int JAMSG_REFRESH         = 2 ;
	public static final int JAMSG_ZDYZSARR		  = 3 ;		//设置指数束
	public static final int JAMSG_SETHQDATA		  = 4 ;		//设置行情数据
	public static final int JAMSG_ONTIMER		  = 5 ;		//设置定时器刷新

	protected RelativeLayout mLayout = null;

	private V3ZsSubCtrl   mZsCtrl1    = null;
	private V3ZsSubCtrl   mZsCtrl2    = null;
	private V3ZsSubCtrl   mZsCtrl3    = null;
	private V3ZsSubCtrl   mZsCtrl4    = null;
	/**
	 * Holds the four tiles in display order; a tile's position here is the index used by
	 * mCurZbIndex, by SetID and by the incoming quote array.
	 */
	private ArrayList<V3ZsSubCtrl>   mZsCtrlList = null;
	private mobileFst     mHqfst      = null;
	/**
	 * Rising count, read from key "N" of the quote reply.
	 */
	private int			  mSZNum	  = 0;
	/**
	 * Falling count, read from key "A" of the quote reply.
	 */
	private int			  mXDNum	  = 0;

	/**
	 * Entries are matched by "code" plus "setcode"; more than three entries switches the bar to
	 * four columns.
	 */
	private JSONArray	  mJsZdyZsArr = null ;		//自定义指数数组
	private int	          mZsBarHeight  = 0 ;				//指数条的实际高度，包含顶部分隔线的高度
	private int 		  mZdHeight	  = 0 ;				//涨跌条的高度

	private int 		  mTopFgxHeight = 0 ;				//顶部的分格线的高度
	/**
	 * Zero-based index of the selected tile; it starts at the first tile.
	 */
	private int 		  mCurZbIndex   = 0;

	/**
	 * Shared by the first three tiles, so changing its width resizes all three at once.
	 */
	private LinearLayout.LayoutParams mLP_LA = null;
	/**
	 * Used only by the fourth tile, so SetZdyZsArr can set its width to 0 to hide that tile.
	 */
	private LinearLayout.LayoutParams mLP_RB = null;

	/**
	 * Width weights of the two thin bars and the two labels in the bottom strip; SetAnsHqData
	 * rebalances the bar weights.
	 */
	private LinearLayout.LayoutParams mLP_D2 = null;
	private LinearLayout.LayoutParams mLP_Z2 = null;
	private LinearLayout.LayoutParams mLP_LR = null;

	/**
	 * Identity of the current index, used by OpenHqGg and ReqFstData; SetCurZsInfo stores empty
	 * strings instead of null.
	 */
	private int				mSetcode;
	private String    		mszCode;
	private String			mszZqmc;

	/**
	 * In OEM mode the chart fills the middle area with no side panel, tiles show different text,
	 * and activation always counts as shown.
	 */
	private boolean       mbOemMode      = false;				//true	表示是OEM模式
	private boolean		  mbInShow       = false;				//指数条是否在显示中

	private LinearLayout  mZsBarLayout   = null;
	private LinearLayout  mFstAreaLayout = null;
	private LinearLayout  mZDayout  	 = null;

	private int			  mZsBarBackColor = 0xff;
	private int			  mZsBarTxtColor = 0xff;
	private int			  mGGKBackColor  = 0xff;

	private int			  mColorLevel = 0xff;
	private int			  mColorUp    = 0xff;
	private int			  mColorDown  = 0xff;

	private TextView      mTextZ1  	 = null;
	private TextView      mTextZ2  	 = null;
	private TextView      mTextD1  	 = null;
	private TextView      mTextD2  	 = null;

	private int			  mMargins    = 0;					// 指数条的间隔

	private UIZsInfoV3	  mZsInfoView = null;
	private boolean		  mbShowZDBar = false;				//是否显示涨跌指标

	private OnZsBtnClickListener  mOnZsBtnClickListener = null;
	private OnDataRefreshListener mOnDataRefreshListener = null ;
	private OnTimerListener mOnTimerListener = null;				//定时器变化

	public final static int CLICK_INDEX = -10000;

	/**
	 * Sizes are scaled from design units, so the bar height is the scaled 55 plus the scaled 4 of
	 * the separator. Config key "HQGGZSTOOLZDBAR" defaults to 1, so the bottom strip is shown
	 * unless it is set to 0. The views are only built and laid out in InitView.
	 */
	public UIZsToolV3(Context context){
		super(context);

		mContext = context;

		mNativeClass = "UMobileZsCtrlZdyV2";

		mTopFgxHeight = tdxAppFuncs.getInstance().GetValueByVRate((float) 4);
		mZsBarHeight  = tdxAppFuncs.getInstance().GetValueByVRate((float) 55) + mTopFgxHeight ;

		mZdHeight     = tdxAppFuncs.getInstance().GetValueByVRate((float) 18 );

		mMargins = tdxAppFuncs.getInstance().GetValueByVRate((float) 0);

		mbOemMode = tdxAppFuncs.getInstance().IsOemMode();

		mbShowZDBar = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGZSTOOLZDBAR", 1) == 0 ? false : true;

		mLayout = new RelativeLayout(mContext);

		mZsCtrl1 = new V3ZsSubCtrl(mContext);
		mZsCtrl2 = new V3ZsSubCtrl(mContext);
		mZsCtrl3 = new V3ZsSubCtrl(mContext);
		mZsCtrl4 = new V3ZsSubCtrl(mContext);

		mZsCtrlList = new ArrayList<V3ZsSubCtrl>(0);
		mZsCtrlList.add(mZsCtrl1) ;
		mZsCtrlList.add(mZsCtrl2) ;
		mZsCtrlList.add(mZsCtrl3) ;
		mZsCtrlList.add(mZsCtrl4) ;

		mJsZdyZsArr = new JSONArray();

		// The info panel gets this view's handler so its messages come back through the same
		// handler.
		mZsInfoView = new UIZsInfoV3(this.mHandler, mContext) ;

		InitColor() ;
	}

	/**
	 * Reads named colors from the pop-up index bar palette; it runs in the constructor because the
	 * Create methods read these fields.
	 */
	private void InitColor()
	{
		//设置顶部的指数的颜色
		mZsBarBackColor = tdxColorSetV2.getInstance().GetPopZsBarColor("TitleBackColor");
		mZsBarTxtColor	= tdxColorSetV2.getInstance().GetPopZsBarColor("NameColor");
		mGGKBackColor	= tdxColorSetV2.getInstance().GetPopZsBarColor("BackColor");

		//底部涨跌的颜色
		mColorLevel = tdxColorSetV2.getInstance().GetPopZsBarColor("Level");
		mColorUp    = tdxColorSetV2.getInstance().GetPopZsBarColor("Up") ;
		mColorDown  = tdxColorSetV2.getInstance().GetPopZsBarColor("Down") ;
	}

	/**
	 * Lets a tap on the chart or on the side panel open the quote page of the current index; it
	 * returns early if the chart has not been created yet.
	 */
	private void ProcessClickMsg()
	{
		if (null == mHqfst || null == mZsInfoView) return;

		tdxSimpleGestureEx sgListenerEx = new tdxSimpleGestureEx();
		sgListenerEx.SetOnSingleTapListener(new tdxSimpleGestureEx.OnSingleTapListener() {

			@Override
			public void OnSingleTap(MotionEvent e) {
				//点击该区域则跳转到个股行情
				OpenHqGg();
			}
		});

		final GestureDetector gDetector = new GestureDetector(mContext, sgListenerEx);
		mHqfst.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gDetector.onTouchEvent(event);
				// Returning false lets the chart go on handling the touch itself, while the
				// detector only watches for a single tap.
				return false;
			}
		});

		mZsInfoView.GetShowView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenHqGg() ;
			}
		});
	}


	private void SetCurZsInfo(int setcode, String code, String name) {
		mSetcode = setcode;
		mszCode = (code == null ? "" : code);
		mszZqmc = (name == null ? "" : name);
	}

	/**
	 * Nothing opens until an index has been chosen, because the code is still null or empty before
	 * that.
	 */
	private void OpenHqGg()
	{
		if (mszCode == null || mszCode.isEmpty()) return;

		tdxProcessHq.getInstance().OpenHqGgView(mszCode, mszZqmc, mSetcode, "") ;
	}

	public void SetZbAcCode(int nAssit, String szAcCode) {
		if (mHqfst != null) {
			mHqfst.SetZbAcCode(nAssit, szAcCode);
		}
	}

	/**
	 * Call it after SetCurZsInfo so the chart loads the newly chosen index before refreshing.
	 */
	public void ReqFstData()
	{
		if (mHqfst != null)
		{
			mHqfst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
			mHqfst.CtrlRefresh();
		}
	}

	/**
	 * The field is reset to an empty array first, so a null argument leaves an empty list and
	 * skips the width change and the notify. With screen width W and margin m, three or fewer
	 * entries give three columns of (W-3m)/3 and hide the fourth tile. More than three give four
	 * of (W-4m)/4; for W=1080 and m=0 that is 360 versus 270.
	 */
	private void SetZdyZsArr(JSONArray jsZdyZs)
	{
		mJsZdyZsArr = new JSONArray();
		if (null == jsZdyZs) {
			return;
		}

		mJsZdyZsArr = jsZdyZs;

		int nWidth = (tdxAppFuncs.getInstance().GetWidth() - mMargins * 3) / 3;

		mLP_LA.width = nWidth;
		mLP_RB.width = 0;

		if (3 < mJsZdyZsArr.length())
		{
			nWidth = (tdxAppFuncs.getInstance().GetWidth() - mMargins  * 4) / 4;
			mLP_LA.width = nWidth;
			mLP_RB.width = nWidth;
		}

		tdxParam param = new tdxParam();
		// Sends the whole array to the native side as JSON text in parameter slot 0.
		param.setTdxParam(0, 3,   mJsZdyZsArr.toString());
		this.OnViewNotify(JAMSG_ZDYZSARR, param);
	}


	//从自定义指数数组中按代码和市场读取指定键的值
	private String GetStrByKey(String szKey, String szCode, int setcode)
	{
		String szValue = "" ;
		if (null == mJsZdyZsArr || null == szCode || null == szKey ) return szValue;

		for (int i = 0; i < mJsZdyZsArr.length(); i++) {
			// 遍历 jsonarray 数组，把每一个对象转成 json 对象
			try {
				JSONObject obj = mJsZdyZsArr.getJSONObject(i);

				String szDm = obj.optString("code", "");
				int nSc = obj.optInt("setcode", -1);

				if (nSc == setcode && szDm.contentEquals(szCode)) {
					return obj.optString(szKey, "");
				}
			} catch (Exception e) {
				// An entry that is not an object ends the search, so later entries are never
				// checked and "" is returned.
				break ;
			}
		}

		return "" ;
	}

	public void SetID(int nId)
	{
		if (mLayout == null) return;

		mLayout.setId(nId);
	}

	@Override
	public View GetShowView() {
		return mLayout;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mLayout.removeAllViews();

		CreateZsBarView() ;
		CreateFstAreaView() ;
		CreateZdView();

		// The ids must be set before the rules below read them through getId.
		mZsBarLayout.setId(1);
		mFstAreaLayout.setId(2);
		mZDayout.setId(3);

		// 设置控件属性
		RelativeLayout.LayoutParams LP_top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mZsBarHeight);
		LP_top.setMargins(tdxAppFuncs.getInstance().GetValueByVRate( (float) 0), 0,
						  tdxAppFuncs.getInstance().GetValueByVRate( (float) 0), 0);

		RelativeLayout.LayoutParams LP_mid = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LP_mid.setMargins(tdxAppFuncs.getInstance().GetValueByVRate( (float) 0), 0,
						  tdxAppFuncs.getInstance().GetValueByVRate( (float) 0), 0);

		RelativeLayout.LayoutParams LP_bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mZdHeight);
		LP_bottom.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate( (float) 0), 0);

		LP_top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		LP_mid.addRule(RelativeLayout.BELOW, mZsBarLayout.getId());
		// The middle region is MATCH_PARENT, but these two rules limit it to the space between the
		// bar and the strip.
		LP_mid.addRule(RelativeLayout.ABOVE, mZDayout.getId() );
		LP_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		mLayout.addView(mZsBarLayout, LP_top);
		mLayout.addView(mFstAreaLayout, LP_mid);
		mLayout.addView(mZDayout, LP_bottom);

		if (!mbShowZDBar) {
			mZDayout.setVisibility(View.GONE);
		}

		ProcessClickMsg();
		return mLayout;
	}

	/**
	 * Stacks a separator line above a horizontal row of the four tiles; every tile starts at a
	 * quarter width, (W-4m)/4.
	 */
	public View CreateZsBarView()       //指数条区域
	{
		if (null != mZsBarLayout) {
			return mZsBarLayout;
		}

		//总的布局
		mZsBarLayout = new LinearLayout(mContext);
		mZsBarLayout.removeAllViews();


		mZsBarLayout.setOrientation(LinearLayout.VERTICAL);

		//---顶部分隔线布局
		LinearLayout fgxLayout = new LinearLayout(mContext);
		fgxLayout.setOrientation(LinearLayout.VERTICAL);
		fgxLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_topfgx"));

		//指数控件布局
		LinearLayout ctrlLayout = new LinearLayout(mContext);
		ctrlLayout.setOrientation(LinearLayout.HORIZONTAL);
		ctrlLayout.setBackgroundColor(mZsBarBackColor);


		int nWidth = (tdxAppFuncs.getInstance().GetWidth() - mMargins * 4) / 4;

		mLP_LA = new LinearLayout.LayoutParams(nWidth, LayoutParams.MATCH_PARENT);
		mLP_LA.setMargins(mMargins, 0, 0, 0);

		mLP_RB = new LinearLayout.LayoutParams(nWidth, LayoutParams.MATCH_PARENT);
		mLP_RB.setMargins(mMargins, 0, 0, 0);

		//------------------------------------
		mZsCtrl1.SetBackgroundColor(Color.TRANSPARENT);
		mZsCtrl2.SetBackgroundColor(Color.TRANSPARENT);
		mZsCtrl3.SetBackgroundColor(Color.TRANSPARENT);
		mZsCtrl4.SetBackgroundColor(Color.TRANSPARENT);

		//------------------------------------
		mZsCtrl1.SetTopTextColor(mZsBarTxtColor);
		mZsCtrl2.SetTopTextColor(mZsBarTxtColor);
		mZsCtrl3.SetTopTextColor(mZsBarTxtColor);
		mZsCtrl4.SetTopTextColor(mZsBarTxtColor);

		//------------------------------------
		ctrlLayout.addView(mZsCtrl1.GetShowView(), mLP_LA);
		ctrlLayout.addView(mZsCtrl2.GetShowView(), mLP_LA);
		ctrlLayout.addView(mZsCtrl3.GetShowView(), mLP_LA);
		// The fourth tile gets its own params so its width can change apart from the first three.
		ctrlLayout.addView(mZsCtrl4.GetShowView(), mLP_RB);

		//------------------------------------
		LinearLayout.LayoutParams lp_t = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTopFgxHeight);
		LinearLayout.LayoutParams lp_b = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		//------------------------------------
		mZsBarLayout.addView(fgxLayout, lp_t);
		mZsBarLayout.addView(ctrlLayout, lp_b);

		return mZsBarLayout;
	}

	/**
	 * The chart takes 65% of the screen width, so 702 px on a 1080 px screen, and the side panel
	 * fills the rest. It is reached from InitView after super.InitView, and the chart is set up
	 * with this view's native pointer and handler.
	 */
	public View CreateFstAreaView()
	{
		if (null != mFstAreaLayout) {
			return mFstAreaLayout;
		}

		mFstAreaLayout = new LinearLayout(mContext);
		mFstAreaLayout.setOrientation(LinearLayout.HORIZONTAL);
		mFstAreaLayout.setBackgroundColor(mGGKBackColor);

		//行情的宽度 这里设置65%
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams((int)(0.65*tdxAppFuncs.getInstance().GetWidth()), LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_fill = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mHqfst = new mobileFst(mContext);
		mHqfst.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
		mHqfst.SetPopMode() ;

		if (!mbOemMode) {
			LP_fill.setMargins(0, 2, 0, 0);
			mFstAreaLayout.addView(mHqfst, LP_fst);
			mFstAreaLayout.addView(mZsInfoView.GetShowView(), LP_fill);
		} else {
			// In OEM mode the chart alone fills the region and the side panel is not added.
			LP_fill.setMargins(0, 0, 0, 0);
			mFstAreaLayout.addView(mHqfst, LP_fill);
		}

		return mFstAreaLayout;
	}

	/**
	 * Builds four cells: up label, up bar, down bar, down label. The two bars are thin strips
	 * centered by a top margin, and every cell starts at weight 0.25.
	 */
	private View CreateZdView()     //涨跌区域
	{
		//涨跌家数
		if (null != mZDayout) {
			return mZDayout;
		}

		mZDayout = new LinearLayout(mContext);

		mZDayout.setOrientation(LinearLayout.HORIZONTAL);
		mZDayout.setBackgroundColor(mGGKBackColor);

		mTextZ1 = new TextView(mContext);
		mTextZ1.setTextColor(mColorUp);
		mTextZ1.setText("沪深涨家数");
		mTextZ1.setGravity(Gravity.CENTER);

		mTextZ1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII((float)25)));

		mTextZ2 = new TextView(mContext);
		mTextZ2.setBackgroundColor(mColorUp);

		mTextZ2.setTextColor(mColorUp);
		mTextZ2.setText("");
		mTextZ2.setGravity(Gravity.CENTER);
		mTextZ2.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII((float)25)));


		mTextD2 = new TextView(mContext);
		mTextD2.setBackgroundColor(mColorDown);
		mTextD2.setTextColor(mColorDown);
		mTextD2.setText("");
		mTextD2.setGravity(Gravity.CENTER);
		mTextD2.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII((float)25)));

		mTextD1 = new TextView(mContext);
		mTextD1.setTextColor(mColorDown);
		mTextD1.setText("沪深跌家数");
		mTextD1.setGravity(Gravity.CENTER);
		mTextD1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII((float)25)));

		int nZdBarHeight = tdxAppFuncs.getInstance().GetValueByVRate((float) 3);

		mLP_LR = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);

		mLP_Z2 = new LinearLayout.LayoutParams(0, nZdBarHeight);
		mLP_D2 = new LinearLayout.LayoutParams(0, nZdBarHeight);

		// The margin is half the leftover height; with a strip height of 18 and a bar height of 3
		// it is (18-3)/2 = 7.
		mLP_Z2.setMargins(0, ((mZdHeight - nZdBarHeight)/2), 0, 0);
		mLP_D2.setMargins(0,  ((mZdHeight - nZdBarHeight)/2), 0, 0);


		mLP_LR.weight = 0.25f;
		mLP_Z2.weight = 0.25f;
		mLP_D2.weight = 0.25f;

		mZDayout.addView(mTextZ1, mLP_LR);
		mZDayout.addView(mTextZ2, mLP_Z2);
		mZDayout.addView(mTextD2, mLP_D2);
		mZDayout.addView(mTextD1, mLP_LR);

		return mZDayout;
	}

	/**
	 * Asks the native side to treat this view as active, so it goes on refreshing data.
	 */
	private void CanRefresh( )
	{
		OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWACTIVITY, null);
	}

	/**
	 * Asks the native side to treat this view as inactive, so its refreshing stops.
	 */
	private void StopRefresh( )
	{
		OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWUNACTIVITY, null);
	}

	//隐藏指数束控件
	public void HideZsToolView()
	{
		ProcessShowHide(false) ;
		ResetZzCtrlSelect(false);
		StopRefresh();
	}

	private void ProcessShowHide(boolean bShow)
	{
		mbInShow = bShow;

		if (null != mOnZsBtnClickListener) {
			mOnZsBtnClickListener.OnZsBtnClick(bShow);
		}
	}

	/**
	 * Parameter slot 1 carries the quote array as JSON text; text that fails to parse is dropped
	 * silently.
	 */
	private void SetAnsZsInfo(tdxParam param)
	{
		if (param == null) return;

		String szInfo = param.getParamByNo(1);
		if (szInfo == null) return;

		try
		{
			JSONArray jsArr = new JSONArray(szInfo);
			ProcessAnsZsInfo(jsArr);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Labels keep 0.25 each and the two bars share the other 0.5 in proportion. For N=3000 and
	 * A=1000 the up bar gets 3000/4000*0.5 = 0.375 and the down bar 0.125. If parsing fails, the
	 * previous counts stay and are shown again.
	 */
	private void SetAnsHqData(tdxParam param)
	{
		if (param == null) return;

		String hqInfo = param.getParamByNo(1);
		if (hqInfo == null) return;

		try
		{
			JSONObject obj = new JSONObject(hqInfo);

			mSZNum = obj.optInt("N", 0);
			mXDNum = obj.optInt("A", 0);
		}
		catch(Exception e)
		{

		}

		if (mTextZ1 != null) {
			mTextZ1.setText("沪深涨家数  " + mSZNum);
		}

		if (mTextD1 != null) {
			mTextD1.setText(mXDNum + "  沪深跌家数");
		}

		if (mLP_Z2 != null) {
			// The cast makes this float division, so when both counts are zero it gives NaN
			// instead of throwing; the check below replaces that case with 0.25 each.
			mLP_Z2.weight = (float) mSZNum / (mSZNum + mXDNum) * 0.5f;
		}

		if (mLP_D2 != null) {
			mLP_D2.weight = (float) mXDNum / (mSZNum + mXDNum) * 0.5f;
		}

		if (mSZNum <= 0 && mXDNum <= 0)
		{
			mLP_D2.weight = 0.25f;
			mLP_Z2.weight = 0.25f;
		}
	}

	/**
	 * Handles three message ids here, then always passes the message on to the base class.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

		switch (nMsgID) {
			case JAMSG_SETZSINFO:
				SetAnsZsInfo(param);
				break;
			case JAMSG_SETHQDATA:
				SetAnsHqData(param);
				break;
			case JAMSG_ONTIMER:
				ProcessOnTimer(param);
				break;
			default:
				break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	private  void  ProcessOnTimer(tdxParam param)
	{
		if(null == param) return ;
		// The interval is read from slot 0; any value below 3 is raised to 3, so 1 becomes 3.
		int nHqRefreshTime = param.getIntParamByNo(0, 3) ; 		// 读取第一个参数作为刷新间隔
		if(nHqRefreshTime < 3)
		{
			nHqRefreshTime = 3 ;
		}

		if(null != mOnTimerListener)
		{
			mOnTimerListener.OnTimer(nHqRefreshTime);
		}
	}

	//处理指数行情应答
	private void ProcessAnsZsInfo(JSONArray jsArr)
	{
		if (jsArr == null || jsArr.length() == 0) return;

		for (int i = 0; i < jsArr.length(); i++)
		{
			JSONObject zsInfo = jsArr.optJSONObject(i);
			V3ZsSubCtrl zsCtrl = mZsCtrlList.get(i) ;
			if (null == zsCtrl) continue ;

			int nSetcode = zsInfo.optInt("setcode", 0);
			String szCode = zsInfo.optString("code", "");

			double dNow = zsInfo.optDouble("now", 0);
			double dclose = zsInfo.optDouble("close", 0);
			String szZdf = zsInfo.optString("zdf", "");

			String szJc = GetStrByKey("jc", szCode, nSetcode);
			if (szJc.isEmpty()) szJc = zsInfo.optString("jc", "");
			String szName = GetStrByKey("name", szCode, nSetcode);
			if (szName.isEmpty()) szName = zsInfo.optString("name", "");

			try {
				if (null != szJc && szJc.length() < 32 )
				{
					zsInfo.put("jc", szJc) ;
				}
				if(null != szName && szName.length() < 32 )
				{
					zsInfo.put("name", szName) ;
				}
			}
			catch (Exception ee)
			{

			}

			if (mbOemMode)
			{
				// In OEM mode only the selected tile shows the full name with the change; a fixed
				// font size is used when the custom list has more than three entries.
				if (i == mCurZbIndex) {
					boolean bFixFontSize = false;

					if (null != mJsZdyZsArr && 3 < mJsZdyZsArr.length()) bFixFontSize = true;

					String szShowName = szName + "";

					zsCtrl.SetTopText(szShowName, szZdf, GetColor(dNow, dclose), bFixFontSize) ;
				}
				else {

					zsCtrl.SetTopText(szJc, "", GetColor(dNow, dclose), false) ;
				}
			}
			else
			{
				// Text size is 33 minus nDel: a short name longer than three characters gets 28,
				// otherwise 31.
				int nDel = 2 ;
				if(null != szJc && 3 < szJc.length())
				{
					nDel = 5 ;
				}
				zsCtrl.SetTopTextEx(szJc + " ", szZdf, GetColor(dNow, dclose), 33-nDel) ;
				zsCtrl.SetTopPadding(0, tdxAppFuncs.getInstance().GetValueByVRate((float)6), 0, 0) ;
			}

			zsCtrl.SetBottomText(zsInfo.optString("now",""));
			zsCtrl.SetBottomTextColor(GetColor(dNow, dclose));
			zsCtrl.SetID(i);
			zsCtrl.SetJsObjZsInfo(zsInfo);
			zsCtrl.SetOnZsClickListener(new V3ZsSubCtrl.OnZsClickListener() {
				@Override
				public void OnZsClick(int nIndex, JSONObject jsObjZsInfo) {
					// Passing CLICK_INDEX makes ProcessZsClick find the tile again by code and
					// market instead of trusting nIndex.
					ProcessZsClick(CLICK_INDEX, jsObjZsInfo) ;
					SendOemCurChooseInfo(jsObjZsInfo);
				}
			});

			if (i == mCurZbIndex){

				SetCurZsInfo(nSetcode, szCode, szName);

				if (null != mZsInfoView) {
					mZsInfoView.ProcessZsInfo(zsInfo);
				}

				//非OEM模式通知数据刷新，OEM模式在显示中时发送当前指数信息
				if(!mbOemMode)
				{
					if(mOnDataRefreshListener != null)
					{
						mOnDataRefreshListener.OnDataRefresh(zsInfo );
					}
				}

				else if(mbInShow)
				{
					SendOemCurChooseInfo(zsInfo);
				}
			}
		}
	}

	/**
	 * Only the tile at mCurZbIndex gets the "gg_zs_sel" drawable, and only when bShowSel is true;
	 * false clears every tile.
	 */
	private void ResetZzCtrlSelect(boolean  bShowSel )
	{
		if (null == mZsCtrlList) {
			return;
		}

		for (int i = 0; i < mZsCtrlList.size(); i++) {
			V3ZsSubCtrl zsCtrl = mZsCtrlList.get(i);
			if (null == zsCtrl) {
				continue;
			}

			if(i == mCurZbIndex && bShowSel) {
				zsCtrl.SetBackgroundDrawable("gg_zs_sel");
			}
			else
			{
				zsCtrl.SetBackgroundColor(Color.TRANSPARENT);
			}
		}
	}



	/**
	 * Returns the position of the tile whose stored entry has the same code and market; null
	 * input, an empty code or no match all give 0, which selects the first tile.
	 */
	private int GetIndexByJsInfo(JSONObject  jsObjZsInfo)
	{
		if(null == mZsCtrlList || null == jsObjZsInfo)
			return 0 ; //mZsCtrlList list  为null 或者为空 返回0

		int nSetcode = jsObjZsInfo.optInt("setcode", -1);
		String szCode = jsObjZsInfo.optString("code", "");

		if(szCode.length() < 1 )
			return 0 ;  // 指数代码不合理则返回 0

		for (int i = 0; i < mZsCtrlList.size(); i++) {
			V3ZsSubCtrl zsCtrl = mZsCtrlList.get(i);
			if (null == zsCtrl) {
				continue;
			}
			JSONObject jsObj =  zsCtrl.GetJsObjZsInfo() ;
			if(null == jsObj) continue;

			int nSc = jsObj.optInt("setcode", 0);
			String szDm = jsObj.optString("code", "");

			if(szDm.contentEquals(szCode) && nSc == nSetcode )
			{
				return i ;
			}
		}
		return 0 ;

	}

	//处理指数tip点击
	public void ProcessZsClick(int nIndex,  JSONObject  jsObjZsInfo )
	{
		if(CLICK_INDEX == nIndex )
		{
			mCurZbIndex = GetIndexByJsInfo(jsObjZsInfo);
		}

		ResetZzCtrlSelect(true);
		ProcessShowHide(true);
		CanRefresh();

		if (null == jsObjZsInfo) return;

		if (null != mZsInfoView)
		{
			mZsInfoView.ProcessZsInfo(jsObjZsInfo);
		}

		int nSetcode = jsObjZsInfo.optInt("setcode", 0);
		String szCode = jsObjZsInfo.optString("code", "");
		String szName = jsObjZsInfo.optString("name", "");
		SetCurZsInfo(nSetcode, szCode, szName) ;
		ReqFstData();
		OnViewNotify(JAMSG_REFRESH, null);
	}

	//处理隐藏显示指数条消息
	private void ProcessOmeHideShow(JSONObject objMsg)
	{
		if (null == objMsg) return;

		mbInShow = objMsg.optInt("ShowFlag", 0) == 0 ? false : true;

		ResetZzCtrlSelect(mbInShow);
	}


	//发送当前选择指数给OEM 使用
	private void SendOemCurChooseInfo(JSONObject jsObjZsInfo)
	{
		if (mbOemMode)
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("ZSBARHQUPDATE");
			theMsg.SetParam(jsObjZsInfo);

			this.SendOemNotify(theMsg.GetMsgObj());
		}
	}


	//设置自定义指数数组及当前选择
	public void SetZsTapArr(JSONArray jsZsArr, int nCurIndex)
	{
		if(null != jsZsArr)
		{
			try
			{
				JSONObject jsonMsg = new JSONObject();
				jsonMsg.put("MSGTYPE", "ZDYZSBAR");				//自定指数束
				jsonMsg.put("PARAM0", jsZsArr);
				jsonMsg.put("PARAM1", nCurIndex);

				onCallBackMsgNotify(jsonMsg);
			}
			catch (Exception exx)
			{

			}
		}
	}

	//处理自定义指数束
	private void ProcessMsgZdyZsBar(JSONObject jsonMsg)
	{
		if(jsonMsg == null)
			return ;

		try {
			// PARAM0 may be a string or, when built by SetZsTapArr, an array; optString gives its
			// JSON text either way, and that text is parsed again here.
			String strZsArr = jsonMsg.optString("PARAM0", "");
			int nCurIndex	= jsonMsg.optInt("PARAM1",  -1);

			JSONArray  jsZsArr = new JSONArray(strZsArr) ;

			if(null != jsZsArr)
			{
				if(jsZsArr != null && jsZsArr.length() > 0)
				{
					// An index out of range, including the default -1, falls back to 0; for
					// example 5 with four entries becomes 0.
					if(nCurIndex <0 || nCurIndex >= jsZsArr.length())
					{
						nCurIndex = 0 ;
					}
					JSONObject curObj = jsZsArr.getJSONObject(nCurIndex) ;
					if(null == curObj) return ;

					int nSetcode = curObj.optInt("setcode", 0);
					String szCode = curObj.optString("code", "");
					String szName = curObj.optString("name", "");

					String szJc = curObj.optString("jc", "") ;
					mCurZbIndex = nCurIndex ;

					SetCurZsInfo(nSetcode, szCode, szName) ;

					// 设置当前指数选择最新
					SetBottomZsCtrlInfo(szCode, nSetcode,szJc) ;
				}

				// Runs even for an empty array, which sets the three-column widths and sends the
				// empty list.
				SetZdyZsArr(jsZsArr);
			}

		} catch (Exception e) {


		}
	}

	//设置底部指数结构里面的代码
	private void SetBottomZsCtrlInfo(String code, int setcode, String szJC )
	{
		JSONObject  zsInfo  = null ;
		try
		{
			zsInfo  = new JSONObject() ;
			zsInfo.put("jc",  szJC) ;
			zsInfo.put("code", code) ;
			zsInfo.put("setcode", setcode) ;
			zsInfo.put("now",   "0") ;
			zsInfo.put("zdf",   "0") ;
			zsInfo.put("close", "0") ;
			zsInfo.put("index", mCurZbIndex) ;
		}
		catch (Exception e)
		{

		}

		if(mOnDataRefreshListener != null)
		{
			if(null != zsInfo)
			{
				mOnDataRefreshListener.OnDataRefresh(zsInfo) ;
			}
		}

		if (null != mOnTimerListener)
		{
			mOnTimerListener.OnTimer(3);
		}

	}

	//返回当前显示状态、选择索引和自定义指数数组
	public JSONObject GetRelatedInfo() {
				JSONObject jsObj = new JSONObject();
				try {
							jsObj.put("InShow", mbInShow);
							jsObj.put("CurIndex", mCurZbIndex);
							if (null != mJsZdyZsArr) {
										jsObj.put("ZsArr", mJsZdyZsArr);
							}
				} catch (Exception e) {

				}
				return jsObj;
	}

	//处理指数条显示隐藏消息
	private void ProcessMsgZsBarHideShow( JSONObject jsonMsg)
	{
		if (jsonMsg != null) {
			try {
				String strMsg = jsonMsg.optString("PARAM0", "");
				JSONObject objMsg = new JSONObject(strMsg);

				ProcessOmeHideShow(objMsg);
			} catch (Exception e) {

			}
		}
	}


	@Override
	public void tdxActivity(boolean bSetTopBar)
	{
		super.tdxActivity(bSetTopBar) ;

		if(mbOemMode)
		{
			OemActivity();
			CanRefresh();
		}
		else if(!mbInShow)		//没有激活则取消更新
		{
			StopRefresh();

			if(null != mOnTimerListener)
			{
				mOnTimerListener.OnTimer(3);
			}
		}
		else
		{
			CanRefresh() ;
		}
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity(false);

		if(mbOemMode)
		{
			OemActivity();
			CanRefresh();
		}
		else if(!mbInShow)		//没有激活则取消更新
		{
			StopRefresh();

			if(null != mOnTimerListener)
			{
				mOnTimerListener.OnTimer(3);
			}
		}
		else
		{
			CanRefresh() ;
		}
	}

	@Override
	public void tdxUnActivity() {

		super.tdxUnActivity() ;
		OemUnActivity() ;
		StopRefresh();
	}

	/**
	 * Marks the bar shown, highlights the selected tile, reloads the chart, then asks the native
	 * side to refresh.
	 */
	private void OemActivity()
	{
		if(!mbOemMode)
			return ;

		mbInShow = true ;
		ResetZzCtrlSelect(true);
		ReqFstData() ;
		OnViewNotify(JAMSG_REFRESH, null);

	}

	private void OemUnActivity()
	{
		if(!mbOemMode)
			return ;

		mbInShow = false ;
		ResetZzCtrlSelect(false);
	}


	/**
	 * Dispatches on "MSGTYPE" ignoring case; other types are ignored, and 0 is always returned.
	 */
	protected int  onCallBackMsgNotify(JSONObject jsonMsg)
	{
		if(null != jsonMsg)
		{
			String  szMsgType = jsonMsg.optString("MSGTYPE", "") ;
			if(szMsgType.equalsIgnoreCase("ZDYZSBAR"))			//设置自定义的指数束
			{
				ProcessMsgZdyZsBar(jsonMsg);
			}
			else if(szMsgType.equalsIgnoreCase("ZSBARCLICK"))		//指数条显示隐藏
			{
				ProcessMsgZsBarHideShow(jsonMsg);
			}
		}
		return 0 ;
	}


	/**
	 * A price below 0.0001 counts as no quote and gets the level color; otherwise it is compared
	 * with close, so now 3200 with close 3150 gives the up color and equal values give level.
	 */
	private int GetColor(double dPrice, double dclose)
	{
		return dPrice < 0.0001 ?   mColorLevel : (dclose < dPrice ? mColorUp : (dPrice < dclose ? mColorDown : mColorLevel)) ;
	}


	public void SetOnZsBtnClickListener(OnZsBtnClickListener l)
	{ mOnZsBtnClickListener = l ;   }

	public void SetOnDataRefreshListener(OnDataRefreshListener l)
	{ mOnDataRefreshListener = l ;   }

	public interface OnDataRefreshListener
	{
		void OnDataRefresh(JSONObject jsObjZsInfo);
	}
	/**
	 * Receives true when the bar is shown and false when it is hidden.
	 */
	public interface  OnZsBtnClickListener {
		void OnZsBtnClick(boolean bShow);         // bShow   true  表示显示 否则 为隐藏显示
	}

	public void  SetOnTimerListener(OnTimerListener l)
	{ mOnTimerListener = l ;  }

	/**
	 * Receives the refresh interval, never below 3 when it comes from this class.
	 */
	public interface OnTimerListener
	{
		void OnTimer(int nRefreshTime) ;  //定时刷新
	}
}
