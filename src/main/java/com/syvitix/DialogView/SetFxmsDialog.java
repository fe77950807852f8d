/*
 * Shows a settings panel with two tappable rows that choose between analysis mode 2 and mode 3,
 * stored through tdxProcessHq's HqggFxMode. The constructor reads row height, font and colours
 * from the size and colour setting singletons. InitView builds a vertical layout of two rows, each
 * followed by a one-pixel divider, and marks the row that matches the stored mode with a check
 * image. Tapping a row writes its mode, then ResetView re-reads the colours, moves the check to
 * the matching row, redraws the top and bottom bars and leaves the dialog. InitView must run
 * before ResetView, because ResetView uses the views that InitView creates.
 */
package com.syvitix.DialogView;

import android.content.Context;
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
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

/******************************************************************
** 分析模式设置对话框
******************************************************************/
public class SetFxmsDialog extends UIDialogBase
{
	/**
	 * Row containers; each holds a left-aligned label and a right-aligned check image, and the
	 * whole row is the click target.
	 */
	private RelativeLayout mLayoutHorA, mLayoutHorB;			//横屏 - 布局Layout
	private tdxTextView mTxtA = null;							//横屏 - A按钮
	private tdxTextView mTxtB = null;							//横屏 - B按钮
	/**
	 * Check indicators; the stored mode decides which one of the pair is given the check image.
	 */
	private ImageView mTxtAClick = null;							//横屏 - A按钮被点击
	private ImageView mTxtBClick = null;							//横屏 - B按钮被点击
	private tdxTextView mFgxA = null;							//横屏 - 分割线A
	private tdxTextView mFgxB = null;							//横屏 - 分割线B
	private LinearLayout mShowLayout = null;					//显示布局
	/**
	 * Colours are read in the constructor and read again in ResetView so that the views repaint
	 * with the current settings.
	 */
	private int mBkgColor = 0;								//背景色
	private int mRowBkgColor  = 0;							//按钮背景色
	private int mFgxColor = 0;								//分割线颜色
	private int mTextColor = 0;								//列表字体色
	private int mRowHeight = 0;									//列表行高
	private int mRowBkgColor_Sel = 0;							//按钮选中背景色
	private tdxSizeSetV2.tdxFontInfo mTextSize;

	public SetFxmsDialog(Context context) 
	{
		super(context);
		
		//顶部工具栏
		mPhoneTobBarTxt = "分析模式";
		// The top bar class name and type are read by UIDialogBase; the title text set just above
		// is shown in that bar.
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;

		// Row height in pixels is the Height edge setting times the vertical rate, truncated; for
		// example 48 × 1.5 = 72.
		mRowHeight = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		mTextSize = tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc");
		mBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor = tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
		mRowBkgColor_Sel = tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");
	}
	
