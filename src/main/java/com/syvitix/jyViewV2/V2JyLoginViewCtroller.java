/*
 * Runs a login form for trade accounts. It fills the form controls from stored account records or
 * launch data, checks the input when OK is pressed, and builds a login request whose shape depends
 * on mHostType before sending it through mtdxSessionMgrProtocol. The reply arrives later in
 * onTdxJyLoginResult. That method stores a tdxV2JyUserInfo for the session and starts a chain of
 * follow-up requests, whose replies come back through OnRecTqlData keyed by send mark. The chain
 * ends in LoginSuc, which tells the view to dismiss and report success. The fields
 * mTdxCurSelQsInfo, mQsTradeInfo, mstrYhm, mstrYhmm, mHostType and mstrCurSessionName carry state
 * between these asynchronous steps. The form is updated through onNotify with the LOGINMSG_* ids,
 * and status goes back to the view through SetViewInfo with the FLAG_* keys.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxIntentProcess;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxToastUtil;
import com.syvitix.jyView.AccountManageUtil;
import com.syvitix.jyView.UIJyXzDlzhView;
import com.syvitix.jyView.UIJyXzQsPopWindow;
import com.syvitix.jyView.UIJyXzVerify;
import com.syvitix.jyView.UIJyXzZhlxView;
import com.syvitix.jyView.UIJyXzyybView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxTx.tdxCTPSendList;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.JyGlUserInfo;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.ZhConnectSID;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

/**
 * The engine delivers login results to this controller through the tdxJyLoginResultListener
 * interface. The constructor registers the listener and onExitView removes it. Replies to
 * follow-up requests sent with this object as receiver arrive in OnRecTqlData, told apart by the
 * send-mark string given to each request.
 */
public class V2JyLoginViewCtroller extends V2JyBaseViewCtroller implements tdxTxInterface.tdxJyLoginResultListener {
    /**
     * Dialog ids passed to tdxMessageBox. ProcessDialogClick switches on them when
     * TDXMSG_DIALGO_CLICK reports which button was pressed. The four id groups in this class use
     * different bases, 0x1000, 0x2000, 0x3000 and 0x4000, so their values cannot collide. For
     * example, DIALOG_FXTS is 0x4001 while DLG_XZQS is 0x1001.
     */
    public static final int YW_BASE = 0x4000;
    public static final int DIALOG_FXTS = (YW_BASE + 1);
    public static final int DIALOG_FXCP = (YW_BASE + 2);
    public static final int DIALOG_FXTSNOCP = (YW_BASE + 3);
    public static final int DIALOG_XGXYTS = (YW_BASE + 4);
    public static final int DIALOG_GG_JYGG = (YW_BASE + 5);

    /**
     * Ids for the second dialog group. DLG_YDLTS and DLG_MAXLOGINTRADEACC are shown by loginJy and
     * handled in ProcessDialogClick. The remaining ids in this group are only declared in this
     * class.
     */
    public static final int DLG_BASE = 0x1000;
    public static final int DLG_XZQS = (DLG_BASE + 1);
    public static final int DLG_XZZHLX = (DLG_BASE + 2);
    public static final int DLG_XZYHM = (DLG_BASE + 3);
    public static final int DLG_YDLTS = (DLG_BASE + 4);
    public static final int DLG_MAXLOGINTRADEACC = (DLG_BASE + 5); //限制最大登录账号个数

    /**
     * View ids. onViewClick compares them with View.getId(), and the controller reads controls by
     * them through GetCtrlStrById and GetCtrlStrByView. VID_BASE itself is also reused as the
     * dialog id for the FLAG_CHECK_ID_CARD message box.
     */
    public static final int VID_BASE = 0x2000;
    public static final int VID_YYB = (VID_BASE + 1);
    public static final int VID_EDYHM = (VID_BASE + 2);
    public static final int VID_EDYHMM = (VID_BASE + 3);
    public static final int VID_ZHLX = (VID_BASE + 4);
    public static final int VID_YZFS = (VID_BASE + 5);
    public static final int VID_QSID = (VID_BASE + 6);
    public static final int VID_TXMM = (VID_BASE + 7);
    public static final int VID_VERIFY = (VID_BASE + 8);

    /**
     * Message ids sent to mV2JyView.onNotify by SetYhm, SetZhlx, SetQsInfo, SetYyb and SetVerify,
     * so the view updates the matching form control from the tdxParam values.
     */
    public static final int MSG_BASE = 0x3000;
    public static final int LOGINMSG_SETYHM = (MSG_BASE + 1);
    public static final int LOGINMSG_SETZHLX = (MSG_BASE + 2);
    public static final int LOGINMSG_SETQSINFO = (MSG_BASE + 3);
    public static final int LOGINMSG_SETYYB = (MSG_BASE + 4);
    public static final int LOGINMSG_SETVERIFY = (MSG_BASE + 5);

    /**
     * Prefix put in front of a session name for the retry login. The retry is sent when a failed
     * login's message contains a specific refusal phrase and JYSJWTKT is on. onTdxJyLoginResult
     * checks startsWith on this prefix to send ReqSjwtktcx instead of continuing the normal chain.
     */
    public static final String KEY_WTKT = "__@TdxWtkt@:";

    /**
     * FLAG_FALSE and FLAG_TRUE are compared with the VID_YZFS control string. The log_* and
     * dismissdlg values are status keys passed to SetViewInfo so the view can show progress,
     * errors or success.
     */
    public static final String FLAG_FALSE = "FALSE";
    public static final String FLAG_TRUE = "TRUE";
    public static final String FLAG_ERR = "log_err";
    public static final String FLAG_ERREx = "log_errEx";
    public static final String FLAG_LOGINSUC = "log_suc";
    public static final String FLAG_LOGIN = "log_ing";
    public static final String FLAG_DISMISSDLG = "dismissdlg";
    /**
     * Send marks for follow-up requests. In each SendReq call shown here, the numeric suffix
     * matches the function number sent. For example, FLAG_GDCX goes with 1122, FLAG_SJWTCX with
     * 170, FLAG_DZHYCX with 1154 and FLAG_XYJYLLXXCX with 3254. OnRecTqlData dispatches on these
     * marks.
     */
    public static final String FLAG_GGTGDCX = "ggtgdcx_1122";
    public static final String FLAG_GDCX = "gdcx_1122";
    public static final String FLAG_SJWTCX = "sjwtcx_170";
    public static final String FLAG_DZHYCX = "dzhycx_1154";
    public static final String FLAG_XGXYQSTS = "xgxyqsts_140";
    public static final String FLAG_XYJYLLXXCX = "XyjyLlxx_3254";
    /**
     * Private marks used only by this class: FLAG_APPLYSSO and FLAG_VERIFY_PAWW both send function
     * 5010, and FLAG_CHECK_ID_CARD goes with 322. An error reply on the first mark is ignored,
     * while an error on FLAG_VERIFY_PAWW also quits the session.
     */
    private static final String FLAG_APPLYSSO = "apply_sso_5010";
    private static final String FLAG_CHECK_ID_CARD = "CHECK_ID_CARD";
    private static final String FLAG_VERIFY_PAWW = "FLAG_VERIFY_PAWW";
    /**
     * SharedPreferences file name and key under which ChooseVerify saves the chosen verify flag as
     * a decimal string. The constructor reads it back so that a saved choice replaces the
     * configured default.
     */
    public static final String JYLOGIN_VERIFY = "JYLOGIN_VERIFY";
    public static final String JYLOGIN_VERIFY_MODE = "JYLOGIN_VERIFY_MODE";

    /**
     * The selected qs entry, holding qsid, yybid, host type and display names. SetLoginInfo,
     * ChooseQs and ChooseYyb set it. loginJy refuses to send when it is null or its mQsid is 0,
     * and the result handlers read its qsid and yybid into the stored user info.
     */
    private tdxV2SelQsInfo mTdxCurSelQsInfo = null;
    /**
     * Locally stored account records. They are loaded in the constructor and reloaded after
     * DeleteDlzh and before the XGT2FA check in onTdxJyLoginResult, so later lookups work on
     * current data.
     */
    private tdxUserRecored mTdxUserRecored = null;
    /**
     * Trade info that loginJy resolves for the selected qsid, including the login mode whose mType
     * is sent in the request. The result handler and the KEY_WTKT retry read it again, so it must
     * be set by loginJy before a reply for mstrCurSessionName arrives.
     */
    private tdxV2QsTradeInfo mQsTradeInfo = null;
    private String mstrYhm = ""; //用户名
    private String mstrYhmm = ""; //用户密码
    private String mstrTxmm = ""; //通讯密码
    /**
     * Host type of this login. Values 0 to 4 map to mask bits in ConverHosttypeMask. Types 4 and 2
     * use their own protocol calls in loginJy, and type 99 skips the password check and uses a
     * fixed site id. Bundle data, intent data, ChooseQs and TDXMSG_JYBASE_SETHOSTTYPE can all
     * overwrite it.
     */
    private int mHostType = 0;
    /**
     * Read from the launch bundle. Any nonzero value makes GetFirstUserRecored return null, so no
     * stored account is prefilled by SetHostType outside the isJyMushQsVersion build.
     */
    private int mLoginAction = 0;
    /**
     * Read from the bundle. When true, onBtnOkClick re-applies mInitUserInfo to the form just
     * before calling loginJy.
     */
    private boolean mUseSilenceLogin = false;
    /**
     * Login mode chosen in ChooseZhlx or built from a stored record's nDllx.
     * GetCurV2QsTradeInfoByQsID forces it onto the loaded modes. It stays set across later logins
     * until another choice or record replaces it.
     */
    private tdxV2QsTradeInfo.tdxLoginMode mCurLoginMode = null;
    /**
     * Account built from the launch bundle by OnSetBundle. It is created only when the account
     * string is nonempty and the qsid is nonzero, and it is applied in onViewCreated, onBtnOkClick
     * and ReqGdxx.
     */
    private tdxUserRecored.UserInfo mInitUserInfo = null;
    /**
     * Text from field 149 of a default-path login reply. LoginSuc shows it as a message when it is
     * nonempty and POPALERTAFTERLOGIN is 0.
     */
    private String mstrRetInfo = "";
    /**
     * Session that is waiting for the user to act on a web page opened by ProcessSjwtktcx or
     * ProcessDzhyCx. onNotify either quits it or continues with ReqGdxx, and then resets it to an
     * empty string.
     */
    private String mstrSjwtktSession = "";

    /**
     * Keeps the DLXSFXTS notice from opening twice. It is reset when the user declines
     * DIALOG_FXTS, or after loginJy runs from the DIALOG_FXTS or DIALOG_GG_JYGG accept path.
     */
    private boolean mbFxtsDlgShown = false;
    /**
     * Session name created in loginJy. onTdxJyLoginResult ignores results whose session name does
     * not contain it, and RemoveSession quits it.
     */
    private String mstrCurSessionName = "";
    /**
     * Set by SetUseTxmmFlag. When true, onBtnOkClick requires the VID_TXMM field and loginJy adds
     * it as tdx_txmm.
     */
    private boolean mbUseTxmm = false;
    private int mIsXyZkq = 0; //是否启用担保品折扣券 0-不启用 1-启用
    /**
     * While this flag is true in XG mode, a failed result does not quit the session, and a
     * successful default-path result posts TDXMSG_SOFTBACK.
     */
    private boolean mbIn2FACheckStat = false; //2fa验证状态,避免验证的时候回主界面,通讯错误导致的关闭
    /**
     * Set after a Set2FAAuthMode request succeeds. The next successful XG-mode reply then only
     * shows the remaining count from field 251 and dismisses the dialog instead of finishing the
     * login.
     */
    private boolean mbInReqYzmStat = false;
    private int mPopaleRtafterLogin = 0; //登录后提示
    /**
     * mCfgBindPhone and mCfgRemenberZh together decide whether remote accounts are merged in
     * ChooseYhm and whether ReqApplySso is sent. Either JYZHBDPHONE being 0 or JYACCOUNTREMAIND
     * being 1 enables both.
     */
    private int mCfgBindPhone;
    private int mCfgRemenberZh;
    /**
     * When this is 1, deleting an account in the ChooseYhm list also sends an unbind request
     * through UntieJyZh.
     */
    private int mDelGldlzh = 0;//登录gl账号,是否在解除绑定客户号的账户列表时,移除
    /**
     * Created only when VERIFYMODE is at least 1, and used only to look up default VerifyInfo
     * entries.
     */
    private UIJyXzVerify mUIJyXzVerify = null;
    private UIJyXzVerify.VerifyInfo mVerifyMode = null;
    /**
     * ContinueLogining sends the verify-password request only when this value is at least 1 and
     * the current mVerifyMode has mVerifyFlag 1.
     */
    private int mQsCfgVerifyMode = 0; //0---无认证，1--客户自定义；2--证券公司设定
    /**
     * From DEFAULTVERIFYKEY. ProcessVerifyPassword compares it with the VID_YZFS text after a
     * successful check; a match only shows a warning.
     */
    private String mDefaulTverifykey = "";
    /**
     * Opened only when VERIFYMODE is at least 1, and holds the JYLOGIN_VERIFY_MODE choice.
     */
    private SharedPreferences mVerifySharedPrefs = null;
    /**
     * Engine send list used only for the host type 2 chain: settlement query, confirmation,
     * trading notice and instrument query, in that order.
     */
    protected tdxCTPSendList mCtpSendList;
    /**
     * Whether picking a yyb clears the account field. It starts true, and ChooseYyb sets it false
     * when XZYYBCLEANYHM is positive for the selected qsid; no shown code sets it back to true.
     */
    private boolean mbXzYybCleanYhmFlag = true;

    /**
     * Registers for login results, loads stored accounts and fetches the CTP send list. It then
     * reads the qs config switches once, so later steps use the values from construction time.
     */
    public V2JyLoginViewCtroller(Context context) {
        super(context);
        tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
        mTdxUserRecored = new tdxUserRecored();
        mTdxUserRecored.LoadTdxUserRecored();
        mCtpSendList = tdxTx.mtdxTxEngine.GetCTPSendList();
        mCfgBindPhone = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYZHBDPHONE", 0);
        mCfgRemenberZh = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCOUNTREMAIND", 0);
        mIsXyZkq = tdxAppFuncs.getInstance().GetQsCfgIntFrame("XYJYZKQ", 0);
        mPopaleRtafterLogin = tdxAppFuncs.getInstance().GetQsCfgIntFrame("POPALERTAFTERLOGIN", 0);
        mDelGldlzh = tdxAppFuncs.getInstance().GetQsCfgIntFrame("GLDLZHDEL", 0);
        mQsCfgVerifyMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("VERIFYMODE", 0);
        mDefaulTverifykey = tdxAppFuncs.getInstance().GetQsCfgStringFrame("DEFAULTVERIFYKEY", "888888");
        // Verify setup runs only for VERIFYMODE 1 or higher. Mode 2 takes default entry 0, and any
        // other mode uses its own number as the index, so VERIFYMODE 1 loads entry 1. A nonempty
        // saved choice then replaces either default; for example, a saved "2" loads entry 2.
        if (mQsCfgVerifyMode >= 1) {
            mUIJyXzVerify = new UIJyXzVerify(mContext);
            if (mQsCfgVerifyMode == 2) {
                mVerifyMode = mUIJyXzVerify.GetDefVerifyInfo(0);
            } else {
                mVerifyMode = mUIJyXzVerify.GetDefVerifyInfo(mQsCfgVerifyMode);
            }
            mVerifySharedPrefs = mContext.getSharedPreferences(JYLOGIN_VERIFY, Context.MODE_PRIVATE);
            String strVerify = mVerifySharedPrefs.getString(JYLOGIN_VERIFY_MODE, "");
            if (!TextUtils.isEmpty(strVerify)){
                mVerifyMode = mUIJyXzVerify.GetDefVerifyInfo(tdxTransfersDataTypeUtil.GetParseInt(strVerify));
            }
        }
    }

    /**
     * Loads trade info for the qsid, parses the JSON login-mode list for that qsid and host type
     * into it, and then forces mCurLoginMode when one was chosen. loginJy compares the returned
     * mQsId with the selected qsid to detect a lookup for the wrong entry.
     */
    private tdxV2QsTradeInfo GetCurV2QsTradeInfoByQsID(int nQsID,int nHostType) {
        tdxV2QsTradeInfo qsTradeInfo = tdxV2JyUtil.GetTradeInfoByQsID(mV2JyView, nQsID);
        String szJsLoginMode = tdxV2JyUtil.GetLoginModeByQsID(mV2JyView, nQsID, nHostType);
        qsTradeInfo.LoadTdxLoginModeByJsonString(szJsLoginMode);
        if (mCurLoginMode != null) {
            qsTradeInfo.SetCurLoginMode(mCurLoginMode);
        }
        return qsTradeInfo;
    }

    private String GetFullZjzh(String strYhm, tdxV2QsTradeInfo qsTradeInfo, tdxV2SelQsInfo tdxCurSelQsInfo) {
        String strYhmRet = strYhm;
        // Only login mode types 8 and 9 are expanded. The qsid, yybid, mZJZHMaxLen, type and typed
        // account are packed into a JYGETFULZJZH message for tdxV2JyUtil.GetFullZjzh. Any other
        // type returns the input string unchanged.
        if (qsTradeInfo.mCurLoginMode.mType == 8 || qsTradeInfo.mCurLoginMode.mType == 9) {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("JYGETFULZJZH");
            theMsg.SetParam(tdxCurSelQsInfo.mQsid);
            theMsg.SetParam(tdxCurSelQsInfo.mYybid);
            theMsg.SetParam(qsTradeInfo.mZJZHMaxLen);
            theMsg.SetParam(qsTradeInfo.mCurLoginMode.mType);
            theMsg.SetParam(strYhm);
            strYhmRet = tdxV2JyUtil.GetFullZjzh(mV2JyView, theMsg.GetMsgString());
        }
        return strYhmRet;
    }

