/*
 * Builds an option quote board: a centred column of strike strings set by SetXqj, with a left and
 * a right table of ten quote columns filled from pairs of records passed to SetHqData. The root
 * from GetShowView stacks a fixed header row above the body. The vertical offset of any one body
 * view is copied to the other two, and the horizontal offset of one side table is mirrored into
 * the opposite table and both header strips. SetXqj clears the quote list, so it belongs before
 * SetHqData, and the next SetHqData then rebuilds every row. Row clicks, long clicks and each
 * newly parsed trailing record are reported through tdxQqClickListener.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the scroll listener of whichever side table was last touched, and relays that table's
 * offsets to the other scroll views.
 */
public class tdxQgView2 implements HVScrollView.OnHVScrollListener{
    /**************************************************private val**************************************************/
    private tdxQqClickListener mQqClickListener;
    /**
     * Used to create every view; ResetData also needs it after construction.
     */
    private Context mContext;
    /**
     * Root view returned by GetShowView: the header row on top, mContLayout below it.
     */
    private LinearLayout mLayout;//顶层显示Layout
    /**
     * Cleared after the first onHVScrollLayout of the left table, so the left header is pushed to
     * its far end only once.
     */
    private boolean mbFirstRun = true;
    /**
     * Two-way scrolling views for the left and right tables; the middle column only scrolls
     * vertically.
     */
    private HVScrollView mLeftListView;
    private HVScrollView mRightListView;
    private tdxScollView mMidListView;
    /**
     * RelativeLayout with the middle column centred at a fixed width, the left table to its left
     * and the right table to its right.
     */
    private RelativeLayout mContLayout;
    /**************************************************Font  Edge**************************************************/
    private int mEDEG_ListTxtSize = 12;
    private int mEDEG_ListHeadTxtSize = 14;
    /**
     * Replaced in LoadXtFontAndEdgeSet by a scaled configured height; the header row and every
     * body cell use it.
     */
    private int nEDGE_RowHeight = 53;
    /**
     * Width of one quote column in pixels; LoadXtFontAndEdgeSet sets it to 100 times the
     * horizontal rate.
     */
    private int mEDGE_RowWidth = 80;
    /**
     * Gap between cells. It is the bottom margin of each side cell and the extra height and side
     * margins of each middle cell, so side rows and middle rows keep the same pitch.
     */
    private int mEDGE_MidColHMargin = 1;
    /**************************************************color**************************************************/
    private int mLeftHeadBkgColor = Color.rgb(221, 107, 108);
    private int mRightHeadBkgColor = Color.rgb(103, 147, 0);
    private int mHeadTextColor = Color.WHITE;
    private int mOddRowBkgColor = Color.rgb(235, 238, 243);
    private int mEvenRowBkgColor = Color.WHITE;
    private int mMidColBkgColor = Color.rgb(235, 238, 243);
    private int mMidColrTextColor = Color.rgb(47, 167, 244);
    private int mMidColFgxColor = Color.rgb(204, 204, 204);
    private int mMidLeftHeadBkgColor = Color.rgb(221, 107, 108);
    private int mMidRightHeadBkgColor = Color.rgb(221, 107, 108);
    /**
     * Background of the side table containers; it shows through the cells' bottom margins as a row
     * divider.
     */
    private int mRowFxgColor = Color.rgb(220, 220, 220);
    private int mPQJBkgColor = Color.rgb(220, 220, 220);
    private int mPQJTxtColor = Color.rgb(106, 106, 106);
    /**************************************************Qq data**************************************************/
    private ArrayList<String> mListXqj;
    /**
     * Quote records in pairs: even indexes fill the left table and odd indexes fill the right
     * table, so row i uses entries 2i and 2i+1.
     */
    private ArrayList<tdxQqStkInfo> mListQqStkInfo;
    /**
     * Cell views keyed by position. Left cell (i, j) is at i*10+j and right cell (i, j) is at
     * rows*10+i*10+j; with 3 rows, right cell (0, 0) is key 30.
     */
    private SparseArray<MyTextView> mListTextView;
    private LinearLayout mTheLeft;
    private LinearLayout mTheRight;
    private LinearLayout mTheMid;
    /**
     * Index into mListXqj of the strike nearest the current value, or -1 when there is none;
     * ResetData colours that middle row differently.
     */
    private int mPqRowNo=-1;
    /**************************************************Touch**************************************************/
    private boolean mbGenLongClickMsg = false;
    /**
     * View ids for the three body columns; RelativeLayout's LEFT_OF and RIGHT_OF rules refer to
     * the middle one by id.
     */
    private static final int ROW_ID_LEFT  = 1;
    private static final int ROW_ID_RIGHT = 2;
    private static final int ROW_ID_MID = 3;

