/*
 * Drives an order-entry view in the same way as the other order controllers: it keeps a list of
 * tdxBjfs entries and the chosen one, shows them in a list dialog on a VID_BJFS click, and applies
 * the tapped row to both the controller and mV2JyView. Replies to requests are handled in
 * OnRecTqlData, which sets FLAG_RECEWT for "gpwt_202" and then reports errors through
 * BtnWtSubmitBack or passes data to SetViewInfo.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/*
日本交易的委托Ctroller
 */
public class V2JyJapanWtViewCtroller extends V2JyBaseViewCtroller
{
    public static final int VID_BJFS          	    = 1;//选择报价方式
    public static final int DLG_XZBJFS              = 2;//选择报价方式对话框
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    public V2JyJapanWtViewCtroller(Context context)
    {
        super(context);
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        // The list from GetGGBjfs must be non-empty, or get(0) throws during construction.
        mTdxBjfs = mListCurBjfs.get(0);
    }
    @Override
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case VID_BJFS://报价方式对话框
                // Every tapped row is accepted here; no entry is filtered out before SetTdxBjfs.
                UIDialogBase.OnTdxListViewListener listviewLis = new UIDialogBase.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int nPosition)
                    {
                        SetTdxBjfs(nPosition);
                        mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", listviewLis);
                break;
            default:
                break;
        }
        super.onViewClick(view);
    }
    /**
     * Leaves the selection unchanged when the list is null; an out-of-range nIndex makes get
     * throw.
     */
    public void SetTdxBjfs(int nIndex)
    {
        if (mListCurBjfs!=null)
        {
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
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
        for (int i=0;i<nNum;i++)
        {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            // Skipping null entries shifts later dialog positions, so a tap on row 1 of [A, null,
            // B] selects the null element at index 1.
            if (theBjfsInfo==null) continue;
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        szRet = theJsonArray.toString();
        return szRet;
    }
    public void SetListCurGGBjfs(String szCode)
    {
        // A five-character code keeps GetGGBjfs; null or any other length switches to GetXGBGBjfs,
        // and the current selection is not reset.
        if ((szCode!=null)&&(szCode.length()==5))
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        else
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
    }
    @Override
    public void OnRecTqlData(String sessionID, String packageID, int nFlag, String szErr, String szRecMark, JIXCommon pJIXComm)
    {
        // The FLAG_RECEWT update happens before the error checks, so it also runs on failed
        // replies.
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
            // A zero nFlag with a non-zero return number is a business rejection, reported with
            // the server message and no SetViewInfo call.
            if (nRtnNo != 0)
            {
                mV2JyView.BtnWtSubmitBack(szRecMark, pJIXComm.GetErrmsg());
                return;
            }
            mV2JyView.SetViewInfo(szRecMark, pJIXComm);
        }
    }

}
