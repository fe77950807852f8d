package com.syvitix.tdxMsgZx;

public class GgInfo {
	public GgInfo(){
	}
	
	/**
	 * Any nonzero flag marks the entry as set via mbSetTX; the default constructor leaves both at
	 * zero/false.
	 */
	public GgInfo(String szId,String szCode,int szSetCode,String szName,int szFlag ){
		mId=szId;
		mCode=szCode;
		mSetCode = szSetCode;
		mName = szName;
		mFlag = szFlag;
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
