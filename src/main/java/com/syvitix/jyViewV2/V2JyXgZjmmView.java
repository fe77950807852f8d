/*
 * Password-change form with three masked inputs (original, new and confirm) and one large "修改"
 * button, laid out on a vertical layout inside the base view. The constructor captures the user's
 * host type, the colours and the keyboard settings. InitView then builds the rows and applies
 * length limits, hint text and keyboard type from broker configuration. The button hands off to
 * the controller's onBtnOkClick. GetJavaViewInfo exposes the trimmed field texts and the host type
 * by info-type code, and a reply tagged xgmm_108 in SetViewInfo shows a success toast and clears
 * every field.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyXgZjmmView extends V2JyBaseView {
    // =======================================================================
    private tdxEditText mEditYsmm = null;       //	原始密码
    private tdxEditText mEditXmm = null;       //	新密码
    private tdxEditText mEditQrmm = null;    //	确认密码
    // =======================================================================
    private int mHostType = 0;
    /**
     * Used as an info-type key in GetJavaViewInfo, next to codes 1 to 3, not as a view id.
     */
    private static final int JYTYPE = 7;//交易类型
    /**
     * Reply tag that SetViewInfo treats as a successful password change.
     */
    private static final String XGMM = "xgmm_108";
    private static final int INFOTYPE_YSMM = 1; //	原始密码
    private static final int INFOTYPE_XMM = 2;    //	新密码
    private static final int INFOTYPE_QRMM = 3;    //	确认密码
    /**
     * View ids 1 to 6 are set on the three labels and three edits.
     */
    private static final int UIJYXGMMVIEW_LABELYSMM = 1;   //标签
    private static final int UIJYXGMMVIEW_EDITYSMM = 2; //	原始密码
    private static final int UIJYXGMMVIEW_LABELXMM = 3;
    private static final int UIJYXGMMVIEW_EDITXMM = 4;
    private static final int UIJYXGMMVIEW_LABELQRMM = 5;
    private static final int UIJYXGMMVIEW_EDITQRMM = 6;
    // =======================================================================
    private V2JyXgZjmmViewController mJyXgZjmmViewCtroller;
    // =======================================================================
    private int mBackColor = 0;
    private int mBackColor2 = 0;//输入框背景颜色
    private int mHintColor = 0;//占位符的颜色
    private int mTitleColor = 0;//键盘顶部，提示文字的颜色
    private int mTxtColor = 0;//输入文字的颜色

    public V2JyXgZjmmView(Context context) {
        super(context);
        // Controller is named by class name here; InitView later casts it to
        // V2JyXgZjmmViewController.
        SetJyViewCtroller("V2JyXgZjmmViewController");

		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 8;

        // =======================================================================
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            mHostType = theV2JyUserInfo.mHostType;
        }
        // Colours must be loaded before InitView, which applies them to every row, hint and
        // background.
        LoadXtColorSet();
        // Both keyboard settings are read once here and applied only at the end of InitView, after
        // the edits exist.
        mCfgKeyType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMTYPE", 0);
        mCfgSymbolType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USESYMBOLKEYBOARD", 0);
    }

    protected void LoadXtColorSet() {
        mBackColor = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor");//弹窗背景
        mBackColor2 = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor2");//输入框背景
        mHintColor = tdxColorSetV2.getInstance().GetChangePwdColor("SubTxtColor");//密码placeholder颜色
        mTxtColor = tdxColorSetV2.getInstance().GetChangePwdColor("TxtColor");
        mTitleColor = tdxColorSetV2.getInstance().GetChangePwdColor("TitleColor");
    }

    // ========================================================================
    // [API] 初始化View
    private int mCfgKeyType;//资金密码类型
    private int mCfgSymbolType;//资金密码键盘类型

    @Override
    public View InitView(Handler handler, Context context) {
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        // A bottom margin of 2 gives the gap between the stacked rows.
        JD_MARGIN_B = 2;

        float mNormalSize = tdxAppFuncs.getInstance().GetNormalSize();
        // Row height scales with the vertical rate and is truncated; a rate of 2.0 gives 125 px
        // for every row and the button.
        int nCtrlHeight = (int) (62.5 * tdxAppFuncs.getInstance().GetVRate());

        // Per-broker limits default to 6, and a configured 0 is replaced by 6 when set on the
        // edits.
        int mmLenght = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMMAXNUM", 6);
        int mYsmmLenght = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMYSMM", 6);
        // ===========================================================================
        RelativeLayout mainView = (RelativeLayout) super.InitView(handler, context);
        // If the controller is of another type, the field stays null and the button click does
        // nothing.
        if (mV2JyViewCtroller instanceof V2JyXgZjmmViewController)
            mJyXgZjmmViewCtroller = (V2JyXgZjmmViewController) mV2JyViewCtroller;

        // Label width 0 is passed to every label.
        int labelWidth = 0;
        // [Main]
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);

        LinearLayout.LayoutParams LP_xgysmmlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_xgysmmlayout.setMargins(0, (int) (30.0f * tdxAppFuncs.getInstance().GetVRate()), 0, JD_MARGIN_B);

        LinearLayout.LayoutParams LP_txtsm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_txtsm.setMargins(0, (int) (30.0f * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        // [Main]

        // 按券商配置显示输入提示
        tdxTextView txtSm = new tdxTextView(context, 1);
        // Two broker ids get fixed hint text. Any other id takes XGMMTS from trade configuration,
        // defaulting to an empty hint. Every text goes through ConvertJT2FT.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) == 119)
        {
            txtSm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("您最多可以设置15位新密码，建议使用8位以上，可输入0-9, a-z, A-Z"));
        } else if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) == 120)
        {
            txtSm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("您最多可以设置8位新密码，只允许设置0-9"));
        } else
        {
            String szTS = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XGMMTS", "");//获取输入提示
            txtSm.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTS));
        }
        txtSm.setTextColor(mTitleColor);
        txtSm.setSingleLine(false);
        txtSm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
        txtSm.setBackgroundColor(mBackColor2);
        // Broker id 111 builds the hint but never adds it to the layout.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 111)
        {
            mainLayout.addView(txtSm, LP_txtsm);
        }
        // [Label 原始密码]====================================================================
        tdxLabel LabelYsmm = new tdxLabel(context, this);
        LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
        LabelYsmm.setLabelWidth(0);
        LabelYsmm.SetLabelText("原始资金密码:");
        LabelYsmm.setLabelWidth(labelWidth);
        LabelYsmm.setBackgroundColor(mBackColor2);
        // [Edit 原始密码]========================================================
        mEditYsmm = new tdxEditText(context, this, mHandler);
        mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
        mEditYsmm.setTextSize(mNormalSize);
        mEditYsmm.SetTdxType(4);
        mEditYsmm.SetTypePassword();
        mEditYsmm.setHint("原始资金密码");
        mEditYsmm.setTextColor(mTxtColor);
        mEditYsmm.setHintTextColor(mHintColor);
        mEditYsmm.SetTdxLen(mYsmmLenght == 0 ? 6 : mYsmmLenght);
        // -----------------------------------------
        mEditYsmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setBackgroundColor(mBackColor2);
            }
        });
        // With the drawable removed, only the label's mBackColor2 background shows behind the
        // input.
        mEditYsmm.setBackgroundDrawable(null);
        // -----------------------------------------
        LabelYsmm.SetLabelView(mEditYsmm);
        mainLayout.addView(LabelYsmm.GetLabelView(), LP_xgysmmlayout);
        // [Label 新密码]====================================================================
        tdxLabel LabelXmm = new tdxLabel(context, this);
        LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
        LabelXmm.setLabelWidth(0);
        LabelXmm.SetLabelText("新 资金 密 码:");
        LabelXmm.setLabelWidth(labelWidth);
        LabelXmm.setBackgroundColor(mBackColor2);
        // [Edit 新密码]========================================================
        mEditXmm = new tdxEditText(context, this, mHandler);
        mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
        mEditXmm.setTextSize(mNormalSize);
        mEditXmm.SetTdxType(4);
        mEditXmm.SetTypePassword();
        mEditXmm.setHint("新资金密码");
        // The new and confirm fields share the same maximum length, mmLenght.
        mEditXmm.SetTdxLen(mmLenght == 0 ? 6 : mmLenght);
        mEditXmm.setTextColor(mTxtColor);
        mEditXmm.setHintTextColor(mHintColor);
        // -----------------------------------------
        mEditXmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setBackgroundColor(mBackColor2);
            }
        });
        mEditXmm.setBackgroundDrawable(null);
        // -----------------------------------------
        LabelXmm.SetLabelView(mEditXmm);
        mainLayout.addView(LabelXmm.GetLabelView(), LP_childlayout);
        // [Label 确认新密码]===========================================================
        tdxLabel LabelQrmm = new tdxLabel(context, this);
        LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
        LabelQrmm.setLabelWidth(0);
        LabelQrmm.SetLabelText("确 认 新 密 码:");
        LabelQrmm.setLabelWidth(labelWidth);
        LabelQrmm.setBackgroundColor(mBackColor2);
        // [Edit 确认新密码]========================================================
        mEditQrmm = new tdxEditText(context, this, mHandler);
        mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
        mEditQrmm.setTextSize(mNormalSize);
        mEditQrmm.SetTdxType(4);
        mEditQrmm.SetTypePassword();
        mEditQrmm.setHint("确认新密码");
        mEditQrmm.setTextColor(mTxtColor);
        mEditQrmm.setHintTextColor(mHintColor);
        mEditQrmm.setBackgroundDrawable(null);
        // -----------------------------------------
        mEditQrmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setBackgroundColor(mBackColor2);
            }
        });
        // -----------------------------------------
        mEditQrmm.SetTdxLen(mmLenght == 0 ? 6 : mmLenght);
        LabelQrmm.SetLabelView(mEditQrmm);
        mainLayout.addView(LabelQrmm.GetLabelView(), LP_childlayout);
        // =======修改按钮====================================================================
        {
            mBtnOkBig = new tdxButton(mContext);
            mBtnOkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The click goes through ProcessBtnOk so that a null controller is checked
                    // first.
                    ProcessBtnOk();
                }
            });
            mBtnOkBig.setTextColor(0xffffffff);
            mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
            LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_BtnOK.setMargins((int) (15.0f * tdxAppFuncs.getInstance().GetHRate()), (int) (30.0f * tdxAppFuncs.getInstance().GetVRate()),
                    (int) (15.0f * tdxAppFuncs.getInstance().GetHRate()), 0);
            mBtnOkBig.setLayoutParams(LP_BtnOK);
            mBtnOkBig.setText("修改");
            mainLayout.addView(mBtnOkBig);
        }
        // =======输入框背景颜色====================================================================
        mainLayout.setBackgroundColor(mBackColor);
        mJyMainView.addView(mainLayout);
        // With the base bottom bar removed, this big button is the only action on the form.
        mainView.removeView(mLayoutBottom);

        // =======键盘类型====================================================================
        if (mCfgKeyType == 0)//数字键盘
        {
            mEditYsmm.SetTdxType(1);
            mEditXmm.SetTdxType(1);
            mEditQrmm.SetTdxType(1);
        }//else if 可扩展其它键盘类型
        if (mCfgSymbolType == 1)//带标点符号的键盘
        {
            mEditYsmm.SetTdxType(0);
            mEditXmm.SetTdxType(0);
            mEditQrmm.SetTdxType(0);
            mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditQrmm.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditXmm.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditYsmm.SetKeyBoardType(10);
            mEditXmm.SetKeyBoardType(10);
            mEditQrmm.SetKeyBoardType(10);
        }
        //else if 可扩展其它键盘类型

        return mainView;
    }

    // [API] 接收Ctroller初始化View信息
    @Override
    public int SetViewInfo(String szTag, JIXCommon theJIXComm) {
        // On success, all three fields are cleared and the reply is still passed to the base view.
        if (szTag.equals(XGMM)) {
            ToastTs("密码修改成功");
            cleanAllView();
        }
        return super.SetViewInfo(szTag, theJIXComm);
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        // Field texts are trimmed, so leading and trailing spaces never reach the caller. Unknown
        // codes fall through to the base view.
        String szInfo = "";
        switch (nInfoType) {
            // [.交易基本信息]==========================================================
            case INFOTYPE_YSMM: {
                szInfo = mEditYsmm.getText().toString().trim();
            }
            break;
            case INFOTYPE_XMM: {
                szInfo = mEditXmm.getText().toString().trim();
            }
            break;
            case INFOTYPE_QRMM: {
                szInfo = mEditQrmm.getText().toString().trim();
            }
            break;
            case JYTYPE: {
                // The host type is returned as decimal text, for example "0" when no user was
                // found.
                szInfo = "" + mHostType;
            }
            break;
            default: {
                szInfo = super.GetJavaViewInfo(nInfoType);
            }
        }
        return szInfo;
    }

    // =======================================================================
    // 修改密码
    private void ProcessBtnOk() {
        if (mJyXgZjmmViewCtroller != null) {
            mJyXgZjmmViewCtroller.onBtnOkClick();
        }
    }

    // =======================================================================
    // [API] 释放View时调用
    @Override
    public void ExitView() {
        // The base view exits first, then the controller is told to exit if it was cast
        // successfully.
        super.ExitView();
        if (mJyXgZjmmViewCtroller != null) {
            mJyXgZjmmViewCtroller.onExitView();
        }
    }

    // =======================================================================
    void cleanView() {
        mEditXmm.setText("");
        mEditQrmm.setText("");
    }

    /**
     * Clears the original password, then reuses cleanView for the other two fields.
     */
    void cleanAllView() {
        mEditYsmm.setText("");
        cleanView();
    }
}
