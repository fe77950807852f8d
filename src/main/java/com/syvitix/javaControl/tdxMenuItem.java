/*
 * Builds one grid menu cell by inflating a layout that holds an image, a spacer text and a
 * caption, each sized from the screen width and the font metrics. The cell also stores the menu
 * entry's click id, catalog flag, full-screen flag and update flag. SetMenuItemInfo fills the
 * cell. OnGridViewClick is called by the owning page when the cell is tapped; it passes the id,
 * catalog flag and caption to the owner view and may also post a maximize message. The grid shows
 * the inflated layout from GetItemView, not this View.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ControlUtil.R;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxMenuItem extends View {
	private tdxMenuImageView mImage = null;
	private TextView         mText = null;
	private TextView         mSapceText = null;
	private int              nClickId = -1;
	private int              mFullScreen = 0;
	private View             mLayoutView = null;
	private UIViewBase       mOwnerView  = null;
	private int              mIsCataLog  = 0;
	private String           mStrPic     = null;
	private int              mUpdateFlag = 0;
	
	private boolean          mbState = false;
	private int              mImageSize = 0;
	
	public tdxMenuItem(Context context,UIViewBase OwnerView) {
		super(context);
		
		mOwnerView = OwnerView;
		
		//加载布局
		LayoutInflater flater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout is only attached where the caller places the view
		// returned by GetItemView.
		mLayoutView = flater.inflate(R.layout.menuitem, null);
		mLayoutView.setClickable(false);
		
		//创建图形
		mImage  = (tdxMenuImageView)mLayoutView.findViewById(R.id.ItemImage);
		mImage.setClickable(false);
		
		//创建方格文字
		int nFontHeight = getFontHeight((int)tdxAppFuncs.getInstance().GetPaintNormalSize());
		// The image side is a quarter of the screen width minus 30 scaled by the horizontal rate,
		// so four cells fit a row; width 1080 and rate 1.0 give 270 - 30 = 240.
		int imageSize   = tdxAppFuncs.getInstance().GetWidth()/4-(int)(30*tdxAppFuncs.getInstance().GetHRate());
		mImageSize      = imageSize;
		mImage.getLayoutParams().width = imageSize;
		mImage.getLayoutParams().height= imageSize;
		mImage.SetImageSize(imageSize);
		
		mSapceText = (TextView)mLayoutView.findViewById(R.id.SpaceText);
		mSapceText.setClickable(false);
		mSapceText.setTextColor(Color.WHITE);
		// The spacer is 30% of the font height, so a font height of 40 gives 12.
		mSapceText.getLayoutParams().height = (int) (nFontHeight*0.3);
		
		mText = (TextView)mLayoutView.findViewById(R.id.ItemText);
		mText.setClickable(false);
		mText.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		// The normal size is cut to 75% and then divided by scaledDensity, because
		// setTextSize(float) takes sp and would otherwise scale the pixel value a second time.
		mText.setTextSize(GetTextSize((int)(tdxAppFuncs.getInstance().GetNormalSize()*0.75)));
		mText.setSingleLine(true);
		// The caption row is 1.22 font heights, truncated to an int, so 40 gives 48.
		mText.getLayoutParams().height = (int)(nFontHeight*1.22);		
	}
	
	/**
	 * Converts pixels to sp by dividing by scaledDensity; 30 px at a density of 3.0 gives 10.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return size/value;		
	}	
	
	//获取字体的高度
	public int getFontHeight(int fontSize)
	{
		// A negative size returns 0 without measuring.
		int height=0;
		if(fontSize<0)
			return height;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// FontMetrics.top is negative (above the baseline), so descent - top is the full glyph
		// height, rounded up.
		height= (int) Math.ceil(fm.descent - fm.top);
		return height;
	}
	public void SetTextColor(int nColor)
	{
		mText.setTextColor(nColor);
	}
	
	public void SetSapceTxtHeight(int nHeigth)
	{
		mSapceText.getLayoutParams().height = nHeigth;
	}
	
	public void ResetImage()
	{
		if(mStrPic!=null)
		{
		}
	}
	
	public void SetMenuItemInfo(String  szbmpFile,int clickId,String szMenuName,int IsCatalog,int nFullScreen,int nUpdateFlag)
	{
		// A null picture or a null name leaves the previous picture or caption in place; the four
		// int fields are always overwritten.
		if(szbmpFile!=null)
		{
			mStrPic = szbmpFile;
			mImage.SetDrawPicName(szbmpFile);
		}
		nClickId    = clickId;
		mFullScreen = nFullScreen;
		mIsCataLog  = IsCatalog;
		mUpdateFlag = nUpdateFlag;
		if(szMenuName!=null)
		{
			// Names longer than 7 characters keep their first 6 plus "...", so "abcdefgh" becomes
			// "abcdef..."; a 7-character name is shown whole.
			if(7<szMenuName.length())
			{
				mText.setText(szMenuName.substring(0,6)+"...");
			}else
			{
				mText.setText(szMenuName);
			}
		}		
	}
	
	public View GetItemView()
	{
		return mLayoutView;
	}
	public int GetCatalogFlag()
	{
		return mIsCataLog;
	}
	
	public int GetClickId()
	{
		return nClickId;
	}
	
	public boolean isNeedFullScreen()
	{
		// True only in pad style with a positive flag.
		if(tdxAppFuncs.getInstance().IsPadStyle()&&0<mFullScreen)
		{
			return true;
		}
		return false;
	}
	
	public void OnGridViewClick()
	{
		// Without an owner view nothing is sent, not even the maximize message.
		if(mOwnerView!=null)
		{
			tdxParam param = new tdxParam();
			// Slot 0 holds the click id, slot 1 the catalog flag and slot 2 the trimmed caption as
			// shown, including any "..." from truncation.
			param.setTdxParam(0, 0, String.valueOf(nClickId));
			param.setTdxParam(1, 0, String.valueOf(mIsCataLog));	
			param.setTdxParam(2, 3, mText.getText().toString().trim());	
			mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICKJYMENUITEM, param, 0L);
			
			// The maximize message is posted only after the owner has been notified of the click.
			if(isNeedFullScreen())
			{
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_MAXMAINVIEW;
				tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
			}
		}		
	}	
}
