/*
 * Builds a message dialog from three stacked strips: an optional title, a scrolling text body, and
 * a row of up to two buttons. setBundleData and SetCont can run before InitView, which then builds
 * the views and applies the stored spacing and text. Each button's control id is mViewType plus a
 * fixed offset. onNotify subtracts mViewType from the clicked control's id to tell the buttons
 * apart, notifies the owner view with OK or cancel, and closes the dialog. ExitView sends one more
 * notice to the owner for one particular dialog id.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;

public class MsgDialog extends UIDialogBase
{
	/**
	 * Ids for the three strips, so the RelativeLayout BELOW and ABOVE rules can place the body
	 * between the title strip and the button strip.
	 */
	private static final int MSGDIALOG_TOP 			= 0x1001;
	private static final int MSGDIALOG_VIEW 			= 0x1002;
	private static final int MSGDIALOG_BOTTOM 		= 0x1003;
	private tdxTextView mTextView = null;
	/**
	 * Extra line spacing taken from the bundle. It only has an effect if setBundleData runs before
	 * InitView, because InitView is where it is applied.
	 */
	private int mSpacingAdd = 0;
	public MsgDialog(Context context)
	{
		super(context);		
		mClrBackGroud = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
	}
	

	@Override
	public View InitView(Handler pHandler, Context context)
	{
		super.InitView(pHandler,context);
		mHandler = pHandler;
		
		RelativeLayout vLayout = new RelativeLayout(context);
		SetShowView(vLayout);
		RelativeLayout vLayoutTop = new RelativeLayout(context);
		RelativeLayout vLayoutView = new RelativeLayout(context);
		RelativeLayout vLayoutBottom = new RelativeLayout(context);

		
		// The title and button strips get fixed heights scaled by GetVRate. The body is
		// MATCH_PARENT but is held between them by the rules below.
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				(int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				(int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight")*tdxAppFuncs.getInstance().GetVRate()));
		
		// Each id must be set before getId() is read for the BELOW and ABOVE rules, or those rules
		// would point at no view.
		vLayoutTop.setId(MSGDIALOG_TOP);
		vLayoutTop.setLayoutParams(LP_Top);
		
		vLayoutView.setId(MSGDIALOG_VIEW);
		vLayoutView.setLayoutParams(LP_View);
		vLayoutView.setBackgroundColor(mClrContBackGroud);
		
		vLayoutBottom.setId(MSGDIALOG_BOTTOM);
		vLayoutBottom.setLayoutParams(LP_Bottom);
		
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, vLayoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, vLayoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		LP_View.setMargins(tdxAppFuncs.getInstance().GetMarginLeft() , tdxAppFuncs.getInstance().GetMarginTop() 
				, tdxAppFuncs.getInstance().GetMarginRight() , tdxAppFuncs.getInstance().GetMarginButtom());  	
		
		
		vLayout.addView(vLayoutTop);
		vLayout.addView(vLayoutView);
		vLayout.addView(vLayoutBottom);
		
		LinearLayout.LayoutParams LP;
		LP= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout vBtnLayout = new LinearLayout(context);
		vBtnLayout.setGravity(Gravity.CENTER);
		vBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
		vBtnLayout.setLayoutParams(LP);
		
		mTextView = new tdxTextView(context, 0);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
		// SetCont replaces this size whenever the content is non-null, since it picks a size from
		// the text length.
		mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt")));
		if(mSpacingAdd > 0)
		{
			// For example, Spacing_add 10 at a rate of 1.5 adds 15 pixels to each line; the
			// multiplier of 1 keeps the normal line height.
			float spacing = (mSpacingAdd*tdxAppFuncs.getInstance().GetVRate());
			mTextView.setLineSpacing(spacing, 1);
		}
		
		// The mask is set before the text, which is when links are made.
		int nIndex = mszCont.indexOf("http://");
		int mIndexHttps = mszCont.indexOf("https://");
		if(nIndex >= 0 || mIndexHttps >= 0) mTextView.setAutoLinkMask(Linkify.WEB_URLS);
		
		// mTextView exists by now, so the font, alignment and text work in SetCont runs here;
		// while mTextView is null, SetCont skips that work.
		SetCont(mszCont);

		mTextView.setVerticalScrollBarEnabled(true);
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTextView.setLayoutParams(LP);
		
		if(mszTitle!=null)
		{
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			// Control ids are mViewType plus an offset: 1 for the positive button, 2 for the
			// negative one, 3 for the title. onNotify relies on these offsets.
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, pHandler, context, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			ctrlDlgTitle.setBackgroundColor(tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor2"));
			vLayoutTop.addView(ctrlDlgTitle);
		}
		
		if(mszPositiveBtn != null || mszNegativeBtn != null)
		{
			tdxAppFuncs.getInstance().GetMarginLeft();
			int nMargeTB = 0;
			int nSpace = 0;
			// When both buttons are shown, each takes half the dialog width, so a width of 600
			// gives 300 each. A lone button uses MATCH_PARENT and the full-width background.
			int nBtnWidth = mDialogWidth/2 ;
			LinearLayout.LayoutParams LP_Btn;
			if(mszNegativeBtn != null)
			{
			    CTRLButton ctrlNegativeBtn = new CTRLButton(context);
			    ctrlNegativeBtn.InitControl(this.mViewType+2, nNativeViewPtr, pHandler, context,this);
			    ctrlNegativeBtn.SetFont(0);
			    ctrlNegativeBtn.setText(mszNegativeBtn);
				ctrlNegativeBtn.SetTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtCancelColor"));

				if(mszPositiveBtn != null)
				{
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlNegativeBtn.SetResName("btn_dialog_left", "btn_dialog_left_p");
				}
				else
				{
					LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlNegativeBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
			    ctrlNegativeBtn.SetTextColor(mNegativeBtnTxtColor);
				// nMargeTB and nSpace are both 0, so these margins come to zero.
				LP_Btn.setMargins( 0,(int)(nMargeTB*tdxAppFuncs.getInstance().GetVRate()),nSpace,0);
				ctrlNegativeBtn.setLayoutParams(LP_Btn);
				

				vBtnLayout.addView(ctrlNegativeBtn);
			}
			
			if(mszPositiveBtn != null)
			{
			    CTRLButton ctrlPositiveBtn = new CTRLButton(context);
			    ctrlPositiveBtn.InitControl(this.mViewType+1, nNativeViewPtr, pHandler, context,this);
			    ctrlPositiveBtn.SetFont(0);		    
			    ctrlPositiveBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszPositiveBtn));
				ctrlPositiveBtn.SetTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor"));

				if(mszNegativeBtn != null)
				{
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlPositiveBtn.SetResName("btn_dialog_right", "btn_dialog_right_p");
				}
				else
				{
					LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlPositiveBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
			    ctrlPositiveBtn.SetTextColor(mPositiveBtnTxtColor);
				LP_Btn.setMargins(nSpace,(int)(nMargeTB*tdxAppFuncs.getInstance().GetVRate()), 0,0);
				ctrlPositiveBtn.setLayoutParams(LP_Btn);
			    vBtnLayout.addView(ctrlPositiveBtn);
			}
	
			
			
			// The text body and the button row are attached to the layout, and the dialog
			// background is set, only inside this branch, so only when at least one button label
			// is set.
			vLayoutView.addView(mTextView);		
			vLayoutBottom.addView(vBtnLayout);
			
			vLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		}
		
		return vLayout;
	}	
	

	@Override
	public int onNotify(int wMsgID, tdxParam pParam, long vCtrlPtr)
	{
		switch (wMsgID)
		{
			case HandleMessage.TDXMSG_CTRLBTN_CLICK:
		    	baseContrlView aCtrl = this.GetControlByHashCode(vCtrlPtr);
		    	// The offset of the clicked control picks the action. 1 sends PRESSOK and 2 sends
		    	// PRESSCANCEL with mDialogId, and both cancel the dialog before passing the
		    	// message to the base class. Any other offset, such as the title's 3, goes
		    	// straight to the base class.
		    	int nAcupId = aCtrl.getCtrlID() - this.mViewType;
		    	switch(nAcupId)
		    	{
		    	case 1:
					mOwnerView.SendNotify(HandleMessage.TDXMSG_MSGDIALOG_PRESSOK, mDialogId, 0, 0);
					mDialog.cancel();	
					return super.onNotify(wMsgID, pParam, vCtrlPtr);
		    	case 2:
					mOwnerView.SendNotify(HandleMessage.TDXMSG_MSGDIALOG_PRESSCANCEL, mDialogId, 0, 0);
					mDialog.cancel();	
					return super.onNotify(wMsgID, pParam, vCtrlPtr);
		    	}
		    	return super.onNotify(wMsgID, pParam, vCtrlPtr);
	    	default:
	    		break;
	    }
				
		return super.onNotify(wMsgID, pParam, vCtrlPtr);	
	}
	
	@Override
	public void setBundleData(Bundle bundle)
	{
		if(bundle != null)
		{
			// A missing key gives 0, which keeps the default line spacing, because InitView
			// applies only values above zero.
			mSpacingAdd  = bundle.getInt("Spacing_add", 0);
		}
		super.setBundleData(bundle);
	}
	
	@Override
	public void SetCont(String szCont)
	{
		super.SetCont(szCont);
		if(szCont != null && mTextView != null)
		{
			// The font size follows the text length. A 9-character text gets
			// GetNormalSize()*0.9+2, one of 299 characters gets *0.85, and one of 300 or more gets
			// *0.80.
			if (szCont.length() < 10)
			{
				mTextView.setTextSize((float)((tdxAppFuncs.getInstance().GetNormalSize()*0.9) + 2));
			}
			else if (szCont.length() < 300)
			{
				mTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f);
			}
			else
			{
				mTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.80f);
			}
			
			// Either a real CRLF or the escaped four-character form switches the text to left
			// alignment. Only the escaped form is replaced by a newline; real CRLFs stay as they
			// are.
			if (szCont.contains("\r\n") || szCont.contains("\\r\\n"))
			{
				szCont = szCont.replace("\\r\\n", "\n");
				mTextView.setGravity(Gravity.LEFT);
			}
			else
			{
				mTextView.setGravity(Gravity.CENTER);
			}
			
			if (szCont.contains("\t")||szCont.contains("\\t"))
			{
				// Both escaped and real tabs become two spaces.
				szCont = szCont.replace("\\t", "  ").replace("\t", "  ");
			}
			// The text is set from the local copy, so the replacements above reach the view
			// without changing the argument passed to the base class.
			mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szCont));
			mTextView.setTop(100);
		}
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		// The base exit runs first. Then, only for dialog id 8193 and only when an owner view
		// exists, the owner gets a RESETOPENFLAG notice.
		if(mDialogId == 8193 && mOwnerView != null)
		{
			mOwnerView.SendNotify(HandleMessage.TDXMSG_JYMAN_RESETOPENFLAG, 0, 0, 0);
		}
	}
	
}
