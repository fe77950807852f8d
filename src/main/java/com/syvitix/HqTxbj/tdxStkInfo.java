/*
 * Plain data holder for mSetcode, mstrCode, mstrName and mLongMonth, with zero or empty-string
 * defaults, or all four set at once by the second constructor.
 */
package com.syvitix.HqTxbj;

public class tdxStkInfo {
    public int mSetcode = 0;
    public String mstrCode = "";
    public String mstrName = "";
    public int mLongMonth = 0;

    public tdxStkInfo(){
    }

    public tdxStkInfo(int nSetcode,String strCode,String strName,int lMonth){
        this.mSetcode = nSetcode;
        this.mstrCode = strCode;
        this.mstrName = strName;
        this.mLongMonth = lMonth;
    }
}
