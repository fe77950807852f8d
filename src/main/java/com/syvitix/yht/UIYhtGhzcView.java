/*
 * Builds and drives a phone-verification screen with a phone field, a code field with a request
 * button, an optional voice-code line, a verify button and optional notice or policy text.
 * Requesting a code starts a one-second Timer that counts mCount down from MAX_TIME. Each tick
 * posts to mYzHandler, which updates the button text, and at zero calls TimerCancel to restore the
 * idle state. Code and registration requests go through the message service or through the session
 * protocol, depending on mYhtFlag and mJyyzChannelFlag. Replies come back to OnRecTqlData, OnHqRec
 * or inline callbacks and are routed by send mark to ResolverSendYzm or ResolverRegister. A
 * successful registration either binds the phone to an existing login or logs in with the returned
 * token. mbLock and mbLockYzm guard against repeated taps, and a 30-second timeout on
 * mYzmOutTimeHandler resets everything if no reply arrives.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTextViewUrlSpan;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Both listener interfaces are implemented, but their overrides below have empty bodies, so this
 * view does its work in OnRecTqlData, OnHqRec and the message-service login listener.
 */
public class UIYhtGhzcView extends UIViewBase implements
		tdxTxInterface.tdxJyLoginResultListener, tdxTxInterface.tdxTxOnConnListener {

	/**
	 * Sent by the timer task on each tick while mCount is still positive. mYzHandler then shows
	 * the remaining seconds.
	 */
	private final int HANDLER_TIMER = 0x1;		// 定时器通知
	/**
	 * Sent by the timer task once mCount reaches zero or below. mYzHandler then calls TimerCancel.
	 */
	private final int HANDLER_OVER = 0x2;		// 定时结束
	/**
	 * Mark attached to code requests. Reply handlers compare the returned mark or JSCALLBACK value
	 * against it to send the payload to ResolverSendYzm.
	 */
	private String SM_UIYHTZCVIEW_SENDYZM = "SM_UIYHTZCVIEW_SENDYZM";
	/**
	 * Mark attached to registration requests. Replies carrying it are parsed by ResolverRegister.
	 */
	private String SM_UIYHTZCVIEW_REGACCOUNT = "SM_UIYHTZCVIEW_REGACCOUNT";
	/**
	 * Mark for the voice-code service call. Its callback ignores replies that carry any other
	 * mark.
	 */
	private String YYYZM_MODE_MARK = "YYYZM_MODE_MARK";
	/**
	 * Mark passed with the avatar request in GetSmGrzlTx.
	 */
	private String SM_ZCTX = "SM_ZCTX";
	/**
	 * Session name handed to LoginServer in the non-message-service registration path.
	 */
	private String ZC_SSSESSION = "zcsssession";
	/**
	 * Countdown length in seconds, read from DXZCSJ with a default of 120. The constructor forces
	 * any value below 1 back to 120.
	 */
	private int MAX_TIME = 0;// 短信验证码发送间隔
	/**
	 * Read from YHT with a default of 1. A value of 1 selects the message-service branches in
	 * ProcessZc, YzmOnClick and ResolverRegister.
	 */
	private int mYhtFlag = 0;
	/**
	 * Remaining seconds of the countdown. It equals MAX_TIME only while idle, and YzmOnClick sends
	 * a request only in that state, so it doubles as the "no countdown running" flag.
	 */
	private int mCount = 0;
	private LinearLayout mLayout = null;
	private String mRegisterDialogMessage = "";
	private tdxLoadingDialog mTdxRegisterDialog = null;// 注册的等待对话框
	private tdxEditLabel mEditLabelYhm = null;// 用户名编辑框
	private tdxEditLabel mEditLabelYzm = null;// 验证码编辑框
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
	/**
	 * True from a valid code request until TimerCancel runs. While true, both the code button and
	 * the voice title only show a wait toast.
	 */
	private boolean mbLockYzm = false;
	/**
	 * Type of the last code request (0 text, 1 voice). ResolverSendYzm uses it to choose the
	 * success message.
	 */
	private int mYzmType = 0;// 验证码类型（文字、语音）
	private RelativeLayout mYyyzmLayout = null;// 语音验证布局
	private TextView szYyyzmTitle = null;// 语音验证标题
	/**
	 * True while a registration is in flight. The verify button refuses a second submit until a
	 * reply, exception or timeout clears it.
	 */
	private boolean mbLock = false;
	/**
	 * Taken from the yhxxdlfs bundle key in setBundleData and passed on when jumping to the trade
	 * login.
	 */
	private int mHostType;//登录方式
	/**
	 * Captured when a code is requested and again on verify. Later registration and login handlers
	 * bind and store this value.
	 */
	private String mszPhoneNo = "";//手机号
	private Timer mTimer = null;
	/**
	 * The voice title must equal this exact text before a click requests a voice code.
	 * switchFontColor colours it by fixed character offsets, so changing the text means revisiting
	 * those offsets.
	 */
	private String mYyToast = "文字短信收不到?试试语音验证吧";
	/**
	 * Read from YYYZMTYPE. A value of 1 puts the notice above the inputs and adds the voice row; 0
	 * puts the notice under the button, with optional policy links.
	 */
	private int mSzIsYyyzm = 0;//语音验证
	/**
	 * Read from YYYZMMODE. When nonzero and mYhtFlag is 1, voice requests go through
	 * ChooseYyyzmMode instead of the normal code request.
	 */
	private int mYyyzmMode = 0;//语音验证码展示模式
	/**
	 * Read from PHONECHECKPOLICY. The expected form is "title:file" items joined by "|", and an
	 * empty value hides the policy text.
	 */
	private String mYzmAdditionalContent = "";
	private int mJyyzChannelFlag  =0; //短信接口调用方式，= 1 消息服务，=0 ix
	
	/**
	 * Reads every configuration value once. The MAX_TIME clamp must run before mCount is set so
	 * the countdown starts from the clamped value.
	 */
	public UIYhtGhzcView(Context context) {
		super(context);
		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "手动验证";
		mPhoneTopbarType = 23;
		mYhtFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		
		MAX_TIME = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZCSJ", 120);
		mSzIsYyyzm = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YYYZMTYPE", 0);
		mYyyzmMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YYYZMMODE", 0);
		mYzmAdditionalContent = tdxAppFuncs.getInstance().GetQsCfgStringFrame("PHONECHECKPOLICY", "");
		mJyyzChannelFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYYZ_CHAGNNEL",0);
		// For example, a DXZCSJ of 0 or -5 becomes 120, so the countdown never starts at or below
		// zero.
		if(MAX_TIME < 1){
			MAX_TIME = 120;
		}
		// Starts idle; YzmOnClick accepts a request only when mCount equals MAX_TIME.
		mCount = MAX_TIME;
	}

	/**
	 * Builds the screen top to bottom. The order of the addView calls is the vertical order on
	 * screen.
	 */
	@Override
	public View InitView(Handler handler, Context context) {
		mRegisterDialogMessage = "验证中,请稍候...";
		// A non-empty PHONECHECKTITLE replaces the title bar text. A null or empty value keeps the
		// default.
		String phoneTitle = tdxAppFuncs.getInstance().GetQsCfgStringFrame("PHONECHECKTITLE","");
		if(phoneTitle != null && !phoneTitle.isEmpty()){
			mPhoneTobBarTxt = phoneTitle;
		}
		else{
			mPhoneTobBarTxt = "手动验证";
		}

		// The waiting dialog is created here and only shown by ProcessZc. TimerCancel and the
		// reply handlers dismiss it.
		mTdxRegisterDialog = new tdxLoadingDialog(context, mRegisterDialogMessage);

		// Horizontal margin shared by most rows: 15 units scaled by the horizontal screen rate.
		int nHMargin = (int) (15 * tdxAppFuncs.getInstance().GetHRate());

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_FirstLayout.setMargins(nHMargin, 0, nHMargin, 0);
		LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_childLayout.setMargins(nHMargin, 0, nHMargin, 0);
		int btnMarginTop = tdxAppFuncs.getInstance().GetValueByVRate(15);
		LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.f));
		LP_BtnLayout.setMargins(nHMargin, btnMarginTop, nHMargin, 0);

		//根据监管要求,首次登录需要进行手机号验证
		if(mSzIsYyyzm == 1) {
			// In voice mode the notice and a 1-pixel divider sit above the phone field rather than
			// under the button.
			LinearLayout.LayoutParams LP_ToastLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
			LP_ToastLayout.setMargins(nHMargin, 0, nHMargin, 0);
			tdxTextView txtToast = new tdxTextView(context, 1);
			String strContent = tdxAppFuncs.getInstance().GetQsCfgStringFrame("CHECKPHONETOAST",
					"根据监管要求,首次登录需要进行手机号验证");
			String useStrContent = tdxAppFuncs.getInstance().ConvertJT2FT(strContent);
			txtToast.setText(useStrContent);
			txtToast.setTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
			txtToast.setSingleLine(false);
			txtToast.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			txtToast.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
			mLayout.addView(txtToast, LP_ToastLayout);

			LinearLayout.LayoutParams LP_dividerlayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					1);
			LP_dividerlayout.setMargins(nHMargin, 0, nHMargin, 0);
			tdxTextView SzszView = new tdxTextView(mContext, 0);
			SzszView.setBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
			mLayout.addView(SzszView, LP_dividerlayout);
		}

		//手机填写布局
		mEditLabelYhm = new tdxEditLabel(handler, context, this);
		// Phone row is added first so it sits at the top, below the optional notice.
		mLayout.addView(mEditLabelYhm.GetShowView(), LP_FirstLayout);
		mEditLabelYhm.SetImage("yht_icon_sjh");
		mEditLabelYhm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(
				" 请输入手机号码"));

		mEditLabelYhm.SetDivideColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
		mEditLabelYhm.SetLineColor(tdxColorSetV2.getInstance().PhoneVerificationColor("LinePhone"));

		// 设置手机EditInputType
		mEditLabelYhm.SetEditPriceTypeXsNum(11);
		// The 11 passed above matches the 11-character length that YzmOnClick requires and that
		// ProcessZc checks as a minimum.
		mEditLabelYhm.SetEditDigitalTdxType(true);
		mEditLabelYhm.SetEditTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
		mEditLabelYhm.SetEditHintTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("SubTxtColor"));
		mEditLabelYhm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));//背景


		// Code row. Its built-in button starts the countdown through the listener registered
		// below.
		mEditLabelYzm = new tdxEditLabel(handler, context, this);
		mEditLabelYzm.SetBtnText(tdxAppFuncs.getInstance().ConvertJT2FT("获取验证码"));// 验证码按钮
		mEditLabelYzm.SetImage("yht_icon_yzm");
		mEditLabelYzm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(
				" 请输入验证码"));
		mEditLabelYzm.SetBtnTextColor(0xFFFFFFFF);
		mEditLabelYzm.SetStyle(3, tdxAppFuncs.getInstance().GetValueByVRate(110));


		// 设置验证码EditInputType
		mEditLabelYzm.SetEditPriceTypeXsNum(6);
		// The 6 passed above matches the minimum code length that ProcessZc checks.
		mEditLabelYzm.SetEditDigitalTdxType(true);
		mLayout.addView(mEditLabelYzm.GetShowView(), LP_childLayout);
		mEditLabelYzm.SetDivideColor(tdxColorSetV2.getInstance().PhoneVerificationColor("DivideColor"));
		mEditLabelYzm.SetLineColor(tdxColorSetV2.getInstance().PhoneVerificationColor("LinePhone"));
		mEditLabelYzm.SetEditTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
		mEditLabelYzm.SetEditHintTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("SubTxtColor"));
		mEditLabelYzm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));//背景

		// The button always asks for a text code (type 0). While a countdown is running it only
		// shows a wait toast.
		mEditLabelYzm.SetOnEditLabelBtnClickListener(new tdxEditLabel.OnEditLabelBtnClickListener() {
			@Override
			public void onClick(View view) {
				if (!mbLockYzm) {
					mYzmType = 0;
					YzmOnClick(mYzHandler, mYzmType);
				} else {
					tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待!"));
				}
			}
		});

		// 语音验证
		LinearLayout.LayoutParams LP_YyyzmLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.f));
		// Top margin of 15 units scaled by the vertical rate separates the voice row from the code
		// row.
		LP_YyyzmLayout.setMargins(nHMargin,
				(int) (15 * tdxAppFuncs.getInstance().GetVRate()), nHMargin,
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()));

		// The voice row is built only in mode 1. Otherwise szYyyzmTitle stays null and
		// switchFontColor returns early.
		if (mSzIsYyyzm == 1) {
			mLayout.addView(InitYyyzmView(), LP_YyyzmLayout);
		}

		// 验证按钮
		tdxButton theBtnDL = new tdxButton(context);
		// The verify button starts registration through ProcessZc.
		theBtnDL.SetTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BtnTxtPhone"));
		theBtnDL.SetResName("yht_button", "yht_button_press");
		theBtnDL.setText("验   证");
		// mbLock keeps a second tap from sending another registration while the first is pending.
		theBtnDL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!mbLock) {
					ProcessZc();
				}
				else{
					tdxAppFuncs.getInstance().ToastTs("正在处理中，请稍候");
				}
			}
		});
		mLayout.addView(theBtnDL, LP_BtnLayout);

        // Mode 0: the notice goes under the verify button instead of above the inputs.
        if(mSzIsYyyzm == 0){

            // With policy text present, the notice row shrinks to 0.85 of the control height and
            // gets a 20-unit top margin. Without it, it keeps the full height and no margin.
            int ToastH = tdxAppFuncs.getInstance().GetCtrlHeight();

            //计算toast高度，判断是否有附加协议内容
            if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty()){
                ToastH = (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 0.85f);
            }

            LinearLayout.LayoutParams LP_ToastLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ToastH);
            //toast布局margin,判断是否有附加协议内容
            if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty()){
                LP_ToastLayout.setMargins(0, (int)(20 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
            }
            tdxTextView txtToast = new tdxTextView(context, 1);
            String strContent = tdxAppFuncs.getInstance().GetQsCfgStringFrame("CHECKPHONETOAST", "根据监管要求,首次登录需要进行手机号验证");

            //textview里的内容,根据情况转化为繁体
            String useStrContent = tdxAppFuncs.getInstance().ConvertJT2FT(strContent);
            txtToast.setText(useStrContent);
            txtToast.setTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
            txtToast.setSingleLine(false);
            txtToast.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.763f);
            
			// Left alignment and padding are applied only when policy links follow, so the notice
			// lines up with them.
			if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty()){
				txtToast.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				txtToast.setPadding(nHMargin, 0, 0, 0);
			}
			mLayout.addView(txtToast, LP_ToastLayout);
			
			//判断是否有附加内容
			if(mYzmAdditionalContent != null && !mYzmAdditionalContent.isEmpty()){
				// Policy text wraps its content so multi-line link lists are not clipped.
				LinearLayout.LayoutParams LP_ContLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				LP_ContLayout.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(10), nHMargin,
						(int) (0 * tdxAppFuncs.getInstance().GetVRate()));
				mLayout.addView(InitAdditionalContentView(), LP_ContLayout);
			}
        }
			// The background is set after all rows are added and covers the whole layout.
			mLayout.setBackgroundColor(tdxColorSetV2.getInstance().PhoneVerificationColor("BackColor"));//背景
		
		return mLayout;
	}
	
	/**
	 * 初始化手机验证页面底部协议内容
	 * */
	private View InitAdditionalContentView() {
		// Builds an HTML string from the fixed lead-in plus one anchor per policy item, then turns
		// the anchors into custom clickable spans.
		String cont = "点击“验证”，即表示您已阅读并接受";
        //优先读取是否有协议内容
        String tabinfo[] = new String[0];
        // Multiple items: "《A》:a.html|《B》:b.html" becomes lead-in + <a href="a.html">《A》</a>、<a
        // href="b.html">《B》</a>。 because "、" follows every item except the one at the last index,
        // which gets "。".
        if (mYzmAdditionalContent.contains("|")) {
            // A limit of -1 keeps trailing empty pieces, so the last index is the last piece even
            // when it is empty.
            tabinfo = mYzmAdditionalContent.split("\\|", -1);//"|"为分隔符时要加上"\\|"
            for (int i = 0; i < tabinfo.length; i++) {
                String item = tabinfo[i];
                // Items without a colon add no anchor and no punctuation.
                if(item != null && item.contains(":")) {
                    String[] itemChild = item.split(":", -1);
                    if (itemChild != null && itemChild.length >= 2) {

                        // The link text is the part before the first colon and the href is the
                        // part between the first and second colon. For example, "x:y:z" links "x"
                        // to "y".
                        String Reorgan = "<a href=\"" + itemChild[1] + "\">" + itemChild[0] + "</a>";
                        if (i != tabinfo.length - 1) {
                            cont += Reorgan + "、";
                        } else {
                            cont += Reorgan + "。";
                        }
                    }
                }
            }
        }
        else{
            // A single item gets an anchor with no trailing punctuation.
            if(mYzmAdditionalContent.contains(":")) {
                String[] itemChild = mYzmAdditionalContent.split(":", -1);
                if(itemChild != null && itemChild.length >= 2){
                    String    Reorgan = "<a href=\"" + itemChild[1] + "\">" + itemChild[0] + "</a>";
                    cont += Reorgan;
                }
            }
        }

		TextView txtCont = new TextView(mContext);
		txtCont.setTextColor(tdxColorSetV2.getInstance().PhoneVerificationColor("TxtColor"));
		txtCont.setLineSpacing((int)(11 * tdxAppFuncs.getInstance().GetVRate()), 1.0f);
		txtCont.setSingleLine(false);
		txtCont.setGravity(Gravity.TOP);
		txtCont.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				tdxAppFuncs.getInstance().GetFontSize1080(40)));
		// LinkMovementMethod is what lets the spans set below receive taps.
		txtCont.setMovementMethod(LinkMovementMethod.getInstance());

        //判断是否需要SpannableString设置超链接
        CharSequence text = Html.fromHtml(cont);
        if (text instanceof Spannable) {
            int end = text.length();
            // 获取网址部分
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Removes the default URLSpans so only the custom spans below handle taps and colour.
            style.clearSpans();// 去掉所有超链接的样式，否则会出现视觉混乱
			// tabinfo is never null here. It is empty when no "|" was present, in which case the
			// whole configured string acts as the single item to search.
			final String[] fintabinfo  = (tabinfo != null && tabinfo.length > 0) ? tabinfo : new String[]{mYzmAdditionalContent};
            // 循环遍历并自定义点击效果
            for (URLSpan url : urls) {
                // On a tap, the first item that contains the reported text and a colon is chosen.
                // The text and that item's part before the first colon are passed to
                // onUrlSpanClick.
                tdxTextViewUrlSpan tdxUrlSpan = new tdxTextViewUrlSpan(url.getURL(), new tdxTextViewUrlSpan.tdxTextViewUrlSpanClickListener() {
                    @Override
                    public void onClilck(String szClickTxt) {
                        if(fintabinfo != null && fintabinfo.length > 0) {
                            for (int k = 0; k < fintabinfo.length; k++) {
                                String info = fintabinfo[k];
                                if(info != null && info.contains(szClickTxt)) {
                                    if (info.contains(":")) {
                                        String[] itemChild = info.split(":", -1);
                                        onUrlSpanClick(szClickTxt, itemChild[0]);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }, tdxColorSetV2.getInstance().PhoneVerificationColor("LinkColor"), true);
                // 设置超链接的范围、自定义触发管理对象
                style.setSpan(tdxUrlSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text is assigned only inside the Spannable branch.
            txtCont.setText(style);
        }

    
		return txtCont;
	}

    /**
     * Opens a local web page named by szText under the user data path's webApp/app folder. It does
     * this by posting TDXMSG_OPENVIEW to mHandler with the target view id in arg1.
     */
    private void onUrlSpanClick(String szText, String title){

        // A missing or empty file name, or a null title, opens nothing.
        if(szText == null || szText.isEmpty() || title == null)
            return ;
        Bundle aData = new Bundle();

        aData.putString("webpage", "file:///" + mAppCoreInterface.GetUserDataPath() + "webApp/app/"+szText);
        aData.putString("tdxItemInfo", "Deafult");
        // Strips the book-title brackets, so "《A》" becomes the page title "A".
        title = title.replace("《", "");
        title = title.replace("》", "");

        // 跳转的标题
        aData.putString("name", title);

        Message msg = new Message();
        msg.setData(aData);
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
        msg.arg2 = 2;
        mHandler.sendMessage(msg);
    }

	/*
	 * 初始化语音验证界面
	 * */
	private View InitYyyzmView() {
		// Builds the voice row. Its title first explains the countdown; later switchFontColor
		// replaces that text with mYyToast.
		mYyyzmLayout = new RelativeLayout(mContext);
		szYyyzmTitle = new TextView(mContext);
		szYyyzmTitle.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		szYyyzmTitle.setGravity(Gravity.LEFT | Gravity.CENTER);
		szYyyzmTitle.setSingleLine(false);
		szYyyzmTitle.setEllipsize(TextUtils.TruncateAt.END);
		szYyyzmTitle.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				tdxAppFuncs.getInstance().GetNormalSize() * 0.75f));
		// The explanatory text embeds MAX_TIME, so it always matches the configured countdown
		// length.
		szYyyzmTitle.setText("如果您未获得短信验证码,"
				+ MAX_TIME + "秒后会提示采用电话语音方法获取");

		RelativeLayout.LayoutParams LP_yzmTitlelayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LP_yzmTitlelayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mYyyzmLayout.addView(szYyyzmTitle, LP_yzmTitlelayout);
		
		// 标题显示语音提示时点击请求语音验证码
		szYyyzmTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = szYyyzmTitle.getText().toString();
				// toString drops the colour spans, so the styled title still equals mYyToast.
				if (text != null && !text.isEmpty() && text.equals(mYyToast)) {
					if (!mbLockYzm) {
						mYzmType = 1;
						YzmOnClick(mYzHandler, 1);
					} else {
						tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待!"));
					}
				}
			}
		});

		return mYyyzmLayout;
	}
	
	/*
	 * 通过服务接口请求语音验证码
	 * */
	private void ChooseYyyzmMode(String szPhone) {
		// Sends a service call whose data is the command name, a comma, and the JSON parameters.
		// The reply arrives in the inline callback, tagged with YYYZM_MODE_MARK.
		try {
			String strFuncName = "UniESB.call";
			String cmd = "custquesmanage.qryAppRegCodeAction";
			JSONObject paramObj = new JSONObject();
			paramObj.put("phoneId", szPhone);
			paramObj.put("tp", "金探号");
			paramObj.put("opId", "10002");
			String strFuncData = cmd + "," + paramObj.toString();
			// 参数
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SendSession", "FWSession");
			String strOptParam = jsonObject.toString();

			tdxAppFuncs.getInstance().tdxSendData(YYYZM_MODE_MARK, strFuncName,
					strFuncData, strOptParam,
					new tdxWebViewCtroller.tdxSendCallBackListener() {
						@Override
						public void onRecData(String szSendMark,
								String szTqlName, int nErrFlag, String szResult) {
							if (szSendMark.equals(YYYZM_MODE_MARK)) {
								// Any transport error resets the countdown through TimerCancel so
								// the user can request again at once.
								if (nErrFlag != 0) {
									TimerCancel();
									ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
											",请求验证码失败,请检查网络状态和主站连接状态"));
								}
								else {
									try {
										JSONObject theJSONObject = new JSONObject(szResult);
										String data = theJSONObject.optString("data");
										JSONObject op = theJSONObject.optJSONObject("op");
										String code = op.optString("code");
										String info = op.optString("info");
										// Only an op.code of "Y" counts as success. Any other code
										// shows the server's info text.
										if(code != null && code.equals("Y")){
											ToastTs("请注意接收语音电话");
										}
										else{
											ToastTs(info);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							}
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 功能描述：处理注册请求
	 * */
	public void ProcessZc() 
	{
		// Validates the inputs, locks the button, shows the waiting dialog with a 30-second
		// timeout, and sends the registration on the channel chosen by mYhtFlag and
		// mJyyzChannelFlag.
		String szYzm = mEditLabelYzm.GetEditText();
		String szPhoneNo = mEditLabelYhm.GetEditText();
		// Only minimum lengths are checked here: fewer than 11 phone characters or fewer than 6
		// code characters is rejected.
		if (szPhoneNo.length() < 11) 
		{
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码！"));
		} 
		else if(szYzm.length() < 6)
		{
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的验证码！"));
		}
		else 
		{
			// The phone is stored so ResolverRegister and the login listener bind and save the
			// number that was actually submitted.
			mszPhoneNo = szPhoneNo;
			// The lock is released by a reply handler, by the exception paths below, or by
			// TimerCancel when the timeout fires.
			mbLock = true;
			if (mTdxRegisterDialog != null) {
				// The timeout is posted only when the dialog is being shown now, so one pending
				// timeout goes with each shown dialog.
				if (!mTdxRegisterDialog.isShowing()) {
					// 超时后取消等待
					mYzmOutTimeHandler.sendEmptyMessageDelayed(
							YZM_OUT_TIME, 30 * 1000);
					mTdxRegisterDialog.show();
				}
			}
			if (mYhtFlag == 1) {
				if (tdxAppFuncs.getInstance().GetMsgServiceManager()
						.GetSendDataManager() != null) {
					// Channel flag 1 registers through the message service. Any other value sends
					// a PUL.register_account request over the session protocol.
					if(mJyyzChannelFlag == 1){
						//使用消息服务注册
						tdxAppFuncs.getInstance().GetMsgServiceManager()
								.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, "", szYzm, GenServiceSendID(), 1, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					}
					else {
						try {
							tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
							theJsonIXComm.Add("BTYPE", 300);
							theJsonIXComm.Add("ATYPE", 340);
							theJsonIXComm.Add("AID", mszPhoneNo);
							theJsonIXComm.Add("YZM", szYzm);
							theJsonIXComm.Add("AUTOLOGIN", 1);
							theJsonIXComm.Add("MACHINEID", tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
							// OnHqRec routes the reply by comparing its JSCALLBACK field with the
							// mark passed here.
							mTdxSessionMgrProtocol.SendHqReq(
									"HQREQ_WEBTQLPROXY",
									tdxSessionMgrProtocol.CreateHqTqlJsonParam(
											"PUL.register_account",
											theJsonIXComm.GetArrayString(),
											SM_UIYHTZCVIEW_REGACCOUNT, ""), this);
						} catch (Exception e) {
							// Building or sending failed: unlock and hide the dialog. The timeout
							// posted above stays queued and later runs TimerCancel.
							mbLock = false;
							if (mTdxRegisterDialog != null) {
								if (mTdxRegisterDialog.isShowing()) {
									mTdxRegisterDialog.dismiss();
								}
							}
							e.printStackTrace();
						}
					}
				}
			}
			else {
				// When mYhtFlag is not 1, the same session-protocol request is sent without
				// checking the send manager.
				try {
					tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
					theJsonIXComm.Add("BTYPE", 300);
					theJsonIXComm.Add("ATYPE", 340);
					theJsonIXComm.Add("AID", mszPhoneNo);
					theJsonIXComm.Add("YZM", szYzm);
					theJsonIXComm.Add("AUTOLOGIN",1);
					theJsonIXComm.Add("MACHINEID",tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
					mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account",
									theJsonIXComm.GetArrayString(),SM_UIYHTZCVIEW_REGACCOUNT, ""), this);
				} catch (Exception e) {
					mbLock = false;
					if (mTdxRegisterDialog != null) {
						if (mTdxRegisterDialog.isShowing()) {
							mTdxRegisterDialog.dismiss();
						}
					}
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Type 0 colours characters 0 to 6 grey and characters 8 to the end red, leaving character 7
	 * unstyled; any other type colours the whole text grey. Both branches replace the title text
	 * with mYyToast.
	 */
	private void switchFontColor(int yzmType){
		if (szYyyzmTitle == null || mYyToast == null || mYyToast.isEmpty())
			return;
		if(yzmType == 0) {
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mYyToast);
			ForegroundColorSpan mRedSpan = new ForegroundColorSpan(Color.RED);
			mSpannableStringBuilder.setSpan(mRedSpan, 8, mYyToast.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ForegroundColorSpan mYello = new ForegroundColorSpan(Color.rgb(0x99, 0x99, 0x99));
			mSpannableStringBuilder.setSpan(mYello, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			szYyyzmTitle.setText(mSpannableStringBuilder);
		}
		else{
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mYyToast);
			ForegroundColorSpan mYello = new ForegroundColorSpan(Color.rgb(0x99, 0x99, 0x99));
			mSpannableStringBuilder.setSpan(mYello, 0, mYyToast.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			szYyyzmTitle.setText(mSpannableStringBuilder);
		}
	}
	
	/**
	 * 功能描述：处理发送短信验证码逻辑
	 * @param handler
	 * @param yzmType(0短信验证码，1语音验证码)
	 */
	public void YzmOnClick(final Handler handler, final int yzmType) 
	{
		// Requests are accepted only while idle. A running countdown leaves mCount below MAX_TIME
		// and falls through to the wait toast.
		if(mCount == MAX_TIME){
			mszPhoneNo = mEditLabelYhm.GetEditText();
			// The phone must be exactly 11 characters, all digits.
			if (mszPhoneNo.length() == 11
					&& tdxStaticFuns.CheckTextIsNum(mszPhoneNo)) {
				// Locks before sending so another tap on the code button or the voice title is
				// refused until TimerCancel.
				mbLockYzm = true;//锁定按钮
				if (yzmType == 1) {
					// A voice request greys the whole title while its countdown runs.
					switchFontColor(yzmType);
				}

				if (mEditLabelYzm != null) {
					mEditLabelYzm.SetEditRequest();
				}
				//开启计时器
				TimerTask task = new TimerTask() {
					public void run() 
					{
						mCount--;
						if (mCount <= 0) {
							Message message = new Message();
							message.what = HANDLER_OVER;
							handler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = HANDLER_TIMER;
							handler.sendMessage(message);
						}
					}
				};

				// Cancels any earlier Timer so only one task decrements mCount.
				if (mTimer != null) {
					mTimer.cancel();
				}

				mTimer = new Timer();
				// 每秒倒计时一次
				mTimer.schedule(task, 1000, 1000);

				if (mYhtFlag == 1) {
					// A voice request in a nonzero display mode uses the service call instead. The
					// countdown started above keeps running.
					if(mYyyzmMode != 0 && yzmType == 1){
						ChooseYyyzmMode(mszPhoneNo);
						return;
					}
					if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
						try 
						{
							if(mJyyzChannelFlag == 1) {
								//使用消息服务
								String type = "";
								if(yzmType == 1){
									type = "yyyzm";
								}
								// A return value other than 1 is treated as a send failure.
								// TimerCancel then resets the countdown so the user can retry.
								int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo,Integer.valueOf(GenServiceSendID()),"PUL.register_account.1",type);
								if(rc != 1){
									tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
									TimerCancel();
								}
							}
							else{
								// Builds a PUL.new_yzm request naming the phone and
								// PUL.register_account.1. TYPE is added only for voice codes.
								tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
								try {
									theJsonIXComm.Add("PHONE", mszPhoneNo);
									theJsonIXComm.Add("FUNCID", "PUL.register_account.1");
									if(yzmType == 1){
										theJsonIXComm.Add("TYPE", "yyyzm");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// As with the message-service path, only a return value of 1
								// counts as sent.
								int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
										tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.new_yzm",
												theJsonIXComm.GetArrayString(), SM_UIYHTZCVIEW_SENDYZM, ""), this);
								if(rc != 1){
									tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
									TimerCancel();
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} 
				else {
					// Without the message-service flag, the same session-protocol request is sent
					// with no send-manager check.
					try{
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						theJsonIXComm.Add("PHONE", mszPhoneNo);
						theJsonIXComm.Add("FUNCID","PUL.register_account.1");
						if(yzmType == 1){
							theJsonIXComm.Add("TYPE","yyyzm");
						}
						int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
								tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.new_yzm",
										theJsonIXComm.GetArrayString(),SM_UIYHTZCVIEW_SENDYZM, ""), this);
						if(rc != 1){
							tdxAppFuncs.getInstance().ToastTs("请求验证码失败,请检查网络状态和主站连接状态");
							TimerCancel();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			} 
			else {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码"));
			}
		}
		else{
			// Reached while a countdown is running, i.e. mCount is below MAX_TIME.
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待"));
		}
		
	}

	/*
	 * 停止计时并恢复界面状态
	 * */
	public void TimerCancel()
	{
		// Returns every piece of state to idle. Error paths, the 30-second timeout, the
		// countdown's end and the login listener all call this.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mbLockYzm = false;
		if (mTdxRegisterDialog != null) {
			mTdxRegisterDialog.dismiss();
		}
		if (mYzmOutTimeHandler != null) {
			mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
		}
		// Restoring mCount to MAX_TIME is what lets YzmOnClick accept the next request.
		mCount = MAX_TIME;
		// 再次设置显示
		if (mEditLabelYzm != null) {
			mEditLabelYzm.SetBtnText("获取验证码");
		}
		// In voice mode this swaps the title to mYyToast with its red tail, which enables the
		// voice request click.
		switchFontColor(0);
		mbLock = false;
	}

	/*
	 * 处理验证码请求回调
	 * */
	public void ResolverSendYzm(String szResult) 
	{
		// The payload is a JSON array whose first element is a string holding the head array
		// [errNo, errInfo, ...]. For example, a head of [0,"ok"] gives a success toast; a missing
		// errNo defaults to -1 and counts as failure.
		try {
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);

			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0) 
			{
				// On a server error the countdown stops so a new code can be requested
				// immediately.
				TimerCancel();
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
			}
			else 
			{
				if(mYzmType == 1){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("语音验证码请求成功,请注意来电"));
				} else {
					 ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("短信已发送，请注意查收"));
				}
			}
		} catch (JSONException e) {
			// A payload that is not in the expected format is shown raw as the toast.
			ToastTs(szResult);
			e.printStackTrace();
		}
	}

	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,
			int nLoginType, String szSessionName, JIXCommon theJIXComm) 
	{
	}

	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) 
	{
	}

	/**
	 * Handles replies tagged by send mark, then always passes them to the base class.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
							 String szSendMark, JIXCommon theJIXComm)
	{
		if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM))
		{
			if (nErrFlag != 0) 
			{
				TimerCancel();
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
						"返回数据错误：" + szResult + ",请求验证码失败,请检查网络状态和主站连接状态"));
			}
			else 
			{
				ResolverSendYzm(szResult);
			}
		} 
		else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT))
		{
			// A registration error unlocks the verify button and cancels the timeout but leaves
			// any code countdown running.
			if (nErrFlag != 0) 
			{
				if (mTdxRegisterDialog != null) {
					mTdxRegisterDialog.dismiss();
				}
				if(mYzmOutTimeHandler != null){
					mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
				}
				mbLock = false;
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szResult));
			}
			else 
			{
				ResolverRegister(szResult);
			}
		}
		// The base handler runs after this view's own handling, for every mark.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * Clears mbLock on every reply before routing. A null function name resets the whole screen
	 * through TimerCancel.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName,
			String szJsonResult, String szSendMark, Object objRec) 
	{
		 mbLock = false;
		if (szFuncName == null) {
			TimerCancel();
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误"));
		} 
		else 
		{

			// Proxy replies wrap the real payload: tqldata holds the result, and JSCALLBACK holds
			// the mark given when sending.
			if (szFuncName.equals("HQREQ_WEBTQLPROXY"))
			{
				try {
					JSONObject theJsonReuslt = new JSONObject(szJsonResult);
					String szTqlName = theJsonReuslt.optString("tqlname");
					String szTqlData = theJsonReuslt.optString("tqldata");
					String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
					String szWebId = theJsonReuslt.optString("WEBID");
					if (szJsCallBack.equals(SM_UIYHTZCVIEW_SENDYZM)) 
					{
						if (nErrFlag != 0) 
						{
							TimerCancel();
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
									"返回数据错误："
											+ szTqlData + ",请求验证码失败,请检查网络状态和主站连接状态"));
						} 
						else 
						{
							ResolverSendYzm(szTqlData);
						}

					} else if (szJsCallBack.equals(SM_UIYHTZCVIEW_REGACCOUNT)) 
					{

						// mbLock was already cleared at the top, so this path only hides the
						// dialog and drops the timeout.
						if (nErrFlag != 0) {
							if (mTdxRegisterDialog != null) 
							{
								mTdxRegisterDialog.dismiss();
							}
							if (mYzmOutTimeHandler != null) 
							{
								mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
							}
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(
									"返回数据错误:" + szTqlData));
						} 
						else 
						{
							// 解析返回值
							ResolverRegister(szTqlData);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The base handler is reached only when szFuncName is non-null.
			super.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
		}
	}

	/**
	 * Message id of the registration timeout posted by ProcessZc and removed by TimerCancel and
	 * the error paths.
	 */
	private static final int YZM_OUT_TIME = 10;
	/**
	 * Fires 30 seconds after ProcessZc shows the dialog unless a reply removed the message first.
	 * It then tells the user to request a new code and resets the screen.
	 */
	private Handler mYzmOutTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msgObj) {
			switch (msgObj.what) {
			case YZM_OUT_TIME:
				tdxAppFuncs.getInstance().ToastTs("当前操作可能因为网络原因已失效,请重新请求验证码");
				TimerCancel();
				break;
			}
			super.handleMessage(msgObj);
		}
	};

	/*
	 * 解析注册请求返回
	 * */
	public void ResolverRegister(String szResult) 
	{
		// Parses the same head format as ResolverSendYzm. On success, head index 3 holds the token
		// used for the follow-up login.
		try 
		{
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// 判断是否是正确返回
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			// Unlocked before branching. Success paths leave the dialog up until the login result
			// or the back navigation.
			mbLock = false;
			if (nErrNo != 0) 
			{
				if (mTdxRegisterDialog != null) {
					mTdxRegisterDialog.dismiss();
				}
				if(mYzmOutTimeHandler != null){
					mYzmOutTimeHandler.removeMessages(YZM_OUT_TIME);
				}
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
			} 
			else 
			{
				// With mYhtFlag 1, an existing message-service login with a non-empty phone only
				// binds this phone and goes back. Otherwise it logs in with the token, and the
				// result arrives at the listener from SetLoginReusltListener.
				if (mYhtFlag == 1) {
					if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null &&
							tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()&&
							tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null
							&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone != null
							&& !tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone.isEmpty()){
							//已登录相关账户
						tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
						Message msg = new Message();
						msg.what = HandleMessage.TDXMSG_SOFTBACK;
						mHandler.sendMessage(msg);
					}
					else{
						// 设置回调监听
						SetLoginReusltListener();

						// 使用验证码登录消息服务
						try 
						{
							JSONObject theJson = new JSONObject();
							String yzm = jsHeadInfo.optString(3, "");
							theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance()
									.genMachineInfo("", mszPhoneNo));
							// 发起登录请求
							tdxAppFuncs.getInstance()
							.GetMsgServiceManager()
							.LoginMsgZxByYzm(mszPhoneNo, yzm,theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
						} 
						catch (Exception e) 
						{
							e.printStackTrace();

							if (mTdxRegisterDialog != null) 
							{
								if (mTdxRegisterDialog.isShowing()) {
									mTdxRegisterDialog.dismiss();
								}
							}
						}
					}
				} 
				else 
				{
					try 
					{
						if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null &&
								tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() &&
								tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null
								&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone != null
								&& !tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone.isEmpty()){
							//已登录相关账户
							tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
							Message msg = new Message();
							msg.what = HandleMessage.TDXMSG_SOFTBACK;
							mHandler.sendMessage(msg);
						}
						else
						{
							// 设置注册监听
							tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
							String yzm = jsHeadInfo.optString(3, "");
							// 组织数据
							tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
							String strMachineInfo = tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo);
							SharedPreferences sharedPrefs = mContext
									.getSharedPreferences("SHARED_YHTINFO",
											Context.MODE_PRIVATE);
							// KEY_OID is written by the login listener after a successful
							// message-service login; it is empty if none was saved.
							String strOid = sharedPrefs.getString("KEY_OID", "");

							tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
							AttachIXComm.Add("PTYPE", "3");
							AttachIXComm.Add("OID", strOid);
							AttachIXComm.Add("PTOKEN", "-1");
							AttachIXComm.Add("CHANNEL", "2");
							AttachIXComm.Add("LoginType","3");

							aJosnIXComm.Add("Token", yzm);
							aJosnIXComm.Add("SSOMode", "2");
							aJosnIXComm.Add("InputZH", mszPhoneNo);
							aJosnIXComm.Add("InputZHLB", "340");
							aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
							aJosnIXComm.Add("tdx_attach", AttachIXComm.GetJosnObj()
									.toString());
							// 发起注册请求
							int rc = mTdxSessionMgrProtocol.LoginServer(200, ZC_SSSESSION, aJosnIXComm.GetString());

							// The return code is only logged. The outcome comes through the login
							// listener interface.
							if (rc == 1)//连接服务器成功
							{
								tdxLogOut.e("mTdxSessionMgrProtocol", "Conn Suc");
							}
							else
							{
								tdxLogOut.e("mTdxSessionMgrProtocol","Conn  Faile:" + rc);
							}
						}
					} 
					catch (Exception e) 
					{
						if (mTdxRegisterDialog != null) 
						{
							if (mTdxRegisterDialog.isShowing()) 
							{
								mTdxRegisterDialog.dismiss();
							}
						}
						
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers a listener that handles the message-service login result. It returns true whether
	 * or not a send manager exists.
	 */
	public boolean SetLoginReusltListener() {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager()
				.GetSendDataManager() != null) {

			MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener() {

				@Override
				public void OnLoginReuslt(int nErrFlag, String szErrInfo,
						int nLoginType, String szSessionName, JIXCommon theJIXComm) 
				{
					// 登录返回后，解锁按钮
					mbLock = false;
					// 关闭等待对话框
					TimerCancel();

					// Success needs both a zero transport flag and a zero return number. Either
					// failure shows the same wrong-code toast.
					if (nErrFlag == 0) {
						JIXCommon theJIXCommon = theJIXComm;
						int nErrNo = theJIXCommon.GetReturnNo();
						if (nErrNo == 0) {
							// Marks the session as logged in and stores a new account record
							// filled from the reply fields.
							tdxAppFuncs.getInstance().GetMsgServiceManager()
									.SetLoginFlag(true, szSessionName);
							MsgServiceManager.YhtZhInfo info = tdxAppFuncs
									.getInstance().GetMsgServiceManager()
									.GenYhtZhInfo(mszPhoneNo, "");
							// 得到登录信息
							String szTdxId = theJIXCommon
									.GetItemValueFromKey("TDXID");
							String szZh = theJIXCommon.GetItemValueFromKey("ZH");
							String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");

							String szToken = theJIXCommon.GetItemValueFromKey("Token");
							String szOid = theJIXCommon.GetItemValueFromKey("OID");
							int nHavePwd = theJIXCommon.GetItemFlagValueFromKey("HavePWD");
							String szRightEx = theJIXCommon.GetItemValueFromKey("RightEx");

							info.mszTdxId = szTdxId;
							info.mszToken = szToken;
							info.mszZhmc = szZhmc;
							info.mszSessionName = szSessionName;
							info.mHavePwd = nHavePwd;
							info.mszRightEx = szRightEx;
							//添加新账户
							info.SetZHAtype(theJIXCommon.GetItemValueFromKey("Remark"));
							tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(info);
							//根据Tdxid判断头像文件是否存在
							String path =tdxAppFuncs.getInstance().GetNewImFile() + "yhtimage/"+tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId+".jpg";
							boolean ret = tdxStaticFuns.isExist(path);
							if(!ret){
								//不存在则获取头像
								GetSmGrzlTx();
							}

							// 保存账号信息
							SharedPreferences sharedPrefs = mContext
									.getSharedPreferences("SHARED_YHTINFO",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPrefs
									.edit();
							editor.putString("KEY_SMTDXID", szTdxId);
							editor.putString("KEY_SMDLZH", szZh);
							editor.putString("KEY_OID", szOid);
							editor.putInt("KEY_SMHAVEPWD", nHavePwd);

							// The token is saved only when non-empty, so an earlier saved token
							// survives an empty one.
							if (szToken != null && szToken.length() > 0) {
								editor.putString("KEY_SMTOKEN", szToken);
							}
							// commit writes synchronously before the view navigates away.
							editor.commit();
							tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), szTdxId);
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(mszPhoneNo + "手动验证成功,请前往登录交易"));
							tdxAppFuncs.getInstance().SetModuleActions("TradePhoneCheck", mszPhoneNo, this);
							// 前往登录交易是否前往
							if(tdxAppFuncs.getInstance()
									.GetQsCfgIntFrame("GOTOLOGINAFTERZC", 0) == 0){
								
								// With GOTOLOGINAFTERZC at 0 the view just goes back. Any other
								// value opens the trade login, replacing this view.
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_SOFTBACK;
								mHandler.sendMessage(msg);
							}
							else{
								// 跳转交易
								JyFuncManage jyManage = new JyFuncManage(
										mContext);
								Bundle data = new Bundle();
								data.putInt("yhxxdlfs", mHostType);
								data.putInt("ReplaceViewFlag", 1);
								jyManage.ProcessJyActionEx("TM_LOGINJY", data, null);
							}
						} 
						else 
						{
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
						}
					} 
					else 
					{
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"));
					}
				}
			};

			tdxAppFuncs
					.getInstance()
					.GetMsgServiceManager()
					.RegisterLoginReusltListener(
							loginReusltListener);
			return true;
		}
		return true;
	}

	/**
	 * Requests the user's avatar through the message service under mark SM_ZCTX, with an empty
	 * parameter array.
	 */
	private void GetSmGrzlTx() {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager()
				.GetSendDataManager() != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				tdxAppFuncs
						.getInstance()
						.GetMsgServiceManager()
						.SendTqlData(
								"PUL:get_user_image",
								theJsonIXComm.GetArrayString(),
								SM_ZCTX,
								tdxAppFuncs.getInstance().GetMsgServiceManager()
										.GenReqObjID(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 功能描述：处理倒计时Handler消息
	 * */
	private Handler mYzHandler = new Handler() {
		// Runs the countdown's UI side on the thread that created this view, fed by the Timer task
		// in YzmOnClick.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == HANDLER_TIMER) {
				// A tick that arrives after TimerCancel has already restored mCount resets the
				// button instead of showing a stale count.
				if(mCount == MAX_TIME){
					mbLockYzm = false;
					if(mEditLabelYzm != null) {
						mEditLabelYzm.SetBtnText("获取验证码");
					}
				}
				else{
					if(mEditLabelYzm != null) {
						// For example, mCount 45 shows "剩余45秒".
						mEditLabelYzm.SetBtnText("剩余" + mCount + "秒");
					}
				}
			} else if (msg.what == HANDLER_OVER) {
				// The countdown ended with no new request, so everything returns to idle,
				// including the voice-title prompt.
				TimerCancel();

			}
		}
	};

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// Bundle.getInt returns 0 when yhxxdlfs is absent. A null bundle leaves mHostType at its
		// default of 0.
		if (data != null) {
			mHostType = data.getInt("yhxxdlfs");
		}
	}

	
	@Override
	public void ExitView() {
		super.ExitView();
		// Clears the message-service login listener so a late login result does not call into this
		// exited view.
		tdxAppFuncs.getInstance().GetMsgServiceManager()
		.RegisterLoginReusltListener(null);
	}
}
