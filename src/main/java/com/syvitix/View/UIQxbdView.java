/*
 * Shows a table of five columns (ex-rights date, bonus and transferred shares, dividend, rights
 * issue, rights price) for one security. SetZqInfo stores the security and calls ReqTick, which
 * sends JAMSG_GETQXBD through OnCtrlNotify. Replies arrive in onNotify: JAMSG_CLEAR empties the
 * buffer, each JAMSG_SETQXBD appends a batch to it, and JAMSG_OVER copies the buffer into the
 * displayed array, refreshes the adapter and, after 200 ms, scrolls to the row whose date equals
 * mSelYMD. The title row and every list row share the same five layout params, so their columns
 * line up.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIQxbdView extends baseContrlView {
	/**
	 * Column count per row; mAlign and the five mLP_T params are sized to match it, so all three
	 * must change together.
	 */
	public static final int L_NUM = 5;
	public static final int JAMSG_GETQXBD = 1;		//获取分笔数据
	public static final int JAMSG_SETQXBD = 2;		//设置分笔数据
	public static final int JAMSG_CLEAR = 3;              //清除分笔数据
	/**
	 * Only this message moves buffered rows onto the screen; JAMSG_SETQXBD alone changes nothing
	 * visible.
	 */
	public static final int JAMSG_OVER = 4;                //设置状态结束命令

	private int mTitleHeight;
	private int mBackColor;
	private int mHeadTxtColor;
	private int mTxtColor;
	private int mTxtColor2;
	/**
	 * One alignment per column, indexed by column and OR-ed with 0x100 wherever it is applied.
	 */
	private int mAlign[] = new int[]{4096, 16, 16, 16, 16};
	/**
	 * Built once in SetTitleView and reused by the title and by every adapter row, which keeps
	 * cells of the same column the same width.
	 */
	private LinearLayout.LayoutParams mLP_T0, mLP_T1, mLP_T2, mLP_T3, mLP_T4;
	private LinearLayout mTitleLayout;
	private LinearLayout mShowLayout = null;
	private boolean mbViewHP = false;
	/**
	 * Accumulation buffer. SetData appends to it, and it is not shown until SetDataOver copies it.
	 */
	private JSONArray mDataJsArray = null;
	/**
	 * Snapshot read by the adapter. It starts empty, so the list has zero rows before the first
	 * JAMSG_OVER.
	 */
	private JSONArray mShowJsArray = new JSONArray();
	private ListView mListView = null;
	private ChoiceListAdapter mChoiceListAdapter = null;

	private String mszCode = "";
	private String mszName = "";
	private int mSetcode = 0;
	/**
	 * Compared with each row's "0" field read as a long. A match gets mTxtColor2 and is the row
	 * scrolled to. The default 0 matches rows whose "0" is 0.
	 */
	private long mSelYMD = 0;

	private int mWidth = 0;

	public interface OnTickClickListener {
		void OnClick(int position);
	}

	public UIQxbdView(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileQxbdV2";
		mDataJsArray = new JSONArray();
		mWidth = tdxAppFuncs.getInstance().GetWidth();
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(26);
		// Colors must be loaded before SetTitleView, which paints the title with mBackColor and
		// mHeadTxtColor.
		InitColor();
		// Must run in the constructor: InitControl adds mTitleLayout to mShowLayout, and getView
		// lays rows out with the mLP_T params, both of which are created here.
		SetTitleView();
	}

	private void InitColor() {
		mBackColor = tdxColorSetV2.getInstance().GetGGCQCZColor("BackColor");
		mHeadTxtColor = tdxColorSetV2.getInstance().GetGGCQCZColor("HeadTxtColor");
		mTxtColor = tdxColorSetV2.getInstance().GetGGCQCZColor("TxtColor");
		mTxtColor2 = tdxColorSetV2.getInstance().GetGGCQCZColor("TxtColor2");
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
						   Handler ahandler, Context context, UIViewBase aViewBase) {
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,
				aViewBase);
		// Stacks the title row above the list. GetAddView returns this layout, so it is null until
		// InitControl has run.
		mShowLayout = new LinearLayout(context);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);

		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);
		mListView.setOnScrollListener(new ListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, mTitleHeight);
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// The title and the list get the same right margin so their columns stay aligned.
		lp_title.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		lp_list.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);

		mShowLayout.addView(mTitleLayout, lp_title);
		mShowLayout.addView(mListView, lp_list);

		return 0;
	}

	/*
	设置标题文本
	 */
	private View SetTitleView() {
		mTitleLayout = new LinearLayout(mContext);
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(mBackColor);

		// Titles are keyed "0" to "4" by column index. A missing key gives "", and each title
		// passes through ConvertJT2FT.
		JSONObject jsInfo = GetTickTitle();
		tdxZdyTextView[] textArr = new tdxZdyTextView[L_NUM];
		for (int i = 0; i < L_NUM; i++) {
			tdxZdyTextView text = new tdxZdyTextView(mContext);
			textArr[i] = text;
			text.SetCommboxFlag(true);
			text.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28));
            text.SetPadding(0, 0);
            text.setTextAlign(mAlign[i]|0x100);
            text.setTextColor(mHeadTxtColor);
            if (jsInfo != null) {
                text.setText(tdxAppFuncs.getInstance().ConvertJT2FT(jsInfo.optString(i + "", "")));
            }
        }

        int nRowHeight = mTitleHeight;
        mLP_T0 = new LinearLayout.LayoutParams(0, nRowHeight);
        mLP_T1 = new LinearLayout.LayoutParams(0, nRowHeight);
        mLP_T2 = new LinearLayout.LayoutParams(0, nRowHeight);
        mLP_T3 = new LinearLayout.LayoutParams(0, nRowHeight);
        mLP_T4 = new LinearLayout.LayoutParams(0, nRowHeight);

        // The weights sum to 0.96, and widths are proportional to them: the first column gets
        // 0.28/0.96, about 29% of the row, and each other column about 17.7%.
        mLP_T0.weight = 0.28f;
        mLP_T1.weight = 0.17f;
        mLP_T2.weight = 0.17f;
        mLP_T3.weight = 0.17f;
        mLP_T4.weight = 0.17f;

        mTitleLayout.addView(textArr[0], mLP_T0);
        mTitleLayout.addView(textArr[1], mLP_T1);
        mTitleLayout.addView(textArr[2], mLP_T2);
        mTitleLayout.addView(textArr[3], mLP_T3);
        mTitleLayout.addView(textArr[4], mLP_T4);
        return mTitleLayout;
    }

	@Override
	public View GetAddView() {
		return mShowLayout;
	}

	// 是否正在显示中
	@Override
	public boolean IsInShow() {
		return this.getVisibility() == View.VISIBLE;
	}

	private class ChoiceListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reads the snapshot, not the buffer, so rows appended by SetData stay hidden until
			// JAMSG_OVER.
			return mShowJsArray == null ? 0 : mShowJsArray.length();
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
            try {
                // Each element's text is parsed back into an object. A parse error is only logged,
                // leaving jsInfo null, so no text is set for that row.
                if (position < mShowJsArray.length()) {
                    jsInfo = new JSONObject(mShowJsArray.getString(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout layout = null;
            // A recycled row keeps its five cells, which the loop below picks up again with
            // getChildAt.
            if (convertView != null) {
                layout = (LinearLayout) convertView;
            } else {
                layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setBackgroundColor(mBackColor);
            }

            float fTextSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28);
            tdxZdyTextView[] textArr = new tdxZdyTextView[L_NUM];
            for (int i = 0; i < L_NUM; i++) {
                // On a fresh layout getChildAt returns null, so new cells are created. On a
                // recycled row the existing cells are reused.
                tdxZdyTextView text = (tdxZdyTextView) layout.getChildAt(i);
                if (text == null) {
                    text = new tdxZdyTextView(mContext);
                    text.SetCommboxFlag(true);
                    text.setTextSize(fTextSize);
                    text.SetPadding(0, 0);
                }
				text.setTag(position);
                text.setTextAlign(mAlign[i] | 0x100);
                // The color is reset to mTxtColor on every bind, so a recycled cell that was
                // highlighted does not keep mTxtColor2.
                text.setTextColor(mTxtColor);
                if (jsInfo != null && jsInfo.length() != 0) {
                    text.setText(tdxAppFuncs.getInstance().ConvertJT2FT(jsInfo.optString(i + "", "")));
					// For example, if mSelYMD is 1234 and this row's "0" is 1234, all five cells
					// use mTxtColor2. A row without "0" yields -1 and matches only when mSelYMD is
					// -1.
					if (jsInfo.optLong("0", -1) == mSelYMD) {
						text.setTextColor(mTxtColor2);
					}
                }
                textArr[i] = text;
            }
            layout.setId(position);
            // Cells are detached and re-added in column order with the shared params. This works
            // the same for fresh and recycled rows.
            layout.removeAllViews();
            layout.addView(textArr[0], mLP_T0);
            layout.addView(textArr[1], mLP_T1);
            layout.addView(textArr[2], mLP_T2);
            layout.addView(textArr[3], mLP_T3);
            layout.addView(textArr[4], mLP_T4);
            return layout;
        }
    }

	@Override
	protected void onCtrlActivity(int nActivityFlag) {
		super.onCtrlActivity(nActivityFlag);
	}

	@Override
	public void setVisibility(int visibility) {
		// Mirrors the visibility onto mShowLayout, the view GetAddView hands out. IsInShow still
		// reads this control's own visibility.
		super.setVisibility(visibility);
		if (null != mShowLayout) {
			mShowLayout.setVisibility(visibility);
		}
	}

	/*
	请求数据
	 */
	public void ReqTick() {
		// Without a security code no request is sent. SetZqInfo turns a null code into "", which
		// stops here.
		if (mszCode == null || mszCode.isEmpty()) {
			return;
		}
		tdxParam param = new tdxParam();
		// The request carries an empty param. Its data comes back through onNotify as CLEAR,
		// SETQXBD and OVER messages.
		OnCtrlNotify(JAMSG_GETQXBD, param);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case JAMSG_SETQXBD:
			SetData(param);
			break;
		case JAMSG_CLEAR:
			// Drops only the buffer. Rows already on screen stay until the next JAMSG_OVER.
			mDataJsArray = new JSONArray();
			break;
		case JAMSG_OVER:
			SetDataOver();
			break;
		default:
			break;
		}
		// Every message, handled or not, is passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	private JSONObject GetTickTitle() {
		JSONObject jsTitle = new JSONObject();
		try {
			jsTitle.put("0", "权息日");
			jsTitle.put("1", "送转股");
			jsTitle.put("2", "分红");
			jsTitle.put("3", "配股");
			jsTitle.put("4", "配股价(元)");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsTitle;
	}

	/*
	设置数据：追加到已有数据之后
	 */
	public void SetData(tdxParam param) {
		// Parameter 1 holds a JSON array as text, and each element is appended to the buffer in
		// order.
		String szJsonParam = param.getParamByNo(1);
		try {
			JSONArray newJsArr = new JSONArray(szJsonParam);
			int nDataLen = newJsArr.length();
			for (int i = 0; i < nDataLen; i++) {
				mDataJsArray.put(newJsArr.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception discards the whole buffer, including earlier batches and elements
			// appended before the failure.
			mDataJsArray = new JSONArray();
		}
	}

	private void SetDataOver() {
		// The buffer is copied into a new array, so later appends do not alter what the adapter
		// shows until the next JAMSG_OVER.
		JSONArray showArr = new JSONArray();
		for (int i = 0; i < mDataJsArray.length(); i++) {
			showArr.put(mDataJsArray.opt(i));
		}
		mShowJsArray = showArr;
		NotifyTickChanged();
		// Scrolling is posted 200 ms after the adapter refresh rather than done immediately.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ResetSelection();
			}
		}, 200);
	}

	public void NotifyTickChanged() {
		if (null != mChoiceListAdapter) {
			mChoiceListAdapter.notifyDataSetChanged();
		}
	}

	public void ResetSelection() {
		// The buffer is scanned in order and the first matching row wins. With no match the list
		// position is left unchanged.
		if (null == mListView || mDataJsArray == null) {
			return;
		}
		for (int i = 0; i < mDataJsArray.length(); i++) {
			JSONObject jsInfo = null;
			try {
				jsInfo = new JSONObject(mDataJsArray.getString(i));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (jsInfo != null && jsInfo.optLong("0", -1) == mSelYMD) {
				mListView.setSelection(i);
				return;
			}
		}
	}

	public void SetViewHP(boolean bViewHP) {
		mbViewHP = bViewHP;
	}

	/**
	 * Only stores the date. It takes effect on the next row bind and on the next JAMSG_OVER
	 * scroll.
	 */
	public void SetSelYMD(long nYMD) {
		mSelYMD = nYMD;
	}
	/**
	 * Null code or name becomes "". The values are pushed to SetHqCtrlStkInfoEx before the data
	 * request goes out.
	 */
	public void SetZqInfo(int setcode, String code, String name) {
		mSetcode = setcode;
		mszCode = code == null ? "" : code;
		mszName = name == null ? "" : name;

		SetHqCtrlStkInfoEx(mszCode, mszName, mSetcode);
		ReqTick();
	}

	// 设置点击消息回调（当前不保存）
	public void SetOnTickClickListener(OnTickClickListener l) {
	}
}
