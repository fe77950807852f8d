/*
 * Shows an editor where the user reorders the stored quote-list columns by dragging and toggles
 * whether each one is shown, then writes the result back on exit. The constructor parses the saved
 * JSON into mColInfoList before InitView runs, so the dummy cursor can be sized from that list.
 * The drag-sort adapter binds each row by its original list index, while checkbox clicks change
 * the entries in place. ExitView then calls saveColInfo, which writes the columns in their
 * on-screen order, along with a changed flag, to shared preferences.
 */
package com.syvitix.View;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListView.ZxgV2ColInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import android.graphics.Color;

public class UIZXListFieldEditView extends UIViewBase {

	/**
	 * Set by a checkbox click or by any row found out of place at save time; once true it stays
	 * true for the life of this view and is stored as COLCHANGED.
	 */
	private boolean mbChanged = false;
	/**
	 * Shared by the row's drag image, the adapter's "to" array and the DragSortController, so a
	 * touch on that image starts a drag.
	 */
	private static final int ID_DRAGHANDLE = 16;
	private tdxSharedReferences mSharedPref;

	private DragSortCursorAdapter mAdapter;

	/**
	 * Kept in the stored (original) order; dragging never reorders it, only the adapter's position
	 * mapping changes.
	 */
	private ArrayList<ZxgV2ColInfo> mColInfoList = new ArrayList<ZxgV2ColInfo>();
	private int mFieldColor;
	private int mItemBackColor;
	private int mHeadTxtColor;
	private int mItemHeight;
	/**
	 * Running count of shown columns: the stored entry count minus every entry whose mbShow is
	 * false.
	 */
	private int mOnCount;

	public UIZXListFieldEditView(Context context) {
		super(context);
		mSharedPref = new tdxSharedReferences(mContext);
		
		// Must run before InitView, which sizes the DragCursor from mColInfoList.size().
		loadColInfo();
		loadXtColorSet();
		
		mbUseZdyTitle = true;
		mPhoneTobBarTxt = "自选设置";
	}
	
	private void loadXtColorSet(){
		mFieldColor = tdxColorSetV2.getInstance().GetLBZDGridColor("TxtColor");
		mItemBackColor = tdxColorSetV2.getInstance().GetLBZDGridColor("BackColor");		
		mHeadTxtColor = tdxColorSetV2.getInstance().GetLBZDGridHeadColor("TxtColor");
	}

