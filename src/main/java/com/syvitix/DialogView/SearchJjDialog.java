/*
 * Builds a search dialog with a code input bar, a list in the middle and an optional button row,
 * and passes its events on to the owner view. The constructor sends code 4192 with "0" to the root
 * view before InitView runs. InitView lays out three bands in a RelativeLayout. It gives the
 * controls IDs equal to mViewType plus an offset, and onNotify uses that offset to pick out the
 * cancel button. Edit-text change messages are passed to the owner as 4192 messages that carry the
 * text. A row selection is passed to the owner and then closes the dialog.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.AndroidCore.HandleMessage;

public class SearchJjDialog extends UIDialogBase {
	/**
	 * IDs for the bands and the top-bar views; the RelativeLayout rules below refer to the band
	 * IDs, so each setId must run before its rule is added.
	 */
	private final static int DIALOG_TOP 	= 0x1001;// 顶部栏
	private final static int DIALOG_VIEW 	= 0x1002;// 内容窗口
	private final static int DIALOG_BOTTOM 	= 0x1003;// 底部窗口
	private final static int DIALOG_DM 		= 0x1004;// 搜索输入
	private final static int DIALOG_YY 		= 0x1005;// 语音输入
	private final static int DIALOG_ID 		= 0x1006;
	
	public  SearchJjDialog(Context context) {
		super(context);
		
		tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(4192,"0");
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		
		mHandler = handler;
		
		// ---------------总体布局---------------------
		RelativeLayout layoutRoot = new RelativeLayout(context);
		SetShowView(layoutRoot);
		
		LinearLayout layoutTop = new LinearLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		
		// 顶部布局
		layoutTop.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());
		
		layoutTop.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbar"));
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		
		layoutView.setId(DIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		
		layoutBottom.setId(DIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		// The middle band fills the space between the top bar and the bottom band, which is pinned
		// to the parent's bottom edge.
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_View.setMargins(2, 1, 2, 5);
		
		layoutRoot.addView(layoutTop);
		layoutRoot.addView(layoutView);
		layoutRoot.addView(layoutBottom);
		
		// ----------------布局-----------------布局----------------布局----------------
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		// -----------代码输入-----------------------
		RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - 80, RelativeLayout.LayoutParams.MATCH_PARENT);
		final tdxEditText mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(DIALOG_DM);
		mEditDM.setTextSize(18f);
		mEditDM.setHint("请输入代码!");
		mEditDM.setLayoutParams(LP_DM);
		mEditDM.SetTdxLen(6);//字符长度
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		layoutTop.addView(mEditDM);
		
		// ---------------语音按钮-----------------------
		RelativeLayout.LayoutParams LP_YY = new RelativeLayout.LayoutParams(80, RelativeLayout.LayoutParams.MATCH_PARENT);
		tdxImageButton mYyBtn = new tdxImageButton(context);
		mYyBtn.setId(DIALOG_YY);
		// Alpha 0 hides the default button background so that only the images set by SetResName
		// show.
		mYyBtn.getBackground().setAlpha(0);
		mYyBtn.setLayoutParams(LP_YY);
		mYyBtn.SetResName("btn_pyxg_yy", "btn_pyxg_yy_p");
		mYyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The voice button only opens a notice dialog with a cancel label and no positive
				// label.
				SearchJjDialog.this.OpenDialog(8192,
						"提示", "   暂不支持该功能!",null,"取消");
			}
		});
		layoutTop.addView(mYyBtn);
		
		CTRLListbox ctrlListbox = new CTRLListbox(context);
		// Offsets from mViewType tell controls apart in onNotify: 1 for the positive button, 2 for
		// the negative button, 4 for the list box.
		ctrlListbox.InitControl(mViewType+4, nNativeViewPtr, handler, context, this);
		ctrlListbox.setLayoutParams(LP);
		
		// With neither button label set, the list box and the button row are never added, so the
		// middle and bottom bands stay empty.
		if(mszPositiveBtn != null || mszNegativeBtn != null){
			if (mszPositiveBtn != null) {
				CTRLButton ctrlPositiveBtn = new CTRLButton(context);
				ctrlPositiveBtn.InitControl(mViewType+1, nNativeViewPtr,handler, context, this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				// Button width is 100 scaled by GetHRate, e.g. 150 pixels at a rate of 1.5.
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Btn.setMargins(0, 3, 10, 2);
				ctrlPositiveBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlPositiveBtn);
			}
			if (mszNegativeBtn != null) {
				CTRLButton ctrlNegativeBtn = new CTRLButton(context);
				ctrlNegativeBtn.InitControl(mViewType+2, nNativeViewPtr,handler, context, this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Btn.setMargins(10, 3, 0, 2);
				ctrlNegativeBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlNegativeBtn);
			}
			
			layoutView.addView(ctrlListbox);
			layoutBottom.addView(layoutBtn);
			
			layoutRoot.setBackgroundColor(mClrBackGroud);
		}
		
		return layoutRoot;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		int nResult = 0;
		baseContrlView aCtrl;
		
		switch (nMsgID) {
		case HandleMessage.TDXMSG_CTRLBTN_CLICK:
			aCtrl = GetControlByHashCode(nCtrlPtr);
			switch (aCtrl.getCtrlID()-mViewType) {
			default:
				break;
			// Cancel returns right after calling super, so the base handler runs once; other
			// buttons reach the super call at the end.
			case 2://取消按钮
				mDialog.cancel();
				nResult = super.onNotify(nMsgID, param, nCtrlPtr);
				return nResult;
			}
			break;
		case HandleMessage.TDXMSG_DIALOGNDK_SELROW:
			// Only a two-parameter message whose first parameter has type 0 is handled; any other
			// returns 0 at once without reaching super.onNotify.
			if(param.getParamNum() == 2 &&
					param.getParamTypeByNo(0) == 0){
				// parseInt throws NumberFormatException if either parameter is not decimal text;
				// nDialogId is used only in the log line.
				int nSelRow = Integer.parseInt(param.getParamByNo(0));
				int nDialogId = Integer.parseInt(param.getParamByNo(1));
				tdxLogOut.e("SearchJjDialog", "====nSelRow="+nSelRow+"=nDialogId="+nDialogId);
				
				// The selection is passed to the owner before the dialog is cancelled.
				mOwnerView.SendNotify(nMsgID, param, nCtrlPtr);
				
				if(mDialog != null)
					mDialog.cancel();
			}
			else
				return nResult;
			break;
		case HandleMessage.TDXMSG_TDXEDITCHANGED:
		case HandleMessage.TDXMSG_TDXEDITMAX:
			if(param.getParamNum() == 2 &&
					param.getParamTypeByNo(0) == 0 &&
					param.getParamTypeByNo(1) == 3){
				int nDailogId = Integer.parseInt(param.getParamByNo(0));
				String szData = param.getParamByNo(1);
				
				// Only the text reaches the owner, under code 4192; the parsed nDailogId is not
				// sent.
				mOwnerView.SendNotify(4192, szData, "", 0L);
			}
			break;
		}
		// Every case except the early returns ends here, and the base class handler supplies the
		// result.
		nResult = super.onNotify(nMsgID, param, nCtrlPtr);
		return nResult;
	}
}
