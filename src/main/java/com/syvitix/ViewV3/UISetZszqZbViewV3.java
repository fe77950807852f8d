/*
 * Builds and shows a popup dialog of indicator buttons for one sub-chart slot, where the user can
 * pick an indicator, open the full indicator list or open the common-indicator settings. The
 * constructor only prepares data: it measures heights, fills mListBtnInfo through InitCtrl,
 * records the slot and current code through SetAcInfo, and loads colors through InitColor.
 * ShowDialog then calls InitView and CreateXzZbView, which build the rows of buttons, compute
 * mDialogHeight and highlight the current code. Only after that does it size the window from
 * GetWidth and GetHeight. A button click closes the dialog and then either opens the full list or
 * reports the type, slot and code to the OnXzZbClickListener.
 */
package com.syvitix.ViewV3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV3.V3AllZbCtrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

public class UISetZszqZbViewV3
{
	/**
	 * Created anew on each ShowDialog; CloseDialog dismisses it only when one exists.
	 */
	private Dialog 						 mDialog;

	private int    						 mTitleHeight 		 = 0;   // 标题按钮高度
	private int    						 mRowHeight 		 = 0;   // 按钮行高度
	private boolean 					 mbHp 				 = false; // 是否横屏
	/**
	 * Starts at 34% of screen height, is replaced by SetDialogHeight when the view is built, and
	 * is capped by GetHeight in portrait.
	 */
	private int    						 mDialogHeight 		 = 0;
	private LinearLayout 				 mShowLayout;
	/**
	 * Entries in display order; an entry's index becomes its button id. For the FXT type the last
	 * entry is always FLAG_ADDZB.
	 */
	private ArrayList<ZbInfo> 			 mListBtnInfo; 		   // 指标按钮信息列表
	/**
	 * Cleared and refilled on every CreateXzZbView, one button per mListBtnInfo entry in the same
	 * order, so ClearBtnState and SetBtnState act on the buttons now shown.
	 */
	private ArrayList<Button> 			 mListDjBtn; 		   // 指标按钮控件列表
	private Context                      mContext 			 = null;
	/**
	 * Empty when no code is known for the slot; then no button gets the selected style.
	 */
	private String                       mCurAcCode 		 = ""; // 当前指标的算法名称
	private String                       mszType   			 = "FXT"; // 指标类型
	private int                          mZbAssit  			 = 1; // 副图序号
	public final static String      	 TYPE_FXT = "FXT"; // 分析线

	public final static String      	 TYPE_DRZST = "DRZST";
	public final static String      	 TYPE_FST = "FST"; // 分时

	/**
	 * Serves both as the label of the last FXT button and as the marker that makes a click open
	 * the full indicator list instead of notifying the listener.
	 */
	public final static String      	 FLAG_ADDZB = "添加指标";
	private OnXzZbClickListener          mOnXzZbClickListener = null;
	private UIViewBase.tdxViewOemListener mOemListener         = null;

	// ===========================字体颜色===============================
	private int mBackColor;
	private int mTitleBackColor;
	private int mTitleTextColor;
	private int mBtnTxtColor;
	private int mBtnBackColor;
	private int mBtnFrameColor;
	private int mBtnTxtColor_Sel;
	private int mBtnBackColor_Sel;
	private int mBtnFrameColor_Sel;
	private int mNoteTxtColor;
	private int mSzBtnTxtColor;
	private int mAddBtnTxtColor;

	public interface OnXzZbClickListener 
	{
		/**
		 * Receives the dialog's type, the slot number after clamping to 1–5, and the chosen
		 * entry's code.
		 */
		public abstract  void OnXzZbClick(String szType, int ZbAssit, String Code);
	}

	public class ZbInfo
	{
		public  String     mszAcCode = ""; 
		public  String     mszDes = "";

		/**
		 * Every entry built in this class gets an empty mszDes; the button shows only mszAcCode.
		 */
		public ZbInfo(String acCode, String szDes)
		{
			mszAcCode = acCode;
			mszDes    = szDes;
		}
	}

