/*
 * Builds a fixed table from nested LinearLayouts: a header row from SetHeadInfo, then one row per
 * inner JSON array passed to SetFixListCont. initView throws away and rebuilds the whole layout
 * from mListHeadInfo and mListCont. SetHeadInfo can run it at once, while SetFixListCont posts it
 * to the app handler 10 ms later. The style setters only store values, which take effect at the
 * next rebuild. A click on a row reads the first cell, split on "\r\n" into name and code, and
 * either opens a web page or sends a GGVIEW callback, depending on mbGoToHqGg.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class tdxFixList {
	
	/**
	 * A row may hold more strings than there are header columns; GoToHqGg reads the setcode from
	 * the entry just past the last shown column.
	 */
	public ArrayList<tdxFixListRow> mListCont;
	private LinearLayout mLayout;
	private int mCellHeight = 0;
	private Context mContext;
	private int CLR_ROWBKG = Color.WHITE;
	private int CLR_HEADTXT = Color.rgb(98, 98, 98);
	private int mListTextColor = Color.rgb(98, 98, 98);
	private int mListHeadHeight = 0;
	private int mHeadBkgColor = Color.WHITE;
	private int mListFgxColor = Color.rgb(230, 230, 230);
	private int mListBkgColor = Color.WHITE;
	private int mSubTextColor = Color.rgb(124, 124, 124);
	private int mNameColor = Color.rgb(98, 98, 98);
	// 估算信息字体颜色区别显示
	private int mGuTxtColor = Color.rgb(124, 124, 124);
	private ArrayList<String> mListHeadInfo;
	/**
	 * These font sizes are static, so a setter on one instance changes the sizes used by every
	 * instance at its next rebuild.
	 */
	private static float mFont_ListHeadTxt = 40f;
	private static float mFont_Zqmc = 50f;
	private static float mFont_zqdm = 30f;
	private static float mFont_ListTxt = 45f;
	private String mType = "";
	private OnDataChangeListener mDataChangeListtener;
	private boolean mbGoToHqGg = false;
	
	private class tdxFixListRow{
		public  ArrayList<String> mListRow = new ArrayList<String>();
	}
	
	public tdxFixList(Context context){
		mContext = context;
		// Background and divider colors come from the shared color set, replacing the field
		// defaults.
		mListBkgColor = tdxColorSetV2.getInstance().GetXgrlColor("BackColor");
		mListFgxColor = tdxColorSetV2.getInstance().GetXgrlColor("DivideColor");
		mListCont = new ArrayList<tdxFixListRow>();
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mListBkgColor);
		// Base cell height is 57.5 scaled by the vertical rate; the header is 60% of that unless
		// SetHeadHeight changes it.
		mCellHeight = (int)(57.5*tdxAppFuncs.getInstance().GetVRate());
		mListHeadHeight = (int)(mCellHeight*0.6);
		mListHeadInfo = new ArrayList<String>();
	}
	
	public View GetShowView(){
		return mLayout;
	}
	
	public void SetHeadHeight(int nHeight){
		mListHeadHeight = nHeight;
	}
	
	public void SetHeadBkgColor(int nColor){
		mHeadBkgColor = nColor;
	}
	
	public void SetHeadTextColor(int nColor){
		CLR_HEADTXT = nColor;
	}
	
	public void SetRowBkg(int nColor){
		CLR_ROWBKG = nColor;
	}
	
	public void SetNameColor(int nColor){
		mNameColor = nColor;
	}
	
	public void SetGuTextColor(int nColor){
		mGuTxtColor = nColor;
	}
	
	public void SetRowTextColor(int nColor){
		mListTextColor = nColor;
	}
	
	public void SetFgxColor(int nColor){
		mListFgxColor = nColor;
	}
	
	public void SetListBkgColor(int nColor){
		mListBkgColor = nColor;
	}
	
	public void SetSubTextColor(int nColor){
		mSubTextColor = nColor;
	}
	
	public void SetRowHeight(int nHeight){
		mCellHeight = nHeight;
	}
	
	public void SetListHeadTxtSize(float fsize){
		mFont_ListHeadTxt = fsize;
	}
	
	public void SetZqmcTxtSize(float fsize){
		mFont_Zqmc = fsize;
	}
	
	public void SetZqdmTxtSize(float fsize){
		mFont_zqdm = fsize;
	}
	
	public void SetListTxtSize(float fsize){
		mFont_ListTxt = fsize;
	}
	
	private void initView(){
		float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ListTxt);
		mLayout.setGravity(Gravity.CENTER);
		mLayout.removeAllViews();
		mLayout.setBackgroundColor(mListBkgColor);//底色
		// One more than the data rows, because row 0 is the header.
		int nRowNum = mListCont.size()+1;
		int nColNum = mListHeadInfo.size();
		// With no header columns nothing is drawn, and the change listener is not notified either,
		// since this returns before it.
		if(nColNum == 0) return;
		final int nOffset = (int)(15 * tdxAppFuncs.getInstance().GetHRate());
		// Screen width minus both side offsets, split evenly, plus one. Example: width 1080 at
		// rate 1 gives offset 15, so with 4 columns (1080-30)/4+1 = 263.
		int nColWidth = (tdxAppFuncs.getInstance().GetWidth() - nOffset*2)/nColNum +1;
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.FILL_PARENT,mCellHeight);
		/*分割线：背景色是被 mLayout修改的mListBkgColor，和行分割线颜色（mListFgxColor）间的间隙*/
		LP_Row.setMargins(nOffset, 0, nOffset, (int)(2*tdxAppFuncs.getInstance().GetVRate()));
    	
    	LinearLayout.LayoutParams LP_HeadRow = new LinearLayout.LayoutParams
    			(LinearLayout.LayoutParams.FILL_PARENT,mListHeadHeight);
    /*分割线：背景色是被 mLayout修改的mListBkgColor，和行分割线颜色（mListFgxColor）间的间隙*/
    	LP_HeadRow.setMargins(nOffset, 0, nOffset, (int)(2*tdxAppFuncs.getInstance().GetVRate()));
    	LinearLayout.LayoutParams LP_Name = new LinearLayout.LayoutParams
    			(LinearLayout.LayoutParams.FILL_PARENT,(int)(mCellHeight*0.6f));
    	LinearLayout.LayoutParams LP_Code = new LinearLayout.LayoutParams
    			(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
    	// The negative top margin pulls the code line slightly up under the name.
    	LP_Code.topMargin = (int)(-2*tdxAppFuncs.getInstance().GetVRate());		
    	
    	for(int i=0; i<nRowNum; i++){
	    	LinearLayout LayoutRow = new LinearLayout(mContext);
			LayoutRow.setGravity(Gravity.CENTER);
			// The row's background is the divider color. Cells sit 1 pixel above the row's bottom
			// edge, so that color shows through as a line under each cell.
			LayoutRow.setBackgroundColor(mListFgxColor);
			
			if(i == 0){
				for(int j=0; j<nColNum; j++){
					LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams
			    			(nColWidth,mListHeadHeight);
					/*分割线*/
					LP_HeadCell.setMargins(0,0,0,1);
					
					tdxTextView aTxt = new tdxTextView(mContext,tdxTextView.NO_PADDING);
		    		aTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ListHeadTxt));
		    		if(j == 0){
		    			aTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		    		}else if(j == nColNum - 1){
		    			// The last column fills what is left, and middle columns are narrowed by
		    			// 10 scaled units, so columns after the first start slightly left of the
		    			// even split.
		    			LP_HeadCell.width = LinearLayout.LayoutParams.FILL_PARENT;
		    			aTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		    		}else{
		    			LP_HeadCell.width -= tdxAppFuncs.getInstance().GetValueByVRate(10);
		    			aTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		    		}
		    		aTxt.setText(mListHeadInfo.get(j));
		    		aTxt.setTextColor(CLR_HEADTXT);
		    		aTxt.setBackgroundColor(mHeadBkgColor); //列头底色
		    		LayoutRow.addView(aTxt,LP_HeadCell);
				}
				mLayout.addView(LayoutRow, LP_HeadRow);
			}else{
				int nIndex = i-1;
				tdxFixListRow aRowInfo = mListCont.get(nIndex);
				for(int j=0; j<nColNum; j++){
					LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams
			    			(nColWidth,mCellHeight);
	    			// The last data row gets no bottom margin, so no divider line is drawn under
	    			// it.
	    			if(i != nRowNum - 1){
	    				LP_Cell.setMargins(0, 0, 0, 1);
	    			}
	    			// Each row must have at least nColNum entries, or get throws here.
	    			String strTxt = aRowInfo.mListRow.get(j);
					String[] strTxtArray = null;
					// Only the first column, when it contains "\r\n" and splits into two or more
					// parts, takes the two-line name/code branch. The split result is stored in
					// strTxtArray as part of the test, and only the first two parts are shown.
					if(j != 0 ||!strTxt.contains("\r\n") || (strTxtArray = strTxt.split("\r\n"))==null || 2>strTxtArray.length){
						tdxTextView aTxt = new tdxTextView(mContext,tdxTextView.NO_PADDING);
						aTxt.setSingleLine(false);
						aTxt.setBackgroundColor(CLR_ROWBKG);
						aTxt.SetCommboxFlag(true);
			    		// The tag carries the data row index, so it matches the position in
			    		// mListCont.
			    		aTxt.setTag(nIndex);
			    		if(j == 0){
			    			aTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			    		}else if(j == nColNum - 1){
			    			LP_Cell.width = LinearLayout.LayoutParams.FILL_PARENT;
			    			aTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			    		}else{
			    			LP_Cell.width -= tdxAppFuncs.getInstance().GetValueByVRate(10);
			    			aTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			    		}
						String szRowText = aRowInfo.mListRow.get(j);
						aTxt.setTextSize(fTextSize);
						aTxt.setText(szRowText);
						aTxt.setTextColor(mListTextColor);
						// 优先显示估算信息的颜色
						if(szRowText != null && szRowText.indexOf("估") != -1){
							aTxt.setTextColor(mGuTxtColor);
						}
			    		// The row id is set to the data index because the click handler reads it
			    		// through view.getId().
			    		LayoutRow.setId(nIndex);
			    		LayoutRow.addView(aTxt,LP_Cell);
					}else{
						LinearLayout FirstColLayout = new LinearLayout(mContext);
						FirstColLayout.setBackgroundColor(CLR_ROWBKG);
						FirstColLayout.setOrientation(LinearLayout.VERTICAL);
						tdxTextView aTxtName = new tdxTextView(mContext,tdxTextView.NO_PADDING);
						tdxTextView aTxtCode = new tdxTextView(mContext,tdxTextView.NO_PADDING);
						aTxtName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_Zqmc));
						aTxtName.setText(strTxtArray[0]);
						aTxtName.setTextColor(mNameColor);
						aTxtName.setGravity(Gravity.LEFT|Gravity.BOTTOM);
						aTxtCode.setText(strTxtArray[1]);
						aTxtCode.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_zqdm));
						aTxtCode.setGravity(Gravity.LEFT|Gravity.TOP);
						
						aTxtCode.setTextColor(mSubTextColor);
						
						FirstColLayout.addView(aTxtName,LP_Name);
						FirstColLayout.addView(aTxtCode,LP_Code);
						LayoutRow.addView(FirstColLayout,LP_Cell);
					}
				}
				// The click handler reads the flag at click time, so SetGoToHqGgFlag affects rows
				// that were already built.
				LayoutRow.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						if(!mbGoToHqGg){
							GoToWeb(view.getId());
						}else{
							GoToHqGg(view.getId());
						}
					}
				});
				mLayout.addView(LayoutRow, LP_Row);
			}
		}
		// Runs after every full rebuild, including the delayed one posted by SetFixListCont.
		if (mDataChangeListtener != null)
            mDataChangeListtener.onFixListDataChange();
	}
	
	public void SetTypeFlag(String type){
		mType = type;
	}
	
	public void SetGoToHqGgFlag(boolean bGoToHqGg){
		mbGoToHqGg = bGoToHqGg;
	}
	
	/**
	 * Returns {name, code}. Two parts map directly, and three parts take the first and third,
	 * skipping the middle. Example: "A\r\nB\r\nC" gives {"A","C"}. Null input, no "\r\n", or any
	 * other part count gives null.
	 */
	private String[] ProcessSpecialStr(String specialStr){
		String[] arr = new String[2]; 
		if(specialStr != null && specialStr.contains("\r\n")){
			String[] strTxtArray = specialStr.split("\r\n");
			if(strTxtArray == null){
				return null;
			}
			if(strTxtArray.length == 2){ //股票名称\r\n股票代码
				arr[0] = strTxtArray[0];
				arr[1] = strTxtArray[1];
				return arr;
			}else if(strTxtArray.length == 3){//股票名称\r\n一句话简介\r\n股票代码
				arr[0] = strTxtArray[0];
				arr[1] = strTxtArray[2];
				return arr;
			}
		}
		return null;
	}
	
	/**
	 * Does nothing for an index outside mListCont or a first cell without a name and code.
	 */
	public void GoToHqGg(int nIndex){
		if(nIndex >= 0 && mListCont.size() > nIndex){
			tdxFixListRow aRowInfo = mListCont.get(nIndex);
			String strTxt = aRowInfo.mListRow.get(0);
			// The setcode is the first entry past the header columns; with 4 headers it is the
			// row's fifth string.
			String szSetcode = aRowInfo.mListRow.get(mListHeadInfo.size());
			String[] strTxtArray = ProcessSpecialStr(strTxt);
			if(strTxtArray != null && strTxtArray.length == 2){
				String szName = strTxtArray[0];
				String szCode = strTxtArray[1];
				
				try {
					// The name, code, setcode, target and source label go into a one-element JSON
					// array that is sent as a callback message to the root view. Any exception is
					// swallowed, so a failure sends nothing.
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");	
					JSONArray theJsonCodeInfo = new JSONArray();
					JSONObject theJson = new JSONObject();
					theJson.put("zqdm", szCode);
					theJson.put("ZQNAME", szName);
					theJson.put("setcode", szSetcode);
					theJson.put("target", 0);
					theJson.put("BEFROM", "新股日历");
					theJsonCodeInfo.put(theJson);
					theMsgCallBack.SetParam(theJsonCodeInfo);
					theMsgCallBack.SetParam(0);		
					tdxAppFuncs.getInstance().GetRootView().SendNotify(
								HandleMessage.TDXMSG_CALLBACKMSG, 0, theMsgCallBack.GetMsgString(), 0);
				} catch (Exception e)
				{
				}
			}
		}
	}
	
	public void GoToWeb(int nIndex){
		if(nIndex >= 0 && mListCont.size() > nIndex){
			tdxFixListRow aRowInfo = mListCont.get(nIndex);
			String strTxt = aRowInfo.mListRow.get(0);
			String[] strTxtArray = ProcessSpecialStr(strTxt);
			if(strTxtArray != null && strTxtArray.length == 2){
				String szName = strTxtArray[0];
				String szCode = strTxtArray[1];
				String szParm = "";
				// The URL is a local file path: the user path, then webApp/app/, then the
				// configured page for the list type, then "?stock=" and the code.
				String szWebUrl = "file://"+tdxAndroidCore.GetUserPath()+"webApp/app/";
				if(szCode != null){szParm = "?stock="+szCode;}
				// Type "HKXG" reads the page under key GGXGRLWEB; any other type, including the
				// default empty one, uses HSXGRLWEB.
				if(mType.equals("HKXG")){ //港股新股
					szWebUrl += tdxAppFuncs.getInstance().GetQsCfgStringHQ("GGXGRLWEB","phxgxq/html/ggxgrl.html")+szParm;
				}else{
					szWebUrl += tdxAppFuncs.getInstance().GetQsCfgStringHQ("HSXGRLWEB","phxgxq/html/hsxgrl.html")+szParm;
				}
				Bundle aData = new Bundle();
				aData.putString("webpage", szWebUrl);
				aData.putString("name", szName);
				// The page URL and the name are passed in the message's Bundle. The message asks
				// the app handler to open the web view with arg2 2.
				Message msg = new Message();
				msg.setData(aData);
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
				msg.arg2 = 2;
				tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
			}
		}
	}
	
	/**
	 * An empty array leaves the existing header unchanged and skips the rebuild. Passing false
	 * lets a caller set headers now and let a later SetFixListCont do the rebuild.
	 */
	public void SetHeadInfo(String[] szListHead,boolean bInitView){
		if(szListHead.length != 0) {
			mListHeadInfo.clear();
			for(int i=0; i<szListHead.length; i++){
				mListHeadInfo.add(szListHead[i]);
			}
			if(bInitView){
				initView();
			}
		}
	}

	public void SetHeadInfo(String[] szListHead){
		SetHeadInfo(szListHead,true);
	}
	
	/**
	 * A null array is ignored. Otherwise all rows are replaced; an inner element that is not an
	 * array, or that fails mid-row, is logged and dropped as a whole row.
	 */
	public void SetFixListCont(JSONArray theJson){
		if(theJson != null){
			mListCont.clear();
			tdxFixListRow aListRow = null;
			JSONArray aChildJson = null;
			String strCont = "";	
			int nSize = theJson.length();
			int nChildSize = 0;
			for(int i=0; i<nSize; i++){
				try {
					aChildJson = theJson.getJSONArray(i);
					nChildSize = aChildJson.length();
					aListRow = new tdxFixListRow();
					for(int j=0; j<nChildSize; j++){
						strCont = aChildJson.getString(j);
						aListRow.mListRow.add(strCont);
					}
					mListCont.add(aListRow);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The rebuild runs on the app handler 10 ms later, so the layout does not reflect the
			// new data when this method returns.
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {				
				@Override
				public void run() {
					initView();					
				}
			}, 10);
			
		}
	}
	
	/**
	 * onFixListDataChange is called at the end of each initView that draws a table.
	 */
	public interface OnDataChangeListener {
        public void onFixListDataChange();
        public void onFixListClick(int nTag);
    }
	
	public void SetDataChangeListener(OnDataChangeListener l){
		mDataChangeListtener = l;
	}
}
