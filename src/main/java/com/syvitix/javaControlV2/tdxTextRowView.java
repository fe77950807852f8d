/*
 * Builds one display row as a RelativeLayout that GetShowView returns: text A on the left, then
 * two pairs B and C, each a small note view and a value view. Positions are set from the right: C
 * is pinned to the parent's right edge, B sits left of C, and A takes whatever is left. Each of B
 * and C is normally one third of the screen width; with nShowNums 2, B widens to half and C
 * collapses to zero width. Setters change text and colour, and GetTextB and GetTextC read back the
 * value views B2 and C2.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

/**
 * TD自定义的文本行显示
 * */
public class tdxTextRowView extends View {
	private Context mContext = null;
	/**
	 * Kept from the constructor but not read anywhere in this class.
	 */
	private UIViewBase mOwnerView = null;
	private RelativeLayout mLayout = null;
	private TextView mTextViewA = null;
	private TextView mTextViewB1 = null;
	private TextView mTextViewB2 = null;
	private TextView mTextViewC1 = null;
	private TextView mTextViewC2 = null;

	/**
	 * nShowNums is checked only for the value 2; any other value gives the three-part layout.
	 */
	public tdxTextRowView(Context context, UIViewBase aView, int nShowNums) {
		super(context);

		mContext = context;
		mOwnerView = aView;
		mLayout = new RelativeLayout(mContext);
/****************************************************************************************************************************************************************************
 * 				TextA
 *
 *			************************************AAA********************************        ***********00001****************
 			| 		TextB1   |  	  	TextB2		 |				 | 	TextC1	   |	C2		|
 */
		float nTxtSize = GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc")));  // 字体大小
		// A uses the FontFunc size; the four pair views use FontDes. Both are converted to sp by
		// GetTextSize.
		float nTxtSize2 = GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingEdge("FontDes")));  // 字体大小

		// This becomes A's left margin from the row's edge, scaled by the vertical rate.
		int nEdge = (int) (tdxSizeSetV2.getInstance().GetSettingLeft2Edge("Edge") * tdxAppFuncs.getInstance().GetVRate());  // 边界

		RelativeLayout.LayoutParams LP_textlayoutA = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);   // 布局类型 宽  高
		LP_textlayoutA.setMargins(nEdge,
				(int)(0*tdxAppFuncs.getInstance().GetVRate()),
                (int)(0*tdxAppFuncs.getInstance().GetVRate()),
                (int)(0*tdxAppFuncs.getInstance().GetVRate())); // 边界


         // For example, a screen width of 1080 gives B and C 360 each.
         RelativeLayout.LayoutParams LP_textlayoutB = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3,  LayoutParams.MATCH_PARENT);   // 布局类型 宽  高
		LP_textlayoutB.setMargins((int)(0*tdxAppFuncs.getInstance().GetVRate()),
				(int)(0*tdxAppFuncs.getInstance().GetVRate()),
				(int)(0*tdxAppFuncs.getInstance().GetVRate()),
				(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_textlayoutC = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3,  LayoutParams.MATCH_PARENT);   // 布局类型 宽  高
        LP_textlayoutC.setMargins((int)(0*tdxAppFuncs.getInstance().GetVRate()),
				(int)(0*tdxAppFuncs.getInstance().GetVRate()),
                (int)(0*tdxAppFuncs.getInstance().GetVRate()),
                (int)(0*tdxAppFuncs.getInstance().GetVRate()));

		//自适应
		if(nShowNums == 2){
			LP_textlayoutB.width = (tdxAppFuncs.getInstance().GetWidth()/2);
			LP_textlayoutC.width = 0;
		}

		LinearLayout lineLB =new LinearLayout(context);
		// The IDs 1 and 2 are what the LEFT_OF rules below refer to; they do not clash with the
		// text view IDs 10 to 22.
		lineLB.setId(1);
		lineLB.setOrientation(LinearLayout.HORIZONTAL);
		// The note view gets half of a third of the width (180 at 1080) with an 8-unit right
		// margin, and the value view gets the rest. This width does not change when nShowNums is
		// 2.
		RelativeLayout.LayoutParams LP_textlayoutB1 = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3/2,  LayoutParams.MATCH_PARENT);   // 布局类型 宽  高
		LP_textlayoutB1.setMargins(
				tdxAppFuncs.getInstance().GetValueByVRate(0),
                tdxAppFuncs.getInstance().GetValueByVRate(0),
				tdxAppFuncs.getInstance().GetValueByVRate(8),
				tdxAppFuncs.getInstance().GetValueByVRate(0));
		LinearLayout lineLC =new LinearLayout(context);
		lineLC.setId(2);
		lineLC.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams LP_textlayoutC1 = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3/2,  LayoutParams.MATCH_PARENT);   // 布局类型 宽  高
		LP_textlayoutC1.setMargins(
				tdxAppFuncs.getInstance().GetValueByVRate(0),
                tdxAppFuncs.getInstance().GetValueByVRate(0),
				tdxAppFuncs.getInstance().GetValueByVRate(8),
				tdxAppFuncs.getInstance().GetValueByVRate(0));

		mTextViewA = new TextView(context);
		mTextViewA.setId(10);
		mTextViewA.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);			//靠左边且竖直居中
		mTextViewA.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor")); // 文字颜色
		mTextViewA.setTextSize(nTxtSize);
		mTextViewA.setText("");

		mTextViewB1 = new TextView(context);
		mTextViewB1.setId(11);
		mTextViewB1.setSingleLine(true);  // 单行显示
		mTextViewB1.setGravity(Gravity.CENTER);
		mTextViewB1.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor2")); // 文字颜色
		mTextViewB1.setTextSize(nTxtSize2);
		mTextViewB1.setText("");

		mTextViewB2 = new TextView(context);
		mTextViewB2.setId(12);
		mTextViewB2.setSingleLine(true);
		mTextViewB2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);			//靠左边且竖直居中
		mTextViewB2.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor")); // 文字颜色
		mTextViewB2.setTextSize(nTxtSize2);
		mTextViewB2.setText("");

		lineLB.addView(mTextViewB1,LP_textlayoutB1);
		// Added without params, so the LinearLayout's defaults size it to its content.
		lineLB.addView(mTextViewB2);

		mTextViewC1 = new TextView(context);
		mTextViewC1.setId(21);
		mTextViewC1.setSingleLine(true);  // 单行显示
		mTextViewC1.setGravity(Gravity.CENTER);
		mTextViewC1.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor2")); // 文字颜色
		mTextViewC1.setTextSize(nTxtSize2);
		mTextViewC1.setText("");

		mTextViewC2 = new TextView(context);
		mTextViewC2.setId(22);
		mTextViewC2.setSingleLine(true);
		mTextViewC2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);			//靠左边且竖直居中
		mTextViewC2.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor")); // 文字颜色
		mTextViewC2.setTextSize(nTxtSize2);
		mTextViewC2.setText("");

		lineLC.addView(mTextViewC1,LP_textlayoutC1);
		lineLC.addView(mTextViewC2);

		// 右侧布局
        LP_textlayoutC.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	 // 右侧部分布局    ALIGN_PARENT_RIGHT:内容布置在最右侧
        LP_textlayoutC.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_textlayoutB.addRule(RelativeLayout.LEFT_OF,   lineLC.getId() ); //内容往左边排列
		// A is declared MATCH_PARENT, but this rule stops it at B's left edge, so its width is
		// what remains after nEdge.
		LP_textlayoutA.addRule(RelativeLayout.LEFT_OF,   lineLB.getId() ); //内容往左边排列

		mLayout.addView(lineLC, LP_textlayoutC);
		mLayout.addView(lineLB, LP_textlayoutB); // 添加元素
		mLayout.addView(mTextViewA, LP_textlayoutA);
		// Setting a listener also makes the layout clickable, which is what lets it take the tap
		// instead of passing it to views behind.
		mLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 消费点击事件，不做处理
			}
		});
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor")); // 设置界面颜色

	}
	
	/**
	 * For example, 48 px with a scaledDensity of 3 gives 16 sp, which draws back at 48 px.
	 */
	public float GetTextSize(float size){

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float value = dm.scaledDensity;

        return size/value * 1.0f;
	}
	//左侧全名
	public void SetTextA(String szTxt)
	{
		// Null is ignored; an empty string clears A.
		if(mTextViewA != null && szTxt != null) {
			mTextViewA.setText(szTxt);
		}
	}
	// 中间部分
	public void SetTextB(String szTxtB1, String szTxtB2)
	{
		// Each half is set independently, and a null argument leaves that half unchanged.
		if(mTextViewB1 != null && szTxtB1 != null) {
			mTextViewB1.setText(szTxtB1); // 内容
		}
		if(mTextViewB2 != null && szTxtB2 != null) {
			mTextViewB2.setText(szTxtB2); // 内容
		}
	}
	/**
	 * Reads only the value part B2, never the note B1, and returns an empty string when it is
	 * missing.
	 */
	public String GetTextB(){
		if(mTextViewB2 != null && mTextViewB2.getText() != null) {
			return mTextViewB2.getText().toString();

		}
		return "";
	}
	/**
	 * Returns the value part C2 only, the same way GetTextB handles B.
	 */
	public String GetTextC() {
		if (mTextViewC2 != null && mTextViewC2.getText() != null) {
			return mTextViewC2.getText().toString();
		}
		return "";
	}
	public void SetTextC(String szTxtC1, String szTxtC2)
	{
		if(mTextViewC1 != null && szTxtC1 != null) {
			mTextViewC1.setText(szTxtC1); // 内容
		}
		if(mTextViewC2 != null && szTxtC2 != null) {
			mTextViewC2.setText(szTxtC2); // 内容
		}
	}

	/**
	 * Changes the value and leaves the note B1 as it is.
	 */
	public void SetTextB2(String szTxtB2)
	{
		if(mTextViewB2 != null && szTxtB2 != null) {
			mTextViewB2.setText(szTxtB2); // 内容
		}
	}

	public void SetTextB2Color(int nColor)
	{
		if(mTextViewB2 != null) {
			mTextViewB2.setTextColor(nColor); // 文字颜色
		}
	}
	/**
	 * Changes only the C value text.
	 */
	public void SetTextC2(String szTxtC2)
	{
		if(mTextViewC2 != null && szTxtC2 != null) {
			mTextViewC2.setText(szTxtC2); // 内容
		}
	}

	public void SetTextC2Color(int nColor)
	{
		if(mTextViewC2 != null) {
			mTextViewC2.setTextColor(nColor); // 文字颜色
		}
	}
	//显示
	public View GetShowView(){
		// The returned layout is what gets shown; this View object is never added to it.
		return (View)mLayout;
	}
	
	

}
