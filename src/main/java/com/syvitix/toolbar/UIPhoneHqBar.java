/*
 * Builds a top bar for a quote screen: a toggle image button at the left, a text view beside it,
 * and two text buttons at the right. The toggle's state is held in bAddZxg. The constructor
 * creates all four views and their RelativeLayout rules, and InitView must run afterwards to place
 * them in a new layout. Taps on the two text buttons go straight to the root view's NotifyNdkRoot.
 * A toggle tap does the same while bAddZxg is true; otherwise it opens a confirmation dialog, and
 * that dialog's OK press arrives in onNotify, which notifies and flips the state.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;

public class UIPhoneHqBar extends  UITopBar{
	/**
	 * Dialog id, in a separate space from the view ids below; onNotify matches it against the
	 * first parameter of the dialog's OK message.
	 */
	protected static final int TOOLBAR_OPZXGDLG = 1;
    private static final int TOOLBAR_BUY = 1;
    private static final int TOOLBAR_SELL = 3;
    private static final int TOOLBAR_TEXT = 2;
    private static final int TOOLBAR_ZXGBTN = 4;
    /**
     * Design widths, multiplied by GetHRate when the layout params are built; with a rate of 1.5
     * the text view gets 255 px and each button 150 px.
     */
    private static int TOOLBAR_TEXT_WIDTH =170;
    private static int TOOLBAR_BTN_WIDTH =100;

    protected tdxTextView mTextView = null;
    protected tdxImageButton mZxgBtn = null;
    protected tdxButton mBuyBtn = null;
    protected tdxButton mSellBtn = null;
    
    protected RelativeLayout.LayoutParams LP_BUY=null;
    protected RelativeLayout.LayoutParams LP_TEXT=null;
    protected RelativeLayout.LayoutParams LP_SELL=null;
    protected RelativeLayout.LayoutParams LP_ZXGBTN=null;
    
    /**
     * Read from the root view once at construction, then changed only by this bar; the toggle icon
     * is kept in step (spin_up when true, spin_down when false).
     */
    protected boolean bAddZxg=true;
    
	public UIPhoneHqBar(Context context, Handler aHandler) {
		super(context, aHandler);
   
		//查询是否添加自选
        bAddZxg=tdxAppFuncs.getInstance().GetRootView().IsAddZxg();
        mZxgBtn = new tdxImageButton(context);
		mZxgBtn.setId(TOOLBAR_ZXGBTN);
		mZxgBtn.getBackground().setAlpha(0);
		if(bAddZxg)
		{
			mZxgBtn.SetResName("btn_spin_up","btn_spin_up_p");
		}
		else
		{
			mZxgBtn.SetResName("btn_spin_down","btn_spin_down_p");
		}
		mZxgBtn.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
				// When true, the notification goes out at once with no confirmation; when false,
				// nothing changes here and the state flips only if the dialog's OK reaches
				// onNotify.
				if(bAddZxg)
				{
					bAddZxg=false;
					//直接通知核心加自选
					tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(0x000040A0, "ZXG");
					mZxgBtn.SetResName("btn_spin_down","btn_spin_down_p");
				}
				else
				{
					//弹出确认是否删除自选框
					OpenDialog(TOOLBAR_OPZXGDLG, "提示", "确定删除自选股？",
			        		"确定", "取消", null);
				}
		    }
		});			

		// One font size for both buttons, 1.2 times the normal size; with a normal size of 20 this
		// is 24, and the text view below gets 24*1.15 truncated to 27.
		int nFont=(int)(tdxAppFuncs.getInstance().GetNormalSize()*1.2);	
		mBuyBtn = new tdxButton(context);
		mBuyBtn.setId(TOOLBAR_BUY);
		mBuyBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("买入"));
		mBuyBtn.setTextSize(nFont);
		mBuyBtn.setTextColor(tdxColorSetV2.getInstance().GetBottomBarColor("TxtColor"));	
		mBuyBtn.getBackground().setAlpha(0);
		mBuyBtn.SetResName("textbutton", "textbutton_p");
		mBuyBtn.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		    	// Both text buttons send the same message code and differ only in the string
		    	// argument, "0" here and "1" for mSellBtn.
		    	tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(0x0000410C, "0");
		    }
		});		
		
		mSellBtn = new tdxButton(context);
		mSellBtn.setId(TOOLBAR_SELL);
		mSellBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("卖出"));
		mSellBtn.setTextSize(nFont);
		mSellBtn.setTextColor(tdxColorSetV2.getInstance().GetBottomBarColor("TxtColor"));
		mSellBtn.getBackground().setAlpha(0);
		mSellBtn.SetResName("textbutton", "textbutton_p");
		mSellBtn.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		    	tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(0x0000410C, "1");
		    }
		});		
		
		mTextView = new tdxTextView(context,1);
		mTextView.setId(TOOLBAR_TEXT);
		mTextView.setTextSize((int)(nFont*1.15));
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetBottomBarColor("TxtColor"));
		mTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTextView.setText(tdxAppFuncs.getInstance().GetRootView().GetTopBarInfo());
		
		// Margins scale with GetHRate like the widths; at a rate of 2 the top margin is 10 px and
		// the right margin 20 px.
		int nTopMargin=(int)(5*tdxAppFuncs.getInstance().GetHRate());
		int nRightMargin=(int)(10*tdxAppFuncs.getInstance().GetHRate());
		LP_ZXGBTN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZXGBTN.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_ZXGBTN.setMargins(0, nTopMargin, 0, 0);
		
		LP_TEXT = new RelativeLayout.LayoutParams(
				(int)(TOOLBAR_TEXT_WIDTH*tdxAppFuncs.getInstance().GetHRate()),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// RIGHT_OF and LEFT_OF read the ids set earlier in this constructor, so the setId calls
		// must stay ahead of these rules.
		LP_TEXT.addRule(RelativeLayout.RIGHT_OF, mZxgBtn.getId());
		
		LP_BUY = new RelativeLayout.LayoutParams(
				(int)(TOOLBAR_BTN_WIDTH*tdxAppFuncs.getInstance().GetHRate()),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// mBuyBtn is anchored to mSellBtn, which is pinned to the parent's right edge, so the pair
		// sits side by side at the right.
		LP_BUY.addRule(RelativeLayout.LEFT_OF, mSellBtn.getId());
		LP_BUY.setMargins(0, nTopMargin, nRightMargin, nTopMargin);
		
		LP_SELL = new RelativeLayout.LayoutParams((int)(TOOLBAR_BTN_WIDTH*tdxAppFuncs.getInstance().GetHRate()),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SELL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_SELL.setMargins(0, nTopMargin, nRightMargin, nTopMargin);
		
		mZxgBtn.setLayoutParams(LP_ZXGBTN);
		mTextView.setLayoutParams(LP_TEXT);
		mBuyBtn.setLayoutParams(LP_BUY);
		mSellBtn.setLayoutParams(LP_SELL);
		
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mHandler = ahandler;
		mlayout = new RelativeLayout(context);
		int nBackClr = tdxColorSetV2.getInstance().GetBottomBarColor("BackColor");
		mlayout.setBackgroundColor(nBackClr);
		SetShowView(mlayout);
		mlayout.addView(mZxgBtn);
		mlayout.addView(mTextView);
		// The two text buttons are added only when this root view state is 0; the toggle and text
		// view are always shown.
		if(tdxAppFuncs.getInstance().GetRootView().GetXtState(4)==0)
		{
			mlayout.addView(mBuyBtn);
			mlayout.addView(mSellBtn);  
		}	
		
		return mlayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) 
		{
			case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
			{
				
				//如果标题栏处于删除自选状态（确定），那么直接删除
				if(param.getParamNum()==2 && param.getParamTypeByNo(0)==0)
				{
					// The dialog id arrives as decimal text in the first parameter; messages with
					// another parameter count or type skip this block.
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId)
					{
						case TOOLBAR_OPZXGDLG:
							tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(0x000040A0, "ZXG");
							// From the click handler the dialog opens only while bAddZxg is false,
							// so that path lands in the else branch and restores spin_up.
							if(bAddZxg)
							{
								bAddZxg=false;
								mZxgBtn.SetResName("btn_spin_down","btn_spin_down_p");
							}
							else
							{
								bAddZxg=true;
								mZxgBtn.SetResName("btn_spin_up","btn_spin_up_p");
							}
							
							break;
					}
					
				}
				break;
				
			}
			default:
				break;
		}

		// Every message, handled here or not, is also passed on to UITopBar.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	

}
