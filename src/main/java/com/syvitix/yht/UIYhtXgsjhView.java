/*
 * Builds a form for changing the phone number tied to an account, and runs a three-step server
 * exchange: request an SMS code, check the entered code, then submit the account registration. The
 * code button starts a one-second Timer. Its background task decrements mCount and posts messages
 * to a Handler, which updates the button text. While mCount equals MAX_TIME no countdown is
 * running and a new code may be requested. Replies arrive in OnRecTqlData and are routed by send
 * mark to the three Resolver methods; the check reply triggers the registration request, and
 * mbLock blocks repeat submits until that check reply comes back.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class UIYhtXgsjhView extends UIViewBase
{
    /**
     * Send marks tag each outgoing request so OnRecTqlData can tell which reply it is handling;
     * the mark passed to a send call must match the one compared in the dispatch.
     */
    public final static String SM_UIYHTZCVIEW_SENDYZM = "SM_UIYHTZCVIEW_SENDYZM";
    public final static String SM_UIYHTZCVIEW_CHECKYZM = "SM_UIYHTZCVIEW_CHECKYZM";
    public final static String SM_UIYHTZCVIEW_REGACCOUNT = "SM_UIYHTZCVIEW_REGACCOUNT";
    /**
     * mCount starts at this value and is reset to it; with one tick per second the button shows
     * 120 down to 1, and the 121st tick ends the countdown, so a countdown lasts about 121
     * seconds.
     */
    public final int MAX_TIME = 121;
    /**
     * Message codes posted from the timer thread to the UI handler: a tick refreshes the remaining
     * seconds, and the over message restores the idle label.
     */
    public final int HANDLER_TIMER = 1;
    public final int HANDLER_OVER = 2;

    private LinearLayout mLayout;
    private tdxLabel mLabelYhm = null;
    private tdxEditText mEditYhm = null;
    private tdxEditText mEditMm = null;
    private tdxEditText mEditYzm = null; //验证码
    private tdxTextView mBtnYzmTxt = null;
    /**
     * Written by the Timer thread and read on the handler's thread; the code button accepts a new
     * request only while this equals MAX_TIME.
     */
    private int mCount = 121;
    private Timer mTimer = null;

    /**
     * Phone number captured when the code is requested; both the check and the registration
     * requests send this value, not the field's current text.
     */
    private String mszPhoneNo = "";
    //是否锁死 点击按钮数据没请求回来时锁住
    private boolean mbLock = false;

    /**
     * Sets only the top bar class, title and type read by UIViewBase; the controls themselves are
     * created later in InitView.
     */
    public UIYhtXgsjhView(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "修改手机号码";
        mPhoneTopbarType = 23;

    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {

        // Dispatch is by send mark; a reply with any other mark skips all three branches but still
        // reaches the base class call at the end.
        if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM))
        {
            // A failed send cancels the countdown, so the user can request a code again at once.
            if (nErrFlag != 0) {
                TimerCancel();
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
            }
            else {
                ResolverSendYzm(szResult);
            }
        }
        else if (szSendMark.equals(SM_UIYHTZCVIEW_CHECKYZM))
        {
            // The lock is released on every check reply, whatever nErrFlag is, before the reply is
            // parsed.
            mbLock = false;
            ResolverCheckYzm(szResult);
        }
        else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT))
        {
            ResolverRegister(szResult);
        }
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
    }

    /**
     * 处理发送验证码回来的数据
     */
    public void ResolverSendYzm(String szResult)
    {
        try {
            // Reply layout: an outer JSON array whose element 0 is a string that itself holds an
            // array of [error code, message]; for example a head of [0,""] means success, while
            // [5,"msg"] toasts msg.
            JSONArray jsPageData = new JSONArray(szResult);
            String szHeadInfo = jsPageData.optString(0, "");  //第0项是异常信息
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            // A missing code defaults to -1, so a head without element 0 is treated as an error.
            int nErrNo = jsHeadInfo.optInt(0, -1);	//第0项是错误码
            String szErrInfo = jsHeadInfo.optString(1, "");	//第1项是错误信息
            if (nErrNo != 0)
            {
                TimerCancel();
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                return;
            }
            ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("短信已发送，请注意查收！"));

        } catch (JSONException e) {
            // A reply that cannot be parsed is only logged, and no toast appears.
            e.printStackTrace();
        }
    }

    /**
     * 处理验证码回来的数据
     */
    public void ResolverCheckYzm(String szResult)
    {
        try {
            JSONArray jsPageData = new JSONArray(szResult);
            String szHeadInfo = jsPageData.optString(0, "");  //第0项是异常信息
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);	//第0项是错误码
            String szErrInfo = jsHeadInfo.optString(1, "");	//第1项是错误信息
            if (nErrNo != 0)
            {
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                return;
            }

            // Password and code are read here, after the check succeeded, so whatever the fields
            // hold at this moment is what gets sent.
            String szMm = mEditMm.getText().toString().trim();
            String szYzm = mEditYzm.getText().toString().trim();

            //验证码通过后注册账号
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
                return;
            }
            try
            {
                // The reply comes back under SM_UIYHTZCVIEW_REGACCOUNT and is handled by
                // ResolverRegister.
                tdxAppFuncs.getInstance().GetMsgServiceManager().PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT,mszPhoneNo, szMm, szYzm, GenServiceSendID(),0,"");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理注册的账号数据
     */
    public void ResolverRegister(String szResult)
    {
        try {
            JSONArray jsPageData = new JSONArray(szResult);
            String szHeadInfo = jsPageData.optString(0, "");  //第0项是异常信息
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);	//第0项是错误码
            String szErrInfo = jsHeadInfo.optString(1, "");	//第1项是错误信息
            if (nErrNo != 0)
            {
                TimerCancel();
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                return;
            }
            // Success also stops the countdown and resets the button, then a message box shows the
            // number held in mszPhoneNo.
            TimerCancel();
            tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT(mszPhoneNo + "注册成功！"));
            return;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from any path: it cancels the Timer if one exists and puts mCount back to 121,
     * equal to MAX_TIME, which lets the code button accept a new request; the null check covers
     * calls made before InitView created the button.
     */
    public void TimerCancel()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
        }
        mCount = 121;
        if (mBtnYzmTxt != null)
            mBtnYzmTxt.setText("获取验证码");
    }

    @Override
    public View InitView(Handler theHandler, Context context)
    {
        super.InitView(theHandler, context);
        float fTxtSize = tdxAppFuncs.getInstance().GetNormalSize();
        // Widths scale by GetHRate and vertical margins by GetVRate, so a design value of 10
        // becomes 15 px at a rate of 1.5.
        int nWitdh = (int)(80 * tdxAppFuncs.getInstance().GetHRate());
        int nHMargin = (int)(10 * tdxAppFuncs.getInstance().GetHRate());
        int nLabelBkgColor = tdxColorSetV2.getInstance().GetMiscColor("LabelColor");
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mLayout);
        LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
        LP_Firstchildlayout.setMargins(nHMargin, (int)(5 * tdxAppFuncs.getInstance().GetVRate()),
                nHMargin, (int)(5 * tdxAppFuncs.getInstance().GetVRate()));



        // A separate LayoutParams instance with the same values as the first; it is shared by the
        // code row and the register button.
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
        LP_childlayout.setMargins(nHMargin, (int)(5 * tdxAppFuncs.getInstance().GetVRate()),
                nHMargin, (int)(5 * tdxAppFuncs.getInstance().GetVRate()));

        //手机号码
        mLabelYhm = new tdxLabel(context, this);
        // The width argument is nWitdh multiplied by zero, so 0 is passed.
        mLabelYhm.SetLabelStyle(3,"", nWitdh*0, tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"), Color.WHITE);
        mLabelYhm.SetBtnName("btn_xz", "btn_xz");
        mLabelYhm.SetLabelText("手机号码:");

        mEditYhm = new tdxEditText(context, this, mHandler);
        mEditYhm.setTextSize(fTxtSize);
        mEditYhm.setHint(" 请输入手机号码");
        mEditYhm.setHintTextColor(tdxColorSetV2.getInstance().GetMiscColor("HintTxtColor"));
        mEditYhm.SetTdxType(4);
        mEditYhm.setBackgroundDrawable(null);
        mEditYhm.SetNoBackGround();
        // The label wraps the edit box; GetLabelView returns the combined view that is added to
        // the layout.
        mLabelYhm.SetLabelView(mEditYhm);
        mLabelYhm.setBackgroundColor(nLabelBkgColor);
        mLayout.addView(mLabelYhm.GetLabelView(), LP_Firstchildlayout);

        //初始密码（未加入布局）
        tdxLabel txtYhmm = new tdxLabel(context, this);
        txtYhmm.SetLabelText("初始密码:");

        // This field is never added to mLayout, but ResolverCheckYzm reads its text as the
        // password sent for registration.
        mEditMm = new tdxEditText(context, this, mHandler);
        mEditMm.setHint(" 请输入新密码");
        mEditMm.setHintTextColor(tdxColorSetV2.getInstance().GetMiscColor("HintTxtColor"));
        mEditMm.setTextSize(fTxtSize);
        mEditMm.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditMm.SetTdxType(4);
        mEditMm.SetTypePassword();
        mEditMm.setBackgroundDrawable(null);
        mEditMm.SetNoBackGround();
        txtYhmm.SetLabelView(mEditMm);
        txtYhmm.setBackgroundColor(nLabelBkgColor);

        //验证码
        LinearLayout layout_Yzm = new LinearLayout(context);
        layout_Yzm.setOrientation(LinearLayout.HORIZONTAL);
        layout_Yzm.setBackgroundColor(nLabelBkgColor);

        // The code edit box takes 55% of GetWidth, so a width of 1080 gives 594 px; the button
        // fills the rest less its margins.
        LinearLayout.LayoutParams LP_YzmEdit =  new LinearLayout.LayoutParams(
                (int)(0.55d * tdxAppFuncs.getInstance().GetWidth()), ViewGroup.LayoutParams.MATCH_PARENT);
        //设置外间距
        LinearLayout.LayoutParams LP_YzmBtn =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LP_YzmBtn.setMargins((int)(10 * tdxAppFuncs.getInstance().GetHRate()),
                (int)(10 * tdxAppFuncs.getInstance().GetVRate()),
                (int)(20 * tdxAppFuncs.getInstance().GetHRate()),
                (int)(10 * tdxAppFuncs.getInstance().GetVRate()));

        mEditYzm = new tdxEditText(context, this, mHandler);
        mEditYzm.setTextSize(fTxtSize);
        mEditYzm.SetTdxType(4);
        mEditYzm.setBackgroundDrawable(null);
        mEditYzm.setHint("请输入验证码");

        //倒计时显示
        final Handler handler = new Handler()
        {

            // Runs on the looper of the thread that called InitView, so ticks from the Timer
            // thread change the button text there rather than on the timer thread.
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if (msg.what == HANDLER_TIMER)
                {
                    // A queued tick can arrive after TimerCancel has already put mCount back to
                    // MAX_TIME; in that case the idle label is shown instead of a count.
                    if (mCount == MAX_TIME) {
                        mBtnYzmTxt.setText("获取验证码");
                    } else {
                        mBtnYzmTxt.setText("剩余" + mCount + "秒");
                    }

                }
                else if (msg.what == HANDLER_OVER)
                {
                    // TimerCancel sets the same label again and resets mCount for the next
                    // request.
                    mBtnYzmTxt.setText("获取验证码");
                    TimerCancel();
                }
            }
        };

        mBtnYzmTxt = new tdxTextView(context,  1);

        mBtnYzmTxt.setText("获取验证码");
        mBtnYzmTxt.setBackgroundColor(Color.rgb(240,240,240));
        mBtnYzmTxt.SetCommboxFlag(true);
        mBtnYzmTxt.setTextSize(fTxtSize*0.9f);
        mBtnYzmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a countdown runs, mCount is below MAX_TIME, so a new request is blocked
                // and a wait toast is shown instead.
                if (mCount == MAX_TIME)
                {
                    mszPhoneNo = mEditYhm.getText().toString().trim();
                    // Only the length is checked: fewer than 11 characters is rejected, and 11 or
                    // more is accepted.
                    if (mszPhoneNo.length() < 11) {
                        ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码！"));
                        return;
                    }

                    // Runs every second on the Timer thread; 121 ticks take mCount from 121 to 0,
                    // and only the last one posts HANDLER_OVER.
                    final TimerTask task = new TimerTask() {
                        public void run() {
                            mCount--;
                            if (mCount <= 0)
                            {
                                Message message = new Message();
                                message.what = HANDLER_OVER;
                                handler.sendMessage(message);
                            }
                            else {
                                Message message = new Message();
                                message.what = HANDLER_TIMER;
                                handler.sendMessage(message);

                                tdxLogOut.e("", "==MSGT==" + mCount);
                            }
                        }
                    };
                    // Any earlier Timer is cancelled before a new one is made, so only one task
                    // decrements mCount.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    // The first tick comes one second after the click, so the label keeps its idle
                    // text until then.
                    mTimer.schedule(task, 1000, 1000);

                    if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
                        return;
                    }
                    //发短信
                    try
                    {
                        // The reply is dispatched under SM_UIYHTZCVIEW_SENDYZM.
                        tdxAppFuncs.getInstance().GetMsgServiceManager().SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo,
                                GenServiceSendID(), "PUL.register_account");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else
                {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待!"));

                }

            }
        });

        layout_Yzm.addView(mEditYzm, LP_YzmEdit);
        layout_Yzm.addView(mBtnYzmTxt, LP_YzmBtn);
        mLayout.addView(layout_Yzm, LP_childlayout);


        final tdxButton theBtnDL = new tdxButton(context);
        theBtnDL.setText("注   册");
        theBtnDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a check request awaits its reply, mbLock is true and taps are ignored.
                if (!mbLock) {
                    ProcessZc();
                }
            }
        });
        mLayout.addView(theBtnDL, LP_childlayout);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
        return mLayout;
    }

    /**
     * 处理注册
     */
    public void ProcessZc()
    {
        // Inputs checked here: the phone field must have at least 11 characters and the code at
        // least 6.
        String szYzm = mEditYzm.getText().toString().trim();
        mEditMm.getText().toString().trim();
        // The field's number is only validated; the request below sends mszPhoneNo, which was
        // captured when the code was requested.
        String szPhoneNo = mEditYhm.getText().toString().trim();
        if (szPhoneNo.length() < 11) {
            ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码！"));
            return;
        }

        if (szYzm.length() < 6)
        {
            ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的验证码！"));
            return;
        }

        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
            return;
        }
        try
        {
            // The lock is set just before sending and is cleared in OnRecTqlData when the check
            // reply arrives.
            mbLock = true;
            tdxAppFuncs.getInstance().GetMsgServiceManager().PULcheckYzm(SM_UIYHTZCVIEW_CHECKYZM, mszPhoneNo, szYzm, GenServiceSendID());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void ExitView()
    {
        super.ExitView();
        // Stops the countdown when the view closes, so the Timer thread stops posting to the
        // handler.
        TimerCancel();
    }

}
