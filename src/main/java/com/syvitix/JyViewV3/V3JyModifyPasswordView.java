/*
 * Runs a screen for changing either the trade password or the fund password; the run tag read in
 * setBundleData picks which one. InitView builds a ScrollView holding the account row from
 * TradeAccountProtection, three password rows, a note and a confirm button, and a watcher on each
 * field enables the button only when all three are filled. A click validates the input, then
 * either sends the request through the Xgmm controller or, when the sync checkbox is ticked, first
 * asks through a sync dialog. Replies arrive in OnRecTqlData keyed by send mark. Dialog buttons
 * come back through onNotify, which quits the trade session after a trade-password success or goes
 * back after a fund-password success.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyXgmmViewCtroller;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.TradeAccountProtection;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import android.graphics.Color;

/**
 * @Description:修改交易密码或资金密码
 */
public class V3JyModifyPasswordView extends V2JyBaseView
{
    /**
     * Dialog IDs are passed to tdxMessageBox and come back in onNotify as the first parameter of
     * TDXMSG_MSGDIALOG_PRESSOK or PRESSCANCEL, where they pick the follow-up action, so they must
     * stay distinct.
     */
    private static final int DIALOG_XGJYMMOK = 16;//修改交易密码成功
    private static final int DIALOG_XGZJMMOK = 17;//修改资金密码成功

    private static final int DIALOG_NOTMODIFIED = 18;//信息还未修改完，确定退出吗
    private static final int DIALOG_SYNC = 19;  //同步界面提示消息盒子

    /**
     * mType keeps TYPE_XGJYMM (0) unless setBundleData sees the fund-password run tag, so the
     * trade password is the default.
     */
    private static final int TYPE_XGJYMM = 0; //修改交易密码
    private static final int TYPE_XGZJMM = 1; //修改资金密码

    /**
     * Set only by the cast in InitView; processClickButton and the DIALOG_SYNC branch of onNotify
     * send their requests through it.
     */
    private V2JyXgmmViewCtroller mJyXgmmViewCtroller;

    private tdxEditText mOldEdit;
    private tdxEditText mNewEdit;
    private tdxEditText mConfirmEdit;

    private int mType; //修改密码类型

    /**
     * Stays 0 until Tcjy sets it to 1 just before leaving; getCallBackCont reports it as
     * CloseViewFlag.
     */
    private int mBackFlag = 0;
    /**
     * True until a request has been sent or the user confirms leaving; while true, onKeyDown turns
     * the back key into a DIALOG_NOTMODIFIED confirmation.
     */
    private boolean mNotModified = true;

    private tdxV2JyUserInfo mV2JyUserInfo; //用户信息

    private Button mButton;

    private int mHintColor; //属性颜色值
    private int mTextColor;
    private int mLabelColor;
    private int mBtnbackColor;
    private int mBtnbackColor_Sel;
    private int mTableColor; 	// 交易界面表格控件背景颜色
    private int mLeftMargin;
    private LinearLayout mLayout;
    private CheckBox mCheckBox;

    /**
     * Holds per-request outcomes when the sync checkbox is ticked: the key is the send mark
     * (xgmm_106 for the trade password, xgmm_108 for the fund password) and the value is 1 for
     * success or 0 for failure; showResult reports and empties it once both keys are present.
     */
    private HashMap<String, Integer> resultMap;

    /**
     * Read once per view for the id returned by GetCurJyQsID, with 6 passed as the fallback value.
     */
    private int mCfgMaxLength; //密码最大输入长度

    public V3JyModifyPasswordView(Context context)
    {
        super(context);
        // The controller is named by string here; InitView later casts the base controller field
        // to V2JyXgmmViewCtroller.
        SetJyViewCtroller("V2JyXgmmViewCtroller");
        resultMap = new HashMap<String, Integer>();
        // Colors are loaded in the constructor so every color field is set before InitView,
        // getRowItemView and getDrawable read them.
        loadXtColorSet();

        //最大密码长度
        mCfgMaxLength = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMMAXNUM", 6);
    }

