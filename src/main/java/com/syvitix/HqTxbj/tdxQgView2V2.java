/*
 * Builds and runs an option quote screen for one underlying. It holds a top bar, a title strip
 * with the underlying's name, price and change, and a tab row. Under the tabs sits either a
 * T-shaped grid (calls on the left, strike prices in a fixed middle column, puts on the right) or
 * one of three list views for all options, calls or puts. The constructor loads sizes and colours,
 * then InitHead builds the whole view tree and starts a 3-second timer, so SetXqj and SetHqData
 * can only fill the grid after construction. getBundleData sets market and code and asks for the
 * underlying's quote; its price, mNow_double, feeds the premium, leverage and value figures
 * derived in SetHqData and in the paged option-list requests. Scroll callbacks keep the three grid
 * lists and two header strips aligned, and the timer refreshes the quote only while
 * setHandleFlag(true) holds, until ExitView cancels it.
 */
package com.syvitix.HqTxbj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.qqhq.HVScrollView;
import com.syvitix.qqhq.MyTextView;
import com.syvitix.qqhq.tdxQgView2;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.zxgListView.tdxHQGGInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Implements the HVScrollView scroll listener so whichever side list the user is touching can
 * report vertical and horizontal movement here, and onScroll and onScrollH then move the other
 * lists and header strips to match.
 */
