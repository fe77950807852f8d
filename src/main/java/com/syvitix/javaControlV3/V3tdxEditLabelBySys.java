/*
 * Builds a labeled single-line input row: a label on the left, an edit field in the middle with an
 * optional clear image, and an optional suffix button on the right. The view itself is not the
 * row; callers take the row from GetShowView. The constructor reads sizes, colors and the password
 * style from app-wide singletons, then CreateCtrl makes the child views. InitView wires them into
 * a RelativeLayout tree only once and caches it, so style, suffix width and label size must be set
 * before the first GetShowView. Listener fields for the suffix click, the clear click and
 * clipboard paste are read only when those events fire.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.AsteriskPasswordTransformationMethod;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxYzmCodeBitmap;

// 功能:支持2中功能 1: 只有LeftLabel + View  2: LeftLabel + View + 右边有按钮或者说明字形
public class V3tdxEditLabelBySys extends View
{
	//大多数 Label 文本 与 EDIT之间距为 5
	/**
	 * 样式 无后缀
	 */
	public static final int STYLE_NOSUFFIX = 1;
	/**
	 * 样式 文本
	 */
	public static final int STYLE_TEXT = 2;
	/**
	 * 样式 按钮
	 */
	public static final int STYLE_BTN = 3;
	
	/**
	 * Outer container; because GetShowView gives the inner row a bottom margin, this view's
	 * background shows through as a divider line, which SetDivideColor recolors.
	 */
	private RelativeLayout mLayout = null;
	/**
	 * Cached row built by InitView; once non-null, later calls to SetStyle, SetLabelWidth or
	 * SetLabelHeight no longer change its layout.
	 */
	private RelativeLayout mLayoutTdxLabel= null;
	
	private RelativeLayout mLayoutLabel = null;
	private RelativeLayout mLayoutView = null;
	private RelativeLayout mLayoutSuffix = null;
	
	private UIViewBase mOwnerView = null;
	/**
	 * Base text size treated as pixels: GetTextSize converts it to sp before it reaches
	 * setTextSize.
	 */
	private float nLabelTextSize = 12;
	
	private Handler mHandler = null;
	private Context mContext = null;
	
	private TextView mTxtLabel = null;
	private EditText mEdit = null;
	private TextView mTxtBtn = null;
	private ImageView mDelImg;
	
	private int mBackColor = 0;
	private int mStyle = STYLE_NOSUFFIX;
	/**
	 * Side length of the square suffix button; InitView derives the suffix area width from it, and
	 * it is 0 for STYLE_NOSUFFIX.
	 */
	private int mSuffixWidth = 0;
	private int mLabelWidth = 0;
	private int mLabelHeight = 0;
	
	private OnEditLabelBtnClickListener mOnBtnClickListener = null;
	private OnDelImgBtnClickListener mOnDelImgBtnClickListener = null;
	private OnCopyFromClipBoardListener mOnCopyFromClipBoardListener;
	/**
	 * Gate for the clear image; the text watcher and focus listener show the image only while this
	 * is true.
	 */
	private boolean mDelImgVisible = false;
	
	private int mJyLoginMMStyle = 0;//交易登录密码样式：1 系统密码样式，其他 星号样式
	
	public V3tdxEditLabelBySys(Handler handler, Context context, UIViewBase owner, 
			boolean bUseTdxEdit)
	{
		super(context);
		
		mHandler = handler;
		mContext = context;
		mOwnerView =  owner;
		
		// Example: if GetNormalSize returns 20, the base size is 17.
		nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize()*0.85f;
		
		mLayout = new RelativeLayout(mContext);
		
		//默认
		mBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
		
		// The label area starts out square; SetLabelWidth and SetLabelHeight override either side,
		// but only before InitView runs.
		mLabelHeight = mLabelWidth = tdxAppFuncs.getInstance().GetValueByVRate(33.f);
		
		//交易登录密码样式：1 系统密码样式，其他 星号样式
		mJyLoginMMStyle = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMMSTYLE", 0);
		
		// Must come after the text size is computed above, because CreateCtrl sizes every child
		// text from nLabelTextSize.
		CreateCtrl(bUseTdxEdit);
	}
	
	/**
	 * 设置样式
	 * @param style 样式 { @link V3tdxEditLabelBySys.STYLE_NOSUFFIX, V3tdxEditLabelBySys.STYLE_TEXT, V3tdxEditLabelBySys.STYLE_BTN }
	 * @param suffixWidth 右部按钮等宽度
	 */
	public void SetStyle(int style, int suffixWidth){
		
		mStyle = style;
		// With STYLE_NOSUFFIX the width becomes 0, so InitView computes a suffix area of 0 * 2 = 0
		// and the edit field spans to the right edge.
		if(mStyle == STYLE_NOSUFFIX){
			mSuffixWidth = 0;
		} else {
			mSuffixWidth = suffixWidth;
			LinearLayout.LayoutParams LP_layout = null;
			LP_layout = new LinearLayout.LayoutParams(
					mSuffixWidth, mSuffixWidth);
			// Makes the button a square of suffixWidth on each side; mTxtBtn always exists here
			// because the constructor already ran CreateCtrl.
			mTxtBtn.setLayoutParams(LP_layout);
		}
	}
	
	/**
	 * Creates and configures the label, edit, suffix button and clear image, but attaches none of
	 * them; InitView places them in layouts.
	 */
	private void CreateCtrl(boolean bUseTdxEdit){
		
		// One params object, MATCH_PARENT in both directions, is given to the label, the edit
		// field and the button.
		LinearLayout.LayoutParams LP_layout = null; 
		LP_layout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		mTxtLabel = new TextView(mContext);
		mTxtLabel.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mTxtLabel.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		mTxtLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtLabel.setSingleLine(true);
		mTxtLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));//end 末尾省略号显示
		mTxtLabel.setTextSize(GetTextSize(nLabelTextSize));
		mTxtLabel.setLayoutParams(LP_layout);

		// The tdxEditText branch passes nLabelTextSize unchanged, whereas the plain EditText
		// receives it through GetTextSize.
		if(bUseTdxEdit){
			mEdit = new tdxEditText(mContext, mOwnerView, mHandler);
			mEdit.setTextSize(nLabelTextSize);
			((tdxEditText)mEdit).SetNoBackGround();
		}
		else{
			mEdit = new EditText(mContext);
			mEdit.setTextSize(GetTextSize(nLabelTextSize));
		}
		
		mEdit.setHint("");	
		mEdit.setHintTextColor(tdxColorSetV2.getInstance().GetDefaultColor("NoteTxtColor"));
		mEdit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

		// setLetterSpacing only exists from API 21 onward.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			mEdit.setLetterSpacing(0.02f);
		}		
		mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Removing the edit background lets the row's background color show behind the text.
		mEdit.setBackgroundDrawable(null);
		mEdit.setLayoutParams(LP_layout);
		
		mEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only text content and mDelImgVisible decide here, not focus. So SetEditText with
				// non-empty text shows the image even on an unfocused field, and clearing the text
				// hides it.
				String content = mEdit.getText().toString();
				if(mDelImgVisible && !TextUtils.isEmpty(content)) {
					mDelImg.setVisibility(View.VISIBLE);
				} else {
					mDelImg.setVisibility(View.GONE);
				}
			}
		});
		
		mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String content = mEdit.getText().toString();
				// Losing focus always hides the clear image; gaining focus shows it only if
				// enabled and the text is non-empty.
				if(mDelImgVisible && hasFocus && !TextUtils.isEmpty(content)) {
					mDelImg.setVisibility(View.VISIBLE);
				} else {
					mDelImg.setVisibility(View.GONE);
				}
			}
		});
		
		mEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = mEdit.getText().toString();
				// A tap on an empty field asks the listener to fill it from the clipboard; taps on
				// a non-empty field do nothing here.
				if(TextUtils.isEmpty(content) && mOnCopyFromClipBoardListener != null) {
					mOnCopyFromClipBoardListener.setDataFromClipBoard();
				}
			}
		});
		
		mTxtBtn = new TextView(mContext);
		// Default button background; SetBtnImage and SetBtnTextDrawable replace it.
		mTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_button"));
		mTxtBtn.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mTxtBtn.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("BtnTxtColor"));
		mTxtBtn.setGravity(Gravity.CENTER);
		mTxtBtn.setSingleLine(true);
		mTxtBtn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));//end 末尾省略号显示
		mTxtBtn.setTextSize(GetTextSize(nLabelTextSize));
		mTxtBtn.setLayoutParams(LP_layout);
		
		//加入清空图片
		mDelImg = new ImageView(mContext);
		mDelImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_clear"));
		// Starts hidden; only the text watcher or focus listener can make it visible.
		mDelImg.setVisibility(View.GONE);
		
		mDelImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// setText("") triggers afterTextChanged, which hides the image because the content
				// is now empty, before the listener below is called.
				mEdit.setText("");
				if(mOnDelImgBtnClickListener != null) {
					mOnDelImgBtnClickListener.onDelImgClick(view);
				}
			}
		});
	}
	
	/**
	 * Builds the row on first use and returns the cached instance afterwards, so sizes read here
	 * are fixed from then on.
	 */
	private View InitView(){

		if(mLayoutTdxLabel != null)
			return mLayoutTdxLabel;
		
		mLayoutTdxLabel = new RelativeLayout(mContext);
		// RelativeLayout rules refer to siblings by id, so the row and its three areas get fixed
		// ids (10, 101, 102, 103).
		mLayoutTdxLabel.setId(10);
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayoutTdxLabel.setLayoutParams(LP_layout);
		
		int nSufWidth = mSuffixWidth;
		// Narrow suffixes get double the space. Example: if GetValueByVRate(45) returns 90, a
		// suffix width of 60 yields an area of 120, while a width of 100 stays 100.
		if(nSufWidth < tdxAppFuncs.getInstance().GetValueByVRate(45)){
			nSufWidth = mSuffixWidth*2;
		}
		
		RelativeLayout.LayoutParams LP_Label = new RelativeLayout.LayoutParams(
				mLabelWidth, mLabelHeight);
		LP_Label.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams( 
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		RelativeLayout.LayoutParams LP_Suffix = new RelativeLayout.LayoutParams( 
				nSufWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		
		RelativeLayout.LayoutParams lp_del = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(25), tdxAppFuncs.getInstance().GetValueByVRate(25));
		// This rule depends on mEdit having an id, which only setId gives it, so setId must be
		// called before GetShowView for the image to align with the edit field's right edge.
		lp_del.addRule(RelativeLayout.ALIGN_RIGHT, mEdit.getId());
		lp_del.addRule(RelativeLayout.CENTER_VERTICAL);
		
		LP_Label.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
		LP_View.setMargins(0, 0, 0, 0);
		// The suffix area is inset 3 units at top and bottom and 5 at the right, with no left gap,
		// so the button sits inside the row's height.
		LP_Suffix.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),tdxAppFuncs.getInstance().GetValueByVRate(3), tdxAppFuncs.getInstance().GetValueByVRate(5), tdxAppFuncs.getInstance().GetValueByVRate(3));
		
		mLayoutLabel = new RelativeLayout(mContext);
		mLayoutLabel.setId(101);
		mLayoutLabel.setLayoutParams(LP_Label);
		mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL);
		
		mLayoutView = new RelativeLayout(mContext);
		mLayoutView.setId(102);
		mLayoutView.setLayoutParams(LP_View);
		mLayoutView.setGravity(Gravity.CENTER_VERTICAL);
		
		mLayoutSuffix = new RelativeLayout(mContext);
		mLayoutSuffix.setId(103);
		mLayoutSuffix.setLayoutParams(LP_Suffix);
		mLayoutSuffix.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		mLayoutSuffix.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				if(mOnBtnClickListener != null)
					mOnBtnClickListener.onClick(mEdit);
			}
		});
		
		LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Label.addRule(RelativeLayout.CENTER_VERTICAL);
		// The edit area stretches between the label on the left and the suffix on the right,
		// taking all remaining width.
		LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());
		LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());
		LP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_Suffix.addRule(RelativeLayout.CENTER_VERTICAL);
		
		mLayoutLabel.addView(mTxtLabel);
		mLayoutSuffix.addView(mTxtBtn);
		mLayoutView.addView(mEdit);
		//删除图片按钮
		mLayoutView.addView(mDelImg, lp_del);

		mLayoutTdxLabel.addView(mLayoutLabel);
		mLayoutTdxLabel.addView(mLayoutSuffix);
		mLayoutTdxLabel.addView(mLayoutView);
		
		// Applies the color stored by the constructor or by an earlier SetLayoutBackgroundColor
		// call.
		mLayoutTdxLabel.setBackgroundColor(mBackColor);
	
		return mLayoutTdxLabel;
	}
	
	/**
	 * Each call detaches the cached row from the outer container and re-adds it, returning the
	 * same outer container every time.
	 */
	public View GetShowView(){
				
		RelativeLayout.LayoutParams LP_Top = null;
		LP_Top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		// The 1-unit bottom margin leaves a strip of the outer container's background visible
		// below the row.
		LP_Top.setMargins(0, 0, 0, tdxAppFuncs.getInstance().GetValueByVRate(1));
		
		if(mLayout == null){
			mLayout = new RelativeLayout(mContext);
			mLayout.setBackgroundColor(Color.rgb(74, 145, 214));
		}
		
		mLayout.removeAllViews();
		mLayout.addView(InitView(),LP_Top);
		
		return mLayout;
	}
	
	/**
	 * 设置背景色
	 * @param color 色值
	 */
	public void SetLayoutBackgroundColor(int color){
		
		// Stored so that a row built later by InitView also gets the color.
		mBackColor = color;
		if(mLayoutTdxLabel != null){
			mLayoutTdxLabel.setBackgroundColor(color);
		}
	}
	
	/**
	 * 设置左边标题宽度,像素
	 * @param nLabelWidth 宽度,px
	 */
	public void SetLabelWidth(int nLabelWidth){
		// Only stored; it takes effect only if set before the first GetShowView.
		mLabelWidth = nLabelWidth;
	}
	/**
	 * 设置左边标题高度,像素
	 * @param nLabelHeight 高度,px
	 */
	public void SetLabelHeight(int nLabelHeight){
		mLabelHeight = nLabelHeight;
	}

	/**
	 * 设提示字体色
	 * @param color 色值
	 */
	public void SetEditHintTextColor(int color){
		if(mEdit != null)
			mEdit.setHintTextColor(color);
	}
	
	/**
	 * 设置边线色
	 * @param color 色值
	 */
	public void SetDivideColor(int color){
		if(mLayout != null){
			mLayout.setBackgroundColor(color);
		}
	}
	
	/**
	 * 设置字体色
	 * @param color 色值
	 */
	public void SetEditTextColor(int color){
		if(mEdit != null){
			mEdit.setTextColor(color);
		}
	}
	
	/**
	 * 设置输入框右侧图片
	 * @param jylxDrawable 图片
	 * @param nPadding 图片与文字间距
	 */
	public void SetEditTextDrawable(Drawable jylxDrawable, int nPadding){
		if(mEdit != null && jylxDrawable != null){
			mEdit.setCompoundDrawables(null, null, jylxDrawable, null);
			// The padding is in rate units and is scaled by GetValueByVRate. Because
			// setCompoundDrawables is used, the drawable needs its bounds set by the caller to be
			// visible.
			mEdit.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(nPadding));
		}
	}
	
	/**
	 * 获取字体大小
	 * @param size 字体大小
	 * 
	 */
	public float GetTextSize(float size){
		// Converts pixels to sp by dividing by scaledDensity. Example: 17 px on a screen with
		// scaledDensity 2 gives 8.5 sp, which renders back at 17 px.
		float value = 0;
		DisplayMetrics dm = this.getResources().getDisplayMetrics();   
	    value = dm.scaledDensity;
	    
	    return size / value * 1.f;
	}
	
	
	/**
	 * 设置ID
	 * @param nID ID
	 */
	@Override
	public void setId(int nID){
		super.setId(nID);
		
		// Copies the id onto the edit field, which the clear image's ALIGN_RIGHT rule in InitView
		// refers to.
		if(mEdit != null)
			mEdit.setId(nID);
	}
	
	
	/**
	 * 设置左边的背景图片
	 * @param szImage 图片字符串
	 */
	public void SetImage(String szImage){
		
		if(mTxtLabel != null && szImage != null){
			// Sets the label's background drawable, not its text.
			mTxtLabel.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImage));
		}
	}
	
	/**
	 * 设置左边的字
	 * @param szTxt 字
	 */
	public void SetLabelTxt(String szTxt){
		
		if(mTxtLabel != null && szTxt != null){
			mTxtLabel.setText(szTxt);
		}
	}
	
	/**
	 * 设置Label Text color
	 * @param nTxtColor 字color
	 */
	public void SetLabelTxtColor(int nTxtColor){
		
		if(mTxtLabel != null){
			mTxtLabel.setTextColor(nTxtColor);
		}
	}
	
	/**
	 * 设置提示字
	 * @param szHint 字
	 */
	public void SetEditHint(String szHint){
		
		if(mEdit != null){
			mEdit.setHint(szHint);
		}
	}
	
	/**
	 * 设置text
	 * @param szText 字
	 */
	public void SetEditText(String szText){
		
		if(mEdit != null){
			mEdit.setText(szText);
		}
	}
	
	/**
	 * 设置是否只读
	 * @param bReadOnly 是否只读
	 * 
	 */
	public void SetEditReadOnly(boolean bReadOnly){
		if(mEdit != null){
    		// Same effect as SetReadOnly. The field can no longer take focus or show a cursor, but
    		// SetEditText can still change its text.
    		if(bReadOnly == true){
    			mEdit.setCursorVisible(false);
    			mEdit.setFocusable(false);
    			mEdit.setFocusableInTouchMode(false);
    		}
    		else{
    			mEdit.setCursorVisible(true);
    			mEdit.setFocusable(true);
    			mEdit.setFocusableInTouchMode(true);
    		}
    	}
	}
	
	/**
	 * 设置InputTypePassword
	 * 
	 */
	public void SetEditTypePassword(){
		if(mEdit != null){
			// Only the display is masked; the input type set earlier is left unchanged.
			if(mJyLoginMMStyle == 1){
				mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			else{
				mEdit.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());
			}
		}
	}
	
	/**
	 * 设置Edit的InputType
	 * @param nType InputType
	 * 
	 */
	public void SetInputType(int nType){
		if(mEdit != null){
			// Replaces the TYPE_CLASS_TEXT set in CreateCtrl.
			mEdit.setInputType(nType);
		}
	}
	
	/**
	 * Edit的Tdx Type，当前无操作
	 * @param nType InputType
	 * 
	 */
	public void SetTdxType(int nType){
	}
	
	/**
	 * 设置Edit的Tdx Len
	 * @param nlen 长度
	 * 
	 */
	public void SetTdxLen(int nlen){
		// Has an effect only when the constructor was asked for a tdxEditText; a plain EditText
		// ignores it.
		if(mEdit != null && mEdit instanceof tdxEditText){
			((tdxEditText)mEdit).SetTdxLen(nlen);
		}
	}
	
	/**
	 * 设置右边 OR 下面的按钮上显示的字,只能是 STYLE_TEXT 样式
	 * @param text 字
	 */
	public void SetBtnText(String text){
		
		if(mTxtBtn != null && text != null){
			mTxtBtn.setText(text);
		}
	}
	/**
	 * 设置右边验证码图片
	 * @param text 字
	 */
	public void SetBtnTextDrawable(String text){
		
		if(mTxtBtn != null && text != null){
		    // The code bitmap is 1.7 times as wide as the suffix and as high as it. Example: a
		    // suffix width of 60 gives 102 by 60.
		    mTxtBtn.setBackgroundDrawable(new BitmapDrawable(tdxYzmCodeBitmap.getInstance().cratebitmap(mContext, (int)(mSuffixWidth*1.7), mSuffixWidth, text)));
		}
	}
	
	/**
	 * 设置右边 OR 下面的按钮上显示的字颜色,只能是 STYLE_TEXT 样式
	 * @param nColor 颜色
	 */
	public void SetBtnTextColor(int nColor){
		
		if(mTxtBtn != null){
			mTxtBtn.setTextColor(nColor);
		}
	}
	
	/**
	 * 设置右边 OR 下面的按钮上显示的图片
	 * @param szDrawable 图
	 *   可为空
	 */
	public void SetBtnImage(String szDrawable){
		
		if(mTxtBtn != null){
			
			// A null name clears the button background, including the default one.
			if(szDrawable != null)
				mTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szDrawable));
			else
				mTxtBtn.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * 得到右边 OR 下面的按钮上显示的字
	 */
	public String GetBtnText(){
		
		if(mTxtBtn != null){
			// Trimmed, so surrounding spaces on the button text are not returned.
			return mTxtBtn.getText().toString().trim();
		}
		
		return "";
	}
	
	/**
	 * 设置右边 OR 下面的按钮上 visi
	 */
	public void SetTxtBtnVisi(int visibility){
		if(mTxtBtn != null){
			mTxtBtn.setVisibility(visibility);
		}
	}
	
	/**
	 * 设置是否只读
	 * @param bReadOnly 是否只读
	 * 
	 */
	public void SetReadOnly(boolean bReadOnly){
		
		if(mEdit != null){
    		if(bReadOnly == true){
    			mEdit.setCursorVisible(false);
    			mEdit.setFocusable(false);
    			mEdit.setFocusableInTouchMode(false);
    		}
    		else{
    			mEdit.setCursorVisible(true);
    			mEdit.setFocusable(true);
    			mEdit.setFocusableInTouchMode(true);
    		}
    	}
	}
	
	/**
	 * 获取Edit中的Text
	 * 
	 */
	public String GetEditText(){
		if(mEdit != null){
    		// Trimmed, so leading and trailing spaces the user typed are dropped; empty when there
    		// is no edit field.
    		return mEdit.getText().toString().trim();
    	}
		
		return "";
	}
	
	/**
	 * 获取Edit
	 * 
	 */
	public View GetEditTextView(){
		// Returns the edit field itself, which is a tdxEditText when the constructor was asked for
		// one.
		return mEdit;
	}

	/**
	 * 是否带有删除图片
	 * 
	 */
	public void setHasDelImg(boolean visible) {
		// Only stored; the image is shown or hidden on the next text or focus change, not right
		// away.
		mDelImgVisible = visible;
	}

	/**
	 * 设置lablelayout左边距以及btnlayout右边距
	 *
	 */
	public void setLRMargin(int leftMargin, int rightMargin) {
		// Only works after GetShowView has built the areas; before that both are null and nothing
		// changes. It overwrites the 5-unit margins set by InitView.
		if (mLayoutLabel != null) {
			RelativeLayout.LayoutParams lp_lable = (RelativeLayout.LayoutParams) mLayoutLabel.getLayoutParams();
			lp_lable.leftMargin = leftMargin;
			mLayoutLabel.setLayoutParams(lp_lable);
		}
		if (mLayoutSuffix != null) {
			RelativeLayout.LayoutParams lp_suffix = (RelativeLayout.LayoutParams) mLayoutSuffix.getLayoutParams();
			lp_suffix.rightMargin = rightMargin;
			mLayoutSuffix.setLayoutParams(lp_suffix);
		}
	}

	/**
	 * 右边按钮点击回调
	 * 
	 */
	public void SetOnEditLabelBtnClickListener(OnEditLabelBtnClickListener l){
		// The listener receives the edit field as its argument, not the suffix area that was
		// tapped.
		mOnBtnClickListener = l;
	}

	/**
	 * 按钮点击回调
	 *
	 */
	public interface OnEditLabelBtnClickListener{
		
		void onClick(View v);
	}
	
	/**
	 * 右边删除图片点击回调
	 * 
	 */
	public void SetOnDelImgBtnClickListener(OnDelImgBtnClickListener l){
		mOnDelImgBtnClickListener = l;
	}
	
	/**
	 * 右边删除图片点击回调
	 * 
	 */
	public interface OnDelImgBtnClickListener{
		
		void onDelImgClick(View v);
	}

	/**
	 * Called only when the user taps the field while it is empty.
	 */
	public void setOnCopyFromClipBoardListener(OnCopyFromClipBoardListener l) {
		mOnCopyFromClipBoardListener = l;
	}

	public interface OnCopyFromClipBoardListener {
		void setDataFromClipBoard();
	}
}