    //加载界面色彩
    protected void loadXtColorSet()
    {
        //表格整体背景色
        mTableColor = tdxColorSetV2.getInstance().GetChangePwdColor("BackColor2");
        //提示性或辅助文字颜色(线速号：用户名，输入框提示性文字)
        mHintColor = tdxColorSetV2.getInstance().GetChangePwdColor("SubTxtColor");
        //主要文字的颜色（各项 值，输入数值，标题）
        mTextColor = tdxColorSetV2.getInstance().GetChangePwdColor("TxtColor");
        //标签文字颜色
        mLabelColor = tdxColorSetV2.getInstance().GetChangePwdColor("TitleColor");
        //按钮背景色
        mBtnbackColor = tdxColorSetV2.getInstance().GetChangePwdColor("BtnbackColor");
        //按钮点击后的背景颜色
        mBtnbackColor_Sel = tdxColorSetV2.getInstance().GetChangePwdColor("BtnbackColor_Sel");
    }


    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        if (mV2JyViewCtroller instanceof V2JyXgmmViewCtroller)
            mJyXgmmViewCtroller = (V2JyXgmmViewCtroller) mV2JyViewCtroller;

        ScrollView scrollView = new ScrollView(context);
        // fillViewport makes the inner layout at least as tall as the scroll view even when its
        // rows are shorter.
        scrollView.setFillViewport(true);
        SetShowView(scrollView);
        scrollView.setBackgroundColor(tdxColorSetV2.getInstance().GetChangePwdColor("BackColor"));

        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        /********************************************* 添加各项 ******************************************************/
        //项高
        int mItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);
        //左边间距
        mLeftMargin = tdxAppFuncs.getInstance().GetValueByVRate(18);

        LinearLayout.LayoutParams lp_account = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        lp_account.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(15);

        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        // The 1-pixel top margin leaves a thin gap between rows where the scroll view's BackColor
        // shows through; the three password rows share this one LayoutParams object.
        lp_item.topMargin = 1;

        //获取用户信息
        mV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        // Without user info the account row is skipped; rows appear in call order because each
        // getRowItemView call appends to mLayout, which must already exist.
        if (mV2JyUserInfo != null)
        {
            getRowItemView("资金账户", TradeAccountProtection.getInstance(mContext).getProtectedAccount(mV2JyUserInfo.mstrDlzh),false,lp_account);
        }
        // getRowItemView returns the edit text it built, so the cast matches the returned object.
        mOldEdit = (tdxEditText)getRowItemView("旧密码", "请输入当前密码（6位数字）", true,lp_item);
        mNewEdit = (tdxEditText)getRowItemView("新密码", "请输入新密码（6位数字）", true,lp_item);
        mConfirmEdit = (tdxEditText)getRowItemView("确认新密码", "确认新密码（6位数字）", true,lp_item);

        // Each field gets its own watcher, but every watcher checks all three fields, so typing in
        // any field re-evaluates the button.
        mOldEdit.addTextChangedListener(new EditWatcher());
        mNewEdit.addTextChangedListener(new EditWatcher());
        mConfirmEdit.addTextChangedListener(new EditWatcher());

        // SetTdxType(1) is applied to all three fields only when the JYLOGINMMTYPE frame setting
        // reads 0.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMTYPE", 0) == 0) {
            mOldEdit.SetTdxType(1);
            mNewEdit.SetTdxType(1);
            mConfirmEdit.SetTdxType(1);
        }

        /******************************************* 增加提示语  ****************************************************/

        LinearLayout.LayoutParams lp_note = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_note.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(15);
        lp_note.leftMargin = mLeftMargin;

        tdxTextView textView = new tdxTextView(mContext, 1);
        // The note text is chosen from mType when InitView runs and is not refreshed later, so
        // setBundleData must already have set the fund type for the fund text to show.
        if(mType==TYPE_XGJYMM)
            textView.setText("交易密码用于股票交易登录");
        else
            textView.setText("资金密码用于将资金从股票账户转至银行卡");
        textView.SetCommboxFlag(true);
        textView.setTextColor(mHintColor);
        textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        textView.SetPadding(0,0,0,0);
        textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(39));
        mLayout.addView(textView,lp_note);

        /***************************************** 添加确认按钮 ******************************************************/
        LinearLayout.LayoutParams lp_button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        mButton = new Button(mContext);
        mButton.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确认修改"));
        mButton.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(52)));
        // ColorStateList takes the first state set that matches, so pressed-and-enabled must
        // precede enabled-only, and the empty set last catches a disabled button; pressed and
        // disabled both use BtnTxtColor_Sel.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // 选中
                new int[]{android.R.attr.state_enabled}, // 未选中
                new int[]{},//默认
        };
        int SelColor = tdxColorSetV2.getInstance().GetChangePwdColor("BtnTxtColor_Sel");
        int[] colors = new int[]{SelColor,tdxColorSetV2.getInstance().GetChangePwdColor("BtnTxtColor"),SelColor};
        ColorStateList textColor = new ColorStateList(states,colors);
        mButton.setTextColor(textColor);
        mButton.setGravity(Gravity.CENTER);

        StateListDrawable substate = new StateListDrawable();
        substate.addState(new int[]{android.R.attr.state_pressed},getDrawable(mBtnbackColor_Sel));
        substate.addState(new int[]{},getDrawable(mBtnbackColor));

        // Nested lists: when enabled, the inner list picks the pressed or normal background; when
        // disabled, the outer fallback shows the selected color, so a disabled button looks like a
        // pressed one.
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_enabled},substate);
        state.addState(new int[]{},getDrawable(mBtnbackColor_Sel));

        mButton.setBackgroundDrawable(state);
        lp_button.setMargins(mLeftMargin, tdxAppFuncs.getInstance().GetValueByVRate(15), mLeftMargin, 0);
        mButton.setLayoutParams(lp_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before processing keeps a second tap from sending another request; the
                // button returns only when the watchers see all fields filled again or the sync
                // dialog is cancelled.
                mButton.setEnabled(false);
                processClickButton();
            }
        });
        // Starts disabled because all three fields are empty.
        mButton.setEnabled(false);

        mLayout.addView(mButton);
        scrollView.addView(mLayout);

        return scrollView;
    }
    //背景state设置
    private Drawable getDrawable(int color){
        // Builds a rounded rectangle filled with the given color, with a 1-pixel border in
        // mHintColor and a corner radius of 8 scaled by GetValueByVRate.
        int strokeWidth = 1; //边框宽度
        int rad = tdxAppFuncs.getInstance().GetValueByVRate(8); //圆角半径
        int strokeColor = mHintColor; //边框颜色
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color); //背景色
        drawable.setCornerRadius(rad); //圆角半径
        drawable.setStroke(strokeWidth, strokeColor);

        return drawable;
    }

    /**
     * Builds one row as a tdxLabel whose view holds the label text and an edit text, appends that
     * view to mLayout with the given params and returns the edit text. For the read-only account
     * row, editable is false and the hint argument carries the account text.
     */
    private View getRowItemView(String lableStr,String hintStr,boolean editable,LinearLayout.LayoutParams lp)
    {
        tdxLabel lable = new tdxLabel(mContext,this);
        lable.SetLabelText(tdxAppFuncs.getInstance().ConvertJT2FT(lableStr));
        lable.setTextColor(mLabelColor);
        lable.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45.5f));
        lable.setBackgroundColor(mTableColor);
        lable.setLabelGravity(257);
        lable.SetLabelHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        lable.setLabelMargin(mLeftMargin,0,0,0);
        lable.setLabelWidth(tdxAppFuncs.getInstance().GetValueByVRate(120));

        tdxEditText editText = new tdxEditText(mContext,this, mHandler);
        editText.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(hintStr));
        editText.setBackgroundDrawable(null);  //去除下面横线
        // Nulling the background on each focus change keeps the default underline from coming back
        // when the field gains focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                view.setBackgroundDrawable(null);
            }
        });
        editText.SetTypePassword();
        editText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        editText.setHintTextColor(mHintColor);
        editText.setEnabled(editable);
        editText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45.5f));
        editText.setTextColor(mTextColor);
        editText.setPadding(0,0,0,0);
        lable.SetLabelLayoutParamsView(editText,tdxAppFuncs.getInstance().GetValueByVRate(10));

        mLayout.addView(lable.GetLabelView(), lp);

        return editText;
    }

    /**
     * Builds the sync row from a 25-unit square checkbox drawn with the img_xgmm_choosed and
     * img_xgmm_unchoosed images and a label formatted from str; it stores the checkbox in
     * mCheckBox, which the click and reply paths test.
     */
    private View getCheckBoxView(String str)
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        mCheckBox = new CheckBox(mContext);

        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_checked}, tdxAppFuncs.getInstance().GetResDrawable("img_xgmm_choosed"));
        state.addState(new int[]{},tdxAppFuncs.getInstance().GetResDrawable("img_xgmm_unchoosed"));

        mCheckBox.setBackgroundDrawable(state);
        // A transparent button drawable hides the stock check mark so only the background state
        // images show.
        mCheckBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(25), tdxAppFuncs.getInstance().GetValueByVRate(25));
        lp_img.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView textView = new tdxTextView(mContext,1);
        textView.setTextColor(mLabelColor);
        textView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("同时修改%s密码", str)));
        textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(39));
        textView.SetPadding(0,0,0,0);
        LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_txt.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(7);
        lp_txt.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(mCheckBox,lp_img);
        layout.addView(textView, lp_txt);

        return layout;
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
        // The run tag picks the type; any other tag leaves mType as it was.
        if (mTdxBaseItemInfo != null)
        {
            String strRunTag = mTdxBaseItemInfo.mstrRunTag;
            if ("TM_XGMM2".equals(strRunTag))
            {
                mType = TYPE_XGJYMM;
            }
            else if ("TM_XGZJMM2".equals(strRunTag))
            {
                mType = TYPE_XGZJMM;
            }
        }
    }


    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm)
    {
        // Transport-level failure: szResult is the message. Both failure branches go through
        // processTip keyed by the send mark so the sync path can record a 0.
        if(nErrFlag != 0)
        {
            processTip(szSendMark,szResult);
            return;
        }
        int nReturnNo = theJIXComm.GetReturnNo();
        // The reply arrived but carries a nonzero return number; its own error message is shown.
        if (nReturnNo != 0)
        {
            processTip(szSendMark,theJIXComm.GetErrmsg());
            return;
        }
        // xgmm_106 is the trade-password reply and xgmm_108 the fund-password reply; other marks
        // are ignored. Without a ticked checkbox each reply is shown at once and the fields are
        // cleared; with it the outcome waits in resultMap for the other reply.
        if (szSendMark.equals("xgmm_106"))
        {
            if (mCheckBox != null && mCheckBox.isChecked())
            {
                resultMap.put(szSendMark, 1);
                showResult();
            }
            else
            {
                tdxMessageBox(DIALOG_XGJYMMOK, "提示", "交易密码修改成功", "确定",null);
                clearEdit();
            }
        }
        else if(szSendMark.equals("xgmm_108"))
        {
            if (mCheckBox != null && mCheckBox.isChecked())
            {
                resultMap.put(szSendMark, 1);
                showResult();
            }
            else
            {
                tdxMessageBox(DIALOG_XGZJMMOK, "提示", "资金密码修改成功", "确定",null);
                clearEdit();
            }
        }
    }

    /**
     * With the checkbox ticked, records 0 for this mark and lets showResult decide whether both
     * replies are in; otherwise shows the error at once and clears the fields so the user starts
     * over.
     */
    private void processTip(String key,String errMSg) {
        if (mCheckBox != null && mCheckBox.isChecked()) {
            resultMap.put(key, 0);
            showResult();
            if (resultMap.size() == 2)
                clearEdit();
        } else {
            tdxMessageBox(errMSg);
            clearEdit();
        }
    }

    private void showResult()
    {
        // Nothing is shown until both marks are recorded. Example: trade type with xgmm_106=1 and
        // xgmm_108=0 shows that the trade password changed but the fund sync failed, under
        // DIALOG_XGJYMMOK, so OK then runs Tcjy. Outcomes where xgmm_106 is 0 use the plain
        // message box with no dialog ID, so their OK has no follow-up here.
        if (resultMap.size() == 2)
        {
            if (resultMap.get("xgmm_106") == 1 && resultMap.get("xgmm_108") == 1)
            {
                tdxMessageBox(DIALOG_XGJYMMOK, "提示", "修改成功", "确定",null);
            }
            else if (resultMap.get("xgmm_106") == 1 && resultMap.get("xgmm_108") == 0)
            {
                if (mType == TYPE_XGJYMM)
                {
                    tdxMessageBox(DIALOG_XGJYMMOK, "提示", "修改交易密码成功，同步资金密码失败", "确定",null);
                }
                else
                {
                    tdxMessageBox(DIALOG_XGJYMMOK, "提示", "修改资金密码失败，同步交易密码成功", "确定",null);
                }
            }
            else if (resultMap.get("xgmm_106") == 0 && resultMap.get("xgmm_108") == 1)
            {
                if (mType == TYPE_XGJYMM)
                {
                    tdxMessageBox("修改交易密码失败，同步资金密码成功");
                }
                else
                {
                    tdxMessageBox("修改资金密码成功，同步交易密码失败");
                }
            }
            else if (resultMap.get("xgmm_106") == 0 && resultMap.get("xgmm_108") == 0)
            {
                tdxMessageBox("修改失败");
            }
            // Emptying the map lets the next sync attempt start again from zero recorded replies.
            resultMap.clear();
            clearEdit();
        }
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String ReVal = null;
        switch (nInfoType) {
            case 1:
                ReVal = mOldEdit.getText().toString();
                break;
            case 2:
                ReVal = mNewEdit.getText().toString();
                break;
            case 3:
                ReVal = mConfirmEdit.getText().toString();
                break;
        }
        if (null==ReVal) {
            ReVal = super.GetJavaViewInfo(nInfoType);
        }
        return ReVal;
    }

    /**
     * Checks run in order, and the first failure shows a toast, clears all three fields and stops.
     * Only the trade type compares the old password with the one from the user info, skipped when
     * there is none; both types then need new and confirm to match and be exactly 6 characters.
     * Example: new 123456 and confirm 12345 fail on the mismatch before the length check.
     */
    private void processClickButton()
    {
        String oldPwd = mOldEdit.getText().toString();
        if (mType == TYPE_XGJYMM)
        {
            if (mV2JyUserInfo != null && !TextUtils.equals(mV2JyUserInfo.GetJymm(mContext), oldPwd))
            {
                Toast.makeText(mContext, "旧密码输入有误！", Toast.LENGTH_SHORT).show();
                clearEdit();
                return;
            }
            else if (!TextUtils.equals(mNewEdit.getText(), mConfirmEdit.getText()))
            {
                Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
                clearEdit();
                return;

            }
            else if (mConfirmEdit.getText().length() != 6)
            {
                Toast.makeText(mContext, "密码位数必须为6位！", Toast.LENGTH_SHORT).show();
                clearEdit();
                return;
            }
        }
        else if (mType == TYPE_XGZJMM)
        {
            if (!TextUtils.equals(mNewEdit.getText(), mConfirmEdit.getText()))
            {
                Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
                clearEdit();
                return;
            }
            else if (mConfirmEdit.getText().length() != 6)
            {
                Toast.makeText(mContext, "密码位数必须为6位！", Toast.LENGTH_SHORT).show();
                clearEdit();
                return;
            }
        }

        // With sync ticked the request waits for OK on DIALOG_SYNC; cancelling it re-enables the
        // button in onNotify.
        if (mCheckBox != null && mCheckBox.isChecked())
        {
            String str = mType == TYPE_XGJYMM ? "资金" : "交易";
            tdxMessageBox(DIALOG_SYNC, "提示", String.format("您勾选了同步%s密码， %s密码将会同步修改",str,str), "确定", "取消");
        } else
            {
            // Once a request is out, the back key no longer asks for confirmation.
            mJyXgmmViewCtroller.sendRequest(mType, false);//发送修改密码的请求
            mNotModified = false;
        }
    }

    /**
     * Each setText fires the watchers, which disable the button because the fields are now empty.
     */
    private void clearEdit()
    {
        mOldEdit.setText("");
        mNewEdit.setText("");
        mConfirmEdit.setText("");
    }

    @Override
    public int onNotify (int nMsgID, tdxParam param, long nCtrlPtr) {

        int nResult = 0;

        switch (nMsgID) {
            case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
                // Only a two-parameter message whose first parameter has type 0 is read as a
                // dialog ID; either way, this case still reaches super.onNotify after the switch.
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
                    int nDialogID = Integer.parseInt(param.getParamByNo(0));
                    switch (nDialogID) {
                        // A trade-type success leaves the trade session through Tcjy, while a
                        // fund-type success only goes back.
                        case DIALOG_XGJYMMOK:
                            Tcjy();
                            break;
                        case DIALOG_XGZJMMOK:
                            ExitByGoBack();
                            break;
                        // Clearing mNotModified first keeps onKeyDown from asking again while the
                        // view closes.
                        case DIALOG_NOTMODIFIED: {
                            mNotModified = false;
                            ExitByGoBack();
                            break;
                        }
                        case DIALOG_SYNC:
                            mJyXgmmViewCtroller.sendRequest(mType, false);//发送修改密码的请求
                            mNotModified = false;
                            break;
                        default:
                            break;
                    }
                }
                break;
            case HandleMessage.TDXMSG_MSGDIALOG_PRESSCANCEL:
            {
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0
                        && Integer.parseInt(param.getParamByNo(0)) == DIALOG_SYNC) {
                    mButton.setEnabled(true);
                }
                break;
            }
            // Keyboard enter runs the same checks as a click and returns 1 without passing the
            // message to the base class.
            case HandleMessage.TDMMSG_KEYBOARDENTER:
            {
                processClickButton();
                nResult = 1;
                return nResult;
            }
        }

        nResult = super.onNotify(nMsgID, param, nCtrlPtr);

        return nResult;
    }

    /**
     * Does nothing without user info. Otherwise it sets CloseViewFlag to 1, quits the session
     * named in the user info, posts TDXMSG_SOFTBACK to leave this view and, if a bottom bar
     * exists, activates its userCenter button.
     */
    private void Tcjy()
    {
        if (mV2JyUserInfo != null)
        {
            mBackFlag = 1;
            tdxJyInfo.mTdxJyInfoMan.QuitSession(mV2JyUserInfo.mstrSessionName);
            Bundle bundle = new Bundle();
            bundle.putInt("yhxxdlfs", mV2JyUserInfo.mHostType);
            mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
            if (tdxAppFuncs.getInstance().GetViewManage().GetBottomBar() != null)
                tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().onClickImgBtn("userCenter", null, true);
        }
    }

    @Override
    protected String getCallBackCont()
    {
        // Produces, for example, {"CloseViewFlag":1} after Tcjy and {"CloseViewFlag":0} otherwise.
        JSONObject jsobj = new JSONObject();
        try
        {
            jsobj.put("CloseViewFlag", mBackFlag);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jsobj.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;
        // Only the back key is intercepted, and only while mNotModified is true; the wording
        // follows mType. Returning true consumes the key, so the view stays open until OK is
        // pressed on DIALOG_NOTMODIFIED.
        if (keyCode == KeyEvent.KEYCODE_BACK&&mNotModified)
        {
            tdxMessageBox(DIALOG_NOTMODIFIED, "提示",(mType==TYPE_XGJYMM?"交易":"资金")+"密码修改还未完成，确认退出吗？", "确定", "取消");
            flag = true;
        }
        else
            flag = super.onKeyDown(keyCode,event);

        return flag;
    }

    /**
     * 输入框监听类
     */
    public class EditWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Enables the button only when all three fields are non-empty; length and matching are
            // checked later in processClickButton.
            if(!TextUtils.isEmpty(mOldEdit.getText())&&!TextUtils.isEmpty(mNewEdit.getText())&&
                    !TextUtils.isEmpty(mConfirmEdit.getText()))
            {
                mButton.setEnabled(true);
            }
            else
                mButton.setEnabled(false);
        }
    }
}
