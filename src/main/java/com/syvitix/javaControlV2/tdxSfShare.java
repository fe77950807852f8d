/*
 * Builds a toolbar share button and its popup menus, loads what is to be shared (URL, title,
 * summary, image) from the "SHARE_CONTENT" preferences or from a JSON string, and dispatches the
 * menu item the user picks. Share items go first to tdxSfshareCtroller.SendShareInsert; the
 * controller's callback, registered in the constructor, then sends the content through the QQ or
 * WeChat SDK objects, a module action, or an OEM module. The same controller handles collect and
 * uncollect, reporting back through callbacks that update mbIsCollected and the menu label.
 * Screenshot sharing captures the screen into mScreenShotBitmap and a PNG at mPicPath and sets
 * mbGGShareType to 1, which switches the callbacks to image payloads. initPopView must run before
 * SetOpenId, GetShowView or any click handling, because those use mLayout and mGnMore.
 */
package com.syvitix.javaControlV2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxGridPopWindow;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.TdxScreenShot;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Each instance holds the content and popup state of one share button, but mResultLister is
 * static, so the listener set last on any instance receives the results of every instance.
 */
public class tdxSfShare {
    // 分享的结果监听
    public static OnShareResultListener mResultLister;
    // 查询是否收藏的结果监听
    private OnQueryCollectedListener mQueryCollectedListener ;
    //用户登录的返回码
    private static final int REQUEST_LOGIN_DIALOG = 1;
    // 分享类型_QQ
    public static  final int SHARETYPE_QQ   = 1;
    // 分享类型_QQ空间
    public static  final int SHARETYPE_QQKJ = 2;
    // 分享类型_微信
    public static  final int SHARETYPE_WX   = 3;
    // 分享类型_微信朋友圈
    public static  final int SHARETYPE_WXPYQ= 4;
    // 分享类型_微博
    public static  final int SHARETYPE_WB   = 5;
    // 分享类型_钉钉
    public static  final int SHARETYPE_DD   = 6;
    /**
     * Stays null when the SDK classes are missing at runtime or when the instance is built in OEM
     * mode; the QQ branches of the controller callback call it without a null check.
     */
    private Tencent mTencent = null;
    // 布局
    private RelativeLayout mLayout = null;

    /**
     * Created on the first ShowGnMore call and reused afterwards; only its content view is
     * replaced on later calls.
     */
    private PopupWindow mPopupView = null;

    // 工具栏资讯底部背景按钮
    private tdxTextView mGnMore = null;
    // 工具栏收藏和返回按钮
    private tdxLeftImageText mscIndicate;
    // 分享到QQ的相关参数
    private String mUrl;
    /**
     * Sent as the share title; getShareInfoFromPref swaps an empty value or "0" for a fixed prompt
     * text.
     */
    private String mTitle;
    /**
     * Falls back to mTitle when the stored summary is empty or "0", so a share never goes out with
     * a blank description.
     */
    private String mSummary;
    /**
     * Only a value starting with "http" is passed to the QQ bundles as "imageUrl" or downloaded as
     * the thumbnail; any other value is sent just to the module and OEM JSON.
     */
    private String mImageUrl = "";
    /**
     * Thumbnail for WeChat shares, either the app icon or an image downloaded on a background
     * thread by getBitmap, which writes this field when the download ends.
     */
    private Bitmap bitmap = null;

    /**
     * When true, the controller callback replaces mUrl with a URL taken from the server reply, and
     * share_date and summaryadd are read from preferences.
     */
    private boolean mShareType = false;
    private String mShareDate = "";

    /**
     * WeChat API object; null under the same conditions as mTencent.
     */
    private IWXAPI wxApi;

    private Context mContext;
    /**
     * Created in each constructor before SetCallBackListener, which checks it for null before
     * registering the callbacks.
     */
    private tdxSfshareCtroller mtdxSfshareCtroller = null;
    private String mSummaryadd = "";

    /**
     * Popup colours stay 0 until LoadXtColorSet runs, which happens each time the toolbar button
     * opens the menu.
     */
    private int mPopBackColor = 0;
    private int mPopTxtColor = 0;
    private int mPopDividerColor = 0;
    //选中时背景
    private int mPopBackColor_Sel = 0;
    // 自定义属性，左右Margin，字体大小
    private float mEdge_LR = 0;
    // 字体大小(弹框的时候设置字体大小)
    private float mFont = 0;
    // 自定义属性，图标的宽高
    private float mIconWidth = 0;
    private float mIconHeight = 0;
    // 自定义属性，图标与文字的间距
    private float mSpace_Icon = 0;

    /**
     * Set by SetOpenId when the single child item is the font toggle, so OnClickZh also swaps the
     * toolbar icon between the small and big font images.
     */
    private boolean mbOnlyFontLabel;

    private ITdxAppCoreInterface mAppCoreIn = null;
    // 自定义分享出去的icon图标名称
    private String mShareIconName;
    // 工具栏按钮宽高
    private int mTopbarIconWidth = 0;
    /**
     * Both toolbar sizes are computed once in the constructor from the configured icon edge times
     * the screen rate, and initPopView uses them as the layout size of mGnMore.
     */
    private int mTopbarIconHeight = 0;
    // 判断是要显示收藏还是-取消收藏
    private boolean mbIsCollected = false;
    //消息ID
    private String mMsgId = "";
    // 收藏ID
    private String mStrCollectID = "";
    // 取本地加载图片设置 (默认不加载 0)
    private int mcfgReadLocalPic ;
    // 分享按钮所指向的组件ID
    private String mOpenId = "";

    /**
     * Opened in private mode and read only; the values are written elsewhere and loaded by
     * getShareInfoFromPref.
     */
    private SharedPreferences sp;
    // 网格显示一行显示分享按钮的个数
    private int mGridColumNum = 4;

    /**
     * Created lazily in clickItem.
     */
    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;

    // 截屏文件地址
    private String mPicPath = "";
    // 是否是截屏分享[0：普通分享，1：截图分享]
    private int mbGGShareType = 0;

    // 当前股票代码
    private String mCurStkCode;
    // 当前股票市场
    private int mCurStkSetcode = -9999;
    // 当前股票名称
    private String mCurStkName;

    // 股股截屏图 是否是合成截图
    private int mGGShareComPoseFlag =0;

    // 标记是否是OEM分享
    private boolean mOEMSfShareFlag = false;

    /**
     * Replaced by each screenshot, and recycled after a WeChat send, after the mini-program send,
     * and when a grid popup is dismissed.
     */
    private Bitmap mScreenShotBitmap;

    // 股股分享模板的View
    private View mAnchor = null;

