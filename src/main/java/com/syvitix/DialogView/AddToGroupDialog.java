/*
 * Builds and shows a modal dialog where the user ticks custom stock groups, then applies those
 * ticks to one stock or to a copied list of stocks. The caller picks a mode with SetZxgInfo or
 * SetZxgJsArr and then calls showDialog. showDialog calls InitView, which stacks a title bar, a
 * group grid (or a hint when no groups exist) and a confirm bar, with dividers between them. Each
 * tick in the grid is stored in mJsObjChoose. The confirm button turns those ticks into messages
 * to the root view, then dismisses the dialog. The group list is re-read from the root view on
 * every GetZdyFz call, and in copy mode the mbAddByCopy flag also filters that list.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxItemAreaV2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddToGroupDialog {
	private OnCreateGroupListener mOnCreateGroupListener;
	private Context mContext;
	/**
	 * Holds the grid or the empty-group hint. InitCenterView clears and refills it on the first
	 * build and again after a new group is created.
	 */
	private LinearLayout mLayoutCenter;
	private LinearLayout mLayout;
	private RelativeLayout mTopLayout;
	private RelativeLayout mBottomLayout;
	/**
	 * InitView assigns these. lp_center must exist before InitCenterView runs, because
	 * InitCenterView sets its height.
	 */
	private LinearLayout.LayoutParams lp_top;
	private LinearLayout.LayoutParams lp_center;
	private LinearLayout.LayoutParams lp_bottom;

	private tdxTextView mTitleTxt;
	private TextView mCenterTxt;

	/**
	 * Both values are scaled by the vertical rate. InitCenterView uses them to limit how tall the
	 * grid area may grow.
	 */
	private int mTitleHeight; // 标题栏高度
	private int mBottomHeight; // 底部栏高度

	// 字号，边宽，颜色
	private int mTitleColor = 0;// 标题颜色
	private int mBackColor = 0; // 背景颜色
	private int mConfirmTxtColor = 0;// 确定选择颜色
	private int mContentColor = 0;// 内容块字色
	private int mDivideColor = 0;// 分割线颜色
	private int mHintColor = 0; // 提示字色

	private float mTitleSize = 0; // 标题栏字号
	private float mBottomTxtSize = 0; // 底部确定按钮字号
	private float mContentSize = 0; // 内容字号

	/**
	 * Maps a group id to the latest tick state for that group. Groups the user never toggled have
	 * no key, and confirm leaves them unchanged.
	 */
	private JSONObject mJsObjChoose; // 选择

	/**
	 * Set to false by SetZxgInfo and to true by SetZxgJsArr, so the last of the two calls decides
	 * the mode.
	 */
	private boolean mbAddByCopy = false; // 是否复制用法
	private JSONArray mJsInitZxgInfo; // 复制的自选股
	/**
	 * Starts empty, and AddZxgToGroup returns early for an empty code. Single mode therefore does
	 * nothing until SetZxgInfo supplies a non-null code.
	 */
	private String mCurCode = ""; // 当前股票
	private int mCurSetcode = 0;

	private android.app.Dialog mDialog;

	/**
	 * Colors and sizes are read only once, here. The four layouts start empty and stay empty until
	 * InitView fills them.
	 */
	public AddToGroupDialog(Context context) {
		mContext = context;

		mLayoutCenter = new LinearLayout(mContext);
		mLayout = new LinearLayout(mContext);
		mTopLayout = new RelativeLayout(mContext);
		mBottomLayout = new RelativeLayout(mContext);

		mJsObjChoose = new JSONObject();
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
	}

	/*****************
	 * 从系统集中加载字号和边距
	 ********************/
	private void LoadXtFontAndEdgeSet() {
		mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));

		mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));

		// The configured edge value is multiplied by the vertical rate and truncated to an int
		// pixel height.
		mTitleHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge(
				"TitleHeight") * tdxAppFuncs.getInstance().GetVRate());

		mBottomHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge(
				"ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
		mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
	}

	/*****************
	 * 从系统集中加载颜色变量
	 ********************/
	private void LoadXtColorSet() {
		mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");

		mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");

		mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");

		mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");

		mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");

		mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
	}

	/***************
	 * @Description 新建分组
	 ******************/
	private void CreateNewFz() {
		// Opens a second dialog over this one. When that dialog creates a group, the center area
		// is rebuilt, so the new group shows up while this dialog stays open.
		CreateGroupDialog createGroup = new CreateGroupDialog(mContext);
		createGroup.showDialog();
		createGroup
				.SetOnCreateGroupListener(new CreateGroupDialog.OnCreateGroupListener() {
					public void OnCreateGroup() {
						InitCenterView();
					}
				});
	}

	/*************
	 * 初始化上部件布
	 ****************/
	private void initTopView() {
		// Clearing first keeps repeated builds from stacking duplicate buttons.
		mTopLayout.removeAllViews();
		// The button is 50 by 32 units scaled by the vertical rate, with a left margin scaled by
		// the horizontal rate.
		RelativeLayout.LayoutParams lp_new = new android.widget.RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(50.0f),
				tdxAppFuncs.getInstance().GetValueByVRate(32.0f));
		lp_new.leftMargin = (int) (20.0f * tdxAppFuncs.getInstance().GetHRate());
		lp_new.addRule(RelativeLayout.CENTER_VERTICAL);
		Button txtNewBtn = new Button(mContext);
		txtNewBtn.setTextColor(mConfirmTxtColor);
		txtNewBtn
				.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
						tdxAppFuncs.getInstance().GetFontSize1080(35.0f)));
		txtNewBtn.setGravity(Gravity.CENTER);
		txtNewBtn.setText("新建");
		txtNewBtn.setPadding(0, 0, 0, 0);
		txtNewBtn.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetShapeDrawableEx(mConfirmTxtColor, 1));

		txtNewBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				CreateNewFz();
			}
		});
		mTopLayout.addView(txtNewBtn, lp_new);

		RelativeLayout.LayoutParams lp_title = new android.widget.RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTitleTxt = new tdxTextView(mContext, 1);
		mTitleTxt.setTextColor(mTitleColor);
		mTitleTxt.setTextSize(mTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("选择分组");
		mTopLayout.addView(mTitleTxt, lp_title);

		RelativeLayout.LayoutParams lp_close = new android.widget.RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_close.rightMargin = (int) (20.0f * tdxAppFuncs.getInstance()
				.GetHRate());
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView img_close = new ImageView(mContext);
		img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"close_dialog"));
		// The close icon dismisses the dialog without sending any of the recorded ticks.
		img_close.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View arg0) {
				closeDialog();
			}
		});
		mTopLayout.addView(img_close, lp_close);
	}

	/**************
	 * 没有自定义分组显示的显示
	 ***************/
	private View initNoZdyFz() {
		// Returns null when at least one group exists. InitCenterView reads null as "build the
		// grid instead".
		LinearLayout layout = null;
		JSONArray jsArray = GetZdyFz();
		// A null array (from a failed fetch or parse) and an empty array both lead to the hint
		// view.
		boolean bShowNoZdyView = (jsArray == null || jsArray.length() <= 0);
		if (bShowNoZdyView) {
			layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					tdxAppFuncs.getInstance().GetValueByVRate(60.0f));
			tdxTextView txtNull = new tdxTextView(mContext, 1);
			txtNull.setTextColor(mHintColor);
			txtNull.setTextSize(mContentSize);
			txtNull.setGravity(Gravity.CENTER);
			txtNull.setText(tdxAppFuncs.getInstance().ConvertJT2FT(
					"无自定义分组,请添加自定义分组后再试."));
			layout.addView(txtNull, lp_txt);
			layout.setBackgroundColor(mBackColor);
		}
		return layout;
	}

	/*************
	 * 分组图列块
	 ****************/
	private void InitCenterView() {
		// Cleared so that a rebuild after creating a group replaces the old grid instead of adding
		// a second one.
		mLayoutCenter.removeAllViews();
		View noZdyFzView=initNoZdyFz();
		if (noZdyFzView!=null){
			mLayoutCenter.addView(noZdyFzView);
		}else{
			LinearLayout.LayoutParams lp_name = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_name.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5.0f), 0,
					tdxAppFuncs.getInstance().GetValueByVRate(5.0f), 0);

		// In copy mode the item area receives the fixed string ".#.#." with set code 0 instead of
		// the current stock, since several stocks are involved.
		String szCode = ".#.#.";
		int nSetCode = 0;
		if (mbAddByCopy == false) {
			nSetCode = mCurSetcode;
			szCode = mCurCode;
		}

		JSONArray jsZdyFz = GetZdyFz();

		tdxItemAreaV2.StkInfo stkInfo = new tdxItemAreaV2.StkInfo(szCode, nSetCode);
		tdxItemAreaV2 zdyArea = new tdxItemAreaV2(mContext, stkInfo, jsZdyFz);
		// Every toggle in the area goes to ProcessClick, which records it in mJsObjChoose.
		zdyArea.SetOnAreaListener(new tdxItemAreaV2.OnAreaListener(){
			@Override
			public void OnClick(boolean bChoose, String szName, String szGroupID) {
				ProcessClick(bChoose,szName,szGroupID);
			}

		});

		int nRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(62.f);
		if (jsZdyFz != null) {
			// Rows are counted as length / 3 + 1. Seven groups give 7 / 3 + 1 = 3 rows, and six
			// groups also give 3.
			int nRowNum = jsZdyFz.length() / 3 + 1;
			// Rows that fit are the screen height minus twice the title and bottom heights,
			// divided by row height. For example, (1920 − 2 × (120 + 130)) / 124 = 11. If 12 rows
			// are needed, the area is capped at 11 × 124 and the ScrollView scrolls the rest.
			int nFzMaxlRow = (tdxAppFuncs.getInstance().GetHeight() - (
					mTitleHeight + mBottomHeight) * 2) / nRowHeight;

			if (nFzMaxlRow < nRowNum) {
				lp_center.height = nFzMaxlRow * nRowHeight;
			} else {
				lp_center.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			}
		}

		ScrollView layout = new ScrollView(mContext);
		layout.addView(zdyArea.GetShowView(), lp_name);
		layout.setBackgroundColor(mBackColor);
		mLayoutCenter.addView(layout);}
		}

	/***********
	 * 设置自选股信息
	 *************/
	public void SetZxgInfo(String szCode, int nSetcode) {
		mbAddByCopy = false;
		if (szCode != null) {
			mCurCode = szCode;
			mCurSetcode = nSetcode;
		}
	}

	/***********
	 * 设置自选股列表
	 *************/
	public void SetZxgJsArr(JSONArray jsZxg) {
		mbAddByCopy = true;
		mJsInitZxgInfo = jsZxg;
	}

	/**************
	 * 添加到分组处理
	 ****************/
	private void AddZxgToGroup(int nSetCode, String szCode) {
		// For each group in a fresh list that the user toggled, sends AddZXG if the last tick was
		// true and DelZXG if it was false, each with group id, code and set code. The early
		// returns skip the final ZXGSTATCHANGE message.
		boolean bValidCode = (szCode != null && szCode.length() != 0);
		if (!bValidCode)
			return;
		JSONArray jsArray = GetZdyFz();
		boolean bValidFzInfo = (jsArray != null && jsArray.length() != 0);
		if (!bValidFzInfo)
			return;
		for (int i = 0; i < jsArray.length(); i++) {
			try {
				// The entry's "GroupName" value is the key looked up in mJsObjChoose. An exception
				// on one entry is swallowed, so the loop moves on to the next group.
				String szGroupId = jsArray.getJSONObject(i).optString(
						"GroupName", "");
				boolean bHas = (mJsObjChoose.has(szGroupId));
				if (bHas) {
					if (mJsObjChoose.optBoolean(szGroupId, false) == true) {
						tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZXG");
						theMsg.SetParam(szGroupId);
						theMsg.SetParam(szCode);
						theMsg.SetParam(nSetCode);
						tdxAppFuncs.getInstance().GetRootView()
								.GetJsonInfo(theMsg.GetMsgString());
					} else {
						tdxCallBackMsg theMsg = new tdxCallBackMsg("DelZXG");
						theMsg.SetParam(szGroupId);
						theMsg.SetParam(szCode);
						theMsg.SetParam(nSetCode);
						tdxAppFuncs.getInstance().GetRootView()
								.GetJsonInfo(theMsg.GetMsgString());
					}
				}
			} catch (Exception e) {

			}
		}
		tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

	}

	/*****************
	 * 复制添加到分组处理
	 *******************/
	private void CopyZxgJsArrToGroup() {
		// Copy mode only ever adds. Each group ticked true gets one AddZxgArr message that carries
		// the whole stock array as a JSON string. Groups ticked false are ignored.
		boolean bValidReal = (mJsInitZxgInfo != null && mJsInitZxgInfo
				.length() != 0);
		if (!bValidReal) {
			return;
		}
		JSONArray jsArray = GetZdyFz();
		boolean bValidFzInfo = (jsArray != null && jsArray.length() != 0);
		if (!bValidFzInfo)
			return;
		for (int i = 0; i < jsArray.length(); i++) {
			try {
				String szGroupId = jsArray.getJSONObject(i).optString(
						"GroupName", "");
				boolean bHas = (mJsObjChoose.has(szGroupId));
				if (bHas == true && mJsObjChoose.optBoolean(szGroupId, false) == true ) {
					tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
					theMsg.SetParam(szGroupId);
					theMsg.SetParam(mJsInitZxgInfo.toString());
					tdxAppFuncs.getInstance().GetRootView()
							.GetJsonInfo(theMsg.GetMsgString());
				}
			} catch (Exception e) {

			}
		}
		tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}

	/************************
	 * 处理本地自选股
	 *********************/
	private void ProcessAddZxg() {
		// Routes by mode. This runs before closeDialog in the confirm handler, so the messages go
		// out before the dialog is dismissed.
		if (mbAddByCopy) {
			CopyZxgJsArrToGroup();
		} else {
			AddZxgToGroup(mCurSetcode, mCurCode);
		}

	}

	/****************
	 * 响应单元按钮选择动作
	 *****************/
	private void ProcessClick(boolean bChoose, String szName, String szGroupID) {
		try {
			// put overwrites any earlier value, so the last click on a group wins. If put throws,
			// the click is simply not recorded.
			mJsObjChoose.put(szGroupID, bChoose);
		} catch (Exception e) {

		}
	}
	/****************
	 * 获取用户自定义分组
	 *****************/
	public JSONArray GetZdyFz() {
		// Asks the root view for all groups with a "GetAllGroup" message. An unparsable reply
		// leaves arrayFz null, and in copy mode the result passes through ProcessJsFz.
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
		String szJs = tdxAppFuncs.getInstance().GetRootView()
				.GetJsonInfo(theMsg.GetMsgString());
		JSONArray arrayFz = null;
		try {
			arrayFz = new JSONArray(szJs);
		} catch (Exception e) {

		}
		if (mbAddByCopy) {
			arrayFz=ProcessJsFz(arrayFz);
		}
		return arrayFz;
	}

	/************************
	 *  进行选择复制是否去掉选中的选项
     ***********************/
	public JSONArray ProcessJsFz(JSONArray srcJs){
		tdxProcessHq.GroupInfo info = tdxProcessHq.GROUP_INFO;
		// desGroupName is derived from the group id stored in tdxProcessHq. When it is "zxg" or
		// null, or srcJs is null, the source list is returned unchanged.
		String desGroupName = tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GroupInfo.mszGroupID);
		JSONArray resultJs = srcJs;
		if(srcJs != null && desGroupName != null
				&& desGroupName.contentEquals("zxg") == false){
			// Builds a new list that starts with a fixed entry ("全部", GroupName "zxg") and then
			// has every source group except the one matching desGroupName. For example, [A, B, C]
			// with desGroupName B becomes [全部, A, C]. An exception partway through returns the
			// list built so far.
			resultJs = new JSONArray();

			try{	// 加入全部
				JSONObject fixedGroup = new JSONObject();
				fixedGroup.put("Name", "全部");
				fixedGroup.put("GroupName", "zxg");
				resultJs.put(fixedGroup);
				for(int i = 0; i < srcJs.length(); ++i){
					String szGroupId = srcJs.getJSONObject(i).optString("GroupName", "");
					if(szGroupId.contentEquals(desGroupName) == true){
						continue;
					}
					resultJs.put(srcJs.getJSONObject(i));
				}
			}
			catch (Exception e){

			}
		}
		return resultJs;
	}
	/********************
	 * 初始化底部件布
	 *********************/
	private void initBottomView() {
		// Cleared so that repeated builds do not stack duplicate confirm labels.
		mBottomLayout.removeAllViews();
		RelativeLayout.LayoutParams lp_centerTxt = new android.widget.RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_centerTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCenterTxt = new TextView(mContext);
		// The confirm label is drawn at 1.2 times the configured bottom font size.
		mCenterTxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				mBottomTxtSize * (float) 1.2));
		mCenterTxt.setTextColor(mConfirmTxtColor);
		mCenterTxt.setGravity(Gravity.CENTER);
		mCenterTxt.setText("确定");
		mCenterTxt.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View arg0) {
				ProcessAddZxg();
				closeDialog();

			}
		});
		mBottomLayout.addView(mCenterTxt, lp_centerTxt);
	}

	/*****************
	 * 在中间添加边框view
	 ********************/
	public void addBorderView() {
		// The height is 1 times the horizontal rate, truncated to an int, so any rate below 1
		// gives a zero-height divider.
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * tdxAppFuncs.getInstance().GetHRate()));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);
	}

	/****************
	 * 获取整个控件界面
	 *******************/
	public View InitView(Context context) {
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);

		// The layout params are created before InitCenterView, which changes lp_center's height.
		// The title and bottom heights come from LoadXtFontAndEdgeSet.
		lp_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
		lp_center = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mBottomHeight);
		lp_bottom.gravity = Gravity.BOTTOM;

		initTopView();
		InitCenterView();
		initBottomView();

		// Adds the parts in the order title, divider, center, divider, bottom. The center is added
		// with lp_center, so the height set by InitCenterView applies to it.
		mLayout.addView(mTopLayout, lp_top);
		addBorderView();
		mLayout.addView(mLayoutCenter, lp_center);
		addBorderView();
		mLayout.addView(mBottomLayout, lp_bottom);

		return mLayout;
	}


	/***************
	 * 主界面显示
	 ****************/

	public void showDialog() {
		// A new Dialog is created on each call using the "dialog_notice" style, with a freshly
		// built view as its content.
		mDialog = new android.app.Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		mDialog.setContentView(InitView(mContext));
		// Touches outside the dialog do not dismiss it, so the user leaves through the close icon
		// or the confirm label.
		mDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕不消失
		mDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {

			}
		});

		android.view.Window dialogWindow = mDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window is 95% of the screen width and as tall as its content. The scroll cap in
		// InitCenterView keeps that content height bounded.
		lp.width = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.95);
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}

	/**
	 * mDialog stays null until showDialog runs, and the check avoids dismissing a dialog that was
	 * never created.
	 */
	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Callback type for group creation. Its instance is stored by SetOnCreateGroupListener.
	 */
	public interface OnCreateGroupListener {
		public void OnCreateGroup();
	}

	public void SetOnCreateGroupListener(OnCreateGroupListener l) {
		mOnCreateGroupListener = l;
	}
}
