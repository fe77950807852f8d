/*
 * Lets the user pick custom watchlist groups for one stock or for a stored set of stocks, then
 * sends add, delete or bulk-add messages through the app's root view. showDialog opens a bottom
 * dialog that hosts a local web page, and that page's URL carries a view ID derived from the
 * dialog. The constructor subscribes this object to two operations, and onSendOper acts on them
 * only when the incoming ViewID matches the dialog's ID. A native path (InitView, then the
 * init*View builders) builds a title bar, a group grid and a confirm button. SetZxgInfo or
 * SetZxgJsArr should run before confirming, because mbAddByCopy decides between adding or removing
 * one stock and copying a stored array.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxItemAreaV2;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

/**
 * Implements IRegWebInterface so that the operations subscribed in the constructor are delivered
 * to onSendOper.
 */
public class ClickZXGSynDialog implements IRegWebInterface {

    private Context mContext;
    private Dialog mDialog;
    private int mTitleHeight;
    private int mBottomHeight;
    private int mTitleColor = 0;
    private int mBackColor = 0;
    private int mConfirmTxtColor = 0;
    private int mContentColor = 0;
    private int mDivideColor = 0;
    private int mHintColor = 0;

    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;

    private tdxTextView mTitleTxt;
    private TextView mCenterTxt;

    private LinearLayout.LayoutParams lp_top;
    private LinearLayout.LayoutParams lp_center;
    private LinearLayout.LayoutParams lp_bottom;

    /**
     * Maps each group ID the user has toggled to its chosen state; groups never toggled have no
     * key, so the confirm step sends them no message.
     */
    private JSONObject mJsObjChoose;
    private LinearLayout mLayoutCenter;
    private LinearLayout mLayout;
    private RelativeLayout mTopLayout;
    private RelativeLayout mBottomLayout;

    private String mCurCode = "";
    private int mCurSetcode = 0;
    /**
     * Selects the mode: false means mCurCode/mCurSetcode is added or removed per group; true means
     * mJsInitZxgInfo is copied into groups. The last of SetZxgInfo or SetZxgJsArr to run decides
     * it.
     */
    private boolean mbAddByCopy = false;
    private JSONArray mJsInitZxgInfo;

    /**
     * Created anew on each showDialog and set to null by the dismiss listener, so it is only valid
     * while the dialog is open.
     */
    private tdxWebView mTdxWebView;

    private String mChangeGroupFlag = "addZXG";

