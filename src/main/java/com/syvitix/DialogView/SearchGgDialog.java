/*
 * Runs a stock search dialog in which typed text drives a native-side lookup and a list control
 * shows either stored history or live matches. The constructor sizes everything from scale
 * settings and the stored record count, and InitView builds the title bar, input row, hint,
 * divider, list and clear-history row. onNotify then reacts to edits, row selection, the Enter key
 * and root clicks, and it resizes the list by changing shared LayoutParams fields and calling
 * requestLayout on the root. ExitView undoes the keyboard-type change made in the constructor and
 * asks the root handler to reload.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxLeftImageText;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxUtil.tdxLogOut;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class SearchGgDialog extends UIDialogBase {

	
	private final static int DIALOG_TOP = 0x1001;
	/**
	 * Used as the id of the lower content area and also as the code passed to NotifyNdkRoot for
	 * every lookup. An empty string requests the history list, and typed text requests matches.
	 */
	private final static int DIALOG_VIEW = 0x1002;
	private final static int DIALOG_DM = 0x1003;
	private final static int DIALOG_CLOSE = 0x1004;
	private final static int DIALOG_TITLE = 0x1005;//标题栏
	private final static int ID_TITLE = 0x2000;
	private final static int ID_TS = 0x2001;
	private final static int ID_LINE = 0x2002;
	private final static int ID_DEL = 0x2003;
	private final static int ID_LINEB = 0x2004;
	
	/**
	 * Static, so it is shared by all instances and recomputed by each constructor. It is the list
	 * height used when there is no history and whenever a non-blank search is showing.
	 */
	private static int MAXLIST_HEIGHT = 0;
	
	private tdxTextView mTxtTs = null;
	private tdxEditText mEditDM = null;
	private CTRLListbox mCtrlListbox = null;
	private LinearLayout mLayoutScroll = null;
	private LinearLayout.LayoutParams mLP_TS = null;
	private LinearLayout.LayoutParams mLP_DEL = null;
	private LinearLayout.LayoutParams mLP_LSIT = null;
	private int mListHeight = 0;//ListBox高度
	private int mRowHeight = 0;		//计算出行高度
	private int mDELHeight = 0;
	private int mRecordNum = 0;
	private int mEdge_RL = 0;		//左右边距
	private int mSearchHeight = 0;
	private float mSearchFont = 0;
	private int mSearch_HistoryHeight = 0;
	private float mSearch_HistoryFont = 0;
	private float mTitleFont = 0;
	private int mTitleBarHeight = 0;
	private int mTitleBarIconWidth = 0;
	private int mTitleBarIconHeight = 0;
	private int mTitleBarEdge = 0;
	
	private boolean mbAutoJumpFlag = false;
	
	public SearchGgDialog(final Context context) {
		super(context);
		// Keyboard type 1 stays set while the dialog is open. ExitView restores it to 0.
		tdxAppFuncs.getInstance().GetTdxKeyBoard()
				.SetGuyKeyType(1);
		LoadXtFontAndEdgeSet();
		// Worked example: a screen height of 1920, a dialog top height of 150 and an HRate of 1
		// give 1920 - 300 - 8 = 1612 pixels.
		MAXLIST_HEIGHT = (int)(tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance()
				.GetDlgTopHeight()*2 - 8*tdxAppFuncs.getInstance()
				.GetHRate());
		tdxAppFuncs.getInstance().GetRootView()
				.NotifyNdkRoot(DIALOG_VIEW,"");      //从NDK处拿历史记录所有股票的数据信息
		// A missing RECORD_NUM key yields 0, which is treated the same as having no history.
		SharedPreferences record = mContext.getSharedPreferences("SEARCH_RECORD", Context.MODE_PRIVATE);
		mRecordNum = record.getInt("RECORD_NUM", 0);
		// Each row is twice the text height at the normal font size. For example, a text height of
		// 30 gives 60-pixel rows.
		mRowHeight = getFontHeight((int)tdxAppFuncs.getInstance()
				.GetNormalSize())*2;	
		// With no records, the list takes the full maximum height and the clear-history row
		// collapses to zero height.
		if (mRecordNum == 0) {
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;
		}else {
			// For example, 5 records at 60 pixels each give a 300-pixel list. The clear row then
			// gets its scaled Height3 value.
			mListHeight = mRecordNum*mRowHeight;
			mDELHeight = (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height3")
					*tdxAppFuncs.getInstance().GetVRate());
		}
	}

	//加载标题栏及搜索界面的字体与边距
		protected void LoadXtFontAndEdgeSet() {
			//标题栏
			mTitleFont = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font"));
			//标题栏高度
			mTitleBarHeight = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
			mTitleBarIconWidth = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());
			mTitleBarIconHeight = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconY")*tdxAppFuncs.getInstance().GetVRate());
			mTitleBarEdge = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
			mSearchHeight = (int)(tdxSizeSetV2.getInstance().GetSearchEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
			mSearchFont = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearchEdge("Font"));
			mEdge_RL = (int)(tdxSizeSetV2.getInstance().GetSearchEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
			mSearch_HistoryHeight = (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height1")*tdxAppFuncs.getInstance().GetVRate());
			mSearch_HistoryFont = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("Font1"));
		}
		
	@Override
	public View InitView(Handler rootHanlder, Context context) {
		super.InitView(rootHanlder, context);
		mHandler = rootHanlder;
		LinearLayout llRoot = new LinearLayout(context);
		llRoot.setOrientation(LinearLayout.VERTICAL);
		SetShowView(llRoot);
		
		mLayoutScroll = llRoot;
		
		LinearLayout llTop = new LinearLayout(context);
		LinearLayout llTitle = new LinearLayout(context);
		LinearLayout llView = new LinearLayout(context);
		// 将布局实例化
		LinearLayout.LayoutParams LP_TITLE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mTitleBarHeight);
		// The input row is 1.10 times the dialog top height, which is independent of
		// mSearchHeight. mSearchHeight only sizes the edit box inside this row.
		LinearLayout.LayoutParams LP_TOP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (tdxAppFuncs.getInstance().GetDlgTopHeight()*1.10f));// 输入框所在栏高度
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_SEARCH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mSearchHeight
				);// 输入框
		LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(1*tdxAppFuncs.getInstance().GetVRate()));// 水平线
		// These three LayoutParams are fields because the clear click and the edit-change handler
		// change their heights after the views have been added.
		mLP_LSIT = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListHeight// listbox
				);
		mLP_TS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mSearch_HistoryHeight);
		// The clear row is 220 units wide, scaled by VRate, and centred. Its height starts at
		// mDELHeight, which is 0 when there is no history.
		mLP_DEL = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(220),mDELHeight);
		mLP_DEL.gravity = Gravity.CENTER;
		
		LP_SEARCH.setMargins(mEdge_RL, 0, mEdge_RL, 0);
		LP_SEARCH.gravity = Gravity.CENTER_VERTICAL;
		
		llTitle.setOrientation(LinearLayout.HORIZONTAL);
		llTitle.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		llTitle.setId(DIALOG_TITLE);
		llTitle.setLayoutParams(LP_TITLE);
		
		llTop.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));
		llTop.setId(DIALOG_TOP);
		llTop.setLayoutParams(LP_TOP);
		llTop.setPadding((int)(1 * tdxAppFuncs.getInstance().GetVRate()), 0, (int)(1 * tdxAppFuncs.getInstance().GetVRate()), 0);
		
		llView.setOrientation(LinearLayout.VERTICAL);
		llView.setId(DIALOG_VIEW);
		llView.setLayoutParams(LP_View);
		
		llRoot.addView(llTitle);
		llRoot.addView(llTop);
		llRoot.addView(llView);
		
		LinearLayout.LayoutParams paramsBack = new LinearLayout.LayoutParams(mTitleBarIconWidth, mTitleBarIconHeight);
		paramsBack.leftMargin = mTitleBarEdge;
		paramsBack.gravity = Gravity.CENTER_VERTICAL;

		tdxImageButton imgback = new tdxImageButton(mContext);
		imgback.SetResName("img_back", "img_back");
		imgback.setImgPadding(
				(int)(0*tdxAppFuncs.getInstance().GetHRate()),
				(int)(20*tdxAppFuncs.getInstance().GetHRate()),
				(int)(20*tdxAppFuncs.getInstance().GetHRate()),
				(int)(20*tdxAppFuncs.getInstance().GetHRate())
				);
		llTitle.addView(imgback, paramsBack);
		// Cancelling is skipped when no dialog object exists.
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mDialog != null) {
					mDialog.cancel();
				}
			}
		});
		
		//添加Title
		LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth() - (int)(100*tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
		paramsTitle.setMargins(
				llTitle.getWidth() - imgback.getWidth() - mTitleBarEdge, 
				0	, 0, 0);
		tdxTextView txtTitle = new tdxTextView(context, 1);
		txtTitle.setId(ID_TITLE);
		txtTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("股票查询"));
		txtTitle.setTextSize(mTitleFont);
		txtTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		txtTitle.setLayoutParams(paramsTitle);
		llTitle.addView(txtTitle, paramsTitle);
		
		// The box accepts at most 11 characters through SetTdxLen and uses keyboard type 1.
		// onNotify handles both the edit-changed and edit-max messages.
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.SetIsKbBottom(false);
		mEditDM.setId(DIALOG_DM);
		mEditDM.SetKeyBoardType(1);
		mEditDM.setTextColor(tdxColorSetV2.getInstance().GetSearchColor("TxtColor"));
		mEditDM.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_edit"));
		mEditDM.setPadding((int)(60 * tdxAppFuncs.getInstance().GetHRate()), 0, 
				0, 0);
		mEditDM.setTextSize(mSearchFont);
		mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入股票代码/首字母"));
		mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetSearchColor("NoteTxtColor"));
		mEditDM.SetTdxLen(11);
		mEditDM.SetNoBackGround();						//没有下划线
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.SetTdxType(0);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_SEARCH);
		llTop.addView(mEditDM);							//添加输入框
		//延时弹出键盘
		tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mEditDM.ShowKeyBoard(false);
			}
		}, 100);
		
		mTxtTs = new tdxTextView(context, 0);
		//左内边距15
		mTxtTs.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0, 0, 0);
		mTxtTs.setId(ID_TS);
		mTxtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("以下为历史查询记录"));
		mTxtTs.setTextSize(mSearch_HistoryFont);
		mTxtTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtTs.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("NoteTxtColor"));
		mTxtTs.setLayoutParams(mLP_TS);
		llView.addView(mTxtTs);
		
		tdxTextView txtLine = new tdxTextView(context, 1);
		txtLine.setId(ID_LINE);
		txtLine.setBackgroundColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("DivideColor"));
		txtLine.setLayoutParams(LP_LINE);
		llView.addView(txtLine);
		
		mCtrlListbox = new CTRLListbox(context);
		// The list's control id base is offset by 4 from mViewType.
		mCtrlListbox.InitControl(mViewType+4, nNativeViewPtr, rootHanlder, context, this);
		mCtrlListbox.setLayoutParams(mLP_LSIT);
		mCtrlListbox.SetPenColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("DivideColor"));
		mCtrlListbox.AddStyle(CTRLListbox.LBS_BORDER);
		mCtrlListbox.AddExStyle(1073741824);
		llView.addView(mCtrlListbox);
		
		tdxLeftImageText tliDel = new tdxLeftImageText(mContext);
		tliDel.SetTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("CtrlTxtColor"));
		tliDel.SetBackgroundColor(Color.TRANSPARENT);
		tliDel.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("点击清除历史查询记录"));
		tliDel.SetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("Font3")));
		tliDel.SetIconSize(tdxAppFuncs.getInstance().GetValueByVRate(0), 
				tdxAppFuncs.getInstance().GetValueByVRate(0));
		// Clearing erases the stored records, re-queries the native side with empty text,
		// collapses the clear row and grows the list to MAXLIST_HEIGHT. It relies on mLP_DEL and
		// mLP_LSIT being the same objects attached to those views.
		tliDel.GetShowView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tdxAppFuncs.getInstance().ClearSearchRecord();
				tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(DIALOG_VIEW, "");
				mLP_DEL.height = 0;
				mLP_LSIT.height = MAXLIST_HEIGHT;
				mTxtTs.setLayoutParams(mLP_TS);
				mLayoutScroll.requestLayout();
			}
		});
		llView.addView(tliDel.GetShowView(), mLP_DEL);
		
		
		llRoot.setBackgroundColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor"));
		return llRoot;
	}
	
	@Override
	public int onNotify(int nMsg, tdxParam param, long nCtrlPtr) {
		switch (nMsg) {
			case HandleMessage.TDXMSG_CTRLBTN_CLICK:
				// Control ids are offsets from mViewType. Only an offset of 2 is handled, and it
				// closes the dialog.
				switch (GetControlByHashCode(nCtrlPtr).getCtrlID() - mViewType) {
					case 0x02:
						if(mDialog != null) {
							mDialog.cancel();
						}
						break;
					default:
						break;
				}
				break;
			case HandleMessage.TDXMSG_DIALOGNDK_SELROW:
				// A selection needs exactly two parameters with the first of type 0. Otherwise the
				// method returns 0 without calling super.onNotify.
				if (param.getParamNum() != 2)
					return 0;
				if (param.getParamTypeByNo(0) != 0)
					return 0;
				
				// A non-numeric value would throw NumberFormatException here. The parsed numbers
				// are only logged, and the original param is forwarded unchanged to the owner
				// before the dialog closes.
				int nSelRow = Integer.parseInt(param.getParamByNo(0));
				int nDialogId = Integer.parseInt(param.getParamByNo(1));
				tdxLogOut.e("singleSelD", "====nSelRow="+nSelRow+"=nDialogId="+nDialogId);
				mOwnerView.SendNotify(nMsg, param, nCtrlPtr);
				if(mDialog != null) {
					mDialog.cancel();
				}
				break;
			case HandleMessage.TDXMSG_TDXEDITCHANGED:
			case HandleMessage.TDXMSG_TDXEDITMAX:
				if(mbAutoJumpFlag == true) 
					mbAutoJumpFlag = false;
				// Text is used only when there are two parameters, the first of type 0 and the
				// second of type 3. Otherwise the case simply falls through to super.onNotify.
				if(param.getParamNum() != 2) break;
				if(param.getParamTypeByNo(0) != 0) 
					break;
				if(param.getParamTypeByNo(1) != 3)
					break;
				// The text is uppercased before lookup. For example, "pa" is sent as "PA".
				String szData = param.getParamByNo(1).toUpperCase();
				
				tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(DIALOG_VIEW,szData);      //通知NDK搜索相对应的代码
				// This runs on every change. It does nothing unless the whole text exactly matches
				// one of OpenCodeScreen's fixed codes.
				OpenCodeScreen(mContext, szData, this);
				// Whitespace-only input counts as empty because of trim. Non-blank input hides the
				// hint and the clear row and gives the list MAXLIST_HEIGHT.
				if(szData.trim().length() != 0) {
					mLP_TS.height = 0;
					mLP_DEL.height = 0;
					mLP_LSIT.height = MAXLIST_HEIGHT;
					mTxtTs.setLayoutParams(mLP_TS);
					mLayoutScroll.requestLayout();
				}else {
					// Empty input restores the history layout: the hint height, the clear-row
					// height and a list sized as records times row height. The list contents are
					// also reset.
					mLP_TS.height = mSearch_HistoryHeight;
					mLP_DEL.height = mDELHeight;
					mLP_LSIT.height = mRecordNum*mRowHeight;
					if(mCtrlListbox != null) mCtrlListbox.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_RESETLIST, null);
					mTxtTs.setLayoutParams(mLP_TS);
					mLayoutScroll.requestLayout();
				}
				
				break;
				case HandleMessage.TDMMSG_KEYBOARDENTER:  // 收到选中的股票数据信息，跳转个股界面
					// A null or empty result returns 1 at once and skips super.onNotify.
					String strExist =  tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4131);
					if (strExist == null || strExist.isEmpty()) return 1;//判断非法输入
					try {
						// 得到整个JSONArray对象[市场, 代码, 名称]
						JSONArray theJsonInfo = new JSONArray(strExist);
						// The array must hold at least three entries, with a number first.
						// Otherwise JSONException is caught and printed, nothing is sent and the
						// dialog stays open.
						int nSetCode = theJsonInfo.getInt(0);
						String szCode = theJsonInfo.getString(1);
						String szName = theJsonInfo.getString(2);
						tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
						// 组织跳转数据信息
						JSONArray theJsonCodeInfo = new JSONArray();
						// 创建一个JSONObject对象并往其内存入信息 
						JSONObject theJson = new JSONObject();
						theJson.put("zqdm", szCode);                               // string：证券代码
						theJson.put("ZQNAME", szName);                             // string：证券名称
						theJson.put("setcode", nSetCode);			     	   // number：市场
						theJson.put("target", 0);	                               // number：目标参数，取0为默认
						theJson.put("BEFROM", "拼音选股");	                        // string：来源标识
						theJsonCodeInfo.put(theJson);
						theMsgCallBack.SetParam(theJsonCodeInfo);
						// The callback gets two parameters in order: the one-element array of
						// stock info, then 0.
						theMsgCallBack.SetParam(0);
						tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_CALLBACKMSG, 0,
								theMsgCallBack.GetMsgString(),0);
						
						// The dialog is closed 300 ms after the callback notify has been sent
						// rather than immediately.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(mDialog != null) {
									mDialog.cancel();
								}
							}
						}, 300);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				break;
			case HandleMessage.TDXMSG_ROOTVIEW_CLICK03:
				// Both root-click cases close the dialog and then pass the same message on to the
				// root view with a null parameter.
				if(mDialog != null) {
					mDialog.cancel();
				}
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_CLICK03, null);
				break;
			case HandleMessage.TDXMSG_ROOTVIEW_CLICK04:
				if(mDialog != null) {
					mDialog.cancel();
				}
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_CLICK04, null);
				break;
				
		}
		return super.onNotify(nMsg, param, nCtrlPtr);
	}
	
	/**
	 * 计算文本高度
	 * 
	 * @param fontSize
	 *            字体大小
	 */
	public int getFontHeight(int fontSize) {
		// A negative size gives 0. The height runs from the top to the descent, rounded up: top
		// -45.2 and descent 11.7 give 56.9, which becomes 57.
		if(fontSize < 0) return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Math.ceil()函数做用是：返回大于或等于一个数字的最小整数。
		return (int) Math.ceil(fm.descent - fm.top);
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mEditDM.ShowKeyBoard(false);
			}
		}, 100);
	}
	
	@Override
	public void ExitView() {
		// TDXMSG_RELOADZXG is sent to the handler stored in InitView. Resetting the keyboard type
		// to 0 pairs with the constructor's setting of 1.
		super.ExitView();
		mHandler.sendEmptyMessage(HandleMessage.TDXMSG_RELOADZXG);
		tdxAppFuncs.getInstance().GetTdxKeyBoard().SetGuyKeyType(0);
	}

	/**
	 * The codes that a search opens screens by, whichever search they are typed in: 02787788668 the server
	 * list editor (TaapiMainActivity, with taapi.xml), 77777777 the account opener; theOwner tells a refusal.
	 */
	public static void OpenCodeScreen(final Context context, String szData, final UIViewBase theOwner) {
		if(szData.equals("02787788668")) {// 权限管理
			tdxPerMissionFunction pf = new tdxPerMissionFunction(context);
			// The activity is opened only inside the permission callback. On grant, the local file
			// path goes in as the "path" extra and the activity starts for result with request
			// code 0x8a.
			pf.CheckStoragePermission(new tdxPermissionListener() {
				@Override
				public void OnPermissionListener(boolean bApplyResult, int requestCode,
						String[] permissions, int[] grantResults) {
					if(!bApplyResult) {
						theOwner.tdxMessageBox("该功能必须使用外部存储权限来保存数据，您已拒绝授权将无法享受此功能");
					} else {
						Intent intent=new Intent();
						String path = tdxAppFuncs.getInstance()
								.GetRootView().GetLocalFile("taapi.xml", "xml");
						try
						{
							intent.putExtra("path", path);
							// The activity class is looked up by name at runtime. If it is absent,
							// the ClassNotFoundException is printed and nothing opens.
							Class c = Class.forName("com.example.testactivity.TaapiMainActivity");
							intent.setClass(tdxAppFuncs.getInstance().getMainActivity(), c);
							tdxAppFuncs.getInstance().getMainActivity().startActivityForResult(intent, 0x8a);
						}
						catch (ClassNotFoundException e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}
		// This check is separate from the first one rather than an else branch. It starts the
		// activity from the passed context instead of the main activity, and it does not wait for
		// a result.
		if(szData.equals("77777777")) {
			Intent intent = new Intent();
			Class<?> c = null;
			try {
				c = Class.forName("com.account.opener.app.PhoneActivity");	
				// The component is addressed by the application's own package name plus the class
				// name that was loaded.
				intent.setClassName(context.getApplicationContext().getPackageName(), c.getName());
				context.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
