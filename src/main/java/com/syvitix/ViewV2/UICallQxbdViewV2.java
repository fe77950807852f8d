/*
 * Shows a panel titled 除权除息 (单位:每10股) for one security and date, either as a title-less Dialog or
 * as a PopupWindow anchored to the bottom of a parent view. The constructor reads three colors and
 * the set code, code, name and YMD date from the PARAM0 JSON. Each ShowDialog or ShowPopView then
 * calls InitView, which stacks the title bar from CreateTitleView over an embedded UIQxbdView from
 * CreateContentView; that view receives the date and the security. SetHpStyle has to come before
 * showing, because sizes and gravity are read at show time. Both dismissal paths notify the
 * OnDialogCloseListener and then call ExitView.
 */
package com.syvitix.ViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.UIQxbdView;

import org.json.JSONObject;

public class UICallQxbdViewV2 extends UIViewBase {

	//最外侧的View
	private LinearLayout mShowLayout;
	
	/**
	 * Rebuilt by every InitView call, so each show gets a fresh instance.
	 */
	private UIQxbdView mQxbdView;
	private Dialog mDialog;
	/**
	 * Fills the left slot of the title bar with the same size and margins as the close area's
	 * counterpart; clicks on it have no effect.
	 */
	private Button mLeftGnBtn;
	private PopupWindow mPopupWindow;
	
	/**
	 * Set only through SetHpStyle and never reset, so once set, every later show uses the side
	 * layout.
	 */
	private boolean mbHp = false;
	
	private OnDialogCloseListener mOnDialogCloseListener = null;
	
	//证券信息
	private int mSetcode = 0;
	private String mszCode;
	private String mszName;
	/**
	 * Stays 0 when YMD is absent or PARAM0 fails to parse, and is passed unchanged to the content
	 * view.
	 */
	private long mYMD = 0; //日期
	
	//颜色设置
	private int mBackColor;
	
	private int mTitleBackColor;
	private int mTitleTextColor;
	
	private int		mTitleHeight;
	
	public UICallQxbdViewV2(Context context, JSONObject theJsonObj)
	{
	    super(context);
	    mPhoneTobBarTxt = "除权除息";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		// Scaled height used for the title row and for every control inside the title bar.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(47);
		
		if(tdxFrameCfgV3.getInstance() != null)
		{
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMore");
		}
		InitColor();
		InitZqInfo(theJsonObj);
	}
	
	private void InitZqInfo(JSONObject theJsonObj)
	{
		if(null != theJsonObj)
		{
			try 
			{
				String theParam = theJsonObj.optString("PARAM0");
				// An empty or malformed PARAM0 makes this throw; the catch then leaves every
				// security field and mYMD at its default.
				JSONObject theJsonParam = new JSONObject(theParam);
				mSetcode = theJsonParam.optInt("ZQSETCODE", 0);
				mszCode = theJsonParam.optString("ZQCODE","");
				mszName = theJsonParam.optString("ZQNAME","");
				mYMD = theJsonParam.optLong("YMD", 0);
			} 
			catch (Exception e) 
			{
			}
		}		
	}
	
