/*
 * Supplies trade buy/sell marks and cost data for stock charts, and keeps the source data
 * refreshed. The constructor subscribes to an account-change topic and a bottom-bar topic, and
 * both reach onSendOper. Those events schedule a delayed message on mQueryHandler, which then
 * loads a local page into a reusable tdxWebView. The public getters read the JSON blob from
 * GetHqggJyBSData and select the current account's entry, or the first entry when mIgnoreZhFlag is
 * 1. They then select the stock's entry under the key "setcode-code" and return a JSON string, or
 * "" when any step finds nothing.
 */
package com.syvitix.tdxcfg;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class tdxHqggJyData implements IRegWebInterface {

    /**
     * Message code for the delayed reload that mQueryHandler handles.
     */
    public static final int RELOAD_BSDATA_BYWEB = 1;
    /**
     * mJyCbxFlag and mJyBstFlag are read once in the constructor. When both are 0, scheduling and
     * loading are both skipped.
     */
    private int mJyCbxFlag = 0;
    private int mJyBstFlag = 0;
    private Context mContext = null;
    private tdxWebView mWebView = null;
    private String mCurMenuId = "";
    /**
     * When set to 1, the user counts as online and the first account key in the blob is used
     * instead of the logged-in account.
     */
    private int mIgnoreZhFlag = 0; //忽略zh标志

    /**
     * The config flags default to 0 when missing, so reloads stay off unless config enables them.
     */
    public tdxHqggJyData(Context context){
        mContext = context;
        mJyCbxFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQJYCBX",0);
        mJyBstFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQJYBST",0);
        mIgnoreZhFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQJYBSTHLZH",0);
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"TdxChgZJZH","");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"TdxBottomBarClick","");
    }

    public int GetRegWebType(){
        return 2;
    }

    /**
     * An account change reloads with the short 2-second delay, and a bottom-bar click passes the
     * new menu id on.
     */
    public void onSendOper(String strCallBack,final String strOperType,String strParam) {
        if (TextUtils.isEmpty(strOperType)) return;
        if (TextUtils.equals(strOperType, "TdxChgZJZH")) {
            LoadBsDataByWeb(true);
        }else if (TextUtils.equals(strOperType, "TdxBottomBarClick")) {//底部栏切换
            BottomBarClick(strParam);
        }
    }

    /**
     * This no-argument Handler binds to the looper of the thread that builds the object, so the
     * delayed load runs on that thread.
     */
    private Handler mQueryHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELOAD_BSDATA_BYWEB:
                    LoadBsData();//延迟加载同步数据
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private  void BottomBarClick(String szNewID)
    {
        // A null id is ignored and leaves mCurMenuId unchanged.
        if (szNewID== null) return;

        // A reload fires only when leaving "Trade". For example, Trade to Home reloads, but Home
        // to Trade or Trade to Trade does not.
        if (mCurMenuId!=null&& mCurMenuId.contentEquals("Trade") )//如果切换离开了 交易界面
        {
            if (!szNewID.contentEquals("Trade")) {
                LoadBsDataByWeb(true);
            }
        }
        mCurMenuId = szNewID;

    }

    /**
     * The delay is 2000 ms when bLogin is true and 12000 ms otherwise.
     */
    public void LoadBsDataByWeb(boolean bLogin){
        if ( mJyCbxFlag == 0 && mJyBstFlag == 0) return;

        int nTime = 2000;
        if (!bLogin) {
            nTime = 12000;
        }

        if (mQueryHandler == null) {
            return;
        }
        // Removing the pending message first collapses repeated calls into one load, timed from
        // the last call.
        mQueryHandler.removeMessages(RELOAD_BSDATA_BYWEB);
        mQueryHandler.sendEmptyMessageDelayed(RELOAD_BSDATA_BYWEB,nTime);
    }
    private void LoadBsData(){
        // The flags and the login state are checked again when the message fires, because either
        // may have changed during the delay.
        if (mJyCbxFlag == 0 && mJyBstFlag == 0) return;
        if (!IsJyOnline()) return;

        // The web view is created lazily once and reused, while the page is loaded again on every
        // reload.
        if (mWebView == null) {
            mWebView = tdxWebView.CreateTdxWebViewV2(tdxAppFuncs.getInstance().GetHandler(),mContext,null,0,0);}

        String szUrl = "file:///" + tdxAndroidCore.GetUserPath()+"webApp/app/tdx_hqgg_bs/index.html#/bs";//特定独立目录结构
        if (mWebView!=null) {
            mWebView.SetBackColor(Color.rgb(255, 255, 255));
            mWebView.loadUrl(szUrl);
        }
        tdxLogOut.e("=HqggBST=","===LoadBsDataByWeb===");
    }

    private boolean IsJyOnline(){
        if(mIgnoreZhFlag == 1)//忽略
        {
            return true;
        }
        return tdxAppFuncs.IsJyLogin(-1);
    }

    /**
     * Unwraps nested JSON that is stored as strings. For example, [{"ZJZH":["A1","A2"]}] yields
     * "A1". A missing field or any parse error gives "".
     */
    private String GetCurJyZjzh(){
        if(mIgnoreZhFlag == 1)//忽略
        {
            return "";
        }
        if (!IsJyOnline()) return "";
        String szResult = tdxAppFuncs.getInstance().QueryModuleInfo("query_enumtradeacc",null);
        if (szResult==null||szResult.isEmpty()) return "";
        try {
            JSONArray jsArr = new JSONArray(szResult);
            if (jsArr == null) {
                return "";
            }
            JSONObject objData = new JSONObject(jsArr.optString(0,""));
            if (objData == null) {
                return "";
            }
            String szZHData = objData.optString("ZJZH","");
            if (szZHData==null||szZHData.isEmpty()) return "";
            JSONArray jsZjzh = new JSONArray(szZHData);
            if (jsZjzh == null) {
                return "";
            }
            return jsZjzh.optString(0,"");
        }catch (Exception ignored){}

        return "";
    }

    /**
     * The blob is an object keyed by account, and each value is itself the JSON text of an object
     * keyed by stock. Without the ignore flag, an offline user yields "" as the key and therefore
     * null.
     */
    private JSONObject LoadHqggJyBSData(){
        String szBSData = tdxAppFuncs.getInstance().GetHqggJyBSData();
        if (szBSData==null||szBSData.isEmpty()) return null;

        try {
            JSONObject objData = new JSONObject(szBSData);
            if (objData == null) return null;
            String szKey = GetCurJyZjzh();
            // GetCurJyZjzh returns "" under this flag, so the first key replaces it.
            if(mIgnoreZhFlag == 1){//忽略 取其中一个数据
                szKey = GetFirstKey(objData);
            }
            if (szKey==null||szKey.isEmpty()) return null;
            String szValue = objData.optString(szKey,"");

            if(mIgnoreZhFlag == 1){
                if (szValue==null||szValue.isEmpty()) return null;
                return new JSONObject(szValue);
            }
            if (szValue==null||szValue.isEmpty()) return null;
            return new JSONObject(szValue);
        }catch (Exception ignored){}

        return null;
    }
    /**
     * Returns the first key in the object's iteration order, or "" for a null or empty object.
     */
    private String GetFirstKey(JSONObject objData){
        if (objData==null) return "";
        Iterator<String> theKeys = objData.keys();
        if (theKeys!=null&&theKeys.hasNext()) {
            return theKeys.next().toString();
        }
        return "";
    }
    /**
     * For example, setcode 1 and code "600000" look up the key "1-600000", and its string value is
     * parsed as an object.
     */
    private JSONObject GetStkBSObj(JSONObject objData,String code,int setcode){
        if (objData==null||code==null||code.isEmpty()) return  null;
        String szKey = setcode + "-"+code;
        String szValue = objData.optString(szKey,"");
        if (szValue==null||szValue.isEmpty()) return null;
        try{
            return new JSONObject(szValue);
        }catch (Exception ignored){}
        return null;
    }

    /*****************交易参考成本箭头*******************/
    public String GetCccbxInfo(String code,int setcode){
        if (!IsJyOnline()) return "";
        if (code==null||code.isEmpty()) return "";

        JSONObject objData = LoadHqggJyBSData();
        if (objData == null) return "";
        JSONObject objBack = new JSONObject();
        try {
            JSONObject objBS = GetStkBSObj(objData,code,setcode);
            if (objBS==null) return "";
            double cccbj = objBS.optDouble("cccbj",0.0d);

            objBack.put("code",code);
            objBack.put("setcode",setcode);
            objBack.put("cccbx",cccbj);
        }catch (Exception ignored){return "";}

        return objBack.toString();
    }
    /**
     * The "date" field holds a JSON array of integers, and the method returns the largest one. For
     * example, [5,12,9] gives 12. Non-numeric entries count as 0, so an array of only those gives
     * 0.
     */
    private int GetNewestDate(JSONObject objBS){
        if (objBS==null) return 0;
        String szValue = objBS.optString("date","");
        if (szValue==null||szValue.isEmpty()) return 0;
        try {
            JSONArray dateArr = new JSONArray(szValue);
            if (dateArr == null|| dateArr.length()<=0) return 0;

            int nRetDate = 0;
            for (int i=0;i<dateArr.length();i++){
                int date = dateArr.optInt(i,0);
                if (nRetDate < date) {
                    nRetDate = date;
                }
            }
            return nRetDate;
        }catch (Exception ignored){}
        return 0;
    }
    /*****************分时交易成分箭头*******************/
    public String GetFstJyBSTData(String code,int setcode,int nInitFstDate){
        if (code==null||code.isEmpty()) return "";

        int nHqdate = 0;
        JSONObject objHqInfo = tdxProcessHq.getInstance().GetHqggFixInfo(code,setcode);
        if (nInitFstDate<=0) {
            if (objHqInfo!=null) {
                nHqdate = objHqInfo.optInt("hqdate",0);
            }
        }else {
            nHqdate = nInitFstDate;
        }
        JSONObject objData = LoadHqggJyBSData();
        if (objData == null) return "";
        JSONObject objBack = new JSONObject();
        try {
            JSONObject objLsBS = GetStkBSObj(objData,code,setcode);
            if (objLsBS==null) return "";

            if (nHqdate <=0){
                nHqdate = GetNewestDate(objLsBS);
            }
            // No usable date from any of the three sources means there is nothing to draw.
            if (nHqdate <=0) return  "";
            String szValue =  objLsBS.optString(""+nHqdate,"");
            if (szValue==null||szValue.isEmpty()) return "";

            JSONArray jsADayArr = new JSONArray(szValue);
            if (jsADayArr==null||jsADayArr.length()<1) return "";

            JSONArray jsItemArr = new JSONArray();
            for (int i=0;i<jsADayArr.length();i++){
                String szItem = jsADayArr.optString(i,"");
                if (szItem==null||szItem.isEmpty()) continue;
                JSONObject item = new JSONObject(szItem);
                if (item==null) continue;
                JSONObject temp = new JSONObject();
                int nTime = item.optInt("time",0);
                int nMmfx = item.optInt("mmfx",0);

                // Each item rescans the whole day, so the work grows with the square of the entry
                // count.
                nMmfx = ProcessFstBSMmfx(jsADayArr,nTime,nMmfx);//同一时间内买卖方向不同时调整为多空都存在

                temp.put("time",nTime);
                temp.put("flag",nMmfx);
                jsItemArr.put(temp);
            }

            objBack.put("code",code);
            objBack.put("setcode",setcode);
            objBack.put("hqdate",nHqdate);
            objBack.put("para",jsItemArr.toString());
        }catch (Exception ignored){return "";}

        return objBack.toString();
    }
    /**
     * Returns 2 at the first entry that has the same time but a different direction, and returns
     * the default otherwise. For example, entries (930,0) and (930,1) both become 2, while a lone
     * (931,0) stays 0.
     */
    private int ProcessFstBSMmfx(JSONArray jsADayArr,int nDesTime,int nDefMmfx){
        if (jsADayArr==null) return nDefMmfx;
        try {
            for (int i=0;i<jsADayArr.length();i++){
                String szItem = jsADayArr.optString(i,"");
                if (szItem==null||szItem.isEmpty()) continue;

                JSONObject item = new JSONObject(szItem);
                if (item==null) continue;

                int time = item.optInt("time",0);
                int flag = item.optInt("mmfx",0);

                if (nDesTime ==time && nDefMmfx!=flag) {
                    return 2;
                }
            }
        }catch (Exception ignored){}
        return nDefMmfx;
    }

    /*****************日线交易箭头*******************/
    public String GetFxtJyBSTData(String code,int setcode){
        if (code==null||code.isEmpty()) return "";
        JSONObject objData = LoadHqggJyBSData();
        if (objData == null) return "";
        JSONObject objBack = new JSONObject();
        try {
            JSONObject objLsBS = GetStkBSObj(objData,code,setcode);
            if (objLsBS==null) return "";

            String szValue =  objLsBS.optString("date","");
            if (szValue==null||szValue.isEmpty()) return "";
            JSONArray jsDateArr = new JSONArray(szValue);
            if (jsDateArr==null||jsDateArr.length()<1) return "";
            JSONArray jsItemArr = new JSONArray();

            for (int i=0;i<jsDateArr.length();i++){
                int nTimeKey = jsDateArr.optInt(i,0);
                if (nTimeKey <=0) continue;
                szValue =  objLsBS.optString(""+nTimeKey,"");
                if (szValue==null||szValue.isEmpty()) continue;
                FxtItem fxtItem = ProcessFxtItems(nTimeKey, szValue);
                if (fxtItem==null) continue;

                JSONObject temp = new JSONObject();
                temp.put("time",fxtItem.nTime);
                temp.put("flag",fxtItem.nFlag);
                temp.put("bjj",fxtItem.dBjj);
                temp.put("sjj",fxtItem.dSjj);
                jsItemArr.put(temp);
            }

            objBack.put("code",code);
            objBack.put("setcode",setcode);
            objBack.put("para",jsItemArr.toString());
        }catch (Exception ignored){return "";}

        return objBack.toString();
    }
    /**
     * An mmfx of 0 counts as a buy, 1 counts as a sell, and any other value is ignored. Prices are
     * averages weighted by volume. For example, buys of 100 at 10 and 300 at 12 give bjj =
     * (1000+3600)/400 = 11.5. With no sells, sjj is 0 and the flag is 0.
     */
    private FxtItem ProcessFxtItems(int nTime,String szData){
        if (szData == null||szData.isEmpty()) return null;
        try {
            JSONArray jsADayArr = new JSONArray(szData);
            if (jsADayArr==null||jsADayArr.length()<1) return null;
            int nFlag = 0;
            int nBTolCjsl = 0;
            int nSTolCjsl = 0;
            double dBTotallJe = 0.0d;
            double dSTotallJe = 0.0d;

            for (int i=0;i<jsADayArr.length();i++) {
                String szItem = jsADayArr.optString(i, "");
                if (szItem == null || szItem.isEmpty()) continue;
                JSONObject item = new JSONObject(szItem);
                if (item==null) continue;

                int mmfx = item.optInt("mmfx",0);
                int cjsl = item.optInt("cjsl",0);
                double cjjg = item.optDouble("cjjg",0.0d);
                if (mmfx==0) {
                    nBTolCjsl +=cjsl;
                    dBTotallJe +=cjsl*cjjg;
                }else if (mmfx==1) {
                    nSTolCjsl += cjsl;
                    dSTotallJe += cjsl * cjjg;
                }
            }

            // The flag stays 0 when there are only buys or when neither side has volume. It is 1
            // when there are only sells and 2 when both sides are present.
            if (nBTolCjsl<= 0&&nSTolCjsl>0){
                nFlag = 1;//卖出
            }else if (nBTolCjsl >0&&nSTolCjsl>0){
                nFlag = 2;//都存在
            }

            double bjj=0.0d;
            // Both divisions are guarded, so a side with no volume reports 0.0 instead of NaN.
            if (nBTolCjsl>0) {
                bjj = dBTotallJe / nBTolCjsl;
            }
            double sjj = 0.0d;
            if (nSTolCjsl>0) {
                sjj = dSTotallJe / nSTolCjsl;
            }

            return new FxtItem(nTime,nFlag,bjj,sjj);
        }catch (Exception ignored){}

        return null;
    }

    /**
     * Holds one day's summary, which GetFxtJyBSTData copies into the time, flag, bjj and sjj
     * fields.
     */
    public static class FxtItem{
        public int nTime=0;
        public int nFlag=0;
        public double dBjj=0.0d;
        public double dSjj=0.0d;

        public FxtItem(int time,int flag,double bjj,double sjj){
            nTime=time;nFlag=flag;dBjj=bjj;dSjj=sjj;
        }
    }
}
