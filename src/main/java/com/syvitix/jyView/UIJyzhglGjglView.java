/*
 * Builds an account-linking screen with an optional group of two "高级账号" rows and a group of three
 * third-party account rows, each row showing a title, a status line and a right-aligned hint with
 * an arrow icon. InitView builds the rows first and then calls QueryGlSfzh, which sends a query
 * tagged SM_UIJYZHGJGLVIEW_GETZHCONNECT. OnRecTqlData routes each reply by its send mark:
 * ResolverGetZhConnect fills mYhtGjGlZhList and marks rows as linked by ATYPE, while each
 * *OFF_CONNECT reply resets its row. Tapping a linked row opens mSelectZdPopupWindow; its listener
 * calls JbSfzhGl to send the unlink request. Tapping an unlinked row calls DoGjglSfdl. The row
 * text fields exist only after InitSfdlView has run, so replies must arrive after InitView.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.SelectZdPopupWindow;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxConvertEmojiWithStr;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Subclass of UIViewBase that overrides its InitView, OnRecTqlData, tdxActivity and tdxReActivity
 * hooks. The constructor sets the top-bar fields inherited from the base class.
 */
public class UIJyzhglGjglView extends UIViewBase {

	private LinearLayout mlayout = null;
	private ScrollView mScrolView = null;

	/**
	 * Written once for each record in ResolverGetZhConnect, after unicode2String decoding. Later
	 * read by JbSfzhGl as one of its request arguments, so at that point it holds the SID of the
	 * last record that was read.
	 */
	private String szSID = "";

	/**
	 * Pixel sizes set in the constructor by scaling size-set or fixed values with the app's
	 * horizontal or vertical rate.
	 */
	private int mTsHeight = 0;
	private int mCellHeight = 0;
	private int mFlagWidth = 0;
	private int mBtnWidth = 0;
	/**
	 * Send marks passed with each request; the reply comes back to OnRecTqlData carrying the same
	 * string, which is how it picks the branch to run.
	 */
	public static final String SM_UIJYZHGJGLVIEW_GETZHCONNECT = "SM_UIJYZHGJGLVIEW_GETZHCONNECT";
	public static final String SM_UIJYZHGJGLVIEW_QQOFF_CONNECT = "SM_UIJYZHGJGLVIEW_QQOFF_CONNECT";
	public static final String SM_UIJYZHGJGLVIEW_WXOFF_CONNECT = "SM_UIJYZHGJGLVIEW_WXOFF_CONNECT";
	public static final String SM_UIJYZHGJGLVIEW_WBOFF_CONNECT = "SM_UIJYZHGJGLVIEW_WBOFF_CONNECT";
	/**
	 * View ids given to the three third-party rows. The same id is passed to
	 * CreateSelectZdPopupWindow and comes back as `what` in the popup listener, so the listener
	 * knows which row the choice belongs to.
	 */
	public static final int UIJYZHGLGJG_QQ = 10;
	public static final int UIJYZHGLGJG_WX = 11;
	public static final int UIJYZHGLGJG_WB = 12;
	private tdxTextView mQQZhZt = null;
	private tdxTextView mSmQQTxt = null;
	private tdxTextView mZhWxZt = null;
	private tdxTextView mSmWxTxt = null;
	private tdxTextView mZhWbZt = null;
	private tdxTextView mSmWbTxt = null;
	/**
	 * Linked accounts from the last non-empty GETZHCONNECT reply, one entry per record whose ATYPE
	 * is 311, 310 or 320. JbSfzhGl searches it by ATYPE.
	 */
	private ArrayList<JyGjGlUserInfo> mYhtGjGlZhList = null;
	private SelectZdPopupWindow mSelectZdPopupWindow = null;
	/**
	 * Option lists for the popup, each holding one map with keys name, addr and id. The listener
	 * compares the chosen id with "1" (confirm link) and "0" (cancel link). The row click handlers
	 * pass mQxglMapList.
	 */
	private ArrayList<Map<String, Object>> mQrglMapList = null;
	private ArrayList<Map<String, Object>> mQxglMapList = null;
	// 是否已关联
	private boolean mQQIsgl = false;
	private boolean mWxIsgl = false;
	private boolean mWbIsgl = false;

	/**
	 * Colours are read once per instance from the Zhgl colour table when the field initialisers
	 * run. BackColor1 and BackColor1_sel are swapped by otl to show the pressed state.
	 */
	private int BackColor = tdxColorSetV2.getInstance().GetZhglColor(
			"BackColor"); // 背景
	private int BackColor1 = tdxColorSetV2.getInstance().GetZhglColor(
			"BackColor1"); // 条目背景

	private int BackColor1_sel = tdxColorSetV2.getInstance().GetZhglColor(
			"BackColor1_sel"); // 条目按下背景

	private int DivideColor = tdxColorSetV2.getInstance().GetZhglColor(
			"DivideColor"); // 分割线颜色

	private int TxtColor = tdxColorSetV2.getInstance().GetZhglColor("TxtColor"); // 主标题字体颜色

	private int SubTxtColor = tdxColorSetV2.getInstance().GetZhglColor(
			"SubTxtColor"); // 副标题字体颜色

	private int NoteTxtColor = tdxColorSetV2.getInstance().GetZhglColor(
			"NoteTxtColor"); // 提示行字体颜色

	private int NoteTxtColor2 = tdxColorSetV2.getInstance().GetZhglColor(
			"NoteTxtColor2");

	private int NoteTxtColor3 = tdxColorSetV2.getInstance().GetZhglColor(
			"NoteTxtColor3");

	private int CtrlTxtColor = tdxColorSetV2.getInstance().GetZhglColor(
			"CtrlTxtColor");

