/*
 * Builds a tablet-style bottom bar with two parts: a left block of four colored index texts, and a
 * right-aligned row of eight image buttons. Each button click goes through OnClickImageBtn. It
 * highlights the button, records the current and previous focus, and posts handler messages that
 * open or resize views. InitView must run before clicks, ExitView or the dialog-hiding methods,
 * because it creates the handler-backed root view and the system-info popup they use. The popup's
 * dismiss listener and the flag set by HideXtDlgNoBack decide whether focus is sent back to the
 * previous button.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;

public class UIPadBottomBar extends UIBottomBar {
	
	public static final String KEY_ZSINFO	=	"ZSINFO";
	
	/**
	 * View ids. BOTTOMBAR_ZST is the base for the four index texts, which get 0xf01 to 0xf04. The
	 * other two ids go to the top and bottom text rows.
	 */
	public static final int BOTTOMBAR_ZST	= 0xf01;
	public static final int BOTTOMBAR_TOPZST	= 0xf02;
	public static final int BOTTOMBAR_BOTTOMZST	= 0xf03;
	
	private static final int ICON_BASE_WIDTH = 65;
	private static int ICON_WIDTH = ICON_BASE_WIDTH;
	
	protected tdxImageButton mIBTN_ZXG = null;
	protected tdxImageButton mIBTN_PM = null;
	protected tdxImageButton mIBTN_JY = null;
	protected tdxImageButton mIBTN_ZX = null;
	protected tdxImageButton mIBTN_SY = null;
	protected tdxImageButton mIBTN_XT = null;
	protected tdxImageButton mIBTN_CFJH = null;
	protected tdxImageButton mIBTN_NW = null;
	/**
	 * mIBTN_Focus is the highlighted button. mIBTN_LastFocus is the one before it, which
	 * SetLastFoucsBtnSel restores.
	 */
	protected tdxImageButton mIBTN_Focus = null;
	protected tdxImageButton mIBTN_LastFocus = null;
	
	protected LinearLayout.LayoutParams LP_IBTN = null;
	
	protected tdxTextView[]  mZsBarText = new tdxTextView[4];
	protected RelativeLayout.LayoutParams[] mZsBara_LP = new RelativeLayout.LayoutParams[4];
	
	protected RelativeLayout.LayoutParams LP_Zxg = null;
	protected RelativeLayout.LayoutParams LP_Pm = null;
	protected RelativeLayout.LayoutParams LP_Jy = null;
	protected RelativeLayout.LayoutParams LP_Zx = null;
	protected RelativeLayout.LayoutParams LP_Sy = null;
	protected RelativeLayout.LayoutParams LP_Xt = null;
	protected RelativeLayout.LayoutParams LP_Cfjh = null;
	protected RelativeLayout.LayoutParams LP_Nw = null;
	protected RelativeLayout.LayoutParams LP_Btn = null;
	protected RelativeLayout.LayoutParams LP_Zs = null;
	protected RelativeLayout.LayoutParams LP_TopZs = null;
	protected RelativeLayout.LayoutParams LP_BottomZs = null;
	
	protected RelativeLayout mZsLayout = null;
	protected RelativeLayout mTopZsLayout = null;
	protected RelativeLayout mBottonZsLayout = null;
	protected RelativeLayout mBtnLayout = null;
	
	private PopupWindow popupWindow = null;
	private UIViewBase mSetSysView = null;
	/**
	 * Set by HideXtDlgNoBack and cleared by the next popup dismissal, so that one dismissal skips
	 * the focus-back message.
	 */
	private boolean mNoSendBtnFoucsBackFlag = false;
	
	protected JyFuncManage mJyManage = null;
	
	public UIPadBottomBar(Context context) {
		super(context);
		this.mClassName = "com.syvitix.toolbar.UIPadBottomBar";
		mJyManage = new JyFuncManage(context);
		
		// ICON_WIDTH is static, so each new instance scales it from the unscaled base width. With
		// a rate of 1.5, every bar gets 97.
		ICON_WIDTH = (int) (ICON_BASE_WIDTH*tdxAppFuncs.getInstance().GetHRate());
		
		mIBTN_ZXG = new tdxImageButton(context);
		mIBTN_ZXG.SetResName("pad_zxg_normal", "pad_zxg_pressed");
		mIBTN_ZXG.setId(6);
		mIBTN_ZXG.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		
		mIBTN_PM = new tdxImageButton(context);
		mIBTN_PM.SetResName("pad_pm_normal", "pad_pm_pressed");
		mIBTN_PM.setId(7);
		mIBTN_PM.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		mIBTN_JY = new tdxImageButton(context);
		mIBTN_JY.SetResName("pad_jy_normal", "pad_jy_pressed");
		mIBTN_JY.setId(8);
		mIBTN_JY.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		mIBTN_ZX = new tdxImageButton(context);
		mIBTN_ZX.SetResName("pad_zx_normal", "pad_zx_pressed");
		mIBTN_ZX.setId(9);
		mIBTN_ZX.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		mIBTN_SY = new tdxImageButton(context);
		mIBTN_SY.SetResName("pad_fw_normal", "pad_fw_pressed");
		mIBTN_SY.setId(1);
		mIBTN_SY.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		mIBTN_CFJH = new tdxImageButton(context);
		mIBTN_CFJH.SetResName("pad_cfjh_normal", "pad_cfjh_pressed");
		mIBTN_CFJH.setId(12);
		mIBTN_CFJH.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		mIBTN_NW = new tdxImageButton(context);
		mIBTN_NW.SetResName("pad_nw_normal", "pad_nw_pressed");
		mIBTN_NW.setId(13);
		mIBTN_NW.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		
		mIBTN_XT = new tdxImageButton(context);
		mIBTN_XT.SetResName("pad_xt_normal", "pad_xt_pressed");
		mIBTN_XT.setId(10);
		mIBTN_XT.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OnClickImageBtn(v);
					}
				}
		);
		// Each button is placed LEFT_OF the next one, ending with XT aligned to the parent's right
		// edge. The row is therefore packed against the right side in the order ZXG, PM, JY, ZX,
		// CFJH, SY, NW, XT. Removing one link would break the chain for every button to its left.
		LP_Zxg = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Zxg.addRule(RelativeLayout.LEFT_OF, mIBTN_PM.getId());
		LP_Zxg.rightMargin = 0;
		mIBTN_ZXG.setLayoutParams(LP_Zxg);
		
		LP_Pm = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Pm.addRule(RelativeLayout.LEFT_OF, mIBTN_JY.getId());
		LP_Pm.rightMargin = 0;
		mIBTN_PM.setLayoutParams(LP_Pm);
		
		LP_Jy = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Jy.addRule(RelativeLayout.LEFT_OF, mIBTN_ZX.getId());
		LP_Jy.rightMargin = 0;
		mIBTN_JY.setLayoutParams(LP_Jy);
		
		LP_Zx = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Zx.addRule(RelativeLayout.LEFT_OF, mIBTN_CFJH.getId());
		LP_Zx.rightMargin = 0;
		mIBTN_ZX.setLayoutParams(LP_Zx);
		
		LP_Cfjh = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Cfjh.addRule(RelativeLayout.LEFT_OF, mIBTN_SY.getId());
		LP_Cfjh.rightMargin = 0;
		// The width is forced to 0 after construction, so CFJH takes no space but still keeps its
		// place in the LEFT_OF chain.
		LP_Cfjh.width = 0;
		mIBTN_CFJH.setLayoutParams(LP_Cfjh);
		
		LP_Sy = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Sy.addRule(RelativeLayout.LEFT_OF, mIBTN_NW.getId());
		LP_Sy.rightMargin = 0;
		// SY is also collapsed to zero width. Only six buttons take visible space, so with a rate
		// of 1.5 they fill 6 * 97 = 582 pixels.
		LP_Sy.width = 0;
		mIBTN_SY.setLayoutParams(LP_Sy);
		
		LP_Nw = new RelativeLayout.LayoutParams(ICON_WIDTH , RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Nw.addRule(RelativeLayout.LEFT_OF, mIBTN_XT.getId());
		LP_Nw.rightMargin = 0;
		mIBTN_NW.setLayoutParams(LP_Nw);
		
		
		LP_Xt = new RelativeLayout.LayoutParams(ICON_WIDTH  ,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Xt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_Xt.rightMargin = 0;
		mIBTN_XT.setLayoutParams(LP_Xt);
		
		mZsLayout = new RelativeLayout(context);
		mZsLayout.setId(8);
		mBtnLayout = new RelativeLayout(context);
		mBtnLayout.setId(7);
		
		LP_Zs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The index block fills whatever is left to the left of the button area. Its rule refers
		// to mBtnLayout's id, which is resolved among the children of the root view built in
		// InitView.
		LP_Zs.addRule(RelativeLayout.LEFT_OF, mBtnLayout.getId());
		mZsLayout.setLayoutParams(LP_Zs);
		
		// Fixed width for the button area, scaled like the icons: 580 at a rate of 1, or 870 at a
		// rate of 1.5.
		LP_Btn = new RelativeLayout.LayoutParams((int) (580*tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mBtnLayout.setLayoutParams(LP_Btn);
		
		mBtnLayout.addView(mIBTN_ZXG);
		mBtnLayout.addView(mIBTN_PM);
		mBtnLayout.addView(mIBTN_JY);
		mBtnLayout.addView(mIBTN_ZX);
		mBtnLayout.addView(mIBTN_CFJH);
		mBtnLayout.addView(mIBTN_SY);
		mBtnLayout.addView(mIBTN_NW);
		mBtnLayout.addView(mIBTN_XT);
		
		// index texts: two per row, top and bottom
		for(int i = 0;i< 4;i++)
		{
			mZsBarText[i] = new tdxTextView(context,1);
			mZsBarText[i].setId(BOTTOMBAR_ZST+i);
			mZsBarText[i].setGravity(Gravity.RIGHT);
			mZsBara_LP[i] = new RelativeLayout.LayoutParams((int) (220*tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.WRAP_CONTENT);
			mZsBarText[i].setLayoutParams(mZsBara_LP[i]);
			mZsBarText[i].setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		}
		
		// In each row, the first text is pinned to the left and the second sits RIGHT_OF it. Each
		// text is 220 scaled pixels wide, with right-aligned content.
		mZsBara_LP[0].addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mZsBara_LP[1].addRule(RelativeLayout.RIGHT_OF, mZsBarText[0].getId());
		
		mZsBara_LP[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mZsBara_LP[3].addRule(RelativeLayout.RIGHT_OF, mZsBarText[2].getId());
		
		
		mTopZsLayout = new RelativeLayout(context);
		mTopZsLayout.setId(BOTTOMBAR_TOPZST);
		mBottonZsLayout = new RelativeLayout(context);
		mBottonZsLayout.setId(BOTTOMBAR_BOTTOMZST);
		
		LP_TopZs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		LP_TopZs.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		mTopZsLayout.setLayoutParams(LP_TopZs);
		LP_TopZs.setMargins(0, 2, 0, 0);
		
		LP_BottomZs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The bottom row is placed BELOW the top row by id. The small top and bottom margins keep
		// the two rows off the bar's edges.
		LP_BottomZs.addRule(RelativeLayout.BELOW,mTopZsLayout.getId());
		LP_BottomZs.setMargins(0, 0, 0, 2);
		mBottonZsLayout.setLayoutParams(LP_BottomZs);
		
		mTopZsLayout.addView(mZsBarText[0]);
		mTopZsLayout.addView(mZsBarText[1]);
		
		mBottonZsLayout.addView(mZsBarText[2]);
		mBottonZsLayout.addView(mZsBarText[3]);
		
		mZsLayout.addView(mTopZsLayout);
		mZsLayout.addView(mBottonZsLayout);
		// The bar starts with ZXG highlighted and no previous focus. A SetLastFoucsBtnSel call
		// before any click therefore clears every highlight.
		mIBTN_LastFocus = null;
		mIBTN_Focus = mIBTN_ZXG;
		SetImageButton(mIBTN_ZXG);
	}

	@Override
	public View InitView(Handler InHandler,Context InContext)
	{
		// Builds the root view: the index block is added first and the button area second, on the
		// bottom-bar background. The returned view is also registered through SetShowView.
		super.InitView(InHandler,InContext);
		RelativeLayout rl = new RelativeLayout(InContext);
		rl.setGravity(Gravity.CENTER );
		rl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(("bottombar_bkg")));
		SetShowView(rl);
		rl.addView(mZsLayout);
		rl.addView(mBtnLayout);
		
		// The system-info dialog view is created once here and reused by every XT click. ExitView
		// later tears it down.
		mSetSysView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_DIALOG_PADSYSINFO, null);
		mSetSysView.mViewType = UIViewManage.UIViewDef.UIVIEW_DIALOG_PADSYSINFO;
		View vw = mSetSysView.InitView(InHandler, InContext);
		// The popup spans the main view's width and is 450 vertical-scaled pixels tall. The last
		// argument makes it focusable.
		popupWindow = new PopupWindow(vw,
				tdxAppFuncs.getInstance().GetMainViewWidth(),
				(int)(450*tdxAppFuncs.getInstance().GetVRate()), true);
		popupWindow.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(("bkg_defualt")));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// On pad style, closing the popup normally asks for the previous bottom-bar button
				// to be re-selected. This undoes the focus move made when XT was clicked.
				// HideXtDlgNoBack sets the flag to suppress this once.
				if(tdxAppFuncs.getInstance().IsPadStyle())
				{
					if(mNoSendBtnFoucsBackFlag){
						mNoSendBtnFoucsBackFlag = false;
						return;
					}
					Message msg1 = new Message();
					msg1.what = HandleMessage.TDXMSG_SETBOTTOMBARLASTFOCUSBTN;
					mHandler.sendMessage(msg1);
				}
				
				
			}
		});
		return rl;
	}
	
	@Override
	protected void  OnClickImageBtn(View v) {
		// The highlight is refreshed before the duplicate check, so clicking the already-focused
		// button redraws it without re-sending any view messages.
		SetImageButton((tdxImageButton)v);
		int Id = v.getId();
		if(mIBTN_Focus == v)
			return;
		// Focus bookkeeping happens before the switch. In the JY and CFJH branches that return
		// early, these fields already point at the clicked button.
		mIBTN_LastFocus =  mIBTN_Focus;
		mIBTN_Focus = (tdxImageButton) v;
		if(tdxAppFuncs.getInstance().isPortait())
		{
			// In portrait, every new button choice first posts an orientation request with
			// argument 11, ahead of that button's own messages.
			Message msg2 = new Message();
			msg2.what = HandleMessage.TDXMSG_SETORIENTATION;
			msg2.arg1 = 11;
			mHandler.sendMessage(msg2);
		}
		Message msg;
		Message msgres;
		Bundle bundle;
		switch(Id)
		{
		// ZXG: restores the layout, then opens the PADPMMAX view with hqmode 1. The title button
		// gets an editing label with action 4.
		case 6:
			msgres = new Message();
			msgres.what = HandleMessage.TDXMSG_RESTORELAYOUT;
			mHandler.sendMessage(msgres);
			
			msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PADPMMAX;
			msg.arg2 = 4;
			bundle = new Bundle();
			bundle.putInt("hqmode", 1);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
			SetTitleBtnInfo("\u7f16\u8f91", 4);
			break;
		// PM opens the same PADPMMAX view as ZXG, but with hqmode 2. Its title comes from the root
		// view's string info 4097, with action 2.
		case 7:
			msgres = new Message();
			msgres.what = HandleMessage.TDXMSG_RESTORELAYOUT;
			mHandler.sendMessage(msgres);
			 msg = new Message();
			 msg.what = HandleMessage.TDXMSG_OPENVIEW;
			 msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PADPMMAX;
			 msg.arg2 = 4;
			 bundle = new Bundle();
			 bundle.putInt("hqmode", 2);
			 msg.setData(bundle);
			 mHandler.sendMessage(msg);
			String szDomain = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4097);
			SetTitleBtnInfo(szDomain, 2);
			break;
		case 8:
			// JY goes through three checks in order. If not logged in, it starts the login flow.
			// If trading is locked, it calls LockJy. Otherwise it opens the default query on pad
			// style, or the JY menu view on other styles. Only the last path changes views.
			if(!tdxAppFuncs.getInstance().IsJyLogin(-1))
			{
				mJyManage.ProcessJyAction("TM_LOGIN", null, null);
				return;
			}
			else
			{
				if(tdxProcessJy.getInstance().IsTradeLock())
				{
					tdxAppFuncs.getInstance().LockJy();
					return;
				}
				else
				{
					if(tdxAppFuncs.getInstance().IsPadStyle())
					{
						mHandler.sendEmptyMessage(HandleMessage.TDXMSG_RESTORELAYOUT);
						mJyManage.ProcessJyAction("TM_DEFAULTCX", null, null);
					}
					else
					{
						msg = new Message();
						msg.what = HandleMessage.TDXMSG_OPENVIEW;
						msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_MENU;
						msg.arg2 = 4;
						mHandler.sendMessage(msg);
					}
				}
			}
			break;
		// ZX opens the HQZX view as the main view and the TEST4 view as a subview, with arg2
		// values 4 and 5.
		case 9:
			msgres = new Message();
			msgres.what = HandleMessage.TDXMSG_RESTORELAYOUT;
			mHandler.sendMessage(msgres);
			
			msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQZX;
			msg.arg2 = 4;
			mHandler.sendMessage(msg);
			Message msg2 = new Message();
			msg2.what = HandleMessage.TDXMSG_OPENSUBVIEW;
			msg2.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_TEST4;
			msg2.arg2 = 5;
			mHandler.sendMessage(msg2);
			break;
			
		case 10:
			// XT only shows the system-info popup below its own button, and never posts view
			// messages. A second XT click while the popup is open changes nothing, because of the
			// focus check above.
			if(!popupWindow.isShowing())
			{

				popupWindow.showAsDropDown(mIBTN_XT);
				popupWindow.update();
			}
			break;

		case 12:
			// Without a login, CFJH starts the login flow with loginaction 5 and opens nothing.
			// Once logged in, it maximizes the main view before opening the web view. Ids 12, 13
			// and 1 all use MAXMAINVIEW instead of RESTORELAYOUT.
			if(!tdxAppFuncs.getInstance().IsJyLogin(-1))
			{
				Bundle bdjybj = new Bundle();
				bdjybj.putInt("loginaction", 5);
				mJyManage.ProcessJyAction("TM_LOGIN", null, bdjybj);
				return;
			}
			msgres = new Message();
			msgres.what = HandleMessage.TDXMSG_MAXMAINVIEW;
			mHandler.sendMessage(msgres);
			msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZSCFJHWEB;
			msg.arg2 = 4;
			mHandler.sendMessage(msg);
			break;
		case 13:
			msgres = new Message();
			msgres.what = HandleMessage.TDXMSG_MAXMAINVIEW;
			mHandler.sendMessage(msgres);
			msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY;
			msg.arg2 = 4;
			mHandler.sendMessage(msg);
			break;
		case 1:
			msgres = new Message();
			msgres.what = HandleMessage.TDXMSG_MAXMAINVIEW;
			mHandler.sendMessage(msgres);
			msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZSSERWEB;
			msg.arg2 = 4;
			mHandler.sendMessage(msg);
			break;

		}
	}
	
	@Override
	public void SetFoucsBtn(int nViewType)
	{
		// Only the HQZXG view type moves the highlight, here to ZXG. Any other view type leaves
		// focus unchanged.
		switch(nViewType)
		{
		case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG:
			mIBTN_Focus = mIBTN_ZXG;
			SetImageButton(mIBTN_Focus);
			break;
		}
	}
	
	@Override
	public void SetZsInfo(String StZsInfo,int nlen)
	{
		// The input is colon-separated entries of the form "color,text". For example,
		// "R,3012.5:G,9800.1" with nlen 2 puts 3012.5 in red in the first slot and 9800.1 in green
		// in the second.
		if (StZsInfo != null && nlen != 0)
		{
			String[] ZsInfoarray = StZsInfo.split(":");
			int i;
			String[] ZsInfo;
			
			// nlen is capped at the four text views. Each of the first nMin entries must exist and
			// contain a comma, or the array indexing below throws. A zero or negative nlen updates
			// nothing.
			int nMin = (nlen > 4)?4:nlen;
			for(i= 0;i<nMin;i++)
			{
				ZsInfo = ZsInfoarray[i].split(",");
				// W shows gray, R red and G green. Any other color code keeps the text's previous
				// color but still replaces its text.
				if (ZsInfo[0].compareTo("W") == 0) {
					mZsBarText[i].setTextColor(Color.GRAY);
				} else if (ZsInfo[0].compareTo("R") == 0) {
					mZsBarText[i].setTextColor(Color.RED);
				} else if (ZsInfo[0].compareTo("G") == 0) {
					mZsBarText[i].setTextColor(Color.GREEN);
				}
				mZsBarText[i].setText(ZsInfo[1]);
			}		
		}
	}
	
	@Override
	public int onNotify(int nNotifyID, tdxParam InParam,long pCtrlCompent) {
		switch(nNotifyID){
		// A successful trade login moves the highlight to JY and sets the title button to a trade
		// label with action 1. The previous focus is not recorded. Every notification, handled or
		// not, is then passed to the superclass.
		case HandleMessage.TDXMSG_JYLOGINOK:
			mIBTN_Focus = mIBTN_JY;
			SetImageButton(mIBTN_Focus);
			SetTitleBtnInfo("\u4ea4\u6613", 1);
			break;
		}
		
		return super.onNotify(nNotifyID, InParam, pCtrlCompent);
	}
	
	public void SetTitleBtnInfo(String szText,int nActionID)
	{
		// Posts the title-button request. The handler gets the action id in arg1 and the label
		// under "titlebtn". A null label is stored as null.
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_SETOPBARTTITLEBTN;
		msg.arg1 = nActionID;
		Bundle bundle = new Bundle();
		if(szText != null)
			bundle.putString("titlebtn", szText);
		else
		bundle.putString("titlebtn", null);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}
	
	private void SetImageButton(tdxImageButton mIB)
	{
			// All eight buttons are reset to their normal images first, so at most one button
			// looks pressed. A null argument, or a button not in this bar, leaves every button
			// normal.
			mIBTN_ZXG.SetNormalResName("pad_zxg_normal");
        	mIBTN_PM.SetNormalResName("pad_pm_normal");
        	mIBTN_JY.SetNormalResName("pad_jy_normal");
        	mIBTN_ZX.SetNormalResName("pad_zx_normal");
        	mIBTN_SY.SetNormalResName("pad_fw_normal");
        	mIBTN_NW.SetNormalResName("pad_nw_normal");
        	mIBTN_CFJH.SetNormalResName("pad_cfjh_normal");
        	mIBTN_XT.SetNormalResName("pad_xt_normal");
        	if(mIB== mIBTN_ZXG)
				mIBTN_ZXG.SetNormalResName("pad_zxg_pressed");
			else if(mIB== mIBTN_PM)
				mIBTN_PM.SetNormalResName("pad_pm_pressed");
			else if(mIB== mIBTN_JY)
				mIBTN_JY.SetNormalResName("pad_jy_pressed");
			else if(mIB== mIBTN_ZX)
				mIBTN_ZX.SetNormalResName("pad_zx_pressed");
			else if(mIB== mIBTN_SY)
				mIBTN_SY.SetNormalResName("pad_fw_pressed");
			else if(mIB== mIBTN_NW)
				mIBTN_NW.SetNormalResName("pad_nw_pressed");
			else if(mIB== mIBTN_CFJH)
				mIBTN_CFJH.SetNormalResName("pad_cfjh_pressed");
			else if(mIB== mIBTN_XT)
				mIBTN_XT.SetNormalResName("pad_xt_pressed");
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		// Assumes InitView has already created mSetSysView. Otherwise this call hits a null field.
		mSetSysView.ExitView();
	}
		
	@Override
	public void UnSetBtnFoucs()
	{
		super.UnSetBtnFoucs();
		// Passing null clears every pressed image, but the focus fields keep their values.
		SetImageButton(null);
	}
	
	@Override
	public void SetLastFoucsBtnSel() {
		super.SetLastFoucsBtnSel();
		// Swaps focus back to the previous button. mIBTN_LastFocus is left as it was, so a second
		// call re-selects the same button.
		mIBTN_Focus = mIBTN_LastFocus;
		SetImageButton(mIBTN_Focus);
	}
	
	public void HideXtDlg()
	{
		// Plain dismissal, so the dismiss listener still asks for the previous button to be
		// re-selected.
		if(popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
	}
	
	public void HideXtDlgNoBack()
	{
		// The flag is set before dismissing so the listener skips the focus-back message. If the
		// popup is not showing, the flag stays set and suppresses the next dismissal instead.
		mNoSendBtnFoucsBackFlag = true;
		if(popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
	}
	
}
