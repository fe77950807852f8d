/*
 * Builds and runs a watch-list screen with several parts stacked top to bottom: a row of index
 * tiles, an optional extension grid, an optional calendar bar, a strip of group tabs, and a list
 * whose first column stays fixed while the other columns scroll sideways. The host feeds it
 * through the tdxZxgInterface methods: SetColInfo picks the columns, SetZxgInfo decides which rows
 * exist, SetZxgData fills their quote fields and SetZsInfoByNo fills one tile. CreateZxgView must
 * run after the constructor and before any call that touches the list views. Sorting and redraws
 * go through mLocalHandler with a 100 ms debounce, and long-press reordering is read back through
 * getRealPos.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxGridItemXC;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxListItem;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.V2JyccSyncDialog;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListView.tdxZxgInterface;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Holds all view and data state for one screen. The constructor and the LoadXt* loaders fill the
 * configuration fields. The view fields stay null until CreateZxgView runs, so ChangeZxgSize,
 * onViewActivity, ResetZxgListPos and SetZxgInfo depend on that call having happened first.
 */
public class mobileZxgV5 implements tdxZxgInterface {
    private final Context mContext;
    private final long nNativeView;
    private final UIViewBase nUiXcHqZxgView;
    Handler nHandler;
    private tdxZxgV2ScrollContent mHeadScrollContent;
    /**
     * Row height in pixels. The name line of each row takes 60% of it and the footer height
     * arithmetic uses all of it. The host sets it through SetCellHeight. getView raises 0 to 1
     * before dividing by it.
     */
    private int mCellHeight = 50;
    private final int mZXGSYNCBTNMODE;

    private final int mZXGWDCCISYHTLOGIN;

    private tdxTextView mtheAddTxt = null;
    private tdxHqZoneInfoUtil.tdxHqZoneInfo mZsHqZoneInfo;
    /**
     * These colours are only defaults. LoadXtColorSet runs in the constructor and overwrites each
     * of them from the skin colour set before any view is built.
     */
    private int mTxtClr_Zqdm = Color.rgb(0x79, 0x79, 0x79);
    private int mTxtClr_Zqmc = Color.rgb(0x62, 0x62, 0x62);
    private int mTxtClr_Up = Color.rgb(0xff, 0x3d, 0x3d);
    private int mTxtClr_Down = Color.rgb(0x28, 0xc3, 0x75);
    private int mTxtClr_Level = Color.rgb(0x62, 0x62, 0x62);
    private final String mSzCurSkin;
    // 标题背景颜色
    private int CLR_LISTHEADBKG = Color.rgb(0x81, 0xB2, 0xE2);
    private int CLR_LISTHEADDIVIDE = Color.rgb(0x81, 0xB2, 0xE2);
    protected V2JyccSyncDialog mJyccSyncDialog;
    //标题文字颜色
    private int CLR_LISTHEADTXT = Color.WHITE;
    // 自选上指背景色
    private int mZsBkgColor = Color.rgb(0xF5, 0xF5, 0xF5);
    //背景颜色
    private int mBkgColor = Color.WHITE;
    //分隔线颜色
    private int mFgxColor = Color.WHITE;

    private int CLR_LISTHEADCTRLTXT;

    // 自选指数中间涨跌幅颜色 0：无效 other ：实际颜色
    private int mZSZdfColor = Color.argb(0, 0, 0, 0);
    private int mZXnullTxtColor = 0;
    private int mAddTxtTopMargin = 0;
    private int mGpmcdmSpace = 0;
    private int mXgrlTxtColor = 0;
    private int mXgrlBarHeight = 0;
    private int mXgrlBarIconWidth = 0;
    private float mXgrlBarTextSize = 0;
    private float mAddTxtFontSize = 0;
    /**
     * Root vertical layout that GetShowView returns. It is created in the constructor so it exists
     * at once, but it stays empty until CreateZxgView adds the sections. Its onLayout recomputes
     * mListViewHeight.
     */
    private ZxgLinearLayout mLayout = null;
    private LinearLayout mLayoutTop = null;
    private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;
    /**
     * Both heights are in design units. LoadXtFontAndEdgeSet reloads them, and they are turned
     * into pixels through GetVRate or GetValueByVRate at each place they are used.
     */
    private float mZstHeight = 81.5f;
    private float mEdge_ZxgHeadHeight = 45;
    // 自选股ListView 的高度
    private int mListViewHeight = 0;
    /**
     * Height of the tile row. When tiles are hidden it is set to 0, so onLayout and
     * ProcessGroupClick subtract nothing for them. It stays null until CreateZxgView creates it.
     */
    private LinearLayout.LayoutParams LP_ZsTop = null;
    private int mListViewDividerHeight = 1;
    /**
     * mScrollTop and mPosition are recorded each time list scrolling settles: the pixel offset of
     * the first visible child and its adapter position. ScrollToItem uses them to return to the
     * same spot.
     */
    private int mScrollTop = 0;
    private int mPosition = 0;
    /**
     * Selects how an empty list is shown. At 0, CreateZxgView adds a separate empty-state view
     * below the list and SetZxgInfo toggles it. At 1, the adapter adds one trailing footer row
     * that carries the add and sync buttons.
     */
    private int mHqUpDwonFlag = 0;
    /**
     * At 0 the tile row is never added to mLayout and LP_ZsTop.height is forced to 0.
     */
    private int mShowZxgTopZs = 1;
    /**
     * At 1, a tap on the group area opens the group picker through mOnZxgFzListener. Any other
     * value makes ProcessGroupClick reset the header title and re-sort instead.
     */
    private int mHadZxgFz = 1;
    private int mShowXgrl = 0;
    private int mZsMode = 0;
    /**
     * At 1, the sync buttons require the message-service login before syncing, and they point the
     * user to the login view when it is missing.
     */
    private int mIsYht = 1;
    /**
     * At 1, the ZXTL long-press action opens the item "ZXG_DGTL_V3". Any other value opens the
     * UIVIEW_VIEW_DGTLV2 main view.
     */
    private int mZxgDgtlMode = 0;
    /**
     * Gap in pixels between the header area and the list. When it is positive, CreateZxgView
     * inserts a coloured band of this height and ZxgLinearLayout.onLayout subtracts it from the
     * list height.
     */
    private int mZsBottomMargin = 0;
    private int mDividerLineHeight = 0;
    private int mFgxZoneColor = Color.argb(0, 0, 0, 0);
    /**
     * Horizontal padding in pixels, counted once on each side when the column width is derived.
     */
    private int mListHPadding = 0;

    /**
     * One-character string carrying a drawable span. It is built on first use in SetViewHolderInfo
     * and then appended after the name of each row that IsAddFlagT accepts.
     */
    private SpannableString mTspanText;

    /**
     * Pixel width of the fixed first column. The scroll view receives it as the first-column
     * width, and it is subtracted from the screen width before the remaining columns share the
     * rest.
     */
    private int mFirstColWidth;

    /**
     * Index in mColInfoList of the header column clicked last. It starts at -1. ResetTitle uses it
     * to find that column's label.
     */
    private int mLastClickPos = -1;

    private tdxZdyHVScrollView mHvScrollView;
    private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;
    /**
     * Pixel width of each scrolling column: the screen width minus both paddings and the first
     * column, divided by 3 normally or by 2 in large mode. It is also the width handed to each
     * ZxgV2ColInfo.
     */
    private int mColumWidth;
    private int mBackColor_sel;
    // 滑动状态
    private int mListScrollState = 0;
    private int mAddZxgTxtColor;
    private ArrayList<mobileZsZxgZs> mListZsInfo;
    private tdxTextView mTxtZqmc;
    /**
     * Latest tile data keyed by tile index. SetZsInfoByNo writes it. ResetColorSet repaints from
     * it, and the tile click handler reads keys 0 to 2.
     */
    private SparseArray<ZxgInfo> mListZs;
    private int mRecycleBackColor;
    private int mRecycleTextColor;
    private int mRecycleSelTextColor;
    private int mEditHeadTxtColor;
    private int mEditHeadBackColor;
    private int mZxgNullListBackColor;
    private GradientDrawable mRecyFrameDrawable;
    /**
     * Header sort indicator. It is 0 with no icon, 1 after the first click on a column (down icon)
     * and 2 after a second click (up icon). A third click wraps it back to 0. ResetTitle and the
     * first-column header read it to choose between the "cancel sort" label and the "edit header"
     * label.
     */
    private int mConTVFlag;
    /**
     * Visible columns in display order, filled by parseColInfo. The header and each row's content
     * layout are built by walking this list, so the two must agree on order and count.
     */
    private ArrayList<ZxgV2ColInfo> mColInfoList;
    /**
     * Divider images placed between the tiles. ResetColorSet reloads their bitmap when the skin
     * changes.
     */
    private ArrayList<ImageView> mdividerImgList;
    private tdxZsZxgExInfo mZsZxgExInfo;

    private LinearLayout mExtendLayout;

    private tdxItemInfo mExtendItem;
    private float mExtendItemWidth = 0;
    private float mSettingFont = 16.0f;
    private LinearLayout mLeftImgLayout;
    private LinearLayout mZqmcLayout;
    private LinearLayout.LayoutParams mlp_conHead;
    private LinearLayout.LayoutParams mLP_con;
    private LinearLayout.LayoutParams mLP_con14;

    private final int mIsOemModeFlag;
    private final int mZXGEDITINHEADER;
    private final int mHQZXGXCFZMODE;
    private final int mSHOWZDFCOLORBLOCK;
    /**
     * Passed unchanged to setIconLeft on every code cell.
     */
    private int mZXGLEFTICONOFCODE;
    /**
     * Pixel height subtracted from the space left for the footer row. It falls back to 50 design
     * units when the configured edge is below 1.
     */
    private int mJkjlHeihht;
    private int mZXGNullFont;
    private int mZXGNullIconX;
    private RelativeLayout mtheImgLayout;

    /**
     * Two preference wrappers on the same context. mShredPref stores column info and the
     * COLCHANGED flag, and mSharedPref stores the large-mode key. Code that moves a key must keep
     * using the same wrapper everywhere that key is read.
     */
    private tdxSharedReferences mShredPref;
    private tdxSharedReferences mSharedPref;

    private final int mADDZSZXGMODE;
    private final int mShowzxgbig;
    /**
     * mImageMap and mConTVMap are keyed by header column index and filled in pairs by the header
     * build. changeGroupRefresh and the header click handler walk keys 0 to size-1 in both maps,
     * so the two must always hold the same keys.
     */
    private Map<Integer, ImageView> mImageMap;
    private HashMap<Integer, tdxTextView> mConTVMap;
    /**
     * Header column index clicked last, -1 before any click. The click handler compares it with
     * the new index to tell a repeat click from a switch to another column.
     */
    private int mLsatTag;

    private int mZXGBOLD = 0;
    private int mZXGGROUPWEB = 0;
    private float mFont_ZxgZqmc;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
    private float mFont_ZxgListTxt;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;

    private int mSpace2;
    private float mLeftRightMargin;
    private int mZxgzafLeft;
    private int mbottomMargin = 0;

    /**
     * When nonzero, the footer shows neither the add button nor the sync button, and the holdings
     * group no longer takes the holdings-sync path.
     */
    private int mZxgSyncWebFlag;

    private float mAddZxgHeight;
    private float mAddZXGSize;
    private float mAddZXGIcon;
    private int mZxgGridLR;
    private int mZxgGridUD;
    private float mUIHqZljkBar_height;
    /**
     * Empty-state view shown below the list when mHqUpDwonFlag is 0. SetZxgInfo swaps it with the
     * list depending on whether any rows arrived.
     */
    private LinearLayout mAddZxgView;
    private TextView mTxtTb;
    private TextView mTxtAddZXG;
    private int mTxtClr_syncTxt = Color.rgb(0x62, 0x62, 0x62);
    private LinearLayout.LayoutParams mLP_AddZxgView;
    private LinearLayout.LayoutParams mLP_listLayout;
    /**
     * Rows in display order, wrapped with Collections.synchronizedList. Sorting rearranges this
     * list in place. Each entry's nNo keeps the index it had in the last SetZxgInfo array.
     */
    private List<tdxHQGGInfo> mListZxg;
    /**
     * Row objects keyed by GetHashKey (market plus code). SetZxgInfo reuses an entry found here
     * instead of a fresh object, so quote fields already loaded by SetZxgData survive a rebuild.
     * SetZxgData only updates rows that are found here.
     */
    private HashMap<String, tdxHQGGInfo> mMapZxginfo;
    /**
     * Comparator used for sorting. A current column number of 0 means no sort column, and several
     * methods choose between a plain redraw and a re-sort on that value.
     */
    private ZxgComparator mZxgComp;

    // 自选股整体排序Handler
    private static final int MSG_STARTSORT = 1;
    /**
     * MSG_NOTIFYDATACHANGED redraws only. MSG_STARTSORT sorts and then redraws.
     */
    private static final int MSG_NOTIFYDATACHANGED = 2;
    /**
     * Debounce delay in milliseconds. Every sender removes any pending message of the same kind
     * before posting a new one, so a burst of updates within 100 ms leads to one sort or one
     * redraw.
     */
    private static final int mDelayTime = 100;

    private UIViewBase.tdxViewOemListener mOemListener;

    private tdxZsZxgPullToRefreshListener mPullToRefreshListener;
    private OnZxgFzListener mOnZxgFzListener;
    /**
     * Handler() without arguments binds to the looper of the thread that builds this object, so
     * the sort and the adapter notify run on that thread.
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_STARTSORT:
                    try {
                        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                        // The list is sorted in place, then the adapter redraws in the new order.
                        Collections.sort(mListZxg, mZxgComp);
                        mtheV2Adpter.notifyDataSetChanged();
                    } catch (IllegalArgumentException exc) {
                        tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "排序异常",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                case MSG_NOTIFYDATACHANGED:
                    mtheV2Adpter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared app handler. Every TDXMSG_OPENVIEW message built in this file is sent through it.
     */
    public Handler mHandler = tdxAppFuncs.getInstance().GetHandler();
    /**
     * Long-press menu object. It also owns the position mapping that getRealPos and
     * getReorderedResult read. It is null until the first long press, and ResetColorSet sets it
     * back to null.
     */
    private ZxgLongPressPopView mPopView;

    private HashMap<Integer, View> mViewMapShadow;
    private ITdxAppCoreInterface mAppCoreIn;
    private onZxgChangedListener mZxgChangedListener;

