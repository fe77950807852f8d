/*
 * Plain holder of one item's id, code, set code, name and flag in public fields. The full
 * constructor also sets mbSetTX whenever the flag is non-zero.
 */
package com.syvitix.tdxMsgZx;

public class GgInfo {
	public GgInfo(){
	}
	
	public GgInfo(String szId,String szCode,int nSetCode,String szName,int nFlag ){
		mId=szId;
		mCode=szCode;
		mSetCode = nSetCode;
		mName = szName;
		mFlag = nFlag;
		if (mFlag!=0){
			mbSetTX=true;
		}
	}

	public String mId="";
	public String mCode="";
	public int mSetCode =0;
	public String mName="";
	public int mFlag=0;
	public boolean mbSetTX=false;
}
