/*
 * A tappable one-row bar built from nested LinearLayouts that shows a time, a name, a description
 * and an optional up/down arrow for one record. The constructor reads colors, the scaled bar
 * height and the ZLJKBARUPDOWNFLAG setting. InitControl then builds the view through InitView,
 * which ends by sending a refresh request through OnCtrlNotify. A reply arrives in onNotify as
 * message 2, and SetAnsData parses parameter 1 as JSON and fills the text views. A tap anywhere on
 * the bar opens the UI item "HQ_HQZLJK".
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;

import org.json.JSONObject;

public class UIHqZljkBarV3 extends tdxHqContrlView {
    /**
     * ReqData sends JAMSG_REFRESH outward; JAMSG_SETDATA is the only id onNotify handles itself,
     * and every id is still passed to the base class.
     */
    private static final int JAMSG_REFRESH = 1;
    private static final int JAMSG_SETDATA = 2;

    private LinearLayout mLayout;

    /**
     * The raw default is replaced in the constructor by the scaled value from GetEdge, before
     * InitView uses it as the bar height in pixels.
     */
    private int mHeight = 50;
    private int mBackColor;
    private int mBackColor2;
    private int mDivideColor;
    private int mTimeColor;
    private int mTxtColor;
    private int mNoteTxtColor;
    private tdxSizeSetV2.tdxFontInfo mTxtFont;

    private TextView mTextTime;
    private TextView mTextUpDown;

    private TextView mTextDes;
    private TextView mTextName;

    /**
     * Only the value 1 colors the description with the reply's SColor and fills the arrow cell;
     * any other value leaves both at their initial look. It is read once, so later setting changes
     * are not picked up.
     */
    private int mUpDownFlag;

    public UIHqZljkBarV3(Context context) {
        super(context);
        // These two calls must come before InitView, because CreateYdView reads the colors and
        // InitView reads mHeight.
        InitColor();
        LoadXtFontAndEdgeSet();

        mszNativeCtrlClass = "UMobileZljkBarV3";

        mUpDownFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZLJKBARUPDOWNFLAG", 0);
    }

    private void InitColor() {
        mBackColor = tdxColorSetV2.getInstance().GetHQJKJLBARColor("BackColor");
        // Both background fields read the "BackColor" key, so the inner cells and the outer layout
        // get the same color.
        mBackColor2 = tdxColorSetV2.getInstance().GetHQJKJLBARColor("BackColor");
        mDivideColor = tdxColorSetV2.getInstance().GetHQJKJLBARColor("DivideColor");
        mTimeColor = tdxColorSetV2.getInstance().GetHQJKJLBARColor("TimeColor");
        mTxtColor = tdxColorSetV2.getInstance().GetHQJKJLBARColor("TxtColor");
        mNoteTxtColor = tdxColorSetV2.getInstance().GetHQJKJLBARColor("ZLTxtColor");
    }

    protected void LoadXtFontAndEdgeSet() {
        mHeight = GetEdge("Height", 50);
        mTxtFont = tdxSizeSetV2.getInstance().GetHqZdjsBarFontInfo("Font");
    }

    /**
     * Falls back to nDefV when the key is null or the configured edge is below 1; either way the
     * result is scaled by GetValueByVRate. The cast truncates, so a configured 0.8 becomes 0 and
     * also falls back: for "Height" that gives GetValueByVRate(50).
     */
    private int GetEdge(String szKey, int nDefV) {
        if (szKey == null) {
            return tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
        }
        int nValue = (int) tdxSizeSetV2.getInstance().GetHQJKJLBAREdge(szKey);
        if (nValue < 1) {
            return tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
        }
        return tdxAppFuncs.getInstance().GetValueByVRate(nValue);
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        // The base call runs first because CreateYdView uses mContext, which this class never
        // assigns itself. The method returns 0 regardless of what the base call returns.
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
        InitView(ahandler, context);
        return 0;
    }

    public View InitView(Handler ahandler, Context context) {
        mHandler = ahandler;
        mLayout = new LinearLayout(context);

        // The bar fills the parent's width and is mHeight pixels tall; the margins scale a value
        // of 0 and so come out as zero.
        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
        LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),
                0,
                tdxAppFuncs.getInstance().GetValueByVRate(0),
                0);

        mLayout.addView(CreateYdView(), LP_view);

        mLayout.setBackgroundColor(mBackColor);

        // The listener sits on the outer layout. The child TextViews set no click listeners, so a
        // tap on any cell reaches it.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenZljkView();
            }
        });

        // The request is sent only after the child views exist, so a reply handled by SetAnsData
        // finds them built.
        ReqData();

        return mLayout;
    }

    private void OpenZljkView() {
        tdxProcessHq.getInstance().OpenUIItemByID("HQ_HQZLJK", null);
    }

    private void ReqData() {
        tdxParam param = new tdxParam();
        OnCtrlNotify(JAMSG_REFRESH, param);
    }

    private View CreateYdView() {
        LinearLayout LY = new LinearLayout(mContext);
        LY.setOrientation(LinearLayout.HORIZONTAL);
        LY.setBackgroundColor(mBackColor2);

        TextView textFlag = new TextView(mContext);
        textFlag.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zljk_bar_flag"));
        // The flag is sized from its height: if GetValueByVRate(20) returns 40, the width is
        // (int)(4.855 * 40) = 194 pixels.
        int nFlagHeight = tdxAppFuncs.getInstance().GetValueByVRate(20);
        // width-to-height ratio of the flag image
        float flag_k = 4.855F;
        LinearLayout.LayoutParams lP_flag = new LinearLayout.LayoutParams((int) (flag_k * nFlagHeight), nFlagHeight);
        lP_flag.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0, 0);
        LinearLayout lyFlag = new LinearLayout(mContext);
        lyFlag.setOrientation(LinearLayout.HORIZONTAL);
        lyFlag.setBackgroundColor(mBackColor2);
        lyFlag.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lyFlag.addView(textFlag, lP_flag);

        TextView textFgx = new TextView(mContext);
        textFgx.setBackgroundColor(mDivideColor);
        // The divider is a thin vertical line, 1.5 scaled units wide and 23 tall, centered
        // vertically inside its weighted cell.
        LinearLayout.LayoutParams lP_fgx = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(1.5F),
                tdxAppFuncs.getInstance().GetValueByVRate(23));
        LinearLayout lyFgx = new LinearLayout(mContext);
        lyFgx.setOrientation(LinearLayout.HORIZONTAL);
        lyFgx.setBackgroundColor(mBackColor2);
        lyFgx.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lyFgx.addView(textFgx, lP_fgx);


        mTextTime = new TextView(mContext);
        mTextTime.setTextColor(mTimeColor);
        mTextTime.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mTextTime.setText("");
        mTextTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The time uses size 35, and the name and description use 33, each mapped through the
        // 1080-based font helper.
        mTextTime.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));

        mTextName = new TextView(mContext);
        mTextName.setTextColor(mTxtColor);
        mTextName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
        mTextName.setText("");
        mTextName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTextName.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33)));

        mTextDes = new TextView(mContext);
        mTextDes.setTextColor(mNoteTxtColor);
        mTextDes.setText("");
        mTextDes.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33)));

        mTextUpDown = new TextView(mContext);
        mTextUpDown.setBackgroundColor(mBackColor2);
        mTextUpDown.setGravity(Gravity.CENTER);
        // The arrow cell is 11 by 19.25 scaled units. Its 1-pixel top margin is not scaled.
        LinearLayout.LayoutParams lP_UpDown = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(11), tdxAppFuncs.getInstance().GetValueByVRate(19.25F));
        lP_UpDown.setMargins(0, 1, 0, 0);
        LinearLayout lyUpDown = new LinearLayout(mContext);
        lyUpDown.setOrientation(LinearLayout.HORIZONTAL);
        lyUpDown.setBackgroundColor(mBackColor2);
        lyUpDown.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lyUpDown.addView(mTextUpDown, lP_UpDown);

        TextView textBtn = new TextView(mContext);
        textBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zljk_bar_r"));
        textBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(21);
        LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams(nBtnWidth, nBtnWidth);
        lP_btn.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
        LinearLayout lyBtn = new LinearLayout(mContext);
        lyBtn.setOrientation(LinearLayout.HORIZONTAL);
        lyBtn.setBackgroundColor(mBackColor2);
        lyBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lyBtn.addView(textBtn, lP_btn);


        // Every cell has width 0, so each gets a share of the row by its weight alone. The weights
        // add up to 1.00, so on a 1000-pixel row the flag gets 300 pixels, the name 220 and the
        // divider 10.
        LinearLayout.LayoutParams lP_i = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_f = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_t = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_n = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_d = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_u = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_b = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

        lP_i.weight = 0.30f;
        lP_f.weight = 0.01f;
        lP_t.weight = 0.15f;
        lP_n.weight = 0.22f;
        lP_d.weight = 0.21f;
        lP_u.weight = 0.03f;
        lP_b.weight = 0.08f;

        // The order of these addView calls sets the cells from left to right: flag, divider, time,
        // name, description, arrow, button.
        LY.addView(lyFlag, lP_i);
        LY.addView(lyFgx, lP_f);
        LY.addView(mTextTime, lP_t);
        LY.addView(mTextName, lP_n);
        LY.addView(mTextDes, lP_d);
        LY.addView(lyUpDown, lP_u);
        LY.addView(lyBtn, lP_b);
        return LY;
    }

    /**
     * Returns early if the parameter is missing or the views are not yet built. A parse error in
     * the JSON is caught and ignored, which leaves every view unchanged.
     */
    private void SetAnsData(tdxParam param) {
        if (param == null || mTextTime == null || mTextDes == null)
            return;

        String szInfo = param.getParamByNo(1);
        if (szInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject(szInfo);
                if (jsonObject != null) {
                    // A missing "NoData" counts as 1. The time is cleared and the no-record text
                    // is shown, but the name and the arrow keep whatever they showed before.
                    int nNoData = jsonObject.optInt("NoData", 1);
                    if (nNoData == 1) {
                        mTextTime.setText("");
                        mTextDes.setText("暂无记录");
                    }
                    else {
                        String szTime = jsonObject.optString("Time", "");
                        String szName = jsonObject.optString("Name", "");
                        String szDes = jsonObject.optString("SDes", "");
                        // A missing "SColor" gives 0. The same value is used as the description's
                        // text color and is compared against the up/down colors to pick the arrow.
                        int nColor = jsonObject.optInt("SColor", 0);
                        mTextTime.setText(szTime);
                        mTextName.setText(szName);
                        if(mUpDownFlag == 1) {
                            mTextDes.setText(szDes);
                            mTextDes.setTextColor(nColor);
                            ProcessUpDownFlag( nColor);
                        }else{
                            mTextDes.setText(szDes);
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Maps a color to an arrow suffix by exact equality with the configured "Up" and "Down"
     * colors. A color that matches neither gives an empty string.
     */
    private String GetUpDownFlag(int nColor ) {
        int nUpColor = tdxColorSetV2.getInstance().GetDPJL("Up");
        int nDownColor = tdxColorSetV2.getInstance().GetDPJL("Down");
        if(nColor == nUpColor){
            return " ↑";
        }
        else if(nColor == nDownColor){
            return " ↓";
        }
        return "";
    }

    /**
     * Resets the cell to the plain background first, so a color matching neither direction leaves
     * no arrow from an earlier update. "Up" is checked first, so it wins if both colors are equal.
     */
    private void ProcessUpDownFlag(int nColor ) {
        if(mTextUpDown == null){
            return;
        }
        int nUpColor = tdxColorSetV2.getInstance().GetDPJL("Up");
        int nDownColor = tdxColorSetV2.getInstance().GetDPJL("Down");

        mTextUpDown.setBackgroundColor(mBackColor2);

        if(nColor == nUpColor){
            mTextUpDown.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_arrow_up"));
        }
        else if(nColor == nDownColor){
            mTextUpDown.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_arrow_down"));
        }
    }

    @Override
    public View GetAddView() {
        return mLayout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // After local handling, every message id, JAMSG_SETDATA included, is passed to the base
        // class, and its return value is returned.
        switch (nMsgID) {
            case JAMSG_SETDATA: {
                SetAnsData(param);
            }
            break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }
}
