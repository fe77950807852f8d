/*
 * Shows a bottom pop-up panel that lays out the child items of a configured tool item as an
 * icon-and-title grid, optionally with a cancel button under a one-pixel divider. showView looks
 * the item up by ID and stacks cancel text, divider and grid from the bottom of a RelativeLayout.
 * It wraps that layout in a PopupWindow and dims the window shortly after showing it.
 * initItemsView builds the GridView, whose GridAdapter sizes every cell from shared size settings.
 * Tapping a cell, the cancel text or the area above the grid closes the popup, and the listener is
 * read only when those events fire.
 */
package com.syvitix.javaControlV3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.TdxFunctionUtil;

import java.util.ArrayList;

public class tdxGridPopWindow {

    /**
     * onItemClick gets the adapter's entry, which may be a substituted item; onDismiss fires on
     * every close, including the one right after an item click.
     */
    public interface PopWindowListener {
        void onItemClick(tdxItemInfo info);
        void onDismiss();
    }

    /**
     * These ids only need to be unique inside the popup layout, so the RelativeLayout ABOVE rules
     * can refer to the cancel text and the divider.
     */
    private final static int ID_CANCEL = 16;
    private final static int ID_DIVIDER = 17;
    /**
     * The default of 4 is lowered by showView when there are fewer items, and the lowered value
     * stays for later showView calls on the same instance.
     */
    private int mGridColumNum = 4;
    private PopWindowListener mPopWindowListener;
    private PopupWindow mPopupView;
    private Context mContext;
    private int mBackColor = Color.rgb(255,255,255);//背景色
    private tdxAppFuncs appFuncs = tdxAppFuncs.getInstance();
    private tdxColorSetV2 colorSet = tdxColorSetV2.getInstance();
    private tdxSizeSetV2 sizeSet = tdxSizeSetV2.getInstance();

    public tdxGridPopWindow(Context context) {
        mContext = context;

    }

    public void setGridColNum(int num) {
        mGridColumNum = num;
    }


    public void showView(String strID, View anchor, boolean bCancel) {
        tdxItemInfo theItemInfo = null;

        if (tdxFrameCfgV3.getInstance() != null) {
            theItemInfo = tdxFrameCfgV3.getInstance().FindToolItemInfoByID(strID);
        }

        // Nothing is shown when the frame config is absent, the ID is unknown, or the item has no
        // child list.
        if (null == theItemInfo || null == theItemInfo.mChildList) return;

        RelativeLayout gridLayout = new PopLayout(mContext);

        int itemNum = theItemInfo.mChildList.size();
        // Uses the same scaled height as GridAdapter's cell height, so the grid shows exactly one
        // row or two rows of cells.
        int mItemHeight = appFuncs.GetValueByVRate(sizeSet.GetShareWindowEdge("Height"));
        /**高度主要由网格的大小决定**/
        int nGridHeight = mItemHeight;
        /**如果子项列表大于GridView的列数，则设定行高为自身的2倍**/
        if (itemNum <= mGridColumNum) {
            // Example: 3 items with 4 columns gives 3 columns and one row; 6 items keeps 4 columns
            // and doubles the height to two rows, and further items scroll inside the GridView.
            mGridColumNum = itemNum;
        } else {
            nGridHeight *= 2;
        }
        RelativeLayout.LayoutParams lp_grid = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,//宽度撑满
                nGridHeight);


