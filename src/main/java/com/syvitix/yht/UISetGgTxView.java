/*
 * Runs the screen where a user sets price and news alerts for one stock and saves them.
 * setBundleData takes the stock from the caller and classifies it, and InitView builds four
 * threshold edit boxes plus notice and news check boxes. The server traffic runs through a few
 * routes: a quote request (OnHqRec) fills the current price and change percent. PDataSvc.5102
 * loads saved thresholds and 5100 saves them, while 5106 deletes them. CMS subscribe calls toggle
 * notice and news pushes. Every reply comes back through OnRecTqlData, routed by its send-mark
 * string. onNotify and SetAllCheckState check each entry against the latest quote, and
 * CheckSaveData applies the same limits before SaveSet sends.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.ITdxXxzxIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.javaControlV2.tdxEditCheckBox;
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.javaControlV2.tdxTextRowView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.GgInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Holds the stock identity, the last quote and the widgets as fields, because requests and their
 * replies arrive in separate callbacks. The validation methods compare entries against
 * mCurNewPrice, mCurZdf and mClosePrice, which only OnHqRec fills, so the limits use the starting
 * defaults until the first quote arrives.
 */
public class UISetGgTxView extends UIViewBase {
	private static final int A = 0;
	
	private static final int AH = 3;
	private static final int M = 1;
	private static final int G = 2;
	
	/**
	 * Send marks attached to each outgoing request; OnRecTqlData compares the reply's mark against
	 * these strings to pick a handler, so a mark must stay unique per request kind.
	 */
	public static final String SM_UISETGGTXVIEW_DELEDATASVR5106="SM_UISETGGTXVIEW_DELEDATASVR5106";
	public static final String SM_UISETGGTXVIEW_PDATASVR5100="SM_UISETGGTXVIEW_PDATASVR5100";
	public static final String SM_UISETGGTXVIEW_PDATASVR5102="SM_UISETGGTXVIEW_PDATASVR5102";
	private static final String SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG = "SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG";
	private static final String SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW = "SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW";
	
	/**
	 * Dialog id passed to tdxMessageBox in SaveSet; onNotify matches it in the dialog-click branch
	 * to run DeleGgtx.
	 */
	private static final int DIALOG_TYPE_SAVE_DJTX = 3;//取消提示对话框
	/**
	 * These ids are given to each tdxEditCheckBox at construction and come back as parameter 0 of
	 * edit and focus notifications, which is how onNotify and SetAllCheckState know which box
	 * changed.
	 */
	public static final int EDITVIEW_PRICE_UP = 6;//涨价
	public static final int EDITVIEW_PRICE_DOWN = 7;//跌价
	public static final int EDITVIEW_PRICE_ZF = 8;//涨幅
	public static final int EDITVIEW_PRICE_DF = 9;//跌幅
	public static final int CHECKBOX_XW = 1;//新闻
	public static final int CHECKBOX_GG = 2;//公告
	private static final int ERROR_HANDLE = 5;

	/**
	 * Used as an exclusive upper bound on the "price rises to" entry; setBundleData raises it to
	 * 100000 when the code starts with a letter.
	 */
	private int GP_PRICE_HIGGEST = 10000; //个股高于此价格自动不可设涨价
	private int GPDM_TYPE = 0;//股票代码判断类型，1--美股， 2--港股， 0--A股

	private LinearLayout mLayout = null;
	private boolean mbLock = false;
	private ScrollView mScrolView = null;//滑动窗口
	private String mCurStkCode = "";//订阅个股
	private String mCurStkName = "";//订阅个股
	private int mCurStkSetcode = 0;
	/**
	 * Bit field: bit value 1 marks the notice subscription and bit value 2 the news subscription;
	 * for example 3 means both boxes start checked.
	 */
	private int mDyFlag = 0;//获取订阅标识
	private tdxTextRowView mZqTextRow=null;//证券相关信息
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;//发送协议

	private tdxCheckBox mGgCheckBox = null;//公告提醒
	private tdxCheckBox mXwCheckBox = null;//新闻提醒

	private tdxEditCheckBox editSzCheckBox = null;//价格涨至
	private tdxEditCheckBox editXdCheckBox = null;//价格跌破
	private tdxEditCheckBox editRzfCheckBox = null;//日涨幅超过
	private tdxEditCheckBox editRdfCheckBox = null;//日跌幅超过

	/**
	 * Overwritten both by OnHqRec and by SetXswsNum, which is what the edit boxes actually
	 * receive.
	 */
	private int mSzXswsNum = 3;//小数位数
	/**
	 * Filled from item 1010 of the 5102 reply for the matching stock; DeleGgtx sends it back and
	 * does nothing while it is empty.
	 */
	private String mConditionNum = "";//订阅id标识
	/**
	 * Starts slightly above zero, so until a quote arrives every check runs its "rising" branch
	 * (mCurZdf > 0).
	 */
	private double mCurZdf = 0.000001d;//当前涨跌幅
	/**
	 * Stays 0 until OnHqRec runs, so before then any positive "rises to" price passes the
	 * current-price check.
	 */
	private double mCurNewPrice = 0d;//当前价格
	private double mClosePrice = 0d;//当前昨收
	private UICXGgTxViewController mUicxGgTxViewController;
	/**
	 * Read from the "DJDLFORM" bundle flag; only when true does saving with every box unchecked
	 * offer to delete the stored alert.
	 */
	private boolean mFromTo = false;
	/**
	 * Config value; anything other than 0 leaves the hint text and both subscription check boxes
	 * out of the layout.
	 */
	private int mTxHintVisFlag = 0;
	/**
	 * True only for the "KCB" breed type; it waives the 44 limit and the below-current-rise check,
	 * but only on the daily rise box.
	 */
	private boolean mIsKcb = false;//是否为科创板

	/**
	 * Sets the top-bar class, title and type for the base view, creates the controller that
	 * queries existing subscriptions, and takes the session protocol used for quote requests.
	 */
	public UISetGgTxView(Context context) {
		super(context);
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt="个股提醒";
		mPhoneTopbarType=23;
		mUicxGgTxViewController=new UICXGgTxViewController(context);
		// Read once here with a default of 0; InitView uses it to decide which rows to add.
		mTxHintVisFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DJDLOTHEROPTIONS", 0);
		
		if(mtdxSessionMgrProtocol==null) {
			mtdxSessionMgrProtocol=tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		}
	}

	/**
	 * Shows the "daily rise" hint for the "rises to" box. onNotify posts it as message
	 * ERROR_HANDLE, 200 ms later, with the change percent boxed as a Double in obj.
	 */
	private Handler mErrorHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
				case ERROR_HANDLE:
					// The cast assumes obj is a Double, which holds for the single sender in
					// onNotify.
					double zdf = (Double) msg.obj;

					if (editSzCheckBox != null) {
						editSzCheckBox.SetErrorEditTextDrawNull("当日涨幅" + Double.toString(round(zdf, 2)) + "%");
					}

					break;

