/*
 * Shows a one-line quote-delay notice bar, with an optional upgrade button, for the security
 * currently set on this child view. The constructor reads the config note and the bar colors.
 * setBundleData decides the button style from the "Style" run parameter, and InitView reads that
 * flag once when it builds the layout, so setBundleData has to run first for the style to take
 * effect. SetZqInfo records the current market code and security code. A
 * TDXMSG_HQBASE_PZXXRECHQDATA message then carries the delay data; when it matches that security,
 * HqyDelaySm rewrites the text and shows or hides the whole bar.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 行情说明区域
 *
 */

public class UIHqDesAreaViewV3 extends UIHqggChildViewBase {

    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;
    private int mBackColor;
    private int mTxtColor;
    private int mBtnTxtColor;
    private tdxTextView mHkYsTextView = null;
    private tdxTextView mHqBtnView = null;
    private LinearLayout mDesLayout;
    /**
     * Config text appended to or used as the notice; in button style HqyDelaySm empties it on
     * first use and it stays empty for the rest of this instance.
     */
    private String mszHqySm = ""; // 行情延时说明
    /**
     * Set to true only by setBundleData and never reset; read by InitView for the layout and by
     * HqyDelaySm for the text format.
     */
    private boolean mbShowHqBtn = false;

    public UIHqDesAreaViewV3(Context context) {
        super(context);
        // Read from config key "HQYSM" once per instance, with the literal as the fallback when
        // the key is absent.
        mszHqySm = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQYSM", "行情由示例公司提供");
        LoadColor();
    }

    /**
     * The three colors come from the "HQGGBAR" domain and are applied only in InitView, so later
     * color-set changes do not reach an already built bar.
     */
    private void LoadColor() {
        mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet("HQGGBAR", "BackColor");
        mTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet("HQGGBAR", "TxtColor");
        mBtnTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet("HQGGBAR", "BtnTxtColor");
    }

