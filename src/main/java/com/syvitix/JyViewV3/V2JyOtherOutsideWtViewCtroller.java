/*
 * Holds the market choices for an outside-market order screen and the one currently picked, and
 * relays request results to the view. initOtherOutsideMode fills a four-entry list whose last
 * field differs for mmbz 0 and any other value. A click on the VID_WTMD view opens a list dialog
 * built from the entry names, and the chosen index sets the current entry, which is pushed to the
 * view when it is a V2JyOtherOutsideWtView. GetOtherOutsideWtMode falls back to a fixed entry when
 * nothing is selected, and OnRecTqlData routes each response to the view's success or error
 * handler by its send mark.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyOtherOutsideWtViewCtroller extends V2JyBaseViewCtroller {
    public static final int VID_WTMD = 1; //委托模式
    public static final int DLG_XZBJFS = 2; //选则委托模式
    /**
     * Currently selected entry; null until initOtherOutsideMode or a dialog pick sets it, a case
     * GetOtherOutsideWtMode covers with a default.
     */
    protected OtherOutsideWtModeInfo mOtherOutsideWtModeInfo = null;
    /**
     * Candidate entries in dialog order; a list position is the index the dialog reports back.
     */
    protected ArrayList<OtherOutsideWtModeInfo> mOtherOutsideWtMode = null; // 当前股票的委托模式
    /**
     * Remembered mmbz flag; it decides which default entry GetOtherOutsideWtMode builds.
     */
    private int misBuyType = 0; //0 代表买入

    public V2JyOtherOutsideWtViewCtroller(Context context) {
        super(context);
        mOtherOutsideWtMode = new ArrayList<OtherOutsideWtModeInfo>();
    }

    /**
     * mmbz 0 selects entries whose last field ends in MR and any other value those ending in MC;
     * the first entry added becomes the selection. Entries are appended to whatever the list
     * already holds.
     */
    public void initOtherOutsideMode(int mmbz) {
        misBuyType = mmbz;
        OtherOutsideWtModeInfo theOtherOutsideWtModeInfo;
        if (mmbz == 0) {
            theOtherOutsideWtModeInfo = new OtherOutsideWtModeInfo(
                    "日股", 60, "JP", "TM_JPMR");

            mOtherOutsideWtMode.add(theOtherOutsideWtModeInfo);
            mOtherOutsideWtMode.add(new OtherOutsideWtModeInfo(
                    "澳大利亚股", 67, "AU", "TM_AUMR"));
            mOtherOutsideWtMode.add(new OtherOutsideWtModeInfo(
                    "英格兰股", 62, "UK", "TM_UKMR"));
            mOtherOutsideWtMode.add(new OtherOutsideWtModeInfo(
                    "新加坡股", 63, "SG", "TM_SGMR"));
            mOtherOutsideWtModeInfo = theOtherOutsideWtModeInfo;
        } else {
            theOtherOutsideWtModeInfo = new OtherOutsideWtModeInfo(
                    "日股", 60, "JP", "TM_JPMC");

            mOtherOutsideWtMode.add(theOtherOutsideWtModeInfo);
            mOtherOutsideWtMode.add(new OtherOutsideWtModeInfo(
                    "澳大利亚股", 67, "AU", "TM_AUMC"));
            mOtherOutsideWtMode.add(new OtherOutsideWtModeInfo(
                    "英格兰股", 62, "UK", "TM_UKMC"));
            mOtherOutsideWtMode.add(new OtherOutsideWtModeInfo(
                    "新加坡股", 63, "SG", "TM_SGMC"));
            mOtherOutsideWtModeInfo = theOtherOutsideWtModeInfo;
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case VID_WTMD: // 委托模式
                // Runs after a row is tapped: the selection is updated first, so
                // GetOtherOutsideWtMode hands the view the newly chosen entry.
                UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int index) {
                        SetTdxOtherOutsideMode(index);
                        if (mV2JyView instanceof V2JyOtherOutsideWtView) {
                            ((V2JyOtherOutsideWtView)mV2JyView).SetOtherOutsideMode(GetOtherOutsideWtMode());
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择市场",
                        GetCurGetOtherOutsideWtModeArrayString(),
                        "取消", l);
                break;
        }
        // The base class still receives every click, including VID_WTMD after its dialog is
        // opened.
        super.onViewClick(v);
    }
    // 设置委托模式信息
    public void SetTdxOtherOutsideMode(int nIndex) {
        // nIndex must be a valid list position; an out-of-range index makes get throw.
        if (mOtherOutsideWtMode != null) {
            mOtherOutsideWtModeInfo = mOtherOutsideWtMode.get(nIndex);
        }
    }

    /**
     * Linear search on the integer field that returns the first match, e.g. 67 gives the AU entry,
     * or null when nothing matches.
     */
    public OtherOutsideWtModeInfo GetOtherOutsideWtModeForZhlb(int zhlb) {
        OtherOutsideWtModeInfo curOtherOutsideWtModeInfo = null;
        for(int i = 0; i < mOtherOutsideWtMode.size(); ++i) {
            OtherOutsideWtModeInfo theOtherOutsideWtModeInfo = mOtherOutsideWtMode.get(i);
            if (theOtherOutsideWtModeInfo != null && theOtherOutsideWtModeInfo.getOtherOutsideWtModeZhlb() == zhlb) {
                curOtherOutsideWtModeInfo = theOtherOutsideWtModeInfo;
                break;
            }
        }

        return curOtherOutsideWtModeInfo;
    }

    // 获取委托模式信息
    public OtherOutsideWtModeInfo GetOtherOutsideWtMode() {
        // Lazily builds an entry equal to the first one initOtherOutsideMode adds for the
        // remembered flag, so callers get a non-null result even before initialisation.
        if (mOtherOutsideWtModeInfo == null) {
            if (misBuyType == 0) {
                mOtherOutsideWtModeInfo = new OtherOutsideWtModeInfo(
                        "日股", 60, "JP", "TM_JPMR");
            } else {
                mOtherOutsideWtModeInfo = new OtherOutsideWtModeInfo(
                        "日股", 60, "JP", "TM_JPMC");
            }
        }
        return mOtherOutsideWtModeInfo;
    }

    /**
     * Names are emitted in list order with null entries skipped; while the list has no nulls, JSON
     * index i is list position i, which SetTdxOtherOutsideMode relies on.
     */
    public String GetCurGetOtherOutsideWtModeArrayString() {
        if (mOtherOutsideWtMode == null) {
            return null;
        }
        int nNum = mOtherOutsideWtMode.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            OtherOutsideWtModeInfo theOtherOutsideWtModeInfo = mOtherOutsideWtMode.get(i);
            if (theOtherOutsideWtModeInfo == null) {
                continue;
            }
            theJsonArray.put(theOtherOutsideWtModeInfo.getOtherOutsideWtModeName());
        }
        return theJsonArray.toString();
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
        // Runs before the error check, so SetViewInfo receives FLAG_RECEWT for a gpwt_202 response
        // whether or not it succeeded.
        if (szSendMark.equalsIgnoreCase("gpwt_202")) { // 获取数据后再请求股票行情,
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }
        // A transport failure reports szResult, a nonzero return number reports the JIX error
        // message, and only a zero return passes the data to the view under its own send mark.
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

    /**
     * Holder for one choice: a display name, the integer key GetOtherOutsideWtModeForZhlb searches
     * on, a market code and a fucid string. It is a non-static inner class, so each instance keeps
     * a reference to its controller.
     */
    class OtherOutsideWtModeInfo {
        private String OtherOutsideWtModeName = ""; // 委托模式名
        private int OtherOutsideWtModeZhlb = -1; // 委托模式Zhlb
        private String OtherOutsideWtModeScname = ""; // 交易市场码scname
        private String OtherOutsideWtModeFucid = ""; //fucid

        public OtherOutsideWtModeInfo(String modeName, int modeZhlb,
                                      String modeScname, String modeFucid) {
            OtherOutsideWtModeName = modeName;
            OtherOutsideWtModeZhlb = modeZhlb;
            OtherOutsideWtModeScname = modeScname;
            OtherOutsideWtModeFucid = modeFucid;
        }

        public String getOtherOutsideWtModeFucid() {
            return OtherOutsideWtModeFucid;
        }

        public void setOtherOutsideWtModeFucid(String otherOutsideWtModeFucid) {
            OtherOutsideWtModeFucid = otherOutsideWtModeFucid;
        }

        public String getOtherOutsideWtModeName() {
            return OtherOutsideWtModeName;
        }

        public void setOtherOutsideWtModeName(String otherOutsideWtModeName) {
            OtherOutsideWtModeName = otherOutsideWtModeName;
        }

        public int getOtherOutsideWtModeZhlb() {
            return OtherOutsideWtModeZhlb;
        }

        public void setOtherOutsideWtModeZhlb(int otherOutsideWtModeZhlb) {
            OtherOutsideWtModeZhlb = otherOutsideWtModeZhlb;
        }

        public String getOtherOutsideWtModeScname() {
            return OtherOutsideWtModeScname;
        }

        public void setOtherOutsideWtModeScname(String otherOutsideWtModeScname) {
            OtherOutsideWtModeScname = otherOutsideWtModeScname;
        }
    }
}
