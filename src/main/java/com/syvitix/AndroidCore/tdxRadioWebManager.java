/*
 * Coordinates one radio player shared by several web pages and a floating drag view. Web
 * controllers register a JavaScript callback name; they are held by weak references, and callbacks
 * are looked up by the controller's toString. SendRadioWebOper takes page-side
 * play/stop/allstop/vanish requests: play selects the sender, tells every other registered page to
 * stop through its callback, and shows the floating view. User actions on the floating view arrive
 * through the listener set in the constructor, which call back into the pages and send subscribe
 * notifications. onSendOper handles the three registered commands, which toggle mbForceHide and so
 * decide whether play may show the floating view.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.widget.RelativeLayout;

import com.syvitix.Control.IRadioWebManageInterface;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.ITdxWebViewInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.FloatDragView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxRadioWebManager implements IRadioWebManageInterface, IRegWebInterface {
    

    private Context                                                 mContext;
    private ITdxAppCoreInterface                                    mAppCoreInterface;
    /**
     * Weak references, so registering does not keep a controller alive; cleared entries stay until
     * DeleteValidRef runs after a broadcast loop finds one.
     */
    private ArrayList<WeakReference<tdxWebViewCtroller>>            mWebCtrollerList;
    /**
     * The controller that last sent play; it is the target of the floating view's play and details
     * actions.
     */
    private WeakReference<tdxWebViewCtroller>                       mSelWebCtroller;
    private FloatDragView                                           mFloatDragView;
    /**
     * Keyed by the controller's toString, so lookups depend on that string staying the same while
     * the controller lives.
     */
    private HashMap<String,String>                                  mCallBackMap;
    /**
     * True after play and false after any stop or vanish path. ShowFMSuspension uses it to decide
     * whether to restore the play state, and allstop uses it to decide whether to remove the view.
     */
    private boolean                                                 mbFloatViewShowFlag = false;
    /**
     * Set by ReloadFMData and HideFMSuspension and cleared by ShowFMSuspension; while it is true,
     * play updates state but does not add the floating view.
     */
    private boolean                                                 mbForceHide = false;

    public tdxRadioWebManager(Context context, ITdxAppCoreInterface theAppCoreIn) {

        // Registers the three command names so that onSendOper receives them.
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb( this, "ReloadFMData", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb( this, "ShowFMSuspension", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb( this, "HideFMSuspension", "");
        
        mContext = context;
        mAppCoreInterface = theAppCoreIn;
        mWebCtrollerList = new ArrayList<WeakReference<tdxWebViewCtroller>>();
        mCallBackMap = new HashMap<String,String>();
        // Handles operations triggered from the floating view itself, not from a page.
        FloatDragView.SetRadioOperInterface(new FloatDragView.ItdxRaidoOperInterface() {
            @Override
            public void OnRaiodOper(String szOperType, String szOperParam) {
                if(szOperType == null || szOperType.isEmpty())
                {
                    return;
                }

                if(szOperType.equals("play"))
                {
                    // Resumes the selected page through its callback when it is still alive;
                    // otherwise only a tdx_radio_play notification is broadcast.
                    if(mSelWebCtroller != null && mSelWebCtroller.get() != null)
                    {
                        ITdxWebViewInterface theWebView = mSelWebCtroller.get().GetTdxWebViewIn();
                        String szCallBack = mCallBackMap.get(mSelWebCtroller.get().toString());
                        if (theWebView != null && szCallBack != null) {
                            // With callback "onRadio" this builds "javascript:onRadio('play','')".
                            String strCallBackJs = "javascript:" + szCallBack + "('play'" + "," + "''" + ")";
                            theWebView.loadUrl(strCallBackJs);
                        }
                    }
                    else
                    {
                        tdxAppFuncs.getInstance().SendSubscribeNotification("tdx_radio_play", "");
                    }
                }
                else if(szOperType.equals("stop"))
                {
                    // True once any list entry is found cleared, so the list is pruned after the
                    // loop instead of during it.
                    boolean			bHasVaildRef = false;
                    for ( int i = 0 , nLen = mWebCtrollerList.size(); i < nLen; i++ )
                    {
                        WeakReference<tdxWebViewCtroller> theListWebCtrolller = mWebCtrollerList.get(i);
                        if(theListWebCtrolller != null && theListWebCtrolller.get() != null)
                        {
                            ITdxWebViewInterface theWebView = theListWebCtrolller.get().GetTdxWebViewIn();
                            String szCallBack = mCallBackMap.get(theListWebCtrolller.get().toString());
                            if (theWebView != null && szCallBack != null) {
                                String strCallBackJs = "javascript:" + szCallBack + "('stop'" + "," + "''" + ")";
                                theWebView.loadUrl(strCallBackJs);
                            }
                        }
                        else
                        {
                            bHasVaildRef = true;
                        }
                    }

                    // Sent whether or not any page was called.
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdx_radio_stop", "");

                    if(bHasVaildRef) {
                        DeleteValidRef();
                    }
                }
                else if(szOperType.equals("vanish"))
                {
                    // Cleared first because the user has dismissed the floating view; every live
                    // page is then told to stop, as with stop.
                    mbFloatViewShowFlag = false;

                    boolean			bHasVaildRef = false;
                    for ( int i = 0 , nLen = mWebCtrollerList.size(); i < nLen; i++ )
                    {
                        WeakReference<tdxWebViewCtroller> theListWebCtrolller = mWebCtrollerList.get(i);
                        if(theListWebCtrolller != null && theListWebCtrolller.get() != null)
                        {
                            ITdxWebViewInterface theWebView = theListWebCtrolller.get().GetTdxWebViewIn();
                            String szCallBack = mCallBackMap.get(theListWebCtrolller.get().toString());
                            if (theWebView != null && szCallBack != null) {
                                String strCallBackJs = "javascript:" + szCallBack + "('stop'" + "," + "''" + ")";
                                theWebView.loadUrl(strCallBackJs);
                            }
                        }
                        else
                        {
                            bHasVaildRef = true;
                        }
                    }
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdx_radio_vanish", "");

                    if(bHasVaildRef) {
                        DeleteValidRef();
                    }
                }
                else if(szOperType.equals("details"))
                {
                    // Each link of the owner view chain is tested for null before the item info
                    // is read.
                    if(mSelWebCtroller != null && mSelWebCtroller.get() != null && mSelWebCtroller.get().GetTdxWebViewIn() != null
                            && mSelWebCtroller.get().GetTdxWebViewIn().GetOwnerView() != null
                            && mSelWebCtroller.get().GetTdxWebViewIn().GetOwnerView().GetBaseItemInfo() != null)
                    {
                        // A non-frame item is opened through the item click process and the
                        // floating view is removed. A frame item switches the bottom bar by its ID
                        // and closes the pop view, but only when a bottom bar exists.
                        tdxItemInfo tdxItemInfo1 = mSelWebCtroller.get().GetTdxWebViewIn().GetOwnerView().GetBaseItemInfo();
                        if (tdxItemInfo1 != null) {
                            if (!tdxItemInfo1.IsFrameItem()) {
                                tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(tdxItemInfo1, null);
                                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                            } else {
                                if (tdxAppFuncs.getInstance().GetViewManage().GetBottomBar() != null) {
                                    tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().onClickImgBtn(tdxItemInfo1.mstrID, null, true);
                                    FloatDragView.closePopView();
                                }
                            }
                        }
                    }

                    // Sent even when the owner chain was incomplete and nothing was opened.
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdx_radio_details", "");
                }
            }
        });
    }
    

    @Override
    public boolean RegisterRadioweb(tdxWebViewCtroller theWebCtroller, String strCallBack) {
        boolean bResult = true;
        
        if(theWebCtroller == null || strCallBack == null || strCallBack.isEmpty())
        {
            return false;
        }
        if(! HasContainWebCtroller(mWebCtrollerList, theWebCtroller))
        {
            mWebCtrollerList.add(new WeakReference<tdxWebViewCtroller>(theWebCtroller));
            mCallBackMap.put(theWebCtroller.toString(), strCallBack);
        }
        
        return bResult;
    }
    
    /**
     * Compares only live referents with equals, so a cleared reference never matches.
     */
    private boolean HasContainWebCtroller(ArrayList<WeakReference<tdxWebViewCtroller>> theWebCtrollerList, tdxWebViewCtroller theWebCtroller)
    {
        boolean bHas = false;
        int nLen = theWebCtrollerList.size();
        for(int i = 0; i < nLen; i++)
        {
            WeakReference<tdxWebViewCtroller> theWeakRef = theWebCtrollerList.get(i);
            if(theWeakRef.get() != null && theWeakRef.get().equals(theWebCtroller))
            {
                bHas = true;
                break;
            }
        }
        return bHas;
    }

    /**
     * Returns true for play, stop and allstop. It returns false for vanish, after still acting on
     * it, and for any unknown type.
     */
    @Override
    public boolean SendRadioWebOper(tdxWebViewCtroller theWebCtroller,
                                    String szOperType, String szOperParam) {
        boolean bResult = true;
        if(szOperType == null || szOperType.isEmpty())
        {
            return false;
        }
        if(szOperType.equals("play"))
        {
            if(theWebCtroller != null)
            {
                // The selection is replaced even when the sender was never registered, and every
                // other live page gets 'stop' so that only one plays.
                mSelWebCtroller = new WeakReference<tdxWebViewCtroller>(theWebCtroller);
                for(int i = 0, nLen = mWebCtrollerList.size(); i < nLen; i++)
                {
                    WeakReference<tdxWebViewCtroller> theListWebCtrolller = mWebCtrollerList.get(i);
                    if(theListWebCtrolller != null && theListWebCtrolller.get() != null)
                    {
                        if(theListWebCtrolller.get().equals(theWebCtroller) == false)
                        {
                            ITdxWebViewInterface theWebView = theListWebCtrolller.get().GetTdxWebViewIn();
                            String szCallBack = mCallBackMap.get(theListWebCtrolller.get().toString());
                            if(theWebView != null && szCallBack != null)
                            {
                                String strCallBackJs = "javascript:"+ szCallBack + "('stop'" + "," + "''" + ")";
                                theWebView.loadUrl(strCallBackJs);
                            }
                        }
                    }
                }
            }

            // While force-hidden the view is not added, yet the show flag is still set, so a later
            // ShowFMSuspension can restore it.
            if(!mbForceHide) {
                FloatDragView.addFloatDragView(tdxAppFuncs.getInstance().getMainActivity(), (RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), true, null);
            }

            mbFloatViewShowFlag = true;

            // Passes szOperParam through to the floating view as the play parameter.
            FloatDragView.SetPlayState("play", szOperParam);
        }
        else if(szOperType.equals("stop"))
        {
            // The floating view is removed only when szOperParam holds notify "end" inside
            // OtherParam, e.g. {"OtherParam":{"notify":"end"}}. Otherwise it stays and just shows
            // the stop state. Malformed JSON is logged, and strNotify stays empty.
            String strNotify = "";
            try {
                JSONObject theJsonOtherParam = new JSONObject(szOperParam).optJSONObject("OtherParam");
                if (theJsonOtherParam != null) {
                    strNotify = theJsonOtherParam.optString("notify");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (strNotify != null && strNotify.equals("end")) {
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
            }

            mbFloatViewShowFlag = false;

            FloatDragView.SetPlayState("stop", "");
        }
        else if(szOperType.equals("allstop"))
        {
            boolean			bHasVaildRef = false;
            for ( int i = 0 , nLen = mWebCtrollerList.size(); i < nLen; i++ )
            {
                WeakReference<tdxWebViewCtroller> theListWebCtrolller = mWebCtrollerList.get(i);
                if(theListWebCtrolller != null && theListWebCtrolller.get() != null)
                {
                    ITdxWebViewInterface theWebView = theListWebCtrolller.get().GetTdxWebViewIn();
                    String szCallBack = mCallBackMap.get(theListWebCtrolller.get().toString());
                    if (theWebView != null && szCallBack != null) {
                        String strCallBackJs = "javascript:" + szCallBack + "('stop'" + "," + "''" + ")";
                        theWebView.loadUrl(strCallBackJs);
                    }
                }
                else
                {
                    bHasVaildRef = true;
                }
            }
            if(bHasVaildRef) {
                DeleteValidRef();
            }

            // After every page is stopped, the floating view is removed whether or not it was
            // showing.
            FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());

            mbFloatViewShowFlag = false;

            FloatDragView.SetPlayState("stop", "");
        }
        else if(szOperType.equals("allstop"))
        {
            boolean			bHasVaildRef = false;
            for ( int i = 0 , nLen = mWebCtrollerList.size(); i < nLen; i++ )
            {
                WeakReference<tdxWebViewCtroller> theListWebCtrolller = mWebCtrollerList.get(i);
                if(theListWebCtrolller != null && theListWebCtrolller.get() != null)
                {
                    ITdxWebViewInterface theWebView = theListWebCtrolller.get().GetTdxWebViewIn();
                    String szCallBack = mCallBackMap.get(theListWebCtrolller.get().toString());
                    if (theWebView != null && szCallBack != null) {
                        String strCallBackJs = "javascript:" + szCallBack + "('stop'" + "," + "''" + ")";
                        theWebView.loadUrl(strCallBackJs);
                    }
                }
                else
                {
                    bHasVaildRef = true;
                }
            }
            if(bHasVaildRef) {
                DeleteValidRef();
            }

            if(mbFloatViewShowFlag) {
                mbFloatViewShowFlag = false;
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
            }

            FloatDragView.SetPlayState("stop", "");
        }
        else if(szOperType.equals("vanish"))
        {
            // Removes the view and shows the stop state, yet still reports false to the caller.
            FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());

            mbFloatViewShowFlag = false;

            FloatDragView.SetPlayState("stop", "");
            return false;
        }
        else
        {
            return false;
        }
        return bResult;
    }

    // Drops entries whose web controller has been garbage-collected
    private void DeleteValidRef()
    {
        // Removes through the iterator so the list can change during the walk; callback map
        // entries for removed controllers stay.
        Iterator<WeakReference<tdxWebViewCtroller>> it = mWebCtrollerList.iterator();
        while(it.hasNext())
        {
            WeakReference<tdxWebViewCtroller> theWebViewCtroller = it.next();
            if(theWebViewCtroller == null || theWebViewCtroller.get() == null)
            {
                it.remove();
            }
        }
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam)
    {
        if(strOperType != null && strOperType.isEmpty() == false) {
            if(strOperType.equals("ReloadFMData")) {
                // Forces hide, removes the view and resets the play state to stop.
                mbForceHide = true;
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                FloatDragView.SetPlayState("stop", "");
            }
            else if(strOperType.equals("ShowFMSuspension"))
            {
                mbForceHide = false;
                // Re-adds the view only if the floating view reports it is playing. The
                // "___HoldLastTitle" marker is passed in place of a title only when the show flag
                // is still set.
                if(FloatDragView.IsRadioPaly()) {
                    FloatDragView.addFloatDragView(tdxAppFuncs.getInstance().getMainActivity(), (RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), true, null);

                    if(mbFloatViewShowFlag) {
                        FloatDragView.SetPlayState("play","___HoldLastTitle");
                    }
                }
            }
            else if(strOperType.equals("HideFMSuspension"))
            {
                // Removes the view without touching the play state or the show flag, so a later
                // ShowFMSuspension can bring it back.
                mbForceHide = true;
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
            }
        }
        return;
    }
}
