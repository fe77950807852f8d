/*
 * Runs a phone bottom bar of tdxImageTxtView buttons and keeps one of them drawn as selected.
 * InitView places the buttons in a horizontal LinearLayout. SetFoucsBtn maps the shown view type
 * to a button and redraws all of them through SetImageButton, while the current and previous focus
 * fields record the change. That record lets a cancelled trading login put the old button back in
 * onNotify. The button fields are used without null checks, so they must be set before InitView or
 * SetFoucsBtn runs; ResetView and ExitView pass skin and exit events on to the row and the
 * secondary bar.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxImageTxtView;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIPhoneBottomBar extends UIBottomBar{
    /**
     * Static, so both text colours are shared by every instance of this bar.
     */
    private static int mUnselTextColor = Color.rgb(220, 220, 220);
    private static int mselTextColor = Color.rgb(255, 255, 255);

    protected tdxImageTxtView mImText_SY = null;
    protected tdxImageTxtView mImText_ZXG = null;
    protected tdxImageTxtView mImText_PH = null;
    protected tdxImageTxtView mImText_JY = null;
    protected tdxImageTxtView mImText_ZX = null;
    /**
     * Button now drawn as selected; SetFoucsBtn changes it only when the chosen button differs,
     * moving the old one into mImText_LastFocus.
     */
    protected tdxImageTxtView mImText_Focus = null;
    /**
     * Previous focus, kept for the login-cancel restore in onNotify and cleared once that restore
     * has run.
     */
    protected tdxImageTxtView mImText_LastFocus = null;


    protected tdxImageTxtView mImText_MORE = null;
    protected tdxImageTxtView mImText_BK = null;
    protected LinearLayout.LayoutParams LP_IBTN = null;
    protected LinearLayout.LayoutParams LA_IBTN = null;



    protected float mLab_Size = 12.5f;

    // 二级弹出菜单
    private PopupWindow popupWindow = null;
    private UIPhoneSecBottomBar mSecMenuBar = null;
    /**
     * Root row built by InitView and kept so ResetView can repaint its background after a skin
     * change; it is null until InitView has run.
     */
    private LinearLayout mLayout = null;

    public UIPhoneBottomBar(Context context) {
        super(context);
    }

    @Override
    public void ResetView() {
        super.ResetView();
        // ResetView may run before InitView, when there is no row to repaint yet.
        if ( mLayout != null ) {
            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("BackColor"));
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        LinearLayout mLayout = new LinearLayout( context );
        // The local variable shadows the field, so the field is assigned here for ResetView to
        // reach.
        this.mLayout = mLayout;
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        mLayout.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("BackColor"));
        SetShowView(mLayout);
        // Children are added in this order, so the row reads ZXG, PH, ZX, JY, SY from left to
        // right; mImText_BK is not placed in the row.
        mLayout.addView(mImText_ZXG.GetImageTxtView());
        mLayout.addView(mImText_PH.GetImageTxtView());
        mLayout.addView(mImText_ZX.GetImageTxtView());
        mLayout.addView(mImText_JY.GetImageTxtView());
        mLayout.addView(mImText_SY.GetImageTxtView());
        return mLayout;
    }
    /**
     * Paints every button's text unselected, then highlights only the one whose tag matches; an
     * unknown tag leaves all six unselected. Unlike SetImageButton it leaves the icons as they
     * are.
     */
    protected void SetColor(View aBtn, String szTag)
    {
        mImText_SY.SetColor(mUnselTextColor);
        mImText_ZXG.SetColor(mUnselTextColor);
        mImText_PH.SetColor(mUnselTextColor);
        mImText_BK.SetColor(mUnselTextColor);
        mImText_ZX.SetColor(mUnselTextColor);
        mImText_JY.SetColor(mUnselTextColor);

        if( szTag.equals("SY") ) {
            mImText_SY.SetColor(mselTextColor);
        }else if( szTag.equals("ZXG") ) {
            mImText_ZXG.SetColor(mselTextColor);
        }else if( szTag.equals("PH") ) {
            mImText_PH.SetColor(mselTextColor);
        }else if( szTag.equals("BK") ) {
            mImText_BK.SetColor(mselTextColor);
        }else if( szTag.equals("ZX") ) {
            mImText_ZX.SetColor(mselTextColor);
        }else if( szTag.equals("JY") ) {
            mImText_JY.SetColor(mselTextColor);
        }
    }

    @Override
    public void SetFoucsBtn(int nViewType) {
        // Stays null for any view type not listed, which makes SetImageButton draw every button
        // unselected and records null as the focus.
        tdxImageTxtView btn = null;
        switch (nViewType) {
            case UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEPAGE:
                btn = mImText_SY;
                break;
            case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG:
            case UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG:
                btn = mImText_ZXG;
                break;
            case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZX:
            case UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSTATICWEBMENU:
            case UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU:
                btn = mImText_ZX;
                break;
            case UIViewManage.UIViewDef.UIVIEW_VIEW_BKZS:
                btn = mImText_BK;
                break;
            case UIViewManage.UIViewDef.UIVIEW_VIEW_SCWEBMENU:
            case UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL:
                btn = mImText_PH;
                break;
            case UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW:
            case UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN:
            case UIViewManage.UIViewDef.UIVIEW_JYVIEW_MENU:
            case UIViewManage.UIViewDef.UIVIEW_JYVIEW_SUBMENU:
            case UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYSCROLL:

                btn = mImText_JY;
                break;
        }
        // 交易未开通时，这些视图也选中交易按钮
        if(!JyFuncManage.GetOpenJyFlag()){
            // For example, with trading closed, UIVIEW_JYVIEW_WTJY, which the first switch does
            // not list, still selects mImText_JY.
            switch (nViewType) {
                case UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN:
                case UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY:
                    btn = mImText_JY;
                    break;
            }
        }
        SetImageButton(btn);
        // Focus shifts only on a real change, so repeated calls for the same view keep the older
        // button as last focus. For example, ZXG then JY login gives last ZXG and focus JY, and a
        // second JY login call keeps last ZXG.
        if (mImText_Focus != btn) {
            mImText_LastFocus = mImText_Focus;
            mImText_Focus = btn;
        }
    }

    /**
     * Resets each icon to its plain resource and each label to the unselected colour, then gives
     * only mIB the _p icon and the selected colour; a null or unknown mIB leaves all six plain.
     */
    private void SetImageButton(tdxImageTxtView mIB) {
        mImText_SY.SetNormalResName("btn_bottombar_sy");
        mImText_ZXG.SetNormalResName("btn_bottombar_zxg");
        mImText_ZX.SetNormalResName("btn_bottombar_zx");
        mImText_PH.SetNormalResName("btn_bottombar_ph");
        mImText_JY.SetNormalResName("btn_bottombar_jy");
        mImText_BK.SetNormalResName("btn_bottombar_bk");
        mImText_SY.SetColor(mUnselTextColor);
        mImText_ZXG.SetColor(mUnselTextColor);
        mImText_PH.SetColor(mUnselTextColor);
        mImText_BK.SetColor(mUnselTextColor);
        mImText_JY.SetColor(mUnselTextColor);
        mImText_ZX.SetColor(mUnselTextColor);

        if( mIB == mImText_SY ) {
            mImText_SY.SetNormalResName("btn_bottombar_sy_p");
            mImText_SY.SetColor(mselTextColor);
        }else if( mIB == mImText_ZXG ) {
            mImText_ZXG.SetNormalResName("btn_bottombar_zxg_p");
            mImText_ZXG.SetColor(mselTextColor);
        }else if( mIB == mImText_ZX ) {
            mImText_ZX.SetNormalResName("btn_bottombar_zx_p");
            mImText_ZX.SetColor(mselTextColor);
        }else if( mIB == mImText_PH ) {
            mImText_PH.SetNormalResName("btn_bottombar_ph_p");
            mImText_PH.SetColor(mselTextColor);
        }else if( mIB == mImText_JY ) {
            mImText_JY.SetNormalResName("btn_bottombar_jy_p");
            mImText_JY.SetColor(mselTextColor);
        }else if( mIB == mImText_BK ) {
            mImText_BK.SetNormalResName("btn_bottombar_bk_p");
            mImText_BK.SetColor(mselTextColor);
        }
    }

    // 此处消息处理函数
    @Override
    public int onNotify(int nMsgID, tdxParam aTdxParam, long nCtrlPtr) {
        switch (nMsgID) {
            // A restore is done only if there is a last focus. If that last focus was the trading
            // button, it is replaced by the current one, so the restore never lands on trading.
            // The restored button is redrawn as selected, then focus becomes the restored one and
            // the history is cleared, so the visuals and the focus field stay on the same button.
            case HandleMessage.TDXMSG_JYLOGINCANCEL: // 恢复之前的焦点按钮
                if( mImText_LastFocus != null ) {
                    if( mImText_LastFocus == mImText_JY ) {
                        mImText_LastFocus = mImText_Focus;
                    }
                    if( mImText_LastFocus != null ) {
                        SetImageButton(mImText_LastFocus);
                    }
                    mImText_Focus = mImText_LastFocus;
                    mImText_LastFocus = null;
                }
                break;
        }
        // Every message, handled here or not, is still passed to the base class, and its result is
        // returned.
        return super.onNotify(nMsgID, aTdxParam, nCtrlPtr);
    }

    public void ClosePupoView(){
        // Dismisses only a window that exists and is showing; otherwise the call does nothing.
        if( popupWindow != null && popupWindow.isShowing() ){
            popupWindow.dismiss();
            popupWindow.update();
        }
    }

    @Override
    public void ExitView() {
        // The base bar exits first, then the secondary menu bar if one was created.
        super.ExitView();
        if (mSecMenuBar != null) {
            mSecMenuBar.ExitView();
        }
    }
}
