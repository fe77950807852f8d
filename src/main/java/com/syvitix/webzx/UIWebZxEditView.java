/*
 * Lets the user choose which web news tabs are shown and in what order, using two draggable grids:
 * the top grid holds shown tabs and the bottom grid holds hidden ones. setBundleData supplies the
 * tab list. InitView builds the layout and calls SetItemView to fill both grids with text
 * thumbnails, each tagged with its tdxWebZxInfo object, and a click moves a thumbnail to the other
 * grid. Tapping 完成 runs SaveData, which reads the grids back in display order, sets each tab's
 * hide flag, writes webzxcfg.xml and resets UIScrollWebZx's load flag before going back; 取消 goes
 * back without saving. Tabs with a fix flag get no thumbnail, but fixed tabs are kept at the head
 * of the saved list.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.webzx.UIScrollWebZx.tdxWebZxInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xmlpull.v1.XmlSerializer;
import com.syvitix.AndroidCore.HandleMessage;

//页面UI
public class UIWebZxEditView extends UIViewBase {

	/**
	 * Top grid of shown tabs; SaveData reads its children left to right and marks each one as not
	 * hidden.
	 */
	private DraggableGridViewTop mSelItemView = null;
	/**
	 * Bottom grid of hidden tabs; SaveData marks its children hidden and appends them after the
	 * shown ones.
	 */
	private DraggableGridViewBottom mUnSelItemView = null;
	/**
	 * These color defaults are replaced from tdxColorSetV2 by GetCfgValue, which the constructor
	 * calls.
	 */
	private int mTitleBarColor = Color.rgb(0x1D, 0x22, 0x28);
	private int mTitleBarTextColor = Color.rgb(0x1D, 0x22, 0x28);
	private int mTopColor = Color.rgb(0x10, 0x14, 0x19);
	private int mBottomColor = Color.rgb(0x10, 0x14, 0x19);
	private int mFgxColor = Color.rgb(0x1D, 0x22, 0x28);
	/**
	 * SetItemView adds no views while this is null, so setBundleData must run before InitView for
	 * the grids to be filled.
	 */
	private ArrayList<tdxWebZxInfo> mWebZxInfoList;

	public UIWebZxEditView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "栏目编辑"; // 标题栏文字
		mPhoneTopbarType = 12;
		// Colors are loaded here so they are ready before InitView reads them.
		GetCfgValue();
	}

	@Override
	//InitView-----------------------------------------InitView
	public View InitView(Handler handler, Context context) {
		//主布局
		LinearLayout aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.VERTICAL);

		//View布局
		int nTopHeight = (int)(0.35 * tdxAppFuncs.getInstance().GetHeight());
		// The top grid takes 35% of the screen height, and the bottom grid gets the rest minus 3.6
		// top-bar heights for the title row, hints and divider. For example, a height of 1920 with
		// a top bar of 100 gives 672 for the top grid and 1920 - 672 - 360 = 888 for the bottom.
		LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight);
		LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetHeight() - nTopHeight - 3.6*tdxAppFuncs.getInstance().GetTopBarHeight()));
		LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.8 * tdxAppFuncs.getInstance().GetTopBarHeight()));
		LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(1.5*tdxAppFuncs.getInstance().GetHRate()));

		mSelItemView = new DraggableGridViewTop(context);
		mSelItemView.setBackgroundColor(mTopColor);

		mUnSelItemView = new DraggableGridViewBottom(context);
		mUnSelItemView.setBackgroundColor(mBottomColor);

		//Label
		tdxTextView txtTopTs = new tdxTextView(context, 0);
		txtTopTs.setId(1024 * 44);
		txtTopTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("单击移除/长按拖动排序 "));
		txtTopTs.setTextSize((int)(0.75*tdxAppFuncs.getInstance().GetNormalSize()));
		txtTopTs.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		txtTopTs.setTextColor(tdxColorSetV2.getInstance().GetScEditSelColor("TxtColor"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setBackgroundColor(mTopColor);
		txtTopTs.setLayoutParams(LP_TXTTS);

		tdxTextView txtFgx = new tdxTextView(context, 0);
		txtFgx.setId(1024 * 44 + 1);
		txtFgx.SetCommboxFlag(true);
		txtFgx.setBackgroundColor(mFgxColor);
		txtFgx.setLayoutParams(LP_FGX);

		tdxTextView txtBottomTs = new tdxTextView(context, 0);
		txtBottomTs.setId(1024 * 44 + 2);
		txtBottomTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT(" 单击选择"));
		txtBottomTs.setTextSize((int)(0.75*tdxAppFuncs.getInstance().GetNormalSize()));
		txtBottomTs.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		txtBottomTs.setTextColor(tdxColorSetV2.getInstance().GetScEditSelColor("TxtColor"));
		txtBottomTs.SetCommboxFlag(true);
		txtBottomTs.setBackgroundColor(mBottomColor);
		txtBottomTs.setLayoutParams(LP_TXTTS);

		// 选择按钮
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Cancel gets a quarter of the width and the title half; the done button, with
		// MATCH_PARENT width and added last, takes what remains. At a width of 1080 that is 270,
		// 540 and 270.
		LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 4, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (52 * tdxAppFuncs.getInstance().GetHRate()));
		LP_title.setMargins(0, 1, 0, 0);

		tdxTextView txtOK = new tdxTextView(context, 0);
		txtOK.setId(1024 * 40);
		txtOK.setText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
		txtOK.setTextSize((int)(0.8*tdxAppFuncs.getInstance().GetNormalSize()));
		txtOK.setGravity(Gravity.CENTER);
		txtOK.setTextColor(mTitleBarTextColor);
		txtOK.SetCommboxFlag(true);
		txtOK.setBackgroundColor(mTitleBarColor);
		txtOK.setLayoutParams(LP_btnOK);	
		txtOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves in display order without sorting, then asks the handler to go back.
				SaveData(false);
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
			}
		});

		tdxTextView txtHY = new tdxTextView(context, 0);
		txtHY.setId(1024 * 40 + 1);
		txtHY.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		txtHY.setTextSize((int)(0.8*tdxAppFuncs.getInstance().GetNormalSize()));
		txtHY.setGravity(Gravity.CENTER);
		txtHY.setTextColor(mTitleBarTextColor);
		txtHY.SetCommboxFlag(true);
		txtHY.setBackgroundColor(mTitleBarColor);
		txtHY.setLayoutParams(LP_btnOK);
		txtHY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back without calling SaveData, so no hide flag and no file changes; the
				// info objects are altered only when saving.
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
			}
		});

		tdxTextView txtTs = new tdxTextView(context, 0);
		txtTs.setId(1024 * 40 + 1);
		txtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("显示设置"));
		txtTs.setTextSize((int)(0.90*tdxAppFuncs.getInstance().GetNormalSize()));
		txtTs.setGravity(Gravity.CENTER);
		txtTs.setTextColor(mTitleBarTextColor);
		txtTs.SetCommboxFlag(true);
		txtTs.setBackgroundColor(mTitleBarColor);

		btnLayout.addView(txtHY, LP_btnHY);//取消
		btnLayout.addView(txtTs, LP_btnTxt);//显示设置
		btnLayout.addView(txtOK, LP_btnOK);//完成

		aLayout.addView(btnLayout, LP_title);
		aLayout.addView(mSelItemView, LP_SelView);
		aLayout.addView(txtTopTs, LP_TXTTS);
		aLayout.addView(txtFgx, LP_FGX);
		aLayout.addView(txtBottomTs, LP_TXTTS);
		aLayout.addView(mUnSelItemView, LP_UnSelView);
		aLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetScEditSelColor("BackColor"));

		SetShowView(aLayout);
		// Runs after both grids exist, because SetItemView returns early while mSelItemView is
		// null.
		SetItemView();
		setSelViewListeners();
		setUnselViewListeners();
		return aLayout;
	}

	public void GetCfgValue() {
		mTitleBarColor = tdxColorSetV2.getInstance().GetScEditHeadColor("BackColor");
		mTitleBarTextColor = tdxColorSetV2.getInstance().GetScEditHeadColor("TxtColor");
		mTopColor = tdxColorSetV2.getInstance().GetScEditSelColor("BackColor");
		mBottomColor = tdxColorSetV2.getInstance().GetScEditUnSelColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetScEditSelColor("DivideColor");
	}

	/**
	 * 设置数据
	 */
	//SetItemView-----------------------------------------SetItemView
	public void SetItemView() {
		if ((mWebZxInfoList == null) ||(mSelItemView == null))
			return;

		// Only the top grid is emptied before it is refilled.
		mSelItemView.removeAllViews();

		int nNum = mWebZxInfoList.size();
		for (int i = 0; i < nNum; i++) {
			tdxWebZxInfo theWebZxInfo = mWebZxInfoList.get(i);
			// Only unfixed tabs get views: hide flag 0 goes to the top grid and 1 to the bottom
			// grid. Fixed tabs and any other hide value get no view.
			if ((theWebZxInfo.mFixFlag == 0) && (theWebZxInfo.mHideFlag == 0)) {
				ImageView view = new ImageView(mContext);
				view.setImageBitmap(getThumb(tdxAppFuncs.getInstance().ConvertJT2FT(theWebZxInfo.mstrName)));
				// The tag is the same info object held in mWebZxInfoList, which SaveData later
				// reads back and updates.
				view.setTag(theWebZxInfo);
				mSelItemView.addView(view);
			}
			if ((theWebZxInfo.mFixFlag == 0) && (theWebZxInfo.mHideFlag == 1)) {
				ImageView view = new ImageView(mContext);
				view.setImageBitmap(getThumb(tdxAppFuncs.getInstance().ConvertJT2FT(theWebZxInfo.mstrName)));
				view.setTag(theWebZxInfo);
				mUnSelItemView.addView(view);
			}
		}
	}

	private void setSelViewListeners() {
		mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
			// Returning false leaves the long click unconsumed by this listener.
			public boolean onLongClick(View v) { return false; }
		});

		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The view is detached before it is added to the other grid, because a View can
				// have only one parent and addView throws for a view that is still attached.
				// Moving the same instance keeps its tag.
				mSelItemView.removeViewAt(position);
				mUnSelItemView.addView(view);
			}
		});
	}

	private void setUnselViewListeners() {
		mUnSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same move in the other direction: removed from the hidden grid first, then
				// appended to the end of the shown grid.
				mUnSelItemView.removeViewAt(position);
				mSelItemView.addView(view);
			}
		});
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			// The tab list is expected as the first element of the "arrayList" parcelable list,
			// not as the list itself.
			ArrayList<?> al = data.getParcelableArrayList("arrayList");
			mWebZxInfoList = (ArrayList<tdxWebZxInfo>) al.get(0);
		}
	}

	//保存数据
	//SaveData-----------------------------------------SaveData
	protected void SaveData(boolean bReset) {
		if ((mSelItemView == null) || (mUnSelItemView == null) || (mWebZxInfoList == null))
			return;

		int nTotalNum = mWebZxInfoList.size();
		// With an empty tab list nothing is written and the reload flag is left alone.
		if (nTotalNum == 0)
			return;

		// The rebuilt order is fixed tabs in their original order, then the top grid left to
		// right, then the bottom grid.
		ArrayList<tdxWebZxInfo> theWebZxInfoList = new ArrayList<tdxWebZxInfo>();

		int i;
		for (i = 0; i < nTotalNum; i++) {
			tdxWebZxInfo theWebZxInfo = mWebZxInfoList.get(i);
			// Only fix flag 1 is kept here; unfixed tabs come from the grids instead.
			if (theWebZxInfo.mFixFlag == 1) {
				theWebZxInfoList.add(theWebZxInfo);
			}
		}

		int nSelViewNum = mSelItemView.getChildCount();
		for(i = 0; i < nSelViewNum; i++) {
			View aView = mSelItemView.getChildAt(i);
			if (aView != null) {
				tdxWebZxInfo theWebZxInfo = (tdxWebZxInfo) aView.getTag();
				// The flag is set on the shared info object, so mWebZxInfoList sees the new value
				// too.
				theWebZxInfo.mHideFlag = 0;
				theWebZxInfoList.add(theWebZxInfo);
			}
		}

		int nUnSelViewNum = mUnSelItemView.getChildCount();
		for(i = 0; i < nUnSelViewNum; i++) {
			View aView = mUnSelItemView.getChildAt(i);
			if (aView != null) {
				tdxWebZxInfo theWebZxInfo = (tdxWebZxInfo) aView.getTag();
				theWebZxInfo.mHideFlag = 1;
				theWebZxInfoList.add(theWebZxInfo);
			}
		}

		if (bReset) {
			// Sorts by descending mOriginOrder, so for example orders 1, 3, 2 become 3, 2, 1.
			// Collections.sort is stable, so tabs with equal orders keep their rebuilt order.
			Comparator comp = new SortComparator();
			Collections.sort(theWebZxInfoList, comp);
		}

		//写XML
		writeXML(theWebZxInfoList);

		//重新加载
		UIScrollWebZx.ResetLoadFlag();
	}

	//写XML
	//writeXML-----------------------------------------writeXML
	public int writeXML(ArrayList<tdxWebZxInfo> theWebZxInfoList) {
		// Returns 0 for a null list, 1 after a full write, and -1 if any serializing or closing
		// step throws.
		if (theWebZxInfoList == null)
			return 0;

		String szFileName;
		szFileName = "webzxcfg.xml";
		// The user path is joined directly to the file name, so it must already end with a
		// separator.
		File newxmlfile = new File(tdxAndroidCore.GetUserPath() + szFileName);
		try {
			if (!newxmlfile.exists()) {
				newxmlfile.createNewFile();
			}
		} catch (IOException e) {}

		FileOutputStream fileos = null;
		try {
			// Opening the stream without append replaces any earlier contents of the file.
			fileos = new FileOutputStream(newxmlfile);
		} catch (FileNotFoundException e) {}

		XmlSerializer serializer = Xml.newSerializer(); // 取得XmlSerializer对象
		try {
			//节点  
			serializer.setOutput(fileos, "UTF-8");
			// The encoding comes from setOutput, and true declares the document standalone.
			serializer.startDocument(null, true);
			serializer.startTag(null, "ProfileOfSystem");
			int nNum = theWebZxInfoList.size();
			for (int i = 0; i < nNum; i++) {
				tdxWebZxInfo theWebZxInfo = theWebZxInfoList.get(i);
				// Each tab becomes one empty webtab element with name, hideflag, fixflag,
				// originorder and weburl attributes; the flags and the order are written as
				// decimal text.
				serializer.startTag(null, "webtab");
				serializer.attribute("", "name", theWebZxInfo.mstrName);
				serializer.attribute("", "hideflag", "" + theWebZxInfo.mHideFlag);
				serializer.attribute("", "fixflag", "" + theWebZxInfo.mFixFlag);
				serializer.attribute("", "originorder", "" + theWebZxInfo.mOriginOrder);
				serializer.attribute("", "weburl", theWebZxInfo.mstrWebUrl);
				serializer.endTag(null, "webtab");
			}
			serializer.endTag(null, "ProfileOfSystem");
			serializer.endDocument();
			serializer.flush();
			fileos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		return 1;
	}

	/**
	 * 将文字绘制成缩略图
	 * 
	 * @param s
	 * @return bmp
	 */
	private Bitmap getThumb(String s) {
		// The thumbnail is a fifth of the screen width and half that tall, with the text centered
		// horizontally and its baseline at 68% of the height. At a width of 1080 that gives 216 x
		// 108 with the baseline at y 73.
		int nFontSize = (int)(0.78*tdxAppFuncs.getInstance().GetNormalSize());
		int nWidth = tdxAppFuncs.getInstance().GetWidth() / 5;
		int nHeigth = nWidth / 2;

		// ARGB_4444 stores 16 bits per pixel.
		Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setTextSize(nFontSize);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(tdxColorSetV2.getInstance().GetScEditSelColor("BtnTxtColor"));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(s, nWidth / 2, (int)(0.68*nHeigth), paint);

		return bmp;
	}

	/**
	 * Orders tabs by mOriginOrder, largest first; SaveData uses it only when bReset is true.
	 */
	public class SortComparator implements Comparator {
		public int compare(Object thisOne, Object theOther)
		{
			tdxWebZxInfo thisobj = (tdxWebZxInfo) thisOne;
			tdxWebZxInfo theOtherobj = (tdxWebZxInfo) theOther;

			// The result is positive when the other tab's order is larger, which puts that tab
			// first; for example, this 3 against the other 5 gives 2.
			return theOtherobj.mOriginOrder - thisobj.mOriginOrder;
		}
	}

}
