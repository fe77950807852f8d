/*
 * Keeps the list of quote-method choices for an order screen and the current choice, both taken
 * from the shared tdxJyInfo manager. A click on VID_BJFS opens a list dialog of the descriptions;
 * the picked index becomes the current choice and is handed to the view through SetTdxBjfs.
 * SetListCurGGBjfs swaps the list according to the code's length, and OnRecTqlData routes
 * responses to the view's success or error handler by send mark.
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

public class V2JySGWtViewCtroller extends V2JyBaseViewCtroller {
    public static final int VID_BJFS = 1; //报价方式
    public static final int DLG_XZBJFS = 2; //选择报价方式

    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null; // 当前股票的报价方式
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;

    public V2JySGWtViewCtroller(Context context) {
        super(context);
        // The first entry of the GG list is the default choice, so that list must be non-empty
        // when the controller is built.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        mTdxBjfs = mListCurBjfs.get(0);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case VID_BJFS: // 报价方式
                UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int index) {
                        // The dialog index matches a list position only while the list holds no
                        // null entries, because GetCurBjfsJsonArrayString skips nulls.
                        SetTdxBjfs(index);
                        mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式",
                        GetCurBjfsJsonArrayString(),
                        "取消", l);
                break;
        }
        super.onViewClick(v);
    }

    // 设置报价方式信息
    public void SetTdxBjfs(int nIndex) {
        if (mListCurBjfs != null) {
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }

    // 获取报价方式信息
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }

    // 获取当前code的报价方式
    public String GetCurBjfsJsonArrayString() {
        if (mListCurBjfs == null) {
            return null;
        }
        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs
                    .get(i);
            if (theBjfsInfo == null) {
                continue;
            }
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        return theJsonArray.toString();
    }

    public void SetListCurGGBjfs(String szCode) {
        // A code of exactly five characters selects the GG list, and any other length or null
        // selects the XGBG list, e.g. "12345" gives GG and "123456" gives XGBG. mTdxBjfs is left
        // as it was and changes only when SetTdxBjfs picks from the new list.
        if (szCode != null && szCode.length() == 5) {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        } else {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
        // The view receives FLAG_RECEWT for a gpwt_202 response before any error check, so it
        // arrives on failure too.
        if (szSendMark.equalsIgnoreCase("gpwt_202")) { // 获取数据后再请求股票行情,
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }
        if (nErrFlag != 0) { // 请求失败
            mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo(); // 获取jix返回值
            if (nReturnNo != 0) {
                mV2JyView.BtnWtSubmitBack(szSendMark, theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }
}