    public ClickZXGSynDialog(Context context){
        mContext = context;
        mLayoutCenter = new LinearLayout(mContext);
        mLayout = new LinearLayout(mContext);
        mTopLayout = new RelativeLayout(mContext);
        mBottomLayout = new RelativeLayout(mContext);
        mJsObjChoose = new JSONObject();

        // Both subscriptions come back through onSendOper; every instance subscribes, which is why
        // onSendOper filters by ViewID.
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxCloseDialog","");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxCopyZxgToOtherGroups","");
    }

    /**
     * Opens the group-creation dialog; once a group is created, the centre area is rebuilt so that
     * GetZdyFz fetches the list again and the new group shows.
     */
    private void CreateNewFz(){
        CreateGroupDialog createGroup = new CreateGroupDialog(mContext);
        createGroup.showDialog();
        createGroup.SetOnCreateGroupListener(new CreateGroupDialog.OnCreateGroupListener() {
            @Override
            public void OnCreateGroup() {
                InitCenterView();
            }
        });
    }

    /**
     * Clearing first lets this be called repeatedly without stacking duplicate children. It lays
     * out the new-group button on the left, the centred title, and the close icon on the right.
     */
    private void initTopView() {
        mTopLayout.removeAllViews();

        RelativeLayout.LayoutParams lp_new = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(50), tdxAppFuncs.getInstance().GetValueByVRate(32));
        lp_new.leftMargin = (int)(tdxAppFuncs.getInstance().GetHRate()*20);
        lp_new.addRule(RelativeLayout.CENTER_VERTICAL);
        Button txtNewBtn = new Button(mContext);
        txtNewBtn.setTextColor(mConfirmTxtColor);
        txtNewBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
        txtNewBtn.setGravity(Gravity.CENTER);
        txtNewBtn.setText("新建");

        txtNewBtn.setPadding(0, 0, 0, 0);
        txtNewBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mConfirmTxtColor, 1));

        txtNewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                CreateNewFz();
            }
        });
        mTopLayout.addView(txtNewBtn, lp_new);

        //标题
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

        mTitleTxt = new tdxTextView(mContext,1);
        mTitleTxt.setTextColor(mTitleColor);
        mTitleTxt.setTextSize(mTitleSize);
        mTitleTxt.setGravity(Gravity.CENTER);
        mTitleTxt.setText("选择分组");
        mTopLayout.addView(mTitleTxt, lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_close.rightMargin = (int)(tdxAppFuncs.getInstance().GetHRate()*20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView img_close = new ImageView(mContext);
        img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                closeDialog();
            }
        });
        mTopLayout.addView(img_close, lp_close);
    }
    /**
     * Returns a hint view when no custom groups exist and null otherwise; InitCenterView uses the
     * null result as its signal to build the group grid.
     */
    private View initNoZdyFz(){
        JSONArray jsArray = GetZdyFz();
        LinearLayout layout = null;
        if (jsArray == null || jsArray.length()<=0) {
            layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(60));
            tdxTextView txtNull = new tdxTextView(mContext,1);
            txtNull.setTextColor(mHintColor);
            txtNull.setTextSize(mContentSize);
            txtNull.setGravity(Gravity.CENTER);
            txtNull.setText(tdxAppFuncs.getInstance().ConvertJT2FT("无自定义分组,请添加自定义分组后再试."));
            layout.addView(txtNull, lp_txt);
            layout.setBackgroundColor(mBackColor);
            return layout;
        }
        return layout;
    }
    /**
     * Rebuilds the centre area from a fresh group list. lp_center must already exist, so InitView
     * has to run before this whenever groups are present.
     */
    private void InitCenterView(){
        mLayoutCenter.removeAllViews();

        View noZdyFzView = initNoZdyFz();
        if (noZdyFzView != null) {
            mLayoutCenter.addView(noZdyFzView);
        } else {
            LinearLayout.LayoutParams lp_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_name.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);

            int nSetCode = 0;
            // In copy mode the area gets this fixed string with setcode 0 rather than the current
            // stock.
            String szCode = ".#.#.";

            if (!mbAddByCopy) {
                nSetCode = mCurSetcode;
                szCode = mCurCode;
            }

            // The group list is fetched again here, which means a second GetAllGroup message after
            // the one in initNoZdyFz.
            JSONArray jsZdyFz = GetZdyFz();
            tdxItemAreaV2.StkInfo stkInfo = new tdxItemAreaV2.StkInfo(szCode, nSetCode);
            tdxItemAreaV2 zdyArea = new tdxItemAreaV2(mContext, stkInfo, jsZdyFz);
            zdyArea.SetOnAreaListener(new tdxItemAreaV2.OnAreaListener() {
                @Override
                public void OnClick(boolean bChoose, String szName, String szGroupID) {
                    ProcessClick(bChoose, szName, szGroupID);
                }
            });

            if (jsZdyFz != null) {
                // Assumes three groups per row. For example, 7 groups gives 7/3+1 = 3 rows; 6
                // groups also gives 3.
                int nRowNum = jsZdyFz.length() / 3 + 1;
                int nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(62);
                // The rows that fit are the screen height minus twice the title+bottom height,
                // divided by the row height. With a height of 1920, title and bottom of 100 each
                // and a row height of 124: (1920-400)/124 = 12 rows.
                int nFzMaxlRow = (tdxAppFuncs.getInstance().GetHeight() - (mTitleHeight + mBottomHeight) * 2) / nRowHeight;
                // Past that limit, the height is capped to whole rows so the ScrollView scrolls
                // instead of growing.
                if (nFzMaxlRow < nRowNum) {
                    lp_center.height = nRowHeight * nFzMaxlRow;
                } else {
                    lp_center.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
            }

            ScrollView layout = new ScrollView(mContext);
            layout.addView(zdyArea.GetShowView(), lp_name);
            layout.setBackgroundColor(mBackColor);
            mLayoutCenter.addView(layout);
        }
    }

    /**
     * Switches to single-stock mode even when szCode is null; in that case the previous code and
     * setcode are kept.
     */
    public void SetZxgInfo(String szCode,int nSetcode){
        mbAddByCopy = false;
        if (szCode != null) {
            mCurCode = szCode;
            mCurSetcode = nSetcode;
        }

    }
    //把当前分组的证券代码放到内存里
    public void SetZxgJsArr(JSONArray jsZxg) {
        mbAddByCopy = true;
        mJsInitZxgInfo = jsZxg;
    }

    /**
     * For each group the user toggled, sends AddZXG if it is now chosen and DelZXG if it was
     * unchosen. Untoggled groups are left alone, and a failure on one entry is skipped so the rest
     * still run.
     */
    private void AddZxgToGroup(int nSetCode, String szCode) {
        if (szCode == null || szCode.length() == 0) {
            return;
        }
        JSONArray jsArray = GetZdyFz();
        if (jsArray == null || jsArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsArray.length(); i++) {
            try {
                String szGroupId = jsArray.getJSONObject(i).optString("GroupName", "");
                boolean bHas = mJsObjChoose.has(szGroupId);
                if (bHas) {
                    if (mJsObjChoose.optBoolean(szGroupId, false)) {
                        tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZXG");
                        theMsg.SetParam(szGroupId);
                        theMsg.SetParam(szCode);
                        theMsg.SetParam(nSetCode);
                        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

                    } else {
                        //del
                        tdxCallBackMsg theMsg = new tdxCallBackMsg("DelZXG");
                        theMsg.SetParam(szGroupId);
                        theMsg.SetParam(szCode);
                        theMsg.SetParam(nSetCode);
                        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                    }
                }
            } catch (Exception e) {

            }
        }
        // The state-change notice is sent once after the loop, even if no group was toggled. It is
        // skipped only by the early returns.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
    }
    //当前分组若有股票就拷贝一份给其他分组
    private void CopyZxgJsArrToGroup(){
        if (mJsInitZxgInfo == null || mJsInitZxgInfo.length() == 0 ) {
            return;
        }
        JSONArray jsArray = GetZdyFz();
        if (jsArray == null || jsArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsArray.length(); i++) {
            try {
                String szGroupId = jsArray.getJSONObject(i).optString("GroupName", "");
                boolean bHas = mJsObjChoose.has(szGroupId);
                if (bHas) {
                    if (mJsObjChoose.optBoolean(szGroupId, false)) {
                        tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
                        theMsg.SetParam(szGroupId);
                        theMsg.SetParam(mJsInitZxgInfo.toString());
                        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                    }
                }
            } catch (Exception e) {

            }
        }
        tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
    }
    private void ProcessAddZxg(){
        if (mbAddByCopy) {
            CopyZxgJsArrToGroup();
        } else {
            AddZxgToGroup(mCurSetcode, mCurCode);
        }
    }
    /**
     * Records the latest state for a group; repeated clicks overwrite it, so only the final choice
     * counts at confirm time.
     */
    private void ProcessClick(boolean bChoose, String szName, String szGroupID) {
        try {
            mJsObjChoose.put(szGroupID, bChoose);
        } catch (Exception e) {

        }
    }
    //获取自定义分组信息
    public JSONArray GetZdyFz() {
        // Stays null if the root view's answer does not parse as a JSON array, and every caller
        // treats null like an empty list.
        JSONArray arrayFz = null;
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
        String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
        try {
            arrayFz = new JSONArray(szJs);
        } catch (Exception e) {
        }

        if (mbAddByCopy) {
            arrayFz = ProcessJsFz(arrayFz);
        }
        return arrayFz;
    }
    /**
     * In copy mode, removes the source group from the targets and puts a fixed "zxg" entry first.
     * For example, with groups [A,B,C] and current group B, the result is [zxg "全部", A, C]. When
     * the source is "zxg" itself, or either input is null, the list comes back unchanged.
     */
    public JSONArray ProcessJsFz(JSONArray srcJs) {
        JSONArray resultJs;
        // The current group ID is mapped through GetZxgRealFileGroupID so that it compares against
        // the same form as the GroupName values.
        String desGroupName = tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GroupInfo.mszGroupID);
        if (srcJs == null || desGroupName == null || desGroupName.contentEquals("zxg")) {
            resultJs = srcJs;
        } else {
            resultJs = new JSONArray();
            try {
                JSONObject fixedGroup = new JSONObject();
                fixedGroup.put("Name", "全部");
                fixedGroup.put("GroupName", "zxg");
                resultJs.put(fixedGroup);
                for (int i = 0; i < srcJs.length(); i++) {
                    String szGroupId = srcJs.getJSONObject(i).optString("GroupName", "");
                    if (!szGroupId.contentEquals(desGroupName)) {
                        resultJs.put(srcJs.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
            }
        }
        return resultJs;
    }
    /**
     * Clears and builds the confirm text. A click applies the selection before dismissing, so the
     * messages go out while the dialog state is still intact.
     */
    private void initBottomView() {
        mBottomLayout.removeAllViews();

        RelativeLayout.LayoutParams lp_centerTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_centerTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCenterTxt = new TextView(mContext);
        mCenterTxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(1.2f*mBottomTxtSize));
        mCenterTxt.setTextColor(mConfirmTxtColor);
        mCenterTxt.setGravity(Gravity.CENTER);
        mCenterTxt.setText("确定");

        mCenterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                ProcessAddZxg();
                closeDialog();
            }
        });
        mBottomLayout.addView(mCenterTxt, lp_centerTxt);
    }
    /**
     * Each call appends another divider, scaled by the horizontal rate, to the end of mLayout, so
     * the order of calls decides where dividers appear.
     */
    public void addBorderView() {
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(1*tdxAppFuncs.getInstance().GetHRate()));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        mLayout.addView(border, lp_border);
    }
    /**
     * Creates the three layout params from mTitleHeight and mBottomHeight. InitCenterView later
     * changes lp_center's height, so this must run first.
     */
    public View InitView(Context context) {
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);
        lp_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);

        lp_center = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mBottomHeight);
        lp_bottom.gravity = Gravity.BOTTOM;
        return mLayout;
    }
    public void showDialog(){
        // The dialog is created before the URL is built because the view ID is derived from this
        // dialog object.
        mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,"dialog"));

        mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0, 0);

        tdxWebView webView = mTdxWebView;
        webView.GetWebView().setBackgroundColor(Color.TRANSPARENT);


        // The ViewID in the page URL is the same value onSendOper compares against, so only
        // operations from this dialog's page are acted on.
        String szLocalUrl = "file:///"+tdxAppFuncs.getInstance().GetUserDataPath()+"webApp/app/"+
                String.format("xyquery/dist/index.html#/zxgtb?ViewID=%s",tdxStaticFuns.GenWebViewID(mDialog));

        webView.loadUrl(szLocalUrl);

        mDialog.setContentView(mTdxWebView.GetShowView());

        mDialog.setCanceledOnTouchOutside(false);
        // Releases the web view whenever the dialog goes away, whether from closeDialog, a cancel
        // in onSendOper or the system.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTdxWebView.destroy();
                mTdxWebView = null;
            }
        });

        // Docks the window at the bottom, full screen width, at a height scaled from 550 by the
        // vertical rate.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = tdxAppFuncs.getInstance().GetWidth();
        lp.height = tdxAppFuncs.getInstance().GetValueByVRate(550);
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        mDialog.show();
    }
    /**
     * Null-guarded because mDialog is null before showDialog and after onSendOper cancels it.
     */
    private void closeDialog(){
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }

    //region implement IRegWebInterface methods
    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        // A null or empty operation type is ignored before any parsing.
        if(strOperType==null || strOperType.isEmpty())
        {
            return;
        }
        if(strOperType.equals("tdxCloseDialog")){
            // Ignores close requests when no dialog is open, so a late message cannot cancel a
            // dialog that is already gone.
            if(mDialog==null || !mDialog.isShowing())
                return;

            String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);
            try {
                JSONObject jsonParamParser = new JSONObject(strParam);
                String strViewID = jsonParamParser.optString("ViewID");
                // strParam must be a JSON object whose ViewID equals this dialog's ID; other
                // instances receive the same operation and leave here.
                if(strViewID==null || strViewID.isEmpty() || theDialogViewID.equals(strViewID)==false)//非当前对象
                    return;

                // cancel also dismisses, which fires the dismiss listener that destroys the web
                // view; mDialog is then cleared so later calls skip it.
                mDialog.cancel();
                mDialog = null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(strOperType.equals("tdxCopyZxgToOtherGroups")){
            String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);
            try {
                JSONObject jsonParamParser = new JSONObject(strParam);

                String strViewID = jsonParamParser.optString("ViewID");
                if(strViewID==null || strViewID.isEmpty() || theDialogViewID.equals(strViewID)==false)//非当前对象
                    return;
                // ZxgGroups is a JSON array string of group IDs, parsed in the overload below. A
                // parse failure there lands in the catch and sends nothing further.
                String strJsonFzInfo = jsonParamParser.optString("ZxgGroups");

                CopyZxgJsArrToGroup(strJsonFzInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
    //endregion

    private void CopyZxgJsArrToGroup(String strZxgGroups) throws JSONException {
        if (mJsInitZxgInfo == null || mJsInitZxgInfo.length() == 0 || TextUtils.isEmpty(strZxgGroups) ) {
            return;
        }

        JSONArray jsArray = new JSONArray(strZxgGroups);
        for (int i = 0; i < jsArray.length(); i++) {
            String szGroupId = jsArray.getString(i);
            tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
            // Each page-supplied ID is mapped through GetZxgRealFileGroupID before it is sent,
            // matching the form used in ProcessJsFz.
            theMsg.SetParam(tdxProcessHq.GetZxgRealFileGroupID(szGroupId));
            theMsg.SetParam(mJsInitZxgInfo.toString());
            tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
        }

        // Sent once after all groups are processed. If the array is empty it still goes out; an
        // empty or missing stock array returns early instead.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
    }

    //设置传进来的类型
    public void setChangeGroup(String fzfz){
        // Stores the caller's type string, which defaults to "addZXG".
        mChangeGroupFlag = fzfz;
    }

    private OnCreateGroupListener mOnCreateGroupListener;

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void SetOnCreateGroupListener(OnCreateGroupListener l) {
        mOnCreateGroupListener = l;
    }

    public interface OnCreateGroupListener{
        void OnCreateGroup();
    }


}
