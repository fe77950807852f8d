/*
 * Builds a settings list of main-force monitoring alert types, where each row shows the type's
 * label, an on/off switch and a drag handle. The constructor reads the saved on/off state of each
 * type from tdxProcessHq into mTypeInfoList, leaving out types 0 to 5 when no Level-2 login is
 * reported. InitView then shows that list in a DragSortListView. Its adapter draws rows from a
 * DragCursor whose row count equals the list size and uses each row's cursor position as the index
 * into mTypeInfoList. Tapping a switch updates the entry and writes the new state back to
 * tdxProcessHq straight away.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.util.ArrayList;

/**
 * 功能: 主力监控设置界面View
 * 
 */
public class UIZljkEditViewV3 extends UIViewBase
{
    //列表项Height
    private int mItemHeight;
    
    /**
     * Created in InitView; it is null until that runs.
     */
    private DragSortCursorAdapter mAdapter;
    //项ID
    private final int ID_DRAGHANDLE = 16;
    
    /**
     * Visible alert types in display order. The DragCursor copies this list's size in InitView, so
     * cursor positions and list indexes stay aligned only while the list keeps that size.
     */
    private ArrayList<ZlWarnType> mTypeInfoList = new ArrayList<ZlWarnType>();
    
    //风格颜色
    private int mFieldColor;
    /**
     * Read once by LoadXtColorSet in the constructor, so rows built later use the colours that
     * were current at construction.
     */
    private int mItemBackColor;
    private int mDivideColor;
    
    //是否登录L2
    private int mLevel2Login;
    
    // 主力监控文字
    public static String[] g_DeepWarnMoreTypeStr={
            "拖拉机买(L2)",
            "拖拉机卖(L2)", 
            "挂大买量(L2)", 
            "撤大买量(L2)", 
            "挂大卖量(L2)", 
            "撤大卖量(L2)",
            "主力买入", 
            "主力卖出", 
            "加速拉升", 
            "加速下跌",
            "低位反弹", 
            "高位回落", 
            "撑杆跳高", 
            "平台跳水", 
            "单笔冲涨", 
            "单笔冲跌", 
            "区间放量(涨)", 
            "区间放量(跌)", 
            "区间放量(平)",
            "大单托盘", 
            "大单压盘", 
            "大单锁盘", 
            "竞价试买", 
            "竞价试卖",
            "竞价/尾盘对倒", 
            "竞价/尾盘拉升", 
            "竞价/尾盘打压",
            "接近涨停", 
            "封涨停板", 
            "封涨大减", 
            "打开涨停", 
            "接近跌停", 
            "封跌停板", 
            "封跌大减", 
            "打开跌停",
            "盘中强势", 
            "盘中弱势", 
            "特大多开(期货)", 
            "特大多平(期货)", 
            "特大空开(期货)", 
            "特大空平(期货)"};

    //编辑类型最大值
    public static final int MAX_WARN_MORE_TYPE = 41;
    
    //主力监控设置列表
    //L2类型预警:
    public static final int WARN_MORE_BUYLINE   = 0;//拖拉机买
    /**
     * Each constant equals the index of its label in g_DeepWarnMoreTypeStr, and that index is the
     * type id passed to GetZljkSetState and WriteZljkSetState.
     */
    public static final int WARN_MORE_SELLLINE  = 1;//拖拉机卖
    public static final int WARN_MORE_ORDER_1   = 2;//挂大买量
    public static final int WARN_MORE_ORDER_2   = 3;//撤大买量
    public static final int WARN_MORE_ORDER_3   = 4;//挂大卖量
    public static final int WARN_MORE_ORDER_4   = 5;//撤大卖量
    public static final int WARN_MORE_BUYBIG    = 6;//主力买入
    public static final int WARN_MORE_SELLBIG   = 7;//主力卖出
    
