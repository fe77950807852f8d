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

/**
 * Order-entry controller holding a quote-method list (the GG list at first) that the user picks
 * from through a list dialog, and that routes trade replies to the view as data or as an error.
 */
public class V2JyAUWtViewCtroller extends V2JyBaseViewCtroller {

    //弹出对话框代码
    public static final int DLG_XZBJFS=2;

    //前置菜单栏按钮对应的代码
    public static final int VID_BJFS=1;


    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs=null;				//报价方式

    protected tdxBjfsMan.tdxBjfs mTdxBjfs; //报价方式


    public V2JyAUWtViewCtroller(Context context) {
        super(context);


        // Starts with the GG list and its first entry.
        mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        mTdxBjfs=mListCurBjfs.get(0);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId())
        {
            // The dialog's positions follow the list's order, so a tap index selects the same
            // entry; the base handler still runs afterwards.
            case VID_BJFS://报价方式
                UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        V2JyAUWtViewCtroller.this.SetTdxBjfs(position);
                        mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", l);
                break;
        }
        super.onViewClick(v);

    }
    public void SetTdxBjfs(int nIndex)
    {
        if (mListCurBjfs!=null)
        {
            mTdxBjfs=mListCurBjfs.get(nIndex);
        }
    }
    //获取当前委托报价类型
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs()
    {
        return mTdxBjfs;
    }
    //根据mListCurBjfs给出报价方式的Json数组
    public String GetCurBjfsJsonArrayString()
    {
        if(mListCurBjfs==null)
            return null;
        int nNum=mListCurBjfs.size();
        JSONArray theJsonArray;
        theJsonArray=new JSONArray();
        for(int i=0;i<nNum;i++)
        {
            tdxBjfsMan.tdxBjfs theBjfsInfo=mListCurBjfs.get(i);
            // Null entries are skipped, so a null in the list shortens the array and later
            // positions no longer match list indexes.
            if (theBjfsInfo!=null)
            {
                theJsonArray.put(theBjfsInfo.mstrBjfsDes);
            }
        }
        return theJsonArray.toString();
    }
    public void SetListCurGGBjfs(String szCode){
        // A code of length 5 selects the GG list and anything else the XGBG list; the selected
        // entry is left as it was.
        if(szCode != null && szCode.length() == 5 ){
            //港股
            mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        }else{
            mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
        }

    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm) {


        // Order replies also notify the view with "FLAG_RECEWT" before the success or error path
        // below.
        if (szSendMark.equalsIgnoreCase("gpwt_202"))
        {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }
        // A transport error reports szResult, a nonzero return number the server message; only a
        // zero return passes data to the view.
        if(nErrFlag != 0)
        {
            mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
        }
        else
        {
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo != 0)
                mV2JyView.BtnWtSubmitBack(szSendMark, theJIXComm.GetErrmsg());
            else
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
        }


    }

}
