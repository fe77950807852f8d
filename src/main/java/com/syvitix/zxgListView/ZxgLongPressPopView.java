/*
 * Shows a bubble popup on a list row with delete, move-to-top and move-to-bottom items, plus at
 * most one extra item chosen by configuration. It also keeps a position mapping that records how
 * those moves reorder the list. The content is built once, into the inner mPopupWindow, on the
 * first show call. Callers seed the mapping with resetPosMapping and set the row with setCurPos
 * before acting. onClick applies top and bottom moves to the mapping, then forwards the click to
 * the listener, which can read the result through getCursorPosition, getCurPosition and
 * isReordered.
 */
package com.syvitix.zxgListView;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV3.BubbleLayout;

public class ZxgLongPressPopView extends PopupWindow implements View.OnClickListener{
    /**
     * These IDs are set on the item views and act as action codes. onClick switches on them, and
     * the listener gets the clicked view, so it can read them too.
     */
    public static final int ID_DEL = 16;
    public static final int ID_TOTOP = 17;
    public static final int ID_TOBTTOM = 18;
    public static final int ID_ZXTL = 19;//自选同列
    public static final int ID_EDITFZ = 20;//编辑分组
    private Context mContext;
    private TextView mZxtlView;
    /**
     * The display row the popup acts on. Every reorder method reads it, so setCurPos has to run
     * before them.
     */
    private int mPos;
    private int mSize;
    private int mDivideColor;
    private int mSupDgtl;
    /**
     * Maps each display position (the key) to the list index it started at (the value). Keys stay
     * contiguous from 0 to n-1, so a key and its index in the array are the same number.
     */
    private SparseIntArray mListMapping = new SparseIntArray();
    private OnClickItemListener mItemListener;
    private PopupWindow mPopupWindow;
    public ZxgLongPressPopView(Context context) {
        mContext=context;
        // Read once here. A value of 1 adds the 自选同列 item in initView.
        mSupDgtl = tdxAppFuncs.getInstance().GetQsCfgIntHQ("DGTL", 0);
    }

