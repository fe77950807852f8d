/*
 * Hosts an option-quote view for one underlying and drives it through requests to and answers from
 * the native side. Requests go out through OnViewNotify with the JAMSG_*REQ ids, and onNotify
 * takes the answers: it stores the month list, the code list for a month and the quote text, and
 * pushes them into the view. Bundle setup, view callbacks, script messages and answers all share
 * the selected underlying (mSetCode, mstrCode), the month value mLongMonth and its index mMonthNo.
 * setBundleData has to run before InitView for the bundle's underlying and month to drive the
 * first requests. A published header save makes onSendOper replay the cached answers into the
 * view.
 */
package com.syvitix.HqTxbj;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.qqhq.tdxQgView2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIGgqqViewV2 extends UIViewBase implements IRegWebInterface {

	/**
	 * Set only by setBundleData with a non-null bundle; InitView sends its month or code requests
	 * only when this is true.
	 */
	private boolean mbHasData = false;
    private tdxQgView2V2 mTheGgqqView;//个股期权
    private int mSetCode=1;
    private String mstrCode="510050";
    private String mstrName="";
    /**
     * Its value modulo 100 is shown as the month, so 2406 shows 6; 0 means no month is chosen yet,
     * and InitView then asks for the month list first.
     */
    private int mLongMonth=0;
	/**
	 * Last quote answer, kept so a header save can replay it into the view.
	 */
	private String szAnsCont;
    /**
     * Index of the current month in the month list; the month answer resets it to 0 when it points
     * past the end.
     */
    private int mMonthNo=0;
    /**
     * Underlying list text, from the bundle's QQList or the underlying answer; InitView requests
     * it only while this is empty.
     */
    private String mQQStkInfo="";
    private String mstrMonthInfo="";
    public static final int JAMSG_QQMONTHSANS = 1;
    public static final int JAMSG_QQTXCODEANS = 2;
    public static final int JAMSG_QQTXCODEREQ = 3;
    public static final int JAMSG_QQMONTHSREQ = 4;//请求期权月份信息
    public static final int JAMSG_QQDATAANS = 5;
    public static final int JAMSG_GETCOLINFO = 6;
    public static final int JAMSG_QQUNDERLYREQ = 7;//请求所有的合约标底信息
    public static final int JAMSG_QQUNDERLYANS = 8;//请求所有的合约标底信息返回
	/**
	 * Holds the first value of each row in the code answer; while it is null, onSendOper does
	 * nothing.
	 */
	private JSONArray theXqjArray;
	/**
	 * Raw month answer, replayed to the month listener on a header save.
	 */
	private String szAnsCont1;
	private int mGgqqBkgColor=Color.rgb(255,255,255);
	/**
	 * Month values in answer order, so a month sent by a script can be mapped back to its index.
	 */
	private ArrayList<Integer> mQqMonthInfoList;

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String funcName, String operType, String operParam) {
        // Acts only on the header-save subscription registered in the constructor: the header is
        // rebuilt, then refilled from the cached code list and quote text, and the month listener
        // gets the cached month answer again.
        if(operType!=null&&!operType.isEmpty()&&operType.equals("tdxSaveTXBJHead")){
            if(theXqjArray!=null){
                mTheGgqqView.InitHead();
                mTheGgqqView.SetXqj(theXqjArray.toString());
                mTheGgqqView.SetHqData(szAnsCont);
                if(szAnsCont1!=null&&tdxMonthRequestListener!=null)
                    tdxMonthRequestListener.onHqqqMonth(szAnsCont1);
            }
        }
    }


    public interface tdxMonthRequestListener{
        public void onHqqqMonth(String szeMonth);
    }

	private LinearLayout mLayout;

	/**
	 * Static, so every instance shares one listener and it stays set until SetRequestMonthListener
	 * replaces it.
	 */
	private static tdxMonthRequestListener tdxMonthRequestListener;

	public UIGgqqViewV2(Context context) {
		super(context);
		LoadXtColorSet();
		this.mNativeClass = "CUIHqQqView";
        this.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mbUseZdyTitle=true;
        this.mPhoneTobBarTxt= tdxAppFuncs.getInstance().ConvertJT2FT("个股期权");
        this.mPhoneTopbarType= 39;
		mQqMonthInfoList=new ArrayList<Integer>();
		// Header-save events reach onSendOper; ExitView removes this subscription.
		tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxSaveTXBJHead","");
	}

	protected void LoadXtColorSet() {
		mGgqqBkgColor= tdxColorSetV2.getInstance().GetScQQTColor("BackColor");
	}

	@Override
	public View InitView(Handler uiHandler, Context context) {
		super.InitView(uiHandler, context);
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		// Picking a month in the popup sends message 3 (JAMSG_QQTXCODEREQ) with that month as its
		// only parameter.
		MonthPopwindow.SetTdxQqClickListener(new MonthPopwindow.tdxHQqqClickListener() {
			@Override
			public void onClickHqqqMonth(String szLongMonth) {
				tdxParam pParam=new tdxParam();
				pParam.setTdxParam(0,0,""+szLongMonth);
				OnViewNotify(3,pParam);//请求当前月份下的合约
			}
		});
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mTheGgqqView = new tdxQgView2V2(mContext);
		// Only a long press re-requests the month list for the current underlying; short presses
		// are ignored here.
		tdxQgView2V2.SetTdxMonthListener(new tdxQgView2V2.tdxMonthClickListener() {
			@Override
			public void onHqqqMonth(boolean bLongClick, int nSetcode, String strCode) {
				if(bLongClick==true) {
					tdxParam pParam = new tdxParam();
					pParam.setTdxParam(0, 0, "" + mSetCode);
					pParam.setTdxParam(1, 3, mstrCode);
					OnViewNotify(JAMSG_QQMONTHSREQ, pParam);
				}
			}
		});
		// Switching underlying resets mMonthNo to 0, so a later month answer picks the first month
		// unless the index is set again.
		mTheGgqqView.SetQQStkChangedListener(new tdxQgView2V2.tdxQQStkChangedListener() {
			@Override
			public void onQQStkChangedListListener(tdxStkInfo stkInfo) {
				mSetCode=stkInfo.mSetcode;
				mstrCode=stkInfo.mstrCode;
				mstrName=stkInfo.mstrName;
				mLongMonth=stkInfo.mLongMonth;
				mMonthNo=0;
				mTheGgqqView.getBundleData(mSetCode,mstrCode);
				mTheGgqqView.PerformClickTxbjLab();
			}
		});

		// Requested only when neither the bundle nor an earlier answer supplied the list.
		if(TextUtils.isEmpty(mQQStkInfo))ReqQQBDlist();

		mTheGgqqView.getBundleData(mSetCode,mstrCode);
		mTheGgqqView.SetQQStkInfo(mQQStkInfo);
		mLayout.addView(mTheGgqqView.GetShowView(), LP_Child);
		if(mbHasData) {
			// With no month from the bundle, the month list is requested and its answer chooses
			// the month; with one, the code list for that month is requested directly.
			if(mLongMonth==0){
				tdxParam pParam=new tdxParam();//请求月份
				pParam.setTdxParam(0,0,""+mSetCode);
				pParam.setTdxParam(1, 3, mstrCode);
				OnViewNotify(JAMSG_QQMONTHSREQ,pParam);//请求期权月份
			}else {
				mstrBeFrom = "市场";
				tdxParam pParam=new tdxParam();
				pParam.setTdxParam(0,0,""+mLongMonth);
				pParam.setTdxParam(1,0,""+mSetCode);
				pParam.setTdxParam(2, 3,""+mstrCode);
				// An empty code skips the code request, but the month index below is still worked
				// out.
				if(mstrCode!=null&& !mstrCode.isEmpty()) {
					OnViewNotify(JAMSG_QQTXCODEREQ, pParam);//请求当前月份下的合约
				}
				try {
					// A missing or malformed month-info string lands in the catch, leaving the list
					// empty and mMonthNo at 0.
					JSONArray theJsonArray = new JSONArray(mstrMonthInfo);
					mQqMonthInfoList.clear();
					int nNum = theJsonArray.length();
					// Each row's first value is its month: rows [[2403,…],[2406,…]] with
					// mLongMonth 2406 give mMonthNo 1, and with no match mMonthNo stays 0.
					for (int i = 0; i < nNum; i++) {
						int nLongMonth = theJsonArray.optJSONArray(i).optInt(0);
						mQqMonthInfoList.add(nLongMonth);
						if(nLongMonth==mLongMonth){
							mMonthNo=i;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Each callback forwards to mOemListener as a tdxCallBackMsg and does nothing when no OEM
		// listener is set.
		mTheGgqqView.SetTdxQqClickListener(new tdxQgView2V2.tdxQqClickListener() {
			@Override
			public void onClickQqStock(int setcode,String strCode,String strName) {
				if (mOemListener != null) {
					tdxCallBackMsg callBackMsg = new tdxCallBackMsg(
							"GGVIEW");
					JSONArray jsonZXGArray = new JSONArray();
					// The loop count is fixed at 1, so the array holds one item; a JSON error
					// drops the whole notification.
					int nZxgNum = 1;
					for (int i = 0; i < nZxgNum; ++i) {

						JSONObject jsonItem = new JSONObject();
						try {
							jsonItem.put("zqdm", strCode);
							jsonItem.put("ZQNAME", strName);
							jsonItem.put("setcode",setcode);
							jsonItem.put("target", 0);
							jsonItem.put("BEFROM", "个股期权");
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						jsonZXGArray.put(jsonItem);
					}
					callBackMsg.SetParam(jsonZXGArray);
					callBackMsg.SetParam(0);
					mOemListener.onOemNotify(callBackMsg.GetMsgObj());
				}
			}

			@Override
			public void onRecQqHqData(tdxQgView2V2.tdxQqStkInfo stkInfo) {
				if(stkInfo!=null&&mOemListener != null) {
					// Sends set code, code, name and then the three quote strings, in this fixed
					// order.
					tdxCallBackMsg callbackMsg=new tdxCallBackMsg("ggviewhq");
					callbackMsg.SetParam(stkInfo.nSetCode);
					callbackMsg.SetParam(stkInfo.strCode);
					callbackMsg.SetParam(stkInfo.strName);
					callbackMsg.SetParam(stkInfo.strNow);
					callbackMsg.SetParam(stkInfo.strZf);
					callbackMsg.SetParam(stkInfo.strZd);
					if(mOemListener != null)mOemListener.onOemNotify(callbackMsg.GetMsgObj());
				}
			}

			@Override
			public void onLongClickQqStock(int setcode,String strCode,String strName) {
				if (mOemListener != null) {
					tdxCallBackMsg callBackMsg = new tdxCallBackMsg(
							"GGQQLONGCLICK");
					// Only set code, code and name are sent, with no array wrapper.
					callBackMsg.SetParam(setcode);
					callBackMsg.SetParam(strCode);
					callBackMsg.SetParam(strName);
					mOemListener.onOemNotify(callBackMsg.GetMsgObj());
				}
			}

			public void onRecQqHqData(tdxQgView2.tdxQqStkInfo stkInfo) {

			}
		});
		mLayout.setBackgroundColor(mGgqqBkgColor);
		return mLayout;
	}
    private void ReqQQBDlist(){
        // Sent with no parameters; the list comes back as JAMSG_QQUNDERLYANS.
        tdxParam pParam=new tdxParam();
        OnViewNotify(JAMSG_QQUNDERLYREQ, pParam);//请求所有的合约标底信息
    }
	// 脚本单向调用接口处理
	@Override
	public int onNotify(int nMsgID, tdxParam pParam, long nCtrlPtr) {
		// Each case only stores or forwards data, and every message, handled or not, then goes to
		// the base class.
		switch (nMsgID) {
		case JAMSG_QQMONTHSANS://请求期权月份信息返回
				// Parameter 1 is the month list as JSON rows; the listener gets the raw text even
				// when it later fails to parse.
				szAnsCont1 = pParam.getParamByNo(1);
				if(szAnsCont1!=null&&tdxMonthRequestListener!=null){
					tdxMonthRequestListener.onHqqqMonth(szAnsCont1);
				}

			try {
			    JSONArray theJsonArray=new JSONArray(szAnsCont1);
			    int nNum=theJsonArray.length();
                mQqMonthInfoList.clear();
			    for(int i=0;i<nNum;i++){
                    int nLongMonth=theJsonArray.optJSONArray(i).optInt(0);
                    mQqMonthInfoList.add(nLongMonth);
                }
				// Keeps an old index valid for the new list: mMonthNo 3 with two months falls back
				// to 0. An empty list sends no code request.
				if(mMonthNo>=nNum)mMonthNo=0;
				if(nNum>0){
					int nMonth=theJsonArray.getJSONArray(mMonthNo).getInt(0);
					mLongMonth=nMonth;
					if(GetUITopBar()!=null)GetUITopBar().SetZdyBtnText(mLongMonth%100+"月");
					tdxParam ppParam=new tdxParam();
					ppParam.setTdxParam(0,0,""+nMonth);
					OnViewNotify(JAMSG_QQTXCODEREQ, ppParam);
				}
				// The OEM side gets the raw list and the index actually used.
				if(mOemListener != null){
					tdxCallBackMsg tdxcb=new tdxCallBackMsg("qqmonthsinfo");
					tdxcb.SetParam(szAnsCont1);
					tdxcb.SetParam(mMonthNo);
                    mOemListener.onOemNotify(tdxcb.GetMsgObj());
				}
            } catch (JSONException e) {
                e.printStackTrace();
            }
			break;
		case JAMSG_QQTXCODEANS:{
			String szAnsCont = pParam.getParamByNo(1);
			try {
				JSONArray theJsonArray = new JSONArray(szAnsCont);
				// Replaced on each answer; if a row fails to parse, it keeps the rows read so far
				// and the view is not updated.
				theXqjArray=new JSONArray();
				int nNum = theJsonArray.length();
				for (int i = 0; i < nNum; i++) {
					theXqjArray.put(theJsonArray.getJSONArray(i)
							.optString(0));
				}
				mTheGgqqView.SetXqj(theXqjArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		case JAMSG_QQDATAANS:{
				 // Kept in the field so a later header save can replay it.
				 this.szAnsCont = pParam.getParamByNo(1);
				 mTheGgqqView.SetHqData(this.szAnsCont);
			}
			break;
			case JAMSG_QQUNDERLYANS:{
				 if(pParam!=null){
				 	mQQStkInfo=pParam.getParamByNo(1);
				 }
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// Any non-null bundle sets mbHasData, even without a zqdm key, so InitView then sends
		// requests for the default underlying.
		if (data != null) {
			mbHasData = true;
			if (data.containsKey("zqdm")) {
				String m_szSetcode=data.getString("domain");
				mstrCode = data.getString("zqdm");
				mstrName = data.getString("name");
				String strLongMonth=data.getString("longmonth");
				mstrMonthInfo=data.getString("qqmonthinfo","");
				// If either value fails to parse, the title is not updated and mLongMonth becomes
				// 0 so InitView asks for months; a set code that did parse is kept.
				try {
					mSetCode=Integer.parseInt(m_szSetcode);
					mLongMonth=Integer.parseInt(strLongMonth);
					mPhoneTobBarTxt=mstrName+"\r\n"+mstrCode;
				} catch (Exception e) {
					mLongMonth=0;
				}
				mQQStkInfo=data.getString("QQList");
			}
		}
	}
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// A month of 2406 shows as 6 followed by the month suffix.
		int nCurMonth=mLongMonth%100;
		if(GetUITopBar()!=null)GetUITopBar().SetZdyBtnText(nCurMonth+"月");
		// Turned off again in tdxUnActivity, so the flag follows whether this screen is active.
		mTheGgqqView.setHandleFlag(true);
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		mTheGgqqView.setHandleFlag(false);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// A header save after this must not reach InitHead, whose timer is cancelled here.
		tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this,"tdxSaveTXBJHead");
		mTheGgqqView.ExitView();
	}

    @Override
    protected int onCallBackMsgNotify(JSONObject json) {
        try {
            String szMsgType = json.getString("MSGTYPE");
            // The month text is sent unparsed; parsing serves only the index lookup, and a
            // non-numeric month becomes 0, which usually matches no entry and leaves mMonthNo as
            // it was.
            if (szMsgType.equalsIgnoreCase("setqqmonth")) {//期权月份
                String szMnString = json.getString("PARAM0");
                tdxParam pParam=new tdxParam();
                pParam.setTdxParam(0,0,szMnString);
                OnViewNotify(JAMSG_QQTXCODEREQ,pParam);
                int nLongMonth=0;
                try {
                    nLongMonth=Integer.parseInt(szMnString);
                }catch (Exception ee){
                    nLongMonth=0;
                }
                if (mQqMonthInfoList != null) {
                    int nNum = mQqMonthInfoList.size();
                    for (int i = 0; i < nNum; i++) {
                        if (mQqMonthInfoList.get(i) == nLongMonth) {
                            mMonthNo = i;
                            break;
                        }
                    }
                }
            }else if(szMsgType.equalsIgnoreCase("setqqsktinfo")){
                String strSetCode=json.optString("PARAM0");
                String strCode=json.optString("PARAM1");
				String strMonthNo=json.optString("PARAM2");
				// An empty index leaves mMonthNo unchanged; a non-numeric one resets it to 0.
				if(strMonthNo!=null&&!strMonthNo.isEmpty()) {
					try{
						mMonthNo = Integer.parseInt(strMonthNo);
					}catch (Exception ee){
						mMonthNo=0;
					}
				}
				// The month request uses the set code and code passed in PARAM0/PARAM1 when they
				// are valid; the month answer then picks the month at mMonthNo.
				if(!TextUtils.isEmpty(strCode)) {
					try{
						int nSetCode = Integer.parseInt(strSetCode);
						mSetCode = nSetCode;
						mstrCode = strCode;
					}catch (Exception ee){
						// A missing or non-numeric set code keeps the current underlying.
					}
				}
				tdxParam pParam=new tdxParam();//请求月份
				pParam.setTdxParam(0,0,""+mSetCode);
				pParam.setTdxParam(1, 3, mstrCode);
				OnViewNotify(JAMSG_QQMONTHSREQ,pParam);//发起请求，重新发起月份返回
            }
            // Any exception, including a missing MSGTYPE, returns 0 without reaching the base
            // class.
            return super.onCallBackMsgNotify(json);
        } catch (Exception e) {
            return 0;
        }
    }
    public static void SetRequestMonthListener(tdxMonthRequestListener listener){
        // Replaces the listener for every instance at once, because the field is static.
        tdxMonthRequestListener=listener;
    }
}
