/*
 * Shows up to three tab labels as a horizontal list whose adapter holds the selected index. A tap
 * on an item and a call to SetCurSel both go through OnClilcItem, which stores the index in the
 * adapter and tells it to redraw; GetCurSel reads the index back from the adapter.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;

//listview模拟tab
public class V3TapLabelCtrl {

    private Context mContext = null;
    private V3SegmentAdapter mV3SegmentAdapter = null;
    private tdxHorizontalListViewV2 mtheHorizontalListView = null;

    public V3TapLabelCtrl(Context context) {
        mContext = context;

        mtheHorizontalListView = new tdxHorizontalListViewV2(mContext, tdxAppFuncs.getInstance().GetHandler());
        mV3SegmentAdapter = new V3SegmentAdapter(mContext);
        // Each segment's width is the value 46 scaled by the app's vertical-rate helper.
        mV3SegmentAdapter.SetSegmentWidth(tdxAppFuncs.getInstance().GetValueByVRate(46.0f));
        mtheHorizontalListView.setAdapter(mV3SegmentAdapter);


        mtheHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnClilcItem(position);
            }
        });
    }

    /**
     * Returns 0 when there is no adapter, which is the same value as the first tab.
     */
    public int GetCurSel()    //得到当前哪个tab, 0,1,2
    {
        int nIndex = 0;
        if (mV3SegmentAdapter != null) nIndex = mV3SegmentAdapter.GetCurSel();
        return nIndex;
    }

    /**
     * Takes the same path as a tap, so the adapter's selection and redraw match a user click.
     */
    public void SetCurSel(int nIndex)    //点击第几个tab
    {
        OnClilcItem(nIndex);
    }

    public View GetShowView() {
        return mtheHorizontalListView;
    }

    /**
     * The list is cleared first, so repeated calls replace the labels instead of adding to them.
     * Null or empty labels are skipped, so ("A", "", "C") leaves two items and "C" ends up at
     * position 1.
     */
    public void SetTapLabels(String szTap0, String szTap1, String szTap2) {
        if (mV3SegmentAdapter != null) {
            mV3SegmentAdapter.CleanListInfo();
            if (szTap0 != null && szTap0.length() > 0)
                mV3SegmentAdapter.AddListInfo(szTap0);
            if (szTap1 != null && szTap1.length() > 0)
                mV3SegmentAdapter.AddListInfo(szTap1);
            if (szTap2 != null && szTap2.length() > 0)
                mV3SegmentAdapter.AddListInfo(szTap2);

            mV3SegmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * nNo is not range-checked here; the adapter gets whatever index is passed.
     */
    protected void OnClilcItem(int nNo) {
        if (mV3SegmentAdapter != null) {
            mV3SegmentAdapter.SetCurSel(nNo);
            mV3SegmentAdapter.notifyDataSetChanged();
        }

    }
}