	/**
	 * Filled by LoadXtFontAndEdgeSet. They must be set before InitGjzhView or InitSfdlView runs,
	 * because those methods read them into layout params.
	 */
	private int mLeftMargin = 0;
	private int mRightMargin = 0;

	private float mFuncFont = 0;
	private float mSubFontFunc = 0;
	private float mFontDes = 0;

	private int mTwoLineHeight = 0;
	private int mMargin_spaceIcon = 0;
	private int mMargin_spaceArrow = 0;
	private int mSpace = 0;
	private int mSpaceName = 0;

	private int mIconWidth = 0;
	private int mIconHeight = 0;
	private int mTwoLineSpace = 0;
	private int mFirstLine_margin = 0;

	/**
	 * Bundle key sent with the open-view message. The L2 row sends false and the 实时港股 row sends
	 * true.
	 */
	private String mStrIsSSGGLogin = "IS_SSGG_LOGIN";

	/**
	 * Sets up top-bar fields, the popup and its listener, the derived sizes and the two option
	 * lists, then the font and edge sizes. No views are built here; that waits for InitView.
	 */
	public UIJyzhglGjglView(Context context) {
		super(context);
		mbUseZdyTitle = true;
		mDoToggle = true;
		mNativeClass = "CUIJyzhglView";
		mPhoneTobBarTxt = "更多关联";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;

		// Created before SetPupopWindowLinster runs, because that method registers its listener on
		// this instance.
		mSelectZdPopupWindow = new SelectZdPopupWindow(context);

		SetPupopWindowLinster();

		// The cast truncates toward zero. For example, a Height of 121 with a VRate of 0.75 gives
		// 90.75, which becomes 90 pixels.
		mCellHeight = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("Height") * tdxAppFuncs
				.getInstance().GetVRate());
		mBtnWidth = (int) (85.0f * tdxAppFuncs.getInstance().GetHRate());
		// Three quarters of the control height; for example, 100 gives 75.
		mTsHeight = (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 0.75);
		mYhtGjGlZhList = new ArrayList<UIJyzhglGjglView.JyGjGlUserInfo>();
		mQrglMapList = new ArrayList<Map<String, Object>>();
		mQxglMapList = new ArrayList<Map<String, Object>>();
		// The "id" values here are what the popup listener receives as szZdId.
		Map<String, Object> theQrglmap = new HashMap<String, Object>();
		theQrglmap.put("name", "确认关联");
		theQrglmap.put("addr", "");
		theQrglmap.put("id", "1");
		mQrglMapList.add(theQrglmap);
		Map<String, Object> theQxglmap = new HashMap<String, Object>();
		theQxglmap.put("name", "取消关联");
		theQxglmap.put("addr", "");
		theQxglmap.put("id", "0");
		mQxglMapList.add(theQxglmap);

