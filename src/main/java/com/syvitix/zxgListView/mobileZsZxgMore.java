/*
 * Builds a row of four equally weighted buttons. Each click creates a fresh tdxCallBackMsg with a
 * fixed name (MRWT, MCWT, CDWT or JG) and hands its GetMsgObj JSONObject to the single registered
 * listener. Without a listener, clicks do nothing. Three of the buttons also attach the code and
 * set code stored by SetCodeInfo, read at click time. Until SetCodeInfo runs, those messages carry
 * "" and 0.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;

import org.json.JSONObject;

public class mobileZsZxgMore {
    public interface tdxClickBtnListener{
        public void onClickBtn(JSONObject msgObj);
    }
    private Context mContext;
    private LinearLayout mLayout;
    private Button mBtnMr;
    private Button mBtnMc;
    private Button mBtnCd;
    private Button mBtnJg;
    private int mSetCode = 0;
    private String mszCode = "";
    private tdxClickBtnListener mTdxClickBtnListener;
    public mobileZsZxgMore(Context context)
    {
        mContext = context;
        mLayout = new LinearLayout(context);
        // One LayoutParams object is shared by all four buttons: width MATCH_PARENT with weight 1
        // each in a horizontal row, and height 60 × GetVRate. Changing it changes every button.
        LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(60f*tdxAppFuncs.getInstance().GetVRate()));
        LP_Btn.weight = 1f;
        mBtnMr = new Button(context);
        mBtnMr.setText(tdxAppFuncs.getInstance().ConvertJT2FT("买入"));
        mBtnMr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MRWT");
                    // Parameters are added in order, the code string first and then the set code.
                    // The same order is used for MRWT, MCWT and JG.
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        mBtnMc = new Button(context);
        mBtnMc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("卖出"));
        mBtnMc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MCWT");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        mBtnCd = new Button(context);
        mBtnCd.setText(tdxAppFuncs.getInstance().ConvertJT2FT("撤单"));
        mBtnCd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    // CDWT is sent with no parameters, so it does not depend on SetCodeInfo.
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CDWT");
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        mBtnJg = new Button(context);
        mBtnJg.setText(tdxAppFuncs.getInstance().ConvertJT2FT("警告"));
        mBtnJg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("JG");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        mLayout.addView(mBtnMr, LP_Btn);
        mLayout.addView(mBtnMc, LP_Btn);
        mLayout.addView(mBtnCd, LP_Btn);
        mLayout.addView(mBtnJg, LP_Btn);
    }

    public View GetShowView()
    {
        return mLayout;
    }

    /**
     * Only stores the values. Messages built on later clicks pick them up; messages already sent
     * are unaffected.
     */
    public void SetCodeInfo(int nSetCode,String szCode)
    {
        mSetCode = nSetCode;
        mszCode = szCode;
    }

    /**
     * A single slot: a new listener replaces the old, and null makes every button click do
     * nothing.
     */
    public void SetTdxClickBtnListener(tdxClickBtnListener l)
    {
        mTdxClickBtnListener = l;
    }
}
