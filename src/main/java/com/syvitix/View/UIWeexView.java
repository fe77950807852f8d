/*
 * Hosts a Weex page inside a transparent LinearLayout and relays lifecycle, back-key, subscription
 * and notification traffic to that page as page events through MainPresenter. setBundleData or the
 * setters must supply the path and parameters before InitView, which creates the presenter, builds
 * the render options and registers this view with UIWeexViewManager under the instance id. Once
 * onViewcreated delivers the rendered view, mbViewInited is set, and later tdxActivity calls fire
 * a "tdxActivity" page event that carries any pending OtherParam and the layout height. Render
 * errors lead to onHqRefresh, which destroys and rebuilds the presenter; ExitView destroys it and
 * unregisters the view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.weex.MainPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

/**
 * As an IRegWebInterface it also receives operations through onSendOper, which it forwards to the
 * page the same way as subscribed messages.
 */
public class UIWeexView extends UIViewBase implements IRegWebInterface{
    private LinearLayout mLayout;
    private MainPresenter mMainPresenter;
    /**
     * A value starting with "http" is rendered by URL, any other value by render; if it is empty
     * when InitView runs, no presenter is created and the layout stays empty.
     */
    private String mWeexPath = "";

    /**
     * Sent to the page as "RunParam" only when mTdxBaseItemInfo was found in setBundleData.
     */
    private String mWeexParam = "";
    /**
     * One-shot payload: WeexViewTdxActivity sends it as "OtherParam" and then clears it, so a
     * later activation does not send it again.
     */
    private String mWeexOtherParam = "";
    /**
     * Name of the page event fired on the back key; when it is empty, the key goes to the base
     * class.
     */
    private String mBackFunc = "";
    /**
     * Only the value 1 has an effect: tdxActivity then sets the top bar height to 0.
     */
    private int mNoTopBarFlag = 0;
    /**
     * Stays false until the rendered view has been added. Until then tdxActivity leaves the page
     * event to createWeexViewActivity.
     */
    private boolean mbViewInited = false;
    /**
     * Copy of mWeexOtherParam taken in tdxActivity, so the payload can still be delivered when the
     * page finishes rendering after activation.
     */
    private String mViewActivityParam = "";

    /**
     * Throttle for onHqRefresh: while true, further refresh calls are ignored; it is cleared 1000
     * ms after being set.
     */
    private boolean mbRefreshIntervalFlag = false;
    private Bundle mBundleData;

    /**
     * Notification names registered by SetTdxWeexSubscribeInfo; the same name can appear more than
     * once, and a message is dispatched only if its name is here.
     */
    private ArrayList<String> mSubscribedMsgList;
    /**
     * Maps each notification name to its page callback; a repeated registration keeps the latest
     * callback.
     */
    private HashMap<String, String> mSubscribedMsgInfoMap;

    public UIWeexView(Context context) {
        super(context);
    }

