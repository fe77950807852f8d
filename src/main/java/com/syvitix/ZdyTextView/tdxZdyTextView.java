/*
 * Draws one line of text, or a hint when the text is empty, with its own Paint, alignment flags
 * and padding, and can place bitmap icons next to the text. setText and AddImageName fill the icon
 * name and size-type lists. On each draw, onDraw asks setTextLocation or setTextLocationLeft for
 * the text's X anchor and baseline and a rebuilt list of icon rectangles, then draws the text and
 * draws each icon by index. Attaching a click listener switches to left alignment and a
 * normal/pressed background pair that onTouchEvent swaps.
 */
package com.syvitix.ZdyTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.ArrayList;

public class tdxZdyTextView extends View {
	//在类中对外公布需要监听的事件
	public interface OnDrawListener {
		void OnDraw(Canvas canvas);
	}

	/**
	 * Equals TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL (0x1000 | 0x100), and is
	 * the default alignment.
	 */
	public static final int TEXT_CENTER = 0x1100;

	/**
	 * Each flag is a separate hex digit and is combined with |. Only the nine combinations matched
	 * in the layout switches move the text; any other value keeps the position from the previous
	 * draw.
	 */
	public static final int TEXT_ALIGN_LEFT = 0x0001;
	public static final int TEXT_ALIGN_RIGHT = 0x0010;
	public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 0x1000;
	public static final int TEXT_ALIGN_TOP = 0x10000;
	public static final int TEXT_ALIGN_BOTTOM = 0x100000;
	public static final int TEXT_ALIGN_CENTER_VERTICAL = 0x100;

	/**
	 * 0 puts the icons after the text; any other value lays the icons out from the left edge and
	 * shifts the text past them.
	 */
	private int mIconLeftFlag;
	private Paint paint;
	private Paint.FontMetrics fontMetrics; // 字体测量

	private int textSize;// 字体大小
	private int viewWidth;// 控件宽度
	private int viewHeight;// 控件高度
	/**
	 * Baseline Y passed to drawText, set during each layout pass.
	 */
	private float textBaselineY;// 字体基线Y值
	/**
	 * Because the paint uses Align.CENTER, this is the horizontal middle of the text, not its left
	 * edge.
	 */
	private float textCenterX;// 字体居中X值
	private int textColor;// 字体颜色
	private int textAlign;
	private String text;// 原文字内容

	private String hintText;// 原提示文字内容
	private int hintColor;// 提示字体颜色


	/**
	 * These fields take the place of View's padding. The overrides below return the left and right
	 * values, and only these fields feed the layout.
	 */
	private int mPaddingLeft; // Padding left
	private int mPaddingRight; // Padding right
	private int mPaddingTop; // Padding top
	private int mPaddingBottom; // Padding bottom

	private Context context;

	private OnDrawListener mOnDrawListener;

	/**
	 * Parallel lists: names and size types are appended together, and the rectangles are rebuilt
	 * on each layout with one entry per name.
	 */
	private ArrayList<String> mImageNameList;
	private ArrayList<Integer> mImageSizeTypeList;
	private ArrayList<Rect> mImageRectList;

	/**
	 * Resource names for the backgrounds used in commbox mode, looked up through GetResDrawable.
	 */
	protected String mszNormalBkg="commbox";
	protected String mszPressedBkg="commbox_p";
	protected boolean mbBkgCommboxFlag=false; //是否使用了commbox背景
	/**
	 * When true, setOnClickListener leaves alignment and background unchanged.
	 */
	protected boolean mTabFlag =false;

	/**
	 * Subtracted from the width before halving in the horizontally centred cases.
	 */
	private int mXOffset = 0;

	public tdxZdyTextView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public tdxZdyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		mIconLeftFlag = 0;
		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setTextAlign(Paint.Align.CENTER);
		textAlign = TEXT_CENTER;
		textColor = Color.WHITE;
		text = "";
		hintText = "";
		hintColor = Color.WHITE;

		// Default padding is 5 multiplied by GetHRate(), truncated to int.
		mPaddingLeft = mPaddingRight = (int)(5* tdxAppFuncs.getInstance().GetHRate());
		mPaddingTop = mPaddingBottom = (int)(5* tdxAppFuncs.getInstance().GetHRate());

