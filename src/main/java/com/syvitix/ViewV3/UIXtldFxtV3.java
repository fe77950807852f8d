/*
 * Shows one chart control above a two-thumb range slider and passes JSON between a host listener
 * and that chart. SendCallBackMsg dispatches host messages by MSGTYPE: one sets the security
 * shown, one stores a button ID and resets the slider and chart window, and one asks the chart for
 * area data for the stored ID. The chart's replies reach onNotify, get a new MSGTYPE and go to the
 * listener given to SetTdxViewOemListener. Dragging the slider feeds its two fractions straight
 * into the chart's visible area. The chart and slider exist only after InitView, so the message
 * handlers skip their control calls until then.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFxt;
import com.syvitix.javaControl.tdxSeekBar;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIXtldFxtV3 extends UIViewBase
{
    public static final int ID_XTYC = 0;
    public static final int ID_KXXG = 1;
    private RelativeLayout mShowLayout = null;
    private mobileFxt mSrcHqFxt;
    private tdxSeekBar mFxtSeekBar;
    private String mszCurCode = "";
    private String mszCurName = "";
    private int mCurSetCode = 0; // 设置代码
    /**
     * Left fraction of the range, always paired with a right fraction of 1.0f; it is applied to
     * both the slider and the chart at creation and again on every tdxInitXtldFxt message, so the
     * two stay in step.
     */
    private static final float INIT_FPERL = 0.8334f;
    /**
     * Written by InitXtldFxt and by ProcessClickBtn, read by GetXtldFxtData; stays 0 until a
     * tdxInitXtldFxt message sets it.
     */
    private int mCurBtnID = 0;
    /**
     * Null until SetTdxViewOemListener is called; while null, chart results are parsed but
     * dropped.
     */
    private tdxViewOemListener mTdxDataListener = null;
    /**
     * Read once in the constructor and used for both the chart container and its top strip, so
     * they share one background.
     */
    private int mXsFxtBackColor;

    public UIXtldFxtV3(Context context)
    {
        super(context);
        mPhoneTobBarTxt = "形态雷达";
        mbUseZdyTitle = true;
        mTdxBaseItemInfo = null;
        mXsFxtBackColor = tdxColorSetV2.getInstance().GetXSKXColor1("BackColor");
    }

    // {"zqdm":...,"zqname":...,"domain":...}
    private void InitZqInfo(String szZqInfo)
    {
        if (szZqInfo != null)
        {
            try
            {
                JSONObject jsInfo = new JSONObject(szZqInfo);
                mszCurCode = jsInfo.optString("zqdm","");
                mszCurName = jsInfo.optString("zqname","");
                mCurSetCode = jsInfo.optInt("domain",0);
            }
            catch (Exception e)
            {

            }
        }

        if (mSrcHqFxt != null)
        {
            mSrcHqFxt.SetHqCtrlStkInfoEx(mszCurCode,mszCurName,mCurSetCode);
            mSrcHqFxt.CtrlRefresh();
        }
    }

    /**
     * Builds a RelativeLayout with a zero-height top strip, the chart in the middle and the slider
     * along the bottom. The slider's height and thumb size both equal nBarHeight, the scaled value
     * of 28. The chart's side margins are 5 scaled units smaller than the strip's, so it reaches
     * slightly wider than the strip.
     */
    private View CreateSrcFxtView()
    {
        int nBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(28.0f);

        int nULC1 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor");
        int nULC2 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor2");
        RelativeLayout layoutSrc = new RelativeLayout(mContext);
        layoutSrc.setBackgroundColor(mXsFxtBackColor);
        RelativeLayout.LayoutParams l_top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        RelativeLayout.LayoutParams l_middle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams l_bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nBarHeight);
        l_bottom.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0.0f), 0,tdxAppFuncs.getInstance().GetValueByVRate(0.0f),0);
        l_top.setMargins(nBarHeight, 0,nBarHeight,0);
        l_middle.setMargins(nBarHeight- tdxAppFuncs.getInstance().GetValueByVRate(5.0f) , 0,nBarHeight - tdxAppFuncs.getInstance().GetValueByVRate(5.0f),0);

        LinearLayout ly_top = new LinearLayout(mContext);
        // IDs 1, 2 and 3 must differ within layoutSrc because the BELOW and ABOVE rules below
        // locate the chart between the strip and the slider by these IDs.
        ly_top.setId(1);
        ly_top.setBackgroundColor(mXsFxtBackColor);
        ly_top.setLayoutParams(l_top);

        mSrcHqFxt = new mobileFxt(mContext);
        mSrcHqFxt.InitControl(1,nNativeViewPtr,mHandler,mContext,this);
        mSrcHqFxt.SetToNoTapUI();
        mSrcHqFxt.SetFxtStyle("STYLE_XSXTLD","");
        // Same initial window as the slider at setProgressLeftRight, so the chart and slider
        // thumbs start aligned.
        mSrcHqFxt.SetXsFxtArea(INIT_FPERL,1.0f);
        mSrcHqFxt.SetHqCtrlStkInfoEx(mszCurCode,mszCurName,mCurSetCode);
        mSrcHqFxt.CtrlRefresh();
        mSrcHqFxt.setId(2);
        mSrcHqFxt.setLayoutParams(l_middle);

        mFxtSeekBar = new tdxSeekBar(mContext);
        mFxtSeekBar.setThumbLeftDrawable(tdxAppFuncs.getInstance().GetResDrawable("slide_to_left"));
        mFxtSeekBar.setThumbRightDrawable(tdxAppFuncs.getInstance().GetResDrawable("slide_to_right"));
        mFxtSeekBar.setProgressDrawable(new ColorDrawable(nULC2));
        mFxtSeekBar.setProgressBackgroundDrawable(new ColorDrawable(nULC1));
        mFxtSeekBar.setProgressBarHeight(tdxAppFuncs.getInstance().GetValueByVRate(3.25f));
        mFxtSeekBar.setThumbSize(nBarHeight, nBarHeight);
        mFxtSeekBar.setProgressLeftRight(INIT_FPERL,1.0f);
        mFxtSeekBar.setId(3);
        mFxtSeekBar.setLayoutParams(l_bottom);
        // On every drag, both fractions are pushed to the chart; for example, thumbs at 0.5 and
        // 1.0 set the chart area to 0.5 through 1.0.
        mFxtSeekBar.setOnSeekBarChangeListener(new tdxSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(View seekBar,float fPerL, float fPerR)
            {
                if (mSrcHqFxt != null)
                {
                    mSrcHqFxt.SetXsFxtArea(fPerL,fPerR);
                }
            }
        });
        l_top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        l_middle.addRule(RelativeLayout.BELOW,ly_top.getId());
        l_middle.addRule(RelativeLayout.ABOVE,mFxtSeekBar.getId());
        l_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutSrc.addView(ly_top,l_top);
        layoutSrc.addView(mSrcHqFxt,l_middle);
        layoutSrc.addView(mFxtSeekBar,l_bottom);
        return layoutSrc;
    }

    /**
     * Stores the ID first so later GetXtldFxtData calls reuse it, then requests the chart's area
     * data for that ID if the chart exists.
     */
    private void ProcessClickBtn(int nId)
    {
        mCurBtnID = nId; // 当前ID值
        if (mSrcHqFxt != null)
        {
            mSrcHqFxt.GetXsFxtAreaData(nId);
        }
    }

    /**
     * Calls super.InitView first, then creates the root layout and registers it with SetShowView.
     * The chart view is then added filling the root; this is the only place the chart and slider
     * are created.
     */
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mShowLayout = new RelativeLayout(mContext);
        mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));
        SetShowView(mShowLayout);
        View vTop = CreateSrcFxtView();
        vTop.setId(10);
        RelativeLayout.LayoutParams l_top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mShowLayout.addView(vTop,l_top);
        return  mShowLayout;
    }

    /**
     * A missing MSGTYPE yields "", which matches no branch; unknown types are ignored. The result
     * is 0 for every message.
     */
    @Override
    public int SendCallBackMsg(JSONObject jsonMsg)
    {
        if (jsonMsg != null)
        {
            String szMsgType = jsonMsg.optString("MSGTYPE");
            if (szMsgType != null)
            {
                if (TextUtils.equals(szMsgType,"refreshview"))
                {
                    // The whole message is parsed, so zqdm, zqname and domain are read from its
                    // top level alongside MSGTYPE.
                    InitZqInfo(jsonMsg.toString());
                }
                else if (TextUtils.equals(szMsgType,"tdxInitXtldFxt"))
                {
                    InitXtldFxt(jsonMsg);
                }
                else if (TextUtils.equals(szMsgType,"tdxGetXtldFxtData"))
                {
                    GetXtldFxtData(jsonMsg);
                }
            }
        }

        return 0;
    }

    /**
     * PARAM0 must be a JSON object string; if it is missing it becomes "", which fails parsing
     * before mCurBtnID is assigned, so nothing changes. ID 0 disables the right thumb and chart
     * dragging, and any other ID enables both. In every case where both controls exist, the range
     * is then reset to INIT_FPERL through 1.0 and the chart is refreshed.
     */
    private void InitXtldFxt(JSONObject jsonMsg)
    {
        if (jsonMsg != null)
        {
            try
            {
                String szParam0 = jsonMsg.optString("PARAM0","");
                JSONObject jsInfo = new JSONObject(szParam0);
                mCurBtnID = jsInfo.optInt("ID",0); // 临时存起来
                if (mFxtSeekBar != null && mSrcHqFxt != null)
                {
                    if (mCurBtnID == 0)
                    {
                        mFxtSeekBar.SetThumbRightBtnState(false); // 禁止右滑
                        mSrcHqFxt.SetDragLRFlag(false); // 禁止分析图拖动
                    }
                    else
                    {
                        mFxtSeekBar.SetThumbRightBtnState(true); // 开启
                        mSrcHqFxt.SetDragLRFlag(true);
                    }

                    mFxtSeekBar.setProgressLeftRight(INIT_FPERL,1.0f);
                    mFxtSeekBar.ReCalcLRX();
                    mSrcHqFxt.SetXsFxtArea(INIT_FPERL,1.0f);
                    mSrcHqFxt.CtrlRefresh();
                }
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * The message body is not read; the request uses whichever ID was last stored, or 0 if none
     * was stored.
     */
    private void GetXtldFxtData(JSONObject jsonMsg)
    {
        if (jsonMsg != null)
        {
            ProcessClickBtn(mCurBtnID);
        }
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
    }


    @Override
    public void tdxActivity()
    {
        super.tdxActivity();
    }

    @Override
    public void SetTdxViewOemListener(tdxViewOemListener l)
    {
        mTdxDataListener = l;
    }

    /**
     * Parameter 1 holds a JSON object whose DATA array may contain objects or JSON strings of
     * objects; each entry is rebuilt as an object. For example, ["{\"a\":1}"] becomes [{"a":1}]. A
     * missing DATA gives an empty array. Any entry that does not parse aborts the whole
     * notification silently.
     */
    private void ProcessXsFxtAreaData(tdxParam param)
    {
        if(param != null)
        {
            String szData = param.getParamByNo(1); // JSON
            if(szData != null)
            {
                try
                {
                    JSONObject obj = new JSONObject(szData);
                    obj.put("MSGTYPE", "SetXsFxtAreaData");
                    String szArr = obj.optString("DATA","[]");
                    JSONArray jsArr = new JSONArray(szArr);
                    JSONArray fixArr = new JSONArray();
                    for (int i = 0; i < jsArr.length(); i++)
                    {
                        JSONObject tmp = new JSONObject(jsArr.optString(i,"{}"));
                        fixArr.put(tmp);
                    }
                    obj.put("DATA","[]");
                    obj.put("DATA",fixArr);
                    if(mTdxDataListener != null)
                    {
                        mTdxDataListener.onOemNotify(obj);
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * Forwards the chart's range JSON unchanged apart from the new MSGTYPE; a null or unparsable
     * payload sends nothing.
     */
    private void ProcessXsFxtAreaTime(tdxParam param)
    {
        if(param != null)
        {
            String szData = param.getParamByNo(1); // JSON
            if(szData != null)
            {
                try
                {
                    JSONObject jsInfo = new JSONObject(szData);
                    jsInfo.put("MSGTYPE", "tdxXtldFxtAreaInfo");
                    if(mTdxDataListener != null)
                    {
                        mTdxDataListener.onOemNotify(jsInfo);
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Only the two area messages are handled here; every message, handled or not, is then passed
     * to super.onNotify, whose result is returned.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
    {
        switch(nMsgID)
        {
            case HandleMessage.TDXMSG_HQBASE_XSFXTAREADATA: // 返回区间数据
                ProcessXsFxtAreaData(param);
                break;
            case HandleMessage.TDXMSG_HQBASE_XSFXTAREATIME: // 返回分析区间
                ProcessXsFxtAreaTime(param);
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

}
