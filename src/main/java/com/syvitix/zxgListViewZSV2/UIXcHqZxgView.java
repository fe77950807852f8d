/*
 * Builds a screen that stacks a mobileZxgV4 list above a UIHqZljkBarV3 bar pinned to the bottom,
 * and drives the list by sending JAMSG_* requests through OnViewNotify and applying the replies
 * that arrive in onNotify. The top index strip entries come from the ZXGZSINFO preference, or else
 * from the "zxg_zs_zst" zone config, which falls back to three defaults. Their codes are kept in
 * mZsStkInfoList, which is subscribed for push data on activation and cleared on deactivation.
 * Incoming pushes are matched back to a strip slot by position. Group changes from the dialog,
 * callbacks and onSendOper all go through ProcessGroupClick. InitView must run first, because it
 * creates mZsZxg, which almost every other method uses.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ViewV3.UIHqZljkBarV3;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIXcHqZxgView extends UIViewBase implements IRegWebInterface, ITdxHQPushInterface {

    /**
     * onNotify handles IDs 2, 4, 5, 7, 8, 9 and 14, while 1, 3, 6, 10, 12 and 13 are sent out
     * through OnViewNotify.
     */
    private static final int JAMSG_LOADZXGINFO = 1;
    private static final int JAMSG_SETZXGINFO = 2;
    private static final int JAMSG_REQZXGDATA = 3;
    private static final int JAMSG_ANSZXGDATA = 4;
    private static final int JAMSG_SETZSINFO = 5;
    private static final int JAMSG_DELETZXG = 6;
    private static final int JAMSG_REFRESHDATA = 7;
    private static final int JAMSG_SETZXGINFO_SX = 8;
    private static final int JAMSG_SETXGXXDATA = 9;
    private static final int JAMSG_SETZSSTKINFO = 10;
    private static final int JAMSG_UPDATEZXGDATA = 11;
    private static final int JAMSG_SETGROUPNAME = 12;
    private static final int JAMSG_SETV2MODE = 13;
    private static final int JAMSG_SETZXGCOLINFO = 14;

    private tdxSharedReferences mSharedPref;
    private mobileZxgV4 mZsZxg;

    /**
     * Static, so every instance shares it, and each constructor overwrites it via
     * LoadXtFontAndEdgeSet. It is an unscaled value that InitView multiplies by the vertical rate.
     */
    static private float mEdge_ZxgRowHeight = 76;
    /**
     * Group ID that ProcessGroupClick hands to mGetCCStkInfoListener instead of requesting a group
     * name.
     */
    private static final String KEY_ZXGGROUP_WDCC = "ZXG_WDCC";
    /**
     * Set when a group-change notice arrives while the view is inactive, and cleared by
     * tdxActivity once it has reloaded.
     */
    private boolean mbNeedRelaodZxgInfo = false;


    /**
     * Strip subscriptions in slot order. onHqPushDataRec uses the position of a matching entry as
     * the slot number for SetZsInfoByNo.
     */
    private ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> mZsStkInfoList;
    private int mJkjlHeihht;
    private UIHqZljkBarV3 mUiHqZljkBarV3;
    private V2ZxgFzDialog mZxgFzDialog;
    private tdxGetCCStkInfoListener mGetCCStkInfoListener;
    private PopupWindow popupWindow = null;
    private LinearLayout mLayout = null;

    private tdxHqZoneInfoUtil.tdxHqZoneInfo mHqZoneInfo;
    private tdxHqZoneInfoUtil mHqZoneInfoUtil;
    /**
     * Last full list received with JAMSG_SETZXGINFO or JAMSG_SETZXGINFO_SX. processZxg merges
     * reordered entries back into it, and it stays null until the first such message.
     */
    private JSONArray mZxgJsonArray;

    /**
     * The row height is loaded before anything else. The item info is taken from the frame config
     * only when that instance exists and frame V3 is enabled.
     */
    public UIXcHqZxgView(Context context){
        super(context);

        LoadXtFontAndEdgeSet();

        mNativeClass = "CUIZsHqZxgView";
        mPhoneTobBarTxt = "我的自选";
        mPhoneTopbarType = 2;
        if(tdxFrameCfgV3.getInstance() != null && tdxAppFuncs.getInstance().IsUseFrameV3())
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXG");
        mbUseZdyTitle = true;
    }

    /**
     * Reads the "Height" grid edge in unscaled units; SetCellHeight in InitView applies the
     * vertical rate later.
     */
    protected void LoadXtFontAndEdgeSet(){
        float unitYi = tdxSizeSetV2.getInstance().GetZXGridEdge("Height");
        mEdge_ZxgRowHeight = unitYi;
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        // These operation names are the same ones onSendOper dispatches on.
        mAppCoreInterface.RegisterSubscribeObj(this, "tdxSetZxgFz", "");
        mAppCoreInterface.RegisterSubscribeObj(this, "JYLoginStat", "");
        mAppCoreInterface.RegisterSubscribeObj(this, "CCSTKINFO", "");
        mAppCoreInterface.RegisterSubscribeObj(this, "tdxOpenZxgFzEdit", "");
        mAppCoreInterface.RegisterSubscribeObj(this, "tdxCurZxgFzChanged", "");

        mHandler = ahandler;
        mLayout = new LinearLayout(context);
        SetShowView(mLayout);

        // The preference store must exist before SetZsStkInfo reads ZXGZSINFO at the later call.
        mSharedPref = new tdxSharedReferences(mContext);

        // The first-run flag is used twice: to clear the stored strip setting and to seed default
        // entries further down.
        boolean FirstAppFlag=tdxAppFuncs.getInstance().GetTdxAndroidCore().IsFisrtRun();
        //如果是第一次安装软件的话，将SP库中的ZXGZSINFO设置为空
        if(FirstAppFlag) {
            // An empty ZXGZSINFO makes SetZsStkInfo fall back to the zone config.
            mSharedPref.putValue("ZXGZSINFO", "");
        }

        // 顶部指数框数据
        mHqZoneInfoUtil = new tdxHqZoneInfoUtil();
        mHqZoneInfo = mHqZoneInfoUtil.mMapHqZontInfo.get("zxg_zs_zst");

        // Defaults are filled only when the zone entry is missing or has no stocks. For example, a
        // missing entry gets created, then receives three stocks and four columns. A zone with
        // stocks but no columns is left as is.
        if(mHqZoneInfo == null || mHqZoneInfo.mStkInfoList.size() == 0)
        {
            if(mHqZoneInfo == null) {
                mHqZoneInfo = mHqZoneInfoUtil.CreateTdxHqZoneInfo();
            }

            if(mHqZoneInfo.mStkInfoList.size() == 0) {
                // The first argument is the set code: 1 for the 999999 entry and 0 for the two
                // 399xxx entries.
                mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(1, "999999", "上证"));
                mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(0, "399001", "深圳"));
                mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(0, "399006", "创业"));
            }

            if(mHqZoneInfo.mShowContList.size() == 0) {
                mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("证券名称", "10", "1"));
                mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("现价", "3", "6"));
                mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("日涨跌", "7", "12"));
                mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("涨幅", "10", "14"));
            }
        }

        // Runs after mHqZoneInfo is settled, because its fallback path reads
        // mHqZoneInfo.mStkInfoList.
        SetZsStkInfo();

        // Everything below configures this list, so nothing after this point may run before it.
        mZsZxg = new mobileZxgV4(context, mHqZoneInfo, nNativeViewPtr, mHandler, this);
        mUiHqZljkBarV3 = new UIHqZljkBarV3(mContext);
        mUiHqZljkBarV3.InitControl(1, nNativeViewPtr, mHandler, mContext, this);

        // A configured height below 1, including an unset 0, falls back to 50 scaled by the
        // vertical rate.
        int nValue= (int) tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
  	    if(nValue<1) {
            mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(50);
        }else {
            mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(nValue);
        }

        RelativeLayout.LayoutParams LP_Child = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        // 首次运行且配置开启时，添加默认自选股
        int mHQZXGXCFZDEFAULT = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGXCFZDEFAULT", 0);
        if(FirstAppFlag && (mHQZXGXCFZDEFAULT == 1))
        {
            if( !tdxAppFuncs.getInstance().IsInZxg("399001", 0))
            {
                tdxAppFuncs.getInstance().AddZxg("399001", 0);
            }
            if( !tdxAppFuncs.getInstance().IsInZxg("600208", 1))
            {
                tdxAppFuncs.getInstance().AddZxg("600208", 1);
            }
            tdxAppFuncs.getInstance().ZxgStatChangeNotify();
        }

        mZsZxg.SetOemListener(mOemListener);
        mZsZxg.SetZsZxgPullToRefreshListener(new mobileZxgV4.tdxZsZxgPullToRefreshListener() {
            @Override
            public void onPullToRefresh() {
                onHqRefresh();
            }
        });

        // Button width is 76 scaled horizontally. Cell height is the edge value scaled vertically,
        // e.g. 76 with a rate of 1.5 gives 114.
        mZsZxg.SetBtnWidth((int) (76 * tdxAppFuncs.getInstance().GetHRate()));
        mZsZxg.SetCellHeight((int) (mEdge_ZxgRowHeight * tdxAppFuncs.getInstance().GetVRate()));

        // The pending order is recorded before the dialog opens. The dialog is created once and
        // reused until ExitView or UpdateContext discards it.
        mZsZxg.SetOnZxgFzListener(new OnZxgFzListener() {
            @Override
            public void OnZxgFzClick(int nHeight) {

                //记录自选股
                recordZxg();
                if (mZxgFzDialog == null) {
                    mZxgFzDialog = new V2ZxgFzDialog(mContext, mHandler, UIXcHqZxgView.this);
                    mZxgFzDialog.SetOnXzZbClickListener(new V2ZxgFzDialog.OnXzFzClickListener() {
                        @Override
                        public void OnXzFzClick(boolean bReset, String szName, String szGroupID) {
                            ProcessGroupClick(bReset, szName, szGroupID);
                        }
                    });
                }

                // The dialog top is the list view's screen bottom minus the status bar. Its height
                // is the space left below the list inside the show view. Example: show view at
                // y=200 with height 1000, list at y=260 with height 80, status bar 60 gives top
                // 260-60+80=280 and height 1000-260+200-80=860.
                View theListView = mZsZxg.GetListView();
                int[] location = new int[2];
                theListView.getLocationOnScreen(location);
                int nDialogHeight = mZsZxg.GetShowView().getHeight();
                int[] location2 = new int[2];
                mZsZxg.GetShowView().getLocationOnScreen(location2);
                // -statusBarHeight：相对于view的偏移量。
                int nStatusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
                mZxgFzDialog.SetDialogPos(location[1] - nStatusBarHeight  + theListView.getHeight(),
                        nDialogHeight - location[1] + location2[1] - theListView.getHeight());
                mZxgFzDialog.ShowDialog(nHeight);
            }
        });

        mZsZxg.SetTdxMobileZsZxgListener(new tdxMobileZsZxgListener() {
            @Override
            public void OnDeleteZxg(int nSetCote, String szCode) {
                // Param 0 carries the set code as type-0 text and param 1 the code as type 3, the
                // same layout used elsewhere for set code and code.
                tdxParam param = new tdxParam();
                param.setTdxParam(0, 0, "" + nSetCote);
                param.setTdxParam(1, 3, szCode);
                OnViewNotify(JAMSG_DELETZXG, param);
            }

            @Override
            public void OnClickMore(int nSetCote, String szCode, String szZqmc) {
                // Forwarded as a ZXGCLICKMORE message carrying set code, code and name, and only
                // when an OEM listener is present.
                tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGCLICKMORE");
                theMsg.SetParam(nSetCote);
                theMsg.SetParam(szCode);
                theMsg.SetParam(szZqmc);
                if(mOemListener != null)
                    mOemListener.onOemNotify(theMsg.GetMsgObj());
            }

            @Override
            public void onClickNotify(JSONObject jsonMSg) {
                if(mOemListener != null)
                mOemListener.onOemNotify(jsonMSg);
            }

            @Override
            public void onClickAddZxg() {
                if(mOemListener != null) {
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
                    theMsg.SetParam("FindFzStk");
                    mOemListener.onOemNotify(theMsg.GetMsgObj());
                }
            }
        });
        // Any change reported by the list re-records the order, so reordering is captured even
        // without opening the dialog.
        mZsZxg.SetZxgChangedListener(new mobileZxgV4.onZxgChangedListener() {
            @Override
            public void onZxgChanged() {
                recordZxg();
            }
        });
        // The V2 mode request is sent before CreateZxgView builds the list.
        OnViewNotify(JAMSG_SETV2MODE, null);
        mZsZxg.CreateZxgView();

        RelativeLayout LL_view = new RelativeLayout(mContext);

        // The bar sticks to the parent bottom, and the list is placed above it by the bar view's
        // ID, so it fills the space that remains.
        RelativeLayout.LayoutParams Lp_view = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Lp_view.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams Lp_layout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Child.addRule(RelativeLayout.ABOVE, mUiHqZljkBarV3.GetAddView().getId());
        LL_view.addView(mZsZxg.GetShowView(),LP_Child);
        LL_view.addView(mUiHqZljkBarV3.GetAddView(), Lp_view);
        mLayout.addView(LL_view, Lp_layout);

        // Initial load with param "1", the same value used by the later reloads.
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, "1");
        OnViewNotify(JAMSG_LOADZXGINFO, theParam);

        // Paired with the unregister in ExitView; without it the listener would outlive the view.
        tdxAppFuncs.getInstance().GetRootView().RegistSyncTimeChangedListener(mSyncTimeChangedListener);

        return mLayout;
    }

    /**
     * A null or empty group ID is ignored entirely. Otherwise the group is stored globally in
     * tdxProcessHq, which processZxg later reads through GroupInfo. The list is reset only when
     * bReset is true. The WDCC group goes to the position listener, and any other ID is mapped to
     * its real file ID and sent with JAMSG_SETGROUPNAME.
     */
    private void ProcessGroupClick(boolean bReset, String szName, String szGroupID)
    {
        if (szGroupID != null && !szGroupID.isEmpty())
        {
            tdxProcessHq.getInstance().SetGroupInfo(szName, szGroupID);
            if(mZsZxg != null && bReset)
                mZsZxg.ResetGroupInfo();

            if (szGroupID.equals(KEY_ZXGGROUP_WDCC))
            {
                if(mGetCCStkInfoListener != null)
                    mGetCCStkInfoListener.OnGetCCStkInfo();
            }
            else {
                String szRealID = tdxProcessHq.GetZxgRealFileGroupID(szGroupID);
                tdxParam aParam = new tdxParam();
                aParam.setTdxParam(0, 3, szRealID);
                OnViewNotify(JAMSG_SETGROUPNAME, aParam);
            }
        }
    }

    /**
     * Acts only when the list reports a reorder. instanceof is also false while mZsZxg is null, so
     * calls made before InitView do nothing. The merged JSON goes to the root view as a string
     * parameter.
     */
    private void recordZxg(){
        if(mZsZxg instanceof mobileZxgV4 && mZsZxg.reordered()){
            String szJson = processZxg(mZsZxg.getReorderedResult());
            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,szJson);
            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RECORDZXG,param);
        }
    }

    /**
     * Outside a fixed sub-group, the reordered JSON is returned unchanged. Inside one, it walks
     * the full list and replaces each entry for which IsShowInFixedSubZxgGroup holds with the next
     * reordered entry, keeping all others in place. Example: full [A(1),B(0),C(1)] with set code 1
     * in the group and reordered [C,A] gives [C,B,A].
     */
    private String processZxg(String strJson)
    {
        JSONArray jsResult = new JSONArray();
        if(!tdxProcessHq.IsFixedSubZxgGroup(tdxProcessHq.GroupInfo.mszGroupID))
            return strJson;

        JSONArray curJsonArr;
        try {
            curJsonArr = new JSONArray(strJson);
        }catch(Exception e){
            return mZxgJsonArray.toString();
        }
        int nEditCount = 0;
        for(int i = 0; i < mZxgJsonArray.length(); i++)
        {
            try {
                JSONArray tempJs = mZxgJsonArray.getJSONArray(i);
                if (tempJs == null)
                    continue;

                int nSetCode = tempJs.getInt(0);

                if (tdxProcessHq.IsShowInFixedSubZxgGroup(nSetCode, tdxProcessHq.GroupInfo.mszGroupID))
                {
                    // 专属于当前板块下的股票，处理后位置放到固定组内
                    if (curJsonArr.length() > nEditCount)
                    {
                        JSONArray jsEditSub = curJsonArr.getJSONArray(nEditCount);
                        nEditCount++;
                        if(jsEditSub == null)
                            continue;
                        jsResult.put(jsEditSub);
                    }
                    continue;
                }
                jsResult.put(tempJs);
            }catch (Exception e){
                continue;
            }
        }

        return jsResult.toString();
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        if(mZsZxg != null) {
            mZsZxg.ScrollToItem();
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        switch (nMsgID) {
            case JAMSG_SETZXGINFO:
            case JAMSG_SETZXGINFO_SX: {
                // Param 0 is parsed but its value is not used.
                Integer.parseInt(param.getParamByNo(0));

                String szJsonStr = param.getParamByNo(1);
                // Invalid JSON returns 0 without reaching super and keeps the previous list.
                try {
                    mZxgJsonArray = new JSONArray(szJsonStr);
                } catch (Exception e) {
                    return 0;
                }

                // The raw array is kept for processZxg, while the list receives the version
                // produced by ProcessZxgInfo.
                mZsZxg.ResetGroupInfo();
                mZsZxg.SetZxgInfo(tdxProcessHq.ProcessZxgInfo(mZxgJsonArray));

                // Only the plain variant requests quote data afterwards; the SX variant just
                // replaces the list contents.
                if (nMsgID == JAMSG_SETZXGINFO) {
                    tdxParam aParam = new tdxParam();
                    aParam.setTdxParam(0, 0, "1");
                    OnViewNotify(JAMSG_REQZXGDATA, aParam);
                }
            }
            break;

            case JAMSG_ANSZXGDATA: {
                Integer.parseInt(param.getParamByNo(0));

                String szJsonStr = param.getParamByNo(1);
                mZsZxg.SetZxgData(szJsonStr);
            }
            break;
            case JAMSG_SETZSINFO: {
                int nZxgNo = Integer.parseInt(param.getParamByNo(0));
                String szJsonStr = param.getParamByNo(1);
                mZsZxg.SetZsInfoByNo(nZxgNo, szJsonStr);
            }
            break;
            // The request carries "1" when the layout is shown and "0" otherwise. It is skipped
            // entirely while the list is scrolling.
            case JAMSG_REFRESHDATA: {
                tdxParam aParam = new tdxParam();
                if (mLayout.isShown())
                    aParam.setTdxParam(0, 0, "1");
                else
                    aParam.setTdxParam(0, 0, "0");
                if(!mZsZxg.isScrolling())
                    OnViewNotify(JAMSG_REQZXGDATA, aParam);
            }
            break;
            case JAMSG_SETXGXXDATA:
                String szJsonStr = param.getParamByNo(1);
                JSONArray theJsonArray;
                try {
                    // The JSON order is [sggs, zqgs, xggs], while SetXgxx takes sggs, xggs, zqgs.
                    theJsonArray = new JSONArray(szJsonStr);
                    int nSggs = theJsonArray.getInt(0);
                    int nZqgs = theJsonArray.getInt(1);
                    int nXggs = theJsonArray.getInt(2);

                    mZsZxg.SetXgxx(nSggs, nXggs, nZqgs);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            break;
            case JAMSG_SETZXGCOLINFO: {
                String szColInfo = param.getParamByNo(1);
                mZsZxg.SetColInfo(szColInfo);
            }
            break;
            case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO:{
                OnViewNotify(JAMSG_LOADZXGINFO,null);
            }
            break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:{
                // Acts only on exactly two params with a type-0 first param. Button 12 opens the
                // sync toolbar. Button 11 records the order, then opens the HQZXGEDIT item if it
                // is configured.
                if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0){
                    int nClickId = Integer.parseInt(param.getParamByNo(0));
                    switch (nClickId){
                        case 12: {
                            if(GetUITopBar() != null)
                                GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR, 1, 0, 0);
                        }
                        break;
                        case 11:{
                            recordZxg();
                            tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("HQZXGEDIT");
                            if(theItemInfo != null) {
                                tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(mContext);
                                theProcess.onClickZdyListItem(theItemInfo);
                            }
                        }
                        break;
                    }
                }
            }
            break;
            case HandleMessage.TDXMSG_ZXGCHECKFZ:{
                mZsZxg.ProcessGroupClick(null);
            }
            break;
            case HandleMessage.TDXMSG_ZXGCHANGEBIG:
                // Param 0 of 3 selects size "1" and 4 selects "0"; any other value is ignored.
                switch (Integer.parseInt(param.getParamByNo(0))) {
                    case 3:
                        mZsZxg.ChangeZxgSize("1");
                        break;
                    case 4:
                        mZsZxg.ChangeZxgSize("0");
                        break;
                    default:
                        break;
                }
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * A stored ZXGZSINFO takes priority over the zone config. For each config stock, slot i gets
     * its set code, code and name, and a subscription is added. An unparsable set code becomes -1.
     */
    protected void SetZsStkInfo(){
        String zsinfo = mSharedPref.getStringValue("ZXGZSINFO");
        if(!TextUtils.isEmpty(zsinfo)){
            //如果SP库中ZXGZSINFO有数据就取出来发送
            setZsStkInfoFromPref(zsinfo);
        }else if(mHqZoneInfo != null && mHqZoneInfo.mStkInfoList != null && mHqZoneInfo.mStkInfoList.size() != 0){
            if(mZsStkInfoList == null)
                mZsStkInfoList = new ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo>();
            mZsStkInfoList.clear();
            for(int i = 0;i < mHqZoneInfo.mStkInfoList.size();i++){
                tdxHqZoneInfoUtil.tdxHqZoneStkInfo theStkInfo = mHqZoneInfo.mStkInfoList.get(i);
                tdxParam aParam = new tdxParam();
                aParam.setTdxParam(0, 0, "" + i);
                aParam.setTdxParam(1, 0, theStkInfo.mstrSetCode);
                aParam.setTdxParam(2, 3, theStkInfo.mstrCode);
                aParam.setTdxParam(3, 3, theStkInfo.mstrName);

                OnViewNotify(UIXcHqZxgView.JAMSG_SETZSSTKINFO, aParam);
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(mZsStkInfoList, tdxTransfersDataTypeUtil.GetParseInt(theStkInfo.mstrSetCode, -1), theStkInfo.mstrCode);
            }
        }
    }

    //根据设置的自选股的指数信息set指数信息
    private void setZsStkInfoFromPref(String info){
        if(info == null || info.isEmpty())
            return ;
        try {
            JSONArray jsonArray = new JSONArray(info);
            if(mZsStkInfoList == null)
                mZsStkInfoList = new ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo>();
            mZsStkInfoList.clear();
            for(int i = 0; i < jsonArray.length(); i++){
                JSONArray jsArr = jsonArray.getJSONArray(i);
                tdxParam aParam = new tdxParam();

                aParam.setTdxParam(0, 0, "" + i);
                aParam.setTdxParam(1, 0, jsArr.optString(1));
                aParam.setTdxParam(2, 3, jsArr.optString(2));
                aParam.setTdxParam(3, 3, jsArr.optString(0));

                OnViewNotify(UIXcHqZxgView.JAMSG_SETZSSTKINFO, aParam);
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(mZsStkInfoList, tdxTransfersDataTypeUtil.GetParseInt(jsArr.optString(1), -1), jsArr.optString(2));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHqRefresh() {
        mZsZxg.ResetZxgListPos();
        tdxParam aParam = new tdxParam();
        aParam.setTdxParam(0, 0, "1");
        OnViewNotify(JAMSG_REQZXGDATA, aParam);
    }

    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg) {
        int nRet = 0;
        try {
            String szMsgType = jsonMsg.getString("MSGTYPE");
            if(szMsgType.equalsIgnoreCase("reqzxgdata")) {
                tdxParam aParam = new tdxParam();
                aParam.setTdxParam(0, 0, "1");
                OnViewNotify(JAMSG_REQZXGDATA, aParam);
            }else if(szMsgType.equalsIgnoreCase("setzxgzsinfo")){
                String strJsonParam = jsonMsg.getString("PARAM0");
                JSONArray theZsStkInfo;
                theZsStkInfo = new JSONArray(strJsonParam);

                int nNum = theZsStkInfo.length();
                if(nNum > 3)
                    nNum = 3;
                for(int i = 0; i < nNum; i++)
                {
                    JSONArray theStkInfo = theZsStkInfo.getJSONArray(i);
                    tdxParam aParam = new tdxParam();
                    aParam.setTdxParam(0, 0, "" + i);
                    aParam.setTdxParam(1, 0, theStkInfo.getString(0));
                    aParam.setTdxParam(2, 3, theStkInfo.getString(1));

                    OnViewNotify(UIXcHqZxgView.JAMSG_SETZSSTKINFO, aParam);
                }
            }else if(szMsgType.equalsIgnoreCase("tdxSetZxgFz")) {
                String szFzGroupName = jsonMsg.getString("PARAM0");
                jsonMsg.getString("PARAM1");
                ProcessGroupClick(true, "", szFzGroupName);
            }
            nRet = super.onCallBackMsgNotify(jsonMsg);
        } catch (JSONException e) {
        }

        return nRet;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();

        mZsZxg.onViewActivity();
        // 从SP库中读取上次的指数设置数据
        String zsinfo = mSharedPref.getStringValue("ZXGZSINFO");

        tdxSharedReferences theParam = new tdxSharedReferences(mContext);
        String szTopBarAa = theParam.getStringValue("TopBarAa");
        if(!TextUtils.isEmpty(szTopBarAa)) {
            if (TextUtils.equals(szTopBarAa, "0"))
                mZsZxg.ChangeZxgSize("0");
            else if (TextUtils.equals(szTopBarAa, "1"))
                mZsZxg.ChangeZxgSize("1");
        }

        setZsStkInfoFromPref(zsinfo);

        if(mbNeedRelaodZxgInfo)
        {
            mbNeedRelaodZxgInfo = false;
            if(mZsZxg != null)
                mZsZxg.ResetGroupInfo();

            tdxParam theTmpParam = new tdxParam();
            theTmpParam.setTdxParam(0, 0, "1");
            OnViewNotify(JAMSG_LOADZXGINFO, theTmpParam);
        }

        tdxHqPushUtil.getInstance().SetHqSubcribe(this, 1, mZsStkInfoList);
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        mZsZxg.onViewUnActivity();
        // Subscribing an empty array under flag 1 drops the strip subscriptions while the view is
        // inactive.
        tdxHqPushUtil.getInstance().SetHqSubcribe(this, 1, new JSONArray());
    }

    @Override
    public void ExitView() {
        super.ExitView();
        mZsZxg.Exit();

        tdxAppFuncs.getInstance().GetRootView().UnRegistSyncTimeChangedListener(mSyncTimeChangedListener);

        if(mZxgFzDialog != null)
        {
            mZxgFzDialog.onExitView();
            mZxgFzDialog = null;
        }
    }

    @Override
    public void ResetColorSet() {
        super.ResetColorSet();
        if(mZsZxg != null)
            mZsZxg.ResetColorSet();
    }

    @Override
    public int GetRegWebType()
    {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if(strOperType != null && !strOperType.isEmpty()) {
            if(strOperType.equals("JYLoginStat") || strOperType.equals("CCSTKINFO"))
            {
                // do nothing
            }
            else if(strOperType.equals("tdxSetZxgFz"))
            {
                try {
                    JSONObject theParam = new JSONObject(strParam);
                    String strGroupID = theParam.optString("GroupName");
                    String strGroupName = theParam.optString("Name");

                    if(strGroupID != null && strGroupID.equals("ZXG_ALL"))
                    {
                        strGroupID = "zxg";
                        strGroupName = "全部";
                    }

                    ProcessGroupClick(true, strGroupName, strGroupID);
                    if(mZxgFzDialog != null)
                        mZxgFzDialog.CloseDialog();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if(strOperType.equals("tdxOpenZxgFzEdit"))
            {
                if(mZxgFzDialog != null)
                    mZxgFzDialog.CloseDialog();
            }
            else if(strOperType.equals("tdxCurZxgFzChanged"))
            {
                // When active, the list reloads at once; otherwise the reload is deferred to the
                // next tdxActivity.
                if(mViewActivityFlag) {
                    // 当前View为活动态，直接重新加载
                    if(mZsZxg != null)
                        mZsZxg.ResetGroupInfo();
                    tdxParam theTmpParam = new tdxParam();
                    theTmpParam.setTdxParam(0, 0, "1");
                    OnViewNotify(JAMSG_LOADZXGINFO, theTmpParam);
                }
                else
                {
                    // 当前View非活动态，待下次激活时重新加载
                    mbNeedRelaodZxgInfo = true;
                }
            }
        }
    }

    @Override
    public void SetTdxViewOemListener(tdxViewOemListener l) {
        super.SetTdxViewOemListener(l);

        if(mZsZxg != null)
            mZsZxg.SetOemListener(mOemListener);
    }

    @Override
    public void UpdateContext(Context context) {
        super.UpdateContext(context);
        if(mZxgFzDialog != null)
        {
            mZxgFzDialog.onExitView();
            mZxgFzDialog = null;
        }
    }

    /**********************行情推送******************************/
    public static final int PUSHDATA_ZS = 1;
    /**
     * The job key is "hash:flag", e.g. "12345678:1", which onHqPushDataRec splits again. Any other
     * flag gives an empty string.
     */
    public static final int PUSHDATA_ZXG = 2;
    @Override
    public String getJobDataStr(int nDataFlag) {
        String strJobDataStr = "";
        switch (nDataFlag){
            case PUSHDATA_ZS:
                strJobDataStr = String.format("%d:%d", hashCode(), nDataFlag);
                break;
            case PUSHDATA_ZXG:
                strJobDataStr = String.format("%d:%d", hashCode(), nDataFlag);
                break;
            default:
                break;
        }
        return strJobDataStr;
    }

    @Override
    public boolean IsObjActivity() {
        return GetViewActivityFlag();
    }

    @Override
    public void onHqPushDataRec(String strJobData, int nDataType, Object objPushData) {
        if(!TextUtils.isEmpty(strJobData) && objPushData != null) {
            String[] theJobDataInfo = strJobData.split(":");
            if(theJobDataInfo.length == 2) {
                //解析strJobData
                int theHashCode = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[0], 0);
                int nDataFlag = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[1], 0);
                if(theHashCode == this.hashCode()){
                    switch (nDataFlag){
                        case PUSHDATA_ZS:{
                            if(objPushData != null && objPushData instanceof tdxHqPushUtil.tdxHQPushDataInfo
                                    && mZsStkInfoList != null && mZsStkInfoList.size() != 0
                                    && mZsZxg != null) {
                                tdxHqPushUtil.tdxHQPushDataInfo theHqPushDataInfo = (tdxHqPushUtil.tdxHQPushDataInfo) objPushData;

                                if(!theHqPushDataInfo.isInvalid()){
                                    for(int i = 0; i < mZsStkInfoList.size(); i++){
                                        tdxHqPushUtil.tdxSubcribeStkInfo theStkInfo = mZsStkInfoList.get(i);
                                        if(theStkInfo.mSetcode == theHqPushDataInfo.mSetcode
                                                && TextUtils.equals(theStkInfo.mszCode, theHqPushDataInfo.mCode)){
                                            mZsZxg.SetZsInfoByNo(i, theHqPushDataInfo.GetZxgZsDataInfo());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }

                }
            }
        }
    }

    /**
     * Registered in InitView and removed in ExitView; it only asks the list to refresh its sync
     * time.
     */
    RootView.tdxSyncTimeChangedListener mSyncTimeChangedListener = new RootView.tdxSyncTimeChangedListener() {
        @Override
        public void onSyncTimeChanged() {
            mZsZxg.ReFreshSyncTime();
        }
    };
}
