/*
 * Builds a scrollable data grid backed by a native object: a header strip and an XListView of
 * rows, each split into fixed columns and a horizontally scrolling strip, with every cell given
 * its row, column and the native handle to draw from. Column widths live in one array of layout
 * params for up to 32 columns. The header is rebuilt whenever the column count changes, while rows
 * are re-inflated lazily when the adapter finds their cell counts no longer match. Horizontal
 * scrolling is kept in step through one observer: the header and every inflated row register a
 * listener, the view the user starts dragging becomes the driver, and all other registered views
 * follow its offset. After a drag, a delayed runnable snaps the driver to the nearest
 * scroll-column boundary, while clicks and pull-to-load requests are forwarded to native methods.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the list's pull listener and as the cell listener for the header cells and row scroll
 * cells, so touch-downs on those cells reach onGridCellTouchDown.
 */
public class tdxGridView implements XListView.IXListViewListener,tdxGridCell.tdxGridCellListener{
    private RelativeLayout mLayout = null;
    private XListView mListView1 = null;
    private MyAdapter myAdapter = null;

    /**
     * Static, so every grid shares these; each constructor overwrites them from the size set
     * before deriving pixel heights from them.
     */
    private static float mEdge_ListHeadHeight= 50.5F; //列表头高度
    private static float mEdge_ListRowHeight = 70; //列表行高

    private RelativeLayout mHead = null;
    private LinearLayout.LayoutParams[] mLP_Col;
    private int mFixColNum = 1;
    /**
     * The header counts as the one fixed row: the adapter shows mTotalRowNum minus this, and list
     * position p maps to grid row p + 1.
     */
    private int mFixRowNum = 1 ;

    private int mTotalColNum = 0;
    private int mTotalRowNum = 1 ;

    /**
     * Opaque handle passed to every native call and to every cell so they can fetch their content.
     */
    private long mNativePtr = 0;
    protected Context mContext = null;
    /**
     * Pixel row height, the row edge scaled by the vertical rate; applied to both column layouts
     * of each inflated row.
     */
    int mCellHeight = 70;
    /**
     * Initial width of every column's layout params until SetGridColWidth changes it.
     */
    int mCellWidth = 200;

    /**
     * The header holder only carries the header scroll view; its cell lists stay null.
     */
    private ViewHolder mHeadHolder;
    /**
     * Horizontal offset that rows, the header and a replaced driver are moved to; this class only
     * reads it and never assigns it after its initial zero.
     */
    public int mCurPosL = 0;
    /**
     * The scroll view currently driving horizontal scrolling; its own listener ignores
     * notifications while every other registered view follows.
     */
    private tdxGridHScrollView mBeginingScrollVew = null;

    /**
     * Last snap runnable posted, kept so SetBeginningScrollView can cancel it when a new drag
     * starts.
     */
    private Runnable mAlignSpaceCallBack;

    private tdxGridHScrollView.ScrollViewObserver mScrollViewObserver = new tdxGridHScrollView.ScrollViewObserver();
    /**
     * Offset captured at the last cell touch-down, compared with mCurPosL by the stop-scroll
     * message.
     */
    private int mLastL = 0;
    private int mScrollMode = SCROLL_MODE_IDLE;
    public static final int SCROLL_MODE_IDLE = 0x10;
    public static final int SCROLL_MODE_SCROLLING = 0x11;
    /**
     * Screen x of the driver's first cell at the previous poll; MAX_VALUE means no sample yet,
     * which lets the snap happen on the first run.
     */
    private int mLastLocation = Integer.MAX_VALUE;//上次检测的位置
    /**
     * Snap step, copied from the first scroll column's width in SetGridColNum; starts at 1 so the
     * snap runnable's divisor is non-zero until then.
     */
    private int mOtherColumnWidth = 1;//对齐检测的列宽
    /**
     * Snapping happens only when this is true, i.e. after more than three scroll columns were set.
     */
    private boolean mbCanHScoll = false;

