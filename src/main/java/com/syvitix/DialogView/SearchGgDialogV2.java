/*
 * Shows a stock search dialog that is built in code on the first showDialog and reused after that.
 * Each edit runs SearchGp, which fills mListGp either from the saved history or from a
 * quote-server reply posted to the app handler. mszCurSearch holds the latest text, so late
 * replies for older text are dropped. The adapter draws mListGp as it stands, and a tapped row
 * goes to ProcessSelGp, which records it in the history and then routes it by listener or mode.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.SearchGgRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

/**
 * 股票查询 (code or first letters) shown as a full-screen dialog. Matches come from the quote
 * server (HQREQ_MPFINDSYMBOL) as [setcode, code, name]; with no text the list shows the search
 * history (SEARCH_RECORD), which each pick joins. A picked stock goes to the
 * OnSearchZqInfoListener when one is set; else "FindFzStk" adds it to the current watch-list
 * group, and any other mode opens its quote view.
 */
public class SearchGgDialogV2 {

	public interface OnSearchDialogDismissListener {
		void onDismiss();
	}

	public interface OnSearchZqInfoListener {
		void OnSearchZqInfo(String szCode, int nSetcode, String szName);
	}

	private static final String MODE_FINDFZSTK = "FindFzStk";

	private Context mContext;
	private String mszParam;
	private Dialog mDialog;
	private EditText mEditDM;
	private SearchListAdapter mAdapter;
	/**
	 * Shared by history and search results. Each refill clears the list first and then notifies
	 * the adapter.
	 */
	private ArrayList<String[]> mListGp = new ArrayList<>(); // setcode, code, name
	/**
	 * Text of the latest search. A server reply is applied only while it still equals this.
	 */
	private String mszCurSearch = "";
	private OnSearchDialogDismissListener mDismissListener;
	private OnSearchZqInfoListener mSearchZqInfoListener;

	public SearchGgDialogV2(Context context, String szParam) {
		mContext = context;
		mszParam = szParam == null ? "" : szParam;
	}

