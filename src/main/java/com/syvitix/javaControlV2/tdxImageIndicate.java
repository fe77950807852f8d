/*
 * A clickable row with a left-aligned title, a circular icon and an arrow button at the right. It
 * is built as a RelativeLayout that callers insert through GetShowView rather than adding this
 * View itself. Sizes and colours come from the shared size and colour settings, scaled by the
 * app's horizontal and vertical rates. SetImage crops each bitmap to a centred square and masks it
 * to a circle before showing it. A click anywhere on the layout goes to the listener set with
 * SetOnTdxImageIndicateClickListener, if one is set.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

public class tdxImageIndicate extends View {

	private Context mContext = null;
	
	private UIViewBase mOwnerView = null;
	
	private RelativeLayout mLayout = null;
	
	private TextView mTextView = null;
	
	private ImageView mImageView = null;  //图标图片
	
	private ImageButton mBntIndicate = null;// 右侧图片
	
	public tdxImageIndicate(Context context,UIViewBase aView) {
		super(context);
		mContext = context;
		
		mOwnerView = aView;
		
		mLayout = new RelativeLayout(mContext);
		
		//读取尺寸参数
		float nFontFunc   = tdxAppFuncs.getInstance().GetFontSize1080((int)tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc"));
		int   nFontDes    = (int)tdxSizeSetV2.getInstance().GetSettingEdge("FontDes");
		
		// The arrow button is a square of this side. The edge spacing serves as both the title's
		// left margin and the button's right margin.
		int   nRightImgWidth = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X")*tdxAppFuncs.getInstance().GetHRate());
		int   nLeftOrRightEdge = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
		int   nSpaceArrow = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("SpaceArrow")*tdxAppFuncs.getInstance().GetHRate());
		
		// 主title区域
		RelativeLayout.LayoutParams  LP_textlayout = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
																				      RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(nLeftOrRightEdge,(int)(0*tdxAppFuncs.getInstance().GetVRate()),
								 (int)(0*tdxAppFuncs.getInstance().GetVRate()),(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		// 图标图片区域
		RelativeLayout.LayoutParams  LP_Imagelayout = new RelativeLayout.LayoutParams( (int)(80*tdxAppFuncs.getInstance().GetVRate()),
																				         RelativeLayout.LayoutParams.MATCH_PARENT);
		// The icon is 80 vertical-rate units wide, with 10 horizontal-rate units above and below
		// it and a gap of nSpaceArrow before the arrow.
		LP_Imagelayout.setMargins((int)(0*tdxAppFuncs.getInstance().GetVRate()),(int)(10*tdxAppFuncs.getInstance().GetHRate()),
								  nSpaceArrow,(int)(10*tdxAppFuncs.getInstance().GetHRate()));
		
		// 右侧箭头
		RelativeLayout.LayoutParams  LP_Bntlayout = new RelativeLayout.LayoutParams(nRightImgWidth,nRightImgWidth);
		LP_Bntlayout.setMargins((int)(0*tdxAppFuncs.getInstance().GetVRate()),(int)(0*tdxAppFuncs.getInstance().GetVRate()),
							nLeftOrRightEdge,(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		//构建对应的文本控制
		mTextView = new TextView(context);
		// The ids 1, 2 and 3 exist only so the LEFT_OF rules below can chain title, icon and
		// arrow. They must stay distinct within this layout.
		mTextView.setId(1);
		mTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		mTextView.setTextSize(GetTextSize(nFontFunc));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
		
		//图片控件
		mImageView = new ImageView(context);
		mImageView.setId(2);
		mImageView.setLayoutParams(LP_Imagelayout);
		
		//初始化 箭头 按钮
		mBntIndicate = new ImageButton(mContext);
		mBntIndicate.setId(3);
		mBntIndicate.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_hb"));
		mBntIndicate.setLayoutParams(LP_Bntlayout);
		
		// These rules are added after setLayoutParams, but to the same params objects, so they
		// still take effect. The arrow is pinned right and centred, the icon sits left of it, and
		// the title fills the space left of the icon.
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Imagelayout.addRule(RelativeLayout.LEFT_OF,mBntIndicate.getId());
		LP_textlayout.addRule(RelativeLayout.LEFT_OF,mImageView.getId());
		
		mLayout.addView(mBntIndicate);
		mLayout.addView(mImageView);
		mLayout.addView(mTextView);
		
		mLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( mOnTdxIndicateClickListener != null )
					mOnTdxIndicateClickListener.OnClick(v);
			}
		});
		
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
	}
	
	/**
	 * Keeps this View and the shown layout the same colour, since the layout is what appears on
	 * screen.
	 */
	public void setBackgroundColor(int color)
	{
		super.setBackgroundColor(color);
		mLayout.setBackgroundColor(color);
	}

	/**
	 * Converts a pixel size into sp for setTextSize, which multiplies sp back by scaledDensity.
	 * For 48 px at scaledDensity 3 this returns 16, which is displayed as 48 px.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size/value)*1.0f;
	}
	
	public void SetText(String szTxt)
	{
		if( mTextView != null )
		{
			mTextView.setText(szTxt);
		}
	}
	
	/**
	 * A null bitmap leaves the current image unchanged.
	 */
	public void SetImage(Bitmap bm)
	{
		if( mImageView != null )
		{
			Bitmap bitmap = toRoundBitmap(bm);
			if( bitmap != null )
				mImageView.setImageBitmap(bitmap);
		}
	}
	
	public View GetShowView()
	{
		return (View)mLayout;
	}
	
	public Bitmap toRoundBitmap(Bitmap bitmap) {
        if(bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom;
        float dst_left, dst_top, dst_right, dst_bottom;
        //取最短边做边长，长边居中裁剪成正方形
        if(width <= height){
            roundPx = width / 2;
            float clip = (height - width) / 2;
            top = clip;
            bottom = height - clip;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        }else{
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        //构建一个bitmap
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        //new一个Canvas，在output上画图
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        RectF rectF = new RectF(dst);
        //设置边缘光滑，去掉锯齿
        paint.setAntiAlias(true);
        // Clears the output to fully transparent, so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        //圆角半径等于边长一半时，画出来的圆角矩形就是圆形
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        //设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }
	
	/**
	 * Returns the bytes held by the bitmap's pixels. getByteCount exists only from API 12, so
	 * older systems multiply row bytes by height instead.
	 */
	public long getBitmapsize(Bitmap bitmap){  
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){  
            return bitmap.getByteCount();                
        }  
        // Pre HC-MR1  
        return bitmap.getRowBytes() * bitmap.getHeight();  
    }
	
	/**
	 * Shows or hides only the arrow button.
	 */
	public void setImgVisiblity(int Visibility)
	{
		if( mBntIndicate != null )
			mBntIndicate.setVisibility(Visibility);
	}
	
	private OnTdxImageIndicateClickListener mOnTdxIndicateClickListener = null;
	
	//设置回调事件监听
	public void SetOnTdxImageIndicateClickListener(OnTdxImageIndicateClickListener l)
	{
		mOnTdxIndicateClickListener = l;
	}
	
    public interface OnTdxImageIndicateClickListener 
    {
    	public  void OnClick(View v);
    }
   
}
