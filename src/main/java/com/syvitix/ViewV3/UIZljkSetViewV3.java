/*
 * Screen titled 主力监控设置 whose only content is a UIZljkEditViewV3, which is built in InitView and
 * shut down in ExitView.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * 功能: 主力监控设置界面View
 * 
 */
public class UIZljkSetViewV3 extends UIViewBase
{
    private UIZljkEditViewV3 mZljkEditView;
    
    public UIZljkSetViewV3(Context context)
    {
        super(context);
        mbUseZdyTitle = true;
        mPhoneTobBarTxt = "主力监控设置";
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        mZljkEditView = new UIZljkEditViewV3(context);
        // The edit view gets the app-wide handler and this view's context, not the parameters
        // passed to this method.
        View view = mZljkEditView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
        
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view);
        
        SetShowView(layout);
    
        return layout;
    }

    @Override
    public void ExitView()
    {
        // InitView must run first, because mZljkEditView is only assigned there.
        super.ExitView();
        mZljkEditView.ExitView();
    }

}
