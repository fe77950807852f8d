/*
 * Builds a sell-query screen with a title bar, a code input box with an enter button, a hint line,
 * a scrolling list of sellable holdings and a refresh button. The query sent depends on the
 * current user's host type (0 or 1) and on the flag read from the bundle key RZRQFLAG. Replies
 * come back through SetViewInfo, keyed by send mark; each reply is filtered by that flag, shown in
 * the list and cached as JSON arrays. Text typed into the box reaches onNotify, which rebuilds the
 * list from those caches by code or by pinyin initials. mbInReq is set when a request goes out and
 * cleared when its reply arrives, and refresh does nothing while it is set. The flag must be set
 * through setBundleData or setWeexParam before InitView runs, or InitView falls back to the
 * default query.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyMcCxCtroller;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxGpInfoToPing;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxWebJySearchGgSellView extends V2JyBaseView {

	/**
	 * Input box for a code or name initials; its text is read by the enter button, and its change
	 * messages drive the filtering in onNotify.
	 */
	protected tdxEditText mEditDM;

	/**
	 * Result list. Rows hold name, code, quantity and tag, and some replies add field 123 and the
	 * market code as extra elements that onCxViewClick reads back as columns 4 and 5.
	 */
	protected tdxScrollList mtdxScrollList;

	/**
	 * Stays null until one of the onSend methods runs and finds that the base class controller is
	 * a V2JyMcCxCtroller; SetViewInfo uses it for follow-up requests.
	 */
	protected V2JyMcCxCtroller mV2JyMcCxCtroller = null;
	/**
	 * Cache of the default query reply, one [name, code, quantity, tag, field 123] array per kept
	 * row; null until the first reply, and cleared on refresh and on reactivation so filtering
	 * cannot show stale rows.
	 */
	protected JSONArray mJsonArrayCxResult = null;
	/**
	 * Cache of the credit and special-lending replies, one [name, code, quantity, tag] per row. In
	 * the default reply with host type 1, a non-null value is appended to the list, and a null
	 * value triggers another query.
	 */
	public JSONArray mJsonArrayXyGfcx = null;
	/**
	 * Static, so every instance shares it and it outlives this view; written by both
	 * connect-holdings replies, never reset here, and filtered only while the GGTWT config is 1.
	 */
	public static JSONArray mJsonArrayGgtInfo = null; //港股通持仓信息

	/**
	 * Header texts for the four visible columns; initJySearch swaps the third for one host, flag
	 * and mode combination.
	 */
	protected String[] mszTitle = { "证券名称", "证券代码", "可卖数量", "操作" };
	/**
	 * One gravity per column, in the same order as mszTitle: name left, code and quantity right,
	 * the action column centred.
	 */
	protected int[] mGravityInfo = { Gravity.LEFT | Gravity.CENTER_VERTICAL,
			Gravity.RIGHT | Gravity.CENTER_VERTICAL,
			Gravity.RIGHT | Gravity.CENTER_VERTICAL,
			Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL };
	/**
	 * True from the moment a request is sent until SetViewInfo handles its reply.
	 */
	public boolean mbInReq = false;

	/**
	 * SetViewInfo matches the literal mark "gfcx_1114", so this function id and the mark below are
	 * sent together by onSendReq and must keep that mark for the reply to be parsed.
	 */
	protected int mCxFuncId = 1114; // 查询的功能号
	protected String mstrSendMark = "gfcx_1114"; // 查询的发送标记

	protected String mstrEditHintText = "请输入股票代码/首字母"; // 输入框未输入时候的提示文字

	/**
	 * Overwritten by initJySearch with a text chosen by host type before it is ever shown.
	 */
	protected String mstrTitleTxt = "以下为可卖出股份信息"; // 列表上面的提示文字信息

	/**
	 * Row cap for the credit lists. The loops compare it differently: the reply loops add rows
	 * while nCount <= 10000, which allows nCount 0 through 10000, so 10001 rows.
	 */
	public static final int XYSHOW_MAX = 10000;

	/**
	 * Passed to the list in InitView so that taps on the last column reach onScrollListClick.
	 */
	protected boolean mbLastColClickable = true; // 最后一列是否可以点击

	/**
	 * Tag texts that onCxViewClick compares with column 3: the two connect tags come from the
	 * account-category rows of the ghgt reply, and DBPMC matches the tag the default reply gives
	 * host type 1.
	 */
	public static final String SGTMC = "深港通卖出";
	public static final String HGTMC = "沪港通卖出";
	public static final String RQMC = "融券卖出";
	public static final String DBPMC = "担保品卖出";

	/**
	 * When either flag is false, InitView sets the matching layout height to 0 instead of leaving
	 * that layout out.
	 */
	protected boolean mbHasTitle = true;
	protected boolean mbHasBottom = true;
	/**
	 * Refreshed from the current user info in the constructor and again in initJySearch; values
	 * other than 0 and 1 take the same paths as 0 where a plain else applies.
	 */
	private int mHostType = 0;//0 NORMAL 1 融资融券

	/**
	 * Read from bundle key RZRQFLAG, with "" when absent. It selects which request InitView,
	 * refresh and reactivation send, and how each reply is filtered.
	 */
	private String mQzQrFlag = "";// 权证行权传过来的标识
	/**
	 * GGTWT trade config read once in the constructor; the enter button and the filter methods
	 * read the same key again live instead of using this copy.
	 */
	private int mGgtWtOpenFlag = 0;//港股通委托开通标志
	/**
	 * RQMCPTCX config; when 1, the credit requests carry extra query fields.
	 */
	private int mRqmcPtcx = 0;//融券卖出配套查询标志
	/**
	 * Scratch holder for the last row built in the default and ghgt replies; each row gets a new
	 * array because the list is handed the object itself.
	 */
	private JSONArray mArray = null;
	/**
	 * RQMCCX_MODE config; 1 makes the credit sell flag send the 3202 query and use the alternative
	 * quantity header.
	 */
	private int mRqmcMode = 0;
	/**
	 * Sent under key "362" in the default query's extra parameters when not empty.
	 */
	private String mtdxOpenPageId = "";//和当前委托界面二级查询界面共用的交易查询的页面编号
	/**
	 * Shown by each send method before its request goes out and dismissed only when SetViewInfo
	 * receives the mark FLAG_MCCX_DIALOG.
	 */
	private tdxLoadingDialog mTdxSendDataDialog = null;
	/**
	 * Created lazily by onSendReq and kept, so keys put into it stay for later requests; protected
	 * so subclasses can preset fields.
	 */
	protected JSONObject mJsonJycxExtra;//查询附加参数
	/**
	 * RQMCCXKRSL config holding a field number as text; used for quantity in the xygfcx_3202_1
	 * reply only when it parses to a value above 0, otherwise field 200 is read.
	 */
	private String szXygfcxFuc = ""; //融券卖出二级查询取数量的字段号配置

	/**
	 * Alternative flag values that every comparison accepts alongside the matching TM_ constant,
	 * for example "ggsell" or "TM_GGMC" for the 5-digit rules.
	 */
	private String mgsell = "mgsell";
	private String ggsell = "ggsell";
	private String hgtsell = "hgtsell";
	private String sgtsell = "sgtsell";
	private String bgsell = "bgsell";
	private String tgsell = "tgsell";
	/**
	 * Hint line above the list. It is created in InitView, so an initJySearch call made earlier
	 * skips setting its text and InitView sets it on creation.
	 */
	private tdxTextView aText = null;
	/**
	 * Frame config SYSKEYBOARD: 0 shows the app's own keyboard on activation, any other value
	 * shows the system keyboard.
	 */
	private int mSYSKEYBOARD = 0;
	protected V2JyFuncProtocol mV2JyFuncProtocol;

	/**
	 * Reads every config value once, against the current broker id, and selects the controller by
	 * name; the send methods later check that controller's type before casting it.
	 */
	public tdxWebJySearchGgSellView(Context context) {
		super(context);
		this.mV2JyFuncProtocol = new V2JyFuncProtocol(context);
		this.SetJyViewCtroller("V2JyMcCxCtroller");
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			mHostType = theV2JyUserInfo.mHostType;
		}
		mGgtWtOpenFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0);
		mRqmcPtcx = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "RQMCPTCX", 0);
		mRqmcMode = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"RQMCCX_MODE", 0);
		szXygfcxFuc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "RQMCCXKRSL", "");
		mSYSKEYBOARD = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SYSKEYBOARD", 0);
		mTdxSendDataDialog = new tdxLoadingDialog(mContext, "正在查询中...");
	}

	/**
	 * Picks the hint text by host type and, only for host type 1 with flag TM_RQMC and mode 1,
	 * replaces the header array for good. It is called from InitView and from setWeexParam, so
	 * either view may still be null.
	 */
	private void initJySearch() {
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			mHostType = theV2JyUserInfo.mHostType;
		}
		if (mHostType == 0) {
			mstrTitleTxt = "以下为可卖出的股份信息";
		} else if (mHostType == 1) {
			mstrTitleTxt = "以下为可卖出的标的信息";
		} else {
			mstrTitleTxt = "以下为可卖出的股份信息";
		}

		if (aText != null)
			aText.setText(mstrTitleTxt);
		if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC") && mRqmcMode == 1){
			mszTitle = new String[] { "证券名称", "证券代码", "证券数量", "操作" };
		}
		if (this.mtdxScrollList != null)
			mtdxScrollList.SetHeadInfo(mszTitle);
		
	}

	/**
	 * View ids used only as targets for the RelativeLayout BELOW and ABOVE rules in InitView.
	 */
	private static final int ID_TITLE = 0x2000;
	private static final int DIALOG_DM = 0x1005;
	private static final int DIALOG_TITLE = 0x1006;
	private static final int MSGDIALOG_INPUT = 0x1000;
	private static final int MSGDIALOG_TOP = 0x1001;
	private static final int MSGDIALOG_VIEW = 0x1002;
	private static final int SSDM_BOTTOM = 0x1004;
	private static final int MSGDIALOG_BOTTOM = 0x1003;
	/**
	 * Page size sent under key "1288" by onSendQqmcReq when RQMCPTCX is 1.
	 */
	private static final int REQUESTLINE_SUM = 500; //每次请求的行数

	private RelativeLayout mLayout;

	private OnSelMcListener mSelMcListener;

	/**
	 * Builds the whole view tree, picks and sends the first query by host type and flag, and
	 * returns the root layout. initJySearch runs before the list exists, so the header is set
	 * again right after the list is created.
	 */
	@Override
	public View InitView(Handler msghandle, final Context context) {
		super.InitView(msghandle, context);
		mHandler = msghandle;
		mLayout = new RelativeLayout(context);
		this.SetShowView(mLayout);
		initJySearch();

		// 代码输入及进入按钮所在的界面
		RelativeLayout mDmLayout = new RelativeLayout(context);
		// Height comes from the size set, scaled by the vertical rate; the side margins are scaled
		// by the horizontal rate.
		int nSearchHeight = (int) (tdxSizeSetV2.getInstance().GetSearchEdge("Height") * tdxAppFuncs
				.getInstance().GetVRate());
		RelativeLayout.LayoutParams LP_mDMLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, nSearchHeight);

		LP_mDMLayout.setMargins(
				(int) (10.0f * tdxAppFuncs.getInstance().GetHRate()),
				(int) (5.0f * tdxAppFuncs.getInstance().GetVRate()),
				(int) (10.0f * tdxAppFuncs.getInstance().GetHRate()), 0);
		mDmLayout.setLayoutParams(LP_mDMLayout);

		// 进入的按钮
		RelativeLayout layoutImageBtn = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		LP_Imagebtn.setMargins(0, 0, 0, 0);
		LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		layoutImageBtn.setLayoutParams(LP_Imagebtn);
		layoutImageBtn.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		TextView mImageBtnOkBig = new TextView(mContext);
		
		// Enter button. Digits-only input goes down the first branch: "000000" and "00000" are
		// rejected, and a 5- or 6-character box either goes through the market check or straight
		// to the listener. Other digit lengths are padded when a Hong Kong flag is set in XG mode,
		// or rejected. Any other input, including an empty box, which checkNum rejects, goes down
		// the last branch.
		layoutImageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String szInput = mEditDM.getText().toString().trim();
				if (checkNum(szInput)) {
					// The length checks here use the box's untrimmed text, while checkNum and the
					// listener get the trimmed szInput.
					if (mEditDM.length() == 0) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
					} else if (szInput.equals("000000") || szInput.equals("00000")) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不存在，请重新输入"));
						mEditDM.setText("");
					} else if((mEditDM != null && mEditDM.length() == 6) || ((mEditDM.length() == 5))){
						//港股走特殊处理
						if(mEditDM.length() == 5 && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0 && mHostType == 0){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("港股通（深港通）业务尚未开通权限."));
							mEditDM.setText("");
						}else if (tdxAppFuncs.getInstance().IsXGMode()) {
							CheckGpdmView(mEditDM.getText().toString().trim());
						} else if (mSelMcListener != null) {
							if (mQzQrFlag.equals("TM_RQMC")) {
								mSelMcListener.onSetCode(szInput,
										"", "", "-1");
							} else {
								mSelMcListener.onSetCode(szInput, "",
										"", "-1");
							}
						}
					} else {
						// TM_TGMR passes a digits-only code of any length other than 5 or 6 on
						// unchanged.
						if (mQzQrFlag != null && mQzQrFlag.equals("TM_TGMR")){
							if (mSelMcListener != null) {
								mSelMcListener.onSetCode(szInput, "", "", "-1");
							}
						} else if (tdxAppFuncs.getInstance().IsXGMode()
								&& (mQzQrFlag.equals("TM_GGMC") ||mQzQrFlag.equals(ggsell))) {
							// Pads short Hong Kong codes before the 5-digit check, for example
							// "700" becomes "00700".
							String szGpdm = CoverGgdm(szInput);
								CheckGpdmView(szGpdm);
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
							mEditDM.setText("");
						}
					}
				} else {
					// Non-digit input in XG mode is refused for the Hong Kong, connect and B-share
					// flags, since their rules need digit codes; other flags pass it on, for
					// example as a US letter code.
					if (tdxAppFuncs.getInstance().IsXGMode()) {
						if (mQzQrFlag.equals("TM_GGMC")||mQzQrFlag.equals(ggsell)) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
							mEditDM.setText("");
						} else if (mQzQrFlag.equals("TM_HGTMC") ||
								 mQzQrFlag.equals("TM_SGTMC")||mQzQrFlag.equals("TM_BGMC")||
						mQzQrFlag.equals(hgtsell) ||
								 mQzQrFlag.equals(sgtsell) ||mQzQrFlag.equals(bgsell)) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
							mEditDM.setText("");
						} else {
							mSelMcListener.onSetCode(szInput,
									"", "", "-1");
						}
					} else {
						// Outside XG mode any non-empty text is passed on without further checks.
						if (mEditDM != null && mEditDM.getText().toString().length() != 0) {
							if (mSelMcListener != null) {
								mSelMcListener.onSetCode(szInput,
										"", "", "-1");
							}
						}else if(mEditDM.getText().toString().length() == 0){
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
						}
					}
				}
			}
		});
		mImageBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("进入"));
		mImageBtnOkBig.setTextColor(0xffffffff);
		mImageBtnOkBig.setGravity(Gravity.CENTER);
		layoutImageBtn.addView(mImageBtnOkBig, LP_ImageBtn);
		layoutImageBtn.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("gpss_button"));

		// 代码输入框
		LinearLayout.LayoutParams LP_EditDM = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LP_EditDM.setMargins((int) (10.0f * tdxAppFuncs.getInstance()
				.GetHRate()), 0, (int) (10.0f * tdxAppFuncs.getInstance()
				.GetHRate()), 0);
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(DIALOG_DM);
		mEditDM.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"search_edit"));
		mEditDM.setPadding((int) (60.0f * tdxAppFuncs.getInstance().GetHRate()),
				0, 0, 0);
		mEditDM.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearchEdge("Font")));
		mEditDM.SetKeyBoardType(1);
		mEditDM.setTextColor(tdxColorSetV2.getInstance().GetSearchColor("TxtColor"));
		mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(mstrEditHintText));
		mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetSearchColor("NoteTxtColor"));
		mEditDM.SetTdxLen(6);
		mEditDM.SetIsKbBottom(false);
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.SetTdxType(4);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_EditDM);
		mEditDM.SetNoBackGround();
		mEditDM.SetIsKbBottom(false);
		mDmLayout.addView(mEditDM);
		mDmLayout.addView(layoutImageBtn);

		// 添加股票列表
		mtdxScrollList = new tdxScrollList(context);
		mtdxScrollList.SetGravityInfo(mGravityInfo);
		mtdxScrollList.SetHeadInfo(mszTitle);
		
		mtdxScrollList.SetLastColClickable(mbLastColClickable);
		mtdxScrollList.SetDataChangeListener(new tdxScrollList.OnDataChangeListener() {

			@Override
			public void onScrollListDataChange() {

			}

			@Override
			public void onScrollListClick(int No) {
				onCxViewClick(No);
			}
		});

		// Request choice, repeated by the refresh button and tdxReActivity: credit sell with mode
		// 1 goes to 3202, other credit sell to 3232, special lending to 3410, the connect flags on
		// a normal account to their holdings queries, and everything else to the default query.
		// Some branches first set the list's text size flag.
		if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC")) {
			if(mRqmcMode == 1) {
				onSendQqmc3202Req();
			} else {
				onSendQqmcReq("");
			}
		} else if (mHostType == 1 && mQzQrFlag.equals("TM_ZXRQMC")) {
			mtdxScrollList.SetTextSizeFlag(true);
			onSendZxRqmcReq();
		} else if (mHostType == 0) { // 普通账户
			if (mQzQrFlag.equals("TM_GGTMC")) { // 查询港股通持仓
				onSendGgtmcReq("TM_GGTMC");
			} else if (mQzQrFlag.equals("TM_ASGTMC")) {
				mtdxScrollList.SetTextSizeFlag(true);
				onSendGgtmcReq("TM_ASGTMC");
			} else if (mQzQrFlag.equals("TM_GHGTMC")) { // 查询港股通持仓
				mtdxScrollList.SetTextSizeFlag(true);
				onSendGhgtmcReq();
			} else {
				onSendReq();
			}
		} else {
			if (mQzQrFlag.equals("TM_DBPMC")) {
				mtdxScrollList.SetTextSizeFlag(true);
			}
			onSendReq();
		}

		// 分别创建layout Top View
		RelativeLayout layoutInput = new RelativeLayout(context);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Input = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (65.0f * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (50.0f * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (85.0f * tdxAppFuncs.getInstance().GetHRate()));
		// Zero heights collapse the title strip or the bottom area without changing the rule chain
		// below.
		if (!mbHasTitle)
			LP_Top.height = 0;
		if (!mbHasBottom)
			LP_Bottom.height = 0;

		layoutInput.setId(MSGDIALOG_INPUT);
		layoutInput.setLayoutParams(LP_Input);
		layoutTop.setId(MSGDIALOG_TOP);
		layoutTop.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearchColor("BackColor"));
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(MSGDIALOG_VIEW);
		layoutView.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("BackColor"));
		layoutView.setLayoutParams(LP_View);
		layoutBottom.setId(MSGDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		int nTitleBarHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        RelativeLayout.LayoutParams LP_Titile = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,nTitleBarHeight);
        LinearLayout layoutTitle = new LinearLayout(mContext);
        layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        layoutTitle.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        layoutTitle.setId(DIALOG_TITLE);
        layoutTitle.setLayoutParams(LP_Titile);
        LP_Titile.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		// Vertical stacking: the title bar is at the top, the input below it, the hint strip below
		// the input, and the list fills the space between the hint strip and the bottom area.
		LP_Input.addRule(RelativeLayout.BELOW,layoutTitle.getId());
		LP_Top.addRule(RelativeLayout.BELOW, layoutInput.getId());
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());

		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		mLayout.addView(initTitleView(layoutTitle));
		mLayout.addView(layoutInput);
		mLayout.addView(layoutTop);
		mLayout.addView(layoutView);

		layoutInput.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));
		layoutInput.addView(mDmLayout);

		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Created here, after initJySearch has run, so it takes the text that call picked; later
		// setWeexParam calls update it directly.
		aText = new tdxTextView(context, 1);
		aText.setText(mstrTitleTxt);
		aText.setTextSize((float) (tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearchEdge("Font")) * 1.1));
		aText.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("NoteTxtColor"));
		aText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutTop.addView(aText, LP_Child);
		layoutView.addView(mtdxScrollList.GetShowView(), LP_Child);

		// 刷新按钮
		FrameLayout mframeLayout = new FrameLayout(mContext);
		RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams(
				(int) (80 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (85 * tdxAppFuncs.getInstance().GetHRate())
		);
		LP_BtnFresh.setMargins((int)(10 * tdxAppFuncs.getInstance().GetHRate()),
				(int)(5 * tdxAppFuncs.getInstance().GetHRate()),0,0);
		LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		mframeLayout.setLayoutParams(LP_BtnFresh);

		FrameLayout.LayoutParams BtnFresh = new FrameLayout.LayoutParams(
				(int) (80 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (80 * tdxAppFuncs.getInstance().GetHRate())
		);

		tdxButton aFreshBtn = new tdxButton(context);
		aFreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ignored while a request is pending. Clearing both caches first means typing
				// during the reload shows nothing from the old reply; the static Hong Kong cache
				// is kept.
				if(!mbInReq){
					mJsonArrayCxResult = null;
					mJsonArrayXyGfcx = null;
					if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC")) {
						if(mRqmcMode == 1) {
							onSendQqmc3202Req();
						} else {
							onSendQqmcReq("");
						}
					} else if (mHostType == 1 && mQzQrFlag.equals("TM_ZXRQMC")) {
						onSendZxRqmcReq();
					} else if (mHostType == 0) { // 普通账户
						if (mQzQrFlag.equals("TM_GGTMC")) { // 查询港股通持仓
							onSendGgtmcReq("TM_GGTMC");
						} else if (mQzQrFlag.equals("TM_ASGTMC")) {
							onSendGgtmcReq("TM_ASGTMC");
						} else if (mQzQrFlag.equals("TM_GHGTMC")) { // 查询港股通持仓
							onSendGhgtmcReq();
						} else {
							onSendReq();
						}
					} else {
						onSendReq();
					}
				}
			}
		});
		aFreshBtn.setGravity(Gravity.BOTTOM);
		aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
		mframeLayout.addView(aFreshBtn,BtnFresh);
		mLayout.addView(mframeLayout);

		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));
		return mLayout;
	}
	/**
	 * Shows the keyboard on each activation: the app keyboard only when it is not already showing,
	 * or the system keyboard when SYSKEYBOARD is set.
	 */
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if(mEditDM != null) {
			if(mSYSKEYBOARD == 0) {
				if (!tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
					mEditDM.ShowKeyBoard(false);
				}
			} else {
				mEditDM.setSysKeyBoardFlag(true);
				mEditDM.ShowSysKeyBoard(true);
			}
		}
	}
	/**
	 * Fills the given title layout with a back button, which calls the listener's onBackBtn, and a
	 * title whose width is the screen width minus 100 scaled units, then returns the same layout.
	 */
	private View initTitleView(ViewGroup layoutTitle) {
		int nTitleBarEdge = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
		int nTitleBarIconWidth = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
		int nTitleBarIconHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("IconY") * tdxAppFuncs.getInstance().GetVRate());
		float fTitleFont =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font"));

		LinearLayout.LayoutParams LP_Back = new LinearLayout.LayoutParams(
				nTitleBarIconWidth,
				nTitleBarIconHeight);

		LP_Back.leftMargin = nTitleBarEdge;
		LP_Back.gravity = Gravity.CENTER_VERTICAL;
		// 添加返回按钮
		tdxImageButton imgBack = new tdxImageButton(mContext);
		imgBack.SetResName("img_back", "img_back");
		imgBack.setImgPadding(
				(int)(0 * tdxAppFuncs.getInstance().GetHRate()),
				(int)(20 * tdxAppFuncs.getInstance().GetHRate()),
				(int)(20 * tdxAppFuncs.getInstance().GetHRate()),
				(int)(20 * tdxAppFuncs.getInstance().GetHRate()));
		imgBack.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View view) {
				if (mSelMcListener != null) {
					mSelMcListener.onBackBtn();
				}

			}
		});
		layoutTitle.addView(imgBack, LP_Back);
		// 显示标题
		LinearLayout.LayoutParams LP_DM = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth()
						- (int) (100 * tdxAppFuncs.getInstance().GetHRate()),
				LayoutParams.MATCH_PARENT);

		// This runs before layout, when both views still report a width of 0, so the left margin
		// works out to minus nTitleBarEdge.
		LP_DM.setMargins(
				layoutTitle.getWidth()
						- imgBack.getWidth() - nTitleBarEdge,
				0, 0, 0);

		tdxTextView title = new tdxTextView(mContext, 1);
		title.setId(ID_TITLE);
		title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("卖出查询"));
		title.setTextSize(fTitleFont);
		title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		title.setLayoutParams(LP_DM);

		layoutTitle.addView(title, LP_DM);
		return layoutTitle;
	}

	//港股代码不足5位时在前面补0
	public String CoverGgdm(String gpdm){
		if (gpdm.length() == 1){
			if (!gpdm.equals("0")){
				gpdm = "0000" + gpdm;
			}
		} else if (gpdm.length() == 2){
			if (!gpdm.equals("00")){
				gpdm = "000" + gpdm;
			}
		} else if (gpdm.length() == 3){
			if (!gpdm.equals("000")){
				gpdm = "00" + gpdm;
			}
		} else if (gpdm.length() == 4){
			if (!gpdm.equals("0000")){
				gpdm = "0" + gpdm;
			}
		}
		return gpdm;
	}

	/**
	 * True only when the single character is an ASCII letter; used to require that a US code
	 * starts with a letter.
	 */
	private boolean CheckMg(char txt) {
		Pattern p = Pattern.compile("[a-zA-Z]");
		Matcher m = p.matcher(String.valueOf(txt));
		return m.matches();
	}
	/**
	 * Checks a typed code against the market of the current flag before passing it to the
	 * listener: Hong Kong needs 5 digits, B shares 6 characters starting with 9 or 2, the Shanghai
	 * connect 6 starting with 6, and the Shenzhen connect 6 not starting with 2, 9 or 6. A refusal
	 * shows a toast and clears the box; nothing happens without a listener.
	 */
	private void CheckGpdmView(String gpdm) { // 港股采用5位替换
		if (mSelMcListener != null){
			if (mQzQrFlag.equals("TM_GGMC")||mQzQrFlag.equals(ggsell)) {
				if (gpdm != null && gpdm.length() == 5 && tdxStaticFuns.CheckTextIsNum(gpdm)) {
					mSelMcListener.onSetCode(gpdm, "", "", "-1");
				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易港股"));
					if (mEditDM != null)
						mEditDM.setText("");
				}
			} else if (mQzQrFlag.equals("TM_BGMC")||mQzQrFlag.equals(bgsell)) {
				if (gpdm != null && gpdm.length() == 6) {
					if(gpdm.charAt(0) == '9' || gpdm.charAt(0) == '2'){
						mSelMcListener.onSetCode(gpdm, "", "", "-1");
					}else{
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
						if (mEditDM != null)
							mEditDM.setText("");
					}
				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
					if (mEditDM != null)
						mEditDM.setText("");
				}
			} else if (mQzQrFlag.equals("TM_HGTMC")||mQzQrFlag.equals(hgtsell)) {
				if (gpdm != null && gpdm.length() == 6) {
					if(gpdm.charAt(0) == '6'){
						mSelMcListener.onSetCode(gpdm, "", "", "-1");
					}else{
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
						if (mEditDM != null)
							mEditDM.setText("");
					}
				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
					if (mEditDM != null)
						mEditDM.setText("");
				}
			} else if (mQzQrFlag.equals("TM_SGTMC")||mQzQrFlag.equals(sgtsell)) {
				if (gpdm != null && gpdm.length() == 6) {
					if(gpdm.charAt(0) == '2' || gpdm.charAt(0) == '9' || gpdm.charAt(0) == '6'){
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
						if (mEditDM != null)
							mEditDM.setText("");
					}else{
						mSelMcListener.onSetCode(gpdm, "", "", "-1");
					}

				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
					if (mEditDM != null)
						mEditDM.setText("");
				}
			} else if (mQzQrFlag.equals("TM_MGMC")||mQzQrFlag.equals(mgsell)) {
				// Only the first character is tested, so "A1" passes while "1A" is refused.
				if (gpdm != null && gpdm.length() > 0) {
						if(CheckMg(gpdm.charAt(0))) {
							mSelMcListener.onSetCode(gpdm,
									"", "", "-1");
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
							if (mEditDM != null)
								mEditDM.setText("");
					}
				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
					if (mEditDM != null)
					mEditDM.setText("");
				}
			} else {
				mSelMcListener.onSetCode(gpdm,"","","-1");
			}
		}
	}
	/**
	 * Runs when the view is shown again: clears both caches and the input, then sends the same
	 * request InitView would choose, before letting the base class react.
	 */
	@Override
	public void tdxReActivity() {
		// 清除列表数据后重新查询
		this.mJsonArrayCxResult = null;
		this.mJsonArrayXyGfcx = null;
		
		if (mEditDM != null)
			mEditDM.setText("");
		
		if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC")) {
			if(mRqmcMode == 1) {
				onSendQqmc3202Req();
			} else {
				onSendQqmcReq("");
			}
		} else if (mHostType == 0 && mQzQrFlag.equals("TM_GGTMC")) { // 查询港股通持仓
			onSendGgtmcReq("TM_GGTMC");
		}  else if (mHostType == 0 && mQzQrFlag.equals("TM_ASGTMC")) { // 查询港股通持仓
			onSendGgtmcReq("TM_ASGTMC");
		} else if (mHostType == 0 && mQzQrFlag.equals("TM_GHGTMC")) { // 查询港股通持仓
			onSendGhgtmcReq();
		} else if(mHostType == 1 && mQzQrFlag.equals("TM_ZXRQMC")){
			onSendZxRqmcReq();
		}else {
			onSendReq();
		}
		super.tdxReActivity();
	}

	/**
	 * Both edit messages carry two parameters, an int-type first and a string-type second holding
	 * the box text. All-digit text filters by code and anything else by name initials, and the
	 * message is always forwarded to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam aTdxParam, long data) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_TDXEDITCHANGED: // 键盘按钮消息
		case HandleMessage.TDXMSG_TDXEDITMAX: // 系统键盘按钮消息
				if (aTdxParam.getParamNum() == 2) {
					if (aTdxParam.getParamTypeByNo(0) == 0
							&& aTdxParam.getParamTypeByNo(1) == 3) {
						String szData = aTdxParam.getParamByNo(1);
						if (szData != null) {
							if (tdxStaticFuns.CheckTextIsNum(szData)) {
								SetInputCode(szData.toUpperCase());
							}else {
								SetInputName(szData);
							}
						}
					}
				}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, aTdxParam, data);
	}

	/**
	 * Stores the flag and page id without calling initJySearch, so the header and hint change only
	 * if InitView runs afterwards.
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			mQzQrFlag = data.getString("RZRQFLAG", "");
			mtdxOpenPageId = data.getString("tdxPageID", "");
	}
	}
	/**
	 * Same fields as setBundleData, but reapplies the hint and header at once; a null bundle keeps
	 * the old values and still reapplies.
	 */
	public void setWeexParam(Bundle data){
		if (data != null) {
			mQzQrFlag = data.getString("RZRQFLAG", "");
			mtdxOpenPageId = data.getString("tdxPageID", "");
		}
		initJySearch();
	}

	/**
	 * Dispatches each reply by its send mark. Every data branch clears mbInReq, parses the rows,
	 * fills the list and replaces one cache. The base class is always called at the end, also for
	 * marks handled nowhere here.
	 */
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		if (strType == null) {
			return 0;
		}
		if(strType.equals("FLAG_MCCX_DIALOG") && mTdxSendDataDialog != null){
			mTdxSendDataDialog.dismiss();
		}
		if (strType.equals("gpxxyc")) {
			mbInReq = false;
		}
		// Default holdings reply: the list is cleared first, so it shows only this reply plus any
		// credit rows appended after the loop.
		if (strType.equals("gfcx_1114")){
				mbInReq = false;
				this.mtdxScrollList.ClearList();
				String szJsonGfcx = "[";
				int nCount = 0, nNum = theJIXComm.GetTotalReturn();
				String szGd = "";
				theJIXComm.MoveToFirst();
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i); // 移动到第i行
					szGd = theJIXComm.GetItemValueFromID(123);
					String szDm = theJIXComm.GetItemValueFromID(140); // 获取当前证券的代码
					String szMc = theJIXComm.GetItemValueFromID(141); // 取当前证券的名称
					String szSetcode = theJIXComm.GetItemValueFromID(100);
					int nZhlb = theJIXComm.GetItemLongValueFromID(125);

					// In XG mode, rows whose market field parses to 15 are skipped; an empty
					// market field keeps the row.
					if(tdxAppFuncs.getInstance().IsXGMode()) {
                        // 市场代码为15的记录不显示
                        if (!TextUtils.isEmpty(szSetcode)) {
                            int nSetcode = tdxTransfersDataTypeUtil.GetParseInt(szSetcode);
                            if (nSetcode == 15) {
                                continue;
                            }
                        }
                    }

					// 没有名称时用代码代替
					if(TextUtils.isEmpty(szMc)){
						szMc = szDm;
					}
					String szSl = "";
					// Broker id 65 reads the quantity from field 5547 and all others from field
					// 201.
					if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65) {//该券商卖出查询取可用股份数量
						szSl = theJIXComm.GetItemValueFromID(5547); // 获取证券的数量
					} else {
						szSl = theJIXComm.GetItemValueFromID(201); // 获取证券的数量
					}
					try {
						// A missing quantity becomes "0" and is dropped just below. The text is
						// not parsed here, so "0.00" does not equal "0" and that row stays in the
						// list.
						if (szSl == null || szSl.length() == 0) {
							szSl = "0";
						}
					} catch (Exception e) {
						continue;
					}
					if (szSl.equals("0")) {
						continue;
					}
					// Account categories 60, 67, 62 and 63 are each tied to one flag. Under that
					// flag only rows of its category are kept, and under any other non-empty flag
					// rows of those categories are dropped. With an empty flag both tests are
					// false and every category is kept.
					if ((!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_JPMC") && nZhlb != 60)
					|| (!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_AUMC") && nZhlb != 67)
					|| (!TextUtils.isEmpty(mQzQrFlag)&& mQzQrFlag.equals("TM_UKMC") && nZhlb != 62)
							||(!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_SGMC") && nZhlb != 63)) {
						continue;
					}
					if ((!TextUtils.isEmpty(mQzQrFlag) && !mQzQrFlag.equals("TM_JPMC") && nZhlb == 60)
							|| (!TextUtils.isEmpty(mQzQrFlag) && !mQzQrFlag.equals("TM_AUMC") && nZhlb == 67)
							|| (!TextUtils.isEmpty(mQzQrFlag) && !mQzQrFlag.equals("TM_UKMC") && nZhlb == 62)
							|| (!TextUtils.isEmpty(mQzQrFlag) && !mQzQrFlag.equals("TM_SGMC") && nZhlb == 63)) {
						continue;
					} else if(mQzQrFlag.equals("TM_GGMC")||mQzQrFlag.equals(ggsell)) { // 港股要求5位
						if ((szDm != null && szDm.length() != 5) || !tdxStaticFuns.CheckTextIsNum(szDm)) {
							continue;
						}
					} else if(mQzQrFlag.equals("TM_BGMC")||mQzQrFlag.equals(bgsell)) { // B股要求6位以9与2开头
						if ((szDm != null && szDm.length() != 6) || !tdxStaticFuns.CheckTextIsNum(szDm)
								|| (szDm != null && szDm.charAt(0) != '2' && szDm.charAt(0) != '9')) {
							continue;
						}
					} else if(mQzQrFlag.equals("TM_HGTMC")||mQzQrFlag.equals(hgtsell)) { // 沪股要求6位以6开头
						if ((szDm != null && szDm.length() != 6) || !tdxStaticFuns.CheckTextIsNum(szDm)
								|| (szDm != null && szDm.charAt(0) != '6')) {
							continue;
						}
					} else if(mQzQrFlag.equals("TM_SGTMC")||mQzQrFlag.equals(sgtsell)) { // 深股要求6位且不以2、9、6开头
						if ((szDm != null && szDm.length() != 6) || !tdxStaticFuns.CheckTextIsNum(szDm)
								|| (szDm != null && (szDm.charAt(0) == '2' || szDm.charAt(0) == '9' || szDm.charAt(0) == '6'))) {
							continue;
						}
					} else if (mQzQrFlag.equals("TM_MGMC")||mQzQrFlag.equals(mgsell)) {
						if (tdxStaticFuns.CheckTextIsNum(szDm)) {
							continue;
						} // 美股代码不能是纯数字
					} else if (mQzQrFlag.equals("TM_TGMC")||mQzQrFlag.equals(tgsell)) {
						int nScFlag = theJIXComm.GetItemLongValueFromID(100);
						if (nScFlag != 4) {
							continue;
						} // 只取市场代码为4的记录
					}
					// Host type 1 rows carry the DBPMC tag, which makes onCxViewClick use
					// onSetCode for them.
					String szBz = "卖出";
					if (mHostType == 1) {
						szBz = "担保品卖出";
					}
					// 创建记录
					if (szSl.indexOf(".") > 0) {
						szSl = szSl.replaceAll("0+?$", ""); // 去掉多余的0
						szSl = szSl.replaceAll("[.]$", ""); // 如最后一位是.则去掉
					}

					// The list row has six elements, with the market code last, while the cached
					// row below leaves the market code out, so rows rebuilt by the filters have no
					// column 5.
					mArray = new JSONArray();
					mArray.put(szMc);
					mArray.put(szDm);
					mArray.put(szSl);
					mArray.put(szBz);
					mArray.put(szGd);
					mArray.put(szSetcode);
					// 将本行数据添加到列表信息中
					mtdxScrollList.AddListCont(mArray);
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szMc);
					theJsonArray.put(szDm);
					theJsonArray.put(szSl);
					theJsonArray.put(szBz);
					theJsonArray.put(szGd);
					// Rows are joined into a JSON text by hand and parsed once after the loop; a
					// parse failure leaves the previous cache in place.
					if (nCount != 0) {
						szJsonGfcx += ",";
					}
					szJsonGfcx = szJsonGfcx + theJsonArray.toString();
					nCount++;
				}
				szJsonGfcx += "]";
				try {
					this.mJsonArrayCxResult = new JSONArray(szJsonGfcx);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// For host type 1 the cached credit rows are appended after the holdings. When
				// none are cached and the flag is empty, a 3232 query is sent under the mark
				// xygfcx_3202, and its reply is appended without clearing the list.
				if(mHostType == 1){
					if (this.mJsonArrayXyGfcx != null) {
						for (int i = 0; i < this.mJsonArrayXyGfcx.length(); i++) {
							JSONArray jsArr = null;
							try {
								jsArr = this.mJsonArrayXyGfcx.getJSONArray(i);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							mtdxScrollList.AddListCont(jsArr);
							// The check runs after the add, so rows with index 0 through 10001 are
							// added, at most 10002.
							if (XYSHOW_MAX < i) {
								break;
							}
						}
					}else{
						//未查询过信用股份信息
						if(mQzQrFlag.isEmpty()){
							//融券再请求一次信用股份信息（股份余额和可融数量）
							mbInReq = true;
							this.mV2JyMcCxCtroller.ReqJsCx(3232, "xygfcx_3202", null);
						}
					}
				}else if(mHostType == 0){//是否有开通港股通委托功能
					// On a normal account with GGTWT on, the two connect flags also trigger a Hong
					// Kong holdings query after the default reply.
					if(mGgtWtOpenFlag == 1){
						if(mQzQrFlag.equals("TM_GGTMC") || mQzQrFlag.equals("TM_ASGTMC")){
							mbInReq = true;
							this.mV2JyMcCxCtroller.ReqGgtCccx();
						}
					}
				}
				mtdxScrollList.NotifyDataChanged();
			}else if (strType.equals("xygfcx_3202") || strType.equals("xygfcx_3202_1")) {
			mbInReq = false;
			if(!mQzQrFlag.isEmpty()){
				if(mtdxScrollList != null) {
					mtdxScrollList.ClearList();
				}
			}
			String szJsonXyGfcx = "["; /* 拼接json串 */
			int nCount = 0, nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i); /* 移动到第i行 */
				// 获取当前证券的代码
				String szDm = theJIXComm.GetItemValueFromID(140);
				// 取当前证券的名称
				String szMc = theJIXComm.GetItemValueFromID(141);
				String szSl = "";
				// The _1 mark comes from the 3202 query: it reads the configured field or field
				// 200, while the 3232 query reads field 201.
				if (strType.equals("xygfcx_3202_1")) {
					//融券卖出二级查询按配置的字段号取数量
					if(!TextUtils.isEmpty(szXygfcxFuc) && tdxTransfersDataTypeUtil.GetParseInt(szXygfcxFuc) > 0){
						szSl = theJIXComm.GetItemValueFromID(tdxTransfersDataTypeUtil.GetParseInt(szXygfcxFuc));
					}else {
						szSl = theJIXComm.GetItemValueFromID(200); // 获取证券的数量
					}
				}else{
					szSl = theJIXComm.GetItemValueFromID(201); // 获取证券的数量
				}
				try {
					if (szSl == null || szSl.length() == 0) {
						szSl = "0";
					}
					// Quantity is parsed as a float and cut to an int, for example "1500.75"
					// becomes "1500" and "0.4" becomes "0" and is then skipped. Text that cannot
					// be parsed drops the row.
					szSl = "" + (int)Float.parseFloat(szSl);
				} catch (Exception e) {
					continue;
				}
				if (szSl.equals("0")) {
					continue;
				}
				String szBz = "融券卖出";
				// 创建记录
				if (szSl.indexOf(".") > 0) {
					szSl = szSl.replaceAll("0+?$", ""); // 去掉多余的0
					szSl = szSl.replaceAll("[.]$", ""); // 如最后一位是.则去掉
				}
				// 将本行数据添加到列表信息中
				if (nCount <= this.XYSHOW_MAX)
					this.mtdxScrollList.AddListCont(szMc, szDm, szSl, szBz);
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				if (nCount != 0) {
					szJsonXyGfcx += ",";
				}
				szJsonXyGfcx = szJsonXyGfcx + theJsonArray.toString();
				nCount++;
			}
			szJsonXyGfcx += "]";
			this.mtdxScrollList.NotifyDataChanged();
			try {
				this.mJsonArrayXyGfcx = new JSONArray(szJsonXyGfcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(strType.equals("zxrqmc_3410")){ //专项融券
			mbInReq = false;
			if(!mQzQrFlag.isEmpty()){
				if(mtdxScrollList != null) {
					mtdxScrollList.ClearList();
				}
			}
			String szJsonXyGfcx = "["; /* 拼接json串 */
			int nCount = 0, nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i); /* 移动到第i行 */
				// 获取当前证券的代码
				String szDm = theJIXComm.GetItemValueFromID(140);
				// 取当前证券的名称
				String szMc = theJIXComm.GetItemValueFromID(141);
				// 获取证券的数量
				String szSl = theJIXComm.GetItemValueFromID(201); // 获取证券的数量
				try {
					if (szSl == null || szSl.length() == 0) {
						szSl = "0";
					}
					szSl = "" + (int)Float.parseFloat(szSl);
				} catch (Exception e) {
					continue;
				}
				if (szSl.equals("0")) {
					continue;
				}

				// 创建记录
				if (szSl.indexOf(".") > 0) {
					szSl = szSl.replaceAll("0+?$", ""); // 去掉多余的0
					szSl = szSl.replaceAll("[.]$", ""); // 如最后一位是.则去掉
				}
				// 将本行数据添加到列表信息中
				String szBz = "专项融券卖出";
				if (nCount <= this.XYSHOW_MAX)
					this.mtdxScrollList.AddListCont(szMc, szDm, szSl, szBz);
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				if (nCount != 0) {
					szJsonXyGfcx += ",";
				}
				szJsonXyGfcx = szJsonXyGfcx + theJsonArray.toString();
				nCount++;
			}
			szJsonXyGfcx += "]";
			this.mtdxScrollList.NotifyDataChanged();
			try {
				this.mJsonArrayXyGfcx = new JSONArray(szJsonXyGfcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(strType.equals("ggt_ccinfo")){
			mbInReq = false;
			if(!mQzQrFlag.isEmpty()){
				if(mtdxScrollList != null) {
					mtdxScrollList.ClearList();
				}
			}
			String szJsonGgtcx = "["; /* 拼接json串 */
			int nCount = 0, nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i); /* 移动到第i行 */
				// 获取当前证券的代码
				String szDm = theJIXComm.GetItemValueFromID(140);
				// 取当前证券的名称
				String szMc = theJIXComm.GetItemValueFromID(141);

				// 获取证券的数量
				String szSl = theJIXComm.GetItemValueFromID(201); // 获取证券的数量
				try {
					if (szSl == null || szSl.length() == 0) {
						szSl = "0";
					}
					szSl = "" + (int)Float.parseFloat(szSl);
				} catch (Exception e) {
					continue;
				}
				if (szSl.equals("0")) {
					continue;
				}

				// 创建记录
				if (szSl.indexOf(".") > 0) {
					szSl = szSl.replaceAll("0+?$", ""); // 去掉多余的0
					szSl = szSl.replaceAll("[.]$", ""); // 如最后一位是.则去掉
				}
				// 将本行数据添加到列表信息中
				String szBz = "港股卖出";
				if (nCount <= this.XYSHOW_MAX)
					this.mtdxScrollList.AddListCont(szMc, szDm, szSl, szBz);
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				if (nCount != 0) {
					szJsonGgtcx += ",";
				}
				szJsonGgtcx = szJsonGgtcx + theJsonArray.toString();
				nCount++;
			}
			szJsonGgtcx += "]";
			this.mtdxScrollList.NotifyDataChanged();
			try {
				mJsonArrayGgtInfo = new JSONArray(szJsonGgtcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(strType.equals("ghgt_ccinfo")){
			mbInReq = false;
			if(!mQzQrFlag.isEmpty()){
				if(mtdxScrollList != null) {
					mtdxScrollList.ClearList();
				}
			}
			String szJsonGgtcx = "["; /* 拼接json串 */
			int  nCount = 0, nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i); /* 移动到第i行 */
				// 获取当前证券的代码
				String szDm = theJIXComm.GetItemValueFromID(140);
				// 取当前证券的名称
				String szMc = theJIXComm.GetItemValueFromID(141);
				// 获取证券的数量
				String szSl = theJIXComm.GetItemValueFromID(201); // 获取证券的数量
				String szZhlb = theJIXComm.GetItemValueFromID(125);//股份账户类别 40,41
				String szGd = theJIXComm.GetItemValueFromID(123);
				try {
					if (szSl == null || szSl.length() == 0) {
						szSl = "0";
					}
					szSl = "" + (int)Float.parseFloat(szSl);
				} catch (Exception e) {
					continue;
				}
				if (szSl.equals("0")) {
					continue;
				}

				// 创建记录
				if (szSl.indexOf(".") > 0) {
					szSl = szSl.replaceAll("0+?$", ""); // 去掉多余的0
					szSl = szSl.replaceAll("[.]$", ""); // 如最后一位是.则去掉
				}
				String szBz = "";
				if(szZhlb.equals("40")){
					szBz  = "沪港通卖出";
				}else if(szZhlb.equals("41")){
					szBz  = "深港通卖出";
				}
				// 将本行数据添加到列表信息中
				if (nCount <= this.XYSHOW_MAX){
					mArray = new JSONArray();
					mArray.put(szMc);
					mArray.put(szDm);
					mArray.put(szSl);
					mArray.put(szBz);
					mArray.put(szGd);
					this.mtdxScrollList.AddListCont(mArray);
				}
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				theJsonArray.put(szGd);
				if (nCount != 0) {
					szJsonGgtcx += ",";
				}
				szJsonGgtcx = szJsonGgtcx + theJsonArray.toString();
				nCount++;
			}
			szJsonGgtcx += "]";
			this.mtdxScrollList.NotifyDataChanged();
			try {
				mJsonArrayGgtInfo = new JSONArray(szJsonGgtcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * Rebuilds the list from the caches in a fixed order: default holdings, then Hong Kong
	 * holdings when GGTWT is live-configured to 1, then credit rows for host type 1. A row is kept
	 * when its code contains the input anywhere, for example "600" matches "600519", and empty
	 * input keeps every row.
	 */
	public void SetInputCode(String szCode) { //股票代码
		if (szCode != null) {

			mtdxScrollList.ClearList();

			int nCount = 0;
			if (this.mJsonArrayCxResult != null) {
				int nResultNum = this.mJsonArrayCxResult.length();
				for (int i = 0; i < nResultNum; i++) {
					JSONArray jsArr = null;
					try {
						jsArr = this.mJsonArrayCxResult.getJSONArray(i);
						String jsCode = jsArr.getString(1);
						if (jsCode.contains(szCode)) {
							mtdxScrollList.AddListCont(jsArr);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			mtdxScrollList.NotifyDataChanged();
			}
			if(this.mJsonArrayGgtInfo != null && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 1){
				int nResultNum = this.mJsonArrayGgtInfo.length();
				for (int i = 0; i < nResultNum; i++) {
					JSONArray jsArr = null;
					try {
						jsArr = this.mJsonArrayGgtInfo.getJSONArray(i);
						String jsCode = jsArr.getString(1);
						if (jsCode.contains(szCode)) {
							mtdxScrollList.AddListCont(jsArr);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				mtdxScrollList.NotifyDataChanged();
			}
			if (mHostType == 1 && this.mJsonArrayXyGfcx != null){
				for (int i = 0; i < this.mJsonArrayXyGfcx.length(); i++) {
					JSONArray jsArr = null;
					try {
						jsArr = this.mJsonArrayXyGfcx.getJSONArray(i);
                        String jsCode = jsArr.getString(1);
                        if (jsCode.contains(szCode)) {
                            mtdxScrollList.AddListCont(jsArr);
                            // Checked after adding, so at most 10002 credit matches are added.
                            if (XYSHOW_MAX < nCount) {
                                break;
                            }
                            nCount++;
                        }
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				mtdxScrollList.NotifyDataChanged();
			}
		}
	}

	/**
	 * Same order and caches as SetInputCode, but matches against the pinyin initials of the name,
	 * both sides lowercased, so "PA" and "pa" find the same rows.
	 */
	public void SetInputName(String szname) { // 拼音检索 拼音检索先显示有持仓的，再显示有融资、融券或担保标的股份的
		if (szname != null) {
			mtdxScrollList.ClearList();
			
			int nCount = 0;
			if (this.mJsonArrayCxResult != null) {
				int nResultNum = this.mJsonArrayCxResult.length();
				for (int i = 0; i < nResultNum; i++) {
					JSONArray jsArr = null;
					try {
						jsArr = this.mJsonArrayCxResult.getJSONArray(i);
						String jsCode = jsArr.getString(0);
						String szGpName = tdxGpInfoToPing
								.getPinYinHeadChar(jsCode);
						if(szGpName != null)
							szGpName = szGpName.toLowerCase();//忽略英文大小写
						if (szGpName.indexOf(szname.toLowerCase()) != -1) {
							mtdxScrollList.AddListCont(jsArr);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			mtdxScrollList.NotifyDataChanged();
			}
			if(this.mJsonArrayGgtInfo != null && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 1){
				int nResultNum = this.mJsonArrayGgtInfo.length();
				for (int i = 0; i < nResultNum; i++) {
					JSONArray jsArr = null;
					try {
						jsArr = this.mJsonArrayGgtInfo.getJSONArray(i);
						String jsCode = jsArr.getString(0);
						String szGpName = tdxGpInfoToPing
								.getPinYinHeadChar(jsCode);
						if(szGpName != null)
							szGpName = szGpName.toLowerCase();//忽略英文大小写
						if (szGpName.indexOf(szname.toLowerCase()) != -1) {
							mtdxScrollList.AddListCont(jsArr);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				mtdxScrollList.NotifyDataChanged();
			}
			if(mHostType == 1 && this.mJsonArrayXyGfcx != null){
				for (int i = 0; i < this.mJsonArrayXyGfcx.length(); i++) {
					JSONArray jsArr = null;
					try {
						jsArr = this.mJsonArrayXyGfcx.getJSONArray(i);
						String jsCode = jsArr.getString(0);
						String szGpName = tdxGpInfoToPing
								.getPinYinHeadChar(jsCode);
						if(szGpName != null)
							szGpName = szGpName.toLowerCase();//忽略英文大小写
						if (szGpName.indexOf(szname.toLowerCase()) != -1) {
							mtdxScrollList.AddListCont(jsArr);
                            if (XYSHOW_MAX < nCount) {
                                break;
                            }
                            nCount++;
                        }
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				mtdxScrollList.NotifyDataChanged();
			}
		}
	}

	/**
	 * Default query. Nothing is sent and mbInReq stays false when the controller is of another
	 * type; the extra object is reused, so a page id once added stays in later requests.
	 */
	protected void onSendReq() {
		if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			mbInReq = true;
			if(mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			try{
				if(mJsonJycxExtra == null){
					mJsonJycxExtra = new JSONObject();
				}
				//和当前委托界面二级查询界面共用的交易查询的页面编号
				if(!TextUtils.isEmpty(mtdxOpenPageId)){
					mJsonJycxExtra.put("362", mtdxOpenPageId);
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
			mV2JyMcCxCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
		}
	}

	// 专项融券
	private void onSendZxRqmcReq() {
		if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			mbInReq = true;
			if(mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			JSONObject obj = new JSONObject();
			try {
				obj.put("1207", "P");// 查询字段
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mV2JyMcCxCtroller.ReqJsCx(3410, "zxrqmc_3410", obj);
		}
	}

	/**
	 * Sends query 3232 under the mark xygfcx_3202. With RQMCPTCX at 1 it asks for REQUESTLINE_SUM
	 * rows and adds a position string when given one; every call in this class passes "".
	 */
	protected void onSendQqmcReq(String szPositionString) {
		if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			mbInReq = true;
			if(mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			JSONObject obj = new JSONObject();
			if(mRqmcPtcx == 1) {
				try {
					obj.put("1288", REQUESTLINE_SUM);// 查询字段
					if(szPositionString != null && szPositionString.length() > 0) {
						obj.put("1286", szPositionString);// 查询字段
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mV2JyMcCxCtroller.ReqJsCx(3232, "xygfcx_3202", obj);
		}
	}

	/**
	 * Sends query 3202 under the mark xygfcx_3202_1, which selects the configurable quantity
	 * field; the two extra fields are added only when RQMCPTCX is 1.
	 */
	protected void onSendQqmc3202Req() {
		if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			mbInReq = true;
			if(mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			JSONObject obj = new JSONObject();
			if(mRqmcPtcx == 1) {
				try {
					obj.put("1207","P");//查询字段
					obj.put("130",70);//融券可用
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mV2JyMcCxCtroller.ReqJsCx(3202, "xygfcx_3202_1", obj);
		}
	}

	/**
	 * Looks up the user's account for category 40 (TM_GGTMC) or 41 (TM_ASGTMC) and makes it the
	 * current account on the shared user info before sending. When that account is missing it
	 * shows a toast and returns before the dialog or the request.
	 */
	protected void onSendGgtmcReq(String mcType) {
		if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			mbInReq = true;
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo!=null){
				tdxV2JyUserInfo.JyGdInfo gdInfo = null;
				if(mcType.equals("TM_GGTMC")){
					gdInfo = theV2JyUserInfo.GetQueryGdInfoByZhlb40(40);
				}else if(mcType.equals("TM_ASGTMC")){
					gdInfo = theV2JyUserInfo.GetQueryGdInfoByZhlb40(41);
				}
				if(gdInfo == null){
					if(mcType.equals("TM_GGTMC")){
						tdxAppFuncs.getInstance().ToastTs("不具备港股通持仓查询权限");
					}else if(mcType.equals("TM_ASGTMC")){
						tdxAppFuncs.getInstance().ToastTs("不具备深港通持仓查询权限");
					}
					return;
				}
				theV2JyUserInfo.SetCurGdInfo(gdInfo);
			}
			if(mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			mV2JyMcCxCtroller.ReqGgtCccx();
		}
	}

	/**
	 * Connect holdings query with no extra fields; its rows carry categories that SetViewInfo
	 * turns into connect tags.
	 */
	protected void onSendGhgtmcReq() {
		if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			mbInReq = true;
			if(mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			mV2JyMcCxCtroller.ReqGhgtCccx();
		}
	}

	/**
	 * Handles a row tap. The name, code, tag, field 123 value and market code are read from
	 * columns 0, 1, 3, 4 and 5, and a missing field 123 value becomes "".
	 */
	protected void onCxViewClick(int nNo) {
		if (mSelMcListener != null) {
			// 证券名称
			String szGpmc = this.mtdxScrollList.GetCellCont(nNo, 0);
			// 证券代码
			String szCode = this.mtdxScrollList.GetCellCont(nNo, 1);
			// 取标志
			String szBz = this.mtdxScrollList.GetCellCont(nNo, 3);
			// 股东账号
			String szGd = this.mtdxScrollList.GetCellCont(nNo, 4); 
			String szSetcode = this.mtdxScrollList.GetCellCont(nNo, 5);
			
			// 股东账号为空时用""代替
			if (szGd == null || szGd.isEmpty()) {
				szGd = "";
			}
			// In XG mode only the code length is checked, 5 for Hong Kong and 6 for the connect
			// and B-share flags; every other flag passes the row unchanged.
			if (tdxAppFuncs.getInstance().IsXGMode()) {
				if (mSelMcListener != null) {
					if (mQzQrFlag.equals("TM_GGMC")||mQzQrFlag.equals(ggsell)) {
						if (szCode != null && szCode.length() != 5) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
							mEditDM.setText("");
						} else {
							mSelMcListener.onSetCode(szCode, szGpmc, szGd, szSetcode);
						}
					} else if (mQzQrFlag.equals("TM_HGTMC") || mQzQrFlag.equals(hgtsell) || mQzQrFlag.equals("TM_SGTMC")
							||mQzQrFlag.equals(sgtsell)||mQzQrFlag.equals("TM_BGMC")||mQzQrFlag.equals(bgsell)) {
						if (szCode != null && szCode.length() != 6) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
							mEditDM.setText("");
						} else {
							mSelMcListener.onSetCode(szCode, szGpmc, szGd, szSetcode);
						}
					} else if (mQzQrFlag.equals("TM_TGMC") || mQzQrFlag.equals(tgsell)) {
						mSelMcListener.onSetCode(szCode, szGpmc, szGd, szSetcode);
					} else {
						mSelMcListener.onSetCode(szCode, szGpmc, szGd, szSetcode);
					}
				}
			} else {
				// 按标志区分担保品卖出、沪港通卖出、深港通卖出和普通卖出
				if (szBz.equals(DBPMC)) {
					mSelMcListener.onSetCode(szCode, szGpmc, szGd, szSetcode);
				} else if (szBz.equals(HGTMC)) {
					mSelMcListener.onGhgtSetCode(szCode, 40, szGd);
				} else if (szBz.equals(SGTMC)) {
					mSelMcListener.onGhgtSetCode(szCode, 41, szGd);
				} else {
				mSelMcListener.onSetCode(szCode, szGpmc, szGd, szSetcode);
				}
			}
		}
	}

	/**
	 * Callbacks to the host screen. Typed codes arrive with empty name and account and "-1" as
	 * market code, and list taps carry the row's values; onBackBtn's result is ignored here.
	 */
	public static abstract interface OnSelMcListener {

		public abstract void onSetCode(String gpdm, String gpmc, String Gd, String szSetcode);
		public abstract void onGhgtSetCode(String gpdm, int Zhlb, String Gd);
		public abstract boolean onBackBtn();

	}

	/**
	 * May be null; the enter button, CheckGpdmView and row taps then do nothing except in the few
	 * paths that call it without a check.
	 */
	public void SetOnSelMcListener(OnSelMcListener l) {
		mSelMcListener = l;
	}

	/**
	 * Always sends the default query, whatever the flag, and leaves the caches as they are until
	 * the reply replaces them.
	 */
	public void ReSetCxList() {
		onSendReq();
	}
	/**
	 * True only when the whole string is digits, so "" and "ab1" give false and "00700" gives
	 * true.
	 */
	private boolean checkNum(String args) {
		Pattern p = Pattern.compile("([0-9]+)"); // 正则表达式
		Matcher m = p.matcher(args);
		return m.matches();
	}
	
}
