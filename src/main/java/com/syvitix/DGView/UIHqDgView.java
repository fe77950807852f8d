/*
 * Shows a sortable quote list by wrapping a mobileDgView. The native side is driven through
 * OnViewNotify: a startup parameter block goes out when the view is built, and each data request
 * from the list goes out as JAMSG_SETREQDATA. Replies come back through onNotify as column info,
 * row data and a total count. InitView reads the fields that setBundleData fills, so bundle and
 * config values only take effect if setBundleData has run first. Clicking a row sends a GGVIEW
 * callback carrying all loaded rows and the clicked one's position.
 */
package com.syvitix.DGView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.tdxHQGGInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqDgView extends UIViewBase {
    /**
     * Message ids used with the native view: 3 goes out with each data request, while 2, 4 and 5
     * are handled in onNotify below; 1 is not handled in this class.
     */
    public static final int JAMSG_SETDOMAININFO 				    = 1;
    public static final int JAMSG_SETCOLINFO 						= 2;
    public static final int JAMSG_SETREQDATA 						= 3;
    public static final int JAMSG_SETRECDATA 						= 4;
    public static final int JAMSG_SETTOTALNUM                       = 5;	//最大总记录数

    /**
     * Created in InitView; the record-data and total-count cases in onNotify call it without a
     * null check, so those messages are expected only after InitView.
     */
    protected mobileDgView mDgView;					// 调用底层模块

    private String mStrName       		        	= "";
    private String mSubcode					        = "";
    private String mszDomain					        = "";
    private int mTarget							        = 0;
    private int mSortColId							    = 0;	// 排序列ID
    private String mStrColType				        = "";
    /**
     * Null means no sort type came from the bundle or config, and InitView then picks a default
     * (-1 for the new-stock page, 1 otherwise); an incoming "2" is stored as "-1".
     */
    private String szSortType                          = null;
    /**
     * Built in InitView; e.g. domain "5", coltype "ZAF", sort column 14 and subcode "X" give
     * "5_ZAF_14_X".
     */
    private String mstrPageFlag 					    = "";
    private String mstrSetCode 						        = "";

    public UIHqDgView(Context context) {
        super(context);

        mNativeClass = "CUIHqDgView"; // 当前底层的视图名称

        mPhoneTobBarTxt = ""; // 标题为空
        mPhoneTopbarType = 3;

        // Without the config singleton mTdxBaseItemInfo stays unset, and setBundleData then skips
        // its run-parameter override.
        if(null != tdxFrameCfgV3.getInstance()){
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
        }

        mbUseZdyTitle = true;
    }

    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);

        mDgView = new mobileDgView(context);

        mDgView.SetMobileDgInitedListener(new mobileDgView.mobileDgViewListenr() {
            /**
             * 请求列表数据事件的回调处理
             * @param index       请求编号
             * @param nReqNum    请求数据个数
             * @param nColType   当前列表显示的列选项内容
             * @param nSortType  当前排序方向
             */
            @Override
            public void onReqDgData(int index, int nReqNum, int nColType, int nSortType) {
                // Slots 0 to 3 carry request index, row count, column type and sort direction, all
                // passed as strings.
                tdxParam theParam = new tdxParam();
                theParam.setTdxParam(0, 0, "" + index);
                theParam.setTdxParam(1, 0, "" + nReqNum);
                theParam.setTdxParam(2, 0, "" + nColType);
                theParam.setTdxParam(3, 0, "" + nSortType);
                OnViewNotify(JAMSG_SETREQDATA,theParam);
            }

            @Override
            /**
             *当列表项目被点击时候的处理
             * @param theHqggInfoList   当前请求索引处所有数据
             * @param nStartNo          当前列表中显示的数据起始位置
             * @param nRecNum           请求的数据个数
             * @param nClickPos         列表项目被点击的位置
             */
            public void onClickItem( SparseArray<tdxHQGGInfo> theHqggInfoList, int nStartNo, int nRecNum, int nClickPos, int nMaxNum) {
                // Position of the clicked row within the JSON array, not the list, because empty
                // slots are skipped.
                int index=0;
                if ( mOemListener != null
                        && theHqggInfoList != null) {
                    try
                    {
                        tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW"); // 点击列表进入个股
                        JSONArray theJsonCodeInfo = new JSONArray();

                        // Walks every slot up to nMaxNum, capped at 30000. E.g. slots 0 and 2
                        // empty, click at 3: slot 1 is added first, so at i=3 the array length is
                        // 1 and index becomes 1.
                        for (int i = 0; i<MIN(nMaxNum, 30000); ++i) {
                            tdxHQGGInfo theHqggInfo = theHqggInfoList.get(i);

                            if(theHqggInfo == null)
                            {
                                continue;
                            }

                            if (i == nClickPos) {
                                index = theJsonCodeInfo.length();
                            }

                            JSONObject theJson = new JSONObject();
                            theJson.put("zqdm", theHqggInfo.Code);
                            theJson.put("ZQNAME",theHqggInfo.Name);
                            theJson.put("setcode", theHqggInfo.setcode);
                            // Target is always sent as 0 here, not mTarget.
                            theJson.put("target",0);
                            theJsonCodeInfo.put(theJson);
                        }

                        // The code list is set before the clicked index.
                        theMsgCallBack.SetParam(theJsonCodeInfo);
                        theMsgCallBack.SetParam(index);
                        mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
                    }catch (JSONException e){

                    }
                }
            }
        });

        // 初始化调用底层模块
        if(mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_XGHQ){
            // The new-stock page uses fixed domain 11006, name, column type "AB" and sort column
            // 14; with no sort type the flag becomes "11006_14_-1".
            mstrPageFlag= "11006_14_";

            tdxParam param = new tdxParam();
            param.setTdxParam(0,0,"11006");
            param.setTdxParam(1,3,"次新股");
            param.setTdxParam(2,0,"0");
            param.setTdxParam(3,3,"AB");
            if(szSortType==null)
            {
                param.setTdxParam(4,0,"-1");
                mstrPageFlag +="-1";
                mDgView.SetSortType(-1);
            }
            else {
                param.setTdxParam(4,0,szSortType);
                mstrPageFlag +=szSortType;
                // Integer.parseInt throws NumberFormatException if the sort type is not numeric.
                mDgView.SetSortType(Integer.parseInt(szSortType));
            }
            param.setTdxParam(5,0,"14");
            mDgView.SetColType(14);
            OnViewNotify(HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE,param);
        }else{

            // Unlike the new-stock branch, the sort direction is not part of this flag; only the
            // subcode may be appended.
            mstrPageFlag= mszDomain+"_"+mStrColType+"_"+mSortColId+ "_";

            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,""+mszDomain);
            param.setTdxParam(1,3,mStrName);
            param.setTdxParam(2,0,""+mTarget);
            param.setTdxParam(3,3,mStrColType);
            if(szSortType==null)
            {
                // The default sort here is 1, while the new-stock branch defaults to -1.
                param.setTdxParam(4,0,"1");
                mDgView.SetSortType(1);
            }
            else {
                param.setTdxParam(4,0,szSortType);
                mDgView.SetSortType(Integer.parseInt(szSortType));
            }
            param.setTdxParam(5,0,""+mSortColId);
            mDgView.SetColType(mSortColId);
            // A null subcode sends an empty slot 6 and leaves the page flag unchanged.
            if(mSubcode==null) {
                param.setTdxParam(6,3,"");
            }
            else
            {
                param.setTdxParam(6,3,mSubcode);
                mstrPageFlag +=mSubcode;
            }

            param.setTdxParam(7,3,mstrSetCode);

            OnViewNotify(HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE,param); // 执行一个view
        }
        // The same view is registered with the base class and returned.
        View theShowView = mDgView.GetShowView();
        SetShowView(theShowView);
        return theShowView;
    }

    @Override
    public int onNotify(int msgId, tdxParam param,
                        long extlong) {

        switch (msgId) {
            case JAMSG_SETCOLINFO:{
                // Column info is in slot 1, and the list is rebuilt with initView after the
                // columns are set.
                String strColInfo = param.getParamByNo(1);
                if (mDgView != null){
                    mDgView.SetColInfo(strColInfo);
                    mDgView.initView();
                }

            }break;
            case JAMSG_SETRECDATA:{
                // Integer.parseInt throws if slot 0 is not numeric.
                int nReqNo = Integer.parseInt(param.getParamByNo(0)); // 请求编号（用于解决异步的问题）
                String strData = param.getParamByNo(1);	// 行列表数据
                mDgView.SetRecData(nReqNo, strData);
            }break;
            case JAMSG_SETTOTALNUM: {
                int nTotalNum = Integer.parseInt(param.getParamByNo(0));
                mDgView.SetMaxStkNum(nTotalNum);
            }break;
        }

        // Every message, handled here or not, is also passed to the base class.
        return super.onNotify(msgId, param, extlong);
    }

    /*******************
     *
     * 读取窗口参数
     *******************/
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if(data != null){
            if(data.containsKey("domain")){
                // The domain may be stored as an int or a string: Bundle.getInt returns 0 for a
                // string value and getString returns null for an int, so the string is used when
                // present and the int otherwise.
                int nDoamin = data.getInt("domain");
                String szDomain = data.getString("domain");
                if(szDomain==null || szDomain.isEmpty())
                {
                    mszDomain = nDoamin+"";
                }
                else
                {
                    try{
                        mszDomain = szDomain;
                    }catch (Exception e){
                        mszDomain = nDoamin+"";
                    }

                }

            }

            mStrName 		= data.getString("name");		// 列表名称
            // Bundle.getInt gives 0 when the key is absent.
            mTarget 		= data.getInt("target");
            mStrColType 	= data.getString("coltype"); 	// 列表内容

            if (null == mStrColType) {
                // Falls back to the "ColName" key when "coltype" is missing.
                mStrColType = data.getString("ColName");
            }

            szSortType      = data.getString("sorttype"); 	// 排序
            if(szSortType!=null&&szSortType.equals("2"))
            {
                szSortType="-1";
            }

            // Missing sort column gives -1.
            mSortColId 		= data.getInt("sortcolid", -1);	// 排序列ID
            mSubcode 		= data.getString("subcode");
            mstrSetCode     = data.getString("setcode");

            if (mstrSetCode == null) {
                mstrSetCode = "";
            }

            // The title comes from "name", falling back to "zqname" when that is null or empty.
            mPhoneTobBarTxt = mStrName;
            if( null == mPhoneTobBarTxt || mPhoneTobBarTxt.isEmpty()){
                mPhoneTobBarTxt = data.getString("zqname");
            }
        }

        // Run parameters from the config item override the bundle values. If any of Domain,
        // HostType, SortColID or SortType is empty, the method returns and the bundle values stay;
        // ColType is not checked and may end up empty.
        if( mTdxBaseItemInfo != null &&
                mTdxBaseItemInfo.mstrRunParam != null &&
                !mTdxBaseItemInfo.mstrRunParam.isEmpty()){
            String strDomain =mTdxBaseItemInfo.getRunParamValue("Domain");
            String strHostType =mTdxBaseItemInfo.getRunParamValue("HostType");
            String strSortColID =mTdxBaseItemInfo.getRunParamValue("SortColID");
            String strSortType =mTdxBaseItemInfo.getRunParamValue("SortType");
            String strColType =mTdxBaseItemInfo.getRunParamValue("ColType");

            if(strDomain.isEmpty()
                    ||strHostType.isEmpty()
                    ||strSortColID.isEmpty()
                    ||strSortType.isEmpty()
                    ){
                return;
            }

            szSortType      =strSortType; 	// 排序
            if(szSortType!=null&&szSortType.equals("2"))
            {
                szSortType="-1";
            }

            // The domain is stored as the string form of the parsed integer.
            mszDomain           = "" + tdxTransfersDataTypeUtil.GetParseInt(strDomain);
            mTarget 		    = tdxTransfersDataTypeUtil.GetParseInt(strHostType);
            mStrColType 	    = strColType; 	// 列表内容

            mSortColId 		= tdxTransfersDataTypeUtil.GetParseInt(strSortColID);	// 排序列ID
            mSubcode 		= mTdxBaseItemInfo.getRunParamValue("SubCode");
            // The list name comes from the config item's title.
            mStrName        = mTdxBaseItemInfo.mstrTitle;

            String strNoSetTitle = mTdxBaseItemInfo.getRunParamValue("NoSetTitle");
            // TextUtils.equals accepts null, so the title is replaced unless NoSetTitle is exactly
            // "1".
            if(!TextUtils.equals(strNoSetTitle, "1")){
                mPhoneTobBarTxt = mStrName;
            }
        }
    }

    @Override
    protected String GetCientOperaInfoParam() {
        // Returns "" if building the JSON fails. The keys match those read in setBundleData;
        // org.json drops a key whose value is put as null, so a null sort type or subcode is left
        // out.
        String strOperaInfoParam= "";
        JSONObject theJsonObject = new JSONObject();
        try {
            theJsonObject.put("domain", mszDomain);
            theJsonObject.put("name", mPhoneTobBarTxt);
            theJsonObject.put("target", mTarget);
            theJsonObject.put("coltype", mStrColType);
            theJsonObject.put("sorttype", szSortType);
            theJsonObject.put("sortcolid", mSortColId);
            theJsonObject.put("subcode", mSubcode);
            theJsonObject.put("setcode", mstrSetCode);
            strOperaInfoParam = theJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strOperaInfoParam;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // Activation reaches the list only once InitView has created it.
        if (mDgView != null) {
            mDgView.tdxActivity();
        }
    }
}
