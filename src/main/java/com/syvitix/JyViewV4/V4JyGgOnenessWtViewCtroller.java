/*
 * Runs an order screen's quote-mode handling and order sending. It keeps a list of tdxBjfs entries
 * and the selected entry, and lets the user pick an entry from a list dialog. The list is chosen
 * by a view-id flag compared with the V4JyWtBaseViewGgOneness constants, and loading a list resets
 * the selection to its first entry. Orders go out as request 202 with a send mark, and
 * OnRecTqlData uses that mark to route replies and errors back to mV2JyView.
 */
package com.syvitix.JyViewV4;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V4JyGgOnenessWtViewCtroller extends V2JyBaseViewCtroller
{
    public static final int VID_BJFS = 1;
    public static final int VID_VIEWID_FLAG = 10;
    public static final int DLG_XZBJFS = 2;

    public static final String FLAG_MGWT  = "mgwt_202";

    /**
     * The selected entry, taken from mListCurBjfs by index. The constructor and InitBjfsList reset
     * it to index 0 whenever they load a list; SetListCurGGBjfs leaves it unchanged.
     */
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;

    public V4JyGgOnenessWtViewCtroller(Context mContext)
    {
        super(mContext);
        // The constructor calls get(0) without a size check, so it assumes the manager returns a
        // non-empty list.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        mTdxBjfs = mListCurBjfs.get(0);
    }

    @Override
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
            case VID_BJFS:
            {
                // 报价方式
                UIDialogBase.OnTdxListViewListener theListener = new UIDialogBase.OnTdxListViewListener()
                {
                    // postion indexes mListCurBjfs, since the dialog rows come from that list. The
                    // choice is refused with a message box, keeping the current entry, only when
                    // all four conditions hold: the view is a V4JyGgOnenessWtView, its AoBjfs flag
                    // is at least 1, the entry's number is 1, and its MmFlag is 0.
                    @Override
                    public void OnListViewClick(int postion)
                    {
                        if(V4JyGgOnenessWtViewCtroller.this.mV2JyView instanceof V4JyGgOnenessWtView &&
                                ((V4JyGgOnenessWtView) V4JyGgOnenessWtViewCtroller.this.mV2JyView).GetAoBjfsFlag() >=1 &&
                                V4JyGgOnenessWtViewCtroller.this.IsAoBjfs(postion) && ((V4JyGgOnenessWtView) V4JyGgOnenessWtViewCtroller.this.mV2JyView).GetMmFlag() == 0)
                        {
                            mV2JyView.tdxMessageBox("尊敬的客户，阁下若要以竞价方式买入证券，请致电示例证券交易室热线+852 0000 0000");
                            return;
                        }

                        // Storing the choice first means GetCurTdxBjfs hands the view the entry
                        // that was just picked.
                        V4JyGgOnenessWtViewCtroller.this.SetTdxBjfs(postion);
                        mV2JyView.SetTdxBjfs(V4JyGgOnenessWtViewCtroller.this.GetCurTdxBjfs());
                    }
                };
                // The list is rebuilt from the view's flag each time the dialog opens, so the
                // selection falls back to the first entry of the matching list.
                String szViewIdFlag = mV2JyView.GetCtrlStrById(VID_VIEWID_FLAG);
                InitBjfsList(szViewIdFlag);
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", theListener);
            }
            break;
        }

        // Reached for every click, VID_BJFS included, so the base class still handles it.
        super.onViewClick(v);
    }

    protected void InitBjfsList(String szViewIdFlag)
    {
        // With no list, nothing is loaded and the selection is untouched.
        if(mListCurBjfs == null)
        {
            return;
        }

        // ONE_MGJY loads the Mg list. ONE_BGJY, ONE_HGTJY and ONE_SGTJY share the HGT list.
        // Anything else, including null, "" and ONE_GGJY, loads the GG list. Each branch takes
        // element 0.
        if(szViewIdFlag != null && szViewIdFlag.equals(V4JyWtBaseViewGgOneness.ONE_MGJY))
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs();
            mTdxBjfs = mListCurBjfs.get(0);
        }
        else if(szViewIdFlag != null && (szViewIdFlag.equals(V4JyWtBaseViewGgOneness.ONE_BGJY) || szViewIdFlag.equals(V4JyWtBaseViewGgOneness.ONE_HGTJY)
            || szViewIdFlag.equals(V4JyWtBaseViewGgOneness.ONE_SGTJY)))
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetHGTBjfs();
            mTdxBjfs = mListCurBjfs.get(0);
        }
        else
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
            mTdxBjfs = mListCurBjfs.get(0);
        }
    }

    public void SetTdxBjfs(int nIndex)
    {
        // There is no bounds check, so nIndex must lie in 0..size-1, or get throws
        // IndexOutOfBoundsException.
        if(mListCurBjfs != null)
        {
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }

    //判断所选报价方式编号是否为1
    public boolean IsAoBjfs(int nIndex)
    {
        // True only when the list exists and the entry at a valid nIndex is non-null with mBjfsNo
        // equal to 1.
        boolean bAoBjfs = false;

        if(mListCurBjfs != null)
        {
            tdxBjfsMan.tdxBjfs curTdxBjfs = mListCurBjfs.get(nIndex);
            if(curTdxBjfs != null && curTdxBjfs.mBjfsNo == 1)
            {
                bAoBjfs = true;
            }
        }

        return bAoBjfs;
    }

    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs()
    {
        return mTdxBjfs;
    }

    public String GetCurBjfsJsonArrayString()
    {
        // Returns null when there is no list, and "[]" for an empty one. Descriptions are added in
        // list order with null entries skipped, e.g. entries a, b give ["a","b"].
        String szJsonArray = null;

        if(mListCurBjfs == null)
        {
            return szJsonArray;
        }

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for(int i=0; i<nNum; i++)
        {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            if(theBjfsInfo != null)
            {
                theJsonArray.put(theBjfsInfo.mstrBjfsDes);
            }
        }
        
        szJsonArray = theJsonArray.toString();

        return szJsonArray;
    }

    public void SetListCurGGBjfs(String szCode)
    {
        // A code of exactly five characters selects the GG list. Null or any other length, e.g.
        // "600000", selects the XGBG list.
        if(szCode == null || szCode.length() != 5)
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
        }
        else
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
    {
        // Order replies, marked "gpwt_202" by ReqHgTwt202 or FLAG_MGWT by ReqMgwt202, reach the
        // view under "FLAG_RECEWT" even when they failed. szSendMark must not be null.
        if(szSendMark.equalsIgnoreCase("gpwt_202") || szSendMark.equalsIgnoreCase(FLAG_MGWT))
        {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        // A non-zero nErrFlag reports szResult. Otherwise a non-zero return number reports
        // theJIXComm's error message. Only a reply with both values zero reaches SetViewInfo under
        // its send mark.
        if(nErrFlag != 0)
        {
            mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
        }
        else
        {
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo != 0)
            {
                mV2JyView.BtnWtSubmitBack(szSendMark, theJIXComm.GetErrmsg());
            }
            else
            {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }



    /**
     * Returns -1 without sending when there is no current user or no request parameters; otherwise
     * returns SendReq's result. The reply arrives in OnRecTqlData marked "gpwt_202".
     */
    public int ReqHgTwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs, String mScFlag)
    {
        int nResult = -1;

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo == null)
        {
            return nResult;
        }

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
        if(aV2ReqParam == null)
        {
            return nResult;
        }

        aV2ReqParam.SetParam(100, mScFlag);       //市场标识
        aV2ReqParam.SetParam(140, szCode);               //证券代码
        aV2ReqParam.SetParam(145, szWtjg);                //委托价格
        aV2ReqParam.SetParam(144, szWtsl);                //委托数量
        aV2ReqParam.SetParam(130, nMmflag);              //买卖标志
        aV2ReqParam.SetParam(166, nWtfs);               //委托方式

        nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202,
                "gpwt_202", aV2ReqParam);

        return nResult;
    }

    /**
     * Keeps the same -1 rule. Field 135 is added only for a non-empty zjmm, so null or "" sends
     * exactly the six-argument request.
     */
    public int ReqHgTwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs, String mScFlag, String zjmm)
    {
        int nResult = -1;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo != null)
        {
            tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
            if(aV2ReqParam != null)
            {
                aV2ReqParam.SetParam(100, mScFlag);       //市场标识
                aV2ReqParam.SetParam(140, szCode);               //证券代码
                aV2ReqParam.SetParam(145, szWtjg);                //委托价格
                aV2ReqParam.SetParam(144, szWtsl);                //委托数量
                aV2ReqParam.SetParam(130, nMmflag);              //买卖标志
                aV2ReqParam.SetParam(166, nWtfs);               //委托方式
                if (zjmm != null && !zjmm.isEmpty())
                {
                    aV2ReqParam.SetParam(135, zjmm);//资金密码
                }
                nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202,
                        "gpwt_202", aV2ReqParam);
            }
        }

        return nResult;
    }

    //美股委托
    protected int ReqMgwt202(String szCode, String szWtjg,  String szWtsl,  int nMmflag,  int nWtfs)
    {
        // Passing "" leaves field 135 out.
        return ReqMgwt202(szCode,
                szWtjg,
                szWtsl,
                nMmflag,
                nWtfs,
                "");
    }

    protected int ReqMgwt202(String szCode, String szWtjg,  String szWtsl,  int nMmflag,  int nWtfs, String zjmm)
    {
        int nResult = -1;

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo == null)
        {
            return nResult;
        }

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
        if(aV2ReqParam == null)
        {
            return nResult;
        }

        // The market is fixed to "MG", and field 133 is always 0. The reply is marked FLAG_MGWT,
        // which OnRecTqlData also treats as an order reply.
        aV2ReqParam.SetParam(100, "MG");                 //市场标识
        aV2ReqParam.SetParam(133, 0);
        aV2ReqParam.SetParam(140, szCode);          //证券代码
        aV2ReqParam.SetParam(145, szWtjg);          //委托价格
        aV2ReqParam.SetParam(144, szWtsl);          //委托数量
        aV2ReqParam.SetParam(130, nMmflag);         //买卖标志
        aV2ReqParam.SetParam(166, nWtfs);           //委托方式
        if (zjmm != null && !zjmm.isEmpty())
        {
            aV2ReqParam.SetParam(135, zjmm);//资金密码
        }

        nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202,
                FLAG_MGWT, aV2ReqParam);

        return nResult;
    }

}
