/*
 * Shows a skin picker dialog with one tappable row per skin known to the skin manager. The
 * constructor caches colors, the font and the row height from the global color and size sets, and
 * InitView uses them to build the rows. The row whose directory equals the app's current skin flag
 * gets a check image. Tapping a different skin saves its directory under "curskin", sets the flag,
 * notifies the native root view and reloads pictures. ResetView then re-reads the colors and
 * refreshes the top bar, bottom bar and managers, and the dialog exits.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxSkinMan;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

/*
 * @Title  SetSkinDialog
 * @Description   换肤设置
 */
 
public class SetSkinDialog extends UIDialogBase {
     

    /**
     * Vertical column built in InitView; ResetView repaints its background, so ResetView relies on
     * InitView having run (it is only reached from row click handlers created there).
     */
    private LinearLayout mSkinLayout = null;

    /**
     * Colors and the row height below are cached once in the constructor and read while InitView
     * builds the rows.
     */
    private int mBkgColor = 0;
    private int mRowBkgColor = 0;
    private int mFgxColor = 0;
    private int mTextColor = 0;
    private int mRowHeight = 0;
    private int mRowBkgColor_Sel = 0;
     
    private tdxSizeSetV2.tdxFontInfo mTextSize;
     
    /**
     * Title, top bar class and top bar type are set here so they are in place before InitView
     * calls the base InitView.
     */
    public SetSkinDialog(Context context) {
        super(context);
        mPhoneTobBarTxt = "换肤设置";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 23;
        //初始化颜色、大小
        mRowHeight = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Height")
                * tdxAppFuncs.getInstance().GetVRate());
        // Row height is the "Height" edge scaled by the vertical rate, e.g. a height of 50 at rate
        // 1.5 gives 75 px.
        mTextSize = tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc");

        mBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor");
        mFgxColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
        mTextColor = tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
        mRowBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
        mRowBkgColor_Sel = tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");
    }

    /*
     * @Title  InitView
     * @Description   初始化视图
     * @return View
     */
    public View InitView(Handler ParentHandle, Context context){

        // Base setup runs first; the column is then created and handed to SetShowView before any
        // rows are added to it.
        super.InitView(ParentHandle,context);

        this.mHandler = ParentHandle;
         
        LinearLayout theLayout = new LinearLayout(context);

        mSkinLayout = theLayout;

        theLayout.setOrientation(LinearLayout.VERTICAL);
        theLayout.setBackgroundColor(mBkgColor);

        SetShowView(theLayout);

        // Both params leave a one-unit scaled bottom margin, a gap through which the column
        // background shows between rows; only the first row also gets the scaled "Space" top
        // margin.
        LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        LP_RowFirst.topMargin = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
        LP_RowFirst.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(1);
        LP_Row.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(1);

        // The label is given the full row height, so it alone sets how tall each RelativeLayout
        // row is.
        RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mRowHeight);
        LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_BtnL.leftMargin = (int) ((tdxSizeSetV2.getInstance().GetSettingEdge("Edge") - 0) * tdxAppFuncs
                .getInstance().GetHRate());

        // Square check icon, 25 units scaled by the horizontal rate, e.g. rate 2.0 gives 50 x 50
        // px, pinned right and centered vertically.
        int nIconWidth = (int) (25 * tdxAppFuncs.getInstance().GetHRate());
        RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(nIconWidth, nIconWidth);
        LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LP_BtnR.rightMargin = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Edge") * tdxAppFuncs
                .getInstance().GetHRate());

        // One row per skin index 0..n-1; with zero skins the column stays empty but is still
        // shown.
        int nCurSkinNum = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoNum();
        for(int i=0;i<nCurSkinNum;i++){

            tdxSkinMan.tdxSkinInfo theSkinInfo = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoByIndex(i);

            tdxTextView theSkinText = new tdxTextView(context,1);

            theSkinText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
            // Skin names pass through ConvertJT2FT before display.
            theSkinText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theSkinInfo.GetSkinName()));
            theSkinText.setTextColor(mTextColor);
            theSkinText.setPadding(0, 0, 0, 0);
            theSkinText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            theSkinText.setTextColor(mTextColor);

            ImageView theSkinClick = new ImageView(context);

            // Only the row whose skin directory equals the current skin flag gets the check image;
            // the others keep an empty ImageView in the same slot.
            String theSkin = tdxAppFuncs.getInstance().GetSkinFlag();

            if(theSkin.equals(theSkinInfo.GetSkinDir())){
                theSkinClick.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_check"));
            }

            RelativeLayout theRowLayout = new RelativeLayout(context);
            theRowLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
            // The skin info rides on the row's tag, so the listener reads it from the clicked view
            // rather than from the loop variable.
            theRowLayout.setTag(theSkinInfo);
            theRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdxSkinMan.tdxSkinInfo theViewSkinInfo = (tdxSkinMan.tdxSkinInfo) v.getTag();
                     
                    if (theViewSkinInfo != null) {
                         
                        // Compared against the manager's current skin by directory; tapping the
                        // skin already in use does nothing and the dialog stays open.
                        tdxSkinMan.tdxSkinInfo theCurSkinInfo =
                                tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo();
                        //切换肤色
                        if (!theCurSkinInfo.GetSkinDir().equals(theViewSkinInfo.GetSkinDir())) {

                            // The choice is stored under "curskin" before the in-memory flag
                            // changes.
                            tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
                            theSharedReference.putValue("curskin",theViewSkinInfo.GetSkinDir());
                             
                            // After the flag is set, the native root view gets message 16898 with
                            // the new directory, then pictures are reloaded, colors reset and the
                            // dialog exits, in that order.
                            tdxAppFuncs.getInstance().SetSkinFlag(theViewSkinInfo.GetSkinDir());
                            //重置图片路径
                            tdxAppFuncs.getInstance().GetRootView()
                            .NotifyNdkRoot(16898,theViewSkinInfo.GetSkinDir());
                             
                             
                            tdxAppFuncs.getInstance().ReLoadSdcardPictureInfo();
                            //重置颜色
                            ResetView();
                            //返回上一级页面
                            ExitByGoBack();
                        }
                    }
                }
            });
             
            theRowLayout.addView(theSkinText, LP_BtnL);
            theRowLayout.addView(theSkinClick, LP_BtnR);

            // Index 0 takes the params with the extra top margin.
            if (i == 0) {
                theLayout.addView(theRowLayout,LP_RowFirst);
            } else {
                theLayout.addView(theRowLayout,LP_Row);
            }
        }

        return theLayout;
    }

    public void SetSkin() {

    }

    /*
     * @Title ResetView
     * @Description     重置颜色大小
     * @return void
     */
    private void ResetView()
    {
        // Re-reads the same setting keys the constructor read and repaints the column with the new
        // background.
        mTextSize = tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc");

        mBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor");
        mFgxColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
        mTextColor = tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
        mRowBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");

        mSkinLayout.setBackgroundColor(mBkgColor);
         
        // Each bar is refreshed only if the view manager currently holds one.
        UITopBar topbar =   tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
        if (topbar != null) {
            topbar.ResetView();
        }
         
        UIBottomBar botbar =   tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
        if (botbar != null) {
            botbar.ResetView();
        }
        //重置全局颜色
        tdxAppFuncs.getInstance().GetUILayoutManage().ResetColor();
        //重置管理color set 、size set
        tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();
    }

    /*
     * @Title onNotify
     * @Description   事件通知
     * @param nMsgID   消息id
     * @param param    消息结构体
     * @param nCtrlPtr 视图句柄
     * @return int
     */
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        // No messages are handled here; each one goes straight to the base dialog.
        return super.onNotify(nMsgID,param, nCtrlPtr);

    }

    public void ExitView() {
        // The base exit runs before SetSkin is called.
        super.ExitView();
        SetSkin();
    }
}
