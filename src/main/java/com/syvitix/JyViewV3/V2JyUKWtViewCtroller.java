/*
 * Drives an entry view by holding a list of Bjfs options plus the current choice, and forwards
 * query replies to the view. The list starts as the GG list with its first entry chosen.
 * SetListCurGGBjfs may replace it depending on a code's length. Clicking VID_BJFS shows a list
 * dialog of descriptions, and the chosen index is stored and then passed to the view. OnRecTqlData
 * reports failures through BtnWtSubmitBack and successes through SetViewInfo.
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

public class V2JyUKWtViewCtroller extends V2JyBaseViewCtroller {
    //报价方式
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;

    /**
     * get(0) runs immediately, so the GG list must be non-null and non-empty, otherwise
     * construction throws.
     */
    public V2JyUKWtViewCtroller(Context context) {
        super(context);
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        mTdxBjfs = mListCurBjfs.get(0);
    }

    public static final int VID_BJFS = 1;//报价方式
    public static final int DLG_XZBJFS = 2;//选择报价方式

    @Override
    public void onViewClick(View v) {
        // Handles only VID_BJFS; every click, this one included, is then passed on to
        // super.onViewClick.
        switch (v.getId()) {
            case VID_BJFS: {
                UIDialogBase.OnTdxListViewListener listener = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int nIndex) {
                        //设置当前报价方式
                        SetTdxBjfs(nIndex);
                        // Runs after the pick is stored, so the view receives the newly selected
                        // entry.
                        mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式",
                        GetCurBjfsJsonArrayString(), "取消", listener);
                break;
            }
        }
        super.onViewClick(v);
    }


    //报价方式
    public void SetTdxBjfs(int nIndex) {
        // A null list leaves the choice unchanged; an out-of-range index throws
        // IndexOutOfBoundsException.
        if (mListCurBjfs != null) {
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }

    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }

    public String GetCurBjfsJsonArrayString() {
        // Null when there is no list; null entries are left out, so entries described A and B
        // produce ["A","B"].
        if (mListCurBjfs == null) return null;

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();

        for (int i = 0; i < nNum; i++) {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            if (theBjfsInfo != null) {
                theJsonArray.put(theBjfsInfo.mstrBjfsDes);
            }
        }
        return theJsonArray.toString();
    }

    public void SetListCurGGBjfs(String szCode) {
        // A five-character code picks the GG list; null or any other length picks the XGBG list.
        // The current choice is not reset here.
        if (szCode == null || szCode.length() != 5) {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
        } else {
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        }

    }

    /**
     * Compares szSendMark first, so it must be non-null. "gpwt_202", in any letter case, always
     * sends FLAG_RECEWT to the view, and on success SetViewInfo is called a second time with the
     * send mark.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        if (szSendMark.equalsIgnoreCase("gpwt_202")) {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        // nErrFlag takes precedence; only when it is zero is the reply's return number checked,
        // with its error message passed on if non-zero.
        if (nErrFlag != 0) {
            mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {
                mV2JyView.BtnWtSubmitBack(szSendMark, theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }


    }


}
