/*
 * Builds the common frame for trading dialog screens and routes native notifications into
 * overridable hooks. InitView stacks a title bar, a scrolling content area (mJyMainView) and a
 * button bar in one RelativeLayout. mBtnType, mszTitle and mViewType are read while the layout is
 * built, so a derived class sets them before InitView runs. onNotify turns button clicks,
 * message-dialog results and edit events into OnViewNotify codes or protected hooks, most of which
 * are empty here. Keyboard show and hide events resize a blank filler through mLp_blank, but only
 * once a derived class has assigned mJyScrollView.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.RootView;

public class UIJyBaseView extends UIDialogBase {
	//自定义users消息
	protected static final int JAMSG_SENDWT		= 0x2f02;  //委托确认
	protected static final int JAMSG_SENDWTCANCEL   = 0x2f04;   //取消委托
	protected static final int JAMSG_LIST_STATECHANGE = 0x2f03;
	protected static final int JAMSG_CLOSEJYDLG   = 0x2f05;   //关闭交易界
	
	protected static final int JAMSG_PRESSOKBTN   = 0x2f01;   //点击OK按钮
	
	protected static final int JAMSG_ENABLECTRL   = 0x2f08;   //使能按钮
	protected static final int JAMSG_RECONNJY   = 0x2f06;   //重新连接交易
	protected static final int JAMSG_RESENDWT   = 0x2f07;   //重新发送委托
	
	/**
	 * Dialog ids that onNotify reads from the first parameter of a message-dialog OK or cancel
	 * result to decide what to do next.
	 */
	protected static final int DIALOG_WTQR  	= 0x3f01;  //委托确认框
	protected static final int DIALOG_WTOK  	= 0x3f02;  //委托确认框
	protected static final int DIALOG_RECONN	= 0x3f03;  //超时异常框
	protected static final int DIALOG_ERROR		= 0x3f04;  //链接断开异常框
	protected static final int DIALOG_REWTQR	= 0x3f05;  //委托重复认证
	protected static final int DIALOG_ERRTS		= 0x3f06;  //当前操作异常提示
	protected static final int DIALOG_JYCDOP	= 0x3f07;  //封装的菜单选择对话框
	
	/**
	 * Defaults only; the constructor replaces all four with the margins reported by tdxAppFuncs.
	 */
	protected int    JD_MARGIN_L = 10;   
    protected int    JD_MARGIN_R = 10;
    protected int    JD_MARGIN_T = 15;
    protected int    JD_MARGIN_B = 15;
    
    /**
     * Created in InitView and kept so EnableCtrl and DisableCtrl can toggle it; the cancel button
     * is not kept in a field, so it is never disabled.
     */
    private   CTRLButton mBtnOk = null;
    /**
     * Not created in this class; when a derived class assigns it, EnableCtrl and DisableCtrl
     * switch its clickable state.
     */
    protected tdxButton mBtnOkBig = null;
    protected ScrollView mJyMainView = null;
    
    //0-不显示按钮  1-显示确定按钮  2-显示取消按钮  3-显示确定取消按钮
	protected int      mBtnType        = 3;	
	
	/**
	 * Each button's control id is mViewType plus one of these, and onNotify subtracts mViewType to
	 * get them back.
	 */
	public static final int UIJYBASEVIEW_BTNOK     = 0x0f01;
	public static final int UIJYBASEVIEW_BTNCANCEL = 0x0f02;
	
	/**
	 * View ids for the three sections, needed so the BELOW and ABOVE rules in InitView can refer
	 * to the top and bottom sections.
	 */
	private final static int UIJYBASEVIEW_TOP   = 0x1f01;
	private final static int UIJYBASEVIEW_VIEW  = 0x1f02;
	private final static int UIJYBASEVIEW_BOTTOM= 0x1f03;
	
	/**
	 * Allowed values for mBtnType.
	 */
	public static final int UIJYBASEVIEW_NO      = 0x00;
	public static final int UIJYBASEVIEW_OK      = 0x01;
	public static final int UIJYBASEVIEW_CANCEL  = 0x02;
	public static final int UIJYBASEVIEW_OKCANCEL= 0x03;
	
	protected RelativeLayout mLayoutTop    = null;
	protected RelativeLayout mLayoutView   = null;
	protected RelativeLayout mLayoutBottom = null;
	
	/**
	 * Stays null unless a derived class assigns it; every keyboard-driven resize of the filler is
	 * skipped while it is null.
	 */
	protected LinearLayout mJyScrollView = null;
	
	//填充键盘
	protected LinearLayout     mLayoutBlank   = null;
	protected LinearLayout.LayoutParams mLp_blank = null;
	/**
	 * Height the filler takes while the keyboard is shown.
	 */
	protected int 			   mBlankMax      = 0;
	
	protected RelativeLayout mLayoutBase = null;
	
	public UIJyBaseView(Context context) 
	{
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar_JY";
    	
    	JD_MARGIN_L = tdxAppFuncs.getInstance().GetMarginLeft();   
        JD_MARGIN_R = tdxAppFuncs.getInstance().GetMarginRight();
        JD_MARGIN_T = tdxAppFuncs.getInstance().GetMarginTop();
        JD_MARGIN_B = tdxAppFuncs.getInstance().GetMarginButtom();
        
        if( mBlankMax==0 )
        {
        	// 40% of the height reported by tdxAppFuncs, e.g. 1280 gives (int)(1280 * 0.4f) = 512.
        	mBlankMax = (int) (tdxAppFuncs.getInstance( ).GetHeight() * 0.4f);
        }
        
        mLayoutBlank   = new LinearLayout(context);
        // Full width but zero height, so the filler takes no space until a keyboard-show event
        // enlarges it.
        mLp_blank   = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,0);
        mLayoutBlank.setLayoutParams(mLp_blank);
	}
	
	/**
	 * Initialises the base and stores the handler without building any layout and returns null, so
	 * the section layouts and mBtnOk stay null.
	 */
	public  View InitZdyView(Handler handler, Context context)
	{
		super.InitJyView(handler, context);
		mHandler = handler;
	    
		return null;
	}
	
	//提供给派生类继承
	@Override
	public View InitView(Handler handler, Context context) 
	{
		// Builds the whole frame and returns its root; the returned layout is also registered
		// through SetShowView and kept in mLayoutBase.
		super.InitJyView(handler, context);
		mHandler = handler;
		
		mJyMainView = new ScrollView(context);
		
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		this.SetShowView(layout);
		mLayoutBase = layout;
		
		mLayoutTop = new RelativeLayout(context);
		mLayoutView = new RelativeLayout(context);
		mLayoutBottom = new RelativeLayout(context);
		
		//top 的位置大小
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetDlgTopHeight());
		
		//view 的位置大小
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 
		//bottom 的位置大小
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());
		
		// mJyMainView fills the middle section; derived classes put their content into it.
		RelativeLayout.LayoutParams LP_MyView = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mJyMainView.setLayoutParams(LP_MyView);
		
		// Ids are set before the rules below read them through getId.
		mLayoutTop.setId(UIJYBASEVIEW_TOP);
		mLayoutTop.setLayoutParams(LP_Top);
		
		mLayoutView.setId(UIJYBASEVIEW_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		 
		mLayoutBottom.setId(UIJYBASEVIEW_BOTTOM);
		mLayoutBottom.setLayoutParams(LP_Bottom);

		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		
		// The content section is pinned between the title and button sections and gets side and
		// top margins but no bottom margin.
		LP_View.addRule(RelativeLayout.BELOW, mLayoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, mLayoutBottom.getId());
		LP_View.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R,0);
		
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		
		layout.addView(mLayoutTop);
		layout.addView(mLayoutView);
		layout.addView(mLayoutBottom);
		
		//内部的横向布局
		LinearLayout.LayoutParams LP_childlayout = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());
		LinearLayout.LayoutParams LP = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT );
		
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP_childlayout);
		
		// With no title the top section keeps its place but its height becomes 0, so the content
		// starts at the top edge.
		if( mszTitle!=null )
		{
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			
			// The title control uses id mViewType + 3, which is neither button constant, so
			// onNotify's button switch ignores it.
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handler, context, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			
			mLayoutTop.addView(ctrlDlgTitle);
		}
		else
		{
			LP_Top.height = 0;//标题为空 高度设置为0
		}
		
		int nSpace = JD_MARGIN_L;//按钮间隔
		// Half the screen width minus a margin and a gap, e.g. width 720 and margin 10 give 360 -
		// 10 - 10 = 340 per button.
		int nBtnWidth = tdxAppFuncs.getInstance().GetWidth() /2 - JD_MARGIN_L - nSpace;
		
		// When the dialog-type flag is set, the width is instead a fixed 100 scaled by the
		// horizontal rate.
		if( JyFuncManage.GetJyDialogType() )
		{
			nBtnWidth = (int) (100 * tdxAppFuncs.getInstance().GetHRate());
		}
		
		// Width for a lone button, e.g. 720 - 3 * 10 = 690.
		int nSingle = (tdxAppFuncs.getInstance().GetWidth() - 3 * JD_MARGIN_L);
		mBtnOk = new CTRLButton(context);
		mBtnOk.InitControl(mViewType+UIJYBASEVIEW_BTNOK, nNativeViewPtr, handler, context, this);
		mBtnOk.setId(UIJYBASEVIEW_BTNOK);
		mBtnOk.setText("确定");
		LinearLayout.LayoutParams LP_BtnOK;
		LP_BtnOK = new LinearLayout.LayoutParams(nBtnWidth, LayoutParams.WRAP_CONTENT);
		LP_BtnOK.setMargins(nSpace, (int) (5 * tdxAppFuncs.getInstance( ).GetVRate()),0,3);

		CTRLButton BtnCancel = new CTRLButton(context);
		BtnCancel.InitControl(mViewType+UIJYBASEVIEW_BTNCANCEL, nNativeViewPtr, handler, context, this);
		BtnCancel.setId(UIJYBASEVIEW_BTNCANCEL);
		BtnCancel.setText("取消");
		LinearLayout.LayoutParams LP_BtnCance;
		LP_BtnCance = new LinearLayout.LayoutParams(nBtnWidth, LayoutParams.WRAP_CONTENT);
		LP_BtnCance.setMargins( 0, (int) (5 * tdxAppFuncs.getInstance( ).GetVRate()),nSpace,3);
		
    	//只显示一个按钮
		LinearLayout.LayoutParams LP_BtnSingle;
		LP_BtnSingle = new LinearLayout.LayoutParams(nSingle, LayoutParams.WRAP_CONTENT);
		LP_BtnSingle.setMargins( 0, (int) (5 * tdxAppFuncs.getInstance( ).GetVRate()),0,3);
		
    	//通过类的类型判断显示那些按钮
		if(mBtnType==UIJYBASEVIEW_OKCANCEL) //确定取消
		{
			mBtnOk.setLayoutParams(LP_BtnOK);
			BtnCancel.setLayoutParams(LP_BtnCance);
			
			layoutBtn.addView(BtnCancel);
			layoutBtn.addView(mBtnOk);
		}
		else if(mBtnType==UIJYBASEVIEW_OK) //显示一个确定按钮
		{
			mBtnOk.setLayoutParams(LP_BtnSingle);
			layoutBtn.addView(mBtnOk);
		}
		else if(mBtnType==UIJYBASEVIEW_CANCEL) //显示一个取消按钮
		{
			BtnCancel.setLayoutParams(LP_BtnSingle);
			layoutBtn.addView(BtnCancel);
		}
		mLayoutBottom.addView(layoutBtn);
		
		//将主控件添加到布局
		mLayoutView.addView(mJyMainView);
		
		layout.setBackgroundColor(tdxColorSetV2.getInstance( ).GetMiscColor("BackColor") );
		
		return layout;
	}

	@Override
	public int onNotify( int nMsgID, tdxParam param, long nCtrlPtr )	
	{
		// Dispatches native notifications; every message, handled here or not, is still passed to
		// super.onNotify at the end.
		switch( nMsgID )
        {
        case HandleMessage.TDXMSG_CTRLBTN_CLICK: //按钮点击
        	 // The control is found by the hash code in nCtrlPtr, and its id minus mViewType
        	 // selects the OK or cancel handler; other controls fall through.
        	 baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
        	 
        	 if( aCtrl!=null )
        	 {
        		 switch(aCtrl.getCtrlID() - mViewType)
        		 {   
		        	 case UIJYBASEVIEW_BTNOK:
		        		 ProcessBtnOk(param);
		        		 break;
		        	 case UIJYBASEVIEW_BTNCANCEL:
		        		 ProcessBtnCancel(param);
		        		 break;
        		 }
        	 }
        	 break;
        // Both messages re-enable the OK buttons.
        case HandleMessage.TDXMSG_JYBASE_ENABLECTRL:
        case HandleMessage.TDXMSG_CURJYLJDK:
			EnableCtrl();
			break;
		case HandleMessage.TDXMSG_JYBASE_DIABLECTRL:
			DisableCtrl();
			break;
		case HandleMessage.TDXMSG_JYBASE_CLEANCTRL:
			CleanCtrl();
			break;
		case HandleMessage.TDXMSG_DIALOGNDK_SELROW:
			OnViewNotify(JAMSG_LIST_STATECHANGE,param);
			break; 
		case HandleMessage.TDMMSG_KEYBOARDENTER: //键盘回车
			// nCtrlPtr carries the edit id here and is narrowed to int.
			ProcessKeyBoardEnter((int) nCtrlPtr);
			break;
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK: //对话框确定
	    	 // Only a result with exactly two parameters whose first is of type 0 is handled; that
	    	 // first value is parsed as the dialog id, and Integer.parseInt throws if it is not
	    	 // numeric.
	    	 if( param.getParamNum()==2  && param.getParamTypeByNo(0)==0 )
	    	 {
	    		 int nDialogId = Integer.parseInt(param.getParamByNo(0)) ;
	    		 
	    		 switch(nDialogId)
	    		 {
	    		 	  // Acknowledging DIALOG_WTOK only closes the hosting dialog, if there is one.
	    		 	  case DIALOG_WTOK:
	    		 	  {
	    		 		  if( mDialog!=null )
	    		 		  {
	    		 			 mDialog.cancel();
	    		 		  }
	    		 	  }
	    		 	  	break;
	    		 	  case DIALOG_RECONN:
	    		 	  {
	    		 		OnViewNotify(JAMSG_RECONNJY,param);
	    		 	  }
	    		 		break;
	    		 	  case DIALOG_REWTQR:
	    		 	  {
	    		 		OnViewNotify(JAMSG_RESENDWT,param);
	    		 	  }
	    		 		break;
	    		 	  case DIALOG_WTQR:
	    		 	  {
	    		 		OnViewNotify(JAMSG_SENDWT,param);
	    		 	  }
	    		 		break;
	    		 	  case DIALOG_ERROR:
	    		 	  {
	    		 		 ProcessJyRecError();
	    		 	  }
	    		 		 break;
	    		 	case DIALOG_ERRTS:
	    		 	  {
	    		 		OnViewNotify(JAMSG_ENABLECTRL,param);
	    		 	  }
	    		 		break; 
					default:
						break;
	    		 }
	    	 }
	    	 break;
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSCANCEL: //对话框取消
			 if( param.getParamNum()==2  && param.getParamTypeByNo(0)==0 )
	    	 {
	    		 int nDialogId = Integer.parseInt(param.getParamByNo(0)) ;
	    		 
	    		 switch(nDialogId)
	    		 {
	    		 	  // Only a cancelled DIALOG_WTQR is forwarded, as JAMSG_SENDWTCANCEL;
	    		 	  // cancelling any other dialog does nothing here.
	    		 	  case DIALOG_WTQR:
	    		 	  {
	    		 		OnViewNotify(JAMSG_SENDWTCANCEL,param);
	    		 	  }
	    		 		break;
					default:
						break;
	    		 }
	    	 }
	    	 break;
	    case HandleMessage.TDXMSG_TDXEDITMAXDEL:
			if( param.getParamNum()==2  && param.getParamTypeByNo(0)==0 )
			{
				int nEditId = Integer.parseInt(param.getParamByNo(0)) ;
				
				ProcessEditMaxDel(nEditId);
			}
	    	 break; 
	    case HandleMessage.TDXMSG_TDXEDITMAX:
	    	// Besides a numeric first parameter, the second must be of type 0x03 and is passed on
	    	// as the edit text.
	    	if( param.getParamNum()==2  && param.getParamTypeByNo(0)==0 && param.getParamTypeByNo(1)==0x03 )
			{
				int nEditId = Integer.parseInt(param.getParamByNo(0)) ;
				String szData = param.getParamByNo(1);
					
				ProcessTdxEditMax(nEditId,szData);
			}
	    	break;
		case HandleMessage.TDXMSG_TDXEDITCHANGED:			
			if( param.getParamNum()==2  && param.getParamTypeByNo(0)==0 && param.getParamTypeByNo(1)==0x03 )
			{
				int nEditId = Integer.parseInt(param.getParamByNo(0)) ;
				String szData = param.getParamByNo(1);
					
				ProcessTdxEditChange(nEditId,szData);
			}
			break;
		case HandleMessage.TDXMSG_KEYBOARDSHOW: //键盘显示
			// Lengthens the scroll content by mBlankMax while the keyboard is visible; the hide
			// case below sets it back to 0.
			if( mJyScrollView!=null )
			{
				mLp_blank.height = mBlankMax;
				mJyScrollView.requestLayout();
			}
			break;
		case HandleMessage.TDXMSG_KEYBOARDHIDE: //键盘隐藏
			if( mJyScrollView!=null )
			{
				mLp_blank.height = 0;
				mJyScrollView.requestLayout();
			}
			break;
		case JAMSG_CLOSEJYDLG:
			if( mDialog!=null )
			{
				mDialog.cancel();
			}
			break;
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		
		// A view with no owner resets the open flag directly; one with an owner asks the owner to
		// reset it through a notify.
		if( mOwnerView==null )
		{
			JyFuncManage.ResetOpenJyFlag();
		}
		
		if( mOwnerView!=null )
		{
			mOwnerView.SendNotify(HandleMessage.TDXMSG_JYMAN_RESETOPENFLAG, 0, 0, 0);
		}
		
	}
	
	protected void DisableCtrl()
	{
		// mBtnOk is created only in InitView, so it is skipped before InitView, or after only
		// InitZdyView.
		if( mBtnOk != null )
		{
			mBtnOk.SetDisableState(true);
		}
		
		if( mBtnOkBig != null )
		{
			mBtnOkBig.setClickable(false);
		}
	}
	
	protected void EnableCtrl()
	{
		if( mBtnOk != null )
		{
			mBtnOk.SetDisableState(false);
		}
		
		if( mBtnOkBig != null )
		{
			mBtnOkBig.setClickable(true);
		}
	}
	
	/**
	 * Empty hook run on TDXMSG_JYBASE_CLEANCTRL.
	 */
	protected void CleanCtrl()
	{
		
	}
	
	protected void ProcessBtnCancel(tdxParam param)
	{
		// Re-enables the OK buttons, then closes the hosting dialog if there is one; otherwise it
		// posts TDXMSG_SOFTBACK to the handler stored by InitView or InitZdyView.
		EnableCtrl();
		
		if( mDialog!=null )
		{
			 mDialog.cancel();
		}
		else 
		{
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_SOFTBACK;
			mHandler.sendMessage(msg);
		}
	}
	
	protected void ProcessBtnOk(tdxParam param)
	{
		// Hides the keyboard before notifying JAMSG_PRESSOKBTN; param is null when reached from
		// ProcessKeyBoardEnter.
		tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		
		OnViewNotify(JAMSG_PRESSOKBTN,param);
	} 
	
	/**
	 * Empty hook for TDXMSG_TDXEDITCHANGED, given the parsed edit id and text.
	 */
	protected void ProcessTdxEditChange(int nEditId,String szData)
	{
		
	}
	
	/**
	 * Empty hook for TDXMSG_TDXEDITMAX, given the parsed edit id and text.
	 */
	protected void ProcessTdxEditMax(int nEditId,String szData)
	{
		
	}
	
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		// Enter acts as pressing OK, whatever the edit id; the filler is then collapsed because
		// the keyboard has been hidden.
		ProcessBtnOk(null);
    	
    	tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
    	
    	if( mJyScrollView!=null )
    	{
    		mLp_blank.height = 0;
    		mJyScrollView.requestLayout();
    	}
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		
		// On activation the filler height is matched to the keyboard's current state, since show
		// or hide events may have arrived while the view was inactive.
		if( tdxAppFuncs.getInstance( ).GetTdxKeyBoard( ).IsKeyBoardShow( ) )
		{
			if( mJyScrollView!=null )
			{
				mLp_blank.height = mBlankMax;
				mJyScrollView.requestLayout();
			}
		}
		else
		{
			if( mJyScrollView!=null )
			{
				mLp_blank.height = 0;
				mJyScrollView.requestLayout();
			}
		}
		
	}
	
	@Override
	public void tdxReActivity( )
	{
		super.tdxReActivity( );
		
		//通知根视图
		tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETJYCXTOPBARINFO, null);
	}
	
	/**
	 * Empty in this class.
	 */
	public void OpenGgjymmsrDlg(int DialogId)
	{
		
	}
	
	/**
	 * Empty hook run when the DIALOG_ERROR dialog is confirmed.
	 */
	protected void ProcessJyRecError()
	{
		
	}
	
	/**
	 * Empty hook for TDXMSG_TDXEDITMAXDEL, given the parsed edit id.
	 */
	protected void ProcessEditMaxDel(int nEditId)
	{
		
	}
}