    //非L2类型预警:
    public static final int WARN_MORE_QUICKRISE = 8;//加速拉升
    public static final int WARN_MORE_QUICKFALL = 9;//加速下跌
    public static final int WARN_MORE_REBOUND	= 10;//低位反弹
    public static final int WARN_MORE_QUICKDIVE = 11;//高位回落
    public static final int WARN_MORE_PRICEUPSHOCK	= 12;//撑杆跳高
    public static final int WARN_MORE_PRICEDNSHOCK	= 13;//平台跳水
    public static final int WARN_MORE_TICKSHOCK1    = 14;//单笔冲涨
    public static final int WARN_MORE_TICKSHOCK2	= 15;//单笔冲跌
    public static final int WARN_MORE_VOLUMESHOCK1	= 16;//区间放量（涨）
    public static final int WARN_MORE_VOLUMESHOCK2	= 17;//区间放量（跌）
    public static final int WARN_MORE_VOLUMESHOCK3	= 18;//区间放量（平）
    public static final int WARN_MORE_HOLDUP        = 19;//大单托盘
    public static final int WARN_MORE_HOLDDOWN      = 20;//大单压盘
    public static final int WARN_MORE_HOLDBOTH      = 21;//大单锁盘	
    public static final int WARN_MORE_VATRYUP       = 22;//竞价试买
    public static final int WARN_MORE_VATRYDOWN     = 23;//竞价试卖
    public static final int WARN_MORE_VADONE1       = 24;//竞价/尾盘对倒
    public static final int WARN_MORE_VADONE2       = 25;//竞价/尾盘拉升
    public static final int WARN_MORE_VADONE3       = 26;//竞价/尾盘打压
    public static final int WARN_MORE_UPLIMIT1      = 27;//接近涨停
    public static final int WARN_MORE_UPLIMIT2      = 28;//封涨停板
    public static final int WARN_MORE_UPLIMIT3      = 29;//封涨大减
    public static final int WARN_MORE_UPLIMIT4      = 30;//打开涨停
    public static final int WARN_MORE_DOWNLIMIT1	= 31;//接近跌停
    public static final int WARN_MORE_DOWNLIMIT2	= 32;//封跌停板
    public static final int WARN_MORE_DOWNLIMIT3	= 33;//封跌大减
    public static final int WARN_MORE_DOWNLIMIT4	= 34;//打开跌停
    public static final int WARN_MORE_COMPARE_1		= 35;//盘中强势
    public static final int WARN_MORE_COMPARE_2		= 36;//盘中弱势
    public static final int WARN_MORE_LARGE_DK		= 37;//特大多开(期货)
    public static final int WARN_MORE_LARGE_DP		= 38;//特大多平(期货)
    public static final int WARN_MORE_LARGE_KK		= 39;//特大空开(期货)
    public static final int WARN_MORE_LARGE_KP		= 40;//特大空平(期货)

    /**
     * Order matters here: mLevel2Login must be read before LoadTypeInfo, because IsHideWarnType
     * checks it while the list is built.
     */
    UIZljkEditViewV3(Context context)
    {
        super(context);
        // Row height is the base value 52 scaled by the app's vertical rate; the switch and drag
        // icon heights are derived from it.
        mItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(52);
        mLevel2Login = tdxAppFuncs.getInstance().IsLevel2Login();
        
        LoadTypeInfo();
        LoadXtColorSet();
    }
    
    private void LoadXtColorSet()
    {
        // Colours are looked up by key in the list grid colour set: text, background and divider.
        mFieldColor = tdxColorSetV2.getInstance().GetLBZDGridColor("TxtColor");
        mItemBackColor = tdxColorSetV2.getInstance().GetLBZDGridColor("BackColor");
        mDivideColor = tdxColorSetV2.getInstance().GetLBZDGridColor("DivideColor");
    }
    
    //加载预警类型及开关
    private void LoadTypeInfo()
    {
        // Clearing first lets a repeat call rebuild the list instead of appending duplicates.
        mTypeInfoList.clear();
        
        //非4级用户,隐藏L2类型预警
        int nCount = g_DeepWarnMoreTypeStr.length;
        // The loop runs over the label array, so ids go from 0 to 40. For example, without a
        // Level-2 login, 41 labels minus ids 0 to 5 leaves 35 rows.
        for(int i = 0; i < nCount; ++i)
        {
            ZlWarnType zlWType = new ZlWarnType();
            zlWType.mWarnType = i;
            zlWType.mDes = g_DeepWarnMoreTypeStr[i];
            // The saved state is read for every id, including ids that the check below then skips.
            zlWType.mbOpen = tdxProcessHq.getInstance().GetZljkSetState(i);
            
            if(IsHideWarnType(i)) 
            {
                continue;
            }
            
            mTypeInfoList.add(zlWType);
        }
    }
    
