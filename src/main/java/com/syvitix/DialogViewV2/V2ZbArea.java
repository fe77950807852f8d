/*
 * Builds one area of an indicator picker as a vertical panel, with a title bar followed by rows of
 * three indicator-code controls. The tab id passed to the constructor decides each control's icons
 * and what a click does. The constructor reads colors and sizes from shared singletons and then
 * builds the whole layout once. Callers add the panel from GetShowView to their own hierarchy and
 * register listeners. Clicks go through ProcessOnClick to a parameter dialog, a delete
 * confirmation, an edit web view or a change to the common list, which is stored as a comma-joined
 * string in hqgg.ini.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.ZdyChoiceDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ViewV2.UIZbEditWebViewV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxKEY;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * The View subclass holds no children itself; everything shown lives in mLayout, so callers must
 * add GetShowView() rather than this object.
 */
public class V2ZbArea extends View
{
    // 三个选中标签
    public static final int  LAB_XZZB = 1;  //选中指标
    public static final int  LAB_BJZB = 2;  //编辑指标
    public static final int  LAB_CYZB = 3;  //常用指标

    /**
     * Filled only by SetView during construction; later changes to the AreaTitle do not rebuild
     * it.
     */
    private LinearLayout        mLayout;

    private Context             mContext         = null;
    /**
     * Picks the icons in SetView and the branch in ProcessOnClick; ids other than the three LAB_
     * constants get no icons and clicks do nothing.
     */
    private int                 mLabID           = 0;
    /**
     * Passed to ChangeCyzb, where 0 selects the main-chart common list and any other value selects
     * the sub-chart list.
     */
    private int                 mZbAssit         = 2;  //指标辅助项 0主图 2附图


    /**
     * Read at click time for its id, current codes and view type, so the same object given to the
     * constructor stays shared with the caller.
     */
    private AreaTitle           mAreaTitle       = null;

    private int                 mBackColor       = 0;
    /**
     * Height of every title row, computed once in LoadParam.
     */
    private int                 mTitleHeight     = 0;
    private int                 mTitleBackColor  = 0;
    private int                 mTextColor       = 0;
    private int                 mTxtColor_Sel    = 0;
    private int                 mNoteTextColor   = 0;

    /**
     * Each listener may stay null; every call site checks before calling, so an unset listener
     * just skips the notification.
     */
    private OnXzZbAreaListener  mOnXzZbAreaListener = null;
    private OnCyZbAreaListener  mOnCyZbAreaListener = null;
    private OnLeftImageClickListener mOnLeftImageClickListener = null;
    private OnCloseListener mOnCloseListener = null;

    private OnResetAcCodeListener mOnResetAcCodeListener = null;

    //  扩展牛股箱Yun的版本
    private int                 mBoxYun = 1;

    /**
     * Called with the clicked code in the LAB_XZZB tab for any click area except 3.
     */
    public interface OnXzZbAreaListener
    {
        void OnXzZbClick(String szAcCode);
    }

    /**
     * Called after ChangeCyzb has already rewritten hqgg.ini, so the receiver can reload the list.
     */
    public interface OnCyZbAreaListener
    {
        void OnCyZbClick(String szAcCode);
    }

    /**
     * Fired only when the user confirms the delete dialog; bCheckBox is the dialog's check state,
     * and the removal itself is left to the receiver.
     */
    public interface OnLeftImageClickListener
    {
        void OnLeftImageClick(String szAcCode, boolean bCheckBox);
    }

    /**
     * Fired after the cloud-indicator button is tapped, whether it opened the login view or the
     * share page.
     */
    public interface OnCloseListener
    {
        void OnClose();
    }

    /**
     * Forwarded from the edit web view opened by ProcessBjzb.
     */
    public interface OnResetAcCodeListener {
        void OnResetAcCode();
    }

    //***************************************************************
    public static class IdDes{
        protected int        mId             = 0;
        protected String     mSzDes          = "";
        IdDes(int id, String szDes){
            mId = id;
            mSzDes = szDes;
        }
    }

