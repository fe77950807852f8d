/*
 * Lets the user choose which quote-list columns are shown and in what order. The constructor reads
 * the saved column list from shared preferences into mColInfoList. InitView then builds a header
 * row above a drag-sortable list whose data-less cursor has one row per entry. Each row's switch
 * toggles that entry's visibility, but at least three columns must stay shown. The drag-sort
 * adapter tracks list order apart from mColInfoList, so ExitView must run to write the entries
 * back in on-screen order and to post a notification when anything changed.
 */
package com.syvitix.HqTxbj;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情-设置-列表字段编辑控件
 */

public class UIHqqqListFieldEditView extends UIViewBase {

    private tdxHQqqSaveListener mHqqqSaveListener;  //行情-设置>列表字段编辑-回调监听器
    private int mItemHeight;        //编辑项高度
    private int mFieldColor;        //列表字段颜色
    private int mItemBackColor;     //编辑项背景颜色
    private int mHeadTxtColor;      //列表头部文字颜色

    /**
     * Shared by the drag-handle ImageView in each row, the adapter's "to" binding and the
     * DragSortController, which starts a drag only from the view carrying this id.
     */
    private static final int ID_DRAGHANDLE = 16;

    /**
     * Created in InitView and null until then; saveColInfo writes nothing while it is null.
     */
    private DragSortCursorAdapter mAdapter;
    /**
     * Set by any switch click, or in saveColInfo by any row that ended up at another position; it
     * decides whether the change notification goes out on exit.
     */
    private boolean mbChanged = false;
    private tdxSharedReferences mSharedPref; //用于保存配置信息的变量
    /**
     * Stays in load order for the life of the view; dragging only changes the adapter's position
     * mapping, not this list.
     */
    private ArrayList<HqqqColInfo> mColInfoList = new ArrayList<>();
    /**
     * Number of entries currently marked shown, used to refuse hiding a column when only three
     * remain.
     */
    private int mOnCount;

    public UIHqqqListFieldEditView(Context context) {
        super(context);
        // The preferences helper must exist before loadColInfo reads from it, and the column list
        // must be loaded before InitView sizes the cursor from it.
        mSharedPref = new tdxSharedReferences(mContext);
        loadColInfo();
        loadXtColorSet();
    }

    /**
     * 加载行情-字段编辑-字体颜色系统配置
     *
     */
    private void loadXtColorSet() {
        //列表字段颜色
        mFieldColor = tdxColorSetV2.getInstance().GetLBZDGridColor("TxtColor");
        //编辑项背景颜色
        mItemBackColor = tdxColorSetV2.getInstance().GetLBZDGridColor("BackColor");
        //列表头部文字颜色
        mHeadTxtColor = tdxColorSetV2.getInstance().GetLBZDGridHeadColor("TxtColor");
    }