		// Text is faux-bold whenever GetAppTextSize returns more than 1.
		if(tdxAppFuncs.getInstance().GetAppTextSize(context)>1)
		{
			paint.setFakeBoldText(true);
		}

		mImageRectList = new ArrayList<>();
		mImageSizeTypeList = new ArrayList<>();
		mImageNameList = new ArrayList<String>();
	}

	/**
	 * Applies one value to left/right and one to top/bottom.
	 */
	public void SetPadding(int l, int t) {
		mPaddingRight = mPaddingLeft = l;
		mPaddingBottom = mPaddingTop = t;
	}

	public void SetPadding(int left, int top, int right, int bottom) {
		mPaddingLeft = left;
		mPaddingTop = top;
		mPaddingRight = right;
		mPaddingBottom = bottom;
	}

	/**
	 * Top and bottom are not overridden, so getPaddingTop/Bottom still report View's own padding
	 * rather than mPaddingTop/Bottom.
	 */
	@Override
	public int getPaddingLeft() {
		return mPaddingLeft;
	}

	@Override
	public int getPaddingRight() {
		return mPaddingRight;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Caches the size for the layout math in onDraw; both stay 0 until the first layout.
		viewWidth = getWidth();
		viewHeight = getHeight();
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Null or empty text falls back to the hint, and in that path no icons are drawn.
		if (text == null || text.isEmpty()) {
			if (hintText != null && !hintText.isEmpty()) {
				// 设置自定义文字内容颜色和坐标
				setTextLocation(hintText, hintColor);
				// 绘制提示文字
				canvas.drawText(hintText, textCenterX, textBaselineY, paint);
			}
		} else {
			if(mIconLeftFlag==0)
			{
				// 设置自定义文字内容颜色和坐标
				setTextLocation(text, textColor);
				// 绘制文字
				canvas.drawText(text, textCenterX, textBaselineY, paint);
			}
			else
			{
				// 设置自定义文字内容颜色和坐标
				setTextLocationLeft(text, textColor);

				if (mImageRectList.size() > 0) {
					// 图标在左侧，文字右移到图标之后
					int nMagin = (int) Math.abs(fontMetrics.top * 0.3);
					canvas.drawText(text, textCenterX+mImageRectList.get(0).width()*mImageRectList.size()+nMagin, textBaselineY, paint);
				} else {
					canvas.drawText(text, textCenterX, textBaselineY, paint);
				}

			}

			// Index i in the name list matches rectangle i, which the layout call just above
			// rebuilt. A null source rect scales the whole cached bitmap into the rectangle.
			for (int i = 0; i < mImageNameList.size(); ++i) {
				canvas.drawBitmap(tdxAppFuncs.getInstance().GetCachePic(mImageNameList.get(i)), null, mImageRectList.get(i), paint);
			}
		}

		// Runs after the text and icons, so the listener's drawing lies on top of them.
		if (mOnDrawListener != null) {
			mOnDrawListener.OnDraw(canvas);
		}

		super.onDraw(canvas);
	}

	// 设置自定义文字内容颜色和坐标
	private void setTextLocation(String cont, int color) {
		// 设置字体大小
		paint.setTextSize(textSize);
		// 文字颜色
		paint.setColor(color);
		// 获取这个画笔对于文字的测量
		fontMetrics = paint.getFontMetrics();
		// 获取文字的宽
		int nImageBottom = 0;
		// Shared body with setTextLocationLeft: sets size and colour on the paint, measures the
		// text, chooses the anchor by alignment and rebuilds the icon rectangles after the text.
		// Vertical centring example: height 100, ascent -28, descent 7 gives 50 - 7 + 17.5 = 60.5
		// (viewHeight / 2 is integer division).
		int nMargin = 0;
		int nLeftOffSet = 0;
		float textWidth = paint.measureText(cont);
		// Center to vertical middle
		float textCenterVerticalBaselineY = viewHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
		// 如果是居中对齐，则水平垂直居中，当然要加上Padding带来的偏差
		switch (textAlign) {
		case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_LEFT:
			// Places the left edge of the text at the padding, e.g. width 60 and padding 5 give a
			// centre X of 35.
			textCenterX = textWidth / 2 + mPaddingLeft;
			textBaselineY = textCenterVerticalBaselineY;
			// Bottom edge for the icons is the baseline plus 95% of the font's bottom metric; the
			// bottom-aligned cases use 105%.
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
			break;
		case TEXT_CENTER:
			// Float division here. The other horizontally centred cases divide ints, so an odd
			// width drops the 0.5.
			textCenterX= ((float)viewWidth - mXOffset)/2;
			textBaselineY = textCenterVerticalBaselineY;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
			break;
		case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_RIGHT:
			// Places the right edge of the text at viewWidth minus right padding.
			textCenterX = viewWidth - textWidth / 2 - mPaddingRight;
			textBaselineY = textCenterVerticalBaselineY;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
			break;

		case TEXT_ALIGN_TOP | TEXT_ALIGN_LEFT:
			textCenterX = textWidth / 2 + mPaddingLeft;
			// The ascent line sits at the top padding.
			textBaselineY = -fontMetrics.ascent + mPaddingTop;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
			break;

		case TEXT_ALIGN_TOP | TEXT_ALIGN_CENTER_HORIZONTAL:
			textCenterX = (viewWidth - mXOffset)/2;
			textBaselineY = -fontMetrics.ascent + mPaddingTop;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
			break;
		case TEXT_ALIGN_TOP | TEXT_ALIGN_RIGHT:
			textCenterX = viewWidth - textWidth / 2 - mPaddingRight;
			textBaselineY = -fontMetrics.ascent + mPaddingTop;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
			break;

		case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_LEFT:
			textCenterX = textWidth / 2 + mPaddingLeft;
			// The lowest glyph extent (fontMetrics.bottom) sits just above the bottom padding.
			textBaselineY = viewHeight - fontMetrics.bottom - mPaddingBottom;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 1.05F);
			break;
		case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_CENTER_HORIZONTAL:
			textCenterX = (viewWidth - mXOffset)/2;
			textBaselineY = viewHeight - fontMetrics.bottom - mPaddingBottom;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 1.05F);
			break;
		case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_RIGHT:
			textCenterX = viewWidth - textWidth / 2 - mPaddingRight;
			textBaselineY = viewHeight - fontMetrics.bottom - mPaddingBottom;
			nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 1.05);
			break;
		}
		// Passing the list to its own removeAll empties it, so the rectangles always follow the
		// current text width.
		mImageRectList.removeAll(mImageRectList);

		// 计算图标区域，排在文字右侧
		nMargin =(int) Math.abs(fontMetrics.top* 0.1);
		nLeftOffSet = tdxAppFuncs.getInstance().GetValueByVRate(1.5F);
		for (int i = 0; i < mImageNameList.size(); ++i) {
			Rect theRect = new Rect();
			// Each icon is |top| wide and |top| high, and widened by 76% when its size type is
			// above 0. With top = -30, margin 3 and the text's right edge at 100, the first icon
			// starts at 100 + offset + 3, and a wide one spans 30 + 22 px.
			theRect.left =(int)(textCenterX + textWidth/ 2)+ nLeftOffSet +nMargin;
			theRect.right = (int) (theRect.left - fontMetrics.top);
			if (mImageSizeTypeList.get(i) > 0)
				theRect.right = (int) (theRect.right + (theRect.right - theRect.left) * 0.76F);
			// Advances past this icon plus a margin, so icons sit side by side in list order.
			nLeftOffSet += theRect.right - theRect.left + nMargin;
			theRect.bottom = nImageBottom;
			// fontMetrics.top is negative, so top lies above bottom by about |top|.
			theRect.top = (int) (theRect.bottom + fontMetrics.top);
			mImageRectList.add(theRect);
		}
	}

	// 设置自定义文字内容颜色和坐标
	private void setTextLocationLeft(String cont, int color) {
		// 设置字体大小
		paint.setTextSize(textSize);
		// 文字颜色
		paint.setColor(color);
		// 获取这个画笔对于文字的测量
		fontMetrics = paint.getFontMetrics();
		// 获取文字的宽
		int nImageBottom = 0;
		// Same alignment and sizing as setTextLocation, but the icons start at a small offset from
		// the left edge with no margin between them. onDraw then moves the text right past them.
		int nMargin = 0;
		int nLeftOffSet = 0;
		float textWidth = paint.measureText(cont);
		// Center to vertical middle
		float textCenterVerticalBaselineY = viewHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
		// 如果是居中对齐，则水平垂直居中，当然要加上Padding带来的偏差
		switch (textAlign) {
			case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_LEFT:
				textCenterX = textWidth / 2 + mPaddingLeft;
				textBaselineY = textCenterVerticalBaselineY;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
				break;
			case TEXT_CENTER:
				textCenterX= ((float)viewWidth - mXOffset)/2;
				textBaselineY = textCenterVerticalBaselineY;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
				break;
			case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_RIGHT:
				textCenterX = viewWidth - textWidth / 2 - mPaddingRight;
				textBaselineY = textCenterVerticalBaselineY;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
				break;

			case TEXT_ALIGN_TOP | TEXT_ALIGN_LEFT:
				textCenterX = textWidth / 2 + mPaddingLeft;
				textBaselineY = -fontMetrics.ascent + mPaddingTop;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
				break;

			case TEXT_ALIGN_TOP | TEXT_ALIGN_CENTER_HORIZONTAL:
				textCenterX = (viewWidth - mXOffset)/2;
				textBaselineY = -fontMetrics.ascent + mPaddingTop;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
				break;
			case TEXT_ALIGN_TOP | TEXT_ALIGN_RIGHT:
				textCenterX = viewWidth - textWidth / 2 - mPaddingRight;
				textBaselineY = -fontMetrics.ascent + mPaddingTop;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 0.95);
				break;

			case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_LEFT:
				textCenterX = textWidth / 2 + mPaddingLeft;
				textBaselineY = viewHeight - fontMetrics.bottom - mPaddingBottom;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 1.05F);
				break;
			case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_CENTER_HORIZONTAL:
				textCenterX = (viewWidth - mXOffset)/2;
				textBaselineY = viewHeight - fontMetrics.bottom - mPaddingBottom;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 1.05F);
				break;
			case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_RIGHT:
				textCenterX = viewWidth - textWidth / 2 - mPaddingRight;
				textBaselineY = viewHeight - fontMetrics.bottom - mPaddingBottom;
				nImageBottom = (int) (textBaselineY + fontMetrics.bottom * 1.05);
				break;
		}
		mImageRectList.removeAll(mImageRectList);

		// 计算图标区域，从左侧依次排列
		nMargin =(int) Math.abs(fontMetrics.top* 0.1);
		nLeftOffSet = tdxAppFuncs.getInstance().GetValueByVRate(1.5F);
		for (int i = 0; i < mImageNameList.size(); ++i) {
			Rect theRect = new Rect();
			theRect.left =nLeftOffSet;
			theRect.right = (int) (theRect.left - fontMetrics.top);
			if (mImageSizeTypeList.get(i) > 0)
				theRect.right = (int) (theRect.right + (theRect.right - theRect.left) * 0.76F);
			nLeftOffSet += theRect.right - theRect.left;
			theRect.bottom = nImageBottom;
			theRect.top = (int) (theRect.bottom + fontMetrics.top);
			mImageRectList.add(theRect);
		}
	}

	// 设置文字
	public void setText(String text) {
		// Null becomes an empty string before ConvertJT2FT. The icon lists are cleared, so icons
		// must be added again after each setText.
		String szTxt = "";
		if (text != null)
			szTxt = text;

		this.text = tdxAppFuncs.getInstance().ConvertJT2FT(szTxt);
		mImageNameList.removeAll(mImageNameList);
		mImageSizeTypeList.removeAll(mImageSizeTypeList);
		invalidate();
	}

	// 添加图标资源名称
	public void AddImageName(String szImageName) {
		// mImageNameList is created in init, so in practice only a null name returns early; no
		// redraw is requested here.
		if (mImageNameList == null || szImageName == null) {
			return;
		}

		mImageNameList.add(szImageName);
		// Type 0 keeps the icon square.
		mImageSizeTypeList.add(0);
	}

	public void AddImageName(String szImageName, int nType) {
		if (mImageNameList == null || szImageName == null) {
			return;
		}

		mImageNameList.add(szImageName);
		mImageSizeTypeList.add(nType);
	}

	// 设置提示文字
	public void setHint(String hint) {
		hintText =tdxAppFuncs.getInstance().ConvertJT2FT(hint);
		invalidate();
	}

	// 获取文字内容
	public String getText() {
		return this.text;
	}

	// 设置文字大小
	public void setTextSize(float textSize) {
		// Divides the given value by scaledDensity, then converts it with DisplayUtil.sp2px using
		// DisplayParams' fontScale. The result is stored as int pixels and is 0 until this is
		// called.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float scaledDensity = dm.scaledDensity;//系数
		DisplayParams displayParams = DisplayParams.getInstance(context);
		this.textSize = DisplayUtil.sp2px(1.0f * textSize/scaledDensity,displayParams.fontScale);
		invalidate();
	}

	// 设置文字对齐方式
	public void setTextAlign(int textAlign) {
		// Must be one of the combinations handled in the layout switches to take effect.
		this.textAlign = textAlign;
		invalidate();
	}

	// 设置文字(非提示文字)颜色
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	// 设置提示文字颜色
	public void setHintTextColor(int hintTextColor) {
		this.hintColor = hintTextColor;
		invalidate();
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		if(!mTabFlag)
		{
			// 257 is 0x101, i.e. TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_LEFT.
			setTextAlign(257);
			mbBkgCommboxFlag=true;
			setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mszNormalBkg));
		}
	}

	public void SetCommboxFlag(boolean bflag)
	{
		// Must be set before setOnClickListener for the commbox style to be skipped.
		mTabFlag =bflag;
	}

	public void SetCommBoxBkg(String szNormal, String szPressed)
	{

		if(szNormal!=null)
			mszNormalBkg=szNormal;

		if(szPressed!=null)
			mszPressedBkg=szPressed;

		// The background changes only when both names are given; a single name just updates what
		// touches will use.
		if(szNormal!=null&&szPressed!=null)
		{
			setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mszNormalBkg));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(mbBkgCommboxFlag)
		{
			// Every action other than ACTION_DOWN, including move, up and cancel, shows the normal
			// background again.
			if(event.getAction()== MotionEvent.ACTION_DOWN)
			{
				setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mszPressedBkg));
				invalidate();
			}
			else
			{
				setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mszNormalBkg));
				invalidate();
			}
		}

		// Click handling stays with View, so the listener still fires.
		return  super.onTouchEvent(event);
	}

	// 设置下划线
	public void SetTextViewUnderline()
	{
		if(paint!=null)
		{
			// setFlags replaces the whole flag set, so the anti-alias flag from init is cleared as
			// well.
			paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	public void SetBold(boolean bBold)
	{
		if(paint!=null)
		{
			paint.setFakeBoldText(bBold);
		}
	}

	// 获取画笔
	public Paint getPaint() {
		return this.paint;
	}

	// 获取文字(非提示文字)颜色
	public int GetTextColor() {
		return textColor;
	}

	// 获取文字大小
	public int GetTextSize() {
		return textSize;
	}

	public void SetOnDrawListener(OnDrawListener listener) {
		this.mOnDrawListener = listener;
	}

	public void setTypeface(Typeface tf){
		// Compared by reference, so an equal but distinct Typeface still triggers a relayout.
		if (tf != null && paint.getTypeface() != tf) {
			paint.setTypeface(tf);
			requestLayout();
			invalidate();
		}
	}

	public void SetXOffSet(int nXOffSet)
	{
		// No invalidate here; the offset applies on the next draw.
		mXOffset = nXOffSet;
	}

	public void setIconLeft(int Flag) {
		// Takes effect on the next draw; no redraw is requested.
		mIconLeftFlag=Flag;
	}
}
