/*
 * Builds one section of an indicator settings list: a title row, then one row for each code in a
 * JSON array, stacked in a vertical LinearLayout that GetShowView returns instead of this View.
 * The constructor runs LoadParam before SetView because rows are sized and coloured from the
 * loaded values. Row clicks go to ProcessOnClick. Area 1 opens the parameter screen for that code.
 * Area 3 adds or removes the code in the stored common-indicator list, rewrites the ini file and
 * then tells the OnCyZbAreaListener.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONArray;
import com.syvitix.AndroidCore.UIViewManage;

public class V3ZbListElement extends View{
	private Context               mContext                = null;
	private LinearLayout          mLayout                 = null;
	
	//指标分区定义
	private ElementTitle mAreaTitle;
	
	//----指标系统配置
	private int mTitleHeight;
	private int mRowHeight;
	private int mTitleBackColor;
	private int mTitleTextColor;
	private int mTextColor;
	private int mRowBackColor;
	private int mDivideColor;
	private int mNoteTxtColor;
	private int mNoteBackColor;
	private int mBackColor;
	
	/**
	 * Told the code after an add or delete click; it is called even when ChangeFtCyzb returned
	 * early for an empty code.
	 */
	private OnCyZbAreaListener mOnCyZbAreaListener   = null;
	
	/**
	 * Receives the SETZBPARAMVIEW message in OEM mode; with no listener set, a parameter click in
	 * OEM mode does nothing.
	 */
	private UIViewBase.tdxViewOemListener mOemListener = null;
	
	public static class ElementTitle
	{
		protected boolean mbCyzbLx= false;                                //false系统  true常用
		protected String  mszLeftDes = "";                                ///分区描述
		
		public ElementTitle(String szDes,boolean bCyzbLx)
		{
			if(szDes!=null)
			{
				mszLeftDes = szDes;
			}
			mbCyzbLx = bCyzbLx;			
		}
	}
	
	public V3ZbListElement(Context context,ElementTitle aTitle,JSONArray jsArray)
	{
		super(context);
		
		mContext    = context;
		mAreaTitle  = aTitle;
		LoadParam();
		SetView(aTitle,jsArray);
	}
	
	private void LoadParam()
	{
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(55);
		mRowHeight   = tdxAppFuncs.getInstance().GetValueByVRate(60);
		
		mBackColor       = tdxColorSetV2.getInstance().GetHqFxZbSetColor("BackColor");
		mTitleBackColor  = tdxColorSetV2.getInstance().GetHqFxZbSetColor("TitleBackColor");
		mTitleTextColor  = tdxColorSetV2.getInstance().GetHqFxZbSetColor("TitleTextColor");
		mTextColor       = tdxColorSetV2.getInstance().GetHqFxZbSetColor("TxtColor");
		mRowBackColor    = tdxColorSetV2.getInstance().GetHqFxZbSetColor("OddRowBackColor");
		mDivideColor     = tdxColorSetV2.getInstance().GetHqFxZbSetColor("DivideColor");
		mNoteTxtColor     = tdxColorSetV2.getInstance().GetHqFxZbSetColor("NoteTxtColor");
		mNoteBackColor     = tdxColorSetV2.getInstance().GetHqFxZbSetColor("NoteBackColor");
	}
	
	public void SetViewOemListener(UIViewBase.tdxViewOemListener l)
	{
		mOemListener = l;
	}
	
	public View GetFirstTitle()
	{
		RelativeLayout layout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams LP_left  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);       
		TextView leftText = new TextView(mContext);
		leftText.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(20),0, 0, 0);
		leftText.setText(mAreaTitle.mszLeftDes);
		leftText.setTextColor(mTextColor);
		leftText.setBackgroundColor(mTitleBackColor);
		leftText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32)));
		leftText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);	   
		leftText.setLayoutParams(LP_left);
		layout.addView(leftText);		
		layout.setBackgroundColor(mTitleBackColor);
		return layout;
	}
	
	private void SetView(ElementTitle aTitle,JSONArray zbJsArray)
	{
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// The layout background is the divider colour and each row below gets a 1-pixel bottom
		// margin, so this colour shows as a thin line between rows.
		mLayout.setBackgroundColor(mDivideColor);
		JSONArray jsArray = zbJsArray;
		// With no title or no codes the layout stays empty, without even a title row.
		if(aTitle==null||jsArray==null||jsArray.length()<1)
		{
			return;
		}
		
		LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mTitleHeight);
		LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mRowHeight);
		lyParams.setMargins(0, 0, 0, 1);
        mLayout.addView(GetFirstTitle(),lpTitle);
		String szAcCode = null;
		for(int i=0;i<jsArray.length();i++)
		{
			// A null or missing entry becomes an empty string, which still produces a row with no
			// text.
			szAcCode = jsArray.optString(i,"");
			V3ZbListCtrl zbCtrl = new V3ZbListCtrl(mContext);
			zbCtrl.SetText(szAcCode);
			zbCtrl.SetTextColor(mTextColor);
			zbCtrl.SetLeftImage("zb_set_cs");
			
			if(mAreaTitle.mbCyzbLx)
			{
				zbCtrl.SetRightImage("zb_set_del");
			}else
			{
				zbCtrl.SetRightImage("zb_set_add");
			}
			// In the common section, rows for the codes listed in IsFxtDefCyzb show no delete
			// image.
			if(mAreaTitle.mbCyzbLx&&IsFxtDefCyzb(szAcCode))
			{
				zbCtrl.HideRightImage();
			}
			zbCtrl.SetOnZbCtrlListener(new V3ZbListCtrl.OnZbCtrlListener() {
				@Override
				public void OnClick(int nClickArea, String szAcCode) {
					ProcessOnClick(nClickArea,szAcCode);
				}				
			});
			mLayout.addView(zbCtrl.GetShowView(),lyParams);
		}
	}
	
	/**
	 * Case-sensitive exact match against a fixed list of eleven codes, so "MACD" matches but
	 * "macd" does not; a null code never matches.
	 */
	private boolean IsFxtDefCyzb(String szAcCode)
	{
		String[] szCyzb={"VOL","MACD","KDJ","BIAS","CCI","WR","BOLL","DMA","RSI","ENE-S","SAR"};
		if(szAcCode==null)
		{
			return false;
		}
		for(int i=0;i<szCyzb.length;i++)
		{
			if(szCyzb[i]!=null&&szAcCode.contentEquals(szCyzb[i]))
			{
				return true;
			}
		}
		return false;
	}
	
	
	private void ProcessOnClick(int nClickArea, String szAcCode)
	{
		if(mAreaTitle==null)
		{
			return;
		}
		// Only click areas 1 and 3 are handled; any other value is ignored.
		if(nClickArea==1)
		{
			///参数调整
			ProcessCssz(szAcCode);				
		}else if(nClickArea==3)
		{
			//常用指标添加/删除
			ProcessCyzb(szAcCode);			
		}
	}

	private void ProcessCyzb(String szAcCode)
	{
		// The section type flips the action: a system section (mbCyzbLx false) adds, a common
		// section removes.
		ChangeFtCyzb(szAcCode,!mAreaTitle.mbCyzbLx);
		if(mOnCyZbAreaListener!=null)
		{
			mOnCyZbAreaListener.OnCyZbClick(szAcCode);
		}
	}
	
	private void ProcessCssz(String szAcCode)
	{
		// OEM builds hand the request to the host through mOemListener; otherwise the parameter
		// view is opened directly with the code under the ZBACCODE key.
		if(tdxAppFuncs.getInstance().IsOemMode())
		{
			tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("SETZBPARAMVIEW");
			theMsgCallBack.SetParam(szAcCode);
			if(mOemListener!=null)
			{
				mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
			}
		}else
		{
			Bundle aData = new Bundle();
        	aData.putString("ZBACCODE",szAcCode);
        	tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SETZBPARAM, 2, aData);
		}
	}
	
	/**
	 * Loads the stored FXT common list (a new empty array if none), removes or appends szAcCode,
	 * drops empty entries, then writes the JSON text to key FXTFTCYZB of section HQGG. Example:
	 * deleting "MACD" from ["MACD","KDJ"] gives ["","KDJ"], then ["KDJ"] after compaction.
	 */
	private void ChangeFtCyzb(String szAcCode,boolean bAdd)
	{
		JSONArray arrayZb = null;
		if(szAcCode==null||szAcCode.length()==0)
		{
			return;
		}
		arrayZb = V3AllZbCtrl.GetFtCyzbByType("FXT");
		if(arrayZb==null)
		{
			arrayZb = new JSONArray();
		}
		int i = 0;
		// Removal blanks only the first matching slot; the compaction loop below then drops it,
		// along with any blank already stored.
		if(!bAdd)
		{				
			boolean Bi = false;
			String szTemp = null;
			for(i=0;i<arrayZb.length();i++)
			{
				szTemp = arrayZb.optString(i,"");
				if(szTemp.contentEquals(szAcCode))
				{
					Bi = true;
					break;
				}
			}	
			try
			{
				if(Bi)
				{
					arrayZb.put(i, "");
				}
			}catch(Exception e)
			{
				
			}
		}else
		{
			boolean bExist = false;
			for(i=0;i<arrayZb.length();i++)
			{
				if(arrayZb.optString(i,"").contentEquals(szAcCode))
				{
					bExist = true;
					break;
				}
			}
			// Adding never creates a duplicate; an existing code leaves the list unchanged.
			if(!bExist)
			{
				arrayZb.put(szAcCode);
			}
		}					
		JSONArray theCyZbArr = new JSONArray();
		String szTemp = null;
		for(i=0;i<arrayZb.length();i++)
		{
			szTemp = arrayZb.optString(i,"");
			if(szTemp.length()>0)
			{
				theCyZbArr.put(szTemp);
			}
		}
	    // The toast is shown and the file rewritten whether or not the list changed.
	    if(bAdd)
	    {
	    	ToastTs("已添加至常用指标");
	    }else
	    {
	    	ToastTs("删除成功");
	    }
	    String szFileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/zszqftcyzb.ini";
	    tdxAppFuncs.getInstance().WritePrivateProfileString("HQGG", "FXTFTCYZB", theCyZbArr.toString(), szFileName);	    
	}
	
	public View GetShowView()
	{
		return mLayout;
	}
	
	private void ToastTs(String szTs)
	{		
		if(szTs!=null)
		{
			Toast toast = Toast.makeText(mContext, szTs, Toast.LENGTH_SHORT);
        	toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();			
		}
	}
	
	public static interface OnCyZbAreaListener
	{
		public void OnCyZbClick(String szAcCode);
	}
	
	public void SetOnCyZbAreaListener(OnCyZbAreaListener l)
	{
		mOnCyZbAreaListener = l;
	}
}
