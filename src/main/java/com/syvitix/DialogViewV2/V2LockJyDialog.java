/*
 * Shows a modal unlock dialog for a locked trading session and checks the typed trade password
 * against the stored one. The constructor reads the broker config, font sizes and colours.
 * showDialog then builds the view through InitView, which fills a vertical layout in this order:
 * title bar, divider, account and password rows, divider, confirm bar. Confirming with the right
 * password clears the trade lock and notifies the creator with "UnLockJySuc". Closing while the
 * lock is still set notifies "UnLockJyCancel" instead.
 */
package com.syvitix.DialogViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxIntentProcess;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.TradeAccountProtection;

/**
 * 交易解锁弹出框
 */
public class V2LockJyDialog extends V2JyBaseView{
	/**
	 * Badge drawn to the right of the account number; it stays null if no user info was given.
	 */
	private Drawable mJylxDrawable;
	public static final int CLOSE_TYPE = 0;
	public static final int BACK_TYPE = 1;
	
	public static final int ONEBTN_TYPE = 0;
	public static final int TWOBTN_TYPE = 1;
	public static final int SINGLE_TITLE_TYPE = 2;
	
	//布局 顶部
	//布局中添加标题属性
	//标题文字属性
	private RelativeLayout mTopLayout;
	private tdxTextView mTitleTxt;
	
	private int mTitleHeight ;
	//底部
	private RelativeLayout mBottomLayout;
	private TextView mCenterTxt;
	private int mBottomHeight ;
	private LinearLayout mLayout;
	private LinearLayout.LayoutParams lp_center ;
	
	private Dialog mDialog;
	private OnDialogDismissListener mOnDialogDismissListener;
	
	
	private LinearLayout.LayoutParams lp_top ;
	private LinearLayout.LayoutParams lp_bottom ;
	
	
	//控件属性
	//文字
	private int mTitleColor = 0; 
	private int mBackColor = 0; 
	private int mConfirmTxtColor = 0; 
	private int mContentColor = 0; 
	private int mDivideColor= 0; 
	private int mHintColor=0;
	//字体大小
	private float mTitleSize = 0;
	private float mBottomTxtSize = 0; 
	private float mContentSize = 0; 
	private TextView mZhTextView;
	private EditText mMmEdit;
	private tdxV2JyUserInfo mTdxV2JyUserInfo = null;
	private int mQsCfgXyFlag = 0;
	private String mCfgStrLabel;
	private int mCfgJymmType;

	public interface OnDialogDismissListener{
		void OnDismiss();
	}
	
