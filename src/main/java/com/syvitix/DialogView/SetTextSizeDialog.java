/*
 * Builds a settings page with four tappable rows (small, standard, large, extra large) that choose
 * the app's text size, stored as index 0 to 3 under the shared-preference key "textsize". InitView
 * creates the rows and dividers, and SetTextSizeImgBack reads the stored index to put the check
 * icon on the matching row. Tapping a row that is not already current stores its index and opens a
 * confirmation box tagged DIALOG_TYPE_TEXTSIZE. onNotify catches the confirm click for that tag
 * and calls restartApplication, which schedules a relaunch and then kills the process. ResetView
 * reloads theme colours, repaints the page and the shared top and bottom bars, then leaves the
 * page.
 */
package com.syvitix.DialogView;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;
import com.syvitix.AndroidCore.HandleMessage;

public class SetTextSizeDialog extends UIDialogBase{
	
	/**
	 * Tag passed to tdxMessageBox and matched again in onNotify, so only the restart confirmation
	 * raised by this page triggers a relaunch.
	 */
	private static final int DIALOG_TYPE_TEXTSIZE	= 10;
	
	private RelativeLayout mLayoutHorA;
	private RelativeLayout mLayoutHorB;
	private RelativeLayout mLayoutHorC;
	private RelativeLayout mLayoutHorD;
	
	private tdxTextView  mTxt0 = null;
	private tdxTextView  mTxt1 = null;
	private tdxTextView  mTxt2 = null;
	private tdxTextView  mTxt3 = null;
	
	/**
	 * Check-mark holders on the right side of each row; SetTextSizeImgBack puts the check bitmap
	 * in at most one of them.
	 */
	private ImageView mTxtAClick = null;
	private ImageView mTxtBClick = null;
	private ImageView mTxtCClick = null;
	private ImageView mTxtDClick = null;

	/**
	 * Divider strips placed under each row and recoloured by ResetView.
	 */
	private tdxTextView  mFgxA = null;
	private tdxTextView  mFgxB = null;
	private tdxTextView  mFgxC = null;
	private tdxTextView   mFgxD = null;
	
	private LinearLayout mShowLayout = null;
	
	private int mBkgColor = 0;
	private int mRowBkgColor = 0;
	private int mFgxColor = 0;
	private int mTextColor = 0;
	private int mRowHeight = 0;
	private int mRowBkgColor_Sel = 0;
	private int mCurTextSize = 1;
	/**
	 * Font info for the row labels, turned into a pixel size through GetFontSize1080 when each
	 * label is built.
	 */
	private tdxSizeSetV2.tdxFontInfo mTextSize;

	public SetTextSizeDialog(Context pContext){
		super(pContext);
		mPhoneTobBarTxt = "文字大小";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;
		
		// Row height is the configured "Height" edge scaled by the vertical screen rate, so the
		// label area keeps its proportion on different screens.
		mRowHeight = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		mTextSize = tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc");
		
		mBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor = tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
		mRowBkgColor_Sel = tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");
	}

	@Override
	public View InitView(Handler pHandler, Context pContext) {
		LinearLayout ShowLayout;
		
		super.InitView(pHandler, pContext);
		mHandler = pHandler ;
		
		ShowLayout = new LinearLayout(pContext); 
		mShowLayout = ShowLayout;
		ShowLayout.setOrientation(LinearLayout.VERTICAL);
		ShowLayout.setBackgroundColor(mBkgColor);
		SetShowView(ShowLayout);
		
		LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Only the first row gets this top margin, separating the list from the top bar; the later
		// rows sit directly under their dividers.
		LP_RowFirst.topMargin = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
		
		mLayoutHorA = new RelativeLayout(pContext);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB = new RelativeLayout(pContext);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);
		mLayoutHorC = new RelativeLayout(pContext);
		mLayoutHorC.setBackgroundColor(mRowBkgColor);
		mLayoutHorD = new RelativeLayout(pContext);
		mLayoutHorD.setBackgroundColor(mRowBkgColor);
		
