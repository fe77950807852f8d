/*
 * Fills layout space with a childless LinearLayout. Its background is the BackColor of a color
 * region, GGSpaceView unless the item supplies its own color domain.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class UISpaceViewV3 extends UIViewBase
{
    /**
     * InitView reads this once, so setBundleData must run before InitView; a region set later does
     * not recolor an existing layout.
     */
    private String mszColorRegion = "GGSpaceView";

    public UISpaceViewV3(Context context)
	{
        super(context);
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        super.InitView(handler, context);
        // The layout gets no children and exists only to show the background color.
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mszColorRegion, "BackColor") );
        SetShowView(layout);
        return layout;
    }

    @Override
    public void tdxActivity()
    {
        super.tdxActivity();
    }

    @Override
    public void InitState()
    {
        super.InitState();
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);

        if (mTdxBaseItemInfo != null)
        {
            // An empty color domain keeps the region that was already set.
            if (!TextUtils.isEmpty(mTdxBaseItemInfo.mColorDomain))
            {
                mszColorRegion = mTdxBaseItemInfo.mColorDomain;
            }
            String szRelatedCtrl = mTdxBaseItemInfo.getRunParamValue("RelatedCtrl");
            if (!TextUtils.isEmpty(szRelatedCtrl))
            {
            }
        }
    }

}
