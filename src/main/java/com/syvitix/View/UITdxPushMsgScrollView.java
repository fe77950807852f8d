/*
 * Builds a message-notification screen as a vertical layout: a row of fixed tab labels on top,
 * with the paged scroll view that the parent class creates below it. Tapping a tab moves the guide
 * view to that page, records the tab index and redraws the tab row so only that tab gets the
 * selected background. Tab width is a fixed share of the screen width, computed once in the
 * constructor. The tab row shows mViewNum tabs, and that count is set to the label count only
 * after super.InitView returns.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.UIViewManage;

public class UITdxPushMsgScrollView extends UIHqScrollView {
    private PushMsgScrollAdapter mPhMsgScrollAdapter;
    private HorizontialListView mPushMsgTabList;
    /**
     * The length of this array sets the tab width, mViewNum and the guide view's page count, so
     * adding a label adds a tab and a page.
     */
    private static final String[] mszTabNameList = new String[]{"重要消息","营销消息","通知公告","私信"};
    private static final int UITDXPUSHMSGSCROLLVIEW_PHMSGTAB = 1;
    /**
     * Starts at 0 to match SetCurPageItem(0) in InitView, so the first tab is highlighted on the
     * first draw.
     */
    private int mSelectedNo = 0;	//当前选中的tab序号
    private int mTabCellWidth;			//单个项的宽度
    public UITdxPushMsgScrollView(Context context) {
        super(context);

        mPhoneTobBarTxt = "消息通知";
        mPhoneTopbarType = 15;//顶部栏
        // Integer division drops any remainder: a width of 1081 gives 270 per tab, leaving 1 pixel
        // unused across the row.
        mTabCellWidth = tdxAppFuncs.getInstance().GetWidth()/mszTabNameList.length;
    }


    @Override
    public View InitView(Handler hand, Context context) {
        LinearLayout theLayout = new LinearLayout(context);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                (int) (60 * tdxAppFuncs.getInstance().GetHRate()));
        LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        //tab页布局
        {
            mPushMsgTabList = new HorizontialListView(context, hand);
            mPushMsgTabList.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
            mPushMsgTabList.setId(UITDXPUSHMSGSCROLLVIEW_PHMSGTAB);
            mPhMsgScrollAdapter = new PushMsgScrollAdapter();
            mPushMsgTabList.setAdapter(mPhMsgScrollAdapter);
            mPushMsgTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switches the page first, then stores the index that getView compares
                    // against. notifyDataSetChanged then rebuilds every tab so the old highlight
                    // is cleared.
                    mGuideView.SetCurPageItem(position);
                    mSelectedNo = position;
                    mPhMsgScrollAdapter.notifyDataSetChanged();
                }
            });

            RelativeLayout theTopLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams LP_ScTab = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);

            // Setting a background drawable replaces the colour set just after the list was
            // created, so that colour does not show once this line runs.
            mPushMsgTabList.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbar"));
            theTopLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbar"));
            theTopLayout.addView(mPushMsgTabList, LP_ScTab);
            theLayout.addView(theTopLayout, LP_Top);
        }
        //C++对象指针 以及 显示view
        View showView = super.InitView(hand, context);
        // getView indexes mszTabNameList by position, so mViewNum must never exceed the label
        // count, or the tab row will go past the end of the array.
        mViewNum = mszTabNameList.length;
        mScrollViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_PHMSGLIST;
        // Stores the native view pointer that super.InitView created, for use by the parent's
        // scroll logic.
        mHqCtrlNativePtr = nNativeViewPtr;
        mGuideView.SetDynPageNum(mViewNum);
        mGuideView.SetCurPageItem(0);

        theLayout.addView(showView, LP_Scroll);
        // Registers the whole layout, tab bar included, as the shown view rather than the inner
        // scroll view alone.
        SetShowView(theLayout);
        return theLayout;
    }

    //tab标签的适配器
    private class PushMsgScrollAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mViewNum;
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
        public View getView(final int position, View recycleView, ViewGroup parent) {
            // recycleView is ignored, so each call builds a fresh layout. The whole row is rebuilt
            // after every tab click.
            LinearLayout layout = new LinearLayout(mContext);
            tdxTextView theTextView = new tdxTextView(mContext, 1);
            theTextView.SetCommboxFlag(false);
            theTextView.setGravity(Gravity.CENTER);
            theTextView.setText(mszTabNameList[position]);
            theTextView.setTextColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
            if (mSelectedNo == position) {
                theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_shzqtop_sel"));
            } else {
                theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_shzqtop_unsel"));
            }

            // Each tab cell gets the width computed in the constructor, so the tabs fill the
            // screen width edge to edge, apart from any rounding remainder.
            int nWidth = mTabCellWidth;
            theTextView.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
            ViewGroup.LayoutParams LP_childlayout =
                    new ViewGroup.LayoutParams(nWidth, ViewGroup.LayoutParams.FILL_PARENT);
            layout.addView(theTextView, LP_childlayout);
            return layout;
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // Passes every message straight to the parent, so this screen adds no handling of its own.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

}