    /**
     * Pushes the first login mode of the JSON array to the form as type and description. An empty
     * array leaves the control as it was, and a JSON parse error is printed and ignored.
     */
    public void SetLoginMode(int nQsID,int nHostType) {
        String szJsLoginMode = tdxV2JyUtil.GetLoginModeByQsID(mV2JyView, nQsID,nHostType);
        try {
            JSONArray theJsonArray = new JSONArray(szJsLoginMode);
            if (theJsonArray != null) {
                if (theJsonArray.length() > 0) {
                    tdxV2QsTradeInfo.tdxLoginMode loginMode = new tdxV2QsTradeInfo.tdxLoginMode(theJsonArray.getJSONArray(0));
                    SetZhlx(loginMode.mType,loginMode.mstrZhDes);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the form in a fixed order: account, then password (skipped for host type 99), then
     * the VID_TXMM value when mbUseTxmm is on, then the VID_YZFS state. Each failure shows a toast
     * (except VID_YZFS), focuses the offending control and stops. When DLXSFXTS is 1, a notice box
     * is shown and the method returns; loginJy then runs from ProcessDialogClick.
     */
    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
        mstrYhm = mV2JyView.GetCtrlStrById(VID_EDYHM);
        mstrYhmm = mV2JyView.GetCtrlStrById(VID_EDYHMM);
        // Cleared on every press, so a value from an earlier attempt is not sent when mbUseTxmm is
        // off.
        mstrTxmm = "";
        if (0 == mstrYhm.length()) {
            tdxAppFuncs.getInstance().ToastTsInTop("请输入账户信息.");
            View theYhmCurView = mV2JyView.GetCtrlStrByView(VID_EDYHM);
            SetEditViewQuestFocus(theYhmCurView);
            return;
        }

        // Host type 99 accepts an empty password, and loginJy then sends whatever the field holds.
        if (mHostType != 99) {
            if (0 == mstrYhmm.length()) {
                tdxAppFuncs.getInstance().ToastTsInTop("请输入交易密码.");
                View theCurView = mV2JyView.GetCtrlStrByView(VID_EDYHMM);
                SetEditViewQuestFocus(theCurView);
                return;
            }
        }
        if (mbUseTxmm) {
            mstrTxmm = mV2JyView.GetCtrlStrById(VID_TXMM);
            if (mstrTxmm == null || mstrTxmm.isEmpty()) {
                tdxAppFuncs.getInstance().ToastTsInTop("请输入通讯密码.");
                View theCurView = mV2JyView.GetCtrlStrByView(VID_TXMM);
                SetEditViewQuestFocus(theCurView);
                return;
            }
        }
        String szZtmfaCheck = mV2JyView.GetCtrlStrById(VID_YZFS);
        // When the VID_YZFS control string equals FLAG_FALSE, that control is refocused and the
        // method returns without a toast.
        if (szZtmfaCheck.equals(FLAG_FALSE)) {
            View theCurView = mV2JyView.GetCtrlStrByView(VID_YZFS);
            SetEditViewQuestFocus(theCurView);
            return;
        }
        // With DLXSFXTS 1, this path returns on every press. The first press shows DIALOG_FXTS,
        // and later presses return silently until a dialog handler resets mbFxtsDlgShown. The
        // login itself is sent from ProcessDialogClick.
        int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXSFXTS", 0);
        if (nFlag == 1) {
            // The notice text is read from user/fxpl.txt under the user data path.
            String szFxts = tdxToastUtil.ResolveTxtFile(tdxAppFuncs.getInstance().GetUserDataPath() + "user/fxpl.txt");
            if (!mbFxtsDlgShown) {
                mbFxtsDlgShown = true;
                mV2JyView.tdxMessageBox(DIALOG_FXTS, "提示", szFxts, "同意", "不同意");
            }
            return;
        }
        // Host type 99 and silent login re-apply mInitUserInfo, so the selection and login mode
        // come from the launch data rather than from the form. When mInitUserInfo is null,
        // SetLoginInfo falls back to the default selection and clears the account field, which
        // loginJy then reads back from mstrYhm, not the form.
        if (mHostType == 99 || mUseSilenceLogin) {
            SetLoginInfo(mInitUserInfo);
        }
        loginJy();
    }

    /**
     * Opens view 1398079488 with the typed account when UseMFAYZ is positive for the selected
     * qsid. It reads mTdxCurSelQsInfo without a null check, so a qs must already be selected.
     */
    private void ZTMFACheck() {
        int nMFAYZFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mTdxCurSelQsInfo.mQsid, "UseMFAYZ", 0);
        if (nMFAYZFlag > 0) {
            Bundle theData = new Bundle();
            theData.putString("username", mstrYhm);
            tdxAppFuncs.getInstance().OpenMainView(1398079488, 2, theData, new ITdxUIViewBase.tdxCreatorListener() {
                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if (szMsgId.equals("ZTMFAYZSUC")) {

                    }
                }
            });
        }
    }

    /**
     * Builds and sends the login request from the current fields. It resolves trade info, expands
     * the account, may take a yybid from the account map and builds the session name. It stops if
     * that session already holds user info or the account limit is reached. Types 4 and 2 call
     * LoginGGQQ and LoginCTPQH with their own keys; the rest call LoginJy with tdx_* keys. A
     * return of 1 sets FLAG_LOGIN, and the reply arrives later in onTdxJyLoginResult.
     */
    private void loginJy() {
        // A missing selection or qsid 0 stops here with a toast before any request is built.
        if (mTdxCurSelQsInfo == null || mTdxCurSelQsInfo.mQsid == 0) {
            tdxAppFuncs.getInstance().ToastTs("登录信息获取失败.");
            return;
        }
        mQsTradeInfo = GetCurV2QsTradeInfoByQsID(mTdxCurSelQsInfo.mQsid,mTdxCurSelQsInfo.mHostType);
        // If the trade info is null or belongs to another qsid, the login stops here with the same
        // toast.
        if (null == mQsTradeInfo || mQsTradeInfo.mQsId != mTdxCurSelQsInfo.mQsid) {
            tdxAppFuncs.getInstance().ToastTs("登录信息获取失败.");
            return;
        }
        // The account is expanded before the session name is built, so the name, the duplicate
        // check and every later request use the expanded account.
        mstrYhm = GetFullZjzh(mstrYhm, mQsTradeInfo, mTdxCurSelQsInfo);
        // A nonnegative yybid found for this account in the map replaces the selected one; a
        // negative result keeps the user's choice.
        int nMapYybid = tdxV2JyUtil.GetZhByMapFindYybid(mV2JyView,mstrYhm,mTdxCurSelQsInfo.mQsid);
        if (nMapYybid >= 0){
            mTdxCurSelQsInfo.mYybid = nMapYybid;
        }
        // The session name is built from account, qsid, yybid and host type. The lookup below uses
        // it to detect that this combination already has stored user info, meaning it is logged
        // in.
        mstrCurSessionName = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mstrYhm, mTdxCurSelQsInfo.mQsid, mTdxCurSelQsInfo.mYybid, mHostType);
        if (tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(mstrCurSessionName) != null) {
            // With JYLOGINTRADE 1, an already-logged-in account becomes a switch. The dialog
            // closes, the bottom bar's Trade button is clicked, and set_curjyzhinfo is sent with
            // host type 0, 1, 4 or 2; any other type sends nothing.
            int nFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "JYLOGINTRADE", 0);
            if (nFlag == 1) {
                //关闭交易登录对话框
                if (mV2JyView != null && mV2JyView instanceof V2JyLoginDialog) {
                    ((V2JyLoginDialog) mV2JyView).CloseDialog();
                }
                UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                theBottomBar = (UIPhoneBottomBarV3) theBottomBar;
                ((UIPhoneBottomBarV3) theBottomBar).onClickImgBtn("Trade", true);
                if (mHostType == 0) {
                    tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "0", this);
                } else if (mHostType == 1) {
                    tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "1", this);
                } else if (mHostType == 4) {
                    tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "4", this);
                } else if (mHostType == 2) {
                    tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "2", this);
                }
            } else {
                // Without JYLOGINTRADE, a DLG_YDLTS box names the account. ProcessDialogClick may
                // then make the existing session current.
                mV2JyView.tdxMessageBox(DLG_YDLTS, "提示", "用户：" + mstrYhm + "已登录！", "确定", null);
            }
            return;
        }
        //限制最大登录账号个数
        int nMaxLoginTradeacc = tdxAppFuncs.getInstance().GetQsCfgIntFrame("MAXLOGINTRADEACC", 0);
        if (0 != nMaxLoginTradeacc && tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap() != null && mTdxUserRecored != null) {
            // The limit counts stored records for the current app qsid across all host types (-1).
            // For example, with MAXLOGINTRADEACC 3 and three stored records, a fourth new account
            // gets the DLG_MAXLOGINTRADEACC box, while any of the three stored accounts may still
            // log in. A value of 0 disables the check.
            ArrayList<tdxUserRecored.UserInfo> userRecoredList = mTdxUserRecored.GetUserRecoredListByHostType(tdxAppFuncs.getInstance().GetCurQsID(), -1);
            if (userRecoredList != null && userRecoredList.size() >= nMaxLoginTradeacc) {
                boolean strUserExist = false;
                for (int i = 0; i < userRecoredList.size(); i++) {
                    // An account counts as existing when its szDlzh equals the expanded mstrYhm
                    // exactly; the yybid and host type of the record are not compared.
                    if (userRecoredList.get(i) != null && userRecoredList.get(i).szDlzh.equals(mstrYhm)) {
                        strUserExist = true;
                        break;
                    }
                }
                //账号不存在且超过最大登录账号数，提示
                if (!strUserExist) {
                    String strTips = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MAXLOGINTRADEACCTIP", "已登录账号数已经达到最大值，不能再登录新账号！");
                    mV2JyView.tdxMessageBox(DLG_MAXLOGINTRADEACC, "提示", strTips, "确定", null);
                    return;
                }
            }
        }
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            // Host types 4 and 2 skip the tdx_* field set and use their own protocol entry points
            // and key names.
            if (mHostType == 4 || mHostType==2) {
                if (mHostType == 4) {
                    // Host type 4 sends the generated machine info under @MMAC, the selected yybid
                    // as broker_id and the mode type as user_type, with empty strings for the
                    // token, session and address keys.
                    aJosnIXComm.Add("@MMAC", tdxAppFuncs.getInstance().genMachineInfo(mstrYhm,
                            tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105)));
                    aJosnIXComm.Add("user_id", mstrYhm);
                    aJosnIXComm.Add("user_password", mstrYhmm);
                    aJosnIXComm.Add("user_param", "");
                    aJosnIXComm.Add("broker_id", mTdxCurSelQsInfo.mYybid);
                    aJosnIXComm.Add("user_type", mQsTradeInfo.mCurLoginMode.mType);
                    aJosnIXComm.Add("user_token", "");
                    aJosnIXComm.Add("token_type", "0");
                    aJosnIXComm.Add("other_password", "");
                    aJosnIXComm.Add("login_session", "");
                    aJosnIXComm.Add("mac_address", "");
                    aJosnIXComm.Add("ip_address", "");
                    // The route string wraps mstrQsjc; for example, mstrQsjc "abc" gives
                    // "option_abc:login".
                    String strRouteStr = String.format("option_%s:login", mQsTradeInfo.mstrQsjc);
                    int rc = mtdxSessionMgrProtocol.LoginGGQQ(mQsTradeInfo.GetCurJySiteIDByHostType(mHostType), mstrCurSessionName, strRouteStr, aJosnIXComm.GetString());
                    // Only a return of 1 counts as sent and sets FLAG_LOGIN. Any other value
                    // reports FLAG_ERR with the send-failure text and logs the code.
                    if (rc == 1) {
                        mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                        tdxLogOut.e("mTdxSessionMgrProtocol","Conn Suc");
                    } else {
                        mV2JyView.SetViewInfo(FLAG_ERR, "发送数据失败", null);
                        tdxLogOut.e("mTdxSessionMgrProtocol","Conn  Faile:"+rc);
                    }
                }else if (mHostType==2){
                    // The host type 2 request sends only BrokerID, UserID and Password; no machine
                    // info or mode type is included.
                    aJosnIXComm.Add("BrokerID", mTdxCurSelQsInfo.mYybid);
                    aJosnIXComm.Add("UserID", mstrYhm);
                    aJosnIXComm.Add("Password", mstrYhmm);
                    int rc = mtdxSessionMgrProtocol.LoginCTPQH(mQsTradeInfo.GetCurJySiteIDByHostType(mHostType), mstrCurSessionName,  aJosnIXComm.GetString());
                    if (rc == 1) {
                        mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                        tdxLogOut.e("mTdxSessionMgrProtocol","Conn Suc");
                    } else {
                        mV2JyView.SetViewInfo(FLAG_ERR, "发送数据失败", null);
                        tdxLogOut.e("mTdxSessionMgrProtocol","Conn  Faile:"+rc);
                    }
                }
            }else{
                // Default path: tdx_* keys plus MobileMachineInfo. tdx_txmm is added only when
                // mbUseTxmm is on.
                aJosnIXComm.Add("tdx_yhm", mstrYhm);
                aJosnIXComm.Add("tdx_yhmm", mstrYhmm);
                if (mbUseTxmm) {
                    aJosnIXComm.Add("tdx_txmm", mstrTxmm);
                }
                aJosnIXComm.Add("tdx_yhlx", mQsTradeInfo.mCurLoginMode.mType);
                aJosnIXComm.Add("tdx_yybid", mTdxCurSelQsInfo.mYybid);
                aJosnIXComm.Add("tdx_qsid", mTdxCurSelQsInfo.mQsid);
                aJosnIXComm.Add("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(mstrYhm,
                        tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105)));
                // Site id selection. Host type 99 uses 9990. Qsid 53 with a 12-character account
                // becomes 20000 plus the site modulo 10000 and sends tdx_yybid 1000. Yyb host
                // types 6 and 7 add 10000. For example, site 3005 for qsid 53 and a 12-character
                // account gives 23005, or 33005 if mYybHostType is also 6.
                int nSiteId = mQsTradeInfo.GetCurJySiteIDByHostType(mHostType);
                if (mHostType == 99) {
                    nSiteId = 9990;
                }
                if (mTdxCurSelQsInfo.mQsid == 53 && mstrYhm.length() == 12) {
                    nSiteId = 20000 + nSiteId % 10000;
                    aJosnIXComm.Add("tdx_yybid", 1000);
                }
                if (mTdxCurSelQsInfo.mYybHostType == 6 || mTdxCurSelQsInfo.mYybHostType == 7) {
                    nSiteId += 10000;
                }
                // tdx_XGT2FAYZFLAG starts at 0. It becomes 1 only when XGT2FA is 1 for the qsid
                // and queryCurJyzhLoginOrNot finds the typed account in the locally stored bound
                // list.
                aJosnIXComm.Add("tdx_XGT2FAYZFLAG", 0);
                if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mTdxCurSelQsInfo.mQsid, "XGT2FA", 0) == 1) {
                    if (queryCurJyzhLoginOrNot()) {
                        aJosnIXComm.Add("tdx_XGT2FAYZFLAG", 1);
                    }
                }
                // The session name created above goes with the request, which is how
                // onTdxJyLoginResult later matches the reply to this attempt.
                int rc = mtdxSessionMgrProtocol.LoginJy(nSiteId, mstrCurSessionName, "", aJosnIXComm.GetString());
                if (rc == 1) {
                    mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                } else {
                    mV2JyView.SetViewInfo(FLAG_ERR, "发送数据失败", null);
                }
            }
        } catch (JSONException e) {
            // A JSON error while building a request is only printed; no status reaches the view,
            // so the form stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Handles host type changes, dialog button results, the outcome of the web pages opened for
     * mstrSjwtktSession, and account data pushed from an intent. Every case then passes the
     * message to the base class, whose return value is returned.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_JYBASE_SETHOSTTYPE:
                if (param != null){
                    // The first param is parsed with Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException.
                    SetHostType(Integer.parseInt(param.getParamByNo(0)));
                }
                break;
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                ProcessDialogClick(param);
                break;
            case HandleMessage.TDXMSG_SJWTKTQR:
                // Abandons the pending session: error status, quit, remove its user info, clear
                // the name. An empty name does nothing.
                if (mstrSjwtktSession != null && !mstrSjwtktSession.isEmpty()) {
                    mV2JyView.SetViewInfo(FLAG_ERR, null);
                    tdxJyInfo.mTdxJyInfoMan.QuitSession(mstrSjwtktSession);
                    tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(mstrSjwtktSession);
                    mstrSjwtktSession = "";
                }
                break;
            case HandleMessage.TDXMSG_DZQMYDSQR: {
                // A first param of 1 ends the pending session the same way as TDXMSG_SJWTKTQR. Any
                // other value continues with ReqGdxx when the session still has user info, and
                // leaves the name set when it does not.
                if (Integer.parseInt(param.getParamByNo(0)) == 1) {
                    mV2JyView.SetViewInfo(FLAG_ERR, null);
                    tdxJyInfo.mTdxJyInfoMan.QuitSession(mstrSjwtktSession);
                    tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(mstrSjwtktSession);
                    mstrSjwtktSession = "";
                    break;
                }
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(mstrSjwtktSession);
                if (theV2JyUserInfo != null) {
                    ReqGdxx(theV2JyUserInfo);
                    mstrSjwtktSession = "";
                }
            }
            break;
            case HandleMessage.TDXMSG_UPDATELOGININFO: {
                tdxIntentProcess theIntentProcess = tdxIntentProcess.getTdxIntentProcess(mContext);
                // Applies only when the intent's qsid equals the current app qsid. mHostType is
                // overwritten before SetLoginInfo, so the yyb list and labels follow the intent's
                // host type.
                if (theIntentProcess.GetTradeAccInfo().mQsid == tdxAppFuncs.getInstance().GetCurQsID()) {
                    tdxUserRecored.UserInfo theUserInfo = tdxUserRecored.CreateUserInfo();
                    theUserInfo.szDlzh = theIntentProcess.GetTradeAccInfo().mDlzh;
                    theUserInfo.nDllx = theIntentProcess.GetTradeAccInfo().mZhlb;
                    theUserInfo.nDlyybid = theIntentProcess.GetTradeAccInfo().mLoginYyb;
                    theUserInfo.nQsid = theIntentProcess.GetTradeAccInfo().mQsid;
                    mHostType = theIntentProcess.GetTradeAccInfo().mJylx;
                    SetLoginInfo(theUserInfo);
                }
            }
            break;
            default:
                break;
        }
        return (super.onNotify(nMsgID, param));
    }

    /**
     * Stores the host type and refills the form. In the isJyMushQsVersion build, a dialog holding
     * an account string searches that account across all host types of the selected or current
     * qsid. Otherwise it takes the first record with this host type for the selected qsid, or
     * shows the defaults when nothing is selected. Other builds use GetFirstUserRecored.
     */
    private void SetHostType(int nHostType) {
        mHostType = nHostType;
        // In the isJyMushQsVersion build, a null match still reaches SetLoginInfo, which then
        // clears the form and drops mTdxCurSelQsInfo.
        if (tdxAppFuncs.getInstance().isJyMushQsVersion()){
            if (mV2JyView != null && mV2JyView instanceof V2JyLoginDialog
                    && !TextUtils.isEmpty(((V2JyLoginDialog) mV2JyView).getMstrDLZH())) {
                // 切换券商进行缓存结果匹配检索

                if (mTdxCurSelQsInfo != null){
                    SetLoginInfo(getMatchLocalUser(mTdxCurSelQsInfo.mQsid, ((V2JyLoginDialog) mV2JyView).getMstrDLZH()));
                } else {
                    SetLoginInfo(getMatchLocalUser(tdxAppFuncs.getInstance().GetCurQsID(), ((V2JyLoginDialog) mV2JyView).getMstrDLZH()));
                }
            }else {
                if (mTdxCurSelQsInfo != null){
                    SetLoginInfo(getMatchLocalUser(mTdxCurSelQsInfo.mQsid, "", nHostType));
                } else {
                    SetLoginInfo(null);
                }
            }
        }else {
            SetLoginInfo(GetFirstUserRecored(mHostType));
        }
    }

    /**
     * Returns null whenever mLoginAction is nonzero. Otherwise it starts from the first local
     * record for the host type. In account-management mode 1, the first remote entry with a
     * matching mJylx returns at once, with the local record kept when present and the remote one
     * used only when there is none. If no remote entry matched and accounts are not merged, the
     * local record is dropped as well.
     */
    public tdxUserRecored.UserInfo GetFirstUserRecored(int nHostType) {
        tdxUserRecored.UserInfo firstLocalUserInfo = null;
        if (mLoginAction != 0) {
            return firstLocalUserInfo;
        }
        firstLocalUserInfo = getLocalUser(nHostType);

        // Remote entries are read from the root view's list; a null list skips the loop and goes
        // straight to the merge check.
        if (AccountManageUtil.getZhGLMode() == 1) {
            ArrayList<JyGlUserInfo> userInfos = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
            if (userInfos != null) {
                for (JyGlUserInfo glUserInfo : userInfos) {
                    if (glUserInfo.mJylx == nHostType) {
                        tdxUserRecored.UserInfo userInfo = tdxUserRecored.CreateUserInfo();
                        userInfo.szDlzh = glUserInfo.mszDlzh;
                        userInfo.nDlyybid = glUserInfo.mYybid;
                        userInfo.nQsid = glUserInfo.mQsid;
                        userInfo.szKhh = glUserInfo.mszKhh;
                        userInfo.nDlfs = glUserInfo.mJylx;
                        userInfo.nDllx = glUserInfo.mZhlb;
                        if (firstLocalUserInfo == null) {
                            firstLocalUserInfo = userInfo;
                        }
                        return firstLocalUserInfo;
                    }
                }
            }
            // This step is reached only when no remote entry matched. A local record survives only
            // when isMergeAccount is true.
            if(!AccountManageUtil.isMergeAccount()){
                //穿透模式下且非帐号合并，不获取本地账号显示在输入账号栏
                firstLocalUserInfo = null;
            }
        }
        return  firstLocalUserInfo;
    }

    /**
     * Returns the first stored record for the current app qsid and host type, or null when the
     * list is null or empty.
     */
    private tdxUserRecored.UserInfo getLocalUser(int nHostType) {
        tdxUserRecored.UserInfo firstLocalUserInfo = null;
        ArrayList<tdxUserRecored.UserInfo> arrUserRecored = mTdxUserRecored.GetUserRecoredListByHostType(tdxAppFuncs.getInstance().GetCurQsID(), nHostType);
        if (arrUserRecored != null) {
            if (arrUserRecored.size() > 0) {
                firstLocalUserInfo = arrUserRecored.get(0);
            }
        }
        return firstLocalUserInfo;
    }

    /**
     * Searches all host types (-1) of the qsid for a record whose szDlzh equals msDlzh. An empty
     * msDlzh matches nothing, so null is returned.
     */
    private tdxUserRecored.UserInfo getMatchLocalUser(int qsid, String msDlzh) {
        tdxUserRecored.UserInfo firstLocalUserInfo = null;
        ArrayList<tdxUserRecored.UserInfo> arrUserRecored = mTdxUserRecored.GetUserRecoredListByHostType(qsid, -1);
        if (arrUserRecored != null) {
            for (tdxUserRecored.UserInfo userInfo : arrUserRecored){
                if (userInfo != null && !TextUtils.isEmpty(msDlzh) && userInfo.szDlzh.equals(msDlzh) && userInfo.nQsid == qsid){
                    firstLocalUserInfo = userInfo;
                    break;
                }
            }
        }
        return firstLocalUserInfo;
    }

    /**
     * Ignores msDlzh and returns the first record of the qsid whose nDlfs equals hostype, or null.
     */
    private tdxUserRecored.UserInfo getMatchLocalUser(int qsid, String msDlzh,int hostype) {
        tdxUserRecored.UserInfo firstLocalUserInfo = null;
        ArrayList<tdxUserRecored.UserInfo> arrUserRecored = mTdxUserRecored.GetUserRecoredListByHostType(qsid, -1);
        if (arrUserRecored != null) {
            for (tdxUserRecored.UserInfo userInfo : arrUserRecored){
                if (userInfo != null && userInfo.nDlfs == hostype && userInfo.nQsid == qsid){
                    firstLocalUserInfo = userInfo;
                    break;
                }
            }
        }
        return firstLocalUserInfo;
    }

    /**
     * Clears the form and then fills it either from userInfo or from a default selection. A usable
     * account builds a new mTdxCurSelQsInfo from the record and the first yyb name for mHostType;
     * a nonzero nDllx also fixes mCurLoginMode. Without an account, it picks the entry for the
     * current app qsid, falling back to index 0, and leaves the account field empty.
     */
    private void SetLoginInfo(tdxUserRecored.UserInfo userInfo) {
        ClearLoginCtrl();
        // ClearLoginCtrl does not touch the verify control, so the current mode is pushed again
        // whenever verify is configured.
        if (mQsCfgVerifyMode >= 1 && mVerifyMode != null){
            SetVerify(mVerifyMode.mVerifyFlag, mVerifyMode.mszVerifymc);
        }
        if (userInfo != null && IsDlzhUseful(userInfo.szDlzh)) {
            // The fallback label is the GetJyLxSmByJylx word plus a fixed suffix. Host type 4 gets
            // an empty word because that method covers only 0 to 3. The first yyb name replaces
            // the label when the list is nonempty.
            String szYybJc = GetJyLxSmByJylx(mHostType) + "交易";
            ArrayList<UIJyXzyybView.YybInfo> theYybInfoList = tdxV2JyUtil.GetTdxYybInfoByHostType(mV2JyView, userInfo.nQsid, mHostType);
            if (theYybInfoList != null && theYybInfoList.size() > 0) {
                szYybJc = theYybInfoList.get(0).mszYybmc;
            }
            SetYhm(userInfo.szDlzh);
            SetYyb(szYybJc);
            SetQsInfo(QsID.GetQsNameById(userInfo.nQsid), szYybJc, "", "" + userInfo.nQsid);
            // An nDllx of 0 leaves mCurLoginMode as it was. Otherwise SetLoginMode first writes
            // the qs default type, then SetZhlx overwrites it with the record's type, so the
            // record's mode is what the form finally shows.
            if (userInfo.nDllx != 0) {
                mCurLoginMode = new tdxV2QsTradeInfo.tdxLoginMode();
                mCurLoginMode.mHosttypeMask = mHostType;
                mCurLoginMode.mstrZhDes = GetZhlxName(userInfo.nDllx);
                mCurLoginMode.mType = userInfo.nDllx;
                SetLoginMode(userInfo.nQsid,mHostType);
                SetZhlx(userInfo.nDllx, GetZhlxName(userInfo.nDllx));
            }
            // The selection is rebuilt from the record, so a yyb picked earlier through ChooseYyb
            // is replaced by the record's nDlyybid.
            mTdxCurSelQsInfo = new tdxV2SelQsInfo();
            mTdxCurSelQsInfo.mHostType = mHostType;
            mTdxCurSelQsInfo.mQsid = userInfo.nQsid;
            mTdxCurSelQsInfo.mYybid = userInfo.nDlyybid;
            mTdxCurSelQsInfo.mstrQsmc = QsID.GetQsNameById(userInfo.nQsid);
            mTdxCurSelQsInfo.mstrYybmc = szYybJc;
            mTdxCurSelQsInfo.mBranchNum = 1;
        } else {
            // No usable account: the entry for the current app qsid and host type is tried first,
            // then the first entry for the host type.
            mTdxCurSelQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByQsId(mV2JyView,mHostType, tdxAppFuncs.getInstance().GetCurQsID());
            if (mTdxCurSelQsInfo == null) {
                mTdxCurSelQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByIndex(mV2JyView, mHostType, 0);
            }
            // In the isJyMushQsVersion build the default selection is discarded, so nothing is
            // selected until the user picks a qs.
            if (tdxAppFuncs.getInstance().isJyMushQsVersion()){
                mTdxCurSelQsInfo = null;
            }
            if (mTdxCurSelQsInfo != null) {
                // When the entry's host type differs from mHostType, the lookup by current app
                // qsid runs again before the controls are filled.
                if (mHostType != mTdxCurSelQsInfo.mHostType) {
                    mTdxCurSelQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByQsId(mV2JyView, mHostType, tdxAppFuncs.getInstance().GetCurQsID());
                }
                // SetYyb and SetQsInfo each run twice in this branch. The later pair uses the name
                // from QsID and the resolved yyb label, so those are the values the form keeps.
                SetLoginMode(mTdxCurSelQsInfo.mQsid,mTdxCurSelQsInfo.mHostType);
                SetYyb(mTdxCurSelQsInfo.mstrYybmc);
                SetQsInfo(mTdxCurSelQsInfo.mstrQsmc, mTdxCurSelQsInfo.mstrYybmc, "", "" + mTdxCurSelQsInfo.mQsid);
                String szYybJc = GetJyLxSmByJylx(mHostType) + "交易";
                if (mTdxCurSelQsInfo != null) {
                    szYybJc = mTdxCurSelQsInfo.mstrYybmc;
                }
                SetYhm("");
                SetYyb(szYybJc);
                SetQsInfo(QsID.GetQsNameById(mTdxCurSelQsInfo.mQsid), szYybJc, "", "" + mTdxCurSelQsInfo.mQsid);
            }
        }
    }

    /**
     * Opens the qs picker for the current host type. A valid pick (mQsid above 0) clears the form,
     * adopts the entry, passes its host type to the dialog and loads its login mode. It then calls
     * SetHostType, which fills the form again from stored accounts. The keyboard is hidden once
     * the picker is showing.
     */
    public void ChooseQs() {
        UIJyXzQsPopWindow theUIJyXzQsPopWindow = new UIJyXzQsPopWindow(mContext, mHostType,mV2JyView);
        theUIJyXzQsPopWindow.setPopWindowListener(new UIJyXzQsPopWindow.PopWindowListener() {
            @Override
            public void onItemClick(tdxV2SelQsInfo v2SelQsInfo) {
                // A null pick or a qsid of 0 or less leaves the selection unchanged and shows a
                // failure box.
                if (v2SelQsInfo != null && v2SelQsInfo.mQsid > 0) {
                    ClearLoginCtrl();
                    mTdxCurSelQsInfo = v2SelQsInfo;
                    SetQsInfo(v2SelQsInfo.mstrQsmc, v2SelQsInfo.mstrYybmc, "", "" + mTdxCurSelQsInfo.mQsid);
                    ((V2JyLoginDialog) mV2JyView).setDqsHostType(mTdxCurSelQsInfo.mHostType);
                    SetLoginMode(mTdxCurSelQsInfo.mQsid,mTdxCurSelQsInfo.mHostType);
                    SetHostType(mTdxCurSelQsInfo.mHostType);
                } else {
                    mV2JyView.tdxMessageBox("切换失败:切换券商信息不全(请联系客服更新券商相关文件).");
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        theUIJyXzQsPopWindow.showView();
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null &&
                tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }
    }

    /**
     * Requires a selected qs. The yyb picker receives the host type as a mask bit, so host type 1
     * sends 0x02. A pick updates yybid, name and yyb host type on the current selection, and
     * loginJy later uses these for the request and the site id.
     */
    public void ChooseYyb() {
        if (mTdxCurSelQsInfo == null) {
            tdxAppFuncs.getInstance().ToastTs("未选择券商.");
            return;
        }
        // Once XZYYBCLEANYHM is positive for any selected qsid, picking a yyb keeps the account
        // field for the rest of this controller's life.
        int nXZYybCleanYhmFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mTdxCurSelQsInfo.mQsid, "XZYYBCLEANYHM", 0);
        if (nXZYybCleanYhmFlag > 0) {
            mbXzYybCleanYhmFlag = false;
        }
        Bundle aData = new Bundle();
        aData.putInt("hosttype", ConverHosttypeMask(mHostType));
        aData.putInt("qsid", mTdxCurSelQsInfo.mQsid);

        UIJyXzyybView xzyyb = new UIJyXzyybView(mContext);
        xzyyb.setBundleData(aData);
        xzyyb.showDialog();
        xzyyb.SetOnChooseYybListener(new UIJyXzyybView.OnChooseYybListener() {
            @Override
            public void OnChoose(int nYybID, String szYybmc,int nYybHostType) {
                mTdxCurSelQsInfo.mYybid = nYybID;
                mTdxCurSelQsInfo.mstrYybmc = szYybmc;
                mTdxCurSelQsInfo.mYybHostType = nYybHostType;
                SetYyb(szYybmc);
                if (mbXzYybCleanYhmFlag){
                    SetYhm("");
                }
            }
        });
    }

    public void ChooseYhm(View v) {
        ArrayList<tdxUserRecored.UserInfo> userRecoredList;
        // Records come from the selected qsid when a qs is selected, and from the current app qsid
        // otherwise, always filtered by mHostType.
        userRecoredList = mTdxUserRecored.GetUserRecoredListByHostType(tdxAppFuncs.getInstance().GetCurQsID(), mHostType);
        if (mTdxCurSelQsInfo != null) {
            userRecoredList = mTdxUserRecored.GetUserRecoredListByHostType(mTdxCurSelQsInfo.mQsid, mHostType);
        }
        //合并远程托管账号列表
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) == 1
                && tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null
                && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()
        ) {
            // The remote list is merged only when the YHT config is 1, the message service is
            // logged in and the bind or remember setting allows it.
            if (mCfgBindPhone == 0 || mCfgRemenberZh == 1) {
                userRecoredList = mergeUserInfoList(mHostType, userRecoredList);
            }
        }
        UIJyXzDlzhView xzDlzh = new UIJyXzDlzhView(mContext);
        xzDlzh.SetUserRecoredList(userRecoredList, mHostType);
        xzDlzh.showDialog();
        xzDlzh.SetOnChooseDlzhListener(new UIJyXzDlzhView.OnChooseDlzhListener() {
            @Override
            public void OnChoose(tdxUserRecored.UserInfo userInfo) {
                if (userInfo != null) {
                    SetLoginInfo(userInfo);
                }
            }

            @Override
            public void DelItem(tdxUserRecored.UserInfo userInfo) {
                if (mTdxUserRecored != null) {
                    // After deletion the records are reloaded, and SetHostType refills the form,
                    // which may now show another stored account or none.
                    mTdxUserRecored.DeleteDlzh(userInfo.szDlzh, userInfo.nDlfs, userInfo.nDllx, userInfo.szKhh, userInfo.nQsid);
                    mTdxUserRecored.LoadTdxUserRecored();
                    SetHostType(mHostType);
                }
                //解除绑定账户信息
                if (mDelGldlzh == 1) {
                    // With GLDLZHDEL 1 the deleted record is also unbound remotely through
                    // UntieJyZh.
                    UntieJyZh(userInfo);
                }
            }
        });
    }

    public void ChooseZhlx(View v) {
        if (mTdxCurSelQsInfo == null) {
            tdxAppFuncs.getInstance().ToastTs("未选择券商.");
            return;
        }
        // Shows the login modes for the selected qs and host type. A pick becomes mCurLoginMode,
        // updates the mode control and clears the account field.
        String strJsonLoginMode = tdxV2JyUtil.GetLoginModeByQsID(mV2JyView, mTdxCurSelQsInfo.mQsid,mTdxCurSelQsInfo.mHostType);
        UIJyXzZhlxView xzZhlx = new UIJyXzZhlxView(mContext);
        xzZhlx.SetLoginModeByJsonString(strJsonLoginMode);
        xzZhlx.showDialog();
        xzZhlx.SetOnChooseZhlxListener(new UIJyXzZhlxView.OnChooseZhlxListener() {
            @Override
            public void OnChoose(tdxV2QsTradeInfo.tdxLoginMode loginMode) {
                if (loginMode != null) {
                    mCurLoginMode = loginMode;
                    SetZhlx(mCurLoginMode.mType, mCurLoginMode.mstrZhDes);
                    // 选完账号类型之后清空账号
                    SetYhm("");
                }
            }
        });
    }

    public void ChooseVerify(View v) {
        UIJyXzVerify xzZhlx = new UIJyXzVerify(mContext);
        xzZhlx.showDialog();
        xzZhlx.SetOnChooseVerifyListener(new UIJyXzVerify.OnChooseVerifyListener() {
            @Override
            public void OnChooseVerify(UIJyXzVerify.VerifyInfo info) {
                mVerifyMode = info;
                SetVerify(mVerifyMode.mVerifyFlag, mVerifyMode.mszVerifymc);
                //sharepreference
                SharedPreferences.Editor editor = mVerifySharedPrefs.edit();
                // The flag is saved as a decimal string with commit, so the constructor can
                // restore this choice the next time the controller is created.
                editor.putString(JYLOGIN_VERIFY_MODE, "" + mVerifyMode.mVerifyFlag);
                editor.commit();
            }
        });
    }

    /**
     * Routes clicks by view id after the base handler runs; ids not listed here do nothing more.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int nId = v.getId();
        switch (nId) {
            case VID_YYB:
                ChooseYyb();
                break;
            case VID_EDYHM:
                ChooseYhm(v);
                break;
            case VID_ZHLX:
                ChooseZhlx(v);
                break;
            case VID_QSID:
                ChooseQs();
                break;
            case VID_VERIFY:
                ChooseVerify(v);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the yhxx* keys and login options from the launch bundle. With FromOther set and a
     * matching current qsid, the intent's account data replaces the bundle values, including
     * mHostType. mInitUserInfo is built only when the account is nonempty and the qsid nonzero;
     * onViewCreated applies it.
     */
    @Override
    @SuppressLint("NewApi")
    public void OnSetBundle(Bundle data) {
        super.OnSetBundle(data);
        if (data != null) {
            String szDlzh = data.getString("yhxxdlzh", "");
            int nQsid = data.getInt("yhxxqsid", 0);
            int nYybid = data.getInt("yhxxyybid", 0);
            int nDllx = data.getInt("yhxxdllx", 0);
            // mHostType is overwritten from the bundle even when no account is given; a missing
            // key gives 0.
            mHostType = data.getInt("yhxxdlfs", 0);
            mLoginAction = data.getInt("loginaction", 0);
            mUseSilenceLogin = data.getBoolean("useSilenceLogin", false);

            boolean bFromOther = data.getBoolean("FromOther", false);
            if (bFromOther) {
                tdxIntentProcess theIntentProcess = tdxIntentProcess.getTdxIntentProcess(mContext);
                if (theIntentProcess.GetTradeAccInfo().mQsid == tdxAppFuncs.getInstance().GetCurQsID()) {
                    szDlzh = theIntentProcess.GetTradeAccInfo().mDlzh;
                    nDllx = theIntentProcess.GetTradeAccInfo().mZhlb;
                    nYybid = theIntentProcess.GetTradeAccInfo().mLoginYyb;
                    nQsid = theIntentProcess.GetTradeAccInfo().mQsid;
                    mHostType = theIntentProcess.GetTradeAccInfo().mJylx;
                }
            }
            if (IsDlzhUseful(szDlzh) && nQsid != 0) {
                tdxUserRecored.UserInfo userInfo = new tdxUserRecored.UserInfo();
                userInfo.szDlzh = szDlzh;
                userInfo.nQsid = nQsid;
                userInfo.nDlyybid = nYybid;
                userInfo.nDlfs = mHostType;
                userInfo.nDllx = nDllx;
                mInitUserInfo = userInfo;
            }
        }
    }

    /**
     * Applies the launch account once the view exists. With no launch account, the form keeps what
     * the base setup showed.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        if (mInitUserInfo != null) {
            SetLoginInfo(mInitUserInfo);
        }
    }

    @Override
    public void onExitView() {
        super.onExitView();
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unregistering runs 50 ms later on the app handler, so login results can still
                // reach this controller during that time.
                tdxTx.mtdxTxEngine.UnRegistListenJyLogin((tdxTxInterface.tdxJyLoginResultListener)(V2JyLoginViewCtroller.this));
            }
        },50);
    }

    /**
     * Entry point for login results. Results with type 2 are ignored, as are results for other
     * sessions, sessions that already hold user info, and the session named absssession. On
     * success the reply is parsed per host type, user info is stored and the chain continues. On
     * failure the error is reported, a KEY_WTKT retry may be sent, and the session is quit unless
     * a 2FA check is open in XG mode.
     */
    @Override
    public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
        if (nLoginType == 2) {

        } else {
            // contains is used rather than equals, so a KEY_WTKT-prefixed retry session still
            // matches the name built by loginJy.
            if (!mstrCurSessionName.isEmpty() && szSessionName.contains(mstrCurSessionName)) {
                if (tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName) != null) {

                } else {
                    if (szSessionName.equals("absssession")) {
                        return;
                    }
                    // nErrFlag 0 with a selection means the transport delivered a reply; the
                    // server's return number is checked further down.
                    if (nErrFlag == 0 && mTdxCurSelQsInfo != null) {
                        boolean bForce2faFlag = false;
                        // With XGT2FA 1, an account missing from the locally stored bound list
                        // forces the 2FA page even when the reply does not ask for it.
                        // mTdxUserRecored is reloaded first.
                        int nXGT2FAFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mTdxCurSelQsInfo.mQsid, "XGT2FA", 0);
                        if (nXGT2FAFlag == 1) {
                            mTdxUserRecored.LoadTdxUserRecored();
                            if (!queryCurJyzhLoginOrNot()) {
                                bForce2faFlag = true;
                            }
                        }
                        // 收到预登录指令
                        if (!bForce2faFlag && TextUtils.equals(szErrInfo, "PreLogin")) {
                            // A PreLogin reply triggers a re-login through SetGGRelogin with empty
                            // auth data. A positive return sets FLAG_LOGIN, and the next reply
                            // arrives here again. When 2FA is forced, this step is skipped.
                            int rc = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSessionName, "SetGGRelogin", "");
                            if (rc > 0) {
                                mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                            }
                            return;
                        }
                        int nReturnNo = theJIXComm.GetReturnNo();
                        if (nReturnNo != 0) {
                            // A nonzero return number is a rejection even though nErrFlag is 0.
                            // SendLoginFailMsg publishes it first.
                            int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSJWTKT", 0);
                            String szErrMsg = theJIXComm.GetErrmsg();
                            SendLoginFailMsg(nReturnNo,szErrMsg);
                            if (null != szErrMsg && szErrMsg.contains("禁止使用此种委托方式") && nFlag > 0) {
                                //手机委托开通
                                String strKTSessionName = KEY_WTKT + szSessionName;
                                tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
                                try {
                                    tdxJsonIXComm theAttachJosnIXComm = new tdxJsonIXComm();
                                    theAttachJosnIXComm.Add("1206", "0");
                                    aJosnIXComm.Add("tdx_yhm", mstrYhm);
                                    aJosnIXComm.Add("tdx_yhmm", mstrYhmm);
                                    aJosnIXComm.Add("tdx_yhlx", mQsTradeInfo.mCurLoginMode.mType);
                                    aJosnIXComm.Add("tdx_yybid", mTdxCurSelQsInfo.mYybid);
                                    aJosnIXComm.Add("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(mstrYhm,
                                            tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105)));
                                    aJosnIXComm.Add("tdx_attach", theAttachJosnIXComm.GetJosnObj().toString());
                                    // With JYSJWTKT on and the refusal phrase in the message, a
                                    // second login is sent on the KEY_WTKT session with attach
                                    // field 1206 set to "0". Its success comes back here and ends
                                    // in ReqSjwtktcx.
                                    int rc = mtdxSessionMgrProtocol.LoginJy(mQsTradeInfo.GetCurJySiteIDByHostType(mHostType), strKTSessionName, "", aJosnIXComm.GetString());
                                    if (rc == 1) {
                                        mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                                        tdxLogOut.e("mTdxSessionMgrProtocol", "Conn Suc");
                                    } else {
                                        mV2JyView.SetViewInfo(FLAG_ERR, "发送数据失败", null);
                                        tdxLogOut.e("mTdxSessionMgrProtocol", "Conn  Faile:" + rc);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The return number is appended through the format string. For
                                // example, message M with return 100 becomes M followed by the
                                // bracketed number text ending in 100.
                                mV2JyView.SetViewInfo(FLAG_ERR, szErrMsg + String.format("(__错误号：%d)", nReturnNo), null);
                                mV2JyView.tdxMessageBox(szErrMsg + String.format("(__错误号：%d)", nReturnNo));
                            }
                            // The session is kept only while a 2FA page is open in XG mode.
                            // Otherwise it is quit and its user info removed, so loginJy will not
                            // treat the account as already logged in.
                            if (!mbIn2FACheckStat || !tdxAppFuncs.getInstance().IsXGMode()) {
                                mtdxSessionMgrProtocol.QuiteSession(szSessionName);
                                tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(szSessionName);
                            }
                            return;
                        }

                        // From here on the reply counts as a success. A new tdxV2JyUserInfo is
                        // filled according to mHostType.
                        theJIXComm.MoveToFirst();
                        tdxV2JyUserInfo thetdxV2JyUserInfo = new tdxV2JyUserInfo(szSessionName);

                        boolean bOpen2FAZcFlag = false;
                        String sz2FAZcOpenUrl = "";
                        String szAuthInfo = "";
                        // Host type 4 replies list one account per line, keyed by account_type.
                        // Type 9 fills the main record, 8 adds a JyZjzhInfo, 37 and 42 add a
                        // JyGdInfo, and 30 adds a QQYhInfo. Then the record is stored, the success
                        // is published and LoginSuc runs, with no shareholder query.
                        if (mHostType == 4) {
                            thetdxV2JyUserInfo.mHostType = mHostType;
                            int nTotalNum = theJIXComm.GetTotalReturn();
                            thetdxV2JyUserInfo.mbLogined = true;
                            // Lines are read from 1 through GetTotalReturn inclusive; for example,
                            // three returned lines are read at 1, 2 and 3. Lines with an empty
                            // account_type are skipped.
                            for (int i = 1; i < nTotalNum + 1; i++) {
                                theJIXComm.MoveToLine(i);
                                String szAccount_type = theJIXComm.GetItemValueFromKey("account_type");
                                if (szAccount_type != null && !szAccount_type.isEmpty()) {
                                    boolean bReadKhhFlag = false;
                                    boolean bReadZjzhFlag = false;
                                    boolean bReadGddmFlag = false;
                                    if (szAccount_type.equals("9")) {//account_type=9 account_id=客户号
                                        if (bReadKhhFlag) {
                                            continue;
                                        }
                                        thetdxV2JyUserInfo.mstrTdxId = theJIXComm.GetItemValueFromKey("account_id");
                                        thetdxV2JyUserInfo.mstrKhmc = theJIXComm.GetItemValueFromKey("account_name");
                                        thetdxV2JyUserInfo.mstrAccount_param = theJIXComm.GetItemValueFromKey("account_param");
                                        thetdxV2JyUserInfo.mstrBrokerId = theJIXComm.GetItemValueFromKey("broker_id");
                                        thetdxV2JyUserInfo.mstrLogin_session = theJIXComm.GetItemValueFromKey("login_session");
                                        thetdxV2JyUserInfo.mAccountData = theJIXComm.GetItemValueFromKey("account_data");
                                        thetdxV2JyUserInfo.mQqLoginMessage = theJIXComm.GetItemValueFromKey("login_message");
                                        // cc_margin_usage_rate is parsed with 1.1 as the fallback
                                        // value passed to GetParseFloat.
                                        thetdxV2JyUserInfo.mUsagerate = tdxTransfersDataTypeUtil.GetParseFloat(theJIXComm.GetItemValueFromKey("cc_margin_usage_rate"), 1.1f);
                                        thetdxV2JyUserInfo.mshowCompanyMargin = tdxTransfersDataTypeUtil.GetParseInt(theJIXComm.GetItemValueFromKey("cc_show_company_margin"));
                                        // SetJymm stores the typed password for the session.
                                        // ReqApplySso and ReqVerifyPassword read it back through
                                        // GetJymm.
                                        thetdxV2JyUserInfo.SetJymm(mContext, szSessionName, mstrYhmm);
                                        thetdxV2JyUserInfo.mstrDlzh = mstrYhm;
                                        if (mQsTradeInfo != null && mQsTradeInfo.mCurLoginMode != null) {
                                            thetdxV2JyUserInfo.mDlzhlb = mQsTradeInfo.mCurLoginMode.mType;
                                        }
                                        thetdxV2JyUserInfo.mQsid = mTdxCurSelQsInfo.mQsid;
                                        thetdxV2JyUserInfo.mHostType = mHostType;
                                        // mVirtualYybId keeps the yybid the user selected, while
                                        // mYybId takes the broker_id from the reply. JyzhIsBinding
                                        // compares against mVirtualYybId.
                                        thetdxV2JyUserInfo.mVirtualYybId = mTdxCurSelQsInfo.mYybid;
                                        thetdxV2JyUserInfo.mYybId = theJIXComm.GetItemLongValueFromKey("broker_id");
                                        thetdxV2JyUserInfo.mCurQsTradeInfo = mQsTradeInfo;
                                    } else if (szAccount_type.equals("8")) {  //account_type=8 账户
                                        // 客户号(资金账号)信息
                                        if (bReadZjzhFlag) {
                                            continue;
                                        }
                                        tdxV2JyUserInfo.JyZjzhInfo theZjzhInfo = thetdxV2JyUserInfo.NewJyZjzhInfo();
                                        theZjzhInfo.szKhmc = theJIXComm.GetItemValueFromKey("account_name");
                                        theZjzhInfo.szZjzh = theJIXComm.GetItemValueFromKey("account_id");
                                        theZjzhInfo.szAccount_param = theJIXComm.GetItemValueFromKey("account_param");
                                        theZjzhInfo.cZhlb = 8;
                                        thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
                                    } else if (szAccount_type.equals("37") || szAccount_type.equals("42")) {
                                        //股东账户
                                        if (bReadGddmFlag) {
                                            continue;
                                        }
                                        tdxV2JyUserInfo.JyGdInfo theGdInfo = thetdxV2JyUserInfo.NewJyGdInfo();
                                        theGdInfo.mstrGddm = theJIXComm.GetItemValueFromKey("account_id");
                                        theGdInfo.mGddomain = Integer.parseInt(theJIXComm.GetItemValueFromKey("exchange_id"));
                                        theGdInfo.mstrTrade_unit = theJIXComm.GetItemValueFromKey("trade_unit");
                                        theGdInfo.mstrAccount_param = theJIXComm.GetItemValueFromKey("account_param");//账户参数
                                        theGdInfo.mstrCurrency_id = theJIXComm.GetItemValueFromKey("currency_id");
                                        thetdxV2JyUserInfo.AddJyGdInfo(theGdInfo);
                                    } else if (szAccount_type.equals("30")) {//绑定的银行信息
                                        tdxV2JyUserInfo.QQYhInfo theYhINfo = thetdxV2JyUserInfo.NewQqYhInfo();
                                        theYhINfo.mstrAccId = theJIXComm.GetItemValueFromKey("account_id");
                                        theYhINfo.mstrBankId = theJIXComm.GetItemValueFromKey("bank_id");
                                        theYhINfo.mstrBankName = theJIXComm.GetItemValueFromKey("bank_name");
                                        thetdxV2JyUserInfo.AddQqYhInfo(theYhINfo);
                                    }
                                }
                            }
                            // Unlike the default path, host type 4 calls SetMsgToJniLoginSuc and
                            // LoginSuc directly, with no ReqGdxx, agreement query or risk prompts.
                            tdxJyInfo.mTdxJyInfoMan.AddTdxV2JyUserInfo(szSessionName,thetdxV2JyUserInfo);
                            SetMsgToJniLoginSuc(szSessionName, thetdxV2JyUserInfo);
                            LoginSuc();
                        } else if (mHostType == 2) {
                            thetdxV2JyUserInfo.mHostType = mHostType;
                            thetdxV2JyUserInfo.mbLogined = true;
                            thetdxV2JyUserInfo.SetJymm(mContext, szSessionName, mstrYhmm);
                            thetdxV2JyUserInfo.mstrDlzh = mstrYhm;
                            if (mQsTradeInfo != null && mQsTradeInfo.mCurLoginMode != null) {
                                thetdxV2JyUserInfo.mDlzhlb = mQsTradeInfo.mCurLoginMode.mType;
                            }
                            tdxV2JyUserInfo.CTPUserInfo theCTPUserInfo = thetdxV2JyUserInfo.GetCTPUserInfo();
                            theCTPUserInfo.mstrTradingDay = theJIXComm.GetItemValueFromKey("TradingDay");
                            theCTPUserInfo.mstrLoginTime = theJIXComm.GetItemValueFromKey("LoginTime");
                            theCTPUserInfo.mstrBrokerID = theJIXComm.GetItemValueFromKey("BrokerID");
                            theCTPUserInfo.mstrUserID = theJIXComm.GetItemValueFromKey("UserID");
                            theCTPUserInfo.mstrSystemName = theJIXComm.GetItemValueFromKey("SystemName");
                            theCTPUserInfo.mstrFrontID = theJIXComm.GetItemValueFromKey("FrontID");
                            theCTPUserInfo.mstrSessionID = theJIXComm.GetItemValueFromKey("SessionID");
                            theCTPUserInfo.mstrMaxOrderRef = theJIXComm.GetItemValueFromKey("MaxOrderRef");
                            theCTPUserInfo.mstrSHFETime = theJIXComm.GetItemValueFromKey("SHFETime");
                            theCTPUserInfo.mstrDCETime = theJIXComm.GetItemValueFromKey("DCETime");
                            theCTPUserInfo.mstrCZCETime = theJIXComm.GetItemValueFromKey("CZCETime");
                            theCTPUserInfo.mstrFFEXTime = theJIXComm.GetItemValueFromKey("FFEXTime");
                            theCTPUserInfo.mstrINETime = theJIXComm.GetItemValueFromKey("INETime");

                            tdxJyInfo.mTdxJyInfoMan.AddTdxV2JyUserInfo(szSessionName,thetdxV2JyUserInfo);
                            QrySettlementInfo(thetdxV2JyUserInfo);
                        } else {
                            if (tdxAppFuncs.getInstance().IsXGMode()) {
                                // XG mode reads extra fields. It may end the call early with a
                                // code-count notice, the MFA view or the 2FA page before the
                                // common fields below are filled.
                                thetdxV2JyUserInfo.mCzbz = theJIXComm.GetItemLongValueFromID(113);
                                thetdxV2JyUserInfo.mMachInecode =  theJIXComm.GetItemValueFromID(1244);

                                if (mbInReqYzmStat) {//喊出用户验证输入界面,发送重新获取验证码时，判定是否按次数计费 251带剩余重新获取次数给用户提示
                                    String szTsxx1 = theJIXComm.GetItemValueFromID(251);
                                    if (szTsxx1 != null && !szTsxx1.isEmpty()) {
                                        try {
                                            // Field 251 is shown as a remaining count only if it
                                            // parses as an int. A parse failure is ignored and the
                                            // dialog is still dismissed.
                                            int nRemainCount = Integer.parseInt(szTsxx1);

                                            tdxAppFuncs.getInstance().ToastTs(String.format("验证码剩余请求次数:%d", nRemainCount));
                                        } catch (Exception ex) {

                                        }
                                    }
                                    //handler发送dismissdlg
                                    mV2JyView.SetViewInfo(FLAG_DISMISSDLG, null);
                                    return;
                                }

                                // The auth mode comes from field 1210. Mode 3 opens the MFA view,
                                // and mode 2 (or forced 2FA) opens the 2FA web page. Both return
                                // early and leave the session open for the re-login that the
                                // opened view triggers.
                                int nAuthMode = theJIXComm.GetItemFlagValueFromID(1210);
                                szAuthInfo = theJIXComm.GetItemValueFromID(1211);
                                if (nAuthMode == 3) { //MFA认证
                                    // The MFA URL and decode key come from fields 1227 and 250 and
                                    // are handed to the view unchanged in the bundle.
                                    String strUrl = theJIXComm.GetItemValueFromID(1227);
                                    String strDecodeKey = theJIXComm.GetItemValueFromID(250);
                                    mV2JyView.SetViewInfo(FLAG_DISMISSDLG, null);
                                    Bundle theData = new Bundle();
                                    theData.putString("username", mstrYhm);
                                    theData.putString("mfaurl", strUrl);
                                    theData.putString("mfadecodekey", strDecodeKey);
                                    tdxAppFuncs.getInstance().OpenMainView(1398079488, 2, theData, new ITdxUIViewBase.tdxCreatorListener() {
                                        @Override
                                        public void OnNotifyCreator(String szMsgId, String strMsg) {
                                            // MFA success asks the session manager to re-login
                                            // with SetZT2FARelogin; a positive return sets
                                            // FLAG_LOGIN. ZTMFAYZFAILED quits the session and
                                            // reports FLAG_ERR.
                                            if (szMsgId.equals("ZTMFAYZSUC")) {
                                                int rc = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSessionName, "SetZT2FARelogin", "");
                                                if (rc > 0) {
                                                    mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                                                }
                                            } else if (szMsgId.equalsIgnoreCase("ZTMFAYZFAILED")) {
                                                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession(szSessionName);
                                                mV2JyView.SetViewInfo(FLAG_ERR, "2FA验证失败", null);
                                            }
                                        }
                                    });
                                    return;
                                }
                                // The 2FA page opens for auth mode 2 or when forced by the XGT2FA
                                // check above.
                                if ((2 == nAuthMode && !bOpen2FAZcFlag) || bForce2faFlag) {//2FA认证

                                    Bundle theData = new Bundle();
                                    // The page URL and title come from per-qsid config with
                                    // built-in defaults. The query string carries the auth info,
                                    // session, fields 128, 129 and 121 and the typed account, for
                                    // example page?authinfo=A&session=S&...&inputzh=U.
                                    String sz2FAUrl = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mTdxCurSelQsInfo.mQsid, "2FAURL", "tdx-login-check/index.html");
                                    String sz2FATitle = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mTdxCurSelQsInfo.mQsid, "2FATitle", "交易验证");
                                    int nNoTopBarFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mTdxCurSelQsInfo.mQsid, "2FANOTitle", 0);

                                    String szUserPones = theJIXComm.GetItemValueFromID(128);
                                    String szUserEmails = theJIXComm.GetItemValueFromID(129);
                                    String szZjzh = theJIXComm.GetItemValueFromID(121);
                                    theData.putString("webpage", String.format("%s?authinfo=%s&session=%s&userphone=%s&useremail=%s&zjzh=%s&inputzh=%s", sz2FAUrl, szAuthInfo, szSessionName, szUserPones, szUserEmails, szZjzh, mstrYhm));
                                    theData.putString("2FASession", szSessionName);
                                    theData.putString("2FATitle", sz2FATitle);
                                    if (nNoTopBarFlag > 0) {
                                        theData.putInt("2FANoTopBarFlag", 1);
                                    }
                                    tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_2FAYZVIEW, 2, theData, new ITdxUIViewBase.tdxCreatorListener() {
                                        @Override
                                        public void OnNotifyCreator(String szMsgId, String strMsg) {
                                            // Set2FAAuthInfo clears the code-request state, turns
                                            // off the session's 2FA state and re-logs in with the
                                            // auth info from the page's JSON. The re-login uses
                                            // the session named in the JSON, not szSessionName.
                                            if (szMsgId.equalsIgnoreCase("Set2FAAuthInfo")) {
                                                mbInReqYzmStat = false;
                                                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSessionName, "Set2FAState", "0");
                                                try {
                                                    JSONObject theJsonMsg = new JSONObject(strMsg);
                                                    String szSession = theJsonMsg.optString("session");
                                                    String szAuthInfo = theJsonMsg.optString("authinfo");
                                                    int rc = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSession, "SetGGRelogin", szAuthInfo);
                                                    if (rc > 0) {
                                                        mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (szMsgId.equals("Set2FAAuthMode")) {
                                                try {
                                                    JSONObject theJsonMsg = new JSONObject(strMsg);
                                                    String szSession = theJsonMsg.optString("session");
                                                    int rc = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSession, "SetGGXZ2FAMode", strMsg);
                                                    if (rc > 0) {
                                                        mbInReqYzmStat = true;
                                                        mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (szMsgId.equalsIgnoreCase("Quit2FaAuthView")) {
                                                String szSession = strMsg;
                                                // Quit2FaAuthView receives the session name as the
                                                // raw message. With no stored user info for it, the
                                                // session is quit and failure is reported.
                                                tdxV2JyUserInfo theV2JysUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSession);

                                                mbIn2FACheckStat = false;
                                                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSessionName, "Set2FAState", "0");

                                                if (null == theV2JysUserInfo) {
                                                    tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession(szSession);
                                                    mV2JyView.SetViewInfo(FLAG_ERR, "2FA验证失败", null);
                                                }
                                                // Stored user info with mCzbz 0 and TRADEALERTBIND 1
                                                // offers device binding. The first button sends
                                                // fields 120, 122 and 1244 of that user info to
                                                // ggjy_bindingdevice.
                                                if (theV2JysUserInfo != null && theV2JysUserInfo.mCzbz == 0) {
                                                    int nFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mTdxCurSelQsInfo.mQsid, "TRADEALERTBIND", 0);
                                                    if (nFlag == 1) {
                                                        final tdxV2JyUserInfo theBindingDeviceV2JysUserInfo = theV2JysUserInfo;//申明为final类型或使用全局变量 否则编译不过

                                                        mV2JyView.tdxMessageBox(0, "绑定设备提示", "您是否绑定本手机作为常用交易设备？\r\n如非您本人手机,请勿绑定。", "马上去绑定", "关闭", new UIDialogBase.tdxDialogClickListener() {
                                                            @Override
                                                            public void OnClickBtn(int nBtnId) {
                                                                if (nBtnId == 1) {
                                                                    JSONObject jsonObject = new JSONObject();
                                                                    try {
                                                                        jsonObject.put("120", theBindingDeviceV2JysUserInfo.mstrTdxId);
                                                                        jsonObject.put("122", theBindingDeviceV2JysUserInfo.mstrKhmc);
                                                                        jsonObject.put("1244", theBindingDeviceV2JysUserInfo.mMachInecode);
                                                                        tdxAppFuncs.getInstance().SetModuleActions("ggjy_bindingdevice", jsonObject.toString(),null);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } else if (szMsgId.equalsIgnoreCase("Enter2FaAuthView")) {
                                                // Enter2FaAuthView marks the check as open here and
                                                // on the session, which keeps failing results from
                                                // quitting the session in XG mode.
                                                mbIn2FACheckStat = true;
                                                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt(szSessionName, "Set2FAState", "1");
                                            }
                                        }
                                    });
                                    // The login dialog is dismissed while the 2FA page shows; the
                                    // re-login's reply still arrives in this method.
                                    mV2JyView.SetViewInfo(FLAG_DISMISSDLG, null);
                                    return;
                                }

                                //港股通融资融券标识
                                int mstrGgRzrqType = theJIXComm.GetItemLongValueFromID(281);
                                // Field 281 equal to 1 sets mstrGgRzrqType; any other value leaves
                                // the object's default.
                                if (mstrGgRzrqType == 1) {
                                    thetdxV2JyUserInfo.mstrGgRzrqType = 1;
                                }
                                //港股委托类型
                                int defaulBjfs  = theJIXComm.GetItemLongValueFromID(166);
                                // Field 166 is stored as mWtfs and also becomes the default for
                                // the bjfs manager when field 1227 has enough parts.
                                thetdxV2JyUserInfo.mWtfs = defaulBjfs;

                                String param = theJIXComm.GetItemValueFromID(1227);
                                //获取港股通买入或卖出时,需用对应竞价方式标记的判定依据
                                String szBjfs = tdxAppFuncs.getInstance().GetQsCfgStringFrame("XGBJFS", "2034");
                                // The XGBJFS config value is stored first, and is overwritten
                                // below when field 1227 has at least four comma parts.
                                thetdxV2JyUserInfo.mstrBjfs = szBjfs;
                                tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetGgBjfs(szBjfs);
                                ///tdx_field1001_0,tdx_field9_0,tdx_field9_1,tdx_field884_0
                                if (param != null && param.contains(",")) {
                                    // split with -1 keeps empty parts, so ",,,x" still yields four
                                    // parts.
                                    String[] paramData = param.split(",", -1);
                                    if (paramData != null && paramData.length >= 4) {
                                        String paramBjfs = paramData[3];
                                        // Every '9' is removed from the fourth part, and an empty
                                        // result falls back to the literal default. For example,
                                        // "92034" gives "2034", and "9" gives the fallback.
                                        String bjfs = paramBjfs.replace("9","");
                                        if (bjfs == null || bjfs.isEmpty()){
                                            bjfs = "2034";
                                        }
                                        thetdxV2JyUserInfo.mstrBjfs = bjfs;
                                        tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetGgBjfs(bjfs);
                                        tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().SetGgDefaulBjfs(defaulBjfs);
                                    }
                                }
                            }

                            // Fields common to all default-path replies, read from the first line.
                            // The XG-only fields above are filled only in XG mode.
                            thetdxV2JyUserInfo.mstrZjlb = theJIXComm.GetItemValueFromID(125);
                            thetdxV2JyUserInfo.mstrTdxId = theJIXComm.GetItemValueFromID(120);
                            thetdxV2JyUserInfo.mstrKhmc = theJIXComm.GetItemValueFromID(122);
                            thetdxV2JyUserInfo.mstrWtfs = theJIXComm.GetItemValueFromID(110);
                            thetdxV2JyUserInfo.mKfsjjbs = theJIXComm.GetItemLongValueFromID(411);
                            thetdxV2JyUserInfo.mQzktbs = theJIXComm.GetItemLongValueFromID(190);
                            thetdxV2JyUserInfo.mKhqxdm = theJIXComm.GetItemLongValueFromID(220);
                            thetdxV2JyUserInfo.mstrKhqxmc = theJIXComm.GetItemValueFromID(221);
                            thetdxV2JyUserInfo.mYybId = theJIXComm.GetItemLongValueFromID(1212);
                            thetdxV2JyUserInfo.mFzdm = theJIXComm.GetItemValueFromID(299);
                            thetdxV2JyUserInfo.mstrAttachInfo = theJIXComm.GetItemValueFromID(298);
                            thetdxV2JyUserInfo.SetJymm(mContext, szSessionName, mstrYhmm);
                            thetdxV2JyUserInfo.mstrDlzh = mstrYhm;
                            if (mQsTradeInfo != null && mQsTradeInfo.mCurLoginMode != null) {
                                thetdxV2JyUserInfo.mDlzhlb = mQsTradeInfo.mCurLoginMode.mType;
                            }
                            thetdxV2JyUserInfo.mQsid = mTdxCurSelQsInfo.mQsid;
                            thetdxV2JyUserInfo.mHostType = mHostType;
                            thetdxV2JyUserInfo.mVirtualYybId = mTdxCurSelQsInfo.mYybid;
                            thetdxV2JyUserInfo.mCurQsTradeInfo = mQsTradeInfo;
                            thetdxV2JyUserInfo.mbLogined = true;
                            // Field 1232 is stored as the password flag, and an empty field 1229
                            // falls back to a fixed prompt text.
                            thetdxV2JyUserInfo.mPasswordFlag = theJIXComm.GetItemValueFromID(1232);
                            thetdxV2JyUserInfo.mstrPasswordTS = theJIXComm.GetItemValueFromID(1229);
                            if (thetdxV2JyUserInfo.mstrPasswordTS == null || thetdxV2JyUserInfo.mstrPasswordTS.isEmpty()) {
                                thetdxV2JyUserInfo.mstrPasswordTS = "请先修改密码";
                            }
                            thetdxV2JyUserInfo.mNeedYzzmmFlag = theJIXComm.GetItemFlagValueFromID(1210);
                            thetdxV2JyUserInfo.mKHType = theJIXComm.GetItemLongValueFromID(450);
                            thetdxV2JyUserInfo.mRetInfo = theJIXComm.GetItemValueFromID(149);
                            thetdxV2JyUserInfo.cXyJyFlag = theJIXComm.GetItemLongValueFromID(281);
                            thetdxV2JyUserInfo.mToken = theJIXComm.GetItemValueFromID(1264);
                            thetdxV2JyUserInfo.mMESSAGETITLE = theJIXComm.GetItemValueFromID(1284);
                            // Kept for LoginSuc, which shows it once the chain completes.
                            mstrRetInfo = theJIXComm.GetItemValueFromID(149);

                            // Stored before the account lines are parsed, so ProcessGdcx and the
                            // other follow-up handlers can find it by session name.
                            tdxJyInfo.mTdxJyInfoMan.AddTdxV2JyUserInfo(szSessionName,thetdxV2JyUserInfo);

                            int nTotalNum = theJIXComm.GetTotalReturn();
                            for (int i = 2; i < nTotalNum + 1; i++) {
                                theJIXComm.MoveToLine(i);
                                tdxV2JyUserInfo.JyZjzhInfo theZjzhInfo = thetdxV2JyUserInfo.NewJyZjzhInfo();
                                theZjzhInfo.szZjzh = theJIXComm.GetItemValueFromID(120);
                                theZjzhInfo.szKhmc = theJIXComm.GetItemValueFromID(122);
                                theZjzhInfo.szWtfs = theJIXComm.GetItemValueFromID(110);
                                theZjzhInfo.cZhlb = theJIXComm.GetItemLongValueFromID(125);
                                theZjzhInfo.cKfjjFlag = theJIXComm.GetItemLongValueFromID(411);
                                theZjzhInfo.cFjyzhFlag = theJIXComm.GetItemLongValueFromID(1224);
                                theZjzhInfo.cQhJyFlag = theJIXComm.GetItemLongValueFromID(500);
                                theZjzhInfo.cXyJyFlag = theJIXComm.GetItemLongValueFromID(281);

                                // A line with field 1224 equal to 1 is skipped unless the reply
                                // has exactly two lines.
                                if (theZjzhInfo.cZhlb == 8) { //防止做异常返回的情况(有返回8但是没有后面A股账号的情况)
                                    if (theZjzhInfo.cFjyzhFlag == 1 && nTotalNum != 2) {
                                        continue;
                                    }

                                    // Host types 0 and 3 keep every line in XG mode. Otherwise
                                    // they drop lines with cQhJyFlag or cXyJyFlag set, and the
                                    // line equal to the typed account becomes current. Type 2
                                    // keeps only cQhJyFlag lines, type 1 only cXyJyFlag lines, and
                                    // type 99 keeps all. Other types add none.
                                    if (thetdxV2JyUserInfo.mHostType == 0 || 3 ==  thetdxV2JyUserInfo.mHostType) {
                                        if (tdxAppFuncs.getInstance().IsXGMode()) {
                                            thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
                                        } else {
                                            if (theZjzhInfo.cQhJyFlag == 1 || theZjzhInfo.cXyJyFlag == 1) {
                                                continue;
                                            }
                                            thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
                                            if (thetdxV2JyUserInfo.mstrDlzh.equals(theZjzhInfo.szZjzh)) {
                                                thetdxV2JyUserInfo.SetCurZjzhInfo(theZjzhInfo);
                                            }
                                        }

                                    } else if (thetdxV2JyUserInfo.mHostType == 2) {
                                        if (theZjzhInfo.cQhJyFlag != 1) {
                                            continue;
                                        }
                                        thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
                                    } else if (thetdxV2JyUserInfo.mHostType == 1) {
                                        if (theZjzhInfo.cXyJyFlag != 1) {
                                            continue;
                                        }
                                        thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
                                    } else if (thetdxV2JyUserInfo.mHostType == 99) {
                                        thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
                                    }
                                }
                            }

                            // Finishing while a 2FA check is open in XG mode posts TDXMSG_SOFTBACK
                            // to the app handler.
                            if (mbIn2FACheckStat && tdxAppFuncs.getInstance().IsXGMode()) {
                                tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
                            }
                            // A KEY_WTKT session sends ReqSjwtktcx with 0x13 and 0 instead of
                            // continuing the normal chain.
                            if (szSessionName.startsWith(KEY_WTKT)) {
                                ReqSjwtktcx(szSessionName, 0x13, 0); //查询手机委托开通状态
                            } else {
                                if (bOpen2FAZcFlag) {
                                    //2FA注册界面
                                    final tdxV2JyUserInfo the2FAJyUserInfo = thetdxV2JyUserInfo;
                                    final String sz2FAZxUrl = sz2FAZcOpenUrl;
                                    if (szAuthInfo.equals("1")) {

                                        String szTsCont = theJIXComm.GetItemValueFromID(251);
                                        if (szTsCont == null || szTsCont.isEmpty()) {
                                            szTsCont = "请于31天内注册软件保安编码";
                                        }
                                        mV2JyView.tdxMessageBox(0, "提示", szTsCont, "现在注册", "略过", new UIDialogBase.tdxDialogClickListener() {
                                            @Override
                                            public void OnClickBtn(int nBtnId) {
                                                if (nBtnId == 1) {
                                                    open2FAZcDialog(szSessionName, sz2FAZxUrl);

                                                } else {
                                                    ContinueLogining(szSessionName, the2FAJyUserInfo);
                                                    mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                                                }
                                            }
                                        });
                                        mV2JyView.SetViewInfo(FLAG_DISMISSDLG, null);
                                    } else {
                                        mV2JyView.tdxMessageBox(0, "提示", "必须以软件保安编码登入，请先注册软件保安编码", "现在注册", null, new UIDialogBase.tdxDialogClickListener() {
                                            @Override
                                            public void OnClickBtn(int nBtnId) {
                                                if (nBtnId == 1) {
                                                    open2FAZcDialog(szSessionName, sz2FAZxUrl);
                                                }
                                            }
                                        });
                                        mV2JyView.SetViewInfo(FLAG_DISMISSDLG, null);
                                    }
                                } else {
                                    // Normal continuation: ContinueLogining picks the
                                    // verify-password request, the agreement query or the
                                    // shareholder query.
                                    ContinueLogining(szSessionName, thetdxV2JyUserInfo);
                                }
                            }
                        }
                    } else {
                        // nErrFlag is nonzero. The failure is published first, then either the
                        // refusal-phrase retry is sent or a message is chosen by error code and
                        // text.
                        SendLoginFailMsg(nErrFlag,szErrInfo);
                        int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSJWTKT", 0);
                        // The same KEY_WTKT retry as for server rejections, reached here through
                        // the transport error text instead of the reply message.
                        if (null != szErrInfo && szErrInfo.contains("禁止使用此种委托方式") && nFlag > 0) {
                            //手机委托开通
                            String strKTSessionName = KEY_WTKT + szSessionName;
                            tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
                            try {
                                tdxJsonIXComm theAttachJosnIXComm = new tdxJsonIXComm();
                                theAttachJosnIXComm.Add("1206", "0");
                                aJosnIXComm.Add("tdx_yhm", mstrYhm);
                                aJosnIXComm.Add("tdx_yhmm", mstrYhmm);
                                aJosnIXComm.Add("tdx_yhlx", mQsTradeInfo.mCurLoginMode.mType);
                                aJosnIXComm.Add("tdx_yybid", mTdxCurSelQsInfo.mYybid);
                                aJosnIXComm.Add("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(mstrYhm,
                                        tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105)));
                                aJosnIXComm.Add("tdx_attach", theAttachJosnIXComm.GetJosnObj().toString());
                                int rc = mtdxSessionMgrProtocol.LoginJy(mQsTradeInfo.GetCurJySiteIDByHostType(mHostType), strKTSessionName, "", aJosnIXComm.GetString());
                                if (rc == 1) {
                                    mV2JyView.SetViewInfo(FLAG_LOGIN, null);
                                } else {
                                    mV2JyView.SetViewInfo(FLAG_ERR, "发送数据失败", null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Without a selection, only a generic text with the error code is
                            // shown.
                            if (mTdxCurSelQsInfo == null) {
                                mV2JyView.tdxMessageBox("登录错误,请稍后再试!" + String.format("_系统错误号：%d", nErrFlag));
                            } else {
                                // Empty error text is replaced with the generic text before
                                // display, and the replaced text also goes into the FLAG_ERREx
                                // JSON.
                                if (szErrInfo.isEmpty()) {
                                    szErrInfo = "登录错误,请稍后再试!";
                                    mV2JyView.tdxMessageBox(szErrInfo + String.format("(_系统错误号：%d)", nErrFlag));
                                } else {
                                    if (mbIn2FACheckStat && szErrInfo.contains("通讯错误或者客户机错误")) {

                                    }
                                    // Error RECONNECT_ERR whose text contains "[152011]" is shown as a
                                    // locked account, with a choice to unlock.
                                    if (nErrFlag == tdxSessionMgrProtocol.RECONNECT_ERR && !TextUtils.isEmpty(szErrInfo) && szErrInfo.contains("[152011]")) {
                                        // 交易密码错误导致锁定账号，弹框解锁或者重置密码
                                        mV2JyView.tdxMessageBox(2,"您的交易账号已被锁定","请解锁后重新登录,若忘记交易密码请重置交易密码","马上解锁","取消");
                                    }else if (nErrFlag == -3){
                                        //弹框重置密码
                                        mV2JyView.tdxMessageBox(0,"提醒", szErrInfo, "重置密码", "取消", new UIDialogBase.tdxDialogClickListener() {
                                            @Override
                                            public void OnClickBtn(int nBtnId) {
                                                if (nBtnId == 1) {
                                                    // The reset-password offer for error -3 opens the
                                                    // RESETTRADEPASSWORD item from the frame config, if
                                                    // that item exists.
                                                    tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("RESETTRADEPASSWORD");
                                                    if (theItemInfo != null) {
                                                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo,null);
                                                    }
                                                }
                                            }
                                        });
                                    }else {
                                        // When CONNECTERRINFO is set for the qsid, texts
                                        // containing either connection-error phrase are replaced
                                        // by it. All other texts are shown unchanged.
                                        String szConnectErrInfo = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mTdxCurSelQsInfo.mQsid, "CONNECTERRINFO" , "");
                                        if (!TextUtils.isEmpty(szConnectErrInfo)){
                                            if (szErrInfo.contains("通讯错误或者客户机错误") || szErrInfo.contains("连接超时")){
                                                szErrInfo = szConnectErrInfo;
                                            }
                                        }
                                        mV2JyView.tdxMessageBox(szErrInfo);
                                    }
                                }
                            }
                            // FLAG_ERREx carries ErrInfo and ErrCode as JSON, such as
                            // {"ErrInfo":"...","ErrCode":-3}, together with the raw reply. It is
                            // sent for every failure except the retry branch.
                            JSONObject theJsonErrInfo = new JSONObject();
                            try {
                                theJsonErrInfo.put("ErrInfo",szErrInfo);
                                theJsonErrInfo.put("ErrCode",nErrFlag);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mV2JyView.SetViewInfo(FLAG_ERREx, theJsonErrInfo.toString(), theJIXComm);
                        }
                        // Same session cleanup rule as for server rejections: keep the session
                        // only while a 2FA page is open in XG mode.
                        if (!mbIn2FACheckStat || !tdxAppFuncs.getInstance().IsXGMode()) {
                            mtdxSessionMgrProtocol.QuiteSession(szSessionName);
                            tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(szSessionName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the next step after a successful login. With verify configured and mode flag 1 it
     * sends the verify-password request. Otherwise JYDZHYKT above 0 sends the agreement query, and
     * anything else sends the shareholder query. ProcessVerifyPassword repeats the last two
     * choices after the verify succeeds.
     */
    private void ContinueLogining(String szSessionName,tdxV2JyUserInfo thetdxV2JyUserInfo) {
        if (mQsCfgVerifyMode >= 1 && mVerifyMode != null && mVerifyMode.mVerifyFlag == 1) {
            //认证密码
            ReqVerifyPassword(thetdxV2JyUserInfo);
        } else {
            int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYDZHYKT", 0);
            if (nFlag > 0) {
                //电子协议开通
                ReqDzhyCx(szSessionName, 0x09);
            } else {
                ReqGdxx(thetdxV2JyUserInfo);
            }
        }

    }

    /**
     * Opens the URL with a VIEW intent, then quits the login session and reports FLAG_ERR, so the
     * user has to log in again afterwards.
     */
    private void open2FAZcDialog(String szSessionName, String sz2FAZxUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(sz2FAZxUrl);
        intent.setData(content_url);
        mContext.startActivity(intent);
        mtdxSessionMgrProtocol.QuiteSession(szSessionName);
        tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(szSessionName);
        mV2JyView.SetViewInfo(FLAG_ERR, null);
    }

    /**
     * First CTP step. It sends the CTP fixed params, BrokerID, InvestorID and the device date as
     * yyyyMMdd. The reply comes back under the QrySettlementInfo mark.
     */
    private void QrySettlementInfo(tdxV2JyUserInfo thetdxV2JyUserInfo) {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            thetdxV2JyUserInfo.mCTPUserInfo.AddFixParam(aJosnIXComm);
            aJosnIXComm.Add("BrokerID", thetdxV2JyUserInfo.mCTPUserInfo.mstrBrokerID);
            aJosnIXComm.Add("InvestorID", thetdxV2JyUserInfo.mCTPUserInfo.mstrUserID);
            // SimpleDateFormat uses the device's default time zone and locale here.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
            String date = sDateFormat.format(new Date());
            aJosnIXComm.Add("TradingDay", date);

            mCtpSendList.SendCtpData(thetdxV2JyUserInfo.mstrSessionName, "JSON://CTP.ReqQrySettlementInfo", aJosnIXComm.GetString(),"QrySettlementInfo", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last CTP step. It sends empty InstrumentID, ExchangeID, ExchangeInstID and ProductID. A
     * successful reply is loaded into mTdxCTPIsnstrumentMan before LoginSuc.
     */
    private void QryInstrument(tdxV2JyUserInfo thetdxV2JyUserInfo) {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            thetdxV2JyUserInfo.mCTPUserInfo.AddFixParam(aJosnIXComm);
            aJosnIXComm.Add("InstrumentID", "");
            aJosnIXComm.Add("ExchangeID", "");
            aJosnIXComm.Add("ExchangeInstID", "");
            aJosnIXComm.Add("ProductID", "");

            mCtpSendList.SendCtpData(thetdxV2JyUserInfo.mstrSessionName, "JSON://CTP.ReqQryInstrument", aJosnIXComm.GetString(),"QryInstrument", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second CTP step, sent only after a settlement reply with return number 0.
     */
    private void SettlementInfoConfirm(tdxV2JyUserInfo thetdxV2JyUserInfo) {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            thetdxV2JyUserInfo.mCTPUserInfo.AddFixParam(aJosnIXComm);
            aJosnIXComm.Add("BrokerID", thetdxV2JyUserInfo.mCTPUserInfo.mstrBrokerID);
            aJosnIXComm.Add("InvestorID", thetdxV2JyUserInfo.mCTPUserInfo.mstrUserID);

            mCtpSendList.SendCtpData(thetdxV2JyUserInfo.mstrSessionName, "JSON://CTP.ReqSettlementInfoConfirm", aJosnIXComm.GetString(),"SettlementInfoConfirm", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Third CTP step. Its reply leads to QryInstrument whether it succeeds or fails.
     */
    private void TestReqQryTradingNotice(tdxV2JyUserInfo thetdxV2JyUserInfo) {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            thetdxV2JyUserInfo.mCTPUserInfo.AddFixParam(aJosnIXComm);
            aJosnIXComm.Add("BrokerID", thetdxV2JyUserInfo.mCTPUserInfo.mstrBrokerID);
            aJosnIXComm.Add("InvestorID", thetdxV2JyUserInfo.mCTPUserInfo.mstrUserID);

            mCtpSendList.SendCtpData(thetdxV2JyUserInfo.mstrSessionName, "JSON://CTP.ReqQryTradingNotice", aJosnIXComm.GetString(),"QryTradingNotice", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches follow-up replies by send mark. On a transport error, some marks are ignored, the
     * CTP marks keep the chain going, and others show the error, quitting the session for the
     * login-chain marks. On success, the CTP marks advance the chain. A nonzero return number then
     * shows the message, and a zero one runs the matching handler; unknown marks go to the view
     * through SetViewInfo.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // These marks end silently on error: single sign-on, discount list and unbind do not
        // interrupt the login.
        if (nErrFlag != 0) {
            if (szSendMark.equals(FLAG_APPLYSSO) || szSendMark.equals(FLAG_XYJYLLXXCX)|| szSendMark.equals("SM_UIJYZHGLVIEW_OFF_CONNECT")) {
                return;
            }
            // A failed instrument query still finishes the login, after a toast showing its code
            // and text.
            if (szSendMark.equals("QryInstrument")) {
                Toast.makeText(mContext, "QryInstrument:" + nErrFlag + ":" + szResult, Toast.LENGTH_LONG).show();
                LoginSuc();
            } else if (szSendMark.equals("QryTradingNotice")) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
                QryInstrument(theV2JyUserInfo);
            } else {
                // These marks are steps of an unfinished login, so their session is quit on error;
                // other marks leave their session open.
                if (szSendMark.equals(FLAG_GDCX) || szSendMark.equals(FLAG_GGTGDCX) || szSendMark.equals(FLAG_SJWTCX) || szSendMark.equals(FLAG_VERIFY_PAWW)) {
                    tdxJyInfo.mTdxJyInfoMan.QuitSession(szSessionName);
                }
                mV2JyView.SetViewInfo(FLAG_ERR, szResult, null);
                mV2JyView.tdxMessageBox(szResult);
            }
        } else {
            // A settlement reply with return 0 moves on to SettlementInfoConfirm. A nonzero return
            // shows the error and stops the chain here.
            if (szSendMark.equals("QrySettlementInfo")) {
                int nErrNo = theJIXComm.GetReturnNo();
                if (nErrNo == 0) {
                    theJIXComm.MoveToFirst();
                    theJIXComm.GetItemValueFromKey("Content");
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
                    SettlementInfoConfirm(theV2JyUserInfo);
                } else {
                    String strErrMsg = theJIXComm.GetErrmsg();
                    mV2JyView.tdxMessageBox(strErrMsg);
                    mV2JyView.SetViewInfo(FLAG_ERR, strErrMsg, null);
                }
                return;
            }
            if (szSendMark.equals("SettlementInfoConfirm")) {
                int nErrNo = theJIXComm.GetReturnNo();
                if (nErrNo == 0) {
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
                    TestReqQryTradingNotice(theV2JyUserInfo);
                } else {
                    String strErrMsg = theJIXComm.GetErrmsg();
                    mV2JyView.tdxMessageBox(strErrMsg);
                    mV2JyView.SetViewInfo(FLAG_ERR, strErrMsg, null);
                    return;
                }
            } else if (szSendMark.equals("QryTradingNotice")) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
                QryInstrument(theV2JyUserInfo);
            } else if (szSendMark.equals("QryInstrument")) {
                // A successful instrument reply loads the instruments and then finishes the login.
                tdxJyInfo.mTdxCTPIsnstrumentMan.LoadCTPInstrumentByJIXCommon(theJIXComm);
                LoginSuc();
            }

            // CTP replies that did not return early also reach this check. With return 0 they
            // match no named mark below and end in the final SetViewInfo call.
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {
                if (szSendMark.equals("SM_UIJYZHGLVIEW_OFF_CONNECT")) {//解除绑定
                } else {
                    mV2JyView.SetViewInfo(FLAG_ERR, theJIXComm.GetErrmsg(), null);
                    mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
                }
            } else {
                // FLAG_GDCX and FLAG_GGTGDCX are compared without case; the other marks need an
                // exact match.
                if (szSendMark.equalsIgnoreCase(FLAG_GDCX)) {
                    ProcessGdcx(szSessionName, theJIXComm);
                } else if (szSendMark.equals("dzd_122")) {
                    ProcessDZD(theJIXComm);
                } else if (szSendMark.equals("hqzhztbz_140")) {
                    ProcessHqzhztbz(theJIXComm);
                }  else if (szSendMark.equalsIgnoreCase(FLAG_GGTGDCX)) {
                    ProcessGgtGdcx(szSessionName, theJIXComm);
                } else if (szSendMark.equals(FLAG_SJWTCX)) {
                    ProcessSjwtktcx(szSessionName, theJIXComm);
                } else if (szSendMark.equals("dzhycx_1154")) {
                    ProcessDzhyCx(szSessionName, theJIXComm);
                } else if (szSendMark.equals(FLAG_XGXYQSTS)) {
                    ProcessXgxyqstscx(theJIXComm);
                }else if (szSendMark.equals(FLAG_APPLYSSO)) {
                    ProcessApplySSO(szSessionName,theJIXComm);
                } else if(szSendMark.equals(FLAG_CHECK_ID_CARD)){
                    // Shows field 149 in a box titled with field 1284, or a default title. Nothing
                    // is shown when field 149 is empty.
                    String szTitle = theJIXComm.GetItemValueFromID(1284);
                    if (szTitle == null || szTitle.isEmpty()) {
                        szTitle = "提示";
                    }
                    String szCont = theJIXComm.GetItemValueFromID(149);
                    if (szCont != null && !szCont.isEmpty()) {
                        mV2JyView.tdxMessageBox(VID_BASE, szTitle, szCont, "确定", null, 0);
                    }
                 } else if (szSendMark.equals(FLAG_XYJYLLXXCX)) {
                    // Each reply line becomes a XyZkqInfo. Only lines whose field 1227 has at
                    // least two comma parts get a param and are added; for example, "12,abc" gives
                    // number "12" and param "12-abc".
                    tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
                    if (thetdxV2JyUserInfo != null) {
                        int nGdxxNum = theJIXComm.GetTotalReturn();
                        theJIXComm.MoveToFirst();
                        for (int i = 1; i < nGdxxNum + 1; i++) {
                            theJIXComm.MoveToLine(i);
                            tdxV2JyUserInfo.XyZkqInfo aXyZkqInfo = thetdxV2JyUserInfo.NewXyZkqInfo();
                            aXyZkqInfo.mstZkqName = theJIXComm.GetItemValueFromID(5694);
                            aXyZkqInfo.mstZkqNumber = theJIXComm.GetItemValueFromID(5702); //交易标识
                            aXyZkqInfo.mstZkqCount = theJIXComm.GetItemLongValueFromID(5868); //标的总额度
                            aXyZkqInfo.mstZkqUsedCount = theJIXComm.GetItemLongValueFromID(5536); //标的已使用额度
                            aXyZkqInfo.mstZkqExpireCount = theJIXComm.GetItemLongValueFromID(5704);
                            aXyZkqInfo.mstZkqStartDate = theJIXComm.GetItemValueFromID(126); //标的起始日期
                            aXyZkqInfo.mstZkqEndDate = theJIXComm.GetItemValueFromID(5860); //标的结束日期
                            String szParam = theJIXComm.GetItemValueFromID(1227);
                            if (szParam != null && szParam.contains(",")) {
                                String[] zkqContent1 = szParam.split(",");
                                if (zkqContent1 != null && zkqContent1.length >= 2) {
                                    aXyZkqInfo.mstZkqNumber = zkqContent1[0]; //标的代码,无需前面 直接用数字
                                    aXyZkqInfo.mstZkqParam = zkqContent1[0] + "-" + zkqContent1[1];
                                }
                            }
                            if (aXyZkqInfo.mstZkqParam != null && !aXyZkqInfo.mstZkqParam.isEmpty()) {
                                thetdxV2JyUserInfo.AddXyZkqInfo(aXyZkqInfo);
                            }
                        }
                    }
                } else if ("SM_UIJYZHGLVIEW_OFF_CONNECT".equals(szSendMark)) { //解除绑定
                    // A successful unbind makes the root view re-resolve the connected accounts.
                    tdxAppFuncs.getInstance().GetRootView().ResolverJyLoginConnectAccount();
                } else if (FLAG_VERIFY_PAWW.equals(szSendMark)) {
                    ProcessVerifyPassword(szSessionName, theJIXComm);
                } else {
                    mV2JyView.SetViewInfo(szSendMark, theJIXComm);
                }
            }
        }
    }

    /**
     * Sends function 170 with fields 113 and 114 from the arguments. An empty session name sends
     * nothing.
     */
    private void ReqSjwtktcx(String szSessionName, int nCzbz, int nCzzb) {
        if (szSessionName == null || szSessionName.isEmpty()) {
            return;
        }
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(113, nCzbz);
        aV2ReqParam.SetParam(114, nCzzb);
        tdxJyTCFullReq.SendReq(this, szSessionName, 170, FLAG_SJWTCX, aV2ReqParam);
    }

    /**
     * Field 149 at or below 0 opens a local web page and parks the session in mstrSjwtktSession as
     * the current one; onNotify later completes or abandons it. A positive value shows an error
     * and ends the session.
     */
    private void ProcessSjwtktcx(String szSessionName, JIXCommon theJIXComm) {
        theJIXComm.MoveToFirst();
        int nFlag = theJIXComm.GetItemLongValueFromID(149);
        if (nFlag <= 0) {
            String szIndexUrl = "file://" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/xys/wtfs_sj_fxjss.html";
            // The page path is under the user path from tdxAndroidCore and is opened as a file URL
            // with dialog id 7168.
            mV2JyView.OpenWebViewDialog(7168, "测试一下", szIndexUrl);

            mstrSjwtktSession = szSessionName;
            tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(mstrSjwtktSession);
        } else {
            mV2JyView.tdxMessageBox("手机委托开通查询返回错误，请重新登录交易");
            mtdxSessionMgrProtocol.QuiteSession(szSessionName);
            tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(szSessionName);
        }
    }


    /**
     * Uses the current user info and the fixed request params, plus field 362 empty. Returns -1
     * when there is no current user, otherwise the result of SendReq. The reply is shown under
     * FLAG_CHECK_ID_CARD.
     */
    public int ReqLoginCheckIdCard322() {

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null) {
            return -1;
        }

        tdxV2ReqParam aV2ReqParam = tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), mContext, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
        aV2ReqParam.SetParam(362, "");
        return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 322, FLAG_CHECK_ID_CARD, aV2ReqParam);
    }

    /**
     * Sends function 1154 with field 234 set to nCzbz; both callers here pass 0x09. An empty
     * session name sends nothing.
     */
    private void ReqDzhyCx(String szSessionName, int nCzbz) {
        if (szSessionName == null || szSessionName.isEmpty()) {
            return;
        }
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(234, nCzbz);
        tdxJyTCFullReq.SendReq(this, szSessionName, 1154, FLAG_DZHYCX, aV2ReqParam);
    }

    /**
     * Nothing happens when the session has no user info. Otherwise field 149 decides between
     * continuing and opening the agreement web page.
     */
    private void ProcessDzhyCx(String szSessionName, JIXCommon theJIXComm) {
        tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        if (thetdxV2JyUserInfo != null) {
            theJIXComm.MoveToFirst();
            // A positive flag continues with ReqGdxx. Otherwise the page opens and the session
            // waits in mstrSjwtktSession for TDXMSG_DZQMYDSQR.
            int nFlag = theJIXComm.GetItemFlagValueFromID(149);
            if (nFlag > 0) {
                ReqGdxx(thetdxV2JyUserInfo);
            } else {
                mstrSjwtktSession = szSessionName;
                String szIndexUrl = "file://" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/xys/dzqmxys_xy.html";
                mV2JyView.OpenWebViewDialog(7168, "测试一下", szIndexUrl);
                tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(mstrSjwtktSession);
            }
        }
    }

    /**
     * Sends function 1122 with the typed account and password. Host type 99 with launch data also
     * sends nDllx in field 125. The reply is handled by ProcessGdcx.
     */
    private void ReqGdxx(tdxV2JyUserInfo atdxV2JyUserInfo) {
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120, mstrYhm);
        aV2ReqParam.SetParam(134, mstrYhmm);
        if (mHostType==99 && mInitUserInfo != null){
            aV2ReqParam.SetParam(125, mInitUserInfo.nDllx);
        }
        tdxJyTCFullReq.SendReq(this, atdxV2JyUserInfo.mstrSessionName, 1122, FLAG_GDCX, aV2ReqParam);
    }

    /**
     * The same query with field 361 set to "1" and the FLAG_GGTGDCX mark; ProcessGgtGdcx merges
     * its lines into the existing list.
     */
    private void ReqGgtGdxx(tdxV2JyUserInfo atdxV2JyUserInfo) {
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120, mstrYhm);
        aV2ReqParam.SetParam(134, mstrYhmm);
        aV2ReqParam.SetParam(361, "1");
        tdxJyTCFullReq.SendReq(this, atdxV2JyUserInfo.mstrSessionName, 1122, FLAG_GGTGDCX, aV2ReqParam);
    }

    /**
     * Adds a JyGdInfo for each qualifying reply line. Afterwards it may add the default discount
     * entry and query the list, may run the second shareholder query, or else ensures at least one
     * entry and finishes through ProcessLoginSucMsg and possibly ReqApplySso.
     */
    public void ProcessGdcx(String szSessionName, JIXCommon theJIXComm) {
        tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        if (thetdxV2JyUserInfo != null) {
            int nGdxxNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i < nGdxxNum + 1; i++) {
                theJIXComm.MoveToLine(i);
                tdxV2JyUserInfo.JyGdInfo aJyGdxx = thetdxV2JyUserInfo.NewJyGdInfo();
                aJyGdxx.mstrGddm = theJIXComm.GetItemValueFromID(123);
                aJyGdxx.mstrGdmc = theJIXComm.GetItemValueFromID(124);
                aJyGdxx.mGddomain = theJIXComm.GetItemLongValueFromID(125);
                aJyGdxx.mstrZjzh = theJIXComm.GetItemValueFromID(121);
                aJyGdxx.mstrXwdm = theJIXComm.GetItemValueFromID(173);
                aJyGdxx.mZzhbz = theJIXComm.GetItemLongValueFromID(246);
                aJyGdxx.mstrZfsm = theJIXComm.GetItemValueFromID(1213);
                aJyGdxx.SetDomain(aJyGdxx.mGddomain);

                int nXyBs = theJIXComm.GetItemLongValueFromID(281);
                // Lines flagged by field 281 are kept only for host type 1 logins.
                if (thetdxV2JyUserInfo.mHostType != 1 && nXyBs == 1) {
                    continue;
                }
                // Lines with an empty code are skipped.
                if (aJyGdxx.mstrGddm == null || aJyGdxx.mstrGddm.isEmpty()) {
                    continue;
                }
                // Host type 99 keeps only lines whose field 121 equals the current JyZjzhInfo's
                // account; with no current one, none are added.
                if (mHostType==99) {
                    if (thetdxV2JyUserInfo.mCurZjzhInfo != null
                            && TextUtils.equals(aJyGdxx.mstrZjzh,thetdxV2JyUserInfo.mCurZjzhInfo.szZjzh)) {
                        thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);
                    }
                } else {
                    thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);
                }
            }
            // With XYJYZKQ 1 on a host type 1 login, a first entry with an empty number and the
            // literal text is added before the queried entries. Splitting the leading comma gives
            // an empty first part and the text as the second.
            if (1 == mIsXyZkq && thetdxV2JyUserInfo.mHostType == 1) {
                tdxV2JyUserInfo.XyZkqInfo defaultXyZkqInfo = thetdxV2JyUserInfo.NewXyZkqInfo();
                String[] zkqContent = ",不使用折扣券".split(",");
                if (zkqContent != null && zkqContent.length >= 2) {
                    defaultXyZkqInfo.mstZkqNumber = zkqContent[0];
                    defaultXyZkqInfo.mstZkqParam = zkqContent[1];
                }
                thetdxV2JyUserInfo.AddXyZkqInfo(defaultXyZkqInfo);

                ReqXyjyLlxx(thetdxV2JyUserInfo);
            }
            // GGTGDINFOCX 1 for host type 0 hands the finishing step to ProcessGgtGdcx.
            if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("GGTGDINFOCX", 0) == 1 && thetdxV2JyUserInfo.mHostType == 0) {
                ReqGgtGdxx(thetdxV2JyUserInfo);
            } else {
                // An empty placeholder entry is added when no line qualified, so the record is not
                // left with zero entries.
                if (thetdxV2JyUserInfo.GetGdInfoNum() == 0) {
                    tdxV2JyUserInfo.JyGdInfo aJyGdxx = thetdxV2JyUserInfo.NewJyGdInfo();
                    thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);
                }
                ProcessLoginSucMsg(szSessionName, thetdxV2JyUserInfo);
                // The single sign-on request is sent only when YHT is 1, the message service is
                // logged in, the view is a V2JyLoginDialog whose CheckJyzhBd is true, and the bind
                // or remember setting allows it.
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) == 1
                        && tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                        && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null
                        && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()
                        && (mV2JyView instanceof V2JyLoginDialog)
                        && ((V2JyLoginDialog) mV2JyView).CheckJyzhBd()) {//处理常用账户
                    if (mCfgBindPhone == 0 || mCfgRemenberZh == 1) {
                        ReqApplySso(thetdxV2JyUserInfo);
                    }
                }
            }
        }
    }

    /**
     * Sends function 3254 with the typed account and password plus fixed fields 110, 1207 and 234.
     * The reply is parsed under FLAG_XYJYLLXXCX, and errors on that mark are ignored.
     */
    private void ReqXyjyLlxx(tdxV2JyUserInfo atdxV2JyUserInfo) {
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120, mstrYhm);
        aV2ReqParam.SetParam(134, mstrYhmm);
        aV2ReqParam.SetParam(110, 0x20);
        aV2ReqParam.SetParam(1207, 0x01);
        aV2ReqParam.SetParam(234, 0x01);
        tdxJyTCFullReq.SendReq(this, atdxV2JyUserInfo.mstrSessionName, 3254, FLAG_XYJYLLXXCX, aV2ReqParam);
    }

    /**
     * Field 1227 is read as a JSON array whose fourth element is itself a JSON array string, and
     * that inner array's first element is the token. A nonempty token calls QueryJyzhBdState;
     * shorter arrays or parse errors do nothing more.
     */
    private void ProcessApplySSO(String szSessionName, JIXCommon theJIXComm) {
        tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        if (thetdxV2JyUserInfo != null) {
            theJIXComm.MoveToFirst();
            String szParam = theJIXComm.GetItemValueFromID(1227);
            try {
                JSONArray array = new JSONArray(szParam);
                String szToken = "";
                if (array != null && array.length() >= 4) {
                    String szTokenArray = array.optString(3, "");
                    JSONArray theArray = new JSONArray(szTokenArray);
                    if (theArray != null && theArray.length() > 0) {
                        szToken = theArray.optString(0);
                    }
                }

                if (szToken != null && szToken.length() > 0) {
                    QueryJyzhBdState(thetdxV2JyUserInfo, szToken);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the Base64 value under xgtbindaccount in tdxWebSetLastingCacheData, decodes it into a
     * JSON array of account strings, and returns true when any entry equals mstrYhm. Returns false
     * with no selection, an empty value or a parse error.
     */
    private boolean queryCurJyzhLoginOrNot() {
        /*查询当前账号是否在已绑定账号缓存中*/
        if(mTdxCurSelQsInfo != null){
            SharedPreferences sp = mContext.getSharedPreferences("tdxWebSetLastingCacheData", Context.MODE_PRIVATE);
            String strSharePreValue = sp.getString("xgtbindaccount", "");
            if(!TextUtils.isEmpty(strSharePreValue)){
                // Base64.DEFAULT decoding; the decoded bytes are turned into a string with the
                // platform's default charset.
                byte[] decode = Base64.decode(strSharePreValue,Base64.DEFAULT);
                if(decode != null && decode.length > 0 ){
                    String userList = new String(decode);
                    Log.e("JyLogin","JyLogin===="+userList);
                    if(!TextUtils.isEmpty(userList)){
                        try {
                            // The array is compared entry by entry with optString; for example,
                            // ["A","B"] with mstrYhm "B" returns true at the second entry.
                            JSONArray jsonArray = new JSONArray( userList);
                            for(int i=0; i< jsonArray.length(); i++){
                                String userDlzh = jsonArray.optString(i);
                                if(!TextUtils.isEmpty(userDlzh) && userDlzh.equals(mstrYhm)){
                                    return true;
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("JyLogin","JyLogin==JSONException=="+e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }

            }

        }
        return  false;
    }

    /**
     * Returns true when a remote entry has the same qsid and host type, mszKhh equal to mstrTdxId,
     * and mYybid equal to the selected yybid. The scan stops at the first null entry.
     */
    private boolean JyzhIsBinding(tdxV2JyUserInfo atdxV2JyUserInfo) {
        boolean bIsFlag = false;
        if (tdxAppFuncs.getInstance().GetRootView() != null) {
            ArrayList<JyGlUserInfo> mszGlJyZhList = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
            if (mszGlJyZhList != null) {
                for (int i = 0; i < mszGlJyZhList.size(); i++) {
                    JyGlUserInfo theCurGlUserInfo = mszGlJyZhList.get(i);
                    if (theCurGlUserInfo == null) {
                        break;
                    }
                    if (theCurGlUserInfo.mQsid != atdxV2JyUserInfo.mQsid) {
                        continue;
                    }
                    if (theCurGlUserInfo.mJylx != atdxV2JyUserInfo.mHostType) {
                        continue;
                    }

                    // mszKhh is compared with equals on the remote entry, so it must be non-null
                    // for each entry examined.
                    if (!theCurGlUserInfo.mszKhh.equals(atdxV2JyUserInfo.mstrTdxId)) {
                        continue;
                    }

                    if (theCurGlUserInfo.mYybid != atdxV2JyUserInfo.mVirtualYybId) {
                        continue;
                    }

                    bIsFlag = true;
                    break;
                }
            }
        }
        return bIsFlag;
    }

    //发送申请单点登录请求
    private void ReqApplySso(tdxV2JyUserInfo atdxV2JyUserInfo) {
        //判断帐户是否已经绑定
        boolean a =  JyzhIsBinding(atdxV2JyUserInfo);
        // Skips accounts that JyzhIsBinding already finds. Otherwise it sends function 5010 with
        // SSO:applysso and a one-element JSON array in field 1227 describing the account; the
        // reply is handled by ProcessApplySSO.
        if (a) {
            return;
        }

        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120, atdxV2JyUserInfo.mstrTdxId);
        aV2ReqParam.SetParam(134, atdxV2JyUserInfo.GetJymm(mContext));
        aV2ReqParam.SetParam(1202, "SSO:applysso");
        aV2ReqParam.SetParam(1228, "2");
        JSONObject theParam = new JSONObject();
        try {
            theParam.put("TDXID",atdxV2JyUserInfo.mstrTdxId);
            theParam.put("SysSource",atdxV2JyUserInfo.mQsid);
            theParam.put("YYB",atdxV2JyUserInfo.mYybId);
            // ZHLB is derived from the host type by the root view's GetAtypeByZhlb.
            theParam.put("ZHLB", tdxAppFuncs.getInstance().GetRootView().GetAtypeByZhlb(atdxV2JyUserInfo.mHostType));
            theParam.put("Reserve","");
            theParam.put("SSOMode","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(theParam);
        aV2ReqParam.SetParam(1227, array.toString());
        tdxJyTCFullReq.SendReq(this, atdxV2JyUserInfo.mstrSessionName, 5010, FLAG_APPLYSSO, aV2ReqParam);
    }

    /**
     * Host types 0, 1 and 4 map to fixed category strings, and other types send an empty string.
     * The account list starts with the pair [mstrZjlb, mstrTdxId], followed by one [type, id] pair
     * for each JyZjzhInfo and each JyGdInfo.
     */
    private void QueryJyzhBdState(tdxV2JyUserInfo thetdxV2JyUserInfo, String applysso) {
        String theZhlb = "";
        if (thetdxV2JyUserInfo.mHostType== 0) {
            theZhlb = "1020";
        } else if(thetdxV2JyUserInfo.mHostType == 1){
            theZhlb = "1120";
        } else if( thetdxV2JyUserInfo.mHostType == 4){
            theZhlb = "1220";
        }

        JSONArray theAccList = new JSONArray();
        JSONArray theJyUserInfoArray = new JSONArray();//处理主账号的账户信息
        theJyUserInfoArray.put(thetdxV2JyUserInfo.mstrZjlb);
        theJyUserInfoArray.put(thetdxV2JyUserInfo.mstrTdxId);
        theAccList.put(theJyUserInfoArray);

        // Fund entries send cZhlb as a string, and holder entries send mGddomain as a string, each
        // paired with its id.
        for (int i = 0; i < thetdxV2JyUserInfo.mListZjzhInfo.size(); i++) {
            tdxV2JyUserInfo.JyZjzhInfo theZjzhInfo = thetdxV2JyUserInfo.GetZjzhInfoByNo(i);
            if (theZjzhInfo != null) {
                JSONArray theArray = new JSONArray();
                theArray.put(""+theZjzhInfo.cZhlb);
                theArray.put(theZjzhInfo.szZjzh);
                theAccList.put(theArray);
            }
        }

        for (int j = 0; j < thetdxV2JyUserInfo.GetGdInfoNum(); j++) {
            tdxV2JyUserInfo.JyGdInfo theJygdInfo = thetdxV2JyUserInfo.GetGddmInfoByNo(j);
            if (theJygdInfo != null) {
                JSONArray theArray = new JSONArray();
                theArray.put(""+theJygdInfo.mGddomain);
                theArray.put(theJygdInfo.mstrGddm);
                theAccList.put(theArray);
            }
        }
        JSONObject theLoginInfo = new JSONObject();
        try {
            theLoginInfo.put("QSID",""+thetdxV2JyUserInfo.mQsid);
            theLoginInfo.put("DLZH",thetdxV2JyUserInfo.mstrDlzh);
            if (thetdxV2JyUserInfo.mCurQsTradeInfo != null && thetdxV2JyUserInfo.mCurQsTradeInfo.mCurLoginMode != null) {
                theLoginInfo.put("ZHLB",thetdxV2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType);
            }
            theLoginInfo.put("JYLX",""+thetdxV2JyUserInfo.mHostType);
            theLoginInfo.put("LOGINYYB",""+thetdxV2JyUserInfo.mVirtualYybId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bind query carries the login info JSON, the account list and the single sign-on
        // token, with mode "1" and no send mark or object id.
        tdxAppFuncs.getInstance().GetRootView().QueryJyZhBd(theZhlb,thetdxV2JyUserInfo.mstrTdxId,""+thetdxV2JyUserInfo.mQsid, ""+thetdxV2JyUserInfo.mYybId,theLoginInfo.toString(),theAccList.toString(), applysso, "1",null, null);
    }

    /**
     * Works like ProcessGdcx but skips a line when an entry with the same code and domain is
     * already present, so codes from the first query are not duplicated. It then finishes the
     * login the same way.
     */
    public void ProcessGgtGdcx(String szSessionName, JIXCommon theJIXComm) {
        tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        if (thetdxV2JyUserInfo != null) {
            int nGdxxNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i < nGdxxNum + 1; i++) {
                theJIXComm.MoveToLine(i);
                tdxV2JyUserInfo.JyGdInfo aJyGdxx = thetdxV2JyUserInfo.NewJyGdInfo();
                aJyGdxx.mstrGddm = theJIXComm.GetItemValueFromID(123);
                aJyGdxx.mstrGdmc = theJIXComm.GetItemValueFromID(124);
                aJyGdxx.mGddomain = theJIXComm.GetItemLongValueFromID(125);
                aJyGdxx.mstrZjzh = theJIXComm.GetItemValueFromID(121);
                aJyGdxx.mstrXwdm = theJIXComm.GetItemValueFromID(173);
                aJyGdxx.mZzhbz = theJIXComm.GetItemLongValueFromID(246);
                aJyGdxx.mstrZfsm = theJIXComm.GetItemValueFromID(1213);
                aJyGdxx.SetDomain(aJyGdxx.mGddomain);

                int nXyBs = theJIXComm.GetItemLongValueFromID(281);
                if (thetdxV2JyUserInfo.mHostType != 1 && nXyBs == 1) {
                    continue;
                }

                // The duplicate check compares each new line against all entries, including ones
                // added earlier in this same loop.
                boolean bIsAddGdinfo = true;
                for (int j = 0; j < thetdxV2JyUserInfo.GetGdInfoNum(); j++) {
                    tdxV2JyUserInfo.JyGdInfo theJyGdxx = thetdxV2JyUserInfo.GetGddmInfoByNo(j);
                    if (theJyGdxx != null) {
                        if (aJyGdxx.mstrGddm.equals(theJyGdxx.mstrGddm) && aJyGdxx.mGddomain == theJyGdxx.mGddomain) {
                            bIsAddGdinfo = false;
                            break;
                        }
                    }
                }
                if (bIsAddGdinfo) {
                    thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);
                }
            }
            // As in ProcessGdcx, an empty placeholder is added when no entry exists at all.
            if (thetdxV2JyUserInfo.GetGdInfoNum() == 0) {
                tdxV2JyUserInfo.JyGdInfo aJyGdxx = thetdxV2JyUserInfo.NewJyGdInfo();
                thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);
            }
            ProcessLoginSucMsg(szSessionName, thetdxV2JyUserInfo);
            if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) == 1
                    && tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()
                    && (mV2JyView instanceof V2JyLoginDialog)
                    && ((V2JyLoginDialog)(mV2JyView)).CheckJyzhBd()) {//处理常用账户

                if (mCfgBindPhone == 0 || mCfgRemenberZh == 1) {
                    //发常用账户申请信息
                    ReqApplySso(thetdxV2JyUserInfo);
                }
            }
        }
    }

    /**
     * Final step of the login chains. It shows mstrRetInfo when that is nonempty and
     * POPALERTAFTERLOGIN is 0, then dismisses the dialog and sets FLAG_LOGINSUC. Escaped sequences
     * are converted first.
     */
    private void LoginSuc() {
        // Replacement order matters: the literal backslash-r-backslash-n pair is replaced before a
        // lone backslash-n, so it becomes one CRLF instead of a stray backslash-r followed by
        // CRLF. A literal backslash-t becomes four spaces.
        if (null != mstrRetInfo && !mstrRetInfo.isEmpty() && mPopaleRtafterLogin == 0) {
            mstrRetInfo = mstrRetInfo.replace("\\r\\n", "\r\n");
            mstrRetInfo = mstrRetInfo.replace("\\n", "\r\n");
            mstrRetInfo = mstrRetInfo.replace("\\t", "    ");//\t已经被使用过，使用4个空字符替代
            // In SDK mode 3 the message is posted 550 ms later through a new Handler, which needs
            // a thread with a Looper.
            if (tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟提示，等界面跳变之后再弹出
                        tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(mstrRetInfo, 10);
                    }
                }, 550);
            } else {
                tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(mstrRetInfo, 10);
            }
        }
        // Dismiss is sent before success, so the view gets both keys in that order on every path
        // through LoginSuc.
        mV2JyView.SetViewInfo(FLAG_DISMISSDLG, null);
        mV2JyView.SetViewInfo(FLAG_LOGINSUC, null);
    }

    /**
     * Always makes the session current. Then, when the mode and selection are known, the host type
     * is not 99, and remembering is off or the dialog's CheckJyzhBd is true, it notifies the view,
     * sets the app's qsid and publishes the two login-OK messages.
     */
    private void SetMsgToJniLoginSuc(String szSesssion, tdxV2JyUserInfo theV2JyUserInfo) {
        tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(szSesssion);
        if (mQsTradeInfo != null
                && mQsTradeInfo.mCurLoginMode != null
                && mTdxCurSelQsInfo != null
                && mHostType != 99
                && (mCfgRemenberZh != 1 || !(mV2JyView instanceof V2JyLoginDialog)
                || ((V2JyLoginDialog) mV2JyView).CheckJyzhBd())) {
            tdxParam param = new tdxParam();
            param.setTdxParam(0, 3, szSesssion);
            // Param slots use type codes 0 and 3 as given. The host type is sent as its mask bit,
            // so host type 1 is sent as "2".
            param.setTdxParam(1, 0, "" + mQsTradeInfo.mCurLoginMode.mType);
            param.setTdxParam(2, 3, mstrYhm);
            param.setTdxParam(3, 0, "" + ConverHosttypeMask(mHostType));
            param.setTdxParam(4, 0, "" + 0);
            param.setTdxParam(5, 0, "" + mTdxCurSelQsInfo.mYybid);
            param.setTdxParam(6, 0, "" + mTdxCurSelQsInfo.mQsid);
            param.setTdxParam(7, 3, theV2JyUserInfo.mstrTdxId);
            param.setTdxParam(8, 0, "" + 0);
            // View notification 16385 carries nine params: session, mode type, account, host mask,
            // two zero slots, yybid, qsid and the main id.
            mV2JyView.OnViewNotify(16385, param);

            // The app's current qsid follows the account that just logged in.
            tdxAppFuncs.getInstance().SetCurQsID(mTdxCurSelQsInfo.mQsid);

            //抛出登录成功的消息
            JSONObject theJsonSendParam = new JSONObject();
            try {
                theJsonSendParam.put("AccountType", theV2JyUserInfo.mDlzhlb);
                theJsonSendParam.put("BranchID", mTdxCurSelQsInfo.mYybid);
                theJsonSendParam.put("HostType", theV2JyUserInfo.mHostType);
                theJsonSendParam.put("InputZH", theV2JyUserInfo.mstrDlzh);
                theJsonSendParam.put("KHH", theV2JyUserInfo.mstrTdxId);
                theJsonSendParam.put("QSID", mTdxCurSelQsInfo.mQsid);
                theJsonSendParam.put("SessionID", szSesssion);

                // ZJZH lists szZjzh for each JyZjzhInfo in order; an empty list sends [].
                JSONArray thezjzhArray = new JSONArray();
                if (theV2JyUserInfo.mListZjzhInfo != null) {
                    for (int i1 = 0; i1 < theV2JyUserInfo.mListZjzhInfo.size(); i1++) {
                        tdxV2JyUserInfo.JyZjzhInfo tmpJyZjzhInfo = theV2JyUserInfo.mListZjzhInfo.get(i1);
                        thezjzhArray.put(tmpJyZjzhInfo.szZjzh);
                    }
                }
                theJsonSendParam.put("ZJZH", thezjzhArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same JSON goes out under both subscription names.
            tdxAppFuncs.getInstance().SendSubscribeNotification("TdxTradeLoginOKMSG", theJsonSendParam.toString());
            tdxAppFuncs.getInstance().SendSubscribeNotification("TdxTradeCurAccLoginOKMSG", theJsonSendParam.toString());
        }
    }

    /**
     * Maps host types 0 to 4 to single bits 0x01 to 0x10, that is 1, 2, 4, 8 and 16. Any other
     * value, such as 99, is returned unchanged.
     */
    public static int ConverHosttypeMask(int nHostType) {
        if (nHostType == 0) {
            nHostType = 0x01;
        } else if (nHostType == 1) {
            nHostType = 0x02;
        } else if (nHostType == 2) {
            nHostType = 0x04;
        } else if (nHostType == 3) {
            nHostType = 0x08;
        } else if (nHostType == 4) {
            nHostType = 0x10;
        }
        return nHostType;
    }

    /**
     * Sends the name at index 0 and the type as a string at index 1. ClearLoginCtrl passes -1 with
     * an empty name.
     */
    public void SetZhlx(int nZhlx,String szZhlx) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, szZhlx);
        param.setTdxParam(1, 3, "" + nZhlx);
        mV2JyView.onNotify(LOGINMSG_SETZHLX, param, 0);
    }

    public void SetYhm(String szYhm) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, szYhm);
        mV2JyView.onNotify(LOGINMSG_SETYHM, param, 0);
    }

    /**
     * Four string params in a fixed order: name, yyb name, type and qsid. ClearLoginCtrl passes
     * "0" for the qsid.
     */
    public void SetQsInfo(String strQsmc,String strYybmc,String szType,String strQsid) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, strQsmc);
        param.setTdxParam(1, 3, strYybmc);
        param.setTdxParam(2, 3, szType);
        param.setTdxParam(3, 3, strQsid);
        mV2JyView.onNotify(LOGINMSG_SETQSINFO, param, 0);
    }

    public void SetYyb(String szYybmc) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, szYybmc);
        mV2JyView.onNotify(LOGINMSG_SETYYB, param, 0);
    }

    /**
     * Sends the flag as a string at index 0 and the name at index 1.
     */
    public void SetVerify(int nFlag,String szVerifymc) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, "" + nFlag);
        param.setTdxParam(1, 3, szVerifymc);
        mV2JyView.onNotify(LOGINMSG_SETVERIFY, param, 0);
    }

    /**
     * Empties the qs, yyb, account and mode controls only. The password and verify controls,
     * mTdxCurSelQsInfo and mCurLoginMode are left untouched.
     */
    public void ClearLoginCtrl() {
        SetQsInfo("", "", "", "0");
        SetYyb("");
        SetYhm("");
        SetZhlx(-1, "");
    }

    /**
     * Returns a word for 0 to 3 only; any other value, including 4 and 99, gives an empty string.
     */
    public static String GetJyLxSmByJylx(int nJylx) {
        String szJyLxSm = "";
        switch (nJylx) {
            case 0:
                szJyLxSm = "普通";
                break;
            case 1:
                szJyLxSm = "信用";
                break;
            case 2:
                szJyLxSm = "期货";
                break;
            case 3:
                szJyLxSm = "港股";
                break;
        }
        return szJyLxSm;
    }

    /**
     * Returns names for types 8, 9 and 50 only; other values give an empty string.
     */
    public static String GetZhlxName(int nZhlx) {
        String szZhlxName = "";
        if (nZhlx == 8) {
            szZhlxName = "资金账号";
        } else if (nZhlx == 9) {
            szZhlxName = "客户号";
        } else if (nZhlx == 50) {
            szZhlxName = "手机号";
        }
        return szZhlxName;
    }

    /**
     * Returns false only for null or empty strings; a string of spaces counts as usable.
     */
    public boolean IsDlzhUseful(String szDlzh) {
        boolean bIsDlzhFlag = true;
        if (szDlzh == null || szDlzh.length() == 0 || szDlzh.isEmpty()) {
            bIsDlzhFlag = false;
        }
        return bIsDlzhFlag;
    }

    /**
     * Param 0 is the dialog id and param 1 the action. Action 1 runs the continue actions and 2
     * the decline actions below, and any other action does nothing.
     */
    public void ProcessDialogClick(tdxParam param) {
        if (param == null) {
            return;
        }

        // Both params are parsed with Integer.valueOf, so non-numeric text throws
        // NumberFormatException.
        int DialogId = Integer.valueOf(param.getParamByNo(0));
        int DoFlag = Integer.valueOf(param.getParamByNo(1));
        if (DoFlag==1) {
            switch (DialogId) {
                // Accepting the notice shown after DIALOG_FXTS sends the login and re-arms the
                // DLXSFXTS prompt.
                case DIALOG_GG_JYGG: {
                    loginJy();
                    mbFxtsDlgShown = false;
                }
                break;
                case DIALOG_FXTS: {
                    // With JYNOTICE 1, accepting DIALOG_FXTS shows the jynotice.txt text as
                    // DIALOG_GG_JYGG, and accepting that sends the login. Otherwise the login is
                    // sent directly.
                    int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYNOTICE", 0);
                    if (nFlag == 1) {
                        String szJyNotice = tdxToastUtil.ResolveTxtFile(tdxAppFuncs.getInstance().GetUserDataPath() + "user/jynotice.txt");
                        mV2JyView.tdxMessageBox(DIALOG_GG_JYGG, "客户通知", szJyNotice, "确定", null);
                    } else {
                        loginJy();
                        mbFxtsDlgShown = false;
                    }
                }
                break;
                // Accepting DIALOG_FXCP finishes the login and opens the GoFxpc page; declining it
                // only finishes.
                case DIALOG_FXCP:
                    LoginSuc();
                    GoFxpc();
                    break;
                case DIALOG_FXTSNOCP:
                    // DIALOG_FXTSNOCP may insert the DLXSXGXYQSTS agreement query before the login
                    // finishes.
                    int nFlag2 = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXSXGXYQSTS", 0);
                    if (nFlag2 == 1) {
                        ReqZhztbz140("11", FLAG_XGXYQSTS);
                    }else {
                        LoginSuc();
                    }
                    break;
                case DLG_YDLTS:
                    if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "JYLOGINEDTSFLAG", 0) == 1) {
                        //关闭交易登录界面
                        String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mstrYhm, mTdxCurSelQsInfo.mQsid, mTdxCurSelQsInfo.mYybid, mHostType);
                        // With JYLOGINEDTSFLAG 1, acknowledging DLG_YDLTS makes the existing
                        // session current and closes the dialog.
                        tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(strUseSession);
                        if (mV2JyView != null && mV2JyView instanceof V2JyLoginDialog) {
                            ((V2JyLoginDialog) mV2JyView).CloseDialog();
                        }
                        return;
                    }
                    break;
                case DLG_MAXLOGINTRADEACC:
                    // Acknowledging the account-limit box closes the login dialog.
                    if (mV2JyView != null && mV2JyView instanceof V2JyLoginDialog) {
                        ((V2JyLoginDialog) mV2JyView).CloseDialog();
                    }
                    break;
            }
        } else if (DoFlag == 2) {
            switch (DialogId) {
                // Declining DIALOG_FXTS re-arms it, so the next OK press shows it again.
                case DIALOG_FXTS:
                    mbFxtsDlgShown = false;
                    break;
                case DIALOG_FXCP:
                    LoginSuc();
                    break;
            }
        }
    }

    /**
     * After publishing the success, it picks one extra step by config, in this order: the status
     * query for host type 0 or 1 when enabled, the DLXSDZD statement, the DLXSXGXYQSTS agreement
     * query, otherwise LoginSuc. The handlers for these steps call LoginSuc directly or from their
     * dialog buttons.
     */
    public void ProcessLoginSucMsg(String szSessionName, tdxV2JyUserInfo theV2JyUserInfo) {
        SetMsgToJniLoginSuc(szSessionName, theV2JyUserInfo);
        tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXSZHZTBZ", 0);
        if (nFlag == 1 && mHostType == 0) {
            ReqZhztbz140();
        } else {
            nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("XYDLXSZHZTBZ", 0);
            if (nFlag == 1 && mHostType == 1) {
                ReqZhztbz140();
            } else {
                nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXSDZD", 0);
                if (nFlag == 1) {
                    ReqDZD122();
                } else {
                    nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLXSXGXYQSTS", 0);
                    if (nFlag == 1) {
                        ReqZhztbz140("11", FLAG_XGXYQSTS);
                    } else {
                        LoginSuc();
                    }
                }
            }
        }
    }

    /**
     * Field 1223 selects the text. Values 0, 3 and 2 each have a default that a nonempty config
     * string replaces (WPCFXTS, GQFXTS, JGQFXTS); any other value finishes with LoginSuc.
     */
    public void ProcessHqzhztbz(JIXCommon theJIXComm) {
        theJIXComm.MoveToFirst();
        int nBz = theJIXComm.GetItemLongValueFromID(1223);
        String szTs = "";
        if (nBz == 0) {
            szTs = "尊敬的投资者，您尚未进行风险承受能力等级测评，为了更好的保护您的投资权益，请您尽快完成投资者适当性评估调查，谢谢！";
            String szcfgTs = tdxAppFuncs.getInstance().GetQsCfgStringFrame("WPCFXTS", "");
            if (!szcfgTs.isEmpty()) {
                szTs = szcfgTs;
            }
            // FXTSSKIP 0 shows the two-button DIALOG_FXCP box; any other value shows the
            // one-button DIALOG_FXTSNOCP box. ProcessDialogClick continues from there.
            int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("FXTSSKIP", 0);
            if (nFlag == 0) {
                mV2JyView.tdxMessageBox(DIALOG_FXCP, "提示", szTs, "开始测评", "稍后测评");
            } else {
                mV2JyView.tdxMessageBox(DIALOG_FXTSNOCP, "提示", szTs, "确定", null);
            }
        } else if (nBz == 3) {
            szTs = "尊敬的投资者，您的风险等级已经过期，为了更好的保护您的投资权益，请您尽快重新完成投资者适当性评估调查，谢谢！";
            String szcfgGqTs = tdxAppFuncs.getInstance().GetQsCfgStringFrame("GQFXTS", "");
            if (!szcfgGqTs.isEmpty()) {
                szTs = szcfgGqTs;
            }
            int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("FXTSSKIP", 0);
            if (nFlag == 0) {
                mV2JyView.tdxMessageBox(DIALOG_FXCP, "提示", szTs, "开始测评", "稍后测评");
            } else {
                mV2JyView.tdxMessageBox(DIALOG_FXTSNOCP, "提示", szTs, "确定", null);
            }
        } else if (nBz == 2) {
            szTs = "尊敬的投资者，您的风险等级即将过期，为了更好的保护您的投资权益，请您尽快重新完成投资者适当性评估调查，谢谢！";
            String szcfgGqTs = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JGQFXTS", "");
            if (!szcfgGqTs.isEmpty()) {
                szTs = szcfgGqTs;
            }
            int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("FXTSSKIP", 0);
            if (nFlag == 0) {
                mV2JyView.tdxMessageBox(DIALOG_FXCP, "提示", szTs, "开始测评", "稍后测评");
            } else {
                mV2JyView.tdxMessageBox(DIALOG_FXTSNOCP, "提示", szTs, "确定", null);
            }
        } else {
            LoginSuc();
        }
    }

    /**
     * Field 1223 equal to 1 finishes at once. Otherwise field 1227 is shown with two buttons: both
     * finish the login, and the first also opens the URL from field 251.
     */
    public void ProcessXgxyqstscx(JIXCommon theJIXComm) {
        int nBz = theJIXComm.GetItemLongValueFromID(1223);
        final String szUrl = theJIXComm.GetItemValueFromID(251);
        if (nBz != 1) {
            String szTs = theJIXComm.GetItemValueFromID(1227);
            mV2JyView.tdxMessageBox(DIALOG_XGXYTS, "提示", szTs, "现在签署", "稍后签署", new UIDialogBase.tdxDialogClickListener() {
                @Override
                public void OnClickBtn(int nBtnId) {
                    switch (nBtnId) {
                        case 1:
                            LoginSuc();
                            GoXgxyqs(szUrl);
                            break;
                        case 2:
                            LoginSuc();
                            break;
                    }
                }
            });
        } else {
            LoginSuc();
        }
    }

    public void ProcessDZD(JIXCommon theJIXComm) {
        String szDzd = "";
        theJIXComm.MoveToFirst();
        // The bound is fixed at 599 lines and does not depend on GetTotalReturn.
        for (int i = 1; i < 600; i++) {
            theJIXComm.MoveToLine(i);
            String szLine = theJIXComm.GetItemValueFromID(149);
            if (szLine != null && szLine.length() > 0) {
                szDzd += szLine + "\r\n";
            }
        }
        LoginSuc();
        mV2JyView.tdxMessageBox(0, "账单", szDzd, "确定", null);
    }

    /**
     * Uses the built-in page path unless FXCPZDYURL is set, and opens it through JyFuncManage with
     * fromweb true and param1 "0".
     */
    public void GoFxpc() {
        String szWebUrl = "jyhtml/works/kfsjj/jjfxcslcp.html";
        String szZdyFxcpUrl = tdxAppFuncs.getInstance().GetQsCfgStringFrame("FXCPZDYURL", "");
        if (szZdyFxcpUrl != null && szZdyFxcpUrl.length() > 0) {
            szWebUrl = szZdyFxcpUrl;
        }
        Bundle aData = new Bundle();
        aData.putBoolean("fromweb", true);
        aData.putString("name", "风险评测");
        aData.putString("webpage", szWebUrl);
        aData.putString("param1", "0");
        JyFuncManage jyFuncManage = new JyFuncManage(mContext);
        jyFuncManage.ProcessJyAction("0", szWebUrl, aData);
    }

    /**
     * Shows the URL in a V2JyXgxyqsView dialog through its webpage bundle key.
     */
    public void GoXgxyqs(String szUrl) {
        V2JyXgxyqsView xgXyDialog = new V2JyXgxyqsView(mContext);
        Bundle data = new Bundle();
        data.putString("webpage", szUrl);
        xgXyDialog.setBundleData(data);
        xgXyDialog.showDialog();
    }

    /**
     * Quits the current session if there is one, then clicks the bottom bar's SY button when a
     * bottom bar exists.
     */
    public void TcJy() {
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);
        }

        UIBottomBar BottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();

        if (BottomBar != null) {
            BottomBar.OnClickBtn("SY");
        }
    }

    /**
     * Any nonzero flag turns on the VID_TXMM requirement.
     */
    @Override
    public void SetUseTxmmFlag(int nFlag) {
        if (nFlag == 0) {
            mbUseTxmm = false;
        } else {
            mbUseTxmm = true;
        }
    }

    /**
     * 获取远程托管账号列表
     */
    private ArrayList<tdxUserRecored.UserInfo> GetYhtGlzhList(int nHostType) {
        // Converts remote entries whose host type and qsid match mHostType and the current app
        // qsid into UserInfo records. It returns null both when there is no remote list and when
        // nothing matched.
        ArrayList<tdxUserRecored.UserInfo> yhtGlList = null;
        ArrayList<JyGlUserInfo> theYhtGlZhList = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
        if (theYhtGlZhList == null) {
        } else {
            yhtGlList = new ArrayList<>(0);
            for (int i = 0; i < theYhtGlZhList.size(); i++) {
                // The qsid filter always uses the current app qsid, even when ChooseYhm lists
                // records for a different selected qsid.
                if (nHostType == theYhtGlZhList.get(i).mJylx && theYhtGlZhList.get(i).mQsid == tdxAppFuncs.getInstance().GetCurQsID()) {
                    JyGlUserInfo aJyUserInfo = theYhtGlZhList.get(i);
                    tdxUserRecored.UserInfo userInfo = new tdxUserRecored.UserInfo();
                    userInfo.nDlfs = aJyUserInfo.mJylx;//登录方式
                    userInfo.nQsid = aJyUserInfo.mQsid;//券商id
                    userInfo.nDlyybid = aJyUserInfo.mYybid;//交易营业部
                    userInfo.szDlzh = aJyUserInfo.mszDlzh;//登录账户号
                    userInfo.szKhh = aJyUserInfo.mszKhh;//客户号
                    userInfo.nDllx = aJyUserInfo.mZhlb;//登录类型
                    yhtGlList.add(userInfo);
                }
            }

            if (yhtGlList.size() == 0) {
                yhtGlList = null;
            }

        }
        return yhtGlList;
    }

    /**
     * Appends each remote record not already present, judged by equal qsid and account string. A
     * null local list is created on the first remote record, so the result may be a new list, the
     * passed list with additions, or null when both are empty.
     */
    private ArrayList<tdxUserRecored.UserInfo> mergeUserInfoList(int nHostType, ArrayList<tdxUserRecored.UserInfo> theUserRecoredList) {
        ArrayList<tdxUserRecored.UserInfo> yhtGlzhList = GetYhtGlzhList(nHostType);
        if (yhtGlzhList != null) {
            for (int i = 0; i < yhtGlzhList.size(); i++) {
                tdxUserRecored.UserInfo theCurYhtGlzh = yhtGlzhList.get(i);
                boolean bZhequal = false;
                if (theUserRecoredList != null) {
                    for (int j = 0; j < theUserRecoredList.size(); j++) {
                        tdxUserRecored.UserInfo szuserRecoredzh = theUserRecoredList.get(j);
                        // Only qsid and szDlzh are compared; a remote entry with the same account
                        // and a different host type or yybid is still treated as present.
                        if (theCurYhtGlzh.nQsid == szuserRecoredzh.nQsid && theCurYhtGlzh.szDlzh.equals(szuserRecoredzh.szDlzh)) {
                            bZhequal = true;
                            break;
                        }
                    }
                } else {
                    theUserRecoredList = new ArrayList<>();
                }
                if (!bZhequal) {
                    theUserRecoredList.add(theCurYhtGlzh);
                }
            }
        }
        return theUserRecoredList;
    }

    //请求焦点并弹出键盘
    private void SetEditViewQuestFocus(View view) {
        // Null views are ignored. Only a tdxEditText also opens its own keyboard.
        if (view != null) {
            view.requestFocus();
            if (view instanceof tdxEditText) {
                ((tdxEditText) view).ShowKeyBoard(true);
            }
        }
    }

    //解除绑定客户号相关信息
    private void UntieJyZh(tdxUserRecored.UserInfo userInfo) {
        // Sends an unbind request carrying a ZhConnectSID built from the record, under the
        // off-connect send mark. A successful reply re-resolves the connected accounts, and an
        // error reply is silent. Any exception here is printed and ignored.
        try {
            String szSendMark = "SM_UIJYZHGLVIEW_OFF_CONNECT";
            ZhConnectSID zhSID = new ZhConnectSID();
            zhSID.mJYLX = userInfo.nDlfs;
            zhSID.mQSID = userInfo.nQsid;
            zhSID.mZHLB = userInfo.nDllx;
            zhSID.mszDLZH = userInfo.szDlzh;
            zhSID.mLoginYyb = userInfo.nDlyybid;
            tdxAppFuncs.getInstance().GetRootView().QueryJyZhBd(AccountManageUtil.getAtypeByZhlb(userInfo.nDlfs), userInfo.szKhh, "" + userInfo.nQsid, "" + userInfo.nDlyybid, zhSID.GetZhConnectSID(), "", "", "0", szSendMark,
                    tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 验证口令
     *
     * @param atdxV2JyUserInfo
     */
    private void ReqVerifyPassword(tdxV2JyUserInfo atdxV2JyUserInfo) {
        // Needs user info and the VID_YZFS view. It sends function 5010 with ACL.checkuser and a
        // one-element JSON array in field 1227 whose AuthInfo is the VID_YZFS text.
        // ProcessVerifyPassword handles the reply.
        if (atdxV2JyUserInfo == null || mV2JyView.GetCtrlStrByView(VID_YZFS) == null) {
            return;
        }
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120, atdxV2JyUserInfo.mstrTdxId);
        aV2ReqParam.SetParam(134, atdxV2JyUserInfo.GetJymm(mContext));
        aV2ReqParam.SetParam(1202, "ACL.checkuser");
        aV2ReqParam.SetParam(1228, "2");
        JSONObject theParam = new JSONObject();
        try {
            theParam.put("InputZH", atdxV2JyUserInfo.mstrTdxId);
            // InputZHLB is sent only when the current trade info has a login mode.
            if (mQsTradeInfo != null && mQsTradeInfo.mCurLoginMode != null) {
                theParam.put("InputZHLB", "" + mQsTradeInfo.mCurLoginMode.mType);
            }
            theParam.put("YWLX", 0);
            theParam.put("AuthType", 2);
            // The VID_YZFS view is cast to EditText to read its text.
            theParam.put("AuthInfo", ((EditText) mV2JyView.GetCtrlStrByView(VID_YZFS)).getText().toString());
            theParam.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(atdxV2JyUserInfo.mstrTdxId, mstrYhmm));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(theParam);
        aV2ReqParam.SetParam(1227, array.toString());
        tdxJyTCFullReq.SendReq(this, atdxV2JyUserInfo.mstrSessionName, 5010, FLAG_VERIFY_PAWW, aV2ReqParam);
    }

    /**
     * 验证口令返回后处理
     *
     * @param szSessionName
     * @param theJIXComm
     */
    private void ProcessVerifyPassword(String szSessionName, JIXCommon theJIXComm) {
        // Field 1227 has doubled backslashes collapsed twice, then is read as an array whose first
        // element is another array of [errNo, errText]. A nonzero errNo (or -1 when missing) shows
        // the text, reports FLAG_ERR and ends the session. Zero continues like ContinueLogining.
        tdxV2JyUserInfo thetdxV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        if (thetdxV2JyUserInfo != null) {
            theJIXComm.MoveToFirst();
            String s = theJIXComm.GetItemValueFromID(1227); //结果信息为数组
            try {
                // Two passes of the same replace collapse four backslashes to two and then to one.
                String op1 = s.replace("\\\\", "\\").replace("\\\\", "\\");
                String szHeadInfo = new JSONArray(op1).optString(0, "");
                JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
                int nErrNo = jsHeadInfo.optInt(0, -1);
                String szErrInfo = jsHeadInfo.optString(1, "");
                if (nErrNo != 0) {
                    mV2JyView.tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                    mV2JyView.SetViewInfo(FLAG_ERR, szErrInfo, null);
                    mtdxSessionMgrProtocol.QuiteSession(szSessionName);
                    tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(szSessionName);
                } else {
                    // 口令验证成功，判断使用的是否是默认口令
                    String kl = ((EditText) mV2JyView.GetCtrlStrByView(VID_YZFS)).getText().toString();
                    // Matching the configured default key only shows a warning; the login
                    // continues with the next step.
                    if (!TextUtils.isEmpty(kl) && kl.equals(mDefaulTverifykey)) {
                        mV2JyView.tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT("您使用的是默认的认证口令登陆,为了您交易的安全请修改认证口令重新登陆"));
                    }
                    // The same JYDZHYKT choice as ContinueLogining, so a verified login follows
                    // the same path as an unverified one.
                    int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYDZHYKT", 0);
                    if (nFlag > 0) {
                        //电子协议开通
                        ReqDzhyCx(szSessionName, 0x09);
                    } else {
                        ReqGdxx(thetdxV2JyUserInfo);
                    }
                }
            } catch (JSONException e) {
                mV2JyView.tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT("口令校验解析错误."));
                mV2JyView.SetViewInfo(FLAG_ERR, "口令校验解析错误.", null);
                mtdxSessionMgrProtocol.QuiteSession(szSessionName);
                tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(szSessionName);
                e.printStackTrace();
            }
        }
    }

    public UIJyXzVerify.VerifyInfo GetVerifyMode() {
        return mVerifyMode;
    }

    /**
     * Ends the session from the last loginJy call if one was named. The name is not cleared
     * afterwards.
     */
    public void RemoveSession(){
        if (!TextUtils.isEmpty(mstrCurSessionName)){
            mtdxSessionMgrProtocol.QuiteSession(mstrCurSessionName);
            tdxJyInfo.mTdxJyInfoMan.RemoveTdxV2JyUserInfo(mstrCurSessionName);
        }
    }

    /**
     * Publishes TradeLoginSevErr with code, message, host type and typed account. The qsid is the
     * selected one, or the app's current qsid when nothing is selected.
     */
    protected void SendLoginFailMsg(int nErrCode, String szErrMsg){
        //抛出登录失败的消息
        JSONObject theJsonParam = new JSONObject();
        try {
            theJsonParam.put("ErrCode",nErrCode);
            theJsonParam.put("ErrMsg",szErrMsg);
            theJsonParam.put("HostType",mHostType);
            theJsonParam.put("InputZH",mstrYhm);
            if (mTdxCurSelQsInfo != null){
                theJsonParam.put("QSID",mTdxCurSelQsInfo.mQsid);
            } else {
                theJsonParam.put("QSID",tdxAppFuncs.getInstance().GetCurQsID());
            }
            tdxAppFuncs.getInstance().SetModuleActions("TradeLoginSevErr",theJsonParam.toString(),this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