        // Must be set before initItemsView runs, because the grid background and selector read
        // mBackColor.
        mBackColor = colorSet.GetTdxColorSet(theItemInfo.mColorDomain, "BackColor");//背景色
        /****************添加取消按钮**************/
        if (bCancel) {
            RelativeLayout.LayoutParams lp_cancel = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,//宽度撑满
                    appFuncs.GetValueByVRate(sizeSet.GetTdxEdge(
                            theItemInfo.mSizeDomain, "Height2")));
            // The cancel text is pinned to the bottom, the divider sits above it and the grid
            // above the divider, so the panel grows upward from the screen bottom.
            lp_cancel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            /**
             * 取消文本按钮
             */
            tdxZdyTextView cancelText = new tdxZdyTextView(mContext);
            cancelText.setText("取 消");
            cancelText.SetCommboxFlag(true);
            cancelText.setTextAlign(4352);
            cancelText.setBackgroundColor(mBackColor);//背景色
            cancelText.setTextSize(appFuncs.GetFontSize1080(//3-字体的大小
                    sizeSet.GetTdxFontInfo(theItemInfo.mSizeDomain, "Font2")));
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupView != null)
                        mPopupView.dismiss();//关闭popup弹窗单击取消按钮
                }
            });
            cancelText.setTextColor(colorSet.GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor2"));//4-文本颜色或字体颜色
            cancelText.setId(ID_CANCEL);

            /**
             * 取消按钮上面的分隔线
             */
            View view = new View(mContext);
            view.setBackgroundColor(//颜色
                    colorSet.GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor"));
            view.setId(ID_DIVIDER);
            RelativeLayout.LayoutParams lp_divider = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,//宽度撑满
                    1);
            // ABOVE needs the cancel text's id, which is why setId was called before this rule.
            lp_divider.addRule(RelativeLayout.ABOVE, cancelText.getId());

            gridLayout.addView(cancelText, lp_cancel);
            gridLayout.addView(view, lp_divider);
            // Without a cancel button, the grid itself is pinned to the bottom.
            lp_grid.addRule(RelativeLayout.ABOVE, view.getId());
        } else {
            lp_grid.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }


        /****************添加Grid**************/
        View itemsView = initItemsView(theItemInfo);
        gridLayout.addView(itemsView, lp_grid);


        /****************Popup**************/
        gridLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPopupView = new PopupWindow(mContext);
        mPopupView.setAnimationStyle(tdxResourceUtil.getStyleId(mContext, "BottomPopAnimation"));
        mPopupView.setContentView(gridLayout);
        mPopupView.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//键盘
        mPopupView.setOutsideTouchable(true);
        mPopupView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽度撑满
        if (null != anchor) {
            // The popup fills the screen below the anchor's height, and the bottom-aligned
            // children leave a transparent band above them that the touch listener uses to close
            // the popup.
            mPopupView.setHeight(appFuncs.GetHeight() - anchor.getHeight());//高度减掉顶部按钮条的高度
        } else {
            mPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupView.setFocusable(true);
        // Transparent, so the popup adds no backdrop of its own and the darkening comes only from
        // the window alpha set later.
        mPopupView.setBackgroundDrawable(new ColorDrawable(0x00000000));//背景透明色
        mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every close path: cancel, grid tap, a touch above the grid, or the
                // popup's own outside-touch handling.
                if (mPopWindowListener != null)
                    mPopWindowListener.onDismiss();
            }
        });
        gridLayout.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int[] location = new int[2];
                // Reads the grid's top on screen at touch time, so the check still holds after a
                // layout change moves the panel.
                itemsView.getLocationOnScreen(location);
                int yPos = location[1];

                int y = (int) event.getY();
                // Only the release closes the popup, and only when its y lies above the grid's
                // top; returning true consumes every touch on the root layout.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < yPos) {//实际上y是事件坐标y
                        mPopupView.dismiss();
                    }
                }
                return true;
            }
        });
        /**
         * Popup显示
         *
         */
        if (anchor != null) {
            // 锚点布局变化时同步更新弹窗的位置和高度
            anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // update with -1 keeps the current width and recomputes the height from the
                    // anchor's new height, and it only acts while the popup is visible.
                    if (mPopupView.isShowing()) {
                        mPopupView.update(v, -1, appFuncs.GetHeight() - v.getHeight());
                    }
                }
            });
            // With an anchor the popup hangs from the top of the window; otherwise it is placed at
            // the bottom of the current view, and if there is no current view it is never shown.
            mPopupView.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (appFuncs.GetViewManage().GetCurView() != null) {
            mPopupView.showAtLocation(appFuncs.GetViewManage().GetCurView().GetShowView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        /**
         * 进行页面压暗
         */
        gridLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed 100 ms after posting, so the dimming to 55% alpha starts once the popup
                // has been added.
                TdxFunctionUtil.setWindowAlpha(mContext, 0.55f);
            }
        }, 100);
    }

    /**
     * 获得GridView的控件容器
     *
     * @param theItemInfo
     * @return View
     */
    private View initItemsView(final tdxItemInfo theItemInfo) {
        // Uses mGridColumNum and mBackColor as showView left them, so it must run after both have
        // been set.
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(mGridColumNum);
        gridView.setBackgroundColor(//背景色
                mBackColor);

        gridView.setSelector(new ColorDrawable(mBackColor));//背景色
        final GridAdapter adapter = new GridAdapter(mContext, theItemInfo);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener is notified before dismiss, so onItemClick always comes before
                // onDismiss for a tapped cell.
                if (mPopWindowListener != null)
                    mPopWindowListener.onItemClick(
                            (tdxItemInfo) adapter.getItem(position));
                if (mPopupView != null)
                    mPopupView.dismiss();//关闭popup弹窗
            }
        });

        return gridView;
    }

    private static class GridAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<tdxItemInfo> mChildList;
        private final int mImageSize;
        private final LinearLayout.LayoutParams lp_img;
        private final LinearLayout.LayoutParams lp_txt;
        private final float mTxtSize;
        private int mItemHeight;
        private tdxAppFuncs appFuncs = tdxAppFuncs.getInstance();
        private tdxSizeSetV2 sizeSet = tdxSizeSetV2.getInstance();
        private int mPopBottomTxtColor;//气泡下面一行字体的颜色

        /**
         * Holds the same list object as itemInfo, so the substitutions below also change the
         * configured item's children.
         */
        GridAdapter(Context context, tdxItemInfo itemInfo) {
            mContext = context;
            mChildList = itemInfo.mChildList;

            for (int i = 0; i < mChildList.size(); i++) {
                tdxItemInfo info = mChildList.get(i);
                if (info != null) {
                    // An entry whose ID starts with this prefix is swapped for one of two
                    // configured items, picked by the bottom switch-trade flag (1 selects the XY
                    // variant).
                    if (info.mstrID.startsWith("GGMORE_SWITCH_TRADE")) {
                        tdxItemInfo newinfo;
                        if (tdxAppFuncs.getInstance().getBottomSwitchTradeFlag() == 1) {
                            newinfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("GGMORE_SWITCH_TRADE_XY");
                        } else {
                            newinfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("GGMORE_SWITCH_TRADE");
                        }
                        mChildList.set(i, newinfo);
                    }
                }
            }
            /**图片和文字img(宽高一样)**/
            mImageSize = appFuncs.GetValueByVRate(sizeSet.GetTdxEdge(
                    itemInfo.mSizeDomain, "IconX"));
            lp_img = new LinearLayout.LayoutParams(mImageSize, mImageSize);
            lp_img.gravity = Gravity.CENTER;
            /**文字txt**/
            lp_txt = new LinearLayout.LayoutParams(appFuncs.GetWidth() / 4, appFuncs.GetValueByVRate(30f));
            lp_txt.gravity = Gravity.CENTER;
            lp_txt.topMargin = appFuncs.GetValueByVRate(sizeSet.GetTdxEdge(
                    itemInfo.mSizeDomain, "Space"));
            mTxtSize = appFuncs.GetFontSize1080(sizeSet.GetTdxFontInfo(
                    itemInfo.mSizeDomain, "Font"));

            mItemHeight = appFuncs.GetValueByVRate(sizeSet.GetShareWindowEdge("Height"));
            // Centres the image, gap and text block vertically in the cell: a 200 px cell with an
            // 80 px icon, a 10 px gap and a 30 px text gives a top margin of (200-80-10-30)/2 =
            // 40.
            lp_img.topMargin = (mItemHeight - mImageSize - lp_txt.topMargin - lp_txt.height) / 2;

            mPopBottomTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(itemInfo.mColorDomain, "TxtColor");//4-文本颜色或字体颜色
        }

        @Override
        public int getCount() {
            return mChildList.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids follow list order and are not tied to any
            // item.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is ignored, so a new cell layout is built for every call.
            tdxItemInfo childItemInfo = mChildList.get(position);
            LinearLayout itemLayout = new LinearLayout(mContext);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            /**
             * 添加图片
             */
            ImageView imageView = new ImageView(mContext);
            imageView.setImageDrawable(//图片资源
                    appFuncs.GetResDrawable(childItemInfo.mstrImage));
            itemLayout.addView(imageView, lp_img);
            /**
             * 添加文字
             **/
            tdxTextView textView = new tdxTextView(mContext, 1);
            textView.SetCommboxFlag(true);
            textView.setTextColor(mPopBottomTxtColor);//文本颜色
            textView.setGravity(Gravity.CENTER);
            textView.setText(childItemInfo.mstrTitle);
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(mTxtSize);
            itemLayout.addView(textView, lp_txt);

            /**
             * 添加Item容器（网格包裹视图）
             **/
            AbsListView.LayoutParams lp_item = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
            itemLayout.setLayoutParams(lp_item);
            return itemLayout;
        }
    }

    /**
     * A RelativeLayout whose performClick override only delegates to its parent; it is the popup's
     * root and carries the touch listener that closes the popup.
     */
    private static class PopLayout extends RelativeLayout {

        public PopLayout(Context context) {
            super(context);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    /**
     * Can be set before or after showView, because the field is read only when a click or
     * dismissal happens.
     */
    public void setPopWindowListener(PopWindowListener listener) {
        mPopWindowListener = listener;
    }
}
