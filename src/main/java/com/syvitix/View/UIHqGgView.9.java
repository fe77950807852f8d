package com.syvitix.View;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.hqControl.UMobileHqggZx;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface
{
    protected RelativeLayout.LayoutParams mLP_Hqzx = null;
    private UIHqGgFstAreaView mHqfstArea = null;//分时区的控件
    private UIHqGgDrFstAreaView mHqDrFstArea = null;//多日分时区的控件
    private UIHqGgFxtAreaView mHqfxtArea = null;//分析区的控件
    private tdxWebView[] mTdxWebView = null;
    private UMobileHqggZx[] mHqggZx = null;

    private int HQGG_HQZX_HEIGHT = 0;

    private String mCurFxNodeAction = "";// 当前分析节点Action
    private int mLevel2HqggFxStyle = 0;
    private boolean mbLevel2Flag = false;
    private tdxGgxxUtil mTdxGgxx;
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;// 当前页面的品类分析配置

    private void CreateFxUnit(String szAction)
    {
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each area is created at most once; a second call with the same action returns early and
        // skips the shared setup calls at the end.
        if (szAction.contentEquals("LAB_ZST"))
        {
            if (mHqfstArea != null)
            {
                return;
            }
            Bundle theBundle = new Bundle();
            theBundle.putInt("viewheight", GetFxAreaHeight());
            if (mTdxGgxx != null)
            {
                theBundle.putInt("domain", mTdxGgxx.mSetCode);
                theBundle.putString("zqdm", mTdxGgxx.mszZqdm);
            }

            mHqfstArea = new UIHqGgFstAreaView(0, nNativeViewPtr, mHandler, mContext, this, theBundle, mbLevel2Flag);
            mHqfstArea.SetOnNotifyListener(new UIHqGgFstAreaView.OnNotifyListener()
            {
                @Override
                public void OnNotify(int theNotifyID, tdxParam theParam, long nViewPtr)
                {
                    // The view pointer from the child is dropped and this view's own native
                    // pointer is passed up instead.
                    UIHqGgView.this.onNotify(theNotifyID, theParam, nNativeViewPtr);//注：nViewPtr在java层没有用
                }
            });
            if (tdxProcessHq.getInstance().GetUseHQDataMaintainFlag())
            {
                SetHQDataMaintainFlag();
            }

            //OEM版本获取到价格后回调委托
            if (tdxAppFuncs.getInstance().IsOemMode())
            {
                mHqfstArea.SetOnPriceListener(new UIHqGgFstAreaView.OnPriceListener()
                {
                    @Override
                    public void OnPriceClick(String szPrice, String szZQDIR)
                    {
                        // The price click only reaches the host when both an OEM listener and the
                        // security info exist; the payload carries code, name, market, price and
                        // direction under the "GGWTJY" message.
                        if (mOemListener != null && mTdxGgxx != null)
                        {
                            JSONObject theJsonInfo = new JSONObject();
                            try
                            {
                                theJsonInfo.put("ZQCODE", mTdxGgxx.mszZqdm);
                                theJsonInfo.put("ZQNAME", mTdxGgxx.mszZqmc);
                                theJsonInfo.put("ZQSETCODE", mTdxGgxx.mSetCode); //市场
                                theJsonInfo.put("ZQPRICE", szPrice);
                                theJsonInfo.put("ZQDIR", szZQDIR);
                                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("GGWTJY");
                                theCallBackMsg.SetParam(theJsonInfo.toString());
                                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            // 该市场询问OEM是否只显示一个五档盘口
            if (mTdxGgxx != null)
            {
                // Only for market code 71 is the OEM host asked whether to show a single
                // five-level order book. A reply of "1" turns it on; any other reply, including
                // one that is not a number, leaves it off. A null reply changes nothing.
                if (mTdxGgxx.mSetCode == 71 && mOemListener != null)
                {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("showggt5pk");
                    String strResult = mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    if (strResult != null)
                    {
                        int nReuslt = 0;
                        try
                        {
                            nReuslt = Integer.parseInt(strResult);
                        } catch (Exception e)
                        {

                        }

                        tdxParam theParam = new tdxParam();
                        if (nReuslt == 1)
                        {
                            theParam.setTdxParam(0, 0, "1");
                        } else
                        {
                            theParam.setTdxParam(0, 0, "0");
                        }
                        // The flag goes to the control twice: once as a notify message and once as
                        // a direct setter, both carrying the same 0/1 value.
                        mHqfstArea.OnCtrlNotify(268488770, theParam);
                        mHqfstArea.SetXxpkShowOnlyOneFlag(nReuslt);
                    }
                }
            }
            mHqfstArea.setId(View.generateViewId());
            mHqfstArea.GetAddView().setLayoutParams(LP);
        } else if (szAction.contentEquals("LAB_ZST_DR"))
        {
            if (mHqDrFstArea != null)
            {
                return;
            }
            Bundle theBundle = new Bundle();
            theBundle.putInt("viewheight", GetFxAreaHeight());
            theBundle.putInt("GgfxStyle", mLevel2HqggFxStyle);
            mHqDrFstArea = new UIHqGgDrFstAreaView(0, nNativeViewPtr, mHandler, mContext, this, theBundle, mbLevel2Flag);
            mHqDrFstArea.setId(View.generateViewId());
            mHqDrFstArea.GetAddView().setLayoutParams(LP);
        } else if (mobileFxt.IsShowFxt(szAction) || szAction.contentEquals("LAB_QQ_BD"))
        {

            if (mHqfxtArea != null)
            {
                return;
            }
            Bundle theBundle = new Bundle();
            theBundle.putInt("viewheight", GetFxAreaHeight());
            theBundle.putInt("GgfxStyle", mLevel2HqggFxStyle);

            mHqfxtArea = new UIHqGgFxtAreaView(0, nNativeViewPtr, mHandler, mContext, this, theBundle, mbLevel2Flag);
            mHqfxtArea.setId(View.generateViewId());
            mHqfxtArea.SetCanAutoRefresh();
            mHqfxtArea.GetAddView().setLayoutParams(LP);
        }
        // These three run after any newly created area so that its touch mode, click hint and
        // security info match the others. They touch every area that exists, not just the new one.
        SetSupNdkDoubleTouchToHP();
        SetTdxHpClickHintFlag();
        SetFxCtrlZqInfo();
    }

    /**
     * 设置分析控件的证券信息
     */
    private void SetFxCtrlZqInfo()
    {
        // For "LAB_QQ_BD" the chart area shows the linked underlying security looked up from the
        // current one. If none is found it is cleared to market 0 with empty code and name. This
        // branch reads mTdxGgxx without a null check.
        if (mCurFxNodeAction != null && mCurFxNodeAction.contentEquals("LAB_QQ_BD"))
        {
            tdxGgxxUtil bdGgxx = tdxProcessHq.getInstance().GetQqBdZqxx(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
            if (mHqfxtArea != null)
            {
                if (bdGgxx != null)
                {
                    mHqfxtArea.SetZqInfo(bdGgxx.mSetCode, bdGgxx.mszZqdm, bdGgxx.mszZqmc);
                } else
                {
                    mHqfxtArea.SetZqInfo(0, "", "");
                }
            }
        } else
        {
            if (mTdxGgxx != null)
            {
                if (mHqfstArea != null)
                    mHqfstArea.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                if (mHqfxtArea != null)
                    mHqfxtArea.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                if (mHqDrFstArea != null)
                    mHqDrFstArea.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
            }
        }
    }

    private void SetSupNdkDoubleTouchToHP()
    {
        // Double touch is handed to the native layer only in OEM mode; otherwise the areas keep
        // their default.
        if (tdxAppFuncs.getInstance().IsOemMode() == true)
        {

            if (mHqfstArea != null)
                mHqfstArea.SetSupNdkDoubleTouch(true);
            if (mHqfxtArea != null)
                mHqfxtArea.SetSupNdkDoubleTouch(true);
            if (mHqDrFstArea != null)
                mHqDrFstArea.SetSupNdkDoubleTouch(true);
        }
    }

    /***
     * 创建第nNo个节点的网页或资讯控件
     *
     * @param nNo 节点序号
     * @param bWebViewFlag true为网页，false为资讯控件
     */
    private void CreateCwView(int nNo, boolean bWebViewFlag)
    {
        // Node lists are read one ahead of the view arrays: view slot nNo maps to mListNode entry
        // nNo + 1, so nNo must be below mListNode.size() - 1. A node with an empty or null menu
        // list gets no view at all.
        ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(nNo + 1).GetItemMenuNameList(1);
        if (theListMenuName == null || theListMenuName.size() <= 0)
            return;
        if (bWebViewFlag)
        {
            if (mTdxWebView[nNo] == null)
            {

                // The web view id is offset by 8192 from the node number, so node 2 gets id 8194.
                mTdxWebView[nNo] = new tdxWebView(mHandler, mContext, this, nNativeViewPtr, nNo + 8192, true);
                mTdxWebView[nNo].setId(View.generateViewId());
                // mTdxGgxx is read here without a null check, unlike the other creators, so a web
                // node must not be created before the security info is set.
                mTdxWebView[nNo].SetCurGgxInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
                mTdxWebView[nNo].SetTdxWebViewListener(this);
                RelativeLayout.LayoutParams LP_webView = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LP_webView.setMargins(0, 0, 0, 0);
                mTdxWebView[nNo].GetShowView().setLayoutParams(LP_webView);
                // 设置回调函数

                mTdxWebView[nNo].SetTdxWebCallListener(new tdxWebView.tdxWebCallListener()
                {
                    @Override
                    public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l)
                    {
                        // Only the "tdxWebTouch" call is handled here; any other function name
                        // returns "#NoProcess#" so the caller can pass it on.
                        boolean bTouch = TextUtils.equals(tdxFuncName, "tdxWebTouch");
                        if (bTouch == true)
                        {
                            try
                            {
                                JSONObject jo4 = new JSONObject(tdxFuncParam);
                                String szEvent = jo4.optString("Event");
                                if (TextUtils.isEmpty(szEvent))
                                    return "#ProcessED#";

                                // The message is filled in but never sent; only SetScrollFlag
                                // receives the parameter.
                                Message theMsg = new Message();
                                theMsg.what = 268488785;
                                tdxParam theParam = new tdxParam();
                                // A finger going down or moving sideways in the page stops the
                                // outer scrolling ("STOP"); every other event, including lift,
                                // restarts it ("START"). Bad JSON still counts as processed.
                                if (TextUtils.equals(szEvent, "DOWN") || TextUtils.equals(szEvent, "MOVE_X"))
                                {
                                    theParam.setTdxParam(0, 3, "STOP");
                                } else
                                {
                                    theParam.setTdxParam(0, 3, "START");
                                }
                                theMsg.obj = theParam;
                                SetScrollFlag(theParam);
                                return "#ProcessED#";
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            return "#ProcessED#";
                        }
                        return "#NoProcess#";
                    }
                });
            }
        } else
        {

            if (mHqggZx[nNo] == null)
            {
                mHqggZx[nNo] = new UMobileHqggZx(mContext);
                // The info control's type is derived from this view's type plus 4102.
                mHqggZx[nNo].InitControl(mViewType + 4102, nNativeViewPtr, mHandler, mContext, this);
                mHqggZx[nNo].setId(View.generateViewId());
                // Every info control created replaces the shared mLP_Hqzx, so it ends up holding
                // the most recently created one's params.
                mLP_Hqzx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HQGG_HQZX_HEIGHT);
                mHqggZx[nNo].setLayoutParams(mLP_Hqzx);
                // 通知资讯个股的代码
                int nMsgID = 0;
                tdxParam theDriveParam = null;
                if (mTdxGgxx != null)
                {
                    nMsgID = 268488757;
                    theDriveParam = new tdxParam();
                    theDriveParam.setTdxParam(0, 3, "" + mTdxGgxx.mszZqdm);
                    theDriveParam.setTdxParam(1, 3, "" + mTdxGgxx.mszZqmc);
                    theDriveParam.setTdxParam(2, 0,
                            "" + mTdxGgxx.mSetCode);
                }
                // The stock code, name and market are only pushed when mTdxGgxx is set; otherwise
                // the control starts with no security.
                if (theDriveParam != null)
                {
                    mHqggZx[nNo].OnCtrlNotify(nMsgID, theDriveParam);
                }
            }
        }
    }

    public void SetTdxHpClickHintFlag()
    {
        int nMsgID = 268488779;
        tdxParam theParam = new tdxParam();
        if (theParam != null)
        {
            // The global click-hint setting is sent as "1" or "0". The multi-day time-share area
            // does not receive it.
            if (tdxAppFuncs.getInstance().GetTdxHpClickHintFlag() != false)
            {
                theParam.setTdxParam(0, 0, "1");
            } else
            {
                theParam.setTdxParam(0, 0, "0");
            }
            if (mHqfxtArea != null)
                mHqfxtArea.OnCtrlNotify(nMsgID, theParam);
            if (mHqfstArea != null)
                mHqfstArea.OnCtrlNotify(nMsgID, theParam);
        }
    }

}
