/*
 * Shows a row of equal-width segment tabs, one per JyLx entry in mJyLxArr, with the selected
 * segment drawn using a selected background and text color. There are two ways to use it. In the
 * adapter path, getView builds each tab, and SetSelectedNo changes the selection and calls
 * notifyDataSetChanged so every tab is rebuilt. In the direct path, the caller builds the tabs
 * with getAdapterView, which keeps them in mListView; a click then goes through SetSelectedNo1,
 * which recolors only the old and new tab in place. Both paths tell mOwner about a change with
 * TDXMSG_JYBASE_SETHOSTTYPE, passing the chosen entry's mKey. Call SetFullScreenMode before
 * SetTxtColor, because SetFullScreenMode resets the text colors.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

public class V3JylxAdapter extends BaseAdapter {

    /**
     * Background resource names for the left, middle and right segments, each in a selected and an
     * unselected form. GetBkgName chooses among them, and SetFullScreenMode swaps in a different
     * set.
     */
    private String BKG_MidSel = "bkg_Jy_MidSel";
    private String BKG_MidUnSel = "bkg_Jy_MidUnSel";
    private String BKG_RightSel = "bkg_Jy_RightSel.9";
    private String BKG_RightUnSel = "bkg_Jy_RightUnSel.9";
    private String BKG_LeftSel = "bkg_Jy_LeftSel.9";
    private String BKG_LeftUnSel = "bkg_Jy_LeftUnSel.9";

    private Context mContext;
    /**
     * Index into mJyLxArr of the selected segment. It starts at 0, and SetSelectedNo stores it
     * without a range check.
     */
    private int mSelectedNo = 0;

    protected Handler mHandler = null;
    private UIViewBase mOwner = null;
    private ArrayList<JyLx> mJyLxArr = null;
    /**
     * mWidth is the total width that is split evenly among the segments.
     */
    private int mWidth = 0, mTxtColLbSel, mTxtColLbUnSel;
    /**
     * Filled only by getAdapterView, in call order. SetSelectedNo1 looks up views here by
     * position, so entry i is expected to be the view for position i.
     */
    private ArrayList<tdxTextView> mListView;
    private float mTxtSize = 0;

    private boolean mbFullScreenMode = false;

    public V3JylxAdapter(Handler ahandler, Context context, UIViewBase owner) {

        this.mOwner = owner;
        mHandler = ahandler;
        mContext = context;
        // Default total width, used until SetWidth replaces it.
        mWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);
        mTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        // The entry list is read once here; setJylxArr replaces it later.
        mJyLxArr = tdxFWRootView.getInstance().GetCurJyLxInfo();

        // 选中的和没选中的字体颜色
        mTxtColLbSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor_Sel");
        mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor");

        // A single entry cannot be switched, so the selected and unselected text use the same
        // color.
        if (mJyLxArr.size() == 1) {
            mTxtColLbSel = mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTradeLoginColor("SegBackColor_Sel");
        }

        mListView = new ArrayList<tdxTextView>();

    }

    public void SetTxtColor(int nSelTxtColor, int nUnSelTxtColor) {
        mTxtColLbSel = nSelTxtColor;
        mTxtColLbUnSel = nUnSelTxtColor;
        // Runs after the new colors are stored, so a single-entry list still ends up with one
        // uniform color.
        SetUnSwitchableTxtColor(tdxColorSetV2.getInstance().GetTradeLoginColor("SegBackColor_Sel"));
    }

    // 不可切换时,判断颜色是否换
    public void SetUnSwitchableTxtColor(int color) {
        if (mJyLxArr.size() == 1) {
            mTxtColLbUnSel = color;
            mTxtColLbSel = color;
        }
    }

    public void SetWidth(int nWidth) {
        mWidth = nWidth;
    }

    public void setJylxArr(ArrayList<JyLx> jylxArr) {

        mJyLxArr = jylxArr;
    }

    public void SetTxtSize(float nSize) {
        mTxtSize = nSize;

    }

    /**
     * Besides swapping the background set, this resets both text colors to the top bar colors,
     * which discards earlier SetTxtColor values. getView and getAdapterView also paint the
     * container with the top bar back color once this flag is set.
     */
    public void SetFullScreenMode() {
        mbFullScreenMode = true;
        BKG_MidSel = "bkg_FrameSec_MidSel";
        BKG_MidUnSel = "bkg_FrameSec_MidUnSel";
        BKG_RightSel = "bkg_FrameSec_RightSel.9";
        BKG_RightUnSel = "bkg_FrameSec_RightUnSel.9";
        BKG_LeftSel = "bkg_FrameSec_LeftSel.9";
        BKG_LeftUnSel = "bkg_FrameSec_LeftUnSel.9";
        mTxtColLbSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor_Sel");
        mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor");
    }

    public void SetSelectedNoByJylx(int nJylx) {

        // Linear search on mKey; the first match wins. If nothing matches, the selection stays as
        // it is and the owner is not notified.
        for (int i = 0; i < mJyLxArr.size(); i++) {
            if (nJylx == mJyLxArr.get(i).mKey) {
                SetSelectedNo(i);
                break;
            }
        }
    }

    public void SetSelectedNo(int nId) {
        mSelectedNo = nId;
        // The owner hears about the change only when the index is inside the list. The parameter
        // carries the key as a decimal string, for example key 3 becomes "3".
        if ((mJyLxArr != null) && (-1 < nId) && (nId < mJyLxArr.size())) {
            tdxParam Param = new tdxParam();
            Param.setTdxParam(0, 0, "" + mJyLxArr.get(nId).mKey);
            if (mOwner != null)
                mOwner.onNotify(HandleMessage.TDXMSG_JYBASE_SETHOSTTYPE, Param, 0);
        }

        // Rebuilds all adapter views through getView so the new selection is drawn.
        notifyDataSetChanged();
    }

    public int getCount() {
        return mJyLxArr != null ? mJyLxArr.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the position itself, not the JyLx entry.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the background by edge position and selection. With nMax 3 and mSelectedNo 1, index 0
     * gets BKG_LeftUnSel, 1 gets BKG_MidSel and 2 gets BKG_RightUnSel. With nMax 1, index 0 takes
     * the left images. An index outside 0..nMax-1 gives an empty name.
     */
    public String GetBkgName(int nNo, int nMax) {
        String szBkgName = "";
        if ((nNo >= 0) && (nNo < nMax)) {

            if (nNo == 0) {
                szBkgName = nNo == mSelectedNo ? BKG_LeftSel : BKG_LeftUnSel;

            } else if (nNo == nMax - 1) {
                szBkgName = nNo == mSelectedNo ? BKG_RightSel : BKG_RightUnSel;
            } else {
                szBkgName = nNo == mSelectedNo ? BKG_MidSel : BKG_MidUnSel;
            }
        }

        return szBkgName;
    }

    /**
     * A new view is built on every call, and convertView is not reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        String szLxName = "";
        int nSize = 1;
        if (mJyLxArr != null) {
            nSize = mJyLxArr.size();
            szLxName = mJyLxArr.get(position).szLxName;
        }

        LinearLayout LL_child = new LinearLayout(mContext);

        if (mbFullScreenMode) {
            LL_child.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        }

        LL_child.setGravity(Gravity.CENTER);

        tdxTextView text_child = new tdxTextView(mContext, 1);

        text_child.setText(szLxName);
        text_child.setTextSize(mTxtSize * 0.8f);

        // 背景设置
        if (mJyLxArr.size() > 1) {
            text_child.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(position, nSize)));
        }
        if (mSelectedNo == position) {
            text_child.setTextColor(mTxtColLbSel);
        } else {
            text_child.setTextColor(mTxtColLbUnSel);
        }

        text_child.setPadding(0, 0, 0, 0);
        text_child.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());

        // Integer division splits the width. For example, mWidth 600 with 4 entries gives each tab
        // 150, and any remainder is dropped.
        ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(mWidth / nSize, ViewGroup.LayoutParams.MATCH_PARENT);

        text_child.setLayoutParams(LP_childlayout);

        LL_child.addView(text_child);
        LL_child.setId(position);

        return LL_child;
    }


    /**
     * Builds the same tab as getView, but also centers the text, tags it with its position, adds a
     * click listener and appends it to mListView, so SetSelectedNo1 can later restyle it without
     * rebuilding.
     */
    public View getAdapterView(int position) {
        String szLxName = "";
        int nSize = 1;
        if (mJyLxArr != null) {
            nSize = mJyLxArr.size();
            szLxName = mJyLxArr.get(position).szLxName;
        }

        LinearLayout LL_child = new LinearLayout(mContext);

        if (mbFullScreenMode) {
            LL_child.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        }
        LL_child.setGravity(Gravity.CENTER);

        tdxTextView text_child = new tdxTextView(mContext, 1);

        text_child.setText(szLxName);
        text_child.setGravity(Gravity.CENTER);
        text_child.SetCommboxFlag(true);
        text_child.setTextSize(mTxtSize * 0.8f);

        if (nSize > 1) {
            text_child.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(position, nSize)));
        }
        if (mSelectedNo == position) {
            text_child.setTextColor(mTxtColLbSel);
        } else {
            text_child.setTextColor(mTxtColLbUnSel);
        }

        text_child.setPadding(0, 0, 0, 0);
        text_child.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
        // The click handler reads this tag back to learn which tab was pressed.
        text_child.setTag(position);
        text_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos = (int) v.getTag();
                SetSelectedNo1(nPos);
            }
        });

        ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(mWidth / nSize, ViewGroup.LayoutParams.MATCH_PARENT);

        text_child.setLayoutParams(LP_childlayout);
        mListView.add(text_child);
        LL_child.addView(text_child);
        LL_child.setId(position);

        return LL_child;
    }

    /**
     * Works like SetSelectedNoByJylx but selects through the in-place path.
     */
    public void SetSelectedNoByJylx1(int nJylx) {

        for (int i = 0; i < mJyLxArr.size(); i++) {
            if (nJylx == mJyLxArr.get(i).mKey) {
                SetSelectedNo1(i);
                break;
            }
        }
    }

    /**
     * Updates the selection on the views already built by getAdapterView, with no
     * notifyDataSetChanged. The range check uses mListView's size, not the entry count.
     */
    public void SetSelectedNo1(int nPos) {

        if (mListView != null) {
            int nNum = mListView.size();
            if ((mJyLxArr != null) && (-1 < nPos) && (nPos < nNum)) {
                tdxParam Param = new tdxParam();
                Param.setTdxParam(0, 0, "" + mJyLxArr.get(nPos).mKey);
                if (mOwner != null)
                    mOwner.onNotify(HandleMessage.TDXMSG_JYBASE_SETHOSTTYPE, Param, 0);
            }

            // Clicking the tab that is already selected still notifies the owner above, but
            // changes no view.
            if (nPos >= 0 && nPos < nNum && mSelectedNo != nPos) {
                tdxTextView theCurTextView = mListView.get(mSelectedNo);
                theCurTextView.setTextColor(mTxtColLbUnSel);
                // The old index is kept because mSelectedNo changes first. GetBkgName compares
                // against mSelectedNo, so the old tab then gets its unselected background.
                // Example: selected 0 of 3, click 2; tab 0 gets BKG_LeftUnSel and tab 2 gets
                // BKG_RightSel.
                int nOldPos = mSelectedNo;
                mSelectedNo = nPos;
                theCurTextView.setBackgroundDrawable(tdxAppFuncs.getInstance()
                        .GetResDrawable(GetBkgName(nOldPos, nNum)));

                tdxTextView theCurTextView1 = mListView.get(mSelectedNo);
                theCurTextView1.setTextColor(mTxtColLbSel);
                theCurTextView1.setBackgroundDrawable(tdxAppFuncs.getInstance()
                        .GetResDrawable(GetBkgName(mSelectedNo, nNum)));
            }
        }

    }
}
