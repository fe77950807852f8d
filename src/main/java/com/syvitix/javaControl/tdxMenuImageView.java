/*
 * Draws one cached picture, named by SetDrawPicName, either stretched over the whole view or as a
 * square of SetImageSize pixels at the top-left corner. Each onDraw fetches the bitmap from
 * tdxPicManage at the exact size being drawn.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvitix.AndroidCore.tdxPicManage;

public class tdxMenuImageView extends View {
	
	private Context mContext = null;
	private Paint mPaint = null;
	private String mResName = null;
	private int mImageSize = 0;

	public tdxMenuImageView(Context context) {
		super(context);
		
		mContext = context;
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);  
	}
	
	public tdxMenuImageView(Context context , AttributeSet attrs)
	{
		super(context , attrs);
		
		mContext = context;
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);  
	}
	
	/*
	 * 如果 nSize == 0 ，则拉伸 填充 当前容器的大小
	 * */
	public void SetImageSize(int nSize)
	{
		mImageSize = nSize;
	}
	
	/**
	 * Returns 1 and stores the name, or returns 0 and keeps the old name when given null. Any name
	 * containing ".png" keeps only the text before its first dot, so "menu_home.png" becomes
	 * "menu_home" and "a.b.png" becomes "a".
	 */
	public int SetDrawPicName(String szName)
	{
		int nRet = 0;

		if(szName != null)
		{
			if(szName.contains(".png"))
			{//传过来的名字是全称，需要去掉后缀名
				String[] namearray = szName.split("\\.");
				mResName = namearray[0];
			}else
			{
				mResName = szName;
			}
			nRet = 1;
		}

		return nRet;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		
		Rect mDestRect = new Rect();
		
		if(mImageSize == 0){

			mDestRect.left = 0;
			mDestRect.right = getWidth();
			mDestRect.top = 0;
			mDestRect.bottom = getHeight();
			
			// The picture is requested at the view's current size, so a resized view gets a
			// picture of the new size.
			Bitmap aBitmap = tdxPicManage.getInstance().GetCachePic(mResName, getWidth(), getHeight());
			canvas.drawBitmap(aBitmap, null, mDestRect, mPaint);
		}
		else {
			// A fixed square anchored at the top-left; the rest of the view is not drawn over.
			mDestRect.left = 0;
			mDestRect.right = mImageSize;
			mDestRect.top = 0;
			mDestRect.bottom = mImageSize;
			
			Bitmap aBitmap = tdxPicManage.getInstance().GetCachePic(mResName, mImageSize, mImageSize);
			canvas.drawBitmap(aBitmap, null, mDestRect, mPaint);
		}
	}
}
