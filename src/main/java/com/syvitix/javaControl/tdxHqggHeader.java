/*
 * Builds a header view for a single security and fills it from a JSON quote record. It uses the
 * same arrangement of a title/subtitle column between left and right arrow icons, all built once
 * in the constructor. SetGgHqInfo chooses a layout from nType. Mode 1 and above shows the name as
 * title and the code as subtitle, followed by badges. Mode 0 shows price and change, coloured by
 * direction. Clicking an arrow sends a left or right switch message to the current view.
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

public class tdxHqggHeader {
    protected Context mContext;
    protected float mFontSize = 0;
    private int mHQGGHEADMode;
    private int mHqggPzxxMode;
    private ImageView leftImg;
    private ImageView rightImg;
    private tdxZdyTextView mTextTitle;
    private tdxZdyTextView mTextSubTitle;
    private LinearLayout mLayout;
    private RelativeLayout mWrapLayout;
    /**
     * initView builds every field that the other methods touch, so the object is usable only once
     * construction has finished.
     */
    public tdxHqggHeader(Context context){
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
        // One scaled size serves both icons, which makes them equal squares that are centred
        // vertically.
        int whSize = tdxAppFuncs.getInstance().GetValueByVRate(30F);
        leftImg = new ImageView(mContext);
        // These fixed ids let lpText's RIGHT_OF and LEFT_OF rules find the icons, so they have to
        // be set before the rules are added.
        leftImg.setId(0x1002);
        leftImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_left_jump"));
        rightImg = new ImageView(mContext);
        rightImg.setId(0x1003);
        rightImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_right_jump"));
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(whSize,whSize);
        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        lpLeft.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        RelativeLayout.LayoutParams lpText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(whSize,whSize);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        lpRight.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        lpText.addRule(RelativeLayout.RIGHT_OF,leftImg.getId());
        lpText.addRule(RelativeLayout.LEFT_OF,rightImg.getId());
        mWrapLayout.addView(leftImg,lpLeft);
        mWrapLayout.addView(mLayout,lpText);
        mWrapLayout.addView(rightImg,lpRight);
        // The left arrow sends 0 and the right arrow sends 1 with the same message to whichever
        // view is current when clicked.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Only the left icon's state is checked. The right icon is changed only alongside it here, so
     * the two stay in step.
     */
    public void setSwitchIconVisiblity(int visibility){
        if(leftImg.getVisibility()==visibility)return;
        leftImg.setVisibility(visibility);
        rightImg.setVisibility(visibility);
    }
    public void setLayoutParams(ViewGroup.LayoutParams params){
        mWrapLayout.setLayoutParams(params);
    }
    /**
     * A null record leaves the header as it is. Missing keys read as "" or 0, so absent fields
     * show as empty text rather than failing.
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
            String szSpecType = jsonHqInfo.optString("SpecType");
            int intHqData = jsonHqInfo.optInt("HqDate");
            int  intHqTime = jsonHqInfo.optInt("HqTime");
            int  intIconFlag = jsonHqInfo.optInt("IconFlag");
            // nType of 1 or more shows the name and code plus badges; lower values show the price
            // line.
            if(nType >= 1){
                mTextTitle.setText(szName);
                mTextSubTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("SubTxtColor"));
                mTextSubTitle.setText(szCode);
                int nFlag = tdxTransfersDataTypeUtil.GetParseInt(szFlag);
                int nSetcode = tdxTransfersDataTypeUtil.GetParseInt(szSetcode);
                // number of icon units the subtitle text is shifted right by
                int nXs = 0;
                // Badges are added only when IconFlag is 1, and each of the four counted badges
                // adds 1 to nXs.
                if(intIconFlag==1) {
                    if (tdxStaticFuns.IsRzrqFlag(nSetcode, nFlag)) {
                        mTextSubTitle.AddImageName("img_r");
                        nXs += 1;
                    }
                    if (tdxStaticFuns.IsHuGangTFlag(nSetcode, nFlag)) {
                        mTextSubTitle.AddImageName("img_t");
                        nXs += 1;
                    }
                    if (tdxStaticFuns.IsZqQQFlag(nSetcode, nFlag)) {
                        mTextSubTitle.AddImageName("img_zxg_qq");
                        nXs += 1;
                    }
                    // A KCB result from the root view lookup adds its badge; any other reply,
                    // including the "ABGG" fallback, does not.
                    String strBreedType = GetBreedTypeStr(szName, szCode, nSetcode);
                    if (TextUtils.equals(strBreedType, "KCB")) {
                        mTextSubTitle.AddImageName("img_kcb");
                        nXs += 1;
                    }
                    // The offset is GetValueByVRate(12) times the badge count, so three badges
                    // shift the code by three scaled units of 12.
                    mTextSubTitle.SetXOffSet(tdxAppFuncs.getInstance().GetValueByVRate(12) * nXs);
                    // This badge is added after the offset has been set, so it does not change nXs
                    // or the shift.
                    if (tdxStaticFuns.IsHLT(nSetcode, tdxTransfersDataTypeUtil.GetParseInt(szSpecType))) {
                        mTextSubTitle.AddImageName("img_hqgg_hlt");
                    }
                }
            }else {
                mTextTitle.setText(szName);
                //涨跌颜色
                float fQrsd = tdxTransfersDataTypeUtil.GetParseFloat(szQrsd, 0F);
                int nColor = tdxColorSetV2.getInstance().GetTopBarColor("Level");
                if(fQrsd > 0.0001F)
                    nColor = tdxColorSetV2.getInstance().GetTopBarColor("Up");
                else if(fQrsd < -0.0001F)
                    nColor = tdxColorSetV2.getInstance().GetTopBarColor("Down");
                mTextSubTitle.setTextColor(nColor);
                // Mode 1 shows "price pct"; any other mode also inserts the absolute change
                // between them.
                if (mHQGGHEADMode == 1) {
                    mTextSubTitle.setText(szZjcj + " " + szZaf);
                }else
                    mTextSubTitle.setText(szZjcj + " " + szQrsd + " " + szZaf);
                // Setting the offset back to zero keeps a badge shift from an earlier update out
                // of the price line.
                mTextSubTitle.SetXOffSet(0);
            }
        }
    }
    /**
     * The fallback is "ABGG". The root view is asked only when it exists, the name is non-null and
     * the code is non-empty, and a null or empty reply also becomes "ABGG".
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
