/*
 * Runs a custom on-screen keyboard in a PopupWindow whose content is a vertical LinearLayout,
 * swapped between lazily created sub-keyboards according to the integer type in mbGuyKeyType, or
 * filled with one Weex-based view when the frame config contains "tdxWeexKeyBoard". ShowKeyBoard
 * binds an EditText and its owner view, hides the system input method and shows the popup. Key
 * presses come back through OnKeyInput, which edits the bound text at the cursor, rebuilds the
 * layout for mode switches, or forwards to tdxEditText/tdxEditTextBase callbacks; SetKeyInfo turns
 * "prefix:value" strings into the same calls. Hiding dismisses the popup, tells the edit and
 * resets the layout through SetNumKeyBoard. mEdit must be bound by ShowKeyBoard or SetKeyBoardEdit
 * before any key arrives.
 */
package softKeyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxEditTextBase;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * One instance owns one popup and one content layout, so binding a new EditText moves the same
 * keyboard to that field.
 */
public class tdxKeyBoardViewReal extends tdxKeyBoardView{
	//---------------普通键盘--------------------//
	public tdxNumKeyBoard		mKeyboardNum = null;
	/**
	 * Like the other sub-keyboard fields, stays null until testCreateKeyBoard, SetEnter,
	 * onSwitchKeyBoard or a mode switch creates it on first use.
	 */
	public tdxAbcKeyBoard		mKeyboardAbc = null;
	public tdxPhoneGuyKeyBoard	mPhoneGuyKeyBoard = null;
	public tdxQuickJyBuyNumKeyBoard         mKeyboardQuickJyBuyNum = null;
	public tdxQuickJySellNumKeyBoard        mKeyboardQuickJySellNum = null;
	public tdxJyWtJgNumKeyBoard mtdxJyWtJgNumKeyBoard = null;
	public tdxJyWtSlNumKeyBoard mtdxJyWtSlNumKeyBoard = null;
	/**
	 * Current keyboard type, 0 to 10, which selects the view put into mLayout. Writing this public
	 * field directly does not rebuild the layout; SetGuyKeyType does.
	 */
	public int					mbGuyKeyType = 0;
	/**
	 * Popup content view; every switch calls removeAllViews and then adds a top bar and/or a
	 * keyboard view again.
	 */
	private LinearLayout        mLayout = null;
	private LinearLayout.LayoutParams    mLP_KeyBoard = null;
	private EditText            mEdit = null;
	private View                mOwnerView = null;
	/**
	 * Set through setSwitchKeyType; only read for type 6, where a value of 1 makes the "123" key
	 * show the phone keyboard.
	 */
	private int                 mSwitchToKeyType = 0;
	private tdxSymbolKeyBoard mSymbolKeyboard;
	/**
	 * Full-width top bar, 50 units high after vertical scaling, shared by the tab bar and the hide
	 * bar.
	 */
	private LinearLayout.LayoutParams mLP_top = null;
	protected boolean       	mbUseWeexKeyBoard = false;
	protected UIViewBase 		mWeexKeyBoardView = null;
	/**
	 * Read once from the "HQSSZSMODE" config with default 0. At 0 the index keys open a quote
	 * view; any other value writes the index code into the edit.
	 */
	private final int mHQSSZSMODE;
	private tdxBoardWindow popupWindow;
	private ColorStateList mColorState;//键盘顶部切换按钮颜色

	private float mfontTop;//键盘顶部切换按钮字号

	public tdxKeyBoardViewReal(Context context)
	{
		// The Weex flag must be set before SetGuyKeyType below, because that method branches on
		// it.
		super(context);
		if ( tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("tdxWeexKeyBoard") != null )
		{
			mbUseWeexKeyBoard = true;
		}

		//创建布局样式
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLP_KeyBoard = new    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//键盘外边距
		int nMargin = (int)(3.65f * tdxAppFuncs.getInstance().GetHRate());
		mLP_KeyBoard.setMargins(nMargin, nMargin, nMargin, nMargin);
		mLP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(50));
		mHQSSZSMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQSSZSMODE", 0);
		// Forced because mbGuyKeyType already equals 0, so the unforced "type changed" test would
		// skip the build and leave the layout empty.
		SetGuyKeyType(mbGuyKeyType,true);
		//键盘的背景颜色
		mLayout.setBackgroundColor(KEYBOARD_BKG);

