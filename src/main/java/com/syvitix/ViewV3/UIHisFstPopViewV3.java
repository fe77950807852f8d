/*
 * Shows a pop-up dialog where the user picks a day count from 2 to 5. The choice is saved as an
 * integer under section DRTS, key DRNUM, in an ini file under the user data path, and the button
 * matching the saved value is drawn in the selected colors. ShowDialog builds a new Dialog whose
 * content comes from InitView, which adds the title bar and button grid made by CreateXzView.
 * Tapping a button saves the value, refreshes the highlight and dismisses the dialog. Any
 * dismissal first calls the optional close listener and then ExitView. The bHp flag switches
 * between a narrow panel docked on the right with three buttons per row and a bottom sheet with
 * four per row.
 */
package com.syvitix.ViewV3;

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

public class UIHisFstPopViewV3 extends UIViewBase
{
	/**
	 * Section name used both when writing DRNUM in ProcessDayInfo and when reading it in
	 * SetBtnState.
	 */
	private final String APPNAME_DRTS = "DRTS";
	
	private LinearLayout mShowLayout = null;// 显示主框架
	
	private Dialog mDialog = null;
	
	private int mBackColor = 0;
	private int mTitleBackColor = 0, mTitleTextColor = 0;
	private int mBtnTxtColor = 0, mBtnBackColor = 0;
	private int mNoteTxtColor = 0, mBtnFrameColor = 0;
	private int mBtnTxtColor_Sel = 0, mBtnBackColor_Sel = 0, mBtnFrameColor_Sel = 0;
	private int mTitleHeight;
	
	/**
	 * Fixed choices built once in InitCtrl; mListXzBtn holds the buttons made from them in the
	 * same order and is cleared and refilled each time CreateXzView runs.
	 */
	private ArrayList<DayInfo> mListBtnInfo = null;
	private ArrayList<Button> mListXzBtn = null;
	
	/**
	 * Read by CreateXzView, GetWidth, GetHeight and ShowDialog to pick the layout and window
	 * geometry.
	 */
	private boolean mbHp = false;
	
	private OnDialogCloseListener mOnDialogCloseListener = null;
	
	public UIHisFstPopViewV3(Context context, boolean bHp)
	{
		super(context);
		mbHp = bHp;
		mPhoneTobBarTxt = "选择天数";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		// Scaled title height, used for the title row and for the square close area at its right.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(49);
		if ( tdxFrameCfgV3.getInstance() != null )
		{
			// The config singleton is only queried when it exists.
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMore");
		}
		// InitColor only stores the colors; they are applied later, when InitView builds the
		// views.
		InitCtrl();
		InitColor();
	}
	
