/*
 * Drives the order-entry view for the "MG" market: it holds a list of tdxBjfs entries and the
 * chosen one, shows them in a list dialog on a VID_BJFS click, and sends order request 202 with
 * the mark FLAG_MGWT. The list starts empty and is only loaded by InitListCurMgBjfs, so that must
 * run before the dialog is useful or a choice can be made. Replies come back to OnRecTqlData,
 * which shows errors in a message box and passes successful data to SetViewInfo.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyMgWtView2Ctroller extends V2JyBaseViewCtroller {
    public static final int VID_GGDM = 1;//选择股东代码
    public static final int VID_BJFS = 2;//选择报价方式

    public static final int DLG_XZGDDM = 1;//选择股东代码
    public static final int DLG_XZBJFS = 2;//选择报价方式对话框

    /**
     * Used both as the request mark in ReqMgwt202 and as the value matched in OnRecTqlData.
     */
    public static final String FLAG_MGWT = "mgwt_202";

    protected tdxBjfsMan.tdxBjfs mTdxBjfs;
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;

    public V2JyMgWtView2Ctroller(Context context) {
        super(context);
        // Starts empty, so mTdxBjfs stays null and the dialog lists no rows until
        // InitListCurMgBjfs runs.
        mListCurBjfs = new ArrayList<tdxBjfsMan.tdxBjfs>();

    }


    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
    }

    @Override
    public void onViewClick(View view) {
        // The base handler runs first here, before the dialog is opened.
        super.onViewClick(view);
        int nVID = view.getId();
        switch (nVID) {
            case VID_BJFS://报价方式对话框
                UIDialogBase.OnTdxListViewListener listIpoviewLis = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int nPosition) {
                        SetTdxBjfs(nPosition);
                        mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", listIpoviewLis);
                break;
            default:
                break;
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param) {
        return super.onNotify(nMsgID, param);
    }

    @Override
    public void OnSetBundle(Bundle bd) {
        super.OnSetBundle(bd);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }
    /*
        SendReq请求的应答回调
    */
    @Override
    public void OnRecTqlData(String sessionID, String packageID, int nFlag, String szErr, String szRecMark, JIXCommon pJIXComm) {
        // FLAG_RECEWT is set before checking nFlag, so it also runs for failed replies.
        if (szRecMark.equalsIgnoreCase(FLAG_MGWT)) {
            mV2JyView.SetViewInfo("FLAG_RECEWT", pJIXComm);    // 设置当前委托信息
        }
        // 通讯错误
        if (nFlag != 0) {
            // Errors are shown in a message box instead of BtnWtSubmitBack.
            mV2JyView.tdxMessageBox(szErr);
        } else {
            // 获取业务错误信息
            int nRtnNo = pJIXComm.GetReturnNo();
            if (nRtnNo != 0) {
                mV2JyView.tdxMessageBox(pJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szRecMark, pJIXComm);
            }
        }
    }

    public void SetTdxBjfs(int nIndex) {
        if (mListCurBjfs != null) {
            // nIndex must lie within the current list; get throws for an index outside it.
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }

    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }

    public void InitListCurMgBjfs() {
        if (mListCurBjfs != null) {
            mListCurBjfs.clear();
            // The list from GetMgBjfs must be non-empty, since get(0) is called right after; the
            // first entry becomes the default choice.
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetMgBjfs();
            mTdxBjfs = mListCurBjfs.get(0);
        }
    }

    public String GetCurBjfsJsonArrayString() {
        String szRet = null;
        if (mListCurBjfs == null) return szRet;
        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            // Entries are read without a null check, so each must be non-null here.
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        szRet = theJsonArray.toString();
        return szRet;
    }

    protected int ReqMgwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs) {
        // Passes an empty string, so the parameter 135 field is left out of the request.
        return ReqMgwt202(szCode, szWtjg, szWtsl, nMmflag, nWtfs, "");
    }

    protected int ReqMgwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs, String zjmm) {
        int nRet = -1;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null)
            return nRet;
        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
        if (aV2ReqParam == null)
            return nRet;
        aV2ReqParam.SetParam(100, "MG");//SC	是	str[2]	市场代码：
        aV2ReqParam.SetParam(133, 0);//WTJGLX	否	int	委托价格类型；1限价；2市价，默认限价
        aV2ReqParam.SetParam(140, szCode);//ZQDM	是	str[6]	证券代码
        aV2ReqParam.SetParam(145, szWtjg);//WTJG	是	float	委托价格
        aV2ReqParam.SetParam(144, szWtsl);//WTSL	是	int	委托数量
        aV2ReqParam.SetParam(130, nMmflag);// MMBZ	是	int	买卖方向	0买入，1卖出
        aV2ReqParam.SetParam(166, nWtfs);// BJFSBH	否	str[16]	报价方式编号
        // Parameter 135 is only added for a non-null, non-empty zjmm.
        if (zjmm != null && !zjmm.isEmpty()) {
            aV2ReqParam.SetParam(135, zjmm);//资金密码
        }
        // Returns -1 when the user or the parameter block is missing; otherwise the value returned
        // by SendReq.
        nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202, FLAG_MGWT, aV2ReqParam);
        return nRet;
    }


}
