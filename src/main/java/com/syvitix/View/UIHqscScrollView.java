/*
 * Builds the market scene screen: a top bar with a horizontally scrolling strip of scene tabs and
 * a fixed "more" button, stacked above the paged scrolling view from UIHqScrollView. Tab entries
 * are kept in mTabInfoList. JAMSG_SETSCTABINFO notifications add them after a JAMSG_LOADHQSCXXXML
 * request, and JAMSG_RELOADSCTABINFO empties and refills the list. The list size sets the page
 * count of mGuideView. Tapping a tab moves the pager. A TDXMSG_HQBASE_HQSCVIEWACTIVITY
 * notification updates the selection and scrolls the strip so the chosen tab is visible.
 * mSelectedNo is shared by the click handler, the notification handlers and the adapter, which
 * paints the selected cell differently.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqscScrollView extends UIHqScrollView {
    private static final int JAMSG_LOADHQSCXXXML = 1;
    private static final int JAMSG_SETSCTABINFO = 2;
    private static final int JAMSG_RELOADSCTABINFO = 3;
    private static final int JAMSG_SETSCTABINFOOK = 4;

    public static final String KEY_HQSCNATIVEPTR = "hqscnativeptr";

    /**
     * The constructor always calls LoadXtFontAndEdgeSet, which overwrites the 45 default from size
     * config; every use multiplies this height by GetVRate().
     */
    private float mEdge_TopBarHeight = 45f;				//顶部标签栏高
    private tdxSizeSetV2.tdxFontInfo mFont_TobBarTxt;	//顶部标签栏字体
    /**
     * Already scaled by GetHRate() in LoadXtFontAndEdgeSet; it is subtracted from the screen width
     * to get the width left for the tab strip.
     */
    private float mBtnMoreWidth=0f;                     //更多按钮的宽度

    private static final int UIHQSCSCROLLVIEW_SCTAB = 1; //顶部场景Tab索引

    private static final int UIHQSCSCROLLVIEW_FINDBTN = 2; //发现按钮索引

    private HorizontialListView mScTabList;				//场景Tab列表
    private scTabAdapter mscTabAdapter;					//场景Tab适配器

    /**
     * Starts as the configured BtnWidth scaled by GetHRate() and is only ever widened in InitView;
     * it is also the unit for the scroll offsets in onNotify.
     */
    private float   mTabCellWidth;				//场景Tab的宽(像素)

    protected ArrayList<UIViewBase> mListView=null;         //视图列表
    private int         mSelectedNo =0;                 //当前选中项索引
    /**
     * Pixel offset read by the delayed scroll runnable when it runs, not when it is posted, so a
     * newer selection inside the 100 ms window replaces the pending target; -1 means no scroll.
     */
    private int         mScrollLength =0;               //滚动长度

    /**
     * Cleared on the first tdxActivity call, so only later returns to the foreground reload the
     * tab list.
     */
    private boolean bFirstActivity = true; //第一次切到前台不需要刷新

    /**
     * One entry per scene tab in display order; its size is the tab count, the pager page count
     * and the adapter count.
     */
    private ArrayList<ScTabInfo> mTabInfoList;          //场景Tab信息列表

    /**
     * 构造函数
     * @param context
     */
    public UIHqscScrollView(Context context){
        super(context);
        // Runs before InitView so the bar height, font and widths are ready when the layout and
        // adapter cells are built.
        LoadXtFontAndEdgeSet();

        mPhoneTobBarTxt = "行情";
        mPhoneTopbarType = 34;
        mNativeClass="CUIHqscScrollView";

        mListView = new ArrayList(0);
        mTabInfoList = new ArrayList<ScTabInfo>();

        // The HQSC item lookup is skipped when the frame config singleton is not available.
        if (tdxFrameCfgV3.getInstance() != null)
        {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQSC");

        }
        mbUseZdyTitle = true;
    }


    /**
     * 初始化视图
     * @param handler
     * @param context
     * @return
     */
    @Override
    public View InitView(Handler handler, Context context) {
        LinearLayout theLayout=new LinearLayout(context);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_Top=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(mEdge_TopBarHeight*tdxAppFuncs.getInstance().GetVRate()));
        //滚动视图参数
        LinearLayout.LayoutParams LP_Scroll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        //顶部标题栏ListView部见
        mScTabList = new HorizontialListView(context,handler);
        mScTabList.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor_Sel"));
        mScTabList.setId(UIHQSCSCROLLVIEW_SCTAB);
        mscTabAdapter=new scTabAdapter();
        mScTabList.setAdapter(mscTabAdapter);
        mScTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside the tab list switch the pager page and repaint the strip so the
                // new selection is highlighted. Any other position sends TDXMSG_OPENVIEW for the
                // scene edit view, with this view's native pointer under KEY_HQSCNATIVEPTR.
                if(position<mTabInfoList.size()){
                    mGuideView.SetCurPageItem(position);
                    //选中项改变
                    mSelectedNo = position;
                    mscTabAdapter.notifyDataSetChanged();
                }else{//更多被点击
                    Bundle aData = new Bundle();
                    aData.putLong(KEY_HQSCNATIVEPTR, nNativeViewPtr);
                    Message newMsg = new Message();
                    newMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                    newMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCEDIT;
                    newMsg.arg2 = UIHQSCSCROLLVIEW_FINDBTN;
                    newMsg.setData(aData);
                    mHandler.sendMessage(newMsg);
                }
            }
        });

        //顶部tab列表和更多按钮放在同一个Layout中
        RelativeLayout theTopLayout=new RelativeLayout(context);

        //顶部tab和更多按钮的参数
        RelativeLayout.LayoutParams LP_ScTab=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_BtnMore=new RelativeLayout.LayoutParams((int) mBtnMoreWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);


        //添加更多按钮
        tdxButton theMoreBtn=new tdxButton(context);
        // A fixed id is needed because the tab list is laid out LEFT_OF this button by id.
        theMoreBtn.setId(4097);
        theMoreBtn.SetResName("sc_more_divider","sc_more_divider");
        theMoreBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("更多"));
        theMoreBtn.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_TobBarTxt));
        theMoreBtn.setTextColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnTxtColor_Sel"));
        theMoreBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("sc_more_divider"));
        theMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OEM callback is optional and does not replace the default path: the web menu
                // view is opened by the message below either way, with the native pointer in the
                // bundle.
                if(mOemListener!=null){
                    tdxCallBackMsg theCallBack=new tdxCallBackMsg("HQSCMORE");
                    theCallBack.SetParam(nNativeViewPtr);
                    mOemListener.onOemNotify(theCallBack.GetMsgObj());
                }
                Bundle aData = new Bundle();
                aData.putLong(KEY_HQSCNATIVEPTR, nNativeViewPtr);
                Message newMsg = new Message();
                newMsg.what = HandleMessage.TDXMSG_OPENVIEW;
                newMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SCWEBMENU;
                newMsg.arg2 = UIHQSCSCROLLVIEW_FINDBTN;
                newMsg.setData(aData);
                mHandler.sendMessage(newMsg);
            }
        });

        //设置更多按钮参数
        LP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.LayoutParams.MATCH_PARENT);

        // The button is anchored right because MATCH_PARENT is -1, the same value as
        // RelativeLayout.TRUE. This rule then ends the tab list where the button begins, so the
        // list width is the screen width minus mBtnMoreWidth, the same width onNotify uses for
        // scrolling.
        LP_ScTab.addRule(RelativeLayout.LEFT_OF,theMoreBtn.getId());

        //顶部tab背景色和背景图片设置
        mScTabList.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));

        // The drawable background set just before replaces the solid color the list was given when
        // it was created.
        theTopLayout.addView(mScTabList,LP_ScTab);

        //顶部背景色和背景图片设置
        theTopLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));
        theTopLayout.addView(theMoreBtn,LP_BtnMore);

        theLayout.addView(theTopLayout,LP_Top);

        //滚动视图
        View ShowView = super.InitView(handler,context);
        //更新所有tab列表数量及名字
        OnViewNotify(JAMSG_LOADHQSCXXXML,null);
        //设置滚动视图的视图数量
        mViewNum = mTabInfoList.size();
        // mViewNum is read from mTabInfoList right after the load request, so it counts only the
        // tabs added by then. The free width is spread evenly but never below the configured
        // width. For example, screen 1080, more button 120 and 4 tabs give 240 each, so a
        // configured 200 becomes 240, while a configured 300 stays and the strip scrolls. With no
        // tabs the division is skipped.
        if(mViewNum>0){
            float tmpCellWidth=(tdxAppFuncs.getInstance().GetWidth()-mBtnMoreWidth)/mViewNum;
            if(tmpCellWidth>mTabCellWidth){
                mTabCellWidth=tmpCellWidth;
            }
        }
        mScrollViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSY;
        mHqCtrlNativePtr = nNativeViewPtr;

        //更新导引视图
        mGuideView.SetDynPageNum(mViewNum);
        // The pager page count follows the tab count and starts at page 0, matching the initial
        // mSelectedNo of 0.
        mGuideView.SetCurPageItem(0);

        theLayout.addView(ShowView,LP_Scroll);

        //设置显示视图
        SetShowView(theLayout);

        // The returned layout is the one also passed to SetShowView, and it wraps the view built
        // by super.InitView.
        return theLayout;
    }

    /**
     * 加载顶部标签字体和边距
     */
    protected void LoadXtFontAndEdgeSet(){
        //边距
        mEdge_TopBarHeight = tdxSizeSetV2.getInstance().GetScScrollEdge("Height");
        //字体
        mFont_TobBarTxt = tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font");
        // Widths are scaled horizontally here, whereas the bar height is stored unscaled and
        // multiplied by GetVRate() where used.
        mTabCellWidth   = tdxSizeSetV2.getInstance().GetScScrollEdge("BtnWidth")*tdxAppFuncs.getInstance().GetHRate();
        mBtnMoreWidth =   tdxSizeSetV2.getInstance().GetScScrollEdge("MoreBtnWidth")*tdxAppFuncs.getInstance().GetHRate();
    }

    /**
     * 消息响应
     * @param nMsgID  消息号
     * @param param   参数表
     * @param nCtrlPtr 通道及视图指针
     * @return
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr) {
        // Each handled case goes on to super.onNotify afterwards, so the base view also sees these
        // messages.
        switch(nMsgID)
        {
            case JAMSG_SETSCTABINFO:{//顶部场景Tab列表
                // Parameter 0 must be an integer string or parseInt throws. Entries are appended
                // with no duplicate check, so the tab order is the order the notifications arrive.
                int nId = Integer.parseInt(param.getParamByNo(0));
                String szName = param.getParamByNo(1);
                //加入到场景列表中
                mTabInfoList.add(new ScTabInfo(szName,nId));
            }break;
            case JAMSG_RELOADSCTABINFO:{//重置顶部场景Tab列表
                // removeAll with the list itself empties it before reloading, so tabs are not
                // appended twice.
                mTabInfoList.removeAll(mTabInfoList);
                //更新所有Tab列表数量及名字
                OnViewNotify(JAMSG_LOADHQSCXXXML, null);

                //修改导引数量
                mViewNum = mTabInfoList.size();
                mGuideView.SetDynPageNum(mViewNum);
                // Resets the selection when it no longer fits, including a reload with no tabs (0
                // >= 0). For example, 6 tabs with tab 5 selected, reloaded to 4 tabs, return to
                // tab 0, scroll the strip back to its start and move the pager to page 0.
                if(mSelectedNo >= mViewNum){
                    mSelectedNo = 0;
                    // new Handler() binds to the calling thread's Looper; the scroll runs 100 ms
                    // later, after notifyDataSetChanged below has been called.
                    Handler theHandler = new Handler();
                    theHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScTabList.scrollTo(0);
                        }
                    }, 100);
                    mGuideView.SetCurPageItem(0);
                }
                mscTabAdapter.notifyDataSetChanged();

            }break;
            case HandleMessage.TDXMSG_HQBASE_HQSCVIEWACTIVITY:{//顶部场景Tab列表，处理滑动及切换Pager页
                // The index arrives as a string in parameter 0. An index equal to the current
                // selection does nothing, so repeated notifications neither scroll nor repaint.
                int nCurNo = Integer.parseInt(param.getParamByNo(0));
                //重复点击保护
                if(mSelectedNo != nCurNo){
                    //列表宽度
                    int     nHdtWidth = (int) (tdxAppFuncs.getInstance().GetWidth() - mBtnMoreWidth);
                    //之前选中的项
                    int        mSelectedNoOld = mSelectedNo;

                    //选中项改变
                    mSelectedNo = nCurNo;
                    //当前X位置
                    int     nCurX = 0;
                    //计算新选中项所在的列的开始位置
                    int         nSelxStart = (int) (mTabCellWidth * mSelectedNo);
                    //计算新选中项所在的列的结束位置
                    int         nSelXEnd = (int) (mTabCellWidth * (mSelectedNo + 1));

                    // nCurX is fixed at 0, so offsets are measured from the start of the strip.
                    // Only a tab starting at 0 takes the first branch, a tab whose end passes the
                    // visible width takes the second, and any other tab needs no scroll. For
                    // example, with cell 240 and visible 960, index 2 ends at 720 and does not
                    // scroll, while index 4 ends at 1200, giving 1200 - 0 - 960 = 240 before the
                    // correction step.
                    if (nSelxStart <= nCurX) {//当新选中项所在的起始位置小于当前X位置，则滚到到该位置
                        mScrollLength = nSelxStart;
                    } else if ((nSelXEnd - nCurX) > nHdtWidth) {//当新选中项所在的结束位置距离滚动条第一个可视项的距离大于列表可视长度，则修正滚动长度
                        //新选中项所在的位置与列表可视长度之间的差，
                        mScrollLength = nSelXEnd - nCurX - nHdtWidth;
                        //纠正滚动长度
                        mScrollLength = (int) ((mScrollLength + mTabCellWidth - 1) / mTabCellWidth * mTabCellWidth);
                    } else {//无需滚动，滚动长度为-1
                        // -1 is the value checked below for no scroll, so the strip stays where it
                        // is.
                        mScrollLength = -1;
                    }

                    //当mScrollLength>-1时，设置滚动长度
                    if (mScrollLength > -1) {
                        // Runs after the 100 ms delay on the calling thread's Looper and reads
                        // mScrollLength at that time.
                        Handler theHandler = new Handler();
                        theHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScTabList.scrollTo(mScrollLength);
                            }
                        }, 100);
                    }
                    // Repaints every cell so only the new mSelectedNo gets the selected drawable
                    // and text color.
                    mscTabAdapter.notifyDataSetChanged();
                }
            }break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void tdxActivity() {
        // The first activation is skipped because InitView already loaded the tabs. Later ones
        // request a full reload, which also resets a selection that no longer exists.
        if (!bFirstActivity) {
            OnViewNotify(JAMSG_RELOADSCTABINFO, null);
        }
        bFirstActivity = false;
        super.tdxActivity();
    }

    /**
     * 场景标签项
     */
    public class ScTabInfo
    {
        /**
         * Id parsed from parameter 0 of JAMSG_SETSCTABINFO.
         */
        public int  mId;
        /**
         * Text shown on the tab cell.
         */
        public String mName;

        public ScTabInfo(String szName,int nId){
            mName = szName;
            mId = nId;
        }
    }

    /**
     * 场景标签适配器
     */
    private class scTabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is the tab list size alone, so the adapter shows one cell per tab.
            return mTabInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Cells are built from mTabInfoList by position in getView, so no item object or id is
            // exposed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is built on every call and convertView is ignored, so each refresh
            // recreates the visible cells with the current selection state.
            if(position<mTabInfoList.size()){
                LinearLayout cellLayout=new LinearLayout(mContext);
                tdxTextView theTextView=new tdxTextView(mContext,1);
                theTextView.SetCommboxFlag(false);
                theTextView.setGravity(Gravity.CENTER);
                //标签背景
                cellLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor_Sel"));
                //标签文本
                theTextView.setText(mTabInfoList.get(position).mName);
                // Selection is compared by position against mSelectedNo, which the click handler
                // and onNotify keep current.
                if (mSelectedNo == position) {//选中项显示图片和选中颜色
                    theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_scscroll_sel"));
                    theTextView.setTextColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnTxtColor_Sel"));
                } else {
                    theTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnbackColor"));
                    theTextView.setTextColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("BtnTxtColor"));
                }
                //宽度
                int nWidth = (int) mTabCellWidth;
                //文字大小
                theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_TobBarTxt));
                //添加子视图
                ViewGroup.LayoutParams LP_childlayout=new ViewGroup.LayoutParams(nWidth, (int)(mEdge_TopBarHeight*tdxAppFuncs.getInstance().GetVRate()));
                // Each cell is mTabCellWidth wide, cut to whole pixels, and as tall as the scaled
                // bar; the scroll math in onNotify uses this same width per cell.
                cellLayout.addView(theTextView,LP_childlayout);

                return cellLayout;
            }else{//更多项

                // Built like a tab cell with the same width and height, but with fixed text, the
                // CtrlTxt color and the unselected bar drawable.
                LinearLayout cellLayout=new LinearLayout(mContext);
                tdxTextView theTextView=new tdxTextView(mContext,1);
                theTextView.SetCommboxFlag(false);
                theTextView.setGravity(Gravity.CENTER);
                //标签文本
                theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("更多"));
                theTextView.setTextColor(tdxColorSetV2.getInstance().GetSCSCROLLColor("CtrlTxt"));
                theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));

                //宽度
                int nWidth = (int) mTabCellWidth;
                //文字大小
                theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_TobBarTxt));
                //添加子视图
                ViewGroup.LayoutParams LP_childlayout=new ViewGroup.LayoutParams(nWidth, (int)(mEdge_TopBarHeight*tdxAppFuncs.getInstance().GetVRate()));
                cellLayout.addView(theTextView,LP_childlayout);

                return cellLayout;
            }
        }
    }
}
