/*
 * Builds a horizontal strip of four equally weighted buttons (buy, sell, cancel order, warning)
 * and turns each click into a message object handed to the one registered listener. The code pair
 * stored by SetCodeInfo is read when a click happens, so it can be set or changed at any time
 * after construction. Buy, sell and warning attach that pair as two parameters, while cancel sends
 * only its command string. Clicks made while no listener is registered are ignored.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;

import org.json.JSONObject;

public class mobileZsZxgMore
{
    private Context mContext;
    private LinearLayout mLayout;

    private Button mBtnMr;
    private Button mBtnMc;
    private Button mBtnCd;
    private Button mBtnJg;

    /**
     * These defaults, 0 and an empty string, are what the buttons send if SetCodeInfo was never
     * called.
     */
    private int mSetCode = 0;
    private String mszCode = "";
    private tdxClickBtnListener mTdxClickBtnListener;
    public interface tdxClickBtnListener
    {
        // 回调控件的点击事件
        void onClickBtn(JSONObject theMsgObj);
    }

    public mobileZsZxgMore(Context context)
    {
        mContext = context;

        mLayout = new LinearLayout(context);

        // All four buttons share this one params object. Full width plus weight 1 on each makes
        // them split the row equally, and the height is 60 scaled by the app's vertical rate.
        LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (60 * tdxAppFuncs.getInstance().GetVRate()));
        LP_Btn.weight = 1;

        mBtnMr = new Button(context);
        mBtnMr.setText(tdxAppFuncs.getInstance().ConvertJT2FT("买入"));
        mBtnMr.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (mTdxClickBtnListener != null)
                {
                    // A new message is built on every click, with the command string first, then
                    // the code string, then the set code, in that order.
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MRWT");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });

        mBtnMc = new Button(context);
        mBtnMc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("卖出"));
        mBtnMc.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (mTdxClickBtnListener != null)
                {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MCWT");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });

        mBtnCd = new Button(context);
        mBtnCd.setText(tdxAppFuncs.getInstance().ConvertJT2FT("撤单"));
        mBtnCd.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (mTdxClickBtnListener != null)
                {
                    // Unlike the other three buttons, this message carries no code parameters.
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CDWT");
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });

        mBtnJg = new Button(context);
        mBtnJg.setText(tdxAppFuncs.getInstance().ConvertJT2FT("警告"));
        mBtnJg.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (mTdxClickBtnListener != null)
                {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("JG");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });

        // The order in which the buttons are added sets their left-to-right order in the row.
        mLayout.addView(mBtnMr, LP_Btn);
        mLayout.addView(mBtnMc, LP_Btn);
        mLayout.addView(mBtnCd, LP_Btn);
        mLayout.addView(mBtnJg, LP_Btn);
    }

    /**
     * Returns the same layout on every call, and the caller places it in its own view hierarchy.
     */
    public View GetShowView()
    {
        return mLayout;
    }

    // 设置代码信息
    // nSetCode:品种Code
    // szCode:品种代码
    public void SetCodeInfo(int nSetCode, String szCode)
    {
        // The values are only stored here. They take effect on the next click, because the click
        // handlers read these fields at that moment.
        mSetCode = nSetCode;
        mszCode = szCode;
    }

    // 注册回调函数
    public void SetTdxClickBtnListener(tdxClickBtnListener l)
    {
        // Replaces any earlier listener. Passing null makes every button click do nothing.
        mTdxClickBtnListener = l;
    }
}
