/*
 * Registers the account, login and message-center views with the view manager at init, then
 * answers string-keyed actions and web-page calls from the host app. tdxSetModuleActions and
 * tdxSetModuleWebCall pick a branch by key or function name and return "#ProcessED#" or
 * "#NoProcess#" to tell the caller whether the request was taken. Third-party login types 310, 311
 * and 320 run from tdxGetSfdlToken through DoSfdl. The web callback listener is cached in a
 * weak-ref cache under a generated mark, and that same mark travels to the auth screen. mContext
 * is shared by every handler and is swapped for the main activity once "CopyFileFinish" arrives.
 * The lazily built controllers are kept in fields and reused across calls.
 */
package com.syvitix.tdxxxzxModule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxXxzxIn;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidNew.wxapi.QQAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBShareActivity;
import com.syvitix.tdxMsgZx.MsgClickContentView;
import com.syvitix.tdxMsgZx.MsgContentWebView;
import com.syvitix.tdxMsgZx.MsgDylmEditView;
import com.syvitix.tdxMsgZx.MsgNoticeView;
import com.syvitix.tdxMsgZx.MsgZxContentScrollView;
import com.syvitix.tdxUtil.tdxConvertEmojiWithStr;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxZcInterfaceUtil;
import com.syvitix.yht.UICXGgTxViewController;
import com.syvitix.yht.UICxGgTxView;
import com.syvitix.yht.UIDyTxView;
import com.syvitix.yht.UIGrzlView;
import com.syvitix.yht.UIOneKeyRegisterView;
import com.syvitix.yht.UISetGgTxView;
import com.syvitix.yht.UISetPsswordView;
import com.syvitix.yht.UISetZxDyView;
import com.syvitix.yht.UISfUnbindView;
import com.syvitix.yht.UIYhtGhzcView;
import com.syvitix.yht.UIYhtGrzxViewV2;
import com.syvitix.yht.UIYhtLoginView;
import com.syvitix.yht.UIYhtLoginViewCtroller;
import com.syvitix.yht.UIYhtLoginViewEx;
import com.syvitix.yht.UIYhtLoginViewExCtroller;
import com.syvitix.yht.UIYhtWdscView;
import com.syvitix.yht.UIYhtXgmmView;
import com.syvitix.yht.UIYhtXgsjhView;
import com.syvitix.yht.UIYhtZcView;
import com.syvitix.yht.UIYhtZhglView;
import com.syvitix.yht.tdxSystemTxView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Registered with tdxAppFuncs as "tdxXXZXModule" during init, so one instance holds the context,
 * core reference and controllers for all later calls.
 */
public class tdxXxzxMoudleInterface implements tdxModuleInterface {
    /**
     * Passed together with SCOPE into AuthInfo when the Weibo SDK is installed on
     * "CopyFileFinish".
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * A single comma-separated permission list, joined from literals at compile time.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    /**
     * Starts as the init context; replaced by the main activity on "CopyFileFinish" when one
     * exists, so the later startActivity calls launch from that activity.
     */
    private Context mContext;
    /**
     * Kept from init and read only to fetch the main activity.
     */
    private ITdxAppCoreInterface mTdxAppCoreIn;
    private int mWEIBOSDKMODE;
    /**
     * Created on the first "WxLogin" action or the first type 310 login, then reused by both
     * paths.
     */
    private UIYhtLoginViewExCtroller mUIYhtLoginViewExCtroller = null;
    /**
     * Replaced by a new controller on every token login while SSGG is 1.
     */
    private UIYhtLoginViewCtroller mYhtLoginViewCtroller = null;
    /**
     * Built once by QueryModuleInterface; the same object is returned on every later query.
     */
    private ITdxXxzxIn mTdxXxzxIn;
    /**
     * Created on the first stock-subscription query and shared by all later queries.
     */
    private UICXGgTxViewController mGgTxViewController;

