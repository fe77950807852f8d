/*
 * Builds a trade-detail screen for one security over a date range: two date boxes, a
 * three-by-three grid of profit figures, a chart control and a web page listing trades.
 * setBundleData supplies the security code, name, market code and optional dates and builds the
 * request condition JSON, so it has to run before InitView, which lays out the views and sends two
 * requests through the controller. Replies come back through SetViewInfo. parseJsonParam turns
 * them into an AssestInfo or into buy/sell counts and per-date flags, setViewData fills the grid,
 * and SetZcfxData hands the flags to the chart. Picking a new date sends both requests again and
 * rebuilds the web page with the new range.
 */
package com.syvitix.JyViewV3;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxUnitManage;
import com.syvitix.DialogView.CustomDatePickerDialog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIJymxView extends V2JyBaseView {
    /**
     * Theme colors read once by LoadXtColorSet in the constructor and applied as views are
     * created, so views built earlier keep the colors they were given.
     */
    private int mBackColor2;
    private int mNameColor;
    private int mNumColor;
    private int mDividerColor;
    private RelativeLayout mIndicator;
    private tdxTextView mStartDateTV;
    private tdxTextView mEndDateTV;
    private LinearLayout mPageLayout;
    private LinearLayout mTableLayout;
    private LinearLayout.LayoutParams lp_web;
    /**
     * ROW_NUM times COL_NUM gives nine cells, one per entry of labelArr; each value cell's view id
     * equals its labelArr index.
     */
    private final static int ROW_NUM = 3;
    private final static int COL_NUM = 3;
    /**
     * ID_START and ID_END let the date listener tell which box was tapped; lookups of grid ids 0
     * to 8 go through mTableLayout, so they stay within the grid.
     */
    private final static int ID_BASE = 3;
    private final static int ID_MIDTEXT = 4;
    private final static int ID_START = 5;
    private final static int ID_END = 6;
    private UIJyWebview mListWebView;
    private tdxHqContrlView mMobileFxt;
    private String mStrCondJson;
    private String mStrZqdm;
    private String mStrZqname;
    private int mSetcode;
    /**
     * Local page for the trade list; startdate, enddate and product_code are appended as a query
     * string each time a web view is created.
     */
    private String mszUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/assetanalysis/tradedetails.html";
    /**
     * Each date is kept twice: yyyyMMdd for requests and for comparisons, and a display form with
     * year, month and day characters. The fixed-width digit form makes string order match date
     * order.
     */
    private String mszStartDate;
    private String mszEndDate;
    private String mszStartDateText;
    private String mszEndDateText;
    private CustomDatePickerDialog mDPDialog;
    private SimpleDateFormat mSdf;
    /**
     * Set from chart callbacks in onNotify; "" and -1 mean nothing is selected.
     */
    private String mszSelectedDate = "";
    private int mSelectedIndex = -1;
    private AssestInfo mCurCcInfo;

    /**
     * Kept as the raw string from the reply and shown with "%" appended; reset to "0" on each
     * profit reply.
     */
    private String mszGpzf;
    /**
     * Row-major labels: entry i*COL_NUM+j is the label of the cell in row i, column j.
     */
    private String[] labelArr = {"总盈亏", "收益率", "股票涨幅", "持股天数", "买入次数",
            "卖出次数", "平均买价", "平均卖价", "当前持股"};
    /**
     * Counts of trade rows with bs_flag 0 and 1, recomputed from scratch on each req_jour reply.
     */
    private int nBuyNum = 0;
    private int nSellNum = 0;
    private UIJymxViewController mJymxViewController;
    /**
     * Maps an occur_date integer to 0 when only buys fall on that date, 1 when only sells do, and
     * 2 when both do.
     */
    private HashMap<Integer, Integer> mBSTMap;

    /**
     * The default range ends today and starts 90 days earlier. Both text forms come from the same
     * Calendar readings, so they always agree.
     */
    public UIJymxView(Context context) {
        super(context);
        mStrZqdm = "";
        mStrZqname = "";
        SetJyViewV3Ctroller("UIJymxViewController");
        mSdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        mszEndDate = mSdf.format(date);
        mszEndDateText = sdf.format(date);
        // Calendar.add carries across month and year boundaries, so the start is exactly 90 days
        // back.
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        mszStartDate = mSdf.format(calendar.getTime());
        mszStartDateText = sdf.format(calendar.getTime());
        mBSTMap = new HashMap<Integer, Integer>();
        // Colors must be loaded before InitView, because initIndicatorView and initPageLayout read
        // them while building views.
        LoadXtColorSet();
    }

    // 加载当前主题颜色配置
    protected void LoadXtColorSet() {
        mBackColor2 = tdxColorSetV2.getInstance().GetTradeDetailColor("BackColor2");
        mNameColor = tdxColorSetV2.getInstance().GetTradeDetailColor("NameColor");
        mNumColor = tdxColorSetV2.getInstance().GetTradeDetailColor("NumColor");
        mDividerColor = tdxColorSetV2.getInstance().GetTradeDetailColor("DivideColor");
    }

    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);
        // If the controller is of another type, mJymxViewController stays null and sendReq sends
        // nothing.
        if (mV2JyViewCtroller instanceof UIJymxViewController) {
            mJymxViewController = (UIJymxViewController) mV2JyViewCtroller;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeDetailColor("BackColor"));
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_indice = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(60));
        LinearLayout.LayoutParams lp_pager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(1));
        // Kept as a field because the date listener adds a fresh web view with these same params.
        lp_web = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        SetShowView(layout);
        mIndicator = new RelativeLayout(context);
        mIndicator.setBackgroundColor(mBackColor2);
        initIndicatorView();
        TextView divider = new TextView(context);
        divider.setBackgroundColor(mDividerColor);
        initPageLayout();
        layout.addView(mIndicator, lp_indice);
        layout.addView(divider, lp_divider);
        layout.addView(mPageLayout, lp_pager);
        // The first requests use the default range or the one set by setBundleData.
        sendReq(mszStartDate, mszEndDate);
        return layout;
    }

    /**
     * The start and end boxes are placed left and right of the centered "至" text by its id, and
     * each box opens a date picker when tapped.
     */
    private void initIndicatorView() {
        int BTMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
        int LRMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
        float nTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(45);
        RelativeLayout.LayoutParams lp_mid = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_mid.addRule(RelativeLayout.CENTER_IN_PARENT);
        tdxTextView midTV = new tdxTextView(mContext, 1);
        midTV.setText("至");
        midTV.setTextColor(mNumColor);
        // The id must be set before lp_start and lp_end read midTV.getId() below; otherwise the
        // position rules point at no view.
        midTV.setId(ID_MIDTEXT);
        midTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
        RelativeLayout.LayoutParams lp_start = new RelativeLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(200), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_start.addRule(RelativeLayout.LEFT_OF, midTV.getId());
        lp_start.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_start.setMargins(0, BTMargin, LRMargin, BTMargin);
        mStartDateTV = new tdxTextView(mContext, 1);
        mStartDateTV.setText(mszStartDateText);
        mStartDateTV.setTextSize(nTxtSize);
        mStartDateTV.setTextColor(mNumColor);
        mStartDateTV.SetCommboxFlag(true);
        mStartDateTV.setId(ID_START);
        mStartDateTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_jymx_box"));
        mStartDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mszStartDate is read at click time, so the picker opens on the currently chosen
                // date.
                choosDate(v.getId(), mszStartDate); // 传递TextView的ID和日期
            }
        });
        // One Drawable instance with 15-unit square bounds is set as the right-hand arrow of both
        // boxes.
        Drawable arrow = tdxAppFuncs.getInstance().GetResDrawable("img_jymx_arrow");
        arrow.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15),
                tdxAppFuncs.getInstance().GetValueByVRate(15));
        mStartDateTV.setCompoundDrawables(null, null, arrow, null);
        RelativeLayout.LayoutParams lp_end = new RelativeLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(200), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_end.addRule(RelativeLayout.RIGHT_OF, midTV.getId());
        lp_end.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_end.setMargins(LRMargin, BTMargin, 0, BTMargin);
        mEndDateTV = new tdxTextView(mContext, 1);
        mEndDateTV.setText(mszEndDateText);
        mEndDateTV.setTextSize(nTxtSize);
        mEndDateTV.setTextColor(mNumColor);
        mEndDateTV.SetCommboxFlag(true);
        mEndDateTV.setId(ID_END);
        mEndDateTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_jymx_box"));
        mEndDateTV.setCompoundDrawables(null, null, arrow, null);
        mEndDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosDate(v.getId(), mszEndDate); // 传递TextView的ID和日期
            }
        });
        mIndicator.addView(mStartDateTV, lp_start);
        mIndicator.addView(midTV, lp_mid);
        mIndicator.addView(mEndDateTV, lp_end);
    }

    /**
     * Expects an 8-digit yyyyMMdd string; a shorter or non-numeric value makes substring or
     * parseInt throw. The month is reduced by one because DatePicker months are zero-based, so
     * "03" becomes index 2.
     */
    private void choosDate(int id, String szInitDate) {
        int year = Integer.parseInt(szInitDate.substring(0, 4));
        int month = Integer.parseInt(szInitDate.substring(4, 6)) - 1;
        int day = Integer.parseInt(szInitDate.substring(6, szInitDate.length()));
        openDatePickerDialog(id, year, month, day); // 打开日期选择对话框
    }

    /**
     * id decides which bound the listener updates; the old dialog reference is simply replaced by
     * the new one.
     */
    private void openDatePickerDialog(int id, int year, int month, int day) {
        mDPDialog = new CustomDatePickerDialog(
                new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light_Dialog),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The date is read from the picker's calendar view in milliseconds and
                        // turned into yyyyMMdd by mSdf, instead of using the callback's year,
                        // month and day.
                        long date = view.getCalendarView().getDate();
                        String szDate = mSdf.format(date);
                        // A start date on or after the end date is dropped by returning early, so
                        // nothing changes and no request is sent.
                        if (id == ID_START) {
                            if (szDate.compareTo(mszEndDate) >= 0) {
                                return;
                            } else {
                                mszStartDate = szDate;
                                mszStartDateText = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                                mStartDateTV.setText(mszStartDateText);
                            }
                        } else {
                            // An end date is accepted only if it is after the start date and not
                            // after today. Both checks compare fixed-width yyyyMMdd strings.
                            String curDate = mSdf.format(new Date());
                            if (szDate.compareTo(mszStartDate) <= 0) {
                                return;
                            } else if (szDate.compareTo(curDate) > 0) {
                                return;
                            } else {
                                mszEndDate = mSdf.format(date);
                                mszEndDateText = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                                mEndDateTV.setText(mszEndDateText);
                            }
                        }
                        // Reached only when a new bound was accepted; both requests go out again
                        // for the new range.
                        sendReq(mszStartDate, mszEndDate);
                        // The web view is rebuilt instead of reloaded. The old one is removed and
                        // exited, and the new one, built with the new query string, is appended
                        // last so it still sits below the grid and chart.
                        if (mListWebView != null) {
                            mPageLayout.removeView(mListWebView.GetShowView());
                            mListWebView.ExitView();
                            mListWebView = new UIJyWebview(mContext);
                            mListWebView.SetUrl(mszUrl + "?startdate=" + mszStartDate + "&enddate=" + mszEndDate + "&product_code=" + mStrZqdm);
                            mListWebView.InitView(mHandler, mContext);
                            mPageLayout.addView(mListWebView.GetShowView(), lp_web);
                        }
                    }
                }, year, month, day);
        // Spinner mode replaces the calendar grid in the dialog.
        mDPDialog.getDatePicker().setCalendarViewShown(false);
        mDPDialog.getDatePicker().setSpinnersShown(true);
        mDPDialog.show();
    }

    /**
     * Stacks three parts vertically: the statistics grid, the chart control and the trade-list web
     * view.
     */
    private void initPageLayout() {
        mPageLayout = new LinearLayout(mContext);
        mPageLayout.setOrientation(LinearLayout.VERTICAL);
        mPageLayout.setBackgroundColor(mBackColor2);
        // 界面上半部分
        mTableLayout = new LinearLayout(mContext);
        mTableLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        mTableLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_table = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(120));
        LinearLayout.LayoutParams lp_fxt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(280));
        // Height 0 with weight 1 makes the three rows share the 120-unit grid height equally.
        LinearLayout.LayoutParams lp_row = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 0);
        lp_row.weight = 1;
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_item.weight = 1;
        // Label and value split each cell 3:2 in width; the first cell uses 1:1 instead, giving
        // the total profit value more room.
        LinearLayout.LayoutParams lp_label = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_label.weight = 3;
        LinearLayout.LayoutParams lp_value = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_value.weight = 2;

        for (int i = 0; i < ROW_NUM; i++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < COL_NUM; j++) {
                LinearLayout itemLayout = new LinearLayout(mContext);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                tdxTextView labelTxt = new tdxTextView(mContext, 1);
                labelTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(labelArr[i * COL_NUM + j]));
                labelTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                labelTxt.setTextColor(mNameColor);
                labelTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
                tdxTextView valueTxt = new tdxTextView(mContext, 1);
                valueTxt.setText("----");
                // The id is the labelArr index, which setViewData uses to find the cell; "----"
                // stays until a reply fills it.
                valueTxt.setId(i * COL_NUM + j);
                valueTxt.setPadding(0, 0, 0, 0);
                valueTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35));
                valueTxt.setTextColor(mNumColor);
                valueTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                if (i == 0 && j == 0) {
                    LinearLayout.LayoutParams lp_yklabel = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp_yklabel.weight = 1;
                    LinearLayout.LayoutParams lp_ykvalue = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp_ykvalue.weight = 1;
                    itemLayout.addView(labelTxt, lp_yklabel);
                    itemLayout.addView(valueTxt, lp_ykvalue);
                } else {
                    itemLayout.addView(labelTxt, lp_label);
                    itemLayout.addView(valueTxt, lp_value);
                }
                rowLayout.addView(itemLayout, lp_item);
            }
            mTableLayout.addView(rowLayout, lp_row);
        }
        // Chart created through the unit manager with the native view pointer. It gets the
        // security code, name and market code, which stay empty or zero if setBundleData has not
        // run.
        mMobileFxt = (tdxHqContrlView) tdxUnitManage.getInstance().tdxCreateContrlView("MobileFXT", mViewType, nNativeViewPtr);
        mMobileFxt.SetOwnerView(this);
        mMobileFxt.SetHqCtrlStkInfoEx(mStrZqdm, mStrZqname, mSetcode);
        mMobileFxt.RefreshCtrl();
        mMobileFxt.CtrlRefresh();
        // 界面下半部分
        mListWebView = new UIJyWebview(mContext);
        mListWebView.SetUrl(mszUrl + "?startdate=" + mszStartDate + "&enddate=" + mszEndDate + "&product_code=" + mStrZqdm);
        mListWebView.InitView(mHandler, mContext);
        // The order of these addView calls sets the vertical order: grid, chart, then list.
        mPageLayout.addView(mTableLayout, lp_table);
        mPageLayout.addView(mMobileFxt, lp_fxt);
        mPageLayout.addView(mListWebView.GetShowView(), lp_web);

    }

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // Only these two reply marks are parsed; both carry their JSON in item 1227 of the first
        // row.
        if (strType.equals("req_profitget")
                || strType.equals("req_jour")) {
            theJIXComm.MoveToFirst();
            theJIXComm.GetItemValueFromID(1202);
            String szJsonParam = theJIXComm.GetItemValueFromID(1227);
            parseJsonParam(szJsonParam, strType);
        }
        // The base class handles every reply, parsed or not.
        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * Reply layout: element 0 is an array whose index 2 holds the row count, element 1 lists the
     * column names, and data rows start at element 3.
     */
    private void parseJsonParam(String szJsonParam, String szSendMark) {
        try {
            JSONArray jsonArr = new JSONArray(szJsonParam);
            int length = jsonArr.getJSONArray(0).optInt(2);
            JSONArray keyJsonArr = jsonArr.getJSONArray(1);
            // A new AssestInfo replaces the old one on every reply, including req_jour, whose
            // fields stay at their defaults; setViewData reads it only for profit replies.
            mCurCcInfo = new AssestInfo();
            if (szSendMark.equals("req_profitget")) {
                JSONObject keyJson = getKeyMap(keyJsonArr);
                // A profit reply reads a single data row at element 3.
                JSONArray theJsonArr = jsonArr.optJSONArray(3);
                mszGpzf = "0";
                // Fields are copied only when every key name has a value in the row. An empty key
                // list, a missing data row or a length mismatch leaves all fields at their
                // defaults, which then show as zero.
                if (theJsonArr != null && keyJson.length() != 0 && keyJson.length() == theJsonArr.length()) {
                    // Each column is found by name. optInt returns 0 for an absent name, so a
                    // missing key reads column 0.
                    mCurCcInfo.hold_day = theJsonArr.optInt(keyJson.optInt("hold_day"));
                    mCurCcInfo.open_qty = theJsonArr.optLong(keyJson.optInt("open_qty"));
                    mCurCcInfo.profit = theJsonArr.optDouble(keyJson.optInt("profit"));
                    mszGpzf = theJsonArr.optString(keyJson.optInt("rate_close_price"));
                    mCurCcInfo.rate_profit = theJsonArr.optDouble(keyJson.optInt("rate_profit"));
                    mCurCcInfo.avg_price_inc = theJsonArr.optDouble(keyJson.optInt("avg_price_inc"));
                    mCurCcInfo.avg_price_dec = theJsonArr.optDouble(keyJson.optInt("avg_price_dec"));
                }
            } else if (szSendMark.equals("req_jour")) {
                JSONObject keyMap = getKeyMap(keyJsonArr);
                // Counters and flags are reset so a new range does not add to the previous one.
                nBuyNum = 0;
                nSellNum = 0;
                mBSTMap.clear();
                int ntime = 0;
                for (int j = 0; j < length; j++) {
                    // Row j sits at element j+3. If there are fewer rows than length, getJSONArray
                    // throws, and the catch below skips SetZcfxData and setViewData and keeps the
                    // counts made so far.
                    JSONArray theJsonArr = jsonArr.getJSONArray(j + 3);
                    int bs_flag = theJsonArr.optInt(keyMap.optInt("bs_flag"));
                    ntime = theJsonArr.optInt(keyMap.optInt("occur_date"));
                    // Merging flags per date: a buy then a sell on one date gives 0 then 2, and a
                    // later buy leaves 2 because 0 differs from 2.
                    if (mBSTMap.containsKey(ntime)) {
                        if (bs_flag != mBSTMap.get(ntime)) {
                            mBSTMap.put(ntime, 2);
                        }
                    } else {
                        mBSTMap.put(ntime, bs_flag);
                    }
                    // Flags other than 0 and 1 are stored in the map but counted in neither total.
                    if (bs_flag == 0) {
                        nBuyNum++;
                    } else if (bs_flag == 1) {
                        nSellNum++;
                    }
                }

                // The chart is updated with the new flags before the grid gets the counts.
                SetZcfxData();
            } else if (szSendMark.equals("sccx_102")) {

            }
            setViewData(szSendMark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each column name to its position; for a duplicate name the later position overwrites
     * the earlier one.
     */
    private JSONObject getKeyMap(JSONArray keyJsonArr) {
        JSONObject keyJson = new JSONObject();
        for (int i = 0; i < keyJsonArr.length(); i++) {
            try {
                keyJson.put(keyJsonArr.getString(i), i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return keyJson;
    }

    private void setViewData(String szSendMark) {
        // The profit reply fills cells 0 to 3 and 6 to 8, and the jour reply fills cells 4 and 5,
        // so the two replies together cover all nine cells.
        if (szSendMark.equals("req_profitget")) {
            if (mCurCcInfo != null) {
                tdxTextView yktxt = (tdxTextView) mTableLayout.findViewById(0);
                yktxt.setText(mCurCcInfo.profit + "");
                // Runs after setText because the size depends on the new text's length.
                setTextSize(yktxt);
                ((tdxTextView) mTableLayout.findViewById(1)).setText(mCurCcInfo.rate_profit + "%");
                ((tdxTextView) mTableLayout.findViewById(2)).setText(mszGpzf + "%");
                ((tdxTextView) mTableLayout.findViewById(3)).setText(mCurCcInfo.hold_day + "");
                // Holdings above 10000 are shown in units of ten thousand with "万", so 25000 shows
                // as "2.5万"; exactly 10000 shows as "10000".
                if (mCurCcInfo.open_qty > 10000) {
                    ((tdxTextView) mTableLayout.findViewById(8)).setText((mCurCcInfo.open_qty / 10000.0 + "万"));
                } else {
                    ((tdxTextView) mTableLayout.findViewById(8)).setText(mCurCcInfo.open_qty + "");
                }

                ((tdxTextView) mTableLayout.findViewById(6)).setText(mCurCcInfo.avg_price_inc + "");
                ((tdxTextView) mTableLayout.findViewById(7)).setText(mCurCcInfo.avg_price_dec + "");
            }
        } else if (szSendMark.equals("req_jour")) {
            ((tdxTextView) mTableLayout.findViewById(4)).setText(nBuyNum + "");
            ((tdxTextView) mTableLayout.findViewById(5)).setText(nSellNum + "");

        }
    }

    /**
     * Sends both requests with the marks SetViewInfo checks, each carrying the product_code
     * condition JSON built in setBundleData.
     */
    private void sendReq(String szStartDate, String szEndDate) {
        if (mJymxViewController != null) {
            mJymxViewController.Req_UserBalGet(szStartDate, szEndDate, mStrCondJson, "AAS.UserJourGet", "req_jour");
            mJymxViewController.Req_UserProfit(szStartDate, szEndDate, mStrCondJson, "AAS.UserProfitGet", "req_profitget");
        }
    }

    /**
     * Texts of 8 to 10 characters get size 30 and longer ones size 25; 7 or fewer keep the current
     * size, so a shrunken cell stays small for a later shorter value.
     */
    private void setTextSize(tdxTextView textView) {
        if (textView != null) {
            String s = textView.getText().toString();
            if (s.length() > 7 && s.length() <= 10) {
                textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(30));
            } else if (s.length() > 10) {
                textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(25));
            }

        }
    }

    /**
     * 功能描述:前端设置卖出和买入标识
     * Json格式example
     * * "para[Time]"：交易日期
     * * "para[Flag]", // 买卖标志(买:0, 卖:1, 买卖:2)
     */
    public void SetZcfxData() {
        // Builds {"StartTime","EndTime","Para":[{"Time","Flag"}...]} from mBSTMap. HashMap order
        // means Para entries are not sorted by date.
        JSONObject jsObjZcfx = new JSONObject();
        try {
            jsObjZcfx.put("StartTime", mszStartDate);
            jsObjZcfx.put("EndTime", mszEndDate);
            JSONArray jsPara = new JSONArray();
            Set<Integer> keySet = mBSTMap.keySet();
            for (int key : keySet) {
                JSONObject jsObjItem = new JSONObject();
                jsObjItem.put("Time", key);
                jsObjItem.put("Flag", mBSTMap.get(key));
                jsPara.put(jsObjItem);
            }
            jsObjZcfx.put("Para", jsPara);
        } catch (Exception e) {

        }
        // The style call goes before the data, and the control is redrawn last so it shows the new
        // flags.
        mMobileFxt.CallHqContrlFuncs("SetZcfxStyle", "");
        mMobileFxt.CallHqContrlFuncs("SetZcfxData", jsObjZcfx.toString());
        mMobileFxt.CtrlRefresh();
    }

    /*
     * 返回事件消息
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {

            // A chart callback. Parameter 1 is JSON whose PARAM0 is itself a JSON string holding
            // Time and Index; missing values fall back to "" and -1.
            case HandleMessage.TDXMSG_CALLBACKMSG:
                String szpara = param.getParamByNo(1);
                try {
                    JSONObject jsobj = new JSONObject(szpara);
                    JSONObject jsonPara = new JSONObject(jsobj.optString("PARAM0"));
                    mszSelectedDate = jsonPara.optString("Time", "");
                    mSelectedIndex = jsonPara.optInt("Index", -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A tapped item in the trade list. Its Time is passed to the chart as the current
            // index; a missing Time is sent as 0.
            case HandleMessage.TDXMSG_JYMX_CLICKITEM:
                try {
                    String szParam = param.getParamByNo(0);
                    JSONObject jsonObject = new JSONObject(szParam);
                    int time = jsonObject.optInt("Time");
                    mMobileFxt.CallHqContrlFuncs("SetZcfxCurIndex", time + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // The base handler runs for every message, including the two handled here.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Holds the figures from one profit reply; fields left unset stay 0 and show as zero in the
     * grid.
     */
    public class AssestInfo {
        public int hold_day;// 持股天数
        public double profit;// 浮动盈亏
        public double rate_profit;// 收益率
        public double avg_price_dec;// 卖出平均价
        public double avg_price_inc;// 买入平均价
        public long open_qty;// 当前持仓
    }

    /**
     * Releases the trade-list web view, the only child here that needs an explicit exit.
     */
    @Override
    public void ExitView() {
        if (mListWebView != null) {
            mListWebView.ExitView();
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mStrZqdm = data.getString("ZQCODE", "");
            mStrZqname = data.getString("ZQNAME", "");
            // A missing market code defaults to "0" and an empty one becomes 0 below; a
            // non-numeric one makes parseInt throw.
            String szSetCode = data.getString("ZQSETCODE", "0");
            String szStartDate = data.getString("startDate");
            String szEndDate = data.getString("endDate");
            // Bundle dates replace the defaults only when non-empty and must be yyyyMMdd for
            // choosDate and setDateText to work.
            if (!TextUtils.isEmpty(szStartDate)) {
                mszStartDate = szStartDate;
                mszStartDateText = setDateText(mszStartDate);
            }
            if (!TextUtils.isEmpty(szEndDate)) {
                mszEndDate = szEndDate;
                mszEndDateText = setDateText(mszEndDate);
            }
            if (szSetCode.isEmpty()) {
                mSetcode = 0;
            } else {
                mSetcode = Integer.parseInt(szSetCode);
            }
        }

        mbUseZdyTitle = true;
        if (mTdxBaseItemInfo != null) {
            // The title shows the code and name on a second line.
            mPhoneTobBarTxt = mTdxBaseItemInfo.mstrTitle + "\r\n( " + mStrZqdm + "  " + mStrZqname + " )";
            if (mStrZqname != null && !mStrZqname.isEmpty()) {
                // Names of 7 or more characters are cut to their first 6 plus "...", so an
                // 8-character name keeps 6.
                if (mStrZqname.length() >= 7) {
                    mPhoneTobBarTxt = mTdxBaseItemInfo.mstrTitle + "\r\n( " + mStrZqdm + "  " + mStrZqname.substring(0, 6) + "... )";
                }
            }
        }
        // The condition JSON holds only product_code and is rebuilt on every call, so later
        // requests use the latest code.
        JSONObject jsoObj = new JSONObject();
        try {
            jsoObj.put("product_code", mStrZqdm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStrCondJson = jsoObj.toString();
    }

    /**
     * Splits a yyyyMMdd string and inserts the year, month and day characters, the same display
     * form the constructor uses.
     */
    private String setDateText(String szDate) {
        String year = szDate.substring(0, 4);
        String month = szDate.substring(4, 6);
        String day = szDate.substring(6, szDate.length());

        return year + "年" + month + "月" + day + "日";
    }
}