	@Override
	public View InitView(final Handler mhandler,Context context) {
		// Row height; the header row uses 50 on the same scale.
		mItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);
		
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);

		LinearLayout lableLayout = new LinearLayout(context);
		lableLayout.setOrientation(LinearLayout.HORIZONTAL);
		int backColor = tdxColorSetV2.getInstance().GetLBZDGridHeadColor("BackColor");
		lableLayout.setBackgroundColor(backColor);

		// The header weights 1 : 1.5 : 1 match the row cells built in getItemView, so the labels
		// line up over name, switch and drag handle.
		LinearLayout.LayoutParams lp_lable_field = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_lable_field.weight = 1.0f;

		LinearLayout.LayoutParams lp_lable_state = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_lable_state.weight = 1.5f;

		LinearLayout.LayoutParams lp_lable_drag = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_lable_drag.weight = 1.0f;

		String[] mLableArr = { "字段名称", "显隐状态", "拖动顺序" };
		for (int i = 0; i < mLableArr.length; i++) {
			tdxZdyTextView textView = new tdxZdyTextView(context);
			textView.SetCommboxFlag(true);
			textView.setTextAlign(4352);
			textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
			textView.setTextColor(mHeadTxtColor);
			textView.setText(mLableArr[i]);

			if (i == 0) {
				lableLayout.addView(textView, lp_lable_field);
			} else if (i == 1) {
				lableLayout.addView(textView, lp_lable_state);
			} else if (i == 2) {
				lableLayout.addView(textView, lp_lable_drag);
			}
		}

		DragSortListView mDsListView = new DragSortListView(context, null);
		mDsListView.setVerticalScrollBarEnabled(false);
		mDsListView.setDragEnabled(true);
		mDsListView.setFloatAlpha(0.7f);
		mDsListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetLBZDGridColor("DivideColor")));
		mDsListView.setDividerHeight(1);
		
		// The layout id 0 is unused because newView builds rows in code; the cursor only supplies
		// a row count.
		mAdapter = new DragSortAdapter(mContext, 0, new DragCursor(
				mColInfoList.size()), new String[] { "no" },
				new int[] { ID_DRAGHANDLE }, 0);
		mDsListView.setAdapter(mAdapter);
		mDsListView.setBackgroundColor(backColor);

		// drag init mode 0, remove mode 1
		DragSortController mController = new DragSortController(mDsListView,
				ID_DRAGHANDLE, 0, 1);
		mController.setSortEnabled(true);
		mDsListView.setFloatViewManager(mController);
		// The controller must receive the list's touch events to detect drags that start on the
		// handle.
		mDsListView.setOnTouchListener(mController);

		LinearLayout.LayoutParams lp_lablelayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(50));
		LinearLayout.LayoutParams lp_dsl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		layout.addView(lableLayout, lp_lablelayout);
		layout.addView(mDsListView, lp_dsl);

		return layout;
	}

	@Override
	public void setBundleData(Bundle bundle) {
		super.setBundleData(bundle);
	}

	/**
	 * An empty or absent preference leaves the list empty and mOnCount at 0. If a JSONException
	 * occurs partway through, the entries added before it are kept.
	 */
	private void loadColInfo() {
		// 加载列信息
		String szColInfo = mSharedPref.getStringValue("ZXGCOLINFO");
		if (!TextUtils.isEmpty(szColInfo)) {
			JSONArray theJson;
			try {
				theJson = new JSONArray(szColInfo);
				// Starts from the full entry count and is reduced below for each hidden entry,
				// e.g. 5 entries with 2 hidden gives 3.
				mOnCount = theJson.length();
				for (int i = 0; i < theJson.length(); i++) {
					String theColInfo = theJson.getString(i);
					ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
					if ( theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, 0) ) {
						mColInfoList.add(theV2ColInfo);
					}
					if (!theV2ColInfo.mbShow) {
						mOnCount--;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Does nothing unless InitView created mAdapter. Otherwise it serialises every column in its
	 * displayed order and stores that order with the changed flag.
	 */
	private void saveColInfo() {
		if (mAdapter != null) {
			try {
				JSONArray jsonArr = new JSONArray();
				for (int i = 0; i < mColInfoList.size(); i++) {
					JSONObject obj = new JSONObject();
					// getCursorPosition maps a display position to an original index. For example,
					// dragging row 0 to the bottom of three rows gives the mapping 1,2,0, so the
					// columns are saved in that order, and mbChanged becomes true at i = 0 because
					// 1 differs from 0.
					ZxgV2ColInfo colInfo = mColInfoList.get(mAdapter
							.getCursorPosition(i));
					if (!mbChanged) {
						if (mAdapter.getCursorPosition(i) != i) {
							mbChanged = true;
						}
					}
					obj.put("Name", colInfo.mstrColName);
					obj.put("ColId", colInfo.mColId);
					obj.put("Width", colInfo.mColWidth);
					obj.put("ShowFlag", colInfo.mbShow);
					jsonArr.put(obj);
				}
				
				// An empty array is stored as an empty string, so the next loadColInfo skips
				// parsing.
				mSharedPref.putValue("ZXGCOLINFO",
						(jsonArr.length() == 0) ? "" : jsonArr.toString());
				mSharedPref.putValue("COLCHANGED", mbChanged);
				
				// Only in SDK mode 3, and only when a current view exists, is that view told to
				// refresh its list header.
				if(tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode()==3)
				{
					if(tdxAppFuncs.getInstance().GetViewManage().GetCurView()!=null )
						tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_RefreshZXGHead, 0, "0", 0L);
				}					
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds rows in code and binds each one from mColInfoList by the cursor's original position,
	 * so a dragged row keeps showing its own column.
	 */
	private class DragSortAdapter extends SimpleDragSortCursorAdapter {

		private StateListDrawable mStateDrawable;

		DragSortAdapter(Context context, int layout, Cursor c, String[] from,
				int[] to, int flags) {
			super(context, layout, c, from, to, flags);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return getItemView();
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			super.bindView(view, context, cursor);
			ViewHolder holder = (ViewHolder) view.getTag();
			// cursor.getPosition() is the original index after the library remaps display
			// positions, matching the unchanged order of mColInfoList.
			final ZxgV2ColInfo colInfo = mColInfoList.get(cursor.getPosition());
			holder.textView.setText(colInfo.mstrColName);
			holder.checkBox.setChecked(colInfo.mbShow);
			if (colInfo.mColId == -31073) {
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}
			// A new listener is set on every bind, so a recycled row always acts on the column it
			// currently shows.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!mbChanged) {
						mbChanged = true;
					}
					CheckBox chBox = (CheckBox) v;
					// With exactly three columns shown, unchecking is undone and a toast appears.
					// For example, when mOnCount is 3 and the user taps a checked box, it is
					// rechecked and the count stays 3.
					if (mOnCount == 3 && !chBox.isChecked()) {
						chBox.setChecked(true);
						Toast.makeText(mContext, "不能少于三列！", Toast.LENGTH_SHORT)
								.show();
					} else {
						// Writes straight into the shared ColInfo object, which saveColInfo later
						// reads.
						colInfo.mbShow = chBox.isChecked();
						if(colInfo.mbShow){
							mOnCount ++;
						}else{
							mOnCount --;
						}
					}
				}
			});

		}

		private View getItemView() {
			AbsListView.LayoutParams lp_layout = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			LinearLayout layout = new LinearLayout(mContext);
			layout.setBackgroundColor(mItemBackColor);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setLayoutParams(lp_layout);

			// Title
			LinearLayout.LayoutParams lp_txtLayout = new LinearLayout.LayoutParams(
					0, mItemHeight);
			lp_txtLayout.weight = 1.0f;

			RelativeLayout txtLayout = new RelativeLayout(mContext);

			RelativeLayout.LayoutParams lp_name = new RelativeLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(100),
					ViewGroup.LayoutParams.MATCH_PARENT);
			lp_name.addRule(RelativeLayout.CENTER_VERTICAL);
			lp_name.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(30);

			tdxZdyTextView textView = new tdxZdyTextView(mContext);
			textView.SetCommboxFlag(true);
			textView.setTextAlign(257);
			textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
			textView.setTextColor(mFieldColor);
			txtLayout.addView(textView, lp_name);

			// CheckBox
			LinearLayout.LayoutParams lp_chklayout = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			lp_chklayout.weight = 1.5f;

			final String stateOn = "switch_on";
			final String stateOff = "switch_off";
			

			// StateListDrawable uses the first matching state, so checked rows show switch_on and
			// all other enabled rows fall through to switch_off.
			mStateDrawable = new StateListDrawable();
			mStateDrawable.addState(new int[] { android.R.attr.state_checked },
					tdxAppFuncs.getInstance().GetResDrawable(
							stateOn));
			mStateDrawable.addState(new int[] { android.R.attr.state_enabled },
					tdxAppFuncs.getInstance().GetResDrawable(
							stateOff));

			RelativeLayout checkLayout = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams lp_check = new RelativeLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(70),
					tdxAppFuncs.getInstance().GetValueByVRate(50));
			lp_check.addRule(RelativeLayout.CENTER_IN_PARENT);
			CheckBox checkBox = new CheckBox(mContext);
			// Hides the default checkbox mark so that only the switch background is drawn.
			checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			checkBox.setBackgroundDrawable(mStateDrawable);
			// Keeps the checkbox from taking focus inside the list row.
			checkBox.setFocusable(false);
			checkLayout.addView(checkBox, lp_check);

			// Drag Handle
			LinearLayout.LayoutParams lp_imglayout = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			lp_imglayout.weight = 1.0f;

			RelativeLayout imgLayout = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(40),
					tdxAppFuncs.getInstance().GetValueByVRate(35));
			lp_img.addRule(RelativeLayout.CENTER_IN_PARENT);
			ImageView imageView = new ImageView(mContext);
			// This id ties the image to ID_DRAGHANDLE, making it the grab point for the
			// controller.
			imageView.setId(ID_DRAGHANDLE);
			imageView.setBackgroundDrawable(tdxAppFuncs.getInstance()
					.GetResDrawable("drag"));
			imgLayout.addView(imageView, lp_img);

			layout.addView(txtLayout, lp_txtLayout);
			layout.addView(checkLayout, lp_chklayout);
			layout.addView(imgLayout, lp_imglayout);

			// Stored as the row's tag so that bindView can reach the text and checkbox without
			// searching the view tree.
			ViewHolder holder = new ViewHolder();
			holder.textView = textView;
			holder.checkBox = checkBox;
			layout.setTag(holder);

			return layout;
		}

	}

	private static class ViewHolder {
		tdxZdyTextView textView;
		CheckBox checkBox;
	}

	/**
	 * A placeholder cursor whose only real data is its count; every getter returns null, 0 or
	 * false, because rows take their content from mColInfoList.
	 */
	private static class DragCursor extends AbstractCursor {
		private int mCount;

		DragCursor(int count) {
			mCount = count;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public String[] getColumnNames() {
			// CursorAdapter requires an "_id" column, and "no" is the column mapped to the drag
			// handle id.
			return new String[] { "_id", "no" };
		}

		@Override
		public String getString(int column) {
			return null;
		}

		@Override
		public short getShort(int column) {
			return 0;
		}

		@Override
		public int getInt(int column) {
			return 0;
		}

		@Override
		public long getLong(int column) {
			return 0;
		}

		@Override
		public float getFloat(int column) {
			return 0;
		}

		@Override
		public double getDouble(int column) {
			return 0;
		}

		@Override
		public boolean isNull(int column) {
			return false;
		}

	}
	
	/**
	 * Persists the edits when the view is left, after the base class has run its own exit steps.
	 */
	@Override
	public void ExitView() {
		super.ExitView();
		saveColInfo();
	}
}
