/*
 * Hosts a local HTML indicator editor in a tdxWebView and bridges it to native indicator services
 * through V2SetZbInfo. The page calls TdxWebCall with a JSON command named by zbFunc. Some
 * commands answer at once through SetWebInfo. Others pass the page's callback names, serialized as
 * JSON, to V2SetZbInfo, so the reply comes back later through onNotify into WebBackInfo or
 * SetZbLx. Mode, indicator code and draw mode must be set before InitView, because the page URL is
 * chosen and loaded only once. ShowDialog wraps a top bar and the web view in a full-screen
 * Dialog.
 */
package com.syvitix.ViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.DialogViewV2.V2SetZbInfo;
import com.syvitix.DialogViewV2.V2TopCtrl;

import org.json.JSONObject;

public class UIZbEditWebViewV2 extends UIViewBase{//指标编辑
    private Dialog mDialog;
    private tdxWebView mTdxWebView = null;
    /**
     * Chooses the page in GetWebUrl and the reply to getZbInfo; change it through SetModeStyle
     * before InitView or ShowDialog.
     */
    private int mModeStyle = ZB_PARAM;	//编辑模式，参照ZB_PARAM,ZB_GSEDIT，默认为编辑指标参数
    public static final int ZB_PARAM = 1;	//编辑指标参数
    public static final int ZB_GSEDIT = 2;	//编辑指标公式
    /**
     * Used by WebReplace only as an intermediate marker, so any literal "<br />" already in the
     * input is converted too.
     */
    public static final String WEB_BR = "<br />";//对应安卓回车符

    private String mSzAcCode = "";//要编辑的指标代码
    private V2SetZbInfo mSetZbInfo;
    /**
     * Sent to the page only in ZB_GSEDIT mode; stays "" when never set, because SetEditZbInfo
     * ignores null.
     */
    private String mEditZbInfo = "";//如果是编辑指标公式模式设置编辑指标信息
    private OnWebCloseListener mOnWebCloseListener;
    /**
     * Holds only 1 or 2, and is added to the getZbInfo reply only when no indicator code is set.
     */
    private int mDrawMode;

    public UIZbEditWebViewV2(Context context){
        super(context);

        mPhoneTobBarTxt = "指标编辑";
        mPhoneTopbarType = 23;
        mDrawMode = 2;
        // Not usable until InitView calls InitControl, which supplies the native pointer and
        // handler.
        mSetZbInfo = new V2SetZbInfo(context);
    }

    //设置绘制方式
    public void SetDrawMode(int nDrawMode){
        // Every value except 1, for example 0 or 3, falls back to 2.
        if(nDrawMode == 1){
            mDrawMode = 1;
        }else{
            mDrawMode = 2;
        }
    }

    /**
     * 设置指标编辑模式
     * @param nModeStyle 参照ZB_PARAM,ZB_GSEDIT
     * @param szAcCode 指标代码如果是用户指标
     */
    public void SetModeStyle(int nModeStyle,String szAcCode){
        // The mode is stored unchecked; any value other than ZB_GSEDIT loads the parameter page,
        // but only ZB_PARAM shows the formula button in GetInitView.
        mModeStyle = nModeStyle;
        mSzAcCode = szAcCode;
    }

    public void SetEditZbInfo(String szInfo){
        if(szInfo != null){
            mEditZbInfo = szInfo;
        }
    }

    private String GetWebUrl(){
        if (mModeStyle == ZB_GSEDIT){//编辑指标公式
            return "file:///"+ tdxAppFuncs.getInstance().GetUserDataPath() +"webApp/app/mainhtml/tdxgsedit/gsedit.html";
        }else{
            return "file:///"+ tdxAppFuncs.getInstance().GetUserDataPath() +"webApp/app/mainhtml/tdxgsedit/indexedit.html";
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        // Must run after super.InitView, which provides nNativeViewPtr and mHandler, and before
        // the page issues any command that reaches mSetZbInfo.
        mSetZbInfo.InitControl(0, nNativeViewPtr, mHandler, context, this);
        LinearLayout layout= new LinearLayout(context);

        // 显示页面
        SetShowView(layout);

        mTdxWebView = new tdxWebView(mHandler,context,this,nNativeViewPtr,0);
        mTdxWebView.loadUrl(GetWebUrl());
        // The height is the screen height minus the top bar height, leaving room for the V2TopCtrl
        // that GetInitView puts above.
        LinearLayout.LayoutParams Lp_web = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetHeight()-tdxAppFuncs.getInstance().GetTopBarHeight());
        layout.addView(mTdxWebView.GetShowView(),Lp_web);

        return layout;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);

    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // IDs 5, 8 and 16 forward a delayed reply to the page, IDs 6, 7 and 9 close the dialog,
        // and ID 2 returns draw-type list data; other IDs are ignored, and the result is always 0.
        switch (nMsgID) {
            case 5:
            case 8:
            case 16:
                WebBackInfo(param);
                break;
            case 6:
            case 7:
            case 9:
                CloseDialog();
                break;
            case 2:
                SetZbLx(param);
                break;
        }

