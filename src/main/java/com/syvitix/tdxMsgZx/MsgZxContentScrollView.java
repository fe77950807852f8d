/*
 * Builds the message-center screen: a paged tab strip of message columns, one cached MsgListView
 * per column, and a bottom popup for marking messages read, selecting them and deleting them.
 * Columns come from three sources: fixed tabs from the configuration key XXZXTABARRAY, a column
 * string stored under "msg_contenzx", and the column list the message service returns to
 * GetAllSubColumns. ResolverAllColumns merges the server list into the local one, drops local and
 * fixed columns the server lacks, saves the string and redraws the tabs. Each request carries a
 * send-mark string, and OnRecTqlData hands every successful reply to ResolverSendMark, which picks
 * the handler by that mark. The column lists are also written into the lists returned by
 * MsgDylmEditView's getters, which tdxReActivity reads back when that view's save flag is set.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIPhoneTopBarV2;
import com.syvitix.yht.UIYhtLoginViewEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Tab positions list every entry of mGdTabInfoList first and then every entry of mDylmInfoList.
 * mCurSelNo, the guide view's page numbers and the badge index lists all use this combined order.
 */
public class MsgZxContentScrollView extends UIViewBase {
    public static final int MAX_ALL_LM = 80;
    /**
     * Send mark of the column-list request; ResolverSendMark matches it exactly and routes the
     * reply to ResolverAllColumns.
     */
    public static final String SM_MSGZX_ALLGETCOLUMNS = "SM_MSGZX_ALLGETCOLUMNS";
    /**
     * Prefix of the delete send marks. The single-message delete appends ":column:row", the batch
     * delete from the popup sends the prefix alone, and ResolverSendMark matches both with
     * contains.
     */
    public static final String DELETE_ITEMLMMSG = "DELETE_ITEMLMMSG";
    /**
     * Send mark of the request that marks every message in the current column read; its reply
     * closes the popup and hides the current tab's badge.
     */
    public static final String R_ALL_READ_FLAG = "R_ALL_READ_FLAG";
    /**
     * Prefix of the single-message read mark. onListClick appends "|row|msgId" so the reply can
     * tell which row to flag; for example "R_MSGID_READ_FLAG|3|m1" splits into the row "3" and the
     * id "m1".
     */
    public static final String R_MSGID_READ_FLAG = "R_MSGID_READ_FLAG";
    /**
     * Column id whose page needs the message-service login. While the service has no send manager
     * or is not logged in, this column shows the login view instead of a list.
     */
    public static final String SX_COLID = "TDXSYSCOL-SX";
    /**
     * Bundle key under which a fresh service send id is passed to the view opened by the more
     * button.
     */
    public static final String GENID_CONTENTSCROLLVIEW = "GENID_CONTENTSCROLLVIEW";
    // 动态填充Tab
    private ArrayList<DylmTabInfo> mDylmInfoList = null;
    // 固定Tab
    private ArrayList<DylmTabInfo> mGdTabInfoList = null;
    /**
     * Every column known locally, in stored order. It is kept index for index with
     * MsgDylmEditView.GetAllLmList(), because the removal loops delete the same index from both
     * lists.
     */
    private ArrayList<DylmTabInfo> mAlllmInfoList = null;

    /**
     * Columns with visibility 1 (hidden). divisiveYdyAndWdy and ResetGoneLm rebuild it.
     */
    private ArrayList<DylmTabInfo> mWdymInfoList = null;
    /**
     * Fixed tabs that were also found in the all-column list and taken out of it.
     * GdRomoveymInfoList writes them back into the stored string.
     */
    private ArrayList<DylmTabInfo> mGdRomoveymInfoList = null;

    private static HashMap<String, ArrayList<MsgListView.MsgListInfo>> mHashMapData = null;
    /**
     * Paged tab strip. Its page index is the combined fixed-then-dynamic tab position.
     */
    private tdxGuideViewEx mContentGuideView = null;
    /**
     * Position of the selected tab in the combined order. GetCategoryByCurSelNo turns it into the
     * column id that serves as the list cache key.
     */
    private int mCurSelNo = 0;

    /**
     * Login view shown on the SX_COLID page while the message service is not logged in.
     */
    private UIYhtLoginViewEx mYhtLoginEx = null;

    /**
     * One list view per column id. CreateListView creates it on demand, and it is reused when the
     * user returns to that tab.
     */
    protected HashMap<String, MsgListView> mListViewBase = null;

    /**
     * Stored column string: entries "name:category:visibility:colId:colType" joined by ";", where
     * visibility 0 means shown and 1 means hidden. For example, "A:1:0:c1:4;B:2:1:c2:2" holds a
     * shown type-4 column and a hidden type-2 column.
     */
    private String mMsgContentZx = "";

    private tdxSharedReferences mMsgtdxSharedReferences = null;

    /**
     * Root view returned by InitView, and also the anchor the bottom popup is shown against.
     */
    private LinearLayout theLayout = null;
    /**
     * Bottom action popup, created in InitView by CreateFlagPopWindow. onNotify uses it without a
     * null check, so InitView has to run before those notifications arrive.
     */
    private PopupWindow mPopupWindow = null;

    /**
     * Select-all box of the type-2 popup. Unchecking it clears the check of every row through its
     * change listener.
     */
    private CheckBox mCheckbox = null;
    /**
     * Popup bodies are built on first use, and the same layout object is returned on later calls.
     * This one holds only "全部已读"; sxBottomLayout also holds select-all and delete.
     */
    private LinearLayout otherBottomLayout = null;
    private LinearLayout sxBottomLayout = null;

    /**
     * Popup text size. InitView reads it from the size set before any popup body is built.
     */
    private float mPopupWindowTextSize = 0;

    /**
     * Delete label whose text shows the number of checked rows, for example "删除(3)". Its color
     * switches to "DeleteTxtColor" when that count is above zero.
     */
    private tdxTextView delTxt = null;
    private tdxTextView ReadFlagView = null;
    /**
     * Set by tdxReActivity after it has rebuilt the tabs and loaded the selected list itself. The
     * next onScollChanged then only clears it, instead of dismissing the popup and reloading.
     */
    private boolean mIsGetLmList = false;
    /**
     * Restores the columns from the stored string, builds the fixed tabs from configuration, and
     * creates the guide view and login view. Nothing is sent to the server before InitView.
     */
    public MsgZxContentScrollView(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "消息中心";
        mPhoneTopbarType = 12;
        mDoToggle = true;
        mDylmInfoList = new ArrayList<>(0);
        mGdTabInfoList = new ArrayList<>(0);
        mAlllmInfoList = new ArrayList<>(0);
        mWdymInfoList = new ArrayList<>(0);
        mGdRomoveymInfoList = new ArrayList<>(0);
        mMsgtdxSharedReferences = new tdxSharedReferences(context);

        // The stored string, in the format described on mMsgContentZx, is parsed into the
        // all-column, shown and hidden lists before any fixed tab exists.
        mMsgContentZx = mMsgtdxSharedReferences.getStringValue("msg_contenzx");
        GetMsgShareReferences(mMsgContentZx);
        mListViewBase = new HashMap<>();
        mHashMapData = new HashMap<>(0);

        // Configuration holds fixed tabs as "name:colId" pairs joined by ";". For example,
        // "News:c1;Notice:N" gives two shown type-4 tabs with categories "1" and "2" and colIds
        // "c1" and "N".
        String szTabInfoArray = tdxAppFuncs.getInstance().GetQsCfgStringFrame("XXZXTABARRAY", "");
        if (!szTabInfoArray.isEmpty()) {
            if (szTabInfoArray.contains(";")) {
                // The limit -1 keeps empty pieces, so a trailing ";" yields an empty item that the
                // isEmpty check skips. The category still follows the raw piece position, so in
                // "A:c1;;B:c2" the tab B gets the category "3".
                String[] tabinfo = szTabInfoArray.split(";", -1);
                for (int i = 0; i < tabinfo.length; i++) {
                    String itemArray = tabinfo[i];
                    if (!itemArray.isEmpty() && itemArray.contains(":")) {
                        String[] infoArray = itemArray.split(":", -1);
                        // Parts after the second are ignored, and a piece without ":" adds no tab.
                        if (infoArray.length >= 2) {
                            DylmTabInfo info = new DylmTabInfo(infoArray[0],
                                    "" + (i + 1), 0, infoArray[1], 4);
                            mGdTabInfoList.add(info);
                        }
                    }

                }
            } else {
                // Single-tab form without ";": for example "News:c1" gives one tab with the
                // category "1".
                if (szTabInfoArray.contains(":")) {
                    String[] infoArray = szTabInfoArray.split(":", -1);
                    if (infoArray.length >= 2) {
                        DylmTabInfo info = new DylmTabInfo(infoArray[0],
                                "" + 1, 0, infoArray[1], 4);
                        mGdTabInfoList.add(info);
                    }
                }
            }

        }
        mContentGuideView = new tdxGuideViewEx(context);
        mContentGuideView.SetOwner(this);

        // The login view is built whatever the login state now: the column that needs the message
        // login shows it whenever the service is not logged in at that time, a login lost later too.
        mYhtLoginEx = new UIYhtLoginViewEx(mContext);
        // After a successful login the guide view is told its data changed, so the column pages
        // are asked for again while IsLoginOk now reports the login.
        mYhtLoginEx.SetCallBackListener(new UIYhtLoginViewEx.CallBackListener() {
            @Override
            public void LoginCallBack(boolean bOk) {
                if (bOk && mContentGuideView != null) {
                    mContentGuideView.NotifyDataSetChanged();
                }
            }
        });
    }

