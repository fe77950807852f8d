/*
 * Shows a modal picker dialog listing Yyb entries. showDialog builds a Dialog whose content comes
 * from InitView, which stacks a title bar with a close button, a divider and a ListView, then
 * sends JAMSG_GETYYBXX with the host type and qsid through OnViewNotify. Entries then arrive one
 * per onNotify call as JAMSG_SETYYBXX and are appended to both mListYybInfo and the adapter's
 * mListStr. Tapping a row sends JAMSG_RECORDYYB, dismisses the dialog and reports the entry to the
 * listener. setBundleData must run before showDialog, or the request goes out with host type and
 * qsid 0.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

public class  UIJyXzyybView extends UIViewBase 
{
	/**
	 * Bundle keys read by setBundleData.
	 */
	public final static String KEY_HOSTTYPE = "hosttype";
	public final static String KEY_QSID = "qsid";
	public final static int DXJSJY_HOSTTYPE = 6;
	public final static int DXJSJY_HOSTTYPE_XY = 7;
	
	/**
	 * Message ids: GETYYBXX is sent to request the list, SETYYBXX is received once per entry, and
	 * RECORDYYB is sent with the chosen entry.
	 */
	private final static int JAMSG_GETYYBXX = 1;
	private final static int JAMSG_SETYYBXX = 2;
	private final static int JAMSG_RECORDYYB = 3;
	
	/**
	 * Kept parallel to mTdxListAdapter.mListStr, so row i of the list is entry i here; the click
	 * handler relies on this to map a row index back to its id and host type.
	 */
	private ArrayList<YybInfo> mListYybInfo;
	private tdxListAdapter mTdxListAdapter;
	private ListView mListView;
	
	/**
	 * Stays 0 unless setBundleData gets a bundle, and Bundle.getInt also yields 0 for a missing
	 * key.
	 */
	private int mHostType = 0;
	private int mQsid = 0;
	/**
	 * Assigned only in showDialog; CloseDialog dereferences it, so showDialog must come first.
	 */
	private Dialog mDialog = null;
	private OnChooseYybListener mOnChooseYybListener = null;
	
	/**
	 * Style values are read once, in the constructor, from the shared message-box color and size
	 * sets.
	 */
	private int mTitleColor = 0;
	private int mBackColor = 0;
	private int mConfirmTxtColor = 0;
	private int mContentColor = 0;
	private int mDivideColor = 0;
	private int mHintColor = 0;
	private float mTitleSize = 0;
	private float mBottomTxtSize = 0;
	private float mContentSize = 0;
	private int mTitleHeight = 0;
	private int mBottomHeight = 0;
	
	public UIJyXzyybView(Context context) 
	{
		super(context);

		mNativeClass = "CUIJyXzyybView";
		mPhoneTobBarTxt = "选择营业部";
		mPhoneTopbarType = 23;
		mListYybInfo = new ArrayList<YybInfo>();
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
	}

	private void LoadXtFontAndEdgeSet()
	{
		mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
		mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
		// Edge heights are scaled by the vertical rate and truncated to int.
		mTitleHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
		mBottomHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
		mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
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
		// The centered title is given a fixed scaled width of 200, independent of the dialog
		// width.
		int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);
		
		final RelativeLayout topLayout = new RelativeLayout(mContext);
		
		final RelativeLayout.LayoutParams  lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		tdxZdyTextView textView = new tdxZdyTextView(mContext);
		textView.setTextAlign(4352);
		textView.SetCommboxFlag(true);
		textView.setText("选择营业部");
		textView.setTextSize(mTitleSize);
		textView.setTextColor(mTitleColor);
		textView.setBackgroundColor(mBackColor);
		topLayout.addView(textView, lp_title);
		
		final RelativeLayout.LayoutParams  lp_close = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
		lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		ImageView closeBtn = new ImageView(mContext);
		closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
		
		// The close image sits in a square container of mTitleHeight per side, and the click
		// listener is on that container, so the whole square is the tap target, not just the
		// image.
		RelativeLayout layoutClose = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutClose.addView(closeBtn, lp_close);
		layoutClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CloseDialog();
			}
		});
		topLayout.addView(layoutClose,lpView);	
		
		return topLayout;
	}
	
	public View GetBorderView()
	{
		RelativeLayout layout = new RelativeLayout(mContext);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(1));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		layout.addView(border, lp_border);
		return layout;
	}
	
	/**
	 * Returns a blank full-width strip of nSpace scaled units in the background color.
	 */
	public View GetSpaceView(int nSpace)
	{
		RelativeLayout layout = new RelativeLayout(mContext);
		LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(nSpace));
		layout.setLayoutParams(lp_space);
		layout.setBackgroundColor(mBackColor);
		return layout;
	}
	
	@Override
	public View InitView(Handler ahandler, Context acontext) 
	{	
		super.InitView(ahandler, acontext);
		
		mHandler = ahandler;
		
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mTdxListAdapter = new tdxListAdapter(acontext);
		// A fresh adapter is built on every InitView, so clearing the entries here keeps both
		// lists empty and in step before the new request.
		mListYybInfo.clear();
		mTdxListAdapter.SetBackColor(mBackColor);
		mTdxListAdapter.SetTextColor(mContentColor);
		mTdxListAdapter.SetTextSize(mContentSize);
		mTdxListAdapter.SetTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		// The 50-unit cell height matches the ten 50-unit rows that SetDialogHeight reserves.
		mTdxListAdapter.SetCellHeight(tdxAppFuncs.getInstance().GetValueByVRate(50));
		mTdxListAdapter.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(22));
		mTdxListAdapter.SetTdxListViewListener(new UIDialogBase.OnTdxListViewListener() {
			@Override
			public void OnListViewClick(int itemIdx) {
				tdxParam aParam = new tdxParam();
				// Slot 0 carries the id and slot 1 the host type, both as strings.
				aParam.setTdxParam(0, 0, ""+mListYybInfo.get(itemIdx).mYybId);
				aParam.setTdxParam(1, 0, ""+mListYybInfo.get(itemIdx).mYybHostType);
				OnViewNotify(JAMSG_RECORDYYB, aParam);
				// The dialog is dismissed before the listener runs, and its dismiss listener calls
				// ExitView.
				CloseDialog();
				if(mOnChooseYybListener != null)
					mOnChooseYybListener.OnChoose(mListYybInfo.get(itemIdx).mYybId, 
							mListYybInfo.get(itemIdx).mszYybmc, mListYybInfo.get(itemIdx).mYybHostType);
			}
		});
		
		mListView = new ListView(acontext);
		mListView.setAdapter(mTdxListAdapter);
		mListView.setLayoutParams(LP_View);
		mListView.setFadingEdgeLength(0);
		mListView.setDivider(new ColorDrawable(mDivideColor));
		mListView.setDividerHeight(1);
		
		layout.addView(InitTopView());
		layout.addView(GetBorderView());
		layout.addView(mListView);
		layout.setBackgroundColor(mBackColor);
		
		// Sent only after the list and adapter exist, so entries delivered through onNotify have a
		// place to go.
		LoadYybxx();
		
		return layout;
	}

	// Requests the branch list for the current host type and broker id
	private void LoadYybxx()
	{
		final tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+mHostType);
		param.setTdxParam(1, 0, ""+mQsid);
		OnViewNotify(JAMSG_GETYYBXX, param);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		// Only SETYYBXX is handled here; every message is still passed on to super.
		switch(nMsgID)
		{
		case JAMSG_SETYYBXX:
			// The id must be numeric, since Integer.parseInt throws otherwise, while the host type
			// falls back to 0 when it cannot be parsed.
			int nYybid = Integer.parseInt(param.getParamByNo(0));
			String szYybmc = param.getParamByNo(1);
			int nYybHostType = tdxTransfersDataTypeUtil.GetParseInt(param.getParamByNo(2), 0);
			mListYybInfo.add(new YybInfo(nYybid, szYybmc, nYybHostType));
			
			// Appended in the same step as the YybInfo, which keeps the row index equal to the
			// entry index.
			mTdxListAdapter.mListStr.add(szYybmc);
			break; 
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle bundle) {
		super.setBundleData(bundle);
		
		if(bundle != null)
		{
			mHostType = bundle.getInt(KEY_HOSTTYPE);
			mQsid = bundle.getInt(KEY_QSID);
		}
	}
	
	public void showDialog()
	{
		// The dialog style is looked up by its resource name.
		mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		mDialog.setContentView(InitView(mHandler, mContext));
		// Touches outside the window do not close it; the close button and a row click call
		// CloseDialog.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				ExitView();
			}
		});
		// The window size is applied before show.
		SetDialogHeight();
		mDialog.show();
	}
	
	public void SetDialogHeight() {
		if (mDialog != null) {
			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Width is 85% of the screen width; for example, 1080 gives 918.
			lp.width = (int) (0.85 * tdxAppFuncs.getInstance().GetWidth());
			// Height covers the 3-unit border allowance, the title bar and ten 50-unit rows; with
			// a scale factor of 1 and mTitleHeight 60, that is 3 + 60 + 500 = 563.
			lp.height = tdxAppFuncs.getInstance().GetValueByVRate(3)
					+ mTitleHeight + tdxAppFuncs.getInstance().GetValueByVRate(50)*10;
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
	}
	
	public void CloseDialog()
	{
		// Dismissing fires the onDismiss listener set in showDialog, which calls ExitView.
		mDialog.dismiss();
	}
	
	public void SetOnChooseYybListener(OnChooseYybListener l)
	{
		mOnChooseYybListener = l;
	}
	
	/**
	 * Called after the dialog is dismissed, with the id, name and host type of the tapped entry.
	 */
	public static interface OnChooseYybListener
	{
		public void OnChoose(int nYybid, String szYybmc, int nHostType);
	}
	
	/**
	 * Holds one entry as delivered by SETYYBXX; the host type is 0 when its text could not be
	 * parsed.
	 */
	public static class YybInfo
	{
		public int mYybId = 0;
		public String mszYybmc = "";
		public int mYybHostType = 0;
		
		public YybInfo(int nYybId, String szYybmc, int nHostType)
		{
			mYybId = nYybId;
			mszYybmc = szYybmc;
			mYybHostType = nHostType;
		}
	}
}
