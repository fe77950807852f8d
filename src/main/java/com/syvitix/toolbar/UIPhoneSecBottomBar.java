/*
 * Builds a secondary bottom menu of image buttons whose choice depends on the current screen, and
 * turns a tap into either an open-view message or a dialog request. The constructor creates
 * thirteen buttons that share one LayoutParams object and one click path. InitView creates the
 * horizontal LinearLayout and fills it through SetIconBtn. onClickBtn tells the buttons apart by
 * view id. It either sends a TDXMSG_OPENVIEW message through mHandler or calls the root view's
 * onNotify, and then closes the popup on the bottom bar given to SetBottombarView, so that bar
 * must be set before any tap.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIPhoneSecBottomBar extends UIViewBase {
    /**
     * View ids for the buttons; onClickBtn switches on them, so each must stay distinct.
     */
    private static final int UIPHONESECBOTTOMBAR_ZJLL = 1;
    private static final int UIPHONESECBOTTOMBAR_ZHPM = 2;
    private static final int UIPHONESECBOTTOMBAR_QH = 3;
    private static final int UIPHONESECBOTTOMBAR_GRSZ = 4;
    private static final int UIPHONESECBOTTOMBAR_DPZS = 5;
    private static final int UIPHONESECBOTTOMBAR_FXT = 6;
    private static final int UIPHONESECBOTTOMBAR_FST = 7;
    private static final int UIPHONESECBOTTOMBAR_XXBJ = 8;
    private static final int UIPHONESECBOTTOMBAR_CJMX = 9;
    private static final int UIPHONESECBOTTOMBAR_F10 = 10;
    private static final int UIPHONESECBOTTOMBAR_ZQ = 16;
    private static final int UIPHONESECBOTTOMBAR_LSFST = 17;
    private static final int ICON_WIDTH = 75;
    private static final int UIPHONESECBOTTOMBAR_ZB = 18;
    protected tdxImageButton mISBTN_ZJLL = null;
    protected tdxImageButton mISBTN_ZHPM = null;
    protected tdxImageButton mISBTN_QH = null;
    protected tdxImageButton mISBTN_GRSZ = null;
    protected tdxImageButton mISBTN_DPZS = null;
    protected tdxImageButton mISBTN_FXT = null;
    protected tdxImageButton mISBTN_FST = null;
    protected tdxImageButton mISBTN_XXBJ = null;
    protected tdxImageButton mISBTN_CJMX = null;
    protected tdxImageButton mISBTN_F10 = null;
    protected tdxImageButton mISBTN_ZQ = null;
    protected tdxImageButton mISBTN_LSFST = null;
    protected tdxImageButton mISBTN_ZB = null;
    
    /**
     * One LayoutParams instance is given to every button, so assigning its width in SetIconBtn
     * resizes all of them at once.
     */
    protected LinearLayout.LayoutParams LP_IBTN = null;
    /**
     * onClickBtn calls ClosePupoView on this after every tap, so it must be set through
     * SetBottombarView before the menu is used.
     */
    protected UIPhoneBottomBar mBottomBar = null;
    
    protected LinearLayout mLayout = null;

    public UIPhoneSecBottomBar(Context context) {
    	super(context);
    	
		// Starts at a quarter of the screen width, e.g. 270 px on a 1080 px screen, matching the
		// four-button rows.
		LP_IBTN = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth()/4,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		// Each button uses the same drawable for normal and pressed state, hides its background
		// with zero alpha, and forwards clicks to onClickBtn.
		mISBTN_ZJLL = new tdxImageButton(context);
		mISBTN_ZJLL.SetResName("icon_secmenu_zjll", "icon_secmenu_zjll");
		mISBTN_ZJLL.setId(UIPHONESECBOTTOMBAR_ZJLL);
		mISBTN_ZJLL.getBackground().setAlpha(0);
		mISBTN_ZJLL.setLayoutParams(LP_IBTN);
		mISBTN_ZJLL.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});
		
		mISBTN_ZHPM = new tdxImageButton(context);
		mISBTN_ZHPM.SetResName("icon_secmenu_zhpm", "icon_secmenu_zhpm");
		mISBTN_ZHPM.setId(UIPHONESECBOTTOMBAR_ZHPM);
		mISBTN_ZHPM.getBackground().setAlpha(0);
		mISBTN_ZHPM.setLayoutParams(LP_IBTN);
		mISBTN_ZHPM.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_QH = new tdxImageButton(context);
		mISBTN_QH.SetResName("icon_secmenu_qh", "icon_secmenu_qh");
		mISBTN_QH.setId(UIPHONESECBOTTOMBAR_QH);
		mISBTN_QH.getBackground().setAlpha(0);
		mISBTN_QH.setLayoutParams(LP_IBTN);
		mISBTN_QH.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});
		
		mISBTN_GRSZ = new tdxImageButton(context);
		mISBTN_GRSZ.SetResName("icon_secmenu_grsz", "icon_secmenu_grsz");
		mISBTN_GRSZ.setId(UIPHONESECBOTTOMBAR_GRSZ);
		mISBTN_GRSZ.getBackground().setAlpha(0);
		mISBTN_GRSZ.setLayoutParams(LP_IBTN);
		mISBTN_GRSZ.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_DPZS = new tdxImageButton(context);
		mISBTN_DPZS.SetResName("icon_secmenu_dpzs", "icon_secmenu_dpzs");
		mISBTN_DPZS.setId(UIPHONESECBOTTOMBAR_DPZS);
		mISBTN_DPZS.getBackground().setAlpha(0);
		mISBTN_DPZS.setLayoutParams(LP_IBTN);
		mISBTN_DPZS.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_FXT = new tdxImageButton(context);
		mISBTN_FXT.SetResName("icon_secmenu_k", "icon_secmenu_k");	
		mISBTN_FXT.setId(UIPHONESECBOTTOMBAR_FXT);
		mISBTN_FXT.getBackground().setAlpha(0);
		mISBTN_FXT.setLayoutParams(LP_IBTN);
		mISBTN_FXT.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_FST = new tdxImageButton(context);
		mISBTN_FST.SetResName("icon_secmenu_zst", "icon_secmenu_zst");	
		mISBTN_FST.setId(UIPHONESECBOTTOMBAR_FST);
		mISBTN_FST.getBackground().setAlpha(0);
		mISBTN_FST.setLayoutParams(LP_IBTN);
		mISBTN_FST.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_XXBJ = new tdxImageButton(context);
		mISBTN_XXBJ.SetResName("icon_secmenu_bj", "icon_secmenu_bj");	
		mISBTN_XXBJ.setId(UIPHONESECBOTTOMBAR_XXBJ);
		mISBTN_XXBJ.getBackground().setAlpha(0);
		mISBTN_XXBJ.setLayoutParams(LP_IBTN);
		mISBTN_XXBJ.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_CJMX = new tdxImageButton(context);
		mISBTN_CJMX.SetResName("icon_secmenu_ticks", "icon_secmenu_ticks");
		mISBTN_CJMX.setId(UIPHONESECBOTTOMBAR_CJMX);
		mISBTN_CJMX.getBackground().setAlpha(0);
		mISBTN_CJMX.setLayoutParams(LP_IBTN);
		mISBTN_CJMX.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});

		mISBTN_F10 = new tdxImageButton(context);
		mISBTN_F10.SetResName("icon_secmenu_f10", "icon_secmenu_f10");	
		mISBTN_F10.setId(UIPHONESECBOTTOMBAR_F10);
		mISBTN_F10.getBackground().setAlpha(0);
		mISBTN_F10.setLayoutParams(LP_IBTN);
		mISBTN_F10.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});
		
		mISBTN_ZQ = new tdxImageButton(context);
		mISBTN_ZQ.SetResName("icon_secmenu_zq", "icon_secmenu_zq");	
		mISBTN_ZQ.setId(UIPHONESECBOTTOMBAR_ZQ);
		mISBTN_ZQ.getBackground().setAlpha(0);
		mISBTN_ZQ.setLayoutParams(LP_IBTN);
		mISBTN_ZQ.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});
		
		mISBTN_LSFST = new tdxImageButton(context);
		mISBTN_LSFST.SetResName("icon_secmenu_lsfst", "icon_secmenu_lsfst");	
		mISBTN_LSFST.setId(UIPHONESECBOTTOMBAR_LSFST);
		mISBTN_LSFST.getBackground().setAlpha(0);
		mISBTN_LSFST.setLayoutParams(LP_IBTN);
		mISBTN_LSFST.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});
		
		mISBTN_ZB = new tdxImageButton(context);
		mISBTN_ZB.SetResName("icon_secmenu_zb", "icon_secmenu_zb");	
		mISBTN_ZB.setId(UIPHONESECBOTTOMBAR_ZB);
		mISBTN_ZB.getBackground().setAlpha(0);
		mISBTN_ZB.setLayoutParams(LP_IBTN);
		mISBTN_ZB.setOnClickListener(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        onClickBtn(v);
		    }
		});
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
    	super.InitView(ahandler, context);
    	
		// The layout is recreated on every InitView, and SetIconBtn dereferences it, so SetIconBtn
		// may only run after this assignment.
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Centering absorbs the rounding of the integer width; on a 1081 px screen four 270 px
		// buttons fill 1080 px and leave 1 px split around them.
		mLayout.setGravity(Gravity.CENTER);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_secmenu"));
		SetShowView(mLayout);
		
		SetIconBtn();
		
		return mLayout;
    }

	public void SetBottombarView(UIPhoneBottomBar aBottomBar){
		mBottomBar = aBottomBar;
	}
	
	protected void SetIconBtn(){

		// Reset to a quarter first so a previous five-button row does not leave the next row
		// narrow, e.g. 270 px instead of 216 px on a 1080 px screen.
		LP_IBTN.width=tdxAppFuncs.getInstance().GetWidth()/4;
		// Cleared before adding because the buttons move between rows on each call, and a view
		// that already has a parent cannot be added again.
		mLayout.removeAllViews();
		// The row follows the view type of the current view at the time of the call, so it changes
		// only when this method runs again.
		int nViewId =  tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType;
		switch(nViewId)
		{
			case UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEPAGE:
				mLayout.addView(mISBTN_ZJLL);
				mLayout.addView(mISBTN_ZHPM);
				mLayout.addView(mISBTN_DPZS);
				mLayout.addView(mISBTN_GRSZ);
				break;
			case UIViewManage.UIViewDef.UIVIEW_VIEW_HQFST:
				mLayout.addView(mISBTN_FXT);
				mLayout.addView(mISBTN_XXBJ);
				mLayout.addView(mISBTN_CJMX);
				mLayout.addView(mISBTN_F10);
				break;
			case UIViewManage.UIViewDef.UIVIEW_VIEW_HQFXT:
				// This row holds five buttons, so the shared width shrinks to a fifth of the
				// screen.
				LP_IBTN.width=tdxAppFuncs.getInstance().GetWidth()/5;
				mLayout.addView(mISBTN_FST);
				mLayout.addView(mISBTN_XXBJ);
				mLayout.addView(mISBTN_F10);
				mLayout.addView(mISBTN_ZQ);
				mLayout.addView(mISBTN_ZB);
				break;
			case UIViewManage.UIViewDef.UIVIEW_VIEW_XXPK:
				mLayout.addView(mISBTN_FST);
				mLayout.addView(mISBTN_FXT);
				mLayout.addView(mISBTN_CJMX);
				mLayout.addView(mISBTN_F10);
				break;
			// Any other view type gets the same four buttons as the home page.
			default:
				mLayout.addView(mISBTN_ZJLL);
				mLayout.addView(mISBTN_ZHPM);
				mLayout.addView(mISBTN_DPZS);
				mLayout.addView(mISBTN_GRSZ);			
				break;
		}
	
	}
	/**
	 * Every case except ZQ and ZB posts an open-view message with the target view type in arg1 and
	 * a fixed code in arg2. A button id with no case sends nothing but still closes the popup.
	 */
	protected void onClickBtn(View v)
	{
		//封装消息
        Message tempMsg = new Message();
        // what is set once up front, but the message is only sent by the cases that call
        // sendMessage.
        tempMsg.what = HandleMessage.TDXMSG_OPENVIEW;
		switch(v.getId())
	   {
	        //主菜单   资金流向
	        case UIPHONESECBOTTOMBAR_ZJLL:
	        	tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL;
	        	tempMsg.arg2 = 4;
				mHandler.sendMessage(tempMsg);
	        	break;
	        //主菜单   综合排名
	        case UIPHONESECBOTTOMBAR_ZHPM:
	        	tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPM;
	        	tempMsg.arg2 = 4;
				mHandler.sendMessage(tempMsg);
	        	break;
	        case UIPHONESECBOTTOMBAR_GRSZ:
	        	tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SETSYS;
	        	tempMsg.arg2 = 4;
				mHandler.sendMessage(tempMsg);	        	
	        	break;
	        //主菜单  大盘指数
	        case UIPHONESECBOTTOMBAR_DPZS:
	        	tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS;
	        	tempMsg.arg2 = 4;
				mHandler.sendMessage(tempMsg);
	        	break;
	        //分析图
	        case UIPHONESECBOTTOMBAR_FXT:
	        	tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQFXT;
	        	tempMsg.arg2 = 1;
				mHandler.sendMessage(tempMsg);        	
	        	break;
	        //分时图
	        case UIPHONESECBOTTOMBAR_FST:
	        	tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQFST;
	        	tempMsg.arg2 = 1;
				mHandler.sendMessage(tempMsg);         	
	        	break;
	        //信息报价
	        case UIPHONESECBOTTOMBAR_XXBJ:
				tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_XXPK;
				tempMsg.arg2 = 1;
				mHandler.sendMessage(tempMsg);   	        	
	        	break;
	        //成交明细
	        case UIPHONESECBOTTOMBAR_CJMX:
				tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_FULLTICK;
				tempMsg.arg2 = 2;
				mHandler.sendMessage(tempMsg);   
	        	break;
	        case UIPHONESECBOTTOMBAR_F10:
	        	tempMsg.arg1 =UIViewManage.UIViewDef.UIVIEW_VIEW_F10;
	        	tempMsg.arg2 = 2;
				mHandler.sendMessage(tempMsg);  
				break;
	        case UIPHONESECBOTTOMBAR_ZQ:
	        {
	        	// This case skips the handler and calls the root view's onNotify directly on the
	        	// click, with two type-0 string parameters at slots 0 and 1; ZB below differs only
	        	// in the first one.
	        	tdxParam param = new tdxParam();
	        	param.setTdxParam(0, 0, "4102");
	        	param.setTdxParam(1, 0, "0");	         	
	        	tdxAppFuncs.getInstance().GetRootView().onNotify(HandleMessage.TDXMSG_ROOTVIEW_DIALOG, param, 0L);  
	        	break;
	        }
	        case UIPHONESECBOTTOMBAR_ZB:
	        {
	        	tdxParam param = new tdxParam();
	        	param.setTdxParam(0, 0, "4103");
	        	param.setTdxParam(1, 0, "0");	         	
	        	tdxAppFuncs.getInstance().GetRootView().onNotify(HandleMessage.TDXMSG_ROOTVIEW_DIALOG, param, 0L);  
	        	break;
	        }
	        default:
	            break;
	   }
		// Runs after every tap, including ids with no matching case; if SetBottombarView was never
		// called this throws NullPointerException.
		mBottomBar.ClosePupoView();
	}

}