        return 0;
    }

    /**
     * Param 0 is JSON holding zbLx, nDrawMode and a nested "back" string, and param 1 is the list
     * data. For example {"zbLx":1,"back":"{...}"} with list text L sends
     * {"zbLx":1,"zbArr":"L","nDrawMode":2}. A missing back passes empty callback names to
     * SetWebInfo.
     */
    public void SetZbLx(tdxParam param){
        //返回的{"zbLx":1}
        //back中有三个参数，分别是，tdxFuncName,tdxCallBack,tdxPageID
        String szInfo = param.getParamByNo(0);
        String szJsArr = param.getParamByNo(1);

        try {
            JSONObject jsObjInfo = new JSONObject(szInfo);
            int nLx = jsObjInfo.optInt("zbLx",-1);
            int nDrawMode = jsObjInfo.optInt("nDrawMode",2);
            String szBack = jsObjInfo.optString("back","{}");

            //先解析要回调给web的一些参数
            JSONObject jsObjBack = new JSONObject(szBack);
            String tdxFuncName = jsObjBack.optString("tdxFuncName","");
            String tdxCallBack = jsObjBack.optString("tdxCallBack","");
            String tdxPageID = jsObjBack.optString("tdxPageID","");
            //组web中需要的js数据
            JSONObject jsObjToWeb = new JSONObject();
            jsObjToWeb.put("zbLx",nLx);
            // The list is stored as a string value, not a JSON array, so the page receives it
            // quoted.
            jsObjToWeb.put("zbArr",szJsArr);
            jsObjToWeb.put("nDrawMode",nDrawMode);
            //调web

            SetWebInfo(tdxFuncName,jsObjToWeb.toString(),tdxCallBack,tdxPageID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //WEB返回信息
    public void WebBackInfo(tdxParam param){
        //back中有三个参数，分别是，tdxFuncName,tdxCallBack,tdxPageID
        String szBack = param.getParamByNo(0);
        String szJsonParam = param.getParamByNo(1);

        try {
            //先解析要回调给web的一些参数
            JSONObject jsObj= new JSONObject(szBack);
            String tdxFuncName = jsObj.optString("tdxFuncName","");
            String tdxCallBack = jsObj.optString("tdxCallBack","");
            String tdxPageID = jsObj.optString("tdxPageID","");
            SetWebInfo(tdxFuncName,szJsonParam,tdxCallBack,tdxPageID);
        }catch (Exception e){
        }
    }

    //回车符替换下
    public String WebReplace(String szSrc){
        String szInfo = new String(szSrc);
        szInfo = szInfo.replace("\\\\r",WEB_BR);
        szInfo = szInfo.replace("\\r",WEB_BR);

        szInfo = szInfo.replace("\\\\n",WEB_BR);
        szInfo = szInfo.replace("\\n",WEB_BR);

        szInfo = szInfo.replace("\\\\t",WEB_BR);
        szInfo = szInfo.replace("\\t",WEB_BR);

        szInfo = szInfo.replace(WEB_BR,"\\\\n");
        return szInfo;
    }

    /**
     * Answers getZbInfo and stickupZb at once. Hands compileZb, explainZb, checkAcCode and
     * getZbLxArr to mSetZbInfo together with the back-info JSON, so their replies arrive through
     * onNotify. Sends no reply for saveZb, changeZb, copyZb or resetAcCode. Malformed JSON or any
     * other exception ends the call without a reply.
     */
    @Override
    public void TdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID) {
        //{"zbFunc":"compileZb","zbInfo":"xxxxxxxxxxxxxxxxxxxxxxxx"}
        try {
            JSONObject jsObj = new JSONObject(tdxFuncParam);
            String zbFunc = jsObj.optString("zbFunc","");
            // optString with a non-null default never returns null, so an unknown zbFunc simply
            // matches no branch.
            if(zbFunc != null){
                if(zbFunc.contentEquals("getZbInfo")){//获取指标信息
                    if(mModeStyle == ZB_GSEDIT){
                        SetWebInfo(tdxFuncName,mEditZbInfo,tdxCallBack,tdxPageID);
                    }else {
                        // GetZbInfo loads the data that GetJsZbInfo reads next, so the order
                        // matters.
                        mSetZbInfo.GetZbInfo(mSzAcCode);
                        //获取到了组成要返回web的json
                        JSONObject jsObjZbInfo = mSetZbInfo.GetJsZbInfo();
                        // The draw mode is added only when no code was given, that is, when the
                        // editor is not tied to an existing indicator code.
                        if(mSzAcCode == null || mSzAcCode.length() < 1){
                            //指标公式窗口绘制方式
                            jsObjZbInfo.put("nDrawMode",mDrawMode);
                        }
                        SetWebInfo(tdxFuncName, jsObjZbInfo.toString(), tdxCallBack, tdxPageID);
                    }
                }else if(zbFunc.contentEquals("compileZb")){//指标公式验证
                    String zbInfo = jsObj.optString("zbInfo","");
                    // The three callback names travel as one JSON string and come back as param 0
                    // of the onNotify message handled by WebBackInfo.
                    JSONObject jsBack = new JSONObject();
                    jsBack.put("tdxFuncName",tdxFuncName);
                    jsBack.put("tdxCallBack",tdxCallBack);
                    jsBack.put("tdxPageID",tdxPageID);
                    mSetZbInfo.CompileZb(zbInfo,jsBack.toString());
                }else if(zbFunc.contentEquals("explainZb")){//指标公式解释
                    String zbInfo = jsObj.optString("zbInfo","");
                    JSONObject jsBack = new JSONObject();
                    jsBack.put("tdxFuncName",tdxFuncName);
                    jsBack.put("tdxCallBack",tdxCallBack);
                    jsBack.put("tdxPageID",tdxPageID);
                    mSetZbInfo.ExplainZb(zbInfo,jsBack.toString());
                }else if(zbFunc.contentEquals("saveZb")){//保存用户指标
                    String zbInfo = jsObj.optString("zbInfo","");
                    mSetZbInfo.AddUserZb(zbInfo);
                }else if(zbFunc.contentEquals("changeZb")){//修改用户指标
                    String zbInfo = jsObj.optString("zbInfo","");
                    mSetZbInfo.ChangeZb(zbInfo);
                }else if(zbFunc.contentEquals("checkAcCode")){//指标代码验证
                    String szAcCode = jsObj.optString("acCode","");
                    JSONObject jsBack = new JSONObject();
                    jsBack.put("tdxFuncName",tdxFuncName);
                    jsBack.put("tdxCallBack",tdxCallBack);
                    jsBack.put("tdxPageID",tdxPageID);
                    mSetZbInfo.CheckAcCode(szAcCode,jsBack.toString());
                }else if(zbFunc.contentEquals("setParam")){//参数编辑
                    String zbInfo = jsObj.optString("zbInfo","");
                    // Opens a second instance in formula mode holding the page's zbInfo; its close
                    // listener closes this instance as well, so closing the formula editor closes
                    // both.
                    UIZbEditWebViewV2 zbEditWebViewV2 = new UIZbEditWebViewV2(mContext);
                    zbEditWebViewV2.SetModeStyle(UIZbEditWebViewV2.ZB_GSEDIT,"");
                    zbEditWebViewV2.SetEditZbInfo(zbInfo);
                    zbEditWebViewV2.ShowDialog();
                    zbEditWebViewV2.SetOnWebCloseListener(new OnWebCloseListener() {
                        @Override
                        public void OnClose() {
                            CloseDialog();
                        }
                    });
                }else if(zbFunc.contentEquals("getZbLxArr")){//获取指定指标下拉列表信息
                    int nZbLx = jsObj.optInt("zbLx",-1);
                    int nDrawMode = jsObj.optInt("nDrawMode",2);

                    JSONObject jsBack = new JSONObject();
                    jsBack.put("tdxFuncName",tdxFuncName);
                    jsBack.put("tdxCallBack",tdxCallBack);
                    jsBack.put("tdxPageID",tdxPageID);

                    mSetZbInfo.GetZbLxByIndex(nZbLx, nDrawMode, jsBack.toString());
                }else if(zbFunc.contentEquals("copyZb")){//复制
                    String zbInfo = jsObj.optString("zbInfo","");
                    // Places zbInfo on the clipboard as plain text; the page gets no reply.
                    ClipboardManager clip= (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if(zbInfo != null && clip != null){
                        clip.setText(zbInfo);
                    }
                }else if(zbFunc.contentEquals("stickupZb")){//粘贴
                    // The page receives "" when the clipboard service or its text is absent.
                    String szZbInfo = "";
                    CharSequence clipTxt= null;
                    ClipboardManager clip= (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if(clip != null){
                        clipTxt = clip.getText();
                    }
                    if(clipTxt != null){
                        szZbInfo = clipTxt.toString();
                    }
                    SetWebInfo(tdxFuncName,szZbInfo,tdxCallBack,tdxPageID);
                }else if(zbFunc.contentEquals("resetAcCode")){//重新设定指标代码
                    String zbInfo = jsObj.optString("zbInfo","");
                    String newAcCode = jsObj.optString("newAcCode","");
                    mSetZbInfo.ResetAcCode(zbInfo,newAcCode);
                    // The optional listener is told only after ResetAcCode has returned.
                    if(mOnResetAcCodeListener != null){
                        mOnResetAcCodeListener.OnResetAcCode();
                    }
                }
            }

        }catch (Exception e){}
    }


    //设置交互信息给web
    public void SetWebInfo(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID){
        if(tdxPageID.contains("_UrlEncode")){
            int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4及以上
                tdxFuncParam = tdxWebViewCtroller.toURLEncoded(tdxWebViewCtroller.toURLEncoded(tdxFuncParam));
            } else {
                // 4.4以下
                tdxFuncParam = tdxWebViewCtroller.toURLEncoded(tdxFuncParam);
            }
        }
        String szJsFunc ="javascript:"+ tdxCallBack+"("+JSONObject.quote(tdxPageID)+","+JSONObject.quote(tdxFuncName)+","+0+","+JSONObject.quote(tdxFuncParam)+")";
        mTdxWebView.loadUrl(szJsFunc);
    }

    // 通知刷新
    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        // The web view exists only after InitView, so refreshes arriving earlier are skipped.
        if (mTdxWebView != null){
            mTdxWebView.Refresh();
        }
    }

    // 关闭页面
    @Override
    public void ExitView() {
        super.ExitView();

    }

    /**
     * Lays out a fixed-height top bar above the InitView result. Because it calls InitView, each
     * call creates a new web view and loads the page again.
     */
    public View GetInitView(){
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        //创建顶部栏
        V2TopCtrl topCtrl = new V2TopCtrl(mContext);
        topCtrl.SetText("指标编辑");

        // The right button appears only in ZB_PARAM mode; clicking it asks the page to run its
        // setParam callback, using page ID "0", which is not URL-encoded.
        if(mModeStyle == ZB_PARAM){//参数编辑样式时，编辑右侧显示其他可以设置的按钮
            topCtrl.SetRightText("公式");
            topCtrl.SetRightImageText("img_edit");
        }
        topCtrl.SetOnTopCtrlListener(new V2TopCtrl.OnTopCtrlListener() {
            @Override
            public void OnLeftClick() {
                // Dismissing here runs ExitView through the dismiss listener but, unlike
                // CloseDialog, does not notify mOnWebCloseListener.
                if (mDialog != null){
                    mDialog.dismiss();
                }
            }

            @Override
            public void OnTextClick() {
            }

            @Override
            public void OnRightClick() {
                if(mModeStyle != ZB_GSEDIT){
                    SetWebInfo("tdxBjzb","","setParam","0");
                }
            }

            @Override
            public void OnClick() {
            }
        });
        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetTopBarHeight());
        //web
        LinearLayout.LayoutParams LP_web = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        layout.addView(topCtrl.GetShowView(),LP_top);
        layout.addView(InitView(mHandler,mContext),LP_web);
        return layout;
    }

    /**
     * Each call creates a new full-screen Dialog and a new view tree through GetInitView; closing
     * it by any route, including a touch outside, ends in ExitView.
     */
    public void ShowDialog(){
        mDialog = new Dialog(mContext, android.R.style.Theme);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(GetInitView());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExitView();
            }
        });


        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Notifies the close listener even when no dialog was ever shown.
     */
    public void CloseDialog(){
        if (mDialog != null){
            mDialog.dismiss();
        }
        if(mOnWebCloseListener != null){
            mOnWebCloseListener.OnClose();
        }
    }

    public void SetOnWebCloseListener(OnWebCloseListener l){
        mOnWebCloseListener = l;
    }

    //关闭当前页面的一些操作
    public interface OnWebCloseListener{
        void OnClose();
    }

    private OnResetAcCodeListener mOnResetAcCodeListener;
    /**
     * 重设指代时调用，可以借此刷新指标列表信息
     */
    public interface OnResetAcCodeListener{
        void OnResetAcCode();
    }

    public void SetOnResetAcCodeListener(OnResetAcCodeListener l){
        mOnResetAcCodeListener = l;
    }
}
