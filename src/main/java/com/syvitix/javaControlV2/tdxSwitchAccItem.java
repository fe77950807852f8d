/*
 * Builds one horizontal row for the trade account of a single host type: a type icon, then either
 * a masked name and protected account number when a session exists, or a "not logged in" text,
 * followed by a state image. setItemInfo must be called before initView, because initView reads
 * the item's run parameter, color domain, size domain and image name. A click on the row first
 * notifies the optional listener. It then either locks trading, starts a login, or asks the module
 * layer for account-change info and updates the row in place. Rebuilding goes through
 * viewActivity, which clears the same LinearLayout and runs initView again.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.TradeAccountProtection;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxSwitchAccItem{
	private Context mContext = null;
	private tdxItemInfo mItemInfo;
	private tdxAppFuncs appFuncs = tdxAppFuncs.getInstance();
	private LinearLayout mAccLayout;
	private tdxTextView mAccTV;
	private tdxTextView mNameTV;
	private ImageView imageView;
	private int mHostType;
	private boolean mbDialogMode;
	/**
	 * mbDialogMode is true only when the frame config JYLOGINMODE equals 1 (default 0); it decides
	 * whether login callbacks and a missing account view trigger a rebuild of the row.
	 */
	public tdxSwitchAccItem(Context mContext){
		this.mContext = mContext;
		mAccLayout = new LinearLayout(mContext);
		mbDialogMode = (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE",0) == 1);
	}
	public void setItemInfo(tdxItemInfo theItemInfo){
		mItemInfo = theItemInfo;
	}
	public interface ItemClickListener{
		void onClick();
	}
	private ItemClickListener mClickListener;
	public View initView(){
		// Only a run parameter with exactly two colon-separated parts sets mHostType, e.g. "x:4"
		// gives 4; otherwise mHostType keeps its earlier value (0 at first). A non-numeric second
		// part makes parseInt throw NumberFormatException.
		String[] szParam = mItemInfo.mstrRunParam.split(":");
		if(szParam != null && szParam.length == 2){
			mHostType = Integer.parseInt(szParam[1]);
		}
		// The recorded account for the host type is the default; when a current session of that
		// type exists, the account is replaced with the one bound to that session.
		String szDlzh = tdxAppFuncs.getInstance().QueryModuleInfo("query_tradeuserrecords", mHostType + "");
		String szCurSessionByType =  tdxAppFuncs.getInstance().QueryModuleInfo("query_jysessionbytype",mHostType + "");
		if(!szCurSessionByType.isEmpty()) {
			szDlzh = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjyzjzhbysession", szCurSessionByType);
		}
		
		int nTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mItemInfo.mColorDomain,"AccountTxtColor");
		float nTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTdxFontInfo(mItemInfo.mSizeDomain,"Font"));
		int nHeight = tdxAppFuncs.getInstance().
				GetValueByVRate(tdxSizeSetV2.getInstance().GetSetting2Edge("Height"));
		LinearLayout.LayoutParams	lp_icon = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(50), nHeight);
		lp_icon.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
		lp_icon.gravity = Gravity.CENTER_VERTICAL;
		imageView = new ImageView(mContext);
		imageView.setImageDrawable(getDrawable(mHostType));
		mAccLayout.addView(imageView,lp_icon);
		// The logged-in layout needs both a non-empty account and a non-empty session; if either
		// is missing, the row shows the not-logged-in text instead.
		if(!szDlzh.isEmpty() && !szCurSessionByType.isEmpty()) {
			LinearLayout.LayoutParams	lp_nameLabel = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(50), nHeight);
			lp_nameLabel.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
			lp_nameLabel.gravity = Gravity.CENTER_VERTICAL;
			
			tdxTextView nameLabel = new tdxTextView(mContext, 1);
			nameLabel.SetPadding(0, 0, 0, 0);
			nameLabel.setText("姓名:");
			nameLabel.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);
			nameLabel.setTextColor(nTxtColor);
			nameLabel.setTextSize(nTxtSize);
			// The "姓名:" label is added only when isJyMushQsVersion returns false; in the other
			// case the name field below is widened and shows a broker name instead.
			if(!tdxAppFuncs.getInstance().isJyMushQsVersion()){
				mAccLayout.addView(nameLabel, lp_nameLabel);
			}
			LinearLayout.LayoutParams lp_nameTV = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(80), nHeight);
			lp_nameTV.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
			lp_nameTV.gravity = Gravity.CENTER_VERTICAL;
			
			mNameTV = new tdxTextView(mContext, 1);
			mNameTV.setTextSize(nTxtSize);
			mNameTV.SetPadding(0,0,0,0);
			String szName = tdxAppFuncs.getInstance().QueryModuleInfo("query_tradeusername", "***:"+mHostType);
			// An empty name falls back to "*" so substring(0, 1) cannot throw; e.g. "Wang" becomes
			// "W**" and an empty name becomes "***".
			if(TextUtils.isEmpty(szName)){
				szName = "*";
			}
			// only the first character of the name is shown
			String showname = szName.substring(0, 1) + "**";
			mNameTV.setText(showname);
			mNameTV.setTextColor(nTxtColor);
			mNameTV.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);
			if(tdxAppFuncs.getInstance().isJyMushQsVersion()){
				lp_nameTV =  new LinearLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetValueByVRate(130), nHeight);
				lp_nameTV.gravity = Gravity.CENTER_VERTICAL;
				lp_nameTV.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(25);
				mNameTV.setText(QsID.GetQsNameById(tdxAppFuncs.getInstance().GetCurQsID()));
			}
			mAccLayout.addView(mNameTV,lp_nameTV);
			
			LinearLayout.LayoutParams	lp_accLabel = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(50), nHeight);
			lp_accLabel.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
			lp_accLabel.gravity = Gravity.CENTER_VERTICAL;
			tdxTextView accLabel = new tdxTextView(mContext, 1);
			accLabel.setText("账号:");
			accLabel.SetPadding(0,0,0,0);
			accLabel.setTextColor(nTxtColor);
			accLabel.setTextSize(nTxtSize);
			accLabel.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);
			mAccLayout.addView(accLabel, lp_accLabel);
			
			LinearLayout.LayoutParams lp_accTV = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(120), nHeight);
			lp_accTV.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
			lp_accTV.gravity = Gravity.CENTER_VERTICAL;
			
			mAccTV = new tdxTextView(mContext, 1);
			mAccTV.setTextSize(nTxtSize);
			mAccTV.SetPadding(0, 0, 0, 0);
			// The account text comes from TradeAccountProtection.getProtectedAccount, not from the
			// raw account string.
			mAccTV.setText(TradeAccountProtection.getInstance(mContext).getProtectedAccount(szDlzh));
			mAccTV.setTextColor(nTxtColor);
			mAccTV.setGravity(Gravity.CENTER_VERTICAL);
			mAccLayout.addView(mAccTV, lp_accTV);

			// In XG mode the icon chosen from mHostType is overwritten by the ZJZHXYJYFLAG value,
			// e.g. "1" shows the credit icon; a non-numeric value would make parseInt throw.
			if(appFuncs.IsXGMode()){
				String result = tdxAppFuncs.getInstance().QueryModuleInfo("ZJZHXYJYFLAG","");
				if(!TextUtils.isEmpty(result)){
					imageView.setImageDrawable(getDrawable(Integer.parseInt(result)));
				}
			}
		}else {
			LinearLayout.LayoutParams lp_unlogin = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(340), nHeight);
			lp_unlogin.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
			tdxTextView textView = new tdxTextView(mContext,1);
			textView.setTextSize(nTxtSize);
			textView.SetCommboxFlag(true);
			textView.setTextColor(nTxtColor);
			textView.setText("交易未登录");
			textView.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);

			if(appFuncs.IsXGMode()){
				// In XG mode the not-logged-in row uses the -1 icon regardless of mHostType.
				imageView.setImageDrawable(getDrawable(-1));
			}

			mAccLayout.addView(textView,lp_unlogin);
		}

		LinearLayout.LayoutParams lp_state = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(30),
				tdxAppFuncs.getInstance().GetValueByVRate(30));
		lp_state.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
		lp_state.gravity = Gravity.CENTER_VERTICAL;
		// The state image is a text view whose background is the item's mstrImage drawable; it is
		// added last, after the click listener is set, so it ends the row.
		tdxTextView stateImg = new tdxTextView(mContext, 1);
		stateImg.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mItemInfo.mstrImage));
		stateImg.SetCommboxFlag(true);
		mAccLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mClickListener != null){
					mClickListener.onClick();
				}

				// While trading is locked, a click only calls LockJy and skips every login or
				// account-change path.
				if(tdxProcessJy.getInstance().IsTradeLock()){
					tdxAppFuncs.getInstance().LockJy();
				}else {
					// An empty trade-user record for this host type means no account is stored, so
					// login starts with only the login type yhxxdlfs.
					String szCurSessionByType = tdxAppFuncs.getInstance().QueryModuleInfo("query_tradeuserrecords", "" + mHostType);
					if (szCurSessionByType.isEmpty()) {
						Bundle data = new Bundle();
						data.putInt("yhxxdlfs", mHostType);
						loginJy(data);
					}else {
						// The result is JSON. If Login is true, the listed login fields are
						// forwarded to loginJy. Otherwise DLZH, KHMC, yhxxqsid and XYJYFLAG are
						// used to refresh the row.
						tdxAppFuncs.getInstance().SetModuleActions("ZJZHChangeInfo", "" + mHostType, new tdxModuleInterface.tdxActionResultListener() {
							@Override
							public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
								try {
									JSONObject jsonObject = new JSONObject(szResult);
									if(jsonObject.optBoolean("Login")){
										Bundle data = new Bundle();
										data.putString("yhxxdlzh",jsonObject.optString("yhxxdlzh"));
										data.putInt("yhxxdlfs",jsonObject.optInt("yhxxdlfs"));
										data.putInt("yhxxqsid",jsonObject.optInt("yhxxqsid"));
										data.putInt("yhxxyybid",jsonObject.optInt("yhxxyybid"));
										data.putInt("yhxxdllx",jsonObject.optInt("yhxxdllx"));
										data.putInt("loginaction",jsonObject.optInt("loginaction"));
										loginJy(data);
									} else{
										String szZh = jsonObject.optString("DLZH");
										if (szZh.isEmpty()) {
											viewActivity();
										} else if(mAccTV == null && mbDialogMode){
											viewActivity();
										} else {
											if (mAccTV != null) {
												mAccTV.setText(szZh);
												if(!tdxAppFuncs.getInstance().isJyMushQsVersion()) {
													mNameTV.setText(jsonObject.optString("KHMC"));
												}else {
													mNameTV.setText(QsID.GetQsNameById(jsonObject.optInt("yhxxqsid")));
												}
											}
											if(appFuncs.IsXGMode()){
												imageView.setImageDrawable(getDrawable(jsonObject.optInt("XYJYFLAG")));
											}
										}
									}
								}catch (JSONException e){

								}
							}
						});
					}
				}
			}
		});
		mAccLayout.addView(stateImg, lp_state);
		return mAccLayout;
	}

	/**
	 * The caller's Bundle is changed in place: jyloginedaction and JudgeLoginStat are added before
	 * TM_LOGINJY is dispatched through a new JyFuncManage.
	 */
	private void loginJy( @NonNull Bundle data) {
		data.putString("jyloginedaction","jymenu");
		data.putInt("JudgeLoginStat",1);
		final JyFuncManage jyManage = new JyFuncManage(mContext);
		jyManage.ProcessJyActionEx("TM_LOGINJY",data,new ITdxUIViewBase.tdxCreatorListener() {
			@Override
			public void OnNotifyCreator(String szMsgId, String strMsg) {
				// Callbacks are handled only in dialog mode and only for LoginCallBack. An
				// OnTdxTradeLoginOK callback rebuilds the row. A missing retInfo yields an empty
				// string, which makes new JSONObject throw a JSONException that is caught below.
				if (mbDialogMode && TextUtils.equals(szMsgId, "LoginCallBack")) {
					try {
						JSONObject jsobj = new JSONObject(strMsg);
						if("OnTdxTradeLoginOK".equals(jsobj.optString("callback"))){
							viewActivity();
						}
						if(appFuncs.IsXGMode()) {
							JSONObject retInfo = new JSONObject(jsobj.optString("retInfo"));
							if(imageView != null)
							imageView.setImageDrawable(getDrawable(retInfo.optInt("XYJYFLAG",-1)));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	// picks the account type icon: 1 credit, 4 options, -1 not logged in, otherwise ordinary
	private Drawable getDrawable(int type){
		// Any type other than 1, 4 or -1, including 0, keeps the default ordinary icon.
		String  szPicName = "jylx_pt";
		if(type == 1){
			szPicName = "jylx_xy";
		}else if(type == 4){
			szPicName = "jylx_qq";
		}else if(type == -1){
			szPicName = "jylx_gg";
		}
		return appFuncs.GetResDrawable(szPicName);
	}

	/**
	 * The two text fields are cleared so initView's branch decides again whether they exist.
	 * initView also re-creates the icon and re-registers the click listener on the same layout,
	 * which replaces the previous one.
	 */
	public void viewActivity(){
		mAccLayout.removeAllViews();
		mAccTV = null;
		mNameTV = null;
		initView();
	}
	/**
	 * The listener runs at the start of each click, before the lock or login logic; passing null
	 * disables it.
	 */
	public void setOnItemClickListener(ItemClickListener l){
		this.mClickListener = l;
	}
}
