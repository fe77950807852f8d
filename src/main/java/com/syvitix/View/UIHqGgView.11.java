package com.syvitix.View;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.tdxScollView;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface {

	/**
	 * Zone 0 holds the charts and zones 1 and up hold web views and index controls, so the count
	 * must exceed 1.
	 */
	private int UIHQGG_RCNUM				= 5;							// 如果页面分成多个区域，区域的个数，必须大于1
	protected tdxHqggRelativeLayout mShowLayout = null;
    protected tdxScollView mScrollayout	= null;		// 滚动页面
    protected ViewRcZone[] mRcZoneArray = null;// 顶层不滚动，第二层滚动，第三层滚动互不干扰
    private RelativeLayout mTheFloatLayout = null;

	private tdxGgxxUtil mTdxGgxx;
	private mobileHqGg mHqGg = null;
	private UIHqGgFstAreaView mHqfstArea = null;				// 分时
	private UIHqGgDrFstAreaView mHqDrFstArea = null;			// 多日
	private UIHqGgFxtAreaView mHqfxtArea = null;				// 分析图
	private tdxWebView[] mTdxWebView = null;						// web 的数组
	private mobileGgBkzsSub[] mGgBkzsSubCtr = null;				// 板块指数的数组
	private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;						// F10模式的配置，连接F10的时候的处理

	//页面布局大小
	private int HQGG_TOPBAR_HEIGHT = 50;


	@Override
	public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv) {
		super.onTdxLayout(changed,h,v,oldh,oldv);
	//在关联F10界面中来回切换，会带动布局发生变化
		if( changed && mBreedLabelCfg.mbF10Mode ){
				if( null != mRcZoneArray ) {
					// Only the height change is passed on, so auto-sized zones grow or shrink by
					// the same pixels the F10 switch added or took away.
					int nDeltaV = v - oldv;
					for( int i=0; i < mRcZoneArray.length; i++ ) {
						if( null != mRcZoneArray[i] && mRcZoneArray[i].bAutoChangeFlag ) {
							mRcZoneArray[i].mLP_Cont.height += nDeltaV;
							mRcZoneArray[i].mRcCont.removeAllViews();
							// Zone i shows web view i-1, so zone 0 must never set bAutoChangeFlag;
							// there it would read index -1 and throw.
							mRcZoneArray[i].mRcCont.addView(mTdxWebView[i - 1].GetShowView());
						}
					}
				}
		}
	}

	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh();
		if(mHqGg != null)
		{
			mHqGg.RefreshCtrl();
		}
		if(mHqfstArea != null)
		{
			mHqfstArea.RefreshCtrl();
		}
		if(mHqDrFstArea != null)
		{
			mHqDrFstArea.RefreshCtrl();
		}
		if( null != mHqfxtArea ) {
			mHqfxtArea.RefreshCtrl();
		}
		// The index sub controls go with zones 1 to UIHQGG_RCNUM-1, so the array must hold at
		// least UIHQGG_RCNUM-1 slots.
		for( int i=0; i < UIHQGG_RCNUM-1; i++ ) {
			if( null != mGgBkzsSubCtr[i] ) {
				mGgBkzsSubCtr[i].RefreshCtrl();
			}
		}
	}


	// 放子类继承
	protected void onLabTextViewInit()
	{

	}

	public void TestCreateTdxWebView() {
		int nTdxWebVIewNum = mTdxWebView.length;
		for( int i=0; i < nTdxWebVIewNum; i++ ) {
			if( null != mTdxWebView[i] ) {
				mTdxWebView[i].IsNeedCreateWebView();
			}
		}
	}

		public interface ClickBkggStkInfoListener{
		void onClickBkggStkInfo(int nSetCode, String szCode, String szName);
	}
	private ClickBkggStkInfoListener mClickBkggInfoListener;
	@Override
	public void SetClickBkggStkInfo(ClickBkggStkInfoListener l) {
		mClickBkggInfoListener = l;
	}

	public interface OnViewScrollFlagListener {
		void OnSetViewScrollFlag(boolean bFlag);
	}

	private OnViewScrollFlagListener mOnViewScrollFlagListener;

	@Override
	public void SetOnViewScrollFlagListener(OnViewScrollFlagListener l) {
		mOnViewScrollFlagListener = l;
	}


	@Override
	protected String GetCientOperaInfoParam(){
		// The operation parameter is market code, security code and name joined with '#'.
		return mTdxGgxx.mSetCode+"#"+ mTdxGgxx.mszZqdm+"#"+mTdxGgxx.mszZqmc;
	}
	/**
	 * One scroll region: a top tab bar, an inner sub tab bar that starts hidden, and content
	 * stretched below them to the bottom.
	 */
	protected class ViewRcZone{
		private RelativeLayout mRcTop2 = null;
		private RelativeLayout mRcSubTop = null;
		public RelativeLayout mRcCont = null;
		public RelativeLayout mLayout = null;
        private RelativeLayout.LayoutParams mLP_Cont = null;
		public boolean bAutoChangeFlag = false;
		private RelativeLayout.LayoutParams mLP_SubTop = null;
		private RelativeLayout.LayoutParams mLP_Top = null;
		private View mCurTopView	= null;					//当前顶层的view
		private boolean mbTopFloatStat = false;					//顶层是否浮动在上层了


		private boolean mbInBoaderStat = false;				// 刚进入下个区域的边界状态
		public ViewRcZone(Context context)
		{
			mRcTop2 = new RelativeLayout(context);
			// Ids are generated because the BELOW rules point at these views by id.
			mRcTop2.setId(View.generateViewId());
			mRcCont = new RelativeLayout(context);
			mRcCont.setId(View.generateViewId());
			mRcSubTop = new RelativeLayout(context);
			mRcSubTop.setVisibility(View.GONE);
			mRcSubTop.setId(View.generateViewId());
			mLayout = new RelativeLayout(context);

			mLP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HQGG_TOPBAR_HEIGHT);
			mLP_SubTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HQGG_TOPBAR_HEIGHT);
			mLP_Cont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// In these rules -1 stands for RelativeLayout.TRUE.
			mLP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			mLP_SubTop.addRule(RelativeLayout.BELOW, mRcTop2.getId());
			mLP_Cont.addRule(RelativeLayout.BELOW, mRcSubTop.getId());
			mLP_Cont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

			mRcTop2.setLayoutParams(mLP_Top);
			mRcSubTop.setLayoutParams(mLP_SubTop);
			mRcCont.setLayoutParams(mLP_Cont);

			mLayout.addView(mRcTop2);
			mLayout.addView(mRcSubTop);
			mLayout.addView(mRcCont);

		}
		private static final int VIEWRCLAYOUT_TOP 		= 1;		//顶部tab
		private static final int VIEWRCLAYOUT_CONT 	= 2;		//内容显示区域
		private static final  int VIEWRCLAYOUT_SUBTOP	= 3;		//内容里面的顶部tab

		protected void SetTopVisibility(int nVisibility)
		{
			mRcTop2.setVisibility(nVisibility);
		}

		protected void AddTopView(View theView, RelativeLayout.LayoutParams LP_View)
		{
			if( null != theView ) {
				mRcTop2.removeAllViews();
				mRcTop2.addView(theView, LP_View);
				mCurTopView = theView;
				mCurTopView.setLayoutParams(LP_View);
			}
		}

		/**
		 * 相对于另一个区域，向上滚动处理逻辑
		 * 高处区域一定在低处区域上面浮动 最高区域在最上面浮动
		 */
		public boolean onScroll(int nScrollY){
			boolean bResult = false;
			if( null != mCurTopView ) {
				// Set when any later zone is pressing into the bar band. That case moves the float
				// layer and skips the normal float or reset checks below.
				Boolean bInBoarder = false;
				int[] FloatLayoutLocation = new int[2];
				mShowLayout.getLocationOnScreen(FloatLayoutLocation);
				int nTopFloatNum = mRcZoneArray.length;
				for (int i = 0; i < nTopFloatNum; i++) {
					ViewRcZone theZone = mRcZoneArray[i];
					if (null != theZone) {
						int[] LayoutLocation = new int[2];
						theZone.mLayout.getLocationOnScreen(LayoutLocation);
						// A zone whose top lies strictly inside the top-bar band below the page's
						// top edge is pushing against the bar above it, so the zone before it is
						// made the floating one.
						if (LayoutLocation[1] > FloatLayoutLocation[1]
								&& LayoutLocation[1] < (FloatLayoutLocation[1] + HQGG_TOPBAR_HEIGHT)
							&& i > 0 && mRcZoneArray[i - 1] != null) {
							bInBoarder = true;
							mTheFloatLayout.scrollTo(0, 0);
							mRcZoneArray[i - 1].AddToTopZone();
						}
					}
				}
				int[] LayoutLocation = new int[2];
				mLayout.getLocationOnScreen(LayoutLocation);
				if (bInBoarder && LayoutLocation[1] > (FloatLayoutLocation[1])
						&& LayoutLocation[1] < (FloatLayoutLocation[1] + HQGG_TOPBAR_HEIGHT)) {
					// Shifts the float layer up by the overlap, so the next zone's header pushes
					// the floating bar out. Example: page top 100, bar 50, this zone's top 130
					// gives a scroll of 20.
					mTheFloatLayout.scrollTo(0,
							FloatLayoutLocation[1] + HQGG_TOPBAR_HEIGHT - LayoutLocation[1]);
					bResult = true;
				} else if (!bInBoarder) {
					mTheFloatLayout.scrollTo(0, 0);
					int nTop = mLayout.getTop(), nBottom = mLayout.getBottom();
					// The zone floats its header only while the scroll offset lies within its own
					// top and bottom, and only if it is not floating already, so each scroll step
					// does not re-add the view.
					if (nScrollY >= nTop && nBottom > nScrollY && false == mbTopFloatStat) {
						AddToTopZone();
						bResult = true;
					} else if (((nBottom >= nScrollY && nTop > nScrollY) || (nBottom <= nScrollY && nTop < nScrollY))
							&& true == mbTopFloatStat) {
						ResetToNomal();
					}
				}
			}
			return bResult;
		}
		/**
		 * Unfloats only on first entry into the border, and the flag stops a repeat until
		 * ResetBoarderState clears it.
		 */
		private void ProcessBoarderState(){
			if(mbTopFloatStat  && false == mbInBoaderStat){
				mbInBoaderStat = true;
				ResetToNomal();
			}
		}
		private void ResetBoarderState(){
			if(mbInBoaderStat){
				mbInBoaderStat = false;
			}
		}
		private void AddToTopZone(){
			// Every zone is reset first, so at most one header sits in the shared float layer at a
			// time.
			int nTopFloatNum = mRcZoneArray.length;
			for(int i = 0; i< nTopFloatNum; i++){
				ViewRcZone theZone = mRcZoneArray[i];
				if(null != theZone) {
					theZone.ResetToNomal();
				}
			}
			mbTopFloatStat = true;
			mTheFloatLayout.removeAllViews();
			// The header view is taken out of its in-zone parent before it goes into the float
			// layer; a view added while it still has a parent throws.
			mRcTop2.removeAllViews();

			if(null != mCurTopView){
				mTheFloatLayout.addView(mCurTopView);
				mTheFloatLayout.setVisibility(View.VISIBLE);
			}
		}

		public void ResetToNomal(){
			mbTopFloatStat = false;
			mTheFloatLayout.removeAllViews();
			mTheFloatLayout.setVisibility(View.GONE);
			if(null != mCurTopView){
				// Reverses AddToTopZone: the float layer is cleared before the header goes back
				// into the in-zone bar, so the view never has two parents.
				mRcTop2.removeAllViews();
				mRcTop2.addView(mCurTopView);
			}
		}
		public void onScrollToTop(){
			if(mbTopFloatStat){
				int nTop = mLayout.getTop();
				// Scrolling to the zone's own top only matters while its header floats; otherwise
				// the zone is already in its normal place.
				mScrollayout.smoothScrollTo(0, nTop);
			}
		}

		public  View GetShowView()
		{
			return mLayout;
		}

	}

	private int HQGG_RCGGFX_HEIGHT = 0;			// 分时，分析图区域的高度
	private int HQGG_ZSRCTOP_HEIGHT = 0;

	private void ResetRcGgfxHeight(String szAction){
			// A null action leaves the height as it is, and outside OEM mode nothing is resized at
			// all.
			if (szAction != null) {
				if (tdxAppFuncs.getInstance().IsOemMode()) {
					// The first zone's height fills the screen less the top bar, the index area
					// top and this bar, and less a further part scaled by the vertical rate, 160
					// or 80. More than two sub-charts take the smaller part, which leaves the zone
					// taller.
					int nGgfxHeightRc2 = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_ZSRCTOP_HEIGHT - HQGG_TOPBAR_HEIGHT - tdxAppFuncs.getInstance().GetValueByVRate(160.0f);
					int nGgfxHeightRc3 = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_ZSRCTOP_HEIGHT - HQGG_TOPBAR_HEIGHT - tdxAppFuncs.getInstance().GetValueByVRate(80.0f);

					// Only the time chart, the analysis chart, LAB_QQ_BD and the multi-day chart
					// change the height. Any other action keeps the last value but still applies
					// it to zone 0.
					if (szAction.contentEquals("LAB_ZST")) {
						if (tdxProcessHq.getInstance().GetZstCkNum() <= 2) {
							HQGG_RCGGFX_HEIGHT = nGgfxHeightRc2;
						} else {
							HQGG_RCGGFX_HEIGHT = nGgfxHeightRc3;
						}
					} else if (mobileFxt.IsShowFxt(szAction) || szAction.contentEquals("LAB_QQ_BD")) {
						if (tdxProcessHq.getInstance().GetFxtCkNum() <= 2) {
							HQGG_RCGGFX_HEIGHT = nGgfxHeightRc2;
						} else {
							HQGG_RCGGFX_HEIGHT = nGgfxHeightRc3;
						}
					} else if (szAction.contentEquals("LAB_ZST_DR")) {

						if (tdxProcessHq.getInstance().GetDrZstCkNum() <= 2) {
							HQGG_RCGGFX_HEIGHT = nGgfxHeightRc2;
						} else {
							HQGG_RCGGFX_HEIGHT = nGgfxHeightRc3;
						}
					}

					if (mRcZoneArray[0] != null && mRcZoneArray[0].GetShowView() != null) {
						mRcZoneArray[0].GetShowView().getLayoutParams().height = HQGG_RCGGFX_HEIGHT;
					}
				}
			}
	}


	private void RegisterMsgListener() {
		// These ten keys must match those removed in UnRegisterMsgListener; a key left registered
		// keeps calling onSendOper on this view.
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklineftsl", "");
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setzstftsl", "");
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklineqksl", "");		//设置分析图是否缺口
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setzstssbtnstate", "");
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklinefqstate", "");	//设置分析图的复权
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "openfxtqjtj", "");		//打开区间统计
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "openfxtcmfb", "");		//打开成本分布
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklinestyle", "");		//设置分析图的风格变化
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setcbxsupstate", "");		//设置CBX 上下支持状态
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setfxtjybssupstate", "");	//设置交易标识上下支持状态
	}

	private void UnRegisterMsgListener() {
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setklineftsl");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setzstftsl");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setklineqksl");		//设置分析图是否缺口
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setzstssbtnstate");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setklinefqstate");	//设置分析图的复权
		mAppCoreInterface.UnRegisterSubscribeObj(this, "openfxtqjtj");		//打开区间统计
		mAppCoreInterface.UnRegisterSubscribeObj(this, "openfxtcmfb");		//打开成本分布
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setklinestyle");		//设置分析图的风格变化
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setcbxsupstate");		//设置CBX 上下支持状态
		mAppCoreInterface.UnRegisterSubscribeObj(this, "setfxtjybssupstate");		//设置交易标识上下支持状态

	}

	@Override
	public int  GetRegWebType(){
		// Registration type 2 is returned to the message manager.
		return 2;
	}

	@Override
	public void onSendOper(String strCallBack, String strOperType, String strParam)
	{
		// Messages are dropped while the view has left the screen, so a hidden page does not
		// resize or redraw its charts.
		if (null == strOperType || mbViewExitFlag )						//mbViewExitFlag标志当前view是否切换到后台
			return;
		if( strOperType.contentEquals("setklineftsl") ){

			ResetRcGgfxHeight("LAB_FXT");
			if( null != mHqfxtArea ) {
				mHqfxtArea.CheckUserSetByKey("setklineftsl", "");
			}

		}else
		if( strOperType.contentEquals("setzstftsl") ){
			ResetRcGgfxHeight("LAB_ZST");
			if( null != mHqfstArea ) {
				mHqfstArea.CheckUserSetByKey("setzstftsl","");
			}

		}else
		if( strOperType.contentEquals("setklineqksl") ){
			if( null != mHqfxtArea ) {
				mHqfxtArea.CheckUserSetByKey("setklineqksl", "");
			}
		}else
		if( strOperType.contentEquals("setzstssbtnstate") ){
			if( null != mHqfstArea ) {
				mHqfstArea.CheckUserSetByKey("setzstssbtnstate","");
			}
		}else
		if( strOperType.contentEquals("setklinefqstate")) {
			if (strParam != null ) {
				int nFqFlag = 0;
				try {
					// A value that is not a number falls back to 0 for the adjustment flag.
					nFqFlag = Integer.parseInt(strParam);
				}catch (Exception e){}

				if (null != mHqfxtArea) {
					mHqfxtArea.ResetFq(nFqFlag);
				}
			}
		}else
		if( strOperType.contentEquals("openfxtqjtj") ){
			ProcessFxtQjtj();
		}else
		if( strOperType.contentEquals("openfxtcmfb") ){
			ProcessFxtCmfb();
		}else
		if( strOperType.contentEquals("setklinestyle") ){
			if( null != mHqfxtArea ) {
				mHqfxtArea.CheckUserSetByKey("setklinestyle","");
			}
		}else
		if( strOperType.contentEquals("setcbxsupstate") ){
			if( null != mHqfxtArea ) {
				mHqfxtArea.CheckUserSetByKey("setcbxsupstate","");
			}
		}
		else
		if(strOperType.contentEquals("setfxtjybssupstate")){
			if( null != mHqfxtArea ) {
				mHqfxtArea.CheckUserSetByKey("setfxtjybssupstate","");
			}

		}
	}

	/**
	 * 外部view 添加到另外一个view
	 */
	public static class ExtraSubViewInfo{
		public String mszCode = "";
		public int mSetcode;
		public View mExtraSubView;

		/**
		 * The code and market code name the security the extra view belongs to.
		 */
		public ExtraSubViewInfo(View aView, String szCode, int nSecode){
			mExtraSubView = aView;
			mszCode = szCode;
			mSetcode = nSecode;
		}
	}

	// 触发 resize 的事件, 用来跟踪滚动布局的 layout事件,需要的话可集成在滚动布局里面
	protected class tdxHqggRelativeLayout extends RelativeLayout
	{
		public int MAINVIEW_HIGH			= 0;
		public int MAINVIEW_WIDTH		= 0;

		public tdxHqggRelativeLayout(Context context) {
			super(context);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed,l,t,r,b);
		// onTdxLayout runs only on a real size change while the view is shown, and gets the new
		// width and height with the old ones.
		if( changed )
		{
			if( isShown() )
			{
				// Values stay at 0 until the first shown layout, so the first height change
				// reported is the whole height.
				int nOldh 	= MAINVIEW_WIDTH ;
				int nOldV 	= MAINVIEW_HIGH;
				MAINVIEW_HIGH 	= b - t;
				MAINVIEW_WIDTH  = r -l;
				onTdxLayout(changed, MAINVIEW_WIDTH, MAINVIEW_HIGH,nOldh ,nOldV );
			}
		}
}
	}

}
