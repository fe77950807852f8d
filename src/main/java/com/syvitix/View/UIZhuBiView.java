/*
 * Shows the most recent tick-by-tick trades of one security as a list. SetZqInfo stores the
 * security; a refresh message reaches onNotify, which calls ReqData. ReqData sends a protobuf tick
 * request, and its callback posts back to mHandler, where ConvertTick2ToJson turns the answer into
 * JSON rows with keys "0" to "3" and replaces mZhuBiJsArray. The adapter then rebuilds rows whose
 * cell sizes come from mWidth and mHeight, which the layout listener keeps current. Drawing of the
 * container is handed to the native control, and tapping a row may open a detail screen.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.protobuf.InvalidProtocolBufferException;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zdylayout.tdxRelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tdxmobile.ProtocolMp;

/**
 * 逐笔成交控件类
 */
public class UIZhuBiView extends baseContrlView {
    /**
     * Used as the request count, the cap on shown rows and the divisor for row height, so it must
     * stay above zero or getView throws on the division.
     */
    public int SHOW_MAXNUM = 20;

    private String mszCode = "";
    private String mszName = "";
    private int mSetcode = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Previous close used to colour prices; 0 means not loaded yet, and GetNowColor fills it on
     * demand, while SetZqInfo resets it when the security changes.
     */
    private float mfClose = 0;
    /**
     * Replaced as a whole by ClearTick and by the request callback rather than edited in place;
     * the adapter reads it on every getCount and getView.
     */
    private JSONArray mZhuBiJsArray = null;
    private ListView mListView = null;
    private ChoiceListAdapter mChoiceListAdapter = null;
    /**
     * Container returned by GetAddView; it stays null until InitControl runs, which is why
     * setVisibility checks it.
     */
    private tdxRelativeLayout mShowLayout = null;

    public UIZhuBiView(Context context) {
        super(context);
        mszNativeCtrlClass = "UMobileZhuBiV3";
        mZhuBiJsArray = new JSONArray();
        // Starting guess of half the app width, used until the layout listener reports the real
        // size.
        mWidth = tdxAppFuncs.getInstance().GetWidth() / 2;
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr,
            Handler ahandler, Context context, UIViewBase aViewBase) {
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);

