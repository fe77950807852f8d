/*
 * Builds and runs the quote screen for one security. The screen has a top quote panel, optional
 * info bars and an extension slot, then a vertical stack of zones that sit in a pull-to-refresh
 * scroll view. Zone 0 shows the chart area chosen by the chart tab bar. The other zones show web
 * pages, news controls, board lists or host-supplied views, each chosen by its own tab bar from
 * the breed label configuration. InitView computes the sizes and builds the shell. initLayout and
 * initControl then run once, from a delayed post or from tdxActivity, to add the content. After
 * that the view reacts to native notifications in onNotify, to JSON callbacks in CallBackMsg and
 * to registered web operations in onSendOper. A static record of the active security is shared by
 * every instance. ExitView tears down the popups, web views and host views and unregisters the
 * listeners.
 */
package com.syvitix.View;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogViewV2.V2FxtQjtjPop;
import com.syvitix.DialogViewV2.V2HqggMoreByWeb;
import com.syvitix.DialogViewV2.V2HqggMorePop;
import com.syvitix.DialogViewV2.V2ShowCrossData;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.ViewV3.UIZsToolAreaV3;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.UMobileHqggZx;
import com.syvitix.hqControl.mobieAHInfoBar;
import com.syvitix.hqControl.mobieQQInfoBar;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.hqControl.mobileGgTipBar;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.javaControlV3.V3KcbPhZstPop;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxStaticClass;
import com.syvitix.tdxZdyFrameTool.CallBackEvent;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;
import java.util.HashMap;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.DialogView.HqggGlDialog;
import com.syvitix.DialogViewV2.V2SetFxtZbDialog;
import com.syvitix.ViewV2.UICallHkXwViewV2;
import com.syvitix.ViewV2.UICallQxbdViewV2;
import com.syvitix.ViewV2.UISetDrFstDayViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;
import com.syvitix.ViewV3.UISetZszqZbViewV3;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.javaControlV3.V3DpydCtrlArea;
import com.syvitix.tdxJYCC.ITdxGetJYBSInfoInterface;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxZdyFrameTool.FenShiEventManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

