/*
 * Builds the parameter-editing screen for one indicator formula. The constructor sets sizes and
 * colors, prepares 16 reusable parameter rows and fills the help panel views. InitControl sends
 * message 3 with the formula code, and onNotify passes the JSON from message 4 into mZbInfo.
 * InitView then lays out a title, one row per parameter filled with stored values, the scrolling
 * help text and a restore-defaults button. On exit, GetParamValue checks and joins the edited
 * values, and SaveParam writes them to a user-data profile file only when they differ from the
 * stored ones.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.V3LabelZbZszq;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2SetZbParamZszq extends baseContrlView {
    /**
     * Root view. Each InitView clears it and fills it again.
     */
    private RelativeLayout mLayout;          //显示控件
    private LinearLayout mBottomLayout;      //底部指标说明区域
    private OnListener mOnListener;
    private V2ZbInfo mZbInfo;                //指标/公式的数据
    /**
     * Set in CreateContenView. SaveParam compares against it to tell whether anything changed.
     */
    private JSONArray mJsInitParam;          //本地存储参数
    /**
     * Always holds 16 entries, so at most 16 parameters can be shown, reset or saved.
     */
    private ArrayList<V3LabelZbZszq> mLabelList;//存储所有参数ui
    private String mSzAcCode;                //公式代码
    private Context mContext;
    /**
     * Passed to GetParamFileByViewType and ReadParamArr to choose which stored parameter file is
     * used.
     */
    private String mSzViewType = "";         //公式参数/指标参数保存需要
    //界面颜色配置
    private int mTitleHeight;               //顶部标题区域高度
    private int mNoteTitleHeight;           //分组标题高度
    private int mCtrlHeight;                //参数行高度
    private int mBackColor;                 //整个界面背景颜色
    private int mTitleBackColor;            //头部背景颜色
    private int mTitleTxtColor;             //头部文字颜色
    private int mZbTxtColor;                //指标文字说明颜色
    private int mTextColor;                 //单位的颜色   suffixtextview
    private int mNameTxtColor;              //参数名字颜色
    private int mBtnbackColor;              //按钮背景颜色
    private int mBtnTxtColor;               //按钮文字颜色
    //底部布局
    private tdxTextView mTextZbName;
    private tdxTextView mTextZbSm;

    public V2SetZbParamZszq(Context context, String szAcCode, String szVType) {
        super(context);
        mszNativeCtrlClass = "UMobileSetZbV2";
        mHandler = tdxAppFuncs.getInstance().GetHandler();
        mContext = context;
        mSzAcCode = szAcCode;
        mZbInfo = new V2ZbInfo();
        mBottomLayout = new LinearLayout(context);
        mLayout = new RelativeLayout(context);
        mSzViewType = szVType;
        // LoadParam must run before CtreateLabelList, because the labels copy mNameTxtColor and
        // mTextColor. In the other order those colors would still be 0.
        LoadParam();
        CtreateLabelList();
        // The return value is ignored. The call fills mBottomLayout, mTextZbName and mTextZbSm,
        // which InitView and SetZbHelp use later.
        CreateBottomView();
    }

    private void CtreateLabelList(){
        mLabelList = new ArrayList<>(0);
        mLabelList.clear();
        // Row ids run from 0 to 15 and match the parameter index used in every loop below.
        for(int i = 0; i < 16; i++){
            V3LabelZbZszq label = new V3LabelZbZszq(mContext);
            label.SetId(i);
            label.SetLabelTextColor(mNameTxtColor);
            label.SetSuffixTextColor(mTextColor);
            mLabelList.add(label);
        }
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
        // The info request goes out as soon as the base control is set up, so mZbInfo can be
        // filled before InitView builds the rows.
        GetZbInfo(mSzAcCode);
        return 0;
    }

    //请求指标信息
    public void GetZbInfo(String szAcCode){
        tdxParam param = new tdxParam();
        param.setTdxParam(0,3,szAcCode);
        // Message 3 goes out through OnCtrlNotify. onNotify treats message 4 as the info payload.
        OnCtrlNotify(3, param);
    }

    //返回数据
    public void SetZbInfo(tdxParam param){
        param.getParamByNo(0);
        // The JSON sits in slot 1. ProcessInfo fills nParaNum, aPara, acCode, acName and lpszHelp,
        // which the row, help and save code all read.
        String szJsonParam = param.getParamByNo(1);
        mZbInfo.ProcessInfo(szJsonParam);
    }


    //加载参数
    private void LoadParam(){
        // Heights are scaled through GetValueByVRate. Section titles and parameter rows both use
        // 42.
        mTitleHeight = tdxAppFuncs.getInstance().GetTopBarHeight();
        mNoteTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(42);
        mCtrlHeight = tdxAppFuncs.getInstance().GetValueByVRate(42);
        //颜色
        mBackColor = Color.rgb(255,255,255);
        mTitleBackColor = Color.rgb(248,248,248);;
        mTitleTxtColor = Color.rgb(51,51,51);
        mZbTxtColor = Color.rgb(102,102,102);
        mTextColor = Color.rgb(102,102,102);
        mNameTxtColor = Color.rgb(51,51,51);
        mBtnbackColor = Color.rgb(248,248,248);
        mBtnTxtColor = Color.rgb(103,141,196);
    }


    private View CreateContenView(){
        LinearLayout contenLayout = new LinearLayout(mContext);
        contenLayout.removeAllViews();
        contenLayout.setBackgroundColor(mBackColor);
        contenLayout.setOrientation(LinearLayout.VERTICAL);
        //标题
        tdxZdyTextView zbTitle = new tdxZdyTextView(mContext);
        zbTitle.setTextAlign(257);
        zbTitle.SetCommboxFlag(true);
        zbTitle.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15),0,0,0);
        zbTitle.setText("参数设置");
        zbTitle.setTextColor(mTitleTxtColor);
        zbTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        zbTitle.setBackgroundColor(mTitleBackColor);
        LinearLayout.LayoutParams LP_subTitle = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mNoteTitleHeight);
        LP_subTitle.setMargins(0,0,0,tdxAppFuncs.getInstance().GetValueByVRate(6));
        contenLayout.addView(zbTitle,LP_subTitle);
        //参数
        LinearLayout.LayoutParams LP_Param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mCtrlHeight);
        LP_Param.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(6),0,tdxAppFuncs.getInstance().GetValueByVRate(6));
        //赋值参数
        mJsInitParam = ReadParamArr(mSzViewType, mSzAcCode, mZbInfo);
        for(int i = 0; i < mZbInfo.nParaNum; i++){
            // Stops once the 16 prepared rows run out, even if nParaNum is larger.
            if(mLabelList.size() <= i || mLabelList.get(i) == null) break;
            mLabelList.get(i).SetLabelText(mZbInfo.aPara.get(i).acParaName + "当前值");
            // A parameter with nMin 1 and nMax 100 shows the suffix "可设置范围1~100".
            mLabelList.get(i).SetSuffixText("可设置范围" + mZbInfo.aPara.get(i).nMin + "~" + mZbInfo.aPara.get(i).nMax);
            // Any index with no stored value shows "0".
            mLabelList.get(i).SetEditText(mJsInitParam.optString(i,"0"));
            contenLayout.addView(mLabelList.get(i).GetShowView(),LP_Param);
        }
        //指标说明标题
        tdxZdyTextView zbTxtSm = new tdxZdyTextView(mContext);
        zbTxtSm.setTextAlign(257);
        zbTxtSm.SetCommboxFlag(true);
        zbTxtSm.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15),0,0,0);
        zbTxtSm.setText("指标使用说明");
        zbTxtSm.setTextColor(mTitleTxtColor);
        zbTxtSm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        zbTxtSm.setBackgroundColor(mTitleBackColor);
        LinearLayout.LayoutParams lp_Sm = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mNoteTitleHeight);
        contenLayout.addView(zbTxtSm,lp_Sm);
        return contenLayout;
    }

    private View CreateBtnView(){
        LinearLayout layoutBtn = new LinearLayout(mContext);
        layoutBtn.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setBackgroundColor(mTitleBackColor);
        //恢复默认值
        Button imageDef = new Button(mContext);
        imageDef.setTextColor(mBtnTxtColor);
        imageDef.setPadding(0,0,0,0);
        imageDef.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36)));
        imageDef.setText(tdxAppFuncs.getInstance().ConvertJT2FT("恢复默认值"));
        imageDef.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnbackColor));
        imageDef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDefaultValue();
            }
        });
        LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(55));
        layoutBtn.addView(imageDef,LP_Btn);
        return layoutBtn;
    }

    private View CreateBottomView(){
        // Clearing first means a second call rebuilds the panel instead of adding duplicate text
        // views.
        mBottomLayout.removeAllViews();
        mBottomLayout.setOrientation(LinearLayout.VERTICAL);
        //指标名称
        mTextZbName = new tdxTextView(mContext,0);
        mTextZbName.setGravity(Gravity.CENTER);
        mTextZbName.setText("");
        mTextZbName.setTextColor(mNameTxtColor);
        mTextZbName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(37));
        mTextZbName.setBackgroundColor(mBackColor);
        //指标说明
        mTextZbSm = new tdxTextView(mContext,0);
        mTextZbSm.setText("");
        mTextZbSm.setTextColor(mZbTxtColor);
        mTextZbSm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
        mTextZbSm.setBackgroundColor(mBackColor);
        mTextZbSm.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15),0,
                tdxAppFuncs.getInstance().GetValueByVRate(15),tdxAppFuncs.getInstance().GetValueByVRate(60));
        //指标名称 参数
        LinearLayout.LayoutParams lpZbName = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(55));
        //指标说明 参数
        LinearLayout.LayoutParams lpZbSm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomLayout.addView(mTextZbName,lpZbName);
        mBottomLayout.addView(mTextZbSm,lpZbSm);
        return mBottomLayout;
    }


    public View InitView(Handler ahandler, Context context) {
        LinearLayout layoutTop = new LinearLayout(context);
        layoutTop.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp_top = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lp_bottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LinearLayout.LayoutParams LP_Conten = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutTop.addView(CreateContenView(),LP_Conten);
        LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.setBackgroundColor(mBackColor);
        // Only the help panel sits inside the scroll view. The parameter rows above it do not
        // scroll.
        scrollView.addView(mBottomLayout);
        layoutTop.addView(scrollView,LP_scroll);
        mLayout.setBackgroundColor(mBackColor);
        mLayout.removeAllViews();
        mLayout.addView(layoutTop,lp_top);
        // layoutTop and the button bar share the RelativeLayout, so the bar pinned to the bottom
        // is drawn over the lower part of the content.
        mLayout.addView(CreateBtnView(),lp_bottom);
        // Shows the name line as acCode + "--" + acName. For example, code X and name Y read
        // "X--Y".
        SetZbHelp();
        return mLayout;
    }

    private void SetZbHelp(){
        if(mTextZbName != null) mTextZbName.setText(mZbInfo.acCode + "--" + mZbInfo.acName);
        if(mTextZbSm != null) mTextZbSm.setText(mZbInfo.lpszHelp);
    }

    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID){
            // Only message 4 is handled. Every other message is ignored, and 0 is always returned.
            case 4:
                SetZbInfo(param);
                break;
        }
        return 0;
    }

    private void SetDefaultValue(){
        // Only the edit texts change here. The defaults are written to the file only when the exit
        // save runs.
        for(int i = 0; i < mZbInfo.nParaNum; i++){
            if(mLabelList.size() <= i || mLabelList.get(i) == null) break;
            mLabelList.get(i).SetEditText("" + mZbInfo.aPara.get(i).nDefault);
        }
    }

    public void CloseDialog(){
        if(mOnListener != null) mOnListener.OnClose();
    }

    public void SaveParamByExit(){
        SaveParam(GetParamValue());
    }

    //获取在显示界面的参数
    public String GetParamValue(){
        String szValue = "";
        // Each row is parsed as a float and then truncated, so "12.7" becomes 12. Two values 12
        // and 26 build "12,26," with a trailing comma.
        for(int i = 0; i < mZbInfo.nParaNum; i ++){
            if(mLabelList.size() <= i || mLabelList.get(i) == null) break;
            String szText = mLabelList.get(i).GetEditText();
            int nText = 0;
            try {
                nText = (int)Float.parseFloat(szText);
            } catch (Exception ex){
                // A single unparsable row, such as an empty one, makes the whole result "".
                // SaveParam then writes nothing.
                return "";
            }
            // A value outside nMin..nMax also returns "" for the whole set. For example, 0 with
            // nMin 1 is rejected.
            if(nText < mZbInfo.aPara.get(i).nMin) return "";
            if(mZbInfo.aPara.get(i).nMax < nText) return "";
            szValue = szValue + nText + ",";
        }
        return szValue;
    }

    public boolean SaveParam(String szValue){
        // A formula with no parameters counts as saved with nothing written.
        if(mZbInfo.nParaNum == 0)  return true;
        // Empty input from GetParamValue means invalid edits. It returns false and the file is
        // left untouched.
        if(szValue == null || szValue.length() < 1) return false;
        //判断是否需要进行参数保存
        String szOldValue = "";
        try{
            // The stored values are rebuilt in the same "a,b," form so a plain string compare
            // works. Any exception resets them to "", which forces a write.
            for(int i = 0; i < mJsInitParam.length(); i ++){
                szOldValue = szOldValue + mJsInitParam.optString(i,"") + ",";
            }
        }catch (Exception ignored){
            szOldValue = "";
        }
        // Unchanged values skip the file write and still report success.
        if(szOldValue.contentEquals(szValue)) return true;

        String szParamFile = GetParamFileByViewType(mSzViewType);
        // Values go to the section named by the formula code, under key "TOALL", in the view-type
        // file under the user data path.
        String szKey = "TOALL";
        String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + szParamFile;
        tdxAppFuncs.getInstance().WritePrivateProfileString(mSzAcCode,szKey,szValue,szFileName);
        return true;
    }

    private String GetParamFileByViewType(String szViewType){
        // Delegates to the static helper in V2SetZbParam, so both editors resolve the same file
        // for a given view type.
        return V2SetZbParam.GetParamFileByViewType(szViewType);
    }

    private JSONArray ReadParamArr(String szViewType, String szAcCode,V2ZbInfo zbInfo)
    {
        // Uses V2SetZbParam's static reader, so both editors load stored values the same way.
        return V2SetZbParam.ReadParamArr(szViewType,szAcCode,zbInfo);
    }


    public void SetOnListener(OnListener l){
        // The listener is only called from CloseDialog.
        mOnListener = l;
    }


    public interface OnListener{
        void OnClose();
    }
}
