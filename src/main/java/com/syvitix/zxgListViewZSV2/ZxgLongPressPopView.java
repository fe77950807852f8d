/*
 * Builds a horizontal bubble menu shown on a long press of a list row, and keeps a mapping from
 * each display position to its original list position. The menu is built lazily on the first show,
 * from default or configured names and IDs paired by index. A click dismisses the popup, updates
 * the mapping for the move-to-top and move-to-bottom IDs, then passes the ID to the listener.
 * Callers seed the mapping with resetPosMapping, set the pressed row with setCurPos, call
 * delReorder after a deletion, and read results through getCursorPosition, getCurPosition and
 * isReordered.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV3.BubbleLayout;
import android.graphics.Color;

/**
 * The window actually shown is the internal mPopupWindow built in initView, not this PopupWindow
 * instance.
 */
public class ZxgLongPressPopView extends PopupWindow implements  View.OnClickListener {
    public static final String TOTOP = "TOTOP";
    public static final String TOBOTTOM = "TOBOTTOM";
    public static final String REMARK = "REMARK";
    public static final String EDITFZ = "EDITFZ";
    public static final String ZXTL = "ZXTL";
    public static final String DELZXG = "DELZXG";
    public static final int ID_TOTOP = 17;
    public static final int ID_DEL = 16;
    public static final int ID_REMARK = 19;
    public static final int ID_TOBTTOM = 18;
    public static final int ID_ZXTL = 20;

    /**
     * Created on the first show and then reused. Flags or config set after that point do not
     * rebuild the menu.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    private OnClickItemListener mItemListener;

    private int mDivideColor;

    /**
     * Size given to resetPosMapping. isReordered compares against it to detect deletions.
     */
    private int mSize;
    /**
     * Display position of the pressed row. The reorder and delete methods act on this position.
     */
    private int mPos;

    // Display position -> original list position
    private SparseIntArray mListMapping = new SparseIntArray();
    /**
     * When true, the bubble angle points up, items get a top margin instead of a bottom one, and
     * show places the popup below the anchor's top.
     */
    private boolean mbUpAngleFlag = false;
    private String[] mstrMenuName = {"\u5220\u9664", "\u7f6e\u9876", "\u7f6e\u5e95", "\u5907\u6ce8",
            "\u7f16\u8f91\u6240\u5c5e\u5206\u7ec4"};
    /**
     * Matched to the names by index. Each menu view's tag holds that index, which onClick uses to
     * look up the ID.
     */
    private String[] mstrMenuID = {DELZXG, TOTOP, TOBOTTOM, REMARK, EDITFZ};

    // Hides delete/reorder items for this group type
    private boolean mIsJyccFzFlag = false;

    public ZxgLongPressPopView(Context context) {
        mContext = context;
    }

