/*
 * Holds one security's code, name, market code, target and source, filled from a JSON string and
 * written back as JSON. The parsing constructor accepts two key spellings, while GetJsonString
 * writes only the lowercase one. The remaining public fields are not read or written by either
 * JSON method.
 */
package com.syvitix.AndroidCore;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxGgxxUtil {
	public  String mszZqdm = "";
	public  String mszZqmc = "";
	public  int mSetCode = 0;
	public  int mTarget = 0;
	public  String mszbFrom = "";//来自某个模块
	public static final String KEY_ZQDM = "zqdm";
	public static final String KEY_SETCODE = "setcode";
	public static final String KEY_TARGET = "target";
	public static final String KEY_ZQMC = "ZQNAME";
	public static final String KEY_BEFROM = "BEFROM";

	public  String  mszXj = "";
	public  String  mszZaf = "";
	public  String  mszQrsd = "";

	public  int  mFlag = 0;// 介绍:预留座位，可用于标记主力买单等等
	public  int  mSpecType = 0; //风险警示标志  1:ST，2:*ST
	public  int  mBelongHy = 0; //债券来自某一内容集合
	public  int  mHqDate = 0;
	public  int  mHqTime = 0;
	public int mIconFlag = 0;		//0标示什么都没有，1标示SH，2标示SZ，100标示OF
	public int mDelayMin = 0;      //行情延时，单位分钟

	public tdxGgxxUtil(){};
	public tdxGgxxUtil(String JsonGgxx)
	{
		JSONObject theJson;
		try {
			theJson = new JSONObject(JsonGgxx);
			// Input containing ZQCODE uses the uppercase keys ZQCODE, ZQSETCODE and TARGET;
			// otherwise it uses zqdm, setcode and target. ZQNAME and BEFROM are read the same way
			// in both cases, and missing ints become 0.
			if(JsonGgxx.contains("ZQCODE")){//兼容从其他地方来的股票信息
				this.mszZqdm = theJson.optString("ZQCODE","");
				this.mszZqmc = theJson.optString("ZQNAME","");
				this.mSetCode = theJson.optInt("ZQSETCODE");
				this.mTarget = theJson.optInt("TARGET");
				this.mszbFrom = theJson.optString("BEFROM","");
			}
			else{
				this.mszZqdm = theJson.optString("zqdm","");
				this.mszZqmc = theJson.optString("ZQNAME","");
				this.mSetCode = theJson.optInt("setcode");
				this.mTarget = theJson.optInt("target");
				this.mszbFrom = theJson.optString("BEFROM","");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	public String GetJsonString()
	{
		JSONObject theJson = new JSONObject();
		try {
			// mszbFrom is not written, so a string from here parsed back through the constructor
			// gives an empty mszbFrom.
			theJson.put("zqdm", this.mszZqdm);
			theJson.put("ZQNAME", this.mszZqmc);
			theJson.put("setcode", this.mSetCode);
			theJson.put("target", this.mTarget);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theJson.toString();
	}

}