	@Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		
		mHandler  = handler;
		//布局
		LinearLayout layout = new LinearLayout(context);
		// Kept so that ResetView can repaint the root background after a mode change.
		mShowLayout = layout;
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBkgColor);
		SetShowView(layout);

		//Layout - 布局
		LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_Row      = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Only the first row gets a top margin (Space setting × vertical rate); LP_Row has none,
		// so the second row sits directly under the divider.
		LP_RowFirst.topMargin = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
		
		mLayoutHorA = new RelativeLayout(context);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB = new RelativeLayout(context);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);

		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mRowHeight);
		LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		// The label's left margin is the Edge setting scaled by the horizontal rate; the check
		// icon below uses the same margin on the right.
		LP_BtnL.leftMargin = (int)((tdxSizeSetV2.getInstance().GetSettingEdge("Edge")-0.0f)*tdxAppFuncs.getInstance().GetHRate());

		// The check icon is a square 25 units wide, scaled horizontally; for example an HRate of
		// 1.5 gives (int)37.5 = 37 px. It is centred vertically at the row's right edge.
		int nIconWidth = (int)(25.0f * tdxAppFuncs.getInstance().GetHRate());
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(nIconWidth, nIconWidth);
		LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_BtnR.rightMargin = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());

		//横屏 - 全屏 - 按钮
		mLayoutHorA.setGravity(Gravity.CENTER);
		mLayoutHorB.setGravity(Gravity.CENTER);

		//mTxtA
		mTxtA = new tdxTextView(context,1);
		mTxtA.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		mTxtA.setPadding(0,0,0,0);
		mTxtA.setText(tdxAppFuncs.getInstance().ConvertJT2FT("两图模式"));
		mTxtA.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTxtA.setTextColor(mTextColor);
		mTxtAClick = new ImageView(context);
		// Any stored mode other than 3 checks the first row, so 2 and any other value both count
		// as that mode.
		if(tdxProcessHq.getInstance().GetHqggFxMode() != 3)
		{
			mTxtAClick.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_check"));
		}
		
		// The whole row responds to clicks, not just the text: it writes mode 2, then ResetView
		// updates the checks and closes the dialog.
		mLayoutHorA.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//切换分析模式为两图模式
				tdxProcessHq.getInstance().WriteHqggFxMode(2);

				ResetView();
			}
		});

		mLayoutHorA.addView(mTxtA,LP_BtnL);
		mLayoutHorA.addView(mTxtAClick,LP_BtnR);
		// A pressed-state background built from the normal and selected row colours; it replaces
		// the plain colour set when the row was created.
		mLayoutHorA.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor,mRowBkgColor_Sel));
		
		//mTxtB
		mTxtB = new tdxTextView(context,1);
		mTxtB.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		
		mTxtB.setText(tdxAppFuncs.getInstance().ConvertJT2FT("三图模式"));
		mTxtB.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTxtB.setTextColor(mTextColor);
		mTxtB.setPadding(0,0,0,0);
		mTxtBClick = new ImageView(context);
		// Mode 3 is the only value that checks the second row, which is the opposite of the test
		// above, so only one row starts checked.
		if(tdxProcessHq.getInstance().GetHqggFxMode() == 3)
		{
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
		}
		// Writes mode 3 and then calls ResetView, the same path as the first row.
		mLayoutHorB.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//切换分析模式为三图模式
				tdxProcessHq.getInstance().WriteHqggFxMode(3);
				
				ResetView();
			}
		});
		mLayoutHorB.addView(mTxtB,LP_BtnL);
		mLayoutHorB.addView(mTxtBClick,LP_BtnR);
		mLayoutHorB.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor,mRowBkgColor_Sel));
		
		//mFgx - 分割线
		LinearLayout.LayoutParams LP_BtnFgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		mFgxA     = new tdxTextView(context,(int)(1.0f * tdxAppFuncs.getInstance().GetVRate()));
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB     = new tdxTextView(context,(int)(1.0f * tdxAppFuncs.getInstance().GetVRate()));
		mFgxB.setBackgroundColor(mFgxColor);

		//添加到父布局
		layout.addView(mLayoutHorA,LP_RowFirst);
		layout.addView(mFgxA,LP_BtnFgx);
		layout.addView(mLayoutHorB,LP_Row);
		layout.addView(mFgxB,LP_BtnFgx);
		
		return layout;
	}
	
	 /******************************************************************
    ** 重置View
    ******************************************************************/
	public void ResetView()
	{
		//颜色值
		mBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		// Re-reads the colour settings so that the dividers, root and rows below are repainted
		// with the current values.
		mFgxColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor = tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");

		// The two tests exclude each other: one row's check is set and the other's is cleared, so
		// the mark moves when the mode changes.
		if(tdxProcessHq.getInstance().GetHqggFxMode() != 3)
		{
			mTxtAClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtBClick.setImageBitmap(null);
		}
		
		if(tdxProcessHq.getInstance().GetHqggFxMode() == 3)
		{
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtAClick.setImageBitmap(null);
		}

		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB.setBackgroundColor(mFgxColor);
		mShowLayout.setBackgroundColor(mBkgColor);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);
		
		//重置状态栏View
		UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
		if(topbar != null)
		{
			topbar.ResetView();
		}
		
		//重置底部工具栏View
		UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
		// After the bars are refreshed the method ends with ExitByGoBack, so every mode change
		// also closes this dialog.
		if(botbar != null)
		{
			botbar.ResetView();
		}

		//退出模态
		ExitByGoBack();
	}

	/**
	 * Passes every notification straight to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
	}

}
