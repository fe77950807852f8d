/*
 * Builds a user-feedback screen: a 200-character message box with a live counter, a phone-number
 * row, a submit button, an optional configured text line and a hotline line pinned to the bottom.
 * The constructor loads colors, scaled sizes, the input method manager, the session protocol, the
 * hotline number and the broker name, and InitView then builds the view tree from them. A submit
 * click checks the message, an 11-character phone and an active network, then sendFeedBackMsg
 * sends the fields as JSON tagged with SEND_USERFEEDBACK. Replies come back through OnHqRec or
 * OnRecTqlData, which match that tag and show a thank-you box or an error toast. InitView must run
 * before any click or reply, since the handlers use the fields it creates.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONException;
import org.json.JSONObject;

public class YhfkDialog extends UIDialogBase {

	/**
	 * View ids used only so RelativeLayout rules can place one child relative to another; FKRX_ID
	 * lets the optional text sit above the hotline line.
	 */
	private final static int CONTENT_ID = 1;
	private final static int PHONE_ID = 2;
	private final static int FKRX_ID = 3;
	/**
	 * Tag sent with the request and compared in both reply callbacks, so only replies to this
	 * dialog's feedback request trigger its messages.
	 */
	private final static String SEND_USERFEEDBACK = "SEND_USERFEEDBACK";
	
	private int mBackColor = 0;
	private int mHintColor = 0;
	private int mLeftMargin = 0, mRightMargin = 0, mTopMargin = 0;
	private float mHintTextSize = 0;
	private float mKFTextSize = 0;
	
	private RelativeLayout mLayout;
	private EditText mEditText;// 内容
	private EditText mPhoneText;// 手机号输入
	private tdxButton mButton;// 提交按钮
	private TextView mTxtNum; // 字符数
	
	private String mYhtZh = "";
	private String mStrKfNumbe = "";
	private String mStrQsName = "";
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
	private InputMethodManager mInputMethodManager;// 输入法管理
	
	public YhfkDialog(Context context) {
		super(context);
		
		loadColorSet();
		loadFontAndEdge();
		mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		mStrKfNumbe = tdxAppFuncs.getInstance().GetQsCfgStringHQ("YHFKHM","");
		// Falls back to a built-in hotline number when the configuration entry is missing or
		// empty.
		if (mStrKfNumbe.length() == 0) mStrKfNumbe = "010-12345678";
		mStrQsName = QsID.GetQsNameById(tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID" , 0));			
	}
	
	//背景颜色等
	private void loadColorSet()
	{
		//背景色
		mBackColor = tdxColorSetV2.getInstance().GetZhglColor("BackColor");
		//提示文字颜色
		mHintColor = Color.rgb(184, 184, 184);
		// Sizes go through GetTextSize, which divides by scaledDensity because
		// TextView.setTextSize takes sp; if GetFontSize1080 returns 60 and scaledDensity is 3.0,
		// the stored size is 20 sp, which renders back at about 60 px.
		mHintTextSize = GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50));
		mKFTextSize = GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
	}
	
	private void loadFontAndEdge()
	{
		// Horizontal margins scale with the horizontal rate and the top margin with the vertical
		// rate.
		mLeftMargin = (int) (20 * tdxAppFuncs.getInstance().GetHRate());
		mRightMargin = (int) (20 * tdxAppFuncs.getInstance().GetHRate());
		mTopMargin = (int) (20 * tdxAppFuncs.getInstance().GetVRate());
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		mLayout = new RelativeLayout(context);
		mLayout.setBackgroundColor(mBackColor);
		// Pan mode moves the window so the focused field stays visible instead of resizing it,
		// which keeps the bottom-aligned hotline line in place when the keyboard opens.
		tdxAppFuncs.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		SetShowView(mLayout);
		
		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * tdxAppFuncs.getInstance().GetVRate()));
		lp_txt.setMargins(mLeftMargin, mTopMargin, mRightMargin, 0);
				
		mEditText = new EditText(context);
		// The id is required because the counter and the phone row attach their layout rules to
		// this box.
		mEditText.setId(CONTENT_ID);
		mEditText.setBackgroundColor(Color.WHITE);
		mEditText.setGravity(Gravity.TOP);
		mEditText.setPadding((int) (10 * tdxAppFuncs.getInstance().GetVRate()), (int) (20 * tdxAppFuncs.getInstance().GetVRate()), (int) (10 * tdxAppFuncs.getInstance().GetVRate()), 0);
		mEditText.setHint("如果您在使用本软件时发现问题, 或者对手机证券业务有相关建议, 欢迎反馈给我们, 您的建议是我们改进的动力!");
		mEditText.setHintTextColor(mHintColor);
		// The 200 cap matches the denominator shown by the counter.
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });// 限制输入200
		mEditText.setTextSize(mHintTextSize);
													
		mEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			// Runs on every change, including the setText("") after a successful send, so the
			// counter drops back to 0/200; mTxtNum is assigned further down, before any user edit
			// can fire this.
			public void afterTextChanged(Editable s) {
				//文字个数
	            mTxtNum.setText(s.length() + "/" + 200);
			}
		});
		mEditText.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "yhfk_frame"));
	
		mLayout.addView(mEditText, lp_txt);
		
		RelativeLayout.LayoutParams lp_num = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Both rules together pin the counter inside the message box's bottom-right corner.
		lp_num.addRule(RelativeLayout.ALIGN_BOTTOM, mEditText.getId());//脚与某控件对齐
		lp_num.addRule(RelativeLayout.ALIGN_RIGHT, mEditText.getId());//右与某控件对齐
		lp_num.setMargins(0, 0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), (int) (10 * tdxAppFuncs.getInstance().GetVRate()));
				
		mTxtNum = new TextView(context);
		mTxtNum.setText("0/200");
		mTxtNum.setTextColor(mHintColor);
		mLayout.addView(mTxtNum, lp_num);
		
		//手机号输入
		RelativeLayout.LayoutParams lp_phone = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * tdxAppFuncs.getInstance().GetVRate()));
		lp_phone.setMargins(mLeftMargin, mTopMargin, mRightMargin, 0);
		// Stacks the phone row under the message box; the button below it uses PHONE_ID the same
		// way.
		lp_phone.addRule(RelativeLayout.BELOW, mEditText.getId());
		
		LinearLayout phoneLayout = new LinearLayout(mContext);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneLayout.setId(PHONE_ID);
		LinearLayout.LayoutParams lp_hint = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		// Both children request MATCH_PARENT, so the overflow of one full width is split by
		// weight: in width W the label keeps W − 4W/5 = W/5 and the field W − W/5 = 4W/5, meaning
		// the larger weight gets the smaller share.
		lp_hint.weight = 4.0f;
		
		TextView hintText = new TextView(context);
		hintText.setGravity(Gravity.CENTER);
		hintText.setText("手机号");
		hintText.setBackgroundColor(Color.TRANSPARENT);
		hintText.setTextColor(mHintColor);
		hintText.setTextSize(mHintTextSize);
		
		phoneLayout.addView(hintText, lp_hint);
		
		LinearLayout.LayoutParams lp_phoneTxt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		lp_phoneTxt.weight = 1.0f;
		
		mPhoneText = new EditText(context);
		mPhoneText.setTextSize(mHintTextSize);
		mPhoneText.setGravity(Gravity.CENTER_VERTICAL);
		mPhoneText.setPadding(0, 0, 0, 0);
		mPhoneText.setSingleLine(true);
		mPhoneText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mPhoneText.setBackgroundColor(Color.TRANSPARENT);
		
		// Prefills the phone field with the logged-in account only when the message service exists
		// and reports a successful login.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
			mPhoneText.setText(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
		}
		phoneLayout.addView(mPhoneText, lp_phoneTxt);
		

		mLayout.addView(phoneLayout, lp_phone);
		phoneLayout.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "yhfk_frame"));		
		
		//设置按钮风格
		RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (60  * tdxAppFuncs.getInstance().GetVRate()));
		lp_btn.setMargins(mLeftMargin, mTopMargin, mRightMargin, 0);
		lp_btn.addRule(RelativeLayout.BELOW, phoneLayout.getId());
		
		mButton = new tdxButton(context);
		mButton.SetResName("yht_button", "yht_button_press");
		mButton.setOnClickListener(ocl);
		mButton.setText("提交");
		mButton.setTextColor(0xFFFFFFFF);//字体颜色
		mLayout.addView(mButton, lp_btn);
		
		String szContent = tdxAppFuncs.getInstance().GetQsCfgStringHQ("YHFKUSERQUN", "");
		// Added only when the configuration text is present; the ABOVE rule can name FKRX_ID
		// before that view is added because RelativeLayout resolves rules at layout time.
		if (!szContent.isEmpty()){		
			RelativeLayout.LayoutParams lp_qun = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_qun.addRule(RelativeLayout.ABOVE, FKRX_ID);
			lp_qun.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_qun.bottomMargin = (int) (10 * tdxAppFuncs.getInstance().GetVRate());
			TextView qunText = new TextView(context);
			qunText.setGravity(Gravity.CENTER);
			qunText.setText(szContent);
			qunText.setBackgroundDrawable(null);
			qunText.setTextColor(mHintColor);
			qunText.setTextSize(mKFTextSize);
			mLayout.addView(qunText, lp_qun);
		}
		
		//客服热线
		RelativeLayout.LayoutParams lp_kf = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_kf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_kf.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_kf.bottomMargin = (int) (30 * tdxAppFuncs.getInstance().GetVRate());
		
		TextView kfText = new TextView(context);
		kfText.setGravity(Gravity.CENTER);
		kfText.setId(FKRX_ID);
		kfText.setText("客服热线：" + mStrKfNumbe + "  欢迎您的来电！");
		kfText.setBackgroundDrawable(null);
		kfText.setTextColor(mHintColor);
		kfText.setTextSize(mKFTextSize);
		mLayout.addView(kfText, lp_kf);		
		
		mButton.setOnClickListener(ocl);
		
		// Any touch on the background hides the keyboard; the listener returns the hide result, so
		// the touch counts as consumed only when a keyboard was actually hidden.
		mLayout.setOnTouchListener(otl);
		return mLayout;
	}
	
	private OnTouchListener otl = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	};
	
	private OnClickListener ocl = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {		
			
			// Checks run in order: empty message, then empty phone, then length, then network, and
			// each failure stops with its own toast.
			if (TextUtils.isEmpty(mEditText.getText().toString())) {
				Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			} else {
				mYhtZh = mPhoneText.getText().toString();
				if (TextUtils.isEmpty(mYhtZh)) {
					Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (mYhtZh.length() != 11){
					ToastTs("请输入正确的手机号");
				} else  {
					ConnectivityManager connMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
					// A null active network means no default connection, so the request is never
					// sent.
					NetworkInfo networkInfo = connMan.getActiveNetworkInfo();
			        if (networkInfo == null) {
			        	tdxAppFuncs.getInstance().ToastTs("网络未连接");
			        } else {
				        sendFeedBackMsg();
			        }
				}
			}
		}
	};
	
	private void sendFeedBackMsg() {
		
		try { 
			// Contact data is built as its own object and nested as a string under COMMWAY in the
			// main request.
			tdxJsonIXComm jsonIXComm = new tdxJsonIXComm();
			jsonIXComm.Add("Phone", mYhtZh);
			jsonIXComm.Add("QQ", "");
			jsonIXComm.Add("Wexin", "");
		
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("TITLE", "");
			theJsonIXComm.Add("CONTENT", mEditText.getText().toString());
			theJsonIXComm.Add("ATTACH", "");
			theJsonIXComm.Add("COMMWAY", jsonIXComm.GetString());
			theJsonIXComm.Add("TYPE", "0");
			theJsonIXComm.Add("GRADE", "5");
			// Sends through the web proxy request with this dialog as the receiver; any return
			// value other than 1 is shown as a send failure.
			int sendFlag = mTdxSessionMgrProtocol.SendHqReq(
					"HQREQ_WEBTQLPROXY",
					tdxSessionMgrProtocol.CreateHqTqlJsonParam(
							"NOTICE.1201",
							theJsonIXComm.GetArrayString(), SEND_USERFEEDBACK, ""),this);
			if (sendFlag != 1) {
				tdxAppFuncs.getInstance().ToastTs("发送数据失败");
			}
		} catch (Exception e) {
			// Failures while building or sending are only logged, so the user sees no message in
			// that case.
			e.printStackTrace();
		}	
	}
	
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
		
		// A null function name skips both the local handling and the super call.
		if (szFuncName != null) {
			if (szFuncName.equals("HQREQ_WEBTQLPROXY")) {
				try {
					JSONObject theJsonReuslt = new JSONObject(szJsonResult);
					theJsonReuslt.optString("tqlname");
					String szTqlData = theJsonReuslt.optString("tqldata");
					String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
					theJsonReuslt.optString("WEBID");
					
			        // Replies with other callback tags fall through to the superclass untouched.
			        if (szJsCallBack.equals(SEND_USERFEEDBACK)) {
						// A nonzero error flag shows tqldata as the error text and returns early,
						// which also skips the super call below.
						if (nErrFlag != 0) {
							tdxAppFuncs.getInstance().ToastTs(szTqlData);
							return;
						} else {
							JSONObject theJsonResult = new JSONObject(szTqlData);
							String szErrFlag = theJsonResult.optString("ErrorCode");
							String szErrInfo = theJsonResult.optString("ErrorInfo");
							// ErrorCode "0" marks success; any other code shows the converted
							// ErrorInfo text.
							if (szErrFlag != null && szErrFlag.equals("0")) {
								tdxMessageBox(
										"非常感谢您对" + mStrQsName + "的支持，我们会尽快评估您的意见!");
								// Clearing both fields after success readies the form for a new
								// entry and resets the counter through the TextWatcher.
								mEditText.setText("");
								mPhoneText.setText("");
							} else {
								ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
							}
						}
			        }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
			 super.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		// Second reply path, matched by send mark; on success it shows the same thank-you box but
		// leaves the fields filled, and super is always called.
		if (szSendMark.equals(SEND_USERFEEDBACK)) {
			if (nErrFlag != 0) {
				this.ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
			} else {
				tdxMessageBox(
						"非常感谢您对" + mStrQsName + "的支持，我们会尽快评估您的意见!");
			}
		}
		
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	
	/**
	 * 
	 * 方法描述  将像素大小换算为文字大小
	 * 
	 */
	public float GetTextSize(float size){
	  	// scaledDensity includes the user's font scale, so the result cancels out when setTextSize
	  	// multiplies it back in.
	  	DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
	  	float value = dm.scaledDensity;//设备特有参数
	  	return size / value;
	}

	@Override
	public View GetShowView() {
		// Returns null until InitView has built the layout.
		return mLayout;
	}
}