    // 指标车标题参数
    public static class AreaTitle{
        /**
         * The value 999 marks a special area: in portrait it gets GetFirstTitle, and in the
         * LAB_CYZB tab its controls show a move icon and a click removes the code instead of
         * adding it.
         */
        protected int        mId             = 0;
        protected String     mSzMain         = "";
        protected String     mSzAssit        = "";
        /**
         * Any control whose text equals this code is drawn in the selected text color.
         */
        protected String     mszCurZbAcCode  = "";
        /**
         * Sent as VIEWTYPE to the parameter dialog in ProcessCssz.
         */
        protected String     mszViewType     = "FXT";
        /**
         * Chooses the width from V2SetFxtZbDialog.GetWidth and is passed to every V2ZbCtrl; when
         * true, even id 999 gets the plain title.
         */
        protected boolean    mbHpMode        = false;
        /**
         * Maps keys "0", "1" and "2" to the codes in use on the main chart and the sub-charts;
         * ProcessDelZb reads it to block deleting a code that is in use.
         */
        protected JSONObject mJsObjAcCode    = null;

        /**
         * Set every field before handing the title to the V2ZbArea constructor, because the layout
         * reads them only once there.
         */
        AreaTitle(String szMain, String szAssit){
            mSzMain = szMain;
            mSzAssit = szAssit;
        }

        public void SetHpMode(boolean bHpMode){
            mbHpMode = bHpMode;
        }

        /**
         * A null argument keeps the previous title text.
         */
        public void SetSzMain(String szMain){
            if(szMain != null){
                mSzMain = szMain;
            }
        }

        /**
         * The JSON object is always replaced, even with null, while a null code keeps the previous
         * current code.
         */
        public void SetAcCode(String szAcCode, JSONObject jsObjAcCode){
            mJsObjAcCode = jsObjAcCode;
            if(szAcCode != null){
                mszCurZbAcCode = szAcCode;
            }
        }

        /**
         * A null argument keeps the default "FXT".
         */
        public void SetViewType(String szVType){
            if(szVType != null){
                mszViewType = szVType;
            }
        }

        public void SetId(int nId){
            mId = nId;
        }
    }

    //  选中 JSonOb 里 ac_code
    public static String ReadViewZbAcCode(JSONObject jsObjAcCode, int nZbAssit){

        // With no object, no code counts as in use, so ProcessDelZb allows the delete.
        if(jsObjAcCode == null){
            return "";
        }

        // The key is the index as a decimal string, so nZbAssit 2 reads key "2"; a missing key
        // gives "".
        return jsObjAcCode.optString(nZbAssit+"","");
    }

