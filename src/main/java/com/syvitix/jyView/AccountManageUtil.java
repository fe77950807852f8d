/*
 * Static helpers for trading-account login and account management. A login is started in one of
 * two ways: by building a V2JyLoginDialog directly, or by posting an open-view message to the app
 * handler. getZhLoginBundle builds the bundle such a login consumes from a JyGlUserInfo. A session
 * name built from login account, qsid, yybid and login type is the key for the online check, the
 * current-account check and the de-duplication in getAllUserRecoredList. Two framework config
 * values are cached in static fields after the first read that returns something other than -1.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxJyInfo.tdxUserRecored.UserInfo;
import com.syvitix.tdxUtil.JyGlUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class AccountManageUtil {
    /**
     * Cached ZHGLMODE config value. -1 means not yet read, so a config value of -1 is read again
     * on every call.
     */
    private static int ZHGL_MODE = -1;
    /**
     * Cached MERGEACCOUNT config value, using the same -1 sentinel as ZHGL_MODE.
     */
    private static int MERGE_ACCOUNT = -1;

    /**
     * Returns null when a login dialog is already open, so callers must null-check. The bundle is
     * applied only when it is non-null.
     */
    public static V2JyLoginDialog loginJy(Context context, Bundle data){
        V2JyLoginDialog loginJy = null;
        if (!V2JyLoginDialog.IsJyLoginOpened())      //jylogin不存在则创建
        {
            loginJy = new V2JyLoginDialog(context, false);
            if (data != null)
                loginJy.setBundleData(data);
            loginJy.showDialog();
        }
        return loginJy;
    }
    /**
     * Same asynchronous login as the two-argument overload, with no creator listener.
     */
    public static void loginJy(Bundle data){
        AccountManageUtil.loginJy(data, null);
    }

    /**
     * Posts TDXMSG_OPENVIEW for the login view to the app handler and returns before the view
     * exists. The listener travels in msg.obj and the caller's bundle travels as the message data.
     */
    public static void loginJy(Bundle data, ITdxUIViewBase.tdxCreatorListener l){
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;
        msg.arg2 = 2;
        msg.obj = l;
        msg.setData(data);
        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
    }

    /**
     * True only for three exact strings. A null argument gives false because equals is called on
     * the literals.
     */
    public static boolean isJyzh(String szAtype){
        return "1020".equals(szAtype) || "1120".equals(szAtype) || "1220".equals(szAtype);
    }

    /**
     * Maps 0, 1 and 2 to the three strings isJyzh accepts, so getAtypeByZhlb(1) gives "1120" and
     * isJyzh("1120") is true. Any other value gives "", which isJyzh rejects.
     */
    public static String getAtypeByZhlb(int nZhlb){
        if (nZhlb == 0)
            return "1020";
        else if (nZhlb == 1)
            return "1120";
        else if (nZhlb == 2)
            return "1220";
        else
            return "";
    }

    /**
     * A null user gives a null bundle. mJylx is stored under "yhxxdlfs" and mZhlb under
     * "yhxxdllx".
     */
    public static Bundle getZhLoginBundle(JyGlUserInfo aJyUserInfo){
        Bundle data = null;
        if (aJyUserInfo != null) {
            data = new Bundle();
            data.putInt("loginaction", 16);
            data.putString("yhxxdlzh", aJyUserInfo.mszDlzh);
            data.putInt("yhxxqsid", aJyUserInfo.mQsid);
            data.putInt("yhxxyybid", aJyUserInfo.mYybid);
            data.putInt("yhxxdlfs", aJyUserInfo.mJylx);
            data.putInt("yhxxdllx", aJyUserInfo.mZhlb);
        }
        return data;
    }

    /**
     * Returns 1 when a V2 user info is registered under the session name built from the four login
     * fields. Otherwise, including for a null user, it returns 0.
     */
    public static int getOnLineFlag(JyGlUserInfo aJyUserInfo) {
        int onLineFlag = 0;
        if (aJyUserInfo != null) {
            String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh, aJyUserInfo.mQsid, aJyUserInfo.mYybid, aJyUserInfo.mJylx);
            tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(strUseSession);
            if (v2JyUserInfo != null) {
                onLineFlag = 1;
            }
        }
        return onLineFlag;
    }

    /**
     * Matching takes two stages. First the full session name is compared with the current session.
     * Failing that, the current session for the same trading type mJylx is looked up and only its
     * login account is compared. The second stage ignores qsid and yybid.
     */
    public static boolean isCurJyzh(JyGlUserInfo aJyUserInfo) {
        boolean bIsCurJyzh = false;
        if (aJyUserInfo != null) {
            String strSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh, aJyUserInfo.mQsid, aJyUserInfo.mYybid, aJyUserInfo.mJylx);
            String strCurSession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            if (strCurSession != null && strCurSession.equals(strSession)) {
                bIsCurJyzh = true;
            } else {
                String strCurSessionByType = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(aJyUserInfo.mJylx);
                tdxV2JyUserInfo theJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(strCurSessionByType);
                if (theJyUserInfo != null && theJyUserInfo.mstrDlzh.equals(aJyUserInfo.mszDlzh)) {
                    bIsCurJyzh = true;
                }
            }
        }
        return bIsCurJyzh;
    }

    /**
     * Builds an array of two-string pairs: first [mstrZjlb, mstrTdxId], then one [cZhlb, szZjzh]
     * per fund account, then one [mGddomain, mstrGddm] per shareholder code. Entries whose lookup
     * returns null are skipped. The argument must be non-null.
     */
    public static JSONArray getAccList(tdxV2JyUserInfo thetdxV2JyUserInfo ){
        JSONArray theAccList = new JSONArray();
        JSONArray theJyUserInfoArray = new JSONArray();
        theJyUserInfoArray.put(thetdxV2JyUserInfo.mstrZjlb);
        theJyUserInfoArray.put(thetdxV2JyUserInfo.mstrTdxId);
        theAccList.put(theJyUserInfoArray);
        //资金账户
        for (int i = 0; i < thetdxV2JyUserInfo.mListZjzhInfo.size(); i++) {
            tdxV2JyUserInfo.JyZjzhInfo theZjzhInfo = thetdxV2JyUserInfo.GetZjzhInfoByNo(i);
            if (theZjzhInfo != null) {
                JSONArray theArray = new JSONArray();
                // Prefixing "" turns the numeric category into a string, so each pair holds two
                // strings.
                theArray.put("" + theZjzhInfo.cZhlb);
                theArray.put(theZjzhInfo.szZjzh);
                theAccList.put(theArray);
            }
        }

        //股东代码
        for (int j = 0; j < thetdxV2JyUserInfo.GetGdInfoNum(); j++) {
            tdxV2JyUserInfo.JyGdInfo theJygdInfo = thetdxV2JyUserInfo.GetGddmInfoByNo(j);
            if (theJygdInfo != null) {
                JSONArray theArray = new JSONArray();
                theArray.put("" + theJygdInfo.mGddomain);
                theArray.put(theJygdInfo.mstrGddm);
                theAccList.put(theArray);
            }
        }
        return theAccList;
    }

    /**
     * On the first successful read, ZHGLMODE defaults to 0 when unset.
     */
    public static int getZhGLMode(){
        if (ZHGL_MODE == -1)
            ZHGL_MODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZHGLMODE", 0);
        return  ZHGL_MODE;
    }

    public static boolean isMergeAccount(){
        if (MERGE_ACCOUNT == -1)
            MERGE_ACCOUNT = tdxAppFuncs.getInstance().GetQsCfgIntFrame("MERGEACCOUNT", 0);
        // Only a value of 1 enables merging. The default 0 and every other value give false.
        return (MERGE_ACCOUNT == 1)?true:false;
    }

    /**
     * Reloads the stored records on each call and filters them by the current qsid and hostType.
     * Returns the first record's login account, or "" when none match.
     */
    public static String getFirstRecordByType(int hostType) {
        tdxUserRecored mtdxUserRecord = new tdxUserRecored();
        mtdxUserRecord.LoadTdxUserRecored();
        ArrayList<tdxUserRecored.UserInfo> userRecords = mtdxUserRecord.GetUserRecoredListByHostType(tdxAppFuncs
                .getInstance().GetCurQsID(), hostType);
        if (userRecords != null && userRecords.size() != 0) {
            return userRecords.get(0).szDlzh;
        } else {
            return "";
        }
    }
    //判断是否需要绑定手机
    public static boolean isBindPhone(Bundle data){
        // DXZC defaults to 1, so the check runs unless config turns it off. The method returns
        // true once it has opened a binding or verification view or shown the toast. It returns
        // false when DXZC is not 1, when the bind flag is 1, or when VERIFY01 is neither "UP" nor
        // "DOWN".
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZC",1)==1){
            if (tdxProcessJy.getInstance().GetPhoneBindFlag() != 1) {
//          没绑定
                if (tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("UP")) {
//            向上验证
                    if (data == null)
                        data = new Bundle();
                    // A non-null caller bundle gets these keys added to it in place.
                    data.putString("tdxItemInfo", "GRZL");
                    data.putInt("fromtoyhtlogin", 1);
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER;
                    msg.arg2 = 2;
                    msg.setData(data);
                    tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                    return true;
                } else if (tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("DOWN")) {
//            向下验证 获取当前验证方式
                    int nPhoneCheckMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0);
                    // A PHONECHECKNEW value of 2 routes to the custom item from UIConfig. Any
                    // other value opens a built-in verification view.
                    if (nPhoneCheckMode == 2) {
                        //自定义
                        tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                        if (theItemInfo == null) {
                            // Still returns true after the toast, so the caller treats the check
                            // as handled even though no view opened.
                            tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                            return true;
                        }
                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
                        return true;
                    } else {
                        //双向或者向下
                        if (data == null)
                            data = new Bundle();
                        data.putString("tdxItemInfo", "GRZL");
                        data.putInt("fromtoyhtlogin", 1);
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        // LOGINVIEWMODE 2 selects the phone-check view. Any other value selects
                        // the YHTZC view.
                        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0) == 2) {
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                        } else {
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
                        }
                        msg.arg2 = 2;
                        msg.setData(data);
                        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                        return true;
                    }
                }
            }
        }
        return  false;
    }
    /**
     * In ZHGL mode 1, the list starts with the root view's managed users. Stored records for all
     * qsids and host types (-1, -1) are appended only when their session name is not yet present.
     * For example, a managed user and a stored record with the same login account, qsid, yybid and
     * login type yield one entry: the managed one. Duplicates among the stored records are dropped
     * as well.
     */
    public static ArrayList<UserInfo> getAllUserRecoredList(tdxUserRecored mtdxUserRecord) {
        ArrayList<UserInfo> allUserInfo = new ArrayList<>();
        List<String> mSessionList = new ArrayList<String>();
        if (getZhGLMode() == 1) {
            // Copies the login fields across: mJylx becomes nDlfs and mZhlb becomes nDllx,
            // matching the fields getSession reads.
            ArrayList<JyGlUserInfo> userInfos = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
            if (userInfos != null) {
                for (JyGlUserInfo glUserInfo : userInfos) {
                    UserInfo info = new UserInfo();
                    info.szDlzh = glUserInfo.mszDlzh;
                    info.nDlyybid = glUserInfo.mYybid;
                    info.nQsid = glUserInfo.mQsid;
                    info.szKhh = glUserInfo.mszKhh;
                    info.nDlfs = glUserInfo.mJylx;
                    info.nDllx = glUserInfo.mZhlb;
                    allUserInfo.add(info);
                    mSessionList.add(getSession(info));
                }
            }
        }

        ArrayList<UserInfo> userRecords = mtdxUserRecord.GetUserRecoredListByHostType(-1, -1);
        if (userRecords != null){
            for (UserInfo userInfo : userRecords) {
                String session = getSession(userInfo);
                // contains is a linear scan of the session list, so the cost grows with the square
                // of the record count.
                if (!mSessionList.contains(session)) {
                    allUserInfo.add(userInfo);
                    mSessionList.add(session);
                }
            }
        }

        return allUserInfo;
    }

    /**
     * Builds the name from the same four fields, in the same order, that getOnLineFlag and
     * isCurJyzh use, so the names compare equal for the same account.
     */
    public static String getSession(UserInfo info){
        return tdxJyInfo.mTdxJyInfoMan.CreateSessionName(info.szDlzh,info.nQsid,info.nDlyybid,info.nDlfs);
    }
}
