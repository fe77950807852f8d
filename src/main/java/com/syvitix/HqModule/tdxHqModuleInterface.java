/*
 * Acts as the entry point of the quote (hq) module for the app core. tdxModuleInit must run first:
 * it stores the core interface and context, registers this object with tdxAppFuncs under
 * "tdxHqModule", creates the shared static tdxZsZxgExInfo once, maps UIViewDef ids to dialog and
 * view classes, binds a main-bar native function and initialises the custom frame tool.
 * tdxSetModuleActions handles string action keys from the core, and tdxSetModuleWebCall handles
 * function names from web pages. Web calls send quote requests through the session protocol or
 * watchlist group messages through the root view's GetJsonInfo, and report back through a
 * listener. QueryModuleInterface lazily builds one ITdxHQIn that forwards unit and zone creation
 * to the tdxHqggModule and tdxHqdgModule modules.
 */
package com.syvitix.HqModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.DialogView.SearchGgDialog;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.DialogView.SetFxmsDialog;
import com.syvitix.DialogView.SetNetDialog;
import com.syvitix.DialogView.SetParameterDialog;
import com.syvitix.DialogView.SetSkinDialog;
import com.syvitix.DialogView.SetTextSizeDialog;
import com.syvitix.DialogView.SetTimeDialog;
import com.syvitix.DialogView.SetYyszDialog;
import com.syvitix.DialogView.SetZdysDialog;
import com.syvitix.DialogView.SingleSelDialog;
import com.syvitix.DialogView.WebViewDialog;
import com.syvitix.DialogView.XtInfoDialog;
import com.syvitix.DialogView.YhfkDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.UIHqscScrollView;
import com.syvitix.View.UIPushMsgContView;
import com.syvitix.View.UITdxPushMsgListView;
import com.syvitix.View.UITdxPushMsgScrollView;
import com.syvitix.View.UITdxZdyTabEditView;
import com.syvitix.View.UIZhpmScrollView;
import com.syvitix.View.UIZhtTsBarView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxJSONObject;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.tdxZdyFrameToolManage;
import com.syvitix.tdxhqprotocolutil.tdxMpTickUtil;
import com.syvitix.zxgListView.UIZsHqZxgEditView;
import com.syvitix.zxgListView.UIZsHqZxgView;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListViewZS.UITdxZdyGuideView_ZxgEdit;
import com.syvitix.zxgListViewZSV2.UIHbHqZxgView;
import com.syvitix.zxgListViewZSV2.UIXcHqZxgView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.RootView;

/**
 * mTdxAppCoreIn and mContext are set in tdxModuleInit, the session protocol is fetched on the
 * first web call, and the search dialog field holds the dialog opened most recently. Other methods
 * dereference mTdxAppCoreIn without a null check, so init has to come first.
 */
