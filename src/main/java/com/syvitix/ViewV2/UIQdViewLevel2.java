/*
 * Shows two linked views for one item: a UIQdpkView on top and a mobileQdmxV3 below, both given
 * the code, name and set code parsed from the bundle's "zqinfo" JSON. A click in the top view
 * passes its JSON string to the lower view through SetBaseInfo. TDXMSG_HQBASE_REFRESHVIEW messages
 * fill a tdxGgxxUtil with the name and the Now, Qrsd and Zaf values, and ResetUITopBar formats
 * these into the top bar text. setBundleData must run before InitView, because the fields are read
 * only when the child views are created.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.UIQdpkView;
import com.syvitix.hqControl.mobileQdmxV3;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIQdViewLevel2 extends UIViewBase {
	private String mszCode = "";
	private String mszName = "";
	private int mSetcode = 0;
	
	private UIQdpkView mQdpkView = null;
	private mobileQdmxV3 mQdmxView = null;
	private tdxGgxxUtil mTdxGgxx;
	public UIQdViewLevel2(Context context) {
		super(context);
		mPhoneTobBarTxt = "千档详情";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		mTdxGgxx = new tdxGgxxUtil();
		if(tdxFrameCfgV3.getInstance() != null) {
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
        SetShowView(layout);
        
        mQdpkView = new UIQdpkView(context);
        mQdpkView.InitControl(2, nNativeViewPtr, ahandler, context, this);
        mQdpkView.SetZqInfo(mSetcode,mszCode,mszName);
        mQdpkView.SetOnPkClickListener(new UIQdpkView.OnPkClickListener() {
			
			@Override
			public void OnClickPk(String jsPkInfo) {
				// mQdmxView is assigned only after this listener is registered, so a click
				// arriving before that would find it null.
				if(mQdmxView != null){
					mQdmxView.SetBaseInfo(jsPkInfo);
				}
			}
		});
        
        mQdmxView = new mobileQdmxV3(context);
        mQdmxView.InitControl(3, nNativeViewPtr, ahandler, context, this);
        mQdmxView.SetZqInfo(mSetcode,mszCode,mszName);
        
        // The top view takes 0.675 of GetHeight truncated to int, e.g. 2000 gives 1350. The lower
        // view uses MATCH_PARENT and gets the rest.
        RelativeLayout.LayoutParams lp_tk = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(0.675*tdxAppFuncs.getInstance().GetHeight()));
        RelativeLayout.LayoutParams lp_mx = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(mQdpkView.GetAddView(), lp_tk);
        layout.addView(mQdmxView.GetAddView(),lp_mx);
		return  layout;
	}
	
	public int ResetUITopBar()
	{
		// The bar text depends on mszZqmc, which SetTopBarGgxx assigns. The method returns 1 when
		// the text was set and 0 otherwise, which includes the case where there is no top bar.
		if(mTdxGgxx != null && GetUITopBar() != null && mTdxGgxx.mszZqmc != null)
		{
			String szTitle = String.format("%s\r\ngpxx:%s %s %s",mTdxGgxx.mszZqmc,mTdxGgxx.mszXj,mTdxGgxx.mszQrsd,mTdxGgxx.mszZaf);
			GetUITopBar().SetToolBarText(szTitle);
			return 1;
		}
		return 0;
	}
	
	private void SetTopBarGgxx(tdxParam param)
	{
		if(param == null) return;
		String szJsonParam = param.getParamByNo(1);
    	try {
    		JSONObject jsObj = new JSONObject(szJsonParam);
    		// The name comes from the bundle field, not from the message. Missing JSON keys give
    		// empty strings, and a parse failure is ignored, so all four fields keep their earlier
    		// values.
    		mTdxGgxx.mszZqmc = mszName;
    		mTdxGgxx.mszXj = jsObj.optString("Now", "");
    		mTdxGgxx.mszQrsd = jsObj.optString("Qrsd", "");
    		mTdxGgxx.mszZaf = jsObj.optString("Zaf", "");
		} catch (Exception e) {
			
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
	    case HandleMessage.TDXMSG_HQBASE_REFRESHVIEW:
	    	SetTopBarGgxx(param);
	        break;
	 }
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
        if (data == null || data.isEmpty())return;
        String szInfo = data.getString("zqinfo","");
     
        try {
            JSONObject jsInfo = new JSONObject(szInfo);
            mszCode = jsInfo.optString("ZQCODE","");
            mszName = jsInfo.optString("ZQNAME","");
            mSetcode = jsInfo.optInt("ZQSETCODE",0);
            // The title is the name and then the code in parentheses, e.g. "ABC (600000)".
            // Unparsable zqinfo is logged, and the fields keep their old values.
            mPhoneTobBarTxt = mszName+" ("+mszCode+")";
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
}
