/*
 * Hosts two child views as the two pages of a tdxGuideView and keeps mCurViewBase pointing at the
 * page on screen. onNotify routes messages: a page-change event activates one child and
 * deactivates the other, a top bar tab click moves the guide view to a page, and some messages are
 * passed on to the current child. Every message then also reaches the base class. InitView must
 * run before onNotify or tdxUnActivity, since both use the children it creates.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.zxgListView.UIZsHqZxgView;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIZxgScScrollView extends UIViewBase {
    protected tdxGuideView mGuideView = null;
    protected UIZsHqZxgView mtheZsHqZxgView;
    protected UIHqscScrollView mtheHqscScrollView;
    protected UIViewBase mCurViewBase;

    public UIZxgScScrollView(Context context) {
        super(context);

        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "   ";
        mPhoneTopbarType = 11;
    }

    @Override
    public View InitView(Handler aHandler, Context context) {
        super.InitView(aHandler, context);

        mGuideView = new tdxGuideView(context);
        mGuideView.SetOwner(this);
        // Set before the guide view's InitView runs, so the value is already in place when the
        // guide view builds itself.
        mGuideView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
        // The guide view gets the app-wide handler, while both children below get the aHandler
        // passed in here.
        View aShowView = mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
        SetShowView(aShowView);

        //注册自选
        mtheZsHqZxgView = new UIZsHqZxgView(context);
        mtheZsHqZxgView.SetTopBarType(35);
        mtheZsHqZxgView.SetTopBarClassName("com.syvitix.toolbar.UIPhoneTopBarV2");
        // Each child is registered with this view before its own InitView builds it; the order of
        // AddView fixes the page indexes, so this child is page 0 and the next is page 1.
        RegistChildView(mtheZsHqZxgView);
        View theZxgView = mtheZsHqZxgView.InitView(aHandler, mContext);
        mGuideView.AddView(theZxgView);

        //注册行情市场
        mtheHqscScrollView = new UIHqscScrollView(context);
        mtheHqscScrollView.SetTopBarType(36);
        mtheHqscScrollView.SetTopBarClassName("com.syvitix.toolbar.UIPhoneTopBarV2");
        RegistChildView(mtheHqscScrollView);
        View theHqscView = mtheHqscScrollView.InitView(aHandler,context);
        mGuideView.AddView(theHqscView);
        // Called once, after both pages are added, so the guide view sees two pages.
        mGuideView.notifyDataSetChanged();

        // Page 0 is the default current child until a page-change event arrives.
        mCurViewBase = mtheZsHqZxgView;

        return aShowView;
    }

    @Override
    public int onNotify(final int nMsgID, tdxParam aParam, long nCtrlPtr) {
        switch (nMsgID) {
            // With no break, this message goes to the current child and then falls into the
            // page-switch logic below, which reads parameter 0 of the same aParam.
            case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO:
                if (mCurViewBase != null)
                    mCurViewBase.onNotify(nMsgID, aParam, nCtrlPtr);
                //无 break,继续执行下一分支
            case HandleMessage.TDXMSG_GUIDEVIEWCHG:
                // A non-numeric parameter makes parseInt throw NumberFormatException, which is not
                // caught here.
                int iEvent = Integer.parseInt(aParam.getParamByNo(0));
                // Only 0 selects page 0; any other value, including negative ones, selects page 1.
                if (iEvent == 0) {
                    mtheZsHqZxgView.tdxActivity();
                    mtheHqscScrollView.tdxUnActivity();
                    mCurViewBase = mtheZsHqZxgView;
                } else {
                    mtheHqscScrollView.tdxActivity();
                    mtheZsHqZxgView.tdxUnActivity();
                    mCurViewBase = mtheHqscScrollView;
                }
                break;
            case HandleMessage.TDXMSG_TOPBARTABCLICK:
                int index = Integer.parseInt(aParam.getParamByNo(0));
                // Tab index 1 maps to page 0; any other index, such as 0 or 2, maps to page 1.
                if (index == 1) {
                    mGuideView.SetCurPageItem(0);//直接点击跳转pagitem
                } else {
                    mGuideView.SetCurPageItem(1);
                }
                break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
                if (mCurViewBase != null)
                    mCurViewBase.onNotify(nMsgID, aParam, nCtrlPtr);
                break;
        }

        return super.onNotify(nMsgID, aParam, nCtrlPtr);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // Covers activation before InitView has set a current child.
        if (mCurViewBase == null) {
            mCurViewBase = mtheZsHqZxgView;
        }

        if(mCurViewBase!=null)
            mCurViewBase.tdxActivity();
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        // Both children are deactivated, whichever one is current.
        mtheZsHqZxgView.tdxUnActivity();
        mtheHqscScrollView.tdxUnActivity();
    }
}
