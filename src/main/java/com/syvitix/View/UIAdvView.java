/*
 * Shows a full-screen start-up advertisement in a non-cancelable dialog, with a skip button that
 * counts down from nShowTime seconds. showDialog builds the dialog and its view once, and InitView
 * wires the click and timer handlers. Every exit path goes through dismiss, which opens the page
 * requested by the main activity's intent and closes the dialog shortly after. Closing the dialog
 * then runs ExitView, which stops the timer, and asks the framework module to check the version.
 */
package com.syvitix.View;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.TdxFunctionUtil;

/**
* @Description:机构服务商广告页
*/
public class UIAdvView extends UIViewBase {

    private Dialog mDialog;
    private CountDownTimer mTimer;
    /**
     * Seconds left on the countdown; the timer decrements it on every tick, and nothing resets it.
     */
    private int nShowTime = 4;

    UIAdvView(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        RelativeLayout mainLayout = new RelativeLayout(context);
        SetShowView(mainLayout);
        mainLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("start_up_adv"));
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any reply other than "#NoProcess#" dismisses once and returns; "#NoProcess#"
                // falls through to the default handling below, which dismisses once.
                String result = tdxAppFuncs.getInstance().SetModuleActions("INITOPENAD", "", this);
                if (!TextUtils.equals("#NoProcess#",result)) {
                    dismiss();
                    return;
                }
                // The config flag picks how the click is handled: 1 sends a tdxClickAdv module
                // action, while 0 (the default when unset) or any other value makes a
                // tdxClickAdvMessage web call.
                if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("XcUIAdvViewFlag",0)==1){
                    tdxAppFuncs.getInstance().SetModuleActions("tdxClickAdv", "点击广告页", null);
                    dismiss();
                }else{
                    tdxAppFuncs.getInstance().SetModuleWebCall("tdxClickAdvMessage","tdxMessage",null,null,null);
                    dismiss();
                }

            }
        });
        // The skip button is 80 by 40 scaled units, pinned to the top-right corner 50 units down
        // and 20 in from the right.
        RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(80),
                tdxAppFuncs.getInstance().GetValueByVRate(40));
        lp_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_btn.addRule((RelativeLayout.ALIGN_PARENT_TOP));
        lp_btn.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(50),
                tdxAppFuncs.getInstance().GetValueByVRate(20), 0);
        tdxTextView button = new tdxTextView(context,1);
        button.SetCommboxFlag(true);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from calling dismiss a second time.
                mTimer.cancel();
                dismiss();
            }
        });
        button.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35));
        button.setTextColor(tdxColorSetV2.getInstance()
                .GetStartBannerColor("TxtColor"));
        String text = TextUtils.concat("跳过 (", nShowTime + "s)").toString();
        button.setText(text);
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setColor(tdxColorSetV2.getInstance().GetStartBannerColor(
                "BackColor"));
        gDrawable.setCornerRadius(tdxAppFuncs.getInstance().GetValueByVRate(6));
        button.setBackgroundDrawable(gDrawable);
        mainLayout.addView(button, lp_btn);

        // Total length is nShowTime seconds, with one tick per second. Each tick decrements before
        // formatting, so the label built above with 4 changes to 3 on the first tick, and so on
        // downward.
        mTimer = new CountDownTimer(nShowTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String text = TextUtils.concat("跳过 (", --nShowTime + "s)")
                        .toString();
                button.setText(text);
            }

            @Override
            public void onFinish() {
                // Time ran out without a click, so the ad closes by itself.
                dismiss();
            }
        }.start();

        return mainLayout;
    }

    /**
     * 显示Dialog
     */
    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showDialog() {
        // The dialog, its view and with them the timer are built only on the first call; later
        // calls just show the existing dialog if it is hidden.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,
                    "dialog_jylogin"));
            mDialog.setContentView(InitView(mHandler, mContext));
            // Not cancelable, so back presses and outside touches do not close the dialog.
            mDialog.setCancelable(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    ExitView();
                    tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "TdxCheckVersion", "0", null);
                }
            });
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow == null)
                return;

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // FILL_PARENT in both directions makes the window cover the screen.
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.FILL_PARENT;
            lp.alpha = 1f;
            dialogWindow.setAttributes(lp);
            dialogWindow
                    .setWindowAnimations(android.R.anim.accelerate_interpolator);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks every key event as consumed.
        return true;
    }

    private void dismiss() {
        // The outside page is started first. The dialog close is posted on the app handler with a
        // 50 ms delay, so it runs after the current click or timer callback returns.
        TdxFunctionUtil.startPageFromOutSide(tdxAppFuncs.getInstance()
                .getMainActivity().getIntent());
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }, 50);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // Null when InitView has not run.
        if (mTimer != null)
            mTimer.cancel();

    }

}
