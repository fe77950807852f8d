/*
 * Builds a vertical quote panel for one index: a top section with the name, the current value and
 * the change, and a bottom section with high, low, open, previous close and turnover rows. The
 * constructor creates every child control and the shared row weights, then calls InitView, which
 * assembles both sections into the root layout. ProcessZsInfo later fills the controls from a
 * JSONObject and colors each value against the previous close through GetColor. GetShowView hands
 * the root layout to the caller for embedding.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3LRTextCtrl;

import org.json.JSONObject;

/**
 *历史看指数信息的view
 *
 */
public class UIZsInfoView {
    private Handler mHandler = null;
    private Context mContext = null;
    private LinearLayout mLayout = null;

    /**
     * Looked up once in the constructor and applied to the root, both sections and every row, so
     * the whole panel shares one background.
     */
    private int mBackColor ;

    private tdxZdyTextView mTextName; //指数名字
    private tdxZdyTextView mTextNow; //指数当前
    private V3LRTextCtrl mV3TextZdf; //涨跌额 涨跌幅
    private V3LRTextCtrl mV3TextMax; //最高
    private V3LRTextCtrl mV3TextMin; //最低
    private V3LRTextCtrl mV3TextOpen; //今开
    private V3LRTextCtrl mV3TextClose; //昨收
    private V3LRTextCtrl mV3TextCjje; //成交额

    /**
     * Both params use height 0 with a weight, so row heights come only from weights. One mLP_Ctrl
     * instance is shared by every ordinary row, so changing it changes all of them.
     */
    private LinearLayout.LayoutParams mLP_Name;
    private LinearLayout.LayoutParams mLP_Ctrl;

    public UIZsInfoView(Handler ahandler,Context context){
        mHandler = ahandler;
        mContext = context;
        mLayout = new LinearLayout(context);

        mBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("HisZstBackColor");

        mTextName = new tdxZdyTextView(mContext);
        mTextNow = new tdxZdyTextView(mContext);
        mV3TextZdf = new V3LRTextCtrl(mContext);

        mV3TextMax = new V3LRTextCtrl(mContext);
        mV3TextMin = new V3LRTextCtrl(mContext);
        mV3TextOpen = new V3LRTextCtrl(mContext);
        mV3TextClose = new V3LRTextCtrl(mContext);
        mV3TextCjje = new V3LRTextCtrl(mContext);

        mLP_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        mLP_Ctrl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        // The name row is 1.5 times a normal row: 1/9 × 1.5 ≈ 0.167 against 1/9 ≈ 0.111.
        mLP_Name.weight = 1.0f / 9.0f * 1.5f;
        mLP_Ctrl.weight = 1.0f / 9.0f ;
        // Must run after the controls and weights above exist, because InitView adds these
        // controls and reads mLP_Ctrl.weight.
        InitView(mHandler,mContext);
    }

    public void SetTotalHeight(int nTotalHeight){

    }
    //设置总视图的的id
    public void SetID(int nId){
        if (mLayout != null){
            mLayout.setId(nId);
        }
    }

    //获取视图
    public View GetShowView(){
        return mLayout;
    }

