/*
 * Wraps a single-line text field and a clear icon, and returns them in a lazily built
 * RelativeLayout through GetShowView. This View subclass only holds the parts and is not itself
 * the widget that gets shown. The constructor creates the field (a tdxEditTextV2 or a plain
 * EditText) and the icon through CreateCtrl, and InitView places both in the container on first
 * request. The clear icon appears only when setHasDelImg(true) is set and the text is not empty.
 * Tapping an empty field asks the clipboard listener to fill it, and most setters forward to the
 * field, with tdxEditTextV2-specific ones ignored for a plain EditText.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class V3tdxEditLabelBySysV2 extends View {

	private RelativeLayout mLayoutLabel = null;

	private RelativeLayout mLayoutView = null;

	private RelativeLayout mLayoutSuffix = null;

	private float nLabelTextSize = 12;

	private Context mContext = null;

	private EditText mEdit = null;

	private int mBackColor = 0;

	public static final int STYLE_NOSUFFIX = 0x00000001;
	public static final int STYLE_TEXT = 0x00000002;
	public static final int STYLE_BTN = 0x00000003;

	private int mStyle = STYLE_NOSUFFIX;

	private int mSuffixWidth = 0;

	private OnDelImgBtnClickListener mOnDelImgBtnClickListener = null;
	
	private boolean mDelImgVisible = false;
	
	private ImageView mDelImg;

	private OnCopyFromClipBoardListener mOnCopyFromClipBoardListener;

	public V3tdxEditLabelBySysV2(Context context,boolean bUseTdxEdit) {
		super(context);
		mContext = context;

		// The field's text size is 85% of the app's normal size; for example, a normal size of 20
		// gives 17.
		nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.85f;
		mBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");

		CreateCtrl(bUseTdxEdit);

	}

	/**
	 * STYLE_NOSUFFIX forces the width to 0 whatever is passed, while the other styles keep it, so
	 * SetStyle(STYLE_TEXT, 80) stores 80.
	 */
	public void SetStyle(int nStyle, int nSuffixWidth) {
		mStyle = nStyle;
		if (mStyle == STYLE_NOSUFFIX) {
			mSuffixWidth = 0;
		} else {
			mSuffixWidth = nSuffixWidth;
		}
	}

	private void CreateCtrl(boolean bUseTdxEdit) {
		LinearLayout.LayoutParams LP_layout = null;

		LP_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The tdxEditTextV2 gets the raw size, while the plain EditText gets it divided by
		// scaledDensity through GetTextSize.
		if (bUseTdxEdit) {
			mEdit = new tdxEditTextV2(mContext);
			mEdit.setTextSize(nLabelTextSize);
			((tdxEditTextV2) mEdit)
					.SetNoBackGround();
			mEdit.setBackgroundColor(Color.RED);
		} else {
			mEdit = new EditText(mContext);
			mEdit.setTextSize(GetTextSize(nLabelTextSize));
		}

		mEdit.setHint("");
		mEdit.setHintTextColor(tdxColorSetV2.getInstance().GetDefaultColor("NoteTxtColor"));
		mEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mEdit.setLetterSpacing(0.02f);
		}
		mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Clearing the platform background lets the container's colour show behind the text.
		mEdit.setBackgroundDrawable(null);
		mEdit.setLayoutParams(LP_layout);
		// Re-evaluates the clear icon after every edit, including programmatic setText calls.
		mEdit.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String text = mEdit.getText().toString();
				if (mDelImgVisible && !TextUtils.isEmpty(text)) {
					mDelImg.setVisibility(VISIBLE);
				} else {
					mDelImg.setVisibility(GONE);
				}	
			}
		});
		// The focus listener is attached only if the flag is already true when CreateCtrl runs; a
		// later setHasDelImg call does not add it.
		if (mDelImgVisible) {
			mEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String text = mEdit.getText().toString();
					if (mDelImgVisible && hasFocus && !TextUtils.isEmpty(text)) {
						mDelImg.setVisibility(VISIBLE);
					} else {
						mDelImg.setVisibility(GONE);
					}
				}
			});
		}

		// Only a tap on an empty field triggers the clipboard callback; taps on a field with text
		// do nothing here.
		mEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String text = mEdit.getText().toString();
				if (TextUtils.isEmpty(text) && mOnCopyFromClipBoardListener != null){
					mOnCopyFromClipBoardListener.setDataFromClipBoard();
				}
			}
		});
		
		// The icon starts hidden and is shown only by the text watcher or the focus listener.
		mDelImg = new ImageView(mContext);
		mDelImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_clear"));
		mDelImg.setVisibility(GONE);
		mDelImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Emptying the text runs afterTextChanged, which hides the icon before the
				// external listener is notified.
				mEdit.setText("");
				if (mOnDelImgBtnClickListener != null) {
					mOnDelImgBtnClickListener.onDelImgClick(v);
				}
			}
		});		
	}

	/**
	 * Built once and cached, because mEdit and mDelImg can have only one parent and adding them a
	 * second time would throw.
	 */
	private View InitView() {
		if (mLayoutView != null) {
			return mLayoutView;
		}
		RelativeLayout.LayoutParams LP_View = null;
		RelativeLayout.LayoutParams lp_del = null;
		float fSuffRate = 0;

		if (mSuffixWidth < tdxAppFuncs.getInstance().GetValueByVRate(45)) {
			fSuffRate = mSuffixWidth * 2;
		}

		LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// The icon is a 25-unit square pinned to the right and centred vertically, so it sits over
		// the right end of the full-width field.
		lp_del = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetValueByVRate(25), tdxAppFuncs.getInstance().GetValueByVRate(25));
		lp_del.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp_del.addRule(RelativeLayout.CENTER_VERTICAL);

		LP_View.setMargins(0, 0, 0, 0);
		mLayoutView = new RelativeLayout(mContext);
		mLayoutView.setId(View.generateViewId());
		mLayoutView.setLayoutParams(LP_View);
		mLayoutView.setGravity(Gravity.CENTER_VERTICAL);

		mLayoutView.addView(mEdit);
		mLayoutView.addView(mDelImg, lp_del);
		
		mLayoutView.setBackgroundColor(mBackColor);
		return mLayoutView;
	}

	public View GetShowView() {
		return InitView();
	}

	/**
	 * The colour is stored so that a container built later by InitView still picks it up.
	 */
	public void SetLayoutBackgroundColor(int color) {
		mBackColor = color;
		if (mLayoutView != null)
			mLayoutView.setBackgroundColor(color);
	}

	public void SetEditHintTextColor(int color) {
		if (mEdit != null) {
			mEdit.setHintTextColor(color);
		}
	}

	/**
	 * Unlike SetLayoutBackgroundColor, the colour is not stored, so calling this before
	 * GetShowView has no effect.
	 */
	public void SetDivideColor(int color) {
		if (mLayoutView != null) {
			mLayoutView.setBackgroundColor(color);
		}
	}

	public void SetEditTextColor(int color) {
		if (mEdit != null) {
			mEdit.setTextColor(color);
		}
	}

	/**
	 * setCompoundDrawables uses the drawable's existing bounds, so the caller must set them first;
	 * the padding is scaled by GetValueByVRate.
	 */
	public void SetEditTextDrawable(Drawable jylxDrawable, int nPadding) {
		if (mEdit != null && jylxDrawable != null) {
			mEdit.setCompoundDrawables(null, null, jylxDrawable, null);
			mEdit.setCompoundDrawablePadding(tdxAppFuncs.getInstance()
					.GetValueByVRate(nPadding));
		}
	}

    /**
     * Divides by scaledDensity, so 17 at a scaledDensity of 3 gives about 5.67; the multiplication
     * by 1 changes nothing.
     */
    public float GetTextSize(float size) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        return (size / value) * 1;
    }
    
	@Override
	public void setId(int nID){
		// Copies the ID to the field so that a lookup by this ID inside the shown layout finds the
		// field.
		super.setId(nID);
		if (mEdit != null) {
			mEdit.setId(nID);
		}
	}
	
	public void SetEditHint(String szHint) {
		if (mEdit != null) {
			mEdit.setHint(szHint);
		}
	}

	public void SetEditText(String szText) {
        if (mEdit != null) {
            mEdit.setText(szText);
        }
    }
	
	/**
	 * Read-only removes the cursor and focusability; SetReadOnly applies the same steps.
	 */
	public void SetEditReadOnly(boolean bReadOnly){
		if (mEdit != null) {
    		if(bReadOnly){
    			mEdit.setCursorVisible(false);
    	        mEdit.setFocusable(false);
    	        mEdit.setFocusableInTouchMode(false);
    		}else{
    			mEdit.setCursorVisible(true);
    	        mEdit.setFocusable(true);
    	        mEdit.setFocusableInTouchMode(true);
    		}
		}
	}
	
	/*
	 * 不可编辑键盘不弹出
	 * */
	public void SetProhibitEdit(boolean bProhibit){
		// Only a tdxEditTextV2 field reacts; a plain EditText ignores the call.
		if (mEdit != null) {
			if (mEdit instanceof  tdxEditTextV2){
				((tdxEditTextV2)mEdit).SetKeyBoardVisibilit(bProhibit);
			}
		}
	}
	
	public void SetEditTypePassword(){
		if (mEdit != null) {
			// Masks the text with asterisks but leaves the input type unchanged.
			mEdit.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());//设置为密码框
		}
	}
    
	public void SetInputType(int nType){
		if (mEdit != null) {
			mEdit.setInputType(nType);
		}
	}
	
    public void SetTdxType(int nType){
    }
   
    /**
     * The length limit applies only to a tdxEditTextV2 field.
     */
    public void SetTdxLen(int nlen) {
        if (mEdit != null) {
            if (mEdit instanceof tdxEditTextV2) {
                ((tdxEditTextV2) mEdit).SetTdxLen(nlen);
            }
        }
    }

    public void SetReadOnly(boolean bReadOnly) {
    	if (mEdit != null) {
    		if(bReadOnly){
    			mEdit.setCursorVisible(false);
    	        mEdit.setFocusable(false);
    	        mEdit.setFocusableInTouchMode(false);
    		}else{
    			mEdit.setCursorVisible(true);
    	        mEdit.setFocusable(true);
    	        mEdit.setFocusableInTouchMode(true);
    		}
    	}
    }

    /**
     * The result is trimmed, so "  abc " gives "abc"; without a field it returns an empty string.
     */
    public String GetEditText() {
        if (mEdit != null) {
            return mEdit.getText().toString().trim();
        }
        return "";
    }

    public EditText GetEditTextView() {
        return mEdit;
    }

    /**
     * The flag is read on the next text change and does not show or hide the icon immediately.
     */
    public void setHasDelImg(boolean visible) {
    	mDelImgVisible = visible;
    }
    
    /**
     * Each margin is applied only when its layout exists, so a null layout is skipped.
     */
    public void setLRMargin(int leftMargin,int rightMargin) {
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
    
    public interface OnEditLabelBtnClickListener{
        void onClick(View view);
    }
    
    public interface OnDelImgBtnClickListener{
    	void onDelImgClick(View view);
    }
    
    public void SetOnDelImgBtnClickListener(OnDelImgBtnClickListener l) {
    	mOnDelImgBtnClickListener = l;
    }

    public interface OnCopyFromClipBoardListener{
    	void setDataFromClipBoard();
	}

	public void setOnCopyFromClipBoardListener(OnCopyFromClipBoardListener l) {
		mOnCopyFromClipBoardListener = l;
	}
    
    /**
     * The listener is passed on only when the field is a tdxEditTextV2.
     */
    public void SetTdxEditV2Listener(tdxEditTextV2.tdxEditTextV2Listener l) {
        if (mEdit != null) {
            if (mEdit instanceof tdxEditTextV2) {
                ((tdxEditTextV2) mEdit).SetTdxEditV2Listener(l);
            }
        }
    }

	/**
	 * Replaces any current transformation, including the asterisk masking set by
	 * SetEditTypePassword.
	 */
	public void setTransformationMethod(TransformationMethod method) {
		if (mEdit != null) {
			mEdit.setTransformationMethod(method);
		}
	}

}
