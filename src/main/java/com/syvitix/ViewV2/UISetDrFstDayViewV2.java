/*
 * Shows a picker for a day count as an Android dialog and stores the chosen count in a profile
 * file. ShowDialog builds the content through InitView, which calls CreateXzView to lay out a
 * title bar and one button per DayInfo entry from InitCtrl, painted with colors from InitColor. A
 * button tap goes to ProcessBtn, which writes the count under section DRTS and key DRNUM, repaints
 * the selection through SetBtnState and dismisses the dialog. Every dismissal runs the registered
 * OnDialogCloseListener and then ExitView. When mbHp is true the dialog is narrower, anchored
 * right, full height and shows three buttons per row; otherwise it spans the screen width at the
 * bottom.
 */
package com.syvitix.ViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

import java.util.ArrayList;

public class UISetDrFstDayViewV2 extends UIViewBase 
{
	/**
	 * Callback run from the dialog's dismiss listener, before ExitView, for every way the dialog
	 * closes.
	 */
	public interface OnDialogCloseListener
	{
		void OnDialogClose();
	}
	
	/**
	 * One section name is shared by the write in ProcessDayInfo and the read in SetBtnState, so
	 * both sides address the same DRNUM entry.
	 */
	private final String APPNAME_DRTS = "DRTS";
	/**
	 * Fixed in the constructor; it selects the per-row button count, the row sizes, the dialog
	 * width, height and gravity.
	 */
	private boolean mbHp = false;
	/**
	 * Holds the dialog from the latest ShowDialog call; it stays null until then, which
	 * CloseDialog checks.
	 */
	private Dialog mDialog = null;
	private OnDialogCloseListener mOnDialogCloseListener = null;
	/**
	 * Pairs a day count with its button label; each button carries its DayInfo as its tag, and
	 * ProcessBtn and SetBtnState read it back from there.
	 */
	public class DayInfo
	{
		public String mszName = "";
		public int mDayNum = 0;
		public DayInfo(int nNum,String name)
		{
			mszName = name;
			mDayNum = nNum;
		}
	}
	private LinearLayout mShowLayout;
	private int mTitleHeight;
	private ArrayList<DayInfo> mListBtnInfo;
	/**
	 * Buttons from the latest CreateXzView, in mListBtnInfo order; the list is cleared and
	 * refilled on each build, so SetBtnState and ClearBtnState only touch the buttons currently
	 * shown.
	 */
	private ArrayList<Button> mListXzBtn;
	
	/**
	 * Palette read once in the constructor; the _Sel values mark the button whose count matches
	 * the stored DRNUM.
	 */
	private int mBackColor;
	private int mTitleBackColor;
	private int mTitleTextColor;
	private int mBtnTxtColor;
	private int mBtnBackColor;
	private int mBtnFrameColor;
	private int mBtnTxtColor_Sel;
	private int mBtnBackColor_Sel;
	private int mBtnFrameColor_Sel;
	private int mNoteTxtColor;
	
	public UISetDrFstDayViewV2(Context context,boolean bHp) 
	{
		super(context);
		mbHp = bHp;
		mPhoneTobBarTxt = "\u9009\u62e9\u5929\u6570";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		// Height of the title row, reused as the side of the square close area at its right edge.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(49);
		if ( tdxFrameCfgV3.getInstance() != null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMore");
		// The entry list must exist before InitView runs CreateXzView, which iterates it.
		InitCtrl();
		InitColor();
	}
	
	private void InitCtrl()
	{
		// Counts 2 through 5 match the range ProcessDayInfo accepts, so every button here leads to
		// a write.
		mListBtnInfo = new ArrayList<DayInfo>(0);
		mListXzBtn = new ArrayList<Button>(0);
		mListBtnInfo.add(new DayInfo(2,"2\u65e5"));
		mListBtnInfo.add(new DayInfo(3,"3\u65e5"));
		mListBtnInfo.add(new DayInfo(4,"4\u65e5"));
		mListBtnInfo.add(new DayInfo(5,"5\u65e5"));
	}
	
	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BackColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetPZDJSZColor("TitleBackColor");
		mTitleTextColor = tdxColorSetV2.getInstance().GetPZDJSZColor("TitleTextColor");
		mBtnTxtColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnTxtColor");
		mBtnBackColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnBackColor");
		mBtnFrameColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnFrameColor");
		
		mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnTxtColor_Sel");
		mBtnBackColor_Sel = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnBackColor_Sel");
		mBtnFrameColor_Sel = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnFrameColor_Sel");
		mNoteTxtColor = tdxColorSetV2.getInstance().GetPZDJSZColor("NoteTxtColor");
	}
	