    //获取本地存储的信息列表（private）
    private void GetMsgShareReferences(String msgTitle) {
        // The edit view's all-column list is cleared first, so it and mAlllmInfoList are filled in
        // the same order from one parse.
        ArrayList<DylmTabInfo> allLmList = MsgDylmEditView.GetAllLmList();
        allLmList.clear();
        // Parsing runs only when the string contains a ";", so a string holding a single entry
        // adds no column here.
        if (!msgTitle.isEmpty() && msgTitle.contains(";")) {
            String[] tabinfo = msgTitle.split(";", -1);
            for (int i = 0; i < tabinfo.length; i++) {
                String itemArray = tabinfo[i];
                if (!itemArray.isEmpty() && itemArray.contains(":")) {
                    String[] infoArray = itemArray.split(":", -1);

                    // Entries with fewer than five parts are skipped.
                    if (infoArray.length >= 5) {
                        DylmTabInfo info = null;
                        // A non-numeric visibility or type falls back to shown (0) and type 4,
                        // keeping the name, category and colId. For example, "A:1:x:c1:4" becomes
                        // a shown type-4 column.
                        try {
                            info = new DylmTabInfo(infoArray[0], infoArray[1],
                                    Integer.valueOf(infoArray[2]), infoArray[3],
                                    Integer.valueOf(infoArray[4]));

                        } catch (Exception e) {
                            info = new DylmTabInfo(infoArray[0], infoArray[1],
                                    0, infoArray[3], 4);
                        }
                        mAlllmInfoList.add(info);
                        allLmList.add(info);
                    }
                }
            }
        }
        // 按显示标志拆分为已订阅和未订阅栏目
        divisiveYdyAndWdy(mAlllmInfoList);
    }

    // 按显示标志拆分为已订阅和未订阅栏目（private）
    private void divisiveYdyAndWdy(ArrayList<DylmTabInfo> allLm) {
        // Rebuilds both split lists and the edit view's copies from scratch. A visibility other
        // than 0 or 1 puts a column in neither list, so it appears in no tab and in neither edit
        // list.
        ArrayList<DylmTabInfo> ydyLmList = MsgDylmEditView.GetYdyLmList();
        ydyLmList.clear();
        ArrayList<DylmTabInfo> wdyLmList = MsgDylmEditView.GetWdyLmList();
        wdyLmList.clear();
        if (mDylmInfoList != null) {
            mDylmInfoList.clear();
        }
        if (mWdymInfoList != null) {
            mWdymInfoList.clear();
        }

        if (allLm != null && allLm.size() > 0) {

            for (int i = 0; i < allLm.size(); i++) {
                DylmTabInfo itemTabInfo = allLm.get(i);
                if (itemTabInfo != null) {
                    if (itemTabInfo.mVisition == 0) {
                        mDylmInfoList.add(itemTabInfo);
                        ydyLmList.add(itemTabInfo);
                    } else if (itemTabInfo.mVisition == 1) {
                        mWdymInfoList.add(itemTabInfo);
                        wdyLmList.add(itemTabInfo);
                    }
                }
            }
        }
    }

    // 本地栏目列表中是否已有该栏目
    private Boolean compareLm(DylmTabInfo lmTabInfo) {
        // Linear search by colId only; differences in name, type or visibility do not count. A
        // server column whose name changed is therefore treated as already present and keeps its
        // stored name.
        boolean b = false;
        if (mAlllmInfoList != null && mAlllmInfoList.size() > 0) {

            for (int i = 0; i < mAlllmInfoList.size(); i++) {
                DylmTabInfo itemTabInfo = mAlllmInfoList.get(i);
                if (itemTabInfo != null) {
                    if (itemTabInfo.mColId.equals(lmTabInfo.mColId)) {
                        b = true;
                        break;
                    }
                }
            }

        }
        return b;
    }

