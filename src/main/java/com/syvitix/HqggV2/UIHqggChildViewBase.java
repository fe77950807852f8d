/*
 * Base for the child views of the quote detail page. OnParentNotify turns four parent messages
 * into calls on hooks that subclasses override: SetZqInfo for a new security, onInvalidate,
 * onSetTdxBreedLabel and ResetRefreshTimer. Subclasses handle their own messages and then call
 * super.OnParentNotify so these still run. It also offers helpers to read a tdxParam from a
 * message, an area height from the size domain and the QqBb run flag.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONArray;
import com.syvitix.AndroidCore.HandleMessage;

public abstract class UIHqggChildViewBase extends UIViewBase {

    /**
     * Static, so one sequence is shared by every instance of every subclass; the post-increment
     * makes the first call return 1, then 2, and so on.
     */
    private static int nCtrlId = 1;

    protected static int GetCtrlID() {
        return nCtrlId++;
    }

    public UIHqggChildViewBase(Context context) {
        super(context);
    }

    /**
     * 设置股票代码
     *
     * @param setcode <p>市场代码</p>
     * @param code    <p>代码</p>
     * @param name    <p>名称</p>
     */
    protected abstract void SetZqInfo(int setcode, String code, String name);

    /**
     * 获取个股专用的信息
     */
    public JSONArray GetGgViewBaseInfo() {
        return new JSONArray();
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX:
                ProcessStkInfoEx(msg);
                break;
            case HandleMessage.TDXMSG_HQBASE_INVALIDATE:
                onInvalidate();//刷新窗口
                break;
            case HandleMessage.TDXMSG_HQBASE_SETTDXBREEDLABEL:
                ProcessTdxBreedLabel(msg);
                break;
            case HandleMessage.TDXMSG_HQBASE_RESETRESFRESHTIME:
                ResetRefreshTimer();
                break;
            default:
                break;
        }
        return super.OnParentNotify(msg);
    }

    /**
     * The parameter order is 0 code, 1 name, 2 market code as a string, parsed with 0 given as the
     * default; anything other than a tdxParam is ignored.
     */
    private void ProcessStkInfoEx(Message msg) {
        if (msg != null) {
            Object theObjParam = msg.obj;
            if (theObjParam != null) {
                if (theObjParam instanceof tdxParam) {
                    tdxParam theParam = (tdxParam) theObjParam;
                    String szZqdm = theParam.getParamByNo(0);
                    String szZqmc = theParam.getParamByNo(1);
                    int nSetcode = tdxTransfersDataTypeUtil.GetParseInt(theParam.getParamByNo(2), 0);
                    SetZqInfo(nSetcode, szZqdm, szZqmc);
                }
            }
        }
    }

    protected void onInvalidate() {
    }

    /**
     * 获取消息中携带的tdxParam
     */
    public tdxParam GetMsgTdxParam(Message msg) {
        // Returns null for a null message, a null obj or an obj of another type, so callers must
        // handle null.
        if (msg == null) {
            return null;
        }
        Object theObjParam = msg.obj;
        if (theObjParam == null) {
            return null;
        }
        if (theObjParam instanceof tdxParam) {
            return (tdxParam) theObjParam;
        }
        return null;
    }

    //增加子类的处理
    protected void onSetTdxBreedLabel() {
    }

    /**
     * Keeps the last label config received; a message whose obj has another type leaves the old
     * value in place.
     */
    protected tdxBreedLabelUtil.tdxBreedLabelCfg mCurTdxBreedLabelCfg;

    private void ProcessTdxBreedLabel(Message msg) {
        if (msg != null) {
            Object theObjBreedLabel = msg.obj;
            if (theObjBreedLabel != null) {
                if (theObjBreedLabel instanceof tdxBreedLabelUtil.tdxBreedLabelCfg) {
                    mCurTdxBreedLabelCfg = (tdxBreedLabelUtil.tdxBreedLabelCfg) theObjBreedLabel;
                }
            }
            // The hook runs even when obj is null or of the wrong type, so overrides may see an
            // unchanged or null mCurTdxBreedLabelCfg.
            onSetTdxBreedLabel();
        }
    }

    //增加重置计时器的操作
    public void ResetRefreshTimer() {
    }

    /**
     * 根据sizedomain获取区域的高度
     */
    public int GetAreaHeightBySizeDomain() {
        int nHeight = 0;
        if (this.mTdxBaseItemInfo == null) {
            return 0;
        }

        String szSizeDomain = this.mTdxBaseItemInfo.mSizeDomain;
        if (szSizeDomain != null) {
            // The "_L2" variant of the domain is always used; for example, "GGHQ_K" becomes
            // "GGHQ_K_L2", while a domain that already contains "_L2" is left as is.
            if (szSizeDomain.indexOf("_L2") < 0) {
                szSizeDomain += "_L2";
            }
            float theHeight = tdxSizeSetV2.getInstance().GetTdxEdge(szSizeDomain, "Height");
            nHeight = tdxAppFuncs.getInstance().GetCtrlRealHeightByAvalue(theHeight);
        }
        return nHeight;
    }

    public boolean IsFxtForQQBD() {
        // True only when the run parameter QqBb is exactly "1".
        if (mTdxBaseItemInfo != null && TextUtils.equals(mTdxBaseItemInfo.getRunParamValue("QqBb"), "1")) {
            return true;
        }
        return false;
    }


}
