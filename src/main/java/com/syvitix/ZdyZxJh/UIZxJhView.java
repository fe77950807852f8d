/*
 * Shows a four-column draggable grid of the items held by the shared tdxZxJhInfoManage and runs an
 * item's action when it is tapped. Construction either reuses config XML kept in a static string
 * or requests find/findcfg.xml through the session protocol. The reply arrives in OnHqRec, which
 * loads it into the manager and rebuilds the adapter's cells with getList. Drag swaps are passed
 * to the manager, and ExitView asks it to persist them. getList reads mDragGrid, so InitView must
 * have run before a reply is handled.
 */
package com.syvitix.ZdyZxJh;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxDragGrid.DragAdapter;
import com.syvitix.tdxDragGrid.DragGrid;
import com.syvitix.tdxDragGrid.DragView;
import com.syvitix.tdxTx.tdxTx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UIZxJhView extends UIViewBase {
    public static tdxZxJhInfoManage mZxJhInfoManage;
    private DragGrid mDragGrid;
    private DragAdapter mDragAdapter;
    private LinearLayout mLayout;
    private static final int COL_NUM = 4;
    private static final int GRIDVIEW_RELATIVELAYOUT = 1;
    /**
     * Static, so XML received by one instance is reused by later instances without sending a new
     * request.
     */
    private static String mFindXmlCont = "";
    /**
     * Item clicks are ignored while this is true.
     */
    private boolean isMove = false;

    private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
    protected tdxZdyListViewClickProcess theZdyListViewClickProcess;

    public UIZxJhView(Context context) {
        super(context);
        theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);

        if(mtdxSessionMgrProtocol == null)
            mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        // Cached content is loaded straight into the manager. Otherwise the file is requested from
        // offset 0 for up to 30000 bytes, and loading happens later in OnHqRec.
        if(mFindXmlCont != null && mFindXmlCont.isEmpty() == false)
            mZxJhInfoManage.LoadJhXml(mFindXmlCont);
        else
            ReqFile("find/findcfg.xml", 0, 0, 30000, "");
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        mLayout = new LinearLayout(mContext);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetJHGridColor("BackColor"));
        SetShowView(mLayout);

        //底部 RelativeLayout + GridView
        RelativeLayout GridLayout = new RelativeLayout(mContext);
        // The id lets the container be handed to the grid through setRelativeLayout below.
        GridLayout.setId(GRIDVIEW_RELATIVELAYOUT);
        RelativeLayout.LayoutParams Lp_GridParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Side margins are 14 units each, scaled by the screen rate from tdxAppFuncs.
        Lp_GridParams.leftMargin = (int)(tdxAppFuncs.getInstance().GetHRate() * 14);
        Lp_GridParams.rightMargin = (int)(tdxAppFuncs.getInstance().GetHRate() * 14);
        GridLayout.setLayoutParams(Lp_GridParams);
        mLayout.addView(GridLayout);

        RelativeLayout.LayoutParams Lp_GridViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mDragGrid = new DragGrid(mContext);
        mDragGrid.setGravity(Gravity.CENTER);
        mDragGrid.setClickable(true);
        mDragGrid.setLongClickable(true);
        mDragGrid.setNumColumns(COL_NUM);
        mDragGrid.setSelector(android.R.color.transparent);
        mDragGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The adapter starts from getList, which also tells the grid how many filler cells are
        // fixed. Deleting cells is turned off.
        mDragAdapter = new com.syvitix.tdxDragGrid.DragAdapter(mContext, getList(), mDragGrid);
        mDragAdapter.setisDelete(false);
        mDragGrid.setRelativeLayout(GridLayout);
        mDragGrid.setAdapter(mDragAdapter);
        //点击项目时执行对应功能
        mDragAdapter.SetDragItemClickListener(new DragAdapter.DragItemClickListener() {
            @Override
            public void onItemClick(int nId) {
                if(isMove == false){
                    // nId indexes the adapter's cell list. Filler cells carry no item info, so the
                    // null check keeps taps on them from doing anything.
                    DragView dragView = mDragAdapter.getItem(nId);
                    tdxItemInfo theItemInfo = dragView.GetTdxItemInfo();
                    if(theItemInfo != null){
                        theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
                    }
                }
            }
        });
        mDragGrid.SetDragGridChangeLinstener(new DragGrid.tdxDragGridChangedListener() {
            // getList builds the cells in the manager's visible-list order, so grid positions
            // match its indices. The manager only swaps in memory and marks the list edited; the
            // order is written out later through FlushCache.
            @Override
            public void onItemChanged(int dragPostion, int dropPostion) {
                //拖动后交换可见列表中的位置
                mZxJhInfoManage.ExChangeVisiblePosition(dragPostion, dropPostion);
            }

            @Override
            public void onItemDeleted(int delPostion) {

            }
        });
        //把GridView加入RelativeLayout
        GridLayout.addView(mDragGrid, Lp_GridViewParams);

        // Tapping the empty area around the grid calls refresh on it.
        GridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDragGrid.refresh();
            }
        });
        return mLayout;
    }

    @Override
    public void ResetColorSet(){
        super.ResetColorSet();

        // The null checks cover a colour reset that comes before InitView has built the views.
        // Notifying the adapter makes the cells redraw.
        if(mLayout != null)
            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetJHGridColor("BackColor"));
        if(mDragAdapter != null)
            mDragAdapter.notifyDataSetChanged();
    }

    @Override
    public void ExitView(){
        super.ExitView();

        //退出的时候，把缓存数据写入到文件中
        mZxJhInfoManage.FlushCache();
    }

    /**
     * Packs the request fields into JSON and sends an MPFILEREQ with this view as receiver, so the
     * answer comes back through OnHqRec. If the JSON cannot be built, nothing is sent.
     */
    public void ReqFile(String fileName, long flag, long pos, long wantlen, String tdx_attach){
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("filename", fileName);
            theJson.put("flag", flag);
            theJson.put("pos", pos);
            theJson.put("wantlen", wantlen);
            theJson.put("tdx_attach", tdx_attach);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ", theJson.toString(), this);
    }

    @Override
    public void OnHqRec(int nErrFlag, String szFuncName,
                          String szJsonResult, String szSendMark, Object objRec) {
        // Replies with a non-zero error flag are dropped, and the grid stays as it was.
        if (nErrFlag == 0)
        {
            String szCont = "";
            try {
                JSONObject theResult = new JSONObject(szJsonResult);
                // optString gives an empty string when "buf" is missing. A reply that fails to
                // parse also leaves szCont empty.
                szCont = theResult.optString("buf");
                theResult.optString("tdx_attach");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(szCont != null){
                // Storing the content in the static cache lets the next instance skip the request.
                // The adapter then gets a fresh cell list and redraws.
                mFindXmlCont = szCont;
                mZxJhInfoManage.LoadJhXml(mFindXmlCont);//加载从服务器得到的数据
                mDragAdapter.SetChannelList(getList());
                mDragAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 获取所有频道列表
     */
    private List<DragView> getList(){
        tdxAppFuncs.getInstance().GetResDrawable("img_zszxg_addzxg");
        //添加频道列表对象
        List<DragView> list = new ArrayList<DragView>();
        // Each visible item becomes one cell, in list order. Filler cells then pad the last row.
        ArrayList<tdxItemInfo> theInfoList = mZxJhInfoManage.GetVisibleList();

        //得到当前日期yyyyMMdd用于判断是否要显示new标志
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        String szCurdate = sDateFormat.format(new Date());
        // Fallback used only if today's formatted date fails to parse as an integer.
        int nCurDate = 30160101;
        try{
            nCurDate = Integer.parseInt(szCurdate);
        }catch (Exception e){

        }

        for(int i = 0; i < theInfoList.size(); i++){
            tdxItemInfo theItemInfo = theInfoList.get(i);
            // A cell is flagged new while createdate plus days, both read as integers, is greater
            // than today's yyyyMMdd number. If either value is missing or not numeric, the sum
            // stays 0 and the flag is never set.
            String szCreateDate = theItemInfo.getRunParamValue("createdate");
            String szDays = theItemInfo.getRunParamValue("days");
            int nShowUpdateDate = 0;
            try{
                int nCreateDate = Integer.parseInt(szCreateDate);
                int nDays = Integer.parseInt(szDays);
                nShowUpdateDate = nCreateDate + nDays;
            }catch (Exception e){

            }
            DragView jcxx = new DragView();
            jcxx.setId(1);
            jcxx.setName(theItemInfo.mstrTitle);
            jcxx.setDrawable(theItemInfo.mstrImage);
            jcxx.SetTdxItemInfo(theItemInfo);
            if(nShowUpdateDate > nCurDate)
                jcxx.setUpdateFlag(true);
            list.add(jcxx);
        }

        //求模判断是否需要添加更多
        int nAddNum = (COL_NUM - theInfoList.size()%COL_NUM)%COL_NUM;
        for(int i = 0; i < nAddNum; i++){
            DragView theMorexx = new DragView();
            theMorexx.setName("");
            theMorexx.setDrawable(null);
            list.add(theMorexx);
        }
        //设置好不用拖动的个数
        mDragGrid.SetFixItemNum(nAddNum);
        return list;
    }
}
