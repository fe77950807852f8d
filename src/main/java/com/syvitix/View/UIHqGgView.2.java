package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.hqControl.UMobileHqggZx;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.CallBackEvent;
import com.syvitix.tdxZdyFrameTool.FenShiEventManager;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;
import java.util.HashMap;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener,
															IRegWebInterface,
															tdxGgBkChgInterface
{
	private int UIHQGG_RCNUM = 5;
	
	private PullToRefreshZdyScrollView mPullToRefreshScrollView;
	private tdxGgxxUtil mTdxGgxx;
	private CallBackEvent mEvent;
	protected tdxHqggRelativeLayout mShowLayout = null;
	protected ViewRcZone []mRcZoneArray = null;
	protected tdxScollView mScrollayout = null;//竖直滚动的layout
	protected LinearLayout mlayout = null;
	private RelativeLayout mTheFloatLayout = null;
	private mobileHqGg mHqGg = null;

	private UIHqGgFstAreaView mHqfstArea = null;
	private UIHqGgDrFstAreaView mHqDrFstArea=null;
	private UIHqGgFxtAreaView mHqfxtArea = null;
	private HqBottomTool mToolBarEx = null;//新的工具条
	
	private tdxLabTextView []mCwLab = null;
	private tdxWebView []mTdxWebView = null;
	private UMobileHqggZx []mHqggZx = null;
	private mobileGgBkzsSub []mGgBkzsSubCtr = null;
	
	private HashMap<String, View> mMapZdyViews=null;//自定义视图map
	private V3tdxGgJyToolbar mToolBarOld = null;//老的工具条
	private HashMap<String,Integer> mMapZdyViewsMenuName = null;//自定义视图菜单key
	private RelativeLayout.LayoutParams mLP_Scroll;
	private RelativeLayout.LayoutParams mLP_GgToolbar;
	private RelativeLayout.LayoutParams mLP_ZsBar;
	private RelativeLayout.LayoutParams mLP_HisZstBar;

	protected class tdxHqggRelativeLayout extends RelativeLayout
	{
		public int MAINVIEW_HIGH = 0;
		public int MAINVIEW_WIDTH = 0; 
		public tdxHqggRelativeLayout(Context context)
		{
			super(context);
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			super.onLayout(changed, l, t, r, b);
			// Resizing is skipped when the bounds did not change or the layout is not shown, so
			// onTdxLayout only ever sees real size changes of a visible view. It receives the
			// previous width and height, which are 0 on the first layout.
			if ( !changed || isShown() ==false )
			{
				return;
			}
			int nOldh = MAINVIEW_WIDTH;
			int nOldV = MAINVIEW_HIGH;
			
			MAINVIEW_HIGH = b - t;
			MAINVIEW_WIDTH = r - l;
			onTdxLayout(changed,MAINVIEW_WIDTH,MAINVIEW_HIGH,nOldh,nOldV);
			
		}
	}
	
	private int HQGG_ZSBAR_HEIGHT = 50;
	private int HQGG_TOPBAR_HEIGHT = 50;
	private int HQGG_TOOLBAR_HEIGHT = 0;
	
	private boolean mbShowTopView = true;
	private int mbLevel2Login = 0;//配置Level2是登录后才生效还是不登陆也生效(1 登录后生效,2 未登陆也生效)
	private int mLevel2HqggFxStyle = 0;//0 盘口样式，1 走势样式，默认 盘口
	private int mHqggPzxxMode = 0;
	private boolean mbCanJyFlag = false;//是否能交易显示交易条
	private boolean mbLevel2Flag = false;//是否Level2行情显示
	private boolean mbNewBottomToolStyle = false;//新的个股工具条风格
	private String mszNewBottomToolParam = "";//新的工具条参数
	private int mIsShowTradeBtmBar = 0;
	private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
	private tdxBreedLabelUtil mBreedLabelUtil;


	/**
	 * The new bottom tool style has a toolbar only when its parameter string is non-empty. The old
	 * style has one only when mbCanJyFlag is set.
	 */
	private boolean IsHasHqggToolBar()
	{
		if ( mbNewBottomToolStyle )
		{//新的底部工具条
			if ( mszNewBottomToolParam == null || mszNewBottomToolParam.isEmpty() )
			{//新的交易工具条
				return false;
			}
			String []szTools = mszNewBottomToolParam.split(",");
			// split never returns an empty array for a non-empty input, but a string of only
			// commas does give length 0 and is treated as no toolbar.
			if ( szTools.length == 0 )
				return false;
		}
		else
		{//老的交易工具条
			return mbCanJyFlag;
		}
		return true;
	}


	public void InitL2StyleFlag()
	{
		boolean bSupL2 = false;
		if ( mTdxGgxx != null )
		{//是否支受level2
			bSupL2 = tdxProcessHq.getInstance().GetHqggSupL2Flag(mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
		}

		// Mode 1 enables Level2 for any security that supports it; mode 2 enables it only for set
		// code 0. Every other mode, or no support, clears the flag.
		if ( (mbLevel2Login==1 && bSupL2) )
		{//登录要onLine
			mbLevel2Flag = true;
		}
		else if ( mbLevel2Login==2 && bSupL2 && mTdxGgxx.mSetCode == 0 )
		{//不登录就会生效
			mbLevel2Flag = true;//只有深市用这样的
		}
		else
		{
			mbLevel2Flag = false;
		}

	}

	private void InitBreedLabelCfg()
	{
		// Must run before the config lookup because it sets mbLevel2Flag, which decides whether
		// the "_L2" config is tried.
		InitL2StyleFlag();
		String strBreedType = "AGG";//默认有
		if ( mTdxGgxx != null )
		{//有股票代码
			strBreedType = tdxProcessHq.getInstance().GetBreedTypeStr(mTdxGgxx.mszZqmc,
					mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
		}

		if ( strBreedType == null || strBreedType.isEmpty() )
		{
			strBreedType = "AGG";
		}

		// With Level2 active, the "_L2" suffixed config is tried first, and the plain breed config
		// is used only when that load returns null.
		if ( mbLevel2Flag )
		{//先取带L2后缀的样式
			mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType + "_L2");
		}

		if ( mBreedLabelCfg == null )
		{
			mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
		}

		// Last fallback when neither the breed type nor its L2 variant has a config: a 6-digit
		// code with set code -1 loads "AGG", anything else loads "HKGG". This branch reads
		// mTdxGgxx without a null check.
		if ( mBreedLabelCfg == null )
		{
			if ( mTdxGgxx.mszZqdm.length() ==6  && mTdxGgxx.mSetCode==-1 )
			{//AGG的前是个6位的代码
				mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("AGG");
			}
			else
			{
				mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("HKGG");
			}
		}

		if ( mBreedLabelCfg != null )
		{
			// The zone count follows the loaded label config, one zone per list node; with no
			// config at all a single zone is used, which leaves the helper arrays at length zero.
			UIHQGG_RCNUM = mBreedLabelCfg.mListNode.size();
		}
		else
		{
			UIHQGG_RCNUM = 1;
		}
	}

	public int ResetUITopBar()
	{
		//按当前行情信息重新设置顶部栏
		if ( mTdxGgxx == null || mHqGg == null || GetUITopBar() == null )
		{
			return 0;
		}
		//面板上才设置
		tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewhq");
		theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
		theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
		theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
		theCallBackMsg.SetParam(mTdxGgxx.mszXj);
		theCallBackMsg.SetParam(mTdxGgxx.mszZaf);
		theCallBackMsg.SetParam(mTdxGgxx.mszQrsd);
		theCallBackMsg.SetParam(mTdxGgxx.mFlag);
		theCallBackMsg.SetParam(mTdxGgxx.mSpecType);
		theCallBackMsg.SetParam(String.format("%s %s %s",mTdxGgxx.mszXj,mTdxGgxx.mszQrsd,mTdxGgxx.mszZaf));
		theCallBackMsg.SetParam(mTdxGgxx.mHqDate);// 行情的日期
		theCallBackMsg.SetParam(mTdxGgxx.mHqTime);
		theCallBackMsg.SetParam(mTdxGgxx.mIconFlag);
		
		// The top view has scrolled out of sight, so the bar shows the name plus price, change and
		// percent, and auto refresh is forced on. Returns 1 in this state and 0 when the top view
		// is shown.
		if ( mbShowTopView==false )
		{
			String szTitle = String.format("%s\r\ngpxx:%s %s %s",mTdxGgxx.mszZqmc,
					mTdxGgxx.mszXj,mTdxGgxx.mszQrsd,mTdxGgxx.mszZaf);
			GetUITopBar().SetToolBarText(szTitle);
			GetUITopBar().SetGgHqInfo( 0,theCallBackMsg.GetMsgObj());
			
			mHqGg.SetForceAutoRefreshFlag(1);
			return 1;
		}
		
		String szTitle = String.format("%s\r\n%s",mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm);
		GetUITopBar().SetToolBarText(szTitle);
		GetUITopBar().SetGgHqInfo(1, theCallBackMsg.GetMsgObj());
		mHqGg.SetForceAutoRefreshFlag(0);
		return 0;
	}
	
	@Override
	public View InitView(Handler theHandler,
						 Context context) 
	{
		super.InitView(theHandler, context);
		mHandler = theHandler;

		InitBreedLabelCfg();//初始化各类图标的配置信息
		InitCanJyFlag();

		InitCalcSize();
		
		// Every per-area array below is sized from UIHQGG_RCNUM, so InitBreedLabelCfg must run
		// first; the helper arrays hold one slot fewer than the zones, e.g. 5 zones give 4 labels,
		// web views, news and sub controls.
		mRcZoneArray = new ViewRcZone[UIHQGG_RCNUM];
		mCwLab = new tdxLabTextView[UIHQGG_RCNUM - 1 ];
		mTdxWebView = new tdxWebView[UIHQGG_RCNUM - 1];
		mHqggZx = new UMobileHqggZx[UIHQGG_RCNUM -1 ];
		mGgBkzsSubCtr = new mobileGgBkzsSub[UIHQGG_RCNUM -1 ];
		mMapZdyViews = new HashMap<>();
		mMapZdyViewsMenuName = new HashMap<>();

		// On a repeated call the arrays above are rebuilt, but the existing scroll view is
		// returned and the layout is not built again.
		if(mPullToRefreshScrollView != null)
		{
			return mPullToRefreshScrollView;
		}
		mPullToRefreshScrollView = new PullToRefreshZdyScrollView( mContext);
		mPullToRefreshScrollView.setVerticalScrollBarEnabled(false);//去滚动条
		mPullToRefreshScrollView.setHorizontalFadingEdgeEnabled(false);//水平渐变去掉
		//下拉刷新
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		if (nColor == 0) {
			nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
		}

		// 设置下拉刷新文本颜色
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextColor(
				tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
        // 设置加载中图片
		mPullToRefreshScrollView.getLoadingLayoutProxy().setLoadingDrawable(
				tdxPicManage.getInstance().GetCacheDrawable("img_pullrefresh"));

		mPullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<tdxScollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<tdxScollView> refreshView) {
						// The refresh indicator is reset after a fixed 1000 ms whether or not
						// onHqRefresh has finished loading.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mPullToRefreshScrollView.onRefreshComplete();
							}
						}, 1000);// 播放1000ms后重置状态

						onHqRefresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<tdxScollView> refreshView) {
					}
				});
		
		
		mScrollayout = mPullToRefreshScrollView.getRefreshableView();//定义成是滚动条样式
		//滚动条最顶部和最低部 不要出现上下箭头 view
		mScrollayout.setFadingEdgeLength(0);
		mScrollayout.setVerticalScrollBarEnabled(false);//去掉滚动条
		mScrollayout.setHorizontalFadingEdgeEnabled(false);
		mScrollayout.setOnScrollListener(new tdxScollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				int nTopFloatNum = mRcZoneArray.length;
				
				// Zones are asked in order, and the first zone that reports it handled the scroll
				// stops the loop.
				for ( int i = 0; i < nTopFloatNum; i++)
				{
					ViewRcZone theZone = mRcZoneArray[i];
					if ( null == theZone )
						continue;
					if ( theZone.onScroll( scrollY) )
					{
						break;
					}
				}


				if (mHqGg != null)
				{
					 mHqGg.invalidateEx(100);
				}
				if (mHqfstArea != null)
				{
					mHqfstArea.invalidateEx(100);
				}
				if ( mHqDrFstArea !=null)
				{
					mHqDrFstArea.invalidateEx(100);
				}
				if (mHqfxtArea != null)
				{
					mHqfxtArea.invalidateEx(100);
				}
				
				for ( int i = 0; i < UIHQGG_RCNUM -1 ; i++)
				{
					if (mGgBkzsSubCtr[i] != null)
					{
						mGgBkzsSubCtr[i].invalidateEx(100);
					}
				}


				// The labels are only reset for set codes of 0 or above; negative set codes skip
				// this step.
				if ( mTdxGgxx !=null && mTdxGgxx.mSetCode>=0)
				{//不是外汇状态
					for ( int i = 0; i < UIHQGG_RCNUM -1 ; i++)
					{
						// mCwLab has UIHQGG_RCNUM-1 slots, and every slot is dereferenced here, so
						// each one must be filled before scrolling starts.
						mCwLab[i].initStat();
					}
				}

				TestCreateTdxWebView();

				// The top bar switch is skipped only when Level2 is active with the trend style
				// (1).
				if (  mbLevel2Flag != true || mLevel2HqggFxStyle != 1 )
				{//不是LEVEL2走势样式
					if ( null != mHqGg &&  mOemListener !=null )
					{
						// The switch point is the quote view height minus 54 scaled units.
						// Example: with a height of 400 and a rate of 1.5, the threshold is 400 -
						// 81 = 319.
						int nTopViewHeight = (int)( mHqGg.getHeight() - 54*tdxAppFuncs.getInstance().GetVRate());
						// Strict comparisons on both sides, so a scrollY exactly equal to the
						// threshold keeps the current state. mbShowTopView ensures each change is
						// sent only once.
						if ( scrollY > nTopViewHeight )
						{
							if ( mbShowTopView )
							{
								mbShowTopView = false;
								if ( tdxAppFuncs.getInstance().IsOemMode() )
								{
									tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
									theCallMsg.SetParam(0);//0表示隐藏
									mOemListener.onOemNotify(theCallMsg.GetMsgObj());
								}
								else
								{
									ResetUITopBar();
								}

							}
						}
						else if ( scrollY < nTopViewHeight)
						{
							if ( mbShowTopView ==false)
							{
								mbShowTopView = true;
								if ( tdxAppFuncs.getInstance().IsOemMode() )
								{
									tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
									theCallMsg.SetParam(1);//1表示显示
									mOemListener.onOemNotify(theCallMsg.GetMsgObj());
								}
								else
								{
									ResetUITopBar();
								}
							}
						}
					}
				}
			}				

		});
	
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams LP_main = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 
																			   ViewGroup.LayoutParams.MATCH_PARENT);
		mlayout.setId(View.generateViewId());
		mlayout.setLayoutParams(LP_main);

		mShowLayout = new tdxHqggRelativeLayout(context);
		mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		mLP_Scroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The bottom margin leaves room for the bottom toolbar that is aligned under the scroll
		// area.
		mLP_Scroll.bottomMargin = GetScrollBottomMargin();

		// The toolbar starts at zero height and only gets HQGG_TOOLBAR_HEIGHT when
		// IsHasHqggToolBar reports a toolbar.
		mLP_GgToolbar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);//底部工具条默认不显示
		mLP_GgToolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		if( IsHasHqggToolBar() )
			mLP_GgToolbar.height = HQGG_TOOLBAR_HEIGHT;
		mLP_ZsBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HQGG_ZSBAR_HEIGHT);
		mLP_HisZstBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);//默认隐藏
		mLP_HisZstBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);


		if ( mHqggPzxxMode == 0 )
		{
			if ( tdxProcessHq.getInstance().IsNeedGgShowMoreGuideFlag() )
            {
                tdxAppFuncs.getInstance().GetUILayoutManage().addGuideImage("ggguide_showmore", 0,
                        new UILayoutManage.tdxGuideImageClickListener() {
                            @Override
                            public String onGuideImageClick(String szGuideImageName) {
                                return null;
                            }

                            @Override
                            public int ResetTopMargin(String szGuieImageName) {
                                return 0;
                            }
                        });
                // The guide flag is cleared right after the guide is added, so the guide appears
                // only once.
                tdxProcessHq.getInstance().SetGgShowMoreGuideFlag(false);
            }
		}

		// Both branches build the same frame that stacks the hidden float layout over the scroll
		// view. Only the non-OEM branch adds the labels and a bottom toolbar, because in OEM mode
		// top bar changes go to mOemListener.
		if( tdxAppFuncs.getInstance().IsOemMode() == false )
		{
			//构建玻璃
			FrameLayout theFrameLayout = new FrameLayout( mContext );
			FrameLayout.LayoutParams LP_Scroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			theFrameLayout.addView(mPullToRefreshScrollView, LP_Scroll);
			mShowLayout.addView(theFrameLayout,mLP_Scroll);

			mTheFloatLayout = new RelativeLayout(mContext);
			mTheFloatLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams LP_Toplayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					HQGG_TOPBAR_HEIGHT);

			theFrameLayout.addView(mTheFloatLayout, LP_Toplayout);

			SetShowView(mShowLayout);
			mScrollayout.addView(mlayout);
			mScrollayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
			onLabTextViewInit();
			//底部工具条
			if ( mbNewBottomToolStyle )
			{//新的视图
				mToolBarEx = new HqBottomTool(context,this);
				mToolBarEx.SetStkInfo(mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc,mTdxGgxx.mSetCode);
				View theShowView = mToolBarEx.InitBottomTool(mszNewBottomToolParam);
				mToolBarEx.setBottomToolListener(new HqBottomTool.BottomToolListener() {
					@Override
					public void onToolListener(String msgType, String szParam) {
						ProcessToolBarMsg(msgType,szParam);
					}
				});

				theShowView.setId(View.generateViewId());
				// The index bar is anchored above the toolbar, so the toolbar view needs its
				// generated id before this rule is added.
				mLP_ZsBar.addRule(RelativeLayout.ABOVE, theShowView.getId());//在底部工具条上面
				mToolBarEx.SetStkInfo(mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc,mTdxGgxx.mSetCode);
				mShowLayout.addView(theShowView,mLP_GgToolbar);
				mEvent = FenShiEventManager.getInstance().getCallBackEvent(0,mTdxGgxx.mszZqmc);
			}
			else
			{//老的视图
				mToolBarOld = new V3tdxGgJyToolbar(context,this,mHandler);
				mToolBarOld.GetShowView().setId(View.generateViewId());
				mToolBarOld.SetHeight(HQGG_TOOLBAR_HEIGHT);
				mLP_ZsBar.addRule(RelativeLayout.ABOVE, mToolBarOld.GetShowView().getId());//在底部工具条上面
				// With mIsShowTradeBtmBar set to 1, the old toolbar is attached only when a trade
				// login exists at build time. Otherwise it is always attached.
				if ( mIsShowTradeBtmBar == 1 )
				{//配置做买卖的时候才显示
					if (tdxAppFuncs.getInstance().IsJyLogin(-1))
					{//登录了显示交易条
						mShowLayout.addView(mToolBarOld.GetShowView(),mLP_GgToolbar);
					}
				}
				else
				{//默认交易条
					mShowLayout.addView(mToolBarOld.GetShowView(),mLP_GgToolbar);
				}

			}
			// The rest of the setup runs 5 ms later on the app handler, after the view tree built
			// here has been returned.
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					iniViewtLater();
				}
			},5);//延迟操作
		}
		else
		{
			//构建玻璃
			FrameLayout theFrameLayout = new FrameLayout( mContext );
			FrameLayout.LayoutParams LP_Scroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			theFrameLayout.addView(mPullToRefreshScrollView, LP_Scroll);
			mShowLayout.addView(theFrameLayout,mLP_Scroll);

			mTheFloatLayout = new RelativeLayout(mContext);
			mTheFloatLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams LP_Toplayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					HQGG_TOPBAR_HEIGHT);

			theFrameLayout.addView(mTheFloatLayout, LP_Toplayout);

			SetShowView(mShowLayout);
			mScrollayout.addView(mlayout);
			mScrollayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					iniViewtLater();
				}
			},5);//延迟操作
		}
		return mShowLayout;
	}
}
