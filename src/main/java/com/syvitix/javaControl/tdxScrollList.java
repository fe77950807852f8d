/*
 * Builds a table-style list with a fixed header row of equal-width column titles above a ListView
 * whose rows come from JSON arrays or string tuples stored in mListCont. The constructor assembles
 * the vertical container that GetShowView returns. SetHeadInfo sets the column count that both the
 * header and every adapter row use, so call it before rows are shown. SetScrollListCont replaces
 * the row data and AddListCont appends to it, and the inner adapter turns each stored row into
 * text cells. A click on the last column, or on the whole row when that column is not clickable,
 * reports the row position through OnDataChangeListener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxScrollList {
    private tdxScrollListAdapter mTheAdapter;
    private ListView mListView;
    private Context mContext;
    private ArrayList<String> mListHeadInfo;
    private ArrayList<Integer> mListGravity;
    /**
     * Height in pixels of the header and of each list cell. The constructor scales it from 52 by
     * GetVRate, and it stays zero until then.
     */
    private int mCellHeight = 0;
    /**
     * When true, only the last column of each row is a clickable, button-styled cell. When false,
     * that column is plain and the whole row takes the click instead.
     */
    private boolean mbLastColClick = true;
    /**
     * Turns on the smaller text sizes for the third and last columns, but only in row layouts
     * built after it is set.
     */
    private boolean mTextSizeFlag = false;
    /**
     * Callback for row clicks. onScrollListClick receives the adapter position that was stored as
     * the clicked view's tag.
     */
    public interface OnDataChangeListener
    {
        public void onScrollListClick(int nPosition);
        public void onScrollListDataChange();
    }
    //回调接口
    private OnDataChangeListener mDataChangeListtener;

    /**
     * Stored rows in display order, each holding its cell strings by column index. The adapter
     * reads this list directly by position, so changes appear only after notifyDataSetChanged.
     */
    public ArrayList<tdxScrollListRow> mListCont;

    private class tdxScrollListRow
    {
        public ArrayList<String> mListRow;
        public tdxScrollListRow()
        {
            mListRow = new ArrayList<String>();
        }
    }

    public tdxScrollList(Context context) {
        mContext = context;
        mListCont = new ArrayList<tdxScrollListRow>();
        mListGravity = new ArrayList<>();
        // 生成ListView对象
        mListView = new ListView(context);
        mTheAdapter = new tdxScrollListAdapter();
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setAdapter(mTheAdapter);
        // A divider color of 0 from the color set is treated as unset and replaced by a mid gray
        // of (153,153,153).
        if (tdxColorSetV2.getInstance()
                .GetTradeSearch_HistoryColor("DividerColor") == 0) {
            mListView.setDivider(new ColorDrawable(Color.rgb(153, 153, 153)));
        } else {
            mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance()
                    .GetTradeSearch_HistoryColor("DividerColor")));
        }
        // Example: with a GetVRate of 2.0 the cell height is 104.
        mCellHeight = (int) (52 * tdxAppFuncs.getInstance().GetVRate());
        mHeadLayout = new LinearLayout(context);
        mHeadLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                "BackColor"));
        mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                "BackColor"));

        // Outer vertical container that holds the header row first, at cell height, and then the
        // ListView filling the remaining space.
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                "BackColor"));

        mListHeadInfo = new ArrayList<>();
        LinearLayout.LayoutParams LP_Head = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mCellHeight);
        mLayout.addView(mHeadLayout, LP_Head);

        LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.addView(mListView, LP_Scroll);
    }


    /**
     * An empty array is ignored and the old header is kept. Otherwise the titles replace the old
     * ones and the header is rebuilt, and the title count becomes the column count the adapter
     * uses for every row.
     */
    public void SetHeadInfo(String[] szListHead) {
        if (szListHead.length == 0) return;
        mListHeadInfo.clear();
        for (int i = 0; i < szListHead.length; i++) {
            mListHeadInfo.add(szListHead[i]);
        }
        initView();
    }

    /**
     * Replaces the stored per-column gravity values unless the array is empty, then rebuilds the
     * header. initView centers every header cell regardless of these values.
     */
    public void SetGravityInfo(int[] nGravityInfo) {
        if (nGravityInfo.length == 0) return;
        mListGravity.clear();
        for (int i = 0; i < nGravityInfo.length; i++) {
            mListGravity.add(nGravityInfo[i]);
        }
        initView();
    }

    public void SetTextSizeFlag(boolean bFlag){
        mTextSizeFlag = bFlag;
    }

    /**
     * Returns the outer container holding both header and list, which the caller adds to its own
     * layout.
     */
    public View GetShowView() {
        return mLayout;
    }

    private LinearLayout mHeadLayout;
    private LinearLayout mLayout;

    public void SetLastColClickable(boolean bClickable)
    {
        mbLastColClick = bClickable;
    }

    /**
     * Rebuilds the header from mListHeadInfo with one centered label per title, each given an
     * equal share of GetWidth. The subtracted term is multiplied by zero, so each width is
     * GetWidth divided by the column count; for example, 1080 over 4 titles gives 270 per cell.
     * With no titles the header is left empty.
     */
    private void initView() {
        // Text is 80 percent of GetNormalSize, the same base size the list rows use, so titles and
        // cells match.
        float fTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.80f;
        mHeadLayout.removeAllViews();
        int nColNum = mListHeadInfo.size();
        if (nColNum == 0) return;

        int nColWidth = (int) ((tdxAppFuncs
                .getInstance().GetWidth() - 0 * tdxAppFuncs.getInstance()
                .GetHRate()) / nColNum);
        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(
                nColWidth, this.mCellHeight);

        LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_Row.setMargins(0, (int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);

        LinearLayout LayoutRow = new LinearLayout(mContext);
        LayoutRow.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                "BackColor"));

        for (int j = 0; j < nColNum; j++) {
            tdxTextView aTxt = new tdxTextView(mContext, 1);
            aTxt.setTextSize(fTextSize);
            // 设置对齐方式
            aTxt.setGravity(Gravity.CENTER);
            aTxt.setText(mListHeadInfo.get(j));
            aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                    "LabelTxtColor"));
            LayoutRow.addView(aTxt, LP_Cell);
        }
        mHeadLayout.addView(LayoutRow);
    }

    /**
     * Replaces all rows with the nested arrays of theJson, each inner array becoming one row of
     * strings, and a null argument leaves the current rows untouched. If an element is not an
     * array, or one of its cells cannot be read, that row is dropped while the rest still load.
     * The adapter is notified once, after the loop.
     */
    public void SetScrollListCont(JSONArray theJson) {
        if( theJson == null)
        {
            return;
        }
        mListCont.clear();
        int nSize = theJson.length();
        for (int i = 0; i < nSize; i++) {
            try {
                JSONArray aChildJson = theJson.getJSONArray(i);
                int nChildSize = aChildJson.length();
                tdxScrollListRow aListRow = new tdxScrollListRow();
                for (int j = 0; j < nChildSize; j++) {
                    aListRow.mListRow.add(aChildJson.getString(j));
                }
                mListCont.add(aListRow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTheAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the rows and refreshes the list at once. CleanListData, by contrast, leaves the
     * refresh to NotifyDataChanged.
     */
    public void ClearList() {
        mListCont.clear();
        mTheAdapter.notifyDataSetChanged();
    }

    public int getListContNum() {
        return mListCont == null ? 0 : mListCont.size();
    }

    /**
     * Appends one row built from the array's values. If reading a value fails, the cells read
     * before it are kept and the shorter row is still added. The adapter is not notified here, so
     * call NotifyDataChanged after a batch of appends.
     */
    public void AddListCont(JSONArray aJson) {
        if( aJson == null)
        {
            return;
        }
        tdxScrollListRow aListRow = new tdxScrollListRow();
        try {
            for (int j = 0; j < aJson.length(); j++) {
                aListRow.mListRow.add(aJson.getString(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mListCont.add(aListRow);
    }

    /**
     * Appends a row of exactly four cells. Like the JSON form, it does not refresh the list.
     */
    public void AddListCont(String sza, String szb, String szc, String szd)
    {
        tdxScrollListRow aListRow = new tdxScrollListRow();
        aListRow.mListRow.add(sza);
        aListRow.mListRow.add(szb);
        aListRow.mListRow.add(szc);
        aListRow.mListRow.add(szd);
        mListCont.add(aListRow);
    }

    /**
     * Returns the stored text at the given row and column. It returns an empty string when the row
     * or column lies past the end, for example column 5 of a four-cell row.
     */
    public String GetCellCont(int nRow, int nCol) {
        if (nRow >= mListCont.size())
            return "";
        if (nCol >= mListCont.get(nRow).mListRow.size())
            return "";
        return mListCont.get(nRow).mListRow.get(nCol);
    }

    public void CleanListData() {
        mListCont.clear();
    }

    public void NotifyDataChanged() {
        mTheAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over mListCont. getItem and getItemId carry no data, so clicks are identified by
     * position tags set on the views.
     */
    public class tdxScrollListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListCont != null ? mListCont.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // convertView is either null or a row layout that this method returned earlier, so the
            // cast holds.
            LinearLayout theLayout = (LinearLayout) convertView;
            tdxScrollListRow aRowInfo = mListCont.get(position);
            int nColNum = 0;
            if (mListHeadInfo != null)
                nColNum = mListHeadInfo.size();
            // New rows build one text cell per header column; recycled rows reuse those children
            // only while their cell count still matches the column count.
            if (theLayout == null || theLayout.getChildCount() != nColNum) {
                theLayout = new LinearLayout(mContext);
                // Each cell takes an equal share of GetWidth, as in the header, so the row cells
                // line up under the titles.
                float fTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.80f;
                int nColWidth = (int) ((tdxAppFuncs
                        .getInstance().GetWidth() - 0 * tdxAppFuncs
                        .getInstance().GetHRate()) / nColNum);
                LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(
                        nColWidth, mCellHeight);
                for (int j = 0; j < nColNum; j++) {
                    tdxTextView aTxt = new tdxTextView(mContext, 1);
                    aTxt.SetCommboxFlag(true);
                    // The position tag lets the last-column click listener report its row. The
                    // reuse branch overwrites this tag, so a listener created here keeps reporting
                    // the row's current position.
                    aTxt.setTag(position);
                    aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                            "TxtColor"));
                    // Columns 0, 1 and 2 get their own color keys, and any other column keeps the
                    // TxtColor set just above.
                    if (j == 0) {
                        aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                                        "SubTxtColor"));
                    } else if (j == 1) {
                        aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                                "TxtColor"));
                    } else if (j == 2) {
                        aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                                "TypeTxtColor"));

                        // fTextSize is shared across the loop, so once it is lowered at column 2
                        // it stays lowered for later columns, and the last column may lower it
                        // further.
                        if (mTextSizeFlag){
                            fTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.70f;
                        }
                    }
                    theLayout.setTag(position);
                    // When mbLastColClick is set, the last column becomes a button-styled cell
                    // with white text and its own click listener.
                    if (j == nColNum - 1 && mbLastColClick) {
                        aTxt.setTextColor(Color.WHITE);
                        aTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Integer No = (Integer) v.getTag();
                                if (mDataChangeListtener != null) {
                                    mDataChangeListtener.onScrollListClick(No);
                                }
                            }
                        });
                        // A row whose last cell equals this fixed label gets the alternate button
                        // background, and every other row gets the default one.
                        if (aRowInfo.mListRow.get(j).equals("担保品卖出")) {
                            aTxt.SetCommBoxBkg("textbutton_ex", "textbutton_ex");
                        } else {
                            aTxt.SetCommBoxBkg("textbutton_p", "textbutton_p");
                        }

                        if (mTextSizeFlag){
                            fTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
                        }
                    }

                    aTxt.setGravity(Gravity.CENTER);
                    aTxt.setTextSize(fTextSize);
                    aTxt.setText(aRowInfo.mListRow.get(j));
                    theLayout.addView(aTxt, LP_Cell);
                }
            } else {
                // Reuse path: the existing children get fresh colors, background, tags and text in
                // place. Their text size and click listeners stay as they were when built.
                for (int j = 0; j < nColNum; j++) {
                    tdxTextView aTxt = (tdxTextView) theLayout.getChildAt(j);
                    aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                            "TxtColor"));
                    if (j == 0) {
                        aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                                "SubTxtColor"));
                    } else if (j == 1) {

                        aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                                "TxtColor"));
                    } else if (j == 2) {
                        aTxt.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                                "TypeTxtColor"));
                    }
                    if (j == nColNum - 1 && mbLastColClick) {
                        aTxt.setTextColor(Color.WHITE);
                        if (aRowInfo.mListRow.get(j).equals("担保品卖出")) {
                            aTxt.SetCommBoxBkg("textbutton_ex", "textbutton_ex");
                        } else {
                            aTxt.SetCommBoxBkg("textbutton_p", "textbutton_p");
                        }
                    }
                    aTxt.setTag(position);
                    theLayout.setTag(position);
                    aTxt.setText(aRowInfo.mListRow.get(j));
                }
            }

            // When the last column handles clicks, the row itself gets no listener, and a recycled
            // row loses any listener it had. Otherwise the whole row reports its tagged position.
            if (mbLastColClick) {
                theLayout.setOnClickListener(null);
            } else {
                theLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer No = (Integer) v.getTag();
                        if (mDataChangeListtener != null) {
                            mDataChangeListtener.onScrollListClick(No);
                        }
                    }
                });
            }
            theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor(
                    "BackColor"));
            return theLayout;
        }

    }

    /**
     * Sets the receiver of click callbacks, replacing any earlier one. Passing null turns
     * reporting off, because both listeners check for null before calling.
     */
    public void SetDataChangeListener(OnDataChangeListener _listener)
    {
        mLayout.requestLayout();
        mDataChangeListtener = _listener;
    }

}
