package com.syvitix.qqhq;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.syvitix.ZdyTextView.tdxZdyTextView;

/**
 * One-line text cell of the option T-quote lists and their heads. setTextAlign takes the
 * alignment flags of tdxZdyTextView (4352 = 0x1100: centred both ways).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        setSingleLine(true);
        // Centred until setTextAlign is called.
        setGravity(Gravity.CENTER);
    }

    public void setTextAlign(int nAlign) {
        int nGravity = Gravity.CENTER_HORIZONTAL;
        // Left wins when both left and right are set. With neither, the text is centred
        // horizontally.
        if ((nAlign & tdxZdyTextView.TEXT_ALIGN_LEFT) != 0)
            nGravity = Gravity.LEFT;
        else if ((nAlign & tdxZdyTextView.TEXT_ALIGN_RIGHT) != 0)
            nGravity = Gravity.RIGHT;
        // Top wins over bottom. With neither, the text is centred vertically.
        if ((nAlign & tdxZdyTextView.TEXT_ALIGN_TOP) != 0)
            nGravity |= Gravity.TOP;
        else if ((nAlign & tdxZdyTextView.TEXT_ALIGN_BOTTOM) != 0)
            nGravity |= Gravity.BOTTOM;
        else
            nGravity |= Gravity.CENTER_VERTICAL;
        setGravity(nGravity);
    }
}