	public void showDialog() {
		// The dialog and its views are built once. Later calls only show the existing dialog, so
		// the typed text and the list are kept.
		if (mDialog == null) {
			mDialog = new Dialog(mContext, android.R.style.Theme_Light_NoTitleBar);
			mDialog.setContentView(InitView());
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (mDismissListener != null)
						mDismissListener.onDismiss();
				}
			});
			// The window is stretched to match its parent in both directions, so the search covers
			// the screen.
			WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			mDialog.getWindow().setAttributes(lp);
		}
		// Showing an already visible dialog is skipped.
		if (!mDialog.isShowing())
			mDialog.show();
	}

	public void dismiss() {
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
	}

	public void setOnSearchDialogDismissListener(OnSearchDialogDismissListener l) {
		mDismissListener = l;
	}

	public void SetOnSearchZqInfoListener(OnSearchZqInfoListener l) {
		mSearchZqInfoListener = l;
	}

	/**
	 * This dialog starts no activity of its own, so every result is left to the other receivers
	 * (a return of 1; 0 or less would mean handled).
	 */
	public int onActivityResult(int requestCode, int resultCode, Intent data) {
		return 1;
	}

	private View InitView() {
		int nBackColor = tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetSearchColor("TxtColor");
		int nPad = tdxAppFuncs.getInstance().GetValueByVRate(10);

		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(nBackColor);

		LinearLayout layoutTop = new LinearLayout(mContext);
		layoutTop.setOrientation(LinearLayout.HORIZONTAL);
		layoutTop.setGravity(Gravity.CENTER_VERTICAL);
		layoutTop.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));
		layoutTop.setPadding(nPad, nPad, nPad, nPad);

		mEditDM = new EditText(mContext);
		mEditDM.setSingleLine(true);
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.setTextColor(nTxtColor);
		mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入股票代码/首字母"));
		mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetSearchColor("NoteTxtColor"));
		mEditDM.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The text is trimmed and upper-cased, so " pa " searches as "PA". The same
				// normalised text goes to OpenCodeScreen with the root view.
				SearchGp(s.toString().trim().toUpperCase());
				SearchGgDialog.OpenCodeScreen(mContext, s.toString().trim().toUpperCase(), tdxAppFuncs.getInstance().GetRootView());
			}
		});
		layoutTop.addView(mEditDM, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		TextView txtCancel = new TextView(mContext);
		txtCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		txtCancel.setTextColor(nTxtColor);
		txtCancel.setPadding(nPad, 0, 0, 0);
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layoutTop.addView(txtCancel);
		layout.addView(layoutTop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		ListView listView = new ListView(mContext);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetSearch_HistoryColor("DivideColor")));
		listView.setDividerHeight(1);
		mAdapter = new SearchListAdapter();
		listView.setAdapter(mAdapter);
		// The position indexes mListGp directly because the adapter shows it in order. The
		// setcode, stored as text, is parsed back to int here.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] theGp = mListGp.get(position);
				ProcessSelGp(Integer.parseInt(theGp[0]), theGp[1], theGp[2]);
			}
		});
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Runs after the adapter is set, because SearchGp notifies it. Empty text fills the list
		// with the history before the first show.
		SearchGp("");
		return layout;
	}

	/**
	 * Empty text shows the history; other text asks the quote server for up to 30 matches. Replies
	 * for text that has changed since are dropped.
	 */
	private void SearchGp(final String szCode) {
		// Saved before any early return, so clearing the box also makes a pending reply for older
		// text be dropped.
		mszCurSearch = szCode;
		// The history branch also runs when no quote engine exists. Non-empty text then leaves the
		// list empty, because the loop condition needs empty text.
		if (szCode.isEmpty() || tdxTx.mtdxTxEngine == null) {
			// records ";setcode;code;name", newest first
			String[] theRecords = new SearchGgRecord(mContext).GetJavaViewInfo(9226).split(";");
			mListGp.clear();
			// Splitting on ';' leaves an empty first item, so triples start at index 1. For
			// example, ";1;000001;X" gives ["", "1", "000001", "X"] and one row, and a trailing
			// partial triple fails i + 2 < length.
			for (int i = 1; szCode.isEmpty() && i + 2 < theRecords.length; i += 3)
				mListGp.add(new String[]{theRecords[i], theRecords[i + 1], theRecords[i + 2]});
			mAdapter.notifyDataSetChanged();
			return;
		}
		// Asks for at most 30 matches from offset 0. The m_bFind flags set to 1 include those
		// groups, and m_bFindALLOTHER 0 leaves the rest out.
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("m_szCode", szCode);
			theJson.put("m_nOffset", "0");
			theJson.put("m_cWantCount", "30");
			theJson.put("m_bRestrict", "0");
			theJson.put("m_bFindByClass", "1");
			theJson.put("m_bFindSHSZ", 1);
			theJson.put("m_bFindQH", 1);
			theJson.put("m_bFindHK", 1);
			theJson.put("m_bFindMG", 1);
			theJson.put("m_bFindALLOTHER", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("HQREQ_MPFINDSYMBOL", theJson.toString(), new ITdxHqRecCallBack() {
			@Override
			public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, final String szJsonResult, String szSendMark) {
				// A failed reply is dropped without a message, and the previous list stays on
				// screen.
				if (nErrFlag != 0)
					return;
				// The list is changed only inside the posted runnable. szCode is compared there,
				// so a reply for "P" that arrives after "PA" was typed is ignored.
				tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
					@Override
					public void run() {
						if (szCode.equals(mszCurSearch))
							SetSearchResult(szJsonResult);
					}
				});
			}

			@Override
			public void exception(int nErrCode, String szErrMsg) {
			}
		});
	}

	private void SetSearchResult(String szJsonResult) {
		mListGp.clear();
		try {
			JSONArray jsonArr = new JSONArray(szJsonResult);
			for (int i = 0; i < jsonArr.length(); i++) {
				// Each element is itself JSON array text [setcode, code, name]. A malformed
				// element stops the parse, and the rows read before it stay.
				JSONArray jsArr = new JSONArray(jsonArr.getString(i));
				mListGp.add(new String[]{"" + jsArr.getInt(0), jsArr.getString(1), jsArr.getString(2)});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mAdapter.notifyDataSetChanged();
	}

	private void ProcessSelGp(int nSetcode, String szCode, String szName) {
		// Every pick is recorded in the history first, whatever happens next.
		new SearchGgRecord(mContext).AddRecord(nSetcode, szCode, szName);
		// A set listener wins over the mode, and the dialog closes after handing over the stock.
		if (mSearchZqInfoListener != null) {
			mSearchZqInfoListener.OnSearchZqInfo(szCode, nSetcode, szName);
			dismiss();
		} else if (MODE_FINDFZSTK.equals(mszParam)) {
			// The dialog stays open so that several stocks can be added in a row.
			if (tdxProcessHq.getInstance().IsInCurrentZxg(szCode, nSetcode)) {
				tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("已添加"));
			} else {
				tdxProcessHq.getInstance().AddToCurrentZxgGroup(szCode, nSetcode);
				tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("添加成功"));
			}
		} else {
			// Any other mode opens the stock's quote view and closes the dialog.
			tdxProcessHq.getInstance().OpenHqGgView(szCode, szName, nSetcode, "拼音选股");
			dismiss();
		}
	}

	private class SearchListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mListGp.size();
		}

		@Override
		public Object getItem(int position) {
			return mListGp.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when it is a TextView, and its padding and colour are set
			// again each time.
			TextView theItem = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
			int nPad = tdxAppFuncs.getInstance().GetValueByVRate(12);
			theItem.setPadding(nPad, nPad, nPad, nPad);
			theItem.setTextColor(tdxColorSetV2.getInstance().GetSearchColor("TxtColor"));
			String[] theGp = mListGp.get(position);
			// Shows the name first, then the code.
			theItem.setText(theGp[2] + "  " + theGp[1]);
			return theItem;
		}
	}
}
