/*
 * Builds one input row: a label on the left, an edit field in the middle, and one or two tap
 * targets on the right, with a thin line along the bottom. The constructors create the child
 * widgets through CreateCtrl. GetShowView then places them in nested RelativeLayouts built by
 * InitView, which builds the inner panel once and reuses it afterwards. SetStyle and any
 * background colour set before the first GetShowView shape that panel. Later calls only reach the
 * child widgets. Taps on either right-hand container go to one shared listener, which receives the
 * container itself.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxEditText;

//标签+编辑框控件，添加密码框按钮
//可以设置是否添加按钮

public class tdxEditLabel extends View {
    /**
     * Ids given to the right-hand containers; the listener receives those containers, so comparing
     * v.getId() with these values tells the two buttons apart.
     */
    public static final int LAYOUT_SUFFIX = 4;//右侧按钮layout id 值
    public static final int LAYOUT_YYBTN = 5;//右侧预约按钮layout id 值
    /**
     * Only STYLE_NOSUFFIX is tested on its own; STYLE_TEXT, STYLE_BTN and any other value all keep
     * the given suffix width.
     */
    public static final int STYLE_NOSUFFIX = 1;//无后缀，标签+输入框
    public static final int STYLE_TEXT = 2;//文本模式   标签+输入框+后  缀文本按钮
    public static final int STYLE_BTN = 3;//按钮模式   标签+输入框+后缀图片按钮

    private RelativeLayout mLayout          		= null;
    private RelativeLayout mLayoutTdxLabel			= null;
    private RelativeLayout mLayoutLabel				= null;
    private RelativeLayout mLayoutView				= null;
    private RelativeLayout mLayoutSuffix			= null;
    /**
     * Read only by InitView, so it matters only when SetLayoutBackgroundColor runs before the
     * panel is built.
     */
    private int mBackColor 							= 0;//背景色，0表示使用默认配色
    private RelativeLayout mLayoutYy                = null;

    private UIViewBase mOwnerView           		= null;
    private float nLabelTextSize 					= 12;//字体大小
    private Handler mHandler 						= null;
    private Context mContext 						= null;

    private TextView mTxtLabel						= null;//标签

    private tdxEditText mEdit 						= null;//输入框
    private TextView mTxtBtn 						= null;//后缀按钮
    private TextView mYyTxtBtn 						= null;//预约后缀按钮  在mBtnType == 1时生效
    private int mStyle 								= STYLE_NOSUFFIX;//当前模式
    private int mSuffixWidth		 				= 0;//后缀按钮宽度
    private OnEditLabelBtnClickListener mOnBtnClickListener;//按钮点击监听

    /**
     * Fixed at construction. Only the value 1 creates the second button and its container; any
     * other value behaves like 0, and mYyTxtBtn and mLayoutYy stay null.
     */
    private int mBtnType                            = 0;//按钮布局类型   0 右侧一个按钮  1 右侧两个按钮

    private TextView mDivideView        			= null;//线条
    private int mDivideColor            			= Color.rgb(74, 145, 214);//线条颜色

    /***************************************************************************************************
     * 功能：自适应模板设置风格类型
     * 参数：
     *      nStyle  							int 		传入风格类型,STYLE_NOSUFFIX、STYLE_TEXT或者STYLE_BTN
     *      nSuffixWidth  						int 		后缀按钮宽度
     * 返回：无
     ***************************************************************************************************/
    public void SetStyle(int nStyle, int nSuffixWidth) {
        mStyle = nStyle;

        // STYLE_NOSUFFIX forces the width to 0. Other styles keep nSuffixWidth and make the button
        // a square of that size. InitView reads mSuffixWidth, so this must run before the first
        // GetShowView to affect the column width.
        if(mStyle == STYLE_NOSUFFIX)
            mSuffixWidth = 0;
        else
        {
            mSuffixWidth = nSuffixWidth;
            LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(mSuffixWidth, mSuffixWidth);
            mTxtBtn.setLayoutParams(LP_layout);
        }
    }

    /***************************************************************************************************
     * 功能：自适应模板设置编辑框允许输入近几位小数
     * 参数：
     *      int  						num		精度点位数
     * 返回：无
     ***************************************************************************************************/
    public void SetEditPriceTypeXsNum(int num) {
        if(mEdit != null) {
            mEdit.SetPriceTypeXsNum(num);
        }
    }

    /***************************************************************************************************
     * 功能：自适应模板设置enit获取焦点
     * 返回：无
     ***************************************************************************************************/
    public void SetEditRequest() {
        if(mEdit != null) {
            mEdit.requestFocus();
        }
    }
    /***************************************************************************************************
     * 功能：自适应模板设置只输入数字
     * 返回：无
     ***************************************************************************************************/
    public void SetEditDigitalTdxType(Boolean type) {
        if(mEdit != null) {
            mEdit.SetDigitalTdxType(type);
        }
    }

    /***************************************************************************************************
     * 功能：初始化自适应控件
     * 返回：控件面板
     ***************************************************************************************************/
    private View InitView() {
        // Returns the cached panel, so later SetStyle or SetLayoutBackgroundColor calls do not
        // rebuild the layout.
        if(mLayoutTdxLabel != null)
            return mLayoutTdxLabel;

        mLayoutTdxLabel 	= new RelativeLayout(mContext);
        // RelativeLayout rules below position siblings by id, so the ids of the label, edit and
        // suffix containers must stay distinct from each other.
        mLayoutTdxLabel.setId(10);
        LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutTdxLabel.setLayoutParams(LP_layout);
        int nSufWidth = mSuffixWidth;
        // A suffix narrower than the scaled 45 is doubled. If GetValueByVRate(45) returned 45, a
        // width of 30 would become 60. A width of 0 from STYLE_NOSUFFIX stays 0, which collapses
        // the right-hand column.
        if(nSufWidth < tdxAppFuncs.getInstance().GetValueByVRate(45))
            nSufWidth = mSuffixWidth*2;
        // The label box is a square of the scaled 33 on each side, with a scaled 15 left margin
        // and 5 right margin.
        RelativeLayout.LayoutParams LP_Label 	= new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(33),tdxAppFuncs.getInstance().GetValueByVRate(33));
        RelativeLayout.LayoutParams LP_View 	= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Suffix 	= new RelativeLayout.LayoutParams(nSufWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        LP_Label.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15), 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
        LP_View.setMargins(0, 0, 0, 0);
        LP_Suffix.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(3), tdxAppFuncs.getInstance().GetValueByVRate(5), tdxAppFuncs.getInstance().GetValueByVRate(3));

        // The second button's container uses the same width and margins as the first, so both
        // right-hand targets come out the same size.
        RelativeLayout.LayoutParams LP_Yy = new RelativeLayout.LayoutParams(nSufWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Yy.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(3), tdxAppFuncs.getInstance().GetValueByVRate(5), tdxAppFuncs.getInstance().GetValueByVRate(3));


        mLayoutLabel			= new RelativeLayout(mContext);
        mLayoutLabel.setId(101);
        mLayoutLabel.setLayoutParams(LP_Label);
        mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL);

        mLayoutView			= new RelativeLayout(mContext);
        mLayoutView.setId(102);
        mLayoutView.setLayoutParams(LP_View);
        mLayoutView.setGravity(Gravity.CENTER_VERTICAL);

        mLayoutSuffix		= new RelativeLayout(mContext);
        mLayoutSuffix.setId(LAYOUT_SUFFIX);
        mLayoutSuffix.setLayoutParams(LP_Suffix);
        mLayoutSuffix.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The listener sits on the container rather than on mTxtBtn, so the callback receives the
        // view whose id is LAYOUT_SUFFIX. mOnBtnClickListener is read at tap time, so it may be
        // set after the panel is built.
        mLayoutSuffix.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnBtnClickListener != null)
                    mOnBtnClickListener.onClick(mLayoutSuffix);
            }
        });

        if(mBtnType == 1) {
            mLayoutYy       = new RelativeLayout(mContext);
            mLayoutYy.setId(LAYOUT_YYBTN);
            mLayoutYy.setLayoutParams(LP_Yy);
            mLayoutYy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mLayoutYy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnBtnClickListener != null)
                        mOnBtnClickListener.onClick(mLayoutYy);
                }
            });
        }

        // These rules are added after setLayoutParams. That still works because each view holds
        // these same params objects. The row reads left to right: label at the parent's left, then
        // the edit field, then the optional second button, then the suffix at the parent's right.
        LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_Label.addRule(RelativeLayout.CENTER_VERTICAL);

        LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());

        // With two buttons the edit field stops at the second button, which sits left of the
        // suffix. Otherwise the edit field runs up to the suffix.
        if(mBtnType == 1) {
            LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutYy.getId());
            LP_Yy.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());
        } else {
            LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());
        }

        LP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_Suffix.addRule(RelativeLayout.CENTER_VERTICAL);

        mLayoutLabel.addView(mTxtLabel);
        mLayoutSuffix.addView(mTxtBtn);
        mLayoutView.addView(mEdit);
        if(mBtnType == 1)
         mLayoutYy.addView(mYyTxtBtn);

        mLayoutTdxLabel.addView(mLayoutLabel);
        mLayoutTdxLabel.addView(mLayoutSuffix);
        if(mBtnType == 1)
            mLayoutTdxLabel.addView(mLayoutYy);
        mLayoutTdxLabel.addView(mLayoutView);

        // A stored colour of 0 selects the theme's BackColor, so a fully transparent background
        // cannot be requested before assembly.
        if(mBackColor == 0){
            mLayoutTdxLabel.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
      } else
                mLayoutTdxLabel.setBackgroundColor(mBackColor);

        return mLayoutTdxLabel;
    }

    public tdxEditLabel(Handler ahandler, Context context,UIViewBase aView)
    {
        super(context);
        this.mHandler	= ahandler;
        this.mContext	= context;
        this.mOwnerView = aView;

        // The label and edit text size is GetNormalSize scaled by 0.85 and passed to setTextSize
        // as sp. Buttons instead go through GetTextSize.
        nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize()*0.85f;
        mLayout = new RelativeLayout(mContext);

        CreateCtrl();
    }

    public tdxEditLabel(Handler ahandler, Context context,UIViewBase aView, int btnType)
    {
        super(context);
        this.mHandler	= ahandler;
        this.mContext	= context;
        this.mOwnerView = aView;

        nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize()*0.85f;
        mLayout = new RelativeLayout(mContext);

        mBtnType = btnType;
        CreateCtrl();
    }

    /***************************************************************************************************
     * 功能：创建所有控件
     * 返回：无
     ***************************************************************************************************/
    private void CreateCtrl()
    {
        //分割线
        mDivideColor = tdxColorSetV2.getInstance().GetTradeLoginColor("DivideBackColor");
        // A theme value of 0, which is also fully transparent black, falls back to the same
        // default blue as the field initialiser.
        if(mDivideColor == 0)
            mDivideColor = Color.rgb(74, 145, 214);

        // This one params object is shared by the label, the edit field and both buttons. Mutating
        // its fields would change all of them, while SetStyle swaps in a fresh object for mTxtBtn
        // only.
        LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTxtLabel   			= new TextView(mContext);
        mTxtLabel.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
        mTxtLabel.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("TxtColor"));
        mTxtLabel.setGravity(Gravity.CENTER);
        mTxtLabel.setSingleLine(true);
        mTxtLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mTxtLabel.setTextSize(this.nLabelTextSize);
        mTxtLabel.setLayoutParams(LP_layout);

        mEdit 					= new tdxEditText(mContext, mOwnerView, mHandler);
        mEdit.setHint("");
        mEdit.setHintTextColor(tdxColorSetV2.getInstance().GetMiscColor("HintTxtColor"));
        mEdit.setTextSize(this.nLabelTextSize);
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Gives the edit field tdx type 4 and plain text input. SetTdxType and SetInputType can
        // override these later.
        mEdit.SetTdxType(4);
        mEdit.setBackgroundDrawable(null);
        mEdit.SetNoBackGround();
        mEdit.setLayoutParams(LP_layout);


        mTxtBtn 				= new TextView(mContext);
        mTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_icon_getyzm"));
        mTxtBtn.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
        mTxtBtn.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("BtnTxtColor"));
        mTxtBtn.setGravity(Gravity.CENTER);
        mTxtBtn.setSingleLine(true);
        mTxtBtn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // GetNormalSize times 0.65 is treated as pixels and converted to sp. For example, a normal
        // size of 20 gives 13, which is 6.5 sp on a scaledDensity of 2 and so renders at 13 px.
        mTxtBtn.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.65f));
        mTxtBtn.setLayoutParams(LP_layout);

        if(mBtnType == 1) {
            mYyTxtBtn = new TextView(mContext);
            mYyTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_icon_getyzm"));
            mYyTxtBtn.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
            mYyTxtBtn.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("BtnTxtColor"));
            mYyTxtBtn.setGravity(Gravity.CENTER);
            mYyTxtBtn.setSingleLine(true);
            mYyTxtBtn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            mYyTxtBtn.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65f));
            mYyTxtBtn.setLayoutParams(LP_layout);
        }
    }

    /***************************************************************************************************
     * 功能：显示所有控件的总面板
     * 参数：																
     * 返回：总面板
     ***************************************************************************************************/
    public View GetShowView()
    {
        // Every call clears mLayout and re-adds the cached panel and divider. Repeated calls
        // therefore return the same container without duplicating children.
        RelativeLayout.LayoutParams LP_Top 	= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Top.setMargins(0, 0, 0, 0);
        if(mLayout == null)
        {
            mLayout 		= new RelativeLayout(mContext);
            mLayout.setBackgroundColor(Color.rgb(74, 145, 214));
        }
        mLayout.removeAllViews();
        mLayout.addView(InitView(), LP_Top);
        // The divider is created once, spans the full width at a scaled height of 1, and is pinned
        // to the bottom. It is added after the panel so it draws over the panel's bottom edge.
        if(mDivideView == null) {
            RelativeLayout.LayoutParams LP_Divide  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(1.0f));//线条高度
            LP_Divide.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mDivideView = new TextView(mContext);
            mDivideView.setBackgroundColor(mDivideColor);//线条颜色
            mDivideView.setLayoutParams(LP_Divide);
        }
        mLayout.addView(mDivideView);

        return mLayout;
    }

    /**
     * Before the panel exists, the colour is stored for InitView. Afterwards it is applied
     * directly and mBackColor is left as it was.
     */
    public void SetLayoutBackgroundColor(int color) {
        if(mLayoutTdxLabel != null)
            mLayoutTdxLabel.setBackgroundColor(color);
        else
            mBackColor = color;
    }
    public void SetEditHintTextColor(int color) {
        if(mEdit != null) {
            mEdit.setHintTextColor(color);
        }
    }
    /**
     * Colours the outer container that holds the panel and divider, not the divider line itself.
     */
    public void SetDivideColor(int color) {
        if(mLayout != null) {
            mLayout.setBackgroundColor(color);
        }
    }
    /**
     * Colours the bottom line. It has effect only once GetShowView has created mDivideView; an
     * earlier call changes nothing.
     */
    public void SetLineColor(int color) {
        if(mDivideView != null) {
            mDivideView.setBackgroundColor(color);
        }
    }
    public void SetEditTextColor(int color) {
        if(mEdit != null) {
            mEdit.setTextColor(color);
        }
    }
    /**
     * Applies to both right-hand buttons when the second one exists.
     */
    public void SetBtnTextColor(int color) {
        if(mTxtBtn != null) {
            mTxtBtn.setTextColor(color);
        }
        if(mYyTxtBtn != null) {
            mYyTxtBtn.setTextColor(color);
        }
    }
    /***************************************************************************************************
     * 功能：获得传入像素在当前设备有多大（px转sp）,返回数值为sp
     * 参数：
     *      size				 		float		主要传入的像素，（可以为原生size乘以缩放倍率后的值）
     * 返回：传入像素点在当前设备有多大（px转sp）
     ***************************************************************************************************/
    public float GetTextSize(float size){
        // Divides the pixel size by scaledDensity, which includes the user's font scale. For
        // example, 26 px on a scaledDensity of 2 gives 13 sp.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        return size / value * 1.f;
    }
    public void setId(int nID)
    {
        super.setId(nID);
        // The edit field is given the same id as this view, so callers that identify views by id
        // see both under one value.
        if(mEdit != null)
            mEdit.setId(nID);
    }
    public void SetImage(String szImage) {
        // Sets the label's background drawable by resource name; a null name leaves it unchanged.
        if(mTxtLabel != null && szImage != null)
            mTxtLabel.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImage));
    }

    public void SetEditHint(String szHint) {
        if(mEdit != null)
            mEdit.setHint(szHint);
    }
    public void SetEditText(String szText) {
        if(mEdit != null)
            mEdit.setText(szText);
    }
    public void SetEditTypePassword() {
        if(mEdit != null)
            mEdit.SetTypePassword();
    }
    public void SetInputType(int nType) {
        if(mEdit != null)
            mEdit.setInputType(nType);
    }
    public void SetTdxType(int nType) {
        if(mEdit != null)
            mEdit.SetTdxType(nType);
    }
    public void SetTdxLen(int nlen) {
        if(mEdit != null)
            mEdit.SetTdxLen(nlen);
    }
    public void SetBtnText(String text) {
        // A null text is ignored rather than clearing the button; pass an empty string to clear
        // it.
        if(mTxtBtn != null && text != null)
            mTxtBtn.setText(text);
    }

    public void SetYyBtnText(String text) {
        if(mYyTxtBtn != null && text != null)
            mYyTxtBtn.setText(text);
    }

    public void SetBtnImage(String szDrawable) {
        if(mTxtBtn != null && szDrawable != null)
            mTxtBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szDrawable));
    }

    /**
     * Returns the button text with surrounding whitespace removed, or an empty string when the
     * button is missing.
     */
    public String GetBtnText() {
        if(mTxtBtn != null)
            return mTxtBtn.getText().toString().trim();
        return "";
    }

    public void SetReadOnly(boolean bReadOnly) {
        if(mEdit != null)
            mEdit.SetReadOnly(bReadOnly);
    }

    public String GetEditText()
    {
        // Leading and trailing spaces typed by the user are dropped from the returned text.
        if(mEdit != null)
            return mEdit.getText().toString().trim();
        return "";
    }

    /**
     * One listener serves both right-hand buttons. A new call replaces the previous listener, and
     * null turns tap handling off.
     */
    public void SetOnEditLabelBtnClickListener(OnEditLabelBtnClickListener l)
    {
        mOnBtnClickListener = l;
    }

    /**
     * The view passed in is the tapped container; its id is LAYOUT_SUFFIX or LAYOUT_YYBTN.
     */
    public interface OnEditLabelBtnClickListener
    {
        void onClick(View v);
    }
}
