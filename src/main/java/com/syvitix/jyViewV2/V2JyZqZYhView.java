/*
 * Builds and drives a screen for moving money from a securities account to a bank. It is a scroll
 * view of rows for the bank, the currency, the withdrawable funds, the amount, the fund password
 * and the bank password, with a transfer button below them. Taps, keyboard events and dialog
 * replies go to a V2JyZqZYhViewCtroller, which sends the requests. Replies come back through
 * SetViewInfo under flag strings, which fill the funds row, report results and release the submit
 * lock. mYhywFlag and mBzType are set in setBundleData and read inside InitView, so setBundleData
 * must run first for them to take effect.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

public class V2JyZqZYhView extends V2JyBaseView {

    /**
     * Reply flag whose rows (currency plus available amount) fill the withdrawable-funds row in
     * SetViewInfo.
     */
    private static final String FLAG_ZJYE = "zjye";
    /**
     * Info type codes answered by GetJavaViewInfo; any other code goes to the base view.
     */
    private static final int INFORTYPE_ZZJE = 1;
    public static final int INFORTYPE_ZJMM = 2;
    public static final int INFORTYPE_YHMM = 3;
    public static final int INFO_BZ = 18;
    /**
     * Passed to GetViewInfo in InitView; the returned value is compared with the YZZZ_ constants
     * to collapse password rows.
     */
    private static final int GET_INT_MMTYPE = 0x00001003;

    private tdxEditText mEditZjmm = null;
    private tdxEditText mEditYhmm = null;
    /**
     * Display-only text view for the withdrawable amount, written by SetViewInfo and setKzzjTxt,
     * and starting at "0".
     */
    private tdxTextView mEditZdkz = null;
    private tdxEditText mEditZzje = null;

    private tdxLabel mLabelZjmm = null;
    private tdxLabel mLabelYhmm = null;
    private tdxLabel mLabelKqzj;
    private tdxLabel mLabelZzje;
    private tdxJyChooseBzView mChooseBzView;
    private int mBzType;

    /**
     * Starts false; ExitView launches the TM_Y2ZZZ action only when this is true.
     */
    private boolean mbMsgCancel = false;
    /**
     * Kept as a field because ProcessKeyBoardEnter reads its height to tell whether the bank
     * password row was collapsed.
     */
    private LinearLayout.LayoutParams LP_Yhmm = null;

    /**
     * View ids for the rows; ProcessKeyBoardEnter switches on the two password edit ids to move
     * focus.
     */
    private static final int UIJYZ2YVIEW_TXTXZYH = 3;
    private static final int UIJYZ2YVIEW_COMMXZYH = 4;
    private static final int UIJYZ2YVIEW_TXTXZJMM = 5;
    private static final int UIJYZ2YVIEW_EDITZJMM = 6;
    private static final int UIJYZ2YVIEW_TXTXYHMM = 7;
    private static final int UIJYZ2YVIEW_EDITYHMM = 8;
    private static final int UIJYZ2YVIEW_TXTXZZJE = 9;
    private static final int UIJYZ2YVIEW_EDITZZJE = 10;
    private static final int UIJYZ2YVIEW_TXTXZBZ = 11;

    /**
     * Reply flag for a submitted transfer; SetViewInfo closes the loading dialog, clears the
     * amount, refreshes the balance and shows the result.
     */
    private static final String FLAG_ZQZYH = "yhzzqcgbs";

    //添加一个锁，在点击完确定转账后不允许再次点击
    private static final String FLAG_ZQZYHBUTTONLOCK = "zqzyhcgbslock";

    /**
     * Last visibility code (0 to 3) received from the controller listener, or -1 until the first
     * callback; handed to onBtnOkClick when submitting.
     */
    private int mPdZqZYhSrCw  =-1;

    /**
     * Set to true once the transfer confirmation (dialog 8194) is accepted. While it is true, the
     * OK button and keyboard enter do nothing. It is cleared by the FLAG_ZQZYHBUTTONLOCK reply, by
     * dialog 8192, by any DoFlag 2 reply, or by setLockJy.
     */
    public boolean mbLockJy = false;
    /**
     * Selects the request family: TM_Y2ZZZ (default), TM_DYHYZZZ or TM_YZZZ. It stays "" if
     * setBundleData gets null; setCxyhXy and SetViewInfo treat "" like TM_Y2ZZZ, but sendZJcxQry
     * sends nothing for it.
     */
    private String mYhywFlag = "";

    private static final int YZZZ_NONEEDMM = 0;//银证转账无需密码
    private static final int YZZZ_NEEDZJMM = 1;//银证转账需要资金密码
    private static final int YZZZ_NEEDYHMM = 2;//银证转账需要银行密码
    /**
     * Cast from mV2JyViewCtroller in InitView. InitView then calls it without a null check, so the
     * controller registered by name in the constructor has to be of this type.
     */
    private V2JyZqZYhViewCtroller mV2JyZqZYhViewCtroller;
    private int mHintTextColor = 0;
    private int mLableColor = 0;
    private int mTextColor = 0;
    private int mBackColor = 0;
    private  int mEditBackColor = 0;

    private ScrollView mScrollView;
    /**
     * Row height scaled by the vertical rate; showPwdRow also uses it to restore a collapsed row.
     */
    private int mItemHeight;
    private int mDividerHeight;

    /**
     * Reads five named colours from the transfer colour set; the constructor calls it, so InitView
     * already has them.
     */
    protected void LoadXtColorSet()
    {
        mHintTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor( "SubTxtColor" );
        mTextColor = tdxColorSetV2.getInstance().GetTradeTransferColor( "TxtColor" );
        mLableColor = tdxColorSetV2.getInstance().GetTradeTransferColor( "ListTxtColor" );
        mBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor( "BackColor" );
        mEditBackColor = tdxColorSetV2.getInstance().GetTradeTransferColor( "BackColor2" );
    }


    /**
     * Sets the title, registers the controller by name, sizes rows and margins, and reads the
     * DYHKZZJCX setting that picks the funds query in multi-bank mode.
     */
    public V2JyZqZYhView(Context context) {
        super(context);
        mbMsgCancel = false;
        mPhoneTobBarTxt = "证券转银行";
        SetJyViewCtroller("V2JyZqZYhViewCtroller");
        mPhoneTopbarType = 9;
        mItemHeight =  tdxAppFuncs.getInstance().GetValueByVRate( 55);
        mDividerHeight =  tdxAppFuncs.getInstance().GetValueByVRate( 1);
        nLeftMargin = (int) (45 * tdxAppFuncs.getInstance().GetHRate());
        mStrCfgKzzjcxFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "DYHKZZJCX", "");
        LoadXtColorSet();
    }

    /**
     * Left offset for each row's value view, 45 units scaled horizontally; it is assigned in the
     * constructor.
     */
    private int nLeftMargin;

    /**
     * super.InitView builds the base RelativeLayout, which is wrapped in mScrollView; the scroll
     * view becomes the shown view and is returned. The rows are stacked in a vertical LinearLayout
     * placed into mJyMainView. At the end come the password-type collapse, the first balance query
     * and the controller listener.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.9f;
        mScrollView = new ScrollView(context);
        mScrollView.setFillViewport(true);
        mScrollView.setVerticalScrollBarEnabled(false);
        RelativeLayout mLayout = (RelativeLayout) super.InitView(ahandler, context);
        SetShowView(mScrollView);
        mScrollView.addView(mLayout);
        mScrollView.setBackgroundColor( mBackColor );
        mHandler = ahandler;
        if (mV2JyViewCtroller instanceof V2JyZqZYhViewCtroller) {
            mV2JyZqZYhViewCtroller = (V2JyZqZYhViewCtroller) mV2JyViewCtroller;
        }
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutScroll;
        layoutScroll.setBackgroundColor( mBackColor );
        // Used only by the currency row; each row leaves a divider-high gap below it.
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight );
        LP_childlayout.setMargins(0, 0, 0, mDividerHeight);
        LinearLayout.LayoutParams LP_Zzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight );
        // The amount row gets an extra top margin of 30 scaled units to set it apart from the rows
        // above.
        LP_Zzje.setMargins(0, (int)( 30 * tdxAppFuncs.getInstance().GetVRate()), 0, mDividerHeight);
        LinearLayout.LayoutParams LP_Kzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight );
        LP_Kzje.setMargins(0, 0, 0, mDividerHeight);
        LP_Yhmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  mItemHeight );
        LP_Yhmm.setMargins(0, 0, 0, mDividerHeight);
        LinearLayout.LayoutParams LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight );
        LP_Zjmm.setMargins(0, 0, 0, mDividerHeight);
        //1.选择银行
        tdxLabel txtXzyh = new tdxLabel(context, this);
        txtXzyh.setId(UIJYZ2YVIEW_TXTXZYH);
        txtXzyh.SetLabelText("选择银行:");
        txtXzyh.setBackgroundColor( mEditBackColor );
        txtXzyh.setTextSize(nTxtSize);
        txtXzyh.setTextColor( mLableColor );
        txtXzyh.SetLabelHeight( mItemHeight );

        //2.银行选择框
        tdxTextView mCommXzyh = new tdxTextView(context, 1);
        mCommXzyh.setId(UIJYZ2YVIEW_COMMXZYH);
        // The controller writes the bank text into this box, and tapping the box hands the click
        // to controller.onViewClick.
        mV2JyZqZYhViewCtroller.SetYhXxText(mCommXzyh);
        mCommXzyh.setTextSize( nTxtSize );
        mCommXzyh.setTextColor( mTextColor );
        mCommXzyh.SetCommboxFlag(true);
        mCommXzyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mV2JyZqZYhViewCtroller != null) {
                    mV2JyZqZYhViewCtroller.onViewClick(v);
                }
            }
        });
        txtXzyh.SetLabelLayoutParamsView(mCommXzyh,nLeftMargin);
        mCommXzyh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mCommXzyh.setPadding(0,0,0,0);

        // The cast relies on SetLabelLayoutParamsView having given the view RelativeLayout params;
        // this adds a scaled right margin.
        RelativeLayout.LayoutParams lp_yhzh = (RelativeLayout.LayoutParams) mCommXzyh.getLayoutParams();
        lp_yhzh.rightMargin = (int) (20 * tdxAppFuncs.getInstance().GetHRate());
        mCommXzyh.setLayoutParams(lp_yhzh);

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here it is a square of 20 scaled units.
        Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_zk");
        int boundsWidth = (int) (20 * tdxAppFuncs.getInstance().GetHRate());
        rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
        mCommXzyh.setCompoundDrawables(null, null, rightDrawable, null);

        LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight );
        LP_childXzyh.setMargins(0, 0, 0, mDividerHeight);
        layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);

        //3.选择币种
        tdxLabel txtXzbz = new tdxLabel(context , this );
        txtXzbz.setId(UIJYZ2YVIEW_TXTXZBZ);
        txtXzbz.SetLabelText("选择币种:");
        txtXzbz.setBackgroundColor( mEditBackColor );
        txtXzbz.setTextSize( nTxtSize );
        txtXzbz.setTextColor( mLableColor );
        txtXzbz.SetLabelHeight( mItemHeight );
        // mBzType comes from setBundleData and is 0 if that has not run.
        mChooseBzView = new tdxJyChooseBzView( mContext, mBzType );

        txtXzbz.SetLabelLayoutParamsView( mChooseBzView.getShowView(), nLeftMargin );
        RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams) mChooseBzView.getShowView().getLayoutParams();
        lp_bz.rightMargin =(int) (30 * tdxAppFuncs.getInstance().GetHRate());
        mChooseBzView.getShowView().setLayoutParams( lp_bz );
        // On a currency change, the funds and amount suffixes show the new unit and the funds are
        // queried again: request 104 for TM_Y2ZZZ, setCurKqzj for TM_DYHYZZZ, nothing for other
        // flags.
        mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {
            @Override
            public void OnBzChange() {
                if (null != mLabelKqzj) {
                    mLabelKqzj.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
                }

                if (null != mLabelZzje) {
                    mLabelZzje.SetSuffixText(getBzUnit(mChooseBzView.getBzStr()));
                }

                if(getYhywFlag().equals("TM_Y2ZZZ")){
                    mV2JyZqZYhViewCtroller.ReqJyZqZYhView_104();
                }else if (getYhywFlag().equals("TM_DYHYZZZ")){
                    mV2JyZqZYhViewCtroller.setCurKqzj();
                }
            }
        });
        layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);



        //4.可取资金
        mLabelKqzj = new tdxLabel(context , this );
        mLabelKqzj.setId(UIJYZ2YVIEW_TXTXZZJE);
        mLabelKqzj.SetLabelText("可取资金:");
        mLabelKqzj.setTextColor( mLableColor );
        mLabelKqzj.setTextSize( nTxtSize );
        mLabelKqzj.setBackgroundColor( mEditBackColor );
        mLabelKqzj.SetLabelHeight( mItemHeight );
        mEditZdkz = new tdxTextView (context, 1);
        mEditZdkz.setTextSize( nTxtSize );
        mEditZdkz.setId(UIJYZ2YVIEW_EDITZZJE);
        mEditZdkz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditZdkz.setPadding(0,0,0,0);
        mEditZdkz.setTextColor(mTextColor);
        mEditZdkz.setText("0");
        mLabelKqzj.SetLabelLayoutParamsView( mEditZdkz ,  nLeftMargin );
        mLabelKqzj.SetLabelStyle(2,"", (int)( 100 * tdxAppFuncs.getInstance().GetHRate()), mLableColor, (int)nTxtSize  );
        // The withdrawable-funds row is added only when ZQZYHKZZJ is 0, the default. Otherwise
        // mEditZdkz still exists and receives text but is never shown.
        if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZQZYHKZZJ", 0) == 0){
            layoutScroll.addView(mLabelKqzj.GetLabelView(), LP_Kzje);
        }
        //转账金额
        mLabelZzje = new tdxLabel(context , this );
        mLabelZzje.setId(UIJYZ2YVIEW_TXTXZZJE);
        mLabelZzje.SetLabelText("转账金额:");
        mLabelZzje.setTextColor( mLableColor );
        mLabelZzje.setTextSize( nTxtSize );
        mLabelZzje.setBackgroundColor( mEditBackColor );
        mLabelZzje.SetLabelHeight( mItemHeight );
        mEditZzje =new tdxEditText( context, this, mHandler);
        mEditZzje.setId(UIJYZ2YVIEW_EDITZZJE);
        mEditZzje.setTextSize( nTxtSize );
        mEditZzje.SetTdxType(5);
        mEditZzje.setHintTextColor(mHintTextColor);
        mEditZzje.setPadding(0,0,0,0);
        mEditZzje.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditZzje.setHint("请输入金额");
        mEditZzje.setTextColor( mTextColor );
        mEditZzje.setBackgroundDrawable( null );
        mEditZzje.setOnFocusChangeListener(mOnFocusChangeListener);
        mLabelZzje.SetLabelLayoutParamsView( mEditZzje ,  nLeftMargin );
        mLabelZzje.SetLabelStyle(2,"", (int)( 100 * tdxAppFuncs.getInstance().GetHRate()), mLableColor, (int)nTxtSize  );
        layoutScroll.addView(mLabelZzje.GetLabelView(), LP_Zzje);

        //5.资金密码
        mLabelZjmm = new tdxLabel(context , this );
        mLabelZjmm.setId(UIJYZ2YVIEW_TXTXZJMM);
        mLabelZjmm.SetLabelText("资金密码:");
        mLabelZjmm.setTextSize( nTxtSize );
        mLabelZjmm.setTextColor( mLableColor );
        mLabelZjmm.setBackgroundColor( mEditBackColor );
        mLabelZjmm.SetLabelHeight( mItemHeight );
        mEditZjmm = new  tdxEditText( context , this, mHandler);
        mEditZjmm.setId(UIJYZ2YVIEW_EDITZJMM);
        mEditZjmm.setTextSize( nTxtSize );
        mEditZjmm.SetTypePassword();
        mEditZjmm.setHintTextColor(mHintTextColor);
        mEditZjmm.setPadding(0,0,0,0);
        mEditZjmm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditZjmm.setHint("请输入资金密码");
        mEditZjmm.setTextColor( mTextColor );
        mEditZjmm.setBackgroundDrawable( null );
        mEditZjmm.setOnFocusChangeListener(mOnFocusChangeListener);
        mLabelZjmm.SetLabelLayoutParamsView( mEditZjmm ,  nLeftMargin );
        layoutScroll.addView(mLabelZjmm.GetLabelView(), LP_Zjmm);

        //6.银行密码
        mLabelYhmm = new tdxLabel(context , this );
        mLabelYhmm.setId(UIJYZ2YVIEW_TXTXYHMM);
        mLabelYhmm.SetLabelText("银行密码:");
        mLabelYhmm.setBackgroundColor( mEditBackColor );
        mLabelYhmm.setTextColor( mLableColor );
        mLabelYhmm.setTextSize( nTxtSize );
        mLabelYhmm.SetLabelHeight( mItemHeight );
        mEditYhmm = new tdxEditText( context, this, mHandler);
        mEditYhmm.setId(UIJYZ2YVIEW_EDITYHMM);
        mEditYhmm.setTextSize( nTxtSize );
        mEditYhmm.SetTypePassword();
        mEditYhmm.setHintTextColor(mHintTextColor);
        mEditYhmm.setTextColor( mTextColor );
        mEditYhmm.setPadding(0,0,0,0);
        mEditYhmm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditYhmm.setHint("请输入银行密码");
        mEditYhmm.setBackgroundDrawable( null );
        mEditYhmm.setOnFocusChangeListener(mOnFocusChangeListener);
        mLabelYhmm.SetLabelLayoutParamsView( mEditYhmm, nLeftMargin );
        mEditYhmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the already focused bank password field scrolls the list up by half the
                // keyboard height.
                if (v.hasFocus()){
                    mScrollView.smoothScrollTo(0 , tdxAppFuncs.getInstance().GetKeyboardHeight()/2);
                }
            }
        });
        layoutScroll.addView(mLabelYhmm.GetLabelView(), LP_Yhmm);

        //7.确定按钮
        mBtnOkBig =  new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mbLockJy) {
                    ProcessBtnOk();
                }
            }
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        // The bottom margin is the keyboard height plus 20 scaled units, so the list can scroll
        // far enough to bring the button above the keyboard.
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(60 * tdxAppFuncs.getInstance().GetVRate())  );
        LP_BtnOK.setMargins(
                (int) (15 * tdxAppFuncs.getInstance().GetHRate()),
                (int)( 30 * tdxAppFuncs.getInstance().GetVRate()),
                (int)(15 * tdxAppFuncs.getInstance().GetHRate()),
                tdxAppFuncs.getInstance().GetKeyboardHeight() +  tdxAppFuncs.getInstance().GetValueByVRate( 20 ) );
        mBtnOkBig.setLayoutParams( LP_BtnOK );
        mBtnOkBig.setText( "转账" );

        layoutScroll.addView(mBtnOkBig);
        mJyMainView.addView( layoutScroll );

        mLayout.removeView( mLayoutBottom );

        // These params objects are the ones already attached to the rows, so setting height 0
        // collapses a row at the next layout. For example, type 1 collapses only the bank password
        // row. Values other than 0, 1 and 2 leave both rows shown.
        int nMmType = GetViewInfo(GET_INT_MMTYPE);//获取密码录入类型
        //设置输入框可见性
        if (nMmType == YZZZ_NONEEDMM) {
            //无需输入，控件不可见
            LP_Yhmm.height = 0;
            LP_Zjmm.height = 0;
        }else if (nMmType == YZZZ_NEEDZJMM) {
            //需要资金密码不需要银行
            LP_Yhmm.height = 0;
        }else if (nMmType == YZZZ_NEEDYHMM) {
            //需要银行密码不需要资金
            LP_Zjmm.height = 0;
        }

        // First balance query for the current mode.
        setCxyhXy();

        // Case 0 hides both password rows, 1 shows only the fund password, 2 only the bank
        // password, and 3 both. Other codes are only stored. showPwdRow is used for showing
        // because a row may have been collapsed to height 0 above.
        mV2JyZqZYhViewCtroller.setZqZYhListener(new ZqZYhViewListener() {
            @Override
            public void onZqZYhViewListener(int visible) {
                mPdZqZYhSrCw = visible;
                switch (visible) {
                    case 0:
                        mLabelZjmm.GetLabelView().setVisibility(View.GONE);
                        mLabelYhmm.GetLabelView().setVisibility(View.GONE);
                        break;
                    case 1:
                        showPwdRow(mLabelZjmm);
                        mLabelYhmm.GetLabelView().setVisibility(View.GONE);
                        break;
                    case 2:
                        mLabelZjmm.GetLabelView().setVisibility(View.GONE);
                        showPwdRow(mLabelYhmm);
                        break;
                    case 3:
                        showPwdRow(mLabelZjmm);
                        showPwdRow(mLabelYhmm);
                        break;
                }
            }
        });

        // Only when the current user's host type is 4 does the controller run setQQYhdataAndView.
        if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo() != null &&
                tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mHostType == 4) {
            mV2JyZqZYhViewCtroller.setQQYhdataAndView();
        }

        return mScrollView;
    }

    /**
     * Restores the row height to mItemHeight as well as visibility, since a row collapsed in
     * InitView would stay at height 0. requestLayout is needed because changing the params alone
     * does not start a new layout.
     */
    private void showPwdRow(tdxLabel label) {
        View row = label.GetLabelView();
        row.getLayoutParams().height = mItemHeight;
        row.setVisibility(View.VISIBLE);
        row.requestLayout();
    }

    /**
     * Shared by the three edit fields: each focus change resets the field background, and focusing
     * the bank password while the custom keyboard is up scrolls it up by half the keyboard height.
     */
    private ScrollView.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setBackgroundColor( mEditBackColor );
            if (v == mEditYhmm && hasFocus){
                if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
                    mScrollView.smoothScrollTo( 0,  tdxAppFuncs.getInstance().GetKeyboardHeight()/2);
            }
        }
    };

    /**
     * Every message is still passed on to the base view after the local handling.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        switch( nMsgID )
        {
            // Keyboard enter/confirm path: submits like the OK button unless mbLockJy is set,
            // then hides the custom keyboard if shown.
            case HandleMessage.TDMMSG_KEYBOARDENTER:
                if (!mbLockJy)
                    ProcessBtnOk();
                if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                break;
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if( param != null ) {
                    // Parameters 0 and 1 are parsed as integers; a non-numeric value throws
                    // NumberFormatException.
                    int DialogId = Integer.parseInt(param.getParamByNo(0));
                    int DoFlag = Integer.parseInt(param.getParamByNo(1));
                    // DoFlag 1 with dialog 8194 locks and sends the transfer: reqGgqqZz for
                    // TM_YZZZ, ReqZqzyhJyWt_900 otherwise, then shows a loading dialog. Dialog
                    // 8192 unlocks. DoFlag 2 unlocks whatever the dialog id.
                    if(DoFlag == 1) {
                        switch (DialogId) {
                            case 8192:
                                mbLockJy = false;
                                break;
                            case 8194:
                                mbLockJy = true;
                                if (mYhywFlag.equals("TM_YZZZ")){
                                    mV2JyZqZYhViewCtroller.reqGgqqZz();
                                }else{
                                    mV2JyZqZYhViewCtroller.ReqZqzyhJyWt_900();
                                }
                                mV2JyZqZYhViewCtroller.showLoadingDialog("转账中...");
                                break;
                        }
                    }else if (DoFlag == 2){
                        mbLockJy = false;
                    }
                }
                break;
            // With the keyboard gone, the list scrolls back to the top.
            case HandleMessage.TDXMSG_KEYBOARDHIDE:
                mScrollView.smoothScrollTo(0,0);
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Text fields are returned trimmed, so an amount typed as " 100 " comes back as "100"; INFO_BZ
     * returns the currency code held by the choose view.
     */
    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String StrRet = "";
        switch( nInfoType )
        {
            case  INFORTYPE_ZZJE:
            {
                StrRet = mEditZzje.getText().toString().trim();
                break;
            }
            case  INFORTYPE_ZJMM:
            {
                StrRet = mEditZjmm.getText().toString().trim() ;
                break;
            }
            case  INFORTYPE_YHMM:
            {
                StrRet = mEditYhmm.getText().toString().trim() ;
                break;
            }
            case  INFO_BZ:
            {
                StrRet = mChooseBzView.getBzStr();
                break;
            }
            default:
                StrRet = super.GetJavaViewInfo(nInfoType);
                break;
        }

        return StrRet;
    }

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // The flag checks below are separate ifs, so one call can match more than one; the base
        // view always gets the call afterwards.
        if( strType.equalsIgnoreCase(FLAG_ZQZYHBUTTONLOCK)){
            mbLockJy = false;
            if (mEditZjmm != null ){
                mEditZjmm.setText("");
            }
            if (mEditYhmm != null ){
                mEditYhmm.setText("");
            }
        }

        if (strType.equalsIgnoreCase(FLAG_ZJYE)) {
            int num = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i < num + 1; i++) {
                theJIXComm.MoveToLine(i);
                String mYgkz = theJIXComm.GetItemValueFromID(302);
                String bz = theJIXComm.GetItemValueFromID(132);
                if (mChooseBzView.getBzStr().isEmpty()){
                    setBzByFlag(bz);
                }
                if (bz.equals(mChooseBzView.getBzStr())) {//币种相等
                    if (mYgkz == null || mYgkz.length() == 0) {//可用现金为null
                        mEditZdkz.setText("0");
                        break;
                    }else{
                        mEditZdkz.setText(mYgkz);
                        break;
                    }
                }else{
                    mEditZdkz.setText("0");
                }
            }
        }

        // Item 149 is the host's message; when it is empty, the message shows the serial number
        // from item 1106 instead. mbLockJy is not cleared here.
        if( strType.equalsIgnoreCase(FLAG_ZQZYH)  ) {
            mV2JyZqZYhViewCtroller.dissmissDialog();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);//提示信息
            mEditZzje.setText("");
            if (mYhywFlag.equals("TM_Y2ZZZ")||mYhywFlag.length() < 1) {
                mV2JyZqZYhViewCtroller.ReqZqZYhCx_908();//刷新金额
            } else if (mYhywFlag.equals("TM_DYHYZZZ")) {
                mV2JyZqZYhViewCtroller.ReqZqzyhCxDzj_922();//刷新可取资金
            }
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(1106);//委托编号：也叫流水号
                tdxMessageBox("转账已报，流水号:"+strWtbh + "!\r\n请查看转账查询，以确认操作结果");
            }else{
                tdxMessageBox( strRetInfo );
            }
        }

        // After this completion reply the dialog closes, a message is shown, the balance is
        // queried with "0", and all three inputs are cleared.
        if(  strType.equalsIgnoreCase("FLAG_GGQQTRANSFER")  ) {
            mV2JyZqZYhViewCtroller.dissmissDialog();
            tdxMessageBox("转账操作完成！");
            mV2JyZqZYhViewCtroller.reqBalanceQry("0");
            CleanCtrl();
        }
        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * With null data nothing changes, so mYhywFlag stays "" and mBzType stays 0. The currency mode
     * defaults to setting DYHXZBZ (3 if unset); TM_YZZZ uses QQYHBZTYPE (1 if unset) instead. An
     * empty flag becomes TM_Y2ZZZ only after the title check.
     */
    @Override
    public void setBundleData(Bundle data) {
        if (data != null) {
            mYhywFlag = data.getString("DYHYZZZFLAG", "");

            if (mYhywFlag.equals("TM_DYHYZZZ")) {
                mPhoneTobBarTxt = "多银行_证券转银行";
            }

            mBzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "DYHXZBZ", 3);

            if (mYhywFlag.equals("TM_YZZZ") ){
                mBzType = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "QQYHBZTYPE", 1);
            }
            if (mYhywFlag.isEmpty()) {
                mYhywFlag = "TM_Y2ZZZ";
            }
        }
        super.setBundleData(data);
    }

    String getYhywFlag(){
        return mYhywFlag;
    }

    private String mStrCfgKzzjcxFunc;
    @Override
    public void onHqRefresh() {
        //刷新行情过程中
        sendZJcxQry();
    }

    /**
     * TM_Y2ZZZ sends request 104. TM_DYHYZZZ sends 1176 or 1224 when DYHKZZJCX names them, and 922
     * for any other value, including the "" default. Other flags send nothing.
     */
    public  void sendZJcxQry(){
        if (mYhywFlag.equals("TM_Y2ZZZ")) {
            mV2JyZqZYhViewCtroller.ReqJyZqZYhView_104();
        }else if (mYhywFlag.equals("TM_DYHYZZZ")) {
            if (mStrCfgKzzjcxFunc.equals("1176")) {
                mV2JyZqZYhViewCtroller.ReqKzzjcx_1176();
            } else if (mStrCfgKzzjcxFunc.equals("1224")) {
                mV2JyZqZYhViewCtroller.ReqYecx_1224();
            } else {
                mV2JyZqZYhViewCtroller.ReqZqzyhCxDzj_922();//刷新可取资金
            }
        }
    }

    /**
     * Null or empty input is shown as "0"; the null check allows a call before InitView has
     * created the field.
     */
    void setKzzjTxt(String kzzj ){
        if( TextUtils.isEmpty( kzzj ) ) {
            kzzj = "0";
        }
        if( mEditZdkz != null ) {
            mEditZdkz.setText(kzzj);
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
        if( mbMsgCancel)
            new JyFuncManage( mContext ).ProcessJyAction("TM_Y2ZZZ", null, null);
    }


    /**
     * All three edit fields must exist, so this works only after InitView.
     */
    protected void CleanCtrl()
    {
        mEditYhmm.setText("");
        mEditZjmm.setText("");
        mEditZzje.setText("");
    }

    /**
     * Enter in the fund password field moves focus to the bank password, or to the amount when the
     * bank password row was collapsed to height 0. Enter in the bank password field moves to the
     * amount. Other ids go to the base view.
     */
    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {

        switch (nEditId)
        {
            case UIJYZ2YVIEW_EDITZJMM:
                if (LP_Yhmm.height == 0)
                    mEditZzje.requestFocus();
                else
                    mEditYhmm.requestFocus();
                break;
            case UIJYZ2YVIEW_EDITYHMM:
                mEditZzje.requestFocus();
                break;
            default:
                super.ProcessKeyBoardEnter(nEditId);
                break;
        }
    }

    /**
     * Passes the last visibility code, -1 if the listener has not fired yet, so the controller
     * knows which passwords were asked for.
     */
    private void ProcessBtnOk() {
        if (mV2JyZqZYhViewCtroller != null) {
            mV2JyZqZYhViewCtroller.onBtnOkClick(mPdZqZYhSrCw);
        }
    }

    /**
     * TM_Y2ZZZ or an empty flag queries with 908 and TM_DYHYZZZ with 922; TM_YZZZ sends nothing
     * here.
     */
    private void setCxyhXy( ){

        if(mYhywFlag.equals("TM_Y2ZZZ")||mYhywFlag.length() < 1) {
            mV2JyZqZYhViewCtroller.ReqZqZYhCx_908();
        }else if (mYhywFlag.equals("TM_DYHYZZZ")) {
            mV2JyZqZYhViewCtroller.ReqZqzyhCxDzj_922();
        }
    }

    /**
     * Maps a currency code to a choose-view position: "0" to 1, "2" to 2, "1" to 3. Any other code
     * is ignored.
     */
    public void setBzByFlag(String bzFlag){
        if (bzFlag.equals("0")){
            mChooseBzView.processClick(1);
        }else if (bzFlag.equals("2")){
            mChooseBzView.processClick(2);
        } else if(bzFlag.equals("1")){
            mChooseBzView.processClick(3);
        }
    }

    /**
     * "0" gives a yuan suffix, "1" US dollars, "2" Hong Kong dollars, and anything else "". The
     * leading space separates the unit from the number.
     */
    String getBzUnit(String szBz){
        String szUnit = "";
        if(szBz.equals("0"))
            szUnit = " 元";
        if(szBz.equals("1"))
            szUnit = " 美元";
        if(szBz.equals("2"))
            szUnit = " 港元";
        return szUnit;
    }


    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public  void setLockJy(Boolean lock){
        mbLockJy = lock;
    }

    /**
     * Callback the controller uses to report which password rows to show, with codes 0 to 3 as
     * handled in InitView.
     */
    public interface ZqZYhViewListener{
        void onZqZYhViewListener(int visible);
    }


}
