/*
 * Builds a popup list of trade accounts for one host type and acts on the row the user taps.
 * initAccountInfo reads the saved user records and checks each one for a live trading session. A
 * record becomes one row per fund account when its session has some, and otherwise a single row.
 * getItemView renders each row from mTradeInfoList, so initAccountInfo must run before the list is
 * counted or drawn. processItemClick either switches the current session and fund account or opens
 * the login view, and it stores the tapped row in mCurTradeInfo. getXyJyFlag and the icon code
 * both read that row's credit flag, choosing it through mQsCfgXyFlag.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxUtil.TradeAccountProtection;

import java.util.ArrayList;
import java.util.List;

public class UiJyHkSwitchAccPopWindow extends UIJySwitchAccPopWindow {

    /**
     * One popup row. The defaults are an empty szZjzh and a cXyJyFlag of -1, and a row that keeps
     * them is drawn with the "jylx_gg" icon.
     */
    static class TradeInfo{
        String szZjzh = "";
        int cXyJyFlag = -1;
        String szKhmc = "";
        /**
         * Set only when the fund account object is the same instance as the session's
         * mCurZjzhInfo, so it marks the row that gets the check image.
         */
        boolean isCurZjzh = false;
        /**
         * The user-level credit flag. It is used instead of the per-account cXyJyFlag only when
         * mQsCfgXyFlag is 1.
         */
        int mUserXyJyFlag = -1;

        tdxUserRecored.UserInfo userRecord;

        /**
         * Used for records without a live session or without a fund account list, so every other
         * field keeps its default.
         */
        TradeInfo(tdxUserRecored.UserInfo UserRecord){
            userRecord = UserRecord;
        }

        TradeInfo(tdxUserRecored.UserInfo UserRecord, String Zjzh, int XyJyFlag, String khmc, int nUserXyJyFlag){
            userRecord = UserRecord;
            szZjzh = Zjzh;
            cXyJyFlag = XyJyFlag;
            szKhmc = khmc;
            mUserXyJyFlag = nUserXyJyFlag;
        }
    }

    private List<TradeInfo> mTradeInfoList;
    /**
     * The row last passed to processItemClick, read later by getXyJyFlag; it stays null until the
     * first tap.
     */
    private TradeInfo mCurTradeInfo;

    /**
     * Read once in the constructor, so a change to the configuration only shows in a newly built
     * popup.
     */
    private int mQsCfgXyFlag = 0;//券商配置项JYACCPOPXYFLAG(1-按用户信用类别显示)

    public UiJyHkSwitchAccPopWindow(Context context, int hostType) {
        super(context, hostType);
        // Row height in scaled units, shared by every row cell and by getListHeight.
        mHeight = appFuncs.GetValueByVRate(70);
        mQsCfgXyFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxAppFuncs.getInstance().GetCurQsID(),"JYACCPOPXYFLAG",0);
    }

    @Override
    protected View getItemView(final int index) {
        // The row is laid out left to right as credit icon, name column, account column and state
        // cell.
        TradeInfo _tradeInfo = mTradeInfoList.get(index);
        final LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundColor(mBackColor);

        LinearLayout.LayoutParams lp1;
        lp1 = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(40), mHeight);
        lp1.leftMargin = (appFuncs.GetValueByVRate(10));
        lp1.gravity = Gravity.CENTER_VERTICAL;
        ImageView mbkIcon = new ImageView(mContext);
        Drawable drawable = appFuncs.GetResDrawable(getPicName(_tradeInfo.cXyJyFlag));
        // Mirrors getXyJyFlag: with the option set to 1 the icon follows the user-level flag
        // rather than the per-account one.
        if(mQsCfgXyFlag == 1){
            drawable = appFuncs.GetResDrawable(getPicName(_tradeInfo.mUserXyJyFlag));
        }
        mbkIcon.setImageDrawable(drawable);
        ll.addView(mbkIcon, lp1);

        lp1 = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(50), mHeight);
        lp1.leftMargin = (appFuncs.GetValueByVRate(15));
        lp1.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout layout2 = new LinearLayout(mContext);
        layout2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lp2;
        lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,0);
        lp2.weight = 1;
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        tdxTextView mbk = new tdxTextView(mContext,1);
        mbk.SetPadding(0,0,0,0);
        mbk.setText("姓  名");
        mbk.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mbk.setTextSize(mTxtSize);
        layout2.addView(mbk, lp2);

        LinearLayout.LayoutParams lp3;
        lp3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,0);
        lp3.weight = 1;
        lp3.gravity = Gravity.CENTER_HORIZONTAL;
        tdxTextView mbkAssets = new tdxTextView(mContext,1);
        mbkAssets.setTextSize(mTxtSize);
        mbkAssets.SetPadding(0,0,0,0);
        // The name value starts masked, and only the logged-in branch below replaces it with the
        // shortened customer name.
        mbkAssets.setText("***");
        mbkAssets.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        layout2.addView(mbkAssets,lp3);
        ll.addView(layout2, lp1);

        //账号信息
        lp2 = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(250), LayoutParams.FILL_PARENT);
        LinearLayout accountInfoLayout = new LinearLayout(mContext);
        accountInfoLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams khhLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        khhLayoutParam.leftMargin = (appFuncs.GetValueByVRate(20));
        khhLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        khhLayoutParam.weight = 1;

        LinearLayout.LayoutParams zjzhLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        zjzhLayoutParam.leftMargin = (appFuncs.GetValueByVRate(20));
        zjzhLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        zjzhLayoutParam.weight = 1;

        //客户号layout
        LinearLayout khhLayout = new LinearLayout(mContext);
        khhLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams khhLableLayoutParam = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(100), LayoutParams.FILL_PARENT);
        khhLableLayoutParam.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams khhAccLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        khhAccLayoutParam.gravity = Gravity.CENTER_VERTICAL;
        khhAccLayoutParam.leftMargin = appFuncs.GetValueByVRate(10);

        tdxTextView khhlableView = new tdxTextView(mContext,1);
        khhlableView.setText("客  户  号:");
        khhlableView.SetPadding(0,0,0,0);
        khhlableView.setTextSize(mTxtSize);
        khhlableView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        khhLayout.addView(khhlableView,khhLableLayoutParam);

        tdxTextView khhTextView = new tdxTextView(mContext,1);
        khhTextView.setTextSize(mTxtSize);
        khhTextView.SetPadding(0,0,0,0);
        // The customer number comes from the saved record and is passed through
        // TradeAccountProtection before display.
        khhTextView.setText(TradeAccountProtection.getInstance(mContext).getProtectedAccount(_tradeInfo.userRecord.szKhh));
        khhTextView.setGravity(Gravity.CENTER_VERTICAL);

        khhLayout.addView(khhTextView,khhAccLayoutParam);

        //资金账号layout
        LinearLayout zjzhLayout = new LinearLayout(mContext);
        zjzhLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams zjzhLableLayoutParam = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(100), LayoutParams.FILL_PARENT);
        zjzhLableLayoutParam.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams zjzhLayoutParam1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        zjzhLayoutParam1.leftMargin = appFuncs.GetValueByVRate(10);
        zjzhLayoutParam1.gravity = Gravity.CENTER_VERTICAL;
        //资金账号
        tdxTextView zjzhlableView = new tdxTextView(mContext,1);
        zjzhlableView.setText("资金账号:");
        zjzhlableView.SetPadding(0,0,0,0);
        zjzhlableView.setTextSize(mTxtSize);
        zjzhlableView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        zjzhLayout.addView(zjzhlableView, zjzhLableLayoutParam);

        tdxTextView zjzhTextView = new tdxTextView(mContext,1);
        zjzhTextView.setTextSize(mTxtSize);
        zjzhTextView.SetPadding(0,0,0,0);
        zjzhTextView.setGravity(Gravity.CENTER_VERTICAL);
        zjzhLayout.addView(zjzhTextView, zjzhLayoutParam1);

        accountInfoLayout.addView(khhLayout,khhLayoutParam);
        accountInfoLayout.addView(zjzhLayout,zjzhLayoutParam);

        ll.addView(accountInfoLayout, lp2);

        //状态图片
        lp2 = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(60), mHeight);
        lp2.leftMargin = (appFuncs.GetValueByVRate(20));
        lp2.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView stateImg = new tdxTextView(mContext,1);
        stateImg.setGravity(Gravity.CENTER_VERTICAL);
        // A row counts as not logged in only when it has no fund account and its session is
        // missing. A logged-in record with an empty fund account list also has an empty szZjzh,
        // but isLogin is true, so it takes the else branch.
        if (_tradeInfo.szZjzh.isEmpty() && !isLogin(_tradeInfo.userRecord)){
            stateImg.SetPadding(0,0,0,0);
            stateImg.setText(appFuncs.ConvertJT2FT("未登录"));
            stateImg.setTextSize(appFuncs.GetFontSize1080(40));
            stateImg.setTextColor(mUnloginColor);

            mbk.setTextColor(mUnloginColor);
            mbkAssets.setTextColor(mUnloginColor);
            khhTextView.setTextColor(mUnloginColor);
            khhlableView.setTextColor(mUnloginColor);
            // Hides the name column and the fund account line, so a row that is not logged in
            // shows only the customer number line in the unlogged colour.
            layout2.setVisibility(View.GONE);
            zjzhLayout.setVisibility(View.GONE);

            // For records whose nDllx is 8 the single visible line is relabelled with the fund
            // account label.
            if(_tradeInfo.userRecord != null && _tradeInfo.userRecord.nDllx == 8){
                khhlableView.setText("资金账号:");
            }
        }
        else{
            // Shrinks the state cell to a square so it can hold the check image rather than the
            // text label.
            lp2.height = appFuncs.GetValueByVRate(40);
            lp2.width = appFuncs.GetValueByVRate(40);
            lp2.leftMargin = (appFuncs.GetValueByVRate(20));

            String szCursession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            // The check image needs two things: the row's session must be the current session, and
            // the row must be that session's current fund account. Rows of other sessions never
            // show it.
            if (TextUtils.equals(szCursession, getSession(_tradeInfo.userRecord))) {
                if (_tradeInfo.isCurZjzh)
                    stateImg.setBackgroundDrawable(appFuncs.GetResDrawable("img_check"));
            }

            mbk.setTextColor(mLoginedColor);
            mbkAssets.setTextColor(mLoginedColor);
            khhTextView.setTextColor(mLoginedColor);
            khhlableView.setTextColor(mLoginedColor);
            zjzhlableView.setTextColor(mLoginedColor);
            zjzhTextView.setTextColor(mLoginedColor);

            String szkhmc = _tradeInfo.szKhmc;
            // Keeps only the first character and appends two asterisks, so a three-character name
            // becomes its first character plus "**". A null or empty name is shown as is.
            if (szkhmc != null && szkhmc.length() >= 1)
                szkhmc = szkhmc.substring(0,1)+"**";
            mbkAssets.setText(szkhmc);
            zjzhTextView.setText(TradeAccountProtection.getInstance(mContext).getProtectedAccount(_tradeInfo.szZjzh));
            layout2.setVisibility(View.VISIBLE);
            // A logged-in record without fund accounts hides the second line. Its label is changed
            // only when the configuration option is 1 and nDllx is 8.
            if(_tradeInfo.szZjzh.isEmpty()){
                if(mQsCfgXyFlag == 1 && _tradeInfo.userRecord != null && _tradeInfo.userRecord.nDllx == 8){
                    khhlableView.setText("资金账号:");
                }
                zjzhLayout.setVisibility(View.GONE);
            }
            else{
                zjzhLayout.setVisibility(View.VISIBLE);
            }
        }
        ll.addView(stateImg, lp2);
        return ll;
    }

    /**
     * Builds the same session key as getSession and initAccountInfo and treats the record as
     * logged in exactly when session info exists for that key.
     */
    private boolean isLogin(tdxUserRecored.UserInfo userinfo){
        String session = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(userinfo.szDlzh, userinfo.nQsid, userinfo.nDlyybid,mHostType);
        tdxV2JyUserInfo JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(session);
        if(JyUserInfo != null)
            return true;
        return false;
    }

    @Override
    protected void initAccountInfo() {
        // The list is rebuilt from scratch on each call, and the records are reloaded, so rows
        // always reflect the current sessions.
        mTradeInfoList = new ArrayList<>();
        tdxUserRecored mtdxUserRecord = new tdxUserRecored();
        {
            mtdxUserRecord.LoadTdxUserRecored();
            ArrayList<tdxUserRecored.UserInfo> mUserInfoArrayList = mtdxUserRecord.GetUserRecoredListByHostType(appFuncs.GetCurQsID(), mHostType);
            // Each record adds rows in one of three ways. A session with a non-empty list adds one
            // row per fund account. A session with an empty list adds one row with an empty
            // account and flag 0. A missing session or null list adds a bare row. For example, one
            // logged-in record with three fund accounts plus one record without a session gives
            // four rows.
            if (mUserInfoArrayList != null) {
                for (tdxUserRecored.UserInfo userinfo : mUserInfoArrayList) {
                    String session = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(userinfo.szDlzh, userinfo.nQsid, userinfo.nDlyybid,mHostType);
                    tdxV2JyUserInfo JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(session);
                    if(JyUserInfo != null && JyUserInfo.mListZjzhInfo != null){
                        if(JyUserInfo.mListZjzhInfo.size() > 0){
                            for(tdxV2JyUserInfo.JyZjzhInfo zjzhinfo:JyUserInfo.mListZjzhInfo){
                                // Every row of the same session carries that session's customer
                                // name and user-level credit flag.
                                TradeInfo tradeInfo = new TradeInfo(userinfo,zjzhinfo.szZjzh,zjzhinfo.cXyJyFlag,JyUserInfo.mstrKhmc, JyUserInfo.cXyJyFlag);
                                if(zjzhinfo == JyUserInfo.mCurZjzhInfo){
                                    tradeInfo.isCurZjzh = true;
                                }
                                mTradeInfoList.add(tradeInfo);
                            }
                        }
                        else{
                            mTradeInfoList.add(new TradeInfo(userinfo,"",0,JyUserInfo.mstrKhmc,JyUserInfo.cXyJyFlag));
                        }
                    }
                    else{
                        mTradeInfoList.add(new TradeInfo(userinfo));
                    }
                }
            }
        }
    }

    @Override
    protected int getListCount() {
        return mTradeInfoList.size();
    }

    @Override
    int getListHeight() {
        // The visible height is capped at three rows: five rows give 3 times mHeight, and two rows
        // give 2 times mHeight.
        return mTradeInfoList.size() > 3? mHeight*3:mTradeInfoList.size()*mHeight;
    }

    /**
     * Session key built from login account, broker id, branch id and this popup's host type.
     */
    private String getSession(tdxUserRecored.UserInfo userInfo){
        return tdxJyInfo.mTdxJyInfoMan.CreateSessionName(userInfo.szDlzh, userInfo.nQsid, userInfo.nDlyybid,mHostType);
    }

    @Override
    void processItemClick(int index) {
        mCurTradeInfo = mTradeInfoList.get(index);
        // With a live session, the tap switches to that session or fund account. Without one, it
        // opens the login view for the record.
        if(mCurTradeInfo != null && tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(getSession(mCurTradeInfo.userRecord)) != null) {
            String session = getSession(mCurTradeInfo.userRecord);
            if (!TextUtils.equals(session, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName())) {
                // Setting mOptionFlag to 1 records that the tap changed the session or fund
                // account.
                mOptionFlag = 1;
                // The session must be switched before GetCurJyUserInfo below, so that the fund
                // account is set on the tapped record's session.
                tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(session);
            }
            if (!mCurTradeInfo.isCurZjzh) {
                mOptionFlag = 1;
                // Rows with an empty fund account that are not already current also reach this
                // call, with an empty string.
                tdxV2JyUserInfo JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (JyUserInfo != null)
                    JyUserInfo.SetCurZzhInfo(mCurTradeInfo.szZjzh);
            }
            dismissPopview();
            // After dismissing the popup, the current view's tdxActivity is called so that it can
            // redraw for the new session or account.
            if (appFuncs.GetViewManage().GetCurView() != null)
                appFuncs.GetViewManage().GetCurView().tdxActivity();
        } else {
            // mCurUserInfo is stored before openLoginView is called, so the inherited login flow
            // receives the record that was tapped.
            mCurUserInfo = mCurTradeInfo.userRecord;
            openLoginView(mCurTradeInfo.userRecord);
            dismissPopview();
        }
    }

    @Override
    int getXyJyFlag() {
        if(mCurTradeInfo != null)
            return mQsCfgXyFlag == 1?mCurTradeInfo.mUserXyJyFlag:mCurTradeInfo.cXyJyFlag;
        return super.getXyJyFlag();
    }

    @Override
    String getPicName(int xyJyFlag) {
        if(xyJyFlag == -1)
            return "jylx_gg";
        return super.getPicName(xyJyFlag);
    }
}
