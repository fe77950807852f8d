/*
 * A password-change trade screen that builds a vertical form with current, new and confirm
 * password fields and a submit button, and reads broker configuration for field lengths, keyboard
 * type and optional strength checking. When strength checking is on, text changes in the
 * new-password field reach onNotify, which recolors three strength bars through CheckMmStrength.
 * The submit button hands off to the controller resolved in InitView. A success result arrives in
 * SetViewInfo and shows a dialog, and its OK press leads to Tcjy, which quits the session and
 * opens login. InitView must run before GetJavaViewInfo, cleanView or cleanAllView, because the
 * edit fields are created there.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.regex.Pattern;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyDfxgmmView extends V2JyBaseView {
    /**
     * Info type codes handled by GetJavaViewInfo: 1, 2 and 3 return the trimmed current, new and
     * confirm password text, and JYTYPE (7) returns mHostType as a string.
     */
    private static final int INFOTYPE_YSMM = 1;
    private static final int INFOTYPE_XMM = 2;
    private static final int INFOTYPE_QRMM = 3;
    private static final int JYTYPE = 7;

    /**
     * View ids set on the labels and edits; onNotify parses the changed edit's id and compares it
     * with UIJYXGMMVIEW_EDITXMM (4) to find new-password changes.
     */
    private static final int UIJYXGMMVIEW_LABELYSMM = 1;
    private static final int UIJYXGMMVIEW_EDITYSMM = 2;
    private static final int UIJYXGMMVIEW_LABELXMM = 3;
    private static final int UIJYXGMMVIEW_EDITXMM = 4;
    private static final int UIJYXGMMVIEW_LABELQRMM = 5;
    private static final int UIJYXGMMVIEW_EDITQRMM = 6;

    /**
     * Dialog id passed to tdxMessageBox in SetViewInfo and matched again in onNotify when that
     * dialog's OK is pressed.
     */
    private static final int DIALOG_XGMMOK = 1;

    /**
     * Result key compared in SetViewInfo to detect a successful password change.
     */
    private final static String XGMM = "xgmm_106";//修改密码

    private JyFuncManage mJyManage = null;
    private tdxEditText mEditYsmm = null;
    private tdxEditText mEditXmm = null;
    private tdxEditText mEditQrmm = null;


    /**
     * Host type copied from the current user info in the constructor; it stays 0 when no user is
     * logged in.
     */
    private int mHostType = 0;
    private int mBackColor = 0;
    private int mBackColor2 = 0;
    private int mHintColor = 0;
    private int mTitleColor = 0;
    private int mTxtColor = 0;
    private V2JyXgmmViewCtroller mJyXgmmViewCtroller;

    /**
     * Strength bars are created only by InitMmStrength, so they stay null when mMmQdCheck is 0;
     * every later use checks them for null.
     */
    private tdxTextView mMmStrengthWeak = null;
    private tdxTextView mMmStrengthIn = null;
    private tdxTextView mMmStrengthStrong = null;


    /**
     * Maximum length of the new and confirm fields (XGMMMAXNUM, default 6); a configured 0 falls
     * back to 6 where SetTdxLen is called.
     */
    private int mmLenght = 6;
    /**
     * Minimum new-password length (XGMMMINNUM) before strength is judged; shorter input greys all
     * bars.
     */
    private int cfgMinLength = 6;
    /**
     * XGMMQD flag: nonzero swaps the labeled new-password row for the strength layout and turns on
     * strength checks in onNotify.
     */
    private int mMmQdCheck = 0;

    private int mLableTxtColor = 0;
    /**
     * At the end of InitView, a key type of 0 and a symbol type of 1 override the edit types set
     * earlier.
     */
    private int mCfgKeyType;
    private String mStrCfgPwdType;
    private int mCfgSymbolType;

    public V2JyDfxgmmView(Context context) {
        super(context);

        // Registers the controller by name; InitView later casts the resulting mV2JyViewCtroller
        // to V2JyXgmmViewCtroller.
        SetJyViewCtroller("V2JyXgmmViewCtroller");
        mJyManage = new JyFuncManage(context);

        mPhoneTobBarTxt = "修改密码";
        mPhoneTopbarType = 8;

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null)
            mHostType = theV2JyUserInfo.mHostType;

        LoadXtColorSet();
        // These values are read here because InitView depends on them when it builds the controls.
        mCfgKeyType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMTYPE", 0);
        mStrCfgPwdType = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XGJYMMTEXT", "交易");
        mCfgSymbolType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USESYMBOLKEYBOARD", 0);

        mmLenght = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMMAXNUM", 6);
        cfgMinLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMMINNUM", 6);
        mMmQdCheck = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMQD", 0);
    }

    protected void LoadXtColorSet() {
        mBackColor = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor");
        mBackColor2 = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor2");
        mHintColor = tdxColorSetV2.getInstance().GetChangePwdColor("SubTxtColor");
        mTxtColor = tdxColorSetV2.getInstance().GetChangePwdColor("TxtColor");
        mTitleColor = tdxColorSetV2.getInstance().GetChangePwdColor("TitleColor");
        mLableTxtColor = tdxColorSetV2.getInstance().GetChangePwdColor("LableTxtColor");
        // A missing (0) or pure white label color falls back to opaque black.
        if (mLableTxtColor == 0 || mLableTxtColor == 0xFFFFFFFF)
            mLableTxtColor = 0xFF000000;
    }

    @Override
    public View InitView(Handler handler, Context context) {
        float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize();

        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;
        // Row height scales with the vertical rate, for example a rate of 2.0 gives (int) 125.0 =
        // 125 pixels.
        final int nCtrlHeight = (int) (62.5 * tdxAppFuncs.getInstance().GetVRate());//控件高度
        // Maximum length for the current-password field; a configured 0 becomes 6 in SetTdxLen
        // below.
        int mYsmmLenght = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMYSMM", 6);
        //====
        //(1)创建布局对象
        RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
        //(2)初始化JYViewCtroller
        if (mV2JyViewCtroller instanceof V2JyXgmmViewCtroller) {
            // If the controller is of another type, mJyXgmmViewCtroller stays null, and
            // ProcessBtnOk and ExitView then skip it.
            mJyXgmmViewCtroller = (V2JyXgmmViewCtroller) mV2JyViewCtroller;
        }
        //(3)创建控件
        int nLabelWidth = (int) (140 * tdxAppFuncs.getInstance().GetVRate());

        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        //(3.1)创建子Layout的LayoutParams
        LinearLayout.LayoutParams LP_childlayout
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);

        LinearLayout.LayoutParams LP_xgysmmlayout
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_xgysmmlayout.setMargins(0, 0, 0, JD_MARGIN_B);

        //(3.2)创建“密码特殊提示”TextView
        LinearLayout.LayoutParams LP_txtsm
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight * 1.4));
        LP_txtsm.setMargins(0, 0, 0, 0);
        tdxTextView txtSm = new tdxTextView(context, 1);
        String strSm = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XGMMTS", "");
        // Falls back to the built-in hint when the XGMMTS setting is null or empty.
        if (strSm == null || strSm.isEmpty())
            strSm = "您最多可以设置6位新密码，只允许设置0-9";

        txtSm.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strSm));
        txtSm.setTextColor(mTitleColor);
        txtSm.setGravity(Gravity.CENTER_VERTICAL);
        txtSm.setSingleLine(false);
        txtSm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
        txtSm.setBackgroundColor(mBackColor);
        // The hint row is added only when the QSID setting is not 111.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 111)
            layoutScroll.addView(txtSm, LP_txtsm);

        //=============================================
        //(3.3)创建“原始密码”
        tdxLabel LabelYsmm = new tdxLabel(context, this);
        LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
        LabelYsmm.SetLabelText("当前密码");
        LabelYsmm.setTextColor(mLableTxtColor);
        LabelYsmm.setLabelGravity(257);
        LabelYsmm.setTextSize((float) (nTxtSize * 0.85));
        LabelYsmm.setLabelWidth(nLabelWidth);
        LabelYsmm.setBackgroundColor(mBackColor2);

        //(3.2)创建“原始密码”Editcontrol
        mEditYsmm = new tdxEditText(context, this, mHandler);
        mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);

        mEditYsmm.setTextSize((float) (nTxtSize * 0.85));
        mEditYsmm.SetTdxType(4);
        mEditYsmm.SetTypePassword();//设置为密码样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditYsmm.setLetterSpacing(0.02f);
        }
        mEditYsmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("请输入当前的%s密码", mStrCfgPwdType)));
        // The listener ignores the focus flag and sets mBackColor2 on both gaining and losing
        // focus.
        mEditYsmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                view.setBackgroundColor(mBackColor2);
            }
        });
        mEditYsmm.setTextColor(mTxtColor);//设置Edit颜色
        mEditYsmm.setHintTextColor(mHintColor);      //提示文字颜色
        // A null background drawable removes the edit's default underline.
        mEditYsmm.setBackgroundDrawable(null);          //去掉底线
        mEditYsmm.SetTdxLen(mYsmmLenght == 0 ? 6 : mYsmmLenght);
        LabelYsmm.SetLabelView(mEditYsmm);
        layoutScroll.addView(LabelYsmm.GetLabelView(), LP_xgysmmlayout);


        //(3.3)创建“新密码”
        if (mMmQdCheck == 0) {
            tdxLabel LabelXmm = new tdxLabel(context, this);
            LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
            LabelXmm.SetLabelText("新密码");
            LabelXmm.setTextColor(mLableTxtColor);
            LabelXmm.setTextSize((float) (nTxtSize * 0.85));
            LabelXmm.setLabelGravity(257);
            LabelXmm.setLabelWidth(nLabelWidth);
            LabelXmm.setBackgroundColor(mBackColor2);

            //(3.4)创建”新密码“Edit Control
            mEditXmm = new tdxEditText(mContext, this, mHandler);
            mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);

            mEditXmm.setTextSize((float) (nTxtSize * 0.85));
            mEditXmm.SetTdxType(4);
            mEditXmm.SetTypePassword();//设置为密码样式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mEditXmm.setLetterSpacing(0.02f);
            }
            mEditXmm.setTextColor(mTxtColor);                                //设置颜色
            mEditXmm.setHintTextColor(mHintColor);      //提示文字颜色
            mEditXmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("新的%s密码", mStrCfgPwdType)));
            mEditXmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    view.setBackgroundColor(mBackColor2);
                }
            });
            mEditXmm.SetTdxLen(mmLenght == 0 ? 6 : mmLenght);
            mEditXmm.setBackgroundDrawable(null);          //去掉底线
            LabelXmm.SetLabelView(mEditXmm);

            layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);
        } else {
            //密码强度提示
            layoutScroll.addView(InitMmStrength(mmLenght), LP_childlayout);
        }


        tdxLabel LabelQrmm = new tdxLabel(context, this);
        LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
        LabelQrmm.SetLabelText("确认新密码:");
        LabelQrmm.setTextColor(mLableTxtColor);
        LabelQrmm.setLabelGravity(257);
        LabelQrmm.setLabelWidth(nLabelWidth);
        LabelQrmm.setTextSize((float) (nTxtSize * 0.85));
        LabelQrmm.setBackgroundColor(mBackColor2);

        //(3.5)创建”确认新密码“Edit Control
        mEditQrmm = new tdxEditText(context, this, mHandler);
        mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
        mEditQrmm.setTextSize((float) (nTxtSize * 0.85));
        mEditQrmm.SetTdxType(4);
        mEditQrmm.SetTypePassword();//设置为密码样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditQrmm.setLetterSpacing(0.02f);
        }
        mEditQrmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT("确认新密码"));
        mEditQrmm.setTextColor(mTxtColor);                               //设置颜色
        mEditQrmm.setHintTextColor(mHintColor);      //提示文字颜色
        mEditQrmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                view.setBackgroundColor(mBackColor2);
            }
        });
        mEditQrmm.setBackgroundDrawable(null);          //去掉底线
        // The confirm field uses the same maximum length as the new-password field, so both can
        // hold the same value.
        mEditQrmm.SetTdxLen(mmLenght == 0 ? 6 : mmLenght);
        LabelQrmm.SetLabelView(mEditQrmm);

        layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);

        //(3.6)创建“确认”按钮,并加入到JyMainView
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                ProcessBtnOk();
            }
        }));
        mBtnOkBig.setTextColor(0xffffffff);
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());

        LinearLayout.LayoutParams LP_BtnOK
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        // Button margins scale with screen rates: 15 units on each side and 60 units above, for
        // example 90 pixels at a vertical rate of 1.5.
        LP_BtnOK.setMargins((int) (15 * tdxAppFuncs.getInstance().GetHRate()), (int) (60 * tdxAppFuncs.getInstance().GetVRate()),
                (int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);

        mBtnOkBig.setLayoutParams(LP_BtnOK);
        mBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("修改"));
        layoutScroll.addView(mBtnOkBig);


        layoutScroll.setBackgroundColor(mBackColor);
        //(4)将布局加入JyMainView
        mJyMainView.addView(layoutScroll);
        //(5)去除mLayoutBottom
        layout.removeView(mLayoutBottom);

        // These overrides run after all three edits exist. Symbol mode is applied last, so when
        // both settings match it wins: type 0, keyboard type 10 and plain text input.
        if (mCfgKeyType == 0) {
            mEditYsmm.SetTdxType(1);
            mEditXmm.SetTdxType(1);
            mEditQrmm.SetTdxType(1);
        }
        if (mCfgSymbolType == 1) {
            mEditYsmm.SetTdxType(0);
            mEditXmm.SetTdxType(0);
            mEditQrmm.SetTdxType(0);
            mEditYsmm.SetKeyBoardType(10);
            mEditXmm.SetKeyBoardType(10);
            mEditQrmm.SetKeyBoardType(10);
            mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditXmm.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditQrmm.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        //====================
        return layout;
    }

    /**
     * Builds one horizontal row: the new-password edit, which also sets mEditXmm, at two thirds of
     * the screen width, then a strip of three bars that fills the remaining width. An nLenght of 0
     * becomes 6.
     */
    private View InitMmStrength(int nLenght) {
        final int nCtrlHeight = (int) (62.5 * tdxAppFuncs.getInstance().GetVRate());//控件高度

        LinearLayout MmLayout = new LinearLayout(mContext);
        MmLayout.setGravity(Gravity.NO_GRAVITY);
        LinearLayout.LayoutParams MmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        MmLayout.setLayoutParams(MmParams);

        float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8);
        float ntitleSize = tdxAppFuncs.getInstance().GetNormalSize();

        //(3.4)创建”新密码“Edit Control
        mEditXmm = new tdxEditText(mContext, this, mHandler);
        mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
        mEditXmm.setTextSize(ntitleSize);
        mEditXmm.SetTdxType(4);
        mEditXmm.SetTypePassword();//设置为密码样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditXmm.setLetterSpacing(0.02f);
        }
        mEditXmm.setTextColor(mTxtColor);                                //设置颜色
        mEditXmm.setHintTextColor(mHintColor);      //提示文字颜色
        mEditXmm.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("新%s密码", mStrCfgPwdType)));
        mEditXmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                view.setBackgroundColor(mBackColor2);
            }
        });
        mEditXmm.SetTdxLen(nLenght == 0 ? 6 : nLenght);
        mEditXmm.setBackgroundDrawable(null);          //去掉底线

        LinearLayout.LayoutParams EditXmmParams = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetWidth() * 2 / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        MmLayout.addView(mEditXmm, EditXmmParams);

        //密码强度提示布局
        LinearLayout MmStrengthLayout = new LinearLayout(mContext);
        MmStrengthLayout.setGravity(Gravity.CENTER);
        MmStrengthLayout.setGravity(Gravity.NO_GRAVITY);
        LinearLayout.LayoutParams MmStrengthParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        MmStrengthParams.gravity = Gravity.CENTER;

        // One params object is shared by all three bars: each is as wide as its text, with a small
        // left margin and vertical insets.
        LinearLayout.LayoutParams ChildParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ChildParams.setMargins((int) (1 * tdxAppFuncs.getInstance().GetHRate()), (int) (5 * tdxAppFuncs.getInstance().GetVRate()),
                0, (int) (5 * tdxAppFuncs.getInstance().GetVRate()));

        mMmStrengthWeak = new tdxTextView(mContext, 0);
        mMmStrengthWeak.setGravity(Gravity.CENTER);
        mMmStrengthWeak.setText("弱");
        mMmStrengthWeak.SetCommboxFlag(true);
        mMmStrengthWeak.setTextSize(nTxtSize);
        mMmStrengthWeak.setTextColor(0xffffffff);
        // Grey (222,222,222) is the unlit state; CheckMmStrength and onNotify reset bars to this
        // color.
        mMmStrengthWeak.setBackgroundColor(Color.rgb(222, 222, 222));
        mMmStrengthWeak.setLayoutParams(ChildParams);
        MmStrengthLayout.addView(mMmStrengthWeak);

        mMmStrengthIn = new tdxTextView(mContext, 0);
        mMmStrengthIn.setText("中");
        mMmStrengthIn.setGravity(Gravity.CENTER);
        mMmStrengthIn.SetCommboxFlag(true);
        mMmStrengthIn.setTextSize(nTxtSize);
        mMmStrengthIn.setTextColor(0xffffffff);
        mMmStrengthIn.setBackgroundColor(Color.rgb(222, 222, 222));
        mMmStrengthIn.setLayoutParams(ChildParams);
        MmStrengthLayout.addView(mMmStrengthIn);

        mMmStrengthStrong = new tdxTextView(mContext, 0);
        mMmStrengthStrong.setText("强");
        mMmStrengthStrong.setGravity(Gravity.CENTER);
        mMmStrengthStrong.SetCommboxFlag(true);
        mMmStrengthStrong.setTextSize(nTxtSize);
        mMmStrengthStrong.setTextColor(0xffffffff);
        mMmStrengthStrong.setBackgroundColor(Color.rgb(222, 222, 222));
        mMmStrengthStrong.setLayoutParams(ChildParams);
        MmStrengthLayout.addView(mMmStrengthStrong);

        MmLayout.addView(MmStrengthLayout, MmStrengthParams);
        return MmLayout;
    }

    /**
     * Shows the re-login dialog only for the XGMM key, and always passes the result on to the base
     * class.
     */
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType.equals(XGMM))        //修改密码成功重新登录
        {
            tdxMessageBox(DIALOG_XGMMOK, "提示", "密码修改成功，请重新登录", "确定", null);
        }


        return super.SetViewInfo(strType, theJIXComm);
    }

    //密码强度判断
    private void CheckMmStrength(String szMm) {
        /* 【弱】
         * 4位及以上连续数字（顺序或倒序），例如：1234，9876
         */
        String pattern = "(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){3,}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){3,})\\d";
        // Each alternative is a digit followed by a lookahead for its successor, repeated three or
        // more times, then one final digit. This finds runs of four or more ascending or
        // descending digits anywhere, for example "ab1234" by 1,2,3 then 4, or "9876". The
        // descending branch has no 0-to-9 step, so "2109" does not match.
        Pattern pattern1 = Pattern.compile(pattern);

        // Resets only the middle and strong bars, then tests rules from weakest to strongest. A
        // match lights weak (red), or weak and middle (amber), and returns. Weak is never reset
        // here because every outcome lights it.
        if (mMmStrengthIn != null)
            mMmStrengthIn.setBackgroundColor(Color.rgb(222, 222, 222));

        if (mMmStrengthStrong != null)
            mMmStrengthStrong.setBackgroundColor(Color.rgb(222, 222, 222));

        if (pattern1.matcher(szMm).find()) {
            if (mMmStrengthWeak != null)
                mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99));
            return;
        }

        // 4位相同字符规则验证
        if (Pattern.compile("^.*(.)\\1{3,}+.*$").matcher(szMm).matches()) {
            if (mMmStrengthWeak != null)
                mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99));
            return;
        }

        /* 【中】
         * 3位连续数字（顺序或倒序），例如：123，987
         * */
        if (Pattern.compile("(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){2}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){2})\\d")
                .matcher(szMm).find()) {
            if (mMmStrengthWeak != null)
                mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99));

            if (mMmStrengthIn != null)
                mMmStrengthIn.setBackgroundColor(Color.rgb(238, 180, 34));

            return;
        }

        // 3位相同字符规则验证
        if (Pattern.compile("^.*(.)\\1{2}+.*$").matcher(szMm).matches()) {
            if (mMmStrengthWeak != null)
                mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99));

            if (mMmStrengthIn != null)
                mMmStrengthIn.setBackgroundColor(Color.rgb(238, 180, 34));

            return;
        }

        //弱中强
        if (mMmStrengthWeak != null)
            mMmStrengthWeak.setBackgroundColor(Color.rgb(238, 99, 99));

        if (mMmStrengthIn != null)
            mMmStrengthIn.setBackgroundColor(Color.rgb(238, 180, 34));

        if (mMmStrengthStrong != null)
            mMmStrengthStrong.setBackgroundColor(Color.rgb(100, 255, 0));
    }

    /**
     * Handles the dialog OK press and text changes, then passes every message on to the base
     * class, except the early return of 0 for a missing id or text.
     */
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        String szID, szMm;
        switch (nMsgID) {
            case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
                // Acts only on a two-parameter message whose first parameter has type 0; that
                // parameter holds the numeric dialog id.
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
                    int nDialogId = Integer.parseInt(param.getParamByNo(0));
                    switch (nDialogId) {
                        case DIALOG_XGMMOK:
                            Tcjy();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED:
                if (param == null) {
                    break;
                }
                szID = param.getParamByNo(0);
                szMm = param.getParamByNo(1);
                // A null id or text, or an empty id, returns 0 without calling the base handler.
                if (szID == null || szMm == null || szID.length() == 0)
                    return 0;

                // An id that does not parse leaves -1, which matches no field, so nothing is
                // recolored.
                int nID = -1;
                try {
                    nID = Integer.valueOf(szID);
                } catch (Exception e) {

                }

                // For the new-password field with checking on, text shorter than cfgMinLength
                // greys all bars. For example, with a minimum of 6, "12345" stays grey, while
                // "123456" is checked and lights weak only.
                if (nID == UIJYXGMMVIEW_EDITXMM && mMmQdCheck > 0) {
                    if (szMm.length() >= cfgMinLength) {
                        CheckMmStrength(szMm);
                    } else {
                        if (mMmStrengthWeak != null)
                            mMmStrengthWeak.setBackgroundColor(Color.rgb(222, 222, 222));

                        if (mMmStrengthIn != null)
                            mMmStrengthIn.setBackgroundColor(Color.rgb(222, 222, 222));

                        if (mMmStrengthStrong != null)
                            mMmStrengthStrong.setBackgroundColor(Color.rgb(222, 222, 222));
                    }
                }
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Does nothing when no user is logged in. Otherwise it quits the current session, queues a
     * soft-back message and then asks JyFuncManage to run TM_LOGIN, passing the user's host type
     * and a JudgeLoginStat of 1.
     */
    private void Tcjy() {
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);

            Bundle data = new Bundle();
            data.putInt("yhxxdlfs", theV2JyUserInfo.mHostType);//用户信息登录方式
            data.putInt("JudgeLoginStat", 1);
            mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
            mJyManage.ProcessJyAction("TM_LOGIN", null, data);
        }
    }

    /**
     * Returns trimmed field text or the host type by info code and delegates unknown codes to the
     * base class. The edits are created in InitView; mEditXmm exists in both layouts.
     */
    public String GetJavaViewInfo(int nInfoType) {
        String szRet = "";
        switch (nInfoType) {
            case INFOTYPE_YSMM:
                szRet = mEditYsmm.getText().toString().trim();
                break;
            case INFOTYPE_QRMM:
                szRet = mEditQrmm.getText().toString().trim();
                break;
            case INFOTYPE_XMM:
                szRet = mEditXmm.getText().toString().trim();
                break;
            case JYTYPE:
                szRet = mHostType + "";
                break;
            default:
                szRet = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return szRet;
    }

    /**
     * Has no effect when InitView found no password-change controller.
     */
    private void ProcessBtnOk() {
        if (mJyXgmmViewCtroller != null) {
            mJyXgmmViewCtroller.onBtnOkClick();
        }
    }

    //====================================================
    @Override
    public void ExitView() {
        super.ExitView();
        if (mJyXgmmViewCtroller != null) {
            mJyXgmmViewCtroller.onExitView();
        }
    }

    //清除“新密码”与“确认密码”
    void cleanView() {

        mEditXmm.setText("");
        mEditQrmm.setText("");
    }

    //清除所有编辑框
    void cleanAllView() {
        mEditYsmm.setText("");
        cleanView();
    }
}