				default:
					break;
			}

			super.handleMessage(msg);
		}
	};
	
	/**
	 * Handles the server replies. On success it branches on the send mark: subscribe replies go to
	 * ResolverCMSStockSubscribe and 5102 fills the edit boxes. For 5106 and 5100 it reports the
	 * result and leaves the screen on success. On failure it shows the message and flips a
	 * subscribe check box back. It always ends by passing the reply to the base class.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		if(nErrFlag==0) {
			// Subscribe replies carry a JSON body, which is parsed separately; the other marks
			// carry JIXCommon rows.
			if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG) || 
					szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW)) {
				ResolverCMSStockSubscribe(szResult, szSendMark);
			} else if(szSendMark.equals(SM_UISETGGTXVIEW_PDATASVR5102)) { 
					int nNum=theJIXComm.GetTotalReturn();
					theJIXComm.MoveToFirst();
					// Lines are addressed from 1 to GetTotalReturn inclusive, which is why the
					// loop is not zero-based.
					for(int i=1;i<=nNum;i++){
						theJIXComm.MoveToLine(i);
						String szGpdm=theJIXComm.GetItemValueFromID(1001);
						int nGpsc=theJIXComm.GetItemFlagValueFromID(1002);
						// Both code and market must match; the same code under another market is
						// skipped.
						if(mCurStkCode.equals(szGpdm)&&mCurStkSetcode==nGpsc){
							String szSc=theJIXComm.GetItemValueFromID(1003);//上次 
							
							mConditionNum=theJIXComm.GetItemValueFromID(1010);
							
							// SaveSet sends "-1" for an unused threshold, so price fields only
							// count as set when positive. An empty, absent or non-positive value
							// clears and unchecks the box.
							if(szSc!=null&&szSc.length()>0&&Float.parseFloat(szSc)>0) {
								
								editSzCheckBox.SetChecked(true);
								editSzCheckBox.SetEditText(szSc);
								
							}else {
								
								editSzCheckBox.SetChecked(false);
								editSzCheckBox.SetEditText("");
							}
							String szXc=theJIXComm.GetItemValueFromID(1004);
							
							if(szXc!=null&&szXc.length()>0&&Float.parseFloat(szXc)>0) {

								editXdCheckBox.SetChecked(true);
								editXdCheckBox.SetEditText(szXc);
								
								
							}else {
								
								editXdCheckBox.SetChecked(false);
								editXdCheckBox.SetEditText("");
							}
							String szZf=theJIXComm.GetItemValueFromID(1005);
							
							// Percent thresholds use >= 0 rather than > 0, so a saved 0 percent
							// reloads as checked with text "0" while "-1" still clears.
							if(szZf!=null&&szZf.length()>0&&Float.parseFloat(szZf)>=0) {
								
								editRzfCheckBox.SetChecked(true);
								editRzfCheckBox.SetEditText(szZf);

							}else {
								
								editRzfCheckBox.SetChecked(false);
								editRzfCheckBox.SetEditText("");
							}
							String szDf=theJIXComm.GetItemValueFromID(1006);
							
							if(szDf!=null&&szDf.length()>0&&Float.parseFloat(szDf)>=0) {
								
								editRdfCheckBox.SetChecked(true);
								editRdfCheckBox.SetEditText(szDf);

							}else {
								
								editRdfCheckBox.SetChecked(false);
								editRdfCheckBox.SetEditText("");
							}
						}
					}

			}else if(SM_UISETGGTXVIEW_DELEDATASVR5106.equals(szSendMark)) {
				// Item 1009 equal to "1" means the delete succeeded; only then does the view go
				// back.
				String szFlag=theJIXComm.GetItemValueFromID(1009);
				if(szFlag.equals("1")) {
					tdxAppFuncs.getInstance().ToastTs("删除"+mCurStkName+"订阅成功");
					tdxStaticFuns.DoBack();
				}else {
					tdxAppFuncs.getInstance().ToastTs("删除"+mCurStkName+"订阅失败");
				}
			}else if(SM_UISETGGTXVIEW_PDATASVR5100.equals(szSendMark)){
				// A negative return number means the server rejected the save, and its own message
				// is shown; otherwise the alert is stored and the view closes.
				int nReturnNo = theJIXComm.GetReturnNo();
				if (nReturnNo < 0) {
					tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
					return;
				}else{
					tdxAppFuncs.getInstance().ToastTs("保存提交成功,个股设置达到预警值将推送消息,请注意查收.");
					tdxStaticFuns.DoBack();
				}
				
			}
		}else {
			// Any transport error is shown as given in szResult.
			tdxAppFuncs.getInstance().ToastTs(szResult);
			
			// The check box was already toggled by the tap that sent the request, so a failed
			// reply flips it back to its earlier state.
			if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG)) {
				if(mGgCheckBox != null) {
					
					if(mGgCheckBox.isChecked()) {
						
						mGgCheckBox.SetChecked(false);
						
					}else {
						
						mGgCheckBox.SetChecked(true);
					}
				}
			}else if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW)) {
				if(mXwCheckBox != null) {
					
					if(mXwCheckBox.isChecked()) {
						
						mXwCheckBox.SetChecked(false);
					}else {
						
						mXwCheckBox.SetChecked(true);
					}
				}
			}
		}
		   
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	
	/**
	 * Handles a subscribe reply whose request got through but may still carry an error in its
	 * JSON. A nonzero "ErrorCode", or a missing one which defaults to -1, shows "ErrorInfo"
	 * converted by ConvertJT2FT. It then flips the matching check box back, as the failure branch
	 * of OnRecTqlData does. A body that is not valid JSON is only logged.
	 */
	public void ResolverCMSStockSubscribe(String szResult, String szSendMark) { 
		
		try{
			
	    	JSONObject jsObj = new JSONObject(szResult);
	    	
	    	// optInt returns -1 when the key is absent, so a reply without ErrorCode is handled as
	    	// a failure.
	    	int nErrorCode = jsObj.optInt("ErrorCode", -1);
			
	    	String szErrorInfo = jsObj.optString("ErrorInfo", "");
			
	    	jsObj.optString("Content", "");
			
			if(nErrorCode != 0){
				
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrorInfo));
				
				if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG)) {
					if(mGgCheckBox != null) {
						
						if(mGgCheckBox.isChecked()) {
							
							mGgCheckBox.SetChecked(false);
							
						}else {
							
							mGgCheckBox.SetChecked(true);
						}
					}
				}else if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW)) {
					if(mXwCheckBox != null) {
						
						if(mXwCheckBox.isChecked()) {
							
							mXwCheckBox.SetChecked(false);
						}else {
							
							mXwCheckBox.SetChecked(true);
						}
					}
				}
			}
		}catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
	
	/*
	 * 判断当前字符是否为字母
	 */
	private boolean CheckMg(char txt) {
		// Matches one ASCII letter only: 'A' or 'z' gives true, while '6' or a non-Latin letter
		// gives false. setBundleData uses it to spot codes that start with a letter.
		String str = "[a-zA-Z]";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(String.valueOf(txt));
		return m.matches();
	}
	
	
	/**
	 * On each activation it asks for the user's saved alerts (5102), keyed by the account id, but
	 * only when the message service and its account info and id all exist. It then refreshes the
	 * quote when a stock code is known.
	 */
	@Override
	public void tdxActivity(){
		if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null&&tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo()!=null&&
				tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId!=null) {
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			// The request is a single row: structure 5102 with item 1000 set to the account id,
			// closed by AddEOL and SetEOR before sending.
			JIXComm.CreateStructToNodeWrite(5102); 
			JIXComm.SetItemValue(1000, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
			
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			tdxAppFuncs.getInstance().GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5102", JIXComm, 
					SM_UISETGGTXVIEW_PDATASVR5102,GenServiceSendID());
		}
		// Without a code no quote is requested, so the stored price and percent stay at their
		// defaults.
		if(!TextUtils.isEmpty(mCurStkCode)) {
			GgHqInfoReq(mCurStkCode,mCurStkSetcode);
		}
		super.tdxActivity();
	}

	/**
	 * Reads the stock and options passed by the caller, then starts both lookups: existing
	 * subscriptions through the controller and the current quote. A null or empty bundle returns
	 * right after the base class call, so none of the fields change.
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		if(data==null||data.isEmpty()){
			return;
		}

		// Opening from "GGMORE_TJTX" swaps in the "DYHTX_SET" menu item config and points it back
		// at this view.
		String strKey=data.getString("tdxItemInfo");
		if(strKey!=null&&!strKey.isEmpty()){
			if(strKey.equals("GGMORE_TJTX")){
				mTdxBaseItemInfo=tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("DYHTX_SET");
				if(mTdxBaseItemInfo!=null){
					mTdxBaseItemInfo.mRelativeViewBase=this;
				}
			}
		}
		// Classifies the code by its shape. A first character that is a letter sets type 1 and
		// raises the price ceiling to 100000, so "ABC" becomes 1. Otherwise a five-character code
		// becomes type 2 ("12345"), and anything else stays 0. InitView reads this type to label
		// the currency.
		mCurStkCode=data.getString("zqdm","");//传递代码
		if(mCurStkCode != null && mCurStkCode.length() > 0) {
			if(CheckMg(mCurStkCode.charAt(0))){
				GPDM_TYPE = 1;
				GP_PRICE_HIGGEST = 100000;
			}else if(mCurStkCode.length()==5){
				GPDM_TYPE = 2;
			}
		}
		// Market code for the stock, defaulting to 0; it is sent with every request and compared
		// in the 5102 reply.
		mCurStkSetcode=data.getInt("domain",0);

		mFromTo = data.getBoolean("DJDLFORM",false);

		// The caller's subscription bits seed the check boxes in InitView; the controller query
		// below may replace them later.
		mDyFlag = data.getInt("ggdyflag",0);
		
		mCurStkName=data.getString("name","");//传递名称
		
		// The callback is registered after the query is issued, so this relies on the results
		// arriving asynchronously, after the listener is set.
		mUicxGgTxViewController.CMSGetStockSubscribes();
		
		// Takes the first result whose code equals the current code, copies its flag into mDyFlag
		// and checks the matching boxes. It only ever sets boxes, never clears them, and it
		// dereferences both check boxes, so they must already exist when the results come in.
		mUicxGgTxViewController.setQueryGGTXCallBackListener(new ITdxXxzxIn.QueryGGTXCallBackListener() {
			
			@Override
			public void setQueryResultData(ArrayList<GgInfo> ggInfoList) {

				for(GgInfo item : ggInfoList) {
					
					if(!item.mCode.equals(mCurStkCode)) {
						continue;
					}

					// Example: a flag of 2 checks only the news box and leaves the notice box as
					// it was.
					mDyFlag=item.mFlag;


					if((mDyFlag & 1) == 1) {
						mGgCheckBox.SetChecked(true);
					}
					
					if((mDyFlag & 2) == 2) {
						mXwCheckBox.SetChecked(true);
					}
					
					break;
				}
			}
		});
		// Sends the quote request right away; the reply is handled in OnHqRec.
		GgHqInfoReq(mCurStkCode,mCurStkSetcode);
	}

	/**
	 * Builds a JSON quote request for one stock and sends it through the session protocol with
	 * this view as receiver. Only the basic quote block is asked for (has_hqinfo 1, the others 0).
	 * Nothing is sent when the protocol is null.
	 */
	public void GgHqInfoReq(String szCode, int nSetcode) {

		// The KCB check uses the stored name and code rather than the arguments, so it reflects
		// whatever setBundleData or OnHqRec last stored.
		mIsKcb = determineTypeCode(mCurStkName, mCurStkCode, mCurStkSetcode);

		JSONObject theJson = new JSONObject();

		try {
			theJson.put("setcode", nSetcode);
			theJson.put("code", szCode);
			theJson.put("has_hqinfo", 1);
			theJson.put("has_extinfo", 0);
			theJson.put("has_bspnum", 0);
			theJson.put("tdx_attach", "");

			if (mtdxSessionMgrProtocol != null) {
				mtdxSessionMgrProtocol.SendHqReq("HQREQ_MPHQINFONREQ", theJson.toString(), this);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the quote reply as a JSON array: setcode, code, name, now, close, open, high,
	 * decimals. It fills the info row and stores the price, close and change percent that all
	 * validation reads. Parse errors show a toast and keep the old values; a nonzero error flag
	 * shows the raw reply.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
		int nSetcode = 0;
		String szCode = "", szName = "";
		double fNow = 0, fClose = 0, fOpen = 0, fMax = 0;

		if (nErrFlag == 0) {
			try {
				JSONArray jSonArray = new JSONArray(szJsonResult);

				nSetcode = jSonArray.getInt(0);
				szCode = jSonArray.getString(1);
				szName = jSonArray.getString(2);
				fNow = jSonArray.getDouble(3);
				fClose = jSonArray.getDouble(4);
				fOpen = jSonArray.getDouble(5);
				fMax = jSonArray.getDouble(6);

				mSzXswsNum = jSonArray.getInt(7);
			} catch (JSONException e) {
				e.printStackTrace();
				ToastTs("解析返回数据出错.");
				return;
			}

			// Values are only stored when the info row exists, so a quote that arrives before
			// InitView is dropped.
			if (mZqTextRow != null) {
				mCurStkName = szName;
				mZqTextRow.SetTextA(mCurStkName);

				mIsKcb = determineTypeCode(mCurStkName, mCurStkCode, mCurStkSetcode);
				// Colour follows the sign of now minus close: no change or no price yet uses
				// "Level", below close "Down", above close by at least 0.0001 "Up".
				if ((fNow - fClose) == 0 || fNow == 0) {
					mZqTextRow.SetTextB2Color(tdxColorSetV2.getInstance().GetDefaultColor("Level"));
					mZqTextRow.SetTextC2Color(tdxColorSetV2.getInstance().GetDefaultColor("Level"));
				} else if (((fNow - fClose) < 0)) {
					mZqTextRow.SetTextB2Color(tdxColorSetV2.getInstance().GetDefaultColor("Down"));
					mZqTextRow.SetTextC2Color(tdxColorSetV2.getInstance().GetDefaultColor("Down"));
				} else if ((0.0001 <= (fNow - fClose))) {
					mZqTextRow.SetTextB2Color(tdxColorSetV2.getInstance().GetDefaultColor("Up"));
					mZqTextRow.SetTextC2Color(tdxColorSetV2.getInstance().GetDefaultColor("Up"));
				}

				double fZdf = 0.000001;

				// Either price below 0.000001 counts as missing and gives 0 percent; otherwise now
				// 10.5 against close 10 gives (10.5 − 10) / 10 × 100 = 5.00.
				if ((fNow < fZdf) || (fClose < fZdf)) {//未获取到最新价
					fZdf = 0;//涨跌幅为0
				} else {
					fZdf = ((fNow - fClose) / fClose) * 100.0;
				}

				// These three values drive every threshold check in onNotify, SetAllCheckState and
				// CheckSaveData.
				mCurZdf = fZdf;
				mCurNewPrice = fNow;
				mClosePrice = fClose;

				// Before trading the latest price is 0, so the row shows the previous close
				// instead.
				if (fNow == 0) {
					mZqTextRow.SetTextB("最新价", new DecimalFormat("0.000").format(fClose));
				} else {
					mZqTextRow.SetTextB("最新价", new DecimalFormat("0.000").format(fNow));
				}
				mZqTextRow.SetTextC("涨跌幅", new DecimalFormat("0.00").format(fZdf) + "%");

				// Pushes the decimal setting to the edit boxes again after each quote.
				SetXswsNum();
			}
		} else {
			ToastTs(szJsonResult);
		}

	}

	/**
	 * Sends a CMS subscribe or unsubscribe for the current stock. The check-box listeners pass
	 * "1"/"" and "0"/"1" for notices, and "2"/"" and "0"/"2" for news. szSendMark routes the reply
	 * back to the right box.
	 */
	public void SaveCheckSet(String subFlag, String unsubFlag, String szSendMark) {

		// When the send-data manager is missing, nothing is sent and no reply will come back to
		// revert the box.
		if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null) {

			//发送订阅协议
			try {
				
				// Exceptions from the send are only logged, so the check box keeps its new state.
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSStockSubscribe(szSendMark, mCurStkCode, ""+mCurStkSetcode, mCurStkName, subFlag, unsubFlag, GenServiceSendID());
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets the decimal count to 3 and passes it to each edit box that has been created; null boxes
	 * are skipped.
	 */
	private void SetXswsNum(){
		mSzXswsNum = 3;
    	if(editSzCheckBox != null)
    		editSzCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
    	if(editXdCheckBox != null)
    		editXdCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
    	if(editRzfCheckBox != null)
    		editRzfCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
    	if(editRdfCheckBox != null)
    		editRdfCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
	}
	
	/**
	 * Builds the screen. A scroll view holds the stock info row, the four threshold edit boxes
	 * and, when mTxHintVisFlag is 0, the hint text and the notice and news check boxes. It sits in
	 * a frame with a save bar pinned to the bottom. GPDM_TYPE and mDyFlag are read here, so the
	 * currency label and the first check states use the values present at this point.
	 */
	@Override
	public View InitView(Handler ahandler, Context context){
		super.InitView(ahandler, context);
		tdxAppFuncs.getInstance().GetNormalSize();			
		int nIconSize=(int)(80*tdxAppFuncs.getInstance().GetHRate());
		int nHMargin=(int)(0*tdxAppFuncs.getInstance().GetHRate());
		tdxColorSetV2.getInstance().GetGGKColor("LabelColor");
		float nFontDes=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingEdge("FontDes"));
	
		mScrolView = new ScrollView(context);
		mScrolView.setVerticalScrollBarEnabled(false);

		// mLayout is the root returned and registered as the show view; the content stacks inside
		// the frame added at the end.
		mLayout=new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		LinearLayout layout=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_Djtxlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int) (tdxAppFuncs.getInstance().GetCtrlHeight()*1.0f));
		LP_Djtxlayout.setMargins(nHMargin, (int)(0.5*tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int)(0.5*tdxAppFuncs.getInstance().GetVRate()));
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight()*1.0f));
		LP_childlayout.setMargins(nHMargin, (int)(0.5*tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int)(0.5*tdxAppFuncs.getInstance().GetVRate()));
		
		LinearLayout.LayoutParams LP_TsLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_TsLayout.setMargins(nHMargin, (int)(5*tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int)(5*tdxAppFuncs.getInstance().GetVRate()));	
		
		
			//证券信息
			mZqTextRow=new tdxTextRowView(context, this, 3);			
			// Three-part row: A shows the name, B the latest price, C the change percent, all
			// filled later by OnHqRec.
			layout.addView(mZqTextRow.GetShowView(),LP_childlayout);
			mZqTextRow.SetTextA("");
			mZqTextRow.SetTextB("最新价","");
			mZqTextRow.SetTextC("涨跌幅","");

			// The indicator is created but never added to the layout.
			tdxIndicate ggtxIndicate = new tdxIndicate(context, this);
			ggtxIndicate.SetText("提醒方式");
			ggtxIndicate.SetTextSm("程序提醒");

			//价格涨至
			editSzCheckBox=new tdxEditCheckBox(ahandler,context,this,EDITVIEW_PRICE_UP);
			// The price boxes are built with the activity handler and their EDITVIEW id, which is
			// how their edits reach onNotify.
			editSzCheckBox.SetText("股价涨到");
			// Currency suffix follows the code type set in setBundleData: 1 gives "美元", 2 gives
			// "港币", and anything else "元".
			if(GPDM_TYPE == 1) {
				editSzCheckBox.SetFlagTxt("美元");
			}else if(GPDM_TYPE == 2) {
				editSzCheckBox.SetFlagTxt("港币");
			}else {
				editSzCheckBox.SetFlagTxt("元");
			}
			layout.addView(editSzCheckBox.GetShowView(),LP_Djtxlayout);

			editXdCheckBox=new tdxEditCheckBox(ahandler,context,this,EDITVIEW_PRICE_DOWN);
			editXdCheckBox.SetText("股价跌到");
			if(GPDM_TYPE == 1) {
				editXdCheckBox.SetFlagTxt("美元");
			}else if(GPDM_TYPE == 2) {
				editXdCheckBox.SetFlagTxt("港币");
			}else {
				editXdCheckBox.SetFlagTxt("元");
			}
			layout.addView(editXdCheckBox.GetShowView(),LP_Djtxlayout);

			// Percent boxes show "%" coloured with the theme's up or down colour.
			editRzfCheckBox=new tdxEditCheckBox(ahandler,context,this,EDITVIEW_PRICE_ZF);
			editRzfCheckBox.SetText("日涨幅超");
			editRzfCheckBox.SetFlagTxt("%");
			editRzfCheckBox.SetFlagTxtColor(tdxColorSetV2.getInstance().GetDefaultColor("Up"));
			layout.addView(editRzfCheckBox.GetShowView(),LP_Djtxlayout);

			editRdfCheckBox=new tdxEditCheckBox(ahandler,context,this,EDITVIEW_PRICE_DF);
			editRdfCheckBox.SetText("日跌幅超");
			editRdfCheckBox.SetFlagTxt("%");
			editRdfCheckBox.SetFlagTxtColor(tdxColorSetV2.getInstance().GetDefaultColor("Down"));
			layout.addView(editRdfCheckBox.GetShowView(),LP_Djtxlayout);

			// Side padding for the hint scales the "Edge" setting by the vertical rate.
			int nEdge = (int) (tdxSizeSetV2.getInstance().GetSettingLeft2Edge("Edge")* tdxAppFuncs.getInstance().GetVRate());
			tdxTextView tsTxt = new tdxTextView(context, 0);
			tsTxt.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor3"));
			tsTxt.SetCommboxFlag(true);
			tsTxt.setText("星辰提醒为您提供实时股价、公告、研报提醒服务，该服务依赖于信息推送系统，个别情况下会出现延迟。");
			tsTxt.setTextSize(nFontDes);
			tsTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			tsTxt.SetPadding(nEdge, 0, nEdge, 0);
			// The hint and both subscription check boxes share this condition, so they are shown
			// or hidden together.
			if(mTxHintVisFlag == 0){
				layout.addView(tsTxt, LP_TsLayout);
			}

			// View ids CHECKBOX_GG and CHECKBOX_XW tell the two subscription boxes apart.
			mGgCheckBox = new tdxCheckBox(context, this);
			mGgCheckBox.setId(CHECKBOX_GG);//设置标识
			mGgCheckBox.SetText("公告" );
			
			// Bit value 1 of mDyFlag pre-checks the notice box before its listener is attached.
			if((mDyFlag & 1) == 1) {
				
				mGgCheckBox.SetChecked(true);
			}
			
			// Each toggle sends a subscribe or unsubscribe at once, without waiting for Save. A
			// failure reply later flips the box back in OnRecTqlData or ResolverCMSStockSubscribe.
			mGgCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
				
				@Override
				public void OnCheckedChanged(View arg0) {
					CheckBox tempCheck = (CheckBox)arg0;
					
					// Both code and name are needed, because SaveCheckSet sends them with the
					// request.
					if(!mCurStkCode.isEmpty() && !mCurStkName.isEmpty()) {
						
						if(tempCheck.isChecked()) {
							
							// "1" subscribes to notices; unchecking sends "0" as the subscribe
							// flag and "1" as the flag to drop.
							SaveCheckSet("1","", SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG);
							
						}else {
							
							SaveCheckSet("0","1", SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_GG);
						}
					}else {
						
						// Without a code and name the tap is undone here and nothing is sent.
						tdxAppFuncs.getInstance().ToastTs("数据不全,暂时无法设置");
						
						if(tempCheck.isChecked()) {
							
							mGgCheckBox.SetChecked(false);
							
						}else {
							
							mGgCheckBox.SetChecked(true);
						}
					}
				}
			});
			if(mTxHintVisFlag == 0){
				layout.addView(mGgCheckBox.GetShowView(),LP_childlayout);
			}
			
			// Same pattern as the notice box, with bit value 2 and the flag "2".
			mXwCheckBox = new tdxCheckBox(context, this);
			mXwCheckBox.setId(CHECKBOX_XW);//设置标识
			mXwCheckBox.SetText("新闻");
			
			if((mDyFlag & 2) == 2) {
				
				mXwCheckBox.SetChecked(true);
			}
			
			mXwCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
				
				@Override
				public void OnCheckedChanged(View arg0) {
					CheckBox tempCheck = (CheckBox)arg0;
					
					if(!mCurStkCode.isEmpty() && !mCurStkName.isEmpty()) {
						
						if(tempCheck.isChecked()) {
							
							SaveCheckSet("2","", SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW);
							
						}else {
							
							SaveCheckSet("0","2", SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE_XW);
						}
					}else {
						
						tdxAppFuncs.getInstance().ToastTs("数据不全,暂时无法设置");
						
						if(tempCheck.isChecked()) {
							
							mXwCheckBox.SetChecked(false);
							
						}else {
							
							mXwCheckBox.SetChecked(true);
						}
					}
				}
			});
			if(mTxHintVisFlag == 0){
				layout.addView(mXwCheckBox.GetShowView(),LP_childlayout);
			}
		
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		
		// The scroll view takes only the content column; the save bar is a sibling in the frame so
		// it stays fixed at the bottom.
		mScrolView.addView(layout);
		
		FrameLayout frameLayout = new FrameLayout(mContext);
		LinearLayout.LayoutParams frame_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		frameLayout.setLayoutParams(frame_Params);
		frameLayout.addView(mScrolView, LP_Scroll);
		// Added after the scroll view, so the bar draws over the bottom of the scrolling content.
		frameLayout.addView(initBtmBtn());
		mLayout.addView(frameLayout);		
		
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		// Applies the decimal setting now that all four edit boxes exist.
		SetXswsNum();
		return mLayout;
	}
	
	/**
	 * Builds a bar 70 × GetVRate tall, aligned to the bottom of the frame, with one centred "保存"
	 * label filling it.
	 */
	private View initBtmBtn(){
		RelativeLayout btmbtnLayout = new RelativeLayout(mContext);
		btmbtnLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("BackColor"));

		FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int)(70 * tdxAppFuncs.getInstance().GetVRate()));
		params.gravity=Gravity.BOTTOM;
		params.bottomMargin = 0;
		btmbtnLayout.setLayoutParams(params);
		

		//保存
		RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		tvparams.addRule(RelativeLayout.CENTER_IN_PARENT);


		tdxTextView textView = new tdxTextView(mContext, 1);
		textView.SetCommboxFlag(true);
		textView.setText("保存");
		textView.setTextColor(tdxColorSetV2.getInstance().GetXxzxPopupWindowColor("TxtColor"));
		// A tap runs the same SaveSet as the top-bar button handled in onNotify.
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				UISetGgTxView.this.SaveSet();
			}
		});
		btmbtnLayout.addView(textView, tvparams);

		return btmbtnLayout;
	}
	
	private String GetZf(String szValue, String szRef, int nXsws) {//计算涨跌幅
		Double fValue = Double.parseDouble(szValue);
		Double fRef = Double.parseDouble(szRef);
		Double fResult = (fValue - fRef) / fRef * 100;
		return GetFloatString(fResult, nXsws) + "%";
	}

	private String GetFloatString(Double dValue, int nXs) {
		String s;
		switch (nXs) {
			case 1:
				s = String.format("%.1f", dValue);
				break;
			case 2:
				s = String.format("%.2f", dValue);
				break;
			case 3:
				s = String.format("%.3f", dValue);
				break;
			case 4:
				s = String.format("%.4f", dValue);
				break;
			case 5:
				s = String.format("%.5f", dValue);
				break;
			default:
				s = String.format("%.2f", dValue);
				break;
		}
		return s;
	}


	/**
	 * Runs when a threshold box turns checked (state "1") and clears every other threshold box
	 * whose entry fails the current limits. Rise price must be at least the latest price and below
	 * GP_PRICE_HIGGEST. Fall price must not exceed the latest price. Percent entries must be at
	 * most 44. Any other state does nothing.
	 */
	private void SetAllCheckState(String cCheckState,int nCheckId) {
		
		// Only the checked transition triggers a sweep; unchecking leaves the other boxes
		// untouched.
		if(cCheckState.equals("1")) {//选中
			
			switch (nCheckId) {
			// The box that was checked is only set checked here; its own entry is not validated.
			case EDITVIEW_PRICE_UP: {//涨价
				
				editSzCheckBox.SetChecked(true);

				// A fall price above the latest price would already be met, so it is cleared. With
				// the latest price at 10, an entry of 10.5 is wiped.
				String szXdEditJg = editXdCheckBox.GetEditText();
				if(szXdEditJg == null || szXdEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szXdEditJg) > mCurNewPrice) {

					editXdCheckBox.SetChecked(false);
					editXdCheckBox.SetEditText("");
					editXdCheckBox.SetErrorEditText(null);
				}

				// Percent rules depend on the day's direction, as in onNotify and CheckSaveData.
				String szRzfEditJg = editRzfCheckBox.GetEditText();
				String szRdfEditJg = editRdfCheckBox.GetEditText();

				// On a rising day the rise target must reach at least today's change. With mCurZdf
				// 3.2, an entry of 2.5 is cleared unless the stock is KCB.
				if(mCurZdf > 0){
					if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) < mCurZdf
							||tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){

						editRzfCheckBox.SetChecked(false);
						editRzfCheckBox.SetEditText("");
						editRzfCheckBox.SetErrorEditText(null);
					}
					// On a rising day the fall percent is only capped at 44.
					if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

						editRdfCheckBox.SetChecked(false);
						editRdfCheckBox.SetEditText("");
						editRdfCheckBox.SetErrorEditText(null);
					}
				}else {
					// On a falling day the fall target must be at least the absolute change. With
					// mCurZdf −2.0, an entry of 1.5 is cleared.
					if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) < Math.abs(mCurZdf)
							||tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

						editRdfCheckBox.SetChecked(false);
						editRdfCheckBox.SetEditText("");
						editRdfCheckBox.SetErrorEditText(null);
					}
					// On a falling day the rise percent is only capped at 44, and a KCB stock
					// skips even that.
					if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){
						editRzfCheckBox.SetChecked(false);
						editRzfCheckBox.SetEditText("");
						editRzfCheckBox.SetErrorEditText(null);
					}
				}
				
				break;
			}
			// Mirror of the rise-price case: the rise-price entry is cleared when empty, below the
			// latest price or at or above the ceiling.
			case EDITVIEW_PRICE_DOWN: {//跌价
				
				editXdCheckBox.SetChecked(true);

				String szSzEditJg = editSzCheckBox.GetEditText();
				// Example with latest price 10 and ceiling 10000: 9.8 is cleared as below the
				// price, and 10000 is cleared as the bound is exclusive.
				if(szSzEditJg == null || szSzEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) < mCurNewPrice
						|| tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) >= GP_PRICE_HIGGEST) {

					editSzCheckBox.SetChecked(false);
					editSzCheckBox.SetEditText("");
					editSzCheckBox.SetErrorEditText(null);
				}


				String szRzfEditJg = editRzfCheckBox.GetEditText();
				String szRdfEditJg = editRdfCheckBox.GetEditText();

				// Percent rules repeat the rise-price case unchanged.
				if(mCurZdf > 0){
					if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) < mCurZdf
							||tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){

						editRzfCheckBox.SetChecked(false);
						editRzfCheckBox.SetEditText("");
						editRzfCheckBox.SetErrorEditText(null);
					}
					if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

						editRdfCheckBox.SetChecked(false);
						editRdfCheckBox.SetEditText("");
						editRdfCheckBox.SetErrorEditText(null);
					}
				}else {
					if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) < Math.abs(mCurZdf)
							||tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

						editRdfCheckBox.SetChecked(false);
						editRdfCheckBox.SetEditText("");
						editRdfCheckBox.SetErrorEditText(null);
					}
					if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){
						editRzfCheckBox.SetChecked(false);
						editRzfCheckBox.SetEditText("");
						editRzfCheckBox.SetErrorEditText(null);
					}
				}
				break;
			}
			// Checking the rise-percent box revalidates both price boxes and the fall-percent box,
			// leaving itself alone.
			case EDITVIEW_PRICE_ZF: {//涨幅
				
				editRzfCheckBox.SetChecked(true);
				String szXdEditJg = editXdCheckBox.GetEditText();
				if(szXdEditJg == null || szXdEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szXdEditJg) > mCurNewPrice) {

					editXdCheckBox.SetChecked(false);
					editXdCheckBox.SetEditText("");
					editXdCheckBox.SetErrorEditText(null);
				}
				String szSzEditJg = editSzCheckBox.GetEditText();
				if(szSzEditJg == null || szSzEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) < mCurNewPrice
						|| tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) >= GP_PRICE_HIGGEST) {

					editSzCheckBox.SetChecked(false);
					editSzCheckBox.SetEditText("");
					editSzCheckBox.SetErrorEditText(null);
				}
				// Rising day: fall percent is only capped at 44. Falling day: it must also be at
				// least the absolute change.
				String szRdfEditJg = editRdfCheckBox.GetEditText();
				if(mCurZdf > 0){
					if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

						editRdfCheckBox.SetChecked(false);
						editRdfCheckBox.SetEditText("");
						editRdfCheckBox.SetErrorEditText(null);
					}
				}else {
					if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) < Math.abs(mCurZdf)
							||tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

						editRdfCheckBox.SetChecked(false);
						editRdfCheckBox.SetEditText("");
						editRdfCheckBox.SetErrorEditText(null);
					}
				}

				break;
			}
		// Checking the fall-percent box revalidates both price boxes and the rise-percent box.
		case EDITVIEW_PRICE_DF: {//跌幅
				
				editRdfCheckBox.SetChecked(true);
				String szXdEditJg = editXdCheckBox.GetEditText();
				if(szXdEditJg == null || szXdEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szXdEditJg) > mCurNewPrice) {

					editXdCheckBox.SetChecked(false);
					editXdCheckBox.SetEditText("");
					editXdCheckBox.SetErrorEditText(null);
				}
				String szSzEditJg = editSzCheckBox.GetEditText();
				if(szSzEditJg == null || szSzEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) < mCurNewPrice
						|| tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) >= GP_PRICE_HIGGEST) {

					editSzCheckBox.SetChecked(false);
					editSzCheckBox.SetEditText("");
					editSzCheckBox.SetErrorEditText(null);
				}
				String szRzfEditJg = editRzfCheckBox.GetEditText();

				// The rise-percent rules match the other cases, including the KCB waiver.
				if(mCurZdf > 0){
					if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) < mCurZdf
							||tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){

						editRzfCheckBox.SetChecked(false);
						editRzfCheckBox.SetEditText("");
						editRzfCheckBox.SetErrorEditText(null);
					}
				}else {

					if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){
						editRzfCheckBox.SetChecked(false);
						editRzfCheckBox.SetEditText("");
						editRzfCheckBox.SetErrorEditText(null);
					}
				}

				break;
			}
			}
		}
		
		
	}
	
	//计算涨跌幅
	private double CalculationZdf(double nInputPrice) {

		// Returns (price − close) / close × 100, or 0 when the entry or the close is below
		// 0.000001. Close 10 and entry 11 give 10.0, and entry 9 gives −10.0.
		double fZdf = 0.000001;
		
		if((nInputPrice < fZdf) || (mClosePrice < fZdf)) {//未获取到最新价
			
			fZdf = 0;//涨跌幅为0
			
		}else {
			
			fZdf = ((nInputPrice - mClosePrice) / mClosePrice) * 100.0;
		}
		
		return fZdf;
	}
	
	//计算股价
	private double CalculationPrice(double nInputZdf) {

		// Price reached by a rise of the given percent over the close: 5 percent on close 10 gives
		// 0.05 × 10 + 10 = 10.5.
		return (nInputZdf / 100) * mClosePrice + mClosePrice;
	}
	//计算股价--跌幅用
	private double CalculationPriceD(double nInputZdf) {//计算股价

		// Price reached by a fall of the given positive percent: 5 percent on close 10 gives 10 −
		// 0.5 = 9.5.
		return mClosePrice - (nInputZdf / 100) * mClosePrice;
	}
	
	/**
	 * Dispatches view notifications: text edits (live checks and hints), focus or check changes
	 * (SetAllCheckState), dialog answers, keyboard enter and the top-bar save. Edit branches that
	 * hit an empty entry or a missing box return 0 straight away and skip the base class call,
	 * which every other path reaches.
	 */
	@Override
	public int onNotify(int subMsgID, tdxParam Param, long subData) {
		switch (subMsgID) {
		case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED: // 输入内容变化
			if (Param != null) {
				
				// Parameter 0 carries the EDITVIEW id and parameter 1 the current text.
				int nID=tdxTransfersDataTypeUtil.GetParseInt(Param.getParamByNo(0));
				String s = Param.getParamByNo(1);
				
				mZqTextRow.GetTextB();
				// The latest price is narrowed to float to match GetParseFloat results in the
				// comparisons below.
				float nNewJg = (float) mCurNewPrice;
				
				switch (nID) {
				case EDITVIEW_PRICE_UP:
					if (s != null && !s.isEmpty()) {
						if (editSzCheckBox == null) {
							return 0;
						}

						editSzCheckBox.SetChecked(true);
						// Typing in a box also checks it. An entry below the latest price shows
						// "低于当前价", and one at or above the ceiling shows "价格过高".
						if (tdxTransfersDataTypeUtil.GetParseFloat(s) < nNewJg) {
							editSzCheckBox.SetErrorEditText("低于当前价");
						} else if (tdxTransfersDataTypeUtil.GetParseFloat(s) >= GP_PRICE_HIGGEST) {
							editSzCheckBox.SetErrorEditText("价格过高");
						} else {
							// A valid rise price gets its change shown via mErrorHandler after 200
							// ms: close 10 and entry 11 show "当日涨幅10.0%".
							double zdf = CalculationZdf(tdxTransfersDataTypeUtil.GetParseDouble(s));

							Message msg = new Message();
							msg.what = ERROR_HANDLE;
							msg.obj = zdf;
							mErrorHandler.sendMessageDelayed(msg, 200);
						}
					} else {
						// Clearing the text removes the hint but leaves the box checked.
						if (editSzCheckBox != null) {
							editSzCheckBox.SetErrorEditText(null);
						}
						return 0;
					}
					break;
				case EDITVIEW_PRICE_DOWN:
					if (s != null && !s.isEmpty()) {
						if (editXdCheckBox == null) {
							return 0;
						}

						editXdCheckBox.SetChecked(true);
						// A fall price above the latest price is rejected with "高于当前价"; equal to
						// it is accepted.
						if (tdxTransfersDataTypeUtil.GetParseFloat(s) > nNewJg) {
							editXdCheckBox.SetErrorEditText("高于当前价");
						} else {

							double nInput =tdxTransfersDataTypeUtil.GetParseDouble(s);
							// An entry of exactly 0 shows a fixed −100.00 percent, since
							// CalculationZdf would return 0 for it.
							if(nInput == 0){
								editXdCheckBox.SetErrorEditTextDrawNull("当日跌幅" + new DecimalFormat("0.00").format(-100) + "%");
								return 0;
							}
							// Close 10 and entry 9 show "当日跌幅-10.0%", rounded by round to two
							// places.
							double zdf = CalculationZdf(nInput);

							editXdCheckBox.SetErrorEditTextDrawNull("当日跌幅" + Double.toString(round(zdf, 2)) + "%");
						}
					} else {
						if (editXdCheckBox != null) {
							editXdCheckBox.SetErrorEditText(null);
						}
						return 0;
					}
					break;
				case EDITVIEW_PRICE_ZF:
					if (s != null && !s.isEmpty()) {
						if (editRzfCheckBox == null) {
							return 0;
						}

						editRzfCheckBox.SetChecked(true);
						// Rising day: the entry must reach today's change, else "低于当前涨幅". Above 44
						// shows "涨幅过高", except that KCB gets no hint at all. Otherwise it shows
						// the target price.
						if (mCurZdf > 0) {//涨状态下的判定
							if (tdxTransfersDataTypeUtil.GetParseFloat(s) < mCurZdf){
								editRzfCheckBox.SetErrorEditText("低于当前涨幅");
							}else if(tdxTransfersDataTypeUtil.GetParseFloat(s) > 44) {
								// For KCB an entry over 44 neither errors nor shows a price.
								if(!mIsKcb) {
									editRzfCheckBox.SetErrorEditText("涨幅过高");
								}
							} else {
								double nInput =tdxTransfersDataTypeUtil.GetParseDouble(s);
								double price = CalculationPrice(nInput);//计算股价

								editRzfCheckBox.SetErrorEditTextDrawNull("股价" + Double.toString(round(price, 2)));
							}
						} else {//跌状态下的判定
							// Falling day: any entry up to 44 is accepted, since a rise target
							// cannot already be met.
							if(tdxTransfersDataTypeUtil.GetParseFloat(s) > 44) {
								if(!mIsKcb) {
									editRzfCheckBox.SetErrorEditText("涨幅过高");
								}
							} else {
								double nInput =tdxTransfersDataTypeUtil.GetParseDouble(s);
								double price = CalculationPrice(nInput);//计算股价

								editRzfCheckBox.SetErrorEditTextDrawNull("股价" + Double.toString(round(price, 2)));
							}
						}
					} else {
						if (editRzfCheckBox != null) {
							editRzfCheckBox.SetErrorEditText(null);
						}

						return 0;
					}
					break;
				case EDITVIEW_PRICE_DF:
					if (s != null && !s.isEmpty()) {
						if (editRdfCheckBox == null) {
							return 0;
						}
						editRdfCheckBox.SetChecked(true);
						// Rising day: only the 44 cap applies; valid entries show
						// CalculationPriceD, so 5 on close 10 shows "股价9.5".
						if (mCurZdf > 0) {//涨状态下的判定
							if (tdxTransfersDataTypeUtil.GetParseFloat(s) > 44) {
								editRdfCheckBox.SetErrorEditText("跌幅过低");
							} else {
								double nInput = tdxTransfersDataTypeUtil.GetParseDouble(s);

								double price = CalculationPriceD(nInput);

								editRdfCheckBox.SetErrorEditTextDrawNull("股价" + Double.toString(round(price, 2)));
							}

						} else {

							// Falling day: the entry must reach the absolute change (mCurZdf −3
							// rejects 2 with "低于当前跌幅"), and over 44 is also rejected.
							if(tdxTransfersDataTypeUtil.GetParseFloat(s) < Math.abs(mCurZdf)){//跌状态下的判定
								editRdfCheckBox.SetErrorEditText("低于当前跌幅");
							} else if (tdxTransfersDataTypeUtil.GetParseFloat(s) > 44) {
								editRdfCheckBox.SetErrorEditText("跌幅过低");
							} else {
								double nInput =tdxTransfersDataTypeUtil.GetParseDouble(s);

								double price = CalculationPriceD(nInput);
								editRdfCheckBox.SetErrorEditTextDrawNull("股价" + Double.toString(round(price, 2)));
							}
						}
					} else {
						if (editRdfCheckBox != null) {
							editRdfCheckBox.SetErrorEditText(null);
						}

						return 0;
					}
					break;
				default:
					break;
				}
			}
			break;
		// Parameter 1 is the check state string; only "1" makes SetAllCheckState act.
		case HandleMessage.TDXMSG_EDIT_FOCUS_CHANGE: // 勾选状态变化
			if(Param != null) {
				
				int nID=tdxTransfersDataTypeUtil.GetParseInt(Param.getParamByNo(0));
				String s = Param.getParamByNo(1);
				
				SetAllCheckState(s,nID);
			}
			
			break;
		// Parameter 0 is the dialog id and parameter 1 the chosen button; DoFlag 1 (the confirm
		// button) on the delete prompt runs DeleGgtx.
		case HandleMessage.TDXMSG_DIALGO_CLICK: // 对话框回调
			if (Param != null) {
				int DialogId = Integer.valueOf(Param.getParamByNo(0));
				int DoFlag = Integer.valueOf(Param.getParamByNo(1));
				if (DoFlag == 1) {
					switch (DialogId) {
						case DIALOG_TYPE_SAVE_DJTX:
							DeleGgtx();
							break;
						default:
							break;
					}
				}
			}
			break;
		case HandleMessage.TDMMSG_KEYBOARDENTER: // 隐藏键盘
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
			break;
		// The custom top-bar button saves just like the bottom bar.
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK: // 保存
			SaveSet();
			break;
		default:
			break;
		}
		return super.onNotify(subMsgID, Param, subData);
	}
	
    /**
     * Rounds half-up to the given scale via the value's decimal string, so 2.345 becomes 2.35
     * instead of being skewed by its binary form. The output must be a finite, non-null Double.
     */
    public Double round(Double value, int precision) {  
        BigDecimal bignum = new BigDecimal(value.toString());  
        bignum = bignum.setScale(precision, BigDecimal.ROUND_HALF_UP);  
        return bignum.doubleValue();  
    }		
	/**
	 * Checks all four threshold entries against the same limits as SetAllCheckState, clearing and
	 * unchecking each one that fails. It returns true when at least one entry survives. Validity
	 * is judged on the text, not on whether the box is checked. It returns false when any box has
	 * not been created yet.
	 */
	private boolean CheckSaveData() {//false-无有效提醒设置，true-有有效提醒设置
		boolean bFlag = false;
		boolean bSzCheck = true;
		boolean bXdCheck = true;
		boolean bRzfCheck = true;
		boolean bRdfheck = true;

		// Before InitView has built the boxes nothing counts as a valid alert.
		if(editRzfCheckBox == null || editRdfCheckBox == null || editSzCheckBox == null || editXdCheckBox == null) {

			return false;
		}
		
		// Rise price must be at least the latest price and below the ceiling.
		String szSzEditJg = editSzCheckBox.GetEditText();
		if(szSzEditJg == null || szSzEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) < mCurNewPrice
				|| tdxTransfersDataTypeUtil.GetParseFloat(szSzEditJg) >= GP_PRICE_HIGGEST) {

			editSzCheckBox.SetChecked(false);
			editSzCheckBox.SetEditText("");
			editSzCheckBox.SetErrorEditText(null);
			
			bSzCheck = false;
		} 
		
		String szXdEditJg = editXdCheckBox.GetEditText();
		if(szXdEditJg == null || szXdEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szXdEditJg) > mCurNewPrice) {

			editXdCheckBox.SetChecked(false);
			editXdCheckBox.SetEditText("");
			editXdCheckBox.SetErrorEditText(null);
			
			bXdCheck = false;
		} 
		
		String szRzfEditJg = editRzfCheckBox.GetEditText();
		String szRdfEditJg = editRdfCheckBox.GetEditText();

		// Percent rules depend on the day's direction exactly as in SetAllCheckState, and KCB is
		// waived only for the rise percent.
		if(mCurZdf > 0){
			if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) < mCurZdf
					||tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){

				editRzfCheckBox.SetChecked(false);
				editRzfCheckBox.SetEditText("");
				editRzfCheckBox.SetErrorEditText(null);

				bRzfCheck = false;
			}
			if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

				editRdfCheckBox.SetChecked(false);
				editRdfCheckBox.SetEditText("");
				editRdfCheckBox.SetErrorEditText(null);

				bRdfheck = false;
			}
		}else {
			if(szRdfEditJg == null || szRdfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) < Math.abs(mCurZdf)
					||tdxTransfersDataTypeUtil.GetParseFloat(szRdfEditJg) > 44){

				editRdfCheckBox.SetChecked(false);
				editRdfCheckBox.SetEditText("");
				editRdfCheckBox.SetErrorEditText(null);

				bRdfheck = false;
			}
			if((szRzfEditJg == null || szRzfEditJg.isEmpty() || tdxTransfersDataTypeUtil.GetParseFloat(szRzfEditJg) > 44) && !mIsKcb){

				editRzfCheckBox.SetChecked(false);
				editRzfCheckBox.SetEditText("");
				editRzfCheckBox.SetErrorEditText(null);

				bRzfCheck = false;
			}
		}
		
		// One surviving entry is enough; SaveSet then sends whichever boxes remain checked.
		if(bRzfCheck || bRdfheck || bXdCheck || bSzCheck) {
			
			bFlag = true;
		}
		
		return bFlag;
	}

	/**
	 * On deactivation it hides the custom keyboard if shown and clears the hint or error text
	 * under every threshold box.
	 */
	@Override
	public void tdxUnActivity() {
		if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		}
		if (editRzfCheckBox != null) editRzfCheckBox.SetErrorEditText(null);
		if (editRdfCheckBox != null) editRdfCheckBox.SetErrorEditText(null);
		if (editSzCheckBox != null) editSzCheckBox.SetErrorEditText(null);
		if (editXdCheckBox != null) editXdCheckBox.SetErrorEditText(null);

		super.tdxUnActivity();
	}

	//保存修改的预警设置
	private void SaveSet(){

		// When opened with DJDLFORM and every box is unchecked, saving turns into a delete prompt;
		// its confirm comes back through onNotify to DeleGgtx.
		if(!editSzCheckBox.IsCheck()  && !editXdCheckBox.IsCheck() && !editRzfCheckBox.IsCheck() && !editRdfCheckBox.IsCheck()
				&& !mGgCheckBox.IsChecked() && !mXwCheckBox.IsChecked() && mFromTo){
			tdxMessageBox(DIALOG_TYPE_SAVE_DJTX,"提示", "是否删除当前股票提醒","确定","取消");
			return;
		}

		// Fails only when no threshold survives CheckSaveData and neither subscription box is
		// checked; CheckSaveData runs first and may clear entries as a side effect.
		if(!CheckSaveData() && !mGgCheckBox.IsChecked() && !mXwCheckBox.IsChecked()){
			
			tdxAppFuncs.getInstance().ToastTs("保存失败,请重新设置.");
			return;
		}
		
		try{
			String szSc;
			// Each threshold sends its text when checked and "-1" otherwise; the 5102 loader reads
			// "-1" back as not set.
			if(editSzCheckBox.IsCheck()){
				
				szSc = editSzCheckBox.GetEditText();
			}else{
				
				// A checked box that CheckSaveData cleared sends its now empty text rather than
				// "-1".
				szSc = "-1";
			}
			
			String szXc;
			if(editXdCheckBox.IsCheck()){
				
				szXc = editXdCheckBox.GetEditText();
			}else{
				
				szXc = "-1";
			}
			
			String szZf;
			if(editRzfCheckBox.IsCheck()){
				
				szZf = editRzfCheckBox.GetEditText();
			}else{
				
				szZf = "-1";
			}
			
			String szDf;
			if(editRdfCheckBox.IsCheck()){

				szDf = editRdfCheckBox.GetEditText();
			}else{

				szDf = "-1";
			}
						
			// Both the account id and the stock code are required; without either, nothing is
			// sent.
			if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId == null||tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId.isEmpty()||mCurStkCode==null||mCurStkCode.isEmpty()){

				tdxAppFuncs.getInstance().ToastTs("当前订阅操作失败：关键数据缺失");
				return;
			}
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			// One 5100 row: account 1000, code 1001, market 1002, then rise price, fall price,
			// rise percent and fall percent in 1003 to 1006, the same ids the 5102 reply uses.
			JIXComm.CreateStructToNodeWrite(5100);
			JIXComm.SetItemValue(1000, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
			JIXComm.SetItemValue(1001, mCurStkCode);
			JIXComm.SetItemValue(1002, mCurStkSetcode+"");
			JIXComm.SetItemValue(1003, szSc);
			JIXComm.SetItemValue(1004, szXc);
			JIXComm.SetItemValue(1005, szZf);
			JIXComm.SetItemValue(1006, szDf);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			// A negative result means the request could not be sent; success is only reported when
			// the reply reaches OnRecTqlData.
			int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5100", JIXComm,
					SM_UISETGGTXVIEW_PDATASVR5100,GenServiceSendID());
			if(rc < 0){
				tdxAppFuncs.getInstance().ToastTs("保存失败,数据发送失败.");
				return;
			}
		}catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
	}
	
	/**
	 * Deletes the stored alert by the condition number taken from the 5102 reply; the result
	 * arrives in OnRecTqlData under SM_UISETGGTXVIEW_DELEDATASVR5106.
	 */
	private void DeleGgtx(){
		// Without a condition number, for example when no alert was found for this stock, the
		// confirm does nothing.
		if(mConditionNum == null || mConditionNum.isEmpty()) {
			return;
		}
		JIXCommon JIXComm = new JIXCommon();
		JIXComm.InitBuffer();
		JIXComm.CreateStructToNodeWrite(5106);
		JIXComm.SetItemValue(1010, mConditionNum);
		JIXComm.AddEOL();
		JIXComm.SetEOR();
		// Unlike the other requests, the request id comes from GenReqObjID on the message service
		// manager.
		tdxAppFuncs.getInstance().GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5106", JIXComm, SM_UISETGGTXVIEW_DELEDATASVR5106, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
	}

	/**
	 * True only when the quote module reports the breed type "KCB" for this name, code and market;
	 * an empty name or code gives false without asking it.
	 */
	private boolean determineTypeCode(String szZqmc, String szZqdm, int nSetCode) {
		if (!TextUtils.isEmpty(szZqmc) && !TextUtils.isEmpty(szZqdm)) {
			return TextUtils.equals(tdxProcessHq.getInstance().GetBreedTypeStr(szZqmc, szZqdm, nSetCode), "KCB");
		}
		return false;
	}
}
