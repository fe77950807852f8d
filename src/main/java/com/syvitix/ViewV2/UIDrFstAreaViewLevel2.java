/*
 * Builds a Level-2 intraday area: a vertical layout with a mobileDrFst chart on top and a bottom
 * row that holds a UIXxpkViewEx on the left and, on the right, a mobileGgxxV2 above a UITickView.
 * The constructor reads the height and style from the Bundle before InitControl creates the
 * children, so the first layout already uses them. One flag, mbLevel2GgfxStyleZK, drives the
 * split. When it is set, the chart gets 65% of the area height, the bottom row is shown and tick
 * and xxpk data are requested. When it is clear, the chart fills the area and the bottom row is
 * GONE. Stock info, timers and notifications are pushed down to the children, mostly to the chart.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkViewEx;
import com.syvitix.View.mobileDrFst;
import com.syvitix.hqControl.mobileGgxxV2;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 
 *  功能  ： Level2分时区域
 *  支持  ： 分时，xxpk，tick，个股信息
 * 
 */

public class UIDrFstAreaViewLevel2 extends baseContrlView {
	/**
	 * Height of the whole area, never negative; in expanded mode FitTopView gives the chart 65% of
	 * it.
	 */
	private int mAreaHeight = 0;
	/**
	 * True only for style 1; it shows the bottom row and lets ReqSubData fetch tick and xxpk data.
	 */
	private boolean mbLevel2GgfxStyleZK = false;
	private LinearLayout mlayout = null;
	private LinearLayout mTopLayout = null;
	private LinearLayout mBottomRightLayout = null; //右边竖向
	private LinearLayout mBottomLayout = null;
	private mobileDrFst mHqDrFst = null;
	private String mszCode = "";
	private String mszZqmc = "";
	private int mSetcode = 0;
	private UIXxpkViewEx mDwView = null;
	private UITickView mTickView = null; //逐笔
	private OnPriceListener mOnPriceListener = null; //价格点击回调
	
	/**
	 * Saved before InitView runs, because every child's InitControl is given this pointer and the
	 * owner view.
	 */
	private long mNativeParentViewPtr = 0;
	private UIViewBase mOwnerView = null;
	private mobileGgxxV2 mGgxxView = null;
	
	public interface OnPriceListener {
		void OnPriceClick(String szPrice, String szZqdir);
	}
	
	/**
	 * setBundleData runs before InitControl so height and style are set when the children are
	 * built; at that point SetGgFxStyle finds no chart and no tick view, so it only stores the
	 * flag.
	 */
	public UIDrFstAreaViewLevel2(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase, Bundle data)
	{
		super(context);
		setBundleData(data);
		InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
	}

