/*
 * Builds a full-screen stock search screen for trading functions, made of a title bar with a back
 * button, a search box with an enter button, a zone, and a list. The list shows either the saved
 * search history with a closing "clear" row, or live search results. Each text change in the box
 * clears mGpxxList and starts a lookup. Most flags use a quote-server symbol search (QueryHqGpdm),
 * whose reply arrives in OnHqRec. Four overseas flags use a trade-server query
 * (QueryOtherOutside), whose reply arrives in OnRecTqlData. A row pick or the enter key goes
 * through CheckGpdmView, which checks the code against mViewFlag before calling mSelGgListener,
 * and the pick is saved to history. The text-change branch of onNotify reads mEditDM, which only
 * InitView creates, so the view must be built before edit events arrive.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.SearchGgRecord;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class JyUISearchGgView extends JySearchGgBaseView {
	/**
	 * One row of the list, holding a code, a name and a market set code. The same type carries
	 * both history entries and search results.
	 */
	public class XGgpxx {
		public String mStrCode;
		public String mStrName;
		public int nSetCode;
	}

	/**
	 * View ids for the child containers built in InitView. ID_TITLE is used for the title text
	 * view.
	 */
	private static final int DIALOG_TOP = 4097; //搜索区域
	private static final int DIALOG_VIEW = 4098; //推荐自选股列表区域
	private static final int DIALOG_DM = 4099; //搜索框区域
	private static final int DIALOG_TITLE = 4100; //标题栏区域
	private static final int DIALOG_LIST = 4101;  //列表区域
	private static final int ID_TITLE = 0x00002000;
	/**
	 * Send mark for QueryOtherOutside requests; it equals the literal passed there. OnRecTqlData
	 * parses a successful reply only when its mark matches this value.
	 */
	private static final String FLAG_OUTSIDE_SCCX = "outside_sccx_102";
	private LinearLayout mLayoutTjxgZone = null; //我的自选
	private float mTitleFont = 0; //标题字体
	private int mTitleBarHeight = 0; //标题栏高度
	private int mTitleBarIconWidth = 0; //返回键宽度
	private int mTitleBarIconHeight = 0; //返回建高度
	private int mTitleBarEdge = 0; //标题栏距离屏幕边缘
	private int mRightImgWidth = 0; // 清除按钮宽高
	private boolean mbAutoJumpFlag = false;//是否自动跳转
	
	
	private int mEdge_RL = 0;
	private int mSearchHeight = 0; //搜索框高度
	private float mSearchFont = 0; //搜索框字体
	
	private int mSearch_HistoryHeight = 0; //历史记录高度
	private float mSearch_HistoryFont = 0;//历史记录文字大小

	private int mSearch_textColor_sel = 0;  //主题色
	private int mSearch_textColor_unsel = 0; //浅色
	private int mBackColor_sel = 0; //背景色
	private int mBackColor = 0;
	private int mAddedTxtColor = 0; //已添加文字颜色
	private LinearLayout.LayoutParams mLP_TS = null;
 	private LinearLayout.LayoutParams mLP_DEL = null;
	private LinearLayout.LayoutParams mLP_LSIT = null;

	private int mListHeight = 0; //listview高度
	private int mRowHeight = 0;   //每行item的高度
	private int mDELHeight = 0;
	private int mRecordNum = 0;
	private tdxEditText mEditDM = null;
	private Dialog mDialog = null;
	private PyxgListAdapter mPyxgListAdapter;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

	private tdxTextView mPreviousCheckedBtn = null; // 上一个被选中的button,讲其背景颜色设置为未选中状态

	private boolean mbChecked = false;
	/**
	 * Market filters sent by QueryHqGpdm. Every branch there assigns all five before the JSON is
	 * built, so these initial values never reach a request.
	 */
	private int mCfgSearchQH = 1;
	private int mCfgSearchMG = 1;
	private int mCfgSearchSH = 1;
	private int mCfgSearchGG = 1;
	private int mCfgSearchOther = 1;//是否查询其他市场
	/**
	 * Function flag that picks the validation rules, the search markets and the row layout.
	 * setBundleData can store null here, and InitView turns null back into an empty string.
	 */
	private String mViewFlag = ""; //功能标识
	
	private String mJySearchDialogHintTxt = " 请输入股票代码/首字母";

	private SearchGgRecord mSearchGgRecord;
	/**
	 * Shared by history and search results. It is cleared on every text change and on every
	 * history reload, so it only ever holds one of the two.
	 */
	private ArrayList<XGgpxx> mGpxxList; //原始的名称+代码对
	private boolean mbSearchResult; //用于决定adapter的getcount的个数, true为返回搜索的结果, false为返回清除按钮
	private float mGpNameFont;
	private float mGpCodeFont;
	private float mGpMarketFont;
	private float mGpAddedFont;
	private int mGpNameColor;
	private int mGpCodeColor;
	private int mGpMarketColor;
	
	/**
	 * Sizes and colours are loaded before any view is built. History is read here while
	 * mPyxgListAdapter is still null, so getSearchHistoryRecords only fills the list and skips the
	 * notify.
	 */
	public JyUISearchGgView(Context context) {
		super(context);
		LoadXtFontAndEdgeSet();//加载字体、边距参数配置
		LoadXtColorSet(); //加载颜色设置
		mSearchGgRecord = new SearchGgRecord(context);
		if (mtdxSessionMgrProtocol == null) {
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine
					.GetSessionMgrProtocol();
		}
		mGpxxList = new ArrayList<XGgpxx>();
		getSearchHistoryRecords();
	}
	
	/**
	 * Each size is the configured value scaled by the screen rate: heights by GetVRate and widths
	 * and edges by GetHRate. Fonts go through GetFontSize1080. The hint text comes from config,
	 * with the built-in hint as the default.
	 */
	protected void LoadXtFontAndEdgeSet() {
		mTitleFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetTopBarFontInfo(
						"Font"));
		mTitleBarHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge(
				"Height") * tdxAppFuncs.getInstance()
				.GetVRate());
		mTitleBarIconWidth = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge(
				"IconX") * tdxAppFuncs.getInstance()
				.GetHRate());
		mTitleBarIconHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge(
				"IconY") * tdxAppFuncs.getInstance()
				.GetVRate());
		mTitleBarEdge = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge(
				"Edge") * tdxAppFuncs.getInstance()
				.GetHRate());

		mSearchHeight = (int) (tdxSizeSetV2.getInstance().GetSearchEdge(
				"Height")
				* tdxAppFuncs.getInstance().GetVRate());
		mSearchFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSearchEdge(
						"Font"));
		mEdge_RL = (int) (tdxSizeSetV2.getInstance().GetSearchEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
		mSearch_HistoryHeight = (int) (tdxSizeSetV2.getInstance().GetSearch_historyEdge(
				"Height1")
				* tdxAppFuncs.getInstance().GetVRate());
		mSearch_HistoryFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo(
						"Font1"));
		mGpNameFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo(
						"Font2"));
		mGpCodeFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo(
						"FontCode1"));
		mGpMarketFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo(
						"FontType"));
		mGpAddedFont = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo(
						"FontAdded"));
		mJySearchDialogHintTxt = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYSEARCHHINTTXT",
				" 请输入股票代码/首字母");
		mRightImgWidth = tdxAppFuncs.getInstance().GetValueByVRate(25);
	}

	/**
	 * Caches the search and history colours that the list rows, the zone and the clear row reuse,
	 * so each row build does not query the colour set again.
	 */
	protected void LoadXtColorSet() {
		mSearch_textColor_sel = tdxColorSetV2.getInstance().GetSearchColor(
				"QuickTxtColor2");
		mSearch_textColor_unsel = tdxColorSetV2.getInstance().GetSearchColor(
				"QuickTxtColor1");
		mBackColor_sel = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"BackColor_Sel");
		mAddedTxtColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"AddedTxtColor");
		mGpNameColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"TxtColor");
		mGpCodeColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"SubTxtColor");
		mGpMarketColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"TypeTxtColor");
		mBackColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"BackColor");
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// 创建总的一个layout, 将标题栏和titleView添加到总的layout中
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);//VERTICAL垂直空间内排列
		int backColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor(
				"BackColor");
		theLayout.setBackgroundColor(backColor);
		SetShowView(theLayout);
		LinearLayout layoutTitle = new LinearLayout(context);
		LinearLayout layoutTop = new LinearLayout(context);
		mLayoutTjxgZone = new LinearLayout(context);
		LinearLayout LayoutList = new LinearLayout(context);
		
		//LayoutParams设置指定自身宽、高的属性
		LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleBarHeight);
		// The search strip is 10% taller than the app's dialog top height, and the search box row
		// is centred vertically inside it.
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetDlgTopHeight() * 1.1f));
		LP_Top.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout.LayoutParams LP_TjxgZone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mSearchHeight);
		LP_GG.setMargins(mEdge_RL, 0, mEdge_RL, 0);
		LP_GG.gravity = Gravity.CENTER_VERTICAL;

		//标题栏
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		//标题栏背景色, 未配置时使用顶栏背景色
		int backCOlor = tdxColorSetV2.getInstance().GetTradeBarColor("TradeSearchBackColor");
		if (backCOlor == 0) {
			backCOlor = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
		}
		layoutTitle.setBackgroundColor(backCOlor);
		layoutTitle.setId(DIALOG_TITLE);
		layoutTitle.setLayoutParams(LP_Titile);
		
		//搜索区域
		layoutTop.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutTop.setGravity(Gravity.CENTER_VERTICAL);
		layoutTop.setPadding((int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0, (int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0);
		
		// 我的自选股
		mLayoutTjxgZone.setOrientation(LinearLayout.VERTICAL);
		mLayoutTjxgZone.setId(DIALOG_VIEW);
		mLayoutTjxgZone.setBackgroundColor(mBackColor);
		mLayoutTjxgZone.setLayoutParams(LP_TjxgZone);
		
		//列表区域
		LayoutList.setId(DIALOG_LIST);
		LayoutList.setLayoutParams(LP_List);
		
		theLayout.addView(layoutTitle);
		theLayout.addView(layoutTop);
		theLayout.addView(mLayoutTjxgZone);
		theLayout.addView(LayoutList);

		//标题区域 返回键
		LinearLayout.LayoutParams LP_Back=new LinearLayout.LayoutParams(mTitleBarIconWidth, mTitleBarIconHeight);
		LP_Back.leftMargin = mTitleBarEdge;
		LP_Back.gravity = Gravity.CENTER_VERTICAL; //gravity在getLayoutParams中的作用是设置view自身处于父容器的位置
		tdxImageButton imgBack = new tdxImageButton(mContext);
		imgBack.SetResName("img_back", "img_back");
		imgBack.setImgPadding((int) (0 * tdxAppFuncs.getInstance().GetHRate()), (int) (20 * tdxAppFuncs.getInstance().GetHRate()), (int) (20 * tdxAppFuncs.getInstance().GetHRate()), (int) (20 * tdxAppFuncs.getInstance().GetHRate()));
		layoutTitle.addView(imgBack, LP_Back); //layoutTitle包含imgBack,先获取一下父容器类型，然后根据父容器类型来设置
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//点击onBackBtn执行函数
				if (mSelGgListener != null) {
					mSelGgListener.onBackBtn();
				}
			}
		});

		//搜索框及进入按钮
		RelativeLayout mDmLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams LP_mDMLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mSearchHeight);
		LP_mDMLayout.setMargins((int) (10 * tdxAppFuncs.getInstance().GetHRate()), (int) (0 * tdxAppFuncs.getInstance().GetHRate()), (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);
		mDmLayout.setLayoutParams(LP_mDMLayout);

		RelativeLayout layoutImageBtn = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mSearchHeight);
		LP_Imagebtn.setMargins(0, 0, 0, 0);
		LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		layoutImageBtn.setLayoutParams(LP_Imagebtn);
		layoutImageBtn.setGravity(Gravity.CENTER);
		
		
		RelativeLayout.LayoutParams LP_ImageBtn=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		TextView mImageBtnOkBig = new TextView(mContext);
		// Handles the enter button. For the JP, AU, UK and SG flags, any non-empty text is passed
		// straight to the listener with no check. A 5- or 6-digit number goes to CheckGpdmView.
		// Other digit strings go raw to the listener under TM_TGMR, or are zero-padded under
		// TM_GGMR in XG mode (for example "700" becomes "00700"); otherwise a toast is shown and
		// the box is cleared. Non-numeric text is validated only in XG mode.
		layoutImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String szInput = mEditDM.getText().toString().trim();
				if (mViewFlag != null && mEditDM != null) {
					if (mViewFlag.equals("TM_JPMR") || mViewFlag.equals("TM_AUMR") || mViewFlag.equals("TM_UKMR") || mViewFlag.equals("TM_SGMR")) {
						if (mEditDM.getText().toString().length() == 0) {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
						} else if (mSelGgListener != null) {
							mSelGgListener.onSelGg(-1, mEditDM.getText().toString().trim(), "");
						}
						return;
					}
				}
				if (tdxStaticFuns.CheckTextIsNum(szInput)) {
					if (mEditDM != null&&szInput.length() == 6 || szInput.length()==5) {
					    CheckGpdmView(-1, mEditDM.getText().toString().trim(),"");
					} else if (mEditDM.getText().toString().length() == 0) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
					} else if (mViewFlag != null && mViewFlag.equals("TM_TGMR") && mEditDM != null) {
						if (mSelGgListener != null) {
							mSelGgListener.onSelGg(-1, mEditDM.getText().toString().trim(), "");
							return;
						}
						return;
					} else if (tdxAppFuncs.getInstance().IsXGMode() && mViewFlag.equals("TM_GGMR")) {
						String szGpdm = CoverGgdm(szInput);
						CheckGpdmView(-1,szGpdm,"");
						
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
						mEditDM.setText("");
					}
				} else if (mEditDM != null && mEditDM.getText().toString().length() != 0) {
					if (tdxAppFuncs.getInstance().IsXGMode()) {
						CheckGpdmView(-1, mEditDM.getText().toString().trim(),"");
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("只能输入股票代码"));
					}
				} else if (mEditDM.getText().toString().length() == 0) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
				}
			}
		});
		mImageBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("进入"));
		mImageBtnOkBig.setTextColor(Color.WHITE);
		mImageBtnOkBig.setGravity(Gravity.CENTER);
		layoutImageBtn.addView(mImageBtnOkBig,LP_ImageBtn);
		layoutImageBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gpss_button"));
		// The title takes the screen width minus 100 scaled units. The title bar and back button
		// are not laid out yet, so both getWidth calls return 0 and the left margin works out to
		// -mTitleBarEdge.
		LinearLayout.LayoutParams LP_DM = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - (int) (100 * tdxAppFuncs.getInstance().GetHRate()),LinearLayout.LayoutParams.MATCH_PARENT);
		LP_DM.setMargins(layoutTitle.getWidth() - imgBack.getWidth() - mTitleBarEdge,0,0,0);
		tdxTextView title = new tdxTextView(context,1);
		title.setId(ID_TITLE);
		title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("股票查询"));
		title.setTextSize(mTitleFont);
		title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		title.setLayoutParams(LP_DM);
		layoutTitle.addView(title,LP_DM);
		
		// 输入框
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.SetIsKbBottom(false);
		mEditDM.setId(DIALOG_DM);
		mEditDM.SetKeyBoardType(1);
		mEditDM.setTextColor(tdxColorSetV2.getInstance().GetSearchColor("TxtColor"));
		mEditDM.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_edit"));
		mEditDM.setPadding((int)(60 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
		mEditDM.setTextSize(mSearchFont);
		mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(mJySearchDialogHintTxt));
		mEditDM.setHintTextColor( tdxColorSetV2.getInstance().GetSearchColor("NoteTxtColor") );

		mEditDM.SetTdxLen(11);
		mEditDM.SetNoBackGround();
		mEditDM.SetTdxType(0);
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_GG);
		mDmLayout.addView(mEditDM);
		mDmLayout.addView(layoutImageBtn);
		layoutTop.addView(mDmLayout);

		// 列表
		ListView theListViwe = new ListView(mContext);
		mPyxgListAdapter = new PyxgListAdapter();

		// 去除滚动条发光区域
		theListViwe.setVerticalFadingEdgeEnabled(false);
		theListViwe.setVerticalScrollBarEnabled(false);
		// The empty header shifts ListView positions by one. Rows are clicked through their own
		// listeners, which carry adapter positions, so the header does not offset the chosen
		// index.
		theListViwe.addHeaderView(new ViewStub(mContext));
		theListViwe.setAdapter(mPyxgListAdapter);
		//分割线设置
		theListViwe.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetSearch_HistoryColor("DivideColor")));
		theListViwe.setDividerHeight(tdxAppFuncs.getInstance().GetValueByVRate(1));
		
		LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutList.addView(theListViwe, LP_Listview);
		theListViwe.setBackgroundColor(backColor);
		// Guards against setBundleData having stored null before the view was built, because later
		// code calls mViewFlag.equals directly.
		if (mViewFlag == null) {
			mViewFlag = "";
		}
		return theLayout;
	}

	// 设置全屏的dialog显示
	public void showDialog() {
		if (mDialog == null) {
			String strDialogType =  "dialog_jylogin";
			mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(),
			tdxResourceUtil.getStyleId(mContext,strDialogType));
			mDialog.setContentView(InitView(tdxAppFuncs.getInstance().GetHandler(), tdxAppFuncs.getInstance().getMainActivity()));
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					ExitView();
				}
			});
			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = tdxAppFuncs.getInstance().GetHeight();
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		if (nErrFlag != 0) {
			tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if (nReturnNo < 0) {
				tdxMessageBox(theJIXComm.GetErrmsg());
			} else if (szSendMark.equals(FLAG_OUTSIDE_SCCX)) { 
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);
					String szDm = theJIXComm.GetItemValueFromID(140);
					String szMc = theJIXComm.GetItemValueFromID(141);
					int nScflag = theJIXComm.GetItemLongValueFromID(100);
					XGgpxx gpxx = new XGgpxx();
					gpxx.nSetCode = nScflag;
					gpxx.mStrCode = szDm;
					gpxx.mStrName = szMc;
					if(!tdxStaticFuns.IsZs(gpxx.mStrCode, gpxx.nSetCode)) {
						mGpxxList.add(gpxx);
					}
				}
				mPyxgListAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
		if(nErrFlag == 0) {
			if(szFuncName.equals("HQREQ_FPPHREQ") || szFuncName.equals("HQREQ_MPFINDSYMBOL")) {
				try {
					JSONArray jsonArr = new JSONArray(szJsonResult);
					mGpxxList.clear();
					for(int i=0; i<jsonArr.length(); i++) {
						JSONArray jsArr = new JSONArray(jsonArr.getString(i));
						XGgpxx gpxx = new XGgpxx();
						gpxx.nSetCode = jsArr.getInt(0);
						gpxx.mStrCode = jsArr.getString(1);
						gpxx.mStrName = jsArr.getString(2);
						if(!tdxStaticFuns.IsZs(gpxx.mStrCode, gpxx.nSetCode)) {
							mGpxxList.add(gpxx);
						}
					}
					mPyxgListAdapter.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		super.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
	}
	
	// 获取输入历史信息
	protected void getSearchHistoryRecords() {
		// The history string is split on ';', and field 9225 gives the entry count. Entry i reads
		// its set code, code and name from fields 3i+1, 3i+2 and 3i+3, so field 0 is never read;
		// entry 1, for example, uses fields 4, 5 and 6. The count must be numeric, and the split
		// array must hold at least 3*count+1 fields. An unparsable set code leaves nSetCode at 0.
		String[] recordArr = mSearchGgRecord.GetJavaViewInfo(9226).split(";");
		int nRecordNum = Integer.parseInt(mSearchGgRecord.GetJavaViewInfo(9225));
		mGpxxList.clear();
		for (int i=0; i<nRecordNum; i++) {
			XGgpxx gpxx = new XGgpxx();
			gpxx.mStrName = recordArr[i*3+3];
			gpxx.mStrCode = recordArr[i*3+2];
			try {
				gpxx.nSetCode = Integer.parseInt(recordArr[i*3+1]);
			} catch (Exception e) {}
			mGpxxList.add(gpxx);
		}
		
		if(mPyxgListAdapter != null) {
			mPyxgListAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Builds a one-line history caption on the history background. It uses a fixed 35-unit font
	 * and a row height of 45 scaled units.
	 */
	protected View CreateTitleView() { // 历史记录标题 "以下为历史记录"
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setBackgroundColor(mBackColor);
		tdxZdyTextView theTitle = new tdxZdyTextView(mContext);
		theTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("以下为历史记录"));
		theTitle.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("NoteTxtColor"));
		theTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
		theTitle.setTextAlign(257);
		
		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(45));
		theLayout.addView(theTitle, LP_Title);

		return theLayout;
	}

	/**
	 * Builds a fresh row on every call, ignoring convertView. For the JP, AU, UK and SG flags, the
	 * name takes 3/5 of the screen width and the code and market label take 1/5 each; the loop has
	 * no case 3 there, so only three cells are added. For example, at a width of 1080 the cells
	 * are 648, 216 and 216. All other flags get four 270-wide cells, the last being the watchlist
	 * add control.
	 */
	protected View CreateListItemView(View convertView, final int nNo) {
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setBackgroundColor(mBackColor);
	    theLayout.setOrientation(LinearLayout.HORIZONTAL);
	    // Blocking descendant focus keeps the row itself able to take the click that runs
	    // onClickItem.
	    theLayout.setDescendantFocusability( ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	    theLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickItem(nNo);
			}
		});
	    
		int width = tdxAppFuncs.getInstance().GetWidth();
		
	    if(!TextUtils.isEmpty(mViewFlag) && (mViewFlag.equals("TM_JPMR") || mViewFlag.equals("TM_AUMR") || mViewFlag.equals("TM_UKMR") || mViewFlag.equals("TM_SGMR"))) { //日本、澳洲、英国、新加坡市场
	    	LinearLayout.LayoutParams lp_item1 = new LinearLayout.LayoutParams(width / 5 * 3, (int) (tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height2") * tdxAppFuncs.getInstance().GetVRate()));
	    	LinearLayout.LayoutParams lp_item2 = new LinearLayout.LayoutParams(width / 5 * 1, (int) (tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height2") * tdxAppFuncs.getInstance().GetVRate()));
	    	for(int i=0; i<4; i++) {
	    		tdxTextView itemTV = new tdxTextView(mContext,1);
	    		itemTV.SetPadding(0,0,0,0);
				// nNo must be below mGpxxList.size(). The adapter ensures this in both modes.
				XGgpxx gpxx = mGpxxList.get(nNo);
				switch(i) {
		    	case 0:
		    		itemTV.setText(gpxx.mStrName);
		    		itemTV.setGravity(Gravity.LEFT);
		    		itemTV.setTextSize(mGpNameFont);
		    		itemTV.setTextColor(mGpNameColor);
		    		theLayout.addView(itemTV, lp_item1);
		    		break;
		    	case 1:
		    		itemTV.setText(gpxx.mStrCode);
		    		itemTV.setTextSize(mGpCodeFont);
		    		itemTV.setTextColor(mGpCodeColor);
		    		theLayout.addView(itemTV, lp_item2);
		    		break;
		    	case 2: 
		    		itemTV.setText(convertOutside(gpxx.nSetCode));//市场	
		    		itemTV.setTextSize(mGpCodeFont);
		    		itemTV.setTextColor(mGpCodeColor);
		    		theLayout.addView(itemTV, lp_item2);
		    		break;
	    		}
	    	}
	    }else {
	    	LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(width / 4, (int) (tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height2") * tdxAppFuncs.getInstance().GetVRate()));
	    	
	    	for(int i=0; i<4; i++) {
	    		tdxTextView itemTV = new tdxTextView(mContext,1);
	    		itemTV.SetPadding(0,0,0,0);
				XGgpxx gpxx = mGpxxList.get(nNo);
				switch(i) {
		    	case 0:
		    		itemTV.setText(gpxx.mStrName);
		    		itemTV.setGravity(Gravity.LEFT);
		    		itemTV.setTextSize(mGpNameFont);
		    		itemTV.setTextColor(mGpNameColor);
		    		theLayout.addView(itemTV, lp_item);
		    		break;
		    	case 1:
		    		itemTV.setText(gpxx.mStrCode);
		    		itemTV.setTextSize(mGpCodeFont);
		    		itemTV.setTextColor(mGpCodeColor);
		    		theLayout.addView(itemTV, lp_item);
		    		break;
		    	case 2: 
		    		itemTV.setText(tdxStaticFuns.GetKeyGuyTypeStr(gpxx.nSetCode, gpxx.mStrCode));//市场	
		    		itemTV.setTextSize(mGpMarketFont);
		    		itemTV.setTextColor(mGpMarketColor);
		    		theLayout.addView(itemTV, lp_item);
		    		break;
		    	case 3: 
		    		LinearLayout layoutAdd = new LinearLayout(mContext);
		    		LinearLayout.LayoutParams lp_itemtv = new LinearLayout.LayoutParams((int)(60 * tdxAppFuncs.getInstance().GetHRate()), (int)(60 * tdxAppFuncs.getInstance().GetVRate()));
		    		lp_itemtv.gravity = Gravity.CENTER_VERTICAL;
		    		lp_itemtv.leftMargin = (int)(50 * tdxAppFuncs.getInstance().GetHRate());

					// The add cell starts as the "added" text when the stock is already on the
					// watchlist, and as the add-button image otherwise.
					if (tdxAppFuncs.getInstance().IsInZxg(gpxx.mStrCode, gpxx.nSetCode)) {
						itemTV.setText(tdxAppFuncs.getInstance().ConvertJT2FT("已添加"));
						itemTV.setTextColor(mAddedTxtColor);
						itemTV.setTextSize(mGpAddedFont);
					} else {
						itemTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("addbtn_normal"));
					}

		    		itemTV.SetCommboxFlag(true);
		    		itemTV.setFocusable(false);//去掉虚框
		    		// Adds the stock to the watchlist and switches this cell to the added look in
		    		// place, without rebuilding the row. A click on a stock that is already added
		    		// does nothing, and the row's own click is not triggered.
		    		itemTV.setOnClickListener(new View.OnClickListener() {

		    			@Override
		    			public void onClick(View v) {

		    				if(!tdxAppFuncs.getInstance().IsInZxg(gpxx.mStrCode, gpxx.nSetCode)) {
		    					tdxAppFuncs.getInstance().AddZxg(gpxx.mStrCode, gpxx.nSetCode);
		    					((tdxTextView)v).setText(tdxAppFuncs.getInstance().ConvertJT2FT("已添加"));
		    					((tdxTextView)v).setTextColor(mAddedTxtColor);
								((tdxTextView)v).setTextSize(mGpAddedFont);
		    					v.setBackgroundDrawable(null);
		    				}
		    			}
					});
		    		layoutAdd.addView(itemTV,lp_itemtv);
					theLayout.addView(layoutAdd, lp_item);
		    	    break;
	    		}
	    	}
	    }
		return theLayout;
	}

	private String convertOutside(int nSetcode) {
		// Maps the overseas market set codes 60, 67, 62 and 63 to short labels. These are the
		// codes onNotify sends per flag; any other code gives an empty label.
		return nSetcode == 60 ? "JP" : nSetcode == 67 ? "AU": nSetcode == 62 ? "UK" : nSetcode == 63 ? "SG" : "";
	}
	

	/**
	 * Built as the extra last row in history mode. Its click clears the stored history and reloads
	 * it, which empties mGpxxList and changes the adapter count.
	 */
	protected View CreateClearView() { //底部清除历史搜索记录选项
		RelativeLayout theLayout = new RelativeLayout(mContext);
		theLayout.setBackgroundColor(mBackColor);
		theLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				tdxAppFuncs.getInstance().ClearSearchRecord(); //清除搜索历史
				getSearchHistoryRecords(); //重新获取历史, 否则再次点击搜索框时, 仍然会有历史
			}
		});
		RelativeLayout.LayoutParams lp_clearTxt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height3") * tdxAppFuncs.getInstance().GetVRate()));
		lp_clearTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
		tdxTextView clearText = new tdxTextView(mContext,1);
		clearText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("点击清除历史查询记录"));
		clearText.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("CtrlTxtColor"));
		clearText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("Font3")));
		theLayout.addView(clearText, lp_clearTxt);
		return theLayout;
	}
	

	/**
	 * An empty list is rejected with a toast. Otherwise the chosen row is validated and handed on
	 * through CheckGpdmView, and the dialog is cancelled after 300 ms, which also runs the dismiss
	 * listener. The record is added to history whether or not the validation passed.
	 */
	protected void onClickItem(int pos) {
		
		if(mGpxxList != null && mGpxxList.size() < 1) {
			tdxAppFuncs.getInstance().ToastTs("搜索数据异常");
			return;
		}
		final XGgpxx gpxx = mGpxxList.get(pos);
		if(gpxx != null) {
			CheckGpdmView(gpxx.nSetCode, gpxx.mStrCode, gpxx.mStrName);
			
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mDialog != null) {
						mDialog.cancel();
					}
				}
			}, 300);

			//向历史搜索中添加该记录
			mSearchGgRecord.AddRecord(gpxx.nSetCode, gpxx.mStrCode, gpxx.mStrName);
		}
	}
	
	//判断并提示是否能交易 该证券,如可交易进行回调
	private void CheckGpdmView(int nSetCode, String gpdm, String gpmc){
		if (mSelGgListener != null) {
			if (tdxAppFuncs.getInstance().IsXGMode()) {
				if (mViewFlag.equals("TM_GGMR")) {
					if (gpdm == null || gpdm.length() != 5|| !tdxStaticFuns.CheckTextIsNum(gpdm)) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易港股"));
					}else {
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc);
					}
				}else if(mViewFlag.equals("TM_BGMR")){
					if (gpdm == null || gpdm.length() != 6) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
					} else if (gpdm.charAt(0) == '9' || gpdm.charAt(0) == '2') {
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc);
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
					}
				}else if(mViewFlag.equals("TM_HGTMR")){
					if (gpdm == null || gpdm.length() != 6) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
					} else if (gpdm.charAt(0) == '6') {
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc);
						return;
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
					}
				}else if(mViewFlag.equals("TM_SGTMR")){
					if (gpdm == null || gpdm.length() != 6) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
					}else if(gpdm.charAt(0)== '2'|| gpdm.charAt(0)== '9'|| gpdm.charAt(0)== '6'){
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
					}else{
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc); 
					}
				}else if(mViewFlag.equals("TM_MGMR")){
					if (gpdm == null || gpdm.length() <= 0) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
					}else if(CheckMg(gpdm.charAt(0))){
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc); 
					}else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
					}

				}else if(mViewFlag.equals("TM_TGMR")){
					if(nSetCode != 4){
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易台股"));
					} else{
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc); 
					}
				} else if (mViewFlag.equals("XG_AGUNITY_MR")) {
					if (gpdm != null && gpdm.length() == 6) {
						mSelGgListener.onSelGg(nSetCode, gpdm,gpmc);
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误"));
					}
				}
				else {
					mSelGgListener.onSelGg(nSetCode, gpdm,gpmc);
				}
			}else {
				mSelGgListener.onSelGg(nSetCode, gpdm,gpmc);
			}		
		}
	}

	/**
	 * True only when the character is a single ASCII letter. The pattern is compiled again on
	 * every call.
	 */
	private boolean CheckMg(char txt){
		Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(String.valueOf(txt));
        return m.matches();
	}
	
	/**
	 * Left-pads codes of 1 to 4 characters to 5 with zeros, so "5" becomes "00005" and "700"
	 * becomes "00700". All-zero input such as "000" is left as it is. Empty input and codes of 5
	 * or more characters come back unchanged, and digits are not checked.
	 */
	public String CoverGgdm(String gpdm) {
		if (gpdm.length() == 1) {// 0000
			if (!gpdm.equals("0")) {
				gpdm = "0000" + gpdm;
			}
		} else if (gpdm.length() == 2) { // 000
			if (!gpdm.equals("00")) {
				gpdm = "000" + gpdm;
			}
		} else if (gpdm.length() == 3) { // 00
			if (!gpdm.equals("000")) {
				gpdm = "00" + gpdm;
			}
		} else if (gpdm.length() == 4) { // 0
			if (!gpdm.equals("0000")) {
				gpdm = "0" + gpdm;
			}
		}
		return gpdm;
	}
	
	@Override
	public int onNotify(final int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDMMSG_KEYBOARDENTER:
			if(mGpxxList != null && mGpxxList.size() >= 1) { //软键盘点击搜索键, 取第一个结果
				onClickItem(0);
			}
	        	break;
		// On a text change the list is emptied first, so stale rows never mix with new replies.
		case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED:
			if (mEditDM != null) {
				String szDm = mEditDM.getText().toString().trim();

					 //清空搜索结果
					if(mGpxxList != null) {
						 mGpxxList.clear();
						 if(mPyxgListAdapter != null) {
							 mPyxgListAdapter.notifyDataSetChanged();
						 }
					}
					
					// Non-empty text switches the list to search mode and hides the zone. The four
					// overseas flags query the trade server with the unpadded text and then break
					// out of the switch, so they skip QueryHqGpdm. Under TM_GGMR the padded code
					// goes to the quote search.
					if (!szDm.isEmpty()) {
						mbSearchResult = true;
						mLayoutTjxgZone.setVisibility(View.GONE);
						String szGpdm = szDm;
						// mViewFlag.equals runs here before the isEmpty check below, so this
						// relies on the flag being non-null.
						if (mViewFlag.equals("TM_GGMR")) {
							szGpdm = CoverGgdm(szDm);
						}
						if (!TextUtils.isEmpty(mViewFlag)) {
							if (mViewFlag.equals("TM_JPMR")) {
								QueryOtherOutside(szDm, "60");
								break;
							} else if (mViewFlag.equals("TM_AUMR")) {
								QueryOtherOutside(szDm, "67");
								break;
							} else if (mViewFlag.equals("TM_UKMR")) {
								QueryOtherOutside(szDm, "62");
								break;
							} else if (mViewFlag.equals("TM_SGMR")) {
								QueryOtherOutside(szDm, "63");
								break;
							}
						}
						QueryHqGpdm(szGpdm);
					} else {
						// Empty text returns the list to history mode, shows the zone and reloads
						// the stored records.
						mbSearchResult = false;
						mLayoutTjxgZone.setVisibility(View.VISIBLE);
						mbChecked = false;
						getSearchHistoryRecords(); //移除股票代码, 获取历史搜索结果
						if(mPreviousCheckedBtn != null) {//reset mPreviousCheckedBtn
							mPreviousCheckedBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_unsel"));
							mPreviousCheckedBtn.setTextColor(mSearch_textColor_unsel);
						}
					}
				}
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Returns -1 when there is no current trade user or the request parameters cannot be created;
	 * otherwise it returns SendReq's result. Parameter 100 is set only when a set code is given.
	 * The function number 102 and the mark pair with OnRecTqlData's parsing.
	 */
	public int QueryOtherOutside(String code, String szSetCode) {
		int i = -1;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
				.GetCurJyUserInfo();
		if (theV2JyUserInfo == null) {
			return -1;
		}
		tdxV2ReqParam aV2ReqParam = tdxJyInfo.mTdxJyInfoMan
				.CreateFixInfoReqParam(mContext, this);
		if (aV2ReqParam == null) { 
			return -1;
		}
		aV2ReqParam.SetParam(113, "5");
		aV2ReqParam.SetParam(140, code);
		if (szSetCode != null && !szSetCode.isEmpty()) {
			aV2ReqParam.SetParam(100, szSetCode);
		}
		aV2ReqParam.SetParam(1217, "20");
		i = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 102,
				"outside_sccx_102", aV2ReqParam);
		return i;
	}
	
	/**
	 * Picks the markets to search and sends HQREQ_MPFINDSYMBOL from offset 0 with a want-count of
	 * 30. In XG mode, the B, HGT, SGT and AG-unity flags search SH only, TM_MGMR searches MG only,
	 * TM_TGMR searches none, TM_GGMR searches GG only, and other flags search SH, GG and MG. AB
	 * mode searches SH only, or GG only for three flags. QH mode searches QH only. Otherwise every
	 * market is searched except "other". The method returns 0 if building the JSON fails.
	 */
	public int QueryHqGpdm(String szCode) {
		int i = 0;
		if (tdxAppFuncs.getInstance().IsXGMode()) {
			mCfgSearchSH = 0;
			mCfgSearchQH = 0;
			mCfgSearchGG = 1;
			mCfgSearchMG = 0;
			mCfgSearchOther = 0;
			if (mViewFlag.equals("TM_BGMR")
					|| mViewFlag.equals("TM_HGTMR")
					|| mViewFlag.equals("TM_SGTMR")
					|| mViewFlag.equals("XG_AGUNITY_MR")) {
				mCfgSearchSH = 1;
				mCfgSearchGG = 0;
				mCfgSearchMG = 0;
			} else if (mViewFlag.equals("TM_MGMR")) {
				mCfgSearchGG = 0;
				mCfgSearchMG = 1;
			} else if (mViewFlag.equals("TM_BGMR")) {
				mCfgSearchGG = 1;
				mCfgSearchSH = 0;
				mCfgSearchMG = 0;
			} else if (mViewFlag.equals("TM_TGMR")) {
				mCfgSearchSH = 0;
				mCfgSearchGG = 0;
				mCfgSearchMG = 0;
			} else if (mViewFlag.equals("TM_GGMR")) {
				mCfgSearchSH = 0;
				mCfgSearchGG = 1;
				mCfgSearchMG = 0;
			}else {
				mCfgSearchSH = 1;
				mCfgSearchGG = 1;
				mCfgSearchMG = 1;
			}
		} else if (tdxAppFuncs.getInstance().IsABMode()) { //a+b
			mCfgSearchSH = 1;
			mCfgSearchQH = 0;
			mCfgSearchGG = 0;
			mCfgSearchMG = 0;
			mCfgSearchOther = 0;
			if (mViewFlag.equals("TM_GGTMR")
					|| mViewFlag.equals("TM_ASGTMR")
					|| mViewFlag.equals("TM_GHGTMR")) {
				mCfgSearchSH = 0;
				mCfgSearchGG = 1;
				mCfgSearchOther = 0;
			}
		} else if (tdxAppFuncs.getInstance().IsQHMode()) {
			mCfgSearchSH = 0;
			mCfgSearchQH = 1;
			mCfgSearchGG = 0;
			mCfgSearchMG = 0;
			mCfgSearchOther = 0;
		} else {
			mCfgSearchSH = 1;
			mCfgSearchQH = 1;
			mCfgSearchGG = 1;
			mCfgSearchMG = 1;
			mCfgSearchOther = 0;
		}

		JSONObject theJson = new JSONObject();
		try {
			theJson.put("m_szCode", szCode);
			theJson.put("m_nOffset", "0");
			theJson.put("m_cWantCount", "30");
			theJson.put("m_bRestrict", "0");
			theJson.put("m_bFindByClass", "1");
			theJson.put("m_bFindSHSZ", mCfgSearchSH);
			theJson.put("m_bFindQH", mCfgSearchQH);
			theJson.put("m_bFindHK", mCfgSearchGG);
			theJson.put("m_bFindMG", mCfgSearchMG);
			theJson.put("m_bFindALLOTHER", mCfgSearchOther);
			i = mtdxSessionMgrProtocol.SendHqReq(
					"HQREQ_MPFINDSYMBOL",
					theJson.toString(), this); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	@Override
	public void ResetLscxInfo() { 
		if (mEditDM != null) {
			mEditDM.setText("");
		}
		getSearchHistoryRecords();
	}

	@Override
	public void ResetFuncId(String funcId) {
		if (!TextUtils.isEmpty(funcId) && !funcId.equals(mViewFlag)) {
			mViewFlag = funcId;
		}
		if (mEditDM != null) {
			mEditDM.setText("");
		}
		super.ResetFuncId(funcId);
	}
	
	@Override
	public void ShowEditKeyBoard() {
		if (!tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mEditDM.ShowKeyBoard(false);
				}
			}, 300);
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null)
			mViewFlag = data.getString("RZRQFLAG");
	}

	// 历史列表item选项
	protected class PyxgListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int recordNum = 0;
			try {
				recordNum = Integer.parseInt(mSearchGgRecord.GetJavaViewInfo(9225));
			} catch (Exception e) {
			}
			int nNum = 0;
			if(mbSearchResult) {
				nNum = mGpxxList.size();
			}
			else {
				nNum = recordNum + 1;//"清除历史搜索记录" +1
			}
			return nNum;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			if(mbSearchResult) {
				return CreateListItemView(view, i);
			}
			else {
				return i<= mGpxxList.size() - 1 ? CreateListItemView(view, i) : CreateClearView();
			}
		}
	}
}
