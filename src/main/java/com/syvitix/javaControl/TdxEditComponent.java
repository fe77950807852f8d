/*
 * Hosts a native edit box as a Weex component and links it to script. Props that arrive before the
 * host view exists are kept in fields and applied in initComponentHostView; props that arrive
 * later are also pushed straight to the live view. Native notifications from the edit widget come
 * back through its listener into SendNotifyFireEvent, which turns message IDs into named Weex
 * events with payload maps. Script drives the box through SendTdxMsg, clearText and SetInputable.
 * SendTdxMsg and the text-change handler share mbSendTextChangedEvnetFlag, so setting the text
 * from script can suppress exactly one change event.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.HashMap;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class TdxEditComponent extends WXComponent<View> {
	private V3tdxEditLabelBySysV2 mEditTextV2;
	private String mtdxRef = "";
	private boolean mbTdxPasswordflag = false;
	/**
	 * Read only in initComponentHostView, so tdxClearType has an effect only if it arrives before
	 * the host view is built.
	 */
	private boolean mbClearType = false;
	/**
	 * Colors are ARGB ints. The defaults are opaque black for text and opaque gray for the hint.
	 */
	private int mTxtColor = 0xFF000000;
	private int mHintTxtColor = 0xFF888888;
	private String mTxtAlignment = "left";
	private String mHintTxtAlignment = "left";
	/**
	 * Passed to setTextSize. SetEditStyle sets it to txtFont times 3, so the default of 30 matches
	 * txtFont 10.
	 */
	private int mTxtSize = 30;
	private int mHintTxtSize = 30;
	/**
	 * Code handed to tdxEditTextV2.SetKeyBoardType. It stays 0 unless a tdxKeyBoardType name
	 * matches.
	 */
	private int mKeyBoardType = 0;
	/**
	 * When false, the next text-change notification is dropped and the flag is set back to true.
	 */
	private boolean mbSendTextChangedEvnetFlag = true;
	private WXSDKInstance mTheInstance = null;

	public TdxEditComponent(WXSDKInstance instance, WXVContainer parent,
			BasicComponentData basicComponentData) {
		super(instance, parent, basicComponentData);
		mTheInstance = instance;
	}

	@Override
	protected View initComponentHostView(@NonNull final Context context) {
		mEditTextV2 = new V3tdxEditLabelBySysV2(context,true);
		mEditTextV2.setBackgroundDrawable(null);
		if (mbClearType == true)
			mEditTextV2.setHasDelImg(true);
		// Only "center" and "right" change gravity. "left" or any other value keeps the view's
		// default gravity.
		if (mTxtAlignment != null && mTxtAlignment.isEmpty() == false) {
			if (mTxtAlignment.equalsIgnoreCase("center"))
				mEditTextV2.GetEditTextView().setGravity(Gravity.CENTER);
			else if (mTxtAlignment.equalsIgnoreCase("right"))
				mEditTextV2.GetEditTextView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
		mEditTextV2.GetEditTextView().setTextSize(mTxtSize);
		mEditTextV2.GetEditTextView().setTextColor(mTxtColor);
		mEditTextV2.GetEditTextView().setHintTextColor(mHintTxtColor);
		mEditTextV2.GetEditTextView().setPadding(0, 0, 0, 0);
		if (mEditTextV2.GetEditTextView() instanceof tdxEditTextV2) {
			tdxEditTextV2 mTdxEditTextV2 = (tdxEditTextV2) mEditTextV2
					.GetEditTextView();
			mTdxEditTextV2.SetKeyBoardType(mKeyBoardType);
		}
		// Every native notification from the widget is routed to SendNotifyFireEvent, which is
		// where Weex events are fired.
		mEditTextV2
				.SetTdxEditV2Listener(new tdxEditTextV2.tdxEditTextV2Listener() {
					@Override
					public void SendNotify(int nMsgID, int param1,
							String param2, int nCtrlPtr) {
						SendNotifyFireEvent(nMsgID, param1, param2, nCtrlPtr);
					}
				});
		// The host view is GetShowView, not the inner edit text, so props that call
		// GetEditTextView act on the inner view.
		return mEditTextV2.GetShowView();
	}

	@WXComponentProp(name = "tdxHint")
	public void SetInitText(String szText) {
		mEditTextV2.SetEditHint(szText);
	}

	@WXComponentProp(name = "tdxRef")
	public void SetTdxRef(String szRef) {
		mtdxRef = szRef;
	}

	@WXComponentProp(name = "tdxPasswordType")
	public void SetTdxPasswordType(String szType) {
		// Only "yes", in any case, turns masking on; other values leave the earlier state as it
		// was. The flag also changes what text-change events carry.
		if (null != szType && szType.equalsIgnoreCase("yes")) {
			mbTdxPasswordflag = true;
			mEditTextV2
					.setTransformationMethod(AsteriskPasswordTransformationMethod
							.getInstance());
		}
	}

	@WXComponentProp(name = "setEditLength")
	public void setEditLength(int nLen) {
		if (null != mEditTextV2) {
			mEditTextV2.SetTdxLen(nLen);
		}
	}

	@WXComponentProp(name = "tdxClearType")
	public void SetClearType(String szClearType) {
		if (null != szClearType && szClearType.equalsIgnoreCase("yes"))
			mbClearType = true;
	}

	@WXComponentProp(name = "tdxStyle")
	public void SetEditStyle(String szType) {
		// Example: {"txtColor":"#FF0000","txtFont":12} gives mTxtColor 0xFFFF0000 and mTxtSize 36.
		if (null != szType && szType.isEmpty() == false) {
			try {
				JSONObject theJsonType = new JSONObject(szType);
				String szColor = theJsonType.optString("txtColor");
				if (null != szColor && szColor.isEmpty() == false) {
					if (szColor != null && szColor.startsWith("#")) {
						szColor = szColor.substring(1);
					}
					try {
						// Parses the value as hex, then ORs in full alpha. "7FFF0000" becomes
						// 0xFFFF0000. "80FF0000" overflows int, so the exception is swallowed and
						// the color stays unchanged.
						int nColor = Integer.valueOf(szColor, 16);
						nColor |= 0xFF000000;
						mTxtColor = nColor;
					} catch (Exception e) {
					}
				}

				// Keys that are missing do not keep earlier values. Alignment resets to "left" and
				// size becomes 30*3 = 90.
				mTxtAlignment = theJsonType.optString("txtAlignment", "left");
				mTxtSize = theJsonType.optInt("txtFont", 30) * 3;
				szColor = theJsonType.optString("hintColor");
				if (null != szColor && szColor.isEmpty() == false) {
					if (szColor != null && szColor.startsWith("#")) {
						szColor = szColor.substring(1);
					}
					try {
						int nColor = Integer.valueOf(szColor, 16);
						nColor |= 0xFF000000;
						mHintTxtColor = nColor;
					} catch (Exception e) {
					}
				}

				mHintTxtAlignment = theJsonType.optString(
						"txtAlignment", mTxtAlignment);

				// If the view already exists, the new style is applied now. Otherwise
				// initComponentHostView applies the cached fields when it builds the view.
				if (mEditTextV2 != null) {
					mEditTextV2.GetEditTextView().setTextSize(mTxtSize);
					mEditTextV2.GetEditTextView().setTextColor(mTxtColor);
					mEditTextV2.GetEditTextView().setHintTextColor(
							mHintTxtColor);
					if (mTxtAlignment != null
							&& mTxtAlignment.isEmpty() == false) {
						if (mTxtAlignment.equalsIgnoreCase("center"))
							mEditTextV2.GetEditTextView().setGravity(
									Gravity.CENTER);
						else if (mTxtAlignment.equalsIgnoreCase("right"))
							mEditTextV2.GetEditTextView().setGravity(
									Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					}
				}

			} catch (JSONException e) {
				// With malformed JSON, no field is changed, because the constructor throws before
				// any assignment.
				e.printStackTrace();
			}
		}
	}

	@WXComponentProp(name = "tdxKeyBoardType")
	public void SetKeyBoardType(String szKeyBoardType) {
		if (null != szKeyBoardType && szKeyBoardType.isEmpty() == false) {
			// Maps keyboard names to codes. An unknown name keeps the previous mKeyBoardType, but
			// that code is still pushed to the view below.
			if (szKeyBoardType.equalsIgnoreCase("tdx_custom_num"))
				mKeyBoardType = 4;
			else if (szKeyBoardType.equalsIgnoreCase("tdx_custom_jy")) // 内嵌交易的键盘,小键盘加数字键盘
				mKeyBoardType = 5;
			else if (szKeyBoardType.equalsIgnoreCase("tdx_custom_search"))// 搜索的键盘
				mKeyBoardType = 1;
			else if (szKeyBoardType.equalsIgnoreCase("tdx_sys_num")
					|| szKeyBoardType.equalsIgnoreCase("tdx_custom_login"))// 纯数字键盘
				mKeyBoardType = 8;
			else if (szKeyBoardType.equalsIgnoreCase("tdx_sys_default"))// 系统键盘
				mKeyBoardType = 7;
			if (null != mEditTextV2
					&& mEditTextV2.GetEditTextView() instanceof tdxEditTextV2) {
				tdxEditTextV2 mTdxEditTextV2 = (tdxEditTextV2) mEditTextV2
						.GetEditTextView();
				mTdxEditTextV2.SetKeyBoardType(mKeyBoardType);
			}
		}
	}

	@JSMethod
	public void clearText() {
		if (null != mEditTextV2) {
			mEditTextV2.SetEditText("");
		}
	}

	@JSMethod
	public void SendTdxMsg(String szMsgType, String szMsgParam) {
		if (null == szMsgType)
			return;
		// Example param {"Text":"12","TextChangeEvent":0} sets the text, suppresses the resulting
		// change event and moves the cursor to position 2.
		if (szMsgType.equals("tdxSetEditText")) {
			if (null != mEditTextV2) {
				try {
					JSONObject theJsonParam = new JSONObject(szMsgParam);
					String szText = theJsonParam.optString("Text");
					int nNeedTextChangeEvent = theJsonParam
							.optInt("TextChangeEvent");
					// optInt returns 0 for a missing key, so suppression is the default unless
					// TextChangeEvent is positive.
					if (nNeedTextChangeEvent > 0)
						mbSendTextChangedEvnetFlag = true;
					else
						mbSendTextChangedEvnetFlag = false;
					mEditTextV2.SetEditText(szText);
					if (null != mEditTextV2
							&& mEditTextV2.GetEditTextView() instanceof tdxEditTextV2) {
						tdxEditTextV2 mEdittextView = (tdxEditTextV2) mEditTextV2
								.GetEditTextView();
						mEdittextView.setSelection(szText.length());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (szMsgType.equals("tdxSetEditEnabled")) {
			if (null != mEditTextV2) {
				try {
					JSONObject theJsonParam = new JSONObject(szMsgParam);
					String szValue = theJsonParam.optString("isEnabled");
					// "yes" calls SetEditReadOnly(false) with SetProhibitEdit(true). Any other or
					// missing value calls the reverse pair.
					if (TextUtils.isEmpty(szValue) == false
							&& szValue.equalsIgnoreCase("yes")) {
						mEditTextV2.SetEditReadOnly(false);
						mEditTextV2.SetProhibitEdit(true);
					} else {
						mEditTextV2.SetEditReadOnly(true);
						mEditTextV2.SetProhibitEdit(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (szMsgType.equals("tdxSetEditCloseKeyBoard")) {
			if (null != mEditTextV2) {
				// Hides the keyboard through the keyboard object that tdxAppFuncs shares across
				// the app.
				tdxAppFuncs.getInstance().GetTdxKeyBoard()
						.HideKeyBoard(mEditTextV2.GetEditTextView());
			}
		} else if (szMsgType.equals("tdxSetEditRemoveFocus")) {
			if (null != mEditTextV2) {
				mEditTextV2.GetEditTextView().clearFocus();
			}
		} else if ("tdxSetRequestFocus".equals(szMsgType)) {
			if (null != mEditTextV2) {
				// On Android, requestFocus fails on a view that is not focusable, so both
				// focusable flags are set first.
				mEditTextV2.GetEditTextView().setFocusable(true);
				mEditTextV2.GetEditTextView().setFocusableInTouchMode(true);
				mEditTextV2.GetEditTextView().requestFocus();
			}
		}
	}

	@JSMethod
	public void SetInputable(int nFlag) {
		if (nFlag > 0)
			mEditTextV2.SetEditReadOnly(false);
		else
			mEditTextV2.SetEditReadOnly(true);
	}

	/**
	 * Builds a per-component key from the instance id and the ref, wrapped in fixed markers.
	 * Instance "3" with ref "12" gives "__TDXWEEXPD__3_12__TDXWEEXEND__".
	 */
	private String GetTdxPasswordKey() {
		StringBuilder sb = new StringBuilder();
		sb.append("__TDXWEEXPD__");
		sb.append(getInstanceId());
		sb.append("_");
		sb.append(getRef());
		sb.append("__TDXWEEXEND__");
		return sb.toString();
	}

	@WXComponentProp(name = "SetEditType")
	public void SetEditType(String szEditType) {
		// Maps type names to codes 0 to 5. An unknown name leaves the current type unchanged.
		if (null != szEditType && szEditType.isEmpty() == false
				&& null != mEditTextV2.GetEditTextView()
				&& mEditTextV2.GetEditTextView() instanceof tdxEditTextV2) {
			tdxEditTextV2 ntdxEditTextV2 = (tdxEditTextV2) mEditTextV2
					.GetEditTextView();
			if (szEditType.equalsIgnoreCase("tdx_edit_nolimit"))// 不限制
				ntdxEditTextV2.SetTdxType(0);
			else if (szEditType.equalsIgnoreCase("tdx_edit_digital"))// 数字
				ntdxEditTextV2.SetTdxType(1);
			else if (szEditType.equalsIgnoreCase("tdx_edit_letter"))// 字母
				ntdxEditTextV2.SetTdxType(2);
			else if (szEditType.equalsIgnoreCase("tdx_edit_price"))// 价格
				ntdxEditTextV2.SetTdxType(3);
			else if (szEditType.equalsIgnoreCase("tdx_edit_zmsz"))// 字母和数字
				ntdxEditTextV2.SetTdxType(4);
			else if (szEditType.equalsIgnoreCase("tdx_edit_ex"))// 选择性类型
				ntdxEditTextV2.SetTdxType(5);
		}
	}

	@WXComponentProp(name = "SetPriceTypeXsNum")
	public void SetPriceTypeXsNum(String szXsNum) {
		// Does nothing for an empty string. Otherwise the string is converted by GetParseInt with
		// 3 as its second argument.
		if (null != szXsNum && szXsNum.isEmpty() == false
				&& null != mEditTextV2.GetEditTextView()
				&& mEditTextV2.GetEditTextView() instanceof tdxEditTextV2) {
			((tdxEditTextV2) mEditTextV2.GetEditTextView())
					.SetPriceTypeXsNum(tdxTransfersDataTypeUtil.GetParseInt(
							szXsNum, 3));
		}
	}

	private void SendNotifyFireEvent(int nMsgID, int param1, String param2,
									 int nCtrlPtr) {
		// Translates widget message IDs into Weex event names. Any unlisted ID is ignored.
		switch (nMsgID) {
			case HandleMessage.TDXMSG_TDXEDITMAXDEL: {// 清除
				fireEvent("tdxEditViewV2_Clear");
				break;
			}
			// ID 100 is a text change. tdxEditLen is measured on the plain text, before any
			// password replacement below.
			case 100: {// 文本变化
				if (mbSendTextChangedEvnetFlag == false) {
					mbSendTextChangedEvnetFlag = true;
					break;
				}
				HashMap<String, Object> theMap = new HashMap<String, Object>();
				theMap.put("tdxEditLen", param2.length());
				// In password mode, the plain text is stored in tdxAppFuncs under this component's
				// key. The event carries the value GetEncrptPasswd returns, plus the key.
				if (mbTdxPasswordflag) {// 在这里做了密码的特殊处理，原来的密码的输入，变成密文的公式数据传输 。
					String szKey = GetTdxPasswordKey();
					tdxAppFuncs.getInstance().SetEncrptPasswd(szKey, param2);
					String szxx = tdxAppFuncs.getInstance().GetEncrptPasswd(
							szKey, 0);
					param2 = szxx;
					theMap.put("tdxEditPasswordKey", szKey);

				}
				theMap.put("tdxEdit", param2);
				fireEvent("tdxEditViewV2_TextChanged", theMap);
				break;
			}
			case HandleMessage.TDMMSG_KEYBOARDENTER: {// 回车
				fireEvent("tdxEditViewV2_Enter");
				break;
			}
			case HandleMessage.TDXMSG_EDIT_FOCUS_CHANGE: {// 焦点变化
				// param2 "1" means focus was gained. Any other value fires EndEditing.
				if (param2.equals("1")) {
					fireEvent("tdxEditViewV2_BeginEditing");
				} else {
					fireEvent("tdxEditViewV2_EndEditing");
				}
				break;
			}
			case HandleMessage.TDXMSG_KEYVALUE_INPUTMONEY: {// 输入值
				// An empty or null value fires no event.
				if (TextUtils.isEmpty(param2) == false) {
					HashMap<String, Object> theMap = new HashMap<String, Object>();
					theMap.put("InputValue", param2);
					fireEvent("tdxEditViewV2_InputValue", theMap);
				}
				break;
			}
			// These four IDs share one branch and differ only in the Key string put into the
			// payload.
			case HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE:// '全仓'
			case HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE:// '半仓'
			case HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE:// '1/3仓'
			case HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE: {// '1/4仓'
				HashMap<String, Object> theMap = new HashMap<String, Object>();
				if (nMsgID == HandleMessage.TDXMSG_KEYVALUE_ALL_WAREHOUSE)
					theMap.put("Key", "ALL_WAREHOUSE");
				else if (nMsgID == HandleMessage.TDXMSG_KEYVALUE_A_WAREHOUSE)
					theMap.put("Key", "HALF_WAREHOUSE");
				else if (nMsgID == HandleMessage.TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE)
					theMap.put("Key", "ONE_THIRD_WAREHOUSE");
				else if (nMsgID == HandleMessage.TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE)
					theMap.put("Key", "ONE_FOURTH_WAREHOUSE");
				fireEvent("tdxEditViewV2_FunctionKey", theMap);
				break;
			}
			default:
				break;
		}
	}
}