	/**
	 * Config, sizes and colours are all loaded here because InitView and its helpers read these
	 * fields without loading them again. The label defaults to "交易" and the two int settings
	 * default to 0.
	 */
	public V2LockJyDialog(Context context ,tdxV2JyUserInfo aJyUserInfo) {		
		super(context);
		mTdxV2JyUserInfo = aJyUserInfo;
		mLayout = new LinearLayout(mContext);	
		mCfgStrLabel = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYLOGINLABELSTR", "交易");
		mCfgJymmType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMTYPE", 0);
		mQsCfgXyFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxAppFuncs.getInstance().GetCurQsID(), "JYACCPOPXYFLAG",0 ); //JYACCPOPXYFLAG jyflag
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
		
	}
	private void LoadXtFontAndEdgeSet() {
		
		mTitleSize =  tdxAppFuncs.getInstance().GetFontSize1080( tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
		mBottomTxtSize =  tdxAppFuncs.getInstance().GetFontSize1080( tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
		
		// Heights are scaled by the vertical rate, and showDialog reuses them to size the window.
		mTitleHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
		mBottomHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
		
		mContentSize = tdxAppFuncs.getInstance().GetFontSize1080( tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
		
	}
	private void LoadXtColorSet() {
	
		mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
		mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
		mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
		mContentColor  = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
		mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
	
	}
	
	
	
	/**
	 * Returns a fresh tree on each call, but it adds children to the same mLayout created in the
	 * constructor, so it is meant to run once per instance. The top and bottom views must be built
	 * before they are added.
	 */
	public View InitView(Handler ahandler, Context context) {	
		super.InitView(ahandler, context);
		
		//软键盘默认隐藏
		tdxAppFuncs.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				
		mLayout.setOrientation(LinearLayout.VERTICAL);		
		mLayout.setBackgroundColor(mBackColor);			
		// The dialog background drawable is applied after the plain background colour.
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		mTopLayout = new RelativeLayout(mContext);//弹出框中的顶布局
		mBottomLayout = new RelativeLayout(mContext);//弹出框中的底布局
		 // The title and button rows get fixed heights, and the centre rows wrap their content.
		 lp_top = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTitleHeight) ;
		lp_center = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) ;
		lp_bottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mBottomHeight) ;
		lp_bottom.gravity = Gravity.BOTTOM;
		//初始化顶布局
		initTopView();
		
		//初始化底布局
		initBottomView();
		//添加控件到布局
		mLayout.addView(mTopLayout, lp_top);
		// Dividers go on both sides of the centre block, so the layout reads title, line, rows,
		// line, button.
		addBorderView();
		initCenterView();
		addBorderView();
		mLayout.addView(mBottomLayout, lp_bottom);
		
	
		return mLayout;
	}
	//初始化上布局
	private void initTopView() {
		
		//弹出框 文字
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The title is fixed to "解锁", and its size is passed in unconverted, unlike the other
		// texts, which go through GetTdxSize.
		mTitleTxt = new tdxTextView(mContext,1);
		mTitleTxt.setTextColor(mTitleColor);
		mTitleTxt.setTextSize(mTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);		
		mTitleTxt.setText("解锁");
		mTopLayout.addView(mTitleTxt, lp_title);

		//dialog 关闭的X 符号
		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp_close.rightMargin = (int) (20*tdxAppFuncs.getInstance().GetHRate());
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView img_close = new ImageView(mContext);
		img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));

		img_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击 X返回
				if(tdxIntentProcess.getTdxIntentProcess(null) != null){
					// The back-key handling runs before the dialog closes, so the screen
					// underneath steps back as well.
					tdxIntentProcess.getTdxIntentProcess(null).processKeyBack();
				}
				closeDialog();
			}
		});
		mTopLayout.addView(img_close, lp_close);
	}
	
	/**
	 * Builds two rows: a read-only masked account with a trade-type badge, and the password field.
	 * Both rows are appended straight to mLayout, so this must run between the two addBorderView
	 * calls.
	 */
	private void initCenterView() {		
		
		
		LinearLayout khhLayout = new LinearLayout(mContext);
		khhLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams lp_label = new LinearLayout.LayoutParams((int)(100*tdxAppFuncs.getInstance().GetHRate()), tdxAppFuncs.getInstance().GetCtrlHeight());
		lp_label.leftMargin = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		lp_label.gravity = Gravity.CENTER_VERTICAL;
		TextView khhLabel = new TextView(mContext);
		khhLabel.setText("登录账户");
		khhLabel.setTextSize(this.GetTdxSize(mContentSize));	
		khhLabel.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		khhLabel.setTextColor(mHintColor);
		khhLayout.addView(khhLabel, lp_label);
		
				
		
		LinearLayout.LayoutParams lp_zh = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tdxAppFuncs.getInstance().GetCtrlHeight());
		lp_zh.leftMargin = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		mZhTextView = new TextView(mContext);
		mZhTextView.setTextColor(mContentColor);
		mZhTextView.setTextSize(this.GetTdxSize(mContentSize));
		// Fixed ids that GetCtrlStrById in the base class can use to look these controls up.
		mZhTextView.setId(8194);
		mZhTextView.setGravity(Gravity.CENTER_VERTICAL);
		if(mTdxV2JyUserInfo != null){
			// The login account is shown in its protected (masked) form, not as raw text.
			mZhTextView.setText(TradeAccountProtection.getInstance(mContext).getProtectedAccount(mTdxV2JyUserInfo.mstrDlzh));
			
			// Badge choice: "jylx_pt" by default, "jylx_xy" for host type 1 and "jylx_qq" for host
			// type 4. In XG mode it can still become "jylx_xy", either by config flag 1 plus the
			// user's credit flag, or by flag 0 plus a fund account entry that matches the login
			// account and carries credit flag 1.
			mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_pt");
			if(mTdxV2JyUserInfo.mHostType == 1)
			{
				mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_xy");
			}
			else if(mTdxV2JyUserInfo.mHostType == 4)
			{
				mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_qq");
			}
			if(tdxAppFuncs.getInstance().IsXGMode())
			{
				if(mQsCfgXyFlag == 1 && mTdxV2JyUserInfo.cXyJyFlag == 1)
				{
					mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_xy");
				}
				else if(mQsCfgXyFlag == 0 && mTdxV2JyUserInfo != null && mTdxV2JyUserInfo.mListZjzhInfo != null && mTdxV2JyUserInfo.mListZjzhInfo.size() > 0)
				{
					// Stops at the first fund account whose number equals the login account and
					// whose credit flag is 1; entries for other accounts are ignored.
					for(tdxV2JyUserInfo.JyZjzhInfo zjzhinfo :mTdxV2JyUserInfo.mListZjzhInfo)
					{
						if( zjzhinfo.cXyJyFlag == 1 && mTdxV2JyUserInfo.mstrDlzh.equals(zjzhinfo.szZjzh) )
						{
							mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_xy");
							break;
						}
					}						
				}
			}
		}
		if(mJylxDrawable != null){
			// The bounds must be set for setCompoundDrawables to draw anything. With a VRate of 2,
			// the badge is 100×50 px.
			mJylxDrawable.setBounds(0, 0, (int)(50 * tdxAppFuncs.getInstance().GetVRate()), (int)(25 * tdxAppFuncs.getInstance().GetVRate()));
			mZhTextView.setCompoundDrawables(null, null, mJylxDrawable, null);
		}
		mZhTextView.setCompoundDrawablePadding((int)(5*tdxAppFuncs.getInstance().GetHRate()));
		khhLayout.addView(mZhTextView, lp_zh);
		    
		LinearLayout mmLayout = new LinearLayout(mContext);
		
		LinearLayout.LayoutParams lp_jymmLabel = new LinearLayout.LayoutParams((int)(100*tdxAppFuncs.getInstance().GetHRate()), tdxAppFuncs.getInstance().GetCtrlHeight());
	
		lp_jymmLabel.leftMargin = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		TextView mmLabel = new TextView(mContext);
		// The configured label is used in both the row label and the hint, for example "交易密码" with
		// the default.
		mmLabel.setText(mCfgStrLabel+"密码");
		mmLabel.setTextSize(this.GetTdxSize(mContentSize));	
		mmLabel.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		mmLabel.setTextColor(mHintColor);
		mmLayout.addView(mmLabel, lp_jymmLabel);
		
		LinearLayout.LayoutParams lp_jymm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
		lp_jymm.leftMargin = (int)(20*tdxAppFuncs.getInstance().GetHRate());
		mMmEdit = new EditText(mContext);
		mMmEdit.setPadding(0, 0, 0, 0);
		mMmEdit.setHintTextColor(mHintColor);
		mMmEdit.setHint("请输入"+mCfgStrLabel+"密码");
		mMmEdit.setId(8195);
		mMmEdit.setGravity(Gravity.CENTER_VERTICAL);
		mMmEdit.setTextSize(this.GetTdxSize(mContentSize));	
		// A numeric keypad is used only in AB mode with password type 0; otherwise the default
		// text input applies.
		if(tdxAppFuncs.getInstance().IsABMode() && mCfgJymmType ==0)
		{
			mMmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}		
	    mMmEdit.setBackgroundDrawable(null);
	    // The password transformation masks the typed characters whatever the input type.
	    mMmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    
	    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mMmEdit.getWindowToken(), 0);
		mMmEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves touch handling to the EditText itself, so focus and the
				// keyboard behave normally.
				return false;
			}
		});
		mmLayout.addView(mMmEdit, lp_jymm);
		//添加控件到布局
		mLayout.addView(khhLayout);
		mLayout.addView(mmLayout);
		
	}

	private void initBottomView() {
		//弹出框 文字
		RelativeLayout.LayoutParams lp_centerTxt = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_centerTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The confirm text fills the whole bottom bar, so a tap anywhere in it checks the
		// password.
		mCenterTxt = new TextView(mContext);
		mCenterTxt.setTextSize(this.GetTdxSize(this.mBottomTxtSize));
		mCenterTxt.setTextColor(mConfirmTxtColor);
		mCenterTxt.setGravity(Gravity.CENTER);		
		mCenterTxt.setText("确定");
		mCenterTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击确定 
				if(mTdxV2JyUserInfo != null && mTdxV2JyUserInfo.GetJymm(mContext).equals(mMmEdit.getText().toString().trim()))
				{
					//密码一样的话，则刷新时间，并关闭dialog，继续后续的交易
					tdxProcessJy.getInstance().InitLockJyTime(); //若交易解锁，则刷新交易锁的时间
					// The lock must be cleared before closeDialog, because closeDialog sends the
					// cancel notice only while IsTradeLock is still true; this order makes a
					// success send just "UnLockJySuc".
					tdxProcessJy.getInstance().SetTradeLock(false);						

					if(mCreatorListener != null)
					{
						mCreatorListener.OnNotifyCreator("UnLockJySuc", TdxFunctionUtil.getCallBackInfo(0, "", "OnTdxTradeLockOK"));
					}
					closeDialog();
				}
				else //密码有误
				{
					tdxAppFuncs.getInstance().ToastTs("输入的密码有误.");
					// A wrong password keeps the dialog open and clears the field for another try.
					mMmEdit.setText("");
				}
				
			}
		});
		mBottomLayout.addView(mCenterTxt, lp_centerTxt);
	}
	public String GetCtrlStrById(int nId) {
		return super.GetCtrlStrById(nId);
	}
	public View GetShowView()
	{
		return mLayout;
	}
	public int SetViewInfo(String strFeature, JIXCommon theJIXComm) {
		return super.SetViewInfo(strFeature, theJIXComm);
	}
	
	public void setonDialogDismissClickListener(OnDialogDismissListener l) {
		mOnDialogDismissListener = l;
	}
	public void addBorderView()
	{
		//添加 边框
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(1 * tdxAppFuncs.getInstance().GetHRate()));		
		//顶布局、中布局边框
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);
	}
	
	/**
	 * 设置字体大小
	 * @param size
	 * @return
	 */
	public float GetTdxSize(float size) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size/value)*1.0f;
	}

	
	/**
	 * 显示dailog
	 */
	public void showDialog(){
		// The dialog is attached to the main activity, not to mContext, and its theme comes from
		// the "dialog_notice" style.
		mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(), tdxResourceUtil.getStyleId(mContext,"dialog_notice"));
		mDialog.setContentView(InitView(mHandler, mContext));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				// Every dismissal, including the one in closeDialog, tears down the base view
				// through ExitView.
				ExitView();
			}
		});
		Window dialogWindow =mDialog.getWindow();
		WindowManager.LayoutParams lp =dialogWindow.getAttributes();

		// The width is three quarters of the screen width, so a width of 1080 gives 810.
		lp.width = (int)(tdxAppFuncs.getInstance().GetWidth()*0.75);		
		//高：标题高+底部高+2个编辑框高
		lp.height = mTitleHeight + mBottomHeight + tdxAppFuncs.getInstance().GetCtrlHeight() * 2;

		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}
	/**
	 * 关闭dialog
	 */
	public void closeDialog(){
		tdxAppFuncs.getInstance().HideSystemKeyboard(mMmEdit); //当弹出dailog时，若输入法显示时，将输入法隐藏
		mDialog.dismiss();
		if(mCreatorListener != null && tdxProcessJy.getInstance().IsTradeLock() == true )
		{
			mCreatorListener.OnNotifyCreator("UnLockJyCancel", TdxFunctionUtil.getCallBackInfo(-1, "", "OnTdxTradeLockQuit"));
		}
	}
}
