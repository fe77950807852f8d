package com.syvitix.Control;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIFrameworkIn;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.UTFFileHandler;
import com.syvitix.tdxUtil.ZipUtil;
import com.syvitix.tdxUtil.tdxClearCacheDir;
import com.syvitix.tdxUtil.tdxFileOp;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWebViewCtroller extends tdxTxInterface implements IRegWebInterface
{
    private static HashMap<String, tdxWebViewCtroller> mWebViewCtrollerMap;
    private tdxTxOnConnListener mConnListener;
    private ITdxWebViewInterface mtdxWebView = null;
    private Context mContext = null;
    private Handler mHandler = null;
    private OnOpenNativeModuleListener mOnOpenNativeModuleListener = null;
    private OnSubModuleViewMsgListener mOnSubModuleViewMsgListener = null;
    private String mJyCcFzTitle = "我的持仓";
    private boolean mbInHostSpeedTest = false;

    private ITdxAppCoreInterface mAppCoreIn;

    private tdxSessionMgrProtocol mTheSessionMgrProtocol;
    private HashMap<String, tdxWebCallListener> mWebCallListenerMap;

    public interface tdxWebCallListener{
        void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult);
    }

    /**
     * 当网页调用JS函数 tdxFuncCall(tdxMark, tdxFuncName, tdxFuncParam, tdxCallBack) 时会调用到此函数
     * 此函数用于方法网页调用的参数并将结果返回。
     * @param tdxFuncName 功能名
     * @param tdxFuncParam 功能参数
     * @param tdxCallBack 网页回调JS
     * 当业务处理后请执行 AnsJsResult 将结果返回给网页调用。
     * @param tdxPageID JS发送页面的ID
     * @param l 结果回调监听，可为空
     */
    @TargetApi(19)
    public void TdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, final tdxWebCallListener l){
        if(TextUtils.isEmpty(tdxFuncName)) return;
        if (mtdxWebView != null) {
            String strResult = mtdxWebView.SetWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, new tdxModuleInterface.tdxModeuleWebCallListener() {
                @Override
                public void onCallBackListener(String tdxPageID, String tdxFuncName, String tdxCallBack, int nErrFlag, String tdxResult, String tdxResultKEY){
                    if(nErrFlag == 0)
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,tdxResultKEY,tdxResult), l);
                    else
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrFlag,tdxResult), l);
                }
            });
            //功能已由网页组件处理则直接返回
            if(TextUtils.equals(strResult, "#ProcessED#")){
                return ;
            }
        }

        if(tdxFuncName.equals("tdxEnumWebCallFuncs")){
            tdxWebCallInfo.getInstance().LoadTdxWebCallInfo();
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"WebcallInfo",tdxWebCallInfo.getInstance().GetWebCallInfo()), l);
        }else if (tdxFuncName.equalsIgnoreCase("tdxOpenUrl")) {
            DoTdxOpenUrl(tdxFuncName, tdxFuncParam, tdxCallBack,tdxPageID, l);
        } else if (tdxFuncName.equalsIgnoreCase("tdxOpenNativeModule")) {
            if (mOnOpenNativeModuleListener != null)
                mOnOpenNativeModuleListener.OnOpenNativeModule(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
            else DoOpenNativeModule(tdxFuncName, tdxFuncParam, tdxCallBack,tdxPageID, l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxSubModuleViewMsg")){
            if(mOnSubModuleViewMsgListener != null)
                mOnSubModuleViewMsgListener.OnSubModuleViewMsg(tdxFuncName, tdxFuncParam, tdxCallBack,tdxPageID);
        } else if(tdxFuncName.equalsIgnoreCase("tdxEnumTradeAcc")) {
            String szResult = tdxAppFuncs.getInstance().QueryModuleInfo("query_enumtradeacc", null);
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxCalendarEvent")){
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","tdxAddCalendarEvent", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if (szResult != null && szResult.equals("0")) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, szParam1, szParam2), l);
                    }
                }
            });
        } else if (tdxFuncName.equalsIgnoreCase("tdxLoginTrade")) {
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                int nHosttype = jsObj.optInt("HostType");
                int nJyLoginSwitchFlag = jsObj.optInt("SwitchFlag");
                Bundle data = new Bundle();
                String szFundAccount = jsObj.optString("FundAccount","");
                String szAccount = jsObj.optString("Account","");

                if(!TextUtils.isEmpty(szFundAccount)) {
                    data.putString("FundAccount", szFundAccount);
                    data.putInt("ReplaceViewFlag", jsObj.optInt("ReplaceViewFlag", 0));
                }

                if (!TextUtils.isEmpty(szAccount)) {
                    data.putString("yhxxdlzh", szAccount);
                }
                data.putInt("NeedCallBack", jsObj.optInt("NeedCallBack"));
                data.putInt("JudgeLoginStat", jsObj.optInt("JudgeLoginStat", 0));

                if(jsObj.optInt("AddAccount",0) != 0)
                    data.putInt("JudgeLoginStat",1);

                data.putInt("JyLoginSwitchFlag", nJyLoginSwitchFlag);
                data.putInt("yhxxdlfs", nHosttype);
                String szWebViewCtrollerKey = GenTdxSendMark(tdxPageID);
                String szParam = CreateWebCallJsonParam(szWebViewCtrollerKey, tdxFuncName, tdxCallBack, tdxPageID);

                mWebViewCtrollerMap.put(szParam, this);
                if (l != null) {
                    data.putString("jyloginedaction", "oemlogin");
                    data.putString("jyloginedparam", szParam);
                    jsObj.put("jyloginedaction", "oemlogin");
                    jsObj.put("jyloginedparam", szParam);
                    
                    mWebCallListenerMap.put(szWebViewCtrollerKey, l);
                } else {
                    data.putString("jyloginedaction", "weblogin");
                    data.putString("jyloginedparam", szParam);
                    jsObj.put("jyloginedaction", "weblogin");
                    jsObj.put("jyloginedparam", szParam);
                }

                if(jsObj.optInt("yhxxdlfs") == 99) {
                    String szDlzh = jsObj.optString("yhxxdlzh");
                    int nQsid = jsObj.optInt("yhxxqsid");
                    int nYybid = jsObj.optInt("yhxxyybid");
                    nHosttype = jsObj.optInt("yhxxdlfs");

                    data.putString("yhxxdlzh", szDlzh);
                    data.putInt("yhxxdlfs", nHosttype);
                    data.putInt("yhxxqsid", nQsid);
                    data.putInt("yhxxyybid", nYybid);
                    data.putInt("yhxxdllx", jsObj.optInt("yhxxdllx"));

                    final String szSession = szDlzh + "_" + nQsid + "_" + nYybid + "_" + nHosttype;
                    if(tdxAppFuncs.getInstance().QueryModuleInfo("query_jylogin","99").equals("1") &&
                            !tdxAppFuncs.getInstance().QueryModuleInfo("query_curjyzjzhbysession", szSession).isEmpty())
                    {
                        tdxAppFuncs.getInstance().SetModuleActions("CurZhInfo",szSession, this);
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,"Already login"), l);
                    }else {
                        final UIViewBase loginSilenceView = UIViewManage.CreateViewBase(mContext, 1376452608, data);
                        if (loginSilenceView != null)
                        {
                            loginSilenceView.setBundleData(data);
                            loginSilenceView.InitView(mHandler, mContext);
                            loginSilenceView.SettdxLoginSilenceResultListener(new UIViewBase.tdxLoginSilenceResultListener() {
                                @Override
                                public void OnLoginResult(int nErrFlag, String szErrMsg) {
                                    if(nErrFlag == -1)
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, -1, tdxResultInfoUtil.getErrorRetunInfo(-1,szErrMsg), l);
                                    else AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,szErrMsg), l);
                                    loginSilenceView.ExitView();
                                }
                            });
                        }
                    }
                } else {
                    tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxLoginTrade", tdxStaticFuns.Bundle2Json(data).toString(), new tdxModuleInterface.tdxActionResultListener() {
                        @Override
                        public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                            switch (szResult) {
                                case "UnLockJySuc":
                                case "UnLockJyCancel":
                                case "LoginCallBack":
                                case "RegCallBack":
                                    try {
                                        JSONObject jsonObject = new JSONObject(szParam1);
                                        String retInfo = jsonObject.optString("retInfo");
                                        String callback = jsonObject.optString("callback");
                                        if (mtdxWebView != null)
                                            mtdxWebView.loadUrl("javascript:" + callback + "(" + retInfo + ")");
                                        if (l != null && !callback.equals("OnTdxTradeLoginOK")) {
                                            int errCode = jsonObject.optInt("state");
                                            l.onCallBackListener(tdxPageID, tdxFuncName, 0, tdxResultInfoUtil.getErrorRetunInfo(errCode, retInfo));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxBjzb")) {
            if(mtdxWebView.GetOwnerView() != null)
                mtdxWebView.GetOwnerView().TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
        } else if (tdxFuncName.equalsIgnoreCase("tdxCloseView")) {
            if(mtdxWebView.GetOwnerView() != null)
                mtdxWebView.GetOwnerView().TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
        } else if (tdxFuncName.equalsIgnoreCase("tdxToolSendData") || tdxFuncName.equalsIgnoreCase("tdxDatePickerInit")){
            if(mtdxWebView.GetOwnerView() != null)
                mtdxWebView.GetOwnerView().TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
        }else if (tdxFuncName.equalsIgnoreCase("tdxSetHqggJyBsData")) {
            tdxAppFuncs.getInstance().SetHqggJyBSData(tdxFuncParam);
        } else if (tdxFuncName.equalsIgnoreCase("tdxCallTel")) {
            App theApp = (App) mContext.getApplicationContext();
            theApp.tdxWebInvokingJavaFunction(tdxAppFuncs.getInstance().getMainActivity(),tdxFuncName,tdxFuncParam);
        }
        else if (tdxFuncName.equalsIgnoreCase("tdxGetLocation")) {
            App theApp = (App) mContext.getApplicationContext();
            String szLocationResult= theApp.tdxWebInvokingJavaFunction(mContext,tdxFuncName,tdxFuncParam);
            if(szLocationResult.isEmpty()){
                tdxAppFuncs.getInstance().ToastTs("获取地址位置失败(请确认GPS是否已开启)");
            }else {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szLocationResult, l);
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxJumpPage")) {
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String strItemID = jsObj.optString("JumpPageID","");
                if(strItemID != null && !strItemID.isEmpty()){
                    tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(strItemID);
                    if(theItemInfo != null){
                        if(theItemInfo.IsFrameItem()
                                || (theItemInfo.mParantItemInfo != null
                                && theItemInfo.mParantItemInfo.IsFrameItem())){//一级按钮
                            if(theItemInfo.IsFrameItem()){
                                UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                                theBottomBar.onClickImgBtn(theItemInfo.mstrID,true);//切换菜单到一级决定页
                            }else {
                                UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                                Bundle thedata = new Bundle();
                                int nFirstNo = theItemInfo.mParantItemInfo.mChildList.indexOf(theItemInfo);
                                thedata.putInt("firstgn",nFirstNo);//二级栏目对应
                                thedata.putString("InitItemID",theItemInfo.mstrID);//初始加载页面ID
                                theBottomBar.onClickImgBtn(theItemInfo.mParantItemInfo.mstrID,thedata,true);//切换到二级菜单页
                            }
                        }
                        else if(theItemInfo.mParantItemInfo != null
                                && theItemInfo.mParantItemInfo.mParantItemInfo != null
                                && theItemInfo.mParantItemInfo.mParantItemInfo.IsFrameItem()){//二级按钮
                            UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                            Bundle thedata = new Bundle();
                            int nFirstNo = theItemInfo.mParantItemInfo.mParantItemInfo.mChildList.indexOf(theItemInfo.mParantItemInfo);
                            thedata.putInt("firstgn",nFirstNo);
                            thedata.putString("InitItemID",theItemInfo.mstrID);//初始加载页面ID
                            theBottomBar.onClickImgBtn(theItemInfo.mParantItemInfo.mParantItemInfo.mstrID,thedata,true);//切换到二级菜单页
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxOpenJyFunc")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxOpenJyFunc", tdxFuncParam, null);
        } else if (tdxFuncName.equalsIgnoreCase("tdxHideTopBar")) {
            tdxAppFuncs.getInstance().GetUILayoutManage().SetShowTopBar(false);
        } else if (tdxFuncName.equalsIgnoreCase("tdxQuitTrade")) {
            tdxAppFuncs.getInstance().SetModuleActions("QuitTrade", tdxFuncParam,this);
        } else if (tdxFuncName.equalsIgnoreCase("tdxOpenPwdDialog")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxOpenPwdDialog", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult != null && szResult.equals("0")){
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,szParam1,szParam2), l);
                    }else {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,szParam1,szParam2), l);
                    }
                }
            });
        } else if (tdxFuncName.equalsIgnoreCase("tdxIsTradeLocked")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxIsTradeLocked", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                  AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "1", 1, "", 0,"Locked", szResult), l);
                }
            });
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetPulTdxID")) {
            MsgServiceManager.YhtZhInfo yhtZhInfo = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo();
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() && yhtZhInfo!=null && !yhtZhInfo.mszTdxId.isEmpty()) {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "TDXID", yhtZhInfo.mszTdxId), l);
            } else {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",0,"",0,new JSONArray().put("TDXID")).toString(), l);
            }
       } else if (tdxFuncName.equalsIgnoreCase("tdxBottomBarVisibility")) {
            try {
                JSONObject jsonObj = new JSONObject(tdxFuncParam);
                int nVisibility = jsonObj.optInt("VisibilityFlag");
                if(nVisibility == 1)
                    tdxAppFuncs.getInstance().GetUILayoutManage().SetShowBottomBar( true);
                else  tdxAppFuncs.getInstance().GetUILayoutManage().SetShowBottomBar( false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("ReturnToSuperior")) {
            Message msg = new Message();
            msg.what = 1342177300;
            msg.arg1 = 1;
            tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
        }
        else if (tdxFuncName.equalsIgnoreCase("tdxGetZxgList")) {
            String szZxgInfo =  tdxAppFuncs.getInstance().GetZxgInfo();

            try {
                JSONArray zxgJsonArr = new JSONArray(szZxgInfo);
                JSONArray keyJson = new JSONArray();
                keyJson.put("ZQSETCODE");
                keyJson.put("ZQCODE");
                keyJson.put("ZQNAME");

                JSONArray resultJsonArr = tdxResultInfoUtil.getCorrectReturnInfo(0,"",zxgJsonArr.length(),"",0,keyJson);

                for(int i=0;i<zxgJsonArr.length();i++)
                {
                    resultJsonArr.put(zxgJsonArr.getJSONArray(i).put(""));//每行末尾追加一个空字段
                }

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, resultJsonArr.toString(), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetRegTel")) {
            String szBindPhone=tdxAppFuncs.getInstance().QueryModuleInfo("tdxGetRegTel", "");
            String szYhtPhone = "";
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() !=null) {
                    szYhtPhone = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone;
            }

            JSONArray jsonKey = new JSONArray();
            jsonKey.put("REGTEL");
            jsonKey.put("YHTTEL");
            jsonKey.put("YHTLOGINFLAG");

            JSONArray jsonValue = new JSONArray();
            jsonValue.put(szBindPhone);
            jsonValue.put(szYhtPhone);
            jsonValue.put((tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())?1:0);

            String result = tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, jsonKey, jsonValue);
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, result, l);
        } else if (tdxFuncName.equalsIgnoreCase("tdxYhtLogin")) {
            int yhtLoginMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTLOGINMODE", 0);
            if (yhtLoginMode == 1) {//使用跳转模式
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("YHTLOGIN");
                tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
            } else {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "GRZLYHTDL");
                msg.what = 1342177281;
                msg.arg1 = 1661140992;
                msg.arg2 = 2;
                msg.setData(data);
                tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxYhtQuit")){
            tdxAppFuncs.getInstance().GetRootView().ExitDeviceOffline(new RootView.tdxExitDeviceOfflineListener() {
                @Override
                public void OnExitDeviceOffline(int nErrNo, String szCont) {
                    if(nErrNo == 0)
                    {
                        tdxAppFuncs.getInstance().SetSSGGFlag(false);
                        tdxAppFuncs.getInstance().SetSSMGFlag(false);

                        tdxParam param = new tdxParam();
                        param.setTdxParam(0,0,"0");
                        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(268464170,param);
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"1",1,"",0,"result",szCont), l);
                    }
                    else {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrNo,szCont), l);
                    }
                }
            });

            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                int nCleanZxgInfoFlag = theJsonParam.optInt("CleanZxgInfo");
                if(nCleanZxgInfoFlag == 1) {
                    //清空自选股信息
                    tdxAppFuncs.getInstance().GetRootView().OnYhtStateChangeSimple(false,"");

                    tdxAppFuncs.getInstance().tdxFuncCall(mContext, "", "tdxCleanZxgInfo", "", new tdxWebCallListener() {
                        @Override
                        public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
                            tdxLogOut.e("zzy",tdxResult);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxFlushJYLockTime")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFlushJYLockTime", "", null);
        } else if(tdxFuncName.equalsIgnoreCase("tdxXgslReq")){
            String szWebViewCtrollerKey = tdxPageID;
            try {
                if(l != null) {
                    szWebViewCtrollerKey = GenTdxSendMark(tdxPageID);
                    mWebCallListenerMap.put(szWebViewCtrollerKey, l);
                }
                String szSendMark = CreateHqTqlJsonParam(tdxFuncName,tdxFuncParam,tdxCallBack,szWebViewCtrollerKey);
                mTheSessionMgrProtocol.SendHqReq("XGSLREQ", tdxFuncParam, szSendMark, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetYhtZhInfo")) {
            SharedPreferences sharedPref = mContext.getSharedPreferences("SHARED_YHTINFO", 0);
            String szKeyJson = sharedPref.getString("YhtLoginInfoKey","");
            String szValueJson = sharedPref.getString("YhtLoginInfoValue","");

            String jsCont = "";
            try {
                JSONArray keyJson = new JSONArray(szKeyJson);
                JSONArray valueJson = new JSONArray(szValueJson);

                keyJson.put("Level2LimitsDays");
                String strL2Limits = mAppCoreIn.FindModuleInterfaceByName("tdxFrameworkModule").tdxQueryModuleInfo(mContext,"GetLevel2Limits","",null);
                valueJson.put(strL2Limits);

                jsCont = tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, keyJson, valueJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int nErrFlag = 0;
            if(szKeyJson.isEmpty()) {
                jsCont = tdxResultInfoUtil.getErrorRetunInfo(-1, "");
                nErrFlag = -10001;
            }

            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, nErrFlag, jsCont, l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxOpenDialog"))
        {
            openDialog(tdxFuncParam, l);
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxChangeMainAccType")){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int hostType = jsobj.optInt("HostType");
                tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo",hostType+"",this);
            } catch (JSONException e) {
                tdxAppFuncs.getInstance().ToastTs("参数格式有误！");
            }
        }
        else if((tdxFuncName.equalsIgnoreCase("tdxChangeCurAcc"))){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String szSession = jsobj.optString("SessionID");
                tdxAppFuncs.getInstance().SetModuleActions("CurZhInfo",szSession,this);
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,""),l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if( tdxFuncName.equalsIgnoreCase("tdxConfirmPay")){
            tdxAppFuncs.getInstance().SetModuleActions("tdxConfirmPay",tdxFuncParam,null);
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxReFetchGDDM")){
            JSONObject jsobj = null;
            try {
                jsobj = new JSONObject(tdxFuncParam);
                String szSession = jsobj.optString("SessionID","");

                tdxAppFuncs.getInstance().SetModuleActions("ReFetchGDDM", szSession, new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(szResult);
                            int flag = jsonObject.optInt("errCode",-1);
                            String szErrorInfo = jsonObject.optString("result","");
                            if(flag == 0)
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, flag, tdxResultInfoUtil.getErrorRetunInfo(0,""), l);
                            else
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-10001,szErrorInfo), l);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxManipulateData")){
            tdxAppFuncs.getInstance().SetModuleActions("tdxManipulateData",tdxFuncParam,new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult.equals("1"))
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"1", 1, "", 0, "RESULT", szParam1), l);
                }
            });
        }
        else if(tdxFuncName.equals("tdxWebKeyboardElves")){
            String szParam = tdxFuncParam + "|" +tdxPageID;
            tdxAppFuncs.getInstance().SetModuleActions("WEBKEYBOAEDELVES",szParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    String szSetCode;
                    String szCode;
                    String szName = "";
                    String szPageId ;
                    String[] szData = szResult.split("\\|", -1);
                    if(szData != null && szData.length >= 2) {
                        szSetCode = szData[0];
                        szCode = szData[1];
                        szPageId = szData[2];
                        if (szData.length >= 3)
                            szName = szData[3];

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("SETCODE", szSetCode);
                            obj.put("CODE", szCode);
                            obj.put("NAME", szName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        AnsJsResult(szPageId, tdxFuncName, tdxCallBack, 0, obj.toString(),l);
                    }
                }

            });
        }
        else if(tdxFuncName.equals("tdxWebKeyboardElvesSell")){
            String type = "";
            String szJyPageID = "";
            try {
                JSONObject obj = new JSONObject(tdxFuncParam);
                type = obj.getString("TYPE");
                szJyPageID = obj.getString("JyPageID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String szParam = type + "|" + tdxPageID + "|" + szJyPageID;

            tdxAppFuncs.getInstance().SetModuleActions("WEBKEYBOAEDELVESSELL",szParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    String szGddm;
                    String szCode;
                    String szGpmc;
                    String nSetCode;
                    String szPageId ;
                    String[] szData = szResult.split("\\|", -1);
                    if(szData != null && szData.length >= 2) {
                        szGddm = szData[0];
                        szCode = szData[1];
                        szGpmc = szData[2];
                        nSetCode = szData[3];
                        szPageId = szData[4];

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("GDDM", szGddm);
                            obj.put("SETCODE", nSetCode);
                            obj.put("NAME", szGpmc);
                            obj.put("CODE", szCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AnsJsResult(szPageId, tdxFuncName, tdxCallBack, 0, obj.toString(),l);
                    }
                }
            });

        }
        else if(tdxFuncName.equals("tdxShareInstall"))
        {
            if(tdxFuncParam != null) {
                try {
                    final JSONObject obj = new JSONObject(tdxFuncParam.toString());
                    obj.getString("id");//模板ID
                    obj.getString("data");//Json字符串
                    obj.optInt("StorageType");
                    tdxAppFuncs.getInstance().SetModuleActions("Zxing_Zb_Share", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                        @Override
                        public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult.toString(), l);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(tdxFuncName.equals("tdxQueryZbIsInstall"))
        {
            if(tdxFuncParam != null){
                tdxAppFuncs.getInstance().SetModuleActions("zb_is_install", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult.toString(), l);
                    }
                });
            }
        }
        else if(tdxFuncName.equals("tdxOpenPDF"))
        {
            int nUsePDFJSFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("UsePDFJS", 0);
            if(nUsePDFJSFlag == 1){
                try {
                    JSONObject jsonObject = new JSONObject(tdxFuncParam);
                    JSONObject paramObj = jsonObject.optJSONObject("OpenParam");
                    if(paramObj != null){
                        String szUrl = paramObj.optString("File");
                        if(!TextUtils.isEmpty(szUrl)){
                            String szOpenName = jsonObject.optString("OpenName");
                            JSONObject jsobj = new JSONObject();
                            try {
                                String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/tdx-pdfjs/web/viewer.html?file=" + toURLEncoded(szUrl);

                                jsobj.put("OpenName", szOpenName).put("OpenUrl", szXwUrl);
                                if(tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxX5Webview") != null)
                                    jsobj.put("OpenType", "X5WebView");
                                else
                                    jsobj.put("OpenType", "native");
                                tdxAppFuncs.getInstance().tdxFuncCall("","tdxOpenUrl",jsobj.toString(),null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("permission","android.permission.WRITE_EXTERNAL_STORAGE");
                    theJsonParam.put("permissionName","存储");
                    tdxAppFuncs.getInstance().tdxFuncCall(mContext,"","tdxCheckPermission",theJsonParam.toString(), new tdxWebCallListener() {
                        @Override
                        public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
                            if(nErrFlag == 0)
                                DoDownloadAndOpenPDF(tdxFuncParam, tdxCallBack,tdxPageID, l);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(tdxFuncName.equals("tdxOpenShare"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("tdxOpenShare", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                   if(szResult != null && szResult.equals("0")){
                       AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,""), l);
                   }else {
                       AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo((tdxTransfersDataTypeUtil.GetParseInt(szResult, -1)),szParam1), l);
                   }
                }
            });
        }
        else if(tdxFuncName.equals("tdxJymxClickItem"))
        {
            tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(1342177446, tdxFuncParam,"",0L);
        }
        else if(tdxFuncName.equals("tdxLevel2ForFree"))
        {
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null){
                String szLevel2Acc =  tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH;
                try {
                    JSONObject jsonObj = new JSONObject(tdxFuncParam);
                    String szU_no = jsonObj.optString("L2Account");
                    if(szLevel2Acc.isEmpty() && !szU_no.isEmpty() ){
                        tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH = szU_no;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", 0);
            String strToken = sharedPrefs.getString("KEY_SMTOKEN","");

            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0,3,strToken);
            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(8245, theParam);


        }else if (tdxFuncName.equals("tdxGetServFile")) {
            try {
                JSONObject theParamJson = new JSONObject(tdxFuncParam);
                theParamJson.put("tdxCallBack",tdxCallBack);
                theParamJson.put("tdxPageId",tdxPageID);
                mTheSessionMgrProtocol.SendTaapiServiceReq("HQSession","tdxGetServFile", theParamJson.toString(), this, mtdxWebView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxJumpQsTrade"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("tdxJumpQsTrade",tdxFuncParam,null);
        }
        else if(tdxFuncName.equals("tdxQsSwicth")) {
            Message msg = new Message();
            msg.what = 1342177281;
            msg.arg1 = 1897005056;
            msg.arg2 = 2;

            ITdxUIViewBase.tdxCreatorListener theCreatorListener = new ITdxUIViewBase.tdxCreatorListener() {
                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if(szMsgId == null || szMsgId.isEmpty())
                        return;
                    try {
                        String szQsName = new JSONObject(strMsg).optString("tradeqsname","");

                        if(szMsgId.equals("ChooseQSResult")){
                            String strResult = String.format("[[0,\"\",0,\"\",1,\"\"],[\"%s\"],[],[\"%s\"]]", "tradeqsname", szQsName);
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, strResult,null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            msg.obj = theCreatorListener;
            Bundle data = new Bundle();
            data.putString("tdxItemInfo", "Deafult");
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
        else if(tdxFuncName.equals("tdxSdxCheckUp")) {
            tdxAppFuncs.getInstance().SetModuleActions("sdx_checkup", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {

                    SdxCheckUpResult(tdxFuncName, tdxCallBack, tdxPageID, l, szResult, szParam1, szParam2);
                }
            });
        }
        else if(tdxFuncName.equals("tdxWebGetCacheData"))
        {
            JSONObject jsObj = null;
            try {
                jsObj = new JSONObject(tdxFuncParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String key = jsObj.optString("WebCacheKey", "");
            String nCacheDate = (String)  tdxAppFuncs.getInstance().GetWebCacheDataMap().get(key);

            if(nCacheDate != null && !nCacheDate.isEmpty()){
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,nCacheDate.toString(), l);
            }else{
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"[]", l);
            }

        }else if(tdxFuncName.equals("tdxWebSetCacheData"))
        {
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String key = jsObj.optString("WebCacheKey","");
                String value = jsObj.optString("WebCacheValue","");
                tdxAppFuncs.getInstance().SetWebCacheDataMap(key,value);
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"1", l);
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"0", l);
            }
        }
        else if(tdxFuncName.equals("tdxSdxCheckUpResult")) {
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                final String result = jsObj.optString("checkSdxResult", "");
                final String resultData = jsObj.optString("return198", "");
                int isBack = jsObj.optInt("isBack");
                if (isBack == 1){
                    tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(1342177300);
                }
                tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                            mtdxWebView.GetOwnerView().SendNotify(1342177451,result,resultData,0L);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"0", l);
            }
        }
        else if(tdxFuncName.equals("tdxLoginSdxCheckUp"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("sdx_login_checkup", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    SdxCheckUpResult(tdxFuncName,tdxCallBack,tdxPageID,l,szResult,szParam1,szParam2);
                }
            });
        }
        else if(tdxFuncName.equals("tdxSetTopbarTitle")) {
            if(tdxAppFuncs.getInstance().GetViewManage() != null && tdxAppFuncs.getInstance().GetViewManage().GetTopBar() != null){
                try {
                    JSONObject jsobj = new JSONObject(tdxFuncParam);
                    String szTitle = jsobj.optString("Title","");
                    String szSubTitle =  jsobj.optString("SubTitle","");

                    tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SetToolBarText(szTitle);
                    if(szSubTitle != null && !szSubTitle.isEmpty()){
                        if(szTitle != null && !szTitle.isEmpty() && szTitle.length() >= 7){
                            szTitle = szTitle.substring(0,6) + "...";
                        }
                        tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SetSubToolBarText(szTitle +"\r\n"+ szSubTitle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(tdxFuncName.equals("tdxSetTopbarJyTitle")) {
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String szTitle =  jsobj.optString("Title","");
                tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SetJyTitleV2(szTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxChangeSkin")){
            String szSkinDir = "";
            boolean fromWeb = false;
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                szSkinDir = jsonObject.optString("SkinDir");
                fromWeb = jsonObject.optBoolean("FromWeb", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(!TextUtils.isEmpty(szSkinDir)) {
                tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
                theSharedReference.putValue("curskin", szSkinDir);
                tdxAppFuncs.getInstance().SetSkinFlag(szSkinDir);

                tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16898, szSkinDir);

                tdxAppFuncs.getInstance().ReLoadSdcardPictureInfo();

                UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
                if (topbar != null)
                    topbar.ResetView();

                UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                if (botbar != null)
                    botbar.ResetView();

                tdxAppFuncs.getInstance().GetUILayoutManage().ResetColor();

                tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();

                if (fromWeb) {
                    tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxChangeSkin", "", null);
                }

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0, "切换成功"), l);
            }
        }else if(tdxFuncName.equals("tdxOpenAutoSync")){
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                int nFLag = jsonObject.optInt("OpenFlag");
                tdxAppFuncs.getInstance().GetRootView().SetAutoSyncFlag(nFLag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxSyncData")){
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                String szOperType = jsonObject.optString("OperType");
                String szOperkind = jsonObject.optString("OperKind");
                String szMergeFlag = jsonObject.optString("MergeFlag");
                int nMergeFlag = tdxTransfersDataTypeUtil.GetParseInt(szMergeFlag,0);
                int rc = tdxAppFuncs.getInstance().GetRootView().SetSyncOper(szOperType, szOperkind, nMergeFlag,new RootView.TdxSelfStockSyncListener() {
                    @Override
                    public void OnSelfStockSyncListener(int nErrNo, String szErrMsg) {
                        if(nErrNo == 0)
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,"操作成功"), l);
                        else AnsJsParamErr(tdxPageID,tdxFuncName,tdxCallBack, String.format("操作失败"));
                    }
                });
                if(rc <= 0){
                    String szErrorInfo = "";
                    if((rc == 0) ||  (rc == -1)){
                        szErrorInfo = String.format("操作符(%s)不支持", szOperType);
                    }else if(rc == -2){
                        szErrorInfo = String.format("请先登录一户通");
                    }

                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,szErrorInfo), l);
                }else {
                    Toast.makeText(mContext, "请求发送成功", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxBackUpData")){
            String szPubPath = tdxAppFuncs.getInstance().GetUserDataPath();
            // Get path for the file on external storage.  If external
            // storage is not currently mounted this will fail.
            String szBackUpPath = Environment.getExternalStorageDirectory() + "/Android/" +
                    mContext.getPackageName() + "/backup/";
            File file = new File(szBackUpPath);
            if (!file.exists()) {
                file.mkdir();
            }
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int type = jsobj.optInt("OperType");
                if(type == 0){
                    //备份文件
                    String[] szPathArr = new String[2];
                    szPathArr[0] = "syscfg/PriGS.dat";
                    szPathArr[1] = "user/user_guest";

                    long flag = tdxFileOp.fileToZip(szPathArr, new File(szPubPath).getPath() + File.separator, szBackUpPath + "backup.zip");
                    if(flag == -1L){
                        Toast.makeText(mContext, "备份失败,没找到需要备份的文件", Toast.LENGTH_SHORT).show();
                        String errorRetunInfo = tdxResultInfoUtil.getErrorRetunInfo(-1, "备份失败");
                        szPubPath = tdxCallBack;
                        AnsJsResult(tdxPageID, tdxFuncName, szPubPath, 0, errorRetunInfo, l);
                    } else {
                        Toast.makeText(mContext, "备份成功，文件存放于" + file.getAbsolutePath() + "目录下", Toast.LENGTH_SHORT).show();
                        String errorRetunInfo = tdxResultInfoUtil.getErrorRetunInfo(0, "备份成功");
                        szPubPath = tdxCallBack;
                        AnsJsResult(tdxPageID,tdxFuncName, szPubPath, 0,errorRetunInfo,l);
                    }

                }else{
                    final File backFile = new File(szBackUpPath + "backup.zip");
                    if(!backFile.exists()){
                        Toast.makeText(mContext,"您还没有备份哦！",Toast.LENGTH_SHORT).show();
                        String errorRetunInfo = tdxResultInfoUtil.getErrorRetunInfo(-1, "没有备份文件");
                        szPubPath = tdxCallBack;
                        AnsJsResult(tdxPageID, tdxFuncName, szPubPath, 0, errorRetunInfo, l);
                    }else {
                        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                        dialog.setMessage("从本地恢复将会覆盖当前数据，您确定要恢复？");
                        final String s = szPubPath;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int flag = tdxFileOp.deCompress(backFile.getAbsolutePath(), s);
                                if(flag == 0) {
                                    Toast.makeText(mContext, "恢复成功！", Toast.LENGTH_SHORT).show();
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0, "恢复成功"), l);
                                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(8249,null);
                                } else{
                                    Toast.makeText(mContext, "恢复失败！", Toast.LENGTH_SHORT).show();
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0, "恢复失败"), l);
                                }
                            }
                        });
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.show();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equals("tdxGetEncryptAcc")) {
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String encryptString = jsobj.optString("EncryptString");
                int type = jsobj.optInt("EncryptType");
                String encryptedString = tdxStaticFuns.getEncryptedString(type, encryptString);

                if(TextUtils.isEmpty(encryptedString))
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取失败"), l);
                else  AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "EncryptedString", encryptedString), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxGetUIConfigInfo"))
        {
            String nSdxZdyId = "";
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                nSdxZdyId = jsonObject.optString("ItemID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(nSdxZdyId != null && !nSdxZdyId.isEmpty()){
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(nSdxZdyId);
                if (theItemInfo != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("ID", theItemInfo.mstrID);
                        object.put("Title", theItemInfo.mstrTitle);
                        object.put("Type", theItemInfo.mstrType);
                        object.put("RunTag", theItemInfo.mstrRunTag);
                        object.put("RunParam", theItemInfo.mstrRunParam);
                        object.put("PreIf", theItemInfo.mstrPreIf);

                        String theJsonParam = object.toString();
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, theJsonParam, l);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    tdxAppFuncs.getInstance().ToastTs("ID未知");
                }
            }else
                tdxAppFuncs.getInstance().ToastTs("ItemID入参错误（null）");
        }
        else  if(tdxFuncName.equals("tdxAddZXG"))
        {
            try {
                JSONObject jsonObject= new JSONObject(tdxFuncParam);
                JSONArray theStkInfo = jsonObject.getJSONArray("StkInfo");//[["17","38","50572"]];
                String szGroupFz = jsonObject.optString("GroupName");//分组ID

                if(szGroupFz == null || szGroupFz.equals("ZXG_ALL"))//默认
                    szGroupFz = "";

                tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
                theMsg.SetParam(szGroupFz);
                theMsg.SetParam(theStkInfo);
                tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxGetZxgFzInfo")){
            JSONObject theJsonResult = new JSONObject();

            int nCurIndex = 0;//默认当前页面为 第一页
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
            String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

            JSONArray theJsonFzArray = new JSONArray();
            JSONObject theAllFzJson = new JSONObject();

            JSONObject theAllFzJson1 = new JSONObject();//增加交易持仓分组

            mJyCcFzTitle = tdxAppFuncs.getInstance().GetQsCfgStringHQ("JYWDCCFZTITLE","我的持仓");
            int mSupJyCcfzFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("JYWDCCFZ",0);//默认不支持
            try {
                theAllFzJson.put("Name","全部");
                theAllFzJson.put("GroupName","ZXG_ALL");

                if(mSupJyCcfzFlag == 1) {
                    theAllFzJson1.put("Name", mJyCcFzTitle);
                    theAllFzJson1.put("GroupName", "JY_WDCC");
                }
            } catch (JSONException e) {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取自选股分组信息异常"), l);
                return;
            }
            try {
                //组合自选股分组信息
                JSONArray theZdyFzArray = new JSONArray();
                theZdyFzArray.put(theAllFzJson);
                if(mSupJyCcfzFlag == 1) {
                    theZdyFzArray.put(theAllFzJson1);
                }
                if (szJs.isEmpty()) {
                    szJs = "[]";
                }
                JSONArray theszJsArray = new JSONArray(szJs);
                for(int a = 0;a < theszJsArray.length();a++) {
                    JSONObject theszJsStr = theszJsArray.optJSONObject(a);
                    theZdyFzArray.put(theszJsStr);
                }

                int nNum = theZdyFzArray.length();

                String szCurGroupID = "";
                tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn, "tdxFrameworkModule");
                if(theModuleIn != null)
                {
                    szCurGroupID = theModuleIn.tdxSetModuleActions(mContext, "tdxGetZxgFzInfo", "", null,null);
                }

                for (int i1 = 0; i1 < nNum; i1++) {
                    JSONObject theFzJson =  (JSONObject) theZdyFzArray.get(i1);
                    String szGroupId = theFzJson.optString("GroupName","");

                    if(TextUtils.equals(szGroupId, szCurGroupID))//寻找当前自选股分组ID
                        nCurIndex = i1;

                    theJsonFzArray.put(theFzJson);
                }
            }catch (Exception e){ //因特殊原因信息获取不到异常处理
                try {
                    theJsonResult.put("tdxZxgFz",theJsonFzArray);//自选股分组信息
                    theJsonResult.put("CurNo",0);//当前组，

                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"Result",theJsonResult.toString()), l);
                } catch (JSONException e2) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取自选股分组信息异常"), l);
                }
            }

            try {
                theJsonResult.put("tdxZxgFz",theJsonFzArray);//自选股分组信息
                theJsonResult.put("CurNo",nCurIndex);//当前组，

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"Result",theJsonResult.toString()), l);
            } catch (JSONException e) {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取自选股分组信息异常"), l);
            }
        } else  if(tdxFuncName.equals("tdxOpenSearchDialog")) {
            tdxAppFuncs.getInstance().SetModuleActions("openpyxgdialog", "", this);
        } else  if(tdxFuncName.equals("tdxStartRecording")) {
            final int AUDIOMODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("AUDIOMODE", 1);
            if(AUDIOMODE == 1){
                try {
                    JSONObject jsonObject = new JSONObject(tdxFuncParam);
                    String mStartWithNoView = jsonObject.optString("StartWithNoView");
                    String mStopRecord = jsonObject.optString("StopRecord");
                    if(mStartWithNoView.trim().isEmpty() && mStartWithNoView == null
                            && mStopRecord.trim().isEmpty() && mStopRecord == null){
                        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam, null);
                    }else if(mStartWithNoView.equals("1")){
                        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam,
                                new tdxModuleInterface.tdxActionResultListener() {
                                    @Override
                                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                    int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                    if(nErrCode == 0)
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "", szParam1), l);
                                    else
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                                 }
                                });
                    }else if(mStopRecord.equals("1")){
                        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam,null);
                    }else{
                        if(mAppCoreIn != null) {
                            tdxModuleInterface iTdxUIFrameworkIn = mAppCoreIn.FindModuleInterfaceByName("tdxFrameworkModule");
                            if (iTdxUIFrameworkIn != null) {
                                ITdxUIFrameworkIn theItdxUiFrameIn = (ITdxUIFrameworkIn) iTdxUIFrameworkIn.QueryModuleInterface();
                                theItdxUiFrameIn.tdxStartBDRecord(mtdxWebView.GetOwnerView(), new tdxModuleInterface.tdxActionResultListener() {
                                    @Override
                                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                        int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                        if(nErrCode == 0)
                                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "Result", szParam1), l);
                                        else
                                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(AUDIOMODE == 0){
                tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam,
                        new tdxModuleInterface.tdxActionResultListener() {
                            @Override
                            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                if(nErrCode == 0)
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "Result", szParam1), l);
                                else
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                            }
                        });
            }else if(AUDIOMODE == 2){
                tdxAppFuncs.getInstance().SetModuleActions("tdxAliRecordMODULE", "tdxStartRecording", tdxFuncParam,
                        new tdxModuleInterface.tdxActionResultListener() {
                            @Override
                            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                if(nErrCode == 0)
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "Result", szParam1), l);
                                else
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                            }
                        });
            }
        } else  if(tdxFuncName.equals("SetStatusBarState")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","SetStatusBarState",tdxFuncParam,null);
        } else  if(tdxFuncName.equals("SetNotice")) { //设置通知(通用)
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","SetNotice",tdxFuncParam,null);
        } else  if(tdxFuncName.equals("StartScan")) { //启动扫码(通用)
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","StartScan",tdxFuncParam,null);
        } else  if(tdxFuncName.equals("tdxGotoAccountCenter")) { //进入客户中心
            tdxAppFuncs.getInstance().SetModuleActions("tdxGotoAccountCenter",tdxFuncParam,null);
        } else if (tdxFuncName.equals("tdxGotoTradeMark")){
            final int szPhoneCheckMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0);
            if(szPhoneCheckMode == 2) {
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                if (theItemInfo == null)
                    tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                else
                    tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
            }else {
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "GRZL");
                data.putInt("fromtoyhtlogin",1);

                Message msg = new Message();
                msg.obj = new LoginTradeListener(tdxPageID, tdxFuncName, l);
                msg.what = 1342177281;

                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0) == 2) {
                    msg.arg1 = 1897070592;
                    data.putString("tdxItemInfo", "GRZL");
                } else
                    msg.arg1 = 1661206528;

                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        } else if (tdxFuncName.equals("tdxGetTradeMarkInfo")){
            tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn, "tdxFrameworkModule");
            String szBindPoneNo = theModuleIn.tdxSetModuleActions(mContext, "tdxGetTradeMarkInfo", null, null,null);
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"RESULT",tdxAppFuncs.getInstance().genMachineInfo("",szBindPoneNo)), l);
        } else if (tdxFuncName.equals("tdxOperateWebData")){
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                int saveFlag = jsObj.optInt("SaveGetFlag");//保存或获取标志
                String szKey = jsObj.optString("Key");
                String szValue = jsObj.optString("Value");

                tdxSharedReferences sharedPref = new tdxSharedReferences(mContext, "WebViewData");

                if (saveFlag == 0)
                {// 保存
                    sharedPref.putValue(szKey, szValue);
                }
                else
                {//获取
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(0, "",1, "", 0,szKey,sharedPref.getStringValue(szKey)), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equals("tdxGetXTSet")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxGetXTSet", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
                }
            });
        } else if  (tdxFuncName.equals("tdxSetXTSet"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("tdxSetXTSet",tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
                }
            });
        } else if  (tdxFuncName.equals("tdxGetYhtTx")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxGetYhtTx", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
                }
            });
        } else if (tdxFuncName.equals("tdxSetCustomNavIcon")){ // 设置个性化导航
            tdxAppFuncs.getInstance().SetModuleActions("tdxSetCustomNavIcon", tdxFuncParam, null);
        }
        else if(tdxFuncName.equals("tdxXmlBlockInfo")){
            int rc = -1;
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String theOpenParam = jsObj.optString("OpenParam");//打开参数

                String szWebViewCtrollerKey = tdxPageID;
                if(l != null){
                    szWebViewCtrollerKey = GenTdxSendMark(tdxPageID);
                    mWebCallListenerMap.put(szWebViewCtrollerKey, l);
                }
                String szSendMark = CreateHqTqlJsonParam(tdxFuncName,tdxFuncParam,tdxCallBack,szWebViewCtrollerKey);
                rc = mTheSessionMgrProtocol.SendHqReq("HQREQ_XMLBLOCK", theOpenParam, szSendMark, this);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(rc != 1){
                AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, "发送请求失败");
            }
        }else if(tdxFuncName.equals("tdxQCHC")){
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("清除成功")), l);
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxOpenJySwitchAcc")) {
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int szHostType = jsobj.optInt("HostType");
                OpenJySwitchAcc(szHostType, tdxFuncName, tdxCallBack,tdxPageID, l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxSet2FAAuthinfo")){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String AuthInfo = jsobj.optString("AuthInfo");

                if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("Set2FAAuthInfo");
                    theMsg.SetParam(AuthInfo);
                    mtdxWebView.GetOwnerView().SendCallBackMsg(theMsg.GetMsgObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxSet2FAAuthMode")){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String szAuthInfo = jsobj.optString("AuthInfo");
                String szAuthMode = jsobj.optString("AuthMode");

                if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("Set2FAAuthMode");
                    theMsg.SetParam(szAuthInfo);
                    theMsg.SetParam(szAuthMode);
                    mtdxWebView.GetOwnerView().SendCallBackMsg(theMsg.GetMsgObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("OpenZSKH")){
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName,null,null);
        }else if(tdxFuncName.equals("tdxRegRadioWeb")){
            IRadioWebManageInterface theRadioManageIn =  tdxAppFuncs.getInstance().GetRadioWebManager();
            if(theRadioManageIn != null){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String strOperCallBack = theJsonParam.optString("OperCallBack");

                    if(theRadioManageIn.RegisterRadioweb(this, strOperCallBack)) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("注册成功")), l);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("注册失败"));
        }else if(tdxFuncName.equals("tdxRadioOper")){
            IRadioWebManageInterface theRadioManageIn =  tdxAppFuncs.getInstance().GetRadioWebManager();
            if(theRadioManageIn != null){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String szOperType = theJsonParam.optString("OperType");//操作字
                    String szOperParam = theJsonParam.optString("OperParam");//操作参数

                    if(theRadioManageIn.SendRadioWebOper(this, szOperType, szOperParam)) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("操作成功")), l);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("操作失败"));
        }else if(tdxFuncName.equals("tdxDownloadHelper")){//启动外部下载过程

                tdxAppFuncs.getInstance().SetModuleActions("download_helper", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "" , 1, "", 0, "RESULT",szParam1), l);
                    }
                });

        }else if(tdxFuncName.equals("tdxDownloadHelperProgress")){//查询外部下载组件
            tdxAppFuncs.getInstance().SetModuleActions("download_helper_progress", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "" , 1, "", 0, "RESULT",szParam1), l);
                }
            });
        }else if(tdxFuncName.equals("tdxDownloadHelperProgress")){
            tdxAppFuncs.getInstance().SetModuleActions("download_helper_progress", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "" , 1, "", 0, "RESULT",szParam1), l);
                }
            });
        } else if(tdxFuncName.equalsIgnoreCase("tdxGetPicBase64")){
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName,tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult!= null && szResult.equals("1"))
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szParam1), l);
                    }else
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", -1, "", 0, "", szParam1), l);
                    }
                }
            });
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxOpenPictures"))
        {
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName, tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult!= null && szResult.equals("1"))
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szParam1), l);
                    }else
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", -1, "", 0, "", String.format("未知错误.")), l);
                    }
                }
            });
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxMemorySize"))
        {
            String result = tdxAppFuncs.getInstance().getTotalMemory();
            try{
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int szMemoryFlag = jsobj.optInt("MemoryFlag");
                if(szMemoryFlag == 1)//可用内存
                   result = tdxAppFuncs.getInstance().getAvailMemory();

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", result), l);
            }catch (Exception e )
            {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("解析错误.")), l);
            }
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxRegNotification"))//注册页面
        {
            try {
                JSONObject theJsonObjParam = new JSONObject(tdxFuncParam);
                String szNotificationName = theJsonObjParam.optString("NotificationName");
                String szCallBackName = theJsonObjParam.optString("OperCallBack");

                if( tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this,szNotificationName,szCallBackName)) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("注册成功.")), l);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("注册失败"));
        }else if(tdxFuncName.equalsIgnoreCase("tdxPostNotificationName")){//发送页面消息
            try {
                JSONObject theJsonObjeParam = new JSONObject(tdxFuncParam);
                String szNotificationName = theJsonObjeParam.optString("NotificationName");
                if( tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(this,szNotificationName,tdxFuncParam)){
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("发送消息成功.")), l);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("发送消息失败"));
        } else if(tdxFuncName.equalsIgnoreCase("tdxStatusBarHeight")) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("StatusBarHeight", getStatusBarHeight(mContext));
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", obj.toString()), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetQrqmInfo")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", tdxFuncName, tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if (szResult.equals("0"))
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szParam1), l);
                    else AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-10001, szParam1), l);//szParam1 = 错误串
                }
            });
        } else if(tdxFuncName.equalsIgnoreCase("tdxGetLocalFile")){
            String strCurUrl = mtdxWebView.getUrl();
            String strFilePath = "";
            if(strCurUrl != null && !strCurUrl.isEmpty()){
                String theFile = GetLocalHtmlFileName(strCurUrl);
                strFilePath = theFile.substring(0, theFile.lastIndexOf("/"));
            }

            if(strFilePath != null && !strFilePath.isEmpty()){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String strReadFileName = theJsonParam.optString("FileName");

                    if(strReadFileName != null && !strReadFileName.isEmpty()){
                        String strFullName = strFilePath + "/" + strReadFileName;
                        //如果包含tlibs 用当前主的目录
                        if(strReadFileName.contains("/tlibs/")
                        ||strReadFileName.contains("/libs/")){
                            String strHtmlRoot = strFilePath.substring(0, strFilePath.indexOf("/app/"));
                            String strTmpFile = strReadFileName.replace("../", "");
                            strFullName = strHtmlRoot + "/" + strTmpFile;
                        }

                        String strCont;
                        File f = new File(strFullName);
                        if(f.exists()) {
                            InputStream inputStream = UTFFileHandler.getInputStreamWithoutBom(strFullName, "");
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                            StringBuffer stringBuffer = new StringBuffer();
                            String line, temp;
                            while ((line = bufferedReader.readLine()) != null) {
                                temp = EncodingUtils.getString(line.getBytes("utf-8"), "utf-8");
                                stringBuffer.append(temp);
                                stringBuffer.append("\n");
                            }

                            strCont = stringBuffer.toString();
                        }
                        else {
                            strCont = tdxAppFuncs.getInstance().GetRootView().GetLocalFile(strFullName, "tdxZipHtml", true);
                        }

                        String szJsFunc = "javascript:" + tdxCallBack + "('" + tdxPageID + "',"+"'"+ tdxFuncName +"',0,'" + Base64.encodeToString(strCont.getBytes(), Base64.NO_WRAP) + "')";
                        mtdxWebView.loadUrl(szJsFunc);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxRegWebBackFunc")) {//网页里注册回调
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String strBackFunc = theJsonParam.optString("BackFunc");//回调函数

                if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SetWebBackFunc");
                    theCallBackMsg.SetParam(strBackFunc);
                    mtdxWebView.GetOwnerView().SendCallBackMsg(theCallBackMsg.GetMsgObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxQueryStkInfo")){
            final JSONObject theJson = new JSONObject();
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                final String szCode = theJsonParam.optString("Code");
                final String szName = theJsonParam.optString("Name");
                if(szCode != null && !szCode.isEmpty()){
                    theJson.put("m_szCode", szCode);//查询的关键字
                    theJson.put("m_nOffset", "0");//查询的偏移
                    theJson.put("m_cWantCount", "30");//需要的结果数目
                    theJson.put("m_bRestrict", "1");
                    theJson.put("m_bFindByClass", "1");

                    theJson.put("m_bFindSHSZ", "1");
                    theJson.put("m_bFindQH", "1");
                    theJson.put("m_bFindHK", "1");
                    theJson.put("m_bFindMG", "1");
                    theJson.put("m_bFindALLOTHER", "1");

                    mTheSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL", theJson.toString(), new ITdxHqRecCallBack() {

                        /**
                         * 处理行情返回结果数据
                         * @param theRecObj 回调对象
                         * @param nErrFlag 行情接口返回的错误标识 = 0(代表返回正确)
                         * @param szFuncName 行情功能函数名称
                         * @param szJsonResult 行情功能数据
                         * @param szSendMark 行情发送的标识，用于关联发送时的与回调的数据
                         */
                        @Override
                        public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                            try {
                                JSONArray jsonResult = new JSONArray(szJsonResult);
                                if(jsonResult != null  && jsonResult.length() != 0)
                                {
                                    if(jsonResult.length() == 1 || szName == null || szName.isEmpty()){
                                        String itemArray = (String) jsonResult.get(0);
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack,0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"",itemArray),l);
                                    }else{
                                        for (int i = 0; i < jsonResult.length(); i++) {
                                            final String itemArray = (String) jsonResult.get(i);
                                            JSONArray itemResult = new JSONArray(itemArray);
                                            String szHqGpdmmc = itemResult.getString(2);//股票名称

                                            if(szHqGpdmmc != null && szHqGpdmmc.equalsIgnoreCase(szName)){
                                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"",itemArray),l);
                                                return;
                                            }
                                        }

                                        final String itemArray = (String) jsonResult.get(0);
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"",itemArray),l);
                                    }

                                }else
                                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"股票信息为空"),l);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"解析股票信息失败"),l);
                            }
                        }

                        @Override
                        public void exception(int nErrCode, String szErrMsg) {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, szErrMsg), l);
                        }
                    });
                }else
                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"参数错误，Code不能为空"),l);
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"参数错误处理异常"),l);
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetYhtToken")){
            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", 0);
            String strToken = sharedPrefs.getString("KEY_SMTOKEN","");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"TOKEN",strToken),l);

        }else if(tdxFuncName.equalsIgnoreCase("tdxGetYhtOID")){
            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", 0);
            String strOid = sharedPrefs.getString("KEY_OID","");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"OID",strOid),l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxDelHistTradeAcc")){
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName, tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult.equals("0"))//szResult = 0  更新数据成功
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"RESULT",szParam1), l);
                    else AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0 ,tdxResultInfoUtil.getErrorRetunInfo(-10001,szParam1),l);
                }
            });
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetLastYhtPhoneNum")){
            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", 0);
            String strSmdlzh = sharedPrefs.getString("KEY_SMDLZH","");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"RESULT",strSmdlzh),l);
        } else if (tdxFuncName.equalsIgnoreCase("ZipFile")) {
            if (!TextUtils.isEmpty(tdxFuncParam)) {
                String storageDirectory = Environment.getExternalStorageDirectory() + "/Android/" +
                        mContext.getPackageName();

                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String szSrcDir = jsObj.optString("SrcDir", "");
                    JSONArray array = new JSONArray(szSrcDir);

                    String[] srcDir = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        srcDir[i] = storageDirectory + "/" + array.optString(i);
                    }

                    final String outDir = Environment.getExternalStorageDirectory() + "/Android/" +
                            mContext.getPackageName() + "/tmp/" + System.currentTimeMillis() + ".zip";
                    ZipUtil mZip = new ZipUtil(mContext, srcDir, outDir, true, new ZipUtil.tdxZipUtilCallBackListener() {
                        @Override
                        public void onZipUtilCallBack(int resultCode, String errorInfo) {
                            if (resultCode == 0) {
                                AnsJsResult(tdxPageID,tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(resultCode,"",1,"",0,"RESULT",outDir), l);
                                //分享日志
                                chooserQQSendLog(outDir);
                            }else{
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(resultCode,errorInfo), l);
                            }
                        }
                    });
                    mZip.execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"解析参数异常"), l);
                }
            }
        } else if(tdxFuncName.equalsIgnoreCase("QCHC")){

            new tdxClearCacheDir(mContext, new tdxClearCacheDir.tdxClearCacheCallBackListener() {
                @Override
                public void ontdxClearCacheCallBack(int resultCode, String errorInfo) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(resultCode, "", 1, "", 0, "RESULT", errorInfo), l);
                }
            }).execute();


        } else if(tdxFuncName.equalsIgnoreCase("tdxLogSet")){
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                int logSetFlag = tdxTransfersDataTypeUtil.GetParseInt(jsObj.optString("LogSetFlag"));
                if(logSetFlag == 0)
                    tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json","0","Public", "LogLevel", 0);
                else if(logSetFlag == 1)
                    tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json","0","Public", "LogLevel", 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxLogGet")){
            String szLogLevel = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0","Public", "LogLevel");
            JSONObject object = new JSONObject();
            try {
                object.put("LogLevel", szLogLevel);
                AnsJsResult(tdxPageID,tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", object.toString()), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxWebSetLastingCacheData")){
            try {
                JSONObject  jsOb = new JSONObject(tdxFuncParam);
                String mSharePreKey = jsOb.optString("SharePreKey");
                if(TextUtils.isEmpty(mSharePreKey)){
                    AnsJsResult(tdxPageID,tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(-1, "", 1, "", 0, "RESULT", "入参参数异常:SharePreKey"), l);
                }else {
                    String mSharePreValue = jsOb.optString("SharePreValue");
                    SharedPreferences sharedPref = mContext.getSharedPreferences("tdxWebSetLastingCacheData", 0);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(mSharePreKey, mSharePreValue);
                    editor.commit();
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", "保存成功"), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxWebGetLastingCacheData")){
            try {
                JSONObject jsOb = new JSONObject(tdxFuncParam);
                String mSharePreKey = jsOb.optString("SharePreKey");
                if (TextUtils.isEmpty(mSharePreKey)) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", "入参参数异常:SharePreKey"), l);
                } else {
                    SharedPreferences sharedPrefs = mContext.getSharedPreferences("tdxWebSetLastingCacheData", 0);
                    String strSharePreValue = sharedPrefs.getString(mSharePreKey, "");//无数据返回""
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", strSharePreValue), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxConvertJT2FT")){
            try {
                JSONObject jsOb = new JSONObject(tdxFuncParam);
                String content = jsOb.optString("Content");
                String theszResult = tdxAppFuncs.getInstance().ConvertJT2FT(content);
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", theszResult), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxLoginSSHQBySSO")){
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szToken = theJsonParam.optString("SSO","");
                String szQSID = theJsonParam.optString("QSID","");
                if(TextUtils.isEmpty(szToken)){
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "SSO为空"), l);
                }else{
                    tdxParam theParam = new tdxParam();
                    theParam.setTdxParam(0,3,szToken);
                    theParam.setTdxParam(1,3,szQSID);
                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(8265, theParam);
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"","设置成功"), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getErrorRetunInfo(-1, String.format("参数解析异常(%s)",tdxFuncParam)), l);
            }
        } else if(tdxFuncName.equals("TdxEncryptString")) {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szPasswd = theJsonParam.optString("String", "");
                String szKey = "Key_TdxEncryptPasswd";
                tdxAppFuncs.getInstance().SetEncrptPasswd(szKey, szPasswd);

                String szResult = tdxAppFuncs.getInstance().GetEncrptPasswd(szKey, 0);
                if (szResult == null)
                    szResult = "";

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
            } catch (Exception e) {
            }
        }
        else if(tdxFuncName.equals("tdxGetCombHq"))
        {
            //组合行情请求
            if(mTheSessionMgrProtocol != null) {
                int theResult = mTheSessionMgrProtocol.SendHqReq("tdxGetCombHq", tdxFuncParam, new ITdxHqRecCallBack() {
                    /**
                     * 处理行情返回结果数据
                     * @param theRecObj 回调对象
                     * @param nErrFlag 行情接口返回的错误标识 = 0(代表返回正确)
                     * @param szFuncName 行情功能函数名称
                     * @param szJsonResult 行情功能数据
                     * @param szSendMark 行情发送的标识，用于关联发送时的与回调的数据
                     */
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        if (nErrFlag == 0) {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szJsonResult), l);
                        } else {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrFlag, szJsonResult), l);
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szErrMsg), l);
                    }
                });

                if (theResult < 0) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "发送请求失败"), l);
                }
            }
        }
        else if(tdxFuncName.equals("tdxSystemInfo")){
            try {
                JSONObject jsOb = new JSONObject(tdxFuncParam);

                jsOb.put("SystemVersion", Build.VERSION.RELEASE);
                jsOb.put("SystemModel", Build.MODEL);

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", jsOb.toString()), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxKeyboardMessage"))
        {
            if(tdxAppFuncs.getInstance().GetTdxKeyBoard() != null){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String theKeyInfo = theJsonParam.optString("keyInfo");
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().SetKeyInfo(theKeyInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetSessionInfo")) {//查询所传session地址信息
            try {
                JSONObject theJsonparam = new JSONObject(tdxFuncParam);
                String szSessionType = theJsonparam.optString("SessionType");
                String strSession = "";

                switch (szSessionType){
                    case "HQSession" :
                        strSession = "HQSession";
                        break;
                    case "HQ2Session":
                        strSession = "HQ2Session";
                        break;
                    case "FWSession":
                        strSession = tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
                        break;
                    case "JYSession":
                        strSession = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession","");
                        break;
                    case "PTSession":
                        strSession = tdxAppFuncs.getInstance().QueryModuleInfo("query_curptjysession","");
                        break;
                    case "XYSession":
                        strSession = tdxAppFuncs.getInstance().QueryModuleInfo("query_curxyjysession","");
                        break;
                }

                if(TextUtils.isEmpty(strSession)){
                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"无法相关获取信息"),l);
                }else{
                    String strResult = mTheSessionMgrProtocol.GetSessionOpt(strSession, "CurrentConnectInfoEx2");
                    if(TextUtils.isEmpty(strResult)) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "无法相关获取信息"), l);
                    }else
                        AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", ""+strResult),l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetCurNetType"))
        {
            int nNetInfo = tdxAppFuncs.getInstance().GetTdxAndroidCore().checkNetworkInfo();
            JSONObject theJsonInfo = new JSONObject();
            try {

                if(nNetInfo == 1){
                    theJsonInfo.put("NetType",1);
                }else if(nNetInfo == 2){
                    theJsonInfo.put("NetType",2);
                }else {
                    theJsonInfo.put("NetType",0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", theJsonInfo.toString()), l);
        }else if(tdxFuncName.equals("tdxGetHostSpeedTest"))
        {
            if(mbInHostSpeedTest )
            {
                return ;
            }

            mbInHostSpeedTest = true;
            if(mConnListener == null){
                mConnListener = new tdxTxOnConnListener() {
                    @Override
                    public void OnTdxTxConn(final String szSessionName, final int nReconnFlag) {
                        if(TextUtils.equals(szSessionName,"tdxGetHostSpeedTest")){
                            mbInHostSpeedTest = false;
                            tdxTx.mtdxTxEngine.UnRegistSessiononConn(mConnListener);//返回失败或成功均移除

                            if(nReconnFlag == -1) {
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "无法连接相关主站"), l);
                            }else {
                                String szLoaderInfo = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().GetSessionOpt("tdxGetHostSpeedTest","LoaderInfo");
                                if(!TextUtils.isEmpty(szLoaderInfo))
                                {
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", szLoaderInfo), l);
                                }else {
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "无法连接相关主站"), l);
                                }
                            }
                            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession("tdxGetHostSpeedTest");
                        }
                    }
                };
            }

            tdxTx.mtdxTxEngine.RegistSessionConn(mConnListener);
            try {
                new JSONObject(tdxFuncParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().ConnSession(100, "tdxGetHostSpeedTest", 0);
        }else{
            tdxAppFuncs.getInstance().SetModuleWebCall(mContext,tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID, new tdxModuleInterface.tdxModeuleWebCallListener() {
                @Override
                public void onCallBackListener(String tdxPageID, String tdxFuncName, String tdxCallBack, int nErrFlag, String tdxResult, String tdxResultKEY){
                    if(nErrFlag == 0){
                        if(!TextUtils.isEmpty(tdxResultKEY) && !TextUtils.isEmpty(tdxResult)
                                && tdxResultKEY.startsWith("[")) {
                            try {
                                JSONArray theJsonArrayKEY = new JSONArray(tdxResultKEY);
                                JSONArray theJsonValue = new JSONArray(tdxResult);

                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, theJsonArrayKEY, theJsonValue), l);
                                return;
                            } catch (JSONException e) {
                            }
                        }
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, tdxResultKEY,tdxResult), l);
                    }
                    else
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrFlag,tdxResult), l);
                }
            });
        }
    }
}