	/*
	 * 
	 * @param szType   指标类型
	 * @param nZbAssit 副图序号，超出1-5时按1处理
	 * @param jsObjAc  按副图序号("1","2",...)取当前算法名称
	 * @param bHp	   横竖屏
	 */
	public UISetZszqZbViewV3(Context context, String szType, int nZbAssit, JSONObject jsObjAc, boolean bHp)
	{
		mbHp 	     = bHp;
		mContext = context;

		// Both heights are scaled through GetValueByVRate, so each layout size follows the
		// screen's vertical rate.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(49);
		mRowHeight   = tdxAppFuncs.getInstance().GetValueByVRate(65);
		mDialogHeight = (int) (tdxAppFuncs.getInstance().GetHeight()*0.34f);
		// InitColor must run before InitView, because every view built there reads the color
		// fields. Running it in the constructor keeps that order for every ShowDialog call.
		InitCtrl(szType);
		SetAcInfo(nZbAssit, jsObjAc);
		InitColor();
	}
	//============================================================================================================
	public void SetOemListener(UIViewBase.tdxViewOemListener l)
	{
		mOemListener = l;
	}
	//===========设置当前算法信息=================
	private void SetAcInfo(int nZbAssit, JSONObject jsObjAc) 
	{
		mZbAssit = nZbAssit;
		// Only 1 to 5 are kept; for example 0 or 6 becomes 1.
		if( mZbAssit < 1 || 6 <= mZbAssit)
		{
			mZbAssit = 1;
		}

		mCurAcCode = "";
		if( jsObjAc != null )
		{
			// The key is the passed nZbAssit written as a decimal string, so 3 reads key "3". A
			// missing key gives "", which matches no button.
			mCurAcCode =  jsObjAc.optString(""+nZbAssit, "");
		}
	}
	//===========生成对应指标按钮=================
	private void InitCtrl(String szType) 
	{
		// A null type falls back to FXT. Any other type, DRZST included, takes the FST branch
		// below.
		mszType = TYPE_FXT; // 默认是个分析线
		if( szType != null )
		{
			mszType = szType;
		}
		mListBtnInfo = new ArrayList<ZbInfo>(0);
		mListDjBtn   = new ArrayList<Button>(0);

		if( mszType != null && mszType.contentEquals(TYPE_FXT))
		{
			// Uses the stored common-indicator list when it has entries. A null or empty list
			// falls back to the built-in defaults.
			JSONArray  jsZbArr = V3AllZbCtrl.GetFtCyzbByType(TYPE_FXT);
			if( jsZbArr == null || jsZbArr.length() == 0 )	
			{
				mListBtnInfo.add(new ZbInfo("VOL",  ""));
				mListBtnInfo.add(new ZbInfo("MACD", ""));
				mListBtnInfo.add(new ZbInfo("KDJ", ""));
				mListBtnInfo.add(new ZbInfo("BIAS", ""));
				mListBtnInfo.add(new ZbInfo("CCI", ""));
				mListBtnInfo.add(new ZbInfo("WR", ""));
				mListBtnInfo.add(new ZbInfo("BOLL", ""));
				mListBtnInfo.add(new ZbInfo("DMA", ""));
				mListBtnInfo.add(new ZbInfo("RSI",  ""));
				mListBtnInfo.add(new ZbInfo("ENE-S", ""));
				mListBtnInfo.add(new ZbInfo("SAR", ""));
			}
			else
			{
				for(int j = 0; j < jsZbArr.length(); j++ )
				{
					// Empty entries are skipped, so they never become blank buttons.
					String szAcCode = jsZbArr.optString(j, "");
					if( szAcCode == null || szAcCode.length() <= 0)
					{
						continue;
					}	
					mListBtnInfo.add(new ZbInfo(szAcCode,""));
				}
			}
			// Appended after all codes and only for FXT, so the add button is always last.
			mListBtnInfo.add(new ZbInfo(FLAG_ADDZB, ""));
		}
		else
		{
			// The non-FXT branch reads the FST list and adds no add-indicator entry.
			JSONArray  jsZbArr = V3AllZbCtrl.GetFtCyzbByType(TYPE_FST);
			if( jsZbArr == null || jsZbArr.length() == 0 )	
			{	
				mListBtnInfo.add(new ZbInfo("分时成交量", ""));
				mListBtnInfo.add(new ZbInfo("MACD",  ""));
				mListBtnInfo.add(new ZbInfo("KDJ", ""));
			}
			else
			{
				for(int j = 0; j < jsZbArr.length(); j++ )
				{
					String szAcCode = jsZbArr.optString(j, "");
					if( szAcCode == null || szAcCode.length() <= 0)
					{
						continue;
					}	
					mListBtnInfo.add(new ZbInfo(szAcCode, ""));
				}
			}
		}
	}

