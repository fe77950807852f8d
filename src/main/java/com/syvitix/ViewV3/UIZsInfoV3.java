/*
 * Builds a vertical panel with a name row on top and eight label/value rows below: up count, down
 * count, high, low, open, previous close, total amount and ratio. ProcessZsInfo fills these rows
 * from a JSON object. The constructor creates all controls and the two weighted LayoutParams
 * before calling InitView, because the layout methods add views using those params. Heights are
 * set by weights alone, so the name row and each data row get roughly a ninth of the panel.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3LRTextCtrl;

import org.json.JSONObject;

public class UIZsInfoV3 {
    private Handler mHandler = null;
    private Context mContext = null;
    private int     mBackColor;
    private LinearLayout mLayout = null;
    private tdxZdyTextView mTextName;
    private tdxZdyTextView mTextNow;
    private V3LRTextCtrl   mV3TextZdf;
    private V3LRTextCtrl   mV3TextUpNum;   //上涨数
    private V3LRTextCtrl   mV3TextDownNum; //下跌数
    private V3LRTextCtrl   mV3TextMax;     //最高
    private V3LRTextCtrl   mV3TextMin;     //最低
    private V3LRTextCtrl   mV3TextOpen;     //开盘
    private V3LRTextCtrl   mV3TextClose;    //昨收
    private V3LRTextCtrl   mV3TextCjje;    //成交
    private V3LRTextCtrl   mV3TextLb;    //量比
    private LinearLayout.LayoutParams mLP_Name;//名称高度
    private LinearLayout.LayoutParams mLP_Ctrl;//主题控件high
    public UIZsInfoV3(Handler ahandler, Context context) {
        mHandler = ahandler;
        mContext = context;
        mLayout = new LinearLayout(context);
        mBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("HisZstBackColor");
        mTextName = new tdxZdyTextView(mContext);
        mTextNow = new tdxZdyTextView(mContext);
        mV3TextZdf = new V3LRTextCtrl(mContext);
        mV3TextUpNum = new V3LRTextCtrl(mContext);
        mV3TextDownNum = new V3LRTextCtrl(mContext);
        mV3TextMax = new V3LRTextCtrl(mContext);
        mV3TextMin = new V3LRTextCtrl(mContext);
        mV3TextOpen = new V3LRTextCtrl(mContext);
        mV3TextClose = new V3LRTextCtrl(mContext);
        mV3TextCjje = new V3LRTextCtrl(mContext);
        mV3TextLb = new V3LRTextCtrl(mContext);
        mLP_Name = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mLP_Ctrl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Both params have height 0, so weight alone sets the heights in their vertical parents. A
        // weight of 0.11111111 is about 1/9. InitView gives the top block this weight and the
        // bottom block 1 - 0.1111 ≈ 0.8889, so the name row and each of the eight rows end up near
        // one ninth of the height.
        mLP_Name.weight = (float) 0.11111111;
        mLP_Ctrl.weight = (float) 0.11111111;
        InitView(mHandler, mContext);
    }
    public void SetTotalHeight(final int nTotalHeight){
    }
    public void SetID(int nId) {
        if (mLayout != null) {
            mLayout.setId(nId);
        }
    }
    public View GetShowView() {
        return mLayout;
    }

    /**
     * 初始化页面排版
     */
    public View InitView(final Handler ahandler, Context context) {
        mLayout.removeAllViews();
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);

        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // The top block is tied to the per-row weight, so changing mLP_Ctrl.weight resizes both
        // blocks together, with the bottom block always taking the rest of 1.
        LP_top.weight = mLP_Ctrl.weight*(float)1.0;
        mLayout.addView(InitTopView(), LP_top);

        LinearLayout.LayoutParams LP_Bottom = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        LP_Bottom.weight = 1-LP_top.weight;
        mLayout.addView(InitBottomView(), LP_Bottom);

        // 拦截点击，不向下层传递
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return mLayout;
    }
    /**
     * 顶部指数名称
     */
    public View InitTopView() {
        LinearLayout topLayout = new LinearLayout(mContext);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setBackgroundColor(mBackColor);
        //名称
        mTextName.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2), 0);
        mTextName.setText("");
        mTextName.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("Level"));
        mTextName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
        mTextName.setTextAlign(4352);

        //当前
        mTextNow.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2), 0);
        mTextNow.setText("");
        mTextNow.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
        mTextNow.setTextAlign(4352);

        mV3TextZdf.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextZdf.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mV3TextZdf.SetBackgroundColor(mBackColor);

        // As the only weighted child of topLayout, the name view takes the whole height of the top
        // block.
        topLayout.addView(mTextName, mLP_Name);
        return topLayout;
    }

    public View InitBottomView() {
        LinearLayout initlayout = new LinearLayout(mContext);
        initlayout.setOrientation(LinearLayout.VERTICAL);
        initlayout.setBackgroundColor(mBackColor);

        // Every row gets the same left padding (scaled 6) and right padding (scaled 10), so labels
        // and values line up down the column.
        mV3TextUpNum.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextUpNum.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mV3TextDownNum.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextDownNum.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);

        mV3TextMax.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextMax.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mV3TextMin.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextMin.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);

        mV3TextOpen.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextOpen .SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mV3TextClose.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextClose.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);

        mV3TextCjje.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextCjje.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mV3TextLb.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6), 0);
        mV3TextLb.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);

        mV3TextUpNum.SetBackgroundColor(mBackColor);
        mV3TextDownNum.SetBackgroundColor(mBackColor);

        mV3TextMax.SetBackgroundColor(mBackColor);
        mV3TextMin.SetBackgroundColor(mBackColor);
        mV3TextOpen.SetBackgroundColor(mBackColor);

        mV3TextClose.SetBackgroundColor(mBackColor);
        mV3TextCjje.SetBackgroundColor(mBackColor);
        mV3TextLb.SetBackgroundColor(mBackColor);

        // All eight rows share mLP_Ctrl and therefore have equal weights. They split the bottom
        // block evenly in the order added here.
        initlayout.addView(mV3TextUpNum.GetShowView(), mLP_Ctrl);
        initlayout.addView(mV3TextDownNum.GetShowView(), mLP_Ctrl);
        initlayout.addView(mV3TextMax.GetShowView(), mLP_Ctrl);
        initlayout.addView(mV3TextMin.GetShowView(), mLP_Ctrl);

        initlayout.addView(mV3TextOpen.GetShowView(), mLP_Ctrl);
        initlayout.addView(mV3TextClose.GetShowView(), mLP_Ctrl);
        initlayout.addView(mV3TextCjje.GetShowView(), mLP_Ctrl);
        initlayout.addView(mV3TextLb.GetShowView(), mLP_Ctrl);


        return initlayout;
    }
    //更新指数信息
    public void ProcessZsInfo(JSONObject zsInfo) {

        if (zsInfo == null) {
            return;
        }

        // Missing or non-numeric numbers become 0. GetColor leaves such values Level colored, and
        // their rows show "0.0".
        double dNow = zsInfo.optDouble("now", 0);
        double dClose = zsInfo.optDouble("close", 0);
        double dMax = zsInfo.optDouble("max", 0);
        double dMin = zsInfo.optDouble("min", 0);
        double dOpen = zsInfo.optDouble("open", 0);

        String dCjje = zsInfo.optString("cjje", "");
        String szUp = zsInfo.optString("up", "");
        String szDown = zsInfo.optString("down", "");
        String szLB = zsInfo.optString("lb", "");

        int nLabelColor = tdxColorSetV2.getInstance().GetGGKColor("Level");
        mTextName.setText(zsInfo.optString("name", ""));
        mTextNow.setText(zsInfo.optString("now", ""));
        mTextNow.setTextColor(GetColor(dNow, dClose));
        mV3TextZdf.SetLeftText(zsInfo.optString("zd", ""));
        mV3TextZdf.SetRightText(zsInfo.optString("zdf", ""));
        mV3TextZdf.SetLeftTextColor(GetColor(dNow, dClose));
        mV3TextZdf.SetRightTextColor(GetColor(dNow, dClose));

        mV3TextMax.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("最    高"));
        mV3TextMax.SetLeftTextColor(nLabelColor);
        // Doubles are turned into text by string concatenation, with no fixed number of decimals.
        // So 3050.2 shows as "3050.2", 3050 shows as "3050.0", and values of 10^7 or more switch
        // to forms like "1.0E7".
        mV3TextMax.SetRightText(""+dMax);
        // High, low and open are each colored against the previous close; for example, a high of
        // 3060 over a close of 3040 gets Up.
        mV3TextMax.SetRightTextColor(GetColor(dMax,dClose));

        mV3TextMin.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("最    低"));
        mV3TextMin.SetLeftTextColor(nLabelColor);
        mV3TextMin.SetRightText("" + dMin);
        mV3TextMin.SetRightTextColor(GetColor(dMin, dClose));

        mV3TextOpen.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("今    开"));
        mV3TextOpen.SetLeftTextColor(nLabelColor);
        mV3TextOpen.SetRightText(""+dOpen);
        mV3TextOpen.SetRightTextColor(GetColor(dOpen,dClose));

        mV3TextClose.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("昨    收"));
        mV3TextClose.SetLeftTextColor(nLabelColor);
        mV3TextClose.SetRightText(""+dClose);
        // Comparing the close with itself meets neither branch in GetColor, so this value is
        // always Level colored.
        mV3TextClose.SetRightTextColor(GetColor(dClose, dClose));

        mV3TextCjje.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("总    额"));
        mV3TextCjje.SetLeftTextColor(nLabelColor);
        // cjje is read as a string, so the amount is shown as sent, or empty if absent.
        mV3TextCjje.SetRightText(""+dCjje);
        mV3TextCjje.SetRightTextColor(nLabelColor);

        mV3TextLb.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("量    比"));
        mV3TextLb.SetLeftTextColor(nLabelColor);
        mV3TextLb.SetRightText(""+szLB);
        mV3TextLb.SetRightTextColor(nLabelColor);

        mV3TextUpNum.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("上涨数"));
        mV3TextUpNum.SetLeftTextColor(nLabelColor);
        // The count is followed by 只; when "up" is missing, only 只 is shown.
        mV3TextUpNum.SetRightText(szUp + "只");
        mV3TextUpNum.SetRightTextColor(nLabelColor);

        mV3TextDownNum.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("下跌数"));
        mV3TextDownNum.SetLeftTextColor(nLabelColor);
        mV3TextDownNum.SetRightText(szDown + "只");
        mV3TextDownNum.SetRightTextColor(nLabelColor);

    }
    /**
     * Returns Level when dPrice is below 0.0001 or equal to dclose, Up when dPrice is above
     * dclose, and Down when it is below. With dclose 3040, a price of 3041 gives Up and 3039 gives
     * Down.
     */
    public int GetColor(double dPrice, double dclose) {

        int nClr = tdxColorSetV2.getInstance().GetPopZsBarColor("Level");
        if (dPrice < 0.0001) {

        } else if (dclose < dPrice) {
            nClr = tdxColorSetV2.getInstance().GetPopZsBarColor("Up");
        } else if (dPrice < dclose) {
            nClr = tdxColorSetV2.getInstance().GetPopZsBarColor("Down");
        }
        return nClr;
    }
}
