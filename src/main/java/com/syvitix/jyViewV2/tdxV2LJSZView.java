/*
 * Builds a settings screen with an on/off switch and up to four host rows, labelled quote,
 * ordinary trading, credit trading and service, and sends the host the user picks to the session
 * manager. The constructor loads four host lists from tdxTaapiCfgProcess and reads the current
 * quote and service connections from tdxSessionMgrProtocol. InitView then builds the rows; each
 * row click hands its list and row ID to the one shared SelectZdPopupWindow, after setZzmc has
 * installed the callback. A quote pick sets a new default host on "HQSession" and waits for
 * OnTdxTxConn to confirm it, while the other picks take effect at once and are stored for the next
 * login. The switch state and the chosen names live in one SharedPreferences file that all
 * handlers share. The constructor registers the view for connection callbacks and ExitView
 * unregisters it.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新交易 主站设置界面
 */
public class tdxV2LJSZView extends V2JyBaseView implements tdxTxInterface.tdxTxOnConnListener {
    /**
     * Keys for the host name stored per row. ZZSZ_HQZZ is written after a confirmed quote
     * connection and the other three after a successful SetSessionOpt. All four are blanked when
     * the switch is turned off.
     */
    public static final String ZZSZ_HQZZ = "ZZSZ_HQZZ";
    public static final String ZZSZ_PTZZ = "ZZSZ_PTZZ";
    public static final String ZZSZ_JYZZ = "ZZSZ_JYZZ";
    public static final String ZZSZ_FWZZ = "ZZSZ_FWZZ";
    /**
     * Each of these ints does two jobs: it is set as the view ID of one host row and passed to
     * CreateSelectZdPopupWindow, and the callback in setZzmc switches on the same values to pick
     * the cluster to configure.
     */
    public static final int ZZSZ_HZZZSZ = 10;
    public static final int ZZSZ_PTZZSZ = 11;
    public static final int ZZSZ_JYZZSZ = 12;
    public static final int ZZSZ_FWZZSZ = 13;
    /**
     * ZZSZ_ISZDLJ equals the preferences file name opened in the constructor, and ZZSZ_ZDLJVAULE
     * equals the key under which the switch state, 0 or 1, is stored in it.
     */
    public static final String ZZSZ_ISZDLJ = "ZZSZ_ISZDLJ";
    public static final String ZZSZ_ZDLJVAULE = "ZZSZ_ZDLJVAULE";
    protected JyFuncManage mJyManage = null;
    private tdxTextView mHqzzTextView = null;
    private tdxTextView mJyzzTextView = null;
    private tdxTextView mFwzzTextView = null;
    private tdxTextView mPtzzTextView = null;
    /**
     * Divider under the service row. It is created only when the FWZZ config equals 1, so
     * otherwise it stays null and the switch listener checks for that before changing its
     * visibility.
     */
    private tdxTextView mFwzzView = null;
    /**
     * Its checked state mirrors mIszdlj. The background drawable is swapped by hand in the
     * listener because the button drawable is made transparent.
     */
    private CheckBox mCheckbox = null;
    private RelativeLayout mHqzzlayoutScroll = null;// 行情主站
    private RelativeLayout mPtzzlayoutScroll = null;// 普通交易主站
    private RelativeLayout mJyzzlayoutScroll = null;// 交易主站
    private RelativeLayout mFwzzlayoutScroll = null;// 服务主站
    // 指定连接 状态
    private int mIszdlj = 0;// 0为关 1为开 是否指定连接
    /**
     * Opened once in the constructor. The editor is shared by every handler, so a block of puts is
     * saved only by the commit that follows it.
     */
    private SharedPreferences sp = null;
    private tdxTaapiCfgProcess mTdxTaapiCfgProcess = null;
    private LinearLayout layoutScroll = null;
    /**
     * Each entry is a map with "name", "addr" and "id" copied from one host of a cluster. The
     * lists are filled only in the constructor and handed to the popup as they are.
     */
    private ArrayList<Map<String, Object>> mHqzzList = null; // 行情主站列表
    private ArrayList<Map<String, Object>> mPtzzList = null;// 普通主站列表
    private ArrayList<Map<String, Object>> mJyzzList = null;// 交易主站列表
    private ArrayList<Map<String, Object>> mFwzzList = null;// 服务主站列表
    private SelectZdPopupWindow mSelectZdPopupWindow = null;
    private SharedPreferences.Editor editor = null;
    private String mDzHqzzIp = "";// 代码层 行情主站 Ip
    private String mDzHqzzPort = "";// 代码层 行情主站 Port
    private String mDzHqzzHostId = "";// 代码层 行情主站 Id
    private String mDzHqzzName = "";// 代码层 行情主站名称
    private String mDzPtzzName = "";// 代码层 普通主站名称
    private String mDzJyzzName = "";// 代码层 交易主站名称
    private String mDzFwzzName = "";// 代码层 服务主站名称
    private String mDzFwzzIp = "";// 代码层 服务主站 Ip
    private String mDzFwzzPort = "";// 代码层 服务主站端口
    private String mDzFwzzHostId = "";// 代码层 服务主站Id
    private String mPtClusterId = "";// 普通交易主站集群Id
    private String mXyClusterId = "";// 信用交易主站集群Id
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;
    private String mDqSzzzMc = "";// 将要连接的主站名称
    private String mFwzzzMc = "";// 将要连接的服务主站名称
    private int mHostType = 0;// 0代表普通账户 1代表信用账户
    /**
     * Normal and pressed row colours, read in InitView and combined by getBkgDrawable into each
     * host row's background.
     */
    private int nBackgroundColor = 0;
    private int nBackgroundColor_Sel = 0;
    protected tdxLoadingDialog mZzszDialog = null;// 连接中提示框
    /**
     * Starts as the HostId reported for HQSession in the constructor. It is replaced by
     * mConnectionHqzzId only when OnTdxTxConn reports success, so after a failed attempt the
     * duplicate check still compares against the earlier host.
     */
    private String mCurHqzzId = "";// 当前连接的行情主站id
    private String mConnectionHqzzId = "";// 正在连接的行情主站id
    private int mZzszStyles = 0; // 主站设置排版样式, 1 时各主站行随开关显隐

