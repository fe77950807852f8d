/*
 * Builds a full-width popup menu: a list of text rows on a semi-transparent dark background,
 * optionally stacked above a divider and a cancel button pinned to the bottom. Both constructors
 * read colors from tdxColorSetV2 and then build the whole view tree once in CreatePopupWindow, so
 * every field that method reads must be set before it runs. Callers then supply the row texts with
 * SetMenuNameList and the zone number and node name with the setters. Tapping a row passes these
 * values to the registered tdxListClickListener and dismisses the popup; the cancel button and a
 * touch-up above the list also dismiss it.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

public class tdxPopupWindow extends PopupWindow{
    /**
     * Fixed view ids. The RelativeLayout ABOVE rules in CreatePopupWindow find the divider and the
     * list container by these ids.
     */
    private static final int 	CANCEL_BUTTON=10;
    private static final int 	POPUP_DIVIDER=11;

    private Context mContext=null;

    /**
     * Background applied in CreatePopupWindow. It starts as semi-transparent black and is replaced
     * by any non-null drawable passed to setBackgroundDrawable.
     */
    private Drawable                        mPwDrawable=null;

    private int				            	mBtnTxtColor=-1;
    private int				            	mItemTxtColor=-1;
    private int 			            	mDivideHight=1;

    private PopupWindowAdapter 	            mAdapter=null;

    private ArrayList<String> 				mListIemName=null;
    private String                          mstrNodeName="";
    private int                             mZoneNo=0;
    /**
     * Height in pixels of each row and of the cancel button.
     */
    private int				        		mItemHeight=40;//px
    private tdxListClickListener	        mTdxListClickListener=null;
    private boolean							mCancelButton=false;
    private String                          CANCELTEXT_BUTTON="取消";

    private int                     colorItem=0;
    private int                     checkItemColor=0;
    private int                     CancelTextBtnColor=0;//取消按钮背景色
    private int                     mCancelDivideColor=0;//界面分割线颜色
    private int                     mDivideColor=0;//横向分割线颜色

    private tdxTextView                     mCancelText=null;//取消按钮
    private ListView                        listView=null;
    private tdxTextView                     mZzfgxView=null;

    public interface tdxListClickListener
    {
        void onClick(View view);
        void onLabTextClick(int nZoneNo,String strNodeName,String szPostNews);
    }

    /**
     * Keeps the last non-null drawable but passes every value, null included, to PopupWindow. A
     * null call therefore clears the shown background without clearing mPwDrawable.
     */
    @Override
    public void setBackgroundDrawable(Drawable dw) {
        if(dw!=null)
            mPwDrawable=dw;
        super.setBackgroundDrawable(dw);
    }

    public tdxPopupWindow(Context context,int nItemHeight,boolean bCancelButton)
    {
        // InitViewParam must run first, because CreatePopupWindow reads the context, row height
        // and colors that it sets. Here both divider colors come from the same theme key.
        InitViewParam(context,nItemHeight,bCancelButton);
        //界面分割线颜色
        mCancelDivideColor = tdxColorSetV2.getInstance().GetPop_NewsColor("DivideColor");
        mDivideColor = tdxColorSetV2.getInstance().GetPop_NewsColor("DivideColor");
        CreatePopupWindow();
    }

    public tdxPopupWindow(Context context,int nItemHeight,boolean bCancelButton,int DivideColor)
    {
        InitViewParam(context,nItemHeight,bCancelButton);
        // The caller's color is used both for the line above the cancel button and for the lines
        // between rows, and must be set before CreatePopupWindow reads it.
        mCancelDivideColor = DivideColor;
        mDivideColor=DivideColor;
        CreatePopupWindow();
    }


    private void InitViewParam(Context context,int nItemHeight,boolean bCancelButton)
    {
        mContext = context;

        // Starts as an empty list, so the adapter reports zero rows until SetMenuNameList supplies
        // names.
        mListIemName = new ArrayList<String>(0);

        mPwDrawable = new ColorDrawable(0xb0000000);

        mAdapter = new PopupWindowAdapter();

        mItemHeight = nItemHeight;

        mCancelButton = bCancelButton;
        //条目背景色，选中背景色，底部取消背景色
        colorItem = tdxColorSetV2.getInstance().GetPop_NewsColor("BackColor");//条目背景色
        checkItemColor = tdxColorSetV2.getInstance().GetPop_NewsColor("BackColor_Sel");//选中背景色
        CancelTextBtnColor = tdxColorSetV2.getInstance().GetPop_NewsColor("BackColor");//底部取消背景色

        mItemTxtColor = tdxColorSetV2.getInstance().GetPop_NewsColor("TxtColor");//字体颜色
    }

    private void CreatePopupWindow()
    {

        final RelativeLayout layoutScroll = new RelativeLayout(mContext);
        layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutScroll.setLayoutParams(Lp_scrolllayout);

        final LinearLayout layoutList = new LinearLayout(mContext);
        layoutList.setOrientation(LinearLayout.VERTICAL);
        layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams  Lp_listlayout=new  RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // With a cancel button the layout is stacked bottom-up: the button is aligned to the
        // parent bottom, the divider sits above it by id, and the list container sits above the
        // divider.
        if(mCancelButton) {
            RelativeLayout.LayoutParams  LP_titlelayout=new  RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, mItemHeight);

            LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mCancelText = new tdxTextView(mContext, 1);

            // Text size is 0.8 of the app's normal size, the same factor the rows use in getView.
            mCancelText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.8f);
            mCancelText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(CANCELTEXT_BUTTON));
            mCancelText.setGravity(Gravity.CENTER);
            mCancelText.SetCommboxFlag(true);
            mCancelText.setId(CANCEL_BUTTON);
            mCancelText.setTextColor(mItemTxtColor);

            mCancelText.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(CancelTextBtnColor, checkItemColor));
            // Cancel only closes the popup; no listener method is called.
            mCancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            layoutScroll.addView(mCancelText, LP_titlelayout);

            //创建分隔线
            RelativeLayout.LayoutParams LP_dividerlayout=new  RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, (int) (mDivideHight *tdxAppFuncs.getInstance().GetVRate()));
            LP_dividerlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
            mZzfgxView = new tdxTextView(mContext, 0);
            mZzfgxView.setBackgroundDrawable(new ColorDrawable(mCancelDivideColor));
            mZzfgxView.setId(POPUP_DIVIDER);
            layoutScroll.addView(mZzfgxView, LP_dividerlayout);

            // Keeps the list container above the divider, so rows never sit under the cancel
            // button.
            Lp_listlayout.addRule(RelativeLayout.ABOVE,mZzfgxView.getId());
        }

        LinearLayout.LayoutParams listlayout=new  LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listlayout.gravity = Gravity.CENTER_HORIZONTAL;

        listView = new ListView(mContext);
        listView.setId(3);
        //横向分割线颜色
        listView.setDivider(new ColorDrawable(mDivideColor));
        // Divider height is mDivideHight scaled by GetVRate and truncated to an int; for example,
        // 1 × a rate of 2.5 gives 2 px.
        listView.setDividerHeight((int)(mDivideHight*tdxAppFuncs.getInstance().GetVRate()));
        layoutList.addView(listView,listlayout);
        layoutScroll.addView(layoutList, Lp_listlayout);


        listView.setAdapter(mAdapter);


        setContentView(layoutScroll);
        // Focusable so the popup takes touch and key input while it is shown.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mPwDrawable);
        // Dismisses when a finger lifts above the list container's top edge; for example, with the
        // list top at 120 px, a lift at y = 80 closes the popup. Returning true consumes every
        // event on this layout, including events below that edge.
        layoutScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int height = layoutList.getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Sets a plain background color on the cancel button, replacing the drawable built from
     * CancelTextBtnColor and checkItemColor. When the popup has no cancel button, only the field
     * changes.
     */
    public void SetCancelTextBackColor(int color)
    {
        CancelTextBtnColor=color;
        if (mCancelText!=null){
            mCancelText.setBackgroundColor(CancelTextBtnColor);
        }
    }
    /**
     * getView reads the row colors each time it builds a row, so a new color applies only to rows
     * built after the call.
     */
    public void SetPopupWindowItemColor(int color)
    {
        colorItem = color;
    }
    public void SetPopupWindowCheckItemColor(int color)
    {
        checkItemColor = color;
    }

    public void SetMenuNameList(ArrayList<String> theList)
    {
        // Null or empty input leaves the previous list in place. The list object itself is stored,
        // not copied, and notifyDataSetChanged asks the ListView to rebuild its rows.
        if((theList==null)||(theList.size()<1)) return;
        mListIemName = theList;
        mAdapter.notifyDataSetChanged();
    }

    public void SetNodeName(String szNode)
    {
        mstrNodeName = szNode;
    }

    public void SetZoneNo(int nZoneNo)
    {
        mZoneNo=nZoneNo;
    }


    /**
     * The item color goes to the cancel button at once and to rows built afterwards.
     */
    public void setTextColor(int nBtnTxtColor,int nItemTxtColor)
    {
        mBtnTxtColor=nBtnTxtColor;
        mItemTxtColor=nItemTxtColor;
        if (mCancelText!=null)
            mCancelText.setTextColor(mItemTxtColor);
    }

    /**
     * 设置点击listView时的监听器
     */
    public void SetTdxListClickListener(tdxListClickListener l) {
        mTdxListClickListener = l;
    }

    /**
     * Each getView call builds a new row: a full-width text view of mItemHeight inside a vertical
     * LinearLayout. getItem and getItemId return fixed values, so the row's position is kept in
     * the text view's tag instead.
     */
    private class PopupWindowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mListIemName.size();
        }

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

            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, mItemHeight);

            tdxTextView textview = new tdxTextView(mContext, 1);
            // The click handler uses this tag to look up the row's text in mListIemName.
            textview.setTag(position);
            textview.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.8f);
            textview.setText(mListIemName.get(position));

            textview.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(colorItem, checkItemColor));
            textview.setTextColor(mItemTxtColor);
            textview.SetCommboxFlag(true);
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the tapped view, then the zone number, node name and
                    // row text. The popup closes whether or not a listener is set.
                    if(mTdxListClickListener!=null) {
                        mTdxListClickListener.onClick(view);
                        mTdxListClickListener.onLabTextClick(mZoneNo,mstrNodeName,mListIemName.get((Integer)view.getTag()));
                    }
                    dismiss();
                }
            });
            linearLayout.addView(textview, layout_lp);
            return linearLayout;
        }



    }

    public void SetCancelButtonText(String szTxt)
    {
        CANCELTEXT_BUTTON=szTxt;
    }
}
