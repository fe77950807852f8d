/*
 * Confirmation screen that completes a login on a PC after a code scan. setBundleData stores the
 * token; the login button combines it with a connection SID built from the current login info and
 * sends one JSON request through ReqSsoSetmmssoStatus. A send that returns rc >= 0 locks the
 * button, shows a loading dialog and arms a 3-second timeout that unlocks it. The result comes
 * back through onRootViewDataChangedListener as data type 2, which unlocks the button, cancels the
 * timeout and dismisses the dialog. It then shows a toast, and on success also leaves the screen.
 * The root-view listener registered in InitView is removed in ExitView.
 */
package com.syvitix.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.ZhConnectSID;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIZxingPcLogin
        extends UIViewBase implements RootView.tdxRootViewDataChangedListener {
    private static final int ZXING_PC_BTN_TIMEOUT = 0x00000001;

    private Handler mHandler = null;
    private RelativeLayout mLayout = null;
    private String mToken = "";
    private tdxLoadingDialog mZxingPcLoginDialog = null;

    /**
     * True from a successful send until the result callback or the timeout clears it; while true,
     * clicks only show a toast.
     */
    private boolean mLockBtn = false;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs this
     * view.
     */
    private Handler mZxingPcHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case ZXING_PC_BTN_TIMEOUT:
                    // A timeout only unlocks the button and hides the dialog; it shows no message.
                    mLockBtn = false;
                    if(mZxingPcLoginDialog != null)
                        mZxingPcLoginDialog.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public UIZxingPcLogin(Context context) {
        super(context);
        mbUseZdyTitle = true;
        String strTitle = "正在扫描PC登录,请稍后...";
        // The dialog is created once here and reused by every click.
        mZxingPcLoginDialog = new tdxLoadingDialog(context,strTitle);
    }

    @Override
    public View InitView(Handler aHandler, Context context) {
        super.InitView(aHandler, context);
        mHandler = aHandler;

        if (mLayout == null) {
            mLayout = new RelativeLayout(context);
        }
        SetShowView(mLayout);

        // For example, with GetVRate 1.5 nMargin is 30 px, giving the button 60 px side margins
        // and a 150 px bottom margin.
        int nMargin = (int) (20 * tdxAppFuncs.getInstance().GetVRate());

        RelativeLayout.LayoutParams LP_BackLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetTopBarHeight());
        LP_BackLayout.setMargins(nMargin * 2, 0, nMargin * 2, nMargin * 5);
        LP_BackLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LP_BackLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);


        tdxButton mBtnView = new tdxButton(context);
        mBtnView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mBtnView.setText("登   录");
        mBtnView.SetTextColor(Color.WHITE);
        mBtnView.SetResName("yht_button", "yht_button_press");
        mBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(mLockBtn){
                        tdxAppFuncs.getInstance().ToastTs("正在扫描登陆,请勿频繁操作.");
                        return ;
                    }

                    String szLoginInfo = GetZhLoginInfo();
                    // Both values are required; mToken is null when the bundle lacked the token
                    // key, and GetZhLoginInfo returns "" when the login info is incomplete.
                    if(szLoginInfo == null || szLoginInfo.isEmpty() || mToken == null || mToken.isEmpty())
                    {
                        tdxAppFuncs.getInstance().ToastTs("登陆失败:登陆信息缺失");
                        return;
                    }

                    // The request is a one-element JSON array holding the token, a status code, a
                    // password field and the connection SID under Reserve.
                    JSONObject theParam = new JSONObject();
                    theParam.put("Token", mToken);
                    theParam.put("Status", 0x02);
                    theParam.put("Password", "##PWD##");
                    theParam.put("Reserve", szLoginInfo);

                    JSONArray array = new JSONArray();
                    array.put(theParam);
                    int rc = tdxFWRootView.getInstance().ReqSsoSetmmssoStatus("SSO:setmmssostatus", array.toString(), "COMMON_5010_REQ_SETMMSSOSTATUS1_TWO");
                    // A negative rc leaves the button unlocked and shows no message.
                    if (rc >= 0) {
                        mLockBtn = true;
                        if (mZxingPcHandler != null) {
                            // Removing first keeps at most one pending timeout and restarts the
                            // 3-second window on each successful send.
                            mZxingPcHandler.removeMessages(ZXING_PC_BTN_TIMEOUT);
                            mZxingPcHandler.sendEmptyMessageDelayed(ZXING_PC_BTN_TIMEOUT,3000);
                        }

                        if(mZxingPcLoginDialog != null && !mZxingPcLoginDialog.isShowing()) {
                            mZxingPcLoginDialog.show();
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });

        //设置顶部显示扫描成功界面
        RelativeLayout topReLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_topReLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetHeight()-tdxAppFuncs.getInstance().GetTopBarHeight()-nMargin*5);
        LP_topReLayout.addRule(RelativeLayout.ABOVE,100);
        topReLayout.setLayoutParams(LP_topReLayout);

        //扫码成功界面大小动态设置
        RelativeLayout.LayoutParams LP_ZxingtxtLayout = new RelativeLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetWidth() /2, tdxAppFuncs.getInstance().GetWidth() /2);
        LP_ZxingtxtLayout.setMargins(0, 0, 0, 0);
        LP_ZxingtxtLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

        tdxTextView mZxingTxt = new tdxTextView(context, 0);
        mZxingTxt.setGravity(Gravity.CENTER_VERTICAL);
        Drawable d =tdxAppFuncs.getInstance().GetResDrawable("zxing_pc_login");
        mZxingTxt.setBackgroundDrawable(d);
        topReLayout.addView(mZxingTxt,LP_ZxingtxtLayout);

        mLayout.addView(mBtnView, LP_BackLayout);
        mLayout.addView(topReLayout);

        // Paired with RemoveDataChangedListener in ExitView.
        tdxAppFuncs.getInstance().GetRootView().AddDataChangedListener(this);
        return mLayout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam aParam, long nCtrlPtr) {

        return super.onNotify(nMsgID, aParam, nCtrlPtr);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        if(mZxingPcLoginDialog != null && mZxingPcLoginDialog.isShowing()){
            mZxingPcLoginDialog.dismiss();
        }
        tdxAppFuncs.getInstance().GetRootView().RemoveDataChangedListener(this);
    }

    /**
     * Splits the stored login info on '|' and needs at least five fields, all non-empty; extra
     * fields are ignored. For example, "1|2|3|acct|4" gives JYLX 1, QSID 2, ZHLB 3, DLZH "acct"
     * and branch 4, and returns their connection SID. Missing or incomplete info returns "".
     */
    private String GetZhLoginInfo() {
        String szZhSID = "";
        String szLoginInfo = tdxAppFuncs.getInstance().QueryModuleInfo("CurLogin_LoginInfo", "");
        if (szLoginInfo != null && !szLoginInfo.isEmpty()) {
            String szJylx = "";
            String szQsid = "";
            String szZhlb = "";
            String szDlzh = "";
            String szYybid = "";

            // Limit -1 keeps trailing empty fields, so "1|2|3|acct|" splits into five fields with
            // an empty last one and fails the check below, rather than splitting into only four.
            String[] szLoginInfoData = szLoginInfo.split("\\|",-1);
            if (szLoginInfoData != null && szLoginInfoData.length >= 5) {
                szJylx = szLoginInfoData[0];
                szQsid = szLoginInfoData[1];
                szZhlb = szLoginInfoData[2];
                szDlzh = szLoginInfoData[3];
                szYybid = szLoginInfoData[4];
            }

            if (!szJylx.isEmpty() && !szQsid.isEmpty() && !szZhlb.isEmpty() && !szDlzh.isEmpty() && !szYybid.isEmpty()) {
                ZhConnectSID zhSID = new ZhConnectSID();
                zhSID.mJYLX     = tdxTransfersDataTypeUtil.GetParseInt(szJylx);
                zhSID.mQSID     = tdxTransfersDataTypeUtil.GetParseInt(szQsid);
                zhSID.mZHLB     = tdxTransfersDataTypeUtil.GetParseInt(szZhlb);
                zhSID.mszDLZH   = szDlzh;
                zhSID.mLoginYyb = tdxTransfersDataTypeUtil.GetParseInt(szYybid);
                szZhSID = zhSID.GetZhConnectSID();
            }
        }

        return szZhSID;
    }

    private void openBrowser(String szUrl) {
        Uri uri = Uri.parse(szUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        tdxAppFuncs.getInstance().getMainActivity().startActivity(intent);
    }

    @Override
    public void setBundleData(Bundle data){
        super.setBundleData(data);
        if (null != data){
            // Bundle.getString returns null for a missing key, which replaces the initial "" and
            // makes the click handler reject the login.
            mToken = data.getString("Pc_Login_Token");
        }
    }

    @Override
    public int onRootViewDataChangedListener(int nDataType, String strJsonParam) {
        // Only data type 2 is handled; every other type is ignored, and 0 is always returned.
        if(nDataType == 2){
            mLockBtn = false;

            if(mZxingPcHandler != null)
                mZxingPcHandler.removeMessages(ZXING_PC_BTN_TIMEOUT);

            if(strJsonParam != null) {
                // Only the exact string "0" counts as success; any other value, including "", is a
                // failure.
                if(strJsonParam.equals("0")) {
                    tdxAppFuncs.getInstance().ToastTs("扫描登陆成功.");
                    if(mZxingPcLoginDialog != null){
                        mZxingPcLoginDialog.dismiss();
                    }
                    //关闭界面
                    tdxStaticFuns.DoBack();
                }else{
                    if(mZxingPcLoginDialog != null){
                        mZxingPcLoginDialog.dismiss();
                    }
                    tdxAppFuncs.getInstance().ToastTs("扫描登陆失败.");
                }
            }else{
                if(mZxingPcLoginDialog != null){
                    mZxingPcLoginDialog.dismiss();
                }
                tdxAppFuncs.getInstance().ToastTs("扫描登陆失败.");
            }
        }
        return 0;
    }
}
