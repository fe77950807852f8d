/*
 * Builds a numeric entry control: an EditText between a minus button on the left and a plus button
 * on the right, all in a RelativeLayout. Callers must show the layout from GetLayoutView, because
 * this View subclass draws none of those children itself. Tapping a button focuses the edit,
 * parses its trimmed text as an int or a float, adds or subtracts the step, and writes the result
 * back. The int or float mode is set by whichever of SetIntStep or SetFloatStep ran last. Most
 * other methods forward to the EditText and do nothing if it is null.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;

//针对输入框+-数值调节
public class V3AdjustEdit extends View {
    /**
     * The layout rules use these ids to place the edit between the buttons, so the button ids must
     * stay distinct from each other.
     */
    private static final int TDXADJUSTEDIT_SUB = 1;
    private static final int TDXADJUSTEDIT_VIEW = 2;
    private static final int TDXADJUSTEDIT_ADD = 3;
    private RelativeLayout mLayout;//elementView
    private EditText mEdit; //编辑框
    private tdxButton mSpinUpBtn; //Spin按钮Up
    private tdxButton mSpinDownBtn; //Spin按钮Down

    public static final int TDXADJUSTEDIT_INT = 1;
    public static final int TDXADJUSTEDIT_FLOAT = 2;
    /**
     * Starts in int mode with a step of 1; the float step of 0.1 is used only after SetFloatStep.
     */
    private int mAdjustType = TDXADJUSTEDIT_INT;
    private int mIntAdjustStep = 1;
    private float mFloatAdjustStep = 0.1f;

    //主要图片资源
    private String mEidtNormalPic = "adjusteditbox";
    private String mEidtPressedPic = "adjusteditbox";
    private String mUpNormalPic = "btn_spin_up";
    private String mUpPressedPic = "btn_spin_up_p";
    private String mDownNormalPic = "btn_spin_down";
    private String mDownPressedPic = "btn_spin_down_p";
    private Handler mHandler = tdxAppFuncs.getInstance().GetHandler();
    private RelativeLayout.LayoutParams mLP_Sub,mLP_Add;//Up or Down 按钮声明
    public V3AdjustEdit(Context context) {
        super(context);
        // Must be created before tdxAdjustEdit, which adds all three children to it.
        mLayout = new RelativeLayout(context);
        tdxAdjustEdit(context);
    }

    //类似于onCreate()
    public void tdxAdjustEdit(Context context) {
        //创建对象
        mEdit = new EditText(context);
        mEdit.setId(TDXADJUSTEDIT_VIEW);

        mEdit.setText("");
        mEdit.setGravity(Gravity.CENTER);
        mEdit.setPadding( tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0, 0 );
        mEdit.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
        // The plain number keyboard offers no decimal point or minus sign; setInputType can widen
        // it when float or negative values are expected.
        mEdit.setInputType( InputType.TYPE_CLASS_NUMBER );
        mEdit.setBackgroundDrawable( tdxAppFuncs.getInstance().GetResDrawable(mEidtNormalPic) );

        mSpinUpBtn = new tdxButton(context);
        mSpinUpBtn.setId(TDXADJUSTEDIT_ADD);
        mSpinUpBtn.setPadding( 0, 0, 0, 0 );

        mSpinUpBtn.SetResName(mUpNormalPic, mUpPressedPic);
        mSpinUpBtn.setOnClickListener( 
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mEdit != null ) {
                            // Moves focus to the edit before its text changes, so the edit rather
                            // than the button holds focus after a tap.
                            mEdit.requestFocus();
                        }
                        onAddBtnClick();
                    }
                }
        );

        mSpinDownBtn = new tdxButton(context);
        mSpinDownBtn.setId(TDXADJUSTEDIT_SUB);
        mSpinDownBtn.setPadding( 0, 0, 0, 0 );

        mSpinDownBtn.SetResName(mDownNormalPic, mDownPressedPic);
        mSpinDownBtn.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mEdit != null ) {
                            mEdit.requestFocus();
                        }
                        onSubBtnClick();
                    }
                }
        );

        //Add View
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
        // Each button is 60 scaled units wide and as tall as the layout; SetBtnWide changes these
        // same params objects later.
        mLP_Sub = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(60), RelativeLayout.LayoutParams.MATCH_PARENT);
        mLP_Add = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(60), RelativeLayout.LayoutParams.MATCH_PARENT);

        //LPView：与Sub和Add紧邻
        LP_View.addRule( RelativeLayout.RIGHT_OF, mSpinDownBtn.getId() );
        LP_View.addRule( RelativeLayout.LEFT_OF, mSpinUpBtn.getId() );

        //分别贴在父的左右边
        mLP_Sub.addRule( RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE );
        mLP_Add.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE );

        // Buttons are pinned to the parent's left and right edges, so the order they are added in
        // does not change their placement.
        mLayout.addView(mSpinDownBtn,mLP_Sub);
        mLayout.addView(mEdit,LP_View);
        mLayout.addView(mSpinUpBtn,mLP_Add);
    }


    /**
     * Changes the shared params in place; the new width appears the next time the layout is
     * measured.
     */
    public void SetBtnWide( int nWide )
    {
        mLP_Sub.width = nWide;
        mLP_Add.width = nWide;
    }

    /**
     * Passes the id to the inner EditText and leaves this wrapper's own id unchanged. Layout
     * placement depends only on the button ids, so changing the edit's id does not move anything.
     */
    @Override
    public void setId( int id )
    {
        if (mEdit != null)
        {
            mEdit.setId( id );
        }
    }

    public void ResetEditPic( String szNormalRes, String szPressRes )
    {
        mEidtNormalPic = szNormalRes;
        mEidtPressedPic = szPressRes;
        if( mEdit != null ) {
            mEdit.setBackgroundDrawable( tdxAppFuncs.getInstance().GetResDrawable(szNormalRes) );
        }
    }

    public void SetTextColor( int color )
    {
        if( mEdit != null ) {
            mEdit.setTextColor( color );
        }
    }

    /**
     * Takes a size in pixels and converts it to sp, the unit EditText.setTextSize(float) expects.
     * For example, 48 px at scaledDensity 3 becomes 16 sp, which renders as 48 px; the multiply by
     * 1 has no effect.
     */
    public void setTextSize(float fTextSize)
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        fTextSize = (fTextSize / value) * 1;
        if (mEdit != null)
        {
            mEdit.setTextSize( fTextSize );
        }
    }

    public void setText(String Text)
    {
        if (mEdit != null)
        {
            mEdit.setText( Text );
        }
    }

    public void setGravity(int gravity)
    {
        if (mEdit != null)
        {
            mEdit.setGravity( gravity );
        }
    }

    public void setHint(String szHintCont)
    {
        if (mEdit != null)
        {
            mEdit.setHint( szHintCont );
        }
    }

    public void setHighlightColor(int color)
    {
        if (mEdit != null)
        {
            mEdit.setHighlightColor( color );
        }
    }

    public void setInputType(int type)
    {
        if (mEdit != null)
        {
            mEdit.setInputType( type );
        }
    }

    public void reqViewFoucs()
    {
        if (mEdit != null)
        {
            mEdit.requestFocus();
        }
    }

    public EditText GetEdit()
    {
        return mEdit;
    }

    public String GetEditText()
    {
        // Returns the text with surrounding whitespace removed, or "" if there is no edit.
        return mEdit != null ? mEdit.getText().toString().trim():"";
    }

    public void ResetUpPic( String szNormalRes, String szPressRes )
    {
        mUpNormalPic = szNormalRes;
        mUpPressedPic = szPressRes;
        if( mSpinUpBtn != null )
        {
            mSpinUpBtn.SetResName( szNormalRes, szPressRes );
        }
    }

    public void ResetDownPic( String szNormalRes, String szPressRes )
    {
        mDownNormalPic = szNormalRes;
        mDownPressedPic = szPressRes;
        if( mSpinDownBtn != null )
        {
            mSpinDownBtn.SetResName( szNormalRes, szPressRes );
        }
    }


    /**
     * Switches to int mode; a step that is zero or negative makes the plus and minus buttons do
     * nothing or act in reverse.
     */
    public void SetIntStep( int nStep )
    {
        mIntAdjustStep = nStep;
        mAdjustType = TDXADJUSTEDIT_INT;
    }

    /**
     * Switches to float mode; later taps parse the text with Float.parseFloat.
     */
    public void SetFloatStep( float fStep )
    {
        mFloatAdjustStep = fStep;
        mAdjustType = TDXADJUSTEDIT_FLOAT;
    }

    public View GetLayoutView()
    {
        return mLayout;
    }

    //公共方法，实现加号按钮点击需要响应的逻辑
    protected void onAddBtnClick()
    {
        // In int mode, "12" with step 5 becomes "17". Empty or non-numeric text makes the parse
        // throw, and the method returns with the text unchanged. Adding past Integer.MAX_VALUE
        // wraps to a negative number without any error.
        if( mEdit != null )
        {
            String szCont = mEdit.getText().toString().trim();
            if( mAdjustType == TDXADJUSTEDIT_INT ) {
                int nNowValue = 0;
                try
                {
                    int nValue = Integer.parseInt(szCont);
                    nNowValue = nValue + mIntAdjustStep;
                }
                catch (Exception e)
                {
                    return;
                }
                mEdit.setText( String.valueOf( nNowValue ) );
            }
            else if( mAdjustType == TDXADJUSTEDIT_FLOAT )
            {
                float fNowValue = 0;
                try
                {
                    // Float sums are shown using String.valueOf(float), so repeated steps of 0.1
                    // can show binary rounding digits instead of a neat decimal.
                    float fValue = Float.parseFloat(szCont);
                    fNowValue = fValue + mFloatAdjustStep;
                }
                catch (Exception e)
                {
                    return;
                }
                mEdit.setText( String.valueOf( fNowValue ) );
            }
        }
    }

    //公共方法，实现减号按钮点击需要响应的逻辑
    protected void onSubBtnClick()
    {
        // Mirrors onAddBtnClick with subtraction: "12" with step 5 becomes "7", and text that
        // cannot be parsed is left unchanged.
        if( mEdit != null )
        {
            String szCont = mEdit.getText().toString().trim();
            if( mAdjustType == TDXADJUSTEDIT_INT ) {
                int nNowValue = 0;
                try
                {
                    int nValue = Integer.parseInt(szCont);
                    nNowValue = nValue - mIntAdjustStep;
                }
                catch (Exception e)
                {
                    return;
                }
                mEdit.setText( String.valueOf( nNowValue ) );
            }
            else if( mAdjustType == TDXADJUSTEDIT_FLOAT )
            {
                float fNowValue = 0;
                try
                {
                    float fValue = Float.parseFloat(szCont);
                    fNowValue = fValue - mFloatAdjustStep;
                }
                catch (Exception e)
                {
                    return;
                }
                mEdit.setText( String.valueOf( fNowValue ) );
            }
        }
    }

    /**
     * Acts only on this wrapper view's own focus and enabled flags; the EditText and both buttons
     * keep their own states.
     */
    public void SetEnableCtrl(boolean bEnable)
    {
        if (!bEnable)
        {
            this.setFocusable(false);
            this.setFocusableInTouchMode(false);
            this.setEnabled(false);
        }
        else
        {
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
            this.setEnabled(true);
        }
    }
}