    //是否隐藏预警类型
    private boolean IsHideWarnType(int warnType)
    {
        //非4级用户,隐藏L2类型预警
        if(mLevel2Login == 0 && warnType <= 5) 
        {
            // Only ids 0 through 5 are hidden, and only when IsLevel2Login returned 0; any other
            // value shows all 41 types.
            return true;
        }
        
        return false;
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        // Registered as this view's shown view before the list is added to it.
        SetShowView(layout);
        
        DragSortListView dsListView = new DragSortListView(context, null);
        dsListView.setVerticalScrollBarEnabled(false);
        dsListView.setDragEnabled(true);
        dsListView.setFloatAlpha(0.7f);
        // A one-pixel line in the grid divider colour separates rows.
        dsListView.setDivider(new ColorDrawable(mDivideColor));
        dsListView.setDividerHeight(1);

        // The cursor supplies only the row count. Column "no" is mapped to the view with id
        // ID_DRAGHANDLE, which is the drag handle ImageView built in getItemView. Layout 0 is
        // passed because newView builds rows in code instead of inflating them.
        mAdapter = new DragSortAdapter(mContext, 0, new DragCursor(mTypeInfoList.size()),
               new String[] {"no"}, new int[] {ID_DRAGHANDLE}, 0);
        dsListView.setAdapter(mAdapter);
        dsListView.setBackgroundColor(mItemBackColor);
        
        // Drags start from the child whose id is ID_DRAGHANDLE, so this id must match the one set
        // on the ImageView in getItemView. The controller serves as both the float view manager
        // and the touch listener.
        DragSortController controller = new DragSortController(dsListView, ID_DRAGHANDLE, 0, 1);
        controller.setSortEnabled(true);
        dsListView.setFloatViewManager(controller);
        dsListView.setOnTouchListener(controller);
        
        LinearLayout.LayoutParams lp_dsl = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(dsListView, lp_dsl);
        
        return layout;
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
    }


    @Override
    public void ExitView()
    {
        super.ExitView();
    }

    /**
     * 功能: 主力监控开关
     * 
     */
    private class ZlWarnType
    {
        /**
         * mWarnType is the id used when saving, mDes is the row label, and mbOpen mirrors the
         * switch state.
         */
        public int mWarnType = 0;
        public boolean mbOpen = false;
        public String mDes = "";
    }
    
    /**
     * 功能: 列表
     * 
     */
    private class DragSortAdapter extends SimpleDragSortCursorAdapter
    {

