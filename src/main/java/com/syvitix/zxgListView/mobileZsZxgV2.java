/*
 * Builds and drives a watchlist screen: a strip of up to three index quotes on top, an optional
 * new-stock calendar bar, and a grid whose first column (name and code) stays fixed while the
 * other columns scroll sideways. The host first constructs it, which loads flags, colors and
 * sizes. It then supplies columns through SetColInfo, calls CreateZxgView, and feeds rows through
 * SetZxgInfo and quotes through SetZxgData and SetZsInfoByNo. Rows live in a list in display order
 * plus a map from hash key to the same objects, so quote updates land on the shared row objects. A
 * local Handler debounces redraws and sorts, and a long-press popup keeps a mapping from display
 * position to list index for manual reordering.
 */
package com.syvitix.zxgListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.ScrollContent;
import com.syvitix.tdxUtil.tdxAHStkInfo;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class mobileZsZxgV2 implements tdxZxgInterface{

    private Context mContext;

    /**
     * Visible grid columns in display order. parseColInfo rebuilds this list, and both the header
     * and the row cells are created by walking it.
     */
    private ArrayList<ZxgV2ColInfo> mColInfoList;        //列信息数据
    private tdxZxgV2ScrollContent mHeadScrollContent;
    private tdxSharedReferences mShredPref;    //共享参数

    /**
     * Rows in display order. The list is synchronized because it is both read and mutated during
     * binding, sorting and deletion. Each element is the same object held in mMapZxginfo, so quote
     * data loaded through the map shows up here.
     */
    private List<tdxHQGGInfo> mListZxg;        //自选
    /**
     * Lookup from each row's GetHashKey to its row object. SetZxgInfo reuses entries found here,
     * so data already loaded for a code survives a reload of the list.
     */
    private HashMap<String, tdxHQGGInfo> mMapZxginfo;
    /**
     * The three index cells of the top strip, indexed 0 to 2 in creation order; SetZsInfoByNo
     * writes into them by index.
     */
    private List<mobileZsZxgZs> mListZsInfo;

    /**
     * Layout params of the frame that holds the grid. SetZxgInfo switches its height between
     * WRAP_CONTENT and MATCH_PARENT when the empty-list placeholder is in use.
     */
    private LinearLayout.LayoutParams mLP_listLayout;        //动态改变列表高
    /**
     * Layout params of the empty-list placeholder. They exist only when mHqUpDwonFlag is 0, and
     * SetZxgInfo sets the height to WRAP_CONTENT for an empty list or 0 otherwise.
     */
    private LinearLayout.LayoutParams mLP_AddZxgView;        //动态改变底部加自选高
    private tdxZdyHVScrollView mHvScrollView;
    private CustomListView mListView;
    private tdxTextView mTxtZqmc;
    private TextView mTxtdm;
    private TextView mtxtTb;
    private SpannableString mTspanText;

    private tdxTextView mTxtXgrlInfo;
    private tdxZxgV2Adapter mtheV2Adpter;


    /**
     * Row height in pixels, set from outside through SetCellHeight. The trailing row divides by
     * it, so getView raises a 0 to 1 before dividing.
     */
    private int mCellHeight = 50;
    private int mFirstColWidth;
    /**
     * Width of each scrolling column. LoadXtFontAndEdgeSet first sets it to a third of the width
     * left beside the first column, and parseColInfo recomputes it for the number of visible
     * columns.
     */
    private int mColumWidth;        //列空间宽

    private float mLeftRightMargin;
    private int mGpmcdmSpace = 0;

    private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
    private float mFont_ZxgZqmc;
    private int mXgrlTxtColor = 0;
    private int mXgrlBarHeight = 0;
    private int mXgrlBarIconWidth = 0;
    private float mXgrlBarTextSize = 0;

    private float mAddTxtFontSize = 0;
    /**
     * Message codes for mLocalHandler. Each is sent with removeMessages then
     * sendEmptyMessageDelayed, so a burst of requests within mDelayTime collapses into one sort or
     * one redraw.
     */
    private final int MSG_STARTSORT = 1;
    private final int MSG_NOTIFYDATACHANGED = 2;
    private final static int ANIMATION_LENGTH = 1500; // 动画时间
    /**
     * Debounce delay in milliseconds for sorts and redraws. For example, five quote updates
     * arriving 20 ms apart end up as a single redraw, 100 ms after the last one.
     */
    private final static int mDelayTime = 100;        ///刷新数据时间间隔

    private float mFont_ZxgListTxt;

    private int mTxtClr_Zqdm = Color.rgb(121, 121, 121);
    private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);
    private int mTxtClr_Up = Color.rgb(0xff, 0x3d, 0x3d);
    private int mTxtClr_Down = Color.rgb(0x28, 0xc3, 0x75);
    private int mTxtClr_Level = Color.rgb(98, 98, 98);
    private int mBackColor_sel;
    private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226);
    private int CLR_LISTHEADTXT = Color.WHITE;
    private int mZsBkgColor = Color.rgb(245, 245, 245);
    private int mBkgColor = Color.WHITE;
    private int mFgxColor = Color.WHITE;
    private int mZSZdfColor = Color.argb(0, 0, 0, 0);

    private int mZXnullTxtColor = 0;
    private int mAddTxtTopMargin = 0;

    private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;

    private float mZstHeight = 81.5F;
    private float mEdge_ZxgHeadHeight = 45F;

    /**
     * Height available to the list rows, recomputed on every layout pass by
     * ZxgLinearLayout.onLayout. The trailing row of the adapter uses it to size the filler below
     * the last stock.
     */
    private int mListViewHeight = 0;
    /**
     * Layout params of the index strip. CreateZxgView sets their height to 0 when the strip is
     * hidden, so the height sums in ProcessGroupClick and onLayout leave the strip out.
     */
    private LinearLayout.LayoutParams LP_ZsTop = null;
    private ZxgLinearLayout mLayout;
    private int mListViewDividerHeight = 1;
    /**
     * mScrollTop and mPosition hold the first visible row and its pixel offset, captured each time
     * scrolling stops. ScrollToItem restores the list to them.
     */
    private int mScrollTop = 0;
    private int mPosition = 0;
    /**
     * Cached index entries keyed 0 to 2, filled by SetZsInfoByNo. A click on any index cell sends
     * every cached entry, and empty slots are skipped.
     */
    private SparseArray<ZxgInfo> mListZs;
    /**
     * When this is 1, the adapter adds one extra row after the stocks, and that row carries the
     * sync bar and, when space allows, an add-stock filler. When it is 0, CreateZxgView builds a
     * separate placeholder view below the list instead.
     */
    private int mHqUpDwonFlag = 0;
    private int mShowZxgTopZs = 1;
    private int mHadZxgFz = 1;
    private int mShowXgrl = 0;
    private int mZsMode = 0;
    private int mIsYht = 1;
    private int mZsBottomMargin = 0;
    private int mDividerLineHeight = 0;
    private int mFgxZoneColor = Color.argb(0, 0, 0, 0);
    /**
     * Index of the header column last clicked for sorting, or -1 before any click. ResetTitle uses
     * it to take the sort arrow off that header.
     */
    private int mLastClickPos = -1;

    private int mZxgSyncWebFlag;
    private OnZxgFzListener mOnZxgFzListener;
    private tdxZsZxgExInfo mZsZxgExInfo;

    /**
     * Last scroll state reported by the list, read by isScrolling.
     */
    private int mListScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private ZxgComparator mZxgComp;

    private ZxgLongPressPopView mPopView;

    /**
     * Final field, set to 0 in the constructor. The A+H badge in SetViewHolderInfo is shown only
     * when it equals 1.
     */
    private final int mHQZXGHKAHMODE;

    protected V2JyccSyncDialog mJyccSyncDialog;

    private int mZXGLEFTICONOFCODE;

    /**
     * Handler created without an explicit Looper, so it is bound to the thread that constructs
     * this object; the constructor therefore has to run on a thread that has a Looper, normally
     * the UI thread. It runs the debounced sort and the debounced redraw.
     */
    @SuppressLint("HandlerLeak")
    private Handler mLocalHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_STARTSORT:
                    try {
                        // The property asks the JDK sort to use its legacy merge sort. If
                        // Collections.sort still throws IllegalArgumentException, the catch below
                        // shows a short toast on the app handler instead of crashing, and the list
                        // keeps whatever order it reached.
                        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                        Collections.sort(mListZxg, mZxgComp);
                        mtheV2Adpter.notifyDataSetChanged();
                    } catch (IllegalArgumentException ee){
                        tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "排序异常", Toast.LENGTH_SHORT).show();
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

    private int mSetTitleTxtColor = Color.RED;

    /**
     * Reads the display flags from configuration first, then creates the collections. Colors and
     * sizes are loaded last, and LoadXtFontAndEdgeSet computes mFirstColWidth and mColumWidth,
     * which SetColInfo and CreateZxgView depend on. The object is therefore usable for SetColInfo
     * right after construction.
     */
    public mobileZsZxgV2(Context context) {
        mContext = context;
        mHqUpDwonFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);    //1-显示上传右下角
        mShowZxgTopZs = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGTOPZS", 1);    //1-显示, 0-不显示
        mHadZxgFz = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGFZ", 1);        //1-显示分组,0-不显示分组
        mShowXgrl = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSHQZXGSHOWXGRL", 0);                //1显示新股日历
        mZsMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0);                //指数模式
        mIsYht = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);            //同步
        mZXGLEFTICONOFCODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGLEFTICONOFCODE", 0);    //自选代码左边图标
        mShredPref = new tdxSharedReferences(context);    //全局参数对象
        mHQZXGHKAHMODE = 0;
        mColInfoList = new ArrayList<ZxgV2ColInfo>();
        mListZxg = Collections.synchronizedList(new ArrayList<tdxHQGGInfo>());
        mMapZxginfo = new HashMap<>();
        mZxgComp = new ZxgComparator();
        mListZsInfo = new ArrayList<>();
        mListZs = new SparseArray<ZxgInfo>();
        mLayout = new ZxgLinearLayout(mContext);

        // The extra-info object is shared through a static field. Its change callback only redraws
        // the adapter, and it is skipped while CreateZxgView has not yet created the adapter.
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

        mZxgSyncWebFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCWEB", 0);    //0弹出同步小窗口，大于0走H5同步

        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
    }

    /**
     * Appends a column that has the current mColumWidth, without resorting or rebuilding the
     * header.
     */
    private void AddColInfo(int nColId, String Name) {

        ZxgV2ColInfo theColInfo = new ZxgV2ColInfo();
        theColInfo.mstrColName = Name;
        theColInfo.mColId = nColId;
        theColInfo.mColWidth = mColumWidth;
        mColInfoList.add(theColInfo);

    }

    /**
     * Builds the whole view tree into mLayout, from top to bottom: the index strip, the calendar
     * bar, the separator zone, the frame holding the grid and scroller bar, and, when
     * mHqUpDwonFlag is 0, the empty-list placeholder. Call it once after SetColInfo, because the
     * header cells and column widths are taken from mColInfoList and mColumWidth at this point.
     * SetZxgInfo, onViewActivity and ResetZxgListPos rely on fields that are created only here.
     */
    protected void CreateZxgView() {

        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBkgColor);
        LP_ZsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (mZstHeight * tdxAppFuncs.getInstance().GetVRate()));    //指数LayoutParams


        LinearLayout LayoutTop = new LinearLayout(mContext);
        LayoutTop.setBackgroundColor(mZsBkgColor);    //背景颜色
        LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_ZsZone.weight = 1.0f;

        // Three index cells get equal weight. A thin separator image is added after the first and
        // the second, so the strip reads cell, line, cell, line, cell.
        for (int i = 0; i < 3; i++) {
            final mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext);
            mListZsInfo.add(zsInfo);

            LayoutTop.addView(zsInfo.GetShowView(), LP_ZsZone);    //单个一个100%

            if (i == 0 || i == 1) {
                LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams((int) (2 * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
                LP_Img1.topMargin = (int) (25 * tdxAppFuncs.getInstance().GetVRate());
                LP_Img1.bottomMargin = (int) (25 * tdxAppFuncs.getInstance().GetVRate());
                ImageView img1 = new ImageView(mContext);
                img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
                LayoutTop.addView(img1, LP_Img1);
            }
            // The index position is stored as the tag, so the shared click handler can tell which
            // of the three cells was tapped.
            zsInfo.GetShowView().setTag(i);
            zsInfo.GetShowView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    int nZsNum = 3;    //最多三个指数
                    try {
                        if (mTdxMobileZsZxgListener != null) {
                            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
                            JSONArray theJsonCodeInfo = new JSONArray();
                            // Builds one JSON entry for each cached index in slot order and then
                            // adds the tapped slot number as a second parameter. With slots 0 and
                            // 2 cached and slot 2 tapped, the array holds two entries and the
                            // position passed is 2.
                            for (int i = 0; i < nZsNum; i++) {
                                ZxgInfo theZxgInfo = mListZs.get(i);
                                if (theZxgInfo == null) {
                                    continue;
                                }
                                JSONObject theJson = new JSONObject();
                                theJson.put("zqdm", theZxgInfo.szZqdm);
                                theJson.put("ZQNAME", theZxgInfo.szZqmc);
                                theJson.put("setcode", theZxgInfo.nSetCode);
                                theJson.put("target", 0);
                                theJson.put("BEFROM", "自选");
                                theJsonCodeInfo.put(theJson);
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

        if (mShowZxgTopZs != 0) {
            mLayout.addView(LayoutTop, LP_ZsTop);
        } else {
            // Setting the height to zero, rather than leaving the configured value, keeps the
            // later height arithmetic correct when the strip is not added.
            LP_ZsTop.height = 0;
        }

        if (mShowXgrl == 1) {
            View theXgrlBar = CreateXgrlBar();
            LinearLayout.LayoutParams LP_theBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mXgrlBarHeight);
            mLayout.addView(theXgrlBar, LP_theBar);
        } else {
            // Zeroing the bar height keeps the filler height in getView from subtracting a bar
            // that was never added.
            mXgrlBarHeight = 0;
        }

        mLP_listLayout =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        FrameLayout layout = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp_list = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHvScrollView = new tdxZdyHVScrollView(mContext);
        mHvScrollView.setClickColor(mBkgColor, mBackColor_sel);
        LinearLayout.LayoutParams lp_firstCol =
                new LinearLayout.LayoutParams(mFirstColWidth,
                        tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
        mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
        mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));

        // Called by the scroll view to refresh the visible rows. Each child view i is rebound to
        // adapter position i plus firstPos. Children without a ViewHolder, such as the trailing
        // sync row, are skipped.
        mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
            @Override
            public void invalidateData(int firstPos, int lastPos, int totalItem) {
                for (int i = 0; i < totalItem; i++) {
                    View itemView = mListView.getChildAt(i);
                    if (itemView != null) {
                        ViewHolder holder = (ViewHolder) itemView.getTag();
                        if (holder != null) {
                            tdxZxgV2ScrollContent content = (tdxZxgV2ScrollContent) holder.mScrollContent;
                            content.SetScrollContentInfo(i + firstPos);
                        }
                    }
                }
            }
        });

        mTxtZqmc = new tdxTextView(mContext, 1);
        mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
        mTxtZqmc.SetCommboxFlag(true);

        mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));

        if (mHadZxgFz == 1) {
            mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
            mTxtZqmc.append(tdxStaticFuns.GetSpannableString("lab_popmenu", 0, -15, 15, 0));
        } else {
            mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
        }

        mTxtZqmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProcessGroupClick(v);
            }
        });

        mHeadScrollContent = new tdxZxgV2ScrollContent();
        View showView = mHvScrollView.initView(mTxtZqmc,mHeadScrollContent);
        // The header row and the list are looked up by the fixed ids that
        // tdxZdyHVScrollView.initView gives them. If either id lookup fails, the following calls
        // throw.
        View firstRowView = showView.findViewById(4114);
        firstRowView.setBackgroundColor(CLR_LISTHEADBKG);
        mListView = (CustomListView) showView.findViewById(4115);
        mListView.setDivider(new ColorDrawable(mFgxColor));  //设置通栏线
        mListView.setSelector(android.R.color.transparent);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        //使用mDividerHeight属性创建分割线
        mListView.setDividerHeight(1);
        mListView.setFadingEdgeLength(0);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                // The position is saved only once scrolling stops, so ScrollToItem returns to a
                // settled spot rather than a point partway through a fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    mPosition = mListView.getFirstVisiblePosition();
                    if (mListZxg != null) {
                        View v = mListView.getChildAt(0);
                        mScrollTop = (v == null) ? 0 : v.getTop();
                    }
                }
                mListScrollState = scrollState;
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        mListView.setLongClickable(true);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position check keeps long presses on the trailing sync row from reaching the
                // popup. Returning true consumes the event, so no click fires afterwards.
                if (position < mListZxg.size()) {
                    processItemLongClick(view, position);
                }
                return true;
            }
        });
        LinearLayout.LayoutParams lp_firstRow =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
        firstRowView.setLayoutParams(lp_firstRow);
        // At this point mColumWidth already reflects the visible column count if SetColInfo ran
        // before.
        mHvScrollView.setOtherColumnWidth(mColumWidth);
        mtheV2Adpter = new tdxZxgV2Adapter();
        mHvScrollView.setAdapter(mtheV2Adpter);
        layout.addView(showView, lp_list);

        // The new-stock scroller bar is always created, because onViewActivity and SetXgxx call it
        // unconditionally. It is added to the frame only in index mode (mZsMode 1).
        mScrollerBar = new mobileXgxxScrollBar(mContext);
        mScrollerBar.SetTdxXgxxScollerListener(new mobileXgxxScrollBar.tdxXgxxScrollerListener() {
            @Override
            public void OnClickXgsg() {
                if (mTdxMobileZsZxgListener != null) {
                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
                    mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
                }
            }
        });

        FrameLayout.LayoutParams LP_Scrollerbar = new FrameLayout.LayoutParams(
                (int)(138 * tdxAppFuncs.getInstance().GetHRate()),
                (int)(40 * tdxAppFuncs.getInstance().GetVRate()));

        if (mZsMode == 1){
            layout.addView(mScrollerBar.GetShowView(), LP_Scrollerbar);
        }

        // The separator zone takes exactly mZsBottomMargin of height. The inner view is the margin
        // minus two divider heights, with one divider height above and one below. For a margin of
        // 20 and a divider of 1, that is 18 + 1 + 1 = 20.
        if (mZsBottomMargin > 0){
            LinearLayout theFgxLayout = new LinearLayout(mContext);
            theFgxLayout.setBackgroundColor(mFgxZoneColor);
            LinearLayout.LayoutParams LP_FgxLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mZsBottomMargin - mDividerLineHeight * 2);
            LP_FgxLayout.bottomMargin = LP_FgxLayout.topMargin = mDividerLineHeight;
            mLayout.addView(theFgxLayout, LP_FgxLayout);
        }

        mLayout.addView(layout, mLP_listLayout);
        if (mHqUpDwonFlag == 0) {

            LinearLayout mAddZxgView = new LinearLayout(mContext);
            mAddZxgView.setOrientation(LinearLayout.VERTICAL);
            // The placeholder starts with height 0 and appears only when SetZxgInfo receives an
            // empty list.
            mLP_AddZxgView =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            mAddZxgView.setLayoutParams(mLP_AddZxgView);

            LinearLayout.LayoutParams LP_AddImg =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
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

            LinearLayout.LayoutParams LP_AddTxt =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
            tdxTextView theAddTxt = new tdxTextView(mContext, 1);
            theAddTxt.setTextSize(mAddTxtFontSize);
            theAddTxt.setTextColor(mZXnullTxtColor);

            theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));
            theAddTxt.setLayoutParams(LP_AddTxt);
            mAddZxgView.addView(theAddTxt);

            // In the holdings group, the add prompt text is hidden but keeps its space, so the
            // image stays where it is.
            if(tdxProcessHq.getInstance().IsCurZxgJyccFz()){
                theAddTxt.setVisibility(View.INVISIBLE);
            }

            mLayout.addView(mAddZxgView);
        }
    }

    /**
     * Header click on the first column. Without groups it acts as a sort trigger: it restores the
     * title and schedules a sort with the current comparator, and does nothing more for an empty
     * list. With groups it opens the group picker through the listener and passes the height left
     * for it.
     */
    private void ProcessGroupClick(View v){


        if (mHadZxgFz!=1){
            ResetTitle(v);

            if(mListZxg.size()==0){
                return;
            }

            mLocalHandler.removeMessages(MSG_STARTSORT);
            mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);

        }else{
            if (mOnZxgFzListener != null) {


                int nScrollTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height"));
                int ViewHegiht = tdxAppFuncs.getInstance().GetHeight();
                // The picker height is the screen height minus the top bar, the scroll title row,
                // the index strip, the grid header and the separator zone, less 6 scaled units.
                // For example, 1920 − 150 − 120 − 240 − 130 − 20 = 1260, and the picker receives
                // 1260 minus 6 scaled units.
                int nHeight = ViewHegiht - tdxAppFuncs.getInstance().GetTopBarHeight()
                        - nScrollTitleHeight
                        - LP_ZsTop.height
                        - tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight)
                        - mZsBottomMargin;
                mOnZxgFzListener.OnZxgFzClick(nHeight - tdxAppFuncs.getInstance().GetValueByVRate(6));

                tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGFZ", "ZXGFZ", "", tdxKEY.KEY_XWTJ_CMD, "", "");
            }
        }
    }

    /**
     * Takes the sort arrow off the header cell tagged with mLastClickPos by rewriting its plain
     * column name. When no header cell carries that tag, for example before any column click, the
     * first-column title is rebuilt instead, as either the group name with its menu icon or the
     * plain label.
     */
    private void ResetTitle(View view){


        if (view != null) {
            View v = view.findViewWithTag(mLastClickPos);
            if (v != null && v instanceof tdxTextView) {
                ((tdxTextView) v).setText(mColInfoList.get(mLastClickPos).mstrColName);
            } else {    //重置第一列名称分组
                if (mHadZxgFz == 1) {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
                    mTxtZqmc.append(tdxStaticFuns.GetSpannableString("lab_popmenu", 0, -15, 15, 0));
                } else {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
                }
            }
        }
    }

    public View GetShowView() {
        return mLayout;
    }


    // 装载颜色配置
    protected void LoadXtColorSet() {
        // Each color is read again from the color set, so calling this after a theme change and
        // rebuilding the views picks up the new values.
        mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
        mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
        mTxtClr_Up = tdxColorSetV2.getInstance().GetZXGridColor("Up");
        mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down");
        mTxtClr_Level = tdxColorSetV2.getInstance().GetZXGridColor("Level");
        CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor"); //表头背景色
        CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");//表头文字色
        mZsBkgColor = tdxColorSetV2.getInstance().GetZxZsColor("BackColor");    //指数背景色
        mBkgColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");    //背景色
        mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"); //分割线颜色
        mZSZdfColor = tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor");
        mZXnullTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("TxtColor"); //暂无自选文字色
        mXgrlTxtColor = tdxColorSetV2.getInstance().GetSCXgrlColor("TxtColor");
        mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
        mSetTitleTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("SetTitleTxtColor");
    }

    // 装载高宽和字体配置
    protected void LoadXtFontAndEdgeSet() {

        // Heights and margins come from the size set, scaled by the vertical or horizontal rate.
        // They are read here because CreateZxgView and getView use them directly.
        mZstHeight = tdxSizeSetV2.getInstance().GetZXZSEdge("Height"); //大盘区域高度

        mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height"); //列表头行高
        mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");//字体

        mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"));

        mFont_ZxgZqmc=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
        mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
        mGpmcdmSpace = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());

        mListViewDividerHeight = (int) (1 * tdxAppFuncs.getInstance().GetVRate());

        mAddTxtFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
        mAddTxtTopMargin =
                (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("Space1") * tdxAppFuncs.getInstance().GetVRate());

        mXgrlBarHeight =
                (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        mXgrlBarTextSize =
                tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font")) * 0.85f;

        mXgrlBarIconWidth =
                (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());

        // A separator color and divider height are loaded only when the separator zone has a
        // positive height. Otherwise mDividerLineHeight stays 0, and onLayout adds nothing for it.
        mZsBottomMargin = (int) (tdxSizeSetV2.getInstance().GetZXZSEdge("Space3") * tdxAppFuncs.getInstance().GetVRate());
        if (mZsBottomMargin > 0){
            mFgxZoneColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
            mDividerLineHeight = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
        }

        mLeftRightMargin = tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate(); //文字左右边距

        // Default width for three scrolling columns: for a 1080 px screen with a 180 px first
        // column, each column is (1080 − 180) / 3 = 300 px.
        mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(140);
        mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth) / 3;
    }

    //装载自选与行情
    @Override
    public void SetZxgInfo(JSONArray theJsonArray) {

        // Replaces the row list with the codes in theJsonArray. A null array leaves the list
        // empty. Each element is an array of [setcode, code, name]. nNo records the row's position
        // in this input, which the delete and reorder code relies on.
        try {
            mListZxg.clear();

            if (theJsonArray == null) {
                return;
            }

            int nZxgNum = theJsonArray.length();

            // With the separate placeholder in use, an empty list shows the placeholder and
            // shrinks the grid, while a non-empty list hides the placeholder and lets the grid
            // fill. requestLayout applies whichever height was chosen.
            if (mHqUpDwonFlag == 0) {
                if (nZxgNum == 0) {
                    mLP_AddZxgView.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mLP_listLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    mLP_AddZxgView.height = 0;
                    mLP_listLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            mLayout.requestLayout();

            for (int i = 0; i < nZxgNum; i++) {
                JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
                tdxHQGGInfo aZxgInfo = new tdxHQGGInfo();
                aZxgInfo.nNo = i;
                aZxgInfo.setcode = theZxgInfoArray.getInt(0);    //证券市场
                aZxgInfo.Code = theZxgInfoArray.getString(1);    //证券代码
                aZxgInfo.Name = theZxgInfoArray.getString(2);    //证券名称

                // An existing row object is reused, keeping its quote data, and only its nNo is
                // updated. New codes get a fresh object that is also put into the map. Duplicate
                // codes in the input share one object.
                if (mMapZxginfo.containsKey(aZxgInfo.GetHashKey())) {
                    tdxHQGGInfo tmpZxgInfo = mMapZxginfo.get(aZxgInfo.GetHashKey());
                    tmpZxgInfo.nNo = i;
                    mListZxg.add(tmpZxgInfo);
                } else {
                    mListZxg.add(aZxgInfo);
                    mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
                }
            }

            if (mtheV2Adpter != null){
                mtheV2Adpter.notifyDataSetChanged();
            }

            // The popup's position mapping is reset to the new row count, so a manual order left
            // from an earlier list is not applied to this one.
            if (mPopView != null){
                mPopView.resetPosMapping(nZxgNum);
            }

            // When a sort column is active, the new list is sorted after the debounce delay. Until
            // then it is shown in input order.
            if ( mZxgComp.getCurColNo() != 0)
            {
                mLocalHandler.removeMessages(MSG_STARTSORT);
                mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime); // 排序
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ScrollToItem() {
        if(mListView != null){
            mListView.setSelectionFromTop(mPosition, mScrollTop);
        }
    }

    /**
     * Runs when the screen becomes active. If the column settings were marked as changed, it
     * reparses them from shared preferences, rebuilds the header cells, clears the flag and drops
     * the list's child views so every row is recreated with the new columns.
     */
    @Override
    public void onViewActivity() {

        mScrollerBar.SetScrollBarInitPos();

        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        boolean colChanged = mShredPref.getBooleanValue("COLCHANGED", false);

        if(colChanged){
            parseColInfo(strColInfo);

            if (mHeadScrollContent != null){
                mHeadScrollContent.getScrollContent(-1);
            }
            mShredPref.putValue("COLCHANGED", false);
            mListView.removeAllViewsInLayout();
        }

    }

    @Override
    public void ResetZxgListPos() {
        mListView.scrollTo(0, 0);
    }

    // 装载顶部指数信息

    @Override
    public void SetZsInfoByNo(int nNo, String szJson) {

        // Only slots 0 to 2 are accepted. The JSON array holds [setcode, code, name, close, change
        // percent, price, change]. The price is colored by comparing it with the close; the change
        // line uses the configured color when it is non-zero, otherwise the same up, down or level
        // color.
        if (nNo >= 0 && nNo <3 ){
            try {

                JSONArray theZxgInfoArray = new JSONArray(szJson);
                ZxgInfo aZxgInfo = new ZxgInfo();

                aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);    //证券市场
                aZxgInfo.szZqdm = theZxgInfoArray.getString(1);    //证券代码
                aZxgInfo.szZqmc = theZxgInfoArray.getString(2);    //证券名称

                String szClose = theZxgInfoArray.getString(3);
                String szZdf = theZxgInfoArray.getString(4);
                String szNow = theZxgInfoArray.getString(5);
                String szZd = theZxgInfoArray.getString(6);

                mListZs.put(nNo, aZxgInfo);    //缓存指数
                mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
                theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                theZxgZs.SetText(0, aZxgInfo.szZqmc);
                theZxgZs.SetTextColor(1, GetTdxClr(szNow, szClose));
                theZxgZs.SetText(1, szNow);
                int nColor = mZSZdfColor != 0 ? mZSZdfColor : GetTdxClr(szNow, szClose);
                theZxgZs.SetTextColor(2, nColor);
                theZxgZs.SetText(2, szZd + " " + szZdf);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void SetZxgData(String szJson) {

        // Each element is a JSON string with at least setcode and Code. Only codes already in
        // mMapZxginfo are updated, and the rest are ignored. After the batch comes a debounced
        // redraw when no column is sorted, or a debounced sort, which also redraws, when one is.
        try {
            JSONArray theJsonArray = new JSONArray(szJson);

            int nZxgNum = theJsonArray.length();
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
            if ( mZxgComp.getCurColNo() == 0)
            {
                mLocalHandler.removeMessages(MSG_NOTIFYDATACHANGED);
                mLocalHandler.sendEmptyMessageDelayed(MSG_NOTIFYDATACHANGED, mDelayTime);
            } else {
                mLocalHandler.removeMessages(MSG_STARTSORT);
                mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime); //排序
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the scroller bar count and, when the calendar bar exists, the summary text, filled
     * as subscriptions, winning lots and new stocks in that order.
     */
    private mobileXgxxScrollBar mScrollerBar;
    @Override
    public void SetXgxx(int nSggs, int nXggs, int nZqgs) {

        mScrollerBar.SetXgsl(nXggs);
        if(mTxtXgrlInfo != null)
        {
            String szTitle = String.format("今日 %d申购 %d中签 %d新股", nSggs, nZqgs, nXggs);
            mTxtXgrlInfo.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
        }
    }

    private View CreateXgrlBar()
    {
        // The bar's background shows the divider color. Each child has a small top margin, so a
        // thin line of that color shows above the bar. The name is pinned left at a fixed width,
        // the icon right, and the info text fills the space between them through RIGHT_OF and
        // LEFT_OF on their ids.
        RelativeLayout theLayout = new RelativeLayout(mContext);
        theLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if ( mTdxMobileZsZxgListener != null){
                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
                    mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
                }
            }
        });

        theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCXgrlColor("DivideColor"));

        RelativeLayout.LayoutParams LP_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(150.0f), RelativeLayout.LayoutParams.MATCH_PARENT);
        tdxTextView theName = new tdxTextView(mContext, 1);

        RelativeLayout.LayoutParams LP_info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股日历"));
        theName.setBackgroundColor(mBkgColor);
        // These ids only need to be distinct within this RelativeLayout, because the info view's
        // layout rules refer to them.
        theName.setId(0x2001);
        theName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        theName.setTextColor(mXgrlTxtColor);
        theName.setTextSize(mXgrlBarTextSize);
        theName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(7f), 0, 0, 0);

        mTxtXgrlInfo = new tdxTextView(mContext, 1);

        mTxtXgrlInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTxtXgrlInfo.setTextColor(mXgrlTxtColor);
        mTxtXgrlInfo.setTextSize(mXgrlBarTextSize);
        mTxtXgrlInfo.setBackgroundColor(mBkgColor);
        mTxtXgrlInfo.setId(0x2002);
        mTxtXgrlInfo.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(-2f), 0);

        tdxImageView theImg = new tdxImageView(mContext);
        theImg.setId(0x2003);
        theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hb"));
        theImg.setBackgroundColor(mBkgColor);
        theImg.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(7f), 0);


        RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(mXgrlBarIconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            LP_img.topMargin = LP_info.topMargin = LP_name.topMargin = nTopMargin;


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
     * Empties the rows without notifying the adapter, and restores the first-column title to the
     * current group name or the plain label.
     */
    @Override
    public void ResetGroupInfo() {

        if (mListZxg != null)
        {
            mListZxg.clear();
        }

        if (mTxtZqmc != null){
            if (mHadZxgFz == 1){
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
                mTxtZqmc.append(tdxStaticFuns.GetSpannableString("lab_popmenu", 0, -15, 15, 0));
            }else {
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
            }
        }
    }

    @Override
    public void SetOnZxgFzListener(OnZxgFzListener l) {

        mOnZxgFzListener = l;
    }

    /**
     * The stored column layout wins over the one passed in, so user edits persist. The argument is
     * stored only when nothing is saved yet. On the first run after install the stored value is
     * cleared first, so the passed default takes effect. An empty argument is ignored.
     */
    @Override
    public void SetColInfo(String szColInfo) {
        if (TextUtils.isEmpty(szColInfo)){
            return;
        }
        if (tdxAppFuncs.getInstance().GetTdxAndroidCore().IsFisrtRun()) {    //安装后第一次运行置空
            mShredPref.putValue("ZXGCOLINFO", "");
        }
        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");    //共享参数--列信息

        if (!TextUtils.isEmpty(strColInfo)) {
            szColInfo = strColInfo;
        } else {
            mShredPref.putValue("ZXGCOLINFO", szColInfo);
        }
        parseColInfo(szColInfo);
    }

    /**
     * Keeps only the columns that parse and are marked shown. Each receives the mColumWidth in
     * force before this call. The width is then recomputed for the visible count, with counts
     * outside 1 to 3 treated as 3. Two visible columns on a 1080 px screen with a 180 px first
     * column give 450 px each.
     */
    private void parseColInfo(String szColInfo) {
        mColInfoList.clear();
        try {

            JSONArray theJson = new JSONArray(szColInfo);

            for (int i = 0; i < theJson.length(); i++) {
                String theColInfo = theJson.getString(i);

                ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
                if (theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, mColumWidth)) {
                    if (theV2ColInfo.mbShow){
                        mColInfoList.add(theV2ColInfo);
                    }
                }
            }
            int nColNum = mColInfoList.size();
            if (nColNum <= 0 || nColNum > 3) {
                nColNum = 3;
            }
            mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth) / nColNum;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mTxtdm exists only after the trailing sync row has been built, and it refers to the most
     * recently built one. In the holdings group the text stays on its holdings prompt.
     */
    @Override
    public void ReFreshSyncTime() {

        if (mTxtdm != null && !tdxProcessHq.getInstance().IsCurZxgJyccFz()){    //同步后刷新设置文字
            String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
                    if (szLastSyncTime != null && !szLastSyncTime.isEmpty()) {
                        mTxtdm.setText("上次同步时间  " + szLastSyncTime);
                    } else {
                        mTxtdm.setText("点击同步自选股");
                    }
        }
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

    /**
     * Returns the up, down or level color by comparing two numeric strings with a tolerance of
     * 0.0001. A price of 10.50 against 10.20 gives up. 10.20001 against 10.20 gives level. Any
     * parse failure, including null, also gives level.
     */
    public int GetTdxClr(String szData, String szData_ref) {
        int theColor;
        try {
            double fData = Double.parseDouble(szData);
            double fDataRef = Double.parseDouble(szData_ref);
            if (fData - fDataRef > 0.0001)
                theColor= mTxtClr_Up;
            else if (fData - fDataRef < -0.0001)
                theColor= mTxtClr_Down;
            else
                theColor= mTxtClr_Level;
        } catch (Exception e) {
            theColor= mTxtClr_Level;
        }

        return theColor;
    }

    /**
     * Shows the title with the flag appended, coloring the flag. The span starts at the first
     * occurrence of the flag text, so with the title "Price" and a one-character arrow, the
     * colored span covers index 5 to 6.
     */
    private void SetTitleTxt(tdxTextView theTxtView, String szTitle, String szFlag)
    {
        if(theTxtView==null||szTitle==null||szFlag==null) {
            return;
        }

        String szCont=szTitle+szFlag; //组合

        int bstart=szCont.indexOf(szFlag);
        int bend=bstart+szFlag.length();

        SpannableStringBuilder style = new SpannableStringBuilder(szCont);
        style.setSpan(new ForegroundColorSpan(mSetTitleTxtColor), bstart, bend,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        theTxtView.setText(style);
    }

    // 处理交易持仓同步
    private void ProcessJyccSync() {
        // Holdings sync goes through three gates. A locked trade session is unlocked first, and
        // this method runs again on "UnLockJySuc". A missing trade login opens the login action
        // and, 15 ms later, closes the sliding menu if it is showing. Only when logged in is the
        // sync dialog shown; it is created once and then reused.
        if (tdxProcessJy.getInstance().IsTradeLock())
        {
            JyFuncManage jyManage = new JyFuncManage(mContext);
            jyManage.ProcessJyActionEx("TM_LOCKJY", null, new ITdxUIViewBase.tdxCreatorListener() {
                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if (szMsgId.equals("UnLockJySuc")){
                        ProcessJyccSync();
                    }
                }
            });
        }else {
            if (!tdxAppFuncs.getInstance().IsJyLogin(-1)) {
                Bundle data = new Bundle();
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;
                data.putInt("yhxxdlfs",0);
                data.putString("jyloginedaction", "jymenu");
                new JyFuncManage(mContext).ProcessJyActionEx("TM_LOGINJY", data, null);
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tdxFWRootView.getInstance().GetSlidingMenu() != null && tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing()) {
                            tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                        }
                    }
                }, 15);
            }else{
                if (mJyccSyncDialog == null){
                    mJyccSyncDialog = new V2JyccSyncDialog(mContext);
                }
                mJyccSyncDialog.ShowDialog(0);
            }
        }
    }

    /**
     * Adapter for the grid rows. Positions below mListZxg.size() are stock rows; when
     * mHqUpDwonFlag is 1 there is one more position at the end for the sync row.
     */
    private class tdxZxgV2Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mHqUpDwonFlag==1)  //底部添加自选
            {
                return mListZxg.size() + 1;
            }else
                return mListZxg.size();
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

            // Type 0 covers stock rows, and type 1 covers any position at or past the list end,
            // which is the trailing sync row.
            return (position >= 0 && position < mListZxg.size() && mListZxg.size() > 0) ? 0 : 1;

        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;


            int type = 0;

            // The row type is worked out only when the trailing row exists. Otherwise every
            // position is treated as a stock row.
            if(mHqUpDwonFlag==1){    //需要底部同步栏时区分行类型
                type = getItemViewType(position);
            }


            if(type == 0){

                // A recycled horizontal row is reused for the new position. During a measure pass
                // it is returned as is, without rebinding, to avoid the cost of filling rows that
                // are only being measured.
                if (convertView instanceof tdxZdyHVScrollView.HorizontalScrollLayout) { //指向同一个位置复用同一个布局(滑动左右)
                    ((tdxZdyHVScrollView.HorizontalScrollLayout)convertView).SetListPos(position);
                    if (parent instanceof ListView && ((CustomListView)parent).getOnMeasure()){ //测量过程不刷新
                        return convertView;
                    }
                } else if (convertView == null || !((CustomListView)parent).getOnMeasure()) {

                    // Builds a new stock row: a vertical first column with the name above and the
                    // code below, plus a scroll content for the other columns.
                    // tdxZdyHVScrollView.initItemLayout joins them. The ViewHolder stored as the
                    // tag lets later binds find the text views.
                    ViewHolder holder = new ViewHolder();
                    tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();


                    LinearLayout firstColLayout = new LinearLayout(mContext); //第一列：证券名称和代码


                    firstColLayout.setOrientation(LinearLayout.VERTICAL);    //  垂直排列 证券行


                    // The name gets 60% of the row height, for example 30 px of a 50 px row. The
                    // code takes the rest and is pulled up by mGpmcdmSpace through a negative top
                    // margin.
                    LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, (int) (mCellHeight * 0.6F)); //名称

                    LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); //代码
                    lp_dm.topMargin = -mGpmcdmSpace; //代码向上移动


                    lp_mc.leftMargin=lp_dm.leftMargin=(int)mLeftRightMargin; //边距

                    //产生控件
                    final tdxTextView zqmcTV = new tdxTextView(mContext, 1); // 证券名称
                    zqmcTV.SetCommboxFlag(true);
                    zqmcTV.SetPadding(0, 0, 0, 0);

                    if (tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font") != null && tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font").m_bBold){
                        zqmcTV.getPaint().setFakeBoldText(true);
                    }
                    zqmcTV.setTextSize(mFont_ZxgZqmc);

                    zqmcTV.setTextColor(mTxtClr_Zqmc);
                    zqmcTV.setLayoutParams(lp_mc);
                    zqmcTV.setGravity(Gravity.LEFT | Gravity.BOTTOM);


                    final tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext); // 证券代码


                    if (tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode") != null && tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode").m_bBold){
                        zqdmTV.getPaint().setFakeBoldText(true);
                    }
                    zqdmTV.setTextColor(mTxtClr_Zqdm);
                    zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));

                    zqdmTV.setTextAlign(65537);

                    zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));

                    zqdmTV.setLayoutParams(lp_dm);

                    firstColLayout.addView(zqmcTV);
                    firstColLayout.addView(zqdmTV);
                    holder.mZqdmTV = zqdmTV;
                    holder.mZqmcTv = zqmcTV;
                    holder.mScrollContent = content;


                    convertView = mHvScrollView.initItemLayout(firstColLayout,content,position);
                    convertView.setTag(holder);    //行数据--表头
                }

                // Binding runs for both new and recycled views. For a view without a ViewHolder it
                // only sets the click listener.
                SetViewHolderInfo(convertView, position);
                view = convertView;
            }else if(type == 1){    //底部添加自选

                // Guards the division below against a zero row height.
                if (mCellHeight == 0) {
                    mCellHeight =1;
                }


                LinearLayout layout = new LinearLayout(mContext);
                view = layout;
                layout.setOrientation(LinearLayout.VERTICAL);


                // The filler is added only when every stock row plus this row fits in the list
                // height. It takes the leftover height. For a height of 1000, rows of 100, 3
                // stocks, 1 px dividers and no calendar bar, 1000 / 100 − 1 = 9 ≥ 3 passes, and
                // the filler gets 1000 − 400 − 3 = 597 px.
                if ( mListViewHeight/mCellHeight - 1 >= mListZxg.size() ) { // 主要是显示"点击添加自选"

                    // 添置加自选
                    LinearLayout addLayout = new LinearLayout(mContext);
                    addLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams Lp_naddParams =
                            new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, mListViewHeight - mCellHeight * (mListZxg.size() + 1) - mListViewDividerHeight * mListZxg.size()-mXgrlBarHeight);
                    addLayout.setLayoutParams(Lp_naddParams);

                    // With no stocks, the filler holds the add-stock image and prompt. With some
                    // stocks, it is blank space that pushes the sync bar to the bottom.
                    if (mListZxg.size() <= 0) {
                        LinearLayout.LayoutParams LP_AddImg =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
                        LP_AddImg.topMargin = (int) (125 * tdxAppFuncs.getInstance().GetVRate());
                        LP_AddImg.gravity = Gravity.CENTER;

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
                        addLayout.addView(theAddImg);
                        theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

                        LinearLayout.LayoutParams LP_AddTxt =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
                        LP_AddTxt.topMargin = mAddTxtTopMargin;
                        tdxTextView theAddTxt = new tdxTextView(mContext, 1);
                        theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));
                        theAddTxt.setLayoutParams(LP_AddTxt);
                        theAddTxt.setTextSize(mAddTxtFontSize);
                        theAddTxt.setTextColor(mZXnullTxtColor);
                        addLayout.addView(theAddTxt);

                    }

                    layout.addView(addLayout);

                    // In the holdings group the filler is made invisible, not removed, so the sync
                    // bar keeps its position.
                    if(tdxProcessHq.getInstance().IsCurZxgJyccFz()){
                        addLayout.setVisibility(View.INVISIBLE);
                    }

                    LinearLayout.LayoutParams LP_divider1layout =
                            new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, 1);

                    tdxTextView View1 = new tdxTextView(mContext, 0);
                    View1.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"));
                    layout.addView(View1, LP_divider1layout);
                }

                LinearLayout theBottomLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams theBottomParams =
                        new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, mCellHeight);
                theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout theBottomLeftLayout = new LinearLayout(mContext);
                theBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams theBottomLeftParams =
                        new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, mCellHeight);
                theBottomLeftLayout.setPadding((int)mLeftRightMargin,0,0,0);
                theBottomLeftLayout.setLayoutParams(theBottomLeftParams);

                LinearLayout.LayoutParams theBottomLefttxtTbParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
                // mtxtTb and mTxtdm are reassigned each time this row is built, so ReFreshSyncTime
                // and the holdings relabel below act on the latest instance.
                mtxtTb = new TextView(mContext);
                mtxtTb.setTextColor(mTxtClr_Zqmc);
                mtxtTb.setSingleLine();
                mtxtTb.setText("同步");
                mtxtTb.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mFont_ZxgZqmc));
                mtxtTb.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                theBottomLeftLayout.addView(mtxtTb,theBottomLefttxtTbParams);

                mTxtdm = new TextView(mContext);
                mTxtdm.setTextColor(mTxtClr_Zqdm);
                String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
                // A stored sync time that contains the epoch date (Date(0) formatted as
                // yyyy-MM-dd) is shown as the never-synced prompt, as is an empty or null time.
                if (szLastSyncTime != null && !szLastSyncTime.isEmpty()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String date = sdf.format(new Date(0));
                    if (szLastSyncTime.contains(date)){
                        mTxtdm.setText("点击同步自选股");
                    }else {
                        mTxtdm.setText("上次同步时间  " + szLastSyncTime);
                    }
                } else {
                    mTxtdm.setText("点击同步自选股");
                }
                mTxtdm.setSingleLine();
                mTxtdm.setGravity(Gravity.LEFT | Gravity.TOP);
                mTxtdm.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));

                LinearLayout.LayoutParams theBottomLeftZqdmParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
                theBottomLeftLayout.addView(mTxtdm,theBottomLeftZqdmParams);
                theBottomLayout.addView(theBottomLeftLayout);

                LinearLayout theBottomRightLayout = new LinearLayout(mContext);
                theBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams LP_BottomRightLayout =
                        new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                LinearLayout.LayoutParams LP_AddImg =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LP_AddImg.gravity = Gravity.RIGHT;
                theBottomRightLayout.setPadding(0,0,(int)mLeftRightMargin,0);

                ImageView theAddImg = new ImageView(mContext);
                theAddImg.setLayoutParams(LP_AddImg);
                theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zxgtb_hb"));
                theBottomRightLayout.addView(theAddImg);
                theBottomLayout.addView(theBottomRightLayout,LP_BottomRightLayout);

                // Sync click routing. The holdings group without web sync goes to ProcessJyccSync.
                // With the account-link flag on, a missing message-service login leads to a prompt
                // and a login view. A valid login notifies the listener and opens the web dialog
                // or the sync popup. With the flag off, the popup opens only when a sync account
                // is returned.
                theBottomLayout.setOnClickListener(new View.OnClickListener() {    //自选同步
                    @Override
                    public void onClick(View arg0) {
                        if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
                            ProcessJyccSync();
                            return;
                        }

                        if (mIsYht == 1){
                            if(tdxAppFuncs.getInstance().GetMsgServiceManager() == null || !tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()){
                                String strZxgSyncTs =
                                        tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
                                if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
                                    tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
                                }
                                // When the configured check mode is 2, a custom verification item
                                // is opened if it is defined. Otherwise the standard login view
                                // opens.
                                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0) == 2) {
                                    tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                                    if(theItemInfo == null){
                                        tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                                    }else {
                                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
                                    }
                                } else {
                                    tdxAppFuncs.getInstance().jumpYhtLoginView(null);
                                }
                            }else {
                                if (mTdxMobileZsZxgListener != null){
                                    try {
                                        mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync",1));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (mZxgSyncWebFlag > 0){
                                    new tdxZxgSyncWebViewDialog(mContext).ShowDialog(750);
                                }else {
                                    tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
                                    // The window is dimmed to half opacity while the popup is
                                    // open. The same attributes object is restored to full opacity
                                    // on dismiss, so every path that closes the popup undoes the
                                    // dim.
                                    final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
                                    lp.alpha = 0.5f;
                                    tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
                                    pw.setOnDismissListener(new PopupWindow.OnDismissListener(){
                                        @Override
                                        public void onDismiss(){
                                            lp.alpha = 1f;
                                            tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
                                        }
                                    });
                                    pw.CreateSelectZdPopupWindow();
                                    pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        } else{
                            String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh", null);
                            if (szCurZxgSyncZh != null && !szCurZxgSyncZh.isEmpty()) {
                                tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
                                pw.CreateSelectZdPopupWindow();
                                pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                return;
                            }
                            tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
                        }
                    }
                });
                layout.addView(theBottomLayout,theBottomParams);
                // In the holdings group with web sync off, the labels are replaced after the usual
                // text is set, so they always read as holdings sync.
                if(tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
                    mtxtTb.setText("持仓股同步");
                    mTxtdm.setText("点击同步持仓股");
                }
            }

            return view;
        }
    }

    /**
     * Binds one stock row: the click listener, text colors, the scroll columns, then the name and
     * code with their badges. The click listener captures this bind's position, so a recycled view
     * always opens the row it currently shows. Views without a ViewHolder get only the listener.
     */
    private void SetViewHolderInfo(View convertView, final int position) {


        convertView.setOnClickListener(new View.OnClickListener() {    //点击进入个股
            @Override
            public void onClick(View v) {
                ProcessListItemClick(position);
            }
        });

        ViewHolder holder = (ViewHolder) convertView.getTag();
        if(holder==null) {
            return;
        }

        holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
        holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
        ScrollContent content = holder.mScrollContent;
        content.getScrollContent(position);
        // The row's horizontal scroller, found by the id the scroll view assigns, is registered so
        // it follows the shared horizontal offset.
        mHvScrollView.setScroll((tdxHorizontalScrollView) convertView.findViewById(4113));

       // The display position goes through getRealPos before indexing, so a manual reorder from
       // the long-press popup is honored. The object is then fetched again through the map by its
       // hash key.
       tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(position));
        tdxHQGGInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());

        // ListView显示数据
        if (theZxgInfo1 != null) {

            // The marker span is built once and shared by every row. Its drawable is fetched and
            // sized each time it is drawn: 9 scaled units wide and shifted up by 12 scaled units.
            if (mTspanText == null) {
                mTspanText = new SpannableString("T");
                DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                    @Override
                    public Drawable getDrawable() {
                        Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
                        drawable.setBounds(0, -(int)(12* tdxAppFuncs.getInstance().GetVRate()), (int) (tdxAppFuncs.getInstance().GetVRate() * 9),(int) (tdxAppFuncs.getInstance().GetVRate() * 9));
                        return drawable;
                    }
                };
                if (drawableSpan != null) {
                    mTspanText.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            holder.mZqmcTv.setText(theZxgInfo1.Name);
            // Long names shrink by their byte length through getTextSizebyte, so they fit the
            // fixed first column.
            holder.mZqmcTv.setTextSize(getTextSizebyte(theZxgInfo1.Name,mFont_ZxgZqmc)) ;


            if(mZsZxgExInfo.IsAddFlagT(theZxgInfo1) && mTspanText != null)
            {
                holder.mZqmcTv.append(mTspanText);
            }

            holder.mZqdmTV.setText(theZxgInfo1.Code);
            holder.mZqdmTV.setIconLeft(mZXGLEFTICONOFCODE);

            if (mZsZxgExInfo.IsAddFlagRP(theZxgInfo1))
            {
                holder.mZqdmTV.AddImageName("zxg_rp");
            }


            // Market badges are exclusive: US, or HK, or otherwise the flag-based badges. The
            // new-stock and sub-new badges are also exclusive with each other, and the two badges
            // after this block can be added on top of any of them.
            if(tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode))    //美股
            {
                holder.mZqdmTV.AddImageName("img_zxg_us");
            }
            else if(tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode))    //港股,同时A+H模式展示A+H标签
            {
                holder.mZqdmTV.AddImageName("img_zxg_hk");
                // 31 is passed as the market code for the A+H lookup.
                if (mHQZXGHKAHMODE == 1 && tdxAHStkInfo.getInstance(mContext).IsAHStk(31, theZxgInfo1.Code))
                {
                    holder.mZqdmTV.AddImageName("img_zxg_ah");
                }
            }
            else
            {
                // The flag string is parsed once and reused by every flag test below.
                int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
                if(tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode, nFlag))    //融资融券
                {
                    holder.mZqdmTV.AddImageName("img_zxg_rzrq");
                }
                if(tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode, nFlag))
                {
                    holder.mZqdmTV.AddImageName("img_zxg_ggt");
                }
                if((theZxgInfo1.setcode == 1 || theZxgInfo1.setcode == 0)
                        && tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag))    //权证
                {
                    holder.mZqdmTV.AddImageName("img_zxg_qq");
                }

                if(tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag))
                {
                     holder.mZqdmTV.AddImageName("img_zxg_xg");
                }
                else if(tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag))
                {
                     holder.mZqdmTV.AddImageName("img_zxg_cxg");
                }
            }

            // The badge is added only when its image exists, so configurations without that image
            // show nothing for it.
            if (tdxPicManage.getInstance().IsExistPic("img_zxg_hlt")
                    && tdxStaticFuns.IsHLT(theZxgInfo1.setcode, theZxgInfo1.SpecType)) {
                holder.mZqdmTV.AddImageName("img_zxg_hlt");
            }

            if(TextUtils.equals(tdxProcessHq.getInstance().GetBreedTypeStr(theZxgInfo1.Name, theZxgInfo1.Code, theZxgInfo1.setcode), "KCB")){
                holder.mZqdmTV.AddImageName("img_zxg_kcb");
            }

        }

    }

    /**
     * Scales a size by the character length from GetSpaceStringLen: 5 gives 0.86×, 6 gives 0.75×,
     * 7 gives 0.65×, over 7 gives 0.55×, and anything shorter is unchanged.
     */
    private float getTextSize(String szTxt, float initSize) {
        if( 5 == tdxStaticFuns.GetSpaceStringLen(szTxt))
        {
            initSize = initSize * 0.86f;
        }
        else if(6 == tdxStaticFuns.GetSpaceStringLen(szTxt))
        {
            initSize = initSize * 0.75f;
        }
        else if(7 == tdxStaticFuns.GetSpaceStringLen(szTxt))
        {
            initSize = initSize * 0.65f;
        }
        else if(7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
        {
            initSize = initSize * 0.55f;
        }
        return initSize;
    }
    /**
     * Scales a size by byte length. 9–10 gives 0.86×, 11–12 gives 0.75×, 13–14 gives 0.65×, over
     * 14 gives 0.6×, and 8 or fewer is unchanged. A 12-byte name on a base size of 40 comes out at
     * 30.
     */
    private float getTextSizebyte(String szTxt, float initSize)
    {
        if(tdxStaticFuns.GetSpaceStringLenbyte(szTxt)<11 && tdxStaticFuns.GetSpaceStringLenbyte(szTxt)>8)
        {
            initSize = initSize * 0.86f;
        }
        else if(10<tdxStaticFuns.GetSpaceStringLenbyte(szTxt) && tdxStaticFuns.GetSpaceStringLenbyte(szTxt)<13)
        {
            initSize = initSize * 0.75f;
        }
        else if(12<tdxStaticFuns.GetSpaceStringLenbyte(szTxt) && tdxStaticFuns.GetSpaceStringLenbyte(szTxt)<15)
        {
            initSize = initSize * 0.65f;
        }
        else if(14< tdxStaticFuns.GetSpaceStringLenbyte(szTxt))
        {
            initSize = initSize * 0.6f;
        }
        return initSize;
    }


    /**
     * Opens the stock detail with every row in display order and the tapped position, so the
     * detail screen can page through the list.
     */
    private void ProcessListItemClick(int position) {

        if(mTdxMobileZsZxgListener != null){

            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");    //获取展示列股票代码消息
            theMsgCallBack.SetParam(getJsonCodeInfo());
            theMsgCallBack.SetParam(position);
            mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());

        }

    }

    /**
     * Lists the rows in display order, mapped through getRealPos, as entries the detail screen
     * reads. An entry that fails to fill is still added, possibly partly filled.
     */
    private JSONArray getJsonCodeInfo() {

        JSONArray theJsonCodeInfo = new JSONArray();    //自选列表
        int nNum = mListZxg.size();

        for (int i = 0; i < nNum; i++) {
            // getRealPos is applied here so the order matches what the grid shows after a manual
            // reorder.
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
     * Supplies the scrolling part of a grid line. Position −1 builds the header cells, and any
     * other position fills the data cells of a row. Each row's instance keeps its own cell layout
     * and refills it when rebound.
     */
    private class tdxZxgV2ScrollContent implements ScrollContent {
        private View mScrollContentView;
        /**
         * Header layout, reused when the header is rebuilt so the scroll view keeps the same
         * container.
         */
        private LinearLayout hvlayotu;
        @Override
        public View getScrollContent(int pos) {
            View scrollContentView = null;
            int nColNum = mColInfoList.size();
            // The header is rebuilt from mColInfoList on every −1 call, which is how
            // onViewActivity refreshes column names and widths.
            if (pos == -1) {
                if (hvlayotu == null){
                    hvlayotu = new LinearLayout(mContext);
                    hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
                }else {
                    hvlayotu.removeAllViews();
                }
                for (int i = 0; i < nColNum; i++) {
                    final ZxgV2ColInfo colInfo = mColInfoList.get(i);

                    final tdxTextView conTV = new tdxTextView(mContext, 1);
                    conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
                    conTV.setText(colInfo.mstrColName);
                    conTV.setTextColor(CLR_LISTHEADTXT);
                    conTV.SetCommboxFlag(true);

                    if (mFont_ZxgHeadTxt != null && mFont_ZxgHeadTxt.m_bBold){
                        conTV.getPaint().setFakeBoldText(true);
                    }
                    conTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    // The cell's index in mColInfoList is stored as its tag. ResetTitle and
                    // mLastClickPos use it to find the cell later.
                    conTV.setTag(i);
                    conTV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            int index = (int) view.getTag();
                            // The previous sort arrow is cleared before mLastClickPos moves to
                            // this column. With an empty list, only the arrow is cleared and no
                            // sort is scheduled.
                            ResetTitle(hvlayotu);
                            mLastClickPos = index;
                            if (mListZxg.size() != 0){
                                    // The comparator is keyed by the column id, not its index. Its
                                    // sort-type string is appended as the colored arrow, and the
                                    // sort runs after the debounce delay.
                                    mZxgComp.SetCurColNo(colInfo.mColId);    //设置排序方式
                                    SetTitleTxt(conTV, tdxAppFuncs.getInstance().ConvertJT2FT(colInfo.mstrColName), mZxgComp.GetSortTypeString());    // 组合点击字段文字+▲▼箭头
                                    mLocalHandler.removeMessages(MSG_STARTSORT);
                                    mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
                            }
                        }
                    });
                    final LinearLayout.LayoutParams lp_con =
                            new LinearLayout.LayoutParams(colInfo.mColWidth,
                                    LayoutParams.MATCH_PARENT);
                    lp_con.gravity = Gravity.CENTER_VERTICAL;
                    hvlayotu.addView(conTV, lp_con);
                }
                scrollContentView = hvlayotu;
            } else {

                // The cell layout is created once for each content object and then only refilled,
                // so recycled rows keep their views.
                if(mScrollContentView == null){
                    mScrollContentView = InitScrollContentLayout();
                }

                SetScrollContentInfo(pos);
                scrollContentView = mScrollContentView;
            }

            return scrollContentView;
        }

        /**
         * Each cell is tagged with its column id, so SetScrollContentInfo can find it with
         * findViewWithTag. All cells use the mColumWidth in force when the layout is first built.
         */
        private View InitScrollContentLayout(){
            final LinearLayout.LayoutParams lp_con =
                    new LinearLayout.LayoutParams(mColumWidth,
                            LayoutParams.MATCH_PARENT);
            lp_con.gravity = Gravity.CENTER_VERTICAL;

            LinearLayout hvLayout = new LinearLayout(mContext);
            hvLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < mColInfoList.size(); i++) {
                tdxZdyTextView conTV = new tdxZdyTextView(mContext);
                conTV.SetCommboxFlag(true);

                if (tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice") != null && tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice").m_bBold){
                    conTV.SetBold(true);
                }
                conTV.SetPadding(0, 0, tdxAppFuncs.getInstance().GetMarginRight(), 0);
                conTV.setTag(mColInfoList.get(i).mColId);
                conTV.setTextAlign(272);
                hvLayout.addView(conTV, lp_con);
            }

            return hvLayout;
        }

        /**
         * Fills each cell with the value and color that the row object reports for that column id.
         * For column id 14, a non-empty mstrTPFlag is shown in place of the value, while the color
         * still comes from the column.
         */
        private void SetScrollContentInfo(int pos) {

            tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(pos));

            for (int i = 0; i < mColInfoList.size(); i++) {
                int colId = mColInfoList.get(i).mColId;
                tdxZdyTextView conTV = (tdxZdyTextView) mScrollContentView.findViewWithTag(colId);

                if (colId == 14 && hqggInfo.mstrTPFlag != null && !hqggInfo.mstrTPFlag.isEmpty()){
                    conTV.setText(hqggInfo.mstrTPFlag);
                }else {
                    conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);
                }

                conTV.setTextSize(mFont_ZxgListTxt);
                conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
            }
        }
    }

    /**
     * Views of a stock row, stored as the row view's tag so rebinding skips the view lookups.
     */
    public static class ViewHolder {
        tdxZdyTextView mZqdmTV;
        tdxTextView mZqmcTv;
        ScrollContent mScrollContent;
    }

    /**
     * Root container that records the height left for list rows on every layout pass, before
     * laying out its children.
     */
    public class ZxgLinearLayout extends LinearLayout {

        public ZxgLinearLayout(Context context) {
            super(context);
        }

        @SuppressLint("WrongCall")
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The list height is the layout's bottom edge minus the index strip, the header row,
            // the separator zone and one divider. For a bottom of 1600, with a strip of 240, a
            // header of 130, a zone of 20 and a divider of 1, that gives 1209.
            int nHeightAnd =LP_ZsTop.height + tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight) + mZsBottomMargin + mDividerLineHeight;
            mListViewHeight = b - nHeightAnd;
            super.onLayout(changed, l, t, r, b);
        }
    }

    /**
     * && binds tighter than ||, so this is true whenever the list is moving, or when the scroll
     * view reports mode 17 and there are more than ten rows.
     */
    boolean isScrolling() {
        return mListScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || mHvScrollView.getScrollMode() == 17 && mListZxg.size() > 10;
    }

    /**
     * Shows the long-press popup for a row. The popup and its mapping are created on first use.
     * When a column sort is active, the row's nNo is translated through the popup's mapping;
     * otherwise the display position is used directly. The listener is set after show and acts on
     * the row captured here.
     */
    private void processItemLongClick(View view, final int position) {

        if (mPopView == null) {
            mPopView = new ZxgLongPressPopView(mContext);
            mPopView.resetPosMapping(mListZxg.size());
        }
        if (mZxgComp.getCurColNo() != 0) {
            int real = mPopView.getCurPosition(mListZxg.get(position).nNo);
            mPopView.setCurPos(real);
        } else {
            mPopView.setCurPos(position);
        }
        mPopView.show(view);
        mPopView.setOnClickItemListener(new ZxgLongPressPopView.OnClickItemListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Delete removes the row from both the map and the list, then moves every
                    // later nNo down by one so nNo stays contiguous. Deleting nNo 2 from 0 to 4
                    // turns 3 and 4 into 2 and 3. The popup mapping is then updated to match.
                    case 16: {    //删除
                        int realPosition = getRealPos(position);
                        tdxHQGGInfo zxgInfo = mListZxg.get(realPosition);
                        mMapZxginfo.remove(zxgInfo.GetHashKey());
                        mListZxg.remove(realPosition);

                        for (tdxHQGGInfo tmpZxgInfo : mListZxg) {
                            if (tmpZxgInfo.nNo > zxgInfo.nNo) {
                                tmpZxgInfo.nNo--;
                            }
                        }
                        mPopView.delReorder();
                        mtheV2Adpter.notifyDataSetChanged();
                        break;
                    }
                    // Opens the multi-stock view with the whole list in display order, starting at
                    // the pressed position.
                    case 19:    //打开个股
                        if (!tdxAppFuncs.getInstance().IsOemMode() && mListZxg != null && mListZxg.size() > 0) {
                            Bundle aData = new Bundle();
                            aData.putString("scrolldata", getJsonCodeInfo().toString());
                            aData.putInt("position", position);
                            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2, 2, aData);
                        }
                        break;
                    // Opens the add-to-group dialog for the pressed row's code and market.
                    case 20: {    //加入分组
                        int realPosition = getRealPos(position);
                        tdxHQGGInfo zxgInfo = mListZxg.get(realPosition);
                        AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
                        addToGroup.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                        addToGroup.showDialog();
                        break;
                    }
                    // Other actions inside the popup, such as a reorder, change only the popup's
                    // mapping, so a redraw is enough to show them.
                    default:
                        mtheV2Adpter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }
    
    /**
     * 删除或插入排序后, 获取mListZxg的真实位置
     *
     * @param index 列表显示位置
     */
    private int getRealPos(int index) {
        // The popup mapping is applied only while no sort column is active. When a sort is active,
        // the list is already in display order, so the index is returned unchanged.
        if (mPopView != null && mZxgComp.getCurColNo() == 0) {
            return mPopView.getCursorPosition(index);
        } else {
            return index;
        }
    }

    /**
     * True only when the popup exists and reports that the user moved rows.
     */
    boolean reordered() {
        return mPopView != null && mPopView.isReordered();
    }

    /**
     * Serializes the row order that the user sees as a JSON array of [setcode, code] pairs. When
     * sorted, it maps each popup position, derived from nNo, back to the row's index in the sorted
     * list, and falls back to the same index where nothing is mapped. When unsorted, it uses
     * getRealPos.
     */
    String getReorderedResult() {
        SparseIntArray sparseArray = null;
        if (mZxgComp.getCurColNo() != 0 && mPopView != null) {
            sparseArray = new SparseIntArray();
            for (int i = 0; i < mListZxg.size(); i++) {
                // Key is the popup position of the row's input slot, value is where that row sits
                // in the sorted list now.
                sparseArray.put(mPopView.getCurPosition(mListZxg.get(i).nNo), i);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mListZxg.size(); i++) {
            int realPos;
            if (sparseArray != null) {
                realPos = sparseArray.get(i, i);
            } else {
                realPos = getRealPos(i);
            }
            tdxHQGGInfo aZxgInfo = mListZxg.get(realPos);

            // Each entry carries only the market and the code, which is enough to identify the
            // row.
            JSONArray inner = new JSONArray();
            inner.put(aZxgInfo.setcode);
            inner.put(aZxgInfo.Code);
            jsonArray.put(inner);
        }
        return jsonArray.toString();
    }

}
