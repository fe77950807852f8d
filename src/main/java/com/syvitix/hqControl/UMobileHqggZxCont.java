/*
 * Wraps one scrollable text view as a native-backed control with its own control type and native
 * class name. The constructor fills in placeholder text and styling. SetTextCont and the other Set
 * methods later change the content and look, and GetAddView returns that same view to be added to
 * the layout.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;

public class UMobileHqggZxCont extends baseContrlView {

    protected tdxTextView mTextView;

    public UMobileHqggZxCont(Context context) {
        super(context);
        mType = 16663;
        mszNativeCtrlClass = "UMobileHqggZxCont";
        mTextView = new tdxTextView(context, 0);
        // The placeholder stays until the first SetTextCont call. ScrollingMovementMethod lets a
        // touch drag scroll text that is taller than the view.
        mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("正在请求内容...."));
        mTextView.setTextSize(18);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setVerticalScrollBarEnabled(true);
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void SetTextCont(String szCont) {
        mTextView.setText(szCont);
    }

    public void SetTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void SetTextBkgColor(int color) {
        mTextView.setBackgroundColor(color);
    }

    public void SetTextSize(int size) {
        mTextView.setTextSize(size);
    }

    public void SetTextBold(boolean bBold) {
        // setFakeBoldText acts on the view's paint, so it applies to all text drawn by the view,
        // including text set later.
        TextPaint tp = mTextView.getPaint();
        tp.setFakeBoldText(bBold);
    }

    public void SetTextUnderLine(int size) {

    }

    @Override
    public View GetAddView() {
        return mTextView;
    }
}
