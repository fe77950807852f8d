/*
 * Builds a one-row labelled field out of ordinary views and returns them for the caller to place;
 * the control itself draws nothing. The constructor sets the text size, back colour and a square
 * label size, then CreateCtrl makes the label, content and suffix-button TextViews. GetShowView
 * wraps the row, built once by InitView and then cached, in an outer layout whose background shows
 * as a divider strip. Style, suffix size and label size are read only when InitView first runs, so
 * they must be set before the first GetShowView. Taps on the content view go to the registered
 * OnTextLabelBtnClickListener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

/**
 * 自定义LabelTxt（标签类控件）
 * 样式Style_NoSuffix：不带按钮样式 如：[可用 : 100]  [                 ]
 * 样式Style_Btn：带按钮样式 如：[股票数量 : 100] [全仓] [          ]
 * 样式Style_Text：仅带后边字样样式 如：[股票数量 : 100] [股]  [        ]
 * */

public class tdxTextLabel extends View {
	//创建两个布局
	private RelativeLayout mLayout = null;
	/**
	 * The assembled row. It stays null until the first GetShowView and is then reused, so size and
	 * style changes made after that point never reach it.
	 */
	private RelativeLayout mLayoutTdxLabel = null;
	//标签布局，按钮布局，输入框布局
	private RelativeLayout mLayoutLabel = null, mLayoutView = null, mLayoutSuffix = null;

	/**
	 * Held as a pixel value; GetTextSize converts it before it reaches setTextSize.
	 */
	private float nLabelTextSize = 12; 		// 文本大小
	/**
	 * Kept in a field so a colour set before the row exists is still applied when InitView builds
	 * the row.
	 */
	private int mBackColor = 0;				//输入栏颜色
	private Handler mHandler = null;
	private Context mContext = null;
    private TextView mTxtLabel = null;  // 标签
	private ImageView mImageLabel = null;  // 标签png
    private TextView mText = null;      // 输入框
	private TextView mTxtBtn = null;	// 按钮

	/**
	 * Only STYLE_NOSUFFIX is tested anywhere: SetStyle forces the suffix size to 0 for it, and the
	 * other two values keep the width passed in.
	 */
	public final static int STYLE_NOSUFFIX = 1;
	public final static int STYLE_BTN = 3;
	public final static int STYLE_TEXT = 2;
    private int mStyle = STYLE_NOSUFFIX;	// 默认样式 1：没有后续按钮，3：后续按钮，2：只带文字没按钮

	/**
	 * mSuffixWidth is used as both the width and the height of the suffix box. The label sizes
	 * start as GetValueByVRate(33) and are consumed only by InitView.
	 */
	private int mSuffixWidth = 0, mLabelWidth = 0, mLabelHeight = 0; 	// 文字后续样式部分大小

	private OnTextLabelBtnClickListener mOnBtnClickListener = null;
	// 是否是切换图片模式
	private boolean mbImageLabelMode = false;
	private String mstrImageLabelName = "";
	public tdxTextLabel(Handler aHandler, Context context)
	{
		super(context);

		mHandler = aHandler;
		mContext = context;

		// For example, a normal size of 40 gives 34 here.
		nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.85f; // 字体设置
		mLayout = new RelativeLayout(mContext);

		mBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor"); //背景着色

		// The label box starts out square, with the same value for width and height.
		mLabelHeight = mLabelWidth = tdxAppFuncs.getInstance().GetValueByVRate(33);

		// Runs last because CreateCtrl reads nLabelTextSize, which must already be scaled.
		CreateCtrl();
	}