    /**
     * Asks the message service for the column list under SM_MSGZX_ALLGETCOLUMNS. Without a send
     * manager nothing is sent and the tabs stay as loaded locally. Exceptions are only printed.
     */
    public void GetAllSubColumns() {
        try {
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetColumns(SM_MSGZX_ALLGETCOLUMNS,
                        "0", "500", "1", "0", GenServiceSendID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        // On a nonzero error flag the result text is shown in a message box, and ExpStopRefresh is
        // called on the current column's cached list. Only successful replies reach
        // ResolverSendMark.
        if (nErrFlag != 0) {
            tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
            MsgListView curListView = mListViewBase
                    .get(GetCategoryByCurSelNo(mCurSelNo));
            if (curListView != null) {
                curListView.ExpStopRefresh();
            }
        } else {
            ResolverSendMark(szSendMark, theJIXComm);
        }
    }

    /**
     * No range check is made; callers pass positions from the combined tab order.
     */
    public void SetCurSelNo(int nCurSelNo) {
        this.mCurSelNo = nCurSelNo;
    }

    /**
     * Sends a single-message delete. The column and row numbers ride in the send mark, for example
     * "DELETE_ITEMLMMSG:2:5", but DeleteItemLmMsg reloads the current column and does not read
     * them.
     */
    public void DelMsgByColId(String szMsgId, int nLmNo, int nNo) {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
            tdxAppFuncs.getInstance().GetMsgServiceManager().CMSDelColumnMsg(DELETE_ITEMLMMSG + ":" + nLmNo + ":" + nNo, szMsgId,
                    GenServiceSendID());
        }
    }

    /**
     * Maps a combined tab position to a column id. Positions below the fixed count index
     * mGdTabInfoList, the following ones index mDylmInfoList, and a position past the end or an
     * empty id gives "1". With 2 fixed and 3 dynamic tabs, position 3 gives
     * mDylmInfoList.get(1).mColId and position 5 gives "1".
     */
    public String GetCategoryByCurSelNo(int nCurSelNo) {
        String szCategory = "1";
        if (mGdTabInfoList != null && nCurSelNo < mGdTabInfoList.size()) {
            szCategory = mGdTabInfoList.get(nCurSelNo).mColId;
        } else if (mDylmInfoList != null && mDylmInfoList.size() > 0
                && nCurSelNo - mGdTabInfoList.size() < mDylmInfoList.size()) {
            szCategory = mDylmInfoList.get(nCurSelNo
                    - mGdTabInfoList.size()).mColId;
        }
        if (szCategory == null || szCategory.length() < 1) {
            szCategory = "1";
        }
        return szCategory;
    }
    // 获取当前列表的类型， 默认为4-列表模式，
    public int GetColTypeByCurSelNo(int nCurSelNo) {
        // Uses the same position mapping as GetCategoryByCurSelNo but returns the column type; a
        // position past the end gives 4. Type 2 is the type the class gives row check boxes and
        // the delete popup.
        int nColType = 4;
        if (nCurSelNo < mGdTabInfoList.size()) {
            nColType = mGdTabInfoList.get(nCurSelNo).mColType;
        } else if (mDylmInfoList.size() > 0 && nCurSelNo - mGdTabInfoList.size() < mDylmInfoList.size()) {
            nColType = mDylmInfoList.get(nCurSelNo - mGdTabInfoList.size()).mColType;
        }
        return nColType;
    }
    // 解析服务器返回的数据
    public void ResolverSendMark(String szSendMark, JIXCommon theJIXComm) {
        // Only SM_MSGZX_DYSUBSCRIBE replies are checked, and only for a negative return number;
        // SM_MSGZX_DDSUBSCRIBE replies are accepted without any action.
        if (szSendMark.equals("SM_MSGZX_DYSUBSCRIBE")
                || szSendMark.equals("SM_MSGZX_DDSUBSCRIBE")) {
            if (szSendMark.equals("SM_MSGZX_DYSUBSCRIBE")) {
                int nReturnNo = theJIXComm.GetReturnNo();
                if (nReturnNo < 0) {
                    tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
                }
            }
        } else if (szSendMark.equals(SM_MSGZX_ALLGETCOLUMNS)) {
            ResolverAllColumns(SM_MSGZX_ALLGETCOLUMNS, theJIXComm);
        } else if (szSendMark.contains(DELETE_ITEMLMMSG)) {
            // contains is used rather than equals because the single-message delete mark carries
            // ":column:row" after the prefix.
            DeleteItemLmMsg(szSendMark, theJIXComm);
        } else if (szSendMark.contains(R_ALL_READ_FLAG)) {
            // When read-all succeeds, edit mode is closed, every row is flagged read locally, and
            // the current tab's badge is hidden. The server is not queried again.
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo >= 0) {
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                ChangeTopBar(0);
                if (GetColTypeByCurSelNo(mCurSelNo) == 2) {
                    MsgListView cListView = mListViewBase.get(GetCategoryByCurSelNo(mCurSelNo));
                    if (cListView != null) {
                        cListView.showCheck(View.GONE);
                    }
                }
                MsgListView sxListView = mListViewBase
                        .get(GetCategoryByCurSelNo(mCurSelNo));
                if (sxListView != null) {
                    sxListView.SetAllMsgReadFlag();
                    ArrayList<Integer> l = new ArrayList<>();
                    l.add(mCurSelNo);
                    mContentGuideView.NotifyTitleGone(l);
                }
            }
        } else if (szSendMark.contains(R_MSGID_READ_FLAG)) {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo >= 0) {
                MsgListView sxListView = mListViewBase
                        .get(GetCategoryByCurSelNo(mCurSelNo));
                if (sxListView != null) {
                    // The mark was built as "R_MSGID_READ_FLAG|row|msgId", so piece 1 is the row
                    // and piece 2 the id. A mark with fewer pieces leaves both empty.
                    String[] szSnedMarkData = szSendMark.split("\\|", -1);
                    String szNo = "";
                    String szMsgId = "";
                    if (szSnedMarkData != null && szSnedMarkData.length >= 3) {
                        szNo = szSnedMarkData[1];
                        szMsgId = szSnedMarkData[2];
                    }
                    sxListView.SetCurMsgReadFlag(tdxTransfersDataTypeUtil
                            .GetParseInt(szNo));
                    // After the local flag change, unread rows (field 4 equal to "0") of the
                    // current list are counted again. If any remain the badge stays; if none
                    // remain it is hidden. Rows with fewer than six fields are not counted.
                    ArrayList<MsgListView.tdxScrollListRow> theNreadScrollListRow = sxListView.GetScrollListRow();
                    int nNread = 0;
                    for (int i = 0; i < theNreadScrollListRow.size(); i++) {
                        MsgListView.tdxScrollListRow curtdxScrollListRow = theNreadScrollListRow
                                .get(i);
                        if (curtdxScrollListRow != null
                                && curtdxScrollListRow.mListRow != null
                                && curtdxScrollListRow.mListRow.size() >= 6) {
                            String sFlag = curtdxScrollListRow.mListRow.get(4);
                            if (sFlag.equals("0")) {
                                nNread++;
                            }
                        }
                    }
                    ArrayList<Integer> l = new ArrayList<>();
                    l.add(mCurSelNo);
                    if (nNread > 0) {
                        mContentGuideView.NotifyTitleVisibility(l);
                    } else {
                        mContentGuideView.NotifyTitleGone(l);
                    }
                }
            }
        }
    }
    //把服务器返回的tab比对本地的删除
    private void CompareLocalLmRemoveLm(ArrayList<DylmTabInfo> theFwqymInfoList) {
        // Drops every local column whose colId is missing from the server reply. The loop runs
        // backwards so that removing index i does not shift the indexes still to visit. It removes
        // the same index from the edit view's list, which only works while both lists keep the
        // same order.
        ArrayList<DylmTabInfo> allLmList = MsgDylmEditView.GetAllLmList();
        for (int i = mAlllmInfoList.size() - 1; i >= 0; i--) {
            DylmTabInfo fwqItemLm = mAlllmInfoList.get(i);
            boolean isCompare = false;
            for (int j = 0; j < theFwqymInfoList.size(); j++) {
                DylmTabInfo allItemLm = theFwqymInfoList.get(j);
                if (allItemLm != null && fwqItemLm
                        != null) {
                    if (allItemLm.mColId.equals(fwqItemLm.mColId)) {
                        isCompare = true;
                        break;
                    }
                }
            }
            if (!isCompare) {
                mAlllmInfoList.remove(i);
                allLmList.remove(i);
            }

        }
    }
    //把本地的tab比对服务器删除
    private void CompareGdLmRemoveLm() {
        // For each fixed tab, a colId match in the all-column list is removed from that list and
        // remembered in mGdRomoveymInfoList, so the column does not also appear as a dynamic tab.
        // A fixed tab with no match is removed from the tab bar. Example: fixed [c1, c2] and all
        // [c1, c3] become fixed [c1], all [c3], removed list [c1]. Fixed tabs are only added in
        // the constructor, so a tab removed here does not return while this view lives.
        ArrayList<DylmTabInfo> allLmList = MsgDylmEditView.GetAllLmList();
        if (mGdRomoveymInfoList != null) {
            mGdRomoveymInfoList.clear();
        }
        for (int i = mGdTabInfoList.size() - 1; i >= 0; i--) {
            DylmTabInfo fwqItemLm = mGdTabInfoList.get(i);
            boolean isCompare = false;
            for (int j = mAlllmInfoList.size() - 1; j >= 0; j--) {
                DylmTabInfo allItemLm = mAlllmInfoList.get(j);
                if (allItemLm != null && fwqItemLm != null) {
                    if (allItemLm.mColId.equals(fwqItemLm.mColId)) {
                        isCompare = true;
                        mAlllmInfoList.remove(j);
                        allLmList.remove(j);
                        if (mGdRomoveymInfoList != null) {
                            mGdRomoveymInfoList.add(fwqItemLm);
                        }
                        break;
                    }
                }
            }
            if (!isCompare) {
                mGdTabInfoList.remove(i);
            }
        }
        // The lists are split again because the all-column list has just lost the matched fixed
        // columns.
        divisiveYdyAndWdy(mAlllmInfoList);
    }
    // 服务器返回删除消息(private)
    private void DeleteItemLmMsg(String szSendMark, JIXCommon theJIXComm) {
        // Any nonzero return number counts as a failure and only shows a toast. On success the
        // current column is reloaded from the server, and the popup, top-bar text and check boxes
        // are reset; that reset only happens when the column has a cached list.
        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo != 0) {
            tdxAppFuncs.getInstance().ToastTs("删除消息失败,失败原因:"
                    + theJIXComm.GetErrmsg());

        } else {
            tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
            String colId = GetCategoryByCurSelNo(mCurSelNo);
            MsgListView CurListView = mListViewBase.get(colId);
            if (CurListView != null) {
                CurListView.GetLmListByCurSelNo(colId);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                ChangeTopBar(0);
                MsgListView cListView = mListViewBase.get(colId);
                if (cListView != null) {
                    cListView.showCheck(View.GONE);
                }
            }
        }
    }
    // 服务器返回消息(private)
    private void ResolverAllColumns(String szSendMark, JIXCommon theJIXComm) {
        if (szSendMark.equals(SM_MSGZX_ALLGETCOLUMNS)) {
            int nReturnNo = theJIXComm.GetReturnNo();
            int nNum = theJIXComm.GetTotalReturn();
            if (nReturnNo != 0) {
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());

            } else {
                ArrayList<DylmTabInfo> allLmList = MsgDylmEditView.GetAllLmList();
                ArrayList<DylmTabInfo> theFwqymInfoList = new ArrayList<>();

                // Rows are read by line number from 1 to nNum. A row whose enabled flag is 0 is
                // left out of the server list, so the comparison below also removes that column
                // locally.
                theJIXComm.MoveToFirst();
                for (int i = 1; i <= nNum; i++) {
                    theJIXComm.MoveToLine(i);
                    int enabled = theJIXComm.GetItemFlagValueFromKey("enabled");
                    if (enabled == 0)
                        continue;
                    String szColName = theJIXComm.GetItemValue("col_name");
                    String szCategoryId = theJIXComm.GetItemValue("id");
                    String szColId = theJIXComm.GetItemValue("col_id");
                    int nColType = theJIXComm.GetItemFlagValueFromKey("col_type");
                    // The server "id" becomes the category, and every new column starts shown
                    // (visibility 0).
                    DylmTabInfo tabInfo = new DylmTabInfo(szColName,
                            szCategoryId, 0, szColId, nColType);
                    if (theFwqymInfoList != null) {
                        theFwqymInfoList.add(tabInfo);
                    }
                    // New columns are appended both to the in-memory lists and to the stored
                    // string. Known columns keep their stored name, visibility and type.
                    if (!compareLm(tabInfo)) {
                        if (mMsgContentZx != null) {
                            String lmArray = szColName + ":" + szCategoryId
                                    + ":" + 0 + ":" + szColId + ":" + nColType;
                            if (mMsgContentZx.length() > 0) {
                                mMsgContentZx += ";" + lmArray;
                            } else {
                                mMsgContentZx = lmArray;
                            }
                        }
                        if (mAlllmInfoList != null) {
                            mAlllmInfoList.add(tabInfo);
                            allLmList.add(tabInfo);
                        }
                    }
                }
                // Order matters: local columns the server lacks are removed first, then the fixed
                // tabs are matched against what remains, and that second call also re-splits the
                // shown and hidden lists.
                CompareLocalLmRemoveLm(theFwqymInfoList);
                CompareGdLmRemoveLm();

                // Only new columns were appended to the string above; the two comparisons change
                // the lists, not the string.
                if (mMsgtdxSharedReferences != null) {
                    mMsgtdxSharedReferences.putValue("msg_contenzx",
                            mMsgContentZx);
                }

                if (mContentGuideView != null) {

                    // Tab titles and unread badges are redrawn before the first column's list is
                    // loaded.
                    NotifyLmTabList();

                    // Position 0 is loaded only when at least one list view is already cached. A
                    // missing view for that position is created and refreshed; an existing one is
                    // reloaded.
                    if (mListViewBase != null && mListViewBase.size() > 0) {
                        MsgListView theCacheViewBase = mListViewBase
                                .get(GetCategoryByCurSelNo(0));
                        if (theCacheViewBase == null) {
                            MsgListView msgListView = CreateListView(0); // 查询列表消息
                            msgListView.GetOnFresh();
                            msgListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(0));

                        } else {
                            theCacheViewBase.GetLmListByCurSelNo(GetCategoryByCurSelNo(0));
                        }

                    }

                }

            }
        }
    }
    /**
     * Tabs from storage are drawn by initLm before GetAllSubColumns sends the request, so they
     * appear at once and are corrected when the reply arrives.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mPopupWindowTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance()
                .GetXxzxPopupWindowFontInfo("Font"));

        theLayout = new LinearLayout(context);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(theLayout);

        // The guide view's show view is cast to LinearLayout, and its "gdbtn" child to a TextView
        // inside a FrameLayout; a different layout would fail these casts.
        LinearLayout mLayout = (LinearLayout) mContentGuideView.GetShowView();

        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));

        TextView mTextView = (TextView) mLayout.findViewById(tdxResourceUtil.getId(context, "gdbtn"));

        FrameLayout.LayoutParams lp_textView = (FrameLayout.LayoutParams) mTextView.getLayoutParams();
        // The more button is square: both sides use the configured height scaled by GetVRate.
        lp_textView.height = (int) (tdxSizeSetV2.getInstance().
                GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        lp_textView.width = (int) (tdxSizeSetV2.getInstance().
                GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());

        lp_textView.rightMargin = (int) (5.0f * tdxAppFuncs.getInstance().GetVRate());
        mTextView.setText("");
        mTextView.setBackgroundDrawable(tdxAppFuncs.getInstance()
                .GetResDrawable("img_toolbar_more"));
        mContentGuideView.SetMoreBtnFlag(true);

        mContentGuideView.SetTdxGuideViewAdpterListener(new tdxGuideViewEx.tdxGuideViewAdpterListener() {

            @Override
            public void onStart(View theView) {

            }

            @Override
            public void onPause(View theView) {

            }

            @Override
            public int onGetItemPosition(Object obj) {
                return 0;
            }

            // Chooses the page for one column id: the login view for SX_COLID while the service is
            // unavailable or logged out, a notice view for "N", and otherwise the cached list view
            // or a newly created one. No list-load call is made here.
            @Override
            public View onInstantiateItem(int nNo) {
                View theView = null;
                String szCurColId = GetCategoryByCurSelNo(nNo);

                if (szCurColId.equals(SX_COLID) && (tdxAppFuncs.getInstance().GetMsgServiceManager()
                        .GetSendDataManager() == null || !tdxAppFuncs.getInstance()
                        .GetMsgServiceManager().IsLoginOk())) {

                    mYhtLoginEx.SetToggle(false);

                    theView = mYhtLoginEx.InitView(mHandler, mContext);
                } else {
                    if (szCurColId.equals("N")) {
                        UIViewBase aNotiveView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_NOTICE, null);
                        aNotiveView.SetViewActiveListenerFlag(1);
                        aNotiveView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_NOTICE;
                        theView = aNotiveView.InitView(mHandler, mContext);
                    } else {
                        MsgListView theCacheViewBase = mListViewBase.get(szCurColId);
                        if (theCacheViewBase == null) {
                            MsgListView msgListView = CreateListView(nNo); // 查询列表消息
                            if (msgListView == null) {
                                theView = noMoreRecordsView();
                            } else {
                                theView = msgListView.GetShowView();
                            }
                        } else {
                            theView = theCacheViewBase.GetShowView();
                        }
                    }
                }
                return theView;
            }

            @Override
            public void onDestroyItem(Object obj) {

            }

            // 触发切换栏目 --加载
            @Override
            public void onScollChanged(int nNo) {
                // This is the first callback after tdxReActivity, which already selected and
                // loaded the tab, so the flag is cleared and nothing else happens.
                if(isGetLmList()){
                    mIsGetLmList = false;
                }else{
                    // Switching tabs always leaves edit mode. mCurSelNo still names the tab being
                    // left, so that tab's check boxes are hidden and cleared when it is type 2.
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                        ChangeTopBar(0);
                        if (GetColTypeByCurSelNo(mCurSelNo) == 2) {
                            MsgListView CurListView = mListViewBase.get(GetCategoryByCurSelNo(mCurSelNo));
                            if (CurListView != null) {
                                CurListView.showCheck(View.GONE);
                                CurListView.setAllChecked(false);
                            }
                        }
                    }
                    // Positions out of range, and selecting the tab that is already current, do
                    // nothing more.
                    if (nNo < (mGdTabInfoList.size() + mDylmInfoList.size()) && nNo >= 0) {
                        if (mCurSelNo != nNo) {
                            // For the login-gated column the selection is not moved and the login
                            // view is prepared instead.
                            if (GetCategoryByCurSelNo(nNo).equals
                                    (SX_COLID) && (tdxAppFuncs.getInstance().GetMsgServiceManager()
                                    .GetSendDataManager() == null || !tdxAppFuncs.getInstance().GetMsgServiceManager()
                                    .IsLoginOk())) {
                                mYhtLoginEx.SetToggle(false);
                                mYhtLoginEx.InitView(mHandler, mContext);
                            } else if (!GetCategoryByCurSelNo(nNo).equals("N")) {
                                SetCurSelNo(nNo);
                                MsgListView CurListView = mListViewBase
                                        .get(GetCategoryByCurSelNo(nNo));
                                if (CurListView != null) {
                                    CurListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(nNo));
                                }
                            }
                        }
                    }
                }

            }
        });

        // The guide view's own show view is the only child of the root layout.
        theLayout.addView(mContentGuideView.GetShowView());

        // The popup is created after the local tabs are drawn and before the request whose reply
        // handlers may dismiss it.
        initLm();
        CreateFlagPopWindow();
        GetAllSubColumns();  //tql核心请求栏目数据
        return theLayout;
    }
    /**
     * Popup body for columns that are not type 2; it offers only read-all.
     */
    private View CreateOtherPopContentView() {
        if (otherBottomLayout != null) {
            return otherBottomLayout;
        } else {
            otherBottomLayout = new LinearLayout(mContext);
            otherBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            otherBottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("BackColor"));

            LinearLayout.LayoutParams lp_selectAll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp_selectAll.gravity = Gravity.CENTER_VERTICAL;
            lp_selectAll.weight = 1.0f;
            tdxTextView selectAll = new tdxTextView(mContext, 1);
            selectAll.SetCommboxFlag(true);
            selectAll.setText("全部已读");
            selectAll.setTextColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("TxtColor"));
            selectAll.setTextSize(mPopupWindowTextSize);
            selectAll.setGravity(Gravity.CENTER);
            // Read-all is sent only when the current column has rows; an empty list shows a toast
            // instead, and without a cached list nothing happens.
            selectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MsgListView sxListView = mListViewBase
                            .get(GetCategoryByCurSelNo(mCurSelNo));
                    if (sxListView != null) {
                        ArrayList<MsgListView.tdxScrollListRow> theCurScrollListRow = sxListView
                                .GetScrollListRow();
                        if (theCurScrollListRow != null && theCurScrollListRow.size() > 0) {
                            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                                tdxAppFuncs.getInstance().GetMsgServiceManager().SetAllReadFlag(R_ALL_READ_FLAG,
                                        GetCategoryByCurSelNo(mCurSelNo), "1", GenServiceSendID());
                            }
                        } else {
                            tdxAppFuncs.getInstance().ToastTs("暂无可标记项");
                        }

                    }
                }

            });
            otherBottomLayout.addView(selectAll, lp_selectAll);

            return otherBottomLayout;

        }

    }

    // 修改topbar样式。
    private void ChangeTopBar(int state) {
        // State 0 restores the second custom top-bar button text "编辑"; any other value sets "取消".
        // The text only changes when the top bar is a UIPhoneTopBarV2.
        if (state == 0) {
            if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBarV2) {
                ((UIPhoneTopBarV2) GetUITopBar())
                        .setZdyBtnTwoText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
            }
        } else {
            if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBarV2) {
                ((UIPhoneTopBarV2) GetUITopBar())
                        .setZdyBtnTwoText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
            }
        }
    }
    /**
     * On reuse only the delete label is reset, to "删除" in the inactive color; the rest of the
     * layout keeps its state.
     */
    private View CreateSXPopContentView() {
        if (sxBottomLayout != null) {
            if (delTxt != null) {
                delTxt.setTextColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("DeleteTxtColor2"));
                delTxt.setText("删除");
            }
            return sxBottomLayout;
        } else {
            sxBottomLayout = new LinearLayout(mContext);
            sxBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            sxBottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("BackColor"));
            // 全选布局
            LinearLayout selectAllLayout = new LinearLayout(mContext);
            selectAllLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp_selectAll = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp_selectAll.weight = 1.0f;
            selectAllLayout.setLayoutParams(lp_selectAll);
            // 全选子布局
            LinearLayout selectAllChildLayout = new LinearLayout(mContext);
            selectAllChildLayout.setOrientation(LinearLayout.HORIZONTAL);
            selectAllChildLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp_selectAllChild = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            selectAllChildLayout.setLayoutParams(lp_selectAllChild);
            selectAllChildLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdxAppFuncs.getInstance().ToastTs("全选");
                }
            });

            LinearLayout.LayoutParams lp_selectAllDrawable = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mCheckbox = new CheckBox(mContext);
            mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().
                    GetResDrawable("radiobtn_uncheck"));
            // The transparent button drawable hides the platform check mark. The checked state is
            // shown by swapping the background between "radiobtn_check" and "radiobtn_uncheck".
            mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    MsgListView msgListView = mListViewBase
                            .get(GetCategoryByCurSelNo(mCurSelNo));
                    // Without a cached list, or with no rows, the listener returns before touching
                    // the rows or the background.
                    if (msgListView == null) {
                        tdxAppFuncs.getInstance().ToastTs("当前数据列表错误.");
                        return;
                    }
                    if (msgListView.GetListRowSize() <= 0) {
                        tdxAppFuncs.getInstance().ToastTs("暂无数据.");
                        return;
                    }
                    if (isChecked) {
                        mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().
                                GetResDrawable("radiobtn_check"));

                        if (msgListView != null) {
                            msgListView.setAllChecked(true);
                        }
                    } else {
                        mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().
                                GetResDrawable("radiobtn_uncheck"));
                        if (msgListView != null) {
                            msgListView.setAllChecked(false);
                        }
                    }
                    // After all checks are set, rows whose field 5 is "1" are counted to relabel
                    // delete. Four checked rows give "删除(4)"; zero gives plain "删除" in the
                    // inactive color.
                    ArrayList<MsgListView.tdxScrollListRow> theDelScrollListRow = msgListView
                            .GetScrollListRow();
                    int num = 0;
                    for (int i = 0; i < theDelScrollListRow.size(); i++) {
                        MsgListView.tdxScrollListRow curtdxScrollListRow = theDelScrollListRow
                                .get(i);
                        if (curtdxScrollListRow != null
                                && curtdxScrollListRow.mListRow != null
                                && curtdxScrollListRow.mListRow.size() >= 6) {
                            String sFlag = curtdxScrollListRow.mListRow.get(5);
                            if (sFlag.equals("1")) {
                                num++;
                            }
                        }
                    }
                    if (delTxt != null) {
                        if (num <= 0) {
                            delTxt.setTextColor(tdxColorSetV2.getInstance().
                                    GetXxzxPopupWindowColor("DeleteTxtColor2"));
                            delTxt.setText("删除");
                        } else {
                            delTxt.setTextColor(tdxColorSetV2.getInstance().
                                    GetXxzxPopupWindowColor("DeleteTxtColor"));
                            delTxt.setText("删除" + "(" + num + ")");
                        }
                    }
                }
            });
            selectAllChildLayout.addView(mCheckbox, lp_selectAllDrawable);
            LinearLayout.LayoutParams lp_selectAllText = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tdxTextView selectAll = new tdxTextView(mContext, 1);
            selectAll.SetCommboxFlag(true);
            selectAll.setText("全选");
            selectAll.setTextColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("TxtColor"));
            selectAll.setTextSize(mPopupWindowTextSize);
            selectAll.setGravity(Gravity.CENTER);
            selectAllChildLayout.addView(selectAll, lp_selectAllText);
            selectAllChildLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            selectAllLayout.addView(selectAllChildLayout);
            sxBottomLayout.addView(selectAllLayout);

            // 删除
            LinearLayout.LayoutParams lp_del = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp_del.gravity = Gravity.CENTER_VERTICAL;
            lp_del.weight = 1.0f;
            delTxt = new tdxTextView(mContext, 1);
            delTxt.SetCommboxFlag(true);
            delTxt.setTextSize(mPopupWindowTextSize);
            delTxt.setText("删除");
            delTxt.setTextColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("DeleteTxtColor2"));
            delTxt.setGravity(Gravity.CENTER);
            // Collects the ids (field 0) of checked rows into [{"msg_id": id}, ...], skipping
            // empty or null ids. Nothing is sent when no id was collected. The bare
            // DELETE_ITEMLMMSG mark routes the reply to DeleteItemLmMsg.
            delTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MsgListView sxListView = mListViewBase
                            .get(GetCategoryByCurSelNo(mCurSelNo));
                    if (sxListView != null) {
                        ArrayList<MsgListView.tdxScrollListRow> theDelScrollListRow = sxListView
                                .GetScrollListRow();
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < theDelScrollListRow.size(); i++) {
                            MsgListView.tdxScrollListRow curtdxScrollListRow = theDelScrollListRow
                                    .get(i);
                            if (curtdxScrollListRow != null
                                    && curtdxScrollListRow.mListRow != null
                                    && curtdxScrollListRow.mListRow.size() >= 6) {
                                String sFlag = curtdxScrollListRow.mListRow
                                        .get(5);
                                if (sFlag.equals("1")) {
                                    String msgId = curtdxScrollListRow.mListRow.get(0);
                                    if (msgId != null && !msgId.isEmpty()) {
                                        try {
                                            JSONObject obj = new JSONObject();
                                            obj.put("msg_id", msgId);
                                            array.put(obj);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        if (array.length() > 0) {
                            if (tdxAppFuncs.getInstance().GetMsgServiceManager()
                                    .GetSendDataManager() != null) {
                                tdxAppFuncs.getInstance().GetMsgServiceManager()
                                        .CMSDelColumnMsg(DELETE_ITEMLMMSG,
                                                array.toString(), GenServiceSendID());
                            }
                        }

                    }

                }
            });
            sxBottomLayout.addView(delTxt, lp_del);

            // 全部已读
            LinearLayout.LayoutParams lp_ReadFlag = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp_ReadFlag.gravity = Gravity.CENTER_VERTICAL;
            lp_ReadFlag.weight = 1.0f;
            ReadFlagView = new tdxTextView(mContext, 1);
            ReadFlagView.SetCommboxFlag(true);
            ReadFlagView.setText("全部已读");
            ReadFlagView.setTextSize(mPopupWindowTextSize);
            ReadFlagView.setTextColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("TxtColor"));
            ReadFlagView.setGravity(Gravity.CENTER);
            // Sends the same read-all request as the body built by CreateOtherPopContentView,
            // under the same condition.
            ReadFlagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MsgListView sxListView = mListViewBase
                            .get(GetCategoryByCurSelNo(mCurSelNo));
                    if (sxListView != null) {
                        ArrayList<MsgListView.tdxScrollListRow> theCurScrollListRow = sxListView
                                .GetScrollListRow();
                        if (theCurScrollListRow != null && theCurScrollListRow.size() > 0) {
                            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                                tdxAppFuncs.getInstance().GetMsgServiceManager().SetAllReadFlag(R_ALL_READ_FLAG,
                                        GetCategoryByCurSelNo(mCurSelNo), "1", GenServiceSendID());
                            }
                        } else {
                            tdxAppFuncs.getInstance().ToastTs("暂无可标记项");
                        }

                    }
                }
            });
            sxBottomLayout.addView(ReadFlagView, lp_ReadFlag);
            return sxBottomLayout;
        }

    }

    /**
     * The popup is full-width, with a height equal to the configured value times GetVRate and no
     * background drawable. Its body is chosen each time it is opened from onNotify.
     */
    private void CreateFlagPopWindow() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(null);
        float h = tdxSizeSetV2.getInstance().GetXxzxPopupWindowEdge("Height");
        mPopupWindow.setHeight((int) (tdxAppFuncs.getInstance().GetVRate() * h));
        // Unchecking a checked select-all box on dismissal runs that box's listener, which clears
        // every row's check in the current list.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCheckbox != null) {
                    mCheckbox.setChecked(false);
                }
            }
        });
    }

    /**
     * Redraws the tabs with their unread badges.
     */
    private void NotifyLmTabList() {
        NotifyLmTabList(true);
    }

    /**
     * Sets the page count to the fixed plus shown dynamic tabs and rebuilds both title lists in
     * tab order. With bNotifyTab it also shows the badge on each position whose column has nRead
     * above zero in GetMsgIdNreadList; for example, 2 fixed tabs and an unread dynamic column at
     * index 1 give position 3. tdxReActivity passes false and calls QueryMsgCount afterwards.
     */
    private void NotifyLmTabList(boolean bNotifyTab) {
        mContentGuideView.SetDynPageNum(mGdTabInfoList.size() + mDylmInfoList.size());
        mContentGuideView.CleanGdTitleList();
        mContentGuideView.CleanDynTitleList();
        ArrayList<Integer> mVisiList = new ArrayList<>();
        ArrayList<tdxAppFuncs.LmTabNReadInfo> theList = tdxAppFuncs.getInstance().GetMsgIdNreadList();
        for (int i = 0; i < mGdTabInfoList.size(); i++) {
            if (bNotifyTab) {
                String colid = mGdTabInfoList.get(i).mColId;
                for (int j = 0; j < theList.size(); j++) {
                    tdxAppFuncs.LmTabNReadInfo info = theList.get(j);
                    if (info != null) {
                        if (info.mColId.equals(colid)) {
                            int nRead = info.nRead;
                            if (nRead > 0) {
                                mVisiList.add(i);
                            }
                        }
                    }
                }
            }
            mContentGuideView.AddGdTitle(mGdTabInfoList.get(i).mSzName);
        }
        for (int i = 0; i < mDylmInfoList.size(); i++) {
            if (bNotifyTab) {
                String colid = mDylmInfoList.get(i).mColId;
                for (int j = 0; j < theList.size(); j++) {
                    tdxAppFuncs.LmTabNReadInfo info = theList.get(j);
                    if (info != null) {
                        if (info.mColId.equals(colid)) {
                            int nRead = info.nRead;
                            if (nRead > 0) {
                                mVisiList.add(mGdTabInfoList.size() + i);
                            }
                        }
                    }

                }
            }
            mContentGuideView.AddDynTitle(mDylmInfoList.get(i).mSzName);
        }

        mContentGuideView.NotifyDataSetChanged();
        if (bNotifyTab) {
            mContentGuideView.NotifyTitleVisibility(mVisiList);
        }

    }
    // 加载栏目

    private void initLm() {
        // 首次加载，比对本地删除服务器没有的固定tab
        CompareGdLmRemoveLm();
        // Draws tabs from stored data only, after the comparison above has dropped fixed tabs
        // missing from the stored string and removed matched ones from the dynamic list.
        NotifyLmTabList();
    }

    //暂无消息
    public View GetNoMessage(){
        return null;
    }
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {

            // Informs the OEM listener when one is set, opens the UIVIEW_VIEW_MSGDYLMEDIT view
            // with a fresh send id and "LMDY", and closes any open edit popup along with its
            // checks. Changes saved there are picked up in tdxReActivity through MsgDylmEditView's
            // save flag.
            case HandleMessage.TDXMSG_MSGMORECLICK: {
                if (mOemListener != null) {
                    tdxCallBackMsg theCallBack = new tdxCallBackMsg(
                            "MSGZXMORE");
                    mOemListener.onOemNotify(theCallBack.GetMsgObj());
                }
                Bundle data = new Bundle();
                data.putInt(GENID_CONTENTSCROLLVIEW, GenServiceSendID());
                data.putString("tdxItemInfo", "LMDY");

                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGDYLMEDIT;
                msg.arg2 = 2;

                msg.setData(data);
                mHandler.sendMessage(msg);

                if (mPopupWindow.isShowing()) {
                    if (GetColTypeByCurSelNo(mCurSelNo) == 2) {
                        MsgListView msgListView = mListViewBase
                                .get(GetCategoryByCurSelNo(mCurSelNo));
                        if (msgListView != null) {
                            msgListView.showCheck(View.GONE);
                        }
                    }
                    if (mCheckbox != null) {
                        mCheckbox.setChecked(false);
                    }
                    mPopupWindow.dismiss();
                }

            }
            break;
            // The second top-bar button toggles edit mode. With the popup open it closes the
            // popup, clears the checks and restores "编辑". Otherwise it shows either the type-2
            // body with row check boxes or the read-all body, anchored to the bottom of theLayout.
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:{// 标题栏二-编辑管理

                if (mPopupWindow.isShowing()) {
                    if (GetColTypeByCurSelNo(mCurSelNo) == 2) {
                        MsgListView msgListView = mListViewBase
                                .get(GetCategoryByCurSelNo(mCurSelNo));
                        if (msgListView != null) {
                            msgListView.showCheck(View.GONE);
                            msgListView.setAllChecked(false);
                        }
                    }
                    if (mCheckbox != null) {
                        mCheckbox.setChecked(false);
                    }
                    mPopupWindow.dismiss();
                    ChangeTopBar(0);
                } else {
                    if (GetColTypeByCurSelNo(mCurSelNo) == 2) {
                        MsgListView msgListView = mListViewBase
                                .get(GetCategoryByCurSelNo(mCurSelNo));
                        if (msgListView != null) {
                            msgListView.showCheck(View.VISIBLE);
                        }
                        mPopupWindow.setContentView(CreateSXPopContentView());
                    } else {
                        mPopupWindow.setContentView(CreateOtherPopContentView());
                    }
                    mPopupWindow.showAtLocation(theLayout, Gravity.BOTTOM, 0, 0);
                }
            }
            break;
            // A YHT update refreshes only the tab badges.
            case HandleMessage.TDXMSG_YHT_MSG_UPDATE:
                NotifyTabNreadNum();
                break;
        }
        // Every notification is also passed to the base class, including those handled above.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Works like the badge part of NotifyLmTabList, but also hides the badge of a column whose
     * nRead is zero or less. A tab whose column has no entry in GetMsgIdNreadList lands in neither
     * list and keeps its badge state. A colId listed twice adds its position once per entry.
     */
    private void NotifyTabNreadNum() {
        ArrayList<Integer> mVisiList = new ArrayList<>();
        ArrayList<Integer> mGoneList = new ArrayList<>();
        ArrayList<tdxAppFuncs.LmTabNReadInfo> theList = tdxAppFuncs.getInstance()
                .GetMsgIdNreadList();
        for (int i = 0; i < mGdTabInfoList.size(); i++) {
            String colid = mGdTabInfoList.get(i).mColId;
            for (int j = 0; j < theList.size(); j++) {
                tdxAppFuncs.LmTabNReadInfo info = theList.get(j);
                if (info != null) {
                    if (info.mColId.equals(colid)) {
                        int nRead = info.nRead;
                        if (nRead > 0) {
                            mVisiList.add(i);
                        } else {
                            mGoneList.add(i);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < mDylmInfoList.size(); i++) {
            String colid = mDylmInfoList.get(i).mColId;
            for (int j = 0; j < theList.size(); j++) {
                tdxAppFuncs.LmTabNReadInfo info = theList.get(j);
                if (info != null) {
                    if (info.mColId.equals(colid)) {
                        int nRead = info.nRead;
                        if (nRead > 0) {
                            mVisiList.add(mGdTabInfoList.size() + i);
                        } else {
                            mGoneList.add(mGdTabInfoList.size() + i);
                        }
                    }
                }
            }
        }
        if (mContentGuideView != null) {
            mContentGuideView.NotifyTitleVisibility(mVisiList);
            mContentGuideView.NotifyTitleGone(mGoneList);
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    /**
     * Creates the list view for tab nNo, hooks its callbacks and caches it under that tab's column
     * id, replacing any earlier view under the same id. onRefresh and onGetMore load the column of
     * mCurSelNo, while onListLongClick passes the nNo captured here.
     */
    protected MsgListView CreateListView(final int nNo) {
        final MsgListView msgListView = new MsgListView(mContext);
        msgListView
                .SetDataChangeListener(
                        new MsgListView.OnDataChangeListener() {
                            @Override
                            public void onListClick(int No, String szMsgID,
                                                    String szReadFlag) {

                                // Opening a message closes the edit popup first.
                                if (mPopupWindow != null) {
                                    mPopupWindow.dismiss();
                                }

                                Bundle data = new Bundle();
                                data.putString("msgzx_msgid", szMsgID);
                                data.putString("tdxItemInfo", "XXZXContent");

                                Message msg = new Message();
                                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW;
                                msg.arg2 = 2;
                                msg.setData(data);
                                mHandler.sendMessage(msg);

                                // Only unread messages send a read request. The row number and id
                                // travel in the mark "R_MSGID_READ_FLAG|row|id" for
                                // ResolverSendMark to use.
                                if (!szReadFlag.equals("1")) {
                                    JSONArray array = new JSONArray();
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("msg_id", szMsgID);
                                        obj.put("read_flag", "1");
                                        array.put(obj);
                                        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                                            String sendMark = "|" + No + "|" + szMsgID;
                                            tdxAppFuncs.getInstance().GetMsgServiceManager().
                                                    SetReadFlag(R_MSGID_READ_FLAG + sendMark,
                                                    array.toString(), GenServiceSendID());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }

                            // A row check was toggled: the checked rows of the current list are
                            // counted again, and the delete label is relabelled by the same rule
                            // as the select-all listener.
                            @Override
                            public void onImageButtonClick(int No,
                                                           String szMsgID, int flag) {
                                MsgListView sxListView = mListViewBase
                                        .get(GetCategoryByCurSelNo(mCurSelNo));
                                if (sxListView != null) {
                                    ArrayList<MsgListView.tdxScrollListRow> theDelScrollListRow = sxListView
                                            .GetScrollListRow();
                                    int num = 0;
                                    for (int i = 0; i < theDelScrollListRow.size(); i++) {
                                        MsgListView.tdxScrollListRow curtdxScrollListRow = theDelScrollListRow
                                                .get(i);
                                        if (curtdxScrollListRow != null
                                                && curtdxScrollListRow.mListRow != null
                                                && curtdxScrollListRow.mListRow
                                                .size() >= 6) {
                                            String sFlag = curtdxScrollListRow.mListRow
                                                    .get(5);
                                            if (sFlag.equals("1")) {
                                                num++;
                                            }
                                        }
                                    }
                                    if (delTxt != null) {
                                        if (num <= 0) {
                                            delTxt.setTextColor(tdxColorSetV2.getInstance().
                                                    GetXxzxPopupWindowColor("DeleteTxtColor2"));
                                            delTxt.setText("删除");
                                        } else {
                                            delTxt.setTextColor(tdxColorSetV2.getInstance().
                                                    GetXxzxPopupWindowColor("DeleteTxtColor"));
                                            delTxt.setText("删除" + "(" + num + ")");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onRefresh() {
                                if (msgListView != null) {
                                    msgListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(mCurSelNo));
                                }
                            }

                            @Override
                            public void onGetMore(int nPage) {
                                if (msgListView != null) {
                                    msgListView.GetMsgMoreLmList(GetCategoryByCurSelNo(mCurSelNo));
                                }

                            }

                            @Override
                            public void onListLongClick(int nPos, String szMsgID) {
                                DelMsgByColId(szMsgID, nNo, nPos);
                            }

                        });
        // The badge is shown or hidden on mCurSelNo, not on the tab whose column is szColId; num
        // above zero shows it.
        msgListView.SetOnResultListRowListener(new MsgListView.OnResultListRowListener() {
            @Override
            public void onResultListRowed(String szColId, int num) {
                ArrayList<Integer> l = new ArrayList<>();
                l.add(mCurSelNo);
                if (num > 0) {
                    mContentGuideView.NotifyTitleVisibility(l);
                } else {
                    mContentGuideView.NotifyTitleGone(l);
                }
            }
        });
        // The cache key comes from nNo, so the view is found again under that tab's column id.
        mListViewBase.put(GetCategoryByCurSelNo(nNo), msgListView);
        return msgListView;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    //重置显示列表（private）
    private void ResetShowLm() {
        // Rebuilds the shown dynamic tabs from the edit view's subscribed list and starts a fresh
        // stored string with them, each written with visibility 0. It must run before ResetGoneLm,
        // which appends to that string.
        ArrayList<DylmTabInfo> showLmList = MsgDylmEditView.GetYdyLmList();
        if (showLmList != null && mDylmInfoList != null) {
            mDylmInfoList.clear();
            mMsgContentZx = "";
            for (int i = 0; i < showLmList.size(); i++) {
                DylmTabInfo lmInfo = showLmList.get(i);
                mDylmInfoList.add(lmInfo);
                if (mMsgContentZx != null) {
                    String showLmArray = lmInfo.mSzName + ":"
                            + lmInfo.mSzCategory + ":" + 0 + ":" + lmInfo.mColId
                            + ":" + lmInfo.mColType;
                    if (mMsgContentZx.length() > 0) {
                        mMsgContentZx += ";" + showLmArray;
                    } else {
                        mMsgContentZx = showLmArray;
                    }
                }
            }
        }

    }

    //重置隐藏列表
    private void ResetGoneLm() {
        // Appends the hidden columns with visibility 1, then the fixed tabs held in
        // mGdRomoveymInfoList with visibility 0, and saves the result. For example, shown [A],
        // hidden [B] and matched fixed [F] give the entry order A, B, F with visibility flags 0,
        // 1, 0.
        ArrayList<DylmTabInfo> wdyLmList = MsgDylmEditView.GetWdyLmList();
        if (wdyLmList != null && mWdymInfoList != null) {
            mWdymInfoList.clear();
            for (int i = 0; i < wdyLmList.size(); i++) {
                DylmTabInfo lmInfo = wdyLmList.get(i);
                mWdymInfoList.add(lmInfo);
                if (mMsgContentZx != null) {
                    String goneLmArray = lmInfo.mSzName + ":" + lmInfo.mSzCategory
                            + ":" + 1 + ":" + lmInfo.mColId + ":"
                            + lmInfo.mColType;
                    if (mMsgContentZx.length() > 0) {
                        mMsgContentZx += ";" + goneLmArray;
                    } else {
                        mMsgContentZx = goneLmArray;
                    }
                }
            }
        }
        GdRomoveymInfoList();
        if (mMsgtdxSharedReferences != null) {
            mMsgtdxSharedReferences.putValue("msg_contenzx", mMsgContentZx);
        }
    }
    /**
     * Adds the matched fixed columns to the string as shown, so the next start finds them in the
     * all-column list again and CompareGdLmRemoveLm keeps their fixed tabs.
     */
    private void GdRomoveymInfoList() {
        if (mGdRomoveymInfoList != null) {
            for (int j = 0; j < mGdRomoveymInfoList.size(); j++) {
                DylmTabInfo lmInfo = mGdRomoveymInfoList.get(j);
                if (mMsgContentZx != null) {
                    String goneLmArray = lmInfo.mSzName + ":" + lmInfo.mSzCategory
                            + ":" + 0 + ":" + lmInfo.mColId + ":"
                            + lmInfo.mColType;
                    if (mMsgContentZx.length() > 0) {
                        mMsgContentZx += ";" + goneLmArray;
                    } else {
                        mMsgContentZx = goneLmArray;
                    }
                }
            }

        }
    }
    private boolean isGetLmList() {
        return mIsGetLmList;
    }

    @Override
    public void tdxReActivity() {

        // Runs only when the edit view reports saved changes. It rebuilds the shown and hidden
        // tabs and the stored string, redraws the titles without badges, selects the last tab and
        // loads it.
        if (mContentGuideView != null
                && MsgDylmEditView.GetSaveFlag()) {
            // Set before SetCurrentItem so that the page-change callback it may cause skips
            // dismissing the popup and reloading.
            mIsGetLmList = true;
            ResetShowLm();

            ResetGoneLm();

            NotifyLmTabList(false);
            tdxAppFuncs.getInstance().GetRootView().QueryMsgCount();
            // The last tab position; for example, 2 fixed and 3 shown tabs give 4.
            int nCurNo = mGdTabInfoList.size() + mDylmInfoList.size() - 1;
            mContentGuideView.SetCurrentItem(nCurNo);

            SetCurSelNo(nCurNo);

            // When the last tab is login-gated, the login view is prepared and the method returns
            // without calling the base class's tdxReActivity.
            if (GetCategoryByCurSelNo(nCurNo).equals(SX_COLID) && (tdxAppFuncs.getInstance().GetMsgServiceManager()
                    .GetSendDataManager() == null || !tdxAppFuncs.getInstance()
                    .GetMsgServiceManager().IsLoginOk())) {
                mYhtLoginEx.SetToggle(false);
                mYhtLoginEx.InitView(mHandler, mContext);
                return;
            } else {
                if (GetCategoryByCurSelNo(nCurNo).equals("N")) {
                    return;
                }
                MsgListView theCurListview = mListViewBase.get(GetCategoryByCurSelNo(nCurNo));
                // The save flag is cleared only on this path, so after the "N" and login returns
                // it stays set and the next re-activation rebuilds again.
                MsgDylmEditView.SetSaveFlag(false);
                if (theCurListview == null) {
                    MsgListView msgListView = CreateListView(nCurNo); // 查询列表消息
                    msgListView.GetOnFresh();
                    msgListView
                            .GetLmListByCurSelNo(GetCategoryByCurSelNo(mCurSelNo));
                } else {
                    // An existing list drops its old rows before the refresh, so the rebuilt tab
                    // shows only newly loaded data.
                    theCurListview.CleanListData();
                    theCurListview.GetOnFresh();
                    theCurListview.GetLmListByCurSelNo(GetCategoryByCurSelNo(mCurSelNo));
                }
            }
        }

        super.tdxReActivity();
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
    }

    @Override
    public void ExitView() {
        super.ExitView();

        // Clears the guide view's fragments, calls ExitView on every cached list view, then closes
        // the popup if it is showing.
        mContentGuideView.CleanFragment();

        if (mListViewBase != null && mListViewBase.size() > 0) {
            Iterator<Map.Entry<String, MsgListView>> it = mListViewBase.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MsgListView> entry = it.next();
                Object key = entry.getKey();
                MsgListView value = entry.getValue();

                UIViewBase theViewBase = mListViewBase.get(key);
                if (theViewBase != null) {
                    theViewBase.ExitView();
                }
            }

        }

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void updateNotifierData() {
        // Reloads the selected tab's list, creating and caching it first when missing. The "N"
        // notice tab has no list and is skipped.
        if(!GetCategoryByCurSelNo(mCurSelNo).equals("N")){
            MsgListView theCacheViewBase = mListViewBase
                    .get(GetCategoryByCurSelNo(mCurSelNo));
            if (theCacheViewBase == null) {
                MsgListView msgListView = CreateListView(mCurSelNo); // 查询列表消息
                msgListView.GetOnFresh();
                msgListView
                        .GetLmListByCurSelNo(GetCategoryByCurSelNo(mCurSelNo));
            } else {
                MsgListView curListView = mListViewBase
                        .get(GetCategoryByCurSelNo(mCurSelNo));
                curListView.GetOnFresh();
                curListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(mCurSelNo));
            }

        }

    }

    /**
     * Placeholder page: the "yht_nomessage" image is centered 180 × GetVRate from the top, with
     * the text 15 × GetVRate below it.
     */
    private View noMoreRecordsView() {
        RelativeLayout childLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_img.topMargin = (int) (180 * tdxAppFuncs.getInstance().GetVRate());
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_nomessage"));
        lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The id lets the text be placed BELOW the image inside the RelativeLayout.
        imageView.setId(1);
        childLayout.addView(imageView, lp_img);
        RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
        lp_txt.setMargins(0, (int) (15 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.rgb(61, 118, 184));
        textView.setText("这里还没有消息");
        childLayout.addView(textView, lp_txt);
        return childLayout;
    }

    /**
     * One column: display name, category (the server "id" or the fixed tab's position),
     * visibility, the colId used for lookup and caching, and the type.
     */
    public static class DylmTabInfo {
        public String mSzName = "";
        public String mSzCategory = "";
        public int mVisition = 0;// 0-显示 ,1-隐藏
        public String mColId = "";
        public int mColType = 4;// 栏目类型，默认4

        public DylmTabInfo(String szName, String szCategory, int visition,
                           String colid, int colType) {
            this.mSzName = szName;
            this.mSzCategory = szCategory;
            this.mVisition = visition;
            this.mColId = colid;
            this.mColType = colType;
        }
    }

}
