/*
 * Common base for bottom-toolbar tools. The constructor builds a tdxImageTxtView sized and
 * coloured from the bottom-bar size and colour sets. InitFrameTool then applies an item's title,
 * images and optional background, and routes clicks to the OnBtnClicked hook that subclasses
 * override. Tools reach their host through the listener set by SetToolBacCallBackListener, while
 * the host reaches them through OnToolBarMsgCallBack.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxImageTxtView;

public abstract class tdxZdyFrameToolBase implements tdxZdyFrameToolInterface{

    /**
     * Returned by SendToolBarListener when no listener is set, so a caller can tell that case
     * apart from a real reply.
     */
    protected static final String RESULT_NOSETLISTENER = "not_set_CallBackListener";

    protected tdxToolBarCallBackListener mToolBarCallBackListener;
    public interface tdxToolBarCallBackListener{
        String onToolBarCallBack(tdxZdyFrameToolBase sender,String szMsgType,String szParam);
    }
    protected String SendToolBarListener(String szMsgType, String szParam){
        return (mToolBarCallBackListener != null) ? mToolBarCallBackListener.onToolBarCallBack(this, szMsgType, szParam) : RESULT_NOSETLISTENER;
    }
    public void SetToolBacCallBackListener(tdxToolBarCallBackListener toolBarCallBackListener){
        mToolBarCallBackListener = toolBarCallBackListener;
    }

    protected tdxImageTxtView mToolBtn = null;
    protected tdxItemInfo mItemInfo = null;

    protected Context mContext;
    protected void OnBtnClicked(){}

    tdxAppFuncs appfuncs = tdxAppFuncs.getInstance();
    float mFontSize = 0;

    public static final String HQ_BOTTOM_TOOL_NULL = "ToolNull";

    public tdxZdyFrameToolBase(Context context){
        mContext = context;
        mToolBtn = new tdxImageTxtView(context);
        mToolBtn.SetImageHeight(appfuncs.GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("IconY")));
        mToolBtn.SetImageWidth(appfuncs.GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("IconX")));

        int space = appfuncs.GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Space"));
        // The configured space is split evenly between image and text using integer division: 20
        // gives 10 each, and 21 also gives 10 each.
        mToolBtn.SetImageSpace(space/2);
        mToolBtn.SetTextSpace(space/2);

        mFontSize = tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("Font").m_fSize;

        mToolBtn.SetColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor"));
    }

    @Override
    public void InitFrameTool(tdxItemInfo theItem) {
        // A null item returns early, leaving mItemInfo null and no click listener attached.
        if(theItem == null)
            return;
        mItemInfo = theItem;
        // The title goes through ConvertJT2FT. The pressed image name is the normal name plus
        // "_p", so "abc" pairs with "abc_p".
        mToolBtn.SetTextParam(appfuncs.ConvertJT2FT(theItem.mstrTitle), mFontSize);
        mToolBtn.SetImageParam(theItem.mstrImage, theItem.mstrImage + "_p");

        // Only the exact value "1" applies the colour domain's background and text colour;
        // TextUtils.equals also accepts a null value without failing.
        if(TextUtils.equals(mItemInfo.getRunParamValue("UseZdyBtnBkg"), "1")){
            if( mToolBtn.GetImageTxtView()!= null) {
                int nBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mItemInfo.mColorDomain, "BackColor");
                mToolBtn.GetImageTxtView().setBackground(new ColorDrawable(nBackColor));
                mToolBtn.SetColor(tdxColorSetV2.getInstance().GetTdxColorSet(mItemInfo.mColorDomain, "BtnTextColor"));
            }
        }

        mToolBtn.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBtnClicked();
            }
        });
    }

    @Override
    public void ResetToolBtn() {

    }

    @Override
    public View GetBtnView() {
        return mToolBtn.GetImageTxtView();
    }

    private long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Returns true for a click within 1000 ms of the last recorded one. A fast click resets the
     * record to 0, so the next click counts as slow: clicks at 10000, 10500 and 10800 ms give
     * false, true and false.
     */
    boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = 0;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