    /**
     * Order matters here: the controller must exist before SetCallBackListener registers on it,
     * and mcfgReadLocalPic must be read before PrepareQQShareImage uses it.
     */
    public tdxSfShare(Context context) {
        mContext = context;
        mAppCoreIn = tdxAppFuncs.getAppCoreInInstance();
        mtdxSfshareCtroller = new tdxSfshareCtroller(context);
        mTopbarIconHeight	= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconY") * tdxAppFuncs.getInstance().GetVRate());
        SetCallBackListener();
        mTopbarIconWidth	= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
        sp = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
        mcfgReadLocalPic = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHARE_LOCALICON",0);
        mGGShareComPoseFlag =  tdxAppFuncs.getInstance().GetQsCfgIntFrame("GGSHARECOMPOSE",0);
        PrepareQQShareImage();
        // A NoClassDefFoundError means the QQ or WeChat SDK is absent at runtime, so the instance
        // falls back to OEM sharing instead of failing.
        try {
            mTencent = Tencent.createInstance(tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDQQ", "YOUR_QQ_APP_ID"), mContext);
            wxApi = WXAPIFactory.createWXAPI(mContext, tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APP_ID"), false);
        }
        catch (NoClassDefFoundError e)
        {
            mTencent = null;
            wxApi = null;
            mOEMSfShareFlag = true;
        }
    }

    /**
     * Same setup as the other constructor, but the caller picks OEM mode, so the SDK objects are
     * created only when bOEMFlag is false; mGGShareComPoseFlag is not read and stays 0.
     */
    public tdxSfShare(Context context,boolean bOEMFlag) {
        mContext = context;
        mAppCoreIn = tdxAppFuncs.getAppCoreInInstance();
        mtdxSfshareCtroller = new tdxSfshareCtroller(context);
        mTopbarIconHeight	= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconY") * tdxAppFuncs.getInstance().GetVRate());
        sp = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
        SetCallBackListener();
        mcfgReadLocalPic = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHARE_LOCALICON",0);
        PrepareQQShareImage();
        mOEMSfShareFlag = bOEMFlag;
        mTopbarIconWidth	= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
        if (!bOEMFlag) {
            mTencent = Tencent.createInstance(tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDQQ", "YOUR_QQ_APP_ID"), mContext);
            wxApi = WXAPIFactory.createWXAPI(mContext, tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APP_ID"), false);
        }
    }

    /**
     * Builds mLayout holding mGnMore sized to the toolbar icon. A click runs the tagged item at
     * once when SetOpenId has stored a single child; otherwise it reloads colours, sizes and
     * preferences before opening the dropdown menu.
     */
    public void initPopView() {
        mLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams LP_layout = new RelativeLayout.LayoutParams(mTopbarIconWidth ,mTopbarIconHeight );
        LP_layout.setMargins(0, 0, 0, 0);
        LP_layout.addRule(RelativeLayout.CENTER_VERTICAL);
        mGnMore = new tdxTextView(mContext,1);
        mGnMore.setTextColor(Color.WHITE);
        mGnMore.SetCommboxFlag(true);
        mGnMore.SetCommBoxBkg("img_toolbar_more", "img_toolbar_more");
        mGnMore.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
        mGnMore.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);

        mLayout.addView(mGnMore,LP_layout);

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only when the configured item has exactly one child, so that
                // child runs without a menu.
                if (v.getTag() != null && v.getTag() instanceof tdxItemInfo) {
                    clickItem((tdxItemInfo) v.getTag());
                }
                else {
                    // Colours, sizes and preferences are reloaded on each click so the menu and
                    // the shared content reflect the latest settings.
                    LoadXtColorSet();
                    LoadXtFontAndEdgeSet();
                    getShareInfoFromPref();
                    ShowGnMore(mOpenId);
                }
            }
        });
        mLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarColor"));
    }

    /**
     * Loads the share content from preferences. Examples: title "0" becomes the fixed prompt text,
     * and an empty summary then copies that title. When share_type is false, mShareDate and
     * mSummaryadd keep the values they had before.
     */
    public void getShareInfoFromPref() {
        mUrl = sp.getString("share_url", "");
        mShareType = sp.getBoolean("share_type", false);
        // Rewrites local and site-relative URLs to the configured HTTPS site before anything is
        // shared or collected.
        modifyUrl();
        if (mShareType) {
            mShareDate = sp.getString("share_date", "");
            mSummaryadd = sp.getString("summaryadd", "");
        }
        mMsgId = sp.getString("msgzx_msgid", "");
        mTitle = sp.getString("title", "");
        if (TextUtils.isEmpty(mTitle) || mTitle.equals("0")) {
            mTitle = "点击查看";
        }

        mSummary = sp.getString("summary", "");
        if (mSummary.isEmpty() || mSummary.equals("0")) {
            mSummary = mTitle;
        }

        mImageUrl = sp.getString("imageurl", "");

        // A remote image is fetched asynchronously, so until the thread finishes, bitmap keeps its
        // previous value, which is null when nothing was loaded yet.
        if (mImageUrl.startsWith("http")) {
            getBitmap(mImageUrl);
        } else {
            // 默认用应用的icon图标
            BitmapDrawable bd= (BitmapDrawable) tdxAppFuncs.getInstance().GetResDrawable("icon");
            bitmap = bd.getBitmap();
        }
    }

