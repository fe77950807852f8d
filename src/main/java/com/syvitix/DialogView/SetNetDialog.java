/*
 * Builds a network settings screen in one of two layouts. When mDialogId is positive it builds a
 * dialog with title, content and button bands; otherwise it builds a standalone vertical page with
 * a three-tab strip, the CTRLSetNet control and confirm/cancel buttons. Child controls get IDs
 * offset from mViewType (+1 positive button, +2 negative, +3 title, +6 network control), and
 * onNotify subtracts mViewType from a clicked control's ID to route the click. Confirm sends
 * RESET_NET to the network control before closing; cancel only closes. Closing cancels the host
 * dialog if one exists and otherwise posts a soft-back message, while height and tab messages are
 * applied to or forwarded to the network control.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLSetNet;
import com.syvitix.javaControl.tdxDycyTab;
import com.syvitix.AndroidCore.HandleMessage;

/******************************************************************
** 网络设置对话框
******************************************************************/
public class SetNetDialog extends UIDialogBase
{
	/**
	 * View IDs for the three bands; the RelativeLayout BELOW/ABOVE rules refer to them, so each
	 * must be set and distinct among siblings.
	 */
	private static final int DIALOG_TOP    = 0x1001; 	//标题ID
	private static final int DIALOG_VIEW   = 0x1002; 	//内容ID
	private static final int DIALOG_BOTTOM = 0x1003; 	//按钮ID

	//消息 
	private static final int RESET_NET = 0x11A0;		//重置网络
	
	//自定义是控件
	private CTRLSetNet  mCtrlSetNet = null;
	
	//数据
	private int mTopHeight     = 0, mBottomHeight     = 0;
	/**
	 * The tab strip and mLP_SetNet are created only by the standalone layout; in dialog mode both
	 * stay null.
	 */
	private tdxDycyTab  mTab = null;
	/**
	 * Kept so that a height notification can resize the network control after it has been laid
	 * out.
	 */
	LinearLayout.LayoutParams mLP_SetNet = null;

	public SetNetDialog(Context context) 
	{
		super(context);
		
		//顶部工具栏
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;
	}
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		// The base view is replaced by whichever layout is built below.
		View view = super.InitView(handler, context);
		
		mHandler  = handler;
		
		//默认读取配置到界面数据信息
		if(mDialogId > 0)
		{
			//高度
			mTopHeight     = tdxAppFuncs.getInstance().GetDlgTopHeight();
			// Band heights come from app-wide dialog settings and set the fixed heights of the
			// title and button bands.
			mBottomHeight  = tdxAppFuncs.getInstance().GetDlgBottomHeight();
			
			view = InitDlgLayout(context);
		}
		else
		{
			// The standalone page uses the default BackColor as its background, overwriting
			// mClrBackGroud.
			int nBackClr = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
			mClrBackGroud = nBackClr;
			view = InitViewLayout(context);
		}

