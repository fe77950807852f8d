/*
 * Warning screen shown before opening a scanned link: a vertical layout holds a title, the link
 * text, a back button and a continue button. The link comes from setBundleData under "ZXING_URL"
 * and must be set before InitView, because the text view reads it while the screen is built.
 * Continue passes the current link to openBrowser, which opens a viewer only if the link contains
 * "http"; back calls DoBack.
 */
package com.syvitix.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class UIZxingWarnIng extends UIViewBase{

    private Handler mHandler = null;
    private LinearLayout mLayout = null;
    /**
     * Stays "" until setBundleData runs, and becomes null if the bundle has no "ZXING_URL" key.
     */
    private String mUrl = "";

    public UIZxingWarnIng(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler aHandler, Context context) {
        super.InitView(aHandler, context);
        mHandler = aHandler;

        // An existing layout is reused if InitView runs again.
        if (mLayout == null) {
            mLayout = new LinearLayout(context);
            mLayout.setOrientation(LinearLayout.VERTICAL);
        }
        SetShowView(mLayout);

        //初始化标题
        String title = "您正在访问非" ;
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetTopBarHeight());
        // The same 20 × VRate spacing is used as the margin of every block below.
        LP_title.topMargin = (int) (20 * tdxAppFuncs.getInstance().GetVRate());

        tdxTextView mTitle = new tdxTextView(context, 0);
        // Text sizes scale from GetNormalSize: the title uses 1.1 times it, the link 0.7 times and
        // the buttons 1.0.
        mTitle.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize() * 1.1));
        mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(title));
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.BLACK);

        mLayout.addView(mTitle,LP_title);

        //添加显示地址
        int nMargin = (int) (20 * tdxAppFuncs.getInstance().GetVRate());
        LinearLayout.LayoutParams LP_ZxingtxtLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetTopBarHeight());
        LP_ZxingtxtLayout.setMargins(nMargin, nMargin, nMargin, nMargin);

        tdxTextView mZxingTxt = new tdxTextView(context, 0);
        mZxingTxt.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize() * 0.7));
        // mUrl is read once here, so a later setBundleData changes what the continue button opens
        // but not the text shown.
        mZxingTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mUrl));
        mZxingTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mZxingTxt.setTextColor(Color.BLACK);
        Drawable d =tdxAppFuncs.getInstance().GetResDrawable("btn_dialog_full");
        mZxingTxt.setBackgroundDrawable(d);
        mLayout.addView(mZxingTxt,LP_ZxingtxtLayout);

        //添加返回按钮
        LinearLayout.LayoutParams LP_BackLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetTopBarHeight());
        LP_BackLayout.setMargins(nMargin, nMargin, nMargin, nMargin);

        tdxTextView mBackView = new tdxTextView(context, 0);
        mBackView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mBackView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("返回"));
        mBackView.setGravity(Gravity.CENTER);
        mBackView.setTextColor(Color.WHITE);
        mBackView.SetCommboxFlag(true);
        mBackView.setBackgroundColor(Color.rgb(153, 204, 255));
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tdxStaticFuns.DoBack();
            }
        });
        mLayout.addView(mBackView, LP_BackLayout);

        //添加 继续访问按钮
        LinearLayout.LayoutParams LP_OkLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetTopBarHeight());
        LP_OkLayout.setMargins(nMargin, nMargin, nMargin, nMargin);

        tdxTextView mOkView = new tdxTextView(context, 0);
        mOkView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mOkView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("继续访问"));
        mOkView.setGravity(Gravity.CENTER);
        mOkView.setTextColor(Color.WHITE);
        mOkView.setBackgroundColor(Color.RED);
        mOkView.SetCommboxFlag(true);
        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads mUrl at click time, not the value shown when the screen was built.
                openBrowser(mUrl);
            }
        });
        mLayout.addView(mOkView, LP_OkLayout);

        mLayout.setBackgroundColor(Color.rgb(0xf8, 0xf8, 0xf8));
        return mLayout;
    }

    private void openBrowser(String szUrl) {
        if (szUrl != null && szUrl.contains("http"))
        {
            Uri uri = Uri.parse(szUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Any failure to start the viewer, for example when no app can handle the link, is
            // caught and shown as a toast.
            try
            {
                tdxAppFuncs.getInstance().getMainActivity().startActivity(intent);
            }
            catch (Exception e)
            {
                tdxAppFuncs.getInstance().ToastTs("暂不支持打开此链接.");
            }
        }
        else {
            tdxAppFuncs.getInstance().ToastTs("内容无法识别,暂不支持");
        }
    }

    @Override
    public void setBundleData(Bundle data){
        super.setBundleData(data);
        if (null != data){
            // Should be called before InitView so the link text is in place when the screen is
            // built.
            mUrl = data.getString("ZXING_URL");
        }
    }
}