    /**************************************************Head**************************************************/
    private RelativeLayout mHeadLayout;
    private LinearLayout mLeftHeadLayout;
    private LinearLayout mRightHeadLayout;
    /**
     * Header strips are tdxQqHorizontalScrollView instances that ignore touch, so they move only
     * when onScrollH or onHVScrollLayout scrolls them.
     */
    private HorizontalScrollView mLeftHeadScrollView;
    private HorizontalScrollView mRightHeadScrollView;
    private LinearLayout mMidHeadLayout;

    /**
     * Ten column titles. The right side shows them in this order and the left side reverses them,
     * so index 0 sits next to the middle column on both sides.
     */
    private static final String[] mStrTitle = { "现价", "涨跌", "涨幅%", "金额",  "总量", "持仓", "振幅%", "虚实度%","溢价率%", "杠杆"};
    /**
     * Trailing record of the last SetHqData call; it drives the nearest-strike search and is
     * passed to onRecQqHqData.
     */
    private tdxQqStkInfo mCurQqStkInfo;
    /**
     * Sizes and colours must be loaded first, because the layout below and InitHead read them when
     * they create views.
     */
    public tdxQgView2(Context context)
    {
        mContext = context;
        mListXqj = new ArrayList<String>();
        mListQqStkInfo = new ArrayList<tdxQqStkInfo>();
        mListTextView = new SparseArray<MyTextView>();
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();

        mContLayout = new RelativeLayout(context);
        RelativeLayout theLeftLayout = new RelativeLayout(context);
        RelativeLayout theMidLayout = new RelativeLayout(context);
        RelativeLayout theRightLayout = new RelativeLayout(context);
        theLeftLayout.setId(ROW_ID_LEFT);
        theMidLayout.setId(ROW_ID_MID);
        theRightLayout.setId(ROW_ID_RIGHT);
        RelativeLayout.LayoutParams LP_left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The middle column is 80 times the horizontal rate wide and centred; the side columns
        // fill whatever width is left on each side of it.
        RelativeLayout.LayoutParams LP_Mid = new RelativeLayout.LayoutParams(
                (int)(80 * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_left.addRule(RelativeLayout.LEFT_OF, theMidLayout.getId());
        LP_Mid.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        LP_Right.addRule(RelativeLayout.RIGHT_OF, theMidLayout.getId());
        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        theLeftLayout.setLayoutParams(LP_left);
        theMidLayout.setLayoutParams(LP_Mid);
        theRightLayout.setLayoutParams(LP_Right);
        mContLayout.addView(theLeftLayout);
        mContLayout.addView(theMidLayout);
        mContLayout.addView(theRightLayout);

        RelativeLayout.LayoutParams LP_Scroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_MidScroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLeftListView = new HVScrollView(context);
        mRightListView = new HVScrollView(context);
        mMidListView = new tdxScollView(context);

        theLeftLayout.addView(mLeftListView, LP_Scroll);
        theMidLayout.addView(mMidListView, LP_MidScroll);
        theRightLayout.addView(mRightListView, LP_Scroll);

        mTheLeft = new LinearLayout(context);
        mTheLeft.setBackgroundColor(mRowFxgColor);
        mTheLeft.setOrientation(LinearLayout.VERTICAL);
        mTheRight = new LinearLayout(context);
        mTheRight.setOrientation(LinearLayout.VERTICAL);
        mTheRight.setBackgroundColor(mRowFxgColor);
        mTheMid = new LinearLayout(context);
        mTheMid.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLeftListView.addView(mTheLeft, LP_List);
        mRightListView.addView(mTheRight, LP_List);
        mMidListView.addView(mTheMid, LP_List);
        // On touch down, only the touched table registers as scroll listener, so that table alone
        // drives the others while the user drags it.
        mLeftListView.setOnTouchDownLisener(new HVScrollView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {
                mLeftListView.setOnScrollListener(tdxQgView2.this); // set callback
                mRightListView.setOnScrollListener(null);
            }

            @Override
            public void onHVScrollLayout() {
                // on first layout, move the left header to its far right end
                if(mbFirstRun)
                {
                    mLeftHeadScrollView.scrollTo(10000000,0);
                    mbFirstRun=false;
                }
                // After the header is pushed to its end, the left body is moved to the header's X
                // so both start at the same offset, which is the edge next to the middle column.
                if(mLeftHeadScrollView.getScrollX()!=mLeftListView.getScrollX())
                    mLeftListView.scrollTo(mLeftHeadScrollView.getScrollX(),mLeftListView.getScrollY());
            }

            @Override
            public void onScrollFinish() {
                // When the left table finishes scrolling, the right table's scroll type is reset
                // and any pending long-click suppression is dropped.
                mRightListView.ResetScrollType();
                mbGenLongClickMsg = false;
            }
        });
        mRightListView.setOnTouchDownLisener(new HVScrollView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {
                mRightListView.setOnScrollListener(tdxQgView2.this);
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

        // Dragging the middle column moves both side tables to the same vertical offset and keeps
        // each one's horizontal offset.
        mMidListView.setOnScrollListener(new tdxScollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                mLeftListView.scrollTo(mLeftListView.getScrollX(), scrollY);
                mRightListView.scrollTo(mRightListView.getScrollX(), scrollY);
            }
        });

        // Hides the middle column's scrollbar and fading edge.
        mMidListView.setScrollBarFadeDuration(0);
        mMidListView.setVerticalScrollBarEnabled(false);
        mMidListView.setFadingEdgeLength(0);

        //toprow
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        InitHead();
        // The header row is exactly one row high; the body takes the rest of the height.
        LinearLayout.LayoutParams LP_Head = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nEDGE_RowHeight);
        LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLayout.addView(mHeadLayout,LP_Head);
        mLayout.addView(mContLayout,LP_Cont);
    }

