/*
 * Edit screen where the user picks and orders items. Selected items appear as tiles in a top
 * draggable grid and unselected ones in a bottom grid, and tapping a tile moves it to the other
 * grid. setBundleData must supply mHqscPtr before InitView, which sends it with a load request.
 * Replies to that request come back through onNotify, and each reply adds a tile tagged with its
 * integer id. OK calls saveData, which reports the ids grid by grid in child order, and then
 * either fires an OEM callback or opens another view. Cancel clears both grids and reloads them,
 * or fires the same OEM callback.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.util.Random;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqscEditView extends UIViewBase {
	//
	private static final int JAMSG_LOADSELDATA = 1;
	private static final int JAMSG_SETSELDATA = 2;
	private static final int JAMSG_SETNEWSELID = 3;
	private static final int JAMSG_SETNEWSELOVER = 4;
	private static final int JAMSG_SETUNSELDATA = 5;
	private static final int JAMSG_SETNEWUNSELID = 6;
	private static final int JAMSG_INITMENUDATA = 7;

	static Random random = new Random();

	/**
	 * Top grid holds selected tiles, and its child order is the order saveData reports.
	 */
	private DraggableGridViewTop mSelItemView;
	private DraggableGridViewBottom mUSelItemView;

	private tdxButton mBtnOkBig = null;
	//
	private int mTitleBarColor = Color.rgb(29, 34, 40);
	private int mTitleBarTextColor = Color.rgb(29, 34, 40);
	private int mTopColor = Color.rgb(16, 20, 25);
	private int mBottomColor = Color.rgb(16, 20, 25);
	private int mFgxColor = Color.rgb(29, 34, 40);
	//
	private int mHqscPtr = 0;
	//
	public UIHqscEditView(Context context) {
		super(context);
		mNativeClass = "CUIHqscEidtView";
		//
		//
		mTitleBarColor = tdxColorSetV2.getInstance().GetScEditHeadColor(
				"BackColor");
		mTitleBarTextColor = tdxColorSetV2.getInstance().GetScEditHeadColor(
				"TxtColor");
		mTopColor = tdxColorSetV2.getInstance().GetScEditSelColor("BackColor");
		mBottomColor = tdxColorSetV2.getInstance().GetScEditUnSelColor(
				"BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetScEditSelColor(
				"DivideColor");
	}

	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		//
		LinearLayout aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.VERTICAL);
		//
		int nTopHeight = (int) (0.35 * tdxAppFuncs.getInstance().GetHeight());
		LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight);
		LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetHeight() - nTopHeight - 3.6 * tdxAppFuncs
						.getInstance().GetTopBarHeight()));
		LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (0.8 * tdxAppFuncs.getInstance().GetTopBarHeight()));
		LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (1.5 * tdxAppFuncs.getInstance().GetHRate()));

		mSelItemView = new DraggableGridViewTop(context);
		mSelItemView.setBackgroundColor(mTopColor);

		mUSelItemView = new DraggableGridViewBottom(context);
		mUSelItemView.setBackgroundColor(mBottomColor);
		//
		tdxParam param1 = new tdxParam();
		param1.setTdxParam(0, 0, ""+mHqscPtr);
		OnViewNotify(JAMSG_LOADSELDATA, param1);
		//
		tdxTextView txtTopTs = new tdxTextView(context, 0);
		txtTopTs.setId(45056);
		txtTopTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("单击移除/长按拖动排序 "));
		txtTopTs.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditSelFontInfo("FontSub")));
		txtTopTs.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		txtTopTs.setTextColor(tdxColorSetV2.getInstance().GetScEditUnSelColor("TxtColor"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setBackgroundColor(mTopColor);
		txtTopTs.setLayoutParams(LP_TXTTS);

		tdxTextView txtFgx = new tdxTextView(context, 0);
		txtFgx.setId(45057);
		txtFgx.SetCommboxFlag(true);
		txtFgx.setBackgroundColor(mFgxColor);
		txtFgx.setLayoutParams(LP_FGX);
		//
		tdxTextView txtBottomTs = new tdxTextView(context, 0);
		txtBottomTs.setId(45058);
		txtBottomTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT(" 单击选择"));
		txtBottomTs.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditUnSelFontInfo("FontSub")));
		txtBottomTs.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtBottomTs.setTextColor(tdxColorSetV2.getInstance().GetScEditSelColor("TxtColor"));
		txtBottomTs.SetCommboxFlag(true);
		txtBottomTs.setBackgroundColor(mBottomColor);
		txtBottomTs.setLayoutParams(LP_TXTTS);
		//
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Cancel takes a quarter of the width and the title half, while OK is MATCH_PARENT and
		// fills the rest. At width 1080 that gives 270, 540 and the remaining 270.
		LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth() / 2,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth() / 4,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxSizeSetV2.getInstance().GetSCEditHeadEdge("Height") * tdxAppFuncs.getInstance().GetHRate()));
		// The 1-pixel top margin leaves a gap above the title row.
		LP_title.setMargins(0, 1, 0, 0);
		tdxTextView txtOK = new tdxTextView(context, 0);
		txtOK.setId(40960);
		txtOK.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		txtOK.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditHeadFontInfo("FontCtrl")));
		txtOK.setGravity(Gravity.CENTER);
		txtOK.setTextColor(mTitleBarTextColor);
		txtOK.SetCommboxFlag(true);
		txtOK.setBackgroundColor(mTitleBarColor);
		txtOK.setLayoutParams(LP_btnOK);
		txtOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Saves first, so the native side holds the new lists before the OEM callback or
				// the view switch runs.
				saveData();
				if (mOemListener != null
						&& tdxAppFuncs.getInstance().IsOemMode()) {
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("hqsceditover");
					theCallBackMsg.SetParam(1);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				} else {
					// Without an OEM listener in OEM mode, the handler is asked to open the scroll
					// view, with its id in arg1.
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_OPENVIEW;
					msg.arg2 = 4;
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL;
					mHandler.sendMessage(msg);
				}
			}
		});
		tdxTextView txtHY = new tdxTextView(context, 0);
		txtHY.setId(40961);
		txtHY.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		txtHY.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditHeadFontInfo("FontCtrl")));
		txtHY.setGravity(Gravity.CENTER);
		txtHY.setTextColor(mTitleBarTextColor);
		txtHY.SetCommboxFlag(true);
		txtHY.setBackgroundColor(mTitleBarColor);
		txtHY.setLayoutParams(LP_btnOK);
		txtHY.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//
				mSelItemView.removeAllViews();//调入后要清除旧数据
				mUSelItemView.removeAllViews();
				// Unlike OK, this branch checks only for a listener and not IsOemMode, and it does
				// not reload when a listener exists.
				if (mOemListener == null) {
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, "" + mHqscPtr);
					OnViewNotify(JAMSG_LOADSELDATA, param);
				} else {
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("hqsceditover");
					theCallBackMsg.SetParam(1);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}

			}
		});
		tdxTextView txtTs = new tdxTextView(context, 0);
		txtTs.setId(40961);
		txtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("显示设置"));
		txtTs.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditHeadFontInfo("Font")));
		txtTs.setGravity(Gravity.CENTER);
		txtTs.setTextColor(mTitleBarTextColor);
		txtTs.SetCommboxFlag(true);
		txtTs.setBackgroundColor(mTitleBarColor);
		//
		btnLayout.addView(txtHY, LP_btnHY);
		btnLayout.addView(txtTs, LP_btnTxt);
		btnLayout.addView(txtOK, LP_btnOK);
		//

		aLayout.addView(btnLayout, LP_title);

		aLayout.addView(mSelItemView, LP_SelView);
		aLayout.addView(txtTopTs, LP_TXTTS);
		aLayout.addView(txtFgx, LP_FGX);
		aLayout.addView(txtBottomTs, LP_TXTTS);
		aLayout.addView(mUSelItemView, LP_UnSelView);
		//
		aLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetScEditSelColor("BackColor"));
		//
		this.SetShowView(aLayout);
		//
		setSelViewListeners();
		setUnselViewListeners();
		return aLayout;
	}

	private void setSelViewListeners() {

		mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// Returning false leaves the long-click unconsumed, so it is not handled here.
				return false;
			}

		});
		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Moves the tapped tile view itself to the end of the other grid. It is removed
				// first because an Android view can have only one parent.
				mSelItemView.removeViewAt(position);
				mUSelItemView.addView(view);
			}
		});
	}

	private void setUnselViewListeners() {
		this.mUSelItemView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						mUSelItemView.removeViewAt(position);
						mSelItemView.addView(view);
					}
				});
	}

	/**
	 * 根据字体大小获取字体高度
	 * 
	 * @param fontSize
	 * @return 字体高度
	 */
	public int getFontHeight(int fontSize) {
		// A negative size gives 0; otherwise the height runs from the font's top to its descent,
		// rounded up.
		if (fontSize < 0) {
			return 0;
		}
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		// FontMetrics对象
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top);
	}

	private Bitmap getThumb(String szText) {

		// Each thumbnail is a fifth of the screen width and half that high. At width 1080 the
		// bitmap is 216x108, with the text centred at x=108 on baseline y=73 (0.68*108).
		int nFontSize = (int) tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditSelFontInfo("Font"));
		int nWidth = tdxAppFuncs.getInstance().GetWidth() / 5;
		final int nHeigth = nWidth / 2;
		Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setTextSize(nFontSize);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(tdxColorSetV2.getInstance().GetScEditSelColor("BtnbackColor"));
		canvas.drawRect(new Rect(0, 0, nWidth, nHeigth), paint);

		paint.setColor(tdxColorSetV2.getInstance().GetScEditSelColor("BtnTxtColor"));
		// 居中对齐
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(szText, nWidth / 2, (int) (0.68 * nHeigth), paint);

		return bmp;
	}

	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {

			case JAMSG_SETSELDATA:// 设置已选中的数据

			{

				// Slot 0 must be a decimal id, or parseInt throws, and slot 1 is the label. The id
				// is stored as an Integer tag that saveData casts back.
				int nID = Integer.parseInt(param.getParamByNo(0));
				String szName = param.getParamByNo(1);
				ImageView view = new ImageView(mContext);
				view.setBackgroundColor(tdxColorSetV2.getInstance().GetScEditSelColor("BtnbackColor"));
				view.setImageBitmap(getThumb(szName));
				view.setTag(nID);
				mSelItemView.addView(view);

			}
			break;
			case JAMSG_SETUNSELDATA:// 设置未选中的数据
			{

				int nID = Integer.parseInt(param.getParamByNo(0));
				String szName = param.getParamByNo(1);
				ImageView view = new ImageView(mContext);
				// Only the view background uses the unselected colour; getThumb always paints the
				// selected-style colours into the bitmap.
				view.setBackgroundColor(tdxColorSetV2.getInstance().GetScEditUnSelColor("BtnbackColor"));
				view.setImageBitmap(getThumb(szName));
				view.setTag(nID);
				mUSelItemView.addView(view);

			}
			break;
			default:
				break;
		}
		// Every message, handled or not, returns the base class's result.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if(data!=null)
		{
			// getInt returns 0 when the key is absent, so the load request then carries 0.
			mHqscPtr = data.getInt("hqscnativeptr");	
			//
		}
		
	}
	
	public void saveData() {
		// The native side receives, in order, an init message, each selected id, each unselected
		// id, and finally JAMSG_SETNEWSELOVER with the pointer. The grid child order therefore
		// becomes the saved order.
		OnViewNotify(JAMSG_INITMENUDATA, null);
		int nViewNum = mSelItemView.getChildCount();
		for (int i = 0; i < nViewNum; i++) {
			View aView = mSelItemView.getChildAt(i);
			// Every tile gets its Integer tag in onNotify, and this cast depends on that.
			Integer nID = (Integer) aView.getTag();
			tdxParam param = new tdxParam();// 构造一个消息参数结构
			param.setTdxParam(0, 0, "" + nID);
			OnViewNotify(JAMSG_SETNEWSELID, param);
		}

		int nUnSelViewNum = mUSelItemView.getChildCount();
		for (int i = 0; i < nUnSelViewNum; i++) {
			View aView = mUSelItemView.getChildAt(i);
			Integer nID = (Integer) aView.getTag();
			tdxParam param = new tdxParam();// 构造一个消息参数结构
			param.setTdxParam(0, 0, "" + nID);
			OnViewNotify(JAMSG_SETNEWUNSELID, param);
		}
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+mHqscPtr);
		OnViewNotify(JAMSG_SETNEWSELOVER, param);
	}
	
	public void ExitView()
	{
		// Adds nothing to the base class's exit handling.
		super.ExitView();
	}
}
