/*
 * Plays a twelve-frame refresh animation and notifies an optional listener whenever stop() is
 * called.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * 刷新按钮的动画
 */
public class TopBarFreshAnimation extends AnimationDrawable
{
    private OnAnimationStopListener mOnStopListener;

    public TopBarFreshAnimation(Context context)
    {
        super();

        for (int i=0; i<12; i++)
        {
            // Frames are the resources "fresh1" to "fresh12", each shown for 100 ms, so one cycle
            // lasts 1.2 seconds.
            addFrame(tdxAppFuncs.getInstance().GetResDrawable("fresh"+(i+1)),100);
        }



    }

    @Override
        public void stop() {
        super.stop();
        if (mOnStopListener != null)
        {
            mOnStopListener.onStop();
        }
    }

    public void setOnAnimationStopListener(OnAnimationStopListener listener)
    {
        mOnStopListener = listener;
    }

    public interface OnAnimationStopListener
    {
        void onStop();
    }
}
