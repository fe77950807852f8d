/*
 * Builds a two-tab panel for choosing or managing stock groups and shows it either in a full-width
 * PopupWindow (ShowPopView) or a bottom-aligned Dialog (ShowDialog); both hosts get their content
 * from InitView. The constructor reads configuration flags and builds the reusable top and bottom
 * layouts, and CreateZbView then fills mContenLayout with group areas built from JSON lists (fixed
 * groups, an optional holdings group and the custom groups queried from the root view). Clicks
 * from every area go to ProcessClick, which uses the tab id stored in mLabID to decide what
 * happens. On the manage tab a click asks to delete the group. On the select tab it reports the
 * group to the listener, may post an open-view message to mHandler, and closes the panel.
 */
package com.syvitix.zxgListView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.CreateGroupDialog;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 分组管理
 */

public class V2ZxgFzDialog {
    /**
     * Callback for picks on the select tab: bIsAdd is false when the click area was 3 and true for
     * any other area, as decided in ProcessClick.
     */
    public interface OnXzFzClickListener {
        void OnXzFzClick(boolean bIsAdd,String szName,String szGroupID);
    }

    private Handler mHandler = null;
    private Context mContext = null;
    /**
     * The two possible hosts; CloseDialog dismisses whichever of them has been created.
     */
    private PopupWindow mPopupWindow = null;
    private Dialog mDialog = null;

    /**
     * Outer scroll container; InitView empties it and puts a freshly built content view into it on
     * every show.
     */
    private ScrollView mScrolLayout;
    /**
     * Shared content column; every CreateZbView call clears it and rebuilds it for the requested
     * tab.
     */
    private LinearLayout mContenLayout;
    private RelativeLayout mTopLayout;
    private RelativeLayout mBottomLayout;
    /**
     * Scaled bar height, used for the tab strip, the bottom bar, the square close-button cell and
     * GetDialogHeight.
     */
    private int mTitleHeight = 0;
    private int mCloseWide = 0;//关闭按钮宽度

    /**
     * Written by CreateZbView and read by ProcessClick, so clicks are handled according to the tab
     * whose content was built last.
     */
    private int mLabID;//当前Labid  1：选择分组  2：管理分组
    private ArrayList<V2ZxgFzArea.IdDes> mLabList = null;
    private V2ZxgFzListAdapter mListAdapter = null;//标题区

    private int mBackColor = 0;
    private int mTitleBackColor = 0;
    private int mTabBackColor = 0;
    private int mBtnTxtColor = 0;
    private int mBtnTxtColor_Sel = 0;
    /**
     * Any value above 0 creates the holdings file in the constructor, but CreateZbView shows the
     * holdings area only when the value is exactly 1.
     */
    private int mSupJyCcfzFlag;
    private String mJyCcFzTitle="我的持仓";
    /**
     * When this is 0, the holdings area is built with its edit icon hidden.
     */
    private int mZxgSyncWebFlag = 0;

    private OnXzFzClickListener mOnXzFzClickListener = null;

