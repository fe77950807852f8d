/*
 * Shows a bottom-anchored dialog for putting stocks into custom watch-list groups, either one
 * stock (SetZxgInfo) or a JSON array of stocks copied from the current group (SetZxgJsArr), and
 * the chosen mode is kept in mbAddByCopy. showDialog hosts a web page in a tdxWebView and tags its
 * URL with a ViewID made from the dialog. The web page answers through onSendOper, which acts only
 * when that ViewID matches. Native builders keep per-group choices in mJsObjChoose; on confirm
 * they are turned into AddZXG/DelZXG or AddZxgArr messages sent through the root view's
 * GetJsonInfo, followed by one ZXGSTATCHANGE.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxItemAreaV2;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class AddToGroupDialogZs implements IRegWebInterface
{
	private Context mContext;
	private LinearLayout mLayout;
	private RelativeLayout mTopLayout;
	private RelativeLayout mBottomLayout;
	private LinearLayout mLayoutCenter;
	private LinearLayout.LayoutParams lp_top;
	private LinearLayout.LayoutParams lp_center;
	private LinearLayout.LayoutParams lp_bottom;
	private tdxTextView mTitleTxt;
	private TextView mCenterTxt;
	private int mTitleHeight;
	private int mBottomHeight;

	private int mTitleColor = 0;
	private int mBackColor = 0;
	private int mConfirmTxtColor = 0;
	private int mContentColor = 0;
	private int mDivideColor = 0;
	private int mHintColor = 0;

	private float mTitleSize = 0;
	private float mBottomTxtSize = 0;
	private float mContentSize = 0;
	/**
	 * True after SetZxgJsArr and false after SetZxgInfo; it picks the confirm path and whether
	 * GetZdyFz reshapes the group list.
	 */
	private boolean mbAddByCopy = false;
	private String mCurCode = "";
	private int mCurSetcode = 0;
	/**
	 * Maps a group id to the last checked state clicked for it; groups never clicked have no key
	 * and get no message on confirm.
	 */
	private JSONObject mJsObjChoose;
	private JSONArray mJsInitZxgInfo;
	/**
	 * Route segment placed after "#/" in the page URL; it is read only when showDialog first
	 * builds the dialog.
	 */
	private String mChangeGroupFlag = "addZXG";
	private OnCreateGroupListener mOnCreateGroupListener;
	private Dialog mDialog;
	private tdxWebView mTdxWebView;
	/**
	 * Either a path under the user data folder's webApp/app, or a full address when it starts with
	 * "http".
	 */
	private String mszFzWeb = "";

	public AddToGroupDialogZs(Context context)
	{
		mContext = context;
		mLayoutCenter = new LinearLayout(mContext);
		mLayout = new LinearLayout(mContext);
		mTopLayout = new RelativeLayout(mContext);
		mBottomLayout = new RelativeLayout(mContext);
		mJsObjChoose = new JSONObject();
		// Both operation names arrive later in onSendOper, which also checks the ViewID.
		tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxCloseDialog", "");
		tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxCopyZxgToOtherGroups", "");
		mszFzWeb = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGFZWEBURL", "dist/index.html");
	}

	/**
	 * Rebuilds the center view when the new group is created, so the fresh group shows up without
	 * reopening this dialog.
	 */
	private void CreateNewFz()
	{
		CreateGroupDialog createGroup = new CreateGroupDialog(mContext);
		createGroup.showDialog();
		createGroup.SetOnCreateGroupListener(new CreateGroupDialog.OnCreateGroupListener() {
			@Override
			public void OnCreateGroup() {
				InitCenterView();
			}
		});
	}

	private void initTopView()
	{
		// Clearing first lets this run again without stacking a second set of buttons.
		mTopLayout.removeAllViews();

		// 新建
		LayoutParams lp_new = new LayoutParams(tdxAppFuncs.getInstance()
				.GetValueByVRate(50), tdxAppFuncs.getInstance()
				.GetValueByVRate(32));
		// The margin scales with the horizontal rate, e.g. a rate of 1.5 gives a 30 px left
		// margin.
		lp_new.leftMargin = (int) (tdxAppFuncs.getInstance().GetHRate() * 20);
		lp_new.addRule(RelativeLayout.CENTER_VERTICAL);

		Button txtNewBtn = new Button(mContext);
		txtNewBtn.setTextColor(mConfirmTxtColor);
		txtNewBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				tdxAppFuncs.getInstance().GetFontSize1080(35f)));
		txtNewBtn.setGravity(Gravity.CENTER);
		txtNewBtn.setText("新建");
		txtNewBtn.setPadding(0, 0, 0, 0);
		txtNewBtn.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetShapeDrawableEx(mConfirmTxtColor, 1));

		txtNewBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// 接口 处理新建分组

				CreateNewFz();
			}
		});
		mTopLayout.addView(txtNewBtn, lp_new);

		// title
		LayoutParams lp_title = new LayoutParams(LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

		mTitleTxt = new tdxTextView(mContext, Typeface.BOLD);
		mTitleTxt.setTextColor(mTitleColor);
		mTitleTxt.setTextSize(mTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("选择分组");
		mTopLayout.addView(mTitleTxt, lp_title);

		// 关闭按钮
		LayoutParams lp_close = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_close.rightMargin = (int) (tdxAppFuncs.getInstance().GetHRate() * 20);
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		ImageView img_close = new ImageView(mContext);
		img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"close_dialog"));
		img_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				closeDialog();
			}
		});
		mTopLayout.addView(img_close, lp_close);
	}

	// 无自定义分组的分组视图
	private View initNoZdyFz()
	{
		// Stays null when at least one custom group exists; InitCenterView takes null to mean
		// "build the group grid".
		View theRetView = null;
		JSONArray jsArray = GetZdyFz();
		if (jsArray == null || jsArray.length() <= 0)
		{
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp_txt;
			lp_txt = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					tdxAppFuncs.getInstance().GetValueByVRate(60));
			tdxTextView txtNull = new tdxTextView(mContext, Typeface.BOLD);
			txtNull.setTextColor(mHintColor);
			txtNull.setTextSize(mContentSize);
			txtNull.setGravity(Gravity.CENTER);
			txtNull.setText(tdxAppFuncs.getInstance().ConvertJT2FT("无自定义分组,请添加自定义分组后再试."));
			layout.addView(txtNull, lp_txt);
			layout.setBackgroundColor(mBackColor);
			theRetView = layout;
		}
		return theRetView;
	}

	private void InitCenterView()
	{
		mLayoutCenter.removeAllViews();
		// 无自定义分组的视图
		View theNoZdyFzView = initNoZdyFz();
		if (theNoZdyFzView != null)
		{
			mLayoutCenter.addView(theNoZdyFzView);
		}
		else
		{
			LinearLayout.LayoutParams lp_name = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp_name.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5) ,0,tdxAppFuncs.getInstance().GetValueByVRate(5),0);

			int nSetCode = 0;
			// In copy mode the fixed code ".#.#." with setcode 0 is handed to the grid instead of
			// a real stock.
			String szCode = ".#.#.";
			if (!mbAddByCopy)
			{
				nSetCode = mCurSetcode;
				szCode = mCurCode;
			}
			JSONArray jsZdyFz = GetZdyFz();
			tdxItemAreaV2.StkInfo stkInfo = new tdxItemAreaV2.StkInfo(szCode, nSetCode);
			tdxItemAreaV2 zdyArea = new tdxItemAreaV2(mContext, stkInfo, jsZdyFz);
			zdyArea.SetOnAreaListener(new tdxItemAreaV2.OnAreaListener()
			{
				@Override
				public void OnClick(boolean bChoose, String szName, String szGroupID) {
					ProcessClick(bChoose, szName, szGroupID);
				}
			});

			if (jsZdyFz != null) {
				// Three groups per row plus one, so 7 groups give 3 rows and 6 groups also give 3
				// rows.
				int nRowNum = jsZdyFz.length()/3 + 1;
				int nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(62);
				// lp_center is created in InitView, so InitView must run before this. Rows that
				// fit are screen height minus twice the title and bottom heights, divided by row
				// height; e.g. 1920 - (120+120)*2 = 1440, and 1440/100 gives 14 rows. When more
				// rows are needed, the height is fixed so the ScrollView scrolls.
				int nFzMaxlRow = (tdxAppFuncs.getInstance().GetHeight() - (mTitleHeight + mBottomHeight) * 2)/nRowHeight;
				if (nFzMaxlRow < nRowNum) {
					lp_center.height = nRowHeight * nFzMaxlRow;
				} else {
					lp_center.height = LayoutParams.WRAP_CONTENT;
				}
			}
            ScrollView layout = new ScrollView(mContext);
			layout.addView(zdyArea.GetShowView(), lp_name);
			layout.setBackgroundColor(mBackColor);
            mLayoutCenter.addView(layout);
		}

	}
	/**
	 * A null code leaves the previous code and setcode in place but still switches to single-stock
	 * mode.
	 */
	public void SetZxgInfo(String szCode,int nSetcode)
	{
		mbAddByCopy = false;
		if (szCode != null)
		{
			mCurCode = szCode;
			mCurSetcode = nSetcode;
		}
	}
	public void SetZxgJsArr(JSONArray jsZxg)
	{
		mbAddByCopy = true;
		mJsInitZxgInfo = jsZxg;
	}
	/**
	 * For each group that has a key in mJsObjChoose, sends AddZXG when it is checked and DelZXG
	 * when it is unchecked. An empty code or an empty group list returns before any message,
	 * including ZXGSTATCHANGE.
	 */
	private void AddZxgToGroup(int nSetCode,String szCode)
	{
		if(szCode == null || szCode.length() == 0 )
		{
			return;
		}
		JSONArray jsArray = GetZdyFz();
		if (jsArray == null || jsArray.length() == 0)
		{
			return;
		}
		for (int i =0;i<jsArray.length();i++)
		{
			try
			{
				JSONObject jsObject = jsArray.getJSONObject(i);
				// Groups are keyed by their "GroupName" field, the same key ProcessClick stores.
				String	szGroupId = jsObject.optString("GroupName", "");
				boolean bHas = mJsObjChoose.has(szGroupId);
				if(bHas)
				{
					if(mJsObjChoose.optBoolean(szGroupId, false))
					{
						tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZXG");
						theMsg.SetParam(szGroupId);
						theMsg.SetParam(szCode);
						theMsg.SetParam(nSetCode);
						tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
					}
					else
					{
						tdxCallBackMsg theMsg = new tdxCallBackMsg("DelZXG");
						theMsg.SetParam(szGroupId);
						theMsg.SetParam(szCode);
						theMsg.SetParam(nSetCode);
						tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
					}

				}

			}
			catch (Exception e)
			{
			}
		}
		tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}
	/**
	 * Only checked groups get an AddZxgArr carrying the whole stock array as one string; unchecked
	 * groups get no delete here.
	 */
	private void CopyZxgJsArrToGroup()
	{
		if(mJsInitZxgInfo == null || mJsInitZxgInfo.length() == 0 )
		{
			return;
		}
		JSONArray jsArray = GetZdyFz();
		if (jsArray == null || jsArray.length() == 0)
		{
			return;
		}
		for (int i =0;i<jsArray.length();i++)
		{
			try
			{
				JSONObject jsObject = jsArray.getJSONObject(i);
				String	szGroupId = jsObject.optString("GroupName", "");
				boolean bHas = mJsObjChoose.has(szGroupId);
				if(bHas && mJsObjChoose.optBoolean(szGroupId, false))
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
					theMsg.SetParam(szGroupId);
					theMsg.SetParam(mJsInitZxgInfo.toString());
					tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
				}
			}
			catch (Exception e)
			{
			}
		}
		tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}
	private void ProcessAddZxg()
	{
		if(mbAddByCopy)
		{
			CopyZxgJsArrToGroup();
		}
		else
		{
			AddZxgToGroup(mCurSetcode, mCurCode);
		}

	}
	/**
	 * put overwrites, so the last click on a group decides what confirm sends.
	 */
	private void ProcessClick(boolean bChoose,String szName,String szGroupID)
	{
		try
		{
			mJsObjChoose.put(szGroupID,bChoose);
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Asks the root view for all groups on every call. Text that does not parse leaves null, which
	 * callers treat the same as an empty list.
	 */
	public JSONArray GetZdyFz()
	{
		tdxCallBackMsg theMsg  = new tdxCallBackMsg("GetAllGroup");
		String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		JSONArray arrayFz = null;
		try {
			arrayFz = new JSONArray(szJs);
		}catch (Exception e) {
		}
		// In copy mode the list is reshaped so the group being copied from is left out.
		if (mbAddByCopy) {
			arrayFz = ProcessJsFz(arrayFz);
		}
		return arrayFz;
	}
	/**
	 * When the current group's real id is not "zxg", builds a new array that starts with an entry
	 * named "全部" with GroupName "zxg" and then holds every source group except the current one.
	 * For example, copying from group A with groups [A, B] gives [全部, B]. A null source, or the
	 * current group being "zxg", returns the source as it is. An exception part way returns the
	 * partial array.
	 */
	public JSONArray ProcessJsFz(JSONArray srcJs) {
		JSONArray resultJs = srcJs;
		String desGroupName = tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GROUP_INFO.mszGroupID);

		if (resultJs != null && desGroupName != null && !desGroupName.contentEquals("zxg")) {
			resultJs = new JSONArray();
			try {
				JSONObject allFz = new JSONObject();
				allFz.put("Name", "全部");
				allFz.put("GroupName", "zxg");
				resultJs.put(allFz);
				for (int i = 0; i < srcJs.length(); i++) {
					String szGroupId = srcJs.getJSONObject(i).optString("GroupName", "");
					if(!szGroupId.contentEquals(desGroupName)) {
						resultJs.put(srcJs.getJSONObject(i));
					}
				}
			} catch (Exception e) {
			}
		}
		return resultJs;
	}
	private void initBottomView()
	{
		mBottomLayout.removeAllViews();
		LayoutParams lp_centerTxt = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_centerTxt.addRule(RelativeLayout.CENTER_IN_PARENT);

		mCenterTxt = new TextView(mContext);
		// Confirm text is 1.2 times the bottom text size before scaling.
		mCenterTxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				1.2f * mBottomTxtSize));
		mCenterTxt.setTextColor(mConfirmTxtColor);
		mCenterTxt.setGravity(Gravity.CENTER);
		mCenterTxt.setText("确定");
		mCenterTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// 接口 处理确认自定义分组
				ProcessAddZxg();
				// Choices are sent before closing, while mJsObjChoose and the mode are still set.
				closeDialog();
			}
		});
		mBottomLayout.addView(mCenterTxt, lp_centerTxt);
	}

	/**
	 * 布局相邻视图中间的边界，方便区分视图。
	 */
	public void addBorderView()
	{
		// The height is truncated to an int, so a rate of 0.9 gives a 0 px line and 2.4 gives 2
		// px.
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (1 * tdxAppFuncs.getInstance()
				.GetHRate()));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);
	}

	/**
	 * Sets the orientation and background and creates the three row layout params that
	 * InitCenterView later resizes; it adds no children to mLayout.
	 */
	public View InitView(Context context)
	{
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);

		lp_top = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTitleHeight);
		lp_center = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp_bottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mBottomHeight);
		lp_bottom.gravity = Gravity.BOTTOM;
		return mLayout;
	}

	public void showDialog()
	{
		// The dialog and web view are built once and then reused until dismissed; the dismiss
		// listener clears them so the next call builds fresh ones.
		if (mDialog == null)
		{
			mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
			mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0, 0);
			mTdxWebView.GetWebView().setBackgroundColor(Color.TRANSPARENT);

			String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mszFzWeb;
			if(mszFzWeb!=null && mszFzWeb.startsWith("http")){
				szLocalUrl = mszFzWeb;
			}
			// With flag addZXG, code 600000 and setcode 1 this gives
			// "<page>#/addZXG?ViewID=<id>&Code=600000&Setcode=1", where the id is what onSendOper
			// compares against.
			String szUrl = String.format("%s#/"+mChangeGroupFlag+"?ViewID=%s&Code=%s&Setcode=%s", szLocalUrl, tdxStaticFuns.GenWebViewID(mDialog), mCurCode, mCurSetcode);

			mTdxWebView.loadUrl(szUrl);
			mDialog.setContentView(mTdxWebView.GetShowView());
			// With outside touches ignored, the dialog closes only through the page or
			// closeDialog.
			mDialog.setCanceledOnTouchOutside(false);
			// The listener compares against this captured view, so a later dialog's web view is
			// not cleared by an older dismiss.
			final tdxWebView theWebView = mTdxWebView;
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					// The web view is destroyed on every dismiss, and the dialog is cleared too,
					// so the next showDialog builds a new dialog and web view.
					theWebView.destroy();
					if (mTdxWebView == theWebView)
					{
						mTdxWebView = null;
					}
					if (mDialog == dialog)
					{
						mDialog = null;
					}
				}
			});

			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The window sits at the bottom, spans the full screen width and is 550 units tall
			// after vertical scaling.
			lp.gravity = Gravity.BOTTOM;
			lp.width = tdxAppFuncs.getInstance().GetWidth();
			lp.height = tdxAppFuncs.getInstance().GetValueByVRate(550);
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
		mDialog.show();
	}

	/**
	 * dismiss fires the listener in showDialog, which destroys the web view and clears both
	 * fields.
	 */
	private void closeDialog()
	{
		if (null != mDialog)
		{
			mDialog.dismiss();
		}
	}

	@Override
	public int GetRegWebType() {
		return 2;
	}
	@Override
	public void onSendOper(String strCallBack, String strOperType, String strParam) {
		// Each operation acts only when the ViewID in the JSON parameter equals the id made from
		// this dialog, so messages meant for pages in other dialogs are ignored.
		if ((null != strOperType) && (false == strOperType.isEmpty())) {
            if (strOperType.equals("tdxCloseDialog")) {
                if (null != mDialog && mDialog.isShowing()) {
                    String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);

                    try {
                        JSONObject theJson = new JSONObject(strParam);
                        String strViewID = theJson.optString("ViewID");
                        if ((null != strViewID) && (false == strViewID.isEmpty()) && (theDialogViewID.equals(strViewID))) {
                            // cancel also ends in the dismiss listener, which destroys the web
                            // view.
                            mDialog.cancel();
                            mDialog = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (strOperType.equals("tdxCopyZxgToOtherGroups")) {
                String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);

                try {
                    JSONObject theJson = new JSONObject(strParam);
                    String strViewID = theJson.optString("ViewID");
                    if ((null != strViewID) && (false == strViewID.isEmpty()) && (theDialogViewID.equals(strViewID))) {
                        String strJsonFzInfo = theJson.optString("ZxgGroups");

                        //以json数组方式传改组的分组名， "{\"ZxgGroups\":\"[\"zxg\",\"自定义1\",\"自定义2\"]\"}"
                        CopyZxgJsArrToGroup(strJsonFzInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
		}
	}

	/**
	 * Each id from the page's JSON array is mapped to its real file group id before AddZxgArr is
	 * sent. ZXGSTATCHANGE is sent only when the string is non-empty. Parse errors are thrown to
	 * onSendOper, which prints them.
	 */
	private void CopyZxgJsArrToGroup(String strZxgGroups) throws JSONException {
		if(mJsInitZxgInfo == null || mJsInitZxgInfo.length() == 0 )
		{
			return;
		}
		if(!TextUtils.isEmpty(strZxgGroups)) {
			JSONArray jsArray = new JSONArray(strZxgGroups);
			for (int i = 0; i < jsArray.length(); i++) {
				String szGroupId = jsArray.getString(i);
				tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
				theMsg.SetParam(tdxProcessHq.GetZxgRealFileGroupID(szGroupId));
				theMsg.SetParam(mJsInitZxgInfo.toString());
				tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
			}

			tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
			tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		}
	}

	/**
	 * Must be called before the first showDialog, since the URL is fixed when the dialog is built.
	 */
	public void setChangeGroup(String fzfz){
		mChangeGroupFlag = fzfz;
	};
	public void SetOnCreateGroupListener(OnCreateGroupListener l)
	{
		mOnCreateGroupListener = l;
	}
	public interface OnCreateGroupListener
	{
		public void OnCreateGroup();
	};
}
