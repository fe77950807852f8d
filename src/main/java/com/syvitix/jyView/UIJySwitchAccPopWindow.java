/*
 * Builds and shows a bottom-anchored popup that lists saved and currently logged-in accounts for
 * one host type, then lets the user switch session, log in to a listed account, add a new one, or
 * exit all accounts. The constructor gathers and orders the account list once, and showPopWindow
 * later builds the view from it. PopWindowAdapter reads mUserListByHost by position, and
 * processItemClick uses the same index. When the popup closes, the dismiss listener turns the
 * mbActionLogin, mOptionFlag and mCurUserInfo fields into a JSON string for
 * SwitchPopDismissListener. The static isOpened flag is shared by all instances.
 */
package com.syvitix.jyView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxViewMsgBoxUtil;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxUtil.JyGlUserInfo;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.TradeAccountProtection;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UIJySwitchAccPopWindow {

    protected Context mContext;
    protected int mBackColor;
    int mUnloginColor;
    int mLoginedColor;

    float mTxtSize;
    private PopupWindow mPopupWindow;
    int mHostType = 0;
    int mHeight;

    private int mDivideColor;
    private int mClickColor;

    private SwitchPopDismissListener mDismissListener;

    /**
     * Ordered account rows shown in the popup; a ListView position maps directly to an index here
     * in getItemView and processItemClick.
     */
    private ArrayList<tdxUserRecored.UserInfo> mUserListByHost;
    /**
     * Session names gathered while building the list and used only to skip duplicates;
     * initAccountInfo clears it at the end.
     */
    private List<String> mSessionList;
    /**
     * Session current when the list was built; the check mark and the "already current" test in
     * processItemClick compare against this snapshot.
     */
    private String mszCurSession = "";
    /**
     * Set only by openLoginView in dialog login mode; it makes the dismiss callback emit login
     * parameters as JSON instead of calling loginJy directly.
     */
    private boolean mbActionLogin = false;
    /**
     * Becomes 1 after a session switch or exit-all; on dismiss it makes the listener receive a
     * summary of the current user.
     */
    int mOptionFlag = 0;
    /**
     * Maximum rows the list grows to before it must scroll; see getListHeight.
     */
    static final int mItemNum = 3;
    /**
     * Assigned only when a row that is not logged in is tapped; null on dismiss means the
     * add-new-account path.
     */
    tdxUserRecored.UserInfo mCurUserInfo;
    tdxAppFuncs appFuncs = tdxAppFuncs.getInstance();
    private tdxColorSetV2 colorSet = tdxColorSetV2.getInstance();

    /**
     * Read once per instance; a config value of 1 defers login to the dismiss listener instead of
     * calling loginJy.
     */
    private boolean mbDialogLoginMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE", 0) == 1;
    private static final int DIALOGID_QUIT = 1;
    /**
     * mDivideColor and mClickColor are first taken from the repay-form colors, but loadXtColorSet
     * runs last and overwrites mDivideColor, so only mClickColor keeps the repay-form value. The
     * list is built here, so it reflects account state at construction, not at show time.
     */
    public UIJySwitchAccPopWindow(Context context, int hostType) {
        mContext = context;
        mDivideColor = colorSet.GetRepayFormColor("DivideColor");
        mClickColor = colorSet.GetRepayFormColor("ClickColor");
        mHeight = appFuncs.GetValueByVRate(50f);
        mHostType = hostType;
        initAccountInfo();
        loadXtColorSet();
    }
    /**
     * Overrides the divider color set in the constructor; mTxtSize is the row text size scaled
     * from a 1080-based value.
     */
    private void loadXtColorSet() {
        mBackColor = colorSet.GetSwitchAccountColor("BackColor");
        mDivideColor = colorSet.GetSwitchAccountColor("DivideColor");
        mUnloginColor = colorSet.GetSwitchAccountColor("TxtColor");
        mLoginedColor = colorSet.GetSwitchAccountColor("NameColor");
        mTxtSize = appFuncs.GetFontSize1080(40f);
    }
    /**
     * Builds mUserListByHost from up to three sources and reorders it so logged-in and current
     * accounts come first. Duplicates are detected by comparing getSession names.
     */
    protected void initAccountInfo(){
        mUserListByHost = new ArrayList<tdxUserRecored.UserInfo>();
        mSessionList = new ArrayList<String>();
        mszCurSession = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(mHostType);
        // In account-management mode 1, the JyGl user entries whose mJylx matches the host type
        // come first, and local records are merged only for merged accounts; otherwise only local
        // records are used.
        if (AccountManageUtil.getZhGLMode()==1) {
            ArrayList<JyGlUserInfo> UserList = appFuncs.GetRootView().GetJyGlUserList();
            if (UserList != null) {
                for (JyGlUserInfo item : UserList) {
                    if(item.mJylx == mHostType) {
                        tdxUserRecored.UserInfo info = new tdxUserRecored.UserInfo();
                        info.szDlzh = item.mszDlzh;
                        info.nDlyybid = item.mYybid;
                        info.nQsid = item.mQsid;
                        info.szKhh = item.mszKhh;
                        info.nDlfs = item.mJylx;
                        info.nDllx = item.mZhlb;
                        mUserListByHost.add(info);
                        // The session is recorded so a later local record for the same account is
                        // not added twice.
                        mSessionList.add(getSession(info));
                    }
                }
            }
            if(AccountManageUtil.isMergeAccount()) {
                getLocalRecord();
            }
        }else {
            getLocalRecord();
        }
        // Logged-in accounts are added after the stored ones, and each one is then moved to index
        // 0. With logged-in A then B, the list ends as [B, A, ...], so the last one processed is
        // shown first.
        if (AccountManageUtil.getZhGLMode()==1) {
            ArrayList<tdxV2JyUserInfo> userList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(mHostType);
            if (userList != null) {
                for (tdxV2JyUserInfo userInfo : userList) {
                    tdxUserRecored.UserInfo info = tdxUserRecored.CreateUserInfo();
                    info.nQsid = userInfo.mQsid;
                    info.nDlyybid = userInfo.mVirtualYybId;
                    info.nDlfs = userInfo.mHostType;
                    info.szDlzh = userInfo.mstrDlzh;
                    info.szKhh = userInfo.mstrTdxId;
                    if(!mSessionList.contains(getSession(info))){
                        mUserListByHost.add(info);
                    }
                    // 新增账户，将已登录账号放在第一位显示
                    for (int i = 0; i < mUserListByHost.size(); i++) {
                        tdxUserRecored.UserInfo userHostInfo = mUserListByHost.get(i);
                        if(getSession(userHostInfo).equals(getSession(info))){
                            tdxUserRecored.UserInfo deleteUserHostInfo = mUserListByHost.remove(i);
                            mUserListByHost.add(0,deleteUserHostInfo);
                            break;
                        }
                    }
                }
            }
        }
        // Last step: the entry for the current session name is moved to index 0. The i != 0 test
        // skips a move when it is already first, and an empty current session name moves nothing.
        for (int i = 0; i < mUserListByHost.size(); i++) {
            tdxUserRecored.UserInfo userHostInfo = mUserListByHost.get(i);
            if(!TextUtils.isEmpty(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName()) && userHostInfo != null && getSession(userHostInfo).equals(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName()) && i != 0){
                tdxUserRecored.UserInfo deleteUserHostInfo = mUserListByHost.remove(i);
                mUserListByHost.add(0, deleteUserHostInfo);
                break;
            }
        }
        // The session list is only needed for de-duplication while building, so it is emptied
        // here.
        mSessionList.clear();
    }
    /**
     * Merges saved login records into mUserListByHost so they take positions 0..n-1 in record
     * order, ahead of entries added earlier. Example: list [G1] and records [R1, R2]: R1 is
     * appended then moved to 0, giving [R1, G1]; R2 is appended then moved to 1, giving [R1, R2,
     * G1].
     */
    private void getLocalRecord() {
        tdxUserRecored mtdxUserRecord = new tdxUserRecored();
        mtdxUserRecord.LoadTdxUserRecored();
        ArrayList<tdxUserRecored.UserInfo> userRecords = mtdxUserRecord.GetUserRecoredListByHostType(appFuncs.GetCurQsID(), mHostType);
        // In the multi-Qs version this second lookup replaces the first, passing -1 instead of the
        // current Qs id.
        if (tdxAppFuncs.getInstance().isJyMushQsVersion()) {
            userRecords = mtdxUserRecord.GetUserRecoredListByHostType(-1, mHostType);
        }
        int index = 0;
        if (userRecords != null) {
            for (tdxUserRecored.UserInfo userInfo : userRecords) {
                String session = getSession(userInfo);
                // A record whose session is already listed is not added, but the loop below still
                // moves the existing entry to the current index.
                if (!mSessionList.contains(session)) {
                    mUserListByHost.add(userInfo);
                    mSessionList.add(session);
                }
                // 按记录顺序排列账号
                for (int i = 0; i < mUserListByHost.size(); i++) {
                    tdxUserRecored.UserInfo userHostInfo = mUserListByHost.get(i);
                    if(getSession(userHostInfo).equals(session)){
                        tdxUserRecored.UserInfo deleteUserHostInfo = mUserListByHost.remove(i);
                        mUserListByHost.add(index,deleteUserHostInfo);
                        break;
                    }
                }
                // index advances once per record, including records that were duplicates.
                index ++;
            }
        }
    }
    /**
     * Session name built from szDlzh, nQsid, nDlyybid and nDlfs; two entries with equal names
     * count as the same account throughout this class.
     */
    private String getSession(tdxUserRecored.UserInfo info) {
        return tdxJyInfo.mTdxJyInfoMan.CreateSessionName(info.szDlzh, info.nQsid, info.nDlyybid, info.nDlfs);
    }

    /**
     * Returns a full-size RelativeLayout whose only child, a vertical LinearLayout, is pinned to
     * the bottom. It holds the title, a divider, the account list, a divider, the two-button
     * option row, and the cancel button, in that order.
     */
    private View initView(Context context) {
        int nLeftMargin = (int) (15 * appFuncs.GetHRate());
        int nTopMargin = (int) (10 * appFuncs.GetHRate());
        int nTitleColor = colorSet.GetSwitchAccountColor("TitleTxtColor");
        // A stroke width of 0 means the stroke calls below draw no visible border.
        int strokeWidth = 0;
        int nonListItemHeight = appFuncs.GetValueByVRate(50f);
        RelativeLayout mLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams lp_pop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_pop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_pop.setMargins(nLeftMargin, 0, nLeftMargin, 0);
        LinearLayout popLayout = new LinearLayout(context);
        popLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(popLayout, lp_pop);

        int rad = appFuncs.GetValueByVRate(8f);
        int strokeColor = mDivideColor;
        // GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the title rounds only its top corners and the option row (radArrOp) only
        // its bottom corners.
        float radArrTitle[] = new float[]{rad, rad, rad, rad, 0, 0, 0, 0};
        float radArrOp[] = new float[]{0, 0, 0, 0, rad, rad, rad, rad};
        GradientDrawable titleDrawable = new GradientDrawable();
        titleDrawable.setColor(mBackColor);
        titleDrawable.setCornerRadii(radArrTitle);
        titleDrawable.setStroke(strokeWidth, strokeColor);
        GradientDrawable optionDrawable = new GradientDrawable();
        optionDrawable.setColor(mBackColor);
        optionDrawable.setCornerRadii(radArrOp);
        optionDrawable.setStroke(strokeWidth, strokeColor);
        GradientDrawable cancelDrawable = new GradientDrawable();
        cancelDrawable.setColor(mBackColor);
        cancelDrawable.setCornerRadius(rad);
        cancelDrawable.setStroke(strokeWidth, strokeColor);

        //标题控件
        LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nonListItemHeight);
        tdxTextView mTitleTV = new tdxTextView(mContext, 1);
        mTitleTV.setText(appFuncs.ConvertJT2FT("切换账户"));
        mTitleTV.setTextColor(nTitleColor);
        mTitleTV.setBackgroundDrawable(titleDrawable);
        mTitleTV.setTextSize(appFuncs.GetFontSize1080(45));
        popLayout.addView(mTitleTV, lp_title);

        // One-pixel-high divider; the same params object is passed to both dividers.
        LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        popLayout.addView(getDivider(), lp_divider);

        //账号列表
        LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getListHeight());
        PopWindowAdapter mAdapter = new PopWindowAdapter();
        ListView mListView = new ListView(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        mListView.setDividerHeight(1);
        // The selector shows mClickColor while a row is pressed.
        mListView.setSelector(tdxStaticFuns.getBkgDrawable(new ColorDrawable(Color.WHITE), new ColorDrawable(mClickColor)));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                processItemClick(position);
            }
        });
        popLayout.addView(mListView, lp_list);

        popLayout.addView(getDivider(), lp_divider);

        //选项控件
        LinearLayout.LayoutParams lp_option = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nonListItemHeight);
        LinearLayout optionLayout = new LinearLayout(mContext);
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionLayout.setBackgroundDrawable(optionDrawable);

        // Zero width with weight 1 makes the add and quit buttons split the row equally; both
        // share lp_add.
        LinearLayout.LayoutParams lp_add = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_add.weight = 1;
        tdxTextView addAccountTV = new tdxTextView(mContext, 1);
        addAccountTV.setGravity(Gravity.CENTER);
        addAccountTV.SetCommboxFlag(true);
        Drawable drawable = appFuncs.GetResDrawable("img_switchacc_add");
        drawable.setBounds(0, 0, appFuncs.GetValueByVRate(30f), appFuncs.GetValueByVRate(30f));
        addAccountTV.SetPadding(appFuncs.GetValueByVRate(35f),0,appFuncs.GetValueByVRate(35f),0);
        addAccountTV.setCompoundDrawables(drawable, null, null, null);
        addAccountTV.setText(appFuncs.ConvertJT2FT("添加新账户"));
        addAccountTV.setTextColor(nTitleColor);
        addAccountTV.setTextSize(appFuncs.GetFontSize1080(45));
        // dismissPopview only starts the slide-out, and dismissal happens when the animation ends.
        // So openLoginView has already set mbActionLogin (in dialog mode) before onDismiss reads
        // it.
        addAccountTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopview();
                openLoginView(null);
            }
        });
        tdxTextView quitAccTV = new tdxTextView(mContext, 1);
        quitAccTV.setGravity(Gravity.CENTER);
        quitAccTV.SetCommboxFlag(true);
        quitAccTV.setTextSize(appFuncs.GetFontSize1080(45));
        quitAccTV.setTextColor(nTitleColor);
        quitAccTV.setText(appFuncs.ConvertJT2FT("退出所有账户"));
        quitAccTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login-state string of "0" only shows a toast; any other value asks for
                // confirmation first.
                if(tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(mHostType).equals("0")) {
                    Toast.makeText(mContext, "您还没有登录", Toast.LENGTH_SHORT).show();
                } else {
                    tdxViewMsgBoxUtil.getInstance().tdxMessageBox(mContext, tdxAppFuncs.getInstance().GetRootView(), DIALOGID_QUIT, "提示", "确定要退出所有登录账户？", "确定", "取消", new UIDialogBase.tdxDialogClickListener() {
                        @Override
                        public void OnClickBtn(int nBtnId) {
                            // Button id 1 is the confirm button; only then are all accounts
                            // exited, mOptionFlag set for the dismiss callback, the popup closed
                            // and the current view refreshed via tdxActivity.
                            if (nBtnId == 1) {
                                tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
                                mOptionFlag = 1;
                                dismissPopview();
                                if (appFuncs.GetViewManage().GetCurView() != null) {
                                    appFuncs.GetViewManage().GetCurView().tdxActivity();
                                }
                            }
                        }
                    });
                }
            }
        });
        optionLayout.addView(addAccountTV, lp_add);
        optionLayout.addView(quitAccTV, lp_add);
        popLayout.addView(optionLayout, lp_option);

        //取消控件
        LinearLayout.LayoutParams lp_cancel = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nonListItemHeight);
        // Top and bottom margins separate the cancel button from the option row and the screen
        // edge.
        lp_cancel.setMargins(0, nTopMargin, 0, nTopMargin);
        tdxTextView mCancelText = new tdxTextView(mContext, 1);
        mCancelText.setTextSize(appFuncs.GetNormalSize() * 0.8f);
        mCancelText.setText(appFuncs.ConvertJT2FT("取 消"));
        mCancelText.setGravity(Gravity.CENTER);
        mCancelText.SetCommboxFlag(true);
        mCancelText.setBackgroundDrawable(cancelDrawable);
        mCancelText.setTextColor(colorSet.GetSwitchAccountColor("CancelTxtColor"));
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissPopview();
            }
        });
        popLayout.addView(mCancelText, lp_cancel);

        return mLayout;
    }
    /**
     * Each call creates a new PopupWindow and a new view tree from the list built in the
     * constructor. The window fills the screen with a half-transparent black background (alpha
     * 0x80), and the content sits at the bottom.
     */
    public void showPopWindow() {
        isOpened = true;
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(initView(mContext));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // On dismiss there are three outcomes: login parameters when mbActionLogin is set, a
        // current-user summary when mOptionFlag is 1, or no callback at all.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpened = false;
                exitView();
                if (mbActionLogin) {
                    JSONObject jsobj = new JSONObject();
                    try {
                        // A remembered row yields its full login fields; otherwise the same keys
                        // as openLoginView's new-account bundle are sent, including loginaction
                        // 17.
                        if(mCurUserInfo != null) {
                            jsobj.put("yhxxdlzh", mCurUserInfo.szDlzh);
                            jsobj.put("yhxxdlfs", mCurUserInfo.nDlfs);
                            jsobj.put("yhxxqsid", mCurUserInfo.nQsid);
                            jsobj.put("yhxxyybid", mCurUserInfo.nDlyybid);
                            jsobj.put("yhxxdllx", mCurUserInfo.nDllx);
                        }else{
                            jsobj.put("yhxxdlfs", mHostType);
                            jsobj.put("yhxxqsid", appFuncs.GetCurQsID());
                            jsobj.put("loginaction", 17);
                        }
                        jsobj.put("Login", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(mDismissListener != null) {
                        mDismissListener.onDismiss(jsobj.toString());
                    }
                }else if (mDismissListener != null && mOptionFlag == 1) {
                    tdxV2JyUserInfo userInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    JSONObject jsobj = new JSONObject();
                    if (userInfo != null) {
                        try {
                            String szKhmc = userInfo.mstrKhmc;
                            // The name is masked to its first character plus "**"; an empty name
                            // becomes "*" and so "***".
                            if(TextUtils.isEmpty(szKhmc)) {
                                szKhmc = "*";
                            }
                            jsobj.put("KHMC", szKhmc.substring(0,1) + "**");
                            String szDlzh;
                            // In XG mode with a current fund-account record, szZjzh is reported
                            // instead of the mstrDlzh value.
                            if(appFuncs.IsXGMode() && userInfo.mCurZjzhInfo != null){
                                szDlzh = userInfo.mCurZjzhInfo.szZjzh;
                            }else{
                                szDlzh = userInfo.mstrDlzh;
                            }
                            jsobj.put("DLZH", TradeAccountProtection.getInstance(mContext).getProtectedAccount(szDlzh));
                            if(appFuncs.IsXGMode()){
                                jsobj.put("XYJYFLAG", getXyJyFlag());
                            }
                            jsobj.put("yhxxqsid", userInfo.mQsid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called even when there is no current user info, in which case the JSON is an
                    // empty object.
                    mDismissListener.onDismiss(jsobj.toString());
                }
            }
        });
        mPopupWindow.setOutsideTouchable(false);

        // Anchors to the current view's show view; otherwise it falls back to the window decor
        // view, which requires mContext to be an Activity.
        View theBaseView = null;
        if (appFuncs.GetViewManage().GetCurView() != null) {
            theBaseView = appFuncs.GetViewManage().GetCurView().GetShowView();
        }
        if (theBaseView == null) {
            theBaseView = ((Activity) mContext).getWindow().getDecorView();
        }
        mPopupWindow.showAtLocation(theBaseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Y moves from 1 (one parent height below) to 0 over 200 ms, so the panel slides up into
        // place.
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        ta.setDuration(200);
        mPopupWindow.getContentView().startAnimation(ta);
    }

    /**
     * Reverse slide from Y 0 to 1; the window is dismissed only in onAnimationEnd, so the dismiss
     * listener runs after the animation. showPopWindow must have run first, since mPopupWindow is
     * used directly.
     */
    void dismissPopview(){
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1);
        ta.setDuration(200);
        mPopupWindow.getContentView().startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                mPopupWindow.dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }
    /**
     * Row count for PopWindowAdapter, equal to the size of the built list.
     */
    protected int getListCount() {
        return mUserListByHost.size();
    }

    /**
     * Builds a new row on every call, without reusing convertView. It holds an icon, an optional
     * name label, the name, the account label, the masked account and a state cell. Logged-in
     * state comes from GetV2JyUserInfoBySession.
     */
    protected View getItemView(int position) {
        tdxUserRecored.UserInfo userInfo = mUserListByHost.get(position);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(mBackColor);

        LinearLayout.LayoutParams lp_icon = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(40f), mHeight);
        lp_icon.leftMargin = appFuncs.GetValueByVRate(10f);
        lp_icon.gravity = Gravity.CENTER_VERTICAL;
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(appFuncs.GetResDrawable(getPicName(userInfo.nDlfs)));
        layout.addView(imageView, lp_icon);

        LinearLayout.LayoutParams lp_nameLabel = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(50f), mHeight);
        lp_nameLabel.leftMargin = appFuncs.GetValueByVRate(15f);
        lp_nameLabel.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView nameLabel = new tdxTextView(mContext, 1);
        nameLabel.SetPadding(0, 0, 0, 0);
        nameLabel.setText("姓名:");
        nameLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        nameLabel.setTextSize(mTxtSize);
        // In the multi-Qs version the name label is left out and nameTV shows the Qs name in a
        // wider cell.
        if(!tdxAppFuncs.getInstance().isJyMushQsVersion()) {
            layout.addView(nameLabel, lp_nameLabel);
        }

        LinearLayout.LayoutParams lp_nameTV = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(60f), mHeight);
        lp_nameTV.leftMargin = 0;
        lp_nameTV.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView nameTV = new tdxTextView(mContext, 1);
        nameTV.setTextSize(mTxtSize);
        nameTV.SetPadding(0, 0, 0, 0);
        nameTV.setText("***");
        nameTV.setGravity(Gravity.CENTER_VERTICAL);
        if(tdxAppFuncs.getInstance().isJyMushQsVersion()) {
            lp_nameTV = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(110f), mHeight);
            lp_nameTV.leftMargin = 0;
            lp_nameTV.gravity = Gravity.CENTER_VERTICAL;
            lp_nameTV.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(10f);
            nameTV.setText(QsID.GetQsNameById(userInfo.nQsid));
        }
        layout.addView(nameTV, lp_nameTV);

        LinearLayout.LayoutParams lp_accLabel = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(50f), mHeight);
        lp_accLabel.leftMargin = 0;
        lp_accLabel.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView accLabel = new tdxTextView(mContext, 1);
        accLabel.setText("账号:");
        accLabel.SetPadding(0, 0, 0, 0);
        accLabel.setTextSize(mTxtSize);
        accLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        layout.addView(accLabel, lp_accLabel);

        LinearLayout.LayoutParams lp_accTV = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(130f), mHeight);
        lp_accTV.leftMargin = 0;
        lp_accTV.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView accountTV = new tdxTextView(mContext, 1);
        accountTV.setTextSize(mTxtSize);
        accountTV.SetPadding(0, 0, 0, 0);
        accountTV.setText(TradeAccountProtection.getInstance(mContext).getProtectedAccount(userInfo.szDlzh));
        accountTV.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(accountTV, lp_accTV);

        LinearLayout.LayoutParams lp_state = new LinearLayout.LayoutParams(appFuncs.GetValueByVRate(60f), mHeight);
        lp_state.leftMargin = appFuncs.GetValueByVRate(20f);
        lp_state.gravity = Gravity.CENTER_VERTICAL;
        tdxTextView stateImg = new tdxTextView(mContext, 1);
        stateImg.setGravity(Gravity.CENTER_VERTICAL);
        // The session here is built with mHostType, while processItemClick uses the row's own
        // nDlfs.
        String szSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(userInfo.szDlzh, userInfo.nQsid, userInfo.nDlyybid,mHostType);
        tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSession);
        // Logged-in row: the state cell becomes a square, and it shows the check image only for
        // the session captured in mszCurSession.
        if (v2JyUserInfo != null) {
            lp_state.height = lp_state.width = appFuncs.GetValueByVRate(40f);
            lp_state.leftMargin = appFuncs.GetValueByVRate(20f);
            if(TextUtils.equals(mszCurSession,szSession)){
                stateImg.setBackgroundDrawable(appFuncs.GetResDrawable("img_check"));
            }
            nameLabel.setTextColor(mLoginedColor);
            nameTV.setTextColor(mLoginedColor);
            accountTV.setTextColor(mLoginedColor);
            accLabel.setTextColor(mLoginedColor);
            if(!tdxAppFuncs.getInstance().isJyMushQsVersion()) {
                String khmc = v2JyUserInfo.mstrKhmc;
                if (TextUtils.isEmpty(khmc)) {
                    khmc = "*";
                }
                String text = khmc.substring(0, 1) + "**";
                nameTV.setText(text);
            }else {
                nameTV.setText(QsID.GetQsNameById(v2JyUserInfo.GetQSID()));
            }

            nameLabel.setVisibility(View.VISIBLE);
            nameTV.setVisibility(View.VISIBLE);
            lp_accLabel.leftMargin = appFuncs.GetValueByVRate(20f);
        } else {
            stateImg.SetPadding(0,0,0,0);
            stateImg.setText(appFuncs.ConvertJT2FT("未登录"));
            stateImg.setTextSize(appFuncs.GetFontSize1080(40));
            stateImg.setTextColor(mUnloginColor);
            nameLabel.setTextColor(mUnloginColor);
            nameTV.setTextColor(mUnloginColor);
            accountTV.setTextColor(mUnloginColor);
            accLabel.setTextColor(mUnloginColor);
            if(!tdxAppFuncs.getInstance().isJyMushQsVersion()) {
                nameLabel.setVisibility(View.GONE);
                nameTV.setVisibility(View.GONE);
            }
            // Changing the params after addView still applies, because the view keeps this same
            // params object for layout.
            lp_accLabel.leftMargin = appFuncs.GetValueByVRate(20f);
        }
        layout.addView(stateImg, lp_state);
        return layout;
    }

    /**
     * Height is rows times mHeight, capped at mItemNum rows: 2 accounts give 2*mHeight, 5 give
     * 3*mHeight, and none gives 0.
     */
    int getListHeight(){
        return mUserListByHost.size() > mItemNum? mHeight *mItemNum: mUserListByHost.size() * mHeight;
    }

    /**
     * Always -1 in this class; only used for the XYJYFLAG key in XG mode.
     */
    int getXyJyFlag(){
        return -1;
    }
    /**
     * A row with no logged-in session remembers the row and opens login; a logged-in row that is
     * not current becomes the current session. Tapping the current account does nothing and leaves
     * the popup open.
     */
    void processItemClick(int position) {
        tdxUserRecored.UserInfo userInfo = mUserListByHost.get(position);
        String szSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(
                userInfo.szDlzh,
                userInfo.nQsid,
                userInfo.nDlyybid,
                userInfo.nDlfs);
        tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSession);
        if(v2JyUserInfo == null) {
            mCurUserInfo = userInfo;
            // openLoginView runs before dismissPopview, so in dialog mode mbActionLogin is set
            // before onDismiss checks it.
            openLoginView(userInfo);
            dismissPopview();
        }else {
            //不是当前账户
            if (!TextUtils.equals(mszCurSession,szSession)) {
                tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(szSession);
                mOptionFlag = 1;
                dismissPopview();
                if (appFuncs.GetViewManage().GetCurView() != null) {
                    appFuncs.GetViewManage().GetCurView().tdxActivity();
                }
            }
        }
    }
    /**
     * Clears any running slide animation from the content view when the window closes.
     */
    private void exitView() {
        if (mPopupWindow != null) {
            mPopupWindow.getContentView().clearAnimation();
        }
    }
    /**
     * Static, so it reports across all instances: true from showPopWindow until any popup is
     * dismissed.
     */
    public static boolean isOpened() {
        return isOpened;
    }

    public void setSwitchPopDismissListener(SwitchPopDismissListener listener){
        mDismissListener = listener;
    }
    private static boolean isOpened = false;
    public interface SwitchPopDismissListener{
        void onDismiss(String jsonResult);
    }

    /**
     * Puts login parameters into a Bundle: a null user means a new account with the host type,
     * current Qs id and loginaction 17. In dialog login mode the Bundle is not used; only
     * mbActionLogin is set, and the dismiss listener rebuilds the same keys as JSON.
     */
    void openLoginView(tdxUserRecored.UserInfo userInfo) {
        Bundle data = new Bundle();
        if (userInfo == null) {
            data.putInt("yhxxdlfs", mHostType);
            data.putInt("yhxxqsid", appFuncs.GetCurQsID());
            data.putInt("loginaction", 17);
        } else {
            data.putString("yhxxdlzh", userInfo.szDlzh);
            data.putInt("yhxxdlfs", userInfo.nDlfs);
            data.putInt("yhxxqsid", userInfo.nQsid);
            data.putInt("yhxxyybid", userInfo.nDlyybid);
            data.putInt("yhxxdllx", userInfo.nDllx);
        }
        if(!mbDialogLoginMode) {
            AccountManageUtil.loginJy(data);
        }else{
            mbActionLogin = true;
        }
    }

    /**
     * A plain view whose background color forms the line; its height comes from the layout params
     * used when it is added.
     */
    private View getDivider(){
        TextView divider = new TextView(mContext);
        divider.setBackgroundColor(mDivideColor);
        return divider;
    }

    /**
     * Supplies row views from the enclosing class; getItem and getItemId return placeholders,
     * because item clicks only use the position.
     */
    public class PopWindowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getListCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position);
        }
    }
     /**
      * Maps a host type to an icon resource name: 1 and 4 have their own icons, while 0 and any
      * other value, such as 2, fall back to "jylx_pt".
      */
     String getPicName(int hostType) {
        String pic;
        if (hostType == 0) {
            pic = "jylx_pt";
        } else if (hostType == 1) {
            pic = "jylx_xy";
        } else if (hostType == 4){
            pic = "jylx_qq";
        }else {
            pic = "jylx_pt";
        }
        return pic;
    }
}
