/*
 * Queries a trading session's shareholder accounts with function 1122 and rebuilds the session
 * user info's shareholder list from the replies. reqGdInfo finds the user info by session and
 * sends the first request marked FLAG_GDCX. OnRecTqlData routes each reply by its send mark.
 * ProcessGdcx refills the list; when config GGTGDINFOCX is 1 and host type is 0, it chains a
 * FLAG_GGTGDCX request whose rows ProcessGgtGdcx merges without duplicates. Failures and finished
 * queries are reported to the listener as an errCode/result JSON string, so SetOnGetResultListener
 * should be called before sending.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.tdxV2JyUserInfo.JyGdInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxV2JyGdInfoReq extends tdxTxInterface
{
    /**
     * Set by reqGdInfo and read by ReqGgtGdxx and both reply handlers, so replies are handled
     * correctly only after reqGdInfo found a user.
     */
    private tdxV2JyUserInfo mV2JyUserInfo;
    private OnGetResultListener mOnGetResultListener;
    private Context mContext;
    // 错误码
    private final static int QUERY_FAILED = -1;
    private final static int QUERY_OK = 0;
    
    /**
     * Send marks are compared to incoming marks case-insensitively.
     */
    public static final String FLAG_GDCX = "gdcx_1122";
    public static final String FLAG_GGTGDCX = "ggtgdcx_1122";
    
    public tdxV2JyGdInfoReq(Context context)
    {
        this.mContext = context;
    }
    
    public void reqGdInfo(String szSessionName)
    {
        // 获得当前交易帐户信息
        mV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        // When no user info matches the session, nothing is sent and the listener is never called.
        if (null != mV2JyUserInfo)
        {
            tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
            aV2ReqParam.SetParam(120, mV2JyUserInfo.mstrTdxId);
            aV2ReqParam.SetParam(134, mV2JyUserInfo.GetJymm(mContext));
            // The request goes to the session name stored in the user info, not to the argument.
            tdxJyTCFullReq.SendReq(this, mV2JyUserInfo.mstrSessionName, 1122, FLAG_GDCX, aV2ReqParam);
        }
    }

    /**
     * 请求港股通股东信息
     */
    private void ReqGgtGdxx()
    {
        // Builds the same 1122 request as reqGdInfo, plus field 361 and a different send mark.
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120, mV2JyUserInfo.mstrTdxId);
        aV2ReqParam.SetParam(134, mV2JyUserInfo.GetJymm(mContext));
        //港股通交易类型
        aV2ReqParam.SetParam(361, "1");
        tdxJyTCFullReq.SendReq(this, mV2JyUserInfo.mstrSessionName, 1122, FLAG_GGTGDCX, aV2ReqParam);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szErrMsg, String szSendMark, 
                             JIXCommon theJIXComm)
    {
        // A non-zero error flag reports failure with szErrMsg; a negative return number reports
        // failure with the reply's own message.
        if (nErrFlag != 0)
        {
            queryResult(QUERY_FAILED, szErrMsg);
            return;
        }

        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo < 0)
        {
            queryResult(QUERY_FAILED, theJIXComm.GetErrmsg());
            return;
        }

        // Replies with any other mark are ignored and report nothing.
        if (szSendMark.equalsIgnoreCase(FLAG_GDCX))
        {
            ProcessGdcx(theJIXComm);
        }
        else if (szSendMark.equalsIgnoreCase(FLAG_GGTGDCX))
        {
            ProcessGgtGdcx(theJIXComm);
        }
    }

    /**
     * 处理股东信息
     * @param theJIXComm
     */
    private void ProcessGdcx(JIXCommon theJIXComm)
    {
        int nGdxxNum = theJIXComm.GetTotalReturn();
        JyGdInfo aJyGdxx = null;
        theJIXComm.MoveToFirst();
        
        ArrayList<JyGdInfo> gdInfos = mV2JyUserInfo.mListGdinfo;
        // The existing list is cleared in place, so rows from an earlier query don't survive.
        if (null != gdInfos && gdInfos.size() != 0)
        {
            gdInfos.clear();
        }
        for (int i = 1; i < nGdxxNum + 1; i++)
        {
            theJIXComm.MoveToLine(i);
            aJyGdxx = mV2JyUserInfo.NewJyGdInfo();
            aJyGdxx.mstrGddm = theJIXComm.GetItemValueFromID(123);
            aJyGdxx.mstrGdmc = theJIXComm.GetItemValueFromID(124);
            aJyGdxx.mGddomain = theJIXComm.GetItemLongValueFromID(125);
            aJyGdxx.mstrZjzh = theJIXComm.GetItemValueFromID(121);
            // 席位代码
            aJyGdxx.mstrXwdm = theJIXComm.GetItemValueFromID(173);
            aJyGdxx.mZzhbz = theJIXComm.GetItemLongValueFromID(246);
            aJyGdxx.mstrZfsm = theJIXComm.GetItemValueFromID(1213);
            // 设置交易帐户域信息
            aJyGdxx.SetDomain(aJyGdxx.mGddomain);
            // 是否允许交易0是 1否
            int nXyBs=theJIXComm.GetItemLongValueFromID(281);
            //普通机构不过滤
            if(mV2JyUserInfo.mHostType == 1 || nXyBs != 1)
            {
                // A row is kept when host type is 1 or field 281 is not 1; with host type 0 and
                // 281 equal to 1, the row is dropped.
                mV2JyUserInfo.AddJyGdInfo(aJyGdxx);
            }
        }
        // 港股通
        if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("GGTGDINFOCX", 0) == 1 
                && mV2JyUserInfo.mHostType == 0)
        {
            // On this branch no result is reported yet; the listener hears only after the second
            // reply, which may report failure.
            ReqGgtGdxx();
        }
        else
        {
            // 没有股东信息时添加一条空的股东信息,防止界面不刷新
            if (mV2JyUserInfo.GetGdInfoNum() == 0)
            {
                // An empty placeholder entry keeps the list from being empty when the result is
                // reported.
                aJyGdxx = mV2JyUserInfo.NewJyGdInfo();
                mV2JyUserInfo.AddJyGdInfo(aJyGdxx);
            }
            queryResult(QUERY_OK, theJIXComm.GetErrmsg());
        }
    }

    /**
     * 处理港股通股东信息
     * @param theJIXComm
     */
    private void ProcessGgtGdcx(JIXCommon theJIXComm)
    {
        int nGdxxNum = theJIXComm.GetTotalReturn();
        JyGdInfo aJyGdxx = null;
        theJIXComm.MoveToFirst();
        // Rows are appended to the list ProcessGdcx built; the list is not cleared here.
        for (int i = 1; i < nGdxxNum + 1; i++)
        {
            theJIXComm.MoveToLine(i);
            aJyGdxx = mV2JyUserInfo.NewJyGdInfo();
            aJyGdxx.mstrGddm = theJIXComm.GetItemValueFromID(123);
            aJyGdxx.mstrGdmc = theJIXComm.GetItemValueFromID(124);
            aJyGdxx.mGddomain = theJIXComm.GetItemLongValueFromID(125);
            aJyGdxx.mstrZjzh = theJIXComm.GetItemValueFromID(121);
            // 席位代码
            aJyGdxx.mstrXwdm = theJIXComm.GetItemValueFromID(173);
            aJyGdxx.mZzhbz = theJIXComm.GetItemLongValueFromID(246);
            aJyGdxx.mstrZfsm = theJIXComm.GetItemValueFromID(1213);
            // 设置交易帐户域信息
            aJyGdxx.SetDomain(aJyGdxx.mGddomain);
            // 是否允许交易0是 1否
            int nXyBs = theJIXComm.GetItemLongValueFromID(281);
            // 普通机构不过滤
            if (mV2JyUserInfo.mHostType == 1 || nXyBs != 1)
            {
                // 港股通股东信息和普通股东信息要严格筛选
                boolean bIsAddGdinfo = true;
                JyGdInfo theJyGdxx = null;
                //过滤相同的股东号信息
                for (int j = 0; j < mV2JyUserInfo.GetGdInfoNum(); j++)
                {
                    theJyGdxx = mV2JyUserInfo.GetGddmInfoByNo(j);
                    // A row counts as a duplicate only when both the code and the domain match an
                    // existing entry; the same code with a different domain is still added.
                    if (null != theJyGdxx && aJyGdxx.mstrGddm.equals(theJyGdxx.mstrGddm)
                            && aJyGdxx.mGddomain == theJyGdxx.mGddomain)
                    {
                        bIsAddGdinfo = false;
                        break;
                    }
                }
                if (bIsAddGdinfo)
                {
                    mV2JyUserInfo.AddJyGdInfo(aJyGdxx);
                }
            }
        }
        // The same placeholder rule as ProcessGdcx applies when nothing was collected.
        if (mV2JyUserInfo.GetGdInfoNum() == 0)
        {
            aJyGdxx = mV2JyUserInfo.NewJyGdInfo();
            mV2JyUserInfo.AddJyGdInfo(aJyGdxx);
        }
        queryResult(QUERY_OK, theJIXComm.GetErrmsg());
    }
    
    private void queryResult(int code, String szResult)
    {
        if (szResult == null)
        {
            // A null message is sent as an empty string.
            szResult = "";
        }
        
        JSONObject jsobj = new JSONObject();
        // Without a listener the result is dropped; with one it receives, for example,
        // {"errCode":0,"result":""}.
        if (mOnGetResultListener != null)
        {
            try
            {
                jsobj.put("errCode", code);
                jsobj.put("result", szResult);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            // If a put throws, the listener still gets whatever fields were already added.
            mOnGetResultListener.getResult(jsobj.toString());
        }
    }
    
    public void SetOnGetResultListener(OnGetResultListener l)
    {
        mOnGetResultListener = l;
    }
    
    public interface OnGetResultListener
    {
        void getResult(String result);
    }
}