        DragSortAdapter(Context context, int layout, Cursor c, String[] from,
                int[] to, int flags)
        {
            super(context, layout, c, from, to, flags);
        }
        
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent)
        {
            // Rows are built in code and carry their ViewHolder as a tag, which bindView reads
            // back.
            return getItemView();
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor)
        {
            super.bindView(view, context, cursor);
            
            ViewHolder holder = (ViewHolder) view.getTag();
            
            // The cursor position indexes mTypeInfoList. For example, with ids 0 to 5 hidden,
            // position 0 binds id 6, 主力买入.
            int nPosition = cursor.getPosition();
            final ZlWarnType zlWType = mTypeInfoList.get(nPosition);
            holder.textView.setText(zlWType.mDes);
            // The checked state is set before the new listener is attached, so restoring it on
            // bind saves nothing.
            holder.checkBox.setChecked(zlWType.mbOpen);
            // A new listener is set on every bind because recycled rows get rebound to other
            // types. It captures this row's ZlWarnType so that a tap updates the right entry.
            holder.checkBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CheckBox chBox = (CheckBox)v;
                    
                    // A CheckBox toggles before its click listener runs, so isChecked already
                    // holds the new state, which is copied to the entry and then saved.
                    zlWType.mbOpen = chBox.isChecked();
                    
                    //保存至系统设置中
                    tdxProcessHq.getInstance().WriteZljkSetState(zlWType.mWarnType, zlWType.mbOpen);
                }
            });
        }
        
        private View getItemView()
        {
            //layout
            ViewGroup.LayoutParams lp_layout = 
                    new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setBackgroundColor(mItemBackColor);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(lp_layout);
            
            //指标名
            LinearLayout.LayoutParams lp_txtLayout = 
                    new LinearLayout.LayoutParams(0, mItemHeight);
            // Weights of 1.8, 1 and 0.1 split the row width out of a total of 2.9: about 62% goes
            // to the name, 34% to the switch and 3% to the drag handle.
            lp_txtLayout.weight = 1.8f;
            
            //指标名layout
            RelativeLayout txtLayout = new RelativeLayout(mContext);
            
            //指标名
            RelativeLayout.LayoutParams lp_name = 
                    new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 2, 
                            LinearLayout.LayoutParams.MATCH_PARENT);
            lp_name.addRule(RelativeLayout.CENTER_VERTICAL);
            lp_name.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(30); 
            
            tdxZdyTextView textView = new tdxZdyTextView(mContext);
            textView.SetCommboxFlag(true);
            textView.setTextAlign(257);
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
            textView.setTextColor(mFieldColor);
            txtLayout.addView(textView, lp_name);
            
            //是否开启
            LinearLayout.LayoutParams lp_chklayout = 
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_chklayout.weight = 1f;
            
            //开关背景
            StateListDrawable stateDrawable = new StateListDrawable();
            // A state list uses the first entry whose states all match. A checked box shows
            // switch_on, and an enabled unchecked box falls through to switch_off.
            stateDrawable.addState(new int[] {android.R.attr.state_checked}, 
                    tdxAppFuncs.getInstance().GetResDrawable("switch_on"));
            stateDrawable.addState(new int[] {android.R.attr.state_enabled}, 
                    tdxAppFuncs.getInstance().GetResDrawable("switch_off"));
            
            //开关layout
            RelativeLayout checkLayout = new RelativeLayout(mContext);
            
            //开关
            RelativeLayout.LayoutParams lp_check = 
                    new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(65), (int)(mItemHeight * 0.85f));
            lp_check.addRule(RelativeLayout.CENTER_IN_PARENT);
            
            CheckBox checkBox = new CheckBox(mContext);
            // A transparent button drawable removes the default check mark, so only the state
            // background is drawn.
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox.setBackgroundDrawable(stateDrawable);
            // Keeping the checkbox unfocusable leaves touches on the rest of the row to the list.
            checkBox.setFocusable(false);
            checkLayout.addView(checkBox, lp_check);
            
            //移动图片
            LinearLayout.LayoutParams lp_imglayout = 
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_imglayout.weight = 0.1f;
            
            //图片layout
            RelativeLayout imgLayout = new RelativeLayout(mContext);
            
            //图片
            RelativeLayout.LayoutParams lp_img = 
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(mItemHeight * 0.55f));
            lp_img.addRule(RelativeLayout.CENTER_IN_PARENT);
            
            ImageView imageView = new ImageView(mContext);
            // This id ties the image to both the adapter's "to" array and the DragSortController's
            // drag handle id.
            imageView.setId(ID_DRAGHANDLE);
            imageView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("drag"));
            imgLayout.addView(imageView, lp_img);
            
            //添加项内容
            layout.addView(txtLayout, lp_txtLayout);
            layout.addView(checkLayout, lp_chklayout);
            layout.addView(imgLayout, lp_imglayout);
            
            //设置项控件
            ViewHolder holder = new ViewHolder();
            holder.textView = textView;
            holder.checkBox = checkBox;
            // bindView finds the label and switch through this tag instead of searching the view
            // tree.
            layout.setTag(holder);
            
            return layout;
        }
    }
    
    /**
     * Holds the two child views that bindView updates on each row.
     */
    private static class ViewHolder
    {
        tdxZdyTextView textView;
        CheckBox checkBox;
    }
    
    /**
     * 功能: 游标数据
     * 
     */
    private static class DragCursor extends AbstractCursor
    {
        /**
         * Set once at construction; AbstractCursor uses getCount to bound cursor moves and
         * positions.
         */
        private int mCount;
        
        DragCursor(int count)
        {
            mCount = count;
        }

        @Override
        public int getCount()
        {
            return mCount;
        }

        @Override
        public String[] getColumnNames()
        {
            // CursorAdapter requires an "_id" column, and "no" is the column named in the
            // adapter's from array.
            return new String[] {"_id", "no"};
        }

        @Override
        public String getString(int column)
        {
            // Every getter returns null, zero or false for any column, so all row content comes
            // from mTypeInfoList and not from the cursor.
            return null;
        }

        @Override
        public short getShort(int column)
        {
            return 0;
        }

        @Override
        public int getInt(int column)
        {
            return 0;
        }

        @Override
        public long getLong(int column)
        {
            return 0;
        }

        @Override
        public float getFloat(int column)
        {
            return 0;
        }

        @Override
        public double getDouble(int column)
        {
            return 0;
        }

        @Override
        public boolean isNull(int column)
        {
            return false;
        }
    };
}
