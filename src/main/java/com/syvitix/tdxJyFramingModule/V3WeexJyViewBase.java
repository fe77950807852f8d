/*
 * Subclasses UIViewBase for a view bound to the native class name CV2JyBaseView and passes every
 * lifecycle and notification override straight to the superclass. Two helpers build a
 * tdxCallBackMsg with ordered parameters and return what GetJsonInfo gives back, and one works out
 * a percentage change locally.
 */
package com.syvitix.tdxJyFramingModule;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;

public class V3WeexJyViewBase extends UIViewBase {

	public V3WeexJyViewBase(Context context) {
		super(context);
		// The assignment runs after super(context) returns, so it replaces any value the
		// superclass constructor set.
		mNativeClass = "CV2JyBaseView";
	}

	@Override
	public View InitView(Handler handler, Context aActivity) {
		return	super.InitView(handler, aActivity);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam aParam, long nCtrlPtr) {

		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
	}

	/**
	 * 获取SCINFO2
	 */
	public String GetScinfo2(String strZqmc, String strZqdm, int nSetCode){
		// A null code returns an empty JSON array without building a message.
		if(strZqdm == null){
			return "[]";
		}

		tdxCallBackMsg theMsg = new tdxCallBackMsg("SCINFO2");
		// Parameters are sent as code, set code, name, which differs from the method's own
		// argument order.
		theMsg.SetParam(strZqdm);
		theMsg.SetParam(nSetCode);
		theMsg.SetParam(strZqmc);
		return GetJsonInfo(theMsg.GetMsgString());
	}

	/**
	 * 获取涨跌停价
	 */
	public String GetTPPrice(String strName, String strZqdm, int nSetCode, String strClose, int nUp, int nXsflag){
		tdxCallBackMsg theMsg = new tdxCallBackMsg("TPPRICE");
		theMsg.SetParam(strName);
		theMsg.SetParam(strZqdm);
		theMsg.SetParam(nSetCode);
		theMsg.SetParam(strClose);
		theMsg.SetParam(nUp);
		theMsg.SetParam(nXsflag);

		return GetJsonInfo(theMsg.GetMsgString());
	}

	/**
	 * 计算涨幅
	 */
	public String GetZf(String szValue, String szRef, int nXsws){
		// The placeholder is kept when either number is below 0.0001 or fails to parse. For
		// example, value 10.5 and reference 10 with nXsws 2 give (10.5-10)/10*100, which is 5.00%.
		String szZf = "- --";
		Float fValue,fRef;
		try {
			fValue = Float.parseFloat(szValue);
			fRef = Float.parseFloat(szRef);
			if (fValue < 0.0001F || fRef < 0.0001F){
				szZf = "- --";
			}else {
				// The values are parsed again as Double, so the change is computed in double
				// precision; the Float values are used only for the threshold check.
				Double dValue = Double.parseDouble(szValue);
				Double dRef = Double.parseDouble(szRef);
				Double fZf = (dValue-dRef)/dRef*100.0;
				szZf = GetFloatString(fZf, nXsws)+"%";
			}
		}catch (Exception e) {
			// unparsable input keeps the placeholder
		}

		return szZf;
	}
	private String GetFloatString(Double dValue, int nXs){
		String strResult;
		// A precision from 1 to 5 gives that many decimals, and any other value, 0 or negative
		// included, gives 2. String.format uses the default locale, so the decimal separator can
		// be a comma.
		switch (nXs) {
			case 5:
				strResult = String.format("%.5f", dValue);
				break;
			case 4:
				strResult = String.format("%.4f", dValue);
				break;
			case 3:
				strResult = String.format("%.3f", dValue);
				break;
			case 2:
				strResult = String.format("%.2f", dValue);
				break;
			case 1:
				strResult = String.format("%.1f", dValue);
				break;
			default:
				strResult = String.format("%.2f", dValue);
				break;
		}
		return strResult;
	}
}
