/*
 * Builds the Hong Kong trade tip bar: a single HTML text line inside a layout whose line-colored
 * background shows as thin borders. setBundleData may replace the color and size domains, and
 * InitView reads them, so it has to run first. A TDXMSG_SetHkJyTipBarInfo message carries a
 * JSONObject; when it matches the security stored by SetZqInfo, ProcessBarInfo builds up to three
 * name/value items and sets the text. ProcessTipBarSize then shrinks long text and shows the bar
 * only for real-time data.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 类描述:港股交易提示栏-V3版
 *
 */

public class UIHqggHkJyTipBarViewV3 extends UIHqggChildViewBase {

    /**
     * Both domains are replaced by the item's domains unless those are empty or equal to
     * "Setting".
     */
    private String mszSizeDomain = "GGHQ_HK_JYTIPBAR";
    private String mszColorDomain = "GGHQ_HK_JYTIPBAR";
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;
    /**
     * Defaults to 15, so the bar stays hidden until a message reports a delay of 0.
     */
    private int mDelayMin = 15;//延时0为实时，>0为延时
    private tdxTextView mTipTextView = null;
    private LinearLayout mLayout = null;
    private float mfTipFSize = 35;

    public UIHqggHkJyTipBarViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        //文字设置大小
        tdxSizeSetV2.tdxFontInfo fontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(mszSizeDomain, "Font");
        // A configured font size of 10 or less is ignored and 35 is kept.
        if (10f < fontInfo.m_fSize) {
            mfTipFSize = fontInfo.m_fSize;
        }

