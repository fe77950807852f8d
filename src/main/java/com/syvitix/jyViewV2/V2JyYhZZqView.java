/*
 * Builds and drives a bank-to-securities transfer screen. InitView wraps the base layout in a
 * ScrollView and adds rows for bank choice, currency, amount, fund password and bank password,
 * plus its own transfer button in place of the base bottom bar. The V2JyYhZZqViewCtroller does the
 * queries and submissions: it reads field values through GetJavaViewInfo, reports which password
 * rows apply through OnYhZZqViewListener, and its results come back through SetViewInfo. Dialog
 * and keyboard events arrive in onNotify. mbLockJy blocks repeat submits between confirmation and
 * result. setBundleData must run before InitView for mYhywFlag and mBzType to affect the bank
 * query and the currency picker.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 说明：银证转证券只负责view的显示
 */
public class V2JyYhZZqView extends V2JyBaseView{

    /**
     * Password-mode codes, compared with GetViewInfo(GET_INT_MMTYPE) in InitView and with the
     * controller's listener value, which may also be 3 for both passwords.
     */
    private static final int YZZZ_NONEEDMM = 0;
    private static final int YZZZ_NEEDZJMM = 1;
    private static final int YZZZ_NEEDYHMM = 2;

    /**
     * Request keys passed to the base GetViewStringInfo and GetViewInfo while the screen is built.
     */
    private static final int GET_STR_ZZYH = 4098;
    private static final int GET_INT_MMTYPE = 4099;
    /**
     * Info types answered by GetJavaViewInfo; each returns the trimmed text of one edit box.
     */
    public static final int INFORTYPE_YHMM = 3;
    public static final int INFORTYPE_ZJMM = 2;
    private static final int INFORTYPE_ZZJE = 1;

    /**
     * View ids given to the labels and edit boxes. ProcessKeyBoardEnter compares against the
     * literals 6 and 8, which equal UIJYY2ZVIEW_EDITZJMM and UIJYY2ZVIEW_EDITYHMM, so changing
     * these ids changes keyboard-enter navigation.
     */
    private static final int UIJYY2ZVIEW_COMMXZYH = 4;
    private static final int UIJYY2ZVIEW_TXTXYHMM = 7;
    private static final int UIJYY2ZVIEW_EDITYHMM = 8;
    private static final int UIJYY2ZVIEW_TXTXZZJE = 9;
    private static final int UIJYY2ZVIEW_EDITZZJE = 10;
    private static final int UIJYY2ZVIEW_TXTXZBZ = 12;

    private static final int UIJYY2ZVIEW_TXTXZYH = 3;
    private static final int UIJYY2ZVIEW_TXTXZJMM = 5;
    private static final int UIJYY2ZVIEW_EDITZJMM = 6;

    private tdxJyChooseBzView mChooseBzView;
    /**
     * Set in InitView only when the base controller created from the name given in the constructor
     * is a V2JyYhZZqViewCtroller.
     */
    private V2JyYhZZqViewCtroller mJyYhZZqViewCtroller;
    private tdxLabel mLabelZzje;
    private ScrollView mScrollView;
    private tdxEditText mEditZjmm = null;
    private tdxEditText mEditYhmm = null;
    private tdxEditText mEditZzje = null;
    /**
     * Kept as a field because ProcessKeyBoardEnter reads its height to tell whether the bank
     * password row is collapsed.
     */
    private LinearLayout.LayoutParams LP_Yhmm = null;
    private tdxLabel mLabelYhmm = null;
    private tdxLabel mLabelZjmm = null;
    /**
     * When true, ExitView opens the TM_Z2YZZ action after the base exit.
     */
    private boolean mbMsgCancel = false;

    /**
     * Last password mode reported by the controller's listener, -1 until the first report; passed
     * to onBtnOkClick on submit.
     */
    private int mPdYhZZqSrCw = -1;

    /**
     * Callback through which the controller tells this view which password rows to show (0 to 3).
     */
    public interface OnYhZZqViewListener {
        public void YhZZqViewListener(int visible);
    }

