package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxGridItemXC;
import com.syvitix.javaControlV2.tdxListItem;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZxgInterface;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileZxgV4 implements tdxZxgInterface, ITdxHQPushInterface {

    // 下拉刷新回调接口
    public interface tdxZsZxgPullToRefreshListener
    {
        void onPullToRefresh();
    }

    private Context mContext = null;

    private List<tdxHQGGInfo> mListZxg = null;

    // 添加监听
    private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;

    // 基准高度
    private float mEdge_ZxgHeadHeight = 45.f;

    // 需要注意 ListHead 的高度
    private int   mListViewHeight = 0;

    // 拖动布局
    private tdxZdyHVScrollView mHvScrollView;
    private View mfirstRowView;
    private tdxZxgV2Adapter mtheV2Adpter;

    private LinearLayout.LayoutParams LP_ZsTop = null;

    // 是否行情上次标志
    private int mHqUpDwonFlag = 0;

    // 数字点线模式 0表示否 1表示是
    private int mZxgDgtlMode = 0;

    private int mZsBottomMargin = 0;

    // 分隔线高度
    private int mDividerLineHeight = 0;

    private UIViewBase.tdxViewOemListener mOemListener;

    // 列表滚动状态
    private int mListScrollState = 0;

    private int mZXGGROUPWEB = 0;

    // 自选排序动画调整
    private ZxgLongPressPopView mPopView;

    private onZxgChangedListener mZxgChangedListener;

    public interface onZxgChangedListener {
        void onZxgChanged();
    }

    public void SetZxgChangedListener(onZxgChangedListener l) {
        mZxgChangedListener = l;
    }

    /**
     * Builds one JSON object per stock in displayed order, using getRealPos so the result follows
     * any manual reordering. A failed put still appends the partly filled object.
     */
    private JSONArray getJsonCodeInfo() {
        JSONArray theJsonCodeInfo = new JSONArray();

        int nNum = mListZxg.size();
        for (int i = 0; i < nNum; i++) {
            tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(i));
            JSONObject theJson = new JSONObject();
            try {
                theJson.put("zqdm", theZxgInfo.Code);
                theJson.put("ZQNAME",theZxgInfo.Name);
                theJson.put("setcode", theZxgInfo.setcode);
                theJson.put("target", 0);
                theJson.put("BEFROM", "自选");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            theJsonCodeInfo.put(theJson);
        }

        return theJsonCodeInfo;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    ////////// 自选股动画布局
    /////////////////////////////////////////////////////////////////////////////////////

    boolean isScrolling() {
        // Counts as scrolling while the list is moving, or while the horizontal scroller reports
        // mode 17 and more than ten rows are shown.
        return mListScrollState != 0 || (mHvScrollView.getScrollMode() == 17 && mListZxg.size() > 10);
    }

    private void processItemLongClick(View view, final int position) {
        if (mPopView == null) {
            mPopView = new ZxgLongPressPopView(mContext);
            mPopView.resetPosMapping(mListZxg.size());
        }

        if (mZxgComp.getCurColNo() != 0) {
            // With a non-zero sort column the displayed order differs from the stored order, so
            // the popup position is found from the item's nNo rather than the row index.
            int real = mPopView.getCurPosition(mListZxg.get(position).nNo);
            mPopView.setCurPos(real);
        } else {
            mPopView.setCurPos(position);
        }

        // 弹出窗口
        mPopView.show(view);
        mPopView.setOnClickItemListener(new ZxgLongPressPopView.OnClickItemListener() {
            @Override
            public void onClick(View v, String szMenuID) {
                switch (szMenuID) {
                    case "DELZXG":
                        // 删除自选
                        int realPosition = getRealPos(position);
                        tdxHQGGInfo zxgInfo = mListZxg.get(realPosition);
                        mMapZxginfo.remove(zxgInfo.GetHashKey());
                        mListZxg.remove(realPosition);

                        // Numbers above the removed item's nNo shift down by one so nNo stays
                        // dense, e.g. removing nNo 2 from 0..4 leaves 0..3.
                        for (tdxHQGGInfo tmpZxgInfo : mListZxg) {
                            if (tmpZxgInfo.nNo > zxgInfo.nNo) {
                                tmpZxgInfo.nNo--;
                            }
                        }

                        // The popup's position mapping is reordered after the list shrinks so
                        // later getRealPos calls stay in range.
                        mPopView.delReorder();
                        tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                        tdxProcessHq.getInstance().DelFromZxgGroup(tdxProcessHq.GroupInfo.mszGroupID, zxgInfo.Code, zxgInfo.setcode);
                        break;
                    case "TOTOP":
                        // 置顶
                        if (mZxgChangedListener != null) {
                            mZxgChangedListener.onZxgChanged();
                        }
                        break;
                    case "TOBOTTOM":
                        // 置底
                        if (mZxgChangedListener != null) {
                            mZxgChangedListener.onZxgChanged();
                        }
                        break;
                    case "ZXTL":
                        // Does nothing in OEM mode or with an empty list, and returns before the
                        // adapter refresh.
                        if (tdxAppFuncs.getInstance().IsOemMode() || mListZxg == null || mListZxg.size() <= 0) {
                            return;
                        }

                        Bundle aData = new Bundle();
                        aData.putString("scrolldata", getJsonCodeInfo().toString());
                        // The row index passed is the displayed position, while scrolldata is
                        // built in the mapped order by getJsonCodeInfo.
                        aData.putInt("position", position);

                        if (mZxgDgtlMode == 1) {
                            // 数字点线模式
                            tdxProcessHq.getInstance().OpenUIItemByID("ZXG_DGTL_V3",aData);
                        }
                        else {
                            // 走缺省模式
                            tdxAppFuncs.getInstance().OpenMainView(793313280,2,aData);
                        }
                        return;
                    case "EDITFZ":
                        if( mOemListener != null )
                        {
                            realPosition = getRealPos(position);
                            zxgInfo = mListZxg.get(realPosition);

                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENZXGFZEDIT");
                            theCallBackMsg.SetParam(zxgInfo.setcode);
                            theCallBackMsg.SetParam(zxgInfo.Code);
                            theCallBackMsg.SetParam(zxgInfo.Name);

                            // mZXGGROUPWEB picks the dialog: 0 opens AddToGroupDialog, any other
                            // value opens AddToGroupDialogZs.
                            if( mZXGGROUPWEB == 0 )
                            {
                                AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
                                addToGroup.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                                addToGroup.showDialog();
                            }
                            else
                            {
                                AddToGroupDialogZs addToGroupZs = new AddToGroupDialogZs(mContext);
                                addToGroupZs.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                                addToGroupZs.showDialog();
                            }

                        }
                        return;
                    case "REMARK":
                        // 自选备注
                        if( mOemListener != null )
                        {
                            realPosition = getRealPos(position);
                            zxgInfo = mListZxg.get(realPosition);

                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ClickZxgRemark");
                            theCallBackMsg.SetParam(zxgInfo.setcode);
                            theCallBackMsg.SetParam(zxgInfo.Code);
                            theCallBackMsg.SetParam(zxgInfo.Name);
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                        }
                        return;
                    default:
                        break;
                }

                // Only cases that break out of the switch refresh the list; the cases that return
                // leave the adapter untouched.
                mtheV2Adpter.notifyDataSetChanged();
            }
        });
    }

    private int getRealPos(int index) {
        // When the sort column is 0 and the long-press popup exists, the displayed index is mapped
        // through the popup's cursor order to the index in mListZxg; otherwise display order
        // equals list order.
        return mPopView != null && mZxgComp.getCurColNo() == 0 ? mPopView.getCursorPosition(index) : index;
    }

    boolean reordered() {
        return mPopView != null && mPopView.isReordered();
    }

    /**
     * Returns the list as a JSON array of [setcode, Code] pairs in reordered sequence.
     */
    String getReorderedResult() {
        SparseIntArray sparseArray = null;
        // With a non-zero sort column, maps each item's popup position to its list index, so the
        // output follows the manual order rather than the sorted display.
        if(mZxgComp.getCurColNo() != 0 && mPopView != null){
            sparseArray = new SparseIntArray();
            for (int i = 0; i < mListZxg.size(); i++) {
                sparseArray.put(mPopView.getCurPosition(mListZxg.get(i).nNo), i);
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mListZxg.size(); i++) {
            int realPos;
            if(sparseArray != null){
                // Positions missing from the mapping fall back to the same index.
                realPos = sparseArray.get(i, i);
            }else{
                realPos = getRealPos(i);
            }

            tdxHQGGInfo aZxgInfo = mListZxg.get(realPos);
            JSONArray inner = new JSONArray();
            inner.put(aZxgInfo.setcode);
            inner.put(aZxgInfo.Code);
            jsonArray.put(inner);
        }
        return jsonArray.toString();
    }
    //////////////////////////////////////////////////////////////////////////////

    // 退出
    public  void Exit()
    {
        // Removes pending messages with what 1 from the local handler on exit.
        mLocalHandler.removeMessages(1);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ////// 宫格显示图标
    private View CreateGridView( tdxItemInfo theItemInfo )
    {
        // Returns null when there is no item or it has no children, so callers must handle a
        // missing grid.
        if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 )
            return null;

        int nGridTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor");
        int nBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BackColor");

        tdxSizeSetV2.tdxFontInfo theFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
        float fIconHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
        float fTitleHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "TitleHeight");
        float fSpace2 = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Space2");
        float IconSpaceY = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconSpaceY");

        float theFontSize = tdxAppFuncs.getInstance().GetFontSize1080(theFontInfo);

        LinearLayout theLayout = new LinearLayout(mContext);
        theLayout.setOrientation(LinearLayout.HORIZONTAL);
        theLayout.setBackgroundColor(nBackColor);

        // Four columns is the default; a missing, empty or unparsable ColNum leaves it at 4.
        int nColNum = 4;
        String szColNum = theItemInfo.getRunParamValue("ColNum");
        if (szColNum != null && !szColNum.isEmpty()) {
            try {
                nColNum = Integer.parseInt(szColNum);
            }
            catch (Exception e) {
            }
        }

        boolean bTitleFlag = false;
        String szTitleFlag = theItemInfo.getRunParamValue("Title");
        if( szTitleFlag != null && szTitleFlag.equals("1") )
            bTitleFlag = true;

        int nGridNum = theItemInfo.mChildList.size();
        // Rounds up so a partial last row still gets a row, e.g. 9 items in 4 columns give 3 rows.
        int nRowNum = (nGridNum + nColNum - 1)/nColNum;

        if( bTitleFlag )
        {
            tdxSizeSetV2.tdxFontInfo theTitleFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontTitle");
            float theFontTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(theTitleFontInfo);

            int nTitleBkgColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleBackColor");
            int nTitleTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleTextColor");
            int nDividerColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor");

            LinearLayout theTitleLayout = new LinearLayout(mContext);
            theTitleLayout.setBackgroundColor(nDividerColor);

            LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetVRate()*fTitleHeight) );
            LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            int nTitleMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);
            LP_Title.bottomMargin = nTitleMargin;
            LP_Title.topMargin = nTitleMargin;

            tdxTextView theTitle = new tdxTextView(mContext,1);
            theTitle.setTextSize(theFontTitleSize);
            theTitle.setText(theItemInfo.mstrTitle);
            theTitle.setGravity( Gravity.CENTER_VERTICAL|Gravity.LEFT);

            float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
            theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX),0,0,0);

            theTitle.setBackgroundColor(nTitleBkgColor);
            theTitle.setTextColor(nTitleTextColor);

            theTitleLayout.addView(theTitle, LP_Title);
            theLayout.addView( theTitleLayout, LP_TitleLayout );
        }

        LinearLayout.LayoutParams LP_TopRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams LP_GridCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetVRate()*fIconHeight));
        LP_GridCell.weight = 1;

        for( int i = 0; i < nRowNum; i++ )
        {
            LinearLayout theRowLayout = new LinearLayout(mContext);
            theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
            theRowLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Only the first row under a title gets the SpaceY top margin; LP_TopRowLayout is
            // shared, so the margin is set before the row is added.
            if( i == 0 && bTitleFlag == true )
            {
                float fSpace = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
                LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(fSpace);
            }

            if( i == 0 )
                theLayout.addView(theRowLayout, LP_TopRowLayout);
            else
                theLayout.addView(theRowLayout, LP_RowLayout);

            for( int j = 0; j < nColNum; j++ )
            {
                int nCurNo = i*nColNum + j;
                // Cells past the last child are filled with empty views so every row keeps nColNum
                // equal-weight cells.
                if( nCurNo >= nGridNum )
                {
                    // 添加 空的view
                    tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
                    theRowLayout.addView(theNullViwe, LP_GridCell);
                }
                else
                {
                    tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
                    if( theChildItem != null )
                    {
                        tdxGridItemXC theGridItem = new tdxGridItemXC(mContext);
                        theGridItem.initGridItem(theChildItem);

                        theGridItem.SetTextColor(nGridTextColor);

                        theGridItem.SetTextSize( theFontSize );
                        theGridItem.SetTitleHeight(fTitleHeight);
                        theGridItem.SetTitleMargin(0, tdxAppFuncs.getInstance().GetValueByVRate(fSpace2));
                        theGridItem.SetImagePadding(0,tdxAppFuncs.getInstance().GetValueByVRate(IconSpaceY),0,0);

                        if( theGridItem.GetItemStyle() != 1 )
                        {
                            String szDividerFlag = theItemInfo.getRunParamValue("Divider");
                            if( szDividerFlag != null && !szDividerFlag.isEmpty() && szDividerFlag.equals("1") )
                            {
                                // A fresh LayoutParams is made per cell because the right margin
                                // differs by column; changing the shared LP_GridCell would affect
                                // every cell.
                                LinearLayout.LayoutParams LP_NewGridCell =
                                    new LinearLayout.LayoutParams(LP_GridCell.width,LP_GridCell.height,LP_GridCell.weight);

                                LP_NewGridCell.leftMargin = LP_GridCell.leftMargin;
                                // 增加分隔线
                                if( j != nColNum-1 )
                                    LP_NewGridCell.rightMargin = (int)(0.7*tdxAppFuncs.getInstance().GetHRate());

                                theRowLayout.addView(theGridItem.GetShowView(), LP_NewGridCell);
                            }
                            else
                                theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
                        }
                        else
                        {
                            LinearLayout.LayoutParams LP_GridCell2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if( i == 0 )
                                LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                            else
                                LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
                            LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                            LP_GridCell2.weight = 1;

                            theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell2);
                        }

                        // 添加进行单击的判断
                        theGridItem.SetTdxListItemClickListener( new tdxListItem.tdxListItemClickListener() {
                            @Override
                            public void onListItemClick(tdxItemInfo theItemInfo) {
                                // In OEM mode the click is passed to the listener as an
                                // OpenTdxItemView message; otherwise it is handled locally.
                                if( tdxAppFuncs.getInstance().IsOemMode() )
                                {
                                    if( mTdxMobileZsZxgListener != null )
                                    {
                                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OpenTdxItemView");
                                        theCallBackMsg.SetParam( theItemInfo.mstrID );
                                        theCallBackMsg.SetParam( theItemInfo.mstrRunTag );
                                        theCallBackMsg.SetParam( theItemInfo.mstrRunParam );
                                        mTdxMobileZsZxgListener.onClickNotify(theCallBackMsg.GetMsgObj());
                                    }
                                }
                                else
                                {
                                    // 走通过处理
                                    tdxZdyListViewClickProcess theClickProcess = new tdxZdyListViewClickProcess(mContext);
                                    theClickProcess.onClickZdyListItem( theItemInfo );
                                }
                            }
                        });
                    }
                }
            }
        }

        return theLayout;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected void SetOemListener(UIViewBase.tdxViewOemListener l)
    {
        this.mOemListener = l;
    }

    // 功能函数
    private String ProcessGroupName( String strGroupName )
    {
        if( strGroupName == null || strGroupName.isEmpty() )
            return strGroupName;

        try
        {
            byte[] theGroupName = strGroupName.getBytes("gbk");

            // Names of 11 or more GBK bytes are shortened to their head and tail joined by "...".
            if( theGroupName.length >= 11 )
            {
                String szFirstName = strGroupName.substring(0,2);
                // The head takes 4 characters if they encode to 4 bytes (all single-byte), else 3
                // characters if they fit in 4 bytes, else 2.
                if( strGroupName.substring(0,4).getBytes("gbk").length == 4 )
                    szFirstName = strGroupName.substring(0,4);
                else
                {
                    if( strGroupName.substring(0,3).getBytes("gbk").length <= 4 )
                        szFirstName = strGroupName.substring(0, 3);
                }

                int nStrLen = strGroupName.length();
                String szLastName = strGroupName.substring( nStrLen-2, nStrLen);

                // The tail follows the same 4-byte budget from the end, defaulting to the last 2
                // characters.
                if( strGroupName.substring( nStrLen-4, nStrLen).getBytes("gbk").length == 4 )
                    szLastName = strGroupName.substring( nStrLen-4, nStrLen);
                else
                {
                    if( strGroupName.substring( nStrLen-3, nStrLen).getBytes("gbk").length == 4 )
                        szLastName = strGroupName.substring( nStrLen-3, nStrLen);
                }

                strGroupName = szFirstName+"..."+szLastName;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return strGroupName;
    }
    // 是否为我的自选股
    private boolean IsWDZxg()
    {
        boolean bFlag = false;

        tdxProcessHq.getInstance().GetCurZxgGroupInfo();
        // True only for the groups ZXG_ALL or zxg; a null group ID gives false.
        if( tdxProcessHq.GroupInfo.mszGroupID != null )
        {
            tdxProcessHq.getInstance().GetCurZxgGroupInfo();
            if( tdxProcessHq.GroupInfo.mszGroupID.equals("ZXG_ALL") )
                bFlag = true;
            else
            {
                tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                if( tdxProcessHq.GroupInfo.mszGroupID.equals("zxg") )
                    bFlag = true;
            }
        }

        return bFlag;
    }

    // 下拉刷新
    private tdxZsZxgPullToRefreshListener mPullToRefreshListener;
    public void SetZsZxgPullToRefreshListener(tdxZsZxgPullToRefreshListener l)
    {
        this.mPullToRefreshListener = l;
    }

    /////////// 自选股的View 信息
    public static class ViewHolder
    {
        tdxZdyHVScrollView.ScrollContent mScrollContent;
        tdxZdyTextView mZqdmTV;
        tdxTextView mZqmcTv;
    }

    private class tdxZxgV2Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            int nCount = 0;
            // When mHqUpDwonFlag is 1, one extra row is counted beyond the stock list.
            if (mHqUpDwonFlag == 1) {
                nCount = mListZxg.size() + 1;
            } else {
                nCount = mListZxg.size();
            }
            return nCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the stock list, including the extra row or any row of an empty
            // list, use view type 1.
            if( position < 0 || position >= mListZxg.size() || mListZxg.size() <= 0 )
                return 1;// 列表以外的行单独处理
            return 0;
        }
    };

    // 改进显示
    public class ZxgLinearLayout extends LinearLayout {

        public ZxgLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

            // The list height is what remains of the bottom edge after the top area, the scaled
            // header, the bottom margin and the divider. LP_ZsTop must be set before layout.
            int szHeightAnd = (LP_ZsTop.height + tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight) + mZsBottomMargin + mDividerLineHeight);
            mListViewHeight = b - szHeightAnd;

            super.onLayout(changed, l, t, r, b);
        }
    }

    // 返回首行视图
    public View GetListView()
    {
        return mfirstRowView;
    }

    private HashMap<String,tdxHQGGInfo> mMapZxginfo = null;
    private ZxgComparator mZxgComp;

}