    // 有标题 JSon
    public V2ZbArea(Context context, int nLabID, int nZbAssit, AreaTitle aTitle, JSONArray jsArray){
        super(context);

        mContext = context;
        // Must run before the layout is built, because the next lines use mBackColor and SetView
        // uses the title height and colors.
        LoadParam();
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);
        // Builds the full content now; no rebuild happens later.
        SetView(nLabID, nZbAssit, aTitle, jsArray);
    }

    private void LoadParam()
    {
        //  扩展牛股箱Yun的版本
        mBoxYun = tdxAppFuncs.getInstance().GetQsCfgIntHQ("SCYZBBOX", 1);

        // The title is three quarters of the scaled bar height; for example, a scaled height of 80
        // gives (int)(0.75 * 80) = 60.
        mTitleHeight = (int)(0.75 * tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height")));

        mBackColor      = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        mTitleBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TitleBackColor");
        mTextColor      = tdxColorSetV2.getInstance().GetZbUIColor("TextColor");
        mNoteTextColor  = tdxColorSetV2.getInstance().GetZbUIColor("NoteTextColor");
        mTxtColor_Sel   = tdxColorSetV2.getInstance().GetZbUIColor("SelectedTextColor");
    }

    // 从jsDelRepetition中删除jsConst里已有的项
    public static JSONArray RemoveSame(JSONArray jsDelRepetition, JSONArray jsConst)
    {
        // Works on a copy made through a string round trip, so the caller's array is left
        // unchanged.
        JSONArray jsSrc = null;
        try
        {
            jsSrc = new JSONArray(jsDelRepetition.toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Returns null only when the copy could not be parsed.
        if(jsSrc == null)
        {
            return null;
        }

        // With nothing to subtract, the unchanged copy is returned.
        if(jsConst == null)
        {
            return jsSrc;
        }

        //  将重复的数值置为“”
        for(int i = 0; i < jsSrc.length(); i ++)
        {
            // Matches are first blanked to "" and compacted in a second pass, so indices stay
            // stable while comparing; optString compares non-string values by their string form.
            for (int j = 0; j < jsConst.length(); j ++)
            {
                if(jsSrc.optString(i).contentEquals(jsConst.optString(j)))
                {
                    try
                    {
                        jsSrc.put(i,"");
                    } catch (Exception e) { }
                }
            }
        }

        JSONArray jsResult = new JSONArray();

        for(int i = 0; i <  jsSrc.length(); i ++)
        {
            // Drops the blanked entries and any that were already empty, so ["MA","MACD","KDJ"]
            // minus ["MACD"] gives ["MA","KDJ"]; duplicates inside the source that are not in
            // jsConst are kept.
            if(jsSrc.optString(i,"").length() > 0)
            {
                jsResult.put(jsSrc.optString(i, ""));
            }
        }

        return jsResult;
    }

    /**
     * Builds the title row used only for the portrait area with id 999: the title on the left, a
     * centered hint, and a cloud-indicator button on the right.
     */
    public View GetFirstTitle()
    {
       // 指标车中的标题控件
        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams LP_left;
        RelativeLayout.LayoutParams LP_textlayout;
        RelativeLayout.LayoutParams LP_Right;

        // 左边
        LP_left = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(90), RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

        //中间提示文字
        LP_textlayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, 0, 0);

        //第三层 右边
        LP_Right = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(68), RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Right.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(5), tdxAppFuncs.getInstance().GetValueByVRate(10), tdxAppFuncs.getInstance().GetValueByVRate(5));

        // 左边的标题文字
        TextView leftText = new TextView(mContext);
        leftText.setText("   " + mAreaTitle.mSzMain);
        leftText.setTextColor(mTextColor);
        leftText.setBackgroundColor(mTitleBackColor);
        leftText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30)));
        leftText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        leftText.setLayoutParams(LP_left);
        // Attaching a listener, even an empty one, makes the label clickable, so taps on it are
        // consumed here.
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        //点击副图区 可循环切换常用指标
        tdxZdyTextView zdyTextView = new tdxZdyTextView(mContext);
        zdyTextView.SetCommboxFlag(true);
        zdyTextView.setBackgroundColor(mTitleBackColor);
        zdyTextView.setTextAlign(257);
        zdyTextView.setTextColor(mNoteTextColor);
        zdyTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26));
        zdyTextView.setText("点击副图区可循环切换常用指标");
        zdyTextView.setLayoutParams(LP_textlayout);
        zdyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }

        });


        TextView rightText = new TextView(mContext);
        rightText.setBackgroundColor(tdxColorSetV2.getInstance().GetZbUIColor("TabBackColor"));
        rightText.setTextColor(tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor"));
        rightText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27)));
        rightText.setGravity(Gravity.CENTER);
        rightText.setLayoutParams(LP_Right);
        rightText.setText("云指标");
        // If OpenYhtLogin returns false (no message service or already logged in), the share page
        // opens; otherwise the login view opens instead.
        rightText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0) {

                if(!OpenYhtLogin())
                {
                    GoToZbShareWeb();  //去云指标
                }

                //关闭指标车
                if(mOnCloseListener != null)
                {
                    mOnCloseListener.OnClose();
                }
            }
        });

        // The button is hidden when no "ZB_SHARE" item is configured, so GoToZbShareWeb is not
        // reached from this button in that case.
        if(!IsCanShareZb()){
            rightText.setVisibility(View.GONE);
        }

        // The rules go onto the same LayoutParams objects already attached to the views, so they
        // still apply when layout happens after the views are added.
        LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LP_left.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_textlayout.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(leftText);
        layout.addView(zdyTextView);
        layout.addView(rightText);

        layout.setBackgroundColor(mTitleBackColor);
        return layout;
    }

    // 云指标是否登录yht，未登录则去登录
    private boolean OpenYhtLogin()
    {
        // Returning false means no login view was opened, which tells the caller to go straight to
        // the share page.
        if(tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
        {
            return false;
        }

        //登录状态
        if(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())
        {
            return false;
        }

        //未登录，打开登录界面
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("tdxItemInfo", "GRZLYHTDL");

        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
        msg.arg2 = 2;
        msg.setData(data);
        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);

        return true;
    }

    // 判断 分享指标界面 是否存在
    private boolean IsCanShareZb()
    {
        // Tests only whether the frame config has an item under "ZB_SHARE".
        tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZB_SHARE");
        if(theItemInfo == null)
            return false;
        else
            return true;
    }

    // 打开云指标分享界面
    public void GoToZbShareWeb()
    {
        // Looks up the same "ZB_SHARE" item and hands it to the generic list-item click process to
        // open it.
        tdxZdyListViewClickProcess theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
        tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZB_SHARE");
        theZdyListViewClickProcess.onClickZdyListItem(theItemInfo, null);
    }

    // 指标区域
    // 可用于 XZZB BJZB CYZB  nZbAssit, aTitle, jsArray 基本定性是此
    private void SetView(int nLabID, int nZbAssit, AreaTitle aTitle, JSONArray zbJsArray)
    {
        // The fields are stored before the early return, but with no controls built there are no
        // clicks to use them.
        mLabID = nLabID;
        mZbAssit = nZbAssit;
        mAreaTitle = aTitle;

        JSONArray jsArray = zbJsArray;
        // A null title or an empty array leaves mLayout empty, without even a title row.
        if(aTitle == null || jsArray == null || jsArray.length() < 1){
            return;
        }

        // 指标车中的指标名称 以及 副图区
        if(mAreaTitle != null)
        {
            // The title spans the dialog width for the current orientation.
            LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(V2SetFxtZbDialog.GetWidth(mAreaTitle.mbHpMode), mTitleHeight);
            if (!mAreaTitle.mbHpMode &&  mAreaTitle.mId == 999)//竖屏时第一个才是特殊处理，横屏时仍然跟随其它区域
            {
                mLayout.addView(GetFirstTitle(), lpTitle);
            }
            else {
                tdxZdyTextView textView = new tdxZdyTextView(mContext);
                textView.setTextAlign(257);
                textView.SetCommboxFlag(true);
                textView.SetPadding(0,0);
                textView.setText("   " + mAreaTitle.mSzMain);
                textView.setTextColor(mTextColor);
                textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
                textView.setBackgroundColor(mTitleBackColor);
                mLayout.addView(textView, lpTitle);
            }
        }

        //  指标车边节点宽 行
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same scaled margin is put on both sides of every row.
        int nLyMarginOffset = tdxAppFuncs.getInstance().GetValueByVRate(15);
        lyParams.setMargins(nLyMarginOffset, 0, nLyMarginOffset, 0);

        //  指标车边节点宽 列，减掉两边的距离
        LinearLayout.LayoutParams rowLyParams = new LinearLayout.LayoutParams((V2SetFxtZbDialog.GetWidth(mAreaTitle.mbHpMode)-nLyMarginOffset*2)/3, tdxAppFuncs.getInstance().GetValueByVRate(45));

        //计算一共要多少行
        int nRow = jsArray.length()/3 + 1;
        for (int i = 0; i< nRow; i ++)
        {
            // 行
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < 3; j ++)
            {
                // The index runs row by row, so row 1 and column 2 read entry 5.
                int nConut = i*3 + j;
                if(jsArray.length() <= nConut)
                    break;

                //列 添加指标控件
                V2ZbCtrl zbCtrl = new V2ZbCtrl(mContext, mAreaTitle.mbHpMode);

                zbCtrl.SetText(jsArray.optString(nConut, ""));

                // 颜色设置
                if(jsArray.optString(nConut, "").contentEquals(mAreaTitle.mszCurZbAcCode)){
                    zbCtrl.SetTextColor(mTxtColor_Sel);
                }

                // 按标签设置左右图标
                if (mLabID == LAB_XZZB) {
                    // 小标题  指标设置
                    zbCtrl.HideLeftImage();
                    zbCtrl.SetRightImage("zb_set");

                } else if (mLabID == LAB_CYZB) {
                    // 常用指标
                    zbCtrl.HideLeftImage();
                    if (mAreaTitle.mId == 999)
                        zbCtrl.SetRightImage("zb_move");
                    else
                        zbCtrl.SetRightImage("zb_add");
                } else if (mLabID == LAB_BJZB) {
                    zbCtrl.SetLeftImage("zb_del");
                    zbCtrl.SetRightImage("zb_edit");
                }

                // The listener reads mLabID and mAreaTitle at click time, so the click is handled
                // by this area's current state.
                zbCtrl.SetOnZbCtrlListener(new V2ZbCtrl.OnZbCtrlListener() {
                    @Override
                    public void OnClick(int nClickArea, String szAcCode) {
                        ProcessOnClick(nClickArea, szAcCode);
                    }
                });

                // 列
                rowLayout.addView(zbCtrl.GetShowView(), rowLyParams);
            }

            // 添加行
            mLayout.addView(rowLayout, lyParams);
        }

    }

    /**
     * Routes a control click by tab. In the selected tab, area 3 opens parameter settings and any
     * other area notifies the listener; only these two branches record an operation. In the edit
     * tab, area 1 deletes and any other area edits. In the common tab, any area changes the common
     * list.
     */
    private void ProcessOnClick(int nClickArea, String szAcCode)
    {
        if (mLabID == LAB_XZZB) {
            // 选中指标
            if (nClickArea == 3) {
                ProcessCssz(szAcCode);
                // The operation record carries the code as {"AcCode": code}.
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("AcCode", szAcCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("BJZB", "编辑指标", "", tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());

            } else if (mOnXzZbAreaListener != null) {
                mOnXzZbAreaListener.OnXzZbClick(szAcCode);
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("AcCode", szAcCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("XZZB", "选择指标", "", tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
            }

        } else if (mLabID == LAB_BJZB) {
            // 编辑指标
            if(nClickArea == 1) {
                ProcessDelZb(szAcCode);
            }
            else{
                ProcessBjzb(szAcCode);
            }

        } else if (mLabID == LAB_CYZB) {
            // 常用指标Cyzb
            ProcessCyzb(szAcCode);
        }
    }

    // 删除指标处理
    private void ProcessDelZb(final String szAcCode)
    {
        // Checks the main chart and both sub-charts; for example, a code stored under key "2"
        // triggers the toast naming "副图2", and the method returns without showing a dialog.
        for(int i=0; i<3; i ++)
        {
            String szZbAc = ReadViewZbAcCode(mAreaTitle.mJsObjAcCode, i);
            if(!szAcCode.contentEquals(szZbAc))
                continue;

            String szRc;
            if(i == 0)
            {
                szRc = "主图";
            }
            else
            {
                szRc = "副图" + i;
            }
            tdxAppFuncs.getInstance().ToastTs("不能删除正使用于" + szRc + "中的指标 " + szAcCode + ".");
            return;
        }

        ZdyChoiceDialog delDialog = new ZdyChoiceDialog(mContext);
        // With the cloud box setting at 1, the dialog asks about the code and offers a checkbox to
        // remove the cloud copy as well; otherwise it shows a plain confirmation.
        if(mBoxYun == 1 )
        {
            delDialog.SetTitle("是否删除【" + szAcCode + "】指标?");
            delDialog.SetCheckBoxDes("同时删除对应云指标");
        }
        else {
            delDialog.SetTitle("提 示");
            delDialog.SetContent("确定删除指标 " + szAcCode + " ?");
        }
        delDialog.showDialog();
        // The button listener is attached after showDialog, so a confirmation is only seen if the
        // dialog calls back after this line.
        delDialog.SetOnBtnClickListener(new ZdyChoiceDialog.OnBtnClickListener() {
            @Override
            public  void OnSure(boolean bOpen)
            {
                if(mOnLeftImageClickListener != null)
                {
                    mOnLeftImageClickListener.OnLeftImageClick(szAcCode, bOpen);
                }
            }
            @Override
            public void OnCanCel()
            {

            }
        });
    }

    //  修改指标的回调，CallBack
    private void ProcessBjzb(String szAcCode)
    {
        // Mode 1 opens the editor on the given code; a reset reported by the editor is passed on
        // to this area's listener.
        UIZbEditWebViewV2 zbEditWebViewV2 = new UIZbEditWebViewV2(mContext);
        zbEditWebViewV2.SetModeStyle(1, szAcCode);
        zbEditWebViewV2.ShowDialog();

        zbEditWebViewV2.SetOnResetAcCodeListener(new UIZbEditWebViewV2.OnResetAcCodeListener() {
            @Override
            public void OnResetAcCode() {
                if(mOnResetAcCodeListener != null){
                    mOnResetAcCodeListener.OnResetAcCode();
                }
            }
        });
    }

    // JSONArray 获得 CyzbJS 主图-FXTZTCYZB 副图-FXTFTCYZB
    public static JSONArray GetCyZbJSArr(int nZbAssit)
    {
        // Key 0 reads the main-chart list and any other value reads the sub-chart list; ChangeCyzb
        // repeats this choice, so both must stay in step.
        String szKey = "FXTFTCYZB";
        if(nZbAssit == 0)  //主图
        {
            szKey = "FXTZTCYZB";
        }

        String szDefault	= "";
        String szFileName	= tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/hqgg.ini";
        String szContent = tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG", szKey, szDefault, szFileName);
        // Splitting "MA,MACD," yields ["MA","MACD"], and empty pieces are skipped, so a missing
        // key gives an empty array.
        String[] Items = szContent.split("\\,");
        JSONArray arrayZb = new JSONArray();
        for (int i = 0; i < Items.length; i ++)
        {
            if(Items[i].length() > 0)
            {
                arrayZb.put(Items[i]);
            }
        }

        return arrayZb;
    }

    // 增加删除CyZ指标
    public static void ChangeCyzb(String szAcCode, boolean bAdd, int nAssit)
    {
        JSONArray arrayZb = GetCyZbJSArr(nAssit);
        // Removal blanks only the first matching entry; if the code is missing, the list is
        // written back unchanged.
        if(bAdd == false)
        {
            for (int i = 0; i < arrayZb.length(); i++)
            {
                if (arrayZb.optString(i, "").contentEquals(szAcCode))
                {
                    try
                    {
                        arrayZb.put(i, "");
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        else
        {
            boolean bCy = false;
            for(int i=0; i<arrayZb.length(); i++)
            {
                if (arrayZb.optString(i, "").contentEquals(szAcCode)) {
                    bCy = true;
                    break;
                }
            }

            // 不存在则添加
            if(bCy == false)
            {
                arrayZb.put(szAcCode);
            }
        }

        String szZbArr = "";
        // Joins the non-empty entries with a trailing comma, for example ["MA","KDJ"] becomes
        // "MA,KDJ,", which GetCyZbJSArr reads back as the same two codes.
        for (int i = 0; i < arrayZb.length(); i++)
        {
            if (arrayZb.optString(i, "").length()>0)
            {
                szZbArr += arrayZb.optString(i, "") + ",";
            }
        }

        String szKey = "FXTFTCYZB";
        if(nAssit == 0)
        {
            szKey = "FXTZTCYZB";
        }

        String szFileName	= tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/hqgg.ini";
        tdxAppFuncs.getInstance().WritePrivateProfileString("HQGG", szKey, szZbArr, szFileName);
    }

    private void ProcessCyzb(String szAcCode){

        // Area 999 shows the current common list, so a click there removes the code; other areas
        // add it.
        ChangeCyzb(szAcCode, (mAreaTitle.mId == 999 ? false:true), mZbAssit);

        // The listener runs after the file has been written, so it sees the updated list.
        if(mOnCyZbAreaListener != null){
            mOnCyZbAreaListener.OnCyZbClick(szAcCode);
        }
    }

    // 选中指标的设置
    private void ProcessCssz(String szAcCode)
    {
        // The dialog gets the code and the area's view type as ZBACCODE and VIEWTYPE.
        Bundle aData = new Bundle();
        aData.putString("ZBACCODE",szAcCode);
        aData.putString("VIEWTYPE", mAreaTitle.mszViewType);

        V2SetZbParamDialog setZbParamDlg = new V2SetZbParamDialog(mContext);
        setZbParamDlg.setBundleData(aData);
        setZbParamDlg.ShowDialog();
    }

    /**
     * The id is set on both this view and mLayout, because mLayout is the view actually placed in
     * the hierarchy.
     */
    public void SetId(int nId){
        setId(nId);
        mLayout.setId(nId);
    }

    /**
     * Divides by scaledDensity to turn pixels into scaled units; for example, 45 at a
     * scaledDensity of 3.0 gives 15.
     */
    public float GetTextSize(float size)
    {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        return (size / value * 1.0f);
    }

    /**
     * Returns the built panel; callers add this rather than the V2ZbArea itself.
     */
    public View GetShowView(){
        return mLayout;
    }

    /**
     * Listeners can be set after construction, because click handlers read these fields only when
     * a click happens.
     */
    public void SetOnXzZbAreaListener(OnXzZbAreaListener listener){
        mOnXzZbAreaListener = listener;
    }

    public void SetOnCyZbAreaListener(OnCyZbAreaListener listener){
        mOnCyZbAreaListener = listener;
    }

    public void SetOnLeftImageClickListener(OnLeftImageClickListener listener){
        mOnLeftImageClickListener = listener;
    }

    public void SetOnCloseListener(OnCloseListener listener) { mOnCloseListener = listener; }

    public void SetOnResetAcCodeListener(OnResetAcCodeListener listener){
        mOnResetAcCodeListener = listener;
    }
}
