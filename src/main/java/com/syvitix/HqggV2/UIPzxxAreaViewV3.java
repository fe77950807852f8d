/*
 * Hosts one mobileHqGg control inside a quote child view. InitView picks the control's variant
 * from two inputs: a config mode read in the constructor and a run tag read in setBundleData, so
 * setBundleData must run before InitView for the tag to count. SetZqInfo stores the security,
 * turning nulls into empty strings, and pushes it to the control. Notifications from the control
 * go either to the parent or back to the control that sent them. Parent messages resize the
 * control, show or update a popup, or trigger a data refresh.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogViewV2.V2HqggMorePop;
import com.syvitix.hqControl.mobileHqGg;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIPzxxAreaViewV3 extends UIHqggChildViewBase {
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    private mobileHqGg mHqPzxx;

    private V2HqggMorePop mHqggMorePop = null;

    /**
     * Read from the PZXX/SHOWMODE config with a default of 1; InitView treats only 0 as the old
     * mode, so any other value builds the CMobilePzxxV2 variant.
     */
    private int mHqggPzxxMode = 1 ;//0:老模式. 1:新模式

    /**
     * Read only in InitView, where true overrides the mode and builds the CMobilePzxxZsEx variant.
     */
    private boolean mbPzxxZszq = false;
    /**
     * Baseline layout height captured on the first reset-height message; Integer.MIN_VALUE means
     * it has not been captured yet.
     */
    private int mSetHeight=Integer.MIN_VALUE ;
    public UIPzxxAreaViewV3(Context context) {
        super(context);
        mHqggPzxxMode = tdxAppFuncs.getInstance().GetHqggTdxhqcfgInt("PZXX","SHOWMODE",1);
    }


    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);

        if (!mbPzxxZszq){
            if(mHqggPzxxMode == 0){
                mHqPzxx = new mobileHqGg(context);
            }else {
                mHqPzxx = new mobileHqGg(context,"CMobilePzxxV2");
            }
        } else {
            mHqPzxx = new mobileHqGg(context,"CMobilePzxxZsEx");
        }
        // Until InitView has created the control, the wrapper methods below do nothing or return
        // -1.
        mHqPzxx.InitControl(11, nNativeViewPtr, handler, context, this );
        mHqPzxx.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

        SetShowView(mHqPzxx);
        return mHqPzxx;
    }

    public void invalidateEx(int nIntervarl) {
        if (mHqPzxx != null)
            mHqPzxx.invalidateEx(nIntervarl);
    }

    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        return mHqPzxx == null ? -1 : mHqPzxx.OnCtrlNotify(nMsgId, param);
    }

    public void RefreshCtrl() {
        if (mHqPzxx != null)
            mHqPzxx.RefreshCtrl();
    }

    public void CanShowMoreFlag(){
        if( mHqPzxx != null )
            mHqPzxx.CanShowMoreFlag();
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) {

        mSetcode = setcode;
        mszCode = code==null ? "" : code;
        mszZqmc = name==null ? "" : name;
        // InitView does not push the stored values, so a security set before InitView reaches the
        // control only when SetZqInfo runs again.
        if (mHqPzxx != null)
            mHqPzxx.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // The base class onNotify still runs afterwards for every message, whether it was
        // forwarded or not.
        switch (nMsgID) {
            case HandleMessage.TDXMSG_HQBASE_RESETHQGGTOPVIEWHEIGHT://重新设置行情配置信息高度
            case HandleMessage.TDXMSG_BQBASE_CLICKPZXXHYZONE:
            case HandleMessage.TDXMSG_HQBASE_PZXXRECHQDATA:
            case HandleMessage.TDXMSG_BQBASE_CLICKPZXXGL:
            case HandleMessage.TDXMSG_HQBASE_SETPZXXDATA:
            case HandleMessage.TDXMSG_HQBASE_HIDESHOWGGPOP:
            case HandleMessage.TDXMSG_HQBASE_HIDESHOWGGBYWEB:
            {
                // 转发给父窗口处理
                Message theMsg = new Message();
                theMsg.what = nMsgID;
                theMsg.obj = param ;
                SendParentNotify(theMsg);
                break;
            }
            case HandleMessage.TDXMSG_CALLBACKMSG:
            {
                // CallBackMsgToParent returns a parent message only for recognised MSGTYPE values;
                // anything else is sent back to the control mapped to nCtrlPtr, if one is mapped.
                baseContrlView theContrl = mControlMap.get(nCtrlPtr);
                Message msgToParent = CallBackMsgToParent(param, nCtrlPtr, theContrl);
                if(msgToParent != null){
                    SendParentNotify(msgToParent);
                }else if(theContrl != null){
                    theContrl.SendTdxCtrlMsg(HandleMessage.TDXMSG_CALLBACKMSG, param);
                }
                break;
            }
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        // Stays 1 for the two messages handled here. The data broadcast case has no break, so it
        // continues into default and takes the base class result.
        int nResult = 1 ;
        switch (msg.what) {
            case HandleMessage.TDXMSG_HQBASE_RESETHQGGTOPVIEWHEIGHT:
                ProcessResetHeight(msg);
                break ;
            case HandleMessage.TDXMSG_HQBASE_HIDESHOWGGPOP:
                SetPopGgMore(msg);
                break ;
            case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify://父dlg向子控件广播消息
                Object theStrObj = msg.obj;
                if (theStrObj != null && theStrObj instanceof String)
                {
                    if (TextUtils.equals((String)theStrObj, "CombHQUpdate"))
                    {
                        if (mHqPzxx != null)
                        {
                            mHqPzxx.ResetRefreshTimer();

                            tdxParam param = new tdxParam();
                            // The control is sent the setcode as text in slot 0 and the code in
                            // slot 1, under the same message id.
                            param.setTdxParam(0, 0,""+mSetcode);
                            param.setTdxParam(1, 3,mszCode );
                            mHqPzxx.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, param);
                        }
                    }
                }
            default:
                nResult = super.OnParentNotify(msg);
                break;
        }
        return nResult;
    }

    /**
     * Slot 0 is the show flag and slot 1 the popup data. "SHOW" creates the popup once, reuses it
     * afterwards and anchors it to the shown view; any other flag only updates an existing popup's
     * data and attaches mOemListener.
     */
    private void SetPopGgMore(Message msg){
        if( msg == null || msg.obj ==null)
            return ;

        tdxParam param = null ;
        if(msg.obj instanceof tdxParam ){
            param = (tdxParam)msg.obj;
        }

        String szShowFlag = "";
        String szData = param.getParamByNo(1);
        try{
            szShowFlag = param.getParamByNo(0);
        }catch (Exception e){

        }
        if(szShowFlag != null && szShowFlag.contentEquals("SHOW") ){
            if( mHqggMorePop == null){
                mHqggMorePop = new V2HqggMorePop(mContext );
                // The close listener is attached only once, when the popup is created, so a reused
                // popup keeps calling back into the current mHqPzxx field.
                mHqggMorePop.SetOnClosePopListener(new V2HqggMorePop.OnClosePopListener(){
                    @Override
                    public void ClosePop()
                    {
                        if( mHqPzxx != null){
                            mHqPzxx.CanShowMoreFlag();
                        }

                    }
                });
            }

            mHqggMorePop.InitInfo(szData);
            mHqggMorePop.ShowPopWindow(GetShowView(),0);
        }else{
            if( mHqggMorePop != null) {
                mHqggMorePop.SetData(szData);
                mHqggMorePop.SetViewOemListener(mOemListener);
            }
        }
    }

    /**
     * Parses param slot 1 as JSON and reads MSGTYPE. For the five listed types it returns a
     * TDXMSG_CALLBACKMSG whose obj is a JSONObject holding the param under "tdxParam". A null
     * param, another type, a missing MSGTYPE or any parse error yields null.
     */
    private Message CallBackMsgToParent(tdxParam param, long nCtrlPtr, baseContrlView theContrl){
        Message message = null;

        if(param == null){
            return null;
        }

        try {
            String szJsonParam = param.getParamByNo(1);
            JSONObject theJsonObj = new JSONObject(szJsonParam);
            if(theJsonObj == null){
                return null;
            }

            String szMsgType = theJsonObj.getString("MSGTYPE");

            if(!TextUtils.isEmpty(szMsgType)){
                JSONObject objParam = new JSONObject();
                objParam.put("tdxParam", param);
                message = new Message();
                message.what = HandleMessage.TDXMSG_CALLBACKMSG;
                message.obj = objParam;

                if(szMsgType.equals("QQBARSTKINFO") || szMsgType.equals("AnswerRawPzxxInfo")
                        ||szMsgType.equals("HKQZBARSTKINFO")|| szMsgType.equals("HQPZXXDATECHANGE")){
                    return message;
                }else if(szMsgType.equals("SETHKJYTIPBARINFO")){
                    return message;
                }
            }
        }catch (Exception e){

        }

        message = null;
        return message;
    }

    /**
     * Each call sets height to baseline minus slot 0, so offsets do not add up. Example: a
     * baseline of 300 with "40" gives 260, and a later "0" restores 300.
     */
    private void  ProcessResetHeight(Message msg){
        tdxParam param = GetMsgTdxParam(msg);
        if(mHqPzxx != null && param != null){
            if(mSetHeight == Integer.MIN_VALUE){
                mSetHeight = mHqPzxx.GetAddView().getLayoutParams().height ;
            }
            int nHeight = Integer.parseInt(param.getParamByNo(0));
            mHqPzxx.GetAddView().getLayoutParams().height = mSetHeight - nHeight ;
            mHqPzxx.GetAddView().requestLayout();
        }
    }

    public int GetViewHeight(){
        return mHqPzxx != null? mHqPzxx.GetAddView().getLayoutParams().height : 0 ;
    }
    @Override
    protected void onInvalidate() {
        super.onInvalidate();
        // A redraw with a 100 interval is requested only when the control reports that it needs
        // drawing.
        if(mHqPzxx != null && mHqPzxx.IsNeedDraw())
            mHqPzxx.invalidateEx(100);
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
        //正常行情配置信息
        mbPzxxZszq = false;

        // The flag was cleared just above, so only a tdxItemRunTag equal to GGPZXX_ZSZQ selects
        // the CMobilePzxxZsEx variant; a null bundle or any other tag keeps the normal one.
        if (data != null){
            String szRunTag = data.getString("tdxItemRunTag", "");
            if (!TextUtils.isEmpty(szRunTag) && "GGPZXX_ZSZQ".contentEquals(szRunTag)){
                mbPzxxZszq = true;
            }
        }
    }
}
