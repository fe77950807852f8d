/*
 * Builds a one-row form field: a caption on the left, a caller-supplied content view in the middle
 * and an optional suffix (text or button) on the right. All three sit inside a RelativeLayout that
 * GetLabelView returns; this View draws none of it itself. The constructor sizes the three
 * containers from tdxAppFuncs metrics and leaves the suffix at width 0. SetLabelStyle later
 * creates the suffix child, gives it a width, and calls ReSetLayout to re-add the containers.
 * Suffix clicks are forwarded to the owning UIViewBase tagged with this control's id, and several
 * setters change shared layout-param objects, so the order of calls matters.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxLabel extends View{
	public static final int TDXLABEL_BTN = 3;
	public static final int TDXLABEL_TEXT = 2;
	public static final int TDXLABEL_NOSUFFIX = 1;
	public static final int TDXLABEL_SPINUPBTN_ID = 16;
	public static final int TDXLABEL_SPINDOWNBTN_ID = 32;
	
	/**
	 * These ids exist so the RelativeLayout rules below can refer to the containers: the middle
	 * one is placed RIGHT_OF the label and LEFT_OF the suffix.
	 */
	private static final int TDXLABEL_LABEL = 1;		//Label ID
	private static final int TDXLABEL_VIEW = TDXLABEL_LABEL + 1; //子view ID
	private static final int TDXLABEL_SUFFIX = TDXLABEL_VIEW + 1; // 后缀ID
	
	private tdxZdyTextView mTxtLabel = null;
	
	private RelativeLayout mLayoutTdxLabel = null;
	private RelativeLayout mLayoutLabel = null;
	private RelativeLayout mLayoutView = null;
	private RelativeLayout mLayoutSuffix = null;
	
	/**
	 * Unscaled default; AutoAdjust multiplies it by the horizontal rate, e.g. 50 at rate 1.5
	 * becomes 75.
	 */
	private int mDefualtSuffixWidth = 50;
	private UIViewBase mOwnerView = null;
	private int nLabelTextColor = Color.BLACK;
	private float nLabelTextSize = (float)12.0;
	
	/**
	 * One params object shared by every suffix child. SetLabelStyle resets its margins from
	 * mMarginH and mMarginV, so SetChildLayoutMargin only sticks if it is called after
	 * SetLabelStyle.
	 */
	private LinearLayout.LayoutParams mLP_Child = null;
	/**
	 * Shared by every view placed via SetLabelView, so a width or height set through setViewWidth
	 * or SetViewHeight is carried to each view added later.
	 */
	private LinearLayout.LayoutParams mLP_View = null;
	private RelativeLayout.LayoutParams mLP_Suffix = null;
	
	protected tdxImageButton mSpinUpBtn = null; //数值增加按钮
	protected tdxImageButton mSpinDownBtn = null; //数值减少按钮
	protected tdxTextView mSuffixText = null; //文本
	/**
	 * Read again by SetLabelStyle when it sets suffix child margins, so values stored by
	 * SetSuffixMargin reach children added afterwards.
	 */
	private int mMarginV = 6; //子元素间上下间隔
	private int mMarginH = 10;	//子元素间左右间隔
	
	private tdxButton aBtn = null;
	
	public void SetChildLayoutMargin(int nLeft , int nTop , int nRight , int nBottom)
	{
		mLP_Child.setMargins(nLeft, nTop, nRight, nBottom);
	}
	
	public void SetChildLayoutHeight(int nHeight)
	{
		mLP_Child.height = nHeight;
	}
	
	public tdxLabel(Context context , UIViewBase aView) {
		super(context);
		// AutoAdjust runs first. Its label size is replaced on the next line by 85 percent of the
		// normal size, while its scaled suffix width is kept.
		AutoAdjust();
		nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize()*(float)0.85;
		// Phone layouts drop all spacing between the three parts.
		if(tdxAppFuncs.getInstance().IsPhoneStyle() == true){
			mMarginV = 0;
			mMarginH = 0;
		}
		mLP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_Child.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
		mLP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mOwnerView = aView;
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutTdxLabel = new RelativeLayout(context);
		mLayoutTdxLabel.setLayoutParams(LP_childlayout);
	
		
		RelativeLayout.LayoutParams LP_Label = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetLabelWidth(), //宽度
				tdxAppFuncs.getInstance().GetCtrlHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, //宽度
				tdxAppFuncs.getInstance().GetCtrlHeight());
		
		// Width 0 hides the suffix until SetLabelStyle gives it a width.
		mLP_Suffix = new RelativeLayout.LayoutParams(
				0, //宽度
				tdxAppFuncs.getInstance().GetCtrlHeight());
		
		LP_View.setMargins(0, mMarginV, 0 , mMarginV);
		mLP_Suffix.setMargins(0, mMarginV, 0, mMarginV);
		
		mLayoutLabel = new RelativeLayout(context);  //label container  label 容器
		mLayoutLabel.setId(TDXLABEL_LABEL);
		mLayoutLabel.setLayoutParams(LP_Label);
		mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL);
		
		mLayoutView = new RelativeLayout(context);  //label View container  label view 容器
		mLayoutView.setId(TDXLABEL_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		mLayoutView.setGravity(Gravity.CENTER_VERTICAL);
		
		mLayoutSuffix = new RelativeLayout(context);  //label 后缀容器
		mLayoutSuffix.setId(TDXLABEL_SUFFIX);
		mLayoutSuffix.setLayoutParams(mLP_Suffix);
		mLayoutSuffix.setGravity(Gravity.CENTER_VERTICAL);
		
		// The label is pinned left and the suffix right, so the view stretches over whatever lies
		// between them.
		LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());
		LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());
		mLP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		mTxtLabel = new tdxZdyTextView(context);
		mTxtLabel.setTextSize(nLabelTextSize);
		mTxtLabel.setPadding((int)(10 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);  //缩进
		// Stored here but only applied when SetLabelText sets text.
		nLabelTextColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"); 
		
		
		mLayoutLabel.addView(mTxtLabel);
		
		mLayoutTdxLabel.addView(mLayoutLabel);
		mLayoutTdxLabel.addView(mLayoutView);
		mLayoutTdxLabel.addView(mLayoutSuffix);
		
	}
	
	/**
	 * Sets all three containers and the shared suffix-child params to one height so the row stays
	 * aligned; mLP_View keeps its own height.
	 */
	public void SetLabelHeight(int nHeight)
	{
		mLayoutLabel.getLayoutParams().height = nHeight;
		mLayoutView.getLayoutParams().height = nHeight;
		mLayoutSuffix.getLayoutParams().height = nHeight;
		mLP_Child.height = nHeight;
	}
	
	public void setLabelWidth(int nWidth)
	{
		mLayoutLabel.getLayoutParams().width = nWidth;
	}
	
	public void setViewWidth(int nWidth)
	{
		mLP_View.width = nWidth;
	}
	
	public void SetViewHeight(int nHeight)
	{
		mLP_View.height = nHeight;
	}
	
	public void setTextColor(int nTextColor)
	{
		nLabelTextColor = nTextColor;
		mTxtLabel.setTextColor(nLabelTextColor);
	}
	
	public void setTextSize(float mTextSize)
	{
		nLabelTextSize = mTextSize;
		mTxtLabel.setTextSize(nLabelTextSize);
	}
	
	public void SetLabelText(String szText)
	{
		// Null is ignored. Every colon is removed, so "Price:" shows as "Price", and the stored
		// colour is reapplied.
		if(szText != null)
		{
			String s = szText.replace(":", "");
			mTxtLabel.setText(s); 
			mTxtLabel.setTextColor(nLabelTextColor);
		}
	}
	
	public String GetLabelText()
	{
		return (mTxtLabel != null) ? mTxtLabel.getText() : "";
	}
	
	//如果未指定 宽度 和 高度 ，就用默认的
	public void SetLabelView(View aView)
	{
		// Replaces whatever content view was there; the shared mLP_View sizes it.
		if(aView != null)
		{
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView , mLP_View);
		}
	}
	
	public void SetLabelLayoutParamsView(View aView, int leftMargin){
		if(aView != null)
		{
			// Moves the content container away from the label by leftMargin before replacing its
			// child.
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mLayoutView.getLayoutParams();
			param.leftMargin = leftMargin;
			mLayoutView.setLayoutParams(param);
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView , mLP_View);
		}
	}
	
	public void CleanLabelView()
	{
		mLayoutView.removeAllViews();
	}
	
	public void SetLabelView(View aView , int nWidth)
	{
		if(aView != null)
		{
			// The width goes into the shared mLP_View, so it also applies to later SetLabelView
			// calls.
			setViewWidth(nWidth);
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView , mLP_View);
		}
	}
	
	/**
	 * Callers add this container to their own layout.
	 */
	public View GetLabelView()
	{
		return mLayoutTdxLabel;
	}
	
	/**
	 * Has effect only after SetLabelStyle has created the button with TDXLABEL_BTN.
	 */
	public void SetBtnName(String szBtn , String pBtn)
	{
		if(aBtn != null)
		{
			aBtn.SetResName(szBtn , pBtn);
		}
	}
	
	public void SetTextBkg(String szBkg , String pBkg)
	{
		if(mSuffixText != null)
		{
			mSuffixText.SetCommBoxBkg(szBkg , pBkg);
		}
	}
	
	/**
	 * Passing -1 for width, colour and size selects the computed or theme defaults.
	 */
	public void SetLabelStyle(int nStyle , String szCont)
	{
		SetLabelStyle(nStyle, szCont, -1, -1, -1);
	}
	
	public void SetLabelStyle(int nStyle, String szCont, int nWitdh , int nTextColor , int nTextSize)
	{
		int nContWidth = 0;
		if(szCont != null)
		{
			Paint paint = new Paint();  // 创建画笔
			paint.setTextSize(nLabelTextSize);  // 设置字体大小
			FontMetrics fm =  paint.getFontMetrics(); // 获取 FontMetrics
			// Estimates text width as font height times character count, treating each character
			// as a square. For example, height 20 and a 3-character string give 60. The estimate
			// uses nLabelTextSize, not nTextSize.
			int nFontSize = (int) Math.ceil(fm.descent - fm.top); //算出文字高度
			nContWidth =  nFontSize * szCont.length() ;
		}
		
		// Styles other than the three constants do nothing.
		switch(nStyle)
		{
		case TDXLABEL_NOSUFFIX:
			// Collapsing the suffix to width 0 lets the view reach the right edge.
			mLayoutSuffix.getLayoutParams().width = 0;
			ReSetLayout();
			break;
		case TDXLABEL_TEXT:
			// Kept in mSuffixText so SetSuffixText, GetSuffixText and SetTextBkg can reach it.
			mSuffixText = new tdxTextView(getContext() ,1);
			mSuffixText.SetCommboxFlag(true);
			mSuffixText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mOwnerView != null)
					{
						// The owner receives this label's id, which lets one owner tell several
						// labels apart.
						mOwnerView.SendNotify(HandleMessage.TDXMSG_LABELSUFFIXCLICK, tdxLabel.this.getId(), 0, 0);
					}
					
				}
			});
			
			if(nTextSize == -1)
			{
				mSuffixText.setTextSize(nLabelTextSize);
			}else
			{
				mSuffixText.setTextSize(nTextSize);
			}
			
			// -1 is also the int value of opaque white, so passing white here gives the theme
			// colour instead.
			if(nTextColor != -1)
			{
				mSuffixText.setTextColor(nTextColor);
			}else
			{
				mSuffixText.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("LabelTxtColor"));
			}
			
			if(szCont != null)
			{
				mSuffixText.setText(szCont);
			}
			
			// An explicit nWitdh wins; otherwise the width is the scaled default when there is no
			// text, or else the estimated text width.
			if(nWitdh == -1)
			{
				if(szCont == null)
				{
					mLayoutSuffix.getLayoutParams().width = mDefualtSuffixWidth;
				}else
				{
					mLayoutSuffix.getLayoutParams().width = nContWidth  ;
				}
			}else
			{
				mLayoutSuffix.getLayoutParams().width = nWitdh;
			}
			mSuffixText.setSingleLine(true);
			mSuffixText.setGravity(Gravity.CENTER);
			// Resets margins to the current spacing, discarding any earlier SetChildLayoutMargin
			// values.
			mLP_Child.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
			mLayoutSuffix.addView(mSuffixText , mLP_Child);
			
			ReSetLayout();
			break;
		case TDXLABEL_BTN:
			aBtn = new tdxButton(getContext());
			aBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mOwnerView != null)
					{
						tdxParam aParam = new tdxParam();
						// The label id travels as the string argument of the param.
						aParam.setTdxParam(0, 0, String.valueOf((tdxLabel.this).getId()));
						mOwnerView.onNotify(HandleMessage.TDXMSG_LABELBTN_ONCLICK, aParam, 0);
					}
				}
			});
			
			if(szCont != null)
			{
				aBtn.setText(szCont);
			}
			
			if(nTextColor != -1)
			{
				aBtn.setTextColor(nTextColor);
			}else
			{
				aBtn.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("LabelTxtColor"));
			}
			if(nTextSize == -1)
			{
				// By default the button text is 2 smaller than the label text.
				aBtn.setTextSize(nLabelTextSize - 2);
			}else
			{
				aBtn.setTextSize(nTextSize);
			}
			
			if(nWitdh == -1)
			{
				if(szCont == null)
				{
					mLayoutSuffix.getLayoutParams().width = mDefualtSuffixWidth;
				}else
				{
					// The button is at least control height plus 5 wide. With control height 60,
					// an estimate of 40 gives 65 and an estimate of 80 gives 85.
					if(tdxAppFuncs.getInstance().GetCtrlHeight() < nContWidth)
					{
						mLayoutSuffix.getLayoutParams().width = nContWidth + 5;
					}else
					{
						mLayoutSuffix.getLayoutParams().width = tdxAppFuncs.getInstance().GetCtrlHeight()+5;
					}
				}
			}else
			{
				mLayoutSuffix.getLayoutParams().width = nWitdh;
			}
			
			mLP_Child.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
			
			mLayoutSuffix.addView(aBtn , mLP_Child);
			ReSetLayout();
			break;
		}
	}
	
	/**
	 * Clears the row and adds the three containers back in label, view, suffix order.
	 */
	protected void ReSetLayout()
	{
		mLayoutTdxLabel.removeAllViews();
		mLayoutTdxLabel.addView(mLayoutLabel);
		mLayoutTdxLabel.addView(mLayoutView);
		mLayoutTdxLabel.addView(mLayoutSuffix);
	}
	
	public void SetSuffixText(String szTxt)
	{
		if(mSuffixText != null)
		{
			mSuffixText.setText(szTxt);
		}
	}
	
	public void SetSuffixBackGroundColor(int nColor)
	{
		if(mLayoutSuffix != null)
		{
			mLayoutSuffix.setBackgroundColor(nColor);
		}
	}
	
	public String GetSuffixText()
	{
		// Returns trimmed text, or an empty string when no text suffix has been created.
		return (mSuffixText != null) ? mSuffixText.getText().toString().trim() : "";
	}
	
	/**
	 * Applies the suffix container margins now and stores the values for the child margins
	 * SetLabelStyle sets later.
	 */
	public void SetSuffixMargin(int nMarginH , int nVMarginV)
	{
		mMarginV = nVMarginV;
		mMarginH = nMarginH;
		mLP_Suffix.setMargins(nMarginH, nVMarginV, nMarginH, nVMarginV);
	}
	
	public void SetBtnText(String szTxt)
	{
		if(aBtn != null)
		{
			aBtn.setText(szTxt);
		}
	}
	
	public String GetBtnText()
	{
		return (aBtn != null) ? aBtn.getText().toString().trim() : "";
	}
	
	/**
	 * Run from the constructor; every further call would scale mDefualtSuffixWidth by the rate
	 * again.
	 */
	protected void AutoAdjust()
	{
		nLabelTextSize = tdxAppFuncs.getInstance().GetNormalSize();
		mDefualtSuffixWidth = (int) (mDefualtSuffixWidth * tdxAppFuncs.getInstance().GetHRate());
	}

	/**
	 * Backgrounds go to the row container, since that is what is shown.
	 */
	@Override
	public void setBackgroundColor(int color) {
		mLayoutTdxLabel.setBackgroundColor(color);
	}

	@Override
	public void setBackground(Drawable background) {
		mLayoutTdxLabel.setBackgroundDrawable(background);
	}
	
	/**
	 * Keeps both ids equal, so the id sent with click notifications matches the shown container's
	 * id.
	 */
	@Override
	public void setId(int id) {
		super.setId(id);
		mLayoutTdxLabel.setId(id);
	}

	/**
	 * Turns on the text view's commbox mode before setting the alignment.
	 */
	public void setLabelGravity(int gravity){
		mTxtLabel.SetCommboxFlag(true);
		mTxtLabel.setTextAlign(gravity);
	}
	
	public void setLabelMargin(int l , int t , int r , int b){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutLabel.getLayoutParams();
		lp.setMargins(l, t, r, b);
	}
}