    @Override
    public View InitView(Handler pHandler, Context context) {

        // Scaled row height, read later by getItemView for every row.
        mItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(rootLayout);

        LinearLayout lableLayout = new LinearLayout(context);
        lableLayout.setOrientation(LinearLayout.HORIZONTAL);

        /* 抬头标题区域 */
        //背景色
        int backColor = tdxColorSetV2.getInstance().GetLBZDGridHeadColor("BackColor");
        //顶部区域颜色
        lableLayout.setBackgroundColor(backColor);
        // The 1 : 1.5 : 1 weights match the three cells of each row in getItemView, so the header
        // labels line up over the name, switch and drag-handle columns.
        LinearLayout.LayoutParams lp_lable_field = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        lp_lable_field.weight = 1;

        LinearLayout.LayoutParams lp_lable_state = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        lp_lable_state.weight = 1.5f;

        LinearLayout.LayoutParams lp_lable_drag = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        lp_lable_drag.weight = 1;

        String[] mLableArr = {"字段名称", "显隐状态", "拖动顺序"};
        for (int i = 0; i < mLableArr.length; i++) {
            tdxZdyTextView textView = new tdxZdyTextView(context);
            textView.SetCommboxFlag(true);
            textView.setTextAlign(4352);
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
            //列表头部文字颜色
            textView.setTextColor(mHeadTxtColor);
            textView.setText(mLableArr[i]);
            // Each label takes the weight of the column it heads.
            if (i == 0) {
                lableLayout.addView(textView, lp_lable_field);
            } else if (i == 1) {
                lableLayout.addView(textView, lp_lable_state);
            } else if (i == 2) {
                lableLayout.addView(textView, lp_lable_drag);
            }
        }

        /*Dslv控件, 用于拖曳编辑*/
        DragSortListView mDsListView = new DragSortListView(context, null);
        mDsListView.setVerticalScrollBarEnabled(false);
        mDsListView.setDragEnabled(true);
        mDsListView.setFloatAlpha(0.7f);
        //分割线
        mDsListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetLBZDGridColor("DivideColor")));
        mDsListView.setDividerHeight(1);
        // The cursor carries no data, only a row count equal to the number of loaded columns;
        // bindView maps each cursor row back to mColInfoList by its position.
        mAdapter = new DragSortAdapter(mContext, 0, new DragCursor(mColInfoList.size()), new String[]{"no"}, new int[]{ID_DRAGHANDLE}, 0);
        mDsListView.setAdapter(mAdapter);
        //背景色
        mDsListView.setBackgroundColor(backColor);

        // Drags start only from a touch on the view with id ID_DRAGHANDLE, the small image at the
        // right of each row.
        DragSortController mController = new DragSortController(mDsListView, ID_DRAGHANDLE, 0, 1);
        mController.setSortEnabled(true);
        mDsListView.setFloatViewManager(mController);
        mDsListView.setOnTouchListener(mController);

        LinearLayout.LayoutParams lp_lablelayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(50));
        LinearLayout.LayoutParams lp_dsl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(lableLayout, lp_lablelayout);
        rootLayout.addView(mDsListView, lp_dsl);

        return rootLayout;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);

    }

    /**
     * Parses the saved JSON array of column descriptors into mColInfoList and counts how many are
     * marked shown. Nothing happens when the stored value is empty. A JSONException stops parsing
     * and keeps the entries read so far.
     */
    private void loadColInfo() {
        String szColInfo = mSharedPref.getStringValue("HQQQCOLINFO");
        if (!TextUtils.isEmpty(szColInfo)) {

            try {
                JSONArray theJson = new JSONArray(szColInfo);

                // Starts from the total and subtracts one per hidden entry, e.g. 8 entries with 2
                // hidden leave mOnCount at 6.
                mOnCount = theJson.length();

                for (int i = 0; i < theJson.length(); i++) {
                    String theColInfo = theJson.getString(i);
                    HqqqColInfo theV2ColInfo = new HqqqColInfo();
                    // Entries that fail to load are not added to the list.
                    if (theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, 0))
                        mColInfoList.add(theV2ColInfo);

                    if (!theV2ColInfo.mbShow)
                        mOnCount--;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the columns back as a JSON array in on-screen order. getCursorPosition(i) gives the
     * mColInfoList index now shown at list position i. After the third row is dragged to the top,
     * position 0 maps to index 2, which also marks the order as changed.
     */
    private void saveColInfo() {
        if (mAdapter != null) {
            try {
                JSONArray jsonArr = new JSONArray();
                for (int i = 0; i < mColInfoList.size(); i++) {
                    JSONObject obj = new JSONObject();
                    HqqqColInfo colInfo = mColInfoList.get(mAdapter.getCursorPosition(i));

                    if (!mbChanged && mAdapter.getCursorPosition(i) != i) {
                        mbChanged = true;
                    }
                    obj.put("Name", colInfo.mstrColName);
                    obj.put("ColId", colInfo.mColId);
                    obj.put("Width", colInfo.mColWidth);
                    obj.put("ShowFlag", colInfo.mbShow);
                    jsonArr.put(obj);
                }
                // An empty list is stored as an empty string, which loadColInfo treats as nothing
                // saved.
                mSharedPref.putValue("HQQQCOLINFO", jsonArr.length() == 0 ? "" : jsonArr.toString());
                mSharedPref.putValue("HQQQCOLCHANGED", mbChanged);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面退出
     */
    @Override
    public void ExitView() {
        super.ExitView();
        // Saving must come before the check below, because saveColInfo sets mbChanged when only
        // the order changed.
        saveColInfo();
        if (mbChanged) {
            tdxAppFuncs.getInstance().SendSubscribeNotification("tdxSaveTXBJHead", "");
        }
    }

    /**
     * 设置行情-设置-列表字段编辑监听器
     * @param listener
     */
    public void SetTdxQqSaveListener(tdxHQqqSaveListener listener) {
        mHqqqSaveListener = listener;
    }

    /**
     * 行情-设置-列表字段编辑-回调监听器
     */
    public interface tdxHQqqSaveListener {
        /**
         * 列表字段编辑信息回调
         * @param strJsonHqqqListField(行情列表字段的Json串信息)
         */
        void onSaveHqqq(String strJsonHqqqListField);
    }

    /**
     * 行情-设置-列表字段拖动适配器
     */
    private class DragSortAdapter extends SimpleDragSortCursorAdapter {

        DragSortAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Builds every row in code instead of inflating a layout; getItemView attaches the
            // ViewHolder that bindView reads back.
            return getItemView();
        }


        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The base column binding runs first. The row is then filled from the mColInfoList
            // entry at the cursor row's position, which is the entry's load index rather than its
            // on-screen position.
            super.bindView(view, context, cursor);

            final ViewHolder holder = (ViewHolder) view.getTag();
            final HqqqColInfo colInfo = mColInfoList.get(cursor.getPosition());

            holder.textView.setText(colInfo.mstrColName);
            holder.checkBox.setChecked(colInfo.mbShow);
            // The listener is replaced on every bind because recycled row views get bound to other
            // entries; each listener captures the colInfo of its own bind.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mbChanged = true;

                    CheckBox chBox = (CheckBox) v;
                    // By the time onClick runs, the CheckBox has already toggled, so isChecked is
                    // the new state. Unchecking with exactly three shown puts the check back and
                    // shows a toast instead of hiding the column.
                    if (mOnCount == 3 && !chBox.isChecked()) { //至少保留三列显示
                        chBox.setChecked(true);
                        Toast.makeText(mContext, "不能少于三列！", Toast.LENGTH_SHORT).show();
                    } else {
                        colInfo.mbShow = chBox.isChecked();

                        // Otherwise the count follows the new state, e.g. showing one more column
                        // while 5 are shown makes 6.
                        if (colInfo.mbShow)
                            mOnCount++;
                        else
                            mOnCount--;
                    }
                }
            });
        }

        /**
         * Builds one row of three weighted cells: the name text, the visibility switch and the
         * drag-handle image. The ViewHolder tag keeps the text and check box for bindView.
         */
        private View getItemView() {
            AbsListView.LayoutParams lp_layout = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            LinearLayout layout = new LinearLayout(mContext);
            //列表编辑项背景颜色
            layout.setBackgroundColor(mItemBackColor);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(lp_layout);

            LinearLayout.LayoutParams lp_txtLayout = new LinearLayout.LayoutParams(0, mItemHeight);
            lp_txtLayout.weight = 1;
            RelativeLayout txtLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams lp_name = new RelativeLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetValueByVRate(100),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp_name.addRule(RelativeLayout.CENTER_VERTICAL);
            lp_name.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(30);

            tdxZdyTextView textView = new tdxZdyTextView(mContext);
            textView.SetCommboxFlag(true);
            textView.setTextAlign(257);
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
            //列表字段颜色
            textView.setTextColor(mFieldColor);
            txtLayout.addView(textView, lp_name);

            LinearLayout.LayoutParams lp_chklayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_chklayout.weight = 1.5f;

            // The checked state is added first because a StateListDrawable uses the first state
            // that matches, and a checked box is also enabled; in the other order the off image
            // would always show.
            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.addState(new int[]{android.R.attr.state_checked}, tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
            stateDrawable.addState(new int[]{android.R.attr.state_enabled}, tdxAppFuncs.getInstance().GetResDrawable("switch_off"));

            RelativeLayout checkLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams lp_check = new RelativeLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetValueByVRate(70),
                    tdxAppFuncs.getInstance().GetValueByVRate(50));
            lp_check.addRule(RelativeLayout.CENTER_IN_PARENT);

            CheckBox checkBox = new CheckBox(mContext);
            // A transparent button drawable hides the standard check mark, so only the switch
            // images in the background are seen.
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox.setBackgroundDrawable(stateDrawable);
            // Kept non-focusable so the box does not take focus away from the list rows.
            checkBox.setFocusable(false);
            checkLayout.addView(checkBox, lp_check);

            LinearLayout.LayoutParams lp_imglayout = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_imglayout.weight = 1;

            RelativeLayout imgLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetValueByVRate(30),
                    tdxAppFuncs.getInstance().GetValueByVRate(25));
            lp_img.addRule(RelativeLayout.CENTER_IN_PARENT);

            ImageView imageView = new ImageView(mContext);
            // This id is what both the adapter binding and the DragSortController look for.
            imageView.setId(ID_DRAGHANDLE);
            imageView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("drag"));
            imgLayout.addView(imageView, lp_img);

            layout.addView(txtLayout, lp_txtLayout);
            layout.addView(checkLayout, lp_chklayout);
            layout.addView(imgLayout, lp_imglayout);

            ViewHolder holder = new ViewHolder();
            holder.textView = textView;
            holder.checkBox = checkBox;
            layout.setTag(holder);

            return layout;
        }

    }

    /**
     * Cursor重写
     */
    private static class DragCursor extends AbstractCursor {

        /**
         * Row count reported to the adapter. The cursor holds no data, and its getters return
         * null, zero or false for any row.
         */
        private int mCount;

        DragCursor(int count) {
            mCount = count;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public String[] getColumnNames() {
            // CursorAdapter requires an "_id" column; "no" is the column the adapter binds to the
            // drag handle.
            return new String[]{"_id", "no"};
        }

        @Override
        public String getString(int column) {
            return null;
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0;
        }

        @Override
        public float getFloat(int column) {
            return 0;
        }

        @Override
        public double getDouble(int column) {
            return 0;
        }

        @Override
        public boolean isNull(int column) {
            return false;
        }

    }

    /**
     * Set as the tag of each row by getItemView, so bindView reaches its text and check box
     * without searching the row.
     */
    private static class ViewHolder {
        tdxZdyTextView textView;
        CheckBox checkBox;
    }
}
