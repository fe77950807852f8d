/*
 * Builds a bottom bar whose buttons come from the tdxFrameCfgV3 configuration and tracks the
 * selected one in the static mCurMenuId, which all instances share. The constructor picks
 * text-only tdxSubTxtView buttons or image-and-text tdxImageTxtView buttons, judging by the first
 * configured item. It wraps each button in a FrameLayout with a hidden tip badge and fills
 * parallel lists indexed by button position. InitView lays the wrappers out at equal widths and
 * posts a redraw of the selection. A click goes through onClickImgBtn, which stores the new ID,
 * redraws every button through ResetAllBtn and hands the item to tdxZdyListViewClickProcess;
 * ResetView reloads the skin colours and redraws again.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxImageTxtView;
import com.syvitix.javaControl.tdxSubTxtView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.util.ArrayList;
import java.util.HashMap;

public class UIPhoneBottomBarV3 extends UIBottomBar{
    /**
     * Static and overwritten by each constructor and by ResetView, so the latest skin colours
     * apply to every instance.
     */
    private static int mUnselTextColor = Color.rgb(220, 220, 220);
    private static int mselTextColor = Color.rgb(255, 255, 255);


    /**
     * These lists are filled in one loop per button, so index i in mIDList, mBtnViewList,
     * mTipTxtViewList and the list for the chosen mode all refer to configured button i.
     */
    protected ArrayList<tdxImageTxtView> mImgTxtList = null;
    protected ArrayList<tdxSubTxtView> mSubTxtList = null;
    protected ArrayList<View> mBtnViewList = null;
    protected ArrayList<tdxTextView> mTipTxtViewList = null;
    protected ArrayList<String> mIDList = null;

    public final static String TM_ZXG_SC = "TM_ZXG+SC";
    public final static String TM_JY = "TM_JY";


    protected int mButtonNum = 0;
    /**
     * 1 for text-only buttons and 0 for image buttons; it decides which of mSubTxtList and
     * mImgTxtList is filled and used.
     */
    protected int mUsetxt = 0;
    private LinearLayout mLayout = null;
    // 记录当前选中按钮
    protected static String  mCurMenuId = "";

    protected tdxZdyListViewClickProcess theZdyListViewClickProcess;

    protected tdxFrameCfgV3 mTdxFrameCfgV3;

    protected JyFuncManage mJyManage;
    protected tdxSizeSetV2.tdxFontInfo mFITxtSize;
    protected tdxSizeSetV2.tdxFontInfo mFISubTxtSize;
    protected tdxSizeSetV2.tdxFontInfo szBtm2FITxtSize;

    protected static HashMap<String, Integer> mMapMainBarFuncId = null;

    public UIPhoneBottomBarV3(Context context) {
        super(context);
        mClassName = "com.syvitix.toolbar.UIPhoneBottomBarV3";
        theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        mMapMainBarFuncId = tdxFrameCfg.mMapMainBarFuncId;
        if (tdxFrameCfgV3.getInstance() != null) {
            mTdxFrameCfgV3 = tdxFrameCfgV3.getInstance();
        }

        //严格限制空时才去初始化
        if( mCurMenuId != null && mCurMenuId.isEmpty() ) {
            // 先从本地获取一个默认选中值，为空时取第一个按钮
            mCurMenuId = tdxFrameCfgV3.getInstance().GetLastMenuId();
            // Falls back to the first configured item when no last menu ID is stored. Because
            // mCurMenuId is static and filled only while empty, a later bar instance keeps an
            // earlier one's selection, and a null value skips both steps.
            if (mCurMenuId != null && mCurMenuId.isEmpty()) {
                mCurMenuId = mTdxFrameCfgV3.GetFirstItemID();
            }
        }
        mJyManage = new JyFuncManage(context);

        mUnselTextColor = tdxColorSetV2.getInstance().GetBottomBarColor(
                "BtnTxtColor");

        mselTextColor = tdxColorSetV2.getInstance().GetBottomBarColor(
                "BtnTxtColor_Sel");

        // 获取字体信息
        mFITxtSize = tdxSizeSetV2.getInstance().GetBottomBarFontInfo("Font");
        mFISubTxtSize = tdxSizeSetV2.getInstance().GetBottomBarFontInfo(
                "Font2");
        szBtm2FITxtSize = tdxSizeSetV2.getInstance().GetBottomBar2FontInfo(
                "Font");
        mImgTxtList = new ArrayList<tdxImageTxtView>();
        mTipTxtViewList = new ArrayList<tdxTextView>();
        mIDList = new ArrayList<String>();
        // Number of buttons built here; it is also the loop bound in InitView and ResetAllBtn.
        mButtonNum = mTdxFrameCfgV3.GetFrameBtnNum();

        // 第一个按钮没有图片时采用纯文字按钮
        tdxItemInfo theItemInfoFirst = mTdxFrameCfgV3.GetItemInfo(0);
        // Text mode is the default, and the first item alone decides the mode for all buttons. For
        // example, a first item with an empty mstrImage makes every button text-only, even if
        // later items have images.
        mUsetxt = 1;
        if (theItemInfoFirst != null
                && theItemInfoFirst.mstrImage != null
                && !theItemInfoFirst.mstrImage.isEmpty()) {
            mUsetxt = 0;
        }

        mBtnViewList = new ArrayList<View>();
        if (mUsetxt == 1) {
            // 采用字符串
            mSubTxtList = new ArrayList<tdxSubTxtView>();

            for (int i = 0; i < mButtonNum; i++) {
                tdxItemInfo theItemInfo = mTdxFrameCfgV3.GetItemInfo(i);
                tdxSubTxtView theSubTxt = new tdxSubTxtView(context);
                theSubTxt.SetTextParam(
                        tdxAppFuncs.getInstance().ConvertJT2FT(
                                theItemInfo.mstrTitle), mFITxtSize.m_fSize);
                theSubTxt.SetSubTextParam(theItemInfo.mstrSubTitle,
                        mFISubTxtSize.m_fSize);
                theSubTxt.SetColor(mUnselTextColor);
                // The item ID stored as the view tag is what the click listener reads back to know
                // which button was pressed.
                theSubTxt.GetTxtView().setTag(theItemInfo.mstrID);
                mIDList.add(theItemInfo.mstrID);
                theSubTxt.GetTxtView().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                String szID = (String) view.getTag();
                                // onClickImgBtn runs first, and the ID is recorded as the last
                                // menu even when the click lands on the already selected button
                                // and changes nothing.
                                onClickImgBtn(szID);
                                // 记录下最近一次点击
                                tdxFrameCfgV3.getInstance().RecordLastMenuId(szID);
                            }
                        });
                mSubTxtList.add(theSubTxt);
                FrameLayout mFrameLayout = new FrameLayout(context);

                // Badge size and margins are base values scaled by the horizontal and vertical
                // rates and truncated to whole pixels. For example, a rate of 1.5 gives a 30 by 30
                // badge and a right margin of 7, and any vertical rate below 2 makes the 0.5
                // bottom margin 0.
                FrameLayout.LayoutParams LP_TipText = new FrameLayout.LayoutParams((int)(20 * tdxAppFuncs.getInstance().GetHRate()), (int)(20 * tdxAppFuncs.getInstance().GetVRate()));
                LP_TipText.gravity = Gravity.TOP | Gravity.RIGHT;
                LP_TipText.setMargins(0, (int)(2 * tdxAppFuncs.getInstance().GetVRate()), (int)(5 * tdxAppFuncs.getInstance().GetHRate()), (int)(0.5 * tdxAppFuncs.getInstance().GetVRate()));

                tdxTextView theTipView = new tdxTextView(context,1);
                theTipView.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "common_new_bg"));
                theTipView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(20));
                // The badge starts hidden and sits over the top-right corner of the centred button
                // in the same FrameLayout.
                theTipView.setVisibility(View.INVISIBLE);

                FrameLayout.LayoutParams LP_Btn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                LP_Btn.gravity = Gravity.CENTER;

                mFrameLayout.addView(theSubTxt.GetTxtView(), LP_Btn);
                mFrameLayout.addView(theTipView, LP_TipText);

                mTipTxtViewList.add(theTipView);
                mBtnViewList.add(mFrameLayout);
            }
        } else {
            // Replaces the list made earlier in the constructor, so only image buttons fill
            // mImgTxtList.
            mImgTxtList = new ArrayList<tdxImageTxtView>();
            for (int i = 0; i < mButtonNum; i++) {
                tdxItemInfo theItemInfo = mTdxFrameCfgV3.GetItemInfo(i);
                tdxImageTxtView theImgTxt = new tdxImageTxtView(context);

                theImgTxt.SetTextParam(
                        tdxAppFuncs.getInstance().ConvertJT2FT(
                                theItemInfo.mstrTitle), szBtm2FITxtSize.m_fSize);
                theImgTxt.SetColor(mUnselTextColor);
                // 加上选中图片
                theImgTxt.SetImageParam(theItemInfo.mstrImage,theItemInfo.mstrImage+"_sel");
                theImgTxt.GetImageTxtView().setTag(theItemInfo.mstrID);
                mIDList.add(theItemInfo.mstrID);

                theImgTxt.GetImageTxtView().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                String szID = (String) view.getTag();
                                onClickImgBtn(szID);
                                // 记录下最近一次点击
                                tdxFrameCfgV3.getInstance().RecordLastMenuId(szID);
                            }
                        });

                mImgTxtList.add(theImgTxt);


                FrameLayout mFrameLayout = new FrameLayout(context);

                FrameLayout.LayoutParams LP_TipText = new FrameLayout.LayoutParams((int)(20 * tdxAppFuncs.getInstance().GetHRate()), (int)(20 * tdxAppFuncs.getInstance().GetVRate()));
                LP_TipText.gravity = Gravity.TOP | Gravity.RIGHT;
                LP_TipText.setMargins(0, (int)(2 * tdxAppFuncs.getInstance().GetVRate()), (int)(5 * tdxAppFuncs.getInstance().GetHRate()), (int)(0.5 * tdxAppFuncs.getInstance().GetVRate()));

                tdxTextView theTipView = new tdxTextView(context,1);
                theTipView.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "common_new_bg"));
                theTipView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(20));
                theTipView.setVisibility(View.INVISIBLE);

                FrameLayout.LayoutParams LP_Btn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                LP_Btn.gravity = Gravity.CENTER;

                mFrameLayout.addView(theImgTxt.GetImageTxtView(), LP_Btn);
                mFrameLayout.addView(theTipView, LP_TipText);

                mTipTxtViewList.add(theTipView);
                mBtnViewList.add(mFrameLayout);
            }
        }


    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("BtnbackColor"));
        tdxAppFuncs.getInstance().GetUILayoutManage().ResetColor();
        SetShowView(mLayout);

        // One params object with weight 1 is reused for every wrapper, so the buttons split the
        // row width equally.
        LinearLayout.LayoutParams  LA_Btn = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LA_Btn.weight = 1;

        for (int i = 0; i < mButtonNum; i++) {
            mLayout.addView(mBtnViewList.get(i), LA_Btn);
        }

        // 延迟刷新按钮选中状态
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the inherited mHandler about 10 ms after InitView returns and applies
                // whatever mCurMenuId holds at that moment.
                ResetAllBtn(mCurMenuId);
            }
        },10);
        return mLayout;
    }
    @Override
    public void OnClickBtn(String szID) {
        // Uses the non-forced path, so clicking the current button again does nothing.
        onClickImgBtn(szID);
    }

    public void onClickImgBtn(String szID)
    {
        onClickImgBtn(szID,false);
    }


    @Override
    public void onClickImgBtn(String szID, boolean bForce) {
        // An ID with no configured item is ignored, and a known ID acts only if it differs from
        // the current selection or bForce is set. mCurMenuId is updated before ResetAllBtn, so the
        // redraw and later getCurMenuId calls already see the new button. The TdxBottomBarClick
        // notification is sent after the item is dispatched.
        tdxItemInfo theItemInfo = mTdxFrameCfgV3.FindTdxItemInfoByKey(szID);
        if( theItemInfo != null ) {
            if( !mCurMenuId.equals(szID) || bForce ) {
                mCurMenuId = szID;
                ResetAllBtn(szID);
                theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
                // 点击按钮后发送通知
                tdxAppFuncs.getInstance().SendSubscribeNotification("TdxBottomBarClick",szID);
            }
        }
    }

    @Override
    public void onClickImgBtn(String szID, Bundle theDefaultData, boolean bForce)
    {
        // Same checks and order as the two-argument form, but this one passes theDefaultData to
        // the click process and sends no TdxBottomBarClick notification.
        tdxItemInfo theItemInfo = mTdxFrameCfgV3.FindTdxItemInfoByKey(szID);
        if( theItemInfo != null ) {
            if( !mCurMenuId.equals(szID) || bForce ) {
                mCurMenuId = szID;
                ResetAllBtn(szID);
                theZdyListViewClickProcess.onClickZdyListItem(theItemInfo,theDefaultData);
            }
        }
    }

    /**
     * Redraws every configured button from scratch. The button whose ID equals szID gets the
     * selected colour, plus the _sel icon in image mode; every other button gets the unselected
     * look, and all titles are set again with the current font sizes. An szID that matches no
     * button leaves all of them unselected.
     */
    protected void ResetAllBtn(String szID ) {
        for( int i = 0; i < mButtonNum; i++ ) {
            tdxItemInfo theItemBtn = mTdxFrameCfgV3.GetItemInfo(i);
            // Config entries that return null are skipped and keep their previous look.
            if( theItemBtn != null ) {
                String theID = mIDList.get(i);

                if (mUsetxt == 1) {
                    if (theID!= null && theID.equals(szID)) {
                        mSubTxtList.get(i).SetColor(mselTextColor);
                    }else
                    {
                        mSubTxtList.get(i).SetColor(mUnselTextColor);
                    }
                    mSubTxtList.get(i).SetTextParam(
                            tdxAppFuncs.getInstance().ConvertJT2FT(theItemBtn.mstrTitle),
                            mFITxtSize.m_fSize);
                    mSubTxtList.get(i).SetSubTextParam(theItemBtn.mstrSubTitle,
                            mFISubTxtSize.m_fSize);

                } else {
                    if (theID != null && theID.equals(szID)) {
                        mImgTxtList.get(i).SetColor(mselTextColor);
                        mImgTxtList.get(i).SetNormalResName(theItemBtn.mstrImage + "_sel");
                    } else {
                        mImgTxtList.get(i).SetColor(mUnselTextColor);
                        mImgTxtList.get(i).SetNormalResName(theItemBtn.mstrImage);
                    }
                    mImgTxtList.get(i).SetTextParam(
                            tdxAppFuncs.getInstance().ConvertJT2FT(theItemBtn.mstrTitle),
                            this.szBtm2FITxtSize.m_fSize);
                }
            }
        }
    }

    @Override
    public void SetTipsCount(String szFuncURI, int nCount) {
        if( szFuncURI != null && !szFuncURI.isEmpty() ) {
            for( int i = 0; i < mButtonNum; i++ ) {
            }
        }
    }

    //换肤重新加载
    @Override
    public void ResetView() {
        super.ResetView();
        mUnselTextColor = tdxColorSetV2.getInstance().GetBottomBarColor("BtnTxtColor");
        mselTextColor = tdxColorSetV2.getInstance().GetBottomBarColor("BtnTxtColor_Sel");
        if ( mLayout != null ) {
            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("BtnbackColor"));
        }
        // Redraws with the freshly loaded colours while keeping the current selection.
        ResetAllBtn(mCurMenuId);
    }

    /**
     * Returns the static selection, so a caller sees the last button chosen through any instance.
     */
    public static String getCurMenuId(){
        return mCurMenuId;
    }



    @Override
    public void SoftClickBtnByFuncURI(String szFuncURI) {
    }
}