	//===========初始化颜色=================
	private void InitColor() 
	{
		// Ten colors come from the GetPZDJSZColor table, and the settings and add-button text
		// colors come from GetXZZBEXColor.
		mBackColor     = tdxColorSetV2.getInstance().GetPZDJSZColor("BackColor");
		mTitleBackColor  = tdxColorSetV2.getInstance().GetPZDJSZColor("TitleBackColor");
		mTitleTextColor  = tdxColorSetV2.getInstance().GetPZDJSZColor("TitleTextColor");
		mBtnTxtColor     = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnTxtColor");
		mBtnBackColor    = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnBackColor");
		mBtnFrameColor   = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnFrameColor");
		mBtnTxtColor_Sel   = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnTxtColor_Sel");
		mBtnBackColor_Sel   = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnBackColor_Sel");
		mBtnFrameColor_Sel   = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnFrameColor_Sel");
		mNoteTxtColor      = tdxColorSetV2.getInstance().GetPZDJSZColor("NoteTxtColor");
		mSzBtnTxtColor     = tdxColorSetV2.getInstance().GetXZZBEXColor("SzBtnTxtColor");
		mAddBtnTxtColor    = tdxColorSetV2.getInstance().GetXZZBEXColor("AddBtnTxtColor");
	}
	//============================================================================================================

