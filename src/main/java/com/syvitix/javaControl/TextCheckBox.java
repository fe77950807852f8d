/*
 * Builds a row with a custom-drawn CheckBox followed by a label, and toggles it on taps anywhere
 * on the row. The drawables, text properties, image size and listener are read when getShowView
 * builds the row, so the setters must be called first; later changes do not affect a row already
 * built. After each tap the listener receives the row and the new checked state.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带文字的复选框
 */
public class TextCheckBox
{
    private Drawable mCheckedDrawable, mUncheckedDrawable;
    private ClickCheckListener mCheckListener;
    private float mTextSize;
    private int mTextColor;
    private Context mContext;

    /**图片宽高*/
    private int mImageSize;

    /**图片与文字距离*/
    private int mSpace;

    private CheckBox checkBox;

    /**
     *  @param context 上下文
     */
    public TextCheckBox(Context context)
    {
        this.mContext = context;
    }

    /**
     * 根据初始状态得到view
     * @param isCheck 初始状态
     * @return view
     */
    public View getShowView(String szText,boolean isCheck)
    {
        // LinearLayout defaults to horizontal orientation, so the box sits left of the text.
        LinearLayout toReturn = new LinearLayout(mContext);
        // The box is a square of mImageSize pixels; if setImageSize was never called it is 0 and
        // the box has no size.
        LinearLayout.LayoutParams lpCheck = new LinearLayout.LayoutParams(mImageSize,mImageSize);
        lpCheck.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lpText.gravity = Gravity.CENTER_VERTICAL;
        lpText.leftMargin = mSpace;

        checkBox = new CheckBox(mContext);
        //取消checkbox自带图标样式
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置背景选择器

        StateListDrawable state = new StateListDrawable();
        // The box is neither focusable nor clickable, so taps go to the row's listener, which does
        // the toggling.
        checkBox.setFocusable(false);
        checkBox.setClickable(false);
        checkBox.setChecked(isCheck);


        state.addState(new int[]{android.R.attr.state_checked},mCheckedDrawable);
        // The empty state set matches every state, so it must come after the checked entry,
        // because StateListDrawable uses the first match.
        state.addState(new int[]{},mUncheckedDrawable);
        //noinspection deprecation
        checkBox.setBackgroundDrawable(state);
        toReturn.addView(checkBox, lpCheck);
        // The row is tagged with its CheckBox so holders of the row view, such as the listener,
        // can read the box.
        toReturn.setTag(checkBox);

        TextView textView = new TextView(mContext);
        textView.setText(szText);
        textView.setGravity(Gravity.CENTER);
        // setTextSize(float) takes the value in scaled pixels, while mSpace is applied as a left
        // margin in plain pixels.
        textView.setTextSize(mTextSize);
        textView.setTextColor(mTextColor);
        toReturn.addView(textView,lpText);

        toReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked())
                {
                    checkBox.setChecked(false);
                }
                else
                {
                    checkBox.setChecked(true);
                }
                if (mCheckListener != null)
                {
                    // The state passed is the one after toggling, e.g. tapping an unchecked box
                    // reports true.
                    mCheckListener.click(v,checkBox.isChecked());
                }
            }
        });
        return toReturn;

    }





    /**
     * 设置选择器drawable
     * @param checkDrawable 选中的drawable
     * @param unCheckDrawable 未选中的drawable
     */
    public void setCheckDrawable(Drawable checkDrawable,Drawable unCheckDrawable)
    {
        this.mCheckedDrawable = checkDrawable;
        this.mUncheckedDrawable = unCheckDrawable;
    }

    /**
     * 设置文字属性
     * @param size 字号
     * @param color 颜色
     * @param space 与图片的距离
     */
    public void setTextProperty(float size,int color,int space)
    {
        this.mTextSize = size;
        this.mTextColor = color;
        this.mSpace = space;
    }

    public void setImageSize(int size)
    {
        this.mImageSize = size;
    }

    public void setClickCheckListener(ClickCheckListener checkListener)
    {
        this.mCheckListener = checkListener;
    }

    public interface ClickCheckListener
    {
        /**
         * 点击事件
         * @param view 点击的view
         * @param value 点击后返回的值，true或false
         */
        void click(View view, boolean value);
    }
}
