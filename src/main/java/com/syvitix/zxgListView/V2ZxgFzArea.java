/*
 * Builds a vertical panel from a JSON array of groups: an optional title strip, then rows of three
 * cells, one cell per array entry, each showing the entry's Name followed by a bracketed item
 * count. Counts come from a "GetGroupItemNum" message sent through the root view, and "ZXG_OTHER"
 * is worked out by subtraction from five such counts. Everything is built once in the constructor,
 * and callers add the layout returned by GetShowView rather than this object. Clicks on any cell
 * go to the OnAreaListener with the cell's click area, name and group id unchanged.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONArray;

public class V2ZxgFzArea extends  View{
    /**
     * Panels of this kind give each cell an edit icon, which is hidden when the title's mbEdit is
     * false.
     */
    public static final int LAB_XZFZ = 1;
    /**
     * Panels of this kind give each cell a delete icon that is always shown.
     */
    public static final int LAB_GLFZ = 2;
    private int mLabID;
    private AreaTitle mAreaTitle;
    private Context mContext;
    /**
     * 85% of the configured bar height, scaled by the vertical rate; used only for the title
     * strip.
     */
    private int mTitleHeight;
    private int mBackColor;
    private int mTitleBackColor;
    private int mTextColor;
    private int mNoteTextColor;
    private int mSelTextColor;
    /**
     * Holds the title and all rows; this is what GetShowView hands out.
     */
    private LinearLayout mLayout;

    private  OnAreaListener mOnAreaListener;

    public V2ZxgFzArea(Context context, int nLabId, AreaTitle aTitle, JSONArray jsArray)
    {
        super(context);
        mContext = context;
        //指标参数
        LoadParam();
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);
        SetView(nLabId, aTitle, jsArray);
    }

    private void LoadParam()
    {
        mTitleHeight = (int)(0.85*tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height")));
        mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        mTitleBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TitleBackColor");
        mTextColor = tdxColorSetV2.getInstance().GetZbUIColor("TextColor");
        mNoteTextColor = tdxColorSetV2.getInstance().GetZbUIColor("NoteTextColor");
        mSelTextColor = tdxColorSetV2.getInstance().GetZbUIColor("SelectedTextColor");
    }

    private void SetView(int nLabId, AreaTitle aTitle, JSONArray jsArray)
    {
        mLabID = nLabId;
        mAreaTitle = aTitle;
        // A null title stops here, so the JSON data is ignored too and the panel stays an empty
        // background.
        if(aTitle == null) return;
        //标题栏
        if(mAreaTitle != null  ) {
            tdxZdyTextView textView = new tdxZdyTextView(mContext);
            textView.setTextAlign(257);
            textView.SetCommboxFlag(true);
            //标题栏
            textView.setText("   " + mAreaTitle.mSzMain + "   ");
            textView.setTextColor(mTextColor);
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
            textView.setBackgroundColor(mTitleBackColor);
            // The title view is always built but only added when mbShow is true.
            if (mAreaTitle.mbShow) {
                LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
                mLayout.addView(textView, lpTitle);
            }
        }
        //如果没有数据则返回
        if(jsArray == null || 1 > jsArray.length()) return;
        //组件
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int nLyMarginOffset = tdxAppFuncs.getInstance().GetValueByVRate(15.0f);
        lyParams.setMargins(nLyMarginOffset, 0, nLyMarginOffset,  0);

        // Each cell gets a third of the screen width left after both side margins; with a width of
        // 1080 and a margin that scales to 15, each cell is (1080 - 30) / 3 = 350 wide.
        LinearLayout.LayoutParams rowLyParams = new LinearLayout.LayoutParams((tdxAppFuncs.getInstance().GetWidth() - nLyMarginOffset*2)/3, tdxAppFuncs.getInstance().GetValueByVRate(62));
        // With 7 entries nRow is 3 and the rows hold 3, 3 and 1 cells; the break below ends the
        // last row early.
        int nRow = jsArray.length() / 3 + 1;
        //根据数据写入组件内容
        for (int i = 0; i < nRow; i++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 3; j++) {
                int nConut = i * 3 + j;
                if (jsArray.length() <= nConut) {
                    break;
                }
                //分组名及指标信息
                V2ZxgFzCtrl fzCtrl = new V2ZxgFzCtrl(mContext);
                // A bad entry leaves the cell with blank text, but it is still added with its icon
                // and listener.
                try{
                    String szName = jsArray.getJSONObject(nConut).optString("Name", "");
                    String szGroupId = jsArray.getJSONObject(nConut).optString("GroupName", "");
                    fzCtrl.SetText(szName, GetFixedGroupItemNum(szGroupId), szGroupId);
                    //当前选择中组名
                    if( tdxProcessHq.GROUP_INFO.mszGroupID.contentEquals(szGroupId)){
                        fzCtrl.SetTextColor(mSelTextColor);
                    }
                }catch (Exception e){}

                if(mLabID == LAB_XZFZ){
                    fzCtrl.SetRightImage("zb_edit");
                }else if(mLabID == LAB_GLFZ)
                {
                    fzCtrl.SetRightImage("zb_del");
                }

                // mOnAreaListener is read at click time, so a listener set after construction
                // still receives clicks.
                fzCtrl.SetOnCtrlListener(new V2ZxgFzCtrl.OnCtrlListener() {
                    @Override
                    public void OnClick(int nClickArea, String szName, String szGroupID) {
                        if(mOnAreaListener != null){
                            mOnAreaListener.OnClick(nClickArea, szName, szGroupID);
                        }
                    }
                });
                if(mLabID == LAB_XZFZ && !mAreaTitle.mbEdit){
                    fzCtrl.SetHideRightImage();
                }
                rowLayout.addView(fzCtrl.GetShowView(), rowLyParams);
            }
            mLayout.addView(rowLayout, lyParams);
        }
    }

    //获得分组含有指标的个数
     public int GetGroupItemNum(String szGroupId)
    {
        int nNum = 0;
        if( null == szGroupId ) return nNum;
        String szParam = szGroupId;
        JSONArray jsParam = new JSONArray();
        if( szGroupId.contentEquals("ZXG_ALL") )
        {
            szParam = "zxg";
        }
        else if( szGroupId.contentEquals("ZXG_HS") )
        {
            szParam = "zxg";
            for (int k = 0; k < tdxProcessHq.ZXG_HS_SC.length; k ++ )
            {
                jsParam.put(tdxProcessHq.ZXG_HS_SC[k]);
            }
        }
        else if( szGroupId.contentEquals("ZXG_HK") )
        {
            szParam = "zxg";
            for (int k = 0; k < tdxProcessHq.ZXG_HK_SC.length; k ++ )
            {
                jsParam.put(tdxProcessHq.ZXG_HK_SC[k]);
            }
        }
        else if( szGroupId.contentEquals("ZXG_QH") )
        {
            szParam = "zxg";
            for (int k = 0; k < tdxProcessHq.ZXG_QH_SC.length; k ++ )
            {
                jsParam.put(tdxProcessHq.ZXG_QH_SC[k]);
            }
        }
        else if( szGroupId.contentEquals("ZXG_MG") )
        {
            szParam = "zxg";
            for (int k = 0; k < tdxProcessHq.ZXG_MG_SC.length; k ++ )
            {
                jsParam.put(tdxProcessHq.ZXG_MG_SC[k]);
            }
        }
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetGroupItemNum");
        theMsg.SetParam(szParam);
        theMsg.SetParam(jsParam);
        // This is a blocking call to the root view made for each cell while the panel is built.
        String szValue = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

        try{
             nNum = Integer.parseInt(szValue);
        }catch (Exception e){}
        return nNum;
    }

    /**
     * Returns the count wrapped in brackets, e.g. "(12)", ready to be appended to the group name.
     */
    public String GetFixedGroupItemNum(String szGroupID)
    {
        int nGroupNum = 0;
        if( null == szGroupID ) return "("+nGroupNum+")";
        if( szGroupID.contentEquals("ZXG_OTHER") )
        {
            nGroupNum = GetFixedGroupOtherNum();
        }
        else
        {
            nGroupNum = GetGroupItemNum(szGroupID);
        }
        return "("+nGroupNum+")";
    }

    /**
     * Makes five separate count requests; with all = 20, HS = 10, HK = 4, QH = 2 and MG = 1 the
     * result is 3.
     */
    public int GetFixedGroupOtherNum()
    {
        int nAllNum = GetGroupItemNum("ZXG_ALL");
        int nHsNum = GetGroupItemNum("ZXG_HS");
        int nHkNum = GetGroupItemNum("ZXG_HK");
        int nQhNum = GetGroupItemNum("ZXG_QH");
        int nMgNum = GetGroupItemNum("ZXG_MG");
        return nAllNum - nHsNum - nHkNum - nQhNum - nMgNum;
    }

    public View GetShowView()
    {
        return mLayout;
    }

    public void SetOnAreaListener(OnAreaListener l)
    {
        mOnAreaListener = l;
    }

    public interface OnAreaListener
    {
        void OnClick(int nClickArea, String szName, String szGroupID);
    }

    public static class IdDes {
        protected int mId = 0;
        protected String mSzDes = "";

         IdDes (int id, String szdes) {
            mId = id;
            mSzDes = szdes;
        }
    }

    /**
     * Title settings that SetView reads once; mSzMain is shown padded with three spaces on each
     * side.
     */
    public static class AreaTitle {
        protected int mId = 0;
        protected String mSzMain = "";
        protected String mSzAssit = "";
        protected boolean mbShow = true;
        protected boolean mbEdit = true;
        AreaTitle(String szMain, String szAssit)
        {
            mSzMain = szMain;
            mSzAssit = szAssit;
        }

        /**
         * Must be called before the title is passed to the constructor, because the flag is read
         * only while the panel is built.
         */
        public void SetHideTitle()
        {
            mbShow = false;
        }
        public void HideEditIcon(){mbEdit = false;}
    }
}