	/**
	 * Builds the title bar: a text view whose width leaves room at the right edge, plus a square
	 * tap area holding the close icon; tapping it calls CloseDialog, which sets off the dismiss
	 * chain.
	 */
	private View CreateTitleView(String szTitle)
	{
		RelativeLayout titleLayout = new RelativeLayout(mContext);
		titleLayout.removeAllViews();
		titleLayout.setBackgroundColor(mTitleBackColor);
		//title text, leaving room for the close button on the right
		RelativeLayout.LayoutParams lp_title=new 
				RelativeLayout.LayoutParams(GetWidth()-tdxAppFuncs.getInstance().GetValueByVRate(65)
						, mTitleHeight); 
		lp_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView title = new TextView(mContext);
		title.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42)));
		title.setTextColor(mTitleTextColor);
		
		title.setText(szTitle);
		title.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		title.setBackgroundColor(mTitleBackColor);
		title.setGravity(Gravity.CENTER);
		titleLayout.addView(title,lp_title);
		RelativeLayout.LayoutParams lp_close=new  RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);
		lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(8),
				tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(8));
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
		final ImageView closeBtn = new ImageView(mContext);
		closeBtn.setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("zb_close"));
		RelativeLayout.LayoutParams lpView=new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout layoutClose = new RelativeLayout(mContext);
		layoutClose.addView(closeBtn, lp_close);
		// The listener sits on the square container rather than the icon, so the whole
		// mTitleHeight-sized area responds to taps.
		layoutClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {
				CloseDialog();
			}
		});
		titleLayout.addView(layoutClose, lpView);
		return titleLayout;
	}
	
	private View CreateXzView()
	{
		String szTitle = "\u9009\u62e9\u5929\u6570";
		// Each ShowDialog builds a new tree, so the old buttons must leave the list before the new
		// ones are added.
		mListXzBtn.clear();
		
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor);
		
		LinearLayout.LayoutParams lp_TitleLy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
		layout.addView(CreateTitleView(szTitle),lp_TitleLy);
		
		
		LinearLayout autoLayout = new LinearLayout(mContext);
		autoLayout.setOrientation(LinearLayout.HORIZONTAL);
		autoLayout.setBackgroundColor(mBackColor);
		
		int nRowMaxNum = 4;                                          //buttons per row
		int nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(65);
		int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(22);
		if(mbHp)
		{
			nRowMaxNum = 3;          
			nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(58);
			nMargins = tdxAppFuncs.getInstance().GetValueByVRate(12);
		}
		// Each button has a left margin of nMargins, plus one more gap at the right edge, hence
		// nRowMaxNum+1 gaps; for example with GetWidth() 1080 and nMargins 22, (1080 - 5*22)/4 =
		// 242 pixels per button.
		int nWidth = (GetWidth() - (nRowMaxNum+1)*nMargins)/nRowMaxNum;
		
		LinearLayout.LayoutParams lp_Row = new LinearLayout.LayoutParams(GetWidth(), nRowHeight);
		LinearLayout.LayoutParams lp_ZqBtn = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_ZqBtn.setMargins(nMargins,  tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(0));
		
		//button rows
		LinearLayout rowLayout = null;
		// A new row starts at each multiple of nRowMaxNum; the four entries form one row of four,
		// or rows of three and one when mbHp is true. Because i starts at 0, rowLayout is always
		// created before its first use.
		for(int i = 0;i < mListBtnInfo.size();i++)
		{
			if(i%nRowMaxNum == 0)
			{
				rowLayout = new LinearLayout(mContext);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setBackgroundColor(mBackColor);
				layout.addView(rowLayout,lp_Row);
			}
			Button infoBtn = new Button(mContext);
			infoBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
			infoBtn.setTextColor(mBtnTxtColor);
			infoBtn.setId(i);
			// The tag, not the id, is what the click handler and SetBtnState use to find the
			// DayInfo.
			infoBtn.setTag(mListBtnInfo.get(i));
			infoBtn.setPadding(0, 0, 0, 0);
			infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
			infoBtn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					ProcessBtn((DayInfo)v.getTag());
				}
			});
			infoBtn.setText(mListBtnInfo.get(i).mszName);
			mListXzBtn.add(infoBtn);
			rowLayout.addView(infoBtn,lp_ZqBtn);
		}
		
		// Runs after every button exists, so the stored count is highlighted as soon as the dialog
		// shows.
		SetBtnState();
		
		return layout;
	}

	/**
	 * Read and write both go through this path, so they always refer to the same file under the
	 * user data folder.
	 */
	private String GetFileName()
	{
		return tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/drfstcfg.ini";
	}
	
	/**
	 * The dialog closes even if ProcessDayInfo rejects the entry; the selection is repainted only
	 * when a write happened.
	 */
	private void ProcessBtn(DayInfo zqInfo)
	{
		if(zqInfo != null)
		{
			if(ProcessDayInfo(zqInfo))
				SetBtnState();
			CloseDialog();
		}
	}
	
	private boolean ProcessDayInfo(DayInfo zqInfo)
	{
		boolean bOk = false;
		// Only counts from 2 to 5 inclusive are written; other values return false and leave the
		// file as it is.
		if((zqInfo.mDayNum >= 2)&&(5>=zqInfo.mDayNum))
		{
			tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_DRTS, "DRNUM", zqInfo.mDayNum, GetFileName());
			bOk = true;
		}
		
		return bOk;
	}
	
	private void SetBtnState()
	{
		ClearBtnState();
		ArrayList<Button> listBtn = mListXzBtn;
		// 5 is passed as the fallback argument. If the stored value matches no button (for example
		// 7), all buttons stay in their cleared state.
		int nDrNum = tdxAppFuncs.getInstance().GetPrivateProfileInt(APPNAME_DRTS, "DRNUM", 5, GetFileName());
		for(int i = 0;i < listBtn.size();i++)
		{
			DayInfo zqInfo = (DayInfo) listBtn.get(i).getTag();
			if (zqInfo != null)
			{
				if(nDrNum == zqInfo.mDayNum)
				{
					SetBtnCurSel(listBtn.get(i));
					// Only the first matching button is marked; after ClearBtnState at most one
					// button looks selected.
					break;
				}
			}
		}
	}
	
	private void SetBtnCurSel(Button btn)
	{
		if(btn != null)
		{
			btn.setTextColor(mBtnTxtColor_Sel); 
			btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnFrameColor_Sel));
		}
	}
	
	/**
	 * Restores the same outline drawable and text color the buttons get at creation, undoing any
	 * earlier selection.
	 */
	private void ClearBtnState()
	{
		ArrayList<Button> listBtn = mListXzBtn;
		for(int i = 0;i < listBtn.size();i++)
		{
			Button infoBtn = listBtn.get(i);
			infoBtn.setTextColor(mBtnTxtColor); 
			infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
		}
	}
	
	/**
	 * Each call builds a fresh layout tree and passes mShowLayout to the base class through
	 * SetShowView before adding the picker content.
	 */
	@Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		
		mShowLayout = new LinearLayout(mContext);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);
		SetShowView(mShowLayout);
		
		mShowLayout.addView(CreateXzView());
		
		return mShowLayout;
	}
	
	@Override
	public  void	setBundleData( Bundle data)
	{
		super.setBundleData(data);	
	}
		
	@Override
	public	void	tdxActivity()
	{
		super.tdxActivity();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Returns the dialog window height: MATCH_PARENT when mbHp is true, otherwise 34% of the
	 * screen height, such as 680 for a height of 2000.
	 */
	private  int GetHeight()
	{
		int nHeight = LinearLayout.LayoutParams.MATCH_PARENT;
		if(mbHp)
		{
			nHeight = LinearLayout.LayoutParams.MATCH_PARENT;
		}
		else
		{
			nHeight = (int)(tdxAppFuncs.getInstance().GetHeight() * 0.34f);
		}
		return nHeight;
	}
	
	/**
	 * Used both for the window width and for the title and button width math, so the content fits
	 * the window; with mbHp true and a screen width of 2400 it returns 828.
	 */
	public  int GetWidth()
	{
		int nWidth = LinearLayout.LayoutParams.MATCH_PARENT;
		if(mbHp)
		{
			nWidth = (int)(0.345*tdxAppFuncs.getInstance().GetWidth());
		}
		else
		{
			nWidth = tdxAppFuncs.getInstance().GetWidth();
		}
		return nWidth;	
	}
	
	/**
	 * A null context falls back to mContext. Each call creates a new Dialog and a new view tree,
	 * and the window gravity and size are set before show().
	 */
	public void ShowDialog(Context context)
	{
		Context context1 = context;
		if(context1 == null)
			context1 = mContext;
		
		mDialog = new Dialog(context1);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(InitView(mHandler,mContext));  
		mDialog.setCanceledOnTouchOutside(true);
		// Runs for the close icon, for a button tap and for a tap outside the dialog; the listener
		// fires first, then ExitView.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				if(mOnDialogCloseListener != null)
				{
					mOnDialogCloseListener.OnDialogClose();
				}
				ExitView();	
			}
			
		});	
		
		Window dialogWindow = mDialog.getWindow();
		if(mbHp)
		{
			dialogWindow.setGravity(Gravity.RIGHT);
		}
		else
		{
			dialogWindow.setGravity(Gravity.BOTTOM);
			
		}
		dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
		lp.width = GetWidth();
		lp.height = GetHeight();
		lp.alpha = 1.0f;  
		dialogWindow.setAttributes(lp);  
		mDialog.show();  
	}
	
	/**
	 * Does nothing before the first ShowDialog; dismissing runs the dismiss listener set in
	 * ShowDialog.
	 */
	public void CloseDialog()
	{
		if(mDialog != null)
			mDialog.dismiss();
	}
	
	public void SetOnDialogCloseListener(OnDialogCloseListener l)
	{
		mOnDialogCloseListener = l;
	}
}
