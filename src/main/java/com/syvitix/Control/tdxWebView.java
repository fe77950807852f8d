/*
 * Hosts a WebView inside a pull-to-refresh container and connects page scripts to the native
 * trading app. The constructors build the container, choose a rendering layer and call
 * SetWebViewCont, which installs the page client, the chrome client and the "tdx_java" script
 * object. When the view is built lazily, the URL waits in mstrLoadUrl until IsNeedCreateWebView or
 * ForceCreateWebView creates the view. Script calls are packed into Bundles and posted to
 * mLocalHander, which acts locally or forwards them to the owner's mHandler, the owner view or the
 * native core. URLs pass through ConvertUrlPath, AddUrlParameter and ReplaceUrl before loading,
 * and the static fields are shared by every instance.
 */
package com.syvitix.Control;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxExActionResultListener;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV2.tdxProgressWebview;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxQsTrade.tdxQsTradeInfo;
import com.syvitix.tdxQsTrade.tdxQsTradeManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxFileOp;
import com.syvitix.tdxUtil.tdxLevel2UserInfoUtil;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;
import com.syvitix.toolbar.UITopBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.RootView;

/**
 * Extends tdxTxInterface, whose receive callbacks (OnRecTqlData, OnHqRec, OnTaapiServiceRec,
 * OnSendJyData) are left empty here, and implements ITdxWebViewInterface for loadUrl, getUrl,
 * OnRefreshComplete, GetOwnerView, SetWebCall and the client listener setter.
 */
public class tdxWebView extends tdxTxInterface implements ITdxWebViewInterface {

    /**
     * The inner view of mPullToRefreshWebView; stays null after the deferring constructor until
     * the container is on screen or creation is forced, and loadUrl stores the URL in mstrLoadUrl
     * while it is null.
     */
    protected WebView mWebView = null;
    /**
     * Passed through ConvertUrlPath by SetIndexUrl, and loaded with parameters added by
     * SetWebViewStr.
     */
    protected String mszIndexUrl = "";             // 主页地址
    /**
     * Owns the WebView; its view id is the identifier passed to every tdxWebViewListener callback,
     * and setId/getId read and write it directly.
     */
    protected PullToRefreshWebView mPullToRefreshWebView = null;
    /**
     * Receives the view-opening and soft-back messages, and also runs the TdxWebCall and
     * TdxSendData bridge calls on its own thread.
     */
    protected Handler mHandler = null;             // 主动发送消息的处理类对象
    protected tdxWebView mThisObj;

    /**
     * Starts false, so the constructors disable pull mode; SetPullToRefresh and
     * SetDisablePullToRefresh switch it together with the container mode.
     */
    protected boolean mbUsePullToRefresh = false;

    /**
     * Sent as NDKPTR in every request bundle so that native replies can find the calling view;
     * ReSetViewInfo replaces it together with the owner.
     */
    protected long mViewPtr = 0;                    // 处理界面的地址,用于异步返回调用
    protected UIViewBase mOwnerView = null;
    /**
     * Identifies this control to the native core in nativeJsWebReqWebId and to the owner view in
     * its SendNotify calls.
     */
    protected int mTdxWebId = 0;
    protected Context mContext = null;
    /**
     * While true, loadUrl skips a normal URL equal to mszCurUrl; note that mszCurUrl keeps the URL
     * after AddUrlParameter, while the comparison uses the converted URL without parameters.
     */
    protected boolean mbCacheMode = true;//默认为网页的缓存模式
    protected static Animation animation;
    /**
     * Set by loadUrl to the final URL it actually loaded; read back through GetCurSzUrl.
     */
    protected String mszCurUrl = "";//当前的请求的URL



    /**
     * Set through SetOemFlag and sent as OEMFLAG with the user-info request built by JsUinfoReq.
     */
    protected int mOemWebFlag = 0;

    /**
     * When true, the trade bundles built by Android_WebMenu carry "fromwo" so the receiving trade
     * view can tell where the request came from.
     */
    public boolean mFromWoHtml = false;//判断是转入自选
    // WoHtml指自选股票列表View
    protected int mAcitivePos = 1;

    /**
     * Consumed by IsNeedCreateWebView and ForceCreateWebView after AddUrlParameter; loadUrl sets
     * it to null once it has loaded a normal URL.
     */
    public String mstrLoadUrl = ""; // 网页控件未创建时记录待加载的URL
    /**
     * Gets the first chance at every Android_SendData call; a positive result ends the call with 1
     * before any built-in routing runs.
     */
    protected tdxWebViewInterface mTdxWebViewJsListener = null;
    /**
     * Created in both constructors; receives the TdxWebCall and TdxSendData calls that the page
     * makes through the script bridge.
     */
    protected tdxWebViewCtroller mTdxWebViewCtroller = null;

    /**
     * Target names that Android_SendData compares with compareTo; they are static but not final,
     * so assigning one changes routing for every instance.
     */
    public static String TARGET_JY = "JY";
    public static String TARGET_TP = "TP";
    public static String TARGET_LOCAL = "Local";

    /**
     * NAME_JY is the part before ":" in a JY-target function name, such as "FuncID:1234"; NAME_HQ
     * replaces an empty target before the quote request is sent.
     */
    public static String NAME_JY = "FuncID";//向交易发送数据
    public static String NAME_HQ = "HQ";//向通讯服发送通讯命令

    public static final String PHONE_ATYPE = "340"; // 安卓版本标识

    public static String DFH_URL = "";

    /**
     * Cleared in onPageStarted and set by the legacy onReceivedError callback.
     */
    private boolean mbShowErrorView = false; // 显示图网络连接失败或登陆不上的界面

    // 消息发送类型
    public static final int MSG_JYNOLOGIN = 1;
    /**
     * Private message codes handled by mLocalHander; they share the Message.what space with the
     * HandleMessage codes listed in the same switch.
     */
    public static final int MSG_JYDL = 2;            // 交易登陆
    public static final int MSG_L2DL = 3;            // L2登陆
    public static final int MSG_TOYZZZ = 4;
    public static final int MSG_QCHC = 5;            // 清除缓存
    public static final int MSG_RELOGINL2 = 6;       // 重新登陆L2
    public static final int MSG_HQPZ = 7;            // 行情配置
    public static final int MSG_JYZHGL = 8;          // 交易账号管理
    public static final int MSG_WTMR = 9;            // 委托买入
    public static final int MSG_WTMC = 10;           // 委托卖出
    public static final int MSG_TCJY = 11;           // 退出交易
    public static final int MSG_SJWTKTQR = 12;       // 数据委托开通确认
    public static final int MSG_DZQMYDS = 13;        // 电子签名与定时设置
    public static final int MSG_SETLOGINFLAG = 14;   // 设置LOGINFLAG:0
    public static final int MSG_WEBVIEWACTIVITY = 15;// webviewactivity
    public static final int MSG_OPENSCOLLJY = 16;    // 打开带收藏的交易界面
    public static final int MSG_WTCH = 17;
    public static final int MSG_SDJY = 18;           // 闪电交易
    public static final int MSG_MSGZXLOGIN = 19;     // 消息中心登录
    public static final int MSG_SSGGDL = 20;         // 实时公告登录
    public static final int MSG_LOADZXG = 21;        // 加载自选股
    public static final int MSG_TODYZZZ = 22;
    public static final int MSG_QQWT = 23;           //期权委托
    /**
     * Static copy of the last trade bundle that Android_WebMenu prepared, saved before the lock
     * check; read through GetSyJyParam and shared by all instances.
     */
    protected static Bundle mSyJyParam = null;

    // WEB 界面发送命令时的类型
    public final static String ID = "id";
    /**
     * Bundle keys used between the script bridge and mLocalHander (together with ID just above);
     * STORE_TYPE, KEY and VALUE are also field names in the PUL:TdxLocalStorage JSON.
     */
    public final static String STORE_TYPE = "LocalStorageType";
    public final static String FUNCID = "funcid";
    public final static String FUNCNAME = "name";
    public final static String FUNCDATA = "data";
    public final static String CALLBACK = "callback";
    public final static String TARGET = "target";
    public final static String NDKPTR = "ndkPtr";
    public final static String OEMFLAG = "oemflag";
    public final static String TDXWEBID = "tdxWebId";

    /**
     * LocalStorageType values: "set" writes, "get" reads back, and any other value, including
     * "del", removes the listed keys.
     */
    public final static String SET = "set";
    public final static String GET = "get";
    public final static String DEL = "del";

    /**
     * Fields of the storage request; each holds a JSON object text whose keys are "0", "1" and so
     * on, paired by index.
     */
    public final static String KEY = "key";
    public final static String VALUE = "value";

    public static final String JF_TARGET = "2";

    public final static int MSG_SENDFILE = 800;

    /**
     * gntype codes that Android_WebMenu compares case-insensitively; GN_GD and GN_XJY share the
     * same branch.
     */
    public final static String GN_GD = "0";         // 功能类型：股东信息
    public final static String GN_FL = "1";         // 功能类型：分类界面
    public final static String GN_WEB = "2";        // 功能类型：网页页面（弹出）
    public final static String GN_ZX = "3";         // 功能类型：账号管理界面
    public final static String GN_ZXWEB = "6";      // 功能类型：网页页面（原生）
    public final static String GN_JYWEB = "4";      // 功能类型：打开交易后，附带打开一个网页
    public final static String GN_FIXBLOCK = "5";   // 功能类型：板块修订
    public final static String GN_XJY = "7";        // 功能类型：强制转入现金交易
    public final static String GN_NETZXWEB = "8";   // 功能类型：打开Native自选后，附带打开一个网页
    public final static String GN_ZX2GGVIEW = "9";  //功能类型：自选转公告
    public final static String GN_SUBCODE = "21";   // 功能类型:转入琴函交易界面

    /**
     * Static map from section names to tdxStaticFuns codes, built once by InitCdInfo for all
     * instances.
     */
    protected static HashMap<String, Integer> mSccdMap = null;

    /**
     * Static list seeded with four local function names by the first constructor that finds it
     * empty; every instance shares it.
     */
    public static ArrayList<String> mLocalFuncList = new ArrayList<String>();

    /**
     * Full-screen view handed over by onShowCustomView; it is non-null while shown, and a second
     * request during that time is refused through its callback.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * When set, decides shouldOverrideUrlLoading alone, and the module-action fallback is not
     * asked.
     */
    private ITdxWebViewInterface.OntdxWebViewClientListener mtdxWebViewClientListener;

    private tdxTaapiCfgProcess mTdxTaapiCfgProcess = null;
    /**
     * Quote host and port cached by ReplaceUrl from the first host of cluster "100" when no live
     * connection info is available.
     */
    private String mdefaultHqIp = "";
    private String mdefaultHqPort = "";
    /**
     * Set when the OpenZdyWebError setting equals 1; enables the local error page and makes
     * onPageStarted keep the page URL in the view tag.
     */
    private boolean mbOpenWebErrHtmlFlag = false;
    /**
     * Opens configured trade items for the *_POP targets and for the QQTX menu entry.
     */
    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;

    /**
     * Callbacks keyed by the container's view id: page height from script, load progress, load
     * start and load finish.
     */
    public interface tdxWebViewListener {
        void onResetSize(int nViewId, float fHeight);

        void onProgressChanged(int nViewId, int nProgress);

        void beginLoadUrl(int nViewId);

        void LoadFinished(int nViewId);
    }

    protected tdxWebViewListener mTdxWebViewListener = null;

    /**
     * Creates no container, WebView, controller or handler links, so the view methods need one of
     * the other constructors or setup by a subclass.
     */
    public tdxWebView() {
    }

