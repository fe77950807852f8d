/*
 * Builds the host-server settings screen: a switch for automatic fastest-host search, plus rows
 * for the quote, trade and service host clusters, each of which opens a picker popup when manual
 * mode is on. The constructor loads the cluster configuration into per-cluster lists of
 * name/addr/id maps and reads the live quote and service connections from the session manager.
 * InitView then builds the rows, and setZzmc routes each popup pick by its row ID to a
 * SetSessionOpt "SetDefConParam" request. A quote switch finishes asynchronously in OnTdxTxConn,
 * which commits the pending name stored by the pick, while trade and service picks only set the
 * defaults used at the next login. The mode flag and the chosen names persist in
 * SharedPreferences, and getSharedPreferences turns saved names, live names and config titles into
 * row labels.
 */
package com.syvitix.JyViewV3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.SelectZdPopupWindow;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class V3JyLJSZGhView extends V2JyBaseView implements tdxTxInterface.tdxTxOnConnListener {
    /**
     * Used as the name of the private SharedPreferences file that holds the mode flag and the
     * saved host names, not as a key inside it.
     */
    public final static String 	ZZSZ_ISZDLJ = "ZZSZ_ISZDLJ";
    /**
     * Preference key for the mode int loaded into mIszdlj: 0 means automatic search is on, and 1
     * means hosts are chosen by hand.
     */
    public final static String 	ZZSZ_ZDLJVAULE = "ZZSZ_ZDLJVAULE";
    /**
     * Preference keys for the last chosen host name of each row. Switching automatic search back
     * on clears all of them to empty strings, which makes getSharedPreferences fall back to the
     * live or default names.
     */
    public final static String 	ZZSZ_HQZZ = "ZZSZ_HQZZ";
    public final static String 	ZZSZ_PTZZ = "ZZSZ_PTZZ";
    public final static String 	ZZSZ_JYZZ = "ZZSZ_JYZZ";
    public final static String 	ZZSZ_FWZZ = "ZZSZ_FWZZ";
    /**
     * These values are set as the row layouts' view IDs and passed to the picker popup, which
     * hands them back as the `what` code so setZzmc knows which row opened it.
     */
    public final static int ZZSZ_HZZZSZ = 10;
    public final static int ZZSZ_PTZZSZ = 11;
    public final static int ZZSZ_JYZZSZ = 12;
    public final static int ZZSZ_FWZZSZ = 13;


    protected JyFuncManage   mJyManage = null;

    private tdxTextView mHqzzTextView=null,mJyzzTextView=null,mFwzzTextView=null,mPtzzTextView=null,mFwzzView=null;
    private CheckBox mCheckbox = null;
    private RelativeLayout mHqzzlayoutScroll = null,mPtzzlayoutScroll=null,mJyzzlayoutScroll=null,mFwzzlayoutScroll=null;
    private int mIszdlj = 0; //0---自动查找主站开启，1---自动查找主站关闭
    private SharedPreferences sp = null;//存储连接主站的状态、主站名字，以及自动查找主站 默认主站
    private tdxTaapiCfgProcess mTdxTaapiCfgProcess=null;
    private LinearLayout	layoutScroll = null;
    /**
     * Each list holds one map per host with the keys "name", "addr" and "id". The lists are filled
     * once in the constructor, in config order, and are handed unchanged to the picker popup.
     */
    private ArrayList<Map<String, Object>> mHqzzList=null,mPtzzList=null,mJyzzList=null,mFwzzList=null;//获取行情主站列表信息
    private SelectZdPopupWindow mSelectZdPopupWindow = null;
    public interface OnSeleZZSZListener{
        void  setOnSeleZZSZListener( int what, String  zzmc , String zzId);
    }
    private SharedPreferences.Editor editor=null;
    /**
     * mDzHqzzName is the live quote host name read from the session manager and is the quote
     * label's fallback when no name is saved. The PT and trade names come from the ZZSZBT config
     * title, chosen by host type at the end of the constructor.
     */
    private String mDzHqzzIp = "", mDzHqzzPort = "", mDzHqzzHostId = "", mDzHqzzName = "",mDzPtzzName="",mDzJyzzName="",mDzFwzzName="";//行情默认主站信息
    private String mDzFwzzIp = "", mDzFwzzPort = "", mDzFwzzHostId = "";//服务主站默认主站信息
    /**
     * Built in the constructor as the QSID config value with "1" or "2" appended. For example, a
     * QSID of 12 gives "121" for the normal trade cluster and "122" for the credit cluster.
     */
    private String mPtClusterId = "", mXyClusterId = "";
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;
    private String mDqSzzzMc = "", mFwzzzMc = "";//点击选中的主站名

    private int mHostType = 0;	// 0---PT  1---XY

    private int			nBackgroundColor		= 0;
    private int			nBackgroundColor_Sel	= 0;
    protected	tdxLoadingDialog       mZzszDialog = null;
    /**
     * mCurHqzzId takes the value of mConnectionHqzzId only after OnTdxTxConn reports success. A
     * failed switch therefore leaves the duplicate-pick check pointing at the host that is still
     * connected.
     */
    private String mCurHqzzId = "", mConnectionHqzzId = "";//当前行情主站的ID；正在连接的行情主站的ID
    /**
     * In mode 1 the manual rows are hidden while automatic search is on and are shown when it is
     * turned off. In mode 0 they always stay visible, and tapping them in automatic mode only
     * shows a toast.
     */
    private int mZzszStyles=0;//0----老的模式  1------新的模式
    private String mstrHqCulsterID="100";//行情簇ID 100 普通；400 Level2
    public V3JyLJSZGhView(Context context)
    {
        super(context);

        // A Level2 login switches the quote cluster from "100" to "400". That affects which
        // cluster fills the quote list, which cluster quote switches target, and which cluster
        // ResetZzBalance rebalances.
        if (tdxAppFuncs.getInstance().IsLevel2Login() > 0)
            mstrHqCulsterID = "400";
        mJyManage 	= new JyFuncManage(context);

        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt			= "主站设置";
        mPhoneTopbarType	 	= 8;

        // The host type comes from the current trade user. It stays 0 (PT) when there is none, and
        // it decides which default-name branch runs at the end of the constructor.
        tdxV2JyUserInfo theV2JyUserInfo= tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if( theV2JyUserInfo != null )
        {
            mHostType  =  theV2JyUserInfo.mHostType;
        }

        // Registers for session connection results delivered to OnTdxTxConn. ExitView removes this
        // registration, so the two calls must stay paired.
        tdxTx.mtdxTxEngine.RegistSessionConn(this);//在这里注册连接

        mSelectZdPopupWindow = new SelectZdPopupWindow(context);
        mZzszDialog = new tdxLoadingDialog(context, "正在连接中,请稍后...");





        // getInt defaults to 0 when the key was never written, so a first run starts with
        // automatic search on.
        sp = mContext.getSharedPreferences(ZZSZ_ISZDLJ, Context.MODE_PRIVATE);
        editor = sp.edit();
        mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);//打开或关闭自动连接值
        mTdxTaapiCfgProcess=new tdxTaapiCfgProcess(context);
        mHqzzList=new ArrayList<>();//行情主站列表
        mPtzzList=new ArrayList<>();
        mJyzzList=new ArrayList<>();
        mFwzzList=new ArrayList<>();
        mZzszStyles=tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZZSZSTYLES",0);
        // Both cluster IDs derive from the same QSID read. A QSID of 0, the default, yields "01"
        // and "02".
        mPtClusterId=tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID",0)+"1";
        mXyClusterId=tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID",0)+"2";
        mTdxTaapiCfgProcess.LoadTaapiCfg();//加载主站配置信息
        // Each configured cluster is compared against four IDs: the quote cluster, the PT cluster,
        // the XY cluster and "200", whose hosts feed the service list. A matching cluster appends
        // all of its hosts, and a cluster matching none is skipped.
        for(int i=0;i<mTdxTaapiCfgProcess.GetTaapiCluster().size();i++){
            if(mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals(mstrHqCulsterID)){
                for(int j=0;j<mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size();j++){
                    Map<String,Object> theHqzzmap=new HashMap<String,Object>();
                    theHqzzmap.put("name",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                    theHqzzmap.put("addr",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);//网络地址
                    theHqzzmap.put("id",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);//网络ID
                    mHqzzList.add(theHqzzmap);
                }
            }
            if(mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals(mPtClusterId)){//PT集群ID
                for(int j=0;j<mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size();j++){
                    Map<String,Object> thePtzzmap=new HashMap<String,Object>();
                    thePtzzmap.put("name",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                    thePtzzmap.put("addr",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);//网络地址
                    thePtzzmap.put("id",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);//网络ID
                    mPtzzList.add(thePtzzmap);
                }
            }
            if(mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals(mXyClusterId)){
                for(int j=0;j<mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size();j++){
                    Map<String,Object> theJyzzmap=new HashMap<String,Object>();
                    theJyzzmap.put("name",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                    theJyzzmap.put("addr",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);//网络地址
                    theJyzzmap.put("id",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);//网络ID
                    mJyzzList.add(theJyzzmap);
                }
            }
            if(mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals("200")){
                for(int j=0;j<mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size();j++){
                    Map<String,Object> theFwzzmap=new HashMap<String,Object>();
                    theFwzzmap.put("name",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                    theFwzzmap.put("addr",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);//网络地址
                    theFwzzmap.put("id",mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);//网络ID
                    mFwzzList.add(theFwzzmap);
                }
            }
        }
        mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        // The session manager returns a JSON string, and getString throws on a missing key. Fields
        // read before the missing key keep their values, later ones stay empty, and mCurHqzzId is
        // set only when all four keys are present.
        String strResult=mTdxSessionMgrProtocol.GetSessionOpt("HQSession","CurrentConnectInfoEx");//获取主站信息
        try {
            JSONObject theJsonObj=new JSONObject(strResult);
            mDzHqzzIp=theJsonObj.getString("IP");
            mDzHqzzPort=theJsonObj.getString("Port");
            mDzHqzzHostId=theJsonObj.getString("HostId");
            mDzHqzzName=theJsonObj.getString("HostName");
            mCurHqzzId=mDzHqzzHostId;
            tdxLogOut.e("xxfCurrentConnectInfoEx", mDzHqzzIp + mDzHqzzPort + mDzHqzzHostId + mDzHqzzName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same read for the service session. Its host name becomes the service row's fallback
        // label in getSharedPreferences.
        String strFwzzResult=mTdxSessionMgrProtocol.GetSessionOpt("yht_session_sm","CurrentConnectInfoEx");//获取主站信息
        try {
            JSONObject theJsonObj=new JSONObject(strFwzzResult);
            mDzFwzzIp=theJsonObj.getString("IP");
            mDzFwzzPort=theJsonObj.getString("Port");
            mDzFwzzHostId=theJsonObj.getString("HostId");
            mDzFwzzName=theJsonObj.getString("HostName");
            tdxLogOut.e("xxfCurrentConnectInfoEx", mDzFwzzIp + mDzFwzzPort + mDzFwzzHostId + mDzFwzzName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For PT users the PT name is the ZZSZBT config title, or "默认主站" when that title is empty,
        // and the trade name is cleared.
        if(mHostType==0){
            if(tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0){
                mDzPtzzName = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站");
            }
            else {
                mDzPtzzName = "默认主站";
            }
            mDzJyzzName="";
        }else if(mHostType==1){
            mDzPtzzName = "";
            if(tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0){
                mDzPtzzName = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站");
            }
            else {
                mDzJyzzName = "默认主站";
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        tdxSizeSetV2.tdxFontInfo theFontFuncInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo("Setting", "FontFunc");
        tdxSizeSetV2.tdxFontInfo theFontDesInfo  = tdxSizeSetV2.getInstance().GetTdxFontInfo("Setting", "FontDes");
        int	nDesColor		    = tdxColorSetV2.getInstance().GetTdxColorSet("Setting", "NoteTxtColor");
        int	nDivideColor	    = tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
        // nRightImgWidth is the Icon2X edge scaled by the horizontal rate. It is used as both the
        // width and the height of each row's square arrow icon.
        float theHRate = tdxAppFuncs.getInstance().GetHRate();
        float theSettingIcon2X  = tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X");
        int nRightImgWidth      = (int)(theSettingIcon2X * theHRate);
        int nEdge			    = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge("Setting", "Edge"));

        // The label left margin is the setting edge scaled by the vertical rate, minus the app's
        // left margin. For example, a scaled edge of 40 with a margin of 10 gives 30.
        int nOffMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge("Setting", "Edge")) - tdxAppFuncs.getInstance().GetMarginLeft();

        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;

        float theSettingHeight = tdxSizeSetV2.getInstance().GetSettingEdge("Height");
        int nCtrlHeight = (int)(theSettingHeight * tdxAppFuncs.getInstance().GetVRate());
        // Rows use these two colors through tdxStaticFuns.getBkgDrawable, so a pressed row shows
        // the selected color.
        nBackgroundColor = tdxColorSetV2.getInstance().GetSettingColor("BackColor1");//非选中色
        nBackgroundColor_Sel= tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");//选中色



        // super.InitView returns the root layout that this method returns as the screen's view.
        // All rows built below go into layoutScroll, which is added to mJyMainView at the end.
        RelativeLayout View = (RelativeLayout) super.InitView(ahandler, context);
        View.setBackgroundColor( tdxColorSetV2.getInstance().GetSettingColor("BackColor") );
        mHandler = ahandler;

        LinearLayout.LayoutParams LP_layoutScroll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutScroll 		= new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        layoutScroll.setLayoutParams(LP_layoutScroll);//滚动区域布局参数设置
        LinearLayout.LayoutParams LP_titlelayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (60 *tdxAppFuncs.getInstance().GetVRate()));
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LinearLayout.LayoutParams LP_dividerlayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Replaces the 60-unit height given when these params were created. The blank title row
        // therefore takes the Space setting edge, scaled by the vertical rate.
        LP_titlelayout.height=((int)(tdxSizeSetV2.getInstance().GetSettingEdge("Space")*tdxAppFuncs.getInstance().GetVRate()));
        // The title row has empty text and acts as a spacer above the first divider.
        tdxTextView ZzszText = new tdxTextView(mContext, 0);
        ZzszText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontFuncInfo));
        ZzszText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
        ZzszText.setGravity(Gravity.CENTER_VERTICAL);
        ZzszText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        layoutScroll.addView(ZzszText, LP_titlelayout);
        tdxTextView SzszView = new tdxTextView(mContext,0);
        SzszView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(SzszView,LP_dividerlayout);//分隔线
        RelativeLayout zdxzzzlayoutScroll = new RelativeLayout(context);
        zdxzzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        zdxzzzlayoutScroll.setBackgroundColor(nBackgroundColor);//背景颜色
        RelativeLayout.LayoutParams   LP_zdxzzzchildlayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_zdxzzzchildlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LP_zdxzzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_zdxzzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mZdxzzzText = new tdxTextView(mContext,0);
        mZdxzzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontFuncInfo));//设置大小
        mZdxzzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("自动查找最快主站"));
        mZdxzzzText.setBackgroundColor(nBackgroundColor);
        mZdxzzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        zdxzzzlayoutScroll.addView(mZdxzzzText,LP_zdxzzzchildlayout);

        RelativeLayout.LayoutParams   LP_zdxzzzchildimageview= new RelativeLayout.LayoutParams((int) (74 * tdxAppFuncs.getInstance().GetVRate()),
                tdxAppFuncs.getInstance().GetValueByVRate(53));
        LP_zdxzzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//方位布置
        LP_zdxzzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_zdxzzzchildimageview.rightMargin   = nEdge;
        // The checkbox is drawn as a switch image. Unchecked shows switch_on, meaning automatic
        // search with mIszdlj 0; checked shows switch_off, meaning manual mode. setChecked runs
        // before the listener is attached, so restoring the saved state neither writes preferences
        // nor resets balancing.
        mCheckbox =new CheckBox(mContext);
        if(mIszdlj==0){//从缓存里读取状态，打开或关闭，显示不同的状态
            mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
        }else{
            mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
            mCheckbox.setChecked(true);
        }
        mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉默认的方框
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means manual mode. In style 1 the manual rows become visible, except the
                // service row when QSID is 50, and the mode is written as 1.
                if(isChecked){//关闭
                    mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
                    if(mZzszStyles==1) {
                        mHqzzlayoutScroll.setVisibility(View.VISIBLE);//显示
                        if (mPtzzlayoutScroll != null)
                            mPtzzlayoutScroll.setVisibility(View.VISIBLE);
                        if (mJyzzlayoutScroll != null)
                            mJyzzlayoutScroll.setVisibility(View.VISIBLE);
                        if (mFwzzlayoutScroll != null && tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0) != 50)//QSID为50时不显示服务主站
                            mFwzzlayoutScroll.setVisibility(View.VISIBLE);
                        if (mFwzzView != null)
                            mFwzzView.setVisibility(View.VISIBLE);
                    }
                    editor.putInt(ZZSZ_ZDLJVAULE,1);
                }else{
                    // Unchecked means automatic mode. In style 1 the rows are hidden, every saved
                    // host name is cleared, and ResetZzBalance puts the quote, PT and XY clusters
                    // back on load balancing.
                    mCheckbox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
                    if(mZzszStyles==1) {
                        mHqzzlayoutScroll.setVisibility(View.GONE);//隐藏
                        if (mPtzzlayoutScroll != null)
                            mPtzzlayoutScroll.setVisibility(View.GONE);
                        if (mJyzzlayoutScroll != null)
                            mJyzzlayoutScroll.setVisibility(View.GONE);
                        if (mFwzzlayoutScroll != null)
                            mFwzzlayoutScroll.setVisibility(View.GONE);
                        if (mFwzzView != null)
                            mFwzzView.setVisibility(View.GONE);
                    }
                    editor.putInt(ZZSZ_ZDLJVAULE,0);
                    editor.putString(ZZSZ_HQZZ,"");
                    editor.putString(ZZSZ_PTZZ,"");
                    editor.putString(ZZSZ_JYZZ,"");
                    editor.putString(ZZSZ_FWZZ,"");
                    ResetZzBalance();
                }
                // Labels are refreshed and the edits committed. mIszdlj is then reloaded from sp
                // after the commit, so the row click handlers test the new mode.
                getSharedPreferences();
                editor.commit();
                mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);


            }
        });
        zdxzzzlayoutScroll.addView(mCheckbox, LP_zdxzzzchildimageview);//添加开关按钮
        layoutScroll.addView(zdxzzzlayoutScroll, LP_childlayout);
        tdxTextView ZdxzzzView = new tdxTextView(mContext,0);
        ZdxzzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(ZdxzzzView,LP_divider1layout);

        // The quote row opens the picker with mHqzzList in manual mode. In automatic mode a tap
        // only shows a toast.
        mHqzzlayoutScroll= new RelativeLayout(context);
        mHqzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mHqzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        mHqzzlayoutScroll.setId(ZZSZ_HZZZSZ);
        mHqzzlayoutScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tdxLog.e("xxf","mTdxTaapiCfgProcess GetTaapiCluster"+String.valueOf(mHqzzList));
                if(mIszdlj==0){//自动查找主站开启时不能手动选择
                        ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                }else {
                    // The popup is built with this row's ID, which comes back as `what` on a pick.
                    // setZzmc installs the listener and must stay before showAtLocation so the
                    // pick is handled.
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mHqzzList,mHqzzlayoutScroll.getId());//打开对话框
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        RelativeLayout.LayoutParams   LP_mHqzzchildlayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_mHqzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_mHqzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mHqzzText = new tdxTextView(mContext,0);
        mHqzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontFuncInfo));//设置大小
        mHqzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("行情主站"));
        mHqzzText.setBackgroundColor(nBackgroundColor);
        mHqzzText.setGravity(Gravity.CENTER_VERTICAL);
        mHqzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mHqzzlayoutScroll.addView(mHqzzText,LP_mHqzzchildlayout);

        RelativeLayout.LayoutParams   LP_hqzzchildimageview= new RelativeLayout.LayoutParams(nRightImgWidth,nRightImgWidth);
        LP_hqzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//方位布置
        LP_hqzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_hqzzchildimageview.rightMargin   = nEdge;
        tdxImageButton hqzzchildimageview = new tdxImageButton(mContext );
        hqzzchildimageview.setImgPadding( 0, 0, 0, 0);
        hqzzchildimageview.SetResName("img_hb", "img_hb" );
        // All three arrow icons use ID 1. RelativeLayout resolves LEFT_OF among a row's own
        // children, so each row's value label sits left of its own icon, even where the rule reads
        // hqzzchildimageview's ID.
        hqzzchildimageview.setId(1);
        mHqzzlayoutScroll.addView(hqzzchildimageview, LP_hqzzchildimageview);//添加切换便签图标

        RelativeLayout.LayoutParams   LP_hqzzchildTextview= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_hqzzchildTextview.addRule(RelativeLayout.LEFT_OF,hqzzchildimageview.getId());
        LP_hqzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);//右边布局
        // Style 1 of tdxTextView is used for the value tag. "未连接" shows only until
        // getSharedPreferences sets the real label at the end of InitView.
        mHqzzTextView = new tdxTextView(mContext,1);//便签样式
        mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));//默认显示未连接
        mHqzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontDesInfo));
        mHqzzTextView.setTextColor(nDesColor);
        mHqzzlayoutScroll.addView(mHqzzTextView, LP_hqzzchildTextview);//添加切换便签样式
        layoutScroll.addView(mHqzzlayoutScroll, LP_childlayout);
        tdxTextView HqzzView = new tdxTextView(mContext,0);
        HqzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(HqzzView,LP_divider1layout);

        // The trade row always lists mPtzzList, the PT cluster's hosts, whatever the host type. A
        // pick there is routed to the ZZSZ_PTZZSZ case.
        mPtzzlayoutScroll= new RelativeLayout(context);
        mPtzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mPtzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        mPtzzlayoutScroll.setId(ZZSZ_PTZZSZ);
        mPtzzlayoutScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tdxLog.e("xxf","mTdxTaapiCfgProcess GetTaapiCluster"+String.valueOf(mHqzzList));
                if(mIszdlj==0){//自动查找主站开启时不能手动选择
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));

                }else {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mPtzzList,mPtzzlayoutScroll.getId());//打开对话框
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        RelativeLayout.LayoutParams   LP_mPtzzchildlayout = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_mPtzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_mPtzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mPtzzText = new tdxTextView(mContext,0);
        mPtzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontFuncInfo));//设置大小
        mPtzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("交易主站"));
        mPtzzText.setBackgroundColor(nBackgroundColor);
        mPtzzText.setGravity(Gravity.CENTER_VERTICAL);
        mPtzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mPtzzlayoutScroll.addView(mPtzzText,LP_mPtzzchildlayout);

        RelativeLayout.LayoutParams   LP_ptzzchildimageview= new RelativeLayout.LayoutParams(
                nRightImgWidth,
                nRightImgWidth);
        LP_ptzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//方位布置
        LP_ptzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_ptzzchildimageview.rightMargin   = nEdge;
        tdxImageButton ptzzchildimageview = new tdxImageButton(mContext );
        ptzzchildimageview.setImgPadding( 0, 0, 0, 0);
        ptzzchildimageview.SetResName("img_hb", "img_hb" );
        ptzzchildimageview.setId(1);
        mPtzzlayoutScroll.addView(ptzzchildimageview, LP_ptzzchildimageview);//添加切换便签图标

        RelativeLayout.LayoutParams   LP_ptzzchildTextview= new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_ptzzchildTextview.addRule(RelativeLayout.LEFT_OF,hqzzchildimageview.getId());
        LP_ptzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);//右边布局
        mPtzzTextView = new tdxTextView(mContext,1);//便签样式
        mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接"));//默认显示未连接
        mPtzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontDesInfo));
        mPtzzTextView.setTextColor(nDesColor);
        mPtzzlayoutScroll.addView(mPtzzTextView, LP_ptzzchildTextview);//添加切换便签样式
        layoutScroll.addView(mPtzzlayoutScroll, LP_childlayout);
        tdxTextView PtzzView = new tdxTextView(mContext,0);
        PtzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(PtzzView,LP_divider1layout);

        // The service row is always built, but it is added to the screen only when the FWZZ config
        // is 1. Otherwise mFwzzView stays null, which is why the switch listener checks it before
        // use.
        mFwzzlayoutScroll= new RelativeLayout(context);
        mFwzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mFwzzlayoutScroll.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(nBackgroundColor, nBackgroundColor_Sel));
        mFwzzlayoutScroll.setId(ZZSZ_FWZZSZ);
        mFwzzlayoutScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIszdlj==0){//自动查找主站开启时不能手动选择
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));

                }else {
                    // Opens the picker with the hosts of cluster "200", tagged with the service
                    // row ID.
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mFwzzList,mFwzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        RelativeLayout.LayoutParams   LP_mFwzzchildlayout = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_mFwzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_mFwzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mFwzzText = new tdxTextView(mContext,0);
        mFwzzText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontFuncInfo));//设置大小
        mFwzzText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("服务主站"));
        mFwzzText.setBackgroundColor(nBackgroundColor);
        mFwzzText.setGravity(Gravity.CENTER_VERTICAL);
        mFwzzText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mFwzzlayoutScroll.addView(mFwzzText,LP_mFwzzchildlayout);

        RelativeLayout.LayoutParams   LP_Fwzzchildimageview= new RelativeLayout.LayoutParams(
                nRightImgWidth,
                nRightImgWidth);
        LP_Fwzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//方位布置
        LP_Fwzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_Fwzzchildimageview.rightMargin   = nEdge;
        tdxImageButton Fwzzchildimageview = new tdxImageButton(mContext );
        Fwzzchildimageview.setImgPadding( 0, 0, 0, 0);
        Fwzzchildimageview.SetResName("img_hb", "img_hb" );
        Fwzzchildimageview.setId(1);
        mFwzzlayoutScroll.addView(Fwzzchildimageview, LP_Fwzzchildimageview);//添加切换便签图标

        RelativeLayout.LayoutParams   LP_FwzzchildTextview= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_FwzzchildTextview.addRule(RelativeLayout.LEFT_OF,hqzzchildimageview.getId());
        LP_FwzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);//右边布局
        mFwzzTextView = new tdxTextView(mContext,1);//便签样式

        // "未设置" shows until getSharedPreferences replaces it with a saved, live or title name.
        mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未设置"));//默认显示未设置
        mFwzzTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontDesInfo));
        mFwzzTextView.setTextColor(nDesColor);
        mFwzzlayoutScroll.addView(mFwzzTextView, LP_FwzzchildTextview);//添加切换便签样式
        if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("FWZZ",0)==1) {
            layoutScroll.addView(mFwzzlayoutScroll, LP_childlayout);
            mFwzzView = new tdxTextView(mContext, 0);
            mFwzzView.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("DivideColor"));
            layoutScroll.addView(mFwzzView, LP_dividerlayout);
        }
        // In style 1 with automatic search on, the quote, trade and service rows start hidden. The
        // checkbox listener shows them once manual mode is chosen.
        if(mIszdlj==0&&mZzszStyles==1) {
            if (mHqzzlayoutScroll != null)
                mHqzzlayoutScroll.setVisibility(View.GONE);//隐藏
            if (mPtzzlayoutScroll != null)
                mPtzzlayoutScroll.setVisibility(View.GONE);//隐藏
            if (mFwzzlayoutScroll != null)
                mFwzzlayoutScroll.setVisibility(View.GONE);//隐藏
        }
        // Fills the three value labels. It must run after all three label views exist, because it
        // writes to each of them without null checks.
        getSharedPreferences();
        layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
        mJyMainView.addView(layoutScroll);
        return View;
    }

    /**
     * Installs the popup's selection listener, which is called before every popup show. `what` is
     * the row ID given to CreateSelectZdPopupWindow, and each case sends a SetDefConParam JSON of
     * ClusterId, HostId and UseBalance "0" so that the chosen host is fixed instead of balanced.
     */
    private void setZzmc(){
        mSelectZdPopupWindow.setOnSeleZZSZListener(new tdxV2LJSZView.OnSeleZZSZListener() {
            @Override
            public void setOnSeleZZSZListener(int what,String szZzmc, String szZdId) {//szZzmc 点击切换的主站 szZdId  点击切换的ID
                switch (what){
                    case ZZSZ_HZZZSZ:
                        try {
                            // A pick equal to the connected quote host is refused. The break
                            // leaves the switch before the dismiss call, so the popup stays open
                            // for another pick.
                            if(mCurHqzzId != null && mCurHqzzId.equals(szZdId)) {
                                ToastTs("操作失败:重复连接当前主站");
                                break;
                            }
                            else {
                                // The name and ID are kept as pending values. OnTdxTxConn copies
                                // them into the label, the saved name and mCurHqzzId only when the
                                // quote session reports success.
                                mDqSzzzMc = szZzmc;
                                mConnectionHqzzId = szZdId;
                                JSONObject theJson =new JSONObject();
                                theJson.put("ClusterId",mstrHqCulsterID);
                                theJson.put("HostId",szZdId);
                                theJson.put("UseBalance", "0");
                                // A non-positive return means the request was not accepted, so
                                // the loading dialog is not shown. Otherwise it is dismissed by a
                                // later callback.
                                if( mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString()) <= 0 ) {
                                    ToastTs("未成功连接");
                                }
                                else if(mZzszDialog != null && !mZzszDialog.isShowing())
                                    mZzszDialog.show();
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    // For a trade pick, the PT cluster request alone decides the toast and whether
                    // the label and ZZSZ_PTZZ are updated.
                    case ZZSZ_PTZZSZ:
                        //交易
                        try {
                            JSONObject theJson =new JSONObject();
                            theJson.put("ClusterId",mPtClusterId);
                            theJson.put("HostId",szZdId);
                            theJson.put("UseBalance", "0");
                            if( mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJson.toString()) > 0 ) {
                                mPtzzTextView.setText(szZzmc);//更换名称
                                editor.putString(ZZSZ_PTZZ, szZzmc);
                                editor.commit();
                                ToastTs("下次登录会连接到"+szZzmc);
                            }else {
                                ToastTs("未成功设置");
                            }
                            // The same host ID is then sent to the XY cluster and to cluster
                            // "200". Their results are not checked, and these requests go out even
                            // when the PT request failed.
                            JSONObject theXyJson =new JSONObject();
                            theXyJson.put("ClusterId",mXyClusterId);
                            theXyJson.put("HostId",szZdId);
                            theXyJson.put("UseBalance", "0");
                            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theXyJson.toString());
                            JSONObject theFwJson =new JSONObject();
                            theFwJson.put("ClusterId","200");
                            theFwJson.put("HostId",szZdId);
                            theFwJson.put("UseBalance", "0");
                            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theFwJson.toString());
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    case ZZSZ_FWZZSZ:
                        //服务
                        try {
                            // A service pick targets only cluster "200". On success it updates the
                            // label and ZZSZ_FWZZ, and like the trade pick it takes effect at the
                            // next login rather than switching now.
                            mFwzzzMc=szZzmc;
                            JSONObject theJson =new JSONObject();
                            theJson.put("ClusterId","200");
                            theJson.put("HostId",szZdId);
                            theJson.put("UseBalance", "0");
                            if( mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJson.toString()) > 0 ) {
                                mFwzzTextView.setText(szZzmc);//更换名称
                                editor.putString(ZZSZ_FWZZ, szZzmc);
                                editor.commit();
                                ToastTs("下次登录会连接到"+szZzmc);
                            }else {
                                ToastTs("未成功设置");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * Each label resolves in order: the saved name, then the live or default name, then, for trade
     * and service only, the ZZSZBT title. With nothing saved and mDzHqzzName "A", the quote row
     * shows "A"; with both empty it shows "未连接". With the trade name saved as empty, mDzPtzzName
     * empty and ZZSZBT "X", the trade row shows "X".
     */
    private void getSharedPreferences(){
        mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_HQZZ,"")).length() == 0 ? (tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName).length() == 0? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName)): tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_HQZZ,"")));
        mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")).length() == 0 ? (tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName).length() == 0 ?  (tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0? tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站") : tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")));
        mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_FWZZ, "")).length() == 0 ? (tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName).length() == 0 ? (tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0? tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZZSZBT", "默认主站"): tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName)) :  tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName)) : tdxAppFuncs.getInstance().ConvertJT2FT(sp.getString(ZZSZ_FWZZ, "")));
    }
    private void setDqZzMc(){
        mHqzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName).length() == 0? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzHqzzName));
        mPtzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName).length() == 0? "未连接" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzPtzzName));
        mFwzzTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName).length() == 0? "未设置" : tdxAppFuncs.getInstance().ConvertJT2FT(mDzFwzzName));
    }
    /**
     * 连接tx
     */
    @Override
    public void OnTdxTxConn(String sessionName, int result) {
        // For "HQSession", result 0 means the switch succeeded, and the loading dialog is
        // dismissed on either outcome. Separately, any session reporting -1 shows the failure
        // toast and dismisses the dialog when the dialog exists.
        tdxLogOut.e(" OnTdxTxConn   ", sessionName + "    " + result + "   " + mDqSzzzMc);
        if(sessionName.equals("HQSession") ) {
            if( result == 0 ) {
                // If the quote session connects without a pick from this screen, mDqSzzzMc is
                // still "", so the label and saved name become empty. The success toast is then
                // skipped.
                mHqzzTextView.setText(mDqSzzzMc);
                editor.putString(ZZSZ_HQZZ, mDqSzzzMc);
                editor.commit();
                // Promoting the pending ID here keeps the duplicate check in setZzmc in step with
                // the host that actually connected.
                mCurHqzzId = mConnectionHqzzId;
                if(!TextUtils.isEmpty(mDqSzzzMc))
                    ToastTs("成功连接到" + mDqSzzzMc);
            }
            else{
                ToastTs("未成功连接");
            }
            if(mZzszDialog != null)
                mZzszDialog.dismiss();
        }

        if (result == -1) {
            if( mZzszDialog != null ){
                ToastTs("未成功连接");
                mZzszDialog.dismiss();
            }
        }
    }

    /**
     * 开启自动查找主站时，恢复行情、普通、信用集群的负载均衡连接
     */
    private void ResetZzBalance() {
        // Sends HostId "1" with UseBalance "1" to the quote, PT and XY clusters. This undoes the
        // fixed-host requests made by setZzmc; cluster "200" gets no request here. Each result is
        // ignored, and a JSON error stops the remaining requests.
        try {
            JSONObject theJson =new JSONObject();
            theJson.put("ClusterId", mstrHqCulsterID);
            theJson.put("HostId", "1");
            theJson.put("UseBalance", "1");
            mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString());
            JSONObject theJsonPt =new JSONObject();
            theJsonPt.put("ClusterId", mPtClusterId);
            theJsonPt.put("HostId", "1");
            theJsonPt.put("UseBalance", "1");
            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonPt.toString());
            JSONObject theJsonXy =new JSONObject();
            theJsonXy.put("ClusterId", mXyClusterId);
            theJsonXy.put("HostId", "1");
            theJsonXy.put("UseBalance", "1");
            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonXy.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ExitView()
    {
        // Removes the connection listener registered in the constructor before the base view is
        // torn down, so OnTdxTxConn no longer reaches this screen's views.
        tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
        super.ExitView();
    }
}
