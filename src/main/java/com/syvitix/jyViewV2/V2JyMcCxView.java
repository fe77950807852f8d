/*
 * Builds the Android screen that lists holdings which can be sold, and passes the code the user
 * types or taps to an OnSelMcListener. InitView lays out an input bar, a title strip, a
 * tdxScrollList and a refresh button. It then picks a query sender from mHostType and mQzQrFlag,
 * the flag that setBundleData or ResetFuncId stores. Each sender sets mbInReq, usually shows the
 * loading dialog and asks the V2JyMcCxCtroller for data. SetViewInfo receives each reply under a
 * string mark, fills the list and caches the rows as JSONArrays. Edit-change messages in onNotify
 * filter those caches, and a row tap or keyboard enter forwards the code to the listener.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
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

public class V2JyMcCxView extends V2JyBaseView {
	/**
	 * Stays null until an onSend* method casts mV2JyViewCtroller into it; the follow-up requests
	 * in SetViewInfo call it directly, so they depend on an earlier send having succeeded.
	 */
	protected V2JyMcCxCtroller mV2JyMcCxCtroller = null;
	/**
	 * View ids that the RelativeLayout rules in InitView use for BELOW and ABOVE, so they must
	 * stay distinct within mLayout.
	 */
	private static final int MSGDIALOG_INPUT  = 0x1000;	//输入
	private static final int MSGDIALOG_TOP	  = 0x1001;	//顶边
	private static final int MSGDIALOG_VIEW   = 0x1002;	//View
	private static final int MSGDIALOG_BOTTOM = 0x1003;//底边
	/**
	 * Id given to the code input box.
	 */
	private static final int DIALOG_DM   	  = 0x1005;
	private static final int SSDM_BOTTOM      = 0x1004;
	/**
	 * Row count sent as field "1288" by onSendQqmcReq, and only when mRqmcPtcx is 1.
	 */
	private static final int REQUESTLINE_SUM  = 500;
	private RelativeLayout  mLayout;		//主布局
	protected tdxEditText    mEditDM;        //输入组件
	/**
	 * Rows of [name, code, quantity, kind, shareholder] parsed from the gfcx_1114 reply;
	 * SetInputCode and SetInputName filter this cache, and refresh clears it to null.
	 */
	protected JSONArray     mJsonArrayCxResult = null;//查询到的结果
	/**
	 * Four-element rows of [name, code, quantity, kind] from the credit replies and the
	 * zxrqmc_3410 reply; each of those replies overwrites it.
	 */
	public JSONArray        mJsonArrayXyGfcx = null;
	protected tdxScrollList  mtdxScrollList;	//可卖出查询清单
	private   OnSelMcListener  mSelMcListener;//代码消息的回调函数
	/**
	 * Header order must match the row arrays: 0 name, 1 code, 2 quantity, 3 kind. A fifth
	 * shareholder element may follow, and onCxViewClick reads it as column 4.
	 */
	protected String[] mszTitle = {"证券名称", "证券代码", "可卖数量","操作"};
	protected int[] mGravityInfo = {Gravity.CENTER_VERTICAL|Gravity.LEFT,
			Gravity.CENTER_VERTICAL|Gravity.RIGHT,
			Gravity.CENTER_VERTICAL|Gravity.RIGHT,
			Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL};
	/**
	 * Static, so every instance shares it and it survives refreshes. The ggt_ccinfo and
	 * ghgt_ccinfo replies fill it, and the filters use it only while the GGTWT config is 1.
	 */
	public static JSONArray mJsonArrayGgtInfo = null;
	/**
	 * Each sender sets it true and the replies set it false; the refresh button ignores taps while
	 * it is true.
	 */
	public boolean mbInReq = false;
	private tdxLoadingDialog mTdxSendDataDialog = null;
	/**
	 * Kind labels stored in column 3 of a row; onCxViewClick compares against them to choose which
	 * listener call to make.
	 */
	public static final String DBPMC = "担保品卖出";
	public static final String RQMC = "融券卖出";
	public static final String HGTMC = "沪港通卖出";
	public static final String SGTMC = "深港通卖出";
	/**
	 * Row cap for the credit, special and port-connect lists; the comparisons around it let a few
	 * rows past 10000 through, as traced where it is used.
	 */
	public static final int XYSHOW_MAX = 10000;

	/**
	 * Defaults for the generic query that onSendReq sends. SetViewInfo parses only the literal
	 * mark gfcx_1114, so a different mstrSendMark skips that parsing in this class.
	 */
	protected int   mCxFuncId = 1114;
	protected String mstrSendMark = "gfcx_1114";
	protected String mstrEditHintText = "请输入股票代码/首字母";
	protected String mstrTitleTxt = "以下为可卖出股份信息";
	protected boolean mbLastColClickable = true;
	protected boolean mbHasTitle = true;
	protected boolean mbHasBottom  = true;
	/**
	 * Extra request fields passed to ReqJsCx by onSendReq; null unless a subclass sets it.
	 */
	protected JSONObject mJsonJycxExtra;
	/**
	 * Read from the current user info at construction. Host 1 gets its own title and credit
	 * queries, and any other value gets the same title as 0.
	 */
	private int mHostType = 0;
	/**
	 * Compared with equals in many places, so it must not become null; setBundleData defaults it
	 * to "" and ResetFuncId only replaces it with a non-empty value.
	 */
	private String mQzQrFlag = "";	//卖出类型标识
	/**
	 * GGTWT config cached once at construction; SetViewInfo checks it for 1 before chaining the
	 * ReqGgtCccx query, while the click handler and the filters read the config again.
	 */
	private int mGgtWtOpenFlag = 0;	//港股通委托开通
	private int mRqmcPtcx = 0;
	/**
	 * Scratch row array, reassigned for each row before it is added to the list.
	 */
	private JSONArray mArray = null;
	private int mRqmcMode = 0;//融券卖出查询模式

	protected V2JyFuncProtocol mV2JyFuncProtocol;
	/**
	 * Reads the user's host type and three trade configs (each defaulting to 0), and creates the
	 * loading dialog once; every sender reuses that dialog.
	 */
	public V2JyMcCxView(final Context context){
		super(context);
		mV2JyFuncProtocol = new V2JyFuncProtocol(context);
		this.SetJyViewCtroller("V2JyMcCxCtroller");
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null){
			mHostType = theV2JyUserInfo.mHostType;
		}
		mGgtWtOpenFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0);
		//融券卖出查询配置
		mRqmcPtcx = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "RQMCPTCX", 0);
		//融券卖出查询模式
		mRqmcMode = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "RQMCCX_MODE", 0);
		mTdxSendDataDialog = new tdxLoadingDialog(mContext, "正在查询中...");
	}
	/**
	 * Builds the whole layout and sends the first query. mQzQrFlag must already be set here,
	 * because it chooses the header row and the query.
	 */
	@Override
	public View InitView(final Handler ahandler,Context context) {
		super.InitView(ahandler,context);
		mHandler = ahandler;
		//保存View,用来显示
		mLayout = new RelativeLayout(context);
		super.SetShowView(mLayout);
		// The title depends only on the host type; hosts other than 1 share the first text.
		if(mHostType == 0){
			mstrTitleTxt = "以下为可卖出的股份信息";
		} else if (mHostType == 1){
			mstrTitleTxt = "以下为可卖出的标的信息";
		} else {
			mstrTitleTxt = "以下为可卖出的股份信息";
		}
		// In RQMC mode 1 the third header changes; this has to happen before SetHeadInfo is called
		// further down.
		if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC") &&
				mRqmcMode == 1){
			mszTitle = new String[] {"证券名称","证券代码", "证券数量","操作"};
		}
		RelativeLayout mDmLayout = new RelativeLayout(context);
		mDmLayout.setGravity(Gravity.CENTER_VERTICAL);
		/** ---代码输入 ----*/
		int nSearchHeight = (int) (tdxSizeSetV2.getInstance().GetSearchEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
		RelativeLayout.LayoutParams LP_mDMLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				nSearchHeight);
		LP_mDMLayout.setMargins((int) (5 * tdxAppFuncs.getInstance().GetHRate()), 0, (int) (5 * tdxAppFuncs.getInstance().GetHRate()), 0);
		mDmLayout.setLayoutParams(LP_mDMLayout);
		// Right-aligned container that takes the taps; the TextView inside only shows the label.
		RelativeLayout layoutImageBtn = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Imagebtn.setMargins(0,0,0,0);
		LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		layoutImageBtn.setLayoutParams(LP_Imagebtn);
		layoutImageBtn.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView mImageBtnOkBig = new TextView(mContext);
		layoutImageBtn.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mEditDM.getText().toString().length() == 0) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
						} else {
							// Skips every format check and calls the listener without a null
							// check, so a listener has to be set first.
							if (!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_JPMC")) {
								mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
										false, "");
							} else {
								// checkNum needs the whole trimmed text to be digits; "60a" fails
								// here and drops to the non-digit branches below.
								if (checkNum(mEditDM.getText().toString().trim())) {
									if (mEditDM != null &&
											(mEditDM.length() == 6 || mEditDM.length() == 5)) {
										// A 5-digit code is turned away here when host 0 has GGTWT
										// 0; with any other host type the 5-digit code goes on.
										if (mEditDM.length() == 5 && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0
												&& mHostType == 0) {
											// 未开通港股通
											ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("港股通（深港通）业务尚未开通权限."));
											mEditDM.setText("");
										} else{
											// XG mode applies the per-flag format rules in
											// CheckGpdmView; otherwise only TM_RQMC marks the code
											// as bRqz true.
											if (tdxAppFuncs.getInstance().IsXGMode()) {
												CheckGpdmView(mEditDM.getText().toString().trim());
											} else {
												if (mSelMcListener != null) {
													if (mQzQrFlag.equals("TM_RQMC")) {
														mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
																true, "");
													} else {
														mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
																false, "");
													}
												}
											}
										}
									} else {
										if(mEditDM.length() == 0){
											ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
										} else if (mQzQrFlag != null && mQzQrFlag.equals("TM_TGMR")){
											if (mSelMcListener != null) {
												mSelMcListener.onSetCode(mEditDM.getText().toString().trim(), false, "");
											}
										}
										else{
											ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
											mEditDM.setText("");
										}
									}
								} else if (tdxAppFuncs.getInstance().IsXGMode()){
									if (mQzQrFlag.equals("TM_GGMC")){//港股卖出清单
										ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
										mEditDM.setText("");
									}
									else if (mQzQrFlag.equals("TM_HGTMC")||
											mQzQrFlag.equals("TM_SGTMC")||
											mQzQrFlag.equals("TM_BGMC")||
											mQzQrFlag.equals("XG_AGUNITY_MC")){
										ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
										mEditDM.setText("");
									}
									else {
										mSelMcListener.onSetCode(mEditDM.getText().toString().trim(), false, "");
									}
								}  else {
									if (mEditDM != null && mEditDM.getText().toString().length() != 0 && mSelMcListener != null) {
										mSelMcListener.onSetCode(mEditDM.getText().toString().trim(), true, "");
									} else if (mEditDM.getText().toString().length() == 0) {
										ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
									}
								}
							}
						}
					}
				}
		);

		mImageBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("进入"));

		mImageBtnOkBig.setTextColor(0xFFFFFFFF);
		mImageBtnOkBig.setGravity(Gravity.CENTER);
		mImageBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f));
		layoutImageBtn.addView(mImageBtnOkBig, LP_ImageBtn);


		layoutImageBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gpss_button"));

		//输入的内容
		LinearLayout.LayoutParams LP_EditDM
				= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_EditDM.setMargins((int)(10*tdxAppFuncs.getInstance().GetHRate()), 0, (int)(10*tdxAppFuncs.getInstance().GetHRate()), 0);

		//设置EditDM
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(DIALOG_DM);

		mEditDM.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_edit"));
		mEditDM.setPadding((int)(60* tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
		mEditDM.setTextSize( (float)(tdxAppFuncs.getInstance().GetNormalSize()*0.85));
		mEditDM.SetKeyBoardType(1);
		mEditDM.setTextColor(tdxColorSetV2.getInstance().GetTradeSearchColor("TxtColor")); //文字颜色
		mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(mstrEditHintText));
		// A hint color of 0 from the history palette means none is configured, so the search
		// palette's note color is used instead.
		if (tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("NoteJyHintTxtColor") == 0){
			mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetTradeSearchColor("NoteTxtColor")); //文字颜色
		}
		else{
			mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetTradeSearchColor("NoteJyHintTxtColor"));
		}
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

		/** ---可查询的持仓信息----*/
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
		//请求其他列表信息
		if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC")) {
			if (mRqmcMode == 1){
				onSendQqmc3202Req();
			}else {
				onSendQqmcReq("");
			}
		}else if(mHostType == 1 && mQzQrFlag.equals("TM_ZXRQMC")){
			// Only some query kinds switch the list's text-size flag; refresh and tdxReActivity do
			// not touch it again.
			mtdxScrollList.SetTextSizeFlag(true);
			onSendZxRqmcReq();
		}else if(mHostType == 0){
			if(mQzQrFlag.equals("TM_GGTMC")){
				onSendGgtmcReq("TM_GGTMC");
			} else if (mQzQrFlag.equals("TM_ASGTMC")){
				mtdxScrollList.SetTextSizeFlag(true);
				onSendGgtmcReq("TM_ASGTMC");
			} else if (mQzQrFlag.equals("TM_GHGTMC")){
				mtdxScrollList.SetTextSizeFlag(true);
				onSendGhgtmcReq();
			}  else {
				onSendReq();
			}
		}else {
			if (mQzQrFlag.equals("TM_DBPMC")){
				mtdxScrollList.SetTextSizeFlag(true);
			}
			onSendReq();
		}

		//layout
		RelativeLayout layoutInput = new RelativeLayout(context);
		layoutInput.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_Input = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(65 * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(50 * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(85 * tdxAppFuncs.getInstance().GetHRate()));

		// A missing title or bottom collapses that block to height 0 instead of removing it, so
		// the BELOW and ABOVE rules still resolve.
		if (!mbHasTitle){
			LP_Top.height = 0;
		}

		if (!mbHasBottom){
			LP_Bottom.height = 0;
		}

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

		LP_Input.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_Top.addRule(RelativeLayout.BELOW,layoutInput.getId());
		LP_View.addRule(RelativeLayout.BELOW,layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		mLayout.addView(layoutInput);
		mLayout.addView(layoutTop);
		mLayout.addView(layoutView);

		layoutInput.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearchColor("BackColor"));
		layoutInput.addView(mDmLayout);



		//设置top ---layout
		LinearLayout.LayoutParams LP_Child
				= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		tdxTextView aText = new tdxTextView(context, 1);
		aText.setText(mstrTitleTxt);
		aText.setTextColor(
				tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("NoteTxtColor"));
		aText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		layoutTop.addView(aText,LP_Child);

		// The list's own view goes into the middle block at full size.
		layoutView.addView(mtdxScrollList.GetShowView(),LP_Child);

		//设置刷新按钮
		FrameLayout mframeLayout = new FrameLayout(mContext);
		RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams(
				(int) (80 * tdxAppFuncs.getInstance().GetHRate()),
				(int)(85 * tdxAppFuncs.getInstance().GetHRate()));
		LP_BtnFresh.setMargins((int)(10*tdxAppFuncs.getInstance().GetHRate()),
				(int)(5*tdxAppFuncs.getInstance().GetHRate()),0,0);
		LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		mframeLayout.setLayoutParams(LP_BtnFresh);

		FrameLayout.LayoutParams BtnFresh = new FrameLayout.LayoutParams(
				(int) (80 * tdxAppFuncs.getInstance().GetHRate()), (int) (80 * tdxAppFuncs.getInstance().GetHRate()));

		tdxButton aFreshBtn = new tdxButton(context);
		// Clears the cached result arrays so the filters cannot mix old and new rows, then repeats
		// InitView's query choice. The static port-connect cache is left as it is.
		aFreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mbInReq == false) {
					//清空结果
					mJsonArrayCxResult = null;
					mJsonArrayXyGfcx = null;
					if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC")) {
						if (mRqmcMode == 1){
							onSendQqmc3202Req();
						}else {
							onSendQqmcReq("");
						}
					} else if(mHostType == 1 && mQzQrFlag.equals("TM_ZXRQMC")){
						onSendZxRqmcReq();
					}else if (mHostType == 0) {
						if (mQzQrFlag.equals("TM_GGTMC")) {
							onSendGgtmcReq("TM_GGTMC");
						} else if (mQzQrFlag.equals("TM_ASGTMC")){
							onSendGgtmcReq("TM_ASGTMC");
						} else if (mQzQrFlag.equals("TM_GHGTMC")){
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
		aFreshBtn.SetResName("btn_jywebrefresh","btn_jywebrefresh");
		mframeLayout.addView(aFreshBtn,BtnFresh);

		mLayout.addView(mframeLayout);

		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));

		return mLayout;
	}
	/**
	 * True only when the single character is an ASCII letter; the pattern is compiled again on
	 * each call.
	 */
	private boolean CheckMg(char txt){
		Pattern p = Pattern.compile("[a-zA-Z]");
		Matcher m = p.matcher(String.valueOf(txt));
		return m.matches();
	}

	/**按照不同的小弹框内容调用不一样的证券代码检验
	 * */
	private void CheckGpdmView(String gpdm){
		if (mSelMcListener != null) {
			if (mQzQrFlag.equals("TM_GGMC")) {
				//港股代码为5位数字
				if (gpdm == null || gpdm.length() != 5 || !tdxStaticFuns.CheckTextIsNum(gpdm)) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易港股"));
					if (mEditDM != null) {
						mEditDM.setText("");
					}
				} else {
					mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
							false, "");
				}
			} else if (mQzQrFlag.equals("TM_BGMC")) {
				if (gpdm == null || gpdm.length() != 6 ||(gpdm.charAt(0) != '9' && gpdm.charAt(0) != '2')) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
					if (mEditDM != null) {
						mEditDM.setText("");
					}
				} else {
					mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
							false, "");
				}
			} else if (mQzQrFlag.equals("TM_HGTMC")) {
				if (gpdm == null || gpdm.length() != 6 || gpdm.charAt(0) != '6') {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
					if (mEditDM != null) {
						mEditDM.setText("");
					}
				} else {
					mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
							false, "");
				}
			} else if (mQzQrFlag.equals("TM_SGTMC")) {
				if (gpdm == null || gpdm.length() != 6 ||(gpdm.charAt(0) == '2' || gpdm.charAt(0)=='9' || gpdm.charAt(0)=='6')){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
					if (mEditDM != null) {
						mEditDM.setText("");
					}
				} else {
					mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
							false, "");
				}
			} else if (mQzQrFlag.equals("TM_MGMC")) {
				//美股代码首字符为英文字母
				if (gpdm == null || gpdm.length() <= 0 || !CheckMg(gpdm.charAt(0))) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
					if (mEditDM != null) {
						mEditDM.setText("");
					}
				} else {
					mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
							false, "");
				}
			}else if (mQzQrFlag.equals("XG_AGUNITY_MC")){
				if (gpdm == null || gpdm.length() != 6  ){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误"));
					if (mEditDM != null) {
						mEditDM.setText("");
					}
				}else {
					mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
							false, "");
				}
			}else {
				mSelMcListener.onSetCode(mEditDM.getText().toString().trim(),
						false, "");
			}
		}
	}

	/**
	 * On return to the screen, clears the caches and resends by the same choices as InitView,
	 * though tested in a different order, then defers to the base class.
	 */
	@Override
	public void tdxReActivity() {
		//清空结果
		mJsonArrayCxResult = null;
		mJsonArrayXyGfcx = null;
		if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC")){
			if (mRqmcMode == 1){
				onSendQqmc3202Req();
			}else {
				onSendQqmcReq("");
			}
		} else if (mHostType == 0 && mQzQrFlag.equals("TM_GGTMC")){
			onSendGgtmcReq("TM_GGTMC");
		} else if (mHostType == 0 && mQzQrFlag.equals("TM_ASGTMC")){
			onSendGgtmcReq("TM_ASGTMC");
		} else if (mHostType == 0 && mQzQrFlag.equals("TM_GHGTMC")){
			onSendGhgtmcReq();
		} else if(mHostType == 1 && mQzQrFlag.equals("TM_ZXRQMC")){
			onSendZxRqmcReq();
		} else {
			onSendReq();
		}
		super.tdxReActivity();
	}

	/**
	 * Replaces the flag only with a non-empty, different value and sends nothing; the new flag
	 * takes effect at the next query or click.
	 */
	public  void ResetFuncId(String funcId){
		if (!TextUtils.isEmpty(funcId) && !funcId.equals(mQzQrFlag)){
			mQzQrFlag = funcId;
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID){
			case HandleMessage.TDXMSG_TDXEDITCHANGED:
			case HandleMessage.TDXMSG_TDXEDITMAX:
				if (param.getParamNum() == 2)	//事件类型  +  值
				{
					if((param.getParamTypeByNo(0)== 0
							&& param.getParamTypeByNo(1)== 3))	//过滤格式
					{
						String szData = param.getParamByNo(1);
						if (szData != null){
							if(tdxStaticFuns.CheckTextIsNum(szData)){
								SetInputCode(szData.toUpperCase());
							}
							else{
								SetInputName(szData);
							}
						}
					}
				}
				break;
			case HandleMessage.TDMMSG_KEYBOARDENTER:
				if (mtdxScrollList != null && mtdxScrollList.getListContNum() > 0){
					onCxViewClick(0);
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null){
			mQzQrFlag = data.getString("xyqzqrtype", "");
		}
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		if (strType == null)
			return 0;
		if (strType.equals("FLAG_MCCX_DIALOG") && mTdxSendDataDialog != null){
			mTdxSendDataDialog.dismiss();
		}
		if (strType.equals("gpxxyc")){
			mbInReq = false;
		}
		//可卖清单服务
		if (strType.equals("gfcx_1114")){
			String szCookies = theJIXComm.GetCookies();
			// Logs only whether cookies exist, not their content.
			tdxLog.e("====", "cookies: " + (TextUtils.isEmpty(szCookies) ? "none" : "present"));

			mbInReq = false;
			//清空清单
			mtdxScrollList.ClearList();
			//返回结果Json格式--也保留一份完整的Json数据,用来显示
			String szJsonGfcx = "[";
			int nCount      = 0;
			int nNum 		= theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for(int nLine = 1;nLine<=nNum;nLine++){
				if (nCount != 0){
					szJsonGfcx += ",";
				}
				theJIXComm.MoveToLine(nLine);
				//股东:123:
				String szGd = theJIXComm.GetItemValueFromID(123);
				//证券:140:
				String szDm = theJIXComm.GetItemValueFromID(140);
				//证券名称:141:
				String szMc = theJIXComm.GetItemValueFromID(141);
				//账户类别:125:
				int nZhlb = theJIXComm.GetItemLongValueFromID(125);
				// A row with no name shows its code in the name column.
				if (TextUtils.isEmpty(szMc)){
					szMc = szDm;
				}
				//可卖股份:201:
				String szSl = null;
				// For one QS id the sellable quantity is read from a different field than 201.
				if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65) {
					szSl = theJIXComm.GetItemValueFromID(5547);
				} else {
					szSl = theJIXComm.GetItemValueFromID(201);
				}
				// Missing, empty or non-positive quantities become "0" and the row is dropped; if
				// parsing throws, the row is skipped outright.
				try {
					if(szSl == null || szSl.length() == 0 || tdxTransfersDataTypeUtil.GetParseInt(szSl) <= 0){
						szSl = "0";
					}
				} catch (Exception e) {
					continue;
				}
				//为0不显示
				if (szSl.equals("0")){
					continue;
				}
				// Under the four foreign-market flags, only rows of the matching account category
				// (60, 67, 62, 63 in that order) are kept.
				if ((!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_JPMC") && nZhlb != 60) ||
						(!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_AUMC") && nZhlb != 67) ||
						(!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_UKMC") && nZhlb != 62)||
						(!TextUtils.isEmpty(mQzQrFlag) && mQzQrFlag.equals("TM_SGMC") && nZhlb != 63)){
					continue;
				}
				// With a non-empty flag, rows of those four categories appear only under their own
				// flag; with an empty flag every row passes to the code checks below.
				if (TextUtils.isEmpty(mQzQrFlag) || ((mQzQrFlag.equals("TM_JPMC") || nZhlb != 60) &&
						(mQzQrFlag.equals("TM_AUMC") || nZhlb != 67) && (mQzQrFlag.equals("TM_UKMC") || nZhlb != 62) &&
						(mQzQrFlag.equals("TM_SGMC") || nZhlb != 63)) ){
					// Code filters by flag follow: TM_MGMC drops all-digit codes, TM_TGMC keeps
					// rows whose field 100 is 4, and XG_AGUNITY_MC keeps 6-digit codes.
					if (mQzQrFlag.equals("TM_GGMC")){
						//港股代码为5位数字
						if (szDm != null && szDm.length() != 5 || !tdxStaticFuns.CheckTextIsNum(szDm)){
							continue;
						}
					}
					else if (mQzQrFlag.equals("TM_HGTMC")){
						//沪股通卖出清单只包含6开头的代码
						if (szDm != null && szDm.length() != 6 || !tdxStaticFuns.CheckTextIsNum(szDm) ||
								(szDm != null && szDm.charAt(0) != '6')){
							continue;
						}
					}
					else if (mQzQrFlag.equals("TM_BGMC")){
						//B股卖出清单只包含2或9开头的代码
						if (szDm != null && szDm.length() != 6 || !tdxStaticFuns.CheckTextIsNum(szDm) ||
								(szDm != null && szDm.charAt(0) != '2' && szDm.charAt(0) != '9')){
							continue;
						}
					}
					else if (mQzQrFlag.equals("TM_SGTMC")){
						//深股通卖出清单不包含2、9、6开头的代码
						if (szDm != null && szDm.length() != 6 || !tdxStaticFuns.CheckTextIsNum(szDm) ||
								(szDm != null && (szDm.charAt(0) == '2' || szDm.charAt(0)=='9' || szDm.charAt(0) == '6'))){
							continue;
						}
					}
					else if (mQzQrFlag.equals("TM_MGMC")){
						if ( tdxStaticFuns.CheckTextIsNum(szDm)){
							continue;
						}
					}
					else if (mQzQrFlag.equals("TM_TGMC")){
						int nScFlag = theJIXComm.GetItemLongValueFromID(100);
						if (nScFlag != 4) {
							continue;
						}
					}
					else if (mQzQrFlag.equals("XG_AGUNITY_MC")){
						if (szDm != null && szDm.length() != 6 || !tdxStaticFuns.CheckTextIsNum(szDm)){
							continue;
						}
					}
					// Host 1 labels rows with DBPMC, which onCxViewClick sends as bRqz false;
					// other hosts use a label that falls to its bRqz true branch.
					String szBz = "卖出";
					if (mHostType == 1){
						szBz = DBPMC;
					}
					// Trims trailing zeros after a decimal point: "1500.00" becomes "1500." and
					// then "1500", and "12.50" becomes "12.5".
					if(szSl.indexOf(".")>0){
						szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
						szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
					}
					mArray = new JSONArray();
					mArray.put(szMc);
					mArray.put(szDm);
					mArray.put(szSl);
					mArray.put(szBz);
					mArray.put(szGd);
					mtdxScrollList.AddListCont(mArray);
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szMc);
					theJsonArray.put(szDm);
					theJsonArray.put(szSl);
					theJsonArray.put(szBz);
					theJsonArray.put(szGd);
					szJsonGfcx += theJsonArray.toString();
					nCount++;
				}
			}
			szJsonGfcx += "]";
			try {
				mJsonArrayCxResult = new JSONArray(szJsonGfcx );
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//发送获取信用的功能号
			if (mHostType == 1){
				if (mJsonArrayXyGfcx != null){
					//把已查询到的信用持仓追加到清单
					for (int nIndex = 0; nIndex < mJsonArrayXyGfcx.length();nIndex++){
						JSONArray jsArr = null;
						try {
							jsArr = mJsonArrayXyGfcx.getJSONArray(nIndex);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mtdxScrollList.AddListCont(jsArr);
						// The break comes after the add, so rows up to index 10001 are appended.
						if(XYSHOW_MAX < nIndex){
							break;
						}
					}
				}
				else if(mQzQrFlag.isEmpty()){
					mbInReq = true;
					mV2JyMcCxCtroller.ReqJsCx(3232, "xygfcx_3202", null);
				}
			}
			else if (mHostType == 0 && mGgtWtOpenFlag == 1 &&
					(mQzQrFlag.equals("TM_GGTMC") || mQzQrFlag.equals("TM_ASGTMC"))){//港股通或深港通
				mbInReq = true;
				mV2JyMcCxCtroller.ReqGgtCccx();
			}

            mtdxScrollList.NotifyDataChanged();
		}
		//信用可卖持仓
		else if(strType.equals("xygfcx_3202") || strType.equals("xygfcx_3202_1")){
			mbInReq = false;
			// With an empty flag the list is not cleared, so credit rows appear after the
			// gfcx_1114 rows already shown.
			if (!mQzQrFlag.isEmpty() && mtdxScrollList != null){
				mtdxScrollList.ClearList();
			}

			//返回结果Json格式--也保留一份完整的Json数据,用来显示
			String szJsonXyGfcx = "[";
			int nCount = 0;
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int nLine = 1; nLine <= nNum; nLine++) {
				theJIXComm.MoveToLine(nLine);
				//证券：140：
				String szDm = theJIXComm.GetItemValueFromID(140);
				//证券名称：141：
				String szMc = theJIXComm.GetItemValueFromID(141);
				//可卖股份：201：
				String szSl = null;
				if (strType.equals("xygfcx_3202_1")){
					szSl = theJIXComm.GetItemValueFromID(200);
				}
				else{
					szSl = theJIXComm.GetItemValueFromID(201);
				}
				try {
					if(szSl == null || szSl.length() == 0 || tdxTransfersDataTypeUtil.GetParseInt(szSl) <= 0){
						szSl = "0";
					}
				} catch (Exception e) {
					continue;
				}
				//为0不显示
				if (szSl.equals("0")){
					continue;
				}
				if(szSl.indexOf(".")>0){
					szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
					szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
				}
				String szBz = RQMC;
				// Rows are shown while nCount is at most 10000, so up to 10001 appear; the cached
				// JSON keeps every row.
				if (nCount <= XYSHOW_MAX){
					mtdxScrollList.AddListCont(szMc, szDm, szSl, szBz);
				}
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				// The comma is added only after a row survives the checks, so skipped rows leave
				// no gaps in the JSON text.
				if (nCount != 0) {
					szJsonXyGfcx += ",";
				}
				szJsonXyGfcx += theJsonArray.toString();
				nCount++;
			}
			szJsonXyGfcx += "]";
			mtdxScrollList.NotifyDataChanged();
			try {
				mJsonArrayXyGfcx = new JSONArray(szJsonXyGfcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//专项融券卖出
		else if(strType.equals("zxrqmc_3410")){
			mbInReq = false;
			if (!mQzQrFlag.isEmpty() && mtdxScrollList != null){
				mtdxScrollList.ClearList();
			}

			//返回结果Json格式--也保留一份完整的Json数据,用来显示
			String szJsonXyGfcx = "[";
			int nCount = 0;
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int nLine = 1; nLine <= nNum; nLine++) {
				theJIXComm.MoveToLine(nLine);
				//证券：140：
				String szDm = theJIXComm.GetItemValueFromID(140);
				//证券名称：141：
				String szMc = theJIXComm.GetItemValueFromID(141);
				//可卖数量：201：
				String szSl = theJIXComm.GetItemValueFromID(201);
				try {
					if(szSl == null || szSl.length() == 0 || tdxTransfersDataTypeUtil.GetParseInt(szSl) <= 0){
						szSl = "0";
					}
				} catch (Exception e) {
					continue;
				}
				//为0不显示
				if (szSl.equals("0")){
					continue;
				}
				if(szSl.indexOf(".")>0){
					szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
					szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
				}
				String szBz = "专项融券卖出";
				if (nCount <= XYSHOW_MAX){
					mtdxScrollList.AddListCont(szMc, szDm, szSl, szBz);
				}
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				if (nCount != 0) {
					szJsonXyGfcx += ",";
				}
				szJsonXyGfcx += theJsonArray.toString();
				nCount++;
			}
			szJsonXyGfcx += "]";
			mtdxScrollList.NotifyDataChanged();
			try {
				mJsonArrayXyGfcx = new JSONArray(szJsonXyGfcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (strType.equals("ggt_ccinfo")){
			mbInReq = false;
			if (!mQzQrFlag.isEmpty() && mtdxScrollList != null){
				mtdxScrollList.ClearList();
			}

			//返回结果Json格式--也保留一份完整的Json数据,用来显示
			String szJsonGgtcx = "[";
			int nCount = 0;
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int nLine = 1; nLine <= nNum; nLine++) {
				if (nCount != 0) {
					szJsonGgtcx += ",";
				}
				theJIXComm.MoveToLine(nLine);
				//证券：140：
				String szDm = theJIXComm.GetItemValueFromID(140);
				//证券名称：141：
				String szMc = theJIXComm.GetItemValueFromID(141);
				//可卖数量：201：
				String szSl = theJIXComm.GetItemValueFromID(201);
				try {
					if(szSl == null || szSl.length() == 0 || tdxTransfersDataTypeUtil.GetParseInt(szSl) <= 0){
						szSl = "0";
					}
				} catch (Exception e) {
					continue;
				}
				//为0不显示
				if (szSl.equals("0")){
					continue;
				}
				if(szSl.indexOf(".")>0){
					szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
					szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
				}
				String szBz = "港股卖出";
				if (nCount <= XYSHOW_MAX){
					mtdxScrollList.AddListCont(szMc, szDm, szSl, szBz);
				}
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				szJsonGgtcx += theJsonArray.toString();
				nCount++;
			}
			szJsonGgtcx += "]";
			mtdxScrollList.NotifyDataChanged();
			try {
				mJsonArrayGgtInfo = new JSONArray(szJsonGgtcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (strType.equals("ghgt_ccinfo")){
			mbInReq = false;
			if (!mQzQrFlag.isEmpty() && mtdxScrollList != null){
				mtdxScrollList.ClearList();
			}

			//返回结果Json格式--也保留一份完整的Json数据,用来显示
			String szJsonGgtcx = "[";
			int nCount = 0;
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int nLine = 1; nLine <= nNum; nLine++) {
				if (nCount != 0) {
					szJsonGgtcx += ",";
				}
				theJIXComm.MoveToLine(nLine);
				//证券：140：
				String szDm = theJIXComm.GetItemValueFromID(140);
				//证券名称：141：
				String szMc = theJIXComm.GetItemValueFromID(141);
				//可卖数量：201：
				String szSl = theJIXComm.GetItemValueFromID(201);
				//账户类别：125：
				String szZhlb = theJIXComm.GetItemValueFromID(125);
				//股东：123：
				String szGd = theJIXComm.GetItemValueFromID(123);
				try {
					if(szSl == null || szSl.length() == 0 || tdxTransfersDataTypeUtil.GetParseInt(szSl) <= 0){
						szSl = "0";
					}
				} catch (Exception e) {
					continue;
				}
				//为0不显示
				if (szSl.equals("0")){
					continue;
				}
				if(szSl.indexOf(".")>0){
					szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
					szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
				}
				String szBz = "";
				if (szZhlb.equals("40")){
					szBz = HGTMC;
				} else if (szZhlb.equals("41")) {
					szBz = SGTMC;
				}

				if (nCount <= XYSHOW_MAX){
					mArray = new JSONArray();
					mArray.put(szMc);
					mArray.put(szDm);
					mArray.put(szSl);
					mArray.put(szBz);
					mArray.put(szGd);
					mtdxScrollList.AddListCont(mArray);
				}

				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szMc);
				theJsonArray.put(szDm);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				theJsonArray.put(szGd);
				szJsonGgtcx += theJsonArray.toString();
				nCount++;
			}
			szJsonGgtcx += "]";
			mtdxScrollList.NotifyDataChanged();
			try {
				mJsonArrayGgtInfo = new JSONArray(szJsonGgtcx);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} 
		// Every non-null mark also goes to the base class.
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**根据代码进行筛选
	 * */
	public void SetInputCode(String szCode){
		if (szCode == null)
			return;
		mtdxScrollList.ClearList();
		int nResultNum = 0;
		int nCount = 0;
		//展示持仓查询的结果
		if (mJsonArrayCxResult != null){
			nResultNum = mJsonArrayCxResult.length();
			JSONArray jsArr = null;
			for (int i = 0;i<nResultNum;i++){
				try {
					//从第一个数组取出清单数组
					jsArr = mJsonArrayCxResult.getJSONArray(i);
					//验证于清单数组中取出代码
					String jsCode = jsArr.getString(1);
					if (jsCode.contains(szCode)){
						mtdxScrollList.AddListCont(jsArr);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			mtdxScrollList.NotifyDataChanged();
		}

		//展示港股通持仓的结果
        if (mJsonArrayGgtInfo != null && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 1) {
            nResultNum = mJsonArrayGgtInfo.length();
            for (int i = 0; i < nResultNum; i++) {
                try {
                    JSONArray jsArr = mJsonArrayGgtInfo.getJSONArray(i);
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

		//展示信用的结果
		if (mHostType == 1 && mJsonArrayXyGfcx != null) {
			JSONArray jsArr = null;
			String jsCode = null;
			for (int i = 0; i < mJsonArrayXyGfcx.length(); i++) {
				try {
					jsArr = mJsonArrayXyGfcx.getJSONArray(i);
					jsCode = jsArr.getString(1);
					if (jsCode.contains(szCode)){
						mtdxScrollList.AddListCont(jsArr);
						// The post-increment lets the loop stop only after the 10002nd credit
						// match has been added.
						if(XYSHOW_MAX < nCount++){
							break;
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			mtdxScrollList.NotifyDataChanged();
		}
	}

	/**根据名字进行筛选
	 * */
	public void SetInputName(String szname){
		if (szname == null)
			return;
		mtdxScrollList.ClearList();
		int nResultNum = 0;
		int nCount = 0;
		//展示持仓查询的结果
		if (mJsonArrayCxResult != null){
			nResultNum = mJsonArrayCxResult.length();
			JSONArray jsArr = null;
			for (int i = 0;i<nResultNum;i++){
				try {
					//从第一个数组取出清单数组
					jsArr = mJsonArrayCxResult.getJSONArray(i);
					//获取名字
					String jsCode = jsArr.getString(0);
					String szGpName = tdxGpInfoToPing.getPinYinHeadChar(jsCode);
					if(szGpName != null){
						szGpName = szGpName.toLowerCase();
					}
					if (szGpName.indexOf(szname.toLowerCase()) != -1){
						mtdxScrollList.AddListCont(jsArr);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			mtdxScrollList.NotifyDataChanged();
		}
		//展示港股通持仓的结果
		if (mJsonArrayGgtInfo != null && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 1) {
			nResultNum = mJsonArrayGgtInfo.length();
			for (int i = 0; i < nResultNum; i++) {
				try {
					JSONArray jsArr = mJsonArrayGgtInfo.getJSONArray(i);
					//获取名字
					String jsCode = jsArr.getString(0);
					String szGpName = tdxGpInfoToPing.getPinYinHeadChar(jsCode);
					if (szGpName != null) {
						szGpName = szGpName.toLowerCase();
					}
					if (szGpName.indexOf(szname.toLowerCase()) != -1) {
						mtdxScrollList.AddListCont(jsArr);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			mtdxScrollList.NotifyDataChanged();
		}

		//展示信用的结果
		if (mHostType == 1 && mJsonArrayXyGfcx != null) {
			JSONArray jsArr = null;
			String jsCode = null;
			for (int i = 0; i < mJsonArrayXyGfcx.length(); i++) {
				try {
					jsArr = mJsonArrayXyGfcx.getJSONArray(i);
					jsCode = jsArr.getString(0);
					String szGpName = tdxGpInfoToPing.getPinYinHeadChar(jsCode);
					if (szGpName != null) {
						szGpName = szGpName.toLowerCase();
					}
					if (szGpName.indexOf(szname.toLowerCase()) != -1) {
						mtdxScrollList.AddListCont(jsArr);
						if (XYSHOW_MAX < nCount++) {
							break;
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			mtdxScrollList.NotifyDataChanged();
		}
	}

	/**
	 * 发送查询请求
	 * */
	protected void onSendReq(){
		if (mV2JyViewCtroller instanceof  V2JyMcCxCtroller){
			mV2JyMcCxCtroller = (V2JyMcCxCtroller)mV2JyViewCtroller;
			//发送查询请求
			mbInReq = true;
			if (mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			mV2JyMcCxCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);

		}
	}

	/**
	 * 发送专项融券卖出查询的请求
	 * */
	private void onSendZxRqmcReq(){
		if (mV2JyViewCtroller instanceof  V2JyMcCxCtroller){
			mV2JyMcCxCtroller = (V2JyMcCxCtroller)mV2JyViewCtroller;
			//发送查询请求
			mbInReq = true;
			if (mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			JSONObject obj = new JSONObject();
			try {
				obj.put("1207", "P");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mV2JyMcCxCtroller.ReqJsCx(3410, "zxrqmc_3410", obj);

		}
	}

	/**
	 * Sends 3232 under the xygfcx_3202 mark. The fields are added only when mRqmcPtcx is 1, with
	 * the position field only when it is non-empty; every call here passes "".
	 */
	protected void onSendQqmcReq(String szPositionString){
		if (mV2JyViewCtroller instanceof  V2JyMcCxCtroller){
			mV2JyMcCxCtroller = (V2JyMcCxCtroller)mV2JyViewCtroller;
			//发送查询请求
			mbInReq = true;
			if (mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}

			JSONObject obj = new JSONObject();
			if (mRqmcPtcx == 1){
				try {
					obj.put("1288", REQUESTLINE_SUM);
					if (szPositionString!= null && szPositionString.length() > 0){
						obj.put("1286", szPositionString);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mV2JyMcCxCtroller.ReqJsCx(3232, "xygfcx_3202", obj);

		}
	}

	/**
	 * Sends 3202 under the xygfcx_3202_1 mark; fields 1207 and 130 are added only when mRqmcPtcx
	 * is 1.
	 */
	protected void onSendQqmc3202Req(){
		if (mV2JyViewCtroller instanceof  V2JyMcCxCtroller){
			mV2JyMcCxCtroller = (V2JyMcCxCtroller)mV2JyViewCtroller;
			//发送查询请求
			mbInReq = true;
			if (mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}

			JSONObject obj = new JSONObject();
			if (mRqmcPtcx == 1){
				try {
					obj.put("1207", "P");
					obj.put("130", 70);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mV2JyMcCxCtroller.ReqJsCx(3202, "xygfcx_3202_1", obj);
		}
	}

	/**
	 * Before ReqGgtCccx, makes the category 40 or 41 shareholder account current. With no such
	 * account it toasts and returns before the dialog is shown, with mbInReq already set true;
	 * with no user info, the request goes out without changing the account.
	 */
	protected void onSendGgtmcReq(String mcType){
		if (mV2JyViewCtroller instanceof  V2JyMcCxCtroller){
			mV2JyMcCxCtroller = (V2JyMcCxCtroller)mV2JyViewCtroller;
			//发送查询请求
			mbInReq = true;

			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo != null) {
				tdxV2JyUserInfo.JyGdInfo gdInfo = null;
				if (mcType.equals("TM_GGTMC")) {
					gdInfo = theV2JyUserInfo.GetQueryGdInfoByZhlb40(40);
				} else if (mcType.equals("TM_ASGTMC")){
					gdInfo = theV2JyUserInfo.GetQueryGdInfoByZhlb40(41);
				}
				if (gdInfo == null) {
					if (mcType.equals("TM_GGTMC")){
						tdxAppFuncs.getInstance().ToastTs("不具备港股通持仓查询权限");
					} else if (mcType.equals("TM_ASGTMC")){
						tdxAppFuncs.getInstance().ToastTs("不具备深港通持仓查询权限");
					}
					return;
				}
				theV2JyUserInfo.SetCurGdInfo(gdInfo);
			}
			if (mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			mV2JyMcCxCtroller.ReqGgtCccx();
		}
	}

	/**
	 * Asks the controller for the combined port-connect holdings after setting mbInReq and showing
	 * the dialog.
	 */
	protected void onSendGhgtmcReq(){
		if (mV2JyViewCtroller instanceof  V2JyMcCxCtroller){
			mV2JyMcCxCtroller = (V2JyMcCxCtroller)mV2JyViewCtroller;
			//发送查询请求
			mbInReq = true;
			if (mTdxSendDataDialog != null){
				mTdxSendDataDialog.show();
			}
			mV2JyMcCxCtroller.ReqGhgtCccx();
		}
	}

	/**
	 * Reads code, kind and shareholder from the tapped row; a missing shareholder becomes "". XG
	 * mode checks code length by flag. Otherwise the kind label decides the call: DBPMC gives bRqz
	 * false, HGTMC and SGTMC go to onGhgtSetCode with 40 or 41, and any other label gives bRqz
	 * true.
	 */
	protected void onCxViewClick(int nNo){
		if (mSelMcListener == null)
			return;
		String szCode = mtdxScrollList.GetCellCont(nNo,1);
		String szBz = mtdxScrollList.GetCellCont(nNo,3);
		String szGd = mtdxScrollList.GetCellCont(nNo,4);
		if (szGd == null || szGd.isEmpty()){
			szGd = "";
		}
		if (tdxAppFuncs.getInstance().IsXGMode()){
			if (mSelMcListener != null) {
				if (mQzQrFlag.equals("TM_GGMC")) {//港股卖出 代码都是5位数的
					if (szCode != null && szCode.length() != 5) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
						mEditDM.setText("");
					} else {
						mSelMcListener.onSetCode(szCode, false, szGd);
					}
				} else if (mQzQrFlag.equals("TM_HGTMC")||
						mQzQrFlag.equals("TM_SGTMC")||
						mQzQrFlag.equals("TM_BGMC")||
						mQzQrFlag.equals("XG_AGUNITY_MC")){
					if (szCode != null && szCode.length() != 6) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
						mEditDM.setText("");
					} else {
						mSelMcListener.onSetCode(szCode, false, szGd);
					}
				}else if (mQzQrFlag.equals("TM_TGMC")){
					mSelMcListener.onSetCode(szCode, false, szGd);
				}
				else {
					mSelMcListener.onSetCode(szCode, false, szGd);
				}
			}
		}
		else {
			if (szBz.equals(DBPMC)){
				mSelMcListener.onSetCode(szCode ,false, szGd);
			}
			else if (szBz.equals(HGTMC)){
				mSelMcListener.onGhgtSetCode(szCode, 40, szGd);
			}
			else if (szBz.equals(SGTMC)){
				mSelMcListener.onGhgtSetCode(szCode, 41, szGd);
			}
			else{
				mSelMcListener.onSetCode(szCode ,true, szGd);
			}
		}
	}
	
	/**设置代码选择的回调
	 * */
	public void SetOnSelMcListener(OnSelMcListener l){
		// Needed before the input button is used, because some of its paths call the listener
		// without a null check.
		mSelMcListener = l;
	}
	/**代码选择时用这个进行通知
	 * */
	public interface 
	OnSelMcListener{
		/**
		 * 设置证券代码（可融资融券卖出调用）
		 * @param bRqz true 融券证券 ，false 定义卖出
		 */
		void onSetCode(String code,boolean bRqz, String szGd);

		//沪港通/深港通持仓按传入的账户类别进行判断
		void onGhgtSetCode(String code, int zhlb, String szGd);
	}

	/**
	 * Resends only the generic query, whatever the flag, and leaves the caches as they are.
	 */
	public void ReSetCxList(){
		onSendReq();
	}

	/**
	 * True only when the whole string is one or more ASCII digits; an empty string returns false.
	 */
	private boolean checkNum(String args) {
		Pattern p = Pattern.compile("([0-9]+)");
		Matcher m = p.matcher(args);
		return m.matches();
	}


}
