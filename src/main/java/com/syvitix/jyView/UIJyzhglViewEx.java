/*
 * Builds an account management screen in a ScrollView. Flags read in loadConfig choose which
 * sections it shows: a Yht login row, a level2 row, the Yht-linked account list, the local trading
 * account list, and buttons that lock trading or log out every account. LoadJyUserList rebuilds
 * mJyUserList from stored records, drops entries also present in mYhtGlZhList, resizes both list
 * views and refreshes online flags. ZhListAdapter draws either list, and its row buttons confirm
 * through tdxMessageBox and finish in onNotify. Linking runs through ReqApplySso, OnRecTqlData,
 * ProcessApplySSO and PULjyzhbd, and each successful link or unlink re-queries mYhtGlZhList.
 */
package com.syvitix.jyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaList.ItemMenuAdapter;
import com.syvitix.javaList.ItemMenuView;
import com.syvitix.javaList.MenuListView;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxUtil.JyGlUserInfo;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.TradeAccountProtection;
import com.syvitix.tdxUtil.ZhConnectSID;
import com.syvitix.tdxUtil.tdxLevel2UserInfoUtil;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Registered as a root view data listener for as long as it is open. onRootViewDataChangedListener
 * refreshes the level2 row for data type 1, and for type 3 it copies the root view's linked
 * account list and reloads.
 */
public class UIJyzhglViewEx extends UIViewBase implements RootView.tdxRootViewDataChangedListener {

    /**
     * Dialog ids given to tdxMessageBox. When OK is pressed, onNotify reads the same id back from
     * parameter 0, so each id must stay distinct within this view. DIALOG_TCZH leads to quitting a
     * session, DIALOG_SCZH to deleting a local account and DIALOG_JCGL to unlinking.
     */
    private static final int DLG_BASE = 0x2000;
    private static final int DIALOG_TCZH = DLG_BASE + 1;
    private static final int DIALOG_SCZH = DLG_BASE + 2;
    private static final int DIALOG_JCGL = DLG_BASE + 3;

    /**
     * Notification id sent through OnViewNotify with the session name in parameter 0 whenever a
     * local account record is removed. It is sent from the delete confirmation in onNotify or from
     * deleteAccRecord.
     */
    private static final int JAMSG_BASE = 0x1000;
    private static final int JAMSG_DELJYZH = JAMSG_BASE + 1;

    /**
     * Style ids handed to ZhListAdapter. LIST_JYZH makes an adapter read mJyUserList and
     * LIST_YHTZH makes it read mYhtGlZhList, and the delete label and link icon are chosen to
     * match.
     */
    private static final int ID_BASE = 0x3000;
    private static final int LIST_JYZH = ID_BASE + 16;
    private static final int LIST_YHTZH = ID_BASE + 32;

    /**
     * Height of the lock and exit buttons, scaled by the vertical rate in LoadXtFontAndEdgeSet.
     */
    private int mCellHeight = 0;
    /**
     * Width of the swipe-out delete and login/exit buttons in each list row. It is a fixed 85
     * scaled by the horizontal rate, so a rate of 1.5 gives 127 after the int cast.
     */
    private int mBtnWidth = 0;
    /**
     * Account picked by the last OnTcClick or OnDelClick. The OK branch in onNotify and
     * deleteAccRecord act on whatever it holds when they run, so a later pick replaces the target.
     */
    private JyGlUserInfo mCurJyUserInfo = null;

    /**
     * Logged-in rows draw the account name in mOnLineTxtColor; offline names and every account
     * number line use mOffLineTxtColor. All colors here are read once, when the view object is
     * created.
     */
    private int mOnLineTxtColor = tdxColorSetV2.getInstance().GetZhglColor("TxtColor");
    private int mOffLineTxtColor = tdxColorSetV2.getInstance().GetZhglColor("SubTxtColor");

    /**
     * BackColor fills the page behind the section headers; BackColor1 fills rows, cards and
     * buttons.
     */
    private int BackColor = tdxColorSetV2.getInstance().GetZhglColor("BackColor");
    private int BackColor1 = tdxColorSetV2.getInstance().GetZhglColor("BackColor1");

    /**
     * Paired with BackColor1 in each tdxStaticFuns.getBkgDrawable call for clickable rows and
     * buttons.
     */
    private int BackColor1_sel = tdxColorSetV2.getInstance().GetZhglColor("BackColor1_sel");

    /**
     * DivideColor draws the one-pixel list dividers. NoteTxtColor2 colors the section headers,
     * NoteTxtColor the hint in the Yht row, and CtrlTxtColor the add-account labels.
     */
    private int DivideColor = tdxColorSetV2.getInstance().GetZhglColor("DivideColor");
    private int TxtColor = tdxColorSetV2.getInstance().GetZhglColor("TxtColor");
    private int NoteTxtColor = tdxColorSetV2.getInstance().GetZhglColor("NoteTxtColor");
    private int NoteTxtColor2 = tdxColorSetV2.getInstance().GetZhglColor("NoteTxtColor2");
    private int CtrlTxtColor = tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor");

    /**
     * Local account list view and its adapter. Both stay null when mCfgZhglMode is not 0, so later
     * code checks mJyZhListAdapter before touching the view.
     */
    private MenuListView mJyZhMenuListView = null;
    private ZhListAdapter mJyZhListAdapter = null;
    /**
     * Linked account list view and adapter, created only by InitYhtZhView and therefore null
     * unless that section was built.
     */
    private MenuListView mYhtMenuListView = null;
    private ZhListAdapter mYhtZhListAdapter = null;

    /**
     * Backing data for the two adapters, read by index from row click handlers. Both start empty
     * and are only cleared and refilled in place, never reassigned, so the adapters keep reading
     * the same objects.
     */
    private ArrayList<JyGlUserInfo> mJyUserList = null;
    private ArrayList<JyGlUserInfo> mYhtGlZhList = null;

    private int mCfgYht; //是否接入一户通
    private int mCfgYhtJJB; //一户通是否使用基金版
    private int mcfgLoginMode; //交易登录模式
    /**
     * Account management mode from AccountManageUtil. Mode 0 is required for the local section
     * and, together with mCfgYhtJJB 0, for the Yht login row. Mode 1 makes deleteAccRecord drop
     * the local record after an unlink.
     */
    private int mCfgZhglMode;

    /**
     * Send marks that tag requests so OnRecTqlData can tell the replies apart: GETZHCONNECT
     * answers the linked account query, CONNECTACCOUNT a link and OFF_CONNECT an unlink.
     */
    private static final String SM_UIJYZHGLVIEW_GETZHCONNECT = "SM_UIJYZHGLVIEW_GETZHCONNECT";
    private static final String SM_UIJYZHGLVIEW_CONNECTACCOUNT = "SM_UIJYZHGLVIEW_CONNECTACCOUNT";
    private static final String SM_UIJYZHGLVIEW_OFF_CONNECT = "SM_UIJYZHGLVIEW_OFF_CONNECT";
    /**
     * Prefix of the SSO request mark. PULconnectAccount appends the account fields after '|'
     * separators, so OnRecTqlData matches the mark with contains, and ProcessApplySSO splits it
     * back into fields.
     */
    private static final String FLAG_ZHGL_APPLYSSO = "zhgl_applysso";