	//初始化控件
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// Both must be stored before InitView, because the child controls created there receive
		// them.
		mOwnerView = aViewBase;
		mNativeParentViewPtr = aNativeParentViewPtr;
		InitView(ahandler, context);
		return nInitControl;
	}

	//获取控件
	@Override
	public View GetAddView() {
			return mlayout;
	}



	/**
	 * Builds only once, and later calls return the existing layout. Children are created first and
	 * then fitted into the outer layout: the top part wraps its content and the bottom part takes
	 * the rest.
	 */
	private View InitView(Handler ahandler, Context context)
	{
		if (mlayout != null)
			return mlayout;

		CreateTopSubView(ahandler, context);
		CreateBottomSubView(ahandler, context);

		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		mlayout.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor( "BackColor" ) );
		LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
		mlayout.addView(FitTopView(),LP_top );
		mlayout.addView(FitBottomView(),LP_bottom );

		return mlayout;
	}

	//顶层view
	private View FitTopView()
	{
		// -1 equals LayoutParams.MATCH_PARENT, so in collapsed mode the chart fills the top
		// layout; in expanded mode with mAreaHeight 1000 it gets (int)(1000*0.65) = 650.
		int nFxtHeight = -1;
		if (mbLevel2GgfxStyleZK)
		{
			nFxtHeight = (int)(mAreaHeight * 0.65);
		}

		LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nFxtHeight);
		// Clearing first lets RequestTopBottom call this again without adding the chart twice,
		// which Android rejects for a view that already has a parent.
		mTopLayout.removeAllViews();
		mTopLayout.addView( mHqDrFst,LP_top  );
		return mTopLayout;
	}

	//创建顶部view
	private void CreateTopSubView(Handler ahandler, Context context)
	{
		// Created once; the chart is set to L2 style 0, then to style 1 if the Bundle already set
		// the flag.
		if (mTopLayout == null)
		{
			mTopLayout = new LinearLayout(context);
			mTopLayout.setOrientation(LinearLayout.VERTICAL);
			mTopLayout.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor( "BackColor" ) );
			
			mHqDrFst = new mobileDrFst(context);
			mHqDrFst.InitControl(1, mNativeParentViewPtr, ahandler, context, mOwnerView);
			mHqDrFst.SetSupL2UI();
			mHqDrFst.SetL2UIStyle(0);
			if (mbLevel2GgfxStyleZK)
			{
				mHqDrFst.SetL2UIStyle(1);
			}
		}
	}

	//底部
	private View FitBottomView()
	{
	
		// Null only before CreateBottomSubView runs; InitView creates it first.
		if (mBottomLayout == null)
			return null;
		
		// Both layouts are emptied so the same children can be re-added on every refit.
		mBottomLayout.removeAllViews();
		mBottomRightLayout.removeAllViews();
		
		// Collapsed mode uses GONE so the row takes no space and the chart can fill the area.
		if (!mbLevel2GgfxStyleZK)
		{
			mBottomLayout.setVisibility(View.GONE);
		}else
		{
			mBottomLayout.setVisibility(View.VISIBLE);
		}
		
		// The left xxpk column is a fixed 65% of GetWidth(), e.g. 1080 gives 702; MATCH_PARENT on
		// the right column takes what is left of the row.
		LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth() * 0.65), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
		// In the right column the info view gets a fixed height from GetValueByVRate(80), and the
		// tick list fills the space below it.
		LinearLayout.LayoutParams LP_RTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(80));
		LinearLayout.LayoutParams LP_RBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
		mBottomRightLayout.addView(mGgxxView,LP_RTop );
		mBottomRightLayout.addView(mTickView.GetAddView(), LP_RBottom);
		
		mBottomLayout.addView(mDwView.GetAddView(), LP_left);
		mBottomLayout.addView(mBottomRightLayout,LP_right);

		return mBottomLayout;
	}

	//创建底部
	private void CreateBottomSubView(Handler ahandler, Context context) {
		// Creates every bottom child once, keyed on mBottomLayout; control IDs 1, 2 and 3 go to
		// the xxpk, tick and info views.
		if (mBottomLayout == null)
		{
			//右侧竖向
			mBottomRightLayout = new LinearLayout(context);
			mBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
			mBottomRightLayout.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor( "BackColor" ) );
			
			//横向
			mBottomLayout = new LinearLayout(context);
			mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
			mBottomLayout.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor( "BackColor" ) );

			mDwView = new UIXxpkViewEx(context, 10);
			mDwView.InitControl(1, mNativeParentViewPtr, ahandler, context,
					mOwnerView);
			// Forwards a price click to the outside listener, which is read at click time so it
			// can be set after construction.
			mDwView.SetOnPkClickListener(new UIXxpkViewEx.OnPkClickListener() {

				@Override
				public void OnClick(String szPrice, String szZQDIR) {
					if (mOnPriceListener != null)
						mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
				}
			});

			// The tick view is set up as a compact list with eight rows, no title and no full-tick
			// mode; its item clicks are ignored.
			mTickView = new UITickView(context);
			mTickView.setVisibility(View.VISIBLE);
			mTickView.SetFullTick(false);
			mTickView.SetViewHP(false);
			mTickView.SetShowTickNum(8);
			mTickView.SetHasTickTitle(false);
			mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {
				
				@Override
				public void OnClick(int nItem) {
				}
			});
			mTickView.InitControl(2, mNativeParentViewPtr, ahandler, context,
					mOwnerView);
			
			mGgxxView = new mobileGgxxV2(mContext);
			mGgxxView.InitControl(3, mNativeParentViewPtr, ahandler, context, mOwnerView);
		}
	}


	/**
	 * These forward to the tick view only once it exists, that is after InitView.
	 */
	public void OpenFullTick() {
		if (mTickView != null) {
			mTickView.OpenFullTick();
		}
	}
	public void GetTickUpdate() {
		if(mTickView != null)
		{
			this.mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}
	
	/**
	 * Passes the HQ data-maintain notification to the xxpk view with no param.
	 */
	public void GetXxpkUpdate() {
		if (mDwView != null) {
			mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
		}
	}
	/**
	 * 设置高度
	 * @param bViewHp
	 * @param height
	 */
	public void SetHeight(boolean bViewHp, int height) {
		// Negative heights are clamped to 0, and bViewHp is not read. The new value takes effect
		// only on the next FitTopView, e.g. through SetShowStyle.
		if( height < 0 )
			mAreaHeight = 0;
		else
			mAreaHeight = height;
	}

	/**
	 * 设置显示风格并刷新布局
	 * @param nL2FxStyle
	 */
	public void SetShowStyle(int nL2FxStyle)
	{
		// Sets the style first, then refits both parts and requests a layout pass so the new split
		// shows.
		SetGgFxStyle(nL2FxStyle);
		RequestTopBottom();
	}

	/**
	 * 刷新布局
	 */
	private void RequestTopBottom()
	{
		FitTopView();
		FitBottomView();
		if (mlayout != null)
			mlayout.requestLayout();
	}

	/*
	 * 重置刷新定时器
	 */
	@Override
	public void ResetRefreshTimer() {
		// Resets the timers of the chart, tick and xxpk views; the info view is not included.
		super.ResetRefreshTimer();
		if(mHqDrFst != null)
			mHqDrFst.ResetRefreshTimer();
		if (mTickView != null)
		{
			mTickView.ResetRefreshTimer();
		}
		if (mDwView != null)
		{
			mDwView.ResetRefreshTimer();
		}
	}

	/**
	 * 设置证券信息
	 * @param setcode：市场类别
	 * @param code：证券代码
	 * @param name：证券名称
	 */
	public void SetZqInfo(int setcode, String code, String name) {
		mSetcode = setcode;
		// A null code or name becomes an empty string before it goes to any child.
		mszCode = code == null ? "" : code;
		mszZqmc = name == null ? "" : name;
		if( mHqDrFst != null )
			mHqDrFst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		
		if (mDwView != null)
		{
			mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}
		
		//tick
		if (mTickView != null)
		{
			mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}
		
		if (mGgxxView != null)
			mGgxxView.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		
		// Fetches tick and xxpk data only when the bottom row is expanded.
		ReqSubData();
	}

	/**
	 * 是否处理双击NDK回调事件
	 * @param bDoubleTouch :true--处理;false--不处理
	 */
	@Override
	public void SetSupNdkDoubleTouch( boolean bDoubleTouch ) {
		if( mHqDrFst != null )
			mHqDrFst.SetSupNdkDoubleTouch(bDoubleTouch);
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr){
		// Always reports 1 without acting on the message.
		return 1;
	}

	/**
	 * 读取区域高度和显示风格
	 * 
	 * @param data
	 */
	private void setBundleData(Bundle data) {
		// Missing keys default to 0, which means height 0 and collapsed style.
		if (data == null || data.isEmpty())
		return;
		int nAreaHeight = data.getInt("viewheight", 0);
		SetHeight(false, nAreaHeight);
		int nGgfxstyle = data.getInt("GgfxStyle", 0);
		SetGgFxStyle(nGgfxstyle);
	}

	/**
	 * 设置显示风格，1为展开底部区域
	 * 
	 * @param nStyle
	 */
	private void SetGgFxStyle(int nStyle)
	{
		// Only 1 expands, and any other value collapses, but the raw value still goes to the
		// chart; 2, for example, gives a collapsed row with chart style 2.
		if (nStyle == 1)
		{
			mbLevel2GgfxStyleZK = true;
		}else
		{
			mbLevel2GgfxStyleZK = false;
		}

		// Switching to expanded fetches bottom data at once; during construction the children are
		// not built yet, so nothing is requested.
		if (mbLevel2GgfxStyleZK)
			ReqSubData();

		// The chart is null when this is called from the constructor; CreateTopSubView then
		// applies the style from the flag.
		if( mHqDrFst == null )
			return;
		mHqDrFst.SetL2UIStyle(nStyle);
	}

	//请求底部子控件数据
	private void ReqSubData()
	{
		// Collapsed mode skips the requests because the bottom views are hidden; the info view is
		// never requested here.
		if (mbLevel2GgfxStyleZK)
		{
			if (mTickView != null)
			{
				mTickView.ReqTick();
			}

			if (mDwView != null)
			{
				mDwView.ReqXxpk();
			}
		}
	}

	//行情刷新
	public void onHqRefresh()
	{
		// onHqRefresh and RefreshCtrl both only refetch bottom data; the chart is not refreshed
		// through them.
		ReqSubData();
	}

	@Override
	public void invalidateEx(int nIntervarl) {
		if( mHqDrFst != null )
			mHqDrFst.invalidateEx(nIntervarl);
	}

	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		// -1 means the chart does not exist yet; otherwise the chart's own result is returned.
		if( mHqDrFst == null )
			return -1;
		return mHqDrFst.OnCtrlNotify(nMsgId, param);
	}

	/*
	 * 刷新，重新请求tick和xxpk
	 */
	@Override
	public void RefreshCtrl() {
		ReqSubData();
	}

	/**
	 * This and the chart methods below forward straight to mobileDrFst and do nothing before it
	 * exists.
	 */
	public void FixDayNum()
	{
		if( mHqDrFst != null )
			mHqDrFst.FixDayNum();
	}
	
	public void FixZbDifference() {
		if( mHqDrFst != null )
			mHqDrFst.FixZbDifference();
	}

	public void CheckUserSet() {
		if( mHqDrFst != null )
			mHqDrFst.CheckUserSet();
	}

	public void SetCheckZb() {
		if( mHqDrFst != null )
			mHqDrFst.SetCheckZb();

	}
	/**
	 * 指标重新计算
	 */
	public void ReCalcZb(int nAssit) {
		if( mHqDrFst != null )
			mHqDrFst.ReCalcZb(nAssit);
	}
	public void SetZbAcCode(int nZbAssit, String szAcCode){
		if( mHqDrFst != null )
			mHqDrFst.SetZbAcCode(nZbAssit,szAcCode);
	}

	/**
	 * May be null, in which case price clicks are dropped.
	 */
	public void SetOnPriceListener(OnPriceListener l) {
		mOnPriceListener = l;
	}

}
