/*
 * Controls an entry view by keeping a list of Bjfs options and the chosen one, and routes query
 * replies back to the view. The constructor loads the GG list and takes its first entry as the
 * initial choice. SetListCurGGBjfs can later swap the list depending on a code's length. A click
 * on VID_BJFS opens a list dialog of the descriptions, and the picked index is stored and pushed
 * to the view. OnRecTqlData sends successful replies to SetViewInfo and failed ones to
 * BtnWtSubmitBack.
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

public class V2JyTgWtViewCtroller extends V2JyBaseViewCtroller
{
    /**
     * Requires the GG list to be non-null and non-empty, because get(0) runs at once; an empty
     * list throws IndexOutOfBoundsException.
     */
    public V2JyTgWtViewCtroller(Context context)
    {
        super(context);
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        mTdxBjfs = mListCurBjfs.get(0);
    }
    public static final int VID_BJFS = 1;//报价方式
    public static final int DLG_XZBJFS = 2;//选择报价方式
    //报价方式
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;

    //事件处理
    @Override
    public void onViewClick(View v)
    {
        // Only VID_BJFS is handled here; super.onViewClick still runs afterwards for every click,
        // this one included.
        switch (v.getId())
        {
            case VID_BJFS:
            {
                UIDialogBase.OnTdxListViewListener listener = new UIDialogBase.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int nIndex)
                    {
                        //设置当前报价方式
                        SetTdxBjfs(nIndex);
                        mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                // The dialog lists the descriptions from GetCurBjfsJsonArrayString, and the index
                // it reports is used directly as a list position by SetTdxBjfs.
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式",
                        GetCurBjfsJsonArrayString(), "取消", listener);
                break;
            }
        }
        super.onViewClick(v);
    }
    /**
     * Does nothing when the list is null; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void SetTdxBjfs(int nIndex)
    {
        if (mListCurBjfs!=null)
        {
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs()
    {
        return mTdxBjfs;
    }
    public String GetCurBjfsJsonArrayString()
    {
        // Returns null without a list; null entries are skipped, so entries described A and B give
        // the string ["A","B"].
        if (mListCurBjfs==null)  return null;

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray  = new JSONArray();

        for(int i=0;i<nNum;i++)
        {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            if (theBjfsInfo!=null)
            {
                theJsonArray.put(theBjfsInfo.mstrBjfsDes);
            }
        }
        return theJsonArray.toString();
    }
    public void SetListCurGGBjfs(String szCode)
    {
        // Only a code of exactly five characters selects the GG list; null or any other length,
        // six characters for example, selects the XGBG list. mTdxBjfs keeps its earlier value
        // until SetTdxBjfs runs.
        if (szCode==null||szCode.length()!=5)
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
        }
        else
        {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        }
    }
    /**
     * szSendMark must not be null, since it is compared first. A "gpwt_202" reply, matched
     * ignoring case, triggers FLAG_RECEWT before the error checks, so a successful one reaches
     * SetViewInfo twice.
     */
    @Override
    public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag, String szResult, String szSendMark,JIXCommon theJIXComm)
    {
        if(szSendMark.equalsIgnoreCase("gpwt_202"))
        {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        // A non-zero nErrFlag is checked before the reply's return number, and its message comes
        // from szResult rather than from the reply.
        if (nErrFlag!=0)
        {
            mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
        }
        else
        {
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo!=0)
            {
                mV2JyView.BtnWtSubmitBack(szSendMark,theJIXComm.GetErrmsg());
            }
            else
            {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }

    }
}