    /**
     * Copies the host objects, reads the configuration switches, settles the size mode, then loads
     * colours and sizes before the data containers are created. No views except mLayout are built
     * here.
     */
    public mobileZxgV5(Context context, tdxHqZoneInfoUtil.tdxHqZoneInfo theZsHqZoneInfo, long nNativeViewPtr, Handler mHandler, UIViewBase uiXcHqZxgView) {
        mContext = context;
        mZsHqZoneInfo = theZsHqZoneInfo;
        nNativeView = nNativeViewPtr;
        nHandler = mHandler;
        nUiXcHqZxgView = uiXcHqZxgView;
        mViewMapShadow = new HashMap<>();
        mAppCoreIn = tdxAppFuncs.getAppCoreInInstance();

        // Each switch is read once, with the default given as the second argument. Changing one at
        // runtime has no effect until a new instance is made.
        mZXGSYNCBTNMODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCBTNMODE", 0);
        mZXGWDCCISYHTLOGIN = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGWDCCISYHTLOGIN", 0);
        mExtendItem = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(mZsHqZoneInfo.getRunParamValue("ExtendItem"));
        mHqUpDwonFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);
        mShowZxgTopZs = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGTOPZS", 1);
        mHadZxgFz = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGFZ", 1);
        mShowXgrl = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSHQZXGSHOWXGRL", 0);
        mZsMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0);
        mIsYht = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);
        mIsOemModeFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("IsOemModeFlag", 0);
        mZXGBOLD = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGBOLD", 0);
        mZXGGROUPWEB = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGGROUPWEB", 0);
        mZxgDgtlMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGDGTLMODE", 0);
        mZXGEDITINHEADER = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGEDITINHEADER", 0);
        mHQZXGXCFZMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGXCFZMODE", 0);
        mSHOWZDFCOLORBLOCK = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHOWZDFCOLORBLOCK", 0);
        mZXGLEFTICONOFCODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGLEFTICONOFCODE", 0);
        // A configured height below 1 counts as missing. For example, 0 gives GetValueByVRate(50),
        // while 40 gives GetValueByVRate(40).
        int nValue = (int) tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
        if (nValue < 1) {
            mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(50);
        } else {
            mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(nValue);
        }
        mADDZSZXGMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ADDZSZXGMODE", 0);
        mShredPref = new tdxSharedReferences(context);
        mSharedPref = new tdxSharedReferences(mContext);
        mShowzxgbig = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHOWZXGBIG", 0);
        // The large mode is stored as the string "1" or "0" under TopBarAa. On first run the key
        // is empty, so the SHOWZXGBIG switch seeds it. Later runs keep the user's last choice from
        // ChangeZxgSize.
        if (mSharedPref.getStringValue(KEY_topBarAa).isEmpty()) {
            if (mShowzxgbig == 1) {
                mbLongFlag = true;
                mSharedPref.putValue(KEY_topBarAa, "1");
            } else {
                mbLongFlag = false;
                mSharedPref.putValue(KEY_topBarAa, "0");
            }
        } else {
            mbLongFlag = mSharedPref.getStringValue(KEY_topBarAa).equals("1");
        }


        // mLsatTag starts at -1 so that the first header click takes the repeat-click branch,
        // which does not reset the other columns.
        mLsatTag = -1;
        mImageMap = new HashMap<>();
        mConTVMap = new HashMap<>();

        mZxgSyncWebFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCWEB", 0);
        // The skin directory name picks the group-strip fade gradient ("white" or "black") and is
        // passed to the scroll view.
        mSzCurSkin = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir();
        //初始化皮肤
        LoadXtColorSet();
        //初始化字体与边距
        LoadXtFontAndEdgeSet();


        // The column width used below is derived from values that LoadXtFontAndEdgeSet loaded just
        // above. That loader reads the TopBarAa value written a few lines earlier, so this order
        // must be kept.
        mColInfoList = new ArrayList<>();
        mListZxg = Collections.synchronizedList(new ArrayList<tdxHQGGInfo>());
        mMapZxginfo = new HashMap<String, tdxHQGGInfo>();
        mZxgComp = new ZxgComparator();

        mListZsInfo = new ArrayList<mobileZsZxgZs>();
        mListZs = new SparseArray<ZxgInfo>();
        mLayout = new ZxgLinearLayout(mContext);

        // Whenever the extra flag info changes, rows are redrawn so their badges update. Before
        // CreateZxgView runs there is no adapter, and the callback does nothing.
        mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
        if (mZsZxgExInfo != null) {
            mZsZxgExInfo.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {
                @Override
                public void OnSetZxgExInfo() {
                    if (mtheV2Adpter != null) {
                        mtheV2Adpter.notifyDataSetChanged();
                    }
                }
            });
        }

        // Example: with GetWidth 1080, padding 20 and first column 300, the normal mode gives
        // (1080-40-300)/3 = 246 pixels per column. The large mode gives 740/2 = 370.
        if (!mbLongFlag) {
            mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - (mListHPadding * 2) - mFirstColWidth) / 3;

        } else if (mbLongFlag) {
            mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - (mListHPadding * 2) - mFirstColWidth) / 2;
        }
        // Header cells are 9 units narrower than data cells, because each header label is followed
        // by a 9-unit sort icon.
        mlp_conHead = new LinearLayout.LayoutParams(mColumWidth - tdxAppFuncs.getInstance().GetValueByVRate(9), LinearLayout.LayoutParams.MATCH_PARENT);
        mLP_con = new LinearLayout.LayoutParams(mColumWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mLP_con.gravity = Gravity.CENTER_VERTICAL;
        // Width for the inner cell of column id 14, reduced by mZxgzafLeft so the cell sits inside
        // its full-width wrapper.
        mLP_con14 = new LinearLayout.LayoutParams(mColumWidth-mZxgzafLeft, LinearLayout.LayoutParams.MATCH_PARENT);
        mLP_con.gravity = Gravity.RIGHT;
    }
    /**
     * Java runs field initializers before the constructor body wherever they appear in the class.
     * So this key is already set when the constructor reads it, and the constructor's value for
     * mbLongFlag replaces the false given here.
     */
    private String KEY_topBarAa = "TopBarAa";
    private boolean mbLongFlag=false;
    /**
     * Switches between three and two scrolling columns. The choice is saved, sizes and mColumWidth
     * are reloaded, and the new width is written into the shared layout params, which header and
     * row cells use by reference. Nothing happens when the mode is unchanged. CreateZxgView must
     * have run first.
     */
    public void ChangeZxgSize(boolean bLongFlag) {
        if (bLongFlag != mbLongFlag) {
            //每格窗口文字变化
            mbLongFlag =bLongFlag;
            if (!mbLongFlag){
                mSharedPref.putValue(KEY_topBarAa, "0");
                LoadXtFontAndEdgeSet();
            }else {
                mSharedPref.putValue(KEY_topBarAa, "1");
                LoadXtFontAndEdgeSet();
            }
            // Existing cells share mLP_con, mLP_con14 and mlp_conHead by reference, so changing
            // the widths here resizes them on the next layout without rebuilding any cell.
            mHvScrollView.setOtherColumnWidth(mColumWidth);
            mLP_con.width = mColumWidth;
            mLP_con14.width = mColumWidth - mZxgzafLeft;
            if (mlp_conHead != null) {
                mlp_conHead.width = mColumWidth - tdxAppFuncs.getInstance().GetValueByVRate(9);
            }
            // Requests a relayout of both the list and the header, and rebinds the rows, so the
            // new widths take effect.
            mListView.requestLayout();
            mHeadScrollContent.GetShowView().requestLayout();
            mtheV2Adpter.notifyDataSetChanged();
        }
    }

    // 增加列数据
    private void AddColInfo(int nColId, String Name) {
        // Appends one column sized to the current mColumWidth. Unlike parseColInfo, it does not
        // check the column's show flag.
        ZxgV2ColInfo theColInfo = new ZxgV2ColInfo();
        theColInfo.mstrColName = Name;
        theColInfo.mColId = nColId;
        theColInfo.mColWidth = mColumWidth;
        mColInfoList.add(theColInfo);
    }

    /**
     * Builds every section into mLayout in a fixed vertical order: tiles (possibly beside the
     * extension grid), calendar bar, thick divider, group strip, hairline, optional band, the
     * list, and, when mHqUpDwonFlag is 0, the empty-state view. Each call adds another set of
     * views, so it is meant to run once per instance.
     */
    protected void CreateZxgView() {
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBkgColor);


        // 自选上指的高度
        LP_ZsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mZstHeight * tdxAppFuncs.getInstance().GetVRate()));
        // 自选上指总的的Layout
        mLayoutTop = new LinearLayout(mContext);
        mLayoutTop.setBackgroundColor(mZsBkgColor);
        // View.generateViewId exists only from API 17. The tile row needs an id only when the
        // extension grid is placed beside it with a relative rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mLayoutTop.setId(View.generateViewId());
        }

        // 自选股指数上游每个指数所占ＬＡＹＯＵＴ
        LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_ZsZone.weight = 1;

        mdividerImgList = new ArrayList<ImageView>();
        // The "Style" run parameter maps "ZSSTYLE" to itself and "XCSTYLE" to "DZHSTYLE". Any
        // other value gives an empty style string for the tiles.
        String szStryle = mZsHqZoneInfo.getRunParamValue("Style");
        String strZsStyle = "";
        if (TextUtils.equals(szStryle, "ZSSTYLE")) {
            strZsStyle = "ZSSTYLE";
        } else if (TextUtils.equals(szStryle, "XCSTYLE")) {
            strZsStyle = "DZHSTYLE";
        }
        // One tile per configured index. Tiles share width by equal weight, and tile i later
        // receives data through SetZsInfoByNo(i, ...).
        for (int i = 0; i < mZsHqZoneInfo.mStkInfoList.size(); i++) {
            mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext, strZsStyle);
            mListZsInfo.add(zsInfo);
            mLayoutTop.addView(zsInfo.GetShowView(), LP_ZsZone);
            // Every style except "DZHSTYLE" gets an image divider after each tile, inset 18 units
            // from the top and from the bottom.
            if (!TextUtils.equals("DZHSTYLE", strZsStyle)) {
                LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams((int) (2 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
                LP_Img1.topMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
                LP_Img1.bottomMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
                ImageView img1 = new ImageView(mContext);
                img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
                mdividerImgList.add(img1);
                mLayoutTop.addView(img1, LP_Img1);
            }

            // The tile index is stored as the tag, so one shared listener shape can report which
            // tile was tapped.
            zsInfo.GetShowView().setTag(i);
            zsInfo.GetShowView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                    try {
                        if (mTdxMobileZsZxgListener != null) {
                            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
                            JSONArray theJsonCodeInfo = new JSONArray();
                            // The GGVIEW message always collects tiles 0 to 2 and skips any tile
                            // that has no data yet. The tapped tile index goes with it as the
                            // second parameter.
                            int nZsNum = 3;
                            for (int i = 0; i < nZsNum; i++) {
                                ZxgInfo theZxgInfo = mListZs.get(i);
                                if (theZxgInfo != null) {
                                    JSONObject theJson = new JSONObject();
                                    theJson.put("zqdm", theZxgInfo.szZqdm);
                                    theJson.put("ZQNAME", theZxgInfo.szRealZqmc);
                                    theJson.put("setcode", theZxgInfo.nSetCode);
                                    theJson.put("target", 0);
                                    theJson.put("BEFROM", "自选");
                                    theJsonCodeInfo.put(theJson);
                                }
                            }
                            theMsgCallBack.SetParam(theJsonCodeInfo);
                            theMsgCallBack.SetParam(position);
                            mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //是否增加扩展类型
        RelativeLayout theTopLayout = null;
        // The extension grid is shown only when the item named by the "ExtendItem" run parameter
        // exists and has children. Otherwise theTopLayout stays null and the tile row is added on
        // its own.
        if (mExtendItem != null) {
            View theExtendView = CreateGridView(mExtendItem);
            if (theExtendView != null) {
                mExtendLayout = new LinearLayout(mContext);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mExtendLayout.setId(View.generateViewId());
                }

                theTopLayout = new RelativeLayout(mContext);
                RelativeLayout.LayoutParams LP_zs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The grid takes a fixed width on the right, and the tile row fills whatever is
                // left to its left through LEFT_OF on the grid's id.
                RelativeLayout.LayoutParams LP_Extend = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mExtendItemWidth), RelativeLayout.LayoutParams.MATCH_PARENT);
                LP_zs.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                LP_zs.addRule(RelativeLayout.LEFT_OF, mExtendLayout.getId());
                LP_Extend.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                theTopLayout.addView(mLayoutTop, LP_zs);
                theTopLayout.addView(mExtendLayout, LP_Extend);
                mExtendLayout.addView(theExtendView);
            }
        }


        // 如果设置0 不显示上指信息
        if (mShowZxgTopZs != 0) {
            // The tiles and the grid share the LP_ZsTop height, so both rows are exactly
            // mZstHeight tall.
            if (theTopLayout == null) {
                mLayout.addView(mLayoutTop, LP_ZsTop);
            } else {
                mLayout.addView(theTopLayout, LP_ZsTop);
            }
        } else {
            // With tiles hidden, the height is zeroed here instead, so every later height sum
            // ignores the tile row.
            LP_ZsTop.height = 0;
        }

        // With the calendar bar off, its height is zeroed to match the missing view.
        if (mShowXgrl == 1) {
            // 新股日历
            View theXgrlBar = CreateXgrlBar();
            LinearLayout.LayoutParams LP_theBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mXgrlBarHeight);
            mLayout.addView(theXgrlBar, LP_theBar);
        } else {
            mXgrlBarHeight = 0;
        }

        // A 10-unit strip in the header divider colour separates the top sections from the group
        // strip.
        View view = new View(mContext);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(10));
        view.setLayoutParams(viewParams);
        view.setBackgroundColor(CLR_LISTHEADDIVIDE);
        mLayout.addView(view, viewParams);

        // Group strip 50 units high: a horizontal RecyclerView of group tabs takes 8 parts of the
        // width, and an edit icon takes 1 part.
        LinearLayout groupHeadLayout = new LinearLayout(mContext);

        groupHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams groupHead_Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(50));
        groupHeadLayout.setLayoutParams(groupHead_Lp);
        groupHeadLayout.setBackgroundColor(mRecycleBackColor);
        RecyclerView groupHeadRecycle = new RecyclerView(mContext);
        LinearLayoutManager groupHeadLayoutManager = new LinearLayoutManager(mContext);
        groupHeadLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        groupHeadRecycle.setLayoutManager(groupHeadLayoutManager);

        LinearLayout.LayoutParams groupHeadRecycle_Lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        groupHeadRecycle_Lp.weight = 8;
        groupHeadRecycle_Lp.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams recy_Lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recy_Lp.gravity = Gravity.CENTER;
        groupHeadRecycle.setLayoutParams(recy_Lp);


        LinearLayout groupHeadSetLayout = new LinearLayout(mContext);
        groupHeadSetLayout.setGravity(Gravity.CENTER);
        groupHeadSetLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams groupHeadSetting_Lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        groupHeadSetting_Lp.weight = 1;
        groupHeadSetting_Lp.gravity = Gravity.CENTER;
        groupHeadSetLayout.setLayoutParams(groupHeadSetting_Lp);
        LinearLayout.LayoutParams groupHeadIv_Lp = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(20));
        groupHeadIv_Lp.gravity = Gravity.CENTER;
        ImageView groupHeadIv = new ImageView(mContext);
        groupHeadIv.setLayoutParams(groupHeadIv_Lp);
        groupHeadIv.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_hbgroupedit"));
        groupHeadSetLayout.addView(groupHeadIv, groupHeadIv_Lp);
        // Tapping the edit icon sends TDXMSG_TOPBAR_ZDYBTNCLICK with argument 11 to the current
        // view, when there is one.
        groupHeadSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null) {
                    tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK, 11, 0L, 0L);
                }
            }
        });

        // Tapping a tab selects that group, resets sorting and the header, and recolours every
        // bound tab.
        mGroupHeadAdapter = new groupHeadAdapter(mContext);
        mGroupHeadAdapter.setOnItemClickLitener(new groupHeadAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, HashMap<Integer, TextView> viewMap) {
                // Each tab's tag is the group's JSON object, set in onBindViewHolder. It is passed
                // whole as the parameter of "tdxSetZxgFz".
                JSONObject tag = (JSONObject) view.getTag();
                tdxAppFuncs.getInstance().SetModuleWebCall("tdxSetZxgFz", tag.toString(), "", "", null);
                changeGroupRefresh();
                // The loop walks positions 0 to size-1 of the adapter's view map. The tapped tab
                // gets the selected text colour and every other tab gets the normal one.
                for (int i = 0; i < viewMap.size(); i++) {
                    if (i != position) {
                        viewMap.get(i).setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_hbfzbg_p"));
                        viewMap.get(i).setTextColor(mRecycleTextColor);
                    } else {
                        viewMap.get(i).setTextColor(mRecycleSelTextColor);
                        view.setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_hbfzbg_p"));
                    }
                }

                // Selecting the holdings group ("JY_WDCC") starts a holdings sync at once, with no
                // forced login.
                if (tag != null ) {
                    //点击后自动同步数据
                    if (TextUtils.equals(tag.optString("GroupName"), "JY_WDCC")) {
                        SyncJyccStk(0);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position, HashMap<Integer, TextView> viewMap) {

            }
        });
        // The "white" and "black" skins get a left-to-right fade of rising opacity, and any other
        // skin gets no drawable.
        if (mSzCurSkin.equals("white")) {
            mRecyFrameDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.argb(77, 255, 255, 255), Color.argb(179, 255, 255, 255), Color.WHITE, Color.WHITE, Color.WHITE});
        } else if (mSzCurSkin.equals("black")) {
            mRecyFrameDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.argb(51, 0, 0, 0), Color.argb(128, 0, 0, 0), Color.argb(179, 0, 0, 0), Color.argb(230, 0, 0, 0), Color.argb(255, 0, 0, 0)});
        } else {
            mRecyFrameDrawable = null;
        }
        groupHeadRecycle.setAdapter(mGroupHeadAdapter);

        RelativeLayout recyclelatyout = new RelativeLayout(mContext);
        recyclelatyout.setLayoutParams(groupHeadRecycle_Lp);

        FrameLayout recycleFrameLayout = new FrameLayout(mContext);

        // The fade frame is created with width 0, so the gradient takes no space unless its params
        // are widened later.
        RelativeLayout.LayoutParams recycleFrame_Lp = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(0), RelativeLayout.LayoutParams.MATCH_PARENT);
        recycleFrameLayout.setLayoutParams(recycleFrame_Lp);
        recycleFrameLayout.setBackground(mRecyFrameDrawable);
        recyclelatyout.addView(groupHeadRecycle, recy_Lp);

        recyclelatyout.addView(recycleFrameLayout, recycleFrame_Lp);
        // The rule is added to the same params object the frame already holds, so it takes effect
        // on the next layout pass.
        recycleFrame_Lp.addRule(RelativeLayout.ALIGN_PARENT_END);

        groupHeadLayout.addView(recyclelatyout, groupHeadRecycle_Lp);
        groupHeadLayout.addView(groupHeadSetLayout, groupHeadSetting_Lp);

        mLayout.addView(groupHeadLayout, groupHead_Lp);

        View view1 = new View(mContext);
        // A half-unit hairline in the divider colour sits below the group strip.
        LinearLayout.LayoutParams view1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(0.5f));
        view1.setLayoutParams(viewParams);

        view1.setBackgroundColor(CLR_LISTHEADDIVIDE);
        mLayout.addView(view1, view1Params);

        // SetZxgInfo switches this height between WRAP_CONTENT (empty list) and MATCH_PARENT.
        mLP_listLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        FrameLayout layout = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp_list = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


        // Sets up the two-axis scroll view: scroll shading, image scrolling, pull-to-refresh,
        // skin, and the row selection colour.
        mHvScrollView = new tdxZdyHVScrollView(mContext);
        mHvScrollView.SetSupportScrollShade(); //设置横向滚动显示阴影
        mHvScrollView.SetUseImgScroll(); //设置使用固定命名的滚动图片
        mHvScrollView.SetUsePullRefresh();
        mHvScrollView.SetCurColorSkin(mSzCurSkin);
        mHvScrollView.setClickColor(0, mBackColor_sel);
        LinearLayout.LayoutParams lp_firstCol = new LinearLayout.LayoutParams(mFirstColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
        // Row height comes from the grid edge "Height" scaled by GetValueByVRate.
        mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));
        // For each visible child i, the scroll content is refilled with row i + firstPos. A child
        // without a ViewHolder tag is skipped.
        mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
            @Override
            public void invalidateData(int firstPos, int lastPos, int totalItem) {
                for (int i = 0; i < totalItem; i++) {
                    View itemView = mListView.getChildAt(i);
                    if (itemView != null) {
                        ViewHolder holder = (ViewHolder) itemView.getTag();
                        if (holder != null) {
                            ((tdxZxgV2ScrollContent) holder.mScrollContent).SetScrollContentInfo(i + firstPos);
                        }
                    }
                }
            }
        });

        // Header label above the fixed first column. Its text switches between "edit header" and
        // "cancel sort", depending on mConTVFlag.
        mTxtZqmc = new tdxTextView(mContext, 1);
        mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
        mTxtZqmc.setTextColor(CLR_LISTHEADTXT);

        mTxtZqmc.SetCommboxFlag(true);
        mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑表头"));
        mTxtZqmc.SetPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(20), 0);


        // Supplies the header row of the scrolling columns. getScrollContent(-1) builds it, and
        // other calls refill it.
        mHeadScrollContent = new tdxZxgV2ScrollContent();

        // The first-column header puts the icon in 1 part of the width and the label in 3 parts.
        mZqmcLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams LP_Zqmc = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Zqmc.weight = 3;
        int nImageWitdh = tdxAppFuncs.getInstance().GetValueByVRate(20);
        LinearLayout.LayoutParams LP_img = new LinearLayout.LayoutParams(nImageWitdh, nImageWitdh);
        LinearLayout.LayoutParams LP_imgLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_imgLayout.weight = 1;
        LP_imgLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mLeftImgLayout = new LinearLayout(mContext);
        mLeftImgLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mLeftImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
        ImageView LeftIamge = new ImageView(mContext);

        final Drawable theLeftDrawable = tdxPicManage.getInstance().GetCacheDrawable("left_popmenu");
        LeftIamge.setImageDrawable(theLeftDrawable);
        mLeftImgLayout.addView(LeftIamge, LP_img);
        mZqmcLayout.addView(mLeftImgLayout, LP_imgLayout);
        mZqmcLayout.addView(mTxtZqmc, LP_Zqmc);
        mtheImgLayout = new RelativeLayout(mContext);
        mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
        LP_img.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        ImageView theIamge = new ImageView(mContext);
        Drawable theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("lab_popmenu");
        // In header-edit mode the left icon is hidden, the edit icon is loaded and the label is
        // shortened.
        if (mZXGEDITINHEADER == 1) {
            LeftIamge.setVisibility(View.GONE);
            theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("icon_edit");
            mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
            LP_Zqmc.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(2), 0, 0, 0);
        }
        theIamge.setImageDrawable(theIcoDrawable);
        mZqmcLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Until a header column is sorted, tapping this area opens the column-settings view.
        // ResetTitle later replaces this listener with one that can also cancel sorting.
        mZqmcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg2 = 2;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGZSSETTING;

                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "Deafult");
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        });

        // initView builds the whole scrollable table around the first-column header and the
        // scrolling header. The list and header row are then fetched from the returned view by
        // fixed numeric ids, and the cast requires id 4115 to be a CustomListView.
        View showView = mHvScrollView.initView(mZqmcLayout, mHeadScrollContent);
        mHvScrollView.SetPullDownListener(new tdxZdyHVScrollView.tdxPullDownListener() {
            @Override
            public void onRefresh() {
                if (mPullToRefreshListener != null) {
                    mPullToRefreshListener.onPullToRefresh();
                }
            }
        });
        mfirstRowView = showView.findViewById(4114);
        mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
        mfirstRowViewWrapper = showView.findViewById(4117);
        mListView = (com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) showView.findViewById(4115);
        mListView.setVerticalScrollBarEnabled(false);
        // The divider colour is set, but its height is 0, so rows touch each other and
        // mListViewDividerHeight is counted only in footer arithmetic.
        mListView.setDivider(new ColorDrawable(mFgxColor));
        mListView.setSelector(android.R.color.transparent);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setDividerHeight(0);
        mListView.setFadingEdgeLength(0);
        LinearLayout.LayoutParams  lp_firstRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
        lp_firstRow.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
        mfirstRowView.setLayoutParams(lp_firstRow);

        // Records scroll state for isScrolling. Once scrolling stops, it also saves the first
        // visible position and offset for ScrollToItem.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mPosition = mListView.getFirstVisiblePosition();
                    if (mListZxg != null) {
                        View v = mListView.getChildAt(0);
                        mScrollTop = (v == null) ? 0 : v.getTop();
                    }
                }
                //调用listScrollState判断滑动状态
                mListScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        //长按后弹出框设置
        mListView.setLongClickable(true);
        // List positions are shifted by one from mListZxg, so position 1 is entry 0. Position 0
        // and any position past the last entry, such as the footer, are ignored. The event is
        // always consumed.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 1 && position <= mListZxg.size()) {
                    processItemLongClick(view, position - 1);
                }
                return true;
            }
        });

        // The adapter is created only here, so every earlier call that checks mtheV2Adpter for
        // null does nothing before this point.
        mHvScrollView.setOtherColumnWidth(mColumWidth);
        mtheV2Adpter = new tdxZxgV2Adapter();
        mHvScrollView.setAdapter(mtheV2Adpter);


        layout.addView(showView, lp_list);
        // 数据中间分隔线
        if (mZsBottomMargin > 0) {
            LinearLayout theFgxLayout = new LinearLayout(mContext);
            theFgxLayout.setBackgroundColor(mFgxZoneColor);
            LinearLayout.LayoutParams LP_FgxLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mZsBottomMargin - mDividerLineHeight * 2);
            LP_FgxLayout.bottomMargin = LP_FgxLayout.topMargin = mDividerLineHeight;
            mLayout.addView(theFgxLayout, LP_FgxLayout);
        }
        mLayout.addView(layout, mLP_listLayout);

        // The separate empty-state view exists only in mode 0. In mode 1 the adapter's footer row
        // takes its place.
        if (mHqUpDwonFlag == 0) {
            //框架里提供的UI
            if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUiMode", 0) == 1) {
                mAddZxgView = new LinearLayout(mContext);
                mAddZxgView.setOrientation(LinearLayout.HORIZONTAL);
                mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLP_AddZxgView.gravity = Gravity.CENTER;
                mAddZxgView.setLayoutParams(mLP_AddZxgView);
                mAddZxgView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(mZXGNullIconX, mZXGNullIconX);
                LP_AddImg.gravity = Gravity.CENTER;
                LP_AddImg.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);

                ImageView theAddImg = new ImageView(mContext);
                theAddImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTdxMobileZsZxgListener != null) {
                            mTdxMobileZsZxgListener.onClickAddZxg();
                        }

                    }
                });
                theAddImg.setLayoutParams(LP_AddImg);
                mAddZxgView.addView(theAddImg);
                theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

                LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
                LP_AddTxt.gravity = Gravity.CENTER;
                mtheAddTxt = new tdxTextView(mContext, 1);
                String strTs = "添加自选股";
                if (IsWDZxg()) {
                    strTs = "添加自选股";
                }
                mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
                mtheAddTxt.setTextColor(mZXnullTxtColor);
                mtheAddTxt.setTextSize(mAddTxtFontSize);
                mtheAddTxt.setLayoutParams(LP_AddTxt);
                mtheAddTxt.setGravity(Gravity.CENTER);
                mAddZxgView.addView(mtheAddTxt);

                mLayout.addView(mAddZxgView);
            } else {
                mAddZxgView = new LinearLayout(mContext);
                mAddZxgView.setOrientation(LinearLayout.VERTICAL);
                mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mAddZxgView.setLayoutParams(mLP_AddZxgView);
                LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
                LP_AddImg.topMargin = (int) (125 * tdxAppFuncs.getInstance().GetVRate());
                ImageView theAddImg = new ImageView(mContext);
                theAddImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTdxMobileZsZxgListener != null) {
                            mTdxMobileZsZxgListener.onClickAddZxg();
                        }

                    }
                });
                theAddImg.setLayoutParams(LP_AddImg);
                mAddZxgView.addView(theAddImg);
                theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

                LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
                mtheAddTxt = new tdxTextView(mContext, 1);
                String strTs = "暂无股票，点击添加";
                if (IsWDZxg()) {
                    strTs = "暂无股票，点击添加";
                }
                mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
                mtheAddTxt.setTextColor(mZXnullTxtColor);
                mtheAddTxt.setLayoutParams(LP_AddTxt);
                mAddZxgView.addView(mtheAddTxt);


                mLayout.addView(mAddZxgView);
            }
        }
    }

    /**
     * In non-group mode, the header title is reset from the clicked view and a sort is scheduled
     * if there are rows. In group mode, the listener is given the height left for the group popup,
     * and the click is logged.
     */
    public void ProcessGroupClick(View v) {
        if (mHadZxgFz != 1) {
            ResetTitle(v, null, null);
            if (mListZxg.size() != 0) {
                mLocalHandler.removeMessages(MSG_STARTSORT);
                mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
            }
        } else if (mOnZxgFzListener != null) {
            // Example: a screen of 2000 minus a top bar of 150, a title of 100, tiles of 200, a
            // header of 120 and a margin of 20 gives 1410. The listener then receives 1410 minus 6
            // units. In mode HQZXGXCFZMODE=1 the top bar is not subtracted.
            int nScrollTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height"));
            int nViewHeight = tdxAppFuncs.getInstance().GetHeight();
            int nTopBar = 0;
            if (mHQZXGXCFZMODE != 1) {
                nTopBar = tdxAppFuncs.getInstance().GetTopBarHeight();
            }
            // 分组弹出区域高度
            int nHeight = nViewHeight - nTopBar - nScrollTitleHeight - LP_ZsTop.height
                    - tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight) - mZsBottomMargin;
            mOnZxgFzListener.OnZxgFzClick(nHeight - tdxAppFuncs.getInstance().GetValueByVRate(6));
            tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGFZ", "ZXGFZ", "", tdxKEY.KEY_XWTJ_CMD, "", "");
        }
    }

    // 切换分组后恢复默认排序与表头
    private void changeGroupRefresh() {
        // Resetting the comparator and then scheduling a sort puts rows back in the comparator's
        // default order after a group switch.
        mZxgComp.initializeSortType();
        mLocalHandler.removeMessages(MSG_STARTSORT);
        mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
        mConTVFlag = 0;
        if (mConTVFlag == 0) {
            mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑表头"));
        }
        mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
        mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
        mLeftImgLayout.setVisibility(View.VISIBLE);
        // Puts every header column back to the neutral icon and the normal text colour. It relies
        // on both maps holding keys 0 to size-1.
        for (int i = 0; i < mImageMap.size(); i++) {
            ImageView imageView = mImageMap.get(i);
            imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
            tdxTextView tdxTextView1 = mConTVMap.get(i);
            tdxTextView1.setTextColor(CLR_LISTHEADTXT);
        }
    }


    //自选股展示分组这部分
    private groupHeadAdapter mGroupHeadAdapter;

    /**
     * Reads every colour from the skin's colour set. The skin-reload paths call it again, so it
     * may run after views exist: it refreshes the fields only, and ResetColorSet repaints the
     * views.
     */
    protected void LoadXtColorSet() {
        mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");// 代码色
        mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");// 名称色

        mTxtClr_syncTxt = tdxColorSetV2.getInstance().GetZXGridColor("SyncTxtColor");
        mTxtClr_Up = tdxColorSetV2.getInstance().GetZXGridColor("Up");// 涨色
        mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down"); // 跌色
        mTxtClr_Level = tdxColorSetV2.getInstance().GetZXGridColor("Level");// 平色

        CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor");// 背景色
        CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");// 字体色
        CLR_LISTHEADCTRLTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("CtrlTxtColor");
        CLR_LISTHEADDIVIDE = tdxColorSetV2.getInstance().GetZXGridHeadColor("DivideColor");// 分隔色
        mSettingColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("SettingColor");
        mZsBkgColor = tdxColorSetV2.getInstance().GetZxZsColor("BackColor");
        mBkgColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");

        mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
        mZSZdfColor = tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor");

        mZXnullTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
        mXgrlTxtColor = tdxColorSetV2.getInstance().GetSCXgrlColor("TxtColor");
        mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
        mAddZxgTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("AddZxgTxtColor");
        mRecycleBackColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("RecycleBackColor");
        mRecycleTextColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("RecycleTextColor");
        mRecycleSelTextColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("RecycleSelTextColor");
        mRecycleSelTextColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("RecycleSelTextColor");

        mEditHeadTxtColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("EditHeadTxtColor");
        mEditHeadBackColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("EditHeadBackColor");
        mZxgNullListBackColor = tdxColorSetV2.getInstance().GetZXGridColor("ZxgNullListBackColor");
    }

    /**
     * Loads fonts, edges and the column width for the current size mode, choosing the branch from
     * the stored TopBarAa value. Sizes are scaled to pixels here, except the header height and
     * tile height, which stay in design units.
     */
    protected void LoadXtFontAndEdgeSet() {
        mUIHqZljkBar_height = tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
        // A configured height below 1 counts as missing and becomes 50.
        if (mUIHqZljkBar_height < 1) {
            mUIHqZljkBar_height = 50;
        }
        mZXGNullFont = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("Font") * tdxAppFuncs.getInstance().GetVRate());
        mZXGNullIconX = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("IconX") * tdxAppFuncs.getInstance().GetVRate());
        mSettingFont = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("SettingFont");
        mZxgGridLR = tdxAppFuncs.getInstance().GetValueByVRate(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("ZXGHeadSETTINGLR")));
        mZxgGridUD = tdxAppFuncs.getInstance().GetValueByVRate(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("ZXGHeadSETTINGUD")));
        mSpace2 = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space2") * tdxAppFuncs.getInstance().GetVRate());

        mExtendItemWidth = tdxSizeSetV2.getInstance().GetZXZSEdge("Width");

        // The two branches read the same keys except for the "Big" variants. They differ in column
        // count (2 against 3) and in the key used for mZxgzafLeft.
        if (mSharedPref.getStringValue("TopBarAa").equals("1")) {
            mZstHeight = tdxSizeSetV2.getInstance().GetZXZSEdge("Height");
            mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("HeightBig");
            mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("FontBig");
            mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPriceBig"));
            mFont_ZxgZqmc = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontBig"));
            mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCodeBig");
            mGpmcdmSpace = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
            mListViewDividerHeight = (int) (1 * tdxAppFuncs.getInstance().GetVRate());
            mAddTxtFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
            mAddTxtTopMargin = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("Space1") * tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarHeight = (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font")) * 0.85f;
            mXgrlBarIconWidth = (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
            mZsBottomMargin = (int) (tdxSizeSetV2.getInstance().GetZXZSEdge("Space3") * tdxAppFuncs.getInstance().GetVRate());
            if (mZsBottomMargin > 0) {
                mFgxZoneColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
                mDividerLineHeight = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            }
            mLeftRightMargin = tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate();
            mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("FirstColWidth"));
            mListHPadding = tdxAppFuncs.getInstance().GetValueByVRate(10);
            mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - (mListHPadding * 2) - mFirstColWidth) / 2;
            mZxgzafLeft = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGZAFLeftBig"));

        } else {
            //自选上指高度
            mZstHeight = tdxSizeSetV2.getInstance().GetZXZSEdge("Height");
            //自选列表头部的高度
            mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");
            //自选列表头部的字体大小
            mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");
            mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"));
            mFont_ZxgZqmc = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
            mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
            mGpmcdmSpace = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
            mListViewDividerHeight = (int) (1 * tdxAppFuncs.getInstance().GetVRate());
            mAddTxtFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
            mAddTxtTopMargin = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("Space1") * tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarHeight = (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font")) * 0.85f;
            mXgrlBarIconWidth = (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
            mZsBottomMargin = (int) (tdxSizeSetV2.getInstance().GetZXZSEdge("Space3") * tdxAppFuncs.getInstance().GetVRate());
            if (mZsBottomMargin > 0) {
                mFgxZoneColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
                mDividerLineHeight = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            }
            //自选股最后红涨跌幅的左侧边距
            mZxgzafLeft = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGZAFLeft"));
            mLeftRightMargin = tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate();
            mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("FirstColWidth"));
            mListHPadding = tdxAppFuncs.getInstance().GetValueByVRate(10);
            mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - (mListHPadding * 2) - mFirstColWidth) / 3;
        }


        mAddZXGIcon = tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGIcon");
        mAddZXGSize = tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGSize");
        mAddZxgHeight = tdxSizeSetV2.getInstance().GetZXNullEdge("AddZxgHeight");//添加自选按钮高度


    }

    private tdxZxgV2Adapter mtheV2Adpter;

    @Override
    public View GetShowView() {
        return mLayout;
    }

    /**
     * Rebuilds the row list from a JSON array of [setcode, code, name] triples. Each row's nNo is
     * its index in this array. Quote objects already in mMapZxginfo are reused. The empty view is
     * shown or hidden, the pop view's mapping is resized, and a sort is scheduled when a sort
     * column is active. A JSON error leaves the list cleared or partly rebuilt.
     */
    @Override
    public void SetZxgInfo(JSONArray theJsonArray) {
        try {
            // The list is cleared before the null check, so a null array leaves zero rows.
            mListZxg.clear();

            if (theJsonArray != null) {
                int nZxgNum = theJsonArray.length();
                // In empty-view mode, zero rows shrink the list area and show the prompt. Any rows
                // restore the full list area and hide the prompt. mtheAddTxt exists in this mode
                // once CreateZxgView has run.
                if (mHqUpDwonFlag == 0) {
                    if (nZxgNum == 0) {
                        mLP_listLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        if (mAddZxgView != null) {
                            mAddZxgView.setVisibility(View.VISIBLE);
                            mHvScrollView.SetListViewVisibility(View.GONE);
                        }
                        String strTs = "暂无股票，点击添加";
                        if (IsWDZxg()) {
                            strTs = "暂无股票，点击添加";
                        }
                        mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
                        mtheAddTxt.setTextColor(mZXnullTxtColor);

                    } else {
                        mLP_listLayout.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        if (mAddZxgView != null) {
                            mAddZxgView.setVisibility(View.GONE);
                            mHvScrollView.SetListViewVisibility(View.VISIBLE);
                        }
                    }
                }
                mLayout.requestLayout();
                for (int i = 0; i < nZxgNum; i++) {
                    JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
                    tdxHQGGInfo aZxgInfo = new tdxHQGGInfo();
                    aZxgInfo.nNo = i;
                    aZxgInfo.setcode = theZxgInfoArray.getInt(0);
                    aZxgInfo.Code = theZxgInfoArray.getString(1);
                    aZxgInfo.Name = theZxgInfoArray.getString(2);
                    // A reused object keeps its quote fields and only gets the new index. Example:
                    // if the key 1:600000 was stored at index 4 and now arrives third, the same
                    // object goes into the list with nNo 2.
                    if (mMapZxginfo.containsKey(aZxgInfo.GetHashKey())) {
                        tdxHQGGInfo tmpZxgInfo = mMapZxginfo.get(aZxgInfo.GetHashKey());
                        tmpZxgInfo.nNo = i;
                        mListZxg.add(tmpZxgInfo);
                    } else {
                        mListZxg.add(aZxgInfo);
                        mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
                    }
                }
                if (mtheV2Adpter != null) {
                    mtheV2Adpter.notifyDataSetChanged();
                }
                // The long-press mapping is resized to the new row count, so positions recorded
                // earlier are not carried across a rebuild of different length.
                if (mPopView != null) {
                    mPopView.resetPosMapping(nZxgNum);
                }
                // With no sort column the array order is already the display order. Otherwise the
                // debounced sort puts rows back in column order.
                if (mZxgComp.getCurColNo() != 0) {
                    mLocalHandler.removeMessages(MSG_STARTSORT);
                    mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Restores the position and offset saved when scrolling last settled. Both are 0 before any
     * scroll.
     */
    @Override
    public void ScrollToItem() {
        if (mListView != null) {
            mListView.setSelectionFromTop(mPosition, mScrollTop);
        }
    }

    /**
     * Called when the screen becomes active. Colours are reloaded into the fields. When the
     * settings view has set COLCHANGED, the stored columns are parsed again, the header is rebuilt
     * and the flag is cleared.
     */
    @Override
    public void onViewActivity() {
        // 皮肤重载
        LoadXtColorSet();
        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        boolean colChanged = mShredPref.getBooleanValue("COLCHANGED", false);
        if (colChanged) {
            parseColInfo(strColInfo);
            if (mHeadScrollContent != null) {
                mHeadScrollContent.getScrollContent(-1);
            }
            mShredPref.putValue("COLCHANGED", false);
            // Each row builds its column layout only once, from the column list as it was then.
            // Current child views are removed so rows are laid out again.
            mListView.removeAllViewsInLayout();
        }

    }

    /**
     * Moves the list's own scroll offset back to the origin. It does not clear mPosition or
     * mScrollTop.
     */
    @Override
    public void ResetZxgListPos() {
        mListView.scrollTo(0, 0);
    }

    /**
     * Updates tile nNo from a JSON array holding, in order: setcode, code, display name, close,
     * change rate, now, change, real name. Indexes outside the configured tile count are ignored.
     * A parse error leaves the tile unchanged.
     */
    @Override
    public void SetZsInfoByNo(int nNo, String szJson) {
        if (nNo < 0 || nNo >= mZsHqZoneInfo.mStkInfoList.size()) return;
        try {
            JSONArray theZxgInfoArray = new JSONArray(szJson);
            ZxgInfo aZxgInfo = new ZxgInfo();
            aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
            aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
            aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
            aZxgInfo.szClose = theZxgInfoArray.getString(3);
            aZxgInfo.szZdf = theZxgInfoArray.getString(4);
            aZxgInfo.szNow = theZxgInfoArray.getString(5);
            aZxgInfo.szZd = theZxgInfoArray.getString(6);
            aZxgInfo.szRealZqmc = theZxgInfoArray.getString(7);
            // The raw data is stored before drawing, so ResetColorSet can repaint the tile after a
            // skin change.
            mListZs.put(nNo, aZxgInfo);
            mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
            // Plain tiles take three lines: name, price, then change and rate. The V2 and
            // "DZHSTYLE" tiles take the price, then one HTML line joining the name and the rate.
            if (!theZxgZs.IsZsV2Style() && !theZxgZs.IsDZHStyle()) {
                theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                theZxgZs.SetText(0, aZxgInfo.szZqmc);
                theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                theZxgZs.SetText(1, aZxgInfo.szNow);
                // A configured colour of 0 means none was set. The line then takes the up, down or
                // level colour of now against close.
                int nColor = mZSZdfColor;
                if (nColor == 0) nColor = GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                theZxgZs.SetTextColor(2, nColor);
                theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
            } else {
                theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                theZxgZs.SetText(1, aZxgInfo.szNow);
                int nColor = GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);

                theZxgZs.SetText(2, Html.fromHtml(String.format("<font color=\"%d\">%s</font><font color=\"%d\"> %s</font>", mTxtClr_Zqmc, aZxgInfo.szZqmc, nColor, aZxgInfo.szZdf)));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills quote fields on existing rows from a JSON array of JSON strings, each holding at least
     * "setcode" and "Code". Entries with no matching row are skipped. Afterwards a redraw, or a
     * re-sort when a sort column is active, is debounced.
     */
    @Override
    public void SetZxgData(String szJson) {
        try {
            JSONArray theJsonArray = new JSONArray(szJson);
            int nZxgNum = theJsonArray.length();
            // The array is walked from its last entry back to its first, and each entry writes
            // only into its own row object, so the order does not change the result.
            for (int i = nZxgNum - 1; i >= 0; i--) {
                String theZxgInfoStr = theJsonArray.getString(i);
                JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
                tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
                tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
                tmpZxgInfo.Code = theZxgInfoJson.getString("Code");
                tdxHQGGInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
                if (theZxgInfo != null) {
                    theZxgInfo.LoadDataFromJson(theZxgInfoJson);
                }
            }
            // Without a sort column only a redraw is needed. With one, new prices may change row
            // order, so a sort is scheduled instead.
            if (mZxgComp.getCurColNo() == 0) {
                mLocalHandler.removeMessages(MSG_NOTIFYDATACHANGED);
                mLocalHandler.sendEmptyMessageDelayed(MSG_NOTIFYDATACHANGED, mDelayTime);
            } else {
                mLocalHandler.removeMessages(MSG_STARTSORT);
                mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the calendar bar text. The arguments are placed in the order nSggs, nZqgs, nXggs.
     * Nothing happens when the bar was never built.
     */
    @Override
    public void SetXgxx(int nSggs, int nXggs, int nZqgs) {
        if (mTxtXgrlInfo != null) {
            mTxtXgrlInfo.setText(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("今日 %d申购 %d中签 %d新股", nSggs, nZqgs, nXggs)));
        }
    }

    private tdxTextView mTxtXgrlInfo;

    // 新股日历栏目
    private View CreateXgrlBar() {
        // Builds the calendar bar: a 150-unit label on the left, the image on the right, and the
        // info text stretched between them through RIGHT_OF and LEFT_OF on the fixed ids. A tap
        // sends "XGRLVIEW" to the listener.
        RelativeLayout theLayout = new RelativeLayout(mContext);

        // 设置点击事件
        theLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 新股日历
                if (mTdxMobileZsZxgListener != null) {
                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
                    mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
                }
            }
        });
        // The parent takes the divider colour, and each child sits 0.7 units below the top, so a
        // hairline of the parent colour shows above the bar.
        theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCXgrlColor("DivideColor"));
        RelativeLayout.LayoutParams LP_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(150), RelativeLayout.LayoutParams.MATCH_PARENT);

        tdxTextView theName = new tdxTextView(mContext, 1);
        RelativeLayout.LayoutParams LP_info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股日历"));
        theName.setBackgroundColor(mBkgColor);
        theName.setId(0x2001);
        theName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        theName.setTextColor(mXgrlTxtColor);
        theName.setTextSize(mXgrlBarTextSize);
        theName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(7), 0, 0, 0);

        // 新股日历数据
        mTxtXgrlInfo = new tdxTextView(mContext, 1);
        mTxtXgrlInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTxtXgrlInfo.setTextColor(mXgrlTxtColor);
        mTxtXgrlInfo.setTextSize(mXgrlBarTextSize);
        mTxtXgrlInfo.setBackgroundColor(mBkgColor);
        mTxtXgrlInfo.setId(0x2002);
        mTxtXgrlInfo.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(-2), 0);


        tdxImageView theImg = new tdxImageView(mContext);
        theImg.setId(0x2003);
        theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hb"));
        theImg.setBackgroundColor(mBkgColor);
        theImg.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(7), 0);
        RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(mXgrlBarIconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        int i1 = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
        LP_img.topMargin = LP_info.topMargin = LP_name.topMargin = i1;
        LP_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_info.addRule(RelativeLayout.RIGHT_OF, theName.getId());
        LP_info.addRule(RelativeLayout.LEFT_OF, theImg.getId());

        theLayout.addView(theName, LP_name);
        theLayout.addView(mTxtXgrlInfo, LP_info);
        theLayout.addView(theImg, LP_img);
        return theLayout;

    }

    /**
     * Empties the row list and refreshes the group tabs. The list adapter is not notified here.
     */
    @Override
    public void ResetGroupInfo() {
        if (mListZxg != null) {
            mListZxg.clear();
        }
        if ((mConTVFlag == 0) && (mTxtZqmc != null)) {
            mTxtZqmc.setText("编辑表头");
        }
        refreshAdapter();
    }

    /**
     * The group adapter reads group data afresh on each bind and count, so a notify is enough to
     * show new or renamed groups.
     */
    public void refreshAdapter() {
        if (mGroupHeadAdapter != null) {
            mGroupHeadAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void SetOnZxgFzListener(OnZxgFzListener l) {
        mOnZxgFzListener = l;

    }

    /**
     * Chooses the column set and parses it. Empty input is ignored. When IsNeedMergeColInof says
     * the incoming set needs merging and a stored set exists, the merged result replaces the
     * stored one. After that, a stored value always wins over the argument, and with none stored
     * the argument is saved for next time.
     */
    @Override
    public void SetColInfo(String szColInfo) {
        if (szColInfo == null || szColInfo.isEmpty()) return;
        if (ZxgV2ColInfo.IsNeedMergeColInof(mContext, szColInfo)) {
            String theSetColInfo = mShredPref.getStringValue("ZXGCOLINFO");
            if (!TextUtils.isEmpty(theSetColInfo)) {
                szColInfo = ZxgV2ColInfo.MergeColInfo(szColInfo, theSetColInfo);
                mShredPref.putValue("ZXGCOLINFO", szColInfo);
            }
        }
        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        if (!TextUtils.isEmpty(strColInfo)) {
            szColInfo = strColInfo;
        } else {
            mShredPref.putValue("ZXGCOLINFO", szColInfo);
        }
        parseColInfo(szColInfo);
    }

    /**
     * Replaces mColInfoList with the columns from a JSON array of JSON strings. Each column is
     * kept only if it loads and its show flag is set. Widths use the current mColumWidth. A parse
     * error leaves whatever was added before it.
     */
    private void parseColInfo(String szColInfo) {
        mColInfoList.clear();
        try {
            JSONArray theJson = new JSONArray(szColInfo);
            for (int i = 0; i < theJson.length(); i++) {
                String theColInfo = theJson.getString(i);
                ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
                if (theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, mColumWidth)
                        && theV2ColInfo.mbShow) {
                    mColInfoList.add(theV2ColInfo);
                }
            }
            mColInfoList.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ReFreshSyncTime() {

    }

    @Override
    public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l) {
        mTdxMobileZsZxgListener = l;
    }

    @Override
    public void SetBtnWidth(int nWidth) {
    }

    @Override
    public void SetCellHeight(int nHeight) {
        mCellHeight = nHeight;
    }

    // 获取涨跌颜色
    public int GetTdxClr(String szData, String szData_ref) {
        // Returns the up, down or level colour by comparing two numeric strings within ±0.0001.
        // Example: now "10.50" against close "10.00" gives +0.5, so up. "10.00001" against "10"
        // stays level. Text that does not parse as a number gives level.
        int nTxtClr = mTxtClr_Level;
        try {
            double fData = Double.parseDouble(szData);
            double fDataRef = Double.parseDouble(szData_ref);
            if ((fData - fDataRef) > 0.0001) nTxtClr = mTxtClr_Up;
            else if ((fData - fDataRef) < -0.0001) nTxtClr = mTxtClr_Down;
        } catch (Exception ex) {
            nTxtClr = mTxtClr_Level;
        }
        return nTxtClr;
    }

    /**
     * Reloads skin colours and repaints every part already built: tiles from mListZs, dividers,
     * the extension grid, the header labels, the scroll view, header backgrounds and rows. Each
     * part is skipped when its view was never created.
     */
    public void ResetColorSet() {
        LoadXtColorSet();
        if (mtheAddTxt != null) {
            mtheAddTxt.setTextColor(mZXnullTxtColor);
        }
        if (mLayoutTop != null) {
            mLayoutTop.setBackgroundColor(mZsBkgColor);
            // Tiles are found by the stored key, so a tile that never received data is not
            // repainted.
            for (int i = 0; i < mListZs.size(); i++) {
                ZxgInfo aZxgInfo = mListZs.valueAt(i);
                mobileZsZxgZs theZxgZs = mListZsInfo.get(mListZs.keyAt(i));
                if (!theZxgZs.IsZsV2Style() && !theZxgZs.IsDZHStyle()) {
                    theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                    theZxgZs.SetText(0, aZxgInfo.szZqmc);
                    theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                    theZxgZs.SetText(1, aZxgInfo.szNow);
                    int nColor = mZSZdfColor;
                    if (nColor == 0) nColor = GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                    theZxgZs.SetTextColor(2, nColor);
                    theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
                } else {
                    theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                    theZxgZs.SetText(1, aZxgInfo.szNow);
                  int nColor = mZSZdfColor;
                  if(nColor==0){
                      nColor=GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                  }
                    String szShowCont = String.format("<font color=\"%d\">%s</font><font color=\"%d\"> %s</font>", mTxtClr_Zqmc, aZxgInfo.szZqmc, nColor, aZxgInfo.szZdf);
                    theZxgZs.SetText(2, Html.fromHtml(szShowCont));

                }
            }
            for (int i = 0; i < mdividerImgList.size(); i++) {
                mdividerImgList.get(i).setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
            }

            // The grid is rebuilt from scratch because its colours and sizes are read only when it
            // is created.
            if (mExtendLayout != null) {
                mExtendLayout.removeAllViews();
                mExtendLayout.addView(CreateGridView(mExtendItem));
            }
        }
        if (mLayout != null) {
            mLayout.setBackgroundColor(mBkgColor);
        }
        if (mTxtZqmc != null) {
            mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
            mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
            if (mConTVFlag == 0) {
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑表头"));
            }
        }

        // Rebuilding the header also resets mConTVFlag to 0, so the title set just above matches
        // the header's state.
        if (mHeadScrollContent != null) {
            mHeadScrollContent.getScrollContent(-1);
        }
        if (mHvScrollView != null) {
            mHvScrollView.setClickColor(0, mBackColor_sel);
            mHvScrollView.SetCurColorSkin(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
            mHvScrollView.ResetColor();
        }
        if (mtheImgLayout != null) {
            mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
        }


        if (mfirstRowView != null) {
            mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
        }
        if (mListView != null && mtheV2Adpter != null) {
            mListView.setDivider(new ColorDrawable(mFgxColor));
            mListView.setDividerHeight(0);
            mtheV2Adpter.notifyDataSetChanged();
        }
        // Dropping the long-press object means getRealPos returns indexes unchanged and
        // reordered() returns false until the next long press.
        if (mPopView != null) {
            mPopView = null;
        }
    }

    /**
     * Returns at once when any argument is null. Otherwise it puts szTitle on the view.
     */
    private void SetTitleTxt(tdxTextView theTxtView, String szTitle, String szFlag) {
        if ((theTxtView == null) || (szTitle == null) || (szFlag == null)) return;
        String szCont = szTitle + szFlag;
        int bstart = szCont.indexOf(szFlag);
        int bend = bstart + szFlag.length();
        SpannableStringBuilder style = new SpannableStringBuilder(szCont);
        style.setSpan(new ForegroundColorSpan(0xffff0000), bstart, bend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        theTxtView.setText(szTitle);
    }

    // 同步交易持仓股
    private void SyncJyccStk(int nNeedLogin) {
        // Asks the holdings module for the held list, passing the login flag. On result "0" it
        // pushes a "SetAllZXG" message for group "JY_WDCC" to the root view. A null list becomes
        // "[]". Other results are ignored.
        JSONObject theJsonParam = new JSONObject();
        try {
            theJsonParam.put("NeedLoginFlag", nNeedLogin);
            tdxAppFuncs.getInstance().SetModuleActions(mContext, "TDXSYNCJYCC", theJsonParam.toString(), new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if (TextUtils.equals(szResult, "0")) {
                        String szZxgList = szParam1 == null ? "[]" : szParam1;
                        tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllZXG");
                        theMsg.SetParam("JY_WDCC");
                        theMsg.SetParam(szZxgList);
                        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the holdings sync dialog once trading is unlocked and the required login exists. A
     * locked session is unlocked first, and the method runs again only if the unlock reports
     * "UnLockJySuc". Otherwise each missing login sends the user to the matching login view and
     * returns.
     */
    private void ProcessJyccSync() {
        if (tdxProcessJy.getInstance().IsTradeLock()) {
            // 交易已锁定，先解锁
            JyFuncManage jyManage = new JyFuncManage(mContext);
            jyManage.ProcessJyActionEx("TM_LOCKJY", null, new ITdxUIViewBase.tdxCreatorListener() {
                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if (szMsgId.equals("UnLockJySuc")) {
                        ProcessJyccSync();
                    }
                }
            });
        } else {
            // With ZXGWDCCISYHTLOGIN at 0 a trading login is required. The login view is opened,
            // and 15 ms later the sliding menu is closed if it is showing.
            if (mZXGWDCCISYHTLOGIN == 0) {
                if (!tdxAppFuncs.IsJyLogin(-1)) {
                    Bundle data = new Bundle();
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;
                    data.putInt("yhxxdlfs", 0);
                    data.putString("jyloginedaction", "jymenu");
                    new JyFuncManage(mContext).ProcessJyActionEx("TM_LOGINJY", data, null);
                    tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tdxFWRootView.getInstance().GetSlidingMenu() != null
                                    && tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing()) {
                                tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                            }
                        }
                    }, 15L);
                    return;
                }
            } else if (mIsYht == 1) {
                // In this mode the message-service login is enough to open the dialog. Without it,
                // a configurable toast is shown and the login view is opened.
                if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                        && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                    if (mJyccSyncDialog == null) {
                        mJyccSyncDialog = new V2JyccSyncDialog(mContext);
                    }
                    mJyccSyncDialog.ShowDialog(0);
                    return;
                }
                String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
                if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
                    tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
                }
                tdxAppFuncs.getInstance().jumpYhtLoginView(null);
                return;
            }
            // When ZXGWDCCISYHTLOGIN is 0 and trading is already logged in, or when it is nonzero
            // and mIsYht is not 1, this line is reached and the dialog opens with no further
            // check.
            if (mJyccSyncDialog == null) {
                mJyccSyncDialog = new V2JyccSyncDialog(mContext);
            }
            mJyccSyncDialog.ShowDialog(0);
        }
    }

    private View mfirstRowView;
    private View mfirstRowViewWrapper;

    /**
     * Returns the header row found by id in CreateZxgView. It is null before that call.
     */
    public View GetListView() {
        return mfirstRowView;
    }

    public void SetZxgChangedListener(onZxgChangedListener l) {
        mZxgChangedListener = l;
    }

    /**
     * Fired after a long-press move to top or bottom, so the host can read the new order through
     * getReorderedResult.
     */
    public interface onZxgChangedListener {
        public void onZxgChanged();
    }


    /**
     * Cancels only a pending sort. A queued redraw may still run.
     */
    public void Exit() {
        mLocalHandler.removeMessages(MSG_STARTSORT);
    }


    /**
     * Builds a grid from an item's children, reading colours and sizes from the item's own
     * domains. The grid has an optional title row, then rows of nColNum cells, each opening its
     * item when tapped. It returns null when there is no item or no child.
     */
    private View CreateGridView(tdxItemInfo theItemInfo) {
        // 网格没有
        if (theItemInfo == null || theItemInfo.mChildList == null
                || theItemInfo.mChildList.size() == 0) return null;
        int nGridTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor");
        int nBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BackColor");

        tdxSizeSetV2.tdxFontInfo theFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
        float fIconHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
        float fTitleHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "TitleHeight");
        float fSpace2 = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Space2");
        float IconSpaceY = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconSpaceY");
        float theFontSize = tdxAppFuncs.getInstance().GetFontSize1080(theFontInfo);
        LinearLayout theLayout = new LinearLayout(mContext);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        theLayout.setBackgroundColor(nBackColor);

        // 默认列数
        int nColNum = 4;
        // A missing or unparsable "ColNum" keeps the default of 4.
        String szColNum = theItemInfo.getRunParamValue("ColNum");
        if (szColNum != null && !szColNum.isEmpty()) {
            try {
                nColNum = Integer.parseInt(szColNum);
            } catch (Exception exc1) {
            }
        }

        boolean bTitleFlag = false;
        String szTitleFlag = theItemInfo.getRunParamValue("Title");
        if (szTitleFlag != null && szTitleFlag.equals("1")) {
            bTitleFlag = true;
        }


        int nGridNum = theItemInfo.mChildList.size();
        // Ceiling division. Example: 6 children in 4 columns gives (6+3)/4 = 2 rows, and the last
        // row is padded with 2 empty cells to keep widths equal.
        int nRowNum = (nGridNum + nColNum - 1) / nColNum;

        // 首先增加标签
        if (bTitleFlag) {
            tdxSizeSetV2.tdxFontInfo theTitleFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontTitle");
            float theFontTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(theTitleFontInfo);

            int nTitleBkgColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleBackColor");
            int nTitleTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleTextColor");
            int nDividerColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor");

            LinearLayout theTitleLayout = new LinearLayout(mContext);
            theTitleLayout.setBackgroundColor(nDividerColor);
            LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetVRate() * fTitleHeight));
            LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_Title.topMargin = LP_Title.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);
            tdxTextView theTitle = new tdxTextView(mContext, 1);
            theTitle.setTextSize(theFontTitleSize);
            theTitle.setText(theItemInfo.mstrTitle);
            theTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
            theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX), 0, 0, 0);
            theTitle.setBackgroundColor(nTitleBkgColor);
            theTitle.setTextColor(nTitleTextColor);
            theTitleLayout.addView(theTitle, LP_Title);
            theLayout.addView(theTitleLayout, LP_TitleLayout);
        }


        LinearLayout.LayoutParams LP_TopRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_GridCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetVRate() * fIconHeight));
        LP_GridCell.weight = 1;

        // 增加行
        for (int i = 0; i < nRowNum; i++) {
            LinearLayout theRowLayout = new LinearLayout(mContext);
            theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
            theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Only the first row under a title gets the SpaceY top margin. It is set on the shared
            // first-row params before they are used.
            if (i == 0 && bTitleFlag) {
                float fSpace = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
                LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(fSpace);
            }
            if (i == 0) {
                theLayout.addView(theRowLayout, LP_TopRowLayout);
            } else {
                theLayout.addView(theRowLayout, LP_RowLayout);
            }
            // 创建所有列
            for (int j = 0; j < nColNum; j++) {
                int nCurNo = i * nColNum + j;
                if (nCurNo >= nGridNum) {
                    // 新建一个空的视图
                    tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
                    theRowLayout.addView(theNullViwe, LP_GridCell);
                } else {
                    tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
                    if (theChildItem != null) {
                        tdxGridItemXC theGridItem = new tdxGridItemXC(mContext);
                        theGridItem.initGridItem(theChildItem);
                        theGridItem.SetTextColor(nGridTextColor);
                        theGridItem.SetTextSize(theFontSize);
                        theGridItem.SetTitleHeight(fTitleHeight);
                        theGridItem.SetTitleMargin(0, tdxAppFuncs.getInstance().GetValueByVRate(fSpace2));
                        theGridItem.SetImagePadding(0, tdxAppFuncs.getInstance().GetValueByVRate(IconSpaceY), 0, 0);


                        // Style 1 items wrap their content with a 10-unit top margin in the first
                        // row, 5 in later rows, and 10 below. Other styles fill a fixed-height
                        // cell.
                        if (theGridItem.GetItemStyle() != 1) {
                            String szDividerFlag = theItemInfo.getRunParamValue("Divider");
                            if (szDividerFlag != null && !szDividerFlag.isEmpty() && szDividerFlag.equals("1")) {
                                LinearLayout.LayoutParams LP_NewGridCell = new LinearLayout.LayoutParams(LP_GridCell.width, LP_GridCell.height, LP_GridCell.weight);
                                LP_NewGridCell.leftMargin = LP_GridCell.leftMargin;
                                // With "Divider" set to "1", each cell but the last gets a
                                // 0.7-unit right margin, so the background shows through as a
                                // vertical line. A new params object is made so the shared cell
                                // params stay unchanged.
                                if (j != nColNum - 1) LP_NewGridCell.rightMargin = (int) (0.7 * tdxAppFuncs.getInstance().GetHRate());
                                theRowLayout.addView(theGridItem.GetShowView(), LP_NewGridCell);
                            } else {
                                theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
                            }
                        } else {
                            LinearLayout.LayoutParams LP_GridCell2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i == 0) {
                                LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                            } else {
                                LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
                            }
                            LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                            LP_GridCell2.weight = 1;
                            theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell2);
                        }


                        // In OEM mode the tap becomes an "OpenTdxItemView" message with the item
                        // id, run tag and run parameter. Otherwise the item is opened directly.
                        theGridItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
                            @Override
                            public void onListItemClick(tdxItemInfo theItemInfo) {
                                if (tdxAppFuncs.getInstance().IsOemMode()) {
                                    if (mTdxMobileZsZxgListener != null) {
                                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OpenTdxItemView");
                                        theCallBackMsg.SetParam(theItemInfo.mstrID);
                                        theCallBackMsg.SetParam(theItemInfo.mstrRunTag);
                                        theCallBackMsg.SetParam(theItemInfo.mstrRunParam);
                                        mTdxMobileZsZxgListener.onClickNotify(theCallBackMsg.GetMsgObj());
                                    }
                                } else {
                                    tdxZdyListViewClickProcess theClickProcess = new tdxZdyListViewClickProcess(mContext);
                                    theClickProcess.onClickZdyListItem(theItemInfo);
                                }

                            }
                        });
                    }
                }
            }
        }


        return theLayout;
    }


    protected void SetOemListener(UIViewBase.tdxViewOemListener l) {
        mOemListener = l;
    }

    //处理分组名称长度过长情况
    private String ProcessGroupName(String strGroupName) {
        // Shortens a group name of 11 or more GBK bytes to head + "..." + tail. GBK uses at most
        // two bytes per character, so such a name has at least six characters and the substrings
        // are in range. Example: "ABCDEFGHIJK" keeps 4 characters at each end, giving
        // "ABCD...HIJK". Six two-byte characters keep 2 at each end, since 4 characters are 8
        // bytes and 3 are 6. Null or empty input is returned unchanged.
        if (null == strGroupName || strGroupName.isEmpty()) return strGroupName;

        try {
            byte[] theGroupName = strGroupName.getBytes("gbk");
            if (theGroupName.length >= 11) {
                String szFirstName = strGroupName.substring(0, 2);
                if (strGroupName.substring(0, 4).getBytes("gbk").length == 4) {
                    szFirstName = strGroupName.substring(0, 4);
                } else if (strGroupName.substring(0, 3).getBytes("gbk").length <= 4) {
                    szFirstName = strGroupName.substring(0, 3);
                }

                int nStrLen = strGroupName.length();
                String szLastName = strGroupName.substring(nStrLen - 2, nStrLen);
                if (strGroupName.substring(nStrLen - 4, nStrLen).getBytes("gbk").length == 4) {
                    szLastName = strGroupName.substring(nStrLen - 4, nStrLen);
                } else if (strGroupName.substring(nStrLen - 3, nStrLen).getBytes("gbk").length == 4) {
                    szLastName = strGroupName.substring(nStrLen - 3, nStrLen);
                }

                // The head takes 4 characters when those are exactly 4 bytes, otherwise 3
                // characters when those are at most 4 bytes, otherwise 2. The tail uses the same
                // rule, except that 3 characters must be exactly 4 bytes.
                strGroupName = szFirstName + "..." + szLastName;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strGroupName;
    }

    public void SetZsZxgPullToRefreshListener(tdxZsZxgPullToRefreshListener l) {
        mPullToRefreshListener = l;
    }

    public static interface tdxZsZxgPullToRefreshListener {
        public void onPullToRefresh();
    }

    // 是否是我的自选股
    private boolean IsWDZxg() {
        // GetCurZxgGroupInfo refreshes the shared GroupInfo fields before they are read. The
        // result is true only for group ids "ZXG_ALL" and "zxg", and false when the id is null.
        boolean bInGroup = false;
        tdxProcessHq.getInstance().GetCurZxgGroupInfo();
        if (tdxProcessHq.GroupInfo.mszGroupID != null) {
            tdxProcessHq.getInstance().GetCurZxgGroupInfo();
            if (tdxProcessHq.GroupInfo.mszGroupID.equals("ZXG_ALL")) {
                bInGroup = true;
            } else {
                tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                bInGroup = tdxProcessHq.GroupInfo.mszGroupID.equals("zxg");
            }

        }
        return bInGroup;
    }

    /**
     * Adapter for the group tabs. Its item count and each bound item are read from
     * GetAllZxgFzInfo(true) on every call, so it holds no copy of the data.
     */
    static class groupHeadAdapter extends RecyclerView.Adapter<groupHeadAdapter.MyViewHolder> {

        private Context mContext;
        private JSONArray mGroupDataJson;
        private HashMap<Integer, TextView> mViewMap;
        private int mRecycleTextColor;
        private int mRecycleSelTextColor;
        private final float mRecycleTextSize;

        /**
         * Tab colours and text size are read once when the adapter is created, so a later skin
         * change keeps these values.
         */
        public groupHeadAdapter(Context context) {
            mContext = context;
            if (mViewMap == null) {
                mViewMap = new HashMap<Integer, TextView>();
            }
            mRecycleTextColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("RecycleTextColor");
            mRecycleSelTextColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("RecycleSelTextColor");
            mRecycleTextSize = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("RecycleTextSize");
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view;
            }
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
            this.mOnItemClickLitener = OnItemClickLitener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView theZdyView = new TextView(mContext);
            theZdyView.setTextColor(mRecycleTextColor);
            theZdyView.setGravity(Gravity.CENTER);
            theZdyView.setTextSize(tdxAppFuncs.getInstance().GetValueByVRate(mRecycleTextSize));
            LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_Cell.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
            theZdyView.setLayoutParams(LP_Cell);

            return new MyViewHolder(theZdyView);
        }

        /**
         * Binds group position to a tab. The group "全部" is shown as "自选". The current group is
         * highlighted. The group's JSON object is stored as the tag for the click handler. The
         * item must parse as a JSON object, otherwise the tab stays unfilled.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            String groupDataObj = tdxProcessHq.getInstance().GetAllZxgFzInfo(true).optString(position);
            try {
                JSONObject jsonObject = new JSONObject(groupDataObj);
                String groupName = jsonObject.optString("Name");
                if (TextUtils.equals(groupName, "全部")) {
                    groupName = "自选";
                }
                String szGroupID = jsonObject.optString("GroupName");
                String curZxgGroupID = tdxProcessHq.getInstance().GetCurZxgGroupID();
                if (TextUtils.equals(curZxgGroupID, szGroupID)) {
                    holder.tv.setTextColor(mRecycleSelTextColor);
                    holder.tv.setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_hbfzbg_p"));
                } else {
                    holder.tv.setTextColor(mRecycleTextColor);
                    holder.tv.setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_hbfzbg"));
                }

                holder.tv.setText(groupName);
                holder.tv.setTag(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Records the latest view bound at each position. The click handler recolours tabs
            // through this map, so it walks 0 to size-1 and expects every key in that range to be
            // present.
            mViewMap.put(position, holder.tv);
            // 如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read when the tab is tapped, not when it is bound,
                        // so the position stays correct if items move.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(v, pos, mViewMap);
                    }
                });

                holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(v, pos, mViewMap);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

        }

        /**
         * Re-reads all groups each time, so the count always matches what onBindViewHolder will
         * fetch.
         */
        @Override
        public int getItemCount() {
            return tdxProcessHq.getInstance().GetAllZxgFzInfo(true).length();
        }


        //设置接口回调
        public interface OnItemClickLitener {
            void onItemClick(View view, int position, HashMap<Integer, TextView> viewMap);

            void onItemLongClick(View view, int position, HashMap<Integer, TextView> viewMap);
        }
    }

    private int mSettingColor;

    /**
     * Root layout that recomputes the list area's height after each layout. The footer row in
     * getView sizes itself from that value.
     */
    public class ZxgLinearLayout extends LinearLayout {


        public ZxgLinearLayout(Context context) {
            super(context);

        }


        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Example: bottom 1800 minus tiles 200, a header of 120, a margin of 20 and a divider
            // of 1 gives mListViewHeight = 1459.
            int nHeightAnd = LP_ZsTop.height + tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight) + mZsBottomMargin + mDividerLineHeight;
            mListViewHeight = b - nHeightAnd;
        }


    }


    //转动表格UI部分-----------

    public static class ViewHolder {
        /**
         * mZqmcTv shows the name and mZqdmTV shows the code with badges, both in the fixed first
         * column. mScrollContent supplies the scrolling cells for the same row.
         */
        tdxTextView mZqmcTv;
        tdxZdyTextView mZqdmTV;
        tdxZdyHVScrollView.ScrollContent mScrollContent;
    }

    /**
     * Builds list rows. Positions inside mListZxg become instrument rows, and in mode 1 one extra
     * position becomes the footer with empty-state prompts and the add and sync buttons.
     */
    private class tdxZxgV2Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Only mode 1 has the extra footer position, so the count is one more than the number
            // of rows.
            return mHqUpDwonFlag == 1 ? mListZxg.size() + 1 : mListZxg.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position outside the rows, including every position of an empty list, is treated
            // as the footer.
            return (position < 0 || position >= mListZxg.size() || mListZxg.size() <=
                    0) ? TYPE_NULLLABEL : TYPE_ZQINFO;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // In mode 0 the type stays 0 (TYPE_ZQINFO) without a lookup, since no footer position
            // exists.
            int type = 0;
            if (mHqUpDwonFlag == 1) {
                type = getItemViewType(position);
            }
            View view1 = null;
            if (type == TYPE_ZQINFO) {
                // A recycled view is reused only when it carries a ViewHolder. A footer view has
                // no tag, so it is never reused as a row.
                if (convertView == null || convertView.getTag() == null) {
                    ViewHolder holder = new ViewHolder();
                    tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();

                    LinearLayout firstColLayout = new LinearLayout(mContext);

                    firstColLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mCellHeight * 0.6f));
                    LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // A negative top margin pulls the code line up under the name by mGpmcdmSpace
                    // pixels.
                    lp_dm.topMargin = -mGpmcdmSpace;
                    lp_mc.leftMargin = lp_dm.leftMargin = (int) mLeftRightMargin;


                    tdxTextView zqmcTV = new tdxTextView(mContext, 1);
                    zqmcTV.SetCommboxFlag(true);
                    zqmcTV.SetPadding(0, 0, 0, 0);
                    zqmcTV.setTextSize(mFont_ZxgZqmc);
                    zqmcTV.setTextColor(mTxtClr_Zqmc);
                    zqmcTV.setLayoutParams(lp_mc);
                    zqmcTV.setGravity(Gravity.LEFT | Gravity.BOTTOM);

                    tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
                    zqdmTV.setTextColor(mTxtClr_Zqdm);
                    zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));
                    zqdmTV.setTextAlign(0x10001);
                    zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
                    zqdmTV.setLayoutParams(lp_dm);


                    firstColLayout.addView(zqmcTV);
                    firstColLayout.addView(zqdmTV);

                    holder.mZqdmTV = zqdmTV;
                    holder.mZqmcTv = zqmcTV;
                    holder.mScrollContent = content;

                    // The scroll view wraps the first column and the scrolling content into one
                    // row view. The holder is attached so later binds can find its parts.
                    convertView = mHvScrollView.initItemLayout(firstColLayout, content, position);
                    convertView.setTag(holder);
                }
                SetViewHolderInfo(convertView, position);
                view1 = convertView;

            } else if (type == TYPE_NULLLABEL) {
                // The footer is rebuilt on each call and never recycled, so its prompts always
                // reflect the current group and login state.
                LinearLayout layout = new LinearLayout(mContext);
                view1 = layout;
                layout.setBackgroundColor(mZxgNullListBackColor);

                layout.setOrientation(LinearLayout.VERTICAL);
                // Guards the division by mCellHeight below.
                if (mCellHeight == 0) mCellHeight = 1;
                // Example: list height 1500, cell 150, 3 rows, divider 2 and bar height 100 give
                // 1500-600-6-100 = 794 pixels. Any result under 180 is raised to 180 units.
                int naddHeiht = mListViewHeight - (mCellHeight * (mListZxg.size() + 1)) -
                        (mListZxg.size() * mListViewDividerHeight) - mJkjlHeihht;

                if (naddHeiht < 180) {
                    naddHeiht = (tdxAppFuncs.getInstance().GetValueByVRate(180));
                }
                AbsListView.LayoutParams Lp_naddParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, naddHeiht);
                layout.setLayoutParams(Lp_naddParams);
                // The prompt area is built only when the rows fit within the list height. For
                // example, 1500/150-1 = 9 means up to 9 rows. The prompt itself appears only with
                // zero rows.
                if (((mListViewHeight / mCellHeight) - 1) >= mListZxg.size()) {
                    LinearLayout addLayout = new LinearLayout(mContext);
                    addLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams Lp_naddParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (mListViewHeight - tdxAppFuncs.getInstance().GetValueByVRate(250) - mJkjlHeihht));
                    addLayout.setLayoutParams(Lp_naddParams1);
                    addLayout.setGravity(Gravity.BOTTOM);
                    if (mListZxg.size() <= 0) {
                        //添加自选按钮
                        LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(mZXGNullIconX, mZXGNullIconX);
                        LP_AddImg.gravity = Gravity.CENTER;
                        ImageView theAddImg = new ImageView(mContext);
                        theAddImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In the holdings group, with web sync off, the image starts a
                                // holdings sync with login forced. In any other group it asks the
                                // host to add an instrument.
                                if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0) {
                                    SyncJyccStk(1);
                                } else if (mTdxMobileZsZxgListener != null) {
                                    mTdxMobileZsZxgListener.onClickAddZxg();
                                }

                            }
                        });


                        theAddImg.setLayoutParams(LP_AddImg);
                        addLayout.addView(theAddImg);
                        theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

                        LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
                        LP_AddTxt.topMargin = mAddTxtTopMargin;
                        tdxTextView theAddTxt = new tdxTextView(mContext, 1);
                        theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无股票，点击添加"));
                        theAddTxt.setLayoutParams(LP_AddTxt);
                        theAddTxt.setTextSize(mAddTxtFontSize);
                        theAddTxt.setTextColor(mZXnullTxtColor);


                        // In the holdings group the prompt offers to sync holdings. Once the
                        // message service is logged in, it changes to the "no holdings" text and
                        // image.
                        if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0) {
                            // 持仓分组显示同步持仓提示
                            theAddTxt.setText("同步持仓股");
                            theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_syszxg"));
                            //已经登陆后
                            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                                theAddTxt.setText("暂无持仓股");
                                theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_nozxg"));
                            }
                        }


                        addLayout.addView(theAddTxt);


                        layout.addView(addLayout);
                    }
                }

                // Looked up on each footer build. When present, the sync button opens its local
                // web page instead of notifying the host.
                final tdxItemInfo tdxItemSynInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZXGSYNCVIEW");
                LinearLayout theBottomLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams theBottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
                theBottomParams.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(30), 0, tdxAppFuncs.getInstance().GetValueByVRate(40));
                theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
                theBottomLayout.setGravity(Gravity.CENTER);


                //添加自选
                LinearLayout theBottomLeftLayout = new LinearLayout(mContext);
                theBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
                theBottomLeftLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams theBottomLeftParams = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(120), tdxAppFuncs.getInstance().GetValueByVRate(40));
                theBottomLeftParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);//设置组件间隔
                theBottomLeftLayout.setLayoutParams(theBottomLeftParams);
                theBottomLeftLayout.setGravity(Gravity.CENTER);
                theBottomLeftLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGTB_Bg"));
                LinearLayout.LayoutParams theBottomLefttxtTbParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                theBottomLefttxtTbParams.gravity = Gravity.CENTER;
                mTxtAddZXG = new TextView(mContext);
                mTxtAddZXG.setGravity(Gravity.CENTER);
                mTxtAddZXG.setTextColor(mTxtClr_syncTxt);
                mTxtAddZXG.setText("添加");
                mTxtAddZXG.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(12));
                mTxtAddZXG.setGravity(Gravity.CENTER);
                theBottomLeftLayout.addView(mTxtAddZXG, theBottomLefttxtTbParams);
                theBottomLeftLayout.setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_hbaddzxgbg"));
                theBottomLeftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (mTdxMobileZsZxgListener != null) {
                            mTdxMobileZsZxgListener.onClickAddZxg();
                        }

                    }
                });

                //同步自选按钮
                LinearLayout theBottomRightLayout = new LinearLayout(mContext);
                theBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
                theBottomRightLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams theBottomRightParams = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(120), tdxAppFuncs.getInstance().GetValueByVRate(40));
                theBottomRightParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);//设置组件间隔
                theBottomRightLayout.setLayoutParams(theBottomRightParams);
                theBottomRightLayout.setGravity(Gravity.CENTER);
                theBottomRightLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGTB_Bg"));
                LinearLayout.LayoutParams theBottomRighttxtTbParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                theBottomRighttxtTbParams.gravity = Gravity.CENTER;
                //添加一个背景
                theBottomRightLayout.setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_hbaddzxgbg"));
                mTxtTb = new TextView(mContext);
                mTxtTb.setGravity(Gravity.CENTER);
                mTxtTb.setTextColor(mTxtClr_syncTxt);
                mTxtTb.setText("同步自选股");
                mTxtTb.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(12));
                mTxtTb.setGravity(Gravity.CENTER);


                theBottomRightLayout.addView(mTxtTb, theBottomRighttxtTbParams);


                // 有自选股且非持仓分组时显示添加按钮
                if (mListZxg.size() > 0 && !tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0) {
                    // The add button appears only when there are rows, the group is not the
                    // holdings group and web sync is off.
                    theBottomLayout.addView(theBottomLeftLayout);

                }
                // The sync button is added outside the holdings group with web sync off. It is
                // then hidden whenever the message service is logged in.
                if (!tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0) {
                    theBottomLayout.addView(theBottomRightLayout);
                }

                theBottomLayout.setGravity(Gravity.CENTER);
                theBottomRightLayout.setVisibility(View.VISIBLE);
                if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                    theBottomRightLayout.setVisibility(View.GONE);

                }

                theBottomRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Holdings group: run the holdings sync. Otherwise, with mIsYht at 1 and
                        // logged in, open the local sync page or send {"ClickSync":1} to the host.
                        // Without login, start the login action. With mIsYht not 1, nothing
                        // happens.
                        if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0) {
                            ProcessJyccSync();
                        } else if (mIsYht == 1) {
                            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                                if (tdxItemSynInfo != null) {
                                    // 打开本地同步页面
                                    String mstrRunTag = tdxItemSynInfo.mstrRunTag;
                                    // The page path is the user data path plus "webApp/app/" plus
                                    // the item's run tag, opened as a file URL.
                                    String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mstrRunTag;
                                    Message msg = new Message();
                                    Bundle aData = new Bundle();
                                    aData.putString("webpage", szLocalUrl);
                                    aData.putString("name", tdxItemSynInfo.mstrTitle);
                                    aData.putString("ZdyTool", tdxItemSynInfo.mstrTool);
                                    msg.setData(aData);
                                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
                                    msg.arg2 = 2;
                                    mHandler.sendMessage(msg);
                                } else if (mTdxMobileZsZxgListener != null) {
                                    try {
                                        mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync", 1));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                tdxAppFuncs.getInstance().SetModuleActions(mContext, "TDXLOGINSMYHT", "", null);
                            }
                        }
                    }
                });

                layout.addView(theBottomLayout, theBottomParams);
                // The label changes to "sync holdings" in the holdings group, even though that
                // button is not added there.
                if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0) {
                    mTxtTb.setText("同步持仓股");
                }
            }
            return view1;
        }
    }

    private final static int TYPE_NULLLABEL = 1;
    private final static int TYPE_ZQINFO = 0;

    /**
     * Supplies the scrolling part of one row, or of the header. The header is built by calling
     * getScrollContent(-1). A data row builds its cell layout once, then refills that same layout
     * with row data on each later call.
     */
    private class tdxZxgV2ScrollContent implements tdxZdyHVScrollView.ScrollContent {

        private LinearLayout hvlayotu;
        private View mScrollContentView;

        /**
         * pos -1 builds or rebuilds the header in hvlayotu and resets the sort state. Any other
         * pos returns this object's single row layout filled with row pos.
         */
        @Override
        public View getScrollContent(final int pos) {
            final int nColNum = mColInfoList.size();
            if (pos == -1) {
                if (hvlayotu != null) {
                    hvlayotu.removeAllViews();
                } else {
                    hvlayotu = new LinearLayout(mContext);
                    hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
                    hvlayotu.setGravity(Gravity.CENTER);
                }
                // Rebuilding the header drops any sort indicator, so the state goes back to 0 to
                // match the neutral icons created below.
                mConTVFlag = 0;
                for (int i2 = 0; i2 < nColNum; i2++) {
                    final ZxgV2ColInfo colInfo = mColInfoList.get(i2);
                    final ImageView mImage = new ImageView(mContext);
                    mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
                    LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(9), LinearLayout.LayoutParams.WRAP_CONTENT);
                    mImage.setTag(i2);
                    // Both maps are overwritten by column index on each rebuild, so they always
                    // point at the current header views.
                    mImageMap.put(i2, mImage);

                    lp_img.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    final tdxTextView conTV = new tdxTextView(mContext, 1);
                    conTV.setBackgroundColor(CLR_LISTHEADBKG);

                    conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));// 文字大小
                    conTV.setText(colInfo.mstrColName);
                    conTV.setTextColor(CLR_LISTHEADTXT);
                    conTV.SetCommboxFlag(true);
                    conTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    conTV.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(9), 0);
                    conTV.setTag(i2);
                    mConTVMap.put(i2, conTV);

                    // Column id -31073 is drawn as a settings button instead of a sortable label.
                    // Its inner width is always one third of the free width, whatever the size
                    // mode, and tapping it opens the column-settings view.
                    if (colInfo.mColId == -31073) {
                        conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGSettingBg"));
                        LinearLayout.LayoutParams mlp_conHead_ls = new LinearLayout.LayoutParams(((tdxAppFuncs.getInstance().GetWidth()) - (mListHPadding * 2) - mFirstColWidth) / 3 - tdxAppFuncs.getInstance().GetValueByVRate(9), LinearLayout.LayoutParams.MATCH_PARENT);
                        //设置设置字体颜色
                        conTV.setTextColor(mSettingColor);
                        conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mSettingFont));
                        conTV.setGravity(Gravity.CENTER);
                        conTV.setPadding(5, 5, 5, 5);
                        mlp_conHead_ls.gravity = Gravity.CENTER;
                        // A configured margin of 0 counts as unset and becomes 8 units.
                        if (mZxgGridLR == 0) mZxgGridLR = tdxAppFuncs.getInstance().GetValueByVRate(8);
                        if (mZxgGridUD == 0) mZxgGridUD = tdxAppFuncs.getInstance().GetValueByVRate(8);
                        mlp_conHead_ls.setMargins(mZxgGridLR, mZxgGridUD, mZxgGridLR, mZxgGridUD);
                        LinearLayout theconTVLayout = new LinearLayout(mContext);
                        theconTVLayout.setGravity(Gravity.CENTER);
                        theconTVLayout.setOrientation(LinearLayout.VERTICAL);
                        theconTVLayout.setLayoutParams(mlp_conHead);
                        theconTVLayout.addView(conTV, mlp_conHead_ls);
                        hvlayotu.addView(theconTVLayout, mlp_conHead);
                        theconTVLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Message msg = new Message();
                                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                                msg.arg2 = 2;
                                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGZSSETTING;

                                Bundle data = new Bundle();
                                data.putString("tdxItemInfo", "Deafult");
                                msg.setData(data);
                                mHandler.sendMessage(msg);

                            }
                        });

                    } else {
                        conTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = (int) view.getTag();
                                // 切换到其他列时先重置其他列的排序标记
                                if (mLsatTag != index && mLsatTag != -1) {
                                    // Switching from one column to another: the new index is
                                    // recorded, every other column is reset to neutral, and the
                                    // state restarts at 1 (down icon). With zero rows nothing is
                                    // sorted and no icon changes, although mLsatTag still moves.
                                    mLsatTag = index;
                                    mLastClickPos = index;
                                    if (mListZxg.size() != 0) {
                                        mZxgComp.SetCurColNo(colInfo.mColId);
                                        mLocalHandler.removeMessages(MSG_STARTSORT);
                                        mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
                                        for (int i1 = 0; i1 < mImageMap.size(); i1++) {
                                            if (i1 != mLsatTag) {
                                                ImageView imageView = mImageMap.get(i1);
                                                imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
                                                tdxTextView tdxTextView1 = mConTVMap.get(i1);
                                                tdxTextView1.setTextColor(CLR_LISTHEADTXT);
                                            }
                                        }
                                        // The state is zeroed and then raised once, so a switch
                                        // always starts at 1.
                                        mConTVFlag = 0;
                                        mConTVFlag++;
                                        // The icon and the label carry the same index tag, so the
                                        // check holds for the clicked column's own icon.
                                        if (((int) mImage.getTag()) == ((int) view.getTag())) {
                                            if (mConTVFlag == 1) {
                                                mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
                                                conTV.setTextColor(CLR_LISTHEADCTRLTXT);
                                            } else if (mConTVFlag == 2) {
                                                mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
                                                conTV.setTextColor(CLR_LISTHEADCTRLTXT);
                                            } else {
                                                mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
                                                conTV.setTextColor(CLR_LISTHEADTXT);
                                                mConTVFlag = 0;
                                            }
                                        }

                                        ResetTitle(hvlayotu, mImage, conTV);
                                    }
                                } else {
                                    // First click ever, or a repeat on the same column. The state
                                    // advances 1 → 2 → 3, and 3 wraps to 0 with the neutral icon.
                                    // Example: three taps on one column show down, up, then no
                                    // icon. Nothing changes while the list is empty.
                                    mLastClickPos = index;
                                    if (mListZxg.size() != 0) {
                                        mZxgComp.SetCurColNo(colInfo.mColId);
                                        mLocalHandler.removeMessages(MSG_STARTSORT);
                                        mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
                                        mConTVFlag++;

                                        if (((int) mImage.getTag()) == ((int) view.getTag())) {
                                            if (mConTVFlag == 1) {
                                                mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
                                                conTV.setTextColor(CLR_LISTHEADCTRLTXT);
                                            } else if (mConTVFlag == 2) {
                                                mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
                                                conTV.setTextColor(CLR_LISTHEADCTRLTXT);
                                            } else {
                                                mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
                                                conTV.setTextColor(CLR_LISTHEADTXT);
                                                mConTVFlag = 0;
                                            }
                                        }
                                        mLsatTag = index;
                                        ResetTitle(hvlayotu, mImage, conTV);
                                    }
                                }
                            }

                        });

                        // The shared header params may be missing when the header is built before
                        // they exist, so they are made here from the current width.
                        if (mlp_conHead == null)
                            mlp_conHead = new LinearLayout.LayoutParams(mColumWidth - tdxAppFuncs.getInstance().GetValueByVRate(9), LinearLayout.LayoutParams.MATCH_PARENT);

                        mlp_conHead.gravity = Gravity.CENTER_VERTICAL;
                        hvlayotu.addView(conTV, mlp_conHead);
                        hvlayotu.addView(mImage, lp_img);
                    }
                }

                return hvlayotu;
            } else {
                //每次都是同一个Item，更新数据即可，缺点是滑动时被添加的view不能回收
                if (mScrollContentView == null) mScrollContentView = InitScrollContentLayout();
                // The one layout is reused for every position this content serves, so only its
                // texts and colours change.
                SetScrollContentInfo(pos);
                return mScrollContentView;
            }
        }

        /**
         * Returns the header layout if one was built, otherwise the row layout, otherwise null.
         */
        public View GetShowView() {
            return hvlayotu != null ? hvlayotu : (mScrollContentView != null) ? mScrollContentView : null;
        }

        /**
         * One cell per visible column, each tagged with its column id for lookup in
         * SetScrollContentInfo. Column 14 is wrapped in a right-aligned holder with mSpace2
         * vertical padding and a width reduced by mZxgzafLeft. Other ordinary columns get an
         * 8-unit left padding.
         */
        private View InitScrollContentLayout() {
            LinearLayout hvLayout = new LinearLayout(mContext);
            hvLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mColInfoList.size(); i++) {
                final tdxZdyTextView conTV = new tdxZdyTextView(mContext);
                conTV.SetCommboxFlag(true);
                // The tag is the column id, not the index, so SetScrollContentInfo can find a cell
                // even if columns were reordered.
                conTV.setTag(mColInfoList.get(i).mColId);

                if (mColInfoList.get(i).mColId == -31073) {
                    conTV.setTextAlign(0x110);
                    hvLayout.addView(conTV, mLP_con);
                } else if (mColInfoList.get(i).mColId == 14) {
                    LinearLayout mZaf = new LinearLayout(mContext);
                    mZaf.setLayoutParams(mLP_con);
                    mZaf.setGravity(Gravity.RIGHT);
                    conTV.setTextAlign(0x110);
                    mZaf.setPadding(0,mSpace2,0,mSpace2);
                    mZaf.addView(conTV,mLP_con14);
                    hvLayout.addView(mZaf, mLP_con);

                } else {
                    conTV.setTextAlign(0x110);
                    conTV.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(8), 0, 0, 0);
                    hvLayout.addView(conTV, mLP_con);
                }
            }


            return hvLayout;
        }

        /**
         * Fills each cell from the row at getRealPos(pos), looking up each column's value and
         * colour by id. It stops at the first column that has no cell, which happens when the
         * column set changed after this layout was built.
         */
        private void SetScrollContentInfo(int pos) {
            tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(pos));
            for (int i = 0; i < mColInfoList.size(); i++) {
                final int colId = mColInfoList.get(i).mColId;

                tdxZdyTextView conTV = (tdxZdyTextView) mScrollContentView.findViewWithTag(colId);
                if (conTV == null) {
                    break;
                }

                if (mZXGBOLD == 1) {
                    conTV.SetBold(true);
                }
                conTV.setTextSize(mFont_ZxgListTxt);// 文字大小
                // For column 14, a non-empty mstrTPFlag replaces the value. Otherwise values
                // longer than 7 are shrunk through getTextSizeValue.
                if (colId == 14 && ((hqggInfo.mstrTPFlag != null) && (!hqggInfo.mstrTPFlag.isEmpty()))) {
                    conTV.setText(hqggInfo.mstrTPFlag);
                } else {
                    conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);

                    conTV.setTextSize(getTextSizeValue(hqggInfo.GetColInfoByID(colId).szColValue,mFont_ZxgListTxt));
                }

                if (colId == 14) {
                    // In colour-block mode the text is white, and the background is chosen by
                    // whether the shown text contains "+", "-" or neither.
                    if (mSHOWZDFCOLORBLOCK == 1) {
                        conTV.setTextColor(0xFFFFFFFF);
                        if (conTV.getText().contains("+")) {
                            conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgZAF_up"));
                        } else if (conTV.getText().contains("-")) {
                            conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgZAF_down"));
                        } else {
                            conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgZAF"));
                        }
                    } else {
                        conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
                    }
                } else {
                    conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
                }

            }
        }
    }

    /**
     * Puts the clicked column's name back on its label, then switches the first-column header
     * between "cancel sort" (state nonzero, left icon hidden) and "edit header". It also installs
     * a header listener bound to the given icon and label.
     */
    private void ResetTitle(View view, ImageView mImage, tdxTextView Tview) {
        if (view != null) {
            // The label is found by tag mLastClickPos, so it expects a header column to have been
            // clicked first and view to contain the header.
            View v = view.findViewWithTag(mLastClickPos);
            ((tdxTextView) v).setText(mColInfoList.get(mLastClickPos).mstrColName);
        }

        // Any nonzero state means a sort column is active, so the header offers to cancel it, in
        // the edit colours.
        if (mConTVFlag != 0) {

            mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消排序"));
            mTxtZqmc.setTextColor(mEditHeadTxtColor);
            mTxtZqmc.setBackgroundColor(mEditHeadBackColor);
            mZqmcLayout.setBackgroundColor(mEditHeadBackColor);

            mLeftImgLayout.setVisibility(View.GONE);

        } else {
            mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑表头"));
            mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
            mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
            mZqmcLayout.setBackground(null);
            mLeftImgLayout.setVisibility(View.VISIBLE);
        }
        //设置一个监听器，不管是否点击，点击后返回默认
        mZqmcLayout.setOnClickListener(new View.OnClickListener() {
            // With no active sort, the tap opens the column-settings view. Otherwise the sort is
            // cancelled: the comparator is reset, a sort back to default order is scheduled, and
            // the header, the given icon and the given label return to neutral.
            @Override
            public void onClick(View view) {
                if (mConTVFlag == 0) {
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg2 = 2;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGZSSETTING;
                    Bundle data = new Bundle();
                    data.putString("tdxItemInfo", "Deafult");
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                } else {
                    mZxgComp.initializeSortType();
                    mLocalHandler.removeMessages(MSG_STARTSORT);
                    mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
                    mConTVFlag = 0;
                    if (mConTVFlag == 0) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑表头"));
                    }
                    mLeftImgLayout.setVisibility(View.VISIBLE);
                    mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
                    mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
                    mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
                    Tview.setTextColor(CLR_LISTHEADTXT);

                }
            }
        });

    }

    // 按名称长度缩小字体
    private float getTextSize(String szTxt, float initSize) {
        // Shrinks a name by its length as GetSpaceStringLen measures it: 5 gives 86%, 6 gives 75%,
        // 7 gives 65%, and more than 7 gives 55%. Example: size 16 with length 6 becomes 12.
        // Lengths up to 4 keep the size.
        if (5 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            initSize = initSize * 0.86f;
        } else if (6 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            initSize = initSize * 0.75f;
        } else if (7 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            initSize = initSize * 0.65f;
        } else if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            initSize = initSize * 0.55f;
        }

        return initSize;
    }

    private float getTextSizeValue(String szTxt, float initSize) {
        // Values longer than 7 shrink to 85%. Example: 20 becomes 17.
        if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            initSize = initSize * 0.85f;
        }

        return initSize;
    }

    /**
     * Binds row position: it sets the click target, refreshes the scrolling cells and fills the
     * name and code with badges. The click listener captures this position, so it is set again on
     * every bind.
     */
    private void SetViewHolderInfo(View convertView, final int position) {
        // 设置点击事件
        if (convertView instanceof FrameLayout) {
            // When the row is a FrameLayout, the click goes on its first child instead of the
            // frame.
            View theItemView = ((FrameLayout) convertView).getChildAt(0);
            theItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ProcessListItemClick(position);
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ProcessListItemClick(position);
                }
            });
        }
        // A view without a holder gets only the click listener.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder != null) {
            holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
            holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
            if (holder.mScrollContent instanceof tdxZxgV2ScrollContent) {
                ((tdxZxgV2ScrollContent) holder.mScrollContent).GetShowView().requestLayout();
            }
            holder.mScrollContent.getScrollContent(position);

            // The row's horizontal scroller, found by id 4113, is registered with the scroll view.
            mHvScrollView.setScroll((tdxHorizontalScrollView) convertView.findViewById(4113));
            // getRealPos applies any long-press reordering, then the row is looked up again by key
            // in mMapZxginfo. Rows missing from the map are left unfilled.
            tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(position));

            tdxHQGGInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());
            if (theZxgInfo1 != null) {
                if (mTspanText == null) {
                    mTspanText = new SpannableString("T");
                    DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                        @Override
                        public Drawable getDrawable() {
                            Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");

                            // The badge is 9 units wide and 8 units tall. Its negative bounds draw
                            // it above the baseline.
                            drawable.setBounds(0, (int) (-12 * (tdxAppFuncs.getInstance().GetVRate())), (int) (9 * (tdxAppFuncs.getInstance().GetVRate())), (int) (-4 * (tdxAppFuncs.getInstance().GetVRate())));
                            return drawable;
                        }
                    };
                    if (drawableSpan != null) {
                        mTspanText.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.mZqmcTv.setText(theZxgInfo1.Name);

                holder.mZqmcTv.setTextSize(getTextSize(theZxgInfo1.Name,mFont_ZxgZqmc));
                // The badge is appended after the name, which has already been sized for the name
                // alone.
                if (mZsZxgExInfo.IsAddFlagT(theZxgInfo1) && mTspanText != null) {
                    holder.mZqmcTv.append(mTspanText);
                }

                holder.mZqdmTV.setText(theZxgInfo1.Code);
                holder.mZqdmTV.setIconLeft(mZXGLEFTICONOFCODE);
                if (mZsZxgExInfo.IsAddFlagRP(theZxgInfo1)) {
                    holder.mZqdmTV.AddImageName("zxg_rp");
                }
                // Badge order: US instruments get only the US badge from this block. Others can
                // get HK, margin, connect, QQ, new-listing or recent-listing badges, with the last
                // two limited to setcodes 0 and 1. After that, HLT and KCB badges may be added for
                // any row.
                if (tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode)) {
                    holder.mZqdmTV.AddImageName("img_zxg_us");
                } else {
                    // 港股
                    if (tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode)) {
                        holder.mZqdmTV.AddImageName("img_zxg_hk");
                    }
                    // 融资融券
                    int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
                    if (tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode, nFlag)) {
                        holder.mZqdmTV.AddImageName("img_zxg_rzrq");
                    }
                    if (tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode, nFlag)) {
                        holder.mZqdmTV.AddImageName("img_zxg_ggt");
                    }
                    // QQ
                    if (theZxgInfo1.setcode == 1 || theZxgInfo1.setcode == 0) {
                        // The QQ check runs only for setcodes 0 and 1.
                        if (tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag)) {
                            holder.mZqdmTV.AddImageName("img_zxg_qq");
                        }
                    }
                    // 沪深新股、次新股
                    if (theZxgInfo1.setcode == 1 || theZxgInfo1.setcode == 0) {
                        if (tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag)) {
                            holder.mZqdmTV.AddImageName("img_zxg_xg");
                        } else if (tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag)) {
                            holder.mZqdmTV.AddImageName("img_zxg_cxg");
                        }
                    }
                }

                // This check runs for every row, US rows included.
                if (tdxStaticFuns.IsHLT(theZxgInfo1.setcode, theZxgInfo1.SpecType)) {
                    holder.mZqdmTV.AddImageName("img_zxg_hlt");
                }

                String theStockFlag = tdxProcessHq.getInstance().GetBreedTypeStr(theZxgInfo1.Name, theZxgInfo1.Code, theZxgInfo1.setcode);
                if (TextUtils.equals("KCB", theStockFlag)) {
                    holder.mZqdmTV.AddImageName("zxg_flag_kcb");
                }
            }
        }
    }

    /**
     * Sends a "GGVIEW" message with every row in display order and the tapped position, so the
     * host can page through the list from that row.
     */
    private void ProcessListItemClick(int position) {
        if (mTdxMobileZsZxgListener != null) {
            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
            theMsgCallBack.SetParam(getJsonCodeInfo());
            theMsgCallBack.SetParam(position);
            mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
        }
    }

    /**
     * Builds one JSON object per row in display order, reading entries through getRealPos. The
     * same array is used for the row-click message and the ZXTL action.
     */
    private JSONArray getJsonCodeInfo() {
        JSONArray theJsonCodeInfo = new JSONArray();
        int nNum = mListZxg.size();
        for (int i = 0; i < nNum; i++) {
            tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(i));
            JSONObject theJson = new JSONObject();
            try {
                theJson.put("zqdm", theZxgInfo.Code);
                theJson.put("ZQNAME", theZxgInfo.Name);
                theJson.put("setcode", theZxgInfo.setcode);
                theJson.put("target", 0);
                theJson.put("BEFROM", "自选");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            theJsonCodeInfo.put(theJson);
        }
        return theJsonCodeInfo;
    }

    /**
     * True while the list is scrolling, and also when the scroll view reports mode 17 with more
     * than 10 rows.
     */
    boolean isScrolling() {
        return mListScrollState != 0
                || (mHvScrollView.getScrollMode() == 17 && mListZxg.size() > 10);
    }

    /**
     * Opens a new long-press menu for row position. The menu's mapping is rebuilt from the current
     * row count, its cursor is placed, and the holdings flag is passed so it can adjust its items.
     * Move and delete actions fall through to a redraw, and other actions return early.
     */
    private void processItemLongClick(View view, final int position) {
        mPopView = new ZxgLongPressPopView(mContext);

        mPopView.resetPosMapping(mListZxg.size());
        // While sorted, the menu cursor is placed at the row's original index nNo, mapped through
        // getCurPosition, instead of its sorted position.
        if (mZxgComp.getCurColNo() != 0) {
            int real = mPopView.getCurPosition(mListZxg.get(position).nNo);
            mPopView.setCurPos(real);
        } else {
            mPopView.setCurPos(position);
        }

        if (tdxProcessHq.getInstance().IsCurZxgJyccFz()) {
            mPopView.IsZxgJyccFz(true);
        } else {
            mPopView.IsZxgJyccFz(false);
        }
        mPopView.show(view);
        mPopView.setOnClickItemListener(new ZxgLongPressPopView.OnClickItemListener() {
            @Override
            public void onClick(View v, String szMenuID) {
                switch (szMenuID) {
                    case "TOTOP":
                    case "TOBOTTOM":
                        if (mZxgChangedListener != null) {
                            mZxgChangedListener.onZxgChanged();
                        }
                        break;
                    case "DELZXG":

                        // The entry is found through getRealPos and removed from the map and from
                        // the list. Every later nNo is then lowered to close the gap. Example:
                        // rows with nNo 0 to 4 and row 2 deleted leave 0, 1, 2, 3. The delete is
                        // then sent to the current group.
                        int realPosition = getRealPos(position);
                        tdxHQGGInfo zxgInfo = mListZxg.get(realPosition);
                        //先找到被删除的对象，再从列表与映射中删除
                        mMapZxginfo.remove(zxgInfo.GetHashKey());
                        mListZxg.remove(realPosition);

                        for (tdxHQGGInfo tmpZxgInfo : mListZxg) {
                            if (tmpZxgInfo.nNo > zxgInfo.nNo)
                                tmpZxgInfo.nNo--;
                        }

                        // The menu's own mapping is updated after the list has shrunk, so the two
                        // stay the same length.
                        mPopView.delReorder();
                        tdxProcessHq theProcessHq = tdxProcessHq.getInstance();
                        theProcessHq.GetCurZxgGroupInfo();    // 取当前分组信息
                        theProcessHq.DelFromZxgGroup(tdxProcessHq.GroupInfo.mszGroupID, zxgInfo.Code, zxgInfo.setcode);
                        break;
                    // 编辑分组
                    case "EDITFZ":
                        if (mOemListener != null) {
                            realPosition = getRealPos(position);
                            zxgInfo = mListZxg.get(realPosition);
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENZXGFZEDIT");
                            theCallBackMsg.SetParam(zxgInfo.setcode);
                            theCallBackMsg.SetParam(zxgInfo.Code);
                            theCallBackMsg.SetParam(zxgInfo.Name);

                            // The group editor is opened only when an OEM listener is set. The
                            // message built above is not sent. mZXGGROUPWEB picks which dialog is
                            // used.
                            if (mZXGGROUPWEB == 0) {
                                AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
                                addToGroup.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                                addToGroup.showDialog();
                            } else {
                                AddToGroupDialogZs addToGroup = new AddToGroupDialogZs(mContext);
                                addToGroup.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                                addToGroup.showDialog();
                            }
                        }
                        return;
                    case "REMARK":
                        if (mOemListener != null) {
                            realPosition = getRealPos(position);
                            zxgInfo = mListZxg.get(realPosition);
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ClickZxgRemark");
                            theCallBackMsg.SetParam(zxgInfo.setcode);
                            theCallBackMsg.SetParam(zxgInfo.Code);
                            theCallBackMsg.SetParam(zxgInfo.Name);
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                        }
                        return;
                    case "ZXTL":
                        // The ZXTL action runs only outside OEM mode with at least one row. It
                        // sends the full display-order list and the pressed position to the view
                        // picked by mZxgDgtlMode.
                        if (!(tdxAppFuncs.getInstance().IsOemMode()) && mListZxg != null && mListZxg.size() > 0) {
                            Bundle aData = new Bundle();
                            aData.putString("scrolldata", getJsonCodeInfo().toString());
                            aData.putInt("position", position);//设置所选条目位置

                            if (mZxgDgtlMode == 1) {
                                tdxProcessHq.getInstance().OpenUIItemByID("ZXG_DGTL_V3", aData);
                            } else {
                                tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2, 2, aData);
                            }
                        }
                        return;
                    default:
                        break;
                }
                // Reached after TOTOP, TOBOTTOM, DELZXG and unknown items, so the list redraws in
                // its new order.
                mtheV2Adpter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Maps a display index to a list index. Only while a long-press menu exists and no sort column
     * is active is the index passed through its cursor mapping. Otherwise it is returned
     * unchanged.
     */
    private int getRealPos(int index) {
        if (mPopView != null && mZxgComp.getCurColNo() == 0) {
            return mPopView.getCursorPosition(index);
        }
        return index;
    }

    /**
     * True only when a long-press menu exists and reports a reorder.
     */
    boolean reordered() {
        return mPopView != null && mPopView.isReordered();
    }

    /**
     * Returns the current order as a JSON array of [setcode, code] pairs. While sorted with a menu
     * present, a map from each row's original-index position to its list index is built first. Any
     * slot missing from that map falls back to the same index.
     */
    String getReorderedResult() {
        SparseIntArray sparseArray = null;
        if (mZxgComp.getCurColNo() != 0 && mPopView != null) {
            sparseArray = new SparseIntArray();
            for (int i = 0; i < mListZxg.size(); i++) {
                sparseArray.put(mPopView.getCurPosition(mListZxg.get(i).nNo), i);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mListZxg.size(); i++) {
            int realPos = 0;
            if (sparseArray != null) {
                // sparseArray.get(i, i) returns i itself when slot i was never filled.
                realPos = sparseArray.get(i, i);
            } else {
                realPos = getRealPos(i);
            }
            tdxHQGGInfo aZxgInfo = mListZxg.get(realPos);
            JSONArray ar = new JSONArray();
            ar.put(aZxgInfo.setcode);// 设置市场
            ar.put(aZxgInfo.Code);// 设置代码
            jsonArray.put(ar);
        }
        return jsonArray.toString();
    }

}