public class tdxQgView2V2 implements HVScrollView.OnHVScrollListener {
    /**
     * Underlying code set by getBundleData. It is sent in the quote request, opened from the title
     * strip, and used as the subcode (with a "C" or "P" suffix, or none) in the paged option-list
     * requests.
     */
    private String mstrCode;
    /**
     * These four strings are filled from the first StkInfo row in the reqHqInfo reply, at
     * positions 2 to 5, and then copied into the title strip.
     */
    private String mstrName;
    private String mstrNow;
    private String mstrZD;
    private String mstrZAF;
    /**
     * Makes the left header scroll to its far end on the first layout pass only. InitHead sets it
     * back to true each time it rebuilds the header.
     */
    private boolean mbFirstRun = true;
    private LinearLayout mTapLayout;
    private HVScrollView mLeftListView;//左侧滚动VIEW
    private HVScrollView mRightListView;//右侧滚动VIEW
    private LinearLayout mTheRight;//右侧列表内容
    private LinearLayout mTheLeft;//左侧列表内容
    private ImageView mLeftImage;//左侧控制图片“箭头”
    private ImageView mRightImage;//右侧控制图片“箭头”
    private UIHqqqView mRgouqqV3;//封装认购View
    private UIHqqqView mRguqqV3;//封装认沽View
    private UIHqqqView mQbqqV3;//封装全部期权View
    private DecimalFormat df;
    /**
     * Quote of the underlying, built from the last element of each SetHqData batch. CountPqRowNo
     * reads its price, or its previous close when the price is invalid.
     */
    private tdxQqStkInfo mCurQqStkInfo;
    /**
     * Index into mListXqj of the strike nearest the underlying's price, or -1 when there is none.
     * ResetData uses it to colour that strike cell differently.
     */
    private int mPqRowNo = -1;
    /**
     * Flat list holding the current batch with calls at even indices and puts at odd ones, so grid
     * row r uses call 2r and put 2r+1. Half its size is the row count that decides whether
     * SetHqData rebuilds or refreshes.
     */
    private List<tdxQqStkInfo> mListQqStkInfo;
    //左侧滚动相关参数
    private final HVScrollView mHvScrollView;
    /**
     * Filled by SetHqData only when the column config carries show flags. Each key is a column id
     * parsed to an integer, and each value is that column's call values row by row; mRightDataMap
     * holds the same for puts.
     */
    private final Map<Integer, List<String>> mLeftDataMap;
    private final Map<Integer, List> mRightDataMap;
    /**
     * App-wide handler that OpenSetView posts its open-view message to.
     */
    public Handler mHandler = tdxAppFuncs.getInstance().GetHandler();
    /**
     * Display position to column name, built by InitHead from the column config after dropping
     * names that contain 名称. Its size is the column count used for every cell index in the grid.
     */
    private final Map<Integer, String> mHeadMap;
    private int mToptitleColor;
    /**
     * The three BaseInfo/JsonArr pairs collect the pages of one option-list request. A tab click
     * replaces them with empty arrays before page 0 is sent, and the callbacks append each page's
     * rows until the total is reached.
     */
    private JSONArray RgouBaseInfo;
    private JSONArray RgouJsonArr;
    private JSONArray QbqqBaseInfo;
    private JSONArray QbqqJsonArr;
    private JSONArray RguBaseInfo;
    private JSONArray RguJsonArr;
    private Context mContext;//上下文参数
    private MyTextView mRgouTextView;
    private MyTextView mRguTextView;
    private MyTextView mQbqqTextView;
    private List<String> mTitle;//标题头项目、列表项目--
    private LinearLayout mTheMid;//中间的
    private tdxScollView mMidListView;//ScrollView
    private LinearLayout mLayout;
    private TextView mTexttitleView;
    private LinearLayout mTitleLayout;
    private WindowManager.LayoutParams mPopParams;
    private tdxSessionMgrProtocol mtdxSessionMgrProtocol;
    /**
     * Column config fetched through the root view's JSON bridge. It is only fetched when nothing
     * is cached under HQQQCOLINFO.
     */
    private String szColInfo;
    /**
     * Per-item column values of the current batch, keyed by the same even/odd index as
     * mListQqStkInfo. Each entry is reused across batches and overwritten by LoadDataFromJson.
     */
    private SparseArray<tdxQqTxbjInfo> mListStkInfo;
    /**
     * Underlyings offered in the title popup, filled by SetQQStkInfo. CreateTopBarView clears it
     * while building the top bar.
     */
    private List<tdxStkInfo> mQQStkList = new ArrayList<>();
    /*数据相关参数*/
    private TextView mName;
    private TextView mXjtext;
    private TextView mZdtext;
    private TextView mZftext;
    private TextView mCode;
    /**
     * The defaults in these size fields are replaced in LoadXtFontAndEdgeSet before any view is
     * built.
     */
    private int mEDEG_ListTxtSize = 12;        //列表文本大小
    private int mEDEG_ListHeadTxtSize = 14;    //列表头文本大小
    private int nEDGE_RowHeight = 53;        //列表行高
    private float mEdgeRowHeight;            //列表行高
    /**
     * mNow_double is the underlying's last price parsed in reqHqInfo and stays 0 until the first
     * reply. mNzjz is working storage for the intrinsic value of the item being parsed in
     * SetHqData.
     */
    private double mNow_double, mNzjz;
    private int mEDGE_RowWidth = 80;        //列表列宽
    private int mEDGE_MidColHMargin = 1;    //列表分割线高度
    private int mLeftHeadBkgColor = Color.rgb(221, 107, 108);/*左侧背景填充颜色*/
    private int mRightHeadBkgColor = Color.rgb(103, 147, 0);/*右侧背景填充颜色*/
    private int mHQQQHeadBackColor;
    private int mHQQQHeadTextColor;
    private int mHQQQHeadDivideColor, mHQQQHeadDivideColor2;
    private int mHQQQHeadHeadTxtColor, mHQQQHeadHeadTxtColor1;
    private int mHQQQHeadUnderlineColor;
    private int mHeadTextColor = Color.WHITE;/*字体颜色*/
    private int mTitleDownColor;    // 下跌颜色
    private int mTitleUpColor;      // 上涨颜色
    private int mOddRowBkgColor = Color.rgb(235, 238, 243);/*整个列表实体部分奇数行的背景颜色*/
    private int mEvenRowBkgColor = Color.WHITE;/*整个列表实体部分偶数行的背景颜色*/
    private int mMidColBkgColor = Color.rgb(235, 238, 243);/*中间列的背景颜色*/
    private int mMidColrTextColor = Color.rgb(47, 167, 244);/*中间列的文字颜色*/
    private int mMidColFgxColor = Color.rgb(204, 204, 204);/*分割线颜色*/
    private int mMidLeftHeadBkgColor = Color.rgb(221, 107, 108);/*左侧标题栏的背景颜色*/
    private int mMidRightHeadBkgColor = Color.rgb(221, 107, 108);/*右侧标题栏的背景颜色*/
    private int mRowFxgColor = Color.rgb(220, 220, 220);/*实体部分每行的分割线颜色*/
    private int mPQJBkgColor = Color.rgb(220, 220, 220);/*平权价背景色*/
    private int mPQJTxtColor = Color.rgb(106, 106, 106);/*平权价文本色*/
    private MyTextView mTxbjTextView;
    private LinearLayout mMidHeadLayout;
    private LinearLayout mRightHeadLayout;
    private LinearLayout mLeftHeadLayout;
    private tdxQqLeftScrollView mLeftHeadScrollView;
    private tdxQqRightScrollView mRightHeadScrollView;
    /**
     * Grid cells kept for in-place refresh. A left cell is keyed i*nColNum+j and a right cell
     * nRowNum*nColNum + i*nColNum + j. With 3 rows and 4 columns, left row 1 column 2 is key 6 and
     * right row 1 column 2 is key 12+6 = 18.
     */
    private SparseArray<MyTextView> mListTextView;
    private RelativeLayout mHeadLayout;
    private RelativeLayout mContLayout;
    /**
     * mListXqj holds strike strings in row order. mListMonth and mListMonthV2 hold the two values
     * of each month entry received in getBundleData, at matching positions.
     */
    private ArrayList<String> mListXqj, mListMonth, mListMonthV2;
    private final tdxSharedReferences mSharedPref;
    /**
     * Column config JSON cached in shared preferences under HQQQCOLINFO. InitHead parses it into
     * mHeadMap, mShowFlagMap and mColdidMap, and the list tabs pass it on to their views.
     */
    private String mStringValue;//第一次使用的数据
    private int mSetCode/*市场*/;
    private static final String[] mStrTitle = new String[]{"现价", "涨跌", "涨幅%", "金额", "总量", "持仓", "振幅%", "虚实度%", "溢价率%", "杠杆"};
    private int mBackColor;//标题头的背景色
    private int mQQTbackColor;//左右蓝色条的背景色
    private boolean mbGenLongClickMsg = false;
    private tdxQqClickListener mQqClickListener;
    /**
     * Sent unchanged as mask1 and mask2 in every option-list request.
     */
    int mMASK = -1604321091;
    int mMASK2 = -2147221504;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs this object. The
     * Timer's own thread can therefore trigger RequestData on that thread rather than on the timer
     * thread.
     */
    private Handler mRequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A tick only turns into a request while setHandleFlag(true) is in force. The timer
            // keeps firing regardless, until ExitView cancels it.
            if (msg.what == 4) {
                if (mHandleFlag) {
                    RequestData();
                }
            }
        }
    };
    private TextView mMidTextView;
    private LinearLayout mViewLayout;
    private LinearLayout mMonthLayout;
    private LinearLayout mSecLayout;
    private View mDivisionView;
    /**
     * Static, so it is shared by every instance. The last listener set is told about each
     * getBundleData call.
     */
    private static tdxMonthClickListener mTdxMonthClickListener;
    /**
     * Starts false, so timer ticks cause no requests until setHandleFlag(true) is called.
     */
    boolean mHandleFlag = false;
    /**
     * Strike of the current pair while SetHqData walks its batch. It is set on even items only, so
     * the odd item after it (the put) reuses the strike of the call before it.
     */
    String Xqj = "";
    private String mShowFlag = "";
    /**
     * Four-decimal format for the five derived values that SetHqData appends to each item.
     */
    private DecimalFormat Dlf = new DecimalFormat("0.0000");//四位小数点
    /**
     * Created in the constructor, scheduled in InitHead and cancelled in ExitView.
     */
    private Timer timer;

    /**
     * The steps run in a fixed order. The maps and lists must exist before InitHead fills them,
     * the cached config must be read before InitHead checks it for emptiness, sizes and colours
     * must be loaded before views are built, and the timer must exist before InitHead schedules on
     * it.
     */
    public tdxQgView2V2(Context context) {
        mContext = context;//保存ANDROID 上下文 （一般用于创建新的ANDROID VIEW 等）
        mListMonth = new ArrayList<>();
        mListMonthV2 = new ArrayList<>();
        mListXqj = new ArrayList<>();
        mListQqStkInfo = new ArrayList<>();
        mListTextView = new SparseArray<>();
        mHvScrollView = new HVScrollView(mContext);//左右滚动VIEW
        mTitle = new ArrayList<>();
        mLeftDataMap = new HashMap<>();
        mRightDataMap = new HashMap<>();
        mHeadMap = new HashMap<>();
        // These two maps are declared near the end of the class but must be created here, before
        // InitHead puts entries into them.
        mShowFlagMap = new HashMap<>();
        mColdidMap = new HashMap<>();
        mListStkInfo = new SparseArray<>();
        mSharedPref = new tdxSharedReferences(mContext);
        mStringValue = mSharedPref.getStringValue("HQQQCOLINFO");
        // Used by reqHqInfo. The option-list requests fetch the same protocol again from the
        // engine at send time.
        mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();//获取连接句柄
        LoadXtFontAndEdgeSet();////字体相关
        LoadXtColorSet();////颜色相关
        timer = new Timer();
        mLayout = new LinearLayout(context);//通用LAYOUT
        mLayout.setOrientation(LinearLayout.VERTICAL);//设置layout垂直排列
        InitHead();//初始化标题头
    }

    /**
     * Converts configured sizes into pixels with the horizontal rate from tdxAppFuncs. The row
     * height drives every grid row and header cell, and the column width drives every side column.
     */
    protected void LoadXtFontAndEdgeSet() {
        mEdgeRowHeight = tdxSizeSetV2.getInstance().GetZXGridEdge("Height");
        nEDGE_RowHeight = (int) (tdxAppFuncs.getInstance().GetHRate() * tdxSizeSetV2.getInstance().GetSCQQTEdge("Height"));//列表行高
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            // In OEM mode the divider is 0.85 of the rate, truncated, and raised to 1 when it
            // comes out 0. A rate of 1.0 gives 0, which becomes 1, so rows still show a separator
            // line.
            mEDGE_MidColHMargin = (int) (tdxAppFuncs.getInstance().GetHRate() * 0.85);//列表分割线高度
            if (mEDGE_MidColHMargin == 0)
                mEDGE_MidColHMargin = 1;
        } else {
            // Outside OEM mode the product with 0 always gives a zero-width divider.
            mEDGE_MidColHMargin = (int) (tdxAppFuncs.getInstance().GetHRate() * 0);
        }
        // A rate of 1.5 gives columns 150 pixels wide.
        mEDGE_RowWidth = (int) (tdxAppFuncs.getInstance().GetHRate() * 100);//列表列宽
        mEDEG_ListTxtSize = (int) tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().GetSCQQTFontInfo("Font"));//列表文本大小
        mEDEG_ListHeadTxtSize = (int) tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().GetSCQQTHeadFontInfo("Font"));//列表头文本大小
    }

    /**
     * Replaces every colour default declared above with values from the two colour sets. It runs
     * in the constructor, before InitHead paints anything.
     */
    protected void LoadXtColorSet() {
        mLeftHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("UpBackColor");//获取“获取系统色彩设置：上涨色”
        mRightHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("DownBackColor");//获取“获取系统色彩设置：下跌色”
        mHeadTextColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("TxtColor");//获取“获取系统色彩设置：平盘色”
        mMidLeftHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("GouBackColor");//获取“获取系统色彩设置：认购的颜色”
        mMidRightHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("GuBackColor");//获取“获取系统色彩设置：认沽的颜色”
        mToptitleColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("UpBackColor1");//获取“获取系统色彩设置：title上涨色”
        mTitleUpColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("TxtColor1");//获取“获取系统色彩设置：title白”
        mTitleDownColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("TxtColor2");//获取“获取系统色彩设置：title下跌色”
        mBackColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("BackColor");
        mOddRowBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("OddRowBackColor");//获取“获取系统色彩设置：奇数列背景色”
        mEvenRowBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("EvenRowBackColor");//获取“获取系统色彩设置：偶数列背景色”
        mMidColBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("XingQuanBackColor");//获取“获取系统色彩设置：行权价列背景色”
        mMidColrTextColor = tdxColorSetV2.getInstance().GetScQQTColor("XingQuanTxtColor");//获取“获取系统色彩设置：行权价列的文字色”
        mMidColFgxColor = tdxColorSetV2.getInstance().GetScQQTColor("DivideColor");//获取“获取系统色彩设置：中间列的分割线颜色”
        mQQTbackColor = tdxColorSetV2.getInstance().GetScQQTColor("BackColor");//获取“获取系统色彩设置：背景色”
        mHQQQHeadTextColor = tdxColorSetV2.getInstance().GetHQQQTHead("TxtColor");
        mHQQQHeadBackColor = tdxColorSetV2.getInstance().GetHQQQTHead("BackColor");
        mHQQQHeadDivideColor = tdxColorSetV2.getInstance().GetHQQQTHead("DivideColor");
        mHQQQHeadHeadTxtColor = tdxColorSetV2.getInstance().GetHQQQTHead("HeadTxtColor");
        mHQQQHeadHeadTxtColor1 = tdxColorSetV2.getInstance().GetHQQQTHead("HeadTxtColor1");
        mHQQQHeadUnderlineColor = tdxColorSetV2.getInstance().GetHQQQTHead("UnderlineColor");
        mHQQQHeadDivideColor2 = tdxColorSetV2.getInstance().GetHQQQTHead("DivideColor2");
        mRowFxgColor = tdxAppFuncs.getInstance().GetXtColorSet("GGQQ_RowFgxColor");//实体部分每行的分割线颜色
        mPQJBkgColor = tdxAppFuncs.getInstance().GetXtColorSet("GGQQ_PQJBkgColor");//平权价背景色
        mPQJTxtColor = tdxAppFuncs.getInstance().GetXtColorSet("GGQQ_PQJTxtColor");//平权价文本色
    }

    /**
     * Function:更新Xqj
     *
     * @param szJsonXqj :行权价列表
     */
    public void SetXqj(String szJsonXqj) {
        // Emptying the quote list as well makes the next SetHqData see a size of 0 and rebuild the
        // grid for the new strikes.
        mListXqj.removeAll(mListXqj);//删除之前存储的Xqj
        mListQqStkInfo.removeAll(mListQqStkInfo);
        try {
            // Each array element becomes one strike string, one per grid row. If parsing fails
            // partway, only the strikes read so far stay in the list.
            JSONArray theJson = new JSONArray(szJsonXqj);
            int nRowNum = theJson.length();
            for (int i = 0; i < nRowNum; i++) {
                mListXqj.add(theJson.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rebuilds the middle column from the new strikes. The quote list is empty now, so no side
        // rows are built until quote data arrives.
        ResetData();
    }

    /**
     * Function:更新行情数据
     *
     * @param szJsonHqData :行情数据
     */
    public void SetHqData(String szJsonHqData) {
        // Parses one quote batch, adds the derived figures to each option, finds the at-the-money
        // row, informs the click listener, then rebuilds or refreshes the grid.
        boolean bNeedReset = false;
        // The first batch after SetXqj, or after an empty list, or one with a changed row count,
        // builds the views. Later batches only refresh text and colour in the cells already built.
        int nOldNum = mListQqStkInfo.size();
        if (nOldNum == 0) {
            bNeedReset = true;
        }
        // The old size was saved above, so clearing now still lets the row-count comparison at the
        // end work.
        mListQqStkInfo.removeAll(mListQqStkInfo);
        try {
            int num = 0;
            // Expected layout: one array per option, alternating call then put for each strike in
            // mListXqj order, followed by one final array holding the underlying's quote.
            JSONArray theJsonArray = new JSONArray(szJsonHqData);
            int nItemNum = theJsonArray.length();
            // The bound stops before the last element, which is parsed separately as the
            // underlying.
            for (int i = 0; i < nItemNum - 1; i++) {
                JSONArray theJsonItem = theJsonArray.getJSONArray(i);
                // Position 3 is the option's last price, the same slot tdxQqStkInfo reads as
                // strNow. A non-numeric value throws JSONException and ends the batch, leaving the
                // items parsed so far.
                double mNow = theJsonItem.getDouble(3);
                double mSjjz, mYjl;
                // num advances once per pair, so items 0 and 1 use strike 0 and items 2 and 3 use
                // strike 1. mListXqj needs at least one strike per pair.
                if (i % 2 == 0) {
                    Xqj = mListXqj.get(num);
                    num++;
                }
                // Strike strings must be numeric here. A non-numeric one ends SetHqData with a
                // NumberFormatException.
                double mXqj = Double.parseDouble(Xqj);
                if (i % 2 == 0) {
                    // Intrinsic value from the underlying price. With underlying 3.0 and strike
                    // 2.8, the call gets 0.2 and the put gets -0.2.
                    mNzjz = mNow_double - mXqj;//认购（原始价-行权价）
                } else {
                    mNzjz = mXqj - mNow_double;//认沽（行权价-原始价）
                }
                // Time value is the option price minus the positive part of the intrinsic value. A
                // call priced 0.25 with intrinsic 0.2 gives 0.05; a put priced 0.05 with intrinsic
                // -0.2 gives 0.05.
                mSjjz = 1.0 * mNow - Math.max(0, mNzjz);//实际价值 = 当前价 - max(0, 内在价值)
                //溢价率：认购 = ((当前价+行权价)/原始价 - 1) * 100，认沽 = ((原始价+当前价-行权价)/原始价) * 100
                if (i % 2 == 0) {
                    // With underlying 3.0 and strike 2.8, a call priced 0.25 gives (3.05/3.0 -
                    // 1)*100 = 1.6667. A put priced 0.05 gives (3.0+0.05-2.8)/3.0*100 = 8.3333.
                    // Before the first quote reply mNow_double is 0, so these become infinite or
                    // NaN instead of throwing.
                    mYjl = (1.0 * (mNow + mXqj) / mNow_double - 1) * 100;
                } else {
                    mYjl = (1.0 * (mNow_double + mNow - mXqj) / mNow_double) * 100;
                }
                //杠杆 = 原始价/当前价
                double Ggbl = mNow_double / (1.0 * mNow);
                // The five values are appended in a fixed order that tdxQqStkInfo and
                // tdxQqTxbjInfo read back by position: 15 premium rate, 16 leverage, 17 intrinsic
                // value, 18 time value, 19 strike. This only lines up when each server item holds
                // exactly 15 elements.
                theJsonItem.put(Dlf.format(mYjl));
                theJsonItem.put(Dlf.format(Ggbl));
                // Negative intrinsic values are stored as 0.0000. The time value above already
                // used the same clamp.
                if (mNzjz < 0)
                    theJsonItem.put(Dlf.format(0));
                else
                    theJsonItem.put(Dlf.format(mNzjz));
                theJsonItem.put(Dlf.format(mSjjz));
                theJsonItem.put(Dlf.format(mXqj));
                tdxQqStkInfo theQqstkInfo = new tdxQqStkInfo(theJsonItem);
                mListQqStkInfo.add(theQqstkInfo);
                // Reuses the holder stored at this batch index when there is one, so repeated
                // batches do not allocate new holders. LoadDataFromJson overwrites all of its
                // fields.
                tdxQqTxbjInfo tdxQqTxbjInfo1 = mListStkInfo.get(i);
                if (tdxQqTxbjInfo1 == null) {
                    tdxQqTxbjInfo1 = new tdxQqTxbjInfo();
                }
                tdxQqTxbjInfo1.LoadDataFromJson(theJsonItem);
                mListStkInfo.put(i, tdxQqTxbjInfo1);
            }
            // An odd item count is rounded down by integer division, so a call without a matching
            // put is not shown.
            int nRowNum = mListQqStkInfo.size() / 2;//数据行数
            int nColNum = mHeadMap.size();//列数
            // mColdidMap only has entries when the config carries show flags. Each column id
            // string is parsed with Integer.valueOf to key the side maps.
            if (mColdidMap.size() > 0) {
                for (int nColIndex = 0; nColIndex < nColNum; nColIndex++) {
                    List<String> mLeftDatalist = new ArrayList<>();
                    for (int nRow = 0; nRow < nRowNum; nRow++) {
                        // GetValueByIndex takes the display position, not the column id, so
                        // position nColIndex maps through its switch.
                        mLeftDatalist.add(mListQqStkInfo.get(nRow * 2).GetValueByIndex(nColIndex));
                    }
                    mLeftDataMap.put(Integer.valueOf(mColdidMap.get(nColIndex)), mLeftDatalist);
                }
                for (int nColIndex = 0; nColIndex < nColNum; nColIndex++) {
                    List<String> mRightDatalist = new ArrayList<>();
                    for (int nRow = 0; nRow < nRowNum; nRow++) {
                        mRightDatalist.add(mListQqStkInfo.get(nRow * 2 + 1).GetValueByIndex(nColIndex));//认沽数据
                    }
                    mRightDataMap.put(Integer.valueOf(mColdidMap.get(nColIndex)), mRightDatalist);
                }
            }
            // The underlying's array goes through the same item parser. CountPqRowNo must run
            // after mCurQqStkInfo is replaced so the nearest strike uses the new price.
            JSONArray theQqJsonItem = theJsonArray.getJSONArray(nItemNum - 1);
            mCurQqStkInfo = new tdxQqStkInfo(theQqJsonItem);
            CountPqRowNo();
            if (mQqClickListener != null) {
                mQqClickListener.onRecQqHqData(mCurQqStkInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Compares row counts, not item counts. Going from 10 items (5 rows) to 12 items (6 rows)
        // rebuilds, while two batches of 10 only rewrite cell text and colour.
        if (bNeedReset || mListQqStkInfo.size() / 2 != nOldNum / 2) {
            ResetData();
        } else {
            RefreshData();
        }
    }

    /**
     * 计算平权价所在的行
     */
    private void CountPqRowNo() {
        // Picks the strike closest to the underlying's price, with GetCurValue falling back to the
        // previous close. mPqRowNo stays -1 when there is no usable price or no strikes.
        int nXqjNum = mListXqj.size();//行权价数
        if (mCurQqStkInfo == null || nXqjNum == 0) {
            mPqRowNo = -1;
            return;
        }
        // Starting at 100000 means a strike more than that far from the price is never chosen.
        double fMinValue = (double) 100000;
        double dNow = mCurQqStkInfo.GetCurValue();//获取现价
        if (dNow < 0) {        //无有效价格
            mPqRowNo = -1;//无平权价
        } else {
            for (int i = 0; i < nXqjNum; i++) {
                try {
                    double dXqj = Double.parseDouble(mListXqj.get(i));//获取行权价
                    double dTmp = Math.abs(dXqj - dNow);
                    // Only a gap smaller by more than 1e-5 replaces the current best, so ties keep
                    // the lower row. With strikes 2.8, 2.9 and 3.0 and price 2.95, the gaps are
                    // 0.15, 0.05 and 0.05, and row 1 is chosen. If no strike parses, mPqRowNo
                    // keeps its earlier value.
                    if (fMinValue - dTmp > 1e-5) {
                        fMinValue = dTmp;
                        mPqRowNo = i;//找到平权价的行号
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Rewrites text and colour of the cells built by ResetData. It never touches the strike
     * column, so the at-the-money highlight changes only on a rebuild.
     */
    private void RefreshData() {
        int nColNum = mHeadMap.size();
        int nRowNum = mListQqStkInfo.size() / 2;
        mStringValue = mSharedPref.getStringValue("HQQQCOLINFO");
        for (int i = 0; i < nRowNum; i++) {
            for (int j = 0; j < nColNum; j++) {
                if (mShowFlagMap.size() == 0) {
                    // Same keys as ResetData: left cells from 0, right cells offset by
                    // nRowNum*nColNum. A missing key skips that position.
                    MyTextView theTextViewGo = mListTextView.get(i * nColNum + j);
                    MyTextView theTextViewGu = mListTextView.get((nRowNum * nColNum) + (i * nColNum + j));
                    if (theTextViewGo == null || theTextViewGu == null)
                        continue;
                    // The left side is mirrored. Screen column j shows data column nColNum-1-j, so
                    // with 4 columns the leftmost cell shows column 3 and the column nearest the
                    // strikes shows column 0.
                    theTextViewGo.setText(mListQqStkInfo.get(i * 2).GetValueByIndex(nColNum - 1 - j));
                    theTextViewGu.setText(mListQqStkInfo.get(i * 2 + 1).GetValueByIndex(j));
                    theTextViewGo.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                    theTextViewGu.setTextColor(mListQqStkInfo.get(i * 2 + 1).GetColorByIndex(j));
                } else {
                    // With show flags, hidden columns have no cell. The left side uses the
                    // mirrored flag, as in ResetData, and each side is checked on its own.
                    MyTextView theTextViewGo = mListTextView.get(i * nColNum + j);
                    MyTextView theTextViewGu = mListTextView.get((nRowNum * nColNum) + (i * nColNum + j));
                    if (theTextViewGo != null && mShowFlagMap.get(nColNum - 1 - j).equals("true")) {
                        // Text comes from the id-based holder, looked up with the mirrored column
                        // id, while the colour still comes from the position-based quote info.
                        theTextViewGo.setText(mListStkInfo.get(i * 2).GetColInfoByID(Integer.parseInt(mColdidMap.get(mColdidMap.size() - 1 - j))).szColValue);
                        theTextViewGo.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                    }
                    if (theTextViewGu != null && mShowFlagMap.get(j).equals("true")) {
                        theTextViewGu.setText(mListStkInfo.get(i * 2 + 1).GetColInfoByID(Integer.parseInt(mColdidMap.get(j))).szColValue);
                        theTextViewGu.setTextColor(mListQqStkInfo.get(i * 2 + 1).GetColorByIndex(j));
                    }
                }
            }
        }
    }

    /**
     * Drops every cell and rebuilds all three columns from mListXqj, mListQqStkInfo and the column
     * maps, storing new cells in mListTextView for later refreshes. Needs InitHead to have created
     * mTheLeft, mTheMid and mTheRight.
     */
    private void ResetData() {
        mTheLeft.removeAllViews();//左侧控件
        mTheMid.removeAllViews();//中间控件
        mTheRight.removeAllViews();//右侧控件
        /*
         *中间列的填充
         * */
        int nRowNum = mListXqj.size();//数据行数
        LinearLayout theLayout = new LinearLayout(mContext);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < nRowNum; i++) {
            // Height is the row height plus the divider, so each strike cell lines up with a side
            // cell of row height plus its bottom margin.
            LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nEDGE_RowHeight + mEDGE_MidColHMargin);//这里的+分割线
            LP_Text.leftMargin = mEDGE_MidColHMargin;
            LP_Text.rightMargin = mEDGE_MidColHMargin;
            MyTextView theTextView = new MyTextView(mContext);
            theTextView.setText(mListXqj.get(i));
            theTextView.setTextAlign(4352);
            // The row found by CountPqRowNo gets the PingQuan colours; every other strike uses the
            // middle column colours.
            if (mPqRowNo == i) {
                theTextView.setTextColor(tdxColorSetV2.getInstance().GetScQQTColor("PingQuanTxtColor"));
                theTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetScQQTColor("PingQuanBackColor"));
            } else {
                theTextView.setTextColor(mMidColrTextColor);
                theTextView.setBackgroundColor(mMidColBkgColor);
            }
            // The container's colour shows through the cell margins and forms the divider lines.
            theLayout.setBackgroundColor(mMidColFgxColor);
            theTextView.setTextSize(mEDEG_ListTxtSize);
            theLayout.addView(theTextView, LP_Text);
        }
        mTheMid.addView(theLayout);
        // Side rows come from data pairs: 12 items give 6 rows.
        nRowNum = mListQqStkInfo.size() / 2;//数据行数
        int nColNum = mHeadMap.size();//列数
        LinearLayout.LayoutParams LP_LayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        /*左侧数据填充*/
        for (int i = 0; i < nRowNum; i++) {
            LinearLayout theLayoutLeft = new LinearLayout(mContext);
            theLayoutLeft.setOrientation(LinearLayout.HORIZONTAL);
            theLayoutLeft.removeAllViews();
            for (int j = 0; j < nColNum; j++) {
                LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(
                        mEDGE_RowWidth, nEDGE_RowHeight);
                LP_Text.bottomMargin = mEDGE_MidColHMargin;
                // Without show flags every configured column gets a cell. Both branches below
                // build the same mirrored cell and store it under the left key.
                if (mShowFlagMap.size() == 0) {
                    if (mListTextView.get(i * nColNum + j) != null) {
                        MyTextView theTextView = new MyTextView(mContext);
                        theTextView.setText(mListQqStkInfo.get(i * 2).GetValueByIndex(nColNum - 1 - j));
                        theTextView.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                        theTextView.setTextAlign(4352);
                        theTextView.setLayoutParams(LP_Text);
                        theTextView.setTextSize(mEDEG_ListTxtSize);
                        mListTextView.put(i * nColNum + j, theTextView);
                        // Zero-based row 0 gets the even colour, row 1 the odd colour, and so on,
                        // for stripes.
                        if (i % 2 != 0) {
                            theTextView.setBackgroundColor(mOddRowBkgColor);
                        } else {
                            theTextView.setBackgroundColor(mEvenRowBkgColor);
                        }
                        theLayoutLeft.addView(theTextView, LP_Text);
                    } else {
                        MyTextView theTextView = new MyTextView(mContext);
                        theTextView.setText(mListQqStkInfo.get(i * 2).GetValueByIndex(nColNum - 1 - j));
                        theTextView.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                        theTextView.setTextAlign(4352);
                        theTextView.setLayoutParams(LP_Text);
                        theTextView.setTextSize(mEDEG_ListTxtSize);
                        mListTextView.put(i * nColNum + j, theTextView);
                        if (i % 2 != 0) {
                            theTextView.setBackgroundColor(mOddRowBkgColor);
                        } else {
                            theTextView.setBackgroundColor(mEvenRowBkgColor);
                        }
                        theLayoutLeft.addView(theTextView, LP_Text);
                    }
                } else if (mShowFlagMap.get(nColNum - 1 - j).equals("true")) {
                    String szColValue = mListStkInfo.get(i * 2).GetColInfoByID(Integer.parseInt(mColdidMap.get(mColdidMap.size() - 1 - j))).szColValue;
                    if (mListTextView.get(i * nColNum + j) != null) {
                        MyTextView theTextView = new MyTextView(mContext);
                        theTextView.setText(szColValue);
                        theTextView.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                        theTextView.setTextAlign(4352);
                        theTextView.setLayoutParams(LP_Text);
                        theTextView.setTextSize(mEDEG_ListTxtSize);
                        mListTextView.put(i * nColNum + j, theTextView);
                        if (i % 2 != 0) {
                            theTextView.setBackgroundColor(mOddRowBkgColor);
                        } else {
                            theTextView.setBackgroundColor(mEvenRowBkgColor);
                        }
                        theLayoutLeft.addView(theTextView, LP_Text);
                    } else {
                        MyTextView theTextView = new MyTextView(mContext);
                        theTextView.setText(szColValue);
                        theTextView.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                        theTextView.setTextAlign(4352);
                        theTextView.setLayoutParams(LP_Text);
                        theTextView.setTextSize(mEDEG_ListTxtSize);
                        mListTextView.put(i * nColNum + j, theTextView);
                        if (i % 2 != 0) {
                            theTextView.setBackgroundColor(mOddRowBkgColor);
                        } else {
                            theTextView.setBackgroundColor(mEvenRowBkgColor);
                        }
                        theLayoutLeft.addView(theTextView, LP_Text);
                    }
                }
            }
            // The row carries its option info as its tag, so the click handlers can read set code,
            // code and name from the view they receive.
            theLayoutLeft.setTag(mListQqStkInfo.get(i * 2));
            // Resets the scroll type of both side lists first. If the long-click handler has just
            // run, the flag is cleared and the click is dropped, so a long press does not also
            // report a plain click.
            theLayoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mQqClickListener != null) {
                        mLeftListView.EndTouchAction();//重置滚动事件类型
                        mRightListView.EndTouchAction();//重置滚动事件类型
                        if (mbGenLongClickMsg) {
                            mbGenLongClickMsg = false;
                        } else {
                            tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo) v.getTag();
                            mQqClickListener.onClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode, theQqStkInfo.strName);
                        }
                    }
                }
            });
            theLayoutLeft.setLongClickable(true);
            theLayoutLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false, so the framework may still deliver a click when the finger
                    // lifts. The flag set here makes that click be ignored.
                    mbGenLongClickMsg = true;
                    tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo) v.getTag();
                    mQqClickListener.onLongClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode, theQqStkInfo.strName);
                    return false;
                }
            });
            // Rows stack vertically in mTheLeft, which scrolls inside mLeftListView.
            mTheLeft.addView(theLayoutLeft, LP_LayoutParam);
        }
        /*右边数据填充*/
        for (int i = 0; i < nRowNum; i++) {
            LinearLayout theLayoutRight = new LinearLayout(mContext);
            theLayoutRight.setOrientation(LinearLayout.HORIZONTAL);
            theLayoutRight.removeAllViews();
            for (int j = 0; j < nColNum; j++) {
                LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(
                        mEDGE_RowWidth, nEDGE_RowHeight);
                LP_Text.bottomMargin = mEDGE_MidColHMargin;
                if (mShowFlagMap.size() == 0) {
                    MyTextView theTextView = new MyTextView(mContext);
                    theTextView.setText(mListQqStkInfo.get(i * 2 + 1).GetValueByIndex(j));
                    theTextView.setTextColor(mListQqStkInfo.get(i * 2 + 1).GetColorByIndex(j));
                    theTextView.setTextAlign(4352);
                    theTextView.setLayoutParams(LP_Text);
                    theTextView.setTextSize(mEDEG_ListTxtSize);
                    // The offset keeps put cells from overwriting call cells under the same key.
                    mListTextView.put((nRowNum * nColNum) + (i * nColNum + j), theTextView);
                    if (i % 2 != 0) {
                        theTextView.setBackgroundColor(mOddRowBkgColor);
                    } else {
                        theTextView.setBackgroundColor(mEvenRowBkgColor);
                    }
                    theLayoutRight.addView(theTextView, LP_Text);
                } else if (mShowFlagMap.get(j).equals("true")) {
                    String szColValue = mListStkInfo.get(i * 2 + 1).GetColInfoByID(Integer.parseInt(mColdidMap.get(j))).szColValue;
                    MyTextView theTextView = new MyTextView(mContext);
                    theTextView.setText(szColValue);
                    theTextView.setTextColor(mListQqStkInfo.get(i * 2 + 1).GetColorByIndex(j));
                    theTextView.setTextAlign(4352);
                    theTextView.setLayoutParams(LP_Text);
                    theTextView.setTextSize(mEDEG_ListTxtSize);
                    mListTextView.put((nRowNum * nColNum) + (i * nColNum + j), theTextView);
                    if (i % 2 != 0) {
                        theTextView.setBackgroundColor(mOddRowBkgColor);
                    } else {
                        theTextView.setBackgroundColor(mEvenRowBkgColor);
                    }
                    theLayoutRight.addView(theTextView, LP_Text);
                }
            }
            theLayoutRight.setTag(mListQqStkInfo.get(i * 2 + 1));
            theLayoutRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mQqClickListener != null) {
                        mLeftListView.EndTouchAction();//重置滚动事件类型
                        mRightListView.EndTouchAction();//重置滚动事件类型
                        if (mbGenLongClickMsg) {
                            mbGenLongClickMsg = false;
                        } else {
                            tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo) v.getTag();
                            mQqClickListener.onClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode, theQqStkInfo.strName);
                        }
                    }
                }
            });
            theLayoutRight.setLongClickable(true);
            theLayoutRight.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mbGenLongClickMsg = true;
                    tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo) v.getTag();
                    mQqClickListener.onLongClickQqStock(
                            theQqStkInfo.nSetCode, theQqStkInfo.strCode, theQqStkInfo.strName);
                    return false;
                }
            });
            mTheRight.addView(theLayoutRight, LP_LayoutParam);
        }
    }

    /**
     * Builds the full view tree into mLayout, parses the column config into the three maps and
     * starts the refresh timer. The grid containers, header strips, tab labels and title text
     * views it creates are used by every later method.
     */
    public void InitHead() {
        mLayout.removeAllViews();
        // The first tick is posted at once and then every 3000 ms on the Timer's thread. Each call
        // adds another task to the same timer, so a second call doubles the request rate.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                mRequestHandler.sendMessage(message);
            }
        }, 0, 3000);
        // Asks the host for the column config only when the cache is empty, stores it, then reads
        // it back so both paths parse the same string.
        if (mStringValue.isEmpty()) {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GetColInfo");
            theMsg.SetParam("QQTXBJ");
            szColInfo = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            mSharedPref.putValue("HQQQCOLINFO", szColInfo);
        }
        mStringValue = mSharedPref.getStringValue("HQQQCOLINFO");
        try {
            // Clears the name and flag maps so a rebuilt header does not keep columns from an
            // earlier config.
            mHeadMap.clear();
            mShowFlagMap.clear();
            int index = 0;
            JSONArray jsonArray = new JSONArray(mStringValue);
            // Each element is a JSON object string. Names containing 名称 are skipped and do not use
            // an index, so [名称, 现价, 涨跌] gives {0: 现价, 1: 涨跌}.
            for (int i = 0; i < jsonArray.length(); i++) {
                String string = jsonArray.getString(i);
                JSONObject jsonObject = new JSONObject(string);
                String name = jsonObject.optString("Name", "");
                String showFlag = jsonObject.optString("ShowFlag", "");
                String colId = jsonObject.optString("ColId", "");
                // Entries without ShowFlag go only into the name map. Entries with ShowFlag also
                // fill the flag and column-id maps at the same index, and that switches every
                // builder to the flag-aware branch.
                if (showFlag.isEmpty()) {
                    if (name.contains("名称")) {
                        continue;
                    } else {
                        mHeadMap.put(index, name);
                        index++;
                    }
                } else {
                    if (name.contains("名称")) {
                        continue;
                    } else {
                        mHeadMap.put(index, name);
                        mShowFlagMap.put(index, showFlag);
                        mColdidMap.put(index, colId);
                        index++;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mTitleLayout = new LinearLayout(mContext);
        mTapLayout = new LinearLayout(mContext);
        mViewLayout = new LinearLayout(mContext);
        mSecLayout = new LinearLayout(mContext);
        mHeadLayout = new RelativeLayout(mContext);//标题头panl
        mContLayout = new RelativeLayout(mContext);//中间数据panl
        mMonthLayout = new LinearLayout(mContext);
        mDivisionView = new View(mContext);
        mSecLayout.removeAllViews();
        mHeadLayout.removeAllViews();
        mViewLayout.removeAllViews();
        mContLayout.removeAllViews();
        RelativeLayout theLeftLayout = new RelativeLayout(mContext);//左侧数据panl
        RelativeLayout theMidLayout = new RelativeLayout(mContext);//中间数据panl
        RelativeLayout theRightLayout = new RelativeLayout(mContext);//右侧数据panl
        // The ids let the RelativeLayout rules place the left panel to the left of the middle
        // panel and the right panel to its right. The middle panel has a fixed width of 80 times
        // the horizontal rate and is centred.
        theLeftLayout.setId(0x0001);
        theMidLayout.setId(0x0003);
        theRightLayout.setId(0x0002);
        RelativeLayout.LayoutParams LP_left =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Right =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Mid =
                new RelativeLayout.LayoutParams((int) (80 * tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);//最左侧
        LP_left.addRule(RelativeLayout.LEFT_OF, theMidLayout.getId());
        LP_Mid.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);//正中间
        LP_Right.addRule(RelativeLayout.RIGHT_OF, theMidLayout.getId());
        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);//最右侧
        theLeftLayout.setLayoutParams(LP_left);
        theMidLayout.setLayoutParams(LP_Mid);
        theRightLayout.setLayoutParams(LP_Right);
        mContLayout.addView(theLeftLayout);
        mContLayout.addView(theMidLayout);
        mContLayout.addView(theRightLayout);
        /*列表内容部分的处理*/
        RelativeLayout.LayoutParams LP_Scroll =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_MidScroll =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT);
        // Three separate scroll views hold the call side, the strikes and the put side. The
        // callbacks below move them together.
        mLeftListView = new HVScrollView(mContext);//左侧滚动VIEW
        mRightListView = new HVScrollView(mContext);//右侧滚动VIEW
        mMidListView = new tdxScollView(mContext);//中间滚动VIEW
        theLeftLayout.addView(mLeftListView, LP_Scroll);
        theMidLayout.addView(mMidListView, LP_MidScroll);
        theRightLayout.addView(mRightListView, LP_Scroll);
        /*左侧列表的处理*/
        mTheLeft = new LinearLayout(mContext);//左侧列表内容
        mTheLeft.setBackgroundColor(mRowFxgColor);
        mTheLeft.setOrientation(LinearLayout.VERTICAL);//row 垂直排列
        /*右侧列表的处理*/
        mTheRight = new LinearLayout(mContext);//右侧列表内容
        mTheRight.setOrientation(LinearLayout.VERTICAL);//row 垂直排列
        mTheRight.setBackgroundColor(mRowFxgColor);
        /*中间列表的处理*/
        mTheMid = new LinearLayout(mContext);//中间列表内容
        mTheMid.setOrientation(LinearLayout.VERTICAL);//row 垂直排列
        /*统一设置*/
        LinearLayout.LayoutParams LP_List =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.MATCH_PARENT);
        mLeftListView.addView(mTheLeft, LP_List);
        mRightListView.addView(mTheRight, LP_List);
        mMidListView.addView(mTheMid, LP_List);
        // Touching a side list makes it the only one reporting to this object and removes the
        // other's listener. The other side's programmatic scrolls then cannot report back and
        // start a loop.
        mLeftListView.setOnTouchDownLisener(new HVScrollView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {//当用手指触摸ScrollView时调用本接口的此函数
                mLeftListView.setOnScrollListener(tdxQgView2V2.this);
                mRightListView.setOnScrollListener(null);
            }

            @Override
            public void onHVScrollLayout() {
                // On the first layout the huge x is clamped to the far end of the left header. The
                // mirrored call side therefore starts with the columns nearest the strikes in
                // view, and the left list then copies the header's x.
                if (mbFirstRun) {
                    mLeftHeadScrollView.scrollTo(10000000, 0);
                    mbFirstRun = false;
                }
                if (mLeftHeadScrollView.getScrollX() != mLeftListView.getScrollX()) {
                    mLeftListView.scrollTo(mLeftHeadScrollView.getScrollX(), mLeftListView.getScrollY());
                }
            }

            @Override
            public void onScrollFinish() {
                mRightListView.ResetScrollType();
                mbGenLongClickMsg = false;
            }
        });
        mRightListView.setOnTouchDownLisener(new HVScrollView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {//当用手指触摸ScrollView时调用本接口的此函数
                mRightListView.setOnScrollListener(tdxQgView2V2.this);
                mLeftListView.setOnScrollListener(null);
            }

            @Override
            public void onHVScrollLayout() {
            }

            @Override
            public void onScrollFinish() {
                mLeftListView.ResetScrollType();
                mbGenLongClickMsg = false;
            }
        });
        // Dragging the strike column moves both side lists to the same vertical position and keeps
        // their horizontal positions.
        mMidListView.setOnScrollListener(new tdxScollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                mLeftListView.scrollTo(mLeftListView.getScrollX(), scrollY);
                mRightListView.scrollTo(mRightListView.getScrollX(), scrollY);
            }
        });
        // The middle list scrolls without a visible bar or fading edge.
        mMidListView.setScrollBarFadeDuration(0);
        mMidListView.setVerticalScrollBarEnabled(false);
        mMidListView.setFadingEdgeLength(0);
        // Heights come from GetValueByVRate, so the title strip, tab row, month bar, divider and
        // column header scale with the screen.
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(55f)
        );
        LinearLayout.LayoutParams LP_Tap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(45f)
        );
        LinearLayout.LayoutParams LP_Sec = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(45f)
        );
        LinearLayout.LayoutParams LP_Div = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(15f)
        );
        LinearLayout.LayoutParams LP_Head = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(45f)
        );
        LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        LinearLayout.LayoutParams LP_DirView = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(1f)
        );
        LinearLayout.LayoutParams lp_TopBar = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight()
        );
        mTitleLayout.setBackgroundColor(mToptitleColor);
        mDivisionView.setBackgroundColor(mMidColFgxColor);
        View dirView = new View(mContext);
        dirView.setLayoutParams(LP_DirView);
        dirView.setBackgroundColor(mMidColFgxColor);
        // Top to bottom: top bar, title strip, divider, tab row, thin line, then mViewLayout.
        // mViewLayout holds the month bar, the column header, the grid and the month anchor.
        mLayout.addView(CreateTopBarView(), lp_TopBar);
        mLayout.addView(mTitleLayout, LP_title);
        mLayout.addView(mDivisionView, LP_Div);
        mLayout.addView(mTapLayout, LP_Tap);
        mLayout.addView(dirView, LP_DirView);
        mLayout.addView(mViewLayout);
        mViewLayout.setOrientation(LinearLayout.VERTICAL);
        mViewLayout.addView(mSecLayout, LP_Sec);
        mViewLayout.addView(mHeadLayout, LP_Head);
        mViewLayout.addView(mContLayout, LP_Cont);
        mViewLayout.addView(mMonthLayout);
        // One list view per tab. Each is reset and rebuilt each time its tab is clicked.
        mRgouqqV3 = new UIHqqqView(mContext);
        mRguqqV3 = new UIHqqqView(mContext);
        mQbqqV3 = new UIHqqqView(mContext);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout mLeftLayot = new LinearLayout(mContext);
        LinearLayout mRightLayot = new LinearLayout(mContext);
        LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(0,
                tdxAppFuncs.getInstance().GetValueByVRate(55f), 1);
        LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(0,
                tdxAppFuncs.getInstance().GetValueByVRate(55f), 1);
        mLeftLayot.setLayoutParams(LP_Left);
        mRightLayot.setLayoutParams(LP_right);
        LP_Left.gravity = Gravity.CENTER;
        LP_right.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams LP_tvleft = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_tvright = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_tvleft.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(25f), 0, tdxAppFuncs.getInstance().GetValueByVRate(5f), 0);
        LP_tvright.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10f), 0, tdxAppFuncs.getInstance().GetValueByVRate(10f), 0);
        mName = new TextView(mContext);
        mCode = new TextView(mContext);
        mName.setLayoutParams(LP_tvleft);
        mCode.setLayoutParams(LP_tvleft);
        mName.setGravity(Gravity.CENTER);
        mName.setTextColor(mHQQQHeadTextColor);
        mCode.setGravity(Gravity.CENTER);
        mCode.setTextColor(mHQQQHeadTextColor);
        mLeftLayot.addView(mName, LP_tvleft);
        mLeftLayot.addView(mCode, LP_tvleft);
        mXjtext = new TextView(mContext);
        mZdtext = new TextView(mContext);
        mZftext = new TextView(mContext);
        ImageView mIcon = new ImageView(mContext);
        mXjtext.setGravity(Gravity.CENTER);
        mZdtext.setGravity(Gravity.CENTER);
        mZftext.setGravity(Gravity.CENTER);
        mXjtext.setLayoutParams(LP_tvright);
        mZdtext.setLayoutParams(LP_tvright);
        mZftext.setLayoutParams(LP_tvright);
        mIcon.setLayoutParams(LP_tvright);
        mIcon.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("qq_rightarrow"));
        mRightLayot.addView(mXjtext, LP_tvright);
        mRightLayot.addView(mZdtext, LP_tvright);
        mRightLayot.addView(mZftext, LP_tvright);
        mRightLayot.addView(mIcon, LP_tvright);
        mTitleLayout.addView(mLeftLayot);
        mTitleLayout.addView(mRightLayot);
        // Opens the underlying's own quote view with the stored code, name and market.
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tdxProcessHq.getInstance().OpenHqGgView(mstrCode, mstrName, mSetCode, "");
            }
        });
        mTapLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout ll_txbj = new LinearLayout(mContext);
        LinearLayout ll_qbqq = new LinearLayout(mContext);
        LinearLayout ll_rgou = new LinearLayout(mContext);
        LinearLayout ll_rgu = new LinearLayout(mContext);
        LinearLayout.LayoutParams LP_LL = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        ll_txbj.setOrientation(LinearLayout.VERTICAL);
        ll_qbqq.setOrientation(LinearLayout.VERTICAL);
        ll_rgou.setOrientation(LinearLayout.VERTICAL);
        ll_rgu.setOrientation(LinearLayout.VERTICAL);
        ll_txbj.setLayoutParams(LP_LL);
        ll_qbqq.setLayoutParams(LP_LL);
        ll_rgou.setLayoutParams(LP_LL);
        ll_rgu.setLayoutParams(LP_LL);
        LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, tdxAppFuncs.getInstance().GetValueByVRate(43f));
        mTxbjTextView = new MyTextView(mContext);
        mQbqqTextView = new MyTextView(mContext);
        mRgouTextView = new MyTextView(mContext);
        mRguTextView = new MyTextView(mContext);
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(2f));
        LP_View.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15f), 0, tdxAppFuncs.getInstance().GetValueByVRate(15f), 0);
        View view = new View(mContext);
        view.setBackgroundColor(mHQQQHeadUnderlineColor);
        view.setLayoutParams(LP_View);
        View view2 = new View(mContext);
        view2.setLayoutParams(LP_View);
        View view3 = new View(mContext);
        view3.setLayoutParams(LP_View);
        View view4 = new View(mContext);
        view4.setLayoutParams(LP_View);
        mTxbjTextView.setText("T型报价");
        mQbqqTextView.setText("全部期权");
        mRgouTextView.setText("认购期权");
        mRguTextView.setText("认沽期权");
        mTxbjTextView.setTextAlign(4352);
        mTxbjTextView.setLayoutParams(LP_Text);
        mTxbjTextView.setTextColor(mHQQQHeadHeadTxtColor);
        mTxbjTextView.setTextSize(16);
        // Highlights this tab and puts the four T-grid children back into mViewLayout. The grid
        // keeps its cells, so no request is needed.
        mTxbjTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxbjTextView.setTextColor(mHQQQHeadHeadTxtColor);
                mQbqqTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mRgouTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mRguTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                view.setBackgroundColor(mHQQQHeadUnderlineColor);
                view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                mViewLayout.removeAllViews();
                mViewLayout.addView(mSecLayout, LP_Sec);
                mViewLayout.addView(mHeadLayout, LP_Head);
                mViewLayout.addView(mContLayout, LP_Cont);
                mViewLayout.addView(mMonthLayout);
            }
        });
        // Two-decimal format for the derived values added by the option-list callbacks. It is
        // created here, before any tab can be clicked.
        df = new DecimalFormat("0.00");
        mQbqqTextView.setTextAlign(4352);
        mQbqqTextView.setLayoutParams(LP_Text);
        mQbqqTextView.setTextColor(mHQQQHeadHeadTxtColor1);
        mQbqqTextView.setTextSize(16);
        // Empties the accumulators before requesting page 0, because the callbacks append to them.
        // The view is created before any reply arrives, and data reaches it later through
        // SetAnsData.
        mQbqqTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQbqqTextView.setTextColor(mHQQQHeadHeadTxtColor);
                mTxbjTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mRgouTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mRguTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                view.setVisibility(View.GONE);
                view2.setBackgroundColor(mHQQQHeadUnderlineColor);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                QbqqJsonArr = new JSONArray();
                QbqqBaseInfo = new JSONArray();
                mViewLayout.removeAllViews();
                mQbqqV3.RemoveView();
                mQbqqV3.ClearHqqqData();
                RequestQbqq(0);
                mQbqqV3.SetColInfo(mStringValue);
                mQbqqV3.SetCellHeight((int) (mEdgeRowHeight * tdxAppFuncs.getInstance().GetVRate()));
                mQbqqV3.CreateView();
                mViewLayout.addView(mQbqqV3.GetShowView());
            }
        });
        mRgouTextView.setTextAlign(4352);
        mRgouTextView.setLayoutParams(LP_Text);
        mRgouTextView.setTextColor(mHQQQHeadHeadTxtColor1);
        mRgouTextView.setTextSize(16);
        // Same flow as the all-options tab, for the call list with its own accumulators and view.
        mRgouTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRgouTextView.setTextColor(mHQQQHeadHeadTxtColor);
                mTxbjTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mQbqqTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mRguTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                RgouJsonArr = new JSONArray();
                RgouBaseInfo = new JSONArray();
                view.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setBackgroundColor(mHQQQHeadUnderlineColor);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.GONE);
                mViewLayout.removeAllViews();
                mRgouqqV3.RemoveView();
                mRgouqqV3.ClearHqqqData();
                RequestRgou(0);
                mRgouqqV3.SetColInfo(mStringValue);
                mRgouqqV3.SetCellHeight((int) (mEdgeRowHeight * tdxAppFuncs.getInstance().GetVRate()));
                mRgouqqV3.CreateView();
                mViewLayout.addView(mRgouqqV3.GetShowView());
            }
        });
        mRguTextView.setTextAlign(4352);
        mRguTextView.setLayoutParams(LP_Text);
        mRguTextView.setTextColor(mHQQQHeadHeadTxtColor1);
        mRguTextView.setTextSize(16);
        // Same flow for the put list; its view is added with match-parent size.
        mRguTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRguTextView.setTextColor(mHQQQHeadHeadTxtColor);
                mTxbjTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mQbqqTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                mRgouTextView.setTextColor(mHQQQHeadHeadTxtColor1);
                RguJsonArr = new JSONArray();
                RguBaseInfo = new JSONArray();
                view.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setBackgroundColor(mHQQQHeadUnderlineColor);
                view4.setVisibility(View.VISIBLE);
                mViewLayout.removeAllViews();
                mRguqqV3.RemoveView();
                mRguqqV3.ClearHqqqData();
                RequestRgu(0);
                mRguqqV3.SetColInfo(mStringValue);
                mRguqqV3.SetCellHeight((int) (mEdgeRowHeight * tdxAppFuncs.getInstance().GetVRate()));
                mRguqqV3.CreateView();
                mViewLayout.addView(mRguqqV3.GetShowView(), LP_Child);
            }
        });
        // Each tab is a label above an underline view. The click handlers make only the selected
        // tab's underline visible.
        ll_txbj.addView(mTxbjTextView, LP_Text);
        ll_txbj.addView(view);
        ll_qbqq.addView(mQbqqTextView, LP_Text);
        ll_qbqq.addView(view2);
        ll_rgou.addView(mRgouTextView, LP_Text);
        ll_rgou.addView(view3);
        ll_rgu.addView(mRguTextView, LP_Text);
        ll_rgu.addView(view4);
        mTapLayout.addView(ll_txbj, LP_LL);
        mTapLayout.addView(ll_qbqq, LP_LL);
        mTapLayout.addView(ll_rgou, LP_LL);
        mTapLayout.addView(ll_rgu, LP_LL);
        mTapLayout.setBackgroundColor(mHQQQHeadBackColor);
        mSecLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The call and put labels share the width 3:3 around a middle part 80 times the rate wide,
        // which matches the strike column below.
        LinearLayout.LayoutParams LL_Left = new LinearLayout.LayoutParams(
                0, nEDGE_RowHeight, 3);
        LinearLayout.LayoutParams LL_Mid = new LinearLayout.LayoutParams(
                (int) (80 * tdxAppFuncs.getInstance().GetHRate()), nEDGE_RowHeight);
        LinearLayout.LayoutParams LL_Right = new LinearLayout.LayoutParams(
                0, nEDGE_RowHeight, 3);
        LL_Left.gravity = Gravity.CENTER;
        LL_Mid.gravity = Gravity.CENTER;
        LL_Right.gravity = Gravity.CENTER;
        MyTextView LeftTextView = new MyTextView(mContext);
        mMidTextView = new TextView(mContext);
        MyTextView RightTextView = new MyTextView(mContext);
        LeftTextView.setText("认购");
        LeftTextView.setTextSize(16);
        LeftTextView.setTextColor(mTitleUpColor);
        LeftTextView.setBackgroundColor(mToptitleColor);
        LeftTextView.setLayoutParams(LL_Left);
        LeftTextView.setTextAlign(4352);
        LinearLayout midLayout = new LinearLayout(mContext);
        midLayout.setOrientation(LinearLayout.HORIZONTAL);
        midLayout.setLayoutParams(LL_Mid);
        midLayout.setGravity(Gravity.CENTER);
        mMidTextView.setTextSize(16);
        mMidTextView.setTextColor(mHeadTextColor);
        mMidTextView.setBackgroundColor(mToptitleColor);
        mMidTextView.setGravity(Gravity.CENTER);
        // Opens the month popup with both month lists. The label's tag holds the full month value
        // set in getBundleData.
        mMidTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMouthView(mMidTextView, mListMonth, mListMonthV2);
            }
        });
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("lay_triangle"));
        midLayout.setBackgroundColor(mToptitleColor);
        midLayout.addView(mMidTextView);
        midLayout.addView(imageView);
        RightTextView.setText("认沽");
        RightTextView.setTextSize(16);
        RightTextView.setTextColor(mTitleDownColor);
        RightTextView.setLayoutParams(LL_Right);
        RightTextView.setTextAlign(4352);
        RightTextView.setBackgroundColor(mToptitleColor);
        mSecLayout.addView(LeftTextView, LL_Left);
        mSecLayout.addView(midLayout, LL_Mid);
        mSecLayout.addView(RightTextView, LL_Right);
        /*标题头的处理*/
        mLeftHeadScrollView = new tdxQqLeftScrollView(mContext);
        mLeftHeadScrollView.setId(0x2001);
        // Both header strips consume every touch, so they move only when onScrollH scrolls them to
        // follow the lists.
        mLeftHeadScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mRightHeadScrollView = new tdxQqRightScrollView(mContext);
        mRightHeadScrollView.setId(0x2002);
        mRightHeadScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mMidHeadLayout = new LinearLayout(mContext);
        mMidHeadLayout.setId(0x2003);
        mLeftImage = new ImageView(mContext);
        mLeftImage.setId(0x2004);
        mLeftHeadScrollView.setFadingEdgeLength(0);
        mLeftHeadScrollView.setHorizontalScrollBarEnabled(false);
        mRightHeadScrollView.setFadingEdgeLength(0);
        mRightHeadScrollView.setHorizontalScrollBarEnabled(false);
        RelativeLayout.LayoutParams LP_Headleft =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_HeadRight =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_HeadMid =
                new RelativeLayout.LayoutParams((int) (80 * tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT
                );
        LinearLayout.LayoutParams LP_im = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left header sits between the left arrow and the middle header; the right header runs
        // from the middle header to the right edge.
        LP_Headleft.addRule(RelativeLayout.RIGHT_OF, mLeftImage.getId());
        LP_Headleft.addRule(RelativeLayout.LEFT_OF, mMidHeadLayout.getId());
        LP_HeadRight.addRule(RelativeLayout.RIGHT_OF, mMidHeadLayout.getId());
        LP_HeadMid.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);//正中间
        LP_HeadRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);//最右侧
        LinearLayout LeftLayout = new LinearLayout(mContext);
        LeftLayout.setOrientation(LinearLayout.HORIZONTAL);
        LeftLayout.setBackgroundColor(mQQTbackColor);
        LP_im.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5f), 0, 0, 0);
        LinearLayout.LayoutParams LP_ScollView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // In the right header the strip takes 8.3 parts of the width and the arrow 1 part.
        LinearLayout.LayoutParams LP_ScollViewr = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                8.3f);
        LinearLayout.LayoutParams LP_imr = new LinearLayout.LayoutParams(0
                , ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        LP_im.gravity = Gravity.CENTER;
        LP_imr.gravity = Gravity.CENTER;
        mLeftImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("leftarrow_e"));
        LeftLayout.addView(mLeftImage, LP_im);
        LeftLayout.addView(mLeftHeadScrollView, LP_ScollView);
        LinearLayout RightLayout = new LinearLayout(mContext);
        RightLayout.setOrientation(LinearLayout.HORIZONTAL);
        RightLayout.setBackgroundColor(mQQTbackColor);
        mRightImage = new ImageView(mContext);
        mRightImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("rightarrow_e"));
        RightLayout.addView(mRightHeadScrollView, LP_ScollViewr);
        RightLayout.addView(mRightImage, LP_imr);
        mHeadLayout.addView(LeftLayout, LP_Headleft);
        mHeadLayout.addView(mMidHeadLayout, LP_HeadMid);
        mHeadLayout.addView(RightLayout, LP_HeadRight);
        mHeadLayout.setBackgroundColor(mBackColor);
        mMidHeadLayout.setBackgroundColor(mBackColor);
        int nColNum = mHeadMap.size();
        int nFlagNum = mShowFlagMap.size();
        mbFirstRun = true;
        //-左侧标题头的数据填充
        mLeftHeadLayout = new LinearLayout(mContext);//左侧标题头
        mLeftHeadLayout.setOrientation(LinearLayout.HORIZONTAL);//设置标题头横向排列的数据
        mLeftHeadLayout.removeAllViews();
        //左边文本的处理
        for (int j = 0; j < nColNum; j++) {
            LinearLayout.LayoutParams LP_Text1 = new LinearLayout.LayoutParams(
                    mEDGE_RowWidth, nEDGE_RowHeight);
            LP_Text1.gravity = Gravity.CENTER;//居中显示
            if (nFlagNum == 0) {
                MyTextView theTextView = new MyTextView(mContext);
                theTextView.setText(mHeadMap.get(nColNum - 1 - j));//标题名称
                theTextView.setTextAlign(4352);//居中显示
                theTextView.setLayoutParams(LP_Text1);
                theTextView.setBackgroundColor(mQQTbackColor);//设置背景色
                theTextView.setTextColor(mHeadTextColor);//设置字体颜色
                theTextView.setTextSize(mEDEG_ListHeadTxtSize);//设置字体大小
                mLeftHeadLayout.addView(theTextView, LP_Text1);
            } else {
                if (mShowFlagMap.get((nFlagNum - 1 - j)).equals("true")) {
                    MyTextView theTextView = new MyTextView(mContext);
                    theTextView.setText(mHeadMap.get(nColNum - 1 - j));//标题名称
                    theTextView.setTextAlign(4352);//居中显示
                    theTextView.setLayoutParams(LP_Text1);
                    theTextView.setBackgroundColor(mQQTbackColor);//设置背景色
                    theTextView.setTextColor(mHeadTextColor);//设置字体颜色
                    theTextView.setTextSize(mEDEG_ListHeadTxtSize);//设置字体大小
                    mLeftHeadLayout.addView(theTextView, LP_Text1);
                }
            }
        }
        /*中间标题头的数据填充*/
        mMidHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The middle header is a single 行权价 label filling the fixed-width middle part.
        LinearLayout.LayoutParams LP_Text1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nEDGE_RowHeight);
        LP_Text1.weight = 1;
        LP_Text1.leftMargin = mEDGE_MidColHMargin;
        LP_Text1.gravity = Gravity.CENTER;//居中显示
        MyTextView theTextView1 = new MyTextView(mContext);
        theTextView1.setText("行权价");
        theTextView1.setTextAlign(4352);//居中显示
        theTextView1.setTextColor(mHeadTextColor);//设置字体颜色
        theTextView1.setBackgroundColor(mQQTbackColor);//设置背景色
        theTextView1.setTextSize(mEDEG_ListHeadTxtSize);//设置字体大小
        mMidHeadLayout.addView(theTextView1, LP_Text1);
        /*右侧标题头的数据填充*/
        mRightHeadLayout = new LinearLayout(mContext);//右侧标题头
        mRightHeadLayout.setOrientation(LinearLayout.HORIZONTAL);//设置标题头横向排列的数据
        // The right header follows config order, matching the unmirrored put cells.
        for (int j = 0; j < nColNum; j++) {
            LinearLayout.LayoutParams LP_Text2 = new LinearLayout.LayoutParams(
                    mEDGE_RowWidth, nEDGE_RowHeight);
            LP_Text2.gravity = Gravity.CENTER;//居中显示
            if (mShowFlagMap.size() == 0) {
                MyTextView theTextView = new MyTextView(mContext);
                theTextView.setText(mHeadMap.get(j));//标题名称
                theTextView.setTextAlign(4352);//居中显示
                theTextView.setLayoutParams(LP_Text2);
                theTextView.setTextColor(mHeadTextColor);//设置字体颜色
                theTextView.setBackgroundColor(mQQTbackColor);//设置背景色
                theTextView.setTextSize(mEDEG_ListHeadTxtSize);//设置字体大小
                mRightHeadLayout.addView(theTextView, LP_Text2);
            } else if (mShowFlagMap.get(j).equals("true")) {
                MyTextView theTextView = new MyTextView(mContext);
                theTextView.setText(mHeadMap.get(j));//标题名称
                theTextView.setTextAlign(4352);//居中显示
                theTextView.setLayoutParams(LP_Text2);
                theTextView.setTextColor(mHeadTextColor);//设置字体颜色
                theTextView.setBackgroundColor(mQQTbackColor);//设置背景色
                theTextView.setTextSize(mEDEG_ListHeadTxtSize);//设置字体大小
                mRightHeadLayout.addView(theTextView, LP_Text2);
            }
        }
        //将标题头的处理添加到显示的数据里面
        mLeftHeadScrollView.addView(mLeftHeadLayout);
        mRightHeadScrollView.addView(mRightHeadLayout);
        mMonthLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 请求认沽期权
     */
    private void RequestRgu(int startxh) {
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("setDomain", 14601);
            theJson.put("subcode", (mstrCode + "P"));
            theJson.put("coltype", 14);
            theJson.put("startxh", startxh);
            theJson.put("wantnum", 40);
            theJson.put("sorttype", 1);
            theJson.put("mask1", mMASK);
            theJson.put("mask2", mMASK2);
            theJson.put("HostType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(
                "HQREQ_FLPHREQEx", theJson.toString(), new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        try {
                            JSONObject jsonObject = new JSONObject(szJsonResult);
                            JSONArray jsonArray = jsonObject.getJSONArray("buf");//buff中的列表
                            int mNo = jsonArray.length();//行数
                            for (int i = 0; i < mNo; i++) {
                                JSONObject jsonObject1 = new JSONObject(jsonArray.getString(i));
                                double strikepx = jsonObject1.getDouble("STRIKEPX");
                                double now = jsonObject1.getDouble("Now");
                                // Put figures: intrinsic value is strike minus underlying and is
                                // not clamped here, so it can be negative. Strike 2.8, underlying
                                // 3.0 and price 0.05 give intrinsic -0.20, time value 0.05,
                                // premium 8.33% and leverage 60.00.
                                double Ggbl = mNow_double / (1.0 * (now));
                                double Nzjz = strikepx - mNow_double;
                                double Sjjz = 1.0 * now - Math.max(0, Nzjz);
                                double Yjl = (1.0 * (mNow_double + now - strikepx) / mNow_double) * 100;
                                tdxHQGGInfo mTdxHQGGInfo = new tdxHQGGInfo();
                                // Set code, code and name are taken through tdxHQGGInfo into a
                                // [setcode, code, name] entry. It goes into the base-info array at
                                // the same position as the row it describes.
                                mTdxHQGGInfo.LoadDataFromJson(jsonObject1, true);
                                int setcode = mTdxHQGGInfo.setcode;
                                String Code = mTdxHQGGInfo.Code;
                                String name = mTdxHQGGInfo.Name;
                                JSONArray jsonArray2 = new JSONArray();
                                jsonArray2.put(setcode);
                                jsonArray2.put(Code);
                                jsonArray2.put(name);
                                RguBaseInfo.put(jsonArray2);
                                // The premium rate gets a "%" suffix, while the other three are
                                // plain two-decimal strings.
                                jsonObject1.put("Yjl", df.format(Yjl) + "%");
                                jsonObject1.put("Sjjz", df.format(Sjjz));
                                jsonObject1.put("Nzjz", df.format(Nzjz));
                                jsonObject1.put("Ggbl", df.format(Ggbl));
                                RguJsonArr.put(jsonObject1);
                            }
                            // The next page starts after the rows received. With totalnum 95:
                            // pages start at 0, 40 and 80, and 80+15 = 95 ends paging. A reply
                            // without totalnum gives 0, so no further page is asked for and the
                            // rows go to the view at once.
                            int totalnum = jsonObject.optInt("totalnum");
                            int breednum = jsonObject.optInt("breednum");
                            int startNum = startxh + breednum;
                            if (startNum - totalnum < 0) {//未取完则继续请求
                                RequestRgu(startNum);
                            }
                            // The view is fed only once the accumulated rows reach the total, so
                            // it gets the full list in one call.
                            if (RguJsonArr.length() >= totalnum) {
                                mRguqqV3.SetBaseCodeInfo(RguBaseInfo);
                                mRguqqV3.SetAnsData(RguJsonArr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                    }
                });
    }

    /**
     * 请求认购期权
     */
    private void RequestRgou(int startxh) {
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("setDomain", 14601);
            theJson.put("subcode", (mstrCode + "C"));
            theJson.put("coltype", 14);
            theJson.put("startxh", startxh);
            theJson.put("wantnum", 40);
            theJson.put("sorttype", 1);
            theJson.put("mask1", mMASK);
            theJson.put("mask2", mMASK2);
            theJson.put("HostType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(
                "HQREQ_FLPHREQEx", theJson.toString(), new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        try {
                            JSONObject jsonObject = new JSONObject(szJsonResult);
                            JSONArray jsonArray = jsonObject.getJSONArray("buf");//buff中的列表
                            int mNo = jsonArray.length();//行数
                            for (int i = 0; i < mNo; i++) {
                                JSONObject jsonObject1 = new JSONObject(jsonArray.getString(i));
                                double strikepx = jsonObject1.getDouble("STRIKEPX");
                                double now = jsonObject1.getDouble("Now");
                                // Call figures: intrinsic value is underlying minus strike, not
                                // clamped. Strike 2.8, underlying 3.0 and price 0.25 give
                                // intrinsic 0.20, time value 0.05, premium 1.67% and leverage
                                // 12.00.
                                double Ggbl = mNow_double / (1.0 * now);
                                double Nzjj = mNow_double - strikepx;
                                double Sjjj = 1.0 * now - Math.max(0, Nzjj);
                                double Yjl = (1.0 * (now + strikepx) / mNow_double - 1) * 100;
                                tdxHQGGInfo mTdxHQGGInfo = new tdxHQGGInfo();
                                mTdxHQGGInfo.LoadDataFromJson(jsonObject1, true);
                                int setcode = mTdxHQGGInfo.setcode;
                                String Code = mTdxHQGGInfo.Code;
                                String name = mTdxHQGGInfo.Name;
                                JSONArray jsonArray2 = new JSONArray();
                                jsonArray2.put(setcode);
                                jsonArray2.put(Code);
                                jsonArray2.put(name);
                                RgouBaseInfo.put(jsonArray2);
                                jsonObject1.put("Yjl", df.format(Yjl) + "%");
                                jsonObject1.put("Sjjz", df.format(Sjjj));
                                jsonObject1.put("Nzjz", df.format(Nzjj));
                                jsonObject1.put("Ggbl", df.format(Ggbl));
                                RgouJsonArr.put(jsonObject1);
                            }
                            int totalnum = jsonObject.optInt("totalnum");
                            int breednum = jsonObject.optInt("breednum");
                            int startNum = startxh + breednum;
                            if (startNum - totalnum < 0) {//未取完则继续请求
                                RequestRgou(startNum);
                            }
                            if (RgouJsonArr.length() >= totalnum) {
                                mRgouqqV3.SetBaseCodeInfo(RgouBaseInfo);
                                mRgouqqV3.SetAnsData(RgouJsonArr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                    }
                });
    }

    /**
     * Function:请求全部期权
     */
    private void RequestQbqq(int startxh) {
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("setDomain", 14601);
            theJson.put("subcode", mstrCode);
            theJson.put("coltype", 14);
            theJson.put("startxh", startxh);
            theJson.put("wantnum", 40);
            theJson.put("sorttype", 1);
            theJson.put("mask1", mMASK);
            theJson.put("mask2", mMASK2);
            theJson.put("HostType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(
                "HQREQ_FLPHREQEx", theJson.toString(), new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        try {
                            JSONObject jsonObject = new JSONObject(szJsonResult);
                            // The opt getters used here do not throw: a missing STRIKEPX or Now
                            // gives NaN, and every figure derived from it then formats as NaN.
                            JSONArray jsonArray = jsonObject.optJSONArray("buf");//buff中的列表
                            int mNo = jsonArray.length();//行数
                            for (int i = 0; i < mNo; i++) {
                                JSONObject jsonObject1 = new JSONObject(jsonArray.getString(i));
                                double strikepx = jsonObject1.optDouble("STRIKEPX");
                                double now = jsonObject1.optDouble("Now");
                                // Applies the same formulas as RequestRgou to every row this
                                // request returns.
                                double Ggbl = mNow_double / (1.0 * now);
                                double Nzjz = mNow_double - strikepx;
                                double Sjjz = 1.0 * now - Math.max(0, Nzjz);
                                double Yjl = (1.0 * (now + strikepx) / mNow_double - 1) * 100;
                                tdxHQGGInfo mTdxHQGGInfo = new tdxHQGGInfo();
                                mTdxHQGGInfo.LoadDataFromJson(jsonObject1, true);
                                int setcode = mTdxHQGGInfo.setcode;
                                String Code = mTdxHQGGInfo.Code;
                                String name = mTdxHQGGInfo.Name;
                                JSONArray jsonArray2 = new JSONArray();
                                jsonArray2.put(setcode);
                                jsonArray2.put(Code);
                                jsonArray2.put(name);
                                QbqqBaseInfo.put(jsonArray2);
                                jsonObject1.put("Yjl", df.format(Yjl) + "%");
                                jsonObject1.put("Sjjz", df.format(Sjjz));
                                jsonObject1.put("Nzjz", df.format(Nzjz));
                                jsonObject1.put("Ggbl", df.format(Ggbl));
                                QbqqJsonArr.put(jsonObject1);
                            }
                            int totalnum = jsonObject.optInt("totalnum");
                            int breednum = jsonObject.optInt("breednum");
                            int startNum = startxh + breednum;
                            if (startNum - totalnum < 0) {//未取完则继续请求
                                RequestQbqq(startNum);
                            }
                            if (QbqqJsonArr.length() >= totalnum) {
                                mQbqqV3.SetBaseCodeInfo(QbqqBaseInfo);
                                mQbqqV3.SetAnsData(QbqqJsonArr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                    }
                });
    }

    /**
     * 默认点击T型报价
     */
    public void PerformClickTxbjLab() {
        if (mTxbjTextView != null) {
            mTxbjTextView.performClick();
        }
    }

    /**
     * 创建顶部标题栏
     */
    public View CreateTopBarView() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int nTextColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");
        int nBackColor = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
        int nBtnTxtColor = tdxColorSetV2.getInstance().GetTopBarColor("CtrlTxtColor");
        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(28f), 0, tdxAppFuncs.getInstance().GetValueByVRate(3f), 0);
        LinearLayout.LayoutParams LP_textlayout = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 5f);
        LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3f), 0, 0, 0);
        LP_textlayout.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams LP_Right = new LinearLayout.LayoutParams(0,
                tdxAppFuncs.getInstance().GetValueByVRate(26f), 0.6f);
        LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
        Drawable mLeftDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_back");
        // setCompoundDrawables draws the drawable at the bounds it already has, so its bounds are
        // set to a scaled 30 by 30 square first.
        mLeftDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(30f), tdxAppFuncs.getInstance().GetValueByVRate(30f));
        TextView leftBtn = new TextView(mContext);
        leftBtn.setTextColor(nBtnTxtColor);//设置文本色
        leftBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(50));//设置文本大小
        leftBtn.setGravity(Gravity.LEFT);
        leftBtn.setLayoutParams(LP_left);
        leftBtn.setCompoundDrawables(mLeftDrawable, null, null, null);
        leftBtn.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(0f));
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tdxStaticFuns.DoBack();
            }
        });
        LinearLayout mTopTitle = new LinearLayout(mContext);
        mTopTitle.setOrientation(LinearLayout.HORIZONTAL);
        mTopTitle.setLayoutParams(LP_textlayout);
        mTexttitleView = new TextView(mContext);
        mTexttitleView.setTextColor(nTextColor);
        mTexttitleView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(16));
        mTexttitleView.setGravity(Gravity.CENTER);
        // The picker list is emptied while the bar is built. SetQQStkInfo fills it later.
        mQQStkList.clear();
        LinearLayout.LayoutParams LP_tv = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        LinearLayout.LayoutParams LP_ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        LinearLayout.LayoutParams LP_im = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(20f),
                tdxAppFuncs.getInstance().GetValueByVRate(20f)
        );
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(LP_ll);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("qq_more"));
        LP_tv.gravity = Gravity.CENTER;
        LP_im.gravity = Gravity.CENTER;
        LP_tv.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5f), 0);
        linearLayout.setGravity(Gravity.CENTER);
        imageView.setLayoutParams(LP_im);
        linearLayout.addView(mTexttitleView, LP_tv);
        linearLayout.addView(imageView, LP_im);
        mTopTitle.addView(linearLayout, LP_ll);
        // The title row opens the picker with the current mQQStkList. The picked underlying goes
        // to mQQStkChangedListener.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AddCodeView(mTexttitleView, mQQStkList);
            }
        });
        ImageView rightSet = new ImageView(mContext);
        rightSet.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("qqcfg"));//设置右侧
        rightSet.setLayoutParams(LP_Right);
        LP_Right.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        rightSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                OpenSetView();
            }
        });
        ImageView rightSearch = new ImageView(mContext);
        rightSearch.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_topbar_find"));//设置右侧
        rightSearch.setLayoutParams(LP_Right);
        rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenSearch();
            }
        });
        layout.addView(leftBtn);
        layout.addView(mTopTitle);
        layout.addView(rightSet);
        layout.addView(rightSearch);
        layout.setBackgroundColor(nBackColor);
        return layout;
    }

    /**
     * Shows the underlying picker at the bottom centre, anchored to mMonthLayout. A picked
     * position outside the list is ignored, and a valid one goes to the stock-changed listener if
     * one is set.
     */
    private void AddCodeView(TextView mTextview, List<tdxStkInfo> mList) {
        CodePopwindow monthPopwindow = new CodePopwindow(mContext, mTextview, mList);
        monthPopwindow.setOnItemClickLitener(new CodePopwindow.HomeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= mList.size()) {//越界
                    return;
                }
                tdxStkInfo theStkInfo = mList.get(position);
                if (mQQStkChangedListener != null) {
                    mQQStkChangedListener.onQQStkChangedListListener(theStkInfo);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The activity window is dimmed to alpha 0.3 while the popup is open, and the dismiss
        // listener sets it back to 1.
        mPopParams = tdxAppFuncs.getInstance().getMainActivity().getWindow().getAttributes();
        monthPopwindow.showAtLocation(mMonthLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopParams.alpha = 0.3f;
        tdxAppFuncs.getInstance().getMainActivity().getWindow().setAttributes(mPopParams);
        monthPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopParams = tdxAppFuncs.getInstance().getMainActivity().getWindow().getAttributes();
                mPopParams.alpha = 1f;
                tdxAppFuncs.getInstance().getMainActivity().getWindow().setAttributes(mPopParams);
            }
        });
    }

    /**
     * 搜索
     */
    private void OpenSearch() {
        SearchGgDialogV2 mtheSearchGgDialogV2 = new SearchGgDialogV2(mContext, "");
        mtheSearchGgDialogV2.showDialog();
    }

    /**
     * Asks the app handler to open the option settings view, passing "Deafult" under tdxItemInfo
     * in the bundle.
     */
    private void OpenSetView() {
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg2 = 2;
        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQQQSET;
        Bundle data = new Bundle();
        data.putString("tdxItemInfo", "Deafult");
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Stores market and code, then requests the underlying's quote at once instead of waiting for
     * a timer tick. It tells the static month listener and registers a static month callback on
     * UIGgqqViewV2 that fills the month lists and the month label.
     */
    public void getBundleData(int nSetCode, String strCode) {
        mSetCode = nSetCode;
        mstrCode = strCode;
        RequestData();
        if (mTdxMonthClickListener != null) {
            mTdxMonthClickListener.onHqqqMonth(true, mSetCode, mstrCode);
        }
        UIGgqqViewV2.SetRequestMonthListener(new UIGgqqViewV2.tdxMonthRequestListener() {
            @Override
            public void onHqqqMonth(String szJsonMonth) {
                try {
                    JSONArray monthArray = new JSONArray(szJsonMonth);
                    // Lists are cleared only when the reply has months, so an empty reply keeps
                    // the previous months. Each element is a two-value array split across the two
                    // lists at the same position.
                    if (monthArray.length() > 0) {
                        mListMonth.clear();
                        mListMonthV2.clear();
                    }
                    String mMonth;
                    for (int i = 0; i < monthArray.length(); i++) {
                        JSONArray jsonArray = new JSONArray(monthArray.getString(i));
                        mMonth = jsonArray.optString(0);
                        mListMonth.add(mMonth);
                        mListMonthV2.add(jsonArray.optString(1));
                    }
                    if (mListMonth.size() != 0) {
                        // The label drops the first two characters and appends 月, so 2406 shows as
                        // 06月. The tag keeps the full first value.
                        mMidTextView.setText(mListMonth.get(0).substring(2) + "月");
                        mMidTextView.setTag(mListMonth.get(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析期权标的列表
     *
     * @param szQQStkInfo
     */
    protected void SetQQStkInfo(String szQQStkInfo) {
        if (!TextUtils.isEmpty(szQQStkInfo)) {
            try {
                mQQStkList.clear();
                JSONArray theQQStkInfo = new JSONArray(szQQStkInfo);
                for (int i = 0; i < theQQStkInfo.length(); i++) {
                    JSONArray theStkInfoJson = theQQStkInfo.optJSONArray(i);
                    if (theStkInfoJson != null) {
                        int nSetCode = theStkInfoJson.getInt(0);
                        String szCode = theStkInfoJson.optString(1);
                        String szName = theStkInfoJson.optString(2);
                        int nLongMonth = theStkInfoJson.optInt(3, 0);
                        mQQStkList.add(new tdxStkInfo(nSetCode, szCode, szName, nLongMonth));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gates the timer. While false, ticks still arrive but send no request.
     */
    public void setHandleFlag(boolean flag) {
        mHandleFlag = flag;
    }

    /**
     * Cancels the refresh timer when the screen is closed, so its thread stops posting ticks and
     * no longer holds this object. InitHead cannot schedule on it afterwards.
     */
    public void ExitView() {
        timer.cancel();
    }

    /**
     * Builds the one-stock payload [[setcode, code]] for the current underlying.
     */
    private void RequestData() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(mSetCode);
        jsonArray.put(mstrCode);
        reqHqInfo(new JSONArray().put(jsonArray));
    }

    /**
     * Asks for column ids 6, 14 and 12 of the given stocks. The callback reads name, price, change
     * rate and change from positions 2 to 5 of the first StkInfo row and writes them into the top
     * bar and title strip.
     */
    private void reqHqInfo(JSONArray jsonArray) {
        JSONObject jsCont = new JSONObject();
        JSONArray jsCol = new JSONArray();
        jsCol.put(6);
        jsCol.put(14);
        jsCol.put(12);
        try {
            jsCont.put("StkInfo", jsonArray);
            jsCont.put("ColID", jsCol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mtdxSessionMgrProtocol.SendHqReq("tdxGetCombHq", jsCont.toString(), new ITdxHqRecCallBack() {
            @Override
            public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                try {
                    JSONObject jsonObject = new JSONObject(szJsonResult);
                    JSONArray jsonArray1 = jsonObject.optJSONArray("StkInfo");
                    JSONArray theJson = jsonArray1.getJSONArray(0);
                    mstrName = theJson.optString(2);
                    mstrNow = theJson.optString(3);
                    mstrZAF = theJson.optString(4);
                    mstrZD = theJson.optString(5);
                    mTexttitleView.setText(mstrName);
                    mXjtext.setText(mstrNow);
                    try {
                        // If the price does not parse, mNow_double keeps its earlier value, and
                        // the option figures go on using it.
                        mNow_double = Double.parseDouble(mstrNow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    mXjtext.setTextColor(mTitleUpColor);
                    mZdtext.setText(mstrZD);
                    // The change and change-rate texts are coloured by the sign they contain. A
                    // text with neither "+" nor "-" keeps its previous colour, while the price
                    // text always gets the up colour.
                    if (mstrZD.contains("+")) {
                        mZdtext.setTextColor(mTitleUpColor);
                    } else if (mstrZD.contains("-")) {
                        mZdtext.setTextColor(mTitleDownColor);
                    }
                    mZftext.setText(mstrZAF);
                    if (mstrZAF.contains("+")) {
                        mZftext.setTextColor(mTitleUpColor);
                    } else if (mstrZAF.contains("-")) {
                        mZftext.setTextColor(mTitleDownColor);
                    }
                    mName.setText(mstrName);
                    mCode.setText(mstrCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exception(int nErrCode, String szErrMsg) {
            }
        });
    }

    /** 弹出月份的窗体 */
    private void AddMouthView(TextView midTextView, List<String> mList, List<String> mListV2) {
        MonthPopwindow monthPopwindow = new MonthPopwindow(mContext, midTextView, mList, mListV2);
        mPopParams = tdxAppFuncs.getInstance().getMainActivity().getWindow().getAttributes();
        monthPopwindow.showAtLocation(mMonthLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopParams.alpha = 0.3f;
        tdxAppFuncs.getInstance().getMainActivity().getWindow().setAttributes(mPopParams);
        monthPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopParams = tdxAppFuncs.getInstance().getMainActivity().getWindow().getAttributes();
                mPopParams.alpha = 1f;
                tdxAppFuncs.getInstance().getMainActivity().getWindow().setAttributes(mPopParams);
            }
        });
    }

    /**
     * 获取显示的View
     *
     * @return
     */
    public View GetShowView() {
        // Root view built by InitHead. The host adds it to its screen.
        return mLayout;
    }

    /**
     * 左右滚动视图滑动
     *
     * @param theScrollView
     * @param scrollY
     */
    @Override
    public void onScroll(HVScrollView theScrollView, int scrollY) {
        if (theScrollView == mLeftListView) {
            mRightListView.scrollTo(mRightListView.getScrollX(), scrollY);
            mMidListView.scrollTo(mMidListView.getScrollX(), scrollY);
        } else {
            mLeftListView.scrollTo(mLeftListView.getScrollX(), scrollY);
            mMidListView.scrollTo(mMidListView.getScrollX(), scrollY);
        }
    }

    @Override
    public void onScrollH(HVScrollView theScrollView, int scrollX) {
        if (theScrollView == mLeftListView) {
            mRightListView.scrollTo(mTheRight.getWidth() - mRightListView.getWidth() - scrollX, mRightListView.getScrollY());
            mRightHeadScrollView.scrollTo(mTheRight.getWidth() - mRightListView.getWidth() - scrollX, 0);
            mLeftHeadScrollView.scrollTo(scrollX, 0);
        } else {
            mLeftListView.scrollTo(mTheLeft.getWidth() - mLeftListView.getWidth() - scrollX, mRightListView.getScrollY());
            mLeftHeadScrollView.scrollTo(mTheLeft.getWidth() - mLeftListView.getWidth() - scrollX, 0);
            mRightHeadScrollView.scrollTo(scrollX, 0);
        }
    }

    public void SetTdxQqClickListener(tdxQqClickListener listener) {
        mQqClickListener = listener;
    }

    public static void SetTdxMonthListener(tdxMonthClickListener listener) {
        mTdxMonthClickListener = listener;
    }

    /**
     * Both maps are created in the constructor. They are filled only from config entries that
     * carry ShowFlag, keyed by display position.
     */
    private Map<Integer, String> mShowFlagMap;
    private Map<Integer, String> mColdidMap;
    /**
     * Arrow state per header strip: 0 at start, 1 after reaching the edge, 2 after leaving it. The
     * flags make the arrows switch back to the _e images once per edge visit.
     */
    private int mLftFlag = 0;
    private int mRgtFlag = 0;

    /**
     * Left header strip. At scroll x 0 both arrows show the _d images; the first move away from 0
     * restores the _e images.
     */
    public class tdxQqLeftScrollView extends HorizontalScrollView {
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (getScrollX() == 0) {
                mLeftImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("leftarrow_d"));
                mRightImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("rightarrow_d"));
                mLftFlag = 1;
            } else if (mLftFlag == 1) {
                mLeftImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("leftarrow_e"));
                mRightImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("rightarrow_e"));
                mLftFlag = 2;
            }
        }

        public tdxQqLeftScrollView(Context context) {
            super(context);
        }
    }

    public class tdxQqRightScrollView extends HorizontalScrollView {
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // The right strip treats anything within 100 pixels of its maximum scroll as the edge,
            // because of the arrow's own width.
            int maxScrollX = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
            if (getScrollX() >= maxScrollX - 100) {
                mRightImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("rightarrow_d"));
                mLeftImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("leftarrow_d"));
                mRgtFlag = 1;
            } else if (mRgtFlag == 1) {
                mRightImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("rightarrow_e"));
                mLeftImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("leftarrow_e"));
                mRgtFlag = 2;
            }
        }

        public tdxQqRightScrollView(Context context) {
            super(context);
        }
    }

    /**
     * For CallBack
     */
    private tdxQQStkChangedListener mQQStkChangedListener = null;

    public void SetQQStkChangedListener(tdxQQStkChangedListener listener) {
        mQQStkChangedListener = listener;
    }

    /**
     * Told when the user picks another underlying in the title popup.
     */
    public interface tdxQQStkChangedListener {
        public void onQQStkChangedListListener(tdxStkInfo theStkInfo);
    }

    /**
     * Told by getBundleData, with true, the market and the code, each time a new underlying is
     * set.
     */
    public interface tdxMonthClickListener {
        public void onHqqqMonth(boolean bFlag, int nSetCode, String strCode);
    }

    /**
     * Receives clicks and long clicks on option rows and the underlying's quote from each
     * SetHqData batch. That quote goes to the overload taking this class's tdxQqStkInfo.
     */
    public interface tdxQqClickListener {
        void onClickQqStock(int nSetCode, String strCode, String strName);

        void onLongClickQqStock(int nSetCode, String strCode, String strName);

        void onRecQqHqData(tdxQqStkInfo qqStkInfo);

        void onRecQqHqData(tdxQgView2.tdxQqStkInfo qqStkInfo);
    }

    /*当前股票信息*/
    public class tdxQqStkInfo {
        int nSetCode = 0;
        String strCode = "";    //股票代码
        String strName = "";    //股票名称
        String strNow = "";        //当前价格
        String strZd = "";        //涨跌
        String strZdf = "";        //涨跌幅
        /*总金额与总量*/
        String StrJe = "";      //总金额
        String StrZl = "";      //总量
        String strCz = "";        //持仓
        String strZf = "";        //振幅
        String strClose = "";        //昨收
        String strXsd = "";//虚实度
        String strCc = "";        //持仓
        /*杠杆引列*/
        String strYjl = "";//溢价率
        String strGgbl = "";//杠杆
        String strNzjz = "";//内在价值
        String strSjjz = "";//实际价值
        String strXqj = "";//行权价

        public tdxQqStkInfo(JSONArray theJsonArry) {
            nSetCode = theJsonArry.optInt(0);
            strCode = theJsonArry.optString(1);
            strName = theJsonArry.optString(2);
            strNow = theJsonArry.optString(3);
            strZd = theJsonArry.optString(4);
            strZdf = theJsonArry.optString(5);
            // Percent signs are removed from the change rate, amplitude, moneyness and premium
            // rate, because the header names already carry %.
            strZdf = strZdf.replaceAll("%", "");
            // Amount and volume default to "-" when missing; other missing positions give an empty
            // string.
            StrJe = theJsonArry.optString(6, "-");
            StrZl = theJsonArry.optString(7, "-");
            strCz = theJsonArry.optString(8);
            strZf = theJsonArry.optString(9);//振幅
            strZf = strZf.replaceAll("%", "");
            strClose = theJsonArry.optString(10);//昨收
            strXsd = theJsonArry.optString(11);//虚实度
            strXsd = strXsd.replaceAll("%", "");
            strCc = theJsonArry.optString(14);
            strYjl = theJsonArry.optString(15);
            strYjl = strYjl.replaceAll("%", "");
            strGgbl = theJsonArry.optString(16);
            strNzjz = theJsonArry.optString(17);
            strSjjz = theJsonArry.optString(18);
            strXqj = theJsonArry.optString(19);
        }

        /**
         * Function:获取当前价
         *
         * @return:double
         */
        public double GetCurValue() {
            // A price that is missing, non-numeric or negative falls back to the previous close,
            // and -1 is returned when that fails too. A price of "-" with close "3.01" returns
            // 3.01.
            double dNow = -1.0;
            try {
                dNow = Double.parseDouble(strNow);
            } catch (Exception ignored) {
            }
            if (dNow < 0)                        //当前价无效，则取昨收价
            {
                dNow = -1.0;
                try {
                    dNow = Double.parseDouble(strClose);
                } catch (Exception ignored) {
                }
            }
            return dNow;
        }

        /**
         * Maps a display position to a field: 0 price, 1 change, 2 change rate, 3 amount, 4
         * volume, 5 and 6 the two position slots, 7 amplitude, 8 premium, 9 leverage, 10
         * intrinsic, 11 time value, 12 strike. Any other index returns an empty string.
         */
        public String GetValueByIndex(int nIndex) {
            String strNow = "";
            switch (nIndex) {
                case 0:
                    strNow = this.strNow;
                    break;
                case 1:
                    strNow = strZd;
                    break;
                case 2:
                    strNow = strZdf;
                    break;
                case 3:
                    strNow = StrJe;
                    break;
                case 4:
                    strNow = StrZl;
                    break;
                case 5:
                    strNow = strCz;
                    break;
                case 6:
                    strNow = strCc;
                    break;
                case 7:
                    strNow = strZf;
                    break;
                case 8:
                    strNow = strYjl;
                    break;
                case 9:
                    strNow = strGgbl;
                    break;
                case 10:
                    strNow = strNzjz;
                    break;
                case 11:
                    strNow = strSjjz;
                    break;
                case 12:
                    strNow = strXqj;
                    break;
            }
            return strNow;
        }

        /**
         * Only positions 0 to 2 are coloured by price against previous close; every other position
         * uses the Level colour.
         */
        public int GetColorByIndex(int nIndex) {
            int nColor = tdxColorSetV2.getInstance().GetScQQTColor("Level");
            switch (nIndex) {
                case 0:        // 现价颜色
                    nColor = GetColorByRef(strNow, strClose);
                    break;
                case 1:        // 涨跌颜色
                    nColor = GetColorByRef(strNow, strClose);
                    break;
                case 2:        // 涨幅颜色
                    nColor = GetColorByRef(strNow, strClose);
                    break;
                case 3:        // 金额颜色
                default:
                    nColor = tdxColorSetV2.getInstance().GetScQQTColor("Level");
                    break;
            }
            return nColor;
        }

        /**
         * Values within 1e-5 of each other count as equal. Price 0.25 against close 0.20 gives Up,
         * 0.20 against 0.20 gives Level, and unparsable input gives Level.
         */
        private int GetColorByRef(String szValue, String szRefValue) {
            double dValue, dRefValue;
            try {
                dValue = Double.parseDouble(szValue);
                dRefValue = Double.parseDouble(szRefValue);
            } catch (NumberFormatException e) {
                return tdxColorSetV2.getInstance().GetScQQTColor("Level");
            }
            if (dValue - dRefValue > 1e-5) {
                return tdxColorSetV2.getInstance().GetScQQTColor("Up");
            } else if (dValue - dRefValue < -1e-5) {
                return tdxColorSetV2.getInstance().GetScQQTColor("Down");
            }
            return tdxColorSetV2.getInstance().GetScQQTColor("Level");
        }
    }

    /**
     * Second view of the same quote array, read for lookup by column id instead of display
     * position. SetHqData keeps one per batch index, and the flag-aware grid code reads values
     * through GetColInfoByID.
     */
    public class tdxQqTxbjInfo {
        public String Now = "";            //当前价
        public String Vol = "";            //成交量
        public String Amount = "";        //成交金额
        public String QRSD = "";        //确认溢价率
        public String ZAF = "";            //涨跌幅（现价）
        public String SYL = "";            //收盘价的收益率
        public String ZEF = "";            //涨跌幅（结算）
        public String ZC = "";            //当日错仓涨幅
        public String GGBL = "";        //杠杆比例
        public String NZJZ = "";        //内在价值
        public String SJJZ = "";        //实际价值
        public String YJL = "";            //溢价率
        /**
         * Column ids as they appear in the ColId field of the column config. GetColInfoByID
         * switches on these values.
         */
        public static final int COL_ZJCJ = 6;//最近成交
        public static final int COL_CJJE = 10;//成交金额
        public static final int COL_CJL = 9;//成交量
        public static final int COL_QRSD = 12;//确认溢价率
        public static final int COL_QH_ZC = 107;
        public static final int COL_ZEF = 15;//涨跌幅（结算）
        public static final int COL_ZAF = 14;//涨跌幅（现价）
        public static final int COL_SYL = 17;//收盘价的收益率
        public static final int COL_GGBL = 1013;//杠杆比例
        public static final int COL_NZJZ = 1014;//内在价值
        public static final int COL_SJJZ = 1015;//实际价值
        public static final int COL_YJL = 1016;//溢价率

        public class tdxTxbjColInfo {
            public tdxTxbjColInfo() {

            }

            public String szColValue = "";

        }

        /**
         * Reads positions 3 to 9 and 14 to 18 of the same array tdxQqStkInfo parses; the strike at
         * 19 is not read. Percent signs are removed from positions 5, 9 and 15.
         */
        public void LoadDataFromJson(JSONArray theJsonArry) {
            Now = theJsonArry.optString(3);            //Now
            QRSD = theJsonArry.optString(4);        //确认溢价率
            ZAF = theJsonArry.optString(5);            //涨跌幅（现价）
            ZAF = ZAF.replaceAll("%", "");
            Amount = theJsonArry.optString(6, "-");            //成交金额
            Vol = theJsonArry.optString(7, "-");        //成交量
            SYL = theJsonArry.optString(8);         //收盘价的收益率
            ZC = theJsonArry.optString(9);            //当日错仓涨跌
            ZC = ZC.replaceAll("%", "");
            ZEF = theJsonArry.optString(14);            //涨跌幅（结算）
            YJL = theJsonArry.optString(15);            //溢价率
            YJL = YJL.replaceAll("%", "");
            GGBL = theJsonArry.optString(16);        //杠杆比例
            NZJZ = theJsonArry.optString(17);        //内在价值
            SJJZ = theJsonArry.optString(18);        //实际价值
        }

        /**
         * Returns a fresh holder whose text is the field for the given column id, or an empty
         * string for an unknown id. Id 107 returns the value from position 14, and id 15 the value
         * from position 9.
         */
        public tdxTxbjColInfo GetColInfoByID(int nColId) {
            tdxTxbjColInfo theColInfo = new tdxTxbjColInfo();
            switch (nColId) {
                case tdxQqTxbjInfo.COL_ZJCJ: {
                    theColInfo.szColValue = Now;
                }
                break;
                case tdxQqTxbjInfo.COL_CJL: {
                    theColInfo.szColValue = Vol;
                }
                break;
                case tdxQqTxbjInfo.COL_CJJE: {
                    theColInfo.szColValue = Amount;
                }
                break;
                case tdxQqTxbjInfo.COL_QH_ZC: {
                    theColInfo.szColValue = ZEF;
                }
                break;
                case tdxQqTxbjInfo.COL_SYL: {
                    theColInfo.szColValue = SYL;
                }
                break;
                case tdxQqTxbjInfo.COL_QRSD: {
                    theColInfo.szColValue = QRSD;
                }
                break;
                case tdxQqTxbjInfo.COL_GGBL: {
                    theColInfo.szColValue = GGBL;
                }
                break;
                case tdxQqTxbjInfo.COL_NZJZ: {
                    theColInfo.szColValue = NZJZ;
                }
                break;
                case tdxQqTxbjInfo.COL_SJJZ: {
                    theColInfo.szColValue = SJJZ;
                }
                break;
                case tdxQqTxbjInfo.COL_YJL: {
                    theColInfo.szColValue = YJL;
                }
                break;
                case tdxQqTxbjInfo.COL_ZAF: {
                    theColInfo.szColValue = ZAF;
                }
                break;
                case tdxQqTxbjInfo.COL_ZEF: {
                    theColInfo.szColValue = ZC;
                }
                break;
            }
            return theColInfo;
        }
    }
}
