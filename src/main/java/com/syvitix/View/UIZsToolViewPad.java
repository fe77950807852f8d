/*
 * Builds a horizontal index bar for a pad layout: a logo column with a fixed broker label,
 * followed by three index text controls whose widths come from the screen width. Data arrives
 * through onNotify with JAMSG_SETZSINFO. Parameter 1 is parsed as a JSON array, and element i
 * fills control i with a short name, price, change percent, extra text and rise/fall colours.
 * Clicking a filled control shows a toast with its code and name. The constructor must create the
 * three controls and their list before InitView runs, because InitZsBarView adds their views.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.V3ZsTextCtrlPad;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIZsToolViewPad extends UIViewBase{
	//对象
	protected LinearLayout mLayout = null;
	private V3ZsTextCtrlPad mZsCtrl1;	//指数轮显
	private V3ZsTextCtrlPad mZsCtrl2;	//指数轮显
	private V3ZsTextCtrlPad mZsCtrl3;	//指数轮显
	/**
	 * Holds the three controls in left-to-right order. ProcessZsInfo uses this position to match
	 * JSON array element i to control i.
	 */
	private ArrayList<V3ZsTextCtrlPad> mZsCtrlList;
	
	//消息
	public static final int JAMSG_SETZSINFO = 1;	//设置指数信息
	
	//构造函数
	public UIZsToolViewPad(Handler ahandler,Context context) {
		super(context);
		mHandler = ahandler;
		mContext = context;
		mNativeClass = "UMobileZsCtrlV2";
		mLayout = new LinearLayout(context);
		mZsCtrl1 = new V3ZsTextCtrlPad(context);
		mZsCtrl2 = new V3ZsTextCtrlPad(context);
		mZsCtrl3 = new V3ZsTextCtrlPad(context);
		mZsCtrlList = new ArrayList<V3ZsTextCtrlPad>(0);
		mZsCtrlList.add(mZsCtrl1);
		mZsCtrlList.add(mZsCtrl2);
		mZsCtrlList.add(mZsCtrl3);
		// Called last because InitZsBarView uses mZsCtrl1 to mZsCtrl3, which must already exist.
		InitView(mHandler,mContext);
	}
	public void SetID(int nId){
		if (mLayout != null) {
			mLayout.setId(nId);
		}
	}
	@Override
	public View GetShowView() {
		return mLayout;
	}
	//初始化View
	@Override
	public View InitView(Handler ahandler,Context context) {
		super.InitView(ahandler,context);
		// Clearing first means a repeated InitView call replaces the bar instead of stacking a
		// second one under the first.
		mLayout.removeAllViews();
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarBackColor"));
		//指数条
		LinearLayout.LayoutParams LP_ZsBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(InitZsBarView(), LP_ZsBar);
		return mLayout;
	}
	//初始化ZsBar
	public View InitZsBarView(){
		LinearLayout zsBarLayout = new LinearLayout(mContext);
		zsBarLayout.removeAllViews();
		zsBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		zsBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarBackColor"));
		
		int nOffset = 0;
		int nSpaceWidth = tdxAppFuncs.getInstance().GetValueByVRate(140);
		int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(0);
		// The three index controls share what is left after the logo column and their left
		// margins, and integer division drops the remainder. For example, a width of 1000 with a
		// 140 space and 0 margins gives (1000 - 140 - 0 - 0) / 3 = 286 per control.
		int nWidth = (tdxAppFuncs.getInstance().GetWidth() - nSpaceWidth - nMargins * 3 - nOffset) / 3;

		//参数配置
		LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_text.setMargins(nMargins, 0, 0, 0);
		
		LinearLayout.LayoutParams LP_Logo = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(18), tdxAppFuncs.getInstance().GetValueByVRate(18));
		// The broker label fills the logo column width minus 22 scaled units and is 22 units tall.
		// It sits to the right of the 18-by-18 logo.
		LinearLayout.LayoutParams LP_qsTxt = new LinearLayout.LayoutParams(nSpaceWidth-tdxAppFuncs.getInstance().GetValueByVRate(22), tdxAppFuncs.getInstance().GetValueByVRate(22));
		LinearLayout.LayoutParams LP_space = new LinearLayout.LayoutParams(nSpaceWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		
		tdxTextView logo = new tdxTextView(mContext, 1);
		logo.SetCommboxFlag(true);
		logo.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("icon"));
		tdxTextView qsTxt = new tdxTextView(mContext, 1);
		qsTxt.SetCommboxFlag(true);
		qsTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
		qsTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		qsTxt.setBackgroundColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarBackColor"));
		qsTxt.setTextColor(Color.RED);
		qsTxt.setText("示例券商");
		LinearLayout layoutLogo = new LinearLayout(mContext);
		layoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		layoutLogo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		layoutLogo.addView(logo, LP_Logo);
		layoutLogo.addView(qsTxt,LP_qsTxt);
		
		//指数-v3控件
		mZsCtrl1.SetBackgroundColor(Color.TRANSPARENT);
		mZsCtrl2.SetBackgroundColor(Color.TRANSPARENT);
		mZsCtrl3.SetBackgroundColor(Color.TRANSPARENT);
		
		mZsCtrl1.SetLabelTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
		mZsCtrl2.SetLabelTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
		mZsCtrl3.SetLabelTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
		
		mZsCtrl1.SetExTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
		mZsCtrl2.SetExTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
		mZsCtrl3.SetExTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
		
		// The logo column is added first and the three index controls after it. All three controls
		// reuse the same LP_text object, so they get identical width and margins.
		zsBarLayout.addView(layoutLogo, LP_space);
		zsBarLayout.addView(mZsCtrl1.GetShowView(), LP_text);
		zsBarLayout.addView(mZsCtrl2.GetShowView(), LP_text);
		zsBarLayout.addView(mZsCtrl3.GetShowView(), LP_text);
		return zsBarLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case JAMSG_SETZSINFO:
				SetZsData(param);
				break;
			default:
				break;
		}
		// After SetZsData handles the message, it still goes to the base class, and the base
		// class's return value is the result.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	//获取简称
	public String GetJcByCode(String szCode,int nSetcode){
		if (szCode == null) {
			return "";
		}
		if(szCode.contentEquals("999999")&& nSetcode == 1){//上证指数
			return "上证";
		}
		if(szCode.contentEquals("399001")&& nSetcode == 0){//深交所，成指
			return "深证";
		} 
		if(szCode.contentEquals("399006")&& nSetcode == 0){//深交所，创业板指
			return "创业";
		}
		return "";
	}
	//设置指数信息
	private void SetZsData(tdxParam param){
		if (param == null) {
			return;
		}
		// Parameter 1 must hold the JSON array text. If it is missing or cannot be parsed, nothing
		// changes and the controls keep their earlier values.
		String szInfo = param.getParamByNo(1);
		if (szInfo != null) {
			try {
				JSONArray jsArr = new JSONArray(szInfo);
				ProcessZsInfo(jsArr);
			}catch (Exception e) {
			}
		}
	}
	/*
	 JsObjET：
		code：证券代码
		setcode：市场标识
		name：指数名称
		now:最新价
		zdf:涨跌幅
	 */
	public void ProcessZsInfo(JSONArray jsArr){
		if (jsArr == null || jsArr.length() == 0) {
			return;
		}
		for (int i = 0; i < jsArr.length(); i++) {
			JSONObject zsInfo = jsArr.optJSONObject(i);
			// Array position decides which control is filled, so the order of elements in the JSON
			// sets the display order.
			V3ZsTextCtrlPad zsCtrl = mZsCtrlList.get(i);
			if (zsCtrl != null) {
				int nSetcode = zsInfo.optInt("setcode",0);
				String szCode = zsInfo.optString("code","");
				String szName = zsInfo.optString("name","");
				// Price and previous close are read as numbers only to choose a colour. A missing
				// field counts as 0, while the shown price text comes from the raw "now" string.
				double dNow = zsInfo.optDouble("now",0);
				double dclose = zsInfo.optDouble("close",0);
				zsCtrl.SetLabelText(GetJcByCode(szCode, nSetcode));
				zsCtrl.SetLeftText(zsInfo.optString("now",""));
				zsCtrl.SetRightText(zsInfo.optString("zdf", ""));
				zsCtrl.SetExText(zsInfo.optString("cjje",""));
				zsCtrl.SetLeftTextColor(GetColor(dNow,dclose));
				zsCtrl.SetRightTextColor(GetColor(dNow,dclose));
				
				// The control gets its index and JSON element here. The listener set below
				// forwards the index and object it receives to ProcessZsClick.
				zsCtrl.SetID(i);
				zsCtrl.SetJsObjZsInfo(zsInfo);
				zsCtrl.SetOnZsClickListener(new V3ZsTextCtrlPad.OnZsClickListener() {	
					@Override
					public void OnZsClick(int nIndex, JSONObject jsObjZsInfo) {
						ProcessZsClick(nIndex,jsObjZsInfo);
					}
				});
			}
		}
	}
	
	private void ProcessZsClick(int nIndex,JSONObject jsObjZsInfo){
		// A negative index or a null object is ignored. Otherwise the toast shows the code
		// followed directly by the name.
		if (nIndex < 0 || jsObjZsInfo == null) {
			return;
		}
		int nSetcode = jsObjZsInfo.optInt("setcode",0);
		String szCode = jsObjZsInfo.optString("code","");
		String szName = jsObjZsInfo.optString("name","");
		tdxAppFuncs.getInstance().ToastTs("联动点击:"+szCode+szName);
	}
	
	/**
	 * A price below 0.0001, including a missing one read as 0, is treated as no data and gets the
	 * level colour. Otherwise the price is compared with the close: 3050 against 3040 gives Up,
	 * 3030 gives Down, and an equal price gives Level.
	 */
	public int GetColor(double dPrice,double dclose){
		if (dPrice < 0.0001) {
			return tdxColorSetV2.getInstance().GetDefaultColor("Level");
		}
		if (dclose < dPrice) {// 现价高于昨收
			return tdxColorSetV2.getInstance().GetDefaultColor("Up");
		} else if (dPrice < dclose) {// 现价低于昨收
			return tdxColorSetV2.getInstance().GetDefaultColor("Down");
		} else {
			return tdxColorSetV2.getInstance().GetDefaultColor("Level");
		}
	}
	
}
