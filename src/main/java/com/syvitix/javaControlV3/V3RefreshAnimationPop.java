/*
 * Shows the refresh animation looping in a small transparent popup centred over a parent view,
 * then closes it again. The popup and its animated icon are built once in the constructor. ShowPop
 * opens the popup, starts the animation and queues a close five seconds later. PopDismiss can be
 * reached from that timer, from the popup's own dismiss callback or from a caller, and it stops
 * the animation, closes the popup and drops any pending close.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;

public class V3RefreshAnimationPop {

    private Context mContext;
    private PopupWindow mPopRefreshAnimation;// 刷新动画 PopupWindow
    private ImageButton mIcon;// 动画图标
    private V3RefreshAnimation mRAnimation;//等待界面

    public V3RefreshAnimationPop(Context context) {
        mContext = null;
        mPopRefreshAnimation = null;// 刷新动画 PopupWindow
        mIcon = null;// 动画图标
        mRAnimation = null;//等待界面
        mContext = context;
        CreatePopWindow();
    }

    private final int STOP_POP_ANIMATION = 0x101;
    /**
     * The Handler is created without a Looper argument, so it runs on the thread that constructs
     * this object, which must have a Looper; it turns the delayed message into a call to
     * PopDismiss.
     */
    private Handler mQueryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 定时关闭刷新动画弹窗
            switch (msg.what) {
                case STOP_POP_ANIMATION:
                    PopDismiss();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void CreatePopWindow() {
        if (mPopRefreshAnimation == null) {
            {
                //创建资源
                mRAnimation = new V3RefreshAnimation(mContext);
                mIcon = new ImageButton(mContext);
                mIcon.setBackgroundColor(Color.TRANSPARENT);
                mIcon.setImageDrawable(mRAnimation);

                //初始化弹窗
                int nWH = tdxAppFuncs.getInstance().GetValueByVRate(85);
                // The popup is a square with sides of GetValueByVRate(85); because it is
                // non-focusable, the screen underneath keeps key input, and a touch outside closes
                // it.
                mPopRefreshAnimation = new PopupWindow(nWH, nWH);
                //具体属性设置
                mPopRefreshAnimation.setFocusable(false);
                mPopRefreshAnimation.setOutsideTouchable(true);
                mPopRefreshAnimation.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A close caused by an outside touch also goes through PopDismiss, so the
                // animation stops and the pending timer is dropped.
                mPopRefreshAnimation.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        PopDismiss();
                    }
                });

                //放入资源
                mPopRefreshAnimation.setContentView(mIcon);
            }
        }
    }

    public void ShowPop(View parent) {
        int nNetMode = tdxAppFuncs.getInstance().GetNetworkFlag();
        // When GetNetworkFlag returns zero or less, any open popup is closed instead of a new one
        // being shown.
        if (nNetMode <= 0) {
            PopDismiss();
            return;
        }

        if (parent == null || mPopRefreshAnimation == null || mRAnimation == null) {
            return;
        }

        // A popup that is already showing is left alone, so repeated calls neither restart the
        // animation nor extend its five second timeout.
        if (mPopRefreshAnimation.isShowing()) {
        } else {
            mPopRefreshAnimation.showAtLocation(parent, Gravity.CENTER | Gravity.CENTER_VERTICAL, 0, 0);
            mRAnimation.start();
            mRAnimation.setOneShot(false);

            if (mQueryHandler != null) {
                mQueryHandler.removeMessages(STOP_POP_ANIMATION);
                mQueryHandler.sendEmptyMessageDelayed(STOP_POP_ANIMATION, 5 * 1000);
            }
        }
    }

    public void PopDismiss() {
        if (mRAnimation != null) {
            mRAnimation.stop();
        }

        if (mPopRefreshAnimation != null) {
            mPopRefreshAnimation.dismiss();
        }

        if (mQueryHandler != null) {
            mQueryHandler.removeMessages(STOP_POP_ANIMATION);
        }
    }
}
