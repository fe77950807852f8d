/*
 * Makes a clickable text span that paints its range in a chosen color, with optional underline.
 * When the span is tapped it hands its stored text to a listener. The span holds no link target of
 * its own, so the listener decides what a click does.
 */
package com.syvitix.tdxUtil;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 富文本超链接显示
 */
public class tdxTextViewUrlSpan extends ClickableSpan {
    private String mText;

    private tdxTextViewUrlSpanClickListener mUrlSpanClickListener;

    private int mSequenceID = 0;

    private int mColor = Color.BLUE;

    private boolean mUnderlineFlag = false;

    /**
     * 构造超链接
     * @param text textView文本的文字
     * @param listener 点击回调
     * @param nColor 超链接颜色，为0时使用默认蓝色
     */
    public tdxTextViewUrlSpan(String text, tdxTextViewUrlSpanClickListener listener, int nColor)
    {
        mText = text;
        mUrlSpanClickListener = listener;
        // A color of 0 keeps the default blue, so a fully transparent color (0x00000000) cannot be
        // chosen here.
        if ( nColor != 0 )
        {
            mColor = nColor;
        }

        mUnderlineFlag = false;
    }

    public tdxTextViewUrlSpan(String text, tdxTextViewUrlSpanClickListener listener, int nColor,boolean bUnderlineFlag)
    {
        mText = text;
        mUrlSpanClickListener = listener;
        if ( nColor != 0 )
        {
            mColor = nColor;
        }

        mUnderlineFlag = bUnderlineFlag;
    }

    /**
     * Overrides ClickableSpan's own link styling. Underline is set explicitly in both branches, so
     * any underline the paint already carried is replaced.
     */
    @Override
    public void updateDrawState(TextPaint ds){
        ds.setColor(mColor);// 设置超链接颜色
        if ( mUnderlineFlag ) {
            ds.setUnderlineText(true);// 设置超链接下划线
        }else{
            ds.setUnderlineText(false);// 设置超链接不要下划线
        }
    }

    @Override
    public void onClick(View widget)
    {
        // With no listener, a tap does nothing.
        if (mUrlSpanClickListener != null){
            mUrlSpanClickListener.onClilck(mText);
        }
    }

    public interface tdxTextViewUrlSpanClickListener
    {
        /**
         * 超链接的点击消息在此响应
         *
         * @param text
         */
        public void onClilck(String text);
    }

}
