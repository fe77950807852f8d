/*
 * An EditText that drives a caller-supplied ListView as a search list. Once ChangeListen has
 * attached its watcher, each text change asks a tdxRzRqGpdmUtil helper for an array of
 * '|'-separated strings and installs a fresh SearchListAdapter over them. The helper is created in
 * the constructor and loaded through SetRzRqType. The ListView must be supplied through
 * setParamsListView before results appear; until then the watcher does nothing. Each row is built
 * in code as four text columns, and a tap on a row passes its unsplit string to the listener set
 * with SetSearchRzBuyListener.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class tdxCompleteEditView extends tdxEditText {
    private Context mContext = null;
    /**
     * Target list that the watcher and ResetDataInfo fill; it stays null until setParamsListView
     * is called.
     */
    private ListView mListView = null;
    /**
     * Receives the raw row string when a row is tapped; while it is null, taps are ignored.
     */
    private tdxRzBuyGgSearchListenr mTdxGgSearchListenr = null;
    /**
     * Source of every result array; built once in the constructor, so it is non-null for the life
     * of the view.
     */
    private tdxRzRqGpdmUtil mGpdmSearchUtil = null;

    public tdxCompleteEditView(Context context, UIViewBase Owner__,
                               Handler mWorkHandler__) {
        super(context, Owner__, mWorkHandler__);
        mContext = context;
        mGpdmSearchUtil = new tdxRzRqGpdmUtil(mContext);
    }

    /**
     * Forwards the type to the helper's InitData; the null check always passes because the
     * constructor builds the helper.
     */
    public void SetRzRqType(String szRzrqType) {
        if (mGpdmSearchUtil != null) {
            mGpdmSearchUtil.InitData(szRzrqType);
        }
    }

    /**
     * Each call adds another watcher and never removes one, so calling it twice rebuilds the list
     * twice for every keystroke. The szText argument is not used.
     */
    public void ChangeListen(String szText) {
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                                       int before, int count) {
                // Three cases pick the query: empty text lists the helper's initial array, text
                // that tdxStaticFuns.CheckTextIsNum accepts goes to GetSearchGpdm, and anything
                // else goes to GetSearchGpdmmc. Each case replaces the adapter outright rather
                // than updating the old one.
                String strSearchText = s.toString();
                if(s.toString().equals("")) {
                    SearchListAdapter aAdapter;
                    String [] obj;
                    // Skipped until the ListView has been supplied, so typing before
                    // setParamsListView leaves the list untouched.
                    if(mGpdmSearchUtil != null && mListView != null) {
                        obj = mGpdmSearchUtil.GetInitGpdm();
                        aAdapter = new SearchListAdapter();
                        // SetItems reads the array length, so the helper has to return an array,
                        // even an empty one, rather than null.
                        aAdapter.SetItems(obj);
                        mListView.setAdapter(aAdapter);
                    }
                }
                else if(tdxStaticFuns.CheckTextIsNum(strSearchText)) {
                    SearchListAdapter aAdapter;
                    String [] obj;
                    if (mGpdmSearchUtil != null && mListView != null) {
                        obj = mGpdmSearchUtil.GetSearchGpdm(strSearchText);
                        aAdapter = new SearchListAdapter();
                        aAdapter.SetItems(obj);
                        mListView.setAdapter(aAdapter);
                    }
                }
                else {
                    SearchListAdapter aAdapter;
                    String [] obj;
                    if (mGpdmSearchUtil != null && mListView != null) {
                        obj = mGpdmSearchUtil.GetSearchGpdmmc(strSearchText);
                        aAdapter = new SearchListAdapter();
                        aAdapter.SetItems(obj);
                        mListView.setAdapter(aAdapter);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Stores the list that the watcher and ResetDataInfo write to; if it is replaced later, the
     * next text change fills the new list.
     */
    public void setParamsListView(ListView mlistView) {
        mListView = mlistView;
    }

    /**
     * Installs an empty adapter, so getCount returns 0 and the list shows no rows; it uses
     * mListView directly, so setParamsListView must have been called first.
     */
    public void ResetDataInfo() {
        String[] obj = new String[0];
        SearchListAdapter aAdapter = new SearchListAdapter();
        aAdapter.SetItems(obj);
        mListView.setAdapter(aAdapter);
    }

    /**
     * Adapter over a plain array of row strings; getItem and getItemId return fixed values, so
     * taps are handled by each row's own click listener rather than through the ListView.
     */
    private class SearchListAdapter extends BaseAdapter {
        private Object[] mItems = null;
        /**
         * Cached length of mItems, set together with it in SetItems.
         */
        private int mCount = 0;

        void SetItems(Object[] Items) {
            mItems = Items;
            mCount = mItems.length;
        }
        @Override
        public int getCount() {
            return mCount;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderRzText holder;
            View view = convertView;
            // Each item must split into at least four fields because indexes 0 to 3 are read. The
            // limit of -1 keeps trailing empty fields, so "a|b||" gives four fields: "a", "b", ""
            // and "".
            final String items = (String)mItems[position];
            String [] Data = items.split("\\|",-1);
            // A new row is built only when the ListView has no view to recycle; otherwise the
            // holder stored in the tag is reused and only its four texts change.
            if (view == null) {

                holder = new ViewHolderRzText();
                LinearLayout ContentView = new LinearLayout(mContext);
                ContentView.setOrientation(LinearLayout.HORIZONTAL);//水平

                RelativeLayout childLayout = new RelativeLayout(mContext);
                // Margins and row height scale with the app's horizontal and vertical rates; with
                // both rates at 1 the row is 70 pixels high, with margins of 15 and 30.
                int nLeftMargin = (int) (15 * tdxAppFuncs.getInstance()
                        .GetHRate());
                int nRightMargin = (int) (30 * tdxAppFuncs.getInstance()
                        .GetHRate());
                LinearLayout.LayoutParams Lp_chindParams = new LinearLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (70 * tdxAppFuncs.getInstance().GetVRate()));
                Lp_chindParams.leftMargin = nLeftMargin;
                Lp_chindParams.rightMargin = nRightMargin;
                childLayout.setLayoutParams(Lp_chindParams);
                // The usable width is split into nine equal units: two units each for three
                // columns and three for the fourth. With a width of 1080 and rates of 1, (1080 -
                // 15 - 30) / 9 = 115, giving columns of 230, 230, 230 and 345.
                int nWight = (tdxAppFuncs.getInstance().GetWidth()
                        - nLeftMargin - nRightMargin) / 9;

                RelativeLayout.LayoutParams Lp_GgmcParams = new RelativeLayout.LayoutParams(
                        nWight * 2,
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                // For verb rules such as ALIGN_PARENT_LEFT any non-zero subject means true, and
                // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE.
                Lp_GgmcParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT,
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                holder.rzGpdm = new tdxTextView(mContext, 1);
                // The ids 100, 2, 4 and 3 only need to be distinct within this row, because the
                // RIGHT_OF and LEFT_OF rules below refer to views by id.
                holder.rzGpdm.setId(100);
                holder.rzGpdm.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("TxtColor"));
                holder.rzGpdm.setPadding(0, 0, 0, 0);
                holder.rzGpdm.setText(Data[0]);
                holder.rzGpdm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.rzGpdm.setTextSize(tdxAppFuncs.getInstance()
                        .GetFontSize1080(40));
                childLayout.addView(holder.rzGpdm, Lp_GgmcParams);

                RelativeLayout.LayoutParams Lp_GgdmParams = new RelativeLayout.LayoutParams(
                        nWight * 2,
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                // Field 1 sits just right of field 0, so the first two columns run from the left
                // edge.
                Lp_GgdmParams.addRule(android.widget.RelativeLayout.RIGHT_OF,
                        holder.rzGpdm.getId());
                holder.rzGpdmmc = new tdxTextView(mContext, 1);
                holder.rzGpdmmc.setId(2);
                holder.rzGpdmmc.setText(Data[1]);
                holder.rzGpdmmc.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("SubTxtColor"));
                holder.rzGpdmmc.setPadding(0, 0, 0, 0);
                holder.rzGpdmmc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.rzGpdmmc.setTextSize(tdxAppFuncs.getInstance()
                        .GetFontSize1080(40));
                childLayout.addView(holder.rzGpdmmc, Lp_GgdmParams);

                RelativeLayout.LayoutParams Lp_SctsParams = new RelativeLayout.LayoutParams(
                        nWight * 2,
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                // Field 3 is pinned to the right edge and field 2 is placed to its left. The
                // screen order is therefore fields 0, 1, 2, 3, even though field 3's view is added
                // before field 2's.
                Lp_SctsParams.addRule(RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                Lp_SctsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                holder.mFuncItem3 = new tdxTextView(mContext, 1);
                holder.mFuncItem3.setId(4);
                holder.mFuncItem3.setText(Data[3]);
                holder.mFuncItem3.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("TypeTxtColor"));
                holder.mFuncItem3.setPadding(0, 0, 0, 0);
                holder.mFuncItem3
                        .setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.mFuncItem3.setTextSize(tdxAppFuncs.getInstance()
                        .GetFontSize1080(40));
                childLayout.addView(holder.mFuncItem3, Lp_SctsParams);

                RelativeLayout.LayoutParams Lp_AddParams = new RelativeLayout.LayoutParams(
                        nWight * 3,
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                Lp_AddParams.addRule(android.widget.RelativeLayout.LEFT_OF,
                        holder.mFuncItem3.getId());

                holder.mFuncItem4 = new tdxTextView(mContext, 1);
                holder.mFuncItem4.setId(3);
                holder.mFuncItem4.setText(Data[2]);
                holder.mFuncItem4.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("TypeTxtColor"));
                holder.mFuncItem4.setPadding(0, 0, 0, 0);
                holder.mFuncItem4.setGravity(Gravity.CENTER);
                holder.mFuncItem4.setTextSize(tdxAppFuncs.getInstance()
                        .GetFontSize1080(40));
                childLayout.addView(holder.mFuncItem4, Lp_AddParams);
                ContentView.addView(childLayout);
                ContentView.setBackgroundColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor"));
                view = ContentView;
                // The holder goes into the tag so the recycle branch can reach the four text views
                // without searching the hierarchy.
                view.setTag(holder);
            } else {
                holder = (ViewHolderRzText) view.getTag();
                holder.rzGpdm.setText(Data[0]);
                holder.rzGpdmmc.setText(Data[1]);
                holder.mFuncItem4.setText(Data[2]);
                holder.mFuncItem3.setText(Data[3]);
            }
            // A new listener is set on every bind, so a recycled row reports the item it currently
            // shows rather than the one it was first built for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTdxGgSearchListenr != null) {
                        mTdxGgSearchListenr.OnRzBuyGgsearchItemCheckListenr(items);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Holds the four column views of one row so that rebinding only has to reset their texts.
     */
    class ViewHolderRzText {
        private tdxTextView rzGpdm;
        private tdxTextView rzGpdmmc;
        private tdxTextView mFuncItem3;
        private tdxTextView mFuncItem4;
    }

    /**
     * Callback for a tapped row; item is the full '|'-separated string, not split into fields.
     */
    public interface tdxRzBuyGgSearchListenr {
        void OnRzBuyGgsearchItemCheckListenr(String item);
    }

    public void SetSearchRzBuyListener(tdxRzBuyGgSearchListenr nTdxGgSearchListenr) {
        mTdxGgSearchListenr = nTdxGgSearchListenr;
    }
}
