/*
 * Builds a settings screen with two tabs, where each tab lists alert items with an on/off switch.
 * The constructor loads colours, the tab configuration and the saved on/off state of every item.
 * InitView then builds a title bar with the two tabs and a scrolling list for the selected tab. A
 * tab click changes mCurTapIndex, recolours and underlines the tabs, and rebuilds the list. Each
 * switch click saves the new state through tdxProcessHq and updates mIDStateList, so a rebuilt
 * list shows the current values.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxcfg.tdxZljkSetCfg;

import java.util.ArrayList;

public class UIZljkSetViewZszqV3 extends UIViewBase{
	private LinearLayout mLayout = null;
	private LinearLayout mTitleLayout = null;
	private tdxZdyTextView mTextTapA = null;
	private tdxZdyTextView mTextTapB = null;
	
	/**
	 * Row height used for list rows; the tab header row and switch sizes are derived from it.
	 */
	private int mItemHeight = 0;
	
	/**
	 * Index of the selected tab, 0 or 1. It is compared with the tab views' ids (0 and 1) and with
	 * positions in mZljkTapList.
	 */
	private int mCurTapIndex = 0;
	private int mBackColor = 0;	
	private int mTitleBackColor = 0;
	private int mTitleTextColor = 0;
	private int mTitleTextColor_Sel = 0;
	private int mTxtColor = 0;
	private int mDivideColor = 0;
	private int mNoteTxtColor = 0;
	private int mNoteBackColor = 0;
	
	/**
	 * Cached on/off state of one alert item; mWarnID is the item's index in
	 * UIZljkEditViewV3.g_DeepWarnMoreTypeStr.
	 */
	private class ZlIDState{
		public int mWarnID;
		public String mDes;
		public boolean mbOpen;
	}
	private ArrayList<ZlIDState> mIDStateList = null;
	private ArrayList<tdxZljkSetCfg.ZljkTap> mZljkTapList = null;
	
	private void LoadColor(){
		mBackColor = tdxColorSetV2.getInstance().GetHqYdSetColor("BackColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetHqYdSetColor("TitleBackColor");
		mTitleTextColor = tdxColorSetV2.getInstance().GetHqYdSetColor("TitleTextColor");
		mTitleTextColor_Sel = tdxColorSetV2.getInstance().GetHqYdSetColor("TitleTextColor_Sel");
		mTxtColor = tdxColorSetV2.getInstance().GetHqYdSetColor("TxtColor");
		mDivideColor = tdxColorSetV2.getInstance().GetHqYdSetColor("DivideColor");
		mNoteTxtColor = tdxColorSetV2.getInstance().GetHqYdSetColor("NoteTxtColor");
		mNoteBackColor = tdxColorSetV2.getInstance().GetHqYdSetColor("NoteBackColor");
	}


	/**
	 * Makes one entry per description string, with mWarnID equal to its index, so item i's state
	 * is read with GetZljkSetState(i).
	 */
	private void LoadIDStateArr(){
		mIDStateList = new ArrayList<ZlIDState>(0);
		int nCount = UIZljkEditViewV3.g_DeepWarnMoreTypeStr.length;
		for(int i=0;i<nCount;i++){
			ZlIDState zlState = new ZlIDState();
			zlState.mWarnID = i;
			zlState.mDes = UIZljkEditViewV3.g_DeepWarnMoreTypeStr[i];
			zlState.mbOpen = tdxProcessHq.getInstance().GetZljkSetState(i);
			mIDStateList.add(zlState);
		}
	}
	
	/**
	 * Colours and states are loaded here, before InitView, because GetContentView and
	 * CreateTitleView read them.
	 */
	public UIZljkSetViewZszqV3(Context context) {
		super(context);
		
		mbUseZdyTitle = true;
		mPhoneTobBarTxt = "异动设置";   //异动设置
		
		mItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(55);
		mZljkTapList = tdxProcessHq.getInstance().GetTdxZljkSetCfg().GetZljkTapList();
		LoadColor();
		LoadIDStateArr();
	}


	@Override
	public View InitView(Handler handler, Context context){
		// The title bar must exist before it is added to mLayout below.
		CreateTitleView();
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mNoteBackColor);
		SetShowView(mLayout);
		      		                   		    
		ScrollView scrollLayout = new ScrollView(mContext);			    
		scrollLayout.setBackgroundColor(mBackColor);
		scrollLayout.addView(GetContentView());
     
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(55));
        LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
		mLayout.addView(mTitleLayout,lp_title);           
		mLayout.addView(scrollLayout,lp_View);  	
		return mLayout;

	}

	/**
	 * Rebuilds the list for the current mCurTapIndex and does nothing before InitView has set
	 * mLayout. The same mTitleLayout is added back after removeAllViews, so the tab views and
	 * their listeners are kept.
	 */
	private void ResetLayout(){
		if(mLayout != null){
			ScrollView scrollLayout = new ScrollView(mContext);			    
			scrollLayout.setBackgroundColor(mBackColor);
			scrollLayout.addView(GetContentView());
	     
			LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(55));
	        LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        
			mLayout.removeAllViews();
			mLayout.addView(mTitleLayout,lp_title);           
			mLayout.addView(scrollLayout,lp_View);
		}
	}
	
	/**
	 * Only the first two entries of mZljkTapList name the tabs; later entries are ignored, and a
	 * missing or null entry leaves that tab's text empty.
	 */
	private View CreateTitleView(){
		mTitleLayout = new LinearLayout(mContext);
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(mTitleBackColor);
		
		String szTapA = "";
		String szTapB = "";
		if(mZljkTapList != null){
			for(int i=0;i<mZljkTapList.size();i++){
				tdxZljkSetCfg.ZljkTap zljkTap = mZljkTapList.get(i);
				if(zljkTap != null){
					if(i == 0){
						szTapA = zljkTap.szName;
					}else if(i == 1){
						szTapB = zljkTap.szName;
					}
				}
			}
		}
		
		mTextTapA = new tdxZdyTextView(mContext);
		// The ids 0 and 1 are what DrawSelLine compares with mCurTapIndex to decide which tab gets
		// the underline.
		mTextTapA.setId(0);
		mTextTapA.SetPadding(0, 0);
		mTextTapA.SetCommboxFlag(true);
		mTextTapA.setTextColor(mTitleTextColor_Sel);
		mTextTapA.setText(szTapA);
		mTextTapA.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38));
		mTextTapA.setTextAlign(4352);
		mTextTapA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurTapIndex = 0;
				ResetBtnColor();
				ResetLayout();
			}
		});
		DrawSelLine(mTextTapA);
		
		mTextTapB = new tdxZdyTextView(mContext);
		mTextTapB.setId(1);
		mTextTapB.SetPadding(0, 0);
		mTextTapB.SetCommboxFlag(true);
		mTextTapB.setTextColor(mTitleTextColor);
		mTextTapB.setText(szTapB);
		mTextTapB.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38));
		mTextTapB.setTextAlign(4352);
		mTextTapB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurTapIndex = 1;
				ResetBtnColor();
				ResetLayout();
			}
		});
		
		// Both tabs share one params object with weight 0.5 and width 0, so they split the title
		// bar width equally.
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.FILL_PARENT);	
		LP_btn.weight = 0.5f;
		mTitleLayout.addView(mTextTapA,LP_btn);	
		mTitleLayout.addView(mTextTapB,LP_btn);
		return mTitleLayout;
	}

	/**
	 * Adds a draw hook that underlines the text only while this view's id equals mCurTapIndex. The
	 * line is as wide as the measured text, centred, and 5 px above the bottom edge. For example,
	 * width 540 and text width 100 give nSX = 220 and a line from 220 to 320.
	 */
	private void DrawSelLine(final tdxZdyTextView zdyText){
		if (zdyText != null){
			zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener(){
				public void OnDraw(Canvas canvas) {
					if(mCurTapIndex == zdyText.getId()){
						int nHeight = zdyText.getHeight();
						int nWidth = zdyText.getWidth();
						
						Paint paint = new Paint();
						paint.setAntiAlias(true);
						paint.setTextAlign(Paint.Align.CENTER);
						paint.setStrokeWidth(5);
						paint.setTextSize(zdyText.GetTextSize());
	
						paint.setColor(zdyText.GetTextColor());
						int textWidth = (int)paint.measureText(zdyText.getText());
						int nSX = (nWidth-textWidth)/2;
						int nSY = nHeight-5;
						canvas.drawLine(nSX, nSY, nSX+textWidth, nSY, paint);
					}
				}
            });
		}
	}
	
	
	/**
	 * Sets both tabs to the normal colour, then gives the selected one the selected colour. It
	 * also sets the underline hook on both tabs, which is how tab B gets its hook after the first
	 * click.
	 */
	private void ResetBtnColor(){
		if(mTextTapA != null && mTextTapB != null){
			mTextTapA.setTextColor(mTitleTextColor);
			mTextTapB.setTextColor(mTitleTextColor);
			if(mCurTapIndex == 0){
				mTextTapA.setTextColor(mTitleTextColor_Sel);
			}
			if(mCurTapIndex == 1){
				mTextTapB.setTextColor(mTitleTextColor_Sel);
			}
			DrawSelLine(mTextTapA);
			DrawSelLine(mTextTapB);
		}
	}
	





	/**
	 * Only the tab whose position equals mCurTapIndex is shown. For each of its types, a header
	 * row with the type name is added, followed by one row per ID in mIDArr, from index 0 up to
	 * GetIDNum(). The container background is the divider colour, and each row has a 1 px bottom
	 * margin, so that colour shows as a thin line between rows.
	 */
	private View GetContentView(){
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mDivideColor);
		if(mZljkTapList != null){
			for(int i=0;i<mZljkTapList.size();i++){
				tdxZljkSetCfg.ZljkTap zljkTap = mZljkTapList.get(i);
				if(zljkTap != null && i == mCurTapIndex){
					for(int j=0;j<zljkTap.mTypeList.size();j++){
						tdxZljkSetCfg.TypeInfo typeInfo = zljkTap.mTypeList.get(j);
						if(typeInfo != null){
							tdxZdyTextView textNote = GetNoteRowView();
							textNote.setText(typeInfo.szName);
				            // The header row is 0.8 of a normal row. For example, if mItemHeight
				            // were 100, it would be 80 px high.
				            LinearLayout.LayoutParams lp_note = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(0.8*mItemHeight));
							layout.addView(textNote,lp_note);
							
							for(int t=0;t<typeInfo.GetIDNum();t++){
								int nItemID = typeInfo.mIDArr[t];
								LinearLayout itemLayout = new LinearLayout(mContext);
								itemLayout.setBackgroundColor(mBackColor);
								itemLayout.setOrientation(LinearLayout.HORIZONTAL);
	
								tdxZdyTextView textView = new tdxZdyTextView(mContext);
								textView.SetCommboxFlag(true);
								textView.setTextAlign(257);
								textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
								textView.setTextColor(mTxtColor);
								textView.setText(GetDesByID(nItemID));
			 		            RelativeLayout.LayoutParams lp_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2, RelativeLayout.LayoutParams.FILL_PARENT);
			 		            lp_name.addRule(RelativeLayout.CENTER_VERTICAL);
			 		            lp_name.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(30);
			 		            
			 		            RelativeLayout txtLayout = new RelativeLayout(mContext);
			 		            txtLayout.addView(textView,lp_name);
								
								
								// StateListDrawable uses the first state that matches. Checked
								// must come first, so a checked switch shows switch_on and an
								// unchecked one falls through to switch_off.
								StateListDrawable stateDrawable = new StateListDrawable();
								stateDrawable.addState(new int[]{android.R.attr.state_checked},tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
								stateDrawable.addState(new int[]{android.R.attr.state_enabled},tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
	
								CheckBox checkBox = new CheckBox(mContext);
								// The normal check mark is replaced by a transparent drawable, so
								// only the switch background is visible.
								checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
								checkBox.setBackgroundDrawable(stateDrawable);
								checkBox.setFocusable(false);
								// The item ID is kept as the view id so that the click handler can
								// read it back with v.getId().
								checkBox.setId(nItemID); 
								boolean bChecked = GetStateByID(nItemID);
								checkBox.setChecked(bChecked);
								checkBox.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										CheckBox chBox = (CheckBox)v;
										boolean bOpen = chBox.isChecked();
										// The state is written straight through on every click and
										// also kept in mIDStateList, so a rebuilt tab shows the
										// current states.
										tdxProcessHq.getInstance().WriteZljkSetState(v.getId(), bOpen);
										if(mIDStateList != null){
											for(ZlIDState zlIDState : mIDStateList){
												if(zlIDState != null && zlIDState.mWarnID == v.getId()){
													zlIDState.mbOpen = bOpen;
												}
											}
										}
									}
								});
		
			 		            // The switch is 0.85 of the row height, for example 85 px when
			 		            // mItemHeight is 100, and is centred in its cell.
			 		            RelativeLayout.LayoutParams lp_check = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(65), (int)(0.85f*mItemHeight));
			 		            lp_check.addRule(RelativeLayout.CENTER_IN_PARENT);
			 		            RelativeLayout checkLayout = new RelativeLayout(mContext);
			 		            checkLayout.addView(checkBox,lp_check);
			 		            
			 		            LinearLayout.LayoutParams lp_txtLayout = new LinearLayout.LayoutParams(0, mItemHeight);
			 		            LinearLayout.LayoutParams lp_chklayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
								
			 		            // With weights 1.8 and 1.0, the text takes 1.8/2.8, about 64% of
			 		            // the row width, and the switch cell takes the rest.
			 		            lp_txtLayout.weight = 1.8f;
			 		            lp_chklayout.weight = 1.0f;
			 		            
								itemLayout.addView(txtLayout, lp_txtLayout);
								itemLayout.addView(checkLayout, lp_chklayout);  
								LinearLayout.LayoutParams lp_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								lp_view.setMargins(0,0,0,1);


								layout.addView(itemLayout,lp_view);	
                         	}
						}
					}

				}
			}
		}

		return layout;
	}
	
	/**
	 * Returns the item's description, or the fixed fallback label when nID is negative or past the
	 * end of the array.
	 */
	private String GetDesByID(int nID){
		String szDes = "无效ID";
		if(nID>=0 && UIZljkEditViewV3.g_DeepWarnMoreTypeStr.length>nID){
			szDes = UIZljkEditViewV3.g_DeepWarnMoreTypeStr[nID];
		}
		return szDes;
	}
	
	/**
	 * Scans mIDStateList for a matching mWarnID. An ID with no entry, or a null list, counts as on
	 * (true).
	 */
	private boolean GetStateByID(int nID){
		boolean bResult = true;
		if(mIDStateList != null){
			for(int i=0;i<mIDStateList.size();i++){
				ZlIDState zlIDState = mIDStateList.get(i);
				if(zlIDState != null){
					if(nID == zlIDState.mWarnID){
						bResult = zlIDState.mbOpen;
						break;
					}
				}
			}
		}
		return bResult;
	}
	

	/**
	 * Header row template: padded, with the note colours and an empty text that the caller fills
	 * in with the type name.
	 */
	private tdxZdyTextView GetNoteRowView(){
		tdxZdyTextView textNote = new tdxZdyTextView(mContext);
		textNote.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		textNote.SetCommboxFlag(true);
		textNote.setBackgroundColor(mNoteBackColor);
		textNote.setTextColor(mNoteTxtColor);
		textNote.setText("");
		textNote.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
		textNote.setTextAlign(257);
		return textNote;
	}

	
	/**
	 * Only delegates to UIViewBase; nothing in this view needs releasing.
	 */
	public void ExitView(){
		super.ExitView();

	}
}
