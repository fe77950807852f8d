/*
 * Shows saved items in a pull-to-refresh list, fetching them page by page through the
 * ZXG.CLOUD_COLLECT_QUERY service and removing selected ones through ZXG.CLOUD_COLLECT_DELETE.
 * Each request is sent with a send mark, and OnRecTqlData routes each reply by that mark: query
 * replies are parsed into mCollectList, and a delete reply triggers a fresh query from position 0.
 * ScrollListAdapter draws mCollectList, or a single placeholder row when the list is empty. Edit
 * mode is entered by long-pressing a row or by the top bar's custom button; it shows a checkbox in
 * every row built so far and a bottom popup with select-all and delete, and dismissing that popup
 * leaves edit mode and clears every selection. The isGetMore flag, set before each query, decides
 * whether the next reply replaces or extends the list.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIYhtWdscView extends UIViewBase {

    /**
     * View IDs given to the parts of each row, so that a recycled row can find its checkbox,
     * title, time and abstract with findViewById; IMGNOMSG_ID anchors the placeholder text below
     * its image.
     */
    private static final int TIME_ID = 2;
    private static final int TITLE_ID = 1;
    private static final int IMGBTN_ID = 4;
    private static final int IMGNOMSG_ID = 5;
    private static final int ABSTRACT_ID = 3;
    /**
     * Send marks passed with each request and compared in OnRecTqlData to tell a query reply from
     * a delete reply.
     */
    private static final String UIYHTWDSCVIEW_QUERYCOLLECT = "UIYHTWDSCVIEW_QUERYCOLLECT";
    private static final String UIYHTWDSCVIEW_DELETECOLLECT = "UIYHTWDSCVIEW_DELETECOLLECT";
    private PullToRefreshListView mPTRListView;
    private LinearLayout mLayout = null;
    /**
     * Row height in pixels, and the height of the list area; the list height is worked out in the
     * constructor and makes the empty-state placeholder fill the list.
     */
    private int mRowHeight = 0;
    private int mListViewHeight = 0;
    /**
     * Record count read from the header of the latest query reply; it bounds the parsing loop in
     * ResolverSubColumns.
     */
    private int mCollectionNum = 0;
    private PopupWindow mPopupWindow;
    /**
     * True while a pull-up request for the next page is pending, so that its reply is appended;
     * false makes the next reply replace the whole list. Each parsed reply and each fresh query
     * sets it back to false.
     */
    private boolean isGetMore = false;
    /**
     * Holds whichever row checkbox was built last; getView only relies on it while it is building
     * that row.
     */
    private ImageButton mImg_check = null;
    /**
     * Tag of the empty-state view, checked in getView so that a recycled placeholder is never
     * reused as a data row.
     */
    private final String NOMORE_RECORDS = "NOMORE_RECORDS";
    private int mBackColor = 0;
    private int mRowBackColor = 0;
    private int mTitleTxtColor = 0;
    private int mAbstractTxtColor = 0;
    private int mTimeTxtColor = 0;
    private int mDivideColor = 0;
    private int mBackColor_sel = 0;
    private float mTitleFont = 0;
    private float mAbstractFont = 0;
    /**
     * Page size sent as Count with every query; a pull-up asks for this many records, starting
     * after the ones already held.
     */
    private int mNumPerPage = 7;
    private ScrollListAdapter mAdapter;
    private tdxTextView mTitleTxt;
    private tdxTextView mTimeTxt;
    private tdxTextView mZyTxt;
    /**
     * Every row checkbox the adapter has built, so showCheck and setAllChecked can update rows
     * directly without waiting for a rebind.
     */
    private ArrayList<ImageButton> mImageButtons;
    /**
     * Rows picked for deletion, rebuilt from the selection flags on each tap of delete;
     * mCollectList holds the records the adapter shows, in reply order.
     */
    private ArrayList<MyCollectInfo>mDelCollectList;
    private ArrayList<MyCollectInfo>mCollectList;

    /**
     * One saved item as parsed from a query reply row; mbIsSelected keeps the edit-mode checkbox
     * state in the data, so a recycled row redraws with the right state.
     */
    public static class MyCollectInfo{
        public String mId = "";
        public String mTdxid = "";
        public String mCollecttype = "";
        public String mCollect = "";
        public String mCollecttime = "";
        public String mCollecttitle = "";
        public String mAbstract = "";
        public String mReleasetime = "";
        public boolean mbIsSelected = false;

        public MyCollectInfo(String szId, String szTdxid, String szCollecttype, String szCollect, String szCollecttime, String szCollecttitle, String szAbstract, String szReleasetime)
        {
            mId = szId;
            mTdxid = szTdxid;
            mCollecttype = szCollecttype;
            mCollect = szCollect;
            // Keeps only characters 5 to 9 of the collect time, so the input must be at least 10
            // characters long or substring throws StringIndexOutOfBoundsException; for
            // "abcdefghijkl" the stored value is "fghij".
            mCollecttime = szCollecttime.substring(5, 10);
            mCollecttitle = szCollecttitle;
            mAbstract = szAbstract;
            mReleasetime = szReleasetime;
        }
    }

    /**
     * Sets the top bar class, title text and type that the base class reads, then sizes the list
     * area and creates the lists. Colors and fonts are loaded here because InitView reads them,
     * for example mDivideColor for the list dividers.
     */
    public UIYhtWdscView(Context context){
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "我的收藏";
        mPhoneTopbarType = 18;

        Rect frame = new Rect();
        tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the status bar height. The list area is the screen
        // height plus the state title height, minus the top bar and status bar: with a height of
        // 1800, a state title of 60, a top bar of 150 and a status bar of 60, the list gets 1800 +
        // 60 - 210 = 1650 pixels.
        int statusBarHeight = frame.top;
        int top = tdxAppFuncs.getInstance().GetTopBarHeight() + statusBarHeight;
        mListViewHeight = tdxAppFuncs.getInstance().GetHeight()+ tdxAppFuncs.getInstance().GetStateTitleHeight() - top;
        mAdapter = new ScrollListAdapter();
        mImageButtons = new ArrayList<ImageButton>();
        mDelCollectList = new ArrayList<MyCollectInfo>();
        mCollectList = new ArrayList<MyCollectInfo>();
        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
    }

    protected void LoadXtFontAndEdgeSet()
    {
        // Row height scales a base of 110 by the vertical rate; both font sizes come from the size
        // settings converted by GetFontSize1080.
        mRowHeight  = (int)(110 * tdxAppFuncs.getInstance().GetVRate());
        mTitleFont  = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSetting2FontInfo("FontFunc"));
        mAbstractFont = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingFontInfo("FontDes"));
    }

    protected void LoadXtColorSet()
    {
        mBackColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
        mRowBackColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
        mTitleTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
        mAbstractTxtColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
        // When the pull-to-refresh text color is 0, abstracts fall back to the grid's code color,
        // the same color used for times.
        if (mAbstractTxtColor == 0)
            mAbstractTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
        mTimeTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
        mDivideColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
        mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
    }

    /**
     * Requests one page of saved items for the account ID held by the message service manager,
     * starting at record nCurSelNo and asking for mNumPerPage records. Nothing is sent when there
     * is no send-data manager, and exceptions while building or sending the request are only
     * printed.
     */
    private void GetQueryMyCollect(int nCurSelNo)
    {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null)
        {
            try {
                tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                theJsonIXComm.Add("TDXID", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
                theJsonIXComm.Add("Pos", nCurSelNo);
                theJsonIXComm.Add("Count", mNumPerPage);
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("ZXG.CLOUD_COLLECT_QUERY", theJsonIXComm.GetArrayString(), UIYHTWDSCVIEW_QUERYCOLLECT, GenServiceSendID());
            }
            catch (Exception E)
            {
                E.printStackTrace();
            }
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName,String szTqlName ,int nErrFlag,String szResult ,String szSendMark ,JIXCommon theJIXComm)
    {
        if (szSendMark.equals(UIYHTWDSCVIEW_QUERYCOLLECT) == true)
        {
            // On a query error the server text is shown as a toast and the refresh spinner is
            // stopped; on success the reply is parsed into the list.
            if (nErrFlag != 0) {
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
                mPTRListView.onRefreshComplete();
            } else {
                ResolverSubColumns(szResult);
            }
        }
        // Any delete reply, whatever its error flag, triggers a full reload from position 0, so
        // the list matches the server afterwards. The base class receives every reply as well.
        if (szSendMark.equals(UIYHTWDSCVIEW_DELETECOLLECT) == true){
            isGetMore = false;
            GetQueryMyCollect(0);
        }
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
    }

    /**
     * Element 0 of the reply is itself a JSON array whose index 2 holds the record count, and
     * records begin at element 3, each an array of eight fields in MyCollectInfo's constructor
     * order. With a count of 2, elements 3 and 4 are read. The list is cleared first only when
     * this reply is not a get-more page; otherwise the new records are appended after the old
     * ones.
     */
    public void ResolverSubColumns(String szResult)
    {
        try {
            JSONArray jsArray = new JSONArray(szResult);
            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            mCollectionNum = Integer.parseInt(jsHeadInfo.optString(2));
            if (!isGetMore){
                mCollectList.clear();
            }
            for (int i = 0; i < mCollectionNum; i++)
            {
                String szCollectionInfo = jsArray.optString(i + 3);
                JSONArray collection = new JSONArray(szCollectionInfo);
                String CollectID    = collection.optString(0);
                String TDXID        = collection.optString(1);
                String collecttype  = collection.optString(2);
                String collect      = collection.optString(3);
                String collecttime  = collection.optString(4);
                String collecttitle = collection.optString(5);
                String szAbstract    = collection.optString(6);
                String releasetime  = collection.optString(7);
                MyCollectInfo collectInfo = new MyCollectInfo(CollectID, TDXID, collecttype, collect, collecttime, collecttitle, szAbstract, releasetime);
                mCollectList.add(collectInfo);
            }
            // Resets the paging flag, closes the edit popup when no records are left to edit, then
            // stops the spinner and redraws the list.
            isGetMore = false;
            if (mCollectList.size() == 0 && mPopupWindow.isShowing()){
                mPopupWindow.dismiss();
            }
            mPTRListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Each activation of the view reloads the first page.
     */
    @Override
    public void tdxActivity() {
        isGetMore = false;
        GetQueryMyCollect(0);
        super.tdxActivity();
    }

    @Override
    public View InitView(Handler ahandler, final Context context) {
        // Mode.BOTH enables both pull-down, which reloads from the start, and pull-up, which loads
        // the next page.
        mPTRListView = new PullToRefreshListView(context, PullToRefreshBase.Mode.BOTH);
        mPTRListView.setAdapter(mAdapter);
        // The inner ListView is reached through android.R.id.list to set its dividers, scrollbars
        // and long-click handling.
        ListView internalListView = mPTRListView.findViewById(android.R.id.list);
        if (internalListView != null) {
            internalListView.setVerticalScrollBarEnabled(false);
            internalListView.setVerticalFadingEdgeEnabled(false);
            internalListView.setDivider(new ColorDrawable(mDivideColor));
            internalListView.setDividerHeight((int)(1 * tdxAppFuncs.getInstance().GetHRate()));
            internalListView.setFooterDividersEnabled(true);
            // An empty ViewStub is added as a footer, so that with footer dividers enabled a
            // divider is also drawn under the last row.
            internalListView.addFooterView(new ViewStub(mContext));
            // A long press on any row enters edit mode: it shows every checkbox, opens the bottom
            // popup and changes the label of the top bar's custom button.
            internalListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    showCheck(View.VISIBLE);
                    mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                    if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBarV2) {
                        ((UIPhoneTopBarV2) GetUITopBar()).setZdyBtnTwoText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
                    }
                    return true;
                }
            });
        }
        // A single empty state set matches every state, so the loading text always uses the
        // abstract color.
        int[] colors = {mAbstractTxtColor};
        int[][] states = new int[][]{new int[]{}};
        mPTRListView.getLoadingLayoutProxy().setTextColor(new ColorStateList(states, colors));
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mLayout);
        LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Whether the row's checkbox is showing tells edit mode apart from normal browsing. In
        // edit mode a tap toggles the record's flag and its icon; otherwise the record is opened
        // according to its collect type.
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the pull-to-refresh list counts its header row, so data rows start at position 1
            if (view.findViewById(IMGBTN_ID).isShown()){
                if (mCollectList.get(position - 1).mbIsSelected){
                    view.findViewById(IMGBTN_ID).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
                    mCollectList.get(position - 1).mbIsSelected = false;
                }
                else{
                    view.findViewById(IMGBTN_ID).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
                    mCollectList.get(position - 1).mbIsSelected = true;
                }
            }
            else {
                // Type "2" opens the message content view with mCollect as the message ID. Type
                // "1" opens mCollect as a web page, passing title, abstract and time as JSON in
                // param1. Any other type only shows a toast.
                if (mCollectList.get(position - 1).mCollecttype.equals("2")) {
                    Bundle data = new Bundle();
                    data.putString("msgzx_msgid", mCollectList.get(position - 1).mCollect);
                    data.putString("tdxItemInfo", "XXZXContent");
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW;
                    msg.arg2 = 2;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                } else if (mCollectList.get(position - 1).mCollecttype.equals("1")) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("param1", mCollectList.get(position - 1).mCollecttitle);
                        obj.put("param2", "");
                        obj.put("param3", mCollectList.get(position - 1).mAbstract);
                        obj.put("param4", mCollectList.get(position - 1).mCollecttime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Bundle aData = new Bundle();
                    String szWebcolor = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
                    // The current skin's web color is appended as a query parameter: an mCollect
                    // of "page?id=5" with a web color of "black" becomes "page?id=5&color=black".
                    String szUrl = mCollectList.get(position - 1).mCollect + "&color=" + szWebcolor;
                    aData.putString("webpage", szUrl);
                    aData.putString("param1", obj.toString());
                    aData.putBoolean("FLAG", true);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEB;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                } else {
                    ToastTs("收藏数据异常!");
                }
            }
            }
        });
        // Pull-down reloads from position 0. Pull-up asks for the next page starting at the
        // current size, so with 7 records held it sends Pos 7. Both close the edit popup, which
        // clears every selection before the list changes.
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isGetMore = false;
                GetQueryMyCollect(0);
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isGetMore = true;
                GetQueryMyCollect(mCollectList.size());
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mLayout.addView(mPTRListView, LP_list);
        // Builds the popup's bottom bar; select-all and delete share it with equal weights, so
        // each takes half the width.
        LinearLayout.LayoutParams bottomLayout_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout_lp.gravity = Gravity.BOTTOM;
        LinearLayout bottomLayout = new LinearLayout(mContext);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarColor"));
        LinearLayout.LayoutParams lp_selectAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_selectAll.gravity = Gravity.CENTER_VERTICAL;
        lp_selectAll.weight = 1.f;
        TextView selectAll = new TextView(mContext);
        selectAll.setText("全选");
        selectAll.setTextColor(Color.WHITE);
        selectAll.setGravity(Gravity.CENTER);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllChecked(true);
            }
        });

        bottomLayout.addView(selectAll, lp_selectAll);
        LinearLayout.LayoutParams lp_del = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_del.gravity = Gravity.CENTER_VERTICAL;
        lp_del.weight = 1.f;
        TextView delTxt = new TextView(mContext);
        delTxt.setText("删除");
        delTxt.setTextColor(Color.RED);
        delTxt.setGravity(Gravity.CENTER);

        // Collects the records whose flag is set. With none selected it shows a toast; otherwise
        // it sends all of them in a single delete request.
        delTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelCollectList.clear();
                for (MyCollectInfo myCollectInfo: mCollectList){
                    if (myCollectInfo.mbIsSelected == true){
                        mDelCollectList.add(myCollectInfo);
                    }
                }
                if (mDelCollectList.size() != 0) {
                    deleteCollect(mDelCollectList);
                }
                else {
                    Toast.makeText(mContext, "请选择删除项", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bottomLayout.addView(delTxt, lp_del);
        // Popup height is 70 scaled by the vertical rate at full width; it is shown at the bottom
        // of mLayout.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setContentView(bottomLayout);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setHeight((int)(70  * tdxAppFuncs.getInstance().GetVRate()));
        // Every dismiss path (back key, top bar button, refresh, empty reply) runs this handler.
        // It hides the checkboxes, clears every selection and redraws.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showCheck(View.GONE);
                setAllChecked(false);
                mAdapter.notifyDataSetChanged();
            }
        });
        mLayout.setBackgroundColor(mBackColor);
        return mLayout;
    }

    /**
     * Joins the record IDs with commas, so IDs 11, 12 and 13 are sent as a single CollectID value
     * of "11,12,13". It is only called with a non-empty list, and its reply makes OnRecTqlData
     * reload the list.
     */
    private void deleteCollect(ArrayList<MyCollectInfo>CollectList){

        StringBuilder sbCollectID = new StringBuilder();
        for(int i = 0; i < CollectList.size(); ++i) {
            sbCollectID.append(CollectList.get(i).mId);
            if (i != CollectList.size() - 1) {
                sbCollectID.append(",");
            }
        }

        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
            try {
                tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                theJsonIXComm.Add("CollectID", sbCollectID.toString());
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("ZXG.CLOUD_COLLECT_DELETE", theJsonIXComm.GetArrayString(),
                        UIYHTWDSCVIEW_DELETECOLLECT, GenServiceSendID());
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }

    /**
     * Back while the popup is showing dismisses it, calls tdxActivity(true) and consumes the key.
     * Back with no popup returns false without reaching the base class. Every other key goes to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bIsHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow.isShowing()){
                bIsHandle = true;
                mPopupWindow.dismiss();
                tdxActivity(true);
            }
        }
        else{
            bIsHandle = super.onKeyDown(keyCode, event);
        }
        return bIsHandle;
    }

    /**
     * Applies the visibility to every checkbox built so far, including those in rows that have
     * scrolled off screen.
     */
    private void showCheck(int visibility)
    {
        Iterator iterator = mImageButtons.iterator();
        while (iterator.hasNext()){
            ImageButton imageButton = (ImageButton)iterator.next();
            imageButton.setVisibility(visibility);
        }
    }

    /**
     * Updates both the icons and the data flags, so rows on screen and rows redrawn later show the
     * same state.
     */
    private void setAllChecked(boolean isChecked)
    {
        if (isChecked){
            for (int i = 0; i < mImageButtons.size(); ++i ) {
                mImageButtons.get(i).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
            }
            Iterator iterator = mCollectList.iterator();
            while (iterator.hasNext()){
                MyCollectInfo theMyCollectInfo = (MyCollectInfo) iterator.next();
                theMyCollectInfo.mbIsSelected = true;
            }
        }
        else {
            for (int i = 0; i < mImageButtons.size(); ++i ) {
                mImageButtons.get(i).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
            }

            Iterator iterator = mCollectList.iterator();
            while (iterator.hasNext()){
                MyCollectInfo theMyCollectInfo = (MyCollectInfo) iterator.next();
                theMyCollectInfo.mbIsSelected = false;
            }
        }
    }

    /**
     * getCount returns 1 for an empty list so that the placeholder row appears. getItem returns
     * null, and the click handlers read mCollectList directly.
     */
    public class ScrollListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCollectList.size() == 0 ? 1 : mCollectList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (mCollectList.size() == 0) {
                return  noMoreRecordsView();
            } else {
                // A new row is built when there is nothing to recycle or when the recycled view is
                // the placeholder; otherwise the old row is only rebound. A row holds a checkbox,
                // hidden until edit mode, then a relative layout with the title at top left, the
                // time at top right and a two-line abstract below the title.
                if (convertView == null || convertView.getTag().equals(NOMORE_RECORDS)) {
                    LinearLayout itemLayout = new LinearLayout(mContext);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    itemLayout.setTag(position);
                    itemLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    RelativeLayout childLayout = new RelativeLayout(mContext);
                    LinearLayout.LayoutParams lp_radiobtn = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp_radiobtn.gravity = Gravity.CENTER_VERTICAL;
                    lp_radiobtn.setMargins((int) (10*tdxAppFuncs.getInstance().GetHRate()), 0, (int)(10 * tdxAppFuncs.getInstance().GetHRate()), 0);

                    LinearLayout.LayoutParams lp_childLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight);

                    mImg_check = new ImageButton(mContext);
                    mImg_check.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
                    mImg_check.setVisibility(View.GONE);
                    mImg_check.setId(IMGBTN_ID);
                    mImg_check.setFocusable(false);
                    itemLayout.addView(mImg_check, lp_radiobtn);

                    RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((int)(320 * tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp_title.setMargins(mImg_check.getWidth(), (int)(10 * tdxAppFuncs.getInstance().GetHRate()), 0, 0);
                    mTitleTxt = new tdxTextView(mContext, 1);
                    mTitleTxt.SetCommboxFlag(true);
                    mTitleTxt.setTag(position);
                    mTitleTxt.setId(TITLE_ID);
                    mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
                    mTitleTxt.setTextSize(mTitleFont);
                    mTitleTxt.setTextColor(mTitleTxtColor);
                    childLayout.addView(mTitleTxt, lp_title);

                    RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_time.setMargins(0, (int)(10 * tdxAppFuncs.getInstance().GetHRate()), (int)(10 * tdxAppFuncs.getInstance().GetVRate()), 0);
                    mTimeTxt = new tdxTextView(mContext, 1);
                    mTimeTxt.SetCommboxFlag(true);
                    mTimeTxt.setTag(position);
                    mTimeTxt.setId(TIME_ID);
                    mTimeTxt.setTextColor(mTimeTxtColor);
                    mTimeTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    mTimeTxt.setTextSize(mAbstractFont);
                    childLayout.addView(mTimeTxt, lp_time);

                    RelativeLayout.LayoutParams lp_abstract = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp_abstract.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
                    lp_abstract.addRule(RelativeLayout.RIGHT_OF, mImg_check.getId());
                    lp_abstract.setMargins(mImg_check.getWidth(), (int)(10 * tdxAppFuncs.getInstance().GetHRate()), 0, (int)(10 * tdxAppFuncs.getInstance().GetHRate()));
                    mZyTxt = new tdxTextView(mContext, 0);
                    mZyTxt.SetCommboxFlag(true);
                    mZyTxt.setTag(position);
                    mZyTxt.setTextColor(mAbstractTxtColor);
                    mZyTxt.setGravity(Gravity.LEFT);
                    mZyTxt.setId(ABSTRACT_ID);
                    mZyTxt.setTextSize(mAbstractFont);
                    mZyTxt.setTdxTextLines(2);
                    childLayout.addView(mZyTxt, lp_abstract);

                    itemLayout.addView(childLayout, lp_childLayout);

                    convertView = itemLayout;
                    // Registers the new checkbox so that edit mode can reach it.
                    mImageButtons.add((ImageButton)itemLayout.getChildAt(0));
                }

               // The listener and the icon are set on every bind, because a recycled row may now
               // show another position. This listener indexes mCollectList by the adapter position
               // itself, with no header offset.
               final ImageButton imageButton = (ImageButton) convertView.findViewById(IMGBTN_ID);
               imageButton.setTag(position);
               imageButton.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (mCollectList.get(position).mbIsSelected){
                           v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
                           mCollectList.get(position).mbIsSelected = false;
                       }
                       else{
                           v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
                           mCollectList.get(position).mbIsSelected = true;
                       }
                   }
               });
                if (mCollectList.get(position).mbIsSelected)
                {
                    imageButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
                }
                else{
                    imageButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
                }
                ((TextView)convertView.findViewById(mTitleTxt.getId())).setText(mCollectList.get(position).mCollecttitle);
                ((TextView)convertView.findViewById(mTimeTxt.getId())).setText(mCollectList.get(position).mCollecttime);
                ((TextView)convertView.findViewById(mZyTxt.getId())).setText(mCollectList.get(position).mAbstract);
                convertView.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable( new ColorDrawable(mRowBackColor), new ColorDrawable(mBackColor_sel)));
                return convertView;
            }
        }
    }

    /**
     * Builds the placeholder that fills the list area, with an image a quarter of the screen
     * height down and text beneath it. It is tagged NOMORE_RECORDS, and it consumes every touch so
     * that tapping it does not reach the list's item-click handling.
     */
    private View noMoreRecordsView() {
        LinearLayout layout 	= new LinearLayout(mContext);
        RelativeLayout childLayout 	= new RelativeLayout(mContext);
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);

        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
                (int)(120 * tdxAppFuncs.getInstance().GetHRate()), (int)(120 * tdxAppFuncs.getInstance().GetVRate()));
        lp_img.topMargin = (int)(tdxAppFuncs.getInstance().GetHeight() * 0.25);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_nomessage"));
        lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setId(IMGNOMSG_ID);
        childLayout.addView(imageView, lp_img);

        RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
        lp_txt.setMargins(0, (int)(15 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.rgb(61,118,184));
        textView.setText("这里还没有消息");
        childLayout.addView(textView, lp_txt);

        layout.addView(childLayout, Lp);
        layout.setTag(NOMORE_RECORDS);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return layout;
    }

    /**
     * The top bar's custom button toggles edit mode, but only while records exist; closing edit
     * mode also sets the button's label back. The base class receives every notification.
     */
    @Override
    public  int onNotify(int nMsgID, tdxParam param, long nCtrlPtr){
        switch (nMsgID) {
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
                if (mCollectList.size() > 0){
                    if (mPopupWindow.isShowing()){
                        mPopupWindow.dismiss();
                        if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBarV2) {
                            ((UIPhoneTopBarV2) GetUITopBar()).setZdyBtnTwoText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
                        }
                    }else{
                        showCheck(View.VISIBLE);
                        mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                        if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBarV2) {
                        ((UIPhoneTopBarV2) GetUITopBar()).setZdyBtnTwoText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
                        }
                    }
                }
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }
}
