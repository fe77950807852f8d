/*
 * Builds and runs a deposit/withdrawal form: a currency selector, a bank selector, an
 * operation-type selector, an amount input, a bank account display, a withdrawable-amount row that
 * starts hidden, and a submit button, stacked in one vertical LinearLayout inside the base view's
 * main view. Taps on the three selectors and on submit go to a controller of type
 * V2JyDepositWithdrawViewController, taken from the base class in InitView. Public setters and
 * getters read and fill the controls. The mbLockJy flag gates submission. onNotify handles going
 * back, refreshing the currency, and the confirm/cancel result of dialog 8194.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyDepositWithdrawView extends V2JyBaseView {
	/**
	 * Stays null when the base controller is not a V2JyDepositWithdrawViewController, which is why
	 * the click handlers and ProcessBtnOk check it before use.
	 */
	private V2JyDepositWithdrawViewController mJyDepositViewCtroller;
	
	/**
	 * 银证转账相关Flag
	 */
	private static final String FLAG_YHZZQ = "yhzzqcgbs";
	private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";
	
	/**
	 * 定义组件ID
	 */
	private static final int UIJYY2ZVIEW_TXTZZFS = 1;
	private static final int UIJYY2ZVIEW_EDITBANKACCOUNT = 2;
	private static final int UIJYY2ZVIEW_TXTXZYH = 3;
	private static final int UIJYY2ZVIEW_COMMXZYH = 4;
	private static final int UIJYY2ZVIEW_COMMCZLB = 5;
	private static final int UIJYY2ZVIEW_EDITZJMM = 6;
	private static final int UIJYY2ZVIEW_TXTBANKACCOUNT = 7;
	private static final int UIJYY2ZVIEW_EDITYHMM = 8;//转账密码
	private static final int UIJYY2ZVIEW_TXTXZZJE = 9;
	private static final int UIJYY2ZVIEW_EDITZZJE = 10;
	private static final int UIJYY2ZVIEW_COMMXZBZ = 11;
	private static final int UIJYY2ZVIEW_TXTXZBZ = 12;

	private static final int UIJYCQVIEW_TXTBANKACCOUNT = 16;
	private static final int UIJYCQVIEW_EDITBANKACCOUNT = 17;

	/**
	 * Message ids that onNotify recognises; any other id passes straight to the base class.
	 */
	public static final int 	JAMSG_CHGZ2YZZ		= 0x2004;			//通知界面切换到银证转账界面
	public static final int 	JAMSG_RESETZZYH		= 0x2005;			//请求切换银行银行信息
	public static final int 	JAMSG_SETBZ			= 0x2006;			//通知界面切换货币

	public static final int		INFORTYPE_ZZJE		= 1;		//转出金额
	public static final int		INFORTYPE_ZJMM		= 2;		//资金密码
	public static final int		INFORTYPE_YHMM		= 3;		//银行密码
	/**
	 * 资金交互相关请求数据类型
	 */
	public final static int GET_STR_ZZFS = 0x1001; //当前选中的转账方式显示
	public final static int GET_STR_ZZYH = 0x1002; //当前选中的转账银行显示
	public final static int GET_INT_MMTYPE = 0x1003; //当前密码类型
	public final static int GET_STR_XZBZ = 0x1004; //当前选中的币种
	public final static int GET_STR_CZLB = 0x1005; //当前选中的操作类别

	private tdxTextView mTxtBankAccount;//银行账号
	private tdxTextView mTxtKqje;//可取金额
	private tdxLabel txtKqje;
	/**
	 * 其他变量
	 */
	private RelativeLayout mLayout = null;
	/**
	 * Passed unchanged to onBtnOkClick; nothing in this file assigns it, so it stays -1 here.
	 */
	private int mPdYhZZqSrCw = -1;
	/**
	 * While true, the submit button shows a toast instead of submitting; cleared by FLAG_RECEWT in
	 * SetViewInfo, by cancelling dialog 8194, or through SetLockJy.
	 */
	public boolean mbLockJy = false;

	/**
	 * The controller is registered by class name before InitView, which reads mV2JyViewCtroller
	 * right after super.InitView returns.
	 */
	public V2JyDepositWithdrawView(Context context) {
		super(context);
		mPhoneTobBarTxt = "存款/取款";
		this.mPhoneTopbarType = 9;
		SetJyViewV3Ctroller("V2JyDepositWithdrawViewController");
	}

	
	/**
	 * 初始化view，或者叫ui界面
	 * 
	 * @param ahandler
	 *            主调用处的handler，内部会保存这个handler
	 * @param context
	 *            android中主窗口的context，在new控件时会用到
	 * @return 返回控件
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize();
		// The margin fields are set before super.InitView runs; only the bottom margin of 2 is
		// then applied between rows.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		mLayout = (RelativeLayout) super.InitView(ahandler, context);
		if (mV2JyViewCtroller instanceof V2JyDepositWithdrawViewController) {
			mJyDepositViewCtroller = (V2JyDepositWithdrawViewController) mV2JyViewCtroller;
		}
		this.mHandler = ahandler;
		int nCtrlColor;
		nCtrlColor = tdxAppFuncs.getInstance().GetXtColorSet("JYLOG_LabelBkgColor");
		// Row height scales with the vertical rate, e.g. VRate 1.0 gives 50*1.25 = 62.5, truncated
		// to 62 px.
		int nCtrlHeight = (int)(50*1.25*tdxAppFuncs.getInstance().GetVRate());
		//外部LinearLayout
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// The base class's scroll-view field is pointed at this column, so the base view works
		// with the same layout these rows go into.
		mJyScrollView = layoutScroll;
		//子控件的布局参数
		LinearLayout.LayoutParams LP_childlayout =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight );
        LP_childlayout.setMargins(  0, 0, 0, JD_MARGIN_B);
        LinearLayout.LayoutParams LP_Xzbz =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight );
        LP_Xzbz.setMargins(  0, 0, 0, JD_MARGIN_B);
        LP_Yhmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_Yhmm.setMargins(0, 0, 0,
                JD_MARGIN_B);
		LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_Zjmm.setMargins(0, 0, 0,
                JD_MARGIN_B);
		int LabelTextColor = tdxColorSetV2.getInstance().GetTradeBarColor("NameColor");

		/**币种选择**/
        tdxLabel txtXzbz = new tdxLabel(context, this);
        txtXzbz.setId(UIJYY2ZVIEW_TXTXZBZ);
        txtXzbz.SetLabelText("币        种:");
        txtXzbz.setBackgroundColor(nCtrlColor);
        txtXzbz.setTextColor(LabelTextColor);
        
        // Shows 港币 until a JAMSG_SETBZ notification or setBzText replaces it.
        mCommXzbz = new tdxTextView(context, 1);
        mCommXzbz.setId(UIJYY2ZVIEW_COMMXZBZ);
        mCommXzbz.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mCommXzbz.setTextColor(Color.RED);
        mCommXzbz.setText("港币");
        //设置下拉框图片
        mCommXzbz.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
        mCommXzbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJyDepositViewCtroller != null) {
                    mJyDepositViewCtroller.onViewClick(v);
                }

            }
        });
        mCommXzbz.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Right padding of 33 horizontally scaled units keeps the right-aligned text clear of the
        // edge where the dropdown background sits.
        mCommXzbz.setPadding(0, 0, (int) (33 * tdxAppFuncs.getInstance().GetHRate()), 0);
        txtXzbz.SetLabelView(mCommXzbz);
        layoutScroll.addView(txtXzbz.GetLabelView(), LP_Xzbz);
         
        /****选择银行****/
		tdxLabel txtXzyh = new tdxLabel(context, this);
		txtXzyh.setId(UIJYY2ZVIEW_TXTXZYH);
		txtXzyh.SetLabelText("选择银行:");
		txtXzyh.setBackgroundColor(nCtrlColor);
		txtXzyh.setTextColor(LabelTextColor);

		mCommXzyh = new tdxTextView(context,
				1);
		mCommXzyh.setId(UIJYY2ZVIEW_COMMXZYH);

		mCommXzyh.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mCommXzyh.setTextColor(Color.rgb(180, 180, 180));
		mCommXzyh.SetCommBoxBkg("shzq_yzzz_commbox",
				"shzq_yzzz_commbox");

		mCommXzyh.setSingleLine(true);
		mCommXzyh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mJyDepositViewCtroller != null){
					mJyDepositViewCtroller.onViewClick(v);
				}
			}
		});
		mCommXzyh.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		txtXzyh.SetLabelView(mCommXzyh);
		LinearLayout.LayoutParams LP_childXzyh =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight );
        LP_childXzyh.setMargins(  0, 0, 0, JD_MARGIN_B);
		layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);

		/****操作类别****/
		tdxLabel txtCzlb = new tdxLabel(context, this);
		txtCzlb.setId(UIJYY2ZVIEW_TXTXZYH);
		txtCzlb.SetLabelText("操作类别");
		txtCzlb.setBackgroundColor(nCtrlColor);
		txtCzlb.setTextColor(LabelTextColor);

		mCommCzlb = new tdxTextView(context,
				1);
		mCommCzlb.setId(UIJYY2ZVIEW_COMMCZLB);
		// The operation type starts as 存款; setCzlbText changes it.
		mCommCzlb.setText("存款");
		mCommCzlb.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mCommCzlb.setTextColor(Color.rgb(180, 180, 180));
		mCommCzlb.SetCommBoxBkg("shzq_yzzz_commbox",
				"shzq_yzzz_commbox");

		mCommCzlb.setSingleLine(true);
		mCommCzlb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mJyDepositViewCtroller != null){
					mJyDepositViewCtroller.onViewClick(v);
				}
			}
		});
		mCommCzlb.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		txtCzlb.SetLabelView(mCommCzlb);
		LinearLayout.LayoutParams LP_childCzlb =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight );
		LP_childCzlb.setMargins(  0, 0, 0, JD_MARGIN_B);
		layoutScroll.addView(txtCzlb.GetLabelView(), LP_childCzlb);


		/***输入操作金额****/
		tdxLabel txtZzje = new tdxLabel(context,this);
		txtZzje.setId(UIJYY2ZVIEW_TXTXZZJE);
		txtZzje.SetLabelText("操作金额:");
		txtZzje.setBackgroundColor(nCtrlColor);
		txtZzje.setTextColor(LabelTextColor);

		// The amount is read back through getCzjeText, trimmed, and cleared by CleanCtrl.
		mEditZzje = new tdxEditText(context, this, mHandler);
		mEditZzje.setId(UIJYY2ZVIEW_EDITZZJE);
		mEditZzje.setTextSize(nTxtSize);
		mEditZzje.setGravity(Gravity.CENTER_VERTICAL);
		mEditZzje.SetTdxType(3);
		mEditZzje.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
		mEditZzje.setHint("请输入金额");
		// This later call replaces the CENTER_VERTICAL gravity set above, so the text ends up
		// centred both ways.
		mEditZzje.setGravity(Gravity.CENTER);
		mEditZzje.setBackgroundDrawable(null);
		mEditZzje.SetNoBackGround();
		txtZzje.SetLabelView(mEditZzje);
		layoutScroll.addView(txtZzje.GetLabelView(), LP_childlayout);

		tdxLabel txtBankAccount = new tdxLabel(context, this);
		txtBankAccount.setId(UIJYY2ZVIEW_TXTBANKACCOUNT);
		txtBankAccount.SetLabelText("银行账户");
		txtBankAccount.setBackgroundColor(nCtrlColor);
		txtBankAccount.setTextColor(LabelTextColor);
		mTxtBankAccount = new tdxTextView(context, 1);
		mTxtBankAccount.setId(UIJYY2ZVIEW_EDITBANKACCOUNT);
		mTxtBankAccount.setTextSize(nTxtSize);
		txtBankAccount.SetLabelView(mTxtBankAccount);
		LinearLayout.LayoutParams LP_childYhzh =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight );
		LP_childYhzh.setMargins(0, 0, 0, JD_MARGIN_B);
		layoutScroll.addView(txtBankAccount.GetLabelView(), LP_childYhzh);

		// Kept as a field so setKqjeViewVisiblity can show or hide the whole labelled row later.
		txtKqje = new tdxLabel(context, this);
		txtKqje.setId(UIJYCQVIEW_TXTBANKACCOUNT);
		txtKqje.SetLabelText("可取金额");
		txtKqje.setBackgroundColor(nCtrlColor);
		txtKqje.setTextColor(LabelTextColor);
		mTxtKqje = new tdxTextView(context, 1);
		mTxtKqje.setId(UIJYCQVIEW_EDITBANKACCOUNT);
		mTxtKqje.setTextSize(nTxtSize);
		txtKqje.SetLabelView(mTxtKqje);
		layoutScroll.addView(txtKqje.GetLabelView(), LP_childlayout);
		// GONE rather than INVISIBLE, so the hidden row takes no space until it is shown.
		txtKqje.GetLabelView().setVisibility(View.GONE);


		// The click checks the lock first, so a tap while locked never reaches the controller.
		mBtnOkBig = new tdxButton(this.mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!mbLockJy){
					ProcessBtnOk();
				}else{
					ToastTs("出现未知错误(避免连续点击)!");
				}
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());

		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,nCtrlHeight);
		// Side margins of 15 and a top gap of 30, scaled by the horizontal and vertical rates, set
		// the button apart from the form rows.
		LP_BtnOK.setMargins((int) (15 * tdxAppFuncs.getInstance().GetHRate()), (int) (30 * tdxAppFuncs.getInstance().GetVRate()) , (int) (15 * tdxAppFuncs.getInstance().GetHRate()) , 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		
		mBtnOkBig.setText("提交");
		layoutScroll.addView(mBtnOkBig);
		// The column is attached to the base view's main view, while mLayout, the base layout, is
		// what InitView returns.
		mJyMainView.addView(layoutScroll);
		if(mJyDepositViewCtroller != null){
			// The bank query is sent last, after every control it could fill has been created.
			mJyDepositViewCtroller.ReqZZYhCx_908();
		}
		return mLayout;
	}

	@Override
	public int SetViewInfo(String Flag, JIXCommon theJIXComm) {
		// Flag must be non-null, since equals is called on it. FLAG_RECEWT unlocks submission, and
		// every flag still goes to the base class.
		if (Flag.equals("FLAG_RECEWT")) {
			mbLockJy = false;
		}
		return super.SetViewInfo(Flag, theJIXComm);
	}
	
	/**
	 * 耗时操作返回后的界消息通知，一般是子线程或其他线程回的消息，一般是对控件的设置是在这里做
	 * 
	 * @param nMsgID
	 *            消息ID
	 * @param ztParam
	 *            消息附带的参数
	 * @param nCtrlPtr
	 *            消息附带的框架指针数据，里面会有框架类型对象数据
	 * @return 父类处理结果
	 * 
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam ztParam, long nCtrlPtr) {
		switch (nMsgID) {
			case JAMSG_CHGZ2YZZ:
				// The flag is set before the back message is posted, so ExitView, which runs when
				// the view is left, sees it and starts TM_Z2YZZ.
				mbMsgCancel = true;
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_SOFTBACK;
				mHandler.sendMessage(msg);
				break;
			case JAMSG_SETBZ://设置币种显示
				if(mCommXzbz != null){
					// Refreshes the currency text from the value the view reports for
					// GET_STR_XZBZ.
					mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
				}
				break;
			case HandleMessage.TDXMSG_DIALGO_CLICK:
				if (ztParam != null) {
					// Parameter 0 holds the dialog id and parameter 1 the button choice, both as
					// numeric strings; a non-numeric value makes Integer.valueOf throw
					// NumberFormatException.
					int DialogId = Integer.valueOf(ztParam.getParamByNo(0));
					int DoFlag = Integer.valueOf(ztParam.getParamByNo(1));
					if (DoFlag == 1) {
						switch (DialogId) {
							// Confirming dialog 8194 sends the deposit/withdraw request and
							// returns at once. The lock is not released here, so a second submit
							// stays blocked until FLAG_RECEWT arrives.
							case 8194:
								mJyDepositViewCtroller.ReqCQK_900();
								return super.onNotify(nMsgID, ztParam, nCtrlPtr);
						}
					} else if (DoFlag == 2) {
						switch (DialogId) {
							// Choosing option 2 on dialog 8194 releases the lock, so the user can
							// submit again.
							case 8194:
								// 开锁交易按钮
								mbLockJy = false;
								break;
						}
					}
				}
		}
		// Unmatched messages and dialog ids also reach the base handler.
		return super.onNotify(nMsgID, ztParam, nCtrlPtr);
	}

	/**
	 * Lets other code lock or unlock submission.
	 */
	protected void SetLockJy(boolean bLockJy) {
		mbLockJy = bLockJy;
	}

	private tdxTextView mCommCzlb = null;
	private tdxTextView mCommXzyh = null;
	private tdxTextView mCommXzbz = null;
	private tdxEditText mEditYhmm = null;
	private tdxEditText mEditZzje = null;

	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;

	/**
	 * Needs InitView to have run first, since mEditZzje is null until then.
	 */
	protected void CleanCtrl() {
		mEditZzje.setText("");
	}


	/**
	 * Set only by JAMSG_CHGZ2YZZ; it decides whether ExitView starts the TM_Z2YZZ action.
	 */
	private boolean mbMsgCancel = false;

	@Override
	public void ExitView() {
		// The base exit runs first; the TM_Z2YZZ action is started only after it.
		super.ExitView();
		if (mbMsgCancel) {
			new JyFuncManage(mContext).ProcessJyAction("TM_Z2YZZ", null, null);
		}
	}


	/**
	 * Reached only while unlocked; it hands the current mPdYhZZqSrCw value to the controller.
	 */
	private void ProcessBtnOk() {
		if(mJyDepositViewCtroller != null){
			mJyDepositViewCtroller.onBtnOkClick(mPdYhZZqSrCw);
		}
	}

	/**
	 * These setters and getters dereference controls created in InitView, so calling one earlier
	 * throws NullPointerException.
	 */
	public void setBzText(String text){
		mCommXzbz.setText(text);
	}
	public void setBankText(String text){
		mCommXzyh.setText(text);
	}
	public void setBankAccountText(String text){
		mTxtBankAccount.setText(text);
	}
	public void setCzlbText(String text){
		mCommCzlb.setText(text);
	}
	public void setKqjeViewVisiblity(int visibility){
		txtKqje.GetLabelView().setVisibility(visibility);
	}
	public void setKqjeText(String text){
		mTxtKqje.setText(text);
	}
	/**
	 * Trimmed, so an amount made only of spaces comes back as an empty string.
	 */
	public String getCzjeText(){
		return mEditZzje.getText().toString().trim();
	}
	public String getYhdmText(){
		return mCommXzyh.getText().toString().trim();
	}
	public String getYhzhText(){
		return  mTxtBankAccount.getText().toString().trim();
	}
	
}
