/*
 * Wraps a ViewPager whose pages come from the child list of a tdxItemInfo. SetItemInfo stores the
 * item and caches the child count, which the inner adapter reports as its page count. For each
 * page the adapter builds a RelativeLayout. The layout holds an image strip at the bottom centre.
 * Above it sits either an empty LinearLayout or a view returned by the create-view listener. The
 * listener only affects pages instantiated after it is set. The returned view is kept as a tag so
 * destroyItem can call ExitView on it when the page is removed.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxframework.R;

public class tdxZdyViewPager {
    protected Context mContext;
    private ViewPager mViewPager;
    private tdxZdyViewPagerAdpter mPagerAdpter;
    protected tdxItemInfo mItemInfo;
    /**
     * Cached size of mItemInfo.mChildList; it stays 0 until SetItemInfo receives an item, so the
     * pager shows no pages until then.
     */
    private int mChildNum = 0;
    private tdxZdyViewPagerCreateViewListener mCreateViewListener = null;

    public tdxZdyViewPager(Context context){
        mContext = context;
        mViewPager = new ViewPager(mContext);
        mPagerAdpter = new tdxZdyViewPagerAdpter();
        mViewPager.setAdapter(mPagerAdpter);
        mViewPager.setBackgroundColor(0xFFFFFF00);

    }

    public View getShowView(){
        return mViewPager;
    }

    /**
     * A null argument is ignored and keeps the previous item and count; otherwise the count is
     * refreshed and the adapter is told to rebuild its pages.
     */
    public void SetItemInfo(tdxItemInfo theItemInfo){
        if(theItemInfo != null){
            mItemInfo = theItemInfo;
            if(mItemInfo.mChildList != null){
                mChildNum = mItemInfo.mChildList.size();
            }else{
                mChildNum = 0;
            }
            mPagerAdpter.notifyDataSetChanged();
        }
    }

    public void setCreateViewListener(tdxZdyViewPagerCreateViewListener l){
        mCreateViewListener = l;
    }

    /**
     * Called once per page with that page's child item as the first argument; the adapter always
     * passes null for subItemInfo and savedInstanceState.
     */
    public interface tdxZdyViewPagerCreateViewListener{
        /**
         * @param parentItemInfo   父项数据
         * @param subItemInfo      子项数据
         * @param savedInstanceState 数据
         */
        View onCreateViewListener(tdxItemInfo parentItemInfo, tdxItemInfo subItemInfo, Bundle savedInstanceState);
    }

    protected class tdxZdyViewPagerAdpter extends PagerAdapter{

        @Override
        public int getCount() {
            return mChildNum;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own RelativeLayout, because instantiateItem returns the
            // same view it adds to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            tdxItemInfo theIteminfo = mItemInfo.mChildList.get(position);
            String szTsPicName = theIteminfo.getRunParamValue("tsimg");
            RelativeLayout theLayout = new RelativeLayout(mContext);
            LinearLayout.LayoutParams lp_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            container.addView(theLayout,lp_layout);

            RelativeLayout.LayoutParams LP_cont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Defaults apply when the parent item has no size domain. All four values, whether
            // defaults or looked up, go through GetValueByVRate before use as pixel sizes, so the
            // default image is 100 by 20 before scaling.
            float nwidth = 100f;
            float nHeight = 20f;
            float nSpace = 0f;
            float nSpace1 = 0f;
            if(!TextUtils.isEmpty(mItemInfo.mSizeDomain)) {
                nwidth = tdxSizeSetV2.getInstance().GetTdxEdge(mItemInfo.mSizeDomain,"IconX");//icon宽
                nHeight = tdxSizeSetV2.getInstance().GetTdxEdge(mItemInfo.mSizeDomain,"IconY");//icon高
                nSpace = tdxSizeSetV2.getInstance().GetTdxEdge(mItemInfo.mSizeDomain,"Space");//内容距离上方边距
                nSpace1 = tdxSizeSetV2.getInstance().GetTdxEdge(mItemInfo.mSizeDomain,"Space1");//图标距离底部边距
            }
            RelativeLayout.LayoutParams LP_tsImg = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(nwidth),
                    tdxAppFuncs.getInstance().GetValueByVRate(nHeight));
            LinearLayout theTsImg = new LinearLayout(mContext);
            // A generated id is needed so the content area's ABOVE rule can refer to this image.
            theTsImg.setId(View.generateViewId());
            theTsImg.setBackground(tdxAppFuncs.getInstance().GetResDrawable(szTsPicName));
            LP_cont.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            // Content spans from the top, after the Space margin, down to the top edge of the
            // image.
            LP_cont.addRule(RelativeLayout.ABOVE,theTsImg.getId());
            LP_tsImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LP_tsImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            LP_tsImg.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(nSpace1);
            LP_cont.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(nSpace);
            theLayout.addView(theTsImg,LP_tsImg);
            if(TextUtils.isEmpty(szTsPicName)){
                theTsImg.setVisibility(View.GONE);
            }

            if(mCreateViewListener == null){
                LinearLayout theContLayout = new LinearLayout(mContext);
                theLayout.addView(theContLayout,LP_cont);
            }else {
                View theView = mCreateViewListener.onCreateViewListener(theIteminfo,null,null);
                theLayout.addView(theView,LP_cont);
                // Stored under tdxPlaceHold so destroyItem can find this view later; the
                // empty-layout branch sets no tag.
                theLayout.setTag(R.id.tdxPlaceHold,theView);
            }
            return theLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is detached first, then ExitView is called only when the tagged view is a
            // UIViewBase; pages without a tag, or with another view type, are just removed.
            container.removeView((View)object);
            //释放页面中创建的视图对象
            Object theTagObject = ((View)object).getTag(R.id.tdxPlaceHold);
            if(theTagObject != null &&  theTagObject instanceof UIViewBase ){
                ((UIViewBase) theTagObject).ExitView();
            }
        }
    }


}