    /**
     * True from confirmation of transfer dialog 8194 until a lock-release result, dialog 8192 or a
     * cancel; while true the button and keyboard enter do nothing.
     */
    public boolean mbLockJy = false;

    /**
     * Result type strings matched case-insensitively in SetViewInfo.
     */
    private static final String FLAG_YHZZQ = "yhzzqcgbs";
    private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";
    /**
     * Info type for which GetJavaViewInfo returns the currency picker's current string.
     */
    public static final int INFO_BZ = 18;

    /**
     * Business flag from the bundle; the empty default selects the 908 bank query in setCxyhXy.
     */
    private String mYhywFlag = "";

    private int mHintTextColor = 0;
    private int mLabelColor = 0;
    private int mTextColor = 0;
    private int mBackColor = 0;
    private int mEditBackColor = 0;
    /**
     * Currency picker type; 1 unless setBundleData reads another value from the trade config.
     */
    private int mBzType = 1;

    // 输入框获取焦点时，银行密码框在软键盘显示时滚动到可见位置
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Every focus change, gained or lost, resets the edit box background to the row
            // colour.
            v.setBackgroundColor(mEditBackColor);
            // Only the bank password box scrolls, and only while the custom keyboard is up;
            // scrolling by half the keyboard height lifts it clear of the keyboard.
            if (v == mEditYhmm && hasFocus
                    && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                mScrollView.smoothScrollTo(0, tdxAppFuncs.getInstance().GetKeyboardHeight() / 2);
            }
        }
    };

    /**
     * Sizes scaled once in the constructor: row height, divider gap under each row, and the gap
     * between label and input.
     */
    private int mItemHeight;
    private int mDividerHeight;
    private int nLeftMargin;

    /**
     * The controller is chosen by name before anything else, and colours are loaded here because
     * InitView applies them to every row.
     */
    public V2JyYhZZqView(Context context) {
        super(context);
        SetJyViewCtroller("V2JyYhZZqViewCtroller");
        mbMsgCancel = false;
        mPhoneTobBarTxt = "银行转证券";
        mPhoneTopbarType = 9;
        mItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(55.0F);
        mDividerHeight = tdxAppFuncs.getInstance().GetValueByVRate(1.0F);
        nLeftMargin = (int)(45.0F * tdxAppFuncs.getInstance().GetHRate()); //标签与输入框间距
        LoadXtColorSet();
    }

    // 加载 tips等控件所需要的颜色
    protected void LoadXtColorSet() {
        // Reads the five colours from the trade-transfer colour set by key.
        mHintTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("SubTxtColor");
        mTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor("TxtColor");
        mLabelColor = tdxColorSetV2.getInstance().GetTradeTransferColor("ListTxtColor");
        mBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor");
        mEditBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor2");
    }

    @Override
    public View InitView(Handler ahandler, Context context) {

        // Rows use 90% of the normal text size; the button keeps the full size.
        float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.9f;
        mScrollView = new ScrollView(context);
        mScrollView.setFillViewport(true); // 内容不满一屏幕时候填充整个屏幕
        mScrollView.setVerticalScrollBarEnabled(false);  // 隐藏滚动条
        // The base layout becomes the only child of the ScrollView, which SetShowView makes the
        // shown view; InitView returns it.
        RelativeLayout mLayout = (RelativeLayout) super.InitView(ahandler, context);
        SetShowView(mScrollView);
        mScrollView.addView(mLayout);
        mScrollView.setBackgroundColor(mBackColor);
        if (mV2JyViewCtroller instanceof V2JyYhZZqViewCtroller) {
            mJyYhZZqViewCtroller = (V2JyYhZZqViewCtroller) mV2JyViewCtroller;
        }

        LinearLayout layoutScroll = new LinearLayout(context);  // 软键盘收起后滚动
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        // The column of rows is registered as the base mJyScrollView and later added to
        // mJyMainView.
        mJyScrollView = layoutScroll;
        layoutScroll.setBackgroundColor(mBackColor);
        // ------- 内层item布局 --------

        // 转账金额 和 选择币种的分隔线间距不同
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        // Used for the currency row; the amount row gets an extra scaled 30 top margin to separate
        // it from the choice rows.
        LP_childlayout.setMargins(0, 0, 0, mDividerHeight);
        LinearLayout.LayoutParams LP_Zzje = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_Zzje.setMargins(0, (int)(30.0F * tdxAppFuncs.getInstance().GetVRate()), 0, mDividerHeight);

        // Its bottom margin is set again before the row is added, with the same value.
        LP_Yhmm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_Yhmm.setMargins(0, 0, 0, mDividerHeight);
        LinearLayout.LayoutParams LP_Zjmm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_Zjmm.setMargins(0, 0, 0, mDividerHeight);

        //----------1--------
        tdxLabel txtXzyh = new tdxLabel(context,this);
        txtXzyh.setId(UIJYY2ZVIEW_TXTXZYH);
        txtXzyh.SetLabelText("选择银行:");
        txtXzyh.setBackgroundColor(mEditBackColor);
        txtXzyh.setTextSize(nTxtSize);
        txtXzyh.SetLabelHeight(mItemHeight);
        txtXzyh.setTextColor(mLabelColor);

        // Bank chooser styled as a drop-down; it is handed to the controller so the controller can
        // change its text, it starts with the string from GET_STR_ZZYH, and clicks go to the
        // controller's onViewClick.
        tdxTextView mCommXzyh = new tdxTextView(context,1);
        mCommXzyh.setId(UIJYY2ZVIEW_COMMXZYH);
        mJyYhZZqViewCtroller.setTextView(mCommXzyh);
        mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
        mCommXzyh.setTextSize(nTxtSize);
        mCommXzyh.setTextColor(mTextColor);
        mCommXzyh.setSingleLine(true);
        mCommXzyh.SetCommboxFlag(true);
        mCommXzyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJyYhZZqViewCtroller != null) {
                    mJyYhZZqViewCtroller.onViewClick(v);
                }
            }
        });

        // Attaches the chooser beside the label before its layout params are read as
        // RelativeLayout params to set the right margin.
        txtXzyh.SetLabelLayoutParamsView(mCommXzyh, nLeftMargin);
        mCommXzyh.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mCommXzyh.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams lp_yhzh = (RelativeLayout.LayoutParams)mCommXzyh.getLayoutParams();
        lp_yhzh.rightMargin = (int)(20.0F * tdxAppFuncs.getInstance().GetHRate());
        mCommXzyh.setLayoutParams(lp_yhzh);
        // setCompoundDrawables uses the drawable's bounds, so the arrow is sized first to a scaled
        // 20 by 20 square.
        Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
        int boundsWidth = tdxAppFuncs.getInstance().GetValueByVRate(20.0F);
        rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
        mCommXzyh.setCompoundDrawables(null, null, rightDrawable, null);

        LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_childXzyh.setMargins(0, 0, 0, mDividerHeight);
        layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);


        //----------2 --------
        tdxLabel txtXzbz = new tdxLabel(context,this);
        txtXzbz.setId(UIJYY2ZVIEW_TXTXZBZ);
        txtXzbz.SetLabelText("选择币种:");
        txtXzbz.setBackgroundColor(mEditBackColor);
        txtXzbz.setTextSize(nTxtSize);
        txtXzbz.SetLabelHeight(mItemHeight);
        txtXzbz.setTextColor(mLabelColor);

        // Built with mBzType, so a value from setBundleData only applies if it arrived before this
        // point.
        mChooseBzView = new tdxJyChooseBzView(mContext, mBzType);

        txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);
        RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams) mChooseBzView.getShowView().getLayoutParams();
        lp_bz.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(30.0F);
        mChooseBzView.getShowView().setLayoutParams(lp_bz);
        // On a currency change, the amount row's suffix shows the unit the controller gives for
        // the new currency string.
        mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {
            @Override
            public void OnBzChange() {
                if (mLabelZzje != null && mJyYhZZqViewCtroller != null) {
                    mLabelZzje.SetSuffixText(mJyYhZZqViewCtroller.getBzUnit(mChooseBzView.getBzStr()));
                }
            }
        });

        layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);

        //----------3--------
        mLabelZzje = new tdxLabel(context, this);
        mLabelZzje.setId(UIJYY2ZVIEW_TXTXZZJE);
        mLabelZzje.SetLabelText("转账金额:");
        mLabelZzje.SetLabelHeight(mItemHeight);
        mLabelZzje.setTextSize(nTxtSize);
        mLabelZzje.setBackgroundColor(mEditBackColor);
        mLabelZzje.setTextColor(mLabelColor);

        mEditZzje = new tdxEditText(context, this, mHandler);
        mEditZzje.setId(UIJYY2ZVIEW_EDITZZJE);
        mEditZzje.setTextSize(nTxtSize);
        mEditZzje.SetTdxType(5);
        mEditZzje.setHintTextColor(mHintTextColor);
        mEditZzje.setTextColor(mTextColor);
        mEditZzje.setPadding(0, 0, 0, 0);
        mEditZzje.setHint("请输入金额");
        mEditZzje.setBackgroundDrawable(null);
        mEditZzje.setOnFocusChangeListener(mOnFocusChangeListener);

        mLabelZzje.SetLabelLayoutParamsView(mEditZzje, nLeftMargin);
        mLabelZzje.SetLabelStyle(2, "", (int) (100.0F * tdxAppFuncs.getInstance().GetHRate()), mLabelColor, (int) nTxtSize);

        layoutScroll.addView(mLabelZzje.GetLabelView(), LP_Zzje);

        //----------4--------
        mLabelYhmm = new tdxLabel(context,this);
        mLabelYhmm.setId(UIJYY2ZVIEW_TXTXYHMM);
        mLabelYhmm.SetLabelText("银行密码:");
        mLabelYhmm.SetLabelHeight(mItemHeight);
        mLabelYhmm.setTextSize(nTxtSize);
        mLabelYhmm.setBackgroundColor(mEditBackColor);
        mLabelYhmm.setTextColor(mLabelColor);

        mEditYhmm = new tdxEditText(context, this, mHandler);
        mEditYhmm.setId(UIJYY2ZVIEW_EDITYHMM);
        mEditYhmm.setTextSize(nTxtSize);
        mEditYhmm.SetTypePassword();
        mEditYhmm.setHintTextColor(mHintTextColor);
        mEditYhmm.setTextColor(mTextColor);
        mEditYhmm.setPadding(0, 0, 0, 0);
        mEditYhmm.setHint("请输入银行密码");
        mEditYhmm.setBackgroundDrawable(null);
        mEditYhmm.setOnFocusChangeListener(mOnFocusChangeListener);
        // The focus listener fires only when focus changes, so a click on an already focused bank
        // password box repeats the scroll.
        mEditYhmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.hasFocus()) {
                    mScrollView.smoothScrollTo(0, tdxAppFuncs.getInstance().GetKeyboardHeight() / 2);
                }
            }
        });
        mLabelYhmm.SetLabelLayoutParamsView(mEditYhmm, nLeftMargin);
        LP_Yhmm.setMargins(0, 0, 0, mDividerHeight);

        //----------5--------
        mLabelZjmm = new tdxLabel(context,this);
        mLabelZjmm.setId(UIJYY2ZVIEW_TXTXZJMM);
        mLabelZjmm.SetLabelText("资金密码:");
        mLabelZjmm.setTextSize(nTxtSize);
        mLabelZjmm.SetLabelHeight(mItemHeight);
        mLabelZjmm.setBackgroundColor(mEditBackColor);
        mLabelZjmm.setTextColor(mLabelColor);

        mEditZjmm = new tdxEditText(context, this, mHandler);
        mEditZjmm.setId(UIJYY2ZVIEW_EDITZJMM);
        mEditZjmm.setTextSize(nTxtSize);
        mEditZjmm.SetTypePassword();
        mEditZjmm.setHintTextColor(mHintTextColor);
        mEditZjmm.setTextColor(mTextColor);
        mEditZjmm.setPadding(0, 0, 0, 0);
        mEditZjmm.setHint("请输入资金密码");
        mEditZjmm.setBackgroundDrawable(null);
        mEditZjmm.setOnFocusChangeListener(mOnFocusChangeListener);
        mLabelZjmm.SetLabelLayoutParamsView(mEditZjmm, nLeftMargin);

        // The fund password row is added above the bank password row, and ProcessKeyBoardEnter
        // moves from fund to bank password in that order.
        layoutScroll.addView(mLabelZjmm.GetLabelView(), LP_Zjmm);
        layoutScroll.addView(mLabelYhmm.GetLabelView(), LP_Yhmm);

        // Replaces the base bottom bar; a click submits only while unlocked and then hides the
        // custom keyboard.
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mbLockJy) {
                    ProcessBtnOk();
                    if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                        tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                    }
                }
            }
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(60.0F));
        // The bottom margin adds the keyboard height plus 20 so the button can scroll above the
        // keyboard.
        lp_btn.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15.0F), tdxAppFuncs.getInstance().GetValueByVRate(30.0F),
                tdxAppFuncs.getInstance().GetValueByVRate(15.0F), tdxAppFuncs.getInstance().GetKeyboardHeight() + tdxAppFuncs.getInstance().GetValueByVRate(20.0F));
        mBtnOkBig.setLayoutParams(lp_btn);
        mBtnOkBig.setText("转账");
        layoutScroll.addView(mBtnOkBig);

        mJyMainView.addView(layoutScroll);
        // 删除最底部控件，使用自定义button
        mLayout.removeView(mLayoutBottom);

        //根据银行的需要密码类型隐藏密码框
        int nMmType = GetViewInfo(GET_INT_MMTYPE);
        // Rows are collapsed by zero height, not hidden; the params were already given to addView,
        // so the change applies at layout. Any other mode, such as 3, leaves both rows full
        // height.
        if (nMmType == YZZZ_NONEEDMM) { // 都不需要
            LP_Yhmm.height = 0;
            LP_Zjmm.height = 0;
        } else if (nMmType == YZZZ_NEEDZJMM) { //只需要资金密码
            LP_Yhmm.height = 0;
        } else if (nMmType == YZZZ_NEEDYHMM) {  //只需要银行密码
            LP_Zjmm.height = 0;
        }

        // The controller's report replaces the initial mode: GONE hides a row, and showPwdRow
        // restores its height, which also makes LP_Yhmm nonzero again for ProcessKeyBoardEnter.
        mJyYhZZqViewCtroller.setViewListener(new OnYhZZqViewListener() {
            @Override
            public void YhZZqViewListener(int visible) {
                mPdYhZZqSrCw = visible;
                switch (visible) {
                    case YZZZ_NONEEDMM:
                        mLabelZjmm.GetLabelView().setVisibility(View.GONE);
                        mLabelYhmm.GetLabelView().setVisibility(View.GONE);
                        break;
                    case YZZZ_NEEDZJMM:
                        showPwdRow(mLabelZjmm);
                        mLabelYhmm.GetLabelView().setVisibility(View.GONE);
                        break;
                    case YZZZ_NEEDYHMM:
                        mLabelZjmm.GetLabelView().setVisibility(View.GONE);
                        showPwdRow(mLabelYhmm);
                        break;
                    case 3: // 资金密码和银行密码都需要
                        showPwdRow(mLabelZjmm);
                        showPwdRow(mLabelYhmm);
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts the bank query chosen by mYhywFlag.
        setCxyhXy();

        //针对qq银转自，特殊处理
        if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo() != null
                && tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mHostType == 4) {
            // Host type 4 hands bank data and view setup to the controller's separate path.
            mJyYhZZqViewCtroller.setQQYhdataAndView();
        }
        return mScrollView;
    }

    /**
     * Undoes the zero-height collapse from InitView as well as any GONE state, then asks for a new
     * layout.
     */
    private void showPwdRow(tdxLabel label) {
        View row = label.GetLabelView();
        row.getLayoutParams().height = mItemHeight;
        row.setVisibility(View.VISIBLE);
        row.requestLayout();
    }

    /**
     * More than one branch can run for one strStype only if the strings matched, and the base
     * SetViewInfo is always called last with the same arguments.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        //设置按钮可用
        if (strType.equalsIgnoreCase(FLAG_YHZZQBUTTONLOCK)) {
            // Releasing the lock also clears both passwords, so each new submit needs them typed
            // again; the null checks cover results that arrive before InitView.
            mbLockJy = false;
            if (mEditZjmm != null) {
                mEditZjmm.setText("");
            }
            if (mEditYhmm != null) {
                mEditYhmm.setText("");
            }
        }
        if (strType.equalsIgnoreCase(FLAG_YHZZQ)) {
            // Closes the loading dialog shown on confirmation and empties the amount whatever the
            // outcome.
            mJyYhZZqViewCtroller.dissmissDialog();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            mEditZzje.setText(""); //如果出错或者转账成功，就清空金额
            // An empty item 149 is treated as accepted: the message gives the serial number from
            // item 1106 and tells the user to check the transfer query.
            if (strRetInfo.length() == 0) {
                // 明确说明转账已报，请查询转账结果确定操作结果
                String strWtbh = theJIXComm.GetItemValueFromID(1106);
                tdxMessageBox("转账已报，流水号:" + strWtbh + "!\r\n请查看转账查询，以确认操作结果");
            } else {
                tdxMessageBox(strRetInfo);
            }
        }
        if (strType.equalsIgnoreCase("GGQQTRANSFER")) {
            // Clears all three fields through CleanCtrl; mbLockJy is left as it is.
            mJyYhZZqViewCtroller.dissmissDialog();
            tdxMessageBox("转账操作完成！");
            //银转自成功后进行清空
            CleanCtrl();
        }

        return super.SetViewInfo(strType, theJIXComm);
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK: // 对话框返回
                if (param != null) {
                    int DialogId = Integer.parseInt(param.getParamByNo(0));
                    int DoFlag = Integer.parseInt(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case 8192:
                                mbLockJy = false;
                                return super.onNotify(nMsgID, param, nCtrlPtr);
                            case 8194: // 确认转账
                                // Locks before sending so a second tap cannot resend; TM_YZZZ uses
                                // reqGgqqZz and every other flag uses ReqYhzzqJyWt_900.
                                mbLockJy = true;
                                if (mYhywFlag.equals("TM_YZZZ")) {
                                    mJyYhZZqViewCtroller.reqGgqqZz();
                                } else {
                                    mJyYhZZqViewCtroller.ReqYhzzqJyWt_900();
                                }
                                mJyYhZZqViewCtroller.showLoadingDialog("转账中...");
                                return super.onNotify(nMsgID, param, nCtrlPtr);
                            default:
                                return super.onNotify(nMsgID, param, nCtrlPtr);
                        }
                    } else if (DoFlag == 2) {
                        mbLockJy = false;
                    }
                }
                break;
            case HandleMessage.TDMMSG_KEYBOARDENTER: // 软键盘确认
                // Keyboard enter submits exactly like the button, including the lock check.
                if (!mbLockJy) {
                    ProcessBtnOk();
                    if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                        tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                    }
                }
                break;
            case HandleMessage.TDXMSG_KEYBOARDHIDE: // 软键盘关闭
                // Returns to the top, undoing the scroll made for the bank password box.
                mScrollView.smoothScrollTo(0, 0); // 归零
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String strRet = "";
        switch (nInfoType) {
            case INFORTYPE_ZZJE:
                strRet = mEditZzje.getText().toString().trim(); //转账金额
                break;
            case INFORTYPE_ZJMM:
                strRet = mEditZjmm.getText().toString().trim(); //资金密码
                break;
            case INFORTYPE_YHMM:
                strRet = mEditYhmm.getText().toString().trim(); //银行密码
                break;
            case INFO_BZ:
                strRet = mChooseBzView.getBzStr();
                break;
            default:
                strRet = super.GetJavaViewInfo(nInfoType);
        }
        return strRet;
    }

    /**
     * 清理控件
     */
    protected void CleanCtrl() {
        // Clears both passwords and the amount; the currency and bank choices are kept.
        mEditYhmm.setText("");
        mEditZjmm.setText("");
        mEditZzje.setText("");
    }

    /**
     * 退出界面
     */
    @Override
    public void ExitView() {
        // The base exit runs first, then the optional TM_Z2YZZ action.
        super.ExitView();
        if (mbMsgCancel) {
            JyFuncManage tempFuncManage = new JyFuncManage(mContext);
            tempFuncManage.ProcessJyAction("TM_Z2YZZ", null, null);
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        // Each known flag reads the currency type from its own trade-config key for the current
        // broker, and the many-bank flag also changes the title; the base call comes last.
        if (data != null) {
            mYhywFlag = data.getString("DYHYZZZFLAG", "");
            if (mYhywFlag.equals("TM_DYHYZZZ")) {
                mPhoneTobBarTxt = "多银行_银行转证券";
                mBzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "DYHXZBZ", 3);
            } else if (mYhywFlag.equals("TM_Y2ZZZ")) {
                mBzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "SINGLEYHXZBZ", 3);
            } else if (mYhywFlag.equals("TM_YZZZ")) {
                mBzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "QQYHBZTYPE", 1);
            }
        }
        super.setBundleData(data);
    }

    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
        // Example: with mode 1 only the fund password row shows, LP_Yhmm.height is 0, so enter in
        // the fund box (6) jumps back to the amount box; with the bank row shown it goes to the
        // bank box (8), whose enter returns to the amount.
        if (nEditId == 6) {
            if (LP_Yhmm.height == 0) {
                mEditZzje.requestFocus();
            } else {
                mEditYhmm.requestFocus();
            }
        } else if (nEditId == 8) {
            mEditZzje.requestFocus();
        } else {
            super.ProcessKeyBoardEnter(nEditId);
        }
    }

    /**
     * 转账按钮事件
     */
    private void ProcessBtnOk() {
        // Passes mPdYhZZqSrCw, which is still -1 if the controller never reported a mode.
        if (mJyYhZZqViewCtroller != null) {
            mJyYhZZqViewCtroller.onBtnOkClick(mPdYhZZqSrCw);
        }
    }

    /**
     * 获取银行业务标志
     */
    /*package*/ String getYhywFlag() {
        // Package-private so the controller in this package can branch on the business flag.
        return mYhywFlag;
    }

    /**
     * 根据银行业务标志查询转账银行信息
     */
    private void setCxyhXy() {
        // TM_Y2ZZZ or no flag sends query 908 and TM_DYHYZZZ sends query 922; TM_YZZZ and any
        // other flag send none here.
        if (mYhywFlag.equals("TM_Y2ZZZ") || mYhywFlag.length() < 1) {
            mJyYhZZqViewCtroller.ReqZZYhCx_908();
        } else if (mYhywFlag.equals("TM_DYHYZZZ")) {
            mJyYhZZqViewCtroller.ReqYhZZqCx_922();
        }
    }

    /**
     * 设置币种类型
     */
    public void setBzByFlag(String bzFlag) {
        // Maps "0" to choice 1, "2" to choice 2 and "1" to choice 3; other strings, or a call
        // before InitView, change nothing, and a null flag throws.
        if (mChooseBzView != null) {
            if (bzFlag.equals("0")) {
                mChooseBzView.processClick(1);
            } else if (bzFlag.equals("2")) {
                mChooseBzView.processClick(2);
            } else if (bzFlag.equals("1")) {
                mChooseBzView.processClick(3);
            }
        }
    }

    public void setLockJy(Boolean lock) {
        // The Boolean is unboxed, so null throws a NullPointerException.
        mbLockJy = lock;
    }
}