		// The same left and right LayoutParams objects are reused for all four rows, so editing
		// either one changes every row.
		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mRowHeight);
		LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_BtnL.leftMargin= (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
		
		// The check icon is square with a side of 25 scaled by the horizontal rate; for example a
		// rate of 2.0 gives 50 px.
		int nIconWidth = (int)(25*tdxAppFuncs.getInstance().GetHRate());
		
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(nIconWidth, nIconWidth);
		LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_BtnR.rightMargin = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
		
		mLayoutHorA.setGravity(Gravity.CENTER);
		mLayoutHorB.setGravity(Gravity.CENTER);
		mLayoutHorC.setGravity(Gravity.CENTER);
		mLayoutHorD.setGravity(Gravity.CENTER);
		
		mTxt0 = new tdxTextView(pContext, 1);
		mTxt0.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		mTxt0.setPadding(0, 0, 0, 0);
		mTxt0.setText(tdxAppFuncs.getInstance().ConvertJT2FT("小"));
		mTxt0.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxt0.setTextColor(mTextColor);
		
		mTxtAClick = new ImageView(pContext);
		// The stored index is compared first, so tapping the row that is already selected does
		// nothing. The new index is written right after the box opens, before the user answers, so
		// choosing cancel still leaves the new size stored for the next launch, as the message
		// text says.
		mLayoutHorA.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				if(GetTextSize() != 0)
				{
					tdxMessageBox(DIALOG_TYPE_TEXTSIZE, "提示", "字体大小改变（小）,立即生效,需要重启应用,是否立即重启,否则下次生效", "确定", "取消");
					new tdxSharedReferences(mContext).putValue("textsize", 0);
				}				
			}
		});
		
		mLayoutHorA.addView(mTxt0, LP_BtnL);
		mLayoutHorA.addView(mTxtAClick, LP_BtnR);
		// Replaces the plain colour set above with a drawable built from the normal and selected
		// row colours, giving the row pressed feedback.
		mLayoutHorA.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
		
		mTxt1 = new tdxTextView(pContext, 1);
		mTxt1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		mTxt1.setText(tdxAppFuncs.getInstance().ConvertJT2FT("标准"));
		mTxt1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxt1.setTextColor(mTextColor);
		mTxt1.setPadding(0, 0, 0, 0);
		mTxtBClick = new ImageView(pContext);
		// Same pattern as the first row, with index 1 for the standard size.
		mLayoutHorB.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				if(GetTextSize() != 1)
				{
					tdxMessageBox(DIALOG_TYPE_TEXTSIZE, "提示", "字体大小改变（标准）,立即生效,需要重启应用,是否立即重启,否则下次生效", "确定", "取消");
					new tdxSharedReferences(mContext).putValue("textsize", 1);
				}	
			}
		});
		mLayoutHorB.addView(mTxt1, LP_BtnL);
		mLayoutHorB.addView(mTxtBClick, LP_BtnR);
		mLayoutHorB.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
		
		mTxt2 = new tdxTextView(pContext, 1);
		mTxt2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		mTxt2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("大"));
		mTxt2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxt2.setTextColor(mTextColor);
		mTxt2.setPadding(0, 0, 0, 0);
		mTxtCClick = new ImageView(pContext);
		mLayoutHorC.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				if(GetTextSize() != 2)
				{
					tdxMessageBox(DIALOG_TYPE_TEXTSIZE, "提示", "字体大小改变（大）,立即生效,需要重启应用,是否立即重启,否则下次生效", "确定", "取消");
					new tdxSharedReferences(mContext).putValue("textsize", 2);
				}	
			}
		});
		mLayoutHorC.addView(mTxt2, LP_BtnL);
		mLayoutHorC.addView(mTxtCClick, LP_BtnR);
		mLayoutHorC.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
		
		mTxt3 = new tdxTextView(pContext, 1);
		mTxt3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		mTxt3.setText(tdxAppFuncs.getInstance().ConvertJT2FT("超大"));
		mTxt3.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxt3.setTextColor(mTextColor);
		mTxt3.setPadding(0, 0, 0, 0);
		mTxtDClick = new ImageView(pContext);
		// Same pattern again with index 3, the largest size.
		mLayoutHorD.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				if(GetTextSize() != 3)
				{	
					tdxMessageBox(DIALOG_TYPE_TEXTSIZE, "提示", "字体大小改变(超大),立即生效,需要重启应用,是否立即重启,否则下次生效", "确定", "取消");
					new tdxSharedReferences(mContext).putValue("textsize", 3);
				}	
			}
		});
		mLayoutHorD.addView(mTxt3, LP_BtnL);
		mLayoutHorD.addView(mTxtDClick, LP_BtnR);
		mLayoutHorD.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
		
		// Dividers are 1 px high in the layout regardless of the screen rate.
		LinearLayout.LayoutParams LP_BtnFgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		mFgxA = new tdxTextView(pContext, (int)(1*tdxAppFuncs.getInstance().GetVRate()));
		mFgxA.setBackgroundColor(mFgxColor);						
		mFgxB = new tdxTextView(pContext, (int)(1*tdxAppFuncs.getInstance().GetVRate()));
		mFgxB.setBackgroundColor(mFgxColor);
		mFgxC = new tdxTextView(pContext, (int)(1*tdxAppFuncs.getInstance().GetVRate()));
		mFgxC.setBackgroundColor(mFgxColor);
		mFgxD = new tdxTextView(pContext, (int)(1*tdxAppFuncs.getInstance().GetVRate()));
		mFgxD.setBackgroundColor(mFgxColor);
		
		// Adding order fixes the visual list: each row followed by its divider, from the smallest
		// size to the largest.
		ShowLayout.addView(mLayoutHorA, LP_RowFirst);
		ShowLayout.addView(mFgxA, LP_BtnFgx);
		ShowLayout.addView(mLayoutHorB, LP_Row);
		ShowLayout.addView(mFgxB, LP_BtnFgx);
		ShowLayout.addView(mLayoutHorC, LP_Row);
		ShowLayout.addView(mFgxC, LP_BtnFgx);
		ShowLayout.addView(mLayoutHorD, LP_Row);
		ShowLayout.addView(mFgxD, LP_BtnFgx);
				
		// Runs after the four image views exist; calling it earlier would reach ImageViews that
		// are still null.
		SetTextSizeImgBack();
		return ShowLayout;
	}
	
	/**
	 * Called after a theme change: rereads the colours, repaints dividers, page and rows,
	 * refreshes the shared top and bottom bars when present, and finally leaves the page with
	 * ExitByGoBack. setBackgroundColor on the rows replaces the pressed-state drawable set in
	 * InitView. Requires InitView to have run, since it touches the views directly.
	 */
	public void ResetView()
	{		
		mBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor = tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
		         
		SetTextSizeImgBack();
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB.setBackgroundColor(mFgxColor);
		mFgxC.setBackgroundColor(mFgxColor);
		mFgxD.setBackgroundColor(mFgxColor);
		mShowLayout.setBackgroundColor(mBkgColor);
		
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);
		mLayoutHorC.setBackgroundColor(mRowBkgColor);
		mLayoutHorD.setBackgroundColor(mRowBkgColor);
		
		UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
		if(topbar != null)
		{
			topbar.ResetView();
		}
		
		UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
		if(botbar != null)
		{
			botbar.ResetView();
		}
		
		ExitByGoBack();
	}
	
	/**
	 * Reads the stored index on every call rather than caching it, so the check icon and the row
	 * tap guards follow whatever was last written.
	 */
	private int GetTextSize()
	{
		// 读取文字大小
		tdxSharedReferences SharePre = new tdxSharedReferences(mContext);
		return SharePre.getIntValue("textsize");
	}
	
	/**
	 * Clears three image views and sets the check bitmap on the one matching the stored index; for
	 * example a stored 2 checks the third row, large. A value outside -1 to 3 leaves all icons as
	 * they were.
	 */
	private void SetTextSizeImgBack()
	{
		int nCurSize = GetTextSize();
		if(nCurSize == 0)
		{
			mTxtAClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtBClick.setImageBitmap(null);
			mTxtCClick.setImageBitmap(null);
			mTxtDClick.setImageBitmap(null);
		}
		else if(nCurSize == 1)
		{
			mTxtAClick.setImageBitmap(null);
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtCClick.setImageBitmap(null);
			mTxtDClick.setImageBitmap(null);
		}
		else if(nCurSize == 2)
		{
			mTxtAClick.setImageBitmap(null);
			mTxtBClick.setImageBitmap(null);
			mTxtCClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtDClick.setImageBitmap(null);
		}
		else if(nCurSize == 3)
		{
			mTxtAClick.setImageBitmap(null);
			mTxtBClick.setImageBitmap(null);
			mTxtCClick.setImageBitmap(null);
			mTxtDClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
		}
		else if(nCurSize == -1)
		{
			// 未设置时按标准显示
			mTxtAClick.setImageBitmap(null);
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtCClick.setImageBitmap(null);
			mTxtDClick.setImageBitmap(null);
		}
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam pParam,long nCtrlPtr)
	{
		switch(nMsgID)
		{
			case HandleMessage.TDXMSG_DIALGO_CLICK:
			{
				if(pParam != null)
				{
					// Parameter 0 carries the message-box tag and parameter 1 the button flag;
					// flag 0x01 together with tag 10 is the only combination here that restarts
					// the app.
					int DialogId = Integer.valueOf(pParam.getParamByNo(0));
					int DoFlag = Integer.valueOf(pParam.getParamByNo(1));
					
					if(DoFlag == 0x01)
					{
						switch(DialogId)
						{						
							case DIALOG_TYPE_TEXTSIZE:
							{
								restartApplication();
							}
							break;
						}
					}
				}
			}
			break;
		}
		
		// The base class still receives every message, including the confirm click handled above.
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
	
	@Override
	public void ExitView()
	{		
		super.ExitView();
	}
	
	//最终应用重启的做法
	private void restartApplication()
	{
		try {
			Class c =Class.forName("com.syvitix.Android.TdxAndroidActivity");

			Intent intent = new Intent(mContext.getApplicationContext(),c);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent restartIntent = PendingIntent.getActivity(
					mContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE); 
			// The RTC alarm fires 100 ms from now, after the process has been killed on the next
			// line, and relaunches the activity.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis()+100,restartIntent);
			// Must come after the alarm is set; killing the process first would leave nothing
			// scheduled to bring the app back.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