	private void InitCtrl()
	{
		// The choices 2 to 5 match the range ProcessDayInfo accepts; an entry outside it would
		// show a button that never saves.
		mListBtnInfo = new ArrayList<DayInfo>(0);
		mListXzBtn = new ArrayList<Button>(0);
		mListBtnInfo.add(new DayInfo(2, "2日"));
		mListBtnInfo.add(new DayInfo(3, "3日"));
		mListBtnInfo.add(new DayInfo(4, "4日"));
		mListBtnInfo.add(new DayInfo(5, "5日"));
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
	
	private View CreateTitleView(String szTitle)
	{
		RelativeLayout titleLayout = new RelativeLayout(mContext);
		titleLayout.removeAllViews();
		titleLayout.setBackgroundColor(mTitleBackColor);
		// Title text width leaves 65 scaled units on the right, where the square close area sits
		// on top of it.
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(65), mTitleHeight);
		lp_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView title = new TextView(mContext);
		title.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42)));
		title.setTextColor(mTitleTextColor);
		title.setText(szTitle);
		title.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		title.setBackgroundColor(mTitleBackColor);
		title.setGravity(Gravity.CENTER);
		titleLayout.addView(title, lp_title);
		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);
		lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(8), tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(8));
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView closeBtn = new ImageView(mContext);
		closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_close"));
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout layoutClose = new RelativeLayout(mContext);
		layoutClose.addView(closeBtn, lp_close);
		// The listener is on the square wrapper rather than on the icon, so the whole title-height
		// square reacts to taps.
		layoutClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				CloseDialog();
			}
		});
		titleLayout.addView(layoutClose, lpView);
		return titleLayout;
	}
	
	private View CreateXzView()
	{
		String szTitle = "选择天数";
		mListXzBtn.clear();
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor);
		LinearLayout.LayoutParams lp_TitleLy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mTitleHeight);
		layout.addView(CreateTitleView(szTitle), lp_TitleLy);
		LinearLayout autoLayout = new LinearLayout(mContext);
		autoLayout.setOrientation(LinearLayout.HORIZONTAL);
		autoLayout.setBackgroundColor(mBackColor);
		//判断展示样式
		int nRowMaxNum = 4;
		int nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(65);
		int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(22);
		if ( mbHp )
		{
			nRowMaxNum = 3;
			nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(58);
			nMargins = tdxAppFuncs.getInstance().GetValueByVRate(12);
		}
		// 每个按钮位置长宽
		int nWidth = (GetWidth() - (nRowMaxNum + 1) * nMargins) / nRowMaxNum;
		// Each button width is the row width minus one margin more than the button count, split
		// evenly; for example, width 1080 with margin 22 and four per row gives (1080 - 5*22)/4 =
		// 242.
		LinearLayout.LayoutParams lp_Row = new LinearLayout.LayoutParams(GetWidth(), nRowHeight);
		LinearLayout.LayoutParams lp_ZqBtn = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.FILL_PARENT);
		lp_ZqBtn.setMargins(nMargins, tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(0));
		LinearLayout rowLayout = null;
		for (int i = 0; i < mListBtnInfo.size(); i++)
		{
			// A new row starts at every multiple of nRowMaxNum, so i = 0 always creates the first
			// row before any addView; with four choices and three per row, the second row holds
			// only the 5日 button.
			if ( i % nRowMaxNum == 0 )
			{
				rowLayout = new LinearLayout(mContext);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setBackgroundColor(mBackColor);
				layout.addView(rowLayout, lp_Row);
			}
			Button infoBtn = new Button(mContext);
			infoBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
			infoBtn.setTextColor(mBtnTxtColor);
			// The tag carries the DayInfo that the click listener and SetBtnState read back.
			infoBtn.setId(i);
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
			rowLayout.addView(infoBtn, lp_ZqBtn);
		}
		// Called after the list is filled, so the saved value is highlighted as soon as the view
		// appears.
		SetBtnState();
		return layout;
	}
	
	//配置文件路径
	private String GetFileName()
	{
		return tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "drfstcfg" + ".ini";
	}
	
	private void ProcessBtn(DayInfo zqInfo)
	{
		if ( zqInfo != null )
		{
			//更新天数
			if ( ProcessDayInfo(zqInfo) )
			{
				//设置按钮状态
				SetBtnState();
			}
			//关闭对话框
			CloseDialog();
		}
	}
	
	private boolean ProcessDayInfo(DayInfo zqInfo)
	{
		boolean bRet = false;
		// Accepts 2 through 5 inclusive; any other value writes nothing and returns false.
		if ( zqInfo.mDayNum >= 2 && 5 >= zqInfo.mDayNum )
		{
			tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_DRTS, "DRNUM", zqInfo.mDayNum, GetFileName());
			bRet = true;
		}
		return bRet;
	}
	
	private void SetBtnState()
	{
		// Resetting every button first leaves at most one highlighted.
		ClearBtnState();
		int nDrNum;
		ArrayList<Button> listBtn = mListXzBtn;
		// Defaults to 5 when the key is missing, so 5日 is highlighted the first time; a saved
		// value matching no button leaves all buttons unselected.
		nDrNum = tdxAppFuncs.getInstance().GetPrivateProfileInt(APPNAME_DRTS, "DRNUM", 5, GetFileName());
		for (int i = 0; i < listBtn.size(); i++)
		{
			DayInfo zqInfo = (DayInfo)listBtn.get(i).getTag();
			if ( zqInfo != null && nDrNum == (zqInfo.mDayNum) )
			{
				SetBtnCurSel(listBtn.get(i));
				return;
			}
		}
	}
	
	private void SetBtnCurSel(Button btn)
	{
		if ( btn != null )
		{
			btn.setTextColor(mBtnTxtColor_Sel);
			// The selected state uses GetShapeDrawable with the selected frame color, unlike the
			// framed GetShapeDrawableEx used for the normal state.
			btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnFrameColor_Sel));
		}
	}
	
	private void ClearBtnState()
	{
		ArrayList<Button> listBtn = mListXzBtn;
		for (int i = 0; i < listBtn.size(); i++)
		{
			Button infoBtn = listBtn.get(i);
			infoBtn.setTextColor(mBtnTxtColor);
			infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		// A fresh layout is built on every call, and ShowDialog calls this for each dialog it
		// opens.
		mShowLayout = new LinearLayout(mContext);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);
		SetShowView(mShowLayout);
		mShowLayout.addView(CreateXzView());
		return mShowLayout;
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	private int GetHeight()
	{
		// Fills the window height in bHp mode; otherwise 34% of the screen height, e.g. 1920 *
		// 0.34 = 652.8, truncated to 652.
		return mbHp ? WindowManager.LayoutParams.FILL_PARENT : (int)(tdxAppFuncs.getInstance().GetHeight() * 0.34f);
	}
	
	public int GetWidth()
	{
		// In bHp mode 34.5% of the screen width, e.g. 1920 * 0.345 = 662.4, truncated to 662;
		// otherwise the full width.
		return mbHp ? ((int)(0.345 * tdxAppFuncs.getInstance().GetWidth())) : tdxAppFuncs.getInstance().GetWidth();
	}
	
	// 弹出天数选择对话框
	public void ShowDialog(Context context)
	{
		if ( context == null )
		{
			context = mContext;
		}
		// A new Dialog and view tree are created on every call; mDialog keeps only the latest.
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content is always built with mHandler and mContext, not with the context passed in.
		mDialog.setContentView(InitView(mHandler, mContext));
		// Taps outside do not dismiss it; the close area or a day button closes it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// The listener runs before ExitView.
				if ( mOnDialogCloseListener != null )
				{
					mOnDialogCloseListener.OnDialogClose();
				}
				// 释放资源
				ExitView();
			}
		});
		Window dialogWindow = mDialog.getWindow();
		if ( mbHp )
		{
			dialogWindow.setGravity(Gravity.RIGHT);
		}
		else
		{
			dialogWindow.setGravity(Gravity.BOTTOM);
		}
		dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));
		// 获取对话框当前的参数值
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Size is applied after setContentView and before show, overriding the dialog's default
		// window size.
		lp.width = GetWidth(); // 宽度
		lp.height = GetHeight(); // 高度
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}
	
	// 关闭对话框
	public void CloseDialog()
	{
		// Does nothing if ShowDialog has never run; otherwise dismiss triggers the onDismiss
		// handler set in ShowDialog.
		if ( mDialog != null )
		{
			mDialog.dismiss();
		}
	}
	
	public interface OnDialogCloseListener
	{
		void OnDialogClose();
	}
	
	/**
	 * Holds one choice: mDayNum is the value saved to the ini file and mszName is the button
	 * label.
	 */
	public class DayInfo
	{
		public String mszName = "";
		public int mDayNum = 0;
		
		public DayInfo(int nNum, String name)
		{
			mszName = name;
			mDayNum = nNum;
		}
	}
	
	/**
	 * The listener set here is called on every dismissal of the dialog.
	 */
	public void SetOnDialogCloseListener(OnDialogCloseListener l)
	{
		mOnDialogCloseListener = l;
	}
}