        mTipTextView = new tdxTextView(mContext, 1);
        mTipTextView.SetCommboxFlag(true);
        mTipTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "BackColor"));
        mTipTextView.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "TxtColor"));
        mTipTextView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        mTipTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTipFSize));
        mTipTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));

        mTipTextView.setVisibility(View.GONE);
        mTipTextView.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(8),0,0,0);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Unscaled margins of 2 px top and 1 px bottom let the layout's LineColor background show
        // as lines above and below the text.
        lp.setMargins(0,2,0,1);
        mLayout = new LinearLayout(context);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "LineColor"));
        mLayout.addView(mTipTextView, lp);
        SetShowView(mLayout);
        return mLayout;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (mTdxBaseItemInfo != null) {
            if (!TextUtils.isEmpty(mTdxBaseItemInfo.mColorDomain) && !TextUtils.equals("Setting", mTdxBaseItemInfo.mColorDomain)) {
                mszColorDomain = mTdxBaseItemInfo.mColorDomain;
            }
            if (!TextUtils.isEmpty(mTdxBaseItemInfo.mSizeDomain) && !TextUtils.equals("Setting", mTdxBaseItemInfo.mSizeDomain)) {
                mszSizeDomain = mTdxBaseItemInfo.mSizeDomain;
            }
        }
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode = setcode;
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case HandleMessage.TDXMSG_SetHkJyTipBarInfo:
                ProcessBarInfo(msg);
                break;
            default:
                break;
        }
        return super.OnParentNotify(msg);
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Returns the obj only when it is a JSONObject; otherwise null, and ProcessBarInfo then does
     * nothing.
     */
    private JSONObject ProcessMsg(Message msg) {
        if (msg == null) {
            return null;
        }
        Object obj = msg.obj;
        if (obj == null) {
            return null;
        }

        if (obj instanceof JSONObject) {
            return (JSONObject) obj;
        }
        return null;
    }

    private void ProcessBarInfo(Message msg) {
        JSONObject jsObj = ProcessMsg(msg);
        if (jsObj == null) {
            return;
        }
        int nSetCode = jsObj.optInt("Setcode", 0);
        String szCode = jsObj.optString("Code", "");
        // The delay is stored before the security check, so a message for another security still
        // replaces it.
        mDelayMin = jsObj.optInt("DelayMin",15);//延时0为实时，>0为延时
        jsObj.optString("Flag","");
        String szName0 = jsObj.optString("Name0","");
        String szName1 = jsObj.optString("Name1","");
        String szName2 = jsObj.optString("Name2","");
        String szValue0 = jsObj.optString("Value0","");
        String szValue1 = jsObj.optString("Value1","");
        String szValue2 = jsObj.optString("Value2","");
        // Item 0 is plain text and is always present; even with an empty name and value it is a
        // single space.
        String szShowItem0 = szName0 + " " + szValue0;
        if (TextUtils.isEmpty(mszCode) || TextUtils.isEmpty(szCode)|| mszCode.contentEquals(szCode) == false || mSetcode !=nSetCode) {
            return; //不是当前个股
        }

        int nTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "TxtColor");
        int nTabColor = tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "TabColor");
        String szShowItem1 = "";
        // Items 1 and 2 appear only with a non-empty value; the name is colored with TabColor and
        // the value with TxtColor, both written as decimal ints in the font tags.
        if (!TextUtils.isEmpty(szValue1)) {
            szShowItem1 = String.format("<font color=\"%d\">%s</font> <font color=\"%d\">%s</font>", nTabColor, szName1, nTxtColor, szValue1);
        }
        String szShowItem2 = "";
        if (!TextUtils.isEmpty(szValue2)) {
            szShowItem2 = String.format("<font color=\"%d\">%s</font> <font color=\"%d\">%s</font>", nTabColor, szName2, nTxtColor, szValue2);
        }

        SetTipText(MakeStrcat(szShowItem0,szShowItem1,szShowItem2,""));
        // The length is measured on the raw names and values, without the separators or the
        // markup.
        ProcessTipBarSize(szName0 + szValue0 + szName1 + szValue1 +  szName2 + szValue2);
    }

    /**
     * Every non-empty piece is followed by the SPACE entity; for example, ("A 1", "", "B 2", "")
     * gives "A 1", SPACE, "B 2", SPACE.
     */
    private String MakeStrcat(String str1, String str2, String str3, String str4) {
        String SPACE = "&#8195;";
        String szStr1 = TextUtils.isEmpty(str1) ? "" : str1 + SPACE;
        String szStr2 = TextUtils.isEmpty(str2) ? "" : str2 + SPACE;
        String szStr3 = TextUtils.isEmpty(str3) ? "" : str3 + SPACE;
        String szStr4 = TextUtils.isEmpty(str4) ? "" : str4 + SPACE;
        return szStr1 + szStr2 + szStr3 + szStr4;
    }

    private void SetTipText(String szTip) {
        if (mszCode == null) {
            return;
        }
        if (mTipTextView == null) {
            return;
        }
        mTipTextView.setText(Html.fromHtml(szTip));
    }

    private void ProcessTipBarSize(String str)
    {
        if(mTipTextView ==null)
        {
            return;
        }

        // The base size is restored first so that shrinking never compounds; with base 35, a
        // length of 50 gives 29.75, 42 gives 31.5 and 40 or less keeps 35.
        mTipTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTipFSize));
        int nLen = GetStrRealLen(str);
        if (45 <nLen)
        {
            mTipTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTipFSize*0.85f));
        }else if (40 < nLen)
        {
            mTipTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTipFSize*0.9f));
        }

        // Hidden for delayed data, a length under 5 or no current security; otherwise both the
        // text and the layout are shown.
        if(mDelayMin >0 || nLen < 5 || TextUtils.isEmpty(mszCode))
        {
            mTipTextView.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        }else
        {
            mTipTextView.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts characters after trimming, giving 0 for null or blank text.
     */
    private int GetStrRealLen(String szStr)
    {
        if(TextUtils.isEmpty(szStr))
        {
            return 0;
        }
        String strTrim = szStr.trim();
        if(TextUtils.isEmpty(strTrim))
        {
            return 0;
        }
        return strTrim.length();
    }
}
