/*
 * Builds a horizontally sliding strip: an inner LinearLayout holding a label and a button, wrapped
 * in a ScrollerLinearLayout whose content offset follows one shared Scroller. Clicking the label
 * notifies the registered listener. Clicking the button animates the strip between offset 0 and
 * nTxtLen, which is 100 scaled by GetHRate and equals the label's width. SetScrollBarInitPos later
 * picks a direction from the count stored by SetXgsl. Each invalidate leads to computeScroll,
 * which copies the Scroller's current X into the layout's scroll position until the animation
 * ends.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;

public class mobileXgxxScrollBar {
    private LinearLayout.LayoutParams mLP_Btn;
    /**
     * Set to true whenever a scroll toward nTxtLen starts and to false whenever a scroll back
     * toward 0 starts, by both the button handler and the delayed check.
     */
    private boolean mbShow = true;
    public interface tdxXgxxScrollerListener
    {
        public void OnClickXgsg();
    }
    private tdxXgxxScrollerListener mTdxXgxxScrollerListener;
    private static final int CLR_LABELTXT = 0xFFFFFFFF;
    private static final int CLR_BTNTXT = Color.rgb(0x4a, 0x91, 0xd6);
    private tdxTextView mLabelXgsl;
    private tdxTextView mBtnXgsl;
    /**
     * The count that SetScrollBarInitPos's delayed check compares with 0. It stays 0 until SetXgsl
     * is called.
     */
    private int mXgsl = 0;
    private Context mContext;
    private Scroller mScroller;
    private ScrollerLinearLayout mScrollerLinearLayout;
    public mobileXgxxScrollBar(Context context)
    {
        mContext = context;
        mScroller = new Scroller(context);
        initLayout();
    }
    public View GetShowView()
    {
        return mScrollerLinearLayout;
    }

    private void initLayout()
    {
        mScrollerLinearLayout = new ScrollerLinearLayout(mContext);
        mScrollerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both the label width and the scroll distance, so a full scroll moves the content by
        // exactly one label width. For example, GetHRate 1.5 gives 150 px.
        int nTxtLen = (int)(100f*tdxAppFuncs.getInstance().GetHRate());
        LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(nTxtLen,LinearLayout.LayoutParams.MATCH_PARENT);
        mLP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // Every value is multiplied by 0, so all four margins are 0 whatever the rates.
        mLP_Btn.setMargins((int)(tdxAppFuncs.getInstance().GetHRate()*0),
                (int)(tdxAppFuncs.getInstance().GetVRate()*0),
                (int)(tdxAppFuncs.getInstance().GetHRate()*0),
                (int)(tdxAppFuncs.getInstance().GetVRate()*0));
        mLabelXgsl = new tdxTextView(mContext, 1);
        String szXgrlMc = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGXGRLMC", "今日新股");
        mLabelXgsl.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szXgrlMc));
        mLabelXgsl.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(38f));
        mLabelXgsl.setTextColor(CLR_LABELTXT);
        mLabelXgsl.SetCommboxFlag(true);
        mLabelXgsl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTdxXgxxScrollerListener != null)
                {
                    mTdxXgxxScrollerListener.OnClickXgsg();
                }
            }
        });
        mBtnXgsl = new tdxTextView(mContext, 1);
        mBtnXgsl.SetCommboxFlag(true);
        // Starts the first animation at construction, from X 0 to nTxtLen over 500 ms.
        // computeScroll applies only X, so the -30 Y delta has no visible effect.
        mScroller.startScroll(0, 0, nTxtLen, -30, 500);
        // Toggles the label between shown and scrolled away
        mBtnXgsl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                int nX = mScroller.getCurrX();
                // The threshold 100 is in raw pixels, but nTxtLen is scaled. When GetHRate is 1 or
                // less, nTxtLen is 100 or less, so reaching nTxtLen also counts as scrolled away.
                if (nX > 100 || nX >= nTxtLen) {
                    mbShow = false;
                    // Scrolls from the current X by -nTxtLen. Starting from the settled position
                    // nTxtLen, it ends at 0.
                    mScroller.startScroll(nX, 0, -nTxtLen, -30, 500);
                } else {
                    mbShow = true;
                    // Always restarts from 0 rather than from the current X, so a partly moved
                    // strip jumps to 0 before it animates forward.
                    mScroller.startScroll(0, 0, nTxtLen, -30, 500);
                }
                // Requests a redraw; the draw calls computeScroll, which is what actually moves
                // the content.
                mScrollerLinearLayout.invalidate();
            }
        });
        mLabelXgsl.setLayoutParams(LP_Txt);
        mBtnXgsl.setLayoutParams(mLP_Btn);
        LinearLayout layoutCont = new LinearLayout(mContext);
        LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutCont.addView(mLabelXgsl);
        layoutCont.addView(mBtnXgsl);
        layoutCont.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_xg"));
        mScrollerLinearLayout.addView(layoutCont, LP_Cont);
    }

    public void SetScrollBarInitPos()
    {
        // Waits one second, so mXgsl may be set after this call is made. A count of 0 scrolls
        // forward to nTxtLen; a non-zero count scrolls back to 0. Each move happens only if the
        // strip is not already on that side of 100 or at nTxtLen.
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable(){
            @Override
            public void run()
            {
                // Recomputed with the same formula as in initLayout, because that local is not
                // reachable from here.
                int nTxtLen = (int)(100f*tdxAppFuncs.getInstance().GetHRate());
                int nX = mScroller.getCurrX();
                if (mXgsl == 0) {
                    if (nX < 100 && nX < nTxtLen) {
                        mbShow = true;
                        mScroller.startScroll(0, 0, nTxtLen, -30, 500);
                    }
                } else {
                    if (nX > 100 || nX >= nTxtLen) {
                        mbShow = false;
                        mScroller.startScroll(nX, 0, -nTxtLen, -30, 500);
                    }
                }
                mScrollerLinearLayout.invalidate();
            }
        }, 1000);
    }
    public void SetXgsl(int nXgsl)
    {
        mXgsl = nXgsl;
    }
    /**
     * Non-static inner class, so it reads the outer mScroller and mScrollerLinearLayout directly.
     */
    class ScrollerLinearLayout extends LinearLayout
    {
        public ScrollerLinearLayout(Context ctx)
        {
            super(ctx);
        }

        @Override
        public void computeScroll()
        {
            // computeScrollOffset stays true while the animation runs. Each frame applies the
            // current X with Y fixed at 0 and invalidates to get the next frame; once it returns
            // false, the chain of redraws stops.
            if (mScroller.computeScrollOffset())
            {
                scrollTo(mScroller.getCurrX(), 0);
                mScrollerLinearLayout.invalidate();
            }
        }
    }

    /**
     * Holds only one listener, so a new one replaces the old. Passing null makes label clicks do
     * nothing, because of the null check in the handler.
     */
    public void SetTdxXgxxScollerListener(tdxXgxxScrollerListener l)
    {
        mTdxXgxxScrollerListener = l;
    }
}