        mShowLayout = new tdxRelativeLayout(context);
        mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("BackColor"));
        mShowLayout
                .SetRelativeLayoutOnLayoutListener(new tdxRelativeLayout.tdxRelativeLayoutOnLayoutListener() {
                    @Override
                    public void onRelativeLayoutOnLayout(boolean changed,
                            int l, int t, int r, int b) {
                        // Negative spans are clamped to 0, so later width and height maths never
                        // sees a negative size.
                        mWidth = tdxStaticFuns.MAX(r - l, 0);
                        mHeight = tdxStaticFuns.MAX(b - t, 0);
                        // Rows are rebound only when the bounds change, because every row's cell
                        // sizes are computed from mWidth and mHeight.
                        if(changed)
                        	NotifyDataChanged();
                    }
                });

        mShowLayout.SetOnDrawListener(new tdxRelativeLayout.tdxRelativeLayoutOnDrawListener() {
            @Override
            public void onRelativeLayoutOnDraw(Canvas canvas) {
                nativeOnDraw(canvas, nNativeCtlPtr);
            }
        });

        mChoiceListAdapter = new ChoiceListAdapter();
        mListView = new ListView(context);
        mListView.setAdapter(mChoiceListAdapter);
        // Zero fading edge and zero divider height keep the rows packed, so SHOW_MAXNUM rows of
        // mHeight / SHOW_MAXNUM fill the height.
        mListView.setFadingEdgeLength(0);
        mListView.setDividerHeight(0);

        RelativeLayout.LayoutParams lp_list = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mShowLayout.addView(mListView, lp_list);
        return 0;
    }
    
    private void ProcessClickItem(int nItem)
    {    //配置TICKINTAB非0时才打开成交明细
      	// The config value defaults to 0, so without it a tap does nothing.
      	int nFullTickInTab = tdxAppFuncs.getInstance().GetQsCfgIntHQ("TICKINTAB", 0); //默认0
    	
      	if(nFullTickInTab == 0)
      		return;
      	
      	Bundle aData = new Bundle();
        aData.putString("zqinfo", GetJsZqInfoStr());                          //证券信息json
        // Only the security info is passed; the tapped row does not change what is opened.
        tdxProcessHq.getInstance().OpenUIItemByID("HQ_L2_CJMX", aData);
    }
    
    private String GetJsZqInfoStr()
    {
    	// If a put throws, the keys added so far are still returned.
    	JSONObject jsZqInfo = new JSONObject();
    	try 
    	{
			jsZqInfo.put("ZQCODE", mszCode);
			jsZqInfo.put("ZQNAME", mszName);
			jsZqInfo.put("ZQSETCODE", mSetcode);
		} 
    	catch (JSONException e) 
    	{
			e.printStackTrace();
		}
    	
    	return jsZqInfo.toString();
    }
    
    @Override
	public View GetAddView() 
    {
		return mShowLayout;
	}

    @Override
    public boolean IsInShow() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (mShowLayout != null) {
            mShowLayout.setVisibility(visibility);
        }
    }

    @Override
    protected void onCtrlActivity(int nActivityFlag) {
        super.onCtrlActivity(nActivityFlag);

        if (nActivityFlag > 0) {
            if (mbFirstActivityFlag) {
                mbFirstActivityFlag = false;
                mShowLayout.invalidate();
            }
        } else {
            mbFirstActivityFlag = true;
        }
    }

    public static final int JAMSG_ONREFRESH = 1;    //刷新
    
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) //消息ID
        {
	        case JAMSG_ONREFRESH:
	        {
	        	// Every message, refresh or not, is still passed on to the base class below.
	        	ReqData();
	        }
	        break;
        }
        
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public void ClearTick() {
    	// A fresh empty array makes getCount return 0, so the list blanks at once.
    	mZhuBiJsArray = new JSONArray();
    	NotifyDataChanged();
    }

    private void NotifyDataChanged()
    {
    	if (mChoiceListAdapter != null)
            mChoiceListAdapter.notifyDataSetChanged();
    }

    public void ReqData() {
        // Nothing is sent while hidden or before a code is set; the next refresh message retries.
        if (!IsInShow() || TextUtils.isEmpty(mszCode))
            return;

        // Asks for up to SHOW_MAXNUM ticks from start number "0" in reverse order, for the current
        // code and market.
        ProtocolMp.pb_tick2_req protocolMp = ProtocolMp.pb_tick2_req.newBuilder()
                .setCode(mszCode)
                .setStartxh("0")                    //起始序号
                .setWantNum(SHOW_MAXNUM)                    //请求数量
                .setBReverse(1) //0：正向排序，1：反向排序
                .setSetcode(mSetcode) //市场类型
                .setHead(ProtocolMp.PBPublicReqHead.newBuilder()
                        .setTarget(4)
                        .setCharSet("1")
                ).build();
        tdxTx.mtdxTxEngine.SendL2HqData("HQServ.PBZBCJ", protocolMp, null, new ITdxArrayByteCallBack() {
            @Override
            public void onCallBack(Object theRecObj, final byte[] theResult) {
                // Parsing and the adapter update run through mHandler, so the list is changed on
                // the handler's thread, the same one that draws it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ProtocolMp.pb_tick2_ans thepbmpqqmothsAns = ProtocolMp.pb_tick2_ans.parseFrom(theResult);
                            JSONObject theJsonResult = ConvertTick2ToJson(thepbmpqqmothsAns);
                            if (theJsonResult != null) {
                                // optJSONArray gives null when the key is missing, and getCount
                                // treats null as an empty list.
                                mZhuBiJsArray = theJsonResult.optJSONArray("ListItem");
                                NotifyDataChanged();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void exception(int nErrCode, String szErrMsg) {

            }
        });
    }

    public void SetZqInfo(int setcode, String code, String name) {
        // The list is cleared when the code is null, or when a non-empty code was already set and
        // the new one differs; for example, going from "600000" to "000001" clears it, while the
        // first set from "" does not.
        if (code == null || mszCode != null && !mszCode.isEmpty() && !mszCode.contentEquals(code)) {
            new tdxParam();
            mfClose = 0;
            ClearTick();
        }

        mSetcode = setcode;
        // Null code or name is stored as "", so later isEmpty and contentEquals calls cannot meet
        // null.
        mszCode = code == null ? "" : code;
        mszName = name == null ? "" : name;

        //设置证券信息
        SetHqCtrlStkInfoEx( mszCode, mszName,mSetcode);
    }

    private class ChoiceListAdapter extends BaseAdapter {
        public ChoiceListAdapter() {
        }

        @Override
        public int getCount() {
            // Shows at most SHOW_MAXNUM rows even if the answer holds more.
            return mZhuBiJsArray == null ? 0 : tdxStaticFuns.MIN(SHOW_MAXNUM, mZhuBiJsArray.length());
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject jsInfo = null;
            int nRealIndex = position;
            try
            {
                int nDataLen = mZhuBiJsArray.length();
                // When there are more items than rows, the first ones are skipped so the last
                // SHOW_MAXNUM are shown; with 25 items and 20 rows, position 0 reads index 5.
                if(SHOW_MAXNUM < nDataLen)
                    nRealIndex += (nDataLen - SHOW_MAXNUM);
                // On any failure jsInfo stays null, and the text and colour helpers then give
                // blank cells in the "Level" colour.
                jsInfo = new JSONObject(mZhuBiJsArray.getString(nRealIndex));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            LinearLayout layout = null;
            if (convertView != null) {
                layout = (LinearLayout) convertView;
                layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("BackColor"));
            } else {
                layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("BackColor"));
            }

            // Each row gets an equal share of the measured height; for example, 600 / 20 gives 30.
            int nHeight = mHeight / SHOW_MAXNUM;
            int[] nAlign = {Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL, Gravity.CENTER_VERTICAL, Gravity.CENTER_VERTICAL};
            // Widths are 38%, 30% and 32% of mWidth; the fourth cell gets zero width, so its text
            // takes no space.
            LinearLayout.LayoutParams LP_0 = new LinearLayout.LayoutParams((int) (mWidth * 0.38), nHeight);
            LinearLayout.LayoutParams LP_1 = new LinearLayout.LayoutParams((int) (mWidth * 0.30), nHeight);
            LinearLayout.LayoutParams LP_2 = new LinearLayout.LayoutParams((int) (mWidth * 0.32), nHeight);
            LinearLayout.LayoutParams LP_3 = new LinearLayout.LayoutParams((int) (mWidth * 0.0), nHeight);

            tdxZdyTextView[] textArr = new tdxZdyTextView[4];
            for (int i = 0; i < 4; i++) {
                // A recycled row still holds its four text views and reuses them; a new row has no
                // children, so they are created here.
                tdxZdyTextView text = (tdxZdyTextView) layout.getChildAt(i);
                if (text == null) {
                    text = new tdxZdyTextView(mContext);
                    text.SetCommboxFlag(true);
                    text.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26.5f));
                    text.SetPadding(0, 0);
                }

                text.setTag(position);
                text.setTextAlign(nAlign[i] | 0x100);
                text.setText(GetTxtByIndex(jsInfo, i));
                text.setTextColor(GetColorByIndex(jsInfo, i));
               
                textArr[i] = text;
            }

            // The row id holds the position; the click handler reads it back through getId.
            layout.setId(position);
            // Children are removed and added again because their layout params are rebuilt on each
            // bind from the current size.
            layout.removeAllViews();
            layout.addView(textArr[0], LP_0);
            layout.addView(textArr[1], LP_1);
            layout.addView(textArr[2], LP_2);
            layout.addView(textArr[3], LP_3);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProcessClickItem(view.getId());
                }
            });

            return layout;
        }
    }

    /**
     * Index 0 is seconds of the day turned into hh:mm:ss; for example, 34215 gives ss 15, mm
     * (34200/60)%60 = 30, hh 570/60 = 9, so "09:30:15". Index 3 is the buy or sell flag, and the
     * other indexes are the stored strings passed through ConvertJT2FT.
     */
    private String GetTxtByIndex(JSONObject jsInfo, int nIndex) {
        String s = "";
        if (jsInfo == null || jsInfo.length() == 0)
            return s;
        else {
            if (nIndex == 0) {
                int nTimes = jsInfo.optInt("0", 0);
                int nSS = nTimes % 60;
                int nMM = (nTimes - nSS) / 60 % 60;
                int nHH = (nTimes - nSS) / 60 / 60;
                s = String.format("%02d", nHH) + ":" + String.format("%02d", nMM) + ":" + String.format("%02d", nSS);
            } else if(nIndex == 3)
                s = GetFlagStr(jsInfo.optInt("3", 2));
            else
                s = tdxAppFuncs.getInstance().ConvertJT2FT(jsInfo.optString("" + nIndex, ""));
        }

        return s;
    }

    private int GetColorByIndex(JSONObject jsInfo, int nIndex) {
        // An empty or missing row uses the "Level" colour for every cell.
        if (jsInfo == null || jsInfo.length() == 0)
            return tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
        else {
            if (nIndex == 1)
                return GetNowColor(jsInfo.optDouble("1", 0));
            else if(nIndex == 2)
                return GetBigVolColor(jsInfo.optInt("2", 0));
            else if(nIndex == 3)
                return GetFlagColor(jsInfo.optInt("3", 2));
            else
                return tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
        }
    }

    private String GetFlagStr(int nFlag)
    {
        // 0 gives "B", 1 gives "S", and anything else, including the default 2 used when the key
        // is missing, gives "".
        return nFlag == 0 ? "B" : nFlag == 1 ? "S" : "";
    }

    private int GetFlagColor(int nFlag)
    {
        return nFlag == 0 ? tdxColorSetV2.getInstance().GetGGKPanKouColor("Up") : nFlag == 1 ?
                tdxColorSetV2.getInstance().GetGGKPanKouColor("Down") :
                tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
    }

    private int GetBigVolColor(int nVol) {
        // Volumes of 500 or more, with 500 itself included, get the big-volume colour.
        return 500 <= nVol ? tdxColorSetV2.getInstance().GetGGKPanKouColor("BigMountColor") :
                tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
    }

    private int GetNowColor(double fNow) {
        // The close is fetched only while unknown; if the lookup fails it stays 0, so the next
        // call tries again, and meanwhile any positive price compares as "Up".
        if (mfClose < 0.00001) {
            JSONObject theHqggInfoJson = tdxProcessHq.getInstance().GetHqggFixInfo(mszCode, mSetcode);
            if (theHqggInfoJson != null)
                mfClose = (float) theHqggInfoJson.optDouble("close", 0.0);
        }

        return mfClose < fNow ? tdxColorSetV2.getInstance().GetGGKPanKouColor("Up") :
                mfClose > fNow ? tdxColorSetV2.getInstance().GetGGKPanKouColor("Down") :
                tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
    }

    /**
     * Maps each answer item to a row: item 0 to "0" (time), item 1 to "1" (price), item 2 to "2"
     * (volume) and item 5 to "3" (flag). A null answer or a JSONException returns null, so the
     * callback keeps the old list.
     */
    private JSONObject ConvertTick2ToJson(ProtocolMp.pb_tick2_ans thepbmpqqmothsAns) {
        JSONObject theResult = null;
        if (thepbmpqqmothsAns != null) {
            theResult = new JSONObject();
            try {
                theResult.put("Code", thepbmpqqmothsAns.getCode());
                theResult.put("Setcode", thepbmpqqmothsAns.getSetcode());
                theResult.put("MaxTic2Seq", thepbmpqqmothsAns.getMaxTic2Seq());

                JSONArray theJsonArray = new JSONArray();
                for (int i = 0; i < thepbmpqqmothsAns.getListItemCount(); i++) {
                    ProtocolMp.pb_list pb_list_item = thepbmpqqmothsAns.getListItem(i);

                    JSONObject theJsonArrayItem = new JSONObject();
                    pb_list_item.getItemCount();
                    theJsonArrayItem.put("0", pb_list_item.getItem(0));

                    // The raw price is scaled down by 10000; for example, "123400" becomes 12.34.
                    Float theNow = tdxTransfersDataTypeUtil.GetParseFloat(pb_list_item.getItem(1)) / 10000.0f;
                    JSONObject theHqggInfoJson = tdxProcessHq.getInstance().GetHqggFixInfo(mszCode, mSetcode);
                    if (theHqggInfoJson != null)
                        theJsonArrayItem.put("1", FormatNow(theNow, theHqggInfoJson.optInt("xsflag")));
                    else
                        theJsonArrayItem.put("1", FormatNow(theNow, 2));

                    theJsonArrayItem.put("2", pb_list_item.getItem(2));
                    theJsonArrayItem.put("3", pb_list_item.getItem(5));
                    theJsonArray.put(theJsonArrayItem);
                }

                theResult.put("ListItem", theJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                theResult = null;
            }
        }

        return theResult;
    }

    /**
     * Formats with 1 to 4 decimal places as asked and uses two for any other value; for example,
     * 12.34 with 3 gives "12.340".
     */
    private String FormatNow(float fNow, int nXsws) {
        String s = "";
        switch (nXsws) {
            case 1:
                s = String.format("%.1f", fNow);
                break;
            case 2:
                s = String.format("%.2f", fNow);
                break;
            case 3:
                s = String.format("%.3f", fNow);
                break;
            case 4:
                s = String.format("%.4f", fNow);
                break;
            default:
                s = String.format("%.2f", fNow);
                break;
        }

        return s;
    }
}
