/*
 * Order-entry controller that keeps a list of quote methods (the HGT list at first) and lets the
 * user choose one through a list dialog, handing the choice to the view. ReqHgTwt202 fills request
 * 202 from the order fields and sends it under the mark "gpwt_202". OnRecTqlData reports each
 * reply to the view as data or as an error.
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

public class V2JyAgUnityWtViewCtroller extends V2JyBaseViewCtroller {

  //弹出对话框代码
        public static final int DLG_XZBJFS=2;

	//前置菜单栏按钮对应的代码
	public static final int VID_BJFS=1;


        /**
         * Methods listed in the dialog in this order; the tapped position indexes this list.
         */
        protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs=null;				//报价方式

        protected tdxBjfsMan.tdxBjfs mTdxBjfs; //报价方式

	
	public V2JyAgUnityWtViewCtroller(Context context) {
		super(context);
		

                // Begins with the HGT list, its first entry selected.
                mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetHGTBjfs();
                mTdxBjfs=mListCurBjfs.get(0);
	}
	
	@Override
	 public void onViewClick(View v) {
	     switch (v.getId())
	     {
	        // Shows the descriptions in a dialog; the tapped entry is stored and sent to the view,
	        // and super.onViewClick still runs for this id too.
	        case VID_BJFS://报价方式
                     UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener() {
                         @Override
                         public void OnListViewClick(int position) {
                             V2JyAgUnityWtViewCtroller.this.SetTdxBjfs(position);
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
        // Null when there is no list; otherwise one description per entry, kept in list order.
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
         // Exactly 5 characters picks the GG list, otherwise the XGBG list; the current selection
         // is not updated here.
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
		
		// "FLAG_PKCX" data reaches the view here even on error, and again below when the reply
		// succeeds.
		if (szSendMark.equals("FLAG_PKCX"))
        	mV2JyView.SetViewInfo(szSendMark, theJIXComm);

        // The mark is compared ignoring case; order replies first notify "FLAG_RECEWT".
        if (szSendMark.equalsIgnoreCase("gpwt_202"))
        {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }
        // Errors from transport use szResult and errors from the server use GetErrmsg; a zero
        // return number sends the data on.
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
        // An empty zjmm means field 135 is not set.
        return ReqHgTwt202(szCode,szWtjg,szWtsl,nMmflag,nWtfs,mScFlag,"");
    }
    //发送委托
    //szCode： 证券代码，szWtjg：委托价格，szWtsl：委托数量，nMmflag：买卖标志，
    // nWtfs：委托方式，mScFlag：市场标识，zjmm：可选，为空时不发送
    public int ReqHgTwt202(String szCode,String szWtjg , String szWtsl,int nMmflag,int nWtfs, String mScFlag,String zjmm)
    {
        // -1 means no current user or no parameter object; otherwise SendReq's value is returned
        // and the reply arrives in OnRecTqlData as "gpwt_202".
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
                // zjmm is added as field 135 only when it is non-empty.
                if(zjmm != null && !zjmm.isEmpty()){
                    aV2ReqParam.SetParam(135,zjmm);
                }
                return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,	202,"gpwt_202", aV2ReqParam);
            }
        }
        return -1;
    }
}
