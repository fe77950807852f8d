/*
 * Drives an order-entry view: it holds the tdxBjfs entries offered to the user and the one
 * currently chosen, opens a list dialog for them when the VID_BJFS view is clicked, sends request
 * 202 through tdxJyTCFullReq, and routes the reply back to mV2JyView. The list is filled in the
 * constructor and can be swapped by SetListCurGGBjfs depending on the security code length. A
 * choice goes through SetTdxBjfs and is pushed to the view via GetCurTdxBjfs. Replies arrive in
 * OnRecTqlData, which reports errors through BtnWtSubmitBack and hands successful data to
 * SetViewInfo.
 */
package com.syvitix.JyViewV3;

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

public class V2JyGgWtView2Ctroller extends V2JyBaseViewCtroller
{
    public static final int VID_BJFS          	    = 1;//选择报价方式
    public static final int DLG_XZBJFS              = 2;//选择报价方式对话框
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;
    /**
     * Backs both the dialog rows and the index passed back by the dialog, so position n in the
     * dialog is element n here.
     */
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    public V2JyGgWtView2Ctroller(Context context)
    {
        super(context);
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        // Requires GetGGBjfs to return a non-empty list, otherwise get(0) throws and the
        // controller cannot be built.
        mTdxBjfs = mListCurBjfs.get(0);
    }
    @Override
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case VID_BJFS://报价方式对话框
                // The listener runs later, when a row is tapped, and reads mListCurBjfs at that
                // moment.
                UIDialogBase.OnTdxListViewListener listviewLis = new UIDialogBase.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int nPosition)
                    {
                        //买入时选择了竞价类报价方式，弹框提醒
                        if (mV2JyView instanceof V2JyGgWtView2
                                && ((V2JyGgWtView2) mV2JyView).GetAoBjfsFlag() >= 1
                                && IsAoBjfs(nPosition)
                                && ((V2JyGgWtView2)mV2JyView).GetMmFlag()==0)
                        {
                            // In this branch the selection is left unchanged and only a message
                            // box is shown.
                            mV2JyView.tdxMessageBox("尊敬的客户，阁下若要以竞价方式买入证券，请致电示例证券交易室热线+852 0000 0000");
                        }
                        else
                        {
                            SetTdxBjfs(nPosition);
                            mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", listviewLis);
                break;
            default:
                break;
        }
        // The base handler runs after the switch, for every view id including VID_BJFS.
        super.onViewClick(view);
    }
    public void SetTdxBjfs(int nIndex)
    {
        if (mListCurBjfs!=null)
        {
            // nIndex must be a valid index into the current list; get throws otherwise.
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }
    /**
     * Returns true only when the entry at nIndex is non-null and its mBjfsNo equals 1; a null list
     * gives false.
     */
    public boolean IsAoBjfs(int nIndex)
    {
        boolean bRet = false;
        if (mListCurBjfs!=null) {
            tdxBjfsMan.tdxBjfs  curTdxBjfs = mListCurBjfs.get(nIndex);
            if (curTdxBjfs!=null&&curTdxBjfs.mBjfsNo == 1)
                bRet = true;
        }
        return bRet;
    }
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }
    public String GetCurBjfsJsonArrayString()
    {
        String szRet = null;
        if (mListCurBjfs==null) return szRet;
        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        // Null entries are skipped, so with entries [A, null, B] the JSON is ["A","B"] and dialog
        // positions no longer match list indexes after the gap.
        for (int i=0;i<nNum;i++)
        {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            if (theBjfsInfo==null) continue;
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        szRet = theJsonArray.toString();
        return szRet;
    }
    /**
     * Exactly five characters selects GetGGBjfs, anything else, including null or "1234", selects
     * GetXGBGBjfs; mTdxBjfs is not reset and still points at the earlier choice.
     */
    public void SetListCurGGBjfs(String szCode)
    {
        if ((szCode!=null)&&(szCode.length()==5))
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        else
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
    }
    @Override
    public void OnRecTqlData(String sessionID, String packageID, int nFlag, String szErr, String szRecMark, JIXCommon pJIXComm)
    {
        // Runs before the error checks, so FLAG_RECEWT is set even when the request failed;
        // szRecMark must be non-null.
        if (szRecMark.equalsIgnoreCase("gpwt_202"))
        {
            // 设置当前委托信息
            mV2JyView.SetViewInfo("FLAG_RECEWT", pJIXComm);
        }
        // 通讯错误
        if (nFlag != 0)
        {
            mV2JyView.BtnWtSubmitBack(szRecMark, szErr);
        }
        else
        {
            // 获取业务错误信息
            int nRtnNo = pJIXComm.GetReturnNo();
            // A non-zero return number means the request reached the server but was rejected, so
            // the server's message replaces szErr.
            if (nRtnNo != 0)
            {
                mV2JyView.BtnWtSubmitBack(szRecMark, pJIXComm.GetErrmsg());
                return;
            }
            mV2JyView.SetViewInfo(szRecMark, pJIXComm);
        }
    }
    public int ReqHgTwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs,String mScFlag)
    {
        int nRet = -1;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        // Returns -1 without sending when there is no current user or the parameter block cannot
        // be created; otherwise the result of SendReq is returned.
        if (theV2JyUserInfo==null) return nRet;
        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
        if (aV2ReqParam==null) return nRet;
        aV2ReqParam.SetParam(100, mScFlag);//市场代码
        aV2ReqParam.SetParam(140, szCode);//证券代码
        aV2ReqParam.SetParam(145, szWtjg);//委托价格
        aV2ReqParam.SetParam(144, szWtsl);//委托数量
        aV2ReqParam.SetParam(130, nMmflag);//买卖方向
        aV2ReqParam.SetParam(166, nWtfs);//报价方式
        // The mark "gpwt_202" comes back as szRecMark in OnRecTqlData and selects the FLAG_RECEWT
        // step there.
        nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202, "gpwt_202", aV2ReqParam);
        return nRet;
    }
}
