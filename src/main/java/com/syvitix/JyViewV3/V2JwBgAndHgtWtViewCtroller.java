/*
 * Order-entry controller that keeps a list of quote methods (the HGT list at first), lets the user
 * pick one from a list dialog and passes the choice to the view. ReqHgTwt202 builds and sends
 * request 202 under the mark "gpwt_202". OnRecTqlData routes each reply to the view as either data
 * or an error.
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

public class V2JwBgAndHgtWtViewCtroller extends V2JyBaseViewCtroller {

  //弹出对话框代码
        public static final int DLG_XZBJFS=2;

	//前置菜单栏按钮对应的代码
	public static final int VID_BJFS=1;


        /**
         * Quote methods shown in the dialog, in the same order, so a dialog position is an index
         * into this list.
         */
        protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs=null;				//报价方式

        protected tdxBjfsMan.tdxBjfs mTdxBjfs; //报价方式

	
	public V2JwBgAndHgtWtViewCtroller(Context context) {
		super(context);
		

                // Starts with the HGT list and selects its first entry.
                mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetHGTBjfs();
                mTdxBjfs=mListCurBjfs.get(0);
	}
	
	@Override
	 public void onViewClick(View v) {
	     switch (v.getId())
	     {
	        // Opens a dialog listing the method descriptions; a tap stores that entry and pushes
	        // it to the view. The base handler below runs for every id, including this one.
	        case VID_BJFS://报价方式
                     UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener() {
                         @Override
                         public void OnListViewClick(int position) {
                             V2JwBgAndHgtWtViewCtroller.this.SetTdxBjfs(position);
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
        // Returns null when there is no list, otherwise a JSON array of the descriptions in list
        // order, e.g. two entries give a two-string array.
        if(mListCurBjfs==null)
            return null;
        int nNum=mListCurBjfs.size();
        JSONArray theJsonArray;
        theJsonArray=new JSONArray();
        for(int i=0;i<nNum;i++)
        {
        	tdxBjfsMan.tdxBjfs theBjfsInfo=mListCurBjfs.get(i);
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        return theJsonArray.toString();
    }
    public void SetListCurGGBjfs(String szCode){
         // A code of exactly 5 characters selects the GG list; any other code, or null, selects
         // the XGBG list. The selected entry is not reset here, so it stays unchanged until
         // SetTdxBjfs is called.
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
		
		// "FLAG_PKCX" replies go to the view here, whatever the error state; the general path
		// below then runs as well, so a successful one reaches SetViewInfo twice.
		if (szSendMark.equals("FLAG_PKCX"))
        	mV2JyView.SetViewInfo(szSendMark, theJIXComm);

        // Order replies ("gpwt_202", any case) also tell the view with "FLAG_RECEWT" before the
        // outcome is reported.
        if (szSendMark.equalsIgnoreCase("gpwt_202"))
        {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }
        // A transport error reports szResult; otherwise a nonzero return number reports the
        // server's message, and zero hands the data to the view.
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

    /**
     * 发送委托
     * ReqHgTwt202 */
    public int ReqHgTwt202(String szCode,String szWtjg , String szWtsl,int nMmflag,int nWtfs,String mScFlag)
    {
        // Passes an empty zjmm, so field 135 is left out of the request.
        return ReqHgTwt202(szCode,szWtjg,szWtsl,nMmflag,nWtfs,mScFlag,"");
    }
    //发送委托
    //szCode： 证券代码，szWtjg：委托价格，szWtsl：委托数量，nMmflag：买卖标志，
    // nWtfs：委托方式，mScFlag：市场标识，zjmm：可选，为空时不发送
    public int ReqHgTwt202(String szCode,String szWtjg , String szWtsl,int nMmflag,int nWtfs, String mScFlag,String zjmm)
    {
        // Returns -1 when there is no current user or the parameter object cannot be made,
        // otherwise SendReq's result; the reply comes back through OnRecTqlData.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo != null)
        {
            tdxV2ReqParam aV2ReqParam;
            aV2ReqParam = CreateFixInfoReqParam();
            if(aV2ReqParam != null)
            {
                aV2ReqParam.SetParam(100, mScFlag);//市场标识
                aV2ReqParam.SetParam(140, szCode);//代码
                aV2ReqParam.SetParam(145,szWtjg);//委托价格
                aV2ReqParam.SetParam(144, szWtsl);//委托数量
                aV2ReqParam.SetParam(130, nMmflag);//买卖标志
                aV2ReqParam.SetParam(166, nWtfs);//委托方式
                // Field 135 is set only for a non-empty zjmm.
                if(zjmm != null && !zjmm.isEmpty()){
                    aV2ReqParam.SetParam(135,zjmm);
                }
                return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,	202,"gpwt_202", aV2ReqParam);
            }
        }
        return -1;
    }
}
