/*
 * Shows the constituent stocks of a board index as a four-column list of name and code, price,
 * volume and change. The constructor replaces the field defaults with values from the global color
 * set and the font and edge set. InitView then builds the layout and a tdxFixList styled with
 * those values. SetBkZsInfo sends the index code, name, row count and sort settings out as a
 * JAMSG_SETSUBSCINFO notification. A later JAMSG_SETSUBSCDATA reply in onNotify is parsed into
 * GgBkzsSubInfo rows, which fill the list.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxFixList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

//板块指数成分股列表
public class UIGgBkzsSubView extends UIViewBase{
    private LinearLayout mLayout;
    /**
     * The literal color and size defaults below are overwritten by LoadXtColorSet and
     * LoadXtFontAndEdgeSet in the constructor, so only those loaded values reach the list.
     */
    private int mListHeadBkgColor = Color.rgb(229,242,251);
    /**
     * Header order must match the cell order produced by GgBkzsSubInfo.GetJsonArray, because the
     * fix list pairs header and cell by position.
     */
    private static final String[] FixHEAD = {"名称","现价","总量","涨跌"};
    private tdxFixList mFLSub;
    private float mEdge_ListHeadHeight = 20*(float)1.98;
    private float mEdge_ListRowHeight = 66.7f;
    private float mFont_ListHeadTxt = 20*2;
    private float mFont_Zqmc = 25*2;
    private float mFont_zqdm = 15*2;
    private float mFont_ListTxt = 15*3;

    private int CLR_ROWBKG = Color.WHITE;
    private int CLR_HEADTXT = Color.rgb(111,111,111);
    private int mListTextColor = Color.rgb(98,98,98);
    private int mListFgxColor = Color.rgb(230,230,230);
    private int mListBkgColor = Color.WHITE;
    private int mSubTextColor = Color.rgb(124,124,124);//代码文字颜色

    /**
     * Holds the parsed rows of the latest data reply; it is cleared and refilled each time
     * JAMSG_SETSUBSCDATA arrives.
     */
    private ArrayList<GgBkzsSubInfo> mListgBkzsSubInfo;

    public UIGgBkzsSubView(Context context) {
        super(context);
        mNativeClass = "CUIGgBkzsSubView";
        // Both loaders run before InitView, so the sizes InitView scales and the colors it applies
        // are the loaded values.
        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
        mListgBkzsSubInfo =	new ArrayList<>();
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mLayout = new LinearLayout(context);
        SetShowView(mLayout);

        // Heights are multiplied by the vertical rate and truncated, e.g. 40 with a rate of 1.5
        // gives 60. Font sizes are passed on unscaled.
        mEdge_ListHeadHeight = (int)(mEdge_ListHeadHeight*tdxAppFuncs.getInstance().GetVRate());
        mEdge_ListRowHeight = (int)(mEdge_ListRowHeight*tdxAppFuncs.getInstance().GetVRate());
        LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFLSub = new tdxFixList(context);
        mFLSub.SetHeadInfo(FixHEAD, false);
        mFLSub.SetHeadHeight((int)mEdge_ListHeadHeight);
        mFLSub.SetHeadBkgColor(mListHeadBkgColor);
        mFLSub.SetRowHeight((int)mEdge_ListRowHeight);
        mFLSub.SetRowBkg(CLR_ROWBKG);
        mFLSub.SetFgxColor(mListFgxColor);
        mFLSub.SetRowTextColor(mListTextColor);
        mFLSub.SetGuTextColor(mListTextColor);
        mFLSub.SetNameColor(mListTextColor);
        mFLSub.SetHeadTextColor(CLR_HEADTXT);
        mFLSub.SetSubTextColor(mSubTextColor);
        mFLSub.SetListHeadTxtSize(mFont_ListHeadTxt);
        mFLSub.SetZqmcTxtSize(mFont_Zqmc);
        mFLSub.SetZqdmTxtSize(mFont_zqdm);
        mFLSub.SetListTxtSize(mFont_ListTxt);

        // The list view gets its layout params now but is only added to mLayout once the first
        // data reply has been parsed.
        mFLSub.GetShowView().setLayoutParams(LP_List);
        mLayout.setBackgroundColor(mListBkgColor);

        return mLayout;
    }


    /**
     * 加载系统颜色
     */
    protected  void LoadXtColorSet()
    {
        mListHeadBkgColor = tdxColorSetV2.getInstance().GetGridColor("TitleBarBackColor");
        mListBkgColor = tdxColorSetV2.getInstance().GetGridColor("BackColor");
        CLR_ROWBKG = tdxColorSetV2.getInstance().GetGridColor("OddRowBackColor");

        CLR_HEADTXT = tdxColorSetV2.getInstance().GetGridColor("TitleBarTextColor");
        mListTextColor = tdxColorSetV2.getInstance().GetGridColor("TxtColor");
        mListFgxColor = tdxColorSetV2.getInstance().GetGridColor("DivideColor");

        mSubTextColor = tdxColorSetV2.getInstance().GetGridColor("StockCodeColor");
    }

    /**
     * 加载系统字号和边距
     */
    protected  void LoadXtFontAndEdgeSet(){
        mEdge_ListHeadHeight = tdxAppFuncs.getInstance().GetFontAndEdgeSet("EDGE_BKZSPHB_ListHeadHeight");
        mEdge_ListRowHeight = tdxAppFuncs.getInstance().GetFontAndEdgeSet("EDGE_BKZSPHB_ListRowHeight");

        mFont_ListHeadTxt = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_BKZSPHB_ListHeadText");
        mFont_Zqmc = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_BKZSPHB_Zqmc");
        mFont_zqdm = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_BKZSPHB_Zqdm");
        mFont_ListTxt = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_BKZSPHB_ListText");
    }

    //设置板块指数信息
    //@strCode:代码
    //@strName:名称
    //@nReqNum：请求的数量
    //@nSortType:排序方式
    //@nColType:排序类型
    public void SetBkZsInfo(String strCode,String strName,int nReqNum,int nSortType,int nColType){
        tdxParam theParam  = new tdxParam();
        // Slots 0 and 1 carry the code and name as text; slots 2 to 4 carry the numeric settings
        // as decimal strings, e.g. nReqNum 20 becomes "20".
        theParam.setTdxParam(0,3,strCode);
        theParam.setTdxParam(1,3,strName);
        theParam.setTdxParam(2,0,""+nReqNum);
        theParam.setTdxParam(3,0,""+nSortType);
        theParam.setTdxParam(4,0,""+nColType);
        OnViewNotify(JAMSG_SETSUBSCINFO,theParam);
    }
    ////////////////////////////数据
    private class GgBkzsSubInfo{
        public int nNo = 0;//序号
        public String szZqmc = "";//证券名称
        public String szZqdm = "";//证券代码
        public int nSetCode = 0;//市场
        public String szNow = "";
        public String szCjl = "";
        public String szClose = "";
        public String szZdf = "";
        public GgBkzsSubInfo()
        {

        }
        //获取序列化参数
        //第一个为 名称+代码  第二个为现价  第三个为总量  第四个为涨跌
        public JSONArray GetJsonArray()
        {
            JSONArray theJsonArray = new JSONArray();
            // Name and code share the first cell, separated by CRLF, so the list shows the code
            // under the name.
            theJsonArray.put(szZqmc + "\r\n" + szZqdm);
            theJsonArray.put(szNow);
            theJsonArray.put(szCjl);
            // The fourth cell takes szZdf as given; szClose is kept only for the change computed
            // in GetColValue.
            theJsonArray.put(szZdf);

            return theJsonArray;
        }

        //获取列 值 做排序
        public float GetColValue(int nColNo)
        {
            float fValue = 0;
            // Column 1 yields the price and column 2 yields price minus close. For example, now
            // "10.5" and close "10.0" give 0.5. A value that fails to parse yields 0, and any
            // other column falls back to nNo.
            switch (nColNo) {
                case 1:
                    try {
                        fValue = Float.parseFloat(szNow);
                    } catch (Exception e) {
                        return fValue;
                    }
                    break;
                case 2:
                    try {
                        fValue = Float.parseFloat(szNow) - Float.parseFloat(szClose);
                    } catch (Exception e) {
                        return fValue;
                    }
                    break;
                default: //默认为按序号排序
                    fValue = this.nNo;
                    break;
            }
            return fValue;
        }

    }

    /////////////////////////////////////
    private static final int JAMSG_SETSUBSCINFO = 1;//设置成分股信息
    /**
     * Carries the row data; it is the only message this class handles itself in onNotify.
     */
    private static final int JAMSG_SETSUBSCDATA = 2;
    /**
     * Sent on every quote refresh.
     */
    private static final int JAMSG_REFRESHVIEW = 3;
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr ) {
        switch (nMsgID){
            case JAMSG_SETSUBSCDATA:
                // Slot 1 holds a JSON array of per-stock arrays: market int, code, name, close,
                // change, price, volume, in that order.
                String szJsonData =  param.getParamByNo(1);
                try
                {
                    // Clearing first makes each reply replace the previous rows. If a
                    // JSONException hits partway, this list keeps the rows read so far while the
                    // fix list keeps its old content.
                    mListgBkzsSubInfo.clear();
                    JSONArray theJsonData = new JSONArray(szJsonData);
                    int nLen = theJsonData.length();
                    JSONArray theSubInfoJsonArray = new JSONArray();
                    for (int i = 0; i < nLen;i++)
                    {
                        JSONArray theJsonStkInfo = theJsonData.getJSONArray(i);
                        GgBkzsSubInfo theGgBkzsSubInfo = new GgBkzsSubInfo();
                        theGgBkzsSubInfo.nSetCode  = theJsonStkInfo.getInt(0);
                        theGgBkzsSubInfo.szZqdm = theJsonStkInfo.getString(1);
                        theGgBkzsSubInfo.szZqmc = theJsonStkInfo.getString(2);
                        theGgBkzsSubInfo.szClose = theJsonStkInfo.getString(3);
                        theGgBkzsSubInfo.szZdf = theJsonStkInfo.getString(4);
                        theGgBkzsSubInfo.szNow = theJsonStkInfo.getString(5);
                        theGgBkzsSubInfo.szCjl = theJsonStkInfo.getString(6);
                        mListgBkzsSubInfo.add(theGgBkzsSubInfo);
                        theSubInfoJsonArray.put(theGgBkzsSubInfo.GetJsonArray());
                    }
                    // An Android view can have only one parent, and adding it again would throw,
                    // so the parent check lets repeated replies only refresh the content.
                    mFLSub.SetFixListCont(theSubInfoJsonArray);
                    //列表只需加入一次
                    if (mFLSub.GetShowView().getParent() == null)
                        mLayout.addView(mFLSub.GetShowView());
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Every message, handled or not, is still passed to the base class.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        OnViewNotify(JAMSG_REFRESHVIEW,null);
    }

}
