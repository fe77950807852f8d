/*
 * Shows a popup of watchlist cloud-sync actions (upload, download replacing local data, merge) and
 * sends the chosen one as a "setzxgsync" session request. The constructor gets the session
 * protocol, registers the reply listener and builds the option list; CreateSelectZdPopupWindow
 * must then build the view tree before the popup is shown. Tapping a row resolves a user ID, sends
 * the request with an opflag and records the operation in mOpflag. When the reply arrives, the
 * listener reads mOpflag to pick the toast and to decide whether the current view should reload
 * its watchlist.
 */
package com.syvitix.Android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxZxgLoadPopupWindow extends PopupWindow {
	
	/**
	 * Session name used when mZxgSyncSessionType is 0; see GetZxgSyncSession.
	 */
	protected static final String HQSESSION = "HQSession";
	private Context mContext = null;
	private Drawable mPwDrawable = null;
	private int mQxTxtColor = Color.WHITE;
	private int mQxContentColor = Color.WHITE;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	private ArrayList<ZxgLoadInfo> mZxgTypeList;
	private int mDivideColor = Color.rgb(56, 64, 75);
	private int mDivideHight = 1;
	/**
	 * Holds the operation of the last request sent. While it is still 0, any reply falls to the
	 * listener's default branch and shows nothing.
	 */
	private int mOpflag = 0;
	
	private SharedPreferences mTdxIdPreferences = null;
	/**
	 * Reloaded from preferences on every row click, so a stale value is only used when the
	 * preferences object is null.
	 */
	private String mTdxID = "";
	/**
	 * Read from config key ZXGSYNCBYFWSESSION with default 1; only 0 selects HQSession.
	 */
	private int mZxgSyncSessionType = 0;
	/**
	 * These three values act as operation codes, as row view IDs and as mOpflag values, so each
	 * must stay distinct from the layout IDs 10 to 12.
	 */
	private static final int UPLOAD_ID = 100;
	private static final int DOWNLOAD_ID = 200;
	private static final int MERGE_ID = 300;
	/**
	 * View IDs that the RelativeLayout ABOVE rules refer to.
	 */
	private static final int CANCEL_BUTTON = 10;
	private static final int POPUP_DIVIDER = 11;
	private static final int POPUP_LISTVIEW = 12;	
	
	/**
	 * Pairs an operation code with the row title the adapter shows.
	 */
	class ZxgLoadInfo{
		
		private int mZxgId = 0;
		private String mZxgTitle = "";
		
        public ZxgLoadInfo(int nId, String szTile) {
			mZxgId = nId;
			mZxgTitle = szTile;
		}	
	}
	
	public tdxZxgLoadPopupWindow(Context context) {
		mContext = context;
		// Field initializers have already run, so this branch is always taken when the object is
		// built.
		if (mtdxSessionMgrProtocol == null) {
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
			SetSessionMgrProtocolListener();
		}
		if(mZxgTypeList==null){
			mZxgTypeList = new ArrayList<ZxgLoadInfo>();
			mZxgTypeList.add(new ZxgLoadInfo(UPLOAD_ID, "上传到云端"));			
			// ZXGDOWNLOAD at its default of 0 adds the download row; any other value leaves only
			// upload and merge.
			int nZxgDown = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGDOWNLOAD", 0);
			if(nZxgDown==0)
				mZxgTypeList.add(new ZxgLoadInfo(DOWNLOAD_ID, "从云端下载（不保留本地自选股）"));
			mZxgTypeList.add(new ZxgLoadInfo(MERGE_ID, "合并手机和云端的自选股"));			
		}
		// These preferences supply KEY_SMTDXID, the user ID used when ZXGUPORDOMNLOAD is 1.
		mTdxIdPreferences = mContext.getSharedPreferences("SHARED_YHTINFO",Context.MODE_PRIVATE);
		mZxgSyncSessionType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCBYFWSESSION", 1);		
	}
	
	/**
	 * Replies are routed by mOpflag, not by szTaapiServiceName, so the toast always matches the
	 * most recent operation started from this popup.
	 */
	public void SetSessionMgrProtocolListener() {
		if (mtdxSessionMgrProtocol != null) {
			mtdxSessionMgrProtocol.SetSessionTaapiServiceRecListener(new tdxSessionMgrProtocol.tdxSessionTaapiServiceRecListener() {
				@Override
				public void OnTaapiServiceRec(int nErrFlag,
						String szTaapiServiceName, String szSendJsonParam,
						String szAnsCont, Object RevObj,
						Object objServiceInfo) {
					// Example: after a merge, mOpflag is 300; a reply with nErrFlag 0 shows the
					// merge-success toast and asks the current view to reload.
					switch (mOpflag) {
					case UPLOAD_ID:
						if(nErrFlag != 0){
							Toast.makeText(mContext, "上传云端失败", Toast.LENGTH_SHORT).show();  
						}else{
							Toast.makeText(mContext, "上传云端成功", Toast.LENGTH_SHORT).show();  
						}
						break;
					case DOWNLOAD_ID:{
						if(nErrFlag != 0){
							Toast.makeText(mContext, "云端下载失败", Toast.LENGTH_SHORT).show();  
						}else{
							Toast.makeText(mContext, "云端下载成功", Toast.LENGTH_SHORT).show();  
							// Only download and merge change local data, so only they trigger
							// TDXMSG_HQBASE_LOADZXGINFO; upload just reports its result.
							tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQBASE_LOADZXGINFO, 0, 0, 0);
						}
					}
						break;
					case MERGE_ID:{
						if(nErrFlag != 0){
							Toast.makeText(mContext, "云端合并失败", Toast.LENGTH_SHORT).show();  
						}else{
							Toast.makeText(mContext, "云端合并成功", Toast.LENGTH_SHORT).show();  
							tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQBASE_LOADZXGINFO, 0, 0, 0);
						}
					}
						break;						
					default:
						break;
					}
				}
			});
		}
	}	
	
	/**
	 * Builds a fresh view tree on each call: the cancel row is pinned to the bottom, the divider
	 * sits above it and the option list sits above the divider.
	 */
	public void CreateSelectZdPopupWindow() {
		if (mPwDrawable == null)
			mPwDrawable = new ColorDrawable(0xb0000000);
		final RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutScroll.setLayoutParams(Lp_scrolllayout);

		// cancel button
		RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(70*tdxAppFuncs.getInstance().GetVRate()));
		LP_titlelayout.setMargins(0, (int)(10*tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		tdxTextView mCancelText = new tdxTextView(mContext, 1);
		mCancelText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.75f);
		mCancelText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		mCancelText.setGravity(Gravity.CENTER);
		mCancelText.SetCommboxFlag(true);
		mCancelText.setId(CANCEL_BUTTON);
		mCancelText.setTextColor(tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor"));
		mCancelText.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(Color.WHITE, Color.rgb(245, 245, 245)));
		layoutScroll.addView(mCancelText, LP_titlelayout);

		// divide line
		RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, mDivideHight);
		// The divider can only be placed because setId(CANCEL_BUTTON) ran first; ABOVE needs a
		// real view ID.
		LP_dividerlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
		tdxTextView mZzfgxView = new tdxTextView(mContext, 0);
		mZzfgxView.setBackgroundColor(mDivideColor);
		mZzfgxView.setId(POPUP_DIVIDER);
		layoutScroll.addView(mZzfgxView,LP_dividerlayout);

		// list
		final LinearLayout layoutList = new LinearLayout(mContext);
		layoutList.setOrientation(LinearLayout.VERTICAL);
		layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Lp_listlayout.addRule(RelativeLayout.ABOVE, mZzfgxView.getId());
		LinearLayout.LayoutParams listlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listlayout.gravity = Gravity.CENTER_HORIZONTAL;
		ListView mListView = (new ListView(mContext));
		mListView.setDividerHeight(mDivideHight);
		mListView.setId(POPUP_LISTVIEW);
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZhglColor("DivideColor")));
		// Overrides the height set earlier with 1 px scaled by GetVRate.
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		layoutList.addView(mListView, listlayout);
		layoutScroll.addView(layoutList, Lp_listlayout);

		// listview adapter
		tdxSeleZdPopupWindowAdapter adapter = new tdxSeleZdPopupWindowAdapter();
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
				// The user ID comes from one of three sources. YHT config (default 1) selects the
				// message service's sync ID; otherwise ZXGUPORDOMNLOAD 1 selects mTdxID; otherwise
				// this module query result is used.
				String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh", null);
				if(mTdxIdPreferences!=null)
					mTdxID = mTdxIdPreferences.getString("KEY_SMTDXID", "");
				// The row view's ID is the operation code set in the adapter's getView, because
				// getItem and getItemId return nothing usable.
				int nViewId = view.getId();
				// Runs before the ID checks, so the operation is reported even when the request is
				// later abandoned.
				SetClientOperInfo(nViewId);
				switch (nViewId) {
				case UPLOAD_ID:	
					try {	
						JSONObject theZxgSyncJson = new JSONObject();
						if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) ==1 ){
							if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID().length()>0 ){
								theZxgSyncJson.put("UserID", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID());
							}else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								// Returning here skips dismiss(), so the popup stays open after
								// the failure toast.
								return;
							}							
						}else if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUPORDOMNLOAD", 0) == 1){
							if(mTdxID==null || mTdxID.length()<=0){
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}
							theZxgSyncJson.put("UserID", mTdxID);
						}else{
							if(szCurZxgSyncZh!=null && szCurZxgSyncZh.length()>0)
								theZxgSyncJson.put("UserID", szCurZxgSyncZh);
							else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}
						}
						// The opflag codes are "0" for upload, "1" for download and "2" for merge.
						theZxgSyncJson.put("opflag", "0");	
						// Sends TDXMSG_HQBASE_COMPLETEZXGINFO to the current view before the sync
						// request is issued.
						tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQBASE_COMPLETEZXGINFO, 0, 0, 0);	
						mtdxSessionMgrProtocol.SetSessionOpt(GetZxgSyncSession(), "setzxgsync", theZxgSyncJson.toString());
						// Set only after the request is sent, so an aborted attempt leaves the
						// previous operation in place.
						mOpflag = UPLOAD_ID;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case DOWNLOAD_ID:{
					try {	
						JSONObject theZxgSyncJson = new JSONObject();
						if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) ==1 ){
							if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID().length()>0 ){
								theZxgSyncJson.put("UserID", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID());
							}else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}							
						}else if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUPORDOMNLOAD", 0) == 1){
							if(mTdxID.length()>0)
								theZxgSyncJson.put("UserID", mTdxID);
							else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}								
						}else{
							if(szCurZxgSyncZh!=null && szCurZxgSyncZh.length()>0)
								theZxgSyncJson.put("UserID", szCurZxgSyncZh);
							else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}							
						}					
						theZxgSyncJson.put("opflag", "1");	
						tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQBASE_COMPLETEZXGINFO, 0, 0, 0);	
						mtdxSessionMgrProtocol.SetSessionOpt(GetZxgSyncSession(), "setzxgsync", theZxgSyncJson.toString());
						mOpflag = DOWNLOAD_ID;
					} catch (JSONException e) {
						e.printStackTrace();
					}		
				}
				break;
				case MERGE_ID:	
					try {	
						JSONObject theZxgSyncJson = new JSONObject();
						if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) ==1 ){
							if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID().length()>0 ){
								theZxgSyncJson.put("UserID", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().GetZxgSyncID());
							}else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}
						}else if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUPORDOMNLOAD", 0) == 1){
							if(mTdxID.length()>0)
								theZxgSyncJson.put("UserID", mTdxID);
							else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}							
						}else{
							if(szCurZxgSyncZh!=null && szCurZxgSyncZh.length()>0)
								theZxgSyncJson.put("UserID", szCurZxgSyncZh);
							else{
								tdxAppFuncs.getInstance().ToastTs("云端上传失败,账号ID未知");
								return;
							}	
						}
						theZxgSyncJson.put("opflag", "2");	
						tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_HQBASE_COMPLETEZXGINFO, 0, 0, 0);	
						mtdxSessionMgrProtocol.SetSessionOpt(GetZxgSyncSession(), "setzxgsync", theZxgSyncJson.toString());
						mOpflag = MERGE_ID;
					} catch (JSONException e) {
						e.printStackTrace();
					}	
					break;
				default:
					break;
				}
				// Reached after a request is sent, or after a JSONException is caught; the early
				// returns for a missing ID do not get here.
				dismiss();
			}
		});

		mCancelText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(layoutScroll);
		this.setFocusable(true);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(mPwDrawable);
		// A release above the list's top edge dismisses the popup. Both values are relative to
		// layoutScroll, and returning true consumes every touch.
		layoutScroll.setOnTouchListener(new OnTouchListener() {
			@Override 
			public boolean onTouch(View v, MotionEvent event) { 
				int height = layoutList.getTop(); 
				int y=(int) event.getY(); 
				if(event.getAction()== MotionEvent.ACTION_UP){ 
					if(y<height){ 
						dismiss(); 
					} 
				} 
				return true; 
			} 
		}); 	
	}

	/**
	 * With type 0 this returns "HQSession". Otherwise it returns the message service's current
	 * session name, or "" when there is no message service manager.
	 */
	private String GetZxgSyncSession(){
		return mZxgSyncSessionType==0?HQSESSION:tdxAppFuncs.getInstance().GetMsgServiceManager()==null?"":tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
	}

	/**
	 * Only stores the drawable for the next CreateSelectZdPopupWindow call; nothing is passed to
	 * PopupWindow here.
	 */
	@Override
	public void setBackgroundDrawable(Drawable dw){
		this.mPwDrawable = dw;
	}

	/**
	 * A value of 0 keeps the existing color, so one color can be changed on its own.
	 */
	public void setTextColor(int nQxTxtColor, int nContentTxtColor) {
		if (nQxTxtColor != 0)
			mQxTxtColor = nQxTxtColor;
		if (nContentTxtColor != 0)
			mQxContentColor = nContentTxtColor;
	}
	
	/**
	 * Shows one row per mZxgTypeList entry, in list order.
	 */
	private class tdxSeleZdPopupWindowAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mZxgTypeList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is built on every call; convertView is never reused.
			ZxgLoadInfo theCurInfo = mZxgTypeList.get(position);
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			if (theCurInfo != null) {
				mLinearLayout.setOrientation(LinearLayout.VERTICAL);
				mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(70*tdxAppFuncs.getInstance().GetVRate()));
				tdxTextView textview = new tdxTextView(mContext, 1);
				textview.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.75f);
				textview.setText(theCurInfo.mZxgTitle);
	            textview.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(Color.WHITE, Color.rgb(245, 245, 245)));
				textview.setTextColor(tdxColorSetV2.getInstance().GetZhglColor("CtrlTxtColor"));
				mLinearLayout.addView(textview, layout_lp);
				// the row id carries the operation type read back in onItemClick
				mLinearLayout.setId(theCurInfo.mZxgId);
			}
			return mLinearLayout;
		}
	}
	
	/**
	 * Maps the operation code to an OPType of UpLoad, DownLoad or MergeLoad and reports it under
	 * "ZXGTB". Any other code sends an empty JSON object.
	 */
	protected void SetClientOperInfo(int OpType){
		JSONObject theJsonParam = new JSONObject();
		switch(OpType){
			case UPLOAD_ID:  // 上传到云端 
				try {
					theJsonParam.put("OPType", "UpLoad");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case DOWNLOAD_ID: // 从云端下载（不保留本地自选股）
				try {
					theJsonParam.put("OPType", "DownLoad");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MERGE_ID: // 合并手机和云端的自选股
				try {
					theJsonParam.put("OPType", "MergeLoad");
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				break;
		}
		tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGTB", "自选股同步", "", tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
	}	
}
