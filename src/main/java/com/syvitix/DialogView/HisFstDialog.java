/*
 * Shows a historical intraday chart (the mobileFst control) in a dialog with a top bar that holds
 * a title and a close button. InitView builds the layout and creates the chart control, so it must
 * run before SetZqInfo, the data setters or SetTopInfo can reach the control or the title view.
 * Native messages come through onNotify: one kind sets the title from JSON, and callback messages
 * either pass a GOTO step to the process listener or load trade data for the stored security and
 * date. The security fields set by SetZqInfo are shared with that data lookup.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.mobileFst;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageButton;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class HisFstDialog extends UIDialogBase{
    /**
     * View ids for the two areas; the top bar needs an id so the view area's BELOW rule can refer
     * to it.
     */
    private static final int SINGLESELDIALOG_TOP        = 0x1001;
    private static final int SINGLESELDIALOG_VIEW       = 0x1002;

    /**
     * Set only by SetZqInfo and read by SetJyBSData as the lookup key for trade data; while
     * mstrCode is empty, no trade data is loaded.
     */
    private int msetcode = 0;
    private String mstrName = "";// 证券名字
    private String mstrCode = "";// 证券代码
    private tdxZdyTextView mTopTextView =null;
    private OnCloseListener mOnCloseListener =null;
    private mobileFst mCtrlHisFst = null;                //分时走势控件对象
    /**
     * Receives the GOTO value of SWITCHHISZST callbacks; while null those callbacks are ignored.
     */
    private OnProcessListener mOnProcessListener = null;

    public HisFstDialog(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, final Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        // Root view, registered with SetShowView before its children are added, and returned to
        // the caller.
        RelativeLayout theShowView = new RelativeLayout(context);
        SetShowView(theShowView);

        RelativeLayout mLayoutTopBar = new RelativeLayout(context);
        RelativeLayout mLayoutView = new RelativeLayout(context);
        // The top bar height scales 53.33 by the vertical rate; for example, a rate of 1.5 gives
        // (int)79.995 = 79 px.
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)(tdxAppFuncs.getInstance().GetVRate() * 53.33));
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
               RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayoutTopBar.setId(SINGLESELDIALOG_TOP);
        mLayoutTopBar.setLayoutParams(LP_Top);

        mLayoutView.setId(SINGLESELDIALOG_VIEW);
        mLayoutView.setLayoutParams(LP_View);

        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Places the view area under the top bar; this resolves because both bars are children of
        // the same RelativeLayout.
        LP_View.addRule(RelativeLayout.BELOW, mLayoutTopBar.getId());
        theShowView.addView(mLayoutTopBar);
        theShowView.addView(mLayoutView);
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The control is initialised with the native view pointer, handler and this dialog before
        // the two notifications are sent to it, and before it is added to the layout.
        mCtrlHisFst = new mobileFst(context);
        mCtrlHisFst.InitControl(mViewType + 5, nNativeViewPtr, ahandler, context,this);
        mCtrlHisFst.OnCtrlNotify(3, null);
        mCtrlHisFst.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_HP, null);
        mCtrlHisFst.setLayoutParams(LP);

        mLayoutTopBar.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        mLayoutTopBar.addView(GetTopView(context));
        mLayoutView.addView(mCtrlHisFst);
        theShowView.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        return theShowView;

    }

    public View GetTopView(Context context)
    {
        // The text takes 92% and the close button 8% of the width; for example, a width of 1080
        // gives (int)993.6 = 993 and (int)86.4 = 86.
        LinearLayout.LayoutParams LP_txt = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth()*0.92), LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_close = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth()*0.08), LinearLayout.LayoutParams.MATCH_PARENT);
        mTopTextView = new tdxZdyTextView(mContext);
        mTopTextView.setTextAlign(4352);
        mTopTextView.SetCommboxFlag(true);
        mTopTextView.setText( tdxAppFuncs.getInstance().ConvertJT2FT(""));// 设置初始文字
        mTopTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36.0F));
        mTopTextView.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));// 设置颜色
        mTopTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));// 背景色

        LinearLayout layoutTop = new LinearLayout(context);
        layoutTop.setOrientation(LinearLayout.HORIZONTAL);
        layoutTop.addView(mTopTextView, LP_txt);
        tdxImageButton bCloseBtn = new tdxImageButton(context);
        bCloseBtn.SetImgPadding(5);
        bCloseBtn.getBackground().setAlpha(0);
        bCloseBtn.SetResName("btn_close", "btn_close");
        // Closing cancels the dialog, sends a CLOSEHISTORYZST message to the OEM listener, and
        // then calls the close listener; each step is skipped when its target is null.
        bCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.cancel();
                }
                if(mOemListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CLOSEHISTORYZST");
                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                }
                if(mOnCloseListener!=null){
                    mOnCloseListener.OnClose();
                }
            }
        });
        layoutTop.addView(bCloseBtn,LP_close);
        return layoutTop;
    }

    /**
     * A null code or name leaves the earlier values in place. The chart gets the new security only
     * if InitView has already created it, but the stored values still serve SetJyBSData.
     */
    public void SetZqInfo(int setcode, String code, String name) {
        if (code == null || name == null) {
            return;
        }
        msetcode = setcode;
        mstrCode = code;
        mstrName = name;

        if (mCtrlHisFst != null)
            mCtrlHisFst.SetHqCtrlStkInfoEx(code, name, setcode);
    }

    /**
     * Like ResetCurStk and the two data setters below, this does nothing until InitView has
     * created the chart.
     */
    public void CtrlRefresh() {
        if (mCtrlHisFst != null)
            mCtrlHisFst.CtrlRefresh();
    }

    public void ResetCurStk() {
        if (mCtrlHisFst != null)
            mCtrlHisFst.ResetCurStk();
    }

    /////////////////////////SetTopInfo//////////////////////////////////////////////////

    public void SetTopInfo(String szInfo)
    {
        // Missing keys become empty strings, so {"ZQNAME":"A","ZQCODE":"1"} shows "A(1)" followed
        // by three spaces and no date; bad JSON prints a stack trace and leaves the title
        // unchanged.
        try {
            JSONObject jsInfo = new JSONObject(szInfo);
            String szZQCODE = jsInfo.optString("ZQCODE", "");
            String szZQNAME = jsInfo.optString("ZQNAME", "");
            String szZQSETCODE = jsInfo.optString("ZQSETCODE", "");
            String szZQDATE = jsInfo.optString("ZQDATE", "");

            mTopTextView.setText(szZQNAME+"("+szZQCODE+") "+"  "+szZQDATE);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void SetJyBSTData(String szBSTData){
        if(mCtrlHisFst!=null){
            mCtrlHisFst.SetJyBSTData(szBSTData);
        }
    }

    public void SetJyCccbx(String szCbxInfo){
        if(mCtrlHisFst!=null){
            mCtrlHisFst.SetJyCccbx(szCbxInfo);
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        // Every message, handled or not, is passed on to super.onNotify afterwards.
        switch (nMsgID) {
            case HandleMessage.TDXMSG_HQBASE_SETHISZSTINFO:
                // Parameter 1 carries the JSON that SetTopInfo parses.
                String szInfo= param.getParamByNo(1);
                SetTopInfo(szInfo);
                break;


            case HandleMessage.TDXMSG_CALLBACKMSG:{
                String szJsonParam = param.getParamByNo(1);
                // A missing MSGTYPE makes getString throw, and a PARAM0 that is not JSON also
                // throws; all such exceptions are swallowed, so the callback ends silently.
                try {
                    JSONObject theJsonObj = new JSONObject(szJsonParam);
                    String szMsgType = theJsonObj.getString("MSGTYPE");
                    if (szMsgType.equals("SWITCHHISZST")){
                        // PARAM0 is itself a JSON string; its GOTO defaults to 0 when absent.
                        String theParam = theJsonObj.optString("PARAM0");
                        JSONObject theJsonParam = new JSONObject(theParam);
                        int nGoTo = theJsonParam.optInt("GOTO",0);
                        if(mOnProcessListener!=null){
                            mOnProcessListener.MoveCross(nGoTo);
                        }
                    } else if (szMsgType.equals("HQGGJYBSDATA")) {
                        SetJyBSData(theJsonObj);
                    }
                } catch (Exception e) {

                }
                break;
            }
            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Returns at once in OEM mode or before a security code has been stored.
     */
    private void SetJyBSData(JSONObject theJsonObj){
        if(tdxAppFuncs.getInstance().IsOemMode()){
            return;
        }
        if(mstrCode==null||mstrCode.isEmpty()){
            return;
        }

        //只有关联是ZST 才支持
        boolean bSetZst = false;
        int nDate = 0;
        if(theJsonObj!=null){
            try {
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                String szFrom= theJsonParam.optString("FROM","");
                nDate = theJsonParam.optInt("DATE",0);
                if(szFrom!=null){
                    if(szFrom.contentEquals("ZST")){
                        bSetZst = true;
                    }
                }
            }catch (Exception e){

            }
        }else{
            bSetZst = true;
        }
        if(!bSetZst) {
            return;
        }
        // A missing DATE (0) or a non-positive date stops here, so data is requested only for a
        // real date.
        if(nDate<=0) {
            return;
        }
        if(mCtrlHisFst!=null){
            // Both lookups are keyed by the stored code and setcode; the cost-line info is applied
            // before the BST data for the given date.
            SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(mstrCode,msetcode));
            SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(mstrCode,msetcode,nDate));
        }

    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void SetOnCloseListener(OnCloseListener l){
        mOnCloseListener = l;
    }

    public interface OnCloseListener{
        public void OnClose();
    }

    public void SetOnProcessListener(OnProcessListener l){
        mOnProcessListener = l;
    }

    public interface OnProcessListener{
        public void MoveCross(int nGoTo);
    }
}
