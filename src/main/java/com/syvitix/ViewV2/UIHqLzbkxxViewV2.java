/*
 * Shows a paged, sortable grid of sector rows, each with its change, speed and leading stock,
 * using a mobileDgView, and talks to a native counterpart through numbered messages. setBundleData
 * and the "HQPM" run parameters fill the block type, column type and sort column; InitView then
 * sends V2 mode and those values before building the grid. Page requests from the grid become
 * JAMSG_SETREQDATA messages, and the replies arrive in onNotify as JSON rows. onNotify converts
 * each row through tdxLzbkxxInfo into a tdxHQGGInfo, and it also takes the total row count.
 * Tapping a row sends a "GGVIEW" callback listing the rows of that page with the tapped one's
 * index.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DGView.mobileDgView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.tdxHQGGInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 领涨板块信息界面

public class UIHqLzbkxxViewV2 extends UIViewBase {
    // 协议参数列表
    private static final int JAMSG_SETBLOCKTYPE = 1;        // 设置请求块
    private static final int JAMSG_SETBLOCKINFO = 2;        // 返回设置块数据
    private static final int JAMSG_GETNEXTPAGE = 3;         // 请求下一页
    private static final int JAMSG_GETPREPAGE = 4;          // 请求前一页
    private static final int JAMSG_SETPAGEINFO = 5;         // 返回页面信息
    private static final int JAMSG_SETREQDATA = 6;          // 请求页面数据
    public static final int JAMSG_SETTOTALNUM = 7;          // 总数量
    private static final int JAMSG_SETV2MODE = 8;           // 设置V2模式

    // 排序列ID
    private static final int COL_ZAF = 14;
    /**
     * These two IDs equal the column IDs of the first two entries in mHeadJsonInfo; onReqDgData
     * maps COL_ZHANGSU to native column 1 and every other column to 0.
     */
    private static final int COL_ZHANGSU = 46;

    // 表头json信息
    protected static final String mHeadJsonInfo = "[[\"涨幅\",14,0],[\"涨速\",46,0],[\"领涨\",9001,0]]";

    // 板块表头信息
    protected static final String [] mHeadInfo = {"名称","涨幅","涨速","领涨"};

    // 板块显示控件
    protected mobileDgView mDgView;

    // 请求的板块类型
    protected int mBlockType = 0;
    // 请求的排序类型
    protected int mSortType = 0;
    /**
     * Sent as the third JAMSG_SETBLOCKTYPE parameter; setBundleData sets it to "AB" when the
     * bundle gives none, and a numeric HostType run parameter then makes it "AB" for 0 or "HK"
     * otherwise.
     */
    protected String mszFlphColType = "";


    // 排序控制列
    private tdxTextView mZdfTextView;
    private tdxTextView mZhangsuTextView;
    private int mSortColID = COL_ZAF;
    private int mLastStartPos = 0;

    /**
     * The item info found under "HQPM" feeds GetCachePageID and the run parameters read in
     * setBundleData; it stays null when the frame config instance is null.
     */
    public UIHqLzbkxxViewV2(Context context) {
        super(context);
        mNativeClass = "CUIHqLzbkxxView";
        mPhoneTobBarTxt = "";
        mPhoneTopbarType = 4;
        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
        if (tdxFrameCfgV3.getInstance()!=null)
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
        mbUseZdyTitle = true;
    }

    /**
     * 加载系统设置颜色
     */
    protected void LoadXtColorSet(){

    }

    /**
     * 加载字体设置
     */
    protected void LoadXtFontAndEdgeSet(){

    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler,context);
        // These messages send mBlockType, mSortType and mszFlphColType, so those values must
        // already be set by setBundleData when InitView runs.
        OnViewNotify(JAMSG_SETV2MODE,null);
        mDgView = new mobileDgView(context);

        mDgView.SetCanHScroll(false);
        mDgView.SetCanSortByCodeFlag(false);
        mDgView.SetColInfoArray(mHeadJsonInfo);
        // Starts sorted on the column setBundleData chose: the change column unless a nonzero
        // "BKZhangsu" was supplied.
        mDgView.SetColType(mSortColID);
        mDgView.SetSortType(1);
        tdxParam param = new tdxParam();
        param.setTdxParam(0,0,""+mBlockType);
        param.setTdxParam(1,0,""+mSortType);
        param.setTdxParam(2, 3, mszFlphColType);
        OnViewNotify(JAMSG_SETBLOCKTYPE, param);
        mDgView.SetMobileDgInitedListener(new mobileDgView.mobileDgViewListenr() {
            @Override
            public void onReqDgData(int nReqNo, int nReqNum, int nColType, int nSortType) {
                // Converts a grid page request into native terms; for example nReqNo 20, nReqNum
                // 10, nColType 46 and nSortType -1 send "20", "10", "1" for the speed column and
                // "1" for the negative sort type.
                tdxParam theParam = new tdxParam();
                theParam.setTdxParam(0,0,""+nReqNo);
                theParam.setTdxParam(1,0,""+nReqNum);
                int nBkColID = 0;
                if (nColType == COL_ZHANGSU)
                    nBkColID = 1;
                theParam.setTdxParam(2,0,""+nBkColID);
                theParam.setTdxParam(3,0,""+((nSortType<0)?1:0));
                OnViewNotify(JAMSG_SETREQDATA,theParam);
            }

            @Override
            public void onClickItem(SparseArray<tdxHQGGInfo> theHqggInfoList, int nStartNo, int nRecNum, int nClickPos,int nTotalNum) {
                if(mOemListener != null) {
                    boolean bOpenLb = false;
                    if (bOpenLb){
                        tdxHQGGInfo theHqggInfo = theHqggInfoList.get(nClickPos);
                        if (theHqggInfo.setcode > 1) {
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENBKGG");
                            theCallBackMsg.SetParam(theHqggInfo.setcode);//市场代码
                            theCallBackMsg.SetParam(theHqggInfo.Code);//证券代码
                            theCallBackMsg.SetParam(theHqggInfo.Name);//证券名称
                            theCallBackMsg.SetParam("HK");
                            theCallBackMsg.SetParam(1);
                            theCallBackMsg.SetParam(1);
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                            return;//否则跳入个股行情界面
                        }
                    }

                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
                    JSONArray theJsonCodeInfo = new JSONArray();
                    int nRealIndex = 0,nSelectedIndex = 0;
                    // Collects only the non-null rows of the current page and counts the tapped
                    // row's position among them; with nStartNo 10, nRecNum 5, row 11 missing and a
                    // tap on row 13, rows 10, 12, 13 and 14 are sent and nSelectedIndex is 2.
                    for (int i = nStartNo; i<nStartNo+nRecNum; i++)
                    {
                        tdxHQGGInfo theABHqggInfo = theHqggInfoList.get(i);
                        if (theABHqggInfo != null)
                        {
                            if (i == nClickPos)
                                nSelectedIndex = nRealIndex;
                            nRealIndex++;
                            JSONObject theJson = new JSONObject();
                            try {
                                theJson.put("zqdm",theABHqggInfo.Code);
                                theJson.put("ZQNAME",theABHqggInfo.Name);
                                theJson.put("setcode",theABHqggInfo.setcode);
                                theJson.put("target", 0);
                                theJson.put("BEFROM","领涨行业");
                                theJsonCodeInfo.put(theJson);
                            } catch (JSONException e) {
                                // A JSON failure abandons the whole tap, so no callback is sent.
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    theMsgCallBack.SetParam(theJsonCodeInfo);
                    theMsgCallBack.SetParam(nSelectedIndex);
                    mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
                }
            }
        });

        mDgView.initView();

        View theShowView = mDgView.GetShowView();
        SetShowView(theShowView);
        return theShowView;
    }

    @Override
    public String GetCachePageID(){
        if (mTdxBaseItemInfo != null){
            // Includes the sort type and block type, so each block and sort combination gets its
            // own cache ID; for mSortType 0 and mBlockType 3 the suffix is "_0_3".
            return mTdxBaseItemInfo.mstrID + "_" + mSortType + "_" + mBlockType;
        }
        return super.GetCachePageID();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr) {
        switch (nMsgID)
        {
            case JAMSG_SETBLOCKINFO:
            {
                // Each reply carries the first row number and a JSON array of rows; row i is
                // stored at nCurReqNo + i, so with nCurReqNo 20 and three rows, entries 20, 21 and
                // 22 are filled.
                int nCurReqNo = Integer.parseInt(param.getParamByNo(0));
                String szJsonArray = param.getParamByNo(1);
                try {
                    JSONArray theJsonReuslt = new JSONArray(szJsonArray);
                    int nNum = theJsonReuslt.length();
                    for(int i=0;i<nNum;i++){
                        JSONArray theJsonItem = theJsonReuslt.getJSONArray(i);
                        tdxLzbkxxInfo theLzbkxx = new tdxLzbkxxInfo(theJsonItem);
                        mDgView.SetHQGGInfo(nCurReqNo + i,theLzbkxx.ConverToHQGGInfo());
                    }
                    // Declared only after every row has parsed; a JSON error partway through
                    // leaves the earlier rows stored but skips this range update.
                    mDgView.SetCurRecDataRange(nCurReqNo,nNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case JAMSG_SETTOTALNUM:
            {
                int nTotalNum = Integer.parseInt(param.getParamByNo(0));
                mDgView.SetMaxStkNum(nTotalNum);
            }
            break;
            default:
                break;
        }
        // Every message, including the two handled above, is also passed to the base class.
        return super.onNotify(nMsgID, param,nCtrlPtr);
    }

    /**
     * 传递Bundle设置进去的数据
     *
     * @param data 数据包(自定义数据)
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data!=null){
            String szBlockType = data.getString("blocktype");
            mBlockType = tdxTransfersDataTypeUtil.GetParseInt(szBlockType);
            // A missing or empty "flphcoltype" falls back to "AB".
            mszFlphColType = data.getString("flphcoltype");
            if (mszFlphColType==null || mszFlphColType.isEmpty())
                mszFlphColType = "AB";
            mPhoneTobBarTxt = data.getString("name");
            String szZhangsu = data.getString("BKZhangsu");
            // Any non-empty value other than "0" chooses the speed column, so "1" selects
            // COL_ZHANGSU while a missing value or "0" keeps COL_ZAF.
            if (szZhangsu!=null && !szZhangsu.isEmpty() && !szZhangsu.equals("0") ){
                mSortColID = COL_ZHANGSU;
            }else{
                mSortColID = COL_ZAF;
            }
        }

        // Run parameters are applied after the bundle, so a non-empty "blocktype" or a valid
        // "HostType" here overrides what the bundle gave.
        if (mTdxBaseItemInfo != null){
            String szBlockType = mTdxBaseItemInfo.getRunParamValue("blocktype");
            if (szBlockType!=null&&!szBlockType.isEmpty())
                mBlockType = tdxTransfersDataTypeUtil.GetParseInt(szBlockType);
            String szHostType = mTdxBaseItemInfo.getRunParamValue("HostType");
            if (szHostType!=null&&!szHostType.isEmpty()){
                try{
                    int nHostTyp = Integer.parseInt(szHostType);
                    if (nHostTyp == 0)
                        mszFlphColType = "AB";
                    else
                        mszFlphColType = "HK";
                }catch (Exception e) {}
            }
        }
    }

    @Override
    protected String GetCientOperaInfoParam() {
        // Writes the same keys that setBundleData reads, with "BKZhangsu" as 1 whenever the sort
        // column is not COL_ZAF; on a JSON error the result is an empty string.
        JSONObject theJsonObject = new JSONObject();
        String s = "";
        try {
            theJsonObject.put("name",mPhoneTobBarTxt);
            theJsonObject.put("blocktype",mBlockType);
            theJsonObject.put("flphcoltype",mszFlphColType);
            int nBkZhangsuFlag = 0;
            if (mSortColID != COL_ZAF)
                nBkZhangsuFlag = 1;
            theJsonObject.put("BKZhangsu",nBkZhangsuFlag);
            s = theJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    protected class tdxLzbkxxInfo{
        public int mSetcode;        // 市场
        public String mstrCode;     // 代码
        public String mstrName;     // 名称
        public double mdClose;      // 昨收
        public double mdNow;        // 现价

        public double mdOther;      // 涨速
        public int mLzgSetcode;     // 领涨股Setcode
        public String mstrLzgCode;  // 领涨股代码
        public String mstrLzgName;  // 领涨股名称

        /**
         * Fields get defaults first, then the nine array positions are read in order; a failed
         * read leaves that field and all later ones at their defaults while earlier ones keep
         * their parsed values.
         */
        public tdxLzbkxxInfo(JSONArray theJsonInfo){
            mSetcode = 0;
            mstrCode = "";
            mstrName = "";
            mdClose = 0.0;
            mdNow = 0.0;
            mdOther = 0.0;
            mLzgSetcode = 0;
            mstrLzgCode = "";
            mstrLzgName = "";

            try {
                mSetcode = theJsonInfo.getInt(0);
                mstrCode = theJsonInfo.getString(1);
                mstrName = theJsonInfo.getString(2);
                mdClose = theJsonInfo.getDouble(3);
                mdNow = theJsonInfo.getDouble(4);
                mdOther = theJsonInfo.getDouble(5);
                mLzgSetcode = theJsonInfo.getInt(6);
                mstrLzgCode = theJsonInfo.getString(7);
                mstrLzgName = theJsonInfo.getString(8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getBkZdf(){
            String s = "";
            // Returns an empty string when the previous close is about zero, which also avoids
            // dividing by zero.
            if (Math.abs(mdClose - 0) < 0.00001)
                return s;
            double dNow = mdNow;
            // A current price of about zero is treated as unchanged, giving "0.00%".
            if (Math.abs(dNow - 0) < 0.00001)
                dNow = mdClose;

            // For example a close of 10 and a price of 10.5 give (10.5 - 10) / 10 * 100 = 5,
            // formatted as "5.00%".
            double dZd = (dNow - mdClose)/mdClose*100;
            s = String.format("%.2f%%", dZd);
            return s;
        }
        public String getBkZhangsu(){
            // mdOther is shown as it is, so 0.5 becomes "0.50%" with no scaling.
            return String.format("%.2f%%", mdOther);
        }

        public int GetBkZdfColor(){
            // Differences within 0.0001 either way count as unchanged and get the "Level" color.
            if (mdClose - mdNow < -0.0001)//涨
                return tdxColorSetV2.getInstance().GetGridColor("Up");
            else if (mdClose - mdNow > 0.0001)//跌
                return tdxColorSetV2.getInstance().GetGridColor("Down");
            else
                return tdxColorSetV2.getInstance().GetGridColor("Level");
        }

        public int GetBkZhangsuColor(){
            if (mdOther > 0.0001)//涨
                return tdxColorSetV2.getInstance().GetGridColor("Up");
            else if (mdOther < -0.0001)//跌
                return tdxColorSetV2.getInstance().GetGridColor("Down");
            else
                return tdxColorSetV2.getInstance().GetGridColor("Level");
        }

        public tdxHQGGInfo ConverToHQGGInfo(){
            tdxHQGGInfo theHqggInfo = new tdxHQGGInfo();
            theHqggInfo.setcode = mSetcode;
            theHqggInfo.Code = mstrCode;
            theHqggInfo.Name = mstrName;
            theHqggInfo.ZAF = getBkZdf();
            theHqggInfo.CLR_ZAF = GetBkZdfColor();
            theHqggInfo.Zhangsu = getBkZhangsu();
            theHqggInfo.CLR_Zhangsu = GetBkZhangsuColor();
            theHqggInfo.LZGCODE = mstrLzgCode;
            theHqggInfo.LZGNAME = mstrLzgName;
            // The leading stock's name and code always use the "Level" color, whatever the
            // sector's direction.
            theHqggInfo.CLR_LZGNAME = theHqggInfo.CLR_LZGCODE = tdxColorSetV2.getInstance().GetGridColor("Level");
            return theHqggInfo;
        }
    }
}