	/**
	 * 设置样式
	 * @param nStyle 设置样式 一共有3种样式
	 *          (1)STYLE_NOSUFFIX 如：[可用 : 100]  [                 ]
	 *          (2)STYLE_BTN 如 [股票数量 : 100] [全仓] [          ]
	 *          (3) STYLE_TEXT 如：[股票数量 : 100] [股]  [                ]
	 * @param nSuffixWidth  后缀部分的宽高大小
	 */
	public void SetStyle(int nStyle,int nSuffixWidth){
		// Takes effect only if called before the first GetShowView, because InitView reads
		// mSuffixWidth once, when it builds the cached row.
		mStyle = nStyle;

		if(mStyle == STYLE_NOSUFFIX) {
            // A 0x0 suffix box leaves no room for the button, so SetStyle(STYLE_NOSUFFIX, 60)
            // still stores 0.
            mSuffixWidth = 0; //没有后缀按钮样式
        }
        else
            mSuffixWidth = nSuffixWidth;
    }

	// 标签使用jpg
	public void SetImageLabelModel(String szImageName){
		// Null or empty switches the mode off but leaves the previously stored name in place.
		if (szImageName == null || szImageName.isEmpty()){
			mbImageLabelMode = false;
		}else{
			mbImageLabelMode = true;
			mstrImageLabelName = szImageName;
		}
	}
    private void CreateCtrl(){
        // This one params object is shared by all three TextViews, so each one fills its own
        // container.
        LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 字符信息
        mTxtLabel = new TextView(mContext);
        mTxtLabel.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
        mTxtLabel.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("CTRL_TextColor"));
        mTxtLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTxtLabel.setSingleLine(true);
        mTxtLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // TextView.setTextSize(float) takes sp units, so the pixel value is divided by
        // scaledDensity and the text ends up drawn at that pixel size.
        mTxtLabel.setTextSize(GetTextSize(nLabelTextSize));
        mTxtLabel.setLayoutParams(LP_layout);