		//创建窗口
		popupWindow = new tdxBoardWindow(mLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Fires on every dismiss, including the dismiss in ShowKeyBoard when the owner view
		// changes, so "tdxKeyBoardHide" can be sent before the next show.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tdxAppFuncs.getInstance().SendSubscribeNotification("tdxKeyBoardHide", "");
			}
		});


		//选中时的字体颜色
		int[][] states = new int[][] {new int[] {android.R.attr.state_selected},new int[] {}};
		int[] colors = new int[] {tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor2_Sel"),
				tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor2_unSel")};
		mColorState = new ColorStateList(states, colors);

		mfontTop=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font2").m_fSize);//键盘Key字号

	}

	/**
	 * 切换键盘类型的顶部 View
	 * */
	@Override
	protected View getKeyBoardTop( int keyType)
	{
		LinearLayout topLayout = new LinearLayout(mContext);
		topLayout.setLayoutParams(mLP_top);
		topLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetKeyboardColor("BackColor2"));
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		// One LayoutParams instance is shared by all three labels, so each takes its natural width
		// and the full bar height.
		LinearLayout.LayoutParams  lp_lable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		tdxTextView numLable = new  tdxTextView(mContext, Gravity.CENTER_HORIZONTAL);
		numLable.SetCommboxFlag(true);
		numLable.setTextColor(mColorState);
		numLable.setSelected(keyType==8);
		numLable.setText("123");
		numLable.setTextSize(mfontTop);

		numLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSwitchKeyBoard(tdxKeyBoardView.KEYVALUE_CHG123,v);

			}
		});
		tdxTextView abcLable = new  tdxTextView(mContext, Gravity.CENTER_HORIZONTAL);
		abcLable.SetCommboxFlag(true);
		abcLable.setTextColor(mColorState);
		abcLable.setSelected(keyType==7);
		abcLable.setText("ABC");
		abcLable.setTextSize(mfontTop);
		abcLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSwitchKeyBoard(tdxKeyBoardView.KEYVALUE_CHGABC,v);

			}
		});

		tdxTextView chineseLable = new  tdxTextView(mContext, Gravity.CENTER_HORIZONTAL);
		chineseLable.SetCommboxFlag(true);
		chineseLable.setTextColor(mColorState);
		chineseLable.setText("中文");
		chineseLable.setTextSize(mfontTop);
		chineseLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null view is passed, so onSwitchKeyBoard recolors no label before handing over
				// to the system input method.
				onSwitchKeyBoard(tdxKeyBoardView.KEY_CHANGETO_CHINESE,null);

			}
		});

		topLayout.addView(numLable,lp_lable);
		topLayout.addView(abcLable,lp_lable);
		topLayout.addView(chineseLable,lp_lable);
		return  topLayout;

	}
	/**
	 * 创建获取键盘隐藏键盘按钮 View
	 * */
	private View getTopHideView()
	{
		RelativeLayout	layout = new RelativeLayout(mContext);
		layout.setLayoutParams(mLP_top);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetKeyboardColor("BackColor2"));
		tdxButtonV2 buttonV2 = new tdxButtonV2(mContext);
		buttonV2.SetResName("btn_keyboard_hide", "btn_keyboard_hide");
		buttonV2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyInput(tdxKeyBoardView.KEYVALUE_CANCEL);
			}
		});
		// The button is a 50-unit square-ish target at full bar height, 10 units from the right
		// edge, both scaled by the vertical rate.
		RelativeLayout.LayoutParams lpBtn = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(50), ViewGroup.LayoutParams.MATCH_PARENT);
		lpBtn.addRule(RelativeLayout.CENTER_VERTICAL);
		lpBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpBtn.rightMargin=tdxAppFuncs.getInstance().GetValueByVRate(10);
		buttonV2.setLayoutParams(lpBtn);
		layout.addView(buttonV2);
		return layout;
	}
	/**
	 * 小键盘整个View 控制
	 * */
	@Override
	public View GetView()
	{
		return  mLayout;
	}

	/**
	 * 绑定输入框和所属 View
	 * */
	@Override
	public void SetKeyBoardEdit(EditText edit,View view) {
		mOwnerView = view;
		mEdit = edit;
		mEdit.setSelection(mEdit.length());
	}

	/**
	 * 软键盘& 对应Edit 控制
	 * */
	@Override
	public void ShowKeyBoard(EditText edit, View view,boolean IsBottom)
	{
		// Hides the system input method first so it and this popup are not both on screen.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive())
		{
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
		//隐藏其他键盘
		if (mOwnerView != view)
		{
			// When the owner changes, the popup closes and the previously bound edit gets its hide
			// callback; the popup is no longer showing, so the block below shows it again for the
			// new owner.
			popupWindow.dismiss();
			if ( mEdit != null && mEdit instanceof tdxEditText )
			{
				((tdxEditText)mEdit).tdxKeyBoardHide();
			}
		}

		mOwnerView = view;
		mEdit = edit;
		mEdit.setSelection(mEdit.length());
		// The edit's tag must be null or an Integer, otherwise the cast throws; a null tag counts
		// as 0.
		Integer nUseOffsetFlag = (Integer) edit.getTag();
		if ( nUseOffsetFlag == null )
			nUseOffsetFlag = 0;
		if ( popupWindow.isShowing() == false )
		{
			if ( tdxAppFuncs.getInstance().IsPhoneStyle() )
			{
				// 输入框不在主 Activity 中时直接在所属 View 底部显示
				if(tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() != 3 && (!(mEdit.getContext().equals(tdxAppFuncs.getInstance().getMainActivity()))))
				{
					popupWindow.showAtLocation( mOwnerView, Gravity.BOTTOM,0,0);
				}
				else if( mOwnerView != null && !IsBottom )
				{
					popupWindow.showAtLocation( mOwnerView, Gravity.BOTTOM,0,0);
				}
				else if( mOwnerView != null && nUseOffsetFlag > 0 )
				{
					popupWindow.showAsDropDown(mOwnerView,0,0);
				}
				else
				{
					int height = tdxAppFuncs.getInstance().GetNotConsistentHeight();
					if( height == 0 )
						popupWindow.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM,0,0);
					else
						popupWindow.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM,0,0);
				}

				// 低于 Android 7.0 时刷新一次窗口
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
				{
					popupWindow.update();
				}

				// 键盘显示通知
				tdxAppFuncs.getInstance().SendSubscribeNotification("tdxKeyBoardShow", "");
			}
			else//平板样式
			{
				// Tablet style anchors at the left, shifted by minus the main view width, and
				// sends no show notification.
				popupWindow.showAtLocation(view, Gravity.LEFT, -tdxAppFuncs.getInstance().GetMainViewWidth(), 0);
				popupWindow.update();
			}
		}
		//键盘显示通知
		if ( mEdit != null && mEdit instanceof tdxEditText )
		{
			((tdxEditText)mEdit).tdxKeyBoardShow();
		}
	}

	/**
	 * 设置软键盘 回车键显示文字
	 * */
	@Override
	public void SetEnter(String text)
	{
		if ( mbGuyKeyType == 1 || mbGuyKeyType == 0)//自定义键盘
		{
		}
		else if(mbGuyKeyType == 2)
		{
			if( mKeyboardQuickJyBuyNum == null )
			{
				mKeyboardQuickJyBuyNum = new tdxQuickJyBuyNumKeyBoard( mContext,this );
			}

			if( mKeyboardQuickJyBuyNum != null )
			{
				mKeyboardQuickJyBuyNum.btnDone.setSingleLine(false);
				mKeyboardQuickJyBuyNum.btnDone.setText(text);
			}
		}
		else if(mbGuyKeyType == 3)
		{
			if(mKeyboardQuickJySellNum == null )
			{
				mKeyboardQuickJySellNum = new tdxQuickJySellNumKeyBoard( mContext,this );
			}

			if( mKeyboardQuickJySellNum != null )
			{
				mKeyboardQuickJySellNum.btnDone.setSingleLine(false);
				mKeyboardQuickJySellNum.btnDone.setText(text);
			}
		}
	}

	/**
	 * 软键盘隐藏
	 * */
	@Override
	public void HideKeyBoard( EditText edit)
	{
		// Calls for any edit other than the bound one are ignored, so one field cannot hide the
		// keyboard that belongs to another.
		if( mEdit == edit )
		{
			if ( popupWindow.isShowing() )
			{
				popupWindow.dismiss();
				//键盘隐藏通知
				if ( mEdit != null && mEdit instanceof tdxEditText )
				{
					((tdxEditText)mEdit).tdxKeyBoardHide();
				}
			}
			// Runs even if the popup was not showing, so the next show starts from the type's base
			// layout and not a symbol or ABC page.
			SetNumKeyBoard();
		}
	}

	/**
	 * 切换键盘类型
	 * @param mbFlag  键盘类型
	 * */
	@Override
	public void SetGuyKeyType(int mbFlag)
	{
		// Unforced, so with the native keyboards an unchanged type does not rebuild the layout.
		SetGuyKeyType(mbFlag,false);
	}

	/**
	 * 设置插件键盘 输入内容控制
	 * */
	@Override
	public void SetKeyInfo(String szKeyInfo)
	{
		int nKeyCode = 0;
		if ( TextUtils.isEmpty(szKeyInfo) )
			return;

		if ( mEdit == null )
			return;

		// The limit of 2 keeps any further colons in the value, e.g. "S:a:b" gives prefix "S" and
		// value "a:b". Input without a colon does nothing.
		String theInputKey[] = szKeyInfo.split(":", 2);
		if ( theInputKey.length == 2 )
		{
			switch (theInputKey[0])
			{
				case "a":
				case "A":
					if ( TextUtils.isEmpty(theInputKey[1]) == false )
					{
						// "A" carries a numeric key code that goes straight to OnKeyInput, e.g.
						// "A:12" sends code 12.
						nKeyCode = tdxTransfersDataTypeUtil.GetParseInt(theInputKey[1], 0);
						OnKeyInput(nKeyCode);
					}
					break;
				case "c":
				case "C":
					if ( TextUtils.isEmpty(theInputKey[1]) == false )
					{
						// "C" sends the char code of the value's first character, e.g. "c:5" sends
						// 53, which OnKeyInput inserts as "5" unless it matches a special key
						// constant.
						nKeyCode = theInputKey[1].charAt(0);
						OnKeyInput(nKeyCode);
					}
					break;
				case "f":
				case "F":
					if ( TextUtils.isEmpty(theInputKey[1]) == false )
					{
						// Named function keys map to command IDs first; an unknown name leaves -1,
						// which matches no case below.
						int theCommandID = -1;
						switch (theInputKey[1])
						{
							case "okKey":
								theCommandID = 2;
								break;
							case "closeKey":
								theCommandID = 1;
								break;
							case "clearKey":
								theCommandID = 3;
								break;
							case "allInKey":
								theCommandID = 4;
								break;
							case "halfKey":
								theCommandID = 5;
								break;
							case "quarterKey":
								theCommandID = 7;
								break;
							case "thirdKey":
								theCommandID = 6;
								break;
							case "backSpaceKey":
								theCommandID = 0;
								break;
							case "switchCnKey":
								theCommandID = 8;
								break;
						}

						switch (theCommandID)
						{
							case 0: //删除字符
								OnKeyInput(tdxKeyBoardView.KEYVALUE_DEL);
								break;
							case 1: //隐藏键盘
								hideKeyboard();
								break;
							case 2: //发送键盘回车
								if ( mEdit == null )
									return;
								if ( mEdit instanceof tdxEditTextBase )
								{
									((tdxEditTextBase)mEdit).InputEnter();
								}
								break;
							case 3: // 清空输入框内容
								if ( mEdit == null )
									return;
								mEdit.setText("");
								if ( mEdit instanceof tdxEditTextBase )
								{
									((tdxEditTextBase)mEdit).SendCleanMsg();
								}
								break;
							case 4://收入仓位
								OnKeyInput(tdxKeyBoardView.KEYVALUE_ALL_WAREHOUSE);
								break;
							case 5:// 二分之一
								OnKeyInput(tdxKeyBoardView.KEYVALUE_A_WAREHOUSE);
								break;
							case 6:// 三分之一
								OnKeyInput(tdxKeyBoardView.KEYVALUE_A_THIRD_WAREHOUSE);
								break;
							case 7:// 四分之一
								OnKeyInput(tdxKeyBoardView.KEYVALUE_A_FOUR_WAREHOUSE);
								break;
							case 8:// switch Cn
								onSwitchKeyBoard(tdxKeyBoardView.KEY_CHANGETO_CHINESE,null);
								break;
						}

						// Runs after the command switch and apart from it. "f:inputValue=1000"
						// splits into "inputValue" and "1000" and sends "1000" as an amount
						// message. A value with a second '=' gives more than two parts and is
						// dropped.
						if ( theInputKey[1].startsWith("inputValue=") )
						{
							String theInputValue[] = theInputKey[1].split("=");
							if ( theInputValue.length == 2 )
							{
								if ( mEdit instanceof tdxEditTextBase )
								{
									if ( !TextUtils.isEmpty(theInputValue[1]) )
										((tdxEditTextBase)mEdit).SendWarehouseInput(HandleMessage.TDXMSG_KEYVALUE_INPUTMONEY, theInputValue[1]);
								}
							}
						}
					}
					break;
				case "s":
				case "S":
					// Values up to 6 characters replace the text from index 0 up to the length of
					// the trimmed text; for text without leading or trailing spaces that is the
					// whole content.
					if ( mEdit != null && !TextUtils.isEmpty(theInputKey[1]) && theInputKey[1].length() <= 6 )
					{
						Editable editable = mEdit.getText();
						// 用新内容替换原文本
						editable.replace(0, mEdit.getText().toString().trim().length(), theInputKey[1]);
					}
					break;
				case "ZJINFO":
					// Only useful in Weex mode: the value is wrapped in a "tdxSetKeyBoardZJInfo"
					// event and sent to the Weex keyboard view.
					if ( mbUseWeexKeyBoard && mWeexKeyBoardView != null )
					{
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("tdxFiredZdyEvent");
						theCallBackMsg.SetParam("tdxSetKeyBoardZJInfo");
						JSONObject theSendParam = new JSONObject();
						try {
							theSendParam.put("ZJINFO",theInputKey[1]);
							theCallBackMsg.SetParam(theSendParam);
							mWeexKeyBoardView.SendCallBackMsg(theCallBackMsg.GetMsgObj());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
			}
		}
	}

	/**
	 * 切换键盘类型
	 * @param mbFlag  键盘类型
	 * */
	public void SetGuyKeyType(int mbFlag,boolean bForce)
	{
		//如果存在WeexKeyBoard则使用
		if ( mbUseWeexKeyBoard )
		{
			if ( mWeexKeyBoardView == null )
			{
				mWeexKeyBoardView = UIViewManage.OemCreateViewBase(mContext,"tdxWeexKeyBoard",null);
			}

			// If the Weex view cannot be created, nothing changes, including mbGuyKeyType.
			if ( mWeexKeyBoardView != null )
			{
				mbGuyKeyType = mbFlag;
				try {
					JSONObject jsonObject = new JSONObject();
					// Maps the native type numbers onto Weex keyboard names, e.g. types 3 and 5
					// both become "tdx_custom_wtsl"; unlisted types fall back to
					// "tdx_custom_abc_num".
					switch (mbGuyKeyType)
					{
						case 0:
						case 2:
						case 4:
							jsonObject.put("tdxKeyBoardType","tdx_custom_num");
							break;
						case 1:
						case 8:
						case 10:
							jsonObject.put("tdxKeyBoardType","tdx_custom_gpdm");
							break;
						case 5:
						case 3:
							jsonObject.put("tdxKeyBoardType","tdx_custom_wtsl");
							break;
						case 7:
						case 6:
						case 9:
							jsonObject.put("tdxKeyBoardType","tdx_custom_abc_num");
							break;
						default:
							jsonObject.put("tdxKeyBoardType","tdx_custom_abc_num");
							break;
					}

					Bundle theData = new Bundle();
					theData.putString("WebCallOpenParam", jsonObject.toString());
					theData.putString("tdxItemInfo", "tdxWeexKeyBoard");
                    mWeexKeyBoardView.setBundleData(theData);
					mWeexKeyBoardView.SetNotSetPhoneTopBarTxtFlag();
					mWeexKeyBoardView.tdxActivity();
				} catch (Exception e) {
				}
				mLayout.removeAllViews();
				mLayout.addView(mWeexKeyBoardView.GetShowView(),mLP_KeyBoard);
			}
		}
		else if ( mbGuyKeyType != mbFlag || bForce )
		{
			mbGuyKeyType = mbFlag;
			// Creation has to come first, because the branches below call GetView on the keyboard
			// that belongs to the type.
			testCreateKeyBoard(mbGuyKeyType);

			if ( mbGuyKeyType == 1 )
			{
				mLayout.removeAllViews();
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if ( mbGuyKeyType == 6 )
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardAbc.GetView(), mLP_KeyBoard);
			}
			else if ( mbGuyKeyType == 0 )
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
			}
			else if ( mbGuyKeyType == 2 )
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 3)
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 4 )
			{
				mLayout.removeAllViews();
				mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 5 )
			{
				mLayout.removeAllViews();
				mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 7)
			{
				mLayout.removeAllViews();
				// Types 7 and 8 put the "123/ABC/中文" tab bar above the keyboard, type 9 puts the
				// hide bar there, and the other types show the keyboard alone.
				mLayout.addView(getKeyBoardTop(mbGuyKeyType));
				mLayout.addView(mKeyboardAbc.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 8)
			{
				mLayout.removeAllViews();
				mLayout.addView(getKeyBoardTop(mbGuyKeyType));
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 10)
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardNum.getViewWithSymbol(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == 9){
				mLayout.removeAllViews();
				mLayout.addView(getTopHideView());
				mLayout.addView(mKeyboardAbc.getViewWithSymbol(), mLP_KeyBoard);

			}

		}
	}



	/**
	 * Creates, only when null, the sub-keyboards a type needs. Type 7 creates both the ABC and
	 * phone keyboards because its tab bar can switch to either. Type 6 adds the phone keyboard
	 * only when mSwitchToKeyType is 1, matching the "123" branch in OnKeyInput.
	 */
	protected void testCreateKeyBoard(int mbFlag)
	{
		if ( mbFlag == 1 )
		{
			if ( mPhoneGuyKeyBoard == null )
				mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard( mContext,this );
		}
		else if ( mbFlag == 6 )
		{
			if ( mKeyboardAbc == null )
				mKeyboardAbc = new tdxAbcKeyBoard( mContext,this );

			if ( mSwitchToKeyType == 1 && mPhoneGuyKeyBoard == null )
			{
				mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard( mContext,this );
			}
		}
		else if ( mbFlag == 0 )
		{
			if ( mKeyboardNum == null )
				mKeyboardNum = new tdxNumKeyBoard( mContext,this );
		}
		else if( mbFlag == 2 )
		{
			if ( mKeyboardQuickJyBuyNum == null )
			{
				mKeyboardQuickJyBuyNum = new tdxQuickJyBuyNumKeyBoard( mContext,this );
			}
		}
		else if( mbFlag == 3 )
		{
			if ( mKeyboardQuickJySellNum == null )
			{
				mKeyboardQuickJySellNum = new tdxQuickJySellNumKeyBoard( mContext,this );
			}
		}
		else if( mbFlag == 4 )
		{
			if ( mtdxJyWtJgNumKeyBoard == null )
			{
				mtdxJyWtJgNumKeyBoard = new tdxJyWtJgNumKeyBoard( mContext,this );
			}
		}
		else if( mbFlag == 5 )
		{
			if ( mtdxJyWtSlNumKeyBoard == null )
			{
				mtdxJyWtSlNumKeyBoard = new tdxJyWtSlNumKeyBoard( mContext,this );
			}
		}
		else if(mbFlag == 7){
			if ( mKeyboardAbc == null )
				mKeyboardAbc = new tdxAbcKeyBoard( mContext,this );
			if ( mPhoneGuyKeyBoard == null )
				mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard (mContext,this);

		}
		else if(mbFlag == 8){
			if ( mPhoneGuyKeyBoard == null )
				mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard (mContext,this);
		}
		else if(mbGuyKeyType==10){
			if (mKeyboardNum==null){
				mKeyboardNum=new tdxNumKeyBoard(mContext,this);
			}
		}else if(mbFlag==9){
			if(mKeyboardAbc==null){

				mKeyboardAbc=new tdxAbcKeyBoard(mContext,this);
			}



		}
	}

	/**
	 * 软键盘 按键数据逻辑 Edit 文字内容处理
	 * */
	@Override
	protected void OnKeyInput( int nKeyCode) {

		//获取编辑框当前文本内容
		Editable editable = mEdit.getText();
		if ( mEdit instanceof tdxEditText )
			((tdxEditText)mEdit).SetFromKeyFlag();
		//获取当前文本起始点位置
		int start = mEdit.getSelectionStart();

		//关闭键盘
		if ( nKeyCode == tdxKeyBoardView.KEYVALUE_CANCEL )
		{
			hideKeyboard();
		}
		//回车键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_DONE )
		{
			if ( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).InputEnter();
			}
		}
		//回删 键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_DEL )
		{
			// Deletes the one character before the cursor, e.g. "600" with the cursor at 3 becomes
			// "60"; at position 0 nothing changes.
			if ( editable != null  && editable.length() > 0)
			{
				if ( start > 0 )
					editable.delete(start - 1,start);
			}
		}
		// 左移 键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_LSHIFT )
		{
			if ( start > 0 )
				mEdit.setSelection(start - 1);
		}
		//右移 键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_RSHIFT )
		{
			if ( start < mEdit.length() )
				mEdit.setSelection(start + 1);
		}
		//字母键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_CHGABC )
		{
			// Rebuilds for letter input. Types 7 and 8 get the tab bar with "ABC" highlighted,
			// types 9 and 10 get the hide bar and the ABC keyboard with symbols, and all other
			// types get the plain ABC keyboard. mbGuyKeyType is left unchanged, so SetNumKeyBoard
			// can restore the base layout.
			mLayout.removeAllViews();
			testCreateKeyBoard(mbGuyKeyType);
			if(mbGuyKeyType==8||mbGuyKeyType==7)
			{
				mLayout.addView(getKeyBoardTop(7));
			}

			if ( mbGuyKeyType==9 ||mbGuyKeyType==10)
			{ mLayout.addView(getTopHideView());
				if ( mKeyboardAbc == null )
					mKeyboardAbc = new tdxAbcKeyBoard( mContext,this );
				mLayout.addView(mKeyboardAbc.getViewWithSymbol(),mLP_KeyBoard);;

			}

			else
			{
				if ( mKeyboardAbc == null )
					mKeyboardAbc = new tdxAbcKeyBoard( mContext,this );
				mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);;
			}


			if ( mEdit instanceof tdxEditText )
			{
				((tdxEditText)mEdit).inputModeChange(nKeyCode);
			}

		}
		//数字键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_CHG123 )
		{
			// Returns to the type's own numeric keyboard. Types 7 and 8 both land on the phone
			// keyboard with "123" highlighted, and type 6 adds the phone keyboard only when
			// mSwitchToKeyType is 1.
			mLayout.removeAllViews();
			testCreateKeyBoard(mbGuyKeyType);
			if ( mbGuyKeyType == 1 )
				mLayout.addView(mPhoneGuyKeyBoard.GetView(),mLP_KeyBoard);
			else if ( mbGuyKeyType == 0 )
				mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
			else if( mbGuyKeyType == 2 )
			{
				mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 3 )
			{
				mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 4 )
			{
				mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 5 )
			{
				mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 6 )
			{
				if ( mSwitchToKeyType == 1 )
					mLayout.addView(mPhoneGuyKeyBoard.GetView(),mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 7 || mbGuyKeyType == 8){
				mLayout.addView(getKeyBoardTop(8));
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if ( mbGuyKeyType == 10){
				mLayout.addView(mKeyboardNum.getViewWithSymbol(),mLP_KeyBoard);
			}
			if ( mEdit instanceof tdxEditText )
			{
				((tdxEditText)mEdit).inputModeChange(nKeyCode);
			}

		}
		// 清空输入框内容
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_CLEAN )
		{
			mEdit.setText("");
			if ( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendCleanMsg();
			}
		}
		//上证 深证 指数切换键
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_999999 )
		{
			// In mode 0 the Shanghai index key opens its quote view and reports the key to the
			// edit, only for tdxEditText; in other modes it writes "999999" into the field.
			if( mHQSSZSMODE == 0 )
			{
				if ( mEdit instanceof tdxEditText )
				{
					tdxProcessHq.getInstance().OpenHqGgView("999999", "上证指数", 1, "");
					((tdxEditText) mEdit).SendFuncKeyInputComm(nKeyCode);
				}
			}
			else
			{
				editable.replace(0, mEdit.getText().toString().trim().length(), "999999");
			}
		}
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_399001 )
		{
			if( mHQSSZSMODE == 0 )
			{
				if ( mEdit instanceof tdxEditText )
				{
					tdxProcessHq.getInstance().OpenHqGgView("399001", "深证成指", 0, "");
					((tdxEditText) mEdit).SendFuncKeyInputComm(nKeyCode);
				}
			}
			else
			{
				editable.replace(0, mEdit.getText().toString().trim().length(), "399001");
			}
		}
		//自定义代码
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_300 )
		{
			// The board prefix keys replace the current content, as in the "S" case of SetKeyInfo,
			// e.g. "12" becomes "300".
			editable.replace(0, mEdit.getText().toString().trim().length(), "300");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_600 )
		{
			editable.replace(0, mEdit.getText().toString().trim().length(), "600");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_601 )
		{
			editable.replace(0, mEdit.getText().toString().trim().length(), "601");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_603 )
		{
			editable.replace(0, mEdit.getText().toString().trim().length(), "603");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_000 )
		{
			editable.replace(0, mEdit.getText().toString().trim().length(), "000");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_002 )
		{
			editable.replace(0, mEdit.getText().toString().trim().length(), "002");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_HZ )// 香港起始
		{
			if( start > -1 )
			{
				// The market prefix keys insert at the cursor instead of replacing, e.g. "12" with
				// the cursor at 1 becomes "1HZ2".
				editable.insert(start,"HZ");
			}
		}
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_GEM )// 香港创业板指数
		{
			if ( mEdit instanceof tdxEditText )
			{
				tdxProcessHq.getInstance().OpenHqGgView("GEM", "香港创业板指数", 27, "");
				((tdxEditText) mEdit).SendFuncKeyInputComm(nKeyCode);
			}
		}
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_HSI )// 恒生指数
		{
			if ( mEdit instanceof tdxEditText )
			{
				tdxProcessHq.getInstance().OpenHqGgView("HSI", "恒生指数", 27, "");
				((tdxEditText) mEdit).SendFuncKeyInputComm(nKeyCode);
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_00 )// 数字起始 0 0
		{
			if( start > -1 )
			{
				editable.insert(start,"00");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_01 )// 数字起始 0 1
		{
			if( start > -1 )
			{
				editable.insert(start,"01");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_02 )// 数字起始 0 2
		{
			if( start > -1 )
			{
				editable.insert(start,"02");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_03 )// 数字起始 0 3
		{
			if( start > -1 )
			{
				editable.insert(start,"03");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_06 )// 数字起始 0 6
		{
			if( start > -1 )
			{
				editable.insert(start,"06");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_08 )// 数字起始 0 8
		{
			if( start > -1 )
			{
				editable.insert(start,"08");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_IF )// 期货起始 IF
		{
			if( start > -1 )
			{
				editable.insert(start,"IF");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_TF )// 期货起始 TF
		{
			if( start > -1 )
			{
				editable.insert(start,"TF");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_AG )// 期货起始 AG
		{
			if( start > -1 )
			{
				editable.insert(start,"AG");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_AU )// 期货起始 AU
		{
			if( start > -1 )
			{
				editable.insert(start,"AU");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_IC )// 期货起始 IC
		{
			if( start > -1 )
			{
				editable.insert(start,"IC");
			}
		}
		//收入仓位
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_ALL_WAREHOUSE )
		{
			// The position keys only send a message to a tdxEditTextBase; the edit's own text is
			// not changed here.
			if ( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE, "");
			}
		}
		//二分之一
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_A_WAREHOUSE )
		{
			if ( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE, "");
			}
		}
		//三分之一
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_A_THIRD_WAREHOUSE )
		{
			if ( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE, "");
			}
		}
		//四分之一
		else if( nKeyCode == tdxKeyBoardView.KEYVALUE_A_FOUR_WAREHOUSE )
		{
			if ( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE, "");
			}
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_CM )//小数点符号
		{
			editable.insert(start,".");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_DI )//-号
		{
			editable.insert(start,"-");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_SP )// /号
		{
			editable.insert(start,"/");
		}
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_CHGSYMBOL )//符号键盘
		{
			// The symbol page always shows the hide bar on top, whatever the current type.
			mLayout.removeAllViews();
			if ( mSymbolKeyboard == null )
				mSymbolKeyboard = new tdxSymbolKeyBoard( mContext,this );
			mLayout.addView(getTopHideView());
			mLayout.addView(mSymbolKeyboard.GetView(),mLP_KeyBoard);
			if ( mEdit instanceof tdxEditText )
			{
				((tdxEditText)mEdit).inputModeChange(nKeyCode);
			}
		}
		// 科创板起始 688
		else if ( nKeyCode == tdxKeyBoardView.KEYVALUE_688 )
		{
			editable.replace(0, mEdit.getText().toString().trim().length(), "688");
		}
		else
		{
			// Any code not matched above is inserted as one character at the cursor, e.g. a code
			// of 65 that matches no constant inserts "A".
			editable.insert(start,Character.toString( (char) nKeyCode) );
		}

	}

	/**
	 * 返回数字键盘
	 * */
	@Override
	public void SetNumKeyBoard()
	{
		// In Weex mode the Weex view stays in place, since that keyboard handles its own pages.
		if ( mbUseWeexKeyBoard && mWeexKeyBoardView != null )
			return;
		// Resets to the base layout of the current type, which is the same view SetGuyKeyType
		// picks, with the tab bar or hide bar added for types 7, 8 and 9.
		mLayout.removeAllViews();
		testCreateKeyBoard(mbGuyKeyType);

		if ( mbGuyKeyType == 1 )
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
		else if ( mbGuyKeyType == 0 )
		{
			mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 2 )
		{
			mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 3 )
		{
			mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 4 )
		{
			mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 5 )
		{
			mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
		}
		else if	(mbGuyKeyType == 6 )
		{
			mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);
		}
		else if (mbGuyKeyType==8 ){
			mLayout.addView(getKeyBoardTop(mbGuyKeyType));
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
		}
		else if (mbGuyKeyType==7 ){
			mLayout.addView(getKeyBoardTop(mbGuyKeyType));
			mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);
		}
		else if (mbGuyKeyType==9 ){
			mLayout.addView(getTopHideView());
			mLayout.addView(mKeyboardAbc.getViewWithSymbol(),mLP_KeyBoard);
		}

		else if (mbGuyKeyType==10){
			mLayout.addView(mKeyboardNum.getViewWithSymbol(),mLP_KeyBoard);
		}

	}
	/**
	 * Reports the popup's own state, so a keyboard dismissed by any path reads as hidden.
	 */
	@Override
	public boolean IsKeyBoardShow()
	{
		return popupWindow.isShowing();
	}

	/**
	 * 键盘隐藏
	 * */
	@Override
	protected void hideKeyboard() {
		// The edit is told first, then the popup is dismissed, which also sends "tdxKeyBoardHide"
		// through the dismiss listener.
		if ( mEdit != null && mEdit instanceof tdxEditText )
		{
			//触发键盘隐藏通知
			((tdxEditText)mEdit).tdxKeyBoardHide();
		}
		popupWindow.dismiss();
		// Resets to the base layout so the next show does not reopen on an ABC or symbol page.
		SetNumKeyBoard();	//本地软键盘
	}

	/**
	 * Moves focus to the next view below the edit, or to the owner view when there is none; mEdit
	 * must be bound whenever mOwnerView is set.
	 */
	@SuppressWarnings("unused")
	private void SetNextEditFoucs() {
		if ( mOwnerView != null )
		{
			View nextView = mEdit.focusSearch(View.FOCUS_DOWN);
			if ( nextView != null )
			{
				nextView.requestFocus();
			}
			else
			{
				// 找不到下一个焦点时让所属 View 获取焦点
				mOwnerView.requestFocus(View.FOCUS_FORWARD);
			}
		}
	}

	@Override
	public void setSwitchKeyType(int switchKeyType)
	{
		mSwitchToKeyType = switchKeyType;
	}

	/**
	 * Handles the three tab-bar actions. A non-null view must be a tdxTextView and gets a fixed
	 * blue text color. ABC and 123 swap the page but leave mbGuyKeyType as it is, so
	 * SetNumKeyBoard later restores the type's base layout.
	 */
	private void onSwitchKeyBoard(int keycode,View v){

		if(v!=null){
			((tdxTextView)v).setTextColor(Color.rgb(80,146,220));

		}

		switch (keycode){
			case tdxKeyBoardView.KEYVALUE_CHGABC:
				mLayout.removeAllViews();
				mLayout.addView(getKeyBoardTop(7));
				if( mKeyboardAbc == null )
					mKeyboardAbc = new tdxAbcKeyBoard( mContext,this );
				mLayout.addView( mKeyboardAbc.GetView(), mLP_KeyBoard);
				break;
			case tdxKeyBoardView.KEYVALUE_CHG123:
				mLayout.removeAllViews();
				mLayout.addView(getKeyBoardTop(8));
				if( mPhoneGuyKeyBoard == null )
					mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard( mContext,this );
				mLayout.addView( mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
				break;
			// Hides this keyboard and then toggles the system input method, forcing it shown so
			// Chinese can be typed there.
			case tdxKeyBoardView.KEY_CHANGETO_CHINESE:
				hideKeyboard();
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}
				break;
		}
		//输入模式切换通知
		if ( mEdit instanceof tdxEditText )
		{
			((tdxEditText)mEdit).inputModeChange(keycode);
		}
	}


}