    /**
     * Converts the configured sizes to pixels with the app's scale rate. Example in OEM mode: a
     * rate of 1.0 gives (int)0.85 = 0, which is raised to 1; a rate of 2.5 gives 2. Outside OEM
     * mode the gap is 0.
     */
    protected void LoadXtFontAndEdgeSet()
    {
        nEDGE_RowHeight = (int)(tdxAppFuncs.getInstance().GetHRate()*tdxSizeSetV2.getInstance().GetSCQQTEdge("Height"));

        if(tdxAppFuncs.getInstance().IsOemMode())
        {
            mEDGE_MidColHMargin =  (int)(tdxAppFuncs.getInstance().GetHRate()*0.85);
            if(mEDGE_MidColHMargin==0)
                mEDGE_MidColHMargin=1;
        }else{
            mEDGE_MidColHMargin =  (int)(0*tdxAppFuncs.getInstance().GetHRate());
        }
        mEDGE_RowWidth = (int)(100*tdxAppFuncs.getInstance().GetHRate());
        mEDEG_ListTxtSize = (int)tdxAppFuncs.getInstance().GetFontSize1080_JZ(
                tdxSizeSetV2.getInstance().GetSCQQTFontInfo("Font"));
        mEDEG_ListHeadTxtSize = (int)tdxAppFuncs.getInstance().GetFontSize1080_JZ(
                tdxSizeSetV2.getInstance().GetSCQQTHeadFontInfo("Font"));
    }

    /**
     * Reads every colour field from the two colour sources by key; the constructor calls it before
     * any view is coloured.
     */
    protected void LoadXtColorSet()
    {
        mLeftHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("UpBackColor");
        mRightHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("DownBackColor");
        mHeadTextColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("TxtColor");

        mOddRowBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("OddRowBackColor");
        mEvenRowBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("EvenRowBackColor");

        mMidColBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("XingQuanBackColor");
        mMidColrTextColor = tdxColorSetV2.getInstance().GetScQQTColor("XingQuanTxtColor");
        mMidColFgxColor = tdxColorSetV2.getInstance().GetScQQTColor("DivideColor");

        mMidLeftHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("GouBackColor");
        mMidRightHeadBkgColor = tdxColorSetV2.getInstance().GetScQQTHeadColor("GuBackColor");

        mRowFxgColor = tdxAppFuncs.getInstance().GetXtColorSet("GGQQ_RowFgxColor");
        mPQJBkgColor = tdxAppFuncs.getInstance().GetXtColorSet("GGQQ_PQJBkgColor");
        mPQJTxtColor = tdxAppFuncs.getInstance().GetXtColorSet("GGQQ_PQJTxtColor");;
    }

