/*
 * Shows a dialog listing saved login accounts so the user can pick one and, optionally, delete
 * one. SetUserRecoredList fills mUserRecoredList and the adapter's parallel mListStr display
 * strings. showDialog builds the view through InitView, sizes the window and shows it. A row tap
 * reports the record at that index and dismisses the dialog, and any dismissal runs ExitView. Row
 * positions index both lists, so the two must stay aligned; the DLZHQSMC and DLZHDEL config values
 * read in the constructor control the row text and whether deletion is offered.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxUtil.JyGlUserInfo;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.TradeAccountProtection;

import java.util.ArrayList;

public class UIJyXzDlzhView extends UIViewBase {

    /**
     * Created anew on each showDialog; CloseDialog dereferences it, so it must only run after
     * showDialog.
     */
    private Dialog mDialog = null;
    private int mTitleHeight;
    private int mBottomHeight;
    private ListView mListView;
    private tdxListAdapter mTdxListAdapter;
    private OnChooseDlzhListener mOnChooseDlzhListener = null;
    /**
     * Entry i is the account behind row i of mTdxListAdapter.mListStr.
     */
    private ArrayList<tdxUserRecored.UserInfo> mUserRecoredList = null;

    private int mTitleColor = 0;
    private int mBackColor = 0;
    private int mConfirmTxtColor = 0;
    private int mContentColor = 0;
    private int mDivideColor = 0;
    private int mHintColor = 0;
    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;

    private int mCellHeight = 0;
    /**
     * When 0, each row gets the broker name appended in parentheses; any other value shows only
     * the account.
     */
    private int mDlzhListQsmc = 0;
    /**
     * Only the value 1 selects UIJyLoginListAdapter and wires row deletion in InitView.
     */
    private int mDlzhListDelItem = 0;//是否支持列表删除帐号

    public UIJyXzDlzhView(Context rootContext) {
        super(rootContext);
        mPhoneTobBarTxt = "选择账号";
        mPhoneTopbarType = 23;
        mUserRecoredList = new ArrayList<>();
        mDlzhListQsmc = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLZHQSMC", 0);
        mDlzhListDelItem = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DLZHDEL", 0);

        // Sizes and colors are loaded before any view is built, because InitView and
        // SetDialogHeight read them.
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();

        if(mDlzhListDelItem == 1){
            mTdxListAdapter = new UIJyLoginListAdapter(rootContext);
        }else{
            mTdxListAdapter = new tdxListAdapter(rootContext);
        }
    }



    private void LoadXtFontAndEdgeSet() {
        // Row height of 50 scaled units; it also drives the dialog height through GetShowHeight.
        mCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(50);
        mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
        // Title and button heights come from the message-box edge settings, scaled by the vertical
        // rate.
        mTitleHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
        mBottomHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
        mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
    }

    private void LoadXtColorSet() {
        mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
        mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
        mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
        mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
        mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
        mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
    }

    private View InitTopView() {
        // The title occupies a 200-unit-wide box centered in the bar.
        int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);
        RelativeLayout topLayout = new RelativeLayout(mContext);
        //title
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        textView.setText(mPhoneTobBarTxt);
        textView.setTextSize(mTitleSize);
        textView.setTextColor(mTitleColor);
        textView.setBackgroundColor(mBackColor);
        topLayout.addView(textView, lp_title);
        //关闭按钮
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
        // The icon sits in a square container the height of the title, and the whole square takes
        // the tap that dismisses the dialog.
        RelativeLayout layoutClose = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutClose.addView(closeBtn, lp_close);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UIJyXzDlzhView.this.CloseDialog();
            }
        });
        topLayout.addView(layoutClose, lpView);
        return topLayout;
    }

    /**
     * A 1-unit line in the divide color, placed between the title bar and the list.
     */
    public View GetBorderView() {
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(1));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border, lp_border);
        return layout;
    }

    /**
     * A strip nSpace scaled units tall, painted in the background color.
     */
    public View GetSpaceView(int nSpace) {
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(nSpace));
        layout.setLayoutParams(lp_space);
        layout.setBackgroundColor(mBackColor);
        return layout;
    }


    @Override
    public View InitView(Handler handler, Context rootContext) {
        super.InitView(handler, rootContext);
        mHandler = handler;
        LinearLayout mRviewRoot = new LinearLayout(mContext);
        mRviewRoot.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mRviewRoot);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        //设置列表信息
        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor);
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTdxListAdapter.SetCellHeight(mCellHeight);
        mTdxListAdapter.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(22));
        mTdxListAdapter.SetTdxListViewListener(new UIDialogBase.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                // The adapter position is used directly as the index into mUserRecoredList.
                UIJyXzDlzhView.this.ChooseOver(position);
            }
        });
        if(mDlzhListDelItem == 1 && mTdxListAdapter != null){
            if(mTdxListAdapter instanceof UIJyLoginListAdapter)
            {
                ((UIJyLoginListAdapter)mTdxListAdapter).SetTdxListDelListener(new UIJyLoginListAdapter.OnTdxListDelListener() {
                    @Override
                    public void DelItem(int position) {
                        // With an empty list nothing happens; otherwise position is taken as a
                        // valid row index.
                        if(mUserRecoredList != null && mUserRecoredList.size() > 0)
                        {
                            //判断是否已经登陆
                            tdxUserRecored.UserInfo userInfo = mUserRecoredList.get(position);
                            // The session name combines account, broker id, branch id and login
                            // mode. A V2 user info found for it means the account is logged in, so
                            // deletion is refused with a message.
                            String sessionName = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(userInfo.szDlzh, userInfo.nQsid,
                                    userInfo.nDlyybid, userInfo.nDlfs );
                            if( tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(sessionName) != null){
                                tdxMessageBox("用户："+userInfo.szDlzh+"已登录,请退出登录后再操作.");
                            }
                            else{
                                // Removal happens only when a listener is set. The record and its
                                // display string are removed at the same index to keep the lists
                                // aligned, then the listener gets the removed record and the list
                                // is redrawn.
                                if(mOnChooseDlzhListener != null){
                                    mUserRecoredList.remove(position);
                                    mTdxListAdapter.mListStr.remove(position);
                                    mOnChooseDlzhListener.DelItem(userInfo);
                                    mTdxListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }
        }
        mListView = new ListView(rootContext);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        // A 1-pixel line in the divide color separates rows.
        mListView.setDividerHeight(1);

        mRviewRoot.addView(InitTopView());
        mRviewRoot.addView(GetBorderView());
        mRviewRoot.addView(mListView);
        mRviewRoot.setBackgroundColor(mBackColor);
        return mRviewRoot;
    }

    /**
     * The listener is told before the dialog closes; the dialog closes even when no listener is
     * set.
     */
    private void ChooseOver(int index) {
        if (mOnChooseDlzhListener != null) {
            mOnChooseDlzhListener.OnChoose(mUserRecoredList.get(index));
        }
        CloseDialog();
    }

    public void SetUserRecoredList(ArrayList<tdxUserRecored.UserInfo> userRecoredList, int nGroupHostType) {
        // In account-management mode 1 without merged accounts, the passed list is ignored.
        // Entries come from the root view's trade-user list, keep only those whose mJylx equals
        // nGroupHostType, and are appended to mUserRecoredList. Otherwise the caller's list object
        // itself becomes the field, so deletions also remove from it.
        if (AccountManageUtil.getZhGLMode() == 1 && !AccountManageUtil.isMergeAccount()) {
            ArrayList<JyGlUserInfo> userInfoList = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
            if (userInfoList != null) {
                for (JyGlUserInfo userInfo : userInfoList) {
                    if (userInfo.mJylx == nGroupHostType) {
                        tdxUserRecored.UserInfo zhInfo = new tdxUserRecored.UserInfo();
                        zhInfo.szDlzh = userInfo.mszDlzh;
                        zhInfo.nDlyybid = userInfo.mYybid;
                        zhInfo.nQsid = userInfo.mQsid;
                        zhInfo.szKhh = userInfo.mszKhh;
                        // nDlfs takes mJylx, so session names built for deletion use the group
                        // host type as login mode.
                        zhInfo.nDlfs = userInfo.mJylx;
                        zhInfo.nDllx = userInfo.mZhlb;

                        mUserRecoredList.add(zhInfo);
                    }
                }
            }
        } else {
            mUserRecoredList = userRecoredList;
        }

        // The display strings are rebuilt with one per record, so row i matches record i.
        mTdxListAdapter.mListStr.clear();
        if (mUserRecoredList != null) {
            for (int i = 0; i < mUserRecoredList.size(); i++) {
                // Row text is the protected form of szDlzh; when DLZHQSMC is 0 it is followed by
                // the broker name from QsID in parentheses.
                String szQsmc = "(" + QsID.GetQsNameById(mUserRecoredList.get(i).nQsid) + ")";
                String szDlzhhListInfo = TradeAccountProtection.getInstance(mContext).getProtectedAccount(mUserRecoredList.get(i).szDlzh);
                if (mDlzhListQsmc == 0) {
                    szDlzhhListInfo += szQsmc;
                }
                mTdxListAdapter.mListStr.add(szDlzhhListInfo);
            }
        }
    }

    /**
     * Always seven rows tall whatever the list length; longer lists scroll. E.g. a 50-pixel cell
     * gives 350.
     */
    private int GetShowHeight() {
        return mCellHeight * 7;
    }

    public void showDialog() {
        // The dialog style is looked up by resource name.
        mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        // Touches outside the window do not dismiss the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        // Every dismissal path, including CloseDialog, ends in ExitView.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UIJyXzDlzhView.this.ExitView();
            }
        });
        // The size is applied before show so the window opens at its final size.
        SetDialogHeight();
        mDialog.show();
    }

    public void SetDialogHeight() {
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 85% of screen width. Height is 3 scaled units plus title height plus seven
            // rows; e.g. at rate 1.0 with a 120 title and 50 cells, that is 3 + 120 + 350 = 473.
            lp.width = (int) (0.85 * tdxAppFuncs.getInstance().GetWidth());
            lp.height = tdxAppFuncs.getInstance().GetValueByVRate(3) + mTitleHeight + GetShowHeight();
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
        }
    }

    public void CloseDialog() {
        mDialog.dismiss();
    }

    public void SetOnChooseDlzhListener(OnChooseDlzhListener l) {
        mOnChooseDlzhListener = l;
    }

    /**
     * OnChoose fires on a row tap; DelItem fires after a record has been removed from the list.
     */
    public interface OnChooseDlzhListener {
        void OnChoose(tdxUserRecored.UserInfo userInfo);
        void DelItem(tdxUserRecored.UserInfo userInfo);
    }
}
