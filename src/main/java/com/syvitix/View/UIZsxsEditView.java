/*
 * Builds an edit screen where the user drags an index name from a four-column grid onto one of
 * three index slots at the top, replacing what that slot showed. The slots start from the string
 * saved under "ZXGZSINFO" in shared preferences, or from the "zxg_zs_zst" zone config when that
 * string is empty, and the grid lists the "zxg_zs_config" zone. mZxgInfoList and mZqdmList hold
 * the slot contents in slot order, and mPosMap links each slot to the grid cell shown as taken.
 * Each change sends a "tdxGetCombHq" quote request, and OnHqRec writes name, price and change into
 * the matching slot. ExitView writes the slots back to preferences and sends a "tdxZxgZsEdited"
 * notification.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil.tdxHqZoneInfo;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil.tdxHqZoneStkInfo;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.mobileZsZxgZs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIZsxsEditView extends UIViewBase {

	private GridView mItemView;
	private tdxTextView mFloatView;
	private ContentLayout mConLayout;
	/**
	 * Index of the grid child found under the finger at ACTION_DOWN, or -1 on a miss. onActionUp
	 * later uses it both as an index into mStkinfoList and as a child index in mItemView.
	 */
	private int mChoosedPos = -1;
	private int mColor_Zqmc = Color.rgb(0x62, 0x62, 0x62);//证券名称
	private int mTxtClr_Up = Color.rgb(0xFF, 0x3D, 0x3D);//区域显示，上涨
	private int mTxtClr_Down = Color.rgb(0x28, 0xC3, 0x75);
	private int mTxtClr_Level = Color.rgb(0x62, 0x62, 0x62);
	private int mZSZdfColor;
	private int mButtonTxtColor;
	private int mButtonBkg;
	private int mSelTxtColor;
	private int mSelColorbkg;
	/**
	 * Maps slot index to the grid position of the index in that slot. getView fills it for
	 * highlighted cells and onActionUp rewrites it. SparseIntArray.get returns 0 for a slot that
	 * has no entry.
	 */
	private SparseIntArray mPosMap = new SparseIntArray();
	private ArrayList<mobileZsZxgZs> mZszxgList = new ArrayList<>();
	private ArrayList<tdxHqZoneStkInfo> mStkinfoList = new ArrayList<>();
	/**
	 * Kept in step with mZqdmList: entry i of each list describes slot i, so any add or set must
	 * touch both lists.
	 */
	private ArrayList<ZxgInfo> mZxgInfoList = new ArrayList<>(); //自选设置信息
	/**
	 * Codes only, so contains and indexOf can find a slot by security code, as in onActionUp,
	 * OnHqRec and getView.
	 */
	private ArrayList<String> mZqdmList = new ArrayList<>(); //自选区域证券列表
	private tdxSharedReferences mSharedPref = new tdxSharedReferences(mContext);
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

	//获取标题栏高度
	private int mTopHeight = tdxAppFuncs.getInstance().GetTopBarHeight() +
			tdxAppFuncs.getInstance().GetStatusBarHeight(mContext) +
			tdxAppFuncs.getInstance().GetValueByVRate(50);

	/**
	 * Raw touch coordinates become margins inside mConLayout by subtracting mTopHeight (top bar +
	 * status bar + 50 scaled units) and then this offset. The float view therefore sits up and to
	 * the left of the finger.
	 */
	private int mOffset;
	private tdxHqZoneInfoUtil mUtil = new tdxHqZoneInfoUtil();

	public UIZsxsEditView(Context context) {
		super(context);
		// 从手机配置中，读取要显示的指数列表
		tdxHqZoneInfo theHqZoneInfo = mUtil.mMapHqZontInfo.get("zxg_zs_config");
		// If the "zxg_zs_config" zone or its list is missing, mStkinfoList stays empty, so the
		// grid has no cells and no drag can start.
		if (theHqZoneInfo != null && theHqZoneInfo.mStkInfoList!=null)
			mStkinfoList = theHqZoneInfo.mStkInfoList;

		// 读取手机设置的颜色
		loadXtColorSet();

		// 偏移量，设置浮动位置
		mOffset = tdxAppFuncs.getInstance().GetValueByVRate(50);
	}

	// 读取手机配置颜色，刚进入显示设置颜色
	private void loadXtColorSet() {
		// The values read here replace the defaults given in the field initializers. A zero
		// mZSZdfColor has a special meaning in OnHqRec.
		mColor_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mTxtClr_Up = tdxColorSetV2.getInstance().GetZXGridColor("Up");
		mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down");
		mTxtClr_Level = tdxColorSetV2.getInstance().GetZXGridColor("Level");
		mZSZdfColor = tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor");
		mButtonBkg = tdxColorSetV2.getInstance().GetLBZDGridColor("ModuletBackColor");
		mButtonTxtColor = tdxColorSetV2.getInstance().GetLBZDGridColor("ModuleTxtColor");
		mSelTxtColor = tdxColorSetV2.getInstance().GetLBZDGridColor("ModuleTxtColor_Dis");
		mSelColorbkg = tdxColorSetV2.getInstance().GetLBZDGridColor("ModuletBackColor_Dis");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		// Builds the screen: a row of slot views, a hint line and the grid stacked vertically
		// inside mConLayout. The float view is created here but is attached only while a drag is
		// in progress.
		mConLayout = new ContentLayout(context);
		LinearLayout MainLayout = new LinearLayout(context);
		MainLayout.setOrientation(LinearLayout.VERTICAL);

		// 显示在内容区域
		SetShowView(mConLayout);

		// 添加自选指数控件
		LinearLayout.LayoutParams lp_zs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(180));
		// 指数影响线性设置
		LinearLayout zsLayout = new LinearLayout(context);
		zsLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 自选指数设置控件
		LinearLayout.LayoutParams lp_zsZone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_zsZone.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), tdxAppFuncs.getInstance().GetValueByVRate(30),
				tdxAppFuncs.getInstance().GetValueByVRate(10), tdxAppFuncs.getInstance().GetValueByVRate(30));
		lp_zsZone.weight = 1;

		// There are exactly three slots. Saved entries beyond the third stay in the lists but are
		// never shown, because every writer checks the index against mZszxgList.size().
		for (int i = 0; i < 3; i++) {
			mobileZsZxgZs curZxgZs = new mobileZsZxgZs(mContext);
			curZxgZs.SetTextColor(0, mColor_Zqmc); //设置名称颜色
			mZszxgList.add(curZxgZs);
			curZxgZs.GetShowView().setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zsedit"));
			zsLayout.addView(curZxgZs.GetShowView(), lp_zsZone);
		}
		zsLayout.setLayoutParams(lp_zs);
		// Must run after the loop above, because setData writes names into the mZszxgList views.
		setData();

		// 添加提示
		LinearLayout.LayoutParams lp_ts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(40));
		tdxZdyTextView txtTopTs = new tdxZdyTextView(context);
		txtTopTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("拖动下方指数至上方位置，即可替换"));
		txtTopTs.setTextSize((int)(tdxAppFuncs.getInstance().GetNormalSize() * 0.75));
		txtTopTs.setTextAlign(0x0101);
		txtTopTs.setTextColor(tdxColorSetV2.getInstance().GetLBZDGridColor("NoteTxtColor"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		txtTopTs.setBackgroundColor(tdxColorSetV2.getInstance().GetLBZDGridColor("NoteBackColor"));
		txtTopTs.setLayoutParams(lp_ts);

		// 添加可选指数列表
		LinearLayout.LayoutParams lp_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_bottom.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0);
		mItemView = new GridView(context);
		mItemView.setLayoutParams(lp_bottom);
		// Four columns; the float view in processTouch is GetWidth()/4 wide, so it is about one
		// cell wide.
		mItemView.setNumColumns(4);
		mItemView.setVerticalSpacing(tdxAppFuncs.getInstance().GetValueByVRate(20));
		mItemView.setAdapter(new ItemAdapter());

		// 生成浮动文本
		mFloatView = new tdxTextView(context, 1);
		mFloatView.setGravity(Gravity.CENTER);
		mFloatView.setBackgroundColor(mButtonBkg);
		mFloatView.setAlpha(0.8f);
		mFloatView.setTextColor(mButtonTxtColor);
		mFloatView.SetCommboxFlag(true);
		mFloatView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));

		MainLayout.addView(zsLayout);
		MainLayout.addView(txtTopTs);
		MainLayout.addView(mItemView);

		FrameLayout.LayoutParams lp_frame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mConLayout.addView(MainLayout, lp_frame);
		// ContentLayout intercepts every event, so the grid and slot children never receive
		// touches and all dragging runs through processTouch.
		mConLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return processTouch(event);
			}
		});
		mConLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetLBZDGridColor("BackColor"));
		return mConLayout;
	}

	private boolean processTouch(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int mRawX;
				int mRawY;
				// 按下的时候记录录下坐标
				mRawX = (int) event.getRawX();
				mRawY = (int) event.getRawY();

				//获取pos位置
				mChoosedPos = getTouchChildPosition(mRawX, mRawY);
				// Returning false on a miss makes mConLayout decline the gesture, so the later
				// MOVE and UP events of that gesture are not delivered here.
				if (mChoosedPos == -1) {
					return false;
				}

				// 根据用户按的位置，显示相应的控件 （根据偏移量微调位置）
				mFloatView.setText(mStkinfoList.get(mChoosedPos).mstrName);
				FrameLayout.LayoutParams lp_txt = new FrameLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 4,
						tdxAppFuncs.getInstance().GetValueByVRate(45));
				// Example: raw (300, 800), mTopHeight 250 and mOffset 50 give a left margin of 250
				// and a top margin of 500.
				lp_txt.setMargins(mRawX-mOffset, mRawY-mTopHeight-mOffset, 0, 0);
				mConLayout.addView(mFloatView, lp_txt);
				break;
			case MotionEvent.ACTION_MOVE:
				// 根据用户按的位置，实时更新坐标； 重新布局
				int moveX = (int) event.getRawX() - mOffset;
				int moveY = (int) event.getRawY() - mTopHeight - mOffset;
				// Moves the view by setting its bounds directly instead of changing its margins.
				// The coordinate conversion is the same as in ACTION_DOWN.
				mFloatView.layout(moveX, moveY,
						moveX + mFloatView.getWidth(),
						moveY + mFloatView.getHeight());
				break;

			// There is no break, so execution falls through to ACTION_CANCEL and the float view is
			// removed whether or not it was dropped on a slot.
			case MotionEvent.ACTION_UP:
				int zsPos = getZsZoneNo();
				// 说明控件拖动到指数区域
				if (zsPos != -1) {
					onActionUp(zsPos);
				}

			case MotionEvent.ACTION_CANCEL:
				// 从父类中移除
				mConLayout.removeView(mFloatView);
				break;

		}
		return true;
	}

	private int getTouchChildPosition(int x, int y) {
		// Scans the attached children from last to first. The bounds tests are strict, so a touch
		// exactly on a cell edge counts as a miss.
		int count = mItemView.getChildCount();
		for (int i = count-1; i < count && i >= 0; i--) {
			View child = mItemView.getChildAt(i);
			// 判断是否显示
			if (child.getVisibility() == View.VISIBLE) {
				// 判断坐标是否在此区域
				int[] loc = new int[2];
				child.getLocationOnScreen(loc);
				int hor = loc[0];
				int ver = loc[1];
				if (hor < x && x < hor + child.getWidth()) {
					if (ver < y && y < ver + child.getHeight()) {
						return i;
					}
				}
			}

		}
		return -1;
	}

	//松手时，判断是否在自选区域内
	private int getZsZoneNo() {
		// Tests the float view's centre against each slot's screen rectangle and returns the first
		// match. The left edge counts as inside; the top edge does not.
		int i;
		int posX;
		int posY;
		for (i = 0; i < mZszxgList.size(); i++) {
			View view = mZszxgList.get(i).GetShowView();

			int[] loc = new int[2];
			view.getLocationOnScreen(loc);
			posX = loc[0];
			posY = loc[1];

			//floatView中心坐标
			mFloatView.getLocationOnScreen(loc);
			int orgX = loc[0] + mFloatView.getWidth()/2;
			int orgY = loc[1] + mFloatView.getHeight()/2;

			if (orgX >= posX && orgX < posX + view.getWidth()) {
				if (orgY > posY && orgY < posY + view.getHeight()) {
					return i;
				}
			}
		}
		i = -1;
		return i;
	}

	private void onActionUp(int zsPos) {
		tdxHqZoneStkInfo stkInfo = mStkinfoList.get(mChoosedPos);
		// Dropping an index that is already in a slot does nothing, so no code appears in two
		// slots.
		if (mZqdmList.contains(stkInfo.mstrCode)) {
			return;
		}

		// Dropping past the filled slots appends instead. Example: with one slot filled, a drop on
		// slot 2 becomes zsPos 1, the next free slot.
		if (zsPos > mZxgInfoList.size()) {
			zsPos = mZxgInfoList.size();
		}
		mobileZsZxgZs theZxgZs = mZszxgList.get(zsPos);
		theZxgZs.SetText(0, stkInfo.mstrName);

		//设置证券信息，发送行情请求
		ZxgInfo zxgInfo = new ZxgInfo();
		zxgInfo.szZqmc = stkInfo.mstrName;
		zxgInfo.szZqdm = stkInfo.mstrCode;
		// Integer.parseInt throws NumberFormatException if mstrSetCode is not a decimal integer.
		zxgInfo.nSetCode = Integer.parseInt(stkInfo.mstrSetCode);

		// The slot is replaced in place when mZxgInfoList and mZqdmList hold an entry at zsPos;
		// otherwise the entry is appended to the first empty slot.
		if (zsPos < mZxgInfoList.size()) {
			mZxgInfoList.set(zsPos, zxgInfo);
			mZqdmList.set(zsPos, zxgInfo.szZqdm);
		} else {
			mZxgInfoList.add(zxgInfo);
			mZqdmList.add(zxgInfo.szZqdm);
		}

		JSONArray jsonArray = new JSONArray();
		jsonArray.put(zxgInfo.nSetCode);
		jsonArray.put(zxgInfo.szZqdm);

		// Wraps the single [setCode, code] pair in an outer array, the same shape putStkInfo
		// builds, so reqHqInfo always gets a list of pairs.
		JSONArray jsArray = new JSONArray().put(jsonArray);
		reqHqInfo(jsArray);

		// 记录grid选中的位置，便于返回去时，能够重置背景
		ViewHolder holder = (ViewHolder) mItemView.getChildAt(mChoosedPos).getTag();
		holder.textView.setTextColor(mSelTxtColor);
		holder.textView.setBackgroundColor(mSelColorbkg);

		// Gives the cell that was in this slot before its normal colours back.
		holder = (ViewHolder) mItemView.getChildAt(mPosMap.get(zsPos)).getTag();
		holder.textView.setTextColor(mButtonTxtColor);
		holder.textView.setBackgroundColor(mButtonBkg);

		// Records the new cell so the next replacement of this slot resets the right cell.
		mPosMap.put(zsPos, mChoosedPos);
	}

	private int getTdxClr(String szData, String szData_ref) {
		int retClr = 0;
		try {
			double fData = Double.parseDouble(szData);
			double fData_ref = Double.parseDouble(szData_ref);
			// Compares the two values with a tolerance of 0.0001. Example: "3012.5" against "3000"
			// gives the up colour, and equal values give the level colour. Text that does not
			// parse also falls back to the level colour.
			if (fData-fData_ref > 0.0001)
			{
				retClr = mTxtClr_Up;
			}
			else if (fData-fData_ref < -0.0001)
			{
				retClr = mTxtClr_Down;
			} else {
				retClr = mTxtClr_Level;
			}
		} catch (Exception e) {
			retClr = mTxtClr_Level;
		}
		return retClr;
	}

	//初始首屏显示值，以及自选值
	private void setData() {
		try {
			// Each saved entry is [name, setCode, code], written by saveZsConfig. An empty or
			// missing value falls back to the zone config.
			String szZsInfo = mSharedPref.getStringValue("ZXGZSINFO");
			mZxgInfoList.clear();
			if (TextUtils.isEmpty(szZsInfo)) {
				getFromConfig();
			} else {
				JSONArray jsonArr = new JSONArray(szZsInfo);
				JSONArray infoArr = new JSONArray();
				//保存设置内容到mZxgInfoList中
				for (int i = 0; i < jsonArr.length(); i++) { //最终需要请求的行情信息
					JSONArray theZxgInfoArray = jsonArr.getJSONArray(i);
					ZxgInfo aZxgInfo = new ZxgInfo();
					// Reads indices 1, 2 and 0 to match the write order in saveZsConfig.
					aZxgInfo.nSetCode = theZxgInfoArray.getInt(1);
					aZxgInfo.szZqdm = theZxgInfoArray.getString(2);
					aZxgInfo.szZqmc = theZxgInfoArray.getString(0);
					mZxgInfoList.add(aZxgInfo);
					mZqdmList.add(aZxgInfo.szZqdm);

					putStkInfo(aZxgInfo, infoArr);

					// Shows only the saved name for now; price and change arrive later through
					// OnHqRec.
					if (i < mZszxgList.size()) {
						mZszxgList.get(i).SetText(0, aZxgInfo.szZqmc);
						mZszxgList.get(i).SetTextColor(0, mColor_Zqmc);
					}
				}

				//请求名称
				reqHqInfo(infoArr);
			}
		} catch (JSONException err) {
			err.printStackTrace();
		}
	}

	private void putStkInfo(ZxgInfo zxgInfo, JSONArray jsonArray) {
		JSONArray jsStkInfo = new JSONArray();
		jsStkInfo.put(zxgInfo.nSetCode);
		jsStkInfo.put(zxgInfo.szZqdm);
		//input setCode, code;
		jsonArray.put(jsStkInfo);
	}

	private void getFromConfig() {
		// 从手机配置中，读取要显示的指数列表
		tdxHqZoneInfo theHqZoneInfo = mUtil.mMapHqZontInfo.get("zxg_zs_zst");
		// Without this zone the slots stay empty and no quote request is sent.
		if (theHqZoneInfo == null || theHqZoneInfo.mStkInfoList == null)
			return;

		JSONArray stkInfoJson = new JSONArray();
		for (int i = 0; i < theHqZoneInfo.mStkInfoList.size(); i++) {
			ZxgInfo zxgInfo = new ZxgInfo();
			tdxHqZoneStkInfo stkInfo =  theHqZoneInfo.mStkInfoList.get(i);
			// Integer.parseInt throws NumberFormatException if mstrSetCode is not a decimal
			// integer.
			zxgInfo.nSetCode = Integer.parseInt(stkInfo.mstrSetCode);
			zxgInfo.szZqdm = stkInfo.mstrCode;
			zxgInfo.szZqmc = stkInfo.mstrName;
			mZxgInfoList.add(zxgInfo);
			mZqdmList.add(zxgInfo.szZqdm);

			putStkInfo(zxgInfo, stkInfoJson);

			if (i < mZszxgList.size()) {
				mZszxgList.get(i).SetText(0, zxgInfo.szZqmc);
				mZszxgList.get(i).SetTextColor(0, mColor_Zqmc);
			}
		}

		//请求名称
		reqHqInfo(stkInfoJson);

	}

	private void saveZsConfig() {
		//保存我修改过的值
		JSONArray theJsonArray = new JSONArray();
		//保存自选指数
		for (int i = 0; i < mZxgInfoList.size(); i++) {
			JSONArray jsArr = new JSONArray();

			ZxgInfo zxgInfo = mZxgInfoList.get(i);
			jsArr.put(zxgInfo.szZqmc);
			jsArr.put(zxgInfo.nSetCode);
			jsArr.put(zxgInfo.szZqdm);

			theJsonArray.put(jsArr);
		}

		// An empty slot list is stored as "" rather than "[]", so the next setData falls back to
		// the zone config.
		String szFinal = "";
		if (theJsonArray.length() != 0) {
			szFinal = theJsonArray.toString();
		}
		mSharedPref.putValue("ZXGZSINFO", szFinal);
		//发送消息
		tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgZsEdited", "");
	}

	//请求指数值
	private void reqHqInfo(JSONArray stkInfoJsArr) {
		// The reply comes back through OnHqRec, which picks it out by the function name
		// "tdxGetCombHq" passed below.
		JSONObject jsCont = new JSONObject();
		JSONArray jsCol = new JSONArray();
		jsCol.put(2);
		jsCol.put(14);
		jsCol.put(6);
		jsCol.put(12);
		try {
			jsCont.put("StkInfo", stkInfoJsArr);
			jsCont.put("ColID", jsCol);
		} catch (JSONException err) {
			err.printStackTrace();
		}
		mtdxSessionMgrProtocol.SendHqReq("tdxGetCombHq", jsCont.toString(), this);
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
		// Returns without calling super when the function name is null.
		if (szFuncName == null) {
			return;
		}

		if (szFuncName.equals("tdxGetCombHq")) {
			try {
				JSONObject jsRspData = new JSONObject(szJsonResult);
				JSONArray jsonArrInfo = jsRspData.getJSONArray("StkInfo");

				// Reply rows are matched to slots by code through mZqdmList, so their order does
				// not matter. Rows whose code is not in a slot, or whose slot index is 3 or more,
				// are skipped.
				for (int i = 0; i < jsonArrInfo.length(); i++) {
					JSONArray stkInfoArr = jsonArrInfo.getJSONArray(i);
					String szZqdm = stkInfoArr.getString(1);
					String szfsgs = stkInfoArr.getString(2);
					String szClose = stkInfoArr.getString(3);
					String szZdf = stkInfoArr.getString(4);
					String szNow = stkInfoArr.getString(5);
					String szZd = stkInfoArr.getString(6);

					int zsZoneIndex = mZqdmList.indexOf(szZqdm);
					if (zsZoneIndex != -1 && zsZoneIndex < mZszxgList.size()) {
						mobileZsZxgZs theZxgZs = mZszxgList.get(zsZoneIndex);
						theZxgZs.SetTextColor(0, mColor_Zqmc);
						// The name comes from mZxgInfoList, not from the reply, so a slot keeps
						// the name it was given.
						theZxgZs.SetText(0, mZxgInfoList.get(zsZoneIndex).szZqmc);

						// The current price is coloured by comparing it with the close in
						// getTdxClr.
						theZxgZs.SetTextColor(1, getTdxClr(szNow, szClose));
						theZxgZs.SetText(1, szNow);

						int nColor = mZSZdfColor;
						// A configured colour of zero means the change line uses the same up, down
						// or level colour as the price.
						if (nColor == 0) {
							nColor = getTdxClr(szNow, szClose);
						}
						theZxgZs.SetTextColor(2, nColor);
						theZxgZs.SetText(2, szZd + " " + szZdf);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Super is called after this class's own handling, for every non-null function name.
		super.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Runs after super.ExitView, so whatever is in the slots when the view closes is what gets
		// saved.
		saveZsConfig();
	}

	/**
	 * Serves one cell per entry of mStkinfoList. getItem is unused and returns null.
	 */
	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mStkinfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a cell only when no recycled view is offered. The holder in the tag keeps the
			// text view for reuse.
			if (convertView == null) {
				ViewHolder viewHolder = new ViewHolder();
				LinearLayout itemLayout = new LinearLayout(mContext);
				itemLayout.setOrientation(LinearLayout.VERTICAL);
				tdxTextView textView = new tdxTextView(mContext, 1);
				textView.setBackgroundColor(mButtonBkg);
				textView.SetCommboxFlag(true);
				textView.setTextColor(mButtonTxtColor);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));

				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						tdxAppFuncs.getInstance().GetValueByVRate(40));
				lp_text.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0,
						tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
				itemLayout.addView(textView, lp_text);
				viewHolder.textView = textView;
				convertView = itemLayout;

				convertView.setTag(viewHolder);
			}
			TextView textView = ((ViewHolder) convertView.getTag()).textView;
			tdxHqZoneStkInfo stkInfo = mStkinfoList.get(position);
			textView.setText(stkInfo.mstrName);

			// A cell whose code is in a slot gets the taken colours and records slot-to-position
			// in mPosMap. This is how mPosMap is first filled when the grid is drawn.
			int key = mZqdmList.indexOf(stkInfo.mstrCode);
			if (key != -1) {
				textView.setBackgroundColor(mSelColorbkg);
				textView.setTextColor(mSelTxtColor);

				mPosMap.put(key, position);
			}

			return convertView;
		}
	}

	/**
	 * Holds the text view of a grid cell so onActionUp can recolour a cell found through
	 * getChildAt(...).getTag().
	 */
	public static class ViewHolder {
		tdxTextView textView;
	}

	// 内容视图，拦截所有子视图的触摸事件
	private static class ContentLayout extends FrameLayout {
		public ContentLayout(Context context) {
			super(context);
		}

		/**
		 * Only calls super.
		 */
		@Override
		public boolean performClick() {
			return super.performClick();
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return true; // 由本视图统一处理触摸
		}
	}
}