    /**
     * Cluster ID used both to select the quote host list and in every quote SetDefConParam call,
     * including the reset in ResetZzBalance.
     */
    private String mstrHqCulsterID = "100";

    /**
     * Gathers all data before any view exists: the account's host type, the four host lists, the
     * current quote and service connections, and the default names that getSharedPreferences and
     * setDqZzMc fall back on.
     */
    public tdxV2LJSZView(Context context) {
        super(context);

        // Must run before the cluster loop below, which matches hosts against this ID; a positive
        // IsLevel2Login result changes it from "100" to "400".
        if (tdxAppFuncs.getInstance().IsLevel2Login() > 0)
            mstrHqCulsterID = "400";

        mJyManage = new JyFuncManage(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "主站设置";
        mPhoneTopbarType = 8;

        // With no current account info, mHostType keeps 0 and the ordinary-account naming branch
        // at the end is taken.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            mHostType = theV2JyUserInfo.mHostType;
        }

        // From here on OnTdxTxConn is called back until ExitView unregisters this view.
        tdxTx.mtdxTxEngine.RegistSessionConn(this);
        // One popup instance serves all four rows; each click rebuilds it with
        // CreateSelectZdPopupWindow and gives it a new listener through setZzmc.
        mSelectZdPopupWindow = new SelectZdPopupWindow(context);

        // Shown after a quote host is picked and dismissed in OnTdxTxConn when a result arrives.
        mZzszDialog = new tdxLoadingDialog(context, "正在连接中,请稍后...");
        mZzszDialog.setDialogTransparent();
        // The file name and the key read here are the same strings as ZZSZ_ISZDLJ and
        // ZZSZ_ZDLJVAULE, so this read matches the toggle listener's writes. With nothing stored,
        // the switch starts at 0 (off).
        sp = mContext.getSharedPreferences("ZZSZ_ISZDLJ", Context.MODE_PRIVATE);
        editor = sp.edit();
        mIszdlj = sp.getInt("ZZSZ_ZDLJVAULE", 0);
        mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(context);
        mHqzzList = new ArrayList<Map<String, Object>>();
        mPtzzList = new ArrayList<Map<String, Object>>();
        mJyzzList = new ArrayList<Map<String, Object>>();
        mFwzzList = new ArrayList<Map<String, Object>>();
        // Only the value 1 makes the host rows hide and show with the switch; with any other value
        // the rows stay visible and the click handlers refuse with a toast instead.
        mZzszStyles = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZZSZSTYLES", 0);
        // Both IDs are the QSID number with one digit appended as text. For a QSID of 12 the
        // ordinary cluster is "121" and the credit cluster "122"; with the default 0 they become
        // "01" and "02".
        mPtClusterId = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) + "1";
        mXyClusterId = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) + "2";
        // Must load before the loop, which walks the loaded clusters and copies the hosts whose
        // cluster ID matches one of four values. A cluster that is not found leaves its list
        // empty, and that row's popup then gets an empty list.
        mTdxTaapiCfgProcess.LoadTaapiCfg();
        for (int i = 0; i < mTdxTaapiCfgProcess.GetTaapiCluster().size(); i++) {
            if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
                    .equals(mstrHqCulsterID)) {
                for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
                        .get(i).mHostList.size(); j++) {
                    // Each host becomes a fresh map in the same three-key form, so the popup can
                    // treat all four lists alike.
                    Map<String, Object> theHqzzmap = new HashMap<String, Object>();
                    theHqzzmap.put("name",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrName);
                    theHqzzmap.put("addr",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrAddr);
                    theHqzzmap.put("id",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrID);
                    mHqzzList.add(theHqzzmap);
                }
            }
            if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
                    .equals(mPtClusterId)) {
                for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
                        .get(i).mHostList.size(); j++) {
                    Map<String, Object> thePtzzmap = new HashMap<String, Object>();
                    thePtzzmap.put("name",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrName);
                    thePtzzmap.put("addr",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrAddr);
                    thePtzzmap.put("id",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrID);
                    mPtzzList.add(thePtzzmap);
                }
            }
            if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID
                    .equals(mXyClusterId)) {
                for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
                        .get(i).mHostList.size(); j++) {
                    Map<String, Object> theJyzzmap = new HashMap<String, Object>();
                    theJyzzmap.put("name",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrName);
                    theJyzzmap.put("addr",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrAddr);
                    theJyzzmap.put("id",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrID);
                    mJyzzList.add(theJyzzmap);
                }
            }
            // Hosts of cluster "200" fill the service list; the same literal ID is sent when a
            // service host is picked in setZzmc.
            if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals("200")) {
                for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster()
                        .get(i).mHostList.size(); j++) {
                    Map<String, Object> theFwzzmap = new HashMap<String, Object>();
                    theFwzzmap.put("name",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrName);
                    theFwzzmap.put("addr",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrAddr);
                    theFwzzmap.put("id",
                            mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList
                                    .get(j).mstrID);
                    mFwzzList.add(theFwzzmap);
                }
            }
        }
        // Kept in a field because every later SetSessionOpt call, in setZzmc and in
        // ResetZzBalance, goes through it.
        mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        String strResult = mTdxSessionMgrProtocol.GetSessionOpt("HQSession",
                "CurrentConnectInfoEx");
        // If the reply lacks a key, getString throws and the fields read before it keep their
        // values. mCurHqzzId is set only after all four reads succeed, so a partial reply leaves
        // it at its empty default.
        try {
            JSONObject theJsonObj = new JSONObject(strResult);
            mDzHqzzIp = theJsonObj.getString("IP");// 获取当前连接的IP
            mDzHqzzPort = theJsonObj.getString("Port");// 获取当前连接的端口
            mDzHqzzHostId = theJsonObj.getString("HostId");
            mDzHqzzName = theJsonObj.getString("HostName");
            mCurHqzzId = mDzHqzzHostId;
            tdxLogOut.e("xxfCurrentConnectInfoEx", mDzHqzzIp + mDzHqzzPort
                    + mDzHqzzHostId + mDzHqzzName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The service session name comes from the message service manager rather than a fixed
        // string. Its CurrentConnectInfoEx reply fills the service fields the same way, but only
        // mDzFwzzName is later shown, as the service label.
        String strFwSessionName = tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
        String strFwzzResult = mTdxSessionMgrProtocol.GetSessionOpt(
                strFwSessionName, "CurrentConnectInfoEx");
        try {
            JSONObject theJsonObj1 = new JSONObject(strFwzzResult);
            mDzFwzzIp = theJsonObj1.getString("IP");// 获取当前连接的IP
            mDzFwzzPort = theJsonObj1.getString("Port");// 获取当前连接的端口
            mDzFwzzHostId = theJsonObj1.getString("HostId");
            mDzFwzzName = theJsonObj1.getString("HostName");
            tdxLogOut.e("xxfCurrentConnectInfoEx", mDzFwzzIp + mDzFwzzPort
                    + mDzFwzzHostId + mDzFwzzName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These names only serve as label fallbacks. For an ordinary account, a ZZSZBT config text
        // that is not empty becomes the ordinary name, otherwise the fixed default is used, and
        // the credit name is cleared. Host types other than 0 and 1 leave both names empty.
        if (mHostType == 0) {
            if (tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0)// 获取此主站配置名称
                mDzPtzzName = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站");
            else
                mDzPtzzName = "默认主站";
            mDzJyzzName = "";
        } else if (mHostType == 1) {
            mDzPtzzName = "";
            if (tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0)// 获取此主站配置名称
                mDzPtzzName = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站");
            else
                mDzJyzzName = "默认主站";
        }
    }

    /**
     * Builds a title strip, the switch row, and the quote, ordinary, credit and service rows, each
     * followed by a divider. All of them are stacked in layoutScroll, which is added to
     * mJyMainView. It relies on the lists, names and mIszdlj set in the constructor.
     */
    @Override
    @SuppressLint("NewApi")
    public View InitView(Handler ahandler, Context context) {
        tdxSizeSetV2.tdxFontInfo fontFuncInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo("Setting", "FontFunc");
        tdxSizeSetV2.tdxFontInfo fontDesInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo("Setting", "FontDes");

        int nDesColor = tdxColorSetV2.getInstance().GetTdxColorSet("Setting", "NoteTxtColor");
        int nDivideColor = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
        // Width and height of each arrow icon, scaled by the horizontal rate. For example, an
        // Icon2X edge of 40 at a rate of 1.5 gives 60 px.
        int nRightImgWidth = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X") * tdxAppFuncs.getInstance().GetHRate());
        int nEdge = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge("Setting", "Edge"));
        // Left margin of each row title: the scaled Setting edge minus the app's left margin, e.g.
        // 45 − 15 = 30 px. It goes negative if the app margin is the larger of the two.
        int nOffMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge("Setting", "Edge")) - tdxAppFuncs.getInstance().GetMarginLeft();

        // These inherited margins are assigned before super.InitView is called, so anything that
        // reads them there sees these values.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;
        int nCtrlHeight = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        nBackgroundColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
        nBackgroundColor_Sel = tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");

        // The outer layout comes from the base class and is returned as it is; the content built
        // below ends up in mJyMainView.
        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));

        mHandler = ahandler;

        LinearLayout.LayoutParams LP_layoutScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        layoutScroll.setLayoutParams(LP_layoutScroll);

        LinearLayout.LayoutParams LP_titlelayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(60 * tdxAppFuncs.getInstance().GetVRate()));
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LinearLayout.LayoutParams LP_dividerlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // Replaces the 60 × VRate height given above with the Space setting, so the title strip's
        // height comes only from this setting.
        LP_titlelayout.height = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Space") * tdxAppFuncs.getInstance().GetVRate());

        // Title strip with empty text; it only adds vertical space above the first divider.
        tdxTextView ZzszText = new tdxTextView(mContext, 0);

        ZzszText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
        ZzszText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
        ZzszText.setGravity(Gravity.CENTER_VERTICAL);
        ZzszText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        layoutScroll.addView(ZzszText, LP_titlelayout);

        // 顶部
        tdxTextView SzszView = new tdxTextView(mContext, 0);
        SzszView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(SzszView, LP_dividerlayout);
        // 顶部自动查找最快主站
        RelativeLayout zdxzzzlayoutScroll = new RelativeLayout(context);
        zdxzzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        zdxzzzlayoutScroll.setBackgroundColor(nBackgroundColor);

        RelativeLayout.LayoutParams LP_zdxzzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_zdxzzzchildlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
        LP_zdxzzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL);//垂直居中

        LP_zdxzzzchildlayout.leftMargin = nOffMargin;

        tdxTextView mZdxzzzText = new tdxTextView(mContext, 0);
        mZdxzzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
        mZdxzzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("自动查找最快主站"));
        mZdxzzzText.setBackgroundColor(nBackgroundColor);
        mZdxzzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        zdxzzzlayoutScroll.addView(mZdxzzzText, LP_zdxzzzchildlayout);

        // Fixed switch size of 74 by 53 units, scaled by the vertical rate.
        RelativeLayout.LayoutParams LP_zdxzzzchildimageview = new RelativeLayout.LayoutParams((int) (74 * tdxAppFuncs.getInstance().GetVRate()), tdxAppFuncs.getInstance().GetValueByVRate(53));
        LP_zdxzzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
        LP_zdxzzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL);//垂直居中
        LP_zdxzzzchildimageview.rightMargin = nEdge;
        mCheckbox = new CheckBox(mContext);
        // A stored 0 shows the switch_on drawable and leaves the box unchecked, while 1 shows
        // switch_off and checks it. setChecked runs before the listener is attached, so restoring
        // the state does not write preferences or call ResetZzBalance.
        if (mIszdlj == 0) {//判断当前缓存状态
            mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
        } else {
            mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
            mCheckbox.setChecked(true);
        }

        // Hides the standard check mark, so only the background drawable shows the state.
        mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Checking turns designated connection on. With style 1 the rows reappear, but the
                // service row reappears only when QSID is not 50, and its divider only when it
                // exists.
                if (arg1) {
                    mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
                    if (mZzszStyles == 1) {
                        mHqzzlayoutScroll.setVisibility(View.VISIBLE);
                        mPtzzlayoutScroll.setVisibility(View.VISIBLE);
                        mJyzzlayoutScroll.setVisibility(View.VISIBLE);
                        if (mFwzzlayoutScroll != null && tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 50) {
                            mFwzzlayoutScroll.setVisibility(View.VISIBLE);
                        }
                        if (mFwzzView != null) {
                            mFwzzView.setVisibility(View.VISIBLE);
                        }

                    }
                    editor.putInt(ZZSZ_ZDLJVAULE, 1);
                } else {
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
                    ResetZzBalance();
                }

                // Refreshes the labels, saves the pending puts, then reads mIszdlj back from sp,
                // so the click handlers check the value that was actually stored.
                getSharedPreferences();
                editor.commit();
                mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);

            }
        });
        zdxzzzlayoutScroll.addView(mCheckbox, LP_zdxzzzchildimageview);
        layoutScroll.addView(zdxzzzlayoutScroll, LP_childlayout);

        tdxTextView ZdxzzzView = new tdxTextView(mContext, 0);
        ZdxzzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(ZdxzzzView, LP_divider1layout);

        // 顶部以下
        // 主站设置组件
        // 行情主站
        mHqzzlayoutScroll = new RelativeLayout(context);
        mHqzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mHqzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        // ID 10. It is passed to the popup with the list and matches the ZZSZ_HZZZSZ case in
        // setZzmc's callback.
        mHqzzlayoutScroll.setId(ZZSZ_HZZZSZ);
        mHqzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tdxLogOut.e("xxf", "mTdxTaapiCfgProcess GetTaapiCluster" + String.valueOf(mHqzzList));
                // While designated connection is off, every row click only shows a toast.
                // Otherwise the shared popup is rebuilt with this row's list, given a new
                // callback, and shown at the bottom of layoutScroll.
                if (mIszdlj == 0) {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    // The list decides which hosts appear. Because all rows share one popup, the
                    // row ID is what lets the callback tell the rows apart.
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mHqzzList, mHqzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        RelativeLayout.LayoutParams LP_mHqzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mHqzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LP_mHqzzchildlayout.leftMargin = nOffMargin;

        tdxTextView mHqzzText = new tdxTextView(mContext, 0);
        mHqzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
        mHqzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("行情主站"));
        mHqzzText.setBackgroundColor(nBackgroundColor);
        mHqzzText.setGravity(Gravity.CENTER_VERTICAL);
        mHqzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mHqzzlayoutScroll.addView(mHqzzText, LP_mHqzzchildlayout);

        // 主站选择箭头
        RelativeLayout.LayoutParams LP_hqzzchildimageview = new RelativeLayout.LayoutParams(nRightImgWidth, nRightImgWidth);
        LP_hqzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
        LP_hqzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//垂直居中
        LP_hqzzchildimageview.rightMargin = nEdge;

        // Every arrow button gets ID 1. The LEFT_OF rules on the name labels all pass
        // hqzzchildimageview.getId(), but they resolve among the children of their own row, so
        // each label sits left of its own row's arrow.
        tdxImageButton hqzzchildimageview = new tdxImageButton(mContext);
        hqzzchildimageview.setImgPadding(0, 0, 0, 0);
        hqzzchildimageview.SetResName("img_hb", "img_hb");
        hqzzchildimageview.setId(1);
        mHqzzlayoutScroll.addView(hqzzchildimageview, LP_hqzzchildimageview);

        // 主站名称
        RelativeLayout.LayoutParams LP_hqzzchildTextview = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_hqzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_hqzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Placeholder text; getSharedPreferences replaces it at the end of InitView.
        mHqzzTextView = new tdxTextView(mContext, 1);
        mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));
        mHqzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
        mHqzzTextView.setTextColor(nDesColor);
        mHqzzlayoutScroll.addView(mHqzzTextView, LP_hqzzchildTextview);

        layoutScroll.addView(mHqzzlayoutScroll, LP_childlayout);
        tdxTextView HqzzView = new tdxTextView(mContext, 0);
        HqzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(HqzzView, LP_divider1layout);

        // 普通主站
        mPtzzlayoutScroll = new RelativeLayout(context);
        mPtzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mPtzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        mPtzzlayoutScroll.setId(ZZSZ_PTZZSZ);
        mPtzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tdxLogOut.e("xxf", "mTdxTaapiCfgProcess GetTaapiCluster" + String.valueOf(mHqzzList));
                if (mIszdlj == 0) {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mPtzzList, mPtzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        RelativeLayout.LayoutParams LP_mPtzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mPtzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LP_mPtzzchildlayout.leftMargin = nOffMargin;

        tdxTextView mPtzzText = new tdxTextView(mContext, 0);
        mPtzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
        mPtzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("普通交易主站"));
        mPtzzText.setBackgroundColor(nBackgroundColor);
        mPtzzText.setGravity(Gravity.CENTER_VERTICAL);
        mPtzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mPtzzlayoutScroll.addView(mPtzzText, LP_mPtzzchildlayout);

        // 主站选择箭头
        RelativeLayout.LayoutParams LP_ptzzchildimageview = new RelativeLayout.LayoutParams(nRightImgWidth, nRightImgWidth);
        LP_ptzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
        LP_ptzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//垂直居中
        LP_ptzzchildimageview.rightMargin = nEdge;
        tdxImageButton ptzzchildimageview = new tdxImageButton(mContext);
        ptzzchildimageview.setImgPadding(0, 0, 0, 0);
        ptzzchildimageview.SetResName("img_hb", "img_hb");
        ptzzchildimageview.setId(1);
        mPtzzlayoutScroll.addView(ptzzchildimageview, LP_ptzzchildimageview);
        // 主站名称
        RelativeLayout.LayoutParams LP_ptzzchildTextview = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_ptzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_ptzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mPtzzTextView = new tdxTextView(mContext, 1);
        mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));
        mPtzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
        mPtzzTextView.setTextColor(nDesColor);
        mPtzzlayoutScroll.addView(mPtzzTextView, LP_ptzzchildTextview);

        layoutScroll.addView(mPtzzlayoutScroll, LP_childlayout);

        tdxTextView PtzzView = new tdxTextView(mContext, 0);
        PtzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(PtzzView, LP_divider1layout);

        // 交易主站
        mJyzzlayoutScroll = new RelativeLayout(context);
        mJyzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mJyzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        mJyzzlayoutScroll.setId(ZZSZ_JYZZSZ);
        mJyzzlayoutScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tdxLogOut.e("xxf", "mTdxTaapiCfgProcess GetTaapiCluster"
                        + String.valueOf(mHqzzList));
                if (mIszdlj == 0) {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mJyzzList,
                            mJyzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        RelativeLayout.LayoutParams LP_mJyzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mJyzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LP_mJyzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mJyzzText = new tdxTextView(mContext, 0);
        mJyzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
        mJyzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("信用交易主站"));
        mJyzzText.setBackgroundColor(nBackgroundColor);
        mJyzzText.setGravity(Gravity.CENTER_VERTICAL);
        mJyzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mJyzzlayoutScroll.addView(mJyzzText, LP_mJyzzchildlayout);

        // 主站选择箭头
        RelativeLayout.LayoutParams LP_Jyzzchildimageview = new RelativeLayout.LayoutParams(nRightImgWidth, nRightImgWidth);
        LP_Jyzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
        LP_Jyzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//垂直居中
        LP_Jyzzchildimageview.rightMargin = nEdge;

        tdxImageButton Jyzzchildimageview = new tdxImageButton(mContext);
        Jyzzchildimageview.setImgPadding(0, 0, 0, 0);
        Jyzzchildimageview.SetResName("img_hb", "img_hb");
        Jyzzchildimageview.setId(1);
        mJyzzlayoutScroll.addView(Jyzzchildimageview, LP_Jyzzchildimageview);

        // 主站名称
        RelativeLayout.LayoutParams LP_JyzzchildTextview = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_JyzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_JyzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mJyzzTextView = new tdxTextView(mContext, 1);
        mJyzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));
        mJyzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
        mJyzzTextView.setTextColor(nDesColor);
        mJyzzlayoutScroll.addView(mJyzzTextView, LP_JyzzchildTextview);

        // The credit row joins the layout only outside XG mode and when the JYZZ config is 0. Its
        // divider is added either way, and the row object always exists, so the toggle listener
        // can change its visibility directly.
        if (!tdxAppFuncs.getInstance().IsXGMode() && tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYZZ", 0) == 0) {//是否显示信用交易主站
            layoutScroll.addView(mJyzzlayoutScroll, LP_childlayout);
        }
        tdxTextView JyzzView = new tdxTextView(mContext, 0);
        JyzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(JyzzView, LP_divider1layout);

        // 服务主站
        mFwzzlayoutScroll = new RelativeLayout(context);
        mFwzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mFwzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        // ID 13, matched by the ZZSZ_FWZZSZ case in setZzmc.
        mFwzzlayoutScroll.setId(ZZSZ_FWZZSZ);
        mFwzzlayoutScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mIszdlj == 0) {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mFwzzList,
                            mFwzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        RelativeLayout.LayoutParams LP_mFwzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mFwzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LP_mFwzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mFwzzText = new tdxTextView(mContext, 0);
        mFwzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontFuncInfo));
        mFwzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("服务主站"));
        mFwzzText.setBackgroundColor(nBackgroundColor);
        mFwzzText.setGravity(Gravity.CENTER_VERTICAL);
        mFwzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mFwzzlayoutScroll.addView(mFwzzText, LP_mFwzzchildlayout);
        // 主站选择箭头
        RelativeLayout.LayoutParams LP_Fwzzchildimageview = new RelativeLayout.LayoutParams(nRightImgWidth, nRightImgWidth);
        LP_Fwzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
        LP_Fwzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//垂直居中
        LP_Fwzzchildimageview.rightMargin = nEdge;
        tdxImageButton Fwzzchildimageview = new tdxImageButton(mContext);
        Fwzzchildimageview.setImgPadding(0, 0, 0, 0);
        Fwzzchildimageview.SetResName("img_hb", "img_hb");
        Fwzzchildimageview.setId(1);
        mFwzzlayoutScroll.addView(Fwzzchildimageview, LP_Fwzzchildimageview);

        // 主站名称
        RelativeLayout.LayoutParams LP_FwzzchildTextview = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_FwzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_FwzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mFwzzTextView = new tdxTextView(mContext, 1);
        // Placeholder; getSharedPreferences overwrites it with the service name or 未连接.
        mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未设置"));
        mFwzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(fontDesInfo));
        mFwzzTextView.setTextColor(nDesColor);
        mFwzzlayoutScroll.addView(mFwzzTextView, LP_FwzzchildTextview);

        // When FWZZ is not 1, the service row is never attached and mFwzzView stays null; the
        // row's click handler is set but cannot be reached.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("FWZZ", 0) == 1) {//是否显示服务主站
            layoutScroll.addView(mFwzzlayoutScroll, LP_childlayout);
            mFwzzView = new tdxTextView(mContext, 0);
            mFwzzView.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("DivideColor"));
            layoutScroll.addView(mFwzzView, LP_dividerlayout);
        }
        // 未开启指定连接时隐藏各主站行
        if (mIszdlj == 0 && mZzszStyles == 1) {
            // Under style 1 with the switch off, the rows start hidden, matching what the listener
            // does when the box is unchecked.
            if (mHqzzlayoutScroll != null)
                mHqzzlayoutScroll.setVisibility(View.GONE);
            if (mPtzzlayoutScroll != null)
                mPtzzlayoutScroll.setVisibility(View.GONE);
            if (mJyzzlayoutScroll != null)
                mJyzzlayoutScroll.setVisibility(View.GONE);
            if (mFwzzlayoutScroll != null)
                mFwzzlayoutScroll.setVisibility(View.GONE);
        }
        // Fills the four name labels now that every text view exists; calling it any earlier would
        // hit null fields.
        getSharedPreferences();

        layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));

        mJyMainView.addView(layoutScroll);

        return layout;
    }

    /**
     * 行情主站
     * 普通主站
     * 信用交易主站
     * 服务主站
     */
    private void setZzmc() {
        // Installs a new listener on each row click, so it must run between
        // CreateSelectZdPopupWindow and showAtLocation. The callback's what is compared with the
        // row IDs 10 to 13; any other value is ignored and the popup is not dismissed.
        mSelectZdPopupWindow
                .setOnSeleZZSZListener(new OnSeleZZSZListener() {

                    @Override
                    public void setOnSeleZZSZListener(int what,
                                                      String szZzmc, String szZdId) {

                        switch (what) {
                            case ZZSZ_HZZZSZ: // 行情主站设置
                                try {
                                    // Picking the host that is already connected stops here. The
                                    // break leaves the switch, so no session option is set, the
                                    // dialog is not shown and the popup is not dismissed.
                                    if (mCurHqzzId != null && mCurHqzzId.equals(szZdId)) {
                                        ToastTs("操作失败:重复连接当前主站");
                                        break;
                                    } else {

                                        // Name and ID are held until OnTdxTxConn reports the
                                        // result; only then are the label, the stored name and
                                        // mCurHqzzId updated.
                                        mDqSzzzMc = szZzmc;
                                        mConnectionHqzzId = szZdId;
                                        JSONObject theJson = new JSONObject();
                                        theJson.put("ClusterId", mstrHqCulsterID);
                                        theJson.put("HostId", szZdId);
                                        // Sends UseBalance "0" with the chosen host;
                                        // ResetZzBalance later sends "1" with HostId "1" for this
                                        // same cluster.
                                        theJson.put("UseBalance", "0");
                                        // A result of 0 or less only shows a toast. The loading
                                        // dialog below is still shown and is left for OnTdxTxConn
                                        // to dismiss.
                                        if (mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString()) <= 0) {
                                            ToastTs("未成功连接");
                                        }
                                    }
                                    if (mZzszDialog != null && !mZzszDialog.isShowing()) {
                                        mZzszDialog.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                mSelectZdPopupWindow.dismiss();
                                break;
                            case ZZSZ_PTZZSZ: // 普通交易主站设置
                                try {

                                    // Ordinary, credit and service picks pass an empty session
                                    // name and apply from the next login. A result above 0 updates
                                    // the label and the stored name at once, with no connection
                                    // callback involved.
                                    JSONObject theJson1 = new JSONObject();
                                    theJson1.put("ClusterId", mPtClusterId);
                                    theJson1.put("HostId", szZdId);
                                    theJson1.put("UseBalance", "0");
                                    if (mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJson1.toString()) > 0) {
                                        mPtzzTextView.setText(szZzmc);
                                        editor.putString(ZZSZ_PTZZ, szZzmc);
                                        editor.commit();
                                        ToastTs("下次登录会连接到" + szZzmc);
                                    } else {
                                        ToastTs("未成功设置");
                                    }

                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                                mSelectZdPopupWindow.dismiss();
                                break;
                            case ZZSZ_JYZZSZ: // 信用交易主站设置
                                try {

                                    JSONObject theJson2 = new JSONObject();
                                    theJson2.put("ClusterId", mXyClusterId);
                                    theJson2.put("HostId", szZdId);
                                    theJson2.put("UseBalance", "0");
                                    if (mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJson2.toString()) > 0) {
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

                                mSelectZdPopupWindow.dismiss();
                                break;

                            case ZZSZ_FWZZSZ: // 服务主站设置

                                try {

                                    // mFwzzzMc is only assigned here. The label and the stored
                                    // name use szZzmc directly.
                                    mFwzzzMc = szZzmc;

                                    JSONObject theJson2 = new JSONObject();
                                    // Uses the literal cluster "200", the same ID whose hosts
                                    // filled mFwzzList.
                                    theJson2.put("ClusterId", "200");
                                    theJson2.put("HostId", szZdId);
                                    theJson2.put("UseBalance", "0");
                                    if (mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJson2.toString()) > 0) {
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

                                mSelectZdPopupWindow.dismiss();
                                break;
                            // Unknown IDs fall through without dismissing the popup.
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Fills the four labels. The quote and service labels show the names read from the live
     * connections in the constructor, or 未连接 when empty; the stored ZZSZ_HQZZ and ZZSZ_FWZZ values
     * are not read here.
     */
    private void getSharedPreferences() {
        mHqzzTextView.setText(TextUtils.isEmpty(mDzHqzzName) ? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName));

        // Fallback chain: the stored ZZSZ_PTZZ name if not empty, else mDzPtzzName if not empty,
        // else the ZZSZBT config text if not empty, else the converted mDzPtzzName, which is empty
        // at that point. With nothing stored and mDzPtzzName 默认主站, the label shows 默认主站; after a
        // pick stored as A, it shows A.
        mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")).length() == 0 ?
                (tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName).length() == 0 ?
                        (tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0) ? tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站")
                                : tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName) : tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")));
        // Same chain for the credit label, using ZZSZ_JYZZ and mDzJyzzName; an empty credit name
        // therefore still ends on the ZZSZBT text when that is set.
        mJyzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_JYZZ, "")).length() == 0 ?
                (tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName).length() == 0 ?
                        (tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0) ? tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站")
                                : tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName) : tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_JYZZ, "")));

        // Shows 未连接 here, while setDqZzMc shows 未设置 for the same empty name.
        mFwzzTextView.setText((TextUtils.isEmpty(mDzFwzzName)) ? "未连接" :
                tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName));//提取服务主站
    }

    /**
     * 将内存中的缓存信息填入控件中
     */
    private void setDqZzMc() {
        // Unlike getSharedPreferences, this ignores stored names and shows only the in-memory
        // names. An empty name shows 未连接, or 未设置 for the service row.
        mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName).length() == 0 ? "未连接" :
                tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName));
        mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName).length() == 0 ? "未连接" :
                tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName));
        mJyzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName).length() == 0 ? "未连接" :
                tdxAppFuncs.getInstance().ConvertJT2FT(mDzJyzzName));
        mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName).length() == 0 ? "未设置" :
                tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName));
    }

    /**
     * Connection result from the tx engine. Only HQSession results touch the labels: a result of 0
     * commits the name and ID held from the quote pick, any other result shows a failure toast,
     * and the dialog is closed either way.
     */
    @Override
    public void OnTdxTxConn(String strSession, int nResult) {
        tdxLogOut.e(" OnTdxTxConn   ", strSession + "    " + nResult + "   " + mDqSzzzMc);

        if (strSession.equals("HQSession")) {
            if (nResult == 0) {
                mHqzzTextView.setText(mDqSzzzMc);
                editor.putString(ZZSZ_HQZZ, mDqSzzzMc);
                editor.commit();
                // The current ID changes only here, so the duplicate check in setZzmc compares
                // against the last confirmed host.
                mCurHqzzId = mConnectionHqzzId;

                ToastTs("成功连接到" + mDqSzzzMc);
            } else {
                ToastTs("未成功连接");
            }
            if (mZzszDialog != null) {
                mZzszDialog.dismiss();
            }
        }

        // This check applies to any session name, so a -1 result on another session also closes a
        // dialog opened by a quote pick.
        if (nResult == -1) {//未连接
            if (mZzszDialog != null) {
                ToastTs("未成功连接");
                mZzszDialog.dismiss();
            }
        }

    }

    /**
     * 重置主站平衡
     */
    private void ResetZzBalance() {
        // Sends SetDefConParam with HostId "1" and UseBalance "1" for the quote cluster on
        // HQSession, and for the ordinary and credit clusters on the empty session name. The
        // service cluster "200" is not included. Return values are not checked, and a
        // JSONException in one put skips the calls after it.
        try {

            JSONObject theJson = new JSONObject();
            theJson.put("ClusterId", mstrHqCulsterID);
            theJson.put("HostId", "1");
            theJson.put("UseBalance", "1");
            mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString());

            JSONObject theJsonPt = new JSONObject();
            theJsonPt.put("ClusterId", mPtClusterId);
            theJsonPt.put("HostId", "1");
            theJsonPt.put("UseBalance", "1");
            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonPt.toString());

            JSONObject theJsonXy = new JSONObject();
            theJsonXy.put("ClusterId", mXyClusterId);
            theJsonXy.put("HostId", "1");
            theJsonXy.put("UseBalance", "1");
            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonXy.toString());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 注销连接回调
     */
    @Override
    public void ExitView() {
        // Pairs with RegistSessionConn in the constructor, so that no connection result reaches
        // this view after it exits.
        tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
        super.ExitView();
    }

    /**
     * setZzmc reads what as one of the row IDs 10 to 13, szZzmc as the chosen host's name and
     * szZdId as its ID.
     */
    public interface OnSeleZZSZListener {
        public void setOnSeleZZSZListener(int what, String szZzmc, String szZdId);
    }

}