        mText = new TextView(mContext);
        mText.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
        mText.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("JY_LabelTextColor"));
        mText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mText.setSingleLine(true);
		mText.setPadding(tdxAppFuncs.getInstance().GetMarginLeft(), 0, tdxAppFuncs.getInstance().GetMarginLeft(), 0);  // 输入框的padding
        mText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mText.setTextSize(GetTextSize(nLabelTextSize));
        mText.setLayoutParams(LP_layout);
        // The content view forwards its taps, and the View passed on is mText, which setId gives
        // this control's ID. With no listener set, taps are ignored.
        mText.setOnClickListener(new OnClickListener() {  // 设置输入框
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onClick(v);
            }
        });
        //按钮
        mTxtBtn = new TextView(mContext);
        mTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_button")); //设置按钮样式
        mTxtBtn.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
        mTxtBtn.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("CTRL_BtnTextColor"));
        mTxtBtn.setGravity(Gravity.CENTER);
        mTxtBtn.setSingleLine(true);
        mTxtBtn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mTxtBtn.setTextSize(GetTextSize(nLabelTextSize));
        mTxtBtn.setLayoutParams(LP_layout);
    }

    /**
     * 初始化输入框样式
     * @return returns the initialized view
     */

    private View InitView() {
        // The row is built once; later calls return the same tree, including its sizes from the
        // first build.
        if (mLayoutTdxLabel != null) // 不为空
        {
            return mLayoutTdxLabel;  // 返回布局
        } else {
            mLayoutTdxLabel = new RelativeLayout(this.mContext);
            // Fixed IDs let the RIGHT_OF rule below refer to the label box by its ID.
            mLayoutTdxLabel.setId(10); // 设置ID

            LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            mLayoutTdxLabel.setLayoutParams(LP_layout); // 设置布局

            RelativeLayout.LayoutParams LP_Label = new RelativeLayout.LayoutParams(mLabelWidth, mLabelHeight);
            RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The suffix box is square, mSuffixWidth on each side, so a size of 0 hides it.
            RelativeLayout.LayoutParams LP_Suffix = new RelativeLayout.LayoutParams(mSuffixWidth, mSuffixWidth); //右侧带着标签内容样式

            LP_Label.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5),
                    0,
                    tdxAppFuncs.getInstance().GetValueByVRate(5),
                    0);
            LP_View.setMargins(0, 0, 0, 0);
            LP_Suffix.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),
                    tdxAppFuncs.getInstance().GetValueByVRate(3),
                    tdxAppFuncs.getInstance().GetValueByVRate(5),
                    tdxAppFuncs.getInstance().GetValueByVRate(3));

            mLayoutLabel = new RelativeLayout(this.mContext);
            mLayoutLabel.setId(101); // 标签ID
            mLayoutLabel.setLayoutParams(LP_Label);
            mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL); // 竖直居中

            mLayoutView = new RelativeLayout(this.mContext);
            mLayoutView.setId(102); // 内容显示ID
            mLayoutView.setLayoutParams(LP_View);
            mLayoutView.setGravity(Gravity.CENTER_VERTICAL);

            mLayoutSuffix = new RelativeLayout(this.mContext);
            mLayoutSuffix.setId(103); // 标签样式ID
            mLayoutSuffix.setLayoutParams(LP_Suffix);
            mLayoutSuffix.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL); //靠右居中

            LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); //最左边
            LP_Label.addRule(RelativeLayout.CENTER_VERTICAL);

            // The content box fills the space to the right of the label box, whose margins are 5
            // units on each side.
            LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());

            LP_Suffix.addRule(RelativeLayout.ABOVE, -1);
            LP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            LP_Suffix.addRule(RelativeLayout.CENTER_VERTICAL);

            // Each TextView is placed in its own container.
            mLayoutLabel.addView(mTxtLabel);
            mLayoutSuffix.addView(mTxtBtn);
            mLayoutView.addView(mText);

            mLayoutTdxLabel.addView(mLayoutLabel);
            mLayoutTdxLabel.addView(mLayoutSuffix);
            mLayoutTdxLabel.addView(mLayoutView);
            // Uses the colour stored at build time; SetLayoutBackgroundColor recolours the row
            // later.
            mLayoutTdxLabel.setBackgroundColor(this.mBackColor); // 设置颜色

            return mLayoutTdxLabel;
        }
    }


    public View GetShowView(){
    	
        // The 1-unit bottom margin leaves a strip of the outer layout uncovered, and that strip's
        // background serves as the divider line.
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LP_Top.setMargins(0, 0, 0, tdxAppFuncs.getInstance().GetValueByVRate(1)); //设置间距

        if(mLayout == null){
            mLayout = new RelativeLayout(this.mContext);
            mLayout.setBackgroundColor(Color.rgb(74, 145, 214));    //分隔线颜色
        }

        // Removing the children first detaches the cached row. Without it, a second call would add
        // a view that already has a parent, and the platform throws IllegalStateException for
        // that.
        mLayout.removeAllViews();
        mLayout.addView(InitView(), LP_Top);
        return mLayout;
    }
    /**
     * Updates the stored colour as well, so the colour still applies if the row is built later.
     */
    public void SetLayoutBackgroundColor(int color) {
        this.mBackColor = color;
        if(mLayoutTdxLabel != null)
            mLayoutTdxLabel.setBackgroundColor(color);
    }

    /**
     * Only the 1-unit strip below the row shows this colour.
     */
    public void SetDivideColor(int color) {
    	if(mLayout != null)
    		mLayout.setBackgroundColor(color);
    }

    /**
     * Converts pixels to sp. For example, 34 px with a scaledDensity of 3 gives about 11.33 sp,
     * which setTextSize then draws at 34 px.
     */
    public float GetTextSize(float size){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float value = dm.scaledDensity;

        return size/value * 1.0f;
    }

    /**
     * 设置标签背景图片
     * @param szImage
     */
	public void SetImage(String szImage)
	{
		// A null name leaves the current background unchanged.
		if(mTxtLabel != null && szImage != null) {
			mTxtLabel.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImage));
		}
	}

	/**
	 * 设置输入款的最左边  标签宽度
	 * @param nLabelWidth
	 */
	public void SetLabelWidth(int nLabelWidth)
	{
		// Read only by InitView, so this has to be called before the first GetShowView.
		mLabelWidth = nLabelWidth;
	}

	/**
	 * 设置输入款的最左边  标签高度
	 * @param nLabelHeight
	 */
	public void SetLabelHeight(int nLabelHeight)
	{
		// Like the width, this is read only when InitView first builds the row.
		mLabelHeight = nLabelHeight;
	}

	/**
	 * 设置标签文字
	 * @param szTxt
	 */
    public void SetLabelTxt(String szTxt){
        // Null is ignored; an empty string clears the label.
        if(mTxtLabel != null && szTxt != null) {
            mTxtLabel.setText(szTxt);
        }
    }

	/**
	 * 设置标签文字颜色
	 * @param nTxtColor
	 */
    public void SetLabelTxtColor(int nTxtColor){
        if(mTxtLabel != null) {
            mTxtLabel.setTextColor(nTxtColor);
        }
    }

    public void SetTextColor(int nColor){
        if(mText != null) {
            mText.setTextColor(nColor);
        }
    }

	/**
	 * 设置输入框文字默认颜色
	 * @param nColor
	 */
	public void SetTextHintColor(int nColor){
		if(mText != null) {
			mText.setHintTextColor(nColor);
		}
	}

	/**
	 * 设置输入框提示文字
	 * @param szHint
	 */
	public void SetTextHint(String szHint){
		if(mText != null) {
			mText.setHint(szHint);
		}
	}

	/**
	 * 设置输入框输入的文字
	 * @param szText
	 */
	public void SetText(String szText){
		if(mText != null) {
			mText.setText(szText);
		}
	}

	/**
	 * Copies the ID onto the content view, which is the View handed to the click listener, so a
	 * shared listener can tell controls apart with v.getId().
	 */
	@Override
	public void setId(int nID) {
		super.setId(nID);
		if( mText != null )
		{
			mText.setId(nID);
		}
	}
	/**
	 * 设置后缀按钮文字内容
	 */
    public void SetBtnText(String text){
		// Null is ignored.
		if (mTxtBtn != null && text != null) {
			mTxtBtn.setText(text);
		}
    }
    /**
	 * 设置后缀按钮图片
	 */
    public void SetBtnImage(String szDrawable) {
        if(mTxtBtn != null && szDrawable != null) {
        	mTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szDrawable));
        }
   }
    /**
	 * 获取后缀按钮文字内容
	 */
    public  String GetBtnText(){
    	// Returns the trimmed text, or an empty string if the button is absent.
    	if( mTxtBtn != null)
    		return mTxtBtn.getText().toString().trim();
    	else
    		return "";
    }

    /**
	 * 获取输入框文字内容
	 */
    public String GetText(){
        // Returns the content text trimmed, so leading and trailing spaces are lost.
        if(mText != null)
        	return mText.getText().toString().trim();
    	else
    		return "";
    }

	/**
	 *  设置标签的左边距和后缀的右边距
	 */
    public void setLRMargin(int leftMargin, int rightMargin) {
        // The cast holds because InitView gave this box RelativeLayout.LayoutParams. Calling
        // setLayoutParams again makes the margin change take effect.
        if (mLayoutLabel != null) {
            RelativeLayout.LayoutParams lp_lable = (RelativeLayout.LayoutParams) mLayoutLabel.getLayoutParams();
            lp_lable.leftMargin = leftMargin;
            mLayoutLabel.setLayoutParams(lp_lable);
        }

        if (mLayoutSuffix != null) {
            RelativeLayout.LayoutParams lp_suffix = (RelativeLayout.LayoutParams) mLayoutSuffix.getLayoutParams();
            // Only the right margin changes; the suffix box keeps its top and bottom margins of 3
            // units.
            lp_suffix.rightMargin = rightMargin;
            mLayoutSuffix.setLayoutParams(lp_suffix);
        }
    }

    public void SetOnTextLabelBtnClickListener(OnTextLabelBtnClickListener l) {
        mOnBtnClickListener = l;
    }

    /**
     * Implementations receive the tapped content view, whose ID matches this control's ID.
     */
    public interface OnTextLabelBtnClickListener {
        public void onClick(View v);
    }
}
