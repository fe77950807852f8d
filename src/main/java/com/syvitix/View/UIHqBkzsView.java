/*
 * Shows a board-index screen as a vertical stack: a fixed-height toolbar above a mobileBkzs
 * control, or the control alone when the view is opened from a web menu. setBundleData chooses the
 * mode and stores the domain, name, target, column type and sort settings, so it must run before
 * InitView for them to take effect. In web-menu mode InitView packs those values into a tdxParam
 * and passes it to the control through OnCtrlNotify. The cache page ID combines the menu item ID
 * with domain, sort column and sort type, and a market refresh resets the control's position
 * before refreshing it.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.hqControl.mobileBkzs;
import com.syvitix.javaControl.BkzsAdapter;
import com.syvitix.toolbar.UIBkzsBar;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqBkzsView extends UIViewBase {
	private static final int UIHQZXGVIEW_BKZS = 1;
	private static final int UIHQPM_SETWEBMENUTYPE = 3;
	private mobileBkzs mHqBkzs;
	private boolean mBFromWebMenu = false;
	private String mStrName = "";
	private int mDomain = 0;
	private int mTarget = 0;
	private String mStrColType = "";
	private String szSortType = "";//排序类型
	private int mSortColId = 0;//排序列与指标关联ID
	public UIHqBkzsView(Context context) {
		super(context);
		// Default title; setBundleData replaces it with the bundle's name when the view comes from
		// a web menu.
		mPhoneTobBarTxt = BkzsAdapter.pBkzs[0];
		mNativeClass = "CUIHqBkzsView";
		mPhoneTopbarType = 4;
		if(tdxFrameCfgV3.getInstance() != null){
			// Item info is looked up only when the frame config exists; while it stays null,
			// GetCachePageID falls back to the base ID.
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
		}
		mbUseZdyTitle = true;
	}

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;

        LinearLayout layout = new LinearLayout(context);
    	layout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layout);

        LinearLayout.LayoutParams LP_bkzs = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (52* tdxAppFuncs.getInstance().GetHRate()));
        UIBkzsBar BkzsBar = new UIBkzsBar(context, ahandler);
    	
        mHqBkzs = new mobileBkzs(context);
        mHqBkzs.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);

        LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // mBFromWebMenu is set only by setBundleData, so this branch reflects bundle data already
        // delivered.
        if(!mBFromWebMenu) {
            layout.addView(BkzsBar.InitView(ahandler, context), LP_bkzs);
            layout.addView(mHqBkzs.GetAddView(), LP_FF);
        }
        else{
            mPhoneTopbarType = 3;
            layout.addView(mHqBkzs.GetAddView(), LP_FF);
            tdxParam param = new tdxParam();
            // Slots 0 to 5 carry domain, name, target, column type, sort type and sort column ID;
            // with domain 10001, slot 0 holds "10001".
            param.setTdxParam(0, 0, "" + mDomain);
            param.setTdxParam(1, 3, mStrName);
            param.setTdxParam(2, 0, "" + mTarget);
            param.setTdxParam(3, 3, mStrColType);
            // getString returns null when "sorttype" is absent, and "-1" is sent in that case.
            if(szSortType == null) {
                param.setTdxParam(4, 0, "-1");
            }
            else{
                param.setTdxParam(4, 0, szSortType);
            }
            param.setTdxParam(5, 0, "" + mSortColId);
            mHqBkzs.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE, param);
        }
    	return layout;
    }

    @Override
    public String GetCachePageID(){
        if(mTdxBaseItemInfo!= null){
            return mTdxBaseItemInfo.mstrID + "_" + mDomain + "_" + mSortColId + "_" + szSortType;
        }
        return super.GetCachePageID();
    }

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null)
		{
			mDomain = data.getInt("domain");
			mStrName = data.getString("name");
			mTarget = data.getInt("target");
			mStrColType = data.getString("coltype");
            szSortType = data.getString("sorttype");
            mSortColId = data.getInt("sortcolid");
			// Domains above 9999 switch to web-menu mode: the toolbar is dropped and the name
			// becomes the title.
			if(mDomain > 9999)
			{
				mBFromWebMenu = true;
				mPhoneTobBarTxt = mStrName;
			}
		}

	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// Position is reset before the refresh so the reloaded data starts from the top.
		mHqBkzs.ResetHqPos();
		mHqBkzs.RefreshCtrl();
	}
    
}