    @Override
    public void tdxModuleInit(ITdxAppCoreInterface pCore, Context pContext) {
        mContext = pContext;
        mTdxAppCoreIn = pCore;
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxXXZXModule", this);
        // 登录
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDL, UIYhtLoginView.class);
        // The service login ID and the LOGIN ID registered next both open the same extended login
        // view.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL, UIYhtLoginViewEx.class);
        // Level2 登录 (系统设置 登陆Level2账号)
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_LOGIN, UIYhtLoginViewEx.class);
        // 注册
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC, UIYhtZcView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH, UIYhtGhzcView.class);
        // 修改密码
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTXGMM, UIYhtXgmmView.class);
        // 修改手机号
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTXGSJH, UIYhtXgsjhView.class);
        // 账户管理
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZHGL, UIYhtZhglView.class);
        // 我的订阅
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDYTX, UIDyTxView.class);
        // 消息推送  设置个股tx
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTSZGGTX, UISetGgTxView.class);
        //查询个股提醒
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTCXGGTX, UICxGgTxView.class);
        // 消息推送 栏目订阅
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZXDY, UISetZxDyView.class);
        // 个人资料
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTGRZL, UIGrzlView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTSFUNBIND, UISfUnbindView.class);
        // (消息中心)订阅消息 编辑
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_MSGDYLMEDIT, MsgDylmEditView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_MSGZX, MsgZxContentScrollView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCLICKVIEW, MsgClickContentView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_NOTICE, MsgNoticeView.class);
        // 账户中心
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTGRZX, UIYhtGrzxViewV2.class);
        //我的收藏
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTWDSC, UIYhtWdscView.class);
        //咨询页面，用于web加载
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW, MsgContentWebView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER, UIOneKeyRegisterView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETPWD, UISetPsswordView.class);
        // 系统消息
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTXTTX, tdxSystemTxView.class);

        // The phone-bind view ID reuses the registration view class registered above.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_PHONEBIND, UIYhtZcView.class);
    }

    @Override
    public void tdxModuleExit(Context pContext) {
    }

    @Override
    public String tdxQueryModuleInfo(Context pContext, String pQueryVal, String pQueryCond,
                                     Object pObj) {
        // Reports every query as not handled.
        return "#NoProcess#";
    }

    @Override
    public String tdxSetModuleActions(Context pContext, String pKey, String pSet,
                                      Object pObj, tdxActionResultListener l) {
        String lsRet = "#NoProcess#";
        if (pKey.equalsIgnoreCase("CopyFileFinish")) {
            // Falls back to the init context when no main activity exists yet.
            if (mTdxAppCoreIn.getMainActivity() != null) {
                mContext = mTdxAppCoreIn.getMainActivity();
            }
            // Runs token login before the Weibo SDK install below.
            LoginYhtByToken();
            // 微博分享

            int nWeiboShareFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("WEIBOSDKMODE", 0);
            // WEIBOSDKMODE defaults to 0, which skips the install; any positive value installs the
            // SDK with the configured app key.
            if (nWeiboShareFlag > 0) {
                String szAppidWB = tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDXLWB", "YOUR_WEIBO_APP_KEY");
                WbSdk.install(mContext, new AuthInfo(mContext, szAppidWB, REDIRECT_URL, SCOPE));
            }
        } else if (pKey.equals("QueryMsgCount")) {
            lsRet = "#ProcessED#";
            QueryMsgCount();
        } else if (pKey.equals("WxLogin")) {
            lsRet = "#ProcessED#";
            if (mUIYhtLoginViewExCtroller == null) {
                mUIYhtLoginViewExCtroller = new UIYhtLoginViewExCtroller(mContext);
            }
            mUIYhtLoginViewExCtroller.WxLogin();
        } else if (pKey.equals("MORE_FXDWB")) {
            lsRet = "#ProcessED#";
            // pSet carries the image path. When it is null or empty, no screen opens, but the key
            // still reports handled.
            String pStaticImageList = pSet;
            if (pStaticImageList != null && !pStaticImageList.isEmpty()) {
                Intent lvIntent = new Intent();
                lvIntent.setClass(mContext, WBShareActivity.class);
                lvIntent.putExtra("PicPath", pStaticImageList);
                lvIntent.putExtra("GGType", true);
                tdxAppFuncs.getInstance().getMainActivity().startActivity(lvIntent);
            }
        } else if (pKey.equals("shareToWB")) {
            // pSet must be a JSON object whose fields are copied into the intent as extras.
            // Malformed JSON is only logged, and no activity starts.
            Intent lvIntent = new Intent();
            lvIntent.setClass(tdxAppFuncs.getInstance().getMainActivity(), WBShareActivity.class);
            try {
                JSONObject lvShareObj = new JSONObject(pSet);
                tdxStaticFuns.JsonAdd2Intent(lvShareObj, lvIntent);
                tdxAppFuncs.getInstance().getMainActivity().startActivity(lvIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (pKey.equals("ClearSsggToken")) {
            // The token is overwritten with an empty string rather than removed, so later reads of
            // KEY_TOKEN get "". commit() writes synchronously.
            SharedPreferences lvSharedPreferences =
                    mContext.getSharedPreferences("SHARED_YHT",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor lvEdtior = lvSharedPreferences.edit();
            lvEdtior.putString("KEY_TOKEN", "");
            lvEdtior.commit();
        }
        return lsRet;
    }

    @Override
    public String tdxSetModuleWebCall(Context pContext, String tdxFuncName, String tdxFuncParam, final String tdxCallBack, final String tdxPageID,
                                      final tdxModeuleWebCallListener l) {
        if (TextUtils.isEmpty(tdxFuncName)) {
            return "#NoProcess#";
        } else if (TextUtils.equals("tdxGetSfdlToken", tdxFuncName)) {
            try {
                // optInt yields 0 when "AType" is missing, and DoSfdl starts nothing for 0.
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                int atype = theJsonParam.optInt("AType");
                JSONObject jsonObject = new JSONObject();
                // With a listener, the page's call details are packed into the JSON handed to
                // DoSfdl, and the listener is cached under the same generated mark so the reply
                // can find it. Without a listener, "{}" is passed.
                if (l != null) {
                    String theIsSend = GenTdxSendMark(tdxPageID);
                    jsonObject.put("szCallBackKey", theIsSend);
                    jsonObject.put("tdxFuncName", tdxFuncName);
                    jsonObject.put("tdxFuncParam", tdxFuncParam);
                    jsonObject.put("tdxCallBack", tdxCallBack);
                    jsonObject.put("tdxPageID", tdxPageID);

                    tdxAppFuncs.getInstance().SetWeakRefCache(theIsSend, l);
                }
                // The boolean from DoSfdl is ignored.
                DoSfdl(atype, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (TextUtils.equals("tdxFirstRegWithBind", tdxFuncName)) {
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                String szYzm = jsonObject.optString("YZM");
                String szPhone = jsonObject.optString("Phone");
                String szOpenID = jsonObject.optString("OpenID");
                // This branch reads the key "Atype" (lowercase t), not the "AType" read by
                // tdxGetSfdlToken.
                final int nAtype = jsonObject.optInt("Atype");
                final String szNickName = jsonObject.optString("NickName");
                // A fresh util per call. Its listener first reports the registration result to the
                // page, then links the third-party account.
                tdxZcInterfaceUtil mtdxZcInterfaceUtil = new tdxZcInterfaceUtil(mContext);
                mtdxZcInterfaceUtil.SetTdxZcInterfaceUtilListener(new tdxZcInterfaceUtil.OnTdxZcInterfaceUtilListener() {
                    @Override
                    public void OnTdxZcInterfaceUtil(int nErrFlag, String szResult, Object obj) {
                        if (l != null) {
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, nErrFlag, szResult, "RESULT");
                        }
                        // The link request is sent whatever nErrFlag says. 311, 310 and 320 choose
                        // the QQ, WeChat and Weibo message keys; any other type links nothing.
                        if(nAtype == 311){//qq
                            tdxAppFuncs.getInstance().GetMsgServiceManager().PULconnectAccount("SM_SFDLCTROLLER_GETZHCONNECT_QQ",
                                    "", tdxConvertEmojiWithStr.getEmojiStr(szNickName), "" + nAtype,
                                    szOpenID, "", "", "", "1", tdxConvertEmojiWithStr.getEmojiStr(szNickName), "", GenServiceSendID());
                        }else if(nAtype == 310){//微信
                            tdxAppFuncs.getInstance().GetMsgServiceManager().PULconnectAccount("SM_SFDLCTROLLER_GETZHCONNECT_WX",
                                    "", tdxConvertEmojiWithStr.getEmojiStr(szNickName), "" + nAtype,
                                    szOpenID, "", "", "", "1", tdxConvertEmojiWithStr.getEmojiStr(szNickName), "", GenServiceSendID());
                        }else if(nAtype == 320){//微博
                            tdxAppFuncs.getInstance().GetMsgServiceManager().PULconnectAccount("SM_SFDLCTROLLER_GETZHCONNECT_XLWB",
                                    "", tdxConvertEmojiWithStr.getEmojiStr(szNickName), "" + nAtype,
                                    szOpenID, "", "", "", "1", tdxConvertEmojiWithStr.getEmojiStr(szNickName), "", GenServiceSendID());
                        }
                    }
                });
                // The nickname goes through getEmojiStr before registration, the same conversion
                // the link request applies.
                mtdxZcInterfaceUtil.ProcessZc(szYzm, szPhone, szOpenID, nAtype, tdxConvertEmojiWithStr.getEmojiStr(szNickName));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (TextUtils.equals("tdxYhtTokenLogin", tdxFuncName)) {
            tdxZcInterfaceUtil mtdxZcInterfaceUtil = new tdxZcInterfaceUtil(mContext);
            mtdxZcInterfaceUtil.SetTdxZcInterfaceUtilListener(new tdxZcInterfaceUtil.OnTdxZcInterfaceUtilListener() {
                @Override
                public void OnTdxZcInterfaceUtil(int nErrFlag, String szResult, Object obj) {
                    if (l != null) {
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, nErrFlag, szResult, "RESULT");
                    }
                }
            });
            // The page's parameter string is passed unchanged as the second argument, with mode 1.
            // The outcome reaches the page through the listener above.
            mtdxZcInterfaceUtil.webToYhtLogin("", tdxFuncParam, 1);
            return "#ProcessED#";
        }
        return "#NoProcess#";
    }

    /**
     * Only types 311 (QQ activity), 310 (WeChat controller) and 320 (Weibo activity) start a
     * login. They reset the SFDL "isBind" flag to false and return true. Any other type returns
     * false and leaves the preferences untouched.
     */
    protected boolean DoSfdl(int atype, String pCallKey) {
        Intent lvIntent;
        boolean lbRet = false;
        if (atype == 311) {
            lvIntent = new Intent(mContext,
                    QQAuthActivity.class);
            // The callback key goes along as an extra, so the auth screen can return its result to
            // the waiting page.
            lvIntent.putExtra("SFDLCallBackKey", pCallKey);
            mContext.startActivity(lvIntent);
        } else if (atype == 310) {
            // WeChat login goes through the shared controller instead of an intent, and it gets
            // the same callback key.
            if (mUIYhtLoginViewExCtroller == null) {
                mUIYhtLoginViewExCtroller = new UIYhtLoginViewExCtroller(mContext);
            }
            mUIYhtLoginViewExCtroller.WxLogin(pCallKey);
        } else if (atype == 320) {
            lvIntent = new Intent(mContext,
                    WBAuthActivity.class);
            lvIntent.putExtra("SFDLCallBackKey", pCallKey);
            mContext.startActivity(lvIntent);
        } else {
            return lbRet;
        }
        // The reset is written after the login screen is started.
        SharedPreferences lvSharedPreferences = mContext.getSharedPreferences(
                "SFDL", Context.MODE_PRIVATE);
        SharedPreferences.Editor lvEdtior = lvSharedPreferences.edit();
        lvEdtior.putBoolean("isBind", false);
        lvEdtior.commit();
        lbRet = true;
        return lbRet;
    }


    @Override
    public Object QueryModuleInterface() {
        if (mTdxXxzxIn == null) {
            mTdxXxzxIn = new ITdxXxzxIn() {
                @Override
                public void CMSGetStockSubscribes(QueryGGTXCallBackListener l) {
                    if (mGgTxViewController == null) {
                        mGgTxViewController = new UICXGgTxViewController(mContext);
                    }
                    // The listener is set before the query starts. Each call replaces the previous
                    // listener on the shared controller, so only the latest caller gets results.
                    mGgTxViewController.setQueryGGTXCallBackListener(l);
                    mGgTxViewController.CMSGetStockSubscribes();
                }
            };
        }
        return mTdxXxzxIn;
    }

    /**
     * First pushes the configured HQYSM notice to the root view when it is non-empty, then logs in
     * by token only when SSGG equals 1.
     */
    private void LoginYhtByToken() {
        String szHqySm = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQYSM", "行情由示例公司提供");
        // Guards against a null config value, so the length check below can't throw.
        if (szHqySm == null) {
            szHqySm = "";
        }
        if (szHqySm.length() > 0) {
            tdxParam pTdxParam = new tdxParam();
            pTdxParam.setTdxParam(0, 3, szHqySm);
            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_HQYSM, pTdxParam);
        }
        // SSGG 开启时用令牌登录
        int lvSsgg = tdxAppFuncs.getInstance().GetQsCfgIntHQ("SSGG", 0);
        if (lvSsgg == 1) {
            mYhtLoginViewCtroller = new UIYhtLoginViewCtroller(mContext);
            if (mYhtLoginViewCtroller != null) {
                mYhtLoginViewCtroller.LoginYhtByToken();
            }
        }
    }

    /**
     * Sends nothing unless the send manager exists and the login is OK. It reads the saved tab
     * string, turns it into a JSON array with one column ID per kept tab in saved order, and
     * requests the message counts for those IDs.
     */
    private void QueryMsgCount() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null ||
                !tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
            return;
        }
        try {
            tdxSharedReferences lvSharedReferences = new tdxSharedReferences(mContext);
            ArrayList<MsgZxContentScrollView.DylmTabInfo> mVisitionInfoList = GetMsgShareReferences(lvSharedReferences.getStringValue("msg_contenzx"));
            // No request goes out when parsing yields null or no kept tabs.
            if (mVisitionInfoList == null || mVisitionInfoList.size() == 0) {
                return;
            }
            // 创建一个Json数组对象
            JSONArray array = new JSONArray();
            // 收集各栏目的ID
            if (mVisitionInfoList != null) {
                for (int i = 0; i < mVisitionInfoList.size(); i++) {
                    array.put(mVisitionInfoList.get(i).mColId);
                }
            }
            String content = array.toString();
            tdxAppFuncs.getInstance().GetMsgServiceManager().CMSQueryMsgCount("XXZX_QUERYMSGCOUNT", content, "0", tdxAppFuncs.getInstance().GetRootView().GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries are split on ";" and fields on ":". An entry needs at least five fields, and field 2
     * is a visibility flag. Entries whose flag parses to 1 are dropped. If field 2 or 4 fails to
     * parse, the entry is kept with 0 and 4. For example, "A:B:0:C:2;X:Y:1:Z:3;" keeps only A. The
     * method returns null for an empty string or for one without any ";".
     */
    private ArrayList<MsgZxContentScrollView.DylmTabInfo> GetMsgShareReferences(String msgTitle) {
        ArrayList<MsgZxContentScrollView.DylmTabInfo> mVisitionInfoList = null;
        if (!msgTitle.isEmpty() && msgTitle.contains(";")) {
            mVisitionInfoList = new ArrayList<MsgZxContentScrollView.DylmTabInfo>();
            // The limit -1 keeps trailing empty pieces; the isEmpty check below skips them.
            String[] tabinfo = msgTitle.split(";", -1);
            for (int i = 0; i < tabinfo.length; i++) {
                String itemArray = tabinfo[i];
                if (!itemArray.isEmpty() && itemArray.contains(":")) {
                    String[] infoArray = itemArray.split(":", -1);
                    if (infoArray.length >= 5) {
                        MsgZxContentScrollView.DylmTabInfo info;
                        try {
                            int nVisition = Integer.valueOf(infoArray[2]);
                            if (nVisition == 1)
                                continue;
                            // An unparsable field 4 throws after field 2 parsed, so the fallback
                            // replaces the parsed flag with 0.
                            info = new MsgZxContentScrollView.DylmTabInfo(infoArray[0], infoArray[1], nVisition, infoArray[3], Integer.valueOf(infoArray[4]));
                        } catch (Exception e) {
                            info = new MsgZxContentScrollView.DylmTabInfo(infoArray[0], infoArray[1], 0, infoArray[3], 4);
                        }
                        mVisitionInfoList.add(info);
                    }
                }
            }
        }
        return mVisitionInfoList;
    }

    /**
     * Returns -1 when no message service manager exists; otherwise the ID comes from the manager,
     * with this module passed in.
     */
    public int GenServiceSendID() {
        return tdxAppFuncs.getInstance().GetMsgServiceManager() == null ? -1 : tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this);
    }

    private synchronized String GenTdxSendMark(String tdxMark) {
        if (tdxMark == null)
            tdxMark = "";
        tdxMark = "__@@tdxOemSend@@" + System.currentTimeMillis() + ":" + tdxMark;
        try {
            // An interrupted sleep is ignored, and the mark is returned anyway.
            Thread.sleep(1);
        } catch (InterruptedException ex) {
        }
        return tdxMark;
    }
}