    /**
     * 创建视图
     */

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mDesLayout = new LinearLayout(context);
        // The bar starts hidden; only HqyDelaySm makes it visible, and only once it has a
        // non-empty description.
        mDesLayout.setVisibility(View.GONE);
        // 行情说明信息
        mDesLayout.setBackgroundColor(mBackColor);
        mDesLayout.setOrientation(LinearLayout.HORIZONTAL);
        mHkYsTextView = new tdxTextView(mContext, 1);
        mHkYsTextView.SetCommboxFlag(true);
        mHkYsTextView.setBackgroundColor(mBackColor);
        mHkYsTextView.setTextColor(mTxtColor);
        mHkYsTextView.setGravity(Gravity.CENTER);
        mHkYsTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35));
        mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));

        // 一键行情按钮
        mHqBtnView = new tdxTextView(mContext, 1);
        mHqBtnView.SetPadding(0, 0, 0, 0);
        mHqBtnView.SetCommboxFlag(true);
        mHqBtnView.setBackgroundColor(mBackColor);
        mHqBtnView.setBackground(tdxAppFuncs.getInstance().GetResDrawable("hq_btnback_des"));
        mHqBtnView.setTextColor(mTxtColor);
        mHqBtnView.setGravity(Gravity.CENTER);
        mHqBtnView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35));
        mHqBtnView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("升级实时行情"));
        mHqBtnView.setVisibility(View.GONE);

        // Both children have zero width and share the row by weight, 70% text and 30% button; when
        // the button is GONE the text view's weight takes all the spare width.
        LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Button margins are 0 left, 6 top, 18 right and 6 bottom, each scaled by GetValueByVRate,
        // so the button sits inset from the bar edges.
        lp_btn.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(6), tdxAppFuncs.getInstance().GetValueByVRate(18), tdxAppFuncs.getInstance().GetValueByVRate(6));
        lp_txt.weight = 0.7f;
        lp_btn.weight = 0.3f;

        mDesLayout.addView(mHkYsTextView, lp_txt);
        mDesLayout.addView(mHqBtnView, lp_btn);

        // Button style: the text becomes left aligned and clickable for help, the button is shown,
        // and the text background turns transparent so the layout's drawable background shows
        // through behind both children.
        if (mbShowHqBtn) {
            mHkYsTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mHkYsTextView.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(18), 0, 0, 0);
            mHkYsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdxAppFuncs.getInstance().SetModuleActions("HQGGDESBARHELP", "", null);
                }
            });

            mHqBtnView.setVisibility(View.VISIBLE);
            mHqBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProcessHqBtnMsg();
                }
            });

            mHkYsTextView.setBackgroundColor(Color.TRANSPARENT);
            mDesLayout.setBackground(tdxAppFuncs.getInstance().GetResDrawable("hq_desbar_bkg"));
        }

        SetShowView(mDesLayout);
        return mDesLayout;
    }

    /**
     * A missing message service manager is treated the same as not being logged in, so the button
     * opens the login item instead of the quote item.
     */
    private void ProcessHqBtnMsg() {
        MsgServiceManager theMmgx = tdxAppFuncs.getInstance().GetMsgServiceManager();
        if (theMmgx != null && theMmgx.IsLoginOk()) {
            tdxProcessHq.getInstance().OpenUIItemByID("HQ_OPEN", null);
        } else {
            tdxProcessHq.getInstance().OpenUIItemByID("YHTLOGIN", null);
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (mTdxBaseItemInfo != null) {
            String style = mTdxBaseItemInfo.getRunParamValue("Style");
            // Only the exact value "1" enables the button style; any other value leaves the
            // earlier state unchanged.
            if (!TextUtils.isEmpty(style) && TextUtils.equals(style, "1")) {
                mbShowHqBtn = true;
            }
        }
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode = setcode;
        // Null code or name is stored as "", so the isEmpty and contentEquals checks in
        // PzxxRechqData never see null.
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;

    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case HandleMessage.TDXMSG_HQBASE_PZXXRECHQDATA:
                // After handling the delay data the message still reaches the base class, which
                // handles security info and invalidation.
                PzxxRechqData(GetMsgTdxParam(msg));
                break;
            default:
                break;
        }
        return super.OnParentNotify(msg);

    }

    private void PzxxRechqData(tdxParam param) {
        if (param != null) {
            // Parameter 1 is a JSON array: index 0 is the market code, 1 the security code and 12
            // the delay in minutes; optInt yields 0 for a missing index.
            String szJsonParam = param.getParamByNo(1);
            try {
                JSONArray theJsonInfo = new JSONArray(szJsonParam);
                int nSetCode = theJsonInfo.optInt(0);
                String szCode = theJsonInfo.optString(1);
                int nDelayMin = theJsonInfo.optInt(12);
                // Data for another security is dropped, as is any data that arrives before a code
                // is set; for example, current market 1 and data market 2 with the same code is
                // ignored.
                if (TextUtils.isEmpty(mszCode) || TextUtils.isEmpty(szCode) ||
                        !mszCode.contentEquals(szCode) || mSetcode != nSetCode) {
                    return;
                }
                HqyDelaySm(nDelayMin);
            } catch (JSONException e) {
                // On malformed JSON only a stack trace is printed; the bar keeps its previous text
                // and visibility.
                e.printStackTrace();
            }
        }

    }

    // 行情延时说明
    private void HqyDelaySm(int nDelayMin) {
        if (mszCode == null) {
            return;
        }
        if(mHkYsTextView ==null)
        {
            return;
        }

        // When IsABStock is true for the stored market code, the notice is cleared and the bar
        // hidden whatever the delay.
        if (tdxStaticFuns.IsABStock(mSetcode)) {
            mHkYsTextView.setText("");
            mDesLayout.setVisibility(View.GONE);
        } else {
            if(mbShowHqBtn)
            {
                mszHqySm = "";
            }
            String szHqDes = "";
            // Only delays from 1 to 1439 are shown; for example, 15 gives the delay sentence with
            // 15 plus the config note in parentheses, while 0, negative values or 1440 and above
            // show only the config note.
            if (nDelayMin > 0 && nDelayMin < 1440) {
                szHqDes = "行情数据延时" + nDelayMin + "分钟 ";
                if (!TextUtils.isEmpty(mszHqySm)) {
                    szHqDes += "(" + mszHqySm + ")";
                }
            } else {
                if (!TextUtils.isEmpty(mszHqySm)) {
                    szHqDes = mszHqySm;
                }
            }

            // An empty description hides the bar; in button style the note has been cleared, so a
            // zero delay hides it.
            if (!TextUtils.isEmpty(szHqDes)) {
                if(mbShowHqBtn)
                {
                    // Button style appends two spaces and builds a spannable with the
                    // "hq_help_des" resource at a scaled size of 15; the plain style passes the
                    // text through ConvertJT2FT.
                    mHkYsTextView.setText(tdxStaticFuns.GetSpannableString(tdxAppFuncs.getInstance().GetValueByVRate(15), szHqDes +"  ", "hq_help_des"));
                }else
                {
                    mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szHqDes));
                }
                mDesLayout.setVisibility(View.VISIBLE);
            } else {
                mDesLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

}
