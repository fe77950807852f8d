/*
 * A settings row made of a label, an editable value, a suffix text and an on/off switch, laid out
 * right to left. Both constructors call the void method tdxEditCheckBox, which builds a
 * RelativeLayout: the CheckBox is pinned to the right edge, the suffix text sits left of it, the
 * edit box left of that, and the label fills what is left. Tapping the switch swaps its image and
 * sends TDXMSG_EDITCHECKBOX_ONCHECKEDCHANGED to the owner view with the layout id and 1 or 0;
 * switching off also clears the value and its error. The other methods set texts, colours, state
 * and error hints, and read the trimmed value.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxEditCheckBox extends View {
	private Context mContext = null;
	private UIViewBase mOwnerView = null;
	private RelativeLayout mLayout; // 视图框
	private TextView mTextView; // 文本视图框
	private tdxEditText mEditView; // 编辑视图框
	private TextView mFlagView = null; // %号
	private CheckBox mCheckbox; // 切换按钮

	public tdxEditCheckBox(Handler handler, Context context, UIViewBase aView) {
		super(context);

		// Uses 2 as the edit box id when the caller gives none.
		this.tdxEditCheckBox(handler, context, aView, 2);
	}

	public tdxEditCheckBox(Handler handler, Context context, UIViewBase aView, int EditViewId) {
		super(context);

		this.tdxEditCheckBox(handler, context, aView, EditViewId);
	}

	// 构造单元格 创建TextView
	public void tdxEditCheckBox(Handler handler, Context context, UIViewBase aView, int EditViewId) {

		mContext = context;
		mOwnerView = aView;
		// 新建RelativeLayout布局
		mLayout = new RelativeLayout(mContext);
		// Left-edge setting scaled by the vertical rate, e.g. 20 × 1.5 = 30px; it is the label's
		// left margin and the switch's right margin, so the row has equal insets.
		int nEdge = (int) (tdxSizeSetV2.getInstance().GetSettingLeft2Edge("Edge") * tdxAppFuncs.getInstance()
				.GetVRate());
		// 根据分辨率设置字体大小
		float nFontFunc = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc"));
		// 创建文本布局
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(// 文本框
				ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
				ViewGroup.LayoutParams.MATCH_PARENT);// 高度
		LP_textlayout.setMargins(nEdge, // 左边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 上边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 右边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate())); // 下边框距离

		// 创建编辑布局
		RelativeLayout.LayoutParams LP_editlayout = new RelativeLayout.LayoutParams(// 编辑框
				(int) (170 * tdxAppFuncs.getInstance().GetVRate()), // 宽度
				ViewGroup.LayoutParams.MATCH_PARENT);// 高度
		// The edit box is 170 scaled units wide and inset 11 units top and bottom, so it is
		// shorter than the row.
		LP_editlayout.setMargins((int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 左边框距离
				(int) (11 * tdxAppFuncs.getInstance().GetVRate()), // 上边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 右边框距离
				(int) (11 * tdxAppFuncs.getInstance().GetVRate())); // 下边框距离
		// 创建%号布局
		RelativeLayout.LayoutParams LP_flaglayout = new RelativeLayout.LayoutParams(// 文本框
				(int) (50 * tdxAppFuncs.getInstance().GetVRate()), // 宽度
				ViewGroup.LayoutParams.MATCH_PARENT);// 高度
		LP_flaglayout.setMargins((int) (8 * tdxAppFuncs.getInstance().GetVRate()), // 左边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 上边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 右边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate())); // 下边框距离
		// 创建按钮布局
		RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(// 按钮
				(int) (74 * tdxAppFuncs.getInstance().GetVRate()), // 宽度
				(int) (53 * tdxAppFuncs.getInstance().GetVRate()));// 高度
		LP_Bntlayout.setMargins((int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 左边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate()), // 上边框距离
				nEdge, // 右边框距离
				(int) (0 * tdxAppFuncs.getInstance().GetVRate())); // 下边框距离
		// 创建文本视图
		mTextView = new TextView(context);
		mTextView.setId(1);
		mTextView.setGravity(Gravity.LEFT);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));// 字体颜色
		mTextView.setTextSize(GetTextSize(nFontFunc)); // 字体大小
		mTextView.setText(""); // 文本内容
		mTextView.setLayoutParams(LP_textlayout);// 文本框布局
		// 创建编辑文本视图
		mEditView = new tdxEditText(context, aView, handler);
		// The LEFT_OF rules look views up by id, so EditViewId must differ from 1, 3 and 4, the
		// ids of the other three children.
		mEditView.setId(EditViewId);
		mEditView.setTextSize(nFontFunc);
		mEditView.setGravity(Gravity.CENTER);
		mEditView.setHint("");
		mEditView.setText("");
		mEditView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		mEditView.setHintTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		mEditView.SetTdxType(5);
		// 隐藏下边框
		mEditView.SetNoBackGround();
		// SetNoBackGround runs first, then this drawable becomes the box's visible frame.
		mEditView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("subscribe_editview"));
		mEditView.setLayoutParams(LP_editlayout);
		// 创建%号文本
		mFlagView = new TextView(context);
		mFlagView.setId(3);
		mFlagView.setGravity(Gravity.RIGHT);
		mFlagView.setGravity(Gravity.CENTER_VERTICAL);
		mFlagView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));// 字体颜色
		mFlagView.setTextSize(GetTextSize(nFontFunc)); // 字体大小
		mFlagView.setText(""); // 文本内容
		mFlagView.setLayoutParams(LP_flaglayout);// 文本框布局
		// 创建按钮样式
		mCheckbox = new CheckBox(mContext);
		mCheckbox.setId(4);
		mCheckbox.setChecked(false);
		// A transparent button image hides the stock tick box, so only the switch_on/switch_off
		// background shows the state.
		mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));

		mCheckbox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭时清空编辑框和错误提示
				if (!mCheckbox.isChecked()) {
					mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
					// The second argument is the layout id from SetShowViewId, so the owner can
					// tell rows apart; the third is 0 for off and 1 for on.
					mOwnerView.SendNotify(HandleMessage.TDXMSG_EDITCHECKBOX_ONCHECKEDCHANGED, mLayout.getId(), 0, 0);
					if (mEditView != null)
						mEditView.setText("");
					// A null message clears any error shown on the edit box.
					SetErrorEditText(null);
				} else {
					mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
					mOwnerView.SendNotify(HandleMessage.TDXMSG_EDITCHECKBOX_ONCHECKEDCHANGED, mLayout.getId(), 1, 0);
				}
			}
		});

		// 按钮右边框和父视图右边对齐
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// 按钮垂直居中
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// %号文本在按钮左边
		LP_flaglayout.addRule(RelativeLayout.LEFT_OF, mCheckbox.getId());
		// 编辑视图在%号文本左边
		LP_editlayout.addRule(RelativeLayout.LEFT_OF, mFlagView.getId());
		// 文本视图在编辑视图左边
		LP_textlayout.addRule(RelativeLayout.LEFT_OF, mEditView.getId());

		// 将视图加入布局
		mLayout.addView(mCheckbox, LP_Bntlayout);
		// These three are added without parameters, so they keep the LayoutParams given earlier
		// through setLayoutParams, rules included.
		mLayout.addView(mFlagView);
		mLayout.addView(mEditView);
		mLayout.addView(mTextView);
		// The empty listener makes the row clickable, so taps on its empty parts go to the row and
		// do nothing.
		mLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// 设置背景颜色
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
	}

	/*
	 * 将字体大小设置为自适应分辨率
	 */
	public float GetTextSize(float nsize) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float nDensity = dm.scaledDensity;
		return nsize / nDensity * 1.0f;
	}

	/*
	 * 设置视图框Id
	 */
	public void SetShowViewId(int nId) {
		// Call before any tap; until then the layout has no id and the notification carries
		// View.NO_ID.
		if (this.mLayout != null)
			this.mLayout.setId(nId);
	}
	/*
	 * 设置文本
	 */
	public void SetFlagTxt(String szFlag){
		if(mFlagView != null)
			mFlagView.setText(szFlag);
	}
	public void SetEditCheckBoxPriceTypeXsNum(int num){
		if(mEditView != null){
			// Passed straight to the edit box, which uses it for its value format.
			mEditView.SetPriceTypeXsNum(num);
		}
	}
	
	/*
	 * 设置文本颜色
	 */
	public void SetFlagTxtColor(int color){
		if(mFlagView != null)
			mFlagView.setTextColor(color);
	}
	
	/*
	 * 设置文本
	 */
	public void SetText(String szTxt) {
		if (mTextView != null)
			mTextView.setText(szTxt);
	}

	/*
	 * 获取视图框 成功返回 mLayout 失败返回null
	 */
	public View GetShowView() {
		return mLayout;
	}

	/*
	 * 设置按钮样式
	 */
	public void SetChecked(boolean bCheck) {
		// Changes only the state and image; unlike a tap it sends no notification and leaves the
		// edit text and error as they are.
		if (mCheckbox != null) {
			if (!bCheck) {
				mCheckbox.setChecked(false);
				mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));

			} else {
				mCheckbox.setChecked(true);
				mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));

			}
		}
	}

	/*
	 * 设置编辑框
	 */
	public void SetEditText(String szTxt) {
		if (mEditView != null) {
			// 设置默认文本
			mEditView.setText(szTxt);
		}
	}

	/*
	 * 设置错误提示
	 */
	public void SetErrorEditText(String szErrorTxt) {
		if (mEditView != null) {
			//设置提示红色
			mEditView.SetErrorTextColor(Color.RED);
			//设置提示文本显示
			mEditView.setError(szErrorTxt);
		}
	}

	/*
	 * 设置错误提示
	 */
	public void SetErrorEditTextDrawNull(String szErrorTxt) {
		if (mEditView != null) {
			//设置提示字体灰色
			mEditView.SetErrorTextColor(Color.rgb(142, 142, 142));
			//不显示错误图标
			mEditView.setError(szErrorTxt, null);
		}
	}

	/*
	 * 获取编辑框内容 未找到编辑框时返回"0"
	 */
	public String GetEditText() {
		if (mEditView == null)
			return "0";
		// Spaces at both ends are dropped, e.g. " 12.5 " gives "12.5", and an empty box gives "".
		return mEditView.getText().toString().trim();
	}

	/*
	 * 返回当前选中状态
	 */
	public boolean IsCheck() {
		if (mCheckbox == null)
			return false;
		return mCheckbox.isChecked();
	}

}
