/*
 * Builds and runs a form for moving money from the securities account to a bank account. InitView
 * stacks labelled rows (bank, currency, fund password, bank password, maximum transferable,
 * amount) and a transfer button in one vertical layout, then asks for the maximum transferable
 * amount. Text for the selectors comes from GetViewStringInfo and GetViewInfo, keyed by the GET_
 * constants. Later updates arrive through onNotify, which can change that text and show or hide
 * the password rows by resizing their shared layout params. GetJavaViewInfo returns the typed
 * values on request, and a successful transfer sets a flag that ExitView acts on.
 */
package com.syvitix.jyView;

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
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxViewMsgBoxUtil;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;

public class UIJyZ2YView extends UIJyBaseView
{
	//弹窗类型
	private static final int UIJYZ2YVIEW_ZZFS = 1;
	/**
	 * Dialog kinds passed to OpenSingleDialog, so that the picker's result can be told apart by
	 * which selector opened it.
	 */
	private static final int UIJYZ2YVIEW_XZYH = 2;
	private static final int UIJYZ2YVIEW_XZBZ = 3;
	//控件
	private static final int UIJYZ2YVIEW_TXTZZFS = 1;
	private static final int UIJYZ2YVIEW_COMMZZFS = 2;
	private static final int UIJYZ2YVIEW_COMMXZYH = 4;
	private static final int UIJYZ2YVIEW_TXTXZYH = 3;
	private static final int UIJYZ2YVIEW_TXTXZJMM = 5;
	private static final int UIJYZ2YVIEW_EDITZJMM = 6;
	private static final int UIJYZ2YVIEW_TXTXYHMM = 7;
	private static final int UIJYZ2YVIEW_EDITYHMM = 8;
	private static final int UIJYZ2YVIEW_TXTXZZJE = 9;
	private static final int UIJYZ2YVIEW_EDITZZJE = 10;
	private static final int UIJYZ2YVIEW_TXTXZBZ = 11;
	private static final int UIJYZ2YVIEW_COMMXZBZ = 12;
	
	/**弹出信息类型**/
	public static final int INFORTYPE_ZZJE 	= 1;
	/**
	 * Keys answered by GetJavaViewInfo, each mapped to one edit box's trimmed text.
	 */
	public static final int INFORTYPE_ZJMM 	= 2;
	public static final int INFORTYPE_YHMM 	= 3;
	
	//需要交易密码
	private static final int YZZZ_NONEEDMM = 0; 		//无需密码
	/**
	 * Password-requirement codes read from GET_INT_MMTYPE and from JAMSG_RESETZZYH; they decide
	 * which password rows get a nonzero height.
	 */
	private static final int YZZZ_NEEDZJMM = 1; 		//资金密码
	private static final int YZZZ_NEEDYHMM = 2; 		//银行密码
	private static final int YZZZ_NEEDALLMM = 3; 		//银行密码和资金密码都需要
	
	private static final String NOTICE_STRING = "注：只有维持担保比例>=300%时，才可以进行“证券转银行”";
	
	//转账方式
	private tdxTextView mCommZzfs 			= null;
	
	//银行名称
	private tdxTextView mCommXzyh 	        = null;
	
	//币种
	private tdxTextView mCommXzbz 	        = null;
	
	//资金密码
	private tdxEditText mEditZjmm           = null;
	
	//银行密码
	private tdxEditText mEditYhmm 		    = null;
	
	//最大可转
	private tdxTextView mEditZdkz			= null;
	
	//转账金额
	private tdxEditText mEditZzje			= null;
	
	private tdxTextView mTxtNotice			= null;
	
	//银行密码框
	private tdxLabel mLabelYhmm         	= null;
	
	//资金密码框
	private tdxLabel mLabelZjmm         	= null;
	
	/**
	 * Set to true only when JAMSG_CHGZ2YZZ reports success; ExitView reads it to decide whether to
	 * run the follow-up action.
	 */
	private boolean mbMsgCancel 			= false;
	
	/**
	 * Kept as fields because onNotify resizes them after layout, and ProcessKeyBoardEnter treats a
	 * height of 0 as "row hidden".
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;
	
	/**
	 * Message ids handled in onNotify, except JAMSG_ZDKZCX, which InitView sends out to request
	 * the maximum transferable amount.
	 */
	public static final int JAMSG_SETBZ = 0x2001;		//币种
	public static final int JAMSG_CHGZ2YZZ = 0x2004;	//转账成功
	public static final int JAMSG_RESETZZYH = 0x2005;	//重置转账银行
	public static final int JAMSG_ZDKZCX = 0x2006;      //最大可转查询
	public static final int JAMSG_SETZDKZ = 0x2007;     //最大可转查询项

