/*
 * A list-picking dialog on top of UIDialogBase: SetListCont parses a JSON array string into the
 * items, and InitView builds a RelativeLayout with a title area on top, the list in the middle and
 * an optional button row at the bottom. Tapping a row reports its index to the
 * OnTdxListViewListener and cancels the dialog; the negative button, recognized in onNotify by its
 * control ID offset, cancels it too. Title, button texts, colors, mDialogWidth and mDialog come
 * from the base class, so the list content and those settings must be in place before InitView,
 * and mDialog must be set before any click arrives.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxListChoiceDialog extends UIDialogBase
{
	/**
	 * Fixed IDs let the middle section's BELOW and ABOVE rules reference the top and bottom
	 * sections.
	 */
	private static final int LISTDIALOG_TOP = 0x1001;
	private static final int LISTDIALOG_VIEW = 0x1002;
	private static final int LISTDIALOG_BOTTOM = 0x1003;

	private ListView mListView = null;
	private ChoiceListAdapter mChoiceListAdapter;
	private JSONArray mJsonList = null;
	
	private OnTdxListViewListener mTdxListViewListener;
	/**
	 * Row height in px, computed in InitView before the adapter that reads it is created.
	 */
	private int mItemHeight = 0;

	public tdxListChoiceDialog(Context context)
	{
		super(context);
	}
	
	/**
	 * On invalid JSON the stack trace is printed and mJsonList becomes null, which the adapter
	 * counts as zero rows; a later valid call replaces it.
	 */
	@Override
	public void SetListCont(String szJsonListStr)
	{
		try 
		{
			mJsonList = new JSONArray(szJsonListStr);
		} catch (JSONException e)
		{
			e.printStackTrace();
			mJsonList = null;
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler,context);
		mHandler = ahandler;
		
		RelativeLayout layout2 = new RelativeLayout(context);
		SetShowView(layout2);
		
		//计算itemheight
		mItemHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
		
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		// Top and bottom both take the title height; the middle fills whatever lies between them,
		// minus the margins set below.
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, mTitleHigh);
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, mTitleHigh);
		layoutTop.setId(LISTDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(LISTDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(LISTDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		
		// Rules added after setLayoutParams still apply because each view holds the same params
		// object by reference.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_View.setMargins(tdxAppFuncs.getInstance().GetMarginLeft(), tdxAppFuncs.getInstance().GetMarginTop(), 
				tdxAppFuncs.getInstance().GetMarginRight(), tdxAppFuncs.getInstance().GetMarginButtom());
		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		layout2.addView(layoutBottom);
		
		// This one params instance is shared by the button row, the list and the title control, so
		// changing it affects all of them.
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		
		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setLayoutParams(LP);
		mListView.setFadingEdgeLength(0);
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor3")));
		mListView.setDividerHeight((int)(1 * tdxAppFuncs.getInstance().GetVRate()));

		mListView.setOnItemClickListener(
				new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int position, long id) 
					{
						// position is the zero-based index into the JSON array; the listener runs
						// before the dialog is cancelled.
						if(mTdxListViewListener!=null)
							mTdxListViewListener.OnListViewClick(position);
						
						mDialog.cancel();
					}
				}
		);
		
		// Any non-null title, even "", creates the title control, with control ID mViewType+3.
		if (mszTitle != null)
		{
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle.InitControl(mViewType+3, nNativeViewPtr, ahandler, context, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}
		// The list and the dialog background are attached whether or not a button text is set; the
		// button row only when one is.
		layoutView.addView(mListView);
		layout2.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		// With both buttons each takes half of mDialogWidth (e.g. 800 gives 400 each) with left
		// and right backgrounds; with only one, it spans the full width with the full background.
		if (mszPositiveBtn != null || mszNegativeBtn != null)
		{
			LinearLayout.LayoutParams LP_Btn;
			tdxAppFuncs.getInstance().GetMarginLeft();
			// A spacing of 0 places the two buttons edge to edge.
			int nSpace = 0;
			int nBtnWidth = mDialogWidth / 2;
			int nBtnHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance()
					.GetVRate());
			if (mszNegativeBtn != null)
			{
				CTRLButton ctrlNegativeBtn = new CTRLButton(context);
				// ID offset 2 is the value onNotify matches to cancel the dialog.
				ctrlNegativeBtn.InitControl(mViewType+2, nNativeViewPtr, ahandler, context, this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				if (mszPositiveBtn != null)
				{
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, nBtnHeight);
					ctrlNegativeBtn.SetResName("btn_dialog_left", "btn_dialog_left");
				}
				else
				{
					LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nBtnHeight);
					ctrlNegativeBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}

				ctrlNegativeBtn.SetTextColor(mNegativeBtnTxtColor);
				LP_Btn.setMargins(0, (int) (0 * tdxAppFuncs.getInstance().GetVRate()), nSpace, 0);
				ctrlNegativeBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlNegativeBtn);
			}

			if (mszPositiveBtn != null)
			{
				CTRLButton ctrlPositiveBtn = new CTRLButton(context);
				// ID offset 1 has no case in onNotify here, so its click is left to the base
				// class.
				ctrlPositiveBtn.InitControl(mViewType+1, nNativeViewPtr, ahandler, context, this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				if (mszNegativeBtn != null)
				{
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, nBtnHeight);
					ctrlPositiveBtn.SetResName("btn_dialog_right", "btn_dialog_right");
				}
				else
				{
					LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nBtnHeight);
					ctrlPositiveBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}

				ctrlPositiveBtn.SetTextColor(mPositiveBtnTxtColor);
				LP_Btn.setMargins(nSpace, (int) (0 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
				ctrlPositiveBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlPositiveBtn);
			}
			layoutBottom.addView(layoutBtn);
		}
		
		return layout2;
	}
	
	/**
	 * For button clicks the control's ID minus mViewType gives the button's offset, and offset 2
	 * cancels; every message, handled or not, is then passed on to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch (nMsgID)
		{
		case HandleMessage.TDXMSG_CTRLBTN_CLICK:
			baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
			switch (aCtrl.getCtrlID() - mViewType)
			{
			case 2:
				mDialog.cancel();
				break;
			}
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void SetTdxListViewListener(OnTdxListViewListener l)
	{
		mTdxListViewListener = l;
	}
	
	/**
	 * Rows are addressed only by position: getItem returns null and getItemId returns 0 for every
	 * row.
	 */
	private class ChoiceListAdapter extends BaseAdapter
	{

		@Override
		public int getCount() 
		{		
			return (mJsonList == null) ? 0 : mJsonList.length();
		}

		@Override
		public Object getItem(int arg0) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// Each call builds a fresh row, ignoring convertView.
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			
			theTextView.SetCommboxFlag(true);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setTag(position);
			try 
			{
				// getString coerces the entry to text; if it throws, the trace is printed and the
				// row stays blank.
				theTextView.setText(mJsonList.getString(position));
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			theTextView.setTextColor(Color.rgb(38, 38, 38));
			theTextView.setBackgroundColor(Color.WHITE);
			
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
			theTextView.setLayoutParams(LP_childlayout);	
			layout.setBackgroundColor(Color.rgb(128, 128, 128));
			layout.addView(theTextView);			
			
			return layout;
		}
	}
}
