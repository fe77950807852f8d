/*
 * Adapter for a row of segmented buttons whose captions are added one by one with AddListInfo.
 * getView builds a fresh centred text button for each caption and colours its text by whether its
 * index is the selected one. When there are at least two captions, it also gives each button a
 * left, middle or right background in its selected or unselected form. Selection, colours and
 * width are plain fields, so after SetCurSel or ReLoadColorSet the host must refresh the views
 * before the change shows.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

/************************************************************************/
/* 通用Segment 适配器
/************************************************************************/
public class V3SegmentAdapter extends BaseAdapter {

    private Context mContext;
    private String BKG_MidSel = "bkg_Jy_MidSel";
    private String BKG_MidUnSel = "bkg_Jy_MidUnSel";
    private String BKG_RightSel = "bkg_Jy_RightSel.9";
    private String BKG_RightUnSel = "bkg_Jy_RightUnSel.9";
    private String BKG_LeftSel = "bkg_Jy_LeftSel.9";
    private String BKG_LeftUnSel = "bkg_Jy_LeftUnSel.9";

    private ArrayList<String> mListCont = null;
    private int mSelectedNo = 0;
    private float mTxtSize = 0;
    private int mWidth = 0;
    private int mTxtColLbSel;
    private int mTxtColLbUnSel;

    public V3SegmentAdapter(Context context) {
        mContext = context;
        mListCont = new ArrayList<String>();
        mTxtColLbSel = tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor_Sel");
        mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor");
        mTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(40);
        mWidth = tdxAppFuncs.getInstance().GetValueByVRate(65);

    }

    public void SetSegmentWidth(int nWidth) {
        mWidth = nWidth;
    }

    /**
     * Every segment has the same width, so the total is the count times that width; three captions
     * at a width of 65 give 195.
     */
    public int GetTotalWidth() {
        return mListCont.size() * mWidth;
    }

    //根据颜色配置 重新更新
    public void ReLoadColorSet() {
        mTxtColLbSel = tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor_Sel");
        mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor");
    }

    public void CleanListInfo() {
        mListCont.clear();
    }

    public void AddListInfo(String szItemInfo) {
        if (szItemInfo != null) {
            mListCont.add(szItemInfo);
        }
    }

    public int GetCurSel() {
        return mSelectedNo;
    }

    public void SetCurSel(int nSelNo) {
        mSelectedNo = nSelNo;
    }

    @Override
    public int getCount() {
        return mListCont.size();
    }

    /**
     * No item object or id is exposed; callers identify a segment by its position, which getView
     * also stores as the layout id.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call builds a new layout and button.
        int nSize = mListCont.size();
        String szLxName = mListCont.get(position);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);

        tdxTextView button = new tdxTextView(mContext, 1);
        button.setText(szLxName);
        button.setTextSize(mTxtSize * 0.8F);
        // A single caption gets no segment background at all.
        if (mListCont.size() > 1) {
            button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(position, nSize)));
        }

        if (mSelectedNo == position) {
            button.setTextColor(mTxtColLbSel);
        } else {
            button.setTextColor(mTxtColLbUnSel);
        }

        button.setPadding(0, 0, 0, 0);
        button.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
        ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(mWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);

        button.setLayoutParams(LP_childlayout);
        layout.addView(button);
        layout.setId(position);

        return layout;
    }

    /**
     * Picks the background by position: index 0 uses the left pair, the last index uses the right
     * pair and all other indexes use the middle pair, with the Sel variant only for the selected
     * index. With three captions and selection 1, positions 0, 1 and 2 get bkg_Jy_LeftUnSel.9,
     * bkg_Jy_MidSel and bkg_Jy_RightUnSel.9; an index outside 0 to nMax-1 yields an empty name.
     */
    protected String GetBkgName(int nNo, int nMax) {
        if (nNo >= 0 && nNo < nMax) {
            if (nNo == 0) {
                return (nNo == mSelectedNo) ? BKG_LeftSel : BKG_LeftUnSel;
            } else if (nNo == nMax - 1) {
                return (nNo == mSelectedNo) ? BKG_RightSel : BKG_RightUnSel;
            } else {
                return (nNo == mSelectedNo) ? BKG_MidSel : BKG_MidUnSel;
            }
        }

        return "";
    }

}
