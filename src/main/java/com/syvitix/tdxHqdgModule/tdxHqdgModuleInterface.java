/*
 * Registers this module with the app core and binds its screen and control classes to view ids,
 * then answers action and web-call requests from the host. The "CopyFileFinish" action runs after
 * the bindings made at init. It reads integer config switches and, when a switch is 1, registers
 * different classes for some of the same view ids. Web calls save, read back or build default
 * tab-edit lists as JSON strings and answer through the supplied listener. QueryModuleInterface
 * hands out one cached object that creates mobileHqscZone quote zones, either from a JSON request
 * or as a vertical stack built from an item's zone keys. Each handler returns "#ProcessED#" when
 * it answered a request and "#NoProcess#" when it did not.
 */
package com.syvitix.tdxHqdgModule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.DGView.UIHqDgView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqModule.ITdxHQDGIn;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.HqTxbj.UIGgqqViewV2;
import com.syvitix.HqTxbj.UIHqqqkSetView;
import com.syvitix.View.UIAHBlockView;
import com.syvitix.View.UIHomeView;
import com.syvitix.View.UIHomeZxContView;
import com.syvitix.View.UIHqBkzsSubView;
import com.syvitix.View.UIHqBkzsView;
import com.syvitix.View.UIHqFindView;
import com.syvitix.View.UIHqFixBlockView;
import com.syvitix.View.UIHqLzbkxxView;
import com.syvitix.View.UIHqPmView;
import com.syvitix.View.UIHqScView;
import com.syvitix.View.UIHqWebView;
import com.syvitix.View.UIHqWoView;
import com.syvitix.View.UIHqXgrlView;
import com.syvitix.View.UIHqZxContView;
import com.syvitix.View.UIHqZxView;
import com.syvitix.View.UIHqZxgEditView;
import com.syvitix.View.UIHqZxgView;
import com.syvitix.View.UIHqscEditView;
import com.syvitix.View.UIHqscZoneView;
import com.syvitix.View.UIScWebMenu;
import com.syvitix.View.UISyMenuView;
import com.syvitix.View.UISyWebView;
import com.syvitix.View.UISysSetView;
import com.syvitix.View.UIWebZxMenuView;
import com.syvitix.View.UIZXListFieldEditView;
import com.syvitix.View.UIZhPmView;
import com.syvitix.View.UIZxgScScrollView;
import com.syvitix.View.UIZxgSettingView;
import com.syvitix.View.mobileHqscZone;
import com.syvitix.ViewV2.UIHqLzbkxxViewV2;
import com.syvitix.ViewV3.UIHqDpydBarV3;
import com.syvitix.ViewV3.UIHqHkDesBarV3;
import com.syvitix.ViewV3.UIHqIntervalBarV3;
import com.syvitix.ViewV3.UIHqZdjsBarV3;
import com.syvitix.ViewV3.UIHqZjllViewV3;
import com.syvitix.ViewV3.UIHqZljkBarV3;
import com.syvitix.ViewV3.UIHqZljlrBarV3;
import com.syvitix.ZdyZxJh.UIZxJhView;
import com.syvitix.ZdyZxJh.tdxZxJhInfoManage;
import com.syvitix.qqhq.UIGgqqView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxhqdg.R;
import com.syvitix.webzx.UINetZxWebView;
import com.syvitix.webzx.UINetZxWebViewV2;
import com.syvitix.webzx.UIWebZxEditView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host calls this module through tdxModuleInterface; init must run first, because it sets the
 * context and app core reference that the other handlers read.
 */
public class tdxHqdgModuleInterface implements tdxModuleInterface {
    /**
     * Starts as the context passed to init and is replaced by the main activity on
     * "CopyFileFinish" when one exists; views, zones and tdxSharedReferences are all created from
     * it.
     */
    private Context mContext;
    /**
     * Kept only to fetch the main activity during "CopyFileFinish"; it is null until tdxModuleInit
     * runs.
     */
    private ITdxAppCoreInterface mTdxAppCoreIn;
    /**
     * Null until the first QueryModuleInterface call, which creates it; every later call returns
     * that same object.
     */
    private ITdxHQDGIn mTdxHqdgIn;

