/*
 * Shows a security's tick rows as an Android view tied to a native control. SetZqInfo stores the
 * security, clears the old rows when the code changes, and asks for rows through OnCtrlNotify. The
 * native side answers through onNotify: SetTick appends JSON rows and refreshes the ListView
 * adapter. The adapter draws only the newest SHOW_TICK rows, as four columns whose sizes come from
 * the width and height captured by the layout listener. In compact mode a tap goes to the listener
 * or opens the full tick view; in full mode, releasing the finger at the list's top or bottom asks
 * for another page. SetHasMoreBtn and SetHasTickTitle must be called before InitControl, because
 * InitControl adds the button and the title only from those flags.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.zdylayout.tdxRelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

public class UITickView extends baseContrlView {

	/**
	 * Button IDs decide what the bottom button does: it is hidden, it opens the full tick view, or
	 * it opens the L2 purchase page.
	 */
	public static final int MBTNID_BTNHIDE = 0;
	public static final int MBTNID_TOTICK = 1;
	public static final int MBTNID_BUYL2 = 2;
	/**
	 * Number of rows ReqTick asks for: FULL_MAXNUM in full mode and NORMAL_FIXNUM in compact mode.
	 */
	public static final int FULL_MAXNUM = 1000;
	public static final int NORMAL_FIXNUM = 20;

	/**
	 * Message IDs shared with the native control; GETTICK and REQPAGE are sent through
	 * OnCtrlNotify, while SETTICK, CLEAR and HQGGINFO are handled in onNotify.
	 */
	public static final int JAMSG_GETTICK = 1;
	public static final int JAMSG_SETTICK = 2;
	public static final int JAMSG_CLEAR = 3;
	public static final int JAMSG_REQPAGE = 4;
	public static final int JAMSG_HQGGINFO = 5;

	
	
	/**
	 * Upper limit on the rows the adapter shows; in compact mode it also divides mHeight to give
	 * each row's height.
	 */
	public int SHOW_TICK = 9;

	private tdxRelativeLayout mShowLayout = null;
	private String mszCode = "";
	private String mszName = "";

	private int mDownX = 0;
	private int mDownY = 0;

	private int mSpecType=0;
	private int mSetcode = 0;
	/**
	 * mHeight holds only the list area: the layout listener subtracts the title and button heights
	 * from the container height.
	 */
	private int mWidth = 0;
	private int mHeight = 0;
	private int mMoreHeight = 0;
	
	private int mTitleHeight = 0;

	/**
	 * Chooses where ResetSelection scrolls; ClearTick sets it false only for the "TONEWEST"
	 * parameter.
	 */
	private boolean mbSelectionEnd = true;

	private int mMoreBtnID = MBTNID_BTNHIDE;

	private boolean mbFullTick = false;
	private boolean mbViewHP = false;

	/**
	 * Collects rows across SetTick calls; only ClearTick, or a parse failure in SetTick, replaces
	 * it with an empty array.
	 */
	private JSONArray mTickJsArray = null;
	private ListView mListView = null;
	/**
	 * Set by ReqTick and cleared when SetTick delivers data.
	 */
	private boolean mbLock = false;
	private tdxZdyTextView mBtnMore = null;

	private ChoiceListAdapter mChoiceListAdapter = null;
	private OnTickClickListener mOnTickClickListener = null;

	public interface OnTickClickListener {
		public abstract void OnClick(int nType);
	}

	public void SetOnTickClickListener(OnTickClickListener l) {
		mOnTickClickListener = l;
	}

	/**
	 * Set on the first activation and cleared again on the next draw.
	 */
	private boolean mbNeedReqData = false;

	private boolean mbHasTickTitle = false;
	private LinearLayout.LayoutParams mLP_T0;
	private LinearLayout.LayoutParams mLP_T1;
	private LinearLayout.LayoutParams mLP_T2;
	private LinearLayout.LayoutParams mLP_T3;

	private LinearLayout mTitleLayout;

	public UITickView(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileTickV2";
		mTickJsArray = new JSONArray();

		mWidth = tdxAppFuncs.getInstance().GetWidth();
		
		mMoreHeight = tdxAppFuncs.getInstance().GetValueByVRate(26);
		
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(23);
	}

	/**
	 * Any ID other than TOTICK or BUYL2 hides the button; for example, 5 gives MBTNID_BTNHIDE.
	 */
	public void SetHasMoreBtn(int nBtnID) {

		if (nBtnID == MBTNID_TOTICK || nBtnID == MBTNID_BUYL2)
			mMoreBtnID = nBtnID;
		else
			mMoreBtnID = MBTNID_BTNHIDE;
	}

	/**
	 * Before InitControl only the flag is stored; afterwards this only switches the visibility of
	 * the title row.
	 */
	public void SetHasTickTitle(boolean bHas) {
		mbHasTickTitle = bHas;

		if (null != mTitleLayout) {
			if (mbHasTickTitle)
				mTitleLayout.setVisibility(View.VISIBLE);
			else
				mTitleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Negative counts are ignored; a valid count refreshes the adapter at once so the row slice
	 * and row height are recomputed.
	 */
	public void SetShowTickNum(int nNum) {
		if (nNum >= 0) {
			SHOW_TICK = nNum;
			NotifyTickChanged();
		}
	}

	private void ResCalShowTickNum() {
	}

	/**
	 * Builds the container, the optional title row, the list and the optional bottom button, and
	 * wires the layout, draw, click and touch listeners.
	 */
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {

		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,
				aViewBase);

		mShowLayout = new tdxRelativeLayout(context);

		mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKPanKouColor("BackColor"));

		mShowLayout.SetRelativeLayoutOnLayoutListener(new tdxRelativeLayout.tdxRelativeLayoutOnLayoutListener() {

			@Override
			public void onRelativeLayoutOnLayout(boolean changed, int l, int t,
					int r, int b) {
				// Example: with a container 600 px tall, a scaled title height of 40 and a button
				// height of 45, and both shown, mHeight is 600 - 40 - 45 = 515.
				mWidth = tdxStaticFuns.MAX(r - l, 0);
				mHeight = tdxStaticFuns.MAX(b - t, 0);
				
				if (mbHasTickTitle) {
					mHeight-=mTitleHeight;
				}
				
				if (mMoreBtnID == MBTNID_TOTICK
						|| mMoreBtnID == MBTNID_BUYL2 )
				{
					mHeight-=mMoreHeight;
				}
				
				// The adapter is refreshed only when the bounds changed, so row heights follow the
				// new mHeight.
				if (changed) {
					NotifyTickChanged();
				}
			}
		});

		mShowLayout
				.SetOnDrawListener(new tdxRelativeLayout.tdxRelativeLayoutOnDrawListener() {

					@Override
					public void onRelativeLayoutOnDraw(Canvas canvas) {
						if (mbNeedReqData) {
							mbNeedReqData = false;
						}
						
						// The native control draws on the same canvas after the Java child views
						// are laid out.
						nativeOnDraw(canvas, nNativeCtlPtr);
					}
				});

		mBtnMore = new tdxZdyTextView(mContext);
		mBtnMore.setTextAlign(4352);
		mBtnMore.SetCommboxFlag(true);
		mBtnMore.setId(View.generateViewId());
		
		mBtnMore.setText(tdxAppFuncs.getInstance().ConvertJT2FT("查看更多明细"));
		
		mBtnMore.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28));
		mBtnMore.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
				"BtnTxtColor"));
		mBtnMore.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKPanKouColor("BackColor"));

		mBtnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMoreBtnID == MBTNID_TOTICK) {
					OpenFullTick();
				} else if (mMoreBtnID == MBTNID_BUYL2)
					GoToBuyL2();
			}
		});
		
		// The BUYL2 colours and text are applied only here, so mMoreBtnID must already be set when
		// InitControl runs.
		if ( mMoreBtnID == MBTNID_BUYL2  )
		{
			mBtnMore.setBackgroundColor(tdxColorSetV2.getInstance()
								.GetGghqBuyL2Color("BackColor"));
			mBtnMore.setTextColor(tdxColorSetV2.getInstance()
								.GetGghqBuyL2Color("TxtColor"));
			mBtnMore.setText(tdxAppFuncs.getInstance().ConvertJT2FT("开通十档行情 >"));
		}

		mChoiceListAdapter = new ChoiceListAdapter();

		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (!mbLock) {
					if (view.getFirstVisiblePosition() == 0) {
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

		mListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The listener always returns false, so the ListView still scrolls and the row
				// click listeners still fire.
				if (!mbFullTick) {
					ProcessOnTouchToClick(v, event);
				} else {
					// In full tick mode, releasing at the top or bottom edge pages the data
					if (mbFullTick && mTickJsArray != null
							&& mTickJsArray.length() > 0
							&& event.getAction() == MotionEvent.ACTION_UP) {
						// The top edge is checked first, so a list that fits wholly on screen
						// always asks for page -1.
						if (mListView.getFirstVisiblePosition() == 0
								&& mListView.getCount() > 0) {
							ReqPage(-1);
							NotifyTickChanged();
						}

						else if (mListView.getLastVisiblePosition() == mListView
								.getCount() - 1 && mListView.getCount() > 0) {
							ReqPage(1);
							NotifyTickChanged();
						}
					}
				}

				return false;
			}
		});

		mTitleLayout = new LinearLayout(mContext);
		mTitleLayout.setId(View.generateViewId());
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetGGKPanKouColor("BackColor"));

		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, mTitleHeight);

		RelativeLayout.LayoutParams lp_more = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, mMoreHeight);

		RelativeLayout.LayoutParams lp_list = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		mTitleLayout.setLayoutParams(lp_title);
		mBtnMore.setLayoutParams(lp_more);
		mListView.setLayoutParams(lp_list);

		// The list is anchored below the title and above the button, so it fills the space left
		// between them.
		lp_more.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		lp_list.addRule(RelativeLayout.BELOW, mTitleLayout.getId());
		lp_list.addRule(RelativeLayout.ABOVE, mBtnMore.getId());

		if (mbHasTickTitle)
			mShowLayout.addView(SetTitleSubView(), lp_title);

		mShowLayout.addView(mListView, lp_list);

		if (mMoreBtnID == MBTNID_TOTICK || mMoreBtnID == MBTNID_BUYL2)
		{
			mShowLayout.addView(mBtnMore, lp_more);
		}

		return 0;
	}

	/**
	 * A press counts as a tap only when the finger moves less than 10 px on both axes between down
	 * and up; the stored down point is reset afterwards.
	 */
	private void ProcessOnTouchToClick(View v, MotionEvent event) {
		if (!mbFullTick) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mDownX = (int) event.getX();
				mDownY = (int) event.getY();

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int nX = (int) event.getX();
				int nY = (int) event.getY();

				if (Math.abs(mDownX - nX) < 10 && Math.abs(mDownY - nY) < 10) {
					ProcessClickItem(0);
				}

				mDownX = 0;
				mDownY = 0;
			}
		}
	}

	/**
	 * Reapplies the current skin colours to the container, title and button; the rows pick up new
	 * colours on the refresh at the end, because getView reads the colours each time.
	 */
	public void RetSkin() {
		if (mShowLayout != null) {
			mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance()
					.GetGGKPanKouColor("BackColor"));
		}
		
		if ( null != mTitleLayout ) {
			mTitleLayout.setBackgroundColor(tdxColorSetV2.getInstance()
					.GetGGKPanKouColor("BackColor"));
		}

		if (mBtnMore != null) {
			mBtnMore.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor(
					"BtnTxtColor"));
		}

		NotifyTickChanged();
	}

	/**
	 * Opens the L2 purchase page, passing the market code under "domain" and the security code
	 * under "zqdm".
	 */
	private void GoToBuyL2() {
		Bundle theData = new Bundle();
		theData.putInt("domain", mSetcode);
		theData.putString("zqdm", mszCode);
		tdxProcessHq.getInstance().OpenUIItemByID("HQGG_BUY_L2", theData);
	}

	/**
	 * Builds four header texts from GetTickTitle keys "0" to "3". Their widths start at 0 and are
	 * set by ResetTitleLayout when the adapter draws its first row.
	 */
	private View SetTitleSubView() {

		JSONObject jsInfo = GetTickTitle();

		tdxZdyTextView[] textArr = new tdxZdyTextView[4];

		int[] nAlign = { 1, 16, 16, 16 };

		for (int i = 0; i < 4; i++) {
			tdxZdyTextView text = new tdxZdyTextView(mContext);
			textArr[i] = text;

			textArr[i].SetCommboxFlag(true);
			text.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26));
			text.SetPadding(0, 0);

			text.setTextAlign(nAlign[i] | 0x100);
			text.setTextColor(tdxColorSetV2.getInstance().GetGGKPanKouColor(
					"Level"));

			if (jsInfo != null)
				text.setText(tdxAppFuncs.getInstance().ConvertJT2FT(
						jsInfo.optString("" + i, "")));
		}

		mLP_T0 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_T1 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_T2 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_T3 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);

		textArr[0].setLayoutParams(mLP_T0);
		textArr[1].setLayoutParams(mLP_T1);
		textArr[2].setLayoutParams(mLP_T2);
		textArr[3].setLayoutParams(mLP_T3);

		mTitleLayout.addView(textArr[0]);
		mTitleLayout.addView(textArr[1]);
		mTitleLayout.addView(textArr[2]);
		mTitleLayout.addView(textArr[3]);

		return mTitleLayout;
	}

	/**
	 * Copies the row column widths onto the header so both line up; it does nothing until
	 * SetTitleSubView has created the layout params.
	 */
	private void ResetTitleLayout(int[] nRatio) {
		if (mbHasTickTitle && mTitleLayout != null && mLP_T0 != null && nRatio != null
				&& nRatio.length >= 4) {

			mLP_T0.width = nRatio[0];
			mLP_T1.width = nRatio[1];
			mLP_T2.width = nRatio[2];
			mLP_T3.width = nRatio[3];

			mTitleLayout.requestLayout();
		}
	}

	/**
	 * Works only in compact mode. The touch path passes 0, and a row click passes the row's
	 * position. The listener gets the call when the button opens the full tick view or landscape
	 * viewing is set; otherwise the full tick view is opened directly.
	 */
	private void ProcessClickItem(int nItem) {
		if (!mbFullTick) {
			if (mMoreBtnID == MBTNID_TOTICK || mbViewHP) {
				if (mOnTickClickListener != null) {
					mOnTickClickListener.OnClick(nItem);
				}
			} else
				OpenFullTick();
		}
	}

	@Override
	public View GetAddView() {
		return mShowLayout;
	}

	@Override
	public boolean IsInShow() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * A positive flag after a deactivation marks data as needed once and forces a redraw; a
	 * non-positive flag re-arms that first-activation step.
	 */
	@Override
	protected void onCtrlActivity(int nActivityFlag) {
		super.onCtrlActivity(nActivityFlag);
		if (nActivityFlag > 0) {
			if (mbFirstActivityFlag) {
				mbFirstActivityFlag = false;
				mbNeedReqData = true;
				mShowLayout.invalidate();
			}
		}

		else {
			mbFirstActivityFlag = true;
			mbNeedReqData = false;
		}
	}

	/**
	 * Keeps the native-facing container's visibility in step with this control.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (mShowLayout != null) {
			mShowLayout.setVisibility(visibility);
		}
	}

	/**
	 * Packs code, name and market into a JSON string; this string is the security description
	 * passed to every full tick target.
	 */
	private String GetJsZqInfoStr() {
		JSONObject jsZqInfo = new JSONObject();
		try {
			jsZqInfo.put("ZQCODE", mszCode);
			jsZqInfo.put("ZQNAME", mszName);
			jsZqInfo.put("ZQSETCODE", mSetcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    
		return jsZqInfo.toString();
	}
	
	/**
	 * Tries the tabbed L2 page first; if that is not used, it notifies the owner view, and only
	 * when there is no owner does it open the full tick main view.
	 */
	public void OpenFullTick() {
		
		if (!OpenFullTickInTab()) {
			if (null != mOwnerView) {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("FULLTICK");
				theCallBackMsg.SetParam(GetJsZqInfoStr());
				mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
			} else {
				Bundle aData = new Bundle();
				aData.putString("zqinfo", GetJsZqInfoStr());
				tdxAppFuncs.getInstance().OpenMainView(
						UIViewManage.UIViewDef.UIVIEW_VIEW_FULLTICK, 2, aData);
			}
		}
	}
	
	/**
	 * Returns true only when a Level-2 login is active and the TICKINTAB config value is nonzero;
	 * the caller then skips its other routes.
	 */
	private boolean OpenFullTickInTab(){
		boolean bRest = false;
		if( tdxAppFuncs.getInstance().IsLevel2Login() != 0 ){
			int nFullTickInTab = tdxAppFuncs.getInstance().GetQsCfgIntHQ("TICKINTAB", 0);
			if ( nFullTickInTab!=0){
				Bundle aData = new Bundle();
				aData.putString("zqinfo", GetJsZqInfoStr());
				tdxProcessHq.getInstance().OpenUIItemByID("HQ_L2_CJMX", aData);
				bRest = true;
			}
		}
		return bRest;
	}

	/**
	 * No request is made without a code. The row count goes to the native side as the third
	 * parameter, for example "20" in compact mode.
	 */
	public void ReqTick() {
		if (mszCode == null || mszCode.isEmpty()) {
			return;
		}

		mbLock = true;
		int nReqNum = FULL_MAXNUM;
		if (!mbFullTick) {
			nReqNum = NORMAL_FIXNUM;
		}

		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" + nReqNum);
		OnCtrlNotify(JAMSG_GETTICK, param);
	}

	/**
	 * Sends the page direction as text: -1 from the top edge and 1 from the bottom edge.
	 */
	private void ReqPage(int nToNew) {
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" + nToNew);
		OnCtrlNotify(JAMSG_REQPAGE, param);
	}

	/**
	 * Every message, handled here or not, is also passed on to the base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case JAMSG_SETTICK:
			SetTick(param);
			break;
		case JAMSG_CLEAR:
			ClearTick(param);
			break;
		case JAMSG_HQGGINFO :
			SetHqggInfo(param);
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * specType is reset to 0 before parsing, so bad JSON leaves it at 0.
	 */
	private void SetHqggInfo(tdxParam param){
		mSpecType=0;
		String szJsParam = param.getParamByNo(1);
		try {
			JSONObject aParamJs = new JSONObject(szJsParam);
			mSpecType = aParamJs.optInt("specType", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private boolean IsGzStk(){
		return ( mSpecType > 0 );
	}
	
	private boolean IsGzLwts(){
		return ( mSpecType == 8 || mSpecType == 9 );
	}
	
	/**
	 * Supplies the header texts under keys "0" to "3" and a colour under "C", the same keys the
	 * row JSON uses.
	 */
	private JSONObject GetTickTitle() {
		JSONObject jsTitle = new JSONObject();
		try {
			jsTitle.put("0"," 时间");
			jsTitle.put("1","价格");
			jsTitle.put("2","量");
			jsTitle.put("3", "");
			
			jsTitle.put("C", tdxColorSetV2.getInstance().GetGGKPanKouColor("Level"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsTitle;
	}

	/**
	 * New rows are appended to the stored ones, not swapped in. For example, 20 stored rows plus
	 * 20 new ones give 40, and the adapter shows the last SHOW_TICK of them. If parsing fails, all
	 * stored rows are dropped.
	 */
	public void SetTick(tdxParam param) {
		mbLock = false;

		String szJsonParam = param.getParamByNo(1);

		try {
			JSONArray newJsArr = new JSONArray(szJsonParam);

			int nDataLen = newJsArr.length();
			for (int i = 0; i < nDataLen; i++) {
				mTickJsArray.put(newJsArr.get(i));
			}

			NotifyTickChanged();

			ResetSelection();
		} catch (Exception e) {
			e.printStackTrace();
			mTickJsArray = new JSONArray();
		}
	}

	/**
	 * A null parameter clears the rows but leaves the scroll target unchanged.
	 */
	public void ClearTick(tdxParam param) {
		mTickJsArray = new JSONArray();
		NotifyTickChanged();

		if (param != null) {
			String szParam = param.getParamByNo(1);
			if (szParam != null && szParam.contentEquals("TONEWEST")) {
				mbSelectionEnd = false;
			} else
				mbSelectionEnd = true;
		}
	}

	public void NotifyTickChanged() {
		if (mChoiceListAdapter != null) {
			mChoiceListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scrolls to the last row or to the first, depending on the flag ClearTick set.
	 */
	public void ResetSelection() {
		if (mListView != null && mTickJsArray != null) {
			if (mbSelectionEnd)
				mListView.setSelection(mTickJsArray.length());
			else
				mListView.setSelection(0);
		}
	}

	public void SetFullTick(boolean bFull) {
		mbFullTick = bFull;
	}

	public void SetViewHP(boolean bViewHP) {
		mbViewHP = bViewHP;
	}

	/**
	 * Rows are cleared when the new code is null, or when a code is already stored and differs
	 * from the new one. For example, "600000" followed by "000001" clears, while the same code or
	 * an empty stored code keeps the rows. A request is always sent afterwards.
	 */
	public void SetZqInfo(int setcode, String code, String name) {

		if ((code != null)
				&& ((mszCode == null || mszCode.isEmpty()) || mszCode // 当前参数不为空 且code与新code 不同从新请求tick
						.contentEquals(code))) {
		} else {
			tdxParam param = new tdxParam();
			ClearTick(param);
		}

		mSetcode = setcode;
		mszCode = code == null ? "" : code;
		mszName = name == null ? "" : name;
		
		SetHqCtrlStkInfoEx( mszCode, mszName, mSetcode);
				
		ReqTick();
		
	}

	/**
	 * Examples: "500" gives the Level colour, "800" gives BigMountColor, any string containing 万
	 * or 亿 gives BigMountColor, and "-" or empty gives Level.
	 */
	public int GetBigVolColor(String szVol) {
		int nLevelColor = tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");

		if (szVol == null || szVol.isEmpty()) {
			return nLevelColor;
		}

		if (-1 < szVol.indexOf("-")) {
			return nLevelColor;
		}

		int nBigVolColor = tdxColorSetV2.getInstance().GetGGKPanKouColor(
				"BigMountColor");

		if (-1 < szVol.indexOf("万") || -1 < szVol.indexOf("亿")) {
			return nBigVolColor;
		}

		try {
			int nVol = Integer.parseInt(szVol);
			if (500 >= nVol) {
				return nLevelColor;
			} else
				return nBigVolColor;
		} catch (Exception e) {
			// a volume that is not a plain number is shown as big
		}

		return nBigVolColor;
	}

	/**
	 * Maps list positions onto the tail of mTickJsArray and builds four-column rows, reusing
	 * recycled row layouts and their text views.
	 */
	private class ChoiceListAdapter extends BaseAdapter {
		public ChoiceListAdapter() {

		}

		@Override
		public int getCount() {
			if (mTickJsArray == null)
				return 0;

			// Shows at most SHOW_TICK rows, and fewer while less data has arrived.
			return tdxStaticFuns.MIN(SHOW_TICK, mTickJsArray.length());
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

			JSONObject jsInfo = null;
			int nRealIndex = position;

			try {
				// only the newest SHOW_TICK entries are shown
				int nDataLen = mTickJsArray.length();
				// Example: with 45 stored rows and SHOW_TICK 9, position 0 reads index 36 and
				// position 8 reads index 44.
				if (SHOW_TICK < nDataLen)
					nRealIndex += (nDataLen - SHOW_TICK);
				jsInfo = new JSONObject(mTickJsArray.getString(nRealIndex));
			} catch (Exception e) {
				e.printStackTrace();
			}

			LinearLayout layout = null;

			if (convertView != null) {
				layout = (LinearLayout) convertView;
				layout.setBackgroundColor((tdxColorSetV2.getInstance()
						.GetGGKPanKouColor("BackColor")));
			} else {
				layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundColor((tdxColorSetV2.getInstance()
						.GetGGKPanKouColor("BackColor")));
			}

			final int TEMP_TICKHEIGHT = tdxAppFuncs.getInstance()
					.GetValueByVRate(30);
			final float TEMP_TICKSIZE = tdxAppFuncs.getInstance()
					.GetFontSize1080_ASCII(28);

			// Default column widths are fractions of the measured width, for example 0.2 × 1080 =
			// 216 px.
			int[] nRatio = new int[4];
			nRatio[0] = (int) (0.2 * mWidth);
			nRatio[1] = (int) (0.25 * mWidth);
			nRatio[2] = (int) (0.25 * mWidth);
			nRatio[3] = (int) (0.2 * mWidth);

			int[] nAlign = new int[] { 16, 16, 16, 16 };

			int nHeight = TEMP_TICKHEIGHT;
			float fTextSize = TEMP_TICKSIZE;
			if (!mbFullTick) {
				nAlign[0] = 1;

				// In compact mode the rows share the list height evenly, for example 540 / 9 = 60
				// px each.
				nHeight = mHeight / SHOW_TICK;
				if (!mbViewHP)
					fTextSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26.5f);
				else
					fTextSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26.5f);
				
				// Index codes use three columns: the third gets -1 (LayoutParams.MATCH_PARENT) to
				// fill the remainder, and the fourth gets 0 width.
				if (tdxStaticFuns.IsZs(mszCode,mSetcode)){
					
					nRatio[0] = (int) (0.23 * mWidth);
					nRatio[1] = (int) (0.37 * mWidth);
					nRatio[2] = -1;
					nRatio[3] = 0;
				}else if (  tdxStaticFuns.IsQhStockDomain( mSetcode )
						|| tdxStaticFuns.IsQQStockDomain( mSetcode ))
					{
						nRatio[0] = (int) (0.24 * mWidth);
						nRatio[1] = (int) (0.36 * mWidth);
						nRatio[2] = (int) (0.20 * mWidth);
						nRatio[3] = -1;
					}else
					{
						nRatio[0] = (int) (0.24 * mWidth);
						nRatio[1] = (int) (0.36 * mWidth);
						nRatio[2] = (int) (0.33 * mWidth);
						nRatio[3] = -1;
					}
			} else

			{
				nHeight = tdxAppFuncs.getInstance().GetValueByVRate(24.5f);
				fTextSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28.5f);


				if (tdxStaticFuns.IsZs(mszCode, mSetcode)) {
					nRatio[0] = (int) (0.2 * mWidth);
					nRatio[1] = (int) (0.35 * mWidth);
					nRatio[2] = (int) (0.35 * mWidth);
					nRatio[3] = 0;
				}
			}

			// Each bind pushes these widths to the header, keeping it aligned with the rows.
			ResetTitleLayout(nRatio);

			LinearLayout.LayoutParams LP_0 = new LinearLayout.LayoutParams(nRatio[0],
					nHeight);

			LinearLayout.LayoutParams LP_1 = new LinearLayout.LayoutParams(nRatio[1],
					nHeight);

			LinearLayout.LayoutParams LP_2 = new LinearLayout.LayoutParams(nRatio[2],
					nHeight);

			LinearLayout.LayoutParams LP_3 = new LinearLayout.LayoutParams(nRatio[3],
					nHeight);

			tdxZdyTextView[] textArr = new tdxZdyTextView[4];

			for (int i = 0; i < 4; i++) {
				// Reuses the recycled row's text views; the font size and padding are set only
				// when a text view is first created.
				tdxZdyTextView text = (tdxZdyTextView) layout.getChildAt(i);

				if (text == null) {
					text = new tdxZdyTextView(mContext);
					text.SetCommboxFlag(true);
					text.setTextSize(fTextSize);
					text.SetPadding(0, 0);
				}

				text.setTag(position);

				text.setTextAlign(nAlign[i] | 0x100);
				text.setTextColor(tdxColorSetV2.getInstance()
						.GetGGKPanKouColor("Level"));

				if (jsInfo != null && jsInfo.length() != 0) {

					String szTempValue = jsInfo
							.optString(i + "", "");
					text.setText(tdxAppFuncs.getInstance().ConvertJT2FT(
							szTempValue));

					// The price colour comes from the row's "C" value, with the Level colour as
					// fallback.
					if (i == 1) {
						text.setTextColor(jsInfo.optInt("C",
										tdxColorSetV2.getInstance()
												.GetGGKPanKouColor("Level")));

						// In compact mode, prices longer than 7 characters are drawn at 85% size
						// so they fit the column.
						if (!mbFullTick && szTempValue != null
								&& 7 < szTempValue.length()) {
							text.setTextSize(fTextSize * 0.85f);
						}
					} else if (i == 2)
						text.setTextColor(GetBigVolColor(jsInfo
								.optString("2", "")));

					else if (i == 3) {
						
						// Futures and options markets colour the fourth column from the row's "D"
						// value; other markets colour "B" with Up and "S" with Down.
						if (  tdxStaticFuns.IsQhStockDomain( mSetcode )
							|| tdxStaticFuns.IsQQStockDomain( mSetcode ))
						{
							text.setTextColor(jsInfo.optInt(
									"D",
									tdxColorSetV2.getInstance()
											.GetGGKPanKouColor("Level")));
						}
						else
						{
							if (jsInfo.optString(i + "", "").equals("B"))
								text.setTextColor(tdxColorSetV2.getInstance()
										.GetGGKPanKouColor("Up"));
							else if (jsInfo.optString(i + "", "").equals("S"))
								text.setTextColor(tdxColorSetV2.getInstance()
										.GetGGKPanKouColor("Down"));
						}
					}
				}

				textArr[i] = text;
			}

			// The position stored as the view ID is what the click listener passes to
			// ProcessClickItem.
			layout.setId(position);
			// Children are removed before being added back, because a recycled layout already
			// holds these same text views.
			layout.removeAllViews();
			layout.addView(textArr[0], LP_0);
			layout.addView(textArr[1], LP_1);
			layout.addView(textArr[2], LP_2);
			layout.addView(textArr[3], LP_3);

			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ProcessClickItem(v.getId());
				}
			});

			return layout;
		}
	}
}
