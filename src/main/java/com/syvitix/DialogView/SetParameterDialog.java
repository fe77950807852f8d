/*
 * Builds a settings dialog for the quote refresh interval, the ranking refresh interval and the
 * trade lock interval, plus rows for server lookup, network setup, auto refresh and clearing saved
 * trade accounts. The constructor creates every control and reads the three current interval
 * strings from the root view under keys 16593, 16594 and 16595. InitView then places those
 * controls in a pad or a phone layout. While the dialog is open, onNotify raises an interval to
 * its minimum when its edit loses focus. ExitView applies the same minimums and sends back, under
 * the same keys, only the values that differ from what was read at construction.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.slipButton;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class SetParameterDialog extends UIDialogBase {
    /**
     * View ids given to the controls through setId; onNotify matches the edit ids and the
     * confirmation id against incoming message parameters, so every id must stay distinct.
     */
    private final static int  DIALOG_TOP = 0x1001;           // 头部
    private final static int  DIALOG_VIEW = 0x1002;           // 主View
    private final static int  DIALOG_BOTTOM = 0x1003;       //底部
    private final static int  DIALOG_FINDZZTEXT = 0x1004; //寻找最快主站

    private final static int  DIALOG_PMDOFF = 0x1005;
    private final static int  DIALOG_SETNET = 0x1006;       //网络设置
    private final static int  DIALOG_AUTOREFRESH = 0x1007;       //自动刷新行情
    private final static int  DIALOG_AUTOSLIP = 0x1008;       //自动刷新行情
    private final static int  DIALOG_HQT = 0x1009;           //行情刷新时间(秒)

    private final static int  DIALOG_PHT = 0x1020;           //排行刷新时间(秒)
    private final static int  DIALOG_JYT = 0x1040;           //交易锁屏间隔(分)
    /**
     * Ids of the three interval edits; these are the values onNotify compares with parameter 0 of
     * a focus-change message to pick which edit to check.
     */
    private final static int  DIALOG_HQE = 0x1010;           //行情刷新时间(秒)数
    private final static int  DIALOG_PHE = 0x1030;           //排行刷新时间(秒)数

    private final static int  DIALOG_JYE = 0x1050;           //交易锁屏间隔(分)数
    private final static int  DIALOG_LABELQCZH = 0x1060;           //清除交易账号

    /**
     * Id passed to OpenDialogEx for the clear-accounts confirmation; it comes back as parameter 0
     * of TDXMSG_MSGDIALOG_PRESSOK.
     */
    private final static int  DIALOG_BTNQCZH = 0x1070;           //清除交易账号按钮


    /**
     * These are the interval strings as read in the constructor and are never updated afterwards;
     * ExitView and the OK button compare against them, as strings, to decide what to send. equals
     * and length are called on them without a null check, so GetViewStringInfo must return a
     * non-null string.
     */
    private  String		mStrHqTime=null;		//行情刷新时间
    private  String		mStrPhTime=null;		//排行刷新时间
    private  String		mStrJyLockTime=null;	//交易锁屏间隔

    private tdxEditText mEditHq =null;
    private tdxEditText mEditPh =null;
    private tdxEditText mEditJy =null;
    private slipButton mCtrlSlipButton= null;	// 寻找最快主站

    private tdxButton mBtnSetNet=null;
    private tdxTextView mTagAutoRefresh=null;
    private slipButton  mAutoSlipButton=null;		// 自动刷新行情
    private tdxTextView mTagSetNet=null;   // 网络设置

    private tdxLabel mLabelHqTime=null;
    private tdxLabel  mLabelPhTime=null;
    private tdxLabel  mLabelJyTime=null;
    private tdxLabel  mLabelQczh=null;
    private tdxButton mBtnQczh=null;

    private tdxTextView mTagFind=null;

    private tdxButton mBtnCancel=null;
    private tdxButton mBtnOkBig=null;
    private LinearLayout mLayoutBtn=null;

    /**
     * These defaults only serve as base values; the constructor replaces the text size and width
     * and scales the margins, so a margin of 3 with a horizontal rate of 1.5 becomes (int)4.5 = 4.
     */
    private float    mTextSize=18;              // 文本尺寸
    private int      mTextWidth =200;				// 文本宽度
    private int 	 MARGIN_L =3;
    private int 	 MARGIN_T =5;
    private int 	 MARGIN_R =3;
    private int 	 MARGIN_B =5;

    /**
     * Color taken from the setting color named BackColor and used as the text color of the tags
     * and labels.
     */
    private int mColor =0;

    /**
     * Sets the top bar title and type, then builds every control up front, so InitPhoneStyle and
     * InitPadStyle only lay out objects that already exist.
     */
    public SetParameterDialog(Context context) {
        super(context);
        mPhoneTobBarTxt="时间设置";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 23;

        mColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor"); //文字颜色
        mTextSize =  tdxAppFuncs.getInstance().GetNormalSize();
        // Label width is 63% of the main view width, e.g. 720 pixels gives (int)453.6 = 453.
        mTextWidth = (int)(tdxAppFuncs.getInstance().GetMainViewWidth()*0.63);
        // Horizontal margins scale with the horizontal rate and vertical margins with the vertical
        // rate, and each is truncated to an int.
        MARGIN_L = (int)(MARGIN_L*tdxAppFuncs.getInstance().GetHRate());
        MARGIN_R = (int)(MARGIN_R*tdxAppFuncs.getInstance().GetHRate());

        MARGIN_T = (int)(MARGIN_T*tdxAppFuncs.getInstance().GetVRate());
        MARGIN_B = (int)(MARGIN_B*tdxAppFuncs.getInstance().GetVRate());

        // 自动寻找最快主站
        mTagFind = new tdxTextView(context, 1);
        mTagFind.setId(DIALOG_FINDZZTEXT);
        mTagFind.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTagFind.setTextColor(mColor);
        mTagFind.setText("自动查找最快主站");

        // 自动寻找最快主站开关
        mCtrlSlipButton = new slipButton(this, context);
        mCtrlSlipButton.setId(DIALOG_PMDOFF);

        // The server-lookup switch starts on exactly when system state 6 is greater than 0;
        // InitPadStyle disables the network button under the same condition.
        if (tdxAppFuncs.getInstance().GetRootView().GetXtState(6) > 0)
            mCtrlSlipButton.SetSlipState(true);
        else
            mCtrlSlipButton.SetSlipState(false);

        // 标题 网络设置
        mTagSetNet = new tdxTextView(context, 1);
        mTagSetNet.setId(DIALOG_SETNET);
        mTagSetNet.setTextColor(mColor);
        mTagSetNet.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTagSetNet.setText("网    络    设    置");
        //按钮 网络设置


        mBtnSetNet = new tdxButton( context);
        // In phone style this asks mHandler to open the network settings view with arg2 set to 2.
        // mHandler is assigned in InitView, so the click depends on InitView having run.
        mBtnSetNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_DIALOG_SETNET;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                } else {
                    int nLeft = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetMainViewWidth();
                    int nTop = tdxAppFuncs.getInstance().GetTopBarHeight();
                    int nWidth = tdxAppFuncs.getInstance().GetMainViewWidth();
                    int nHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - tdxAppFuncs.getInstance().GetBottomBarHeight();
                }
            }
        });

        mBtnSetNet.setText("设置");
        mBtnSetNet.setTextSize(mTextSize);
        mBtnSetNet.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));

        // 标题 自动刷新行情
        mTagAutoRefresh = new tdxTextView(context, 1);
        mTagAutoRefresh.setId(DIALOG_AUTOREFRESH);
        mTagAutoRefresh.setTextColor(mColor);
        mTagAutoRefresh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTagAutoRefresh.setText("自动刷新行情");
        // 开关 自动刷新行情
        mAutoSlipButton = new slipButton(this, context);
        mAutoSlipButton.setId(DIALOG_AUTOSLIP);


        // Each interval row is a tdxLabel paired through SetLabelView with its edit; the layouts
        // add the label's GetLabelView, not the edit on its own.
        mLabelHqTime = new tdxLabel(context, this);
        mLabelHqTime.setId(DIALOG_HQT);
        mLabelHqTime.setLabelWidth(mTextWidth);
        mLabelHqTime.setTextColor(mColor);
        mLabelHqTime.SetLabelText(" 行情刷新间隔(秒)");
        mEditHq =  new tdxEditText(
                context, this,mHandler);
        mEditHq.setId(DIALOG_HQE);
        mEditHq.setTextSize(mTextSize);
        mEditHq.SetTdxType(1);


        // Read under the same key that ExitView and the OK button use when writing the value back,
        // so this snapshot is what "changed" is measured against.
        mStrHqTime = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(16593);
        mEditHq.setText(mStrHqTime);
        // Places the caret after the existing text; length() is taken on the string just read.
        mEditHq.setSelection(mStrHqTime.length());

        mEditHq.setGravity(Gravity.CENTER);
        mEditHq.SetNoBackGround();
        mEditHq.SetTdxLen(10);
        mLabelHqTime.SetLabelView(mEditHq);


        mLabelPhTime = new tdxLabel(context, this);
        mLabelPhTime.setId(DIALOG_PHT);
        mLabelPhTime.setLabelWidth(mTextWidth);
        mLabelPhTime.setTextColor(mColor);
        mLabelPhTime.SetLabelText(" 排行刷新间隔(秒)");
        mEditPh =  new tdxEditText(
                context, this,mHandler);
        mEditPh.setId(DIALOG_PHE);
        mEditPh.setTextSize(mTextSize);
        mEditPh.SetTdxType(1);

        // Same pattern as the quote row, using key 16594 for the ranking interval.
        mStrPhTime = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(16594);
        mEditPh.setText(mStrPhTime);

        mEditPh.setGravity(Gravity.CENTER);
        mEditPh.SetNoBackGround();
        mLabelPhTime.SetLabelView(mEditPh);
        mEditPh.SetTdxLen(10);

        mLabelJyTime = new tdxLabel(context, this);
        mLabelJyTime.setId(DIALOG_JYT);
        mLabelJyTime.setLabelWidth(mTextWidth);
        mLabelJyTime.setTextColor(mColor);
        mLabelJyTime.SetLabelText(" 交易锁屏间隔(分)");
        mEditJy =  new tdxEditText(
                context, this,mHandler);
        mEditJy.setId(DIALOG_JYE);
        mEditJy.setTextSize(mTextSize);
        mEditJy.SetTdxType(1);

        mEditJy.setGravity(Gravity.CENTER);
        // Same pattern again, using key 16595 for the trade lock interval in minutes.
        mStrJyLockTime = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(16595);
        mEditJy.setText(mStrJyLockTime);

        mEditJy.SetNoBackGround();
        mEditJy.SetTdxLen(10);
        mLabelJyTime.SetLabelView(mEditJy);

        //清除保存的交易账号
        mLabelQczh = new tdxLabel(context, this);
        mLabelQczh.setId(DIALOG_LABELQCZH);
        mLabelQczh.setLabelWidth(mTextWidth);
        mLabelQczh.SetLabelText("清除保存的交易账号");

        // Opens a confirmation rather than clearing at once; the clearing itself happens in
        // onNotify when OK is pressed on the dialog with id DIALOG_BTNQCZH.
        mBtnQczh = new tdxButton(context);
        mBtnQczh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation size is 320 by 240 scaled by the screen rates, e.g. rates of
                // 1.5 give 480 by 360.
                OpenDialogEx(DIALOG_BTNQCZH, "提示", "确定清除交易账号？", "确定", "取消", -1,
                        Color.BLACK, -1, -1, (int)(320*tdxAppFuncs.getInstance().GetHRate()),
                        (int)(240*tdxAppFuncs.getInstance().GetVRate()), 1.0f, null);
            }
        });

        mBtnQczh.setText("清除");
        mBtnQczh.setTextSize(mTextSize);
        mBtnQczh.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mLabelQczh.SetLabelView(mBtnQczh);
    }

    /**
     * Calls the base InitView first, then keeps the handler that the buttons post to.
     */
    @Override
    public  View InitView(Handler handler, Context context){

        super.InitView( handler,  context);
        mHandler=handler;
        RelativeLayout layoutRoot = new RelativeLayout(context);
        layoutRoot.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
        // The root layout is registered as the shown view before it has children; the style layout
        // is added into it afterwards through layoutView.
        this.SetShowView(layoutRoot);

        RelativeLayout layoutView = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutView.setId(DIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);

        View layoutStyle = null;
        // Layout is chosen by IsPadStyle, while the network button's click checks IsPhoneStyle, so
        // the two branches rest on separate queries.
        if (tdxAppFuncs.getInstance().IsPadStyle()) {
            layoutStyle = InitPadStyle(context);
        } else {
            layoutStyle = InitPhoneStyle(context);
        }

        layoutView.addView(layoutStyle);
        layoutRoot.addView(layoutView);

        return layoutRoot;
    }

    /**
     * Handles two messages and then always passes every message on to the base onNotify, including
     * those it has already handled.
     */
    @Override
    public int  onNotify(int nMsgID, final tdxParam param, long nCtrlPtr){
        switch(nMsgID) {
            case HandleMessage.TDXMSG_TDXEDITFOCUSCHG:
                // Parameter 0 is the id of the edit and parameter 1 is the focus flag; both are
                // parsed outside the try blocks, so non-numeric parameters throw out of this
                // method.
                int nEditId = Integer.parseInt(param.getParamByNo(0));
                int nFocusFlag = Integer.parseInt(param.getParamByNo(1));
                // Checks run only when the flag is 0. On that event an edit whose text is below
                // the minimum, or is not an integer at all, is rewritten to the minimum and a
                // toast is shown.
                if(nFocusFlag==0){
                    switch(nEditId) {
                        case DIALOG_HQE: {
                            try {
                                // Example: "2" parses to 2, which is below 3, so the edit becomes
                                // "3". Empty text or "abc" makes parseInt throw, and the catch
                                // sets "3" as well.
                                String szTime = mEditHq.getText().toString();
                                int nTime = Integer.parseInt(szTime);
                                if (nTime < 3) {
                                    mEditHq.setText("3");
                                    Toast.makeText(mContext, "行情刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mEditHq.setText("3");
                                Toast.makeText(mContext, "行情刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case DIALOG_PHE: {
                            try {
                                String szTime = mEditPh.getText().toString();
                                int nTime = Integer.parseInt(szTime);
                                if (nTime < 3) {
                                    mEditPh.setText("3");
                                    Toast.makeText(mContext, "排行刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mEditPh.setText("3");
                                Toast.makeText(mContext, "排行刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case DIALOG_JYE: {
                            try {
                                // The lock interval allows down to 1 minute, so "0" becomes "1"
                                // while "1" is kept.
                                String szTime = mEditJy.getText().toString();
                                int nTime = Integer.parseInt(szTime);
                                if (nTime < 1) {
                                    mEditJy.setText("1");
                                    Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mEditJy.setText("1");
                                Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }
                }
                break;
            case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
                // The confirmation answers with its dialog id in parameter 0; the clear button's
                // has the core clear the saved trade accounts, as the settings list does.
                if(Integer.parseInt(param.getParamByNo(0)) == DIALOG_BTNQCZH){
                    tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16664, "");//发送清除帐号信息
                }
                break;
        }
        return super.onNotify( nMsgID,  param,  nCtrlPtr);
    }

    /**
     * Works out the value to send from each edit's current text and shows a toast when a minimum
     * is applied, but never writes the raised value back into the edit. Only fields whose result
     * differs from the constructor snapshot are sent, and the base ExitView runs last.
     */
    @Override
    public void ExitView(){
        String szHqTime="";

        try{
            // Example: snapshot "5" and text "1" give "3", which differs from "5", so "3" is sent
            // under 16593. Snapshot "3" and text "0" also give "3", which matches, so nothing is
            // sent.
            szHqTime= mEditHq.getText().toString();
            int nTime = Integer.parseInt(szHqTime);
            if(nTime <3 ){
                szHqTime="3";
                Toast.makeText(mContext, "行情刷新间隔最少为3秒!",Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            szHqTime="3";
            Toast.makeText(mContext, "行情刷新间隔最少为3秒!",Toast.LENGTH_SHORT).show();
        }

        String szPhTime="";
        try{
            szPhTime= mEditPh.getText().toString();
            int nTime = Integer.parseInt(szPhTime);
            if(nTime <3 ){
                szPhTime="3";
                Toast.makeText(mContext, "排行刷新间隔最少为3秒!",Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            szPhTime="3";
            Toast.makeText(mContext, "排行刷新间隔最少为3秒!",Toast.LENGTH_SHORT).show();
        }

        String szJyLockTime="";
        try{
            szJyLockTime= mEditJy.getText().toString();
            int nTime = Integer.parseInt(szJyLockTime);
            if(nTime <1 ){
                szJyLockTime="1";
                Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!",Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            // On a parse failure this field is set to "1", as the other two fields are set to
            // "3", and that "1" is what the comparison below sees.
            szJyLockTime="1";
            Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!",Toast.LENGTH_SHORT).show();
        }
        // The comparison is on strings, so a text of "05" against a snapshot of "5" counts as a
        // change and "05" is sent unaltered.
        if(!mStrHqTime.equals(szHqTime)){
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16593,szHqTime);
        }
        if(!mStrPhTime.equals(szPhTime)){
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16594,szPhTime);
        }
        if(!mStrJyLockTime.equals(szJyLockTime)){
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16595,szJyLockTime);
        }
        super.ExitView();
    }

    /**
     * The returned container holds only the three interval rows. The find, network and
     * auto-refresh rows are assembled here but left out of it, and InitBtn builds the OK and
     * cancel buttons into mLayoutBtn.
     */
    private View InitPhoneStyle(Context context){

        // 整体竖向排列
        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_layoutContainer = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        // Top and bottom margins are 3 unscaled pixels, while the right margin is 6 scaled by the
        // horizontal rate; the same params object is passed for all three rows.
        LP_layoutContainer.setMargins(0, 3, (int) (6 * tdxAppFuncs.getInstance().GetHRate()), 3);

        // One LayoutParams instance is shared by the three tags, so changing it changes all of
        // them at once.
        LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams
                (mTextWidth, tdxAppFuncs.getInstance().GetCtrlHeight());
        mTagFind.setLayoutParams(LP_TextView);
        LinearLayout.LayoutParams LP_FindSlip = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        // mMARGINV is inherited from the base dialog and sets the gap above and below each switch
        // or button in its row.
        LP_FindSlip.topMargin=mMARGINV;
        LP_FindSlip.bottomMargin=mMARGINV;
        mCtrlSlipButton.setLayoutParams(LP_FindSlip);

        mTagSetNet.setLayoutParams(LP_TextView);
        LinearLayout.LayoutParams LP_btnSetNet = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        LP_btnSetNet.topMargin=mMARGINV;
        LP_btnSetNet.bottomMargin=mMARGINV;
        mBtnSetNet.setLayoutParams(LP_btnSetNet);

        mTagAutoRefresh.setLayoutParams(LP_TextView);
        LinearLayout.LayoutParams LP_AutoSlip = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        LP_AutoSlip.topMargin=mMARGINV;
        LP_AutoSlip.bottomMargin=mMARGINV;

        mAutoSlipButton.setLayoutParams(LP_AutoSlip);

        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());

        LinearLayout layoutFind = new LinearLayout(context);
        layoutFind.setOrientation(LinearLayout.HORIZONTAL);
        layoutFind.setLayoutParams(LP_childlayout);
        layoutFind.addView(mTagFind);
        layoutFind.addView(mCtrlSlipButton);
        LinearLayout layoutSetNet = new LinearLayout(context);
        layoutSetNet.setOrientation(LinearLayout.HORIZONTAL);
        layoutSetNet.setLayoutParams(LP_childlayout);
        layoutSetNet.addView(mTagSetNet);
        layoutSetNet.addView(mBtnSetNet);

        LinearLayout layoutAuto = new LinearLayout(context);
        layoutAuto.setOrientation(LinearLayout.HORIZONTAL);
        layoutAuto.setLayoutParams(LP_childlayout);
        layoutAuto.addView(mTagAutoRefresh);
        layoutAuto.addView(mAutoSlipButton);

        // addView with a params argument replaces whatever layout params the label view had before
        // with LP_layoutContainer.
        layoutContainer.addView(mLabelHqTime.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(mLabelPhTime.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(mLabelJyTime.GetLabelView(), LP_layoutContainer);

        InitBtn(context);
        return layoutContainer;
    }
    /**
     * Builds the OK and cancel buttons; both end by posting TDXMSG_SOFTBACK through mHandler.
     */
    private void InitBtn(Context context)
    {
        mBtnOkBig = new tdxButton(context);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK compares the raw edit text, with no minimum applied, against the snapshots
                // and sends each text that differs before posting the back message.
                if(!mStrHqTime.equals(mEditHq.getText().toString())){
                    tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16593,mEditHq.getText().toString());
                }
                if(!mStrPhTime.equals(mEditPh.getText().toString())){
                    tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16594,mEditPh.getText().toString());
                }
                if(!mStrJyLockTime.equals(mEditJy.getText().toString())){
                    tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16595,mEditJy.getText().toString());
                }
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_SOFTBACK;
                mHandler.sendMessage(msg);
            }
        });
        mBtnOkBig.setText("确定");
        mBtnOkBig.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("BtnTxtColor"));
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());

        mBtnCancel = new tdxButton(context);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_SOFTBACK;
                mHandler.sendMessage(msg);
            }
        });
        mBtnCancel.setText("取 消");
        mBtnCancel.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("BtnTxtColor"));
        mBtnCancel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());

        // Example: width 1080 and a horizontal rate of 1.5 give nSpace 15 and a button width of
        // 540 - 30 = 510. With OK's right margin and cancel's left margin of 15 each, the pair
        // takes 1050 pixels and centre gravity places it in the row.
        int nSpace = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
        int nBtnWidth = tdxAppFuncs.getInstance().GetWidth() / 2 - 2 * nSpace;
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams
                (nBtnWidth, tdxAppFuncs.getInstance().GetCtrlHeight());
        // The top margin is 5 scaled by the vertical rate and the bottom margin is 3 unscaled
        // pixels.
        LP_BtnOK.setMargins(0, (int)(tdxAppFuncs.getInstance().GetVRate() * 5),nSpace,3);
        mBtnOkBig.setLayoutParams(LP_BtnOK);

        LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams
                (nBtnWidth, tdxAppFuncs.getInstance().GetCtrlHeight());
        LP_BtnCance.setMargins(nSpace, (int)(tdxAppFuncs.getInstance().GetVRate() * 5),0,3);
        mBtnCancel.setLayoutParams(LP_BtnCance);

        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        mLayoutBtn = new LinearLayout(context);
        mLayoutBtn.setGravity(Gravity.CENTER);
        mLayoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutBtn.setLayoutParams(LP_btn);
        mLayoutBtn.addView(mBtnOkBig);
        mLayoutBtn.addView(mBtnCancel);
    }


    /**
     * Lays out three titled sections: server lookup and network, then auto refresh with the quote
     * and ranking intervals, then the trade lock interval and the clear-accounts row. Each
     * section's rows sit in a vertical group with the base class's mClrContBackGroud background.
     */
    private View InitPadStyle(Context context){

        tdxTextView aTitleZzsz = new tdxTextView(context, 1);
        aTitleZzsz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        aTitleZzsz.setText("主站设置");

        tdxTextView aTitleHqsz = new tdxTextView(context, 1);
        aTitleHqsz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        aTitleHqsz.setText("行情设置");

        tdxTextView aTitleJysz = new tdxTextView(context, 1);
        aTitleJysz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        aTitleJysz.setText("交易设置");

        //系统状态6大于0时禁用设置按钮
        if (tdxAppFuncs.getInstance().GetRootView().GetXtState(6) > 0)
            mBtnSetNet.SetDisableState(true);
        // 整体竖向排列
        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        //标题窄点整体窄点
        LinearLayout.LayoutParams LP_layoutContainer = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 0.9f));
        // Here the tags fill the row height, whereas the phone style gives them a fixed control
        // height.
        LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams
                (mTextWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        mTagFind.setLayoutParams(LP_TextView);
        LinearLayout.LayoutParams LP_FindSlip = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_FindSlip.topMargin=mMARGINV;
        LP_FindSlip.bottomMargin=mMARGINV;
        mCtrlSlipButton.setLayoutParams(LP_FindSlip);

        mTagSetNet.setLayoutParams(LP_TextView);
        LinearLayout.LayoutParams LP_btnSetNet = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_btnSetNet.topMargin=mMARGINV;
        LP_btnSetNet.bottomMargin=mMARGINV;
        mBtnSetNet.setLayoutParams(LP_btnSetNet);

        mTagAutoRefresh.setLayoutParams(LP_TextView);
        LinearLayout.LayoutParams LP_AutoSlip = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_AutoSlip.topMargin=mMARGINV;
        LP_AutoSlip.bottomMargin=mMARGINV;
        mAutoSlipButton.setLayoutParams(LP_AutoSlip);

        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());

        LinearLayout layoutFind = new LinearLayout(context);
        layoutFind.setOrientation(LinearLayout.HORIZONTAL);
        layoutFind.setLayoutParams(LP_childlayout);
        layoutFind.addView(mTagFind);
        layoutFind.addView(mCtrlSlipButton);

        LinearLayout layoutSetNet = new LinearLayout(context);
        layoutSetNet.setOrientation(LinearLayout.HORIZONTAL);
        layoutSetNet.setLayoutParams(LP_childlayout);
        layoutSetNet.addView(mTagSetNet);
        layoutSetNet.addView(mBtnSetNet);

        LinearLayout layoutAuto = new LinearLayout(context);
        layoutAuto.setOrientation(LinearLayout.HORIZONTAL);
        layoutAuto.setLayoutParams(LP_childlayout);
        layoutAuto.addView(mTagAutoRefresh);
        layoutAuto.addView(mAutoSlipButton);

        layoutContainer.addView(aTitleZzsz,LP_layoutContainer);
        LinearLayout layoutContainer1 = new LinearLayout(context);
        layoutContainer1.setOrientation(LinearLayout.VERTICAL);
        layoutContainer1.setBackgroundColor(mClrContBackGroud);
        // Adding a row with LP_layoutContainer replaces the LP_childlayout set on it above, so the
        // rows inside the groups end up 0.9 of the control height as well.
        layoutContainer1.addView(layoutFind, LP_layoutContainer);
        layoutContainer1.addView(layoutSetNet, LP_layoutContainer);
        layoutContainer.addView(layoutContainer1);

        //第二个标题
        layoutContainer.addView(aTitleHqsz,LP_layoutContainer);
        LinearLayout layoutContainer2 = new LinearLayout(context);
        layoutContainer2.setOrientation(LinearLayout.VERTICAL);
        layoutContainer2.setBackgroundColor(mClrContBackGroud);
        layoutContainer2.addView(layoutAuto, LP_layoutContainer);
        layoutContainer2.addView(mLabelHqTime.GetLabelView(), LP_layoutContainer);
        layoutContainer2.addView(mLabelPhTime.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(layoutContainer2);

        //第三个标题
        layoutContainer.addView(aTitleJysz,LP_layoutContainer);
        LinearLayout layoutContainer3 = new LinearLayout(context);
        layoutContainer3.setOrientation(LinearLayout.VERTICAL);
        layoutContainer3.setBackgroundColor(mClrContBackGroud);
        layoutContainer3.addView(mLabelJyTime.GetLabelView(), LP_layoutContainer);
        layoutContainer3.addView(mLabelQczh.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(layoutContainer3);

        // Applies mTextWidth to all four label rows once they are in place, the clear-accounts row
        // included.
        mLabelHqTime.setLabelWidth(mTextWidth);
        mLabelPhTime.setLabelWidth(mTextWidth);
        mLabelJyTime.setLabelWidth(mTextWidth);
        mLabelQczh.setLabelWidth(mTextWidth);
        return layoutContainer;
    }
}
