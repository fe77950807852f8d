/*
 * Builds a fund transfer form in code and passes user actions to a controller. The form has, in
 * order: a row of direction labels, the outgoing and incoming account boxes with a swap icon
 * between them, a currency picker, a withdrawable-funds row, an amount field, two password rows
 * and a confirm button. Clicks on the account boxes, the swap icon and the button go to the
 * controller that InitView takes from the base class. The controller reads entries back through
 * GetJavaViewInfo and getFlagInfo, and pushes accounts, amounts and currency back through the
 * public setters. setBundleData must run before InitView, because InitView calls queryYhxx, which
 * reads mYhywFlag, whenever a controller is present.
 */
package com.syvitix.jyViewV2.YzzzNew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyYzzzChildView extends V2JyBaseView{
	private LinearLayout mLayout;
	private tdxTextView mTxtKqzj;
	private tdxEditText mEditZzje,mEditYhmm,mEditZjmm;
	private tdxLabel mLabelKqzj,mLabelZzje,mLabelYhmm,mLabelZjmm;
	private tdxJyChooseBzView mChooseBzView;
	private int nLeftMargin;
	private int nChildHeight;
	/**
	 * When true, the confirm button's click handler does nothing: it neither calls the controller
	 * nor hides the keyboard.
	 */
	private boolean mbLockJy;
	/**
	 * Read from the trade config key "DYHXZBZ", falling back to 3. It is handed unchanged to
	 * tdxJyChooseBzView.
	 */
	private int mBzType;
	/**
	 * These colour fields stay 0 until LoadXtColorSet fills them in the constructor, which runs
	 * before InitView uses them.
	 */
	private int mHintTextColor = 0;
	private int mLabelColor = 0;
	private int mTextColor = 0;
	private int mBackColor = 0;
	private int mEditBackColor = 0;
	private tdxTextView mZcAccount,mActionLabel;
	private tdxTextView mZrAccount;
	/**
	 * Set only by setBundleData. It stays null until then, and queryYhxx calls equals on it.
	 */
	private String mYhywFlag;
	
	/**转出账号*/
	public static final int ID_ZCACCOUNT = 17;
	/**转入账号*/
	public static final int ID_ZRACCOUNT = 16;
	/**转出转入方向切换*/
	public static final int ID_CHANGEZZRFX = 18;
	private float nTxtSize;
	
	/**
	 * Keys callers pass to query this view. GetJavaViewInfo answers TYPE_YHMM, TYPE_ZJMM and
	 * TYPE_ZZJE itself, and getFlagInfo answers only TYPE_ZZFX; every other key goes to the base
	 * class or yields -1.
	 */
	public final static int TYPE_YHMM = 32;
	public final static int TYPE_ZJMM = 33;
	public final static int TYPE_ZZJE = 34;
	public final static int TYPE_ZZFX = 35;
	public final static int TYPE_ZJZH = 36;
	public final static int TYPE_YHZH = 37;
	public final static int TYPE_YHDM = 38;
	public final static int TYPE_BZ = 39;
	
	/**
	 * Remains null if the base controller is some other type. The account and swap click handlers
	 * call it without a null check.
	 */
	private V2JyYzzzChildViewController mYzzzChildViewController;
	/**
	 * Nothing in this class assigns it, so getFlagInfo reports 0 for TYPE_ZZFX.
	 */
	private int mTransType=0;
	public V2JyYzzzChildView(Context context) {		
		super(context);
		SetJyViewCtroller("YzzzNew.V2JyYzzzChildViewController"); 
		// Design sizes are scaled by the screen rates. For example, with an HRate of 2.0 the left
		// margin becomes 90 px, and with a VRate of 1.5 each row is 99 px tall.
		nLeftMargin = (int) (45*tdxAppFuncs.getInstance().GetHRate());
		nChildHeight = (int) (66*tdxAppFuncs.getInstance().GetVRate());
		mBzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "DYHXZBZ", 3);
		// The font is 90% of the app's normal size, so a normal size of 20 gives 18.
		nTxtSize = tdxAppFuncs.getInstance().GetNormalSize()*0.9f;
		//初始化颜色
		LoadXtColorSet();
	}
	
	protected void LoadXtColorSet(){
		mHintTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("SubTxtColor");	
		mTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("TxtColor");
		mLabelColor = tdxColorSetV2.getInstance().GetTradeTransferColor("ListTxtColor");
		mBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor");
		mEditBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor2");
	}
	@Override
	public View InitView(Handler handler, Context context) {
		// The base initialisation runs first, and the controller field is read only after it.
		super.InitView(handler, context);
		if(mV2JyViewCtroller instanceof V2JyYzzzChildViewController)
			mYzzzChildViewController = (V2JyYzzzChildViewController) mV2JyViewCtroller;
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		
		LinearLayout.LayoutParams lp_labelView= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nChildHeight);
		//左右转移 总布局
		LinearLayout.LayoutParams lp_accountView= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nChildHeight);
		// Only the account row gets a 30*VRate bottom gap, which separates it from the currency
		// row.
		lp_accountView.setMargins(0, 0, 0, 
				(int) (30 * tdxAppFuncs.getInstance().GetVRate()));
		//转出 转入 方向布局
		LinearLayout labelLayout = new LinearLayout(context);
		// Each label has MATCH_PARENT width and weight 1, so LinearLayout splits the negative
		// leftover evenly. With width W, each label gets W - 2W/3 = W/3, so the three labels take
		// equal thirds.
		LinearLayout.LayoutParams lp_label= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_label.weight=1;
		labelLayout.setOrientation(LinearLayout.HORIZONTAL);
		//转出
		tdxTextView zcLabel = new tdxTextView(context,1);
		zcLabel.setText("转出方");
		zcLabel.SetCommboxFlag(true);
		zcLabel.setTextColor(mTextColor);
		zcLabel.setTextSize(nTxtSize);
		
		
		mActionLabel = new tdxTextView(context,1);
		mActionLabel.setText("银行转证券");
		mActionLabel.SetCommboxFlag(true);
		mActionLabel.setTextColor(mHintTextColor);
		mActionLabel.setTextSize(nTxtSize);
		//转入
		tdxTextView zrLabel = new tdxTextView(context,1);
		zrLabel.setText("转入方");
		zrLabel.SetCommboxFlag(true);
		zrLabel.setTextColor(mTextColor);
		zrLabel.setTextSize(nTxtSize);
		/**方向布局*/
		labelLayout.addView(zcLabel,lp_label);
		labelLayout.addView(mActionLabel,lp_label);
		labelLayout.addView(zrLabel,lp_label);
		
		//转出 转入 账号布局
		LinearLayout accountLayout = new LinearLayout(context);
		accountLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The two account boxes plus the icon take 215 + 50 + 215 = 480 design units of width,
		// each scaled by HRate.
		LinearLayout.LayoutParams lp_account= new LinearLayout.LayoutParams((int) (215*tdxAppFuncs.getInstance().GetHRate()), nChildHeight);
		LinearLayout.LayoutParams lp_img= new LinearLayout.LayoutParams((int) (50*tdxAppFuncs.getInstance().GetHRate()), nChildHeight);
		//转出账号
		mZcAccount = new tdxTextView(context,1);
		mZcAccount.setTextColor(mTextColor);
		mZcAccount.SetCommboxFlag(true);
		mZcAccount.setBackgroundColor(mEditBackColor);
		mZcAccount.setTextSize(nTxtSize);
		mZcAccount.setId(ID_ZCACCOUNT);
		mZcAccount.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mYzzzChildViewController.onViewClick(v);
			}
		});
		// Compound drawables need bounds before setCompoundDrawables, so the icon is sized here to
		// a square 20*HRate wide. The same instance is then reused for both account boxes.
		Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
		int boundsWidth = (int) (20*tdxAppFuncs.getInstance().GetHRate());
		rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
		mZcAccount.setCompoundDrawables(null, null, rightDrawable, null);
		
		//转入账号
		mZrAccount = new tdxTextView(context,1);
		mZrAccount.setTextColor(mTextColor);
		mZrAccount.SetCommboxFlag(true);
		mZrAccount.setId(ID_ZRACCOUNT);
		mZrAccount.setBackgroundColor(mEditBackColor);
		mZrAccount.setTextSize(nTxtSize);
		mZrAccount.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mYzzzChildViewController.onViewClick(v);
			}
		});
		mZrAccount.setCompoundDrawables(null, null, rightDrawable, null);
		
		//切换方向图标
		ImageView image= new ImageView(context);
		image.setId(ID_CHANGEZZRFX);
		image.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yzzz_exchange"));
		// After the controller handles the swap, cleanView empties the amount and both password
		// fields, so nothing typed for the old direction remains.
		image.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mYzzzChildViewController.onViewClick(v);
				cleanView();
			}
		});
		
		accountLayout.addView(mZcAccount,lp_account);
		accountLayout.addView(image,lp_img);
		accountLayout.addView(mZrAccount,lp_account);
		
		
		
		//选择币种
		tdxLabel txtXzbz = new tdxLabel(context,this);
		txtXzbz.SetLabelText("选择币种:");
		txtXzbz.setBackgroundColor(mEditBackColor);
		txtXzbz.setTextSize(nTxtSize);
		txtXzbz.SetLabelHeight(nChildHeight);
		txtXzbz.setTextColor(mLabelColor);
		mChooseBzView = new tdxJyChooseBzView(mContext,mBzType);
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);	
		// The picker's existing layout params are taken and a 30*HRate right margin is added
		// before they are set back.
		RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams) mChooseBzView.getShowView().getLayoutParams();
		lp_bz.rightMargin = (int) (30*tdxAppFuncs.getInstance().GetHRate());
		mChooseBzView.getShowView().setLayoutParams(lp_bz);
		// A currency change rewrites the unit suffix on the withdrawable and amount rows. The
		// amount row is updated only when a controller is also present.
		mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {			
			@Override
			public void OnBzChange() {		
					if(mLabelKqzj!=null)
						mLabelKqzj.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
					if(mLabelZzje!=null&&mYzzzChildViewController!=null)
						mLabelZzje.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
						
			}
		});
		//可取资金
		mLabelKqzj = new tdxLabel(context,this);
		mLabelKqzj.SetLabelText("可取资金:");
		mLabelKqzj.setTextColor(mLabelColor);
		mLabelKqzj.setTextSize(nTxtSize);
		mLabelKqzj.setBackgroundColor(mEditBackColor);
		mLabelKqzj.SetLabelHeight(nChildHeight);
		mTxtKqzj = new tdxTextView(context,1);
		mTxtKqzj.setTextSize(nTxtSize);
		mTxtKqzj.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtKqzj.setPadding(0, 0, 0, 0);
		mTxtKqzj.setTextColor(mTextColor);					
		mLabelKqzj.SetLabelLayoutParamsView(mTxtKqzj, nLeftMargin);
		// The withdrawable row starts hidden; setKqzjVisiblity is the only method here that
		// changes that.
		mLabelKqzj.GetLabelView().setVisibility(View.GONE);
		mLabelKqzj.SetLabelStyle(2, "", (int)(100*tdxAppFuncs.getInstance().GetHRate()), mTextColor, (int)nTxtSize);
		
		//转账金额
		mLabelZzje = new tdxLabel(context,this);
		mLabelZzje.SetLabelText("转账金额:");
		mLabelZzje.SetLabelHeight(nChildHeight);
		mLabelZzje.setTextSize(nTxtSize);
		mLabelZzje.setBackgroundColor(mEditBackColor);
		mLabelZzje.setTextColor(mLabelColor);
		mEditZzje = new tdxEditText(context,this,mHandler);
		mEditZzje.setTextSize(nTxtSize);
		mEditZzje.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mEditZzje.SetTdxType(5);
		mEditZzje.setHintTextColor(mHintTextColor);
		mEditZzje.setTextColor(mTextColor);
		mEditZzje.setPadding(0, 0, 0, 0);
		mEditZzje.setHint("请输入转账金额");
		mEditZzje.setBackgroundDrawable(null);
		// hasFocus is ignored, so the background is reset to the edit colour on both gaining and
		// losing focus. The same applies to the two password fields.
		mEditZzje.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundColor(mEditBackColor);				
			}
		});
		mLabelZzje.SetLabelStyle(2, "", (int)(100*tdxAppFuncs.getInstance().GetHRate()), mTextColor, (int)nTxtSize);
		mLabelZzje.SetLabelLayoutParamsView(mEditZzje, nLeftMargin);
		
		//总布局
		LinearLayout.LayoutParams LP_Zzje= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nChildHeight);		
		// The currency row and the amount row share this single params object, so changing it
		// affects both. Its one-unit top margin leaves a thin gap above each of those rows.
		LP_Zzje.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(1), 0, 0);	
		
		LinearLayout.LayoutParams LP_kqzj= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nChildHeight);
		
		
		// Registering the root as the show view before filling it is what lets GetShowView return
		// it.
		SetShowView(mLayout);
		//转出 转入
		mLayout.addView(labelLayout,lp_labelView);
		//账号
		mLayout.addView(accountLayout,lp_accountView);
		//币种
		mLayout.addView(txtXzbz.GetLabelView(), LP_Zzje);
		//可取
		mLayout.addView(mLabelKqzj.GetLabelView(),LP_kqzj);
		//金额
		mLayout.addView(mLabelZzje.GetLabelView(), LP_Zzje);
		
		// This must run after mLayout is created. It appends the two password rows below the
		// amount row and before the confirm button.
		initPwdView();
		//初始化按钮
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Clicks are dropped while locked. When unlocked, the controller is told first and
				// the custom keyboard is hidden afterwards, but only if it is showing.
				if(!mbLockJy){
					if(mYzzzChildViewController != null)
						mYzzzChildViewController.onBtnOkClick();
					if(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
						tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
				}
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (60 * tdxAppFuncs.getInstance().GetVRate()));
		LP_BtnOK.setMargins((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 
				(int) (30 * tdxAppFuncs.getInstance().GetVRate()),
				(int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("转账");
		mLayout.addView(mBtnOkBig,LP_BtnOK);		
		//查询银行信息
		if(mYzzzChildViewController != null){
			queryYhxx();
		}		
		return mLayout;
	}
	
	private void initPwdView(){
		LinearLayout.LayoutParams lp_mm= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nChildHeight);
		lp_mm.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(1), 0, 0);
		
		//银行密码
		mLabelYhmm = new tdxLabel(mContext,this);
		mLabelYhmm.SetLabelText("银行密码:");
		mLabelYhmm.SetLabelHeight(nChildHeight);
		mLabelYhmm.setTextSize(nTxtSize);
		mLabelYhmm.setBackgroundColor(mEditBackColor);
		mLabelYhmm.setTextColor(mLabelColor);
		mEditYhmm = new tdxEditText(mContext,this,mHandler);
		mEditYhmm.setTextSize(nTxtSize);
		mEditYhmm.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mEditYhmm.SetTypePassword();
		mEditYhmm.setHintTextColor(mHintTextColor);
		mEditYhmm.setTextColor(mTextColor);
		mEditYhmm.setPadding(0, 0, 0, 0);
		mEditYhmm.setHint("请输入银行密码");
		mEditYhmm.setBackgroundDrawable(null);
		mEditYhmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundColor(mEditBackColor);				
			}
		});		
		mLabelYhmm.SetLabelLayoutParamsView(mEditYhmm, nLeftMargin);
		
		mLayout.addView(mLabelYhmm.GetLabelView(),lp_mm);
		
		//资金密码
		mLabelZjmm = new tdxLabel(mContext,this);
		mLabelZjmm.SetLabelText("资金密码:");
		mLabelZjmm.setTextSize(nTxtSize);
		mLabelZjmm.SetLabelHeight(nChildHeight);
		mLabelZjmm.setBackgroundColor(mEditBackColor);
		mLabelZjmm.setTextColor(mLabelColor);
		mEditZjmm = new tdxEditText(mContext,this,mHandler);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));	
		mEditZjmm.SetTypePassword();
		mEditZjmm.setHintTextColor(mHintTextColor);
		mEditZjmm.setTextColor(mTextColor);
		mEditZjmm.setPadding(0, 0, 0, 0);
		mEditZjmm.setHint("请输入资金密码");
		mEditZjmm.setBackgroundDrawable(null);
		mEditZjmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundColor(mEditBackColor);				
			}
		});				
		mLabelZjmm.SetLabelLayoutParamsView(mEditZjmm, nLeftMargin);
		mLayout.addView(mLabelZjmm.GetLabelView(),lp_mm);	
				
		// Both password rows start hidden until setMMVisible picks which ones to show.
		mLabelYhmm.GetLabelView().setVisibility(View.GONE);
		mLabelZjmm.GetLabelView().setVisibility(View.GONE);
		
	}
	
	/** 
	 * @param strMmqk  校验密码情况 
	 *                 0=不校验密码 1=需要输入交易密码 2-需输入银行密码 3=需输入交易和银行密码 
	 */
	public void setMMVisible(String strMmqk) {
		// The default is 3, so a null or non-numeric string shows both password rows. A number
		// outside 0 to 3, such as "5", leaves visibility unchanged but is still forwarded to the
		// controller.
		int nMmqk = 3;		
		try{
			nMmqk = Integer.parseInt(strMmqk);
		}
		catch(Exception ex){
			
		}
		switch(nMmqk){
		case 0:
			mLabelZjmm.GetLabelView().setVisibility(View.GONE);
			mLabelYhmm.GetLabelView().setVisibility(View.GONE);
			break;
		case 1:
			mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
			mLabelYhmm.GetLabelView().setVisibility(View.GONE);
			break;
		case 2:
			mLabelZjmm.GetLabelView().setVisibility(View.GONE);
			mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
			break;
		case 3:
			mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
			mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
			break;		
		}
		if(mYzzzChildViewController!=null)
			mYzzzChildViewController.setCheckMM(nMmqk);
	}
	
	/**
	 * 获取银行密码，资金密码，转账金额
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Values are trimmed, so input "  100 " returns "100". The edit fields exist only after
		// InitView.
		String strRet = "";		
		switch(nInfoType){
		case TYPE_YHMM:
			strRet = mEditYhmm.getText().toString().trim();
			break;
		case TYPE_ZJMM:
			strRet = mEditZjmm.getText().toString().trim();
			break;		
		case TYPE_ZZJE:
			strRet = mEditZzje.getText().toString().trim();
			break;		
		default:
			strRet = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strRet;
	}
	
	public int getFlagInfo(int nInfoType) {
		// Any key other than TYPE_ZZFX returns -1.
		int nRet = -1;
		switch(nInfoType){
			case TYPE_ZZFX:
				nRet = mTransType;
				break;
			default:
				break;
		}	
		return nRet;
	}
	
	/**
	 * mbLockJy当前view父控件是否被锁定
	 * @param isLock mbLockJy
	 */
	public void setLockJy(boolean isLock){
		mbLockJy = isLock;
	}
	
	/**
	 * 清空资金、银行密码和转移金额
	 */
	public void cleanView(){
		if(mEditZzje !=null){
			mEditZzje.setText("");
		}
		if(mEditYhmm != null){
			mEditYhmm.setText("");
		}
		if(mEditZjmm != null){
			mEditZjmm.setText("");
		}
	}
	
	/**
	 * 查询银行信息
	 */
	private void queryYhxx(){
		// For "TM_Y2ZZZ" nothing is queried, for "TM_DYHYZZZ2" the 922 bank-info request is sent,
		// and any other flag sends nothing.
		if(!mYhywFlag.equals("TM_Y2ZZZ")){
			//只有新版业务的银行转账 才需要查询银行信息
			if(mYhywFlag.length() >= 1 && mYhywFlag.equals("TM_DYHYZZZ2")){
				//查询列表922
				mYzzzChildViewController.ReqYhxxCx_922();
			}
		}
	}
	
	/**
	 * 业务标志在这里存上
	 */
	@Override
	public void setBundleData(Bundle data) {
		if(data != null){
			// A missing key stores "". A null bundle leaves the flag as it was.
			mYhywFlag = data.getString("DYHYZZZFLAG", "");
		}
	}
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {	
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	/**
	 * 设置可取资金额度的值 此函数和setKqzjVisiblity二选一设置就行 
	 */
	public void setKqzjTxt(String szKqzj, String bz){
		// Sets the amount text and the unit suffix but does not change the row's visibility.
		mTxtKqzj.setText(szKqzj);
		mLabelKqzj.SetSuffixText(getBzUnit(bz));		
	}
	
	/**
	 * 设置可取资金是否可见变量 此函数与setKqzjTxt二选一
	 */
	public void setKqzjVisiblity(int visiblity){
		if(mLabelKqzj != null){
			mLabelKqzj.GetLabelView().setVisibility(visiblity);
		}
	}
	
	/**
	 * 设置单位 币种
	 */
	public void setZzjeUnit(String bz){
		if(mLabelZzje!=null){
			mLabelZzje.SetSuffixText(getBzUnit(bz));		
		}
	}
	public String getBzUnit(String bz){
		// "0" maps to 元 and "1" to 美元. Any other code, such as "2", falls through to 港元.
		return bz.equals("0") ? "元" : bz.equals("1") ? "美元" : "港元";
	}
	
	/**
	 * 根据币种标志选择币种 币种标志由接口返回
	 */
	public void setBzByFlag(String bzFlag){
		// Maps the currency flag to the picker's click index: "0" gives 1, "2" gives 2 and "1"
		// gives 3. Any other flag leaves the selection unchanged.
		if(bzFlag.equals("0")){
			mChooseBzView.processClick(1);
		}else if(bzFlag.equals("2")){
			mChooseBzView.processClick(2);
		}else if(bzFlag.equals("1")){
			mChooseBzView.processClick(3);
		}
	}
	
	/**设置转出帐号*/
	public void setZcAccount(String zcAccount){
		// The setters skip their update when called before InitView has built the views.
		if(mZcAccount!=null)
			mZcAccount.setText(zcAccount);
	}
	/**设置转入帐号*/
	public void setZrAccount(String zrAccount){
		if(mZrAccount!=null)
			mZrAccount.setText(zrAccount);
	}
	
	/**设置动作*/
	public void setActionLabel(String label){
		if(mActionLabel!=null)
			mActionLabel.setText(label);
	}
	
	@Override
	public View GetShowView() {
		// Returns null before InitView has run.
		return mLayout;
	}
}