    /**
     * Builds the WebView at once: creates the click processor and controller, seeds the shared
     * tables, reads two config flags, then sets up the container, rendering layer and text colour
     * before SetWebViewCont.
     */
    @SuppressLint("NewApi")
    public tdxWebView(Handler aHandler, Context context, UIViewBase ViewOwener, long nViewPtr, int nWebId) {
        mThisObj = this;
        mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        mTdxWebViewCtroller = new tdxWebViewCtroller(context, aHandler, this);
        // Fills the static section map only if no earlier instance has built it.
        InitCdInfo();

        // Seeding only when empty keeps the four entries from repeating as more instances are
        // created.
        if (mLocalFuncList.isEmpty()) {
            mLocalFuncList.add("PUL:tdxWebLoad");
            mLocalFuncList.add("PUL:tdxBackCommit");
            mLocalFuncList.add("PUL:tdxOpenChoiceDlg");
            mLocalFuncList.add("PUL:tdxMessageBox");
        }

        // 初始化外部调用变量
        mContext = context;
        mOwnerView = ViewOwener;
        // USEZIPHTML turns on the fallback in shouldInterceptRequest, which serves missing local
        // files from the zipped HTML package.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZIPHTML", 0) != 0) {
            mbUseZipHtmlFile = true;
        }
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("OpenZdyWebError", 0) ==1) {
            mbOpenWebErrHtmlFlag = true;
        }
        // nViewPtr and nWebId are kept so that bridge requests can name this view to the native
        // side.
        mTdxWebId = nWebId;
        mViewPtr = nViewPtr;
        mContext = context;
        mHandler = aHandler;
        // The container is created first; its refreshable view becomes mWebView below.
        mPullToRefreshWebView = new PullToRefreshWebView(mContext);
        // The flag still holds its starting false here, so pull mode begins disabled and the inner
        // view takes focus.
        if (!mbUsePullToRefresh) {
            mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
            mPullToRefreshWebView.getRefreshableView().setFocusable(true);
            mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(true);
            mPullToRefreshWebView.getRefreshableView().requestFocus();
        }
        // A pull-down asks the page to refresh through tdxRefresh and ends the refresh animation
        // after a fixed 1000 ms, without waiting for the page.
        mPullToRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                String szJsFunc = "javascript:tdxRefresh()";
                mWebView.loadUrl(szJsFunc);
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshWebView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
            }
        });

        // Tells the page when a pull starts and ends; bHaveSendMsg makes tdxBeginPullToRefresh go
        // out once per pull, and RESET clears it and sends tdxEndPullToRefresh.
        mPullToRefreshWebView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<WebView>() {
            private boolean bHaveSendMsg = false;

            @Override
            public void onPullEvent(PullToRefreshBase<WebView> refreshView, PullToRefreshBase.State state, final PullToRefreshBase.Mode direction) {
                switch (state) {
                    case RESET: {
                        bHaveSendMsg = false;
                        String szJsFunc = "javascript:tdxEndPullToRefresh()";
                        mWebView.loadUrl(szJsFunc);
                        break;
                    }
                    case PULL_TO_REFRESH:
                        if (!bHaveSendMsg) {
                            bHaveSendMsg = true;
                            String szJsFunc = "javascript:tdxBeginPullToRefresh()";
                            mWebView.loadUrl(szJsFunc);
                        }
                        break;
                }
            }
        });

        mWebView = mPullToRefreshWebView.getRefreshableView();
        // Despite its name, this becomes true when the run parameter closeHardwareAccelerated is
        // "1", and that selects the software layer; any other value keeps the hardware layer.
        boolean bHardwareAccelerated = false;
        if(mOwnerView != null && mOwnerView.GetBaseItemInfo()!=null){
            String szCloseHardwareAccelerated = mOwnerView.GetBaseItemInfo().getRunParamValue("closeHardwareAccelerated");
            if(TextUtils.equals(szCloseHardwareAccelerated,"1")){
                bHardwareAccelerated = true;
            }
        }
        if(bHardwareAccelerated){
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }else{
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // Label colour comes from the pull-to-refresh palette, and the default text colour is used
        // when that returns 0.
        if (mPullToRefreshWebView != null) {
            int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
            if (nColor == 0) {
                nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
            }
            mPullToRefreshWebView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
        }
        // Must run after mWebView is assigned, because SetWebViewCont reads the view's settings
        // directly.
        SetWebViewCont();
    }

    /**
     * Same set-up as the other constructor, but with bUseInHqgg true the WebView is not created
     * here; IsNeedCreateWebView builds it only if the container already intersects the screen.
     */
    @SuppressLint("NewApi")
    public tdxWebView(Handler aHandler, Context context, UIViewBase ViewOwener, long nViewPtr, int nWebId, boolean bUseInHqgg) {
        mThisObj = this;
        mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        mTdxWebViewCtroller = new tdxWebViewCtroller(context, aHandler, this);
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZIPHTML", 0) != 0) {
            mbUseZipHtmlFile = true;
        }
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("OpenZdyWebError", 0) ==1) {
            mbOpenWebErrHtmlFlag = true;
        }
        InitCdInfo();

        if (mLocalFuncList.isEmpty()){
            mLocalFuncList.add("PUL:tdxWebLoad");
            mLocalFuncList.add("PUL:tdxBackCommit");
            mLocalFuncList.add("PUL:tdxOpenChoiceDlg");
            mLocalFuncList.add("PUL:tdxMessageBox");
        }
        // 初始化外部调用变量
        mContext = context;
        mOwnerView = ViewOwener;
        mTdxWebId = nWebId;
        mViewPtr = nViewPtr;
        mContext = context;
        mHandler = aHandler;
        // Here mWebView is still null, so the later URL is kept in mstrLoadUrl until a call to
        // IsNeedCreateWebView or ForceCreateWebView creates the view.
        if (bUseInHqgg) {
            mPullToRefreshWebView = new PullToRefreshWebView(mContext);
            mbUsePullToRefresh = false;
            mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
            mPullToRefreshWebView.getRefreshableView().setFocusable(true);
            mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(true);
            mPullToRefreshWebView.getRefreshableView().requestFocus();
            // A container that has not been laid out has zero size, so IsInScreen gives false and
            // creation is left for a later call.
            IsNeedCreateWebView();
        } else {
            mPullToRefreshWebView = new PullToRefreshWebView(mContext);
            if (!mbUsePullToRefresh) {
                mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
                mPullToRefreshWebView.getRefreshableView().setFocusable(true);
                mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(true);
                mPullToRefreshWebView.getRefreshableView().requestFocus();
            }
            // Without deferral the WebView is taken from the container and configured at once, as
            // in the first constructor.
            mWebView = mPullToRefreshWebView.getRefreshableView();
            SetWebViewCont();
        }

        if (mPullToRefreshWebView != null) {
            int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
            if (nColor == 0) {
                nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
            }
            mPullToRefreshWebView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
        }
    }

    public tdxWebViewCtroller GetTdxWebViewCtroller(){
        return mTdxWebViewCtroller;
    }

    public void SetTdxWebViewInterface(tdxWebViewInterface l) {
        mTdxWebViewJsListener = l;
    }

    /**
     * Subclass hook that mLocalHander calls first; a result above 0 consumes the message before
     * the built-in switch, and the base returns 0 so every message goes on.
     */
    protected int tdxWebViewHandleMessage(Message msg) {
        return 0;
    }

    public void SetFromWoHtmlFlag(boolean bFromWo) {
        mFromWoHtml = bFromWo;
    }

    private tdxProgressWebview mProgressView = null;

    /**
     * Adds a thin progress bar inside the WebView, only if the view exists; a height of 0 or less
     * becomes 3 dp and colour 0 becomes red, and onProgressChanged hides it at 100.
     */
    public void addProgressWebview(int color, int progressH) {
        if(mContext != null && mWebView != null) {
            mProgressView = new tdxProgressWebview(mContext);
            mProgressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().dp2px(mContext, progressH > 0 ? progressH : 3)));
            mProgressView.setColor(color == 0 ? Color.RED : color);
            mProgressView.setProgress(0);
            mWebView.addView(mProgressView);
        }
    }

    private String mCurCode = "";
    private int mCurSetCode = 0;
    /**
     * Stores the current security for the #ZQCODE# and #ZQSETCODE# placeholders and for the
     * bundles of the GN_WEB menu type.
     */
    public void SetCurGgxInfo(int nSetCode, String szCode){
        mCurSetCode = nSetCode;
        mCurCode = szCode;
    }

    /**
     * Builds the optional tdxWebViewV2 subclass through reflection with the five-argument
     * constructor; returns null when the class is absent (silently) or cannot be built (stack
     * trace printed), so callers must handle null.
     */
    @SuppressWarnings("unchecked")
    public static tdxWebView CreateTdxWebViewV2(Handler aHandler, Context context, UIViewBase ViewOwener, long nViewPtr, int nWebId) {
        try {
            Class<?> c = Class.forName("com.syvitix.webviewV2.tdxWebViewV2");
            Class[] parameterTypes = {
                    Handler.class,
                    Context.class,
                    UIViewBase.class,
                    long.class,
                    int.class
            };
            Constructor<?> constructor = c.getConstructor(parameterTypes);
            Object[] parameters = new Object[5];
            parameters[0] = aHandler;
            parameters[1] = context;
            parameters[2] = ViewOwener;
            // The long is autoboxed into the array, and reflection unboxes it for the long
            // parameter.
            parameters[3] = nViewPtr;
            parameters[4] = nWebId;
            return (tdxWebView)constructor.newInstance(parameters);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void SetWrapMode() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.SetViewWrapperWrapMode();
        }
    }

    /**
     * Compares the container's on-screen rectangle with a screen rectangle from the app's reported
     * size; for example, a view at y=2000 that is 500 high on a 1920-high screen does not overlap,
     * so the result is false.
     */
    public boolean IsInScreen() {
        boolean bInScreen = false;
        if (mPullToRefreshWebView != null) {
            int location[] = new int[2];
            mPullToRefreshWebView.getLocationOnScreen(location);

            Rect rcScreen = new Rect();
            rcScreen.bottom = tdxAppFuncs.getInstance().GetHeight();
            rcScreen.right = tdxAppFuncs.getInstance().GetWidth();

            Rect rcView = new Rect(location[0], location[1], location[0]+mPullToRefreshWebView.getWidth(), location[1]+mPullToRefreshWebView.getHeight());
            // Rect.intersect returns true only when the two rectangles share area, so a zero-size
            // view never counts as on screen.
            bInScreen = rcScreen.intersect(rcView);
        }
        return bInScreen;
    }

    /**
     * Lazily builds the WebView the first time the container is visible, then loads the stored
     * URL; once mWebView exists, later calls do nothing.
     */
    public void IsNeedCreateWebView() {
        if (mWebView == null && IsInScreen()) {
            if (mPullToRefreshWebView == null) {
                mPullToRefreshWebView = new PullToRefreshWebView(mContext);
                if (!mbUsePullToRefresh) {
                    mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
                    mPullToRefreshWebView.getRefreshableView().setFocusable(true);
                    mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(true);
                    mPullToRefreshWebView.getRefreshableView().requestFocus();
                }
            }
            mWebView = mPullToRefreshWebView.getRefreshableView();
            SetWebViewCont();
            // An empty or null stored URL turns into "" through AddUrlParameter.
            mWebView.loadUrl(AddUrlParameter(mstrLoadUrl));
        }
    }

    /**
     * Same as IsNeedCreateWebView but skips the on-screen test, for callers that need the view
     * right away.
     */
    public void ForceCreateWebView() {
        if (mWebView == null) {
            if (mPullToRefreshWebView == null) {
                mPullToRefreshWebView = new PullToRefreshWebView(mContext);
                if (!mbUsePullToRefresh) {
                    mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
                    mPullToRefreshWebView.getRefreshableView().setFocusable(true);
                    mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(true);
                    mPullToRefreshWebView.getRefreshableView().requestFocus();
                }
            }
            mWebView = mPullToRefreshWebView.getRefreshableView();
            SetWebViewCont();
            mWebView.loadUrl(AddUrlParameter(mstrLoadUrl));
        }
    }

    /**
     * Turns pull mode off and gives focus back to the inner WebView.
     */
    public void SetDisablePullToRefresh() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
            mPullToRefreshWebView.getRefreshableView().setFocusable(true);
            mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(true);
            mPullToRefreshWebView.getRefreshableView().requestFocus();
        }
        mbUsePullToRefresh = false;
    }

    /**
     * Turns on pull-from-start mode, makes the inner view non-focusable and reapplies the label
     * colour.
     */
    public void SetPullToRefresh() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullToRefreshWebView.getRefreshableView().setFocusable(false);
            mPullToRefreshWebView.getRefreshableView().setFocusableInTouchMode(false);

            if (mPullToRefreshWebView != null) {
                int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
                if (nColor == 0) {
                    nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
                }
                mPullToRefreshWebView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
            }
        }
        mbUsePullToRefresh = true;
    }

    public void requestFocusFromTouch() {
        if (mWebView != null) {
            mWebView.setFocusable(true);
            mWebView.setFocusableInTouchMode(true);
            mWebView.requestFocusFromTouch();
        }
    }

    /**
     * Builds a new offline layout on each call, with background and note colours from the current
     * palette; clicking the image or the text reloads mWebView, and the caller decides where to
     * place the layout.
     */
    public View ShowErrorView() {
        LinearLayout errLayout = new LinearLayout(mContext);
        errLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
        errLayout.setOrientation(LinearLayout.VERTICAL);
        errLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(80), tdxAppFuncs.getInstance().GetValueByVRate(60));
        LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tdxAppFuncs.getInstance().GetValueByVRate(75));
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(110), tdxAppFuncs.getInstance().GetValueByVRate(45));
        tdxZdyTextView image = new tdxZdyTextView(mContext);
        image.setTextAlign(4352);
        image.SetCommboxFlag(true);
        image.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
        image.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_wifi_off"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });

        tdxZdyTextView text = new tdxZdyTextView(mContext);
        text.setTextAlign(4352);
        text.SetCommboxFlag(true);
        text.setText(tdxAppFuncs.getInstance().ConvertJT2FT("网络请求失败,点击重新加载"));
        text.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        text.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("NoteTxtColor"));
        text.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        tdxZdyTextView btn = new tdxZdyTextView(mContext);
        btn.setTextAlign(4352);
        btn.SetCommboxFlag(true);
        btn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("重新加载"));
        btn.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
        btn.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("BtnTxtColor"));
        btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_button"));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        lpImage.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(30);
        errLayout.addView(image, lpImage);
        errLayout.addView(text, lpTxt);
        return errLayout;
    }

    /**
     * Configures settings and installs the page client, the chrome client and the "tdx_java"
     * script object; mWebView must already exist.
     */
    public void SetWebViewCont() {
        WebSettings webSettings = mWebView.getSettings();

        // The "tdxAndroid/1.00" suffix lets pages detect this host; loadUrl adds it again only
        // when it is missing.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "tdxAndroid/1.00");//在自己app的webview里添加自定义信息，如：userAgent = “原来的userAgent”+MyApp。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true); // 设置是否支持Javascript
        webSettings.setAllowFileAccess(true); // 设置支持文件访问
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);//隐藏缩放

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        // App text-size codes 0, 2 and 3 map to smaller, normal and larger; any other code leaves
        // the WebView default.
        int webTextSizeType = tdxAppFuncs.getInstance().GetAppTextSize(mContext);
        switch (webTextSizeType)
        {
            case 0:
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;

        }
        // From Lollipop on, compatibility mode lets secure pages load some insecure sub-resources,
        // as older versions did.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        // TEXT_AUTOSIZING needs KitKat; older versions use NORMAL.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // 是否存储密码
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        // Remote debugging is turned on only when WEBDEBUG is above 0 and the SDK level is at
        // least 19.
        int nDebugModule = tdxAppFuncs.getInstance().GetQsCfgIntFrame("WEBDEBUG", 0);
        if (nDebugModule > 0 && tdxAppFuncs.getInstance().GetSdkVersion() >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
        // 设置客服端打开网页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page clears the error flag; the URL goes into the view tag unless it is
                // the local error page, so Refresh can return to the page that failed.
                mbShowErrorView = false;
                if (mbOpenWebErrHtmlFlag && !TextUtils.isEmpty(url) && !url.contains("netError/index.html")) {
                    view.setTag(url);
                }
            }

            // Returning true stops the WebView from loading the URL itself; without a listener,
            // the module action must answer exactly "#ProcessED#" for that.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean bResult = false;
                if(mtdxWebViewClientListener!=null){
                    bResult = mtdxWebViewClientListener.shouldOverrideUrlLoading(view,url);
                }else {
                    tdxExActionResultListener l = new tdxExActionResultListener();
                    l.mTdxExParam1 = view;
                    String strRes = tdxAppFuncs.getInstance().SetModuleActions("shouldOverrideUrlLoading", url, l);
                    if(!TextUtils.isEmpty(strRes)&&strRes.equals("#ProcessED#")){
                        bResult = true;
                    }
                }
                return bResult;
            }

            // The superclass default cancels the load; after that, module actions are notified
            // with the failing URL only when GetCurQsID returns 134.
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (tdxAppFuncs.getInstance().GetCurQsID() == 134) {
                    tdxAppFuncs.getInstance().SetModuleActions("tdxWebViewSSLERR", error.getUrl(), this);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView webView, WebResourceRequest request) {
                // From Lollipop on, when the zip option is on and a file: URL names a missing
                // file, the content is served from the "tdxZipHtml" package instead.
                if(mbUseZipHtmlFile&&Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP && IsLocalHtmlNotExist(request.getUrl().toString())) {//本地文件不存在时从压缩包读取,需要安卓5.0
                    mContext.getAssets();
                    String strCont = tdxAppFuncs.getInstance().GetRootView().GetLocalFile(GetLocalHtmlFileName(request.getUrl().toString()),"tdxZipHtml",true);
                    if(strCont!=null){
                        InputStream in_withcode = new ByteArrayInputStream(strCont.getBytes());
                        String strMimeType = getMimeType(request.getUrl().toString());
                        // The MIME type comes from the URL extension; returning null from the
                        // superclass lets the WebView load the request itself.
                        return new WebResourceResponse(strMimeType, "UTF-8", in_withcode);
                    }
                }
                return super.shouldInterceptRequest(webView, request);//返回null 是让WebView自己处理

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Asks the page to report its height through setPartHeight before ending the
                // refresh animation and reporting LoadFinished.
                String szJsOFunc = "javascript:setPartHeight()";
                mWebView.loadUrl(szJsOFunc);
                super.onPageFinished(view, url);
                if (mPullToRefreshWebView != null) {
                    mPullToRefreshWebView.onRefreshComplete();
                    if (mTdxWebViewListener != null) {
                        mTdxWebViewListener.LoadFinished(mPullToRefreshWebView.getId());
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Below M this overload shows the error page; from M on, the newer overload's
                // superclass call also forwards main-frame errors here, so the page is loaded only
                // once.
                super.onReceivedError(view, errorCode, description, failingUrl);
                mbShowErrorView = true;
                sendWebError(errorCode, failingUrl, description);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showErrorHtml(view);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The reported URL is the view's current URL, not the request's URL.
                sendWebError(error.getErrorCode(), view.getUrl(), error.getDescription().toString());
                // Only main-frame failures swap in the error page; failed images or scripts are
                // reported but leave the page in place.
                if (request.isForMainFrame()) {
                    showErrorHtml(view);
                }
            }
        });
        class MyWebChromeClient extends WebChromeClient{
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                tdxAppFuncs.getInstance().SetModuleActions("onShowFileChooser",null,null);
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the view is made visible and the owner is told the page has loaded.
                if (newProgress >= 100) {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    if (mOwnerView != null) {
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_WEBVIEWLOADED, null, 0L);
                    }
                }
                if (mTdxWebViewListener != null) {
                    mTdxWebViewListener.onProgressChanged(mPullToRefreshWebView.getId(), newProgress);
                }
                // The bar hides exactly at 100, and lower values move its progress.
                if(mProgressView != null){
                    if (newProgress == 100) {
                        mProgressView.setVisibility(View.GONE);
                    } else {
                        mProgressView.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows script alerts as a dialog that cannot be cancelled; OK confirms the
                // result, and returning true keeps the WebView from showing its own dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("温馨提示：");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();

                return true;

            }

            @Override

            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("温馨提示：");
                builder.setMessage(message);

                builder.setPositiveButton("确定",

                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                result.confirm();

                            }

                        });

                builder.setNegativeButton("取消",

                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                result.cancel();

                            }

                        });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override

                    public void onCancel(DialogInterface dialog) {

                        result.cancel();

                    }

                });

                // The key listener consumes every key, Back included, so only the two buttons can
                // close the dialog.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override

                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        tdxLogOut.i("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                        return true;

                    }

                });

                AlertDialog dialog = builder.create();

                dialog.show();

                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When web titles are enabled, the page title replaces the owner's top-bar text.
                if (mbUseWebTitle && mOwnerView != null) {
                    mOwnerView.SetPhoneTobBarTxtEx(title);
                }
                // Below M, titles holding error markers such as "404", "500" or "Error" are
                // treated as a failed load.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(title) && (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开") || title.contains("blank"))) {
                    showErrorHtml(view);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one custom view is allowed; a second request is closed at once through its
                // callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                } else {
                    mCustomView = view;
                    mCustomView.setVisibility(View.VISIBLE);
                    mCustomViewCallback = callback;
                    // The video view is added to the main layout and the activity is forced into
                    // landscape.
                    tdxAppFuncs.getInstance().GetUILayoutManage().AddInitView(mCustomView);
                    tdxAppFuncs.getInstance().__setInVideoLandscape();
                    tdxAppFuncs.getInstance().getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // The orientation hint is ignored; the two-argument handler decides.
                onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Log.e("zzy", "onHideCustomView");
                // Restores the default layout and portrait orientation; any error thrown by the
                // saved callback is ignored so the restore still completes.
                if (mCustomView != null) {
                    tdxAppFuncs.getInstance().GetUILayoutManage().LoadDefaultLayout();
                    mCustomView.setVisibility(View.GONE);
                    mCustomView = null;
                    try {
                        mCustomViewCallback.onCustomViewHidden();
                    } catch (Exception e) {
                    }
                    tdxAppFuncs.getInstance().__resetInVideoLandscape();
                    tdxAppFuncs.getInstance().getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
        // The global create-webview listener, if present, sees the chrome client before it is
        // installed on the view.
        mMyWebChromeClient = new MyWebChromeClient();
        if (tdxAppFuncs.getInstance().getMtdxCreateWebviewPostMsgListener() != null) {
            tdxAppFuncs.getInstance().getMtdxCreateWebviewPostMsgListener().onCreateWebviewPostMsg(mContext, mWebView, mMyWebChromeClient);
        }

        mWebView.setWebChromeClient(mMyWebChromeClient);

        // 添加一个对象,让JS可以访问该对象的方法, 该对象中可以调用JS中的方法
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String back() {
                // Refresh is posted to the main activity's UI thread, and the call returns "" at
                // once.
                tdxAppFuncs.getInstance().getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Refresh();
                    }
                });
                return "";
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void resize(final float height) {
                // The height goes to the listener on the UI thread, keyed by the container id.
                tdxAppFuncs.getInstance().getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTdxWebViewListener != null) {
                            mTdxWebViewListener.onResetSize(mPullToRefreshWebView.getId(), height);
                        }
                    }
                });
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public int Andorid_Style() {
                // Always answers 1 to the page.
                return 1;
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void Andorid_Dpi() {
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void TdxWebCall(final String tdxFuncName,final String tdxFuncParam,final String tdxCallBack,final String tdxPageID){
                // Both calls are posted with a 5 ms delay to mHandler's thread before reaching the
                // controller.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTdxWebViewCtroller!=null){
                            mTdxWebViewCtroller.TdxWebCall(tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID,null);
                        }
                    }
                },5);
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void TdxSendData(final String strFuncName,final String strFuncData,final String strOptParam,final String strCallBack,final String tdxPageID){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTdxWebViewCtroller!=null){
                            mTdxWebViewCtroller.TdxSendData(strFuncName,strFuncData,strOptParam,strCallBack,tdxPageID,null);
                        }
                    }
                },5);
            }

            // html 界面调用会走到这里
            @SuppressWarnings("unused")
            @JavascriptInterface
            public int Android_SendData(String id, String name, String Target, int datalen, String szData, String szCallBack) {
                // Main script entry: after the listener, it matches id substrings, the zxg name,
                // then Target; id, name and Target must be non-null because they are used without
                // checks, and only the early-return branches give 1.
                if(mTdxWebViewJsListener!=null){
                    int nRes = mTdxWebViewJsListener.onSendData(id, name, Target, datalen, szData, szCallBack);
                    if (nRes > 0) {
                        return 1;
                    }
                }
                if (szCallBack == null) {
                    szCallBack = "";
                }
                // Any id containing "Returnbutton" or "Return_back" ends the call here, whatever
                // the target.
                if(id.contains("Returnbutton")){
                    mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_WEBRETURNCLICK);
                    return 1;
                }
                if(id.contains("Return_back")){
                    mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
                    return 1;
                }
                // The watchlist request is answered by MSG_LOADZXG, which calls szCallBack with
                // the stock list.
                if(name.equals("FuncID:zxg"))
                {
                    Message msg = new Message();
                    msg.what = MSG_LOADZXG;
                    Bundle data = new Bundle();
                    data.putString(ID, id);
                    data.putString(FUNCNAME, name);
                    data.putString(FUNCDATA, szData);
                    data.putString(CALLBACK, szCallBack);
                    data.putInt(TDXWEBID, mTdxWebId);
                    data.putLong(NDKPTR, mViewPtr);
                    data.putString(TARGET, Target);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                    return 1;
                }

                // An empty target is sent as a quote request; execution then goes on, but "HQ"
                // matches no later test, so the call returns 0.
                if (Target.length() == 0) {
                    Target = NAME_HQ;// HQ : 向行情服务器发送命令
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_SENDTPJSREQ_WEBID;
                    Bundle data = new Bundle();
                    data.putString(ID, id);
                    data.putString(FUNCNAME, name);
                    data.putString(FUNCDATA, szData);
                    data.putString(CALLBACK, szCallBack);
                    data.putInt(TDXWEBID, mTdxWebId);
                    data.putLong(NDKPTR, mViewPtr);
                    data.putString(TARGET, Target);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                }

                // 买入
                if (Target.compareTo("CCMR") == 0) {
                    Message msg = new Message();
                    msg.what = MSG_WTMR;
                    Bundle data = new Bundle();
                    data.putString("zqdm", id);
                    if (id.length() == 6) {
                        data.putInt("domain", -1);//nDomain：0表示上证；1代表深证；-1 尝试获取，纯数字为深证；带字母为上证；-2尝试获取，纯数字为上证；带字母为深证
                    } else {
                        data.putInt("domain", -2);
                    }
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                }
                // This test starts a new if-else chain with CCMC, QQWT and CCMC_POP; the CCMR test
                // above stands alone.
                if( Target.compareTo("CCMR_POP") == 0)
                {
                    final String szZqdm = id;
                    // Runs on mHandler's thread; host type "0" opens the normal buy item, "1" the
                    // credit item, and any other value opens nothing.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTdxZdyListViewClickProcess != null){
                                String szHostType = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjytype", "");
                                if (szHostType != null && !szHostType.isEmpty()){
                                    Bundle theDefultData = new Bundle();
                                    theDefultData.putString("zqdm",szZqdm);
                                    tdxItemInfo theItemInfo = null;
                                    if (szHostType.equals("0")){
                                        theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("Stock.buy");
                                        theDefultData.putBoolean("rzrqflag",false);
                                    }else if (szHostType.equals("1")){
                                        theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("DBP.Credit.buy");
                                        theDefultData.putBoolean("rzrqflag",false);
                                    }

                                    if (theItemInfo != null){
                                        mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo,theDefultData);
                                    }
                                }

                            }
                        }
                    });
                }
                // 卖出
                else if (Target.compareTo("CCMC") == 0) {
                    // Sell by code; same domain rule as the buy branch, handled later with mmflag
                    // 1.
                    Message msg = new Message();
                    msg.what = MSG_WTMC;
                    Bundle data = new Bundle();
                    data.putString("zqdm", id);
                    if (id.length() == 6) {
                        data.putInt("domain", -1);//nDomain：0表示上证；1代表深证；-1 尝试获取，纯数字为深证；带字母为上证；-2尝试获取，纯数字为上证；带字母为深证
                    } else {
                        data.putInt("domain", -2);
                    }
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                }else if (Target.compareTo("QQWT") == 0) {
                    // The whole id string is passed as "zqinfo" to the options order view.
                    Bundle data = new Bundle();
                    data.putString("zqinfo", id);

                    Message theMsg = new Message();
                    theMsg.what = MSG_QQWT;
                    theMsg.setData(data);
                    mLocalHander.sendMessage(theMsg);
                }else if( Target.compareTo("CCMC_POP") == 0)
                {
                    final String szZqdm = id;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTdxZdyListViewClickProcess != null){
                                String szHostType = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjytype", "");
                                if (szHostType != null && !szHostType.isEmpty()){
                                    Bundle theDefultData = new Bundle();
                                    theDefultData.putString("zqdm",szZqdm);
                                    tdxItemInfo theItemInfo = null;
                                    if (szHostType.equals("0")){
                                        theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("Stock.sell");
                                        theDefultData.putBoolean("rzrqflag",false);
                                    }else if (szHostType.equals("1")){
                                        theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("DBP.Credit.sell");
                                        theDefultData.putBoolean("rzrqflag",false);
                                    }

                                    if (theItemInfo != null){
                                        mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo,theDefultData);
                                    }
                                }

                            }
                        }
                    });
                }

                // Margin buy needs host type "1" and sets rzrqflag true; other host types do
                // nothing.
                if( Target.compareTo("CCQMR_POP") == 0)
                {
                    final String szZqdm = id;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTdxZdyListViewClickProcess != null){
                                String szHostType = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjytype", "");
                                if (szHostType != null && !szHostType.isEmpty()){
                                    Bundle theDefultData = new Bundle();
                                    theDefultData.putString("zqdm",szZqdm);
                                    tdxItemInfo theItemInfo = null;
                                    if (szHostType.equals("1")){
                                        theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("RZ.Credit.buy");
                                        theDefultData.putBoolean("rzrqflag",true);
                                    }

                                    if (theItemInfo != null){
                                        mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo,theDefultData);
                                    }
                                }

                            }
                        }
                    });
                }

                // Margin sell works like the margin buy branch, and it starts the chain that holds
                // every later target test.
                if( Target.compareTo("CCQMC_POP") == 0)
                {
                    final String szZqdm = id;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTdxZdyListViewClickProcess != null){
                                String szHostType = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjytype", "");
                                if (szHostType != null && !szHostType.isEmpty()){
                                    Bundle theDefultData = new Bundle();
                                    theDefultData.putString("zqdm",szZqdm);
                                    tdxItemInfo theItemInfo = null;
                                    if (szHostType.equals("1")){
                                        theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("RQ.Credit.sell");
                                        theDefultData.putBoolean("rzrqflag",true);
                                    }

                                    if (theItemInfo != null){
                                        mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo,theDefultData);
                                    }
                                }

                            }
                        }
                    });
                }


                // 担保品卖出
                else if (Target.compareTo("CCDBPMC") == 0) {
                    // Collateral sell: like CCMC, but rzrqflag is set false explicitly here.
                    Message msg = new Message();
                    msg.what = MSG_WTMC;
                    Bundle data = new Bundle();
                    data.putString("zqdm", id);
                    if (id.length() == 6) {
                        data.putInt("domain", -1);//nDomain：0表示上证；1代表深证；-1 尝试获取，纯数字为深证；带字母为上证；-2尝试获取，纯数字为上证；带字母为深证
                    } else {
                        data.putInt("domain", -2);
                    }
                    data.putBoolean("rzrqflag", false);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                }
                // 现金还款(担保品现金还款)
                else if (Target.compareTo("CCXJHK") == 0) {
                    String strCode = "CCXJHK";// 现金还款
                    String strXYType = "XYXJHK";// 现金还款
                    Message msg = new Message();
                    msg.what = MSG_WTCH;
                    Bundle data = new Bundle();
                    data.putBoolean("toxych", true);
                    // With the fixed code this gives "CCXJHK,,,,", the code followed by four empty
                    // fields.
                    data.putString("xychparam", strCode + "," + "" + "," + "" + "," + "" + "," + "");
                    data.putString("xychtype", strXYType);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                }
                //数据委托开通确认
                else if (Target.compareTo("SjwtCheck") == 0) {
                    Message msg = new Message();
                    msg.what = MSG_SJWTKTQR;
                    try {
                        // A non-numeric id gives arg1 = 1; ErrorInfo, if present, is read from the
                        // first object of the JSON array in szData.
                        msg.arg1 = Integer.parseInt(id);
                    } catch (Exception e) {
                        msg.arg1 = 1;
                    }
                    Bundle bundle = new Bundle();
                    if (szData != null) {
                        try {
                            if (!szData.isEmpty()) {
                                JSONArray theJSONArray = new JSONArray(szData);
                                if (theJSONArray != null) {
                                    JSONObject obj = theJSONArray.getJSONObject(0);
                                    if (obj != null) {
                                        String error = obj.getString("ErrorInfo");
                                        if (error != null && !error.isEmpty())
                                            bundle.putString("ErrorInfo", error);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    msg.setData(bundle);
                    mLocalHander.sendMessage(msg);
                }
                //电子签名约定申报
                else if (Target.compareTo("DzqyCheck") == 0) {
                    Message msg = new Message();
                    msg.what = MSG_DZQMYDS;
                    try {
                        msg.arg1 = Integer.parseInt(id);
                    } catch (Exception e) {
                        msg.arg1 = 1;
                    }
                    // This assignment follows the parse, so the arg1 sent is always 0.
                    msg.arg1 = 0;
                    mLocalHander.sendMessage(msg);
                }
                // 兼容2.0交易通讯代码
                else if (Target.compareTo(TARGET_JY) == 0) {
                    // For options requests the send name runs from the last "option_tdxqq:" to the
                    // end; for example "JY:option_tdxqq:buy" gives "option_tdxqq:buy".
                    if (name.contains("option_tdxqq:")) {
                        String strData = "";
                        try {
                            // Re-decodes the data bytes as UTF-8 before the options request; a
                            // null szData would throw here.
                            strData = new String(szData.getBytes(), "utf-8"); // 指定utf-8编码
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        String szSendName = szCallBack == null ? "" : szCallBack;;

                        if(name.contains("option_tdxqq")){
                            szSendName = name.substring(name.lastIndexOf("option_tdxqq:"));
                        }

                        return JsJyQqReq(id, szSendName, strData, szCallBack);
                    }

                    // A limit of 2 keeps later colons in the second part: "FuncID:12:x" gives
                    // ["FuncID", "12:x"], and a name without a colon returns 0.
                    String[] namearray = name.split(":", 2); // 仅只有前缀
                    if (namearray.length != 2) {
                        return 0;
                    }

                    // 向用户信息界面发送JS请求(处理返回)
                    if (namearray[1].contains("uinfo")) {
                        JsUinfoReq(id, szCallBack);
                        return 0;
                    }

                    //向交易发送JS请求(处理返回)
                    if (namearray[0].compareTo(NAME_JY) == 0) {
                        String strData = "";
                        try {
                            strData = new String(szData.getBytes(), "utf-8"); // 指定utf-8编码
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        String szCallBackName = szCallBack == null ? "" : szCallBack;
                        return JsJyReq(id, Integer.parseInt(namearray[1]), strData, szCallBackName);
                    }
                    return 0;
                }

                // 融资融券还款还券
                else if (Target.compareTo("XYMQHQ") == 0 ||
                        Target.compareTo("XYXQHQ") == 0 ||
                        Target.compareTo("XYMQHK") == 0 ||
                        Target.compareTo("XYXJHK") == 0) {
                    // Maps the four credit repayment targets to a title and function id, and
                    // passes id as param2 to the trade view.
                    String strTitle = "";
                    String strGnId = "";
                    if (Target.compareTo("XYMQHQ") == 0) {
                        strTitle = "买券还券";
                        strGnId = "TM_MQHQ";
                    } else if (Target.compareTo("XYXQHQ") == 0) {
                        strTitle = "现券还券";
                        strGnId = "TM_XQHQ";
                    } else if (Target.compareTo("XYMQHK") == 0) {
                        strTitle = "卖券还款";
                        strGnId = "TM_MQHK";
                    } else if (Target.compareTo("XYXJHK") == 0) {
                        strTitle = "现金还款";
                        strGnId = "TM_ZJHK";
                    }

                    Bundle theData = new Bundle();
                    theData.putBoolean("fromweb", true);
                    theData.putString("action", strGnId);
                    theData.putString("name", strTitle);
                    theData.putString("webpage", "");
                    theData.putString("param1", strGnId); //交易
                    theData.putString("param2", id);
                    theData.putString("param3", "");
                    Message theMsg = new Message();
                    theMsg.setData(theData);
                    theMsg.what = HandleMessage.TDXMSG_OPENJYFUNCFROMWEB;
                    mLocalHander.sendMessage(theMsg);
                    return 1;
                }

                else if (Target.compareTo(TARGET_LOCAL) == 0) {
                    // Local functions go to the TDXWEBVIEWMSG_JSTOLOCAL case, which dispatches by
                    // name to the owner view.
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL;
                    Bundle data = new Bundle();
                    data.putString(ID, id);
                    data.putString(FUNCNAME, name);
                    data.putString(FUNCDATA, szData);
                    data.putString(CALLBACK, szCallBack);
                    data.putString(TARGET, Target);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                } else if (Target.compareTo(TARGET_TP) == 0) {
                    // A TP request needs both name and data; otherwise it returns 0 without
                    // sending.
                    if (name == null || szData == null) {
                        return 0;
                    }
                    String szCallBackName = szCallBack == null ? "" : szCallBack;
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_SENDTPJSREQ;
                    Bundle data = new Bundle();
                    data.putString(ID, id);
                    data.putString(FUNCNAME, name);
                    data.putString(FUNCDATA, szData);
                    data.putString(CALLBACK, szCallBackName);
                    data.putLong(NDKPTR, mViewPtr);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                } else if (Target.compareTo("YZZZ") == 0) {
                    mLocalHander.sendEmptyMessage(MSG_TOYZZZ);
                } else if (Target.compareTo("DYZZZ") == 0) {
                    mLocalHander.sendEmptyMessage(MSG_TODYZZZ);
                } else if (Target.compareTo("GGCLICK") == 0) {
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_WEBGGCLICK;
                    Bundle data = new Bundle();
                    data.putString("gpdm", id);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                }// end TARGET
                return 0;
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public int Android_WebMenu(String gntype, String gnname, String gnid, String webpage, String param1, String param2, String param3) {
                if (gntype == null || gnid == null) {
                    return 0;
                }

                // Opens the quote web view as a pop-up with the current security attached; the OEM
                // listener also gets a WEBMENUMSG with the same fields.
                if (gntype.equalsIgnoreCase(GN_WEB)) { // 网态2

                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    aData.putInt("setcode", mCurSetCode);
                    aData.putString("zqdm", mCurCode);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQWEB;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                    if(mOemListener!=null)
                    {
                        try{
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                            theCallBackMsg.SetParam(UIViewManage.UIViewDef.UIVIEW_VIEW_HQWEB);
                            JSONObject theJson = new JSONObject();
                            theJson.put("action", gnid);
                            theJson.put("name", gnname);
                            theJson.put("webpage", webpage);
                            theJson.put("param1", param1);
                            theJson.put("param2", param2);
                            theJson.put("param3", param3);
                            theCallBackMsg.SetParam(theJson);
                            if(mOwnerView!=null){
                                mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (gntype.equalsIgnoreCase(GN_ZXWEB)) { // 网态6
                    // Opens the native web menu view without security or OEM data.
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);

                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);

                } else if (gntype.equalsIgnoreCase(GN_ZX2GGVIEW)) { // 网态9
                    // Opens the stock detail view from the web, marked "fromweb".
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    aData.putBoolean("fromweb", true);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                } else if (gntype.equalsIgnoreCase(GN_FL)) { // 网态1
                    // QQTX goes to the OEM listener if one is set; otherwise it opens the SC_QQ
                    // item.
                    if (param3 != null && param3.equals("QQTX")) {
                        if(mOemListener!=null){
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENQQTXVIEW");
                            if(mOwnerView!=null){
                                mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                            }
                        }else{
                            tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("SC_QQ");
                            if (theItemInfo != null){
                                mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo,null);
                            }
                        }
                        return 1;
                    }

                    // param1 must be numeric or NumberFormatException leaves the method; values of
                    // -1 or less do nothing; for example domain 10000 opens BKZSWEB, while 5 opens
                    // SHPM.
                    int nDomain = Integer.parseInt(param1); // 转板块
                    if (-1 < nDomain) {
                        int nTarget = Integer.parseInt(param2);
                        if(mOemListener!=null)
                        {
                            try{
                                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                                if (nDomain >= 9999 && nDomain <= 11000) {
                                    theCallBackMsg.SetParam(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB);
                                } else {
                                    theCallBackMsg.SetParam(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM);
                                }
                                JSONObject theJson = new JSONObject();
                                theJson.put("fromweb", true);
                                theJson.put("action", gnid);
                                theJson.put("name", gnname);
                                theJson.put("webpage", webpage);
                                theJson.put("param1", param1);
                                theJson.put("param2", param2);
                                theJson.put("param3", param3);
                                theJson.put("target", nTarget);
                                theJson.put("domain", nDomain);
                                theJson.put("coltype", param3);
                                theCallBackMsg.SetParam(theJson);
                                if(mOwnerView!=null){
                                    mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        Bundle aData = new Bundle();
                        aData.putString("name", gnname);
                        aData.putInt("domain", nDomain);
                        aData.putInt("target", nTarget);
                        aData.putString("coltype", param3);

                        Message msg = new Message();
                        msg.setData(aData);
                        msg.what = HandleMessage.TDXMSG_WEBSCCDCLICK;
                        mLocalHander.sendMessage(msg);
                    }
                } else if (gntype.equalsIgnoreCase(GN_GD) || gntype.equalsIgnoreCase(GN_XJY)) { // 网态0
                    // param1 must be non-null here; account opening starts the configured package
                    // and class if the package is installed, else shows a toast and opens the
                    // configured URL.
                    if (param1.equalsIgnoreCase("FGN_KHZH") || gnid.equalsIgnoreCase("FGN_ZXKH")) { // 转入开户

                        if (tdxStaticFuns.isPkgInstalled(mContext, tdxAppFuncs.getInstance().GetQsCfgStringFrame("PACKAGENAME", ""))) { //如果安装包已经存在
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName(tdxAppFuncs.getInstance().GetQsCfgStringFrame("PACKAGENAME", ""), tdxAppFuncs.getInstance().GetQsCfgStringFrame("KHCLASSNAME", ""));
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "未安装开户应用", Toast.LENGTH_SHORT).show();
                            Uri uri = Uri.parse(tdxAppFuncs.getInstance().GetQsCfgStringFrame("URLNAME", ""));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                        return 0;
                    } else if (gnid.equalsIgnoreCase("FGN_JYLD")) { // 转入交易(如果是锁定则不显示交易界面)
                        // A locked trade session sends the lock message instead of opening the
                        // trade view.
                        if (tdxProcessJy.getInstance().IsTradeLock()) { // 转入交易,如果是交易锁定，则不显示交易界面，取消之前弹出
                            mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYLOCK);
                            return 0;
                        }
                        mLocalHander.sendEmptyMessage(MSG_JYDL);
                        return 0;
                    } else if (gnid.equalsIgnoreCase("FGN_XGSG")) { // 转入新股申购
                        // New-share subscription needs a trade login and no lock before its scroll
                        // view opens.
                        if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) { // 交易未登录时
                            mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYNOLOGIN);
                            return 0;
                        }
                        if (tdxProcessJy.getInstance().IsTradeLock()) { // 转入交易,如果是交易锁定，则不显示交易界面，取消之前弹出
                            mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYLOCK);
                            return 0;
                        }
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        msg.arg2 = 2;
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGSGSCROLL;
                        mHandler.sendMessage(msg);
                        return 0;
                    } else if (gnid.equalsIgnoreCase("FGN_L2DL")) {
                        // If the state check reports Level-2 is logged in, the Level-2 view opens;
                        // else a missing trade login starts login first, and an existing one
                        // triggers a Level-2 re-login.
                        if (tdxAppFuncs.getInstance().GetRootView().GetXtState(10) == 1) {// 检查当前是否已登录了L2
                            Message msg = new Message();// 转L2界面
                            msg.what = HandleMessage.TDXMSG_OPENVIEW;
                            msg.arg2 = 4;
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL;// 表示level2界面
                            mHandler.sendMessage(msg);
                            return 0;
                        }
                        if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) { // 交易未登录时
                            mLocalHander.sendEmptyMessage(MSG_L2DL);
                            return 0;
                        }
                        mLocalHander.sendEmptyMessage(MSG_RELOGINL2);
                        return 0;
                    } else if (gnid.equalsIgnoreCase("FGN_HQPZ")) {
                        mLocalHander.sendEmptyMessage(MSG_HQPZ);
                        return 0;
                    } else if (param1.equalsIgnoreCase("FGN_QCHC")) { // 清除缓存
                        mLocalHander.sendEmptyMessage(MSG_QCHC);
                        return 0;
                    } else if (param1.equalsIgnoreCase("TM_TCJY")) {
                        // Leaving trade does nothing when no trade session exists.
                        if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) { // 交易未登录时
                            return 0;
                        }
                        mLocalHander.sendEmptyMessage(MSG_TCJY);
                        return 0;
                    } else if (param1.equalsIgnoreCase("FGN_JYLD")) {
                        mLocalHander.sendEmptyMessage(MSG_JYZHGL);
                        return 0;
                    } else if (param1.equalsIgnoreCase("FGN_SDJY")) {
                        mLocalHander.sendEmptyMessage(MSG_SDJY);
                        return 0;
                    } else if (param1.equalsIgnoreCase("FGN_DYTX")) {
                        // The login view opens only when a send manager exists and is not logged
                        // in; in any other case this branch falls through to the generic menu
                        // lookup below.
                        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null && !tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                            mLocalHander.sendEmptyMessage(MSG_MSGZXLOGIN);
                            return 0;
                        }
                    } else if (param1.equalsIgnoreCase("FGN_SSGGDL")) {

                        mLocalHander.sendEmptyMessage(MSG_SSGGDL);
                        return 0;
                    }

                    // 先看gnid是否是菜单中ID,不是再按第一个参数查找

                    Integer nId = tdxStaticFuns.GetMenuIdByName(gnid);
                    // Menu ids are looked up by gnid first, then by param1.
                    if (nId == null) {
                        nId = tdxStaticFuns.GetMenuIdByName(param1);
                    }

                    // 查询是否是 滚动交易
                    Integer nScrollJyId = tdxStaticFuns.GetJyScrollGnById(gnid);
                    Integer nJyId = null;
                    // A menu id wins over trade ids; only when neither a trade id nor a scroll id
                    // exists does the request go to TDXMSG_INVALIDFUNC.
                    nJyId = JyFuncManage.GetFuncIdByName(param1);// 查询交易参数中是否有交易ID

                    if (nId != null) { // 功能菜单
                        Bundle aData = new Bundle();
                        aData.putBoolean("fromweb", true);
                        aData.putString("action", gnid);
                        aData.putString("name", gnname);
                        aData.putString("webpage", webpage);
                        aData.putString("param1", param1);
                        aData.putString("param2", param2);
                        aData.putString("param3", param3);
                        if(mOemListener!=null){
                            try{
                                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                                theCallBackMsg.SetParam(nId.intValue());
                                JSONObject theJson = new JSONObject();
                                theJson.put("fromweb", true);
                                theJson.put("action", gnid);
                                theJson.put("name", gnname);
                                theJson.put("webpage", webpage);
                                theJson.put("param1", param1);
                                theJson.put("param2", param2);
                                theJson.put("param3", param3);
                                theJson.put("target", 0);
                                theJson.put("domain", 0);
                                theJson.put("coltype", param3);
                                theCallBackMsg.SetParam(theJson);
                                if(mOwnerView!=null){
                                    mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        tdxAppFuncs.getInstance().OpenMainView(nId.intValue(), 2, aData);
                    } else if (nJyId == null && nScrollJyId == null) {
                        // 其他不是功能菜单的网态0,统一走一个系统函数,由OEM来处理
                        mHandler.sendEmptyMessage(HandleMessage.TDXMSG_INVALIDFUNC);
                    } else { // 交易
                        // Trade functions need a trade login; the bundle is saved to mSyJyParam
                        // before the lock check, so it survives even when the lock stops the open.
                        if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) { // 交易未登录时
                            mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYNOLOGIN);
                            return 0;
                        }
                        Bundle aData = new Bundle();
                        aData.putBoolean("fromweb", true);
                        aData.putString("action", gnid);
                        aData.putString("name", gnname);
                        aData.putString("webpage", webpage);
                        aData.putString("param1", param1);
                        aData.putString("param2", param2);
                        aData.putString("param3", param3);
                        if (mFromWoHtml) { // 从工作台点来的，不保存
                            aData.putBoolean("fromwo", true);
                        }

                        mSyJyParam = new Bundle(aData);

                        if (tdxProcessJy.getInstance().IsTradeLock()) { // 转入交易,如果是交易锁定，则不显示交易界面，取消之前弹出
                            mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYLOCK);
                            return 0;
                        }

                        Message msg = new Message();
                        msg.setData(aData);
                        // A scroll trade id adds "firstgn" and opens the scroll view through
                        // MSG_OPENSCOLLJY; otherwise the function opens directly.
                        if (nScrollJyId == null) {
                            msg.what = HandleMessage.TDXMSG_OPENJYFUNCFROMWEB;
                        } else {
                            aData.putInt("firstgn", nScrollJyId);
                            msg.what = MSG_OPENSCOLLJY;
                        }
                        mLocalHander.sendMessage(msg);
                    }
                } else if (gntype.equalsIgnoreCase(GN_JYWEB)) { // 网态4
                    // Trade web pages need login and no lock; webpage must be non-null and gets a
                    // "jyhtml/" prefix when missing, for example "a.html" gives "jyhtml/a.html".
                    if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) { // 交易未登录时
                        mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYNOLOGIN);
                        return 0;
                    }
                    if (tdxProcessJy.getInstance().IsTradeLock()) { // 转入交易,如果是交易锁定，则不显示交易界面，取消之前弹出
                        mLocalHander.sendEmptyMessage(HandleMessage.TDXMSG_SYJYLOCK);
                        return 0;
                    }

                    String strJyWebpage = webpage;
                    if (!strJyWebpage.contains("jyhtml/")) {
                        strJyWebpage = "jyhtml/" + strJyWebpage;
                    }
                    Bundle aData = new Bundle();
                    aData.putBoolean("fromweb", true);
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", strJyWebpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    if (mFromWoHtml) { // 从工作台点来的，不保存
                        aData.putBoolean("fromwo", true);
                    }
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENJYFUNCFROMWEB; // 转入交易页
                    msg.arg1 = 1;
                    mLocalHander.sendMessage(msg);
                } else if (gntype.equalsIgnoreCase(GN_NETZXWEB)) { // 网态8
                    // Only webpage and param1 go to the network watchlist view.
                    Bundle aData = new Bundle();
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEB;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                } else if (gntype.equalsIgnoreCase(GN_FIXBLOCK)) { // 网态5
                    // Section editing opens HQFIXBLOCK; the OEM listener gets the same fields with
                    // target and domain set to 0.
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    if(mOemListener!=null){
                        try{
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                            theCallBackMsg.SetParam(UIViewManage.UIViewDef.UIVIEW_VIEW_HQFIXBLOCK);
                            JSONObject theJson = new JSONObject();
                            theJson.put("fromweb", true);
                            theJson.put("action", gnid);
                            theJson.put("name", gnname);
                            theJson.put("webpage", webpage);
                            theJson.put("param1", param1);
                            theJson.put("param2", param2);
                            theJson.put("param3", param3);
                            theJson.put("target", 0);
                            theJson.put("target", 0);
                            theJson.put("domain", 0);
                            theJson.put("coltype",param3);
                            theCallBackMsg.SetParam(theJson);
                            if(mOwnerView!=null){
                                mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQFIXBLOCK;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                } else if (gntype.equalsIgnoreCase(GN_SUBCODE)) { // 网态21
                    // Unlike GN_FL, the domain comes from param2, target is fixed at 1 and param1
                    // is passed as "subcode".
                    int nDomain = Integer.parseInt(param2); // 转板块
                    if (-1 < nDomain) {
                        Bundle aData = new Bundle();
                        aData.putInt("domain", nDomain);
                        aData.putString("name", gnname);
                        aData.putInt("target", 1);
                        aData.putString("subcode", param1);
                        aData.putString("coltype", param3);

                        Message msg = new Message();
                        msg.setData(aData);
                        msg.what = HandleMessage.TDXMSG_WEBSCCDCLICK;
                        mLocalHander.sendMessage(msg);
                    }
                }
                return 0;
            }
        }, "tdx_java");// 将对象映射到tdx_java这个对象上, JS中通过调用tdx_java来调用该对象中的方法

    }

    /**
     * Only with the error option on: the page goes blank first, then the local netError page under
     * the user path loads; onPageStarted leaves the failed URL in the tag.
     */
    private void showErrorHtml(WebView view){
        if(mbOpenWebErrHtmlFlag){
            view.loadUrl("about:blank");
            String path = "file:///" + tdxAppFuncs.getInstance().GetTdxAndroidCore().GetUserPath() + "webApp/app/netError/index.html";
            view.loadUrl(path);
        }
    }

    public void SetOemFlag(int nFlag) {
        mOemWebFlag = nFlag;
    }

    /**
     * A null URL is ignored; others are stored after asset-path conversion.
     */
    public void SetIndexUrl(String szUrl) {
        if (szUrl != null) {
            mszIndexUrl = ConvertUrlPath(szUrl);
        }
    }

    public String GetIndexUrl() {
        return mszIndexUrl;
    }

    public View GetShowView() {
        return mPullToRefreshWebView;
    }

    /**
     * These container methods need a constructor that created mPullToRefreshWebView.
     */
    public void SetBackColor(int nColor) {
        mPullToRefreshWebView.setBackgroundColor(nColor);

    }

    public void setId(int nId) {
        mPullToRefreshWebView.setId(nId);
    }

    public int getId() {
        return mPullToRefreshWebView.getId();
    }

    /**
     * Ignored after destroy; before the view exists the converted URL is only stored; script URLs
     * run directly; other URLs get parameters and placeholders, are loaded, and become mszCurUrl.
     */
    @Override
    public void loadUrl(String szUrl) {
        if (szUrl != null && !mbIsDestroyed) {
            String s = ConvertUrlPath(szUrl);
            if (mWebView == null) {
                mstrLoadUrl = s;
                return;
            } else {
                // Any URL containing "javascript:" skips the cache check and parameters.
                if (s.contains("javascript:")) {
                    mWebView.loadUrl(s);

                } else {
                    if ((mbCacheMode) && (s.equals(mszCurUrl))) {
                        return;
                    }
                    if (mTdxWebViewListener != null) {
                        mTdxWebViewListener.beginLoadUrl(mPullToRefreshWebView.getId());
                    }

                    WebSettings webSettings = mWebView.getSettings();
                    String szUserAgentString = webSettings.getUserAgentString();
                    // The agent suffix is added only when it is missing, so repeated loads do not
                    // stack it.
                    if (szUserAgentString != null && !szUserAgentString.contains("tdxAndroid")) {
                        webSettings.setUserAgentString(webSettings.getUserAgentString() + "tdxAndroid/1.00");//在自己app的webview里添加自定义信息，如：userAgent = “原来的userAgent”+MyApp。

                    }

                    s = AddUrlParameter(s);
                    mWebView.loadUrl(s);
                    // Background becomes transparent after a normal load, replacing the palette
                    // colour set during configuration.
                    mWebView.setBackgroundColor(Color.TRANSPARENT);
                    mszCurUrl = s;
                    mstrLoadUrl = null;
                }
            }
        }
    }

    private String ConvertUrlPath(String szUrl) {
        if (!TextUtils.isEmpty(szUrl)) {
            if (tdxAppFuncs.getInstance().IsUseAssetsFlag() && szUrl.startsWith("file:/")) {
                String strPath = "tdxCfg/";
                String strPackge = mContext.getPackageName() + "/user/";    //android_asset/不包含包名
                // "tdxCfg/" never contains the package path, so strPath stays "tdxCfg/".
                strPath = strPath.replace(strPackge, "");
                int nPos = szUrl.lastIndexOf("webApp/");
                if (nPos >= 0) {
                    String strAppPath = szUrl.substring(nPos);
                    strAppPath = strPath + strAppPath;
                    szUrl = "file:///android_asset/" + strAppPath;
                }
            }
        }
        return szUrl;
    }

    private String mstrDefaultColor = "";
    public void SetDefaultColor(String szColor){
        mstrDefaultColor = szColor;
    }

    /**
     * Adds color, qsid and Language to normal URLs, for example "p.html?x=1" with colour "black"
     * and QSID 0 gives "p.html?x=1&color=black&qsid=0"; null or empty input gives "", and script
     * URLs skip these parameters but still go through ReplaceUrl.
     */
    public String AddUrlParameter(String szUrl) {
        if (szUrl != null && szUrl.length() >= 1) {
            if (!szUrl.contains("javascript:")) {
                String szColor = mstrDefaultColor;
                // An explicit SetDefaultColor value takes precedence over the skin's web colour.
                if(szColor== null || szColor.isEmpty()){
                    szColor = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
                }

                // An existing color parameter is kept; qsid is always appended with "&", even when
                // the URL has no "?".
                if (!szUrl.contains("color=")) {
                    if (!szUrl.contains("?")) {
                        szUrl += "?color=" + szColor;
                    } else {
                        String szAdd = "&color=" + szColor;
                        szUrl += szAdd;
                    }

                }
                szUrl += "&qsid=" + tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0);
                String language = new tdxSharedReferences(mContext).getStringValue("LanguageMode");
                if (!TextUtils.isEmpty(language)) {
                    szUrl += "&Language=" + language;
                }
            }
        }else{
            return "";
        }


        szUrl = ReplaceUrl(szUrl);
        return szUrl;
    }

    /**
     * Replaces each #NAME# placeholder with live app state; null or empty input gives "".
     */
    protected String ReplaceUrl(String szUrl) {
        if (szUrl != null && szUrl.length() >= 1) {
            if (szUrl.contains("#TRADEQSNAME#")) {
                tdxQsTradeInfo theCurQsTradeInfo = tdxQsTradeManager.getTdxQsTradeManage(mContext).GetCurQsTradeInfo();
                if (theCurQsTradeInfo == null) {
                    szUrl = szUrl.replace("#TRADEQSNAME#", "");
                } else {
                    String szQsName = theCurQsTradeInfo.mStrQsName;
                    szUrl = szUrl.replace("#TRADEQSNAME#", szQsName);
                }
            }

            if (szUrl.contains("#AUTOSYNCFLAG#")) {
                int nFlag = tdxAppFuncs.getInstance().GetRootView().GetCurAutoSyncFlag();
                szUrl = szUrl.replace("#AUTOSYNCFLAG#", nFlag + "");
            }

            // Becomes 1 when any Level-2 entry has limits containing "Z" and expiry "0", else 0.
            if (szUrl.contains("#HASLEVELTWO#")) {
                int nflag = 0;
                ArrayList<tdxLevel2UserInfoUtil> userInfos = tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo();
                if (userInfos != null) {
                    for (int i = 0; i < userInfos.size(); i++) {
                        tdxLevel2UserInfoUtil szCurL2Info = userInfos.get(i);

                        if (szCurL2Info != null) {
                            if (szCurL2Info.getmL2limits().contains("Z")) {// L2有效期
                                if (szCurL2Info.getmL2Expire().equals("0")) {
                                    nflag = 1;
                                    break;
                                }

                            }
                        }
                    }
                }
                szUrl = szUrl.replace("#HASLEVELTWO#", nflag + "");
            }

            if (szUrl.contains("#USELEVELTWO#")) {
                int nflag = 0;
                if (tdxAppFuncs.getInstance().IsLevel2Login() != 0) {
                    nflag = 1;
                }
                szUrl = szUrl.replace("#USELEVELTWO#", nflag + "");
            }

            // With no current code the #ZQCODE# placeholder stays in the URL.
            if (szUrl.contains("#ZQCODE#")) {
                if(!TextUtils.isEmpty(mCurCode)){
                    szUrl = szUrl.replace("#ZQCODE#", mCurCode);
                }
            }

            if (szUrl.contains("#ZQSETCODE#")) {
                szUrl = szUrl.replace("#ZQSETCODE#", mCurSetCode + "");
            }

            if(szUrl.contains("#STATUSHEIGHT#")){
                szUrl = szUrl.replace("#STATUSHEIGHT#", tdxAppFuncs.getInstance().GetStatusBarHeight(mContext) +"");
            }

            if(szUrl.contains("#DENSITY_SCALE#")){
                if(mContext!=null && mContext.getResources()!=null && mContext.getResources().getDisplayMetrics()!=null) {
                    float n = mContext.getResources().getDisplayMetrics().density;
                    szUrl = szUrl.replace("#DENSITY_SCALE#", n+"");
                }
            }

            // Prefers the live quote connection info; if it lacks an IP, the first host of cluster
            // "100" is loaded once and cached, and when no IP is found at all, both placeholders
            // remain.
            if (szUrl.contains("#HQIP#")) {
                String strHqzzIp = "";
                String strHqzzPort = "";
                tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
                String strResult = theTdxSessionMgrProtocol.GetSessionOpt("HQSession", "CurrentConnectInfoEx");
                try {
                    JSONObject theJsonObj = new JSONObject(strResult);
                    strHqzzIp = theJsonObj.getString("IP");
                    strHqzzPort = theJsonObj.getString("Port");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (strHqzzIp == null || strHqzzIp.isEmpty()) {
                    if (mdefaultHqIp == null || mdefaultHqIp.isEmpty()) {
                        mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(mContext);
                        mTdxTaapiCfgProcess.LoadTaapiCfg();
                        for (int i = 0; i < mTdxTaapiCfgProcess.GetTaapiCluster().size(); i++) {
                            tdxTaapiCluster theCluster = mTdxTaapiCfgProcess.GetTaapiCluster().get(i);
                            if (theCluster.mstrID.equals("100")) {
                                // 取该集群的第一个主机
                                for (int j = 0; j < theCluster.mHostList.size(); j++) {
                                    mdefaultHqIp = theCluster.mHostList.get(j).mstrAddr;
                                    mdefaultHqPort = theCluster.mHostList.get(j).mstrPort;
                                    break;
                                }
                            }
                        }
                    }

                    strHqzzIp = mdefaultHqIp;
                    strHqzzPort = mdefaultHqPort;
                }

                // #HQPORT# is replaced only together with a found IP.
                if (strHqzzIp != null && !strHqzzIp.isEmpty()) {
                    szUrl = szUrl.replace("#HQIP#", strHqzzIp);
                    szUrl = szUrl.replace("#HQPORT#", strHqzzPort);
                }
            }
        } else {
            return "";
        }

        return szUrl;
    }

    /**
     * The int pointer widens to the long field.
     */
    public void ReSetViewInfo(UIViewBase ViewOwener, int nViewPtr){
        mOwnerView = ViewOwener;
        mViewPtr = nViewPtr;
    }
    /**
     * Sends a user-info request to mLocalHander with the OEM flag and view pointer; always returns
     * 1.
     */
    protected int JsUinfoReq(String id, String szCallBack) {
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_SENDUINFOREQ;
        Bundle data = new Bundle();
        String szCallBackName = szCallBack == null ? "" : szCallBack;
        data.putString(ID, id);
        data.putInt(OEMFLAG, mOemWebFlag);
        data.putString(CALLBACK, szCallBackName);
        data.putLong(NDKPTR, mViewPtr);
        msg.setData(data);
        mLocalHander.sendMessage(msg);

        return 1;
    }

    /**
     * Converts the JSON array of key/value objects to "key=value& " text before queuing the trade
     * request.
     */
    protected int JsJyReq(String id, int funcId, String szCont, String szCallBack) {
        String szFuncData = parseJsonMulti(szCont);

        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_SENDJYJSREQ;
        Bundle data = new Bundle();
        String szCallBackName = szCallBack == null ? "" : szCallBack;
        data.putString(ID, id);
        data.putInt(FUNCID, funcId);
        data.putString(FUNCDATA, szFuncData);
        data.putString(CALLBACK, szCallBackName);
        data.putLong(NDKPTR, mViewPtr);
        msg.setData(data);
        mLocalHander.sendMessage(msg);

        return 1;
    }

    /**
     * Queues an options trade request with the function name as a String under FUNCID; always
     * returns 1.
     */
    protected int JsJyQqReq(String id, String FuncName, String szCont, String szCallBack) {
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_SENDJYQQDATA;
        Bundle data = new Bundle();
        String szCallBackName = szCallBack == null ? "" : szCallBack;
        data.putString(ID, id);
        data.putString(FUNCID, FuncName);
        data.putString(FUNCDATA, szCont);
        data.putString(CALLBACK, szCallBackName);
        data.putLong(NDKPTR, mViewPtr);
        msg.setData(data);
        mLocalHander.sendMessage(msg);

        return 1;
    }

    /**
     * A Handler made with no arguments binds to the looper of the thread running the constructor,
     * so the object must be built on a looper thread, usually the UI thread.
     */
    public Handler mLocalHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A subclass that returns a positive value handles the message fully.
            if (tdxWebViewHandleMessage(msg) > 0)
                return;

            Message aMsg;
            switch (msg.what) {
                // Already logged in opens the trade scroll view; otherwise a trade login starts.
                case MSG_JYDL: // 交易登陆
                {
                    if (tdxAppFuncs.getInstance().IsJyLogin(-1)) {
                        aMsg = new Message();
                        aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                        aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYSCROLL;
                        aMsg.arg2 = 4;
                        mHandler.sendMessage(aMsg);
                    } else {
                        JyFuncManage aJyManage = new JyFuncManage(mContext);
                        Bundle aData = new Bundle();
                        aJyManage.ProcessJyAction("TM_LOGIN", null, null);
                    }
                }
                break;

                case MSG_TODYZZZ: {
                    aMsg = new Message();
                    aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL;
                    aMsg.arg2 = 2;
                    Bundle data = new Bundle();
                    data.putString("DYHYZZZFLAG", "DYH");
                    aMsg.setData(data);
                    mHandler.sendMessage(aMsg);
                }
                break;
                case MSG_TOYZZZ: {
                    aMsg = new Message();
                    aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;

                // Without a trade login, marks Level-2 login as pending and starts trade login
                // with loginaction 7; with a login it does nothing here.
                case MSG_L2DL: // L2登陆
                {
                    if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) { // 交易没有登陆的情况下,先登陆交易，然后再登陆L2
                        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETL2LOGINFLAG, null);
                        JyFuncManage aJyManage = new JyFuncManage(mContext);
                        Bundle aData = new Bundle();
                        aData.putInt("loginaction", 7);
                        aJyManage.ProcessJyAction("TM_LOGIN", null, aData);
                    }
                }
                break;

                // The bundle with "zqinfo" goes on unchanged to the options buy view.
                case MSG_QQWT: {
                    aMsg = new Message();
                    aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_GGQQBUY;
                    aMsg.arg2 = 2;
                    aMsg.setData(msg.getData());
                    mHandler.sendMessage(aMsg);
                }
                break;
                // Only shows a toast here.
                case MSG_QCHC: {
                    Toast.makeText(mContext, "缓存文件已清除!", Toast.LENGTH_SHORT).show();
                }
                break;
                case MSG_RELOGINL2: // 重新登陆L2
                {
                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RELOGINL2, null);
                    Message msg2 = new Message();
                    msg2.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg2.arg2 = 4;
                    msg2.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL;// 表示level2界面
                    mHandler.sendMessage(msg2);
                    break;
                }
                case MSG_HQPZ: {// 行情配置
                    if (mOwnerView != null) {
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_HQPZ, 0, 0L, 0L);
                    }
                }
                break;
                case MSG_JYZHGL: {// 交易账号管理
                    aMsg = new Message();
                    aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGL;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;
                // The quick-order bundle gets fromksmm and mmflag 0 for buy; the sell case below
                // uses mmflag 1 and rzrqflag false.
                case MSG_WTMR: {// 委托买入
                    Bundle data = msg.getData();
                    data.putBoolean("fromksmm", true);
                    data.putInt("mmflag", 0);
                    Message msg2 = new Message();
                    msg2.what = HandleMessage.TDXMSG_SHZQKSWT;
                    msg2.setData(data);
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_TCJY: {// 退出交易
                    JyFuncManage jyManage = new JyFuncManage(mContext);
                    jyManage.ProcessJyAction("TM_TCJY", null, null);
                }
                break;
                // Passes arg1 from the sign-up check to the owner view.
                case MSG_DZQMYDS: {// 电子签名约定申报
                    if (mOwnerView != null) {
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_DZQMYDSQR, msg.arg1, 0L, 0L);
                    }
                }
                break;
                // Shows ErrorInfo, if any, before notifying the owner with arg1.
                case MSG_SJWTKTQR: {//数据委托开通确认
                    if (mOwnerView != null) {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            String szErrorInfo = bundle.getString("ErrorInfo");
                            if (szErrorInfo != null && !szErrorInfo.isEmpty())
                                mOwnerView.tdxMessageBox(szErrorInfo);
                        }
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_SJWTKTQR, msg.arg1, 0L, 0L);
                    }
                }
                break;

                // Scrolls by one pixel; WebViewActivity posts this message with a 50 ms delay.
                case MSG_WEBVIEWACTIVITY: {
                    if (mAcitivePos > 0) {
                        mAcitivePos = 1;
                    } else {
                        mAcitivePos = -1;
                    }
                    mWebView.scrollTo(0, mAcitivePos);
                }
                break;
                case MSG_OPENSCOLLJY: {
                    Bundle aData = msg.getData();
                    Message msg2 = new Message();
                    msg2.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg2.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYSCROLL;
                    msg2.arg2 = 2;
                    msg2.setData(aData);
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_SSGGDL: {// 实时公告
                    aMsg = new Message();
                    aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDL;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;

                // With a trade login the native root is notified; otherwise a toast says trade is
                // not logged in.
                case MSG_SDJY: {// 闪电交易
                    if (tdxAppFuncs.getInstance().IsJyLogin(-1)) {
                        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16665, "");
                    } else {
                        Toast.makeText(mContext, "交易未登陆!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case MSG_MSGZXLOGIN: {
                    aMsg = new Message();
                    aMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    aMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;
                case MSG_WTMC: { // 委托卖出
                    Bundle data = msg.getData();
                    data.putBoolean("fromksmm", true);
                    data.putBoolean("rzrqflag", false);
                    data.putInt("mmflag", 1);
                    Message msg2 = new Message();
                    msg2.what = HandleMessage.TDXMSG_SHZQKSWT;
                    msg2.setData(data);
                    mHandler.sendMessage(msg2);
                }
                break;
                // Frame V3 chooses the V3 repayment message; other frames use the older one.
                case MSG_WTCH: {
                    Bundle data = msg.getData();
                    Message msg2 = new Message();
                    if (tdxAppFuncs.getInstance().IsUseFrameV3()) {
                        msg2.what = HandleMessage.TDXMSG_V3CHKSWT;
                    } else {
                        msg2.what = HandleMessage.TDXMSG_SHZQCHKSWT;
                    }
                    msg2.setData(data);
                    mHandler.sendMessage(msg2);
                }
                break;
                // Expects GetZxgInfo to give an array of [setcode, code] pairs; for example
                // [[1,"600000"]] becomes [{"setcode":1,"stockcode":"600000"}], passed to the
                // callback inside single quotes.
                case MSG_LOADZXG: {
                    String szCallBack = msg.getData().getString(CALLBACK);

                    String strZxg = tdxAppFuncs.getInstance().GetZxgInfo();
                    try {
                        JSONArray theZxgJson = new JSONArray(strZxg);
                        JSONArray theWebZxgJson = new JSONArray();

                        int nNum = theZxgJson.length();
                        for (int i = 0; i < nNum; i++){
                            JSONArray theZxgInfo = theZxgJson.getJSONArray(i);
                            JSONObject theWebZxgInfo = new JSONObject();
                            theWebZxgInfo.put("setcode", theZxgInfo.get(0));
                            theWebZxgInfo.put("stockcode", theZxgInfo.get(1));

                            theWebZxgJson.put(theWebZxgInfo);
                        }

                        String szJsOFunc = "javascript:" + szCallBack + "('" + theWebZxgJson.toString() + "')";
                        mWebView.loadUrl(szJsOFunc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

                // Passes the stored fields straight to the native TP request, together with the
                // view pointer.
                case HandleMessage.TDXMSG_SENDTPJSREQ:// 通过NDK向TP发送请求
                {
                    String szId = msg.getData().getString(ID);
                    String szName = msg.getData().getString(FUNCNAME);
                    String szCont = msg.getData().getString(FUNCDATA);
                    String szCallBack = msg.getData().getString(CALLBACK);
                    long nViewPtr = msg.getData().getLong(NDKPTR);

                    tdxAppFuncs.getInstance().GetTdxAndroidCore().nativeJsTpReq(szId, szName, szCont, szCallBack, nViewPtr);
                }
                break;

                // Same as the TP case, but adds the target and web id for the quote request.
                case HandleMessage.TDXMSG_SENDTPJSREQ_WEBID:// 通过NDK向行情发送请求
                {
                    String szId = msg.getData().getString(ID);
                    String szName = msg.getData().getString(FUNCNAME);
                    String szCont = msg.getData().getString(FUNCDATA);
                    String szCallBack = msg.getData().getString(CALLBACK);
                    String szTarget = msg.getData().getString(TARGET);
                    long nViewPtr = msg.getData().getLong(NDKPTR);
                    int nWebId = msg.getData().getInt(TDXWEBID);
                    tdxAppFuncs.getInstance().GetTdxAndroidCore().nativeJsWebReqWebId(nWebId, szTarget, szId, szName, szCont, szCallBack, nViewPtr);
                }
                break;

                // Runs the trade action named by "action", with param2 as its argument.
                case HandleMessage.TDXMSG_WEBJYCDCLICK: {
                    Bundle data = msg.getData();
                    String szAction = data.getString("action");
                    data.getString("param1");
                    String szParam2 = data.getString("param2");
                    JyFuncManage jyManage = new JyFuncManage(mContext);
                    jyManage.ProcessJyAction(szAction, szParam2, null);
                }
                break;

                // Domains 9999 to 11000 open the BKZSWEB view; all other domains open SHPM.
                case HandleMessage.TDXMSG_WEBSCCDCLICK:// 板块变更
                {
                    Bundle data = msg.getData();
                    int nDomain = data.getInt("domain");
                    if (nDomain >= 9999 && nDomain <= 11000) {
                        tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB, 2, data);
                    } else {
                        tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM, 2, data);
                    }
                }
                break;

                // Sets the top-bar text from "name", then runs the trade action in param1 with
                // webpage and the full bundle.
                case HandleMessage.TDXMSG_OPENJYFUNCFROMWEB: {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String szAction = data.getString("param1");
                        String szWebPage = data.getString("webpage");
                        String szTxt = data.getString("name");
                        UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
                        if (topbar != null) {
                            topbar.SetToolBarText(szTxt);
                        }
                        JyFuncManage aJyFuncMan = new JyFuncManage(mContext);
                        aJyFuncMan.ProcessJyAction(szAction, szWebPage, data);
                    }
                }
                break;

                case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL: {
                    Bundle bundle = msg.getData();
                    String szId = bundle.getString(ID);
                    String szName = bundle.getString(FUNCNAME);
                    String szData = bundle.getString(FUNCDATA);
                    String szCallBack = bundle.getString(CALLBACK);

                    // Packs id, name, data and callback into a tdxParam at slots 0 to 3 for the
                    // owner notifications.
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0, 3, szId);
                    param.setTdxParam(1, 3, szName);
                    param.setTdxParam(2, 3, szData);
                    param.setTdxParam(3, 3, szCallBack);

                    if (mOwnerView != null) {
                        if (szName.equals("PUL:tdxWebLoad")) {
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXWEBONLOAD, param, mTdxWebId);
                        }else if(szName.equals("PUL:tdxBackCommit")){
                            // 不做处理
                        }else if(szName.equals("PUL:get_img_config")){
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_IMAGCONFIG, param, mTdxWebId);
                        }else if(szName.equals("PUL:ToGesture")){
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_TOGESTURE, param, mTdxWebId);
                        }else if(szName.equals("PUL:EmailYYM")){
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_EMAILJYDIALOG, param, mTdxWebId);
                        }else if(szName.equals("PUL:Query_GD")){
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_MESSAGECONFIG, param, mTdxWebId);
                        }else if(szName.equals("PUL:tdxOpenChoiceDlg")){
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXWEBOPENCHOICE, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:tdxMessageBox")){
                            mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXWEBOPENDLG, param, mTdxWebId);
                        }else if (szName.equalsIgnoreCase("FuncId:openurl")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(szCallBack);
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                            mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
                        }else if(szName.equalsIgnoreCase("PUL:TdxLocalStorage")){
                            try {
                                JSONArray arr = new JSONArray(szData);
                                JSONObject result = (JSONObject) arr.get(0);

                                String szStoreType = result.optString(STORE_TYPE);
                                String szKey = result.optString(KEY);
                                String szValue = result.optString(VALUE);

                                JSONObject objKey = new JSONObject(szKey);
                                JSONObject objValue = null;
                                try {
                                    objValue = new JSONObject(szValue);
                                }catch (Exception e){
                                    // A value that is not JSON becomes an empty object; a set then
                                    // throws on the first index and the JSONException handler
                                    // below catches it.
                                    objValue = new JSONObject();
                                }
                                int length = objKey.length();
                                if(szStoreType.equals(SET)){
                                    for (int i = 0; i < length; i++) {
                                        String strKey = objKey.getString(i + "").toString();
                                        String strValue = objValue.getString(i + "").toString();
                                        tdxAppFuncs.getInstance().SetValue(objKey.getString(i + "").toString(), objValue.getString(i + "").toString());
                                    }
                                }else if(szStoreType.equals(GET)){
                                    JSONObject jsonObject = new JSONObject();
                                    for (int i = 0; i < length; i++){
                                        jsonObject.put(objKey.getString(i+"").toString(), tdxAppFuncs.getInstance().GetValue(objKey.getString(i+"").toString()));
                                    }
                                    // The read result goes to the callback as one quoted JSON
                                    // string.
                                    String szJsFunc = "javascript:" + szCallBack + "(" + JSONObject.quote(jsonObject.toString()) + ")";
                                    mWebView.loadUrl(szJsFunc);

                                }else{
                                    for (int i = 0; i < length; i++){
                                        tdxAppFuncs.getInstance().RemoveValue(objKey.getString(i+"").toString());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        else if(szName.equalsIgnoreCase("LoadLocalFile")){
                            String szFileCont = "";
                            try {// 只读页面所在的用户数据目录下的文件,其他路径同文件不存在
                                // Only files whose canonical path lies inside the user data
                                // directory are read; any other path gives empty content, just
                                // like a missing file.
                                if (new File(szData).getCanonicalPath().startsWith(new File(tdxAppFuncs.getInstance().GetUserDataPath()).getCanonicalPath() + File.separator))
                                    szFileCont = tdxFileOp.getInstance().LoadFile(szData);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            szFileCont = szFileCont.replaceAll("\r\n", "");
                            szFileCont = szFileCont.replaceAll("\n", "");
                            // Line breaks are removed, and the callback gets (id, name, 0,
                            // content), each string quoted.
                            String szJsFunc = "javascript:" + szCallBack + "(" + JSONObject.quote(szId) + "," + JSONObject.quote(szName) + ",0," + JSONObject.quote(szFileCont) + ")";
                            mWebView.loadUrl(szJsFunc);
                        }
                        else{
                            // Names that are not matched above go to the owner as a general local
                            // call.
                            mOwnerView.SendNotify(HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL, param, mTdxWebId);
                        }
                    }
                }
                break;

                case HandleMessage.TDXMSG_SYJYNOLOGIN:// 交易未登录
                    if (mOwnerView != null) {
                        // Asks the root view to start the trade login.
                        tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINJY, 0, 1L, 0L);
                    }
                    break;

                case HandleMessage.TDXMSG_SYJYLOCK:// 交易已锁定
                    tdxAppFuncs.getInstance().LockJy();
                    break;

                case HandleMessage.TDXMSG_WEBRETURNCLICK:// 发送退出页面的事件
                    if (mOwnerView != null) {
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_WEBRETURNCLICK, null, 0L);
                    }
                    break;

                case HandleMessage.TDXMSG_WEBBTNCLICK:
                    if (mOwnerView != null) {
                        Bundle aData = msg.getData();
                        String szAction = aData.getString("action");
                        String szParam = aData.getString("actionparam");
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_WEBBTNCLICK, szAction, szParam, 0L);
                    }
                    break;

                case HandleMessage.TDXMSG_WEBGGCLICK:// 个股点击
                    if (mOwnerView != null) {
                        mOwnerView.SendParentNotify(msg);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Nudges the page scroll through MSG_WEBVIEWACTIVITY after 50 ms.
     */
    public void WebViewActivity() {
        Message msg = new Message();
        msg.what = MSG_WEBVIEWACTIVITY;
        mLocalHander.sendMessageDelayed(msg, 50);
    }

    /**
     * Needs mWebView; the deferred construction leaves it null until creation.
     */
    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    public void SetWebViewStr() {
        mWebView.loadUrl(AddUrlParameter(mszIndexUrl));
    }

    /**
     * On pad layouts only, the device DPI is clamped to 70..400 and sent to Frame_Dpi; for example
     * 480 is sent as 400.
     */
    public void SetWebDpi() {
        if (tdxAppFuncs.getInstance().IsPadStyle()) {
            int nDpi = tdxAppFuncs.getInstance().GetDevDpi();
            if (nDpi < 70) {
                nDpi = 70;
            }
            if (nDpi > 400) {
                nDpi = 400;
            }
            String szJsFunc = "javascript:Frame_Dpi('" + nDpi + "')";
            mWebView.loadUrl(szJsFunc);
        }
    }

    public void clearCache(boolean bFlag) {
        if (mWebView != null) {
            mWebView.clearCache(bFlag);
        }
    }

    public String GetCurSzUrl() {
        return mszCurUrl;
    }

    public void SetTdxWebViewListener(tdxWebViewListener l) {
        mTdxWebViewListener = l;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mPullToRefreshWebView.getLayoutParams();
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {

    }

    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {

    }

    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo) {

    }

    /**
     * Takes only the first key of each object: [{"a":"1"},{"b":"2"}] gives "a=1& b=2& ", and any
     * JSON failure gives "".
     */
    protected String parseJsonMulti(String strResult) {
        String strRet = "";
        try {
            JSONArray jsonObjs = new JSONArray(strResult);
            for (int i = 0; i < jsonObjs.length(); i++) {
                JSONObject tmpObj = jsonObjs.getJSONObject(i);
                Iterator it = tmpObj.keys();
                String szKey = (String) it.next();
                String szValue = tmpObj.getString(szKey);
                strRet += szKey + "=" + szValue + "& ";
            }
        } catch (JSONException ex) {
            System.out.println("Jsons parse error !");
            ex.printStackTrace();
            strRet = "";
        }
        return strRet;
    }

    public void GoBack() {
        if (mWebView != null) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
        }
    }

    /**
     * With the error option on, a tagged URL is reloaded after clearing the cache, so the page
     * that failed comes back instead of the error page.
     */
    public void Refresh() {
        if (mWebView != null) {
            if(mbOpenWebErrHtmlFlag){
                Object tagUrl = mWebView.getTag();
                if(tagUrl != null){
                    clearCache(true);
                    mWebView.loadUrl(tagUrl.toString());
                    return;
                }
            }
            mWebView.reload();
        }
    }

    private boolean mbIsDestroyed = false;
    /**
     * Runs once: marks the object destroyed so later loadUrl calls are ignored, removes the view
     * from its parent, then destroys it; mWebView keeps its reference.
     */
    public void destroy() {
        if (mWebView != null && !mbIsDestroyed) {
            mbIsDestroyed = true;
            ViewParent parent = mWebView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup)parent).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    private boolean mbUseWebTitle = false;

    public void SetUseWebTitleFlag(boolean bFlag) {
        mbUseWebTitle = bFlag;
    }

    public WebView GetWebView() {
        return mWebView;
    }

    public Long GetViewPtr() {
        return mViewPtr;
    }

    @Override
    public void OnRefreshComplete() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.onRefreshComplete();
        }
    }

    private boolean mbUseZipHtmlFile = false;

    /**
     * Builds the shared section map once; later instances reuse it.
     */
    protected void InitCdInfo() {
        if (mSccdMap == null) {
            mSccdMap = new HashMap<String, Integer>();
            mSccdMap.put("SPE_ALL", tdxStaticFuns.SPE_ALL);
            mSccdMap.put("SPE_HY1", tdxStaticFuns.SPE_HY1);
            mSccdMap.put("SPE_HY2", tdxStaticFuns.SPE_HY2);
            mSccdMap.put("SPE_HY3", tdxStaticFuns.SPE_HY3);
            mSccdMap.put("SPE_GN", tdxStaticFuns.SPE_GN);
            mSccdMap.put("SPE_FG", tdxStaticFuns.SPE_FG);
            mSccdMap.put("SPE_DY", tdxStaticFuns.SPE_DY);
            mSccdMap.put("SPE_BLFROM", 10006);
        }
    }

    /**
     * PNG ignores the quality value; DEFAULT Base64 output includes line breaks.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Bundle GetSyJyParam(){

        return mSyJyParam;
    }

    protected UIViewBase.tdxViewOemListener mOemListener = null;
    public void SetTdxViewOemListener(UIViewBase.tdxViewOemListener l){
        mOemListener = l;
    }

    @Override
    public void OnSendJyData(String strFuncName, String strFuncData, String strOptParam, String strCallBack,String tdxPageID,String szSessionID) {

    }

    @Override
    public UIViewBase GetOwnerView() {
        return mOwnerView;
    }

    private WebChromeClient mMyWebChromeClient = null;

    @Override
    public void setOntdxWebViewClientListener(ITdxWebViewInterface.OntdxWebViewClientListener l) {
        mtdxWebViewClientListener = l;
    }

    public interface tdxWebCallListener{
        String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l);
    }
    private tdxWebCallListener mWebCallListener = null;
    public void SetTdxWebCallListener(tdxWebCallListener l){
        mWebCallListener = l;
    }
    /**
     * tdxSetLayerType maps LayerType 0, 1 and 2 to none, software and hardware, and ignores other
     * values; it returns "#ProcessED#" even if the JSON fails. Other names go to mWebCallListener,
     * or give "#NoProcess#" when no listener is set.
     */
    @Override
    public String SetWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l) {
        String strResult = "#NoProcess#";
        if(TextUtils.equals(tdxFuncName,"tdxSetLayerType")){
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                int nType = jsonObject.getInt("LayerType");
                if(nType == 0){
                    nType = View.LAYER_TYPE_NONE;
                }else if(nType == 1){
                    nType = View.LAYER_TYPE_SOFTWARE;
                }else if(nType == 2){
                    nType = View.LAYER_TYPE_HARDWARE;
                }else {
                    nType = -1;
                }
                if(nType!=-1){
                    if(mWebView!=null){
                        mWebView.setLayerType(nType,null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            strResult = "#ProcessED#";
        }else if(mWebCallListener!=null){
            strResult = mWebCallListener.onTdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, l);
        }
        return strResult;
    }

    /**
     * Reads the stream in 1 KB chunks and decodes it with the platform charset; an IOException
     * leaves whatever was read so far.
     */
    private String readTextFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
        }
        return outputStream.toString();
    }

    /**
     * Despite the variable name, the result is true when a file: URL names a file that does not
     * exist; non-file URLs give false.
     */
    private boolean IsLocalHtmlNotExist(String strUrl){
        boolean bExist = false;
        if(strUrl.startsWith("file:")){
            String strFileFullName = GetLocalHtmlFileName(strUrl);
            File f = new File(strFileFullName);
            if (!f.exists()) {
                bExist = true;
            }
        }
        return bExist;
    }

    private String GetLocalHtmlFileName(String strUrl){
        String strFileFullName = strUrl.substring("file:".length());
        if(strFileFullName.contains("?")){
            strFileFullName = strFileFullName.substring(0,strFileFullName.indexOf("?"));
        }
        if(strFileFullName.contains("#")){
            strFileFullName = strFileFullName.substring(0,strFileFullName.indexOf("#"));
        }
        return strFileFullName;
    }

    /**
     * Uses substring tests after removing the query, so "x.json" also contains ".js" and is served
     * as text/javascript; anything without ".js" or ".css" counts as HTML.
     */
    private String getMimeType(String strUrl){
        String strMimeType = "text/html";
        if(strUrl!=null&&!strUrl.isEmpty()){
            if(strUrl.contains("?")){
                strUrl = strUrl.substring(0,strUrl.indexOf("?"));
            }
            if(strUrl.contains(".js")){
                strMimeType = "text/javascript";
            }else if(strUrl.contains(".css")){
                strMimeType = "text/css";
            }
        }
        return strMimeType;
    }

    /**
     * Sends the error code, URL and description as JSON to the KEY_WEB_ERROR module action; both
     * error callbacks use it.
     */
    private void sendWebError(int errorCode,String failingUrl,String description){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("url", failingUrl);
            jsonObject.put("description", description);
            tdxAppFuncs.getInstance().SetModuleActions("KEY_WEB_ERROR", jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
