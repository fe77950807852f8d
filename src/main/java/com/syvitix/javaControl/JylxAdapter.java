/*
 * Adapter for a row of trade-type buttons taken from the root view's current trade-type list when
 * it is constructed. getView builds one equal-width button per type and highlights the one at
 * mSelectedNo. A selection through DealListTap or SetSelectedNo sends the chosen type's key to the
 * owning view as a set-host-type notification.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControlV3.JyLx;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

public class JylxAdapter extends BaseAdapter {

    private int mSelectedNo = 0;
    protected Handler mHandler = null;
    private Context mContext;
    private UIViewBase mOwner = null;
    private ArrayList<JyLx> mJyLxArr = null;

    public JylxAdapter(Handler ahandler, Context context, UIViewBase owner) {
        mOwner = owner;
        mHandler = ahandler;
        mContext = context;
        mJyLxArr = tdxFWRootView.getInstance().GetCurJyLxInfo();
    }

    /**
     * The index is stored even when out of range, but the owner is notified only for an index from
     * 0 to size-1. The key is passed as a string in the third slot of the tdxParam.
     */
    public void DealListTap(int nId) {
        mSelectedNo = nId;
        if (mJyLxArr != null)
            if(-1 < nId && nId < mJyLxArr.size()){
                tdxParam Param = new tdxParam();
                Param.setTdxParam(0, 0,mJyLxArr.get(nId).mKey+"");
                if (mOwner != null)//通知所属界面
                    mOwner.onNotify(HandleMessage.TDXMSG_JYBASE_SETHOSTTYPE, Param, 0);
            }
    }

    /**
     * notifyDataSetChanged runs after the notification so the buttons are redrawn with the new
     * highlight.
     */
    public void SetSelectedNo(int nNo) {
        mSelectedNo = nNo;
        DealListTap(nNo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mJyLxArr != null ? mJyLxArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // nSize starts at 1 so the width division below never divides by zero when there is no
        // list.
        int nSize = 1;
        String szLxName = "";
        if (mJyLxArr != null) {
            nSize = mJyLxArr.size();
            szLxName = mJyLxArr.get(position).szLxName;
        }

        LinearLayout layout = new LinearLayout(mContext);
        tdxButton buttonSc = new tdxButton(mContext);
        buttonSc.setText(szLxName);
        buttonSc.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("BtnTxtColor"));
        buttonSc.getBackground().setAlpha(0);

        if (mSelectedNo == position) {
            buttonSc.SetResName("bkg_shzqtop_sel", "bkg_shzqtop_sel");
        } else {
            buttonSc.SetResName("bkg_shzqtop_unsel", "bkg_shzqtop_unsel");
        }
        buttonSc.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
        // Each button gets an equal share of the screen width. For example, a width of 1080 with 4
        // types gives buttons 270 wide.
        ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / nSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonSc.setLayoutParams(LP_childlayout);

        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        layout.addView(buttonSc);
        // The row's id is its position, so callers can tell which type a row stands for from its
        // view id.
        layout.setId(position);

        return layout;
    }

    public void onMyTouchEvent(MotionEvent event, View child) {

        if (child != null) {
            child.onTouchEvent(event);//给子控件发消息
        }
    }

}