//行情个股界面
public class UIHqGgView  extends  UIViewBase implements  com.syvitix.Control.tdxWebView.tdxWebViewListener, IRegWebInterface,
        tdxGgBkChgInterface
{
    /**
     * Root layout of the screen. It stores its own measured size and calls onTdxLayout only when
     * the bounds really changed while the view is shown, so hidden re-layouts do not resize the
     * zones.
     */
    protected class tdxHqggRelativeLayout extends RelativeLayout
    {
        /**
         * Last measured height and width in pixels. In F10 mode, onProcessLBClick reads
         * MAINVIEW_HIGH to size a zone so that it fills the screen.
         */
        public int MAINVIEW_HIGH=0;
        public int MAINVIEW_WIDTH=0;
        public tdxHqggRelativeLayout(Context context) {
            super(context);

        }

        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // The old size is captured before the fields are overwritten, so onTdxLayout can work
            // out the change. For example, a height going from 1800 to 1600 passes oldv 1800 and v
            // 1600, which gives a delta of -200.
            if (changed&&isShown())
            {
                // nOldh holds the previous width and nOldV the previous height, which matches the
                // (h, v, oldh, oldv) parameter order of onTdxLayout.
                int nOldh=MAINVIEW_WIDTH;
                int nOldV=MAINVIEW_HIGH;
                MAINVIEW_HIGH = b - t;
                MAINVIEW_WIDTH = r - l;
                onTdxLayout(changed, MAINVIEW_WIDTH, MAINVIEW_HIGH,nOldh,nOldV);
            }
        }
    }


    /**
     * Pairs an externally supplied view with the code and market it was supplied for.
     * SetExtraSubView keeps one of these only when it matches the security on screen.
     */
    public static class ExtraSubViewInfo
    {
        public View mExtraSubView;
        public int mSetcode;
        public String mszCode="";
        public ExtraSubViewInfo(View aView,String szCode,int nSecode)
        {
            mExtraSubView=aView;
            mszCode=szCode;
            mSetcode=nSecode;
        }
    }

    //JData trade Type
    private  static final int JAMSG_SETZXGSTAT=1;
    /**
     * Message codes for the native side. The literal numbers passed to OnViewNotify in this class
     * share these values: 3 in initControl, 2 and 5 to 7 in OnClickGgtb, and 12 in PzxxRechqData.
     */
    private  static final int JAMSG_OPZXG=2;
    private  static final int JAMSG_SETCURSTK=3;

    private  static final int JAMSG_SETKMMFLAG=4;
    private  static final int JAMSG_MRWT=5;//买入
    private  static final int JAMSG_MCWT=6;//卖出

    private  static final int JAMSG_WTCD=7;//撤单
    private  static final int JAMSG_GETCODE=8;
    private  static final int JAMSG_LOADBREEDLABELCFGEX=10;
    private  static final int JAMSG_SETBREEDTYPESTR=11;
    private  static final int JAMSG_RESETSETCODE=12;
    private  static final int JAMSG_SETJYFLAG=13;

    private  static final int JAMSG_SETL2SUBFLAG=14;
    public static final int JAMSG_SETSUBSCRIBEREQINFO=15;
    /**
     * Number of zones, taken from the node count of the loaded breed label config (1 when none
     * loads). The tab, web, news and board arrays hold one entry fewer, because zone 0 is the
     * chart zone and zone i+1 uses index i.
     */
    private   int UIHQGG_RCNUM=5;


    //扩展行情控件类型
    private static final   int UIHQVIEW_WEBID      =0x3000; //扩展的WEBID
    private static final   int UIHQVIEW_HQXXPK     =0x1001; //行情信息中的买卖五档栏
    private static final   int UIHQVIEW_HQZST=0x1002;    //行情信息中的主力资金与买卖盘力道
    private static final   int UIHQVIEW_HQFXT=0x1003;      //行情信息中的，分析图
    private static final   int UIHQVIEW_MAIN=0x1004;//行情信息大分栏
    /**
     * These ids are added to mViewType when a child control is initialised, so each embedded
     * control gets a distinct id within this view.
     */
    private static final   int UIHQVIEW_HQGG=0x1005;//行情个股内容
    private static final   int UIHQVIEW_ZX=0x1006;//最新资讯


    //扩展功能模块
    private static final   int UIHQVIEW_TOOLBAR=0x1007;   //工具栏
    private static final   int UIHQVIEW_FXTLAB=0x1008;      //分析图工具栏
    private static final   int UIHQVIEW_DRZST=0x1009;//当日走势图

    private static final   int UIHQVIEW_AHINFOBAR=0x100A;   //AH信息栏
    private static final   int UIHQVIEW_QQINFOBAR=0x100B;   //QQ信息栏

    private static final int UIHQVIEW_BOTTOMTOOL=0x9001;  //交易下方的 工具栏
    private   static final int UIHQVIEW_CWLAB=0x2000;      //行情信息中的超维栏扩展 从0x2000开始

    //WEB 的资源
    private static final String WEB_ROOT = "mainhtml/";



    /**
     * Tells the host whether the outer container may scroll. False is sent while a web page
     * reports a down or horizontal-move touch, or when the native side asks scrolling to stop.
     */
    public interface  OnViewScrollFlagListener{
        public  void OnSetViewScrollFlag(boolean  bFlag);
    }

    /**
     * Receives a security picked inside this screen (a related stock, a board member or the AH
     * counterpart) so the host can open it. Where it is null, most callers do nothing.
     * ClickPzxxHyZone instead opens a board view itself.
     */
    public interface  ClickBkggStkInfoListener{
        public  void onClickBkggStkInfo(int nSetCode, String szCode, String szName);
    }

    /**
     * Tab layout for the current breed type. Its node 0 drives the chart tab bar, and node i+1
     * drives the tabs of zone i+1.
     */
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    private ClickBkggStkInfoListener mClickBkggInfoListener;
    /*** 回调接口* */
    private  CallBackEvent mEvent;
    private ExtraSubViewInfo mExtraSubViewInfo;
    /**
     * Layout params for the popups and bars that are added straight onto mShowLayout. Their
     * heights are changed in place and then applied with requestLayout.
     */
    private RelativeLayout.LayoutParams mLP_FxtQjtjBar;
    private RelativeLayout.LayoutParams mLP_GgToolbar;
    private RelativeLayout.LayoutParams mLP_HisZstBar;
    private RelativeLayout.LayoutParams mLP_Scroll;
    private RelativeLayout.LayoutParams mLP_ZsBar;
    private OnViewScrollFlagListener mOnViewScrollFlagListener;
    private PopupWindow mPopRefreshAnimation;
    //刷新scrollview
    private PullToRefreshZdyScrollView mPullToRefreshScrollView;
    //当前股票信息
    private static tdxGgxxUtil mCurTdxGgxx=null;
    /**
     * Security shown by this instance. It is set from the bundle, the scroll info string or
     * SetGgInfo before InitView, and almost every method reads it.
     */
    private tdxGgxxUtil mTdxGgxx=null;

    private tdxBreedLabelUtil    mBreedLabelUtil;
    /**
     * Maps a node name, and for secondary menus a menu name, to the tab view that shows it.
     * onProcessLBClick uses it to find which zone a clicked tab belongs to.
     */
    private HashMap<String,tdxLabTextView> mMapLBInfo;
    //顶部布局参数
    protected LinearLayout.LayoutParams mLP_TopLayout;
    /**
     * Root view returned by InitView. The scroll frame, the bottom toolbar, the index bar and the
     * popup bars are all children of it.
     */
    protected tdxHqggRelativeLayout 	mShowLayout		= null;//全部控件布局
    protected tdxScollView 		mScrollayout		= null;
    protected LinearLayout.LayoutParams mlP_MorePzxxHint;
    private LinearLayout.LayoutParams mLP_ExtraView;
    /**
     * Vertical content inside the scroll view. initLayout adds, in order: the top quote layout,
     * the "more" hint row, the info bar holder, the optional notice bar, the extension slot and
     * then every zone.
     */
    protected LinearLayout 		mlayout		= null;//第二层布局
    protected LinearLayout mTopLayout =null;//顶部窗口

    protected LinearLayout mGGExBarInfoLayout=null;

    /**
     * One entry per zone, created in initLayout. The scroll listener walks it to decide which tab
     * bar floats.
     */
    protected ViewRcZone[] mRcZoneArray=null;

    /**
     * Overlay laid over the top of the scroll frame. While a zone is scrolled past the top, its
     * tab bar is moved here so it stays visible.
     */
    private RelativeLayout mTheFloatLayout=null;//浮动窗口

    /**
     * Set when the OEM host is told the screen became active, so "ggviewactivity" is sent once per
     * activation. tdxUnActivity clears it.
     */
    private boolean mbOemGgViewActivityFlag=false;
    /**
     * True between tdxActivity and tdxUnActivity. The interval-statistics and cost-distribution
     * actions are ignored while it is false.
     */
    private boolean mbTdxGgViewActivityFlag=false;

    /**
     * Last index-bar message built for the OEM host. It is kept so tdxActivity can send it again
     * when the screen becomes active after the data arrived.
     */
    private  JSONObject mOemZdyZsBarJsObj=null;

    private  tdxZdyTextView mCtrlMorePzxxHint=null;
    //十字光标
    protected V2ShowCrossData mShowCrossData=null;

    protected RelativeLayout.LayoutParams mLP_Hqzx=null;
    private V3KcbPhZstPop mKcbPhZstPop=null;
    private V3HisFstCtrl mHistoryZst=null;
    private mobileHqGg   mHqGg=null;
    private UIHqGgFstAreaView mHqfstArea = null;
    private UIHqGgDrFstAreaView mHqDrFstArea = null;//当日内容
    private UIHqGgFxtAreaView mHqfxtArea = null;
    private HqBottomTool mToolBarEx=null;
    private UIZsToolAreaV3 mZsToolView=null;

    private  tdxLabTextView mFxtLab=null;
    private tdxLabTextView[] mCwLab = null;

    /**
     * Per-zone web views, news controls and board lists, indexed by zone minus one. Each one is
     * created lazily the first time its tab is chosen.
     */
    private tdxWebView[] mTdxWebView=null;
    private UMobileHqggZx[] mHqggZx=null;
    private mobileGgBkzsSub[]     mGgBkzsSubCtr=null;

    /**
     * Host-supplied custom views keyed by their OEM action. mMapZdyViewsMenuName stores the zone
     * number sent with each one, so they can be refreshed or destroyed later.
     */
    private HashMap<String,View> mMapZdyViews = null;//扩展控件管理

    private mobieAHInfoBar mAHInfoBar=null;
    private mobieQQInfoBar mQQInfoBar=null;
    private mobileGgTipBar mGgTipBar=null;

    private V3tdxGgJyToolbar mToolBarOld=null;
    private V2HqggMorePop mHqggMorePop=null;
    private V2HqggMoreByWeb mPzMoreByWeb=null;
    private V2FxtQjtjPop mFxtQjtjPop=null;
    private HashMap<String,Integer> mMapZdyViewsMenuName = null;

    /**
     * Default pixel sizes. InitCalcSize overwrites all of them before any layout uses them.
     */
    private int HQGG_ZSBAR_HEIGHT=50; //指数栏的高度
    private int HQGG_TOPBAR_HEIGHT=50; //顶部工具栏的高度
    private int HQGG_TOOLBAR_HEIGHT=0; //下部工具栏的高度

    private int HQGG_RCTOP_HEIGHT=0; //日初内容格高
    private int HQGG_RCGGFX_HEIGHT=0; //分析图高
    /**
     * Height of the news control: the font height at size 21 scaled by VRate, times two lines per
     * item, times six items.
     */
    private int HQGG_HQZX_HEIGHT=0; //行情的个股资讯，显示6条,一条2行

    private int HQGG_ZSRCTOP_HEIGHT=0; //指数的日初走势图高度

    private int HQGG_MINWEBVIEW_HEIGHT=0; //最小的webview高度

    private boolean mbFromWeb=false;//是否是从WEB传过来的

    private String mszSetCode="";
    private String mszCode="";
    private String mszHz="";
    private String mszName="";
    private  String mszHqySm="";
    /**
     * Action of the chart tab currently shown, such as LAB_ZST or a K-line action. It decides
     * which chart area receives the security info and when interval statistics must close.
     */
    private String mCurFxNodeAction="";
    /**
     * AH data kept until the web "more" popup exists, then passed to it when it opens.
     */
    private String mszAHDataToWeb="";
    /**
     * Makes iniViewtLater build the content only once, whichever of the delayed post or
     * tdxActivity runs first.
     */
    private  boolean mbInitCtolFlag=false;

    /**
     * Whether the quote panel counts as visible. Scrolling past it sets this false, and the top
     * bar then shows the name and price instead of the name and code.
     */
    private boolean mbShowTopView=true;
    private boolean mbShowZsBar=true;
    /**
     * Level2 login state. InitL2StyleFlag treats 1 and 2 differently.
     */
    private int     mbLevel2Login=0;//Level2登录等级
    /**
     * Trading permission flags. ProcessHqggFlag treats any value above 0 as permitted.
     */
    private int mCanHgtJyFlag=1; //默认沪港通权限为1，表示有权限
    private int mCanSgtJyFlag=1; //默认深股通权限为1，表示有权限
    private int mCanGgtJyFlag=0; //默认港股通权限为0，表示无权限

    private int mFxtRcCkNum=3;
    /**
     * Level2 chart layout: 0 keeps the top panel; 1 hides it and gives its height to the chart
     * zone.
     */
    private int mLevel2HqggFxStyle=0;//level2 行情个股界面分析图格式 0-手机多空格式 1-pc分析图格式
    /**
     * Height most recently moved from the top panel to the chart zone by ResetRcHeight. It is
     * reused when the info bars or the chart style change.
     */
    private int mRcTopDelHeight=0; //日初高度
    /**
     * Height of the AH or QQ info bar. It is taken out of the chart zone so the total stays the
     * same.
     */
    private int mRcExBarInfoHeight=0;
    private int mHqggPzxxMode=0;                    // 行情个股界面配置信息显示模式 0-只显示简单三项 1-显示除基金、外汇、期货其它原来的显示模式
    /**
     * Chooses which arrow bitmap the "more" hint row draws: non-zero draws the down arrow, 0 the
     * up arrow.
     */
    private int mPzxxContShortMode=1;               //是否使配置信息显示的文字为配置项里的命令字   1-是     0-否
    private int mPzxxMoreFlagForHK=0;               //港股下配置信息更多样式    0-个股样式    1-港股样式
    private int mZsToolNewStyle=0;                  //0-原指数工具栏样式   1-新指数工具栏样式
    private tdxTextView mHkYsTextView=null;

    private boolean mbCanJyFlag=false;
    private boolean mbLevel2Flag=false;
    /**
     * One shared params object for every tab bar placed in a zone top or sub-top, so all of them
     * fill their holder.
     */
    public RelativeLayout.LayoutParams mLP_TopCont=null;//top cont的界面
    private boolean mbNewBottomToolStyle=false;//是否使用新的底部工具栏样式
    private  String mszNewBottomToolParam="";
    private int  mHyToBkzsSub=0;
    /**
     * Tag that tells instances apart. It is sent with each custom-view request so the host can
     * match the replies and destroy calls to this screen.
     */
    private  String mCurViewPoint="";//当前实例标识

    /**
     * When 1, the old bottom toolbar is added only if a trade login exists; otherwise it is always
     * added.
     */
    private int mIsShowTradeBtmBar=0;//是否显示交易下单按钮
    /**
     * Holder for the view given to SetExtraSubView. It starts at height 0, and that method sets
     * the height.
     */
    private LinearLayout mExtraLayout;

    public UIHqGgView(Context context)
    {
        super(context);
        //关注消息
        RegisterMsgListener();

        LoadTdxCfgParam();

        //取当前实例标识
        String szTmpClass[]=this.toString().split("@");
        if(szTmpClass.length>=2)
        {
            mCurViewPoint=szTmpClass[1];
        }
        else
        {
            mCurViewPoint=szTmpClass[0];
        }

        mNativeClass="CUIHqGgView";

        // The shared record is created only by the first instance. Later instances reuse it.
        if(mCurTdxGgxx==null)
        {
            mCurTdxGgxx=new tdxGgxxUtil();
        }
        this.mPhoneTobBarTxt="   ";//设置个股topbar放行情
        this.mPhoneTopbarType=11;
        //加载风格标签
        mBreedLabelUtil= tdxBreedLabelUtil.getInstance();
        mMapLBInfo=new HashMap<String,tdxLabTextView>();

        mHkYsTextView=new tdxTextView(mContext,1);
        //额外界面
        mExtraLayout=new LinearLayout(mContext);

        // Looks up the frame's data item for the "HQGG" screen when the frame config is loaded.
        if(tdxFrameCfgV3.getInstance()!=null)
        {
            //数据对象项
            mTdxBaseItemInfo=tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQGG");
        }

        //自定义标题
        this.mbUseZdyTitle=true;
        this.mLP_TopCont=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);


        tdxProcessHq.getInstance().InitTdxGgxxUtilHpChg();
        // The setting defaults to 0, so a missing HQGGVERSIONDES entry also shows the warning
        // toast.
        if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGVERSIONDES",0)==0)
        {
            tdxAppFuncs.getInstance().ToastHq("个股版本过低,请尽快升级.",17,0);
        }
    }//end


    /**
     * Reads the per-deployment settings once per instance. The defaults passed here apply when a
     * key is absent. For example, USEBOTTOMTOOLNEW becomes true for any non-zero value.
     */
    private void LoadTdxCfgParam() {

        mbLevel2Login = tdxAppFuncs.getInstance().IsLevel2Login();
        mbShowZsBar = tdxProcessHq.getInstance().IsShowZsBar();

        //沪深港通交易权限
        mCanHgtJyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGHGTJY", 1);
        mCanSgtJyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGSGTJY", 1);
        mCanGgtJyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGGGTJY", 0);
        mszHqySm = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQYSM", "行情由示例数据公司提供");
        mbNewBottomToolStyle = tdxAppFuncs.getInstance().GetQsCfgIntHQ("USEBOTTOMTOOLNEW", 0) == 0 ? false : true;
        //用来配置info层的显示模式
        mHqggPzxxMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("PZXXMODE", 0);
        //板块成份转换成板块指数
        mHyToBkzsSub = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQHYTOBKZSSUB", 0);
        //个股中配置信息更多项的样式  0-原来样式   1-港股样式
        mPzxxMoreFlagForHK = tdxAppFuncs.getInstance().GetQsCfgIntHQ("PZXXMORESTYLE", 0);
        //指数工具栏的样式  0-原来样式  1-新样式
        mZsToolNewStyle= tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZSTOOLTYPE", 0);

        //是否显示交易下单按钮
        mIsShowTradeBtmBar = tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGBTMTRADEMENU", 0);
    }

    //计算各个区域的大小
    private void InitCalcSize()
    {
        //ZSBAR 高度，默认40
        HQGG_ZSBAR_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(40);
        //下部工具栏的高度设置为固定的
        HQGG_TOOLBAR_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(50);

        // InitCalcSize starts from base sizes scaled by VRate, such as 40 for the index bar and 50
        // for the toolbar. The new bottom toolbar takes its height from the size set instead.
        if(mbNewBottomToolStyle)
        {
            HQGG_TOOLBAR_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Height"));
        }

        //顶部个股信息栏的高度
        HQGG_TOPBAR_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));

        // The top panel gets 26% and the chart zone 60% of the height left after the top bar and
        // toolbar. With a 2000 px screen, a 150 px top bar and a 100 px toolbar, 1750 px remain,
        // giving 455 and 1050.
        HQGG_RCTOP_HEIGHT=(int)((tdxAppFuncs.getInstance().GetHeight()- tdxAppFuncs.getInstance().GetTopBarHeight()-HQGG_TOOLBAR_HEIGHT)*0.26);
        //分析图的高度
        HQGG_RCGGFX_HEIGHT=(int)((tdxAppFuncs.getInstance().GetHeight() -tdxAppFuncs.getInstance().GetTopBarHeight()-HQGG_TOOLBAR_HEIGHT)*0.6);
        //当前的系统字号中，21号的大小，需要6行
        HQGG_HQZX_HEIGHT=tdxAppFuncs.getInstance().GetTdxAndroidCore().getFontHeight((int)(21*tdxAppFuncs.getInstance().GetVRate()))*2*6+0;

        //指数的日初走势图为160
        HQGG_ZSRCTOP_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(160);
        //最小的webview高度为260
        HQGG_MINWEBVIEW_HEIGHT=(int)(260*tdxAppFuncs.getInstance().GetVRate());
        //如果是科创板类目，则适配
        if(IsKCBBreedType()&&tdxAppFuncs.getInstance().IsOemMode())
        {
            // In OEM mode the index-style top panel is taller for the KCB breed type: 200 scaled
            // instead of 160.
            HQGG_ZSRCTOP_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(200);
        }

        //日初区与分析图区的高度比例
        float[] rcRate={0.27f ,0.67f};

        int nHeight=tdxAppFuncs.getInstance().GetHeight();
        int nWidth=tdxAppFuncs.getInstance().GetWidth();

        //如果当前比例大于1.715的时候，则需要重新调整
        float fCurHwBL=nHeight/(nWidth+0.0f);
        float fHwBase=1.715f;
        if(fHwBase<fCurHwBL)
        {
            for(int i=0;i<rcRate.length;i++)
            {
                float fSameHeightBL=rcRate[i]*fHwBase/fCurHwBL;
                rcRate[i]=fSameHeightBL;
            }
        }

        //如果是level2 则改变比例
        if (mbLevel2Flag&&mLevel2HqggFxStyle==0)
        {
            //高度先算好
            HQGG_TOPBAR_HEIGHT=(int)(HQGG_TOPBAR_HEIGHT*0.85);

            HQGG_RCTOP_HEIGHT = (int) ((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_TOOLBAR_HEIGHT) * rcRate[0]);
            HQGG_RCGGFX_HEIGHT = (int) ((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_TOOLBAR_HEIGHT) * rcRate[1]);
            HQGG_ZSBAR_HEIGHT = (int) ((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_TOOLBAR_HEIGHT) * 0.052);

        }else if(!tdxAppFuncs.getInstance().IsOemMode())
        {
            HQGG_TOPBAR_HEIGHT = (int) (HQGG_TOPBAR_HEIGHT * 0.85);

            HQGG_RCTOP_HEIGHT = (int) ((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_TOOLBAR_HEIGHT) * rcRate[0]);
            HQGG_RCGGFX_HEIGHT = (int) ((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_TOOLBAR_HEIGHT) * rcRate[1]);
            HQGG_ZSBAR_HEIGHT = (int) ((tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_TOOLBAR_HEIGHT) * 0.055);

        }
        //如果行情个股配置信息区为详细区域
        if(mHqggPzxxMode==1)
        {
            HQGG_RCTOP_HEIGHT=(int)((tdxAppFuncs.getInstance().GetHeight()- tdxAppFuncs.getInstance().GetTopBarHeight()-HQGG_TOOLBAR_HEIGHT)*0.135);
            //分析图的高度增加
            HQGG_RCGGFX_HEIGHT+=(int)((tdxAppFuncs.getInstance().GetHeight()- tdxAppFuncs.getInstance().GetTopBarHeight()-HQGG_TOOLBAR_HEIGHT)*0.07);
        }

        //如果配置信息的更多项采用港股样式
        if(mPzxxMoreFlagForHK==1){
            HQGG_RCGGFX_HEIGHT-= tdxAppFuncs.getInstance().GetValueByVRate(28);
        }

        // With the new bottom toolbar the index bar height goes to the chart zone and the bar
        // itself gets 0.
        if(mbNewBottomToolStyle)
        {
            HQGG_RCGGFX_HEIGHT=HQGG_RCGGFX_HEIGHT+HQGG_ZSBAR_HEIGHT;
            HQGG_ZSBAR_HEIGHT=0;
        }
    }



    /**
     * True only when the breed type string for the current security is exactly "KCB". It is false
     * when there is no security or no type string.
     */
    private boolean IsKCBBreedType()
    {
        String strBreedType="";
        if(mTdxGgxx!=null)
        {
            strBreedType= tdxProcessHq.getInstance().GetBreedTypeStr(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
        }

        if(strBreedType!=null&&strBreedType.contentEquals("KCB"))
        {
            return true;
        }

        return false;
    }

    /**
     * Accepts the view only if it was made for the security on screen, so a late reply for another
     * stock is dropped. It needs initLayout to have run, because mLP_ExtraView and mExtraLayout
     * are placed there.
     */
    @Override
    public void SetExtraSubView(View aView,int nHeight,String szCode,int nSetcode)
    {
        if(mTdxGgxx!=null&&mTdxGgxx.mSetCode==nSetcode&&mTdxGgxx.mszZqdm.contentEquals(szCode))
        {
            mExtraSubViewInfo=new ExtraSubViewInfo(aView,szCode,nSetcode);

            if(mExtraSubViewInfo.mExtraSubView==null)
                return;

            mExtraLayout.addView(mExtraSubViewInfo.mExtraSubView);

            mLP_ExtraView.height=nHeight;
            mlayout.requestLayout();
        }
    }

    //取选中的label信息
    private  tdxStaticClass.tdxLabelInfo GetCurFxChooseLabelInfo()
    {
        // The chosen chart tab is stored on the owning UIHqScrollView, so a choice made on one
        // stock page applies to the next page in that scroll view. The result is null when the
        // owner is of another type.
        tdxStaticClass.tdxLabelInfo info=null;

        UIViewBase pView=this.GetOwnerViewBase();

        if((pView!=null)&&(pView instanceof UIHqScrollView))
        {
            UIHqScrollView pHqScrollView=(UIHqScrollView) pView;
            info=pHqScrollView.GetHqggFxChooseLabelInfo();
        }
        return info;
    }

    private  void SetHqggFxChooseLabelInfo(tdxStaticClass.tdxLabelInfo labelInfo)
    {

        UIViewBase pView=this.GetOwnerViewBase();

        if((pView!=null)&&(pView instanceof UIHqScrollView))
        {
            UIHqScrollView pHqScrollView=(UIHqScrollView) pView;
            pHqScrollView.SetHqggFxChooseLabelInfo(labelInfo);
        }
    }
    /**
     * Caches whether this security supports trading and which tools the new bottom toolbar should
     * show. Both values come from tdxProcessHq for the current code, name and market.
     */
    public void InitCanJyFlag()
    {
        if(mTdxGgxx!=null)
        {
            mbCanJyFlag= tdxProcessHq.getInstance().GetHqggSupJyFlag(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
            mszNewBottomToolParam= tdxProcessHq.getInstance().GetHqBottomTool(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
        }
        else
        {
            mbCanJyFlag=false;
         }
    }



	/**
	 * New style: a toolbar exists only when the tool list has at least one entry. A string of
	 * commas alone, such as ",,", splits to an empty array and counts as none. Old style: it
	 * depends on the trade-support flag.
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
			if ( szTools.length == 0 )
				return false;
		}
		else
		{//老的交易工具条
			return mbCanJyFlag;
		}
		return true;
	}


	/**
	 * Level2 styling applies when the security supports Level2 and either login state is 1, or
	 * state is 2 and the market code is 0.
	 */
	public void InitL2StyleFlag()
	{
		boolean bSupL2 = false;
		if ( mTdxGgxx != null )
		{//是否支受level2
			bSupL2 = tdxProcessHq.getInstance().GetHqggSupL2Flag(mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
		}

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

	/**
	 * Picks the breed label config for this security. InitL2StyleFlag must run first because the
	 * Level2 flag chooses the "_L2" variant.
	 */
	private void InitBreedLabelCfg()
	{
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

		// Lookup order: TYPE_L2 (Level2 only), then TYPE, then "AGG" for six-character codes whose
		// market is -1, and otherwise "HKGG". An empty or missing type counts as "AGG".
		if ( mbLevel2Flag )
		{//先取带L2后缀的样式
			mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType + "_L2");
		}

		if ( mBreedLabelCfg == null )
		{
			mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
		}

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

		// The zone count follows the config: one zone per node, for example four nodes give the
		// chart zone plus three tab zones.
		if ( mBreedLabelCfg != null )
		{
			UIHQGG_RCNUM = mBreedLabelCfg.mListNode.size();
		}
		else
		{
			UIHQGG_RCNUM = 1;
		}
	}

	/**
	 * Pushes the current security into the top bar as a "ggviewhq" message with twelve parameters.
	 * It returns 0 with no security, quote control or top bar; otherwise 1 when the compact price
	 * title is shown and 0 when name and code are shown. SetTopbarText passes this value on.
	 */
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
		
		// While the quote panel is scrolled away, the title carries the name, price, change and
		// percent, and the quote control is told to keep refreshing on its own (flag 1). Flag 0 is
		// restored when the panel is visible again.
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
	
	/**
	 * Builds the screen shell. The order matters: the breed config sets the zone count and Level2
	 * flag, the trade flag decides the toolbar, and the sizes must exist before any layout params
	 * are made.
	 */
	@Override
	public View InitView(Handler theHandler,
						 Context context) 
	{
		super.InitView(theHandler, context);
		mHandler = theHandler;

		InitBreedLabelCfg();//初始化各类图标的配置信息
		InitCanJyFlag();

		InitCalcSize();
		
		// The arrays are sized from UIHQGG_RCNUM: one zone slot per node, and one slot fewer for
		// the per-tab controls of zones 1 and above.
		mRcZoneArray = new ViewRcZone[UIHQGG_RCNUM];
		mCwLab = new tdxLabTextView[UIHQGG_RCNUM - 1 ];
		mTdxWebView = new tdxWebView[UIHQGG_RCNUM - 1];
		mHqggZx = new UMobileHqggZx[UIHQGG_RCNUM -1 ];
		mGgBkzsSubCtr = new mobileGgBkzsSub[UIHQGG_RCNUM -1 ];
		mMapZdyViews = new HashMap<>();
		mMapZdyViewsMenuName = new HashMap<>();

		if(mPullToRefreshScrollView != null)
		{
			return mPullToRefreshScrollView;
		}
		mPullToRefreshScrollView = new PullToRefreshZdyScrollView( mContext);
		mPullToRefreshScrollView.setVerticalScrollBarEnabled(false);//去滚动条
		mPullToRefreshScrollView.setHorizontalFadingEdgeEnabled(false);//水平渐变去掉
		//下拉刷新
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		// A colour of 0 means the pull-to-refresh set has no text colour, so the default text
		// colour is used.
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
						// The refresh indicator is closed after 1000 ms whatever happens.
						// PzxxRechqData may close it sooner when data arrives.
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
		// On each scroll step the tab bars are re-floated, the charts repainted and web views
		// created as needed. The top-panel visibility is also tracked to decide what the top bar
		// shows.
		mScrollayout.setOnScrollListener(new tdxScollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				int nTopFloatNum = mRcZoneArray.length;
				
				// Zones are asked in order, and the first one that reports it handled the floating
				// stops the walk.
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


				// The tab states are re-initialised only when the market code is not negative.
				if ( mTdxGgxx !=null && mTdxGgxx.mSetCode>=0)
				{//不是外汇状态
					for ( int i = 0; i < UIHQGG_RCNUM -1 ; i++)
					{
						mCwLab[i].initStat();
					}
				}

				TestCreateTdxWebView();

				// Skipped in Level2 style 1, where the quote panel is hidden anyway. The panel
				// counts as hidden once scrolled more than its height minus 54 scaled pixels; for
				// example, a 500 px panel at VRate 1 switches at 446. Each change is applied only
				// once, through the OEM host or ResetUITopBar.
				if (  mbLevel2Flag != true || mLevel2HqggFxStyle != 1 )
				{//不是LEVEL2走势样式
					if ( null != mHqGg &&  mOemListener !=null )
					{
						int nTopViewHeight = (int)( mHqGg.getHeight() - 54*tdxAppFuncs.getInstance().GetVRate());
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
		// The bottom margin keeps the scroll content clear of the index bar and the toolbar, which
		// are pinned at the bottom of the same root.
		mLP_Scroll.bottomMargin = GetScrollBottomMargin();

		// The toolbar starts at height 0. It is given its height here if one is needed now, or
		// later by ProcessHqggFlag once the quote flags show trading is allowed.
		mLP_GgToolbar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);//底部工具条默认不显示
		mLP_GgToolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		if( IsHasHqggToolBar() )
			mLP_GgToolbar.height = HQGG_TOOLBAR_HEIGHT;
		mLP_ZsBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HQGG_ZSBAR_HEIGHT);
		mLP_HisZstBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);//默认隐藏
		mLP_HisZstBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);


		if ( mHqggPzxxMode == 0 )
		{
			// The "show more" guide image is shown only once, because the flag is cleared straight
			// after it is added.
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
                tdxProcessHq.getInstance().SetGgShowMoreGuideFlag(false);
            }
		}

		// Non-OEM screens get the floating tab overlay, the subclass hook and a bottom toolbar.
		// OEM screens get the same scroll frame without toolbars.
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
				// The index bar is anchored above the bottom toolbar. The toolbar view needs a
				// generated id before the rule can refer to it.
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
				// With GGBTMTRADEMENU = 1 the old toolbar is added only when a trade login exists
				// at build time. Otherwise it is always added.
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
			// The content is built 5 ms later so InitView can return the shell first. tdxActivity
			// calls iniViewtLater too, so the content exists even if activation comes first.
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

    /**
     * Builds the content once, then passes the security to whichever bottom toolbar exists.
     */
    public void iniViewtLater() {
        if(!mbInitCtolFlag) {
            mbInitCtolFlag = true;
            //初始化布局字段
            initLayout(mContext);
            // 设置当前股票
            if (mTdxGgxx != null) {
                if (mToolBarEx != null) {
                    mToolBarEx.SetStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode);
                }
                if (mToolBarOld != null) {
                    mToolBarOld.SetCurCode(mTdxGgxx.mszZqdm , mTdxGgxx.mSetCode);
                }
            }
        }
    }

    /**
     * Handles messages from the new bottom toolbar: the trade popup state (param "1" means
     * opened), cost distribution, interval statistics and showing or hiding the index list.
     * Unknown or empty types are ignored.
     */
    private void ProcessToolBarMsg(String msgType, String szParam) {
        if (msgType == null || msgType.isEmpty())
            return;
        if (msgType.equals("JyWtPoupuWinStateChanged")) {
            if (szParam!= null && szParam.equals("1")) {//弹出窗口
                SendNotify(HandleMessage.TDXMSG_SHOWSDJY, 0, 0L, 0L);
            } else {
                SendNotify(HandleMessage.TDXMSG_HIDESDJY, 0, 0L, 0L);
            }
        }
        else if (msgType.contentEquals("FXTCMFB")) {
            ProcessFxtCmfb();
        }
        else if (msgType.contentEquals("FXTQJTJ")) { //区间统计
            ProcessFxtQjtj();
        }
        else if (msgType.contentEquals("ShowHideZs")) {
            ProcessShowHideZs(szParam);
        }
    }


    /**
     * Switches the chart tab to the daily K tab if that name is in the list. The choice is also
     * saved on the owner so the next stock page opens on it.
     */
    private void OpenHqFxtToRK() {
        if (mFxtLab != null) {
            if (mFxtLab.IsInNameList("日K")) {
                if (mFxtLab.SetCurMenuNameAndCallBack("日K")) {
                    tdxStaticClass.tdxLabelInfo rkLabelInfo = new tdxStaticClass.tdxLabelInfo(0, "FxNodes", "日K", false, false);
                    SetHqggFxChooseLabelInfo(rkLabelInfo);
                }
            }
        }
    }
    //处理区间统计按钮,切换到[日K分析图]
    private void ProcessFxtQjtj() {
        // Works only while the screen is active. If the current chart is not a K-line chart, it
        // first switches to the daily K tab, whose click handler creates the K-line area. The
        // toast is shown only if no K-line area exists even then.
        if (mbTdxGgViewActivityFlag) {
            if (!mobileFxt.IsShowFxt(mCurFxNodeAction))
                OpenHqFxtToRK();
            if (mHqfxtArea != null) {
                mHqfxtArea.SetShowFxtQjtj(true);
            }
            else {
                tdxAppFuncs.getInstance().ToastTs("请在K线界面使用该功能");
            }
        }
    }

    //处理[区间统计按钮显示]
    private void ProcessFxtQjtjShowState(String szAction) {
        // Interval statistics belong to one chart. When the chart tab changes to a different
        // action, they are hidden.
        if (mCurFxNodeAction != null && szAction != null && !mCurFxNodeAction.contentEquals(szAction)) {
            if (mHqfxtArea != null)
                mHqfxtArea.SetShowFxtQjtj(false);
        }
    }

    private void ProcessShowHideZs(String szParam) {
        // A valid JSON parameter opens the index entry at its "index" value (default 0). A
        // parameter that does not parse hides the index list.
        if (szParam != null && mZsToolView != null) {
            JSONObject jsObjZsInfo = null;
            try {
                jsObjZsInfo = new JSONObject(szParam);
            } catch (Exception e) {}

            if (jsObjZsInfo != null)
                mZsToolView.ProcessZsClick(jsObjZsInfo.optInt("index", 0), jsObjZsInfo);
            else
                mZsToolView.HideZsToolView();
        }
    }

    //处理FXTCMFB按钮
    private void ProcessFxtCmfb() {
        // Same flow as interval statistics, but it opens the cost distribution on the K-line area.
        if (mbTdxGgViewActivityFlag) {
            if (!mobileFxt.IsShowFxt(mCurFxNodeAction))
                OpenHqFxtToRK();
            if (mHqfxtArea != null) {
                mHqfxtArea.SetShowFxtCmfb(true);
            }
            else {
                tdxAppFuncs.getInstance().ToastTs("请在K线界面使用该功能");
            }
        }
    }

    /**
     * OEM screens have no bottom bars, so the margin is 0 there. Otherwise it adds the index bar
     * and the toolbar when present; for example 40 + 50 gives 90 scaled pixels.
     */
    private int GetScrollBottomMargin() {
        int nBottomMargin = 0;
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            return nBottomMargin;
        }

        if (mbShowZsBar)
            nBottomMargin += HQGG_ZSBAR_HEIGHT;
        if (IsHasHqggToolBar()) {
            nBottomMargin += HQGG_TOOLBAR_HEIGHT;
        }
        return nBottomMargin;
    }

    /**
     * Places the content: the top panel gets the stock height, or the shorter index-style height
     * in OEM or USEZSHQGGMODE mode. The fixed rows come next, then the zones, then initControl
     * fills them, and finally the index bar is added at the bottom of the root.
     */
    private void initLayout(Context context) {
        if (!tdxAppFuncs.getInstance().IsOemMode()
            && tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0) ==0) {
            mLP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQGG_RCTOP_HEIGHT);
        }
        else {
            mLP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQGG_ZSRCTOP_HEIGHT);
        }
        //添加顶部布局
        mTopLayout = new LinearLayout(context);
        mTopLayout.setOrientation(LinearLayout.VERTICAL);
        mTopLayout.setId(View.generateViewId());
        mTopLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
        mlayout.addView(mTopLayout, mLP_TopLayout);

        //添加更多配置信息提示层
        mlP_MorePzxxHint = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mCtrlMorePzxxHint = new tdxZdyTextView(context);
        mCtrlMorePzxxHint.SetCommboxFlag(true);
        DrawMorePzxxHint(mCtrlMorePzxxHint);
        mlayout.addView(mCtrlMorePzxxHint, mlP_MorePzxxHint);
        //添加扩展按键区
        mGGExBarInfoLayout = new LinearLayout(context);
        mGGExBarInfoLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet("GGAH", "BackColor"));
        mlayout.addView(mGGExBarInfoLayout);
        //添加公告滚动提示条
        if (tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGDSTX", 0) == 1) {
            mGgTipBar = new mobileGgTipBar(context);
            mGgTipBar.InitView();
            LinearLayout.LayoutParams LP_GgTip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(35));
            mlayout.addView(mGgTipBar.GetShowView(), LP_GgTip);
        }

        //添加扩展区域
        mLP_ExtraView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mlayout.addView(mExtraLayout, mLP_ExtraView);

        //添加右侧区块区域
        for (int i = 0; i < UIHQGG_RCNUM; i++) {
            mRcZoneArray[i] = new ViewRcZone(context);
            // Zone 0 holds the chart and has a fixed height, followed straight away by the delay
            // notice text, which starts hidden at height 0. The other zones wrap their content.
            if (i == 0) {
                LinearLayout.LayoutParams LP_A = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQGG_RCGGFX_HEIGHT);
                mlayout.addView(mRcZoneArray[i].GetShowView(), LP_A);
                //添加港股延时文本
                LinearLayout.LayoutParams LP_HkYsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0 * tdxAppFuncs.getInstance().GetHRate()));
                mHkYsTextView.SetCommboxFlag(true);
                mHkYsTextView.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("TxtColor")); //设置默认字体颜色
                mHkYsTextView.setGravity(Gravity.CENTER);
                mHkYsTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(33));
                mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
                mHkYsTextView.setVisibility(View.GONE);
                mlayout.addView(mHkYsTextView, LP_HkYsLayout);
            } else {
                LinearLayout.LayoutParams LP_RC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mlayout.addView(mRcZoneArray[i].GetShowView(), LP_B);
            }
        }
        initControl(context);

        //创建指数条
        if (mbShowZsBar) {
            // The index list opens to 242 scaled pixels. The bar keeps its own height, and the
            // rest (for example 242 - 40 = 202) is given to the popup part.
            final int nZsPopHeight = tdxAppFuncs.getInstance().GetValueByVRate(242);
            mZsToolView = new UIZsToolAreaV3(mHandler, context, !mbNewBottomToolStyle);
            mZsToolView.SetID(View.generateViewId());
            mZsToolView.SetZsBarHeight(HQGG_ZSBAR_HEIGHT, nZsPopHeight - HQGG_ZSBAR_HEIGHT);
            mZsToolView.SetOnZsBtnClickListener(new UIZsToolAreaV3.OnZsBtnClickListener() {
                @Override
                public void OnZsBtnClick(boolean bShowPop) {
                    // Opening resizes the bar's layout params; the new toolbar style with
                    // ZSTOOLTYPE 1 fills the whole root. The new toolbar is told about the change
                    // so its controls can follow.
                    if (bShowPop) { //点开
                        mLP_ZsBar.height = nZsPopHeight;
                        if (mbNewBottomToolStyle && mZsToolNewStyle == 1)
                            mLP_ZsBar.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    else
                        mLP_ZsBar.height = HQGG_ZSBAR_HEIGHT;

                    mShowLayout.requestLayout();
                    if (mToolBarEx != null)
                        mToolBarEx.NotifyAllToolMsg("ShowHideZs", ""+bShowPop);
                }
            });
            mZsToolView.SetOnDataRefreshListener(new UIZsToolAreaV3.OnDataRefreshListener() {
                @Override
                public void OnDataRefresh(JSONObject zsInfo) {
                    if (mToolBarEx != null)
                        mToolBarEx.NotifyAllToolMsg("RefZsData", zsInfo == null? "" : zsInfo.toString());
                }
            });
            mZsToolView.SetOnTimerListener(new UIZsToolAreaV3.OnTimerListener() {
                @Override
                public void OnTimer(int nHqRefreshTime) {
                    // Timer ticks are forwarded only while the screen is active.
                    if (mToolBarEx != null && mViewActivityFlag)
                        mToolBarEx.NotifyAllToolMsg("OnTimer", ""+nHqRefreshTime);
                }
            });
            //指数条 加指数按钮列表
            mShowLayout.addView(mZsToolView.GetShowView(), mLP_ZsBar);
        }
    }
    //绘制更多配置信息提示层
    private void DrawMorePzxxHint(final tdxZdyTextView zdyText) {
        // Draws the "more" hint row: a background fill, then an arrow whose direction follows
        // mPzxxContShortMode. The arrow is a square centred in the row with a 5-pixel margin; for
        // a 25 px row it is 15 px wide.
        if (zdyText != null) {
            zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() {
                @Override
                public void OnDraw(Canvas canvas) {
                    int nHeight = zdyText.getHeight();
                    int nWidth = zdyText.getWidth();
                    //画背景
                    Rect rcTemp = new Rect(0, 0, nWidth, nHeight);
                    Paint paintFlag = new Paint();
                    paintFlag.setAntiAlias(true);
                    paintFlag.setAlpha(0xff);
                    paintFlag.setStyle(Paint.Style.FILL);
                    paintFlag.setColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
                    canvas.drawRect(rcTemp, paintFlag);

                    Bitmap bitmap = null;
                    if (mPzxxContShortMode != 0)
                        bitmap = tdxAppFuncs.getInstance().GetCachePic("gg_pzxx_down");
                    else
                        bitmap = tdxAppFuncs.getInstance().GetCachePic("gg_pzxx_up");

                    int nOff = tdxAppFuncs.getInstance().GetValueByVRate(5);
                    int nBtnW = nHeight - (nOff*2);
                    Rect rcIcon = new Rect(nWidth / 2 - nBtnW / 2, nOff,
                            nWidth / 2 + nBtnW / 2, nHeight - nOff);
                    if (bitmap != null)
                        canvas.drawBitmap(bitmap, null, rcIcon, paintFlag);
                }
            });

            zdyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is passed to the quote control, which owns the expanded or collapsed
                    // state.
                    if (mHqGg != null)
                        mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_MOREPZXXHINTSTATE, null);
                }
            });
        }
    }

    /**
     * Parameter 0 is the show flag (1 gives the row 25 scaled pixels, anything else 0). Parameter
     * 1 replaces the arrow mode. A number that fails to parse leaves the remaining steps undone.
     */
    private void SetMorePzxxHint(tdxParam param) {
        String szShow = param.getParamByNo(0);
        String szFlag = param.getParamByNo(1);
        int nShow = 0;
        try {
            if (szShow != null && !szShow.isEmpty())
                nShow = Integer.parseInt(szShow);

            if (szFlag != null && !szFlag.isEmpty()) {
                mPzxxContShortMode = Integer.parseInt(szFlag);
            }

            if (mCtrlMorePzxxHint != null)
                mCtrlMorePzxxHint.invalidate();

            if (mlP_MorePzxxHint != null) {
                if (nShow == 1)
                    mlP_MorePzxxHint.height = tdxAppFuncs.getInstance().GetValueByVRate(25);
                else
                    mlP_MorePzxxHint.height = 0;
            }
        } catch (Exception e) { }
    }

    /**
     * Returns the index of the first exact match, or -1 for a null or empty list or when there is
     * no match.
     */
    private int GetDesIndex(ArrayList<String> theList, String strDes) {
        if (theList == null || theList.size() == 0) return -1;
        for (int i = 0; i < theList.size(); i++) {
            if (theList.get(i).equals(strDes)) return i;
        }
        return -1;
    }
    //从异动来源进入时,延迟切换到异动标签
    public  void AutoResetCwYdLab() {
        // When the screen was opened from "FROMYDLD" and the first content tab bar lists the
        // configured anomaly tab, that tab is selected 850 ms later, once the tab bar has finished
        // its own start-up selection.
        if (mstrBeFrom != null  && mstrBeFrom.contentEquals("FROMYDLD") && mCwLab[0] != null && mBreedLabelCfg != null) {
            final tdxStaticClass.tdxLabelInfo labelGgyd = new tdxStaticClass.tdxLabelInfo(0, "Cw1Nodes", "异动", false, false);
            tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(labelGgyd.mszNodeName, labelGgyd.mszMenuName);
            if (theLbMenu != null && mCwLab[0].IsInNameList(labelGgyd.mszMenuName)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCwLab[0].SetCurMenuNameAndCallBack(labelGgyd.mszMenuName);
                    }
                }, 850);
            }
        }
    }

    //重置分析图按钮
    public void AutoResetFxtLab() {
        // Restores the chart tab saved on the owner. A tab from the popup menu is handled first,
        // then a tab in the visible list, and anything else returns the bar to its default
        // selection.
        if (mFxtLab != null && mBreedLabelCfg != null) {
            tdxStaticClass.tdxLabelInfo fxChooseLabelInfo = GetCurFxChooseLabelInfo();
            if (fxChooseLabelInfo == null) {
                mFxtLab.initStat(true);
            }
            else {
                tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(fxChooseLabelInfo.mszNodeName, fxChooseLabelInfo.mszMenuName);
                if (theLbMenu != null) {
                    if (!ResetFxtLabFromPop(theLbMenu, fxChooseLabelInfo)) {
                        if (mFxtLab.IsInNameList(fxChooseLabelInfo.mszMenuName)) {
                            mFxtLab.SetCurMenuNameAndCallBack(fxChooseLabelInfo.mszMenuName);
                        }
                        else {
                            mFxtLab.initStat(true);
                        }
                    }
                }
                else
                    mFxtLab.initStat(true);
            }
        }
    }

    //标签来自弹出菜单时,在弹出菜单中选中并处理,已处理则返回true
    private boolean ResetFxtLabFromPop(tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu, tdxStaticClass.tdxLabelInfo fxChooseLabelInfo) {
        // Popup entries are the node-0 menus with show type 2. A saved popup choice is reprocessed
        // only when it differs from the entry already marked, which avoids reloading the same
        // chart. It returns true whenever the saved name is a popup entry.
        if (theLbMenu != null && fxChooseLabelInfo != null) {
            if (fxChooseLabelInfo.mbByPop && mBreedLabelCfg.mListNode != null) {
                ArrayList<String> listPopMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameListByMenuShowType(2);//获取具体的Item
                if (listPopMenuName != null) {
                    String szFlagName =  mFxtLab.GetPopMenuFlagName();
                    int nIndex = GetDesIndex(listPopMenuName, fxChooseLabelInfo.mszMenuName);
                    if (-1 < nIndex) {
                        if (!szFlagName.equals(fxChooseLabelInfo.mszMenuName)) {
                            mFxtLab.SetPopMenuFlagName(fxChooseLabelInfo.mszMenuName);
                            onProcessLBClick(fxChooseLabelInfo.mZoneNo, fxChooseLabelInfo.mszNodeName,
                                    theLbMenu, false);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }


    //非初始化时记录当前分析图标签信息
    private void SetFxChooseLabelInfo(int nNo, String szNodeName, String szMenuName,
                                      boolean bInit, boolean bPop) {
        // Selections made during tab start-up are not saved, so the default selection never
        // overwrites the tab the user chose.
        if (!bInit) {
            tdxStaticClass.tdxLabelInfo fxChooseLabelInfo = new tdxStaticClass.tdxLabelInfo(nNo, szNodeName, szMenuName, bInit, bPop);
            SetHqggFxChooseLabelInfo(fxChooseLabelInfo);
        }
    }

    /**
     * Fills the zones. A screen opened from the web first sends its four bundle strings to the
     * native side with code 3.
     */
    protected void initControl(Context context) {
        // 记录一下品种
        if (mbFromWeb) {
            tdxParam aParam = new tdxParam();
            aParam.setTdxParam(0, 3, mszSetCode);
            aParam.setTdxParam(1, 3, mszCode);
            aParam.setTdxParam(2, 3, mszHz);
            aParam.setTdxParam(3, 3, mszName);
            //发送请求
            OnViewNotify(3, aParam);
        }
        //初始化各个控件
        mFxtLab = new tdxLabTextView(context, this);
        mFxtLab.SetBackgroundColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor"));
        mFxtLab.SetLbTxtColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor_Sel"),
                tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor"));
        mFxtLab.SetLbImg("gg_lab_left", "gg_lab_sel", "gg_lab_unsel",
                "gg_lab_right");
        //查询分析图表label名字
        ArrayList<String> theListFxtMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameList(1);
        ArrayList<String> theListFxtMenuAction = mBreedLabelCfg.mListNode.get(0).GetItemMenuActionList(1);
        // 将主图菜单设置给主图label
        mFxtLab.SetMenuNameList(theListFxtMenuName);
        //图表label弹出菜单标识
        mFxtLab.SetPopMenuFlagNo(GetDesIndex(theListFxtMenuAction, "LAB_POPMENU"));
        mMapLBInfo.put(mBreedLabelCfg.mListNode.get(0).mstrNodeName, mFxtLab);
        //初始化标签
        mFxtLab.InitView(mHandler, context);
        mFxtLab.SetNodeName(mBreedLabelCfg.mListNode.get(0).mstrNodeName);
        //标签点击接口
        mFxtLab.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
            @Override
            public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit) {
                // A chart tab click saves the choice, shows the matching chart, tells the event
                // sink and scrolls back if the tab bar is floating.
                tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                if (theLbMenu != null) {
                    SetFxChooseLabelInfo(nNo, szNodeName, szMenuName, bInit, false);
                    //刷新相应的试图
                    onProcessLBClick(nNo, szNodeName, theLbMenu, bInit);
                    fenshiCallBack(szMenuName);
                    if (mRcZoneArray[nNo] != null) {
                        mRcZoneArray[nNo].onScrollToTop();
                    }
                }
            }
            @Override
            public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                return null;
            }

            @Override
            public void onPopMenuClick() {
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("Action", "LAB_POPMENU");
                    theJsonParam.put("Webpage", "");
                    theJsonParam.put("OemAction", "");
                    tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("HQGGCLICK", "行情个股点击", "", tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //获取弹出标签的名字
                ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameListByMenuShowType(2);
                if (theListMenuName == null || theListMenuName.size() == 0) {
                    return;
                }

                // The popup may use the chart area plus the toolbar and index bar heights. Each
                // item gets that height minus 3 divided by the item count, capped at 55 scaled
                // pixels. For example, 1200 px over 5 items gives 239, so 55 is used.
                int nPopHeight = GetFxAreaHeight() + mLP_GgToolbar.height;
                if (mbShowZsBar) {
                    nPopHeight += HQGG_ZSBAR_HEIGHT;
                }
                
                int nItemHeight = MIN((nPopHeight - tdxAppFuncs.getInstance().GetValueByVRate(3.0F)) / theListMenuName.size(), tdxAppFuncs.getInstance().GetValueByVRate(55.0F));

                tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, nItemHeight, false);
                popupWindow.SetMenuNameList(theListMenuName);
                popupWindow.SetNodeName(mBreedLabelCfg.mListNode.get(0).mstrNodeName);
                popupWindow.setWidth((int) (tdxAppFuncs.getInstance().GetWidth() * 0.25));
                popupWindow.setHeight(theListMenuName.size() * nItemHeight + tdxAppFuncs.getInstance().GetValueByVRate(5.0F));
                popupWindow.showAsDropDown(mFxtLab.GetShowView(), tdxAppFuncs.getInstance().GetWidth(), 0);
                popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }

                    @Override
                    public void onLabTextClick(int nNo, String szNodeName, String szMenuName) {
                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                        if (theLbMenu != null) {
                            SetFxChooseLabelInfo(nNo, szNodeName, szMenuName, false, true);
                            mFxtLab.SetPopMenuFlagName(szMenuName);
                            //刷新相应的试图
                            onProcessLBClick(nNo, szNodeName, theLbMenu, false);
                            fenshiCallBack(szMenuName);
                            if (mRcZoneArray[nNo] != null) {
                                mRcZoneArray[nNo].onScrollToTop();
                            }
                        }
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
        //初始化标签
        if (mBreedLabelCfg != null) {
            // One tab bar per content zone: node i+1 feeds zone i+1 and is stored at index i. Each
            // bar is registered under its node name so clicks can find their zone.
            for (int i = 0; i < UIHQGG_RCNUM - 1; i++) {
                mCwLab[i] = new tdxLabTextView(context, this);
                mCwLab[i].SetBackgroundColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor"));
                mCwLab[i].SetLbTxtColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor_Sel"),
                        tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor"));
                mCwLab[i].SetLbImg("gg_lab_left", "gg_lab_sel", "gg_lab_unsel",
                        "gg_lab_right");
                //获取Item列表
                ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(i + 1).GetItemMenuNameList(1);
                mMapLBInfo.put(mBreedLabelCfg.mListNode.get(i + 1).mstrNodeName, mCwLab[i]);
                mCwLab[i].SetMenuNameList(theListMenuName);
                //初始化标签
                mCwLab[i].InitView(mHandler, context);
                mCwLab[i].SetZoneNo(i);
                mCwLab[i].SetNodeName(mBreedLabelCfg.mListNode.get(i + 1).mstrNodeName);
                //设置标签配置
                mCwLab[i].SetBreedLabelCfg(mBreedLabelCfg);
                mCwLab[i].SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
                    @Override
                    public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit) {
                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                        //如果点击的label存在
                        if (theLbMenu != null) {
                            //刷新相应的试图
                            onProcessLBClick(nNo, szNodeName, theLbMenu, bInit);
                            //如果不是初始化标签，就去发送请求
                            if (!bInit) {
                                String szWebpage = theLbMenu.mstrWebPage;
                                String szOemAction = theLbMenu.mstrOemAction;
                                //如果存在对应的webview，那么我们就去发送请求
                                if (szOemAction == null && szWebpage != null && mTdxWebView[nNo] != null) {
                                    mTdxWebView[nNo].ForceCreateWebView();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPopMenuClick() {

                    }

                    // Builds or reuses the secondary tab bar of a menu and shows it in the zone's
                    // sub-top row. A secondary bar is built only when no cached view is passed.
                    // Without a matching menu and node the row is hidden and null is returned.
                    @Override
                    public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                        tdxBreedLabelUtil.tdxBreedLabelNodes theLbNodes = mBreedLabelCfg.GetLbNodes(szNodeName);
                        View theView = null;
                        if (theLbMenu != null && theLbNodes != null) {
                            tdxLabTextView theLabTextView = null;
                            if (theCacheView == null) {
                                //创建二级菜单
                                theLabTextView = new tdxLabTextView(mContext, UIHqGgView.this);
                                theLabTextView.SetSecMenuFlag();
                                ArrayList<String> theListSecMenuName = theLbMenu.GetItemMenuNameList(1);
                                mMapLBInfo.put(theLbMenu.mstrMenuName, theLabTextView);
                                theLabTextView.SetMenuNameList(theListSecMenuName);
                                //初始化标签
                                theLabTextView.InitView(mHandler, mContext);
                                theLabTextView.SetZoneNo(nNo);
                                theLabTextView.SetNodeName(theLbNodes.mstrNodeName);
                                theLabTextView.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
                                    @Override
                                    public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit) {
                                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                                        //如果点击的label存在
                                        if (theLbMenu != null) {
                                            //刷新相应的试图
                                            onProcessLBClick(nNo, szNodeName, theLbMenu, bInit);
                                            //如果不是初始化标签，就去发送请求
                                            if (!bInit) {
                                                String szWebpage = theLbMenu.mstrWebPage;
                                                String szOemAction = theLbMenu.mstrOemAction;
                                                //如果存在对应的webview，那么我们就去发送请求
                                                if (szOemAction == null && szWebpage != null && mTdxWebView[nNo] != null) {
                                                    mTdxWebView[nNo].ForceCreateWebView();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPopMenuClick() {

                                    }

                                    @Override
                                    public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                                        return null;
                                    }
                                });
                                theCacheView = theLabTextView.GetShowView();
                            }
                            if (theCacheView != null) {
                                // 将二级菜单创建到topview上
                                mRcZoneArray[nNo + 1].mRcSubTop.removeAllViews();
                                mRcZoneArray[nNo + 1].mRcSubTop.addView(theCacheView, mLP_TopCont);
                                mRcZoneArray[nNo + 1].mRcSubTop.setVisibility(View.VISIBLE);
                                // theLabTextView is only built on this call when no cached view
                                // was passed in; otherwise the lab registered under the menu name
                                // is used.
                                if (theLabTextView == null) {
                                    theLabTextView = mMapLBInfo.get(theLbMenu.mstrMenuName);
                                }
                                if (theLabTextView != null) {
                                    if (mBreedLabelCfg.mbF10Mode) {
                                        theLabTextView.initStat(true);
                                    } else {
                                        theLabTextView.initStat();
                                    }
                                }
                            } else {
                                //隐藏二级菜单
                                mRcZoneArray[nNo + 1].mRcSubTop.setVisibility(View.GONE);
                            }
                            theView = theCacheView;
                        } else {
                            //隐藏二级菜单
                            mRcZoneArray[nNo + 1].mRcSubTop.setVisibility(View.GONE);
                        }
                        return theView;
                    }
                });
                //存在二级菜单
                if (theListMenuName.size() > 1) {
                    mRcZoneArray[i + 1].AddTopView(mCwLab[i].GetShowView(), mLP_TopCont);
                } else {
                    mRcZoneArray[i + 1].SetTopVisibility(View.GONE);
                }
            }
            //第一个模块要添加主图label
            mRcZoneArray[0].AddTopView(mFxtLab.GetShowView(), mLP_TopCont);

            LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            //开启行情个股页面
            if (!tdxAppFuncs.getInstance().IsOemMode() && tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0) == 0) {
                if (mHqggPzxxMode == 1) {
                    mHqGg = new mobileHqGg(context, "CMobilePzxxV2");
                } else {
                    mHqGg = new mobileHqGg(context);
                }
                mHqGg.InitControl(mViewType + UIHQVIEW_HQGG, nNativeViewPtr, mHandler, context, this);
                mHqGg.setId(View.generateViewId());
                mHqGg.setLayoutParams(LP);
                mTopLayout.addView(mHqGg);
                //根据个股类型添加信息栏
                if (mTdxGgxx == null || !tdxStaticFuns.IsQQStockDomain(mTdxGgxx.mSetCode)) {//非QQ股票域
                    mAHInfoBar = new mobieAHInfoBar(context);
                    mAHInfoBar.InitControl(mViewType + UIHQVIEW_AHINFOBAR, nNativeViewPtr, mHandler, context, this);
                    LinearLayout.LayoutParams LP_AHInfoBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    mAHInfoBar.setId(View.generateViewId());
                    mAHInfoBar.setLayoutParams(LP_AHInfoBar);
                    if (mTdxGgxx != null) {
                        mAHInfoBar.SetCopperStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
                    }
                    mGGExBarInfoLayout.addView(mAHInfoBar);
                } else {//QQ股票域，显示QQ信息栏
                    mQQInfoBar = new mobieQQInfoBar(context);
                    mQQInfoBar.InitControl(mViewType + UIHQVIEW_QQINFOBAR, nNativeViewPtr, mHandler, context, this);
                    LinearLayout.LayoutParams LP_QQInfoBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    mQQInfoBar.setId(View.generateViewId());
                    mQQInfoBar.setLayoutParams(LP_QQInfoBar);
                    mGGExBarInfoLayout.addView(mQQInfoBar);
                    ShowQQInfoBar();
                }
            } else {
                mHqGg = new mobileHqGg(context, "CMobilePzxxZsEx");
                mHqGg.InitControl(mViewType + UIHQVIEW_HQGG, nNativeViewPtr, mHandler, context, this);
                mHqGg.setId(View.generateViewId());
                mHqGg.setLayoutParams(LP);
                mTopLayout.addView(mHqGg);
            }
            // 向mHQGG发送命令，初始化个股行情
            int nMsgId = 0;
            tdxParam param = null;
            if (mTdxGgxx != null) {
                nMsgId = HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX;
                param = new tdxParam();
                param.setTdxParam(0, 3, "" + mTdxGgxx.mszZqdm);
                param.setTdxParam(1, 3, "" + mTdxGgxx.mszZqmc);
                param.setTdxParam(2, 0, "" + mTdxGgxx.mSetCode);
            }
            //发送消息初始化个股数据
            if (param != null) {
                if (mHqGg != null) {
                    mHqGg.OnCtrlNotify(nMsgId, param);
                }
                OnViewNotify(nMsgId, param);
            }
            //重置分析图表
            AutoResetFxtLab();
            //重置财务要点
            AutoResetCwYdLab();
        }
    }

    /**
     * When the quote panel is scrolled away, the compact price title from ResetUITopBar replaces
     * the default text.
     */
    @Override
    public int SetTopbarText() {
        // 监听是否需要定制头文件
        if (!mbShowTopView) {
            return ResetUITopBar();
        }
        return super.SetTopbarText();
    }

    /**
     * Two bundle formats exist: "fromweb" with param1 to param3 and name, and "fromwebv2" with
     * ZQSETCODE, ZQCODE, param3 and ZQNAME. A market code that does not parse becomes 0; for
     * example "1" gives 1 and "abc" gives 0.
     */
    @Override
    public void setBundleData(Bundle data) {
        if (data != null) {

            mbFromWeb = data.getBoolean("fromweb");
            if (mbFromWeb) {
                mszSetCode = data.getString("param1");
                mszCode = data.getString("param2");
                mszHz = data.getString("param3");
                mszName = data.getString("name");
                //重新定义个股
                mTdxGgxx = new tdxGgxxUtil();
                try {
                    mTdxGgxx.mSetCode = Integer.parseInt(mszSetCode);
                } catch (Exception e) {
                    mTdxGgxx.mSetCode = 0;
                }
                mTdxGgxx.mszZqdm = mszCode;
                mTdxGgxx.mszZqmc = mszName;
            } else {
                mbFromWeb = data.getBoolean("fromwebv2");
                if (mbFromWeb) {
                    mszSetCode = data.getString("ZQSETCODE");
                    mszCode = data.getString("ZQCODE");
                    mszHz = data.getString("param3");
                    mszName = data.getString("ZQNAME");
                    //重新定义个股
                    mTdxGgxx = new tdxGgxxUtil();
                    try {
                        mTdxGgxx.mSetCode = Integer.parseInt(mszSetCode);
                    } catch (Exception e) {
                        mTdxGgxx.mSetCode = 0;
                    }
                    mTdxGgxx.mszZqdm = mszCode;
                    mTdxGgxx.mszZqmc = mszName;
                }
            }
        }
    }

    //打开资讯空间
    private void OpneZxCont(tdxParam param) {
        // Needs exactly two integer parameters, a parent pointer and a selection number, which are
        // passed in the bundle of the news-content view it opens.
        if (param != null && param.getParamNum() == 2) {
            if (param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0) {
                int nPtr = Integer.parseInt(param.getParamByNo(0));
                int nSelNo = Integer.parseInt(param.getParamByNo(1));

                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGZXCONT;

                msg.arg2 = 2;

                Bundle aData = new Bundle();
                aData.putInt("parantPtr", nPtr);
                aData.putInt("selno", nSelNo);
                msg.setData(aData);
                mHandler.sendMessage(msg);
            }
        }
    }

	//这里处理回调 回调到外部注册的 oem事件中处理 我们不处理
	private void OnClickGgtb(tdxParam aParam)
	{
		// Parameter 0 selects the action. 1 passes parameter 1 (the pause state) to the native
		// side. 3 shows a placeholder dialog. 4, 5 and 6 send buy, sell and cancel to the native
		// side, or in OEM mode to the host as MRWT, MCWT and CDWT.
		if(aParam == null || aParam.getParamNum() != 2 || aParam.getParamTypeByNo(0) != 0)
			return;
		int nId = Integer.parseInt(aParam.getParamByNo(0));
		switch (nId)
		{
			case 1://暂停刷新
			{
				int nOpStat = Integer.parseInt(aParam.getParamByNo(1));
				tdxParam pParam = new tdxParam();
				pParam.setTdxParam(0,0,nOpStat+"");
				OnViewNotify(2, pParam);
				break;
			}
			case 3://设置
			{
				OpenDialog(0,"提示", "尚未添加功能", null, "取消");
				break;
			}
			case 4://买入
			{
				if(!tdxAppFuncs.getInstance().IsOemMode()) OnViewNotify(5, null);
				else if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MRWT");
					theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
					theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				break;
			}
			case 5://卖出
			{
				if(!tdxAppFuncs.getInstance().IsOemMode()) OnViewNotify(6, null);
				else if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MCWT");
					theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
					theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				break;
			}
			case 6://撤单
			{
				if(!tdxAppFuncs.getInstance().IsOemMode()) OnViewNotify(7, null);
				else if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CDWT");
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				break;
			}
		}
	}
	
	private void SetHqggXxpkType(tdxParam pParam) 
	{

	}
	
	/**
	 * Parameter 0 is a zone index and parameter 1 a height. The board list at that index lives in
	 * zone index+1, so it is resized and mounted again there.
	 */
	private void GgbkZsPhbHeight(tdxParam pParam)
	{
		if(pParam != null)
		{
			int nZone = Integer.parseInt(pParam.getParamByNo(0));
			int nHeight = Integer.parseInt(pParam.getParamByNo(1));
			mGgBkzsSubCtr[nZone].SetViewHeight(nHeight);
			mGgBkzsSubCtr[nZone].getLayoutParams().height = nHeight;
			mRcZoneArray[nZone+1].mRcCont.removeAllViews();
			mRcZoneArray[nZone+1].mRcCont.addView(mGgBkzsSubCtr[nZone]);
		}
	}
	
	//刷新报价高度
	private void ResetHqggTopViewHeight(tdxParam pParam)
	{
		// Parameter 0 is the height to move from the top panel to the chart zone. If the history
		// chart is open, its info is refreshed 100 ms later, after the new layout has been
		// applied.
		if(pParam != null)
		{
			int nHeight = Integer.parseInt(pParam.getParamByNo(0));
			ResetRcHeight(nHeight);
			if(mHqfxtArea != null && mLP_HisZstBar.height > 0) 
			{
				new Handler().postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						mHqfxtArea.ResetHisZstInfo();
					}
				}, 100);
			}
		}
	}

	//点击品种信息公告
	private void ClickPzxxGl()
	{
		// Opens the related-stock dialog for this security. A security picked there goes to the
		// host listener, and the action is logged.
		if(mTdxGgxx!=null){
			HqggGlDialog webDialog = new HqggGlDialog(mContext);
			webDialog.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
			webDialog.SetOnOpenModuleListener(new HqggGlDialog.OnOpenModuleListener() {
				@Override
				public void OnOpenModule(int nsetcode, String strCode, String strName) {
					//交由外部实现
					if(mClickBkggInfoListener!=null){
						mClickBkggInfoListener.onClickBkggStkInfo(nsetcode,strCode,strName);
					}
				}
			});
			webDialog.showDialog();

			tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGGLBK", "GGGLBK", "", tdxKEY.KEY_XWTJ_CMD, "", "");
		}
	}

	private void OpenBkzsSubView(String szBkmc,String szDomain,int setCode,int nTarget){
		Bundle bundle = new Bundle();	//打开子功能
		bundle.putString("name",szBkmc);
		bundle.putString("domain",szDomain);
		bundle.putString("setcode",""+setCode);
		bundle.putString("sorttype", "1");
		bundle.putString("target", nTarget + "");
		// Boards whose market code is 0 or 1 use the "AB" column set; all others use "HK".
		if(setCode<=1){
			bundle.putString("ColName", "AB");
		}else{
			bundle.putString("ColName", "HK");
		}

		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSSUB, 2, bundle);
	}

	//点击品种信息行业板块
	private void ClickPzxxHyZone(tdxParam pParam) {
		// Parameter 0 is the industry id and parameter 1 the stock's market. HK and US stocks use
		// board market 70 and target 1; others use market 1 and target 0. Priority: the OEM host,
		// then the board sub-view for HK and US, then the built-in board view when no listener is
		// set, otherwise the listener.
		if (pParam != null) {
			int nBelonghy = Integer.parseInt(pParam.getParamByNo(0));
			int nSetcode = Integer.parseInt(pParam.getParamByNo(1));
			tdxBreedconstUtil nTdxBreedconst = new tdxBreedconstUtil();
			String strBkCode = nTdxBreedconst.GetBkCodeByID(nBelonghy,nSetcode);
			int nTarget = 0;
			int nBkSetcode = 1;
			if(tdxStaticFuns.IsHKStockDomain(nSetcode) || tdxStaticFuns.IsMgStockDomain(nSetcode)){
				nTarget = 1;
				nBkSetcode = 70;
			}
			if(strBkCode != null && strBkCode.length() > 0)
			{
				String strName = nTdxBreedconst.GetHyByID(nBelonghy,nSetcode);
				
				//OEM版本 交由外部实现
				if(tdxAppFuncs.getInstance().IsOemMode() && mOemListener!=null) {
					//回调 上层实现
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("BKZSSUB");
					theCallBackMsg.SetParam(strName);		//板块名称
					theCallBackMsg.SetParam(strBkCode);	//代码
					theCallBackMsg.SetParam(nBkSetcode);		//市场
					theCallBackMsg.SetParam(nTarget);
					theCallBackMsg.SetParam("1");
					if(nBkSetcode<=1){
						theCallBackMsg.SetParam("AB");
					}else{
						theCallBackMsg.SetParam("HK");
					}

					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					return;
				}

				//港股或美股 打开板块子功能
				if(tdxStaticFuns.IsHKStockDomain(nSetcode) || tdxStaticFuns.IsMgStockDomain(nSetcode)){
					//跳转子级
					OpenBkzsSubView(strName,strBkCode,nBkSetcode,nTarget);
					return;
				}
				//这里 判断个股板块监听是否注册 有注册直接回调 如果没有 进行内部实现
				if(mClickBkggInfoListener == null) {
					//这里直接调用模块
					JSONObject theJson = new JSONObject();
					try {
						theJson.put("zqdm", strBkCode);
						theJson.put("ZQNAME", strName);
						theJson.put("setcode", nBkSetcode);
						theJson.put("target", nTarget);

						//开始跳转
						Bundle bundle = new Bundle();
						bundle.putString("ggbkparam", theJson.toString());
						tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_GGBKSCROLLVIEW, 2, bundle);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}

				}else{
					//交由外部实现
					mClickBkggInfoListener.onClickBkggStkInfo(nBkSetcode,strBkCode,strName);
				}
			}
		}
	}	

	//个股板块子功能点击
	private void GgbkzsSubClick(tdxParam pParam)
	{
		if(pParam != null)
		{
			int nSetCode  = Integer.parseInt(pParam.getParamByNo(0));
			String strCode = pParam.getParamByNo(1);
			String strName = pParam.getParamByNo(2);
			//交由外部实现
			if(mClickBkggInfoListener!=null){
				mClickBkggInfoListener.onClickBkggStkInfo(nSetCode,strCode,strName);
			}
		}
	}
	
	//当二级内容返回数据之后的处理回调
	private void PzxxRechqData(tdxParam pParam) 
	{
		// Handles quote data sent back from the native side. Parameter 1 is a JSON array in a
		// fixed order: market, code, name, price, change percent, previous close, flag, industry,
		// special type, date, time, icon flag and volume. Missing ints default to 0.
		if (pParam != null) 
		{
			if(mPullToRefreshScrollView != null)
			{
				//刷新完成
				mPullToRefreshScrollView.onRefreshComplete();
			}
			String szJsonParam = pParam.getParamByNo(1);
			try 
			{    
				JSONArray theJsonInfo = new JSONArray(szJsonParam);
				int    nSetCode = theJsonInfo.optInt(0);
				String szCode  = theJsonInfo.optString(1);
				String szName  = theJsonInfo.optString(2);
				String szZjcj  = theJsonInfo.optString(3);
				String szZaf   = theJsonInfo.optString(4);
				String szQrsd  = theJsonInfo.optString(5);
				int    nFlag      = theJsonInfo.optInt(6,0);
				int    nBelongHy  = theJsonInfo.optInt(7,0);
				int    nSpecType  = theJsonInfo.optInt(8,0);
				int    nHqDate = theJsonInfo.optInt(9,0);
				int    nHqTime = theJsonInfo.optInt(10,0);
				int    nIconFlag = theJsonInfo.optInt(11,0);
				int    nVol        = theJsonInfo.optInt(12,0);

				mTdxGgxx.mFlag = nFlag;
				mTdxGgxx.mSpecType = nSpecType;
				mTdxGgxx.mHqDate = nHqDate;
				mTdxGgxx.mHqTime = nHqTime;
				mTdxGgxx.mIconFlag = nIconFlag;

				// The flags may reveal trading rights, which can make the bottom toolbar appear.
				ProcessHqggFlag(nFlag);

				if(tdxAppFuncs.getInstance().IsXGMode() == false)
				{

					//处理当前个股的名称
					if(szCode.equals(mCurTdxGgxx.mszZqdm))
					{
						mTdxGgxx.mszZqmc = szName;
						mszName = szName;
					}

					//判断是否变更了当前的市场
					if((nSetCode == 71 || nSetCode == 31) && mTdxGgxx.mSetCode != nSetCode && mTdxGgxx.mSetCode>=0)
					{
						//该股票在自选中 先转换自选区域
						if(tdxProcessHq.getInstance().IsInCurrentZxg(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode))
						{
							tdxProcessHq.getInstance().DelFromCurrentZxgGroup(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
							tdxProcessHq.getInstance().AddToCurrentZxgGroup(mTdxGgxx.mszZqdm,nSetCode);
						}

						mTdxGgxx.mSetCode = nSetCode;
						if(mHqfstArea != null)
						{
							mHqfstArea.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
							mHqfstArea.onHqRefresh();
						}
						if(mHqfxtArea != null)
						{
							mHqfxtArea.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
							mHqfxtArea.onHqRefresh();
						}
					}
				}

				// Only data for the security recorded as active (the shared static) updates the
				// prices and titles.
				if(szCode.equals(mCurTdxGgxx.mszZqdm))
				{
					mTdxGgxx.mszZqmc = szName;
					//第一次刷新内容 需要处理下SetCode 初始化
					if(mCurTdxGgxx.mSetCode < 0) 
					{
						mCurTdxGgxx.mSetCode = nSetCode;
						mTdxGgxx.mSetCode = nSetCode;
						for(int j = 0; j < UIHQGG_RCNUM -1; j++)
						{
							if(j == 0) mCwLab[j].initStat(true);
							else       mCwLab[j].initStat();
						}
						
						tdxParam pParam1 = new tdxParam();
						pParam1.setTdxParam(0, 0, mTdxGgxx.mSetCode+"");
						OnViewNotify(12, pParam1);
						
						//通知初始报价页面的WEB板块信息
						for(int j = 0; j < UIHQGG_RCNUM - 1; j++)
						{
							if(mTdxWebView[j] != null) mTdxWebView[j].Refresh();
						}
						
						if(mHqggZdyViewListener != null)
						{
							Iterator<String> iter = mMapZdyViews.keySet().iterator();
							while(iter.hasNext()) 
							{
								String szOemAction = iter.next();
								View theZdyView = mMapZdyViews.get(szOemAction);
								Integer nMenuNo = mMapZdyViewsMenuName.get(szOemAction);
								if (nMenuNo == null) {
									nMenuNo = -1;
								}
								tdxCallBackMsg theMsg = new tdxCallBackMsg("RESETHQGGNODESVIEWINFO");
								theMsg.SetParam(szOemAction);
								theMsg.SetParam(mTdxGgxx.mSetCode);
								theMsg.SetParam(mTdxGgxx.mszZqdm);
								theMsg.SetParam(mTdxGgxx.mszZqmc);
								theMsg.SetParam(nMenuNo.intValue());
								theMsg.SetParam(mCurViewPoint);
								mHqggZdyViewListener.tdxGetHqggNodesView(theZdyView, theMsg.GetMsgObj(), new WeakReference<>(this));
							}
						}
					}
					
					mTdxGgxx.mszXj  = szZjcj;
					mTdxGgxx.mszZaf = szZaf;
					mTdxGgxx.mszQrsd = szQrsd;

					//OEM版本调用回调.
					if(tdxAppFuncs.getInstance().IsOemMode())
					{
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewhq");
						theCallBackMsg.SetParam(nSetCode);	//市场
						theCallBackMsg.SetParam(szCode);	//代码
						theCallBackMsg.SetParam(szName);	//名称
						theCallBackMsg.SetParam(szZjcj);	//最近
						theCallBackMsg.SetParam(szZaf);		//涨幅
						theCallBackMsg.SetParam(szQrsd);	//昨收
						theCallBackMsg.SetParam(nBelongHy);
						theCallBackMsg.SetParam(nFlag);
						if(mOemListener != null) mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}else ResetUITopBar();// 如果不是OEM版本 则执行内部代码 刷新界面 
					
					if(mAHInfoBar != null)
					{
						mAHInfoBar.SetCopperStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
						// The current price is passed for both price arguments of the AH bar.
						mAHInfoBar.SetCopperStkData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszXj, mTdxGgxx.mszXj);
					}
					
					
					if(mGgTipBar != null) mGgTipBar.SetStkInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, false);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	//设置QQ信息栏内容
	private void SetQQBarInfo(JSONObject theJsonObj)
	{
		if(theJsonObj != null && mQQInfoBar != null)
		{
			mQQInfoBar.SetQQBarInfo(theJsonObj);
		}
	}
	
	private void ShowQQInfoBar()
	{
		// Opens the QQ bar at 30 scaled pixels. Calling ResetRcHeight with the previous shift
		// takes that height back out of the chart zone.
		if(mQQInfoBar != null)
		{
			mRcExBarInfoHeight = tdxAppFuncs.getInstance().GetValueByVRate(30.0f);
			mQQInfoBar.getLayoutParams().height = mRcExBarInfoHeight;
			ResetRcHeight(mRcTopDelHeight);
		}
	}

	private void PzxxClickZbZone(tdxParam pParam)
	{
		if(pParam != null)
		{
			// Parameter 0 set to 1 grows the index-style top panel by parameter 1 pixels; any
			// other value restores it.
			int nFlag = Integer.parseInt(pParam.getParamByNo(0));
			int nExtHeight = Integer.parseInt(pParam.getParamByNo(1));
			if(nFlag == 1)
			{
				mLP_TopLayout.height = HQGG_ZSRCTOP_HEIGHT + nExtHeight;
			}
			else
			{
				mLP_TopLayout.height = HQGG_ZSRCTOP_HEIGHT;
			}
			mlayout.requestLayout();
		}
	}
	
	//刷新区隐藏盘口交易数据
	private void HideSdjy()
	{
		// Removes the price-tap link to the trade panel. The trade marks are pushed again 300 ms
		// later; a null argument means both charts are updated.
		if(mHqfstArea != null)
		{
			mHqfstArea.SetOnPriceListener(null);
			//延时调用SetJyBSData
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					SetJyBSData(null);
				}
			}, 300);
		}
	}

	//显示盘口交易数据
	private void ShowSdjy()
	{
		// Scrolls so the chart zone reaches the top while the trade panel is open. In Level2 style
		// 1 the top panel is hidden, so 0 is used. Tapping a price then passes it to whichever
		// toolbar exists.
		if(mbLevel2Flag && mLevel2HqggFxStyle == 1)
		{
			mScrollayout.smoothScrollTo(0, 0);
		}
		else
		{
			if (mLP_TopLayout != null) 
			{
				mScrollayout.smoothScrollTo(0, mLP_TopLayout.height);
			}
			else
			{
				mScrollayout.smoothScrollTo(0, HQGG_RCTOP_HEIGHT);
			}
		}

		//点击价格时刷新交易区域价格
		if(mHqfstArea != null)
		{
			mHqfstArea.SetOnPriceListener(new UIHqGgFstAreaView.OnPriceListener() 
			{
				@Override
				public void OnPriceClick(String szPrice,String szZQDIR) 
				{
					//通知内嵌交易页更新价格
					if(mToolBarEx != null)
					{
						JSONObject theJson = new JSONObject();
						try 
						{
							theJson.put("Price", szPrice);
							mToolBarEx.NotifyAllToolMsg("ClickPrice", theJson.toString());
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
						}
						
					}
					
					if(mToolBarOld != null) mToolBarOld.SetJyWtPrice(szPrice);
				}
			});
		}
	}
	/**
	 * Ignored while inactive. PARAM0 holds a JSON string whose SHOW value of 1 shows the shared
	 * refresh animation; any other value hides it. A PARAM0 that does not parse does nothing.
	 */
	private void ProcessRefreshFlag(JSONObject theJsonObj)
	{
		if (mViewActivityFlag == false || theJsonObj == null) return;
		
		int nShow = 0;
		try
		{
			String szParam0 = theJsonObj.optString("PARAM0");
			JSONObject theParamJson = new JSONObject(szParam0);
			nShow = theParamJson.optInt("SHOW",0);
		}
		catch (Exception e) 
		{
			return;
		}
		
		if(nShow == 1)  
		{
			//显示小窗口
			tdxProcessHq.getInstance().GetRefreshAnimationPop().ShowPop(mShowLayout);
		}
		else 
		{
			//隐藏小窗口
			tdxProcessHq.getInstance().GetRefreshAnimationPop().PopDismiss();
		}
	}

	/**
	 * Ignored while inactive or when PARAM0 does not parse. The ranking popup is created once,
	 * gets the current security each time, and opens when POPFLAG is 1.
	 */
	private void ProcessKcbPhPop(JSONObject theJsonObj){
		if(!mViewActivityFlag || (null == theJsonObj))
			return;
		int nShowFlag;
		try {
			String theParam = theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			nShowFlag = theJsonParam.optInt("POPFLAG",0);
		} catch (Exception e) {
			return;
		}

		if(mKcbPhZstPop == null){
			mKcbPhZstPop = new V3KcbPhZstPop(1, nNativeViewPtr, mHandler, mContext, this, null);
		}

		if(mTdxGgxx != null){
			mKcbPhZstPop.SetZqInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode);
		}

		if(nShowFlag == 1){
			mKcbPhZstPop.ShowPop(mShowLayout);
		}else{
			mKcbPhZstPop.PopDismiss();
		}
	}

	/**
	 * Parameter 1 is a JSON object whose MSGTYPE picks the handler. Most handlers read a second
	 * JSON object from its PARAM0 string. A missing MSGTYPE or bad JSON is caught, printed and
	 * ignored.
	 */
	private void CallBackMsg(tdxParam param) {
		if (null == param)
			return;

		String szJsonParam = param.getParamByNo(1);
		try {
			JSONObject theJsonObj = new JSONObject(szJsonParam);
			String szMsgType = theJsonObj.getString("MSGTYPE");
			if (szMsgType.equals("GGWTJY")) {
				//填充委托价格
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				String szPrice = theJsonParam.optString("ZQPRICE");


				if(mToolBarOld!=null)
				    mToolBarOld.SetJyWtPrice(szPrice);

			}else if(szMsgType.equals("SETDJZQXX"))//添加对当前证券信息的记录
            {
				SetDjZqInfo(theJsonObj);
			}else if(szMsgType.equals("HQGGREFRESHFLAG"))
			{
				ProcessRefreshFlag(theJsonObj);
			}else if(szMsgType.equals("QQBARSTKINFO")){
				SetQQBarInfo(theJsonObj);
			}else if(szMsgType.equals("XZDRFSTDAY")){
				SetXzDrFstDay(theJsonObj);
			}else if(szMsgType.equals("HQHKXW")){
				CallHkXw(theJsonObj);
			}else if(szMsgType.equals("FXTQXBD")){
				CallQxbd(theJsonObj);
			}else if(szMsgType.equals("FXTSETZB")) {
				SetGgfxZb(theJsonObj);
			}else if(szMsgType.equals("ZSTSETZB")) {
				SetGgfxZb(theJsonObj);
			}else if(szMsgType.equals("HIDEXXPK")) {
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				// Any non-zero HIDE hides the right-hand panel of the intraday chart.
				int nHide = theJsonParam.optInt("HIDE",0);
				boolean bFlag = (nHide!= 0);
				if(mHqfstArea != null){
					mHqfstArea.HideRightView(bFlag);
				}
			}else if(szMsgType.equals("L2GGFXSTYLE")) {
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nStyle = theJsonParam.optInt("STYLE",0);
				ProcessFxStyle(nStyle);
			}else if(szMsgType.equals("CLOSEHISZST")) {
				CloseHisZst();
			}else if(szMsgType.equals("SHOWHIDEPHPOP")) {		//显示隐藏排行 Pop
				ProcessKcbPhPop(theJsonObj);
			}else if(szMsgType.equals("HISZST")){
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				ProcessHisZst(theJsonParam);
			}else if(szMsgType.equals("SWITCHHISZST")){
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nGoTo = theJsonParam.optInt("GOTO",0);
				if(mHqfxtArea != null){
					mHqfxtArea.MoveCross(nGoTo);
				}
			}else if(szMsgType.equals("REFRESHHISZST"))
			{
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nDoNow = theJsonParam.optInt("DONOW",0);
				//历史走势可见时延时刷新
				int nTime = 0;
				// The refresh is posted rather than run at once, and it happens only while the
				// history chart is open (height above 0).
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mHistoryZst != null && mLP_HisZstBar.height > 0) {
							mHistoryZst.CtrlRefresh();
						}
					}
				}, nTime);
			}else if(szMsgType.equals("HQGGJYBSDATA")){			//交易相关功能 -- 走势图的标识信息回调
				SetJyBSData(theJsonObj);
			}else if(szMsgType.equals("HQGGTAPBSINFO")){			//点击走势图交易标识消息
				ProcessTapBSInfo(theJsonObj);
			}else if(szMsgType.contentEquals("HQFXTQJTJDATA")){
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				SetFxtQjtjData(theJsonParam);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Parameters are market, code and update kind. An unparsable market stays -10, which never
	 * matches, so only updates for the security on screen are handled. Each kind refreshes the
	 * matching part of the quote panel or intraday chart.
	 */
	private void HQDataMaintainNotify(tdxParam param)
	{
		if (null == param)
			return;
		String szSetCode = param.getParamByNo(0);
		String szCode = param.getParamByNo(1);
		String szOperType = param.getParamByNo(2);
		if((null == szSetCode)||(null == szCode)||(null == szOperType))
			return;

		int nSetCode = -10;
		try {
			nSetCode = Integer.parseInt(szSetCode);
		}catch (Exception e){

		}

		if((nSetCode != mTdxGgxx.mSetCode)||(!szCode.equals(mTdxGgxx.mszZqdm)))
			return;

		if(szOperType.equals("CombHQUpdate")){			//收到combhq的更新数据通知
			mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);
			if(mHqfstArea != null)
				mHqfstArea.ResetRefreshTimer();
		}else if(szOperType.equals("ZSTUpdate")){		//收到走势图更新数据通知
			if(mHqfstArea != null){
				mHqfstArea.GetZSTUpdate();
			}
		}else if(szOperType.equals("HQINFOUpdate")){	//收到行情信息更新数据通知，即五档更改
			if(mHqfstArea != null){
				mHqfstArea.GetXxpkUpdate();
			}
		}else if(szOperType.equals("TickUpdate")){		//收到逐笔更新数据通知，逐笔成交更新
			if(mHqfstArea != null){
				mHqfstArea.GetTickUpdate();
			}
		}else if(szOperType.equals("QueueUpdate")){		//收到盘口队列更新
			if(mHqfstArea != null){
				mHqfstArea.GetBSUpdate();
			}

		}



	}

	/**
	 * Tells the quote panel and intraday chart that the shared data store feeds them. CreateFxUnit
	 * calls it when GetUseHQDataMaintainFlag is set.
	 */
	private void SetHQDataMaintainFlag(){
		mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag,null);
		if(mHqfstArea != null){
			mHqfstArea.SetHQDataMaintainFlag();
		}
	}
	/**
	 * Shows interval-statistics data in a bar pinned to the top of the root, 4.5 scaled pixels
	 * below the top panel height. The bar is created once at height 0. A "hide" above 0 closes it,
	 * otherwise it opens, and layout is requested only when the state flips.
	 */
	private void SetFxtQjtjData(JSONObject theJsonObj){
		if(null != theJsonObj){
			int nHeight = mLP_TopLayout.height+ tdxAppFuncs.getInstance().GetValueByVRate(4.5f);
			if(!tdxAppFuncs.getInstance().IsOemMode()){
				nHeight += (HQGG_TOPBAR_HEIGHT * 0);
			}
			int nCloseFlag = theJsonObj.optInt("hide",0);
			if(mFxtQjtjPop == null){
				mLP_FxtQjtjBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
				mLP_FxtQjtjBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

				mFxtQjtjPop = new V2FxtQjtjPop(mContext);
				mShowLayout.addView(mFxtQjtjPop.InitView(mContext), mLP_FxtQjtjBar);
			}

			if(mFxtQjtjPop != null){
				mFxtQjtjPop.SetData(theJsonObj);
				if(nCloseFlag > 0 && mLP_FxtQjtjBar.height > 0) {
					mLP_FxtQjtjBar.height = 0;
					mShowLayout.requestLayout();
				}
				if(nCloseFlag <= 0 && mLP_FxtQjtjBar.height <= 0){
					mLP_FxtQjtjBar.height = nHeight;
					mShowLayout.requestLayout();
				}
			}
		}
	}

	/**
	 * Forces a reload of the quote panel and both charts that exist.
	 */
	private void HQDataForceRefresh(){
		if(mHqGg != null)
		{
			mHqGg.RefreshCtrl();
		}

		if(mHqfstArea != null){
			mHqfstArea.RefreshCtrl();
		}

		if(mHqfxtArea != null){
			mHqfxtArea.RefreshCtrl();
		}
	}

	/**
	 * After a trade login, parameter 1 (the order type) goes to the old toolbar: at once, or after
	 * 1000 ms while active when JYLOGINMODE is above 0. The new toolbar always gets "LoginSuc".
	 */
	private void JyLoginedAction(tdxParam param) {
		if(param == null){
			return;
		}
		int nLoginFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE",0);
		final String szWtType = param.getParamByNo(1);
		if (nLoginFlag > 0) {
			if(mToolBarOld != null){
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mViewActivityFlag){
							mToolBarOld.SetWtActions(szWtType);
						}
					}
				}, 1000);
			}
		} else {
			if(mToolBarOld!=null){
				mToolBarOld.SetWtActions(szWtType);
			}
		}


		//通知扩展工具条登录成功
		if(mToolBarEx != null){
			mToolBarEx.NotifyAllToolMsg("LoginSuc", szWtType);
		}
	}

	/***
	 * 处理展示AH股信息栏
	 */
	private void GgShowAHinfoBar(tdxParam param) {
		// Used only in the simple info mode. Parameter 0 is the AH bar height in pixels, and
		// ResetRcHeight takes it back out of the chart zone.
		if (null == param)
			return;
		if((mAHInfoBar!=null) && (mHqggPzxxMode == 0)){
			String szheight = param.getParamByNo(0);
			mRcExBarInfoHeight = Integer.parseInt(szheight);
			mAHInfoBar.getLayoutParams().height = mRcExBarInfoHeight;
			ResetRcHeight(mRcTopDelHeight);
		}
	}

	/***
	 * 切换AH股票
	 */
	private void AHstkChg(tdxParam param) {
		// Parameters are the AH counterpart's market, code and name, which are passed to the host
		// listener if one is set.
		if (null == param)
			return;

		String szsetcode = param.getParamByNo(0);
		int nsetcode =  Integer.parseInt(szsetcode);
		String strCode = param.getParamByNo(1);
		String strName = param.getParamByNo(2);
		if (mClickBkggInfoListener != null) {
			mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode,
					strName);
		}
	}


	/**
	 * Routes native notifications to their handlers by message id. Every id, handled or not, then
	 * goes on to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
				HQDataMaintainNotify(param);
				break;
			case HandleMessage.TDXMSG_ROOTVIEW_HQDataForceRefresh:
				HQDataForceRefresh();
				break;
			case HandleMessage.TDXMSG_HQGGZXBASE_OPNEZXCONT:			//资讯
				OpneZxCont(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_GGBKZSPHBHEIGHT:			//个股tab板块个股排行榜高度
				GgbkZsPhbHeight(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:            //指示当前出现十字光标和游标时间
				ShowCrossDate(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:			//指示当前退出十字光标时间
				ColosShowCrossDate();
				break;
			case HandleMessage.TDXMSG_HQBASE_RESETHQGGTOPVIEWHEIGHT:           //重设个股顶部区域高度
				ResetHqggTopViewHeight(param);
				break;
			case HandleMessage.TDXMSG_BQBASE_CLICKPZXXHYZONE:				//品专信息栏行业切换，重计算
				ClickPzxxHyZone(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_PZXXRECHQDATA:       //品专信息获取历史行情数据
				PzxxRechqData(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_PZXXCLICKZBZONE:		//品专信息顶部指标点击
				PzxxClickZbZone(param);
				break;
			case HandleMessage.TDXMSG_BQBASE_CLICKPZXXGL:				//关联个股的数据
				ClickPzxxGl();
				break;
			case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:			//设置个股滚动获取数据的类型
				SetScrollFlag(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_SETPZXXDATA:			//传递给品专信息栏的数据
				SetPzxxDate(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_GGSHOWAHINFOBAR:			//AH股信息栏
				GgShowAHinfoBar(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_AHSTKCHG:				//AH股切换股票
				AHstkChg(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_HIDESHOWGGPOP:
				SetPopGgMore(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_HIDESHOWGGBYWEB:		//设置品种模式的更多按钮
				SetPopGgMoreByWeb(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_HIDESHOWAHBYWEB:
				SetPopAHByWeb(param);
				break;
			case HandleMessage.TDXMSG_HQBASE_MOREPZXXHINTSTATE:			//设置更多按钮点击+
				SetMorePzxxHint(param);
				break;
			case HandleMessage.TDXMSG_GGBKZSSUBCLICK:			//板块-个股点击处理
				GgbkzsSubClick(param);
				break;
			case HandleMessage.TDXMSG_CALLBACKMSG:
				CallBackMsg(param);
				break;
			case HandleMessage.TDXMSG_ONCLICKGGTB:
				OnClickGgtb(param);
				break;
			case HandleMessage.TDXMSG_SETHQGGXXPKTYPE:
				SetHqggXxpkType(param);
				break;
			case HandleMessage.TDXMSG_SHOWSDJY:
				ShowSdjy();
				break;
			case HandleMessage.TDXMSG_HIDESDJY:
				HideSdjy();
				break;
			case HandleMessage.TDXMSG_JYLOGINEDACTION:
				JyLoginedAction(param);
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	/**
	 * "SHOW" creates the popup once and opens it under the top panel. Any other flag only updates
	 * data on an existing popup. When it closes, the quote panel may offer its "more" button
	 * again.
	 */
	private void SetPopGgMore(tdxParam param)
	{
		String szShowFlag = "";
		String szData = param.getParamByNo(1);
		try {
			szShowFlag = param.getParamByNo(0);
		} catch (Exception e) {
		}
		if (szShowFlag != null && szShowFlag.contentEquals("SHOW")) {
			if (mHqggMorePop == null) {
				mHqggMorePop = new V2HqggMorePop(mContext);
				mHqggMorePop.SetOnClosePopListener(new V2HqggMorePop.OnClosePopListener() {
					@Override
					public void ClosePop() {
						if (mHqGg != null) {
							mHqGg.CanShowMoreFlag();
						}
					}
				});
			}
			mHqggMorePop.InitInfo(szData);
			mHqggMorePop.ShowPopWindow(mTopLayout, mLP_TopLayout.height);
		} else {
			if (mHqggMorePop != null) {
				mHqggMorePop.SetData(szData);
				mHqggMorePop.SetViewOemListener(mOemListener);
			}
		}

	}

	/**
	 * Same pattern as SetPopGgMore for the web-based popup. On opening it gets the current
	 * security and the cached AH data, since the AH message may arrive before the popup exists.
	 */
	private void SetPopGgMoreByWeb(tdxParam param){
		String szShowFlag = "";
		String szData = param.getParamByNo(1);
		try {
			szShowFlag = param.getParamByNo(0);
		} catch (Exception e) {
		}
		if (szShowFlag != null && szShowFlag.contentEquals("SHOW")) {
			if (mPzMoreByWeb == null) {
				mPzMoreByWeb = new V2HqggMoreByWeb(mContext);
				mPzMoreByWeb.SetOnClosePopListener(new V2HqggMoreByWeb.OnClosePopListener() {
					@Override
					public void ClosePop() {
						if (mHqGg != null) {
							mHqGg.CanShowMoreFlag();
						}
					}
				});
			}
			mPzMoreByWeb.SetOnOpenModuleListener(new V2HqggMoreByWeb.OnOpenModuleListener() {
				@Override
				public void OnOpenModule(int nsetcode, String strCode, String strName) {
					if (mClickBkggInfoListener != null) {
						mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode, strName);
					}
				}
			});

			if(mTdxGgxx != null){
				mPzMoreByWeb.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
			}
			mPzMoreByWeb.ShowPopWindow(mTopLayout, true);
			mPzMoreByWeb.SetAHData(mszAHDataToWeb);
		} else {
			if (mPzMoreByWeb != null) {
				mPzMoreByWeb.SetHqggData(szData);
			}
		}
	}

	/**
	 * Caches the AH data for a later popup and passes it straight away to one already open.
	 */
	private  void SetPopAHByWeb(tdxParam param){
		if (null == param)
		{
			return;
		}
		String szData = param.getParamByNo(1);
		mszAHDataToWeb = szData;

		if(mPzMoreByWeb != null)
		{
				mPzMoreByWeb.SetAHData(szData);
		}
	}

	/**
	 * OEM screens use the other indicator dialog. Otherwise PARAM0 supplies ASSIT (default 2),
	 * TYPE and AC0 to AC5. These are copied into an object keyed "0" to "5" and shown in a dialog
	 * sized by GetZbDlgHeight.
	 */
	private void SetGgfxZb(JSONObject theJsonObj){
		if(tdxAppFuncs.getInstance().IsOemMode()){
			SetZszqGgfxZb(theJsonObj);
		}else{
			if(null == theJsonObj){
				return;
			}
			try {
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nZbAssit = theJsonParam.optInt("ASSIT",2);
				String szType = theJsonParam.optString("TYPE","");
				JSONObject jsObjAc = new JSONObject();
				for(int i = 0; i < 6; i++) {
					String szAc = theJsonParam.optString("AC" + i, "");
					jsObjAc.put(i+"",szAc);
				}
				V2SetFxtZbDialog setFxtZbDialog = new V2SetFxtZbDialog(mContext);
				setFxtZbDialog.SetZbAssit(szType, nZbAssit, jsObjAc);
				setFxtZbDialog.SetVerticalHeight(GetZbDlgHeight(false));
				setFxtZbDialog.ShowDialog();
				setFxtZbDialog.SetOnXzZbClickListener(new V2SetFxtZbDialog.OnXzZbClickListener() {
					@Override
					public void OnXzZbClick(String szType, int nZbAssit, String szAcCode) {
						ProcessXzZbClick(szType, nZbAssit, szAcCode);
					}
				});
				setFxtZbDialog.SetOnRefreshZbListener(new V2SetFxtZbDialog.OnRefreshZbListener() {
					@Override
					public void OnRefreshZb(String szType, int nAssit) {
						// TYPE routes each callback: FXT to the K-line area, DRZST to the
						// day-chart area and FST to the intraday area.
						if(szType != null){
							if(szType.contentEquals("FXT")){
								if(mHqfxtArea != null){
									mHqfxtArea.ReCalcZb(nAssit);
								}
							}else if(szType.contentEquals("DRZST")){
								if(mHqDrFstArea != null){
									mHqDrFstArea.ReCalcZb(nAssit);
								}
							}else if(szType.contentEquals("FST")){
								if(mHqfstArea != null){
									mHqfstArea.ReCalcZb(nAssit);
								}
							}
						}
					}
				});
				setFxtZbDialog.SetOnDialogCloseListener(new V2SetFxtZbDialog.OnDialogCloseListener() {
					@Override
					public void OnDialogClose(String szType) {
						if(szType != null){
							if(szType.contentEquals("FXT")){
								if(mHqfxtArea != null){
									mHqfxtArea.SetCheckZb();
								}
							}else if(szType.contentEquals("DRZST")){
								if(mHqDrFstArea != null){
									mHqDrFstArea.SetCheckZb();
								}
							}else if(szType.contentEquals("FST")){
								if(mHqfstArea != null){
									mHqfstArea.SetCheckZb();
								}
							}
						}
					}
				});
			}catch (Exception e){

			}
		}
	}

	/**
	 * OEM form of the indicator dialog, using the same PARAM0 fields. Any parse error silently
	 * skips the dialog.
	 */
	private void SetZszqGgfxZb(JSONObject theJsonObj){
		try {
			if(theJsonObj == null){
				return ;
			}
			String theParam = theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			int nZbAssit 	= theJsonParam.optInt("ASSIT", 2);
			String szType 	= theJsonParam.optString("TYPE", "");
			JSONObject jsObjAc = new JSONObject();
			for(int i = 0; i < 6; ++i){
				String szAc = theJsonParam.optString("AC"+i, "");
				jsObjAc.put("" + i, szAc);
			}
			UISetZszqZbViewV3 setFxzb = new UISetZszqZbViewV3(this.mContext, szType, nZbAssit, jsObjAc, false);
			setFxzb.SetOemListener(this.mOemListener);
			setFxzb.ShowDialog(this.mContext);
			
			setFxzb.SetOnXzZbClickListener(new UISetZszqZbViewV3.OnXzZbClickListener() {
				@Override
				public void OnXzZbClick(String szType, int nZbAssit,
						String szAcCode) {
					ProcessXzZbClick(szType, nZbAssit, szAcCode);
				}
			});
		}catch(Exception e)
		{
			
		}
	}

	/**
	 * Applies a chosen indicator to the chart named by the type. Intraday choices for panes 0 and
	 * 1 also go to the history chart and the index bar so they stay the same.
	 */
	private void ProcessXzZbClick(String szType, int nZbAssit, String szAcCode){
		if(szType != null){
			if(szType.contentEquals("FXT")){
				if(this.mHqfxtArea != null){
					mHqfxtArea.ResetZb(nZbAssit, szAcCode);
				}
			}else if(szType.contentEquals("DRZST")){
				if(this.mHqDrFstArea != null){
					mHqDrFstArea.SetZbAcCode(nZbAssit, szAcCode);
				}
			}else if(szType.contentEquals("FST")){
				if(this.mHqfstArea != null){
					mHqfstArea.XzZbClick(nZbAssit, szAcCode);
				}
				
				if(mHistoryZst != null && (nZbAssit == 0 || nZbAssit == 1)){
					mHistoryZst.SetZbAcCode(nZbAssit, szAcCode);
				}
				if(this.mZsToolView != null && (nZbAssit == 0 || nZbAssit == 1)){
					mZsToolView.SetZbAcCode(nZbAssit, szAcCode);
				}
			}
		}
	}
	
	/**
	 * Opens the overlay settings dialog for the TYPE in PARAM0. On close, FXT or FST makes the
	 * matching chart check its overlays again.
	 */
	public void SetDjZqInfo(JSONObject theJsonObj){
		try {
			if(theJsonObj == null){
				return ;
			}
			String theParam = theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			String szType 	= theJsonParam.optString("TYPE", "");
			UISetPzDjViewV2 setPzDj = new UISetPzDjViewV2(this.mContext, szType, false);
			setPzDj.ShowDialog(this.mContext);
			setPzDj.SetOnDialogCloseListener(new UISetPzDjViewV2.OnDialogCloseListener() {
				
				@Override
				public void OnDialogClose(String szType) {
					if(mHqfxtArea != null && szType != null && szType.contentEquals("FXT")){
						mHqfxtArea.CheckDjZq();
					}
					if(mHqfstArea != null && szType != null && szType.contentEquals("FST")){
						mHqfstArea.CheckDjZq();
					}
				}
			});
		}catch(Exception e)
		{
			
		}
	}

	/**
	 * Opens the day-count dialog. On close, the day chart reloads its day count.
	 */
	public void SetXzDrFstDay(JSONObject theJsonObj){
		try {
			if(theJsonObj == null){
				return ;
			}
			String theParam = theJsonObj.optString("PARAM0");
			new JSONObject(theParam);	// a malformed parameter skips the dialog
			UISetDrFstDayViewV2 setDrDay = new UISetDrFstDayViewV2(this.mContext, false);
			setDrDay.ShowDialog(this.mContext);
			setDrDay.SetOnDialogCloseListener(new UISetDrFstDayViewV2.OnDialogCloseListener() {
				@Override
				public void OnDialogClose() {
					if(mHqDrFstArea != null){
						mHqDrFstArea.FixDayNum();
					}
				}
			});
		}catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Shows the HK news popup over the scroll view with the message JSON.
	 */
	private void CallHkXw(JSONObject theJsonObj){
		if(theJsonObj != null){
			UICallHkXwViewV2 hkXwV2 = new UICallHkXwViewV2(this.mContext, theJsonObj);
			hkXwV2.ShowPopView(this.mScrollayout);
		}
	}
	
	private void CallQxbd(JSONObject theJsonObj){
		if(theJsonObj != null){
			UICallQxbdViewV2 qxdbV2 = new UICallQxbdViewV2(mContext, theJsonObj);
			qxdbV2.ShowDialog();
		}
	}
	
	/**
	 * Height left below the top panel and info bar. For the intraday case the tab bar is also
	 * taken out. For example, 2000 - 150 - 455 - 0 = 1395.
	 */
	private int GetZbDlgHeight(boolean bZst){
		int nHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - mLP_TopLayout.height - mRcExBarInfoHeight;
		if(bZst){
			nHeight -= HQGG_TOPBAR_HEIGHT;
		}
		return nHeight;
	}

	/**
	 * Moves nDelHeight from the top panel to the chart zone, minus the info bar height. For
	 * example, with top 455, chart 1050, move 100 and bar 30, the result is top 355 and chart
	 * 1120. It is rejected if either result is 0 or less, or if the top would exceed half the
	 * screen height.
	 */
	private void ResetRcHeight(int nDelHeight){
		int nTopHeight 	= HQGG_RCTOP_HEIGHT - nDelHeight; 
		int nGgfxHeight = HQGG_RCGGFX_HEIGHT + nDelHeight - mRcExBarInfoHeight;
		
		if(nTopHeight <= 0 || nGgfxHeight <= 0 || tdxAppFuncs.getInstance().GetHeight()/2 < nTopHeight){
			return ;
		}
		
		mLP_TopLayout.height =  nTopHeight;
		// In Level2 only style 0 resizes anything, and each chart area gets the zone height minus
		// its tab bar. Non-Level2 screens just resize the zone.
		if(mbLevel2Flag){
			if(mHqfstArea != null && mLevel2HqggFxStyle == 0){
                mRcTopDelHeight = nDelHeight;
				mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
				mHqfstArea.SetHeight(false, nGgfxHeight - HQGG_TOPBAR_HEIGHT);
				mHqfstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqfxtArea != null && mLevel2HqggFxStyle == 0){
                mRcTopDelHeight = nDelHeight;
                mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
				mHqfxtArea.SetHeight(false, nGgfxHeight - HQGG_TOPBAR_HEIGHT);
				mHqfxtArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqDrFstArea != null && mLevel2HqggFxStyle == 0){
                mRcTopDelHeight = nDelHeight;
                mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
				mHqDrFstArea.SetHeight(false, nGgfxHeight - HQGG_TOPBAR_HEIGHT);
				mHqDrFstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
		}else{
            mRcTopDelHeight = nDelHeight;
			mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
		}

		mTopLayout.requestLayout();
	}

	/**
	 * Level2 only. Style 1 hides the top panel and info bars and gives their height to the chart
	 * zone. Style 0 restores them, using the last height shift. Both scroll back to the top before
	 * the charts are resized.
	 */
	private void ProcessFxStyle(int nStyle){
		int nHeight = HQGG_RCGGFX_HEIGHT;
		if(mbLevel2Flag){
			if(mTopLayout != null && mRcZoneArray[0] != null) {
			    if (nStyle == 1) {
                    mbShowTopView 			= false;
                    this.mLevel2HqggFxStyle = 1;
                    nHeight = HQGG_RCGGFX_HEIGHT + HQGG_RCTOP_HEIGHT;
                    mTopLayout.setVisibility(View.GONE);
                    mGGExBarInfoLayout.setVisibility(View.GONE);
                    mRcZoneArray[0].mLayout.getLayoutParams().height = nHeight;
                    mScrollayout.smoothScrollTo(0, 0);
                } else {
                    mbShowTopView 					= true;
                    this.mLevel2HqggFxStyle = 0;
                    nHeight = HQGG_RCGGFX_HEIGHT + mRcTopDelHeight - mRcExBarInfoHeight;
                    mTopLayout.setVisibility(View.VISIBLE);
                    mGGExBarInfoLayout.setVisibility(View.VISIBLE);
                    mRcZoneArray[0].mLayout.getLayoutParams().height = nHeight;
                    mScrollayout.smoothScrollTo(0, 0);
                }
			}

			ResetUITopBar();
			
			if(mHqfstArea != null){
				mHqfstArea.SetHeight(false, GetFxAreaHeight());
				mHqfstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqfxtArea != null){
				mHqfxtArea.SetHeight(false, GetFxAreaHeight());
				mHqfxtArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqDrFstArea != null){
				mHqDrFstArea.SetHeight(false, GetFxAreaHeight());
				mHqDrFstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			
			if(mlayout != null){
				mlayout.requestLayout();
			}
		}
	}
	
	/**
	 * Chart area height without its tab bar. Style 1: chart + top - tab, for example 1050 + 455 -
	 * 40 = 1465. Otherwise: chart + shift - tab - info bar, for example 1050 + 100 - 40 - 30 =
	 * 1080.
	 */
	private int GetFxAreaHeight(){
		return this.mLevel2HqggFxStyle == 1 ? HQGG_RCGGFX_HEIGHT+HQGG_RCTOP_HEIGHT - HQGG_TOPBAR_HEIGHT : HQGG_RCGGFX_HEIGHT+mRcTopDelHeight - HQGG_TOPBAR_HEIGHT - mRcExBarInfoHeight;
	}

	/**
	 * Only for non-OEM screens with the old toolbar while it is still hidden. Bit 4 with
	 * permission flag mCanHgtJyFlag, bit 8 with mCanSgtJyFlag, or market 71 with mCanGgtJyFlag
	 * turns it on. For example, a flag of 12 sets both bits.
	 */
	private void ProcessHqggFlag(int nFlag){
		if(!tdxAppFuncs.getInstance().IsOemMode() && !mbNewBottomToolStyle){
			if(mLP_GgToolbar.height <= 0){
				boolean bResetHeight = false;
			
				if((nFlag & 4) > 0 && mCanHgtJyFlag > 0){
					bResetHeight = true;
				}
				if((nFlag & 8) > 0 && mCanSgtJyFlag > 0){
					bResetHeight = true;
				}
				if(this.mTdxGgxx.mSetCode == 71 && mCanGgtJyFlag > 0){
					bResetHeight = true;
				}
				
				if(bResetHeight){
					// The trade flag is set before the margin is recomputed, so IsHasHqggToolBar
					// now counts the toolbar.
					this.mbCanJyFlag = true;
					mLP_Scroll.bottomMargin =  GetScrollBottomMargin();
                    if(mLP_GgToolbar != null){
                        mLP_GgToolbar.height 	   = HQGG_TOOLBAR_HEIGHT;
                    }
					if(mToolBarOld != null){
						mToolBarOld.NotifyAdapterDataSetChanged();
					}
					if(mShowLayout != null){
						mShowLayout.requestLayout();
					}
				}
            }
		}
	}
	
	/**
	 * Reads ZQNAME, ZQCODE, ZQSETCODE, SHOW and OFFSET. When shown, the history chart fills the
	 * screen below the top bar, top panel, info bar, tab bar and offset; for example 2000 - (150 +
	 * 455 + 0 + 40 + 0) = 1355. OEM screens use half the screen minus 80 scaled pixels.
	 */
	public void ProcessHisZst(JSONObject theJsonParam){
		if(theJsonParam == null){
			return ;
		}
		String szName = theJsonParam.optString("ZQNAME", "");
	    String szZqdm = theJsonParam.optString("ZQCODE", "");
	    int nSetCode  = theJsonParam.optInt("ZQSETCODE", 0);
	    int nShowFlag = theJsonParam.optInt("SHOW", 0);
	    int nOffset   = theJsonParam.optInt("OFFSET", 0);
	    
	    int nHeight = tdxAppFuncs.getInstance().GetTopBarHeight() + mLP_TopLayout.height + mRcExBarInfoHeight + HQGG_TOPBAR_HEIGHT + nOffset;

	    if(nShowFlag > 0){
	    	if(mHistoryZst == null){
	    		mHistoryZst = new V3HisFstCtrl(1, nNativeViewPtr, mHandler, mContext, this, null);
	    		mHistoryZst.SetZqInfo(szZqdm, szName, nSetCode);
	    		mShowLayout.addView(mHistoryZst.GetAddView(), mLP_HisZstBar);
	    	}
	    	
	    	// The control is reloaded only when it was hidden (height 0), so repeated show
	    	// messages while it is open do not restart it.
	    	if(mHistoryZst != null && mLP_HisZstBar.height == 0){
	    		mHistoryZst.ResetCurStk();
	    		mHistoryZst.SetZqInfo(szZqdm, szName, nSetCode);
		    	mHistoryZst.CtrlRefresh();
	    	}

	    	mLP_HisZstBar.height = tdxAppFuncs.getInstance().GetHeight() - nHeight;
	    	if(tdxAppFuncs.getInstance().IsOemMode()){
	    		mLP_HisZstBar.height = tdxAppFuncs.getInstance().GetHeight() / 2 - tdxAppFuncs.getInstance().GetValueByVRate(80.0F);
	    	}
	    }else{
	    	
	    	mLP_HisZstBar.height = 0;
        }

        mScrollayout.smoothScrollTo(0, 0);
		mShowLayout.requestLayout();
	}
	
	/**
	 * Hides the history chart and scrolls back to the top.
	 */
	public void CloseHisZst(){
		if(mLP_HisZstBar != null){
			mLP_HisZstBar.height = 0;
			mScrollayout.smoothScrollTo(0, 0);
			mShowLayout.requestLayout();
		}
	}
	
	/**
	 * "STOP" disables outer scrolling, inner scrolling and pull-to-refresh. Any other value turns
	 * them back on.
	 */
	public void SetScrollFlag(tdxParam param){
		if(param.getParamByNo(0).contentEquals("STOP")){
			if(mOnViewScrollFlagListener != null){
				mOnViewScrollFlagListener.OnSetViewScrollFlag(false);
			}
			if(mScrollayout != null){
				mScrollayout.setScanScroll(false);
			}
			if(mPullToRefreshScrollView != null){
				mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}else{
			if(mOnViewScrollFlagListener != null){
				mOnViewScrollFlagListener.OnSetViewScrollFlag(true);
			}
			if(mScrollayout != null){
				mScrollayout.setScanScroll(true);
			}
			if(mPullToRefreshScrollView != null){
				mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
	}

	/**
	 * Called when the crosshair closes. If the chart tab bar is still attached somewhere, only the
	 * date strip is dropped. Otherwise the tab bar is put back in zone 0's top row and the history
	 * chart is hidden.
	 */
	public void ColosShowCrossDate() {
		if(mShowCrossData != null){
			ViewParent theParant = mFxtLab.GetShowView().getParent();
			if(theParant != null){
				mShowCrossData = null;
			}else{
				mRcZoneArray[0].AddTopView(mFxtLab.GetShowView(), mLP_TopCont);
				mShowCrossData = null;
				mLP_HisZstBar.height = 0;
				mShowLayout.requestLayout();
			}
		}
	}

	/**
	 * The first crosshair event swaps zone 0's tab bar for a date strip. Later events only update
	 * the date.
	 */
	public void ShowCrossDate(tdxParam param) {
		if(mShowCrossData == null){
			mShowCrossData = new V2ShowCrossData(mContext);
			mShowCrossData.SetHeight(HQGG_TOPBAR_HEIGHT, param);
			mRcZoneArray[0].AddTopView(mShowCrossData.InitView(mContext), mLP_TopCont);
		}
		
		mShowCrossData.SetCrossDate(param);
	}

	/**
	 * Parameter 1 is JSON carrying DelayMin for the delay notice and the industry fields used to
	 * build the index tabs.
	 */
	public void SetPzxxDate(tdxParam param) {
		if(param != null){
			String szJsParam = param.getParamByNo(1);

			try {
				JSONObject objJson = new JSONObject(szJsParam);
				int nDelayMin = objJson.optInt("DelayMin", 0);
				this.HqyDelaySm(nDelayMin);
				SetBelongHy(objJson);
			}catch (Exception e) {
			}
		}	 
	}
	
	/**
	 * Builds the index tabs for the breed type (default "AGG") from the index-bar config. The
	 * special "DYHYZS" entry is replaced by this stock's industry board; it is dropped when the
	 * stock has no industry code, and its short name falls back to the industry name.
	 */
	private void SetBelongHy(JSONObject objInfo){
		JSONArray jsZsTap = null;
		if(objInfo == null){
			return ;
		}

 		int nBelonghy 		= objInfo.optInt("Belonghy", 0);
 		String szTypeID		= objInfo.optString("BreedType", "AGG");
 		String szCode 		= "";
 		String szName 		= "";
		int nSetCode  		= 1;
		if(nBelonghy > 0){
			nSetCode = objInfo.optInt("HySetCode", 1);
			szCode 	 = objInfo.optString("HyCode", "");
	 		szName 	 = objInfo.optString("HyName", "");
		}
		
		jsZsTap = new JSONArray();
		JSONArray jsZsArr = tdxProcessHq.getInstance().GetTdxZsBarCfg().GetZsJsArrByTypeID(szTypeID);
		if(jsZsArr != null){
			for(int i = 0; i < jsZsArr.length(); ++i){
				try {
					JSONObject obj = jsZsArr.optJSONObject(i);
					if(obj != null){
						if(obj.optString("code", "").contentEquals("DYHYZS")){
							if(szCode == null || szCode.length() < 1){
								continue;
							}
							
							String szHyJc = obj.optString("jc", "");
							if(szHyJc == null || szHyJc.isEmpty()){
								szHyJc = szName;
							}
							
							JSONObject objHy = new JSONObject();
							objHy.put("code", szCode);
							objHy.put("name", szName);
							objHy.put("jc", szHyJc);
							objHy.put("setcode", nSetCode);
							
							jsZsTap.put(objHy);
						}else{
							jsZsTap.put(obj);
						}
					}
				}catch(Exception e)
				{
					continue;
				}
			}
		}

		int nDefIndex = GetZsTapDefIndex(jsZsTap, szTypeID);
        if(tdxAppFuncs.getInstance().IsOemMode()){
			SetOemZsTapArr(jsZsTap, nDefIndex);
		}else{
			if(mZsToolView != null){
				mZsToolView.SetZsTapArr(jsZsTap, nDefIndex);
			}
		}
	}
	
	/**
	 * Chooses the tab to open first: 399006 on market 0 for "SBGG" or the listed key type, 399001
	 * on market 0 for other market-0 stocks, and 999999 on market 1 otherwise. It returns the
	 * first tab with that code and market, or 0.
	 */
	private int GetZsTapDefIndex(JSONArray jsZsTap, String szTypeID)
	{
		if(this.mTdxGgxx == null || jsZsTap == null || szTypeID == null){
			return 0;
		}
		
		String szCode = "999999";
		int nSetcode  = 1;
		String szKeyGuyStr = tdxStaticFuns.GetKeyGuyTypeStr(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
		if(szTypeID.contentEquals("SBGG")){
			szCode 	 = "399006";
			nSetcode = 0;
		}else {
			if(szKeyGuyStr != null && szKeyGuyStr.contentEquals("创业板")){
				szCode 	 = "399006";
				nSetcode = 0;
			}else{
				if(mTdxGgxx.mSetCode == 0){
					szCode 	 = "399001";
					nSetcode = 0;
				}
			}
		}
		
		for(int i = 0; i < jsZsTap.length(); ++i){
			JSONObject obj = jsZsTap.optJSONObject(i);
			if(obj != null){
				String szTagCode = obj.optString("code", "");
				int nTagSetCode  = obj.optInt("setcode", 1);
				if(szTagCode.contentEquals(szCode) && nTagSetCode == nSetcode){
					return i;
				}
			}
		}
		
		return 0;
	}

    /**
     * OEM only. The message is always cached but sent only while the OEM activation flag is set;
     * tdxActivity sends the cached copy later.
     */
    private void SetOemZsTapArr(JSONArray jsZsTap, int nCurIndex) {
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ZDYZSBAR");
            theCallMsg.SetParam(jsZsTap);
            theCallMsg.SetParam(nCurIndex);
            if (mTdxGgxx != null) {
                theCallMsg.SetParam(mTdxGgxx.mszZqdm);
                theCallMsg.SetParam(mTdxGgxx.mSetCode);
            }
            mOemZdyZsBarJsObj = theCallMsg.GetMsgObj();
            if (mOemListener != null && mbOemGgViewActivityFlag) {
                mOemListener.onOemNotify(theCallMsg.GetMsgObj());
            }
        }
    }
    private void ResetSecondLab() {
    }
    @Override
    public void SetScrollInfo(long nInfoPtr, int nNo) {
        super.SetScrollInfo(nInfoPtr, nNo);
    }
    /**
     * The scroll info string holds the security; its source field becomes mstrBeFrom, which
     * decides the tab jumps for FROMYDLD and DPYDBAR entries.
     */
    @Override
    public void SetScrollInfo(String szScrollDataInfo) {
        super.SetScrollInfo(szScrollDataInfo);
        mTdxGgxx = new tdxGgxxUtil(szScrollDataInfo);
        mstrBeFrom = mTdxGgxx.mszbFrom;
    }

    public void SetGgInfo(int nSetcode, String strCode, String strName) {
        mTdxGgxx = new tdxGgxxUtil();
        mTdxGgxx.mSetCode = nSetcode;
        mTdxGgxx.mszZqdm = strCode;
        mTdxGgxx.mszZqmc = strName;
    }
    /**
     * Returns a web call result to the page as a JavaScript call with quoted strings. For example,
     * callback cb, id "7", name "n", result 0 and content "x" give javascript:cb("7","n",0,"x").
     * Web ids are the zone index plus 8192, so subtracting 8192 finds the web view.
     */
    @Override
    public int JsTpAns(int tdxWebId, String id, int nResult, String szName, String SzCont, String szCallback) {
        if (szCallback == null || szCallback.length() == 0 || SzCont == null) {
            return 0;
        }
        String szJsFunc = "javascript:" + szCallback + "(" + JSONObject.quote(id) + "," + JSONObject.quote(szName) + "," + nResult + ","
                + JSONObject.quote(SzCont) + ")";

        int nNo = tdxWebId - 8192;
        if ((nNo >= 0) && (nNo < (UIHQGG_RCNUM - 1)) && (mTdxWebView[nNo] != null)) {
            mTdxWebView[nNo].loadUrl(szJsFunc);
            mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCGGFX_HEIGHT);
        }
        return 0;
    }

    /**
     * AB stocks hide the notice. Others show the delay for 1 to 1439 minutes, for example DelayMin
     * 15 gives a 15-minute delay line with the configured note in brackets. Other values show just
     * the note, or hide the row at height 0 when there is no note.
     */
    public void HqyDelaySm(int nDelayMin) {
        if (mTdxGgxx == null || mHkYsTextView == null) {
            return;
        }
        if (tdxStaticFuns.IsABStock(mTdxGgxx.mSetCode)) {
            mHkYsTextView.setText("");
            mHkYsTextView.setVisibility(View.GONE);
        } else {
            String szDes = "";
            if (mszHqySm != null && mszHqySm.length() > 0) {
                if (nDelayMin > 0 && nDelayMin < 1440) {
                    szDes = "(" + mszHqySm + ")";
                } else {
                    szDes = mszHqySm;
                }
            }

            if (nDelayMin > 0 && nDelayMin < 1440) {
                LinearLayout.LayoutParams LP_YsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (tdxAppFuncs.getInstance().GetHRate() * 28));
                mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("行情数据延时"
                        + nDelayMin + "分钟 " + szDes));
                mHkYsTextView.setLayoutParams(LP_YsLayout);
                mHkYsTextView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams LP_YsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ((int) (tdxAppFuncs.getInstance().GetHRate() * 28)));
                mHkYsTextView.setLayoutParams(LP_YsLayout);
                if (szDes.length() > 0) {
                    mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szDes));
                    mHkYsTextView.setVisibility(View.VISIBLE);
                } else {
                    LP_YsLayout.height = 0;
                    mHkYsTextView.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Any change of the activity flag closes the old toolbar's popups and makes the new toolbar
     * leave the trade panel.
     */
    @Override
    public void SetViewActivityFlag(boolean bflag) {
        super.SetViewActivityFlag(bflag);
        // 关闭Pop窗口
        if (mToolBarOld != null) {
            mToolBarOld.ClosePopWindow();
        }
        // 通知工具栏退出个股交易
        if (mToolBarEx != null) {
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
    }

    /**
     * Clears both activation flags so OEM activation is sent again next time and chart actions
     * stop being accepted.
     */
    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        mbOemGgViewActivityFlag = false;
        mbTdxGgViewActivityFlag = false;

        if (mZsToolView != null) {
            mZsToolView.tdxUnActivity();
        }
    }

    private void InvalidateByActivity() {
        if (mHqDrFstArea != null) {
            mHqDrFstArea.invalidateEx(0);
        }
        if (mHqfstArea != null) {
            mHqfstArea.invalidateEx(0);
        }
        if (mHqfxtArea != null) {
            mHqfxtArea.invalidateEx(0);
        }
    }
    private void FixZbDifference() {
        if (mHqfxtArea != null) {
            mHqfxtArea.FixZbDifference();
        }
        if (mHqDrFstArea != null) {
            mHqDrFstArea.FixZbDifference();
        }
        if (mHqfstArea != null) {
            mHqfstArea.FixZbDifference();
        }
    }
    private void CheckUserSet() {
        if (mHqfxtArea != null) {
            mHqfxtArea.CheckUserSet();
        }
        if (mHqfstArea != null) {
            mHqfstArea.CheckUserSet();
        }
        if (mHqDrFstArea != null) {
            mHqDrFstArea.CheckUserSet();
        }
    }
    private void CheckDjZqInfo() {
        if (mHqfxtArea != null) {
            mHqfxtArea.CheckDjZq();
        }
        if (mHqfstArea != null) {
            mHqfstArea.CheckDjZq();
        }
    }
    private void FixDrFstDayNum() {
        if(mHqDrFstArea != null) {
            mHqDrFstArea.FixDayNum();
        }

    }
    /**
     * OEM only. The tap message goes to the host unchanged.
     */
    private void ProcessTapBSInfo(JSONObject theJsonObj) {
        if (theJsonObj == null) {
            return ;
        }
        if (tdxAppFuncs.getInstance().IsOemMode() && mOemListener != null) {
            mOemListener.onOemNotify(theJsonObj);
        }
        return ;
    }
    private void RefOemFxtZb() {
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            if (mHqfxtArea != null) {
                mHqfxtArea.ReCalcZb(0);
            }
        }
    }
    /**
     * Passes cost-line and buy/sell marks to the charts. A null message updates the K-line chart
     * and today's intraday chart. Otherwise FROM is "ZST" or "FXT", and a DATE above 0 sends the
     * intraday marks to the history chart instead.
     */
    private void SetJyBSData(JSONObject theJsonObj) {
        if (mTdxGgxx == null) {
            return ;
        }
        boolean bSetZst = false;
        boolean bSetFxt = false;
        int nDate = 0;
        int nFxtLevle = 0;
        int nCccbxFlag = 0;
        int nJyBSTFlag = 0;
        if (theJsonObj != null) {
            try {
                JSONObject theJsonParam;
                String theParam = theJsonObj.optString("PARAM0");
                theJsonParam = new JSONObject(theParam);
                String szFrom = theJsonParam.optString("FROM", "");
                nDate = theJsonParam.optInt("DATE", 0);
                nFxtLevle = theJsonParam.optInt("LEVEL", 0);
                nCccbxFlag = theJsonParam.optInt("CCCBX", 0); // 0 不需要 1 需要
                nJyBSTFlag = theJsonParam.optInt("JYBST", 0); // 0 不需要 1 需要
                if (szFrom != null && szFrom.contentEquals("ZST")) { // date大于0是历史走势的数据
                    bSetZst = true;
                }
                if (szFrom != null && szFrom.contentEquals("FXT")) {
                    bSetFxt = true;
                }
            } catch (Exception e) {
            }
        } else {
            bSetZst = true;
            bSetFxt = true;
        }
        // Non-OEM screens read the marks from local trade data. OEM screens ask the host's
        // interface asynchronously, and only for the K-line chart, when CCCBX or JYBST is above 0.
        if (!tdxAppFuncs.getInstance().IsOemMode()) {
            if (bSetFxt) {
                if (mHqfxtArea != null) {
                    mHqfxtArea.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetCccbxInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                    mHqfxtArea.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetFxtJyBSTData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                }
            }
            if (bSetZst && nDate <= 0) {
                if (mHqfstArea != null) {
                    mHqfstArea.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetCccbxInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                    mHqfstArea.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetFstJyBSTData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, 0));
                }
            }
            else if (bSetZst && nDate > 0 ) { // 走势 历史走势
                if (mHistoryZst != null) {
                    mHistoryZst.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetCccbxInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                    mHistoryZst.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData()
                                    .GetFstJyBSTData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, nDate));
                }
            }
        } else {
            if (bSetFxt) {
                if (mHqfxtArea != null) {
                    ITdxGetJYBSInfoInterface jyBSInfoInterface
                            = tdxProcessHq.getInstance().GetJYBSInfoINterface();
                    if (jyBSInfoInterface != null) {
                        try {
                            JSONObject objStk = new JSONObject();
                            objStk.put("code", mTdxGgxx.mszZqdm);
                            objStk.put("setcode", mTdxGgxx.mSetCode);
                            objStk.put("level", nFxtLevle);
                            if (nCccbxFlag > 0) {
                                jyBSInfoInterface.GetCccbxByStkInfo(objStk,
                                        new ITdxGetJYBSInfoInterface.tdxGetCccbxListener() {
                                            @Override
                                            public void onGetCccbxData(JSONObject theData) {
                                                if (mHqfxtArea != null && theData != null) {
                                                    mHqfxtArea.SetJyCccbx(theData.toString());
                                                }
                                            }
                                        });
                            }
                            if (nJyBSTFlag > 0) {
                                jyBSInfoInterface.GetFxtBSDataByStkInfo(objStk,
                                        new ITdxGetJYBSInfoInterface.tdxGetFxtBSDataListener() {
                                            @Override
                                            public void onGetFxtBSData(JSONObject theData) {
                                                if (mHqfxtArea != null && theData != null) {
                                                    mHqfxtArea.SetJyBSTData(theData.toString());
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every activation. The order matters: the content must exist before the chart tab is
     * restored. The charts then check user settings, indicators and overlays before repainting.
     * The active security is copied into the shared record and the host is told once.
     */
    @Override
    public void tdxActivity() {
        iniViewtLater();
        super.tdxActivity();
        mbTdxGgViewActivityFlag = true;
        SetTdxHpClickHintFlag();
        AutoResetFxtLab();
        CheckUserSet();
        FixZbDifference();
        RefOemFxtZb();
        CheckDjZqInfo();
        FixDrFstDayNum();
        InvalidateByActivity();
        // 切换ZSTOOLBAR
        if (mZsToolView != null) {
            mZsToolView.tdxActivity(false);
        }
        if (mToolBarOld != null && mTdxGgxx != null) {
            mToolBarOld.SetCurCode(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
            mToolBarOld.ClosePopWindow();
        }
        if (mToolBarEx != null) {
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
        if (GetUITopBar() != null && mTdxGgxx != null) {
            GetUITopBar().SetCurCode(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszZqmc);
        }
        if (mTdxGgxx != null) {
            mCurTdxGgxx.mSetCode = mTdxGgxx.mSetCode;
            mCurTdxGgxx.mszZqdm = mTdxGgxx.mszZqdm;
            mCurTdxGgxx.mszZqmc = mTdxGgxx.mszZqmc;
            tdxProcessHq.getInstance().AddZjllHqgg(mCurTdxGgxx.mszZqdm, mCurTdxGgxx.mSetCode);
        }

        if (mOemListener != null && mTdxGgxx != null && !mbOemGgViewActivityFlag) {
            mbOemGgViewActivityFlag = true;
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewactivity");
            theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
            theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
            theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
            if (mbShowTopView) {
                theCallBackMsg.SetParam(1);
            } else {
                theCallBackMsg.SetParam(0);
                mHqGg.SetForceAutoRefreshFlag(0);
            }
            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
            if (mOemZdyZsBarJsObj != null) {
                mOemListener.onOemNotify(mOemZdyZsBarJsObj);
            }
        }
        // Only the first content tab bar is put back to its default when the market is known.
        if (mTdxGgxx != null && mTdxGgxx.mSetCode >= 0) {
            for (int i = 0; i < UIHQGG_RCNUM - 1; i++) {
                if (i == 0) {
                    mCwLab[i].initStat(true);
                }
            }
        }

        FenShiEventManager eventManager = FenShiEventManager.getInstance();
        // Registers under the stock name a handler that selects a chart tab by menu name. Show
        // type 2 marks a popup entry; any other type selects the visible tab. ExitView removes it.
        eventManager.sendBackEvent(mTdxGgxx.mszZqmc, new CallBackEvent() {
            @Override
            public void onEvent(String param) {
                String szNodeName = mBreedLabelCfg.mListNode.get(0).mstrNodeName;
                tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, param);
                if (theLbMenu.mShowType == 2) {
                    mFxtLab.SetPopMenuFlagName(theLbMenu.mstrMenuName);
                    onProcessLBClick(0, szNodeName, theLbMenu, false);
                } else {
                    mFxtLab.SetCurMenuNameAndCallBack(theLbMenu.mstrMenuName);
                }
            }
        });
        eventManager.setBreedCfg(mTdxGgxx.mszZqmc,mBreedLabelCfg);
    }

    /**
     * Forwards the chosen chart tab name to the event sink when one exists.
     */
    private void fenshiCallBack(String param) {
        if (mEvent != null) {
            mEvent.onEvent(param);
        }
    }

    /**
     * Closes every popup, empties the zones, detaches the host views and asks the host to destroy
     * them, destroys the web views, removes the event entries and unregisters the web operations.
     */
    @Override
    public void ExitView() {
        super.ExitView();
        ColosShowCrossDate();
        //将刷新按钮动画关闭
        tdxProcessHq.getInstance().GetRefreshAnimationPop().PopDismiss();

        if (mKcbPhZstPop != null) {
            mKcbPhZstPop.PopDismiss();
        }
        if (mToolBarOld != null) {
            mToolBarOld.ClosePopWindow();
        }

        if (mZsToolView != null) {
            mZsToolView.ExitView();
        }
        if (mToolBarEx != null) {
            mToolBarEx.onExit();
        }



        if(mPzMoreByWeb != null){
            mPzMoreByWeb.ExitView();
        }

        for (int i = 0; i < mRcZoneArray.length; i++) {
            if (mRcZoneArray[i] == null || mRcZoneArray[i].mLayout == null)
                continue;
            mRcZoneArray[i].mRcCont.removeAllViews();
        }

        //通知监听者销毁自定义节点视图
        if(mHqggZdyViewListener != null){
            tdxCallBackMsg theMsg = new tdxCallBackMsg("DELHQGGNODESVIEW");
            theMsg.SetParam(mCurViewPoint);
            for (Iterator<String> iter = mMapZdyViews.keySet().iterator();
                 iter.hasNext(); ) {
                String szOemAction = iter.next();
                View theZdyView = mMapZdyViews.get(szOemAction);
                if (theZdyView != null
                        && theZdyView.getParent() != null
                        && theZdyView.getParent() instanceof ViewGroup)
                {
                    ((ViewGroup)theZdyView.getParent()).removeAllViews();
                }
                mHqggZdyViewListener.tdxDesHqggNodeView(theZdyView, theMsg.GetMsgObj());
            }
        }
        if (mMapZdyViews != null) {
            mMapZdyViews.clear();
        }
        if (mMapZdyViewsMenuName != null) {
            mMapZdyViewsMenuName.clear();
        }
        for(int i = 0; i < UIHQGG_RCNUM - 1; i++) {
            if (mTdxWebView[i] != null) {
                mTdxWebView[i].destroy();
                mTdxWebView[i] = null;
            }
        }
        FenShiEventManager eventManager = FenShiEventManager.getInstance();
        eventManager.removeForwardEvent(mTdxGgxx.mszZqmc);
        eventManager.removeBreedCfg(mTdxGgxx.mszZqmc);
        eventManager.removeBackEvent(mTdxGgxx.mszZqmc);

        //退出当前页面 通知工具栏退出个股交易
        if (mToolBarEx != null) {
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
        UnRegisterMsgListener();
    }
    @Override
    public void onProgressChanged(int nWebId, int newProgress) {

    }
    @Override
    public void LoadFinished(int nWebId) {

    }
    @Override
    public void beginLoadUrl(int nWebId) {

    }
    /**
     * Web pages report their content height, which becomes the minimum height of their zone.
     * Skipped in F10 mode, where zones are sized to the screen instead.
     */
    @Override
    public void onResetSize(int nWebId,float nHeight){
        if (mBreedLabelCfg.mbF10Mode) {
            return;
        }
        for (int i = 0; i < mTdxWebView.length; i++) {
            if (mTdxWebView[i] != null && mTdxWebView[i].getId() == nWebId) {
                if ((i+1 < mRcZoneArray.length) &&
                        mRcZoneArray[i + 1] != null && mRcZoneArray[i + 1].mRcCont != null) {
                    mRcZoneArray[i + 1].mRcCont.setMinimumHeight(tdxAppFuncs.getInstance().GetHeightByWebPX((int) nHeight));
                }
            }
        }
    }

    /**
     * Creates the chart area for an action once. LAB_ZST makes the intraday area, LAB_ZST_DR the
     * day-chart area, and K-line actions or LAB_QQ_BD the K-line area. If the area already exists
     * it returns early and skips the settings at the end.
     */
    private void CreateFxUnit(String szAction)
    {
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (szAction.contentEquals("LAB_ZST"))
        {
            if (mHqfstArea != null)
            {
                return;
            }
            Bundle theBundle = new Bundle();
            theBundle.putInt("viewheight", GetFxAreaHeight());
            if (mTdxGgxx != null)
            {
                theBundle.putInt("domain", mTdxGgxx.mSetCode);
                theBundle.putString("zqdm", mTdxGgxx.mszZqdm);
            }

            mHqfstArea = new UIHqGgFstAreaView(0, nNativeViewPtr, mHandler, mContext, this, theBundle, mbLevel2Flag);
            mHqfstArea.SetOnNotifyListener(new UIHqGgFstAreaView.OnNotifyListener()
            {
                @Override
                public void OnNotify(int theNotifyID, tdxParam theParam, long nViewPtr)
                {
                    UIHqGgView.this.onNotify(theNotifyID, theParam, nNativeViewPtr);//注：nViewPtr在java层没有用
                }
            });
            if (tdxProcessHq.getInstance().GetUseHQDataMaintainFlag())
            {
                SetHQDataMaintainFlag();
            }

            //OEM版本获取到价格后回调委托
            if (tdxAppFuncs.getInstance().IsOemMode())
            {
                // In OEM mode a price tap on the intraday chart is sent to the host as a "GGWTJY"
                // order message with code, name, market, price and direction.
                mHqfstArea.SetOnPriceListener(new UIHqGgFstAreaView.OnPriceListener()
                {
                    @Override
                    public void OnPriceClick(String szPrice, String szZQDIR)
                    {
                        if (mOemListener != null && mTdxGgxx != null)
                        {
                            JSONObject theJsonInfo = new JSONObject();
                            try
                            {
                                theJsonInfo.put("ZQCODE", mTdxGgxx.mszZqdm);
                                theJsonInfo.put("ZQNAME", mTdxGgxx.mszZqmc);
                                theJsonInfo.put("ZQSETCODE", mTdxGgxx.mSetCode); //市场
                                theJsonInfo.put("ZQPRICE", szPrice);
                                theJsonInfo.put("ZQDIR", szZQDIR);
                                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("GGWTJY");
                                theCallBackMsg.SetParam(theJsonInfo.toString());
                                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            // 该市场询问OEM是否只显示一个五档盘口
            if (mTdxGgxx != null)
            {
                // For market 71 the host is asked whether to show a single order book; a reply of
                // 1 turns that on. Any other reply, including one that does not parse, turns it
                // off.
                if (mTdxGgxx.mSetCode == 71 && mOemListener != null)
                {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("showggt5pk");
                    String strResult = mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    if (strResult != null)
                    {
                        int nReuslt = 0;
                        try
                        {
                            nReuslt = Integer.parseInt(strResult);
                        } catch (Exception e)
                        {

                        }

                        tdxParam theParam = new tdxParam();
                        if (nReuslt == 1)
                        {
                            theParam.setTdxParam(0, 0, "1");
                        } else
                        {
                            theParam.setTdxParam(0, 0, "0");
                        }
                        mHqfstArea.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_GGT5PKFLAG, theParam);
                        mHqfstArea.SetXxpkShowOnlyOneFlag(nReuslt);
                    }
                }
            }
            mHqfstArea.setId(View.generateViewId());
            mHqfstArea.GetAddView().setLayoutParams(LP);
        } else if (szAction.contentEquals("LAB_ZST_DR"))
        {
            if (mHqDrFstArea != null)
            {
                return;
            }
            Bundle theBundle = new Bundle();
            theBundle.putInt("viewheight", GetFxAreaHeight());
            theBundle.putInt("GgfxStyle", mLevel2HqggFxStyle);
            mHqDrFstArea = new UIHqGgDrFstAreaView(0, nNativeViewPtr, mHandler, mContext, this, theBundle, mbLevel2Flag);
            mHqDrFstArea.setId(View.generateViewId());
            mHqDrFstArea.GetAddView().setLayoutParams(LP);
        } else if (mobileFxt.IsShowFxt(szAction) || szAction.contentEquals("LAB_QQ_BD"))
        {

            if (mHqfxtArea != null)
            {
                return;
            }
            Bundle theBundle = new Bundle();
            theBundle.putInt("viewheight", GetFxAreaHeight());
            theBundle.putInt("GgfxStyle", mLevel2HqggFxStyle);

            mHqfxtArea = new UIHqGgFxtAreaView(0, nNativeViewPtr, mHandler, mContext, this, theBundle, mbLevel2Flag);
            mHqfxtArea.setId(View.generateViewId());
            mHqfxtArea.SetCanAutoRefresh();
            mHqfxtArea.GetAddView().setLayoutParams(LP);
        }
        SetSupNdkDoubleTouchToHP();
        SetTdxHpClickHintFlag();
        SetFxCtrlZqInfo();
    }

    /**
     * 设置分析控件的证券信息
     */
    private void SetFxCtrlZqInfo()
    {
        // The LAB_QQ_BD tab shows the linked security from GetQqBdZqxx on the K-line area, or an
        // empty one when there is none. Every other tab gives the security on screen to all chart
        // areas.
        if (mCurFxNodeAction != null && mCurFxNodeAction.contentEquals("LAB_QQ_BD"))
        {
            tdxGgxxUtil bdGgxx = tdxProcessHq.getInstance().GetQqBdZqxx(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
            if (mHqfxtArea != null)
            {
                if (bdGgxx != null)
                {
                    mHqfxtArea.SetZqInfo(bdGgxx.mSetCode, bdGgxx.mszZqdm, bdGgxx.mszZqmc);
                } else
                {
                    mHqfxtArea.SetZqInfo(0, "", "");
                }
            }
        } else
        {
            if (mTdxGgxx != null)
            {
                if (mHqfstArea != null)
                    mHqfstArea.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                if (mHqfxtArea != null)
                    mHqfxtArea.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                if (mHqDrFstArea != null)
                    mHqDrFstArea.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
            }
        }
    }

    /**
     * OEM only: the chart areas handle double touch in native code.
     */
    private void SetSupNdkDoubleTouchToHP()
    {
        if (tdxAppFuncs.getInstance().IsOemMode() == true)
        {

            if (mHqfstArea != null)
                mHqfstArea.SetSupNdkDoubleTouch(true);
            if (mHqfxtArea != null)
                mHqfxtArea.SetSupNdkDoubleTouch(true);
            if (mHqDrFstArea != null)
                mHqDrFstArea.SetSupNdkDoubleTouch(true);
        }
    }

    /***
     * 创建第nNo个节点的网页或资讯控件
     *
     * @param nNo 节点序号
     * @param bWebViewFlag true为网页，false为资讯控件
     */
    private void CreateCwView(int nNo, boolean bWebViewFlag)
    {
        // Creates the web view or news control for content zone nNo+1, once. Nothing is created
        // when that node has no tabs.
        ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(nNo + 1).GetItemMenuNameList(1);
        if (theListMenuName == null || theListMenuName.size() <= 0)
            return;
        if (bWebViewFlag)
        {
            if (mTdxWebView[nNo] == null)
            {

                // The id nNo+8192 is the one JsTpAns reverses to find this web view.
                mTdxWebView[nNo] = new tdxWebView(mHandler, mContext, this, nNativeViewPtr, nNo + 8192, true);
                mTdxWebView[nNo].setId(View.generateViewId());
                mTdxWebView[nNo].SetCurGgxInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
                mTdxWebView[nNo].SetTdxWebViewListener(this);
                RelativeLayout.LayoutParams LP_webView = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LP_webView.setMargins(0, 0, 0, 0);
                mTdxWebView[nNo].GetShowView().setLayoutParams(LP_webView);
                // 设置回调函数

                mTdxWebView[nNo].SetTdxWebCallListener(new tdxWebView.tdxWebCallListener()
                {
                    @Override
                    public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l)
                    {
                        // Page touches control outer scrolling: DOWN or MOVE_X stops it, other
                        // events start it again. "#ProcessED#" tells the web layer the call was
                        // handled; other function names return "#NoProcess#".
                        boolean bTouch = TextUtils.equals(tdxFuncName, "tdxWebTouch");
                        if (bTouch == true)
                        {
                            try
                            {
                                JSONObject jo4 = new JSONObject(tdxFuncParam);
                                String szEvent = jo4.optString("Event");
                                if (TextUtils.isEmpty(szEvent))
                                    return "#ProcessED#";

                                Message theMsg = new Message();
                                theMsg.what = HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG;
                                tdxParam theParam = new tdxParam();
                                if (TextUtils.equals(szEvent, "DOWN") || TextUtils.equals(szEvent, "MOVE_X"))
                                {
                                    theParam.setTdxParam(0, 3, "STOP");
                                } else
                                {
                                    theParam.setTdxParam(0, 3, "START");
                                }
                                theMsg.obj = theParam;
                                SetScrollFlag(theParam);
                                return "#ProcessED#";
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            return "#ProcessED#";
                        }
                        return "#NoProcess#";
                    }
                });
            }
        } else
        {

            if (mHqggZx[nNo] == null)
            {
                mHqggZx[nNo] = new UMobileHqggZx(mContext);
                mHqggZx[nNo].InitControl(mViewType + UIHQVIEW_ZX, nNativeViewPtr, mHandler, mContext, this);
                mHqggZx[nNo].setId(View.generateViewId());
                // Sized for six two-line items, then told which security to load.
                mLP_Hqzx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HQGG_HQZX_HEIGHT);
                mHqggZx[nNo].setLayoutParams(mLP_Hqzx);
                // 通知资讯个股的代码
                int nMsgID = 0;
                tdxParam theDriveParam = null;
                if (mTdxGgxx != null)
                {
                    nMsgID = HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX;
                    theDriveParam = new tdxParam();
                    theDriveParam.setTdxParam(0, 3, "" + mTdxGgxx.mszZqdm);
                    theDriveParam.setTdxParam(1, 3, "" + mTdxGgxx.mszZqmc);
                    theDriveParam.setTdxParam(2, 0,
                            "" + mTdxGgxx.mSetCode);
                }
                if (theDriveParam != null)
                {
                    mHqggZx[nNo].OnCtrlNotify(nMsgID, theDriveParam);
                }
            }
        }
    }

    /**
     * Passes the app-wide click-hint setting to the K-line and intraday areas as "1" or "0".
     */
    public void SetTdxHpClickHintFlag()
    {
        int nMsgID = HandleMessage.TDXMSG_HQBASE_TDXHPCLICKHINTFLAG;
        tdxParam theParam = new tdxParam();
        if (theParam != null)
        {
            if (tdxAppFuncs.getInstance().GetTdxHpClickHintFlag() != false)
            {
                theParam.setTdxParam(0, 0, "1");
            } else
            {
                theParam.setTdxParam(0, 0, "0");
            }
            if (mHqfxtArea != null)
                mHqfxtArea.OnCtrlNotify(nMsgID, theParam);
            if (mHqfstArea != null)
                mHqfstArea.OnCtrlNotify(nMsgID, theParam);
        }
    }

//处理标签点击事件
    private void onProcessLBClick(final int nZoneNo, String szNodeName, tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu, boolean bInitFlag)
    {
        // Shows the content for a clicked tab. The FxNodes branch changes the chart in zone 0.
        // Other nodes fill the content zone of the tab bar that owns the node, choosing a host
        // view, board list, anomaly list, web page or news control.
        int nTypeId = theLbMenu.mTypeId;
        String szAction = theLbMenu.mstrAction;
        String szWebpage = theLbMenu.mstrWebPage;
        String szOemAction = theLbMenu.mstrOemAction;
        int nMenuNo = nZoneNo;

        if(szNodeName.equals("FxNodes"))
        {
            if(mViewActivityFlag) {
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("Action", theLbMenu.mstrAction);
                    theJsonParam.put("Webpage", theLbMenu.mstrWebPage);
                    theJsonParam.put("OemAction", theLbMenu.mstrOemAction);

                    tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("HQGGCLICK", "\u884c\u60c5\u4e2a\u80a1\u70b9\u51fb", "",
                            tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //首先切换分区显示状态
            ProcessFxtQjtjShowState(szAction);
            mCurFxNodeAction = szAction;
            //同步信息到个股服务
            if(mTdxGgxx!=null)
            {
                if(mHqGg!=null)
                {
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0, 0, ""+ mTdxGgxx.mSetCode);
                    param.setTdxParam(1, 3, mTdxGgxx.mszZqdm);
                    mHqGg.OnCtrlNotify(1, param);
                }
                SetFxCtrlZqInfo();
            }
            SetTdxHpClickHintFlag();
            // The area is created before it is mounted, which is why the mounting lines below can
            // use it.
            CreateFxUnit(szAction);
            if(szAction.contentEquals("LAB_ZST"))
            {
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqfstArea.GetAddView());
            }
            else if(mobileFxt.IsShowFxt(szAction))
            {
                mHqfxtArea.ResetZq(szAction);
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqfxtArea.GetAddView());
                //处理引导多个个股类型
                if(tdxProcessHq.getInstance().IsNeedGgGuideFlag())
                {
                    tdxAppFuncs.getInstance().GetUILayoutManage().addGuideImage("gg_guide1", 0, new UILayoutManage.tdxGuideImageClickListener() {
                        @Override
                        public String onGuideImageClick(String szGuideImageName) {
                            if(szGuideImageName.equals("gg_guide1"))
                                return "gg_guide2";
                            return null;
                        }

                        @Override
                        public int ResetTopMargin(String szGuieImageName) {
                            return 0;
                        }
                    });
                    tdxProcessHq.getInstance().SetGgGuideFlag(true);
                }
            }
            else if(szAction.contentEquals("LAB_QQ_BD"))
            {//期权保单复用分析图的控件
                mHqfxtArea.ResetZq("LAB_FXT");
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqfxtArea.GetAddView());
            }
            else if(szAction.contentEquals("LAB_ZST_DR"))
            {
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqDrFstArea.GetAddView());
            }
            ResetRcGgfxHeight(szAction);
            mRcZoneArray[0].mRcCont.requestLayout();
        }
        else {
            tdxLabTextView theLbView = mMapLBInfo.get(szNodeName);
            if (theLbView != null) {
                int nNo = theLbView.GetZoneNo();//获取信息所在的分区
                // Zones outside 0 to UIHQGG_RCNUM-2 have no content slot, so the click is ignored.
                if (nNo < 0 || nNo >= UIHQGG_RCNUM - 1) {
                    return;
                }
                {
                    if (null != szOemAction && !szOemAction.isEmpty()
                    ) {//当自定义了Oem Action时认为是自定义界面
                        if (mHqggZdyViewListener != null) {
                            // A tab with an OEM action asks the host for a view. During start-up
                            // the request is posted 800 ms later and skipped if the native pointer
                            // is gone. A user click requests it at once but mounts the reply only
                            // if it has no parent yet.
                            if(bInitFlag)
                            {
                                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(nNativeViewPtr!=0) {
                                            tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGNODESVIEW");
                                            theMsg.SetParam(szOemAction);
                                            theMsg.SetParam(mTdxGgxx.mSetCode);
                                            theMsg.SetParam(mTdxGgxx.mszZqdm);
                                            theMsg.SetParam(mTdxGgxx.mszZqmc);
                                            theMsg.SetParam(nMenuNo);
                                            theMsg.SetParam(mCurViewPoint);
                                            View LastView = mMapZdyViews.get(szOemAction);
                                            View ZdyView = mHqggZdyViewListener.tdxGetHqggNodesView(LastView, theMsg.GetMsgObj(), new WeakReference<UIViewBase>(UIHqGgView.this));
                                            if (ZdyView != null) {
                                                mMapZdyViews.put(szOemAction, ZdyView);
                                                mMapZdyViewsMenuName.put(szOemAction, nMenuNo);

                                                LinearLayout.LayoutParams LP_Zdyview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                                                mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCGGFX_HEIGHT);
                                                mRcZoneArray[nNo + 1].mRcCont.addView(ZdyView, LP_Zdyview);
                                                mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                                            }
                                        }
                                    }
                                },800);
                            }
                            else {
                                tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGNODESVIEW");
                                theMsg.SetParam(szOemAction);
                                theMsg.SetParam(mTdxGgxx.mSetCode);
                                theMsg.SetParam(mTdxGgxx.mszZqdm);
                                theMsg.SetParam(mTdxGgxx.mszZqmc);
                                theMsg.SetParam(nMenuNo);
                                theMsg.SetParam(mCurViewPoint);
                                View LastView = mMapZdyViews.get(szOemAction);
                                View ZdyView = mHqggZdyViewListener.tdxGetHqggNodesView(LastView, theMsg.GetMsgObj(), new WeakReference<UIViewBase>(UIHqGgView.this));
                                if (ZdyView != null && ZdyView.getParent() == null) {
                                    mMapZdyViews.put(szOemAction, ZdyView);
                                    mMapZdyViewsMenuName.put(szOemAction, nMenuNo);

                                    LinearLayout.LayoutParams LP_Zdyview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                                    mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCGGFX_HEIGHT);
                                    mRcZoneArray[nNo + 1].mRcCont.addView(ZdyView, LP_Zdyview);
                                    mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                                }
                            }
                        }
                    }
                    //板块指数、所属板块
                    else if (szAction != null && (szAction.contentEquals("LAB_CFG_ZFB") || szAction.contentEquals("LAB_CFG_DFB")
                            || szAction.contentEquals("LAB_CFG_HSLB"))) {
                        // One board/index control is created per zone and mounted again on every
                        // click, since other tabs clear the zone. Later clicks reuse it and reload
                        // its data below.
                        if (mGgBkzsSubCtr[nZoneNo] == null) {
                            mGgBkzsSubCtr[nZoneNo] = new mobileGgBkzsSub(mContext);
                            mGgBkzsSubCtr[nZoneNo].InitControl(nZoneNo, nNativeViewPtr, mHandler, mContext, this);
                            mGgBkzsSubCtr[nZoneNo].SetBkggFlag();
                            LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mGgBkzsSubCtr[nZoneNo].GetViewHeight());
                            mGgBkzsSubCtr[nZoneNo].setLayoutParams(LP_GgBkzsSubCtr);
                        }
                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(mGgBkzsSubCtr[nZoneNo]);
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                        final String strFinalAction = szAction;
                        final int nFinalZoneNo = nZoneNo;
                        final int nReqNum = theLbMenu.mReqNum;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 100 ms later once the list is mounted. Sort type 1 and
                                // column 14 are the defaults; LAB_CFG_DFB sorts with type 2 and
                                // LAB_CFG_HSLB uses column 36.
                                if(nNativeViewPtr!=0) {
                                    int nSortType = 1;
                                    int nColType = 14;
                                    if(strFinalAction.contentEquals("LAB_CFG_DFB"))
                                        nSortType = 2;
                                    if(strFinalAction.contentEquals("LAB_CFG_HSLB"))
                                        nColType = 36;
                                    mGgBkzsSubCtr[nFinalZoneNo].SetBkZsInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszZqmc, nReqNum,
                                            nSortType, nColType, strFinalAction, nFinalZoneNo);
                                }
                            }
                        },100);
                    }
                    else if (szAction != null && szAction.contentEquals("LAB_DPYD")) {
                        // When opened from "DPYDBAR", the view scrolls by the top panel plus zone
                        // 0's height 500 ms later, which brings zone 1 to the top.
                        if(mstrBeFrom!=null && mstrBeFrom.contentEquals("DPYDBAR"))
                        {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int nScrollY = 0;
                                    if(mTopLayout!=null)
                                        nScrollY += mTopLayout.getLayoutParams().height;
                                    if(mRcZoneArray[0] != null)
                                        nScrollY += mRcZoneArray[0].GetShowView().getLayoutParams().height;
                                    if(mScrollayout!=null)
                                        mScrollayout.smoothScrollTo(0, nScrollY);
                                }
                            }, 500);

                        }
                        V3DpydCtrlArea dpydArea = new V3DpydCtrlArea(0, nNativeViewPtr, mHandler, mContext, this, null);
                        dpydArea.SetDrawAllPosFlag(true);
                        dpydArea.SetZqInfoEx(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
                        LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        dpydArea.GetAddView().setLayoutParams(LP_GgBkzsSubCtr);
                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(dpydArea.GetAddView());
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                    } else if (szAction != null && szAction.contentEquals("LAB_GGYD")) {
                        UIZljkViewHqgg hqggYd = new UIZljkViewHqgg(mContext);
                        hqggYd.InitControl(3, nNativeViewPtr, mHandler, mContext, this);
                        hqggYd.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                        LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        hqggYd.GetAddView().setLayoutParams(LP_GgBkzsSubCtr);

                        LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        ScrollView scrollView = new ScrollView(mContext);
                        scrollView.setVerticalScrollBarEnabled(false);
                        scrollView.setHorizontalFadingEdgeEnabled(false);
                        scrollView.setBackgroundColor((tdxColorSetV2.getInstance().GetHqYdldColor("BackColor")));
                        scrollView.addView(hqggYd.GetAddView(), LP_scroll);

                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(scrollView);
                        // In F10 mode the zone fills the visible height minus its tab bar and
                        // bottom bars, and minus one more tab row when the secondary row is shown.
                        // For example, 1800 - 40 - 90 - 40 = 1630. The outer scroll then moves
                        // with the inner list.
                        if (mBreedLabelCfg.mbF10Mode) {
                            mRcZoneArray[nNo + 1].mLP_Cont.height = mShowLayout.MAINVIEW_HIGH - HQGG_TOPBAR_HEIGHT - GetScrollBottomMargin();
                            if (mRcZoneArray[nNo + 1].mRcSubTop.getVisibility() == View.VISIBLE) {
                                mRcZoneArray[nNo + 1].mLP_Cont.height -= HQGG_TOPBAR_HEIGHT;
                            }
                            mRcZoneArray[nNo + 1].bAutoChangeFlag = true;
                            scrollView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            mScrollayout.setRelativeView(scrollView);//滑动内容带动scrollview(wrapcontent)滑动
                        }
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                    }
                    else if (szWebpage != null) {
                        //切换到webview
                        CreateCwView(nZoneNo, true);
                        // Only pages containing ".htm" are loaded. The URL gets typeid, code,
                        // setcode, shownum=5, digest=1 and the skin colour, starting with "?" or
                        // "&" as needed. For example, a.htm with typeid 3, code 123456 and market
                        // 1 gives
                        // a.htm?typeid=3&code=123456&setcode=1&shownum=5&digest=1&color=....
                        if (szWebpage != null && szWebpage.contains(".htm")) {
                            mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_MINWEBVIEW_HEIGHT);
                            String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/mainhtml/" + szWebpage;
                            String sztypeid = "";
                            if (szWebpage.contains("?") == false) {
                                sztypeid = "?typeid=" + nTypeId;
                            } else {
                                sztypeid = "&typeid=" + nTypeId;
                            }
                            String szcode = "&code=" + mTdxGgxx.mszZqdm;
                            String szsetcode = "&setcode=" + mTdxGgxx.mSetCode;
                            String szshownum = "&shownum=5";
                            String szdigest = "&digest=1";
                            String szData = sztypeid + szcode + szsetcode + szshownum + szdigest;
                            // Pages not starting with "http" are read from the local web folder;
                            // others are used as given.
                            if (!szWebpage.startsWith("http"))//说明是本地文件
                            {
                                szXwUrl += szData;
                            } else {
                                szXwUrl = szWebpage + szData;
                            }
                            if (szXwUrl.contains("?") == false) {
                                szXwUrl += "?color=" + tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetGgWebColor();
                            } else {
                                szXwUrl += "&color=" + tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetGgWebColor();
                            }
                            mTdxWebView[nNo].clearCache(true);
                            mTdxWebView[nNo].loadUrl(szXwUrl);
                            mTdxWebView[nNo].setId(View.generateViewId());
                            // The first content zone creates its page straight away. Other zones
                            // wait for the scroll check in TestCreateTdxWebView.
                            if (nNo == 0 && mTdxWebView[nNo].GetWebView() == null) {
                                mTdxWebView[nNo].ForceCreateWebView();
                            }

                            mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                            mRcZoneArray[nNo + 1].mRcCont.addView(mTdxWebView[nNo].GetShowView());

                            if (mBreedLabelCfg.mbF10Mode) {
                                mRcZoneArray[nNo + 1].mLP_Cont.height = mShowLayout.MAINVIEW_HIGH - HQGG_TOPBAR_HEIGHT - GetScrollBottomMargin();
                                if (mRcZoneArray[nNo + 1].mRcSubTop.getVisibility() == View.VISIBLE) {
                                    mRcZoneArray[nNo + 1].mLP_Cont.height -= HQGG_TOPBAR_HEIGHT;
                                }
                                mRcZoneArray[nNo + 1].bAutoChangeFlag = true;
                                mTdxWebView[nNo].getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                mScrollayout.setRelativeView(mTdxWebView[nNo].GetWebView());//滑动webview带动scrollview(wrapcontent)滑动
                            } else if (szWebpage.contains("stock_zjlx.html")) {//定制页面，特殊处理设置高度
                                mTdxWebView[nNo].getLayoutParams().height = (int) (650 * tdxAppFuncs.getInstance().GetVRate());
                            } else {//非F10其他类型网页使用自适应高度
                                mTdxWebView[nNo].SetWrapMode();
                                mTdxWebView[nNo].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            if (mViewActivityFlag) {
                                // The click is logged with the local web folder path removed from
                                // the URL.
                                tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGZXLAB", "GGZXLAB", "", tdxKEY.KEY_XWTJ_CMD, "", szXwUrl.replace(tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/", ""));
                            }
                        }
                    }
                    //资金流向、主力、龙虎榜、公司资料、大事提醒、新闻资讯、研究报告
                    else {
                        // Other tabs show the news control, which loads the tab's type id.
                        CreateCwView(nZoneNo, false);
                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(mHqggZx[nNo]);
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                        mHqggZx[nNo].SetTypeId(nTypeId);
                    }
                    mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                }
            }
        }
    }
    /**
     * "SetGGScrollState" with PARAM0 0 allows outer scrolling and any other number blocks it.
     * Every other message type goes to the base class.
     */
    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg)
    {
        int nResult = 1;
        if (jsonMsg.optString("MSGTYPE").equalsIgnoreCase("SetGGScrollState")) {
            int nFlag = tdxTransfersDataTypeUtil.GetParseInt(jsonMsg.optString("PARAM0"), 0);
            if (nFlag==0) {
                if (mOnViewScrollFlagListener != null)
                    mOnViewScrollFlagListener.OnSetViewScrollFlag(true);
            } else {
                if (mOnViewScrollFlagListener != null)
                    mOnViewScrollFlagListener.OnSetViewScrollFlag(false);
            }
        }
        else
            nResult = super.onCallBackMsgNotify(jsonMsg);
        return nResult;
    }


	@Override
	public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv) {
		super.onTdxLayout(changed,h,v,oldh,oldv);
	//在关联F10界面中来回切换，会带动布局发生变化
		if( changed && mBreedLabelCfg.mbF10Mode ){
				if( null != mRcZoneArray ) {
					int nDeltaV = v - oldv;
					for( int i=0; i < mRcZoneArray.length; i++ ) {
						if( null != mRcZoneArray[i] && mRcZoneArray[i].bAutoChangeFlag ) {
							mRcZoneArray[i].mLP_Cont.height += nDeltaV;
							View theCurView = mRcZoneArray[i].mRcCont.getChildAt(0);
							mRcZoneArray[i].mRcCont.removeAllViews();
							// The zone's current content is added back so the new height applies.
							if (theCurView != null) {
								mRcZoneArray[i].mRcCont.addView(theCurView);
							}
						}
					}
				}
		}
	}

	/**
	 * Pull-to-refresh and the base refresh reload the quote panel, every chart area and every
	 * board list that exists.
	 */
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

	/**
	 * Called on each scroll step so that each existing web view can decide whether it is now close
	 * enough to create its page.
	 */
	public void TestCreateTdxWebView() {
		int nTdxWebVIewNum = mTdxWebView.length;
		for( int i=0; i < nTdxWebVIewNum; i++ ) {
			if( null != mTdxWebView[i] ) {
				mTdxWebView[i].IsNeedCreateWebView();
			}
		}
	}
	@Override
	public void SetClickBkggStkInfo(ClickBkggStkInfoListener l) {
		mClickBkggInfoListener = l;
	}

	@Override
	public void SetOnViewScrollFlagListener(OnViewScrollFlagListener l) {
		mOnViewScrollFlagListener = l;
	}


	/**
	 * Log parameter in the form market#code#name, for example "1#123456#name".
	 */
	@Override
	protected String GetCientOperaInfoParam(){
		return mTdxGgxx.mSetCode+"#"+ mTdxGgxx.mszZqdm+"#"+mTdxGgxx.mszZqmc;
	}
	/**
	 * One zone: a top tab row, a secondary tab row that starts hidden, and a content area below
	 * them that reaches the bottom. The top row's view can float over the scroll frame.
	 */
	protected class ViewRcZone{
		private RelativeLayout mRcTop2 = null;
		private RelativeLayout mRcSubTop = null;
		public RelativeLayout mRcCont = null;
		public RelativeLayout mLayout = null;
        private RelativeLayout.LayoutParams mLP_Cont = null;
		/**
		 * Set for zones sized to the screen in F10 mode, so onTdxLayout changes their height when
		 * the root is resized.
		 */
		public boolean bAutoChangeFlag = false;
		private RelativeLayout.LayoutParams mLP_SubTop = null;
		private RelativeLayout.LayoutParams mLP_Top = null;
		/**
		 * The view shown in the top row. It moves between the top row and the float overlay.
		 */
		private View mCurTopView	= null;					//当前顶层的view
		private boolean mbTopFloatStat = false;					//顶层是否浮动在上层了


		private boolean mbInBoaderStat = false;				// 刚进入下个区域的边界状态
		public ViewRcZone(Context context)
		{
			// Each part gets a generated id so the BELOW rules can chain the rows in order.
			mRcTop2 = new RelativeLayout(context);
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

			mLP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			mLP_SubTop.addRule(RelativeLayout.BELOW, mRcTop2.getId());
			mLP_Cont.addRule(RelativeLayout.BELOW, mRcSubTop.getId());
			mLP_Cont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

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

		/**
		 * Replaces the top row's content and remembers the view so it can float later.
		 */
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
			// Floats this zone's tab bar. If some lower zone's top sits inside the tab band under
			// the overlay, the zone above it floats. If this zone is in that band too, the overlay
			// is shifted by the overlap; for example, an overlay at 200, a tab bar of 40 and a
			// zone at 220 give 20. Otherwise the bar floats while the scroll position is inside
			// this zone and returns home outside it.
			boolean bResult = false;
			if( null != mCurTopView ) {
				Boolean bInBoarder = false;
				int[] FloatLayoutLocation = new int[2];
				mShowLayout.getLocationOnScreen(FloatLayoutLocation);
				int nTopFloatNum = mRcZoneArray.length;
				for (int i = 0; i < nTopFloatNum; i++) {
					ViewRcZone theZone = mRcZoneArray[i];
					if (null != theZone) {
						int[] LayoutLocation = new int[2];
						theZone.mLayout.getLocationOnScreen(LayoutLocation);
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
					mTheFloatLayout.scrollTo(0,
							FloatLayoutLocation[1] + HQGG_TOPBAR_HEIGHT - LayoutLocation[1]);
					bResult = true;
				} else if (!bInBoarder) {
					mTheFloatLayout.scrollTo(0, 0);
					int nTop = mLayout.getTop(), nBottom = mLayout.getBottom();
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
		 * Puts a floating tab bar back once when a border is reached; ResetBoarderState allows it
		 * to happen again.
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
		/**
		 * Returns every zone's tab bar home first, so only one bar floats at a time, then moves
		 * this zone's bar into the overlay.
		 */
		private void AddToTopZone(){
			int nTopFloatNum = mRcZoneArray.length;
			for(int i = 0; i< nTopFloatNum; i++){
				ViewRcZone theZone = mRcZoneArray[i];
				if(null != theZone) {
					theZone.ResetToNomal();
				}
			}
			mbTopFloatStat = true;
			mTheFloatLayout.removeAllViews();
			mRcTop2.removeAllViews();

			if(null != mCurTopView){
				mTheFloatLayout.addView(mCurTopView);
				mTheFloatLayout.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Clears the overlay and puts the remembered view back in the top row.
		 */
		public void ResetToNomal(){
			mbTopFloatStat = false;
			mTheFloatLayout.removeAllViews();
			mTheFloatLayout.setVisibility(View.GONE);
			if(null != mCurTopView){
				mRcTop2.removeAllViews();
				mRcTop2.addView(mCurTopView);
			}
		}
		/**
		 * While this zone's bar is floating, a new tab choice scrolls so the zone's top is at the
		 * top of the view.
		 */
		public void onScrollToTop(){
			if(mbTopFloatStat){
				int nTop = mLayout.getTop();
				mScrollayout.smoothScrollTo(0, nTop);
			}
		}

		public  View GetShowView()
		{
			return mLayout;
		}

	}

	/**
	 * OEM only. The chart zone fills the screen below the top bar, index-style panel, tab bar and
	 * a reserve: 160 scaled pixels when the chart's pane count is 2 or less, otherwise 80. For
	 * example, 2000 - 150 - 160 - 40 - 160 = 1490.
	 */
	private void ResetRcGgfxHeight(String szAction){
			if (szAction != null) {
				if (tdxAppFuncs.getInstance().IsOemMode()) {
					int nGgfxHeightRc2 = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_ZSRCTOP_HEIGHT - HQGG_TOPBAR_HEIGHT - tdxAppFuncs.getInstance().GetValueByVRate(160.0f);
					int nGgfxHeightRc3 = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - HQGG_ZSRCTOP_HEIGHT - HQGG_TOPBAR_HEIGHT - tdxAppFuncs.getInstance().GetValueByVRate(80.0f);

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


	/**
	 * Registers the ten web operation names handled by onSendOper.
	 */
	private void RegisterMsgListener() {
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

	/**
	 * Subscriber type reported to the registration manager.
	 */
	@Override
	public int  GetRegWebType(){
		return 2;
	}

	/**
	 * Ignored once the view has exited. Pane-count changes first resize the chart zone (OEM only)
	 * and then re-read the setting. The price-adjust state parses its parameter, with 0 used when
	 * it does not parse. The rest ask the matching chart area to re-read one setting.
	 */
	@Override
	public void onSendOper(String strCallBack, String strOperType, String strParam)
	{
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
}
