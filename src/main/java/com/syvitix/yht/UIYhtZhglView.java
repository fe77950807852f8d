/*
 * Shows a fixed two-row list of account links, one for ordinary trading and one for credit
 * trading, inside a vertical layout. The constructor fills mYhtDataList and computes ROW_HEIGHT.
 * InitView uses ROW_HEIGHT to size the ListView so every row fits, and the adapter uses it for
 * each row. Each row view is tagged with its position, and a click looks up that entry's mID and
 * passes it to OnClickMsg.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Handler;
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
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class UIYhtZhglView extends UIViewBase
{
    /**
     * Pixel height of one row, set once in the constructor as 66 times GetHRate; a rate of 1.5
     * gives 99.
     */
    private int ROW_HEIGHT = 0;

    private LinearLayout mLayout = null;
    private ArrayList<YhtData> mYhtDataList = null;
    public static final int ZHGL_PTJY = 1; //普通交易
    public static final int ZHGL_XYJY = 2; //信用交易

    /**
     * Pairs the ID handed to OnClickMsg with the text shown on the row; being non-static, each
     * instance belongs to an enclosing view.
     */
    public class YhtData
    {
        public int mID = -1;
        public String mszName = "";
        public YhtData(int nID, String szName)
        {
            mID = nID;
            mszName = szName;
        }
    }

    public UIYhtZhglView(Context context)
    {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "账号关联";
        mPhoneTopbarType = 23;

        ROW_HEIGHT = (int)(66*tdxAppFuncs.getInstance().GetHRate());

        // List order sets row order: position 0 is the ZHGL_PTJY entry and position 1 is the
        // ZHGL_XYJY entry.
        mYhtDataList = new ArrayList<>(0);

        mYhtDataList.add(new YhtData(ZHGL_PTJY,"关联普通交易账户"));
        mYhtDataList.add(new YhtData(ZHGL_XYJY,"关联信用交易账户"));
    }

    // 模块跳转
    public void OnClickMsg(int nID)
    {
        // Receives the mID of the clicked row; the switch has no cases, so a click leads to no
        // action.
        switch (nID)
        {

        }
    }


    @Override
    public View InitView(Handler theHandler, Context context) {
        super.InitView(theHandler, context);

        //外部布局
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mLayout);

        ListView listView = new ListView(context);
        /**
         * 这里对listview设置适配器
         */

        ChoiceListAdapter listAdapter;
        listAdapter = new ChoiceListAdapter();

        listView.setAdapter(listAdapter);

        // The height is ROW_HEIGHT times the entry count, so both rows fit without scrolling; at a
        // ROW_HEIGHT of 99 the list is 198 px tall.
        LinearLayout.LayoutParams LP_listlayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT * mYhtDataList.size());
        // Only the top margin is non-zero, at 20 scaled by GetVRate; the other three are
        // multiplied by zero.
        LP_listlayout.setMargins((int)(0* tdxAppFuncs.getInstance().GetVRate()),
                (int)(20* tdxAppFuncs.getInstance().GetVRate()),
                (int)(0* tdxAppFuncs.getInstance().GetVRate()),
                (int)(0* tdxAppFuncs.getInstance().GetVRate()));
        mLayout.addView(listView,LP_listlayout);

        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor( "BackColor"));
        return mLayout;
    }

    @Override
    public void ExitView()
    {
        super.ExitView();
    }

    private class ChoiceListAdapter extends BaseAdapter
    {
        private int mPosition = 0;
        public ChoiceListAdapter()
        {
        }

        @Override
        public int getCount() {
            // The row count comes straight from mYhtDataList, matching the height given in
            // InitView.
            return mYhtDataList.size();
        }

        public int GetCurPos()
        {
            return mPosition;
        }

        /**
         * Calls notifyDataSetChanged only when the value changes, so setting the same position
         * twice redraws nothing.
         */
        public void SetCurPos(int nPos)
        {
            if (mPosition != nPos) {
                mPosition = nPos;
                notifyDataSetChanged();
            }
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View theView, ViewGroup arg2) {
            RelativeLayout relativeLayout;
            // Recycled views are RelativeLayouts built by this method, so the cast holds;
            // otherwise a new one is made.
            if (theView != null)
            {
                relativeLayout = (RelativeLayout) theView;
            }
            else
            {
                relativeLayout = new RelativeLayout(mContext);
            }
            // Child 0 is the text view added below; on a fresh layout getChildAt(0) returns null
            // and a new text view is created.
            tdxTextView theText=(tdxTextView)relativeLayout.getChildAt(0);
            if(theText==null)
            {
                theText = new tdxTextView(mContext, tdxTextView.NO_PADDING);
                theText.SetCommboxFlag(true);
                theText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // Text attributes and the label are set on every call, recycled or not, so a reused
            // row always shows its current entry's name.
            theText.setId(position);
            theText.setTag(position);
            theText.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
            theText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.95f);
            theText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mYhtDataList.get(position).mszName));

            // Layout params and the arrow view are built only for a fresh layout; a recycled one
            // already holds both children.
            if(theView==null)
            {
                RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ROW_HEIGHT);
                LP_textlayout.setMargins((int) (15 * tdxAppFuncs.getInstance().GetVRate()), (int) (0* tdxAppFuncs.getInstance().GetVRate()),
                        (int)(0 * tdxAppFuncs.getInstance().GetVRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()));
                theText.setLayoutParams(LP_textlayout);

                RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(
                        (int)(12 *  tdxAppFuncs.getInstance().GetVRate()), (int)(18 *  tdxAppFuncs.getInstance().GetVRate()));
                // The top margin centres the 18-unit arrow in the row: with a ROW_HEIGHT of 99 and
                // a rate of 1.5, (99 - 27) / 2 = 36 px.
                LP_tslayout.setMargins((int)(0 * tdxAppFuncs.getInstance().GetVRate()),
                        (ROW_HEIGHT - (int)(18 *  tdxAppFuncs.getInstance().GetVRate()))/2,
                        (int)(15 * tdxAppFuncs.getInstance().GetVRate()),
                        (int)(0 * tdxAppFuncs.getInstance().GetVRate()));

                tdxTextView theTs = new tdxTextView(mContext, 1);
                theTs.SetCommboxFlag(true);
                theTs.SetCommBoxBkg("img_right", "img_right");
                theTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Setting a listener makes the arrow clickable, so a tap landing on it is handled
                // here, where nothing is done, rather than by the row.
                theTs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                theTs.setLayoutParams(LP_tslayout);

                LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                relativeLayout.addView(theText);
                relativeLayout.addView(theTs);
            }

            // The position tag is refreshed on every call, so the listener below reads the row's
            // current position from the clicked view rather than from a captured value.
            relativeLayout.setTag(position);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nTag = (Integer)v.getTag();
                    OnClickMsg(mYhtDataList.get(nTag).mID);
                }
            });
            relativeLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("LabelColor"));

            return relativeLayout;
        }
    }
}