    /**
     * Order matters: the flags are read before the holdings file is created, the tab list is
     * filled before CreateTopView builds its adapter, and colors are loaded before either bar is
     * built. No content is built here; that first happens in InitView.
     */
    public V2ZxgFzDialog(Context context, Handler handler) {
        mHandler = handler;
        mContext = context;
        mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));
        mCloseWide = tdxAppFuncs.getInstance().GetValueByVRate(65.0f);
        //是否支持我的持仓分组
        mSupJyCcfzFlag =  tdxAppFuncs.getInstance().GetQsCfgIntHQ("JYWDCCFZ",0);
        //我的持仓分组标题
        mJyCcFzTitle = tdxAppFuncs.getInstance().GetQsCfgStringHQ("JYWDCCFZTITLE","我的持仓");
        // Ensures an empty JY_WDCC.blk exists under the guest user directory; the same id is the
        // GroupName that GetJyccFz returns.
        if(mSupJyCcfzFlag>0){
            CreateHqggUserFile(String.format("%s.blk","JY_WDCC"));
        }
        //自选股分组同步标志
        mZxgSyncWebFlag =  tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCWEB",0);

        mScrolLayout = new ScrollView(context);

        mTopLayout = new RelativeLayout(mContext);
        mContenLayout = new LinearLayout(mContext);
        mBottomLayout = new RelativeLayout(mContext);

        InitLabList();

        LoadXtColorSet();

        CreateTopView();
        CreateBottomView();
    }

    /**
     * 初始化标题栏
     */
    private void InitLabList(){
        // Ids 1 and 2 are the tab values that CreateZbView and ProcessClick test.
        mLabList = new ArrayList<V2ZxgFzArea.IdDes>(0);
        mLabList.add(new V2ZxgFzArea.IdDes(1,"选择分组"));
        mLabList.add(new V2ZxgFzArea.IdDes(2,"管理分组"));
    }

    private void LoadXtColorSet() {
        mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        mTabBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TabBackColor");
        mBtnTxtColor = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor");
        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor_Sel");
        mTitleBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TitleBackColor");
    }

    /**
     * 顶部栏:标签栏+关闭按钮
     */
    private View CreateTopView(){
        // Clearing first keeps a repeated call from stacking a second tab strip and close button.
        mTopLayout.removeAllViews();
        mTopLayout.setBackgroundColor(mTabBackColor);

        // The tab strip takes the screen width minus the close-button width, leaving room for the
        // close cell aligned to the right.
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()-mCloseWide,mTitleHeight);
        lp_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mListAdapter = new V2ZxgFzListAdapter(mContext,mLabList);
        // Position 0 holds tab id 1, which matches the content that InitView builds.
        mListAdapter.SetCurPos(0);//默认为选择分组区
        tdxHorizontalListViewV2 listview = new tdxHorizontalListViewV2(mContext, mHandler);
        listview.setAdapter(mListAdapter);
        listview.setBackgroundColor(mTabBackColor);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is moved first, then the content is rebuilt with the tab's id
                // (position 0 gives id 1, position 1 gives id 2).
                mListAdapter.SetCurPos(position);
                CreateZbView(mLabList.get(position).mId);
            }
        });
        mTopLayout.addView(listview,lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0.0f),
                tdxAppFuncs.getInstance().GetValueByVRate(8.0f),
                tdxAppFuncs.getInstance().GetValueByVRate(20.0f),
                tdxAppFuncs.getInstance().GetValueByVRate(8.0f));
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_close"));
        // The close cell is a square of mTitleHeight on the right edge, and the whole cell, not
        // only the icon, accepts the click.
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight,mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout layoutClose = new RelativeLayout(mContext);
        layoutClose.addView(closeBtn,lp_close);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseDialog();
            }
        });
        mTopLayout.addView(layoutClose,lpView);

        return mTopLayout;
    }

    /**
     * 底部栏：管理分组时显示新建分组按钮
     */
    private View CreateBottomView(){
        RelativeLayout.LayoutParams lp_bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The left margin roughly centres the add row: half the screen minus half of (label width
        // plus half the bar height). For example, a width of 1080, a label of 210 and a bar of 120
        // give 540-(210+60)/2 = 405.
        lp_bottom.setMargins(tdxAppFuncs.getInstance().GetWidth()/2-(tdxAppFuncs.getInstance().GetValueByVRate(105.0f)+mTitleHeight/2)/2,0,0,0);

        // The icon is a square 41.5% of the bar height, centred vertically by the top margin; a
        // bar of 120 gives a 49-pixel icon and a margin of 35.
        int nWidth = (int)(mTitleHeight*0.415);
        LinearLayout.LayoutParams lp_l = new LinearLayout.LayoutParams(nWidth,nWidth);
        lp_l.setMargins(0,(mTitleHeight-nWidth)/2,0,0);

        LinearLayout.LayoutParams lp_r = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(105.0f),mTitleHeight);
        lp_r.setMargins(0,0,0,0);

        LinearLayout lyAdd = new LinearLayout(mContext);
        lyAdd.setOrientation(LinearLayout.HORIZONTAL);
        lyAdd.setBackgroundColor(mTitleBackColor);
        Button addIcon = new Button(mContext);
        addIcon.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("add_zxg_newfz"));
        // The icon and the text both lead to AddFzClick.
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFzClick();
            }
        });
        tdxZdyTextView addBtn = new tdxZdyTextView(mContext);
        addBtn.setTextAlign(4352);
        addBtn.SetCommboxFlag(true);
        addBtn.setText("新建分组");
        addBtn.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(40.0f));
        addBtn.setTextColor(tdxColorSetV2.getInstance().GetZbUIColor("TextColor"));
        addBtn.setBackgroundColor(mTitleBackColor);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFzClick();
            }
        });

        lyAdd.addView(addIcon,lp_l);
        lyAdd.addView(addBtn,lp_r);

        // The bottom bar is built once but attached only when CreateZbView builds tab 2; clearing
        // mContenLayout detaches it again before the next rebuild.
        mBottomLayout.setBackgroundColor(mTitleBackColor);
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(lyAdd,lp_bottom);
        return mBottomLayout;
    }

    /**
     * 添加分组
     */
    private void AddFzClick(){
        // Refuses to open the create dialog once 100 or more custom groups exist; a null result
        // (unparseable reply) skips the check.
        JSONArray jsFz = GetZdyFz();
        if(jsFz!=null&&100<=jsFz.length()){
            tdxAppFuncs.getInstance().ToastTs("自定义分组不能多于100个.");
            return;
        }
        CreateGroupDialog createGroup = new CreateGroupDialog(mContext);
        createGroup.showDialog();
        createGroup.SetOnCreateGroupListener(new CreateGroupDialog.OnCreateGroupListener() {
            @Override
            public void OnCreateGroup() {
                // Rebuilds the manage tab so the newly created group appears; the add button is
                // shown only on that tab.
                CreateZbView(2);
            }
        });
    }

    /**
     * 生成中部内容区
     */
    public View CreateZbView(int nLabID){
        // Stores the tab so that later clicks from the areas built below are routed correctly.
        mLabID = nLabID;
        mContenLayout.removeAllViews();
        mContenLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every id other than 2, including 1, gets the system section above the custom groups.
        if(nLabID!=2) {//选择分组创建系统分组
            V2ZxgFzArea.AreaTitle aTitle = new V2ZxgFzArea.AreaTitle("系统分类", "");//创建标题
            V2ZxgFzArea fixedArea = new V2ZxgFzArea(mContext, nLabID, aTitle, GetFixedFz());//创建系统分组
            fixedArea.SetOnAreaListener(new V2ZxgFzArea.OnAreaListener() {
                @Override
                public void OnClick(int nClickArea, String szName, String szGroupID) {
                    ProcessClick(nClickArea, szName, szGroupID);
                }
            });
            mContenLayout.addView(fixedArea.GetShowView(),lpView);
            //我的持仓分组
            if(mSupJyCcfzFlag==1){
                // The holdings area uses a hidden title, so it appears as part of the system
                // section directly above.
                V2ZxgFzArea.AreaTitle jyccTitle = new V2ZxgFzArea.AreaTitle("系统分类", "");
                jyccTitle.SetHideTitle();
                if(mZxgSyncWebFlag==0) {
                    jyccTitle.HideEditIcon();
                }
                V2ZxgFzArea jyccArea = new V2ZxgFzArea(mContext, nLabID, jyccTitle, GetJyccFz());
                jyccArea.SetOnAreaListener(new V2ZxgFzArea.OnAreaListener() {
                    @Override
                    public void OnClick(int nClickArea, String szName, String szGroupID) {
                        ProcessClick(nClickArea, szName, szGroupID);
                    }
                });
                mContenLayout.addView(jyccArea.GetShowView(),lpView);
            }
        }
        V2ZxgFzArea.AreaTitle zdyTitle = new V2ZxgFzArea.AreaTitle("自定义分组","");
        // Custom groups are shown on both tabs; the JSON passed in may be null when the group
        // query fails.
        V2ZxgFzArea zdyArea = new V2ZxgFzArea(mContext,nLabID,zdyTitle,GetZdyFz());//创建自定义分组
        zdyArea.SetOnAreaListener(new V2ZxgFzArea.OnAreaListener() {
            @Override
            public void OnClick(int nClickArea, String szName, String szGroupID) {
                ProcessClick(nClickArea,szName,szGroupID);
            }
        });
        mContenLayout.addView(zdyArea.GetShowView(),lpView);

        // The add-group bar is appended last, 55 scaled units below the custom groups, only on the
        // manage tab.
        if(nLabID==2) {//管理分组时,生成新建分组按钮
            LinearLayout.LayoutParams lp_Bottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mTitleHeight);
            lp_Bottom.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(55.0f),0,0);
            mContenLayout.addView(mBottomLayout,lp_Bottom);
        }
        return mContenLayout;
    }

    /**
     * 删除分组
     */
    private void ProcessDelFz(String szName,String szGroupID){
        // The group currently in use, held in tdxProcessHq.GROUP_INFO, is refused with a toast
        // instead of a confirmation.
        if (tdxProcessHq.GROUP_INFO.mszGroupID.contentEquals(szGroupID)){
            tdxAppFuncs.getInstance().ToastTs("不能删除正在使用中的分组.");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(" 提示");
            builder.setMessage("确定删除分组 "+szName+" ?");
            // Deletion happens only after the user confirms; cancelling just closes the prompt.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DelFzByGroupID(szGroupID);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 请求删除指定分组ID
     */
    private void DelFzByGroupID(String szGroupID){
        // Sends the DelGroup command through the root view's JSON call and ignores the reply, then
        // rebuilds the manage tab so that the list reflects the result.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("DelGroup");
        theMsg.SetParam(szGroupID);
        tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

        CreateZbView(2);
    }

    /**
     * 分组的点击操作
     */
    private void ProcessClick(int nClickArea,String szName,String szGroupID){
        // On the manage tab every click, whatever its area, becomes a delete request.
        if(mLabID==2){//管理分组时的Item处理
            ProcessDelFz(szName,szGroupID);
        } else {//点击选择分组的具体Item
            // Area 3 switches group: the listener is told with bIsAdd false and an open-view
            // message is posted before closing. Any other area only calls the listener with true
            // and closes.
            if (nClickArea == 3) {
                if(mOnXzFzClickListener!=null){//切换分组
                    mOnXzFzClickListener.OnXzFzClick(false,szName,szGroupID);
                }

                //通知切换行情列表
                Message msg = new Message();
                // mHandler must be non-null here; the message carries the view id in arg1 and 2 in
                // arg2.
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT;
                msg.arg2 = 2;
                mHandler.sendMessage(msg);

                CloseDialog();//关闭分组弹框
            } else {
                if(mOnXzFzClickListener!=null){
                    mOnXzFzClickListener.OnXzFzClick(true,szName,szGroupID);
                }
                CloseDialog();
            }
        }
    }

    /**
     * Builds a new root column on each call. The top bar and scroll view are first removed from
     * any earlier parent, because a view can have only one parent and re-adding it would throw.
     * The content always starts with tab 1.
     */
    public View InitView(){
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mBackColor);
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpScrol = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if(mTopLayout.getParent()!=null) ((ViewGroup)mTopLayout.getParent()).removeView(mTopLayout);
        if(mScrolLayout.getParent()!=null) ((ViewGroup)mScrolLayout.getParent()).removeView(mScrolLayout);
        layout.addView(mTopLayout,lpView);
        layout.addView(mScrolLayout,lpScrol);

        mScrolLayout.setBackgroundColor(mBackColor);
        mScrolLayout.removeAllViews();
        mScrolLayout.addView(CreateZbView(1),lpView);
        return layout;
    }

    /**
     * Ignores every notification and returns 0.
     */
    public int onNotify(int nMsgID, tdxParam msgpar, int nCtrlPtr){
        return 0;
    }


    /**
     * Pairs NAMEARR[i] with GROUPID[i] as Name and GroupName. An entry whose put throws, including
     * an index past the end of GROUPID, is silently skipped.
     */
    public JSONArray GetFixedFz(){
        JSONArray arrayFz = new JSONArray();
        JSONObject obj = null;
        for (int i=0;i<tdxProcessHq.NAMEARR.length;i++){
            obj = new JSONObject();
            try {
                obj.put("Name",tdxProcessHq.NAMEARR[i]);
                obj.put("GroupName",tdxProcessHq.GROUPID[i]);
                arrayFz.put(obj);
            } catch (Exception e) {
            }
        }
        return arrayFz;
    }

    /**
     * Returns a single entry: the configured holdings title with the fixed id JY_WDCC.
     */
    public JSONArray GetJyccFz(){
        JSONArray arrayFz = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("Name",mJyCcFzTitle);
            obj.put("GroupName", "JY_WDCC");
            arrayFz.put(obj);
        } catch (Exception e) {
        }
        return arrayFz;
    }

    /**
     * Asks the root view for all custom groups; returns null when the reply cannot be parsed as a
     * JSON array.
     */
    public JSONArray GetZdyFz(){
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");//获取所有自定义分组
        String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
        JSONArray arrayFz = null;
        try {
            arrayFz = new JSONArray(szJs);
        } catch (Exception e) {
        }

        return arrayFz;
    }

    public void setBundleData(Bundle pBundle){

    }

    /**
     * Counts rows as length/3+1 for the fixed and the custom groups. For example, 7 fixed and 0
     * custom give 3 + 1 = 4 rows, times 62 scaled units, plus three bar heights. The custom groups
     * are queried again on every call.
     */
    public int GetDialogHeight(){
        int nRow = 0;
        nRow+=GetFixedFz().length()/3+1;
        JSONArray jsZdy = GetZdyFz();
        nRow+=(jsZdy == null ? 0 : jsZdy.length())/3+1;
        return tdxAppFuncs.getInstance().GetValueByVRate(62.0f)*nRow+mTitleHeight*3;
    }

    /**
     * Without an anchor view nothing is shown.
     */
    public void ShowPopView(View parent) {
        if(null == parent) {
            return;
        }

        int nBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));
        int nRcTopHeight = (int)((tdxAppFuncs.getInstance().GetHeight()-tdxAppFuncs.getInstance().GetTopBarHeight()-nBarHeight)*0.27);
        int i = tdxAppFuncs.getInstance().GetHeight()-tdxAppFuncs.getInstance().GetTopBarHeight()-nBarHeight-nRcTopHeight-tdxAppFuncs.getInstance().GetValueByVRate(3.0f);
        // The popup is created once and reused. It is focusable and full screen width, and its
        // content is rebuilt through InitView on every show.
        if(mPopupWindow==null) {
            mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        ColorDrawable dw = new ColorDrawable(mBackColor);

        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(InitView());
        // Centred on the screen regardless of where parent sits.
        mPopupWindow.showAtLocation(parent,Gravity.CENTER,0,0);
    }

    /**
     * Either host may be null; each one that exists is dismissed, so this works for both
     * ShowPopView and ShowDialog.
     */
    public void CloseDialog(){
        if(mPopupWindow!=null)
            mPopupWindow.dismiss();
        if(mDialog!=null)
            mDialog.dismiss();
    }

    /**
     * Creates a new Dialog on every call, replacing mDialog. The dialog has no title bar, closes
     * on an outside touch, sits at the bottom of the screen at full width, and takes its height
     * from the caller, for example GetDialogHeight().
     */
    public void ShowDialog(int nHeight) {
        //创建dialog;
        mDialog=new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(InitView());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = tdxAppFuncs.getInstance().GetWidth()-tdxAppFuncs.getInstance().GetValueByVRate(0.0f);//定义宽度
        lp.height = nHeight;//定义高度
        lp.alpha = 1.0f;//定义透明度
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    public void SetOnXzZbClickListener(OnXzFzClickListener l){
        this.mOnXzFzClickListener = l;
    }

    /**
     * Creates the guest user directory and then the named file when they are absent. An empty name
     * returns at once, and any exception is printed rather than thrown.
     */
    public void CreateHqggUserFile(String strFileName)
    {
        if(TextUtils.isEmpty(strFileName))
        {
            return;
        }

        String newPath = tdxAppFuncs.getInstance().GetUserDataPath() + "user/user_guest";
        try
        {
            File newDir = new File(newPath);
            if (!newDir.exists())
            {
                newDir.mkdirs();
            }

            File file = new File(newPath, strFileName);

            if (!file.exists())
            {
                file.createNewFile();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
