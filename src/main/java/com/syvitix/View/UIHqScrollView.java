/*
 * Hosts a horizontally paged set of quote detail child views that are created on demand, one per
 * entry in the scroll data. setBundleData (or ReLoadBundeData) fills the data array, page count
 * and starting selection, then InitView or ReLoadGuideView builds a tdxGuideView whose adapter
 * listener creates a child per page and records it in mViewMap under its creation position.
 * Page-change notifications move mSelNo, and each activation pass activates the child whose key
 * equals mSelNo and deactivates the rest. A reload swaps in new data and shows a cancel button,
 * and the cancel handler restores the first data array and selection. A "TdxGGViewRecreate"
 * subscription rebuilds the pager now, or on the next activation if the view is inactive.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessHqgg;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.LoopPagerAdapterWrapper;
import com.syvitix.tdxUtil.tdxStaticClass;
import com.syvitix.tdxhq.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqScrollView extends UIViewBase implements  IRegWebInterface {
    protected static final int JAMSG_GETPAGENUM = 1;
    protected static final int JAMSG_SETPAGENUM = 2;
    protected tdxGuideView mGuideView = null;
    protected tdxGuideView.MyAdpterListener mGuideAdpter = null;
    /**
     * Live child views keyed by the pager's creation-position tag; every forwarding and activation
     * loop walks this map and compares keys with mSelNo.
     */
    protected SparseArray<UIViewBase> mViewMap;
    /**
     * Maps a creation-position tag to the data index nNo that the adapter passed for it, so
     * GetPositisonKey can turn a position back into a data index.
     */
    protected SparseArray<Integer> mViewPositionToKeyMap;
    /**
     * When nonzero, each child is configured from this native pointer plus its page index instead
     * of from its JSON entry.
     */
    protected long mHqCtrlNativePtr = 0;
    protected int mViewNum = 0;
    /**
     * The key that marks the current child; compared against mViewMap keys by GetViewByNo and by
     * the activation loops.
     */
    protected int mSelNo = 0;
    protected int mScrollViewType = 0;
    protected boolean mUseDynView = true;
    /**
     * When true, the next child built by onInstantiateItem is activated at once; it is set again
     * whenever the selected key has no child yet, and on reload, cancel or recreate.
     */
    private boolean mbHasNoCreateView = true;
    private boolean mbShowCancel = false;
    /**
     * Selection restored by the cancel button; set from the launch selection, or on the first
     * reload from the data index of the page shown at that moment.
     */
    protected int mLastNo=0;
    /**
     * Only the first reload records mLastNo, so repeated reloads still cancel back to the
     * selection the view was opened with.
     */
    protected boolean mbFirstReload=true;

    protected JSONArray mJsonDataArray;
    /**
     * Holds the same array object as mJsonDataArray until ReLoadBundeData assigns a newly parsed
     * array to mJsonDataArray, which leaves this one untouched for cancel.
     */
    protected JSONArray mJsonInitDataArray;//初始的数据数组（因为新增打开的数据数组，最后的返回需要返回原始的数据）

    /**
     * Raw pager position from TDXMSG_GUIDEVIEWCHG; the left/right switch handler counts from this
     * value rather than from mSelNo.
     */
    private int mRealPos = 0;
    private tdxStaticClass.tdxLabelInfo mHqggFxChooseLabelInfo = null;
    private tdxStaticClass.tdxLabelInfo mHqggFxChooseLabelInfoForReLoad = null;
    /**
     * While true, the chart label getter and setter use the reload-only slot, so labels chosen
     * after a reload are dropped when cancel clears them.
     */
    private boolean mbHqScrollForReLoad = false;
    private boolean mbRecordHqggFxLabel = false;
    /**
     * Set when a recreate request arrives while the view is inactive; tdxActivity then calls
     * OnWindowChanged instead of reactivating the old children.
     */
    private boolean mbNeedReCreate = false;

    public static tdxStaticClass.tdxLabelInfo g_hqggFxLabelInfo = null;
    /**
     * Creates a default chart label only in OEM mode, only when tdxProcessHq reports state 1, and
     * only if no label is held yet, so an existing choice is kept.
     */
    private void InitHqggFxChooseLabelInfo() {
        if (tdxAppFuncs.getInstance().IsOemMode())
        {
            if ( tdxProcessHq.getInstance().GetHqggFxLabelToFxtState() == 1 && mHqggFxChooseLabelInfo == null )
            {
                mHqggFxChooseLabelInfo = new tdxStaticClass.tdxLabelInfo(0, "FxNodes", "日K", false, false );
            }
        }
    }
    public tdxStaticClass.tdxLabelInfo GetHqggFxChooseLabelInfo()
    {
        // Checks the flags in order: global recording wins, then reload mode, then the instance
        // label; for example, with recording off and reload mode on, the reload slot is returned.
        return mbRecordHqggFxLabel?g_hqggFxLabelInfo:mbHqScrollForReLoad?mHqggFxChooseLabelInfoForReLoad:mHqggFxChooseLabelInfo;
    }
    public void SetHqggFxChooseLabelInfo( tdxStaticClass.tdxLabelInfo theLabelInfo )
    {
        // With recording on, the global copy is written as well as one of the two instance slots,
        // so the getter and later views both see the new label.
        if ( mbRecordHqggFxLabel ) {
            g_hqggFxLabelInfo = theLabelInfo;
        }
        if ( mbHqScrollForReLoad ) {
            mHqggFxChooseLabelInfoForReLoad = theLabelInfo;
        } else {
            mHqggFxChooseLabelInfo = theLabelInfo;
        }
    }

    public static tdxItemInfo g_clickTdxItemInfoFixTab0 = null;
    /**
     * 获取定位的股票ItemInfo，告知指标等子模块需要显示的首排股票
     */
    public tdxItemInfo GetClickTdxItemInfoFixTab( int nIndex )
    {
        // Only index 0 is supported; it reads the shared slot held by tdxProcessHqgg, and any
        // other index returns null.
        if ( nIndex == 0 ) {
            return tdxProcessHqgg.g_clickTdxItemInfoFixTab0;
        }
        return null;
    }
    /**
     * 告知帮助类，当前打开的具体股票，帮助类可以切换数据
     */
    public void SetClickTdxItemInfoFixTab( int nIndex, tdxItemInfo theTdxItemInfo )
    {
        // Writes to the same tdxProcessHqgg slot the getter reads; other indexes are ignored.
        if ( nIndex == 0 ) {
            tdxProcessHqgg.g_clickTdxItemInfoFixTab0 = theTdxItemInfo;
        }
    }

    public UIHqScrollView(Context context) {
        super(context);

        mNativeClass = "CUIHqScrollView";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt="   ";
        mPhoneTopbarType = 11;
        mbViewNeedSendClientOperaInfo = false;
        // Config value HQGGJLFXBQ defaults to 1, so label recording is on unless the config sets
        // it to 0, and OEM mode then turns it off.
        mbRecordHqggFxLabel = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGJLFXBQ", 1) != 0;
        if ( tdxAppFuncs.getInstance().IsOemMode() )//独立版不需要记忆日线，周线等K线标签
        {
            mbRecordHqggFxLabel = false;
        }
        InitHqggFxChooseLabelInfo();
        // Resets shared tdxProcessHq state here, so a pending code change or K-line count left by
        // an earlier instance does not carry into this one.
        tdxProcessHq.getInstance().InitTdxGgxxUtilHpChg();
        tdxProcessHq.getInstance().InitKInitNum();
        tdxProcessHq.getInstance().InitHpKInitNum();

    }

    /**
     * 初始化视图
     */
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        // Both maps are created here rather than in the constructor, so ReLoadBundeData,
        // tdxActivity and the notify handlers assume InitView has already run.
        mViewMap =  new SparseArray<UIViewBase>();
        mViewPositionToKeyMap =  new SparseArray<Integer>();

        mGuideView = new tdxGuideView(context);
        mGuideView.SetOwner(this);
        mGuideView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
        View aShowView = mGuideView.InitView( tdxAppFuncs.getInstance().GetHandler(), context );

        SetShowView(aShowView);

        // A nonzero native pointer is sent to OnViewNotify as a decimal string in a tdxParam.
        if ( mHqCtrlNativePtr != 0 )
        {
            tdxParam param = new tdxParam();
            param.setTdxParam(0,0, ""+mHqCtrlNativePtr);
            OnViewNotify(1, param);
        }

        // Page count, start page, child type and data come from fields that setBundleData fills,
        // so that data must be set before this call for pages to appear.
        CreateGuideView();

        if ( mScrollViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG ) {
            // Only quote-detail pagers subscribe to recreate requests; ExitView removes the
            // subscription.
            tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"TdxGGViewRecreate","");

        }

        return aShowView;
    }

    @Override
    public boolean OnWindowChanged() {
        super.OnWindowChanged();

        // Dropping both maps discards all children; ResetViewPager then rebuilds pages, and
        // SetCurPageItem moves to mSelNo minus one.
        mViewMap.clear();
        mViewPositionToKeyMap.clear();
        // For example, mSelNo 3 selects page 2, while mSelNo 1 or 0 becomes page 0 and also
        // activates this view directly.
        int nSelNO = mSelNo-1;
        boolean bNeedActivity = false;
        if ( nSelNO <= 0 ) {
            nSelNO = 0;
            bNeedActivity = true;
        }
        if ( mGuideView != null )
        {
            mGuideView.ResetViewPager();
            mGuideView.SetCurPageItem( nSelNO );
            if (bNeedActivity) {
                tdxActivity();
            }
        }
        return true;
    }

    private void CreateGuideView()
    {
        if ( mUseDynView )
        {
            mGuideAdpter =new tdxGuideView.MyAdpterListener() {
                @Override
                //页面位置一律视为已变化，刷新时重建所有页面
                public int onGetItemPosition(Object object)
                {
                    return -2;
                }

                @Override
                public View onInstantiateItem(View theView, int nNo) {
                    View view=null;
                    UIViewBase aView = null;
                    // The pager tags each page view with its creation position; when the tag is
                    // present it becomes the mViewMap key and child id instead of nNo.
                    Integer thePosition = (Integer)theView.getTag(R.id.loopviewpager_createposition);
                    if (thePosition != null) {
                        // Records position to data index, e.g. position 7 created for entry 2
                        // stores 7 to 2, which ReLoadBundeData later reads through
                        // GetPositisonKey.
                        mViewPositionToKeyMap.put(thePosition,nNo);
                    }
                    // view starts null, so this branch runs on every call and builds a new child
                    // each time.
                    if(null==view)
                    {
                        // If the factory returns null, null is handed back to the pager and
                        // nothing is registered.
                        aView = UIViewManage.CreateViewBase(mContext, mScrollViewType, null);
                        if ( aView == null ) return view;

                        // Only children that implement this interface get the scroll-lock and
                        // cancel callbacks.
                        if ( aView instanceof IHqScrollViewChgInterface ) {
                            ((IHqScrollViewChgInterface) aView).SetOnViewScrollFlagListener(new OnViewScrollFlagListener() {
                                @Override
                                public void OnSetViewScrollFlag(boolean bScroll)
                                {
                                    // Lets a child stop or allow swiping, for example while it
                                    // handles its own horizontal gestures.
                                    mGuideView.SetViewPagerScrollFlag(bScroll);
                                }

                                @Override
                                public void OnTopCacelBtnClick()
                                {
                                    // Cancel exits every live child first, so none stays attached
                                    // to data that is about to be replaced.
                                    int nsize = mViewMap.size();
                                    for (int i = 0; i < nsize; i++)
                                    {
                                        int key = mViewMap.keyAt(i);
                                        UIViewBase aHqGgView = mViewMap.get(key);
                                        aHqGgView.ExitView();
                                    }
                                    //清除原来的打开的view map
                                    mViewMap.clear();
                                    mbHasNoCreateView = true;
                                    // Restores the selection, data and page count from before the
                                    // first reload, then rebuilds the pager with them.
                                    mSelNo = mLastNo;
                                    mJsonDataArray = mJsonInitDataArray;
                                    mViewNum = mJsonDataArray.length();
                                    ReLoadGuideView();
                                    //清除重新打开的记忆
                                    mHqggFxChooseLabelInfoForReLoad = null;
                                    mbHqScrollForReLoad = false;
                                    mbShowCancel = false;
                                    //延迟激活，等视图重建完成后再处理
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            tdxActivity( false );
                                        }
                                    }, 10);
                                }
                            });
                        }

                        if ( mbShowCancel ) {//扩展为外面显示取消按钮
                            // Children built after a reload get top bar type 0x25, while
                            // mbShowCancel is true.
                            aView.SetTopBarType(0x25);//取消箭头按钮
                        }
                        aView.mViewType = mScrollViewType;
                        // A nonzero native pointer takes priority; otherwise the child gets its
                        // own JSON entry as a string, and with neither it gets no scroll info.
                        if (mHqCtrlNativePtr != 0) {
                            aView.SetScrollInfo(mHqCtrlNativePtr, nNo);
                        }else if (mJsonDataArray != null){
                            aView.SetScrollInfo(mJsonDataArray.optString(nNo));
                        }

                        aView.SetOwnerViewBase(UIHqScrollView.this);
                        aView.InitView(mHandler, mContext);
                        // Child id follows the same choice as the map key: position tag when
                        // present, else the data index.
                        if(thePosition==null) {
                            aView.setId(nNo);
                        } else {
                            aView.setId(thePosition);
                        }
                        aView.GetShowView().setTag(aView);
                    }
                    RegistChildView(aView);
                    if(thePosition!=null)
                    {
                        // Without a position tag the child is registered and returned but is never
                        // added to mViewMap, so forwarding and activation loops cannot reach it.
                        mViewMap.put(thePosition,aView);
                    }
                    //首次创建的子view直接激活
                    if ( mbHasNoCreateView )
                    {
                        // Clearing the flag first means only one child per reset is activated
                        // here; the rest wait for a page-change message.
                        mbHasNoCreateView = false;
                        aView.tdxActivity(  );
                    }
                    if ( tdxAppFuncs.getInstance().GetViewManage().GetTopBar() != null )
                    {
                        // The top bar gets the page count on every page creation, presumably so it
                        // can enable or disable switching for a single page.
                        tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SendNotify(HandleMessage.TDXMSG_HQGGDISABLESWITCH, mViewNum, 0, 0);
                    }
                    if ( tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3 && GetUITopBar() != null )//使用到全局的
                    {
                        GetUITopBar().SendNotify(HandleMessage.TDXMSG_HQGGDISABLESWITCH, mViewNum, 0, 0);//SDK的原生加自定义用topbar
                    }
                    view = aView.GetShowView();
                    return view;
                }


                @Override
                public void onDestroyItem(View theView, Object object)
                {
                    // The pager may pass a non-view object; only UIViewBase children are torn
                    // down.
                    if ( object == null || !(object instanceof UIViewBase)) {
                        return;
                    }
                    RemoveChildView((UIViewBase) object);

                    // SparseArray.indexOfValue compares by reference, so only this exact child
                    // instance is removed from the map.
                    int nIndex = mViewMap.indexOfValue((UIViewBase) object);
                    if (nIndex >= 0) {
                        mViewMap.removeAt(nIndex);
                    }
                    ((UIViewBase) object).ExitView();
                }
            };

            mGuideView.SetMyAdpterListener(mGuideAdpter);
            // Cached pages are reused rather than destroyed; the tag set in onInstantiateItem
            // leads from the page view back to its child.
            mGuideView.SetUseCacheViewListener(new LoopPagerAdapterWrapper.OnUseCacheViewListener() {
                @Override
                public void onInitCacheView(Object theCacheObject, int Position, int innerposition)
                {
                    Object theViewBase = null;
                    if ( theCacheObject instanceof View ) {
                        theViewBase = ((View)theCacheObject).getTag();
                    }
                    // A reused child takes the wrapper's inner position as its id.
                    if ( theViewBase != null && theViewBase instanceof UIViewBase) {
                        ((UIViewBase)theViewBase).setId( innerposition );
                    }
                }
                @Override
                public void onStoreCacheView(Object theCacheObject)
                {
                    Object theViewBase = null;
                    if ( theCacheObject instanceof View ) {
                        theViewBase = ((View)theCacheObject).getTag();
                    }
                    if ( theViewBase != null && theViewBase instanceof UIViewBase ) {
                        // Storing a page in the cache only unregisters and deactivates the child;
                        // it stays in mViewMap and is not exited.
                        RemoveChildView( (UIViewBase)theViewBase );
                        ((UIViewBase)theViewBase).tdxUnActivity();
                    }
                }
            });

            // The page count must be set before the current item, and notifyDataSetChanged must
            // come after both, as the comment below notes.
            mGuideView.SetDynPageNum(mViewNum);
            mGuideView.SetCurPageItem(mSelNo, true );
            //一定要在上面setcurpageitem之后才调用
            mGuideView.notifyDataSetChanged();
        }

    }

    @Override
    public void onHqRefresh()
    {
        super.onHqRefresh();

        // Refresh goes only to the selected child; others are refreshed when they become selected
        // and active.
        UIViewBase aView = GetViewByNo(mSelNo);
        if ( aView != null ) {
            aView.onHqRefresh();
        }
    }
    @Override
    public int SetTopbarText()
    {
        UIViewBase aView = GetViewByNo(mSelNo);
        if ( aView != null ) {
            return aView.SetTopbarText();
        }

        return super.SetTopbarText();
    }
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
    {
        String type;
        switch ( nMsgID ) {
            default:
                break;
            case 2://推送叠加数量
                // Accepts the count only with exactly two params whose first has type 0; a
                // non-numeric value makes parseInt throw out of onNotify.
                if (param.getParamNum()==2&&param.getParamTypeByNo(0)==0){
                    mViewNum = Integer.parseInt(param.getParamByNo(0));
                }
                break;
            case HandleMessage.TDXMSG_GUIDEVIEWCHG:
                if (param.getParamNum()==2 && param.getParamTypeByNo(0) == 0)
                {   // 仍然需要传递消息到subv，因为不推送的消息会设置下次可见
                    //状态栏部分需要处理(主要是设置状态栏仅有自选股东,展开收缩是自己的范围)
                    mRealPos = Integer.parseInt(param.getParamByNo(0));
                    // The second param is the mViewMap key of the new page, while the first is the
                    // raw pager position kept for left/right switching.
                    int nPosition = Integer.parseInt(param.getParamByNo(1));
                    mSelNo = nPosition;//当前的数组号
                    int nsize = mViewMap.size();
                    for (int i = 0; i < nsize; i++)
                    {
                        int key = mViewMap.keyAt(i);
                        UIViewBase aHqGgView = mViewMap.get(key);
                        if(key == nPosition)
                        {
                            aHqGgView.tdxActivity();
                        }
                        else
                        {
                            aHqGgView.tdxUnActivity();
                        }
                    }

                    // If the newly selected key has no child yet, the next child built is
                    // activated directly when it is instantiated.
                    if (mViewMap.indexOfKey(mSelNo) < 0) {
                        mbHasNoCreateView = true;
                    }
                }
                break;
            case HandleMessage.TDXMSG_SETZXFONTTYPE://背景切换
            {
                // Background changes go to every live child, not only the selected one, so cached
                // pages match when shown.
                int nsize = mViewMap.size();
                for (int i = 0; i < nsize; i++)
                {
                    int key = mViewMap.keyAt(i);
                    UIViewBase aHqGgView = mViewMap.get(key);
                    aHqGgView.onNotify( nMsgID, param, nCtrlPtr );
                }
            }
            break;
            case HandleMessage.TDXMSG_VIEWPAGERLOOPWORKED://提供给行情父窗口设置当前的可见窗口
            {
                // A negative index leaves selection and activation unchanged, but the
                // missing-child check below still runs.
                int nSel = Integer.parseInt(param.getParamByNo(0));
                if ( nSel >= 0)
                {
                    mSelNo = nSel;//当前的数组号
                    for (int i = 0; i < mViewMap.size(); i++)
                    {
                        int key = mViewMap.keyAt(i);
                        UIViewBase aHqGgView = mViewMap.get(key);
                        if(key == nSel)
                        {
                            aHqGgView.tdxActivity();
                        }
                        else
                        {
                            aHqGgView.tdxUnActivity();
                        }
                    }
                }

                if (mViewMap.indexOfKey( mSelNo ) < 0)
                {
                    mbHasNoCreateView = true;
                }
            }
            break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
            {//转发给当前选中的子窗口
                UIViewBase aView = GetViewByNo(mSelNo);
                if (aView!= null)
                {
                    aView.onNotify( nMsgID, param, nCtrlPtr );
                }
            }
            break;
            case HandleMessage.TDXMSG_HQGGLRSWITCH:
                //子窗口请求翻页切换事件到上一页或者下一页
                if (mViewNum>1){
                    // Param "0" means previous and "1" means next; any other value does nothing.
                    type = param.getParamByNo(0);
                    if("0".equals(type))
                    {
                        // Wraps from the first page to the last, e.g. with 5 pages and mRealPos 0
                        // the pager moves to page 4; otherwise to mRealPos minus one.
                        mGuideView.SetCurPageItem(mRealPos <= 0 ? mViewNum-1 : mRealPos-1);
                    }
                    else if("1".equals(type))
                    {
                        // Next moves to mRealPos plus one while mRealPos is below mViewNum, e.g. 2
                        // becomes 3, and goes to 0 otherwise.
                        mGuideView.SetCurPageItem(mRealPos < mViewNum ? mRealPos + 1 : 0);
                    }
                }
                else
                {
                    // With one page or none the request returns 1 at once and skips the base
                    // handler.
                    return 1;
                }
                break;
            case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
            case HandleMessage.TDXMSG_JYLOGINEDACTION:
            {//转发给当前选中的子窗口
                UIViewBase aView = GetViewByNo(mSelNo);
                if (aView!= null)
                {
                    aView.SendNotify( nMsgID, param, 0L );
                }
            }
            break;
            case HandleMessage.TDXMSG_ROOTVIEW_HQDataForceRefresh:
            {
                UIViewBase aView = GetViewByNo(mSelNo);
                if (aView!= null)
                {
                    aView.SendNotify( nMsgID, param, 0L );
                }
            }
            break;
        }

        // Every handled case except the single-page switch also falls through to the base class.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * 设置启动窗口上的数据
     */
    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);

        // Two launch formats: the web pager passes an index and a stock array, and other callers
        // pass a native pointer, row, child type and JSON data.
        if ( mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_WEBHQGG2 )
        {
            if (data != null ) {
                mHqCtrlNativePtr = 0;
                mSelNo = 0;
                // An empty, missing or non-numeric Index leaves the selection at 0, because parse
                // errors are swallowed.
                String szSelNo = data.getString( "Index" );
                if ( szSelNo != null )
                {
                    try {
                        if ( !szSelNo.isEmpty() ) {
                            mSelNo = Integer.parseInt( szSelNo );
                        }
                    } catch( Exception ex ) {

                    }
                }
                // The web format always shows quote-detail children and never uses a native
                // pointer.
                mLastNo = mSelNo;
                mScrollViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG;

                String strStkInfo = data.getString("StkInfo");
                JSONArray theJson;
                try {
                    theJson = new JSONArray( strStkInfo );
                    mJsonDataArray = new JSONArray();

                    int nNum = theJson.length();
                    JSONArray theStkArray;
                    JSONObject theStkJson;
                    for ( int i = 0; i < nNum; i++ ) {
                        // Each entry is an array of set code, code and name, e.g. ["1","A1","N"]
                        // becomes {ZQSETCODE:"1",ZQCODE:"A1",ZQNAME:"N",TARGET:"0"}; a missing set
                        // code defaults to "0".
                        theStkArray = theJson.getJSONArray(i);
                        theStkJson = new JSONObject();
                        theStkJson.put( "ZQSETCODE", theStkArray.optString(0,"0") );
                        theStkJson.put( "ZQCODE", theStkArray.optString(1,""));
                        theStkJson.put( "ZQNAME", theStkArray.optString( 2, "") );
                        theStkJson.put( "TARGET", "0" );
                        mJsonDataArray.put(theStkJson);
                    }
                    // On a JSON error the partly built array stays in mJsonDataArray, while
                    // mViewNum and the initial array keep their earlier values.
                    mViewNum = nNum;
                    mJsonInitDataArray = mJsonDataArray;
                    tdxProcessHq.getInstance().SetGgScrollJsonDataArray(mJsonDataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            if (data != null) {
                // Bundle getters return 0 for missing keys, so a bundle without phctrlptr gives
                // JSON-driven children and row 0.
                mHqCtrlNativePtr = data.getLong("phctrlptr");
                mSelNo = data.getInt("currow");
                mLastNo = mSelNo;
                mScrollViewType = data.getInt("scrollview");
                String aJsonData = data.getString("scrolldata");
                if (aJsonData != null) {
                    try {
                        mJsonDataArray = new JSONArray( aJsonData );
                        mJsonInitDataArray = mJsonDataArray;
                        mViewNum = mJsonDataArray.length();
                        tdxProcessHq.getInstance().SetGgScrollJsonDataArray(mJsonDataArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public void ReLoadBundeData(Bundle theData)
    {
        super.ReLoadBundeData(theData);
        if (theData != null) {
            if (mbFirstReload) {
                // Turns the shown pager position into its data index; if that position was never
                // recorded, unboxing the null result throws NullPointerException.
                mLastNo=GetPositisonKey(mSelNo);
                mbFirstReload = false;
            }
            mHqCtrlNativePtr = theData.getLong("phctrlptr");
            mSelNo = theData.getInt("currow");
            mScrollViewType = theData.getInt("scrollview");
            String aJsonData = theData.getString("scrolldata");
            if (aJsonData != null) {
                try {
                    mJsonDataArray = new JSONArray( aJsonData );
                    mViewNum = mJsonDataArray.length();
                    tdxProcessHq.getInstance().SetGgScrollJsonDataArray(mJsonDataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // All old children exit before the map is cleared, because the rebuilt pager creates
            // new ones for the new data.
            int nsize = mViewMap.size();
            for (int i = 0; i < nsize; i++)
            {
                int key = mViewMap.keyAt(i);
                UIViewBase aHqGgView = mViewMap.get(key);
                aHqGgView.ExitView();
            }
            //清除原来的打开的view map
            mViewMap.clear();
            mbHasNoCreateView = true;
            ReLoadGuideView();
            //清除重新打开的记忆
            mHqggFxChooseLabelInfoForReLoad = null;
            // Reload mode sends new chart labels to the reload slot, marks new children for the
            // cancel top bar, and shows the cancel button on activation.
            mbHqScrollForReLoad = true;
            mbShowCancel = true;
            tdxActivity( false );
        }
    }
    private void ReLoadGuideView()
    {
        // The old guide view is not exited here; a new one replaces it, and the maps are reused as
        // they stand.
        mGuideView = new tdxGuideView(mContext);
        mGuideView.SetOwner(this);
        mGuideView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
        View aShowView = mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext );
        // In SDK mode 3 the new pager replaces the old container inside the same parent, filling
        // it, because AddMainView below is skipped in that mode.
        if ( tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3 ) {
            ViewParent theparentView = null;
            if ( mViewGroup != null ) theparentView = mViewGroup.getParent();
            if ( theparentView != null && theparentView instanceof ViewGroup ) {
                ((ViewGroup)theparentView).removeView(mViewGroup);
                LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup)theparentView).addView(aShowView, LP_view );
            }
        }
        SetShowView(aShowView);

        CreateGuideView();

        if ( tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() != 3 ) {
            //原来窗口不是这个窗口的话,更换
            tdxAppFuncs.getInstance().GetUILayoutManage().AddMainView(this);
        }
    }
    @Override
    public void tdxActivity(boolean bSetTopBar)//窗口激活
    {
        super.tdxActivity(bSetTopBar);
        // A pending recreate runs OnWindowChanged, which rebuilds the pager; the per-child
        // activation below is skipped in that case.
        if ( mbNeedReCreate ) {
            mbNeedReCreate = false;
            OnWindowChanged();
        } else {
            int nsize = mViewMap.size();
            for (int i = 0; i < nsize; i++)
            {
                int key = mViewMap.keyAt(i);
                UIViewBase aHqGgView = mViewMap.get(key);
                if(key == mSelNo)
                {
                    aHqGgView.tdxActivity();
                }
                else
                {
                    aHqGgView.tdxUnActivity();
                }
            }
            if ( mbShowCancel ) {
                // In reload mode each activation shows the cancel button again; GetUITopBar is
                // assumed non-null here.
                GetUITopBar().ShowCancelBtn();
            }
            //用来解决沪港通正在加载行情的情况下，已经是正常的股票数据，做反复设置的处理
            ProcessHpGgChg();
        }
    }
    private void ProcessHpGgChg()
    {
        // Only quote-detail pagers react to a pending code change held in tdxProcessHq.
        if ( mScrollViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG ) {
            tdxGgxxUtil hpGgxx = tdxProcessHq.getInstance().GetTdxGgxxUtilHpChg();
            if ( hpGgxx != null )
            {
                int nSetCode = hpGgxx.mSetCode;
                String szZqdm = hpGgxx.mszZqdm;
                // The pending change is cleared as soon as it is read, so it is acted on at most
                // once, even if no matching page is found.
                tdxProcessHq.getInstance().InitTdxGgxxUtilHpChg();
                // With one page there is nowhere to move, so the change is used up and then
                // ignored.
                if ( mViewNum > 1 && mJsonDataArray != null && mJsonDataArray.length() > 1 )
                {
                    int nCIndex = -1;
                    try {
                        int jsLength = mJsonDataArray.length();
                        for (int i = 0; i < jsLength; i++) {
                            // Each JSON entry is parsed into set code and code; the first entry
                            // matching both gives the page, and a parse exception ends the search
                            // with the result so far.
                            tdxGgxxUtil tempGg = new tdxGgxxUtil(mJsonDataArray.optString(i, ""));
                            if (tempGg.mSetCode == nSetCode && tempGg.mszZqdm.contentEquals(szZqdm)) {
                                nCIndex = i;
                                break;
                            }
                        }
                    } catch (Exception ex) {
                    }

                    final int nCurPageNo = nCIndex;
                    // For example, a match at entry 2 of 4 moves the pager to page 2 after 200 ms;
                    // no match leaves -1 and nothing is posted.
                    if ( nCurPageNo >= 0 && nCurPageNo < mViewNum )
                    {
                        if ( tdxAppFuncs.getInstance().GetHandler() != null )
                        {
                            tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if ( mGuideView != null )
                                    {
                                        mGuideView.SetCurPageItem( nCurPageNo );
                                        mGuideView.notifyDataSetChanged();
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void tdxUnActivity()//窗口不可见化
    {
        super.tdxUnActivity();
        // Deactivates every live child, whatever mSelNo is.
        int nsize = mViewMap.size();
        for (int i = 0; i < nsize; i++)
        {
            int key = mViewMap.keyAt(i);
            UIViewBase aHqGgView = mViewMap.get(key);
            aHqGgView.tdxUnActivity();
        }
    }
    private UIViewBase GetViewByNo( int nNo )
    {
        // A linear scan matching mViewMap.get(nNo); returns null when no child has that key.
        for (int i = 0; i < mViewMap.size(); i++)
        {
            int key = mViewMap.keyAt(i);
            UIViewBase aHqGgView = mViewMap.get(key);
            if(key == nNo) return aHqGgView;
        }
        return null;
    }
    @Override
    public void ExitView()
    {
        super.ExitView();

        // The guide view exits first, then every child, and then the recreate subscription and the
        // refresh popup are cleaned up.
        if ( mGuideView != null ) {
            mGuideView.ExitView(  );
        }

        int nsize = mViewMap.size();
        for (int i = 0; i < nsize; i++)
        {
            int key = mViewMap.keyAt(i);
            UIViewBase aHqGgView = mViewMap.get(key);
            aHqGgView.ExitView();
        }
        //清除原来的打开的view map
        mViewMap.clear();
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxGGViewRecreate");
        tdxProcessHq.getInstance().GetRefreshAnimationPop().PopDismiss();
    }

    @Override
    public void SetExtraSubView(View aView,int nHeight,String szCode,int nSetcode)
    {
        // Only the selected child receives the extra subview; if it has not been created yet, the
        // request is dropped.
        UIViewBase ggView = GetViewByNo(mSelNo);
        if ( ggView != null )
        {
            ggView.SetExtraSubView(aView,nHeight,szCode,nSetcode);
        }
    }

    /**
     * Children implement this to receive the listener that lets them lock paging and handle the
     * cancel button.
     */
    public interface IHqScrollViewChgInterface
    {
        void SetOnViewScrollFlagListener( OnViewScrollFlagListener theListener );
    }

    /**
     * OnSetViewScrollFlag toggles pager swiping; OnTopCacelBtnClick restores the data and
     * selection from before the reload.
     */
    public interface OnViewScrollFlagListener
    {
        void OnSetViewScrollFlag( boolean bScroll );
        void OnTopCacelBtnClick();
    }
    /**
     * Reads the position map filled in onInstantiateItem; the Integer is unboxed, so an unknown
     * position throws.
     */
    public int GetPositisonKey(int nNo)
    {
        return mViewPositionToKeyMap.get(nNo);
    }
    @Override
    public int GetRegWebType(){return 2;}//类型 1-html5 2-监听 3-已经判断类型
    @Override
    public void onSendOper( String strCallBack, String strOperType, String strParam ) {
        // Only "TdxGGViewRecreate" is handled, and only by quote-detail pagers; other operation
        // types are ignored.
        if ( TextUtils.isEmpty( strOperType ) ) return;
        if ( TextUtils.equals( strOperType, "TdxGGViewRecreate" ) && mScrollViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG )
        {
            boolean bNeedFlag = false;
            // The scan stops at the first child that reports it needs a change; children without
            // the interface are skipped.
            for (int i = 0; i < mViewMap.size(); i++) {
                int key = mViewMap.keyAt(i);
                UIViewBase aHqGgView = mViewMap.get(key);
                if ( aHqGgView != null && aHqGgView instanceof INeedChgL1L2Interface ) {
                    bNeedFlag = ((INeedChgL1L2Interface)aHqGgView).IsNeedChangeL1L2();
                    if ( bNeedFlag ) break;
                }
            }
            if ( bNeedFlag ) {
                mbHasNoCreateView = true;
                // An active view rebuilds at once; an inactive one sets mbNeedReCreate so
                // tdxActivity rebuilds it later.
                if ( mViewActivityFlag )
                {
                    OnWindowChanged();
                } else {
                    mbNeedReCreate = true;
                }
            }
        }
    }
    @Override
    public boolean IsHaveTopBar(){
        return true;
    }
    /**
     * Children implement this to say whether a recreate request applies to them.
     */
    public interface INeedChgL1L2Interface{
        boolean IsNeedChangeL1L2();
    }
}
