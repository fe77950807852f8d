/*
 * A currency chooser for the trade screen. Its content is a LinearLayout returned by getShowView,
 * and the View itself draws nothing. Type 1 builds one text field whose label and selection are
 * set only by calling processClick with ID_RMB, ID_GB or ID_MY. Type 3 builds three tappable
 * segments that act as a radio group. Both modes keep the choice in three boolean flags, getBzStr
 * turns the selected flag into a parameter string, and the optional OnBzChangeListener is notified
 * after each change.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

//交易界面币种切换控件
public class tdxJyChooseBzView extends View {
	public static final int ID_RMB = 1;
	public static final int ID_GB = 2;
	public static final int ID_MY = 3;
	
	/**
	 * Background resource names: the left segment uses the Left names, the middle uses Mid and the
	 * right uses Right, each with a selected and an unselected form.
	 */
	private String BKG_MidSel = "bkg_Jy_MidSel";
	private String BKG_MidUnSel="bkg_Jy_MidUnSel";
	private String BKG_RightSel = "bkg_Jy_RightSel.9";
	private String BKG_RightUnSel = "bkg_Jy_RightUnSel.9";
	private String BKG_LeftSel = "bkg_Jy_LeftSel.9";
	private	String BKG_LeftUnSel = "bkg_Jy_LeftUnSel.9";
	
	/**
	 * After any processClick at most one of these flags is true. All start false, so getBzStr
	 * returns an empty string until something is chosen.
	 */
	private boolean mbRmbChecked = false;
	private boolean mbGbChecked = false;
	private boolean mbMyChecked = false;
	private int mSel_color = 0;
	private int mTxtColor = 0;
	 
	private Context mContext;
	private LinearLayout mLayout;
	private tdxTextView mBzTxt;
	private tdxTextView mRmbTxt;
	private tdxTextView mGbTxt;
	private tdxTextView mMyTxt;
	
	private float mFontSize;
	private int mType;
	private int mLayoutHeight;
	
	public interface OnBzChangeListener{
		void OnBzChange();
	}
	private OnBzChangeListener mOnBzChangeListener;
	//type为1时表示币种切换为下拉框选择方式,为3时表示币种按钮切换方式
	public tdxJyChooseBzView(Context context,int type) {
		super(context);
		mContext = context;
		mFontSize = tdxAppFuncs.getInstance().GetNormalSize()*0.7f;
		mSel_color = tdxColorSetV2.getInstance().GetTradeTransferColor("BtnTxtColor_Sel2");
		mTxtColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BtnTxtColor2");
		
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mType = type;
		// A shared height of 40, scaled by GetVRate, used by whichever mode is built.
		mLayoutHeight = (int)(40 * tdxAppFuncs.getInstance().GetVRate());
		
		// Callers must pass 1 or 3. With any other type the layout stays empty and every text
		// field stays null.
		if(mType == 1){
			initOneBzView();
		}else if(mType == 3){
			initView();
		}
	}
	
	private void initOneBzView() {
		LinearLayout.LayoutParams lp_bz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mLayoutHeight);
		lp_bz.gravity = Gravity.CENTER_VERTICAL;
		
		mBzTxt = new tdxTextView(mContext, 1);
		mBzTxt.SetCommboxFlag(true);
		mBzTxt.setTextSize(mFontSize);
		mBzTxt.setTextColor(mTxtColor);
		mBzTxt.SetPadding(0, 0, 0, 0);
		mBzTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		mLayout.addView(mBzTxt, lp_bz);
	}

	public View initView() {
		LinearLayout.LayoutParams lp_bz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mLayoutHeight);
		// One LayoutParams with weight 1 is shared by all three segments, so they split the width
		// equally.
		lp_bz.weight = 1;
		lp_bz.gravity = Gravity.CENTER_VERTICAL;
		
		mRmbTxt = new tdxTextView(mContext, 1);
		mRmbTxt.SetCommboxFlag(true);
		mRmbTxt.setTextSize(mFontSize);
		mRmbTxt.setId(ID_RMB);
		mRmbTxt.setTextColor(mTxtColor);
		mRmbTxt.setGravity(Gravity.CENTER);
		mRmbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_LeftUnSel));
		mRmbTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				processClick(view.getId());
			}
		});
		
		mRmbTxt.setText("人民币");
		
		mGbTxt = new tdxTextView(mContext, 1);
		mGbTxt.SetCommboxFlag(true);
		mGbTxt.setId(ID_GB);
		mGbTxt.setTextSize(mFontSize);
		mGbTxt.setTextColor(mTxtColor);
		mGbTxt.setGravity(Gravity.CENTER);
		mGbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_RightUnSel));
		mGbTxt.setText("港 币");
		
		mGbTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				processClick(v.getId());
			}
		});
		
		mMyTxt = new tdxTextView(mContext, 1);
		mMyTxt.SetCommboxFlag(true);
		mMyTxt.setTextSize(mFontSize);
		mMyTxt.setId(ID_MY);
		mMyTxt.setTextColor(mTxtColor);
		mMyTxt.setGravity(Gravity.CENTER);
		mMyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_MidUnSel));
		mMyTxt.setText("美 元");
		mMyTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				processClick(v.getId());
			}
		});
		
		// Segments are added in the order RMB, MY, GB to match the left, middle and right
		// backgrounds, while their ids stay 1, 3 and 2.
		mLayout.addView(mRmbTxt, lp_bz);
		mLayout.addView(mMyTxt, lp_bz);
		mLayout.addView(mGbTxt, lp_bz);
		return mLayout;
	}
	
	
	public void processClick(int id){
		
		// In type 1 the listener is notified on every call, even when the id matches no currency
		// or is already selected.
		if(mType == 1){
			setBZTxtById(id);
			
			if(mOnBzChangeListener != null){
				mOnBzChangeListener.OnBzChange();
			}
		}else{
			
			switch(id)
			{
				case ID_RMB:
					// Tapping the segment that is already selected does nothing and does not
					// notify the listener. Otherwise, any other segment that is on is reset to its
					// unselected background and text colour first, so only one stays selected.
					if(!mbRmbChecked)
					{
						if(mbGbChecked)
						{
							mGbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_RightUnSel));
							mbGbChecked = false;
							mGbTxt.setTextColor(mTxtColor);
						}
						if(mbMyChecked)
						{
							mMyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_MidUnSel));
							mbMyChecked = false;
							mMyTxt.setTextColor(mTxtColor);
						}
						mRmbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_LeftSel));
						mRmbTxt.setTextColor(mSel_color);
						mbRmbChecked = true;
						
						if(mOnBzChangeListener != null){
							mOnBzChangeListener.OnBzChange();
						}
					}
				break;
				case ID_GB:
					if(!mbGbChecked)
					{
						if(mbRmbChecked)
						{
							mRmbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_LeftUnSel));
							mbRmbChecked = false;
							mRmbTxt.setTextColor(mTxtColor);
						}
						if(mbMyChecked)
						{
							mMyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_MidUnSel));
							mbMyChecked = false;
							mMyTxt.setTextColor(mTxtColor);
						}
						mGbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_RightSel));
						mGbTxt.setTextColor(mSel_color);
						mbGbChecked = true;
						
						if(mOnBzChangeListener != null){
							mOnBzChangeListener.OnBzChange();
						}
					}
				break;
				case ID_MY:
					if(!mbMyChecked)
					{
						if(mbRmbChecked)
						{
							mRmbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_LeftUnSel));
							mbRmbChecked = false;
							mRmbTxt.setTextColor(mTxtColor);
						}
						if(mbGbChecked)
						{
							mGbTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_RightUnSel));
							mbGbChecked = false;
							mGbTxt.setTextColor(mTxtColor);
						}
						mMyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BKG_MidSel));
						mMyTxt.setTextColor(mSel_color);
						mbMyChecked = true;
						
						if(mOnBzChangeListener != null){
							mOnBzChangeListener.OnBzChange();
						}
					}
				break;
			}
			
		}
	}
	
	/**
	 * An unknown id leaves both the text and the flags unchanged.
	 */
	private void setBZTxtById(int id){
		if(id == ID_RMB){
			mBzTxt.setText("人民币");
			mbRmbChecked = true;
			mbMyChecked = false;
			mbGbChecked = false;
		}else if(id == ID_MY){
			mBzTxt.setText("美 元");
			mbRmbChecked = false;
			mbMyChecked = true;
			mbGbChecked = false;
		}else if(id == ID_GB){
			mBzTxt.setText("港 币");
			mbRmbChecked = false;
			mbMyChecked = false;
			mbGbChecked = true;
		}
	}
	
	//返回所选币种的参数值
	public String getBzStr(){
		// Only one flag is set at a time, so later checks never override an earlier match: RMB
		// gives "0", MY gives "1" and GB gives "2".
		String bzStr = "";
		if(mbRmbChecked){
			bzStr = "0";
		}
		if(mbMyChecked){
			bzStr = "1";
		}
		if(mbGbChecked){
			bzStr = "2";
		}
		return bzStr;
	}
	
	public View getShowView(){
		return mLayout;
	}
	
	/**
	 * Holds a single listener: a new one replaces the previous one, and null turns notification
	 * off.
	 */
	public void setOnBzChangeListener(OnBzChangeListener l){
		mOnBzChangeListener = l;
	}
}