    /**
     * Stores the context and core, registers this object under the module name, then registers a
     * class for each view and control id it serves.
     */
    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn,Context context) {
        mContext = context;
        mTdxAppCoreIn = theAppCoreIn;
        // Other code can look this object up through tdxAppFuncs under the key "tdxHqdgModule".
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxHqdgModule", this);

        //注册一些内容
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETSYS, UISysSetView.class);//系统设置
        // BKZS and BKZSWEB both map to UIHqBkzsView, so both ids open the same board view class.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZS, UIHqBkzsView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB, UIHqBkzsView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSSUB, UIHqBkzsSubView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_TEST4, UIHqZxContView.class);//咨询内容框
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGEDIT, UIHqZxgEditView.class);//自选股编辑界面
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG, UIHqZxgView.class);//自选股界面
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL, UIHqZjllViewV3.class);//资金流向
        // This id and the next seven all use UIHqPmView; most of them are registered again as
        // UIHqDgView when the USESCROLLDG config value is 1.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM, UIHqPmView.class);//沪深A股
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS, UIHqPmView.class);//新债
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HK, UIHqPmView.class);//沪深债券
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_QH, UIHqPmView.class);//沪深基金
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_JJ, UIHqPmView.class);//ETF基金
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_MG, UIHqPmView.class);//深股通
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQ, UIHqPmView.class);//沪股通
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XGHQ, UIHqPmView.class);//基金
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPM, UIZhPmView.class);//综合排名
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZX, UIHqZxView.class);//资讯
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SCWEBMENU, UIScWebMenu.class);//市场
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY, UISyWebView.class);//首页
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SYMENU, UISyMenuView.class);//首页菜单
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQWEB, UIHqWebView.class);//网页菜单
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SYSSET,UISysSetView.class );//更多页面
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQFIXBLOCK,UIHqFixBlockView.class );//固定版块界面
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCEDIT,UIHqscEditView.class );//市场编辑页面
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSY, UIHqScView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XGRL, UIHqXgrlView.class);//新股日历
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_LZBKXX, UIHqLzbkxxView.class);//领涨板块
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WO, UIHqWoView.class);//我的
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL,UIZxgScScrollView.class);//自选股市场
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_FIND, UIHqFindView.class);//发现
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCZONEVIEW, UIHqscZoneView.class);//市场模块
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_AHBLOCKVIEW,  UIAHBlockView.class);//A股控件
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGZSSETTING,  UIZxgSettingView.class);//自选股设置
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEW, UIGgqqView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXJHVIEW,UIZxJhView.class );
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEPAGE, UIHomeView.class);//首页
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEZXCONT, UIHomeZxContView.class);//首页-资讯
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WEBZXEDIT, UIWebZxEditView.class);//市场-资讯-自选
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEB,UINetZxWebView.class );//网络资讯
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2,UINetZxWebViewV2.class );//网络资讯
        // Shares UIHqFindView with the FIND id registered above.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_2FAYZVIEW,UIHqFindView.class );//发现v2
        // UIHqDgView also replaces several ranking views on "CopyFileFinish" when scrolling mode
        // is on.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQMGV2,UIHqDgView.class );//股票详情页面
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQQQSET,UIHqqqkSetView.class );//行情菜单
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU,UIWebZxMenuView.class );//网络资讯二级界面
        // Uses the same class as GGQQVIEW, but only GGQQVIEW is re-registered when TXBJSETTING is
        // 1, so this id keeps UIGgqqView.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEWWEEX,UIGgqqView.class );
        // The remaining ids are CONTRL entries, bars placed inside other views rather than full
        // screens.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_INTERVALBAR,UIHqIntervalBarV3.class );//时间切换
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQZDJSBAR,UIHqZdjsBarV3.class );//涨跌家数
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDPYDBAR,UIHqDpydBarV3.class );//大盘异动
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQZLJLRBAR,UIHqZljlrBarV3.class );//主力净流入
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQZLJKBAR,UIHqZljkBarV3.class );//资金流缩略图
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HKHQDESBAR,UIHqHkDesBarV3.class );//沪深北个股行情
    }

    /**
     * Holds nothing to release; the registrations from init are left in place.
     */
    @Override
    public void tdxModuleExit(Context context) {

    }

    /**
     * Answers no query key, so the host always gets "#NoProcess#" from this module.
     */
    @Override
    public String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam) {
        return "#NoProcess#";
    }

    /**
     * Handles only the "CopyFileFinish" key, matched case-insensitively; every call, handled or
     * not, returns "#NoProcess#".
     */
    @Override
    public String tdxSetModuleActions(Context context, String szkey, String szResult, Object objParam,
                                      tdxModuleInterface.tdxActionResultListener listener) {
        if(szkey != null && !szkey.isEmpty()){
            // Runs the setup that depends on config, which is readable only once this action
            // arrives, after tdxModuleInit has already registered the default classes.
            if(szkey.equalsIgnoreCase("CopyFileFinish")){
                // Prefers the main activity over the init context, so the tdxSharedReferences and
                // views created later are built from it.
                if(mTdxAppCoreIn.getMainActivity() != null) mContext = mTdxAppCoreIn.getMainActivity();
                // UIZxJhView.mZxJhInfoManage is a static field, so this replaces the manager for
                // all UIZxJhView users each time the action fires.
                UIZxJhView.mZxJhInfoManage = new tdxZxJhInfoManage(mContext);
                // Missing config yields 0 and keeps the defaults; only the exact value 1 switches
                // eight ids to UIHqDgView and the LZBKXX id to UIHqLzbkxxViewV2.
                int nIsScroll = tdxAppFuncs.getInstance().GetQsCfgIntHQ( "USESCROLLDG",  0);
                if(nIsScroll == 1){
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSSUB, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HK, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_QH, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_JJ, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_MG, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQ, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XGHQ, UIHqDgView.class);
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_LZBKXX, UIHqLzbkxxViewV2.class);
                }
                // A value of 1 swaps the list-setting screen to UIZXListFieldEditView; any other
                // value keeps UIZxgSettingView from init.
                int nHqZXGSSetting = tdxAppFuncs.getInstance().GetQsCfgIntHQ( "HQZXGSettingMode",  0);
                if(nHqZXGSSetting == 1){
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGZSSETTING, UIZXListFieldEditView.class);
                }
                // A value of 1 swaps GGQQVIEW to UIGgqqViewV2; 0 or another value leaves
                // UIGgqqView.
                int nAnncVer = tdxAppFuncs.getInstance().GetQsCfgIntHQ( "TXBJSETTING",  0);
                if(nAnncVer == 1){
                    UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEW, UIGgqqViewV2.class);
                }
            }
        }
        // Returns "#NoProcess#" even after a handled "CopyFileFinish".
        return "#NoProcess#";
    }

    /**
     * Serves three JSON web calls, matched by name case-insensitively; each matched call answers
     * the listener exactly once and returns "#ProcessED#", while unknown names return
     * "#NoProcess#" without a callback.
     */
    @Override
    public String tdxSetModuleWebCall(Context context, String tdxFuncName, String tdxFuncParam,
                                      String tdxCallBack, String tdxPageID, tdxModeuleWebCallListener listener) {
        // Stays -1 for every failure callback; only success paths report 0.
        int nModuleRet = -1;
        String szRetFlag = "#NoProcess#";
        // Null or empty names fall through unanswered, with no listener callback.
        if(tdxFuncName == null || tdxFuncName.isEmpty())
            return szRetFlag;
        // Saves the order and hide flags of one editable tab group under its ItemID key, then
        // notifies subscribers.
        if(tdxFuncName.equalsIgnoreCase("tdxSetEditTabInfo")){
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // getString throws when "ItemID" is absent, so a missing key reaches the catch
                // path; a present but empty value takes the separate message just below.
                String theItemID = theJsonParam.getString("ItemID");
                if(TextUtils.isEmpty(theItemID)){
                    listener.onCallBackListener(tdxPageID, tdxFuncName,
                            tdxCallBack, nModuleRet, "ItemID\u4e0d\u80fd\u4e3a\u7a7a", "");
                    szRetFlag = "#ProcessED#";
                    return szRetFlag;
                }
                // A missing or non-array "SaveInfo" also throws and ends in the fixed failure
                // message after the catch.
                JSONArray theSaveInfo = theJsonParam.getJSONArray("SaveInfo");
                int nLen = theSaveInfo.length();
                JSONArray theRealSaveInfo = new JSONArray();
                // Renames keys for storage: input [{"ItemID":"A","HideFlag":1}] becomes
                // [{"ID":"A","HideFlag":1}]; an entry lacking either key is stored with "" or 0
                // instead of failing.
                for (int i =0;i<nLen;i++){
                    JSONObject theItemInfo = new JSONObject();
                    JSONObject theSetItem =  theSaveInfo.getJSONObject(i);
                    theItemInfo.put("ID",theSetItem.optString("ItemID"));
                    theItemInfo.put("HideFlag",theSetItem.optInt("HideFlag"));
                    theRealSaveInfo.put(theItemInfo);
                }
                // Stores the whole array as one string, keyed by the group ItemID, so a second
                // save for the same ID writes over the first.
                tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
                theSharedReference.putValue(theItemID,theRealSaveInfo.toString());
                // Subscribers to "ZDYTABEDIT" get the group ID only after the new layout is
                // written, so they can reread it at once.
                tdxAppFuncs.getInstance().SendSubscribeNotification("ZDYTABEDIT",theItemID);
                // All JSON work that can throw is done by now, so the catch path always reports
                // -1.
                nModuleRet = 0;
                listener.onCallBackListener(tdxPageID, tdxFuncName,
                        tdxCallBack, nModuleRet, "\u4fdd\u5b58\u6210\u529f", "");
                szRetFlag = "#ProcessED#";
                return szRetFlag;
            } catch (JSONException e) {
                // The exception is only printed; control falls through to the single failure
                // callback below.
                e.printStackTrace();
            }
            // Reached only after a JSONException; reports -1 with a fixed message string and still
            // returns "#ProcessED#".
            listener.onCallBackListener(tdxPageID, tdxFuncName,
                    tdxCallBack, nModuleRet, "\u53c2\u6570\u9519\u8bef", "");
            szRetFlag = "#ProcessED#";
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetEditTabInfo")){
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String theItemID = theJsonParam.getString("ItemID");
                if(TextUtils.isEmpty(theItemID)){
                    listener.onCallBackListener(tdxPageID, tdxFuncName,
                            tdxCallBack, nModuleRet, "ItemID\u4e0d\u80fd\u4e3a\u7a7a", "");
                    return "#ProcessED#";
                }
                tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
                // The stored text is parsed as a JSON array, so a key that was never saved cannot
                // yield a list; malformed text throws and ends at the failure callback.
                String theJsonInfo = theSharedReference.getStringValue(theItemID);
                JSONArray theJsonArray = new JSONArray(theJsonInfo);
                int nLen = theJsonArray.length();
                JSONArray theResultJsonArray = new JSONArray();
                for (int i =0;i<nLen;i++){
                    JSONObject theItemJson = theJsonArray.getJSONObject(i);
                    JSONObject theSetItemJson = new JSONObject();
                    // Reverses the storage renaming: {"ID":"A","HideFlag":1} is returned as
                    // {"ItemID":"A","HideFlag":"1"}, since getString coerces the number to a
                    // string.
                    theSetItemJson.put("ItemID",theItemJson.getString("ID"));
                    theSetItemJson.put("HideFlag",theItemJson.getString("HideFlag"));
                    theResultJsonArray.put(theSetItemJson);
                }
                // The whole result array travels as the message string, with code 0.
                listener.onCallBackListener(tdxPageID, tdxFuncName,
                        tdxCallBack, 0, theResultJsonArray.toString(), "");
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same fixed failure reply as the save branch, code -1.
            listener.onCallBackListener(tdxPageID, tdxFuncName,
                    tdxCallBack, nModuleRet, "\u53c2\u6570\u9519\u8bef", "");
            szRetFlag = "#ProcessED#";
        }else if(tdxFuncName.equalsIgnoreCase("tdxDefaultEditTabInfo")) {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String theItemID = theJsonParam.getString("ItemID");
                if(TextUtils.isEmpty(theItemID)){
                    listener.onCallBackListener(tdxPageID, tdxFuncName,
                            tdxCallBack, nModuleRet, "ItemID\u4e0d\u80fd\u4e3a\u7a7a", "");
                    return "#ProcessED#";
                }
                // Looks up the configured item by the given key; only an item with children can be
                // edited.
                tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(theItemID);
                // Unknown keys and items with no children get a separate fixed message with code
                // -1 rather than an empty array.
                if(theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0){
                    listener.onCallBackListener(tdxPageID, tdxFuncName,
                            tdxCallBack, -1, "\u680f\u76ee\u4e0d\u80fd\u7f16\u8f91", "");
                    return "#ProcessED#";
                }
                int nTotalNum = theItemInfo.mChildList.size();
                JSONArray theResultJson = new JSONArray();
                // Null children are skipped, so the array can be shorter than mChildList; order
                // follows the configuration.
                for (int i =0;i<nTotalNum;i++){
                    tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
                    if(theChildItem !=  null){
                        JSONObject theJsonItemInfo = new JSONObject();
                        theJsonItemInfo.put("ItemID", theChildItem.mstrID);
                        // Unlike the get branch, HideFlag is a number here, 1 for hidden and 0
                        // otherwise, and RunParam is included too.
                        theJsonItemInfo.put("HideFlag",theChildItem.IsHideItem() ? 1 : 0);
                        theJsonItemInfo.put("RunParam",theChildItem.mstrRunParam);
                        theResultJson.put(theJsonItemInfo);
                    }
                }
                listener.onCallBackListener(tdxPageID, tdxFuncName,
                        tdxCallBack, 0, theResultJson.toString(), "");
                return "#ProcessED#";
            }catch (JSONException e){
                e.printStackTrace();
            }
            listener.onCallBackListener(tdxPageID, tdxFuncName,
                    tdxCallBack, nModuleRet, "\u53c2\u6570\u9519\u8bef", "");
            szRetFlag = "#ProcessED#";
        }
        // "#NoProcess#" only when no name matched; every matched branch has already answered the
        // listener.
        return szRetFlag;
    }


    /**
     * Gives other modules the ITdxHQDGIn object that creates zone controls, building it on first
     * use.
     */
    @Override
    public Object QueryModuleInterface() {
        // Lazy creation means every caller shares one instance and the zone factories below keep
        // using whatever mContext holds when they run.
        if(mTdxHqdgIn == null){
             mTdxHqdgIn = new ITdxHQDGIn() {
                @Override
                public Object tdxCreateHQUnit(Context context, String szkey, String szParam) {
                    //创建行情板块界面
                    if(szkey == null || szkey.isEmpty()) return null;
                    // Only the key "mobileHqscZone" creates anything; every other key, and any
                    // JSON parse failure, returns null.
                    if(szkey.equalsIgnoreCase("mobileHqscZone")){
                        try {
                            JSONObject theJsonParam = new JSONObject(szParam);
                            // Both values are optional: with {} the control ID comes from
                            // genAutoHqCtrlID and the native pointer from the root view.
                            long nNatvieViewPtr = theJsonParam.optLong("NativeViewPtr", 0);
                            int nCtrlID = theJsonParam.optInt("ControlID", 0);
                            // A ControlID of 0 means "generate one", so 0 can never be used as an
                            // explicit ID.
                            if(nCtrlID == 0) nCtrlID = tdxHqModuleInterface.genAutoHqCtrlID();
                            mobileHqscZone theHqscZone = new mobileHqscZone(mContext);
                            // This zone has no parent UIViewBase (null); CreateHqZone passes its
                            // parent view instead.
                            theHqscZone.InitControl(nCtrlID, nNatvieViewPtr != 0 ? nNatvieViewPtr : getNativeViewPtr(0),
                                    tdxAppFuncs.getInstance().GetHandler(),mContext,null);
                            return theHqscZone;
                        }catch (JSONException e){
                        }
                    }
                    // Reached for unknown keys and after a JSONException, which is ignored without
                    // logging.
                    return null;
                }

                 // Builds one mobileHqscZone per zone key of the item, stacks their views
                 // vertically and appends each zone to the caller's list, so the list grows in
                 // place.
                 @Override
                 public View CreateHqZone(Context context, tdxItemInfo theItemInfo, ArrayList<tdxHqContrlView> theZoneList, ITdxUIViewBase theParantView, int ZONEIDBASE) {
                     LinearLayout theLayout = new LinearLayout(mContext);
                     theLayout.setOrientation(LinearLayout.VERTICAL);
                     // Bad input still returns an empty vertical layout, never null, so callers
                     // can add the result unconditionally.
                     if(theItemInfo == null || theItemInfo.mHqZonesUnit == null || theParantView == null)
                         return theLayout;
                     new tdxHqZoneInfoUtil();
                     int theZoneNum = 0;
                     if(theItemInfo != null&&theItemInfo.mHqZonesUnit!=null){
                         theZoneNum = theItemInfo.mHqZonesUnit.length;
                     }
                     for(int i =0;i<theZoneNum;i++){
                         // Zone keys not in mMapHqZontInfo show a toast with the raw key and are
                         // skipped.
                         tdxHqZoneInfoUtil.tdxHqZoneInfo theHqZoneInfo = tdxHqZoneInfoUtil.mMapHqZontInfo.get(theItemInfo.mHqZonesUnit[i]);
                         if(theHqZoneInfo == null){
                             //弹出提示
                             tdxAppFuncs.getInstance().ToastTs(theItemInfo.mHqZonesUnit[i]);
                             continue;
                         }
                         mobileHqscZone aHqscZone = new mobileHqscZone(mContext);
                         // The cast requires the parent to be a UIViewBase; its native pointer
                         // ties every zone to that view.
                         long nNativeViewPtr = ((UIViewBase)theParantView).GetNativeViewPtr();
                         // IDs follow the array index, skipped keys included: with ZONEIDBASE 1000
                         // and keys [a, unknown, c], the zones get 1000 and 1002.
                         aHqscZone.InitControl(ZONEIDBASE+i, nNativeViewPtr, tdxAppFuncs.getInstance().GetHandler(),mContext,
                                 (UIViewBase)theParantView);
                         LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                 LinearLayout.LayoutParams.WRAP_CONTENT);

                         theLayout.addView(aHqscZone.GetAddView(), LP_Scroll);

                         // Checks the length of the key array, not how many zones were made, so
                         // the tag is set only when the item lists exactly one key.
                         if(theZoneNum == 1){
                             //只有一个时,需要加上列表操作
                             theLayout.setTag(R.id.tdxFixTabContOpperCtrl,aHqscZone);
                         }
                         // Any zone change repaints every control in theZoneList, including
                         // controls the caller put there before this call.
                         aHqscZone.SetTdxHqZoneChangeListener(new mobileHqscZone.tdxHqZoneChangeListener() {
                             @Override
                             public void OnZoneChanged() {
                                 int nNum = theZoneList.size();
                                 for (int i =0;i<nNum;i++){
                                     // The value 100 is passed to invalidateEx as given here.
                                     theZoneList.get(i).invalidateEx(100);
                                 }
                             }
                         });
                         // Returns true only when the "more" click opened a new view; false leaves
                         // the click to mobileHqscZone's own handling.
                         aHqscZone.SetClickMoreListener(new mobileHqscZone.tdxHqZoneClickMoreListener() {
                             @Override
                             public boolean onClickMoreBtn(mobileHqscZone theHqscZone) {
                                 // Only a ScrollMore run parameter of exactly "1" enables the
                                 // jump; missing, empty or other values return false.
                                 String szScrollMore = theItemInfo.getRunParamValue("ScrollMore");
                                 if(szScrollMore == null || szScrollMore.isEmpty()) return false;
                                 if (szScrollMore.equals("1")){
                                     String szItemName = theItemInfo.getRunParamValue("ItemInfo");
                                     tdxItemInfo theJumpItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemName);
                                     // The target item must exist and have at least one child, or
                                     // nothing opens.
                                     if(theJumpItem != null && theJumpItem.mChildList != null && theJumpItem.mChildList.size() != 0){
                                         String szChildItemName = theItemInfo.getRunParamValue("ChildItemInfo");
                                         int nSelNo = 0;
                                         // Selects the child whose ID matches ChildItemInfo; with
                                         // no match, or when that parameter is absent, the first
                                         // tab (0) is selected.
                                         for (int i =0;i< theJumpItem.mChildList.size();i++){
                                             tdxItemInfo theChildItem = theJumpItem.mChildList.get(i);
                                             if(theChildItem != null && theChildItem.mstrID.equals(szChildItemName)){
                                                 //找到了
                                                 nSelNo = i;
                                                 break;
                                             }
                                         }
                                         //打开子列表
                                         Bundle theData = new Bundle();
                                         // The index is passed as a string, for example "2" for
                                         // the third child.
                                         theData.putString("TabFirstNo",nSelNo+"");//默认选中的tab序号
                                         theData.putString("tdxItemInfo", szItemName);
                                         // Passes the zone's current ID so the opened list can
                                         // start on the same zone.
                                         theData.putString("SetHqZoneInfo",theHqscZone.GetCurZoneID());

                                         // The new view opens with the mode value 2 and the bundle
                                         // built above.
                                         tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW_SCPM, 2, theData);
                                         return true;
                                     }
                                 }
                                 return false;
                             }
                         });
                         //将它放于ITdxHqContrlView就行了
                         theZoneList.add(aHqscZone);
                         //在添加完成之后,再进行版块设置
                         aHqscZone.SetHqZoneInfo(theHqZoneInfo, theZoneList.size()-1);
                     }
                    // Each zone has been added to the caller's list before SetHqZoneInfo runs, so
                    // the index passed there is its final position in that list.
                    return theLayout;
                }

            };
        }
        // The same instance on every call after the first.
        return mTdxHqdgIn;
    }

    /**
     * Treats 0 as "no pointer given" and then substitutes the root view's native pointer.
     */
    private long getNativeViewPtr(int theNativeViewPtr)
    {
        // Used by tdxCreateHQUnit when the request carries no NativeViewPtr, so zones made without
        // a parent attach to the root view.
        if(theNativeViewPtr == 0) return tdxAppFuncs.getInstance().GetRootView().GetNativeViewPtr();
        return theNativeViewPtr;
    }

}