	/**
	 * Only the background and title colors are read; the left button reuses the title background
	 * color.
	 */
	private void InitColor() {
		mBackColor = tdxColorSetV2.getInstance().GetGGCQCZColor("BackColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetGGCQCZColor("TitleBackColor");
		mTitleTextColor = tdxColorSetV2.getInstance().GetGGCQCZColor("TitleTextColor");
	}

	private View CreateTitleView()
	{
		RelativeLayout titleLayout = new RelativeLayout(mContext);
		titleLayout.removeAllViews();
		titleLayout.setBackgroundColor(mTitleBackColor);
		
		RelativeLayout.LayoutParams lp_sw=new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(50),mTitleHeight);
		lp_sw.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15), 
				tdxAppFuncs.getInstance().GetValueByVRate(8), 
				tdxAppFuncs.getInstance().GetValueByVRate(0), 
				tdxAppFuncs.getInstance().GetValueByVRate(8));
		lp_sw.addRule(RelativeLayout.ALIGN_PARENT_LEFT);				
		
		mLeftGnBtn=new Button(mContext);
		mLeftGnBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
		// The text color and the frame both use mTitleBackColor and the text is empty, so the
		// button shows no contrast against the bar.
		mLeftGnBtn.setTextColor(mTitleBackColor);
		mLeftGnBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		mLeftGnBtn.setPadding(0, 0, 0, 0);
		mLeftGnBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mTitleBackColor,1));
		mLeftGnBtn.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{

			}
		});
		titleLayout.addView(mLeftGnBtn,lp_sw);		
		
		RelativeLayout.LayoutParams lp_title=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView title=new TextView(mContext);
		title.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42)));
		title.setTextColor(mTitleTextColor);
		title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("除权除息 (单位:每10股)"));
		title.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		title.setBackgroundColor(mTitleBackColor);	
		title.setGravity(Gravity.CENTER);	
		titleLayout.addView(title,lp_title);
		

		RelativeLayout.LayoutParams lp_close=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,mTitleHeight);
		lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 
				tdxAppFuncs.getInstance().GetValueByVRate(8), 
				tdxAppFuncs.getInstance().GetValueByVRate(20), 
				tdxAppFuncs.getInstance().GetValueByVRate(8));
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);			
		
		ImageView closeBtn = new ImageView(mContext);
		Drawable dw = tdxAppFuncs.getInstance().GetResDrawable("zb_close");
		closeBtn.setImageDrawable(dw);		
		
		// The close tap target is a square of mTitleHeight pinned to the right, so a tap anywhere
		// in it calls CloseDialog.
		RelativeLayout.LayoutParams lpView=new RelativeLayout.LayoutParams(mTitleHeight,mTitleHeight);	
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		
		RelativeLayout layoutClose = new RelativeLayout(mContext);
		layoutClose.addView(closeBtn,lp_close);		
		layoutClose.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View arg0) 
			{				
				CloseDialog();	
			}
		});		
		
		titleLayout.addView(layoutClose,lpView);
		
		return titleLayout;	
	}	
	
	private View CreateContentView()
	{		
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor);
		
		mQxbdView = new UIQxbdView(mContext);
		mQxbdView.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
		mQxbdView.setVisibility(View.VISIBLE);
		//证券信息初始化
		mQxbdView.SetSelYMD(mYMD);
		mQxbdView.SetZqInfo(mSetcode, mszCode, mszName);
		
		LinearLayout.LayoutParams lp_xw=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mQxbdView.GetAddView(),lp_xw);
		return layout;
	}
	
	/**
	 * super.InitView runs before any child is built; each call makes a fresh tree and registers it
	 * through SetShowView.
	 */
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		
		mShowLayout = new LinearLayout(mContext);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);
		
		SetShowView(mShowLayout);
		
		LinearLayout.LayoutParams lp_title=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mTitleHeight);
		mShowLayout.addView(CreateTitleView(), lp_title);
		mShowLayout.addView(CreateContentView());
		
		return mShowLayout;
	}
	
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
	}

	@Override
	public void tdxActivity() 
	{
		super.tdxActivity();
	}
	
	@Override	
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr)
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	
	/**
	 * Call this before ShowDialog or ShowPopView. It does not change a window that is already
	 * showing, because width, height and gravity are applied only inside those methods.
	 */
	public void SetHpStyle()
	{
		mbHp = true;
	}
	
	/**
	 * In the bottom layout the height is 0.365 of the screen height, truncated: 2000 px gives 730.
	 */
	private int GetHeight()
	{
		if(mbHp)
		{
			return WindowManager.LayoutParams.MATCH_PARENT;
		}
		else
		{
			return (int)(tdxAppFuncs.getInstance().GetHeight()*0.365f);
		}
	}
	
	/**
	 * In the side layout the width is 0.545 of the screen width, truncated: 1080 gives 588.6,
	 * which becomes 588.
	 */
	public int GetWidth()
	{
		if(mbHp)
		{
			return (int)(0.545*tdxAppFuncs.getInstance().GetWidth());
		}
		else
		{
			return tdxAppFuncs.getInstance().GetWidth();
		}
	}	
	
	/**
	 * Touching outside the window dismisses it through the same listener that CloseDialog
	 * triggers.
	 */
	public void ShowDialog()
	{
		mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(InitView(mHandler,mContext));
		mDialog.setCanceledOnTouchOutside(true); 
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() 
		{			
			@Override
			public void onDismiss(DialogInterface paramDialogInterface) 
			{
				if(mOnDialogCloseListener != null)
				{
					mOnDialogCloseListener.OnDialogClose();
				}
				UICallQxbdViewV2.this.ExitView();			
			}
		});
		
		Window dialogWindow = mDialog.getWindow();

		// The side layout docks the dialog at the right edge at full height; otherwise it sits at
		// the bottom at full width.
		if (mbHp)
		{
			dialogWindow.setGravity(Gravity.RIGHT);
		} 
		else 
		{
			dialogWindow.setGravity(Gravity.BOTTOM);
		}

		dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = GetWidth();
		lp.height = GetHeight();
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}	
	
	/**
	 * Does nothing when parent is null. The popup is always placed at the bottom of the parent's
	 * window, even when the side sizes from SetHpStyle apply.
	 */
	public void ShowPopView(View parent)
	{
		if(parent != null)
		{
			mPopupWindow = new PopupWindow(GetWidth(),GetHeight());
			mPopupWindow.setFocusable(true);
			mPopupWindow.setTouchable(true);
			
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {			
					@Override
					public void onDismiss() 
					{
						if(mOnDialogCloseListener != null)
						{
							mOnDialogCloseListener.OnDialogClose();
						}
						UICallQxbdViewV2.this.ExitView();
					}
			});
			
			ColorDrawable dw = new ColorDrawable(mBackColor);
			mPopupWindow.setBackgroundDrawable(dw);
			mPopupWindow.setContentView(InitView(mHandler, mContext));
			mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Either window may be null. Dismissing one fires its listener, which notifies the listener
	 * field and then calls ExitView.
	 */
	public void CloseDialog()
	{
		if(mDialog!=null)
		{
			mDialog.dismiss();
		}
		if(mPopupWindow != null)
		{
			mPopupWindow.dismiss();
		}		
	}
	
	/**
	 * A later call replaces the earlier listener; null turns notification off.
	 */
	public  void SetOnDialogCloseListener(OnDialogCloseListener listener)
	{
		mOnDialogCloseListener = listener;
	}
	    /**
	     * 弹窗关闭监听事件的接口。
	     */
	    public interface OnDialogCloseListener 
	    {
	    	/**
	    	 * 弹窗关闭的时候调用。
	    	 */
	    	public void OnDialogClose();
	    }	
}