    //-------------------------------------------------------
   private tdxGridHScrollView mHeadSrcrollView;
    private static final int MSG_STOPSCROLL = 1;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so its messages are
     * handled on that thread.
     */
    private Handler mScrollWatchHandle = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case MSG_STOPSCROLL:
                    // Acts only if the offset has moved since the last cell touch-down.
                    if(mLastL != mCurPosL)//滑动过程中不能更新
                    {
                        NotifyStopSrolling();
                    }
                    break;
            }
        }
    };

    private void NotifyStopSrolling()
    {

    }

    public tdxGridView(Context context, long nNativePtr)
    {
        // Must run first: the static edge heights it loads feed mCellHeight and the header height
        // below.
        LoadXtFontAndEdgeSet();

        mCellHeight = (int)(mEdge_ListRowHeight * tdxAppFuncs.getInstance().GetVRate());
        mContext = context;
        mNativePtr = nNativePtr;

        // One params object per possible column; the same object for column i is passed when
        // column i's cell is added in the header and in every row.
        mLP_Col = new LinearLayout.LayoutParams[MAX_COLNUM];
        for (int i = 0; i < MAX_COLNUM; i++)
        {
            mLP_Col[i] = new LinearLayout.LayoutParams(mCellWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        LayoutInflater flater = LayoutInflater.from(context);
        // Inflated without a parent; GetAddView hands this root to the caller to attach.
        mLayout = (RelativeLayout) flater.inflate(tdxResourceUtil.getLayoutId(context, "gridview"), null);
        mHead = (RelativeLayout) mLayout.findViewById(tdxResourceUtil.getId(context,"head"));
        mHead.setFocusable(true);
        mHead.setClickable(true);
        mHead.setBackgroundColor(tdxColorSetV2.getInstance().GetGridHeadColor("BackColor"));
        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        mHead.getLayoutParams().height = (int)(mEdge_ListHeadHeight * tdxAppFuncs.getInstance().GetVRate());
        mHeadHolder = new ViewHolder();

        mHeadSrcrollView = (tdxGridHScrollView) mHead.findViewById(tdxResourceUtil.getId(context,"horizontalScrollView1"));
        mHeadSrcrollView.SetHeadFlag();

        // The header scroll view is registered like any row, so it follows the driver and can
        // itself be passed in as the driver.
        AddOnScrollChangedListener(new OnScrollChangedListenerImp(mHeadSrcrollView));
        mHeadSrcrollView.SetGridView(this);
        mHeadSrcrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止越界滚动

        mHeadHolder.scrollView = mHeadSrcrollView;

        mListView1 = (XListView) mLayout.findViewById(tdxResourceUtil.getId(context, "listView1"));
        mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        myAdapter = new MyAdapter(context,this, tdxResourceUtil.getLayoutId(context,"griditem"));//创建Adapter
        mListView1.setAdapter(myAdapter);                              //给listView设置适配器
        // Pull refresh and load-more start disabled; SetLoadPreStat and SetLoadNextStat switch
        // them.
        mListView1.setPullRefreshEnable(false);
        mListView1.setPullLoadEnable(false);

        mListView1.setXListViewListener(this);
        mListView1.setHorizontalFadingEdgeEnabled(false);
        mListView1.setVerticalFadingEdgeEnabled(false);

        // The list background and the 1-pixel dividers both use the divide color, so the space
        // between rows is drawn in that color.
        mListView1.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("DivideColor"));

        mListView1.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetGridColor("DivideColor")));

        mListView1.setDividerHeight(1);
        //滚动屏蔽
        mListView1.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Header and list get the same right margin scaled by the horizontal rate, keeping their
        // columns aligned; a rate of 1.5 gives (int)7.5 = 7 px.
        RelativeLayout.LayoutParams LP_Head = (RelativeLayout.LayoutParams) mHead.getLayoutParams();
        LP_Head.rightMargin = (int)(5.0f * tdxAppFuncs.getInstance().GetHRate());

        RelativeLayout.LayoutParams LP_List = (RelativeLayout.LayoutParams) mListView1.getLayoutParams();
        LP_List.rightMargin = 	(int)(5.0f * tdxAppFuncs.getInstance().GetHRate());

        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
        // Runs with the initial counts: mTotalColNum is 0 and mFixColNum is 1, so only one fixed
        // header cell exists until SetGridColNum.
        CreateHeader();
    }

    private void LoadXtFontAndEdgeSet()
    {
        mEdge_ListHeadHeight = tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height");
        mEdge_ListRowHeight = tdxSizeSetV2.getInstance().GetSCGridEdge("Height");
    }

    public void SetHeadBackGroud(String szPicName)
    {
        // A null name leaves the current header background unchanged.
        if (null != szPicName) {
            mHead.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szPicName));
        }
    }
    public void SetHeadBackColor(int nColor)
    {
        mHead.setBackgroundColor(nColor);
    }

    public View GetAddView()
    {
        return mLayout;
    }

    //注册滚动管理视图
    public void SetBeginningScrollView(tdxGridHScrollView theScrolliew)
    {
        //已经滚过了了移掉
        if (mbCanHScoll && mBeginingScrollVew != null && mAlignSpaceCallBack != null)
        {
            // Starting a new drag cancels the snap still pending on the old driver so it cannot
            // pull against the new drag.
            mBeginingScrollVew.removeCallbacks(mAlignSpaceCallBack);
        }

        //新来的就直接过滤
        if (mBeginingScrollVew == null || !mBeginingScrollVew.equals(theScrolliew))
        {
            // Kept in a local because the field is cleared before the old driver is repositioned.
            tdxGridHScrollView theHScrollView = mBeginingScrollVew;
            if (mBeginingScrollVew != null)
            {
                mBeginingScrollVew.ResetScrollFlag();
                mBeginingScrollVew = null;
                //自动滚
                theHScrollView.scrollTo(mCurPosL, 0);
                // The replaced driver jumps, then smooth-scrolls to mCurPosL so it lines up with
                // the rest of the grid.
                theHScrollView.smoothScrollTo(mCurPosL, 0);
            }

            // Passing the current driver again keeps it as driver; the only effect is the cancel
            // above.
            mBeginingScrollVew = theScrolliew;
        }
    }

    public void SetRelateNativePtr()
    {
        // Hands this object to the native side so it can call back into this grid.
        nativeRelateNativeCtrl(mNativePtr, this);
    }

    protected void CreateHeader()
    {
        if (mHead != null)
        {
            tdxInterceptScrollContainer container = (tdxInterceptScrollContainer) mHead.findViewById(tdxResourceUtil.getId(mContext,"scroollContainter"));
            LinearLayout aScrollColLayout = (LinearLayout)mHead.findViewById(tdxResourceUtil.getId(mContext,"ScrollColLayout1"));
            if (aScrollColLayout != null)
            {
                LinearLayout aFixColLayout = (LinearLayout)mHead.findViewById(tdxResourceUtil.getId(mContext,"FixColLayout1"));
                if (aFixColLayout != null)
                {
                    // Both header column layouts are emptied first, so calling this again replaces
                    // the header cells instead of appending to them.
                    aScrollColLayout.removeAllViews();

                    aFixColLayout.removeAllViews();

                    // Fixed header cells take row 0 and columns 0 to mFixColNum-1, scroll header
                    // cells continue from mFixColNum; 6 total and 2 fixed give fixed columns 0,1
                    // and scroll columns 2 to 5.
                    for (int i=0;i<mFixColNum;i++)
                    {
                        tdxGridCell aCell = new tdxGridCell(mContext);
                        aFixColLayout.addView(aCell, mLP_Col[i]);
                        aCell.SetCellInfo(0, i, mNativePtr, mHeadHolder);
                        aCell.SetTdxGridCellLinstener(this);
                        aCell.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (v instanceof tdxGridCell){
                                    nativeOnClickHeader(((tdxGridCell)v).GetColNo(),mNativePtr);
                                }
                                // Repaints the previously clicked header cell, or on the first
                                // click every scroll header cell, then records and repaints the
                                // new one so both old and new cells redraw.
                                if(mLastCkickCell!=null)
                                    mLastCkickCell.invalidate();
                                else
                                {
                                    int nChildNum = aScrollColLayout.getChildCount();
                                    for (int i=0;i<nChildNum;i++)
                                    {
                                        aScrollColLayout.getChildAt(i).invalidate();
                                    }
                                }
                                mLastCkickCell = (tdxGridCell)v;
                                mLastCkickCell.invalidate();
                            }
                        });
                    }
                    for (int i=0;i<mTotalColNum-mFixColNum;i++)
                    {
                        tdxGridCell aCell = new tdxGridCell(mContext);
                        aScrollColLayout.addView(aCell, mLP_Col[mFixColNum+i]);
                        aCell.SetCellInfo(0, mFixColNum+i, mNativePtr, mHeadHolder);
                        aCell.SetTdxGridCellLinstener(this);
                        aCell.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {



                                tdxLogOut.i("ontclick","gridCell");

                                if (v instanceof tdxGridCell){
                                    nativeOnClickHeader(((tdxGridCell)v).GetColNo(),mNativePtr);
                                }
                                if(mLastCkickCell!=null)
                                    mLastCkickCell.invalidate();
                                else {
                                    int nChildNum = aScrollColLayout.getChildCount();
                                    for (int i = 0; i < nChildNum; i++) {
                                        aScrollColLayout.getChildAt(i).invalidate();
                                    }
                                }
                                mLastCkickCell = (tdxGridCell)v;
                                mLastCkickCell.invalidate();
                            }
                        });


                    }
                }
            }
        }
    }

    private static final int MAX_COLNUM = 32 ;

    public void SetGridColNum(int nTotalColNum, int nFixColNum)
    {
        // Clamps to the 32 layout params available and keeps fixed columns within the total; (40,
        // 5) becomes 32 total with 27 scrolling.
        if (nTotalColNum > MAX_COLNUM)
        {
            nTotalColNum = MAX_COLNUM;
        }
        if (nFixColNum > nTotalColNum)
        {
            nFixColNum = nTotalColNum;
        }
        mTotalColNum = nTotalColNum;
        mFixColNum = nFixColNum;
        // The header is rebuilt before the width is read; list rows whose cell count no longer
        // matches are inflated again in getView.
        CreateHeader();

        // Enables snapping only beyond three scroll columns and copies the first scroll column's
        // width as the step, so widths must be set before this call for the step to match them.
        if(mTotalColNum - mFixColNum>3)
        {
            mbCanHScoll = true;
            mOtherColumnWidth = mLP_Col[mFixColNum].width;
        }
    }

    public void SetGridColWidth(int nWidth)//统一设置列宽
    {
        // Writes every slot, unused ones included, so columns added later get the same width.
        for (int i = 0; i < MAX_COLNUM; i++) {
            mLP_Col[i].width = nWidth;
        }
    }

    public void SetGridColWidth(int[] buff)
    {
        if (buff != null)
        {
            // Entries past 32 are ignored, and a shorter array leaves the remaining columns
            // unchanged.
            int nMinNum = Math.min(buff.length, MAX_COLNUM);
            for (int i = 0; i < nMinNum; i++) {
                mLP_Col[i].width = buff[i];
            }
        }
    }

    public void SetGridRow(int nRow)
    {
        // Counts the header row too, so the adapter shows one fewer item; the list then jumps back
        // to its first row.
        mTotalRowNum = nRow;
        mListView1.setSelection(0);
        mLayout.requestLayout();

    }

    public void SetGridRowHeight(int nHeight)
    {

    }

    public int GetGridHeight()
    {
        // Zero until the layout has been measured.
        return mLayout.getHeight();
    }

    /**
     * One per inflated row, stored as the row view's tag; the sizes of its cell lists decide
     * whether getView may reuse that row.
     */
    class ViewHolder
    {
        tdxGridHScrollView scrollView;

        public List<tdxGridCell> mScrollList;

        public List<tdxGridCell> mFixList;
    }


    //非双向列表有效性ListView 下拉上拉状态控制
    public void SetLoadNextStat(int nFlag)
    {
        // 0 disables loading more at the bottom; any other value enables it.
        if (nFlag == 0)
        {
            mListView1.setPullLoadEnable(false);
        }
        else
        {
            mListView1.setPullLoadEnable(true);
        }
    }


    public void SetLoadPreStat(int nFlag)
    {
        // 0 disables pull-to-refresh at the top; any other value enables it.
        if (nFlag == 0)
        {
            mListView1.setPullRefreshEnable(false);
        }
        else
        {
            mListView1.setPullRefreshEnable(true);
        }
    }

