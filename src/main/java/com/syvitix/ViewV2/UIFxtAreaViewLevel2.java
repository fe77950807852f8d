/*
 * Stacks a chart area over a bottom panel, both inside one vertical LinearLayout. The bottom panel
 * holds a UIXxpkViewEx view, a mobileGgxxV2 panel and a tick list. The constructor reads the
 * height and style from the Bundle first. InitControl then stores the native parent pointer and
 * owner view before InitView creates the sub-controls that need them. With style 1 the chart takes
 * 65% of the area height and the bottom panel is shown and fed by ReqSubData. With any other style
 * the chart fills the area and the bottom panel is GONE. SetZqInfo passes a security to all four
 * sub-controls, and chart operations are forwarded to mobileFxt.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkViewEx;
import com.syvitix.View.mobileFxt;
import com.syvitix.hqControl.mobileGgxxV2;
import com.syvitix.AndroidCore.HandleMessage;

public class UIFxtAreaViewLevel2 extends baseContrlView {
    /**
     * Area height from SetHeight or the "viewheight" bundle key, never negative. FitTopView gives
     * the chart 65% of it in style 1.
     */
    private int mFxtAreaHeight = 0;
    /**
     * True only when the style value is exactly 1. It decides the chart height, whether the bottom
     * panel is visible and whether ReqSubData requests anything.
     */
    private boolean mbLevel2GgfxStyleZK = false;

    private LinearLayout mlayout = null;
    private LinearLayout mTopLayout = null;
    private LinearLayout mBottomRightLayout = null;
    private LinearLayout mBottomLayout = null;

    private mobileFxt mHqFxt = null;

    // 五档行情，分笔成交子控件
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;
    private UIXxpkViewEx mDwView = null;
    private UITickView mTickView = null;
    private OnPriceListener mOnPriceListener = null;
    private long mNativeParentViewPtr = 0;
    private UIViewBase mOwnerView = null;
    private mobileGgxxV2 mGgxxView=null;

    public UIFxtAreaViewLevel2(int nCtrlID, long aNativeParentViewPtr,
                    Handler ahandler, Context context,UIViewBase aViewBase,Bundle data) {
        // setBundleData runs before InitControl so the height and style flag are set when InitView
        // sizes the panels. The sub-controls do not exist yet, so SetGgFxStyle only records the
        // flag at this point.
        super(context);
        setBundleData(data);
        InitControl(nCtrlID, aNativeParentViewPtr, ahandler,context,aViewBase);
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,Context context,UIViewBase aViewBase) {
        int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler,context,aViewBase);
        // The owner view and native pointer must be stored before InitView, because each
        // sub-control's InitControl reads these two fields.
        mOwnerView = aViewBase;
        mNativeParentViewPtr = aNativeParentViewPtr;
        InitView(ahandler, context);
        return  nInitControl;
    }

    @Override
    public View GetAddView() {
        return mlayout;
    }

    /**
     * Returns the existing layout on repeat calls, so the sub-controls are built only once. The
     * sub-views are created before the root layout so the Fit methods have content to place. The
     * top part wraps its content and the bottom part takes the remaining height.
     */
    private View InitView(Handler ahandler, Context context) {
        if (mlayout != null) {
            return mlayout;
        }
        CreateTopSubView(ahandler, context);
        CreateBottomSubView(ahandler,context);
        mHandler = ahandler;
        mlayout = new LinearLayout(context);
        mlayout.setOrientation(LinearLayout.VERTICAL);
        mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_bottom = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mlayout.addView(FitTopView(),LP_top);
        mlayout.addView(FitBottomView(),LP_bottom);
        return mlayout;
    }

    /**
     * Re-parents the chart into mTopLayout with a height chosen by style. In style 1 an area
     * height of 1000 gives (int)(1000*0.65) = 650; otherwise MATCH_PARENT. Clearing mTopLayout
     * first avoids adding a view that still has a parent, which Android rejects, so this can run
     * again on each style change.
     */
    private View FitTopView()
    {
        int nFxtHeight = LinearLayout.LayoutParams.MATCH_PARENT;
        if(mbLevel2GgfxStyleZK)
            nFxtHeight = (int)(mFxtAreaHeight*0.65);
        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                nFxtHeight);
        mTopLayout.removeAllViews();
        mTopLayout.addView(mHqFxt,LP_top);
        return mTopLayout;
    }

    /**
     * Builds the top panel and chart once. The chart gets L2 UI style 0 and is switched to 1 only
     * if the style flag was already set from the Bundle.
     */
    private void CreateTopSubView(Handler ahandler, Context context)
    {
        if (mTopLayout == null)
        {
            mTopLayout = new LinearLayout(context);
            mTopLayout.setOrientation(LinearLayout.VERTICAL);
            mTopLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
            mHqFxt = new mobileFxt(context);
            mHqFxt.InitControl(1, mNativeParentViewPtr, ahandler,context,mOwnerView);
            mHqFxt.SetSupL2UI();
            mHqFxt.SetL2UIStyle(0);
            if(mbLevel2GgfxStyleZK)
                mHqFxt.SetL2UIStyle(1);
        }
    }

    /**
     * Returns null until CreateBottomSubView has run. Both layouts are emptied before children are
     * re-added so repeat calls do not add a view that already has a parent.
     */
    private View FitBottomView()
    {
        if (mBottomLayout == null)
            return null;
        mBottomLayout.removeAllViews();
        mBottomRightLayout.removeAllViews();
        // Outside style 1 the whole bottom panel is GONE, leaving the area to the chart.
        if(!mbLevel2GgfxStyleZK)
        {
            mBottomLayout.setVisibility(View.GONE);
        }else
        {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        // The UIXxpkViewEx gets 65% of tdxAppFuncs GetWidth(). The right column stacks
        // mobileGgxxV2 at GetValueByVRate(80) in height above the tick view, which fills the rest.
        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth()*0.65),
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_RTop = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(80.f));
        LinearLayout.LayoutParams LP_RBottom = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mBottomRightLayout.addView(mGgxxView, LP_RTop);
        mBottomRightLayout.addView(mTickView.GetAddView(),LP_RBottom);
        mBottomLayout.addView(mDwView.GetAddView(),LP_left);
        mBottomLayout.addView(mBottomRightLayout,LP_right);
        return mBottomLayout;
    }

    /**
     * Builds the bottom sub-controls once, returning early if they exist. They get control IDs 1,
     * 2 and 3 and share the native parent pointer and owner view.
     */
    private void CreateBottomSubView(Handler ahandler,Context context)
    {
        if (mBottomLayout != null)
        {
            return;
        }

        mBottomRightLayout = new LinearLayout(context);
        mBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
        mBottomRightLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

        mBottomLayout = new LinearLayout(context);
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

        mDwView = new UIXxpkViewEx(context,10);
        mDwView.InitControl(1,mNativeParentViewPtr,ahandler,context,mOwnerView);
        // Price clicks on the UIXxpkViewEx are passed to the listener set by SetOnPriceListener.
        // With no listener set, the click is dropped.
        mDwView.SetOnPkClickListener(new UIXxpkViewEx.OnPkClickListener() {
            @Override
            public void OnClick(String szPrice, String szZQDIR) {
                if(mOnPriceListener!=null)
                    mOnPriceListener.OnPriceClick(szPrice,szZQDIR);
            }
        });

        mTickView = new UITickView(context);
        mTickView.setVisibility(View.VISIBLE);
        // Compact tick list: 8 rows, no title, with full-tick and HP modes off.
        mTickView.SetFullTick(false);
        mTickView.SetViewHP(false);
        mTickView.SetShowTickNum(8);
        mTickView.SetHasTickTitle(false);
        mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {
            @Override
            public void OnClick(int nItem) {
            }
        });
        mTickView.InitControl(2,mNativeParentViewPtr,ahandler,context,mOwnerView);

        mGgxxView = new mobileGgxxV2(mContext);
        mGgxxView.InitControl(3,mNativeParentViewPtr,ahandler,context,mOwnerView);
    }

    /**
     * Sends HQDataMaintainNotify to the tick view; does nothing before the tick view exists.
     */
    public void GetTickUpdate()
    {
        if(mTickView!=null)
        {
            mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);//进行刷新
        }
    }

    /**
     * Same as GetTickUpdate, but for the UIXxpkViewEx view.
     */
    public void GetXxpkUpdate()
    {
        if(mDwView!=null)
        {
            mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);//进行刷新
        }
    }

    // 设置分析图区域高度，负值按0处理
    public void SetHeight(boolean bViewHp,int height) {
        // Only stores the height; the layout changes on the next FitTopView, for example through
        // SetShowStyle.
        mFxtAreaHeight = (height < 0) ? 0 : height;
    }

    /**
     * Applies the style and then refits both panels and requests a layout pass. By contrast,
     * setBundleData and SetHeight only record values.
     */
    public void SetShowStyle(int nL2FxStyle)
    {
        SetGgFxStyle(nL2FxStyle);
        RequestTopBottom();
    }

    private void RequestTopBottom()
    {
        FitTopView();
        FitBottomView();
        if(mlayout!= null)
            mlayout.requestLayout();
    }

    @Override
    public void ResetRefreshTimer() {
        super.ResetRefreshTimer();
        if(mHqFxt!=null)
            mHqFxt.ResetRefreshTimer();
        if(mTickView!=null)
            mTickView.ResetRefreshTimer();
        if(mDwView!=null)
            mDwView.ResetRefreshTimer();
    }

    /**
     * A null code or name becomes "" before being passed on. The chart and mobileGgxxV2 take
     * (code, name, setcode), while the other two take (setcode, code, name).
     */
    public void SetZqInfo(int setcode,String code,String name)
    {
        mSetcode = setcode;
        // 参数为空时按空串处理
        mszCode   = (code==null) ? "" : code;
        mszZqmc   = (name==null) ? "" : name;
        if(mHqFxt!=null)
            mHqFxt.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        if(mDwView!=null)
        {
            mDwView.SetZqInfo(mSetcode,mszCode,mszZqmc);
        }
        if(mTickView!=null)
        {
            mTickView.SetZqInfo(mSetcode,mszCode,mszZqmc);
        }

        if(mGgxxView!=null)
        {
            mGgxxView.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        }

        // In style 1 this fetches bottom-panel data for the new security at once.
        ReqSubData();
    }

    /**
     * Returns 1 for every message without acting on it.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return 1;
    }

    /**
     * A null or empty Bundle is ignored, leaving height 0 and the flag false. Missing "viewheight"
     * and "GgfxStyle" keys default to 0, which is not style 1.
     */
    private void setBundleData(Bundle data) {
        if(data!=null&&!data.isEmpty())
        {
            int nAreaHeight = data.getInt("viewheight", 0);
            SetHeight(false,nAreaHeight);
            int nGgfxstyle = data.getInt("GgfxStyle",0);
            SetGgFxStyle(nGgfxstyle);
        }
    }

    /**
     * Any value other than 1 clears the flag, but the raw value still goes to the chart's
     * SetL2UIStyle. Choosing style 1 calls ReqSubData so the bottom panel gets data as it becomes
     * visible.
     */
    private void SetGgFxStyle(int nStyle)
    {
        if(nStyle==1)
        {
            mbLevel2GgfxStyleZK=true;
        }else
        {
            mbLevel2GgfxStyleZK = false;
        }
        if(mHqFxt!=null)
        {
            mHqFxt.SetL2UIStyle(nStyle);
        }
        if(mbLevel2GgfxStyleZK)
            ReqSubData();
    }

    /**
     * Requests ticks and UIXxpkViewEx data only in style 1, because the bottom panel is hidden
     * otherwise; null sub-controls are skipped. onHqRefresh, RefreshCtrl and SetZqInfo all go
     * through here.
     */
    private void ReqSubData()
    {
        if(mbLevel2GgfxStyleZK)
        {
            if(mTickView!=null)
            {
                mTickView.ReqTick();
            }
            if(mDwView!=null)
            {
                mDwView.ReqXxpk();
            }
        }
    }

    public void onHqRefresh() {
        ReqSubData();
    }

    @Override
    public void invalidateEx(int nIntervarl)
    {
        if(mHqFxt!=null)
            mHqFxt.invalidateEx(nIntervarl);
    }

    /**
     * Messages go only to the chart; -1 means the chart has not been created yet.
     */
    @Override
    public int OnCtrlNotify(int nMsgId,tdxParam param)
    {
        return (mHqFxt==null)?-1:mHqFxt.OnCtrlNotify(nMsgId,param);
    }

    /**
     * Refreshes only the bottom sub-controls, and only in style 1; the chart is not asked to
     * refresh here.
     */
    @Override
    public void RefreshCtrl()
    {
        ReqSubData();
    }

    /**
     * From here on, each method forwards a chart operation to mobileFxt and does nothing while the
     * chart is null.
     */
    public void ResetZb(int nZbAssit,String szAcCode)
    {
        if(mHqFxt!=null)
            mHqFxt.ResetZb(nZbAssit,szAcCode);
    }

    public void ReCalcZb(int nAssit)
    {
        if(mHqFxt!=null)
            mHqFxt.ReCalcZb(nAssit);
    }

    public void ResetHisZstInfo()
    {
        if(mHqFxt!=null)
            mHqFxt.ResetHisZstInfo();
    }

    public void SetCheckZb()
    {
        if(mHqFxt!=null)
            mHqFxt.SetCheckZb();
    }

    public void SetShowFxtCmfb(boolean bShow)
    {
        if(mHqFxt!=null)
            mHqFxt.SetShowCmfb(bShow);
    }

    public void SetShowFxtQjtj(boolean bShow)
    {
        if(mHqFxt!=null)
            mHqFxt.SetShowQjtj(bShow);
    }

    public void SetJyCccbx(String szCbxInfo)
    {
        if(mHqFxt!=null)
            mHqFxt.SetJyCccbx(szCbxInfo);
    }

    public void SetJyBSTData(String szBSTData)
    {
        if(mHqFxt!=null)
            mHqFxt.SetJyBSTData(szBSTData);
    }

    public void MoveCross(int nGoTo)
    {
        if(mHqFxt!=null) mHqFxt.MoveCross(nGoTo);
    }

    public void CheckUserSetByKey(String szKey,String szValue)
    {
        if(mHqFxt!=null)
        {
            mHqFxt.CheckUserSetByKey(szKey,szValue);
        }
    }

    public void ResetFq(int nFq)
    {
        if(mHqFxt!=null)
            mHqFxt.ResetFq(nFq);
    }

    public void ResetZq(String szZqLab)
    {
        if(mHqFxt!=null)
            mHqFxt.ResetZq(szZqLab);
    }
    public void FixZbDifference()
    {
        if(mHqFxt!=null)
            mHqFxt.FixZbDifference();
    }
    public void CheckUserSet()
    {
        if(mHqFxt!=null)
            mHqFxt.CheckUserSet();
    }
    public void CheckDjZq()
    {
        if(mHqFxt!=null)
            mHqFxt.CheckDjZq();
    }
    public void SetCanAutoRefresh()
    {
        if(mHqFxt!=null)
            mHqFxt.SetCanAutoRefresh();
    }

    @Override
    public void SetSupNdkDoubleTouch(boolean bSet)
    {
        if(mHqFxt!=null)
            mHqFxt.SetSupNdkDoubleTouch(bSet);
    }

    public void SetOnPriceListener(OnPriceListener l)
    {
        mOnPriceListener=l;
    }

    /**
     * Callback for price clicks from the UIXxpkViewEx, carrying the price text and direction
     * string exactly as that view supplies them.
     */
    public interface OnPriceListener
    {
        void OnPriceClick(String szPrice,String szZQDIR);
    }
}