    private void initView(Context context){
        float txtSize = tdxAppFuncs.getInstance().GetFontSize1080(40);
        BubbleLayout layout = new BubbleLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setFillColor(tdxColorSetV2.getInstance().GetZxczColor("BackColor"));
        int txtColor=tdxColorSetV2.getInstance().GetZxczColor("TxtColor");
        // Kept in a field because border(), called later in this method, colours each divider with
        // it.
        mDivideColor =tdxColorSetV2.getInstance().GetZxczColor("DivideColor");
        int nHeight=tdxAppFuncs.getInstance().GetValueByVRate(55);
        int	mAngleHeight= tdxAppFuncs.getInstance().GetValueByVRate(15);
        layout.setAngleWidth(mAngleHeight);
        layout.setRoundCorner(tdxAppFuncs.getInstance().GetValueByVRate(8));
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(60), LinearLayout.LayoutParams.MATCH_PARENT);
        // One params object is shared by the three fixed items. Its bottom margin equals the size
        // passed to setAngleWidth.
        lp_item.bottomMargin = mAngleHeight;
        //删除
        TextView delView = new TextView(context);
        delView.setTextColor(txtColor);
        delView.setText("删除");
        delView.setId(ID_DEL);
        delView.setGravity(Gravity.CENTER);
        delView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(txtSize));
        delView.setLayoutParams(lp_item);
        //置顶
        TextView toTopView = new TextView(context);
        toTopView.setTextColor(txtColor);
        toTopView.setText("置顶");
        toTopView.setId(ID_TOTOP);
        toTopView.setGravity(Gravity.CENTER);
        toTopView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(txtSize));
        toTopView.setLayoutParams(lp_item);
        //置底
        TextView toBottomView = new TextView(context);
        toBottomView.setTextColor(txtColor);
        toBottomView.setText("置底");
        toBottomView.setId(ID_TOBTTOM);
        toBottomView.setGravity(Gravity.CENTER);
        toBottomView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(txtSize));
        toBottomView.setLayoutParams(lp_item);

        // At most one extra item is built: 自选同列 when DGTL is 1, otherwise 编辑分组 when GetCurQsID
        // returns 57. Both use mZxtlView, weight 2 and a wider slot. The condition before the
        // later addView must match this one, because mZxtlView is only created here.
        if(mSupDgtl==1){
            LinearLayout.LayoutParams lp_zxtl = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetValueByVRate(100), LinearLayout.LayoutParams.MATCH_PARENT);
            lp_zxtl.weight=2.0f;
            lp_zxtl.bottomMargin=mAngleHeight;
            //自选同列
            mZxtlView = new TextView(context);
            mZxtlView.setTextColor(txtColor);
            mZxtlView.setText("自选同列");
            mZxtlView.setId(ID_ZXTL);
            mZxtlView.setGravity(Gravity.CENTER);
            mZxtlView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(txtSize));
            mZxtlView.setLayoutParams(lp_zxtl);
            mZxtlView.setOnClickListener(this);
        }else
        if(tdxAppFuncs.getInstance().GetCurQsID()==57){
            LinearLayout.LayoutParams lp_zxtl = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetValueByVRate(125), LinearLayout.LayoutParams.MATCH_PARENT);
            lp_zxtl.weight=2.0f;
            lp_zxtl.bottomMargin=mAngleHeight;
            mZxtlView = new TextView(context);
            mZxtlView.setSingleLine();
            mZxtlView.setTextColor(txtColor);
            mZxtlView.setText("编辑分组");
            mZxtlView.setId(ID_EDITFZ);
            mZxtlView.setGravity(Gravity.CENTER);
            mZxtlView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(txtSize));
            mZxtlView.setLayoutParams(lp_zxtl);
            mZxtlView.setOnClickListener(this);
        }
        delView.setOnClickListener(this);
        toTopView.setOnClickListener(this);
        toBottomView.setOnClickListener(this);

        LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(1), LinearLayout.LayoutParams.MATCH_PARENT);
        lp_divider.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0,tdxAppFuncs.getInstance().GetValueByVRate(15));
        layout.addView(delView);
        layout.addView(border(),lp_divider);
        layout.addView(toTopView);
        layout.addView(border(),lp_divider);
        layout.addView(toBottomView);
        if(mSupDgtl==1||tdxAppFuncs.getInstance().GetCurQsID()==57){
            layout.addView(border(),lp_divider);
            layout.addView(mZxtlView);
        }
        // Focusable plus outside-touchable lets a tap outside close the popup. The transparent
        // background leaves only the bubble visible.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(layout);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setHeight(nHeight);
        mPopupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private View border(){
        View view = new View(mContext);
        view.setBackgroundColor(mDivideColor);
        return view;
    }

    void setCurPos(int pos){
        mPos=pos;
    }

    void resetPosMapping(int size){
        mListMapping.clear();
        mSize=size;
        for(int i=0;i<size;i++){
            mListMapping.put(i , i);
        }
    }

    /**
     * Places the popup one third of the screen width from the left and 40 scaled units above the
     * row's top edge. If alignView is null, the location stays at 0,0.
     */
    public void show(View alignView){
        if(mPopupWindow==null)
            initView(mContext);
        int[] loc = new int[2];
        if (alignView != null) {
            alignView.getLocationOnScreen(loc);
        }
        mPopupWindow.showAtLocation(alignView, Gravity.START|Gravity.TOP,
                tdxAppFuncs.getInstance().GetWidth()/3, loc[1]- tdxAppFuncs.getInstance().GetValueByVRate(40));
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the listener runs. Delete leaves the mapping as it is here;
        // delReorder makes that change separately.
        mPopupWindow.dismiss();
        switch (v.getId()){
            case ID_TOTOP:
                toTopReorder(); break;
            case ID_TOBTTOM:
                toBottomReorder(); break;
            default:break;
        }
        if(mItemListener!=null)
            mItemListener.onClick(v);
    }

    /**
     * Moves the current entry to position 0 and shifts the entries before it down by one. It
     * copies from mPos downward, so no entry is overwritten before it is read. For example,
     * [0,1,2,3] with mPos 2 becomes [2,0,1,3]. Entries after mPos are rewritten unchanged, and
     * mPos 0 changes nothing.
     */
    private void toTopReorder(){
        int pos=mListMapping.get(mPos);
        if (mPos != 0) {
            for (int i = 0; i < mListMapping.size(); i++) {
                if (i < mPos)
                    mListMapping.put(mPos-i, mListMapping.get(mPos-i-1));
                else if(i > mPos)
                    mListMapping.put(i, mListMapping.get(i));
                else
                    mListMapping.put(0, pos);
            }
        }
    }

    /**
     * Shifts the entries after mPos up one slot, in ascending order, then puts the current entry
     * last. For example, [0,1,2,3] with mPos 1 becomes [0,2,3,1]. If mPos is already last, nothing
     * changes.
     */
    private void toBottomReorder(){
        int pos=mListMapping.get(mPos);
        int size=mListMapping.size();
        if (mPos != size - 1) {
            for (int i = 0; i < size; i++) {
                int value=mListMapping.get(i);
                if (i < mPos)
                    mListMapping.put(i,value);
                else if(i > mPos)
                    mListMapping.put(i-1,value);
            }
            mListMapping.put(size-1,pos);
        }
    }

    /**
     * Removes the current entry, closes the gap, and lowers every value above the removed one by 1
     * so the values stay 0 to n-2. For example, [2,0,1,3] with mPos 0 drops 2 and turns 3 into 2,
     * giving [0,1,2]. removeAt(size-1) then drops the leftover last key, which works because the
     * keys are contiguous.
     */
    void delReorder(){
        int pos=mListMapping.get(mPos);
        int size=mListMapping.size();
        for(int i=0;i<size;i++){
            int value=mListMapping.get(i);
            if(value>pos) value--;
            if(i<mPos){
                mListMapping.put(i,value);
            }else if(i>mPos){
                mListMapping.put(i-1,value);
            }
        }
        mListMapping.removeAt(size-1);
    }

    /**
     * Returns true if the mapping's size differs from the size given to resetPosMapping, as after
     * delReorder. It also returns true if any position maps to something other than itself.
     */
    boolean isReordered(){
        boolean bReordered=true;
        if(mListMapping.size()==mSize){
            for(int index=0;index<mListMapping.size();index++){
                if(index != mListMapping.get(index))
                    return bReordered;
            }
            bReordered=false;
        }
        return bReordered;
    }

    /**
     * Turns a display position into an original index. A position with no entry maps to itself.
     */
    int getCursorPosition(int position){
        return mListMapping.get(position,position);
    }

    /**
     * Reverse lookup. It returns the array index that holds the value, which equals the display
     * position because the keys run from 0 to n-1, or -1 if the value is absent.
     */
    int getCurPosition(int value){
        return mListMapping.indexOfValue(value);
    }

    void setOnClickItemListener(OnClickItemListener l){
        mItemListener=l;
    }

    public interface OnClickItemListener {
         void onClick(View v);
    }
}
