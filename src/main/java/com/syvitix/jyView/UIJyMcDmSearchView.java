/*
 * Builds a stock-lookup screen around an embedded name-query view and passes the code the user
 * picks to a SelGgListener. The constructor creates and inflates the embedded view right away.
 * When that view is a V2JyMcCxView, the constructor bridges its selection callback to
 * mSelGgListener. InitView then builds a vertical root holding a top strip and a container with a
 * divider line and the embedded view. ReSetCxList and ExitView pass through to the embedded view.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyMcCxView;

public class UIJyMcDmSearchView extends UIViewBase {
    /**
     * View ids given through setId to the pieces built in InitView.
     */
    private static final int DIALOG_TOP = 0x1001;//顶部布局
    private static final int DIALOG_VIEW = 0x1002;//加载各个页面点View
    private static final int DIALOG_DM = 0x1003;//股票代码输入点输入框
    private static final int DIALOG_CLOSE = 0x1004;//关闭按钮
    private static final int DIALOG_TITLE = 0x1005;//标题栏
    private tdxEditText mEditDM = null;
    private LinearLayout mLayoutNormal = null;
    private LinearLayout mLayoutView = null;
    private View mMccxView = null;//名称查询页面
    private UIViewBase mMccxViewBase = null;//名称查询视图基类
    /**
     * Receives the code chosen in the embedded view; while null, selections are dropped.
     */
    private SelGgListener mSelGgListener = null;

    public UIJyMcDmSearchView(Context rootContext) {
        super(rootContext);
        // The embedded view is created and inflated once, here, and that same View is added to
        // mLayoutNormal in InitView. Android rejects adding a View that already has a parent, so
        // InitView is meant to run once per instance.
        mMccxViewBase = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX, null);
        mMccxViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX;
        mMccxView = mMccxViewBase.InitView(mHandler, mContext);
        // Only a V2JyMcCxView exposes the selection listener; for any other type nothing is
        // forwarded.
        if (mMccxViewBase instanceof V2JyMcCxView) {
            V2JyMcCxView mccxListView = (V2JyMcCxView) mMccxViewBase;
            mccxListView.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
                @Override
                public void onSetCode(String szCode, boolean bRqMc, String szGdInfo) {
                    // The field is read when the callback fires, so a listener set after
                    // construction still receives selections; szGdInfo is not passed on.
                    if(mSelGgListener != null){
                        mSelGgListener.onSetCode(szCode,bRqMc);
                    }
                }

                @Override
                public void onGhgtSetCode(String code, int market, String szGdInfo) {

                }
            });
        }
    }

    /**
     * Can be called before or after InitView; each call replaces the target for later selections.
     */
    public void SetSelGgListener(SelGgListener selGgListener){
        mSelGgListener = selGgListener;
    }

    @Override
    public View InitView(Handler handler, Context rootContext) {
        super.InitView(handler, rootContext);
        mHandler = handler;
        LinearLayout mRviewRoot = new LinearLayout(rootContext);
        mRviewRoot.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mRviewRoot);
        mLayoutNormal = new LinearLayout(rootContext);//普通页面(组合页面)
        mLayoutNormal.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layoutTitle = new LinearLayout(rootContext);
        LinearLayout layoutTop = new LinearLayout(rootContext);//顶部Layout
        mLayoutView = new LinearLayout(rootContext);//包含查询view的Layout
        LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (tdxAppFuncs.getInstance().GetDlgTopHeight() * 1.5f));
        // A height of 0 gives the top strip no vertical space, so the MATCH_PARENT container below
        // fills the root.
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0);
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (tdxAppFuncs.getInstance().GetDlgTopHeight() * 0.9f));
        // The divider line is a fixed 2 pixels tall.
        LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 2);
        LP_GG.setMargins((int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);

        // title
        layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        layoutTitle.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbar"));
        layoutTitle.setId(DIALOG_TITLE);
        layoutTitle.setLayoutParams(LP_Titile);// 上方titile
        layoutTitle.setPadding(0, (int) (6 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        //上方布局
        layoutTop.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbar"));
        layoutTop.setId(DIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutTop.setPadding(((int) (2.0f * tdxAppFuncs.getInstance().GetVRate())), 0, (int) (2.0f * tdxAppFuncs.getInstance().GetVRate()), 0);
        //包含view的Layout
        mLayoutView.setOrientation(LinearLayout.VERTICAL);
        mLayoutView.setId(DIALOG_VIEW);
        mLayoutView.setLayoutParams(LP_View);

        // Child order sets vertical order: top strip first, then the container holding the query
        // view.
        mRviewRoot.addView(layoutTop);
        mRviewRoot.addView(mLayoutView);
        tdxPicManage.getInstance().GetCachePic("btn_pyxg_yy").getWidth();
        // 标题
        RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - (int) (65 * tdxAppFuncs.getInstance().GetHRate()), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LP_DM.setMargins((int) (100 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
        tdxTextView title =  new tdxTextView(rootContext,1);
        title.setText("股票查询");
        title.setTextSize((int)(1.7 * tdxAppFuncs.getInstance().GetNormalSize()));
        title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        title.setBackgroundColor(Color.BLUE);
        title.setLayoutParams(LP_DM);
        layoutTitle.addView(title, LP_DM);
        //关闭
        RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams((int) (50 * tdxAppFuncs.getInstance().GetHRate()), (int) (50 * tdxAppFuncs.getInstance().GetHRate()));
        LP_Close.setMargins(0, 0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);
        tdxButton mCloseBtn = new tdxButton(rootContext);
        mCloseBtn.setId(DIALOG_CLOSE);
        mCloseBtn.SetResName("btn_close", "btn_close");
        mCloseBtn.setLayoutParams(LP_Close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layoutTitle.addView(mCloseBtn);
        tdxTextView txtLineB = new tdxTextView(rootContext,1);
        txtLineB.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("DivideColor"));
        txtLineB.setLayoutParams(LP_LINE);

        // The divider goes in before the query view so it sits directly above it.
        mLayoutNormal.addView(txtLineB);
        mLayoutNormal.addView(mMccxView);
        mLayoutNormal.setLayoutParams(LP_View);
        mLayoutView.addView(mLayoutNormal);
        mRviewRoot.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
        return mRviewRoot;
    }

    /**
     * Delegates to the embedded view; does nothing when that view is not a V2JyMcCxView.
     */
    public void ReSetCxList() {
        if (mMccxViewBase instanceof V2JyMcCxView) {
            V2JyMcCxView mccxListView = (V2JyMcCxView) mMccxViewBase;
            mccxListView.ReSetCxList();
        }
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public void ExitView() {
        // The base exit runs first, then the embedded view's own ExitView, so both are cleaned up
        // together.
        super.ExitView();
        if (mMccxViewBase != null) {
            mMccxViewBase.ExitView();
        }
    }

    /**
     * bRqMc is passed through unchanged from the query view's callback.
     */
    public interface SelGgListener{
        void onSetCode(String szCode,boolean bRqMc);
    }
}