    /**
     * 功 能：设置行权价
     */
    public void SetXqj(String szJsonXqj)
    {
        // Clearing the quote list as well forces the next SetHqData down the full rebuild path,
        // because its old count is then 0.
        mListXqj.removeAll(mListXqj);
        mListQqStkInfo.removeAll(mListQqStkInfo);
        JSONArray theJson = null;
        // If the JSON does not parse, the strings read before the failure stay in the list and
        // ResetData still runs.
        try {
            theJson = new JSONArray(szJsonXqj);
            int nRowNum = theJson.length();
            for(int i=0;i<nRowNum;i++)
            {
                mListXqj.add(theJson.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResetData();
    }

    /**
     * 功 能：设置Q行情
     */

    public void SetHqData(String szJsonHqData)
    {
        // The array holds the quote records in left/right pairs followed by one trailing record.
        // For example, 7 elements give 3 rows plus the current record.
        boolean bNeedReset = false;
        // Rows are rebuilt when there was no previous data or the row count changed; otherwise the
        // existing text views are reused by RefreshData.
        int nOldNum = mListQqStkInfo.size();
        if(nOldNum==0)
        {
            bNeedReset = true;
        }
        mListQqStkInfo.removeAll(mListQqStkInfo);
        JSONArray theJsonArray = null;
        try {
            theJsonArray = new JSONArray(szJsonHqData);
            int nItemNum = theJsonArray.length();
            for(int i=0;i<nItemNum-1;i++)
            {
                JSONArray theJsonItem = theJsonArray.getJSONArray(i);
                tdxQqStkInfo theQqstkInfo = new tdxQqStkInfo(theJsonItem);
                mListQqStkInfo.add(theQqstkInfo);
            }
            // The last element is parsed on its own. An empty array makes this index -1, which
            // throws and is caught below, leaving the list empty.
            JSONArray theQqJsonItem = theJsonArray.getJSONArray(nItemNum - 1);
            mCurQqStkInfo = new tdxQqStkInfo(theQqJsonItem);
            // The nearest strike is recomputed from the new trailing record before the listener is
            // told about it.
            CountPqRowNo();
            if(mQqClickListener!=null)
                mQqClickListener.onRecQqHqData(mCurQqStkInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Comparing pair counts means one extra unpaired record does not trigger a rebuild.
        // RefreshData depends on the cached cell views matching the current row count.
        if(bNeedReset || mListQqStkInfo.size()/2 != nOldNum/2)
            ResetData();
        else
            RefreshData();
    }

    /**
     * Picks the strike closest to the trailing record's current value. With strikes 2.5, 2.6, 2.7
     * and a value of 2.63, the distances are 0.13, 0.03 and 0.07, so row 1 is chosen. Only a
     * strictly smaller distance wins, so on a tie the earlier row is kept. Strings that do not
     * parse are skipped.
     */
    private void CountPqRowNo()
    {
        int nXqjNum = mListXqj.size();
        if (mCurQqStkInfo==null || nXqjNum == 0)
            mPqRowNo = -1;
        else {
            // Starting bound: a strike 100000 or more away from the value can never be chosen.
            double fMinValue = 100000;
            double dNow = mCurQqStkInfo.GetCurValue();
            // GetCurValue returns -1 when neither its current nor its closing value parses, so no
            // row is chosen.
            if(dNow < 0)
                mPqRowNo = -1;
            else {
                for (int i = 0; i < nXqjNum; i++)
                {
                    try {
                        double dXqj=Double.parseDouble(mListXqj.get(i));
                        double dTmp = Math.abs((dXqj - dNow));
                        if((fMinValue-dTmp)>0.00001)
                        {
                            fMinValue=dTmp;
                            mPqRowNo=i;
                        }
                    }catch(Exception e)
                    {
                    }
                }
            }
        }
    }
    /**
     * 功 能：刷新行情数据
     */
    private void RefreshData()
    {
        int nColNum = mStrTitle.length;
        int nRowNum = mListQqStkInfo.size() / 2;
        for (int i=0; i<nRowNum; i++)
        {
            for(int j=0; j<nColNum; j++)
            {
                MyTextView theTextViewGo = mListTextView.get(i*nColNum+j);
                theTextViewGo.setText(mListQqStkInfo.get(i*2+0).GetValueByIndex(nColNum-1-j));
                theTextViewGo.setTextColor(mListQqStkInfo.get(i * 2 + 0).GetColorByIndex(nColNum - 1 - j));
                MyTextView theTextViewGu = mListTextView.get(i*nColNum+j+nRowNum*nColNum);
                theTextViewGu.setText(mListQqStkInfo.get(i*2+1).GetValueByIndex(j));
                theTextViewGu.setTextColor(mListQqStkInfo.get(i*2+1).GetColorByIndex(j));
                // Logs the left and right text of the second-to-last column for each row.
                if(j==(nColNum-2))
                {
                    tdxLogOut.e("GGQQ","购："+theTextViewGo.getText()+" 沽:"+theTextViewGu.getText());
                }
            }
        }
    }

    /**
     * 功 能：重新加载Xqj和行情数据
     */
    private void ResetData()
    {
        mTheLeft.removeAllViews();
        mTheMid.removeAllViews();
        mTheRight.removeAllViews();

        int nRowNum = mListXqj.size();

        // One inner vertical layout holds all strike cells. Its divider-coloured background shows
        // through the cells' margins.
        LinearLayout theLayout = new LinearLayout(mContext);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        for(int i=0;i<nRowNum;i++)
        {
            // Each strike cell is taller than a side cell by the gap, which matches a side cell
            // plus its bottom margin, so the rows line up.
            LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,nEDGE_RowHeight+mEDGE_MidColHMargin);
            LP_Text.leftMargin=mEDGE_MidColHMargin;
            LP_Text.rightMargin=mEDGE_MidColHMargin;
            MyTextView theTextView = new MyTextView(mContext);
            theTextView.setText(mListXqj.get(i));
            theTextView.setTextAlign(4352);
            // The row chosen by CountPqRowNo gets its own text and background colours; every other
            // strike uses the middle-column colours.
            if(mPqRowNo == i)
            {
                theTextView.setTextColor(tdxColorSetV2.getInstance().GetScQQTColor("PingQuanTxtColor"));
                theTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetScQQTColor("PingQuanBackColor"));
            }else{
                theTextView.setTextColor(mMidColrTextColor);
                theTextView.setBackgroundColor(mMidColBkgColor);
            }

            theLayout.setBackgroundColor(mMidColFgxColor);
            theTextView.setTextSize(mEDEG_ListTxtSize);
            theLayout.addView(theTextView, LP_Text);
        }
        mTheMid.addView(theLayout);

        // Side rows come from pairs while middle rows come from strikes, so the columns align only
        // when the data holds one pair per strike.
        nRowNum = mListQqStkInfo.size()/2;
        int nColNum = mStrTitle.length;

        //add Row
        LinearLayout.LayoutParams LP_LayoutParam = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for(int i=0; i<nRowNum; i++)
        {
            LinearLayout theLayout1 = new LinearLayout(mContext);
            theLayout1.setOrientation(LinearLayout.HORIZONTAL);
            for(int j=0; j<nColNum; j++)
            {
                LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(mEDGE_RowWidth, nEDGE_RowHeight);
                LP_Text.bottomMargin = mEDGE_MidColHMargin;
                MyTextView theTextView = new MyTextView(mContext);
                theTextView.setText(mListQqStkInfo.get(i*2).GetValueByIndex(nColNum-1-j));
                theTextView.setTextColor(mListQqStkInfo.get(i*2).GetColorByIndex(nColNum-1-j));
                theTextView.setTextAlign(4352);
                theTextView.setLayoutParams(LP_Text);
                theTextView.setTextSize(mEDEG_ListTxtSize);
                mListTextView.put(i*nColNum+j,theTextView);
                // Rows alternate background colours: rows 1, 3, 5 and so on get the odd colour,
                // and rows 0, 2, 4 get the even colour.
                if(i % 2 != 0){
                    theTextView.setBackgroundColor(mOddRowBkgColor);
                } else{
                    theTextView.setBackgroundColor(mEvenRowBkgColor);
                }
                theLayout1.addView(theTextView, LP_Text);
            }
            // The row carries its record as a tag, so the shared click handlers below know which
            // contract was hit.
            theLayout1.setTag(mListQqStkInfo.get(i * 2));
            theLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mQqClickListener != null) {
                        // Ends any touch tracking on both tables before acting on the click.
                        mLeftListView.EndTouchAction();
                        mRightListView.EndTouchAction();
                        if(mbGenLongClickMsg)
                            mbGenLongClickMsg=false;
                        else {
                            tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo) v.getTag();
                            mQqClickListener.onClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode, theQqStkInfo.strName);
                        }
                    }
                }
            });
            theLayout1.setLongClickable(true);
            theLayout1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false still lets Android deliver a click when the finger lifts.
                    // The flag set here makes that click be ignored instead of reported a second
                    // time.
                    mbGenLongClickMsg = true;
                    tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo)v.getTag();
                    if(mQqClickListener != null)
                        mQqClickListener.onLongClickQqStock(theQqStkInfo.nSetCode,theQqStkInfo.strCode,theQqStkInfo.strName);
                    return false;
                }
            });
            mTheLeft.addView(theLayout1, LP_LayoutParam);

        }

        // The right table mirrors the left one but uses the odd records and keeps fields in
        // natural order, so field j appears in column j.
        for(int i=0; i<nRowNum; i++)
        {
            LinearLayout theLayout1 = new LinearLayout(mContext);
            theLayout1.setOrientation(LinearLayout.HORIZONTAL);
            for(int j=0; j<nColNum; j++)
            {
                LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(mEDGE_RowWidth, nEDGE_RowHeight);
                LP_Text.bottomMargin = mEDGE_MidColHMargin;
                MyTextView theTextView = new MyTextView(mContext);
                theTextView.setText(mListQqStkInfo.get(2*i+1).GetValueByIndex(j));
                theTextView.setTextColor(mListQqStkInfo.get(2*i+1).GetColorByIndex(j));
                theTextView.setTextAlign(4352);
                theTextView.setLayoutParams(LP_Text);
                theTextView.setTextSize(mEDEG_ListTxtSize);
                theLayout1.addView(theTextView, LP_Text);
                // Right cells are keyed after all left cells, which is why RefreshData adds
                // rows*10 to the key.
                mListTextView.put(nRowNum*nColNum+i*nColNum+j,theTextView);
                if (i % 2 != 0)
                    theTextView.setBackgroundColor(mOddRowBkgColor);
                else
                    theTextView.setBackgroundColor(mEvenRowBkgColor);
            }
            theLayout1.setTag(mListQqStkInfo.get(i * 2 + 1));
            theLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mQqClickListener != null) {
                        mLeftListView.EndTouchAction();
                        mRightListView.EndTouchAction();
                        if(mbGenLongClickMsg)
                            mbGenLongClickMsg=false;
                        else {
                            tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo) v.getTag();
                            mQqClickListener.onClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode, theQqStkInfo.strName);
                        }
                    }
                }
            });
            theLayout1.setLongClickable(true);
            theLayout1.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mbGenLongClickMsg = true;
                    tdxQqStkInfo theQqStkInfo = (tdxQqStkInfo)v.getTag();
                    if(mQqClickListener != null)
                        mQqClickListener.onLongClickQqStock(theQqStkInfo.nSetCode,theQqStkInfo.strCode,theQqStkInfo.strName);
                    return false;
                }
            });
            mTheRight.addView(theLayout1, LP_LayoutParam);
        }
    }

    /**
     * Builds the header row in the same three-part layout as the body: a reversed title strip on
     * the left, a fixed-width middle with two equal halves, and the titles in order on the right.
     */
    private void InitHead()
    {
        mLeftHeadScrollView = new tdxQqHorizontalScrollView(mContext);
        // ORing with 0x2000 gives ids 0x2001, 0x2002 and 0x2003, which differ from the body ids 1
        // to 3; the middle header's id anchors the LEFT_OF and RIGHT_OF rules.
        mLeftHeadScrollView.setId(ROW_ID_LEFT | 0x2000);
        mRightHeadScrollView = new tdxQqHorizontalScrollView(mContext);
        mRightHeadScrollView.setId(ROW_ID_RIGHT | 0x2000);

        mHeadLayout = new RelativeLayout(mContext);
        mMidHeadLayout = new LinearLayout(mContext);
        mMidHeadLayout.setId(ROW_ID_MID | 0x2000);
        mLeftHeadScrollView.setFadingEdgeLength(0);
        mLeftHeadScrollView.setHorizontalScrollBarEnabled(false);
        mRightHeadScrollView.setFadingEdgeLength(0);
        mRightHeadScrollView.setHorizontalScrollBarEnabled(false);

        RelativeLayout.LayoutParams LP_Headleft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_HeadRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Same width formula as the body's middle column, so the header and body edges line up.
        RelativeLayout.LayoutParams LP_HeadMid = new RelativeLayout.LayoutParams
                ((int)(tdxAppFuncs.getInstance().GetHRate()*80), ViewGroup.LayoutParams.MATCH_PARENT);
        LP_Headleft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_Headleft.addRule(RelativeLayout.LEFT_OF, mMidHeadLayout.getId());
        LP_HeadRight.addRule(RelativeLayout.RIGHT_OF, mMidHeadLayout.getId());
        LP_HeadMid.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        LP_HeadRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mHeadLayout.addView(mLeftHeadScrollView, LP_Headleft);
        mHeadLayout.addView(mMidHeadLayout, LP_HeadMid);
        mHeadLayout.addView(mRightHeadScrollView, LP_HeadRight);

        //left
        int nColNum = mStrTitle.length;
        mLeftHeadLayout = new LinearLayout(mContext);
        mLeftHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        for(int j=0; j<nColNum; j++)
        {
            LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(mEDGE_RowWidth, nEDGE_RowHeight);
            MyTextView theTextView = new MyTextView(mContext);
            // Reversed titles: j=0 shows index 9 and j=9 shows index 0, which sits next to the
            // middle column.
            theTextView.setText(mStrTitle[nColNum - 1 - j]);
            theTextView.setTextAlign(4352);
            theTextView.setLayoutParams(LP_Text);
            theTextView.setBackgroundColor(mLeftHeadBkgColor);
            theTextView.setTextColor(mHeadTextColor);
            theTextView.setTextSize(mEDEG_ListHeadTxtSize);
            mLeftHeadLayout.addView(theTextView, LP_Text);
        }

        //mid
        mMidHeadLayout.setOrientation(LinearLayout.HORIZONTAL);

        // With weight 1 on both halves, the middle header is split evenly between its two labels,
        // each inset from the outer edge by the gap.
        LinearLayout.LayoutParams LP_Text1 = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, nEDGE_RowHeight);
        LP_Text1.weight = 1;
        LP_Text1.leftMargin = mEDGE_MidColHMargin;
        LinearLayout.LayoutParams LP_Text2 = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, nEDGE_RowHeight);
        LP_Text2.weight = 1;
        LP_Text2.rightMargin = mEDGE_MidColHMargin;

        MyTextView theTextView1 = new MyTextView(mContext);
        theTextView1.setText("购");
        theTextView1.setTextAlign(4352);
        theTextView1.setTextColor(mHeadTextColor);
        theTextView1.setBackgroundColor(mMidLeftHeadBkgColor);
        theTextView1.setTextSize(mEDEG_ListHeadTxtSize);
        mMidHeadLayout.addView(theTextView1, LP_Text1);

        MyTextView theTextView2 = new MyTextView(mContext);
        theTextView2.setText("沽");
        theTextView2.setTextAlign(4352);
        theTextView2.setTextColor(mHeadTextColor);
        theTextView2.setBackgroundColor(mMidRightHeadBkgColor);
        theTextView2.setTextSize(mEDEG_ListHeadTxtSize);
        mMidHeadLayout.addView(theTextView2, LP_Text2);

        mRightHeadLayout = new LinearLayout(mContext);
        mRightHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        for(int j=0; j<nColNum; j++)
        {
            LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(mEDGE_RowWidth, nEDGE_RowHeight);
            MyTextView theTextView = new MyTextView(mContext);
            theTextView.setText(mStrTitle[j]);
            theTextView.setTextAlign(4352);
            theTextView.setLayoutParams(LP_Text);
            theTextView.setTextColor(mHeadTextColor);
            theTextView.setBackgroundColor(mRightHeadBkgColor);
            theTextView.setTextSize(mEDEG_ListHeadTxtSize);
            mRightHeadLayout.addView(theTextView, LP_Text);
        }

        mLeftHeadScrollView.addView(mLeftHeadLayout);
        mRightHeadScrollView.addView(mRightHeadLayout);
    }

    /**
     * The caller must add this view to its own hierarchy; the class does not attach it.
     */
    public View GetShowView()
    {
        return mLayout;
    }

    /**
     * Called by whichever side table is currently registered, and copies its vertical offset to
     * the other two columns.
     */
    @Override
    public void onScroll(HVScrollView theScrollView,int scrollY)
    {
        if(theScrollView == mLeftListView){
            mRightListView.scrollTo(mRightListView.getScrollX(), scrollY);
            mMidListView.scrollTo(mMidListView.getScrollX(), scrollY);
        }else{
            mLeftListView.scrollTo(mLeftListView.getScrollX(), scrollY);
            mMidListView.scrollTo(mMidListView.getScrollX(), scrollY);
        }
    }

    /**
     * Both side tables are scrolled away from the middle column, so offsets are mirrored: the
     * other side gets content width minus view width minus scrollX. For example, with 1000 px of
     * content in a 400 px view, left 0 maps to right 600 and left 600 maps to right 0. The header
     * of the dragged side simply follows its own X.
     */
    @Override
    public void onScrollH(HVScrollView theScrollView,int scrollX)
    {
        if(theScrollView == mLeftListView){
            mRightListView.scrollTo(mTheRight.getWidth() - mRightListView.getWidth() - scrollX, mRightListView.getScrollY());
            mRightHeadScrollView.scrollTo(mTheRight.getWidth() - mRightListView.getWidth() - scrollX, 0);
            mLeftHeadScrollView.scrollTo(scrollX, 0);
        }else{
            mLeftListView.scrollTo(mTheLeft.getWidth() - mLeftListView.getWidth() - scrollX, mRightListView.getScrollY());
            mLeftHeadScrollView.scrollTo(mTheLeft.getWidth() - mLeftListView.getWidth() - scrollX, 0);
            mRightHeadScrollView.scrollTo(scrollX, 0);
        }
    }

    /**
     * 设置回调接口类
     */
    public void SetTdxQqClickListener(tdxQqClickListener l)
    {
        // Can be null; every callback site checks for null before calling it.
        mQqClickListener = l;
    }

    /**
     * 功 能：事件回调接口
     */
    public interface tdxQqClickListener {
        /**
         * Receives the tagged record's set code, code and name on a normal tap.
         */
        void onClickQqStock(int nSetCode, String szStkCode, String szStkName);
        void onLongClickQqStock(int nSetCode, String szStkCode, String szStkName);
        /**
         * Called after each successful parse of the trailing record in SetHqData.
         */
        void onRecQqHqData(tdxQqStkInfo qqStkInfo);
    }

    /**
     * One quote record read by position from a JSON array. Fields 0 to 9 of GetValueByIndex follow
     * the ten column titles; the closing value is used only for colour and as a fallback price.
     */
    public class tdxQqStkInfo{
        int nSetCode = 0;
        String strCode = "";
        String strName = "";
        String strNow = "";
        String strZd = "";
        String strZdf = "";
        String StrJe = "";
        String StrZl = "";
        String strCz = "";
        String strZf = "";
        String strClose = "";
        String strXsd = "";
        String strYjl = "";
        String strGgbl = "";
        public tdxQqStkInfo(JSONArray theJsonArry)
        {
            // Missing entries give 0 or an empty string, except positions 6 and 7, which fall back
            // to "-".
            nSetCode = theJsonArry.optInt(0);
            strCode = theJsonArry.optString(1);
            strName = theJsonArry.optString(2);
            strNow = theJsonArry.optString(3);
            strZd = theJsonArry.optString(4);
            strZdf = theJsonArry.optString(5);
            // Percent signs are removed from the percentage-like fields, so the cells show bare
            // numbers under titles that already carry the sign.
            strZdf = strZdf.replaceAll("%","");
            StrJe = theJsonArry.optString(6,"-");
            StrZl = theJsonArry.optString(7,"-");
            strCz = theJsonArry.optString(8);
            strZf = theJsonArry.optString(9);
            strZf = strZf.replaceAll("%","");
            strClose = theJsonArry.optString(10);
            strXsd = theJsonArry.optString(11);
            strXsd = strXsd.replaceAll("%","");
            strYjl = theJsonArry.optString(12);
            strYjl = strYjl.replaceAll("%","");
            strGgbl = theJsonArry.optString(13);
            strGgbl = strGgbl.replaceAll("%","");
        }

        /**
         * Tries the current value first and falls back to the closing value when the current one
         * is unparsable or negative. It returns -1 only when neither parses; a negative closing
         * value is returned as is.
         */
        public double GetCurValue()
        {
            double dNow = -1;
            try
            {
                dNow = Double.parseDouble(strNow);
            }catch(Exception e) {
            }
            if(dNow<0) {
                dNow = -1;
                try{
                    dNow = Double.parseDouble(strClose);
                }catch(Exception e){
                }
            }
            return dNow;
        }

        /**
         * Maps a column index 0 to 9 to its field; any other index gives an empty string.
         */
        public String GetValueByIndex(int nIndex) {
            String strNow;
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
                    strNow = strZf;
                    break;
                case 7:
                    strNow = strXsd;
                    break;
                case 8:
                    strNow = strYjl;
                    break;
                case 9:
                    strNow = strGgbl;
                    break;
                default:
                    strNow = "";
            }
            return strNow;
        }

        /**
         * The first three columns are coloured by comparing the current value with the closing
         * value; all other columns use the level colour.
         */
        public int GetColorByIndex(int nIndex)
        {
            switch (nIndex) {
                case 0:
                    return GetColorByRef(strNow,strClose);
                case 1:
                    return GetColorByRef(strNow,strClose);
                case 2:
                    return GetColorByRef(strNow, strClose);
                case 3:
                    return tdxColorSetV2.getInstance().GetScQQTColor("Level");
                case 4:
                    return tdxColorSetV2.getInstance().GetScQQTColor("Level");
                case 5:
                    return tdxColorSetV2.getInstance().GetScQQTColor("Level");
                case 6:
                    return tdxColorSetV2.getInstance().GetScQQTColor("Level");
                default:
                    return tdxColorSetV2.getInstance().GetScQQTColor("Level");
            }
        }

        /**
         * An empty or non-numeric value on either side gives the level colour.
         */
        private int GetColorByRef(String szValue, String szRefValue)
        {
            double dValue;
            double dRefValue;
            try {
                dValue=Double.parseDouble(szValue);
                dRefValue=Double.parseDouble(szRefValue);
            }catch(Exception e) {
                return tdxColorSetV2.getInstance().GetScQQTColor("Level");
            }
            // A tolerance of 0.00001 keeps values that are equal after rounding at the level
            // colour. For example, 1.20 against 1.2 gives level, and 1.21 against 1.2 gives up.
            if((dValue-dRefValue)>0.00001)
                return tdxColorSetV2.getInstance().GetScQQTColor("Up");
            else if((dValue-dRefValue)<-0.00001)
                return tdxColorSetV2.getInstance().GetScQQTColor("Down");
            else
                return tdxColorSetV2.getInstance().GetScQQTColor("Level");
        }
    }
    /**
     * Returning false from onTouchEvent means user drags are not handled here, so the header strip
     * scrolls only by code.
     */
    public class tdxQqHorizontalScrollView extends HorizontalScrollView{

        public tdxQqHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
