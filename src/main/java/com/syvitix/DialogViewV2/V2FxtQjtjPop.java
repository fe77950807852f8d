/*
 * Builds a panel around a V3HqggFxtQjtjCtrl: the control fills the area above a thin divider strip
 * pinned to the bottom. The control is created in the constructor, so SetData and SetHpMode can be
 * forwarded to it whether or not InitView has run. Each InitView call builds a new layout and adds
 * that same control to it.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV3.V3HqggFxtQjtjCtrl;

import org.json.JSONObject;

public class V2FxtQjtjPop
{
	private Context mContext;
	private RelativeLayout mLayout;
	private V3HqggFxtQjtjCtrl mQjtjCtrl;
	private int mBackColor;

	public V2FxtQjtjPop(Context context)
	{
		mContext = context;
		mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");
		mQjtjCtrl = new V3HqggFxtQjtjCtrl(mContext);
	}

	public void SetData(JSONObject jsObj)
	{
		if(mQjtjCtrl != null)
		{
			mQjtjCtrl.SetData(jsObj);
		}
	}

	public void SetHpMode()
	{
		if(mQjtjCtrl != null)
		{
			mQjtjCtrl.SetHpMode();
		}
	}
	
	public View InitView(Context context)
	{
		// The empty listener makes the root clickable, so taps stop here.
		mLayout = new RelativeLayout(context);
		// 拦截点击，避免穿透到下层视图
		mLayout.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				
			}
		});
		
		RelativeLayout topView = new RelativeLayout(context);
		// The ids 1 and 2 exist so the ABOVE rule can name the bottom strip.
		topView.setId(1);
		topView.setBackgroundColor(mBackColor);
		RelativeLayout bottomView = new RelativeLayout(context);
		bottomView.setId(2);
		bottomView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_qjtj_fgx"));
		
		topView.addView(mQjtjCtrl);
		
		RelativeLayout.LayoutParams lp_t =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The strip height is GetValueByVRate(5.5f) and its width matches the parent.
		RelativeLayout.LayoutParams lp_b =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(5.5f));
		
		topView.setLayoutParams(lp_t);
		bottomView.setLayoutParams(lp_b);
		
		lp_b.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		// With ALIGN_PARENT_BOTTOM on the strip and ABOVE on the top view, the control fills all
		// height left above the strip.
		lp_t.addRule(RelativeLayout.ABOVE,bottomView.getId());
		
		mLayout.addView(topView);
		mLayout.addView(bottomView);
		
		return mLayout;
	}
}
