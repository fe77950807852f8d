/*
 * Builds a settings page for choosing which server host each session cluster connects to, with a
 * switch that turns manual choice on or off. The constructor reads the cluster config into four
 * host lists (one each for the Hq, Pt, Jy and Fw rows) and reads the current HQSession and Fw
 * session connection info as JSON. InitView stacks the switch and the rows vertically, and each
 * row opens a picker filled from its list. setZzmc sends the picked host to tdxSessionMgrProtocol
 * through SetDefConParam. An Hq pick is confirmed later in OnTdxTxConn, while Pt, Jy and Fw picks
 * are confirmed straight away from the SetSessionOpt return value.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.SelectZdPopupWindow;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动查找最快主站
 * 显示当前连接行情站
 * 行情站列表
 * */

public class tdxV2LJSZViewEx extends V2JyBaseView implements
		tdxTxInterface.tdxTxOnConnListener {

	/**
	 * Action key passed to SetModuleActionsEx when the switch is turned on and the SDK mode is 3;
	 * otherwise a message box is shown instead.
	 */
	public static final String KEY_OPENJHZZSZTS = "tdxopenJHZZSZTS";// 打开[温馨提示View]的action
	public static final String ZZSZ_ISZDLJ = "ZZSZ_ISZDLJ";// 是否是自动连接
	/**
	 * Key inside the ZZSZ_ISZDLJ prefs file holding the switch state: 1 after the switch is
	 * checked, 0 (also the default) after it is unchecked.
	 */
	public static final String ZZSZ_ZDLJVAULE = "ZZSZ_ZDLJVAULE";// SP存的自动连接值(默认0，打开)
	/**
	 * Keys for the host names last picked per row; all four are cleared to "" when the switch is
	 * unchecked.
	 */
	public static final String ZZSZ_HQZZ = "ZZSZ_HQZZ";// 行情主站
	public static final String ZZSZ_PTZZ = "ZZSZ_PTZZ";// 普通主站
	public static final String ZZSZ_JYZZ = "ZZSZ_JYZZ";// 交易主站
	public static final String ZZSZ_FWZZ = "ZZSZ_FWZZ";// 服务主站
	/**
	 * These four values are set as the row view ids, are passed to the picker with each list, and
	 * come back as the "what" that setZzmc switches on.
	 */
	public static final int ZZSZ_HZZZSZ = 10; // 行情主站设置
	public static final int ZZSZ_PTZZSZ = 11; // 普通主站设置
	public static final int ZZSZ_JYZZSZ = 12; // 交易主站设置
	public static final int ZZSZ_FWZZSZ = 13; // 服务主站设置

	/**
	 * Not used anywhere in the code below; it is only created in the constructor.
	 */
	protected JyFuncManage mJyManage = null;
	private tdxTextView mHqzzTextView = null;// 显示当前连接主站状态
	private tdxTextView mJyzzTextView = null;// 显示当前交易主站mJyzzTextView
	private tdxTextView mFwzzTextView = null;// 显示当前服务主站mFwzzTextView
	private tdxTextView mPtzzTextView = null;// 显示当前连接普通主站状态
	/**
	 * Divider under the Fw row; it stays null unless the FWZZ config value is 1, which is why
	 * every use of it is null-checked.
	 */
	private tdxTextView mFwzzView = null;
	private CheckBox mCheckbox = null;
	private RelativeLayout mHqzzlayoutScroll = null;
	private RelativeLayout mPtzzlayoutScroll = null;
	private RelativeLayout mJyzzlayoutScroll = null;
	private RelativeLayout mFwzzlayoutScroll = null;
	/**
	 * In-memory copy of ZZSZ_ZDLJVAULE. The four row click handlers refuse to open the picker
	 * while it is 0.
	 */
	private int mIszdlj = 0;
	private SharedPreferences sp = null;
	private tdxTaapiCfgProcess mTdxTaapiCfgProcess = null;
	private LinearLayout layoutScroll = null;
	/**
	 * Host lists built once in the constructor. Each entry is a map with the keys "name", "addr"
	 * and "id", taken from one host of a matching cluster.
	 */
	private ArrayList<Map<String, Object>> mHqzzList = null;
	private ArrayList<Map<String, Object>> mPtzzList = null;
	private ArrayList<Map<String, Object>> mJyzzList = null;
	private ArrayList<Map<String, Object>> mFwzzList = null;
	private SelectZdPopupWindow mSelectZdPopupWindow = null;
	/**
	 * Single editor shared by the switch listener, setZzmc and OnTdxTxConn; nothing is persisted
	 * until one of them calls commit.
	 */
	private SharedPreferences.Editor editor = null;
	/**
	 * Filled from the HQSession CurrentConnectInfoEx JSON in the constructor; each stays "" if
	 * parsing stops before its key.
	 */
	private String mDzHqzzIp = "";// 行情当前连接ip
	private String mDzHqzzPort = "";// 行情当前连接所在端口
	private String mDzHqzzHostId = "";// 行情当前连接所在HostId
	private String mDzHqzzName = "";// 行情当前连接所在主站名称

	private String mDzPtzzName = "";// 当前普通主站名称
	private String mDzJyzzName = "";// 当前交易主站名称
	private String mDzFwzzName = "";// 当前服务主站名称

	private String mDzFwzzIp = "";// 服务当前连接ip
	private String mDzFwzzPort = "";// 服务当前连接所在端口
	private String mDzFwzzHostId = "";// 服务当前连接所在HostId
	/**
	 * Built from the QSID config integer plus the suffix "1" (Pt) or "2" (Xy), for example QSID 12
	 * gives "121" and "122".
	 */
	private String mPtClusterId = "";// 普通集群编号
	private String mXyClusterId = "";// 信用集群编号
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;// 连接对象

	/**
	 * Name of the Hq host picked in setZzmc; OnTdxTxConn shows and saves it once HQSession reports
	 * success.
	 */
	private String mDqSzzzMc = "";// 设置主站名称
	private String mFwzzzMc = "";// 服务主站名称
	/**
	 * Copied from the current user info in the constructor; it selects which of mDzPtzzName and
	 * mDzJyzzName gets the config title.
	 */
	private int mHostType = 0;// 当前主站类型(0普通 1信用)
	private int nBackgroundColor = 0;
	private int nBackgroundColor_Sel = 0;
	protected tdxLoadingDialog mZzszDialog = null;
	/**
	 * Starts as the HostId of the live HQSession connection. An Hq pick with the same id is
	 * refused as a repeat connection.
	 */
	private String mCurHqzzId = "";//当前连接的行情主站
	/**
	 * Host id of the pending Hq pick; it becomes mCurHqzzId only when OnTdxTxConn reports
	 * HQSession result 0.
	 */
	private String mConnectionHqzzId = "";//点击要连接的行情ID
	/**
	 * From the ZZSZSTYLES config; when it is 1, the four host rows are hidden while the switch is
	 * off and shown while it is on.
	 */
	private int mZzszStyles = 0;//主站设置显示类型
	/**
	 * Hq cluster id used for the list filter, the Hq pick and ResetZzBalance; the constructor may
	 * replace it with "400".
	 */
	private String mstrHqCulsterID = "100";// 行情集群编号
	/**
	 * Field initializers run right after the superclass constructor returns, so this uses whatever
	 * mContext holds at that point.
	 */
	tdxSharedReferences mShareRef = new tdxSharedReferences(mContext);
	public tdxV2LJSZViewEx(Context context) {
		super(context);
		// A positive result from GetXtState(32) moves the Hq row to cluster "400" for the whole
		// life of this view.
		int nFlag = tdxAppFuncs.getInstance().GetRootView().GetXtState(32);
		if(nFlag > 0)
		{
			mstrHqCulsterID = "400";
		}
		mJyManage = new JyFuncManage(context);
		mTopBarClass ="com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "主站设置";
		mPhoneTopbarType = 8;

		{
			// mHostType stays 0 when there is no current user info.
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
					.GetCurJyUserInfo();
			if (theV2JyUserInfo != null) {
				mHostType = theV2JyUserInfo.mHostType;
			}
		}
		// Subscribes this view to session connection results delivered to OnTdxTxConn; ExitView
		// removes the subscription.
		tdxTx.mtdxTxEngine.RegistSessionConn(this);
		mSelectZdPopupWindow = new SelectZdPopupWindow(context);
		mZzszDialog  = new tdxLoadingDialog(context, "正在连接中,请稍后...");
		mZzszDialog.setDialogTransparent();
		sp = mContext.getSharedPreferences(ZZSZ_ISZDLJ,
				Context.MODE_PRIVATE);
		editor = sp.edit();
		// Restores the switch state, so a value stored by an earlier page keeps the rows usable.
		mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);

		mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(context);
		mHqzzList = new ArrayList<Map<String, Object>>();
		mPtzzList = new ArrayList<Map<String, Object>>();
		mJyzzList = new ArrayList<Map<String, Object>>();
		mFwzzList = new ArrayList<Map<String, Object>>();
		 mZzszStyles = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZZSZSTYLES", 0);
		// The int config value is concatenated with a string suffix, so QSID 0 gives "01" and
		// "02".
		mPtClusterId = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0)
				+ "1";
		mXyClusterId = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0)
				+ "2";
		// The config must be loaded before GetTaapiCluster is read in the loop below.
		mTdxTaapiCfgProcess.LoadTaapiCfg();
		// Each cluster is compared against the four ids; since the Pt and Xy ids end in "1" and
		// "2" while the others are "100"/"400" and "200", one cluster fills at most one list. A
		// host's name, addr and id are copied into a new map, so the lists keep their own entries.
		for (int i = 0; i < mTdxTaapiCfgProcess.GetTaapiCluster().size(); i++) {
			if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
					.equals(mstrHqCulsterID)) {// 行情主站
				for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
						.get(i).mHostList.size(); j++) {
					Map<String, Object> theHqzzmap = new HashMap<String, Object>();
					theHqzzmap.put("name", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
					theHqzzmap.put("addr", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
					theHqzzmap.put("id", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
					mHqzzList.add(theHqzzmap);
				}

			}

			if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
					.equals(this.mPtClusterId)) {// 普通主站
				for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
						.get(i).mHostList.size(); j++) {
					Map<String, Object> thePtzzmap = new HashMap<String, Object>();
					thePtzzmap.put("name", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
					thePtzzmap.put("addr", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
					thePtzzmap.put("id", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
					mPtzzList.add(thePtzzmap);
				}
			}
			if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
					.equals(this.mXyClusterId)) {// 交易主站
				for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
						.get(i).mHostList.size(); j++) {
					Map<String, Object> theJyzzmap = new HashMap<String, Object>();
					theJyzzmap.put("name", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
					theJyzzmap.put("addr", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
					theJyzzmap.put("id", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
					mJyzzList.add(theJyzzmap);
				}
			}
			if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
					.equals("200")) {// 服务主站
				for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
						.get(i).mHostList.size(); j++) {
					Map<String, Object> theFwzzmap = new HashMap<String, Object>();
					theFwzzmap.put("name", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
					theFwzzmap.put("addr", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
					theFwzzmap.put("id", mTdxTaapiCfgProcess
							.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
					mFwzzList.add(theFwzzmap);
				}
			}
		}

		// The session manager is fetched here and reused by setZzmc and ResetZzBalance.
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine
				.GetSessionMgrProtocol();
		String strResult = mTdxSessionMgrProtocol.GetSessionOpt("HQSession",
				"CurrentConnectInfoEx");//行情connection
		// getString throws when a key is missing, so the fields after the failing key keep "". If
		// "Port" is missing, for example, the IP is kept and the port, host id and name stay
		// empty. mCurHqzzId is then also left at "".
		try {
			JSONObject theJsonObj = new JSONObject(strResult);
			mDzHqzzIp = theJsonObj.getString("IP");
			mDzHqzzPort = theJsonObj.getString("Port");
			mDzHqzzHostId = theJsonObj.getString("HostId");
			mDzHqzzName = theJsonObj.getString("HostName");
			mCurHqzzId = mDzHqzzHostId;
			tdxLogOut.e("xxfCurrentConnectInfoEx", mDzHqzzIp + mDzHqzzPort
					+ mDzHqzzHostId + mDzHqzzName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The Fw connection is queried under the default session name unless the message service
		// exists, reports login OK and has account info, in which case that account's session name
		// is used.
		String strFwSessionName = "yht_session_nm";
		if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null &&
				tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() &&
				tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null)
		{
			String curYhtSessionName = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszSessionName;
			strFwSessionName = curYhtSessionName;
		}
		String strFwzzResult = mTdxSessionMgrProtocol.GetSessionOpt(strFwSessionName,
				"CurrentConnectInfoEx");//服务connection
		try {
			JSONObject theJsonObj = new JSONObject(strFwzzResult);
			mDzFwzzIp = theJsonObj.getString("IP");
			mDzFwzzPort = theJsonObj.getString("Port");
			mDzFwzzHostId = theJsonObj.getString("HostId");
			mDzFwzzName = theJsonObj.getString("HostName");
			tdxLogOut.e("xxfCurrentConnectInfoEx", mDzFwzzIp + mDzFwzzPort
					+ mDzFwzzHostId + mDzFwzzName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Host type 0 puts the ZZSZBT title (or "默认主站" when the config returns empty) into the Pt
		// name and clears the Jy name. Host type 1 clears the Pt name and then sets it to the
		// title when the title is non-empty; only when the title is empty does the Jy name get
		// "默认主站". Any other type leaves both names "".
		if (mHostType == 0) {
			if (tdxAppFuncs.getInstance()
					.GetQsCfgStringHQ("ZZSZBT", "默认主站")
					.length() > 0) {
				mDzPtzzName = tdxAppFuncs.getInstance().GetQsCfgStringHQ(
						"ZZSZBT", "默认主站");
			} else {
				mDzPtzzName = "默认主站";
			}
			mDzJyzzName = "";// 交易主站名称
		} else if (mHostType == 1) {
			mDzPtzzName = "";// 主站名称
			if (tdxAppFuncs.getInstance()
					.GetQsCfgStringHQ("ZZSZBT", "默认主站")
					.length() > 0) {
				mDzPtzzName = tdxAppFuncs.getInstance().GetQsCfgStringHQ(
						"ZZSZBT", "默认主站");
			} else {
				mDzJyzzName = "默认主站";
			}
		}

	}

	@Override
	@SuppressLint("NewApi")
	public View InitView(Handler ahandler, Context context) {
		// Font, color and size values read here are shared by all the rows built below.
		tdxSizeSetV2.tdxFontInfo fontFuncInfo = tdxSizeSetV2.getInstance()
				.GetTdxFontInfo("Setting", "FontFunc");
		tdxSizeSetV2.tdxFontInfo fontDesInfo = tdxSizeSetV2.getInstance()
				.GetTdxFontInfo("Setting", "FontDes");
		int nDesColor = tdxColorSetV2.getInstance().GetTdxColorSet("Setting",
				"NoteTxtColor");
		int nDivideColor = tdxColorSetV2.getInstance().GetSettingColor(
				"DivideColor");
		int nRightImgWidth = (int) (tdxSizeSetV2.getInstance().GetSettingEdge(
				"Icon2X") * tdxAppFuncs.getInstance().GetHRate());
		int nEdge = tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetTdxEdge("Setting", "Edge"));
		// Left margin of each row label: the scaled Setting edge minus the app's left margin.
		int nOffMargin = tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetTdxEdge("Setting", "Edge"))
				- tdxAppFuncs.getInstance().GetMarginLeft();// 偏移页面不显示
		// Margins for the base layout, set before super.InitView is called.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		int nCtrlHeight = (int) (tdxSizeSetV2.getInstance().GetSettingEdge(
				"Height") * tdxAppFuncs.getInstance().GetVRate());
		nBackgroundColor = tdxColorSetV2.getInstance().GetSettingColor(
				"BackColor1");
		nBackgroundColor_Sel = tdxColorSetV2.getInstance().GetSettingColor(
				"BackColor1_sel");
		// super.InitView builds the page frame; this method returns that frame, and the rows are
		// later added to mJyMainView.
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler,
				context);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor(
				"BackColor"));
		// Kept for later use by the base view.
		this.mHandler = ahandler;

		LinearLayout.LayoutParams LP_layoutScroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		layoutScroll.setLayoutParams(LP_layoutScroll);

		// The initial 60 * VRate height is replaced a few lines below by the scaled "Space" edge.
		LinearLayout.LayoutParams LP_titlelayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * tdxAppFuncs
				.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LinearLayout.LayoutParams LP_dividerlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LP_titlelayout.height = (int) (tdxSizeSetV2.getInstance().GetSettingEdge(
				"Space") * tdxAppFuncs.getInstance().GetVRate());

		tdxTextView ZzszText = new tdxTextView(mContext, 0);
		ZzszText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(
				fontFuncInfo));
		// The title text converts an empty string, so this view only takes up space above the
		// first divider.
		ZzszText.setText(tdxAppFuncs.getInstance().ConvertJT2FT( ""));
		ZzszText.setGravity(Gravity.CENTER_VERTICAL);
		ZzszText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor(
				"TxtColor"));
		layoutScroll.addView(ZzszText, LP_titlelayout);

		// =============分割线==============================
		tdxTextView SzszView = new tdxTextView(mContext, 0);
		SzszView.setBackgroundColor(nDivideColor);
		layoutScroll.addView(SzszView, LP_dividerlayout);
		//自动切换最快主站开关
		RelativeLayout zdxzzzlayoutScroll = new RelativeLayout(context);
		zdxzzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
		zdxzzzlayoutScroll.setBackgroundColor(nBackgroundColor);
		RelativeLayout.LayoutParams LP_zdxzzzchildlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_zdxzzzchildlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_zdxzzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_zdxzzzchildlayout.leftMargin = nOffMargin;//偏移页面不显示

		tdxTextView mZdxzzzText = new tdxTextView(mContext, 0);
		mZdxzzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
		mZdxzzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("自动查找最快主站"));
		mZdxzzzText.setBackgroundColor(nBackgroundColor);
		mZdxzzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		zdxzzzlayoutScroll.addView(mZdxzzzText, LP_zdxzzzchildlayout);
		//开关
		RelativeLayout.LayoutParams LP_zdxzzzchildimageview = new RelativeLayout.LayoutParams(
				(int) (74 * tdxAppFuncs.getInstance().GetVRate()), tdxAppFuncs.getInstance().GetValueByVRate(53));
		LP_zdxzzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_zdxzzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_zdxzzzchildimageview.rightMargin = nEdge;

		// The checked state is set before the listener is attached, so restoring the stored value
		// fires no listener work.
		mCheckbox = new CheckBox(mContext);
		if(mIszdlj == 0){
			mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
			mCheckbox.setChecked(false);
		}else{
			mCheckbox.setChecked(true);
			mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
		}
		// A transparent button drawable hides the default check mark, leaving only the switch
		// background image.
		mCheckbox.setButtonDrawable(new ColorDrawable(0x00000000));
		mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1)
			{
					// Checking the switch stores 1, records the current time under
					// BalanceCLoseTime and shows the notice; unchecking it stores 0, clears the
					// saved names, stores -1 under BalanceCLoseTime and puts every cluster back on
					// balancing.
					if (arg1){  //选中  
						mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
						if (mZzszStyles == 1)
						{
							mHqzzlayoutScroll.setVisibility(View.VISIBLE);
							mPtzzlayoutScroll.setVisibility(View.VISIBLE);
							mJyzzlayoutScroll.setVisibility(View.VISIBLE);
							// The Fw row is shown again only when the QSID config is not 50; the
							// Fw divider is shown whenever it exists.
							if(mFwzzlayoutScroll != null && (tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 50)){
								mFwzzlayoutScroll.setVisibility(View.VISIBLE);
							}
							if(mFwzzView != null){
								mFwzzView.setVisibility(View.VISIBLE);
							}
						}
						editor.putInt(ZZSZ_ZDLJVAULE, 1);
						mShareRef.putLongValue("BalanceCLoseTime", System.currentTimeMillis());
						if(tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3)		{
							tdxAppFuncs.getInstance().SetModuleActionsEx(mContext, KEY_OPENJHZZSZTS,"",null,null);
						}else{
							tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0,"温馨提示", "为保证您始终处于最优体验，主站设置功能将在24小时后自动恢复到最优设置。", "确认",null);
						}
					} else{
						mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
						if (mZzszStyles == 1) {
							mHqzzlayoutScroll.setVisibility(View.GONE);
							mPtzzlayoutScroll.setVisibility(View.GONE);
							mJyzzlayoutScroll.setVisibility(View.GONE);
							if (mFwzzlayoutScroll != null) {
								mFwzzlayoutScroll.setVisibility(View.GONE);
							}
							if (mFwzzView != null) {
								mFwzzView.setVisibility(View.GONE);
							}
						}
						editor.putInt(ZZSZ_ZDLJVAULE, 0);
						editor.putString(ZZSZ_HQZZ, "");
						editor.putString(ZZSZ_PTZZ, "");
						editor.putString(ZZSZ_JYZZ, "");
						editor.putString(ZZSZ_FWZZ, "");

						mShareRef.putLongValue("BalanceCLoseTime", -1L);
						// ResetZzBalance sends its options straight to the session manager,
						// independent of the editor commit below.
						ResetZzBalance();
					}
				// The labels are refreshed from sp before commit, so they are read from what sp
				// holds at that moment.
				getSharedPreferences();
				editor.commit();
				// Reading the value back from sp after commit keeps mIszdlj in step with the
				// stored value that the row click handlers check.
				mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);
			}
		});
		zdxzzzlayoutScroll.addView(mCheckbox,
				LP_zdxzzzchildimageview);

		layoutScroll.addView(zdxzzzlayoutScroll, LP_childlayout);

		//=============分割线==============================
		tdxTextView ZdxzzzView = new tdxTextView(mContext, 0);
		ZdxzzzView.setBackgroundColor(nDivideColor);
		layoutScroll.addView(ZdxzzzView, LP_divider1layout);

		// 连接当前主站设置
		mHqzzlayoutScroll = new RelativeLayout(context);
		mHqzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
		mHqzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
				nBackgroundColor, nBackgroundColor_Sel));
		// This id is what the picker hands back as "what", sending the choice to the ZZSZ_HZZZSZ
		// case in setZzmc.
		mHqzzlayoutScroll.setId(ZZSZ_HZZZSZ);
		mHqzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tdxLogOut.e("xxf", "mTdxTaapiCfgProcess GetTaapiCluster"
						+ String.valueOf(mHqzzList));
				// With the switch off (mIszdlj 0), the row only shows a toast and the picker stays
				// closed.
				if(mIszdlj == 0){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
				}else{
					// The picker is filled before the listener is registered and shown, so a pick
					// is always handled by the listener registered just before it opened.
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mHqzzList, mHqzzlayoutScroll.getId());// 行情主站列表
					setZzmc();
					mSelectZdPopupWindow.showAtLocation(layoutScroll,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}

			}
		});

		RelativeLayout.LayoutParams LP_mHqzzchildlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_mHqzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_mHqzzchildlayout.leftMargin = nOffMargin;//偏移页面不显示

		tdxTextView mHqzzText = new tdxTextView(mContext, 0);
		mHqzzText
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
		mHqzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("行情主站"));
		mHqzzText.setBackgroundColor(nBackgroundColor);
		mHqzzText.setGravity(Gravity.CENTER_VERTICAL);
		mHqzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor(
				"TxtColor"));
		mHqzzlayoutScroll.addView(mHqzzText, LP_mHqzzchildlayout);

		RelativeLayout.LayoutParams LP_hqzzchildimageview = new RelativeLayout.LayoutParams(
				nRightImgWidth, nRightImgWidth);
		LP_hqzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_hqzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_hqzzchildimageview.rightMargin = nEdge;
		tdxImageButton hqzzchildimageview = new tdxImageButton(mContext);
		hqzzchildimageview.setImgPadding(0, 0, 0, 0);
		hqzzchildimageview.SetResName("img_hb", "img_hb");
		// Every row's icon gets id 1; the label in each row is placed left of id 1, which works
		// because ids only need to be unique within their own RelativeLayout.
		hqzzchildimageview.setId(1);
		mHqzzlayoutScroll.addView(hqzzchildimageview, LP_hqzzchildimageview);
		RelativeLayout.LayoutParams LP_hqzzchildTextview = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_hqzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
		LP_hqzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mHqzzTextView = new tdxTextView(mContext, 1);
		mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));
		mHqzzTextView
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
		mHqzzTextView.setTextColor(nDesColor);
		// Status label; getSharedPreferences and OnTdxTxConn overwrite its "未连接" placeholder.
		mHqzzlayoutScroll.addView(mHqzzTextView, LP_hqzzchildTextview);

		layoutScroll.addView(mHqzzlayoutScroll, LP_childlayout);

		// =============分割线==============================
		tdxTextView HqzzView = new tdxTextView(mContext, 0);
		HqzzView.setBackgroundColor(nDivideColor);
		layoutScroll.addView(HqzzView, LP_divider1layout);

		// 连接普通主站设置
		mPtzzlayoutScroll = new RelativeLayout(context);
		mPtzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
		mPtzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
				nBackgroundColor, nBackgroundColor_Sel));
		mPtzzlayoutScroll.setId(ZZSZ_PTZZSZ);
		mPtzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tdxLogOut.e("xxf", "mTdxTaapiCfgProcess GetTaapiCluster"
						+ String.valueOf(mHqzzList));
				if(mIszdlj == 0){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
				}else{
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mPtzzList, mPtzzlayoutScroll.getId());// 普通主站列表
					setZzmc();
					mSelectZdPopupWindow.showAtLocation(layoutScroll,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		RelativeLayout.LayoutParams LP_mPtzzchildlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_mPtzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_mPtzzchildlayout.leftMargin = nOffMargin;//偏移页面不显示

		tdxTextView mPtzzText = new tdxTextView(mContext, 0);
		mPtzzText
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
		mPtzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("普通交易主站"));
		mPtzzText.setBackgroundColor(nBackgroundColor);
		mPtzzText.setGravity(Gravity.CENTER_VERTICAL);
		mPtzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor(
				"TxtColor"));
		mPtzzlayoutScroll.addView(mPtzzText, LP_mPtzzchildlayout);

		RelativeLayout.LayoutParams LP_ptzzchildimageview = new RelativeLayout.LayoutParams(
				nRightImgWidth, nRightImgWidth);
		LP_ptzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_ptzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_ptzzchildimageview.rightMargin = nEdge;

		tdxImageButton ptzzchildimageview = new tdxImageButton(mContext);
		ptzzchildimageview.setImgPadding(0, 0, 0, 0);
		ptzzchildimageview.SetResName("img_hb", "img_hb");
		ptzzchildimageview.setId(1);

		mPtzzlayoutScroll.addView(ptzzchildimageview, LP_ptzzchildimageview);

		RelativeLayout.LayoutParams LP_ptzzchildTextview = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Uses the Hq icon's id, which is also 1, so the label is placed left of this row's own
		// icon.
		LP_ptzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
		LP_ptzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mPtzzTextView = new tdxTextView(mContext, 1);
		mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));
		mPtzzTextView
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
		mPtzzTextView.setTextColor(nDesColor);

		mPtzzlayoutScroll.addView(mPtzzTextView, LP_ptzzchildTextview);

		layoutScroll.addView(mPtzzlayoutScroll, LP_childlayout);

		// =============分割线==============================
		tdxTextView PtzzView = new tdxTextView(mContext, 0);
		PtzzView.setBackgroundColor(nDivideColor);
		layoutScroll.addView(PtzzView, LP_divider1layout);

		// 连接交易主站设置
		mJyzzlayoutScroll = new RelativeLayout(context);
		mJyzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
		mJyzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
				nBackgroundColor, nBackgroundColor_Sel));
		mJyzzlayoutScroll.setId(ZZSZ_JYZZSZ);
		mJyzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tdxLogOut.e("xxf", "mTdxTaapiCfgProcess GetTaapiCluster"
						+ String.valueOf(mHqzzList));
				if(mIszdlj == 0){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
				}else{
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mJyzzList, mJyzzlayoutScroll.getId());// 交易主站列表
					setZzmc();
					mSelectZdPopupWindow.showAtLocation(layoutScroll,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		RelativeLayout.LayoutParams LP_mJyzzchildlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_mJyzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_mJyzzchildlayout.leftMargin = nOffMargin;//偏移页面不显示

		tdxTextView mJyzzText = new tdxTextView(mContext, 0);
		mJyzzText
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
		mJyzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("信用交易主站"));
		mJyzzText.setBackgroundColor(nBackgroundColor);
		mJyzzText.setGravity(Gravity.CENTER_VERTICAL);
		mJyzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor(
				"TxtColor"));
		mJyzzlayoutScroll.addView(mJyzzText, LP_mJyzzchildlayout);

		RelativeLayout.LayoutParams LP_Jyzzchildimageview = new RelativeLayout.LayoutParams(
				nRightImgWidth, nRightImgWidth);
		LP_Jyzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Jyzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Jyzzchildimageview.rightMargin = nEdge;

		tdxImageButton Jyzzchildimageview = new tdxImageButton(mContext);
		Jyzzchildimageview.setImgPadding(0, 0, 0, 0);
		Jyzzchildimageview.SetResName("img_hb", "img_hb");
		Jyzzchildimageview.setId(1);

		mJyzzlayoutScroll.addView(Jyzzchildimageview, LP_Jyzzchildimageview);

		RelativeLayout.LayoutParams LP_JyzzchildTextview = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_JyzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
		LP_JyzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mJyzzTextView = new tdxTextView(mContext, 1);
		mJyzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));
		mJyzzTextView
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
		mJyzzTextView.setTextColor(nDesColor);
		mJyzzlayoutScroll.addView(mJyzzTextView, LP_JyzzchildTextview);

		// The Jy row is added only outside XG mode and when the JYZZ config value is 0, but the
		// divider after it is added in every case.
		if (!tdxAppFuncs.getInstance().IsXGMode())
		{
			if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYZZ", 0) == 0)
			{
				layoutScroll.addView(mJyzzlayoutScroll, LP_childlayout);
			}
		}
		tdxTextView JyzzView = new tdxTextView(mContext, 0);
		JyzzView.setBackgroundColor(nDivideColor);
		layoutScroll.addView(JyzzView, LP_divider1layout);

		// 连接服务主站设置
		mFwzzlayoutScroll = new RelativeLayout(context);
		mFwzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
		mFwzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
				nBackgroundColor, nBackgroundColor_Sel));
		mFwzzlayoutScroll.setId(ZZSZ_FWZZSZ);
		mFwzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(mIszdlj == 0){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
				}else{
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(
							mFwzzList, mFwzzlayoutScroll.getId());// 服务主站列表
					setZzmc();
					mSelectZdPopupWindow.showAtLocation(layoutScroll,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		RelativeLayout.LayoutParams LP_mFwzzchildlayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_mFwzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_mFwzzchildlayout.leftMargin = nOffMargin;//偏移页面不显示

		tdxTextView mFwzzText = new tdxTextView(mContext,0);
		mFwzzText
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
		mFwzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("服务主站"));
		mFwzzText.setBackgroundColor(nBackgroundColor);
		mFwzzText.setGravity(Gravity.CENTER_VERTICAL);
		mFwzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor(
				"TxtColor"));
		mFwzzlayoutScroll.addView(mFwzzText, LP_mFwzzchildlayout);

		RelativeLayout.LayoutParams LP_Fwzzchildimageview = new RelativeLayout.LayoutParams(
				nRightImgWidth, nRightImgWidth);
		LP_Fwzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Fwzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Fwzzchildimageview.rightMargin = nEdge;

		tdxImageButton Fwzzchildimageview = new tdxImageButton(mContext);
		Fwzzchildimageview.setImgPadding(0, 0, 0, 0);
		Fwzzchildimageview.SetResName("img_hb", "img_hb");
		Fwzzchildimageview.setId(1);

		mFwzzlayoutScroll.addView(Fwzzchildimageview, LP_Fwzzchildimageview);

		RelativeLayout.LayoutParams LP_FwzzchildTextview = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_FwzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
		LP_FwzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mFwzzTextView = new tdxTextView(mContext, 1);
		mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未设置"));
		mFwzzTextView
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
		mFwzzTextView.setTextColor(nDesColor);
		mFwzzlayoutScroll.addView(mFwzzTextView, LP_FwzzchildTextview);
		// The Fw row and its divider are added only when the FWZZ config value is 1; otherwise
		// mFwzzView stays null.
		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("FWZZ", 0) == 1) {
			layoutScroll.addView(mFwzzlayoutScroll, LP_childlayout);

			mFwzzView = new tdxTextView(mContext, 0);
			mFwzzView.setBackgroundColor(tdxColorSetV2.getInstance()
					.GetSettingColor("DivideColor"));


			layoutScroll.addView(mFwzzView, LP_dividerlayout);
		}
		//默认值
		if (mIszdlj == 0 && mZzszStyles == 1) {
			if (mHqzzlayoutScroll != null) {
				mHqzzlayoutScroll.setVisibility(View.GONE);
			}
			if (mPtzzlayoutScroll != null) {
				mPtzzlayoutScroll.setVisibility(View.GONE);
			}
			if (mJyzzlayoutScroll != null) {
				mJyzzlayoutScroll.setVisibility(View.GONE);
			}
			if (mFwzzlayoutScroll != null) {
				mFwzzlayoutScroll.setVisibility(View.GONE);
			}
		}

		// Called after every label exists, because it writes to all four text views.
		getSharedPreferences();
		layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetSettingColor("BackColor"));
		// The scroll column goes into the base view's main container rather than into the returned
		// frame directly.
		this.mJyMainView.addView(layoutScroll);
		return layout;
	}

	/**
	 * Handles a picked server. The picker's "what" is the row id from ZZSZ_HZZZSZ to ZZSZ_FWZZSZ,
	 * szZzmc is the host name and szZdId is the host id. Any other "what" does nothing.
	 */
	private void setZzmc() {
		// A fresh listener is registered each time a row opens the picker; it reads the fields
		// when a pick arrives rather than when it is created.
		mSelectZdPopupWindow
				.setOnSeleZZSZListener(new tdxV2LJSZView.OnSeleZZSZListener() {

					@Override
					public void setOnSeleZZSZListener(int what,
													  String szZzmc, String szZdId) {
						// Each case builds the same JSON shape (ClusterId, HostId, UseBalance "0")
						// and differs only in the cluster, the session name and how success is
						// reported.
						switch (what) {
							case ZZSZ_HZZZSZ://行情主站设置
								try {
									// A repeat pick of the current Hq host shows a toast and
									// leaves the switch through this break, so the dismiss call at
									// the end of the case is skipped.
									if (mCurHqzzId != null && mCurHqzzId.equals(szZdId))
									{
										ToastTs("操作失败:重复连接当前主站");
										break;
									}
									// The pick is stored as pending; the label, the saved name and
									// mCurHqzzId change only when OnTdxTxConn reports success.
									mDqSzzzMc = szZzmc;
									mConnectionHqzzId = szZdId;
									JSONObject theJson = new JSONObject();
									theJson.put(
											"ClusterId",
											mstrHqCulsterID);
									theJson.put(
											"HostId",
											szZdId);
									theJson.put(
											"UseBalance",// 是否使用负载均衡
											"0");
									// HQSession is reconnected immediately. A return of 0 or less
									// shows a toast, but the dialog below is still shown, and
									// OnTdxTxConn closes it.
									if (mTdxSessionMgrProtocol.SetSessionOpt(
											"HQSession",
											"SetDefConParam",
											theJson.toString()) <= 0) {
										ToastTs("未成功连接");
									}
									if (mZzszDialog != null
											&& !mZzszDialog.isShowing()) {
										mZzszDialog.show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							// Closes the picker after the request is sent, whether it was accepted
							// or an exception was caught.
							tdxV2LJSZViewEx.this.mSelectZdPopupWindow.dismiss();
								break;
							case ZZSZ_PTZZSZ:// 普通主站设置
								try {

									JSONObject theJson = new JSONObject();
									theJson.put(
											"ClusterId",
											mPtClusterId);
									theJson.put(
											"HostId",
											szZdId);
									theJson.put(
											"UseBalance",// 是否使用负载均衡
											"0");
									// Pt, Jy and Fw use an empty session name and treat a positive
									// return as accepted. The label and saved name update right
									// away, and the toast says the host is used on the next login.
									if (mTdxSessionMgrProtocol.SetSessionOpt("",
											"SetDefConParam",
											theJson.toString()) > 0) {
										mPtzzTextView.setText(szZzmc);
										// Committed here because this runs outside the switch
										// listener, whose commit only happens on toggling.
										editor.putString(ZZSZ_PTZZ, szZzmc);//普通交易连接主站状态
										editor.commit();
										ToastTs("下次登录会连接到" + szZzmc);
									} else {
										ToastTs("未成功设置");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							tdxV2LJSZViewEx.this.mSelectZdPopupWindow.dismiss();
								break;
							case ZZSZ_JYZZSZ:// 信用交易主站设置
								try {
									JSONObject theJson = new JSONObject();
									theJson.put(
											"ClusterId",
											mXyClusterId);
									theJson.put(
											"HostId",
											szZdId);
									theJson.put(
											"UseBalance",// 是否使用负载均衡
											"0");
									if (mTdxSessionMgrProtocol.SetSessionOpt("",
											"SetDefConParam",
											theJson.toString()) > 0) {
										mJyzzTextView.setText(szZzmc);
										editor.putString(ZZSZ_JYZZ, szZzmc);
										editor.commit();
										ToastTs("下次登录会连接到" + szZzmc);
									} else {
										ToastTs("未成功设置");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							tdxV2LJSZViewEx.this.mSelectZdPopupWindow.dismiss();
								break;
							case ZZSZ_FWZZSZ:// 服务主站设置
								try {
									mFwzzzMc = szZzmc;
									JSONObject theJson = new JSONObject();
									theJson.put(
											"ClusterId",
											"200");
									theJson.put(
											"HostId",
											szZdId);
									theJson.put(
											"UseBalance",// 是否使用负载均衡
											"0");

									if (mTdxSessionMgrProtocol.SetSessionOpt("",
											"SetDefConParam",
											theJson.toString()) > 0) {
										mFwzzTextView.setText(szZzmc);
										editor.putString(ZZSZ_FWZZ, szZzmc);
										editor.commit();
										ToastTs("下次登录会连接到" + szZzmc);
									} else {
										ToastTs("未成功设置");
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

							tdxV2LJSZViewEx.this.mSelectZdPopupWindow.dismiss();
								break;
						}
					}
				});
	}

	// 根据SharedPreferences及当前连接刷新各主站名称显示
	private void getSharedPreferences() {
		// 判断当前连接
		mHqzzTextView.setText(TextUtils.isEmpty(mDzHqzzName) ? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName));
		// Pt label order: saved ZZSZ_PTZZ name if non-empty, else mDzPtzzName if non-empty, else
		// the ZZSZBT config title if non-empty, else the empty mDzPtzzName. For example, with
		// nothing saved and host type 1 (mDzPtzzName ""), a title "A" shows "A". The config title
		// is the only branch not passed through ConvertJT2FT.
		mPtzzTextView
				.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")).length() == 0 ? (tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName).length() == 0
						?(tdxAppFuncs.getInstance()
						.GetQsCfgStringHQ("ZZSZBT", "默认主站")
						.length() > 0 ?	tdxAppFuncs.getInstance().GetQsCfgStringHQ(
						"ZZSZBT", "默认主站"):tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName))
						: tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(sp
						.getString(ZZSZ_PTZZ, "")));
		// Same order for the Jy label using ZZSZ_JYZZ and mDzJyzzName.
		mJyzzTextView
				.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_JYZZ, "")).length() == 0 ? (tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName).length() == 0
						?(tdxAppFuncs.getInstance()
						.GetQsCfgStringHQ("ZZSZBT", "默认主站")
						.length() > 0 ?tdxAppFuncs.getInstance().GetQsCfgStringHQ(
						"ZZSZBT", "默认主站"):tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName))
						: tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(sp
						.getString(ZZSZ_JYZZ, "")));
		// The Hq and Fw labels come only from the live connection names read in the constructor,
		// not from the saved names.
		mFwzzTextView.setText(TextUtils.isEmpty(mDzFwzzName) ? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName));
	}

	/**
	 * Shows only the connection-time names with placeholders; unlike getSharedPreferences it
	 * ignores the saved names, and the Fw placeholder is "未设置" rather than "未连接".
	 */
	private void setDqZzMc() {
		mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName).length() == 0 ? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName));
		mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName).length() == 0 ? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName));
		mJyzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName).length() == 0 ? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName));
		mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName).length() == 0 ? "未设置" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName));
	}

	@Override
	public void OnTdxTxConn(String arg0, int arg1) {
		// arg0 is the session name and arg1 the connection result; callbacks arrive here for every
		// registered session, not only for picks made on this page.
		tdxLogOut.e(" OnTdxTxConn   ", arg0 + "    " + arg1 + "   " + mDqSzzzMc);
		if (arg0.equals("HQSession")) {

			// Only result 0 counts as success: it shows and saves mDqSzzzMc and promotes the
			// pending id to mCurHqzzId. Any HQSession callback closes the dialog opened by the Hq
			// pick.
			if (arg1 == 0) {
				mHqzzTextView.setText(mDqSzzzMc);
				editor.putString(ZZSZ_HQZZ, mDqSzzzMc);
				editor.commit();
				mCurHqzzId = mConnectionHqzzId;//该主站连接成功,保存当前主站ID
				ToastTs("成功连接到" + mDqSzzzMc);
			} else {
				ToastTs("未成功连接");
			}
			if (mZzszDialog != null) {
				mZzszDialog.dismiss();
			}
		}
		// A result of -1 from any session shows a toast and dismisses the dialog; an HQSession -1
		// reaches both this check and the else branch above.
		if (arg1 == -1)
		{

				if (mZzszDialog != null)
				{
					ToastTs("未成功连接");
					mZzszDialog.dismiss();
				}
		}

	}

	/**
	 * Return values are ignored. The Fw cluster "200" is not included, so a Fw pick stays set
	 * after the switch is turned off.
	 */
	private void ResetZzBalance() {
		try {
			// 行情、普通、信用集群均设HostId为1并启用负载均衡
			JSONObject theJson = new JSONObject();
			theJson.put("ClusterId",
					mstrHqCulsterID);

			theJson.put("HostId", "1");

			theJson.put("UseBalance", // 是否使用负载均衡
					"1");
			// The Hq cluster goes through HQSession while Pt and Xy use the empty session name,
			// matching the session names used for picks in setZzmc.
			mTdxSessionMgrProtocol.SetSessionOpt("HQSession",
					"SetDefConParam",
					theJson.toString());

			JSONObject theJsonPt = new JSONObject();
			theJsonPt.put("ClusterId",
					mPtClusterId);
			theJsonPt.put("HostId", "1");
			theJsonPt.put("UseBalance",// 是否使用负载均衡
					"1");
			mTdxSessionMgrProtocol.SetSessionOpt("",
					"SetDefConParam",
					theJsonPt.toString());

			JSONObject theJsonXy = new JSONObject();
			theJsonXy.put("ClusterId",
					mXyClusterId);
			theJsonXy.put("HostId", "1");
			theJsonXy.put("UseBalance",// 是否使用负载均衡
					"1");
			mTdxSessionMgrProtocol.SetSessionOpt("",
					"SetDefConParam",
					theJsonXy.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ExitView() {

		// Unregistering before the base view exits stops connection callbacks from reaching labels
		// of a page that is gone.
		tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
		super.ExitView();
	}

}
