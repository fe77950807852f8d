/*
 * Shows a panel titled 席位详情 for one security, either as a title-less Dialog or as a PopupWindow
 * anchored to the bottom of a parent view. The constructor reads colors and the security set code,
 * code and name from the PARAM0 JSON. Each ShowDialog or ShowPopView call then runs InitView,
 * which stacks a title bar from CreateTitleView over an embedded UIHkXwView from
 * CreateContentView. The title's left button toggles the static UIHkXwView.g_bShowXwNo flag
 * through that view, and its close area calls CloseDialog. Both dismissal paths notify the
 * registered OnDialogCloseListener and then call ExitView.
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
import com.syvitix.View.UIHkXwView;

import org.json.JSONObject;

public class UICallHkXwViewV2 extends UIViewBase {

	//最外侧的View
	private LinearLayout mShowLayout;
	
	/**
	 * Created anew in CreateContentView on every InitView call; the title button's click handler
	 * uses whichever instance was built last.
	 */
	private UIHkXwView mHkXwView;
	private Button mHkXwBtn;	
	/**
	 * Assigned only in ShowDialog; CloseDialog dismisses it when non-null.
	 */
	private Dialog mDialog;
	/**
	 * Assigned only in ShowPopView; CloseDialog dismisses it too, so both windows are closed if
	 * both were shown.
	 */
	private PopupWindow mPopupWindow;
	
	/**
	 * Chooses the layout: true gives full height, 0.345 of the screen width and right gravity for
	 * the dialog; false gives full width at the bottom.
	 */
	private boolean mbHp = false;
	
	/**
	 * Optional; while null, dismissal only calls ExitView.
	 */
	private OnDialogCloseListener mOnDialogCloseListener = null;
	
	//证券信息
	private int mSetcode = 0;
	/**
	 * These stay null if PARAM0 is missing or not valid JSON, because the parse error is caught
	 * before they are assigned.
	 */
	private String mszCode;
	private String mszName;
	
	//颜色设置
	private int mBackColor;
	
	private int mTitleBackColor;
	private int mTitleTextColor;
	
	//自定义颜色控制
	private int 	mBtnTxtColor;
	private int		mBtnBackColor;	
	private int 	mBtnFrameColor;
	private int 	mBtnTxtColor_Sel;
	private int		mBtnBackColor_Sel;	
	private int 	mBtnFrameColor_Sel;
	
	/**
	 * Scaled height shared by the title row in InitView and by every control laid out inside the
	 * title bar.
	 */
	private int		mTitleHeight;
	
	public UICallHkXwViewV2(Context context, JSONObject theJsonObj)
	{
	    super(context);
	    mPhoneTobBarTxt = "席位";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(47);
		// The item info lookup is skipped when the frame config singleton is absent, leaving
		// mTdxBaseItemInfo as the base class left it.
		if(tdxFrameCfgV3.getInstance() != null)
		{
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMore");
		}
		// Colors are read once here, so every view built later by InitView uses the values current
		// at construction.
		InitColor();
		InitZqInfo(theJsonObj);
	}
	
	private void InitZqInfo(JSONObject theJsonObj)
	{
		if(null != theJsonObj)
		{
			try 
			{
				// PARAM0 holds a nested JSON string; when the key is absent, optString gives an
				// empty string, new JSONObject throws, and the catch leaves mSetcode at 0.
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				mSetcode = theJsonParam.optInt("ZQSETCODE", 0);
				mszCode = theJsonParam.optString("ZQCODE","");
				mszName = theJsonParam.optString("ZQNAME","");
			} 
			catch (Exception e) 
			{
			}
		}		
	}
	
	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetGGJJXWColor("BackColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetGGJJXWColor("TitleBackColor");
		mTitleTextColor = tdxColorSetV2.getInstance().GetGGJJXWColor("TitleTextColor");
		mBtnTxtColor = tdxColorSetV2.getInstance().GetGGJJXWColor("BtnTxtColor");
		mBtnBackColor = tdxColorSetV2.getInstance().GetGGJJXWColor("BtnBackColor");
		mBtnFrameColor = tdxColorSetV2.getInstance().GetGGJJXWColor("BtnFrameColor");
		mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetGGJJXWColor("BtnTxtColor_Sel");
		mBtnBackColor_Sel = tdxColorSetV2.getInstance().GetGGJJXWColor("BtnBackColor_Sel");
		mBtnFrameColor_Sel = tdxColorSetV2.getInstance().GetGGJJXWColor("BtnFrameColor_Sel");
	}
	
	/**
	 * The label follows the static UIHkXwView.g_bShowXwNo flag: false shows 编号 and true shows 简称,
	 * each passed through ConvertJT2FT. Because the flag is static, its value carries over between
	 * panel instances.
	 */
	private void SetXwBtnState()
	{
		if(mHkXwBtn != null)
		{
			if(!UIHkXwView.g_bShowXwNo)
			{
				mHkXwBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编号"));
			}
			else
			{
				mHkXwBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("简称"));
			}
		}		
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
		
		mHkXwBtn=new Button(mContext);
		mHkXwBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
		mHkXwBtn.setTextColor(mBtnTxtColor);
		mHkXwBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编号"));
		mHkXwBtn.setPadding(0, 0, 0, 0);
		mHkXwBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor,1));
		mHkXwBtn.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				// Flips the shared flag through the view, then rereads it to update the label;
				// mHkXwView exists by the time of a click because InitView builds the content
				// right after the title.
				mHkXwView.SetShowXwNo(!UIHkXwView.g_bShowXwNo);
				SetXwBtnState();
			}
		});
		titleLayout.addView(mHkXwBtn,lp_sw);		
		
		RelativeLayout.LayoutParams lp_title=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,mTitleHeight);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);		
		TextView title=new TextView(mContext);
		title.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42)));
		title.setTextColor(mTitleTextColor);
		title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("席位详情"));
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
		
		// The close tap target is a square mTitleHeight on each side, pinned to the right, so the
		// whole square, not only the icon, triggers CloseDialog.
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
		// Replaces the 编号 label set above with 简称 when the static flag is already true from an
		// earlier toggle.
		SetXwBtnState();		
		titleLayout.addView(layoutClose,lpView);
		
		return titleLayout;	
	}
	
	private View CreateContentView()
	{		
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor);
		
		mHkXwView = new UIHkXwView(mContext);
		// The content view receives this object as its owner, together with nNativeViewPtr and
		// mHandler from the base class.
		mHkXwView.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
        mHkXwView.setVisibility(View.VISIBLE);
		//证券信息初始化
        mHkXwView.SetZqInfo(mSetcode, mszCode, mszName);	
		
		LinearLayout.LayoutParams lp_xw=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mHkXwView.GetAddView(),lp_xw);
		return layout;
	}
	
	/**
	 * super.InitView runs before any child is built. Each call makes a fresh tree and registers it
	 * through SetShowView, so repeated shows never reuse earlier views.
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
		mShowLayout.addView(CreateTitleView(),lp_title);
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
	 * In the bottom layout the height is 0.345 of the screen height, truncated: 2000 px gives 690.
	 */
	private int GetHeight()
	{
		if(mbHp)
		{
			return WindowManager.LayoutParams.MATCH_PARENT;
		}
		else
		{
			return (int)(tdxAppFuncs.getInstance().GetHeight()*0.345f);
		}
	}
	
	/**
	 * In the side layout the width is truncated: 0.345 × 1080 = 372.6 becomes 372.
	 */
	public int GetWidth()
	{
		if(mbHp)
		{
			return (int)(0.345*tdxAppFuncs.getInstance().GetWidth());
		}
		else
		{
			return tdxAppFuncs.getInstance().GetWidth();
		}
	}	
	
	
	/**
	 * Touching outside the window dismisses it, and that runs the same dismiss listener that
	 * CloseDialog triggers.
	 */
	public void ShowDialog()
	{
		mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(InitView(mHandler, mContext));
		mDialog.setCanceledOnTouchOutside(true); 
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() 
		{			
			@Override
			public void onDismiss(DialogInterface paramDialogInterface) 
			{
				// The listener is notified before ExitView is called.
				if(mOnDialogCloseListener != null)
				{
					mOnDialogCloseListener.OnDialogClose();
				}
				UICallHkXwViewV2.this.ExitView();
			}
		});
		
		Window dialogWindow = mDialog.getWindow();

		if (mbHp)
		{
			dialogWindow.setGravity(Gravity.RIGHT);
		} 
		else 
		{
			dialogWindow.setGravity(Gravity.BOTTOM);
		}

		dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));

		// The size is applied after setContentView and before show: the window's current
		// attributes are taken and their width, height and alpha overridden.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = GetWidth();
		lp.height = GetHeight();
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}	
	
	/**
	 * Does nothing when parent is null. The popup uses the same GetWidth and GetHeight as the
	 * dialog and is shown at the bottom of the parent's window with no offset, whatever mbHp
	 * holds.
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
						UICallHkXwViewV2.this.ExitView();
					}
			});
			
			ColorDrawable dw = new ColorDrawable(mBackColor);
			mPopupWindow.setBackgroundDrawable(dw);
			mPopupWindow.setContentView(InitView(mHandler, mContext));
			mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Either window may be null. Dismissing one fires its dismiss listener, which notifies and
	 * calls ExitView.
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
	 * A later call replaces the previous listener; passing null turns notification off.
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
