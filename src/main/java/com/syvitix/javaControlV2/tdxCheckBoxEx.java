/*
 * A labelled check box row that toggles on tap and reports each toggle. The constructor builds a
 * RelativeLayout with a small image-backed box at the left, vertically centred, and a text label
 * to its right; callers place the view returned by GetShowView. A tap anywhere on that layout goes
 * through SetCheckBoxState, which flips mbChoose, swaps the choose_ok/choose_off drawable and
 * passes the new state, name and group id to the registered listener. SetChecked changes the same
 * state and drawable without notifying, and SetText fills the label and the name and group id that
 * are reported.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

public class tdxCheckBoxEx extends View {
	private Context mContext = null;
	private UIViewBase mOwnerView = null;
	private RelativeLayout mLayout = null; // 视图框
	private TextView mTextView = null; // 文本视图框
	private TextView mCheckbox = null; // 选择控件
	private String mszName = "";
	private String mszGroupID = "";
	/**
	 * Starts unchecked; SetCheckBoxState (tap, notifies) and SetChecked (silent) are the only
	 * writers, and each keeps the box drawable in step with it.
	 */
	private boolean mbChoose = false;

	public interface OnTdxCheckedChangedListener {
		// 改变结果响应
		public void OnCheckedChanged(boolean bChecked, String szName, String szGroupID);
	};

	/**
	 * May stay null; taps still toggle the state but nobody is told.
	 */
	private OnTdxCheckedChangedListener mOnTdxCheckedChangedListener = null;

	// 构造单元格 创建TextView
	public tdxCheckBoxEx(Context context, UIViewBase aView) {
		super(context);

		mContext = context;
		mOwnerView = aView;
		// 新建RelativeLayout布局
		mLayout = new RelativeLayout(mContext);
		// 根据分辨率设置字体大小
		float nFontFunc = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc"));
		// 创建文本布局
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(// 文本框
				ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
				ViewGroup.LayoutParams.MATCH_PARENT);// 高度
		// Only the left margin is non-zero, spacing the label 5 scaled units away from the box it
		// sits to the right of.
		LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), // 左边框距离
				(int) (tdxAppFuncs.getInstance().GetVRate() * 0), // 上边框距离
				(int) (tdxAppFuncs.getInstance().GetVRate() * 0), // 右边框距离
				(int) (tdxAppFuncs.getInstance().GetVRate() * 0)); // 下边框距离

		// 创建按钮布局
		RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(// 复选框
				tdxAppFuncs.getInstance().GetValueByVRate(23), // 宽度
				tdxAppFuncs.getInstance().GetValueByVRate(23));// 高度
		LP_Bntlayout.setMargins((int) (tdxAppFuncs.getInstance().GetVRate() * 5), // 左边框距离
				(int) (tdxAppFuncs.getInstance().GetVRate() * 0), // 上边框距离
				0, // 右边框距离
				(int) (tdxAppFuncs.getInstance().GetVRate() * 0)); // 下边框距离
		// 创建文本视图
		mTextView = new TextView(context);
		// Both ids must be set and differ before the RIGHT_OF rule below reads mCheckbox.getId(),
		// or the label would not be placed beside the box.
		mTextView.setId(1);
		mTextView.setGravity(Gravity.LEFT);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));// 字体颜色
		mTextView.setTextSize(GetTextSize(nFontFunc)); // 字体大小
		mTextView.setText(""); // 文本内容
		// 创建文本视图
		mCheckbox = new TextView(mContext);
		mCheckbox.setId(2);
		// mbChoose is still false here, so a new control always starts with the choose_off image.
		if (!mbChoose)
			mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("choose_off"));
		else
			mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("choose_ok"));

		// 复选框居左
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// 复选框垂直居中
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// 文本视图在复选框右边
		LP_textlayout.addRule(RelativeLayout.RIGHT_OF, mCheckbox.getId());
		// 将视图加入布局
		mLayout.addView(mCheckbox, LP_Bntlayout);
		mLayout.addView(mTextView, LP_textlayout);
		// The listener is on the whole layout, so tapping the label toggles just like tapping the
		// box.
		mLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SetCheckBoxState();
			}
		});
		// 设置背景颜色
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
	}

	/*
	 * 切换选中状态并通知监听者
	 */
	private void SetCheckBoxState() {
		if (mCheckbox == null)
			return;
		if (!mbChoose) {
			mbChoose = true;
			mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("choose_ok"));

		} else {
			mbChoose = false;
			mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("choose_off"));
		}
		// The listener runs after the flip, so bChecked is the new state, e.g. true after the
		// first tap.
		if (mOnTdxCheckedChangedListener != null)
			mOnTdxCheckedChangedListener.OnCheckedChanged(mbChoose, mszName, mszGroupID);
	}

	/*
	 * 显示的是mLayout而非本视图，需同步设置背景
	 */
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		mLayout.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		mLayout.setBackgroundDrawable(background);
	}

	@Override
	public void setTag(Object obj) {
		super.setTag(obj);
		// Also put on the inner box view, so code that reads the tag from that view gets the same
		// object.
		mCheckbox.setTag(obj);
	}

	public boolean IsChecked() {
		return this.mbChoose;
	}

	/*
	 * 将字体大小设置为自适应分辨率
	 */
	public float GetTextSize(float nsize) {
		// Divides a pixel size by the font scale, so setTextSize (in sp) draws it at that pixel
		// size, e.g. 42 / 3.0 = 14sp, which is 42px again.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float nDensity = dm.scaledDensity;
		return nsize / nDensity * 1.0f;
	}

	/*
	 * 设置文字
	 */
	public void SetText(String szTxt) {
		if (mTextView != null)
			mTextView.setText(szTxt);
	}

	/*
	 * 设置文字
	 */
	public void SetText(String szName, String szNum, String szGroupID) {
		// A null name or group id keeps the stored value, while a null count shows as nothing,
		// e.g. ("Gold", "(3)", "g1") shows "Gold(3)" and reports "Gold" with "g1".
		if (szNum == null)
			szNum = "";
		if (szName != null)
			mszName = szName;
		if (szGroupID != null)
			mszGroupID = szGroupID;
		if (mTextView != null) {
			mTextView.setText(szName + szNum);
		}
	}

	/*
	 * 设置字体大小
	 */

	public void SetTextSize(int nsize) {
		if (mTextView != null)
			mTextView.setTextSize(GetTextSize(nsize));
	}

	/*
	 * 设置字体颜色
	 */

	public void SetTextColor(int color) {
		if (mTextView != null)
			mTextView.setTextColor(color);
	}

	/*
	 * 设置复选框选中状态
	 */
	public void SetChecked(boolean bCheck) {
		// Unlike a tap, this never calls the listener, so restoring saved state raises no change
		// event.
		if (mCheckbox != null) {
			if (!bCheck) {
				mbChoose = false;
				mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("choose_off"));

			} else {
				mbChoose = true;
				mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("choose_ok"));

			}
		}
	}

	/*
	 * 获取视图框 成功返回 mLayout 失败返回null
	 */
	public View GetShowView() {
		return mLayout;
	}

	public void SetOnTdxCheckedChangedListener(OnTdxCheckedChangedListener l) {
		this.mOnTdxCheckedChangedListener = l;
	}
}
