/*
 * Shows a one-line message in a full-width bar at the top of the screen by adding a view directly
 * to the WindowManager, not by showing a Toast. The constructor builds the bar and the window
 * parameters. show() attaches the view and schedules its removal on a Timer after the given number
 * of milliseconds, and cancel() detaches it early and stops the Timer. Each instance owns one view
 * and one Timer, so it is meant to be shown once: adding the same view twice fails, and scheduling
 * on a cancelled Timer throws IllegalStateException.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.Timer;
import java.util.TimerTask;

/**
 可以在屏幕中间上方显示一行文本的弹窗
 客户端并未真正实现Toast功能而是利用了window.addView指令,在当前最顶层显示了此文本内容，因为真正的Toast有可能会受到其他功能而影响,所以为了服务用户体验只好借助了此法.
 （Toast是一个android的消息控件，在所有android的UI控件中，Toast控件是最不容易掌控的一个控件，
 它属于一个透明的浮动消息框，精要的说就是一个消息提示框，但这个消息提示框与任何的控件都没有关联，并且消息提示框的大小是用户根据提示消息的内容自适应调整，
 消失的时间也不需要人为干涉，而是提示框会根据用户设置的提示时间在经过这个时间之后自动消失掉）
 */
public class tdxToast {
    private Timer timer;
    private WindowManager mWdManager;
    private WindowManager.LayoutParams mParams;
    private View mView;

    /**
     可在屏幕中间上方显示一行文本
     @param context
     @param text 显示的文本
     @param time 显示时间
     */
    public tdxToast(Context context, String text, long time) {
        mWdManager  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        timer = new Timer();
        LinearLayout ToastLayout = new LinearLayout(context);
        ToastLayout.setGravity(Gravity.CENTER);
        ToastLayout.setBackgroundColor(Color.rgb(215,233,247));
        // The bar and the text both take the screen width and the status-bar height, so the
        // message fills a strip the size of the status bar.
        LinearLayout.LayoutParams toastParams = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetWidth(), tdxAppFuncs.getInstance().GetStatusBarHeight(context));
        ToastLayout.setLayoutParams(toastParams);
        TextView toastView=new TextView(context);
        toastView.setTextColor(Color.rgb(60,155,219));
        toastView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams toastViewParams = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetWidth(), tdxAppFuncs.getInstance().GetStatusBarHeight(context));
        ToastLayout.addView(toastView,toastViewParams);
        toastView.setText(text);
        // The Toast is never shown; it only holds the layout so that getView() returns it for
        // direct insertion into the window.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(ToastLayout);
        mView = toast.getView();
        //设置Params
        mParams =  new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;	// 设置窗口高度
        mParams.width  = WindowManager.LayoutParams.WRAP_CONTENT;	// 窗口宽度
        mParams.format = PixelFormat.TRANSLUCENT;// 窗口支持半透明
        toast.getView().getAnimation();
        mParams.windowAnimations = -1;
        mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP; // 与设置系统Toast一样的位置
        // With TOP gravity, a y of -30 moves the window 30 pixels up from the top edge.
        mParams.y = -30;
        this.time = time;
    }

    public static tdxToast makeText(Context context, String text, long time) {
        return new tdxToast(context, text, time);
    }

    /**
     * Field initializers run before the constructor body, so the constructor's time argument
     * always replaces this 1500.
     */
    private long time=1500;

    public void show(){
        mWdManager .addView(mView, mParams);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mWdManager .removeView(mView);
            }
        }, time);
    }

    public void cancel() {
        try {
            mWdManager .removeView(mView);
        } catch (IllegalArgumentException e) {
            // the view is not attached at this moment
        }
        timer.cancel();
    }

}
