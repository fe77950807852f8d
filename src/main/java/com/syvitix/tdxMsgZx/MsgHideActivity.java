/*
 * An activity whose only content is an empty full-black layout. It logs its own instance when
 * created and destroyed. The public constants supply a request code and a result-extra key for use
 * with it.
 */
package com.syvitix.tdxMsgZx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.syvitix.tdxUtil.tdxStaticFuns;

/**
 * 用于隐藏现场
 */
public class MsgHideActivity extends Activity {
    public static final int HIDE_REQUESTCODE = 170;
    public static final String BACK_DATA = "Activity_BackData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tdxStaticFuns.Log("", "==MSG==onCreate==HIDE=" + this);

        LinearLayout layout = new LinearLayout(this);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setBackgroundColor(Color.BLACK);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        tdxStaticFuns.Log("", "==MSG==onDestroy==HIDE=" + this);
        super.onDestroy();
    }
}