		// Runs last; all margins, fonts and row heights used when the views are built come from
		// here.
		LoadXtFontAndEdgeSet();
	}

	/**
	 * Horizontal sizes scale by GetHRate and vertical sizes by GetVRate; font sizes go through
	 * GetFontSize1080. mIconWidth and mIconHeight both read the "IconWidth" key but scale on
	 * different axes. For example, 40 with HRate 1.0 and VRate 0.9 gives a 40×36 icon box, so it
	 * is square only when the two rates match.
	 */
	protected void LoadXtFontAndEdgeSet() {

		mLeftMargin = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("Edge") * tdxAppFuncs
				.getInstance().GetHRate());
		mRightMargin = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("Edge") * tdxAppFuncs
				.getInstance().GetHRate());

		mFuncFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc"));
		// Unlike the other two fonts, this one comes from the Zhgl2 font table.
		mSubFontFunc = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetZhgl2FontInfo("FontFuncSub"));
		mFontDes = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontDes"));

		// mTwoLineHeight is the height of every two-line row. mFirstLine_margin is the top margin
		// above the title line and mTwoLineSpace is the gap below it, before the status line.
		mTwoLineHeight = (int) (tdxSizeSetV2.getInstance().GetZhgl2Edge(
				"Height") * tdxAppFuncs.getInstance().GetVRate());
		mMargin_spaceIcon = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge(
				"SpaceIcon") * tdxAppFuncs.getInstance().GetHRate());
		mMargin_spaceArrow = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge(
				"SpaceArrow") * tdxAppFuncs.getInstance().GetHRate());
		mSpace = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("Space") * tdxAppFuncs
				.getInstance().GetVRate());

		mSpaceName = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge(
				"SpaceGroupName") * tdxAppFuncs.getInstance().GetVRate());

		mIconWidth = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("IconWidth") * tdxAppFuncs
				.getInstance().GetHRate());
		mIconHeight = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge(
				"IconWidth") * tdxAppFuncs.getInstance().GetVRate());

		mTwoLineSpace = (int) (tdxSizeSetV2.getInstance().GetZhgl2Edge("Space") * tdxAppFuncs
				.getInstance().GetVRate());

		mFirstLine_margin = (int) (tdxSizeSetV2.getInstance().GetZhgl2Edge(
				"TopSpace") * tdxAppFuncs.getInstance().GetVRate());

	}

	/**
	 * Builds the tree mlayout → ScrollView → mainLayout, where mainLayout holds the optional
	 * advanced group and then the third-party group. The query is sent only after InitSfdlView has
	 * created the text views that its reply updates.
	 */
	@Override
	public View InitView(Handler theHandler, Context context) {
		super.InitView(theHandler, context);
		// Kept so the row click handlers can post open-view messages to it.
		mHandler = theHandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		mlayout.setBackgroundColor(BackColor);

		SetShowView(mlayout);

		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		mScrolView = new ScrollView(context);
		mScrolView.setVerticalScrollBarEnabled(false);
		
		// The group appears only when the GJZH frame setting is exactly 1. The default of 0 hides
		// it when the setting is absent.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("GJZH", 0) == 1) {
			mainLayout.addView(InitGjzhView(context));
		}
		
		mainLayout.addView(InitSfdlView(context));
		
		
		
		// Called after InitSfdlView so that mQQZhZt and the other row fields are non-null by the
		// time the reply is handled.
		QueryGlSfzh();
		
		mScrolView.addView(mainLayout);

		mlayout.addView(mScrolView, LP_Scroll);

		return mlayout;
	}

	/**
	 * Returns silently when the message service is missing, not logged in, or has no send-data
	 * manager; the rows then stay "未关联". Otherwise it sends PULcgetZhConnect with the GETZHCONNECT
	 * mark, the YHT account from GetYhtZhInfo, the fixed arguments "340" and "", and a request id
	 * generated for this view. Any exception is printed and swallowed.
	 */
	private void QueryGlSfzh() {

		if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
			return;

		if (!tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())
			return;

		if (tdxAppFuncs.getInstance().GetMsgServiceManager()
				.GetSendDataManager() == null)
			return;

		try {
			tdxAppFuncs
					.getInstance()
					.GetMsgServiceManager()
					.PULcgetZhConnect(
							SM_UIJYZHGJGLVIEW_GETZHCONNECT,
							tdxAppFuncs.getInstance().GetMsgServiceManager()
									.GetYhtZhInfo().mszYhtZh, "340", "",
							tdxAppFuncs.getInstance().GetMsgServiceManager()
									.GenReqObjID(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * For each mark, a non-zero nErrFlag shows a toast and leaves the rows unchanged. On success,
	 * GETZHCONNECT goes to ResolverGetZhConnect and each OFF mark resets its own row to
	 * "未关联"/"点击关联" and clears its flag. The base class handler runs afterwards for every mark,
	 * including marks this view does not recognise.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		
		tdxLogOut.d("xxf", "szSendMark"+szSendMark);
		if (szSendMark.equals(SM_UIJYZHGJGLVIEW_GETZHCONNECT)) {
			if (nErrFlag != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
			} else {
				ResolverGetZhConnect(theJIXComm);
			}

		} else if (szSendMark.equals(SM_UIJYZHGJGLVIEW_QQOFF_CONNECT)) {
			if (nErrFlag != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
			} else {
				mQQZhZt.setText("未关联");
				mSmQQTxt.setText("点击关联");
				mQQIsgl = false;
			}
		} else if (szSendMark.equals(SM_UIJYZHGJGLVIEW_WXOFF_CONNECT)) {
			if (nErrFlag != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
			} else {
				mZhWxZt.setText("未关联");
				mSmWxTxt.setText("点击关联");
				mWxIsgl = false;
			}
		} else if (szSendMark.equals(SM_UIJYZHGJGLVIEW_WBOFF_CONNECT)) {
			if (nErrFlag != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
			} else {
				mZhWbZt.setText("未关联");
				mSmWbTxt.setText("点击关联");
				mWbIsgl = false;
			}
		}
			super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult,
					szSendMark, theJIXComm);
	}

	/**
	 * Clears the three linked flags before the base class runs. Until a new GETZHCONNECT reply
	 * arrives, a row tap goes to DoGjglSfdl instead of the cancel popup; the row texts are not
	 * reset here.
	 */
	@Override
	public void tdxActivity() {
		mQQIsgl = false;
		mWxIsgl = false;
		mWbIsgl = false;
		super.tdxActivity();
	}
	

	
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
	}

	/**
	 * Checks the server return number first and shows its error message if it is non-zero. If
	 * there are zero records it shows "暂无数据." and leaves the list and rows unchanged. Otherwise it
	 * clears the list and walks the records from the first. A JSONException thrown while building
	 * an entry is logged, and the remaining records are skipped.
	 */
	public void ResolverGetZhConnect(JIXCommon theJIXComm) {
		try {
			int nErrNo = theJIXComm.GetReturnNo();
			String szErrInfo = theJIXComm.GetErrmsg();
			int nTolNums = theJIXComm.GetTotalReturn();

			if (nErrNo != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
			} else {
				if (nTolNums == 0) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("暂无数据."));
				} else {

					// Cleared only on a non-empty, error-free reply, so an error or empty reply
					// keeps the previous entries for JbSfzhGl.
					mYhtGjGlZhList.clear();
					
					theJIXComm.MoveToFirst();

					// Reads at most 20 records; for example, a reply with 25 records yields 20
					// iterations.
					for (int i = 0; i < MIN(nTolNums, 20); i++) {
						String szBTYPE = theJIXComm
								.GetItemValueFromKey("BTYPE");
						
						String szATYPE = theJIXComm
								.GetItemValueFromKey("ATYPE");
						String szAID = theJIXComm
								.GetItemValueFromKey("AID");
						szSID = theJIXComm
								.GetItemValueFromKey("SID");
						// Decoded before it is shown in a row or stored, so the row text and
						// JbSfzhGl both use the decoded form.
						szSID = tdxConvertEmojiWithStr.unicode2String(szSID);
						
						
						String szLOGINYYB = theJIXComm
								.GetItemValueFromKey("LOGINYYB");
						String szREALYYB = theJIXComm
								.GetItemValueFromKey("REALYYB");
						String szRELATION = theJIXComm
								.GetItemValueFromKey("RELATION");
						String szLOGIN = theJIXComm
								.GetItemValueFromKey("LOGIN");
						String szQSID = theJIXComm
								.GetItemValueFromKey("QSID");
						String szSAFEMODE = theJIXComm
								.GetItemValueFromKey("SAFEMODE");
						// Advances the cursor before the ATYPE branches, so every record is
						// consumed even when its ATYPE matches none of them.
						theJIXComm.MoveNext();

						
						// ATYPE 311 updates the QQ row, 310 the Wx row and 320 the Wb row. Other
						// values add no list entry. A row whose ATYPE is missing from the reply
						// keeps its earlier text and flag.
						if(szATYPE.equals("311")){
							
							// The slot order AID, ATYPE, QSID, SID must match the indexes read by
							// the JyGjGlUserInfo(JSONArray) constructor, which stores them as
							// mszDlzh, mszAtype, mQsid and mSID.
							JSONArray jsonArray = new JSONArray();
							jsonArray.put(0, szAID);
							jsonArray.put(1, szATYPE);
							jsonArray.put(2, szQSID);
							jsonArray.put(3, szSID);
							mYhtGjGlZhList.add(new UIJyzhglGjglView.JyGjGlUserInfo(jsonArray));
						
							// The status line shows the decoded SID and the hint shows "已关联".
							// Setting the flag makes the next tap open the cancel popup.
							mQQZhZt.setText(szSID);
							mSmQQTxt.setText("已关联");
							mQQIsgl = true;
						}
						else if(szATYPE.equals("310")){
							JSONArray jsonArray = new JSONArray();
							jsonArray.put(0, szAID);
							jsonArray.put(1, szATYPE);
							jsonArray.put(2, szQSID);
							jsonArray.put(3, szSID);
							mYhtGjGlZhList.add(new UIJyzhglGjglView.JyGjGlUserInfo(jsonArray));
						
							mZhWxZt.setText(szSID);
							mSmWxTxt.setText("已关联");
							mWxIsgl = true;
							
						}
						else if(szATYPE.equals("320")){
							JSONArray jsonArray = new JSONArray();
							jsonArray.put(0, szAID);
							jsonArray.put(1, szATYPE);
							jsonArray.put(2, szQSID);
							jsonArray.put(3, szSID);
							mYhtGjGlZhList.add(new UIJyzhglGjglView.JyGjGlUserInfo(jsonArray));
						
							mZhWbZt.setText(szSID);
							mSmWbTxt.setText("已关联");
							mWbIsgl = true;
						}

					}

				}

			}

		} catch (JSONException e) {
			tdxLogOut.d("XXF", "UIJyzhglGjglView 异常");
			e.printStackTrace();
		}
	}
	
	public void HideSameJyZh() {
		if (mYhtGjGlZhList == null)
			return;
	}

	/**
	 * 高级账号
	 * @param context
	 * @return
	 */
	public View InitGjzhView(Context context) {
		
		float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontGroupName")); // 标题字体大小
		
		LinearLayout mYhtLoginlayout = new LinearLayout(context);
		mYhtLoginlayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		tdxTextView yhtTsTxt = new tdxTextView(mContext, 1);
		yhtTsTxt.setTextSize(fTextSize);
		yhtTsTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		yhtTsTxt.setBackgroundColor(BackColor);
		yhtTsTxt.setTextColor(NoteTxtColor2);
		yhtTsTxt.setText("高级账号");
		yhtTsTxt.setPadding(0, 0, 0, 0);
		// Indents the header by the side edge and separates it from the rows above and below by
		// the space values.
		LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
		mYhtLoginlayout.addView(yhtTsTxt, LP_Cell);
		
		LinearLayout zhLayout = new LinearLayout(context);
		zhLayout.setOrientation(LinearLayout.HORIZONTAL);
		zhLayout.setBackgroundColor(BackColor1);
		
		LinearLayout zhLy = new LinearLayout(context);
		zhLy.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_yhtZhchindLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_yhtZhmcchindLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_yhtZhchindLayout.setMargins(mLeftMargin, mFirstLine_margin, 0, mTwoLineSpace);
		LP_yhtZhmcchindLayout.setMargins(mLeftMargin, 0, 0, 0);

		LinearLayout.LayoutParams LP_yht = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);

		// The left column takes half the screen width; for example, 1080 gives 540 pixels. The
		// hint area fills the remaining width.
		LinearLayout.LayoutParams LP_yhtZh = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth() / 2, mTwoLineHeight);
		
		LinearLayout.LayoutParams LP_yhtZhSm = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);
		
		String szL2Sm = "点击关联";
		tdxTextView L2Zh = new tdxTextView(mContext, 1);
		L2Zh.setTextSize(mFuncFont);
		L2Zh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		

		tdxTextView L2ZhZt = new tdxTextView(mContext, 1);
		L2ZhZt.setTextSize(mSubFontFunc);
		L2ZhZt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		
		L2Zh.setPadding(0, 0, 0, 0);
		L2ZhZt.setPadding(0, 0, 0, 0);
		
		L2Zh.setTextColor((TxtColor));
		L2Zh.setText("L2账户");
		

		L2ZhZt.setTextColor(SubTxtColor);
		L2ZhZt.setText("未关联");
		
		
		zhLy.addView(L2Zh, LP_yhtZhchindLayout);
		zhLy.addView(L2ZhZt, LP_yhtZhmcchindLayout);
		zhLayout.addView(zhLy,LP_yhtZh);
		
		RelativeLayout layout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, mTwoLineHeight);
		
		//当与下组件生成的图标重叠，所以留点空余
		LP_textlayout.setMargins(0, 0, mRightMargin + mIconWidth + mMargin_spaceArrow, 0);
		
		RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(mIconWidth, mIconHeight);
		LP_tslayout.setMargins(0, 0, mRightMargin, 0);

		LP_textlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_tslayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		// Shows the arrow icon by switching on the combo-box flag and giving the same image name
		// for both background arguments.
		tdxTextView txtBnt = new tdxTextView(mContext,0);
		txtBnt.SetCommboxFlag(true);
		txtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
		txtBnt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtBnt.setLayoutParams(LP_tslayout);
		
		// Gives the pressed-colour feedback. otl does not consume the event, so the click listener
		// still fires.
		zhLayout.setOnTouchListener(otl);
		zhLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Does nothing without a logged-in message service. Otherwise it asks the handler
				// to open the UIVIEW_VIEW_YHTDL view with arg2 = 2 and the SSGG flag set to false.
				if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
					return;

				if (!tdxAppFuncs.getInstance().GetMsgServiceManager()
						.IsLoginOk())
					return;
				
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putBoolean(mStrIsSSGGLogin, false);
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDL;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
				
				
			}
		});
		
		
		tdxTextView smTxt = new tdxTextView(mContext,0);
		smTxt.setTextSize(mFontDes);
		smTxt.setGravity(Gravity.CENTER_VERTICAL);
		smTxt.setTextColor(NoteTxtColor);
		smTxt.setText(szL2Sm);
		smTxt.setPadding(0, 0, 0, 0);
		smTxt.setLayoutParams(LP_textlayout);
		
		layout.addView(txtBnt);
		layout.addView(smTxt);
		zhLayout.addView(layout, LP_yhtZhSm);
		
		
		LinearLayout SsggLayout = new LinearLayout(context);
		SsggLayout.setOrientation(LinearLayout.HORIZONTAL);
		SsggLayout.setBackgroundColor(BackColor1);
		
		LinearLayout SsggLy = new LinearLayout(context);
		SsggLy.setOrientation(LinearLayout.VERTICAL);
		
		String szGgSm = "点击关联";
		tdxTextView SsggZh = new tdxTextView(mContext, 1);
		SsggZh.setTextSize(mFuncFont);
		SsggZh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		

		tdxTextView SsggZhZt = new tdxTextView(mContext, 1);
		SsggZhZt.setTextSize(mSubFontFunc);
		SsggZhZt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		SsggZhZt.setPadding(0, 0, 0, 0);
		SsggZh.setPadding(0, 0, 0, 0);
		
		SsggZh.setTextColor((TxtColor));
		SsggZh.setText("实时港股");
		

		SsggZhZt.setTextColor(SubTxtColor);
		SsggZhZt.setText("未关联");
		
		SsggLy.addView(SsggZh, LP_yhtZhchindLayout);
		SsggLy.addView(SsggZhZt, LP_yhtZhmcchindLayout);
		SsggLayout.addView(SsggLy,LP_yhtZh);
		
		RelativeLayout Ssgglayout = new RelativeLayout(mContext);
		
		tdxTextView SsggsmTxt = new tdxTextView(mContext,1);
		SsggsmTxt.setTextSize(mFontDes);
		SsggsmTxt.setGravity(Gravity.CENTER_VERTICAL);
		SsggsmTxt.setTextColor(NoteTxtColor);
		SsggsmTxt.setPadding(0, 0, 0, 0);
		// The hint is chosen once, when the view is built. It shows "未关联" when IsSSGGLogin is true
		// and "点击关联" otherwise.
		if(tdxAppFuncs.getInstance().IsSSGGLogin())
			SsggsmTxt.setText("未关联");
		else
			SsggsmTxt.setText(szGgSm);
		SsggsmTxt.setLayoutParams(LP_textlayout);
		
		tdxTextView SsggtxtBnt = new tdxTextView(mContext,1);
		SsggtxtBnt.SetCommboxFlag(true);
		SsggtxtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
		SsggtxtBnt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		SsggtxtBnt.setLayoutParams(LP_tslayout);
		
		SsggLayout.setOnTouchListener(otl);

		Ssgglayout.addView(SsggsmTxt);
		Ssgglayout.addView(SsggtxtBnt);
		SsggLayout.addView(Ssgglayout, LP_yhtZhSm);
		
		SsggLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// While IsSSGGLogin is true, a tap is ignored. Otherwise it opens the same view as
				// the L2 row with the SSGG flag set to true. Unlike the L2 row, it does not check
				// the message service first.
				if(tdxAppFuncs.getInstance().IsSSGGLogin())
					return;
				
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putBoolean(mStrIsSSGGLogin, true);
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDL;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
				
			}
		});
		
		mYhtLoginlayout.addView(zhLayout, LP_yht);
		
		// The divider is 1 pixel high, indented 6 units scaled by VRate; for example, VRate 1.5
		// gives a 9-pixel indent.
		LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		LP_divider1layout.setMargins(
				(int) (6.0f * tdxAppFuncs.getInstance().GetVRate()), 0, 0, 0);
		tdxTextView mPintView = new tdxTextView(mContext, 0);
		mPintView.setBackgroundColor(DivideColor);
		mYhtLoginlayout.addView(mPintView, LP_divider1layout);
		
		mYhtLoginlayout.addView(SsggLayout, LP_yht);
		
		return mYhtLoginlayout;
	}

	/**
	 * 第三方登录
	 * @param context
	 * @return
	 */
	public View InitSfdlView(Context context) {
		
		float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontGroupName")); // 标题字体大小
		
		LinearLayout mSfdlLoginlayout = new LinearLayout(context);
		mSfdlLoginlayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		tdxTextView yhtTsTxt = new tdxTextView(mContext, 1);
		yhtTsTxt.setTextSize(fTextSize);
		yhtTsTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		yhtTsTxt.setBackgroundColor(BackColor);
		yhtTsTxt.setTextColor(NoteTxtColor2);
		yhtTsTxt.setText("三方账号");
		yhtTsTxt.setPadding(0, 0, 0, 0);
		LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
		mSfdlLoginlayout.addView(yhtTsTxt, LP_Cell);
		
		//QQ
		
		LinearLayout QQZhLayout = new LinearLayout(context);
		QQZhLayout.setOrientation(LinearLayout.HORIZONTAL);
		QQZhLayout.setBackgroundColor(BackColor1);
		
		LinearLayout zhLy = new LinearLayout(context);
		zhLy.setOrientation(LinearLayout.VERTICAL);
		
		// These two params objects are shared by the text views of all three rows, so changing one
		// of them after layout changes every row.
		LinearLayout.LayoutParams LP_yhtZhchindLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_yhtZhmcchindLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_yhtZhchindLayout.setMargins(mLeftMargin, mFirstLine_margin, 0, mTwoLineSpace);
		LP_yhtZhmcchindLayout.setMargins(mLeftMargin, 0, 0, 0);

		LinearLayout.LayoutParams LP_yht = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);

		LinearLayout.LayoutParams LP_yhtZh = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth() / 2, mTwoLineHeight);
		
		LinearLayout.LayoutParams LP_yhtZhSm = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);
		
		String szSm = "点击关联";
		tdxTextView L2Zh = new tdxTextView(mContext, 1);
		L2Zh.setTextSize(mFuncFont);
		L2Zh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		

		mQQZhZt = new tdxTextView(mContext, 1);
		mQQZhZt.setTextSize(mSubFontFunc);
		mQQZhZt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		L2Zh.setTextColor(TxtColor);
		L2Zh.setText("QQ账号");
		mQQZhZt.setTextColor(SubTxtColor);
		mQQZhZt.setText("未关联");
		
		
		L2Zh.setPadding(0, 0, 0, 0);
		mQQZhZt.setPadding(0, 0, 0, 0);
		
		zhLy.addView(L2Zh, LP_yhtZhchindLayout);
		zhLy.addView(mQQZhZt, LP_yhtZhmcchindLayout);
		
		QQZhLayout.addView(zhLy,LP_yhtZh);
		
		
		
		RelativeLayout layout = new RelativeLayout(mContext);
		// Also shared by the hint and icon of all three rows.
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, mTwoLineHeight);
		LP_textlayout.setMargins(0, 0, mRightMargin + mIconWidth + mMargin_spaceArrow, 0);
		RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(mIconWidth, mIconHeight);
		
		
		// The bottom margin works out to zero for any rate.
		LP_tslayout.setMargins(0, 0, mRightMargin, (int) (0.0f * tdxAppFuncs.getInstance().GetVRate()));

		LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_tslayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		mSmQQTxt = new tdxTextView(mContext,1);
		mSmQQTxt.setTextSize(mFontDes);
		mSmQQTxt.setGravity(Gravity.CENTER_VERTICAL);
		mSmQQTxt.setTextColor(NoteTxtColor);
		mSmQQTxt.setText(szSm);
		mSmQQTxt.setPadding(0, 0, 0, 0);
		mSmQQTxt.setLayoutParams(LP_textlayout);
		
		tdxTextView txtBnt = new tdxTextView(mContext,1);
		txtBnt.SetCommboxFlag(true);
		txtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
		txtBnt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtBnt.setLayoutParams(LP_tslayout);
		
		layout.addView(mSmQQTxt);
		layout.addView(txtBnt);
		QQZhLayout.addView(layout, LP_yhtZhSm);
		
		
		// The click handler passes getId() to the popup, which later returns it as `what`.
		QQZhLayout.setId(UIJYZHGLGJG_QQ);
		
		
		QQZhLayout.setOnTouchListener(otl);
		
		QQZhLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// When the row is linked, it shows the single-option cancel popup at the bottom of
				// mlayout. When it is not, it starts linking with ATYPE 311.
				if(mQQIsgl){
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mQxglMapList, QQZhLayout.getId());
					mSelectZdPopupWindow.showAtLocation(mlayout,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					
				}
				else
				DoGjglSfdl(311);				
			}
		});
		
		
		
		//微信
		LinearLayout WXZhLayout = new LinearLayout(context);
		WXZhLayout.setOrientation(LinearLayout.HORIZONTAL);
		WXZhLayout.setBackgroundColor(BackColor1);
		
		LinearLayout WxzhLy = new LinearLayout(context);
		WxzhLy.setOrientation(LinearLayout.VERTICAL);
		
		// These have the same values as LP_yht, LP_yhtZh and LP_yhtZhSm, but they are separate
		// objects.
		LinearLayout.LayoutParams LP_Wx = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);

		LinearLayout.LayoutParams LP_WxZh = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth() / 2, mTwoLineHeight);
		
		LinearLayout.LayoutParams LP_WxZhSm = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);
		
		tdxTextView WxZh = new tdxTextView(mContext, 1);
		WxZh.setTextSize(mFuncFont);
		WxZh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		

		mZhWxZt = new tdxTextView(mContext, 1);
		mZhWxZt.setTextSize(mSubFontFunc);
		mZhWxZt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		WxZh.setTextColor(TxtColor);
		WxZh.setText("微信账号");
		mZhWxZt.setTextColor(SubTxtColor);
		mZhWxZt.setText("未关联");
		
		WxZh.setPadding(0, 0, 0, 0);
		mZhWxZt.setPadding(0, 0, 0, 0);
		
		WxzhLy.addView(WxZh, LP_yhtZhchindLayout);
		WxzhLy.addView(mZhWxZt, LP_yhtZhmcchindLayout);
		
		WXZhLayout.addView(WxzhLy,LP_WxZh);
		
		
		RelativeLayout Wxlayout = new RelativeLayout(mContext);
		
		mSmWxTxt = new tdxTextView(mContext,1);
		mSmWxTxt.setTextSize(mFontDes);
		mSmWxTxt.setGravity(Gravity.CENTER_VERTICAL);
		mSmWxTxt.setTextColor(NoteTxtColor);
		mSmWxTxt.setText(szSm);
		mSmWxTxt.setPadding(0, 0, 0, 0);
		mSmWxTxt.setLayoutParams(LP_textlayout);
		
		tdxTextView txtWxBnt = new tdxTextView(mContext,1);
		txtWxBnt.SetCommboxFlag(true);
		txtWxBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
		txtWxBnt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtWxBnt.setLayoutParams(LP_tslayout);
		
		Wxlayout.addView(mSmWxTxt);
		Wxlayout.addView(txtWxBnt);

		WXZhLayout.addView(Wxlayout, LP_WxZhSm);
		
	
		WXZhLayout.setId(UIJYZHGLGJG_WX);
		
		
		WXZhLayout.setOnTouchListener(otl);
		
		WXZhLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Same choice as the QQ row, using the Wx flag and ATYPE 310.
				if(mWxIsgl){
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mQxglMapList, WXZhLayout.getId());
					mSelectZdPopupWindow.showAtLocation(mlayout,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					
				}
			else
				DoGjglSfdl(310);				
			}
		});
		
		
		//微博
		
		LinearLayout WbZhLayout = new LinearLayout(context);
		WbZhLayout.setOrientation(LinearLayout.HORIZONTAL);
		WbZhLayout.setBackgroundColor(BackColor1);
		
		LinearLayout WbzhLy = new LinearLayout(context);
		WbzhLy.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_Wb = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);

		LinearLayout.LayoutParams LP_WbZh = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth() / 2, mTwoLineHeight);
		
		LinearLayout.LayoutParams LP_WbZhSm = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTwoLineHeight);
		
		
		tdxTextView WbZh = new tdxTextView(mContext, 1);
		WbZh.setTextSize(mFuncFont);
		WbZh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		

		mZhWbZt = new tdxTextView(mContext, 1);
		mZhWbZt.setTextSize(mSubFontFunc);
		mZhWbZt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		WbZh.setTextColor(TxtColor);
		WbZh.setText("新浪微博");
		mZhWbZt.setTextColor(SubTxtColor);
		mZhWbZt.setText("未关联");
		
		WbZh.setPadding(0, 0, 0, 0);
		mZhWbZt.setPadding(0, 0, 0, 0);
		
		WbzhLy.addView(WbZh, LP_yhtZhchindLayout);
		WbzhLy.addView(mZhWbZt, LP_yhtZhmcchindLayout);
		
		WbZhLayout.addView(WbzhLy,LP_WbZh);
		
		RelativeLayout Wblayout = new RelativeLayout(mContext);
	
		mSmWbTxt = new tdxTextView(mContext,1);
		mSmWbTxt.setTextSize(mFontDes);
		mSmWbTxt.setGravity(Gravity.CENTER_VERTICAL);
		mSmWbTxt.setTextColor(NoteTxtColor);
		mSmWbTxt.setText(szSm);
		mSmWbTxt.setPadding(0, 0, 0, 0);
		mSmWbTxt.setLayoutParams(LP_textlayout);
		
		tdxTextView txtWbBnt = new tdxTextView(mContext,1);
		txtWbBnt.SetCommboxFlag(true);
		txtWbBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
		txtWbBnt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtWbBnt.setLayoutParams(LP_tslayout);
		
		Wblayout.addView(mSmWbTxt);
		Wblayout.addView(txtWbBnt);

		WbZhLayout.addView(Wblayout, LP_WbZhSm);
		
		WbZhLayout.setId(UIJYZHGLGJG_WB);
		
		
		WbZhLayout.setOnTouchListener(otl);
		
		WbZhLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Same choice as the QQ row, using the Wb flag and ATYPE 320.
				if(mWbIsgl){
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mQxglMapList, WbZhLayout.getId());
					mSelectZdPopupWindow.showAtLocation(mlayout,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					
				}
				else
				DoGjglSfdl(320);				
			}
		});
		
		
		// Child order is QQ row, divider, Wx row, divider, Wb row, divider.
		mSfdlLoginlayout.addView(QQZhLayout, LP_yht);
		
		
		// Unlike the divider in the advanced group, this one has no left indent.
		LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		tdxTextView mPintView = new tdxTextView(mContext, 0);
		mPintView.setBackgroundColor(DivideColor);
		mSfdlLoginlayout.addView(mPintView, LP_divider1layout);
		
		mSfdlLoginlayout.addView(WXZhLayout, LP_Wx);
		
		tdxTextView mPint1View = new tdxTextView(mContext, 0);
		mPint1View.setBackgroundColor(DivideColor);
		mSfdlLoginlayout.addView(mPint1View, LP_divider1layout);

		mSfdlLoginlayout.addView(WbZhLayout, LP_Wb);
		

		tdxTextView mPint2View = new tdxTextView(mContext, 0);
		mPint2View.setBackgroundColor(DivideColor);
		mSfdlLoginlayout.addView(mPint2View, LP_divider1layout);
		return mSfdlLoginlayout;
	}
	
	/**
	 * Holds one linked account built from ResolverGetZhConnect's four-slot array. Only mszDlzh,
	 * mszAtype, mQsid and mSID are set; the other fields keep their defaults.
	 */
	protected class JyGjGlUserInfo {

		public int mJylx = -1;
		public int mOnLineFlag = 0;

		public String mszQsmc = "";
		public String mszDlzh = "";
		public String mszBind = "";
		public String mQsid = "";
		public int mYybid = 0;
		public String mszAtype = "";
		public String mSID = "";

		public JyGjGlUserInfo() {
		}

		/**
		 * getString throws JSONException if a slot is missing, and the caller's catch handles it.
		 */
		public JyGjGlUserInfo(JSONArray jsonArray) throws JSONException {
			mszDlzh = jsonArray.getString(0);
			mszAtype = jsonArray.getString(1);
			mQsid = jsonArray.getString(2);
			mSID = jsonArray.getString(3);
		}
	}

	/**
	 * Sends an unlink request for the account with the given ATYPE, but only when the message
	 * service is present, logged in and has a send manager. If no list entry matches, nothing is
	 * sent and no reply arrives, so the row stays linked. Any exception is printed and swallowed.
	 */
	private void JbSfzhGl(String szSendMark,String szATYPE) {

		if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
			return;

		if (tdxAppFuncs.getInstance().GetMsgServiceManager()
				.GetSendDataManager() == null)
			return;

		if (!tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())
			return;
		

		if (tdxAppFuncs.getInstance().GetMsgServiceManager()
				.GetSendDataManager() == null)
			return;

		JyGjGlUserInfo theJyUserInfo = null;
		try {
			// The loop has no break, so when several entries share the ATYPE the last one is used.
			for (int i = 0; i < mYhtGjGlZhList.size(); i++) {
				if (mYhtGjGlZhList.get(i).mszAtype.equals(szATYPE)) {
					theJyUserInfo = mYhtGjGlZhList.get(i);
				}
			}
			
			// The AID goes out as the account argument and the szSID field as a later argument.
			// The reply returns to OnRecTqlData tagged with szSendMark.
			if(theJyUserInfo != null)
						tdxAppFuncs
							.getInstance()
							.GetMsgServiceManager()
							.PULconnectAccount(
									szSendMark,
									theJyUserInfo.mQsid,
									theJyUserInfo.mSID,
									theJyUserInfo.mszAtype,
									theJyUserInfo.mszDlzh, 
									"",
									"",
									"",
									"0",
									szSID,
									"",
									GenServiceSendID());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * `what` is the row id and szZdId is the "id" of the chosen option. "0" shows a toast and
	 * unlinks through JbSfzhGl with that row's OFF mark and ATYPE; "1" calls DoGjglSfdl. Each of
	 * the three known ids dismisses the popup; any other id leaves it open.
	 */
	private void SetPupopWindowLinster() {
		mSelectZdPopupWindow
				.setOnSeleZZSZListener(new tdxV2LJSZView.OnSeleZZSZListener() {

					@Override
					public void setOnSeleZZSZListener(int what, String szZzmc,
							String szZdId) {

						switch (what) {
						case UIJYZHGLGJG_QQ:
						{

							
							if(szZdId.equals("0")){
								ToastTs("取消关联");
								JbSfzhGl(SM_UIJYZHGJGLVIEW_QQOFF_CONNECT,"311");
							}
							else if(szZdId.equals("1")){
								DoGjglSfdl(311);
							}
							mSelectZdPopupWindow.dismiss();
						}
						break;
						case UIJYZHGLGJG_WX:
						{

							if(szZdId.equals("0")){
								ToastTs("取消关联");
								JbSfzhGl(SM_UIJYZHGJGLVIEW_WXOFF_CONNECT,"310");
							}else if(szZdId.equals("1")){
								DoGjglSfdl(310);
							}
							mSelectZdPopupWindow.dismiss();
						}
						break;
						case UIJYZHGLGJG_WB:
						{

							if(szZdId.equals("0")){
								ToastTs("取消关联");
								JbSfzhGl(SM_UIJYZHGJGLVIEW_WBOFF_CONNECT,"320");
								
							}else if(szZdId.equals("1")){
								DoGjglSfdl(320);
							}
							mSelectZdPopupWindow.dismiss();
						}
						break;

						default:
							break;
						}
					
					}
				});
	}
	
	/**
	 * Shared by every row. ACTION_DOWN paints the pressed colour and ACTION_UP restores the normal
	 * colour. Returning false leaves the event unconsumed, so each row's OnClickListener still
	 * gets the tap.
	 */
	private View.OnTouchListener otl = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundColor(BackColor1_sel);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundColor(BackColor1);
                break;

            default:
                break;
            }

			return false;
		}
	};
	
	/**
	 * Only type 310 triggers a module action. After the type check, every call writes isBind =
	 * true to the "SFDL" preferences.
	 */
	private void DoGjglSfdl(int type) {

		if(type == 311){
			
		}
		else if(type == 310){
			// If the core interface is missing or the named module cannot be found, no action
			// runs, but the preference is still written.
			if (mAppCoreInterface != null) {
				tdxModuleInterface theXxzxmodule = null;
				theXxzxmodule = mAppCoreInterface
						.FindModuleInterfaceByName("tdxXXZXModule");
				if (theXxzxmodule != null) {
						theXxzxmodule.tdxSetModuleActions(mContext,
								"WxLogin", "", null,
								null);
				}
			}
		}
		
		SharedPreferences sp = mContext.getSharedPreferences("SFDL", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isBind", true);
		// commit() writes synchronously on the calling thread, which here is the UI thread.
		editor.commit();
		
	}
}