    /**
     * Sets the base-class display fields, loads sizes and configuration, creates the empty lists
     * and registers for root view data. Java runs field initializers such as mLeftMargin = 0 or
     * mVisiGjzh = 0 before this body, so the values set by LoadXtFontAndEdgeSet and loadConfig are
     * kept even though those fields are declared further down.
     */
    public UIJyzhglViewEx(Context context) {
        super(context);

        mDoToggle = true;
        mNativeClass = "CUIJyzhglView";
        mPhoneTobBarTxt = "账号管理";
        // The top bar is built from UIPhoneTopBarV2, which the exit-all handler in InitView relies
        // on when it casts GetTopBar() to that class.
        mTopBarClass = UIPhoneTopBarV2.class.getName();
        mPhoneTopbarType = 23;

        // Runs before loadConfig and InitView so every margin and height is ready when the views
        // are built.
        LoadXtFontAndEdgeSet();

        // Empty lists rather than null, so getCount, HideSameJyZh and ResetOnLineFlag work before
        // any data is loaded.
        mJyUserList = new ArrayList<JyGlUserInfo>(0);
        mYhtGlZhList = new ArrayList<JyGlUserInfo>(0);

        loadConfig();

        // Paired with RemoveDataChangedListener in ExitView. Without that removal, the root view
        // would keep a reference to this view and keep calling it.
        tdxAppFuncs.getInstance().GetRootView().AddDataChangedListener(this);

    }
    /**
     * Reads configuration switches through GetQsCfgIntFrame with fallbacks: YHT and ZHGLLOGINMODE
     * default to 1, the rest to 0. It must run before InitView, which chooses the sections from
     * these values.
     */
    private void loadConfig() {
        mJyzhBdphone = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYZHBDPHONE", 0);
        mVisiGjzh = tdxAppFuncs.getInstance().GetQsCfgIntFrame("gjzhvisi", 0);
        mLocalZhGlIconVis = tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOCALZHGLICON", 0);
        mCfgYht = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);
        mCfgYhtJJB = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTJJB", 0);
        // Above 0, the add-account rows and row logins go through processLoginDialog; at 0 they
        // call AccountManageUtil.loginJy directly.
        mcfgLoginMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZHGLLOGINMODE", 1);
        mCfgZhglMode = AccountManageUtil.getZhGLMode();
    }

    //加载边距的尺寸
    protected void LoadXtFontAndEdgeSet() {


        //单行行高
        mCellHeight = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("Height")*tdxAppFuncs.getInstance().GetVRate());
        //换行行高
        mTwoLineHeight = (int)(tdxSizeSetV2.getInstance().GetZhgl2Edge("Height")*tdxAppFuncs.getInstance().GetVRate());

        //按钮宽度
        mBtnWidth = (int)(85 * tdxAppFuncs.getInstance().GetHRate());

        //通用边距
        mLeftMargin = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("Edge") * tdxAppFuncs.getInstance().GetHRate());
        // Left and right margins both come from the Edge value, scaled horizontally. With Edge 30
        // and a horizontal rate of 1.2, each becomes 36.
        mRightMargin = (int) (tdxSizeSetV2.getInstance().GetZhgl1Edge("Edge") * tdxAppFuncs.getInstance().GetHRate());

        //图标大小
        mIconWidth = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("IconWidth") * tdxAppFuncs.getInstance().GetHRate());
        // Icon height reuses the IconWidth setting but scales by the vertical rate, so the icon is
        // square only when both rates are equal. For IconWidth 40, HRate 1 and VRate 1.25, the
        // icon is 40 by 50.
        mIconHeight = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("IconWidth") * tdxAppFuncs.getInstance().GetVRate());

        // Gap between an icon and the text beside it, and between the hint text and the right
        // arrow, both scaled horizontally.
        mMargin_spaceIcon = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("SpaceIcon") * tdxAppFuncs.getInstance().GetHRate());
        mMargin_spaceArrow = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("SpaceArrow") * tdxAppFuncs.getInstance().GetHRate());

        //单行字体间距
        mSpace  = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("Space") * tdxAppFuncs.getInstance().GetVRate());

        //说明文字与列表单行距离
        mSpaceName  = (int)(tdxSizeSetV2.getInstance().GetZhgl1Edge("SpaceGroupName")*tdxAppFuncs.getInstance().GetVRate());

        //两行文字间距
        mTwoLineSpace = (int)(tdxSizeSetV2.getInstance().GetZhgl2Edge("Space") * tdxAppFuncs.getInstance().GetVRate());
        // Top offset of the first text line in two-line rows. InitGjzhView multiplies it by 1.2
        // for the level2 button margins, so 20 becomes 24.
        mFirstLine_margin = (int)(tdxSizeSetV2.getInstance().GetZhgl2Edge("TopSpace")*tdxAppFuncs.getInstance().GetVRate());
    }

    /**
     * Builds the whole screen once and returns the ScrollView, which is also set as the shown
     * view. Sections are added top to bottom in a fixed order: Yht login and level2 rows, the
     * linked list, the local list, then the lock and exit buttons. A linked account query may be
     * started along the way, and LoadJyUserList fills the lists at the end, once their views
     * exist.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView mScrolView = new ScrollView(context);
        mScrolView.setVerticalScrollBarEnabled(false);
        mScrolView.setBackgroundColor(BackColor);

        // The ScrollView is handed to SetShowView before any children exist; mainLayout is
        // attached to it near the end of this method.
        SetShowView(mScrolView);
        //一户通接入并且非使用基金版
        if(mCfgYht == 1 ) { //一户通可用
            // The Yht login row, and with it the level2 row, appears only when mCfgYhtJJB and
            // mCfgZhglMode are both 0. With YHT 1 but YHTJJB 1, neither is built.
            if(mCfgYhtJJB == 0&&mCfgZhglMode == 0) {
                mainLayout.addView(InitYhtLoginView(context));
                // gjzhvisi 0 shows the level2 row; any other value hides it.
                if( mVisiGjzh == 0) {
                    //高级账号
                    mainLayout.addView(InitGjzhView(context));
                }
            }
            // The linked account query is sent only while the message service exists and reports a
            // completed login, and only when ZHGLGL is 1, its default. The option string differs
            // by XG mode, and the reply is handled in OnRecTqlData under the GETZHCONNECT mark.
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
                if(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                    try {
                        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZHGLGL", 1) == 1) {
                            if (!tdxAppFuncs.getInstance().IsXGMode()) {
                                tdxAppFuncs.getInstance().GetMsgServiceManager().PULcgetZhConnect("SM_UIJYZHGLVIEW_GETZHCONNECT",
                                        tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh, "340", "", GenServiceSendID());
                            }else {
                                tdxAppFuncs.getInstance().GetMsgServiceManager().PULcgetZhConnect("SM_UIJYZHGLVIEW_GETZHCONNECT",
                                        tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh, "290", "", GenServiceSendID());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while sending is printed and swallowed, so the screen
                        // still builds with an empty linked list.
                        e.printStackTrace();
                    }
                }
            }

            // The linked list section shows unless both mCfgYhtJJB and mJyzhBdphone are nonzero.
            // For example, YHTJJB 1 with JYZHBDPHONE 0 still shows it.
            if(mCfgYhtJJB == 0|| mJyzhBdphone==0) {
                mainLayout.addView(InitYhtZhView(context));
            }
        }
        // Only mode 0 builds the local list; otherwise mJyZhMenuListView and mJyZhListAdapter
        // remain null.
        if(mCfgZhglMode == 0) { //本地账号管理
            mainLayout.addView(InitJyZhView(context));
        }
        //行高

        LinearLayout.LayoutParams LP_btnSd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
        // The top margin mSpace separates the lock button from the section above, and the 1-pixel
        // bottom margin leaves a thin gap above the exit button.
        LP_btnSd.setMargins(0,mSpace,  0, 1);

        // Declared final so the lock state listener below can relabel it.
        final Button mBtnSdjy = new Button(mContext);
        // The starting label reflects the current lock state; after that, the listener keeps it in
        // step.
        if(tdxProcessJy.getInstance().IsTradeLock()) {
            mBtnSdjy.setText("解除锁定");
        }else {
            mBtnSdjy.setText("锁定交易");
        }
        mBtnSdjy.setGravity(Gravity.CENTER);
        mBtnSdjy.setPadding(0, 0, 0, 0);
        mBtnSdjy.setTextColor(TxtColor);
        mBtnSdjy.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc"))));
        mBtnSdjy.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));
        // ExitView sets this listener to null, so relabelling stops once the view exits.
        tdxProcessJy.getInstance().SetTdxJyLockStatListener(new tdxProcessJy.tdxJyLockStatListener() {
            @Override
            public void onJyLockStatChanged(boolean bLockStat) {
                if(bLockStat) {
                    mBtnSdjy.setText("解除锁定");
                }else {
                    mBtnSdjy.setText("锁定交易");
                }
            }});
        mBtnSdjy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When QueryModuleInfo reports "99" as the current trade type, the click does
                // nothing at all.
                String szJytype = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjytype", "");
                if(!szJytype.equals("99")) {
                    // Locking needs a logged-in trading account (IsJyLogin with -1). When trading
                    // is already locked, IsLockJy returns true and calls LockJy instead, so this
                    // handler never unlocks.
                    if (tdxAppFuncs.getInstance().IsJyLogin(-1)) {
                        if (!IsLockJy()) {
                            tdxAppFuncs.getInstance().ToastTs("交易已锁定.");
                            tdxProcessJy.getInstance().SetTradeLock(true);
                        }
                    }else {
                        tdxAppFuncs.getInstance().ToastTs("交易未登录.");
                    }
                }
            }
        });
        mainLayout.addView(mBtnSdjy, LP_btnSd);

        // The bottom margin of 50 scaled units leaves space under the last button at the end of
        // the scroll.
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
        LP_btn.setMargins(0, 0, 0, tdxAppFuncs.getInstance().GetValueByVRate(50));

        Button mBtnTcjy = new Button(mContext);
        mBtnTcjy.setText("退出所有登录交易账号");
        mBtnTcjy.setGravity(Gravity.CENTER);
        mBtnTcjy.setPadding(0, 0, 0, 0);
        mBtnTcjy.setTextColor(TxtColor);
        mBtnTcjy.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc"))));
        mBtnTcjy.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));
        mBtnTcjy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exit-all first stops on a locked state, then on login state "0", then closes any
                // open swipe menus in the local list, and only after that asks for confirmation.
                if (!IsLockJy()) {
                    if (tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(-1).equals("0")) {
                        tdxAppFuncs.getInstance().ToastTs("交易未登录");
                        return;
                    }
                    // Open menus are found by child index. getChildAt covers only rows currently
                    // attached to the list, so indexes past those return null and are skipped.
                    if(mJyZhListAdapter != null) {
                        for (int i =0 ; i < mJyZhListAdapter.getCount(); i++) {
                            ItemMenuView itemMenuView = (ItemMenuView) mJyZhMenuListView.getChildAt(i);
                            if (itemMenuView != null && itemMenuView.getOpenStat()) {
                                itemMenuView.hideMenu();
                            }
                        }
                    }
                    // Passes dialog id 0 with an inline listener. Button 1 is handled in that
                    // listener, and onNotify has no case for id 0.
                    tdxMessageBox(0, "提示", "确定要退出所有登录账号？", "确定", "取消", new UIDialogBase.tdxDialogClickListener() {
                        @Override
                        public void OnClickBtn(int nBtnId) {
                            // On confirm, all sessions are left, online flags are recomputed so
                            // the rows redraw with fresh flags, and the top bar drop title is
                            // refreshed from the current trade type.
                            if (nBtnId == 1) {
                                tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
                                ResetOnLineFlag();
                                // The cast relies on mTopBarClass being UIPhoneTopBarV2, as set in
                                // the constructor.
                                UIPhoneTopBarV2 theBar = (UIPhoneTopBarV2) tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
                                theBar.SetDropTileText(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjydroptitle", tdxJyInfo.mTdxJyInfoMan.getCurJylxStr()));
                            }
                        }
                    });
                }
            }
        });
        mainLayout.addView(mBtnTcjy, LP_btn);

        mScrolView.addView(mainLayout);

        // Runs after all list views exist, so HideSameJyZh can size them. The linked list fills
        // later, from the query reply or root view data type 3, and each of those paths calls
        // LoadJyUserList again.
        LoadJyUserList();

        return mScrolView;
    }

    /**
     * Nonzero hides the level2 row.
     */
    private int mVisiGjzh = 0;
    /**
     * When 1, list rows still draw the link icon with mCfgYhtJJB set, as long as YHT is 1.
     */
    private int mLocalZhGlIconVis = 0;
    /**
     * Builds the level2 row: a header, a check mark, the account text with an expiry line, and a
     * button at the right edge. It scans the root view's level2 users for the first entry whose
     * limits contain "Z". When one is found, it stores that entry in mCurPhoneL2Info, shows the
     * check mark and switches the button to the renew label; otherwise the row shows a placeholder
     * sentence. The created views are kept in fields so UpdateL2Info can refresh them later.
     */
    @SuppressLint("ResourceType")
    private View InitGjzhView(Context context) {
        String szL2Zhmc = "您还没有手机高级行情账号（手机level2）";
        String szL2Btn = "开通";
        final ArrayList<tdxLevel2UserInfoUtil> theL2UserList = tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo();
        if(theL2UserList != null) {
            for (int i = 0; i < theL2UserList.size(); i++) {
                tdxLevel2UserInfoUtil szCurL2Info = theL2UserList.get(i);
                // Only the first matching entry counts; the break stops later matches from
                // replacing it.
                if ((szCurL2Info != null) && (szCurL2Info.getmL2limits().contains("Z"))) {
                    szL2Btn = "续期";
                    szL2Zhmc = szCurL2Info.getmL2Uno();
                    mCurPhoneL2Info = szCurL2Info;
                    break;
                }
            }
        }

        float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mYhtLoginlayout = new LinearLayout(context);
        mYhtLoginlayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tdxTextView yhtTsTxt =  new tdxTextView(mContext, 1);
        yhtTsTxt.setTextSize(fTextSize);
        yhtTsTxt.SetCommboxFlag(true);
        yhtTsTxt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        yhtTsTxt.setBackgroundColor(BackColor);
        yhtTsTxt.setTextColor(NoteTxtColor2);
        yhtTsTxt.setText("高级行情账号");
        yhtTsTxt.setPadding(0, 0, 0, 0);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
        mYhtLoginlayout.addView(yhtTsTxt, LP_Cell);

        RelativeLayout zhLayout = new RelativeLayout(context);
        zhLayout.setBackgroundColor(BackColor1);

        RelativeLayout.LayoutParams LP_imgFlagLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_imgFlagLayout.leftMargin = mLeftMargin;
        LP_imgFlagLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        // The check mark starts INVISIBLE rather than GONE, so it keeps its space and the text
        // column does not shift when it appears.
        mLevel2imgFlag = new ImageView(mContext);
        mLevel2imgFlag.setVisibility(View.INVISIBLE);
        // Ids 100 and 200 let the text column be placed RIGHT_OF the check mark and LEFT_OF the
        // button in this RelativeLayout. The SuppressLint annotation covers these literal ids.
        mLevel2imgFlag.setId(100);
        mLevel2imgFlag.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_check"));
        zhLayout.addView(mLevel2imgFlag,LP_imgFlagLayout);
        if(mCurPhoneL2Info != null) {
            mLevel2imgFlag.setVisibility(View.VISIBLE);
        }

        // The button is 80 scaled units wide and fills the row height minus top and bottom margins
        // of 1.2 times mFirstLine_margin.
        RelativeLayout.LayoutParams LP_L2viewLayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(80), ViewGroup.LayoutParams.MATCH_PARENT);
        LP_L2viewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_L2viewLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        int  tmargin = (int)(mFirstLine_margin*1.2);
        LP_L2viewLayout.setMargins(0,tmargin,tmargin,tmargin);
        mLevel2Btn = new tdxTextView(mContext, 1);
        mLevel2Btn.setText(szL2Btn);
        mLevel2Btn.SetCommboxFlag(true);
        mLevel2Btn.setId(200);
        mLevel2Btn.setTextColor(Color.WHITE);
        mLevel2Btn.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize()*0.8));
        mLevel2Btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("l2btn"));
        mLevel2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //一户通未登录时跳转到一户通登录，否则跳转到手机LEVEL2业务办理
                if((tdxAppFuncs.getInstance().GetMsgServiceManager() != null)&&(!tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()))
                {
                    mDoToggle = false;
                    Bundle data = new Bundle();
                    data.putInt("key_openviewid",UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGL);
                    data.putString("tdxItemInfo", "GRZLYHTDL");
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                    msg.arg2 = 1;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }
                else {
                    // 跳转到 LEVEL2的 申请页面去
                    tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("LEVEL2");
                    tdxZdyListViewClickProcess theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                    // The item gets this view as mCallBackObject before it is passed to
                    // onClickZdyListItem.
                    theItemInfo.mCallBackObject = UIJyzhglViewEx.this;
                    theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
                }

            }
        });
        zhLayout.addView(mLevel2Btn, LP_L2viewLayout);

        LinearLayout zhLy = new LinearLayout(context);
        zhLy.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_yhtZhchindLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_yhtZhmcchindLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_yhtZhchindLayout.setMargins(0,mFirstLine_margin,0, 0);
        LP_yhtZhmcchindLayout.setMargins(0, 0, 0, 0);

        // Row height is the two-line height. The text column spans from mMargin_spaceIcon right of
        // the check mark to the button's left edge.
        LinearLayout.LayoutParams LP_yht = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mTwoLineHeight);
        RelativeLayout.LayoutParams LP_yhtZh = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mTwoLineHeight);
        LP_yhtZh.leftMargin = mMargin_spaceIcon;
        LP_yhtZh.addRule(RelativeLayout.RIGHT_OF,100);
        LP_yhtZh.addRule(RelativeLayout.LEFT_OF, 200);
        mLevel2ZhView = new tdxTextView(mContext, 1);
        mLevel2ZhView.SetCommboxFlag(true);
        mLevel2ZhView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mLevel2ZhView.setPadding(0, 0, 0, 0);
        mLevel2ZhView.setTextColor(TxtColor);
        mLevel2ZhView.setText(szL2Zhmc);
        mLevel2ZhView.setBackgroundColor(BackColor1);
        // The account text is 0.7 of the FontFunc size, smaller than the names in list rows.
        mLevel2ZhView.setTextSize((float)(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc"))*0.7));

        // With a level2 account, a jylx_level2 badge of 80 by 25 scaled units is drawn right of
        // the text, 5 units away. setBounds is needed because setCompoundDrawables uses the bounds
        // exactly as given.
        if(mCurPhoneL2Info != null) {
            Drawable theL2Drawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_level2");
            theL2Drawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(80), tdxAppFuncs.getInstance().GetValueByVRate(25));//设置图标大小
            mLevel2ZhView.setCompoundDrawables(null, null, theL2Drawable, null);
            mLevel2ZhView.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(5));
        }

        mLevel2ZhData = new tdxTextView(mContext, 1);
        if(mCurPhoneL2Info != null) {
            // The second line shows the level2 label followed by the date returned by getmL2Date.
            mLevel2ZhData.setText("手机level2  " + mCurPhoneL2Info.getmL2Date() + "到期");
        }else {
            mLevel2ZhData.setText("");
        }
        mLevel2ZhData.setBackgroundColor(BackColor1);
        mLevel2ZhData.setGravity(Gravity.LEFT| Gravity.TOP);
        mLevel2ZhData.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl2FontInfo("FontFuncSub")));
        mLevel2ZhData.setPadding(0, 0, 0, 0);
        mLevel2ZhData.setTextColor(mOffLineTxtColor);
        zhLy.addView(mLevel2ZhView, LP_yhtZhchindLayout);
        zhLy.addView(mLevel2ZhData, LP_yhtZhmcchindLayout);

        zhLayout.addView(zhLy, LP_yhtZh);
        mYhtLoginlayout.addView(zhLayout, LP_yht);

        return mYhtLoginlayout;
    }

    /**
     * 初始化交易账号view
     * @param context
     * @return
     */
    private View InitJyZhView(Context context) {
        // Builds the local account section: a header, the MenuListView bound to a LIST_JYZH
        // adapter, and an add-account row shown when ZHGLADDJYZH is 1 (the default). Clicks on the
        // add row start a login with loginaction 17.
        float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontGroupName"));

        LinearLayout mJyZhlayout = new LinearLayout(context);
        mJyZhlayout.setOrientation(LinearLayout.VERTICAL);

        // Starts as MATCH_PARENT. HideSameJyZh later sets an explicit height, since a ListView
        // inside a ScrollView shows all its rows only with a fixed height: rows times
        // mTwoLineHeight plus one scaled unit per row, so 3 rows of 120 with a unit of 1 give 363.
        mLP_JyZh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //交易账号列表
        mJyZhMenuListView = new MenuListView(context);
        mJyZhListAdapter = new ZhListAdapter(LIST_JYZH);
        mJyZhMenuListView.setAdapter(mJyZhListAdapter);
        mJyZhMenuListView.setDivider(new ColorDrawable(DivideColor));
        mJyZhMenuListView.setDividerHeight(1);
        //头部文字
        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
        tdxTextView tsTxt =  new tdxTextView(mContext, 1);
        tsTxt.setTextSize(fTextSize);
        tsTxt.setBackgroundColor(BackColor);
        tsTxt.setTextColor(NoteTxtColor2);
        tsTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tsTxt.setText("本地交易账号管理");
        tsTxt.setPadding(0, 0, 0, 0);
        mJyZhlayout.addView(tsTxt, LP_Cell);

        //增加交易账户控件
        LinearLayout.LayoutParams LP_AddJyZh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        // These LayoutParams are for the label, not the row: the label sits mMargin_spaceIcon
        // right of the add icon and takes the control height.
        LP_AddJyZh.setMargins(mMargin_spaceIcon, 0, 0, 0);

      LinearLayout   mAddJyZhLayout = new LinearLayout(context);
        mAddJyZhLayout.setOrientation(LinearLayout.HORIZONTAL);
        mAddJyZhLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));

        LinearLayout.LayoutParams LP_addImg = new LinearLayout.LayoutParams(mIconWidth, mIconHeight);
        LP_addImg.setMargins(mLeftMargin, 0, 0, 0);
        final ImageView imageAdd = new ImageView(mContext);
        imageAdd.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("addzh"));
        LP_addImg.gravity = Gravity.CENTER_VERTICAL;
        mAddJyZhLayout.addView(imageAdd, LP_addImg);

       final tdxTextView addTxt =  new tdxTextView(mContext, 1);
        addTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addTxt.setText("添加新账号");
        addTxt.setTextColor(CtrlTxtColor);
        addTxt.setPadding(0, 0, 0, 0);
        addTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc")));
        mAddJyZhLayout.addView(addTxt, LP_AddJyZh);

        mAddJyZhLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Adding is blocked when isBindPhone(null) is true, when trading is locked, or
                // while a V2 login dialog is already open, which keeps a second dialog from
                // stacking.
                if (!AccountManageUtil.isBindPhone(null) && !IsLockJy() && !V2JyLoginDialog.IsJyLoginOpened()) {
                    mDoToggle = false;
                    // The dialog path passes loginaction 17; the direct path passes null data.
                    if (mcfgLoginMode > 0) {//弹框
                        Bundle data = new Bundle();
                        data.putInt("loginaction", 17);
                        processLoginDialog(data, false);
                    } else {
                        AccountManageUtil.loginJy(null);
                    }
                }
            }
        });
        // The list is added before the add row, so the add row sits directly under the last
        // account.
        mJyZhlayout.addView(mJyZhMenuListView, mLP_JyZh);
        if( tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZHGLADDJYZH", 1) == 1){
            mJyZhlayout.addView(mAddJyZhLayout);
        }
        return mJyZhlayout;
    }

    /**
     * JYZHBDPHONE from loadConfig. When it and mCfgYhtJJB are both nonzero, InitView leaves out
     * the linked list section.
     */
    private int mJyzhBdphone = 0;
    /**
     * 初始化一户通账号view
     * @param context
     * @return
     */
    private View InitYhtLoginView(Context context) {
        // Builds the Yht account row: a header, a left column with the Yht account and its name,
        // and, when mCfgYhtJJB is 0, a hint and arrow on the right with a click handler. The
        // content is fixed at build time from the message service state. When logged in, the hint
        // changes from the login text to the more-links text, and the account fields are filled
        // only if GetSendDataManager is non-null; when not logged in, the account line shows the
        // not-logged-in text.
        float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mYhtLoginlayout = new LinearLayout(context);
        mYhtLoginlayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tdxTextView yhtTsTxt =  new tdxTextView(mContext, 1);
        yhtTsTxt.setTextSize(fTextSize);
        yhtTsTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhtTsTxt.setBackgroundColor(BackColor);
        yhtTsTxt.setTextColor(NoteTxtColor2);
        yhtTsTxt.setText("一户通账号");
        yhtTsTxt.setPadding(0, 0, 0, 0);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
        mYhtLoginlayout.addView(yhtTsTxt, LP_Cell);

        LinearLayout zhLayout = new LinearLayout(context);
        zhLayout.setOrientation(LinearLayout.HORIZONTAL);
        zhLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));


        LinearLayout zhLy = new LinearLayout(context);
        zhLy.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_yhtZhchindLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_yhtZhmcchindLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_yhtZhchindLayout.setMargins(mLeftMargin,mFirstLine_margin, 0, mTwoLineSpace);
        LP_yhtZhmcchindLayout.setMargins(mLeftMargin, 0, 0, 0);

        LinearLayout.LayoutParams LP_yht = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mTwoLineHeight);
        // The left column takes half the screen width from GetWidth; the hint area fills the rest.
        LinearLayout.LayoutParams LP_yhtZh = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,mTwoLineHeight);
        LinearLayout.LayoutParams LP_yhtZhSm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);

        String szSm = "登录";
        tdxTextView yhtZh = new tdxTextView(mContext, 1);
        yhtZh.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc")));
        yhtZh.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        yhtZh.setPadding(0, 0, 0, 0);
        tdxTextView yhtZhmc = new tdxTextView(mContext, 1);
        yhtZhmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl2FontInfo("FontFuncSub")));
        yhtZhmc.setGravity(Gravity.LEFT | Gravity.TOP);
        yhtZhmc.setPadding(0, 0, 0, 0);

        if ((tdxAppFuncs.getInstance().GetMsgServiceManager()) != null && (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())) //已登录
        {
            szSm = "更多关联";
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                yhtZh.setTextColor(TxtColor);
                yhtZh.setText(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
                yhtZhmc.setTextColor(mOffLineTxtColor);
                yhtZhmc.setText(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
            }
        } else {
            yhtZh.setText("一户通未登录");
            yhtZhmc.setText("");
        }
        zhLy.addView(yhtZh, LP_yhtZhchindLayout);
        zhLy.addView(yhtZhmc, LP_yhtZhmcchindLayout);
        zhLayout.addView(zhLy, LP_yhtZh);

        RelativeLayout layout = new RelativeLayout(mContext);

         RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTwoLineHeight);
        // The right margin is the edge plus the icon width plus the arrow gap, so the hint text
        // ends just left of the arrow.
        LP_textlayout.setMargins(0,0,mRightMargin+mIconWidth+mMargin_spaceArrow ,0);

         RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(mIconWidth,mIconHeight);
         LP_tslayout.setMargins(0,0,mRightMargin,0);

        LP_textlayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

        LP_tslayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);

        tdxTextView smTxt = new tdxTextView(mContext, 1);
        smTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontDes")));
        smTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        smTxt.setTextColor(NoteTxtColor);
        smTxt.setText(szSm);
        smTxt.setPadding(0, 0, 0, 0);
        smTxt.setLayoutParams(LP_textlayout);

        tdxTextView txtBnt = new tdxTextView(mContext, 1);
        txtBnt.SetCommboxFlag(true);
        txtBnt.SetCommBoxBkg("img_right_gl","img_right_gl");
        txtBnt.setGravity(Gravity.CENTER_VERTICAL);
        txtBnt.setLayoutParams(LP_tslayout);

        // With mCfgYhtJJB nonzero, the row gets no click handler and the hint and arrow are never
        // added, leaving the right-hand area empty.
        if (mCfgYhtJJB == 0) {
            zhLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // When logged in, this opens the link management view with item key ZHGL. When
                    // not, it opens the Yht login view and clears mDoToggle, using the same
                    // message layout as the level2 button.
                    if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGLGJGL;
                        msg.arg2 = 2;
                        Bundle data = new Bundle();
                        data.putString("tdxItemInfo", "ZHGL");
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    } else {
                        mDoToggle = false;
                        Bundle data = new Bundle();
                        data.putInt("key_openviewid", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGL);
                        data.putString("tdxItemInfo", "GRZLYHTDL");
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                        msg.arg2 = 1;
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }
                }
            });
            layout.addView(smTxt);
            layout.addView(txtBnt);
        }
        zhLayout.addView(layout, LP_yhtZhSm);

        mYhtLoginlayout.addView(zhLayout, LP_yht);
        return mYhtLoginlayout;
    }

    /**
     * 初始化一户通关联账号列表view
     * @param context
     * @return
     */
    private View InitYhtZhView(Context context) {
        // Builds the linked account section: a header whose text comes from ZHGLHEADTITLE, a
        // MenuListView bound to a LIST_YHTZH adapter, and an add-link row. mLP_YhtZh is kept so
        // HideSameJyZh can resize the list as mYhtGlZhList changes.
        float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mYhtZhlayout = new LinearLayout(context);
        mYhtZhlayout.setOrientation(LinearLayout.VERTICAL);
        mLP_YhtZh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The initial height is the current list size times the row height plus 5 pixels, so an
        // empty list starts at 5. HideSameJyZh later sets rows times mTwoLineHeight plus 3 scaled
        // units.
        mLP_YhtZh.height = mYhtGlZhList.size()*mTwoLineHeight + 5;
        mYhtMenuListView = new MenuListView(context);
        mYhtMenuListView.setDivider(new ColorDrawable(DivideColor));
        mYhtMenuListView.setDividerHeight(1);
        mYhtZhListAdapter = new ZhListAdapter(LIST_YHTZH);
        mYhtMenuListView.setAdapter(mYhtZhListAdapter);
        mYhtMenuListView.setBackgroundColor(BackColor1);

        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
        tdxTextView tsTxt =  new tdxTextView(mContext, 1);
        tsTxt.setTextSize(fTextSize);
        tsTxt.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        tsTxt.setBackgroundColor(BackColor);
        tsTxt.setTextColor(NoteTxtColor2);
        tsTxt.setText(tdxAppFuncs.getInstance().GetQsCfgStringFrame("ZHGLHEADTITLE", "已关联交易账号"));
        tsTxt.setPadding(0, 0, 0, 0);
        mYhtZhlayout.addView(tsTxt, LP_Cell);

        LinearLayout.LayoutParams LP_AddGlZh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        // One scaled unit of space above and below the label.
        LP_AddGlZh.setMargins(mMargin_spaceIcon, (int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0, (int)(1*tdxAppFuncs.getInstance().GetVRate()));


        LinearLayout mAddYhtZhLayout = new LinearLayout(context);
        mAddYhtZhLayout.setOrientation(LinearLayout.HORIZONTAL);
        mAddYhtZhLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));

        int btMargin = tdxAppFuncs.getInstance().GetValueByVRate(1);

        LinearLayout.LayoutParams LP_addImg = new LinearLayout.LayoutParams(mIconWidth, mIconHeight);
        LP_addImg.setMargins(mLeftMargin, btMargin, 0, btMargin);
        final ImageView imageAdd = new ImageView(mContext);
        imageAdd.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("addzh"));
        LP_addImg.gravity = Gravity.CENTER_VERTICAL;
        mAddYhtZhLayout.addView(imageAdd, LP_addImg);

        final tdxTextView addGlTxt =  new tdxTextView(mContext, 1);
        addGlTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addGlTxt.setText("添加新关联账号");
        addGlTxt.setTextColor(CtrlTxtColor);
        addGlTxt.setPadding(0, 0, 0, 0);
        addGlTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc")));

        mAddYhtZhLayout.addView(addGlTxt, LP_AddGlZh);

        mAddYhtZhLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This row always sends loginaction 17, and on the dialog path passes isGl true,
                // so a successful login goes on to link the newly logged-in account.
                if (!AccountManageUtil.isBindPhone(null) && !IsLockJy()) {
                    mDoToggle = false;
                    Bundle data = new Bundle();
                    data.putInt("loginaction", 17);
                    if (mcfgLoginMode > 0) {//弹框
                        processLoginDialog(data, true);
                    } else {
                        // The direct path also passes the loginaction 17 bundle, whereas the local
                        // add row passes null.
                        AccountManageUtil.loginJy(data);
                    }
                }
            }
        });
        // Unlike the local section, the add-link row is added without any configuration check.
        mYhtZhlayout.addView(mYhtMenuListView, mLP_YhtZh);
        mYhtZhlayout.addView(mAddYhtZhLayout);
        return mYhtZhlayout;
    }

    /**
     * When the view returns to the front, this reloads the local records, which also re-hides
     * linked duplicates and refreshes flags, and rescans the level2 data.
     */
    @Override
    public void tdxReActivity() {
        super.tdxReActivity();

        LoadJyUserList();
        UpdateL2Info();
    }

    /**
     * Handles two message kinds and then passes every message on to the base class. For OK on a
     * confirmation box, parameter 0 holds the dialog id as text and mCurJyUserInfo is the target.
     * Delete removes the record and session unless the account is current for its trade type, quit
     * leaves the session and refreshes flags, and unlink sends the disconnect request.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK: {
                int nDlgID = Integer.parseInt(param.getParamByNo(0));

                switch (nDlgID) {
                    case DIALOG_SCZH: { // 是否删除交易Session
                        if (mCurJyUserInfo != null) {
                            // The session name is rebuilt from login account, Qsid, Yybid and
                            // Jylx, the same four parts every session lookup in this class uses.
                            String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh,
                                    mCurJyUserInfo.mQsid, mCurJyUserInfo.mYybid, mCurJyUserInfo.mJylx);
                            // Deletion is refused when this account is the current account for its
                            // trade type. The check compares only the login account with mstrDlzh
                            // of the V2 user info found for that type's current session.
                            String strCurSessionByType = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(mCurJyUserInfo.mJylx);
                            tdxV2JyUserInfo theJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(strCurSessionByType);
                            if (theJyUserInfo == null || !theJyUserInfo.mstrDlzh.equals(mCurJyUserInfo.mszDlzh)) {
                                tdxParam aParam = new tdxParam();
                                aParam.setTdxParam(0, 3, strUseSession);

                                // The notification goes out before QuitSession; LoadJyUserList
                                // then rebuilds the list from the records so the deleted row
                                // disappears.
                                OnViewNotify(JAMSG_DELJYZH, aParam);

                                tdxJyInfo.mTdxJyInfoMan.QuitSession(strUseSession);
                                LoadJyUserList();
                            } else {
                                tdxAppFuncs.getInstance().ToastTs("当前交易账号不能删除");
                            }
                        } else {
                            tdxAppFuncs.getInstance().ToastTs("删除失败.");
                        }
                        break;
                    }
                    // Quitting keeps the stored record and only recomputes online flags, so the
                    // row stays listed and is redrawn with its new flag.
                    case DIALOG_TCZH: { // 是否退出交易Session
                        if (mCurJyUserInfo != null) {
                            String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh,
                                    mCurJyUserInfo.mQsid, mCurJyUserInfo.mYybid, mCurJyUserInfo.mJylx);
                            tdxJyInfo.mTdxJyInfoMan.QuitSession(strUseSession);
                            ResetOnLineFlag();
                        } else {
                            tdxAppFuncs.getInstance().ToastTs("退出失败.");
                        }
                        break;
                    }
                    // OnJglClick rechecks the lock and sends the unlink; the reply comes back
                    // through OnRecTqlData under OFF_CONNECT.
                    case DIALOG_JCGL:
                        OnJglClick(mCurJyUserInfo);
                        break;
                }
                break;
            }
            // Re-queries the associated accounts. Like the initial query, this uses option
            // "290" in XG mode and "340" otherwise.
            case HandleMessage.TDXMSG_HQBASE_JYBD_UPDATAVIEW:
                // Unlike InitView, this path does not check IsLoginOk or the ZHGLGL switch before
                // querying.
                if ((tdxAppFuncs.getInstance().GetMsgServiceManager()) != null) {
                    try {
                        tdxAppFuncs.getInstance().GetMsgServiceManager().PULcgetZhConnect("SM_UIJYZHGLVIEW_GETZHCONNECT", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh, tdxAppFuncs.getInstance().IsXGMode() ? "290" : "340", "", GenServiceSendID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Reached for every message id, handled or not, so base-class handling is never skipped.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Level2 state shared between InitGjzhView and UpdateL2Info. The view fields stay null when
     * the level2 row was not built, so UpdateL2Info checks each one before use.
     */
    private tdxLevel2UserInfoUtil mCurPhoneL2Info = null;
    private ImageView mLevel2imgFlag = null;
    private tdxTextView mLevel2Btn = null;
    private tdxTextView mLevel2ZhView = null;
    private  tdxTextView mLevel2ZhData = null;

    /**
     * Rescans the root view's level2 users and, on the first entry whose limits contain "Z",
     * switches the row to the owned state: check mark shown, renew label, account number with
     * badge, and expiry line. If nothing matches, nothing changes, so a row already in the owned
     * state stays that way.
     */
    private void UpdateL2Info() {
        ArrayList<tdxLevel2UserInfoUtil> theL2UserList = tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo();
        if(theL2UserList != null) {
            for (int i = 0; i < theL2UserList.size(); i++) {
                tdxLevel2UserInfoUtil szCurL2Info = theL2UserList.get(i);
                if ((szCurL2Info != null) && (szCurL2Info.getmL2limits().contains("Z"))) {
                    mCurPhoneL2Info = szCurL2Info;
                    if (mLevel2imgFlag != null) {
                        mLevel2imgFlag.setVisibility(View.VISIBLE);
                    }
                    if (mLevel2Btn != null) {
                        mLevel2Btn.setText("续期");
                    }

                    if (mLevel2ZhView != null) {
                        mLevel2ZhView.setText(szCurL2Info.getmL2Uno());
                        Drawable theL2Drawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_level2");
                        theL2Drawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(80), tdxAppFuncs.getInstance().GetValueByVRate(25));//设置图标大小
                        mLevel2ZhView.setCompoundDrawables(null, null, theL2Drawable, null);
                        mLevel2ZhView.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(5));
                    }
                    if (mLevel2ZhData != null) {
                        mLevel2ZhData.setText("手机level2  " + szCurL2Info.getmL2Date() + "到期");
                    }
                    break;
                }
            }
        }
   }

    /**
     * Kept so HideSameJyZh can change the list heights after data changes. Each is null when its
     * section was not built, but it is only read once its adapter exists, and the adapter is
     * created alongside it.
     */
    private LinearLayout.LayoutParams mLP_JyZh = null;
    private LinearLayout.LayoutParams mLP_YhtZh = null;
    /**
     * Sizes in pixels after scaling, all set by LoadXtFontAndEdgeSet in the constructor.
     */
    private int mLeftMargin = 0;
    private int mRightMargin = 0;
    private int mIconWidth = 0;
    private int mIconHeight = 0;
    private int mMargin_spaceIcon=0;
    private int mMargin_spaceArrow=0;
    private int mSpace = 0;
    private int mSpaceName = 0;
    private int mTwoLineSpace = 0;
    private int mTwoLineHeight = 0;
    private int mFirstLine_margin = 0;

    /**
     * Removes from mJyUserList each local account that also appears in mYhtGlZhList, matching on
     * Qsid, Yybid, login account and Jylx, so a linked account shows only in the linked section.
     * The inner loop breaks after its first match, so each linked entry removes at most one local
     * entry. It then sets both list heights from their row counts and recomputes online flags,
     * which also notifies both adapters.
     */
    private void HideSameJyZh() {
        if(mYhtGlZhList == null || mJyUserList == null) {
            return;
        }
        for(int i=0; i < mYhtGlZhList.size(); i++) {
            JyGlUserInfo theGlUserInfo = mYhtGlZhList.get(i);
            for (int k = 0; k < mJyUserList.size(); k++) {
                JyGlUserInfo theJyUserInfo = mJyUserList.get(k);
                if ((theGlUserInfo.mQsid == theJyUserInfo.mQsid) && (theGlUserInfo.mYybid == theJyUserInfo.mYybid) &&
                        (theGlUserInfo.mszDlzh.equals(theJyUserInfo.mszDlzh)) && (theGlUserInfo.mJylx == theJyUserInfo.mJylx)) {
                   mJyUserList.remove(k);
                    break;
                }
            }
        }
        if(mJyZhListAdapter != null) {
            // For example, 4 local rows with mTwoLineHeight 110 and a scaled unit of 1 give 4 *
            // 110 + 4 = 444.
            mLP_JyZh.height = mTwoLineHeight*mJyUserList.size() + tdxAppFuncs.getInstance().GetValueByVRate(mJyUserList.size());
            mJyZhMenuListView.setLayoutParams(mLP_JyZh);
        }

        if(mYhtZhListAdapter != null) {
            // The linked list adds a constant 3 scaled units instead of one per row, so 2 rows of
            // 110 with a unit of 1 give 223.
            mLP_YhtZh.height = mTwoLineHeight*mYhtGlZhList.size() +tdxAppFuncs.getInstance().GetValueByVRate(3);
            mYhtMenuListView.setLayoutParams(mLP_YhtZh);
        }
        ResetOnLineFlag();
    }
    /**
     * Data type 1 refreshes the level2 row. Type 3 replaces the linked list with the root view's
     * copy, and LoadJyUserList then re-filters the local list and redraws. Other types are
     * ignored, and 0 is returned in every case.
     */
    @Override
    public int onRootViewDataChangedListener(int nDataType, String strJsonParam) {
        if(nDataType == 1) {
            UpdateL2Info();
        }
        if(nDataType == 3) {
            mYhtGlZhList.clear();
            // Copied into the existing list object, so both adapters keep reading the same
            // instance.
            mYhtGlZhList.addAll(tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList());
            LoadJyUserList();
        }
        return 0;
    }

    /**
     * 账号列表适配器
     *
     */
    public class ZhListAdapter extends ItemMenuAdapter {

        /**
         * Which list this adapter reads, LIST_JYZH or LIST_YHTZH; any other value gives an empty
         * list.
         */
        private int mStyle = -1;
        //列表样式，适配加载本地区分文本

        ZhListAdapter(int nStyle) {
            mStyle = nStyle;
        }

        /**
         * Reads the list size on each call, so in-place changes show once the adapter is notified.
         */
        @Override
        public int getCount() {
            if(mStyle == LIST_JYZH) {
                return mJyUserList.size();
            }else if(mStyle == LIST_YHTZH) {
                return mYhtGlZhList.size();
            }
            return 0;
        }

        @Override
        public void onDeleteItem(int pos) {
            super.onDeleteItem(pos);
        }


        /**
         * Fills one swipe row: it reuses convertView or inflates item_viewex, picks the entry by
         * style and position, and sets sizes, texts, icons and click handlers. The hidden buttons
         * are delete (unlink on linked rows) and login/exit. The visible part holds the check
         * mark, the name with a trade type badge, the protected account number and a link icon
         * area. Each handler reads its index from a view tag when clicked.
         */
        @Override
        public ItemMenuView getItemView(int position, ItemMenuView convertView,
                                        ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = (ItemMenuView) inflater.inflate(tdxResourceUtil.getLayoutId(mContext,"item_viewex"), null);
            }

            String szQsmc = "";
            int nOnLineFlag = 0;
            // These defaults describe an offline, empty row and stay in place when the style
            // matches neither list.
            int nTxtColor = mOffLineTxtColor;
            String szDlzh = "";
            String szDelete="删除";
            String szIcon="btn_gl";
            JyGlUserInfo userInfo = null;
            if (mStyle == LIST_JYZH) {
                userInfo = mJyUserList.get(position);
            } else if (mStyle == LIST_YHTZH) {
                szIcon="btn_ygl";
                szDelete="解除";
                userInfo = mYhtGlZhList.get(position);
            }

            if (userInfo != null) {
                nOnLineFlag = userInfo.mOnLineFlag;
                szQsmc = userInfo.mszQsmc;
                szDlzh = userInfo.mszDlzh;
                if (userInfo.mOnLineFlag != 0) {
                    nTxtColor = mOnLineTxtColor;
                }
            } else {
                // A fresh JyGlUserInfo is used, so the later reads of userInfo.mJylx and the
                // isCurJyzh call work on an object rather than null.
                userInfo = new JyGlUserInfo();

            }
            convertView.setBackgroundColor(BackColor1);
            LinearLayout layout = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext,"item"));
            layout.setBackgroundColor(BackColor1);

            // The row and both hidden buttons take mTwoLineHeight, matching the height per row
            // that HideSameJyZh assumes when it sizes the list.
            layout.getLayoutParams().height = mTwoLineHeight;

            TextView delete = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext,"delete"));
            delete.setTag(position);
            delete.getLayoutParams().height = mTwoLineHeight;
            delete.getLayoutParams().width = mBtnWidth;
            delete.setText(szDelete);

            final ItemMenuView finalConvertView = convertView;
            // Delete closes the swipe menu, calls the base adapter's deleteItem, then runs
            // OnDelClick with the tagged position to open the confirmation. The backing lists
            // themselves change only after OK is handled in onNotify, or after the unlink reply.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalConvertView.hideMenu();
                    deleteItem(position, finalConvertView);
                    OnDelClick((int) v.getTag(), mStyle);
                }
            });
            View tc = convertView.findViewById(tdxResourceUtil.getId(mContext,"info"));
            tc.setTag(position);
            tc.getLayoutParams().width = mBtnWidth;
            tc.getLayoutParams().height = mTwoLineHeight;
            // The label follows the online flag: offline rows offer login, online rows offer exit.
            if (nOnLineFlag == 0) {
                ((TextView) tc).setText("登录");
            } else {
                ((TextView) tc).setText("退出");
            }
            tc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen from the label text at click time. Exit goes to
                    // OnTcClick; anything else logs in or switches accounts through OnZhClick on
                    // the entry at the tagged index.
                    if (((TextView) v).getText().equals("退出")) {
                        OnTcClick((int) v.getTag(), mStyle);
                    } else {
                        if(mStyle == LIST_YHTZH) {
                            OnZhClick(mYhtGlZhList.get((int) v.getTag()));
                        }else {
                            OnZhClick(mJyUserList.get((int) v.getTag()));
                        }
                    }
                    finalConvertView.hideMenu();
                }
            });

            LinearLayout layoutZh = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext,"zhLayout"));
            LinearLayout.LayoutParams lp_zh = (LinearLayout.LayoutParams) layoutZh.getLayoutParams();
            lp_zh.leftMargin = mMargin_spaceIcon;

            LinearLayout layoutFlag = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext,"flagLayout"));
            layoutFlag.getLayoutParams().width = mIconWidth;
            layoutFlag.getLayoutParams().height = mIconHeight;
            LinearLayout.LayoutParams lp_flag = (LinearLayout.LayoutParams) layoutFlag.getLayoutParams();
            lp_flag.gravity = Gravity.CENTER_VERTICAL;
            lp_flag.leftMargin = mLeftMargin;

            layoutFlag.setLayoutParams(lp_flag);

            ImageView imgFlag = (ImageView) convertView.findViewById(tdxResourceUtil.getId(mContext,"flag"));
            // The check mark appears only on a logged-in row that isCurJyzh reports as the current
            // trading account. Setting null otherwise clears a mark left on a recycled view.
            if (nOnLineFlag != 0) {
                if(AccountManageUtil.isCurJyzh(userInfo)) {
                    imgFlag.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_check"));
                }else {
                    imgFlag.setImageDrawable(null);
                }
            } else{
                imgFlag.setImageDrawable(null);
            }

            layoutZh.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));
            layoutZh.setTag(position);
            // Tapping the account area goes through OnZhClick: on an offline row it starts a
            // login, on an online row it switches the current session.
            layoutZh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(mStyle == LIST_YHTZH) {
                        OnZhClick(mYhtGlZhList.get((Integer)v.getTag()));
                    }else {
                        OnZhClick(mJyUserList.get((Integer)v.getTag()));
                    }
                }
            });
                TextView txtMc = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "qsmc"));
                txtMc.setTextColor(nTxtColor);
                txtMc.setText(szQsmc);
                txtMc.setBackgroundColor(BackColor1);
                txtMc.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                txtMc.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl1FontInfo("FontFunc"))));
                txtMc.setPadding(0, 0, 0, 0);

                Drawable mJylxDrawable = null;
                if(!tdxAppFuncs.getInstance().IsXGMode()) {//XG模式下不显示交易类型图标
                    // Badges exist only for Jylx 0, 1 and 4. Each is 50 by 25 scaled units, with 5
                    // units of padding from the name.
                    if (userInfo.mJylx == 0) {
                        mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_pt");
                    } else if (userInfo.mJylx == 1) { //信用
                        mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_xy");
                    } else if (userInfo.mJylx == 4) {  //期权
                        mJylxDrawable = tdxAppFuncs.getInstance().GetResDrawable("jylx_qq");
                    }

                    if (mJylxDrawable != null) {
                        mJylxDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(50), tdxAppFuncs.getInstance().GetValueByVRate(25));//设置图标大小
                        txtMc.setCompoundDrawables(null, null, mJylxDrawable, null);
                        txtMc.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(5));
                    }
                }

                LinearLayout.LayoutParams lp_mc = (LinearLayout.LayoutParams) txtMc.getLayoutParams();
                lp_mc.setMargins(0, mFirstLine_margin, 0, mTwoLineSpace);

                TextView txtZh = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "zh"));
                txtZh.setTextColor(mOffLineTxtColor);
                // The account number is passed through TradeAccountProtection.getProtectedAccount
                // before it is displayed.
                txtZh.setText(TradeAccountProtection.getInstance(mContext).getProtectedAccount(szDlzh));
                txtZh.setBackgroundColor(BackColor1);
                txtZh.setGravity(Gravity.LEFT | Gravity.TOP);
                txtZh.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZhgl2FontInfo("FontFuncSub"))));
                txtZh.setPadding(0, 0, 0, 0);

                LinearLayout layoutGl = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "glLayout"));
                LinearLayout.LayoutParams lp_gl = (LinearLayout.LayoutParams) layoutGl.getLayoutParams();
                lp_gl.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp_gl.height = mTwoLineHeight;
                lp_gl.rightMargin = mRightMargin;
                lp_gl.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

                layoutGl.setTag(position);
                layoutGl.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(BackColor1), new ColorDrawable(BackColor1_sel)));
                // The link area unlinks on linked rows, via OnDelClick and its confirmation. On
                // local rows it links through OnGlClick, which requires the account to be logged
                // in.
                layoutGl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int iCurPos = (int) view.getTag();
                        if (mStyle == LIST_YHTZH) {
                            OnDelClick((Integer) view.getTag(), mStyle);
                        } else {
                            OnGlClick(mJyUserList.get(iCurPos));
                        }
                    }
                });
                TextView txtGl = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "gl"));

                // 如果为一户通
                if (mCfgYht == 1) {
                    // The link icon is sized and drawn only when YHT is 1 and either mCfgYhtJJB is
                    // 0 or LOCALZHGLICON is 1. With YHT other than 1, the icon view is GONE;
                    // szIcon picks btn_ygl for linked rows and btn_gl for local ones.
                    if(mCfgYhtJJB == 0 || mLocalZhGlIconVis == 1) {
                        LinearLayout.LayoutParams lp_imgGl = (LinearLayout.LayoutParams) txtGl.getLayoutParams();
                        lp_imgGl.width = mIconWidth;
                        lp_imgGl.height = mIconHeight;
                        lp_imgGl.gravity = Gravity.CENTER_VERTICAL;
                        txtGl.setPadding(0, 0, 0, 0);
                        txtGl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szIcon));
                    }
                }else {
                    txtGl.setVisibility(View.GONE);
                }
            return convertView;
        }

    }

    /**
     * Asks to quit the session of the row's account. It counts logged-in rows across both lists,
     * then refuses when more than one is online and the chosen account owns the current session or
     * is the current account of its trade type. Offline accounts get a not-logged-in toast
     * instead. The quit itself happens in onNotify on DIALOG_TCZH.
     */
    private void OnTcClick(int nNo, int nStyle) {
        if(IsLockJy()) {
            return;
        }

        String cursession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
        int onlineNum = 0;

        if(mJyUserList.size() != 0) {
            for(JyGlUserInfo jyUserInfo : mJyUserList){
                if(jyUserInfo.mOnLineFlag != 0) {
                    onlineNum++;
                }
            }
        }

        if(mYhtGlZhList.size() != 0) {
            for(JyGlUserInfo jyUserInfo : mYhtGlZhList){
                if(jyUserInfo.mOnLineFlag != 0) {
                    onlineNum++;
                }
            }
        }
        if(nStyle == LIST_JYZH) {
            // Stored for onNotify, which runs after the dialog closes.
            mCurJyUserInfo = mJyUserList.get(nNo);
        }else if(nStyle == LIST_YHTZH){
            mCurJyUserInfo = mYhtGlZhList.get(nNo);
        }
        if (mCurJyUserInfo != null) {
            if(mCurJyUserInfo.mOnLineFlag != 0) {
                String userSession =tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh, mCurJyUserInfo.mQsid,
                        mCurJyUserInfo.mYybid, mCurJyUserInfo.mJylx);
                String strCurSessionByType = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(mCurJyUserInfo.mJylx);
                tdxV2JyUserInfo theJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(strCurSessionByType);
                // Example: with two online rows and the chosen account owning the current session,
                // the toast refuses. With only that account online, onlineNum is 1 and the dialog
                // opens.
                if(onlineNum > 1&&(userSession.equals(cursession)||(theJyUserInfo != null && theJyUserInfo.mstrDlzh.equals(mCurJyUserInfo.mszDlzh)))) {
                    tdxAppFuncs.getInstance().ToastTs("当前交易账号不能退出");
                }else {
                    tdxMessageBox(DIALOG_TCZH, "提示", "是否退出账号：" + mCurJyUserInfo.mszDlzh, "确定", "取消");
                }
            }else {
                tdxAppFuncs.getInstance().ToastTs(mCurJyUserInfo.mszDlzh + "未登录.");
            }
        }
    }
    /**
     * Stores the chosen entry and opens the matching confirmation: delete for local rows, unlink
     * for linked rows. Nothing is removed here; onNotify does the work on OK.
     */
    private void OnDelClick(int nNo, int nStyle) {
        if(IsLockJy()) {
            return ;
        }
        if(nStyle == LIST_JYZH) {
            mCurJyUserInfo = mJyUserList.get(nNo);
            if (mCurJyUserInfo != null) {
                tdxMessageBox(DIALOG_SCZH, "提示", "是否删除账号:" + mCurJyUserInfo.mszDlzh, "确定", "取消");
            }
        }else if(nStyle == LIST_YHTZH){
            mCurJyUserInfo = mYhtGlZhList.get(nNo);
            if (mCurJyUserInfo != null) {
                tdxMessageBox(DIALOG_JCGL, "提示", "是否解除关联:" + mCurJyUserInfo.mszDlzh, "确定", "取消");
            }
        }
    }

    /**
     * Unlink path: sends the disconnect request with opt 0. The lock is checked again here, at OK
     * time, not only when the dialog opened.
     */
    private void OnJglClick(JyGlUserInfo aJyUserInfo) {
        if(IsLockJy()) {
            return;
        }
        if( aJyUserInfo != null) {
            PULconnectAccount(aJyUserInfo, false );
        }
    }

    /**
     * Link path: only logged-in accounts can be linked, because PULconnectAccount looks up the
     * account's V2 user info by session name. Offline accounts get a toast.
     */
    private void OnGlClick( JyGlUserInfo aJyUserInfo) {
        if(IsLockJy()) {
            return ;
        }
        if(aJyUserInfo != null) {
            if(aJyUserInfo.mOnLineFlag != 0) {
                PULconnectAccount(aJyUserInfo, true);
            }else {
                tdxAppFuncs.getInstance().ToastTs("交易账号登录后可关联一户通.");
            }
        }
    }
    /**
     * Sends the bind request to the root view. The numeric fields arrive as strings and are
     * parsed. If any parse fails, or no V2 user info exists for the rebuilt session name, the
     * request is dropped with a toast. The account list comes from AccountManageUtil.getAccList,
     * and the identifying numbers plus the login account are packed into a ZhConnectSID.
     */
    private void PULjyzhbd(String szDlzh, String szQsid, String szYybid, String szJylx, String szZhlb, String szKhh, String szOpt, String szSendMark, String szToken) {
        JSONArray theAccList = null;
        int sJylx = 0;
        int mQsid = 0;
        int mYybid = 0;
        int mZhlb = 0;
        tdxV2JyUserInfo thetdxV2JyUserInfo = null;
        try {
            sJylx = (Integer.parseInt((szJylx)));
            mQsid = Integer.parseInt(szQsid);
            mYybid = Integer.parseInt(szYybid);
            // sJylx and mJylx parse the same string; sJylx outlives the try block for use in the
            // request fields.
            int mJylx = Integer.parseInt(szJylx);
            mZhlb = Integer.parseInt(szZhlb);
            String szCurJySessionName = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(szDlzh, mQsid, mYybid, mJylx);

            thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szCurJySessionName);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if(thetdxV2JyUserInfo == null) {
            ToastTs("绑定信息不全，无法绑定");
            return;
        }
        theAccList = AccountManageUtil.getAccList(thetdxV2JyUserInfo);
        ZhConnectSID zhSID = new ZhConnectSID();
        zhSID.mJYLX = sJylx;
        zhSID.mQSID = mQsid;
        zhSID.mZHLB = mZhlb;
        zhSID.mszDLZH = szDlzh;
        zhSID.mLoginYyb = mYybid;

        // The send mark given here decides how OnRecTqlData handles the reply, and szToken carries
        // the token taken from the SSO reply.
        tdxAppFuncs.getInstance().GetRootView().QueryJyZhBd( AccountManageUtil.getAtypeByZhlb(sJylx), szKhh, szQsid, "" + szYybid,
                zhSID.GetZhConnectSID() , theAccList.toString(), szToken, szOpt, szSendMark, GenServiceSendID());
    }

    /**
     * Entry point for both link and unlink, allowed only while the message service, its send data
     * manager and its login are all present. Linking (bGlzh true) first applies for an SSO token,
     * with the account fields packed into the send mark, and the bind follows in ProcessApplySSO.
     * Unlinking sends opt 0 under OFF_CONNECT at once, with an empty account list and no token.
     */
    private void PULconnectAccount(JyGlUserInfo aJyUserInfo, boolean bGlzh) {
        if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null &&
                (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())) {
            String szOPT="1";
            String szSendMark= SM_UIJYZHGLVIEW_CONNECTACCOUNT;
            if(!bGlzh) {
                szOPT = "0";
                szSendMark= SM_UIJYZHGLVIEW_OFF_CONNECT;
            }
            JSONArray theAccList = new JSONArray();

            if(bGlzh) {
                String szCurJySessionName = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh, aJyUserInfo.mQsid, aJyUserInfo.mYybid, aJyUserInfo.mJylx);
                tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szCurJySessionName);
                if(thetdxV2JyUserInfo == null) {
                    ToastTs("绑定信息不全，无法绑定");
                }else {
                    // Mark layout is the prefix, then |Dlzh|Qsid|Yybid|Jylx|Zhlb|Khh. For example,
                    // "zhgl_applysso|123|5|7|0|1|K1" splits into 7 parts with the prefix at index
                    // 0, which is why ProcessApplySSO reads indexes 1 to 6.
                    String szSendMarkParam = "|"+ aJyUserInfo.mszDlzh+"|"+aJyUserInfo.mQsid+"|"+aJyUserInfo.mYybid+"|"+aJyUserInfo.mJylx+"|"+aJyUserInfo.mZhlb+"|"+aJyUserInfo.mszKhh;
                    ReqApplySso(thetdxV2JyUserInfo, FLAG_ZHGL_APPLYSSO + szSendMarkParam);
                }
            }else {
                try {
                        ZhConnectSID zhSID = new ZhConnectSID();
                        zhSID.mJYLX = aJyUserInfo.mJylx;
                        zhSID.mQSID = aJyUserInfo.mQsid;
                        zhSID.mZHLB = aJyUserInfo.mZhlb;
                        zhSID.mszDLZH = aJyUserInfo.mszDlzh;
                        zhSID.mLoginYyb = aJyUserInfo.mYybid;

                        tdxAppFuncs.getInstance().GetRootView().QueryJyZhBd(AccountManageUtil.getAtypeByZhlb(aJyUserInfo.mJylx), aJyUserInfo.mszKhh, ""+aJyUserInfo.mQsid, ""+aJyUserInfo.mYybid,
                                zhSID.GetZhConnectSID() , theAccList.toString(), "", szOPT, szSendMark, GenServiceSendID());
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            tdxAppFuncs.getInstance().ToastTs("一户通未登录.");
        }
    }

    /**
     * Builds a V2 request for the account with fixed field ids, plus a one-element JSON array
     * describing the account in field 1227. It passes 5010 and the given mark to
     * tdxJyTCFullReq.SendReq on the account's session, and the reply reaches OnRecTqlData.
     */
    private void ReqApplySso(tdxV2JyUserInfo atdxV2JyUserInfo, String szSendMark) {
        //向交易服务器申请SSO
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120,atdxV2JyUserInfo.mstrTdxId);
        aV2ReqParam.SetParam(134,atdxV2JyUserInfo.GetJymm(mContext));
        aV2ReqParam.SetParam(1202,"SSO:applysso");
        aV2ReqParam.SetParam(1228,"2");

        // 发送json

        JSONObject theParam = new JSONObject();
        // A JSONException while filling the object is only printed; the array is still sent with
        // whatever keys were set.
        try {
            theParam.put("TDXID",atdxV2JyUserInfo.mstrTdxId);
            theParam.put("YYB", atdxV2JyUserInfo.mYybId);
            theParam.put("ZHLB", AccountManageUtil.getAtypeByZhlb(atdxV2JyUserInfo.mHostType));
            theParam.put("Reserve", "");
            theParam.put("SSOMode", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(theParam);
        aV2ReqParam.SetParam(1227,array.toString());

        tdxJyTCFullReq.SendReq(this, atdxV2JyUserInfo.mstrSessionName, 5010, szSendMark, aV2ReqParam);
    }
    /**
     * Reads field 1227 of the reply as a JSON array. The token is the first string of a second
     * JSON array stored as text at index 3, so for ["a","b","c","[\"T\"]"] the token is T. Fewer
     * than 4 entries, or an empty inner array, yields no token and the method stops. Otherwise the
     * account fields are taken back from the send mark and, if all six are non-empty, PULjyzhbd
     * sends the bind with opt 1 under CONNECTACCOUNT.
     */
    private void ProcessApplySSO( String szSendMark, JIXCommon theJIXComm) {
        theJIXComm.MoveToFirst();

        String szParam = theJIXComm.GetItemValueFromID(1227);
        try {
            JSONArray array = new JSONArray(szParam);

            String szToken = "";

            if(array != null && array.length() >= 4)
            {
                String szTokenArray = array.optString(3,"");
                JSONArray theArray = new JSONArray(szTokenArray);
                if(theArray != null && theArray.length() > 0)
                {
                    szToken = theArray.optString(0);
                }
            }

            if(szToken == null || szToken.length() <= 0) {
                return;
            }

            theJIXComm.MoveToFirst();

            // The -1 limit keeps trailing empty fields, so an empty Khh still yields 7 parts and
            // is caught by the emptiness check below rather than shortening the array.
            String[] szSnedMarkData = szSendMark.split("\\|",-1);
            String mszDlzh = "";
            String mszQsid = "";
            String mszYybid = "";
            String mszJylx = "";
            String mszZhlb = "";
            String mszKhh = "";
            if(szSnedMarkData != null && szSnedMarkData.length >= 7) {
                mszDlzh = szSnedMarkData[1];
                mszQsid = szSnedMarkData[2];
                mszYybid = szSnedMarkData[3];
                mszJylx = szSnedMarkData[4];
                mszZhlb = szSnedMarkData[5];
                mszKhh = szSnedMarkData[6];
            }

            if(mszDlzh.isEmpty()||mszQsid.isEmpty()||mszYybid.isEmpty()||mszJylx.isEmpty()||mszZhlb.isEmpty()||mszKhh.isEmpty()) {
                return;
            }
            PULjyzhbd(mszDlzh, mszQsid, mszYybid, mszJylx, mszZhlb, mszKhh, "1", SM_UIJYZHGLVIEW_CONNECTACCOUNT, szToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * A tap on an account is blocked when isBindPhone(null) is true or trading is locked, and
     * ignored for an empty login account. An online account becomes the current session and flags
     * are refreshed. An offline one goes to login with loginaction 0, through the dialog path or
     * directly depending on mcfgLoginMode.
     */
    private void OnZhClick(JyGlUserInfo aJyUserInfo) {
        if (!AccountManageUtil.isBindPhone(null) && !IsLockJy()) {
            if (aJyUserInfo != null && aJyUserInfo.mszDlzh.length() >= 1) {
                if (aJyUserInfo.mOnLineFlag != 0) { //已登录，直接切换交易账号
                    String strSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh,aJyUserInfo.mQsid, aJyUserInfo.mYybid, aJyUserInfo.mJylx);
                    tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(strSession);
                    ResetOnLineFlag();

                } else { //未登录，先弹框登录
                    if(mcfgLoginMode > 0 ){//弹框登录
                        // On this path the bundle from getZhLoginBundle is checked for null before
                        // loginaction is added.
                        Bundle data = AccountManageUtil.getZhLoginBundle(aJyUserInfo);
                        if (data != null) {
                            data.putInt("loginaction",0);
                        }

                        processLoginDialog(data, false);
                    }else {//非弹框
                        Bundle data = new Bundle();
                        data.putAll(AccountManageUtil.getZhLoginBundle(aJyUserInfo));
                        data.putInt("loginaction", 0);
                        AccountManageUtil.loginJy(data);
                    }
                }
            }
        }
    }

    /**
     * Opens the trading login and reacts to success. In XG mode it uses the listener form of
     * loginJy and waits for a LoginCallBack whose JSON callback is OnTdxTradeLoginOK; otherwise it
     * uses the V2JyLoginDialog and waits for log_suc. On success, a plain login reloads the local
     * list. With isGl true, the newly current account is copied into a JyGlUserInfo marked online
     * and passed to OnGlClick to start linking.
     */
    private void processLoginDialog(Bundle data, final boolean isGl) {
        if (tdxAppFuncs.getInstance().IsXGMode()) {
            AccountManageUtil.loginJy(data, new ITdxUIViewBase.tdxCreatorListener() {
                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if (szMsgId == "LoginCallBack") {
                        try {
                            JSONObject theLoginStatus = new JSONObject(strMsg);
                            String szcallBack = theLoginStatus.optString("callback");
                            if (szcallBack != null && szcallBack.equals("OnTdxTradeLoginOK")) {
                                if (!isGl) {
                                    LoadJyUserList();
                                } else {
                                    tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                                    JyGlUserInfo aJyUserInfo = new JyGlUserInfo();
                                    aJyUserInfo.mOnLineFlag = 1;
                                    aJyUserInfo.mJylx = v2JyUserInfo.mHostType;
                                    aJyUserInfo.mQsid = v2JyUserInfo.mQsid;
                                    aJyUserInfo.mYybid = v2JyUserInfo.mVirtualYybId;
                                    aJyUserInfo.mZhlb = v2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType;
                                    aJyUserInfo.mszDlzh = v2JyUserInfo.mstrDlzh;
                                    aJyUserInfo.mszKhh = v2JyUserInfo.mstrTdxId;
                                    // mszAType is derived from the login mode type, while mJylx
                                    // comes from mHostType.
                                    aJyUserInfo.mszAType = AccountManageUtil.getAtypeByZhlb(v2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType);
                                    OnGlClick(aJyUserInfo);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            V2JyLoginDialog v2JyLoginDlg = AccountManageUtil.loginJy(mContext, data);
            // When loginJy returns no dialog, no listener is set and success is not reported back
            // to this view.
            if (v2JyLoginDlg != null) {
                v2JyLoginDlg.SetOnJyListener(new V2JyLoginDialog.OnJyListener() {
                    @Override
                    public void OnProcessJy(String strType) {
                        if (strType.equals("log_suc")) {
                            if (!isGl) {
                                LoadJyUserList();
                            } else {
                                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                                JyGlUserInfo aJyUserInfo = new JyGlUserInfo();

                                aJyUserInfo.mOnLineFlag = 1;
                                aJyUserInfo.mJylx = v2JyUserInfo.mHostType;
                                aJyUserInfo.mQsid = v2JyUserInfo.mQsid;
                                aJyUserInfo.mYybid = v2JyUserInfo.mVirtualYybId;
                                aJyUserInfo.mZhlb = v2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType;
                                aJyUserInfo.mszDlzh = v2JyUserInfo.mstrDlzh;
                                aJyUserInfo.mszKhh = v2JyUserInfo.mstrTdxId;
                                aJyUserInfo.mszAType = AccountManageUtil.getAtypeByZhlb(v2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType);

                                OnGlClick(aJyUserInfo);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Routes replies by send mark. CONNECTACCOUNT and OFF_CONNECT re-query the linked list and may
     * delete a local record, GETZHCONNECT rebuilds the linked list, and marks containing the SSO
     * prefix continue linking. A nonzero error flag shows szResult as a toast instead. Every
     * reply, routed or not, is passed on to the base class.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm) {
        if (!szSendMark.equals(SM_UIJYZHGLVIEW_CONNECTACCOUNT) && !szSendMark.equals(SM_UIJYZHGLVIEW_OFF_CONNECT)) {
            if (szSendMark.equals(SM_UIJYZHGLVIEW_GETZHCONNECT)) {
                if (nErrFlag != 0) {
                    tdxAppFuncs.getInstance().ToastTs(szResult);
                }  else {
                    ResolverGetZhConnect(theJIXComm);
                }
            }else if(szSendMark.contains(FLAG_ZHGL_APPLYSSO)) {
                if (nErrFlag != 0) {
                    tdxAppFuncs.getInstance().ToastTs(szResult);
                } else {
                    ProcessApplySSO( szSendMark, theJIXComm);
                }
            }
        } else {
            if (nErrFlag != 0) {
                tdxAppFuncs.getInstance().ToastTs(szResult);
            } else {
                ResolverConnectAccount(theJIXComm);
                // deleteAccRecord runs right after the re-query is sent, not after that query's
                // reply.
                deleteAccRecord(szSendMark);
            }
        }
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark,
                theJIXComm);
    }

    private void deleteAccRecord(String szSendMark) {//如果是断开操作且为本地账号，删除交易记录
        if(TextUtils.equals(szSendMark, SM_UIJYZHGLVIEW_OFF_CONNECT) && mCfgZhglMode == 1) {
            // The account comes from mCurJyUserInfo, set when the unlink was chosen in OnDelClick;
            // the session name is rebuilt from its four key fields.
            String session = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh,mCurJyUserInfo.mQsid, mCurJyUserInfo.mYybid, mCurJyUserInfo.mJylx);
            tdxParam aParam = new tdxParam();
            aParam.setTdxParam(0, 3, session);
            OnViewNotify(JAMSG_DELJYZH, aParam);
        }
    }

    /**
     * A return number of 0 triggers a fresh linked account query. Otherwise the server's error
     * message is toasted and both lists stay as they are.
     */
    private void ResolverConnectAccount(JIXCommon theJIXComm) {
        int nReturnNo = theJIXComm.GetReturnNo();
        if(nReturnNo != 0)
        {
            tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
        }else {
            if((tdxAppFuncs.getInstance().GetMsgServiceManager()) != null ) {
                try {
                    tdxAppFuncs.getInstance().GetMsgServiceManager().PULcgetZhConnect(SM_UIJYZHGLVIEW_GETZHCONNECT, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh, tdxAppFuncs.getInstance().IsXGMode() ? "290" : "340", "", GenServiceSendID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds mYhtGlZhList from the reply rows, numbered 1 to GetTotalReturn. Rows whose ATYPE
     * isJyzh rejects, or whose LOGININFO is empty, are skipped. The rest are decoded through
     * ZhConnectSID, named via QsID and given a current online flag. The list is then pushed to the
     * root view, and LoadJyUserList re-filters the local list.
     */
    private void ResolverGetZhConnect(JIXCommon theJIXComm) {
        //解析查询到的关联交易帐户

        try {
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo != 0)
            {
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
            }else {
                int nNum = theJIXComm.GetTotalReturn();
                theJIXComm.MoveToFirst();
                // Cleared only after a return number of 0, so a failed query keeps the previous
                // list.
                mYhtGlZhList.clear();
                for (int i = 1; i <= nNum; i++) {
                    theJIXComm.MoveToLine(i);
                    String szATYPE = theJIXComm.GetItemValue("ATYPE");
                    String szAID = theJIXComm.GetItemValue("AID");
                    String szLoginInfo = theJIXComm.GetItemValue("LOGININFO");
                    // 过滤掉非交易账号
                    if (!AccountManageUtil.isJyzh(szATYPE) || szLoginInfo == null || szLoginInfo.length() <= 0) {
                        continue;
                    }
                    ZhConnectSID zhSID = new ZhConnectSID(szLoginInfo);
                    JyGlUserInfo aJyUserInfo = new JyGlUserInfo();
                    aJyUserInfo.mJylx = zhSID.mJYLX;
                    aJyUserInfo.mQsid = zhSID.mQSID;
                    aJyUserInfo.mYybid = zhSID.mLoginYyb;
                    aJyUserInfo.mszDlzh = zhSID.mszDLZH;
                    // AID becomes mszKhh, which PULconnectAccount later passes as the Khh argument
                    // of the unlink request.
                    aJyUserInfo.mszKhh = szAID;
                    aJyUserInfo.mZhlb = zhSID.mZHLB;
                    aJyUserInfo.mszAType = AccountManageUtil.getAtypeByZhlb(aJyUserInfo.mJylx);
                    aJyUserInfo.mszJylxSm = JyGlUserInfo.GetJyLxSmByJylx(aJyUserInfo.mJylx);
                    aJyUserInfo.mszQsmc = QsID.GetQsNameById(aJyUserInfo.mQsid);
                    aJyUserInfo.mOnLineFlag = AccountManageUtil.getOnLineFlag(aJyUserInfo);
                    // Entries with Jylx 99 are decoded but not added.
                    if(aJyUserInfo.mJylx != 99) {
                        mYhtGlZhList.add(aJyUserInfo);
                    }
                }
                tdxAppFuncs.getInstance().GetRootView().UpdataYhtGlzh(mYhtGlZhList);
                LoadJyUserList();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After base cleanup, clears the lock listener and unregisters from root view data, undoing
     * the registrations made in InitView and the constructor.
     */
    @Override
    public void ExitView() {
        super.ExitView();
        tdxProcessJy.getInstance().SetTdxJyLockStatListener(null);
        tdxAppFuncs.getInstance().GetRootView().RemoveDataChangedListener(this);

    }

    /**
     * Returns true when trading is locked and, in that case, also calls LockJy. Most action
     * handlers here check it first, so a locked state stops the action and hands over to LockJy.
     */
    private boolean IsLockJy() {
        if(tdxProcessJy.getInstance().IsTradeLock()) {
            tdxAppFuncs.getInstance().LockJy();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds mJyUserList from the stored user records. Each record's Dlfs, Qsid, Dlyybid, Dlzh,
     * Khh and Dllx fill an entry, derived fields come from AccountManageUtil, JyGlUserInfo and
     * QsID, and the online flag is computed at this point. The list is sorted by JyGlUserInfo's
     * natural order, then HideSameJyZh removes linked duplicates, resizes the views and notifies
     * both adapters.
     */
    private void LoadJyUserList() {
        // A new tdxUserRecored is loaded on every call, so records saved since the last call are
        // picked up.
        tdxUserRecored userRecored = new tdxUserRecored();
        userRecored.LoadTdxUserRecored();
        mJyUserList.clear();
        ArrayList<tdxUserRecored.UserInfo> userInfoList = userRecored.GetUserRecoredList();
        if (userInfoList != null) {
            for (int i = 0; i < userInfoList.size(); i++) {
                tdxUserRecored.UserInfo userInfo = userInfoList.get(i);
                JyGlUserInfo aJyUserInfo = new JyGlUserInfo();
                aJyUserInfo.mJylx = userInfo.nDlfs;
                aJyUserInfo.mQsid = userInfo.nQsid;
                aJyUserInfo.mYybid = userInfo.nDlyybid;
                aJyUserInfo.mszDlzh = userInfo.szDlzh;
                aJyUserInfo.mszKhh = userInfo.szKhh;
                aJyUserInfo.mZhlb = userInfo.nDllx;
                aJyUserInfo.mszAType = AccountManageUtil.getAtypeByZhlb(aJyUserInfo.mJylx);
                aJyUserInfo.mszJylxSm = JyGlUserInfo.GetJyLxSmByJylx(aJyUserInfo.mJylx);
                aJyUserInfo.mszQsmc = QsID.GetQsNameById(aJyUserInfo.mQsid);
                aJyUserInfo.mOnLineFlag = AccountManageUtil.getOnLineFlag(aJyUserInfo);
                mJyUserList.add(aJyUserInfo);
            }
        }
        // Collections.sort relies on JyGlUserInfo being Comparable; the order it defines is the
        // order the list shows.
        Collections.sort(mJyUserList);

        HideSameJyZh();
    }

    /**
     * Recomputes mOnLineFlag for every entry in both lists from the current login state, then
     * tells both adapters to redraw, which updates the login/exit labels, name colors and check
     * marks. Call it after any session change; the lists themselves are not reloaded.
     */
    private void ResetOnLineFlag() {
        for(int i=0; i<mYhtGlZhList.size();i++) {
            mYhtGlZhList.get(i).mOnLineFlag = AccountManageUtil.getOnLineFlag(mYhtGlZhList.get(i));
        }
        for(int i=0; i<mJyUserList.size();i++) {
            mJyUserList.get(i).mOnLineFlag = AccountManageUtil.getOnLineFlag(mJyUserList.get(i));
        }
        if(mJyZhListAdapter != null) {
            mJyZhListAdapter.notifyDataSetChanged();
        }
        if(mYhtZhListAdapter != null) {
            mYhtZhListAdapter.notifyDataSetChanged();
        }
    }
}