//刷新数据
    public void onDataReced()
    {
        // Posted to the calling thread's looper, so the adapter refresh runs after this method
        // returns and after the indicators below have been stopped.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                myAdapter.notifyDataSetChanged();
            }
        });

        mListView1.stopRefresh();
        mListView1.stopLoadMore();

        mListView1.invalidate();
    }

    public boolean IsInShow(){
        // A zero width or height means the grid has not been laid out, which counts as hidden
        // whatever isShown reports.
        int nW = mLayout.getWidth();
        int nH = mLayout.getHeight();
        if (nW == 0 || nH == 0)
        {
            return false;
        }
        return mLayout.isShown();
    }

    public class MyAdapter extends BaseAdapter {
        /**
         * Every inflated row's holder is appended here; nothing in this class removes entries.
         */
        public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
        private int id_row_layout;
        private LayoutInflater mInflater;
        private tdxGridView mGridView = null;
        private Context mContext = null;
        //上下文构造器。布局文件ID号
        public MyAdapter(Context context, tdxGridView aGridView, int id_row_layout) {
            mContext = context;
            mGridView = aGridView;
            this.id_row_layout = id_row_layout;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // 11 total rows with one fixed header row give 10 list items.
            return mTotalRowNum - mFixRowNum;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        //下载或刷新操作的时候需要调用这个方法为listview设置适配器的时候回调用这个方法。
        //也就是说必须调用Listview.setAdapter()这个才会调用
        @Override
        public View getView(final int position, View convertView, ViewGroup parentView) {
            boolean bNeedRefresh = true;
            ViewHolder holder = null;
            // A recycled row is reused only when its fixed and scroll cell counts match the
            // current settings; otherwise a fresh row is inflated, which is how rows follow a
            // SetGridColNum change.
            if (convertView == null || ((ViewHolder)convertView.getTag()).mFixList.size() != mFixColNum
                    || ((ViewHolder)convertView.getTag()).mScrollList.size() != mTotalColNum - mFixColNum)
            {
                //新建的视图无需重新刷新
                bNeedRefresh = false;
                convertView = mInflater.inflate(id_row_layout, null);
                holder = new ViewHolder();
                tdxGridHScrollView scrollView1 = (tdxGridHScrollView) convertView.findViewById(tdxResourceUtil.getId(mContext, "horizontalScrollView1"));
                scrollView1.setHorizontalFadingEdgeEnabled(false);
                scrollView1.SetGridView(mGridView);
                // The row number is set only when the row is inflated, not when it is later
                // recycled.
                scrollView1.SetRowNum(position);
                scrollView1.SetHeadScroll(mHeadSrcrollView);

                LinearLayout aFixColLayout = (LinearLayout)convertView.findViewById(tdxResourceUtil.getId(mContext,"FixColLayout1"));
                LinearLayout aScrollColLayout = (LinearLayout)scrollView1.findViewById(tdxResourceUtil.getId(mContext,"ScrollColLayout1"));
                // Both column layouts get the scaled row height so fixed and scrolling cells line
                // up.
                aFixColLayout.getLayoutParams().height = mCellHeight;
                aScrollColLayout.getLayoutParams().height = mCellHeight;
                holder.scrollView = scrollView1;

                holder.mScrollList = new ArrayList<tdxGridCell>();
                holder.mFixList = new ArrayList<tdxGridCell>();

                for (int i=0;i<mFixColNum;i++)
                {
                    tdxGridCell aCell = new tdxGridCell(mContext);
                    // Each cell takes the params for its column index, so its width follows the
                    // column setting.
                    aFixColLayout.addView(aCell, mLP_Col[i]);
                    holder.mFixList.add(aCell);


                    // Fixed cells report row clicks through nativeOnClickFixItem, scroll cells
                    // through nativeOnclickItem; only scroll cells get the touch-down listener.
                    aCell.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (v instanceof tdxGridCell){
                                nativeOnClickFixItem(((tdxGridCell)v).GetRowNo(),mNativePtr);
                            }
                        }
                    });
                }

                for (int i=0;i<mTotalColNum-mFixColNum;i++)
                {
                    tdxGridCell aCell = new tdxGridCell(mContext);
                    aScrollColLayout.addView(aCell, mLP_Col[mFixColNum+i]);
                    holder.mScrollList.add(aCell);

                    aCell.SetTdxGridCellLinstener(mGridView);

                    aCell.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (v instanceof tdxGridCell){
                                nativeOnclickItem(((tdxGridCell)v).GetRowNo(),mNativePtr);
                            }
                        }
                    });
                }

                // Each new row joins the scroll observer so it follows the driver.
                AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
                scrollView1.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止越界滚动

                convertView.setTag(holder);               //这里的holder是一行数据。
                mHolderList.add(holder);
            }
            else
            {
                holder=(ViewHolder)convertView.getTag();
            }

            // The grid row is position + 1 because row 0 is the header; list position 0 shows grid
            // row 1.
            for(int i=0;i<holder.mFixList.size();i++)
            {
                holder.mFixList.get(i).SetCellInfo(position + 1, i, mNativePtr, holder);
                // Only cells of reused rows are invalidated; freshly inflated cells draw when
                // first laid out.
                if (bNeedRefresh)
                {
                    holder.mFixList.get(i).invalidate();
                }
            }

            for(int i=0;i<holder.mScrollList.size();i++)
            {
                holder.mScrollList.get(i).SetCellInfo(position + 1,  mFixColNum+i, mNativePtr, holder);
                if (bNeedRefresh)
                {
                    holder.mScrollList.get(i).invalidate();
                }
            }

            // A recycled row may still hold another row's offset, so every bound row is set to
            // mCurPosL.
            holder.scrollView.scrollTo(mCurPosL, 0);           //用一个列表项的才平滑滚动，其他的用直接移动的方式

            convertView.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
            return convertView;
        }

        protected View CreatetdxHScrollView() {
            return null;
        }
    }

    //请求前面的数据，数据到达后界面才会更新
    @Override
    public void onRefresh() {
        nativeReqPreData(mNativePtr);
    }

    //请求更多数据，数据到达后界面才会更新
    @Override
    public void onLoadMore() {
        nativeReqMoreData(mNativePtr);
    }

    private void onLoad() {
        mListView1.stopRefresh();
        mListView1.stopLoadMore();
        mListView1.setRefreshTime("刚刚");
    }



    /**
     * Last clicked header cell; null until the first header click.
     */
    private tdxGridCell mLastCkickCell;
    @Override
    public void onGridCellTouchDown(ViewHolder theHold, int nRowNo, int nColNo)
    {
        // Saves the offset at touch-down for the stop-scroll comparison.
        mLastL = mCurPosL;
        if (theHold != null && theHold.scrollView != null)
        {
            // Flags the touched row's scroll view; skipped when no holder or scroll view is given.
            theHold.scrollView.SetTouchDownFlag();
        }

        mListView1.invalidate();
    }

    public void onScrollToAlignSpace(tdxGridHScrollView theUpScrollView)
    {
        // Only the current driver schedules a snap, and only when snapping is enabled; the
        // runnable is stored so a new drag can cancel it.
        if (mbCanHScoll && theUpScrollView == mBeginingScrollVew)
        {
            //判断这个view在屏幕中间，是的话，就跳过去
            mBeginingScrollVew.postDelayed(mAlignSpaceCallBack = new tdxGridRunnable(), 100);
        }
    }

    /**
     * Polls the driver until its content stops moving, then snaps it to a scroll-column boundary.
     */
    private class tdxGridRunnable implements Runnable
    {
        private View mFirstChild;
        private int [] mloc;
        public tdxGridRunnable()
        {
            if (mBeginingScrollVew != null)
            {
                // Captures the first cell in the driver's column layout, whose screen position is
                // sampled to detect motion.
                View scrolllayout = mBeginingScrollVew.getChildAt(0);
                mFirstChild = ((ViewGroup)scrolllayout).getChildAt(0);
                mloc = new int[2];
            }
        }
        @Override
        public void run()
        {
            if (mBeginingScrollVew != null)
            {
                if (mFirstChild != null)
                    mFirstChild.getLocationOnScreen(mloc);

                // The same screen x on two polls means the content has stopped; the no-sample
                // value also proceeds to the snap.
                if (mLastLocation == mloc[0] || mLastLocation == Integer.MAX_VALUE)//同步
                {
                    int scrollX = mBeginingScrollVew.getScrollX();
                    // Splits the offset into whole columns and a remainder and rounds to the
                    // nearer boundary: width 200 and scrollX 530 give num 2 and dis 130, at least
                    // 100, so it scrolls to 600; scrollX 450 gives dis 50 and scrolls to 400.
                    int num = scrollX / mOtherColumnWidth;
                    int dis = scrollX - mOtherColumnWidth * num;


                    if (dis < mOtherColumnWidth / 2)
                    {
                        mBeginingScrollVew.smoothScrollTo(scrollX - dis, 0);
                    }
                    else
                    {
                        mBeginingScrollVew.smoothScrollTo(mOtherColumnWidth * (num + 1), 0);
                    }


                    // Drops any pending repost of this runnable.
                    mBeginingScrollVew.removeCallbacks(this);//相当于移线程
                    mScrollMode = SCROLL_MODE_IDLE;
                }
                else
                {
                    // Still moving: records the position and checks again after 150 ms.
                    mScrollMode = SCROLL_MODE_SCROLLING;
                    mLastLocation = mloc[0];
                    mBeginingScrollVew.postDelayed(this, 150);
                }
            }
        }
    }

    //注册滚动管理器的
    public void AddOnScrollChangedListener(tdxGridHScrollView.OnScrollChangedListener listener) {
        // The header and each inflated row are added here by this class.
        mScrollViewObserver.AddOnScrollChangedListener(listener);

    }
    //移除滚动管理器的
    public void RemoveOnScrollChangedListener(tdxGridHScrollView.OnScrollChangedListener listener) {
        mScrollViewObserver.RemoveOnScrollChangedListener(listener);

    }

    //通知滚动变化
    public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {

        // Fans one offset out to every registered listener.
        mScrollViewObserver.NotifyOnScrollChanged(l,t,oldl,oldt);
    }

    public int GetHeadl(){
        // Looks up by id the same header scroll view held in mHeadSrcrollView.
        tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead.findViewById(tdxResourceUtil.getId(mContext,"horizontalScrollView1"));
        return headSrcrollView.Getl();
    }

    public int GetHeadt(){
        tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead.findViewById(tdxResourceUtil.getId(mContext,"horizontalScrollView1"));
        return headSrcrollView.Gett();
    }

    public void GridResetPos(){
        mListView1.setSelection(0);
    }

    protected class OnScrollChangedListenerImp implements tdxGridHScrollView.OnScrollChangedListener
    {
        tdxGridHScrollView mScrollViewArg;
        public OnScrollChangedListenerImp(tdxGridHScrollView scrollViewar)
        {
            mScrollViewArg = scrollViewar;
        }

        public void onScrollChanged(int l,int t, int oldl,int oldt)
        {
            // The driver's own listener does nothing, so only followers move and the driver is not
            // pushed by its own notification.
            if (!mScrollViewArg.equals(mBeginingScrollVew))
            {
                mScrollViewArg.smoothScrollTo(l,t);
            }
        }

        @Override
        public void StopScrolling()
        {
            // Jumps to mCurPosL at once; the smooth call to the same offset follows.
            mScrollViewArg.scrollTo(mCurPosL, 0);
            //自动滚
            mScrollViewArg.smoothScrollTo(mCurPosL, 0);
        }
    }

    /**
     * Returns false so touches on the header and list are not consumed and keep their normal
     * handling.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            return false;

        }
    }

    /**
     * Every native call takes the handle from the constructor; click callbacks also pass the
     * clicked cell's column or row number.
     */
    private native void nativeRelateNativeCtrl(long nativePtr,Object gridView);
    private native void nativeOnClickHeader(int colNo,long nativePtr);
    private native void nativeOnclickItem(int rowNo,long nativePtr);
    private native void nativeOnClickFixItem(int rowNo,long nativePtr);

    private native void nativeReqPreData(long nativePtr);
    private native void nativeReqMoreData(long nativePtr);
}
