/*
 * Builds a one-row bar whose tapped row opens a quote detail view, and fills its time and
 * description from data that comes back through the notify path. The constructor loads colours and
 * a scaled height, and InitControl then calls InitView, which lays out the row and immediately
 * sends a refresh request. When the reply arrives as JAMSG_SETDATA, onNotify hands it to
 * SetAnsData, which parses parameter 1 as JSON and updates mTextTime and mTextDes. SetAnsData does
 * nothing until InitView has created those two text views.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;

import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqDpydBarV3 extends tdxHqContrlView {
	/**
	 * Outgoing request code, sent through OnCtrlNotify by ReqData.
	 */
	private static final int JAMSG_REFRESH = 1;
	/**
	 * Incoming reply code, handled by onNotify.
	 */
	private static final int JAMSG_SETDATA = 2;
	
	private LinearLayout mLayout;
	private int mBackColor;
	private int mBackColor2;
	private int mTimeColor;
	private int mTxtColor;
	private int mNoteTxtColor;
	private TextView mTextTime;
	private TextView mTextDes;
	/**
	 * Placeholder only: the constructor replaces it through LoadXtFontAndEdgeSet with the scaled
	 * value of 42.
	 */
	private int mHeight = 50;
	private tdxSizeSetV2.tdxFontInfo mTxtFont;
	
	public UIHqDpydBarV3(Context context) {
		super(context);
		InitColor();
		LoadXtFontAndEdgeSet();

		this.mszNativeCtrlClass="UMobileDpydBarV3";

	}

	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetHqDpydBarColor("BackColor");
		mBackColor2 = tdxColorSetV2.getInstance().GetHqDpydBarColor("BackColor2");
		mTimeColor = tdxColorSetV2.getInstance().GetHqDpydBarColor("TimeColor");
		mTxtColor = tdxColorSetV2.getInstance().GetHqDpydBarColor("TxtColor");
		mNoteTxtColor = tdxColorSetV2.getInstance().GetHqDpydBarColor("CtrlTxtColor");
	}
	
	//加载系统字体及边界配置
	protected void LoadXtFontAndEdgeSet(){
		// The bar's row height in pixels after scaling, used by InitView as the height of the
		// inner row.
		mHeight = GetEdge("Height", 42);
		
		mTxtFont = tdxSizeSetV2.getInstance().GetHqZdjsBarFontInfo("Font");
	}
	
	/**
	 * Because nValue starts at 0, the first branch always runs and the result is
	 * GetValueByVRate(nDefV), so the call above yields the scaled form of 42.
	 */
	private int GetEdge(String szKey, int nDefV){
		int nValue = 0;
		
		if(nValue < 1){//未配置时取默认值
			nValue = tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
		}
		else{
			nValue = tdxAppFuncs.getInstance().GetValueByVRate(nValue);
		}
		
		return nValue;
	}
	
	@Override
	public int InitControl(int nCtrlID,
		long aNativeParentViewPtr,
		Handler ahandler,
		Context context,
		UIViewBase aViewBase){
		// Base setup runs first, then the view is built and the first refresh request goes out.
		super.InitControl(nCtrlID, aNativeParentViewPtr,
			ahandler, context, aViewBase);
		
		InitView(ahandler, context);
		
		return 0;
	}
	
	public View InitView(Handler ahandler, Context context){
		mHandler = ahandler;
		
		mLayout = new LinearLayout(context);
		// The inner row fills the width at mHeight, with scaled 15-unit side margins so the
		// mBackColor outer layout shows as a border on both sides.
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mHeight);
		LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15), 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		mLayout.addView(CreateYdView(),LP_view);
		mLayout.setBackgroundColor(mBackColor);
		// The listener is on the outer layout, so a tap anywhere on the bar opens the detail view
		// with these fixed arguments.
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tdxProcessHq.getInstance().OpenHqGgView("999999","上证指数",1,"DPYDBAR");
			}

		});
		
		// Asks for data as soon as the views exist, so a reply can already find mTextTime and
		// mTextDes in place.
		ReqData();
	    
		return mLayout;
	}
	
	private void OpenDpydView(){
		Bundle data = new Bundle();
		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQDPYDVIEW, 2, data);
	}
	
	private void ReqData(){
		tdxParam param = new tdxParam();
		
		// The parameter is empty; only the message code tells the receiver what is wanted.
		this.OnCtrlNotify(JAMSG_REFRESH, param);//请求数据
	}
	
	private View CreateYdView(){
		LinearLayout layout = new LinearLayout(this.mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(this.mBackColor2);

		//图标
		TextView textFlag = new TextView(this.mContext);
		textFlag.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("dpydbar_to_yd"));
		int nFlagWidth =tdxAppFuncs.getInstance().GetValueByVRate(28);
		LinearLayout.LayoutParams lP_flag = new LinearLayout.LayoutParams(nFlagWidth,nFlagWidth);
		lP_flag.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		LinearLayout lyFlag = new LinearLayout(mContext);
		lyFlag.setOrientation(LinearLayout.HORIZONTAL);
		lyFlag.setBackgroundColor(this.mBackColor2);
		lyFlag.setGravity(Gravity.RIGHT|Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		lyFlag.addView(textFlag,lP_flag);
		//大盘异动
		TextView text1 = new TextView(this.mContext);
		text1.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(5),0, 0,0);
		text1.setTextColor(this.mNoteTxtColor);
		text1.setText("大盘异动");
		text1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		text1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(34)));
		//时间
		mTextTime = new TextView(this.mContext);
		mTextTime.setTextColor(this.mTimeColor);
		mTextTime.setPadding(0,0, tdxAppFuncs.getInstance().GetValueByVRate(10),0);
		mTextTime.setText("");
		mTextTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTextTime.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33)));
		//信息
		mTextDes = new TextView(this.mContext);
		mTextDes.setTextColor(this.mTxtColor);
		mTextDes.setText("");
		mTextDes.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTextDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33)));
		//箭头
		TextView textBtn = new TextView(this.mContext);
		textBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("dpydbar_to_xq"));
		textBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		int nBtnWidth =tdxAppFuncs.getInstance().GetValueByVRate(28);
		LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams(nBtnWidth,nBtnWidth);
		lP_btn.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		LinearLayout lyBtn = new LinearLayout(mContext);
		lyBtn.setOrientation(LinearLayout.HORIZONTAL);
		lyBtn.setBackgroundColor(this.mBackColor2);
		lyBtn.setGravity(Gravity.RIGHT|Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		lyBtn.addView(textBtn,lP_btn);
		
		// Width 0 with weights lets the five cells split the row by weight alone; the weights sum
		// to 1.0, e.g. the description gets 42% and each icon cell 10%.
		LinearLayout.LayoutParams lP_0 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_1 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_2 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_3 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_4 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		lP_0.weight = 0.10f;
		lP_1.weight = 0.23f;
		lP_2.weight = 0.15f;
		lP_3.weight = 0.42f;
		lP_4.weight = 0.10f;
		
		layout.addView(lyFlag,lP_0);
		layout.addView(text1,lP_1);
		layout.addView(mTextTime, lP_2);
		layout.addView(mTextDes,lP_3);
		layout.addView(lyBtn,lP_4);
		
		return layout;
	}

	private void SetAnsData(tdxParam param){
		
		// A reply that arrives before InitView, or without a parameter, is ignored.
		if(param == null || mTextTime == null || mTextDes == null)
			return;
		
		String szInfo = param.getParamByNo(1);
		if(szInfo != null){
			try{
				JSONObject obj = new JSONObject(szInfo);
				if(null != obj) {
					// NoData defaults to 1, so a reply without that key shows the empty-record
					// text and clears the time.
					int nNoData = obj.optInt("NoData",1);
					if(nNoData == 1){
						mTextTime.setText("");
						mTextDes.setText("暂无异动记录");
					}
					else{
						int nTime = obj.optInt("Time", 0);
						String szName = obj.optString("Name", "");
						String szDes = obj.optString("SDes", "");
						
						// Time is read as an HHMM integer: 930 gives "9:30" and 1405 gives
						// "14:05"; the hour is not zero-padded, the minute is.
						String szTime = (nTime/100) + ":" + String.format("%02d", nTime%100);
						
						mTextTime.setText(szTime);
						mTextDes.setText(szName + szDes);
						// At 10 or more characters of name plus description, the font drops from
						// size 33 to 29. It is never set back to 33, so a later short text keeps
						// the smaller size.
						if(10<=mTextDes.getText().toString().length()){
							mTextDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29)));
						}
					}
				}
			}catch(Exception e){
			}
		}
	}

	@Override
	public View GetAddView() {
		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID){
			case JAMSG_SETDATA://数据返回
				SetAnsData(param);
				break;
			default:
				break;
		}
		
		// The base class still sees every message, including the one handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	
	
}
