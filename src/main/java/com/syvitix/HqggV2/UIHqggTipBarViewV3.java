/*
 * Shows a one-line tip bar: a text view inside a layout whose background shows as a thin divider
 * strip above it. Both views start hidden. The color and size domains are read only in InitView,
 * so setBundleData overrides take effect only if they arrive before it. SetZqInfo stores the
 * current security. A PZXXINFO message passed to OnParentNotify is parsed as JSON, checked against
 * that security, joined into one line and shown, or the bar is hidden if the text is blank.
 */
package com.syvitix.HqggV2;

import android.content.Context;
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
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqggTipBarViewV3 extends UIHqggChildViewBase {
    /**
     * Default domain keys for color and font lookups, replaced by the item info's domains when
     * those are non-empty.
     */
    private String mszSizeDomain    ="GGHQTIP";
    private String mszColorDomain   ="GGHQTIP";

    /**
     * Identity of the security being shown; while the code stays empty, no reply can match and the
     * bar stays hidden.
     */
    private String mszCode             ="";
    private String mszZqmc             ="";
    private int    mSetcode            =0;

    private tdxTextView     mTipTextView    =null;      //提示的TextView
    private LinearLayout    mLayout         =null;      //标题背景

    public UIHqggTipBarViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);

        mTipTextView = new tdxTextView(mContext,1);
        mTipTextView.SetCommboxFlag(true);
        mTipTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet( mszColorDomain, "BackColor"));
        mTipTextView.setTextColor( tdxColorSetV2.getInstance().GetTdxColorSet( mszColorDomain, "TxtColor"));
        mTipTextView.setGravity( Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTipTextView.setTextSize( tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTdxFontInfo( mszSizeDomain, "Font")));
        // The text view and layout stay GONE until SetTipText receives non-blank text.
        mTipTextView.setText( tdxAppFuncs.getInstance().ConvertJT2FT(""));
        mTipTextView.setVisibility(View.GONE);
        mTipTextView.SetPadding( tdxAppFuncs.getInstance().GetValueByVRate(12f), 0, 0, 0);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The 1-unit top margin leaves a strip of the layout's DivideColor background visible
        // above the text, acting as a divider line.
        lp.setMargins( 0, tdxAppFuncs.getInstance().GetValueByVRate(1f), 0, 0);

        mLayout = new LinearLayout(context);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "DivideColor"));
        mLayout.addView( mTipTextView, lp);

        SetShowView(mLayout);

        return mLayout;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);

        if( mTdxBaseItemInfo != null)
        {
            if( !TextUtils.isEmpty( mTdxBaseItemInfo.mColorDomain ))
                mszColorDomain = mTdxBaseItemInfo.mColorDomain;

            if( !TextUtils.isEmpty( mTdxBaseItemInfo.mSizeDomain ))
                mszSizeDomain = mTdxBaseItemInfo.mSizeDomain;
        }
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode = setcode;
        // Null names and codes become "" so later isEmpty and contentEquals checks never see null.
        mszCode = code==null?"":code;
        mszZqmc = name==null?"":name;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch( msg.what )
        {
            case HandleMessage.TDXMSG_ANSWERRAW_PZXXINFO :   //个股资讯配资信息
                ProcessPzxxInfo( msg );
                break;
            
            default:
                break;
        }

        // After local handling, every message is still passed to the base class.
        return super.OnParentNotify(msg);
    }

    private JSONObject ProcessMsg( Message msg )
    {
        if( msg == null )
            return null;

        JSONObject jsObj = null;
        // A missing or non-JSON payload yields null, which ProcessPzxxInfo treats as nothing to
        // do.
        if (msg.obj != null && msg.obj instanceof JSONObject)
            jsObj = (JSONObject) (msg.obj);

        return jsObj;
    }

    private void ProcessPzxxInfo( Message msg )
    {
        JSONObject jsObj = ProcessMsg(msg);
        if( jsObj != null )
        {
            int    nSetCode      = jsObj.optInt ("Setcode", 0);
            String szCode        = jsObj.optString("Code", "");
            String szOpenDes     = jsObj.optString("OpenDes", "");
            String szGzyFzSy     = jsObj.optString("GzyFzSy", "");
            String szGdrDes      = jsObj.optString("GdrDes", "");
            String szCdrDes      = jsObj.optString("CdrDes", "");
            // These four descriptions become one segment, which is placed after the time and the
            // SbGzDes text.
            String szStrHsTip    = MakeStrcat( szOpenDes, szGzyFzSy,szGdrDes, szCdrDes );

            String szYsTime       = jsObj.optString("YsTime", "");
            String szSbGzDes      = jsObj.optString("SbGzDes", "");

            // Replies for another security are dropped and the current tip is left as it was; e.g.
            // with stored setcode 1 and code "600000", only Setcode 1 with Code "600000" updates
            // the bar.
            if( !TextUtils.isEmpty( mszCode ) && !TextUtils.isEmpty( szCode ))
            {
                if( mszCode.contentEquals(szCode) && mSetcode == nSetCode )
                {
                    // Example: YsTime "09:30", OpenDes "A" and all other fields empty give a
                    // segment of "A  " and a final text of "09:30  A    ". The last segment is
                    // already padded, so it ends with four spaces.
                    SetTipText( MakeStrcat(szYsTime, szSbGzDes, szStrHsTip, "" ));
                }
            }
        }
    }

    private String MakeStrcat( String str1, String str2, String str3, String str4 )
    {
        // Each empty part is skipped entirely, so no double separators appear, and each non-empty
        // part gets two trailing spaces.
        String szStr1 = TextUtils.isEmpty( str1 )?"":(str1 + "  ");
        String szStr2 = TextUtils.isEmpty( str2 )?"":(str2 + "  ");
        String szStr3 = TextUtils.isEmpty( str3 )?"":(str3 + "  ");
        String szStr4 = TextUtils.isEmpty( str4 )?"":(str4 + "  ");
        return szStr1 + szStr2 + szStr3 + szStr4;
    }

    private void SetTipText( String szTip )
    {
        // Returns quietly if InitView has not yet created the views.
        if( mszCode == null || mTipTextView == null || mLayout == null )
            return;

        // Whitespace-only text counts as empty, so a tip made only of separators hides the bar
        // instead of showing a blank strip.
        if( IsStrEmpty(szTip))
        {
            mTipTextView.setText( "" );
            mTipTextView.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        }
        else
        {
            // The text goes through ConvertJT2FT before display, as the initial text in InitView
            // does.
            mTipTextView.setText( tdxAppFuncs.getInstance().ConvertJT2FT(szTip));
            mTipTextView.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean IsStrEmpty( String szStr )
    {
        boolean BIsEmpty = true;
        if( !TextUtils.isEmpty(szStr))
        {
            String strTrim = szStr.trim();
            if( !TextUtils.isEmpty(strTrim))
                BIsEmpty = false;
        }

        return BIsEmpty;
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
    }
}