		return view;
	}

	/******************************************************************
	** 自定义回调的消息处理函数
	******************************************************************/
	@Override
	public int onNotify(int nMsgID, tdxParam param, long lCtrPtr)
	{
		// Every case breaks out to the final super.onNotify call, so the base class also receives
		// each message.
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_CTRLBTN_CLICK:
		{
			//点击消息只需要判断对应的控件类型
			baseContrlView baseView = GetControlByHashCode(lCtrPtr);
			// Control IDs were assigned as mViewType plus an offset, so subtracting mViewType
			// gives 1 for the positive button and 2 for the negative one. Other offsets, such as
			// the title (3) or the network control (6), match no case.
			switch(baseView.getCtrlID()-mViewType)
			{
			case 1:
			{	
				// The reset is sent to the network control before the screen is closed below.
				if( mCtrlSetNet != null )
				{
					mCtrlSetNet.OnCtrlNotify(RESET_NET, null);
				}

				// In dialog form the host dialog is cancelled; as a standalone page a
				// TDXMSG_SOFTBACK message is posted to the handler instead.
				if(mDialog != null)
					mDialog.cancel();
				else
				{
					Message msg = new  Message();
					msg.what = HandleMessage.TDXMSG_SOFTBACK;
					mHandler.sendMessage(msg);
				}
			}
			break;
			case 2:
			{
				
				if(mDialog != null)
					mDialog.cancel();
				else
				{
					Message msg = new  Message();
					msg.what = HandleMessage.TDXMSG_SOFTBACK;
					mHandler.sendMessage(msg);
				}
			}
			break;

			}
		}
		break;
		
		//实时窗口大小改变要调整窗口的高度
		case HandleMessage.TDXMSG_HQBASE_SETNETLISTHIGH:
			{
				//解析参数
				if(param.getParamNum() == 2)
				{
					if(param.getParamTypeByNo(0) == 0)
					{
						int nH = Integer.parseInt(param.getParamByNo(0)); 	//实际的窗口高度
						
						// Only the standalone page creates mLP_SetNet, so in dialog mode the
						// height is dropped, but a relayout is still requested.
						if(mLP_SetNet != null)
						{
							mLP_SetNet.height = nH;
						}
							
						// The params were changed in place, so requestLayout is needed for the new
						// height to take effect.
						GetShowView().requestLayout();
					}
				}
			}
			break;
			
			case HandleMessage.TDXMSG_TABSELECTED:
			{
				// A tab change is forwarded to the network control as TDXMSG_HQBASE_SETNETLISTSEL,
				// with the tab parameter passed unchanged.
				mCtrlSetNet.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETNETLISTSEL, param);
			}
			break;
		}
		
		return super.onNotify(nMsgID, param, lCtrPtr);
	}
	
	
	// 初始化对话框内容
	private View InitDlgLayout(Context context)
	{
		//根布局
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(mClrBackGroud);
		SetShowView(layout);

		RelativeLayout layoutTop = new RelativeLayout(context);		//标题布局
		RelativeLayout layoutView = new RelativeLayout(context);	//内容布局
		RelativeLayout layoutBottom = new RelativeLayout(context);	//按钮布局

		//参数布局
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTopHeight );
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT   );
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mBottomHeight );

		//添加Layout
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);

		layoutView.setId(DIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);

		layoutBottom.setId(DIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		// The content band sits between the title and bottom bands through BELOW/ABOVE rules on
		// their IDs. Rules added after setLayoutParams still apply because the views hold these
		// same params objects.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW,layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE,layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM , RelativeLayout.TRUE);

		layout.addView(layoutTop);
		layout.addView(layoutView);
		layout.addView(layoutBottom);

		//定义控件需要设置的参数
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );

		//按钮的Layout
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);

		layoutBtn.setLayoutParams(LP);

		//添加Layout
		if(mszTitle != null)
		{
			// The title control is made only when a title string exists; without one, the top band
			// stays empty but keeps its height.
			CTRLDlgTitle    ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr,mHandler,context,this);
			ctrlDlgTitle.setLayoutParams(LP); 
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}

		//设置网络主控件
		mCtrlSetNet = new CTRLSetNet(context);
		// The network control uses offset 6 and fills the content band.
		mCtrlSetNet.InitControl(mViewType + 6, nNativeViewPtr,mHandler,context,this);
		mCtrlSetNet.setLayoutParams(LP);
		layoutView.addView(mCtrlSetNet);
		
		//Btn
		if(mszPositiveBtn!=null || mszNegativeBtn!=null)
		{
			// The button bar is added only if at least one button label exists. Each button is 100
			// units wide scaled horizontally, with unscaled pixel margins that space the pair
			// around the centre.
			if(mszPositiveBtn!=null)
			{
				CTRLButton     ctrlPositiveBtn = new CTRLButton(context);
				ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr,mHandler,context,this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(( int )(100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT );
				LP_Btn.setMargins( 0, 3, 10, 2 );
				ctrlPositiveBtn.setLayoutParams(LP_Btn); 

				layoutBtn.addView(ctrlPositiveBtn);
			}

			if(mszNegativeBtn!=null)
			{
				CTRLButton    ctrlNegativeBtn = new CTRLButton(context);
				ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr,mHandler,context,this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(( int )(100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT );
				LP_Btn.setMargins( 10, 3, 0, 2 );
				ctrlNegativeBtn.setLayoutParams(LP_Btn); 

				layoutBtn.addView(ctrlNegativeBtn);
			}

			layoutBottom.addView(layoutBtn);
		}//Btn End <--

		return layout;
	}
	
	//一张独立的界面
	private View InitViewLayout(Context context)
	{
		//根布局
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mClrBackGroud);
		
		//按钮的Layout
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setGravity(Gravity.CENTER);
		
		//参数布局
		LinearLayout.LayoutParams Lp_Tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(70 * tdxAppFuncs.getInstance().GetVRate()));
		// The network control starts at 400 units scaled vertically, for example 800 px when VRate
		// is 2.0; TDXMSG_HQBASE_SETNETLISTHIGH later overwrites this height.
		mLP_SetNet = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(400 * tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_BtnBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(60 * tdxAppFuncs.getInstance().GetVRate()));
		// Both buttons share one params object: 180 units wide scaled horizontally, with 10 px
		// side margins.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(( int )(180 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT );
		LP_Btn.setMargins( 10, 3, 10, 3 );
		
		//Tab
		mTab = new tdxDycyTab(context,this);
		// Three tabs, indexed 0 to 2.
		mTab.SetTabNum(3);
		mTab.SetTabText("行情主站",0);
		mTab.SetTabText("交易主站",1);
		mTab.SetTabText("信用主站",2);
		
		//设置网络主控件
		mCtrlSetNet = new CTRLSetNet(context);
		mCtrlSetNet.InitControl(mViewType + 6, nNativeViewPtr,mHandler,context,this);
		mCtrlSetNet.setLayoutParams(mLP_SetNet); 
		mCtrlSetNet.SetHqBackColor();
		
		//按钮
		CTRLButton     ctrlPositiveBtn = new CTRLButton(context);
		ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr,mHandler,context,this);
		ctrlPositiveBtn.SetFont(0);
		// Here the button labels are fixed rather than taken from mszPositiveBtn or
		// mszNegativeBtn, and both buttons are always added.
		ctrlPositiveBtn.setText("确定");
		ctrlPositiveBtn.setLayoutParams(LP_Btn); 

		layoutBtn.addView(ctrlPositiveBtn);
				
		CTRLButton    ctrlNegativeBtn = new CTRLButton(context);
		ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr,mHandler,context,this);
		ctrlNegativeBtn.SetFont(0);
		ctrlNegativeBtn.setText("取消");
		ctrlNegativeBtn.setLayoutParams(LP_Btn); 

		layoutBtn.addView(ctrlNegativeBtn);

		//添加显示
		layout.addView(mTab.GetView(),Lp_Tab);
		// Added without params because mLP_SetNet is already set on the control, so later height
		// changes act on this child.
		layout.addView(mCtrlSetNet);
		layout.addView(layoutBtn,LP_BtnBar);
		
		return layout;
	}
}
