/*
 * Builds a horizontal layout with a mobileFst chart on the left and a right-hand column holding a
 * UIXxpkView, a UITickView and a row of two switch buttons, then forwards refresh, timer and
 * notify traffic to those child controls. A config-driven style flag decides whether the right
 * column stacks both views at once or shows one at a time, toggled by the buttons through ShowDW
 * and ShowMX. CreateRightView reads mbViewHP and mbUpDownStyle only when it builds the controls,
 * so setBundleData has to run before InitView for landscape to shape them. SetZqInfo then pushes
 * the security to every child, resizes the column through ResetRightLayout, and attaches or
 * detaches it through IsHideRight and RequestLayout. Child messages arrive through onNotify and
 * parent messages through OnParentNotify; Xxpk price clicks go to an OnPriceListener, which
 * ProcessShowSdJY can bind to a HqBottomTool.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.mobileFst;
import com.syvitix.ViewV2.UIFstAreaViewV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIFstAreaViewV3 extends UIHqggChildViewBase
{
	private boolean mbViewHP = false;//是否横屏
	/**
	 * When true, the Xxpk and tick views are stacked and both visible, and ShowDW and ShowMX
	 * return at once. OEM mode and landscape (via setBundleData) force it to false.
	 */
	private boolean mbUpDownStyle = true;
	
	private LinearLayout mlayout = null;
	private LinearLayout mRightLayout = null;
	private LinearLayout mViewLayout = null;
	private LinearLayout mBtnLayout = null;
	
	private mobileFst mHqfst = null;//分时视图
	private String mszCode = "";//股票代码
	private String mszZqmc = "";//股票名称
	/**
	 * Label of the Dw button, read from config key HQGGWDPK, with this literal as the default.
	 */
	private String mszDwFlag = "五档";
	private int mSetcode = 0;//市场信息
	
	private UIXxpkView mDwView = null;//Xxpk视图
	private UITickView mTickView = null;//成交视图
	
	private int mBackColor;
	private int mBtnTxtColor;
	private int mBtnTxtColor_Sel;
	private tdxZdyTextView mBtnDw = null;
	private tdxZdyTextView mBtnMx = null;
	
	private OnPriceListener mOnPriceListener = null;
	private OnNotifyListener mOnNotifyListener = null;
	
	/**
	 * Selects tick-view more-button mode 2 in stacked portrait layout.
	 */
	private boolean mbHasBuyL2Btn = false;
	/**
	 * Tick rows shown in side-by-side portrait layout, from HQSPLRTICKNUM with a default of 9.
	 */
	private int mSpLRStyleTickNum = 9;
	/**
	 * A value of 1 collapses the switch-button row to zero height in portrait only.
	 */
	private int mHideSwitchBtn = 0;
	/**
	 * When true, the right column stays visible for the HK domain even without IsSSGGLogin.
	 */
	private boolean mHKXxpkDefShow = false;
	
	public UIFstAreaViewV3(Context context)
	{
		super(context);
		
		//读取配置
		mbUpDownStyle = tdxProcessHq.getInstance().IsWdMxUpDownStyle();
		// OEM mode overrides the configured style, so the side-by-side layout with switch buttons
		// is used.
		if(tdxAppFuncs.getInstance().IsOemMode() == true) {
			mbUpDownStyle = false;
		}
		
		mHKXxpkDefShow = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HKXXPKDEFSHOW",0) == 1;
		mHideSwitchBtn = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQPKHIDESWITCHBTN",0);
		mSpLRStyleTickNum = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQSPLRTICKNUM",9);
		mszDwFlag = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGWDPK","五档");

		// HQGGBUYLT only enables the check; the result of GetHqggSupL2Flag then decides
		// mbHasBuyL2Btn.
		boolean bGdqFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGBUYLT",0) == 1;
		if(bGdqFlag == true) {
			boolean bFlag = GetHqggSupL2Flag(null);
			if(bFlag == true) {
				mbHasBuyL2Btn = true;
			}
	    }
		
		// The colours must be loaded before CreateRightView paints the layouts and buttons with
		// them.
		InitColor();
	}
	
	private void InitColor() 
	{
		mBackColor = tdxColorSetV2.getInstance().GetGGKColor("BackColor");
		mBtnTxtColor = tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor");
		mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor_Sel");
	}
	
	/**
	 * Returns false for a null bundle, when the account rights string contains "Z", or when "zqdm"
	 * is empty. Otherwise it asks tdxProcessHq with the bundle's "domain" (default 0) and code.
	 * Example: domain 1, zqdm "600000" and rights without Z returns whatever tdxProcessHq reports.
	 */
	private boolean GetHqggSupL2Flag(Bundle theBundle) 
	{
		if (theBundle == null) {
			return false;
		}
		
		if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null &&
				tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null) {
			String szRightEx = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszRightEx;
			if (TextUtils.isEmpty(szRightEx)==false && szRightEx.contains("Z") == true) {
				return false;
			}
		}

		//取设置的股票
		int setcode = 0;
		String szZqdm = "";
		if (theBundle != null) {
			setcode = theBundle.getInt("domain", 0);
			szZqdm = theBundle.getString("zqdm", "");
		}
		
		if(szZqdm == null || szZqdm.isEmpty()) {
			return false;
		} else {
			return tdxProcessHq.getInstance().GetHqggSupL2Flag("",szZqdm,setcode);
		}
	}
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		
		//生成右侧控件
		CreateRightView(handler, context);
		mHandler = handler;

		LinearLayout.LayoutParams LP_fst;
		LinearLayout.LayoutParams LP_right;
		mlayout = new LinearLayout(context);
		
		SetShowView(mlayout);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		mlayout.setBackgroundColor(mBackColor);
		
		// Both views start at full size. RequestLayout later replaces these params with zero-width
		// weighted ones once a security is set.
		LP_fst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_right = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8.0f), 0);
			
		mHqfst = new mobileFst(context);
		// The chart and the Xxpk view both register with id 1 and the tick view with id 2, each
		// against the same native view pointer and this view as host.
		mHqfst.InitControl(1, this.nNativeViewPtr, handler, context, this);

		mlayout.addView(mHqfst, LP_fst);
		mlayout.addView(mRightLayout, LP_right);
		
		return mlayout;
	}
	
	private void CreateRightView(Handler handler, Context context)
	{
		// The null guard makes repeated calls reuse the existing controls instead of building a
		// second set.
		if(mRightLayout == null) 
		{
			mRightLayout  = new LinearLayout(context);
			mRightLayout.setOrientation(LinearLayout.VERTICAL);
			mRightLayout.setBackgroundColor(mBackColor);
			
			mViewLayout = new LinearLayout(mContext);
			mViewLayout.setOrientation(LinearLayout.VERTICAL);
			mViewLayout.setBackgroundColor(mBackColor);
			
			mBtnLayout = new LinearLayout(mContext);
			mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
			mBtnLayout.setBackgroundColor(mBackColor);
			
			mDwView = new UIXxpkView(context);
			mDwView.SetViewHP(mbViewHP);
			mDwView.InitControl(1, this.nNativeViewPtr, handler, context, this);
			// A price tap goes to mOnPriceListener when one is bound. Otherwise it switches to the
			// tick view, which does nothing in stacked style.
			mDwView.SetOnPkClickListener(new ITdxHQIn.OnPkClickListener(){
				@Override
				public void OnClick(String szPrice, String szZQDIR) 
				{
					if(mOnPriceListener != null)
					{
						mOnPriceListener.OnPriceClick(szPrice,szZQDIR);
					} else {
						ShowMX();
					}
				}
			});
			
			mTickView = new UITickView(context);
			// The tick view starts hidden, so the Dw button below starts selected.
			// ResetRightLayout makes it visible again in stacked style.
			mTickView.setVisibility(View.GONE);
			mTickView.SetFullTick(false);
			mTickView.SetViewHP(mbViewHP);
			// The more-button is mode 1 in side-by-side portrait and mode 2 in stacked portrait
			// with the L2 buy button. In landscape it is not set.
			if(mbUpDownStyle == false && mbViewHP == false) {
				mTickView.SetHasMoreBtn(1);
			} else if(mbUpDownStyle == true && mbViewHP == false && mbHasBuyL2Btn) {
				mTickView.SetHasMoreBtn(2);
			}
			if(mbUpDownStyle == true && mbViewHP == false) {
				// The stacked portrait layout drops the tick title row.
				mTickView.SetHasTickTitle(false);
			}
			
			// Tapping a tick row returns to the Xxpk view.
			mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener(){
				@Override
				public void OnClick(int nItem) {
					ShowDW();
				}
			});

			mTickView.InitControl(2, this.nNativeViewPtr, handler, context, this);
			
			mBtnDw = new tdxZdyTextView(mContext);
            mBtnDw.setTextAlign(4352);
            mBtnDw.SetCommboxFlag(true);
            mBtnDw.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszDwFlag));
            mBtnDw.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
            mBtnDw.setTextColor(mBtnTxtColor_Sel);
            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            
            mBtnDw.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					ShowDW();
				}
            });
            
            mBtnMx = new tdxZdyTextView(mContext);
            mBtnMx.setTextAlign(4352);
            mBtnMx.SetCommboxFlag(true);
            mBtnMx.setText(tdxAppFuncs.getInstance().ConvertJT2FT("明细"));
            mBtnMx.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
            mBtnMx.setTextColor(mBtnTxtColor);
            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnMx.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					ShowMX();
				}
            });
		}
	}
	
	/**
	 * Rebuilds the right column's children and their params for the current style, orientation and
	 * domain. Returns null when CreateRightView has not run yet.
	 */
	private View ResetRightLayout()
	{
		if(mRightLayout == null) return null;
		
		// The button row is 28 scaled units high in portrait and 32 in landscape. In portrait with
		// mHideSwitchBtn set to 1 it drops to 0, which hides it.
		int nBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(28.0f);
		if (mbViewHP) {
			nBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(32.0f);
		}
		
		if (mbViewHP == false && mHideSwitchBtn == 1) {
			nBtnHeight = 0;
		}
		
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nBtnHeight);
	    LinearLayout.LayoutParams LP_pk = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    LinearLayout.LayoutParams LP_tick = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    LinearLayout.LayoutParams LP_dw = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
	    LinearLayout.LayoutParams LP_mx = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
	    
	    LP_btn.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(4.0f);
	    LP_dw.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(2.0f);
	    LP_mx.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(2.0f);
	    
		LP_dw.weight = (float) 0.5;
	    LP_mx.weight = (float) 0.5;
		
		// Stacked style: zero heights plus weights split the column 0.55 to 0.45 between the Xxpk
		// and tick views. The button row has zero height and no weight, so it takes no space.
		if(mbUpDownStyle)
		{
		    LP_btn.height = 0;
		    LP_pk.height = 0;
		    LP_tick.height = 0;
			LP_pk.weight = (float) 0.55;
			LP_tick.weight = (float) 0.45;
			mDwView.DrawBottomFgx(true);
			mDwView.SetShowBspNum(5);
			mTickView.setVisibility(View.VISIBLE);
			mTickView.SetShowTickNum(9);
			
			if(mbViewHP)
    	    {
    	    	mTickView.SetShowTickNum(12);
    	    }
			
			// Futures, futures-index and US domains get a 0.14 to 0.86 split, one price level and
			// 16 tick rows, because the Xxpk view shows a single level there.
			if(tdxStaticFuns.IsQhStockDomain(mSetcode) == true
					|| tdxStaticFuns.IsQhZs(mSetcode) == true
					|| tdxStaticFuns.IsMgStockDomain(mSetcode) == true) {
				LP_pk.weight = (float) 0.14;
				LP_tick.weight = (float) 0.86;

				mDwView.SetShowBspNum(1);
				mTickView.SetShowTickNum(16);
				mTickView.SetHasTickTitle(false);
			}
		}
		else
		{
			// Side-by-side style: both views are MATCH_PARENT, and only one is visible at a time
			// through ShowDW and ShowMX.
			if (mbViewHP == false) {
				mTickView.SetShowTickNum(mSpLRStyleTickNum);
			}
			mDwView.DrawBottomFgx(false);
		}
		
		// Each container is emptied before re-adding, because an Android View that already has a
		// parent throws IllegalStateException when added again.
		mBtnLayout.removeAllViews();
		mBtnLayout.addView(mBtnDw, LP_dw);
		mBtnLayout.addView(mBtnMx, LP_mx);
		
		mViewLayout.removeAllViews();
		mViewLayout.addView(mDwView, LP_pk);
		mViewLayout.addView(mTickView.GetAddView(), LP_tick);
		
		mRightLayout.removeAllViews();
		mRightLayout.addView(mBtnLayout, LP_btn);
		mRightLayout.addView(mViewLayout, LP_view);
		
		return mRightLayout;
	}
	
	/**
	 * Applies only in landscape. More than 5 levels, for example 10, shows 16 tick rows and hides
	 * the button row. Up to 5 levels shows 12 rows and shows the buttons.
	 */
	public void SetBspNum(int nBSNum)
	{
		if(mbViewHP) 
		{
			if(mDwView != null) {
				mDwView.SetShowBspNum(nBSNum);
			}

			if(mTickView != null) 
			{
				if(5 < nBSNum) 
				{
					mTickView.SetShowTickNum(16);
					mBtnLayout.setVisibility(View.GONE);
				} else {
					mTickView.SetShowTickNum(12);
					mBtnLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public void XxpkInvalidate()
	{
		if (mDwView != null) {
			mDwView.invalidate();
		}
	}
	
	public void OpenFullTick()
	{
		if (mTickView != null) {
			mTickView.OpenFullTick();
		}
	}
	
	/**
	 * Each of these three forwards the same data-maintain message to one child, as chosen by
	 * ProcessHQDataMaintainNotify.
	 */
	public void GetZSTUpdate()
	{
		if(mHqfst != null) {
			mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}
	
	public void GetTickUpdate() 
	{
		if(mTickView != null) {
			mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}
	
	public void GetXxpkUpdate()
	{
		if(mDwView != null) {
			mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}
	/**
	 * RefreshCtrl on the Xxpk view restarts its timer now that it is visible again. requestLayout
	 * on the outer layout lets the GONE and VISIBLE swap re-measure.
	 */
	public void ShowDW()
	{
		if(mbUpDownStyle) {
			return;
		}
		
		mDwView.setVisibility(View.VISIBLE);
		mDwView.RefreshCtrl();//重置起定时器
		mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
		mBtnDw.setTextColor(mBtnTxtColor_Sel);
		
		mTickView.setVisibility(View.GONE);
		
		mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
		mBtnMx.setTextColor(mBtnTxtColor);
		
		mlayout.requestLayout();
	}
	
	/**
	 * Mirror of ShowDW: hides the Xxpk view, shows the tick view, restarts its timer and swaps the
	 * button selected state.
	 */
	public void ShowMX()
	{
		if(mbUpDownStyle) {
			return;
		}
		
		this.mDwView.setVisibility(View.GONE);
		mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
		mBtnDw.setTextColor(mBtnTxtColor);
		
		mTickView.setVisibility(View.VISIBLE);
		mTickView.RefreshCtrl();//重置起定时器
		
		mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
		mBtnMx.setTextColor(mBtnTxtColor_Sel);
		
		mlayout.requestLayout();
	}
	
	public void invalidateEx(int delayMillis)
	{
		if (mHqfst != null) {
			mHqfst.invalidateEx(delayMillis);
		}
	}
	
	/**
	 * Returns -1 while InitView has not yet created the chart; otherwise returns the chart's own
	 * result.
	 */
	public int OnCtrlNotify(int nMsgId, tdxParam tdxParam)
	{
		if (mHqfst == null) {
			return -1;
		}
		return mHqfst.OnCtrlNotify(nMsgId, tdxParam);
	}

	/**
	 * The tick and Xxpk views request fresh data before refreshing, so the refresh uses the
	 * requested data.
	 */
	public void RefreshCtrl() 
	{
		if (mHqfst != null) {
			mHqfst.RefreshCtrl();
		}
		
		if (mTickView != null) {
			mTickView.ReqTick();
			mTickView.RefreshCtrl();
		}
		
		if (mDwView != null) {
			mDwView.ReqXxpk();
			mDwView.RefreshCtrl();
		}
	}

	@Override
	public void ResetRefreshTimer() 
	{
		// The base timer is reset first, then each child's timer.
		super.ResetRefreshTimer();
		
		if (mHqfst != null) {
			mHqfst.ResetRefreshTimer();
		}
		if (mTickView != null) {
			mTickView.ResetRefreshTimer();
		}
		if (mDwView != null) {
			mDwView.ResetRefreshTimer();
		}
	}
	
	public void SetFstAreaHP()
	{
		if(mHqfst != null) {
			mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HP, null);
		}
	}

	/**
	 * Null code or name become "" before reaching the children. ResetRightLayout runs before
	 * RequestLayout so the column is already sized for the new domain when it is attached or
	 * detached. Example: a futures domain in stacked style gives the 0.14 to 0.86 split.
	 */
	@Override
	protected void SetZqInfo(int setcode, String code, String name)
	{
		mSetcode = setcode;
		mszCode = code == null ? "" : code;
		mszZqmc = name == null ? "" : name;
		if (mHqfst != null) {
			mHqfst.SetHqCtrlStkInfoEx(mszCode, mszZqmc,mSetcode);
		}
		
		if (mDwView != null) {
			mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}
		
		if (mTickView != null) {
			mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}
		
		boolean bHideRight = false;
		if(IsHideRight(mszCode,mSetcode) == true) {
			bHideRight = true;
		}	
		ResetRightLayout();
		RequestLayout(bHideRight);
	}
	
	/**
	 * Returns early until InitView has built both layouts. Hiding leaves only the chart at full
	 * width.
	 */
	private void RequestLayout(boolean bHide)
	{
		if(mlayout == null || mRightLayout == null) {
			return;
		}
		
		if(bHide == true) 
		{
			LinearLayout.LayoutParams LP_fst;
			LP_fst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mlayout.removeAllViews();
			mlayout.addView(mHqfst, LP_fst);
			
			mlayout.requestLayout();
		} else {
			LinearLayout.LayoutParams LP_fst;
			LinearLayout.LayoutParams LP_right;
			
			// A zero width with weights splits the whole row: 0.75 to 0.25 in landscape and 0.66
			// to 0.34 in portrait, after the 8-unit right margin.
			LP_fst = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			LP_right = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			LP_right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8.0f), 0);
			if(mbViewHP) {
				LP_fst.weight = (float) 0.75;
				LP_right.weight = (float) 0.25;
			} else {
				LP_fst.weight = (float) 0.66;
				LP_right.weight = (float) 0.34;
			}
			mlayout.removeAllViews();
			mlayout.addView(mHqfst, LP_fst);
			mlayout.addView(mRightLayout, LP_right);
			
			mlayout.requestLayout();
		}
	}

	/**
	 * Reads mszCode and mSetcode, which SetZqInfo has just set to the same values. The branches
	 * are tested in order and the first match wins. The chart gets flag 0 for an index without
	 * Xxpk or for the US domain in OEM mode, 1 for a hidden HK column, and 2 when the column
	 * shows.
	 */
	private boolean IsHideRight(String szZqdm, int setcode) 
	{
		boolean bHide = false;
		if(UIFstAreaViewV2.IsZsNoXxpk(mszCode, mSetcode) == true) {
			bHide = true;
			if(mHqfst != null) {
				mHqfst.SetHsXxpkFlag(0);
			}
		} else if(tdxAppFuncs.getInstance().IsOemMode() == true 
			&& tdxStaticFuns.IsMgStockDomain(mSetcode) == true){
			bHide = true;
			if(mHqfst != null) {
				mHqfst.SetHsXxpkFlag(0);
			}
		} else if((tdxAppFuncs.getInstance().IsOemMode() == false && tdxStaticFuns.IsHKStockDomain(mSetcode) == true) 
				&& tdxAppFuncs.getInstance().IsSSGGLogin() == false
				&& mHKXxpkDefShow == false) {
			bHide = true;
			if(mHqfst != null) {
				mHqfst.SetHsXxpkFlag(1);
			}
		} else {
		    bHide = false;
		    if(mHqfst != null) {
				mHqfst.SetHsXxpkFlag(2);
			}
		}
		return bHide;
	}
	
	/**
	 * Forces the column state without re-running IsHideRight, so the chart's Xxpk flag is left
	 * unchanged.
	 */
	public void HideRightView(boolean bHide) 
	{
		RequestLayout(bHide);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam tdxParam, long pCtrlPtr)
	{
		// The listener sees every message before routing, including ones this method ignores.
		if(mOnNotifyListener != null) {
			mOnNotifyListener.OnNotify(nMsgID,tdxParam,pCtrlPtr);
		}
		
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:
		case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:
		case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
		case HandleMessage.TDXMSG_HQBASE_HQGGSWITCHTAP:
			{
				Message theMsg = new Message();
				theMsg.what = nMsgID;
				theMsg.obj = tdxParam;
				SendParentNotify(theMsg);
			}
			break;
		case HandleMessage.TDXMSG_CALLBACKMSG:
			{
				// Callback messages of a forwarded type go to the parent. Any other type is sent
				// back to the control that raised it, looked up by its pointer.
				baseContrlView theContrl = mControlMap.get(pCtrlPtr);
				Message msgToParent = CallBackMsgToParent(tdxParam,pCtrlPtr,theContrl);
	        	if(msgToParent != null) {
	        		SendParentNotify(msgToParent);
	        	} else if(theContrl != null){
					theContrl.SendTdxCtrlMsg(HandleMessage.TDXMSG_CALLBACKMSG, tdxParam);
				}
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, tdxParam, pCtrlPtr);
	}
	
	/**
	 * Reads parameter 1 as JSON and its MSGTYPE. Only HQGGREFRESHFLAG and SHOWHIDEPHPOP yield a
	 * TDXMSG_CALLBACKMSG message whose obj wraps the tdxParam under "tdxParam". Example:
	 * {"MSGTYPE":"SHOWHIDEPHPOP"} returns a message. A missing MSGTYPE makes getString throw, and
	 * the catch then returns null.
	 */
	public static Message CallBackMsgToParent(tdxParam param,long nCtrlPtr,baseContrlView theContrl) 
	{
		if(param == null)
		{
			return null;
		}
		
		Message theMsg = null;
		try{
			String szJsonParam = param.getParamByNo(1);
			JSONObject theJsonObj = new JSONObject(szJsonParam);
			if(theJsonObj == null)
			{
				return null;
			}
			
			String szMsgType = theJsonObj.getString("MSGTYPE");
			if(TextUtils.isEmpty(szMsgType))
			{
				return null;
			}
			
			JSONObject objParam = new JSONObject();
    		objParam.put("tdxParam", param);
    		
    		theMsg = new Message();
			theMsg.what = HandleMessage.TDXMSG_CALLBACKMSG;
			theMsg.obj = objParam;
			
			//只转发以下类型给父窗口
    		if(szMsgType.contentEquals("HQGGREFRESHFLAG")) {
    			return theMsg;
    		}
    		
    		if(szMsgType.contentEquals("SHOWHIDEPHPOP")) {
    			return theMsg;
    		}
    		
    		return null;
		}
		catch (Exception e) {
		}
	
		return null;
	}
	
	@Override
	public int OnParentNotify(Message msg) 
	{
		// SHOWSDJY and HIDESDJY return 1 without reaching the base class. Every other case falls
		// through to super.
		switch (msg.what) 
		{
		case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
			ProcessHQDataMaintainNotify(msg);
			break;
		case HandleMessage.TDXMSG_HQBASE_TDXHPCLICKHINTFLAG:
			ProcessTdxHpClickHintFlag(msg);
			break;
		case HandleMessage.TDXMSG_SHOWSDJY:
			ProcessShowSdJY(msg);
			return 1;
		case HandleMessage.TDXMSG_HIDESDJY:
			ProcessHideSdJY(msg);
			return 1;
		case HandleMessage.TDXMSG_HIDEXXPK:
			// A nonzero arg1 hides the right column and zero shows it.
			HideRightView(msg.arg1 != 0);
			break;
		case HandleMessage.TDXMSG_HQGGCHECKUSERSET:
			CheckUserSet();
			break;
		case HandleMessage.TDXMSG_HQGGINVALIDATEEX:
			invalidateEx(0);//直接重绘
			break;
		case HandleMessage.TDXMSG_HQGGFIXZBDIFFERENCE://较正画线坐标差异
			FixZbDifference();
			break;
		default:
			break;
		}
		return super.OnParentNotify(msg);
	}
	
	/**
	 * With the listener cleared, Xxpk price taps fall back to ShowMX.
	 */
	private void ProcessHideSdJY(Message msg)
	{
		mOnPriceListener = null;
	}
	
	/**
	 * Ignores any obj that is not a HqBottomTool. Binds price taps to the toolbar as a
	 * "ClickPrice" message carrying {"Price": price}, and szZQDIR is not included.
	 */
	private void ProcessShowSdJY(Message msg)
	{
		if(msg == null || msg.obj == null) return;
		
		if(msg.obj instanceof HqBottomTool)
		{
			final HqBottomTool toolBarEx = (HqBottomTool)msg.obj;
			mOnPriceListener = new OnPriceListener(){
				@Override
				public void OnPriceClick(String szPrice, String szZQDIR) 
				{
					if(toolBarEx != null)
					{
						JSONObject theJson = new JSONObject();
						try {
							theJson.put("Price", szPrice);
							toolBarEx.NotifyAllToolMsg("ClickPrice", theJson.toString());
						} catch (JSONException e) {
						}
					}
				}
			};
		}
	}
	
	private void ProcessTdxHpClickHintFlag(Message msg) 
	{
		if(msg == null || msg.obj == null) {
			return;
		}
		
		// arg1 carries the message id handed to the chart together with the tdxParam.
		if(msg.obj instanceof tdxParam) {
			tdxParam theParam = (tdxParam)msg.obj;
			if(mHqfst != null) {
				mHqfst.OnCtrlNotify(msg.arg1, theParam);
			}
		}
	}

	private void ProcessHQDataMaintainNotify(Message msg)
	{
		if(msg == null || msg.obj == null) return;
		
		// "ZSTUpdate", "HQINFOUpdate" and "TickUpdate" each refresh one child. Other strings and
		// non-string objects are ignored.
		if(msg.obj instanceof String)
		{
			String szOperType = (String)msg.obj;
			if(szOperType.equals("ZSTUpdate"))
			{
				GetZSTUpdate();
			}
			else if(szOperType.equals("HQINFOUpdate"))
			{
				GetXxpkUpdate();
			}
			else if(szOperType.equals("TickUpdate"))
			{
				GetTickUpdate();
			}
		}
	}

	@Override
	public void setBundleData(Bundle bundle)
	{
		// An empty bundle leaves orientation and security unchanged.
		if(bundle == null || bundle.isEmpty() == true)
		{
			return;
		}
		
		mbViewHP = bundle.getBoolean("viewhp", false);
		bundle.getInt("viewheight", 0);
		String szJson = bundle.getString("zqinfo");
		// This only fills the fields. The children receive the security only when SetZqInfo runs.
		AnalyZqInfo(szJson);
		
		// Landscape always uses the side-by-side style, whatever the config said.
		if(mbViewHP) {
			mbUpDownStyle = false;
		}
	}
	
	public void AnalyZqInfo(String szJson)
	{
		// Missing keys become "", "" and 0. Invalid JSON leaves the previous values in place.
		if(szJson == null || szJson.isEmpty() == true) return;
		try
		{
			JSONObject jsObj = new JSONObject(szJson); 
			mszCode = jsObj.optString("zqdm", "");
			mszZqmc = jsObj.optString("zqname", "");
			mSetcode = jsObj.optInt("domain", 0);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onHqRefresh() 
	{
		if (mHqfst != null) {
			mHqfst.CtrlRefresh();
		}
		
		if (mTickView != null) {
			mTickView.ReqTick();
			mTickView.RefreshCtrl();
		}
		
		if (mDwView != null) {
			mDwView.ReqXxpk();
			mDwView.RefreshCtrl();
		}
	}
	
	/**
	 * These chart-only methods do nothing until InitView has created mHqfst.
	 */
	public void XzZbClick(int nZbAssit,String szAcCode)
	{
		if(mHqfst != null) {
			mHqfst.SetZbAcCode(nZbAssit, szAcCode);
		}
	}
	
	public void CheckDjZq()
	{
		if(mHqfst != null) {
			mHqfst.CheckDjZq();
		}
	}
	
	public void CheckUserSet() 
	{
		if(mHqfst != null) {
			mHqfst.CheckUserSet();
		}
	}
	
	public void CheckUserSetByKey(String key,String value) 
	{
		if(mHqfst != null) {
			mHqfst.CheckUserSetByKey(key,value);
		}
	}
	
	public void SetJyCccbx(String szCbxInfo) 
	{
		if(mHqfst != null) {
			mHqfst.SetJyCccbx(szCbxInfo);
		}
	}
	
	public void SetJyBSTData(String szBSTData)
	{
		if(mHqfst != null) {
			mHqfst.SetJyBSTData(szBSTData);
		}
	}
	
	public void FixZbDifference()
	{
		if(mHqfst != null) {
			mHqfst.FixZbDifference();
		}
	}
	
	public void SetCheckZb()
	{
		if(mHqfst != null) {
			mHqfst.SetCheckZb();
		}
	}
	
	public void ReCalcZb(int nAssit)
	{
		if(mHqfst != null) {
			mHqfst.ReCalcZb(nAssit);
		}
	}
	
	/**
	 * A positive flag, for example 1, passes false. Zero or a negative value passes true.
	 */
	public void SetXxpkShowOnlyOneFlag(int nFlag)
	{
		if(mDwView != null)
		{
			if(nFlag > 0)
			{
				mDwView.SetShowOnlyOneFlag(false);
			}
			else
			{
				mDwView.SetShowOnlyOneFlag(true);
			}
		}
	}
	
	/**
	 * Reloads the colours and repaints each container that exists. The button highlight is then
	 * rebuilt from the tick view's visibility: tick hidden selects Dw, tick visible selects Mx.
	 */
	public void RetSkin()
	{
		InitColor();
		if(mlayout != null)
		{
			mlayout.setBackgroundColor(mBackColor);
		}
		
		if(mRightLayout != null)
		{
			mRightLayout.setBackgroundColor(mBackColor);
		}
		
		if(mViewLayout != null)
		{
			mViewLayout.setBackgroundColor(mBackColor);
		}
		
		if(mBtnLayout != null)
		{
			mBtnLayout.setBackgroundColor(mBackColor);
		}
		
		if(mTickView == null || mBtnDw == null || mBtnMx == null)
		{
			return;
		}
		if(mTickView.getVisibility() != View.VISIBLE)
    	{
    		mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
    		mBtnDw.setTextColor(mBtnTxtColor_Sel);
    		
    		mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
    		mBtnMx.setTextColor(mBtnTxtColor);
    	}
    	else
    	{
    		mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
    		mBtnMx.setTextColor(mBtnTxtColor_Sel);
    			
    		mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
    		mBtnDw.setTextColor(mBtnTxtColor);
    	}
		mTickView.RetSkin();
	}
	
	public void SetSupNdkDoubleTouch(boolean bSet) 
	{
		if(mHqfst != null) {
			mHqfst.SetSupNdkDoubleTouch(bSet);
		}
	}
	
	public void SetOnPriceListener(OnPriceListener l)
	{
		mOnPriceListener = l;
	}
	
	public void SetOnNotifyListener(OnNotifyListener l) 
	{
		mOnNotifyListener = l;
	}
	
	@Override
	protected void onInvalidate()
	{
		super.onInvalidate();
		if(mHqfst != null) {
			// Redraws only when the chart reports it needs to, with a 100 ms delay.
			if(mHqfst.IsNeedDraw())
			{
				mHqfst.invalidateEx(100);
			}
		}
	}
	
	@Override
	public void ExitView() 
	{
		super.ExitView();
	}
	
	/**
	 * Asks the chart with a CTRL_GETRELATEDINFO message and wraps its PARAM0 JSON object in an
	 * array. The array is empty with no chart, no result, empty PARAM0 or unparsable PARAM0.
	 */
	@Override
    public JSONArray GetGgViewBaseInfo() 
    {
		JSONArray theJsonArray = new JSONArray();
        if(mHqfst != null)
        {
        	tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CTRL_GETRELATEDINFO");
        	JSONObject theResult = mHqfst.GetCtrlJsonInfo(theCallBackMsg.GetMsgObj());
	        if(theResult != null) 
	        {
	        	String theParam0 = theResult.optString("PARAM0");
	        	if(TextUtils.isEmpty(theParam0) == false) 
	        	{
	            	try{theJsonArray.put(new JSONObject(theParam0));}
	            	catch(JSONException e){e.printStackTrace();};
	        	}
	        }
        }
        return theJsonArray;
    }
	
	/**
	 * Receives the price and direction strings from an Xxpk tap, set through SetOnPriceListener or
	 * ProcessShowSdJY.
	 */
	public interface OnPriceListener
	{
		void OnPriceClick(String szPrice,String szZQDIR);
	}
	
	/**
	 * Called at the start of each onNotify with the same arguments, before any routing.
	 */
	public interface OnNotifyListener
	{
		void OnNotify(int nMsgID, tdxParam tdxParam, long pCtrlPtr);
	}
}
