/*
 * Hosts a native view inside a Weex component, choosing which view to build from the "tdxType"
 * prop. The host is an empty LinearLayout. When the type prop is applied after that layout exists,
 * CreateViewByType builds a UIViewBase, registers it with the parent UIWeexView found by instance
 * id, hands it any buffered parameters, activates it and fires "tdxHqContrlCreated". Script code
 * then drives the view through SendTdxMsg. Notifications from the view come back through
 * ProcessOemNotify and become Weex events or go to the parent view's listener. Stock info sent
 * before the view exists is held in mInitJsonParam and delivered on creation.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.View.UIWeexView;
import com.syvitix.View.UIWeexViewManager;

import java.util.HashMap;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;
import org.json.JSONException;
import org.json.JSONObject;

public class TdxHqCtrlComponent extends WXComponent<View>
{
    public static final String KEY_JYFST         = "JYFST";
    public static final String KEY_QQTXBJ        = "QQTXBJ";
    public static final String KEY_XSFXTTITLE    = "XSFXTTITLE";
    public static final String KEY_XSFXTITEM      = "XSFXTITEM";
    public static final String KEY_XTLDFXT    = "XTLDFXT";
    private LinearLayout mViewLayout;
    /**
     * Default type used until the "tdxType" prop arrives; a null prop is stored as "", which
     * matches none of the KEY_ constants.
     */
    protected String mHqCtrlType               = KEY_JYFST; //当前显示类型
    private UIWeexView mParantWeexView = null;
    private Context mContext;

    private tdxHqContrlView mHqCtrl;
    private UIViewBase mCurViewBase;

    private String mszParam;
    /**
     * Entries of the "tdxParam" string split on ';', each expected in key:value form and searched
     * by getParamValue.
     */
    public String[] mRunParams;



    public TdxHqCtrlComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        // Looked up by this instance's id; when it is null, CreateViewByType builds no native view
        // and returns an empty layout.
        mParantWeexView =UIWeexViewManager.getInstance().GetUIWeexViewByInstancId(getInstance().getInstanceId());
        getRef();
    }
    //控件创建前收到的参数，创建后再发送
    private JSONObject mInitJsonParam = null;


    @Override
    protected View initComponentHostView(@NonNull Context context)
    {
        // Kept because SetTdxHqCtrlType needs a context to build the child view and has none of
        // its own.
        this.mContext = context;
        mViewLayout = new LinearLayout(context);


        return mViewLayout;
    }

    /**
     * Every branch creates the view base, initialises its Android view, tags and registers it,
     * sends the buffered parameters after InitView and before tdxActivity, then fires the creation
     * event. When the parent view is null or the type matches no key, an empty LinearLayout is
     * returned, mCurViewBase keeps its old value and no event fires.
     */
    private View CreateViewByType(Context context)
    {
        View theView = null;
        if (null != mParantWeexView)
        {
            if (TextUtils.equals(mHqCtrlType, KEY_JYFST))
            {
                mCurViewBase = UIViewManage.CreateViewBase(context,UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST,null);
                mCurViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST;
                mParantWeexView.RegistChildView(mCurViewBase);
                theView = mCurViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
                // Tagging the Android view with its UIViewBase lets code holding only the View
                // reach its controller.
                theView.setTag(mCurViewBase);
                if (mInitJsonParam != null)
                {
                    mCurViewBase.SendCallBackMsg(mInitJsonParam);

                }
                mCurViewBase.tdxActivity();
                HashMap<String, Object> theMap = new HashMap<>();
                theMap.put("ref", getRef());
                // The event carries only this component's ref, so script can tell which instance
                // finished creating.
                fireEvent("tdxHqContrlCreated", theMap);
                return  theView;
            }
            else if (TextUtils.equals(mHqCtrlType, KEY_QQTXBJ))
            {
                mCurViewBase = UIViewManage.CreateViewBase(context,UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEWWEEX,null);
                // Only the QQTXBJ view receives a "SetJYQQMode" message before InitView, and it
                // gets its OEM listener and registration only after initialisation.
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SetJYQQMode");
                mCurViewBase.SendCallBackMsg(theCallBackMsg.GetMsgObj());
                theView = mCurViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
                // Routes the view's OEM notifications into ProcessOemNotify; the JYFST and
                // XSFXTITEM branches set no such listener.
                mCurViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {

                    @Override
                    public String onOemNotify(JSONObject jsonMsg)
                    {
                        return ProcessOemNotify(jsonMsg);
                    }
                });
                mCurViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEWWEEX;
                mParantWeexView.RegistChildView(mCurViewBase);
                theView.setTag(mCurViewBase);

                if (mInitJsonParam != null)
                {
                    mCurViewBase.SendCallBackMsg(mInitJsonParam);

                }
                mCurViewBase.tdxActivity();
                HashMap<String, Object> theMap = new HashMap<>();
                theMap.put("ref", getRef());
                fireEvent("tdxHqContrlCreated", theMap);
                return  theView;
            }
            else if (TextUtils.equals(mHqCtrlType,KEY_XSFXTTITLE))
            {
                mCurViewBase = UIViewManage.CreateViewBase(context,UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXTTITLE,null);
                mCurViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXTTITLE;
                mParantWeexView.RegistChildView(mCurViewBase);
                theView = mCurViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
                mCurViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {

                    @Override
                    public String onOemNotify(JSONObject jsonMsg)
                    {
                        return ProcessOemNotify(jsonMsg);
                    }
                });
                theView.setTag(mCurViewBase);
                if (mInitJsonParam != null)
                {
                    mCurViewBase.SendCallBackMsg(mInitJsonParam);

                }
                mCurViewBase.tdxActivity();
                HashMap<String, Object> theMap = new HashMap<>();
                theMap.put("ref", getRef());
                fireEvent("tdxHqContrlCreated", theMap);
                return theView;
            }
            else if (TextUtils.equals(mHqCtrlType,KEY_XSFXTITEM))
            {
                mCurViewBase = UIViewManage.CreateViewBase(context,UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXTITEM,null);
                mCurViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXTITEM;
                mParantWeexView.RegistChildView(mCurViewBase);
                theView = mCurViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
                theView.setTag(mCurViewBase);
                if (mInitJsonParam != null)
                {
                    mCurViewBase.SendCallBackMsg(mInitJsonParam);

                }
                mCurViewBase.tdxActivity();
                HashMap<String, Object> theMap = new HashMap<>();
                theMap.put("ref", getRef());
                fireEvent("tdxHqContrlCreated",theMap);
                return theView;
            }
            else if (TextUtils.equals(mHqCtrlType,KEY_XTLDFXT))
            {
                mCurViewBase = UIViewManage.CreateViewBase(context,UIViewManage.UIViewDef.UIVIEW_VIEW_XTLDFXT,null);
                mCurViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_XTLDFXT;
                mParantWeexView.RegistChildView(mCurViewBase);
                theView = mCurViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
                mCurViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {

                    @Override
                    public String onOemNotify(JSONObject jsonMsg)
                    {
                        return ProcessOemNotify(jsonMsg);
                    }
                });
                theView.setTag(mCurViewBase);
                if (mInitJsonParam != null)
                {
                    mCurViewBase.SendCallBackMsg(mInitJsonParam);

                }
                mCurViewBase.tdxActivity();
                HashMap<String, Object> theMap = new HashMap<>();
                theMap.put("ref", getRef());
                fireEvent("tdxHqContrlCreated",theMap);
                return theView;
            }
        }
        // Reached when the parent view is null or the type matches none of the five keys.
        return new LinearLayout(context);
    }
    @WXComponentProp(name = "tdxType")
    public void SetTdxHqCtrlType(String szHqCtrlType)
    {
        mHqCtrlType = szHqCtrlType;
        if (null == mHqCtrlType)
        {
            mHqCtrlType = "";
        }
        // If the prop is applied before initComponentHostView has run, mViewLayout is still null
        // and this call builds no child view.
        if (null != mViewLayout)
        {
            mViewLayout.addView(CreateViewByType(mContext));
        }

    }

    @WXComponentProp(name = "tdxParam")
    public void SetTdxHqCtrlParam(String szParam) {
        mszParam = szParam;
        // A null or empty string leaves any earlier mRunParams in place. For example, "a:1;bb:2"
        // gives ["a:1", "bb:2"].
        if ((mszParam != null && !mszParam.isEmpty()))
        {
            mRunParams = mszParam.split(";");
        }

    }

    /**
     * Returns the text after the first ':' of the first entry that contains szKey anywhere, or ""
     * when there are no params, the key is null or empty, or nothing matches. Because contains is
     * used, key "b" against "a:1;bb:2" matches "bb:2" and returns "2". An entry "k:1:2" yields
     * "1", and a matching entry with no ':' is skipped.
     */
    protected String getParamValue(String szKey)
    {
        if ((null == mRunParams) || (0 == mRunParams.length))
            return "";
        if (!(null == szKey || szKey.isEmpty())) {

            for (int i = 0; i < mRunParams.length; ++i)
            {
                if (mRunParams[i].contains(szKey))
                {
                    String[] theValue = mRunParams[i].split(":");
                    if (theValue.length >= 2)
                    {

                        return theValue[1];
                    }
                }
            }
        }
        return "";
    }


    /*
    处理控件的Oem通知
    @param jsonMsg 通知的数据
     */
    protected String ProcessOemNotify(JSONObject jsonMsg)
    {
        // A missing MSGTYPE gives "", so such notifications are ignored; the known types below are
        // matched ignoring case.
        String szMsgType = jsonMsg.optString("MSGTYPE");
        if (!TextUtils.isEmpty(szMsgType))
        {
            if (szMsgType.equalsIgnoreCase("ClickQQInfo"))
            {
                // optInt falls back to 0 when PARAM0 is missing or not numeric.
                int nSetcode = jsonMsg.optInt("PARAM0");
                String szCode = jsonMsg.optString("PARAM1");
                String szName = jsonMsg.optString("PARAM2");
                HashMap<String,Object> theMap  = new HashMap<>();
                theMap.put("ref", getRef());
                theMap.put("Setcode",nSetcode);
                theMap.put("Code",szCode);
                theMap.put("Name",szName);
                fireEvent("ClickQQInfo",theMap);

            }
            else if (szMsgType.equalsIgnoreCase("SetXsFxtAreaData"))
            {
                HashMap<String,Object> theMap  = new HashMap<>();
                theMap.put("ref", getRef());
                // The whole notification, MSGTYPE included, is passed to script as a JSON string.
                theMap.put("XsInfo",jsonMsg.toString());
                fireEvent("SetXsFxtAreaData",theMap);
            }
            else if (szMsgType.equalsIgnoreCase("tdxXtldFxtAreaInfo"))
            {
                HashMap<String,Object> theMap  = new HashMap<>();
                theMap.put("ref", getRef());
                theMap.put("AreaInfo",jsonMsg.toString());
                fireEvent("tdxXtldFxtAreaInfo",theMap);
            }
            else if(mParantWeexView.GetOemListner() != null)
            {
                mParantWeexView.GetOemListner().onOemNotify(jsonMsg);
            }
        }
        // The parent listener's return value is discarded, and callers always get "".
        return "";
    }

    @JSMethod
    public void SendTdxMsg(String szMsgType,String szMsgParam)
    {
        // Message types are matched exactly and case-sensitively; unknown types are ignored.
        if (null == szMsgType)
        {
            return;
        }
        if (szMsgType.equals("tdxSetStkInfo"))
        {
            try {
                JSONObject theJsonParam = new JSONObject(szMsgParam);
                String szCode = theJsonParam.optString("Code");
                String szName = theJsonParam.optString("Name");
                String szSetCode = theJsonParam.optString("Setcode", "0");
                // Setcode falls back to "0" both when absent and when present but empty, e.g.
                // {"Code":"A","Setcode":""} sends domain "0".
                if (TextUtils.isEmpty(szSetCode)) {
                    szSetCode = "0";
                }
                JSONObject jsObj = new JSONObject();
                jsObj.put("MSGTYPE", "refreshview");
                jsObj.put("zqdm", szCode);
                jsObj.put("zqname", szName);
                jsObj.put("domain", szSetCode);
                // With a live view, the message is sent and the view activated at once, and any
                // older buffer is dropped. Otherwise only the latest message is kept for
                // CreateViewByType to deliver.
                if (mCurViewBase != null) {
                    mInitJsonParam = null;
                    mCurViewBase.SendCallBackMsg(jsObj);
                    mCurViewBase.tdxActivity();
                } else {
                    mInitJsonParam = jsObj;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if (szMsgType.equals("weexHqCtrlTdxActivity"))
        {
            if (null != mCurViewBase)
            {
                mCurViewBase.tdxActivity();
            }
        }
        else if (szMsgType.equals("tdxSetQQInfo"))
        {
            try {
                JSONObject theJsonParam = new JSONObject(szMsgParam);
                String szCode = theJsonParam.optString("Code");
                String szMonth = theJsonParam.optString("Month");
                String szSetCode = theJsonParam.optString("Setcode");
                // Parameters are added in the order Setcode, Code, Month, and missing fields
                // become "" through optString. Unlike stock info, this message is dropped if no
                // view exists yet.
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("setqqstkinfoex");
                theCallBackMsg.SetParam(szSetCode);
                theCallBackMsg.SetParam(szCode);
                theCallBackMsg.SetParam(szMonth);
                if (null != mCurViewBase)
                {
                    mCurViewBase.SendCallBackMsg(theCallBackMsg.GetMsgObj());
                    mCurViewBase.tdxActivity();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else if (szMsgType.equals("tdxSetXsFxtReserveNum"))
        {
            try
            {
                JSONObject theJsonParam = new JSONObject(szMsgParam);
                String szReservedNum = theJsonParam.optString("ReservedNum");
                String szShapeNum = theJsonParam.optString("ShapeNum");
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SetXsFxtReserveNum");
                theCallBackMsg.SetParam(szReservedNum);
                theCallBackMsg.SetParam(szShapeNum);
                // Unlike the stock and QQ setters, this one sends without calling tdxActivity.
                if (null != mCurViewBase)
                {
                    mCurViewBase.SendCallBackMsg(theCallBackMsg.GetMsgObj());
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        else if (szMsgType.equals("tdxInitXtldFxt"))
        {
            // The raw szMsgParam string is forwarded as one parameter without JSON parsing, so no
            // JSONException path applies here or in the next branch.
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("tdxInitXtldFxt");
            theCallBackMsg.SetParam(szMsgParam);
            if (null != mCurViewBase)
            {
                mCurViewBase.SendCallBackMsg(theCallBackMsg.GetMsgObj());
            }
        }
        else if (szMsgType.equals("tdxGetXtldFxtData"))
        {
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("tdxGetXtldFxtData");
            theCallBackMsg.SetParam(szMsgParam);
            if (null != mCurViewBase)
            {
                mCurViewBase.SendCallBackMsg(theCallBackMsg.GetMsgObj());
            }
        }
    }
}