	/**
	 * Query keys passed to GetViewStringInfo or GetViewInfo to fetch display text or the
	 * password-requirement code.
	 */
	public static final int GET_STR_ZZFS 	= 0x1001;//转账方式
	public static final int GET_STR_ZZYH 	= 0x1002;//转账银行
	public static final int GET_INT_MMTYPE 	= 0x1003;//需要的密码类型
	public static final int GET_STR_XZBZ   	= 0x1004;//币种
	
	private RelativeLayout mLayout = null;
	public UIJyZ2YView(Context context) 
	{
		super(context);

		mNativeClass = "CUIJyZ2YView";
		
		// Starts every new view with no pending post-success action.
		mbMsgCancel = false;

		mPhoneTopbarType = 9;
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize();
		
		// These base margins are set before super.InitView builds the outer layout; only the
		// bottom gap of 2 is used for the rows below.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		
		mLayout = (RelativeLayout) super.InitView(ahandler, context);

		mHandler = ahandler;		
		// Row height scales with the vertical rate, e.g. a rate of 1.6 gives (int)(62.5*1.6) = 100
		// px.
		int nCtrlHeight = (int)(62.5*tdxAppFuncs.getInstance().GetVRate());
		
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutScroll;
		
		
		// This one params object is shared by several rows, so changing it would resize all of
		// them together.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		
		// The two password rows get their own params objects so each can be collapsed to height 0
		// on its own.
		LP_Yhmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);
		
		LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);
		
		//转账方式
		tdxLabel txtZzfs = new tdxLabel(context,this);
		txtZzfs.setId(UIJYZ2YVIEW_TXTZZFS);
		txtZzfs.SetLabelText("转账方式:");

		mCommZzfs = new tdxTextView(context,1);
		mCommZzfs.setId(UIJYZ2YVIEW_COMMZZFS);
		mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
		mCommZzfs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				tdxViewMsgBoxUtil.getInstance().OpenSingleDialog(mContext, UIJyZ2YView.this, nNativeViewPtr, UIJYZ2YVIEW_ZZFS, "转账方式", 0, null,"取消");
			}
		});
		
		txtZzfs.SetLabelView(mCommZzfs);
		
		//转账银行
		tdxLabel txtXzyh = new tdxLabel(context,this);
		txtXzyh.setId(UIJYZ2YVIEW_TXTXZYH);
		txtXzyh.SetLabelText("选择银行:");
		txtXzyh.setBackgroundColor(Color.WHITE);
		
		mCommXzyh = new tdxTextView(context,1);
		mCommXzyh.setId(UIJYZ2YVIEW_COMMXZYH);
		mCommXzyh.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mCommXzyh.setTextColor(Color.rgb(180, 180, 180));
		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		mCommXzyh.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
		mCommXzyh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				tdxViewMsgBoxUtil.getInstance().OpenSingleDialog(mContext, UIJyZ2YView.this, nNativeViewPtr, UIJYZ2YVIEW_XZYH, "选择银行", 0, null,"取消");
			}
		});
		mCommXzyh.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		txtXzyh.SetLabelView(mCommXzyh);
		
		LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
		// Adds a top gap (30 units scaled by the vertical rate) before the first visible row, the
		// bank selector.
		int nMarginTop = (int)(30*tdxAppFuncs.getInstance().GetVRate());
		LP_childXzyh.setMargins(0, nMarginTop, 0, JD_MARGIN_B);
		
		layoutScroll.addView(txtXzyh.GetLabelView(),LP_childXzyh);
		
		//转账币种
		tdxLabel txtXzbz = new tdxLabel(context,this);
		txtXzbz.setId(UIJYZ2YVIEW_TXTXZBZ);
		txtXzbz.SetLabelText("币        种:");
		txtXzbz.setBackgroundColor(Color.WHITE);
		
		mCommXzbz = new tdxTextView(context,1);
		mCommXzbz.setId(UIJYZ2YVIEW_COMMXZBZ);
		mCommXzbz.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mCommXzbz.setTextColor(Color.rgb(180, 180, 180));
		mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
		mCommXzbz.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		// Right padding keeps the currency text aligned with the bank selector text, which is
		// right-aligned as well.
		mCommXzbz.setPadding(0, 0, (int)(33*tdxAppFuncs.getInstance().GetHRate()), 0);
		txtXzbz.SetLabelView(mCommXzbz);
		
		layoutScroll.addView(txtXzbz.GetLabelView(),LP_childlayout);
		
		//资金密码
		mLabelZjmm = new tdxLabel(context,this);
		mLabelZjmm.setId(UIJYZ2YVIEW_TXTXZJMM);
		mLabelZjmm.SetLabelText("资金密码:");
		mLabelZjmm.setLabelWidth(0);
		mLabelZjmm.setBackgroundColor(Color.WHITE);

		mEditZjmm = new tdxEditText(context,this,mHandler);
		mEditZjmm.setId(UIJYZ2YVIEW_EDITZJMM);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.SetTypePassword();
		mEditZjmm.setHintTextColor(Color.rgb(220, 220, 220));
		mEditZjmm.setHint("资金密码");
		mEditZjmm.setBackgroundDrawable(null);
		mLabelZjmm.SetLabelView(mEditZjmm);
		
		// Replaces the margins set earlier: the password group gets a top gap and no bottom gap.
		LP_Zjmm.setMargins(0, (int)(30*tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		layoutScroll.addView(mLabelZjmm.GetLabelView(),LP_Zjmm);
		
		//银行密码
		mLabelYhmm = new tdxLabel(context,this);
		mLabelYhmm.setId(UIJYZ2YVIEW_TXTXYHMM);
		mLabelYhmm.SetLabelText("银行密码:");
		mLabelYhmm.setLabelWidth(0);
		mLabelYhmm.setBackgroundColor(Color.WHITE);

		mEditYhmm = new tdxEditText(context,this,mHandler);
		mEditYhmm.setId(UIJYZ2YVIEW_EDITYHMM);
		mEditYhmm.setTextSize(nTxtSize);
		mEditYhmm.SetTypePassword();
		mEditYhmm.setHintTextColor(Color.rgb(220, 220, 220));
		mEditYhmm.setHint("银行密码");
		mEditYhmm.setBackgroundDrawable(null);
		mLabelYhmm.SetLabelView(mEditYhmm);
		layoutScroll.addView(mLabelYhmm.GetLabelView(),LP_Yhmm);
		
		//最大可转
		tdxLabel txtZdkz = new tdxLabel(context,this);
		txtZdkz.setId(UIJYZ2YVIEW_TXTXZZJE);
		txtZdkz.SetLabelText("最大可转:");

		mEditZdkz = new tdxTextView(context,1);
		mEditZdkz.setId(UIJYZ2YVIEW_EDITZZJE);
		txtZdkz.SetLabelView(mEditZdkz);
		layoutScroll.addView(txtZdkz.GetLabelView(),LP_childlayout);
		
		//转账金额
		tdxLabel txtZzje = new tdxLabel(context,this);
		txtZzje.setId(UIJYZ2YVIEW_TXTXZZJE);
		txtZzje.SetLabelText("转账金额:");
		txtZzje.setLabelWidth(0);
		txtZzje.setBackgroundColor(Color.WHITE);

		mEditZzje = new tdxEditText(context,this,mHandler);
		mEditZzje.setId(UIJYZ2YVIEW_EDITZZJE);
		mEditZzje.setTextSize(nTxtSize);
		mEditZzje.SetTdxType(5);
		mEditZzje.setHintTextColor(Color.rgb(220, 220, 220));
		mEditZzje.setHint("转账金额");
		mEditZzje.SetTdxType(5);
		mEditZzje.setBackgroundDrawable(null);
		txtZzje.SetLabelView(mEditZzje);
		
		layoutScroll.addView(txtZzje.GetLabelView(),LP_childlayout);
		
		//提交
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The submit path is handled by the base class's ProcessBtnOk.
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
		LP_BtnOK.setMargins((int)(15*tdxAppFuncs.getInstance().GetHRate()), (int)(30*tdxAppFuncs.getInstance().GetVRate()), (int)(15*tdxAppFuncs.getInstance().GetHRate()), 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("转账");
		layoutScroll.addView(mBtnOkBig);
		
		layoutScroll.setBackgroundColor(Color.rgb(240, 240, 240));
		
		mLayout.setBackgroundColor(Color.rgb(240, 240, 240));
		mJyMainView.setBackgroundColor(Color.rgb(240, 240, 240));
		// mJyScrollView refers to layoutScroll, so the blank spacer goes in after the button, at
		// the bottom of the form.
		mJyScrollView.addView(mLayoutBlank);
		mJyMainView.addView(layoutScroll);
		
		//屏蔽down
		mLayout.removeView(mLayoutBottom);
		
		// Hides rows by zeroing heights only; code 3 (both passwords) and any unknown code leave
		// both rows at GetCtrlHeight. For example, code 1 keeps the fund password and hides the
		// bank password.
		int nMmType = GetViewInfo(GET_INT_MMTYPE);
		if(nMmType == YZZZ_NONEEDMM)
		{
			LP_Yhmm.height = 0;
			LP_Zjmm.height = 0;
		}
		else if(nMmType == YZZZ_NEEDZJMM)
		{
			LP_Yhmm.height = 0;
		}
		else if(nMmType == YZZZ_NEEDYHMM)
		{
			LP_Zjmm.height = 0;
		}
		
		//请求最大可转
		tdxParam param = new tdxParam();
		OnViewNotify(JAMSG_ZDKZCX, param);
		
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr)
	{
		// Each handled message still falls through to super.onNotify below, so base handling
		// always runs too.
		switch(nMsgID)
		{
			case UIJyZ2YView.JAMSG_SETBZ: // 币种
				if(mCommXzbz != null)
				{
					mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
				}
				break;
			case UIJyZ2YView.JAMSG_CHGZ2YZZ: // 转账成功
				mbMsgCancel = true;
				// If a dialog is open it is cancelled; otherwise a soft-back message closes the
				// view. Either way, mbMsgCancel makes ExitView run the follow-up action.
				if(mDialog != null)
				{
					mDialog.cancel();
				}
				else
				{
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_SOFTBACK;
					mHandler.sendMessage(msg);
				}
				break;
			case UIJyZ2YView.JAMSG_RESETZZYH: // 重置转账银行
				// Expects exactly two params with the first of type 0; parseInt throws if that
				// text is not an integer.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					if(mCommXzyh != null)
					{
						mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
					}
					
					int nMmType = Integer.parseInt(param.getParamByNo(0));
					// Unlike InitView, this restores GetCtrlHeight on rows that should show,
					// because an earlier bank may have hidden them. Codes outside 0 to 3 leave
					// both heights unchanged.
					if(nMmType == YZZZ_NONEEDMM)
					{
						LP_Yhmm.height = 0;
						LP_Zjmm.height = 0;
					}
					else if(nMmType == YZZZ_NEEDZJMM)
					{
						LP_Zjmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
						LP_Yhmm.height = 0;
					}
					else if(nMmType == YZZZ_NEEDYHMM)
					{
						LP_Zjmm.height = 0;
						LP_Yhmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
					}
					else if(nMmType == YZZZ_NEEDALLMM)
					{
						LP_Yhmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
						LP_Zjmm.height = tdxAppFuncs.getInstance().GetCtrlHeight();
					}
					
					// Changing the params' height does nothing on screen until a new layout pass
					// is requested.
					mJyScrollView.requestLayout();
				}
				break;
			case UIJyZ2YView.JAMSG_SETZDKZ: // 最大可转
				// Accepts only two params whose first is type 3, and shows that text as it
				// arrives; a null value leaves the old text.
				if(param.getParamNum()== 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if(strCont != null)
					{
						mEditZdkz.setText(strCont);
					}
				}
				break;
			default:
				break;
			}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) 
	{
		// The edits are created in InitView, so these cases assume InitView has already run.
		String strRet = "";
		
		switch (nInfoType) 
		{
			case INFORTYPE_ZJMM:
				strRet = mEditZjmm.getText().toString().trim();
				break;
			case INFORTYPE_YHMM:
				strRet = mEditYhmm.getText().toString().trim();
				break;
			case INFORTYPE_ZZJE:
				strRet = mEditZzje.getText().toString().trim();
				break;
			default:
				strRet = super.GetJavaViewInfo(nInfoType);
				break;
		}
		
		return strRet;
	}
	
	@Override
	public void ExitView() 
	{
		super.ExitView();
		
		// Runs only after a reported successful transfer, and only after the base exit has
		// finished.
		if(mbMsgCancel == true)
		{
			JyFuncManage JYManage = new JyFuncManage(mContext);
			JYManage.ProcessJyAction("TM_Y2ZZZ", null, null);
		}
	}

	@Override
	protected void CleanCtrl()
	{
		super.CleanCtrl();
		
		// Clears only the typed inputs; the selectors and the maximum-transferable text keep their
		// values.
		mEditYhmm.setText("");
		mEditZjmm.setText("");
		mEditZzje.setText("");
	}
	
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		switch(nEditId)
		{
		case UIJYZ2YVIEW_EDITZJMM:
			// Moves focus from the fund password to the bank password when that row is visible,
			// and otherwise skips ahead to the amount.
			if(LP_Yhmm.height == 0)
			{
				mEditZzje.requestFocus();
			}
			else
			{
				mEditYhmm.requestFocus();
			}
			break;
		case UIJYZ2YVIEW_EDITYHMM:
			mEditZzje.requestFocus();
			break;
		default:
			super.ProcessKeyBoardEnter(nEditId);
			break;
		}
	}
}