    private void initView(Context context) {
        float txtSize = tdxAppFuncs.getInstance().GetFontSize1080(40.0f);

        BubbleLayout layout = new BubbleLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        layout.setFillColor(tdxColorSetV2.getInstance().GetZxczColor("BackColor"));
        int nTxtColor = tdxColorSetV2.getInstance().GetZxczColor("TxtColor");

        mDivideColor = tdxColorSetV2.getInstance().GetZxczColor("DivideColor");

        // The popup height is fixed at a scaled 55, and the angle size is a scaled 15.
        int nHeight = tdxAppFuncs.getInstance().GetValueByVRate(55);
        int mAngleHeight = tdxAppFuncs.getInstance().GetValueByVRate(15);
        layout.setAnglePositionRate(6.5f, 0);
        // Menu IDs and names may be overridden by configuration
        String mZXGLONGPRESSMENUID = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGLONGPRESSMENUID", "");
        // An override is split on commas with no check that the name and ID counts match. If there
        // are fewer IDs than names, the extra items have no ID and the hide switch skips them.
        if (!mZXGLONGPRESSMENUID.isEmpty()) {
            mstrMenuID = mZXGLONGPRESSMENUID.split(",");
        }
        String mZXGLONGPRESSMENUNAME = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGLONGPRESSMENUNAME", "");
        if (!mZXGLONGPRESSMENUNAME.isEmpty()) {
            mstrMenuName = mZXGLONGPRESSMENUNAME.split(",");
        }
        layout.setAngleWidth(mAngleHeight);
        if (mbUpAngleFlag) {
            layout.SetUpAngleFlag();
        }
        layout.setRoundCorner(tdxAppFuncs.getInstance().GetValueByVRate(8));

        LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(1), LinearLayout.LayoutParams.MATCH_PARENT);
        // The larger margin is on the angle side, so dividers do not run into the bubble's point.
        if (mbUpAngleFlag) {
            lp_divider.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0, tdxAppFuncs.getInstance().GetValueByVRate(5));
        } else {
            lp_divider.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(15));
        }
        for (int i = 0; i < mstrMenuName.length; i++) {
            LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(
                    tdxAppFuncs.getInstance().GetValueByVRate(60), LinearLayout.LayoutParams.MATCH_PARENT);
            // Leave room for the bubble's angle
            if (mbUpAngleFlag) {
                lp_item.topMargin = mAngleHeight;
            } else {
                lp_item.bottomMargin =mAngleHeight;
            }
            // Item width grows with the label length
            switch (mstrMenuName[i].length()){
                // Scaled widths: 0 to 2 characters give 60, 3 give 75, 4 give 90, and 5 or more
                // give 120.
                case 0:
                    lp_item.width = tdxAppFuncs.getInstance().GetValueByVRate(60);
                    break;
                case 1:
                    lp_item.width = tdxAppFuncs.getInstance().GetValueByVRate(60);
                    break;
                case 2:
                    lp_item.width = tdxAppFuncs.getInstance().GetValueByVRate(60);
                    break;
                case 3:
                    lp_item.width = tdxAppFuncs.getInstance().GetValueByVRate(75);
                    break;
                case 4:
                    lp_item.width = tdxAppFuncs.getInstance().GetValueByVRate(90);
                    break;
                default:
                    lp_item.width = tdxAppFuncs.getInstance().GetValueByVRate(120);
                    break;
            }

            TextView theMenuView = new TextView(context);
            // This index is what onClick maps back to mstrMenuID.
            theMenuView.setTag(i);
            theMenuView.setTextColor(nTxtColor);
            theMenuView.setText(mstrMenuName[i]);
            theMenuView.setGravity(Gravity.CENTER);
            theMenuView.setTextSize(tdxAppFuncs.getInstance().GetTextSize(txtSize));
            theMenuView.setLayoutParams(lp_item);
            theMenuView.setOnClickListener(this);
            layout.addView(theMenuView);
            // No divider after the last item
            if (i != mstrMenuName.length - 1) {
                layout.addView(border(), lp_divider);
            }

            if(mIsJyccFzFlag && i < mstrMenuID.length){
                switch (mstrMenuID[i]) {
                    case DELZXG:
                        theMenuView.setVisibility(View.GONE);
                        break;
                    case TOTOP:
                        theMenuView.setVisibility(View.GONE);
                        break;
                    case TOBOTTOM:
                        theMenuView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        // The transparent background lets only the bubble drawing show. Outside touch plus
        // focusable means a tap elsewhere dismisses the menu.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(layout);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setHeight(nHeight);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View border() {
        View view = new View(mContext);
        view.setBackgroundColor(mDivideColor);
        return view;
    }

    /**
     * Must be set before the menu item is clicked, so the reorder acts on the pressed row.
     */
    void setCurPos(int pos) {
        mPos = pos;
    }

    /**
     * Seeds an identity mapping: size 4 gives 0→0 through 3→3. Size 0 leaves the mapping empty.
     */
    void resetPosMapping(int size) {
        mListMapping.clear();
        mSize = size;
        for (int i = 0; i < size; i++) {
            mListMapping.put(i, i);
        }
    }

    /**
     * Builds the menu on the first call. The x position is a fixed scaled 20 from the left. The y
     * position is the anchor's top plus 45 with an up angle, or minus 40 otherwise.
     */
    public void show(View anchor) {
        if (mPopupWindow == null) {
            initView(mContext);
        }
        int[] loc = new int[2];
        if (anchor != null) {
            anchor.getLocationOnScreen(loc);
        }
        if(mbUpAngleFlag) {
            mPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START,
                    tdxAppFuncs.getInstance().GetValueByVRate(20),
                    loc[1] + tdxAppFuncs.getInstance().GetValueByVRate(45));
        }else{
            mPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START,
                    tdxAppFuncs.getInstance().GetValueByVRate(20),
                    loc[1] - tdxAppFuncs.getInstance().GetValueByVRate(40));
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the popup is closed even when the tag or ID lookup below fails.
        mPopupWindow.dismiss();

        Object theTag = v.getTag();
        if(theTag == null || !(theTag instanceof Integer))
            return;
        int nNo = (int)theTag;
        // When configured IDs are fewer than names, clicking an item without an ID does nothing
        // and the listener is not called.
        if(nNo >= 0 && nNo < mstrMenuID.length) {
            // The mapping is updated before the listener runs, so the listener already sees the
            // new order. A delete click leaves the mapping alone; delReorder must be called
            // separately.
            switch (mstrMenuID[nNo]) {
                case TOTOP:
                    toTopReorder();
                    break;
                case TOBOTTOM:
                    toBottomReorder();
                    break;
                default:
                    break;
            }
            if (mItemListener != null) {
                mItemListener.onClick(v, mstrMenuID[nNo]);
            }
        }
    }

    // Move current item to top
    private void toTopReorder() {
        // Shifts display slots mPos down to 1 by one place, reading each slot before it is
        // overwritten, then puts the moved row at 0. Example: [0,1,2,3] with mPos 2 becomes
        // [2,0,1,3].
        int pos = mListMapping.get(mPos);
        if (mPos != 0) {
            for (int i = 0; i < mListMapping.size(); i++) {
                if (i < mPos) {
                    mListMapping.put(mPos - i, mListMapping.get(mPos - i - 1));
                } else if (i > mPos) {
                    mListMapping.put(i, mListMapping.get(i));
                } else {
                    mListMapping.put(0, pos);
                }
            }
        }
    }

    // Move current item to bottom
    private void toBottomReorder() {
        // Moves every slot after mPos up one place, then puts the saved value at the end. Example:
        // [0,1,2,3] with mPos 1 becomes [0,2,3,1]. The last row needs no change.
        int pos = mListMapping.get(mPos);
        int size = mListMapping.size();
        if (mPos != size - 1) {
            for (int i = 0; i < size; i++) {
                int value = mListMapping.get(i);
                if (i < mPos) {
                    mListMapping.put(i, value);
                } else if (i > mPos) {
                    mListMapping.put(i - 1, value);
                }
            }
            mListMapping.put(size - 1, pos);
        }
    }

    // Remove current item from the mapping
    void delReorder() {
        // Closes the gap left by mPos and decrements every original index above the deleted one,
        // so the values still index the shortened list. Example: [0,1,2,3] with mPos 1 gives
        // [0,1,2]. Keys are 0..size-1 in order, so removeAt(size - 1) drops the now duplicate last
        // key.
        int pos = mListMapping.get(mPos);
        int size = mListMapping.size();
        for (int i = 0; i < size; i++) {
            int value = mListMapping.get(i);
            if (value > pos) {
                value--;
            }
            if (i < mPos) {
                mListMapping.put(i, value);
            } else if (i > mPos) {
                mListMapping.put(i - 1, value);
            }
        }
        mListMapping.removeAt(size - 1);
    }

    /**
     * Returns true if the size differs from mSize, as after a delete, or if any display slot maps
     * to a different original index.
     */
    boolean isReordered() {
        if (mListMapping.size() == mSize) {
            for (int index = 0; index < mListMapping.size(); index++) {
                if (index != mListMapping.get(index)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Falls back to the position itself when no mapping exists. Example: with [2,0,1,3], display 0
     * gives original 2.
     */
    int getCursorPosition(int position) {
        return mListMapping.get(position, position);
    }

    int getCurPosition(int value) {
        // Because keys are stored 0..n-1 in order, the returned index equals the display position.
        // It is -1 when the original index is absent.
        return mListMapping.indexOfValue(value);
    }

    void setOnClickItemListener(OnClickItemListener l) {
        this.mItemListener = l;
    }

    public interface OnClickItemListener {
        void onClick(View view, String strMenuId);
    }

    /**
     * Must be called before the first show, because initView applies the hiding only once.
     */
    public void IsZxgJyccFz(boolean flag){
        mIsJyccFzFlag = flag;
    }
}
