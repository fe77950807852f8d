/*
 * Supplies the tab cells for the dialog's horizontal tab strip: each cell is a LinearLayout
 * holding one text view with the label passed through ConvertJT2FT. The cell at mPosition gets the
 * selected text color and the zb_lab_sel drawable, and every other cell gets the plain tab colors.
 * The dialog moves the highlight through SetCurPos when a tab is clicked.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.util.ArrayList;

public class V2ZxgFzListAdapter extends BaseAdapter {

    /**
     * Holds the same list object the dialog passes in; it is not copied.
     */
    private ArrayList<V2ZxgFzArea.IdDes> mLabList = null;
    private Context mContext = null;
    /**
     * Defaults to 0, the first tab.
     */
    private int mPosition = 0;
    private int mCloseWide = 0;//关闭按钮宽度
    private int mBackColor,mTabBackColor;
    private int mBtnTxtColor,mBtnTxtColor_Sel;

    public V2ZxgFzListAdapter(Context context, ArrayList<V2ZxgFzArea.IdDes> labList) {
        this.mLabList = labList;
        mContext = context;
        mCloseWide = tdxAppFuncs.getInstance().GetValueByVRate(65.0f);
        LoadXtColorSet();
    }

    private void LoadXtColorSet() {
        mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        mTabBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TabBackColor");
        mBtnTxtColor = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor");
        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor_Sel");
    }

    public int GetCurPos(){
        return mPosition;
    }

    @Override
    public int getCount() {
        // A null list yields no cells.
        return mLabList == null ? 0 : mLabList.size();
    }

    public void SetCurPos(int nPos){
        // Redraws only when the position actually changes, so setting the current position again
        // does nothing.
        if(mPosition != nPos){
            mPosition = nPos;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers read labels from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if(convertView!=null){
            layout = (LinearLayout)convertView;
        } else {
            layout = new LinearLayout(mContext);
            layout.setBackgroundColor(mTabBackColor);
        }
        // A recycled cell still holds its text view as child 0, so that view is reused; a new cell
        // gets a new text view.
        tdxZdyTextView textView = (tdxZdyTextView)layout.getChildAt(0);
        if(textView==null){
            textView = new tdxZdyTextView(mContext);
            textView.setTextAlign(4352);
            textView.SetCommboxFlag(true);
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33.0f));
        }

        if(mLabList!=null){
            textView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mLabList.get(position).mSzDes));
        }
        if(mPosition==position){
            textView.setTextColor(mBtnTxtColor_Sel);
            textView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_lab_sel"));
        } else {
            textView.setTextColor(mBtnTxtColor);
            textView.setBackgroundColor(mTabBackColor);
        }

        // Each cell is a quarter of the strip width, which is the screen width minus the close
        // cell; for example, (1080-120)/4 = 240.
        LinearLayout.LayoutParams LP_childlayout
                = new LinearLayout.LayoutParams((tdxAppFuncs.getInstance().GetWidth()-mCloseWide)/4,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(LP_childlayout);
        textView.setTag(position);
        layout.setId(position);
        // Removing and re-adding keeps exactly one child, whether the text view was reused or new.
        layout.removeAllViews();
        layout.addView(textView);
        return layout;
    }
}