	//===========创建标题视图=================
	@SuppressWarnings("deprecation")
	private View  CreateTitleView(String szTitle)
	{
		RelativeLayout  titleLayout = new RelativeLayout(mContext);
		titleLayout.removeAllViews();
		titleLayout.setBackgroundColor(mTitleBackColor);

		// 设置按钮
		final int nBtnId1 = 1;
		RelativeLayout.LayoutParams lp_set = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(90), mTitleHeight);
		lp_set.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Only the height drops to 0. The width stays, so the title still starts the same distance
		// from the left edge.
		if( mszType != null && !mszType.contentEquals(TYPE_FXT) )
		{
			// 除分析线外，不显示设置按钮
			lp_set.height = 0;
		}
		TextView btnSet = new TextView(mContext); 
		btnSet.setId(nBtnId1);
		btnSet.setTextSize(
				tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42.5f)));
		btnSet.setTextColor(mSzBtnTxtColor);
		btnSet.setText("设置");
		btnSet.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(30), 0, 0, 0);
		btnSet.setBackgroundColor(mTitleBackColor);
		btnSet.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		btnSet.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is dismissed before the settings view opens, so it does not stay on
				// top of it.
				CloseDialog();
				OpenZbSetView();
			}
		});
		titleLayout.addView(btnSet, lp_set);

		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				GetWidth()-tdxAppFuncs.getInstance().GetValueByVRate(180), mTitleHeight);
		lp_title.addRule(RelativeLayout.RIGHT_OF, btnSet.getId());

		TextView title = new TextView(mContext); 
		title.setId(2);
		title.setTextSize(
				tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42f)));
		title.setTextColor(mTitleTextColor);
		title.setText(szTitle);
		title.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, 0, 0);
		title.setBackgroundColor(mTitleBackColor);
		title.setGravity(Gravity.CENTER);
		titleLayout.addView(title, lp_title);

		// 关闭按钮
		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				mTitleHeight);
		lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),
				tdxAppFuncs.getInstance().GetValueByVRate(8),
				tdxAppFuncs.getInstance().GetValueByVRate(20),
				tdxAppFuncs.getInstance().GetValueByVRate(8)
				);
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView closeBtn = new ImageView(this.mContext); 
		closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_close"));
		// The whole square, one title height on each side, takes the click, not just the image
		// inside it.
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
		lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout layoutClose = new RelativeLayout(mContext);
		layoutClose.addView(closeBtn, lp_close);
		layoutClose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0)
			{
				CloseDialog();  // 关闭
			}});

		titleLayout.addView(layoutClose, lpView);
		return titleLayout;
	}
	//===========================创建主视图=============================
	private  View CreateXzZbView()
	{
		String szTitle = "选择指标";
		// Works on the field list itself, so SetBtnState and ClearBtnState later see these new
		// buttons.
		ArrayList<Button> listBtn = this.mListDjBtn;
		listBtn.clear();
		LinearLayout layout = new LinearLayout(this.mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor);

		// 标题及设置
		LinearLayout.LayoutParams lp_TitleLy = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				mTitleHeight);
		LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(CreateTitleView(szTitle), lp_TitleLy);

		final LinearLayout  autoLayout = new LinearLayout(mContext);
		autoLayout.setOrientation(LinearLayout.VERTICAL);
		autoLayout.setBackgroundColor(mBackColor);
		autoLayout.setPadding(0, 0, 0, tdxAppFuncs.getInstance().GetValueByVRate(20));// 底部加大
		// Rows sit inside a ScrollView, so lists taller than the dialog can scroll.
		final ScrollView  scrollLayout = new ScrollView(mContext);
		scrollLayout.setBackgroundColor(mBackColor);
		scrollLayout.addView(autoLayout, lp_View);
		layout.addView(scrollLayout, lp_View);

		// 指标按钮(每行按钮数：竖屏3个，横屏2个)
		int nRowMaxNum = 3; 	
		int nRowHeight = mRowHeight;
		int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(30);
		if( mListBtnInfo.size() < 4 )
		{
			nRowMaxNum = 3; 	
			nMargins   = tdxAppFuncs.getInstance().GetValueByVRate(30);
		}
		if( mbHp )
		{
			nRowMaxNum = 2;
			nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(60);
			nMargins   = tdxAppFuncs.getInstance().GetValueByVRate(30);
		}

		// Leaves room for one margin more than the button count. For example, with width 1080,
		// margin 30 and 3 per row, (1080 − 4·30)/3 = 320 per button.
		int nWidth = (GetWidth()-(nRowMaxNum + 1) * nMargins) / nRowMaxNum;

		LinearLayout.LayoutParams lp_Row = new LinearLayout.LayoutParams(
				GetWidth(), nRowHeight);
		LinearLayout.LayoutParams lp_ZqBtn = new LinearLayout.LayoutParams(
				nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		// Each button gets a left margin and a top margin of 20 scaled units; the margin left over
		// falls at the row's right end.
		lp_ZqBtn.setMargins(
				nMargins, 
				tdxAppFuncs.getInstance().GetValueByVRate(20),
				tdxAppFuncs.getInstance().GetValueByVRate(0), 
				tdxAppFuncs.getInstance().GetValueByVRate(0));

		LinearLayout  rowLayout  = null;
		for (int i = 0; i < mListBtnInfo.size();i++)
		{
			// Starts a new row at every multiple of nRowMaxNum. Index 0 always starts one, so
			// rowLayout is never null when used.
			if( i%nRowMaxNum == 0 )
			{
				rowLayout = new LinearLayout(mContext);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setBackgroundColor(mBackColor);
				autoLayout.addView(rowLayout, lp_Row);
			}

			final Button  infoBtn = new Button(mContext); 
			infoBtn.setTextSize(
					tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35f)));
			infoBtn.setTextColor(mBtnTxtColor);
			infoBtn.setId(i);
			// The tag carries the ZbInfo that the click handler and SetBtnState read back.
			infoBtn.setTag(mListBtnInfo.get(i));
			infoBtn.setPadding(0, 0, 0, 0);
			infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(
					mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
			infoBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					ZbInfo zqInfo = (ZbInfo) v.getTag();
					ProcessXzzbBtn(zqInfo);
				}});
			infoBtn.setText(mListBtnInfo.get(i).mszAcCode);
			listBtn.add(infoBtn);
			rowLayout.addView(infoBtn, lp_ZqBtn);
		}

		// Must run here, because ShowDialog reads GetHeight only after InitView has built this
		// view.
		SetDialogHeight(nRowMaxNum);
		SetBtnState();
		return layout;
	}

	//=====================设置对话框的高度
	private void  SetDialogHeight(int nRowMaxNum)
	{
		if( mListBtnInfo == null || nRowMaxNum == 0)
		{
			return;
		}    		 

		// Rows are rounded up and then raised to at least 3. For example, 12 entries at 3 per row
		// give 4 rows, and 5 entries at 2 per row give 3.
		int nRows = mListBtnInfo.size()/nRowMaxNum;
		if( mListBtnInfo.size()%nRowMaxNum != 0 )
		{
			nRows = nRows + 1;
		}

		if( nRows < 3 )
		{
			nRows = 3;
		}

		//  行高*行数 + 标题高度 + 上下间距
		if( mszType.contentEquals(TYPE_FXT) )
		{
			// Uses mRowHeight even in landscape. In landscape, though, GetHeight returns
			// MATCH_PARENT and never reads this value.
			mDialogHeight = mRowHeight*nRows+mTitleHeight+tdxAppFuncs.getInstance().GetValueByVRate(30);
		}
		else
		{
			mDialogHeight = mRowHeight*nRows+mTitleHeight+tdxAppFuncs.getInstance().GetValueByVRate(20);
		}
	}   
	//==================处理指标按钮==================
	private void ProcessXzzbBtn(ZbInfo zqInfo) 
	{
		if( zqInfo != null )
		{
			// Re-applies the styling for mCurAcCode; the clicked code is not stored as the new
			// current one here.
			SetBtnState();
			CloseDialog();
			// The add entry opens the full list. Any other entry is reported to the listener, and
			// nothing happens when no listener is set.
			if( zqInfo.mszAcCode!= null && zqInfo.mszAcCode.contentEquals(FLAG_ADDZB) )
			{
				OpenAllZbView();
			}
			else
			{
				// 通知指标选中
				if( this.mOnXzZbClickListener != null )
				{
					mOnXzZbClickListener.OnXzZbClick(mszType, mZbAssit, zqInfo.mszAcCode);
				}
			}
		}
	}
	//==========================设置按钮状态=====================
	private void SetBtnState()
	{
		// Resetting every button first means only the current entry ends up styled as selected.
		ClearBtnState(); // 先清除按钮的状态
		ArrayList<Button> listBtn = this.mListDjBtn;

		// 按钮状态处置
		for (int i = 0; i < listBtn.size();i++)   // 循环比较
		{
			ZbInfo  zqInfo = (ZbInfo) listBtn.get(i).getTag();
			if(  zqInfo == null )
			{
				continue;
			}

			// Only the button's code is trimmed before the comparison. Because of the else-if, an
			// entry that matches the current code takes the selected style, not the add style.
			if(  zqInfo.mszAcCode != null &&  zqInfo.mszAcCode.trim().contentEquals(this.mCurAcCode) )
			{
				SetBtnCurSel(listBtn.get(i));
			}
			else if( zqInfo.mszAcCode != null && zqInfo.mszAcCode.trim().contentEquals(FLAG_ADDZB) )
			{
				SetAddZbBtnState(listBtn.get(i));
			}
		}
	}
	//=================指定按钮为选中状态===========================
	private void  SetBtnCurSel(Button btn)
	{
		if( btn != null )
		{
			btn.setTextColor(this.mBtnTxtColor_Sel);
			// The selected style uses GetShapeDrawable with the selected frame color. The normal
			// style in ClearBtnState uses GetShapeDrawableEx with a 1-unit frame width.
			btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(
					mBtnFrameColor_Sel));
		}
	}
	//=================添加指标按钮===========================
	private void  SetAddZbBtnState(Button btn)
	{
		if( btn != null )
		{
			btn.setTextColor(this.mAddBtnTxtColor);
		}
	}
	//=================清除按钮状态===========================
	private void  ClearBtnState()
	{
		ArrayList<Button>  listBtn = this.mListDjBtn;
		for (int i = 0; i < listBtn.size();i++)   // 循环比较
		{
			Button infoBtn = listBtn.get(i);
			infoBtn.setTextColor(mBtnTxtColor);
			infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(
					this.mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
		}
	}
	//================================打开全部指标界面============================================
	private void OpenAllZbView()
	{
		// In OEM mode no view is opened. A message is sent to the OEM listener, with the "FormHP"
		// parameter in landscape, and nothing is sent when no listener is set.
		if(tdxAppFuncs.getInstance().IsOemMode())
		{
			tdxCallBackMsg theMsgCallBack=new tdxCallBackMsg("ALLZBZSZQVIEW");
			if(mbHp)
			{
				theMsgCallBack.SetParam("FormHP");
			}
			if( mOemListener != null )
			{
				mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
			}
			return ;
		}

		Bundle      aData = new Bundle();
		// Outside OEM mode the full indicator view opens with an empty Bundle.
		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_ALLZBZSZQ, 2, aData);
	}
	//================================打开常用指标设置界面============================================
	private void OpenZbSetView()
	{
		// Follows the same OEM and non-OEM split as OpenAllZbView, but for the common-indicator
		// settings view.
		if(tdxAppFuncs.getInstance().IsOemMode())
		{
			tdxCallBackMsg theMsgCallBack=new tdxCallBackMsg("SETCYZBZSZQVIEW");
			if(mbHp)
			{
				theMsgCallBack.SetParam("FormHP");
			}
			if( mOemListener != null )
			{
				mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
			}
			return ;
		}

		Bundle      aData = new Bundle();
		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SETCYZBZSZQ, 2, aData);
	}
	//统一初始化视图
	public View InitView()  
	{
		// Each call builds a fresh layout, and ShowDialog calls it on every show.
		mShowLayout = new LinearLayout(mContext);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);
		View  view = CreateXzZbView();
		mShowLayout.addView(view);
		return  mShowLayout;
	}
	//获取对话框高度
	private int GetHeight()
	{
		// Landscape fills the full height. In portrait the height is capped at 60% of the screen,
		// e.g. 1200 on a 2000-pixel screen, and the cap is also written back to mDialogHeight.
		if(mbHp) 
		{
			return WindowManager.LayoutParams.MATCH_PARENT;	
		}
		else
		{
			int nMaxHeight = (int)(0.6*tdxAppFuncs.getInstance().GetHeight());
			if(nMaxHeight < mDialogHeight )
			{
				mDialogHeight = nMaxHeight;
			}
			return mDialogHeight;
		}
	}
	//获取对话框宽度
	public int GetWidth()
	{
		if(mbHp)
		{
			// Landscape uses 38.5% of the screen width, e.g. 924 of 2400; portrait uses the full
			// width.
			return (int) (0.385*(tdxAppFuncs.getInstance().GetWidth()));
		}
		else
		{
			return tdxAppFuncs.getInstance().GetWidth();
		}
	}
	//弹出对话框
	@SuppressWarnings("deprecation")
	public void ShowDialog(Context context) 
	{
		Context contextOut = mContext;
		// A passed context is used for the dialog, with the constructor's context as fallback; the
		// views are still built with mContext.
		if( context != null )
		{
			contextOut = context;
		}
		mDialog = new Dialog(contextOut);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //除去原title  
		mDialog.setContentView(InitView());
		mDialog.setCanceledOnTouchOutside(true);

		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{

			@Override
			public void onDismiss(DialogInterface arg0)
			{
			}
		});

		Window dialogWindow = mDialog.getWindow();
		// Landscape shows the dialog as a right-side panel and portrait as a bottom sheet,
		// matching the widths from GetWidth.
		if(mbHp)
		{
			dialogWindow.setGravity(Gravity.RIGHT);
		}
		else
		{
			dialogWindow.setGravity(Gravity.BOTTOM);
		}

		dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));
		WindowManager.LayoutParams lp =dialogWindow.getAttributes();
		lp.width  = GetWidth();
		// GetHeight is read after setContentView(InitView()), so SetDialogHeight has already run.
		lp.height = GetHeight();
		lp.alpha  = 1.0f;
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}
	//关闭对话框
	public void   CloseDialog()
	{
		if( mDialog != null )
		{
			mDialog.dismiss();
		}
	}

	//================设置回调接口==============================
	public void SetOnXzZbClickListener(OnXzZbClickListener l)
	{
		mOnXzZbClickListener = l;
	}
}
