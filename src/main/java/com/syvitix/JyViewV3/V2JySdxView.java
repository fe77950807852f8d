/*
 * Builds the body of a notice dialog as one vertical column: a title strip, a thin divider, a web
 * view for the content, a second divider and a bottom bar with two buttons, all coloured from the
 * notice-box colour set. The column's height is a configured fraction of the screen height. The
 * web view gets the height left after the top and bottom bars. Both buttons cancel mDialog and do
 * nothing while it is null. SetViewInfo handles the "SDX_198" result by reading item values from
 * the first record and passes every other type to the base class.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

public class V2JySdxView extends V2JyBaseView
{
    public V2JySdxView(Context context) {
        super(context);
    }
    private LinearLayout mLayout = null;
    private tdxTextView mTitle = null;
    private tdxTextView mTime = null;
    private tdxTextView mFgx = null;
    private tdxTextView mTxtCont = null;
    /**
     * Total dialog height in pixels, set by InitView from the screen height and the NOTICEHEIGHT
     * fraction; the web view height is derived from it.
     */
    private int mHeight = 0;
    /**
     * Dialog that both buttons cancel; each click checks it for null first, so a click before it
     * is set has no effect.
     */
    private Dialog mDialog = null;
    private tdxWebView mWebView = null;

    /**
     * Creates every child view and sets mHeight, so it must run before the column is shown; the
     * layout parameters below size each part relative to the top bar height.
     */
    @Override
    public View InitView(Handler msgHandler, Context context)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setLayoutParams(params);

        // The fraction comes from the NOTICEHEIGHT setting, defaulting to "0.7"; any parsed value
        // below 0.01, zero or negative included, falls back to 0.7.
        double theHeight = tdxTransfersDataTypeUtil.GetParseDouble(tdxAppFuncs.getInstance().GetQsCfgStringFrame("NOTICEHEIGHT", "0.7"));
        if (theHeight < 0.01)
        {
            theHeight = 0.7;
        }
        // Example: a screen height of 2000 with fraction 0.7 gives mHeight = 1400; the int cast
        // drops any fractional pixel.
        mHeight = (int)(tdxAppFuncs.getInstance().GetHeight() * theHeight);
        int nCtrlHeight = tdxAppFuncs.getInstance().GetTopBarHeight();

        // The title strip is 1.2 top-bar heights tall; with nCtrlHeight = 100 it is 120 pixels.
        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(1.2 * nCtrlHeight));
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setLayoutParams(LP_top);
        RelativeLayout.LayoutParams LP_title = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width of the vertical divider between the two bottom buttons: one horizontal rate unit.
        LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams((int)(1.0f * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        // Removes 2.3 top-bar heights, the 1.2 of the title strip plus the 1.1 of the bottom bar;
        // with mHeight = 1400 and nCtrlHeight = 100 the web view gets 1400 - 230 = 1170 pixels.
        LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight - (int)(2.3 * nCtrlHeight));
        // Shared by both horizontal dividers: full width and one vertical rate unit tall.
        LinearLayout.LayoutParams LP_topLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()));

        //添加标题
        mTitle = new tdxTextView(context, 0);
        mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("  "));
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("TitleTxtColor"));
        mTitle.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BackColor"));

        topLayout.addView(mTitle, LP_title);

        mLayout.addView(topLayout);

        // An empty text view used only as a coloured line between the title and the content.
        tdxTextView mtopLine = new tdxTextView(context, 0);
        mtopLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
        mLayout.addView(mtopLine, LP_topLayout);

        mWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(),mContext,null,0L,0);
        // The content area paints a fixed white background instead of a colour from the notice-box
        // colour set used elsewhere.
        mWebView.SetBackColor(Color.rgb(255,255,255));
        mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener() {
            @Override
            public void beginLoadUrl(int nWebId) {

            }

            @Override
            public void LoadFinished(int nWebId) {
            }

            @Override
            public void onProgressChanged(int nWebId, int newProgress) {

            }

            @Override
            public void onResetSize(int nWebId, float nHeight) {

            }
        });
        // The web view's shown view, not the wrapper object, is what goes into the column.
        mLayout.addView(mWebView.GetShowView(), LP_cont);

        tdxTextView mcontentLine = new tdxTextView(context, 0);
        mcontentLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
        mLayout.addView(mcontentLine, LP_topLayout);

        LinearLayout mBtmLayout = new LinearLayout(context);
        mBtmLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BackColor"));
        mBtmLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_btm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (1.1 * nCtrlHeight));
        mBtmLayout.setLayoutParams(LP_btm);

        // Both buttons carry weight 1.0, so they take equal widths on either side of the divider;
        // the left one also keeps a 1-pixel right margin.
        LinearLayout.LayoutParams LP_BtmLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        LP_BtmLeft.setMargins(0, 0, 1, 0);

        LinearLayout.LayoutParams LP_BtmRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        // 取消按钮
        tdxTextView btmLeftTextView = new tdxTextView(context, 0);
        btmLeftTextView.setTextSize((int) (0.9 * tdxAppFuncs.getInstance().GetNormalSize()));
        // Labels pass through ConvertJT2FT and then Html.fromHtml, so markup in a label, such as
        // the underline on the confirm button, is rendered.
        btmLeftTextView.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT("取消")));
        btmLeftTextView.setGravity(Gravity.CENTER);
        btmLeftTextView.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
        btmLeftTextView.SetCommboxFlag(true);
        btmLeftTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // cancel() dismisses the dialog and also fires any cancel listener registered on
                // it.
                if (mDialog!=null)mDialog.cancel();
            }
        });

        tdxTextView mBtmLine = new tdxTextView(context, 0);
        mBtmLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
        // 确认按钮
        tdxTextView okBtn = new tdxTextView(context, 0);
        okBtn.setTextSize((int) (0.9 * tdxAppFuncs.getInstance().GetNormalSize()));
        okBtn.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT("<u>确定</u>")));
        okBtn.setGravity(Gravity.CENTER);
        okBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));
        okBtn.SetCommboxFlag(true);
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirm behaves exactly like cancel here and takes no other action.
                if (mDialog!=null)mDialog.cancel();
            }
        });

        // The order of adding fixes the left-to-right placement: cancel, divider, confirm.
        mBtmLayout.addView(btmLeftTextView, LP_BtmLeft);
        mBtmLayout.addView(mBtmLine, LP_Fgx);
        mBtmLayout.addView(okBtn, LP_BtmRight);

        mLayout.addView(mBtmLayout);

        return mLayout;
    }

    /**
     * Returns 0 for a null type and for "SDX_198"; every other type returns whatever the base
     * class returns.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm)
    {
        int nRet = 0;
        if (strType == null) return 0;
        if (strType.equals("SDX_198"))
        {
            long nTime;
            //发布时间
            theJIXComm.MoveToFirst();
            nTime = theJIXComm.GetItemLongValueFromID(1223);
            //标题
            String strTitle = null;
            strTitle = theJIXComm.GetItemValueFromID(149);
            String strCont = null;
            //正文
            strCont = theJIXComm.GetItemValueFromID(1284);
            String strFileName = null;
            strFileName = theJIXComm.GetItemValueFromID(1217);
            String strFileDes = null;
            strFileDes = theJIXComm.GetItemValueFromID(362);
            long nAction;
            nAction = theJIXComm.GetItemLongValueFromID(234);
            String strActionJson=null;
            strActionJson=theJIXComm.GetItemValueFromID(1227);
        }
        else
        {
            return super.SetViewInfo(strType, theJIXComm);
        }
        return 0;
    }
    /**
     * Maps a check flag to a message: 0 shows szRetinfo only when it is non-null and non-empty, 1
     * through 8 show nothing, and any other value, negatives included, shows a fixed mismatch
     * message.
     */
    private void ReqCheckRiskFlag(int nCheckRiskFlag,String szRetinfo,String szMessageTitle,int nLx)
    {
        switch (nCheckRiskFlag)
        {
            case 0:
                //提示信息
                if(szRetinfo !=null && szRetinfo.isEmpty()==false)tdxMessageBox(szRetinfo);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            default:
                //提示信息
                tdxMessageBox("适当性权限不匹配.");
                break;
        }
    }
}