    /**
     * Asks the controller whether the current content is already collected, but only when the
     * message service reports a successful login. The answer arrives in CollectCallBack.
     */
    public void queryCollected() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {

            // A message id, when present, identifies the item as type "2"; otherwise the URL
            // identifies it as type "1". processClickCollect uses the same rule when adding.
            if (!TextUtils.isEmpty(mMsgId)) {
                mtdxSfshareCtroller.queryIsCollected(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId, "2", mMsgId);
            } else {
                mtdxSfshareCtroller.queryIsCollected(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId, "1", mUrl);
            }
        }
    }

    private void modifyUrl() {
        if(mUrl != null && !mUrl.isEmpty()) {
            if (mUrl.startsWith("file:")) {
                String strWebDir = "/webApp/app/";
                // A "file:" URL without "/webApp/app/" is left unchanged.
                int nIndex = mUrl.indexOf(strWebDir);
                String szLocalUrl = nIndex < 0 ? "" : mUrl.substring(nIndex);
                if (szLocalUrl != null && !szLocalUrl.isEmpty()) {
                    String szDomainAndPort = tdxAppFuncs.getInstance().GetQsCfgStringFrame("ZXHTTPSSITE", "https://zxsite.example:7625");
                    mUrl = szDomainAndPort + "/site" + szLocalUrl;
                }
            }
            else if(mUrl.startsWith("site/web"))
            {
                String szDomainAndPort = tdxAppFuncs.getInstance().GetQsCfgStringFrame("ZXHTTPSSITE", "https://zxsite.example:7625");
                mUrl = szDomainAndPort + "/" + mUrl;
            }
        }
    }
    // 初始化分享的资讯信息
    public void getShareInfo(String szShareInfo) {
        try {
            JSONObject jsobj = new JSONObject(szShareInfo);
            mTitle = jsobj.optString("Title", "");
            mUrl = jsobj.optString("Shareurl", "");
            mSummary = jsobj.optString("Substract", "");
            modifyUrl();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BitmapDrawable bd= (BitmapDrawable) tdxAppFuncs.getInstance().GetResDrawable("icon");
        bitmap = bd.getBitmap(); //应用icon
    }
    /**
     * Writes the app icon as a JPEG named after the current version into the image directory, so
     * each new version gets its own file. Older files whose names contain "shareicon" are deleted
     * first. It runs only when local icons are enabled and the file is missing.
     */
    private void PrepareQQShareImage( ) {
        if (mcfgReadLocalPic != 0) {
            mShareIconName = "shareicon" + tdxAppFuncs.getInstance().GetCurVersionString() + ".jpg";
            if (!tdxStaticFuns.isExist(tdxAppFuncs.getInstance().GetNewImFile() + mShareIconName)) {
                File file = new File(tdxAppFuncs.getInstance().GetNewImFile());
                if (file.isDirectory() && file.listFiles() != null) // 清空原有的分享icon
                {
                    for (File f : file.listFiles()) {
                        if (f.getName().contains("shareicon"))
                        f.delete();
                    }
                }
                Drawable able = tdxAppFuncs.getInstance().GetResDrawable("icon");
                BitmapDrawable bd = (BitmapDrawable) able;
                Bitmap bitmap = bd.getBitmap();
                try {
                    SaveBitmap(bitmap, mShareIconName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the component id and, when its item has exactly one child, tags mLayout with that
     * child so a tap runs it directly. Needs initPopView first, since mGnMore must already have
     * layout params.
     */
    public void SetOpenId(String strId) {
        mOpenId = strId;
        tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(mOpenId);
        if(theItemInfo !=null && theItemInfo.mChildList != null && theItemInfo.mChildList.size() == 1)
        {
            tdxItemInfo childItemInfo = theItemInfo.mChildList.get(0);
            //添加字体标签是走原来的逻辑处理
            if(childItemInfo.mstrID.contains("MORE_ZTDX")) {
                mbOnlyFontLabel = true;
                //设置字体显示 图标比例
                mGnMore.getLayoutParams().height = (int)(mGnMore.getLayoutParams().width * 0.5116279069767442);
                // System state 9 holds the article font type; 1 shows the small-font icon and any
                // other value shows the big one, matching OnClickZh.
                int nZxFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
                if(nZxFontType == 1)
                {
                    mGnMore.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_toolbar_font_small"));
                }
                else
                {
                    mGnMore.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_toolbar_font_big"));
                }
            }
            else {
                //其余的按钮，图标直接显示
                mGnMore.SetCommBoxBkg(childItemInfo.mstrImage, childItemInfo.mstrImage);
            }
            mLayout.setTag(childItemInfo);
        }
    }

    /**
     * Reads the popup background, selected background, text and divider colours from the theme;
     * ShowGnMore and divider use them.
     */
    protected void LoadXtColorSet() {
        mPopBackColor = tdxColorSetV2.getInstance().GetPop_NewsColor("BackColor");
        mPopBackColor_Sel = tdxColorSetV2.getInstance().GetPop_NewsColor("BackColor_Sel");
        mPopTxtColor = tdxColorSetV2.getInstance().GetPop_NewsColor("TxtColor");
        mPopDividerColor = tdxColorSetV2.getInstance().GetPop_NewsColor("DivideColor");
    }

    /**
     * All sizes are scaled by the screen rates; icon width and height both come from the "IconX"
     * entry, scaled horizontally and vertically.
     */
    protected void LoadXtFontAndEdgeSet() {
        // 左右margin为 edge，图标和文字文字为font
        mEdge_LR = tdxSizeSetV2.getInstance().GetPop_NewsEdge("Edge") * tdxAppFuncs.getInstance().GetHRate() ;
        mFont = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetPop_NewsFontInfo("Font"));
        mIconWidth = tdxSizeSetV2.getInstance().GetPop_NewsEdge("IconX")  * tdxAppFuncs.getInstance().GetHRate();
        mIconHeight = tdxSizeSetV2.getInstance().GetPop_NewsEdge("IconX") * tdxAppFuncs.getInstance().GetVRate();
        mSpace_Icon = tdxSizeSetV2.getInstance().GetPop_NewsEdge("Space") * tdxAppFuncs.getInstance().GetHRate();
    }
    // 设置网格显示一行的个数
    public void setGridColumNum(int num) {
        mGridColumNum = num;
    }

    /**
     * Plain share with no screenshot and no anchor view.
     */
    public void ShowPopViewFromBottom(final String strID) {
        ShowPopViewFromBottom(strID,false,null);
    }

    // ggType 标记是不是截图分享
    public void ShowPopViewFromBottom(final String strID, final boolean ggType , final  View anchor) {
        ShowPopViewFromBottom(strID,ggType,anchor,mGGShareComPoseFlag);
    }
    // ggType 标记是不是截图分享, jointMode 为1时截图下方拼接图片
    public void ShowPopViewFromBottom(final String strID, final boolean ggType , final  View anchor,final  int jointMode) {
        tdxPerMissionFunction mTdxPerMissionFunction = new tdxPerMissionFunction(mContext);
        mTdxPerMissionFunction.CheckStoragePermission(new tdxPermissionListener() {
            @Override
            public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                if (!bApplyResult) {
                    // On denial only a message box is shown; no screenshot is taken and no popup
                    // opens.
                    tdxAppFuncs.getInstance().GetRootView().tdxMessageBox("该功能必须使用外部存储权限来保存数据，您已拒绝授权将无法享受此功能");
                } else {
                    tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mOpenId = strID;
                            if (ggType) {
                                prepareScreenShot(jointMode);
                            }
                            if (!SendShareReqToOEM()) {
                                tdxGridPopWindow gridPopWindow = new tdxGridPopWindow(mContext);
                                gridPopWindow.showView(strID,anchor,true);
                                gridPopWindow.setGridColNum(mGridColumNum);
                                gridPopWindow.setPopWindowListener(new tdxGridPopWindow.PopWindowListener() {
                                    @Override
                                    public void onItemClick(tdxItemInfo theItemInfo) {
                                        clickItem(theItemInfo);
                                    }
                                    @Override
                                    public void onDismiss() { //设置背景为透明
                                        // The 20 ms delay keeps the alpha reset from competing
                                        // with the touch that dismissed the popup, as the inline
                                        // comment notes.
                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() { //PopupWindow 背景是非划过的可点击区域，为了避免冲突，设置了延时
                                            @Override
                                            public void run() {
                                                TdxFunctionUtil.setWindowAlpha(mContext, 1f);
                                            }
                                        },20);

                                        // The screenshot is released on dismiss whether or not an
                                        // item was chosen.
                                        if (mScreenShotBitmap != null && ! mScreenShotBitmap.isRecycled()) {
                                            mScreenShotBitmap.recycle();
                                        }
                                    }
                                });
                            }
                        }
                    },500);
                }
            }
        });
    }
    // 显示顶部
    private void ShowGnMore(String strID) {
        tdxItemInfo theMoreItemInfo = null;
        if (tdxFrameCfgV3.getInstance() != null)
            theMoreItemInfo = tdxFrameCfgV3.getInstance().FindToolItemInfoByID(strID);
        if (theMoreItemInfo != null && theMoreItemInfo.mChildList != null){
            final int nChildNum = theMoreItemInfo.mChildList.size();

            if (nChildNum == 0)
                return ;

            // Row height is scaled by the vertical rate; the popup height below is derived from
            // it.
            int nCtrlHeight = (int) (tdxSizeSetV2.getInstance().GetPop_NewsEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
            LinearLayout gnLayout = new LinearLayout(mContext);
            gnLayout.setBackgroundColor(Color.TRANSPARENT);
            gnLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams Lp_ctrl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));
            for (int i = 0; i < nChildNum; i++) {
                final tdxItemInfo theChildItemInfo = theMoreItemInfo.mChildList.get(i);
                // The collect row gets its own view kept in mscIndicate, so CollectCallBack can
                // later change its label between collect and uncollect.
                if (theChildItemInfo.mstrID.contains("MORE_SHOUCANG")) {
                    // Starts the asynchronous query that sets mbIsCollected and the label of the
                    // row built just below.
                    queryCollected();
                    mscIndicate = new tdxLeftImageText(mContext);
                    mscIndicate.SetText(tdxAppFuncs.getInstance().ConvertJT2FT(theChildItemInfo.mstrTitle));
                    mscIndicate.SetTextColor(mPopTxtColor);
                    mscIndicate.SetTextSize(mFont);
                    mscIndicate.SetLeftImage(theChildItemInfo.mstrImage);
                    mscIndicate.SetBackgroundColor(mPopBackColor);
                    mscIndicate.GetShowView().setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(mPopBackColor), new ColorDrawable(mPopBackColor_Sel)));
                    mscIndicate.GetLeftImageLayoutParams().height = (int) mIconHeight;
                    mscIndicate.GetLeftImageLayoutParams().width = (int) mIconWidth;
                    mscIndicate.GetLeftImageLayoutParams().leftMargin = (int) mEdge_LR;
                    mscIndicate.GetLeftImageLayoutParams().rightMargin = (int) mSpace_Icon;

                    mscIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Closes the menu after starting the collect or uncollect request.
                            processClickCollect();
                            if (mPopupView != null)
                                mPopupView.dismiss();
                        }
                    });
                    gnLayout.addView(mscIndicate.GetShowView(), Lp_ctrl);
                } else {

                    tdxLeftImageText zhIndicate = new tdxLeftImageText(mContext);
                    zhIndicate.SetText(tdxAppFuncs.getInstance().ConvertJT2FT(theChildItemInfo.mstrTitle));
                    zhIndicate.SetTextColor(mPopTxtColor);
                    zhIndicate.SetTextSize(mFont);
                    zhIndicate.SetLeftImage(theChildItemInfo.mstrImage);

                    zhIndicate.GetShowView().setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(mPopBackColor), new ColorDrawable(mPopBackColor_Sel)));
                    zhIndicate.GetLeftImageLayoutParams().height = (int) mIconHeight;
                    zhIndicate.GetLeftImageLayoutParams().width = (int) mIconWidth;
                    zhIndicate.GetLeftImageLayoutParams().leftMargin = (int) mEdge_LR;
                    zhIndicate.GetLeftImageLayoutParams().rightMargin = (int) mSpace_Icon;

                    zhIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            clickItem(theChildItemInfo);
                            if (mPopupView != null)
                                mPopupView.dismiss();
                        }
                    });
                    gnLayout.addView(zhIndicate.GetShowView(), Lp_ctrl);
                    // A divider follows each non-collect row when there is more than one child.
                    if (nChildNum != 1)
                        gnLayout.addView(divider(), lp_divider);
                }
            }

            // Size is set only when the window is first created, so later menus reuse the height
            // computed for the first child count.
            if (mPopupView == null){
                mPopupView = new PopupWindow(mContext);
                // 设置总高度和总宽度
                mPopupView.setHeight(nCtrlHeight*(nChildNum) + (int)(1 * tdxAppFuncs.getInstance().GetVRate() * (nChildNum - 1)));
                mPopupView.setWidth((int)(230 * tdxAppFuncs.getInstance().GetHRate()));
                mPopupView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_focus"));
                mPopupView.setOutsideTouchable(true);
                mPopupView.setFocusable(true);
            }

            mPopupView.setContentView(gnLayout);
            Rect frame = new Rect();
            tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            mPopupView.showAsDropDown(mLayout);
        }
    }

    /**
     * 收藏、取消收藏的点击处理
     */
    public void processClickCollect() {		// 如果已经收藏了，点击取消收藏
        if (mbIsCollected) {
            // An empty collect id means nothing is removed, even though the item counts as
            // collected.
            if (mStrCollectID.length() > 0) {
                mtdxSfshareCtroller.deleteFromMyCollection(mStrCollectID);
            }
        } else if ((tdxAppFuncs.getInstance().GetMsgServiceManager() != null)
                && (!tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())) {
            // 如果还没登录，则弹出提示框
            tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxMessageBox(1,
                    "提示", "您还没登录，请先登录", "确定", "取消",new UIDialogBase.tdxDialogClickListener() {
                         @Override
                         public void OnClickBtn(int nBtnId) {
                             // Button 1 is the confirm button; any other button just closes the
                             // dialog.
                             if (nBtnId == 1) {
                                 int nPhoneCheckMode =  tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0);
                                 // PHONECHECKNEW = 2 opens the custom registration item; any other
                                 // value opens the login view by message.
                                 if ( nPhoneCheckMode == 2 )			// 自定义验证界面
                                 {
                                     tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                                     if ( theItemInfo == null )
                                     {
                                         tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                                     }
                                     else
                                     {
                                         tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo,null);
                                     }
                                 }
                                 // 跳转到登录界面
                                 else
                                 {
                                     Bundle data = new Bundle();
                                     data.putString("tdxItemInfo","GRZLYHTDL");
                                     Message msg = new Message();
                                     msg.what = HandleMessage.TDXMSG_OPENVIEW;
                                     // LOGINVIEWMODE = 2 selects the phone check view with item
                                     // key "GRZL"; any other value opens the account login view
                                     // with "GRZLYHTDL".
                                     if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE",0) == 2 )
                                     {
                                         msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                                         data.putString("tdxItemInfo","GRZL");
                                     }
                                     else
                                     {
                                         msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                                     }
                                     msg.arg2 = 2;
                                     msg.setData(data);
                                     tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                                 }
                             }
                         }
                    });
        } else {
            // 已经登录，收藏当前的内容
            // 1、先获取到当前的时间
            Date currentTime = new Date();
            // Minute-precision timestamp in "yyyy-MM-dd HH:mm" form, passed as both time arguments
            // of addToMyCollection.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
            String dateString = formatter.format(currentTime);
            String tdxID = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId;

            // Same id rule as queryCollected: type "2" with the message id, or type "1" with the
            // URL.
            if (!TextUtils.isEmpty(mMsgId)) {
                mtdxSfshareCtroller.addToMyCollection(tdxID, "2", mMsgId, dateString, mTitle, mSummary, dateString);
            } else {
                mtdxSfshareCtroller.addToMyCollection(tdxID, "1", mUrl, dateString, mTitle, mSummary, dateString);
            }
        }
    }

    /**
     * Routes a chosen menu item by substring of its id. Share items only call SendShareInsert; the
     * actual share happens later in the controller's CallBack with the matching SHARETYPE. The
     * font item toggles the font, and any other item goes to the app's item click process. A null
     * item does nothing.
     */
    public void clickItem(tdxItemInfo theChildItemInfo) {
        if (theChildItemInfo != null) {
            //添加标签
            if (theChildItemInfo.mstrID.contains("MORE_ZTDX")) {
                OnClickZh();
            }
            else if(theChildItemInfo.mstrID.contains("MORE_FXDQKJ"))
            {
                mtdxSfshareCtroller.SendShareInsert(mSummaryadd, SHARETYPE_QQKJ, mShareDate,mShareType);
            }
            else if(theChildItemInfo.mstrID.contains("MORE_FXDQQ"))
            {
                mtdxSfshareCtroller.SendShareInsert(mSummaryadd, SHARETYPE_QQ, mShareDate, mShareType);
            }
            else if(theChildItemInfo.mstrID.contains("MORE_FXDPYQ"))
            {
                mtdxSfshareCtroller.SendShareInsert(mSummaryadd, SHARETYPE_WXPYQ, mShareDate, mShareType);
            }
            else if(theChildItemInfo.mstrID.contains("MORE_FXDWX"))
            {
                mtdxSfshareCtroller.SendShareInsert(mSummaryadd, SHARETYPE_WX, mShareDate, mShareType);
            }
            else if(theChildItemInfo.mstrID.contains("MORE_FXDWB"))
            {
                mtdxSfshareCtroller.SendShareInsert(mSummaryadd, SHARETYPE_WB, mShareDate, mShareType);
            }
            else if (theChildItemInfo.mstrID.contains("MORE_FXDDD")) {
                mtdxSfshareCtroller.SendShareInsert(mSummaryadd, SHARETYPE_DD, mShareDate, mShareType);
            }
            else {

                // Any id that matches no share or font pattern is treated as a navigation item.
                if (mTdxZdyListViewClickProcess == null) {
                    mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                }
                // 添加跳转，带上当前股票信息
                Bundle thedata = new Bundle();
                // Stock info is attached only after setCurStkInfo has set a non-empty code.
                if (mCurStkCode != null && !mCurStkCode.isEmpty()) {
                    thedata.putInt("domain", mCurStkSetcode);
                    thedata.putString("zqdm", mCurStkCode);
                }
                mAppCoreIn.GetItemInfoClickProcess().onClickZdyListItem(theChildItemInfo, thedata);
            }
        }
    }
    /**
     * Sends either the screenshot as an image (ggShareType 1) or a web page built from mUrl,
     * mTitle and mSummary, to the WeChat timeline or a chat session depending on type.
     */
    private void shareToWX( int type ,int ggShareType) {

        WXMediaMessage msg = new WXMediaMessage();

        if (ggShareType == 1) {
            // 截屏分享的时候
            msg.mediaObject = new WXImageObject(mScreenShotBitmap);
        }
        else
        {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = mUrl;
            msg.mediaObject = webpageObject;
            msg.title = mTitle;
            msg.description = mSummary;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());

        if(type == SHARETYPE_WXPYQ)	//微信朋友圈
        {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // Timeline shares attach the thumbnail whenever one exists; session shares attach it
            // only when local icons are configured as 1.
            if (bitmap  != null) {
                msg.setThumbImage(bitmap);
            }
        }
        else if(type == SHARETYPE_WX)
        {
            if (bitmap != null) {
                if (mcfgReadLocalPic == 1)   // 只有 cfg配置 才可以取本地加载
                msg.setThumbImage(bitmap);
            }
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        req.message = msg;

        // The share is sent only when WeChat is installed and reports an API level at or above the
        // fixed threshold; otherwise a toast is shown and the screenshot is kept.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 0x21010001) {
            wxApi.sendReq(req);
            // 微信分享以后，主动释放截图
            if (mScreenShotBitmap != null && ! mScreenShotBitmap.isRecycled()) {
                mScreenShotBitmap.recycle();
            }
            delScreenShot();
        } else {
            tdxAppFuncs.getInstance().ToastTs("您还没安装微信或者版本太低不支持分享");
        }
    }

    /**
     * Shares a caller-supplied bitmap as an image to a WeChat chat. The thumbnail is a 250×250
     * scaled copy, recompressed by copyBitmap to at most 26 KB.
     */
    public void shareToWeChat(Bitmap WxBitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(WxBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        int nh = WxBitmap.getHeight();
        int nW = WxBitmap.getWidth();
        int desMat = 100;
        float scale_y = desMat/nh;
        float scale_x = desMat/nW;
        if(nh>desMat && nW > desMat){
            scale_y = nh/desMat;
            scale_x = nW/desMat;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale_x, scale_y);
        // 判断是否设置缩略图
        Bitmap bitmap = Bitmap.createBitmap(WxBitmap, 0, 0, nW, nh, null, false);
        // The fixed 250×250 size ignores the aspect ratio, so non-square images are stretched in
        // the thumbnail.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, true);

        Bitmap bitmap1;
        bitmap1 = copyBitmap(scaledBitmap);

        if (bitmap != null) {
            msg.setThumbImage(bitmap1);
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.message = msg;
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 0x21010001) {
            wxApi.sendReq(req);
            // Only the intermediate copy is recycled after a send; scaledBitmap and bitmap1 are
            // left to the garbage collector.
            if (bitmap != null && ! bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            tdxAppFuncs.getInstance().ToastTs("您还没安装微信或者版本太低不支持分享");
        }
    }

    /**
     * Same as shareToWeChat except the scene is the WeChat timeline.
     */
    public void shareToWeChatPYQ(Bitmap WxBitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(WxBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.transaction = String.valueOf(System.currentTimeMillis());
        int desMat = 100;
        int nh = WxBitmap.getHeight();
        int nW = WxBitmap.getWidth();
        float scale_y = desMat/nh;
        float scale_x = desMat/nW;
        if(nh>desMat && nW > desMat){
            scale_y = nh/desMat;
            scale_x = nW/desMat;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale_x, scale_y);
        // 判断是否设置缩略图
        Bitmap bitmap = Bitmap.createBitmap(WxBitmap, 0, 0, nW, nh, null, false);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, true);

        Bitmap bitmap1;
        bitmap1 = copyBitmap(scaledBitmap);

        if (bitmap != null) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            msg.setThumbImage(bitmap1);
        }
        req.message = msg;
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 0x21010001) {
            wxApi.sendReq(req);
            if (bitmap != null && ! bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            tdxAppFuncs.getInstance().ToastTs("您还没安装微信或者版本太低不支持分享");
        }
    }

    /**
     * Starts a WeChat authorisation with the user-info scope; the caller's state string is echoed
     * back in the SDK's response.
     */
    public void GetWeChatInfo(String state){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxApi.sendReq(req);
    }

    /**
     * Hands the share content, including screenshot path and type, to the "tdxXXZXModule" module
     * as JSON under the action "shareToWB". Nothing happens when that module is not available.
     */
    private void shareToWB() {
        // 调用大模块接口，实现微博分享的界面显示
        tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn,"tdxXXZXModule");
        if (theModuleIn != null) {
            JSONObject theJsonParam = new JSONObject();
            try {
                theJsonParam.put("Url", mUrl);
                theJsonParam.put("Title", mTitle);
                theJsonParam.put("Summary", mSummary);
                theJsonParam.put("ImageUrl", mImageUrl);
                theJsonParam.put("PicPath", mPicPath);
                theJsonParam.put("GGType", mbGGShareType);
                theModuleIn.tdxSetModuleActions(mContext, "shareToWB", theJsonParam.toString(), null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 根据图片地址获取缩略图
     * @param urlString
     */
    private void getBitmap(final String urlString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    URLConnection connection = url.openConnection();
                    HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    int responseCode = httpConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream stream = httpConnection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Toggles the article font between 1 (small) and 2 (big) from the current system state: a
     * state of 1 gives 2 and anything else gives 1. It tells the root view, then posts a message
     * with the new type.
     */
    private void OnClickZh() {
        // 修改资讯字体，并且保存下来
        int nZxFontType = 1;	// 1 小 2 大
        if( tdxAppFuncs.getInstance().GetRootView().GetXtState(9) == 1 ) {
            nZxFontType = 2;
            if(mbOnlyFontLabel)
            {
                mGnMore.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_toolbar_font_big"));
            }
        }else {
            nZxFontType = 1;
            if(mbOnlyFontLabel)
            {
                mGnMore.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_toolbar_font_small"));
            }
        }

        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, "" + nZxFontType);
        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_SETZXFONTTYPE, param);
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_SETZXFONTTYPE;
        msg.arg1 = nZxFontType;
        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
    }

    // 返回各自显示的view
    public View GetShowView() {
        return mLayout;
    }

    // 保存bitmap到本地
    private void SaveBitmap(Bitmap bm,String fileName) throws IOException {
        String szUserImagePath = tdxAppFuncs.getInstance().GetNewImFile();
        File dirFile = new File(szUserImagePath);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(szUserImagePath + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }

    /**
     * Deletes the current screenshot file if it exists; mPicPath is not cleared.
     */
    private void delScreenShot() {
        File file = new File(mPicPath);
        if (file.exists()) file.delete();
    }

    // 异步截屏并弹出分享框
    class ScreenShotAsyncTask extends AsyncTask<Integer,Integer,Integer> {
        private int ggType;
        private int jointMode;
        @Override
        protected Integer doInBackground(Integer... params) {
            ggType = params[0];
            jointMode = params[1];
            if (ggType == 1) {
                prepareScreenShot(jointMode);
            }
            // 0 means the OEM module took the share, so onPostExecute shows no popup; 1 means the
            // grid popup is needed.
            return SendShareReqToOEM()? 0 : 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result > 0) {
                tdxGridPopWindow gridPopWindow = new tdxGridPopWindow(mContext);
                gridPopWindow.showView(mOpenId, mAnchor,true);
                gridPopWindow.setGridColNum(mGridColumNum);
                gridPopWindow.setPopWindowListener(new tdxGridPopWindow.PopWindowListener() {
                    @Override
                    public void onItemClick(tdxItemInfo theItemInfo) {
                        clickItem(theItemInfo);
                    }
                    @Override
                    public void onDismiss() { //设置背景为透明
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() { //PopupWindow 背景是非划过的可点击区域，为了避免冲突，设置了延时
                            @Override
                            public void run() {
                                TdxFunctionUtil.setWindowAlpha(mContext, 1f);
                            }
                        },20);
                        if (mScreenShotBitmap != null && ! mScreenShotBitmap.isRecycled()) {
                            mScreenShotBitmap.recycle();
                        }
                    }
                });
            }
        }
    }
    // 进行截屏 (不需要判断处理)
    public void prepareScreenShot() {
        mbGGShareType = 1;
        // 准备截屏对象
        mPicPath = tdxAppFuncs.getInstance().GetSdcardTmpPath() + System.currentTimeMillis() + "tdx.png";
        mScreenShotBitmap = TdxScreenShot.takeScreenShot((Activity) mContext);
        TdxScreenShot.savePic(mScreenShotBitmap,mPicPath);
    }

    // 进行截屏 (需要判断处理)
    public void prepareScreenShot(int jointMode) {
        mbGGShareType = 1;
        // 准备截屏对象
        mPicPath = tdxAppFuncs.getInstance().GetSdcardTmpPath() + "screenshot-" + System.currentTimeMillis() + ".png";
        mScreenShotBitmap = TdxScreenShot.takeScreenShot((Activity) mContext);
        if (jointMode == 1) {
            Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("share_joint");
            if (drawable != null) {
                mScreenShotBitmap = mergeBitmap(mScreenShotBitmap, drawable);
            }
        }
        TdxScreenShot.savePic(mScreenShotBitmap, mPicPath);
    }

    // 收集当前的股票代码和市场(后续的分享会使用到)
    public void setCurStkInfo(final String curCode,final int curSetcode,final String StrName) {
        mCurStkCode = curCode;
        mCurStkSetcode = curSetcode;
        mCurStkName = StrName;
    }
    // 收集当前的股票代码和市场(后续的分享会使用到)
    public void setCurStkInfo(final String curCode,final int curSetcode) {
        mCurStkCode = curCode;
        mCurStkSetcode = curSetcode;
    }

    //设置资讯回调监听
    private void SetCallBackListener() {
        if (mtdxSfshareCtroller != null) {
            mtdxSfshareCtroller.SetShareCallBackListener(new tdxSfshareCtroller.ShareCallBackListener() {
                @Override
                public void CallBack(int type, String szResult) {
                    if (mShareType) {
                        try {
                            JSONArray jsArray = new JSONArray(szResult);
                            String szUrlContent = jsArray.optString(3, "");//从服务器返回json字符串
                            JSONArray jsUrl = new JSONArray(szUrlContent);
                            mUrl = jsUrl.optString(1, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String szType = "";
                    switch (type) {
                        case SHARETYPE_QQ: {
                            szType = "QQ";
                            Bundle QQbundle = new Bundle();
                            // req_type 5 sends a local image only; req_type 1 sends a link card
                            // with title, target URL and summary.
                            if(mbGGShareType == 1)
                            {
                                QQbundle.putString("imageLocalUrl",mPicPath);
                                QQbundle.putInt("req_type",5);
                            }
                            else {
                                QQbundle.putInt("req_type", 1);
                                if (mImageUrl.startsWith("http")) {
                                    QQbundle.putString("imageUrl", mImageUrl);
                                }
                                QQbundle.putString("title", mTitle);
                                QQbundle.putString("targetUrl", mUrl);
                                QQbundle.putString("summary", mSummary);
                                if (mcfgReadLocalPic == 1) { // 只有 cfg配置 才可以取本地加载
                                    QQbundle.putString("imageLocalUrl", tdxAppFuncs.getInstance().GetNewImFile() + mShareIconName);
                                }
                            }
                            // The QQ share uses the main activity, while the other QQ branch below
                            // casts mContext.
                            mTencent.shareToQQ(tdxAppFuncs.getInstance().getMainActivity(), QQbundle, new QQListener());
                        }
                        break;
                        case SHARETYPE_QQKJ:
                        {
                            szType = "QQKJ";
                            Bundle QQZbundle = new Bundle();
                            if(mbGGShareType == 1)	// 截屏分享
                            {
                                QQZbundle.putString("imageLocalUrl",mPicPath);
                                QQZbundle.putInt("req_type",5);
                                // cflag 1 is added in both cases of this branch, unlike the plain
                                // QQ share.
                                QQZbundle.putInt("cflag",1);
                            }
                            else {
                                QQZbundle.putInt("req_type",1);
                                QQZbundle.putString("title", mTitle);
                                if (mImageUrl.startsWith("http")) {
                                    QQZbundle.putString("imageUrl", mImageUrl);
                                }
                                QQZbundle.putString("summary", mSummary);
                                QQZbundle.putString("targetUrl", mUrl);
                                QQZbundle.putInt("cflag",1);

                                if (mcfgReadLocalPic == 1) {
                                    QQZbundle.putString("imageLocalUrl", tdxAppFuncs.getInstance().GetNewImFile() + mShareIconName);
                                }
                            }
                            mTencent.shareToQQ((Activity) mContext, QQZbundle, new QQListener());
                        }
                        break;
                        case SHARETYPE_WX:{
                            // 配置了小程序参数且为沪深股票时，分享小程序
                            if(!tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIWEBURL","").isEmpty()
                                    && !tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIID","").isEmpty()
                                    && !tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIPATH","").isEmpty()
                                    && ( mCurStkSetcode == 1 || mCurStkSetcode == 0 )
                            ){
                                // Sets mbGGShareType to 1, so a successful mini-program send is
                                // reported below as a picture share.
                                prepareScreenShot();	// 截取当前页面
                                // MINIPATH must contain "?", since the part after it is appended
                                // after the stock parameters. Example: "pages/s?f=app" with market
                                // 1 and code 600000 gives
                                // "pages/s?stockcode=600000&exchange=sh&f=app".
                                String[] split = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIPATH", "").split("\\?");
                                String szPagePath = split[0];// path部分
                                String szPageQuery = split[1];//stockcode和exchange以外的路径部分
                                WXMiniProgramObject miniProgram = new WXMiniProgramObject();//小程序消息对象
                                miniProgram.webpageUrl = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIWEBURL","");// 兼容低版本的网页链接
                                miniProgram.userName = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIID","");// 小程序原始 ID
                                if(mCurStkSetcode == 1 ){ //设置sh
                                    miniProgram.path = szPagePath+"?stockcode="+mCurStkCode+"&exchange=sh&"+szPageQuery;//小程序页面路径
                                }else{ //设置sz
                                    miniProgram.path = szPagePath+"?stockcode="+mCurStkCode+"&exchange=sz&"+szPageQuery;
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                                msg.title = mCurStkName+mCurStkCode;// 小程序消息 title
                                msg.description = mSummary; // 小程序消息 desc
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                int nh = mScreenShotBitmap.getHeight();
                                int nW = mScreenShotBitmap.getWidth();
                                //从截图上取上半部分显示，取宽、高中较小者为边长的方图
                                mScreenShotBitmap = Bitmap.createBitmap(mScreenShotBitmap, 0, 0, Math.min(nW, nh), Math.min(nW, nh), null, false);
                                // 判断是否设置缩略图
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(mScreenShotBitmap, 300, 300, true);
                                if (thumbBmp != null) {
                                    msg.setThumbImage(thumbBmp);
                                }
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                // The request is sent before the install check; the check
                                // afterwards only decides between going on to the report and a
                                // toast with an early return that skips it.
                                boolean rc = wxApi.sendReq(req);	// 调用微信的分享
                                tdxLogOut.e("sendReq", "" +rc);
                                if (mScreenShotBitmap != null && ! mScreenShotBitmap.isRecycled()) {
                                    mScreenShotBitmap.recycle();
                                }
                                delScreenShot(); //清除截屏文件
                                if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 0x21010001) {
                                    break;
                                }
                                tdxAppFuncs.getInstance().ToastTs("您还没安装微信或者版本太低不支持分享");
                                return;
                            }else {
                                szType = "WX";
                                //网页分享
                                shareToWX(type, mbGGShareType);
                            }
                        }
                        break;
                        case SHARETYPE_WXPYQ: {
                            szType = "WXPYQ";
                            shareToWX(type, mbGGShareType);
                        }
                        break;
                        case SHARETYPE_WB: {	// 微博分享
                            szType = "WB";
                            shareToWB();
                        }
                        break;
                        case SHARETYPE_DD:	// 钉钉
                            szType = "DD";
                            // This instance is passed to the module together with mOpenId.
                            tdxAppFuncs.getInstance().SetModuleActions("ZXSharedToDD", mOpenId, tdxSfShare.this);
                            break;
                        default:
                            break;
                    }
                    JSONObject theJson = new JSONObject();
                    // Every path that reaches here is reported once: picture shares with
                    // "market#code", such as "1#600000", and web shares with an index taken from
                    // the URL.
                    if(mbGGShareType == 1){
                        // 股票分享
                        try {
                            theJson.put(tdxKEY.KEY_XWTJ_OPERATION,tdxKEY.OPER_SHARE);
                            tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("PICFX","图片分享", szType, tdxKEY.KEY_XWTJ_CMD, mCurStkSetcode+"#"+mCurStkCode, theJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // 网页分享
                        try {
                            theJson.put("URL", mUrl);
                            theJson.put(tdxKEY.KEY_XWTJ_OPERATION, tdxKEY.OPER_SHARE);

                            String szUrl = mUrl;
                            if (szUrl == null)
                                szUrl = "";
                            String szClickIndex = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl,"clickindex");
                            if (szClickIndex == null || szClickIndex.isEmpty())
                            {
                                szClickIndex = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl,"id");
                            }
                            // 本地数据的话，就是取url的file://...后的部分
                            if (szClickIndex == null || szClickIndex.isEmpty())
                            {
                                // 取？前的部分
                                String szRealUrl = szUrl.split("\\?")[0];
                                if(szRealUrl != null && !szRealUrl.isEmpty() && !szRealUrl.startsWith("http")) //本地路径
                                {
                                    String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
                                    szRealUrl = szRealUrl.replace(szFixUrl,"");
                                    if(szRealUrl.startsWith("file://"))
                                    {
                                        szClickIndex = szRealUrl.replaceFirst("file://", "");
                                    }
                                }
                            }
                            tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("WEBFX","网页分享", szType, tdxKEY.KEY_XWTJ_CMD, szClickIndex, theJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void CollectCallBack(String strCollected, String collectID) {
                    // Only the exact string "1" counts as collected; the collect id is stored only
                    // in that case, and an earlier id is kept otherwise.
                    if (!TextUtils.isEmpty(strCollected) && strCollected.equals("1")) {
                        mbIsCollected = true;
                        if (mscIndicate != null)
                            mscIndicate.SetText("取消收藏");
                        mStrCollectID = collectID;
                    } else {
                        mbIsCollected = false;
                        if (mscIndicate != null)
                            mscIndicate.SetText("收藏");
                    }

                    if(mQueryCollectedListener != null) {
                        mQueryCollectedListener.result(mbIsCollected);
                    }
                }

                @Override
                public void CollectResult(boolean isCollected, String szCollectID) {
                    // State is updated only while a query listener is set, so without one
                    // mbIsCollected and mStrCollectID stay unchanged.
                    if(mQueryCollectedListener != null) {
                        mbIsCollected = isCollected;
                        if (!TextUtils.isEmpty(szCollectID)) {
                            mStrCollectID = szCollectID;
                        }
                        mQueryCollectedListener.result(isCollected);
                    }
                }
            });
        }
    }

    /**
     * Shared by the QQ and QQKJ shares. Every outcome shows a toast, deletes the screenshot file
     * and reports share type 1, with code 0 for success, -1 for cancel and -2 for error.
     */
    private class QQListener implements IUiListener {

        @Override
        public void onCancel() {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            delScreenShot();
            if (mResultLister != null) {
                mResultLister.shareResult(1,-1,"cancel!");
            }
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            delScreenShot();
            if (mResultLister != null) {
                mResultLister.shareResult(1,0,"");
            }
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(mContext, "分享失败" + error.errorMessage,
                    Toast.LENGTH_SHORT).show();
            delScreenShot();
            if (mResultLister != null) {
                mResultLister.shareResult(1,-2,error.errorMessage);
            }
        }

        /**
         * Warnings are ignored.
         */
        public void onWarning(int arg0) {

        }

    }

    /**
     * 把图片插入到图库并显示 3步
     * @param context
     * @param bmp
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "微信图库");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + Environment.getExternalStorageDirectory())));
    }

    /**
     * 处理QQ授权、登录结果,需外部通知过来(所以做成静态的)
     * @param requestCode	返回码
     * @param resultCode	返回码
     * @param data
     */
    public static void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        if( data != null ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }
    /**
     * 分享接口监听
     * shareType : 		SHARETYPE_QQ = 1; SHARETYPE_QQKJ = 2; SHARETYPE_WX = 3; SHARETYPE_WXPYQ = 4; SHARETYPE_WB = 5
     * resultCode :	0-Success -1-UI_ERROR_CANCEL -2-UI_ERROR_FAILED 后面是错误描述
     * szErrorStr : 	对应错误码的描述
     */
    public interface OnShareResultListener {
        void shareResult(int shareType,int resultCode ,String szErrorStr);
    }
    /**
     * 设置是否收藏的监听
     */
    public interface OnQueryCollectedListener {
        void result(boolean isCollected);
    }
    // shareResult 分享接口监听
    public  void setOnShareResultListener(OnShareResultListener l) {
        mResultLister = l;
    }
    // 是否收藏的回调监听
    public  void setOnQueryCollectedListener(OnQueryCollectedListener l) {
        mQueryCollectedListener = l;
    }

    /**
     * 复制一份bmp bitmap   [保证bitmap不被摧毁]  (大小控制在26KB)
     * @param bmp
     * @return
     */
    public Bitmap copyBitmap(Bitmap bmp) {
        Bitmap bitmap = null;
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length / 1024 > 26) {
                baos.reset();
                options -= 10;
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            try {
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()),
                        null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1){
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses the colour from LoadXtColorSet; the height comes from the layout params in ShowGnMore.
     */
    private View divider() {
        TextView divider = new TextView(mContext);
        divider.setBackgroundColor(mPopDividerColor);
        return divider;
    }

    /**
     * Gives an id such as "webpage" followed by the current millis; a null type gives the millis
     * alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns false with no side effects when OEM mode is off. Otherwise it sends the share
     * content as JSON to the "OEMTHIRDSHARE" module action and returns true even if building the
     * JSON failed, so callers skip the grid popup.
     */
    private boolean SendShareReqToOEM(){
        if(!mOEMSfShareFlag)
            return false;
        JSONObject theJsonParam = new JSONObject();
        try {
            theJsonParam.put("Url", mUrl);
            theJsonParam.put("Title", mTitle);
            theJsonParam.put("Summary", mSummary);
            theJsonParam.put("ImageUrl", mImageUrl);
            theJsonParam.put("PicPath", mPicPath);
            theJsonParam.put("PicFlag", mbGGShareType);

            tdxAppFuncs.getInstance().SetModuleActions(mContext,"OEMTHIRDSHARE",theJsonParam.toString(),null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
    // drawable 和bitmap 合成的工具类
    private Bitmap mergeBitmap(Bitmap firstBitmap, Drawable drawable) {
        if(firstBitmap == null){
            return null;
        }
        int headWidth = firstBitmap.getWidth();
        Bitmap secondBitmap = convertDrawable2BitmapByCanvas(drawable,headWidth);
        int kebianwidth = secondBitmap.getWidth();
        int headHeight = firstBitmap.getHeight();
        int kebiaoheight = secondBitmap.getHeight();
        // 高度是头部高度和拼接图高度总和
        Bitmap newbmp = Bitmap.createBitmap(kebianwidth, headHeight+kebiaoheight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(firstBitmap, 0, 0, null);// 在 0，0坐标开始画入头部view
        // 如果头的宽度比拼接图窄，就设置白色补上
        if(headWidth < kebianwidth){
            Bitmap ne = Bitmap.createBitmap(kebianwidth - headWidth, headHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ne);
            canvas.drawColor(Color.WHITE);
            cv.drawBitmap(ne,headWidth,0,null);
        }
        cv.drawBitmap(secondBitmap, 0, headHeight, null);// 在 0，headHeight坐标开始画入拼接图
        cv.save(); // 保存
        cv.restore();// 存储
        firstBitmap.recycle();
        secondBitmap.recycle();
        return newbmp;
    }
    // drawable 转为指定宽度的bitmap
    private Bitmap convertDrawable2BitmapByCanvas(Drawable drawable,int mIconWidth) {
        Bitmap bitmap = Bitmap.createBitmap( drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return getScaleImgSize(bitmap,mIconWidth);
    }

    //根据宽度 进行缩放
    private Bitmap getScaleImgSize(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix,true);
    }
}
