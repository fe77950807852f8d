/*
 * Builds a quote header view for a single security and fills it from a JSON quote record. The
 * constructor creates the whole view tree once: a vertical title/subtitle column placed between a
 * left and a right arrow icon inside a RelativeLayout, which GetShowView hands to the caller.
 * SetGgHqInfo runs on each update and picks one of two layouts from nType. Mode 1 and above shows
 * "name(code)", the quote timestamp and market badges. Mode 0 shows price and change, coloured by
 * direction. GetBreedTypeStr asks the root view for a breed type, and only the result "KCB" adds a
 * badge.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxHqggCache {
    protected Context mContext;
    protected float mFontSize = 0;
    /**
     * Read once at construction; the value 1 drops the absolute change from the price line in the
     * mode-0 layout of SetGgHqInfo.
     */
    private int mHQGGHEADMode;
    private int mHqggPzxxMode;
    private ImageView leftImg;
    private ImageView rightImg;
    private tdxZdyTextView mTextTitle;
    private tdxZdyTextView mTextSubTitle;
    private LinearLayout mLayout;
    private RelativeLayout mWrapLayout;

    /**
     * Every other method uses views created by initView, so they are only valid on an instance
     * built through this constructor.
     */
    public tdxHqggCache(Context context){
        mContext = context;
        initView();
    }

    private void initView() {
        mHQGGHEADMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGHEADMode", 0);
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mHqggPzxxMode = tdxAppFuncs.getInstance().GetHqggTdxhqcfgInt("PZXX", "SHOWMODE", 1);

        mTextTitle = new tdxZdyTextView(mContext);
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LP_title.weight = 0.7F;
        mTextTitle.setLayoutParams(LP_title);
        mTextTitle.SetPadding(0,0,0,0);
        mTextTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font1")));
        mTextTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
        mTextTitle.setTextAlign(1052672);


        mTextSubTitle = new tdxZdyTextView(mContext);

        LinearLayout.LayoutParams LP_Subtitle = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LP_Subtitle.weight = 1.0F;
        mTextSubTitle.setLayoutParams(LP_Subtitle);
        mTextSubTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("SubTxtColor"));
        mTextSubTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font2")));
        mTextSubTitle.setTextAlign(4352);
        mLayout.addView(mTextTitle);
        mLayout.addView(mTextSubTitle);
        mLayout.setId(0x1001);
        mWrapLayout = new RelativeLayout(mContext);
        // One scaled size serves both arrow icons, so they render as equal squares.
        int whSize = tdxAppFuncs.getInstance().GetValueByVRate(30F);
        leftImg = new ImageView(mContext);
        // The icons need ids before lpText is built, because its RIGHT_OF and LEFT_OF rules refer
        // to them by id.
        leftImg.setId(View.generateViewId());
        leftImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_left_jump"));
        rightImg = new ImageView(mContext);
        rightImg.setId(View.generateViewId());
        rightImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_right_jump"));
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(whSize,whSize);
        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        lpLeft.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        RelativeLayout.LayoutParams lpText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(whSize,whSize);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        lpRight.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        // These rules make the text column fill the space between the two icons; all three
        // children share mWrapLayout, so the ids resolve there.
        lpText.addRule(RelativeLayout.RIGHT_OF,leftImg.getId());
        lpText.addRule(RelativeLayout.LEFT_OF,rightImg.getId());
        mWrapLayout.addView(leftImg,lpLeft);
        mWrapLayout.addView(mLayout,lpText);
        mWrapLayout.addView(rightImg,lpRight);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrows send the same message to the view that is current at click time;
                // only the first argument differs, 0 for left and 1 for right.
                tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQGGLRSWITCH,  0, 0, 0);
            }
        });
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQGGLRSWITCH,  1, 0, 0);
            }
        });
    }
    public View GetShowView() {
        return mWrapLayout;
    }
    /**
     * The early return looks only at the left icon. This is enough because the right icon is
     * changed only here, together with the left one.
     */
    public void setSwitchIconVisiblity(int visibility){
        if(leftImg.getVisibility()==visibility)return;
        leftImg.setVisibility(visibility);
        rightImg.setVisibility(visibility);}
    /**
     * Shrinks a base font size by the measured length of the text: 10 gives 0.9, 11 gives 0.8, 12
     * gives 0.75, and 13 or more gives 0.62. Any other length keeps the base size. For example, a
     * length of 11 with a base of 40 gives 32.
     */
    private float getTextSize(String szTxt, float initSize){
        float fTxtSize = initSize;
        if(10 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            fTxtSize = initSize * 0.9F;
        }else if(11 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            fTxtSize = initSize * 0.8F;
        }else if(12 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            fTxtSize = initSize * 0.75F;
        }else if(13 <= tdxStaticFuns.GetSpaceStringLen(szTxt)) {
            fTxtSize = initSize * 0.62F;
        }
        return fTxtSize;
    }
    public void setLayoutParams(ViewGroup.LayoutParams params){
        mWrapLayout.setLayoutParams(params);
    }
    /**
     * A null record leaves the views unchanged. Missing keys come back as "" from optString and 0
     * from optInt, so a partial record still renders, showing dashes or empty text.
     */
    public void SetGgHqInfo(int nType, JSONObject jsonHqInfo) {
        if(jsonHqInfo != null) {
            String szSetcode = jsonHqInfo.optString("SetCode");
            String szCode = jsonHqInfo.optString("Zqdm");
            String szName = jsonHqInfo.optString("Zqmc");
            String szZjcj = jsonHqInfo.optString("Xj");// 现价
            String szZaf = jsonHqInfo.optString("Zaf");// 涨跌幅度
            String szQrsd = jsonHqInfo.optString("Qrsd");// 涨跌
            String szFlag = jsonHqInfo.optString("Flag");
            int nSpecType = jsonHqInfo.optInt("SpecType");
            int intHqData = jsonHqInfo.optInt("HqDate");
            int  intHqTime = jsonHqInfo.optInt("HqTime");
            int intIconFlag = jsonHqInfo.optInt("IconFlag");
            String szHqDataMonth = "-";
            String szHqDataDay = "-";
            String szHqTimeHour = "-";
            String szHqTimeMin = "-";
            String szHqTimeSec = "-";

            // Month and day are taken from the characters at positions 4 to 5 and from position 6
            // onward. A missing HqDate becomes "0", which is too short, so both parts stay "-".
            String szHqData = String.valueOf(intHqData);
            if(szHqData.length() > 6){
                szHqDataMonth = szHqData.substring(4, 6);
                szHqDataDay = szHqData.substring(6);
            }

            // Zero-padding to six digits gives a value such as 93005 a fixed layout: "093005" is
            // shown as 09:30:05.
            String szHqTime = String.format("%06d", intHqTime);
            if(szHqTime.length()>4){
                szHqTimeHour =  szHqTime.substring(0,2);
                szHqTimeMin =  szHqTime.substring(2,4);
                szHqTimeSec =  szHqTime.substring(4);
            }


            // nType of 1 or more selects the identity-and-time layout; any lower value selects the
            // price layout further down.
            if(nType >= 1){
                int nSetcode = 0;
                int nFlag = 0;
                mTextTitle.setText(szName + "(" + szCode + ")");
                // Sizing uses the name and code joined without the brackets, while the text shown
                // includes them.
                float fTxtSize = getTextSize(szName+szCode, tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font1").m_fSize);
                mTextTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fTxtSize));
                mTextSubTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("SubTxtColor"));
                mTextSubTitle.setText(szHqDataMonth +"-"+ szHqDataDay + " " + szHqTimeHour + ":" + szHqTimeMin + ":" + szHqTimeSec);
                nFlag = tdxTransfersDataTypeUtil.GetParseInt(szFlag);
                nSetcode = tdxTransfersDataTypeUtil.GetParseInt(szSetcode);
                // number of icon units the subtitle text is shifted right by
                int nXs = 0;
                // Badges appear only when IconFlag is 1. nXs adds up how wide they are: most
                // badges count 1, and a warrant-type badge counts 3.
                if(intIconFlag == 1) {
                    //美股
                    if(tdxStaticFuns.IsMgStockDomain(nSetcode)){
                        mTextSubTitle.AddImageName("img_us", 1);
                        nXs += 1;
                    }else if(tdxStaticFuns.IsHKStockDomain(nSetcode)){
                        if(!tdxStaticFuns.IsHKQZDomain(nSetcode)){
                            mTextSubTitle.AddImageName("img_hk", 1);
                            nXs += 1;
                        }else{
                            mTextSubTitle.AddImageName("img_hk", 1);
                            nXs += 1;
                            // For example, nSpecType 2 on this branch adds the hk badge (1) and
                            // the nz badge (3), so nXs becomes 4. A value outside 0 to 4 adds only
                            // the hk badge.
                            if(nSpecType == 0){
                                mTextSubTitle.AddImageName("img_topbar_rg", 1);
                                nXs += 3;
                            }else if(nSpecType == 1){
                                mTextSubTitle.AddImageName("img_topbar_rgu", 1);
                                nXs += 3;
                            }else if(nSpecType == 2){
                                mTextSubTitle.AddImageName("img_topbar_nz", 1);
                                nXs += 3;
                            }else if(nSpecType == 3){
                                mTextSubTitle.AddImageName("img_topbar_xz", 1);
                                nXs += 3;
                            }else if(nSpecType == 4){
                                mTextSubTitle.AddImageName("img_topbar_jnz", 1);
                                nXs += 3;
                            }
                        }
                    }
                    if(tdxStaticFuns.IsRzrqFlag(nSetcode, nFlag)) {
                        mTextSubTitle.AddImageName("img_r");
                        nXs += 1;
                    }
                    if(tdxStaticFuns.IsHuGangTFlag(nSetcode, nFlag)) {
                        mTextSubTitle.AddImageName("img_t");
                        nXs += 1;
                    }
                    // The Q badge is checked only for set codes 0 and 1.
                    if(nSetcode == 1 || nSetcode == 0)
                        if(tdxStaticFuns.IsZqQQFlag(nSetcode, nFlag)){
                            mTextSubTitle.AddImageName("img_q");
                            nXs++;
                        }

                    // This makes a round trip through the root view on every update that shows
                    // badges.
                    String strBreedType = GetBreedTypeStr(szName,szCode,nSetcode);
                    if(TextUtils.equals(strBreedType, "KCB")) {
                        mTextSubTitle.AddImageName("img_kcb");
                        nXs += 1;
                    }
                    // Two different flags lead to the same "img_x" badge; the else-if keeps it
                    // from being added twice.
                    if(nSetcode == 1 || nSetcode == 0) {
                        if(tdxStaticFuns.IsHSXgFlag(nSetcode, nFlag)) {
                            mTextSubTitle.AddImageName("img_x");
                            nXs += 1;
                        }else if(tdxStaticFuns.IsHSCxgFlag(nSetcode, nFlag)) {
                            mTextSubTitle.AddImageName("img_x");
                            nXs += 1;
                        }
                    }
                    if(tdxStaticFuns.IsHLT(nSetcode, nSpecType)) {
                        mTextSubTitle.AddImageName("img_hqgg_hlt");
                        nXs += 1;
                    }

                    // The subtitle text is shifted right by nXs scaled units of 12. With nXs of 4
                    // the shift is GetValueByVRate(12) * 4.
                    mTextSubTitle.SetXOffSet(tdxAppFuncs.getInstance().GetValueByVRate(12) * nXs);
                }
            }else {
                mTextTitle.setText(szName + "(" + szCode + ")");
                //涨跌颜色
                float fQrsd = tdxTransfersDataTypeUtil.GetParseFloat(szQrsd, 0F);
                int nColor = tdxColorSetV2.getInstance().GetTopBarColor("Level");
                if(fQrsd > 0.0001F)
                    nColor = tdxColorSetV2.getInstance().GetTopBarColor("Up");
                else if(fQrsd < -0.0001F)
                    nColor = tdxColorSetV2.getInstance().GetTopBarColor("Down");
                mTextSubTitle.setTextColor(nColor);
                // In mode 1 the line reads "price pct"; in any other mode it reads "price change
                // pct".
                if (mHQGGHEADMode == 1) {
                    mTextSubTitle.setText(szZjcj + " " + szZaf);
                }
                else
                    mTextSubTitle.setText(szZjcj + " " + szQrsd + " " + szZaf);
                // Resetting the offset keeps a shift left over from an earlier badge layout out of
                // the price line.
                mTextSubTitle.SetXOffSet(0);
            }
        }
    }
    /**
     * Returns "ABGG" unless a root view exists and the name and code are both non-null, with a
     * non-empty code. In that case the breed type comes from sending the name, code and set code
     * as a GETBREEDTYPESTR message, and an empty or null reply also falls back to "ABGG".
     */
    public String GetBreedTypeStr(String szName,String szCode,int nSetCode) {
        String szType = "ABGG";
        if(tdxAppFuncs.getInstance().GetRootView()!=null && szName!=null && szCode!=null && !szCode.isEmpty()) {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GETBREEDTYPESTR");
            theMsg.SetParam(szName);
            theMsg.SetParam(szCode);
            theMsg.SetParam(nSetCode);
            szType = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            if(szType==null || szType.isEmpty())
                szType = "ABGG";
        }
        return szType;
    }
}
