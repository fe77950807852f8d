/*
 * Top bar that fills a horizontal LinearLayout with a HorizontialListView driven by a BkzsAdapter
 * and reacts to TDXMSG_DIALOGNDK_SELROW notifications. The message must carry exactly two
 * parameters, the first of type 0, and its second value must be the dialog id 6144. In that case
 * the adapter's show index becomes the selected row plus one and the list is given the adapter
 * again. InitView must run before onNotify can change the list, because it creates both the
 * adapter and the list view.
 */
package com.syvitix.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.BkzsAdapter;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.AndroidCore.HandleMessage;

public class UIBkzsBar extends UITopBar {
	private static final int BTN_SZ = 2;
	protected LinearLayout mLayout = null;
	private BkzsAdapter mBkzsAdapter = null;
	private HorizontialListView mListview = null;
	private Dialog mDialog = null;

	public UIBkzsBar(Context context, Handler aHandler) {
		super(context, aHandler);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mHandler = ahandler;
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"bkg_defualt"));
		SetShowView(mLayout);
		mBkzsAdapter = new BkzsAdapter(context);
		int Width = (int) (tdxAppFuncs.getInstance().GetHRate() * 80);
		int nWidth = 0;
		// nWidth is 0, so the list takes the whole screen width and the market button gets zero
		// width.
		LinearLayout.LayoutParams LP_scList = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth() - nWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mListview = new HorizontialListView(context, (ahandler));
		mListview.setAdapter(mBkzsAdapter);
		mLayout.addView(mListview, LP_scList);

		LinearLayout.LayoutParams LP_Sz = new LinearLayout.LayoutParams(nWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Sz.setMargins(0, 1, 0, 1);
		tdxButton mImageSz = new tdxButton(context);
		mImageSz.setId(BTN_SZ);
		mImageSz.setText(tdxAppFuncs.getInstance().ConvertJT2FT("市场"));
		mImageSz.getBackground().setAlpha(0);
		mImageSz.SetResName("btn_xz", "textbutton_p");
        mImageSz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nYPos = tdxAppFuncs.getInstance().GetTopBarHeight() * 2;
                int nXPos = tdxAppFuncs.getInstance().GetWidth() / 11;

                // 分别为： 左边距，上边距(距离屏幕)，宽，高
                int nDialogWidth = tdxAppFuncs.getInstance().GetWidth() - nXPos * 2;
                int nDialogHeight = tdxAppFuncs.getInstance().GetHeight() - nYPos - tdxAppFuncs.getInstance().GetBottomBarHeight()*2;
            }
        });
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_DIALOGNDK_SELROW:
			// Malformed parameters end handling here with 0, and the message is not passed on to
			// super.onNotify.
			if (param.getParamNum() != 2
					|| param.getParamTypeByNo(0) != 0)
				return 0;
			// Both values arrive as strings; Integer.parseInt throws NumberFormatException if
			// either one is not a decimal integer.
			int nSelRow = Integer.parseInt(param.getParamByNo(0));
			int nDialogId = Integer.parseInt(param.getParamByNo(1));
			if (6144 == nDialogId) {
				if (mBkzsAdapter != null) {
					// The row index is shifted by one, so selecting row 0 sets show index 1.
					mBkzsAdapter.SetShowIndex(nSelRow+1);
				}
				if (mListview != null) {
					mListview.setAdapter(mBkzsAdapter);

				}
				if (mDialog!=null)
				{
					mDialog.cancel();
				}
			}
			break;

		default:
			break;
		}
		// Every other message id, and a handled 6144 selection, still goes on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

}
