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

//行情个股界面
public class UIHqGgView  extends  UIViewBase implements  com.syvitix.Control.tdxWebView.tdxWebViewListener, IRegWebInterface,
        tdxGgBkChgInterface
{
    protected class tdxHqggRelativeLayout extends RelativeLayout
    {
        public int MAINVIEW_HIGH=0;
        public int MAINVIEW_WIDTH=0;
        public tdxHqggRelativeLayout(Context context) {
            super(context);

        }

        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Recompute only when the bounds really changed and the view is on screen, so hidden
            // layout passes never overwrite the cached size; the old width and height are captured
            // first so onTdxLayout receives both the new and the previous values.
            if (changed&&isShown())
            {
                int nOldh=MAINVIEW_WIDTH;
                int nOldV=MAINVIEW_HIGH;
                MAINVIEW_HIGH = b - t;
                MAINVIEW_WIDTH = r - l;
                onTdxLayout(changed, MAINVIEW_WIDTH, MAINVIEW_HIGH,nOldh,nOldV);
            }
        }
    }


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
     * Default count of top-area cells; nothing in this class changes it.
     */
    private   int UIHQGG_RCNUM=5;


    //扩展行情控件类型
    private static final   int UIHQVIEW_WEBID      =0x3000; //扩展的WEBID
    private static final   int UIHQVIEW_HQXXPK     =0x1001; //行情信息中的买卖五档栏
    private static final   int UIHQVIEW_HQZST=0x1002;    //行情信息中的主力资金与买卖盘力道
    private static final   int UIHQVIEW_HQFXT=0x1003;      //行情信息中的，分析图
    private static final   int UIHQVIEW_MAIN=0x1004;//行情信息大分栏
    private static final   int UIHQVIEW_HQGG=0x1005;//行情个股内容
    private static final   int UIHQVIEW_ZX=0x1006;//最新资讯


    //扩展功能模块
    private static final   int UIHQVIEW_TOOLBAR=0x1007;   //工具栏
    private static final   int UIHQVIEW_FXTLAB=0x1008;      //分析图工具栏
    private static final   int UIHQVIEW_DRZST=0x1009;//当日走势图

    private static final   int UIHQVIEW_AHINFOBAR=0x100A;   //AH信息栏
    private static final   int UIHQVIEW_QQINFOBAR=0x100B;   //QQ信息栏

    private static final int UIHQVIEW_BOTTOMTOOL=0x9001;  //交易下方的 工具栏
    /**
     * The extended CW labels take ids counting up from 0x2000, so they must not overlap the
     * 0x1001–0x100B control ids.
     */
    private   static final int UIHQVIEW_CWLAB=0x2000;      //行情信息中的超维栏扩展 从0x2000开始

    //WEB 的资源
    private static final String WEB_ROOT = "mainhtml/";



    public interface  OnViewScrollFlagListener{
        public  void OnSetViewScrollFlag(boolean  bFlag);
    }

    public interface  ClickBkggStkInfoListener{
        public  void onClickBkggStkInfo(int nSetCode, String szCode, String szName);
    }

    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    private ClickBkggStkInfoListener mClickBkggInfoListener;
    /*** 回调接口* */
    private  CallBackEvent mEvent;
    private ExtraSubViewInfo mExtraSubViewInfo;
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
    private tdxGgxxUtil mTdxGgxx=null;

    private tdxBreedLabelUtil    mBreedLabelUtil;
    private HashMap<String,tdxLabTextView> mMapLBInfo;
    //顶部布局参数
    protected LinearLayout.LayoutParams mLP_TopLayout;
    protected tdxHqggRelativeLayout 	mShowLayout		= null;//全部控件布局
    protected tdxScollView 		mScrollayout		= null;
    protected LinearLayout.LayoutParams mlP_MorePzxxHint;
    private LinearLayout.LayoutParams mLP_ExtraView;
    protected LinearLayout 		mlayout		= null;//第二层布局
    protected LinearLayout mTopLayout =null;//顶部窗口

    protected LinearLayout mGGExBarInfoLayout=null;

    protected ViewRcZone[] mRcZoneArray=null;

    private RelativeLayout mTheFloatLayout=null;//浮动窗口

    private boolean mbOemGgViewActivityFlag=false;
    private boolean mbTdxGgViewActivityFlag=false;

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

    private tdxWebView[] mTdxWebView=null;
    private UMobileHqggZx[] mHqggZx=null;
    private mobileGgBkzsSub[]     mGgBkzsSubCtr=null;

    private HashMap<String,View> mMapZdyViews = null;//扩展控件管理

    private mobieAHInfoBar mAHInfoBar=null;
    private mobieQQInfoBar mQQInfoBar=null;
    private mobileGgTipBar mGgTipBar=null;

    private V3tdxGgJyToolbar mToolBarOld=null;
    private V2HqggMorePop mHqggMorePop=null;
    private V2HqggMoreByWeb mPzMoreByWeb=null;
    private V2FxtQjtjPop mFxtQjtjPop=null;
    private HashMap<String,Integer> mMapZdyViewsMenuName = null;

    private int HQGG_ZSBAR_HEIGHT=50; //指数栏的高度
    private int HQGG_TOPBAR_HEIGHT=50; //顶部工具栏的高度
    private int HQGG_TOOLBAR_HEIGHT=0; //下部工具栏的高度

    private int HQGG_RCTOP_HEIGHT=0; //日初内容格高
    private int HQGG_RCGGFX_HEIGHT=0; //分析图高
    private int HQGG_HQZX_HEIGHT=0; //行情的个股资讯，显示6条,一条2行

    private int HQGG_ZSRCTOP_HEIGHT=0; //指数的日初走势图高度

    private int HQGG_MINWEBVIEW_HEIGHT=0; //最小的webview高度

    private boolean mbFromWeb=false;//是否是从WEB传过来的

    private String mszSetCode="";
    private String mszCode="";
    private String mszHz="";
    private String mszName="";
    private  String mszHqySm="";
    private String mCurFxNodeAction="";
    private String mszAHDataToWeb="";
    private  boolean mbInitCtolFlag=false;

    private boolean mbShowTopView=true;
    private boolean mbShowZsBar=true;
    private int     mbLevel2Login=0;//Level2登录等级
    /**
     * The default of 1 means the permission is granted unless the config sets it to 0; the HK
     * Stock Connect flag at 243 defaults the other way.
     */
    private int mCanHgtJyFlag=1; //默认沪港通权限为1，表示有权限
    private int mCanSgtJyFlag=1; //默认深股通权限为1，表示有权限
    private int mCanGgtJyFlag=0; //默认港股通权限为0，表示无权限

    private int mFxtRcCkNum=3;
    private int mLevel2HqggFxStyle=0;//level2 行情个股界面分析图格式 0-手机多空格式 1-pc分析图格式
    private int mRcTopDelHeight=0; //日初高度
    private int mRcExBarInfoHeight=0;
    private int mHqggPzxxMode=0;                    // 行情个股界面配置信息显示模式 0-只显示简单三项 1-显示除基金、外汇、期货其它原来的显示模式
    private int mPzxxContShortMode=1;               //是否使配置信息显示的文字为配置项里的命令字   1-是     0-否
    private int mPzxxMoreFlagForHK=0;               //港股下配置信息更多样式    0-个股样式    1-港股样式
    private int mZsToolNewStyle=0;                  //0-原指数工具栏样式   1-新指数工具栏样式
    private tdxTextView mHkYsTextView=null;

    private boolean mbCanJyFlag=false;
    private boolean mbLevel2Flag=false;
    public RelativeLayout.LayoutParams mLP_TopCont=null;//top cont的界面
    private boolean mbNewBottomToolStyle=false;//是否使用新的底部工具栏样式
    private  String mszNewBottomToolParam="";
    private int  mHyToBkzsSub=0;
    private  String mCurViewPoint="";//当前实例标识

    private int mIsShowTradeBtmBar=0;//是否显示交易下单按钮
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

        // mCurTdxGgxx is static and shared by every instance, so it is created only by the first
        // view and later views reuse the same object.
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

        if(tdxFrameCfgV3.getInstance()!=null)
        {
            //数据对象项
            mTdxBaseItemInfo=tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQGG");
        }

        //自定义标题
        this.mbUseZdyTitle=true;
        this.mLP_TopCont=new RelativeLayout.LayoutParams(-1,-1);


        tdxProcessHq.getInstance().InitTdxGgxxUtilHpChg();
        // The config key defaults to 0, so the low-version toast appears unless the config sets
        // HQGGVERSIONDES to a nonzero value.
        if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGVERSIONDES",0)==0)
        {
            tdxAppFuncs.getInstance().ToastHq("个股版本过低,请尽快升级.",17,0);
        }
    }//end


    private void LoadTdxCfgParam() {

        mbLevel2Login = tdxAppFuncs.getInstance().IsLevel2Login();
        mbShowZsBar = tdxProcessHq.getInstance().IsShowZsBar();

        //沪深港通交易权限
        mCanHgtJyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGHGTJY", 1);
        mCanSgtJyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGSGTJY", 1);
        mCanGgtJyFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGGGTJY", 0);
        mszHqySm = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQYSM", "行情由示例数据公司提供");
        // Any nonzero config value turns the new bottom toolbar style on.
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

        if(mbNewBottomToolStyle)
        {
            HQGG_TOOLBAR_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Height"));
        }

        //顶部个股信息栏的高度
        HQGG_TOPBAR_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));

        // Share of the usable height below the top bar and toolbar; for example,
        // (1920-100-150)*0.26 = 434 for a 1920 screen with a 100 top bar and a 150 toolbar.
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
            HQGG_ZSRCTOP_HEIGHT=tdxAppFuncs.getInstance().GetValueByVRate(200);
        }

        //日初区与分析图区的高度比例
        float[] rcRate={0.27f ,0.67f};

        int nHeight=tdxAppFuncs.getInstance().GetHeight();
        int nWidth=tdxAppFuncs.getInstance().GetWidth();

        //如果当前比例大于1.715的时候，则需要重新调整
        float fCurHwBL=nHeight/(nWidth+0.0f);
        float fHwBase=1.715f;
        // On screens taller than 1.715 the two rates shrink so the areas keep the height they
        // would have at the base ratio; for example, 0.27*1.715/2.167 ≈ 0.214 and 0.67*1.715/2.167
        // ≈ 0.530.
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
            // The HK-style "more" row takes a scaled 28 out of the analysis chart height.
            HQGG_RCGGFX_HEIGHT-= tdxAppFuncs.getInstance().GetValueByVRate(28);
        }

        // This must stay last: the new bottom toolbar hides the ZS bar, so its final height is
        // folded into the analysis chart and then zeroed; moving it earlier would let later steps
        // reset or reuse the bar height.
        if(mbNewBottomToolStyle)
        {
            HQGG_RCGGFX_HEIGHT=HQGG_RCGGFX_HEIGHT+HQGG_ZSBAR_HEIGHT;
            HQGG_ZSBAR_HEIGHT=0;
        }
    }



    private boolean IsKCBBreedType()
    {
        String strBreedType="";
        if(mTdxGgxx!=null)
        {
            strBreedType= tdxProcessHq.getInstance().GetBreedTypeStr(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
        }

        // A null breed string counts as not KCB, and so does a missing mTdxGgxx.
        if(strBreedType!=null&&strBreedType.contentEquals("KCB"))
        {
            return true;
        }

        return false;
    }

    @Override
    public void SetExtraSubView(View aView,int nHeight,String szCode,int nSetcode)
    {
        // The extra view is accepted only when it belongs to the stock currently shown; calls for
        // any other market code or stock code are ignored.
        if(mTdxGgxx!=null&&mTdxGgxx.mSetCode==nSetcode&&mTdxGgxx.mszZqdm.contentEquals(szCode))
        {
            mExtraSubViewInfo=new ExtraSubViewInfo(aView,szCode,nSetcode);

            // The info is stored even for a null view, but nothing is added to the layout or
            // resized in that case.
            if(mExtraSubViewInfo.mExtraSubView==null)
                return;

            // Each accepted call adds another child to mExtraLayout without removing earlier ones.
            mExtraLayout.addView(mExtraSubViewInfo.mExtraSubView);

            // Requires mLP_ExtraView and mlayout to be created already; the layout request makes
            // the new height take effect.
            mLP_ExtraView.height=nHeight;
            mlayout.requestLayout();
        }
    }

    //取选中的label信息
    private  tdxStaticClass.tdxLabelInfo GetCurFxChooseLabelInfo()
    {
        tdxStaticClass.tdxLabelInfo info=null;

        UIViewBase pView=this.GetOwnerViewBase();

        // instanceof is already false for null, so the owner must be a UIHqScrollView for the
        // label info to be read.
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

        // If the owner is not a UIHqScrollView, the choice is silently dropped.
        if((pView!=null)&&(pView instanceof UIHqScrollView))
        {
            UIHqScrollView pHqScrollView=(UIHqScrollView) pView;
            pHqScrollView.SetHqggFxChooseLabelInfo(labelInfo);
        }
    }
    public void InitCanJyFlag()
    {
        if(mTdxGgxx!=null)
        {
            mbCanJyFlag= tdxProcessHq.getInstance().GetHqggSupJyFlag(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
            mszNewBottomToolParam= tdxProcessHq.getInstance().GetHqBottomTool(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
        }
        else
        {
            // Without a current stock, trading is disabled, but mszNewBottomToolParam keeps its
            // previous value.
            mbCanJyFlag=false;
         }
    }


}
