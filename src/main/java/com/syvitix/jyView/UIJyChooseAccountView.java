/*
 * Shows a modal dialog that lists accounts for the user to pick from, and hands the picked element
 * back through a listener. The constructor loads sizes and colours from the message-box settings.
 * SetUserRecoredList fills the shared list adapter with masked account strings. showDialog builds
 * the view with InitView, sizes the window and shows it. Tapping a row goes through the adapter
 * listener to ChooseOver, which reports the element at that index and closes the dialog; every
 * dismissal ends in ExitView through the dismiss listener.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxUtil.TradeAccountProtection;

import java.util.ArrayList;

public class UIJyChooseAccountView<T> extends UIViewBase {

	private Dialog mDialog = null;
	private tdxListAdapter mTdxListAdapter;
	private ListView mListView;
	private OnChooseDlzhListener mOnChooseDlzhListener = null;
	/**
	 * Row positions from the adapter are used directly as indexes into this list.
	 */
	private ArrayList<T> mUserRecoredList = null;
	private int mTitleColor = 0;///标题文字颜色
	private int mBackColor = 0;//背景色
	private int mConfirmTxtColor = 0;  //确认按钮字体颜色
	private int mContentColor = 0;  //内容字体颜色
	private int mDivideColor = 0;//分隔线颜色
	private int mHintColor = 0;//提示文字颜色
	private float mTitleSize = 0f;///标题字体大小
	private float mBottomTxtSize = 0f;////底部按钮字体大小
	private float mContentSize = 0f;////内容字体大小
	private int mTitleHeight = 0;///标题高度
	private int mBottomHeight = 0;///底部按钮高度
	private int mCellHeight = 0;//条目高度

	public UIJyChooseAccountView(Context context)
	{
		super(context);
		// Default title text; InitTopView reads it only when it builds the header, so setTitle
		// must be called before showDialog to take effect.
		mPhoneTobBarTxt = "选择账号";
		mPhoneTopbarType = 23;
		mTdxListAdapter = new tdxListAdapter(context);
		// Sizes and colours must be loaded before InitView runs, because the header and the list
		// rows take their heights, fonts and colours from these fields.
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
	}
	
	private void LoadXtFontAndEdgeSet()
	{
		// Row height; GetShowHeight multiplies it by seven to size the dialog.
		mCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(50);
		mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo(
				"FontTitle"));
		mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo(
				"FontBottonTxt"));
		// Edge values from the settings are multiplied by the vertical rate and then truncated to
		// whole pixels.
		mTitleHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge(
				"TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
		mBottomHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge(
				"ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
		mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo(
				"FontTxt"));
	}

	private void LoadXtColorSet()
	{
		mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
		mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
		mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
		mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
		mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
	}
	
	private View InitTopView()
	{
		int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);
		RelativeLayout topLayout = new RelativeLayout(mContext);
		// The title box has a fixed width of GetValueByVRate(200) and is centred in the header,
		// whatever the close button on the right does.
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		tdxZdyTextView textView = new tdxZdyTextView(mContext);
		textView.setTextAlign(4352);
		textView.SetCommboxFlag(true);
		textView.setText(mPhoneTobBarTxt);
		textView.setTextSize(mTitleSize);
		textView.setTextColor(mTitleColor);
		textView.setBackgroundColor(mBackColor);
		topLayout.addView(textView, lp_title);

		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);
		lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView closeBtn = new ImageView(mContext);
		closeBtn.setImageDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("close_dialog"));
		// The icon sits inside a square container as tall as the header, and the click listener is
		// on the container, so the whole square takes the tap, not just the image.
		RelativeLayout layoutClose = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutClose.addView(closeBtn, lp_close);
		layoutClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Dismissing fires the dismiss listener set in showDialog, which then calls
				// ExitView.
				CloseDialog();
			}
		});
		topLayout.addView(layoutClose, lpView);
		return topLayout;
	}

	public View GetBorderView()
	{
		RelativeLayout layout = new RelativeLayout(mContext);

		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance()
						.GetValueByVRate(1));
		TextView border = new TextView(mContext);
		// This strip, one scaled unit high, separates the header from the list.
		border.setBackgroundColor(mDivideColor);
		layout.addView(border, lp_border);
		return layout;
	}

	public View GetSpaceView(int nSpace)
	{
		RelativeLayout layout = new RelativeLayout(mContext);
		LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance()
				.GetValueByVRate(nSpace));
		// Unlike GetBorderView, these params go on the container itself, so the spacer height
		// applies once it is added to a LinearLayout.
		layout.setLayoutParams(lp_space);
		layout.setBackgroundColor(mBackColor);
		return layout;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The adapter is set up again on every InitView call, so each showDialog reapplies the
		// colours, font, row height and padding.
		mTdxListAdapter.SetBackColor(mBackColor);
		mTdxListAdapter.SetTextColor(mContentColor);
		mTdxListAdapter.SetTextSize(mContentSize);
		mTdxListAdapter.SetTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTdxListAdapter.SetCellHeight(mCellHeight);
		mTdxListAdapter.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(22f));
		// Row taps arrive here with the row position, and ChooseOver uses that position as an
		// index into mUserRecoredList.
		mTdxListAdapter.SetTdxListViewListener(new UIDialogBase.OnTdxListViewListener() {
			@Override
			public void OnListViewClick(int index) {
				ChooseOver(index);
			}
		});
		mListView = new ListView(context);
		mListView.setAdapter(mTdxListAdapter);
		mListView.setLayoutParams(LP_View);
		mListView.setFadingEdgeLength(0);//去掉滚动时的渐隐边缘
		mListView.setDivider(new ColorDrawable(mDivideColor));
		mListView.setDividerHeight(1);
		
		// The order of adding sets the vertical stack: header, divider line, then the scrolling
		// list.
		layout.addView(InitTopView());
		layout.addView(GetBorderView());
		layout.addView(mListView);
		layout.setBackgroundColor(mBackColor);
		return layout;
	}

	private void ChooseOver(int index)
	{
		// With no listener the choice is dropped, but the dialog still closes.
		if (mOnChooseDlzhListener != null)
			mOnChooseDlzhListener.OnChoose(mUserRecoredList.get(index));

		CloseDialog();
	}
	
	public void setTitle(String text)
	{
		mPhoneTobBarTxt = text;
	}

	public interface OnChooseDlzhListener<T>
	{
		void OnChoose(T item);
	}
	
	public void SetUserRecoredList(ArrayList<T> userInfoList)
	{
		mUserRecoredList = userInfoList;
		// The old rows are cleared first, so calling this again replaces the rows instead of
		// adding to them; a null or empty list leaves the adapter empty.
		mTdxListAdapter.mListStr.clear();
		if(mUserRecoredList != null && mUserRecoredList.size() > 0)
		{
			for (int i=0; i<mUserRecoredList.size();++i)
			{
				T element = mUserRecoredList.get(i);
				// Only String elements get a row, shown in the masked form from
				// TradeAccountProtection; elements of any other type add nothing.
				if (element instanceof String)
				{
					mTdxListAdapter.mListStr.add(TradeAccountProtection.getInstance(mContext).getProtectedAccount((String)element));
				}
			}
		}
	}
	
	private int GetShowHeight()
	{
		// The list area is seven rows high. For example, a row height of 50 gives 350 pixels, and
		// longer lists scroll.
		return mCellHeight *7;
	}

	public void showDialog()
	{
		// Each call creates a new Dialog and builds a new content view, so mDialog always refers
		// to the latest one.
		mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		mDialog.setContentView(InitView(mHandler, mContext));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				ExitView();
			}
		});
		// The window attributes are applied after the content view is set and before show.
		SetDialogHeight();
		mDialog.show();
	}
	
	public void SetDialogHeight()
	{
		if(mDialog != null)
		{
			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The width is 85% of GetWidth: for 1080 it is (int)918.0 = 918.
			lp.width = (int) (0.85* tdxAppFuncs.getInstance().GetWidth());
			// The height covers GetValueByVRate(3), the title and the seven-row list. If those are
			// 3, 60 and 350, the height is 413.
			lp.height = tdxAppFuncs.getInstance().GetValueByVRate(3)+mTitleHeight+GetShowHeight();
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
	}

	public void CloseDialog() {
		// mDialog stays null until showDialog runs, so this must only be called after the dialog
		// has been shown.
		mDialog.dismiss();
	}

	public void SetOnChooseDlzhListener(OnChooseDlzhListener l)
	{
		mOnChooseDlzhListener = l;
	}


}
