/*
 * Builds a vertical panel with three parts: a tap-to-hide row, a block with a name, a "now" value
 * and a left/right pair of change texts, and four stacked buttons. The texts are refreshed from a
 * JSON object. The constructor creates every control once and then calls InitView. InitView nests
 * those same controls into fresh layouts under mLayout, so it can be called again to rebuild the
 * arrangement. Callers take the root from GetShowView, fill and wire the buttons through
 * GetBtnList, feed data to ProcessZsInfo, and can later reduce the visible buttons with
 * ResetBtnMargins.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3LRTextCtrl;

import java.util.ArrayList;

import org.json.JSONObject;

public class UIZsInfoBtnStyleV3 {
    private Handler  mHandler = null;
    private Context  mContext = null;
    private int     mBackColor;
    private LinearLayout mLayout = null;
    private tdxZdyTextView mTextName;
    private tdxZdyTextView mTextNow;
    private V3LRTextCtrl   mV3TextZdf;
    /**
     * Holds the four buttons in display order, with index 0 being mZsBtn1, so list indices match
     * the positions ResetBtnMargins counts from.
     */
    private ArrayList<TextView> mZsCtrlList;
    private TextView   mZsBtn1;
    private TextView   mZsBtn2;
    private TextView   mZsBtn3;
    private TextView   mZsBtn4;
    private LinearLayout.LayoutParams mLP_Btn;//按Btn1 Btn2 Btn3 Btn4使用
    private OnHideZsToolListener     mOnHideZsToolListener;
    public UIZsInfoBtnStyleV3(Handler ahandler,Context context) {
        mHandler     = ahandler;
        mContext     = context;
        mLayout      = new LinearLayout(context);
        mBackColor  = tdxColorSetV2.getInstance().GetGgPopUIColor("HisZstBackColor");
        mTextName = new tdxZdyTextView(mContext);
        mTextNow  = new tdxZdyTextView(mContext);
        mV3TextZdf= new V3LRTextCtrl(mContext);
        mZsBtn1   = new TextView(mContext);
        mZsBtn2   = new TextView(mContext);
        mZsBtn3   = new TextView(mContext);
        mZsBtn4   = new TextView(mContext);
        mZsCtrlList = new ArrayList<TextView>(0);
        mZsCtrlList.add(mZsBtn1);
        mZsCtrlList.add(mZsBtn2);
        mZsCtrlList.add(mZsBtn3);
        mZsCtrlList.add(mZsBtn4);
        InitView(mHandler,mContext);
    }
    /**
     * Returns the live list rather than a copy, so changes to text, listeners or visibility made
     * through it act on the buttons that sit in the layout.
     */
    public ArrayList<TextView> GetBtnList(){
        return mZsCtrlList;
    }
    public void SetID(int nId){
        if (mLayout != null){
            mLayout.setId(nId);
        }
    }
    public View GetShowView(){
        return mLayout;
    }
    /**
     * 初始化页面排版
     */
    public View InitView(final Handler  ahandler, Context context)   {
        // The name, now and change controls and the four buttons live inside the nested layouts
        // built by the previous call. Emptying those nested layouts first detaches these views.
        // Android's addView throws IllegalStateException for a view that still has a parent, which
        // would otherwise happen when InitTopView and InitBottomView re-add them.
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View child = mLayout.getChildAt(i);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).removeAllViews();
            }
        }
        mLayout.removeAllViews();
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);
        //1,收起工具条
        int nFlagHeight = tdxAppFuncs.getInstance().GetValueByVRate(11);
        // The flag is 1.53 times as wide as it is tall; for example, if GetValueByVRate(11)
        // returns 22, the width is (int) 33.66 = 33.
        LinearLayout.LayoutParams LP_flag = new LinearLayout.LayoutParams((int) (1.53 * nFlagHeight),nFlagHeight);
        LP_flag.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(4),tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        TextView textFlag = new TextView(mContext);
        textFlag.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_hide"));
        LinearLayout    lyFlag = new LinearLayout(mContext);
        lyFlag.setOrientation(LinearLayout.HORIZONTAL);
        lyFlag.setBackgroundColor(mBackColor);
        lyFlag.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lyFlag.addView(textFlag,LP_flag);
        // The whole full-width row is the tap target, not only the small flag image. A tap does
        // nothing while no listener is set.
        lyFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHideZsToolListener != null){
                    mOnHideZsToolListener.OnHideZsTool();
                }
            }
        });
        LinearLayout.LayoutParams LP_Hide = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayout.addView(lyFlag,LP_Hide);

        //2,指数信息与按钮
        int nMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);

        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_top.setMargins(nMargin, 0,nMargin, 0);
        mLayout.addView(InitTopView(), LP_top);

        LinearLayout.LayoutParams LP_Bottom = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The left margin is reduced by a scaled 4.65, so the buttons start slightly further left
        // than the info block above. The MATCH_PARENT height lets the button block take the rest
        // of the panel.
        LP_Bottom.setMargins(nMargin-tdxAppFuncs.getInstance().GetValueByVRate((float) 4.65), 0,nMargin, 0);

        mLayout.addView(InitBottomView(), LP_Bottom);
        return mLayout;
    }
    /**
     * 顶部指数名称、现价及涨跌
     */
    public View InitTopView() {
        LinearLayout topLayout = new LinearLayout(mContext);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setBackgroundColor(mBackColor);
        //名称
        mTextName.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2),0);
        mTextName.setText("");
        mTextName.SetCommboxFlag(true);
        mTextName.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("Level"));
        mTextName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
        mTextName.setTextAlign(69632);
        // Tapping the name has the same effect as tapping the hide row.
        mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHideZsToolListener != null){
                    mOnHideZsToolListener.OnHideZsTool();
                }
            }
        });

        //当前
        mTextNow.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2),0);
        mTextNow.setText("");
        mTextNow.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(40));
        mTextNow.setTextAlign(4352);
        mV3TextZdf.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
        mV3TextZdf.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
        mV3TextZdf.SetBackgroundColor(mBackColor);
        // Row heights for the name, the now value and the change pair are scaled from 22, 28 and
        // 20. LP_2 also indents the change pair by a scaled 6 on each side.
        LinearLayout.LayoutParams LP_0 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(22));
        LinearLayout.LayoutParams LP_1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(28));
        LinearLayout.LayoutParams LP_2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(20));
        LP_2.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(6), 0, tdxAppFuncs.getInstance().GetValueByVRate(6), 0);

        topLayout.addView(mTextName,LP_0);
        topLayout.addView(mTextNow, LP_1);
        topLayout.addView(mV3TextZdf.GetShowView(), LP_2);
        return topLayout;
    }
    private View InitBottomView(){
        LinearLayout initlayout = new LinearLayout(mContext);
        initlayout.setOrientation(LinearLayout.VERTICAL);
        initlayout.setBackgroundColor(mBackColor);
        int nMarginLR = tdxAppFuncs.getInstance().GetValueByVRate(4);
        int nMarginTB = tdxAppFuncs.getInstance().GetValueByVRate(8);
        // With height 0 and weight 1 on each button, the block's height is split equally among the
        // visible buttons. This one params object is shared by all four buttons, so
        // ResetBtnMargins changes the margins of every button at once.
        mLP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        mLP_Btn.setMargins(nMarginLR, 0, nMarginLR, nMarginTB);
        mLP_Btn.weight = 1;
        initlayout.addView(mZsBtn1,mLP_Btn);
        initlayout.addView(mZsBtn2,mLP_Btn);
        initlayout.addView(mZsBtn3,mLP_Btn);
        initlayout.addView(mZsBtn4,mLP_Btn);
        return initlayout;
    }
    //更新指数信息
    public void ProcessZsInfo(JSONObject zsInfo){
        if (zsInfo == null){
            return;
        }
        // A missing or non-numeric "now" or "close" becomes 0, which GetColor treats as no price
        // and colors Level.
        double dNow   = zsInfo.optDouble("now", 0);
        double dClose = zsInfo.optDouble("close", 0);
        mTextName.setText(zsInfo.optString("name", ""));
        // The now text is shown exactly as it appears in the JSON, while its color comes from the
        // parsed number of the same field.
        mTextNow.setText(zsInfo.optString("now", ""));
        mTextNow.setTextColor(GetColor(dNow, dClose));
        mV3TextZdf.SetLeftText(zsInfo.optString("zd", ""));
        mV3TextZdf.SetRightText(zsInfo.optString("zdf", ""));
        mV3TextZdf.SetLeftTextColor(GetColor(dNow, dClose));
        mV3TextZdf.SetRightTextColor(GetColor(dNow, dClose));
    }
    /**
     * Picks the Up, Down or Level color by comparing a price with a close. Prices under 0.0001
     * count as absent and stay Level. For example, (3050.2, 3040) gives Up, (3030, 3040) gives
     * Down, and both (3040, 3040) and (0, 3040) give Level.
     */
    public  int GetColor(double dPrice,double dclose){
        int nClr = tdxColorSetV2.getInstance().GetPopZsBarColor("Level");
        if (dPrice < 0.0001) {
        } else if (dclose < dPrice) {
            nClr = tdxColorSetV2.getInstance().GetPopZsBarColor("Up");
        } else if (dPrice < dclose) {
            nClr = tdxColorSetV2.getInstance().GetPopZsBarColor("Down");
        }
        return nClr;
    }
    /**
     * Hides every button from index nShowBtnNum onward. If any were hidden, it widens the shared
     * margins to a scaled 4.5 at the sides and 9.5 at top and bottom. For example, 2 hides mZsBtn3
     * and mZsBtn4, while 4 changes nothing. Zero, negative values and any count above 4 return
     * with no effect. This method never sets a button back to VISIBLE.
     */
    public void ResetBtnMargins(int nShowBtnNum) {
        if (mZsCtrlList == null || mZsCtrlList.size() == 0 || nShowBtnNum <= 0) {
            return;
        }
        if (mZsCtrlList.size() >= nShowBtnNum) {
            for (int i = nShowBtnNum; i < mZsCtrlList.size(); i++) {
                TextView zsctrl = mZsCtrlList.get(i);
                if (zsctrl != null) {
                    zsctrl.setVisibility(View.GONE);
                }
            }
            if (nShowBtnNum < mZsCtrlList.size()) {
                int nMarginLR = tdxAppFuncs.getInstance().GetValueByVRate((float) 4.5);
                int nMarginTB = tdxAppFuncs.getInstance().GetValueByVRate((float) 9.5);
                if (mLP_Btn != null) {
                    mLP_Btn.setMargins(nMarginLR, nMarginTB, nMarginLR, nMarginTB);
                }
            }
        }
    }
    /**
     * 关闭更多工具回调
     */
    public interface OnHideZsToolListener {
        void OnHideZsTool();
    }
    /**
     * Keeps a single listener: each call replaces the previous one, and passing null turns the
     * hide taps off.
     */
    public void SetOnHideZsToolListener(OnHideZsToolListener l){
        mOnHideZsToolListener  = l;
    }
}