public class tdxHqModuleInterface implements tdxModuleInterface{
    private ITdxAppCoreInterface mTdxAppCoreIn = null;
    private Context mContext = null;
    /**
     * Static counter shared by every caller of genAutoHqCtrlID. It starts at 1 and is never reset
     * here.
     */
    private static int mHqContrlID = 1;
    /**
     * Public and static so other classes can reach it. It is created on the first init only and
     * kept across later inits and after tdxModuleExit.
     */
    public static tdxZsZxgExInfo mZsZxgExInfo = null;
    /**
     * Built on the first QueryModuleInterface call and returned unchanged on every later call.
     */
    private ITdxHQIn mTdxHqIn = null;
    /**
     * Left null until tdxSetModuleWebCall first runs, then cached for the life of this object.
     */
    private tdxSessionMgrProtocol mTheSessionMgrProtocol = null;
    /**
     * Replaced by each "openpyxgdialog" action. Both "closepyxgdialog" and onPyxgActivityResult
     * act only on the latest instance, and the field is never cleared.
     */
    private SearchGgDialogV2 mtheSearchGgDialogV2 = null;
    /**
     * Returns the current value and then increments it, so the first call yields 1 and the second
     * yields 2. Past Integer.MAX_VALUE the counter wraps to negative values.
     */
    public static int  genAutoHqCtrlID(){
        return mHqContrlID++;
    }
    /**
     * mContext starts as the context passed here, but a later "CopyFileFinish" action may replace
     * it with the main activity. The name "tdxHqModule" is the key under which tdxAppFuncs stores
     * this module.
     */
    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context) {
        mContext = context;
        mTdxAppCoreIn = theAppCoreIn;
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxHqModule",this);

        // The null check keeps an existing instance and its state when init is called again.
        if(mZsZxgExInfo == null)
            mZsZxgExInfo = new tdxZsZxgExInfo(context);

        //注册对话框
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SINGLE,SingleSelDialog.class);
        // Each call binds a UIViewDef id to the class used to build that view. Several ids share
        // one class: SEARCHJJ uses SingleSelDialog, and NETSTAT, FLOWINFO and ABOUT all use
        // XtInfoDialog.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SEARCH,SearchGgDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SEARCHJJ,SingleSelDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETNET,SetNetDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETSYS,SetParameterDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETSKIN,SetSkinDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETYYSZ,SetYyszDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETZDYS,SetZdysDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETFXMS,SetFxmsDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_SETTIME,SetTimeDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_NETSTAT,XtInfoDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_FLOWINFO,XtInfoDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_ABOUT,XtInfoDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_WEBVIEW,WebViewDialog.class);
        //注册HQ控件
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL,UIHqScrollView.class);
        // HQSCROLL and WEBHQGG2 both map to UIHqScrollView. The ZSHQZXG and ZSHQZXGEDIT ids
        // registered below can be registered again by the "CopyFileFinish" action.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WEBHQGG2,UIHqScrollView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPMSCROLL,UIZhpmScrollView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL,UIHqscScrollView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_PHMSGLIST,UITdxPushMsgListView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_PHMSGSCROLL,UITdxPushMsgScrollView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_PHMSGCONT,UIPushMsgContView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG,UIZsHqZxgView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT,UIZsHqZxgEditView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XCHQZXG,UIXcHqZxgView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HBHQZXG,UIHbHqZxgView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_YHFK,YhfkDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_TEXT_SIZE,SetTextSizeDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABEDITVIEW, UITdxZdyTabEditView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZHTTSBAR,UIZhtTsBarView.class);

        //注册原生功能处理
        tdxFrameCfg.RegisterMainBarNativeFunc("ZHTINFOBAR",UIViewManage.UIViewDef.UIVIEW_VIEW_ZHTTSBAR);

        //初始化自定义框架工具
        tdxZdyFrameToolManage.InitZdxFrameTool();
    }


    /**
     * Does nothing, so the static tdxZsZxgExInfo, the class registrations and the cached fields
     * all survive module exit.
     */
    @Override
    public void tdxModuleExit(Context context) {

    }

    /**
     * Returns "#NoProcess#" for every key, so no query is handled by this module.
     */
    @Override
    public String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam) {
        return "#NoProcess#";
    }

    /**
     * Dispatches on szkey; a null key returns "#NoProcess#". "CopyFileFinish", "zxgtflag",
     * "zxgrpflag", "Zxing_Zb_Share", "zb_is_install", "SetHqZoneInfo" and the two "#Get...#" keys
     * are matched ignoring case, and the other keys must match exactly. Handled keys return "" or
     * "#ProcessED#", the two "#Get...#" keys return a description string, and unknown keys return
     * "#NoProcess#".
     */
    @Override
    public String tdxSetModuleActions(Context context, String szkey, String szResult, Object objParam,tdxActionResultListener listener) {
        if (szkey == null)
            return "#NoProcess#";
        // Switches mContext to the main activity once one exists, so later fallback views use an
        // activity context.
        if (szkey.equalsIgnoreCase("CopyFileFinish")) { //文件拷贝结束
            if(mTdxAppCoreIn.getMainActivity() != null)
                mContext = mTdxAppCoreIn.getMainActivity();
            // Only when the quote config value HQUSEZSZXGMODE is above its default of 0 are the
            // two watchlist view ids pointed at the V2 view and the edit guide view. Otherwise the
            // classes registered in init stay in place.
            if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQUSEZSZXGMODE",0) > 0){
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG,com.syvitix.zxgListViewZSV2.UIZsHqZxgView.class);
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT,UITdxZdyGuideView_ZxgEdit.class);
            }
            // Returns "#NoProcess#" even after doing its work.
            return "#NoProcess#";
        }

        // The dialog is built with an Activity. If the caller passes some other Context, the
        // stored main activity is used instead, which may be null if none has been recorded.
        if(szkey.equals("openpyxgdialog")){
            Context theUsedContext = context;
            if(!(theUsedContext instanceof Activity)){ //判断是否传的activity
                theUsedContext = tdxAppFuncs.getInstance().getMainActivity();
            }
            // When no main activity is recorded yet and the caller passed an Activity, that
            // Activity is stored. In this case theUsedContext is the same object as context.
            if(tdxAppFuncs.getInstance().getMainActivity() == null
                    && context != null
                    && context instanceof Activity){
                tdxAppFuncs.getInstance().setMainActivity((Activity)theUsedContext);
            }
            // Each open creates a new dialog with szResult as its parameter and overwrites the
            // field, so an earlier dialog can no longer be closed through "closepyxgdialog".
            mtheSearchGgDialogV2 = new SearchGgDialogV2(theUsedContext,szResult);
            mtheSearchGgDialogV2.showDialog();
            return "";
        }
        // Dismisses only the latest dialog and does nothing if none was ever opened.
        if(szkey.equals("closepyxgdialog")){
            if(mtheSearchGgDialogV2 != null)
                mtheSearchGgDialogV2.dismiss();
            return "";
        }
        // szResult goes into the bundle unchanged under "ZQINFO", and the bundle opens the
        // UIVIEW_VIEW_XSFXT main view.
        if (szkey.equals("OPENXSFXTDIALOG")) { //直接打开选样风线图
            Bundle data = new Bundle();
            data.putString("ZQINFO",szResult);
            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXT, 2, data);
            return "";
        }
        // Only shows a toast; no view is opened.
        if (szkey.equals("OPENSETPZDJVIEW")) {
            tdxAppFuncs.getInstance().ToastTs("请在对应界面直接操作");
            return "";
        }
        // Both flag keys pass szResult to the shared tdxZsZxgExInfo. The value is dropped if init
        // has not created that object.
        if (szkey.equalsIgnoreCase("zxgtflag")) {
            if(mZsZxgExInfo != null)
                mZsZxgExInfo.SetZxgTFlag(szResult);
            return "";
        }
        if (szkey.equalsIgnoreCase("zxgrpflag")) {
            if(mZsZxgExInfo != null)
                mZsZxgExInfo.SetZxgRPFlag(szResult);
            return "";
        }
        // szResult must be a JSON object holding "id" and "data"; "StorageType" is optional and
        // defaults to 0. A missing "id" or "data" key throws JSONException, which is caught, so
        // the listener is not called and "" is still returned.
        if (szkey.equalsIgnoreCase("Zxing_Zb_Share")) { //指标分享安装
            try {
                JSONObject theParam = new JSONObject(szResult);
                theParam.getString("id");
                String uriContent = theParam.getString("data");
                int nStorageType = theParam.optInt("StorageType");

                // AddShareZb returns 1 or 0, and the listener receives that number as text, for
                // example "1".
                int bRet = AddShareZb(uriContent, nStorageType);
                listener.actionResult("" + bRet,"","",null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
        // szResult must pass IsJsonStr and parse as a JSON object, otherwise "" is returned
        // without calling the listener.
        if (szkey.equalsIgnoreCase("zb_is_install")) {
            if (!tdxProcessHq.getInstance().IsJsonStr(szResult)) {
                return "";
            }
            JSONObject jsObj = null;
            try {
                jsObj = new JSONObject(szResult);
            } catch (Exception e) {
            }
            if (jsObj == null)
                return "";
            // optString turns an array value into its JSON text, so "ids" may be a real array or a
            // string that holds one. For ids ["A","B"] with only A installed, the listener gets
            // {"A":1,"B":0}.
            String szIds = jsObj.optString("ids", "");
            String szBack = CheckIsExistByZbJsArr(szIds);
            listener.actionResult(szBack, "", "", null);
            return "";
        }
        // The raw szResult is handed to tdxHqZoneInfoUtil as the current zone configuration, and
        // nothing is reported back.
        if (szkey.equalsIgnoreCase("SetHqZoneInfo")) { //设置动态请求行情
            tdxHqZoneInfoUtil.SetCurHqZoneCfg(szResult);
            return "";
        }
        // The answer is the return value itself, not a listener call: the description of the
        // current K-line style.
        if (szkey.equalsIgnoreCase("#GetColorSet#")) {
            int nStyle = tdxProcessHq.getInstance().GetKLineStyle();
            return tdxProcessHq.getInstance().GetKLineStyleDes(nStyle);
        }
        // A mode value of 3 gives the first label, and any other value gives the second.
        if (szkey.equalsIgnoreCase("#GetFxMode#")) {
            return tdxProcessHq.getInstance().GetHqggFxMode()==3?"三图模式":"两图模式";
        }
        // "code" and "setcode" are read with optString and optInt, so missing keys become "" and
        // 0. Malformed JSON opens no dialog, but "#ProcessED#" is still returned.
        if(szkey.equals("ProcessAddToGroup")) {
            try {
                JSONObject theJsonParam = new JSONObject(szResult);
                String szCode = theJsonParam.optString("code"); //获取代码
                int nSetcode = theJsonParam.optInt("setcode"); //市场
                // A frame config value ZXGGROUPWEB of 0 (the default) opens AddToGroupDialog, and
                // any other value opens AddToGroupDialogZs. Both dialogs use the caller's context,
                // not mContext.
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGGROUPWEB",0) == 0) {
                    AddToGroupDialog addToGroup = new AddToGroupDialog(context);
                    addToGroup.SetZxgInfo(szCode,nSetcode);
                    addToGroup.showDialog();
                }else{
                    AddToGroupDialogZs addToGroupZs = new AddToGroupDialogZs(context);
                    addToGroupZs.SetZxgInfo(szCode,nSetcode);
                    addToGroupZs.showDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }

        return "#NoProcess#";
    }

    /**
     * Null or empty names return "#NoProcess#". Results go to the listener with code 0 for success
     * or -1 for failure, often asynchronously. The code-query branch answers with result type
     * "RESULT", and every other branch uses "". The return value is "#ProcessED#" for most handled
     * names, "#NoProcess#" for unknown names, and also "#NoProcess#" after a code query is sent.
     */
    @Override
    public String tdxSetModuleWebCall(Context context, String tdxFuncName, String tdxFuncParam, String tdxCallBack,String tdxPageID,tdxModeuleWebCallListener listener) {
        if(tdxFuncName == null || tdxFuncName.isEmpty()){
            return "#NoProcess#";
        }
        // 获取协议解析对象
        if(mTheSessionMgrProtocol == null)
            mTheSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        // Both names share one path and are matched ignoring case. The "All" variant sends the
        // mark "NEED_ALL", which comes back as szSendMark in the callback and is how the callback
        // knows which variant it is serving.
        if(tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfo")||tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfoAll")){ //查询查价
            try {
                // A missing parameter is answered at once with -1, before any request is sent.
                if (tdxFuncParam == null || tdxFuncParam.isEmpty()) {
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "参数错误", "RESULT");
                    return "#NoProcess#";
                }
                String szMark = "";
                if (tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfoAll"))
                    szMark = "NEED_ALL";
                // The callback can run later, after this method has returned "#NoProcess#".
                int result = mTheSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL",tdxFuncParam,szMark,new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        // On an error flag or a missing function name, the server's szJsonResult
                        // is passed through unchanged as the error text.
                        if(nErrFlag != 0 || szFuncName == null) { //出错
                            listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, szJsonResult, "RESULT");
                            return;
                        }
                        boolean bNeedAll = false;
                        if(szSendMark != null && szSendMark.equalsIgnoreCase("NEED_ALL"))
                            bNeedAll = true;

                        try {
                            // The reply is a JSON array whose items are strings, each holding an
                            // inner array with the market number at index 0 and the code at index
                            // 1.
                            JSONArray jsonResult = new JSONArray(szJsonResult);
                            // An empty reply is reported as a failure with an empty message.
                            if(jsonResult == null || jsonResult.length() == 0){
                                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                                return;
                            }
                            JSONArray array = new JSONArray();
                            for(int i = 0; i < jsonResult.length(); i++) {
                                String itemArray = (String) jsonResult.get(i);
                                JSONArray itemResult = new JSONArray(itemArray);
                                // Without NEED_ALL, items for which tdxStaticFuns.IsZs returns
                                // true are dropped first, then the market filter applies. For
                                // example, replies in markets 0, 1 and 2 keep only the first two,
                                // while NEED_ALL keeps all three.
                                if (!bNeedAll && tdxStaticFuns.IsZs(itemResult.getString(1),itemResult.getInt(0)))
                                    continue;
                                //非全部查询时只保留市场0和1的数据
                                if(!bNeedAll && itemResult.getInt(0) != 0 && itemResult.getInt(0) != 1)
                                    continue;
                                array.put(itemResult);
                            }
                            // If filtering removes everything, this still reports success with
                            // "[]", unlike the empty-reply case above.
                            listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, array.toString(), "RESULT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed item aborts the whole result and is reported as -1 with
                            // an empty message.
                            listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, szErrMsg, "RESULT");
                    }
                });
                // A negative return from SendHqReq is reported here, synchronously, in addition to
                // any callback.
                if (result < 0) //发送失败了
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "协议发送失败", "RESULT");
                // This path returns "#NoProcess#" even though the request was sent. "#ProcessED#"
                // below is reached only after the catch block runs.
                return "#NoProcess#";
            } catch (Exception e) {
                e.printStackTrace();
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "处理异常", "RESULT");
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxHQGGXXPKREQ")){  //行情公共信息pk请求
            // This branch and the next three share one pattern. The reply text goes to the
            // listener with code 0 from onHqRec, whatever nErrFlag holds, and a fixed failure text
            // with -1 comes only from exception. Both paths skip the listener when it is null.
            mTheSessionMgrProtocol.SendHqReq("HQGGXXPKREQ",tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult, "");
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxMYSEARCHREQ")){  //智能选股接口
            // Same pattern, using the MYSEARCHREQ request.
            mTheSessionMgrProtocol.SendHqReq("MYSEARCHREQ",tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult.toString(), "");
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCalcDate")) {  //计算日期
            // Same pattern, using the MPCALCDATEREQ request.
            mTheSessionMgrProtocol.SendHqReq("MPCALCDATEREQ", tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult.toString(), "");
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxGetDeepWarnData")) {  //预警数据计算
            // Same pattern, using the HQREQ_GETDEEPWARNDATA request.
            mTheSessionMgrProtocol.SendHqReq("HQREQ_GETDEEPWARNDATA",tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult, "");
                }
                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if (listener != null)
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });
            return "#ProcessED#";
        } else if(tdxFuncName.equals("tdxSetZxgFz")) { //更改关注组信息
            // The parameter is forwarded unchanged as a subscribe notification, and the listener
            // is never called.
            mTdxAppCoreIn.SendSubscribeNotification("tdxSetZxgFz",tdxFuncParam);
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxOpenZxgFzEdit")) { //打开自选分组编辑界面
            // The notification is sent first in both modes. The edit screen is then opened either
            // through the OEM listener or through the configured item.
            mTdxAppCoreIn.SendSubscribeNotification("tdxOpenZxgFzEdit",tdxFuncParam);
            if(tdxAppFuncs.getInstance().IsOemMode()){
                // In OEM mode, nothing more happens when the root view or its OEM listener is
                // missing.
                if(tdxAppFuncs.getInstance().GetRootView() != null && tdxAppFuncs.getInstance().GetRootView().GetOemListner() != null){
                    //自选编辑
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENZXGFZEDIT");
                    tdxAppFuncs.getInstance().GetRootView().GetOemListner().onOemNotify(theCallBackMsg.GetMsgObj()); //通知OEM打开自选编辑
                }
            }else{
                // Outside OEM mode, the item keyed "HQZXGEDIT" is opened with the bundle flag
                // firstgn set to 1.
                tdxItemInfo theZxgFzEditItem = mTdxAppCoreIn.FindTdxItemInfoByKey("HQZXGEDIT");
                Bundle bundle = new Bundle();
                bundle.putInt("firstgn", 1);
                mTdxAppCoreIn.GetItemInfoClickProcess().onClickZdyListItem(theZxgFzEditItem, bundle);
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCreateZxgFz")){  //创建分组
            try {
                // Only "Name" is read. A reply of "0" means the group was created. Any other
                // reply, including null, is reported as a duplicate-name failure.
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("Name"); //分组名称
                tdxCallBackMsg theMsg = new tdxCallBackMsg("CreateGroup");
                theMsg.SetParam(szGroupName);
                String jsCreate = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                // With a null listener the group is still created, but the change notification is
                // skipped, because it sits inside the listener check.
                if (listener != null) {
                    if (jsCreate != null && jsCreate.equals("0")) { //成功
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "创建分组成功.", "");
                        tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");
                    } else { //失败
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "存在相同的分组名称,请重新输入.", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if(tdxFuncName.equals("tdxDeleteZxgFz")) { //删除分组
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // "GroupName" holds an array of group ids here, not names.
                JSONArray theGroupIDArray = theJsonParam.getJSONArray("GroupName");
                // getJSONArray throws when "GroupName" is missing or not an array, and the
                // catch below handles it.
                int nLen = theGroupIDArray.length();
                for(int i =0;i < nLen;++i){
                    // Empty ids are skipped. An empty array deletes nothing but still reports
                    // success.
                    String szGroupID = theGroupIDArray.getString(i); //分组id
                    if (szGroupID == null || szGroupID.isEmpty())
                        continue;
                    // If the group being deleted is the selected one, the selection is switched to
                    // ZXG_ALL before the delete message is sent, so views leave the group first.
                    if(tdxProcessHq.GroupInfo.mszGroupID.contentEquals(szGroupID)){ //如果当前在选中的是这个分组
                        JSONObject theSetFzJsonParam = new JSONObject();
                        theSetFzJsonParam.put("GroupName", "ZXG_ALL"); //切换到全部分组
                        theSetFzJsonParam.put("Name", "全部");
                        mTdxAppCoreIn.SendSubscribeNotification("tdxSetZxgFz", theSetFzJsonParam.toString());
                    }
                    //删除分组
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("DelGroup");
                    theMsg.SetParam(szGroupID);
                    // The reply of each DelGroup call is ignored, so success is reported even if
                    // some deletes did not take effect.
                    tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                }
                if (listener != null)
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "删除分组成功.", "");
                // The change notification is sent even when the listener is null.
                tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");//通知其他页面更新数据
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }
        else if(tdxFuncName.equals("tdxRenameZxgFz")){  //重命名分组
            // The message carries two parameters in order, the old name then the new one, and that
            // order must be kept. The listener is called without a null check in this branch.
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("Name"); //分组名称
                String szNewGroupName = theJsonParam.optString("NewName"); //新分组名称
                tdxCallBackMsg theMsg = new tdxCallBackMsg("RenameZxgGroupName");
                theMsg.SetParam(szGroupName);
                theMsg.SetParam(szNewGroupName);
                String szResult = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                if(szResult != null && szResult.equals("0")){
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "重命名成功.", "");
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");//通知其他页面更新数据
                }else {
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "重命名失败", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxSetAllZxgFzInfo")) {//设置分组信息
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                JSONArray JsonArrayInfo = theJsonParam.getJSONArray("GroupInfo");
                //过滤zxg
                JSONArray theJsonArrayResult = new JSONArray();
                for(int i=0;i<JsonArrayInfo.length();++i){
                    JSONObject theJsonItem = JsonArrayInfo.getJSONObject(i);
                    if(TextUtils.equals(tdxProcessHq.GetZxgRealFileGroupID(theJsonItem.optString("GroupName")),"zxg"))
                        continue;
                    theJsonArrayResult.put(theJsonItem);
                }
                tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllGroup");
                theMsg.SetParam(theJsonArrayResult.toString());
                String szResult = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                // A reply of "0" counts as success and triggers the change notification; any other
                // reply counts as failure.
                if(szResult != null && szResult.equals("0")){
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "设置分组信息成功.", "");
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");//通知其他页面更新数据
                }else {
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "设置分组信息失败", "");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxSetAllZxgInfo")){ //设置分组股票信息
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupId = theJsonParam.optString("GroupName");
                String szZxgInfo = theJsonParam.optString("ZxgInfo");
                tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllZXG");
                theMsg.SetParam(szGroupId);
                theMsg.SetParam(szZxgInfo);
                tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCloseDialog")){  //关闭弹出框
            mTdxAppCoreIn.SendSubscribeNotification("tdxCloseDialog", tdxFuncParam);
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCopyZxgToOtherGroup")){  //拷贝自选股到其他分组
            // The notification name differs from the web function name by a trailing "s", so
            // subscribers must listen for this exact name.
            mTdxAppCoreIn.SendSubscribeNotification("tdxCopyZxgToOtherGroups", tdxFuncParam);
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCheckStkInZxgGroup")){  //查询股票是否在组中
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szCode = theJsonParam.getString("Code"); //股票代码
                int nSetcode = theJsonParam.getInt("Setcode"); //市场
                String szGroupName = theJsonParam.optString("GroupName"); //分组（id或名称）
                // A missing name or "ZXG_ALL" becomes "" before the lookup. The answer is "1" or
                // "0" with code 0.
                if (szGroupName == null || szGroupName.equals("ZXG_ALL"))
                    szGroupName = "";
                if (tdxAppFuncs.getInstance().IsInZxgGroup(szGroupName, szCode, nSetcode)) //存在
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "1", "");
                else //不存在
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "0", "");
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "解析错误", "");
                return "#ProcessED#";
            }
        }else if(tdxFuncName.equals("tdxDelStkFromZxgGroup")){  //删除某个股票
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szCode = theJsonParam.getString("Code"); //股票代码
                int nSetcode = theJsonParam.getInt("Setcode"); //市场
                String szGroupName = theJsonParam.optString("GroupName"); //分组（id或名称）
                if (szGroupName == null || szGroupName.equals("ZXG_ALL"))
                    szGroupName = "";
                // The delete result is not checked, so success is reported whenever parsing
                // succeeds.
                tdxProcessHq.getInstance().DelFromZxgGroup(szGroupName, szCode, nSetcode);
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "操作成功", "");
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "解析错误", "");
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxGetZxgFzStockInfo")){    //获取分组股票信息
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("GroupName");
                if(TextUtils.isEmpty(szGroupName))
                    szGroupName = "ZXG_ALL";
                JSONArray jsonArray = tdxProcessHq.getInstance().GetAllZxgByGroupId(szGroupName);
                // A null array leaves the listener uncalled.
                if(jsonArray != null){
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, jsonArray.toString(), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if(tdxFuncName.equals("tdxGetZxgFzNum")){  //获取分组股票数量
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("GroupName");
                if(TextUtils.isEmpty(szGroupName))
                    szGroupName = "ZXG_ALL";
                // Counted by the real file group id, not by the display name.
                int nNum = tdxAppFuncs.getInstance().GetZxgGroupItemNum(tdxProcessHq.GetZxgRealFileGroupID(szGroupName));
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, ""+nNum, "");
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "参数解析错误", "");
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxGetCurZxgFzInfo")){  //获取当前分组信息
            JSONObject theJsonParam = new JSONObject();
            try {
                // The result holds "Name" and "GroupName" (the id).
                theJsonParam.put("Name",tdxProcessHq.getInstance().GetCurZxgGroupName());
                // Its return value is not used. The call comes right before the static
                // GroupInfo.mszGroupID is read, and that order is kept.
                tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                theJsonParam.put("GroupName",tdxProcessHq.GroupInfo.mszGroupID);
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, theJsonParam.toString(), "");
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "tian", "");
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCleanJYCC")){  //清空交易持仓
            //删除自选股文件内容
            tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllZXG");
            // Writing "[]" to group JY_WDCC empties it. The reply is ignored, and success is
            // always reported when a listener exists.
            theMsg.SetParam("JY_WDCC");
            theMsg.SetParam("[]");
            tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            if(listener != null){
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "删除持仓自选股", "");
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxCleanZxgInfo")){  //清空自选股分组
            // Works on the guest user's folder under the user data path. A missing folder makes
            // listFiles return null and the loop is skipped.
            String szZxgInfoPath = tdxAppFuncs.getInstance().GetUserDataPath()+"user/user_guest/";
            //zxg 和JY_WDCC文件不清空
            File rootFile = new File(szZxgInfoPath);
            File[] subFile = rootFile.listFiles();
            if (subFile != null) {
                for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
                    // Subdirectories are skipped. Every ".blk" file is deleted except zxg.blk and
                    // JY_WDCC.blk (compared ignoring case), and blocknew.cfg is deleted as well.
                    if (!subFile[iFileLength].isDirectory()) {//判断是否为文件夹
                        String filename = subFile[iFileLength].getName();             //获取文件名
                        if(!TextUtils.isEmpty(filename)){
                            if(filename.endsWith(".blk")){
                                if(filename.equalsIgnoreCase("zxg.blk") || filename.equalsIgnoreCase("JY_WDCC.blk")){
                                    continue;
                                }
                                tdxStaticFuns.DeleteFile(szZxgInfoPath+filename);
                            }
                            else if(filename.equalsIgnoreCase("blocknew.cfg")){
                                tdxStaticFuns.DeleteFile(szZxgInfoPath+filename);
                            }
                        }
                    }
                }
            }

            //通知页面刷新
            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RELOADLOCALDATA, null);

            //删除自选股文件内容
            tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllZXG");
            // After the files are removed and views are told to reload, the JY_WDCC group is
            // emptied the same way tdxCleanJYCC does it.
            theMsg.SetParam("JY_WDCC");
            theMsg.SetParam("[]");
            tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

            //清空当前分组数据
            tdxCallBackMsg theMsg1 = new tdxCallBackMsg("ClearZxgInGroup");
            // The current group's real file id is cleared with a second parameter of 0. After that
            // the selection is switched to ZXG_ALL.
            theMsg1.SetParam(tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.getInstance().GetCurZxgGroupID()));
            theMsg1.SetParam(0);
            tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg1.GetMsgString());

            JSONObject theSetFzJsonParam = new JSONObject();
            try {
                theSetFzJsonParam.put("GroupName", "ZXG_ALL"); //切换到全部分组
                theSetFzJsonParam.put("Name", "全部");
                mTdxAppCoreIn.SendSubscribeNotification("tdxSetZxgFz", theSetFzJsonParam.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Success is reported without checking any of the replies above.
            if(listener != null){
                listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "删除自选股信息", "");
            }
            return "#ProcessED#";
        }else if(tdxFuncName.equals("tdxMpTickData")){
            try {
                final JSONObject jsonObject = new JSONObject(tdxFuncParam);
                int nStartxh = jsonObject.optInt("Startxh",0);
                int nWantnum = jsonObject.optInt("Wantnum",10);
                int setCode = jsonObject.optInt("setcode",-1);
                String szCode = jsonObject.optString("code","");
                if(setCode == -1 || TextUtils.isEmpty(szCode)){
                    if(listener != null){
                        listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "参数异常", "");
                    }
                    return "#ProcessED#";
                }
                tdxMpTickUtil theMptickUtil = new tdxMpTickUtil();
                // setcode and Wantnum are cast to short, so values outside the short range wrap;
                // for example 40000 becomes -25536.
                tdxMpTickUtil.tdxMptickReq theMptickReq = theMptickUtil.getTdxMpTickReq((short)setCode,szCode,0,nStartxh,(short)nWantnum,(char)0);
                byte[] theSendBuf = theMptickUtil.GetMpTickReqByte(theMptickReq);
                // The request is sent with the req id and market taken from the built request
                // object.
                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqData(theMptickReq.getReq(),theMptickReq.getSetcode(),theSendBuf,"111", new ITdxArrayByteCallBack() {
                    @Override
                    public void onCallBack(Object theRecObj, byte[] theResult) {
                        // The reply bytes are decoded by the same tdxMpTickUtil instance captured
                        // from the enclosing code, and the decoded answer's toString text is sent
                        // to the listener.
                        tdxMpTickUtil.tdxMpTickAns theMpTickAns = theMptickUtil.getMpTickAnsFromByte(theResult);
                        tdxLogOut.e("XXF",theMpTickAns.toString());
                        if (listener != null) {
                            listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, theMpTickAns.toString(), "");
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        tdxLogOut.e("XXF", String.format("%d %s",nErrCode,szErrMsg));
                        if (listener != null) {
                            listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, szErrMsg, "");
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                if(listener != null){
                    listener.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "参数解析异常", "");
                }
            }
            return "#ProcessED#";
        }else {
            // Unknown names leave handling to other modules.
            return "#NoProcess#";
        }
    }

    /**
     * Returns the same ITdxHQIn on every call. The anonymous class reads this object's fields at
     * call time, so a later init or CopyFileFinish affects it.
     */
    @Override
    public Object QueryModuleInterface() {
        if(mTdxHqIn == null){
            mTdxHqIn = new ITdxHQIn() {
                // Routes by key: "tdxFstUnit" and "MobileFXT" go to tdxHqggModule, and
                // "mobileHqscZone" goes to tdxHqdgModule. Any other key, a null or empty key, a
                // missing module, or a null interface returns null.
                @Override
                public Object tdxCreateHQUnit(Context context, String szkey, String szParam) {
                    Object theUnit=null;
                    if(szkey == null || szkey.isEmpty())
                        return theUnit;
                    switch (szkey){
                        case "tdxFstUnit":
                        case "MobileFXT":
                            // Only this case checks mTdxAppCoreIn for null.
                            if(mTdxAppCoreIn == null){
                                break;
                            }
                            tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqggModule");
                            if (theModuleIn != null) {
                                ITdxHQGGIn theHQGGIn = (ITdxHQGGIn) theModuleIn.QueryModuleInterface();
                                if(theHQGGIn !=null){
                                    theUnit = theHQGGIn.tdxCreateHQUnit(context,szkey,szParam);
                                }
                            }
                            break;
                        case "mobileHqscZone":
                            tdxModuleInterface theModuleInHq = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqdgModule");
                            if (theModuleInHq != null) {
                                ITdxHQDGIn theHQGGIn = (ITdxHQDGIn) theModuleInHq.QueryModuleInterface();
                                if(theHQGGIn !=null){
                                    theUnit = theHQGGIn.tdxCreateHQUnit(context,szkey,szParam);
                                }
                            }
                            break;
                    }
                    return theUnit;
                }

                // Delegates to tdxHqdgModule. When that module or its interface is missing, an
                // empty LinearLayout built on mContext rather than the passed context is returned,
                // so the caller gets a non-null View.
                @Override
                public View CreateHqZone(Context context, tdxItemInfo theItemInfo, ArrayList<tdxHqContrlView> theZoneList, ITdxUIViewBase theParantView, int ZONEIDBASE) {
                    tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqdgModule");
                    if (theModuleIn != null) {
                        ITdxHQDGIn theHQDGIn = (ITdxHQDGIn) theModuleIn.QueryModuleInterface();
                        if(theHQDGIn != null)
                            return theHQDGIn.CreateHqZone(context,theItemInfo,theZoneList,theParantView,ZONEIDBASE);
                    }
                    return new LinearLayout(mContext);
                }

                // Delegates to tdxHqggModule and returns null when the module or its interface is
                // missing.
                @Override
                public tdxHqContrlView CreateHqXXPKForJyWt(Context context ,String[]szBuyArr , String[]szSellArr,long nNativeViewPtr
                        , OnPkClickListener thePkClickListener ,OnRefreshXxpkListener theRefreshXxpkListener){
                    tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqggModule");
                    if (theModuleIn != null) {
                        ITdxHQGGIn theHQGGIn = (ITdxHQGGIn) theModuleIn.QueryModuleInterface();
                        if(theHQGGIn != null)
                            return theHQGGIn.CreateHqXXPKForJyWt(context,szBuyArr,szSellArr,nNativeViewPtr,thePkClickListener,theRefreshXxpkListener);
                    }
                    return null;
                }

                // Returns 1 when no pinyin search dialog has been opened, otherwise passes the
                // result through to the latest dialog.
                @Override
                public int onPyxgActivityResult(int requestCode,int resultCode,Intent data){
                    return mtheSearchGgDialogV2==null?1:mtheSearchGgDialogV2.onActivityResult(requestCode,resultCode,data);
                }
            };
        }
        return mTdxHqIn;
    }

    /**
     * Returns 1 only when the install reply parses and its "result" is nonzero, for example
     * {"result":1}. A zero result shows a failure toast with "msg", a parse error shows a plain
     * failure toast, and a null reply returns 0 with no toast.
     */
    public int AddShareZb(String szZbInfo, int nStorageType) {
        int bRet = 0;
        String szBack = tdxProcessHq.getInstance().AddShareZb(szZbInfo, nStorageType);
        if (szBack != null) {
            try {
                JSONObject jsObj = new tdxJSONObject(szBack);
                int nOk = jsObj.optInt("result", 0);
                if (nOk != 0) {
                    bRet = 1;
                    tdxAppFuncs.getInstance().ToastTs("\r\n指标安装成功.\r\n");
                } else {
                    tdxAppFuncs.getInstance().ToastTs("\r\n指标安装失败\r\n\r\n" + jsObj.optString("msg", ""), 0, 1, 3);
                }
            } catch (Exception e) {
                tdxAppFuncs.getInstance().ToastTs("\r\n指标安装失败.\r\n");
                bRet = 0;
            }
        }
        return bRet;
    }

    /**
     * Always returns a JSON object's text, which is "{}" for null or unparsable input. Entries are
     * read with optString, so a null entry becomes an "" key. Duplicate ids collapse into one key.
     */
    public String CheckIsExistByZbJsArr(String szArr) {
        JSONObject jsObjBack = new JSONObject();
        if (szArr == null)
            return jsObjBack.toString();
        JSONArray jsArr = null;
        try {
            jsArr = new JSONArray(szArr);
        } catch (Exception e) {
        }
        if (jsArr == null)
            return jsObjBack.toString();
        // At most 10000 entries are checked; the rest are ignored.
        for (int i = 0; i < tdxStaticFuns.MIN(jsArr.length(), 10000); i++) {
            String szAcCode = jsArr.optString(i, "");
            try {
                // Each id maps to 1 when installed and 0 otherwise. A failure on a single id is
                // swallowed and leaves that id out of the result.
                if (tdxProcessHq.getInstance().CheckIsExistZb(szAcCode)) {
                    jsObjBack.put(szAcCode, 1);
                } else {
                    jsObjBack.put(szAcCode, 0);
                }
            } catch (Exception e) {
            }
        }
        return jsObjBack.toString();
    }
}