    @Override
    public View InitView(final Handler ahandler,Context acontext){
        super.InitView(ahandler,acontext);
        if(mLayout!=null)
        {
            return mLayout;
        }
        mLayout = new LinearLayout(acontext);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
        SetShowView(mLayout);
        if(mWeexPath != null && !mWeexPath.isEmpty()){
            // The main activity is preferred as the presenter context; the passed context is used
            // only when no main activity is available.
            if(tdxAppFuncs.getInstance().getMainActivity()==null)
            {
                mMainPresenter = new MainPresenter(acontext);
            }else
            {
                mMainPresenter = new MainPresenter(tdxAppFuncs.getInstance().getMainActivity());
            }

            mMainPresenter.onCreate();
            // The listener adds the rendered view to mLayout and sets mbViewInited, so the rest of
            // the view depends on this callback.
            mMainPresenter.setOnCreatedListener(new MainPresenter.OnCreatedListener() {
                @Override
                public void onViewcreated(WXSDKInstance instance, View view) {
                    LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mLayout.addView(view, LP_WEB);
                    tdxLogOut.LogE("==weex MainPresenter tdxOpenWeexPoupuWind===end==");
                    // If the view was activated before rendering finished, the activation event is
                    // delivered now through createWeexViewActivity, using the payload saved in
                    // mViewActivityParam.
                    if(mViewActivityFlag)
                    {
                        createWeexViewActivity();
                    }
                    mbViewInited = true;
                }

                @Override
                public void onException(WXSDKInstance theInstance, String errCode, String msg) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onHqRefresh();
                        }
                    },200);
                }
            });
            Map<String,Object> options = new HashMap<>();
            if(mTdxBaseItemInfo!=null)
            {
                options.put("RunParam",mWeexParam);
            }
            // The same instance id is used as the key when this view is registered with
            // UIWeexViewManager below.
            options.put("InstanceId",mMainPresenter.GetWXSDKInstance().getInstanceId());
            if(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo() != null){
                options.put("themeName",tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());//换肤
            }
            if (!TextUtils.isEmpty(tdxAppFuncs.getInstance().getTdxDefaultFontsName())){
                options.put("fontsPath", "fonts/"+tdxAppFuncs.getInstance().getTdxDefaultFontsName());
            }

            // 1 when isAllScreenDevice reports true for the context, otherwise 0.
            options.put("tdxIsQmp",tdxAppFuncs.getInstance().isAllScreenDevice(acontext)?1:0);

            SetStkInfo(options,mBundleData);

            // The prefix check also matches "https" paths, so both schemes go to renderByUrl.
            if(!mWeexPath.startsWith("http"))
            {
                mMainPresenter.render(mContext, mWeexPath,options);
            }
            else {
                mMainPresenter.renderByUrl(mContext,mWeexPath,options);
            }

            UIWeexViewManager.getInstance().RegiesterUIWeexView(mMainPresenter.GetWXSDKInstance().getInstanceId(),this);
        }
        return mLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bResult = false;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(mBackFunc!=null && !mBackFunc.isEmpty() && mMainPresenter!=null) {
                mMainPresenter.FiredPageEvent(mBackFunc, null);
                bResult = true;
            }
        }
        if(!bResult)
            bResult = super.onKeyDown(keyCode,event);
        return bResult;
    }

    /**
     * Returns szOtherParam unchanged when szCode is empty. If szOtherParam parses as a JSON
     * object, it is returned re-serialized with no stock fields added. Only when parsing fails is
     * a new object built. Example: "" with (1, "600000", null) gives an object with ZQSETCODE 1,
     * ZQCODE "600000" and ZQNAME "".
     */
    protected String AddStkInfoParam(String szOtherParam,int nSetcode ,String szCode,String szName)
    {
        if(!TextUtils.isEmpty(szCode))
        {
            JSONObject theJsonResult=null;
            try {
                theJsonResult = new JSONObject(szOtherParam);
            } catch (JSONException e) {
            }
            if(theJsonResult==null)
            {
                theJsonResult = new JSONObject();
                try {
                    theJsonResult.put("ZQSETCODE",nSetcode);
                    theJsonResult.put("ZQCODE",szCode);
                    theJsonResult.put("ZQNAME",((szName==null)?"":szName));
                } catch (JSONException e) {
                }
            }
            if(theJsonResult!=null)
            {
                szOtherParam = theJsonResult.toString();
            }
        }
        return  szOtherParam;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        mBundleData = data;
        if(data!=null)
        {
            mWeexOtherParam = data.getString("WebCallOpenParam","");
            // Stock info is merged only when both "zqdm" and "domain" are present.
            if(data.containsKey("zqdm") && data.containsKey("domain"))
            {
                String szZqdm = data.getString("zqdm");
                int nSetcode = data.getInt("domain");
                String szZqname = data.getString("zqname");
                mWeexOtherParam = AddStkInfoParam(mWeexOtherParam,nSetcode,szZqdm,szZqname);
            }
            // When an item is found below, this value is replaced by the item's BackFunc.
            mBackFunc = data.getString("backfunc");
            mNoTopBarFlag = data.getInt("NoTopBarFlag",0);

            String szWeexRunParam = data.getString("WeexRunParam");
            String szWeexRunTag = data.getString("WeexRunTag");

            String szItemKey = data.getString("tdxItemInfo");
            // If no item matches, the path and params keep what the setters gave them, and
            // WeexRunParam/WeexRunTag are not applied.
            mTdxBaseItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szItemKey);
            if(mTdxBaseItemInfo!=null) {
                if (mTdxBaseItemInfo != null)
                    mBackFunc = mTdxBaseItemInfo.getRunParamValue("BackFunc");

                mbUseZdyTitle = false;
                mWeexPath = mTdxBaseItemInfo.mstrRunTag;
                mWeexParam = mTdxBaseItemInfo.mstrRunParam;

                if(szWeexRunParam!=null && !szWeexRunParam.isEmpty()) {
                    if (mWeexParam != null && !mWeexParam.isEmpty()) {
                        mWeexParam = szWeexRunParam + ";" + mWeexParam;
                    } else {
                        mWeexParam = szWeexRunParam;
                    }
                }

                if(szWeexRunTag!=null && !szWeexRunTag.isEmpty()) {
                    if (mWeexPath != null && !mWeexPath.isEmpty()) {
                        mWeexPath = szWeexRunTag + ";" + mWeexPath;
                    } else {
                        mWeexPath = szWeexRunTag;
                    }
                }

                // The title text changes only when "name" is non-empty, but mbUseZdyTitle becomes
                // true whenever the key exists, even with an empty value.
                String szTitle = data.getString("name");
                if(szTitle!=null && !szTitle.isEmpty()) {
                    mPhoneTobBarTxt = szTitle;
                }
                if(data.containsKey("name"))
                    mbUseZdyTitle = true;
            }
        }
    }

    @Override
    public void SetWtData(Bundle data) {
        super.SetWtData(data);
        if(data!=null)
        {
            mWeexOtherParam = data.getString("WebCallOpenParam","");
        }
    }
    @Override
    public void tdxActivity(boolean bSetTopBar) {
        super.tdxActivity(bSetTopBar);
        mViewActivityParam = mWeexOtherParam;
        if(mbViewInited)
        {
            WeexViewTdxActivity();
        }

        if(mNoTopBarFlag==1) {
            tdxAppFuncs.getInstance().GetUILayoutManage().SetTopBarHeight(0);
        }

        // The status bar state is changed only when the top bar is hidden and
        // getIsTranslucentStatus returns 1.
        if(mNoTopBarFlag==1 && tdxAppFuncs.getInstance().getIsTranslucentStatus() ==1)
        {
            TdxFunctionUtil.setStatusBarState(mContext,0);
        }
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        if(mMainPresenter!=null)
            mMainPresenter.onResume();
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        if(mMainPresenter!=null){
            mMainPresenter.FiredPageEvent("tdxUnActivity",null);
            mMainPresenter.onPause();
        }
        if(tdxAppFuncs.getInstance().GetTdxKeyBoard() != null
                && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
    }

    @Override
    public void tdxReStartActivity() {
        super.tdxReStartActivity();
        if(mMainPresenter!=null)
            mMainPresenter.FiredPageEvent("tdxReStartActivity",null);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        if(mMainPresenter!=null)
            mMainPresenter.onDestroy();
        UIWeexViewManager.getInstance().RemoveUIWeexView(this);
    }

    /**
     * Must be called before InitView to affect the first render; onHqRefresh also reads the
     * current value when it renders again.
     */
    public void SetWeexUrl(String szUrl)
    {
        mWeexPath = szUrl;
    }

    public void SetWeexParam(String szParam)
    {
        mWeexParam = szParam;
    }

    public void SetWeexOtherParam(String szParam)
    {
        mWeexOtherParam = szParam;
    }

    @Override
    protected String GetCientOperaInfoParam() {
        return super.GetCientOperaInfoParam();
    }

    @Override
    protected String GetCientOperaInfoOtherParam() {
        return super.GetCientOperaInfoOtherParam();
    }

    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg) {
        int nResult=0;
        try{
            String szMsgType = jsonMsg.getString("MSGTYPE");
            if(szMsgType.equals("SetTdxWeexSubscribeInfo"))
            {
                String szNotificationName = jsonMsg.optString("PARAM0");
                String szCallBack = jsonMsg.optString("PARAM1");
                if(szNotificationName!=null && !szNotificationName.isEmpty() &&
                        szCallBack!=null && !szCallBack.isEmpty())
                {
                    nResult=1;
                    if(mSubscribedMsgList==null)
                    {
                        mSubscribedMsgList = new ArrayList<>();
                    }
                    if(mSubscribedMsgInfoMap == null)
                    {
                        mSubscribedMsgInfoMap = new HashMap<>();
                    }
                    mSubscribedMsgList.add(szNotificationName);
                    mSubscribedMsgInfoMap.put(szNotificationName,szCallBack);
                }
                return nResult;
            }
            else if(szMsgType.equals("SendWeexSubscribeMsg"))
            {
                String strSubscribeMsg = jsonMsg.optString("PARAM0");
                if(mSubscribedMsgList!=null && mSubscribedMsgList.contains(strSubscribeMsg)) {
                    // After the view has exited, the subscription is dropped instead of delivered,
                    // so the host stops sending it.
                    if (mbViewExitFlag) {
                        mAppCoreInterface.UnRegisterSubscribeObj(this, strSubscribeMsg);
                        return 1;
                    } else {
                        String szParam = jsonMsg.optString("PARAM1");
                        String szCallBack = mSubscribedMsgInfoMap.get(strSubscribeMsg);
                        Map<String, Object> options = new HashMap<>();
                        options.put("OperType", strSubscribeMsg);
                        options.put("Param", szParam);
                        int rc = mMainPresenter.FiredPageEvent(szCallBack, options);
                        // A negative result from FiredPageEvent also drops the subscription.
                        if (rc < 0) {
                            mAppCoreInterface.UnRegisterSubscribeObj(this, strSubscribeMsg);
                        }
                    }
                }
            }
            else if(szMsgType.equalsIgnoreCase("WebZdyBtnClick"))
            {
                String szCallBack = jsonMsg.getString("PARAM0");
                if(szCallBack!=null && !szCallBack.isEmpty() && mMainPresenter!=null){
                    mMainPresenter.FiredPageEvent(szCallBack,null);
                }
                return 1;
            }
            else if(szMsgType.equalsIgnoreCase("tdxFiredZdyEvent"))
            {
                String szCallBack = jsonMsg.getString("PARAM0");
                // Each non-null value of the PARAM1 object becomes one page-event option under its
                // own key; a missing PARAM1 fires the callback with no options.
                JSONObject theJsonParam = jsonMsg.optJSONObject("PARAM1");
                Map<String, Object> options = new HashMap<>();
                if(theJsonParam!=null) {
                    Iterator<String> it = theJsonParam.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object objValue = theJsonParam.opt(key);
                        if(objValue!=null)
                        {
                            options.put(key,objValue);
                        }
                    }
                }
                mMainPresenter.FiredPageEvent(szCallBack,options);
                return 1;
            }

            if(mOemListener!=null)
                mOemListener.onOemNotify(jsonMsg);
            nResult = super.onCallBackMsgNotify(jsonMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
        return nResult;
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if(strOperType !=null && !strOperType.isEmpty()) {
            if (mbViewExitFlag) {
                mAppCoreInterface.UnRegisterSubscribeObj(this, strOperType);
            } else {
                Map<String, Object> options = new HashMap<>();
                options.put("OperType", strOperType);
                options.put("Param", Base64.encodeToString(strParam.getBytes(),Base64.DEFAULT));
                int rc = mMainPresenter.FiredPageEvent(strCallBack, options);
                if (rc < 0) {
                    mAppCoreInterface.UnRegisterSubscribeObj(this, strOperType);
                }
            }
        }
    }

    /**
     * Resumes the presenter, then posts the event so that mLayout has been laid out and getHeight
     * returns its real size. Example: a pending "x=1" is sent as OtherParam "x=1" with the height,
     * then cleared, so the next activation sends only ViewHeight.
     */
    private void WeexViewTdxActivity(){
        mMainPresenter.onResume();
        mLayout.post(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> options = null;
                if(!TextUtils.isEmpty(mWeexOtherParam) ) {
                    options = new HashMap<>();
                    options.put("OtherParam",mWeexOtherParam);
                    mWeexOtherParam = "";
                }
                if(options == null)
                    options = new HashMap<>();
                options.put("ViewHeight",mLayout.getHeight());
                mMainPresenter.FiredPageEvent("tdxActivity",options);
            }
        });
    }
    /**
     * Runs synchronously from onViewcreated using mViewActivityParam, then clears it; like
     * WeexViewTdxActivity, it always sends ViewHeight.
     */
    private void createWeexViewActivity(){
        mMainPresenter.onResume();
        Map<String,Object> options = null;
        if(!TextUtils.isEmpty(mViewActivityParam)) {

            options = new HashMap<>();
            options.put("OtherParam",mViewActivityParam);
            mViewActivityParam ="";
        }
        if(options == null)
            options = new HashMap<>();
        options.put("ViewHeight",mLayout.getHeight());
        mMainPresenter.FiredPageEvent("tdxActivity",options);
    }

    @Override
    public void vitualExitView() {
        super.vitualExitView();
        // The quit event is fired only when InitView created mMainPresenter.
        if(mMainPresenter!=null)
            mMainPresenter.FiredPageEvent("tdxWeexQuit",null);
    }
    /**
     * Reads the "zqinfo" JSON string from the bundle into Code, Name and Setcode options. Missing
     * fields become "" or 0 through optString/optInt. If parsing fails, the options are left
     * unchanged.
     */
    private void SetStkInfo(Map<String,Object> options,Bundle theBundle)
    {
        if(options!=null && theBundle!=null && theBundle.containsKey("zqinfo"))
        {
            String szStkInfo = theBundle.getString("zqinfo");
            try {
                JSONObject theJsonStkInfo = new JSONObject(szStkInfo);
                String szCode = theJsonStkInfo.optString("ZQCODE");
                int nSetcode = theJsonStkInfo.optInt("ZQSETCODE");
                String szName = theJsonStkInfo.optString("ZQNAME");
                options.put("Code",szCode);
                options.put("Name",szName);
                options.put("Setcode",nSetcode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each top-level value of szParam is passed as a string, so {"n":5} gives option n = "5".
     * Invalid JSON is logged and the event fires with no options; an empty szOperType fires
     * nothing.
     */
    public void FiredEvent(String szOperType, String szParam)
    {
        if(!TextUtils.isEmpty(szOperType))
        {
            Map<String,Object> options = new HashMap<>();
            if(!TextUtils.isEmpty(szParam))
            {
                try {
                    JSONObject theJsonParam = new JSONObject(szParam);
                    Iterator<String> it = theJsonParam.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String szValue = theJsonParam.optString(key);
                        options.put(key,szValue);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mMainPresenter.FiredPageEvent(szOperType,options);
        }
    }

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();

        if(mbRefreshIntervalFlag == false && mMainPresenter != null) {
            mbRefreshIntervalFlag = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mbRefreshIntervalFlag = false;
                }
            }, 1000);

            mMainPresenter.GetWXSDKInstance().reloadPage(false);
            tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMainPresenter != null)
                        mMainPresenter.onDestroy();

                    // The view is unregistered before the new presenter exists, because the new
                    // instance id is registered only at the end of this runnable.
                    UIWeexViewManager.getInstance().RemoveUIWeexView(UIWeexView.this);
                    mMainPresenter = new MainPresenter(mContext);

                    Map<String, Object> options = new HashMap<>();
                    if(mTdxBaseItemInfo!=null)
                    {
                        options.put("RunParam",mWeexParam);
                    }
                    options.put("InstanceId", mMainPresenter.GetWXSDKInstance().getInstanceId());
                    if(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo() != null){
                        options.put("themeName",tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());//换肤
                    }
                    if (!TextUtils.isEmpty(tdxAppFuncs.getInstance().getTdxDefaultFontsName())){
                        options.put("fontsPath", "fonts/"+tdxAppFuncs.getInstance().getTdxDefaultFontsName());
                    }
                    options.put("tdxIsQmp",tdxAppFuncs.getInstance().isAllScreenDevice(mContext)?1:0);

                    SetStkInfo(options,mBundleData);

                    if (!mWeexPath.startsWith("http")) {
                        mMainPresenter.render(mContext, mWeexPath,options);
                    } else {
                        mMainPresenter.renderByUrl(mContext, mWeexPath,options);
                    }
                    mMainPresenter.setOnCreatedListener(new MainPresenter.OnCreatedListener() {
                        @Override
                        public void onViewcreated(WXSDKInstance instance, View view) {
                            // The old page view is removed first, so the layout holds only the
                            // rebuilt page.
                            mLayout.removeAllViews();
                            LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            mLayout.addView(view, LP_WEB);
                            tdxLogOut.testRunTime("tdxOpenWeexPoupuWind===end==");
                            if(mViewActivityFlag)
                            {
                                createWeexViewActivity();
                            }
                            mbViewInited = true;
                        }

                        @Override
                        public void onException(WXSDKInstance theInstance, String errCode, String msg) {
                            // A render error retries after 500 ms. The retry is ignored if it
                            // arrives while the throttle flag is still set.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onHqRefresh();
                                }
                            },500);
                        }
                    });

                    UIWeexViewManager.getInstance().RegiesterUIWeexView(mMainPresenter.GetWXSDKInstance().getInstanceId(),UIWeexView.this);
                }
            }, 300);
        }
    }
}
