/*
 * Shows a rounded dialog with a title bar, a body that is either a WebView loading a URL or a
 * scrollable text block, and up to three labelled buttons along the bottom. A caller gets the
 * shared instance from getWebViewDialogInstance, may set colors and a listener, and then calls one
 * of the showWebViewDialog overloads. Those overloads fill btnInfoMap, keyed by button label, and
 * pass the left, middle and right labels to show, which builds the view through
 * tdxInitViewWebDialog and sizes the window. The layout code reads btnInfoMap for each button's
 * text color and corner rounding, so the map has to be filled first. A click cancels the dialog
 * and hands the button's fun string to the listener, and dismissal clears the map.
 */
package com.syvitix.tdxDialogUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWebViewDialog implements View.OnClickListener{
	/**
	 * Single shared instance. Colors, the listener and the current dialog live on it, so they
	 * carry over from one shown dialog to the next.
	 */
	private static tdxWebViewDialog mWebViewDialog = null;
	/**
	 * View ids for the right, middle and left buttons. Clicks are identified by the view tag, not
	 * by these ids.
	 */
	private static final int ID_POSITIOVE=1;
	private static final int ID_OTHERBTN=2;
	private static final int ID_NEGATIVE=3;
	/**
	 * Default callback strings that the two-button overload stores for its right and left buttons.
	 */
	public static final String POSFUN="POS";
	public static final String NEGFUN="NEG";
	/**
	 * Dialog height in pixels. show sets it to 0.7 of GetHeight, and the text branch lowers it to
	 * 0.45 for short content.
	 */
	private int mHeight ;
	/**
	 * A color field left at 0 counts as unset and is filled from the notice-box color set when the
	 * view is built. Passing 0 to a setter therefore also means "use the theme color".
	 */
	private int mTxtColor;
	private int mBackColor;
	private int mPressedColor;
	private int mDivideColor;
	private Dialog mDialog;
	private tdxWebViewDialogListener mWebDialogListener=null;
	/**
	 * Maps each visible button label to its BtnInfo. Labels are the keys, so two buttons with the
	 * same text share one entry and the map's size drops.
	 */
	private HashMap<String, BtnInfo> btnInfoMap=new HashMap<String, BtnInfo>();
	/*
	 * 获取对象
	 */
	public static tdxWebViewDialog getWebViewDialogInstance(){
		// Created lazily on first call, with no locking. Every later call returns the same object.
		if (mWebViewDialog==null){
			mWebViewDialog=new tdxWebViewDialog();
		}
		return mWebViewDialog;
	}
	/*
	 * 页面初始化
	 * */
	@SuppressLint("SetJavaScriptEnabled")
	private View tdxInitViewWebDialog(Context szContext,int layoutHeight,String szTitle,String szCont,String szNegativeBtn,String szOtherBtn,String szPositveBtn){
		// The content background follows mBackColor when a background color is already set. The
		// separate ContentBackColor is only fetched while mBackColor is still 0.
		int contentBackColor=mBackColor;
		if (mBackColor==0){
			/*
			 * 背景色
			 */
			mBackColor=tdxColorSetV2.getInstance().GetNoticeBoxColor("BackColor");
			/*
			 * 内容部分的背景色
			 */
			contentBackColor=tdxColorSetV2.getInstance().GetNoticeBoxColor("ContentBackColor");
		}
		/*
		 * 内容部分文字颜色
		 */
		if (mTxtColor==0){
			mTxtColor=tdxColorSetV2.getInstance().GetNoticeBoxColor("ContentTxtColor");
		}
		//按钮按下颜色
		if (mPressedColor==0){
			// The pressed color defaults to the background color, so buttons show no press tint
			// unless setButtonPressedColor was called.
			mPressedColor=mBackColor;
		}
		//按钮分割线颜色
		if (mDivideColor==0){
			mDivideColor=tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor");
		}


		//圆角半径
		int rad = tdxAppFuncs.getInstance().GetValueByVRate(8);
		// Bar heights are scaled from the top-bar height: the title row is 1.2 times it and the
		// button row 1.1 times it, which is where the 2.3 subtracted below comes from.
		int nCtrlHeight = tdxAppFuncs.getInstance().GetTopBarHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout mLayout = new LinearLayout(szContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setLayoutParams(params);
		//标题行
		LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,(int) (1.2 * nCtrlHeight));
		RelativeLayout topLayout = new RelativeLayout(szContext);
		topLayout.setLayoutParams(LP_top);

		// Thickness in pixels of every divider line, both the horizontal lines and the vertical
		// ones between buttons.
		int dividsize=1;
		//上方标题栏文字
		RelativeLayout.LayoutParams LP_title = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		//分隔线
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(
				dividsize, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lpTopLine = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,dividsize);
		LinearLayout.LayoutParams LP_cont;
		// With no buttons the body fills the dialog. Otherwise it gets the total height minus the
		// title and button rows, e.g. 1400 − (int)(2.3 × 100) = 1170 px.
		if (szNegativeBtn.isEmpty()&&szPositveBtn.isEmpty()&&szOtherBtn.isEmpty()){
			LP_cont = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		}else {
			LP_cont = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,layoutHeight-(int) (2.3 * nCtrlHeight));
		}
		//标题
		tdxTextView mTitle=new tdxTextView(szContext,0);
		mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("TitleTxtColor"));
		// Corner radii come in pairs for top-left, top-right, bottom-right and bottom-left, so
		// this rounds only the title's top two corners.
		mTitle.setBackgroundDrawable(getDrawable(new float[]{rad, rad, rad,rad, 0,0,0,0}));
		topLayout.addView(mTitle,LP_title);
		mLayout.addView(topLayout);
		//标题分割线
		tdxTextView mtopLine = new tdxTextView(szContext, 0);
		mtopLine.setBackgroundColor(mDivideColor);
		mLayout.addView(mtopLine,lpTopLine);
		//根据传递的字符串内容  选择加载文字还是网页
		if (szCont.startsWith("http")||szCont.startsWith("localhost:")){
			//webview控件
			WebView mWebView=new WebView(szContext);
			// Reached when szCont starts with "http" or "localhost:". Any other string is shown as
			// plain text.
			WebSettings webSettings = mWebView.getSettings();
			// Local pages get file access and universal file-URL access. Remote pages get neither.
			boolean bLocalPage = szCont.startsWith("localhost:");
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			String szUserAgent = webSettings.getUserAgentString();
			szUserAgent += "tdxAndroid/1.00";
			webSettings.setUserAgentString(szUserAgent);
			webSettings.setDisplayZoomControls(false);//不显示缩放按钮
			webSettings.setDomStorageEnabled(true);//设置适应HTML5
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setJavaScriptEnabled(true);//注意部分网页未启用JS无法加载
			webSettings.setAllowFileAccess(bLocalPage);
			webSettings.setBuiltInZoomControls(true);//支持手势缩放
			webSettings.setSupportZoom(true);//支持手势缩放
			webSettings.setLoadWithOverviewMode(true);//按概览模式加载页面
			// setAllowUniversalAccessFromFileURLs exists only from API 16, so it is guarded by the
			// SDK check.
			if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
				webSettings.setAllowUniversalAccessFromFileURLs(bLocalPage);
			}
			//获取屏幕的分辨率  以适配分辨率对应页面的显示大小
			DisplayMetrics dm = new DisplayMetrics();
			Object service = szContext.getSystemService(Context.WINDOW_SERVICE);
			if(service instanceof  WindowManager){
				WindowManager wm = (WindowManager)service;
				wm.getDefaultDisplay().getMetrics(dm);
			}
			// Density mapping: 120 dpi gives CLOSE, 160 gives MEDIUM, and 213, 240 and 320 give
			// FAR. Any other value, including an unfilled metrics object, gives MEDIUM.
			int mDensity = dm.densityDpi;
			if(mDensity == 240){
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			}else if(mDensity == 160){
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			}else if(mDensity == 120){
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			}else if(mDensity == 320){
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			}else if(mDensity == 213){
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			}else{
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			}

			//以 localhost: 开头的字符串  替换本地安装好的资源  注意页面名称的字母大小写要符合
			String szCont2=szCont;
			if (szCont.startsWith("localhost:")){
				szCont2=szCont.replace("localhost:", "");
				szCont=tdxAndroidCore.GetUserPath()+"webApp/app/"+szCont2;
				szCont="file://" + szCont;
			}

			// This setting replaces the SINGLE_COLUMN value set above, and it happens before
			// loadUrl, so NARROW_COLUMNS is the one in force for the page.
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			mWebView.loadUrl(szCont);
			mLayout.addView(mWebView, LP_cont);
		}else{
			// Text branch: the content string is wrapped in a ScrollView so that long text scrolls
			// inside the fixed body height.
			ScrollView scrollView=new ScrollView(szContext);
			scrollView.setVerticalFadingEdgeEnabled(false);
			scrollView.setVerticalScrollBarEnabled(false);
			scrollView.setBackgroundColor(contentBackColor);
			FrameLayout.LayoutParams lp_sc= new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			//中间内容部分
			tdxTextView mTxtCont=new tdxTextView(szContext,0);
			mTxtCont.setPadding((int)(12*tdxAppFuncs.getInstance().GetHRate()),(int)(10*tdxAppFuncs.getInstance().GetHRate()), (int)(8*tdxAppFuncs.getInstance().GetHRate()) ,
					(int)(12*tdxAppFuncs.getInstance().GetHRate()));
			mTxtCont.setTextSize((int) (0.9 * tdxAppFuncs.getInstance()
					.GetNormalSize()));
			mTxtCont.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szCont));
			mTxtCont.setTextColor(mTxtColor);
			mTxtCont.setBackgroundColor(contentBackColor);
			int length=szCont.length();
			// Text shorter than 200 characters shrinks the body. With GetHeight 2000 and a top bar
			// of 100, mHeight becomes 900 and the body 900 − 230 = 670 px. This overrides
			// MATCH_PARENT even when there are no buttons.
			if (length<200){//内容较少  整个页面的高度进行改变
				mHeight=(int) (0.45*tdxAppFuncs.getInstance().GetHeight());
				LP_cont.height=mHeight-(int) (2.3 * nCtrlHeight);
			}
			scrollView.addView(mTxtCont, lp_sc);
			//内容部分之后的通过parm进行位置设定
			mLayout.addView(scrollView, LP_cont);
		}


		// The divider and button row are added only if at least one label is non-empty. Buttons
		// are placed left to right as negative, other, positive.
		if (!szNegativeBtn.isEmpty()||!szPositveBtn.isEmpty()||!szOtherBtn.isEmpty()){
			//分割线
			tdxTextView mcontentLine = new tdxTextView(szContext, 0);
			mcontentLine.setBackgroundColor(mDivideColor);
			mLayout.addView(mcontentLine,lpTopLine);

			LinearLayout mBtmLayout=new LinearLayout(szContext);
			mBtmLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams LP_btm = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,(int) (1.1 * nCtrlHeight));
			mBtmLayout.setLayoutParams(LP_btm);

			//下端按钮部分  左面按钮
			if (!szNegativeBtn.isEmpty()){
				// The left button fills the row when it is alone. Otherwise each present button
				// gets weight 1, so they share the width equally.
				LinearLayout.LayoutParams LP_BtmLeft;
				if (szPositveBtn.isEmpty()&&szOtherBtn.isEmpty()){
					LP_BtmLeft = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				}else {
					LP_BtmLeft = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1.0f);
				}
				tdxTextView cancelBtn=new tdxTextView(szContext,0);
				cancelBtn.setId(ID_NEGATIVE);
				cancelBtn.setTextSize((int) (0.9 * tdxAppFuncs.getInstance()
						.GetNormalSize()));
				cancelBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szNegativeBtn));
				cancelBtn.setGravity(Gravity.CENTER);
				// Focused buttons use BtnTxtColor2 and the others BtnTxtColor1. The label must
				// have an entry in btnInfoMap.
				if (!szNegativeBtn.isEmpty()&&btnInfoMap.get(szNegativeBtn).mszBtnFocus){
					cancelBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));
				}else {
					cancelBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
				}
				cancelBtn.SetCommboxFlag(true);
				cancelBtn.setOnClickListener(this);
				cancelBtn.setTag(szNegativeBtn);
				mBtmLayout.addView(cancelBtn, LP_BtmLeft);
				// When the map holds a single entry, the button rounds both bottom corners.
				// Otherwise only the bottom-left corner is rounded, since it sits at the left
				// edge.
				if (btnInfoMap.size()==1){
					cancelBtn.setBackgroundDrawable(getDrawable(new float[]{0,0,0,0, rad, rad, rad, rad}));
				}else {
					cancelBtn.setBackgroundDrawable(getDrawable(new float[]{0,0,0,0, 0, 0, rad,rad}));
				}
			}
			//下端分割线
			if (!szOtherBtn.isEmpty()){
				// A vertical divider always precedes the middle button, separating it from the
				// left button.
				tdxTextView mBtmLine = new tdxTextView(szContext, 0);
				mBtmLine.setBackgroundColor(mDivideColor);
				mBtmLayout.addView(mBtmLine, LP_Fgx);

				LinearLayout.LayoutParams LP_BtmOther;
				if (szNegativeBtn.isEmpty()&&szPositveBtn.isEmpty()){
					LP_BtmOther = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				}else {
					LP_BtmOther = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1.0f);
				}
				//下端按钮部分  中间按钮
				tdxTextView otherBtn=new tdxTextView(szContext,0);
				otherBtn.setId(ID_OTHERBTN);
				otherBtn.setTextSize((int) (0.9 * tdxAppFuncs.getInstance()
						.GetNormalSize()));
				otherBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szOtherBtn));
				otherBtn.setGravity(Gravity.CENTER);
				if (btnInfoMap.get(szOtherBtn).mszBtnFocus){
					otherBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));
				}else {
					otherBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
				}
				otherBtn.SetCommboxFlag(true);
				otherBtn.setTag(szOtherBtn);
				otherBtn.setOnClickListener(this);
				mBtmLayout.addView(otherBtn, LP_BtmOther);
				// With a map size of 2, the middle button is the rightmost button and rounds its
				// bottom-right corner. Otherwise it has square corners.
				if (btnInfoMap.size()==2){
					otherBtn.setBackgroundDrawable(getDrawable(new float[]{0,0,0,0, rad, rad, 0, 0}));
				}else {
					otherBtn.setBackgroundDrawable(getDrawable(new float[]{0,0,0,0, 0, 0, 0,0}));
				}
			}


			//下端按钮部分  右边按钮
			if (!szPositveBtn.isEmpty()){
				// The right button follows the same width rule as the left one. Its divider is
				// added only when more than one button is present.
				LinearLayout.LayoutParams LP_BtmRight;
				if (szNegativeBtn.isEmpty()&&szOtherBtn.isEmpty()){
					LP_BtmRight = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				}else {
					LP_BtmRight = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1.0f);
				}
				tdxTextView okBtn=new tdxTextView(szContext,0);
				okBtn.setId(ID_POSITIOVE);
				okBtn.setTextSize((int) (0.9 * tdxAppFuncs.getInstance()
						.GetNormalSize()));
				okBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szPositveBtn));
				okBtn.setGravity(Gravity.CENTER);
				if (btnInfoMap.get(szPositveBtn).mszBtnFocus){
					okBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));
				}else {
					okBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
				}
				okBtn.SetCommboxFlag(true);
				okBtn.setTag(szPositveBtn);
				okBtn.setOnClickListener(this);
				// Its divider is added before okBtn itself, so the line sits between the previous
				// button and this one.
				if (btnInfoMap.size()==1){
					okBtn.setBackgroundDrawable(getDrawable(new float[]{0,0,0,0, rad, rad, rad, rad}));
				}else {
					//下端分割线
					tdxTextView mBtmLineOther = new tdxTextView(szContext, 0);
					mBtmLineOther.setBackgroundColor(mDivideColor);
					mBtmLayout.addView(mBtmLineOther, LP_Fgx);
					okBtn.setBackgroundDrawable(getDrawable(new float[]{0,0,0,0, rad, rad, 0, 0}));
				}
				mBtmLayout.addView(okBtn, LP_BtmRight);
			}
			mLayout.addView(mBtmLayout);
		}
		return  mLayout;
	}

	/***
	 *
	 * @param szContext
	 * @param szTitle 标题
	 * @param szCont 内容
	 * @param pos 确定按钮（右侧）
	 * @param neg 取消按钮（左侧）
	 * 调用函数  最多仅调用两个
	 */
	public void showWebViewDialog(Context szContext, String szTitle, String szCont, String pos, String neg) {
		// The map is rebuilt for every call. The right button is marked focused with POSFUN and
		// the left button unfocused with NEGFUN.
		btnInfoMap.clear();
		if (!TextUtils.isEmpty(pos)) {
			btnInfoMap.put(pos, new BtnInfo(pos, true, POSFUN));
		}
		if (!TextUtils.isEmpty(neg)) {
			btnInfoMap.put(neg, new BtnInfo(neg, false, NEGFUN));
		}
		String szBtn1 = neg;
		String szBtn = "";
		String szBtn2 = pos;
		show(szContext, szTitle, szCont, szBtn1, szBtn, szBtn2);
	}

	/***
	 * @param szContext
	 * @param szTitle 标题
	 * @param szCont 内容
	 * @param jsonBtnInfo json数组
	 * 示例  var btnInfoJson = '[{"value":"测试3","focus":false,"fun":"POS"},{"value":"测试1","focus":true,"fun":"NEG"},{"value":"测试2","focus":false,"fun":"NEG"}]';
             mBtnDialog.showWebViewDialog(this,"标题","内容",btnInfoJson);
             value    按钮文字
             focus    是否为焦点按钮（决定按钮文字颜色）
             fun      接收回调参数   POS/NEG   (区分不同按钮点击)
	 */
	public void showWebViewDialog(Context szContext, String szTitle, String szCont, String jsonBtnInfo) {
		// Three slots for left, middle and right. Any slot not filled from the JSON stays empty,
		// so no button is drawn there.
		String mBtnInfo[] = new String[]{"", "", ""};
		try {
			JSONArray jsonBtnArr = new JSONArray(jsonBtnInfo);
			btnInfoMap.clear();
			// Array entries beyond the third are ignored. Entry order alone decides position,
			// whatever "fun" says. A missing "value" or "fun" becomes "", and a missing "focus"
			// becomes false.
			for (int i = 0; i < jsonBtnArr.length() && i < mBtnInfo.length; i++) {
				BtnInfo btnInfo = new BtnInfo();
				JSONObject jsobj = jsonBtnArr.getJSONObject(i);
				mBtnInfo[i] = btnInfo.mszBtnCont = jsobj.optString("value");
				btnInfo.mszBtnFocus = jsobj.optBoolean("focus");
				btnInfo.mszFun = jsobj.optString("fun");
				btnInfoMap.put(btnInfo.mszBtnCont, btnInfo);
			}
		} catch (JSONException e) {
			// On a parse error the dialog is still shown. It keeps any entries read before the
			// failure, or no buttons at all if the array itself did not parse.
			Toast.makeText(szContext, "参数传递错误!", Toast.LENGTH_SHORT).show();
		}
		String szBtn1 = mBtnInfo[0];
		String szBtn = mBtnInfo[1];
		String szBtn2 = mBtnInfo[2];
		show(szContext, szTitle, szCont, szBtn1, szBtn, szBtn2);
	}

	/***
	 * @param szContext
	 * @param szTitle 标题
	 * @param szCont  内容
	 * @param szBtn1  第一个按钮
	 * @param szBtn  中间按钮
	 * @param szBtn2  第二个按钮
	 * 调用函数可以调用三个，szBtn为中间的按钮。
	 */
	private void show(Context szContext,String szTitle, String szCont, String szBtn1, String szBtn, String szBtn2){
		// Each call sets a fresh height and creates a new Dialog, so mDialog always refers to the
		// most recently shown one.
		mHeight=(int) (0.7*tdxAppFuncs.getInstance().GetHeight());
		mDialog = new Dialog(szContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(tdxInitViewWebDialog(szContext,mHeight, szTitle, szCont, szBtn1, szBtn, szBtn2));
		// Touching outside does not close the dialog, so it closes through a button or back
		// navigation.
		mDialog.setCanceledOnTouchOutside(false);
		// Clearing on dismiss means the map only describes the dialog currently on screen.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (btnInfoMap!=null){
					btnInfoMap.clear();
				}
			}
		});
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			// The window is 0.85 of GetWidth wide, and its height wraps the content built above.
			lp.width = (int) (0.85*tdxAppFuncs.getInstance().GetWidth());
			lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.alpha = 1.0f; // 透明度

			dialogWindow.setAttributes(lp);
			// A transparent window background lets the rounded corners of the title and button
			// drawables show through.
			dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		}
		mDialog.show();
	}
	//设置按钮背景
	private Drawable getDrawable(float[] radii){
		//初始设置drawable，给drawable设置pressed状态时颜色
		GradientDrawable pSD=new GradientDrawable();
		// Pressed and default drawables share the same radii and differ only in fill color. A
		// stroke width of 0 draws no border.
		pSD.setColor(mPressedColor);
		pSD.setCornerRadii(radii);
		pSD.setStroke(0, Color.GRAY);
		//默认状态颜色
		GradientDrawable dSD=new GradientDrawable();
		dSD.setColor(mBackColor);
		dSD.setCornerRadii(radii);
		dSD.setStroke(0, Color.GRAY);
		// The default drawable is passed first and the pressed one second, and getBkgDrawable
		// combines them into one background.
		return tdxStaticFuns.getBkgDrawable(dSD,pSD);
	}



	/**
	 * 设置整个背景色
	 * @param color
	 */
	public void setBackGroundColor(int color){
		// Setters only store the value. It is read the next time a dialog is built, so call them
		// before showing.
		mBackColor=color;
	}
	/**
	 * 设置按钮按下后颜色
	 * @param color
	 */
	public void setButtonPressedColor(int color){
		mPressedColor=color;
	}
	/**
	 * 设置中间内容文字颜色
	 * @param color
	 */
	public void setContentTxtColor(int color){
		mTxtColor=color;
	}

	/**
	 * 设置标题下方、按钮上方以及按钮之间分隔线的颜色
	 * @param color
	 */
	public void setDivideColor(int color){
		mDivideColor=color;
	}


	@Override
	public void onClick(View view) {
		// The dialog is cancelled before the listener runs, so a callback that opens another
		// dialog replaces mDialog.
		if (mDialog!=null) {
			mDialog.cancel();
		}
		if (null != mWebDialogListener) {
			Object tag = view.getTag();
			if (tag == null || !(tag instanceof String)) {
				return;
			}
			// The tag is the button label, and it is looked up in btnInfoMap to report that
			// button's fun string, e.g. "POS" or "NEG".
			mWebDialogListener.onTdxWebViewDialogListener(btnInfoMap.get(tag).mszFun);
		}

	}

	/**
	 * Describes one button: its label, whether its text uses the focus color, and the string sent
	 * to the listener on click.
	 */
	public static class BtnInfo {
		String mszBtnCont; //按钮文字
		boolean mszBtnFocus;//是否为焦点按钮（决定按钮文字颜色）
		String mszFun;//接收回调参数  NEG/POS

		BtnInfo() {
			super();
		}

		BtnInfo(String szCont, boolean focus, String szFun) {
			mszBtnCont = szCont;
			mszBtnFocus = focus;
			mszFun = szFun;
		}
	}
	/**
	 * 事件回调 监听
	 */
	public interface tdxWebViewDialogListener {
		/**
		 * Receives the fun string of the clicked button.
		 */
		void onTdxWebViewDialogListener(String funName);
	}

	public void SetTdxWebViewDialogListener(tdxWebViewDialogListener mDialogListener){
		// Stored on the shared instance, so one listener serves every dialog shown through it
		// until it is replaced.
		mWebDialogListener=mDialogListener;

	}

}
