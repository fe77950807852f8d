/*
 * Builds a tab strip with a content area below it from the children of one tdxItemInfo, optionally
 * topped by a title bar with collapse and "more" buttons. When CanEdit is "1", a saved order is
 * read from shared references before the configured children are appended. When ShowNum is set,
 * only that many tabs appear directly, and an extra "more" cell opens a popup grid holding the
 * rest. Every selection goes through UpdateSelNo. It recolors the tabs, asks the tdxFixTabListener
 * to create each page once and caches it by index, then reports the change. AdjustTopZone moves
 * the tab row into an outside floating layout while scrolling, recursing into a nested
 * tdxZdyFixTabView found on the current page. initFixTabView must run before the other public
 * methods, and the listener must be set before the deferred first selection runs.
 */
package com.syvitix.javaControlV2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.mobileHqZoneBar;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxframework.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxZdyFixTabView implements tdxZdyListView.tdxZdyViewTopFloat {
    /**
     * Number of rows in each column of the more popup; CreateMoreView splits the overflow items
     * into columns of this many cells and sizes the popup to this many cell heights.
     */
    private final static int MOREROWNUM=4;

    private Context mContext;
    private LinearLayout mLayout;//总体LAYOUT
    private LinearLayout mTheLayoutTitle;//标题区域
    private LinearLayout mTheTopLayout;//标题区要显示到顶部的区域
    private LinearLayout mContLayout;//内容区域

    private ArrayList<tdxTextView> mTabList;//默认的标签栏
    private SparseArray<View> mTabViewList;//页面对应的视图
    /**
     * Index of the highlighted tab; while an overflow item is chosen it equals mShowNum, the more
     * cell's index, not the item's list index.
     */
    private int mCurNo=0;
    private int mLastNo=0;//上一个选中项，用于更多弹窗关闭后恢复
    /**
     * Zero means every item is a direct tab with no more cell; otherwise mTabList holds mShowNum
     * direct tabs plus the more cell's text view at index mShowNum.
     */
    private int mShowNum=0;
    /**
     * Set only from the CanEdit run param; enables restoring the saved order and adds a settings
     * cell to the popup.
     */
    private boolean mbCanEdit=false;//动态标签栏可以编辑

    private tdxItemInfo mtheBaseItemInfo;
    private ArrayList<tdxItemInfo> mListItemInfo;
    private View mCurChildView;//当前显示的页面

    //颜色
    private int mBkgBackColor=0;//区域背景
    private int mBkgTitleSelColor=0;//标签项选中背景
    private int mBkgTitleUnSelColor=0;//标签项未选中背景
    private int mTitleTxtSelColor=0;//标签项选中文字颜色
    private int mTitleTxtUnSelColor=0;//标签项未选中文字颜色
    private int mBkgMoreBackColor=0;//更多项背景色
    private int mMoreTiteTxtColor=0;//更多项文字颜色
    private boolean mbTitleBkgUseImage=false;//标签项背景是否用图片(mstrImage加_sel,_unsel)

    private tdxFixTabListener mTheFixTabListener;

    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;//点击设置执行类
    private PopupWindow mPopupWindow;//点击更多的弹窗

    /**
     * Set by a popup item click just before dismissing, so the dismiss listener keeps the new
     * choice instead of restoring mLastNo; the listener clears it again.
     */
    private boolean mbClickItemFlag=false;

    /**
     * Passed to each newly created page under KEY_TOPFLOATSTAT so the page knows the tab row is
     * floating.
     */
    private boolean mbTopFloatStat=false;//在悬浮窗内
    private static final String KEY_TOPFLOATSTAT = "topfloatstat";

    private tdxSharedReferences mSharedReference;
    private tdxZdyFixTabView mSubFixTabView;//下一级的FIXTAB
    /**
     * Reported through onSubFixTabChanged; it is this view at top level and the hosting parent
     * once the parent calls SetPreFixTabView.
     */
    private tdxZdyFixTabView mPreFixTabView;//如果当前的FIXTAB为子FIXTAB，上一级的父FIXTAB指针

    public tdxZdyFixTabView(Context context)
    {
        mContext=context;
        mTabList=new ArrayList<tdxTextView>();
        mTabViewList=new SparseArray<View>();
        mLayout=new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mSharedReference=new tdxSharedReferences(mContext);
        mListItemInfo=new ArrayList<tdxItemInfo>();

        // Defaults to itself so the change callback never receives null for a view that is not
        // nested.
        mPreFixTabView=this;
    }

    /**
     * Rebuilds everything from scratch, clearing the cached pages, tabs and merged item list, and
     * returns the root layout, which is left empty when there are no children.
     */
    public View initFixTabView(tdxItemInfo theItemInfo)
    {
        mLayout.removeAllViews();
        mTabViewList.clear();
        mTabList.clear();
        mListItemInfo.clear();
        mCurNo=0;//默认选中第一项

        if(theItemInfo==null||theItemInfo.mChildList==null
                ||theItemInfo.mChildList.size()==0)//无子项直接返回
            return mLayout;

        mtheBaseItemInfo=theItemInfo;
        //是否显示标题栏
        String szFixTitleFlag=mtheBaseItemInfo.getRunParamValue("TitleFlag");

        // The title bar is added only when TitleFlag is exactly "1"; its buttons toggle the tabs
        // and content, or forward a click-more message.
        if(TextUtils.equals(szFixTitleFlag,"1"))//有标题栏则新增一个标题栏
        {
            mobileHqZoneBar theFixTitleLayout=new mobileHqZoneBar(mContext);
            theFixTitleLayout.SetTitleText(mtheBaseItemInfo.mstrTitle,true);

            String szMoreFlag=mtheBaseItemInfo.getRunParamValue("MoreFlag");//是否显示更多按钮
            if(!TextUtils.equals(szMoreFlag,"1"))
                theFixTitleLayout.SetZoneNoMoreBtnFlag(1);

            theFixTitleLayout.SetHqZoneBarClickListener(new mobileHqZoneBar.tdxHqZoneBarClickListener() {
                @Override
                public void OnClickZkHbBtn()//展开收起按钮
                {
                    // isShown is also false when an ancestor is hidden, in which case this press
                    // expands the tabs and content.
                    if(mContLayout.isShown())
                    {
                        mTheLayoutTitle.setVisibility(View.GONE);
                        mContLayout.setVisibility(View.GONE);
                        theFixTitleLayout.SetTitleText(null,false);

                    }else
                    {
                        mContLayout.setVisibility(View.VISIBLE);
                        mTheLayoutTitle.setVisibility(View.VISIBLE);
                        theFixTitleLayout.SetTitleText(null,true);
                    }
                }

                @Override
                public void OnClickMoreBtn()//点击更多按钮，针对某一页面的更多做的动作
                {
                    if(mCurChildView!=null)
                    {
                        // The current page exposes its control through this tag; only a
                        // baseContrlView receives the click-more message, and any other tag is
                        // ignored.
                        Object theObj=mCurChildView.getTag(R.id.tdxFixTabContOpperCtrl);
                        if(theObj!=null&&theObj instanceof baseContrlView)
                        {
                            ((baseContrlView) theObj).SendTdxCtrlMsg(HandleMessage.TDXMSG_HQBASE_CLICKMORE,null);
                        }
                    }
                }
            });

            LinearLayout.LayoutParams LP_title=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(40));
            mLayout.addView(theFixTitleLayout.GetShowView(),LP_title);
        }

        // A non-numeric ShowNum or one above the child count falls back to 0. For example, with 6
        // children "4" gives 4 tabs plus a more cell, while "8" gives all 6 tabs and no more cell.
        mShowNum=0;
        String szShowNum=mtheBaseItemInfo.getRunParamValue("ShowNum");//标题栏一排展示多少项
        if(szShowNum!=null&&!szShowNum.isEmpty())
        {
            try
            {
                mShowNum=Integer.parseInt(szShowNum);
                if(mShowNum>mtheBaseItemInfo.mChildList.size())
                    mShowNum=0;
            }catch (Exception e)
            {
                mShowNum=0;
            }
        }

        String szCanEdit=mtheBaseItemInfo.getRunParamValue("CanEdit");//是否可以编辑
        if(szCanEdit!=null&&szCanEdit.equals("1"))
        {
            mbCanEdit=true;
        }

        // Must follow the assignment of mtheBaseItemInfo, because colors are read from its color
        // domain and are used by the views built below.
        ResetColorSet();//默认赋值

        //可编辑时先加载保存的子项顺序
        if(mbCanEdit)
        {
            //获取以前存储的可编辑的子项配置，初始化对应的ItemInfo到队列中
            String theJsonInfo=mSharedReference.getStringValue(mtheBaseItemInfo.mstrID);
            if(theJsonInfo!=null&&!theJsonInfo.isEmpty())
            {
                try
                {
                    JSONArray theJsonArray=new JSONArray(theJsonInfo);
                    JSONObject theJson;
                    tdxItemInfo theChildItem;
                    String szID;
                    int nNum=theJsonArray.length();
                    for (int i =0;i<nNum;i++)
                    {
                        theJson=theJsonArray.getJSONObject(i);
                        if(theJson==null)
                            continue;
                        szID=theJson.optString("ID");
                        theChildItem=tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
                        if(theChildItem!=null&&!mListItemInfo.contains(theChildItem))
                            mListItemInfo.add(theChildItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //可编辑的子项配置加载完成
        int nTotalNum=theItemInfo.mChildList.size();//总共项数
        tdxItemInfo theChildItem;
        // Configured children not already restored are appended in config order. For example,
        // saved [B,A] with children [A,B,C] yields B,A,C.
        for(int i = 0; i< nTotalNum; i++)
        {
            theChildItem=theItemInfo.mChildList.get(i);
            if(!mListItemInfo.contains(theChildItem))
                mListItemInfo.add(theChildItem);
        }

        LinearLayout.LayoutParams LP_titlecellMore=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_titlecellMore.weight=0.95f;//更多项的权重
        LinearLayout.LayoutParams LP_titlecell=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_titlecell.weight=1.0f;

        LinearLayout.LayoutParams LP_title=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(40));

        tdxItemInfo theChildItemInfo;
        // LP_title is shared by the title row and its placeholder, so one title longer than 5
        // characters raises the whole row from 40 to 60 scaled units.
        for(int i = 0; i< mListItemInfo.size(); i++)//如果有一个子项超过5个字，加高标题栏
        {
            theChildItemInfo=mListItemInfo.get(i);
            if(theChildItemInfo.mstrTitle.length()>5)
            {
                LP_title.height=tdxAppFuncs.getInstance().GetValueByVRate(60);
            }
        }

        mTheLayoutTitle=new LinearLayout(mContext);
        mTheLayoutTitle.setBackgroundColor(mBkgBackColor);

        // Recounted from the merged list, which can hold saved items that are not in the
        // configured children.
        nTotalNum=mListItemInfo.size();//总共项数
        int nTheShowNum=nTotalNum;//整体要显示的数据项

        //设定了显示数时只显示前mShowNum项
        if(mShowNum!=0)
            nTheShowNum=mShowNum;

        int nPadding=tdxAppFuncs.getInstance().GetValueByVRate(0);
        // Each direct tab is tagged with its index in mListItemInfo, and that index is the key
        // used to cache its page.
        for(int i = 0; i< nTheShowNum; i++)
        {
            theChildItemInfo=mListItemInfo.get(i);
            final tdxTextView theTextView=new tdxTextView(mContext,0);
            theTextView.setTag(i);
            theTextView.setGravity(Gravity.CENTER);
            theTextView.setPadding(nPadding,0,nPadding,0);
            theTextView.setText(theChildItemInfo.mstrTitle);
            theTextView.SetCommboxFlag(true);//设定可取宽度
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
            theTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    final int nNo=(Integer) view.getTag();//当前要点击的页
                    final int nLastNo=mCurNo;
                    mCurNo=nNo;
                    UpdateSelNo(view,nNo,nLastNo,true);
                    // A direct tab is now selected, so the more cell's text is reset after
                    // possibly showing an overflow item's title.
                    if(mShowNum>0)//更多项也跟着显示原名字
                        mTabList.get(mShowNum).setText("更多");
                }
            });
            mTheLayoutTitle.addView(theTextView,LP_titlecell);
            mTabList.add(theTextView);
        }

        if(mShowNum>0)//超出显示总数，要做一个下拉弹窗处理
        {
            // The more cell is a container tagged with index mShowNum. Clicking it saves mLastNo
            // for restoring after an empty dismiss, then UpdateSelNo sees nCurNo equal to mShowNum
            // with a normal nLastNo and opens the popup.
            final RelativeLayout theMoreLayout=new RelativeLayout(mContext);
            theMoreLayout.setTag(nTheShowNum);
            tdxTextView theTextView=new tdxTextView(mContext,0);
            theTextView.setPadding(nPadding,0,nPadding,0);
            theTextView.setTag(nTheShowNum);
            theTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            theTextView.setId(View.generateViewId());
            theTextView.setText("更多");
            theTextView.SetCommboxFlag(true);//设定可取宽度
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
            theMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    final int nNo=(Integer) view.getTag();//当前要点击的页
                    final int nLastNo=mCurNo;
                    mLastNo=mCurNo;
                    mCurNo=nNo;
                    UpdateSelNo(view,nNo,nLastNo,true);
                }
            });

            ImageView theImageView=new ImageView(mContext);
            theImageView.setId(View.generateViewId());
            theImageView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zk"));

            RelativeLayout.LayoutParams LP_MoreTitle=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams LP_MoreImg=new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(20),RelativeLayout.LayoutParams.MATCH_PARENT);
            // The label fills the space left of the arrow image, which is pinned right with 5-unit
            // margins.
            LP_MoreTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            LP_MoreImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

            LP_MoreTitle.addRule(RelativeLayout.LEFT_OF,theImageView.getId());
            int nBottomMargin=tdxAppFuncs.getInstance().GetValueByVRate(5);
            int nTopMargine=nBottomMargin;
            LP_MoreImg.bottomMargin=nBottomMargin;
            LP_MoreImg.topMargin=nTopMargine;
            LP_MoreImg.rightMargin=tdxAppFuncs.getInstance().GetValueByVRate(5);

            theMoreLayout.addView(theImageView,LP_MoreImg);
            theMoreLayout.addView(theTextView,LP_MoreTitle);

            mTheLayoutTitle.addView(theMoreLayout,LP_titlecellMore);
            // Lets UpdateSelNo paint the whole container's background, not just the label, when
            // the more cell's selection state changes.
            theTextView.setTag(R.id.tag_more,theMoreLayout);
            mTabList.add(theTextView);
        }

        // Placeholder that normally holds the title row; floating moves mTheLayoutTitle out of it
        // and ResetToNomal puts it back, with LP_title travelling along with the row.
        mTheTopLayout=new LinearLayout(mContext);
        //标题行初始化
        mTheLayoutTitle.setLayoutParams(LP_title);

        mTheTopLayout.addView(mTheLayoutTitle);
        mLayout.addView(mTheTopLayout,LP_title);


        //内容区域创建
        mContLayout=new LinearLayout(mContext);
        // Keeps the content area from collapsing to nothing before the first page is created.
        mContLayout.setMinimumHeight(tdxAppFuncs.getInstance().GetValueByVRate(600));
        LinearLayout.LayoutParams LP_Cont=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayout.addView(mContLayout,LP_Cont);

        //延后刷新
        tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
            @Override
            public void run() {
                UpdateSelNo(null, mCurNo,-1,false);
            }
        });

        return mLayout;
    }

    public View GetShowView()
    {
        return mLayout;
    }

    /**
     * Must be called after initFixTabView. When the saved state says floating, the title row is
     * detached from its placeholder so it can be placed in the floating layout.
     */
    public void SetDefaultBundle(Bundle theData)
    {
        //记录当前是否悬浮显示
        if(theData!=null)
        {
            mbTopFloatStat=theData.getBoolean(KEY_TOPFLOATSTAT);
            if(mbTopFloatStat)//初始化时已在悬浮窗内
            {
                mTheTopLayout.removeAllViews();
            }
        }
    }

    public void SetPreFixTabView(tdxZdyFixTabView theFixTabView)
    {
        mPreFixTabView=theFixTabView;
    }


    //bFromClick表示是否由点击触发，nLastNo为-2表示从更多弹窗中选中了某项
    private void UpdateSelNo(View v,int nCurNo,int nLastNo,boolean bFromClick)
    {
        if(mListItemInfo==null||mListItemInfo.size()<nCurNo)//无子项直接返回
            return;

        int nTabNum=mTabList.size();
        for(int i=0;i<nTabNum;i++)
        {
            tdxTextView theTextView=mTabList.get(i);
            if(i==mCurNo)
            {
                theTextView.setTextColor(mTitleTxtSelColor);
                //更多按钮切换背景
                View theShowView=(View) theTextView.getTag(R.id.tag_more);
                if(theShowView!=null)
                {
                    // With an image configured, backgrounds are drawables named mstrImage plus
                    // "_sel" or "_unsel"; otherwise the stored colors are used.
                    if(mbTitleBkgUseImage)
                        theShowView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage+"_sel"));
                    else
                        theShowView.setBackgroundColor(mBkgTitleSelColor);
                }else
                {
                    if(mbTitleBkgUseImage)
                        theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage+"_sel"));
                    else
                        theTextView.setBackgroundColor(mBkgTitleSelColor);
                }
            }else
            {
                theTextView.setTextColor(mTitleTxtUnSelColor);
                //更多按钮切换背景
                View theShowView=(View) theTextView.getTag(R.id.tag_more);
                if(theShowView!=null)
                {
                    if(mbTitleBkgUseImage)
                        theShowView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage+"_unsel"));
                    else
                        theShowView.setBackgroundColor(mBkgTitleUnSelColor);
                }else
                {
                    if(mbTitleBkgUseImage)
                        theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage+"_unsel"));
                    else
                        theTextView.setBackgroundColor(mBkgTitleUnSelColor);
                }
            }
        }

        // Pages are shown unless the target is the more cell itself. For example, with mShowNum 4,
        // index 4 with nLastNo -2 (picked from the popup) shows page 4, but index 4 from clicking
        // the more cell opens the popup.
        if(mShowNum==0||mShowNum!=nCurNo||(mShowNum==nCurNo&&nLastNo==-2))//不显示更多或不点击显示更多项
        {
            tdxItemInfo theChildItem=mListItemInfo.get(nCurNo);
            if(mTheFixTabListener!=null&&mContLayout!=null)
            {
                // Pages are created once per list index and cached. A null result is stored but
                // retried on the next selection, and it leaves the current content unchanged.
                View theView=mTabViewList.get(nCurNo);
                if(theView==null)
                {
                    Bundle thedata=new Bundle();
                    thedata.putBoolean(KEY_TOPFLOATSTAT,mbTopFloatStat);
                    theView=mTheFixTabListener.onCreateView(theChildItem,thedata);
                    mTabViewList.put(nCurNo,theView);
                }

                if(theView!=null)
                {
                    if(mCurChildView!=null)
                    {
                    }
                    mContLayout.removeAllViews();
                    LinearLayout.LayoutParams LP_ContCell=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    mContLayout.addView(theView,LP_ContCell);

                    mCurChildView=theView;

                    //保存当前的SUBFIXTABVIEW,切换的时候调用刷新
                    Object theSubFixtTabView=theView.getTag();
                    if(theSubFixtTabView!=null&&theSubFixtTabView instanceof tdxZdyFixTabView)
                    {
                        mSubFixTabView=(tdxZdyFixTabView) theSubFixtTabView;
                        mSubFixTabView.SetPreFixTabView(this);
                    }

                    mTheFixTabListener.onSubFixTabChanged(mPreFixTabView,bFromClick);
                }
            }
        }else//打开更多项
        {
            // The popup opens only with an anchor, which only clicks supply. It is created once,
            // and it is focusable with a background so a touch outside dismisses it.
            if(v!=null)
            {
                if(mPopupWindow==null)
                {
                    mPopupWindow=new PopupWindow(mContext);
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mBkgMoreBackColor));
                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss()
                        {
                            // On dismiss without a pick, the previous selection is restored. The
                            // nCurNo seen here is the one from the call that created the popup,
                            // which is mShowNum.
                            if(mbClickItemFlag)
                                mbClickItemFlag=false;
                            else//未选中弹窗中的项，恢复到上一个选中项
                            {
                                mCurNo=mLastNo;
                                UpdateSelNo(null,mCurNo,nCurNo,false);
                            }
                        }
                    });
                }

                //更新内容
                final View theLayout=CreateMoreView();
                mPopupWindow.setContentView(theLayout);
                mPopupWindow.showAsDropDown(v,0,0);
            }

        }
    }

    private View CreateMoreView()
    {
        LinearLayout theLayout=new LinearLayout(mContext);
        // The popup holds the items from index mShowNum onward, plus one settings cell when
        // editable. Its column count is that total rounded up to whole columns of MOREROWNUM.
        int nNum=mListItemInfo.size()-mShowNum;//更多弹窗中的项数

        if(mbCanEdit)//可编辑加1，相当于添加一个设置项来编辑
            nNum=nNum+1;

        int nColNum=(nNum+MOREROWNUM-1)/MOREROWNUM;//每列MOREROWNUM行，计算列数

        int nCellHeight=tdxAppFuncs.getInstance().GetValueByVRate(45);
        int nCellWidth=tdxAppFuncs.getInstance().GetValueByVRate(75);
        int nNo=0;//创建每个元素使用的序号
        for(int i=0;i<nColNum;i++)
        {
            LinearLayout theColLayout=new LinearLayout(mContext);
            theColLayout.setOrientation(LinearLayout.VERTICAL);
            for(int j=0;j<MOREROWNUM;j++)
            {
                // Columns are filled right to left, so the first overflow items sit in the
                // rightmost column. For example, mShowNum 4 with 10 items, editable: nNum 7 gives
                // 2 columns, the right one holding 4-7, and the left one 8, 9 and the settings
                // cell.
                nNo=mShowNum+(nColNum-1-i)*MOREROWNUM+j;//列按倒序排列
                // The first index past the list ends the column, so only the leftmost column can
                // be short, and the settings cell only appears exactly at index size.
                if(nNo>=mListItemInfo.size())//已经满了，加载编辑功能
                {
                    if(mbCanEdit&&nNo==mListItemInfo.size())
                    {
                        RelativeLayout theSetLayout=new RelativeLayout(mContext);
                        tdxTextView theTextView=new tdxTextView(mContext,0);
                        theTextView.setText("设置");
                        theTextView.setId(View.generateViewId());
                        theTextView.SetCommboxFlag(true);//设定可取宽度
                        theTextView.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(2),0,0,0);
                        theTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        theTextView.setBackgroundColor(mBkgMoreBackColor);
                        theTextView.setTextColor(mMoreTiteTxtColor);
                        theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
                        theSetLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view)
                            {
                                // Clicking settings dismisses the popup and registers this view as
                                // the callback object. It then runs the FIXTABEDIT item with this
                                // tab bar's ID, creating the click handler on first use.
                                if(mPopupWindow!=null)
                                   mPopupWindow.dismiss();

                                if(mTdxZdyListViewClickProcess==null)
                                    mTdxZdyListViewClickProcess=new tdxZdyListViewClickProcess(mContext);
                                Bundle theData = new Bundle();
                                theData.putString("FixTabEditID",mtheBaseItemInfo.mstrID);
                                mtheBaseItemInfo.mCallBackObject=tdxZdyFixTabView.this;
                                tdxItemInfo theClickItem= tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("FIXTABEDIT");//编辑标签栏的事务
                                if(theClickItem!=null)
                                    mTdxZdyListViewClickProcess.onClickZdyListItem(theClickItem,theData);
                            }
                        });

                        ImageView theImageView=new ImageView(mContext);
                        theImageView.setId(View.generateViewId());
                        theImageView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_set"));

                        RelativeLayout.LayoutParams LP_MoreTitle=new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(45),RelativeLayout.LayoutParams.MATCH_PARENT);
                        RelativeLayout.LayoutParams LP_MoreImg=new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(18),RelativeLayout.LayoutParams.MATCH_PARENT);
                        LP_MoreTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                        LP_MoreImg.addRule(RelativeLayout.RIGHT_OF,theTextView.getId());

                        int nBottomMargin=tdxAppFuncs.getInstance().GetValueByVRate(5);
                        int nTopMargine=nBottomMargin;

                        LP_MoreImg.bottomMargin=nBottomMargin;
                        LP_MoreImg.topMargin=nTopMargine;

                        theSetLayout.addView(theTextView,LP_MoreTitle);
                        theSetLayout.addView(theImageView,LP_MoreImg);

                        LinearLayout.LayoutParams LP_Cell=new LinearLayout.LayoutParams(nCellWidth,nCellHeight);
                        theColLayout.addView(theSetLayout,LP_Cell);
                    }

                    break;
                }
                tdxItemInfo theChildItemInfo=mListItemInfo.get(nNo);
                tdxTextView theTextView=new tdxTextView(mContext,0);
                theTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                theTextView.setPadding(0,0,0,0);
                theTextView.setTag(nNo);
                theTextView.setText(theChildItemInfo.mstrTitle);
                theTextView.SetCommboxFlag(true);//设定可取宽度
                theTextView.setBackgroundColor(mBkgMoreBackColor);
                theTextView.setTextColor(mMoreTiteTxtColor);

                theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
                // Long titles shrink to fit the fixed cell: more than 8 characters uses size 25, 5
                // to 8 uses 27, and the rest use 30.
                if(theChildItemInfo.mstrTitle.length()>8)
                    theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25));
                else if(theChildItemInfo.mstrTitle.length()>4)
                    theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));

                theTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        final int nNo=(Integer) view.getTag();//当前要点击的页
                        final tdxItemInfo theChildItemInfo=mListItemInfo.get(nNo);
                        // The flag must be set before dismiss so the dismiss listener keeps this
                        // pick. mCurNo becomes the more cell's index so that cell is highlighted.
                        mbClickItemFlag=true;
                        int nLastNo=mCurNo;
                        mCurNo=mShowNum;
                        if(mPopupWindow!=null)
                            mPopupWindow.dismiss();

                        // The -2 marker routes UpdateSelNo to show page nNo instead of reopening
                        // the popup, and the more cell then takes the picked title.
                        UpdateSelNo(view,nNo,-2,true);
                        //标题更改为点击的项
                        tdxTextView theTextView=mTabList.get(mShowNum);
                        theTextView.setText(theChildItemInfo.mstrTitle);
                    }
                });
                LinearLayout.LayoutParams LP_Cell=new LinearLayout.LayoutParams(nCellWidth,nCellHeight);
                LP_Cell.leftMargin=tdxAppFuncs.getInstance().GetValueByVRate(3);
                theColLayout.addView(theTextView,LP_Cell);
            }

            LinearLayout.LayoutParams LP_ColLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            theLayout.addView(theColLayout,LP_ColLayout);

        }

        //创建完成，设定窗口尺寸
        if(mPopupWindow!=null)
        {
            // Height is always MOREROWNUM cells even when every column is shorter; width is one
            // cell per column.
            mPopupWindow.setHeight(nCellHeight*MOREROWNUM);
            mPopupWindow.setWidth(nCellWidth*nColNum);
        }

        return theLayout;
    }

    //初始化时赋值，主题色变化时可再调用一次
    public void ResetColorSet()
    {
        if(mtheBaseItemInfo!=null)
        {
            mBkgBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain, "BackColor");
            mBkgTitleSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain, "BtnbackColor_Sel");
            mBkgTitleUnSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain, "BtnbackColor");
            mTitleTxtSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain, "BtnTxtColor_Sel");
            mTitleTxtUnSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain, "BtnTxtColor");

            mBkgMoreBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain+"More", "BackColor");
            mMoreTiteTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain+"More", "BtnTxtColor_Sel");

            if(mtheBaseItemInfo.mstrImage!=null&&!mtheBaseItemInfo.mstrImage.isEmpty())
                mbTitleBkgUseImage=true;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void AdjustTopZone(int ScollY,LinearLayout TopFloatLayout,boolean bForce)
    {
        int nTop=mLayout.getTop();
        int bottom=mLayout.getBottom();
        int nMoreLayoutTop=mContLayout.getTop();
        if(ScollY>=nTop&&(!mbTopFloatStat||bForce))
        {
            TopFloatLayout.removeAllViews();
            AddToTopFloatViwe(TopFloatLayout);
        }else if((mbTopFloatStat||bForce)&&(ScollY>=bottom||ScollY<nTop))//移出可视区域
        {
            TopFloatLayout.removeAllViews();
            ResetToNomal();
        }
    }

    /**
     * 把标题栏添加到悬浮窗
     * */
    public void AddToTopFloatViwe(LinearLayout TopFloatLayout)
    {
        mbTopFloatStat=true;
        mTheTopLayout.removeAllViews();
        TopFloatLayout.addView(mTheLayoutTitle);

        if(mSubFixTabView!=null)
            mSubFixTabView.AddToTopFloatViwe(TopFloatLayout);
    }

    /**
     * The caller must already have removed the title row from the floating layout, as
     * AdjustTopZone does by clearing it, or adding it back here fails. Nested tab views are reset
     * as well.
     */
    public void ResetToNomal()
    {
        mbTopFloatStat=false;
        mTheTopLayout.removeAllViews();
        mTheTopLayout.addView(mTheLayoutTitle);

        if(mSubFixTabView!=null)
            mSubFixTabView.ResetToNomal();
    }

    public void SetFixTabListener(tdxFixTabListener listener)
    {
        mTheFixTabListener=listener;
    }

    /**
     * onCreateView receives the floating state in its bundle, and its result is cached per index.
     * onSubFixTabChanged receives this view or its parent, and whether a click caused the change.
     */
    public interface tdxFixTabListener
    {
        //bFromClick 是否从点击触发
        void onSubFixTabChanged(tdxZdyFixTabView theFixTabView,boolean bFromClick);//标签页切换时回调
        View onCreateView(tdxItemInfo theItemInfo,Bundle theData);
    }
}
