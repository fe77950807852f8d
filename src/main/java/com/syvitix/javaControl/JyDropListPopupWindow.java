/*
 * Builds a full-screen drop-down over the top bar that lists trading accounts, lets the user
 * switch to one, and offers an "add account" row. The constructor snapshots the account list into
 * mlistDlzhInfo and loads colours. CreateSelectZdPopupWindow must then be called to build the
 * content before the window is shown. The list adapter, the item-click handler and the outside-tap
 * handler all read mlistDlzhInfo and mItemHeight. Picking an entry switches the trade type through
 * tdxJyInfo.mTdxJyInfoMan, updates the top-bar title and dismisses; the dismiss listener then
 * resets the title from the current trade type.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.View.UITdxFrameSecView;
import com.syvitix.javaControlV3.JyLx;
import com.syvitix.jyView.AccountManageUtil;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.TradeAccountProtection;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class JyDropListPopupWindow extends PopupWindow {
    private static final int ID_JYLX = 0x100;
    private static final int ID_ACCOUNT = 0x101;
    private static final int ADDZH_BUTTON = 10;
    private static final int POPUP_DIVIDER = 11;
    private static final int POPUP_LISTVIEW = 12;
    /**
     * Snapshot of account entries built once in the constructor, so later logins or logouts are
     * not reflected until a new instance is created.
     */
    private Context mContext;
    private ArrayList<tdxJyDlZhInfo> mlistDlzhInfo;
    /**
     * Row height of 50 scaled by the vertical rate; the touch interceptor uses the same value to
     * find where the list ends.
     */
    private int mItemHeight;

    /**
     * Colours filled by LoadXtColorSet, from either the account-change colour set or the top-bar
     * colour set.
     */
    private int mTextColor;
    private int mAddTxtColor;
    private int mBackColor;
    private int mDivideColor;
    private int mUnloginTxtColor;


    /**
     * mlistDlzhInfo must exist before CreateJyDlZhInfo appends to it, so the list is created
     * first.
     */
    public JyDropListPopupWindow(Context context) {
        mContext = context;
        mlistDlzhInfo = new ArrayList<tdxJyDlZhInfo>();
        mItemHeight = (int) (50 * tdxAppFuncs.getInstance().GetVRate());
        CreateJyDlZhInfo();
        LoadXtColorSet();
    }

    private void LoadXtColorSet()
    {
        mTextColor = tdxColorSetV2.getInstance().GetAccountChangeColor("TxtColor");
        // A zero TxtColor is taken as "no account-change colour set configured", so every colour
        // then comes from the top bar, and the add-button and not-logged-in texts reuse the plain
        // text colour.
        if(mTextColor == 0)
        {
            mTextColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");
            mBackColor = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
            mDivideColor = tdxColorSetV2.getInstance().GetTopBarColor("DivideColor");

            mAddTxtColor = mTextColor;
            mUnloginTxtColor = mTextColor;
        }
        else
        {
            mBackColor = tdxColorSetV2.getInstance().GetAccountChangeColor("BackColor");
            mDivideColor = tdxColorSetV2.getInstance().GetAccountChangeColor("DivideColor");
            mAddTxtColor = tdxColorSetV2.getInstance().GetAccountChangeColor("BtnTxtColor");
            mUnloginTxtColor = tdxColorSetV2.getInstance().GetAccountChangeColor("SubTxtColor");
        }
    }

    /**
     * Appends entries in a fixed order: first one entry per fund account of each logged-in user,
     * or one entry per user that has no fund account list, and then one user-less entry for each
     * trade type whose login state is "0".
     */
    protected void CreateJyDlZhInfo() {
        ArrayList<tdxV2JyUserInfo> theV2JyUserInfoList = tdxJyInfo.mTdxJyInfoMan.GetUserInfoList();
        ArrayList<JyLx> theJyLxList = tdxFWRootView.getInstance().GetCurJyLxInfo();//交易类型

        for (int i = 0; i < theV2JyUserInfoList.size(); i++) {
            tdxV2JyUserInfo theV2JyUserInfo = theV2JyUserInfoList.get(i);
            ArrayList<tdxV2JyUserInfo.JyZjzhInfo> zjzhList = theV2JyUserInfo.mListZjzhInfo;//帐号部分
            // A user with a null fund account list still gets one row, with mZjzhInfo left null;
            // the adapter then shows the login account instead.
            if (zjzhList != null) {
                for (int j = 0; j < zjzhList.size(); j++) {
                    tdxJyDlZhInfo jyDlZhInfo = new tdxJyDlZhInfo();
                    jyDlZhInfo.mszJyLx = tdxV2QsTradeInfo.GetHosttypeJylxStr(theV2JyUserInfo.mHostType);
                    jyDlZhInfo.mV2JyUserInfo = theV2JyUserInfo;
                    jyDlZhInfo.mZjzhInfo = zjzhList.get(j);
                    mlistDlzhInfo.add(jyDlZhInfo);
                }
            } else {
                tdxJyDlZhInfo theJyDlZhInfo = new tdxJyDlZhInfo();
                theJyDlZhInfo.mszJyLx = tdxV2QsTradeInfo.GetHosttypeJylxStr(theV2JyUserInfo.mHostType);
                theJyDlZhInfo.mV2JyUserInfo = theV2JyUserInfo;
                mlistDlzhInfo.add(theJyDlZhInfo);
            }
        }

        for (int i = 0; i < theJyLxList.size(); i++) {
            JyLx theJyLx = theJyLxList.get(i);
            // Entries added here carry only the trade-type string, so mV2JyUserInfo stays null and
            // the adapter shows them in the not-logged-in colour.
            if (tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(theJyLx.mKey).equals("0")) {
                tdxJyDlZhInfo theJyDlZhInfo = new tdxJyDlZhInfo();
                theJyDlZhInfo.mszJyLx = tdxV2QsTradeInfo.GetHosttypeJylxStr(theJyLx.mKey);
                mlistDlzhInfo.add(theJyDlZhInfo);
            }
        }
    }

    /**
     * The content is a RelativeLayout holding the account list at the top and the "add account"
     * text below it. The window fills the parent, with a translucent dark background behind the
     * content.
     */
    public void CreateSelectZdPopupWindow() {
        RelativeLayout layoutScroll = new RelativeLayout(mContext);
        layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(//根布局
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutScroll.setLayoutParams(Lp_scrolllayout);

        RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(//“添加新账号”布局
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * tdxAppFuncs.getInstance().GetVRate()));
        tdxTextView mAddText = new tdxTextView(mContext, 1);
        mAddText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
        mAddText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("添加新账号"));
        mAddText.setGravity(Gravity.CENTER);
        mAddText.SetCommboxFlag(true);
        mAddText.setId(ADDZH_BUTTON);
        mAddText.setTextColor(mAddTxtColor);
        mAddText.setBackgroundColor(mBackColor);

        // The icon is sized to 30 scaled units square and placed left of the text. The large left
        // and right paddings push the icon and text towards the middle of the row.
        Drawable imgDrawable = tdxAppFuncs.getInstance().GetResDrawable("add_account");
        imgDrawable.setBounds(0, 0, (int) (30 * tdxAppFuncs.getInstance().GetHRate()), (int) (30 * tdxAppFuncs.getInstance().GetHRate()));
        mAddText.SetPadding((int) (170 * tdxAppFuncs.getInstance().GetHRate()), 0, (int) (180 * tdxAppFuncs.getInstance().GetHRate()), 0);
        mAddText.setCompoundDrawables(imgDrawable, null, null, null);

        LinearLayout layoutList = new LinearLayout(mContext);
        layoutList.setOrientation(LinearLayout.VERTICAL);
        layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(//布局
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView mListView = new ListView(mContext);
        mListView.setDividerHeight(1);
        mListView.setId(POPUP_LISTVIEW);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        // An empty ViewStub footer is added before the adapter is set, so the list always has a
        // footer view.
        mListView.addFooterView(new ViewStub(mContext));
        // This later call replaces the divider height of 1 set above with 1 scaled by the vertical
        // rate.
        mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
        Lp_listlayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // The list's id is set before this rule is added, so the add-account row is laid out
        // directly below the list.
        LP_titlelayout.addRule(RelativeLayout.BELOW, mListView.getId());

        layoutScroll.addView(mAddText, LP_titlelayout);
        layoutScroll.addView(mListView, Lp_listlayout);

        JyDropListPopupWindowAdapter adapter = new JyDropListPopupWindowAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The list position indexes mlistDlzhInfo directly, so the adapter and the click
                // handler must share the same list and order.
                final tdxJyDlZhInfo curJyDlzhinfo = mlistDlzhInfo.get(position);
                final tdxV2JyUserInfo choosedUser = curJyDlzhinfo.mV2JyUserInfo;
                // The trade-type string is mapped back to a host type, for example "信用交易" becomes
                // 1, and changeJyType switches the active trade type before the title is updated.
                changeJyType(getHostTypeByJylxStr(curJyDlzhinfo.mszJyLx), choosedUser);
                // 重置topbar上交易账号显示
                if (tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(getHostTypeByJylxStr(curJyDlzhinfo.mszJyLx))
                        .equals("0")) {
                    ((UIPhoneTopBarV2) tdxAppFuncs.getInstance().GetViewManage().GetTopBar())
                            .SetDropTileText(curJyDlzhinfo.mszJyLx);
                } else {
                    // The title defaults to the protected tdx id with the protected login account.
                    // When the entry has a fund account, the current user's fund account is
                    // switched to it and the title shows that fund account instead.
                    String text = getNewString(choosedUser.mstrTdxId) + "(" + getNewString(choosedUser.mstrDlzh) + ")";
                    tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(curJyDlzhinfo.mV2JyUserInfo.mstrSessionName);//交易session会话名称
                    if (curJyDlzhinfo.mZjzhInfo != null) {
                        tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mCurZjzhInfo =
                                curJyDlzhinfo.mZjzhInfo;//切换成 帐号
                        text = getNewString(choosedUser.mstrTdxId) + "("
                                + getNewString(curJyDlzhinfo.mZjzhInfo.szZjzh)
                                + ")";
                    }
                    ((UIPhoneTopBarV2) tdxAppFuncs.getInstance().GetViewManage().GetTopBar())
                            .SetDropTileText(text + "\r\n" + curJyDlzhinfo.mszJyLx + "账号");
                }
                // The current trade-type string is stored before dismiss, because the dismiss
                // listener reads it back to rebuild the top-bar title.
                tdxJyInfo.mTdxJyInfoMan.setCurJylxStr(curJyDlzhinfo.mszJyLx);
                dismiss();
            }
        });

        mAddText.setOnClickListener(new View.OnClickListener() {//添加新账号
            public void onClick(View v) {
                openJyDialog();
                dismiss();
            }
        });
        setContentView(layoutScroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0xB0000000 is a partly transparent black that dims the screen area not covered by the
        // list.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        // Tapping below the list closes the window. The list's bottom is estimated as the entry
        // count times the row height plus one 50-unit row for the add button. For example, with 3
        // entries and a rate of 1 the edge is 3*50+50=200, so an ACTION_UP at y=250 dismisses.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mlistDlzhInfo.size() * mItemHeight + (int) (50 * tdxAppFuncs.getInstance().GetVRate());
                final int evY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && evY > height) {
                    dismiss();
                }
                // Returning false lets the touch reach the list and the add button as usual.
                return false;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // On any dismiss, the top-bar popup flag is cleared and the drop title shows the
                // current account again, which after a pick is the account just picked.
                tdxAppFuncs.getInstance().setTopBarPopState(false);
                ((UIPhoneTopBarV2) tdxAppFuncs.getInstance().GetViewManage().GetTopBar()).SetDropTileText(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjydroptitle", tdxJyInfo.mTdxJyInfoMan.getCurJylxStr()));
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is set to the space between the anchor's bottom edge and the
        // bottom of the display. For example, a display 1920 pixels high with the anchor ending at
        // 200 gives a height of 1720.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /* 添加新账号 */
    private void openJyDialog() {
        Bundle data = new Bundle();
        // The host type is added only when a current trade type is set. An unknown type string
        // maps to -1 through getHostTypeByJylxStr.
        if (!tdxJyInfo.mTdxJyInfoMan.getCurJylxStr().isEmpty())
            data.putInt("yhxxdlfs", getHostTypeByJylxStr(tdxJyInfo.mTdxJyInfoMan.getCurJylxStr()));
        // The login view is opened, through the app handler, only when
        // AccountManageUtil.isBindPhone returns false for this bundle.
        if (!AccountManageUtil.isBindPhone(data)) {
            Message msg = new Message();
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;
            msg.arg2 = 2;
            msg.setData(data);
            tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
        }
    }

    /**
     * Refreshes the current view when the chosen account's login account differs from the current
     * one, then switches the trade manager to the chosen host type. The frame index passed to a
     * UITdxFrameSecView is not the host type itself: host type 2 maps to 3 and host type 4 maps to
     * 2.
     */
    private void changeJyType(int hostType, tdxV2JyUserInfo choosedJyUser) {
        UIViewBase theView = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
        tdxV2JyUserInfo jyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        int curNo = 0;

        // The refresh is skipped when either user is null, so picking a not-logged-in entry never
        // clears the view.
        if (jyUserInfo != null && choosedJyUser != null)//只有选择的交易账号和当前账号不一样才清除当前界面数据
            if(!jyUserInfo.mstrDlzh.equals(choosedJyUser.mstrDlzh))//交易账号不一样
            {
                if(theView!=null){
                    theView.onHqRefresh();//清除当前界面数据
                }
            }

        // Host type 3, -1 or any other unlisted value matches no case, so no switch call is made
        // and curNo stays 0.
        switch (hostType) {
            case 0: {
                tdxJyInfo.mTdxJyInfoMan.SwitchToPtJy();//设置普通交易帐号
                curNo = 0;
                break;
            }
            case 1: {
                tdxJyInfo.mTdxJyInfoMan.SwitchToXyJy();//设置信用交易帐号
                curNo = 1;
                break;
            }
            case 2: {
                tdxJyInfo.mTdxJyInfoMan.SwitchToQhJy();//设置期货交易帐号
                curNo = 3;
                break;
            }
            case 4: {
                tdxJyInfo.mTdxJyInfoMan.SwitchToQqJy();//设置期权交易帐号
                curNo = 2;
                break;
            }
        }
        if (theView instanceof UITdxFrameSecView)
            ((UITdxFrameSecView) theView).SendNotify(HandleMessage.TDXMSG_SETFRAMESECNO, curNo, 0, 0);
    }

    /**
     * Inverse of the trade-type strings shown in the list: "普通交易" maps to 0, "信用交易" to 1, "期货交易"
     * to 2, "港股交易" to 3 and "期权交易" to 4. Any other string returns -1.
     */
    private int getHostTypeByJylxStr(String szJylx) {
        if (szJylx.equals("普通交易")) {
            return 0;
        } else if (szJylx.equals("信用交易")) {
            return 1;
        } else if (szJylx.equals("期权交易")) {
            return 4;
        } else if (szJylx.equals("期货交易")) {
            return 2;
        } else if (szJylx.equals("港股交易")) {
            return 3;
        }
        return -1;
    }

    /**
     * 对交易帐号进行隐私保护处理
     */
    private String getNewString(String strTxt) {
        return TradeAccountProtection.getInstance(mContext).getProtectedAccount(strTxt);
    }

    /**
     * 需要绑定手机时发送消息并返回true，否则返回false
     */
    public boolean IsBindPhone() {
        // Returns false at once when the DXZC frame setting is not 1 (the default is 1), or when
        // the phone-bind flag is already 1.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZC", 1) != 1)
            return false;
        else {
            if (tdxProcessJy.getInstance().GetPhoneBindFlag() == 1)
                return false;
            else {
                // VERIFY01 picks the view that is opened: "UP" opens the one-key register view and
                // "DOWN" opens the YHTZC view. Both carry the same bundle and return true; any
                // other value opens nothing.
                if (tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("UP")) {
                    Bundle data = new Bundle();
                    data.putString("tdxItemInfo", "GRZL");
                    data.putInt("fromtoyhtlogin", 1);
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER;
                    msg.arg2 = 2;
                    msg.setData(data);
                    tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                    return true;
                } else if (tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("DOWN")) {
                    Bundle data = new Bundle();
                    data.putString("tdxItemInfo", "GRZL");
                    data.putInt("fromtoyhtlogin", 1);
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
                    msg.arg2 = 2;
                    msg.setData(data);
                    tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                    return true;
                } else
                    return false;
            }
        }
    }


    /**
     * Renders each entry of mlistDlzhInfo as a new row built on every call; convertView is never
     * reused.
     */
    private class JyDropListPopupWindowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlistDlzhInfo.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are not looked up through the adapter; the click handler reads mlistDlzhInfo
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            tdxJyDlZhInfo jyDlZhInfo = mlistDlzhInfo.get(position);
            tdxV2JyUserInfo jyUserInfo = jyDlZhInfo.mV2JyUserInfo;

            // Row layout: the trade-type text is aligned left, the account text sits right of it
            // by its id, and an optional login mark is aligned right.
            RelativeLayout mRelativeLayout = new RelativeLayout(mContext);
            mRelativeLayout.setBackgroundColor(mBackColor);

            RelativeLayout.LayoutParams zhlx_lp = new RelativeLayout.LayoutParams(//普通交易等标题
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    mItemHeight);
            zhlx_lp.setMargins((int) (30 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

            RelativeLayout.LayoutParams account_lp = new RelativeLayout.LayoutParams(//交易账号
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    mItemHeight);
            account_lp.setMargins((int) (40 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

            RelativeLayout.LayoutParams flag_lp = new RelativeLayout.LayoutParams((int) (30 * tdxAppFuncs.getInstance().GetHRate()),//有登录标识
                    (int) (30 * tdxAppFuncs.getInstance().GetVRate()));
            flag_lp.setMargins(0, 0, (int) (30 * tdxAppFuncs.getInstance().GetHRate()), 0);
            flag_lp.addRule(RelativeLayout.CENTER_VERTICAL);

            tdxTextView textview = new tdxTextView(mContext, 1);
            textview.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
            textview.setId(ID_JYLX);
            textview.setTextColor(mTextColor);
            textview.setText(mlistDlzhInfo.get(position).mszJyLx);
            zhlx_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            mRelativeLayout.addView(textview, zhlx_lp);

            tdxTextView accountView = new tdxTextView(mContext, 1);
            accountView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
            accountView.setId(ID_ACCOUNT);
            // A logged-in entry shows the protected tdx id with its fund account, or only the
            // protected login account when it has no fund account. An entry without a user shows
            // the not-logged-in text.
            if (jyUserInfo != null) {
                accountView.setTextColor(mTextColor);
                if (jyDlZhInfo.mZjzhInfo != null)
                    accountView.setText(
                            getNewString(jyUserInfo.mstrTdxId) + "(" + getNewString(jyDlZhInfo.mZjzhInfo.szZjzh) + ")");
                else
                    accountView.setText(getNewString(jyUserInfo.mstrDlzh));
            } else {
                accountView.setTextColor(mUnloginTxtColor);
                accountView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未登录"));
            }
            account_lp.addRule(RelativeLayout.RIGHT_OF, textview.getId());
            mRelativeLayout.addView(accountView, account_lp);

            if (jyUserInfo != null) {
                String strSessionName = jyUserInfo.mstrSessionName;
                String curSessionName = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
                // When no current session name is set, the session for this entry's host type is
                // used for the comparison instead.
                if (curSessionName.isEmpty())//当前会话名称为空时，查询当前交易类型下的会话名称
                {
                    curSessionName = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(jyUserInfo.mHostType);
                }
                if (strSessionName.equals(curSessionName))// 是当前选中账号
                {
                    tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(curSessionName);
                    if (v2JyUserInfo != null) {
                        // The mark is drawn only on the row whose session matches the current one
                        // and whose fund account number equals that session's current fund
                        // account. Entries without a fund account never get the mark.
                        if (jyDlZhInfo.mZjzhInfo != null && jyDlZhInfo.mZjzhInfo.szZjzh.equals(v2JyUserInfo.mCurZjzhInfo.szZjzh)) {
                            tdxTextView loginFlagImg = new tdxTextView(mContext, 1);
                            loginFlagImg.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("login_ok"));
                            flag_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            mRelativeLayout.addView(loginFlagImg, flag_lp);
                        }
                    }
                }
            }
            return mRelativeLayout;
        }
    }

    /**
     * One row of the drop-down: the trade-type string, plus the user and fund account when the
     * entry belongs to a logged-in user.
     */
    public class tdxJyDlZhInfo {
        public String mszJyLx;
        public tdxV2JyUserInfo mV2JyUserInfo;
        public tdxV2JyUserInfo.JyZjzhInfo mZjzhInfo;//资金帐号
    }
}