    public View InitView(Handler ahandler,Context context){
        // Clears each section before clearing the root, so the reused row controls lose their old
        // parent. Android's addView throws if a child still has a parent, so calling InitView a
        // second time would fail without this.
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View child = mLayout.getChildAt(i);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).removeAllViews();
            }
        }
        mLayout.removeAllViews();

        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);

        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        // 3.8 × 0.111 ≈ 0.422 of the height goes to the top section and the remaining ≈ 0.578 goes
        // to the bottom, so the root weights sum to 1.0.
        LP_top.weight = 3.8f * mLP_Ctrl.weight;

        mLayout.addView(InitTopView(),LP_top);


        LinearLayout.LayoutParams LP_Bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        LP_Bottom.weight = 1.0f - LP_top.weight;

        mLayout.addView(InitBottomView(),LP_Bottom);

        //拦截点击，不做处理
        mLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });

        return mLayout;
    }

    public View InitTopView(){
        //上部 名字 现价 涨跌
        LinearLayout topLayout = new LinearLayout(mContext);
        topLayout.setOrientation(LinearLayout.VERTICAL);

        topLayout.setBackgroundColor(mBackColor);

        mTextName.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2.0f),0);
        mTextName.setText("");
        mTextName.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("Level"));
        mTextName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35.0f));
        mTextName.setTextAlign(4352);
        mTextNow.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2.0f),0);
        mTextNow.setText("");
        mTextNow.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33.0f));
        mTextNow.setTextAlign(4352);

        mV3TextZdf.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(6.0f),0);
        mV3TextZdf.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(10.0f),0);
        mV3TextZdf.SetBackgroundColor(mBackColor);


        topLayout.addView(mTextName,mLP_Name);
        topLayout.addView(mTextNow,mLP_Ctrl);
        topLayout.addView(mV3TextZdf.GetShowView(),mLP_Ctrl);

        return topLayout;
    }

    public View InitBottomView(){
        LinearLayout initlayout = new LinearLayout(mContext);
        initlayout.setOrientation(LinearLayout.VERTICAL);
        initlayout.setBackgroundColor(mBackColor);

        // Same left and right padding as the change row in the top section, so the label and value
        // columns line up across both sections.
        int nLPadding =6;
        int nRPadding = 10;
        mV3TextMax.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(nLPadding),0);
        mV3TextMax.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(nRPadding),0);
        mV3TextMin.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(nLPadding),0);
        mV3TextMin.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(nRPadding),0);
        mV3TextOpen.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(nLPadding),0);
        mV3TextOpen.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(nRPadding),0);
        mV3TextClose.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(nLPadding),0);
        mV3TextClose.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(nRPadding),0);
        mV3TextCjje.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(nLPadding),0);
        mV3TextCjje.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(nRPadding),0);

        mV3TextMax.SetBackgroundColor(mBackColor);
        mV3TextMin.SetBackgroundColor(mBackColor);
        mV3TextOpen.SetBackgroundColor(mBackColor);
        mV3TextClose.SetBackgroundColor(mBackColor);
        mV3TextCjje.SetBackgroundColor(mBackColor);

        // All five rows share mLP_Ctrl, so they get equal heights inside the bottom section.
        initlayout.addView(mV3TextMax.GetShowView(),mLP_Ctrl);
        initlayout.addView(mV3TextMin.GetShowView(),mLP_Ctrl);
        initlayout.addView(mV3TextOpen.GetShowView(),mLP_Ctrl);
        initlayout.addView(mV3TextClose.GetShowView(),mLP_Ctrl);
        initlayout.addView(mV3TextCjje.GetShowView(),mLP_Ctrl);

       return initlayout ;
    }

    public void ProcessZsInfo(JSONObject zsInfo){
      // A null object leaves whatever was shown before unchanged.
      if (zsInfo != null){
          // Missing or non-numeric keys give 0, and GetColor treats a price of 0 as no data. "now"
          // is also read as a string below, so the displayed text keeps the source's formatting
          // while the number is used only for coloring.
          double dNow = zsInfo.optDouble("now",0) ;
          double dClose = zsInfo.optDouble("close",0);
          double dMax =  zsInfo.optDouble("max",0);
          double dMin =  zsInfo.optDouble("min",0);
          double dOpen = zsInfo.optDouble("open",0);
          String dCjje = zsInfo.optString("cjje","");
          int nLabelColor = tdxColorSetV2.getInstance().GetGGKColor("Level");

          mTextName.setText(zsInfo.optString("name",""));
          mTextNow.setText(zsInfo.optString("now",""));
          mTextNow.setTextColor(GetColor(dNow,dClose));
          // The change amount and the change percent are shown as received, and both are colored
          // by comparing now with the previous close.
          mV3TextZdf.SetLeftText(zsInfo.optString("zd",""));
          mV3TextZdf.SetRightText(zsInfo.optString("zdf",""));
          mV3TextZdf.SetLeftTextColor(GetColor(dNow,dClose));
          mV3TextZdf.SetRightTextColor(GetColor(dNow,dClose));


          mV3TextMax.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("最    高"));
          mV3TextMax.SetLeftTextColor(nLabelColor);
          // Numeric rows are rendered through Double's string form, so 3250.5 shows as "3250.5"
          // and a missing value shows as "0.0".
          mV3TextMax.SetRightText(""+dMax);
          mV3TextMax.SetRightTextColor(GetColor(dMax,dClose));

          mV3TextMin.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("最    低"));
          mV3TextMin.SetLeftTextColor(nLabelColor);
          mV3TextMin.SetRightText(""+dMin);
          mV3TextMin.SetRightTextColor(GetColor(dMin,dClose));

          mV3TextOpen.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("今    开"));
          mV3TextOpen.SetLeftTextColor(nLabelColor);
          mV3TextOpen.SetRightText(""+dOpen);
          mV3TextOpen.SetRightTextColor(GetColor(dOpen,dClose));

          mV3TextClose.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("昨    收"));
          mV3TextClose.SetLeftTextColor(nLabelColor);
          mV3TextClose.SetRightText(""+dClose);
          // The previous close is compared with itself, so this row always gets the level color.
          mV3TextClose.SetRightTextColor(GetColor(dClose,dClose));

          mV3TextCjje.SetLeftText(tdxAppFuncs.getInstance().ConvertJT2FT("总    额"));
          mV3TextCjje.SetLeftTextColor(nLabelColor);
          // Despite its prefix, dCjje is the raw string from "cjje", shown as is and empty when
          // the key is absent.
          mV3TextCjje.SetRightText(""+dCjje);
          mV3TextCjje.SetRightTextColor(nLabelColor);

      }
    }


    /**
     * Checks run in order. A price below 0.0001 returns the level color first, then a price above
     * the close is Up, below it is Down, and equal is Level. Example: 3010 against 3000 gives Up,
     * 0 against 3000 gives Level, and 5 against a close of 0 gives Up.
     */
    public int GetColor(double dPrice ,double dclose){
        if (dPrice < 0.0001){
              return tdxColorSetV2.getInstance().GetDefaultColor("Level");
            }

        if (dclose < dPrice){
            return tdxColorSetV2.getInstance().GetDefaultColor("Up");
        }
        if (dPrice < dclose){
            return tdxColorSetV2.getInstance().GetDefaultColor("Down");
        }
        return tdxColorSetV2.getInstance().GetDefaultColor("Level");
    }
}
